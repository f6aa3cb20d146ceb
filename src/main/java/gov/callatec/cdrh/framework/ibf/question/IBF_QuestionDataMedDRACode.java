/*
 * Holds a form question whose answer has three response entries: a code in "value", a version and
 * a name. Unlike the helper-based classes, it reads and writes the inherited config and response
 * fields directly. checkMissingDataStatus demands code and version together, getTableDisplay joins
 * the non-empty entries into one line, and the DOM and SAX writers wrap the three entries as child
 * elements under one element named for the question. getContraintList and getResponseDataItem
 * expose the constraint text and the bare code to callers elsewhere in the framework.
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

public class IBF_QuestionDataMedDRACode extends IBF_QuestionData {

    /**
     * Width handed to getStandardTableColumnSize; wider than the single-code questions since the
     * display joins up to three entries.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 40;

    /**
     * Messages go to the logger named after SUB_Main.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * Clears and refills the config with defaults; responseRequired and responseRequiredOverride
     * both start at "N", so by default only a partly filled answer is reported missing.
     */
    @Override
    public void initConfigProperties() {
        LOGGER.info("In IBF_QuestionDataMedDRACode Config");
        config.clear();
        config.setText("questionTypeCode", "MEDDRA_CODE");
        config.setText("questionText", "");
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
        config.setText("enableRuleProcess", "N");
        config.setText("importStatus", "N");
        config.setText("reportPrintStatus", "V");
        config.setText("xmlOutputStatus", "E");
    }

    /**
     * Sets all three response entries to empty text, so a fresh answer counts as blank for both
     * the missing check and containsData-based XML output.
     */
    @Override
    public void initResponseProperties() {
        response.clear();
        response.setText("value", "");
        response.setText("version", "");
        response.setText("name", "");
    }

    /**
     * Returns true when a visible question has a blank code or blank version but the check
     * applies, e.g. an optional question with code "10012345" and no version is reported missing,
     * while one with both blank is not.
     */
    @Override
    public boolean checkMissingDataStatus() {
        boolean mResult = false;
        if (getQuestionVisibleStatus()) {
            String mCode = response.getText("value");
            String mVersion = response.getText("version");
            boolean mCodeBlank = mCode.length() == 0;
            boolean mVersionBlank = mVersion.length() == 0;
            // Code and version are checked when required, or when either one was entered
            boolean mContinueCheckingMissingData = false;
            // A required question is checked even when empty, unless the required override status
            // is set.
            if ((getQuestionRequiredStatus()) && (!getRequiredOverrideStatus())) {
                mContinueCheckingMissingData = true;
            } else {
                if ((!mCodeBlank) || (!mVersionBlank)) {
                    mContinueCheckingMissingData = true;
                }
            }
            // Code and version are tested separately, so either one blank is enough to report the
            // answer missing.
            if (mContinueCheckingMissingData) {
                if (mCodeBlank) {
                    mResult = true;
                }
                if (mVersionBlank) {
                    mResult = true;
                }
            }
        }
        return mResult;
    }

    @Override
    public int getTableColumnSize() {
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    /**
     * Joins the non-empty entries with ", ", e.g. code "X", blank version, name "N" gives "X, N";
     * a blank code yields an empty string even when version or name are set.
     */
    @Override
    public String getTableDisplay() {
        String mResult = "";
        String mCode = response.getText("value");
        String mVersion = response.getText("version");
        String mName = response.getText("name");
        if (mCode.length() > 0) {
            mResult = mCode;
            if (mVersion.length() > 0) mResult += ", " + mVersion;
            if (mName.length() > 0) mResult += ", " + mName;
        }
        return mResult;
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

    /**
     * Supplies a fixed option set from the shared IBF_Options instance as the conditions rules may
     * apply to this text-sourced question.
     */
    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "51");
    }

    /**
     * Builds the constraint text list; the method name is spelled as it stands.
     */
    @Override
    public ArrayList getContraintList(int aIndex, String aElementName) {
        // Puts the fixed code constraint first, then whatever addRequiredConstraint appends, so
        // the code rule always leads the list.
        ArrayList mConstraintList = new ArrayList();
        mConstraintList.add("Valid MedDRA Code");
        this.addRequiredConstraint(mConstraintList);
        return mConstraintList;
    }

    /**
     * Returns only the code; version and name are left out of the single data item.
     */
    @Override
    public String getResponseDataItem() {
        return response.getText("value");
    }

    /**
     * Always creates the question element, then adds code, version and name children only when
     * containsData reports data, so an empty answer yields an empty element.
     */
    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        IBF_UtilProperties mResponse;
        String mCode;
        String mVersion;
        String mName;
        Element mQuestionElement;
        mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
        if (this.containsData()) {
            mResponse = getOutputResponse();
            mCode = mResponse.getText("value");
            mVersion = mResponse.getText("version");
            mName = mResponse.getText("name");
            IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "code", mCode);
            IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "version", mVersion);
            IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "name", mName);
        }
    }

    /**
     * Writes the same structure as the DOM version; the start and end calls bracket the optional
     * children, so the end element must stay outside the containsData check.
     */
    @Override
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler, getQuestionXMLName());
        if (this.containsData()) {
            IBF_UtilProperties mResponse = getOutputResponse();
            String mCode = mResponse.getText("value");
            String mVersion = mResponse.getText("version");
            String mName = mResponse.getText("name");
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "code", mCode);
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "version", mVersion);
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "name", mName);
        }
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
    }

}
