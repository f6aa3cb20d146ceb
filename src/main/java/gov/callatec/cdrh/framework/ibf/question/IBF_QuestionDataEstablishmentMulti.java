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
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * This class contains modules to support working with instances of question multi-entry data.
 * It extends the IBF_QuestionData class and implements its methods, adding certain methods and overriding others to provide specific
 * functionality for the multi-entry question type.
 *
 * @see IBF_QuestionData
 *
 */
public class IBF_QuestionDataEstablishmentMulti extends IBF_QuestionData {
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * Class constructor creates members and initializes attributes.
     */
    public IBF_QuestionDataEstablishmentMulti() {
        LOGGER.info("In IBF_QuestionDataEstablishmentMulti");


    }

    /**
     * This method checks if the question data is missing from the response data list, taking into account
     * the current configuration properties, such as if the question is visible.
     *
     * @return - the check result
     */
    @Override
    public boolean checkMissingDataStatus() {
        // Starts false so a hidden question, or one whose response is not required, is never
        // reported as missing.
        boolean mResult = false;

        if (getQuestionVisibleStatus()) {

            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();

            // The check counts stored items only; each item's content is not examined, so a count
            // of at least minValue passes even if entries are blank.
            if (mConfig.getBoolean("responseRequired")) {
                int mMinCount = mConfig.getInt("minValue");
                int mCurrentCount = mResponse.size();
                // With the default minValue of 0 this is never true, so a required question only
                // reports missing data once minValue is raised above the current item count.
                mResult = mCurrentCount < mMinCount;

            }

        }

        return mResult;

    }

    /**
     * This method initializes the response properties for a given instance of the question to be new/blank.
     * Note - provides overriding functionality from the superclass IBF_QuestionData.
     */
    @Override
    public void initResponseProperties() {

        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();

        // Only the response is cleared here; items are stored as item1, item2 and so on, so an
        // empty response means zero entries.
        mResponse.clear();

    }

    /**
     * This method initializes the configuration properties for a given instance of the question to be new/blank, or the default
     * values for a new instance.
     * Note - provides overriding functionality from the superclass IBF_QuestionData.
     */
    @Override
    public void initConfigProperties() {
        IBF_UtilProperties mConfig = getConfig();

        // Clearing first guarantees no key from an earlier configuration survives alongside the
        // defaults below.
        mConfig.clear();

        mConfig.setText("questionTypeCode", "TABLE");
        mConfig.setText("questionText", "");
        // Format 0 means free-text entries and format 1 means entries chosen from an option set;
        // the other methods branch on exactly these two values.
        mConfig.setText("format", "0");
        mConfig.setText("optionGroupKey", "-1");
        mConfig.setText("optionSetKey", "");
        mConfig.setText("optionList", "");
        mConfig.setText("minValue", "0");
        // minValue and maxValue bound the number of entries, not their values: missing-data checks
        // use minValue and imports stop storing items past maxValue.
        mConfig.setText("maxValue", "10");
        mConfig.setText("rowCount", "5");
        mConfig.setText("responseDescriptor", "Item");
        mConfig.setText("responseValidEntryCheck", "0");
        mConfig.setText("maxResponseLength", "30");
        mConfig.setText("minResponseLength", "0");
        mConfig.setText("enableSymbols", "N");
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
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
        mConfig.setText("xmlOutputData", "C");

    }


    /**
     * This method returns the width for the table column for the question.
     *
     * @return - column size
     */
    @Override
    public int getTableColumnSize() {

        int mResult = 0;
        IBF_UtilProperties mConfig = getConfig();

        // A positive tableColumnWidth always wins; zero or a missing value falls through to a
        // width derived from the entries.
        mResult = mConfig.getInt("tableColumnWidth");

        if (mResult <= 0) {
            if (mConfig.getInt("format") == 0) {
                // For free text the column is as wide as the longest allowed entry, 30 with the
                // defaults.
                mResult = mConfig.getInt("maxResponseLength");
            } else {

                IBF_Options mOptions = IBF_Options.getInstance();
                IBF_OptionGroup mGroup = mOptions.getGroupByKey(getQuestionOptionGroupKey());

                if (mGroup != null) {

                    IBF_OptionSet mSet = mGroup.getSetByCode(getQuestionOptionSetKey());

                    if (mSet != null) {

                        // For option entries the width is the longest option text; for example
                        // options "Yes" and "Unknown" give 7. It stays 0 if the group or set
                        // cannot be found.
                        for (int i = 0; i < mSet.getCount(); i++) {

                            String mText = mSet.getItemByIndex(i).getText();

                            if (mText.length() > mResult) {
                                mResult = mText.length();
                            }

                        }

                    }


                }

            }

        }

        return mResult;

    }

    /**
     * This method returns the table display text for the question.
     *
     * @return - the table display text
     */
    @Override
    public String getTableDisplay() {

        String mResult = "";

        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();

        for (int i = 0; i < mResponse.size(); i++) {

            // Items are read by position as item1 through itemN, where N is the response size, so
            // this assumes the numbering has no gaps.
            String mCurrentValue = mResponse.getText("item" + (i + 1));

            // Blank items are skipped so they do not leave empty slots between the "; "
            // separators.
            if (mCurrentValue.length() > 0) {

                if (mConfig.getInt("format") == 1) {

                    IBF_Options mOptions = IBF_Options.getInstance();
                    IBF_OptionGroup mGroup = mOptions.getGroupByKey(getQuestionOptionGroupKey());

                    if (mGroup != null) {

                        IBF_OptionSet mSet = mGroup.getSetByCode(getQuestionOptionSetKey());

                        if (mSet != null && mSet.getItemByCode(mCurrentValue) != null) {
                            // Option codes are shown as their option text; the stored code is kept
                            // when the group, set or option is missing.
                            mCurrentValue = mSet.getItemByCode(mCurrentValue).getText();

                        }

                    }

                }

                mResult = IBF_UtilStr.addText(mResult, mCurrentValue, "; ");

            }

        }

        return mResult;

    }

    /**
     * This method appends the current data to an existing XML document if data for the question exists in the response
     * data structure. The DOM method is used.
     *
     * @param aOutputDevice - the document to add to
     * @param aParentElement - the element that is parent to the question data element.
     *
     */
    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        // No DOM output is produced for this question type.
    }

    /**
     * This method appends the data to an existing XML document if data for the question exists. The SAX method is
     * used.
     *
     * @param aOutputDevice document to add to
     * @param aParentElement element that is parent to the question data element
     *
     */
    public void addXMLElementDataSAX(Document aOutputDevice, Element aParentElement) {
        // No output is produced by this overload.
    }

    /**
     * This method returns the number of blank table column items to show when editing the question in a new or blank response.
     *
     * @return - blank item count
     */
    @Override
    public int getBlankFormItemCount() {
        // A new or blank response shows three empty entry rows.
        return 3;
    }

    /**
     * This method returns the determination on if the question type can store or contain data. Some question types
     * are only used for displaying text, such as page starts, branched starts, page starts, and embedded text boxes. The question
     * type can contain data by default.
     *
     * @return - the result
     */
    @Override
    public boolean canContainData() {
        return true;
    }

    /**
     * This method returns the determination on if the question type can store or contain rules. Some question types
     * do not having rules applied to them or the responses cannot change based on outside factors. Examples include page
     * starts and embedded text boxes. The question type can contain rules by default.
     *
     * @return - the result
     */
    @Override
    public boolean canContainRules() {
        return true;
    }

    /**
     * This method returns the rule source type value for the question. The source type identifies if the question is
     * textual or numeric, and what the source of the data is or where it can be obtained.
     *
     * @return - the source type
     */
    @Override
    public int getRuleSourceType() {
        IBF_UtilProperties mConfig = getConfig();

        // Option-based entries give source type 1 and free text gives 2, so the rule source
        // follows the format setting.
        if (mConfig.getInt("format") == 1) {
            return RULE_SOURCE_TYPE_OPTION;
        } else {
            return RULE_SOURCE_TYPE_TEXT;
        }

    }

    /**
     * This method returns the rule condition type value for the question. The condition type identifies what kind of
     * condition items are. Conditions are either standard conditions, expression level conditions, or expression conditions.
     *
     * @return - the condition type
     */
    @Override
    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_MULTIPLE;
    }

    /**
     * This method returns the expression conditions that can be applied to rule expressions for the question type.
     *
     * @return - the expression conditions
     */
    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        // Expression conditions come from fixed set "52" of group 2, whatever the question's
        // configuration.
        return mOptions.getOptionSet(2, "52");
    }

    /**
     * This method returns the question specific conditions that can be applied to rule expressions for the question type.
     * The conditions if any are generated from information from the question configuration. The information is based on
     * specific knowledge of the question type. Examples include question option lists, fixed answers, or the number of
     * options. The conditions can be thought of as the 'what' of a rule.
     *
     * @return - the conditions
     */
    @Override
    public IBF_OptionSet getRuleConditions() {
        IBF_OptionSet mResult = null;

        IBF_UtilProperties mConfig = getConfig();

        int mOptionGroupKey = getQuestionOptionGroupKey();
        String mOptionSetCode = getQuestionOptionSetKey();

        IBF_Options mOptions = IBF_Options.getInstance();
        IBF_OptionGroup mGroup = mOptions.getGroupByKey(mOptionGroupKey);

        if (mGroup != null) {

            // The set is cloned so the two pseudo-options added below do not change the shared
            // option set held by IBF_Options.
            IBF_OptionSet mSet = mGroup.getSetByCode(mOptionSetCode);
            mResult = (mSet != null) ? (IBF_OptionSet) mSet.clone() : new IBF_OptionSet();
            Vector mOptionList = mResult.getItemList();
            mOptionList.add(0, new IBF_OptionItem("-", "<none selected>"));
            // Each insert goes at index 0, so "+" ends up first and "-" second, ahead of the real
            // options.
            mOptionList.add(0, new IBF_OptionItem("+", "<all selected>"));
        } else {
            // Without an option group the question is free text, so only the "entered"
            // pseudo-conditions are offered.
            mResult = new IBF_OptionSet();
            Vector mOptionList = mResult.getItemList();
            mOptionList.add(0, new IBF_OptionItem("-", "<none entered>"));
            mOptionList.add(0, new IBF_OptionItem("+", "<all entered>"));
        }

        return mResult;

    }

    /**
     * This method checks if the question response data contains a given value.
     *
     * @param aCheckValue - the value to check for
     *
     * @return - the check result
     */
    @Override
    public boolean checkDataForValue(String aCheckValue) {
        boolean mResult = false;

        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();

        // "+" means every possible entry is present: all options for option format, or exactly
        // maxValue items for free text.
        if (aCheckValue.equalsIgnoreCase("+")) {

            if (mConfig.getInt("format") == 1) {

                int mOptionGroupKey = getQuestionOptionGroupKey();
                String mOptionSetCode = getQuestionOptionSetKey();
                IBF_Options mOptions = IBF_Options.getInstance();
                IBF_OptionSet mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetCode);

                if (mOptionSet != null) {
                    int mOptionCount = mOptionSet.getCount();
                    int mResponseCount = getItemListCount();

                    // If the option set cannot be found the result stays false.
                    mResult = mOptionCount == mResponseCount;

                }

            } else {

                int mMaxCount = mConfig.getInt("maxValue");
                int mResponseCount = getItemListCount();

                mResult = mMaxCount == mResponseCount;

            }

        } else if (aCheckValue.equalsIgnoreCase("-")) {
            // "-" means nothing was entered, judged only by whether the first item is blank.
            String mCurrentValue = mResponse.getText("item1");
            mResult = mCurrentValue.length() == 0;
        } else {

            for (int i = 0; i < mResponse.size(); i++) {

                String mCurrentValue = mResponse.getText("item" + (i + 1));

                // Any other value matches an item case-insensitively and stops at the first match.
                if (aCheckValue.equalsIgnoreCase(mCurrentValue)) {
                    mResult = true;
                    break;
                }

            }

        }

        return mResult;

    }

    /**
     * This method returns the question response information specific to data rules. It is the information about each
     * question that is needed to determine if the rule conditions exist and could fire.
     *
     * @return - the data list for the question
     */
    @Override
    public ArrayList getResponseDataList() {
        return getInternalResponseDataList();
    }

    /**
     * This method returns a list of the data constraints that are applied to the XML schema. This is only used if the
     * configuration is set to support XML schema data imports and the export based on schema. It calls
     * worker methods to add constraints based on the item configuration.
     *
     * @param aIndex the element constraint index
     * @param aElementName The element name to process for type and constraint.
     * @return the constraint list
     */
    @Override
    public ArrayList getContraintList(int aIndex, String aElementName) {
        ArrayList mConstraintList = new ArrayList();

        addRequiredConstraint(mConstraintList);
        addTableListConstraint(mConstraintList);

        return mConstraintList;

    }

    /**
     * This method sets the data for the question using a delimited text string, typically from an import file.
     * Each item is validated and stored; items beyond the configured maximum are not imported.
     *
     * @param aFullElementName The name of the element
     * @param aValue Text string that contains the element data
     * @return a summary result on the set
     */
    @Override
    public IBF_Result setElementData(String aFullElementName, String aValue) {
        IBF_Result mResult = new IBF_Result();

        mResult.setResult(true);
        mResult.setErrorDetail("");

        int mMaxCount = getConfig().getInt("maxValue");
        // The delimiter comes from the importDelimiter setting, which the defaults above do not
        // set.
        String mDelimiter = getConfig().getText("importDelimiter");

        IBF_UtilProperties mResponse = getResponse();

        int mItemIndex = 0;
        int mStoredCount = 0;
        String mItemText = "";
        String mOverallErrorText = "";
        String mItemErrorText = "";

        // StringTokenizer drops empty tokens, so consecutive delimiters never produce blank items
        // or shift the numbering.
        StringTokenizer mTokenizer = new StringTokenizer(aValue, mDelimiter);

        while (mTokenizer.hasMoreTokens()) {
            // The index counts every token, including ones that fail validation; stored items
            // are numbered separately so they stay consecutive.
            mItemIndex++;
            mItemText = mTokenizer.nextToken();
            mItemText = mItemText.trim();

            // Tokens past maxValue are not stored, and each one adds its own "exceeded" message.
            if (mItemIndex <= mMaxCount) {

                ValidationResult mValidationResult;

                if (getConfig().getInt("format") == 1) {
                    mValidationResult = validateOption(mItemText, getQuestionShortText());
                } else {
                    mValidationResult = validatePlainText(mItemText, getQuestionShortText());
                }

                mItemErrorText = mValidationResult.getMessageText();

                if (mItemErrorText.length() > 0) {
                    mOverallErrorText = IBF_UtilStr.addText(mOverallErrorText, mItemErrorText, IBF_UtilStr.TEXT_ADD_COMMA);
                }

                if (mValidationResult.getValid()) {
                    // The adjusted text from validation is stored rather than the raw token.
                    mStoredCount++;
                    mResponse.setText("item" + mStoredCount, mValidationResult.getAdjustedText());
                }

            } else {
                mOverallErrorText = IBF_UtilStr.addText(mOverallErrorText, "Exceeded the maximum number allowed of " + mMaxCount + ", some items were not imported", IBF_UtilStr.TEXT_ADD_COMMA);
            }

        }

        // The result is always reported as true; problems are returned only through the error
        // detail text.
        mResult.setErrorDetail(mOverallErrorText);

        return mResult;

    }

}
