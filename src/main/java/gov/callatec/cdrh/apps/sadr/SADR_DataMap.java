/*
 * Holds the element path strings for an eSADR structured XML document as string constants, grouped
 * by report section. Paths that start with "/eSADR/" are absolute from the document root, while
 * those without a leading slash are relative and name a child only when resolved under some base
 * node, such as one list item or a contact element. The contact, organization, address, phone and
 * fax names carry no section prefix, so the same names can be reused under any element that holds
 * contact data. The class is final with a private constructor, so it serves only as a namespace
 * for these constants.
 */
package gov.callatec.cdrh.apps.sadr;

public final class SADR_DataMap
{

    // data for the identify case safety report fields
    public static final String DATA_SUB_TYPE = "/eSADR/submissionType";
    /**
     * The absolute paths in this group all sit under the single identifyCaseSafetyReport element,
     * next to the top-level submissionType path above.
     */
    public static final String DATA_ID_REPORT_TYPE = "/eSADR/identifyCaseSafetyReport/reportType";
    public static final String DATA_ID_INITIAL_OR_FOLLOWUP =
        "/eSADR/identifyCaseSafetyReport/initialOrFollowup";
    public static final String DATA_ID_MESSAGE_SENDER_ID =
        "/eSADR/identifyCaseSafetyReport/messageSenderID";
    public static final String DATA_ID_SAFETY_REPORT_ID =
        "/eSADR/identifyCaseSafetyReport/safetyReportID";
    /**
     * Flag element stating whether the worldwide number equals the safety report ID; the
     * worldWideNumber path below is a separate sibling element, so both can be present in one
     * document.
     */
    public static final String DATA_ID_WW_SAFETY_REPORT_SAME =
        "/eSADR/identifyCaseSafetyReport/areWorldWideNumberSafetyReportIDSame";
    public static final String DATA_ID_WW_NUMBER =
        "/eSADR/identifyCaseSafetyReport/worldWideNumber";
    /**
     * The country is held in two sibling elements, a type and an "Other" value, so reading the
     * full country entry needs both paths.
     */
    public static final String DATA_ID_PRIMARY_COUNTRY_TYPE =
        "/eSADR/identifyCaseSafetyReport/primarySourceCountryType";
    public static final String DATA_ID_PRIMARY_COUNTRY_OTHER =
        "/eSADR/identifyCaseSafetyReport/primarySourceCountryOther";
    public static final String DATA_ID_DATE_REPORT =
        "/eSADR/identifyCaseSafetyReport/reportDate";
    public static final String DATA_ID_DATE_FIRST_RECEIVED =
        "/eSADR/identifyCaseSafetyReport/reportFirstReceivedDate";
    public static final String DATA_ID_DATE_RECENT_INFO =
        "/eSADR/identifyCaseSafetyReport/reportMostRecentInfoDate";
    public static final String DATA_ID_REPORT_SOURCE_TYPE =
        "/eSADR/identifyCaseSafetyReport/reportSourceType";

    // data for the report source list
    public static final String DATA_SOURCE_LIST_ITEM = "/eSADR/reportSourceList/reportSourceItem";
    /**
     * This key and the next ones have no leading slash, so they resolve only relative to one
     * reportSourceItem node matched by DATA_SOURCE_LIST_ITEM.
     */
    public static final String DATA_SOURCE_ITEM_REF_LITERATURE = "referenceLiterature";
    public static final String DATA_SOURCE_ITEM_STUDY_NAME = "studyName";
    public static final String DATA_SOURCE_ITEM_STUDY_NUMBER_SPONSOR = "studyNumberSponsor";
    public static final String DATA_SOURCE_ITEM_STUDY_TYPE_OBSERVED = "studyTypeObserved";
  
    // data for the patient info domain
    public static final String DATA_PATIENT_ID = "/eSADR/patientInfo/patientID";
    public static final String DATA_PATIENT_DATE_BIRTH = "/eSADR/patientInfo/patientBirthDate";
    /**
     * Measured quantities are split into sibling value and unit elements under one parent, e.g.
     * patientOnsetAge/value and patientOnsetAge/unit; the same pattern recurs for weight, dose,
     * dose frequency and treatment duration.
     */
    public static final String DATA_PATIENT_AGE_ONSET_VALUE = "/eSADR/patientInfo/patientOnsetAge/value";
    public static final String DATA_PATIENT_AGE_ONSET_UNIT = "/eSADR/patientInfo/patientOnsetAge/unit";
    public static final String DATA_PATIENT_AGE_GROUP = "/eSADR/patientInfo/patientAgeGroup";
    public static final String DATA_PATIENT_SEX = "/eSADR/patientInfo/patientSex";
    public static final String DATA_PATIENT_WEIGHT_VALUE = "/eSADR/patientInfo/patientWeight/value";
    public static final String DATA_PATIENT_WEIGHT_UNIT = "/eSADR/patientInfo/patientWeight/unit";

    // data for the product information domain
    public static final String DATA_PRODUCT_LIST_ITEM = "/eSADR/productInfoList/productInfoItem";
    /**
     * Product keys are relative to a single productInfoItem, so each product in the list carries
     * its own role, name, dose and therapy dates.
     */
    public static final String DATA_PRODUCT_ITEM_ROLE = "productRole";
    public static final String DATA_PRODUCT_ITEM_NAME = "productName";
    /**
     * Ends in a repeating item element, so one product can hold several active ingredient names.
     */
    public static final String DATA_PRODUCT_ITEM_INGRED_LIST = "activeIngredientNameList/item";
    public static final String DATA_PRODUCT_ITEM_DOSE_VALUE = "drugDose/value";
    public static final String DATA_PRODUCT_ITEM_DOSE_UNIT = "drugDose/unit";
    /**
     * A plain element, not a value/unit pair like the dose paths around it.
     */
    public static final String DATA_PRODUCT_ITEM_DOSE_COUNT = "drugDoseCount";
    public static final String DATA_PRODUCT_ITEM_DOSE_FREQ_VALUE = "drugDoseFrequency/value";
    public static final String DATA_PRODUCT_ITEM_DOSE_FREQ_UNIT = "drugDoseFrequency/unit";
    public static final String DATA_PRODUCT_ITEM_DOSE_FORM = "drugDosageForm";
    public static final String DATA_PRODUCT_ITEM_ADMIN_ROUTE = "drugAdminRoute";
    public static final String DATA_PRODUCT_ITEM_INDICATION = "drugIndication";
    public static final String DATA_PRODUCT_ITEM_NDC_NUMBER = "drugNDCNumber";
    public static final String DATA_PRODUCT_ITEM_LOT_NUMBER = "drugLotNumber";
    public static final String DATA_PRODUCT_ITEM_COMBO_STATUS = "drugComboProductStatus";
    public static final String DATA_PRODUCT_ITEM_COUNTRY_OBTAINED = "drugCountryObtained";
    public static final String DATA_PRODUCT_ITEM_DATE_THERAPY_START = "drugTherapyStartDate";
    public static final String DATA_PRODUCT_ITEM_DATE_THERAPY_END = "drugTherapyEndDate";
    public static final String DATA_PRODUCT_ITEM_TREAT_DURATION_VALUE = "drugTreatmentDuration/value";
    public static final String DATA_PRODUCT_ITEM_TREAT_DURATION_UNIT = "drugTreatmentDuration/unit";
    public static final String DATA_PRODUCT_ITEM_ACTION_TAKEN = "drugActionsTaken";
    public static final String DATA_PRODUCT_ITEM_REACTION_RECUR = "drugReactionRecur";
    public static final String DATA_PRODUCT_ITEM_APP_TYPE = "drugApplicationType";
    public static final String DATA_PRODUCT_ITEM_APPLICANT = "drugApplicant";
    /**
     * Application number type and application number are sibling elements of the same product
     * item.
     */
    public static final String DATA_PRODUCT_ITEM_APP_NUMBER_TYPE =
        "drugApplicationNumberType";
    public static final String DATA_PRODUCT_ITEM_APP_NUMBER =
        "drugApplicationNumber";

    // data for the medical history list
    public static final String DATA_HISTORY_LIST_ITEM =
        "/eSADR/medicalHistoryList/medicalHistoryItem";
    /**
     * History item keys are relative to one medicalHistoryItem node from DATA_HISTORY_LIST_ITEM.
     */
    public static final String DATA_HISTORY_ITEM_TEXT = "patientHistoryItemText";
    public static final String DATA_HISTORY_ITEM_DATE_START =
        "patientHistoryItemStartDate";
    public static final String DATA_HISTORY_ITEM_CONTINUE_STATUS =
        "patientHistoryItemContinuingStatus";
    public static final String DATA_HISTORY_ITEM_DATE_END =
        "patientHistoryItemEndDate";
    /**
     * Unlike the keys above, this path is absolute: free-text history sits in its own
     * medicalHistoryText section beside the item list, not inside an item.
     */
    public static final String DATA_HISTORY_TEXT = "/eSADR/medicalHistoryText/patientHistoryText";

    // data for the case narrative text 
    public static final String DATA_CASE_NARRATIVE_TEXT = "/eSADR/caseNarrative/caseNarrativeText";

    // data for the AE reaction list
    public static final String DATA_AE_REACTION_LIST_ITEM = "/eSADR/reactionList/reactionItem";
    /**
     * Relative to one reactionItem node under DATA_AE_REACTION_LIST_ITEM.
     */
    public static final String DATA_AE_REACTION_TEXT = "reactionText";
    public static final String DATA_AE_REACTION_DATE_START = "reactionStartDate";
    public static final String DATA_AE_REACTION_STATUS = "reactionOutcomeStatus";

    // data for the AE outcome
    public static final String DATA_AE_OUTCOME_DEATH = "/eSADR/adverseEventOutcome/outcomeDeath";
    /**
     * The death date is its own element, a sibling of outcomeDeath under adverseEventOutcome
     * rather than a child of it.
     */
    public static final String DATA_AE_OUTCOME_DATE_DEATH =
        "/eSADR/adverseEventOutcome/outcomeDeathDate";
    public static final String DATA_AE_OUTCOME_LIFE_THREAT =
        "/eSADR/adverseEventOutcome/outcomeLifeThreatening";
    public static final String DATA_AE_OUTCOME_HOSPITAL =
        "/eSADR/adverseEventOutcome/outcomeHospitalization";
    public static final String DATA_AE_OUTCOME_DISABLING =
        "/eSADR/adverseEventOutcome/outcomeDisabling";
    public static final String DATA_AE_OUTCOME_CONGENITAL =
        "/eSADR/adverseEventOutcome/outcomeCongenitalAnomaly";
    public static final String DATA_AE_OUTCOME_OTHER_SERIOUS =
        "/eSADR/adverseEventOutcome/outcomeOtherSerious";

    // data for the test results list
    public static final String DATA_RESULT_LIST_ITEM  = "/eSADR/resultTestList/resultTestItem";
    /**
     * Test result keys are relative to one resultTestItem; the normal low and high range are two
     * separate elements.
     */
    public static final String DATA_RESULT_ITEM_DATE = "testDate";
    public static final String DATA_RESULT_ITEM_NAME = "testName";
    public static final String DATA_RESULT_ITEM_RESULT = "testResult";
    public static final String DATA_RESULT_ITEM_UNIT = "testUnit";
    public static final String DATA_RESULT_ITEM_LOW_RANGE = "testNormalLowRange";
    public static final String DATA_RESULT_ITEM_HIGH_RANGE = "testNormalHighRange";
    public static final String DATA_RESULT_ITEM_MORE_INFO_STATUS = "testMoreInfoAvailable";

    // data for the test results text
    public static final String DATA_RESULT_TEXT  = "/eSADR/resultTestText/testText";

    // data for the reporter list
    public static final String DATA_REPORTER_LIST_ITEM = "/eSADR/reporterList/reporterItem";
    /**
     * Relative to one reporterItem; the contact, organization and address paths below carry no
     * reporter prefix, so they can be resolved beneath this node.
     */
    public static final String DATA_REPORTER = "reporter";
    /**
     * A sibling of the reporter element inside the item, not part of the contact data beneath it.
     */
    public static final String DATA_REPORTER_QUAL = "reporterQualification";

    // data for the sender domain
    public static final String DATA_SENDER = "/eSADR/senderInfo/sender";

    // data for the contact info
    public static final String DATA_CONTACT_TITLE_NAME = "contactName/titleName";
    /**
     * Name parts are nested under one contactName element, e.g. contactName/lastName, while email
     * is a direct child with no grouping parent.
     */
    public static final String DATA_CONTACT_FIRST_NAME = "contactName/firstName";
    public static final String DATA_CONTACT_MIDDLE_NAME = "contactName/middleName";
    public static final String DATA_CONTACT_LAST_NAME = "contactName/lastName";
    public static final String DATA_CONTACT_EMAIL_NAME = "email";

    // data for the organization domain
    public static final String DATA_ORG_NAME = "organization/name";
    /**
     * Organization name and division share the same organization parent element.
     */
    public static final String DATA_ORG_DIVISION = "organization/division";

    // data for the address domain
    public static final String DATA_ADDR_COUNTRY = "addr/countryCode";
    /**
     * Address parts are children of one addr element; zip code, its extension and a postal code
     * each have their own path.
     */
    public static final String DATA_ADDR_LINE1 = "addr/streetAddressLine1";
    public static final String DATA_ADDR_LINE2 = "addr/streetAddressLine2";
    public static final String DATA_ADDR_CITY = "addr/city";
    public static final String DATA_ADDR_STATE = "addr/stateCode";
    public static final String DATA_ADDR_PROVINCE = "addr/province";
    public static final String DATA_ADDR_ZIPCODE = "addr/zipCode";
    public static final String DATA_ADDR_ZIPCODE_EXT = "addr/zipCodeExt";
    public static final String DATA_ADDR_POSTALCODE = "addr/postalCode";

    // data for the phone domain
    public static final String DATA_PHONE_AREACODE = "phone/phoneAreaCode";
    /**
     * A phone number is stored in parts (area code, exchange, line number) plus an international
     * element and an extension, each a child of one phone element.
     */
    public static final String DATA_PHONE_EXCHANGE = "phone/phoneExchange";
    public static final String DATA_PHONE_LINE = "phone/phoneLineNumber";
    public static final String DATA_PHONE_INTERNATIONAL = "phone/phoneInternational";
    public static final String DATA_PHONE_EXT = "phone/phoneExt";

    // data for the fax domain
    public static final String DATA_FAX_AREACODE = "fax/phoneAreaCode";
    /**
     * Fax paths reuse the phone child element names, only under a fax parent.
     */
    public static final String DATA_FAX_EXCHANGE = "fax/phoneExchange";
    public static final String DATA_FAX_LINE = "fax/phoneLineNumber";
    public static final String DATA_FAX_INTERNATIONAL = "fax/phoneInternational";

    /** Prevent constructing an instance of this object
    *
    */
    private SADR_DataMap()
    {
        // nothing additional to contruct
    }


}
