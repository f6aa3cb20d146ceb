/*
 * Stores answers the same way as the multi product code type: numbered item entries plus an
 * optional memo. initResponseProperties adds the memo only when enableMemo is set, so config must
 * be initialised first. The missing-data and table display rules match that type, and the table
 * shows the first three characters of item1. XML output passes the item list to the shared
 * addXMLElementDataDOMItemList and addXMLElementDataSAXItemList helpers. The config defaults leave
 * out the filter, multiple-status and data-store keys that the multi type sets.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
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
public class IBF_QuestionDataProductCodeMultiRH extends IBF_QuestionData {
    //*************************************************************************
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    //*************************************************************************
    //constant section
    private static final int DEFAULT_COLUMN_WIDTH = 6;

    public boolean checkMissingDataStatus() {
        // Reports missing when item1 is empty under itemRequired, or else when the memo is empty
        // with both enableMemo and memoRequired set. All of this applies only when the question is
        // visible, required and not overridden.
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

        // Clears all codes; the memo key returns only if enableMemo is Y when this runs.
        mResponse.clear();
        if (mConfig.getBoolean("enableMemo")) {
            mResponse.setText("memo", "");
        }
    }

    public void initConfigProperties() {
        IBF_UtilProperties mConfig = this.getConfig();

        mConfig.clear();
        LOGGER.info("In IBF_QuestionDataProductCodeMultiRH config");
        // The type code 'PRODUCT_CODE_MULTI_RH' separates this type's config from the plain multi
        // type's.
        mConfig.setText("questionTypeCode", "PRODUCT_CODE_MULTI_RH");
        mConfig.setText("questionText", "");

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

        // Reads only item1, without trimming. 'XYZ12' shows as 'XYZ', and a short code shows
        // unchanged.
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
        // Uses the same option code "52" as the other multi-value types.
        return mOptions.getOptionSet(2, "52");
    }

    public java.util.ArrayList getResponseDataList() {
        // Reuses the shared list builder over the item entries.
        return this.getInternalResponseDataList();
    }

    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        // All DOM list output is delegated, so this class applies no three-character cut to XML,
        // though getTableDisplay does.
        this.addXMLElementDataDOMItemList(aOutputDevice, aParentElement);
    }

    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        // SAX output is delegated the same way, keeping the DOM and SAX paths on the same shared
        // item-list logic.
        this.addXMLElementDataSAXItemList(aTransformerHandler);
    }
}
