package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;

import java.util.ArrayList;
import java.util.Vector;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * This class provides basic functionality for the Combo Box
 * question type.  It contains methods to construct the three main
 * properties objects pertaining to this question.
 *
 */

public class IBF_QuestionDataComboBox extends IBF_QuestionData
{
	// Column size
	private static final int DEFAULT_COLUMN_WIDTH = 15;

	/**
	 * Adjusts the response using the standard handling when the enabled
	 * status of the question changes.
	 */
	@Override
	public void
	adjustResponseOnEnabledStatusChange()
	{
		doStandardAdjustResponseOnEnabledStatusChange();
	}

	/**
	 * Check to see if a value is set for the question.  If neither a value nor
	 * a null flavor is set and the question makes a response required, return
	 * TRUE (e.g., an error).
	 */
	@Override
	public boolean
	checkMissingDataStatus()
	{
		// Missing data is reported only for a visible, required question whose dataset has not
		// marked it optional; a hidden question is never flagged.
		boolean mResult = false;
		// Only when a question is required and not set to optional via the
		// dataset do we check for a null value
		if(getQuestionVisibleStatus() && config.getBoolean("responseRequired") &&
				(!getRequiredOverrideStatus()))
		{
			String mValue = response.getText("value");
			String mNullFlavor = response.getText("nullFlavor");
			// Either a value or a null flavor counts as an answer, so the question is missing only
			// when both strings are empty.
			mResult = ((mValue.length() == 0) && (mNullFlavor.length() == 0));
		}
		return mResult;
	}

	/**
	 * Initialize the response property object to values appropriate for the
	 * project type.
	 */
	@Override
	public void
	initResponseProperties()
	{
		// Clearing first keeps keys from an earlier response from surviving a reset.
		response.clear();		// Clear all values to defaults
		String mDefaultValue = config.getText("defaultStandard");
		// The starting value comes from the configured default, so "defaultStandard" must be set
		// before this runs.
		response.setText("value", mDefaultValue);
		// The nullFlavor key is created only when null flavor support is on, which matches the
		// later reads that check the same flag.
		if(config.getBoolean("nullFlavorStatus"))
		{
			response.setText("nullFlavor", "");
		}
	}

	/**
	 * Initialize the configuration property object to values appropriate for
	 * the project type.
	 */
	@Override
	public void
	initConfigProperties()
	{
		config.clear();			// Clear all values to defaults
    	// Properties related to the definition of the section
    	config.setText("questionTypeCode",	"COMBOBOX");	// COMBOBOX=combo box (drop down list)
    	config.setText("questionText",		"");			// Text of question
    	config.setText("alignment",			"0");			// DATALIST=alignment of data list values
    	// A group key of -1 or any other value up to zero sends table display to the question data
    	// path, not the option list.
    	config.setText("optionGroupKey",	"-1");			// DATALIST=key value of option set array list (optional)
    	config.setText("optionSetKey",		"");			// DATALIST=key value of option set array list
    	config.setText("optionList",		"");			// DATALIST=data text for list items; store question structure
    	config.setText("hintInclude",		"N");			// { Y, N } Include hint text
    	config.setText("hintTextStyle",		"1");			// { 1, 2 } Style for hint (text, dialog box)
    	config.setText("hintDialogSize",	"1");			// { 1, 2, 3 } Dialog size (default, medium, large)
    	config.setText("hintText",			"");			// Hint text (freeform, optional)
    	// Properties related to coloring of the question
    	config.setText("tableColumnInclude",	"Y");		// { Y, N } Include project name as table column value
    	config.setText("indentInclude",		"N");			// { Y, N } Indent the question row
    	config.setText("colorCustom",		"N");			// { Y, N } Y=use custom color, N=use default
    	config.setText("colorBackgroundStart",	"255255255");	// Background starting color
    	config.setText("colorBackgroundEnd",	"209239245");	// Background ending color
    	config.setText("colorForeground",	"000000000");	// Foreground color
    	// Properties related to the configuration of the response object
    	config.setText("responseRequired",	"N");			// { Y, N } Default setting of project required property
    	config.setText("responseCritical",	"N");			// { Y, N } Default setting of project critical property
    	config.setText("responseRequiredOverride",	"N");	// { Y, N } Y=field is optional: override parent section
    	config.setText("visibleStatus",		"Y");			// { Y, N } Y=make the project visible by default
    	config.setText("enabledStatus",		"Y");			// { Y, N } Y=enable or disable question: set at runtime
    	config.setText("duplicateStatus",	"Y");			// { Y, N } Y=question can be included in duplicated element
    	config.setText("tabularDataIDStatus",	"N");		// { Y, N } Y=question can be used as table data row ID
    	config.setText("enableRuleProcess",	"Y");			// { Y, N } Y=initiate rule processing for question
    	config.setText("disabledClear",		"Y");			// { Y, N } Y=clear value when section or question disabled
    	config.setText("defaultStandard",	"");			// DATATYPE: default response item string value
    	config.setText("defaultReset",		"Y");			// { Y, N } Y=reset question to default value after selection
    	config.setText("nullFlavorStatus",	"N");			// { Y, N } Y=support null flavor functionality
    	config.setText("importStatus",		"N");			// { Y, N } Y=include question in data import
    	config.setText("reportPrintStatus",	"V");			// Report/print: E=external, V=visible,
    	                                                    //   I=internal viewing/debugging only
    	config.setText("xmlOutputStatus",	"E");			// XML output: E=expanded, C=condensed,
    	                                                    //   S=selective condensed/expanded
    	config.setText("xmlOutputData",		"C");			// Condensed data output for current data section
    	config.setText("ctdReferenceType",	"");			// ICH controlled vocabulary reference, if needed
	}

	/**
	 * Function that returns the default width of the column when rendered as
	 * part of a table output construct.
	 */
	@Override
	public int
	getTableColumnSize()
	{
		return(getOptionBasedTableColumnSize(DEFAULT_COLUMN_WIDTH));
	}

	/**
	 * Function that returns the text shown for the question when rendered as
	 * part of a table output construct.
	 */
	@Override
	public String
	getTableDisplay()
	{
		// A positive group key with a set code names a shared option list; a key of zero or less
		// with a set code names question data.
		int mGroupKey = getQuestionOptionGroupKey();
		String mSetCode = getQuestionOptionSetKey();
		String mValue = "";

		// If we use question data rather than an option list
	    if((mSetCode.length() > 0) && (mGroupKey <= 0))
	    {
	    	mValue = response.getText("value");
	    	// Only a group key of -2 resolves the stored code through the tree list; other keys of
	    	// zero or less show the raw code.
	    	if(mGroupKey == -2)
	    	{
	    		IBF_TreeList mTreeList = IBF_TreeList.getInstance();
	    		IBF_OptionSet mOptionSet = mTreeList.getOptionSetFromQuestionData(mGroupKey, mSetCode);
	    		if(mOptionSet != null)
	    		{
	    			IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mValue);
	    			// Display text replaces the code only when the item exists and has non-empty
	    			// text, so an unknown code still shows as itself.
	    			if((mOptionItem != null) && (mOptionItem.getText().length() > 0))
	    			{
	    			    mValue = mOptionItem.getText();
	    			}
	    		}
	        }
	    }
	    else
	    {
		    // This branch also handles an empty set code, whatever the group key.
		    IBF_Options mOptions = IBF_Options.getInstance();
		    mValue = mOptions.getOptionItemText(mGroupKey, mSetCode, response.getText("value"));
	    }
	    // An empty display value falls back to the null flavor only when null flavor support is
	    // enabled.
	    if((mValue.length() == 0) && config.getBoolean("nullFlavorStatus"))
	    {
	    	mValue = response.getText("nullFlavor");
	    }

	    return(mValue);
	}

	/**
	 * Always returns true as some value can always be derived from the response
	 * gathered.
	 */
	@Override
	public boolean
	canContainData()
	{
		return true;
	}

	/**
	 * Does this IBF type of question provide data to be acted on by a rule?
	 */
	@Override
	public boolean
	canContainRules()
	{
		return true;
	}

	/**
	 * Returns the text value that the question will provide for use in either
	 * rules processing or output.
	 */
	@Override
	public String
	getResponseDataItem()
	{
		String mResult = response.getText("value");
		return mResult;
	}

	/**
	 * Returns null flavor value that the question, in certain instances,
	 * will provide for rules or output when no value string is provided.
	 */
	@Override
	public String
	getResponseDataItemNullFlavor()
	{
		String mResult = "";
		if(config.getBoolean("nullFlavorStatus"))
		{
			mResult = response.getText("nullFlavor");
		}
		return mResult;
	}

	/**
	 * Set value on response based on non-UI information.  There is no
	 * validation for this, only storage.
	 */
	@Override
	public void
	setResponseDataItem(String aValue)
	{
		response.setText("value", aValue);
	}

	/**
	 * Defines where the question acquires rule source data.
	 */
	@Override
	public int
	getRuleSourceType()
	{
		// The numeric source and condition types are codes read by rule processing and must match
		// its tables.
		return(RULE_SOURCE_TYPE_OPTION);
	}

	/**
	 * Defines the type of condition provided by the question for rule
	 * processing.
	 */
	@Override
	public int
	getRuleConditionType()
	{
		return(RULE_CONDITION_TYPE_SINGLE);
	}

	/**
	 * If the question action is fired from a question (data source), return a
	 * set of conditions supported for those questions.
	 */
	@Override
	public IBF_OptionSet
	getRuleExpressionConditions()
	{
		IBF_Options mOptions = IBF_Options.getInstance();
		// Group 2, set "51" holds the condition list offered for combo box questions.
		return mOptions.getOptionSet(2, "51");
	}

	/**
	 * Returns a copy of the question's option set for use as rule conditions,
	 * with a blank entry added at the start.  Returns null if the option group
	 * or set cannot be found.
	 */
	@Override
	public IBF_OptionSet
	getRuleConditions()
	{
		IBF_OptionSet mResult = null;
		int mOptionGroupKey = getQuestionOptionGroupKey();
		String mOptionSetCode = getQuestionOptionSetKey();
		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionGroup mGroup = mOptions.getGroupByKey(mOptionGroupKey);
		if(mGroup != null)
		{
			IBF_OptionSet mOptionSet = mGroup.getSetByCode(mOptionSetCode);
			if(mOptionSet != null)
			{
				// The set is cloned before the blank entry is inserted so the shared option set
				// held by IBF_Options is left unchanged.
				mResult = (IBF_OptionSet) mOptionSet.clone();
				Vector mOptionList = mResult.getItemList();
				// The blank entry at index 0 lets a rule match an unanswered question.
				mOptionList.add(0, new IBF_OptionItem("", "<blank>"));
			}
		}
		return mResult;
	}

	/**
	 * This function only returns results for those responses that return text
	 * data.  Actions that are associated with data in the question need
	 * to check for the question action condition, then call this function
	 * to determine if the value held in the question matches the value used
	 * by the rule condition.
	 */
	@Override
	public boolean
	checkDataForValue(String aCheckValue)
	{
		// If the text value matches, return true
		String mCurrentValue = response.getText("value");
		// The comparison ignores case, so "Yes" matches "YES"; a null check value would throw
		// here.
		return aCheckValue.equalsIgnoreCase(mCurrentValue);
	}

	/**
	 * Returns the validation constraints for the given element.  Because
	 * aIndex and aElementName are not used for this class version of the
	 * function, mark them as suppressed for warnings.
	 */
	@Override
	@SuppressWarnings({ "rawtypes"})
	public ArrayList
	getContraintList(@SuppressWarnings("unused") int aIndex,
			@SuppressWarnings("unused") String aElementName)
	{
		ArrayList mConstraintList = new ArrayList();	// Provides list of constraints
		// The required constraint is added before the option list constraint, and callers see them
		// in that order.
		addRequiredConstraint(mConstraintList);
		addOptionListConstraint(mConstraintList);
		return mConstraintList;
	}

	/**
	 * Writes the data provided by this question type as XML using a DOM XML
	 * provider.  The XML element used is passed in as a parent so the contained
	 * data can be nested in this structure.  The output object is used to
	 * directly write the data to.
	 */
	@Override
	public void
	addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
	{
			addXMLElementDataDOMOptionItem(aOutputDevice, aParentElement);
	}

	/**
	 * Writes the data provided by this question type as XML using a SAX XML
	 * provider.  The output handler is used to directly write the data to.
	 */
	@Override
	public void
	addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException
	{
			addXMLElementDataSAXOptionItem(aTransformerHandler);
	}

	/**
	 * Update the data for the question based on the passed in values.  The
	 * value is stored only if it validates as an option.  Returns a result
	 * object holding the validation status and message text.
	 */
	@Override
	public IBF_Result
	setElementData(String aFullElementName, String aValue)
	{
		// Validation may rewrite the input, and the adjusted text is what gets stored.
		ValidationResult mValidationResult = validateOption(aValue, getQuestionShortText());
		if(mValidationResult.getValid())
	    {
	    	// An invalid value leaves the previous response unchanged, but the failure and its
	    	// message are still returned.
	    	response.setText("value", mValidationResult.getAdjustedText());
	    }
		// Send back the resulting status and the validation message
	    IBF_Result mResult = new IBF_Result();
		mResult.setResult(mValidationResult.getValid());
		mResult.setErrorDetail(mValidationResult.getMessageText());
		return mResult;
	}

	/**
	 * Function used to return the text that describes the expected or maximum
	 * data size that would be expected for the question.  If the question uses
	 * an option list, the length of the longest option code is reported;
	 * otherwise a reference to the source question is returned.
	 *
	 */
	@Override
	public String
	getQuestionDataStructureText()
	{
		String mResult;
		int mGroupKey = getQuestionOptionGroupKey();
		String mSetCode = getQuestionOptionSetKey();

		// This uses the same split as getTableDisplay, but here the group key must be strictly
		// positive.
		if((mSetCode.length() > 0) && (mGroupKey > 0))
		{
			int mLength = 0;
			IBF_Options mOptions = IBF_Options.getInstance();
			IBF_OptionGroup mGroup = mOptions.getGroupByKey(getQuestionOptionGroupKey());
			if(mGroup != null)
			{
				IBF_OptionSet mSet = mGroup.getSetByCode(getQuestionOptionSetKey());
				if(mSet != null)
				{
					// The reported length is the longest code, not the longest display text. For
					// example, codes "A", "BC" and "DEF" give Length=3.
					for(int i = 0; i < mSet.getCount(); i++)
					{
						String mCode = mSet.getItemByIndex(i).getCode();
						if(mCode.length() > mLength)
						{
							mLength = mCode.length();
						}
					}
				}
			}
			// A missing group or set still produces "Length=0".
			mResult = "Length=" + mLength + ", See Option List: " + mSetCode + " for details";
		}
		else
		{
		    // When no option list is used, the set code identifies the source question.
		    mResult = "See Question: " + mSetCode + " for details";
		}
		return mResult;
	}
}
