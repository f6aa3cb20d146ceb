package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

/**
 * Question holding one text response under "value", shown in a table column and counted as data.
 */
public class IBF_QuestionDataFileLocation extends IBF_QuestionData
{
  private static final int DEFAULT_COLUMN_WIDTH = 40;

  @Override
  public boolean checkMissingDataStatus() {

    // Reset to new value
    boolean mResult = false;

    // If question visible
    if (getQuestionVisibleStatus()) {

      // Retrieve response
      IBF_UtilProperties mResponse = getResponse();

      // Retrieve config
      IBF_UtilProperties mConfig = getConfig();

      // If response is required
      if (mConfig.getBoolean("responseRequired") && (!getRequiredOverrideStatus())) {

        // If no value present
        String mValue = mResponse.getText("value");
        // Only an empty string counts as missing; the value is not trimmed here, so a value of
        // spaces passes. Init stores "" so getText is expected to return non-null.
        mResult = (mValue.length() == 0);
      }
    }

    // Return result
    return mResult;
  }

  /**
   * Clearing first drops any older keys, so after this the response holds only "value".
   */
  @Override
  public void initResponseProperties() {

    // Retrieve response
    IBF_UtilProperties mResponse = getResponse();

    // Retrieve config
    IBF_UtilProperties mConfig = getConfig();

    // Clear response
    mResponse.clear();

    // Initialize response properties
    mResponse.setText("value", "");
  }

  /**
   * Clears config and writes every default, so a key set earlier but absent from this list is
   * lost.
   */
  @Override
  public void initConfigProperties() {

    // Retrieve config
    IBF_UtilProperties mConfig = getConfig();

    // Clear config
    mConfig.clear();

    // Initialize config properties
    mConfig.setText("questionTypeCode", "FILE_LOCATION");
    mConfig.setText("questionText", "");
    mConfig.setText("hintInclude", "N");
    mConfig.setText("hintTextStyle", "1");
    mConfig.setText("hintDialogSize", "1");
    mConfig.setText("hintText", "");
    mConfig.setText("tableColumnInclude", "Y");
    mConfig.setText("indentInclude", "N");
    mConfig.setText("colorBackgroundStart", "255255255");
    mConfig.setText("colorBackgroundEnd", "209239245");
    mConfig.setText("colorForeground", "000000000");
    mConfig.setText("responseRequired", "N");
    mConfig.setText("visibleStatus", "Y");
    mConfig.setText("enabledStatus", "Y");
    mConfig.setText("importStatus", "N");
    mConfig.setText("reportPrintStatus", "V");
    mConfig.setText("xmlOutputStatus", "E");
  }

  /**
   * Passes 40 as the default width to the shared sizing rule.
   */
  @Override
  public int getTableColumnSize() {

    // Get standard table column size
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  @Override
  public String getTableDisplay() {

    // Retrieve response
    IBF_UtilProperties mResponse = getResponse();

    // Return text value
    return mResponse.getText("value");
  }

  @Override
  public boolean canContainData() {

    // Return results
    return true;
  }
}
