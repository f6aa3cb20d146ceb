/*
 * Models a country-list question: it holds a chosen country code in its response, renders it for
 * tables and XML, checks it against option lists, and builds system rules tied to it. After
 * loading, doPostLoadRuleGeneration finds the state, province and postal code questions under the
 * same parent node and registers rule items with the shared rule manager. Those rules switch the
 * sibling questions on or off depending on whether the answer is blank, equals the US code or
 * differs from it. Config keys set in initConfigProperties steer most branches, above all
 * "defaultListStatus" (fixed list at group key 4, set "20", versus a configured option set) and
 * "nullFlavorStatus".
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleExpressionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleExpressionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RulePropertyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RulePropertyList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilCountry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The Country List question data object.
 *
 */

public class IBF_QuestionDataCountryList extends IBF_QuestionData {

	/** 
	 * Default column width to use in the TableColumnModel when this questionData object appears as a table column.
	 */
	private static final int DEFAULT_COLUMN_WIDTH = 15;	
	
	/** The logger */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	//-----------------------------------------------------------------------------------------------
	
	public IBF_QuestionDataCountryList() {
		// Logs under the logger named for SUB_Main, so these records appear with that application
		// logger's output rather than under this class name.
		LOGGER.info("In IBF_QuestionDataCountryList");
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public void adjustResponseOnEnabledStatusChange() {
		
		// Uses the shared base-class handling; this question adds no country-specific step when
		// its enabled state changes.
		doStandardAdjustResponseOnEnabledStatusChange();
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public boolean checkMissingDataStatus() {
		
		// Stays false unless every gate passes, so a hidden question, or one whose required flag
		// is overridden, never counts as missing.
		boolean mResult = false;

		if ((getQuestionVisibleStatus()) && (config.getBoolean("responseRequired"))) {
			if ((!getRequiredOverrideStatus())) {
				String mValue = this.response.getText("value");
				String mNullFlavor = this.response.getText("nullFlavor");
				// Missing means both parts are empty: a blank value with a nullFlavor such as "X"
				// still counts as answered.
				mResult = ((mValue.length() == 0) && (mNullFlavor.length() == 0));
			}
		}
		
		return mResult;
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public void initResponseProperties() {

		String mDefaultValue;
		
		// Clearing first drops any "nullFlavor" left from an earlier answer, so the key exists
		// again only when the branch below adds it.
		response.clear();

		//Set the default value from "defaultStandard"
		mDefaultValue = this.config.getText("defaultStandard");
		// With the default "defaultStandard" of "" the question starts unanswered.
		this.response.setText("value", mDefaultValue);		

		// The "nullFlavor" key is created only when null flavors are enabled; the display and XML
		// methods read it only under the same flag.
		if (this.config.getBoolean("nullFlavorStatus")) {
			this.response.setText("nullFlavor", "");
		}
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public void initConfigProperties() {
		
		// Clearing first means every key the other methods read must be set again here; a key
		// missing from this list has no default.
		this.config.clear();

		// These defaults drive the other methods: "defaultListStatus" Y selects the fixed country
		// list for display and XML, "manageStateStatus" and "managePostalCodeStatus" Y let
		// doPostLoadRuleGeneration build its rules, and "xmlOutputData" C writes only the code.
		this.config.setText("questionTypeCode", "COUNTRY_LIST");
		this.config.setText("questionText", "");
		this.config.setText("alignment", "0");
		this.config.setText("optionGroupKey", "-1");
		this.config.setText("optionSetKey", "");
		this.config.setText("optionList", "");
		this.config.setText("hintInclude", "N");
		this.config.setText("hintTextStyle", "1");
		this.config.setText("hintDialogSize", "1");
		this.config.setText("hintText", "");
		this.config.setText("tableColumnInclude", "Y");
		this.config.setText("indentInclude", "N");
		this.config.setText("colorCustom", "N");
		this.config.setText("colorBackgroundStart", "255255255");	
		this.config.setText("colorBackgroundEnd", "209239245");	
		this.config.setText("colorForeground", "000000000");	
		this.config.setText("responseRequired", "N");
		this.config.setText("responseCritical", "N");
		this.config.setText("responseRequiredOverride", "N");
		this.config.setText("visibleStatus", "Y");
		this.config.setText("enabledStatus", "Y");
		this.config.setText("defaultListStatus", "Y");
		this.config.setText("manageStateStatus", "Y");
		this.config.setText("stateRequireStatus", "N");
		this.config.setText("managePostalCodeStatus", "Y");
		this.config.setText("postalCodeRequireStatus", "N");
		this.config.setText("convertOutputStatus", "N");
		this.config.setText("duplicateStatus", "Y");
		this.config.setText("tabularDataIDStatus", "N");
		this.config.setText("enableRuleProcess", "Y");
		this.config.setText("disabledClear", "Y");
		this.config.setText("defaultStandard", "");
		this.config.setText("defaultReset", "Y");
		this.config.setText("nullFlavorStatus", "N");
		this.config.setText("importStatus", "N");
		this.config.setText("reportPrintStatus", "V");
		this.config.setText("xmlOutputStatus", "E");
		this.config.setText("xmlOutputData", "C");
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public boolean doesQuestionSupportPostLoadRuleGeneration() {
		// Returning true lets the loader call doPostLoadRuleGeneration for this question.
		return true;
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public void doPostLoadRuleGeneration() {

		String mDataNameState;
		String mDataNameProvince;
		String mDataNamePostalCode;
		
		// The two manage flags decide whether each rule item is built; the two require flags only
		// choose which enable and disable actions it uses.
		boolean mManageState = this.config.getBoolean("manageStateStatus");
		boolean mStateRequire = this.config.getBoolean("stateRequireStatus");
		boolean mManagePostal = this.config.getBoolean("managePostalCodeStatus");
		boolean mPostalRequire = this.config.getBoolean("postalCodeRequireStatus");
		
		// With both manage flags off no sibling lookup or rule is made.
		if ((mManageState) || (mManagePostal)) {

			IBF_TreeNodeData mTreeNodeData;
			IBF_QuestionData mQuestionData;
			String mQuestionCodeState;
			String mQuestionCodeProvince;
			String mQuestionCodePostalCode;
			
			String mDataGroupName = getQuestionDataGroupName();
			String mDataName = getQuestionDataName();
			// Any data name not starting with "PHYSICAL_ADDRESS" falls through to the
			// mailing-address names.
			if (mDataName.startsWith("PHYSICAL_ADDRESS")) {
				mDataNameState = "PHYSICAL_ADDRESS_STATE_CODE";
				mDataNameProvince = "PHYSICAL_ADDRESS_PROVINCE";
				mDataNamePostalCode = "PHYSICAL_ADDRESS_POSTAL_CODE";
			}
			else {
				mDataNameState = "MAILING_ADDRESS_STATE_CODE";
				mDataNameProvince = "MAILING_ADDRESS_PROVINCE";
				mDataNamePostalCode = "MAILING_ADDRESS_POSTAL_CODE";
			}
			
			IBF_TreeList mTreeList = IBF_TreeList.getInstance();
			
			//Look up the state, province and postal code questions under the same parent node
			mQuestionCodeState = "";
			mQuestionCodeProvince = "";
			mQuestionCodePostalCode = "";
			// Siblings are found in the parent node by data group and data name; if the parent
			// code has no node, all three codes stay empty and no rule is generated.
			mTreeNodeData = mTreeList.getNodeDataByCode(getParentCode());
			if (mTreeNodeData != null) {
				mQuestionData = mTreeNodeData.getQuestionConfigByDataGroupDataName(mDataGroupName, mDataNameState);
				if (mQuestionData != null) {
					mQuestionCodeState = mQuestionData.getQuestionCode();
				}
				mQuestionData = mTreeNodeData.getQuestionConfigByDataGroupDataName(mDataGroupName, mDataNameProvince);
				if (mQuestionData != null) {
					mQuestionCodeProvince = mQuestionData.getQuestionCode();
				}
				mQuestionData = mTreeNodeData.getQuestionConfigByDataGroupDataName(mDataGroupName, mDataNamePostalCode);
				if (mQuestionData != null) {
					mQuestionCodePostalCode = mQuestionData.getQuestionCode();
				}
			}
			
			//Check to insure the other question objects exist for rule generation
			if ((mQuestionCodeState.length() > 0) || (mQuestionCodeProvince.length() > 0) || (mQuestionCodePostalCode.length() > 0)) {
			
				// Reached when at least one sibling was found, but each rule block below checks
				// its own siblings again: with only a state question found, for example, neither
				// rule is built, since the state rule also needs the province question.
				int mStateRuleEnableAction;
				int mStateRuleDisableAction;
				int mPostalRuleEnableAction;
				int mPostalRuleDisableAction;
	
				IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
				
				IBF_RuleItem mRuleItem;
				IBF_RuleExpressionList mExpressionList;
				IBF_RuleExpressionItem mExpressionItem;
				IBF_RuleActionList mActionList;
				IBF_RuleActionItem mActionItem;
				IBF_RulePropertyList mPropertyList;
				IBF_RulePropertyItem mPropertyItem;		
	
				//Setup generic data on the main rule item
				String mRuleCode = getTemplateCode() + "." + "ZZZZZZ";
				// Both rule items below get this same rule code and differ only in their names.
				String mRuleName = "_SYSTEM RULE";
				
				//US country code in the template's country code standard
				String mCountryCode = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
						
				// Three expressions on this question's value: blank disables both state and
				// province, equal to the US code enables state and disables province, any other
				// code disables state and enables province.
				if ((mManageState) && (mQuestionCodeState.length() > 0) && (mQuestionCodeProvince.length() > 0)) {
				
					// With the require flag on, enabling also makes the target required and
					// disabling clears that, so a hidden state field is never left required.
					if (mStateRequire) {
						mStateRuleEnableAction = IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE_REQUIRED;
						mStateRuleDisableAction = IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE_NOT_REQUIRED;
					}
					else {
						mStateRuleEnableAction = IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE;
						mStateRuleDisableAction = IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE;
					}			

					//Load the rule pack and customize data specific to the rule set item
					mRuleItem = new IBF_RuleItem(mRuleCode, mRuleName + " - COUNTRY STATE/PROVINCE (" + getQuestionName() + ")");
					// Marks the rule as system-owned, apart from rules a user writes.
					mRuleItem.setRuleItemOwner(IBF_UtilRule.RULE_ITEM_OWNER_SYSTEM);

					mExpressionList = mRuleItem.getExpressionList();
					
					// Actions attach to the expression's own action list before the expression
					// joins the rule, so each condition carries its own set of actions.
					mExpressionItem = new IBF_RuleExpressionItem(getQuestionCode(), IBF_UtilRule.CONDITION_BLANK);	
					mActionList = mExpressionItem.getActionList();
					
					mActionItem = new IBF_RuleActionItem(mQuestionCodeState, mStateRuleDisableAction);
					mActionList.addActionItem(mActionItem);

					mActionItem = new IBF_RuleActionItem(mQuestionCodeProvince, mStateRuleDisableAction);
					mActionList.addActionItem(mActionItem);

					mExpressionList.addExpressionItem(mExpressionItem);

					//USA
					mExpressionItem = new IBF_RuleExpressionItem(getQuestionCode(), IBF_UtilRule.CONDITION_EQUAL, mCountryCode);
					// The comparison value is the US code in the template's country code standard,
					// so the rule matches whatever code scheme the template uses.
					mActionList = mExpressionItem.getActionList();
					
					mActionItem = new IBF_RuleActionItem(mQuestionCodeState, mStateRuleEnableAction);
					mActionList.addActionItem(mActionItem);
					mActionItem = new IBF_RuleActionItem(mQuestionCodeProvince, mStateRuleDisableAction);
					mActionList.addActionItem(mActionItem);

					mExpressionList.addExpressionItem(mExpressionItem);

					//NON USA
					mExpressionItem = new IBF_RuleExpressionItem(getQuestionCode(), IBF_UtilRule.CONDITION_NOT_EQUAL, mCountryCode);
					// Any non-blank value other than the US code lands here.
					mActionList = mExpressionItem.getActionList();

					mActionItem = new IBF_RuleActionItem(mQuestionCodeState, mStateRuleDisableAction);
					mActionList.addActionItem(mActionItem);

					mActionItem = new IBF_RuleActionItem(mQuestionCodeProvince, mStateRuleEnableAction);
					mActionList.addActionItem(mActionItem);

					mExpressionList.addExpressionItem(mExpressionItem);

					//STORE THE CONSTRUCTED RULE IN THE MANAGER
					mRuleManager.addRuleItem(mRuleItem);
				}

				// Needs only the postal code sibling, unlike the state rule which needs both state
				// and province.
				if ((mManagePostal) && (mQuestionCodePostalCode.length() > 0)) {
				
					if (mPostalRequire) {
						mPostalRuleEnableAction = IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE_REQUIRED;
						mPostalRuleDisableAction = IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE_NOT_REQUIRED;
					}
					else {
						mPostalRuleEnableAction = IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE;
						mPostalRuleDisableAction = IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE;
					}			
	
					//Load the rule pack and customize data specific to the rule set item
					mRuleItem = new IBF_RuleItem(mRuleCode, mRuleName + " - COUNTRY POSTAL CODE (" + getQuestionName() + ")");
					// The postal rule uses the same enable and disable pair logic as the state
					// rule, picked from "postalCodeRequireStatus".
					mRuleItem.setRuleItemOwner(IBF_UtilRule.RULE_ITEM_OWNER_SYSTEM);
	
					mExpressionList = mRuleItem.getExpressionList();
					
					// Blank country disables the postal code question and resets its "format"
					// property.
					mExpressionItem = new IBF_RuleExpressionItem(getQuestionCode(), IBF_UtilRule.CONDITION_BLANK);	
					mActionList = mExpressionItem.getActionList();
					
					mActionItem = new IBF_RuleActionItem(mQuestionCodePostalCode, mPostalRuleDisableAction);
					mActionList.addActionItem(mActionItem);

					// The set property action changes a property instead of the enabled state. Here
					// it sets "format" to "0", the same value used for the US expression. Only the
					// non-US expression uses "1".
					mActionItem = new IBF_RuleActionItem(mQuestionCodePostalCode, IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY);
					mPropertyList = mActionItem.getPropertyList();
					mPropertyItem = new IBF_RulePropertyItem(mActionItem, "format", "0");
					mPropertyList.addPropertyItem(mPropertyItem);
					mActionList.addActionItem(mActionItem);

					mExpressionList.addExpressionItem(mExpressionItem);

					//USA
					mExpressionItem = new IBF_RuleExpressionItem(getQuestionCode(), IBF_UtilRule.CONDITION_EQUAL, mCountryCode);
					// For the US code the postal question is enabled with "format" "0".
					mActionList = mExpressionItem.getActionList();
					
					mActionItem = new IBF_RuleActionItem(mQuestionCodePostalCode, mPostalRuleEnableAction);
					mActionList.addActionItem(mActionItem);

					mActionItem = new IBF_RuleActionItem(mQuestionCodePostalCode, IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY);
					mPropertyList = mActionItem.getPropertyList();
					mPropertyItem = new IBF_RulePropertyItem(mActionItem, "format", "0");
					mPropertyList.addPropertyItem(mPropertyItem);
					mActionList.addActionItem(mActionItem);

					mExpressionList.addExpressionItem(mExpressionItem);

					//NON USA
					mExpressionItem = new IBF_RuleExpressionItem(getQuestionCode(), IBF_UtilRule.CONDITION_NOT_EQUAL, mCountryCode);
					// For any other code the postal question is still enabled, so only the
					// "format" property tells the two cases apart.
					mActionList = mExpressionItem.getActionList();
					
					mActionItem = new IBF_RuleActionItem(mQuestionCodePostalCode, mPostalRuleEnableAction);
					mActionList.addActionItem(mActionItem);

					mActionItem = new IBF_RuleActionItem(mQuestionCodePostalCode, IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY);
					mPropertyList = mActionItem.getPropertyList();
					mPropertyItem = new IBF_RulePropertyItem(mActionItem, "format", "1");
					mPropertyList.addPropertyItem(mPropertyItem);
					mActionList.addActionItem(mActionItem);

					mExpressionList.addExpressionItem(mExpressionItem);

					//STORE THE CONSTRUCTED RULE IN THE MANAGER
					mRuleManager.addRuleItem(mRuleItem);
				}
				
			}

		}
		
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public int getTableColumnSize() {
		// Passes the default width of 15 to the base sizing, which works from the option list.
		return getOptionBasedTableColumnSize(DEFAULT_COLUMN_WIDTH);
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public String getTableDisplay() {
		
		IBF_Options mOptions;
		IBF_OptionItem mOptionItem;
		IBF_OptionSet mOptionSet;
		IBF_TreeList mTreeList;
		int mGroupKey;
		String mValue;
		String mSetCode;
		boolean mUseDefaultList;
		
		IBF_UtilProperties mResponse = getResponse();
		
		// Three paths pick the shown text, and a nullFlavor fallback follows.
		mGroupKey = getQuestionOptionGroupKey();
		mSetCode = getQuestionOptionSetKey();
		mUseDefaultList = this.config.getBoolean("defaultListStatus");

		mValue = "";
		// The fixed list maps the stored code to its option text; with value "AB" the result is
		// the text of the option whose code is "AB" in group 4, set "20".
		if (mUseDefaultList) {
			mOptions = IBF_Options.getInstance();
			mValue = mOptions.getOptionItemText(4, "20", mResponse.getText("value"));
		}
		else {
			// A set code with a group key of zero or less shows the raw stored code, except key
			// -2, which reads the option set through the tree list.
			if ((mSetCode.length() > 0) && mGroupKey <= 0) {
				mValue = mResponse.getText("value");
				if ((mGroupKey == -2)) {
					mTreeList = IBF_TreeList.getInstance();
					mOptionSet = mTreeList.getOptionSetFromQuestionData(mGroupKey, mSetCode);
					if (mOptionSet != null) {
						mOptionItem = mOptionSet.getItemByCode(mValue);
						// An item with empty text keeps the raw code, so the cell is never blanked
						// by a missing label.
						if ((mOptionItem != null) && (mOptionItem.getText().length() > 0)) {
							mValue = mOptionItem.getText();
						}
					}
				}
			}
			else {
				// Any positive group key, or an empty set code, resolves the text through the
				// shared option store.
				mOptions = IBF_Options.getInstance();
				mValue = mOptions.getOptionItemText(mGroupKey, mSetCode, mResponse.getText("value"));
			}
		}
		
		// Only an empty result falls back to the nullFlavor, so a stored country always wins over
		// a null flavor.
		if ((mValue.length() == 0) && (this.config.getBoolean("nullFlavorStatus"))) {
			mValue = this.response.getText("nullFlavor"); 
		}
		
		return mValue;
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public boolean canContainData() {
		// Marks this question as one that stores an answer.
		return true;
	}
	
	//-----------------------------------------------------------------------------------------------

	@Override
	public boolean canContainRules() {
		return true;
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public String getResponseDataItem() {
		
		String mResult;
		
		// Returns the stored code as is, not the display text from getTableDisplay.
		mResult = response.getText("value");
		return mResult;
	}

	/**
	 * Returns "" while null flavors are off, even if a "nullFlavor" value was kept in the
	 * response.
	 */
	@Override
	public String getResponseDataItemNullFlavor() {
		
		String mResult;
		
		mResult = "";
		if (this.config.getBoolean("nullFlavorStatus")) {
			mResult = this.response.getText("nullFlavor");
		}
		
		return mResult;
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public void setResponseDataItem(String aValue) {
		
		IBF_UtilProperties mResponse = getResponse();

		// Writes the value directly, with none of the option checks that setElementData applies.
		mResponse.setText("value", aValue);
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public int getRuleSourceType() {
		// Rules compare this question's value as text.
		return RULE_SOURCE_TYPE_TEXT;
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public int getRuleConditionType() {

		// Rules on this question take a single condition value.
		return RULE_CONDITION_TYPE_SINGLE;
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public IBF_OptionSet getRuleExpressionConditions() {
		
		IBF_OptionSet mResult;
		
		IBF_Options mOptions = IBF_Options.getInstance();

		// Condition operators come from the fixed option set at group key 2, set "51".
		mResult = mOptions.getOptionSet(2, "51");
		return mResult;
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public IBF_OptionSet getRuleConditions() {
		
		IBF_Options mOptions;
		IBF_OptionGroup mGroup;
		IBF_OptionSet mOptionSet;
		IBF_OptionSet mResult;

		// Stays null when the configured group or set is not found, so callers must handle null.
		mResult = null;

		getConfig();
		
		int mOptionGroupKey = getQuestionOptionGroupKey();
		String mOptionSetCode = getQuestionOptionSetKey();
		
		mOptions = IBF_Options.getInstance();
		mGroup = mOptions.getGroupByKey(mOptionGroupKey);
		if (mGroup != null) {
			mOptionSet = mGroup.getSetByCode(mOptionSetCode);
			if (mOptionSet != null) {
				// The blank entry is added to the clone's item list rather than directly to the
				// set held by the group.
				mResult = (IBF_OptionSet)mOptionSet.clone();
				Vector mOptionList = mResult.getItemList();
				// The added "<blank>" entry with code "" sits at index 0, letting a rule test for
				// no answer.
				mOptionList.add(0, new IBF_OptionItem("", "<blank>"));
			}
		}
		
		return mResult;
	}

	//-----------------------------------------------------------------------------------------------
	
	@Override
	public boolean checkDataForValue(String aCheckValue) {
		
		boolean mResult = false;
		
		IBF_UtilProperties mResponse = getResponse();
		
		String mCurrentValue = mResponse.getText("value");
		// Case is ignored, so a check value of "ab" matches a stored "AB".
		mResult = aCheckValue.equalsIgnoreCase(mCurrentValue);
		
		return mResult;
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public ArrayList getContraintList(int aIndex, String aElementName) {

		ArrayList mConstraintList = new ArrayList();
		// Required check first, then option-list check; the list holds at most these two kinds.
		addRequiredConstraint(mConstraintList);
		addOptionListConstraint(mConstraintList);
		
		return mConstraintList;
	}

	//-----------------------------------------------------------------------------------------------
	@Override
	public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
		Element mDataElement;
		String mText;
		IBF_Options mOptions;
		String mOutputCode;
		String mOriginalCode;
		String mOutputDataMode;
		boolean mDefaultListStatus;
		boolean mTranslateCodeStatus;
		
		// The fixed-list path writes here; otherwise the option item writer in the base class
		// builds the element.
		mDefaultListStatus = this.config.getBoolean("defaultListStatus");
		if (mDefaultListStatus) {
			// Trimming means a value of only spaces counts as empty and takes the nullFlavor
			// branch.
			mOriginalCode = this.response.getText("value").trim();
			if (mOriginalCode.length() > 0) {
				mOutputCode = mOriginalCode;
				// Conversion changes only the written code; the text lookups below still use the
				// original code.
				mTranslateCodeStatus = this.config.getBoolean("convertOutputStatus");
				if (mTranslateCodeStatus) {
					new IBF_UtilCountryList();
					mOutputCode = IBF_UtilCountryList.getCountryValue(IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2, 
	                                            mOriginalCode, IBF_UtilCountryList.COUNTRY_CODE_STD_ISO3166_2);
				}
				
				// "T" writes only the option text, "B" writes a wrapper with code and text
				// children, and any other mode, including the default "C", writes the code.
				mOutputDataMode = this.config.getText("xmlOutputData");
				if ((mOutputDataMode.equalsIgnoreCase("T")) ||
				   (mOutputDataMode.equalsIgnoreCase("B"))) {
					mOptions = IBF_Options.getInstance();
					// Looked up from the original code, so with conversion on the "B" mode can
					// pair a converted code with text found under the unconverted one.
					mText = mOptions.getOptionItemText(4, "20", mOriginalCode);
					if (mOutputDataMode.equalsIgnoreCase("T")) {
						IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mText);
					}
					else {
						mDataElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
						IBF_UtilXML.createTextElement(aOutputDevice, mDataElement, "code", mOutputCode);
						IBF_UtilXML.createTextElement(aOutputDevice, mDataElement, "text", mText);
					}
				}
				else {
					// Writes the converted code when conversion is on, else the stored one.
					IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mOutputCode);
				}
			}
			else {
				// With no value, an element appears only when null flavors are on and one is set;
				// otherwise nothing is written for this question.
				if ((this.config.getBoolean("nullFlavorStatus")) && 
					(this.response.getText("nullFlavor").length() > 0)) {
					mDataElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
					mDataElement.setAttribute("nullFlavor", this.response.getText("nullFlavor"));
				}
			}
		}
		else {
			// Covers every case where the fixed list is off, including empty answers.
			addXMLElementDataDOMOptionItem(aOutputDevice, aParentElement);
		}
	}

	//-----------------------------------------------------------------------------------------------

	@Override
	public void addXMLElementDataSAX(TransformerHandler aTransformerHandler)
		throws SAXException {
		
		String mText;
		String mOutputCode;
		String mOriginalCode;
		String mOutputDataMode;
		boolean mDefaultListStatus;
		boolean mTranslateCodeStatus;
		
		// Follows the same branches as the DOM writer but streams the events.
		mDefaultListStatus = this.config.getBoolean("defaultListStatus");
		if (mDefaultListStatus) {
			mOriginalCode = this.response.getText("value").trim();
			if (mOriginalCode.length() > 0) {
				mOutputCode = mOriginalCode;
				mTranslateCodeStatus = this.config.getBoolean("convertOutputStatus");
				if (mTranslateCodeStatus) {
					// This path converts through IBF_UtilCountry rather than IBF_UtilCountryList,
					// which the DOM writer uses.
					mOutputCode = IBF_UtilCountry.getCountryCodeNistToISO(mOriginalCode);
				}
				
				mOutputDataMode = this.config.getText("xmlOutputData");
				if ((mOutputDataMode.equalsIgnoreCase("T")) ||
						(mOutputDataMode.equalsIgnoreCase("B"))) {
						// As in the DOM writer, the text comes from the original code, not the
						// converted one.
						IBF_Options mOptions = IBF_Options.getInstance();
						mText = mOptions.getOptionItemText(4, "20", mOriginalCode);
						if (mOutputDataMode.equalsIgnoreCase("T")) {
							outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mText);
						}
						else {
							// Opens the wrapper element; the end element below must follow the two
							// children to keep the stream well formed.
							outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());
							IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "code", mOutputCode);
							IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "text", mText);
							IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
						}
				}
				else {
					outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mOutputCode);
				}
			}
			else {
				// Only a set nullFlavor produces output when the value is blank.
				if ((this.config.getBoolean("nullFlavorStatus")) && 
					(this.response.getText("nullFlavor").length() > 0)) {
					AttributesImpl mKeyAttrbute = new AttributesImpl();
					IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", this.response.getText("nullFlavor"));
					// Writes an empty element that carries the nullFlavor as an attribute.
					outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), "", mKeyAttrbute);
				}
			}
		}
		else {
			// Covers every case where the fixed list is off, including empty answers.
			addXMLElementDataSAXOptionItem(aTransformerHandler);
		}
	}
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public IBF_Result setElementData(String aFullElementName, String aValue) {

		IBF_Result mResult;
		IBF_UtilProperties mResponse = getResponse();
		
		// The adjusted text from validation is stored only when valid; an invalid value leaves the
		// prior response untouched.
		ValidationResult mValidationResult = validateOption(aValue, getQuestionShortText());
		if (mValidationResult.getValid()) {
			mResponse.setText("value", mValidationResult.getAdjustedText());
		}

		// A result is always returned, carrying the validity flag and the validation message.
		mResult = new IBF_Result();
	    mResult.setResult(mValidationResult.getValid());
	    mResult.setErrorDetail(mValidationResult.getMessageText());				

	    return mResult;
	}				
	
	//-----------------------------------------------------------------------------------------------
	
	@Override
	public String getQuestionDataStructureText() {
		
		String mResult;
		String mSetCode;
		int mGroupKey;

		getConfig();
		
		mGroupKey = getQuestionOptionGroupKey();
		mSetCode = getQuestionOptionSetKey();

		// Needs a positive group key and a set code; otherwise only the set code is named.
		if ((mSetCode.length() > 0)  && (mGroupKey > 0)) {
			IBF_Options mOptions;
			IBF_OptionGroup mGroup;
			IBF_OptionSet mSet;	
			IBF_OptionItem mOptionItem;
			int mLength;
			
			String mCode;
			
			mLength = 0;
			mOptions = IBF_Options.getInstance();
			mGroup = mOptions.getGroupByKey(getQuestionOptionGroupKey());
			if (mGroup != null) {
				mSet = mGroup.getSetByCode(getQuestionOptionSetKey());
				if (mSet != null) {
					
					// Finds the longest option code; for codes "A", "BC" and "DEF" the text reads
					// "Length=3".
					for (int i = 0; i < mSet.getCount(); i++) {
						mOptionItem = mSet.getItemByIndex(i);
						mCode = mOptionItem.getCode();
						if (mCode.length() > mLength) {
							mLength = mCode.length();
						}
					}
				}
			}
			
			// If the group or set is not found the loop never runs and the text reports
			// "Length=0".
			mResult = "Length=" + mLength + ", See Option List: " + mSetCode + " for details";
		}
		else {
			mResult = "See Question: " + mSetCode + " for details";
		}
		
		return mResult;
	}

	//-----------------------------------------------------------------------------------------------
	
}
