package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Multi-item question: responses are stored under "item1".."itemN" plus an optional "nullFlavor".
 */
public class IBF_QuestionDataTable extends IBF_QuestionData
{
	@Override
	public boolean checkMissingDataStatus()
	{
		boolean mResult = false;

		if (this.getQuestionVisibleStatus() &&
			config.getBoolean("responseRequired") &&
			!getRequiredOverrideStatus())
		{
			boolean mNullFlavorStatus = config.getBoolean("nullFlavorStatus");
			int mMinCount = config.getInt("minValue");
			String mNullFlavor = response.getText("nullFlavor");
			int mCurrentCount = this.getItemListCount();

			// When null flavors are enabled, a chosen null flavor satisfies the requirement even
			// if fewer than minValue items are present. For example, minValue 2, 1 item and
			// nullFlavor "NI" is not missing.
			if (mNullFlavorStatus)
				mResult = (mCurrentCount < mMinCount) &&
							(mNullFlavor.length() == 0);
			else
				mResult = (mCurrentCount < mMinCount);
		}
		return mResult;
	}

	@Override
	public void initResponseProperties()
	{
		response.clear();

		// if null flavor status is allowed, then response will have a null flavor
		// value, but a blank value as a start.  This will show up in the property
		// editor
		if (config.getBoolean("nullFlavorStatus"))
			response.setText("nullFlavor", "");
	}

	@Override
	public void initConfigProperties()
	{
		// Initialize configuration properties
		config.clear();
		// Values are stored as text; booleans use "Y"/"N" and numeric fields are parsed from their
		// strings by getInt.
		config.setText("questionTypeCode", "TABLE");
		config.setText("questionText", "");
		config.setText("format", "0");  // text entry
		config.setText("optionGroupKey", "-1");
		config.setText("optionSetKey", "");
		config.setText("optionList", "");
		config.setText("minValue", "0");
		config.setText("maxValue", "10");
		config.setText("rowCount", "5");
		config.setText("responseDescriptor", "Item");
		config.setText("responseValidEntryCheck", "0");  // none
		config.setText("maxResponseLength", "30");  // aka variable length
		config.setText("minResponseLength", "0");
		config.setText("enableSymbols", "N");
		config.setText("hintInclude", "N");
		config.setText("hintTextStyle", "1");  // tooltip
		config.setText("hintDialogSize", "1");  // medium dialog
		config.setText("hintText", "");
		config.setText("nullFlavorStatus", "N");
		config.setText("tableColumnInclude", "Y");
		config.setText("indentInclude", "N");
		config.setText("colorCustom", "N");  // use default colors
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
		config.setText("importStatus", "N");
		config.setText("reportPrintStatus", "V");
		config.setText("xmlItemName", "item");
		config.setText("xmlOutputStatus", "E");
		config.setText("xmlOutputData", "C");
	}

	@Override
	public int getTableColumnSize()
	{
		int mResult = 0;

		mResult = config.getInt("tableColumnWidth");
		// An explicit tableColumnWidth wins. Otherwise format 0 uses maxResponseLength, format 2
		// uses 20, and any other format uses the length of the longest option text, or 0 if no
		// group or set is found.
		if (mResult <= 0)
		{
			// if table column width is not set, then depending on the format, we will
			// use an default of the options, text or integer
			if (config.getInt("format") == 0)
				mResult = config.getInt("maxResponseLength");
			else if (config.getInt("format") == 2)
				mResult = 20;  // this is an arbitrary number
			else
			{
				IBF_Options mOptions = IBF_Options.getInstance();
				IBF_OptionGroup mGroup = mOptions.getGroupByKey(this.getQuestionOptionGroupKey());
				if (mGroup != null)
				{
					IBF_OptionSet mSet = mGroup.getSetByCode(this.getQuestionOptionSetKey());
					if (mSet != null)
					{
						for (int i = 0; i < mSet.getCount(); i++)
						{
							String mText = mSet.getItemByIndex(i).getText();
							if (mText.length() > mResult)
								mResult = mText.length();
						}
					}
				}
			}
		}
		return mResult;
	}

	@Override
	public String getTableDisplay()
	{
		String mResult = "";

		IBF_OptionSet mOptionSet = null;

		// get the option set, if one exists for this question.
		if (this.getQuestionOptionSetKey().length() > 0)
		{
			// get option set from the question data in the tree list
			if (this.getQuestionOptionGroupKey() <= 0)
			{
				IBF_TreeList mTreeList = IBF_TreeList.getInstance();
				mOptionSet = mTreeList.getOptionSetFromQuestionData(
								this.getQuestionOptionGroupKey(),
								this.getQuestionOptionSetKey());
			}

			// get option set from an option group in the global options
			else
			{
				IBF_Options mOptions = IBF_Options.getInstance();
				IBF_OptionGroup mGroup = mOptions.getGroupByKey(this.getQuestionOptionGroupKey());
				if (mGroup != null)
					mOptionSet = mGroup.getSetByCode(this.getQuestionOptionSetKey());
			}
		}

		// process each selection in the table
		for (int i = 0; i < response.size(); i++)
		{
			// Items are stored as item1 to itemN, and the loop runs up to response.size(), so a
			// nullFlavor entry adds one extra index whose lookup is expected to be empty.
			String mCurrentValue = response.getText("item" + (i + 1));
			if (mCurrentValue.length() > 0)
			{
				if (mOptionSet != null && mOptionSet.getItemByCode(mCurrentValue) != null)
					mCurrentValue = mOptionSet.getItemByCode(mCurrentValue).getText();

				mResult = IBF_UtilStr.addText(mResult, mCurrentValue, "; ");
			}
		}

		// if no table values are selected, then allow the NULL value to show
		if ((mResult.length() == 0) && config.getBoolean("nullFlavorStatus"))
			mResult = response.getText("nullFlavor");

		return mResult;
	}

	@Override
	public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
	{
		// special handling of null flavor cases ...
		String mNullFlavorValue= response.getText("nullFlavor");
		// A non-empty null flavor replaces the items entirely: only an empty element carrying the
		// attribute is written.
		if (config.getBoolean("nullFlavorStatus") && mNullFlavorValue.length() > 0)
		{
			Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement,
				this.getQuestionXMLName(), "");
			mElement.setAttribute("nullFlavor", mNullFlavorValue);
		}

		else
		{
			// handle a list of options by using the option item list
			int mFormat = config.getInt("format");
			if (mFormat == 1)
				this.addXMLElementDataDOMOptionItemList(aOutputDevice, aParentElement);

			// handle all other kinds of input by using the item list
			else
				this.addXMLElementDataDOMItemList(aOutputDevice, aParentElement);
		}
	}

	@Override
	public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException
	{
		// special handling of null flavor cases ...
		String mNullFlavorValue= response.getText("nullFlavor");
		// Must match the DOM branch above so that both output paths give the same XML.
		if (config.getBoolean("nullFlavorStatus") && mNullFlavorValue.length() > 0)
		{
			AttributesImpl mKeyAttrbute = new AttributesImpl();
			IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", mNullFlavorValue);
			this.outputXMLElementDataSAX(aTransformerHandler, this.getQuestionXMLName(), "", mKeyAttrbute);
		}

		else
		{
			// handle a list of options by using the option item list
			int mFormat = config.getInt("format");
			if (mFormat == 1)
				this.addXMLElementDataSAXOptionItemList(aTransformerHandler);

			// handle all other kinds of input by using the item list
			else
				this.addXMLElementDataSAXItemList(aTransformerHandler);
		}
	}

	@Override
	public int getBlankFormItemCount()
	{
		return 3;
	}

	@Override
	public boolean canContainData()
	{
		return true;
	}

	@Override
	public boolean canContainRules()
	{
		return true;
	}

	@Override
	public int getRuleSourceType()
	{
		// if the format is for displaying defined option values, then the rule can
        // source the option value
		if (config.getInt("format") == 1)
			return RULE_SOURCE_TYPE_OPTION;

		// else for anything else, then the rule source is the entered value
		else
			return RULE_SOURCE_TYPE_TEXT;
	}

	@Override
	public int getRuleConditionType()
	{
        return RULE_CONDITION_TYPE_MULTIPLE;
	}

    @Override
    public IBF_OptionSet getRuleExpressionConditions()
    {
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "52");
    }

	@Override
	public IBF_OptionSet getRuleConditions()
	{
		IBF_OptionSet mResult = null;

		// get the question data's option group and option set
		int mOptionGroupKey = this.getQuestionOptionGroupKey();
		String mOptionSetCode = this.getQuestionOptionSetKey();

		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionGroup mGroup = mOptions.getGroupByKey(mOptionGroupKey);

		// if a group and its option set exist, then copy the option set
		if (mGroup != null && mGroup.getSetByCode(mOptionSetCode) != null)
		{
			// The copy is edited rather than the shared set, so the global option list never
			// gains the pseudo items.
			mResult = (IBF_OptionSet)mGroup.getSetByCode(mOptionSetCode).clone();

			// add the select all and select none items
			Vector mOptionList = mResult.getItemList();
			mOptionList.add(0, new IBF_OptionItem("-", "<none selected>"));
			// Both pseudo items go in at index 0, so "+" ends up first and "-" second, ahead of
			// the real options; checkDataForValue treats these two codes specially.
			mOptionList.add(0, new IBF_OptionItem("+", "<all selected>"));
		}

		// if a group or its option set does not exist, then create a new option set from scratch
		else
		{
			mResult = new IBF_OptionSet();
			Vector mOptionList = mResult.getItemList();
			// With no group there are no real options, so the set holds only the two pseudo items
			// and the labels say "entered" rather than "selected".
			mOptionList.add(0, new IBF_OptionItem("-", "<none entered>"));
			mOptionList.add(0, new IBF_OptionItem("+", "<all entered>"));
		}

		// return the option set
		return mResult;
	}

	@Override
	public boolean checkDataForValue(String aCheckValue)
	{
		boolean mResult = false;

		// Search the responses for all selected items
		if (aCheckValue.equalsIgnoreCase("+"))
		{
			// if this is a list of defined options, then compare the option list with
			// the selected list
			if (config.getInt("format") == 1)
			{
				// get the question data's option group and option set
				int mOptionGroupKey = this.getQuestionOptionGroupKey();
				String mOptionSetCode = this.getQuestionOptionSetKey();

				IBF_Options mOptions = IBF_Options.getInstance();
				IBF_OptionSet mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetCode);

				// if a group exists, then check the selected values
				if (mOptionSet != null)
				{
					int mOptionCount = mOptionSet.getCount();
					int mResponseCount = this.getItemListCount();
					// "All selected" means the number of stored items equals the number of defined
					// options; which items they are is not checked.
					mResult = mOptionCount == mResponseCount;
				}
			}

			// else use a simpler check based on the maximum number of allowed entries
			else
			{
				int mMaxCount = config.getInt("maxValue");
				int mResponseCount = this.getItemListCount();
				// Without defined options, "all entered" means exactly maxValue items are filled.
				mResult = mMaxCount == mResponseCount;
			}
		}

		// else search the responses for no selected items,  only the first response
		// is checked for their being a value.
		else if (aCheckValue.equalsIgnoreCase("-"))
		{
			// Only item1 is checked, which assumes items are filled from the first slot upward.
			String mCurrentValue = response.getText("item1");
			mResult = (mCurrentValue.length() == 0);
		}

		// display checker, allows many responses to be checked for a value
		else
		{
			for (int i = 0; i < response.size(); i++)
			{
				String mCurrentValue = response.getText("item" + (i + 1));
				if (aCheckValue.equalsIgnoreCase(mCurrentValue))
				{
					mResult = true;
					break;
				}
			}
		}

		return mResult;
	}

	@Override
	public ArrayList getResponseDataList()
	{
		return this.getInternalResponseDataList();
	}

	@Override
	public ArrayList getContraintList(int aIndex, String aElementName)
	{
		ArrayList mConstraintList = new ArrayList();
		this.addRequiredConstraint(mConstraintList);
		this.addTableListConstraint(mConstraintList);
		return mConstraintList;
	}

	@Override
	public IBF_Result setElementData(String aFullElementName, String aValue)
	{
		IBF_Result mResult = new IBF_Result();
		mResult.setResult(true);
		mResult.setErrorDetail("");

		int mMaxCount = this.getConfig().getInt("maxValue");
		String mDelimiter = this.getConfig().getText("importDelimiter");
		int mItemIndex = 0;
		int mStoredCount = 0;
		String mItemText = "";
		String mOverallErrorText = "";
		String mItemErrorText = "";

		IBF_QuestionData.ValidationResult mValidationResult;
		// StringTokenizer drops empty tokens, so adjacent delimiters do not count as items and
		// leave no gaps in the item numbering. A token of only blanks still counts, and is trimmed
		// to empty before validation.
		StringTokenizer mTokenizer = new StringTokenizer(aValue, mDelimiter);
		while (mTokenizer.hasMoreTokens())
		{
			// increment the item number
			mItemIndex++;

			// get the item value and trim off blanks
			mItemText = mTokenizer.nextToken().trim();

			// if the item index does not exceed the allowed max amount, then process
			// the item data
			if (mItemIndex <= mMaxCount)
			{
				// validate the option as either a valid option or valid text entry
				if (this.getConfig().getInt("format") == 1)
					mValidationResult = this.validateOption(mItemText, this.getQuestionShortText());
				else
					mValidationResult = this.validatePlainText(mItemText, this.getQuestionShortText());

				// save any error or tranformed entry value ...
				mItemErrorText = mValidationResult.getMessageText();
				if (mItemErrorText.length() > 0)
					mOverallErrorText = IBF_UtilStr.addText(mOverallErrorText, mItemErrorText, IBF_UtilStr.TEXT_ADD_COMMA);

				// Stored items are numbered separately from the tokens, so an invalid item leaves
				// no gap. mResult stays true; errors come back only through the error detail.
				if (mValidationResult.getValid())
					response.setText("item" + (++mStoredCount), mValidationResult.getAdjustedText());
			}

			// otherwise build an error message
			else
				mOverallErrorText = IBF_UtilStr.addText(
							mOverallErrorText,
							"Exceeded the maximum number allowed of " + mMaxCount + ", some items were not imported",
							IBF_UtilStr.TEXT_ADD_COMMA);
		}

		// save the overall error message
		mResult.setErrorDetail(mOverallErrorText);

		// return the final set value result
		return mResult;
	}

    @Override
    public String getQuestionDataStructureText()
    {
        int mGroupKey = this.getQuestionOptionGroupKey();
        String mSetCode = this.getQuestionOptionSetKey();
        String mResult;

        // if the set is defined without a positive option group key, then point to the option list
		if (mSetCode.length() > 0 && mGroupKey <= 0)
			mResult = "List of values, See Option List: " + mSetCode + " for details";

		// else points to the question
		else
			mResult = "List of values, See Question: " + mSetCode + " for details";

        // if an explicit text data entry, then use a length ...
        if (config.getInt("format") == 0)
        {
            int mLength = config.getInt("maxResponseLength");
            mResult = "List of values, Length=" + mLength;
        }

        // if mult-choice list of options or simple list of options, calculate the
        // maximum length of the options code and list option set key
        else
        {
            // find the selection option set ...
            IBF_Options mOptions = IBF_Options.getInstance();
            IBF_OptionGroup mGroup = mOptions.getGroupByKey(this.getQuestionOptionGroupKey());
            int mLength = 0;
            if (mGroup != null)
            {
                IBF_OptionSet mSet = mGroup.getSetByCode(this.getQuestionOptionSetKey());
                if (mSet != null)
                {
                    // search the sets for the maximum length
                    for (int i = 0; i < mSet.getCount(); i++)
                    {
                        String mCode= mSet.getItemByIndex(i).getCode();
                        if (mCode.length() > mLength)
                            mLength = mCode.length();
                    }
                }
            }

            // The length is the longest option code, not the display text, because codes are what
            // get exported.
            mResult = "List of Values, Length=" + mLength + ", See Option List: " + mSetCode + " for details";
        }

        return mResult;
    }
}
