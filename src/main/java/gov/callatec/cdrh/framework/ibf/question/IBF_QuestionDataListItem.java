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
 * This class represents the data, response metadata, and configuration information
 * for a IBF_QuestionDataListItem object of IBF. It is based on the abstract class IBF_QuestionData.
 * This object holds a single value selected from a configured option list.
 */
public class IBF_QuestionDataListItem extends IBF_QuestionData {

	/** Default column width used for table display */
	private static final int DEFAULT_COLUMN_WIDTH = 25;


	/**
	 * Constructor: Generates new instance of IBF_QuestionDataListItem object
	 */
	public IBF_QuestionDataListItem() {
	}

	/**
	 * Determines if this question is visible and if it's value is required
	 * but there's no data.
	 * @return true if data is missing
	 */
	@Override
	public boolean checkMissingDataStatus() {
		boolean mResult = false;
		if (this.getQuestionVisibleStatus()) {
			// Get official reference to response & config properties
			IBF_UtilProperties mResponse = this.getResponse();
			IBF_UtilProperties mConfig = this.getConfig();
			// The requirement is skipped when the required-override status is set. An empty
			// "value" then counts as an answer.
			if (mConfig.getBoolean("responseRequired") && getRequiredOverrideStatus() == false) {
				// Get response value
				String mValue = mResponse.getText("value");
				// Evaluate value
				if (mValue.length() == 0) {
					mResult = true;
				}
			}
		}

		return mResult;
	}

	/**
	 * Initializes the response object(s) for this object to their default values
	 */
	@Override
	public void initResponseProperties() {
		// Get official reference to response & config properties
		IBF_UtilProperties mResponse = this.getResponse();
		// This config reference is read but not used here.
		IBF_UtilProperties mConfig = this.getConfig();

		// Initialize response values
		mResponse.clear();
		// The key "value" is set to an empty string so that later getText("value") calls, such as
		// length checks, have a string to work on.
		mResponse.setText("value", "");
	}

	/**
	 * Initializes the config object(s) for this object to their default values
	 */
	@Override
	public void initConfigProperties() {
		// Get official reference to response & config properties
		IBF_UtilProperties mConfig = this.getConfig();

		// Initialize config values
		mConfig.clear();
		// The type code set here identifies this question type to code that checks type codes, as
		// getVisibleStopPackageMessage does for MESSAGE.
		mConfig.setText("questionTypeCode", "LIST_ITEM");
		mConfig.setText("questionText", "");
		mConfig.setText("hintInclude", "N");
		mConfig.setText("tableColumnInclude", "Y");
		mConfig.setText("indentInclude", "N");
		mConfig.setText("responseRequired", "N");
		mConfig.setText("responseRequiredOverride", "N");
		mConfig.setText("colorCustom", "N");
		// Each colour is a nine-digit string of three three-digit channel values, for example
		// "255255255".
		mConfig.setText("colorBackgroundStart", "255255255");
		mConfig.setText("colorBackgroundEnd", "209239245");
		mConfig.setText("colorForeground", "000000000");
		mConfig.setText("visibleStatus", "Y");
		mConfig.setText("enabledStatus", "Y");
		mConfig.setText("duplicateStatus", "Y");
		mConfig.setText("importStatus", "N");
		mConfig.setText("reportPrintStatus", "V");
		mConfig.setText("xmlOutputStatus", "E");
		mConfig.setText("xmlOutputData", "C");
	}

	/**
	 * Gets the column size for this question if used in a table
	 * @return Column size for this question
	 */
	@Override
	public int getTableColumnSize() {
		// Passes the class constant of 25 as the default width for this type.
		return this.getStandardTableColumnSize(this.DEFAULT_COLUMN_WIDTH);
	}

	/**
	 * Gets textual information for the main display/control used for this question to be used
	 * for table cell display.
	 * @return Textual display information for the main question display
	 */
	@Override
	public String getTableDisplay() {
		// Get official reference to response & config properties
		IBF_UtilProperties mResponse = this.getResponse();
		IBF_UtilProperties mConfig = this.getConfig();

		// Get response value
		String mValue = mResponse.getText("value");

		// Convert code to user description
		int mGroupKey = this.getQuestionOptionGroupKey();
		String mSetCode = this.getQuestionOptionSetKey();
		IBF_Options mOptions = IBF_Options.getInstance();
		// Combine the code with its option description
		if (mValue.length() > 0) {
			// Shows the code followed by its description, for example "A: description" for code
			// "A". An empty value stays empty rather than becoming ": ".
			mValue = mValue + ": " + mOptions.getOptionItemText(mGroupKey, mSetCode, mResponse.getText("value"));
		}
		return mValue;
	}

	/**
	 * Determine if this object type can contain data.
	 * @return True if this object type can contain data.
	 */
	@Override
	public boolean canContainData() {
		return true;
	}

	/**
	 * Determine if this object type can contain rule information.
	 * @return True if this object type can contain rule information.
	 */
	@Override
	public boolean canContainRules() {
		return true;
	}

	/**
	 * Gets the textual representation of this question response value.
	 * @return Response value as a string
	 */
	@Override
	public String getResponseDataItem() {
		// Get official reference to response & config properties
		IBF_UtilProperties mResponse = this.getResponse();

		// The raw option code is returned without conversion to its description
		return mResponse.getText("value");
	}

	/**
	 * Gets the integer constant of the type of source required for the conditional rule.
	 * @return Type of source
	 */
	@Override
	public int getRuleSourceType() {
		// Source type 1 is shared with other single-value questions, while the code-list class
		// uses 2.
		return RULE_SOURCE_TYPE_OPTION;
	}

	/**
	 * Gets the integer constant of the type of condition needed for this rule type.
	 * @return Type of rule condition
	 */
	@Override
	public int getRuleConditionType() {
		return RULE_CONDITION_TYPE_SINGLE;
	}

	/**
	 * Gets a list of the expression conditions to be used by the rule.
	 * @return Option set with a list of individual conditions
	 */
	@Override
	public IBF_OptionSet getRuleExpressionConditions() {
		// Get the list of options
		IBF_Options mOptions = IBF_Options.getInstance();
		// Looks up option set "51" in option group 2 of the shared options instance.
		return mOptions.getOptionSet(2, "51");
	}

	/**
	 * Gets a list of conditions that could be used for a rule to control
	 * conditional operation of the question dependent on a value of a different question.
	 * @return Option set with a list of individual conditions
	 */
	@Override
	public IBF_OptionSet getRuleConditions() {
		IBF_OptionSet mResult = null;

		// Get official reference to response & config properties
		IBF_UtilProperties mConfig = this.getConfig();
		// Get a list of valid options associated with the current question data object for this rule
		int mOptionGroupKey = getQuestionOptionGroupKey();
		String mOptionSetCode = getQuestionOptionSetKey();
		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionGroup mGroup = mOptions.getGroupByKey(mOptionGroupKey);
		if (mGroup != null) {
			IBF_OptionSet mOptionSet = mGroup.getSetByCode(mOptionSetCode);
			if (mOptionSet != null) {
				// The set is cloned so that inserting the blank entry does not change the shared
				// option set held by IBF_Options.
				mResult = (IBF_OptionSet) mOptionSet.clone();
				// Add option for blank field
				Vector mOptionList = mResult.getItemList();
				// The blank entry goes at position 0 and its code is "", which matches an
				// unanswered value in checkDataForValue.
				mOptionList.add(0, new IBF_OptionItem("", "<blank>"));
			}
		}

		return mResult;
	}

	/**
	 * Determines if a specific value in a rule matches the current question object response.
	 * @param aCheckValue Condition value
	 * @return True if the current value of the question matches the value requested by the rule.
	 */
	@Override
	public boolean checkDataForValue(String aCheckValue) {
		// Get official reference to response & config properties
		IBF_UtilProperties mResponse = this.getResponse();
		// Get response value
		String mCurrentValue = mResponse.getText("value");
		// Case is ignored, and an empty check value matches an unanswered question.
		return aCheckValue.equalsIgnoreCase(mCurrentValue);
	}

	/**
	 * Gets a list of constraints for this question and its associated information.
	 * If a constraint value of -1 is returned, this means the associated length value
	 * of the question length could not be constrained.
	 * @param aIndex Position index (starting with 1)
	 * @param aElementName Name of the XML element containing this question information
	 * @return List of constraints for this question
	 */
	@Override
	public ArrayList getContraintList(int aIndex, String aElementName) {
		ArrayList mConstraintList = new ArrayList();

		// Add required constraint (if applicable)
		addRequiredConstraint(mConstraintList);
		// Constrain based on the option list
		addOptionListConstraint(mConstraintList);

		return mConstraintList;
	}

	/**
	 * Generates the XML element and attribute information for this question
	 * when saving to an XML file.
	 * @param aOutputDevice XML output device
	 * @param aParentElement Parent XML element
	 */
	@Override
	public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
		addXMLElementDataDOMOptionItem(aOutputDevice, aParentElement);
	}

	/**
	 * Outputs the elements for this question to an SAX XML output device.
	 * @param aTransformerHandler SAX XML output device
	 * @throws SAXException Error occurred during SAX operation
	 */
	@Override
	public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
		addXMLElementDataSAXOptionItem(aTransformerHandler);
	}

	/**
	 * Sets data element information for the question.
	 * @param aFullElementName Full name of the XML element
	 * @param aValue New value for the question
	 * @return Result of operation including detailed error message (if applicable)
	 */
	@Override
	public IBF_Result setElementData(String aFullElementName, String aValue) {
		// Store the value in the question data object
		// Get official reference to response & config properties
		IBF_UtilProperties mResponse = this.getResponse();

		// Validate the option value and make adjustements to original (for case sensitivity)
		ValidationResult mValidationResult = validateOption(aValue, this.getQuestionShortText());
		if (mValidationResult.getValid() == true) {
			// Set the adjusted text value
			mResponse.setText("value", mValidationResult.getAdjustedText());
		}

		// Initialize result object
		IBF_Result mResult = new IBF_Result();
		mResult.setResult(mValidationResult.getValid());
		mResult.setErrorDetail(mValidationResult.getMessageText());

		// Return result
		return mResult;
	}

	/**
	 * Gets the information about the data length for the question.
	 * @return Data length information description and length
	 */
	@Override
	public String getQuestionDataStructureText() {
		// Get length of options
		// Get official reference to response & config properties
		IBF_UtilProperties mConfig = this.getConfig();
		int mGroupKey = this.getQuestionOptionGroupKey();
		String mSetCode = this.getQuestionOptionSetKey();
		String mResult;
		// The length is computed only when both an option set code and a positive group key are
		// configured. Otherwise the text refers to the set code instead.
		if ((mSetCode.length() > 0) && (mGroupKey > 0)) {
			// Loop through options for max length
			int mLength = 0;
			IBF_Options mOptions = IBF_Options.getInstance();
			IBF_OptionGroup mGroup = mOptions.getGroupByKey(this.getQuestionOptionGroupKey());
			if (mGroup != null) {
				IBF_OptionSet mSet = mGroup.getSetByCode(this.getQuestionOptionSetKey());
				if (mSet != null) {
					// The length reported is that of the longest option code, not of its
					// description. For example, codes "A" and "ABC" give Length=3. A missing group
					// or set gives Length=0.
					for (int i = 0; i < mSet.getCount(); i++) {
						// Check item length
						String mCode = mSet.getItemByIndex(i).getCode();
						if (mCode.length() > mLength) {
							mLength = mCode.length();
						}
					}
				}
			}
			mResult = "Length=" + mLength + ", See Option List: " + mSetCode + " for details";
		} else {
			mResult = "See Question: " + mSetCode + " for details";
		}

		return mResult;
	}

}
