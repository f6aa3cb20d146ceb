/*
 * Describes one validation check: a code built from a template code and a number, a name and a
 * message, how strictly the check applies during data entry and during packaging, an active flag,
 * and an instance counter. The three static approach codes are the values used for the two
 * approach fields.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

public class IBF_ValidationItem {

  /*
   * Valid approach codes:
   *   N ( None   - continue without validation message )
   *   W ( Warn   - user can choose to change data or continue )
   *   E ( Error  - user forced to change data )
  */

  public static final String VALID_APPROACH_NONE_CODE    = "N";
  public static final String VALID_APPROACH_WARNING_CODE = "W";
  public static final String VALID_APPROACH_ERROR_CODE   = "E";

  private String validationCode;

  private String validationName;
  private String validationMessage;

  private String dataEntryApproach;
  private String packagingApproach;

  private boolean activeStatus;

  private int instanceCounter;

  /**
   * New items start with no message at data entry, an error at packaging, active status, and a
   * zero counter.
   */
  public IBF_ValidationItem(String aValidationCode) {

    validationCode     = aValidationCode;

    dataEntryApproach  = VALID_APPROACH_NONE_CODE;
    packagingApproach  = VALID_APPROACH_ERROR_CODE;

    activeStatus       = true;

    instanceCounter    = 0;

  }

  public void setValidationCode (String aValidationCode) {
    validationCode = aValidationCode;
  }

  /**
   * Joins the template and the number with a period, so ("7", 3) gives "7.3", while an empty
   * template gives just "3". A null template throws NullPointerException.
   */
  public void setValidationCode (String aTemplateCode, int aValidationNumber) {

     if (aTemplateCode.length() > 0) {
        validationCode = aTemplateCode + "." + aValidationNumber;
     }
     else {
        validationCode = aValidationNumber + "";
     }

  }

  public String getValidationCode() {
    return validationCode;
  }

  /**
   * Takes the part of the code before the period through IBF_UtilStr.getLeftOf.
   */
  public String getTemplateCode() {
    return IBF_UtilStr.getLeftOf(validationCode, ".");
  }

  /*
   * changeTemplateCode: A validation code consists of a template code and a number
   * seperated by a period: 1.1
   */

  public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode) {

    // The template match ignores case and the number is kept, so an item with code "1.4" renamed
    // from "1" to "2" becomes "2.4".
    if (getTemplateCode().equalsIgnoreCase(aOldTemplateCode)) {
       setValidationCode(aNewTemplateCode, getValidationCodeNumber());
    }

  }

  public int getValidationCodeNumber() {

    // Parses the part after the period into an int through IBF_UtilStr.
    return IBF_UtilStr.StringToInt(IBF_UtilStr.getRightOf(validationCode, ".", true));

  }

  public void setValidationName (String aValidationName) {
    validationName = aValidationName;
  }

  public String getValidationName() {
    return validationName;
  }

  public void setValidationMessage (String aValidationMessage) {
    validationMessage = aValidationMessage;
  }

  public String getValidationMessage() {
    return validationMessage;
  }

  public void setDataEntryApproach (String aDataEntryApproach) {
    dataEntryApproach = aDataEntryApproach;
  }

  public String getDataEntryApproach() {
    return dataEntryApproach;
  }

  public void setPackagingApproach (String aPackagingApproach) {
    packagingApproach = aPackagingApproach;
  }

  public String getPackagingApproach() {
    return packagingApproach;
  }

  public void setActiveStatus(boolean aActiveStatus) {
    activeStatus = aActiveStatus;
  }

  public boolean getActiveStatus() {
     return activeStatus;
  }

  /**
   * Resets the count to zero.
   */
  public void setClearInstanceCounter() {
    instanceCounter = 0;
  }

  /**
   * displayValidationList prints only items whose counter is above zero.
   */
  public void incrementInstanceCounter() {
    instanceCounter++;
  }

  public void decrementInstanceCounter() {
    instanceCounter--;
  }

  public int getInstanceCounter() {
    return instanceCounter;
  }

}
