package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.ArrayList;

/**
 * Question whose response may hold "item1" and an optional "memo"; the table shows "item1".
 */
public class IBF_QuestionDataGuidance extends IBF_QuestionData
{
  private static final int DEFAULT_COLUMN_WIDTH = 25;

  @Override
  public boolean checkMissingDataStatus() {

    // Reset to new value
    boolean mResult = false;

    // If question visible
    if (getQuestionVisibleStatus()) {

      // Retrieve response
      IBF_UtilProperties mResponse = getResponse();

      // Retrieve configuration
      IBF_UtilProperties mConfig = getConfig();

      // If response is required
      if (mConfig.getBoolean("responseRequired") && (!getRequiredOverrideStatus())) {

        // If item required
        if (mConfig.getBoolean("itemRequired")) {

          // If no text present
          mResult = (mResponse.getText("item1").length() == 0);
        }

        // If no errors yet and memo required
        if ((mResult == false) && (mConfig.getBoolean("enableMemo")) && (mConfig.getBoolean("memoRequired"))) {

          // If no memo present
          mResult = (mResponse.getText("memo").length() == 0);
        }
      }
    }

    // Return result
    return mResult;
  }

  /**
   * The response is cleared and only "memo" is seeded, and only when "enableMemo" is on; "item1"
   * is not created here.
   */
  @Override
  public void initResponseProperties() {

    // Retrieve response
    IBF_UtilProperties mResponse = getResponse();

    // Retrieve configuration
    IBF_UtilProperties mConfig = getConfig();

    // Initialize response
    mResponse.clear();
    // Reads "enableMemo" from config, so config must be initialized before the response for the
    // memo key to appear.
    if (mConfig.getBoolean("enableMemo")) {
      mResponse.setText("memo", "");
    }
  }

  /**
   * Defaults make "itemRequired" Y but "responseRequired" N, so no item is missing until a
   * response is required.
   */
  @Override
  public void initConfigProperties() {

    // Retrieve configuration
    IBF_UtilProperties mConfig = getConfig();

    // Initialize configuration
    mConfig.clear();
    mConfig.setText("questionTypeCode", "GUIDANCE");
    mConfig.setText("questionText", "");
    mConfig.setText("itemRequired", "Y");
    mConfig.setText("enableMemo", "N");
    mConfig.setText("hintInclude", "N");
    mConfig.setText("tableColumnInclude", "Y");
    mConfig.setText("indentInclude", "N");
    mConfig.setText("colorCustom", "N");
    mConfig.setText("colorBackgroundStart", "255255255");
    mConfig.setText("colorBackgroundEnd", "209239245");
    mConfig.setText("colorForeground", "000000000");
    mConfig.setText("responseRequired", "N");
    // "responseRequiredOverride" is stored here, while checkMissingDataStatus asks
    // getRequiredOverrideStatus instead.
    mConfig.setText("responseRequiredOverride", "N");
    mConfig.setText("visibleStatus", "Y");
    mConfig.setText("enabledStatus", "Y");
    mConfig.setText("duplicateStatus", "Y");
    mConfig.setText("importStatus", "N");
    mConfig.setText("reportPrintStatus", "V");
    mConfig.setText("xmlOutputStatus", "E");
  }

  @Override
  public int getTableColumnSize() {

    // Get standard width
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  @Override
  public String getTableDisplay() {

    // Retrieve response
    IBF_UtilProperties mResponse = getResponse();

    // Return item text
    return mResponse.getText("item1");
  }

  /**
   * Reserves room for 3 extra items when a blank form is printed.
   */
  @Override
  public int getBlankFormItemCount() {

    // Add space for 3 additional question items for blank form
    return 3;
  }

  @Override
  public boolean canContainData() {

    // Return results
    return true;
  }

  /**
   * Type codes 4 and 2 here differ from the GUID question's 2 and 1; the numbers are taken as they
   * stand.
   */
  @Override
  public int getRuleSourceType() {

    // Set the source type
    return RULE_SOURCE_TYPE_COMPLEX;
  }

  @Override
  public int getRuleConditionType() {

    // Set the condition type
    return RULE_CONDITION_TYPE_MULTIPLE;
  }

  /**
   * Uses option set "54" of group 2 for rule expression conditions.
   */
  @Override
  public IBF_OptionSet getRuleExpressionConditions() {

    // Get the options singleton
    IBF_Options mOptions = IBF_Options.getInstance();

    // Return the condition option set
    return mOptions.getOptionSet(2, "54");
  }

  /**
   * Returns the shared internal list rather than one built from "item1" and "memo" here.
   */
  @Override
  public ArrayList getResponseDataList() {

    // Return the internal response data list
    return getInternalResponseDataList();
  }
}
