package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_MDRCode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * This class represents the data, response metadata, and configuration information
 * for a IBF_QuestionDataMDRCodeList object of IBF. It is based on the abstract class IBF_QuestionData.
 * This object holds a list of MDR code values.
 */
public class IBF_QuestionDataMDRCodeList extends IBF_QuestionData {

    /**
     * This logger is registered under the name of the SUB_Main class rather than this class.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName() );

	/**
	 * Constructor: Generates new instance of IBF_QuestionDataMDRCodeList object
	 */
	public IBF_QuestionDataMDRCodeList() {
	}

	/**
	 * Determines if this question is visible and if it's value is required
	 * but there's no data.
	 * @return True if data is missing
	 */
	@Override
	public boolean checkMissingDataStatus() {
		boolean mResult = false;
		if (this.getQuestionVisibleStatus()) {
			// Get official reference to response & config properties
			IBF_UtilProperties mResponse = this.getResponse();
			IBF_UtilProperties mConfig = this.getConfig();
			if (mConfig.getBoolean("responseRequired")) {
				// TO-DO This should be counting the actual number, instead is uses the overall properties count
				mResult = (mResponse.size() == 0);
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

		// Initialize response values
		mResponse.clear();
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
LOGGER.info( "In IBF_QuestionDataMDRCodeList config");
		mConfig.setText("questionTypeCode", "MDR_CODE_LIST");
		mConfig.setText("questionText", "");
		// The configured row count of 3 matches the fixed count returned by getBlankFormItemCount.
		mConfig.setText("rowCount", "3");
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
		mConfig.setText("responseRequiredOverride", "N");
		mConfig.setText("visibleStatus", "Y");
		mConfig.setText("enabledStatus", "Y");
		mConfig.setText("duplicateStatus", "Y");
		mConfig.setText("importStatus", "N");
		mConfig.setText("reportPrintStatus", "V");
		mConfig.setText("xmlOutputStatus", "E");
	}

	/**
	 * Gets the column size for this question if used in a table
	 * @return Column size for this question
	 */
	@Override
	public int getTableColumnSize() {
		// Get official reference to config properties
		IBF_UtilProperties mConfig = this.getConfig();
		// The column width depends on the configured "format" text, which is passed to
		// IBF_MDRCode.
		return this.getStandardTableColumnSize(IBF_MDRCode.getTypeCodeMaxWidth(mConfig.getText("format")));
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

		// The first item is used as the display value
		return mResponse.getText("item1");
	}

	/**
	 * Gets the item count to use when displaying a blank form for this question.
	 * This is dependent on the question type and the amount of space allocated to it
	 * to store data. Singular questions (questions with a simple textual response)
	 * should keep this count at 1, otherwise additional items may have to be added.
	 * @return Item count to use for blank form
	 */
	@Override
	public int getBlankFormItemCount() {
		return 3;
	}

	/**
	 * Determines if this object type can contain data.
	 * @return Boolean true if this object type can contain data
	 */
	@Override
	public boolean canContainData() {
		return true;
	}

	/**
	 * Gets the array of textual representation of a complex question's responses.
	 * @return Array list with a list of textual representation of a complex question's responses.
	 */
	@Override
	public ArrayList getResponseDataList() {
		return this.getInternalResponseDataList();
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
	 * Gets the integer constant of the type of source required for the conditional rule.
	 * @return Type of source
	 */
	@Override
	public int getRuleSourceType() {
		// The code-list type uses source type 2 and condition type 2, unlike the single-value list
		// item, which uses 1.
		return RULE_SOURCE_TYPE_TEXT;
	}

	/**
	 * Gets the integer constant of the type of condition needed for this rule type.
	 * @return Type of rule condition
	 */
	@Override
	public int getRuleConditionType() {
		return RULE_CONDITION_TYPE_MULTIPLE;
	}

	/**
	 * Gets a list of the expression conditions to be used by the rule.
	 * @return Option set with a list of individual conditions
	 */
	@Override
	public IBF_OptionSet getRuleExpressionConditions() {
		// Get the list of options
		IBF_Options mOptions = IBF_Options.getInstance();
		return mOptions.getOptionSet(2, "52");
	}

	/**
	 * Gets a list of conditions that could be used for a rule to control
	 * conditional operation of the question dependent on a value of a different question.
	 * @return Option set with a list of individual conditions
	 */
	@Override
	public IBF_OptionSet getRuleConditions() {
		// This is a fresh set holding only the "-" entry, so a rule can test only for no entry.
		IBF_OptionSet mResult = new IBF_OptionSet();

		// Add option for blank field
		IBF_OptionItem mOptionItem = new IBF_OptionItem("-", "<none entered>");
		Vector mOptionList = mResult.getItemList();
		mOptionList.add(0, mOptionItem);

		return mResult;
	}

	/**
	 * Determines if a specific value in a rule matches the current question object response.
	 * @param aCheckValue Condition value
	 * @return True if the current value of the question matches the value requested by the rule.
	 */
	@Override
	public boolean checkDataForValue(String aCheckValue) {
		boolean mResult = false;

		// Get official reference to response & config properties
		IBF_UtilProperties mResponse = this.getResponse();
		IBF_UtilProperties mConfig = this.getConfig();

		// Only "-" can ever match, and it matches when item1 is empty. Any other check value
		// returns false.
		if (aCheckValue.equalsIgnoreCase("-")) {
			String mCurrentValue = mResponse.getText("item1");
			mResult = (mCurrentValue.length() == 0);
		}

		return mResult;
	}

	/**
	 * Generates the XML element and attribute information for this question
	 * when saving to an XML file.
	 * @param aOutputDevice XML output device
	 * @param aParentElement Parent XML element
	 */
	@Override
	public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
		// Add base element to parent element
		Element mListElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, this.getQuestionXMLName());

		// Get a reference to the response properties object containing relevant data
		IBF_UtilProperties mResponse = this.getOutputResponse();

		// Create an XML item for each text field value
		int mItemCount = mResponse.getItemListCount("item");
		// Items are read as item1 up to itemN, starting from 1. Empty or whitespace-only items are
		// dropped, so the saved list can be shorter than mItemCount.
		if (mItemCount > 0) {
			for (int i = 0; i < mItemCount; i++) {
				// Get text field value
				String mItemValue = mResponse.getText("item" + (i + 1)).trim();
				// Only save element if not empty
				if (mItemValue.length() > 0) {
					IBF_UtilXML.createTextElement(aOutputDevice, mListElement, "item", mItemValue);
				}
			}
		}
	}

	/**
	 * Outputs the elements for this question to an SAX XML output device.
	 * @param aTransformerHandler SAX XML output device
	 * @throws SAXException Error occurred during SAX operation
	 */
	@Override
	public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
		// Output the base element tag for the property
		outputXMLElementDataSAX(aTransformerHandler, this.getQuestionXMLName());

		// Get a reference to the response properties object containing relevant data
		IBF_UtilProperties mResponse = this.getOutputResponse();

		// Create an XML item for each text field value
		int mItemCount = mResponse.getItemListCount("item");
		if (mItemCount > 0) {
			for (int i = 0; i < mItemCount; i++) {
				// Get text field value
				String mItemValue = mResponse.getText("item" + (i + 1)).trim();
				// Only save element if not empty
				if (mItemValue.length() > 0) {
					// Items are written trimmed, so saved values lose any leading or trailing
					// spaces.
					IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "item", mItemValue);
				}
			}
		}

		// Output the closing element tag for the property
		IBF_UtilXML.outputSaxEndElement(aTransformerHandler, this.getQuestionXMLName());
	}

}
