/*
 * Holds one establishment record: name, division, home page and comment as trimmed strings, plus a
 * reference-number object and separate physical and mailing address objects. The string setters
 * record a change only when the trimmed value differs. Change status combines this item's own flag
 * with those of its three sub-objects. Numeric field indices give uniform read access to every
 * value, including display-formatted zip, telephone and fax variants for both addresses.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public class IBF_EstablishmentItem extends IBF_StandardItem
{
  /**
   * Field indices for getValueByIndex run from 1 through 31 with no gaps, and 0 is left to the
   * superclass. The comment is 31 even though it is declared last among the text fields, and the
   * country options have no index.
   */
  public final static int ESTABLISHMENT_NAME = 1;
  public final static int DIVISION_NAME = 2;
  public final static int FEI_REFERENCE_NUMBER = 3;
  public final static int CFN_REFERENCE_NUMBER = 4;
  public final static int DUNS_REFERENCE_NUMBER = 5;
  public final static int REGISTRATION_REFERENCE_NUMBER = 6;
  public final static int OWNER_REFERENCE_NUMBER = 7;
  public final static int INTERNET_HOME_PAGE = 8;
  public final static int PHYSICAL_ADDRESS_COUNTRY_NAME = 9;
  public final static int PHYSICAL_ADDRESS_LINE1 = 10;
  public final static int PHYSICAL_ADDRESS_LINE2 = 11;
  public final static int PHYSICAL_ADDRESS_CITY_NAME = 12;
  public final static int PHYSICAL_ADDRESS_STATE_NAME = 13;
  public final static int PHYSICAL_ADDRESS_ZIP_CODE = 14;
  public final static int PHYSICAL_ADDRESS_ZIP_CODE_DISPLAY = 15;
  public final static int PHYSICAL_ADDRESS_TELEPHONE = 16;
  public final static int PHYSICAL_ADDRESS_TELEPHONE_DISPLAY = 17;
  public final static int PHYSICAL_ADDRESS_FAX = 18;
  public final static int PHYSICAL_ADDRESS_FAX_DISPLAY = 19;
  public final static int MAILING_ADDRESS_COUNTRY_NAME = 20;
  public final static int MAILING_ADDRESS_LINE1 = 21;
  public final static int MAILING_ADDRESS_LINE2 = 22;
  public final static int MAILING_ADDRESS_CITY_NAME = 23;
  public final static int MAILING_ADDRESS_STATE_NAME = 24;
  public final static int MAILING_ADDRESS_ZIP_CODE = 25;
  public final static int MAILING_ADDRESS_ZIP_CODE_DISPLAY = 26;
  public final static int MAILING_ADDRESS_TELEPHONE = 27;
  public final static int MAILING_ADDRESS_TELEPHONE_DISPLAY = 28;
  public final static int MAILING_ADDRESS_FAX = 29;
  public final static int MAILING_ADDRESS_FAX_DISPLAY = 30;
  public final static int ESTABLISHMENT_COMMENT = 31;

  private String establishmentName;
  private String divisionName;
  /**
   * The three sub-objects belong to this item, and their getters return the live objects. Edits
   * made through them are tracked by the sub-objects' own change flags, which getChangeStatus
   * folds in.
   */
  private IBF_ReferenceNumbersItem referenceNumbers;
  private String internetHomePage;
  private IBF_AddressItem physicalAddress;
  private IBF_AddressItem mailingAddress;
  private String establishmentComment;


  /**
   * An item made without arguments gets key 0.
   */
  public IBF_EstablishmentItem()
  {
    this(0);
  }


  public IBF_EstablishmentItem(int aItemKey)
  {
    super(aItemKey);
    // Runs before any setter can be called, so each string field is non-null when a setter
    // compares it with equals.
    clear();
  }


  /**
   * Resets the strings to "" and replaces the sub-objects with new ones. References obtained
   * earlier from the getters then point at detached objects. It does not call markChangeStatus.
   */
  public void clear()
  {
    establishmentName = "";
    divisionName = "";
    internetHomePage = "";
    establishmentComment = "";
    referenceNumbers = new IBF_ReferenceNumbersItem();
    physicalAddress = new IBF_AddressItem();
    mailingAddress = new IBF_AddressItem();
  }


  /**
   * Trims the input, then marks a change only if the result differs. For example, if the name is
   * "Acme", passing " Acme " leaves the status alone, while "Acme Inc" marks it. A null argument
   * throws NullPointerException at trim.
   */
  public void setEstablishmentName(String aEstablishmentName)
  {
    String mEstablishmentName = aEstablishmentName.trim();

    if (!establishmentName.equals(mEstablishmentName))
    {
      markChangeStatus();
      establishmentName = mEstablishmentName;
    }
  }


  public String getEstablishmentName()
  {
    return establishmentName;
  }


  /**
   * Uses the same trim-and-compare rule as setEstablishmentName, including the
   * NullPointerException on null.
   */
  public void setDivisionName(String aDivisionName)
  {
    String mDivisionName = aDivisionName.trim();

    if (!divisionName.equals(mDivisionName))
    {
      markChangeStatus();
      divisionName = mDivisionName;
    }
  }


  public String getDivisionName()
  {
    return divisionName;
  }


  public IBF_ReferenceNumbersItem getReferenceNumbers()
  {
    return referenceNumbers;
  }


  /**
   * Uses the same trim-and-compare rule, so a value that differs only in surrounding spaces does
   * not count as a change.
   */
  public void setInternetHomePage(String aInternetHomePage)
  {
    String mInternetHomePage = aInternetHomePage.trim();

    if (!internetHomePage.equals(mInternetHomePage))
    {
      markChangeStatus();
      internetHomePage = mInternetHomePage;
    }
  }


  public String getInternetHomePage()
  {
    return internetHomePage;
  }


  public IBF_AddressItem getPhysicalAddress()
  {
    return physicalAddress;
  }


  public IBF_AddressItem getMailingAddress()
  {
    return mailingAddress;
  }


  /**
   * Uses the same trim-and-compare rule as the other string setters.
   */
  public void setEstablishmentComment(String aEstablishmentComment)
  {
    String mEstablishmentComment = aEstablishmentComment.trim();

    if (!establishmentComment.equals(mEstablishmentComment))
    {
      markChangeStatus();
      establishmentComment = mEstablishmentComment;
    }
  }


  public String getEstablishmentComment()
  {
    return establishmentComment;
  }


  /**
   * True if this item or any of its sub-objects has changed. The || short-circuits, so once one
   * flag is true the remaining sub-objects are not queried.
   */
  @Override
  public boolean getChangeStatus()
  {
    boolean mChangeStatus = super.getChangeStatus();
    mChangeStatus = mChangeStatus || referenceNumbers.getChangeStatus();
    mChangeStatus = mChangeStatus || physicalAddress.getChangeStatus();
    mChangeStatus = mChangeStatus || mailingAddress.getChangeStatus();
    return mChangeStatus;
  }


  /**
   * Clears this item's own flag and then each sub-object's flag, covering all four flags that
   * getChangeStatus combines.
   */
  @Override
  public void clearChangeStatus()
  {
    super.clearChangeStatus();
    referenceNumbers.clearChangeStatus();
    physicalAddress.clearChangeStatus();
    mailingAddress.clearChangeStatus();
  }


  /**
   * Index 0 goes to the superclass, and 1 through 31 map to fields through the constants. For
   * example, 14 returns the raw physical zip code and 15 returns its getZipCodeForDisplay form.
   * Any other index returns null.
   */
  @Override
  public Object getValueByIndex(final int aIndex)
  {
    if (aIndex == 0) { return super.getValueByIndex(aIndex); }
    else if (aIndex == ESTABLISHMENT_NAME) { return getEstablishmentName(); }
    else if (aIndex == DIVISION_NAME) { return getDivisionName(); }
    else if (aIndex == FEI_REFERENCE_NUMBER) { return referenceNumbers.getFEI(); }
    else if (aIndex == CFN_REFERENCE_NUMBER) { return referenceNumbers.getCFN(); }
    else if (aIndex == DUNS_REFERENCE_NUMBER) { return referenceNumbers.getDUNS(); }
    else if (aIndex == REGISTRATION_REFERENCE_NUMBER) { return referenceNumbers.getRegistration(); }
    else if (aIndex == OWNER_REFERENCE_NUMBER) { return referenceNumbers.getOwner(); }
    else if (aIndex == INTERNET_HOME_PAGE) { return getInternetHomePage(); }
    else if (aIndex == PHYSICAL_ADDRESS_COUNTRY_NAME) { return physicalAddress.getCountryName(); }
    else if (aIndex == PHYSICAL_ADDRESS_LINE1) { return physicalAddress.getLine1(); }
    else if (aIndex == PHYSICAL_ADDRESS_LINE2) { return physicalAddress.getLine2(); }
    else if (aIndex == PHYSICAL_ADDRESS_CITY_NAME) { return physicalAddress.getCityName(); }
    else if (aIndex == PHYSICAL_ADDRESS_STATE_NAME) { return physicalAddress.getStateName(); }
    else if (aIndex == PHYSICAL_ADDRESS_ZIP_CODE) { return physicalAddress.getZipCode(); }
    else if (aIndex == PHYSICAL_ADDRESS_ZIP_CODE_DISPLAY) { return physicalAddress.getZipCodeForDisplay(); }
    else if (aIndex == PHYSICAL_ADDRESS_TELEPHONE) { return physicalAddress.getTelephoneNumber(); }
    else if (aIndex == PHYSICAL_ADDRESS_TELEPHONE_DISPLAY) { return physicalAddress.getTelephoneNumberForDisplay(); }
    else if (aIndex == PHYSICAL_ADDRESS_FAX) { return physicalAddress.getFaxNumber(); }
    else if (aIndex == PHYSICAL_ADDRESS_FAX_DISPLAY) { return physicalAddress.getFaxNumberForDisplay(); }
    else if (aIndex == MAILING_ADDRESS_COUNTRY_NAME) { return mailingAddress.getCountryName(); }
    else if (aIndex == MAILING_ADDRESS_LINE1) { return mailingAddress.getLine1(); }
    else if (aIndex == MAILING_ADDRESS_LINE2) { return mailingAddress.getLine2(); }
    else if (aIndex == MAILING_ADDRESS_CITY_NAME) { return mailingAddress.getCityName(); }
    else if (aIndex == MAILING_ADDRESS_STATE_NAME) { return mailingAddress.getStateName(); }
    else if (aIndex == MAILING_ADDRESS_ZIP_CODE) { return mailingAddress.getZipCode(); }
    else if (aIndex == MAILING_ADDRESS_ZIP_CODE_DISPLAY) { return mailingAddress.getZipCodeForDisplay(); }
    else if (aIndex == MAILING_ADDRESS_TELEPHONE) { return mailingAddress.getTelephoneNumber(); }
    else if (aIndex == MAILING_ADDRESS_TELEPHONE_DISPLAY) { return mailingAddress.getTelephoneNumberForDisplay(); }
    else if (aIndex == MAILING_ADDRESS_FAX) { return mailingAddress.getFaxNumber(); }
    else if (aIndex == MAILING_ADDRESS_FAX_DISPLAY) { return mailingAddress.getFaxNumberForDisplay(); }
    else if (aIndex == ESTABLISHMENT_COMMENT) { return getEstablishmentComment(); }
    else { return null; }
  }

}
