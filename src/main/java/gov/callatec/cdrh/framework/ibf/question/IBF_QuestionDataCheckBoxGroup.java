package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * This class contains the functions specific to the IBF_QuestionDataCheckBoxGroup sub-class.
 */
public class IBF_QuestionDataCheckBoxGroup extends IBF_QuestionData {

    /**
     * Wider default than a single checkbox because the cell holds a joined list of option texts.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 15;
    
    private final static java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(SUB_Main.class.getName());
    
    
    public IBF_QuestionDataCheckBoxGroup() {
    } //constructor

    /**
     * This method returns the QuestionMissingData status, depending upon
     * the responseRequired configuration property amd the setting of the
     * required override status, and whether the response item list properties
     * are present or not.
     *
     * @return boolean indicating if QuestionMissingData status applies or not.
     */
     @Override
    public boolean checkMissingDataStatus() {
        boolean mResult;
        IBF_UtilProperties mResponse;
        IBF_UtilProperties mConfig;

        mResult = false;
        if (getQuestionVisibleStatus() ) {
            mResponse = getResponse();
            mConfig = getConfig();
            // Responses count as required only when responseRequired is set and the override
            // status is not on.
            if (mConfig.getBoolean("responseRequired") && !getRequiredOverrideStatus()) {
                // Every response key is a selected item, so an empty response means nothing is
                // selected.
                mResult = (mResponse.size() == 0); //no response
            }
        }
        LOGGER.info("In IBF_QuestionDataCheckBoxGroup missing data status");
        return mResult;
    }

    /**
     * This method clears the response properties.
     */
     @Override
    public void initResponseProperties() {
        IBF_UtilProperties mResponse;
        IBF_UtilProperties mConfig;

        mResponse = getResponse();
        mConfig = getConfig();

        // Leaves no keys at all; having zero items is how "none selected" is represented.
        mResponse.clear();
    }

    /**
     *    This method initializes the various required configuration property
     * values for this data type.
     */
    @Override
    public void initConfigProperties() {
        // Unlike the other types, config is not cleared first, so keys set earlier stay in place
        // unless they are overwritten below.
        config.setText("questionTypeCode", "CHECKBOX_GROUP");
        config.setText("questionText", "");
        config.setText("alignment", "0");
        config.setText("layoutManualStatus", "N");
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
        config.setText("importStatus", "N");
        config.setText("reportPrintStatus", "V");
        config.setText("xmlOutputStatus", "E");
        config.setText("xmlOutputData", "C");
    }

    /**
     * This method returns the table column size (cell width) to be used for
     * displaying this question in a table.
     */
    @Override
    public int getTableColumnSize() {
        return getOptionBasedTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    /**
     * This method returns the question response value suitable for display
     * in a single table cell. If the option group key and option set code are
     * defined, the response values (code values) are looked up and converted
     * to their associated text. The resulting values are separated by
     * semi-colons.
     *
     * @return String with formatted table cell response value.
     */
     @Override
    public String getTableDisplay() {
        String mResult;
        IBF_Options mOptions;
        IBF_UtilProperties mResponse;
        IBF_UtilProperties mConfig;
        String mSetCode;
        int mGroupKey;
        boolean mNeedTranslation;
        String mNextValue;

        mResult = "";
        mOptions = IBF_Options.getInstance();
        mResponse = getResponse();
        mConfig = getConfig();
        mGroupKey = getQuestionOptionGroupKey();
        mSetCode = getQuestionOptionSetKey();
        // Codes are translated to text only when a set code is given and the group key is
        // positive, so the default "-1" key shows raw codes.
        mNeedTranslation = (mSetCode.length() > 0 && mGroupKey > 0);
        if (mNeedTranslation) {
            // The returned set is discarded; only the per-item lookup below supplies the text.
            mOptions.getOptionSet(mGroupKey, mSetCode);
        }
        for (int i=0; i < mResponse.size(); i++) {
            // Items are read as item1..itemN, so the keys must be numbered from 1 with no gaps to
            // all be shown.
            mNextValue = mResponse.getText("item"+(i+1));
            if (mNeedTranslation) {
                mNextValue = mOptions.getOptionItemText(mGroupKey, mSetCode,
                    mNextValue);
            }
            // Values are joined with ";", for example "A;B" for two items.
            mResult = IBF_UtilStr.addText(mResult, mNextValue, ";");
        }
        return mResult;
    }

    /**
     * This method returns whether the question type supports holding data. It
     * does.
     *
     * @return boolean always true
     */
    @Override
    public boolean canContainData() {
        return true;
    }

    /**
     * This method indicates whether the question can contain rules or not. It
     * can.
     *
     * @return boolean always true
     */
    @Override
    public boolean canContainRules() {
        return true;
    }

    /**
     * This method returns the source object type, which is used to locate
     * applicable rule structures. The source of the rule is a set of options.
     *
     * @return int with type code
     */
    @Override
    public int getRuleSourceType() {
        // Type 1 marks the rule source as an option set.
        return RULE_SOURCE_TYPE_OPTION;
    }

    /**
     * This method returns the type of rule condition defined by this question,
     * which is to compare against option codes.
     *
     * @return int with type code
     */
    @Override
    public int getRuleConditionType() {
        // Type 2 means conditions are compared against option codes.
        return RULE_CONDITION_TYPE_MULTIPLE;
    }

    /**
     * This method is called to construct the rule expression condition
     * operator options list.

     * @return IBF_OptionSet with options, or null if none available
     */
    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions;
        IBF_OptionSet mResult;

        mOptions = IBF_Options.getInstance();
        mResult = mOptions.getOptionSet(2, "52");
        return mResult;
    }

    /**
     * This method is called to obtain rule conditions, based upon the options
     * list to which the question is attached. In addition, we add two additional
     * options, representing "All selected" (+), "None selected" (-). This 
     * composite list is returned.
     *
     * @return IBF_OptionSet with options, or null if none available
     */
     @Override
    public IBF_OptionSet getRuleConditions() {
        int mOptionGroupKey;
        String mOptionSetCode;
        IBF_OptionGroup mGroup;
        IBF_OptionSet mResult;
        IBF_Options mOptions;
        Vector mOptionList;
        IBF_UtilProperties mConfig;

        mResult = null;
        mConfig = getConfig();
        mOptionGroupKey = getQuestionOptionGroupKey();
        mOptionSetCode = getQuestionOptionSetKey();
        mOptions = IBF_Options.getInstance();
        mGroup = mOptions.getGroupByKey(mOptionGroupKey);
        if (mGroup != null && mGroup.getSetByCode(mOptionSetCode) != null) {
            // The set is cloned so the two added entries do not change the shared option set; a
            // missing set code leaves the result null.
            mResult = (IBF_OptionSet) mGroup.getSetByCode(mOptionSetCode).clone();
            mOptionList = mResult.getItemList();
            // Both adds go at index 0, so "+" ends up first, then "-", then the real options.
            mOptionList.add(0, new IBF_OptionItem("-", "<none selected>"));
            mOptionList.add(0, new IBF_OptionItem("+", "<all selected>"));
        }
        return mResult;
    }

    /**
     * This method is called to determine if the data contained in this
     * question matches a value passed to it. We handle the + and - cases
     * first (all selected, none selected). If those are not present, the
     * data contained in the question must match the requested value.
     *
     * @param aCheckValue String with value being checked.
     * @return boolean with true if this question data contains the value
     *          passed
     */
    @Override
    public boolean checkDataForValue(final String aCheckValue) {
        boolean mResult;
        int mOptionCount;
        int mResponseCount;
        int mOptionGroupKey;
        String mOptionSetCode;
        IBF_Options mOptions;
        IBF_OptionSet mOptionSet;
        IBF_UtilProperties mResponse;
        IBF_UtilProperties mConfig;
        String  mCurrentValue;

        mResult = false;
        mResponse = getResponse();
        mConfig = getConfig();
        if (aCheckValue.equalsIgnoreCase("+")) {
            mOptionGroupKey = getQuestionOptionGroupKey();
            mOptionSetCode = getQuestionOptionSetKey();
            mOptions = IBF_Options.getInstance();
            mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetCode);
            if (mOptionSet != null) {
                mOptionCount = mOptionSet.getCount();
                mResponseCount = getItemListCount();
                // "+" (all selected) is true only when the selected count equals the option count,
                // for example 3 of 3; with no option set it is false.
                mResult = (mOptionCount == mResponseCount);
            }
        } else if (aCheckValue.equalsIgnoreCase("-")) {
            mCurrentValue = mResponse.getText("item1");
            // "-" checks only item1, because an empty selection list has no item1.
            mResult = (mCurrentValue.length() == 0);
        } else {
            // Any other value is matched case-insensitively against each selected code.
            for (int i=0; i < mResponse.size(); i++) {
                mCurrentValue = mResponse.getText("item"+(i+1));
                if (aCheckValue.equalsIgnoreCase(mCurrentValue)) {
                    mResult = true;
                    break;
                }
            }
        }
        return mResult;
    }

    /**
     * This method is called to obtain the response data as a list object,
     * used for dialogs, etc.
     *
     * @return ArrayList with response data value(s).
     */
    @Override
    public ArrayList getResponseDataList() {
        return getInternalResponseDataList();
    }

    /**
     * This method is called to add markup identifying questions-specific data
     * fields to the parent element specified for the XML output for a savefile.
     *
     * @param aOutputDevice the output object to which the XML-formatted text
     *                      is to be written
     * @param aParentElement the parent XML element to which sub-elements
     *                       are to be added
     */
    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        LOGGER.info("In IBF_QuestionDataCheckBoxGroup getResponseDataList");
        addXMLElementDataDOMOptionItemList(aOutputDevice, aParentElement);
    }

    /**
     * This method is called to add markup identifying questions-specific data
     * fields to the parent element specified for the XML output for a savefile.
     *
     * @param aTransformerHandler the output object to which the XML-formatted text
     *                      is to be written
     * @throws SAXException 
     */
    @Override
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        LOGGER.info("In IBF_QuestionDataCheckBoxGroup addXMLElementDataSAX");
        addXMLElementDataSAXOptionItemList(aTransformerHandler);
    }
    
    /**
     * This method is called to obtain the constraint list for a given
     * field. It adds the required constraint, and then tacks on a
     * constraint for the option list.

     * @param aIndex index of field on panel 
     * @param aElementName XML name for field
     * @return ArrayList with constraints defined for field
     */
    @Override
    public ArrayList getContraintList(int aIndex, String aElementName) {
        ArrayList mConstraintList;

        //get list of constraints specific to this question
        mConstraintList = new ArrayList();
        addRequiredConstraint(mConstraintList);
        addOptionListConstraint(mConstraintList);
        LOGGER.info("In IBF_QuestionDataCheckBoxGroup getContraintList");
        return mConstraintList;
    }

    /**
     * This method is called to set data for the specified element from an
     * import data value. Used for the import element data field. Processing
     * for this element is unique since we must obtain as many values as are
     * found in the specified request provided. Tokens are delimited by the
     * importDelimiter configuration property value. The full element name
     * is not used here.
     *
     * @param aFullElementName String with the full element name (i.e., POSITION-123)
     * @param aValue String with data value to use
     * @return IBF_Result set
     */
    @Override
    public IBF_Result setElementData(final String aFullElementName,
        final String aValue) {
        StringTokenizer mTokenizer;
        int mMaxValue;
        int mTokenIndex;
        IBF_UtilProperties mResponse;
        IBF_Result mResult;
        String mDelimiter;
        String mItemText;
        String mOverallErrorText;
        String mItemErrorText;
        IBF_QuestionData.ValidationResult mValidationResult;

        LOGGER.info("In IBF_QuestionDataCheckBoxGroup setElementData");
        mResult = new IBF_Result();
        mResult.setResult(true);
        mResult.setErrorDetail("");
        // maxValue is read here but never applied, so a value with any number of tokens is
        // accepted.
        mMaxValue = getConfig().getInt("maxValue");
        mDelimiter = getConfig().getText("importDelimiter");
        mResponse = getResponse();
        mResponse.clear();
        mTokenIndex = 0;
        mItemText  = "";
        mOverallErrorText  = "";
        mItemErrorText = "";
        // Each delimiter character splits the value separately; empty tokens are skipped, so
        // "A,,B" yields two tokens.
        mTokenizer = new StringTokenizer(aValue, mDelimiter);
        while (mTokenizer.hasMoreTokens()) {
            mItemText = mTokenizer.nextToken().trim();
            mValidationResult = validateOption(mItemText, getQuestionShortText());
            mItemErrorText = mValidationResult.getMessageText();
            if (mItemErrorText.length() > 0) {
                mOverallErrorText = 
                    IBF_UtilStr.addText(mOverallErrorText, mItemErrorText, IBF_UtilStr.TEXT_ADD_COMMA);
            }
            if (mValidationResult.getValid()) {
                // Keys follow the count of valid items, so a rejected token leaves no gap.
                // Existing items are cleared first.
                mTokenIndex++;
                mResponse.setText("item" + mTokenIndex, mValidationResult.getAdjustedText());
            }
        }
        // The result flag always stays true; any per-token errors are reported only in the error
        // detail.
        mResult.setErrorDetail(mOverallErrorText);
        return mResult;
    }

    /**
     * This method is called to obtain text describing the question data
     * format (field length, data type, allowed values, etc.). In the case
     * of the CHECKBOX_GROUP question, a list of values is used for import,
     * and the length of the group member codes.
     *
     * @return String with data structure description
     */
    @Override
    public String getQuestionDataStructureText() {
        String mResult;
        int mLength;
        String mCode;
        int mGroupKey;
        String mSetCode;
        IBF_OptionSet mSet;
        IBF_OptionGroup mGroup;
        IBF_Options mOptions;

        mLength = 0;
        getConfig();
        mGroupKey = getQuestionOptionGroupKey();
        mSetCode = getQuestionOptionSetKey();
        if (mSetCode.length() > 0 && mGroupKey > 0) {
            mOptions = IBF_Options.getInstance();
            mGroup = mOptions.getGroupByKey(getQuestionOptionGroupKey());
            if (mGroup != null) {
                mSet = mGroup.getSetByCode(getQuestionOptionSetKey());
                if (mSet != null) {
                    // Length is the longest code in the set, for example codes "A" and "ABC" give
                    // Length=3.
                    for (int i = 0; i < mSet.getCount(); i++) {
                        mCode = mSet.getItemByIndex(i).getCode();
                        if (mCode.length() > mLength) {
                            mLength = mCode.length();
                        }
                    }
                }
            }
            mResult = "List of Values, Length=" + mLength + 
                ", See Option List: " + mSetCode + " for details";
        } else {
            // In this branch the set code is usually empty, so the text often names no question.
            mResult = "List of values, See Question: " + mSetCode + " for details";
        }
        return mResult;
    }
} //class IBF_QuestionDataCheckBoxGroup
