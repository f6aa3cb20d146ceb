package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Free text reference question; if it has no data, a configured "defaultOutput" can stand in for
 * the output value.
 */
public class IBF_QuestionDataReferenceID
    extends IBF_QuestionData
{
  /**
   * Get output response
   * @return IBF_UtilProperties   Output response
   */
  public IBF_UtilProperties getOutputResponse()
  {
    IBF_UtilProperties mOutputResponse = getResponse();

    // If no data, see if there is a default output
    if(!containsData())
    {
      IBF_UtilProperties mConfig        = getConfig();
      String             mDefaultOutput = mConfig.getText("defaultOutput");
      if(mDefaultOutput.length() > 0)
      {
        // The default goes into a copy, so the stored response stays unanswered.
        mOutputResponse = (IBF_UtilProperties)mOutputResponse.clone();
        mOutputResponse.setText("value", mDefaultOutput);
      }
    }

    // Return the response data
    return mOutputResponse;
  }

  /**
   * Adjust the response when the enabled status changes
   */
  public void adjustResponseOnEnabledStatusChange()
  {
    doStandardAdjustResponseOnEnabledStatusChange();
  }

  /**
   * Check if any report data components are missing.  This checks to make sure
   * that if data is required, then that the data has been entered.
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
    IBF_UtilProperties mConfig   = getConfig();

    // Initialize the response properties
    mResponse.clear();

    String mDefaultValue = mConfig.getText("defaultStandard");
    mResponse.setText("value", mDefaultValue);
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
    mConfig.setText("questionTypeCode", "REFERENCE_ID");
    mConfig.setText("questionText", "");
    mConfig.setText("hintInclude", "N");
    mConfig.setText("hintTextStyle", "1");
    mConfig.setText("hintDialogSize", "1");
    mConfig.setText("hintText", "");
    mConfig.setText("tableColumnInclude", "Y");
    mConfig.setText("indentInclude", "N");
    mConfig.setText("colorCustom", "N");
    mConfig.setText("colorBackgroundStart", "255255255");
    mConfig.setText("colorBackgroundEnd", "209239245");
    mConfig.setText("colorForeground", "000000000");
    mConfig.setText("responseRequired", "N");
    mConfig.setText("responseCritical", "N");
    mConfig.setText("responseRequiredOverride", "N");
    mConfig.setText("visibleStatus", "Y");
    mConfig.setText("enabledStatus", "Y");
    mConfig.setText("duplicateStatus", "Y");
    mConfig.setText("tabularDataIDStatus", "N");
    mConfig.setText("enableRuleProcess", "N");
    mConfig.setText("readOnlyStatus", "N");
    mConfig.setText("importStatus", "N");
    mConfig.setText("reportPrintStatus", "V");
    mConfig.setText("xmlOutputStatus", "E");
  }

  /**
   * Return table column size
   * @return int                  Number of characters used to display table
   */
  public int getTableColumnSize()
  {
    // Get the configuration data
    IBF_UtilProperties mConfig = getConfig();
    // The column width follows the configured "maxResponseLength" instead of a fixed default.
    return getStandardTableColumnSize(mConfig.getInt("maxResponseLength"));
  }

  /**
   * Get the table display
   * @return String               Built table display
   */
  public String getTableDisplay()
  {
    // Get handles to key data objects
    IBF_UtilProperties mResponse = getResponse();

    // Return the response value
    return mResponse.getText("value");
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
   * Get the response data item
   * @return String               Response data item
   */
  public String getResponseDataItem()
  {
    IBF_UtilProperties mResponse = getResponse();
    return mResponse.getText("value");
  }

  /**
   * Response validation
   *
   * @param int aIndex         Index of the item
   * @param String aElementName Element Name for error message
   * @return ArrayList          Constraint List
   */
  public ArrayList getContraintList(int aIndex, String aElementName)
  {
    // Create the constraint list
    ArrayList mConstraintList = new ArrayList();

    // Add the needed constraints
    addValidCheckConstraint(mConstraintList);
    // Constraints are added in this order, with the valid entry check and case conversion ahead of
    // the length checks and the required check last, and they appear in the list in this order.
    addCaseConversionConstraint(mConstraintList);
    addMaxLengthConstraint(mConstraintList);
    addMinLengthConstraint(mConstraintList);
    addRequiredConstraint(mConstraintList);

    // Return the constraint list
    return mConstraintList;
  }

  public IBF_Result setElementData(String aFullElementName, String aValue)
  {
    // Get a handle to the response properties
    IBF_UtilProperties mResponse = getResponse();

    // Validate the plain text
    IBF_QuestionData.ValidationResult mValidationResult = validatePlainText(aValue, getQuestionShortText());

    // Update response data if valid
    if(mValidationResult.getValid())
    {
      // Only the validated text is stored, which may have been adjusted; a failed validation
      // leaves the response unchanged.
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
    IBF_UtilProperties mConfig   = getConfig();

    // Get the trimmed data value and add the xpath
    String  mValue   = mResponse.getText("value").trim();
    // The element is created even for a blank value, so the XML always holds this element.
    Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(),
                                                     mValue);

    // If the data is blank and a validation expression is set, then add a nil attribute
    if((mValue.length() == 0) && (mConfig.getText("validRegExp").length() > 0))
    {
      // A nil marker is added only for blank values with a validation pattern set, presumably so
      // an empty element that cannot match the pattern is marked as nil instead.
      mElement.setAttribute("xs:nil", "true");
    }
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
    IBF_UtilProperties mConfig   = getConfig();

    // Get the trimmed data value
    String mValue = mResponse.getText("value").trim();

    // If the data is blank and a validation expression is set, then add a nil attribute
    AttributesImpl mKeyAttrbute = new AttributesImpl();
    // Same rule as the DOM path, so both outputs mark blank constrained values the same way.
    if((mValue.length() == 0) && (mConfig.getText("validRegExp").length() > 0))
    {
      IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:nil", "true");
    }

    // Output the xpath and value
    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mValue, mKeyAttrbute);
  }

  /**
   * Get question data structure text
   * @return String The question data structure text
   */
  public String getQuestionDataStructureText()
  {
    // Get the configuration data
    IBF_UtilProperties mConfig = getConfig();

    // Extract the max. length
    String mResult = "Length=" + mConfig.getText("maxResponseLength");

    // Extract the valid check
    String mValidCheck = mConfig.getText("responseValidEntryCheck");
    // Check codes "1" to "3" add a type label; any other value, including empty, adds nothing.
    if(mValidCheck.equalsIgnoreCase("1"))
    {
      mResult += " (Numeric)";
    }
    else if(mValidCheck.equalsIgnoreCase("2"))
    {
      mResult += " (Alphabetic)";
    }
    else if(mValidCheck.equalsIgnoreCase("3"))
    {
      mResult += " (Alphanumeric)";
    }
    return mResult;
  }
}
