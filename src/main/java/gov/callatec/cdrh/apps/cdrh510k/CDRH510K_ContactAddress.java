/*
 * Holds an organization's identifying numbers, company and division names, email, physical and
 * mailing addresses, phone and fax, and a CDRH510K_Contact person. Every member is a plain setter
 * or getter that stores or returns the reference it is given, with no checks or copies. An object
 * passed in therefore stays shared with the caller.
 */
package gov.callatec.cdrh.apps.cdrh510k;

public class CDRH510K_ContactAddress {

  /**
   * The identifiers are kept as strings, so their formatting and any leading zeros are stored
   * exactly as supplied. Each String field is null until its setter runs.
   */
  private String companyName;
  private String dunsNumber;
  private String feiNumber;
  private String registrationNumber;
  private String centralFileNumber;
  private String ownerOperatorNumber;
  private String emailAddress;
  private String divisionName;
  /**
   * physicalAddress, mailingAddress and the phone, fax and contact objects are all null until set.
   * mailingAddress has no initializer, but as an object field it also starts null, so readers must
   * handle null for each of these.
   */
  private CDRH510K_Address physicalAddress = null;
  private CDRH510K_Address mailingAddress;
  private CDRH510K_Phone phoneNumber = null;
  private CDRH510K_Phone faxNumber = null;
  /**
   * The contact person carries their own phone and fax, held apart from this organization's
   * phoneNumber and faxNumber.
   */
  private CDRH510K_Contact contact = null;

  public CDRH510K_ContactAddress() {
  }

  public void setCompanyName(String aCompanyName) {
    companyName = aCompanyName;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setDUNSNumber(String aDUNSNumber) {
    dunsNumber = aDUNSNumber;
  }

  public String getDUNSNumber() {
    return dunsNumber;
  }

  public void setFEINumber(String aFEINumber) {
    feiNumber = aFEINumber;
  }

  public String getFEINumber() {
    return feiNumber;
  }

  public void setRegistrationNumber(String aRegistrationNumber) {
    registrationNumber = aRegistrationNumber;
  }

  public String getRegistrationNumber() {
    return registrationNumber;
  }

  public void setCentralFileNumber(String aCentralFileNumber) {
    centralFileNumber = aCentralFileNumber;
  }

  public String getCentralFileNumber() {
    return centralFileNumber;
  }

  public void setOwnerOperatorNumber(String aOwnerOperatorNumber) {
    ownerOperatorNumber = aOwnerOperatorNumber;
  }

  public String getOwnerOperatorNumber() {
    return ownerOperatorNumber;
  }

  public void setDivisionName(String aDivisionName) {
    divisionName = aDivisionName;
  }

  public String getDivisionName() {
    return divisionName;
  }

  public void setEmailAddress(String aEmailAddress) {
    emailAddress = aEmailAddress;
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  public void setPhysicalAddress(CDRH510K_Address aPhysicalAddress) {
    physicalAddress = aPhysicalAddress;
  }

  public CDRH510K_Address getPhysicalAddress() {
    return physicalAddress;
  }

  public void setMailingAddress(CDRH510K_Address aMailingAddress) {
    mailingAddress = aMailingAddress;
  }

  public CDRH510K_Address getMailingAddress() {
    return mailingAddress;
  }

  public void setPhoneNumber(CDRH510K_Phone aPhoneNumber) {
    phoneNumber = aPhoneNumber;
  }

  public CDRH510K_Phone getPhoneNumber() {
    return phoneNumber;
  }

  public void setFaxNumber(CDRH510K_Phone aFaxNumber) {
    faxNumber = aFaxNumber;
  }

  public CDRH510K_Phone getFaxNumber() {
    return faxNumber;
  }

  public void setContact(CDRH510K_Contact aContact) {
    contact = aContact;
  }

  public CDRH510K_Contact getContact() {
    return contact;
  }

}
