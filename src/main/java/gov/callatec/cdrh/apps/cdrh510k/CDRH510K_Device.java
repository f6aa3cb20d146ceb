/*
 * Holds a device's trade name and model or version number as strings, both null until set;
 * CDRH510K_DeviceComponent extends it.
 */
package gov.callatec.cdrh.apps.cdrh510k;

public class CDRH510K_Device {

  private String tradeName;
  private String modelVersionNumber;

  public CDRH510K_Device() {
  }

  public void setTradeName(String aTradeName) {
    tradeName = aTradeName;
  }

  public String getTradeName() {
    return tradeName;
  }

  public void setModelVersionNumber(String aModelVersionNumber) {
    modelVersionNumber = aModelVersionNumber;
  }

  public String getModelVersionNumber() {
    return modelVersionNumber;
  }

}
