/*
 * Records which roles an establishment plays, as four status strings that default to "false". It
 * links them to a CDRH510K_ContactAddress that holds the establishment's identifiers, addresses
 * and contact person.
 */
package gov.callatec.cdrh.apps.cdrh510k;

public class CDRH510K_Establishment {

  /**
   * Each role is an independent string flag, so several can be set at once. Values are stored
   * without any check that they read "true" or "false".
   */
  private String manufacturerStatus;
  private String contractManufacturerStatus;
  private String contractSterilizerStatus;
  private String repackagerRelabelerStatus;
  /**
   * Null until setContactAddress runs, so readers must check it before reaching into its addresses
   * or contact.
   */
  private CDRH510K_ContactAddress contactAddress = null;

  public CDRH510K_Establishment() {
    manufacturerStatus = "false";
    contractManufacturerStatus = "false";
    contractSterilizerStatus = "false";
    repackagerRelabelerStatus = "false";
  }

  public void setManufacturerStatus(String aManufacturerStatus) {
    manufacturerStatus = aManufacturerStatus;
  }

  public String getManufacturerStatus() {
    return manufacturerStatus;
  }

  public void setContractManufacturerStatus(String aContractManufacturerStatus) {
    contractManufacturerStatus = aContractManufacturerStatus;
  }

  public String getContractManufacturerStatus() {
    return contractManufacturerStatus;
  }

  public void setContractSterilizerStatus(String aContractSterilizerStatus) {
    contractSterilizerStatus = aContractSterilizerStatus;
  }

  public String getContractSterilizerStatus() {
    return contractSterilizerStatus;
  }

  public void setRepackagerRelabelerStatus(String aRepackagerRelabelerStatus) {
    repackagerRelabelerStatus = aRepackagerRelabelerStatus;
  }

  public String getRepackagerRelabelerStatus() {
    return repackagerRelabelerStatus;
  }

  public void setContactAddress(CDRH510K_ContactAddress aContactAddress) {
    contactAddress = aContactAddress;
  }

  public CDRH510K_ContactAddress getContactAddress() {
    return contactAddress;
  }

}
