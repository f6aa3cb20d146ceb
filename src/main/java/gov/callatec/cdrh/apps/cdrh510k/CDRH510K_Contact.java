/*
 * Holds one person's name parts, job title, email, and phone and fax objects, and builds a display
 * name from the name parts. getFullName reads the title, first, middle and last names in that
 * order. It skips empty parts and passes each remaining one to IBF_UtilStr.addText with
 * TEXT_ADD_SPACE. The other members only store and return what they are given.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

public class CDRH510K_Contact {

  /**
   * All String fields start as null. getFullName calls length() on the four name parts, so each
   * must be set, even to an empty string, before it runs, or it throws NullPointerException.
   */
  private String titleName;
  private String firstName;
  private String middleName;
  private String lastName;
  private String jobTitle;
  private String emailAddress;
  /**
   * Phone and fax stay null until their setters run.
   */
  private CDRH510K_Phone phoneNumber = null;
  private CDRH510K_Phone faxNumber = null;

  public String getFullName() {
    String mResult = "";

    if (titleName.length() > 0)
    {
        mResult = titleName;
        // A title without a trailing period gets one, so "Dr" becomes "Dr." while "Dr." is kept as
        // is.
        if (!mResult.endsWith(".")) {
            mResult += ".";
        }
    }
    if (firstName.length() > 0)
    {
        mResult = IBF_UtilStr.addText(mResult, firstName, IBF_UtilStr.TEXT_ADD_SPACE);
    }
    if (middleName.length() > 0)
    {
        // A one-letter middle name is passed as an initial, so "B" is added as "B."; a longer one
        // such as "Bo" is passed unchanged.
        if (middleName.length() == 1)
        {
            mResult = IBF_UtilStr.addText(mResult, (middleName + "."), IBF_UtilStr.TEXT_ADD_SPACE);
        }
        else
        {
            mResult = IBF_UtilStr.addText(mResult, middleName, IBF_UtilStr.TEXT_ADD_SPACE);
        }
    }
    if (lastName.length() > 0)
    {
        mResult = IBF_UtilStr.addText(mResult, lastName, IBF_UtilStr.TEXT_ADD_SPACE);
    }
    return mResult;
  }

  public void setTitleName(String aTitleName) {
    titleName = aTitleName;
  }

  public String getTitleName() {
    return titleName;
  }

  public void setFirstName(String aFirstName) {
    firstName = aFirstName;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setMiddleName(String aMiddleName) {
    middleName = aMiddleName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public void setLastName(String aLastName) {
    lastName = aLastName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setJobTitle(String aJobTitle) {
    jobTitle = aJobTitle;
  }

  public String getJobTitle() {
    return jobTitle;
  }

  public void setEmailAddress(String aEmailAddress) {
    emailAddress = aEmailAddress;
  }

  public String getEmailAddress() {
    return emailAddress;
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

}
