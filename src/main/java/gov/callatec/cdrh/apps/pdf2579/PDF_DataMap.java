/*
 * Defines string constants, each naming one field of the form's data as a dot-separated path whose
 * first segment groups it: admin, generalInformation, componentInformation,
 * assemblerCertification, or no prefix at all. The class holds no state and no methods, and its
 * private constructor keeps it from being instantiated, so callers only read the constants through
 * the class name. Each value is a compile-time constant string, so Java copies it into every class
 * that references it; changing a key string needs those classes recompiled as well.
 */
package gov.callatec.cdrh.apps.pdf2579;

/**
 * Manage data map strings used for retrieving values from data store
 *
 */
public class PDF_DataMap
{

   /**
    * Each admin key has two segments: the admin prefix, then one field name. Constants are grouped
    * by their first segment, so a new admin field belongs in this block.
    */
   public final static String DATA_ADMIN_XRAY_SYSTEM_TYPE                  = "admin.xRaySystemType"; 
   public final static String DATA_ADMIN_SUBMISSION_MODE                   = "admin.submissionMode"; 
   public final static String DATA_ADMIN_ACCESSION_NUMBER                  = "admin.accessionNumber"; 
   /**
    * The constant name and the key string differ here. Code that searches by key text must look
    * for companyInternalID, not for the constant name.
    */
   public final static String DATA_ADMIN_INTERNAL_ID                       = "admin.companyInternalID";
   public final static String DATA_ADMIN_SUBMISSION_METHOD                 = "admin.submissionMethod";
   public final static String DATA_ADMIN_ASSEMBLER_SHORT_NAME              = "admin.assemblerShortName";   
   /**
    * The four signer keys share the dsSigner field prefix under admin and are kept together in the
    * order name, organisational unit, organisation and email.
    */
   public final static String DATA_ADMIN_SIGNER_NAME                       = "admin.dsSignerName";
   public final static String DATA_ADMIN_SIGNER_ORGUNIT                    = "admin.dsSignerOrgUnit";
   public final static String DATA_ADMIN_SIGNER_ORG                        = "admin.dsSignerOrg";
   public final static String DATA_ADMIN_SIGNER_EMAIL                      = "admin.dsSignerEmail";
   
   /**
    * This key and the next have no dot, so each names a top-level entry rather than a path under a
    * section prefix.
    */
   public final static String DATA_EQUIPMENT_LOCATION                      = "equipmentLocation";

   public final static String DATA_ASSEMBLER_INFO                          = "assemblerInformation";   
   
   /**
    * Every key in this block starts with generalInformation. Most go one level deeper under
    * intendedUses, while this certified-component key and the last three keys of the block sit
    * directly under generalInformation.
    */
   public final static String DATA_GENERAL_CERT_COMP                       = "generalInformation.assemblyCertifiedComponent";   
   public final static String DATA_GENERAL_USE_RADIOGRAPHY                 = "generalInformation.intendedUses.generalPurposeRadiography";   
   public final static String DATA_GENERAL_USE_FLUOROSCOPY                 = "generalInformation.intendedUses.generalPurposeFluoroscopy";   
   public final static String DATA_GENERAL_USE_TOMOGRAPHY                  = "generalInformation.intendedUses.tomography";   
   public final static String DATA_GENERAL_USE_ANGIOGRAPHY                 = "generalInformation.intendedUses.angiography";   
   public final static String DATA_GENERAL_USE_PODIATRY                    = "generalInformation.intendedUses.podiatry";   
   public final static String DATA_GENERAL_USE_UROLOGY                     = "generalInformation.intendedUses.urology";   
   public final static String DATA_GENERAL_USE_MAMMOGRAPHY                 = "generalInformation.intendedUses.mammography";   
   public final static String DATA_GENERAL_USE_CHEST                       = "generalInformation.intendedUses.chest";   
   public final static String DATA_GENERAL_USE_CHIROPRACTIC                = "generalInformation.intendedUses.chiropractic";   
   public final static String DATA_GENERAL_USE_CT_HEAD_SCANNER             = "generalInformation.intendedUses.ctHeadscanner";   
   public final static String DATA_GENERAL_USE_CT_BODY_SCANNER             = "generalInformation.intendedUses.ctWholeBodyScanner";   
   public final static String DATA_GENERAL_USE_HEAD_NECK                   = "generalInformation.intendedUses.headNeck";   
   public final static String DATA_GENERAL_USE_DENTAL_INTRAORAL            = "generalInformation.intendedUses.dentalIntraoral";   
   public final static String DATA_GENERAL_USE_DENTAL_CEPHALOMETRIC        = "generalInformation.intendedUses.dentalCephalometric";   
   public final static String DATA_GENERAL_USE_DENTAL_PANORAMIC            = "generalInformation.intendedUses.dentalPanoramic";   
   public final static String DATA_GENERAL_USE_DENTAL_CT                   = "generalInformation.intendedUses.dentalCT";
   public final static String DATA_GENERAL_USE_RADIATON_THERAPY_SIMULATOR  = "generalInformation.intendedUses.radiationTherapySimulator";    
   public final static String DATA_GENERAL_USE_CARM_FLUOROSCOPIC           = "generalInformation.intendedUses.cArmFluoroscopic";    
   public final static String DATA_GENERAL_USE_DIGITAL                     = "generalInformation.intendedUses.digital";    
   public final static String DATA_GENERAL_USE_BONE_MINERAL_ANALYSIS       = "generalInformation.intendedUses.boneMineralAnalysis";    
   /**
    * The other flag and the otherText key that follows both sit under intendedUses, so the free
    * text shares its parent path with the use flags rather than with the other generalInformation
    * fields.
    */
   public final static String DATA_GENERAL_USE_OTHER                       = "generalInformation.intendedUses.other";
   public final static String DATA_GENERAL_OTHER_TEXT                      = "generalInformation.intendedUses.otherText";
   public final static String DATA_GENERAL_SYSTEM_MOBILITY                 = "generalInformation.xRaySystemMobility";
   public final static String DATA_GENERAL_MASTER_CONTROL_ROOM             = "generalInformation.masterControlRoom";
   public final static String DATA_GENERAL_ASSEMBLY_DATE                   = "generalInformation.dateAssembly";   

   /**
    * These six keys sit directly under componentInformation, unlike the list keys below, which go
    * through selectedComponents.
    */
   public final static String DATA_COMP_MASTER_CONTROL                     = "componentInformation.masterControl";   
   public final static String DATA_COMP_CONTROL_MFR                        = "componentInformation.controlManufacturer";   
   public final static String DATA_COMP_CONTROL_MODEL                      = "componentInformation.controlModelNumber";   
   public final static String DATA_COMP_CONTROL_SERIAL                     = "componentInformation.controlSerialNumber";   
   public final static String DATA_COMP_MFR_DATE                           = "componentInformation.dateManufactured";   
   public final static String DATA_COMP_SYSTEM_MODEL                       = "componentInformation.ctSystemModelName";   
   
   /**
    * Each selected-component list uses the path
    * componentInformation.selectedComponents.<list>.item.<field>. The same three fields,
    * manufacturer, modelNumber and dateManufactured, repeat for the beam limiting device, table
    * and CT gantry lists, so a new list would follow this shape.
    */
   public final static String DATA_COMP_BEAM_MFR                           = "componentInformation.selectedComponents.beamLimitingDeviceList.item.manufacturer";   
   public final static String DATA_COMP_BEAM_MODEL                         = "componentInformation.selectedComponents.beamLimitingDeviceList.item.modelNumber";   
   public final static String DATA_COMP_BEAM_MFRDATE                       = "componentInformation.selectedComponents.beamLimitingDeviceList.item.dateManufactured";   

   public final static String DATA_COMP_TABLE_MFR                          = "componentInformation.selectedComponents.tableList.item.manufacturer";   
   public final static String DATA_COMP_TABLE_MODEL                        = "componentInformation.selectedComponents.tableList.item.modelNumber";   
   public final static String DATA_COMP_TABLE_MFRDATE                      = "componentInformation.selectedComponents.tableList.item.dateManufactured";   

   public final static String DATA_COMP_CTGANTRY_MFR                       = "componentInformation.selectedComponents.ctGantryList.item.manufacturer";   
   public final static String DATA_COMP_CTGANTRY_MODEL                     = "componentInformation.selectedComponents.ctGantryList.item.modelNumber";   
   public final static String DATA_COMP_CTGANTRY_MFRDATE                   = "componentInformation.selectedComponents.ctGantryList.item.dateManufactured";   
   
   /**
    * Each key under otherCertifiedComponents ends with a single component name. The block closes
    * with the other flag and its otherText companion at the same level, matching the pattern used
    * in the intendedUses block.
    */
   public final static String DATA_COMP_OTHERCERT_XRAY_CONTROL             = "componentInformation.otherCertifiedComponents.xRayControl";   
   public final static String DATA_COMP_OTHERCERT_HIGH_VOLTAGE_GENERATOR   = "componentInformation.otherCertifiedComponents.highVoltageGenerator";   
   public final static String DATA_COMP_OTHERCERT_VERTICAL_CASSETTE_HOLDER = "componentInformation.otherCertifiedComponents.verticalCassetteHolder";   
   public final static String DATA_COMP_OTHERCERT_TUBE_HOUSING_ASSEMBLY    = "componentInformation.otherCertifiedComponents.tubeHousingAssembly";   
   public final static String DATA_COMP_OTHERCERT_DENTAL_TUBE_HEAD         = "componentInformation.otherCertifiedComponents.dentalTubeHead";   
   public final static String DATA_COMP_OTHERCERT_CRADLE                   = "componentInformation.otherCertifiedComponents.cradle";   
   public final static String DATA_COMP_OTHERCERT_FILM_CHANGER             = "componentInformation.otherCertifiedComponents.filmChanger";   
   public final static String DATA_COMP_OTHERCERT_IMAGE_INTENSIFIER        = "componentInformation.otherCertifiedComponents.imageIntensifier";   
   public final static String DATA_COMP_OTHERCERT_SPOT_FILM_DEVICE         = "componentInformation.otherCertifiedComponents.spotFilmDevice";   
   public final static String DATA_COMP_OTHERCERT_FLUOROSCOPIC_IMAGING_ASSEMBLY = "componentInformation.otherCertifiedComponents.fluoroscopicImagingAssembly";   
   public final static String DATA_COMP_OTHERCERT_CEPHALOMETRIC_DEVICE     = "componentInformation.otherCertifiedComponents.cephalometricDevice";   
   public final static String DATA_COMP_OTHERCERT_IMAGE_RECEPTOR           = "componentInformation.otherCertifiedComponents.imageReceptor";   
   public final static String DATA_COMP_OTHERCERT_IMAGE_RECEPTOR_SUPPORT_DEVICE = "componentInformation.otherCertifiedComponents.imageReceptorSupportDevice";   
   public final static String DATA_COMP_OTHERCERT_FLUOROSCOPIC_AIR_KERMA_DISPLAY_DEVICE = "componentInformation.otherCertifiedComponents.fluoroscopicAirKermaDisplayDevice";   
   public final static String DATA_COMP_OTHERCERT_OTHER                    = "componentInformation.otherCertifiedComponents.other";   
   public final static String DATA_COMP_OTHERCERT_OTHER_TEXT               = "componentInformation.otherCertifiedComponents.otherText";   
   
   /**
    * Only two keys are defined under assemblerCertification: the contact and the completion date.
    */
   public final static String DATA_CERT_CONTACT                            = "assemblerCertification.contact";   
   public final static String DATA_CERT_DATE                               = "assemblerCertification.dateCompleted";   
   
   /**
    * Like equipmentLocation and assemblerInformation, comments has no section prefix and is a
    * single top-level segment.
    */
   public final static String DATA_COMMENT                                 = "comments";
    
   /**
    * Private, so no instance can be created. Every member is a static constant read through the
    * class name.
    */
   private PDF_DataMap() {}

}
