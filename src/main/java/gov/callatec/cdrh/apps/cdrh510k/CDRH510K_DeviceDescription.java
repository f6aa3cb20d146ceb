/*
 * Collects the device-description answers for one submission. These are yes/no style answers kept
 * as strings, free-text fields, a primary regulation, and six lists of devices, attachments,
 * component names and further regulations. The constructor sets the yes/no answers to "false" and
 * creates every list empty, so the list methods work right after construction. The scalar members
 * are plain setters and getters. Each list has add, count and index-based get methods that share
 * one rule: an index at or past the end yields null instead of an exception.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

public class CDRH510K_DeviceDescription {

  /**
   * The status answers are Strings rather than booleans, and nothing here checks their content.
   * The constructor's "false" is only a default, so any value a caller sets, including null, is
   * stored and returned as is.
   */
  private String lifeSupportingSustainingStatus;
  private String patientContactStatus;
  private String implantedStatus;
  private String usesSoftwareStatus;
  private String mobileMedicalApplicationStatus;
  private String sterilizedStatus;
  private String singlePersonUseStatus;
  private String patientContactComponentReusableStatus;
  /**
   * reusableComponentName and reuseInstructions have no default and stay null until set, unlike
   * the status fields around them.
   */
  private String reusableComponentName;
  private String reuseInstructions;
  private String environmentHospitalStatus;
  private String environmentHomeStatus;
  private String environmentTransportAmbulatoryStatus;
  private String environmentMagneticResonanceStatus;
  private String environmentOtherStatus;
  /**
   * combinationProduct, rfdNumber and electricalDevice get no default in the constructor, so they
   * read null until set, while wirelessDevice next to them reads "false".
   */
  private String combinationProduct;
  private String rfdNumber;
  private String electricalDevice;
  private String wirelessDevice;
  private String companionDiagnosticStatus;
  private String usesNanotechnologyStatus;
  private String reprocessedSingleUseDeviceStatus;
  private String medicalCountMeasuresDeviceStatus;
  /**
   * descriptionSummary, componentsDescription, regulationDocumentation and
   * deviceGuidanceSpecialControlsAdherence are free text with no default, so each is null until
   * set.
   */
  private String descriptionSummary;
  private String marketedWithComponentsAccessoriesStatus;
  private String componentsDescription;
  /**
   * Holds a single regulation, null until set. Further regulations go into listOtherRegulation and
   * are counted separately.
   */
  private CDRH510K_RegulationProductType primaryRegulation = null;
  private String regulationDocumentation;
  private String deviceGuidanceSpecialControlsAdherence;
  /**
   * These are raw ArrayLists, so their element types are kept only by the typed add methods, and
   * each getItem method casts on the way out. An object of another type put in through a list
   * returned by a get...List method makes the matching getItem throw ClassCastException.
   */
  private ArrayList listDevice;
  private ArrayList listDescriptionDocument;
  private ArrayList listPicturesSchematic;
  private ArrayList listComponentName;
  private ArrayList listComponentPicture;
  private ArrayList listOtherRegulation;

  public CDRH510K_DeviceDescription() {
    lifeSupportingSustainingStatus = "false";
    patientContactStatus = "false";
    implantedStatus = "false";
    usesSoftwareStatus = "false";
    mobileMedicalApplicationStatus = "false";
    sterilizedStatus = "false";
    singlePersonUseStatus = "false";
    patientContactComponentReusableStatus = "false";
    environmentHospitalStatus = "false";
    environmentHomeStatus = "false";
    environmentTransportAmbulatoryStatus = "false";
    environmentMagneticResonanceStatus = "false";
    environmentOtherStatus = "false";
    wirelessDevice =  "false";
    companionDiagnosticStatus =  "false";
    usesNanotechnologyStatus =  "false";
    reprocessedSingleUseDeviceStatus =  "false";
    medicalCountMeasuresDeviceStatus =  "false";
    marketedWithComponentsAccessoriesStatus = "false";

    // The lists are created here so the add, count and get methods can use them without null
    // checks.
    listDevice = new ArrayList();
    listDescriptionDocument = new ArrayList();
    listPicturesSchematic = new ArrayList();
    listComponentName = new ArrayList();
    listComponentPicture = new ArrayList();
    listOtherRegulation = new ArrayList();
  }

  public void setLifeSupportingSustainingStatus(String aLifeSupportingSustainingStatus) {
    lifeSupportingSustainingStatus = aLifeSupportingSustainingStatus;
  }

  public String getLifeSupportingSustainingStatus() {
    return lifeSupportingSustainingStatus;
  }

  public void setPatientContactStatus(String aPatientContactStatus) {
    patientContactStatus = aPatientContactStatus;
  }

  public String getPatientContactStatus() {
    return patientContactStatus;
  }

  public void setImplantedStatus(String aImplantedStatus) {
    implantedStatus = aImplantedStatus;
  }

  public String getImplantedStatus() {
    return implantedStatus;
  }

  public void setUsesSoftwareStatus(String aUsesSoftwareStatus) {
    usesSoftwareStatus = aUsesSoftwareStatus;
  }

  public String getUsesSoftwareStatus() {
    return usesSoftwareStatus;
  }

  public void setMobileMedicalApplicationStatus(String aMobileMedicalApplicationStatus) {
    mobileMedicalApplicationStatus = aMobileMedicalApplicationStatus;
  }

  public String getMobileMedicalApplicationStatus() {
    return mobileMedicalApplicationStatus;
  }

  public void setSterilizedStatus(String aSterilizedStatus) {
    sterilizedStatus = aSterilizedStatus;
  }

  public String getSterilizedStatus() {
    return sterilizedStatus;
  }

  public void setSinglePersonUseStatus(String aSinglePersonUseStatus) {
    singlePersonUseStatus = aSinglePersonUseStatus;
  }

  public String getSinglePersonUseStatus() {
    return singlePersonUseStatus;
  }

  public void setPatientContactComponentReusableStatus(String aPatientContactComponentReusableStatus) {
    patientContactComponentReusableStatus = aPatientContactComponentReusableStatus;
  }

  public String getPatientContactComponentReusableStatus() {
    return patientContactComponentReusableStatus;
  }

  public void setReusableComponentName(String aReusableComponentName) {
    reusableComponentName = aReusableComponentName;
  }

  public String getReusableComponentName() {
    return reusableComponentName;
  }

  public void setReuseInstructions(String aReuseInstructions) {
    reuseInstructions = aReuseInstructions;
  }

  public String getReuseInstructions() {
    return reuseInstructions;
  }

  public void setEnvironmentHospitalStatus(String aEnvironmentHospitalStatus) {
    environmentHospitalStatus = aEnvironmentHospitalStatus;
  }

  public String getEnvironmentHospitalStatus() {
    return environmentHospitalStatus;
  }

  public void setEnvironmentHomeStatus(String aEnvironmentHomeStatus) {
    environmentHomeStatus = aEnvironmentHomeStatus;
  }

  public String getEnvironmentHomeStatus() {
    return environmentHomeStatus;
  }

  public void setEnvironmentTransportAmbulatoryStatus(String aEnvironmentTransportAmbulatoryStatus) {
    environmentTransportAmbulatoryStatus = aEnvironmentTransportAmbulatoryStatus;
  }

  public String getEnvironmentTransportAmbulatoryStatus() {
    return environmentTransportAmbulatoryStatus;
  }

  public void setEnvironmentMagneticResonanceStatus(String aEnvironmentMagneticResonanceStatus) {
    environmentMagneticResonanceStatus = aEnvironmentMagneticResonanceStatus;
  }

  public String getEnvironmentMagneticResonanceStatus() {
    return environmentMagneticResonanceStatus;
  }

  public void setEnvironmentOtherStatus(String aEnvironmentOtherStatus) {
    environmentOtherStatus = aEnvironmentOtherStatus;
  }

  public String getEnvironmentOtherStatus() {
    return environmentOtherStatus;
  }

  public void setCombinationProduct(String aCombinationProduct) {
    combinationProduct = aCombinationProduct;
  }

  public String getCombinationProduct() {
    return combinationProduct;
  }

  public void setRFDNumber(String aRFDNumber) {
    rfdNumber = aRFDNumber;
  }

  public String getRFDNumber() {
    return rfdNumber;
  }

  public void setElectricalDevice(String aElectricalDevice) {
    electricalDevice = aElectricalDevice;
  }

  public String getElectricalDevice() {
    return electricalDevice;
  }

  public void setWirelessDevice(String aWirelessDevice) {
    wirelessDevice = aWirelessDevice;
  }

  public String getWirelessDevice() {
    return wirelessDevice;
  }

  public void setCompanionDiagnosticStatus(String aCompanionDiagnosticStatus) {
    companionDiagnosticStatus = aCompanionDiagnosticStatus;
  }

  public String getCompanionDiagnosticStatus() {
    return companionDiagnosticStatus;
  }

  public void setUsesNanotechnologyStatus(String aUsesNanotechnologyStatus) {
    usesNanotechnologyStatus = aUsesNanotechnologyStatus;
  }

  public String getUsesNanotechnologyStatus() {
    return usesNanotechnologyStatus;
  }

  public void setReprocessedSingleUseDeviceStatus(String aReprocessedSingleUseDeviceStatus) {
    reprocessedSingleUseDeviceStatus = aReprocessedSingleUseDeviceStatus;
  }

  public String getReprocessedSingleUseDeviceStatus() {
    return reprocessedSingleUseDeviceStatus;
  }

  public void setMedicalCountMeasuresDeviceStatus(String aMedicalCountMeasuresDeviceStatus) {
    medicalCountMeasuresDeviceStatus = aMedicalCountMeasuresDeviceStatus;
  }

  public String getMedicalCountMeasuresDeviceStatus() {
    return medicalCountMeasuresDeviceStatus;
  }

  public void setDescriptionSummary(String aDescriptionSummary) {
    descriptionSummary = aDescriptionSummary;
  }

  public String getDescriptionSummary() {
    return descriptionSummary;
  }

  public void setMarketedWithComponentsAccessoriesStatus(String aMarketedWithComponentsAccessoriesStatus) {
    marketedWithComponentsAccessoriesStatus = aMarketedWithComponentsAccessoriesStatus;
  }

  public String getMarketedWithComponentsAccessoriesStatus() {
    return marketedWithComponentsAccessoriesStatus;
  }

  public void setComponentsDescription(String aComponentsDescription) {
    componentsDescription = aComponentsDescription;
  }

  public String getComponentsDescription() {
    return componentsDescription;
  }

  public void setPrimaryRegulation(CDRH510K_RegulationProductType aPrimaryRegulation) {
    primaryRegulation = aPrimaryRegulation;
  }

  public CDRH510K_RegulationProductType getPrimaryRegulation() {
    return primaryRegulation;
  }

  public void setRegulationDocumentation(String aRegulationDocumentation) {
    regulationDocumentation = aRegulationDocumentation;
  }

  public String getRegulationDocumentation() {
    return regulationDocumentation;
  }

  public void setDeviceGuidanceSpecialControlsAdherence(String aDeviceGuidanceSpecialControlsAdherence) {
    deviceGuidanceSpecialControlsAdherence = aDeviceGuidanceSpecialControlsAdherence;
  }

  public String getDeviceGuidanceSpecialControlsAdherence() {
    return deviceGuidanceSpecialControlsAdherence;
  }

  /**
   * Accepts any CDRH510K_Device, including CDRH510K_DeviceComponent instances. Null and repeated
   * entries are stored as given, since ArrayList allows both.
   */
  public void addItemDevice(CDRH510K_Device aDevice) {
    listDevice.add(aDevice);
  }

  public int getItemDeviceCount() {
    return listDevice.size();
  }

  /**
   * Only the upper bound is checked. With two devices, index 1 returns the second and index 2
   * returns null, while a negative index reaches ArrayList.get and throws
   * IndexOutOfBoundsException. A stored null also comes back as null, so a null result does not
   * tell an empty entry from an out-of-range index.
   */
  public CDRH510K_Device getItemDevice(int aIndex) {
    CDRH510K_Device mResult = null;
    if (aIndex < listDevice.size())
    {
      mResult = (CDRH510K_Device) listDevice.get(aIndex);
    }
    return mResult;
  }

  /**
   * Returns the internal list itself, not a copy, so changes made through it change what the count
   * and getItem methods for this list report.
   */
  public ArrayList getDescriptionDocumentList() {
    return listDescriptionDocument;
  }

  public void addItemDescriptionDocument(CDRH510K_Attachment aDescriptionDocument) {
    listDescriptionDocument.add(aDescriptionDocument);
  }

  public int getItemDescriptionDocumentCount() {
    return listDescriptionDocument.size();
  }

  /**
   * Same bounds rule as getItemDevice: null when aIndex is at or past the size, an exception for a
   * negative index.
   */
  public CDRH510K_Attachment getItemDescriptionDocument(int aIndex) {
    CDRH510K_Attachment mResult = null;
    if (aIndex < listDescriptionDocument.size())
    {
      mResult = (CDRH510K_Attachment) listDescriptionDocument.get(aIndex);
    }
    return mResult;
  }

  /**
   * Hands out the live list, as getDescriptionDocumentList does.
   */
  public ArrayList getPicturesSchematicList() {
    return listPicturesSchematic;
  }

  public void addItemPicturesSchematic(CDRH510K_Attachment aPicturesSchematic) {
    listPicturesSchematic.add(aPicturesSchematic);
  }

  public int getItemPicturesSchematicCount() {
    return listPicturesSchematic.size();
  }

  public CDRH510K_Attachment getItemPicturesSchematic(int aIndex) {
    CDRH510K_Attachment mResult = null;
    if (aIndex < listPicturesSchematic.size())
    {
      mResult = (CDRH510K_Attachment) listPicturesSchematic.get(aIndex);
    }
    return mResult;
  }

  /**
   * Component names are kept as plain strings in insertion order. This list has no list accessor,
   * so this method is the only way to add to it.
   */
  public void addItemComponentName(String aComponentName) {
    listComponentName.add(aComponentName);
  }

  public int getItemComponentNameCount() {
    return listComponentName.size();
  }

  public String getItemComponentName(int aIndex) {
    String mResult = null;
    if (aIndex < listComponentName.size())
    {
      mResult = (String) listComponentName.get(aIndex);
    }
    return mResult;
  }

  /**
   * Hands out the live list behind addItemComponentPicture and getItemComponentPicture.
   */
  public ArrayList getComponentPictureList() {
    return listComponentPicture;
  }

  public void addItemComponentPicture(CDRH510K_Attachment aDescription) {
    listComponentPicture.add(aDescription);
  }

  public int getItemComponentPictureCount() {
    return listComponentPicture.size();
  }

  public CDRH510K_Attachment getItemComponentPicture(int aIndex) {
    CDRH510K_Attachment mResult = null;
    if (aIndex < listComponentPicture.size())
    {
      mResult = (CDRH510K_Attachment) listComponentPicture.get(aIndex);
    }
    return mResult;
  }

  public ArrayList getOtherRegulationList() {
    return listOtherRegulation;
  }

  /**
   * Kept apart from primaryRegulation, so a description holding only a primary regulation reports
   * a count of zero here.
   */
  public void addItemOtherRegulation(CDRH510K_RegulationProductType aOtherRegulation) {
    listOtherRegulation.add(aOtherRegulation);
  }

  public int getItemOtherRegulationCount() {
    return listOtherRegulation.size();
  }

  /**
   * Same bounds rule as the other getItem methods: null for an index at or past the end, an
   * exception for a negative one.
   */
  public CDRH510K_RegulationProductType getItemOtherRegulation(int aIndex) {
    CDRH510K_RegulationProductType mResult = null;
    if (aIndex < listOtherRegulation.size())
    {
      mResult = (CDRH510K_RegulationProductType) listOtherRegulation.get(aIndex);
    }
    return mResult;
  }

}
