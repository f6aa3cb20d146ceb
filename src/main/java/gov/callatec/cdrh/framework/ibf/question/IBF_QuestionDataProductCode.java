/*
 * Holds a single product code answer in one response key, 'value', which initResponseProperties
 * creates as empty text. The missing-data check and the table display both read that key. Config
 * defaults come from initConfigProperties. Rule support offers a single-value text condition over
 * a fixed option set. Unlike the list types alongside it, this class overrides no XML output
 * method.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * the data implementation class for a product code question
 */
public class IBF_QuestionDataProductCode extends IBF_QuestionData {
    //*************************************************************************
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    //*************************************************************************
    //constant section
    private static final int DEFAULT_COLUMN_WIDTH = 6;

    //*************************************************************************
    //interface implementation section
    public boolean checkMissingDataStatus() {
        // Reports missing when the question is visible, a response is required and not overridden,
        // and 'value' is empty. The value is not trimmed, so whitespace alone counts as present.
        boolean mResult = false;

        if (this.getQuestionVisibleStatus()) {
            IBF_UtilProperties mResponse = this.getResponse();
            IBF_UtilProperties mConfig = this.getConfig();

            if (mConfig.getBoolean("responseRequired")
                    && !this.getRequiredOverrideStatus()) {
                String mValue = mResponse.getText("value");
                mResult = mValue.length() == 0;
            }
        }

        return mResult;
    }

    public void initResponseProperties() {
        IBF_UtilProperties mResponse = this.getResponse();
        this.getConfig();

        mResponse.clear();
        // Recreates 'value' as empty text after the clear, so the key exists from the start.
        mResponse.setText("value", "");
    }

    public void initConfigProperties() {
        IBF_UtilProperties mConfig = this.getConfig();

        mConfig.clear();

        // Logs at info level on every config initialisation, using a logger named after SUB_Main's
        // class.
        LOGGER.info("In IBF_QuestionDataProductCode Config");

        mConfig.setText("questionTypeCode", "PRODUCT_CODE");
        mConfig.setText("questionText", "");

        mConfig.setText("classInclude", "Y");
        mConfig.setText("panelInclude", "Y");
        mConfig.setText("cfrInclude", "Y");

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
        mConfig.setText("xmlOutputStatus", "E");
    }

    public int getTableColumnSize() {
        return this.getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    public String getTableDisplay() {
        IBF_UtilProperties mResponse = this.getResponse();
        // Returns the stored value as is, with no trimming or cut to three characters as the multi
        // types apply.
        return mResponse.getText("value");
    }

    public boolean canContainData() {
        return true;
    }

    public int getRuleSourceType() {
        return RULE_SOURCE_TYPE_TEXT;
    }

    public int getRuleConditionType() {
        // SINGLE marks this as a one-value answer, unlike the MULTIPLE used by the list types.
        return RULE_CONDITION_TYPE_SINGLE;
    }

    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        // Uses option code "51" in group 2, distinct from the "52" used by the multi-value types.
        return mOptions.getOptionSet(2, "51");
    }

    public java.util.ArrayList getContraintList(int aIndex, String aElementName) {
        // The product code text comes first, followed by the shared required constraint; neither
        // parameter is used.
        ArrayList mConstraintList = new ArrayList();

        mConstraintList.add("Valid device product code (see CDRH website for valid product codes)");
        this.addRequiredConstraint(mConstraintList);

        return mConstraintList;
    }
}
