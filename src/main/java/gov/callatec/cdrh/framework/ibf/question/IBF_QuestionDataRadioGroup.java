package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.ArrayList;
import java.util.Vector;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Single-choice question whose value is an option code drawn from an option group and set.
 */
public class IBF_QuestionDataRadioGroup
    extends IBF_QuestionData
{
  private static final int DEFAULT_COLUMN_WIDTH = 15;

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
    // Get a handle to the response properties
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig   = getConfig();

    // Now clear the response and then set the default value
    mResponse.clear();

    // A reset puts back the configured default instead of leaving the response empty, so a default
    // choice counts as answered.
    String mDefaultValue = mConfig.getText("defaultStandard");
    mResponse.setText("value", mDefaultValue);
  }

  /**
   * Initialize the configuration properties
   */
  public void initConfigProperties()
  {
    // Clear the configuration properties
    config.clear();

    // Initialize the configuration properties
    config.setText("questionTypeCode", "RADIO_GROUP");
    config.setText("questionText", "");
    config.setText("alignment", "0");
    config.setText("optionGroupKey", "-1");
    config.setText("optionSetKey", "");
    config.setText("optionList", "");
    config.setText("enableMultiLines", "N");
    config.setText("hintInclude", "N");
    config.setText("hintTextStyle", "1");
    config.setText("hintDialogSize", "1");
    config.setText("hintText", "");
    config.setText("tableColumnInclude", "Y");
    config.setText("indentInclude", "N");
    config.setText("colorCustom", "N");
    config.setText("colorBackgroundStart", "255255255");
    config.setText("colorBackgroundEnd", "209239245");
    config.setText("colorForeground", "000000000");
    config.setText("responseRequired", "N");
    config.setText("responseCritical", "N");
    config.setText("responseRequiredOverride", "N");
    config.setText("visibleStatus", "Y");
    config.setText("enabledStatus", "Y");
    config.setText("duplicateStatus", "Y");
    config.setText("tabularDataIDStatus", "N");
    config.setText("enableRuleProcess", "Y");
    config.setText("disabledClear", "Y");
    config.setText("defaultStandard", "");
    config.setText("defaultReset", "Y");
    config.setText("importStatus", "N");
    config.setText("reportPrintStatus", "V");
    config.setText("xmlOutputStatus", "E");
    config.setText("xmlOutputData", "C");
    config.setText("ctdReferenceType", "");
  }

  /**
   * Return the table column size
   * @return int                 Default column size
   */
  public int getTableColumnSize()
  {
    return getOptionBasedTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  /**
   * Get the response display
   * @return String               The response display
   */
  public String getTableDisplay()
  {
    // Get a handle to the response properties
    IBF_UtilProperties mResponse = getResponse();
    getConfig();

    // Determine the item response id
    String mValue = "";
    int    mGroupKey = getQuestionOptionGroupKey();
    String mSetCode = getQuestionOptionSetKey();
    // A set code without a positive group key means the stored value is shown as typed; otherwise
    // the code is turned into the option text for display.
    if((mSetCode.length() > 0) && (mGroupKey <= 0))
    {
      mValue = mResponse.getText("value");
    }
    else
    {
      IBF_Options mOptions = IBF_Options.getInstance();
      mValue = mOptions.getOptionItemText(mGroupKey, mSetCode, mResponse.getText("value"));
    }

    return mValue;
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
   * Does this object have rule capabilities
   * @return boolean              True if an object has rules
   */
  public boolean canContainRules()
  {
    return true;
  }

  /**
   * Get the rule source type
   * @return int                 Rule source type
   */
  public int getRuleSourceType()
  {
    return RULE_SOURCE_TYPE_OPTION;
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
   * Set the response data item
   * @param String aValue         Response data item
   */
  public void setResponseDataItem(String aValue)
  {
    IBF_UtilProperties mResponse = getResponse();
    mResponse.setText("value", aValue);
  }

  /**
   * Get the option item list for this list type question
   * @return IBF_OptionSet         Selection list
   */
  public IBF_OptionSet getRuleConditions()
  {
    // Get the option group and set
    IBF_OptionSet mResult = null;
    getConfig();
    int    mOptionGroupKey = getQuestionOptionGroupKey();
    String mOptionSetCode  = getQuestionOptionSetKey();

    // Get the options object, the option group and set to extract the options
    IBF_Options     mOptions = IBF_Options.getInstance();
    // Returns null when the group is missing, so callers must handle a null option set.
    IBF_OptionGroup mGroup   = mOptions.getGroupByKey(mOptionGroupKey);

    // Do the option group and set exist
    if((mGroup != null) && (mGroup.getSetByCode(mOptionSetCode) != null))
    {
      // Copy the selection list, add a blank entry at the top and return the list
      mResult = (IBF_OptionSet) mGroup.getSetByCode(mOptionSetCode).clone();
      Vector mOptionList = mResult.getItemList();
      // The blank entry goes first, with empty code "", so a rule condition can match an
      // unanswered question.
      mOptionList.add(0, new IBF_OptionItem("", "<blank>"));
    }

    // Return the result
    return mResult;
  }

  /**
   * Check a response to see if the data contains a specific value
   * @param String aCheckValue The check value
   * @return boolean Has specified value
   */
  public boolean checkDataForValue(String aCheckValue)
  {
    // Get the current value from the response structure
    IBF_UtilProperties mResponse     = getResponse();
    String             mCurrentValue = mResponse.getText("value");

    // Return the status
    return aCheckValue.equalsIgnoreCase(mCurrentValue);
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
    addRequiredConstraint(mConstraintList);
    // The required check is added before the option list check, so it comes first in the
    // constraint list.
    addOptionListConstraint(mConstraintList);

    // Return the constraint list
    return mConstraintList;
  }

  /**
   * Add XML element to represent data in DOM model
   * @param Document aOutputDevice Output device
   * @param Element aParentElement Parent element
   */
  public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
  {
    // Add the XML element data
    addXMLElementDataDOMOptionItem(aOutputDevice, aParentElement);
  }

  /**
   * Add XML element to represent data in SAX model
   * @param TransformerHandler aTransformerHandler Transformer handler
   */
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler)
      throws SAXException
  {
    // Add the XML element data
    addXMLElementDataSAXOptionItem(aTransformerHandler);
  }

  public IBF_Result setElementData(String aFullElementName, String aValue)
  {
    // Get a handle to the response properties
    IBF_UtilProperties mResponse = getResponse();

    // Validate the option
    IBF_QuestionData.ValidationResult mValidationResult = validateOption(aValue, getQuestionShortText());

    // Update response data if valid
    if(mValidationResult.getValid())
    {
      // Only the validated, adjusted option text is stored, and invalid input leaves the old value
      // unchanged.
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
   * Get question data structure text
   * @return String The question data structure text
   */
  public String getQuestionDataStructureText() 
  {
  	String mResult;
  	
    // Get the configuration data
    getConfig();
    
    // Get selected option group and set information
    int mGroupKey = getQuestionOptionGroupKey();
    String mSetCode = getQuestionOptionSetKey();
    
    // Are we referencing an option group and set
		if (mSetCode.length() > 0 && mGroupKey > 0)
		{
		  // The length stays 0 when the group or set cannot be found, and the text then reports
		  // "Length=0".
		  int mLength = 0;
		  IBF_Options mOptions = IBF_Options.getInstance();
		  IBF_OptionGroup mGroup = mOptions.getGroupByKey(getQuestionOptionGroupKey());
		  if(mGroup != null)
		  {
			IBF_OptionSet mSet = mGroup.getSetByCode(getQuestionOptionSetKey());
			if (mSet != null)
			{
		      // Find the longest option code
		      for (int i = 0; i < mSet.getCount(); i ++)
			  {
		    	IBF_OptionItem mItem = mSet.getItemByIndex(i);
		    	String mCode = mItem.getCode();
			    // Uses the longest option code, not its text, so codes "A", "BB", "CCC" give
			    // "Length=3".
			    if (mCode.length() > mLength)
			      mLength = mCode.length();
			  }
			}
		  }
		  mResult = "Length=" + mLength + ", See Option List: " + mSetCode + " for details";
		}
		else
		{
			// This branch also covers a group key with no set code, in which case the text names
			// an empty set code.
			mResult = "See Question: " + mSetCode + " for details";    	
		}
    return mResult;
  }  
}
