/*
 * Holds the dotted path strings that name each data element of the report, grouped by form
 * section, as public static final String constants. Each path starts with a section element such
 * as reportInformation and descends through nested element names joined by periods, so
 * reportInformation.codeForm names codeForm inside reportInformation. Paths ending in .item name
 * the repeated entries of a list element, and .value/.unit pairs split a quantity into its amount
 * and its unit. The class has no state and a private constructor, so it is only read through its
 * constants.
 */
package gov.callatec.cdrh.apps.pdf3500A;

/**
 * Each constant is a compile-time String constant, so Java inlines it into the classes that read
 * it; an edited path reaches those classes only after they are recompiled too.
 */
public class PDF_DataMap {

//--- Report Information Data Elements  ----------------------------------------

public static final String DATA_NUMBER_MANUFACTURER        = "reportInformation.numberManufacturer";
/**
 * The report numbers and codeForm are direct children of reportInformation, one level deep, while
 * most later groups nest two or more levels.
 */
public static final String DATA_NUMBER_USER_FACILITY       = "reportInformation.numberUserFacility";
public static final String DATA_NUMBER_IMPORTER            = "reportInformation.numberImporter";
public static final String DATA_CODE_FORM                  = "reportInformation.codeForm";

//--- Patient Information Data Elements  ---------------------------------------

public static final String DATA_PATIENT_ID                 = "patientInformation.identifier";
/**
 * Age and weight are each split into a value path and a sibling unit path under one parent
 * (patientInformation.age, patientInformation.weight), so reading age.value 45 alone does not say
 * which unit it is in.
 */
public static final String DATA_PATIENT_AGE                = "patientInformation.age.value";
public static final String DATA_PATIENT_AGE_UNIT           = "patientInformation.age.unit";
public static final String DATA_PATIENT_DATE_BIRTH         = "patientInformation.dateBirth";
public static final String DATA_PATIENT_GENDER             = "patientInformation.codeGender";
public static final String DATA_PATIENT_WEIGHT             = "patientInformation.weight.value";
public static final String DATA_PATIENT_WEIGHT_UNIT        = "patientInformation.weight.unit";

//--- Adverse Event or Product Problem Information Data Elements  --------------

public static final String DATA_AE_REPORT_TYPE_LIST        = "adverseEventProductProblemInformation.listReportType.item";
/**
 * listReportType.item and listOutcome.item end in .item, the repeated child of a list element, so
 * each can match several entries in one report, while the dates and texts beside them are single
 * leaves.
 */
public static final String DATA_AE_OUTCOME_LIST            = "adverseEventProductProblemInformation.listOutcome.item";
/**
 * dateOutcomeDeath is a leaf separate from the listOutcome entries; nothing in this class links
 * the two.
 */
public static final String DATA_AE_DATE_DEATH              = "adverseEventProductProblemInformation.dateOutcomeDeath";
public static final String DATA_AE_DATE_EVENT              = "adverseEventProductProblemInformation.dateEvent";
public static final String DATA_AE_DATE_REPORT             = "adverseEventProductProblemInformation.dateReport";
/**
 * eventProblem, relevantData and otherRelevantHistory are free-text leaves under the same section
 * parent as the dates above.
 */
public static final String DATA_AE_PROBLEM_TEXT            = "adverseEventProductProblemInformation.eventProblem";
public static final String DATA_AE_RELEVANT_DATA           = "adverseEventProductProblemInformation.relevantData";
public static final String DATA_AE_OTHER_HISTORY           = "adverseEventProductProblemInformation.otherRelevantHistory";

//--- Suspect Medical Device Information Data Elements  ------------------------

public static final String DATA_DEVICE_BRAND_NAME           = "suspectMedicalDeviceInformation.brandName";
/**
 * brandName, commonDeviceName and codeDeviceProduct sit directly under
 * suspectMedicalDeviceInformation, the prefix shared by every DATA_DEVICE_ constant down to the
 * concomitant product list.
 */
public static final String DATA_DEVICE_COMMON_NAME          = "suspectMedicalDeviceInformation.commonDeviceName";
public static final String DATA_DEVICE_PRODUCT              = "suspectMedicalDeviceInformation.codeDeviceProduct";

/**
 * DATA_DEVICE_MFR is the parent path of the nine constants after it; each of them is this string
 * plus further segments such as .organization.name or .addr.city, so changing the prefix means
 * changing all ten together.
 */
public static final String DATA_DEVICE_MFR                  = "suspectMedicalDeviceInformation.deviceManufacturer";
public static final String DATA_DEVICE_MFR_ORG_NAME         = "suspectMedicalDeviceInformation.deviceManufacturer.organization.name";
/**
 * The address splits into country, two street lines, city, state and postalCode under addr; the
 * same six addr leaves recur for the reprocessor, reporter, user facility contact, user facility
 * manufacturer, all-manufacturer contact and manufacturing site.
 */
public static final String DATA_DEVICE_MFR_ADDR_COUNTRY     = "suspectMedicalDeviceInformation.deviceManufacturer.addr.country";
public static final String DATA_DEVICE_MFR_ADDR_LINE1       = "suspectMedicalDeviceInformation.deviceManufacturer.addr.streetAddressLine1";
public static final String DATA_DEVICE_MFR_ADDR_LINE2       = "suspectMedicalDeviceInformation.deviceManufacturer.addr.streetAddressLine2";
public static final String DATA_DEVICE_MFR_ADDR_CITY        = "suspectMedicalDeviceInformation.deviceManufacturer.addr.city";
public static final String DATA_DEVICE_MFR_ADDR_STATE       = "suspectMedicalDeviceInformation.deviceManufacturer.addr.state";
public static final String DATA_DEVICE_MFR_ADDR_POSTAL      = "suspectMedicalDeviceInformation.deviceManufacturer.addr.postalCode";
/**
 * This group has fax and email leaves but no telephone path, while the reprocessor group below has
 * telephone as well.
 */
public static final String DATA_DEVICE_MFR_FAX              = "suspectMedicalDeviceInformation.deviceManufacturer.fax";
public static final String DATA_DEVICE_MFR_EMAIL            = "suspectMedicalDeviceInformation.deviceManufacturer.email";

/**
 * Model, catalog, serial, lot and other identifiers are numberX leaves, and dateExpiration is the
 * one date among them.
 */
public static final String DATA_DEVICE_MODEL                = "suspectMedicalDeviceInformation.numberModel";
public static final String DATA_DEVICE_CATALOG              = "suspectMedicalDeviceInformation.numberCatalog";
public static final String DATA_DEVICE_SERIAL               = "suspectMedicalDeviceInformation.numberSerial";
public static final String DATA_DEVICE_LOT                  = "suspectMedicalDeviceInformation.numberLot";
public static final String DATA_DEVICE_DATE_EXPIRE          = "suspectMedicalDeviceInformation.dateExpiration";
public static final String DATA_DEVICE_OTHER                = "suspectMedicalDeviceInformation.numberOther";

/**
 * codeDeviceOperator with otherDeviceOperatorText is a code plus free-text pair; the same
 * code-or-list plus otherXText pattern recurs for occupation, event location, report source,
 * not-evaluated explanation and remedial action.
 */
public static final String DATA_DEVICE_OPERATOR             = "suspectMedicalDeviceInformation.codeDeviceOperator";
public static final String DATA_DEVICE_OPERATOR_OTHER       = "suspectMedicalDeviceInformation.otherDeviceOperatorText";
/**
 * dateImplanted and dateExplanted are independent leaves; this class sets no rule between them.
 */
public static final String DATA_DEVICE_DATE_IMPLANTED       = "suspectMedicalDeviceInformation.dateImplanted";
public static final String DATA_DEVICE_DATE_EXPLANTED       = "suspectMedicalDeviceInformation.dateExplanted";

/**
 * codeSingleUseDeviceReprocessedReused is a single code leaf, while DATA_DEVICE_REPROC below is
 * the parent path of the ten reprocessor constants that follow it.
 */
public static final String DATA_DEVICE_SINGLE_USE           = "suspectMedicalDeviceInformation.codeSingleUseDeviceReprocessedReused";
public static final String DATA_DEVICE_REPROC               = "suspectMedicalDeviceInformation.reprocessor";
/**
 * Every reprocessor leaf starts with suspectMedicalDeviceInformation.reprocessor; the organization
 * name and address leaves are two levels below it, and telephone, fax and email are one level
 * below.
 */
public static final String DATA_DEVICE_REPROC_ORG_NAME      = "suspectMedicalDeviceInformation.reprocessor.organization.name";
public static final String DATA_DEVICE_REPROC_ADDR_COUNTRY  = "suspectMedicalDeviceInformation.reprocessor.addr.country";
public static final String DATA_DEVICE_REPROC_ADDR_LINE1    = "suspectMedicalDeviceInformation.reprocessor.addr.streetAddressLine1";
public static final String DATA_DEVICE_REPROC_ADDR_LINE2    = "suspectMedicalDeviceInformation.reprocessor.addr.streetAddressLine2";
public static final String DATA_DEVICE_REPROC_ADDR_CITY     = "suspectMedicalDeviceInformation.reprocessor.addr.city";
public static final String DATA_DEVICE_REPROC_ADDR_STATE    = "suspectMedicalDeviceInformation.reprocessor.addr.state";
public static final String DATA_DEVICE_REPROC_ADDR_POSTAL   = "suspectMedicalDeviceInformation.reprocessor.addr.postalCode";
public static final String DATA_DEVICE_REPROC_PHONE         = "suspectMedicalDeviceInformation.reprocessor.telephone";
public static final String DATA_DEVICE_REPROC_FAX           = "suspectMedicalDeviceInformation.reprocessor.fax";
public static final String DATA_DEVICE_REPROC_EMAIL         = "suspectMedicalDeviceInformation.reprocessor.email";

/**
 * Two codes and one date: dateReturnedManufacturer sits beside DATA_DEVICE_RETURNED_MFR as a
 * sibling element, not beneath it.
 */
public static final String DATA_DEVICE_RETURNED_AVAIL_EVAL  = "suspectMedicalDeviceInformation.codeDeviceAvailableEvaluation";
public static final String DATA_DEVICE_RETURNED_MFR         = "suspectMedicalDeviceInformation.codeDeviceReturnedManufacturer";
public static final String DATA_DEVICE_RETURNED_MFR_DATE    = "suspectMedicalDeviceInformation.dateReturnedManufacturer";

/**
 * Both concomitant paths run through listConcomitantMedicalProducts.item, so each repeated item
 * can carry a medicalProduct and a dateTherapy child; the constants carry no index, so which
 * product goes with which date comes from the item they share.
 */
public static final String DATA_DEVICE_CONCOMIT_LIST_PRODUCT  = "suspectMedicalDeviceInformation.listConcomitantMedicalProducts.item.medicalProduct";
public static final String DATA_DEVICE_CONCOMIT_LIST_THERAPY  = "suspectMedicalDeviceInformation.listConcomitantMedicalProducts.item.dateTherapy";

//--- Initial Reporter Information Data Elements  ------------------------------

public static final String DATA_REPORTER                    = "initialReporterInformation.reporterPerson";
/**
 * The reporter name is split under contactName into prefix, firstName, middleName and lastName;
 * the same four name leaves appear for the user facility contact and the all-manufacturer contact.
 */
public static final String DATA_REPORTER_CONTACT_PREFIX     = "initialReporterInformation.reporterPerson.contactName.prefix";
public static final String DATA_REPORTER_CONTACT_FIRST      = "initialReporterInformation.reporterPerson.contactName.firstName";
public static final String DATA_REPORTER_CONTACT_MIDDLE     = "initialReporterInformation.reporterPerson.contactName.middleName";
public static final String DATA_REPORTER_CONTACT_LAST       = "initialReporterInformation.reporterPerson.contactName.lastName";
/**
 * The reporter has an organization.name leaf, which the user facility contact lacks, and like it
 * has telephone, fax and email.
 */
public static final String DATA_REPORTER_ORG_NAME           = "initialReporterInformation.reporterPerson.organization.name";
public static final String DATA_REPORTER_ADDR_COUNTRY       = "initialReporterInformation.reporterPerson.addr.country";
public static final String DATA_REPORTER_ADDR_LINE1         = "initialReporterInformation.reporterPerson.addr.streetAddressLine1";
public static final String DATA_REPORTER_ADDR_LINE2         = "initialReporterInformation.reporterPerson.addr.streetAddressLine2";
public static final String DATA_REPORTER_ADDR_CITY          = "initialReporterInformation.reporterPerson.addr.city";
public static final String DATA_REPORTER_ADDR_STATE         = "initialReporterInformation.reporterPerson.addr.state";
public static final String DATA_REPORTER_ADDR_POSTAL        = "initialReporterInformation.reporterPerson.addr.postalCode";
public static final String DATA_REPORTER_PHONE              = "initialReporterInformation.reporterPerson.telephone";
public static final String DATA_REPORTER_FAX                = "initialReporterInformation.reporterPerson.fax";
public static final String DATA_REPORTER_EMAIL              = "initialReporterInformation.reporterPerson.email";

/**
 * These four leaves sit directly under initialReporterInformation, outside reporterPerson;
 * DATA_REPORTER_OOCUPATION_OTHER holds the free-text companion of codeOccupation.
 */
public static final String DATA_REPORTER_HEALTH_PROF        = "initialReporterInformation.codeHealthProfessional";
public static final String DATA_REPORTER_OCCUPATION         = "initialReporterInformation.codeOccupation";
public static final String DATA_REPORTER_OOCUPATION_OTHER   = "initialReporterInformation.otherOccupationText";
/**
 * This path and DATA_UF_SENT_FDA share the leaf name codeReportSentFDA but differ in section
 * prefix, so they are distinct keys.
 */
public static final String DATA_REPORTER_SENT_FDA           = "initialReporterInformation.codeReportSentFDA";

//--- User Facility Importer Information Data Elements  ------------------------

public static final String DATA_UF_PERSON                = "userFacilityImporterInformation.contactPerson";
/**
 * The user facility contact has no organization.name leaf.
 */
public static final String DATA_UF_PERSON_CONTACT_PREFIX = "userFacilityImporterInformation.contactPerson.contactName.prefix";
public static final String DATA_UF_PERSON_CONTACT_FIRST  = "userFacilityImporterInformation.contactPerson.contactName.firstName";
public static final String DATA_UF_PERSON_CONTACT_MIDDLE = "userFacilityImporterInformation.contactPerson.contactName.middleName";
public static final String DATA_UF_PERSON_CONTACT_LAST   = "userFacilityImporterInformation.contactPerson.contactName.lastName";
/**
 * Here occupation sits under contactName beside the name parts, whereas the reporter group keeps
 * its occupation code outside the person element.
 */
public static final String DATA_UF_PERSON_CONTACT_OCCUPATION = "userFacilityImporterInformation.contactPerson.contactName.occupation";
public static final String DATA_UF_PERSON_ADDR_COUNTRY   = "userFacilityImporterInformation.contactPerson.addr.country";
public static final String DATA_UF_PERSON_ADDR_LINE1     = "userFacilityImporterInformation.contactPerson.addr.streetAddressLine1";
public static final String DATA_UF_PERSON_ADDR_LINE2     = "userFacilityImporterInformation.contactPerson.addr.streetAddressLine2";
public static final String DATA_UF_PERSON_ADDR_CITY      = "userFacilityImporterInformation.contactPerson.addr.city";
public static final String DATA_UF_PERSON_ADDR_STATE     = "userFacilityImporterInformation.contactPerson.addr.state";
public static final String DATA_UF_PERSON_ADDR_POSTAL    = "userFacilityImporterInformation.contactPerson.addr.postalCode";
public static final String DATA_UF_PERSON_PHONE          = "userFacilityImporterInformation.contactPerson.telephone";
public static final String DATA_UF_PERSON_FAX            = "userFacilityImporterInformation.contactPerson.fax";
public static final String DATA_UF_PERSON_EMAIL          = "userFacilityImporterInformation.contactPerson.email";

/**
 * dateAwareEvent, codeReportType and numberFollowUp are direct leaves of
 * userFacilityImporterInformation; the all-manufacturer section has its own numberFollowUp under a
 * different prefix.
 */
public static final String DATA_UF_DATE_AWARE            = "userFacilityImporterInformation.dateAwareEvent";
public static final String DATA_UF_REPORT_TYPE           = "userFacilityImporterInformation.codeReportType";
public static final String DATA_UF_FOLLOW_UP             = "userFacilityImporterInformation.numberFollowUp";
/**
 * Device age uses the same value/unit split as patient age and weight, under deviceAge.
 */
public static final String DATA_UF_DEVICE_AGE            = "userFacilityImporterInformation.deviceAge.value";
public static final String DATA_UF_DEVICE_AGE_UNIT       = "userFacilityImporterInformation.deviceAge.unit";

/**
 * Patient problems and device problems are two separate lists, each with its own repeated .item
 * entries.
 */
public static final String DATA_UF_PATIENT_PROBLEM_LIST  = "userFacilityImporterInformation.listEventProblemPatient.item";
public static final String DATA_UF_DEVICE_PROBLEM_LIST   = "userFacilityImporterInformation.listEventProblemDevice.item";

/**
 * Sent-to-FDA and sent-to-manufacturer are each a code paired with a date leaf, e.g.
 * codeReportSentFDA with dateReportSentFDA, all direct children of the section.
 */
public static final String DATA_UF_SENT_FDA              = "userFacilityImporterInformation.codeReportSentFDA";
public static final String DATA_UF_DATE_SENT_FDA         = "userFacilityImporterInformation.dateReportSentFDA";
public static final String DATA_UF_LOCATION_EVENT        = "userFacilityImporterInformation.codeLocationEventOccurred";
public static final String DATA_UF_LOCATION_EVENT_OTHER  = "userFacilityImporterInformation.otherLocationEventOccurredText";
public static final String DATA_UF_REPORT_SENT_MFR       = "userFacilityImporterInformation.codeReportSentManufacturer";
public static final String DATA_UF_DATE_REPORT_SENT_MFR  = "userFacilityImporterInformation.dateReportSentManufacturer";

/**
 * DATA_UF_MFR is the parent of the nine leaves after it, which have the same shape as the device
 * manufacturer group: organization name, six addr leaves, fax and email, no telephone.
 */
public static final String DATA_UF_MFR                   = "userFacilityImporterInformation.manufacturer";
public static final String DATA_UF_MFR_ORG_NAME          = "userFacilityImporterInformation.manufacturer.organization.name";
public static final String DATA_UF_MFR_ADDR_COUNTRY      = "userFacilityImporterInformation.manufacturer.addr.country";
public static final String DATA_UF_MFR_ADDR_LINE1        = "userFacilityImporterInformation.manufacturer.addr.streetAddressLine1";
public static final String DATA_UF_MFR_ADDR_LINE2        = "userFacilityImporterInformation.manufacturer.addr.streetAddressLine2";
public static final String DATA_UF_MFR_ADDR_CITY         = "userFacilityImporterInformation.manufacturer.addr.city";
public static final String DATA_UF_MFR_ADDR_STATE        = "userFacilityImporterInformation.manufacturer.addr.state";
public static final String DATA_UF_MFR_ADDR_POSTAL       = "userFacilityImporterInformation.manufacturer.addr.postalCode";
public static final String DATA_UF_MFR_FAX               = "userFacilityImporterInformation.manufacturer.fax";
public static final String DATA_UF_MFR_EMAIL             = "userFacilityImporterInformation.manufacturer.email";

//--- All Manufacturer Information Data Elements  ------------------------------

public static final String DATA_ALL_MFR_PERSON                  = "allManufacturerInformation.contactPerson";
/**
 * The all-manufacturer contact has the fullest set: four name parts, organization name, six addr
 * leaves, telephone, fax and email.
 */
public static final String DATA_ALL_MFR_PERSON_CONTACT_PREFIX   = "allManufacturerInformation.contactPerson.contactName.prefix";
public static final String DATA_ALL_MFR_PERSON_CONTACT_FIRST    = "allManufacturerInformation.contactPerson.contactName.firstName";
public static final String DATA_ALL_MFR_PERSON_CONTACT_MIDDLE   = "allManufacturerInformation.contactPerson.contactName.middleName";
public static final String DATA_ALL_MFR_PERSON_CONTACT_LAST     = "allManufacturerInformation.contactPerson.contactName.lastName";
public static final String DATA_ALL_MFR_PERSON_ORG_NAME         = "allManufacturerInformation.contactPerson.organization.name";
public static final String DATA_ALL_MFR_PERSON_ADDR_COUNTRY     = "allManufacturerInformation.contactPerson.addr.country";
public static final String DATA_ALL_MFR_PERSON_ADDR_LINE1       = "allManufacturerInformation.contactPerson.addr.streetAddressLine1";
public static final String DATA_ALL_MFR_PERSON_ADDR_LINE2       = "allManufacturerInformation.contactPerson.addr.streetAddressLine2";
public static final String DATA_ALL_MFR_PERSON_ADDR_CITY        = "allManufacturerInformation.contactPerson.addr.city";
public static final String DATA_ALL_MFR_PERSON_ADDR_STATE       = "allManufacturerInformation.contactPerson.addr.state";
public static final String DATA_ALL_MFR_PERSON_ADDR_POSTAL      = "allManufacturerInformation.contactPerson.addr.postalCode";
public static final String DATA_ALL_MFR_PERSON_PHONE            = "allManufacturerInformation.contactPerson.telephone";
public static final String DATA_ALL_MFR_PERSON_FAX              = "allManufacturerInformation.contactPerson.fax";
public static final String DATA_ALL_MFR_PERSON_EMAIL            = "allManufacturerInformation.contactPerson.email";

public static final String DATA_ALL_MFR_SITE                    = "allManufacturerInformation.manufacturingSite";
/**
 * DATA_ALL_MFR_SITE is the parent of the nine manufacturing site leaves, shaped like the device
 * manufacturer group.
 */
public static final String DATA_ALL_MFR_SITE_ORG_NAME           = "allManufacturerInformation.manufacturingSite.organization.name";
public static final String DATA_ALL_MFR_SITE_ADDR_COUNTRY       = "allManufacturerInformation.manufacturingSite.addr.country";
public static final String DATA_ALL_MFR_SITE_ADDR_LINE1         = "allManufacturerInformation.manufacturingSite.addr.streetAddressLine1";
public static final String DATA_ALL_MFR_SITE_ADDR_LINE2         = "allManufacturerInformation.manufacturingSite.addr.streetAddressLine2";
public static final String DATA_ALL_MFR_SITE_ADDR_CITY          = "allManufacturerInformation.manufacturingSite.addr.city";
public static final String DATA_ALL_MFR_SITE_ADDR_STATE         = "allManufacturerInformation.manufacturingSite.addr.state";
public static final String DATA_ALL_MFR_SITE_ADDR_POSTAL        = "allManufacturerInformation.manufacturingSite.addr.postalCode";
public static final String DATA_ALL_MFR_SITE_FAX                = "allManufacturerInformation.manufacturingSite.fax";
public static final String DATA_ALL_MFR_SITE_EMAIL              = "allManufacturerInformation.manufacturingSite.email";

/**
 * listReportSource.item is a repeated list, with otherReportSourceText as its free-text companion.
 */
public static final String DATA_ALL_MFR_SOURCE_LIST             = "allManufacturerInformation.listReportSource.item";
public static final String DATA_ALL_MFR_SOURCE_OTHER            = "allManufacturerInformation.otherReportSourceText";
public static final String DATA_ALL_MFR_DATE_RECEIVED           = "allManufacturerInformation.dateManufacturerReceived";
public static final String DATA_ALL_MFR_PMA_510K                = "allManufacturerInformation.numberPMA510K";
/**
 * DATA_ALL_MFR_REPORT_TYPE ends in .item, so codeReportType is a repeated element in this section
 * even though the constant name has no LIST suffix, while DATA_UF_REPORT_TYPE is a single leaf.
 */
public static final String DATA_ALL_MFR_REPORT_TYPE             = "allManufacturerInformation.codeReportType.item";
public static final String DATA_ALL_MFR_FOLLOW_UP               = "allManufacturerInformation.numberFollowUp";

//--- Device Manufacturer Information Data Elements  ---------------------------

public static final String DATA_DEV_MFR_REPORTABLE_EVENT        = "deviceManufacturerInformation.codeReportableEventType";
/**
 * Follow-up type is a repeated list here, unlike the single numberFollowUp leaves in the user
 * facility and all-manufacturer sections.
 */
public static final String DATA_DEV_MFR_FOLLOW_UP_LIST          = "deviceManufacturerInformation.listFolowUpType.item";
/**
 * codeDeviceEvaluatedByManufacturer goes with codeNotEvaluatedExplanation and its free-text
 * otherNotEvaluatedExplanationText; the summary-attached and not-returned codes are further single
 * leaves.
 */
public static final String DATA_DEV_MFR_DEVICE_EVAL             = "deviceManufacturerInformation.codeDeviceEvaluatedByManufacturer";
public static final String DATA_DEV_MFR_NOT_EVAL_EXPLAIN        = "deviceManufacturerInformation.codeNotEvaluatedExplanation";
public static final String DATA_DEV_MFR_OTHER_NOT_EVAL_EXPLAIN  = "deviceManufacturerInformation.otherNotEvaluatedExplanationText";
public static final String DATA_DEV_MFR_EVAL_SUMMARY            = "deviceManufacturerInformation.codeEvaluationSummaryAttached";
public static final String DATA_DEV_MFR_NOT_RETURNED            = "deviceManufacturerInformation.codeNotReturnedToManufacturer";
/**
 * dateDeviceManufactured is the only date leaf in deviceManufacturerInformation.
 */
public static final String DATA_DEV_MFR_DATE_MANUFACTURED       = "deviceManufacturerInformation.dateDeviceManufactured";
public static final String DATA_DEV_MFR_LABEL_SINGLE_USE        = "deviceManufacturerInformation.codeLabeledForSingleUse";
/**
 * Method, results and conclusion are three independent .item lists; the paths hold no index, so
 * they do not tie an entry in one list to an entry in another.
 */
public static final String DATA_DEV_MFR_EVAL_METHOD_LIST        = "deviceManufacturerInformation.listEvaluationMethod.item";
public static final String DATA_DEV_MFR_EVAL_RESULT_LIST        = "deviceManufacturerInformation.listEvaluationResults.item";
public static final String DATA_DEV_MFR_EVAL_CONCLUSION_LIST    = "deviceManufacturerInformation.listEvaluationConclusion.item";
/**
 * This is a list path ending in .item despite having no LIST suffix, and
 * otherRemedialActionInitiatedText is its free-text companion.
 */
public static final String DATA_DEV_MFR_REMEDIAL_ACTION         = "deviceManufacturerInformation.listRemedialActionInitiated.item";
public static final String DATA_DEV_MFR_REMEDIAL_ACTION_OTHER   = "deviceManufacturerInformation.otherRemedialActionInitiatedText";
public static final String DATA_DEV_MFR_DEVICE_USAGE            = "deviceManufacturerInformation.codeDeviceUsage";
/**
 * correctionRemovalReportingNumber is a single leaf beside codeDeviceUsage.
 */
public static final String DATA_DEV_MFR_REMOVE_NUMBER           = "deviceManufacturerInformation.correctionRemovalReportingNumber";

/**
 * The narrative has a list of types plus a text leaf under additionalNarrativeTextAndFiles, the
 * element that also holds the attached file list.
 */
public static final String DATA_DEV_MFR_NARRATIVE_TYPE          = "deviceManufacturerInformation.listAdditionalNarrativeType.item";
public static final String DATA_DEV_MFR_NARRATIVE_TEXT          = "deviceManufacturerInformation.additionalNarrativeTextAndFiles.text";
/**
 * The three file paths share the prefix additionalNarrativeTextAndFiles.listFiles.fileItem, so
 * each fileItem can carry a fileName, a fileLocation and a fileTitle; here the repeated element is
 * fileItem, not item.
 */
public static final String DATA_DEV_MFR_NARRATIVE_FILEITEM_FILENAME =
                                    "deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileName";
/**
 * fileLocation is a separate leaf from fileName; nothing here joins the two into one file path.
 */
public static final String DATA_DEV_MFR_NARRATIVE_FILEITEM_FILELOC  =
                                    "deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileLocation";
/**
 * fileTitle is the third child of the same fileItem.
 */
public static final String DATA_DEV_MFR_NARRATIVE_FILEITEM_FILETITLE =
                                    "deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileTitle";

    // Private default Constructor
    private PDF_DataMap () {

        // No action necessary
        return;
    }
}
