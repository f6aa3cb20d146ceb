/*
 * Holds a free-text form question whose answer is one text "value" with no length limit. Both init
 * methods reset the config and response, checkMissingDataStatus reports a required, non-overridden
 * answer that is empty, and getTableCellRenderer picks how the text is shown in a table from the
 * "format" setting. setElementData stores an incoming value directly, and getContraintList and
 * getQuestionDataStructureText describe the unlimited length to callers.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererHTML;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;

import java.util.ArrayList;

import javax.swing.table.TableCellRenderer;

public class IBF_QuestionDataMemo extends IBF_QuestionData {

    /**
     * Width handed to getStandardTableColumnSize for this question's table column.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 30;

    /**
     * Returns true only when the question is visible, the config requires a response, no required
     * override is set and the value is empty; any text at all, even blanks, satisfies it.
     */
    @Override
    public boolean checkMissingDataStatus() {
        boolean mResult = false;
        if (getQuestionVisibleStatus()) {
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();
            if (mConfig.getBoolean("responseRequired")) {
                if (!getRequiredOverrideStatus()) {
                    String mValue = mResponse.getText("value");
                    mResult = (mValue.length()==0);
                }
            }
        }
        return mResult;
    }

    /**
     * Leaves just an empty "value", which counts as missing once a response is required.
     */
    @Override
    public void initResponseProperties() {
        IBF_UtilProperties mResponse = getResponse();
        getConfig();
        mResponse.clear();
        mResponse.setText("value", "");
    }

    /**
     * Replaces all config entries with defaults; format "1" makes getTableCellRenderer choose the
     * HTML renderer until a form changes it.
     */
    @Override
    public void initConfigProperties() {
        IBF_UtilProperties mConfig = getConfig();
        mConfig.clear();
        mConfig.setText("questionTypeCode", "MEMO");
        mConfig.setText("questionText", "");
        mConfig.setText("format", "1");
        mConfig.setText("sizeToForm", "N");
        mConfig.setText("rowCount", "6");
        mConfig.setText("enableEditorDialog", "Y");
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
        mConfig.setText("responseRequiredOverride", "N");
        mConfig.setText("enableRuleProcess", "N");
        mConfig.setText("validRuleProcess", "");
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
    }

    /**
     * Builds a new renderer on each call rather than reusing one.
     */
    @Override
    public TableCellRenderer getTableCellRenderer() {
        TableCellRenderer mResult;
        IBF_UtilProperties mConfig = getConfig();
        // Format 1 shows the memo as HTML, any other format as plain text
        if (mConfig.getInt("format") == 1) {
            mResult = new IBF_TableRendererHTML();
        } else {
            mResult = new IBF_TableRendererTextArea();
        }
        return mResult;
    }

    @Override
    public int getTableColumnSize() {
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    @Override
    public String getTableDisplay() {
        IBF_UtilProperties mResponse = getResponse();
        return mResponse.getText("value");
    }

    @Override
    public boolean canContainData() {
        return true;
    }

    @Override
    public int getRuleSourceType() {
        return RULE_SOURCE_TYPE_TEXT;
    }

    @Override
    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_SINGLE;
    }

    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "51");
    }

    /**
     * Returns the memo text unchanged as the single data item.
     */
    @Override
    public String getResponseDataItem() {
        IBF_UtilProperties mResponse = getResponse();
        return mResponse.getText("value");
    }

    @Override
    public String getQuestionDataStructureText() {
        return "Length=No Limit";
    }

    /**
     * Appends the required constraint, if any, before the length note, so the length text always
     * comes last.
     */
    @Override
    public ArrayList getContraintList(int aIndex, String aElementName) {
        ArrayList mConstraintList = new ArrayList();
        this.addRequiredConstraint(mConstraintList);
        mConstraintList.add("Length=No Limit");
        return mConstraintList;
    }

    /**
     * Stores aValue as the whole memo without checking it or using aFullElementName, and always
     * reports success with empty error detail.
     */
    @Override
    public IBF_Result setElementData(String aFullElementName, String aValue) {
        IBF_UtilProperties mResponse = getResponse();
        mResponse.setText("value", aValue);
        IBF_Result mResult = new IBF_Result();
        mResult.setResult(true);
        mResult.setErrorDetail("");
        return mResult;
    }

}
