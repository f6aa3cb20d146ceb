/*
 * Holds only string constants that locate fields in 510K submission XML as slash-separated element
 * paths. Section-level paths begin with a top-level element name (PreliminaryInformation,
 * PremarketNotification or Supplement). Short names with no section prefix are relative, so they
 * only resolve against a repeated element matched by a list path declared beside them. The
 * ELEMENT_ constants name fields inside recurring structures: file items, contacts, organizations,
 * addresses and phone numbers. There is no state and no method, so nothing here depends on call
 * order; the strings mean something only when joined to a parent path or evaluated against an XML
 * tree.
 */
package gov.callatec.cdrh.apps.cdrh510k;

/**
 * This class define list of constants that contain mapping for 510K XML data.
 */
final public class CDRH510K_DataMap {

	/**
	 * The private constructor, together with the final class modifier, means the class cannot be
	 * instantiated or subclassed, so its constants are reached only through static references.
	 */
	private CDRH510K_DataMap() {
	}

	/**
	 * Declared apart from the PreliminaryInformation group, but its value still starts with that
	 * section element, so it resolves from the same parent as the DATA_PI_ paths below.
	 */
	public static final String DATA_K_NUMBER = "PreliminaryInformation/KNumber";

	// PreliminaryInformation
	public static final String DATA_PI = "PreliminaryInformation";
	/**
	 * Each DATA_PI_ path except the relative child names repeats the full
	 * "PreliminaryInformation/" prefix instead of being built from DATA_PI. Renaming the section
	 * element therefore means editing every one of these strings, not just DATA_PI.
	 */
	public static final String DATA_PI_APP_PURPOSE = "PreliminaryInformation/ApplicationPurpose";
	public static final String DATA_PI_APP_SUBCATEGORY = "PreliminaryInformation/ApplicationSubcategory";
	public static final String DATA_PI_COVER_LETTER = "PreliminaryInformation/CoverLetter";
	public static final String DATA_PI_APP_CONTACT = "PreliminaryInformation/ApplicantContact";
	/**
	 * The two sub-structures here each come as a pair of paths: an Exists flag element and the
	 * content it covers. ConsultantExists goes with ConsultantContact, and OtherSiteExists goes
	 * with OtherSiteList.
	 */
	public static final String DATA_PI_CONSULTANT_FLAG = "PreliminaryInformation/ConsultantExists";
	public static final String DATA_PI_CONSULTANT = "PreliminaryInformation/ConsultantContact";
	public static final String DATA_PI_OTHERSITES_FLAG = "PreliminaryInformation/OtherSiteExists";
	/**
	 * Ends at the repeated OtherSite element, so it can match several nodes, one per additional
	 * site. The relative names on the following lines address fields inside one such node.
	 */
	public static final String DATA_PI_OTHERSITES = "PreliminaryInformation/OtherSiteList/OtherSite";
	/**
	 * The DATA_PI_SITE_ names carry no section prefix, so on their own they resolve only against a
	 * parent element. Appended to DATA_PI_OTHERSITES with "/", this one gives
	 * "PreliminaryInformation/OtherSiteList/OtherSite/Manufacturer".
	 */
	public static final String DATA_PI_SITE_MFR = "Manufacturer";
	public static final String DATA_PI_SITE_CONT_MFR = "ContractManufacturer";
	public static final String DATA_PI_SITE_STERILER = "ContractSterilizer";
	public static final String DATA_PI_SITE_REPACKAGE = "RepackagerRelabeler";
	public static final String DATA_PI_SITE_CONTACT = "EstablishmentContact";
	/**
	 * Related submissions can be given three ways: by number, as attached documents, or as a
	 * no-related-submissions justification. Each has its own path under PreliminaryInformation.
	 */
	public static final String DATA_PI_RELATED_SUB_NUM = "PreliminaryInformation/RelatedSubmissions/SubmissionNumber";
	/**
	 * Paths ending in "listFiles/fileItem" select the individual attached-file entries. Each
	 * entry's fields are named by the ELEMENT_FILE_ constants, for example
	 * ".../listFiles/fileItem/fileName".
	 */
	public static final String DATA_PI_RELATED_SUB_DOC = "PreliminaryInformation/RelatedSubmissionsDocuments/listFiles/fileItem";
	public static final String DATA_PI_RELATED_SUB_NO_JUST = "PreliminaryInformation/NoRelatedSubmissionsJustification";
	/**
	 * Standards entries are repeated "item" elements. DeviationFromStandards is a sibling of those
	 * items under Standards, not a child of each item.
	 */
	public static final String DATA_PI_FDA_STDS = "PreliminaryInformation/Standards/item";
	public static final String DATA_PI_FDA_STDS_DEVIATIONS = "PreliminaryInformation/Standards/DeviationFromStandards";
	/**
	 * Matches each OtherStandard entry. The five relative names that follow (number, year, title,
	 * category, organization) are its child elements.
	 */
	public static final String DATA_PI_OTHER_STDS = "PreliminaryInformation/OtherStandardList/OtherStandard";
	public static final String DATA_PI_OTHER_STD_NUMBER = "StandardNumber";
	public static final String DATA_PI_OTHER_STD_YEAR = "StandardYear";
	public static final String DATA_PI_OTHER_STD_TITLE = "StandardTitle";
	public static final String DATA_PI_OTHER_STD_CAT = "StandardCategory";
	public static final String DATA_PI_OTHER_STD_ORG = "StandardOrganization";
	/**
	 * Matches each device item under DeviceDescription/Devices. The two relative names below
	 * address the trade name and model or version number within one item.
	 */
	public static final String DATA_PI_DEVICE_ITEM = "PreliminaryInformation/DeviceDescription/Devices/item";
	/**
	 * These two child names are lowercase, unlike most element names here. XML element names are
	 * case-sensitive, so the strings must match the document exactly.
	 */
	public static final String DATA_PI_DEVICE_ITEM_TRADE = "tradename";
	public static final String DATA_PI_DEVICE_ITEM_MODEL = "modelversionnumber";
	/**
	 * Points at the DeviceDescription element itself, which contains every DATA_PI_DEVICE_ path
	 * below. It is useful wherever the whole subtree is needed rather than a single field.
	 */
	public static final String DATA_PI_DEVICE = "PreliminaryInformation/DeviceDescription";
	public static final String DATA_PI_DEVICE_LIFE_SUPPORT = "PreliminaryInformation/DeviceDescription/LifeSupportingSustaining";
	public static final String DATA_PI_DEVICE_PATIENT_CONT = "PreliminaryInformation/DeviceDescription/PatientContact";
	public static final String DATA_PI_DEVICE_IMPLANTED = "PreliminaryInformation/DeviceDescription/Implanted";
	public static final String DATA_PI_DEVICE_SOFTWARE = "PreliminaryInformation/DeviceDescription/UsesSoftware";
	public static final String DATA_PI_DEVICE_MOBILE_APP = "PreliminaryInformation/DeviceDescription/MobileMedicalApplication";
	public static final String DATA_PI_DEVICE_STERILIZED = "PreliminaryInformation/DeviceDescription/Sterilized";
	public static final String DATA_PI_DEVICE_SINGLE_PERSON = "PreliminaryInformation/DeviceDescription/SinglePersonUse";
	public static final String DATA_PI_DEVICE_PC_REUSABLE = "PreliminaryInformation/DeviceDescription/PatientContactComponentReusable";
	/**
	 * This pair sits beside the PatientContactComponentReusable flag: one path holds the reusable
	 * component's name, the other its reuse instructions.
	 */
	public static final String DATA_PI_DEVICE_RESUABLE_COMP = "PreliminaryInformation/DeviceDescription/ReusableComponentName";
	public static final String DATA_PI_DEVICE_REUSE_INSTR = "PreliminaryInformation/DeviceDescription/ReuseInstructions";
	public static final String DATA_PI_DEVICE_ENV_USE_ITEM = "PreliminaryInformation/DeviceDescription/EnvironmentForUse/item";
	public static final String DATA_PI_DEVICE_COMBO_PROD = "PreliminaryInformation/DeviceDescription/CombinationProduct";
	/**
	 * The RFDNumber element is a direct child of DeviceDescription, a sibling of
	 * CombinationProduct, not nested inside it.
	 */
	public static final String DATA_PI_DEVICE_RFD_NUMBER = "PreliminaryInformation/DeviceDescription/RFDNumber";
	public static final String DATA_PI_DEVICE_ELECT_DEVICE = "PreliminaryInformation/DeviceDescription/ElectricalDevice";
	public static final String DATA_PI_DEVICE_WIRELESS_DEVICE = "PreliminaryInformation/DeviceDescription/WirelessTechnology";
	public static final String DATA_PI_DEVICE_DESC_SUMMARY = "PreliminaryInformation/DeviceDescription/DescriptionSummary";
	public static final String DATA_PI_DEVICE_MARKETED_COMP = "PreliminaryInformation/DeviceDescription/MarketedWithComponentsAccessories";
	public static final String DATA_PI_DEVICE_COMP_DESC = "PreliminaryInformation/DeviceDescription/ComponentDescription";
	public static final String DATA_PI_DEVICE_REG_DESC = "PreliminaryInformation/DeviceDescription/RegulationDocumentation";
	public static final String DATA_PI_DEVICE_GUIDANCE_ADHR = "PreliminaryInformation/DeviceDescription/DeviceGuidanceSpecialControlsAdherence";
	/**
	 * DeviceAttributes uses generic "item" entries, while ComponentList uses named "Component"
	 * entries. Code that walks repeated nodes has to use the right leaf name for each list.
	 */
	public static final String DATA_PI_DEVICE_ATTR_ITEM = "PreliminaryInformation/DeviceDescription/DeviceAttributes/item";
	public static final String DATA_PI_DEVICE_COMPONENT_ITEM = "PreliminaryInformation/DeviceDescription/ComponentList/Component";
	/**
	 * Three separate attachment lists under DeviceDescription: description documentation, pictures
	 * or schematics, and component pictures. Each ends at fileItem.
	 */
	public static final String DATA_PI_DEVICE_DESC_DOC = "PreliminaryInformation/DeviceDescription/DescriptionDocumentation/listFiles/fileItem";
	public static final String DATA_PI_DEVICE_PICT_DOC = "PreliminaryInformation/DeviceDescription/PicturesSchematics/listFiles/fileItem";
	public static final String DATA_PI_DEVICE_COMP_PICT_DOC = "PreliminaryInformation/DeviceDescription/ComponentPictures/listFiles/fileItem";
	/**
	 * Primary and other product codes are kept in separate lists of repeated "item" elements.
	 */
	public static final String DATA_PI_DEVICE_PRIMARY_PRODUCT = "PreliminaryInformation/DeviceDescription/PrimaryRegulationsProductCodes/item";
	public static final String DATA_PI_DEVICE_OTHER_PRODUCT = "PreliminaryInformation/DeviceDescription/OtherRegulationsProductCodes/item";
	/**
	 * IndicationsForUse is a container. Its free text, prescription-use element and repeated
	 * intended-population items are each addressed by their own path.
	 */
	public static final String DATA_PI_INDICATION_USE = "PreliminaryInformation/IndicationsForUse";
	public static final String DATA_PI_INDICATION_USE_TEXT = "PreliminaryInformation/IndicationsForUse/IndicationsForUseText";
	public static final String DATA_PI_INDICATION_RX = "PreliminaryInformation/IndicationsForUse/PrescriptionUse";
	public static final String DATA_PI_INDICATION_POPULATION = "PreliminaryInformation/IndicationsForUse/IntendedPopulation/item";

	// PremarketNotification
	public static final String DATA_PM = "PremarketNotification";
	/**
	 * The DATA_PM_ paths repeat the full "PremarketNotification/" prefix, as the DATA_PI_ group
	 * does. Type and abbreviated-report reliance type are direct children of that section.
	 */
	public static final String DATA_PM_TYPE = "PremarketNotification/PremarketNotificationType";
	public static final String DATA_PM_ABBREV_TYPE = "PremarketNotification/AbbreviatedReportRelianceType";
	public static final String DATA_PM_SE = "PremarketNotification/SubstantialEquivalence";
	/**
	 * Matches each Predicate entry. The four relative names that follow address one predicate's
	 * fields; the product code is itself a list of items.
	 */
	public static final String DATA_PM_SE_PREDICATE_DEVICE = "PremarketNotification/SubstantialEquivalence/PredicateDevices/Predicate";
	public static final String DATA_PM_SE_PD_PREAMEND_STATUS = "isPreamendement";
	public static final String DATA_PM_SE_PD_SUB_NUM = "PredicateSubmission";
	public static final String DATA_PM_SE_PD_DEVICE_NAME = "PredicateDeviceName";
	/**
	 * The relative path goes two levels down, PredicateProductCode then item, so it can match
	 * several codes per predicate. The same string value is also declared as the bench, clinical
	 * and animal predicate product code constants. Each is a separate declaration, so changing one
	 * leaves the others as they are.
	 */
	public static final String DATA_PM_SE_PD_PROD_CODE = "PredicateProductCode/item";
	public static final String DATA_PM_SE_IND_DIFF = "PremarketNotification/SubstantialEquivalence/IndicationsDifferences";
	public static final String DATA_PM_SE_TECH_DIFF = "PremarketNotification/SubstantialEquivalence/TechnologyDifferences";
	/**
	 * The comparison attachments sit under SubstantialEquivalenceComparison, which is a sibling of
	 * PredicateDevices and of the two differences elements.
	 */
	public static final String DATA_PM_SE_COMP_DOC = "PremarketNotification/SubstantialEquivalence/SubstantialEquivalenceComparison/listFiles/fileItem";
	/**
	 * The ...ChangeExistsForSpecial flags are direct children of PremarketNotification, not of the
	 * sections they relate to. This one is a sibling of ProposedLabeling, so it is not read from
	 * inside that element.
	 */
	public static final String DATA_PM_PL_SPECIAL = "PremarketNotification/ProposedLabelingChangeExistsForSpecial";
	public static final String DATA_PM_PL = "PremarketNotification/ProposedLabeling";
	public static final String DATA_PM_PL_OTC_USE = "PremarketNotification/ProposedLabeling/AdequateforOTCUse";
	public static final String DATA_PM_PL_VERB_DESC_SYMBOLS = "PremarketNotification/ProposedLabeling/VerbalDescriptionOfSymbols";
	public static final String DATA_PM_PL_MR_SAFETY = "PremarketNotification/ProposedLabeling/MRSafetyStatus";
	public static final String DATA_PM_PL_LABEL_PICT = "PremarketNotification/ProposedLabeling/LabelPictures/listFiles/fileItem";
	public static final String DATA_PM_PL_COMP_DOC = "PremarketNotification/ProposedLabeling/ComplementaryDocuments/listFiles/fileItem";
	/**
	 * The citation elements are all direct children of ProposedLabeling, each on its own path.
	 */
	public static final String DATA_PM_PL_RX_STATE_CITATION = "PremarketNotification/ProposedLabeling/PrescriptionStatementCitation";
	public static final String DATA_PM_PL_IND_FOR_USE_CITATION = "PremarketNotification/ProposedLabeling/IndicationsForUseCitation";
	public static final String DATA_PM_PL_ALL_USE_COND_CITATION = "PremarketNotification/ProposedLabeling/AllUseConditionsCitation";
	public static final String DATA_PM_PL_DEV_MFGR_CITATION = "PremarketNotification/ProposedLabeling/DeviceMfgrCitation";
	public static final String DATA_PM_PL_DEV_NAME_CITATION = "PremarketNotification/ProposedLabeling/DeviceCommonNameCitation";
	public static final String DATA_PM_PL_CHG_PROM_MODS = "PremarketNotification/ProposedLabeling/LabelChangesDueToProminentMods";
	public static final String DATA_PM_PL_NO_INTEND_USE_CHG = "PremarketNotification/ProposedLabeling/NoIntendedUseChange";
	public static final String DATA_PM_PL_GUIDANCE_ADHERENCE = "PremarketNotification/ProposedLabeling/LabelingGuidanceSpecialControlsAdherence";
	/**
	 * This flag, and the sterilization, shelf life, biocompatibility and software flags further
	 * on, follow the same placement as the labeling flag: directly under PremarketNotification,
	 * beside the section they cover.
	 */
	public static final String DATA_PM_RP_SPECIAL = "PremarketNotification/ReprocessingChangeExistsForSpecial";
	public static final String DATA_PM_RP = "PremarketNotification/ReprocessingInformation";
	public static final String DATA_PM_RP_GUIDANCE_INCLUDED = "PremarketNotification/ReprocessingInformation/IncludedReprocessingGuidance";
	public static final String DATA_PM_RP_DOC = "PremarketNotification/ReprocessingInformation/ReprocessingDocuments/listFiles/fileItem";
	public static final String DATA_PM_ST_SPECIAL = "PremarketNotification/SterilizationChangeExistsForSpecial";
	public static final String DATA_PM_ST = "PremarketNotification/SterilizationList";
	/**
	 * Matches each Sterilization entry in SterilizationList. Every relative name from part type
	 * down to the alternative approach rationale is a child of one such entry.
	 */
	public static final String DATA_PM_ST_ITEM = "PremarketNotification/SterilizationList/Sterilization";
	public static final String DATA_PM_ST_PART_TYPE = "SterilizedPartType";
	/**
	 * Both the component list and the device list are repeated item lists relative to a
	 * Sterilization entry, so one entry can name several components or devices.
	 */
	public static final String DATA_PM_ST_COMP_LIST = "SterilizedComponentList/item";
	public static final String DATA_PM_ST_DEVICE_LIST = "SterilizedDeviceList/item";
	public static final String DATA_PM_ST_PACK_STERILE = "PackagedSterile";
	public static final String DATA_PM_ST_STERILE_INSTRUCT = "SterilizationInstructions";
	public static final String DATA_PM_ST_STERILE_METHOD = "SterilizationMethod";
	public static final String DATA_PM_ST_RADIATION_DOSE = "RadiationDose";
	public static final String DATA_PM_ST_EO_RESIDUALS = "EthyleneOxideResiduals";
	public static final String DATA_PM_ST_STEAM_INFO = "SteamInformation";
	public static final String DATA_PM_ST_CHAMBER_INFO = "ChamberInformation";
	public static final String DATA_PM_ST_STERILE_CYCLE_VAL = "SterilizationCycleValidation";
	public static final String DATA_PM_ST_STERILE_ASSURANCE = "SterilityAssuranceLevel";
	public static final String DATA_PM_ST_NON_PYROGENIC = "DeviceNonPyrogenic";
	public static final String DATA_PM_ST_STERILE_PACK_DESC = "SterilePackagingDescription";
	/**
	 * The element name is AlternativeApproachRationale, and the string must match it exactly
	 * whatever the constant is called.
	 */
	public static final String DATA_PM_ST_APPROACH_RATIOANLE = "AlternativeApproachRationale";
	public static final String DATA_PM_SL_SPECIAL = "PremarketNotification/ShelflifeChangeExistsForSpecial";
	public static final String DATA_PM_SL = "PremarketNotification/ShelfLife";
	public static final String DATA_PM_SL_NOT_ISSUE_METH = "PremarketNotification/ShelfLife/ShelfLifeNotIssueMethods";
	/**
	 * The proposed shelf life is split into two sibling elements under ShelfLifeProposed, one
	 * holding the value and one holding the unit. Both are needed to express a duration.
	 */
	public static final String DATA_PM_SL_VALUE = "PremarketNotification/ShelfLife/ShelfLifeProposed/value";
	public static final String DATA_PM_SL_UNITS = "PremarketNotification/ShelfLife/ShelfLifeProposed/unit";
	public static final String DATA_PM_SL_STERILE_OVER_METH = "PremarketNotification/ShelfLife/SterileOverShelfLifeMethods";
	/**
	 * This attachment list is a direct child of PremarketNotification, not of ShelfLife, even
	 * though it sits with the shelf-life paths.
	 */
	public static final String DATA_PM_CLEAN_REUSE_DOC = "PremarketNotification/SterileShelflifeCleanReuseDocumentation/listFiles/fileItem";
	public static final String DATA_PM_BC_SPECIAL = "PremarketNotification/BiocompatibilityChangeExistsForSpecial";
	public static final String DATA_PM_BC_REPORTS = "PremarketNotification/BiocompatibilityReportsAndDocumentation";
	/**
	 * Matches each PatientContactMaterial entry. The relative names that follow, from part type to
	 * repeat-exposure circumstances, address one material's fields.
	 */
	public static final String DATA_PM_BC_PC_ITEM = "PremarketNotification/PatientContactMaterialList/PatientContactMaterial";
	public static final String DATA_PM_BC_PC_PART_TYPE = "PatientContactMaterialsPartType";
	public static final String DATA_PM_BC_PC_COMP_LIST = "PatientContactMaterialComponentList/item";
	public static final String DATA_PM_BC_PC_DEV_LIST = "PatientContactMaterialDeviceList/item";
	public static final String DATA_PM_BC_PC_MATERIAL_NAME = "MaterialName";
	public static final String DATA_PM_BC_PC_COLOR_ADDITIVE = "ColorAdditive";
	public static final String DATA_PM_BC_PC_INTENDED_CONT = "IntendedContact";
	public static final String DATA_PM_BC_PC_SIMILAR_CONT_DEV = "SimilarContactDevice";
	public static final String DATA_PM_BC_PC_SIMILAR_CONT_DESC = "SimilarContactDescription";
	public static final String DATA_PM_BC_PC_TYPE_TISSUE_CONT = "TypeOfTissueContact";
	public static final String DATA_PM_BC_PC_TISSUE_CONT_DUR = "TissueContactDuration";
	public static final String DATA_PM_BC_PC_REPEAT_EXP_POTENT = "RepeatExposurePotential";
	public static final String DATA_PM_BC_PC_REPEAT_EXP_CIRCUM = "RepeatExposureCircumstances";
	/**
	 * The documents path and the rationale path are siblings under BiocompatibilityDocuments: one
	 * ends at the attached fileItem entries, the other at a text element.
	 */
	public static final String DATA_PM_BC_DOCUMENTS = "PremarketNotification/BiocompatibilityReportsAndDocumentation/BiocompatibilityDocuments/listFiles/fileItem";
	public static final String DATA_PM_BC_RATIONALE = "PremarketNotification/BiocompatibilityReportsAndDocumentation/BiocompatibilityDocuments/text";
	public static final String DATA_PM_SW_SPECIAL = "PremarketNotification/SoftwareChangeExistsForSpecial";
	public static final String DATA_PM_SW = "PremarketNotification/Software";
	public static final String DATA_PM_SW_BLOOD_ESTAB = "PremarketNotification/Software/BloodEstablishmentSoftware";
	public static final String DATA_PM_SW_DRUG_BIOLOGIC = "PremarketNotification/Software/DrugBiologicSoftware";
	public static final String DATA_PM_SW_ACC_MAJOR_CONCERN = "PremarketNotification/Software/AccessoryToMajorConcernDevice";
	/**
	 * The concern-level questions about accessories and injury without mitigation are each a
	 * direct child of Software, a sibling of the LevelOfConcern element.
	 */
	public static final String DATA_PM_SW_MAJOR_WO_MITIGATE = "PremarketNotification/Software/DeathMajorInjuryPossibleWithoutMitigation";
	public static final String DATA_PM_SW_ACC_MODERATE_CONCERN = "PremarketNotification/Software/AccessoryToModerateConcernDevice";
	public static final String DATA_PM_SW_MINOR_WO_MITIGATE = "PremarketNotification/Software/MinorInjuryPossibleWithoutMitigation";
	public static final String DATA_PM_SW_MINOR_ERR_WO_MITIGATE = "PremarketNotification/Software/MinorInjuryFromErrorPossibleWithoutMitigation";
	public static final String DATA_PM_SW_LEVEL_OF_CONCERN = "PremarketNotification/Software/LevelOfConcern";
	/**
	 * Every software documentation path from here on ends at listFiles/fileItem, so each one
	 * selects attached file entries rather than inline text.
	 */
	public static final String DATA_PM_SW_DESC = "PremarketNotification/Software/SoftwareDescription/listFiles/fileItem";
	public static final String DATA_PM_SW_HAZARD_ANALYSIS_DOC = "PremarketNotification/Software/DeviceHazardAnalysis/listFiles/fileItem";
	public static final String DATA_PM_SW_REQ_SPEC_DOC = "PremarketNotification/Software/SoftwareRequirementsSpecifications/listFiles/fileItem";
	public static final String DATA_PM_SW_TRACE_MATRIX_DOC = "PremarketNotification/Software/TraceabilityAnalysisMatrix/listFiles/fileItem";
	public static final String DATA_PM_SW_VV_TESTING_DOC = "PremarketNotification/Software/VerificationValidationTesting/listFiles/fileItem";
	public static final String DATA_PM_SW_REV_HISTORY_DOC = "PremarketNotification/Software/RevisionLevelHistory/listFiles/fileItem";
	public static final String DATA_PM_SW_ARCH_DESIGN_DOC = "PremarketNotification/Software/ArchitectureDesignChart/listFiles/fileItem";
	public static final String DATA_PM_SW_DESIGN_SPEC_DOC = "PremarketNotification/Software/SoftwareDesignSpecifications/listFiles/fileItem";
	public static final String DATA_PM_SW_ENVIRON_DESC_DOC = "PremarketNotification/Software/SoftwareDevelopmentEnvironmentDescription/listFiles/fileItem";
	public static final String DATA_PM_SW_UNRESOLVED_ANOMALY_DOC = "PremarketNotification/Software/UnresolvedAnomalies/listFiles/fileItem";
	public static final String DATA_PM_EC = "PremarketNotification/ElectromagneticCompatibility";
	/**
	 * The summary is plain text under ElectromagneticCompatibility, and the documentation is a
	 * file list under the same parent.
	 */
	public static final String DATA_PM_EC_SUMMARY = "PremarketNotification/ElectromagneticCompatibility/Summary";
	public static final String DATA_PM_EC_DOC = "PremarketNotification/ElectromagneticCompatibility/Documentation/listFiles/fileItem";
	public static final String DATA_PM_PT = "PremarketNotification/PerformanceTesting";
	public static final String DATA_PM_PT_SUMMARY_NONCLINICAL = "PremarketNotification/PerformanceTesting/PerformanceSummaryNonClinical";
	public static final String DATA_PM_PT_SUMMARY_CLINICAL = "PremarketNotification/PerformanceTesting/PerformanceSummaryClinical";
	public static final String DATA_PM_PT_SUMMARY_CONCLUSIONS = "PremarketNotification/PerformanceTesting/PerformanceSummaryConclusions";
	public static final String DATA_PM_PT_GUIDANCE_ADHERENCE = "PremarketNotification/PerformanceTesting/PerformanceTestingGuidanceSpecialControlsAdherence";
	public static final String DATA_PM_PT_ABBREV_SUMMARY_REPORT = "PremarketNotification/PerformanceTesting/AbbreviatedSummaryReport/listFiles/fileItem";
	/**
	 * Bench, clinical and animal testing follow the same layout: a Required flag, a result list of
	 * repeated entries, and relative names for each entry's predicate, its product codes and its
	 * documentation.
	 */
	public static final String DATA_PM_PT_BT_REQ = "PremarketNotification/PerformanceTesting/BenchTestingRequired";
	public static final String DATA_PM_PT_BT_RESULT_ITEM = "PremarketNotification/PerformanceTesting/BenchTestingResultList/BenchTestingResult";
	public static final String DATA_PM_PT_BT_PRED = "BenchTestingPredicate";
	public static final String DATA_PM_PT_BT_PRED_PROD_CODE = "PredicateProductCode/item";
	public static final String DATA_PM_PT_BT_DOC = "BenchTestingDocumentation/listFiles/fileItem";
	public static final String DATA_PM_PT_CT_REQ = "PremarketNotification/PerformanceTesting/ClinicalTestingRequired";
	public static final String DATA_PM_PT_CT_RESULT_ITEM = "PremarketNotification/PerformanceTesting/ClinicalTestingResultList/ClinicalTestingResult";
	public static final String DATA_PM_PT_CT_PRED = "ClinicalTestingPredicate";
	public static final String DATA_PM_PT_CT_PRED_PROD_CODE = "PredicateProductCode/item";
	public static final String DATA_PM_PT_CT_DOC = "ClinicalTestingDocumentation/listFiles/fileItem";
	public static final String DATA_PM_PT_AT_REQ = "PremarketNotification/PerformanceTesting/AnimalTestingRequired";
	public static final String DATA_PM_PT_AT_RESULT_ITEM = "PremarketNotification/PerformanceTesting/AnimalTestingResultList/AnimalTestingResult";
	public static final String DATA_PM_PT_AT_PRED = "AnimalTestingPredicate";
	public static final String DATA_PM_PT_AT_PRED_PROD_CODE = "PredicateProductCode/item";
	public static final String DATA_PM_PT_AT_DOC = "AnimalTestingDocumentation/listFiles/fileItem";
	/**
	 * Animal testing adds two more relative file lists, a protocol and a final report, plus a
	 * compliance statement. These sit beside AnimalTestingDocumentation in each result entry.
	 */
	public static final String DATA_PM_PT_AT_PROTOCOL_DOC = "AnimalTestingProtocol/listFiles/fileItem";
	public static final String DATA_PM_PT_AT_FINAL_RPT_DOC = "AnimalTestingFinalReport/listFiles/fileItem";
	public static final String DATA_PM_PT_AT_COMP_STATEMENT = "AnimalTestingComplianceStatement";
	public static final String DATA_PM_VV = "PremarketNotification/VerificationValidation";
	/**
	 * The verification and validation topics each come as a text element plus a separate ...Attach
	 * file list: design modifications, risk assessment and testing.
	 */
	public static final String DATA_PM_VV_DESIGN_TEXT = "PremarketNotification/VerificationValidation/DesignModifications";
	public static final String DATA_PM_VV_DESIGN_DOC = "PremarketNotification/VerificationValidation/DesignModificationsAttach/listFiles/fileItem";
	public static final String DATA_PM_VV_RISK_TEXT = "PremarketNotification/VerificationValidation/RiskAssessment";
	public static final String DATA_PM_VV_RISK_DOC = "PremarketNotification/VerificationValidation/RiskAssessmentAttach/listFiles/fileItem";
	public static final String DATA_PM_VV_TEST_TEXT = "PremarketNotification/VerificationValidation/Testing";
	public static final String DATA_PM_VV_TEST_DOC = "PremarketNotification/VerificationValidation/TestingAttach/listFiles/fileItem";
	public static final String DATA_PM_VV_CONFIRM = "PremarketNotification/VerificationValidation/ConfirmationStatement";
	public static final String DATA_PM_RS = "PremarketNotification/ReferenceSection";
	public static final String DATA_PM_RS_EXIST = "PremarketNotification/ReferenceSection/DoReferencesExist";
	/**
	 * Matches each Reference entry. Its document and its support-for-substantial-equivalence
	 * fields are addressed by the two relative names that follow.
	 */
	public static final String DATA_PM_RS_ITEM = "PremarketNotification/ReferenceSection/ReferenceList/Reference";
	public static final String DATA_PM_RS_DOC = "ReferenceDocument";
	public static final String DATA_PM_RS_SUBSTANTIAL_EQUIV = "SupportForSubstantialEquivalence";
	public static final String DATA_PM_AD = "PremarketNotification/AdministrativeDocumentation";
	public static final String DATA_PM_AD_SUBMITTER_IS_OWNER = "PremarketNotification/AdministrativeDocumentation/SubmitterIsOwner";
	/**
	 * Unlike the ClassIIISummary path, several of these _DOC paths stop at the named element
	 * without a listFiles/fileItem suffix. They address that element itself, and any structure
	 * below it is not encoded here.
	 */
	public static final String DATA_PM_AD_TRUTH_ACCURACY_DOC = "PremarketNotification/AdministrativeDocumentation/TruthfulAccuracyStatement";
	public static final String DATA_PM_AD_CLASS3_SUMM_DOC = "PremarketNotification/AdministrativeDocumentation/ClassIIISummary/listFiles/fileItem";
	public static final String DATA_PM_AD_FINANCIAL_DISC_DOC = "PremarketNotification/AdministrativeDocumentation/FinancialDisclosure";
	public static final String DATA_PM_AD_CLINICAL_CERT_DOC = "PremarketNotification/AdministrativeDocumentation/ClinicalTrialsCertification";
	public static final String DATA_PM_AD_DECL_CONF_DOC = "PremarketNotification/AdministrativeDocumentation/DeclarationOfConformity";
	public static final String DATA_PM_AD_EXEC_SUMM_DOC = "PremarketNotification/AdministrativeDocumentation/ExecutiveSummary";
	public static final String DATA_PM_AD_SUMM_DOC = "PremarketNotification/AdministrativeDocumentation/Summary";
	public static final String DATA_PM_AD_ALL_ENGLISH = "PremarketNotification/AdministrativeDocumentation/AllEnglishAttachments";
	/**
	 * Other supportive documents sit under a Document element, with the attachments in its
	 * listFiles.
	 */
	public static final String DATA_PM_SD_OTHER_DOC = "PremarketNotification/OtherSupportiveDocuments/Document/listFiles/fileItem";
	public static final String DATA_PM_SF = "PremarketNotification/SubmittalFeedback";
	/**
	 * Both paths are children of SubmittalFeedback; each string must match its element name
	 * exactly.
	 */
	public static final String DATA_PM_SF_MDUFMA_DOC = "PremarketNotification/SubmittalFeedback/MDUFMASheet";
	public static final String DATA_PM_SF_MDUFMA_PAYMENT_NUMBER = "PremarketNotification/SubmittalFeedback/MDUFAPaymentNumber";

	// Supplement
	public static final String DATA_SUPP_ITEM = "Supplement/DeficiencyResponseList/DeficiencyResponse";
	/**
	 * Deficiency and Response are relative child names, read inside each DeficiencyResponse entry
	 * matched by DATA_SUPP_ITEM.
	 */
	public static final String DATA_SUPP_DEFICIENCY = "Deficiency";
	public static final String DATA_SUPP_RESPONSE = "Response";

	/*
	 * Elements start from here
	 */

	// Document element values
	public static final String ELEMENT_FILE_NAME = "fileName";
	/**
	 * The file-entry names are relative to a fileItem element. This constant's name says path, but
	 * the element it maps to is fileLocation.
	 */
	public static final String ELEMENT_FILE_PATH_NAME = "fileLocation";
	public static final String ELEMENT_FILE_TITLE = "fileTitle";
	public static final String ELEMENT_FILE_DESCRIPTION = "fileDescription";
	public static final String ELEMENT_FILE_GUID = "fileGUID";
	public static final String ELEMENT_FILE_SIZE = "fileSize";
	/**
	 * Size and hash are separate child elements of the same fileItem, alongside name, location,
	 * title, description and GUID.
	 */
	public static final String ELEMENT_FILE_HASH = "fileHash";

	// Contact element values
	public static final String ELEMENT_CONTACT_NAME_TITLE = "contactName/titleName";
	/**
	 * All five contact strings are nested under contactName, including occupation, so they resolve
	 * from the element that contains contactName.
	 */
	public static final String ELEMENT_CONTACT_NAME_FIRST = "contactName/firstName";
	public static final String ELEMENT_CONTACT_NAME_MIDDLE = "contactName/middleName";
	public static final String ELEMENT_CONTACT_NAME_LAST = "contactName/lastName";
	public static final String ELEMENT_CONTACT_OCCUPATION = "contactName/occupation";

	// Organization element values
	public static final String ELEMENT_ORG_NAME = "organization/name";
	/**
	 * The organization fields use two different parent elements: name and division under
	 * organization, and the reference numbers (DUNS, FEI, CFN, registration, owner) under
	 * referenceNumbers.
	 */
	public static final String ELEMENT_ORG_DIVISION = "organization/division";
	public static final String ELEMENT_ORG_REF_DUNS = "referenceNumbers/duns";
	public static final String ELEMENT_ORG_REF_FEI = "referenceNumbers/fei";
	public static final String ELEMENT_ORG_REF_CFN = "referenceNumbers/cfn";
	public static final String ELEMENT_ORG_REF_REG = "referenceNumbers/registration";
	public static final String ELEMENT_ORG_REF_OWNER = "referenceNumbers/owner";

	// Address element values
	public static final String ELEMENT_ADDR_COUNTRY = "addr/countryCode";
	/**
	 * Every address string starts with "addr/", so it resolves from the element holding addr.
	 */
	public static final String ELEMENT_ADDR_STREET1 = "addr/streetAddressLine1";
	public static final String ELEMENT_ADDR_STREET2 = "addr/streetAddressLine2";
	public static final String ELEMENT_ADDR_CITY = "addr/city";
	public static final String ELEMENT_ADDR_STATE = "addr/stateCode";
	/**
	 * Zip code and extension live beside province and postal code as separate elements under addr.
	 */
	public static final String ELEMENT_ADDR_ZIPCODE = "addr/zipCode";
	public static final String ELEMENT_ADDR_ZIPCODE_EXT = "addr/zipCodeExt";
	public static final String ELEMENT_ADDR_PROVINCE = "addr/province";
	public static final String ELEMENT_ADDR_POSTALCODE = "addr/postalCode";

	// Email element values
	public static final String ELEMENT_EMAIL = "email";

	// Phone/Fax element values
	public static final String ELEMENT_PHONE = "phone/";
	/**
	 * Both prefixes end with a slash so that one of the field names below can be appended
	 * directly. For example, ELEMENT_PHONE + ELEMENT_AREACODE gives "phone/phoneAreaCode".
	 */
	public static final String ELEMENT_FAX = "fax/";
	/**
	 * The field names are shared by phone and fax. For example, ELEMENT_FAX + ELEMENT_EXTENSION
	 * gives "fax/phoneExt", so fax fields also use the "phone" element names.
	 */
	public static final String ELEMENT_AREACODE = "phoneAreaCode";
	public static final String ELEMENT_EXCHANGE = "phoneExchange";
	public static final String ELEMENT_LINE_NUMBER = "phoneLineNumber";
	public static final String ELEMENT_EXTENSION = "phoneExt";
	/**
	 * The international number is another child of the same phone or fax element, reached with the
	 * same prefix concatenation as the other fields.
	 */
	public static final String ELEMENT_INTERNATIONAL = "phoneInternational";
}
