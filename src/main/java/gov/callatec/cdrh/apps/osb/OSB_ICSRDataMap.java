package gov.callatec.cdrh.apps.osb;

/**
 * Holds the XML element names and relative paths used to pull report data. Most values start with
 * "/" so they can be joined onto a parent path. Values with no slash, such as DATA_ITEM and the
 * product field names, are child or attribute names used without a separator.
 */
public class OSB_ICSRDataMap {

    // Define a root parent (i.e., this just tells the parser to "tune in" at this element).
    public static final String DATA_ROOT                                  = "/medWatch3500A/batch";
    
    // Define keys/paths for the Section B element and its corresponding header for data mapping.
    public static final String DATA_PATIENT_ROOT                          = "/patientInformation";
    
    // Define keys/paths for the top text elements of the form.
    public static final String DATA_CODE_FORM                             = "/codeForm ";
    public static final String DATA_EXEMPTION_NO                          = "/exemptionNumber";
    
    // Define keys/paths for the patient data elements and their corresponding headers for data mapping.
    public static final String DATA_PATIENT_ID                            = "/identifier";
    public static final String DATA_PATIENT_AGE                           = "/age";
    public static final String DATA_PATIENT_DATE_BIRTH                    = "/dateBirth";
    public static final String DATA_PATIENT_DATE_DECEASED                 = "/dateDeceased";
    public static final String DATA_PATIENT_GENDER                        = "/codeGender";
    public static final String DATA_PATIENT_GENDER_TYPE                   = "/genderType";
    public static final String DATA_PATIENT_GENDER_TYPE_OTHER             = "/genderTypeOther";
    public static final String DATA_PATIENT_WEIGHT                        = "/weight";
    public static final String DATA_PATIENT_ETHNICITY                     = "/ethnicity";
    public static final String DATA_PATIENT_RACE                          = "/race";
    public static final String DATA_DEATH_OUTCOME                         = "/dateOutcomeDeath";
    
    // Define a root parent (i.e., this just tells the parser to "tune in" at this element).
    public static final String DATA_REPORT_ROOT                           = "/reportInformation";
    
    // Define the parent for the list of report event and product problem data elements and the
    // element for the respective items used to enumerate the data items.
    public static final String DATA_ADVERSE_EVT_PROD_PROB_ROOT            = "/adverseEventProductProblemInformation";
    public static final String DATA_LIST_REPORT_TYPE                      = "/listReportType";
    public static final String DATA_LIST_OUTCOME                          = "/listOutcome";
    /**
     * No leading slash. This is the repeated child name under each list element, such as
     * DATA_LIST_REPORT_TYPE or DATA_LIST_OUTCOME.
     */
    public static final String DATA_ITEM                                  = "item";

    // Define keys/paths for the report data elements and their corresponding headers for data mapping.
    public static final String DATA_EVENT_DATE                            = "/dateEvent";
    public static final String DATA_REPORT_DATE                           = "/dateReport";
    public static final String DATA_EVENT_PROBLEM                         = "/eventProblem";
    public static final String DATA_RELEVANT_DATA                         = "/relevantData";
    public static final String DATA_OTHER_RELEVANT_HISTORY                = "/otherRelevantHistory";
    
    // Define keys/paths for the medical device data elements and their corresponding headers for 
    // data mapping.
    public static final String DATA_SUSPECT_MEDICAL_DEVICE_INFORMATION    = "/suspectMedicalDeviceInformation";
    public static final String DATA_BRAND_NAME                            = "/brandName";
    public static final String DATA_COMMON_DEVICE                         = "/commonDeviceName";
    public static final String DATA_CODE_DEVICE                           = "/codeDeviceProduct";
    public static final String DATA_DEVICE_MANUFACTURER                   = "/deviceManufacturer";
    public static final String DATA_ORGANIZATION                          = "/organization";
    public static final String DATA_ORG_DIVISION                          = "/division";
    /**
     * "/name" is a path step. DATA_NAME below is the bare "name" used as an attribute name, and
     * the two are not interchangeable.
     */
    public static final String DATA_ORG_NAME                              = "/name";
    public static final String DATA_ADDR                                  = "/addr";
    public static final String DATA_COUNTRY_CODE                          = "/countryCode";
    /**
     * The value has a trailing space, unlike DATA_STREET_ADDR_LINE2. It becomes part of any path
     * built from this constant.
     */
    public static final String DATA_STREET_ADDR_LINE1                     = "/streetAddressLine1 ";
    public static final String DATA_STREET_ADDR_LINE2                     = "/streetAddressLine2";
    public static final String DATA_CITY                                  = "/city";
    public static final String DATA_STATE_CODE                            = "/stateCode";
    public static final String DATA_ZIP_CODE                              = "/zipCode";
    public static final String DATA_ZIP_CODE_EXT                          = "/zipCodeExt";
    public static final String DATA_POSTAL_CODE                           = "/postalCode";
    public static final String DATA_PROVINCE                              = "/province";
    public static final String DATA_COUNTY                                = "/county";
    public static final String DATA_FAX                                   = "/fax";
    public static final String DATA_PHONE                                 = "/phone";
    public static final String DATA_PHONE_AREA_CODE                       = "/phoneAreaCode";
    public static final String DATA_PHONE_EXCHANGE                        = "/phoneExchange";
    public static final String DATA_PHONE_LINE_NUM                        = "/phoneLineNumber";
    public static final String DATA_PHONE_EXT                             = "/phoneExt";
    public static final String DATA_PHONE_INTL                            = "/phoneInternational";
    public static final String DATA_EMAIL                                 = "/email";
    public static final String DATA_ESTABLISHMENT_NAME                    = "/establishmentName";
    public static final String DATA_NUMBER_MODEL                          = "/numberModel";
    public static final String DATA_NUMBER_CATALOG                        = "/numberCatalog";
    public static final String DATA_NUMBER_SERIAL                         = "/numberSerial";
    public static final String DATA_NUMBER_LOT                            = "/numberLot";
    public static final String DATA_DATE_EXPIRATION                       = "/dateExpiration";
    public static final String DATA_NUMBER_UDI                            = "/numberUDI";
    public static final String DATA_NUMBER_SECONDARY_UDI                  = "/secondaryUDI";
    public static final String DATA_CODE_DEVICE_OPERATOR                  = "/codeDeviceOperator";
    public static final String DATA_DATE_IMPLANTED                        = "/dateImplanted";
    public static final String DATA_DATE_EXPLANTED                        = "/dateExplanted";
    public static final String DATA_SINGLE_USE_DEVICE                     = "/codeSingleUseDeviceReprocessedReused";
    public static final String DATA_REPROCESSOR                           = "/reprocessor";
    public static final String DATA_DEVICE_SRVC_THIRD_PRTY                = "/deviceServicedByThirdParty";
    public static final String DATA_DEVICE_AVAILABLE_EVALUATION           = "/codeDeviceAvailableEvaluation";
    public static final String DATA_DEVICE_RETURN_MANUFACTURER            = "/codeDeviceReturnedManufacturer";
    public static final String DATA_DEVICE_RETURN_DATE                    = "/dateReturnedManufacturer";
    
    // Define the parent for the list of concomitant medical product data elements.
    public static final String DATA_LIST_CON_MEDICAL_PROD                 = "/listConcomitantMedicalProducts";

    // Define keys/paths for the concomitant medical product data elements and their corresponding 
    // headers for data mapping.
    public static final String DATA_THERAPY_DATE                          = "dateTherapy";
    public static final String DATA_MEDICAL_PROD                          = "medicalProduct";
    
    // Define keys/paths for the reporter data elements and their corresponding headers for data mapping.
    public static final String DATA_INITIAL_REPRTER_INFO                  = "/initialReporterInformation";
    public static final String DATA_REPORTER_PERSON                       = "/reporterPerson";
    public static final String DATA_CONTACT_NAME                          = "/contactName";
    public static final String DATA_TITLE_NAME                            = "/titleName";
    public static final String DATA_FIRST_NAME                            = "/firstName";
    public static final String DATA_MIDDLE_NAME                           = "/middleName";
    public static final String DATA_LAST_NAME                             = "/lastName";
    
    // Define keys/paths for the User Facility, Importer Information data elements.
    public static final String DATA_USER_FACILITY_IMP_INFO                = "/userFacilityImporterInformation";
    
    // Define keys/paths for the Manufacturing Site data elements.
    public static final String DATA_MANUFACTURING_SITE                    = "/manufacturingSite";
    
    // Define keys/paths for the Contact Person data elements.
    public static final String DATA_CONTACT_PERSON                        = "/contactPerson";
    public static final String DATA_DATE_AWARE_EVENT                      = "/dateAwareEvent";
    
    // Define a root parent (i.e., this just tells the parser to "tune in" at this element).
    public static final String DATA_ALL_MAN_INFO                          = "/allManufacturerInformation";
    
    // Define the parent for the list of report source data elements and the
    // element for the respective items used to enumerate the data items.
    public static final String DATA_LIST_REPORT_SOURCE                    = "/listReportSource";
    
    // Define keys/paths for the manufacturer received date data element.
    public static final String DATA_MANU_RECEIVED_DATE                    = "/dateManufacturerReceived";
    
    // Define keys/paths for the PMA510K data number element.
    public static final String DATA_PMA_510_K_NUMBER                      = "/numberPMA510K";
    
    // Define keys/paths for the combination product element.
    public static final String DATA_COMBINATION_PROD                       = "/combinationProduct";
    
    // Define keys/paths for the BLA data number element.
    public static final String DATA_BLA_NUMBER                            = "/numberBla";
    
    // Define keys/paths for the report type code data element.
    public static final String DATA_CODE_REPORT_TYPE                      = "/codeReportType";
    
    // Define a root parent (i.e., this just tells the parser to "tune in" at this element).
    public static final String DATA_DEVICE_MAN_INFO                       = "/deviceManufacturerInformation";
    
    // Define keys/paths for the Event Type, Summary Report Information data elements.
    public static final String DATA_CODE_REPORTABLE_EVENT_TYPE            = "/codeReportableEventType";
    public static final String DATA_CODE_SUMMARY_REPORT                   = "/summaryReport";
    public static final String DATA_CODE_SUMMARIZED_EVENT_NO              = "/summarizedEventNo";
    
    // Define the parent for the list of Event Type, Follow-up data elements and the
    // element for the respective items used to enumerate the data items.
    public static final String DATA_LIST_FOLLOWUP_TYPE                    = "/listFolowUpType";
    
    // Define keys/paths for the Event Type, Additional Mfr Info data elements.
    public static final String DATA_DEVICE_EVALUATED_MANUFACTURER         = "/codeDeviceEvaluatedByManufacturer";
    public static final String DATA_CODE_NT_EVALUATED_EXPLANATION         = "/codeNotEvaluatedExplanation";
    public static final String DATA_CODE_EVALUATION_SUMMARY_ATTACHED      = "/codeEvaluationSummaryAttached";
    public static final String DATA_CODE_NT_RETURNED_MANUFACTURER         = "/codeNotReturnedToManufacturer";
    
    // Define keys/paths for the Device Sequence Information data elements.
    public static final String DATA_DATE_DEVICE_MANUFACTURED              = "/dateDeviceManufactured";
    public static final String DATA_CODE_LABELED_SINGLE_USE               = "/codeLabeledForSingleUse";
    
    // Define the parents for the lists of event problem and evaluation data elements.
    public static final String DATA_LIST_PATIENT_PROB                     = "/listEventProblemPatient";
    public static final String DATA_LIST_PROBLEM_IMPACT                   = "/listEventProblemImpact";
    public static final String DATA_LIST_DEVICE_PROB                      = "/listEventProblemDevice";
    /**
     * This list name is held in DATA_LIST_EVAL_IMPACT_LIST. The constant name differs from the
     * others in this group, which do not carry the _LIST suffix.
     */
    public static final String DATA_LIST_EVAL_IMPACT_LIST                = "/listEvaluationImpact";
    public static final String DATA_LIST_EVAL_COMPONENT_LIST              = "/listEvaluationComponent";
    public static final String DATA_LIST_COMPONENT_PROB                   = "/listEventProblemComponent";
    
    // Define the parent for the list of device evaluation method data elements.
    public static final String DATA_LIST_EVALUATION_METHOD                = "/listEvaluationMethod";
    
    // Define keys/paths for the Device Evaluation, Results Information data elements.
    public static final String DATA_LIST_EVALUATION_RESULTS                = "/listEvaluationResults";
    
    // Define keys/paths for the Device Evaluation, Conclusions Information data elements.
    public static final String DATA_LIST_EVALUATION_CONCLUSION            = "/listEvaluationConclusion";
    
    // Define keys/paths for the Remedial Action Information data elements.
    public static final String DATA_LIST_REMEDIAL_ACTION                  = "/listRemedialActionInitiated";
    
    // Define keys/paths for the Device Usage, Disposition Information data elements.
    public static final String DATA_DEVICE_USAGE                          = "/codeDeviceUsage";
    
    // Define keys/paths for the Correction/Removal Information data elements.
    public static final String DATA_CORR_REMOVAL_REPORT_NUM               = "/correctionRemovalReportingNumber";
    
    // Define keys/paths for the Related Report Numbers data elements.
    public static final String DATA_RELATED_REPORT_NUMBER                 = "/relatedReportNumber";
    
    // Define keys/paths for the Additional Narrative Text and Files data elements and their 
    // corresponding headers for data mapping.
    public static final String DATA_ADDTNL_NARR_TEXT_FILES                = "/additionalNarrativeTextAndFiles";
    public static final String DATA_TEXT                                  = "/text";
    public static final String DATA_LIST_ADDTNL_TYPE                      = "/listAdditionalNarrativeType";
    public static final String DATA_LIST_ADDTNL_FILES                     = "/additionalFiles";
    public static final String DATA_LIST_FILES                            = "/listFiles";
    public static final String DATA_FILE_ITEM                             = "/fileItem";
    /**
     * The file fields below have no leading slash. They name the children of each DATA_FILE_ITEM
     * entry and are joined without a separator.
     */
    public static final String DATA_FILE_NAME                             = "fileName";
    public static final String DATA_FILE_LOCATION                         = "fileLocation";
    public static final String DATA_FILE_TITLE                            = "fileTitle";
    public static final String DATA_FILE_DESCRIPTION                      = "fileDescription";
    public static final String DATA_FILE_GUID                             = "fileGUID";
    public static final String DATA_FILE_SIZE                             = "fileSize";
    public static final String DATA_FILE_HASH                             = "fileHash";
    
    // Define keys/paths for data mapping for the Submission ID data elements.
    public static final String DATA_NUMBER_MANUFACTURER                   = "/numberManufacturer";
    public static final String DATA_NUMBER_USR_FACILITY                   = "/numberUserFacility";
    public static final String DATA_NUMBER_IMPORTER                       = "/numberImporter";
    
    // Define keys/paths for data mapping for the Manufacturer Identification element.
    public static final String DATA_MANUFACTURER                          = "/manufacturer";
    
    // Define key/path for the sub-element describing another type of device operator.
    public static final String DATA_OTHER_DEVICE_OPERATOR                 = "/otherDeviceOperatorText";
    
    // Define keys/paths for data mapping for the product data elements and their corresponding headers 
    // for data mapping.
    public static final String DATA_SUSPECT_PRODUCTS                      = "/suspectProducts";
    public static final String DATA_CONCOMITANT_PRODUCT                   = "/productConcomitantMedicalProduct";
    /**
     * The product field names have no leading slash. They are child names within a product entry
     * under DATA_SUSPECT_PRODUCTS or DATA_CONCOMITANT_PRODUCT.
     */
    public static final String DATA_PRODUCT_CON_MED                       = "productConMed";
    public static final String DATA_PRODUCT_CON_MED_DT                    = "productConMedDate";
    public static final String DATA_PRODUCT_NAME                          = "productName";
    public static final String DATA_PRODUCT_NDC                           = "productNDC";
    public static final String DATA_PRODUCT_MANUFACTURER                  = "productManufacturer";
    public static final String DATA_PRODUCT_LOT_NO                        = "productLotNumber";
    /**
     * This has the same text as DATA_CONCOMITANT_PRODUCT but without the slash, so it is the bare
     * child name rather than a path step.
     */
    public static final String DATA_PRODUCT_CONCOMITANT_PROD              = "productConcomitantMedicalProduct";
    public static final String DATA_PRODUCT_THERAPY_DT                    = "productConcomitantTherapyDate";
    public static final String DATA_PRODUCT_DOSE                          = "productDose";
    public static final String DATA_PRODUCT_DOSE_UNIT                     = "productDoseUnit";
    public static final String DATA_PRODUCT_FREQUENCY                     = "productFrequency";
    public static final String DATA_PRODUCT_FREQUENCY_UNIT                = "productFrequencyUnit";
    public static final String DATA_PRODUCT_ROUTE                         = "productRouteUsed";
    public static final String DATA_PRODUCT_THERAPY_DATES                 = "productTherapyDates";
    /**
     * dateMin and dateMax are the children of DATA_PRODUCT_THERAPY_DATES. They bound the therapy
     * date range.
     */
    public static final String DATA_PRODUCT_DATE_MIN                      = "dateMin";
    public static final String DATA_PRODUCT_STRENGTH                      = "productStrength";
    public static final String DATA_PRODUCT_DATE_MAX                      = "dateMax";
    public static final String DATA_PRODUCT_DIAGNOSIS                     = "productDiagnosisforUse";
    public static final String DATA_PRODUCT_COMPOUNDED                    = "productCompounded";
    public static final String DATA_PRODUCT_TYPE                          = "productType";
    public static final String DATA_PRODUCT_OTC                           = "productOTC";
    public static final String DATA_PRODUCT_EXP_DT                        = "productExpirationDate";
    public static final String DATA_PRODUCT_EVENT_ABATED                  = "productEventAbated";
    public static final String DATA_PRODUCT_EVENT_REAPPEARED              = "productReappeared";
    public static final String DATA_PRODUCT_SEQUENCE_NUMBER               = "productDrugSequenceNumber";
    public static final String DATA_PRODUCT_DRUG_TYPE                     = "productDrugType";
    public static final String DATA_PRODUCT_DRUG_NUM                      = "productApprovalNumber";
    public static final String DATA_PRODUCT_IND_NUM                       = "productINDProtocolNumber";
    public static final String DATA_PRODUCT_NUM_DOSAGE                    = "productNumberSeparateDosages";
    
    // Define keys/paths for data mapping for the section D data elements; there is only one.
    public static final String DATA_ADVERSE_TERM                          = "/adverseEventTerm";
       
    // Define keys/paths for data mapping for the section E data elements.
    public static final String DATA_CODE_HEALTH_PROF                      = "/codeHealthProfessional";
    public static final String DATA_CODE_OCCUPATION                       = "/codeOccupation";

    // Define keys/paths for data mapping for the section F data elements.
    public static final String DATA_CODE_LOCATION_EVT_OCCURRED             = "/codeLocationEventOccurred";
    public static final String DATA_CODE_OTHER_LOCATION_EVT_OCCURRED       = "/otherLocationEventOccurredText";
    public static final String DATA_CODE_REPORT_SENT_MANUFACTURER          = "/codeReportSentManufacturer";
    public static final String DATA_DATE_REPORT_SENT_MANUFACTURER          = "/dateReportSentManufacturer";
    public static final String DATA_DEVICE_AGE                             = "/deviceAge";
    
    // Define keys/paths for data mapping for the report sent to FDA data elements.
    public static final String DATA_CODE_REPORT_SENT_FDA                   = "/codeReportSentFDA";
    public static final String DATA_DATE_REPORT_SENT_FDA                   = "/dateReportSentFDA";
    
    // Define keys/paths for data mapping for the sub-element indicating the number of follow-up reports.
    public static final String DATA_NUMBER_FOLLOWUP                       = "/numberFollowUp";
    
    // Define keys/paths for data mapping for the sub-element describing other remedial actions taken.
    public static final String DATA_OTHER_REMEDIAL_ACTION_TXT             = "/otherRemedialActionInitiatedText";
    
    // Define keys/paths for data mapping for the sub-element describing other report sources.
    public static final String DATA_OTHER_REPORT_SRC_TXT                  = "/otherReportSourceText";
    
    // Define keys/paths for data representing the sub-element attribute data items.
    public static final String DATA_NULL_FLAVOR                           = "nullFlavor";
    public static final String DATA_VALUE                                 = "value";
    public static final String DATA_CODE                                  = "code";
    public static final String DATA_UNIT                                  = "unit";
    public static final String DATA_NAME                                  = "name";
    public static final String DATA_VERSION                               = "version";
}
