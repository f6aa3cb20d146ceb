/*
 * Holds the fixed strings used across ICSR processing and turns coded values into readable text.
 * The constants include message types, display names (DN_), codes (CODE_) and OIDs, and the public
 * static Properties fields back the getDisplayName methods. Each of those methods builds its own
 * table on first call while the field is null. It then answers every call by an exact,
 * case-sensitive string lookup that yields an empty string for an unknown code. The tables are
 * shared static state, so a table set or cleared by other code changes what later calls return;
 * convertFIPSCountryCode hands country translation to IBF_UtilCountryList.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;

import java.util.Properties;

/**
* This class is provides Utility functions throughout the ICSR code
*/

public final class ICSR_Util  // cannot be inherited from
{

	/* Message types */
	public static final String MSG_TYPE_EXPEDITED_POST_MARKET = "ichicsr";
	/**
	 * With the post-market value just above, these five message-type strings are all distinct and
	 * lowercase; equals() on them is case-sensitive, so a value read as "CTICSR" matches none of
	 * them.
	 */
	public static final String MSG_TYPE_EXPEDITED_CLINICAL_TRIALS = "cticsr";
	public static final String MSG_TYPE_NON_EXPEDITED_POST_MARKET = "psuricsr";
	public static final String MSG_TYPE_NON_EXPEDITED_CLINICAL_TRIALS = "dsuricsr";
	public static final String MSG_TYPE_NOT_REPORTED_E2B_IN_PAST = "backlogicsr";
	
	/**
	 * These values are the same strings as the keys of the getDisplayNameReportType table, so
	 * getDisplayNameReportType(REPORT_TYPE_STUDY) gives "Report from study" and
	 * REPORT_TYPE_UNKNOWN ("4") gives "unknown". Changing a value here without changing the table
	 * makes that lookup return an empty string.
	 */
	public static final String REPORT_TYPE_SPONTANEOUS = "1";
	public static final String REPORT_TYPE_STUDY = "2";
	public static final String REPORT_TYPE_OTHER = "3";
	public static final String REPORT_TYPE_UNKNOWN = "4";
	/**
	 * getDisplayNameFirstSender uses these two constants as table keys, while
	 * getDisplayNameReporterQualification writes the same two strings as literals. Editing a value
	 * here therefore changes only the first-sender table, and the two tables would then stop
	 * sharing keys.
	 */
	public static final String SOURCE_QUAL_VAERS_PATIENT = "C16960";
	public static final String SOURCE_QUAL_VAERS_PARENT = "C42709";	
	
	/**
	 * The four record-type strings are declared in the same order (GP, specialist, hospital,
	 * investigation) as the CODE_MED_RECORD_TYPE_ values "1" to "4" and the
	 * OID_..._MED_RECORD_NUMBER constants further down. DN_MED_RECORD_TYPE_ holds different text
	 * for the same four, so none of these sets can stand in for another.
	 */
	public static final String MED_RECORD_TYPE_GP = "gpmrn";
	public static final String MED_RECORD_TYPE_SPEC = "specialistmrn";
	public static final String MED_RECORD_TYPE_HOSP = "hospitalmrn";
	public static final String MED_RECORD_TYPE_INV = "investigation";

	/**
	 * Three separate forms exist for these two names: these camelCase strings, the spaced texts in
	 * DN_NULL_AMEND_CODE and DN_NULL_AMEND_REASON, and the codes "3" and "4" in
	 * CODE_NULL_AMEND_CODE and CODE_NULL_AMEND_REASON. A comparison must use the form the data
	 * actually holds.
	 */
	public static final String NULL_AMEND_CODE = "nullificationAmendmentCode";
	public static final String NULL_AMEND_REASON = "nullificationAmendmentReason";
	
	/**
	 * DN_ constants hold the text matched or shown for a field; they mix camelCase identifiers and
	 * spaced phrases and are compared exactly. Several pairs hold equal strings
	 * (DN_CONFIRM_PROFESSIONAL and DN_MEDICAL_CONFIRMATION, DN_VACCINATIONS_FOUR_WEEKS and
	 * DN_PRIOR_VACCINATION, DN_CRITERIA_EMERGENCY_ROOM and DN_EMERGENCY_ROOM), so going from a
	 * text back to one constant cannot be done uniquely.
	 */
	public static final String DN_OTHER_CASE_IDS = "otherCaseIds"; 
	public static final String DN_REPORT_TYPE = "ICH ReportType";
	public static final String DN_SOURCE_REPORT = "sourceReport"; 
	public static final String DN_INITIAL_REPORT = "initialReport"; 
	public static final String DN_SUMMARY_COMMENT = "summaryAndComment"; 
	public static final String DN_SOURCE_REPORTER = "sourceReporter"; 
	public static final String DN_REPORTER = "reporter"; 
	public static final String DN_SENDER = "sender"; 
	public static final String DN_CAUSALITY = "causality"; 
	/**
	 * getDisplayNameLocalCriteriaReportType holds four keys, "1", "2", "4" and "5"; the code "3"
	 * is not among them and returns an empty string there.
	 */
	public static final String DN_LOCAL_CRIT_EXP_REPORT = "localCriteriaForExpedited";  //	Free Text - with Valid Values List of 1 to 3 entries; one each for 15 day, 5 day, and Non-Expedited
	public static final String DN_DEVICE_PRODUCT_CODE = "syringe";

	public static final String DN_COMBO_PRODUCT_TYPE_IND = "Combination Product Report Indicator"; //Value Set
	public static final String DN_MALFUNCTION = "Malfunction"; //Value Set

	public static final String DN_DEVICE_PRBLM_CD_HIERARCHY = "FDA Device Problem Code Hierarchy"; //Hierarchy - Tree structure with dropdowns

	public static final String DN_DEVICE_REMEDIAL_ACTION = "Type of Remedial Action ICSR Hierarchy"; //Hierarchy - Tree structure with dropdowns
	public static final String DN_DEVICE_FOLLOWUP_REPORT ="Type of Follow Up Report"; //Value Set
	public static final String DN_PREGNANT_VACCINATION = "Pregnancy at Time of Vaccination";
	public static final String DN_LOCAL_CRITERIA_REP_TYPE = "localCriteriaReportType";
	public static final String DN_DEVICE_USAGE = "Device Usage";
	public static final String DN_ADD_DOCS_AVAIL = "additionalDocumentsAvailable";

	public static final String DN_DIAGNOSIS = "diagnosis"; 
	public static final String DN_INTERVENT_CHARACTER = "interventionCharacterization"; 
	public static final String DN_DRUG_INFO = "drugInformation"; 
	public static final String DN_DOCUMENT_SENDER = "documentsHeldBySender"; 
	public static final String DN_DOCUMENT_LIT_REF = "literatureReference"; 
	/**
	 * These display texts ("GP", "Hospital Record" and so on) differ from the MED_RECORD_TYPE_
	 * strings above, so a value such as "gpmrn" never equals DN_MED_RECORD_TYPE_GP.
	 */
	public static final String DN_MED_RECORD_TYPE_GP = "GP"; 
	public static final String DN_MED_RECORD_TYPE_SPEC = "Specialist"; 
	public static final String DN_MED_RECORD_TYPE_HOSP = "Hospital Record"; 
	public static final String DN_MED_RECORD_TYPE_INV = "Investigation"; 
	public static final String DN_AGE = "age";
	public static final String DN_AGE_GROUP = "ageGroup";

	/**
	 * DN_AGE_VACCINATION and DN_AGE_TIME_VACCINATION differ only in letter case. String.equals
	 * treats them as different, while equalsIgnoreCase would match both.
	 */
	public static final String DN_AGE_VACCINATION = "Age at Time of Vaccination";
	public static final String DN_MENSTRUAL_PERIOD_DATE = "lastMenstrualPeriodDate";
	public static final String DN_BODY_WEIGHT = "bodyWeight";
	public static final String DN_HEIGHT = "height";
	public static final String DN_GESTATION_PERIOD = "gestationPeriod";
	public static final String DN_INDICATION = "indication";
	public static final String DN_REACTION = "reaction";
	public static final String DN_CUM_DOSE_TO_REACTION = "cumulativeDoseToReaction";
	public static final String DN_MEDICAL_HISTORY_ITEM = "relevantMedicalHistoryAndConcurrentConditions"; // Acronym AKA in E2B and VAERS
	public static final String DN_MEDICAL_HISTORY_TEXT = "historyAndConcurrentConditionText"; // Acronym AKA in E2B and VAERS
	public static final String DN_COMMENT = "comment"; 
	public static final String DN_FAMILY_HISTORY = "familyHistory"; 
	
    /**
     * Each DN_ name in this block has a CODE_ constant with the same suffix further down holding a
     * numeric string. For the six DN_CRITERIA_ entries these are "34", "21", "33", "35", "12" and
     * "26", in the order declared here.
     */
    public static final String DN_CONTINUING = "continuing"; //Continuing
    public static final String DN_DRUG_HISTORY = "drugHistory"; // Other Therapies
    public static final String DN_REPORTED_CAUSE_DEATH = "reportedCauseOfDeath"; // Cause of Death (Reported)
    public static final String DN_AUTOPSY = "autopsy"; // Autopsy
    public static final String DN_CAUSE_DEATH = "causeOfDeath"; // Cause of Death
    public static final String DN_REACTION_TRANSLATION = "reactionForTranslation"; // Reaction for translation
    public static final String DN_TERM_HIGHLIGHTED = "termHighlightedByReporter"; // Term Highlighted by reporter
    public static final String DN_CRITERIA_DEATH = "resultsInDeath"; // DEADE
    public static final String DN_CRITERIA_LIFE_THREAT = "isLifeThreatening"; // LT
    public static final String DN_CRITERIA_HOSPITAL = "requiresInpatientHospitalization" ; // HOSP
    public static final String DN_CRITERIA_DISABLILITY = "resultsInPersistentOrSignificantDisability";  // DISAB
    public static final String DN_CRITERIA_BIRTH_DEFECT = "congenitalAnomalyBirthDefect"; //BD
    public static final String DN_CRITERIA_IMPORTANT = "otherMedicallyImportantCondition";  // OTHER
    
	/**
	 * Unlike the criteria just above, these five go with C-prefixed codes in
	 * CODE_CRITERIA_EMERGENCY_ROOM through CODE_CRITERIA_NONE. DN_CRITERIA_EMERGENCY_ROOM and
	 * DN_CRITERIA_DOCTOR_OFFICE hold the same text as DN_EMERGENCY_ROOM and DN_PHYSICIAN_OFFICE.
	 */
	public static final String DN_CRITERIA_EMERGENCY_ROOM = "Emergency Room";
	public static final String DN_CRITERIA_DOCTOR_OFFICE = "Physician Office";
	/**
	 * This text and DN_PROLONGED_HOSPITAL differ only in letter case ("Prolongation" against
	 * "prolongation"), as do DN_CRITERIA_HOSP_REQUIRED and DN_HOSPITAL_REQUIRED on "Required". An
	 * exact comparison matches only one of each pair.
	 */
	public static final String DN_CRITERIA_HOSP_PROLONGED = "Resulted in Prolongation of Hospitalization";
	public static final String DN_CRITERIA_HOSP_REQUIRED = "Hospitalization Required";
	public static final String DN_CRITERIA_NONE = "Other";
    
	public static final String DN_OUTCOME = "outcome"; 
	/**
	 * Holds the same string as DN_MEDICAL_CONFIRMATION, so either constant matches the same input.
	 */
	public static final String DN_CONFIRM_PROFESSIONAL = "medicalConfirmationByHealthProfessional"; 
	public static final String DN_LAB_TEST_PROC = "testsAndProceduresRelevantToTheInvestigation"; 
	public static final String DN_MORE_INFO_AVAIL = "moreInformationAvailable"; 
	public static final String DN_RETAIL_SUPPLY = "retailSupply"; 
	public static final String DN_BLINDED = "blinded"; 
	public static final String DN_RECUR_REACTION = "recurranceOfReaction";
	public static final String DN_DRUG_CODED_INFO = "codedDrugInformation";
	public static final String DN_ADDITIONAL_INFO = "additionalInformation";
	public static final String DN_NULL_AMEND_CODE = "Nullification/Amendment Code"; 
	public static final String DN_NULL_AMEND_REASON = "Nullification/Amendment Reason"; 
	public static final String DN_PARENT_ROUTE_ADMIN = "parentRouteOfAdministration";
	public static final String DN_CONCOMITANT_THERAPY = "concomitantTherapy";

	/**
	 * DN_ASIAN holds the same text that getDisplayNameRaceClassification returns for "C41260". A
	 * comparison against DN_ASIAN therefore works on that method's output but not on the raw code.
	 */
	public static final String DN_RACE = "Race";
	public static final String DN_ASIAN = "Asian";
	public static final String DN_AGE_REACTION_ONSET = "age at onset of reaction";
	public static final String DN_AGE_TIME_VACCINATION = "age at time of vaccination";
	public static final String DN_PRESENCE_CONCOMITANT_THERAPY = "presence of concommitant therapies";
	public static final String DN_ONSET_AGE = "onset age";
	public static final String DN_ADVERSE_EVENT_PRIOR_VACCINATION = "adverse event following prior vaccination";

	public static final String DN_ADVERSE_EVENT = "Adverse Event";
	public static final String DN_NUMBER_SIBLINGS = "numberOfSiblings";

	/**
	 * Holds the same string as DN_PRIOR_VACCINATION further down, so either name matches the same
	 * input.
	 */
	public static final String DN_VACCINATIONS_FOUR_WEEKS = "Other Vaccinations Given within Four Weeks";

	/**
	 * These two repeat the strings of DN_CRITERIA_EMERGENCY_ROOM and DN_CRITERIA_DOCTOR_OFFICE
	 * exactly. "Physician Office" is also the text getDisplayNameVaccineFacilityType returns for
	 * "C16988".
	 */
	public static final String DN_EMERGENCY_ROOM = "Emergency Room"; 
	public static final String DN_PHYSICIAN_OFFICE = "Physician Office";
    public static final String DN_HOSPITAL_REQUIRED = "Hospitalization required";
    public static final String DN_HOSPITAL_DAYS = "number of hospitalization days";
    public static final String DN_PROLONGED_HOSPITAL = "Resulted in prolongation of hospitalization";
    public static final String DN_OUTCOME_REACTION = "outcome of reaction/event";
    public static final String DN_MEDICAL_CONFIRMATION = "medicalConfirmationByHealthProfessional";
    
    /**
     * Three different strings concern combination products: this lowercase phrase,
     * DN_COMBO_PRODUCT_TYPE ("Product Type Code") and DN_COMBO_PRODUCT_TYPE_IND. Each is matched
     * separately.
     */
    public static final String DN_COMBO_PRODUCT = "combination product";
    public static final String DN_VACCINE_ADMIN = "vaccine administrator";
    public static final String DN_VACCINE_MILITARY_SITE = "Vaccination at Military Site";
    public static final String DN_PARTICIPATION_STATUS = "Participation Status";
    public static final String DN_FUNDING_SOURCE = "fundingSourceForProduct";
    public static final String DN_ETHNIC_GROUP = "Ethnic Group";
    public static final String DN_MILITARY_STATUS = "Patient Military Status ICSR Terminology";
    public static final String DN_ILLNESS_VACCINATION = "Illness at time of vaccination";
    public static final String DN_PRIOR_VACCINATION = "Other Vaccinations Given within Four Weeks";
    /**
     * CODE_COMBO_PRODUCT_TYPE ("C94031") is not one of the nine keys of
     * getDisplayNameCombinationProductType, which returns an empty string for it.
     */
    public static final String DN_COMBO_PRODUCT_TYPE = "Product Type Code";

    

	/**
	 * These tables start null and are filled by their own getDisplayName method on its first call.
	 * Because they are public and non-final, any class can read, replace or null them. A non-null
	 * table put here first is used as is, with no entries added, and setting one back to null
	 * makes the next call build it again.
	 */
	public static Properties DN_LIST_REPORT_TYPE = null;
	public static Properties DN_LIST_AGE_GROUP = null;
	public static Properties DN_LIST_STUDY_TYPE = null;
	public static Properties DN_LIST_ROUTE_ADMIN = null;
	public static Properties DN_LIST_DOSAGE_FORM = null;
	public static Properties DN_LIST_DRUG_ROLE = null;
	public static Properties DN_LIST_FIRST_SENDER = null;
	public static Properties DN_LIST_SUB_ADMIN_ADD_INFO = null;
	public static Properties DN_LIST_NULL_REPORT = null;

	/**
	 * These follow the same lazy pattern, and each is filled by one method only; for example,
	 * DN_LIST_GENDER is filled only by getDisplayNameGender.
	 */
	public static Properties DN_LIST_GENDER = null;
	public static Properties DN_LIST_PERSON_ROLE = null;
	public static Properties DN_LIST_ETHNICITY = null;
	public static Properties DN_LIST_RACE_CLASSIFICATION = null;
	public static Properties DN_LIST_MILITARY_STATUS = null;
	public static Properties DN_LIST_APPROACH_SITE = null;

	public static Properties DN_LIST_HIGHLIGHTED_TERM = null;
	public static Properties DN_LIST_REACTION_OUTCOME = null;
	public static Properties DN_LIST_REPORTER_QUAL = null;
	public static Properties DN_LIST_REACTION_RECCURANCE = null;
	public static Properties DN_LIST_ACTION_TAKEN = null;
	public static Properties DN_LIST_COMBO_PRODUCT_TYPE = null;

	/**
	 * This is a separate table from DN_LIST_COMBO_PRODUCT_TYPE just above and is filled only by
	 * getDisplayNameCompoundProductType; the two names differ by one word.
	 */
	public static Properties DN_LIST_COMP_PRODUCT_TYPE = null;

	/**
	 * Lacks the LIST infix of the other tables but follows the same pattern, filled only by
	 * getDisplayNameVaccineFacilityType.
	 */
	public static Properties DN_VACCINE_FACILITY_TYPE = null;
	
	/**
	 * A Properties table, unlike the String DN_LOCAL_CRITERIA_REP_TYPE above; it is filled only by
	 * getDisplayNameLocalCriteriaReportType.
	 */
	public static Properties DN_LOCAL_CRITERIA_REPORT_TYPE = null;
	
	// Device Values
	public static Properties DN_REMEDIAL_ACTION = null;			
	/**
	 * Like DN_REMEDIAL_ACTION above, each of these tables is built on first call by its own getter
	 * (getDisplayNameFollowUpType, getDisplayNameDeviceUsageType, getDisplayNameDeviceOperator)
	 * and has numeric-string keys starting at "1".
	 */
	public static Properties DN_FOLLOW_UP = null;	
	public static Properties DN_DEVICE_USAGE_TYPE = null;	
	public static Properties DN_DEVICE_OPERATOR = null;

	/**
	 * Numeric CODE_ values repeat across groups. "1" alone is CODE_REPORT_TYPE,
	 * CODE_INITIAL_REPORT, CODE_SENDER, CODE_ADD_DOCS_AVAIL and others, so a code is only
	 * meaningful together with its group or OID and cannot serve by itself as a key across groups.
	 */
	public static final String CODE_OTHER_CASE_IDS = "2"; // Other case identifiers in previous transmissions
	public static final String CODE_REPORT_TYPE = "1"; // Report Type
	public static final String CODE_SOURCE_REPORT = "2"; // Type of Report
	public static final String CODE_INITIAL_REPORT = "1"; // Type of Report
	public static final String CODE_SUMMARY_COMMENT = "36"; // Summary Comment
	public static final String CODE_SOURCE_REPORTER = "3"; // Source Reporter
	public static final String CODE_REPORTER = "2"; // Reporter
	public static final String CODE_SENDER = "1"; // Report Source
    public static final String CODE_CAUSALITY = "39"; // Causality
	/**
	 * This code is numeric, while CODE_LOCAL_CRITERIA_REP_TYP below is C-prefixed; they are
	 * different strings for the two similarly named DN_ constants.
	 */
	public static final String CODE_LOCAL_CRIT_EXP_REPORT = "23";




	/**
	 * The C-prefixed codes in this group and the next are stored as strings and compared as text.
	 * None of them is a key in any getDisplayName table here, so passing one to those methods
	 * returns an empty string.
	 */
	public static final String CODE_COMBINATION_PRD_REP_IND = "C156384";
	public static final String CODE_LOCAL_CRITERIA_REP_TYP = "C54588";
	public static final String CODE_PREGNANT_VACCINATION = "C_TBD";

	public static final String CODE_DEVICE_PRBLM_CD = "C54451";
	public static final String CODE_REMEDIAL_ACTION = "C54594";
	public static final String CODE_FOLLOWUP_REPORT = "C54592";
	public static final String CODE_DEVICE_PRODUCT_CODE = "C50207";
	public static final String CODE_DEVICE_MALFUNTION_CODE = "C54026";
	public static final String CODE_DEVICE_DEVICE_USAGE_CODE = "C54595";
	
	public static final String CODE_ADD_DOCS_AVAIL = "1"; // Additional Documents Available
	public static final String CODE_DIAGNOSIS = "15"; // Diagnosis
	public static final String CODE_INTERVENT_CHARACTER = "20"; // Intervention Characterization
	public static final String CODE_DRUG_INFO = "4"; // Drug Information
	public static final String CODE_DOCUMENT_SENDER = "1"; // Sender Held Documents
	public static final String CODE_DOCUMENT_LIT_REF = "2"; // Literature Reference
	/**
	 * The four medical-record codes run "1" to "4"; CODE_DOCUMENT_SENDER and CODE_DOCUMENT_LIT_REF
	 * just above reuse "1" and "2".
	 */
	public static final String CODE_MED_RECORD_TYPE_GP = "1"; // Med Rec for GP
	public static final String CODE_MED_RECORD_TYPE_SPEC = "2"; // Med Rec for a Specialist
	public static final String CODE_MED_RECORD_TYPE_HOSP = "3"; // Med Rec for a Hospital
	public static final String CODE_MED_RECORD_TYPE_INV = "4"; // Med Rec Investigation
	/**
	 * Passing CODE_AGE_GROUP ("4") to getDisplayNameAgeGroup returns "adolescent", and CODE_AGE
	 * ("3") would give "child". These constants and that table's keys are separate number spaces
	 * that happen to overlap.
	 */
	public static final String CODE_AGE = "3"; // Age
	public static final String CODE_AGE_GROUP = "4"; // Age Group
	/**
	 * From here the codes switch to C-prefixed strings. CODE_ETHNICITY ("C16564") and CODE_RACE
	 * ("C17049") are not keys in getDisplayNameEthnicity or getDisplayNameRaceClassification,
	 * which return an empty string for them.
	 */
	public static final String CODE_AGE_VACCINATION = "C103173";
	public static final String CODE_ETHNICITY = "C16564";
	public static final String CODE_RACE = "C17049";
	public static final String CODE_MILITARY_STATUS = "C114855";
	public static final String CODE_ILLNESS_VACCINATION = "C102468";
	public static final String CODE_PRIOR_VACCINATION = "C102467";
	public static final String CODE_COMBO_PRODUCT_TYPE = "C94031";

	/**
	 * Numeric codes continue here. The largest numeric code in the class is "39" (CODE_CAUSALITY),
	 * and several values are reused, such as "2" for both CODE_DRUG_HISTORY and
	 * CODE_ADDITIONAL_INFO.
	 */
	public static final String CODE_MENSTRUAL_PERIOD_DATE = "22";
	public static final String CODE_BODY_WEIGHT = "7";
	public static final String CODE_HEIGHT = "17";
	public static final String CODE_GESTATION_PERIOD = "16";
	public static final String CODE_INDICATION = "19";
	public static final String CODE_REACTION = "29";
	public static final String CODE_CUM_DOSE_TO_REACTION = "14";
	public static final String CODE_MEDICAL_HISTORY_ITEM = "1"; // Also Acronym AKA in E2B and VAERS
	public static final String CODE_MEDICAL_HISTORY_TEXT = "18"; // Also Acronym AKA in E2B and VAERS
	public static final String CODE_COMMENT = "10";
	public static final String CODE_FAMILY_HISTORY = "38";
	// VAERS Others
	public static final String CODE_CONTINUING = "13"; //Continuing
	public static final String CODE_DRUG_HISTORY = "2"; // Other Therapies
	public static final String CODE_REPORTED_CAUSE_DEATH = "32"; // Cause of Death (Reported)
	public static final String CODE_AUTOPSY = "5"; // Autopsy
	public static final String CODE_CAUSE_DEATH = "8"; // Cause of Death
	public static final String CODE_REACTION_TRANSLATION = "30"; // Reaction for translation
	public static final String CODE_TERM_HIGHLIGHTED = "37"; // Term Highlighted by reporter
	public static final String CODE_CRITERIA_DEATH = "34"; // DEADE
	public static final String CODE_CRITERIA_LIFE_THREAT = "21"; // LT
	public static final String CODE_CRITERIA_HOSPITAL = "33" ; // HOSP
	public static final String CODE_CRITERIA_DISABLILITY = "35";  // DISAB
	public static final String CODE_CRITERIA_BIRTH_DEFECT = "12"; //BD
	public static final String CODE_CRITERIA_IMPORTANT = "26";  // OTHER
	/**
	 * CODE_CRITERIA_DOCTOR_OFFICE ("C16988") is also the key that
	 * getDisplayNameVaccineFacilityType maps to "Physician Office", the same text as
	 * DN_CRITERIA_DOCTOR_OFFICE. The other four C-codes here appear in no lookup table.
	 */
	public static final String CODE_CRITERIA_EMERGENCY_ROOM = "C53513";
	public static final String CODE_CRITERIA_DOCTOR_OFFICE = "C16988";
	public static final String CODE_CRITERIA_HOSP_PROLONGED = "C102450";
	public static final String CODE_CRITERIA_HOSP_REQUIRED = "C50414";
	public static final String CODE_CRITERIA_NONE = "C17649";
	
	public static final String CODE_HOSPITAL_DAYS = "C102443";
    
	/**
	 * This C-code is not among the military-status keys ("C114854", "C114857", "C114858",
	 * "C114859") or the facility keys "C114860" to "C114863", so neither table translates it.
	 */
	public static final String CODE_VACCINE_MILITARY_SITE = "C114865";

	/**
	 * Numeric codes resume here. CODE_LAB_TEST_PROC ("3") equals CODE_AGE and
	 * CODE_SOURCE_REPORTER, and CODE_RETAIL_SUPPLY ("1") equals CODE_REPORT_TYPE.
	 */
	public static final String CODE_OUTCOME = "27";
	public static final String CODE_MEDICAL_CONFIRMATION = "24";
	public static final String CODE_LAB_TEST_PROC = "3";
	public static final String CODE_MORE_INFO_AVAIL = "25";
	public static final String CODE_RETAIL_SUPPLY = "1";
	public static final String CODE_BLINDED = "6";
	public static final String CODE_RECUR_REACTION = "31";
	public static final String CODE_DRUG_CODED_INFO = "9";
	public static final String CODE_ADDITIONAL_INFO = "2";
	/**
	 * CODE_NULL_AMEND_CODE is "3", which is not a key of getDisplayNameNullificationReport (keys
	 * "1" and "2"); passing it there returns an empty string.
	 */
	public static final String CODE_NULL_AMEND_CODE = "3";
	public static final String CODE_NULL_AMEND_REASON = "4";
	public static final String CODE_PARENT_ROUTE_ADMIN = "28";
	public static final String CODE_CONCOMITANT_THERAPY = "11";


	/**
	 * OIDs are dotted strings compared as text. Some share one value: OID_BATCH_TYPE_INTERACT and
	 * OID_MESSAGE_TYPE_INTERACT, OID_MESSAGE_ID and OID_SENDER_SAFETY_REPORT_ID, and the three
	 * MPID/PhPID constants. Code that branches on an OID value cannot tell those apart.
	 */
	public static final String OID_BATCH_NUMBER = "2.16.840.1.113883.3.989.2.1.3.22"; // E2B OID
	public static final String OID_BATCH_RECEIVER_ID = "2.16.840.1.113883.3.989.2.1.3.14"; // E2B OID
	public static final String OID_BATCH_SENDER_ID = "2.16.840.1.113883.3.989.2.1.3.13"; // E2B OID
	public static final String OID_BATCH_TYPE_INTERACT = "2.16.840.1.113883.1.6"; // HL7 OID for Interaction ID
	public static final String OID_BATCH_TYPE_MESSAGE = "2.16.840.1.113883.3.989.2.1.1.1"; // Code for Batch Transmission
	public static final String OID_MESSAGE_ID = "2.16.840.1.113883.3.989.2.1.3.1";
	public static final String OID_MESSAGE_TYPE_INTERACT = "2.16.840.1.113883.1.6"; // HL7 OID for Interaction ID
	public static final String OID_MESSAGE_RECEIVER = "2.16.840.1.113883.3.989.2.1.3.12";
	public static final String OID_MESSAGE_SENDER = "2.16.840.1.113883.3.989.2.1.3.11";
	public static final String OID_ICSR_ITEM_TRIGGER = "2.16.840.1.113883.1.18"; // 18 corresponds to ICSR Message Items
	public static final String OID_SENDER_SAFETY_REPORT_ID = "2.16.840.1.113883.3.989.2.1.3.1";
	public static final String OID_FIRST_SENDER_ORG = "2.16.840.1.113883.3.989.2.1.1.3";
	public static final String OID_SOURCE_REPORT = "2.16.840.1.113883.3.989.2.1.1.22";
	public static final String OID_REPORTER_SENDER = "2.16.840.1.113883.3.989.2.1.1.21";
	public static final String OID_MEDDRA_CODE = "2.16.840.1.113883.6.163";
	public static final String OID_DRUG_ROLE = "2.16.840.1.113883.3.989.2.1.1.13";
	/**
	 * OID_DRUG_ROLE_5 is a different string from OID_DRUG_ROLE, so a check against one does not
	 * accept the other.
	 */
	public static final String OID_DRUG_ROLE_5 = "2.16.840.1.113883.3.989.5.1.2.1.1.8";
	public static final String OID_WORLDWIDE_REPORT_ID = "2.16.840.1.113883.3.989.2.1.3.2";
	public static final String OID_REPORT_TYPE_CODE = "2.16.840.1.113883.3.989.2.1.1.23";
	public static final String OID_REPORT_TYPE = "2.16.840.1.113883.3.989.2.1.1.2";
	public static final String OID_QUALIFICATION_CODE = "2.16.840.1.113883.3.989.2.1.1.6";
	public static final String OID_CASE_ID = "2.16.840.1.113883.3.989.2.1.3.3";
	public static final String OID_NULL_AMEND_TYPE = "2.16.840.1.113883.3.989.2.1.1.5";
	public static final String OID_ADVERSE_EVENT = "2.16.840.1.113883.5.4";
	public static final String OID_MED_RECORD_SOURCE = "2.16.840.1.113883.3.989.2.1.1.4";
	public static final String OID_GP_MED_RECORD_NUMBER = "2.16.840.1.113883.3.989.2.1.3.7";
	public static final String OID_SPEC_MED_RECORD_NUMBER = "2.16.840.1.113883.3.989.2.1.3.8";
	public static final String OID_HOSP_MED_RECORD_NUMBER = "2.16.840.1.113883.3.989.2.1.3.9";
	public static final String OID_INV_MED_RECORD_NUMBER = "2.16.840.1.113883.3.989.2.1.3.10";
	public static final String OID_COUNTRY_CODE = "1.0.3166.1.2.2";
	public static final String OID_GENDER = "1.0.5218";
	/**
	 * These two hold camelCase text, not dotted numbers, so they never equal any numeric OID in
	 * this class.
	 */
	public static final String OID_INT_REF_SUB_TO_ADMIN = "oidInternalReferencesToSubstanceAdministration";
	public static final String OID_INT_REF_TO_REACTION = "oidInternalReferencesToReaction";
	public static final String OID_PERSON_CODE = "2.16.840.1.113883.5.111";
	public static final String OID_ICH_OBSERVATION_CODE = "2.16.840.1.113883.3.989.2.1.1.19";
	public static final String OID_LOCAL_CRITERIA_REP_TYP = "2.16.840.1.113883.3.989.5.1.2.2.1.1.1";
	public static final String OID_MEDICAL_HISTORY = "2.16.840.1.113883.3.989.2.1.1.20";
	public static final String OID_DRUG_MPID = "2.16.840.1.113883.6.69";
	public static final String OID_DRUG_PhPID = "2.16.840.1.113883.6.69";
	public static final String OID_VACCINE_MPID = "2.16.840.1.113883.6.69";
	public static final String OID_DRUG_SUBSTANCE = "2.16.840.1.113883.4.9";
	public static final String OID_HIGHLIGHTED_TERM = "2.16.840.1.113883.3.989.2.1.1.10";
	public static final String OID_OUTCOME = "2.16.840.1.113883.3.989.2.1.1.11";
	public static final String OID_STUDY_NUMBER = "2.16.840.1.113883.3.989.2.1.3.5";
	public static final String OID_STUDY_TYPE = "2.16.840.1.113883.3.989.2.1.1.8";
	public static final String OID_STUDY_REG_NUMBER = "2.16.840.1.113883.3.989.2.1.3.6";
	public static final String OID_STUDY_DOCUMENT = "2.16.840.1.113883.3.989.2.1.1.27";
	public static final String OID_AGE_GROUP = "2.16.840.1.113883.3.989.2.1.1.9";
	public static final String OID_RESULT_TYPE = "2.16.840.1.113883.3.989.2.1.1.12";
	public static final String OID_NORMAL_VALUE = "2.16.840.1.113883.5.83";
	public static final String OID_ORG_TYPE = "2.16.840.1.113883.3.989.2.1.1.7";
	public static final String OID_AUTHORIZATION = "2.16.840.1.113883.3.989.2.1.3.4";
	public static final String OID_RETAIL_SUPPLY = "2.16.840.1.113883.3.989.2.1.1.18";
	public static final String OID_DRUG_CODED_INFO = "2.16.840.1.113883.3.989.2.1.1.17";
	public static final String OID_REACTION_RECURRENCE = "2.16.840.1.113883.3.989.2.1.1.16";
	public static final String OID_ACTION_TAKEN = "2.16.840.1.113883.3.989.2.1.1.15";
	public static final String OID_VAERS_SPECIALIZATION = "2.16.840.1.113883.3.26.1.1";
	public static final String OID_DRUG_DEVICE_FOLLOWUP_TYPE = "2.16.840.1.113883.3.989.5.1.2.2.1.1.5";
	public static final String OID_DRUG_DEVICE_REMEDIAL_ACTIONS = "2.16.840.1.113883.3.989.5.1.2.2.1.1.4";
	public static final String OID_DRUG_DEVICE_OPERATOR =  "2.16.840.1.113883.3.989.5.1.2.2.1.1.6";

	
	public static final String CODE_SYSTEM_VERSION_ROUTE = "20141030";
	/**
	 * Private so that no code outside the class can create an instance; with the class final,
	 * every member is reached statically.
	 */
	private ICSR_Util() 
	{
		// This class cannot be instantiated
	}

	/**
	 * Returns a blank string if there is no translation. Code Value from E2B Schema to textual explanation
	 * 
	 * @param aCode
	 *            the code string
	 * @return String - textual explanation of code
	 */
	public static String getDisplayNameReportType(String aCode) {
		// On the first call the field is null, so a new table is made and filled; later calls skip
		// this block and reuse the same table.
		if (DN_LIST_REPORT_TYPE == null) {
			DN_LIST_REPORT_TYPE = new Properties();
			DN_LIST_REPORT_TYPE.setProperty("1", "Spontaneous report");
			DN_LIST_REPORT_TYPE.setProperty("2", "Report from study");
			DN_LIST_REPORT_TYPE.setProperty("3", "Other");
			DN_LIST_REPORT_TYPE.setProperty("4", "unknown");
		}
		// getProperty with a default returns "" for any key not in the table, so "5" or "01" give
		// an empty string. A null code makes the Properties lookup throw NullPointerException
		// rather than return the default.
		return DN_LIST_REPORT_TYPE.getProperty(aCode, "");
	}
	
	
	/**
	 * Returns a blank string if there is no translation. Code Value from E2B Schema to textual explanation
	 * 
	 * @param aCode
	 *            the code string
	 * @return String - textual explanation of code
	 */
	public static String getDisplayNameAgeGroup(String aCode) {
		// Seven keys, "0" through "6", one per group from foetus to elderly.
		if (DN_LIST_AGE_GROUP == null) {
			DN_LIST_AGE_GROUP = new Properties();
			DN_LIST_AGE_GROUP.setProperty("0", "foetus");
			DN_LIST_AGE_GROUP.setProperty("1", "neonate");
			DN_LIST_AGE_GROUP.setProperty("2", "infant");
			DN_LIST_AGE_GROUP.setProperty("3", "child");
			DN_LIST_AGE_GROUP.setProperty("4", "adolescent");
			DN_LIST_AGE_GROUP.setProperty("5", "adult");
			DN_LIST_AGE_GROUP.setProperty("6", "elderly");
		}
		// For example, "5" yields "adult", and "7", outside the filled keys, yields "".
		return DN_LIST_AGE_GROUP.getProperty(aCode, "");
	}
	

	/**
	 * Mixes numeric keys with C-prefixed ones: "1" and "2" sit in the same table as three C-codes,
	 * and each is matched only as an exact string.
	 */
	public static String getDisplayNameFirstSender(String aCode) {
		if (DN_LIST_FIRST_SENDER == null) {
			DN_LIST_FIRST_SENDER = new Properties();
            DN_LIST_FIRST_SENDER.setProperty("1", "regulator");
            DN_LIST_FIRST_SENDER.setProperty("2", "other");
            // These two keys come from the constants, so they follow any edit to
            // SOURCE_QUAL_VAERS_PATIENT or SOURCE_QUAL_VAERS_PARENT.
            DN_LIST_FIRST_SENDER.setProperty(ICSR_Util.SOURCE_QUAL_VAERS_PATIENT, "patient"); // C16960 vaccine Specific
            DN_LIST_FIRST_SENDER.setProperty(ICSR_Util.SOURCE_QUAL_VAERS_PARENT, "parent"); // C42709 vaccine Specific            
            // Written as a literal; no constant in the class holds this code, so it must be
            // changed here directly.
            DN_LIST_FIRST_SENDER.setProperty("C102430", "vaccine administrator"); // vaccine Specific            
		}
		// "2" means "other" here but "Pharmacist" in getDisplayNameReporterQualification, so
		// callers must pick the table that matches where the code came from.
		return DN_LIST_FIRST_SENDER.getProperty(aCode, "");
	}

	
	/**
	 * Returns a blank string if there is no translation. Code Value from E2B Schema to textual explanation
	 * 
	 * @param aCode
	 *            the code string
	 * @return String - textual explanation of code
	 */
	public static String getDisplayNameDrugRole(String aCode) {
		// Keys "1" to "4" are the base roles; "5" is added to the same table, so one lookup
		// answers all five codes.
		if (DN_LIST_DRUG_ROLE == null) {
			DN_LIST_DRUG_ROLE = new Properties();
			DN_LIST_DRUG_ROLE.setProperty("1", "suspect");
			DN_LIST_DRUG_ROLE.setProperty("2", "concomitant");
			DN_LIST_DRUG_ROLE.setProperty("3", "interacting");
			DN_LIST_DRUG_ROLE.setProperty("4", "drug not administered");
		      // Device specialization
		    DN_LIST_DRUG_ROLE.setProperty("5", "Similar Device");
		}
		return DN_LIST_DRUG_ROLE.getProperty(aCode, "");
	}

	/**
	 * Returns a blank string if there is no translation. Code Value from E2B Schema to textual explanation
	 * 
	 * @param aCode
	 *            the code string
	 * @return String - textual explanation of code
	 */
	public static String getDisplayNameStudyType(String aCode) {
		// Three keys, "1" to "3"; "4" or any other value returns "".
		if (DN_LIST_STUDY_TYPE == null) {
			DN_LIST_STUDY_TYPE = new Properties();
			DN_LIST_STUDY_TYPE.setProperty("1", "Clinical trials");
			DN_LIST_STUDY_TYPE.setProperty("2", "Individual patient use");
			DN_LIST_STUDY_TYPE.setProperty("3", "Other studies");
		}
		return DN_LIST_STUDY_TYPE.getProperty(aCode, "");
	}


	/**
	 * Returns a blank string if there is no translation. Code Value from E2B Schema to textual explanation
	 * 
	 * @param aCode
	 *            the code string
	 * @return String - textual explanation of code
	 */
	public static String getDisplayNameRouteAdmin(String aCode) {
		// Keys are C-codes with an upper-case C, and the texts are upper-case names. The table is
		// built once, and after that each call is a single hash lookup.
		if (DN_LIST_ROUTE_ADMIN == null) {
			DN_LIST_ROUTE_ADMIN = new Properties();
			DN_LIST_ROUTE_ADMIN.setProperty("C38192","AURICULAR (OTIC)");
			DN_LIST_ROUTE_ADMIN.setProperty("C38193","BUCCAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38194","CONJUNCTIVAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38675","CUTANEOUS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38197","DENTAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38633","ELECTRO-OSMOSIS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38205","ENDOCERVICAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38206","ENDOSINUSIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38208","ENDOTRACHEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38209","ENTERAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38210","EPIDURAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38211","EXTRA-AMNIOTIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38212","EXTRACORPOREAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38200","HEMODIALYSIS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38215","INFILTRATION");
			DN_LIST_ROUTE_ADMIN.setProperty("C38219","INTERSTITIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38220","INTRA-ABDOMINAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38221","INTRA-AMNIOTIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38222","INTRA-ARTERIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38223","INTRA-ARTICULAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C38224","INTRABILIARY");
			DN_LIST_ROUTE_ADMIN.setProperty("C38225","INTRABRONCHIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38226","INTRABURSAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38227","INTRACARDIAC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38228","INTRACARTILAGINOUS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38229","INTRACAUDAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38230","INTRACAVERNOUS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38231","INTRACAVITARY");
			DN_LIST_ROUTE_ADMIN.setProperty("C38232","INTRACEREBRAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38233","INTRACISTERNAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38234","INTRACORNEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38217","INTRACORONAL, DENTAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38218","INTRACORONARY");
			DN_LIST_ROUTE_ADMIN.setProperty("C38235","INTRACORPORUS CAVERNOSUM");
			DN_LIST_ROUTE_ADMIN.setProperty("C38236","INTRACRANIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38238","INTRADERMAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38239","INTRADISCAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38240","INTRADUCTAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38241","INTRADUODENAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38242","INTRADURAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C79144","INTRAEPICARDIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38243","INTRAEPIDERMAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38245","INTRAESOPHAGEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38246","INTRAGASTRIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38247","INTRAGINGIVAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38248","INTRAHEPATIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38249","INTRAILEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38250","INTRALESIONAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C79138","INTRALINGUAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38251","INTRALUMINAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38252","INTRALYMPHATIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C79137","INTRAMAMMARY");
			DN_LIST_ROUTE_ADMIN.setProperty("C38253","INTRAMEDULLARY");
			DN_LIST_ROUTE_ADMIN.setProperty("C38254","INTRAMENINGEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C28161","INTRAMUSCULAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C79141","INTRANODAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38255","INTRAOCULAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C79142","INTRAOMENTUM");
			DN_LIST_ROUTE_ADMIN.setProperty("C38256","INTRAOVARIAN");
			DN_LIST_ROUTE_ADMIN.setProperty("C38257","INTRAPERICARDIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38258","INTRAPERITONEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38259","INTRAPLEURAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38260","INTRAPROSTATIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38261","INTRAPULMONARY");
			DN_LIST_ROUTE_ADMIN.setProperty("C79139","INTRARUMINAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38262","INTRASINAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38263","INTRASPINAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38264","INTRASYNOVIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38265","INTRATENDINOUS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38266","INTRATESTICULAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C38267","INTRATHECAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38207","INTRATHORACIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38268","INTRATUBULAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C38269","INTRATUMOR");
			DN_LIST_ROUTE_ADMIN.setProperty("C38270","INTRATYMPANIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38272","INTRAUTERINE");
			DN_LIST_ROUTE_ADMIN.setProperty("C38273","INTRAVASCULAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C38276","INTRAVENOUS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38277","INTRAVENTRICULAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C38278","INTRAVESICAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38280","INTRAVITREAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38203","IONTOPHORESIS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38281","IRRIGATION");
			DN_LIST_ROUTE_ADMIN.setProperty("C38282","LARYNGEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38284","NASAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38285","NASOGASTRIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C48623","NOT APPLICABLE");
			DN_LIST_ROUTE_ADMIN.setProperty("C38286","OCCLUSIVE DRESSING TECHNIQUE");
			DN_LIST_ROUTE_ADMIN.setProperty("C38287","OPHTHALMIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38288","ORAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38289","OROPHARYNGEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38291","PARENTERAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38676","PERCUTANEOUS");
			DN_LIST_ROUTE_ADMIN.setProperty("C38292","PERIARTICULAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C38677","PERIDURAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38293","PERINEURAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38294","PERIODONTAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38295","RECTAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38216","RESPIRATORY (INHALATION)");
			DN_LIST_ROUTE_ADMIN.setProperty("C38296","RETROBULBAR");
			DN_LIST_ROUTE_ADMIN.setProperty("C38198","SOFT TISSUE");
			DN_LIST_ROUTE_ADMIN.setProperty("C38297","SUBARACHNOID");
			DN_LIST_ROUTE_ADMIN.setProperty("C38298","SUBCONJUNCTIVAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38299","SUBCUTANEOUS");
			DN_LIST_ROUTE_ADMIN.setProperty("C65103","SUBGINGIVAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38300","SUBLINGUAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38301","SUBMUCOSAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C79143","SUBRETINAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38304","TOPICAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38305","TRANSDERMAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C79145","TRANSENDOCARDIAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38283","TRANSMUCOSAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38307","TRANSPLACENTAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38308","TRANSTRACHEAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38309","TRANSTYMPANIC");
			DN_LIST_ROUTE_ADMIN.setProperty("C38312","URETERAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38271","URETHRAL");
			DN_LIST_ROUTE_ADMIN.setProperty("C38313","VAGINAL");
		}
		// For example, "C38288" gives "ORAL", while "c38288", with a lower-case c, matches nothing
		// and gives "".
		return DN_LIST_ROUTE_ADMIN.getProperty(aCode, "");
	}
	
	
	/**
	 * Returns a blank string if there is no translation. Code Value from E2B Schema to textual explanation
	 * 
	 * @param aCode
	 *            the code string
	 * @return String - textual explanation of code
	 */
	public static String getDisplayNameDosageForm(String aCode) {
		// Texts here are lower-case, unlike the route table; keys are C-codes matched exactly.
		if (DN_LIST_DOSAGE_FORM == null) {
			DN_LIST_DOSAGE_FORM = new Properties();
			DN_LIST_DOSAGE_FORM.setProperty("C42887","aerosol");
			DN_LIST_DOSAGE_FORM.setProperty("C42888","aerosol, foam");
			DN_LIST_DOSAGE_FORM.setProperty("C42960","aerosol, metered");
			DN_LIST_DOSAGE_FORM.setProperty("C42971","aerosol, powder");
			DN_LIST_DOSAGE_FORM.setProperty("C42889","aerosol, spray");
			DN_LIST_DOSAGE_FORM.setProperty("C42892","bar, chewable");
			DN_LIST_DOSAGE_FORM.setProperty("C42890","bead");
			DN_LIST_DOSAGE_FORM.setProperty("C25158","capsule");
			DN_LIST_DOSAGE_FORM.setProperty("C42895","capsule, coated");
			DN_LIST_DOSAGE_FORM.setProperty("C42896","capsule, coated pellets");
			DN_LIST_DOSAGE_FORM.setProperty("C42917","capsule, coated, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42902","capsule, delayed release");
			DN_LIST_DOSAGE_FORM.setProperty("C42904","capsule, delayed release pellets");
			DN_LIST_DOSAGE_FORM.setProperty("C42916","capsule, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42928","capsule, film coated, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42936","capsule, gelatin coated");
			DN_LIST_DOSAGE_FORM.setProperty("C42954","capsule, liquid filled");
			DN_LIST_DOSAGE_FORM.setProperty("C100103","cellular sheet");
			DN_LIST_DOSAGE_FORM.setProperty("C60884","cloth");
			DN_LIST_DOSAGE_FORM.setProperty("C60891","concentrate");
			DN_LIST_DOSAGE_FORM.setProperty("C28944","cream");
			DN_LIST_DOSAGE_FORM.setProperty("C60897","cream, augmented");
			DN_LIST_DOSAGE_FORM.setProperty("C42901","crystal");
			DN_LIST_DOSAGE_FORM.setProperty("C43525","disc");
			DN_LIST_DOSAGE_FORM.setProperty("C42679","douche");
			DN_LIST_DOSAGE_FORM.setProperty("C42763","dressing");
			DN_LIST_DOSAGE_FORM.setProperty("C17423","drug delivery system");
			DN_LIST_DOSAGE_FORM.setProperty("C42912","elixir");
			DN_LIST_DOSAGE_FORM.setProperty("C42913","emulsion");
			DN_LIST_DOSAGE_FORM.setProperty("C42915","enema");
			DN_LIST_DOSAGE_FORM.setProperty("C42929","extract");
			DN_LIST_DOSAGE_FORM.setProperty("C60926","fiber, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42932","film");
			DN_LIST_DOSAGE_FORM.setProperty("C42920","film, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42984","film, soluble");
			DN_LIST_DOSAGE_FORM.setProperty("C60927","for solution");
			DN_LIST_DOSAGE_FORM.setProperty("C60928","for suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C60929","for suspension, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42933","gas");
			DN_LIST_DOSAGE_FORM.setProperty("C42934","gel");
			DN_LIST_DOSAGE_FORM.setProperty("C42906","gel, dentifrice");
			DN_LIST_DOSAGE_FORM.setProperty("C60930","gel, metered");
			DN_LIST_DOSAGE_FORM.setProperty("C42937","globule");
			DN_LIST_DOSAGE_FORM.setProperty("C42938","granule");
			DN_LIST_DOSAGE_FORM.setProperty("C42903","granule, delayed release");
			DN_LIST_DOSAGE_FORM.setProperty("C42909","granule, effervescent");
			DN_LIST_DOSAGE_FORM.setProperty("C42939","granule, for solution");
			DN_LIST_DOSAGE_FORM.setProperty("C42940","granule, for suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42921","granule, for suspension, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42894","gum, chewing");
			DN_LIST_DOSAGE_FORM.setProperty("C42942","implant");
			DN_LIST_DOSAGE_FORM.setProperty("C42944","inhalant");
			DN_LIST_DOSAGE_FORM.setProperty("C113106","injectable foam");
			DN_LIST_DOSAGE_FORM.setProperty("C60931","injectable, liposomal");
			DN_LIST_DOSAGE_FORM.setProperty("C42946","injection");
			DN_LIST_DOSAGE_FORM.setProperty("C42914","injection, emulsion");
			DN_LIST_DOSAGE_FORM.setProperty("C42950","injection, lipid complex");
			DN_LIST_DOSAGE_FORM.setProperty("C42974","injection, powder, for solution");
			DN_LIST_DOSAGE_FORM.setProperty("C42976","injection, powder, for suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42977","injection, powder, for suspension, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42959","injection, powder, lyophilized, for liposomal suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42957","injection, powder, lyophilized, for solution");
			DN_LIST_DOSAGE_FORM.setProperty("C42958","injection, powder, lyophilized, for suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42956","injection, powder, lyophilized, for suspension, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42945","injection, solution");
			DN_LIST_DOSAGE_FORM.setProperty("C42899","injection, solution, concentrate");
			DN_LIST_DOSAGE_FORM.setProperty("C42995","injection, suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42926","injection, suspension, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42951","injection, suspension, liposomal");
			DN_LIST_DOSAGE_FORM.setProperty("C42988","injection, suspension, sonicated");
			DN_LIST_DOSAGE_FORM.setProperty("C60933","insert");
			DN_LIST_DOSAGE_FORM.setProperty("C42922","insert, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C47915","intrauterine device");
			DN_LIST_DOSAGE_FORM.setProperty("C42947","irrigant");
			DN_LIST_DOSAGE_FORM.setProperty("C42948","jelly");
			DN_LIST_DOSAGE_FORM.setProperty("C47916","kit");
			DN_LIST_DOSAGE_FORM.setProperty("C42949","liniment");
			DN_LIST_DOSAGE_FORM.setProperty("C42952","lipstick");
			DN_LIST_DOSAGE_FORM.setProperty("C42953","liquid");
			DN_LIST_DOSAGE_FORM.setProperty("C60934","liquid, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C29167","lotion");
			DN_LIST_DOSAGE_FORM.setProperty("C60957","lotion, augmented");
			DN_LIST_DOSAGE_FORM.setProperty("C60958","lotion/shampoo");
			DN_LIST_DOSAGE_FORM.setProperty("C42955","lozenge");
			DN_LIST_DOSAGE_FORM.setProperty("C29269","mouthwash");
			DN_LIST_DOSAGE_FORM.setProperty("C42965","oil");
			DN_LIST_DOSAGE_FORM.setProperty("C42966","ointment");
			DN_LIST_DOSAGE_FORM.setProperty("C60984","ointment, augmented");
			DN_LIST_DOSAGE_FORM.setProperty("C42967","paste");
			DN_LIST_DOSAGE_FORM.setProperty("C42907","paste, dentifrice");
			DN_LIST_DOSAGE_FORM.setProperty("C60985","pastille");
			DN_LIST_DOSAGE_FORM.setProperty("C42968","patch");
			DN_LIST_DOSAGE_FORM.setProperty("C42923","patch, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42911","patch, extended release, electrically controlled");
			DN_LIST_DOSAGE_FORM.setProperty("C42969","pellet");
			DN_LIST_DOSAGE_FORM.setProperty("C42943","pellet, implantable");
			DN_LIST_DOSAGE_FORM.setProperty("C42918","pellets, coated, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C25394","pill");
			DN_LIST_DOSAGE_FORM.setProperty("C42970","plaster");
			DN_LIST_DOSAGE_FORM.setProperty("C47913","poultice");
			DN_LIST_DOSAGE_FORM.setProperty("C42972","powder");
			DN_LIST_DOSAGE_FORM.setProperty("C42908","powder, dentifrice");
			DN_LIST_DOSAGE_FORM.setProperty("C42973","powder, for solution");
			DN_LIST_DOSAGE_FORM.setProperty("C42975","powder, for suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42961","powder, metered");
			DN_LIST_DOSAGE_FORM.setProperty("C60988","ring");
			DN_LIST_DOSAGE_FORM.setProperty("C42979","rinse");
			DN_LIST_DOSAGE_FORM.setProperty("C42980","salve");
			DN_LIST_DOSAGE_FORM.setProperty("C42981","shampoo");
			DN_LIST_DOSAGE_FORM.setProperty("C42982","shampoo, suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42983","soap");
			DN_LIST_DOSAGE_FORM.setProperty("C42986","solution");
			DN_LIST_DOSAGE_FORM.setProperty("C42898","solution, concentrate");
			DN_LIST_DOSAGE_FORM.setProperty("C42987","solution, for slush");
			DN_LIST_DOSAGE_FORM.setProperty("C60994","solution, gel forming / drops");
			DN_LIST_DOSAGE_FORM.setProperty("C42935","solution, gel forming, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C60992","solution/ drops");
			DN_LIST_DOSAGE_FORM.setProperty("C47912","sponge");
			DN_LIST_DOSAGE_FORM.setProperty("C42989","spray");
			DN_LIST_DOSAGE_FORM.setProperty("C42962","spray, metered");
			DN_LIST_DOSAGE_FORM.setProperty("C42990","spray, suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42991","stick");
			DN_LIST_DOSAGE_FORM.setProperty("C47914","strip");
			DN_LIST_DOSAGE_FORM.setProperty("C42993","suppository");
			DN_LIST_DOSAGE_FORM.setProperty("C42924","suppository, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42994","suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42925","suspension, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C60995","suspension/ drops");
			DN_LIST_DOSAGE_FORM.setProperty("C47898","swab");
			DN_LIST_DOSAGE_FORM.setProperty("C42996","syrup");
			DN_LIST_DOSAGE_FORM.setProperty("C42998","tablet");
			DN_LIST_DOSAGE_FORM.setProperty("C42893","tablet, chewable");
			DN_LIST_DOSAGE_FORM.setProperty("C42897","tablet, coated");
			DN_LIST_DOSAGE_FORM.setProperty("C60997","tablet, coated particles");
			DN_LIST_DOSAGE_FORM.setProperty("C42905","tablet, delayed release");
			DN_LIST_DOSAGE_FORM.setProperty("C42997","tablet, delayed release particles");
			DN_LIST_DOSAGE_FORM.setProperty("C42910","tablet, effervescent");
			DN_LIST_DOSAGE_FORM.setProperty("C42927","tablet, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42931","tablet, film coated");
			DN_LIST_DOSAGE_FORM.setProperty("C42930","tablet, film coated, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C61004","tablet, for solution");
			DN_LIST_DOSAGE_FORM.setProperty("C61005","tablet, for suspension");
			DN_LIST_DOSAGE_FORM.setProperty("C42964","tablet, multilayer");
			DN_LIST_DOSAGE_FORM.setProperty("C42963","tablet, multilayer, extended release");
			DN_LIST_DOSAGE_FORM.setProperty("C42999","tablet, orally disintegrating");
			DN_LIST_DOSAGE_FORM.setProperty("C61006","tablet, orally disintegrating, delayed release");
			DN_LIST_DOSAGE_FORM.setProperty("C42985","tablet, soluble");
			DN_LIST_DOSAGE_FORM.setProperty("C42992","tablet, sugar coated");
			DN_LIST_DOSAGE_FORM.setProperty("C47892","tampon");
			DN_LIST_DOSAGE_FORM.setProperty("C47897","tape");
			DN_LIST_DOSAGE_FORM.setProperty("C43000","tincture");
			DN_LIST_DOSAGE_FORM.setProperty("C43001","troche");
			DN_LIST_DOSAGE_FORM.setProperty("C43003","wafer");
		}
		// "C42998" yields "tablet", but a code with surrounding spaces, such as " C42998", yields
		// "" because no trimming is done.
		return DN_LIST_DOSAGE_FORM.getProperty(aCode, "");
	}
	

	/**
	 * Eleven keys, "1" to "11", compared as strings rather than numbers: "10" and "1" are separate
	 * keys, and "010" yields "".
	 */
	public static String getDisplayNameSubAdminAddInfo(String aCode) {
		if (DN_LIST_SUB_ADMIN_ADD_INFO == null) {
			DN_LIST_SUB_ADMIN_ADD_INFO = new Properties();
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("1", "Counterfeit");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("2", "Overdose");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("3", "Drug taken by the father");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("4", "Drug taken beyond expiry date");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("5", "Batch and lot tested and found within specifications");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("6", "Batch and lot tested and found not within specifications");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("7", "Medication error");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("8", "Misuse");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("9", "Abuse");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("10", "Occupational exposure");
			DN_LIST_SUB_ADMIN_ADD_INFO.setProperty("11", "Off label use");
		}
		return DN_LIST_SUB_ADMIN_ADD_INFO.getProperty(aCode, "");
	}
	
	/**
	 * Only two keys exist. The words returned are the plain "Nullification" or "Amendment",
	 * distinct from the DN_NULL_AMEND_ texts.
	 */
	public static String getDisplayNameNullificationReport(String aCode) {
		if (DN_LIST_NULL_REPORT == null) {
			DN_LIST_NULL_REPORT = new Properties();
			DN_LIST_NULL_REPORT.setProperty("1", "Nullification");
			DN_LIST_NULL_REPORT.setProperty("2", "Amendment");
		}
		return DN_LIST_NULL_REPORT.getProperty(aCode, "");
	}
	
	

	/**
	 * Two keys; "0", "M" or an empty string find nothing and return "".
	 */
	public static String getDisplayNameGender(String aCode) {
		
		if (DN_LIST_GENDER == null) {
			DN_LIST_GENDER = new Properties();
			DN_LIST_GENDER.setProperty("1", "Male");
			DN_LIST_GENDER.setProperty("2", "Female");
		}
		return DN_LIST_GENDER.getProperty(aCode, "");
	}
	

	/**
	 * Keys are upper-case letter codes, so "prn" in lower case returns "".
	 */
	public static String getDisplayNamePersonRole(String aCode) {
		
		if (DN_LIST_PERSON_ROLE == null) {
			DN_LIST_PERSON_ROLE = new Properties();
			DN_LIST_PERSON_ROLE.setProperty("PRN", "parent");
			DN_LIST_PERSON_ROLE.setProperty("SIB", "sibling");
		}
		return DN_LIST_PERSON_ROLE.getProperty(aCode, "");
	}	
	
	/**
	 * Two C-code keys; each call returns one of the two texts or "".
	 */
	public static String getDisplayNameEthnicity(String aCode) {
		
		if (DN_LIST_ETHNICITY == null) {
			DN_LIST_ETHNICITY = new Properties();
			DN_LIST_ETHNICITY.setProperty("C17459", "Hispanic or Latino");
			DN_LIST_ETHNICITY.setProperty("C41222", "Not Hispanic or Latino");
		}
		return DN_LIST_ETHNICITY.getProperty(aCode, "");
	}	

	/**
	 * Five C-code keys; "C41260" returns "Asian", the same string as DN_ASIAN.
	 */
	public static String getDisplayNameRaceClassification(String aCode) {
		
		if (DN_LIST_RACE_CLASSIFICATION == null) {
			DN_LIST_RACE_CLASSIFICATION = new Properties();
			DN_LIST_RACE_CLASSIFICATION.setProperty("C16352", "African American");
			DN_LIST_RACE_CLASSIFICATION.setProperty("C41259", "American Indian or Alaska Native");
			DN_LIST_RACE_CLASSIFICATION.setProperty("C41260", "Asian");
			DN_LIST_RACE_CLASSIFICATION.setProperty("C41219", "Native Hawaiian or Other Pacific Islander");
			DN_LIST_RACE_CLASSIFICATION.setProperty("C41261", "White");
		}
		return DN_LIST_RACE_CLASSIFICATION.getProperty(aCode, "");
	}
		
	/**
	 * Four C-code keys. CODE_MILITARY_STATUS ("C114855") is not among them and returns "" here.
	 */
	public static String getDisplayNameMilitaryStatus(String aCode) {
		
		if (DN_LIST_MILITARY_STATUS == null) {
			DN_LIST_MILITARY_STATUS = new Properties();
			DN_LIST_MILITARY_STATUS.setProperty("C114854", "Active Duty");
			DN_LIST_MILITARY_STATUS.setProperty("C114858", "National Guard");
			DN_LIST_MILITARY_STATUS.setProperty("C114857","Reserve" );
			DN_LIST_MILITARY_STATUS.setProperty("C114859", "TRICARE Beneficiary");
		}
		return DN_LIST_MILITARY_STATUS.getProperty(aCode, "");
	}
	
	/**
	 * Fifteen C-code keys: left and right forms of six sites, plus "Arm", "Thigh" and "Buttock"
	 * without a side.
	 */
	public static String getDisplayNameApproachSite(String aCode) {
		
		if (DN_LIST_APPROACH_SITE == null) {
			DN_LIST_APPROACH_SITE = new Properties();
			DN_LIST_APPROACH_SITE.setProperty("C105633", "Left Arm");
			DN_LIST_APPROACH_SITE.setProperty("C105634", "Left Deltoid");
			DN_LIST_APPROACH_SITE.setProperty("C105638", "Left Gluteus Medius");
			DN_LIST_APPROACH_SITE.setProperty("C105642", "Left Lower Forearm");
			DN_LIST_APPROACH_SITE.setProperty("C105632", "Left Thigh");
			DN_LIST_APPROACH_SITE.setProperty("C105640", "Left Vastus Lateralis");
			DN_LIST_APPROACH_SITE.setProperty("C105636", "Right Arm");
			
			DN_LIST_APPROACH_SITE.setProperty("C105635", "Right Deltoid");
			DN_LIST_APPROACH_SITE.setProperty("C105639", "Right Gluteus Medius");
			DN_LIST_APPROACH_SITE.setProperty("C105643", "Right Lower Forearm");
			DN_LIST_APPROACH_SITE.setProperty("C105637", "Right Thigh");
			DN_LIST_APPROACH_SITE.setProperty("C105641", "Right Vastus Lateralis");
			DN_LIST_APPROACH_SITE.setProperty("C32141", "Arm");
			DN_LIST_APPROACH_SITE.setProperty("C33763", "Thigh");
			DN_LIST_APPROACH_SITE.setProperty("C89806", "Buttock");
		}
		return DN_LIST_APPROACH_SITE.getProperty(aCode, "");
	}

	/**
	 * Each key encodes two facts at once: "1" and "3" are highlighted, "2" and "4" are not, and
	 * "3" and "4" are serious. So "3" returns the highlighted, serious text.
	 */
	public static String getDisplayNameHighlightedTerms(String aCode) {
		if (DN_LIST_HIGHLIGHTED_TERM == null) {
			DN_LIST_HIGHLIGHTED_TERM = new Properties();
			DN_LIST_HIGHLIGHTED_TERM.setProperty("1", "Yes, highlighted by the reporter, NOT serious");
			DN_LIST_HIGHLIGHTED_TERM.setProperty("2", "No, not highlighted by the reporter, NOT serious");
			DN_LIST_HIGHLIGHTED_TERM.setProperty("3", "Yes, highlighted by the reporter, SERIOUS");
			DN_LIST_HIGHLIGHTED_TERM.setProperty("4", "No, not highlighted by the reporter, SERIOUS");
			
		}
		return DN_LIST_HIGHLIGHTED_TERM.getProperty(aCode, "");
	}

	/**
	 * Six keys, "0" to "5"; "5" gives "fatal" and "0" gives "unknown".
	 */
	public static String getDisplayNameReactionOutcome(String aCode) {
		if (DN_LIST_REACTION_OUTCOME == null) {
			DN_LIST_REACTION_OUTCOME = new Properties();
			DN_LIST_REACTION_OUTCOME.setProperty("0", "unknown");
			DN_LIST_REACTION_OUTCOME.setProperty("1", "recovered/resolved");
			DN_LIST_REACTION_OUTCOME.setProperty("2", "recovering/resolving");
			DN_LIST_REACTION_OUTCOME.setProperty("3", "not recovered/not resolved/ongoing");
			DN_LIST_REACTION_OUTCOME.setProperty("4", "recovered/resolved with sequelae");
			DN_LIST_REACTION_OUTCOME.setProperty("5", "fatal");
		}
		return DN_LIST_REACTION_OUTCOME.getProperty(aCode, "");
	}

	/**
	 * Numeric keys "1" to "5" share this table with the two C-codes that SOURCE_QUAL_VAERS_PATIENT
	 * and SOURCE_QUAL_VAERS_PARENT hold, written here as literals. "C16960" therefore gives
	 * "Patient" here and "patient" from getDisplayNameFirstSender.
	 */
	public static String getDisplayNameReporterQualification(String aCode) {
		if (DN_LIST_REPORTER_QUAL == null) {
			DN_LIST_REPORTER_QUAL = new Properties();
			DN_LIST_REPORTER_QUAL.setProperty("1", "Physican");
			DN_LIST_REPORTER_QUAL.setProperty("2", "Pharmacist");
			DN_LIST_REPORTER_QUAL.setProperty("3", "Other Health Professional");
			DN_LIST_REPORTER_QUAL.setProperty("4", "Lawyer");
			DN_LIST_REPORTER_QUAL.setProperty("5", "Consumer or Other Non Health Professional");
			DN_LIST_REPORTER_QUAL.setProperty("C16960", "Patient");
			DN_LIST_REPORTER_QUAL.setProperty("C42709", "Parent");
		}
		return DN_LIST_REPORTER_QUAL.getProperty(aCode, "");
	}
	
	/**
	 * Four keys: "1" to "3" all have the rechallenge done and differ only in the outcome, while
	 * "4" has none done.
	 */
	public static String getDisplayNameReactionRecurrance(String aCode) {
		if (DN_LIST_REACTION_RECCURANCE == null) {
			DN_LIST_REACTION_RECCURANCE = new Properties();
			DN_LIST_REACTION_RECCURANCE.setProperty("1", "rechallenge was done, reaction recurred");
			DN_LIST_REACTION_RECCURANCE.setProperty("2", "rechallenge was done, reaction did not recur");
			DN_LIST_REACTION_RECCURANCE.setProperty("3", "rechallenge was done, outcome unknown");
			DN_LIST_REACTION_RECCURANCE.setProperty("4", "no rechallenge was done, recurrence is not applicable");

		}
		return DN_LIST_REACTION_RECCURANCE.getProperty(aCode, "");
	}
	
	/**
	 * Keys are "0" to "4" plus "9"; codes "5" to "8" are absent and return "".
	 */
	public static String getDisplayNameActionTaken(String aCode) {
		if (DN_LIST_ACTION_TAKEN == null) {
			DN_LIST_ACTION_TAKEN = new Properties();
			DN_LIST_ACTION_TAKEN.setProperty("1", "Drug withdrawn");
			DN_LIST_ACTION_TAKEN.setProperty("2", "Dose reduced");
			DN_LIST_ACTION_TAKEN.setProperty("3", "Dose increased");
			DN_LIST_ACTION_TAKEN.setProperty("4", "Does not changed");
			DN_LIST_ACTION_TAKEN.setProperty("0", "Unknown");
			DN_LIST_ACTION_TAKEN.setProperty("9", "Not applicable");
		}
		return DN_LIST_ACTION_TAKEN.getProperty(aCode, "");
	}
	
	/**
	 * Nine keys, "C102834" to "C102842" in sequence, each giving a text that starts with its type
	 * number, so "C102836" yields the "Type 3" text.
	 */
	public static String getDisplayNameCombinationProductType(String aCode) {
		if (DN_LIST_COMBO_PRODUCT_TYPE == null) {
			DN_LIST_COMBO_PRODUCT_TYPE = new Properties();
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102834", "Type 1: Convenience Kit or Co-Package");
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102835", "Type 2: Prefilled Drug Delivery Device/System (syringe, patch, etc.)");
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102836", "Type 3: Prefilled Biologic Delivery Device/System (syringe, patch, etc.)");
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102837", "Type 4: Device Coated/Impregnated/Otherwise Combined with Drug");
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102838", "Type 5: Device Coated or Otherwise Combined with Biologic");
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102839", "Type 6: Drug/Biologic Combination");
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102840", "Type 7: Separate Products Requiring Cross Labeling");
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102841", "Type 8: Possible Combination Based on Cross Labeling of Separate Products (Temporary Type)");
			DN_LIST_COMBO_PRODUCT_TYPE.setProperty("C102842", "Type 9: Other Type of Part 3 Combination Product (e.g., Drug/Device/Biological Product)");
		}
		return DN_LIST_COMBO_PRODUCT_TYPE.getProperty(aCode, "");
	}

	/**
	 * Three keys; any other code, including the nine combination-product codes, returns "".
	 */
	public static String getDisplayNameCompoundProductType(String aCode) {
		if (DN_LIST_COMP_PRODUCT_TYPE == null) {
			DN_LIST_COMP_PRODUCT_TYPE = new Properties();
			DN_LIST_COMP_PRODUCT_TYPE.setProperty("C73626", "Bulk ingredient");
			DN_LIST_COMP_PRODUCT_TYPE.setProperty("C96793", "Bulk ingredient for human prescription compounding");
			DN_LIST_COMP_PRODUCT_TYPE.setProperty("C95602", "Unapproved drug product manufactured exclusively for private label distributor");
		}
		return DN_LIST_COMP_PRODUCT_TYPE.getProperty(aCode, "");
	}
	
	/**
	 * Mostly C-code keys, plus one entry under the literal key "TBD". "C16988" returns "Physician
	 * Office", the same text as DN_PHYSICIAN_OFFICE.
	 */
	public static String getDisplayNameVaccineFacilityType(String aCode) {
		if (DN_VACCINE_FACILITY_TYPE == null) {
			DN_VACCINE_FACILITY_TYPE = new Properties();
			DN_VACCINE_FACILITY_TYPE.setProperty("C16988", "Physician Office");
			DN_VACCINE_FACILITY_TYPE.setProperty("C16696", "Hospital");
			DN_VACCINE_FACILITY_TYPE.setProperty("C51282", "Clinic");
			DN_VACCINE_FACILITY_TYPE.setProperty("C53528", "Urgent care Center");
			DN_VACCINE_FACILITY_TYPE.setProperty("C114860", "Public Health Department");
			DN_VACCINE_FACILITY_TYPE.setProperty("C114861", "Workplace Clinic");
			DN_VACCINE_FACILITY_TYPE.setProperty("C114862", "School/Student Health Clinic");
			DN_VACCINE_FACILITY_TYPE.setProperty("C114863", "Pharmacy/drug store");
			DN_VACCINE_FACILITY_TYPE.setProperty("TBD", "Nursing Home or Senior Living Facility");
		}
		return DN_VACCINE_FACILITY_TYPE.getProperty(aCode, "");
	}
	
	/**
	 * Keys are "1", "4", "2" and "5"; "3" has no entry and returns "". Insertion order does not
	 * matter to the lookup.
	 */
	public static String getDisplayNameLocalCriteriaReportType(String aCode) {
		if (DN_LOCAL_CRITERIA_REPORT_TYPE == null) {
			DN_LOCAL_CRITERIA_REPORT_TYPE = new Properties();
			DN_LOCAL_CRITERIA_REPORT_TYPE.setProperty("1", "15Day");
			DN_LOCAL_CRITERIA_REPORT_TYPE.setProperty("4", "5Day");
			DN_LOCAL_CRITERIA_REPORT_TYPE.setProperty("2", "Non-Expedited AE");
			DN_LOCAL_CRITERIA_REPORT_TYPE.setProperty("5", "Malfunction only (No AE)");
		}
		return DN_LOCAL_CRITERIA_REPORT_TYPE.getProperty(aCode, "");
	}
	
	/**
	 * Nine keys, "1" to "9", set out of numeric order. Since lookup is by key, the order of these
	 * calls has no effect, so "1" still gives "Recall".
	 */
	public static String getDisplayNameRemedialAction(String aCode) {
		if (DN_REMEDIAL_ACTION == null) {
			DN_REMEDIAL_ACTION = new Properties();
			DN_REMEDIAL_ACTION.setProperty("6", "Inspection");
			DN_REMEDIAL_ACTION.setProperty("8", "Modification or Adjustment");
			DN_REMEDIAL_ACTION.setProperty("5", "Notification");
			DN_REMEDIAL_ACTION.setProperty("9", "Other");
			DN_REMEDIAL_ACTION.setProperty("1", "Recall");
			DN_REMEDIAL_ACTION.setProperty("4", "Relabeling");
			DN_REMEDIAL_ACTION.setProperty("2", "Repair");
			DN_REMEDIAL_ACTION.setProperty("3", "Replacement");
			DN_REMEDIAL_ACTION.setProperty("7", "Patient Monitoring");
		}
		return DN_REMEDIAL_ACTION.getProperty(aCode, "");
	}
	
	/**
	 * Four keys; "4" gives "Device evaluation", and "5" or any other value gives "".
	 */
	public static String getDisplayNameFollowUpType(String aCode) {
		if (DN_FOLLOW_UP == null) {
			DN_FOLLOW_UP = new Properties();
			DN_FOLLOW_UP.setProperty("1", "Correction");
			DN_FOLLOW_UP.setProperty("2", "Additional Information");
			DN_FOLLOW_UP.setProperty("3", "Response to FDA request");
			DN_FOLLOW_UP.setProperty("4", "Device evaluation");
		}
		return DN_FOLLOW_UP.getProperty(aCode, "");
	}
	
	/**
	 * Three keys. "3" is the explicit "Unknown", while a code outside the table gives "".
	 */
	public static String getDisplayNameDeviceUsageType(String aCode) {
		if (DN_DEVICE_USAGE_TYPE == null) {
			DN_DEVICE_USAGE_TYPE = new Properties();
			DN_DEVICE_USAGE_TYPE.setProperty("1", "Initial Use of Device");
			DN_DEVICE_USAGE_TYPE.setProperty("2", "Reuse");
			DN_DEVICE_USAGE_TYPE.setProperty("3", "Unknown");
		}
		return DN_DEVICE_USAGE_TYPE.getProperty(aCode, "");
	}


	/**
	 * Three keys; "2" gives "Lay User/Patient".
	 */
	public static String getDisplayNameDeviceOperator(String aCode) {
		if (DN_DEVICE_OPERATOR == null) {
			DN_DEVICE_OPERATOR = new Properties();
			DN_DEVICE_OPERATOR.setProperty("1", "Health Professional");
			DN_DEVICE_OPERATOR.setProperty("2", "Lay User/Patient");
			DN_DEVICE_OPERATOR.setProperty("3", "Other");
		}
		return DN_DEVICE_OPERATOR.getProperty(aCode, "");
	}

	/**
	 * Returns the ISO 3166 two-letter code for a FIPS 10-4 country code, or "" when the code is
	 * not in the country list.
	 */
	public static String convertFIPSCountryCode(String aFIPSCode) {
		// Passes the FIPS standard constant as the source, then the code, then the ISO 3166
		// constant as the target. All matching is done inside IBF_UtilCountryList, and nothing
		// here checks or changes the code first.
		return IBF_UtilCountryList.getCountryValue(IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
			aFIPSCode, IBF_UtilCountryList.COUNTRY_CODE_STD_ISO3166_2);
	}
}
