/*
 * Holds, as string constants only, XPath-style locations of elements in an XML case safety report
 * whose root element is vaersICSR, grouped by report section. Constants starting with "/vaersICSR"
 * are absolute; those without a leading slash, such as "startDate" or
 * "substanceIDList/substanceIDItem", only reach an element when evaluated from, or appended to,
 * another node, and each such group follows the *_ITEM path of the repeating element it is listed
 * with. Nesting can go three levels deep: a drug item, then a substance or dosage item inside it,
 * then a leaf name. Apart from one derived path, every value is a plain literal, so the constants
 * share no state and need no call order.
 */
package gov.callatec.cdrh.apps.vaers;

/**
 * Being final with only a private constructor, the class can be neither instantiated nor
 * subclassed, and its members are read statically. Every field is a static final String set from a
 * constant expression, so the compiler inlines each value into any class that reads it; after a
 * value is edited here, those classes must be recompiled too or they keep the old string.
 */
public final class VAERS_DataMap {
    
    /**
     * Fields from the Identify Case Safety Report file.
     */
    
    // From identifyCaseSafetyReport section
    public static final String DATA_IDENTIFY_SENDER_ID = "/vaersICSR/identifyCaseSafetyReport/senderID";
    /**
     * Each identifyCaseSafetyReport path spells out its full route from the root rather than being
     * built from a shared prefix. Moving or renaming that section therefore means editing every
     * string in this group by hand.
     */
    public static final String DATA_IDENTIFY_SENDER_REPORT_ID = "/vaersICSR/identifyCaseSafetyReport/senderReportID";
    public static final String DATA_IDENTIFY_REPORT_TYPE = "/vaersICSR/identifyCaseSafetyReport/reportType";
    public static final String DATA_IDENTIFY_DATE_REPORT_RECEIVED = "/vaersICSR/identifyCaseSafetyReport/dateReportReceived";
    public static final String DATA_IDENTIFY_DATE_MOST_RECENT = "/vaersICSR/identifyCaseSafetyReport/dateMostRecent";
    public static final String DATA_IDENTIFY_CRITERIA_EXPEDITED = "/vaersICSR/identifyCaseSafetyReport/localCriteriaForExpedited";
    /**
     * XML element names are case-sensitive. This path and DATA_PATIENT_INVOLVED_IN_MALFUNCTION
     * start with a capital letter, unlike their camel-case neighbours, and they match only if the
     * document uses exactly those spellings; normalising their case would stop them matching.
     */
    public static final String DATA_COMBINATION_PRODUCT_REP_IND = "/vaersICSR/identifyCaseSafetyReport/ComboProductIndicator";
    public static final String DATA_LOCAL_CRITERIA_REPORT_TYPE = "/vaersICSR/identifyCaseSafetyReport/localCriteriaReportType";
    public static final String DATA_PATIENT_INVOLVED_IN_MALFUNCTION = "/vaersICSR/identifyCaseSafetyReport/PatientInvolvedinMalfunction";
    public static final String DATA_IDENTIFY_WORLDWIDE_CASE_ID = "/vaersICSR/identifyCaseSafetyReport/caseWorldwideID";
    public static final String DATA_IDENTIFY_IS_NULL_AMEND_CODE = "/vaersICSR/identifyCaseSafetyReport/isNullificationAmendmentCode";
    /**
     * The amendment code and its reason are separate sibling elements. To pair a code with its
     * explanation, both paths must be read from the same report.
     */
    public static final String DATA_IDENTIFY_IS_NULL_AMEND_REASON = "/vaersICSR/identifyCaseSafetyReport/nullificationAmendmentReason";

    // From linkedReportsList section
    public static final String DATA_IDENTIFY_LINKED_REPORTS = "/vaersICSR/identifyCaseSafetyReport/caseIDLinkList/item";
    
    // From senderDocumentList
    public static final String DATA_SENDER_DOCUMENT_ITEM = "/vaersICSR/identifyCaseSafetyReport/additionalDocSenderList/additionalDocSenderItem";
    /**
     * These three names carry no leading slash and no section prefix, so they only resolve from a
     * node such as one matched by DATA_SENDER_DOCUMENT_ITEM. Reading them from one item at a time
     * keeps each description with its own file name and location. Joined with slashes,
     * DATA_SENDER_DOCUMENT_ITEM and DATA_SENDER_DOCUMENT_FILE_NAME give
     * ".../additionalDocSenderList/additionalDocSenderItem/additionalDocAttach/fileName".
     */
    public static final String DATA_SENDER_DOCUMENT_DESCRIPTION = "additionalDocText";
    public static final String DATA_SENDER_DOCUMENT_FILE_NAME = "additionalDocAttach/fileName";
    public static final String DATA_SENDER_DOCUMENT_FILE_PATH = "additionalDocAttach/fileLocation";
    
    // From otherCaseList
    public static final String DATA_OTHER_CASE_ID = "/vaersICSR/identifyCaseSafetyReport/otherCaseIDList/otherCaseIDItem";
    /**
     * Source and number are children of each otherCaseIDItem. Reading them from the same item
     * keeps a case number with the source that issued it.
     */
    public static final String DATA_OTHER_CASE_SOURCE = "caseIDSource";
    public static final String DATA_OTHER_CASE_NUMBER = "caseIDNumber";
    
    /**
     * Fields from the Sender's Information file.
     */
    
    // From senderCaseSafetyReportInfo section
    public static final String DATA_SENDER_INFO = "/vaersICSR/senderCaseSafetyReportInfo";
    /**
     * DATA_SENDER_INFO names the section element itself. The two paths below repeat its text as a
     * literal prefix instead of concatenating it, so changing DATA_SENDER_INFO does not move them.
     */
    public static final String DATA_SENDER_ORG_TYPE = "/vaersICSR/senderCaseSafetyReportInfo/SenderOrgType";
    public static final String DATA_SENDER_FIRST_SENDER = "/vaersICSR/senderCaseSafetyReportInfo/firstSenderOrg";
    
    /**
     * Fields from the Primary Source file.
     */
    
    // From primarySource section
    public static final String DATA_PRIMARY_SOURCE_INFO = "/vaersICSR/primarySource";
    /**
     * As in the sender group, these extend DATA_PRIMARY_SOURCE_INFO by literal text rather than by
     * concatenation. Each path matches only a direct child of primarySource.
     */
    public static final String DATA_PRIMARY_SOURCE_QUAL = "/vaersICSR/primarySource/reporterQuals";
    public static final String DATA_PRIMARY_SOURCE_COUNTRY = "/vaersICSR/primarySource/countryCode";
    
    // From additionalSourceInfoList section
    public static final String DATA_OTHER_SOURCE = "/vaersICSR/primarySource/additionalSourcesInfoList/additionalSourcesInfoItem";
    /**
     * This relative name reaches reporterQuals inside one additionalSourcesInfoItem.
     * DATA_PRIMARY_SOURCE_QUAL fixes primarySource as the exact parent, so it never matches these
     * nested copies, and the two paths read different elements that share one name.
     */
    public static final String DATA_OTHER_SOURCE_QUAL = "reporterQuals";
    
    // From literatureReferenceList section
    public static final String DATA_LITERATURE_REF_DOCUMENT_ITEM = "/vaersICSR/literatureReferenceList/literatureReferenceItem";
    /**
     * Literature references sit under /vaersICSR/literatureReferenceList, not under primarySource,
     * even though they are declared in this group. Their relative names mirror the sender document
     * ones, with literatureRef in place of additionalDoc, and the file name and location again sit
     * one level down inside an attach element.
     */
    public static final String DATA_LITERATURE_REF_DOCUMENT_DESCRIPTION = "literatureRefText";
    public static final String DATA_LITERATURE_REF_DOCUMENT_FILE_NAME = "literatureRefAttach/fileName";
    public static final String DATA_LITERATURE_REF_DOCUMENT_FILE_PATH = "literatureRefAttach/fileLocation";
    
    /** 
     * Fields from the Study Identification section
     */
    public static final String DATA_STUDY_NAME = "/vaersICSR/studyIdentification/studyName";
    /**
     * Study name, sponsor number and type are single absolute paths, while registrations repeat.
     * DATA_STUDY_REGISTRATION_ITEM selects each studyRegistrationItem, and the number and country
     * below are relative to one such item, which keeps each registration number with its country.
     */
    public static final String DATA_STUDY_NUMBER = "/vaersICSR/studyIdentification/studyNumSponsor";
    public static final String DATA_STUDY_TYPE = "/vaersICSR/studyIdentification/studyType";
    public static final String DATA_STUDY_REGISTRATION_ITEM = "/vaersICSR/studyIdentification/studyRegistrationList/studyRegistrationItem";
    public static final String DATA_STUDY_REGISTRATION_NUMBER = "studyRegNumber";
    public static final String DATA_STUDY_REGISTRATION_COUNTRY = "studyCountry";
    
    /**
     * Fields from the Patient Information file.
     */
    // demographic data from the patientDemographics section
    public static final String DATA_PATIENT_INFO = "/vaersICSR/patientInfo";

    // Medical record numbers
    public static final String DATA_MEDICAL_NUMBER_GP = "/vaersICSR/patientInfo/patientDemographics/recordNumberGP";
    /**
     * Each record number is its own sibling element under patientInfo/patientDemographics, one
     * level below DATA_PATIENT_INFO. A patient can therefore carry several at once, and each path
     * is read separately.
     */
    public static final String DATA_MEDICAL_NUMBER_SP = "/vaersICSR/patientInfo/patientDemographics/recordNumberSpecialist";
    public static final String DATA_MEDICAL_NUMBER_HP = "/vaersICSR/patientInfo/patientDemographics/recordNumberHospital";
    public static final String DATA_MEDICAL_NUMBER_IN = "/vaersICSR/patientInfo/patientDemographics/recordNumberInvestigation";
    public static final String DATA_PATIENT_BIRTH_DATE = "/vaersICSR/patientInfo/patientDemographics/dateBirth";
    /**
     * Age at vaccination and age at the event are separate elements. The element name ageEvent is
     * also used by the relative DATA_PATIENT_DRUG_HISTORY_AGE_EVENT, which matches only inside a
     * pastDrugHistoryItem, not this demographics element.
     */
    public static final String DATA_PATIENT_AGE_VACC = "/vaersICSR/patientInfo/patientDemographics/ageTimeVaccinated";
    public static final String DATA_PATIENT_AGE_EVENT = "/vaersICSR/patientInfo/patientDemographics/ageEvent";
    public static final String DATA_PATIENT_PREGNANT = "/vaersICSR/patientInfo/patientDemographics/PregnantTimeVaccination";
    public static final String DATA_PATIENT_GESTATION_PERIOD = "/vaersICSR/patientInfo/patientDemographics/gestationPeriod";
    public static final String DATA_PATIENT_AGE_GROUP = "/vaersICSR/patientInfo/patientDemographics/ageGroup";
    public static final String DATA_PATIENT_BODY_WEIGHT = "/vaersICSR/patientInfo/patientDemographics/bodyweight";
    public static final String DATA_PATIENT_HEIGHT = "/vaersICSR/patientInfo/patientDemographics/height";
    public static final String DATA_PATIENT_GENDER = "/vaersICSR/patientInfo/patientDemographics/gender";
    public static final String DATA_PATIENT_MENSTRUAL_PERIOD = "/vaersICSR/patientInfo/patientDemographics/lastMenstrualPeriodDate";
    public static final String DATA_PATIENT_RACE_CLASS = "/vaersICSR/patientInfo/patientDemographics/raceClass";
    /**
     * The only path built from another constant. It is DATA_PATIENT_RACE_CLASS plus "/item",
     * giving "/vaersICSR/patientInfo/patientDemographics/raceClass/item", with one match per
     * listed entry, whereas DATA_PATIENT_RACE_CLASS selects the container. The concatenation is
     * still a constant expression and is inlined, and editing DATA_PATIENT_RACE_CLASS moves this
     * path with it.
     */
    public static final String DATA_PATIENT_RACE_CLASS_LIST = DATA_PATIENT_RACE_CLASS + "/item";
    public static final String DATA_PATIENT_ETHNICITY = "/vaersICSR/patientInfo/patientDemographics/ethnicity";
    public static final String DATA_PATIENT_MILITARY_STATUS = "/vaersICSR/patientInfo/patientDemographics/militaryStatus";
    /**
     * illnessVaccinationMedDRACode appears here directly under patientDemographics and again,
     * under the same name, inside each patientIllnessVaccinationItem through
     * DATA_PATIENT_ILL_VACC_MEDDRA. The two constants point at different elements and are not
     * interchangeable.
     */
    public static final String DATA_PATIENT_VACC_ILL_MEDDRA_CODE = "/vaersICSR/patientInfo/patientDemographics/illnessVaccinationMedDRACode";
    public static final String DATA_PATIENT_CONCOMITANT_THERAPIES = "/vaersICSR/patientInfo/patientDemographics/concommitantTherapyGiven";
    
    // From medHistoryUnstructuredHistory section
    public static final String DATA_PATIENT_MED_HISTORY_UNSTRUCT_STATUS = "/vaersICSR/patientInfo/medHistoryUnstructured/UnstructuredHistoryAvailable";
    /**
     * The availability flag and the free text are separate sibling paths. Finding the availability
     * element does not imply that the text element is present, so each is read on its own.
     */
    public static final String DATA_PATIENT_MED_HISTORY_UNSTRUCT_TEXT = "/vaersICSR/patientInfo/medHistoryUnstructured/UnstructuredHistoryText";
    
    // From medHistoryStructured section
    public static final String DATA_PATIENT_MED_HISTORY_STRUCT_ITEM = "/vaersICSR/patientInfo/medHistoryStructuredList/medHistoryStructuredItem";
    /**
     * Each medHistoryStructuredItem carries its own MedDRA code, start, continuing flag, end,
     * family-history flag and comment, and these names resolve against one item at a time.
     * startDate, endDate and comment recur unchanged in other groups, so what a relative name
     * reads depends entirely on the item node it is applied to.
     */
    public static final String DATA_PATIENT_MED_HISTORY_STRUCT_MEDDRA_CODE = "historyMedDRACode";
    public static final String DATA_PATIENT_MED_HISTORY_STRUCT_START = "startDate";
    public static final String DATA_PATIENT_MED_HISTORY_STRUCT_CONTINUING = "conditionContinuing";
    public static final String DATA_PATIENT_MED_HISTORY_STRUCT_END = "endDate";
    public static final String DATA_PATIENT_MED_HISTORY_STRUCT_FAMILY_HISTORY = "isFamilyHistory";
    public static final String DATA_PATIENT_MED_HISTORY_STRUCT_COMMENT = "comment";

     // from patientIllnessVaccination section
    public static final String DATA_PATIENT_ILL_VACC_ITEM = "/vaersICSR/patientInfo/patientIllnessVaccinationList/patientIllnessVaccinationItem";
    /**
     * This is relative to one patientIllnessVaccinationItem, so a list with several illnesses
     * yields one code per item.
     */
    public static final String DATA_PATIENT_ILL_VACC_MEDDRA = "illnessVaccinationMedDRACode";

     // from pastDrugHistory section
    public static final String DATA_PATIENT_DRUG_HISTORY_ITEM = "/vaersICSR/patientInfo/pastDrugHistoryList/pastDrugHistoryItem";
    /**
     * A past drug is identified by several sibling elements: name, identifier, mpid with its
     * version, and phpid with its version. Each identifier and its version must come from the same
     * pastDrugHistoryItem to stay paired.
     */
    public static final String DATA_PATIENT_DRUG_HISTORY_DRUG_NAME = "drugName";
    public static final String DATA_PATIENT_DRUG_HISTORY_DRUG_ID = "drugIdentifier";
    public static final String DATA_PATIENT_DRUG_HISTORY_MPID = "mpid";
    public static final String DATA_PATIENT_DRUG_HISTORY_MPID_VERSION = "mpidVersionDateNum";
    public static final String DATA_PATIENT_DRUG_HISTORY_PHPID = "phpid";
    public static final String DATA_PATIENT_DRUG_HISTORY_PHPID_VERSION = "phpidVersionDateNum";
    public static final String DATA_PATIENT_DRUG_HISTORY_START = "startDate";
    public static final String DATA_PATIENT_DRUG_HISTORY_END = "endDate";
    public static final String DATA_PATIENT_DRUG_HISTORY_AGE_EVENT = "ageEvent";
    /**
     * The indication and reaction codes are told apart only by their element names. Both are
     * relative to one drug history item, so each pairs with that item's drug.
     */
    public static final String DATA_PATIENT_DRUG_HISTORY_MEDDRA_INDICATION = "indicationMedDRACode";
    public static final String DATA_PATIENT_DRUG_HISTORY_MEDDRA_REACTION = "reactionMedDRACode";

     // from labProcedure section
    public static final String DATA_PATIENT_LAB_PROC_ITEM = "/vaersICSR/patientInfo/labProcedureList/labProcedureItem";
    /**
     * A lab result can be given in several sibling forms: a code, a single value, low and high
     * range ends each with its own inclusive flag, or free text, along with normal-range bounds
     * and a unit. All are relative to one labProcedureItem, so a range's bounds and flags must be
     * taken from the same item.
     */
    public static final String DATA_PATIENT_LAB_PROC_TEST_MEDDRA = "testMedDRACode";
    public static final String DATA_PATIENT_LAB_PROC_TEST_NAME = "testName";
    public static final String DATA_PATIENT_LAB_PROC_TEST_DATE = "dateProcedure";
    public static final String DATA_PATIENT_LAB_PROC_RESULT_CODE = "testResultCoded";
    public static final String DATA_PATIENT_LAB_PROC_RESULT_VALUE = "testResultSingleValue";
    public static final String DATA_PATIENT_LAB_PROC_RESULT_LOW = "testResultRangeLowValue";
    /**
     * The inclusive flags are separate elements beside the values they qualify, not attributes on
     * them. Reading DATA_PATIENT_LAB_PROC_RESULT_LOW alone therefore does not tell whether that
     * bound is inclusive.
     */
    public static final String DATA_PATIENT_LAB_PROC_RESULT_LOW_INCL = "testResultRangeLowValueInclusive";
    public static final String DATA_PATIENT_LAB_PROC_RESULT_HIGH = "testResultRangeHighValue";
    public static final String DATA_PATIENT_LAB_PROC_RESULT_HIGH_INCL = "testResultRangeHighValueInclusive";
    public static final String DATA_PATIENT_LAB_PROC_RESULT_TEXT = "testResultText";
    public static final String DATA_PATIENT_LAB_PROC_NORMAL_LOW = "testResultNormalLowValue";
    public static final String DATA_PATIENT_LAB_PROC_NORMAL_HIGH = "testResultNormalHighValue";
    public static final String DATA_PATIENT_LAB_PROC_RESULT_UNIT = "testResultUnit";
    public static final String DATA_PATIENT_LAB_PROC_COMMENTS = "reporterComment";
    public static final String DATA_PATIENT_LAB_PROC_MORE_AVAIL = "isMoreInfoAvailable";

    /**
     * Fields from the Healthcare Professional file.
     */
    public static final String DATA_HEALTH_PROF_PREFIX = "/vaersICSR/healthcareProfessional/titleName";
    /**
     * Healthcare professional name and contact fields are absolute and sit directly under
     * healthcareProfessional. The relative DATA_CONTACT_* paths expect a contact element in
     * between, so the two sets cannot be swapped even though their final element names are the
     * same.
     */
    public static final String DATA_HEALTH_PROF_FIRST_NAME = "/vaersICSR/healthcareProfessional/firstName";
    public static final String DATA_HEALTH_PROF_MIDDLE_NAME = "/vaersICSR/healthcareProfessional/middleName";
    public static final String DATA_HEALTH_PROF_LAST_NAME = "/vaersICSR/healthcareProfessional/lastName";
    public static final String DATA_HEALTH_PROF_EMAIL = "/vaersICSR/healthcareProfessional/emailAddress";
    public static final String DATA_HEALTH_PROF_PHONE = "/vaersICSR/healthcareProfessional/telephone";
    
    // from vaccinationFacility section
    public static final String DATA_VACC_FACILITY_NAME = "/vaersICSR/vaccinationFacility/organizationName";
    /**
     * Facility address parts sit directly under vaccinationFacility, without the address element
     * that the relative DATA_ADDRESS_* paths include, so those constants would not find them. The
     * final element names, such as organizationName, countryCode, addressLine1, cityName and
     * postalCode, are otherwise the same.
     */
    public static final String DATA_VACC_FACILITY_COUNTRY = "/vaersICSR/vaccinationFacility/countryCode";
    public static final String DATA_VACC_FACILITY_ADDRESS_LINE1 = "/vaersICSR/vaccinationFacility/addressLine1";
    public static final String DATA_VACC_FACILITY_ADDRESS_LINE2 = "/vaersICSR/vaccinationFacility/addressLine2";
    public static final String DATA_VACC_FACILITY_CITY = "/vaersICSR/vaccinationFacility/cityName";
    public static final String DATA_VACC_FACILITY_STATE = "/vaersICSR/vaccinationFacility/state";
    public static final String DATA_VACC_FACILITY_POSTAL_CODE = "/vaersICSR/vaccinationFacility/postalCode";
    public static final String DATA_VACC_FACILITY_TELEPHONE = "/vaersICSR/vaccinationFacility/telephone";
    public static final String DATA_VACC_FACILITY_FAX = "/vaersICSR/vaccinationFacility/fax";
    public static final String DATA_VACC_FACILITY_TYPE = "/vaersICSR/vaccinationFacility/facilityType";
    /**
     * militaryStatus here belongs to the facility. DATA_PATIENT_MILITARY_STATUS uses the same
     * element name under patientDemographics, and the fixed parents keep the two apart.
     */
    public static final String DATA_VACC_FACILITY_MILITARY_STATUS = "/vaersICSR/vaccinationFacility/militaryStatus";
    
    /**
     * Fields from the Reaction Event file.
     */
    // from reactionEventList
    public static final String DATA_REACTION_EVENT_ITEM = "/vaersICSR/reactionEventList/reactionEventItem";
    /**
     * Every name below is relative to one reactionEventItem selected by DATA_REACTION_EVENT_ITEM,
     * so a report with several reactions yields one set of values per item. The element name
     * reactionMedDRACode is also used in drug history and at the middle step of
     * DATA_DRUG_REACTION_MATRIX_MEDDRA.
     */
    public static final String DATA_REACTION_EVENT_MEDDRA = "reactionMedDRACode";
    /**
     * The reported text, its language and its translation are three sibling elements. Reading them
     * from the same item keeps a translation with the original it renders.
     */
    public static final String DATA_REACTION_EVENT_TEXT_REPORTED = "asReportedPrimarySource";
    public static final String DATA_REACTION_EVENT_TEXT_REPORTED_LANG = "asReportedPrimarySourceLanguage";
    public static final String DATA_REACTION_EVENT_TEXT_TRANSLATED = "asReportedPrimarySourceTranslation";
    public static final String DATA_REACTION_EVENT_TERM = "termHighlightedByReporter";
    /**
     * Each seriousness criterion is its own element rather than a value in a shared list. Deciding
     * which criteria a reaction meets means reading each criteria path from the same reaction
     * item.
     */
    public static final String DATA_REACTION_EVENT_CRITERIA_DEATH = "criteriaResultsInDeath";
    public static final String DATA_REACTION_EVENT_CRITERIA_LIFE_THREATENING = "criteriaLifeThreatening";
    public static final String DATA_REACTION_EVENT_CRITERIA_CAUSED_HOSPITAL = "criteriaCausedProlongedHospitalization";
    /**
     * The hospitalization classification is a separate element from the prolonged-hospitalization
     * criterion above it. The day count is a third element, DATA_REACTION_EVENT_HOSPITAL_DAYS, so
     * one stay is described across three paths.
     */
    public static final String DATA_REACTION_EVENT_CRITERIA_HOSPITAL_CLASS = "criteriaHospitalizationClassification";
    public static final String DATA_REACTION_EVENT_CRITERIA_DISABLING = "criteriaDisablingIncapacitating";
    public static final String DATA_REACTION_EVENT_CRITERIA_BIRTH_DEFECT = "criteriaCongenitalAnomalyBirthDefect";
    public static final String DATA_REACTION_EVENT_CRITERIA_OTHER_CONDITION = "criteriaOtherMedicalCondition";
    public static final String DATA_REACTION_EVENT_CRITERIA_EMERGENCY_ROOM = "criteriaEmergencyRoom";
    public static final String DATA_REACTION_EVENT_CRITERIA_DOCTOR_VISIT = "criteriaPhysicianVisit";
    public static final String DATA_REACTION_EVENT_CRITERIA_OTHER = "criteriaOther";
    /**
     * Treatment facility name, country, city and state are flat, prefixed elements directly in the
     * reaction item, not inside an address child. The relative DATA_ADDRESS_* paths therefore do
     * not apply here.
     */
    public static final String DATA_REACTION_EVENT_FACILITY_NAME = "treatmentFacilityName";
    public static final String DATA_REACTION_EVENT_FACILITY_COUNTRY = "treatmentFacilityCountry";
    public static final String DATA_REACTION_EVENT_FACILITY_CITY = "treatmentFacilityCityName";
    public static final String DATA_REACTION_EVENT_FACILITY_STATE = "treatmentFacilityState";
    public static final String DATA_REACTION_EVENT_HOSPITAL_DAYS = "numDaysHospital";
    /**
     * Start, end and duration are three independent elements. No constant here ties the duration
     * to the two dates, so each is read as given.
     */
    public static final String DATA_REACTION_EVENT_REACTION_START = "reactionStartDate";
    public static final String DATA_REACTION_EVENT_REACTION_END = "reactionEndDate";
    public static final String DATA_REACTION_EVENT_REACTION_DURATION = "reactionDuration";
    public static final String DATA_REACTION_EVENT_OUTCOME = "outcome";
    public static final String DATA_REACTION_EVENT_CONFIRMED_STATUS = "medicalConfirmationByHealthProfessional";
    public static final String DATA_REACTION_EVENT_COUNTRY_OCCURED = "countryOccured";
    
    // FROM the Drug Information file
    public static final String DATA_DRUG_ITEM = "/vaersICSR/drugInfoList/drugsInfoItem";
    /**
     * DATA_DRUG_ITEM selects each drugsInfoItem under drugInfoList; note the plural "drugs" in the
     * item name only. The leaf names that follow resolve inside one such item.
     */
    public static final String DATA_DRUG_PRODUCT_NAME = "medProdName";
    public static final String DATA_DRUG_GENERIC_NAME = "genericName";
    public static final String DATA_DRUG_ROLE = "drugRole";
    /**
     * Unlike its camel-case neighbours, this element name starts with a capital letter. Since
     * names match exactly, it must stay as written.
     */
    public static final String DATA_OTHER_DRUG_ROLE = "OtherDrugRole";
    public static final String DATA_DRUG_ID_TYPE = "drugID"; // NUI, VUID, RXCUI
    /**
     * mpid, phpid and their version names are the same strings as the drug history and prior
     * vaccination constants. Each group keeps its own constant, so editing one leaves the others
     * unchanged.
     */
    public static final String DATA_DRUG_MPID = "mpid";
    public static final String DATA_DRUG_MPID_VERSION = "mpidVersionDateNum";
    public static final String DATA_DRUG_PHPID = "phpid";
    public static final String DATA_DRUG_PHPID_VERSION = "phpidVersionDateNum";
    public static final String DATA_DRUG_COUNTRY_OBTAINED = "countryObtained";
    public static final String DATA_DRUG_PRODUCT_BLINDED = "isProdBlinded";
    public static final String DATA_DRUG_APPLICATION_NUMBER = "authAppNum";
    public static final String DATA_DRUG_COUNTRY_AUTHORIZED = "authCountryApp";
    public static final String DATA_DRUG_LICENSE_HOLDER = "nameLicenseHolder";
    public static final String DATA_DRUG_CUMULATIVE_DOSE = "cumulativeDoseToReactionNum";
    public static final String DATA_DRUG_GESTATION_PERIOD = "gestationPeriod";
    public static final String DATA_DRUG_ACTION_TAKEN = "actionTaken";
    /**
     * This path and the coded-information, combination-type and compound-type paths all pass
     * through the additionalInformation child of a drug item. Only this one ends at a text
     * element.
     */
    public static final String DATA_DRUG_ADDITIONAL_INFO_TEXT = "additionalInformation/additionalInformationText";
    /**
     * DATA_DRUG_SUBSTANCE_ITEM is itself relative to a drug item and selects a second level of
     * repeated nodes, and the four substance names after it are relative to one substanceIDItem.
     * For example, appending it and then DATA_DRUG_SUBSTANCE_NAME to DATA_DRUG_ITEM with slashes
     * yields "/vaersICSR/drugInfoList/drugsInfoItem/substanceIDList/substanceIDItem/subName".
     */
    public static final String DATA_DRUG_SUBSTANCE_ITEM = "substanceIDList/substanceIDItem";
    public static final String DATA_DRUG_SUBSTANCE_NAME = "subName";
    public static final String DATA_DRUG_SUBSTANCE_TERMID = "subTermID";
    public static final String DATA_DRUG_SUBSTANCE_TERMID_VERSION = "subTermIDVersionNum";
    public static final String DATA_DRUG_SUBSTANCE_STRENGTH = "subStrength";
    /**
     * Dosage entries nest the same way: each dosageInfoItem inside a drug item holds one dose's
     * number, interval, administration dates, batch and terms. A single drug can carry several
     * dosage items.
     */
    public static final String DATA_DRUG_DOSAGE_ITEM = "dosageInfoList/dosageInfoItem";
    public static final String DATA_DRUG_DOSAGE_NUMBER = "doseNum";
    public static final String DATA_DRUG_DOSAGE_INTERVAL = "intervalNumUnits";
    public static final String DATA_DRUG_DOSAGE_ADMIN_START = "adminStartDate";
    public static final String DATA_DRUG_DOSAGE_ADMIN_END = "adminEndDate";
    public static final String DATA_DRUG_DOSAGE_ADMIN_DURATION = "adminDuration";
    public static final String DATA_DRUG_DOSAGE_BATCH = "batchLotNum";
    /**
     * doseNum and doseNumInSeries are distinct sibling elements under the same dosage item. Both
     * constants exist, so picking one does not fall back on the other.
     */
    public static final String DATA_DRUG_DOSAGE_NUMBER_IN_SERIES = "doseNumInSeries";
    public static final String DATA_DRUG_DOSAGE_TEXT = "dosageText";
    /**
     * Dosage form, route and parent route are each spread over a term, a term id, a code system, a
     * version and a text element, all read from the same dosage item. For dosage form, the
     * code-system and version names contain "Other" while the id name does not, and they match
     * only as written.
     */
    public static final String DATA_DRUG_DOSAGE_FORM_TERM = "pharmDoseTerm";
    public static final String DATA_DRUG_DOSAGE_FORM_TERM_ID = "pharmDoseTermID"; // FDA Dose Code
    public static final String DATA_DRUG_DOSAGE_FORM_TERM_ID_CODE_SYSTEM = "pharmDoseOtherTermIDCodeSystem"; // FDA Dose Form
    public static final String DATA_DRUG_DOSAGE_FORM_TERM_ID_VERSION = "pharmDoseOtherTermIDVersionNum";
    public static final String DATA_DRUG_DOSAGE_FORM_TERM_TEXT = "pharmDoseTermText";
    /**
     * The route of administration uses the same five-part layout. The same routeAdminTerm names
     * recur in the prior vaccination group.
     */
    public static final String DATA_DRUG_DOSAGE_ROUTE_TERM = "routeAdminTerm";
    public static final String DATA_DRUG_DOSAGE_ROUTE_TERM_ID = "routeAdminTermID"; // FDA Route of Administration
    public static final String DATA_DRUG_DOSAGE_ROUTE_TERM_ID_CODE_SYSTEM = "routeAdminTermIDCodeSystem"; // FDA Route of Administration
    public static final String DATA_DRUG_DOSAGE_ROUTE_TERM_ID_VERSION = "routeAdminTermIDVersionNum";
    public static final String DATA_DRUG_DOSAGE_ROUTE_TERM_TEXT = "routeAdminTermText";
    /**
     * The parent route uses the five-part layout too, with a "parent" prefix on each name. That
     * prefix keeps these elements separate from the route elements just above.
     */
    public static final String DATA_DRUG_DOSAGE_PARENT_ROUTE_TERM = "parentRouteAdminTerm";
    public static final String DATA_DRUG_DOSAGE_PARENT_ROUTE_TERM_ID = "parentRouteAdminTermID"; // FDA Parent Route of Adminstration
    public static final String DATA_DRUG_DOSAGE_PARENT_ROUTE_TERM_ID_CODE_SYSTEM = "parentRouteAdminTermIDCodeSystem";
    public static final String DATA_DRUG_DOSAGE_PARENT_ROUTE_TERM_ID_VERSION = "parentRouteAdminTermIDVersionNum";
    public static final String DATA_DRUG_DOSAGE_PARENT_ROUTE_TEXT = "parentRouteAdminTermText";
    /**
     * vaccineApproachSite is also the element name of DATA_PRIOR_VACC_APPROACH_SITE. It is read
     * from a dosage item here and from a prior vaccination item there.
     */
    public static final String DATA_DRUG_DOSAGE_APPROACH_SITE = "vaccineApproachSite";
    
    /**
     * Indications repeat within a drug item. Each indicationUseItem pairs the reporter's wording
     * with a MedDRA term, and both names are relative to that item.
     */
    public static final String DATA_DRUG_INDICATIONS_ITEM = "indicationUseList/indicationUseItem";
    public static final String DATA_DRUG_INDICATIONS_SOURCE = "indicationUsePrimarySource";
    public static final String DATA_DRUG_INDICATIONS_MEDDRA = "indicationMedDRATerm";
    
    /**
     * Each drugReactionMatrixItem links a drug to a reaction. Its MedDRA path goes three steps
     * down and ends at the code element itself, whereas the other MedDRA constants end at their
     * *MedDRACode element.
     */
    public static final String DATA_DRUG_REACTION_MATRIX_ITEM = "drugReactionMatrixList/drugReactionMatrixItem";
    public static final String DATA_DRUG_REACTION_MATRIX_MEDDRA = "drugReactionMedDRACode/reactionMedDRACode/code";
    public static final String DATA_DRUG_REACTION_MATRIX_START = "intervalStartTime";
    public static final String DATA_DRUG_REACTION_MATRIX_END = "intervalEndTime";
    public static final String DATA_DRUG_REACTION_MATRIX_RECURRANCE = "reactionRecurrance";
    /**
     * Assessments form a further repeated level inside each matrix item. Source, method and result
     * are relative to one assessmentItem, so a result must be read together with the source and
     * method from the same item.
     */
    public static final String DATA_DRUG_REACTION_MATRIX_ASSESSMENT_ITEM = "assessmentList/assessmentItem";
    public static final String DATA_DRUG_REACTION_MATRIX_ASSESSMENT_SOURCE = "source";
    public static final String DATA_DRUG_REACTION_MATRIX_ASSESSMENT_METHOD = "method";
    public static final String DATA_DRUG_REACTION_MATRIX_ASSESSMENT_RESULT = "result";
    
    /**
     * This selects every item under codedDrugInformation. A drug with several coded entries yields
     * several matches from this one path.
     */
    public static final String DATA_DRUG_CODED_INFO = "additionalInformation/codedDrugInformation/item";
    
    //<additionalInformation>
    //<combinationProductTypes>
    //<item>
    //<combinationProductType classification="CPTCoding" typeCode="1" version="1" typeDescription="Drug/Biological Products Co-Packaged as a Combination Product" typeRecordID="CPT1">Co-Packaged</combinationProductType>
    //</item>
    //</combinationProductTypes>
    public static final String DATA_DRUG_COMBINATION_PRODUCT_TYPES = "additionalInformation/combinationProductTypes/item";
    /**
     * The plural path selects each item inside combinationProductTypes. This singular path reaches
     * a combinationProductType directly under additionalInformation, while in the sample above the
     * typed element sits one level deeper, inside item, so the two paths match at different
     * depths. Neither path selects the attributes shown in the sample.
     */
    public static final String DATA_DRUG_COMBINATION_PRODUCT_TYPE = "additionalInformation/combinationProductType";
    
    //<additionalInformation>
    //<compoundProductTypes>
    //<item>
    //<compoundProductType classification="CPTCoding" typeCode="1" version="1" typeDescription="Drug/Biological Products Co-Packaged as a Combination Product" typeRecordID="CPT1">Co-Packaged</compoundProductType>
    //</item>
    //</compoundProductTypes>
    public static final String DATA_DRUG_COMPOUND_PRODUCT_TYPES = "additionalInformation/compoundProductTypes/item";
    /**
     * Compound product types follow the same plural and singular pattern as the combination types
     * above. The same difference in depth applies.
     */
    public static final String DATA_DRUG_COMPOUND_PRODUCT_TYPE = "additionalInformation/compoundProductType";
    
    //<deviceInformation>
    //<item>
    public static final String DATA_DRUG_DEVICE_INFORMATION = "deviceInformation/item";
    
    //<Malfunction>false</Malfunction>
    //<FDADeviceProblemCodeHierarchy>
    //<code>4189</code>
    //</FDADeviceProblemCodeHierarchy>
    public static final String DATA_DRUG_MALFUNCTION = "Malfunction";
    public static final String DATA_DRUG_DEVICE_PROBLEM_CODES = "FDADeviceProblemCodeHierarchy/item";
    
    //<ManufacturerName>Johnson & Johnson MedTech</ManufacturerName>
    //<ManufacturerAddress unstructuredAddress="1 Johnson and Johnson Plaza" streetAddress="1 Johnson and Johnson Plaza" poBoxClosedBagNumber="123" cityTown="New Brunswick" stateProvinceRegion="NJ" postalCode="08933t" country="US">
    //<item>1 Johnson and Johnson Plaza</item>
    //</ManufacturerAddress>
    //<ManufacturerCity>New Brunswick</ManufacturerCity>
    //<ManufacturerState>NJ</ManufacturerState>
    //<ManufacturerCountry locationCode="US">United States of America</ManufacturerCountry>    
    public static final String DATA_DRUG_DEVICE_MANUFACTURER_NAME = "ManufacturerName";
    /**
     * In the sample above, ManufacturerAddress holds its parts as attributes and its lines as item
     * children. This path stops at the element, so a single line or attribute still has to be read
     * from the node it matches.
     */
    public static final String DATA_DRUG_DEVICE_MANUFACTURER_ADDRESSLINE1 = "ManufacturerAddress"; // could be more than one
    /**
     * City and state also appear as their own elements, ManufacturerCity and ManufacturerState.
     * These paths read them without parsing the address element's attributes.
     */
    public static final String DATA_DRUG_DEVICE_MANUFACTURER_CITY = "ManufacturerCity";
    public static final String DATA_DRUG_DEVICE_MANUFACTURER_STATE = "ManufacturerState";
    /**
     * In the sample, the element text is the country's full name, while the short code is in its
     * locationCode attribute, which this path does not select.
     */
    public static final String DATA_DRUG_DEVICE_MANUFACTURER_COUNTRY = "ManufacturerCountry"; // could be more than one
    
    
    //<DeviceUsage productCode="OJU">
    //<name>Embryoscope time-lapse imaging system</name>
    //<containerType>Not Applicable</containerType>
    //<item schemeName="DeviceCategoricalDescription" categoryName="KWP - System, Imaging, Pulsed Echo, Ultrasound"/>
    //<item schemeName="DeviceReportingProductCode" categoryName="OJU"/>
    //<item schemeName="DeviceReportingProductCodeTerm" categoryName="Embryoscope time-lapse imaging system"/>
    //<item schemeName="DeviceReportingProductCodeAdditionalDescription" categoryName="Product Usage:Product Usage:Other"/>
    //</DeviceUsage>    
    
    public static final String DATA_DRUG_DEVICE_USAGE = "DeviceUsage";
    
    //<DeviceLotNumber typeID="other">18070201</DeviceLotNumber>    
    
    public static final String DATA_DRUG_DEVICE_LOT_NUMBER = "DeviceLotNumber";
    
    
    //<DeviceOperator>patient</DeviceOperator>
    public static final String DATA_DRUG_DEVICE_OPERATOR = "DeviceOperator";
    
    
    //<RemedialAction>
    //<item>Required surgical intervention to remove or replace</item>
    //</RemedialAction>    
    public static final String DATA_DRUG_DEVICE_REMEDIAL_ACTIONS = "RemedialAction/item";
    
    
    //<CommonDeviceName code="A07066">Ultrasound Acquisition System</CommonDeviceName>    
    public static final String DATA_DRUG_DEVICE_COMMONDEVICE_NAME = "CommonDeviceName";
    
    
    //<DeviceBrandName>Embryoscope time-lapse imaging system</DeviceBrandName>
    public static final String DATA_DRUG_DEVICE_BRAND_NAME = "DeviceBrandName";
    
    //<DeviceProductCode code="OJU">Embryoscope time-lapse imaging system</DeviceProductCode>
    public static final String DATA_DRUG_DEVICE_PRODUCT_CODE = "DeviceProductCode";
    
    
    //<FollowUpType>
    //<item>Physician</item>
    //</FollowUpType>
    
    public static final String DATA_DRUG_DEVICE_FOLLOWUP_TYPE = "FollowUpType/item";
    
    
    // FROM the Prior Vaccination file
    public static final String DATA_PRIOR_VACC_ITEM = "/vaersICSR/priorVaccinationList/priorVaccinationItem";
    /**
     * Prior vaccinations use the same child names as the drug dosage and drug groups:
     * vaccineApproachSite, mpid with its version, routeAdminTerm with its id, code system and
     * version, doseNumInSeries, batchLotNum and nameLicenseHolder. They are separate constants
     * relative to each priorVaccinationItem, so editing one set does not change the other.
     */
    public static final String DATA_PRIOR_VACC_TYPE = "vaccineType";
    public static final String DATA_PRIOR_VACC_DATE = "dateGiven";
    public static final String DATA_PRIOR_VACC_APPROACH_SITE = "vaccineApproachSite";
    public static final String DATA_PRIOR_VACC_MPID = "mpid";
    public static final String DATA_PRIOR_VACC_MPID_VERSION = "mpidVersionDateNum";
    public static final String DATA_PRIOR_VACC_ROUTE_ADMIN_TERM = "routeAdminTerm";
    public static final String DATA_PRIOR_VACC_ROUTE_ADMIN_TERM_ID = "routeAdminTermID";
    public static final String DATA_PRIOR_VACC_ROUTE_ADMIN_TERM_CODE_SYSTEM = "routeAdminTermIDCodeSystem";
    public static final String DATA_PRIOR_VACC_ROUTE_ADMIN_TERM_VERSION = "routeAdminTermIDVersionNum";
    public static final String DATA_PRIOR_VACC_DOSE_NUM = "doseNumInSeries";
    public static final String DATA_PRIOR_VACC_BATCH = "batchLotNum";
    public static final String DATA_PRIOR_VACC_LICENSE_HOLDER = "nameLicenseHolder";
    
    // FROM the Patient Death file
    public static final String DATA_PATIENT_DEATH_DATE = "/vaersICSR/inCaseOfDeath/dateDeath";
    /**
     * The death section mixes absolute paths (the date, the autopsy flag and both item lists) with
     * relative leaves. Reported causes and autopsy causes are separate lists, so a case can carry
     * both, each item with its own MedDRA code and text.
     */
    public static final String DATA_PATIENT_DEATH_ITEM = "/vaersICSR/inCaseOfDeath/reportedCauseOfDeathList/reportedCauseOfDeathItem";
    public static final String DATA_PATIENT_DEATH_MEDDRA = "deathMedDRACode";
    public static final String DATA_PATIENT_DEATH_TEXT = "deathReportedCause";
    public static final String DATA_PATIENT_AUTOPSY_STATUS = "/vaersICSR/inCaseOfDeath/autopsyDone";
    public static final String DATA_PATIENT_AUTOPSY_ITEM = "/vaersICSR/inCaseOfDeath/autopsyCauseOfDeathList/autopsyCauseOfDeathItem";
    public static final String DATA_PATIENT_AUTOPSY_MEDDRA = "autopsyMedDRACode";
    public static final String DATA_PATIENT_AUTOPSY_TEXT = "autopsyCauseOfDeath";
    
    // FROM the Other Person file
    public static final String DATA_OTHER_PERSON_ITEM = "/vaersICSR/associatedPersonList/personItem";
    /**
     * Each personItem carries a role and an associatedPersonDemographics child. The demographic
     * paths below include that child in their text, so they are applied to the person item itself,
     * not to the demographics node.
     */
    public static final String DATA_OTHER_PERSON_ROLE = "personRole";
    public static final String DATA_OTHER_PERSON_BIRTH_DATE = "associatedPersonDemographics/dateBirth";
    public static final String DATA_OTHER_PERSON_AGE = "associatedPersonDemographics/age";
    public static final String DATA_OTHER_PERSON_AGE_VACC = "associatedPersonDemographics/ageTimeVaccinated";
    public static final String DATA_OTHER_PERSON_BODY_WEIGHT = "associatedPersonDemographics/bodyweight";
    public static final String DATA_OTHER_PERSON_HEIGHT = "associatedPersonDemographics/height";
    public static final String DATA_OTHER_PERSON_GENDER = "associatedPersonDemographics/gender";
    public static final String DATA_OTHER_PERSON_MENSTRUAL_PERIOD = "associatedPersonDemographics/lastMenstrualPeriodDate";
    public static final String DATA_OTHER_PERSON_RACE_CLASS = "associatedPersonDemographics/raceClass";
    /**
     * This path is written out in full rather than built from DATA_OTHER_PERSON_RACE_CLASS, unlike
     * the patient's race list. Editing that constant leaves this one unchanged.
     */
    public static final String DATA_OTHER_PERSON_RACE_CLASS_LIST = "associatedPersonDemographics/raceClass/item";
    public static final String DATA_OTHER_PERSON_ETHNICITY = "associatedPersonDemographics/ethnicity";
    
    // from medHistoryUnstructuredHistory section
    public static final String DATA_OTHER_PERSON_MED_HISTORY_UNSTRUCT_STATUS = "medHistoryUnstructured/UnstructuredHistoryAvailable";
    /**
     * These are the patient's medHistoryUnstructured element names, made relative so they resolve
     * under one personItem. The absolute patient paths never match inside the associated person
     * list.
     */
    public static final String DATA_OTHER_PERSON_MED_HISTORY_UNSTRUCT_TEXT = "medHistoryUnstructured/UnstructuredHistoryText";
    
    // from medHistoryStructured section
    public static final String DATA_OTHER_PERSON_MED_HISTORY_STRUCT_ITEM = "medHistoryStructuredList/medHistoryStructuredItem";
    /**
     * DATA_OTHER_PERSON_MED_HISTORY_STRUCT_ITEM is relative to a person item, and these leaves are
     * relative to one history item inside it. That gives two levels of repetition: person, then
     * condition.
     */
    public static final String DATA_OTHER_PERSON_MED_HISTORY_STRUCT_MEDDRA_CODE = "historyMedDRACode";
    public static final String DATA_OTHER_PERSON_MED_HISTORY_STRUCT_START = "startDate";
    public static final String DATA_OTHER_PERSON_MED_HISTORY_STRUCT_CONTINUING = "conditionContinuing";
    public static final String DATA_OTHER_PERSON_MED_HISTORY_STRUCT_END = "endDate";
    public static final String DATA_OTHER_PERSON_MED_HISTORY_STRUCT_COMMENT = "comment";
    
    // from pastDrugHistory section
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_ITEM = "pastDrugHistoryList/pastDrugHistoryItem";
    /**
     * Drug history for an associated person nests the same way: person item, then
     * pastDrugHistoryItem, then these leaf names. The leaf strings equal the patient drug history
     * ones.
     */
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_DRUG_NAME = "drugName";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_DRUG_ID = "drugIdentifier";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_MPID = "mpid";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_MPID_VERSION = "mpidVersionDateNum";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_PHPID = "phpid";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_PHPID_VERSION = "phpidVersionDateNum";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_START = "startDate";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_END = "endDate";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_MEDDRA_INDICATION = "indicationMedDRACode";
    public static final String DATA_OTHER_PERSON_DRUG_HISTORY_MEDDRA_REACTION = "reactionMedDRACode";
    
    // FROM the Narrative and Case Summary file
    public static final String DATA_NARRATIVE_CASE = "/vaersICSR/narrativeCaseSummary/caseNarrative";
    /**
     * Narrative, reporter comments and sender comments are single absolute paths. Diagnoses and
     * case summaries repeat, each with relative leaves below its item path.
     */
    public static final String DATA_NARRATIVE_REPORTER_COMMENT = "/vaersICSR/narrativeCaseSummary/reporterComments";
    public static final String DATA_NARRATIVE_SENDER_COMMENT = "/vaersICSR/narrativeCaseSummary/senderComments";
    public static final String DATA_NARRATIVE_SENDER_DIAGNOSIS_ITEM = "/vaersICSR/narrativeCaseSummary/senderDiagnosisList/senderDiagnosisItem";
    public static final String DATA_NARRATIVE_SENDER_DIAGNOSIS_MEDDRA = "diagnosisMedDRACode";
    /**
     * This path selects caseSummaryItem elements under caseSummaryList. The text and language
     * names below are read from the same item, so a comment stays paired with its language.
     */
    public static final String DATA_NARRATIVE_OTHER_REPORTER_COMMENT_ITEM = "/vaersICSR/narrativeCaseSummary/caseSummaryList/caseSummaryItem";
    public static final String DATA_NARRATIVE_OTHER_REPORTER_COMMENT_TEXT = "summaryCommentText";
    public static final String DATA_NARRATIVE_OTHER_REPORTER_COMMENT_LANG = "summaryCommentLanguage";
    
    
    /**
     * Fields from the Contact file.
     */
    public static final String DATA_CONTACT_PREFIX = "contact/titleName";
    /**
     * Contact paths carry no section prefix, only the contact element, so they resolve against
     * whatever node holds a contact child. Joined with a slash to DATA_SENDER_INFO,
     * DATA_CONTACT_EMAIL would give "/vaersICSR/senderCaseSafetyReportInfo/contact/emailAddress".
     */
    public static final String DATA_CONTACT_FIRST_NAME = "contact/firstName";
    public static final String DATA_CONTACT_MIDDLE_NAME = "contact/middleName";
    public static final String DATA_CONTACT_LAST_NAME = "contact/lastName";
    public static final String DATA_CONTACT_EMAIL = "contact/emailAddress";
    public static final String DATA_CONTACT_PHONE = "contact/telephone";
    public static final String DATA_CONTACT_FAX = "contact/fax";

    /**
     * Fields from the Address file.
     */
    public static final String DATA_ORG_NAME = "address/organizationName";
    /**
     * Address paths follow the same pattern through an address child. departmentName and
     * countyCode appear only in this group, while the other names match those the vaccination
     * facility group places directly under its section.
     */
    public static final String DATA_ORG_DIVISION = "address/departmentName";
    public static final String DATA_ADDRESS_COUNTRY = "address/countryCode";
    public static final String DATA_ADDRESS_LINE1 = "address/addressLine1";
    public static final String DATA_ADDRESS_LINE2 = "address/addressLine2";
    public static final String DATA_ADDRESS_CITY = "address/cityName";
    public static final String DATA_ADDRESS_STATE = "address/state";
    public static final String DATA_ADDRESS_COUNTY = "address/countyCode";
    public static final String DATA_ADDRESS_POSTAL_CODE = "address/postalCode";

    /**
     * Utility fields from the ICSR file.
     */
    public static final String DATA_NULL_FLAVOR = "nullFlavor";
    /**
     * These are bare single names with no slash, so what they read is decided entirely by the path
     * or node they are joined to. The same name can occur under many different elements of the
     * report.
     */
    public static final String DATA_VALUE = "value";
    /**
     * CommonDeviceName and DeviceProductCode in the samples above carry an attribute with this
     * name. Read as XPath, a plain "code" selects a child element, and an attribute needs the "@"
     * prefix, which this string does not include.
     */
    public static final String DATA_CODE = "code";
    public static final String DATA_UNIT = "unit";
    public static final String DATA_NAME = "name";
    /**
     * The combination and compound product type samples carry a version attribute with this name.
     * The same XPath rule applies: as a plain step it names a child element, not that attribute.
     */
    public static final String DATA_VERSION = "version";
    
    /**
     * Can't instantiate!
     */
    private VAERS_DataMap(){}
}
