package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

/**
 * Question type whose response keeps an item under "item1" and an optional memo under "memo".
 */
public class IBF_QuestionDataRPS
    extends IBF_QuestionData
{
  private static final int DEFAULT_COLUMN_WIDTH = 25;

  /**
   * Check if any report data components are missing.  This checks to make sure
   * that if data is required, then that the data has been entered.
   *
   * @return true if a reponse component is missing, false otherwise
   */
  public boolean checkMissingDataStatus()
  {
    boolean mResult = false;

    // Only check question's that are visible on the screen
    if(getQuestionVisibleStatus())
    {
      // Get the appropriate question data
      IBF_UtilProperties mResponse = getResponse();
      IBF_UtilProperties mConfig   = getConfig();

      // If response data is required, check it
      if(mConfig.getBoolean("responseRequired"))
      {
        // Check the required items
        if(mConfig.getBoolean("itemRequired"))
        {
        	// Only "item1" is checked; other item keys in the response never count toward missing
        	// data.
        	mResult = (mResponse.getText("item1").length() == 0);
        }

        // If memo is enabled and required
        if(!mResult && mConfig.getBoolean("enableMemo") && mConfig.getBoolean("memoRequired"))
        {
          // Check the memo response data
          mResult = (mResponse.getText("memo").length() == 0);
        }
      }
    }
    return mResult;
  }

  /**
   * Initialize the response properties
   */
  public void initResponseProperties()
  {
    // Get a handle to the necessary data objects
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig   = getConfig();

    // Clear the response properties
    mResponse.clear();

    // If there is memo
    if(mConfig.getBoolean("enableMemo"))
    {
      // Default the memo's value to an empty string
      mResponse.setText("memo", "");
    }
  }

  /**
   * Initialize the configuration properties
   */
  public void initConfigProperties()
  {
    // Get a handle to the configuration properties
    IBF_UtilProperties mConfig = getConfig();

    // Clear the configuration properties
    mConfig.clear();

    mConfig.setText("questionTypeCode", "RPS");
    mConfig.setText("questionText", "");
    mConfig.setText("fileTypeFilter", "1");
    mConfig.setText("itemRequired", "Y");
    mConfig.setText("enableMemo", "Y");
    mConfig.setText("format", "1");
    mConfig.setText("alignment", "1");
    mConfig.setText("includeLabel", "Y");
    mConfig.setText("labelText", "Details");
    mConfig.setText("enableEditorDialog", "Y");
    mConfig.setText("sizeToForm", "N");
    mConfig.setText("rowCount", "6");
    mConfig.setText("memoRequired", "N");
    mConfig.setText("phraseWarningInclude", "N");
    mConfig.setText("hintInclude", "N");
    mConfig.setText("indentInclude", "N");
    mConfig.setText("colorBackgroundStart", "255255255");
    mConfig.setText("colorBackgroundEnd", "209239245");
    mConfig.setText("colorForeground", "000000000");
    mConfig.setText("responseRequired", "N");
    mConfig.setText("visibleStatus", "Y");
    mConfig.setText("enabledStatus", "Y");
    mConfig.setText("reportPrintStatus", "V");
    mConfig.setText("xmlOutputStatus", "E");
  }

  /**
   * Return the table column size
   * @return int                 Default column size
   */
  public int getTableColumnSize()
  {
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  /**
   * Get the response display
   * @return String               The response display
   */
  public String getTableDisplay()
  {
    // Get the necessary data objects
    IBF_UtilProperties mResponse = getResponse();

    // The table shows only the first item; the memo never appears there.
    return mResponse.getText("item1");
  }

  /**
   * Get the recommended blank form item count
   * @return int                  Blank form item count
   */
  public int getBlankFormItemCount()
  {
    return 3;
  }

  /**
   * Does this object contain response data
   * @return boolean              True if an object captures response data
   */
  public boolean canContainData()
  {
    return true;
  }
}
