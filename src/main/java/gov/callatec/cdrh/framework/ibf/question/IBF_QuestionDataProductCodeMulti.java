/*
 * Holds several product codes as numbered response entries item1, item2 and so on, plus a 'memo'
 * entry. initResponseProperties adds the memo only when the enableMemo config is set, so config
 * must be initialised before the response. The missing-data check looks at item1 and then, when
 * needed, the memo. The table display and both XML outputs keep only the first three characters of
 * each code. DOM and SAX output each write one wrapper element holding a child per non-blank code,
 * even when there are no codes.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * the data implementation class for a product code question
 */
public class IBF_QuestionDataProductCodeMulti extends IBF_QuestionData {
    //*************************************************************************
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    //*************************************************************************
    //constant section
    private static final int DEFAULT_COLUMN_WIDTH = 6;

    public boolean checkMissingDataStatus() {
        // The memo is checked only when the item1 test did not already report missing, so the
        // result is true if either required part is blank. For example, with responseRequired,
        // itemRequired, enableMemo and memoRequired all Y, item1 'ABC' and an empty memo, the
        // result is true.
        boolean mResult = false;

        if (this.getQuestionVisibleStatus()) {
            IBF_UtilProperties mResponse = this.getResponse();
            IBF_UtilProperties mConfig = this.getConfig();

            if (mConfig.getBoolean("responseRequired")
                    && !this.getRequiredOverrideStatus()) {
                if (mConfig.getBoolean("itemRequired")) {
                    String mValue = mResponse.getText("item1");
                    mResult = mValue.length() == 0;
                }

                if (!mResult && mConfig.getBoolean("enableMemo") && mConfig.getBoolean("memoRequired")) {
                    String mValue = mResponse.getText("memo");
                    mResult = mValue.length() == 0;
                }
            }
        }

        return mResult;
    }

    public void initResponseProperties() {
        IBF_UtilProperties mResponse = this.getResponse();
        IBF_UtilProperties mConfig = this.getConfig();

        // Clears every entry, old codes included. The memo is recreated empty only when enableMemo
        // is Y at the moment of this call.
        mResponse.clear();
        if (mConfig.getBoolean("enableMemo")) {
            mResponse.setText("memo", "");
        }
    }

    public void initConfigProperties() {
        IBF_UtilProperties mConfig = this.getConfig();

        mConfig.clear();

        LOGGER.info("In IBF_QuestionDataProductCodeMulti config");

        mConfig.setText("questionTypeCode", "PRODUCT_CODE_MULTI");
        mConfig.setText("questionText", "");

        mConfig.setText("filter", "0");


        mConfig.setText("productMultipleStatus", "Y");
        mConfig.setText("cfrMultipleStatus", "Y");

        mConfig.setText("dataStoreApproach", "0");

        mConfig.setText("itemRequired", "Y");
        mConfig.setText("enableMemo", "N");

        mConfig.setText("hintInclude", "N");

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

        mConfig.setText("importStatus", "N");

        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlItemName", "item");
        mConfig.setText("xmlOutputStatus", "E");
    }

    public int getTableColumnSize() {
        return this.getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    public String getTableDisplay() {
        IBF_UtilProperties mResponse = this.getResponse();

        // Only item1 is shown, and it is not trimmed first. 'ABCDE' becomes 'ABC', while a code of
        // three or fewer characters is returned unchanged.
        String mProductCode = mResponse.getText("item1");

        if (mProductCode.length() > 3) {
            mProductCode = mProductCode.substring(0, 3);
        }

        return mProductCode;
    }

    public int getBlankFormItemCount() {
        // Returns 3 regardless of config.
        return 3;
    }

    public boolean canContainData() {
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
        // Shares option code "52" with the phone list type.
        return mOptions.getOptionSet(2, "52");
    }

    public java.util.ArrayList getResponseDataList() {
        return this.getInternalResponseDataList();
    }

    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        String mProductCode;

        // Unlike the phone list, the wrapper is created before the count is known, so an answer
        // with no codes still yields an empty element.
        Element mListElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, this.getQuestionXMLName());

        IBF_UtilProperties mResponse = this.getResponse();
        int mItemCount = mResponse.getItemListCount("item");

        if (mItemCount > 0) {
            for (int i = 0; i < mItemCount; i++) {
                // The code is trimmed before the length tests. For example, ' ABCD ' becomes
                // 'ABCD' and then 'ABC', and a blank entry writes no child.
                mProductCode = mResponse.getText("item" + (i + 1)).trim();
                if (mProductCode.length() > 0) {

                    if (mProductCode.length() > 3) {
                        mProductCode = mProductCode.substring(0, 3);
                    }

                    IBF_UtilXML.createTextElement(aOutputDevice, mListElement, this.getQuestionXMLItemName(), mProductCode);											
                }
            }
        }
    }

    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        String mProductCode;

        // Called with the same name that the closing event at the end uses. It therefore precedes
        // every item child, and the close follows even when no items are written.
        this.outputXMLElementDataSAX(aTransformerHandler, this.getQuestionXMLName());

        IBF_UtilProperties mResponse = this.getResponse();
        int mItemCount = mResponse.getItemListCount("item");

        if (mItemCount > 0) {
            for (int i = 0; i < mItemCount; i++) {
                mProductCode = mResponse.getText("item" + (i + 1)).trim();

                if (mProductCode.length() > 0) {

                    // Applies the same three-character cut as the DOM path, so both outputs carry
                    // identical codes.
                    if (mProductCode.length() > 3) {
                        mProductCode = mProductCode.substring(0, 3);
                    }

                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, this.getQuestionXMLItemName(), mProductCode);
                }
            }
        }

        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, this.getQuestionXMLName());
    }
}
