/*
 * Holds, as public static final String constants, the dot-separated keys that name each data item
 * of the report, grouped by form section: administration, assembler and general information,
 * components, assembler's certification and comments. Each key spells a path from a top-level
 * section name down to a leaf, such as "admin.submissionMode" or
 * "generalInformation.intendedUses.chest". The private constructor means the class is never
 * instantiated, so callers only read the constants. The string value, not the Java name, picks out
 * a data item: renaming a constant leaves lookups unchanged, while editing its value changes which
 * item it reaches.
 */
package gov.callatec.cdrh.apps.rha;

/**
 * <p>
 * All magic strings to access data items in the XML DOM go here
 * </p> 
 */
public class RHA_DataMap
{
    /**
     * The constructor for this class.
     *
     */
    private RHA_DataMap()
    {
        
    }
    
    // Administration Section
    public static final String DATA_ADMIN_XRAY_SYSTEM_TYPE      = "admin.xRaySystemType";
    /**
     * The admin keys share the "admin." prefix, and the single segment after it is the leaf name,
     * so "admin.accessionNumber" is the accessionNumber item inside admin.
     */
    public static final String DATA_ADMIN_SUBMISSION_MODE       = "admin.submissionMode";
    public static final String DATA_ADMIN_ACCESSION_NUMBER      = "admin.accessionNumber";
    /**
     * The Java name and the leaf differ: this constant reaches the leaf companyInternalID, not
     * internalID.
     */
    public static final String DATA_ADMIN_INTERNAL_ID           = "admin.companyInternalID";
    public static final String DATA_ADMIN_SUBMISSION_METHOD     = "admin.submissionMethod";
    public static final String DATA_ADMIN_ASSEMBLER_SHORT_NAME  = "admin.assemblerShortName";
    
    /**
     * The four signer leaves all start with "ds", so DATA_ADMIN_SIGNER_NAME reaches
     * "admin.dsSignerName", not "admin.signerName"; lookups must go through the constant rather
     * than a spelling built from its Java name.
     */
    public static final String DATA_ADMIN_SIGNER_NAME           = "admin.dsSignerName";
    public static final String DATA_ADMIN_SIGNER_ORGUNIT        = "admin.dsSignerOrgUnit";
    public static final String DATA_ADMIN_SIGNER_ORG            = "admin.dsSignerOrg";
    public static final String DATA_ADMIN_SIGNER_EMAIL          = "admin.dsSignerEmail";
    /**
     * This constant sits among the admin keys but has no "admin." prefix, so it names a top-level
     * item rather than one inside admin.
     */
    public static final String DATA_EQUIPMENT_LOCATION          ="equipmentLocation";

    // Assembler Information and General Information Section
    public static final String DATA_ASSEMBLER_INFO              = "assemblerInformation";
    /**
     * The key just above, "assemblerInformation", has no dot and names a whole section. This one
     * names a leaf one level inside generalInformation.
     */
    public static final String DATA_GENERAL_CERT_COMP           = "generalInformation.assemblyCertifiedComponent";
    /**
     * Each intended-use key is one leaf under generalInformation.intendedUses, one key per use, so
     * a new use needs a new key with its own leaf under that same prefix.
     */
    public static final String DATA_GENERAL_USE_RADIOGRAPHY     = "generalInformation.intendedUses.generalPurposeRadiography";
    public static final String DATA_GENERAL_USE_FLUOROSCOPY     = "generalInformation.intendedUses.generalPurposeFluoroscopy";
    public static final String DATA_GENERAL_USE_TOMOGRAPHY      = "generalInformation.intendedUses.tomography";
    public static final String DATA_GENERAL_USE_ANGIOGRAPHY     = "generalInformation.intendedUses.angiography";
    public static final String DATA_GENERAL_USE_PODIATRY        = "generalInformation.intendedUses.podiatry";
    public static final String DATA_GENERAL_USE_UROLOGY         = "generalInformation.intendedUses.urology";
    public static final String DATA_GENERAL_USE_MAMMOGRAPHY     = "generalInformation.intendedUses.mammography";
    public static final String DATA_GENERAL_USE_CHEST           = "generalInformation.intendedUses.chest";
    public static final String DATA_GENERAL_USE_CHIROPRACTIC    = "generalInformation.intendedUses.chiropractic";
    /**
     * The leaf names differ in shape from the Java names here: CT_HEAD_SCANNER maps to
     * ctHeadscanner and CT_BODY_SCANNER to ctWholeBodyScanner.
     */
    public static final String DATA_GENERAL_USE_CT_HEAD_SCANNER = "generalInformation.intendedUses.ctHeadscanner";
    public static final String DATA_GENERAL_USE_CT_BODY_SCANNER = "generalInformation.intendedUses.ctWholeBodyScanner";
    public static final String DATA_GENERAL_USE_HEAD_NECK       = "generalInformation.intendedUses.headNeck";
    public static final String DATA_GENERAL_USE_DENTAL_INTRAORAL     = "generalInformation.intendedUses.dentalIntraoral";
    public static final String DATA_GENERAL_USE_DENTAL_CEPHALOMETRIC = "generalInformation.intendedUses.dentalCephalometric";
    public static final String DATA_GENERAL_USE_DENTAL_PANORAMIC     = "generalInformation.intendedUses.dentalPanoramic";
    public static final String DATA_GENERAL_USE_DENTAL_CT            = "generalInformation.intendedUses.dentalCT";
    public static final String DATA_GENERAL_USE_RADIATON_THERAPY_SIMULATOR = "generalInformation.intendedUses.radiationTherapySimulator";
    public static final String DATA_GENERAL_USE_CARM_FLUOROSCOPIC   = "generalInformation.intendedUses.cArmFluoroscopic";
    public static final String DATA_GENERAL_USE_DIGITAL             = "generalInformation.intendedUses.digital";
    public static final String DATA_GENERAL_USE_BONE_MINERAL_ANALYSIS = "generalInformation.intendedUses.boneMineralAnalysis";
    /**
     * The "other" use and its free text are two separate keys under the same intendedUses prefix,
     * one ending in other and the next in otherText.
     */
    public static final String DATA_GENERAL_USE_OTHER               = "generalInformation.intendedUses.other";
    public static final String DATA_GENERAL_OTHER_TEXT              = "generalInformation.intendedUses.otherText";
    /**
     * These last three keys leave the intendedUses level and sit directly under generalInformation
     * again.
     */
    public static final String DATA_GENERAL_SYSTEM_MOBILITY         = "generalInformation.xRaySystemMobility";    
    public static final String DATA_GENERAL_MASTER_CONTROL_ROOM    = "generalInformation.masterControlRoom";
    public static final String DATA_GENERAL_ASSEMBLY_DATE           = "generalInformation.dateAssembly";
    
    // Component Information Section
    public static final String DATA_COMP_MASTER_CONTROL             ="componentInformation.masterControl";
    /**
     * Component keys share the componentInformation prefix. DATA_COMP_MFR_DATE reaches its
     * dateManufactured leaf directly, while the list keys further down reach a dateManufactured
     * leaf through a list item.
     */
    public static final String DATA_COMP_CONTROL_MFR                ="componentInformation.controlManufacturer";
    public static final String DATA_COMP_CONTROL_MODEL              ="componentInformation.controlModelNumber";
    public static final String DATA_COMP_CONTROL_SERIAL             ="componentInformation.controlSerialNumber";
    public static final String DATA_COMP_MFR_DATE                   ="componentInformation.dateManufactured";
    /**
     * The leaf is ctSystemModelName, one level under componentInformation like the control keys
     * above.
     */
    public static final String DATA_COMP_SYSTEM_MODEL               ="componentInformation.ctSystemModelName";
    
    // Component Information Section - CT
    public static final String DATA_COMP_BEAM_MFR      = "componentInformation.selectedComponents.beamLimitingDeviceList.item.manufacturer";
    /**
     * Each CT list key runs componentInformation.selectedComponents, then a list name, then
     * "item", then one of three leaves: manufacturer, modelNumber or dateManufactured. For
     * example, DATA_COMP_BEAM_MODEL is list beamLimitingDeviceList, segment item, leaf
     * modelNumber.
     */
    public static final String DATA_COMP_BEAM_MODEL    = "componentInformation.selectedComponents.beamLimitingDeviceList.item.modelNumber";
    public static final String DATA_COMP_BEAM_MFRDATE  = "componentInformation.selectedComponents.beamLimitingDeviceList.item.dateManufactured";
    
    /**
     * These use the same three leaves as the beam keys, under tableList.
     */
    public static final String DATA_COMP_TABLE_MFR      = "componentInformation.selectedComponents.tableList.item.manufacturer";
    public static final String DATA_COMP_TABLE_MODEL    = "componentInformation.selectedComponents.tableList.item.modelNumber";
    public static final String DATA_COMP_TABLE_MFRDATE  = "componentInformation.selectedComponents.tableList.item.dateManufactured";
    
    /**
     * The same three leaves again, under ctGantryList. Since the three lists share leaf names,
     * only the list segment tells their keys apart.
     */
    public static final String DATA_COMP_CTGANTRY_MFR      = "componentInformation.selectedComponents.ctGantryList.item.manufacturer";
    public static final String DATA_COMP_CTGANTRY_MODEL    = "componentInformation.selectedComponents.ctGantryList.item.modelNumber";
    public static final String DATA_COMP_CTGANTRY_MFRDATE  = "componentInformation.selectedComponents.ctGantryList.item.dateManufactured";
    
    
    /**
     * Each of these keys is one leaf under componentInformation.otherCertifiedComponents, one per
     * component kind, at the same depth as the intended-use keys under generalInformation.
     */
    public static final String DATA_COMP_OTHERCERT_XRAY_CONTROL = "componentInformation.otherCertifiedComponents.xRayControl";
    public static final String DATA_COMP_OTHERCERT_HIGH_VOLTAGE_GENERATOR = "componentInformation.otherCertifiedComponents.highVoltageGenerator";
    public static final String DATA_COMP_OTHERCERT_VERTICAL_CASSETTE_HOLDER = "componentInformation.otherCertifiedComponents.verticalCassetteHolder";
    public static final String DATA_COMP_OTHERCERT_TUBE_HOUSING_ASSEMBLY = "componentInformation.otherCertifiedComponents.tubeHousingAssembly";
    public static final String DATA_COMP_OTHERCERT_DENTAL_TUBE_HEAD     = "componentInformation.otherCertifiedComponents.dentalTubeHead";     
    public static final String DATA_COMP_OTHERCERT_CRADLE         = "componentInformation.otherCertifiedComponents.cradle";
    public static final String DATA_COMP_OTHERCERT_FILM_CHANGER   = "componentInformation.otherCertifiedComponents.filmChanger";    
    public static final String DATA_COMP_OTHERCERT_IMAGE_INTENSIFIER = "componentInformation.otherCertifiedComponents.imageIntensifier";  
    public static final String DATA_COMP_OTHERCERT_SPOT_FILM_DEVICE  = "componentInformation.otherCertifiedComponents.spotFilmDevice";   
    public static final String DATA_COMP_OTHERCERT_FLUOROSCOPIC_IMAGING_ASSEMBLY = "componentInformation.otherCertifiedComponents.fluoroscopicImagingAssembly";   
    public static final String DATA_COMP_OTHERCERT_CEPHALOMETRIC_DEVICE = "componentInformation.otherCertifiedComponents.cephalometricDevice"; 
    public static final String DATA_COMP_OTHERCERT_IMAGE_RECEPTOR = "componentInformation.otherCertifiedComponents.imageReceptor";  
    public static final String DATA_COMP_OTHERCERT_IMAGE_RECEPTOR_SUPPORT_DEVICE="componentInformation.otherCertifiedComponents.imageReceptorSupportDevice";  
    public static final String DATA_COMP_OTHERCERT_FLUOROSCOPIC_AIR_KERMA_DISPLAY_DEVICE="componentInformation.otherCertifiedComponents.fluoroscopicAirKermaDisplayDevice";
    /**
     * As with intended uses, the "other" flag and its free text are separate keys, ending in other
     * and otherText.
     */
    public static final String DATA_COMP_OTHERCERT_OTHER = "componentInformation.otherCertifiedComponents.other";  
    public static final String DATA_COMP_OTHERCERT_OTHER_TEXT = "componentInformation.otherCertifiedComponents.otherText";  
    
    //Assembler's Certification
    public static final String DATA_CERT_CONTACT                = "assemblerCertification.contact";
    /**
     * The certification keys sit under assemblerCertification: a contact leaf above and a
     * dateCompleted leaf here.
     */
    public static final String DATA_CERT_DATE                   = "assemblerCertification.dateCompleted";
        
    // Comment Section
    public static final String DATA_COMMENT = "comments";
}
