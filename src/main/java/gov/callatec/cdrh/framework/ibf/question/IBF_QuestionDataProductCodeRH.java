package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Question holding a product code whose stored value is shown and exported cut to its first three
 * characters.
 */
public class IBF_QuestionDataProductCodeRH
    extends IBF_QuestionData
{
  private static final int    DEFAULT_COLUMN_WIDTH = 6;
  private static final Logger LOGGER               = Logger.getLogger(SUB_Main.class.getName());

  /**
   * Check if any report data components are missing.  This checks to make sure
   * that
   * if the data is required, then that the data has been entered.
   *
   * @return true if a reponse component is missing, false otherwise
   */
  public boolean checkMissingDataStatus()
  {
    boolean mResult = false;

    // Only process questions that are visible with the current filter
    if(getQuestionVisibleStatus())
    {
      // Get the appropriate question data
      IBF_UtilProperties mResponse = getResponse();
      IBF_UtilProperties mConfig   = getConfig();

      // If response data is required, check it
      if(mConfig.getBoolean("responseRequired") && !getRequiredOverrideStatus())
      {
        // Get the response data
        String mValue = mResponse.getText("value");

        // Check to see if the required data items are missing
        mResult = (mValue.length() == 0);
      }
    }
    return mResult;
  }

  /**
   * Initialize the response properties
   */
  public void initResponseProperties()
  {
    // Get handles to key data objects
    IBF_UtilProperties mResponse = getResponse();
    // The returned config is not used here; the call is kept only for whatever effect fetching it
    // has.
    getConfig();

    // Initialize the response properties
    mResponse.clear();
    mResponse.setText("value", "");
  }

  /**
   * Initialize the configuration properties
   */
  public void initConfigProperties()
  {
    // Get handle to key data objects
    IBF_UtilProperties mConfig = getConfig();

    // Initialize the configuration properties
    mConfig.clear();
    LOGGER.info("In IBF_QuestionDataProductCodeRH config");
    // The type code ties these properties to this question class; changing it separates them from
    // stored configurations.
    mConfig.setText("questionTypeCode", "PRODUCT_CODE_RH");
    mConfig.setText("questionText", "");
    mConfig.setText("filter", "0");
    mConfig.setText("hintInclude", "N");
    mConfig.setText("tableColumnInclude", "Y");
    mConfig.setText("indentInclude", "N");
    mConfig.setText("colorCustom", "N");
    mConfig.setText("colorBackgroundStart", "255255255");
    // Colours are packed as three three-digit components, so "209239245" reads as 209, 239, 245.
    mConfig.setText("colorBackgroundEnd", "209239245");
    mConfig.setText("colorForeground", "000000000");
    mConfig.setText("responseRequired", "N");
    mConfig.setText("responseCritical", "N");
    mConfig.setText("responseRequiredOverride", "N");
    mConfig.setText("visibleStatus", "Y");
    mConfig.setText("enabledStatus", "Y");
    mConfig.setText("duplicateStatus", "Y");
    mConfig.setText("tabularDataIDStatus", "N");
    mConfig.setText("importStatus", "N");
    mConfig.setText("reportPrintStatus", "V");
    mConfig.setText("xmlOutputStatus", "E");
  }

  /**
   * Return default table column size
   * @return int                  Default table column size
   */
  public int getTableColumnSize()
  {
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  /**
   * Get the response table display
   * @return String response display
   */
  public String getTableDisplay()
  {
    // Get handles to the key data objects
    IBF_UtilProperties mResponse = getResponse();
    // The stored value keeps its full text; only the display is shortened, so a code of "ABCD"
    // shows as "ABC".
    String mProductCode     = mResponse.getText("value");

    // Only the first three characters are displayed
    if(mProductCode.length() >= 3)
    {
      return mProductCode.substring(0, 3);
    }
    else
    {
      // A value shorter than three characters shows as blank in the table, not as the partial
      // code.
      return "";
    }
  }

  /**
   * Does this object contain response data
   * @return boolean              True if an object captures response data
   */
  public boolean canContainData()
  {
    return true;
  }

  /**
   * Get the rule source type
   * @return int                 Rule source type
   */
  public int getRuleSourceType()
  {
    return RULE_SOURCE_TYPE_TEXT;
  }


  /**
   * Get the rule Condition type
   * @return The rule Condition type
   */
  public int getRuleConditionType()
  {
    return RULE_CONDITION_TYPE_SINGLE;
  }

  /**
   * Get the rule expression conditions
   * @return The rule expression conditions
   */
  public IBF_OptionSet getRuleExpressionConditions()
  {
    IBF_Options mOptions = IBF_Options.getInstance();
    return mOptions.getOptionSet(2, "51");
  }

  /**
   * Response validation
   *
   * @param int aIndex         Index of the item
   * @param String aDataName    Data Name for error message
   * @return ArrayList          Constraint List
   */
  public ArrayList getContraintList(int aIndex, String aDataName)
  {
    // Create the constraint list
    ArrayList mConstraintList = new ArrayList();

    // Add the needed constraints
    addProductCodeConstraint(mConstraintList);
    // The product code check is added before the required check, so that order is the order the
    // constraints appear in the list.
    addRequiredConstraint(mConstraintList);

    // Return the constraint list
    return mConstraintList;
  }
  

  public IBF_Result setElementData(String aFullElementName, String aValue)
  {
    // Get a handle to the response properties
    IBF_UtilProperties mResponse = getResponse();

    // Validate value
    IBF_QuestionData.ValidationResult mValidationResult = validateRHProductCode(aValue, getQuestionShortText());

    // Update value if valid
    if(mValidationResult.getValid())
    {
      // The adjusted text from validation is stored, not the raw input, and nothing is written
      // when validation fails, so the previous value is kept.
      mResponse.setText("value", mValidationResult.getAdjustedText());
    }

    // Create the result
    IBF_Result mResult = new IBF_Result();
    mResult.setResult(mValidationResult.getValid());
    mResult.setErrorDetail(mValidationResult.getMessageText());

    // Return the result
    return mResult;
  }
  
  /**
   * Add XML element to represent data in DOM model
   * @param Document aOutputDevice Output device
   * @param Element aParentElement Parent element
   */
  public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
  {
    // Get a handle to the output properties
    IBF_UtilProperties mResponse = getOutputResponse();

    // Add the value x-path, truncated to three characters
    String mProductCode = mResponse.getText("value").trim();
    // Trimming comes before the length check, so " AB " becomes "AB" and is exported as is, while
    // a value under three characters is exported whole, unlike the table display, which blanks it.
    if(mProductCode.length() >= 3)
    {
      mProductCode = mProductCode.substring(0, 3);
    }
    IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mProductCode);
  }

  /**
   * Add XML element to represent data in SAX model
   * @param TransformerHandler aTransformerHandler Transformer handler
   */
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler)
      throws SAXException
  {
    // Get a handle to the output properties
    IBF_UtilProperties mResponse = getOutputResponse();

    // Add the x-path and value, truncated to three characters
    String mProductCode = mResponse.getText("value").trim();
    // Kept the same as the DOM output so both XML paths emit the same value for the same response.
    if(mProductCode.length() >= 3)
    {
      mProductCode = mProductCode.substring(0, 3);
    }
    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(),
                            mProductCode);
  }
}
