/*
 * Holds a phone list answer as numbered response entries item1, item2 and so on, with defaults set
 * by initConfigProperties. The missing-data check, table text, DOM and SAX output and value checks
 * all read these entries by index starting at item1. setElementData fills them from one delimited
 * string, splitting on the importDelimiter config value and capping the tokens it takes at
 * maxValue. Any validation or overflow messages go into a single result detail. Rule conditions
 * come from the question's configured option group, with '+' and '-' entries added in front, and
 * checkDataForValue interprets those two codes.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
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
 * the data implementation class for a phone list question
 */
public class IBF_QuestionDataPhoneList extends IBF_QuestionData {
    //*************************************************************************
    //constant section
    private static final int DEFAULT_COLUMN_WIDTH = 24;

    //*************************************************************************
    //interface implementation section
    public boolean checkMissingDataStatus() {
        // Reports missing only when the question is visible, a response is required and no
        // override is set, and the stored entry count is below minValue. For example, minValue 2
        // with one phone stored gives 1 < 2, so it is missing. With the default minValue of 0 it
        // is never missing.
        boolean mResult = false;

        if (this.getQuestionVisibleStatus()) {
            if (this.config.getBoolean("responseRequired")
                    && !this.getRequiredOverrideStatus()) {
                int mMinCount = this.config.getInt("minValue");
                int mCurrentCount = this.response.size();

                mResult = mCurrentCount < mMinCount;
            }
        }

        return mResult;
    }

    public void initResponseProperties() {
        // Removes every entry and seeds no placeholder key, so an empty list has a response size
        // of zero.
        this.response.clear();
    }

    public void initConfigProperties() {
        // Clears first so that no key from an earlier configuration survives the reset. The
        // defaults allow 0 to 4 entries, show 3 rows and name each XML child 'phone'.
        this.config.clear();

        this.config.setText("questionTypeCode", "PHONE_LIST");
        this.config.setText("questionText", "");

        this.config.setText("format", "1");
        this.config.setText("formatOption", "Y");
        this.config.setText("minValue", "0");
        // maxValue caps the tokens setElementData will process and is the target count for the '+'
        // check in checkDataForValue.
        this.config.setText("maxValue", "4");
        this.config.setText("rowCount", "3");
        this.config.setText("responseDescriptor", "Phone");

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

        this.config.setText("duplicateStatus", "Y");
        this.config.setText("tabularDataIDStatus", "N");

        this.config.setText("enableRuleProcess", "Y");
        this.config.setText("importStatus", "N");

        this.config.setText("reportPrintStatus", "V");
        this.config.setText("xmlItemName", "phone");
        this.config.setText("xmlOutputStatus", "E");
    }

    public int getTableColumnSize() {
        return this.getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    public String getTableDisplay() {
        // The response size bounds the loop, and each index is read as 'item' + (i + 1). Blank
        // entries are skipped, and the rest are joined in index order through IBF_UtilStr.addText
        // with '; ' as the separator.
        String mResult = "";
        for (int i = 0; i < this.response.size(); i++) {
            String mCurrentValue = this.response.getText("item" + (i + 1));
            if (mCurrentValue.length() > 0) {
                mResult = IBF_UtilStr.addText(mResult, mCurrentValue, "; ");
            }
        }
        return mResult;
    }

    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        // When there are no item entries, nothing is written, not even the wrapper element.
        // Otherwise one wrapper named by getQuestionXMLName holds one child per non-blank trimmed
        // entry. Each child is named by the xmlItemName config value, which is 'phone' by default.
        int mItemCount = this.response.getItemListCount("item");

        if (mItemCount > 0) {
            Element mListElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, this.getQuestionXMLName());
            for (int i = 0; i < mItemCount; i++) {
                String mText = this.response.getText("item" + (i + 1)).trim();
                if (mText.length() > 0) {
                    this.addXMLElementDataDOMPhoneNumber(aOutputDevice, mListElement, this.config.getText("xmlItemName"), mText);
                }
            }
        }
    }

    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        // Both the start and end events sit inside the same count check, so they are either both
        // written or both left out and always pair up. The per-phone helper emits the children
        // between them.
        int mItemCount = this.response.getItemListCount("item");

        if (mItemCount > 0) {
            IBF_UtilXML.outputSaxStartElement(aTransformerHandler, this.getQuestionXMLName());
            for (int i = 0; i < mItemCount; i++) {
                String mText = this.response.getText("item" + (i + 1)).trim();
                if (mText.length() > 0) {
                    this.addXMLElementDataSAXPhoneNumber(aTransformerHandler, this.config.getText("xmlItemName"), mText);
                }
            }
            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, this.getQuestionXMLName());
        }
    }

    public int getBlankFormItemCount() {
        // Returns 3 whatever the config holds; rowCount is not consulted here.
        return 3;
    }

    public boolean canContainData() {
        return true;
    }

    public boolean canContainRules() {
        return true;
    }

    public int getRuleSourceType() {
        return RULE_SOURCE_TYPE_TEXT;
    }

    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_MULTIPLE;
    }

    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        // Uses the fixed option key group 2, code "52", the same one the multi product code types
        // use.
        return mOptions.getOptionSet(2, "52");
    }

    public IBF_OptionSet getRuleConditions() {
        // Works on a clone of the configured set. Inserting '-' and then '+' at index 0 leaves '+'
        // first and '-' second, ahead of the set's own items.
        IBF_OptionSet mResult = null;

        int mOptionGroupKey = this.getQuestionOptionGroupKey();
        String mOptionSetCode = this.getQuestionOptionSetKey();

        IBF_Options mOptions = IBF_Options.getInstance();
        IBF_OptionGroup mGroup = mOptions.getGroupByKey(mOptionGroupKey);
        if (mGroup != null && mGroup.getSetByCode(mOptionSetCode) != null) {
            mResult = (IBF_OptionSet) mGroup.getSetByCode
                    (mOptionSetCode).clone();
            Vector mOptionList = mResult.getItemList();
            mOptionList.add(0, new IBF_OptionItem("-", "<none selected>"));
            mOptionList.add(0, new IBF_OptionItem("+", "<all selected>"));
        }
        else {
            // When no group or set matches, an empty set gets only the two special entries,
            // labelled 'entered' rather than 'selected'.
            mResult = new IBF_OptionSet();
            Vector mOptionList = mResult.getItemList();
            mOptionList.add(0, new IBF_OptionItem("-", "<none entered>"));
            mOptionList.add(0, new IBF_OptionItem("+", "<all entered>"));
        }

        return mResult;
    }

    public boolean checkDataForValue(String aCheckValue) {
        // '+' is true only when the item count equals maxValue exactly; for example, 4 stored
        // against the default max of 4. '-' is true when item1 is empty. Any other value matches
        // an entry ignoring case, and the search stops at the first hit.
        boolean mResult = false;

        if (aCheckValue.equalsIgnoreCase("+")) {
            int mMaxCount = this.config.getInt("maxValue");
            int mResponseCount = this.getItemListCount();
            mResult = mMaxCount == mResponseCount;
        }
        else if (aCheckValue.equalsIgnoreCase("-")) {
            String mCurrentValue = this.response.getText("item1");
            mResult = mCurrentValue.length() == 0;
        }
        else {
            for (int i = 0; i < this.response.size(); i++) {
                String mCurrentValue = this.response.getText("item" + (i + 1));
                if (aCheckValue.equalsIgnoreCase(mCurrentValue)) {
                    mResult = true;
                    break;
                }
            }
        }

        return mResult;
    }

    public java.util.ArrayList getResponseDataList() {
        return this.getInternalResponseDataList();
    }

    public ArrayList getContraintList(int aIndex, String aElementName) {
        // Combines the shared required and table-list constraints; aIndex and aElementName are not
        // used.
        ArrayList mConstraintList = new ArrayList();

        this.addRequiredConstraint(mConstraintList);
        this.addTableListConstraint(mConstraintList);

        return mConstraintList;
    }


    public IBF_Result setElementData(String aFullElementName, String aValue) {
        // Splits aValue on every character of the importDelimiter config value; StringTokenizer
        // skips empty tokens between adjacent delimiters. Each token is trimmed and checked with
        // validatePlainText. The result flag is always true, so callers find problems only in the
        // error detail. For example, with maxValue 4, six tokens and the second one invalid, item1
        // to item3 are stored. The detail then holds the invalid message plus two 'exceeded'
        // messages.
        IBF_Result mResult = new IBF_Result();
        mResult.setResult(true);
        mResult.setErrorDetail("");

        String mItemText;
        String mOverallErrorText;
        String mItemErrorText;

        int mItemIndex;
        int mStoredCount = 0;
        int mMaxCount;

        String mDelimiter;
        StringTokenizer mTokenizer;

        mMaxCount = this.config.getInt("maxValue");

        mDelimiter = this.config.getText("importDelimiter");

        IBF_UtilProperties mResponse = this.getResponse();

        mItemIndex = 0;
        mItemText = "";

        mOverallErrorText = "";
        mItemErrorText = "";

        mTokenizer = new StringTokenizer(aValue, mDelimiter);

        //for each value in the delimited list, validate it and add to response
        //if not valid, add the error message and continue
        //for each item beyond the maximum, add the 'too many' error
        while (mTokenizer.hasMoreTokens()) {
            // mItemIndex counts every token seen, while mStoredCount counts only the entries
            // actually written.
            mItemIndex++;
            mItemText = mTokenizer.nextToken().trim();

            // The cap applies to tokens seen, not entries stored, so an invalid token still uses
            // up one of the maxValue slots.
            if (mItemIndex <= mMaxCount) {
                IBF_QuestionData.ValidationResult mValidationResult = this.validatePlainText(mItemText, this.getQuestionShortText());

                mItemErrorText = mValidationResult.getMessageText();
                if (mItemErrorText.length() > 0) {
                    // Messages are appended in token order using addText's comma joining mode.
                    mOverallErrorText = IBF_UtilStr.addText(mOverallErrorText, mItemErrorText, IBF_UtilStr.TEXT_ADD_COMMA);
                }

                if (mValidationResult.getValid()) {
                    // Only valid entries are stored, numbered by their own count so that an
                    // invalid one leaves no gap.
                    mResponse.setText("item" + (++mStoredCount), mValidationResult.getAdjustedText());
                }

            }
            else {
                // The same 'exceeded' text is appended once for each extra token, so three extra
                // tokens repeat it three times.
                mOverallErrorText = IBF_UtilStr.addText(mOverallErrorText, "Exceeded the maximum number allowed of " + mMaxCount + ", some items were not imported", IBF_UtilStr.TEXT_ADD_COMMA);
            }
        }

        // Replaces the empty detail set at the start; the success flag set earlier is left
        // untouched.
        mResult.setErrorDetail(mOverallErrorText);

        return mResult;
    }
    
    /**
     * get the question data structure text
     * @return data structure string
     */        
    public String getQuestionDataStructureText() {
        String mResult = "";

        //prevent data structure text for the phone list question type

        return mResult;
    }
}
