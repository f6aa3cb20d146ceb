/*
 * Turns a populated 510K submission object graph into an XML message file rooted at FDA510K.
 * performOutput checks its two inputs, creates a fresh DOM document, and lets outputSubmission
 * walk the preliminary information, supplement and premarket notification blocks, one routine per
 * block. It then writes the tree as indented UTF-8 to the output path. All routines append to the
 * shared document and rootElement fields, so they work only after performOutput has created them.
 * Leaf values pass through outputElement, which trims text and drops null or blank values. Any
 * exception ends in a false result and a stored error message.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The CDRH510K_DataOutputTransform takes the 510K submission data (basically a
 * JavaBean) and outputs a CDRH 510K XML formatted message.
 */
	public class CDRH510K_DataOutputTransform {

	///////////////////////////////////
	// CDRH 510K XML Node Text
	private static final String NODE_ROOT = "FDA510K";
	
	/**
	 * Child element names for one file attachment. outputFileAttachment writes all nine of them
	 * under whatever wrapper its caller created: an Attachment entry inside a named list group, or
	 * a named single-document element such as CoverLetter or IFUForm.
	 */
	private static final String NODE_FILE_ATTACHMENT = "Attachment";
	private static final String NODE_FILE_NAME = "FileName";
	private static final String NODE_FILE_TYPE = "FileType";
	private static final String NODE_FILE_HASH = "Hash";
	private static final String NODE_FILE_URI = "URI";
	private static final String NODE_FILE_GUID = "GUID";
	private static final String NODE_FILE_KEYWORDS = "Keywords";
	/**
	 * Title is also the element name for a standard's title; the two never clash because they
	 * always sit under different parent elements.
	 */
	private static final String NODE_FILE_TITLE = "Title";
	private static final String NODE_FILE_DESC = "Description";
	/**
	 * Size is written as text like every other field here, because outputElement only accepts
	 * strings.
	 */
	private static final String NODE_FILE_SIZE = "Size";
		
	/**
	 * Organization element names used by outputOrganization. They go directly under the caller's
	 * wrapper, so the applicant, the consultant and each other-site establishment share the same
	 * layout.
	 */
	private static final String NODE_ORG_NAME = "Name";
	private static final String NODE_ORG_DUNS = "DUNSNumber";
	private static final String NODE_ORG_FEI = "FEINumber";
	private static final String NODE_ORG_REG = "RegistrationNumber";
	private static final String NODE_ORG_OWNER = "OwnerOperatorNumber";
	private static final String NODE_ORG_CFN = "CentralFileNumber";
	private static final String NODE_ORG_DIVISION = "DivisionName";
	/**
	 * The four site role flags from here on are written only for other-site establishments, after
	 * that site's organization fields.
	 */
	private static final String NODE_ORG_MFR = "Manufacturer";
	private static final String NODE_ORG_CONT_MFR = "ContractManufacturer";
	private static final String NODE_ORG_CONT_STERILIER = "ContractSterilizer";
	private static final String NODE_ORG_REPACKAGER = "RepackagerRelabeler";
	
	/**
	 * Address children are nested under a PhysicalAddress element, which exists only when the
	 * contact address carries an address object.
	 */
	private static final String NODE_ADDR_PHYSICAL = "PhysicalAddress";
	private static final String NODE_ADDR_STREET1 = "Street";
	private static final String NODE_ADDR_STREET2 = "Street2";
	private static final String NODE_ADDR_CITY = "City";
	private static final String NODE_ADDR_STATEPROV = "StateProvinceTerritory";
	private static final String NODE_ADDR_COUNTRY = "Country";
	private static final String NODE_ADDR_POSTALCODE = "ZipPostalCode";
	
	/**
	 * NODE_PHONE and NODE_PHONE_NUMBER hold the same text. A telephone is therefore written as a
	 * PhoneNumber element that contains its own PhoneNumber child, next to the country, area and
	 * extension parts.
	 */
	private static final String NODE_PHONE = "PhoneNumber";
	private static final String NODE_PHONE_COUNTRY = "CountryCode";
	private static final String NODE_PHONE_AREACODE = "AreaCityCode";
	private static final String NODE_PHONE_NUMBER = "PhoneNumber";
	private static final String NODE_PHONE_EXTENSION = "Extension";
	/**
	 * The fax block reuses the phone child names under this FaxNumber wrapper.
	 */
	private static final String NODE_FAX = "FaxNumber";
	/**
	 * EmailAddress sits inside the Contact element, not inside the phone or fax blocks.
	 */
	private static final String NODE_EMAIL = "EmailAddress";
	
	/**
	 * Contact children are written inside a Contact element that outputOrganization creates only
	 * when the contact address has a contact object.
	 */
	private static final String NODE_CONTACT = "Contact";
	private static final String NODE_CONTACT_NAME_TITLE = "NameTitle";
	private static final String NODE_CONTACT_NAME_FIRST = "FirstName";
	private static final String NODE_CONTACT_NAME_MIDDLE = "MiddleName";
	private static final String NODE_CONTACT_NAME_LAST = "LastName";
	private static final String NODE_CONTACT_JOBTITLE = "JobTitle";
	
	/**
	 * These two values are appended straight to the root after the three section blocks, so they
	 * are the last children of FDA510K.
	 */
	private static final String NODE_K_NUM = "KNumber";
	private static final String NODE_SCHEMA_VERSION = "SchemaVersion";

	// Preliminary Information
	private static final String NODE_PI = "PreliminaryInformation";
	/**
	 * Names for the PreliminaryInformation block. The order in which outputPreliminaryInformation
	 * calls its helpers, not the order of these constants, sets the element order in the file.
	 */
	private static final String NODE_PI_APP_PURPOSE = "ApplicationPurpose";
	private static final String NODE_PI_APP_SUBCAT = "ApplicationSubcategory";
	private static final String NODE_PI_APP_LETTER = "CoverLetter";
	private static final String NODE_PI_APP_ORG = "ApplicantOrganization";
	/**
	 * ConsultantExists is copied from the stored status text. It does not depend on whether a
	 * consultant organization object is present.
	 */
	private static final String NODE_PI_CONSULT_EXISTS = "ConsultantExists";
	private static final String NODE_PI_CONSULT_ORG = "ConsultantOrganization";
	private static final String NODE_PI_SITE_EXISTS = "OtherSiteExists";
	/**
	 * OtherSites wraps one Establishment element for each non-null site in the preliminary
	 * information.
	 */
	private static final String NODE_PI_SITE = "OtherSites";
	private static final String NODE_PI_SITE_ORG = "Establishment";
	/**
	 * RelatedSubmissionsExists is the one exists flag computed here instead of copied. It is true
	 * exactly when the related submission count is positive.
	 */
	private static final String NODE_PI_RELATED_SUB_EXISTS = "RelatedSubmissionsExists";
	private static final String NODE_PI_RELATED_SUB = "RelatedSubmissions";
	private static final String NODE_PI_RELATED_SUB_NUM = "SubmissionNumber";
	private static final String NODE_PI_RELATED_SUB_DOC = "RelatedSubmissionsDocuments";
	/**
	 * The justification is written only when its source string is non-empty.
	 */
	private static final String NODE_PI_RELATED_SUB_NO_TEXT = "NoRelatedSubmissionsJustification";
	/**
	 * Standards wraps one Standard element per entry, each with up to six children.
	 */
	private static final String NODE_PI_STDS = "Standards";
	private static final String NODE_PI_STD = "Standard";
	private static final String NODE_PI_STD_BODY = "StandardBody";
	private static final String NODE_PI_STD_REF_NUM = "StandardReferenceNumber";
	private static final String NODE_PI_STD_YEAR = "StandardYear";
	private static final String NODE_PI_STD_FDA_RECOGNIZED = "FDARecognized";
	private static final String NODE_PI_STD_CAT = "Category";
	private static final String NODE_PI_STD_TITLE = "Title";
	private static final String NODE_PI_STD_DEVIATIONS = "DeviationFromStandards";
	/**
	 * DeviceDescription groups the identifier list, the yes/no flags, the environment group, the
	 * descriptive attachments and the regulation blocks.
	 */
	private static final String NODE_PI_DEV = "DeviceDescription";
	private static final String NODE_PI_DEV_IDS = "DeviceIdentifiers";
	/**
	 * DeviceIdentifier with TradeName and ModelVersionNumber children appears here and again in
	 * the sterilization and patient-contact device lists.
	 */
	private static final String NODE_PI_DEV_ID = "DeviceIdentifier";
	private static final String NODE_PI_DEV_ID_TRADE = "TradeName";
	private static final String NODE_PI_DEV_ID_MODEL = "ModelVersionNumber";
	private static final String NODE_PI_DEV_LIFE_SUPPORT = "LifeSupportingSustaining";
	private static final String NODE_PI_DEV_PATIENT_CONT = "PatientContact";
	private static final String NODE_PI_DEV_IMPLANTED = "Implanted";
	private static final String NODE_PI_DEV_USES_SOFTWARE = "UsesSoftware";
	private static final String NODE_PI_DEV_MOBILE = "MobileMedicalApplication";
	private static final String NODE_PI_DEV_STERILIZED = "Sterilized";
	private static final String NODE_PI_DEV_SINGLE_PERSON = "SinglePersonUse";
	private static final String NODE_PI_DEV_PC_COMP_REUSE = "PatientContactComponentReusable";
	private static final String NODE_PI_DEV_REUSE_COMP_NAME = "ReusableComponentName";
	private static final String NODE_PI_DEV_REUSE_INSTRUCT = "ReuseInstructions";
	/**
	 * EnvironmentForUse is always created inside DeviceDescription, even when all five environment
	 * flags below are blank.
	 */
	private static final String NODE_PI_DEV_ENV_GROUP = "EnvironmentForUse";
	private static final String NODE_PI_DEV_ENV_HOSPITAL = "HospitalEnvironment";
	private static final String NODE_PI_DEV_ENV_HOME = "HomeEnvironment";
	private static final String NODE_PI_DEV_ENV_TRANSPORT = "TransportAmbulatoryEnvironment";
	private static final String NODE_PI_DEV_ENV_MAGNETIC = "MagneticResonanceEnvironment";
	private static final String NODE_PI_DEV_ENV_OTHER = "OtherEnvironment";
	private static final String NODE_PI_DEV_COMBO_PROD = "CombinationProduct";
	private static final String NODE_PI_DEV_RFD_NUM = "RFDNumber";
	private static final String NODE_PI_DEV_ELECTRICAL = "ElectricalDevice";
	private static final String NODE_PI_DEV_WIRELESS = "WirelessTech";
	private static final String NODE_PI_DEV_IS_COMP_DIAG = "IsACompanionDiagnostic";
	private static final String NODE_PI_DEV_USES_NANOTECH = "UsesNanotechnology";
	private static final String NODE_PI_DEV_IS_REPROCESS = "IsAReprocessedSingleUseDevice";
	private static final String NODE_PI_DEV_MED_COUNT_MEASURE = "MedicalCounterMeasuresDeviceExists";
	private static final String NODE_PI_DEV_DESC_SUMMARY = "DescriptionSummary";
	private static final String NODE_PI_DEV_DESC_DOC = "Description";
	private static final String NODE_PI_DEV_SCHEMATIC_PICT = "PicturesSchematics";
	private static final String NODE_PI_DEV_MARKETED = "MarketedWithComponentsAccessories";
	private static final String NODE_PI_DEV_COMP_LIST = "ComponentNameList";
	/**
	 * Component names in the device description, sterilization and biocompatibility lists all use
	 * the element name Name inside their own list wrapper.
	 */
	private static final String NODE_PI_DEV_COMP_NAME = "Name";
	private static final String NODE_PI_DEV_COMP_DESC = "ComponentsDescription";
	private static final String NODE_PI_DEV_COMP_PICT = "ComponentPictures";
	/**
	 * PrimaryRegulation holds one regulation's fields directly. OtherRegulations holds one
	 * Regulation element per extra regulation, and both use the same child layout.
	 */
	private static final String NODE_PI_DEV_REG_PRIMARY = "PrimaryRegulation";
	private static final String NODE_PI_DEV_REG_OTHER = "OtherRegulations";
	private static final String NODE_PI_DEV_REG = "Regulation";
	private static final String NODE_PI_DEV_REG_CFR_ID = "CFRSectionIdentifier";
	private static final String NODE_PI_DEV_REG_CFR_NAME = "CFRSectionName";
	private static final String NODE_PI_DEV_REG_CLASS = "ClassificationPanelCode";
	/**
	 * ProductCodeRecords appears only when a regulation has at least one product type, with one
	 * ProductCodeRecord each.
	 */
	private static final String NODE_PI_DEV_REG_PRODS = "ProductCodeRecords";
	private static final String NODE_PI_DEV_REG_PROD = "ProductCodeRecord";
	private static final String NODE_PI_DEV_REG_PROD_CODE = "ProductCode";
	private static final String NODE_PI_DEV_REG_PROD_NAME = "ProductCodeName";
	private static final String NODE_PI_DEV_REG_PROD_CLASS = "DeviceClass";
	private static final String NODE_PI_DEV_REG_DOC = "RegulationDocumentation";
	private static final String NODE_PI_DEV_GUIDANCE_ADHERE = "DeviceGuidanceSpecialControlsAdherence";
	/**
	 * IndicationsForUse holds the text, the prescription type, an always-present
	 * IntendedPopulation group and an optional IFUForm attachment.
	 */
	private static final String NODE_PI_IND_USE = "IndicationsForUse";
	private static final String NODE_PI_IND_USE_TEXT = "IndicationsForUseText";
	private static final String NODE_PI_IND_USE_RX = "PrescriptionUse";
	private static final String NODE_PI_IND_USE_POP = "IntendedPopulation";
	private static final String NODE_PI_IND_USE_POP_ADULT = "AllAdults";
	private static final String NODE_PI_IND_USE_POP_NEWBORN = "NeonateNewborn";
	private static final String NODE_PI_IND_USE_POP_INFANT = "Infant";
	private static final String NODE_PI_IND_USE_POP_CHILD = "Child";
	private static final String NODE_PI_IND_USE_POP_ADOLESCENT = "Adolescent";
	private static final String NODE_PI_IND_USE_POP_TRANS_A = "TransitionalAdolescentA";
	private static final String NODE_PI_IND_USE_POP_TRANS_B = "TransitionalAdolescentB";
	private static final String NODE_PI_IND_IFU_FORM = "IFUForm";
	/**
	 * NumberOfDevices is derived from the device identifier count rather than from a stored field.
	 */
	private static final String NODE_PI_DEV_COUNT = "NumberOfDevices";
	
	// Supplement
	private static final String NODE_SUPP = "Supplement";
	/**
	 * Each supplement entry becomes a DeficiencyResponse holding a Deficiency and a Response
	 * child.
	 */
	private static final String NODE_SUPP_ITEM = "DeficiencyResponse";
	private static final String NODE_SUPP_DEFICIENCY = "Deficiency";
	private static final String NODE_SUPP_RESPONSE = "Response";
	
	// Premarket Notification
	private static final String NODE_PM = "PremarketNotification";
	/**
	 * Names for the PremarketNotification block, whose sections are written in a fixed sequence by
	 * outputPremarketNotification.
	 */
	private static final String NODE_PM_TYPE = "PremarketNotificationType";
	private static final String NODE_PM_ABBREV_RELIANCE = "AbbreviatedReliance";
	private static final String NODE_PM_SE = "SubstantialEquivalence";
	private static final String NODE_PM_SE_PRED_LIST = "PredicateDevices";
	private static final String NODE_PM_SE_PRED = "Predicate";
	private static final String NODE_PM_SE_PRED_PREAMEND_STATUS = "IsPreamendment";
	private static final String NODE_PM_SE_PRED_SUB_NUM = "PredicateNumber";
	private static final String NODE_PM_SE_PRED_DEVICE_NAME = "PredicateDeviceName";
	private static final String NODE_PM_SE_PRED_PROD_CODE = "PredicateProCode";
	private static final String NODE_PM_SE_IND_DIFF = "IndicationsDifferences";
	private static final String NODE_PM_SE_TECH_DIFF = "TechnologyDifferences";
	private static final String NODE_PM_SE_COMP_DOC = "SubstantialEquivalenceComparison";
	/**
	 * The *ChangeExistsForSpecial names, here and for reprocessing, sterilization, shelf life,
	 * biocompatibility and software, are written only when the notification type equals Special,
	 * ignoring case.
	 */
	private static final String NODE_PM_PL_SPECIAL_STATUS = "ProposedLabelingChangeExistsForSpecial";
	private static final String NODE_PM_PL = "ProposedLabeling";
	private static final String NODE_PM_PL_OTC_USE = "AdequateforOTCUse";
	private static final String NODE_PM_PL_MR_SAFETY = "MRSafety";
	private static final String NODE_PM_PL_VERB_DESC_SYMBOL = "VerbalDescriptionOfSymbols";
	private static final String NODE_PM_PL_LABEL_PICT = "LabelPictures";
	private static final String NODE_PM_PL_COMP_DOC = "ComplementaryDocuments";
	private static final String NODE_PM_PL_RX_STATE_CITATION = "PrescriptionStatementCitation";
	private static final String NODE_PM_PL_IND_FOR_USE_CITATION = "IndicationsForUseCitation";
	private static final String NODE_PM_PL_ALL_USE_COND_CITATION = "AllUseConditionsCitation";
	private static final String NODE_PM_PL_DEV_MFGR_CITATION = "DeviceMfgrCitation";
	private static final String NODE_PM_PL_DEV_NAME_CITATION = "DeviceCommonNameCitation";
	private static final String NODE_PM_PL_CHG_PROM_MODS = "LabelChangesDueToProminentMods";
	private static final String NODE_PM_PL_NO_INTEND_USE_CHG = "NoIntendedUseChange";
	private static final String NODE_PM_PL_GUIDANCE_ADHERENCE = "LabelingGuidanceSpecialControlsAdherence";
	private static final String NODE_PM_RP_SPECIAL_STATUS = "ReprocessingChangeExistsForSpecial";
	private static final String NODE_PM_RP = "Reprocessing";
	private static final String NODE_PM_RP_GUIDANCE_INCLUDED = "DeviceListedInReprocessingGuidance";
	private static final String NODE_PM_RP_DOC = "ReprocessingReport";
	private static final String NODE_PM_ST_SPECIAL_STATUS = "SterilizationChangeExistsForSpecial";
	/**
	 * Sterilizations wraps one Sterilization element per entry, each carrying either component
	 * names or device identifiers, never both.
	 */
	private static final String NODE_PM_ST_LIST = "Sterilizations";
	private static final String NODE_PM_ST_ITEM = "Sterilization";
	private static final String NODE_PM_ST_ONLY_COMP_STERILE = "OnlyAComponentIsSterile";
	private static final String NODE_PM_ST_COMP_LIST = "SterilizedComponentIdentifiers";
	private static final String NODE_PM_ST_COMP_NAME = "Name";
	private static final String NODE_PM_ST_DEV_LIST = "SterilizedDeviceIdentifiers";
	private static final String NODE_PM_ST_DEV_ITEM = "DeviceIdentifier";
	private static final String NODE_PM_ST_DEV_TRADE_NAME = "TradeName";
	private static final String NODE_PM_ST_DEV_MODEL_VERS = "ModelVersionNumber";
	private static final String NODE_PM_ST_PACK_STERILE = "PackagedSterile";
	private static final String NODE_PM_ST_STERILE_INSTRUCT = "SterilizationInstructions";
	private static final String NODE_PM_ST_STERILE_METHOD = "SterilizationMethod";
	private static final String NODE_PM_ST_RADIATION_DOSE = "RadiationDose";
	private static final String NODE_PM_ST_EO_RESIDUALS = "EthyleneOxideResiduals";
	private static final String NODE_PM_ST_STEAM_INFO = "SteamInformation";
	private static final String NODE_PM_ST_CHAMBER_INFO = "SterChamber";
	private static final String NODE_PM_ST_STERILE_CYCLE_VAL = "SterilizationCycleValidation";
	private static final String NODE_PM_ST_STERILE_ASSURANCE = "SterilityAssuranceLevel";
	private static final String NODE_PM_ST_PYROGENICITY_METHOD = "PyroMethod";
	private static final String NODE_PM_ST_STERILE_PACK_DESC = "SterilePackagingDescription";
	private static final String NODE_PM_ST_ALT_APPROACH = "AlternativeApproachRationale";
	private static final String NODE_PM_SL_SPECIAL_STATUS = "ShelflifeChangeExistsForSpecial";
	/**
	 * ShelfLife holds the duration and its units as separate text elements, both passed through
	 * unchanged apart from trimming.
	 */
	private static final String NODE_PM_SL = "ShelfLife";
	private static final String NODE_PM_SL_NOT_ISSUE_METH = "ShelfLifeNotIssueMethods";
	private static final String NODE_PM_SL_VALUE = "ShelfLifeDuration";
	private static final String NODE_PM_SL_UNITS = "ShelfLifeUnits";
	private static final String NODE_PM_SL_STERILE_OVER_METH = "SterileOverShelfLifeMethods";
	/**
	 * This attachment group sits directly under PremarketNotification, after ShelfLife and before
	 * the biocompatibility flag.
	 */
	private static final String NODE_PM_CLEAN_REUSE_DOC = "SterilShelflifeCleanReuseDocumentation";
	private static final String NODE_PM_BC_SPECIAL_STATUS = "BiocompatibilityChangeExistsForSpecial";
	private static final String NODE_PM_BC = "BioCompatibility";
	/**
	 * PatientContactMaterials wraps one PatientContactMaterial per entry and follows the same
	 * component-or-device choice as sterilization.
	 */
	private static final String NODE_PM_BC_PC_LIST = "PatientContactMaterials";
	private static final String NODE_PM_BC_PC_ITEM = "PatientContactMaterial";
	private static final String NODE_PM_BC_PC_ONLY_COMP_CONT = "OnlyAComponentContactsPatient";
	private static final String NODE_PM_BC_PC_COMP_LIST = "PatientContactComponentIdentifiers";
	private static final String NODE_PM_BC_PC_COMP_NAME = "Name";
	private static final String NODE_PM_BC_PC_DEV_LIST = "PatientContactDeviceIdentifiers";
	private static final String NODE_PM_BC_PC_DEV_ITEM = "DeviceIdentifier";
	private static final String NODE_PM_BC_PC_DEV_TRADE_NAME = "TradeName";
	private static final String NODE_PM_BC_PC_DEV_MODEL_VERS = "ModelVersionNumber";
	private static final String NODE_PM_BC_PC_MATERIAL_NAME = "MaterialName";
	private static final String NODE_PM_BC_PC_COLOR_ADDITIVE = "ColorAdditive";
	private static final String NODE_PM_BC_PC_INTENDED_CONT = "IntendedContact";
	private static final String NODE_PM_BC_PC_SIMILAR_CONT_DEV = "SimilarContactDevice";
	private static final String NODE_PM_BC_PC_SIMILAR_CONT_DESC = "SimilarContactDescription";
	private static final String NODE_PM_BC_PC_TYPE_TISSUE_CONT = "TypeOfTissueContact";
	private static final String NODE_PM_BC_PC_TISSUE_CONT_DUR = "TissueContactDuration";
	private static final String NODE_PM_BC_PC_REPEAT_EXP_POTENT = "RepeatExposurePotential";
	private static final String NODE_PM_BC_PC_REPEAT_EXP_CIRCUM = "RepeatExposureCircumstances";
	private static final String NODE_PM_BC_DOC = "BiocompatibilityDocuments";
	private static final String NODE_PM_BC_TESTING_RATIONALE = "NoBiocompatibilityTestingRationale";
	private static final String NODE_PM_SW_SPECIAL_STATUS = "SoftwareChangeExistsForSpecial";
	/**
	 * Software holds the level-of-concern flags followed by ten attachment groups.
	 */
	private static final String NODE_PM_SW = "Software";
	private static final String NODE_PM_SW_BLOOD_ESTAB = "BloodEstablishmentSoftware";
	private static final String NODE_PM_SW_DRUG_BIOLOGIC = "DrugBiologicSoftware";
	private static final String NODE_PM_SW_ACC_MAJOR_CONCERN = "AccessoryToMajorConcernDevice";
	private static final String NODE_PM_SW_MAJOR_WO_MITIGATE = "DeathMajorInjuryPossibleWithoutMitigation";
	private static final String NODE_PM_SW_ACC_MODERATE_CONCERN = "AccessoryToModerateConcernDevice";
	private static final String NODE_PM_SW_MINOR_WO_MITIGATE = "MinorInjuryPossibleWithoutMitigation";
	private static final String NODE_PM_SW_MINOR_ERR_WO_MITIGATE = "MinorInjuryFromErrorPossibleWithoutMitigation";
	private static final String NODE_PM_SW_LEVEL_OF_CONCERN = "LevelOfConcern";
	private static final String NODE_PM_SW_DESC = "SoftwareDescription";
	private static final String NODE_PM_SW_HAZARD_ANALYSIS_DOC = "DeviceHazardAnalysis";
	private static final String NODE_PM_SW_REQ_SPEC_DOC = "SoftwareRequirementsSpecifications";
	private static final String NODE_PM_SW_TRACE_MATRIX_DOC = "TraceabilityAnalysisMatrix";
	private static final String NODE_PM_SW_VV_TESTING_DOC = "VerificationValidationTesting";
	private static final String NODE_PM_SW_REV_HISTORY_DOC = "RevisionLevelHistory";
	private static final String NODE_PM_SW_ARCH_DESIGN_DOC = "ArchitectureDesignChart";
	private static final String NODE_PM_SW_DESIGN_SPEC_DOC = "SoftwareDesignSpecifications";
	private static final String NODE_PM_SW_ENVIRON_DESC_DOC = "SoftwareDevelopmentEnvironmentDescription";
	private static final String NODE_PM_SW_UNRESOLVED_ANOMALY_DOC = "UnresolvedAnomalies";
	private static final String NODE_PM_EC = "ElectromagneticCompatibility";
	/**
	 * Summary is also the name of the administrative summary attachment. They sit under different
	 * parents, so they cannot be confused in the output.
	 */
	private static final String NODE_PM_EC_SUMMARY = "Summary";
	private static final String NODE_PM_EC_DOC = "Documentation";
	/**
	 * PerformanceTesting writes three summaries, an adherence value, then Required flag and
	 * results pairs for bench, clinical and animal testing.
	 */
	private static final String NODE_PM_PT = "PerformanceTesting";
	private static final String NODE_PM_PT_SUMMARY_NONCLINICAL = "NonclinicalSummary";
	private static final String NODE_PM_PT_SUMMARY_CLINICAL = "ClinicalSummary";
	private static final String NODE_PM_PT_SUMMARY_CONCLUSIVE = "ConclusiveDataSummary";
	private static final String NODE_PM_PT_SUMMARY_REPORT = "AbbreviatedSummaryReport";
	private static final String NODE_PM_PT_GUIDANCE_ADHERENCE = "PerformanceTestingGuidanceSpecialControlsAdherence";
	private static final String NODE_PM_PT_BT_REQ = "BenchTestingRequired";
	private static final String NODE_PM_PT_BT_RESULT_LIST = "BenchTestingResults";
	private static final String NODE_PM_PT_BT_RESULT_ITEM = "BenchTestingResult";
	private static final String NODE_PM_PT_BT_PRED = "BenchTestingPredicate";
	private static final String NODE_PM_PT_BT_DOC = "BenchTestingDocumentation";
	private static final String NODE_PM_PT_CT_REQ = "ClinicalTestingRequired";
	private static final String NODE_PM_PT_CT_RESULT_LIST = "ClinicalTestingResults";
	private static final String NODE_PM_PT_CT_RESULT_ITEM = "ClinicalTestingResult";
	private static final String NODE_PM_PT_CT_PRED = "ClinicalTestingPredicate";
	private static final String NODE_PM_PT_CT_DOC = "ClinicalTestingDocumentation";
	private static final String NODE_PM_PT_AT_REQ = "AnimalTestingRequired";
	private static final String NODE_PM_PT_AT_RESULT_LIST = "AnimalTestingResults";
	private static final String NODE_PM_PT_AT_RESULT_ITEM = "AnimalTestingResult";
	private static final String NODE_PM_PT_AT_PRED = "AnimalTestingPredicate";
	private static final String NODE_PM_PT_AT_DOC = "AnimalTestingDocumentation";
	private static final String NODE_PM_PT_AT_PROTOCOL_DOC = "AnimalTestingProtocol";
	private static final String NODE_PM_PT_AT_FINAL_RPT_DOC = "AnimalTestingFinalReport";
	private static final String NODE_PM_PT_AT_COMP_STATEMENT = "AnimalTestingComplianceStatement";
	/**
	 * Verification and validation pairs each text element with a matching attachment group named
	 * with an Attach suffix.
	 */
	private static final String NODE_PM_VV = "VerificationValidation";
	private static final String NODE_PM_VV_DESIGN_TEXT = "DesignModifications";
	private static final String NODE_PM_VV_DESIGN_DOC = "DesignModificationsAttach";
	private static final String NODE_PM_VV_RISK_TEXT = "RiskAssessment";
	private static final String NODE_PM_VV_RISK_DOC = "RiskAssessmentAttach";
	private static final String NODE_PM_VV_TEST_TEXT = "Testing";
	private static final String NODE_PM_VV_TEST_DOC = "TestingAttach";
	private static final String NODE_PM_VV_CONFIRM = "ConfirmationStatement";
	/**
	 * ReferencesSection holds an exists flag and a list of Reference entries, each with an
	 * optional ReferenceDocuments attachment.
	 */
	private static final String NODE_PM_RS = "ReferencesSection";
	private static final String NODE_PM_RS_EXIST = "DoReferencesExist";
	private static final String NODE_PM_RS_LIST = "References";
	private static final String NODE_PM_RS_ITEM = "Reference";
	private static final String NODE_PM_RS_DOC = "ReferenceDocuments";
	private static final String NODE_PM_RS_SUBSTANTIAL_EQUIV = "SupportForSubstantialEquivalence";
	/**
	 * AdministrativeDocumentation mixes single named attachments with one attachment list,
	 * Class3Summary.
	 */
	private static final String NODE_PM_AD = "AdministrativeDocumentation";
	private static final String NODE_PM_AD_TRUTH_ACCURACY_DOC = "TruthfulAccuracyStatement";
	private static final String NODE_PM_AD_CLASS3_SUMM_DOC = "Class3Summary";
	private static final String NODE_PM_AD_FINANCIAL_DISC_DOC = "FinancialDisclosure";
	private static final String NODE_PM_AD_CLINICAL_CERT_DOC = "ClinicalTrialsCertification";
	private static final String NODE_PM_AD_DECL_CONF_DOC = "DeclarationOfConformity";
	private static final String NODE_PM_AD_EXEC_SUMM_DOC = "ExecutiveSummary";
	private static final String NODE_PM_AD_SUMM_DOC = "Summary";
	private static final String NODE_PM_AD_ALL_ENGLISH = "AllEnglishAttachments";
	private static final String NODE_PM_SD_OTHER_DOC = "OtherSupportiveDocuments";
	/**
	 * SubmittalFeedback holds the fee cover sheet attachment and the payment number text.
	 */
	private static final String NODE_PM_SF = "SubmittalFeedback";
	private static final String NODE_PM_SF_MDUFMA_DOC = "MDUFMASheet";
	private static final String NODE_PM_SF_MDUFMA_PAYMENT_NUMBER = "MDUFMAPaymentNumber";
	
	///////////////////////////////////
	// Input
	private String outputFile;
	/**
	 * Set once in the constructor together with outputFile and read again on each performOutput
	 * call. Only its null status is checked up front; its nested parts are read through getters
	 * while the document is built.
	 */
	private CDRH510K_Submission submissionData;
	
	///////////////////////////////////
    // Internal data members
    private Document document;
    /**
     * The document and rootElement are rebuilt on every performOutput call. Every private output
     * routine attaches through them, so none of those routines may run before performOutput has
     * created the document.
     */
    private Element rootElement;
    /**
     * Holds the message from the most recent failed output. It is reset to empty at the start of
     * each performOutput call, so a rejection caused by invalid input leaves it empty.
     */
    private String errorText;
	
	
	/**
	 * Constructor.
	 * 
	 * @param aOutputFile - Output file path.
	 * @param aSubmissionData - Submission data.
	 */
	public CDRH510K_DataOutputTransform(String aOutputFile, CDRH510K_Submission aSubmissionData)
	{
		// No checks happen here. An empty path or a null submission is detected only when
		// performOutput runs.
		this.outputFile = aOutputFile; 
		this.submissionData = aSubmissionData;
		
		// Starting empty means getErrorText returns an empty string, not null, before any output
		// attempt.
		this.errorText = "";
		
	} // End of CDRH510K_DataOutputTransform

	
	/**
	 * This routine returns a text error message that gets populated when a
	 * failure occurs.
	 *
	 * @return Error output text.
	 */
	public String getErrorText()
	{
		// The text reflects only the latest performOutput call, because that method clears it
		// first.
		return (this.errorText);
		
	} // End of getErrorText
	
	
	/**
	 * This routine performs CDRH 510 Message File output.
	 * 
	 * @return - Successful output indicator.
	 */
	public boolean performOutput()
	{
		// The result stays false unless both inputs pass the check below.
		boolean mSuccess = false;
		
		// Cleared before the input check, so a message from an earlier failed call is not reported
		// for this one.
		this.errorText = "";
		
		// Verify data input
		if ((this.outputFile.length() > 0) && (this.submissionData != null))
		{
			// Reached only with a non-empty path and a submission object. outputFile itself must
			// be non-null, because length() is called on it outside the try block. From here the
			// result stays true unless an exception reaches the catch.
			mSuccess = true;
			
			try
			{
				// Initialize XML transform
	            TransformerFactory mTransformerFactory = TransformerFactory.newInstance();
	            // A fresh factory, transformer and document builder are created on each call, so
	            // no transformer or parser state carries over between runs of the same instance.
	            Transformer mTransformer = mTransformerFactory.newTransformer();
	            // Pretty-printing puts each element on its own line in the written file.
	            mTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
	            // The indent width uses the namespace-qualified Apache Xalan property key. Under
	            // the JAXP contract, a transformer does not reject a namespace-qualified key it
	            // does not support.
	            mTransformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
	            // The XML declaration in the output states version 1.0.
	            mTransformer.setOutputProperty(OutputKeys.VERSION, "1.0");
	            // The declared encoding must match the charset of the OutputStreamWriter below.
	            // Both are UTF-8, so the header and the bytes agree.
	            mTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	            DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
	            // The builder is used only to create an empty document; nothing is parsed.
	            DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();

	            // A new document on each call means a second performOutput writes only the current
	            // submission's contents, never a tree appended to an earlier one.
	            this.document = mDocumentBuilder.newDocument();
	            // Every section routine hangs its block off this root element, either directly or
	            // through nested wrappers.
	            this.rootElement = this.document.createElement(NODE_ROOT);
	            this.document.appendChild(this.rootElement);

	            // Output Submission data
	            outputSubmission();
	            
	            // Write XML document to the output file
	            IBF_UtilFile.deleteFile(this.outputFile);
	            // This runs after IBF_UtilFile.deleteFile has been called on the same path.
	            // FileOutputStream then creates the file, or truncates one that still exists.
	            File mOutput = new File(this.outputFile);
	            // The file is opened only after the whole DOM tree has been built, so an exception
	            // during outputSubmission leaves the target path untouched by this call.
	            FileOutputStream mFileOutputStream = new FileOutputStream(mOutput);
	            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(mFileOutputStream);
	            
	            // The whole document is serialized through a UTF-8 writer wrapped around the
	            // buffered stream, using the indent and encoding properties set above.
	            mTransformer.transform(new DOMSource(this.document), 
	            		new StreamResult(new OutputStreamWriter(mBufferedOutputStream, "utf-8")));
	            
	            // Closing the BufferedOutputStream flushes its buffer into the file stream and
	            // closes that stream too. The following close on the file stream has no further
	            // effect.
	            mBufferedOutputStream.close();
	            mFileOutputStream.close();
			} 
			catch (Exception aException)
			{
				// Any exception from factory setup, the output routines, the cast of list entries
				// or the write ends here, and the method reports false.
				mSuccess = false;
				
	            if (aException != null)
	            {
	                // The exception message is appended as-is. When getMessage returns null,
	                // string concatenation writes the word null.
	                this.errorText = "Issue detected when transforming CDRH 510K XML message file: " +
	                                aException.getMessage();
	            }
	            
	            // The stack trace goes to standard error in addition to the stored text.
	            aException.printStackTrace();
			}

		}
		
		// True only when the inputs were valid and no exception occurred during building and
		// writing.
		return (mSuccess);
		
	} // End of performOutput

	
	/**
	 * This routine outputs the 510K submission document to the XML object.
	 */
	private void outputSubmission()
	{
		////////////////////////////////////////////////////////////////////
		// XML Document Format
		// 		<FDA510K>		
		// 	    <PreliminaryInformation>
		// 	    <Supplement>
		// 	    <PremarketNotification>
		//		<KNumber>
		//		<SchemaVersion>
		// 		</FDA510K>
		////////////////////////////////////////////////////////////////////

		// Output PreliminaryInformation
		outputPreliminaryInformation();
		
		// Output Supplement
		outputSupplement();
		
		// Output PremarketNotification
		outputPremarketNotification();
		
		// Output KNumber
		outputElement(this.rootElement, NODE_K_NUM, this.submissionData.getKNumber());
		
		// Output SchemaVersion
		outputElement(this.rootElement, NODE_SCHEMA_VERSION, this.submissionData.getSchemaVersion());

	} // End of outputSubmission

	
	/**
	 *  This routine populates the XML message file with the CDRH 510K 
	 *  submission preliminary information.
	 */
	private void outputPreliminaryInformation()
	{
		////////////////////////////////////////////////////////////////////
		// XML Document Format
		// 		<PreliminaryInformation>
		// 		<ApplicationPurpose>
		// 		<ApplicationSubcategory>
		// 		<CoverLetter>
		// 		<ApplicantOrganization>
		// 		<ConsultantExists>
		//		<ConsultantOrganization>
		//		<OtherSiteExists>
		//		<OtherSites>
		//		<RelatedSubmissionsExists>
		//		<RelatedSubmissions>						// Optional
		//			<SubmissionNumber>		// 0 to N
		//		<NoRelatedSubmissionsJustification></NoRelatedSubmissionsJustification>
		//		<RelatedSubmissionsDocuments>	// Optional
		//			<Attachment>				// 0 to N
		//		<Standards>							// 0 to N
		//			<Standard>
		//				<StandardBody>
		//				<StandardReferenceNumber>
		//				<StandardYear>
		//				<Category>
		//				<Title>
		//				<FDARecognized>
		//		<DeviationFromStandards>
		//		<DeviceDescription>
		//		<IndicationsForUse>
		//		<NumberOfDevices>
		// 		</PreliminaryInformation>
		////////////////////////////////////////////////////////////////////

		CDRH510K_PreliminaryInformation mPreliminaryInfo = this.submissionData.getPreliminaryInformation();
		// Without preliminary information nothing is written for this section, not even an empty
		// PreliminaryInformation element.
		if (mPreliminaryInfo != null)
		{
			// Output PreliminaryInformation
	    	Element mPIBlockElement = IBF_UtilXML.createElement(this.document, this.rootElement, NODE_PI);
	    	
	    	// Output ApplicationPurpose
	    	outputElement(mPIBlockElement, NODE_PI_APP_PURPOSE, mPreliminaryInfo.getApplicationPurpose());
	    	
	    	// Output ApplicationSubcategory
	    	outputElement(mPIBlockElement, NODE_PI_APP_SUBCAT, mPreliminaryInfo.getApplicationSubcategory());
	    	
	    	// Output CoverLetter
			CDRH510K_Attachment mCoverLetter = mPreliminaryInfo.getCoverLetter();
			// The cover letter is a single attachment. Its fields go straight into CoverLetter
			// without an Attachment wrapper, unlike the list-based documents written later.
			if (mCoverLetter != null)
			{
		    	// CoverLetter is placed after the purpose and subcategory texts, because element
		    	// order follows call order.
		    	Element mCoverLetterBlockElement = IBF_UtilXML.createElement(this.document, mPIBlockElement, NODE_PI_APP_LETTER);
				outputFileAttachment(mCoverLetterBlockElement, mCoverLetter);
			}
			
	    	// Output ApplicantOrganization
			CDRH510K_ContactAddress mApplicant = mPreliminaryInfo.getApplicantOrganization();
			// The applicant block is skipped entirely when there is no applicant object;
			// outputOrganization itself expects a non-null argument.
			if (mApplicant != null)
			{
		    	// ApplicantOrganization is the wrapper, and outputOrganization writes the
		    	// organization fields, address and contact directly inside it.
		    	Element mApplicantBlockElement = IBF_UtilXML.createElement(this.document, mPIBlockElement, NODE_PI_APP_ORG);
		    	outputOrganization(mApplicantBlockElement, mApplicant);
			}
			
	    	// Output ConsultantExists
	    	outputElement(mPIBlockElement, NODE_PI_CONSULT_EXISTS, mPreliminaryInfo.getConsultantExistsStatus());
	    	
	    	// Output ConsultantOrganization
			CDRH510K_ContactAddress mConsultant = mPreliminaryInfo.getConsultantOrganization();
			// A consultant organization block is written whenever the object exists. This is
			// independent of the ConsultantExists text written just before it.
			if (mConsultant != null)
			{
		    	// The consultant wrapper gets the same organization layout as the applicant.
		    	Element mConsultantBlockElement = IBF_UtilXML.createElement(this.document, mPIBlockElement, NODE_PI_CONSULT_ORG);
		    	outputOrganization(mConsultantBlockElement, mConsultant);
			}
			
	    	// Output OtherSiteExists
	    	outputElement(mPIBlockElement, NODE_PI_SITE_EXISTS, mPreliminaryInfo.getOtherSiteExistsStatus());
	    	
	    	// Output OtherSiteList
	    	outputOtherSiteList(mPIBlockElement, mPreliminaryInfo);
	    	
	    	// Output RelatedSubmissionsExists
	    	int mRelatedSubmissionCount = mPreliminaryInfo.getItemRelatedSubmissionCount();
	    	// RelatedSubmissionsExists is derived, not copied. A count of 2 writes true followed
	    	// by a RelatedSubmissions list, while a count of 0 writes false and no list.
	    	if (mRelatedSubmissionCount > 0)
	    	{
	    		// The literal text true is written before the list so the flag precedes
	    		// RelatedSubmissions in the output.
	    		outputElement(mPIBlockElement, NODE_PI_RELATED_SUB_EXISTS, "true");
	    		
	    		// Output RelatedSubmissionList
		    	outputRelatedSubmissionList(mPIBlockElement, mPreliminaryInfo);
	    	}
	    	else
	    	{
	    		// Zero or a negative count writes false and skips the list routine altogether.
	    		outputElement(mPIBlockElement, NODE_PI_RELATED_SUB_EXISTS, "false");
	    	}
	    	
	    	// Output NoRelatedSubmissionsJustification
			String mNoRelatedSubmissionsJustification = mPreliminaryInfo.getNoRelatedSubmissionsJustification();
			// The justification getter must not return null, since length() is called on it
			// directly. An empty string simply skips the element.
			if (mNoRelatedSubmissionsJustification.length() > 0)
			{
				// The justification is written whether or not related submissions exist; only its
				// own length decides.
				outputElement(mPIBlockElement, NODE_PI_RELATED_SUB_NO_TEXT, mNoRelatedSubmissionsJustification);
			}

	    	// Output RelatedSubmissionsDocuments
			outputFileAttachmentList(mPIBlockElement, NODE_PI_RELATED_SUB_DOC, 
	    			mPreliminaryInfo.getRelatedSubmissionDocumentList());
	    	
	    	// Output StandardsList
	    	outputStandardList(mPIBlockElement, mPreliminaryInfo);
	    	
	    	// Output DeviationFromStandards
			String mDeviationFromStandards = mPreliminaryInfo.getDeviationFromStandards();
			// As with the justification, the deviation text must be non-null, and an empty value
			// writes nothing.
			if (mDeviationFromStandards.length() > 0)
			{
				// DeviationFromStandards follows the Standards list and comes before
				// DeviceDescription.
				outputElement(mPIBlockElement, NODE_PI_STD_DEVIATIONS, mDeviationFromStandards);
			}
			
	    	// Output DeviceDescription
			outputDeviceDescription(mPIBlockElement, mPreliminaryInfo);
			
	    	// Output IndicationsForUse
			outputIndicationsForUse(mPIBlockElement, mPreliminaryInfo);
			
			// Output NumberOfDevices
			CDRH510K_DeviceDescription mDeviceDescription = mPreliminaryInfo.getDeviceDescription();
			// The device description is read a second time because NumberOfDevices follows
			// IndicationsForUse in the output, rather than sitting inside DeviceDescription.
			if (mDeviceDescription != null)
			{
				// The int count becomes text by concatenation with an empty string. Three device
				// identifiers write 3, and a count of zero still writes 0, because that text is
				// not blank.
				outputElement(mPIBlockElement, NODE_PI_DEV_COUNT, 
						mDeviceDescription.getItemDeviceCount() + "");
			}
			
		}
		
	} // End of outputPreliminaryInformation

	
	/**
	 * This routine ouputs an Organization to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aContactAddress - Contact Address.
	 */
	private void outputOrganization(Element aParentElement, CDRH510K_ContactAddress aContactAddress)
	{
    	// aContactAddress must not be null, and every caller checks it first. These seven fields
    	// go directly under the caller's element, and blank values are dropped by outputElement.
    	outputElement(aParentElement, NODE_ORG_NAME, aContactAddress.getCompanyName());
    	outputElement(aParentElement, NODE_ORG_DUNS, aContactAddress.getDUNSNumber());
    	outputElement(aParentElement, NODE_ORG_FEI, aContactAddress.getFEINumber());
    	outputElement(aParentElement, NODE_ORG_REG, aContactAddress.getRegistrationNumber());
    	outputElement(aParentElement, NODE_ORG_OWNER, aContactAddress.getOwnerOperatorNumber());
    	outputElement(aParentElement, NODE_ORG_CFN, aContactAddress.getCentralFileNumber());
    	outputElement(aParentElement, NODE_ORG_DIVISION, aContactAddress.getDivisionName());

    	// Output PhysicalAddress
    	CDRH510K_Address mAddress = aContactAddress.getPhysicalAddress();
    	// The address block is optional. When the object is missing, no PhysicalAddress element is
    	// created, so nothing empty is left behind.
    	if (mAddress != null)
    	{
        	// The six address parts follow the street, city, state, country, postal code order of
        	// these calls.
        	Element mAddressBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_ADDR_PHYSICAL);
        	outputElement(mAddressBlockElement, NODE_ADDR_STREET1, mAddress.getStreet1());
        	outputElement(mAddressBlockElement, NODE_ADDR_STREET2, mAddress.getStreet2());
        	outputElement(mAddressBlockElement, NODE_ADDR_CITY, mAddress.getCity());
        	outputElement(mAddressBlockElement, NODE_ADDR_STATEPROV, mAddress.getStateProvinceTerritory());
        	outputElement(mAddressBlockElement, NODE_ADDR_COUNTRY, mAddress.getCountry());
        	// Even with an address object present, all six parts can be blank, which leaves an
        	// empty PhysicalAddress element.
        	outputElement(mAddressBlockElement, NODE_ADDR_POSTALCODE, mAddress.getZipPostalCode());
    	}
    	
       	// Output Contact
    	CDRH510K_Contact mContact = aContactAddress.getContact();
    	// Contact is handled the same way: no contact object means no Contact element at all.
    	if (mContact != null)
    	{
           	// Within Contact the order is title, first, middle and last name, job title, email,
           	// then the phone and fax blocks.
           	Element mContactBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_CONTACT);
           	outputElement(mContactBlockElement, NODE_CONTACT_NAME_TITLE, mContact.getTitleName());
           	outputElement(mContactBlockElement, NODE_CONTACT_NAME_FIRST, mContact.getFirstName());
           	outputElement(mContactBlockElement, NODE_CONTACT_NAME_MIDDLE, mContact.getMiddleName());
           	outputElement(mContactBlockElement, NODE_CONTACT_NAME_LAST, mContact.getLastName());
           	outputElement(mContactBlockElement, NODE_CONTACT_JOBTITLE, mContact.getJobTitle());
           	// EmailAddress is written before the phone and fax wrappers, inside Contact.
           	outputElement(mContactBlockElement, NODE_EMAIL, mContact.getEmailAddress());
           	
           	// The phone object is checked for null before its wrapper is created.
           	CDRH510K_Phone mPhone = mContact.getPhoneNumber();
           	if (mPhone != null)
           	{
               	// The wrapper is named PhoneNumber and its number child has the same name,
               	// producing PhoneNumber nested inside PhoneNumber.
               	Element mPhoneBlockElement = IBF_UtilXML.createElement(this.document, mContactBlockElement, NODE_PHONE);
               	outputElement(mPhoneBlockElement, NODE_PHONE_COUNTRY, mPhone.getCountryCode());
               	outputElement(mPhoneBlockElement, NODE_PHONE_AREACODE, mPhone.getAreaCityCode());
               	outputElement(mPhoneBlockElement, NODE_PHONE_NUMBER, mPhone.getPhoneNumber());
               	// The extension is the last phone part written.
               	outputElement(mPhoneBlockElement, NODE_PHONE_EXTENSION, mPhone.getExtension());
           	}
           	
           	// The fax object is checked separately, so a contact may have a phone without a fax or
           	// the other way round.
           	CDRH510K_Phone mFax = mContact.getFaxNumber();
           	if (mFax != null)
           	{
               	// The fax block reuses the phone child element names under a FaxNumber wrapper.
               	Element mFaxBlockElement = IBF_UtilXML.createElement(this.document, mContactBlockElement, NODE_FAX);
               	outputElement(mFaxBlockElement, NODE_PHONE_COUNTRY, mFax.getCountryCode());
               	outputElement(mFaxBlockElement, NODE_PHONE_AREACODE, mFax.getAreaCityCode());
               	outputElement(mFaxBlockElement, NODE_PHONE_NUMBER, mFax.getPhoneNumber());
           	}
    	}
    	    	
	} // End of outputOrganization
	
	
	/**
	 * This routine ouputs the preliminary information Other Site List to the 
	 * XML message file
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPreliminaryInfo - PreliminaryInformation.
	 */
	private void outputOtherSiteList(Element aParentElement, CDRH510K_PreliminaryInformation aPreliminaryInfo)
	{
    	// The OtherSites wrapper is created only for a positive count, so zero sites leave no
    	// element behind.
    	if (aPreliminaryInfo.getItemOtherSiteCount() > 0)
    	{
    		// Output other site list
        	Element mOtherSitesBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PI_SITE);
        	// The count getter is called again on each loop test rather than cached as in the
        	// other list routines.
        	for (int i = 0; i < aPreliminaryInfo.getItemOtherSiteCount(); i++)
        	{
            	// Sites are fetched by index from 0 up to the count.
            	CDRH510K_Establishment mSite = aPreliminaryInfo.getItemOtherSite(i);
            	// Null entries are skipped silently. If every entry is null, the OtherSites
            	// element is left empty.
            	if (mSite != null)
            	{
                	// Each non-null site gets its own Establishment element, even when none of its
                	// fields ends up written.
                	Element mSiteItemElement = IBF_UtilXML.createElement(this.document, 
                			mOtherSitesBlockElement, NODE_PI_SITE_ORG);
                	
            		// Output Contact Information
                	CDRH510K_ContactAddress mContactAddress = mSite.getContactAddress();
                	// A site without contact details still gets its four role flags.
                	if (mContactAddress != null)
                	{
                		// Organization fields are written directly inside Establishment, without a
                		// wrapper like ApplicantOrganization, and the four role flags follow them.
                		outputOrganization(mSiteItemElement, mContactAddress);
                	}

                	// Output Manufacturer
                	outputElement(mSiteItemElement, NODE_ORG_MFR, mSite.getManufacturerStatus());
                	
                	// Output Contract Manufacturer
                	outputElement(mSiteItemElement, NODE_ORG_CONT_MFR, mSite.getContractManufacturerStatus());
                	
                	// Output Contract Sterilizer
                	outputElement(mSiteItemElement, NODE_ORG_CONT_STERILIER, mSite.getContractSterilizerStatus());
                	
                	// Output Repackager Relabeler
                	outputElement(mSiteItemElement, NODE_ORG_REPACKAGER, mSite.getRepackagerRelabelerStatus());
            	}
        	}
    	}
    	
	} // End of outputOtherSiteList
	
	
	/**
	 * This routine ouputs the preliminary information Related Submission List to the 
	 * XML message file
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPreliminaryInfo - PreliminaryInformation.
	 */
	private void outputRelatedSubmissionList(Element aParentElement, CDRH510K_PreliminaryInformation aPreliminaryInfo)
	{
    	// The count is read again here so the routine does not depend on the caller's earlier
    	// check.
    	int mRelatedSubmissionCount = aPreliminaryInfo.getItemRelatedSubmissionCount();
    	
    	// With a count of zero this routine adds nothing, so it is safe to call even without the
    	// caller's guard.
    	if (mRelatedSubmissionCount > 0)
    	{
    		// Output Related Submissions
        	Element mRelatedSubmissionBlockElement = IBF_UtilXML.createElement(this.document, 
        			aParentElement, NODE_PI_RELATED_SUB);
        	// Every index from 0 to count minus one is visited in order.
        	for (int i = 0; i < mRelatedSubmissionCount; i++)
        	{
        		// Each entry is a plain string: the submission number itself.
        		String mRelatedSubmission = aPreliminaryInfo.getItemRelatedSubmission(i);
        		// Entries must be non-null strings, and empty ones are skipped. This check does
        		// not trim, so a whitespace-only entry passes here but is then dropped by
        		// outputElement.
        		if (mRelatedSubmission.length() > 0)
        		{
                	// Every kept number becomes its own SubmissionNumber element under the one
                	// RelatedSubmissions wrapper.
                	outputElement(mRelatedSubmissionBlockElement, NODE_PI_RELATED_SUB_NUM, 
                			mRelatedSubmission);
        		}
        	}
    	}
    	
	} // End of outputRelatedSubmissionList
	
	
	/**
	 * This routine ouputs the preliminary information Standard List to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPreliminaryInfo - PreliminaryInformation.
	 */
	private void outputStandardList(Element aParentElement, CDRH510K_PreliminaryInformation aPreliminaryInfo)
	{
		// The Standards wrapper and its entries are written only when this count is positive.
		int mStandardsListCount = aPreliminaryInfo.getItemStandardCount();
		// With no standards, nothing is written, so the file contains no empty Standards element.
		if (mStandardsListCount > 0)
		{
			// Output Standards List
			Element mStandardListBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PI_STDS);
			// Standards are written in index order.
			for (int i = 0; i < mStandardsListCount; i++)
			{
				// Each index must yield a standard object, since it is dereferenced without a null
				// check. An exception here ends the whole output through the catch in
				// performOutput.
				CDRH510K_Standard mStandard = aPreliminaryInfo.getItemStandard(i);
				
				// A Standard element is created for every entry, even when all six fields are
				// blank and it ends up empty.
				Element mStandardItemBlockElement = IBF_UtilXML.createElement(this.document, mStandardListBlockElement, NODE_PI_STD);

			   	// Output StandardBody
		    	outputElement(mStandardItemBlockElement, NODE_PI_STD_BODY, mStandard.getStandardBody());

		    	// Output StandardReferenceNumber
		    	outputElement(mStandardItemBlockElement, NODE_PI_STD_REF_NUM, mStandard.getStandardReferenceNumber());
		    	
		    	// Output StandardYear
		    	outputElement(mStandardItemBlockElement, NODE_PI_STD_YEAR, mStandard.getStandardYear());
		    	
		    	// Output StandardCategory
		    	outputElement(mStandardItemBlockElement, NODE_PI_STD_CAT, mStandard.getStandardCategory());

		    	// Output StandardTitle
		    	outputElement(mStandardItemBlockElement, NODE_PI_STD_TITLE, mStandard.getStandardTitle());
		    	
		    	// Output FDARecognizedStatus
		    	outputElement(mStandardItemBlockElement, NODE_PI_STD_FDA_RECOGNIZED, 
		    			mStandard.getFDARecognizedStatus());
			}
		}
		
	} // End of outputStandardList
	
	
	/**
	 * This routine ouputs the preliminary information Device Description data to the
	 * XML message file
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPreliminaryInfo - PreliminaryInformation.
	 */
	private void outputDeviceDescription(Element aParentElement, CDRH510K_PreliminaryInformation aPreliminaryInfo)
	{
		// NumberOfDevices in outputPreliminaryInformation reads this same description object
		// again.
		CDRH510K_DeviceDescription mDeviceDescription = aPreliminaryInfo.getDeviceDescription();
		// No description object means no DeviceDescription element and, later, no NumberOfDevices
		// either.
		if (mDeviceDescription != null)
		{
	    	// Everything written through the end of this block goes inside DeviceDescription, in
	    	// call order. The EnvironmentForUse group is created unconditionally partway through.
	    	Element mDeviceDescriptionBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PI_DEV);
	    	
	    	// Output DeviceIdentifiersList
	    	outputDeviceIdentifierList(mDeviceDescriptionBlockElement, mDeviceDescription);

	    	// Output LifeSupportingSustaining
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_LIFE_SUPPORT, 
	    			mDeviceDescription.getLifeSupportingSustainingStatus());
	    	
	    	// Output PatientContact
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_PATIENT_CONT, 
	    			mDeviceDescription.getPatientContactStatus());
	    	
	    	// Output Implanted
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_IMPLANTED, 
	    			mDeviceDescription.getImplantedStatus());
	    	
	    	// Output UsesSoftware
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_USES_SOFTWARE, 
	    			mDeviceDescription.getUsesSoftwareStatus());
	    	
	    	// Output MobileMedicalApplication
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_MOBILE, 
	    			mDeviceDescription.getMobileMedicalApplicationStatus());
	    	
	    	// Output Sterilized
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_STERILIZED, 
	    			mDeviceDescription.getSterilizedStatus());
	    	
	    	// Output SinglePersonUse
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_SINGLE_PERSON, 
	    			mDeviceDescription.getSinglePersonUseStatus());
	    	
	    	// Output PatientContactComponentReusable
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_PC_COMP_REUSE, 
	    			mDeviceDescription.getPatientContactComponentReusableStatus());
	    	
	    	// Output ReusableComponentName
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_REUSE_COMP_NAME, 
	    			mDeviceDescription.getReusableComponentName());
	    	
	    	// Output ReuseInstructions
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_REUSE_INSTRUCT, 
	    			mDeviceDescription.getReuseInstructions());
	    	
	    	// Output EnvironmentForUse
	    	Element mEnvironmentBlockElement = IBF_UtilXML.createElement(this.document, 
	    			mDeviceDescriptionBlockElement, NODE_PI_DEV_ENV_GROUP);
	    	
	    	// Output HospitalEnvironment
	    	outputElement(mEnvironmentBlockElement, NODE_PI_DEV_ENV_HOSPITAL, 
	    			mDeviceDescription.getEnvironmentHospitalStatus());
	    	
	    	// Output HomeEnvironment
	    	outputElement(mEnvironmentBlockElement, NODE_PI_DEV_ENV_HOME, 
	    			mDeviceDescription.getEnvironmentHomeStatus());
	    	
	    	// Output TransportAmbulatoryEnvironment
	    	outputElement(mEnvironmentBlockElement, NODE_PI_DEV_ENV_TRANSPORT, 
	    			mDeviceDescription.getEnvironmentTransportAmbulatoryStatus());
	    	
	    	// Output MagneticResonanceEnvironment
	    	outputElement(mEnvironmentBlockElement, NODE_PI_DEV_ENV_MAGNETIC, 
	    			mDeviceDescription.getEnvironmentMagneticResonanceStatus());
	    	
	    	// Output Other Environment
	    	outputElement(mEnvironmentBlockElement, NODE_PI_DEV_ENV_OTHER, 
	    			mDeviceDescription.getEnvironmentOtherStatus());
	    	
	    	// Output CombinationProduct
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_COMBO_PROD, 
	    			mDeviceDescription.getCombinationProduct());
	    	
	    	// Output RFDNumber
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_RFD_NUM, 
	    			mDeviceDescription.getRFDNumber());
	    	
	    	// Output ElectricalDevice
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_ELECTRICAL, 
	    			mDeviceDescription.getElectricalDevice());
	    	
	    	// Output WirelessDevice
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_WIRELESS, 
	    			mDeviceDescription.getWirelessDevice());
	    	
	    	// Output CompanionDiagnosticDevice
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_IS_COMP_DIAG, 
	    			mDeviceDescription.getCompanionDiagnosticStatus());
	    	
	    	// Output UsesNanotechnologyDevice
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_USES_NANOTECH, 
	    			mDeviceDescription.getUsesNanotechnologyStatus());
	    	
	    	// Output ReprocessedSingleUseDevice
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_IS_REPROCESS, 
	    			mDeviceDescription.getReprocessedSingleUseDeviceStatus());
	    	
	    	// Output MedicalCountMeasuresDevice
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_MED_COUNT_MEASURE, 
	    			mDeviceDescription.getMedicalCountMeasuresDeviceStatus());
	    	
	    	// Output DescriptionSummary
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_DESC_SUMMARY, 
	    			mDeviceDescription.getDescriptionSummary());
	    	
	    	// Output Description
	    	outputFileAttachmentList(mDeviceDescriptionBlockElement, NODE_PI_DEV_DESC_DOC, 
	    			mDeviceDescription.getDescriptionDocumentList());

	    	// Output Description Pictures
	    	outputFileAttachmentList(mDeviceDescriptionBlockElement, NODE_PI_DEV_SCHEMATIC_PICT, 
	    			mDeviceDescription.getPicturesSchematicList());
	    	
	    	// Output Marketed with Components Accessories
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_MARKETED, 
	    			mDeviceDescription.getMarketedWithComponentsAccessoriesStatus());
	    	
	    	// Output ComponentNameList
	    	outputComponentNameList(mDeviceDescriptionBlockElement, mDeviceDescription);
	    	
	    	// Output ComponentsDescription
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_COMP_DESC, 
	    			mDeviceDescription.getComponentsDescription());
	    	
	    	// Output Component Pictures
	    	outputFileAttachmentList(mDeviceDescriptionBlockElement, NODE_PI_DEV_COMP_PICT, 
	    			mDeviceDescription.getComponentPictureList());
	    	    
	    	// Output Primary Regulation
	    	CDRH510K_RegulationProductType mPrimaryRegulationProductType = mDeviceDescription.getPrimaryRegulation();
	    	// The primary regulation is a single object. Its CFR fields go directly into
	    	// PrimaryRegulation, with no Regulation wrapper.
	    	if (mPrimaryRegulationProductType != null)
	    	{
		    	// The wrapper is created only when the object exists.
		    	Element mPrimaryRegulationBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mDeviceDescriptionBlockElement, NODE_PI_DEV_REG_PRIMARY);
		    	
		    	// The same routine handles every Regulation entry under OtherRegulations, so both
		    	// places get identical child layouts.
		    	outputRegulationProductCodeList(mPrimaryRegulationBlockElement, mPrimaryRegulationProductType);
	    	}
	    	
	    	// Output Other Regulation
	    	int mOtherRegulationCount = mDeviceDescription.getItemOtherRegulationCount();
	    	// The count decides only whether the OtherRegulations wrapper is created. The entries
	    	// themselves come from the separate list getter.
	    	if (mOtherRegulationCount > 0)
	    	{
		    	// OtherRegulations is placed after PrimaryRegulation and before
		    	// RegulationDocumentation.
		    	Element mOtherRegulationBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mDeviceDescriptionBlockElement, NODE_PI_DEV_REG_OTHER);
		    	
		    	// The loop inside outputRegulationList runs over the list's own size. If the count
		    	// and the list disagree, the list determines how many entries are written.
		    	outputRegulationList(mOtherRegulationBlockElement, 
		    			mDeviceDescription.getOtherRegulationList());
	    	}
	    	
	    	// Output RegulationDocumentation
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_REG_DOC, 
	    			mDeviceDescription.getRegulationDocumentation());
	    	
	    	// Output DeviceSpecialControlsAdherence
	    	outputElement(mDeviceDescriptionBlockElement, NODE_PI_DEV_GUIDANCE_ADHERE, 
	    			mDeviceDescription.getDeviceGuidanceSpecialControlsAdherence());
		}
		
	} // End of outputDeviceDescription
	
	
	/**
	 * This routine ouputs the preliminary information Device List to the 
	 * XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aDeviceDescription - Device Description.
	 */
	private void outputDeviceIdentifierList(Element aParentElement, 
			CDRH510K_DeviceDescription aDeviceDescription)
	{
		// The DeviceIdentifiers wrapper appears only for a positive count, and the same count
		// feeds NumberOfDevices.
		int mDeviceListCount = aDeviceDescription.getItemDeviceCount();
		// With zero devices no wrapper is written, though NumberOfDevices still writes 0.
		if (mDeviceListCount > 0)
		{
			// Output Device List
			Element mDeviceListBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PI_DEV_IDS);
			// Devices are written in index order.
			for (int i = 0; i < mDeviceListCount; i++)
			{
				// Each index must return a device object, since its getters are called without a
				// null check.
				CDRH510K_Device mDevice = aDeviceDescription.getItemDevice(i);
				
				// Each device gets a DeviceIdentifier element holding up to two children; if both
				// are blank, the element is empty.
				Element mDeviceItemBlockElement = IBF_UtilXML.createElement(this.document, mDeviceListBlockElement, 
						NODE_PI_DEV_ID);

		    	// Output TradeName
		    	outputElement(mDeviceItemBlockElement, NODE_PI_DEV_ID_TRADE, mDevice.getTradeName());

		    	// Output ModelVersionNumber
		    	outputElement(mDeviceItemBlockElement, NODE_PI_DEV_ID_MODEL, mDevice.getModelVersionNumber());
		    	
			}
		}
		
	} // End of outputDeviceIdentifierList
	

	/**
	 * This routine ouputs the preliminary information Device Component Name List to the 
	 * XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aDeviceDescription - Device Description.
	 */
	private void outputComponentNameList(Element aParentElement, 
			CDRH510K_DeviceDescription aDeviceDescription)
	{
		// The ComponentNameList wrapper is created only for a positive count.
		int mComponentNameCount = aDeviceDescription.getItemComponentNameCount();
		// Zero components leave no wrapper behind.
		if (mComponentNameCount > 0)
		{
			// Output Component Name List
			Element mComponentNameBlockElement = IBF_UtilXML.createElement(this.document, 
					aParentElement, NODE_PI_DEV_COMP_LIST);
			// Components are written in index order.
			for (int i = 0; i < mComponentNameCount; i++)
			{
				// Entries are plain strings and must be non-null, because length() is called on
				// them next.
				String mComponentName = aDeviceDescription.getItemComponentName(i);
				// Empty names are skipped without a trim, so whitespace-only names are dropped
				// later by outputElement. If all names are skipped, the wrapper remains empty.
				if (mComponentName.length() > 0)
				{
			    	// Output ComponentName
			    	outputElement(mComponentNameBlockElement, NODE_PI_DEV_COMP_NAME, mComponentName);
				}
			}
		}
		
	} // End of outputComponentNameList
	
	
	/**
	 * This routine ouputs the Regulation Product Code List to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aRegulationProductCodeList - RegulationProductCode List.
	 */
	private void outputRegulationProductCodeList(Element aParentElement, 
			CDRH510K_RegulationProductType aRegulationProductCodeList)
	{
    	// Output CfrSectionIdentifier
    	outputElement(aParentElement, NODE_PI_DEV_REG_CFR_ID, 
    			aRegulationProductCodeList.getCfrSectionIdentifier());
    	
    	// Output CFRSectionName
    	outputElement(aParentElement, NODE_PI_DEV_REG_CFR_NAME, 
    			aRegulationProductCodeList.getCfrSectionName());
    	
    	// Output ClassificationPanelCode
    	outputElement(aParentElement, NODE_PI_DEV_REG_CLASS, 
    			aRegulationProductCodeList.getClassificationPanelCode());
    	
    	// Output Product Code List
    	int mProductTypeCount = aRegulationProductCodeList.getItemProductTypeCount();
    	// Product codes are optional. The CFR identifier, name and panel code above are written
    	// even when there are none.
    	if (mProductTypeCount > 0)
    	{
        	// ProductCodeRecords follows the three regulation text fields inside the caller's
        	// element.
        	Element mProductCodeListBlockElement = IBF_UtilXML.createElement(this.document, 
        			aParentElement, NODE_PI_DEV_REG_PRODS);

        	// Output Records
        	for (int i = 0; i < mProductTypeCount ; i++)
        	{
        		// Each product type must be non-null, as its getters are called directly.
        		CDRH510K_ProductType mProduct = aRegulationProductCodeList.getItemProductType(i);
        		
        		// Each record gets a ProductCodeRecord element with code, name and device class
        		// children.
        		Element mProductCodeItemBlockElement = IBF_UtilXML.createElement(this.document, 
        				mProductCodeListBlockElement, NODE_PI_DEV_REG_PROD);

        		// Output ProductCode
        		outputElement(mProductCodeItemBlockElement, NODE_PI_DEV_REG_PROD_CODE, mProduct.getProductCode());
        		
            	// Output ProductCodeName
            	outputElement(mProductCodeItemBlockElement, NODE_PI_DEV_REG_PROD_NAME, mProduct.getProductCodeName());
            	
            	// Output DeviceClass
            	outputElement(mProductCodeItemBlockElement, NODE_PI_DEV_REG_PROD_CLASS, mProduct.getDeviceClass());
        	}
    	}
    	
	} // End of outputRegulationProductCodeList
	
	
	/**
	 * This routine ouputs the RegulationProductCodeList to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aRegulationList - Regulation List.
	 */
	private void outputRegulationList(Element aParentElement, ArrayList aRegulationList)
	{
		// Output Records
		for (int i = 0; i < aRegulationList.size(); i++)
		{
			// The raw list is cast entry by entry. An entry of any other type throws
			// ClassCastException, which performOutput catches and reports as a failure.
			CDRH510K_RegulationProductType mRegulationProductCodeList = 
				(CDRH510K_RegulationProductType) aRegulationList.get(i);
    		
    		// Each regulation gets its own Regulation element under the OtherRegulations wrapper
    		// the caller created.
    		Element mRegulationItemBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, 
    				NODE_PI_DEV_REG);
    		
    		// The shared routine fills the Regulation element exactly as it fills
    		// PrimaryRegulation.
    		outputRegulationProductCodeList(mRegulationItemBlockElement, mRegulationProductCodeList);
		}
    	
	} // End of outputRegulationList
	
	
	/**
	 * This routine ouputs the preliminary information Indications for Use to the 
	 * XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPreliminaryInfo - PreliminaryInformation.
	 */
	private void outputIndicationsForUse(Element aParentElement, CDRH510K_PreliminaryInformation aPreliminaryInfo)
	{
		// No indications object means no IndicationsForUse element.
		CDRH510K_IndicationsForUse mIndicationsForUse = aPreliminaryInfo.getIndicationsForUse();
		// The IntendedPopulation wrapper is created unconditionally inside this block, so it
		// appears even when all seven population flags are blank.
		if (mIndicationsForUse != null)
		{
			// Output Indications for Use block
	    	Element mIndicationsForUseBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, 
	    			NODE_PI_IND_USE);
	    	
	    	// Output IndicationsForUseText
	    	outputElement(mIndicationsForUseBlockElement, NODE_PI_IND_USE_TEXT, 
	    			mIndicationsForUse.getIndicationsForUseDescription());
	    	
	    	// Output PrescriptionUseType
	    	outputElement(mIndicationsForUseBlockElement, NODE_PI_IND_USE_RX, 
	    			mIndicationsForUse.getPrescriptionUseType());
	    	
	    	// Output IntendedPopList
	    	Element mIntendedPopBlockElement = IBF_UtilXML.createElement(this.document, 
	    			mIndicationsForUseBlockElement, NODE_PI_IND_USE_POP);

	    	// Output All Adults
	    	outputElement(mIntendedPopBlockElement, NODE_PI_IND_USE_POP_ADULT, 
	    			mIndicationsForUse.getIntendedPopAllAdultsStatus());
	    	
	    	// Output Neonate Newborn
	    	outputElement(mIntendedPopBlockElement, NODE_PI_IND_USE_POP_NEWBORN, 
	    			mIndicationsForUse.getIntendedPopNeonateNewbornStatus());
	    	
	    	// Output Infant
	    	outputElement(mIntendedPopBlockElement, NODE_PI_IND_USE_POP_INFANT, 
	    			mIndicationsForUse.getIntendedPopInfantStatus());
	    	
	    	// Output Child
	    	outputElement(mIntendedPopBlockElement, NODE_PI_IND_USE_POP_CHILD, 
	    			mIndicationsForUse.getIntendedPopChildStatus());
	    	
	    	// Output Adolescent
	    	outputElement(mIntendedPopBlockElement, NODE_PI_IND_USE_POP_ADOLESCENT, 
	    			mIndicationsForUse.getIntendedPopAdolescentStatus());
	    	
	    	// Output Transitional Adolescent A
	    	outputElement(mIntendedPopBlockElement, NODE_PI_IND_USE_POP_TRANS_A, 
	    			mIndicationsForUse.getIntendedPopTransAdolescentAStatus());
	    	
	    	// Output Transitional Adolescent B
	    	outputElement(mIntendedPopBlockElement, NODE_PI_IND_USE_POP_TRANS_B, 
	    			mIndicationsForUse.getIntendedPopTransAdolescentBStatus());

	    	// Output Indications for Use Form
	    	CDRH510K_Attachment mFormIFU = mIndicationsForUse.getFormIFU();
	    	// The IFU form is a single optional attachment, written last inside IndicationsForUse.
	    	if (mFormIFU != null)
	    	{
		    	// IFUForm holds the attachment fields directly, with no Attachment wrapper.
		    	Element mIFUFormBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mIndicationsForUseBlockElement, NODE_PI_IND_IFU_FORM);
		    	// The attachment object is known to be non-null here, which outputFileAttachment
		    	// requires.
		    	outputFileAttachment(mIFUFormBlockElement, mFormIFU);
	    	}
		}
		
	} // End of outputIndicationsForUse		

	
	
	/**
	 * This routine outputs the XML message file format of the Submission deficiency
	 * supplement data.
	 */
	private void outputSupplement()
	{
		// Get total number of supplement deficiencies
		int mSupplementListCount = this.submissionData.getItemSupplementDeficiencyCount();
		// The Supplement block exists only for a positive deficiency count, so a submission
		// without deficiencies has no Supplement element at all.
		if (mSupplementListCount > 0)
		{
	    	// Supplement is attached to the root between PreliminaryInformation and
	    	// PremarketNotification, following the call order in outputSubmission.
	    	Element mSuppBlockElement = IBF_UtilXML.createElement(this.document, this.rootElement, NODE_SUPP);

	    	// Output supplement data group
			for (int i = 0; i < mSupplementListCount; i++)
	    	{
	    		// Each index must return a deficiency object, since its getters are called without
	    		// a null check.
	    		CDRH510K_SupplementDeficiency mSupplement = this.submissionData.getItemSupplementDeficiency(i);

	    		// Every deficiency gets a DeficiencyResponse element. If both texts are blank,
	    		// that element stays empty.
	    		Element mSuppItemElement = IBF_UtilXML.createElement(this.document, mSuppBlockElement, NODE_SUPP_ITEM);
	    		
	    		// Output Deficiency
	    		outputElement(mSuppItemElement, NODE_SUPP_DEFICIENCY, mSupplement.getDeficiency());
	    		
	    		// Output Response
	    		outputElement(mSuppItemElement, NODE_SUPP_RESPONSE, mSupplement.getResponse());
	    	}			
		}
		
	} // End of outputSupplement
		
	
	/**
	 *  This routine populates the XML message file with the CDRH 510K 
	 *  submission premarket notification information.
	 */
	private void outputPremarketNotification()
	{
		// No notification object means no PremarketNotification element.
		CDRH510K_PremarketNotification mPremarketInfo = this.submissionData.getPremarketNotification();
		// Each section helper inside this block checks its own source object, so any single
		// missing section is simply left out.
		if (mPremarketInfo != null)
		{
			// Output PremarketNotification
	    	Element mPMBlockElement = IBF_UtilXML.createElement(this.document, this.rootElement, NODE_PM);
	    	
	    	// Output PremarketNotificationType
	    	outputElement(mPMBlockElement, NODE_PM_TYPE, mPremarketInfo.getPremarketNotificationType());
	    	
			// Output AbbreviatedReliance
	    	String mPremarketAbbreviatedReliance = mPremarketInfo.getAbbreviatedReliance();
	    	// The reliance getter must not return null, because length() is called on it. An empty
	    	// value writes nothing.
	    	if (mPremarketAbbreviatedReliance.length() > 0)
	    	{
	    		// AbbreviatedReliance follows the notification type and precedes
	    		// SubstantialEquivalence.
	    		outputElement(mPMBlockElement, NODE_PM_ABBREV_RELIANCE, mPremarketAbbreviatedReliance);
	    	}
	    	
	    	// Output SubstantialEquivalence
	    	outputSubstantialEquivalence(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output ProposedLabelingChangeExistsForSpecial
	    	if (mPremarketInfo.getPremarketNotificationType().equalsIgnoreCase("Special"))
	    	{
	    		// equalsIgnoreCase makes Special, special and SPECIAL all match. Any other type,
	    		// including an empty one, leaves out all six change-exists flags. The type getter
	    		// must not return null, as it is dereferenced here.
	    		outputElement(mPMBlockElement, NODE_PM_PL_SPECIAL_STATUS, 
	    				mPremarketInfo.getProposedLabelingChangeExistsForSpecial());
	    	}
	    	
	    	// Output ProposedLabeling
	    	outputProposedLabeling(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output ReprocessingChangeExistsForSpecial
	    	if (mPremarketInfo.getPremarketNotificationType().equalsIgnoreCase("Special"))
	    	{
	    		// As with the labeling flag, the reprocessing flag is placed right before its
	    		// section.
	    		outputElement(mPMBlockElement, NODE_PM_RP_SPECIAL_STATUS, 
	    				mPremarketInfo.getReprocessingChangeExistsForSpecial());
	    	}
	    	
	    	// Output Reprocessing
	    	outputReprocessing(mPMBlockElement, mPremarketInfo);

	    	// Output SterilizationChangeExistsForSpecial
	    	if (mPremarketInfo.getPremarketNotificationType().equalsIgnoreCase("Special"))
	    	{
	    		// The sterilization change flag precedes the Sterilizations list.
	    		outputElement(mPMBlockElement, NODE_PM_ST_SPECIAL_STATUS, 
	    				mPremarketInfo.getSterilizationChangeExistsForSpecial());
	    	}
	    	
	    	// Output Sterilization
	    	outputSterilization(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output ShelflifeChangeExistsForSpecial
	    	if (mPremarketInfo.getPremarketNotificationType().equalsIgnoreCase("Special"))
	    	{
	    		// The shelf life change flag precedes ShelfLife.
	    		outputElement(mPMBlockElement, NODE_PM_SL_SPECIAL_STATUS, 
	    				mPremarketInfo.getShelflifeChangeExistsForSpecial());
	    	}

	    	// Output ShelfLife
	    	outputShelfLife(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output SterilShelflifeCleanReuseDocumentation
	    	outputFileAttachmentList(mPMBlockElement, NODE_PM_CLEAN_REUSE_DOC, 
	    			mPremarketInfo.getReprocessSterilShelflifeDocumentationFileList());
	    	
	    	// Output BiocompatibilityChangeExistsForSpecial
	    	if (mPremarketInfo.getPremarketNotificationType().equalsIgnoreCase("Special"))
	    	{
	    		// The biocompatibility change flag follows the shared clean-reuse documentation
	    		// group and precedes BioCompatibility.
	    		outputElement(mPMBlockElement, NODE_PM_BC_SPECIAL_STATUS, 
	    				mPremarketInfo.getBiocompatibilityChangeExistsForSpecial());
	    	}
	    	
	    	// Output Biocompatibility
	    	outputBioCompatibility(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output SoftwareChangeExistsForSpecial
	    	if (mPremarketInfo.getPremarketNotificationType().equalsIgnoreCase("Special"))
	    	{
	    		// The software change flag is the last of the six conditional flags and precedes
	    		// Software.
	    		outputElement(mPMBlockElement, NODE_PM_SW_SPECIAL_STATUS, 
	    				mPremarketInfo.getSoftwareChangeExistsForSpecial());
	    	}

	    	// Output Software
	    	outputSoftwareSection(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output Electromagnetic Compatibility
	    	outputElectromagneticCompatibility(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output Performance Testing
	    	outputPerformanceTesting(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output Verification Validation
	    	outputVerificationValidation(mPMBlockElement, mPremarketInfo);

	    	// Output References Section
	    	outputReferenceSection(mPMBlockElement, mPremarketInfo);

	    	// Output OtherSupportiveDocumentsList
	    	outputFileAttachmentList(mPMBlockElement, NODE_PM_SD_OTHER_DOC, 
	    			mPremarketInfo.getOtherSupportiveDocumentList());
	    	
	    	// Output Administrative Documentation
	    	outputAdministrativeDocumentation(mPMBlockElement, mPremarketInfo);
	    	
	    	// Output Submittal Feedback
	    	outputSubmittalFeedback(mPMBlockElement, mPremarketInfo);

		}
		
	} // End of outputPremarketNotification

	
	/**
	 * This routine ouputs the Premarket Notification Substantial Equivalence data to the 
	 * XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputSubstantialEquivalence(Element aParentElement, 
			CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No substantial equivalence object means no SubstantialEquivalence element.
		CDRH510K_SubstantialEquivalence mSubEquiv = aPremarketInfo.getSubstantialEquivalence();
		// Inside the block, predicates come first, then the two difference texts, then the
		// comparison attachments.
		if (mSubEquiv != null)
		{
			// Output Substantial Equivalence block
	    	Element mSubEquivBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, 
	    			NODE_PM_SE);
	    	
	    	// Output PredicateDeviceList
	    	int mPredDeviceCount = mSubEquiv.getItemPredicateDeviceCount();
	    	// PredicateDevices appears only for a positive predicate count.
	    	if (mPredDeviceCount > 0)
	    	{
				// The list wrapper is created once, before any Predicate entries.
				Element mPredDeviceListBlockElement = IBF_UtilXML.createElement(this.document, 
						mSubEquivBlockElement, NODE_PM_SE_PRED_LIST);
				// Predicates are written in index order.
				for (int i = 0; i < mPredDeviceCount; i++)
				{
					// The entry may be null; outputPredicateDevice handles that case.
					CDRH510K_PredicateType mPredDevice = mSubEquiv.getItemPredicateDevice(i);
					
					// A Predicate element is created for every index, before the null check inside
					// outputPredicateDevice.
					Element mPredDeviceBlockElement = IBF_UtilXML.createElement(this.document, 
							mPredDeviceListBlockElement, NODE_PM_SE_PRED);
					
					// outputPredicateDevice accepts a null predicate and writes nothing, which
					// leaves an empty Predicate element for that index.
					outputPredicateDevice(mPredDeviceBlockElement, mPredDevice);
				}
	    	}
	    	
	    	// Output IndicationsDifferences
	    	outputElement(mSubEquivBlockElement, NODE_PM_SE_IND_DIFF, 
	    			mSubEquiv.getIndicationsDifferences());
	    	
	    	// Output TechnologyDifferences
	    	outputElement(mSubEquivBlockElement, NODE_PM_SE_TECH_DIFF, 
	    			mSubEquiv.getTechnologyDifferences());
	    	
	    	// Output SubstantialEquivalenceComparison Documentation
	    	outputFileAttachmentList(mSubEquivBlockElement, NODE_PM_SE_COMP_DOC, 
	    			mSubEquiv.getComparisonFileList());
		}
		
	} // End of outputSubstantialEquivalence
	
	
	/**
	 * This routine ouputs the Proposed Labelling data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputProposedLabeling(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No labeling object means no ProposedLabeling element.
		CDRH510K_ProposedLabeling mPropLabeling = aPremarketInfo.getProposedLabeling();
		// Inside the block, three status values come first, then two attachment groups, then the
		// citation and adherence texts, in this call order.
		if (mPropLabeling != null)
		{
			// Output Proposed Labeling block
	    	Element mPropLabelingBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PM_PL);

	    	// Output AdequateForOTCUse
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_OTC_USE, 
	    			mPropLabeling.getAdequateforOTCUseStatus());
	    	
	    	// Output MRSafety
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_MR_SAFETY, 
	    			mPropLabeling.getMRSafetyType());
	    	
	    	// Output VerbalDescriptionOfSymbols
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_VERB_DESC_SYMBOL,
	    			mPropLabeling.getVerbalDescriptionOfSymbolsStatus());
	    	
	    	// Output Label Pictures
	    	outputFileAttachmentList(mPropLabelingBlockElement, NODE_PM_PL_LABEL_PICT,
	    			mPropLabeling.getLabelPictureFileList());
	    	
	    	// Output Complementary Documents
	    	outputFileAttachmentList(mPropLabelingBlockElement, NODE_PM_PL_COMP_DOC,
	    			mPropLabeling.getComplementaryDocumentFileList());

	    	// Output PrescriptionStatementCitation
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_RX_STATE_CITATION, 
	    			mPropLabeling.getPrescriptionStatementCitation());
	    	
	    	// Output IndicationsForUseCitation
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_IND_FOR_USE_CITATION,
	    			mPropLabeling.getIndicationsForUseCitation());

	    	// Output AllUseConditionsCitation
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_ALL_USE_COND_CITATION,
	    			mPropLabeling.getAllUseConditionsCitation());
	    	
	    	// Output DeviceMfgrCitation
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_DEV_MFGR_CITATION,
	    			mPropLabeling.getDeviceMfgrCitation());
	    	
	    	// Output DeviceCommonNameCitation
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_DEV_NAME_CITATION,
	    			mPropLabeling.getDeviceCommonNameCitation());

	    	// Output LabelChangesDueToProminentMods
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_CHG_PROM_MODS,
	    			mPropLabeling.getLabelChangesDueToProminentMods());
	    	
	    	// Output NoIntendedUseChange
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_NO_INTEND_USE_CHG,
	    			mPropLabeling.getNoIntendedUseChange());

	    	// Output Labeling Guidance and Special Controls Adherence
	    	outputElement(mPropLabelingBlockElement, NODE_PM_PL_GUIDANCE_ADHERENCE,
	    			mPropLabeling.getLabelingGuidanceSpecialControlsAdherence());

	    	
		}
		
	} // End of outputProposedLabeling
	
	
	/**
	 * This routine ouputs the Reprocessing data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputReprocessing(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No reprocessing object means no Reprocessing element.
		CDRH510K_Reprocessing mReprocessing = aPremarketInfo.getReprocessing();
		// Reprocessing holds one status text and one attachment group.
		if (mReprocessing != null)
		{
			// Output Reprocessing block
	    	Element mReprocessingBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PM_RP);        	
	    	
	    	// Output GuidanceStatus
	    	outputElement(mReprocessingBlockElement, NODE_PM_RP_GUIDANCE_INCLUDED, 
	    			mReprocessing.getReprocessingGuidanceStatus());
	    	
	    	// Output Reprocessing Documentation
	    	outputFileAttachmentList(mReprocessingBlockElement, NODE_PM_RP_DOC,
	    			mReprocessing.getReprocessingDocumentationFileList());
		}
		
	} // End of outputReprocessing

	
	/**
	 * This routine ouputs the Sterilization data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputSterilization(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// Output Sterilization List
		int mSterilizationCount = aPremarketInfo.getItemSterilizationCount();
		// The Sterilizations wrapper appears only for a positive count.
		if (mSterilizationCount > 0)
		{
			// A single wrapper holds every Sterilization entry.
			Element mSterilizationListBlockElement = IBF_UtilXML.createElement(this.document, 
					aParentElement, NODE_PM_ST_LIST);
			// Sterilizations are written in index order.
			for (int i = 0; i < mSterilizationCount; i++)
			{
				// Each index must return a sterilization object, since it is used without a null
				// check.
				CDRH510K_Sterilization mSterilization = aPremarketInfo.getItemSterilization(i);

				// Output Sterilization block
		    	Element mSterilizationBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mSterilizationListBlockElement, NODE_PM_ST_ITEM); 
		    	
		    	// Output OnlyAComponentIsSterile
		    	String mCompOnlyStatus = mSterilization.getComponentOnlySterileStatus();
		    	// The status is written first. Its trimmed value is dropped if blank, but the
		    	// untrimmed value still drives the branch below.
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_ONLY_COMP_STERILE, mCompOnlyStatus);
		    	// Text equal to true, in any case, selects component names. False, blank or any
		    	// other text selects the device list. The status must be non-null, because
		    	// equalsIgnoreCase is called on it.
		    	if (mCompOnlyStatus.equalsIgnoreCase("true"))
		    	{
		    		// Output Sterilized Component List
		    		int mComponentCount = mSterilization.getItemSterilizedComponentCount();
		    		// The component list wrapper appears only when there is at least one
		    		// component.
		    		if (mComponentCount > 0)
		    		{
		    			// SterilizedComponentIdentifiers goes directly after
		    			// OnlyAComponentIsSterile.
		    			Element mComponentListBlockElement = IBF_UtilXML.createElement(this.document, 
		    					mSterilizationBlockElement, NODE_PM_ST_COMP_LIST);
		    			// Components are written in index order.
		    			for (int j = 0; j < mComponentCount; j++)
		    			{
		    				// Each component is a plain string passed straight to outputElement.
		    				String mComponent = mSterilization.getItemSterilizedComponent(j);
		    				// Blank component names are dropped by outputElement while their
		    				// wrapper remains.
		    				outputElement(mComponentListBlockElement, NODE_PM_ST_COMP_NAME, mComponent);
		    			}
		    		}
		    	}
		    	else
		    	{
		    		// Output Sterilized Device List
		    		int mDeviceCount = mSterilization.getItemSterilizedDeviceCount();
		    		// In the device branch, a count of zero writes no device wrapper.
		    		if (mDeviceCount > 0)
		    		{
		    			// SterilizedDeviceIdentifiers goes directly after OnlyAComponentIsSterile.
		    			Element mDeviceListBlockElement = IBF_UtilXML.createElement(this.document, 
		    					mSterilizationBlockElement, NODE_PM_ST_DEV_LIST);
		    			// Devices are written in index order.
		    			for (int j = 0; j < mDeviceCount; j++)
		    			{
		    				// Each device must be non-null, since its getters are called directly.
		    				CDRH510K_Device mDevice = mSterilization.getItemSterilizedDevice(j);
		    				
		    				// Each device gets a DeviceIdentifier element with trade name and
		    				// model children.
		    				Element mDeviceBlockElement = IBF_UtilXML.createElement(this.document, 
		    						mDeviceListBlockElement, NODE_PM_ST_DEV_ITEM);
		    				// The trade name comes before the model version, matching the device
		    				// identifier layout used in DeviceDescription.
		    				outputElement(mDeviceBlockElement, NODE_PM_ST_DEV_TRADE_NAME, mDevice.getTradeName());
		    				// The model version is the second and last device child.
		    				outputElement(mDeviceBlockElement, NODE_PM_ST_DEV_MODEL_VERS, 
		    						mDevice.getModelVersionNumber());
		    			}
		    		}
		    	}
		    	
		    	// Output PackagedSterile
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_PACK_STERILE, mSterilization.getPackagedSterile());

		    	// Output SterilizationInstructions
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_STERILE_INSTRUCT, mSterilization.getSterilizationInstructions());
		    	
		    	// Output SterilizationMethod
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_STERILE_METHOD, mSterilization.getSterilizationMethod());

		    	// Output RadiationDose
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_RADIATION_DOSE, mSterilization.getRadiationDose());
		    	
		    	// Output EthyleneOxideResiduals
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_EO_RESIDUALS, mSterilization.getEthyleneOxideResiduals());

		    	// Output SteamInformation
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_STEAM_INFO, mSterilization.getSteamInformation());
		    	
		    	// Output ChamberInformation
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_CHAMBER_INFO, mSterilization.getChamberInformation());

		    	// Output SterilizationCycleValidation
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_STERILE_CYCLE_VAL, mSterilization.getSterilizationCycleValidation());
		    	
		    	// Output SterilityAssuranceLevel
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_STERILE_ASSURANCE, mSterilization.getSterilityAssuranceLevel());

		    	// Output Non-Pyrogenic Method
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_PYROGENICITY_METHOD, mSterilization.getNonPyrogenic());
		    	
		    	// Output SterilePackagingDescription
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_STERILE_PACK_DESC, mSterilization.getSterilePackagingDescription());

		    	// Output SterilizationAlternativeApproachRationale
		    	outputElement(mSterilizationBlockElement, NODE_PM_ST_ALT_APPROACH, mSterilization.getAlternativeApproachRationale());
		    	
			}
		}
				
	} // End of outputSterilization
	
	
	/**
	 * This routine ouputs the Shelf Life data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputShelfLife(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No shelf life object means no ShelfLife element.
		CDRH510K_ShelfLife mShelfLife = aPremarketInfo.getShelfLife();
		// Duration and units are written as two separate text elements, so each one is dropped
		// independently when blank.
		if (mShelfLife != null)
		{
			// Output Shelf Life block
	    	Element mShelfLifeBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PM_SL);
	    	
	    	// Output ShelfLifeNotIssueMethods
	    	outputElement(mShelfLifeBlockElement, NODE_PM_SL_NOT_ISSUE_METH, mShelfLife.getShelfLifePerformanceNotIssueMethods());
	    	
	    	// Output ShelfLifeDuration
	    	outputElement(mShelfLifeBlockElement, NODE_PM_SL_VALUE, mShelfLife.getShelfLifeProposedValue());

	    	// Output ShelfLifeUnits 
	    	outputElement(mShelfLifeBlockElement, NODE_PM_SL_UNITS, mShelfLife.getShelfLifeProposedValueUnits());

	    	// Output SterileOverShelfLifeMethods
	    	outputElement(mShelfLifeBlockElement, NODE_PM_SL_STERILE_OVER_METH, mShelfLife.getShelfLifeSterilityMethods());

		}
		
	} // End of outputShelfLife
	

	/**
	 * This routine ouputs the Biocompatibility data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputBioCompatibility(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No biocompatibility object means no BioCompatibility element.
		CDRH510K_Biocompatibility mBiocompatibility = aPremarketInfo.getBiocompatibility();
		// Inside the block come the material list, then the documents, then the rationale for not
		// testing.
		if (mBiocompatibility != null)
		{
			// Output Biocompatibility block
	    	Element mBioCompBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PM_BC);
	    	
	    	// Output PatientContactList
	    	int mPatientContactCount = mBiocompatibility.getItemPatientContactMaterialCount();
	    	// PatientContactMaterials appears only for a positive count.
	    	if (mPatientContactCount > 0)
	    	{
				// A single wrapper holds every material entry.
				Element mPatientContactListBlockElement = IBF_UtilXML.createElement(this.document, 
						mBioCompBlockElement, NODE_PM_BC_PC_LIST);
				// Materials are written in index order.
				for (int i = 0; i < mPatientContactCount; i++)
				{
					// Each index must return a material object, since it is used without a null
					// check.
					CDRH510K_PatientContactMaterials mPatientContact = mBiocompatibility.getItemPatientContactMaterial(i);
					
					// Each material gets a PatientContactMaterial element that starts with the
					// component-only status.
					Element mPatientContactBlockElement = IBF_UtilXML.createElement(this.document, 
							mPatientContactListBlockElement, NODE_PM_BC_PC_ITEM);
					
			    	// Output OnlyAComponentContactsPatient
			    	String mCompOnlyStatus = mPatientContact.getComponentOnlyPatientContactStatus();
			    	// The status text is written first and also chooses which identifier list
			    	// follows.
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_ONLY_COMP_CONT, mCompOnlyStatus);
			    	// The same rule as sterilization applies: true in any case selects component
			    	// names, anything else selects devices, and the status must be non-null.
			    	if (mCompOnlyStatus.equalsIgnoreCase("true"))
			    	{
			    		// Output Patient Contact Component List
			    		int mComponentCount = mPatientContact.getItemPatientContactComponentCount();
			    		// No components means no component wrapper.
			    		if (mComponentCount > 0)
			    		{
			    			// PatientContactComponentIdentifiers follows the status element.
			    			Element mComponentListBlockElement = IBF_UtilXML.createElement(this.document, 
			    					mPatientContactBlockElement, NODE_PM_BC_PC_COMP_LIST);
			    			// Components are written in index order.
			    			for (int j = 0; j < mComponentCount; j++)
			    			{
			    				// Each component is a plain string; blank ones are dropped by
			    				// outputElement.
			    				String mComponent = mPatientContact.getItemPatientContactComponent(j);
			    				// Each component name becomes its own Name element under the
			    				// component wrapper.
			    				outputElement(mComponentListBlockElement, NODE_PM_BC_PC_COMP_NAME, mComponent);
			    			}
			    		}
			    	}
			    	else
			    	{
			    		// Output Patient Contact Device List
			    		int mDeviceCount = mPatientContact.getItemPatientContactDeviceCount();
			    		// No devices means no device wrapper.
			    		if (mDeviceCount > 0)
			    		{
			    			// PatientContactDeviceIdentifiers follows the status element.
			    			Element mDeviceListBlockElement = IBF_UtilXML.createElement(this.document, 
			    					mPatientContactBlockElement, NODE_PM_BC_PC_DEV_LIST);
			    			// Devices are written in index order.
			    			for (int j = 0; j < mDeviceCount; j++)
			    			{
			    				// Each device must be non-null, since its getters are called
			    				// directly.
			    				CDRH510K_Device mDevice = mPatientContact.getItemPatientContactDevice(j);
			    				
			    				// Each device gets a DeviceIdentifier element with trade name and
			    				// model children.
			    				Element mDeviceBlockElement = IBF_UtilXML.createElement(this.document, 
			    						mDeviceListBlockElement, NODE_PM_BC_PC_DEV_ITEM);
			    				// The trade name is written first.
			    				outputElement(mDeviceBlockElement, NODE_PM_BC_PC_DEV_TRADE_NAME, mDevice.getTradeName());
			    				// The model version follows the trade name.
			    				outputElement(mDeviceBlockElement, NODE_PM_BC_PC_DEV_MODEL_VERS, 
			    						mDevice.getModelVersionNumber());
			    			}
			    		}
			    	}
					
			    	// Output MaterialName
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_MATERIAL_NAME, 
			    			mPatientContact.getMaterialName());

			    	// Output ColorAdditive
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_COLOR_ADDITIVE, 
			    			mPatientContact.getColorAdditive());

			    	// Output IntendedContact
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_INTENDED_CONT, 
			    			mPatientContact.getIntendedContact());

			    	// Output SimilarContactDevice
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_SIMILAR_CONT_DEV, 
			    			mPatientContact.getSimilarContactDevice());

			    	// Output SimilarContactDescription
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_SIMILAR_CONT_DESC, 
			    			mPatientContact.getSimilarContactDescription());

			    	// Output TypeOfTissueContact
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_TYPE_TISSUE_CONT, 
			    			mPatientContact.getTypeOfTissueContact());

			    	// Output TissueContactDuration
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_TISSUE_CONT_DUR, 
			    			mPatientContact.getTissueContactDuration());
			    	
			    	// Output RepeatExposurePotential
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_REPEAT_EXP_POTENT, 
			    			mPatientContact.getRepeatExposuePotentialStatus());
			    	
			    	// Output RepeatExposureCircumstances
			    	outputElement(mPatientContactBlockElement, NODE_PM_BC_PC_REPEAT_EXP_CIRCUM, 
			    			mPatientContact.getRepeatExposureCircumstances());

				}
	    	}

	    	// Output Biocompatibility Documentation
	    	outputFileAttachmentList(mBioCompBlockElement, NODE_PM_BC_DOC,
	    			mBiocompatibility.getBiocompatibilityDocumentList());
	    	
	    	// Output NoBiocompatibilityRationale
	    	outputElement(mBioCompBlockElement, NODE_PM_BC_TESTING_RATIONALE, 
	    			mBiocompatibility.getNoBiocompatibilityRationale());
		}
		
	} // End of outputBioCompatibility
	
	
	/**
	 * This routine ouputs the Software Section data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputSoftwareSection(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No software object means no Software element.
		CDRH510K_Software mSoftware = aPremarketInfo.getSoftware();
		// The seven status values and the level of concern come first, then ten attachment groups.
		// Each group is omitted when its list is null or empty.
		if (mSoftware != null)
		{
			// Output Software block
	    	Element mSoftwareBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PM_SW);
	    	
	    	// Output BloodEstablishmentSoftware
	    	outputElement(mSoftwareBlockElement, NODE_PM_SW_BLOOD_ESTAB, 
	    			mSoftware.getBloodEstablishmentSoftwareStatus());
	    	
	    	// Output DrugBiologicSoftware
	    	outputElement(mSoftwareBlockElement, NODE_PM_SW_DRUG_BIOLOGIC, 
	    			mSoftware.getDrugBiologicSoftwareStatus());

	    	// Output AccessoryToMajorConcernDevice
	    	outputElement(mSoftwareBlockElement, NODE_PM_SW_ACC_MAJOR_CONCERN, 
	    			mSoftware.getAccessoryToMajorConcernDeviceStatus());

	    	// Output MajorInjuryPossible Without Mitigation
	    	outputElement(mSoftwareBlockElement, NODE_PM_SW_MAJOR_WO_MITIGATE, 
	    			mSoftware.getDeathMajorInjuryPossibleWithoutMitigationStatus());

	    	// Output AccessoryToModerateConcernDevice
	    	outputElement(mSoftwareBlockElement, NODE_PM_SW_ACC_MODERATE_CONCERN, 
	    			mSoftware.getAccessoryToModerateConcernDeviceStatus());
	    	
	    	// Output MinorInjuryPossible WithoutMitigation
	    	outputElement(mSoftwareBlockElement, NODE_PM_SW_MINOR_WO_MITIGATE, 
	    			mSoftware.getMinorInjuryPossibleWithoutMitigationStatus());

	    	// Output MinorInjuryFromError WithoutMitigation
	    	outputElement(mSoftwareBlockElement, NODE_PM_SW_MINOR_ERR_WO_MITIGATE, 
	    			mSoftware.getMinorInjuryFromErrorPossibleWithoutMitigationStatus());
	    	
	    	// Output LevelOfConcern
	    	outputElement(mSoftwareBlockElement, NODE_PM_SW_LEVEL_OF_CONCERN,
	    			mSoftware.getLevelOfConcern());
	    	
	    	// Output Software Description
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_DESC, 
	    			mSoftware.getSoftwareDescriptionList());
	    	
	    	// Output Device Hazard Analysis
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_HAZARD_ANALYSIS_DOC, 
	    			mSoftware.getDeviceHazardAnalysisList());
	    	
	    	// Output SoftwareRequirementsSpecifications
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_REQ_SPEC_DOC, 
	    			mSoftware.getSoftwareRequirementsSpecificationsList());
	    	
	    	// Output Traceability Analysis Matrix
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_TRACE_MATRIX_DOC, 
	    			mSoftware.getTraceabilityAnalysisMatrixList());
	    	
	    	// Output VerificationValidationTesting
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_VV_TESTING_DOC, 
	    			mSoftware.getVerificationValidationTestingList());
	    	
	    	// Output Revision Level History
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_REV_HISTORY_DOC, 
	    			mSoftware.getRevisionLevelHistoryList());
	    	
	    	// Output ArchitectureDesignChart
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_ARCH_DESIGN_DOC, 
	    			mSoftware.getArchitectureDesignList());
	    	
	    	// Output SoftwareDesignSpecifications
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_DESIGN_SPEC_DOC, 
	    			mSoftware.getSoftwareDesignSpecificationsList());
	    	
	    	// Output Development Environment Description
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_ENVIRON_DESC_DOC, 
	    			mSoftware.getSoftwareDevelopmentEnvironmentDescriptionList());
	    	
	    	// Output Unresolved Anomalies Document
	    	outputFileAttachmentList(mSoftwareBlockElement, NODE_PM_SW_UNRESOLVED_ANOMALY_DOC, 
	    			mSoftware.getUnresolvedAnomaliesList());
	    	
		}
		
	} // End of outputSoftwareSection
	
	
	/**
	 * This routine ouputs the Electromagnetic Compatibility data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputElectromagneticCompatibility(Element aParentElement, 
			CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No EMC object means no ElectromagneticCompatibility element; otherwise it holds a
		// summary text and an attachment group.
		CDRH510K_ElectromagneticCompatibility mElectComp = aPremarketInfo.getElectromagneticCompatibility();
		if (mElectComp != null)
		{
			// Output EMC block
	    	Element mElectCompBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PM_EC);
	    	
	    	// Output Summary
	    	outputElement(mElectCompBlockElement, NODE_PM_EC_SUMMARY,
	    			mElectComp.getSummary());
	    	
	    	// Output Documentation
	    	outputFileAttachmentList(mElectCompBlockElement, NODE_PM_EC_DOC,
	    			mElectComp.getDocumentationList());
		}
		
	} // End of outputElectromagneticCompatibility
	
	
	/**
	 * This routine ouputs the Performance Testing data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputPerformanceTesting(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No performance testing object means no PerformanceTesting element.
		CDRH510K_PerformanceTesting mPerformanceTesting = aPremarketInfo.getPerformanceTesting();
		// Result lists are written in the order bench, clinical, animal, each preceded by its
		// Required flag. This differs from the order in which the helper methods are declared.
		if (mPerformanceTesting != null)
		{
			// Output PerformanceTesting block
	    	Element mPerformanceTestingBlockElement = IBF_UtilXML.createElement(this.document, 
	    			aParentElement, NODE_PM_PT);
	    	
	    	// Output Nonclinical Summary
	    	outputElement(mPerformanceTestingBlockElement, NODE_PM_PT_SUMMARY_NONCLINICAL, 
	    			mPerformanceTesting.getSummaryNonclinical());
	    	
	    	// Output Clinical Summary
	    	outputElement(mPerformanceTestingBlockElement, NODE_PM_PT_SUMMARY_CLINICAL, 
	    			mPerformanceTesting.getSummaryClinical());
	    	
	    	// Output Conclusive Data Summary
	    	outputElement(mPerformanceTestingBlockElement, NODE_PM_PT_SUMMARY_CONCLUSIVE, 
	    			mPerformanceTesting.getSummaryConclusiveData());
	    	
	    	// Output Performance Testing Guidance Special Controls Adherence
	    	outputElement(mPerformanceTestingBlockElement, NODE_PM_PT_GUIDANCE_ADHERENCE, 
	    			mPerformanceTesting.getPerformanceTestingGuidanceSpecialControlsAdherence());
	    	
	    	// Output Bench Testing Required
	    	outputElement(mPerformanceTestingBlockElement, NODE_PM_PT_BT_REQ, 
	    			mPerformanceTesting.getBenchTestingRequiredStatus());
	    	
	    	// Output BenchTestingResults
	    	outputBenchTestingResults(mPerformanceTestingBlockElement, mPerformanceTesting);
	    	
			// Output Clinical Testing Required
	    	outputElement(mPerformanceTestingBlockElement, NODE_PM_PT_CT_REQ, 
	    			mPerformanceTesting.getClinicalTestingRequiredStatus());	    	
	    	
	    	// Output ClinicalTestingResults
	    	outputClinicalTestingResults(mPerformanceTestingBlockElement, mPerformanceTesting);
	    	
			// Output Animal Testing Required
	    	outputElement(mPerformanceTestingBlockElement, NODE_PM_PT_AT_REQ, 
	    			mPerformanceTesting.getAnimalTestingRequiredStatus());
	    	
	    	// Output AnimalTestingResults
	    	outputAnimalTestingResults(mPerformanceTestingBlockElement, mPerformanceTesting);
	    	
	    	// Output AbbreviatedSummaryReport
			outputFileAttachmentList(mPerformanceTestingBlockElement, NODE_PM_PT_SUMMARY_REPORT,
					mPerformanceTesting.getAbbreviatedSummaryReportList());
		}
		
	} // End of outputPerformanceTesting
	

	/**
	 * This routine ouputs the Bench Testing Results to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPerformanceTesting - Performance Testing.
	 */
	private void outputBenchTestingResults(Element aParentElement, CDRH510K_PerformanceTesting aPerformanceTesting)
	{
		// Output BenchTestingResults
		int mBenchTestingCount = aPerformanceTesting.getItemBenchTestingCount();
		// The BenchTestingResults wrapper appears only for a positive count.
		if (mBenchTestingCount > 0)
		{
			// Start of Results
			Element mBenchTestingListBlockElement = IBF_UtilXML.createElement(this.document, 
					aParentElement, NODE_PM_PT_BT_RESULT_LIST);
			// Results are written in index order.
			for (int i = 0; i < mBenchTestingCount; i++)
			{
				// Each index must return a result object, since its getters are called without a
				// null check.
				CDRH510K_BenchTestingResult mBenchTesting = aPerformanceTesting.getItemBenchTesting(i);

				// Start of Individual Result
				Element mBenchTestingItemBlockElement = IBF_UtilXML.createElement(this.document,
						mBenchTestingListBlockElement, NODE_PM_PT_BT_RESULT_ITEM);
				
				// Output Predicate Device
				CDRH510K_PredicateType mPredDevice = mBenchTesting.getBenchTestingPredicate();
				// The predicate is optional here and is checked before its wrapper is created, so
				// no empty predicate element appears.
				if (mPredDevice != null)
				{
					// BenchTestingPredicate holds the four predicate fields directly.
					Element mPredDeviceBlockElement = IBF_UtilXML.createElement(this.document, 
							mBenchTestingItemBlockElement, NODE_PM_PT_BT_PRED);
					
					// The shared predicate routine writes the same four children used under
					// SubstantialEquivalence.
					outputPredicateDevice(mPredDeviceBlockElement, mPredDevice);
				}

				// Output BenchTestingDocumentation
				outputFileAttachmentList(mBenchTestingItemBlockElement, NODE_PM_PT_BT_DOC, 
						mBenchTesting.getBenchTestingDocumentationList());
			}
		}
		
	} // End of outputBenchTestingResults
	
	
	/**
	 * This routine ouputs the Animal Testing Results to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPerformanceTesting - Performance Testing.
	 */
	private void outputAnimalTestingResults(Element aParentElement, CDRH510K_PerformanceTesting aPerformanceTesting)
	{
		// Output AnimalTestingResults
		int mAnimalTestingCount = aPerformanceTesting.getItemAnimalTestingCount();
		// The AnimalTestingResults wrapper appears only for a positive count.
		if (mAnimalTestingCount > 0)
		{
			// Start of Results
			Element mAnimalTestingListBlockElement = IBF_UtilXML.createElement(this.document, 
					aParentElement, NODE_PM_PT_AT_RESULT_LIST);
			// Results are written in index order.
			for (int i = 0; i < mAnimalTestingCount; i++)
			{
				// Each index must return a result object, since it is used without a null check.
				CDRH510K_AnimalTestingResult mAnimalTesting = aPerformanceTesting.getItemAnimalTesting(i);

				// Start of Individual Result
				Element mAnimalTestingItemBlockElement = IBF_UtilXML.createElement(this.document,
						mAnimalTestingListBlockElement, NODE_PM_PT_AT_RESULT_ITEM);

				// Output Predicate Device
				CDRH510K_PredicateType mPredDevice = mAnimalTesting.getAnimalTestingPredicate();
				// The predicate wrapper is created only for a non-null predicate.
				if (mPredDevice != null)
				{
					Element mPredDeviceBlockElement = IBF_UtilXML.createElement(this.document, 
							mAnimalTestingItemBlockElement, NODE_PM_PT_AT_PRED);
					
					// The predicate fields are followed by three attachment groups and the
					// compliance statement, each omitted when empty.
					outputPredicateDevice(mPredDeviceBlockElement, mPredDevice);
				}

				// Output AnimalTestingDocumentation
				outputFileAttachmentList(mAnimalTestingItemBlockElement, NODE_PM_PT_AT_DOC, 
						mAnimalTesting.getAnimalTestingDocumentationList());

				// Output AnimalTestingProtocol
				outputFileAttachmentList(mAnimalTestingItemBlockElement, NODE_PM_PT_AT_PROTOCOL_DOC, 
						mAnimalTesting.getAnimalTestingProtocolList());
				
				// Output AnimalTestingFinalReport
				outputFileAttachmentList(mAnimalTestingItemBlockElement, NODE_PM_PT_AT_FINAL_RPT_DOC, 
						mAnimalTesting.getAnimalTestingFinalReportList());
				
				// Output AnimalTestingComplianceStatement
				outputElement(mAnimalTestingItemBlockElement, NODE_PM_PT_AT_COMP_STATEMENT, 
						mAnimalTesting.getAnimalTestingComplianceStatement());
			}
			
		}
		
	} // End of outputAnimalTestingResults			
	

	/**
	 * This routine ouputs the Clinical Testing Results to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPerformanceTesting - Performance Testing.
	 */
	private void outputClinicalTestingResults(Element aParentElement, CDRH510K_PerformanceTesting aPerformanceTesting)
	{
		// Output ClinicalTestingResults
		int mClinicalTestingCount = aPerformanceTesting.getItemClinicalTestingCount();
		// The ClinicalTestingResults wrapper appears only for a positive count.
		if (mClinicalTestingCount > 0)
		{
			// Start of Results
			Element mClinicalTestingListBlockElement = IBF_UtilXML.createElement(this.document, 
					aParentElement, NODE_PM_PT_CT_RESULT_LIST);
			// Results are written in index order.
			for (int i = 0; i < mClinicalTestingCount; i++)
			{
				// Each index must return a result object, since it is used without a null check.
				CDRH510K_ClinicalTestingResult mClinicalTesting = aPerformanceTesting.getItemClinicalTesting(i);

				// Start of Individual Result
				Element mClinicalTestingItemBlockElement = IBF_UtilXML.createElement(this.document,
						mClinicalTestingListBlockElement, NODE_PM_PT_CT_RESULT_ITEM);

				// Output Predicate Device
				CDRH510K_PredicateType mPredDevice = mClinicalTesting.getClinicalTestingPredicate();
				// The predicate wrapper is created only for a non-null predicate.
				if (mPredDevice != null)
				{
					Element mPredDeviceBlockElement = IBF_UtilXML.createElement(this.document, 
							mClinicalTestingItemBlockElement, NODE_PM_PT_CT_PRED);
					
					// Clinical results carry only the predicate and one documentation group.
					outputPredicateDevice(mPredDeviceBlockElement, mPredDevice);
				}

				// Output ClinicalTestingDocumentation
				outputFileAttachmentList(mClinicalTestingItemBlockElement, NODE_PM_PT_CT_DOC, 
						mClinicalTesting.getClinicalTestingDocumentationList());
			}
		}
		
	} // End of outputClinicalTestingResults		
	
	/**
	 * This routine ouputs the Verification Validation data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputVerificationValidation(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No verification object means no VerificationValidation element.
		CDRH510K_VerificationValidation mVerifyValidate = aPremarketInfo.getVerificationValidation();
		// Each text element is immediately followed by its matching attachment group, and the
		// confirmation statement comes last.
		if (mVerifyValidate != null)
		{
			// Output VerificationValidation block
	    	Element mVerifyValidateBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, NODE_PM_VV);
	    	
	    	// Output DesignModifications
	    	outputElement(mVerifyValidateBlockElement, NODE_PM_VV_DESIGN_TEXT, 
	    			mVerifyValidate.getDesignModifications());
	    	// Design modification attachments directly follow the design modification text.
	    	outputFileAttachmentList(mVerifyValidateBlockElement, NODE_PM_VV_DESIGN_DOC,
	    			mVerifyValidate.getDesignModificationFileList());
	    	
	    	// Output RiskAssessment
	    	outputElement(mVerifyValidateBlockElement, NODE_PM_VV_RISK_TEXT, 
	    			mVerifyValidate.getRiskAssessment());
	    	// Risk assessment attachments directly follow the risk assessment text.
	    	outputFileAttachmentList(mVerifyValidateBlockElement, NODE_PM_VV_RISK_DOC,
	    			mVerifyValidate.getRiskAssessmentFileList());
	    	
	    	// Output Testing
	    	outputElement(mVerifyValidateBlockElement, NODE_PM_VV_TEST_TEXT,
	    			mVerifyValidate.getTesting());
	    	// Testing attachments directly follow the testing text.
	    	outputFileAttachmentList(mVerifyValidateBlockElement, NODE_PM_VV_TEST_DOC,
	    			mVerifyValidate.getTestingFileList());
	    	
	    	// Output ConfirmationStatement
	    	outputElement(mVerifyValidateBlockElement, NODE_PM_VV_CONFIRM, 
	    			mVerifyValidate.getConfirmationStatement());
		}
		
	} // End of outputVerificationValidation
	
	
	/**
	 * This routine ouputs the ReferenceSection data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputReferenceSection(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No references object means no ReferencesSection element.
		CDRH510K_ReferencesSection mReferencesSection = aPremarketInfo.getReferenceSection();
		// The exists flag is copied as stored and is written even when the reference list is
		// empty.
		if (mReferencesSection != null)
		{
			// Output ReferencesSection block
	    	Element mReferencesSectionBlockElement = IBF_UtilXML.createElement(this.document, 
	    			aParentElement, NODE_PM_RS);
	    	
	    	// Output DoReferencesExist
	    	outputElement(mReferencesSectionBlockElement, NODE_PM_RS_EXIST, 
	    			mReferencesSection.getReferencesExistStatus());
	    	
	    	// Output ReferenceList
	    	int mReferenceCount = mReferencesSection.getItemReferenceCount();
	    	// The References wrapper appears only for a positive count.
	    	if (mReferenceCount > 0)
	    	{
				// A single References wrapper holds every Reference entry.
				Element mReferencesListBlockElement = IBF_UtilXML.createElement(this.document, 
						mReferencesSectionBlockElement, NODE_PM_RS_LIST);
				// References are written in index order.
				for (int i = 0; i < mReferenceCount; i++)
				{
					// Each index must return a reference object, since its getters are called
					// without a null check.
					CDRH510K_Reference mReference = mReferencesSection.getItemReference(i);
					
					// Every reference gets a Reference element, even when both its document and
					// its support text are absent.
					Element mReferenceItemBlockElement = IBF_UtilXML.createElement(this.document, 
							mReferencesListBlockElement, NODE_PM_RS_ITEM);
			    	// The reference document is a single optional attachment.
			    	CDRH510K_Attachment mReferenceDocument = mReference.getReferenceDocument();
			    	// The document wrapper is created only when the attachment exists.
			    	if (mReferenceDocument != null)
			    	{
				    	// ReferenceDocuments holds one attachment's fields directly, without an
				    	// Attachment entry, despite its plural name.
				    	Element mReferenceDocumentBlockElement = IBF_UtilXML.createElement(this.document, 
				    			mReferenceItemBlockElement, NODE_PM_RS_DOC);
				    	// The attachment is known to be non-null here, which outputFileAttachment
				    	// requires.
				    	outputFileAttachment(mReferenceDocumentBlockElement, mReferenceDocument);
			    	}
			    	
			    	// Output SupportForSubstantialEquivalence
			    	outputElement(mReferenceItemBlockElement, NODE_PM_RS_SUBSTANTIAL_EQUIV, 
			    			mReference.getSupportForSubstantialEquivalence());
				}
	    	}
		}
		
	} // End of outputReferenceSection
	
	
	/**
	 * This routine ouputs the Administrative Documentation data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputAdministrativeDocumentation(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No administrative object means no AdministrativeDocumentation element.
		CDRH510K_AdministrativeDocumentation mAdminDoc = aPremarketInfo.getAdministrativeDocumentation();
		// Single documents each get their own named wrapper only when present. Class3Summary is
		// the one list group in this block.
		if (mAdminDoc != null)
		{
			// Output AdministrativeDocumentation block
	    	Element mAdminDocBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, 
	    			NODE_PM_AD);
	    	
	    	// Output Truthful Accuracy Statement
	    	CDRH510K_Attachment mTruthfulAccuracyStatement = mAdminDoc.getTruthfulAccuracyStatement();
	    	// The truthful accuracy statement is written first when present.
	    	if (mTruthfulAccuracyStatement != null)
	    	{
	    		// The wrapper holds the attachment fields directly.
	    		Element mTruthfulAccuracyStatementBlockElement = IBF_UtilXML.createElement(this.document, 
	    				mAdminDocBlockElement, NODE_PM_AD_TRUTH_ACCURACY_DOC);
	    		// Only non-null attachments reach outputFileAttachment.
	    		outputFileAttachment(mTruthfulAccuracyStatementBlockElement, mTruthfulAccuracyStatement);
	    	}
	    	
	    	// Output AllEnglishAttachments
	    	outputElement(mAdminDocBlockElement, NODE_PM_AD_ALL_ENGLISH, 
	    			mAdminDoc.getAllEnglishAttachmentsStatus());
	    	
	    	// Output Class III Summary
	    	outputFileAttachmentList(mAdminDocBlockElement, NODE_PM_AD_CLASS3_SUMM_DOC,
	    			mAdminDoc.getClassIIISummaryList());
	    	
	    	// Output Financial Disclosure
	    	CDRH510K_Attachment mFinancialDisclosure = mAdminDoc.getFinancialDisclosure();
	    	// The financial disclosure follows the Class III summary group.
	    	if (mFinancialDisclosure != null)
	    	{
		    	// The wrapper holds the attachment fields directly.
		    	Element mFinancialDisclosureBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mAdminDocBlockElement, NODE_PM_AD_FINANCIAL_DISC_DOC);
		    	// Only non-null attachments reach outputFileAttachment.
		    	outputFileAttachment(mFinancialDisclosureBlockElement, mFinancialDisclosure);
	    	}
	    	
	    	// Output Clinical Trials Certification
	    	CDRH510K_Attachment mClinicalTrialsCertification = mAdminDoc.getClinicalTrialsCertification();
	    	// The clinical trials certification is optional, like the other single documents.
	    	if (mClinicalTrialsCertification != null)
	    	{
		    	// The wrapper holds the attachment fields directly.
		    	Element mClinicalTrialsCertificationBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mAdminDocBlockElement, NODE_PM_AD_CLINICAL_CERT_DOC);
		    	// Only non-null attachments reach outputFileAttachment.
		    	outputFileAttachment(mClinicalTrialsCertificationBlockElement, mClinicalTrialsCertification);
	    	}
	    	
	    	// Output Declaration of Conformity
	    	CDRH510K_Attachment mDeclarationOfConformity = mAdminDoc.getDeclarationOfConformity();
	    	// The declaration of conformity is optional.
	    	if (mDeclarationOfConformity != null)
	    	{
		    	// The wrapper holds the attachment fields directly.
		    	Element mDeclarationOfConformityBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mAdminDocBlockElement, NODE_PM_AD_DECL_CONF_DOC);
		    	// Only non-null attachments reach outputFileAttachment.
		    	outputFileAttachment(mDeclarationOfConformityBlockElement, mDeclarationOfConformity);
	    	}

	    	// Output Executive Summary
	    	CDRH510K_Attachment mExecutiveSummary = mAdminDoc.getExecutiveSummary();
	    	// The executive summary is optional.
	    	if (mExecutiveSummary != null)
	    	{
		    	// The wrapper holds the attachment fields directly.
		    	Element mExecutiveSummaryBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mAdminDocBlockElement, NODE_PM_AD_EXEC_SUMM_DOC);
		    	// Only non-null attachments reach outputFileAttachment.
		    	outputFileAttachment(mExecutiveSummaryBlockElement, mExecutiveSummary);
	    	}
	    	
	    	// Output Summary
	    	CDRH510K_Attachment mSummary = mAdminDoc.getSummary();
	    	// The summary document is the last child of this block.
	    	if (mSummary != null)
	    	{
		    	// This Summary element holds attachment fields, while the EMC Summary holds plain
		    	// text; the parent tells them apart.
		    	Element mSummaryBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mAdminDocBlockElement, NODE_PM_AD_SUMM_DOC);
		    	// Only non-null attachments reach outputFileAttachment.
		    	outputFileAttachment(mSummaryBlockElement, mSummary);
	    	}
		}
		
	} // End of outputAdministrativeDocumentation
	
	
	/**
	 * This routine ouputs the Submittal Feedback data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPremarketInfo - Premarket Information.
	 */
	private void outputSubmittalFeedback(Element aParentElement, CDRH510K_PremarketNotification aPremarketInfo)
	{
		// No feedback object means no SubmittalFeedback element, which is the last child of
		// PremarketNotification.
		CDRH510K_SubmittalFeedback mSubmittalFeedback = aPremarketInfo.getSubmittalFeedback();
		// The cover sheet attachment comes before the payment number.
		if (mSubmittalFeedback != null)
		{
			// Output SubmittalFeedback block
	    	Element mSubmittalFeedbackBlockElement = IBF_UtilXML.createElement(this.document, aParentElement, 
	    			NODE_PM_SF);
	    	
	    	// Output MDUFAUserFeeCoverSheet
	    	CDRH510K_Attachment mCoverSheet = mSubmittalFeedback.getMDUFAUserFeeCoverSheet();
	    	// The cover sheet wrapper is created only when the attachment exists.
	    	if (mCoverSheet != null)
	    	{
		    	// MDUFMASheet holds the attachment fields directly.
		    	Element mCoverSheetBlockElement = IBF_UtilXML.createElement(this.document, 
		    			mSubmittalFeedbackBlockElement, NODE_PM_SF_MDUFMA_DOC);
		    	// Only a non-null sheet reaches outputFileAttachment.
		    	outputFileAttachment(mCoverSheetBlockElement, mCoverSheet);
	    	}
	    	
	    	// Output MDUFA PaymentNumber
	    	outputElement(mSubmittalFeedbackBlockElement, NODE_PM_SF_MDUFMA_PAYMENT_NUMBER, 
	    			mSubmittalFeedback.getMDUFAPaymentNumber());
		}
		
	} // End of outputSubmittalFeedback
	
	
	/**
	 * This routine ouputs a Predicate Device to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aPredicateDevice - Predicate Device.
	 */
	private void outputPredicateDevice(Element aParentElement, CDRH510K_PredicateType aPredicateDevice)
	{
		// A null predicate writes nothing, leaving the caller's wrapper empty. Otherwise the four
		// fields are written in a fixed order, each skipped when blank.
		if (aPredicateDevice != null)
		{
	    	// Output IsPreamendment
	    	outputElement(aParentElement, NODE_PM_SE_PRED_PREAMEND_STATUS,
	    			aPredicateDevice.getPreAmendmentStatus());

	    	// Output PredicateNumber
	    	outputElement(aParentElement, NODE_PM_SE_PRED_SUB_NUM,
	    			aPredicateDevice.getSubmissionNumber());

	    	// Output DeviceName
	    	outputElement(aParentElement, NODE_PM_SE_PRED_DEVICE_NAME,
	    			aPredicateDevice.getDeviceName());

	    	// Output ProductCode
	    	outputElement(aParentElement, NODE_PM_SE_PRED_PROD_CODE,
	    			aPredicateDevice.getProductCode());
		}
		
	} // End of outputPredicateDevice
	
	
	/**
	 * This routine ouputs a 510K Attachment list to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aGroupElementName - Element name for this attachment group.
	 * @param aFileAttachmentList - List of File Attachments.
	 */
	private void outputFileAttachmentList(Element aParentElement, String aGroupElementName, ArrayList aFileAttachmentList)
	{
		// A null or empty list writes nothing, not even the group element, so callers can pass
		// lists straight from getters.
		if ((aFileAttachmentList != null) && (aFileAttachmentList.size() > 0))
		{
	        // The group element is named by the caller. The same routine therefore produces
	        // Description, LabelPictures, TestingAttach and every other attachment group.
	        Element mGroupBlockElement = IBF_UtilXML.createElement(this.document, 
	        		aParentElement, aGroupElementName);
	        
			// Attachments are written in list order.
			for (int i = 0; i < aFileAttachmentList.size(); i++)
			{
				// The raw list is cast entry by entry. An entry of another type throws
				// ClassCastException, which performOutput turns into a failure.
				CDRH510K_Attachment mFileAttachment = (CDRH510K_Attachment) aFileAttachmentList.get(i);
				
				// Null entries are skipped. A list holding only nulls leaves an empty group
				// element.
				if (mFileAttachment != null)
				{
			        // Each attachment in a list gets its own Attachment element inside the group,
			        // unlike single documents, which fill their named wrapper directly.
			        Element mAttachmentBlockElement = IBF_UtilXML.createElement(this.document, 
			        		mGroupBlockElement, NODE_FILE_ATTACHMENT);
					// The attachment is non-null here, which outputFileAttachment requires.
					outputFileAttachment(mAttachmentBlockElement, mFileAttachment);
				}
			}
		}
		
	} // End of outputFileAttachmentList
	
	
	/**
	 * This routine ouputs a 510K Attachment to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aFileAttachment - File Attachment.
	 */
	private void outputFileAttachment(Element aParentElement, CDRH510K_Attachment aFileAttachment)
	{
    	// aFileAttachment must not be null, and every caller checks it first. The nine fields are
    	// written in this fixed order, and each one is dropped when blank.
    	outputElement(aParentElement, NODE_FILE_NAME, aFileAttachment.getFileName());
    	outputElement(aParentElement, NODE_FILE_TYPE, aFileAttachment.getFileType());
    	outputElement(aParentElement, NODE_FILE_HASH, aFileAttachment.getHash());
    	outputElement(aParentElement, NODE_FILE_URI, aFileAttachment.getURI());
    	outputElement(aParentElement, NODE_FILE_GUID, aFileAttachment.getGUID());
    	outputElement(aParentElement, NODE_FILE_KEYWORDS, aFileAttachment.getKeywords());
    	outputElement(aParentElement, NODE_FILE_TITLE, aFileAttachment.getTitle());
    	outputElement(aParentElement, NODE_FILE_DESC, aFileAttachment.getDescription());
    	// Size is the last child, written as trimmed text like the rest.
    	outputElement(aParentElement, NODE_FILE_SIZE, aFileAttachment.getSize());
    	
	} // End of outputFileAttachment
	
	
	/**
	 * This routine ouputs element data to the XML message file.
	 * 
	 * @param aParentElement - Parent Element.
	 * @param aElementName - Element Name.
	 * @param aOutputText - Text output value.
	 */
	private void outputElement(Element aParentElement, String aElementName, String aOutputText)
	{
		// A null value writes nothing. This is why most getters can return null without breaking
		// the output, except those whose length() or equalsIgnoreCase() callers invoke directly.
		if (aOutputText != null)
		{
			// Only leading and trailing whitespace is removed. A value of two spaces around 5 is
			// written as 5.
			String mOutputText = aOutputText.trim();
			// A blank result, such as an empty or whitespace-only string, writes no element, so no
			// empty leaf elements appear anywhere.
			if (mOutputText.length() > 0)
			{
				// The trimmed text, not the original, becomes the element's content under the
				// given parent.
				IBF_UtilXML.createTextElement(this.document, aParentElement, aElementName, mOutputText);
			}
		}

	} // End of outputElement

	
} // End of CDRH510K_DataOutputTransform class
