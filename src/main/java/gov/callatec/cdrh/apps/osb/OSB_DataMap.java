/*
 * Defines the dotted element paths that name the fields of a 3500A report's structured XML,
 * grouped by form section. A full path starts at a section element and walks down child elements
 * separated by dots, and a path ending in item names each repeated entry of a list rather than one
 * value. Product keys are relative child names meant to sit under the suspectProducts root and one
 * of its item entries, and the UFIMP narrative keys carry no section prefix. The class holds only
 * constants and cannot be instantiated.
 */
package gov.callatec.cdrh.apps.osb;

public class OSB_DataMap {

	/**
	 * Report identification fields under reportInformation; the exemption number, unlike the four
	 * keys before it, has no section prefix and is a single top-level element name.
	 */
	public static final String DATA_NUMBER_MANUFACTURER = "reportInformation.numberManufacturer";
	public static final String DATA_NUMBER_USER_FACILITY = "reportInformation.numberUserFacility";
	public static final String DATA_NUMBER_IMPORTER = "reportInformation.numberImporter";
	public static final String DATA_CODE_FORM = "reportInformation.codeForm";
	public static final String DATA_EX_NUM = "exemptionNumber";

	/**
	 * Patient section; age and weight are each split into a value child and a unit child of the
	 * same parent, so reading one measurement needs both keys, for example age.value together with
	 * age.unit.
	 */
	public static final String DATA_PATIENT_ID = "patientInformation.identifier";
	public static final String DATA_PATIENT_AGE = "patientInformation.age.value";
	public static final String DATA_PATIENT_AGE_UNIT = "patientInformation.age.unit";
	public static final String DATA_PATIENT_DATE_BIRTH = "patientInformation.dateBirth";
	public static final String DATA_PATIENT_GENDER = "patientInformation.codeGender";
	public static final String DATA_PATIENT_WEIGHT = "patientInformation.weight.value";
	/**
	 * Gender type has a companion free-text key for the other case, the same code-plus-other-text
	 * pairing used by several sections below.
	 */
	public static final String DATA_PATIENT_GENDER_TYPE = "patientInformation.genderType";
	public static final String DATA_PATIENT_GENDER_TYPE_OTHER = "patientInformation.genderTypeOther";
	public static final String DATA_PATIENT_WEIGHT_UNIT = "patientInformation.weight.unit";
	/**
	 * Race ends in item, so it addresses each repeated race entry, while ethnicity is a single
	 * value.
	 */
	public static final String DATA_PATIENT_RACE_LIST = "patientInformation.race.item";
	public static final String DATA_PATIENT_ETHNICITY = "patientInformation.ethnicity";

	/**
	 * Adverse event and product problem section; the report type and outcome keys end in item and
	 * address list entries, while the dates and the three text fields are single values.
	 */
	public static final String DATA_AE_REPORT_TYPE_LIST = "adverseEventProductProblemInformation.listReportType.item";
	public static final String DATA_AE_OUTCOME_LIST = "adverseEventProductProblemInformation.listOutcome.item";
	public static final String DATA_AE_DATE_DEATH = "adverseEventProductProblemInformation.dateOutcomeDeath";
	public static final String DATA_AE_DATE_EVENT = "adverseEventProductProblemInformation.dateEvent";
	public static final String DATA_AE_DATE_REPORT = "adverseEventProductProblemInformation.dateReport";
	public static final String DATA_AE_PROBLEM_TEXT = "adverseEventProductProblemInformation.eventProblem";
	public static final String DATA_AE_RELEVANT_DATA = "adverseEventProductProblemInformation.relevantData";
	public static final String DATA_AE_OTHER_HISTORY = "adverseEventProductProblemInformation.otherRelevantHistory";

	/**
	 * Products form a list: DATA_PRODUCT_ROOT is the list element and DATA_PRODUCT_ITEM each
	 * entry, and the keys that follow are child names inside one entry, so the lot number would
	 * read suspectProducts.item.productLotNumber if joined with dots.
	 */
	public static final String DATA_PRODUCT_ROOT = "suspectProducts";
	public static final String DATA_PRODUCT_ITEM = "item";

	public static final String DATA_PRODUCT_SEQ = "productDrugSequenceNumber";
	public static final String DATA_PRODUCT_DRUG_TYPE = "productDrugType";
	public static final String DATA_PRODUCT_DRUG_NUMBER = "productApprovalNumber";
	public static final String DATA_PRODUCT_IND_PROTOCOL = "productINDProtocolNumber";
	public static final String DATA_PRODUCT_NAME_STRENGTH = "productName";
	public static final String DATA_PRODUCT_MFR = "productManufacturer";
	public static final String DATA_PRODUCT_NDC = "productNDC";
	public static final String DATA_PRODUCT_LOT = "productLotNumber";
	/**
	 * Dose and frequency each pair a value key with a separate unit key inside the same product
	 * entry.
	 */
	public static final String DATA_PRODUCT_DOSE = "productDose";
	public static final String DATA_PRODUCT_DOSE_UNIT = "productDoseUnit";
	public static final String DATA_PRODUCT_NUM_DOSAGES = "productNumberSeparateDosages";
	public static final String DATA_PRODUCT_FREQUENCY = "productFrequency";
	public static final String DATA_PRODUCT_FREQUENCY_UNIT = "productFrequencyUnit";
	public static final String DATA_PRODUCT_ROUTE_USED = "productRouteUsed";
	/**
	 * Therapy dates is a parent element inside a product entry; dateMin and dateMax are its start
	 * and end children, named relative to it.
	 */
	public static final String DATA_PRODUCT_THERAPY_DATES = "productTherapyDates";
	public static final String DATA_PRODUCT_THERAPY_START_DATE = "dateMin";
	public static final String DATA_PRODUCT_THERAPY_END_DATE = "dateMax";
	public static final String DATA_PRODUCT_DIAGNOSIS_USE = "productDiagnosisforUse";
	public static final String DATA_PRODUCT_COMPOUNDED = "productCompounded";
	/**
	 * Product type is itself a list nested inside one product entry, with DATA_PRODUCT_TYPE_ITEM
	 * naming its entries, so it sits one level below DATA_PRODUCT_ITEM.
	 */
	public static final String DATA_PRODUCT_TYPE_LIST = "productType";
	public static final String DATA_PRODUCT_TYPE_ITEM = "item";
	public static final String DATA_PRODUCT_OTC = "productOTC";
	public static final String DATA_PRODUCT_EXP_DATE = "productExpirationDate";
	public static final String DATA_PRODUCT_EVENT_ABATED = "productEventAbated";
	public static final String DATA_PRODUCT_REAPPEARED = "productReappeared";

	/**
	 * Suspect medical device section, all full paths under suspectMedicalDeviceInformation and
	 * mostly single values.
	 */
	public static final String DATA_DEVICE_BRAND_NAME = "suspectMedicalDeviceInformation.brandName";
	public static final String DATA_DEVICE_COMMON_NAME = "suspectMedicalDeviceInformation.commonDeviceName";
	public static final String DATA_DEVICE_PRODUCT = "suspectMedicalDeviceInformation.codeDeviceProduct";
	public static final String DATA_DEVICE_MFR = "suspectMedicalDeviceInformation.deviceManufacturer";
	public static final String DATA_DEVICE_MODEL = "suspectMedicalDeviceInformation.numberModel";
	public static final String DATA_DEVICE_CATALOG = "suspectMedicalDeviceInformation.numberCatalog";
	public static final String DATA_DEVICE_SERIAL = "suspectMedicalDeviceInformation.numberSerial";
	public static final String DATA_DEVICE_LOT = "suspectMedicalDeviceInformation.numberLot";
	public static final String DATA_DEVICE_DATE_EXPIRE = "suspectMedicalDeviceInformation.dateExpiration";
	public static final String DATA_DEVICE_UDI = "suspectMedicalDeviceInformation.numberUDI";
	/**
	 * The secondary UDI ends in item and so is a repeated list, unlike the single numberUDI key
	 * just before it.
	 */
	public static final String DATA_DEVICE_SUDI = "suspectMedicalDeviceInformation.secondaryUDI.item";
	/**
	 * The operator code has a companion free-text key for an operator outside the coded choices.
	 */
	public static final String DATA_DEVICE_OPERATOR = "suspectMedicalDeviceInformation.codeDeviceOperator";
	public static final String DATA_DEVICE_OPERATOR_OTHER = "suspectMedicalDeviceInformation.otherDeviceOperatorText";
	public static final String DATA_DEVICE_DATE_IMPLANTED = "suspectMedicalDeviceInformation.dateImplanted";
	public static final String DATA_DEVICE_DATE_EXPLANTED = "suspectMedicalDeviceInformation.dateExplanted";
	public static final String DATA_DEVICE_SINGLE_USE = "suspectMedicalDeviceInformation.codeSingleUseDeviceReprocessedReused";
	public static final String DATA_DEVICE_THIRD_PARTY = "suspectMedicalDeviceInformation.deviceServicedByThirdParty";
	public static final String DATA_DEVICE_REPROC = "suspectMedicalDeviceInformation.reprocessor";
	public static final String DATA_DEVICE_RETURNED_AVAIL_EVAL = "suspectMedicalDeviceInformation.codeDeviceAvailableEvaluation";
	public static final String DATA_DEVICE_RETURNED_MFR = "suspectMedicalDeviceInformation.codeDeviceReturnedManufacturer";
	public static final String DATA_DEVICE_RETURNED_MFR_DATE = "suspectMedicalDeviceInformation.dateReturnedManufacturer";
	/**
	 * Both concomitant keys go through the same item element, so a product name and its therapy
	 * date pair up within one entry of listConcomitantMedicalProducts.
	 */
	public static final String DATA_DEVICE_CONCOMIT_LIST_PRODUCT = "suspectMedicalDeviceInformation.listConcomitantMedicalProducts.item.medicalProduct";
	public static final String DATA_DEVICE_CONCOMIT_LIST_THERAPY = "suspectMedicalDeviceInformation.listConcomitantMedicalProducts.item.dateTherapy";

	/**
	 * Initial reporter section; the occupation code has a companion free-text key, and the
	 * sent-to-FDA value is a code.
	 */
	public static final String DATA_REPORTER = "initialReporterInformation.reporterPerson";
	public static final String DATA_REPORTER_HEALTH_PROF = "initialReporterInformation.codeHealthProfessional";
	public static final String DATA_REPORTER_OCCUPATION = "initialReporterInformation.codeOccupation";
	public static final String DATA_REPORTER_OOCUPATION_OTHER = "initialReporterInformation.otherOccupationText";
	public static final String DATA_REPORTER_SENT_FDA = "initialReporterInformation.codeReportSentFDA";

	/**
	 * User facility and importer section, all full paths under userFacilityImporterInformation.
	 */
	public static final String DATA_UF_PERSON = "userFacilityImporterInformation.contactPerson";
	public static final String DATA_UF_DATE_AWARE = "userFacilityImporterInformation.dateAwareEvent";
	public static final String DATA_UF_REPORT_TYPE = "userFacilityImporterInformation.codeReportType";
	public static final String DATA_UF_FOLLOW_UP = "userFacilityImporterInformation.numberFollowUp";
	/**
	 * Device age follows the same value-and-unit split as patient age and weight.
	 */
	public static final String DATA_UF_DEVICE_AGE = "userFacilityImporterInformation.deviceAge.value";
	public static final String DATA_UF_DEVICE_AGE_UNIT = "userFacilityImporterInformation.deviceAge.unit";
	
	/**
	 * Five problem and component lists under this section, each ending in item so every key
	 * addresses repeated entries.
	 */
	public static final String DATA_UF_PATIENT_PROBLEM_LIST = "userFacilityImporterInformation.listEventProblemPatient.item";
	public static final String DATA_UF_IMPACT_PROBLEM_LIST = "userFacilityImporterInformation.listEventProblemImpact.item";
	public static final String DATA_UF_DEVICE_PROBLEM_LIST = "userFacilityImporterInformation.listEventProblemDevice.item";
	public static final String DATA_UF_DEVICE_COMPONENT_LIST = "userFacilityImporterInformation.listEventComponentDevice.item";
	public static final String DATA_UF_COMPONENT_PROBLEM_LIST = "userFacilityImporterInformation.listEventProblemComponent.item";
	/**
	 * Sent-to-FDA and sent-to-manufacturer each pair a code key with a separate date key, and the
	 * event location code has a companion free-text key.
	 */
	public static final String DATA_UF_SENT_FDA = "userFacilityImporterInformation.codeReportSentFDA";
	public static final String DATA_UF_DATE_SENT_FDA = "userFacilityImporterInformation.dateReportSentFDA";
	public static final String DATA_UF_LOCATION_EVENT = "userFacilityImporterInformation.codeLocationEventOccurred";
	public static final String DATA_UF_LOCATION_EVENT_OTHER = "userFacilityImporterInformation.otherLocationEventOccurredText";
	public static final String DATA_UF_REPORT_SENT_MFR = "userFacilityImporterInformation.codeReportSentManufacturer";
	public static final String DATA_UF_DATE_REPORT_SENT_MFR = "userFacilityImporterInformation.dateReportSentManufacturer";
	public static final String DATA_UF_DATE_OF_REPORT = "userFacilityImporterInformation.reportDate";
	public static final String DATA_UF_MFR = "userFacilityImporterInformation.manufacturer";

	/**
	 * Manufacturer section covering all manufacturers; the report source list has a companion
	 * free-text key for sources outside the list.
	 */
	public static final String DATA_ALL_MFR_PERSON = "allManufacturerInformation.contactPerson";
	public static final String DATA_ALL_MFR_SITE = "allManufacturerInformation.manufacturingSite";
	public static final String DATA_ALL_MFR_SOURCE_LIST = "allManufacturerInformation.listReportSource.item";
	public static final String DATA_ALL_MFR_SOURCE_OTHER = "allManufacturerInformation.otherReportSourceText";
	public static final String DATA_ALL_MFR_DATE_RECEIVED = "allManufacturerInformation.dateManufacturerReceived";
	public static final String DATA_ALL_MFR_PMA_510K = "allManufacturerInformation.numberPMA510K";
	public static final String DATA_ALL_MFR_BLA = "allManufacturerInformation.numberBla";
	public static final String DATA_ALL_MFR_COMB_PROD = "allManufacturerInformation.combinationProduct";
	/**
	 * Report type here ends in item and is a list, unlike the single codeReportType key under the
	 * user facility section.
	 */
	public static final String DATA_ALL_MFR_REPORT_TYPE = "allManufacturerInformation.codeReportType.item";
	public static final String DATA_ALL_MFR_FOLLOW_UP = "allManufacturerInformation.numberFollowUp";
	public static final String DATA_ALL_MFR_ADEVENT_TERMS = "allManufacturerInformation.adverseEventTerm";

	/**
	 * Device manufacturer section, all full paths under deviceManufacturerInformation; the
	 * reportable event code is single while the follow-up types form a list.
	 */
	public static final String DATA_DEV_MFR_REPORTABLE_EVENT = "deviceManufacturerInformation.codeReportableEventType";
	public static final String DATA_DEV_MFR_FOLLOW_UP_LIST  = "deviceManufacturerInformation.listFolowUpType.item";
	public static final String DATA_DEV_MFR_SUMMARY_REPORT = "deviceManufacturerInformation.summaryReport";
	public static final String DATA_DEV_MFR_NO_EVENTS = "deviceManufacturerInformation.summarizedEventNo";
	public static final String DATA_DEV_MFR_DEVICE_EVAL = "deviceManufacturerInformation.codeDeviceEvaluatedByManufacturer";
	/**
	 * The not-evaluated explanation pairs a code key with a free-text key for the other case.
	 */
	public static final String DATA_DEV_MFR_NOT_EVAL_EXPLAIN = "deviceManufacturerInformation.codeNotEvaluatedExplanation";
	public static final String DATA_DEV_MFR_OTHER_NOT_EVAL_EXPLAIN = "deviceManufacturerInformation.otherNotEvaluatedExplanationText";
	public static final String DATA_DEV_MFR_EVAL_SUMMARY = "deviceManufacturerInformation.codeEvaluationSummaryAttached";
	public static final String DATA_DEV_MFR_NOT_RETURNED = "deviceManufacturerInformation.codeNotReturnedToManufacturer";
	public static final String DATA_DEV_MFR_DATE_MANUFACTURED = "deviceManufacturerInformation.dateDeviceManufactured";
	public static final String DATA_DEV_MFR_LABEL_SINGLE_USE = "deviceManufacturerInformation.codeLabeledForSingleUse";
	
	
	
	
	/**
	 * Problem, component and evaluation lists for the device manufacturer, each ending in item so
	 * every key addresses repeated entries.
	 */
	public static final String DATA_DEV_PATIENT_PROBLEM_LIST = "deviceManufacturerInformation.listEventProblemPatient.item";
	public static final String DATA_DEV_DEVICE_PROBLEM_LIST = "deviceManufacturerInformation.listEventProblemDevice.item";
	public static final String DATA_DEV_DEVICE_COMPONENT_LIST = "deviceManufacturerInformation.listEventComponentDevice.item";
	public static final String DATA_DEV_MFR_EVAL_METHOD_LIST = "deviceManufacturerInformation.listEvaluationMethod.item";
	public static final String DATA_DEV_MFR_EVAL_RESULT_LIST = "deviceManufacturerInformation.listEvaluationResults.item";
	public static final String DATA_DEV_MFR_EVAL_CONCLUSION_LIST = "deviceManufacturerInformation.listEvaluationConclusion.item";
	
	/**
	 * Remedial actions form a list, and the free-text key below it holds an action outside the
	 * listed choices.
	 */
	public static final String DATA_DEV_MFR_REMEDIAL_ACTION = "deviceManufacturerInformation.listRemedialActionInitiated.item";
	public static final String DATA_DEV_DEVICE_EVAL_IMPACT_LIST = "deviceManufacturerInformation.listEvaluationImpact.item";			
	public static final String DATA_DEV_DEVICE_EVAL_COMPONENT_LIST = "deviceManufacturerInformation.listEvaluationComponent.item";
	public static final String DATA_DEV_MFR_REMEDIAL_ACTION_OTHER = "deviceManufacturerInformation.otherRemedialActionInitiatedText";
	
	public static final String DATA_DEV_MFR_DEVICE_USAGE = "deviceManufacturerInformation.codeDeviceUsage";
	public static final String DATA_DEV_MFR_REMOVE_NUMBER = "deviceManufacturerInformation.correctionRemovalReportingNumber";
	/**
	 * Related report numbers end in item and so can repeat, while the correction and removal
	 * number above is a single value.
	 */
	public static final String DATA_DEV_MFR_RELATED_REPORT_NUMBER = "deviceManufacturerInformation.relatedReportNumber.item";
	public static final String DATA_DEV_MFR_NARRATIVE_TYPE = "deviceManufacturerInformation.listAdditionalNarrativeType.item";
	/**
	 * The narrative has a text child and a listFiles of fileItem entries; the three FILEITEM keys
	 * name the file name, location and title of the same attachment and belong together per
	 * fileItem.
	 */
	public static final String DATA_DEV_MFR_NARRATIVE_TEXT = "deviceManufacturerInformation.additionalNarrativeTextAndFiles.text";
	public static final String DATA_DEV_MFR_NARRATIVE_FILEITEM_FILENAME = "deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileName";
	public static final String DATA_DEV_MFR_NARRATIVE_FILEITEM_FILELOC = "deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileLocation";
	public static final String DATA_DEV_MFR_NARRATIVE_FILEITEM_FILETITLE = "deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileTitle";
	
	
	/**
	 * Same narrative layout as the device manufacturer keys above but with no section prefix, so
	 * these paths are relative to whatever element they are applied under.
	 */
	public static final String DATA_UFIMP_NARRATIVE_TYPE = "listAdditionalNarrativeType.item";
	public static final String DATA_UFIMP_NARRATIVE_TEXT = "additionalNarrativeTextAndFiles.text";
	public static final String DATA_UFIMP_NARRATIVE_FILEITEM_FILENAME = "additionalNarrativeTextAndFiles.listFiles.fileItem.fileName";
	public static final String DATA_UFIMP_NARRATIVE_FILEITEM_FILELOC = "additionalNarrativeTextAndFiles.listFiles.fileItem.fileLocation";
	public static final String DATA_UFIMP_NARRATIVE_FILEITEM_FILETITLE = "additionalNarrativeTextAndFiles.listFiles.fileItem.fileTitle";
	
	
	
	
	/**
	 * The private constructor stops instances, leaving the class as a holder of constants only.
	 */
	private OSB_DataMap() {}
	
}
