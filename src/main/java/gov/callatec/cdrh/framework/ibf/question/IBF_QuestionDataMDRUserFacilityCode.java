/*
 * Holds a form question whose answer is one text "value" storing an 18-character code read as a
 * 10-character ID, a 4-character year part and a 4-character sequence. Its config and response are
 * reset by the two init methods, and checkMissingDataStatus judges a required code from both. The
 * DOM and SAX writers read the output response and emit the code with hyphens between the parts,
 * while the table and rule methods give display text, column width and rule categories to the
 * inherited framework.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class IBF_QuestionDataMDRUserFacilityCode extends IBF_QuestionData {

    /**
     * Width handed to getStandardTableColumnSize to size this question's table column.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 20;

    /**
     * Messages go to the logger named after SUB_Main, shared with other classes.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * Returns true only when the question is visible, the config requires a response and the value
     * is not a full, unpadded 18-character code; otherwise false.
     */
    @Override
    public boolean checkMissingDataStatus() {
        boolean mResult = false;
        if (getQuestionVisibleStatus()) {
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();
            if (mConfig.getBoolean("responseRequired")) {
                // The code is ID + year + sequence; each part must be filled without blank padding
                String mCode = mResponse.getText("value");
                String mID = "";
                String mYear = "";
                String mSeq = "";
                // Parts are 10+4+4; trimming a blank-padded part shortens the rejoined text, e.g.
                // "ABCDEFGH  12345678" gives "ABCDEFGH", "1234", "5678", length 16, reported
                // missing.
                if (mCode.length() == 18) {
                    mID = mCode.substring(0, 10).trim();
                    mYear = mCode.substring(10, 14).trim();
                    mSeq = mCode.substring(14, 18).trim();
                    mResult = (mID + mYear + mSeq).length() != 18;
                } else {
                    mResult = true;
                }
            }
        }
        return mResult;
    }

    /**
     * Resets the response to an empty "value", which counts as missing once the question is
     * required.
     */
    @Override
    public void initResponseProperties() {
        IBF_UtilProperties mResponse = getResponse();
        getConfig();
        mResponse.clear();
        mResponse.setText("value", "");
    }

    /**
     * Replaces all config entries with defaults, including responseRequired "N", so a new question
     * reports nothing missing.
     */
    @Override
    public void initConfigProperties() {
        IBF_UtilProperties mConfig = getConfig();
        mConfig.clear();
        LOGGER.info("In IBF_QuestionDataMDRUserFacilityCode Config");
        mConfig.setText("questionTypeCode", "MDR_USER_FACILITY_CODE");
        mConfig.setText("questionText", "");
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
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("displayLength", "");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
    }

    @Override
    public int getTableColumnSize() {
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    /**
     * Returns the stored value unformatted; hyphens appear only in the XML output.
     */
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
        return RULE_SOURCE_TYPE_COMPLEX;
    }

    @Override
    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_SINGLE;
    }

    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "53");
    }

    /**
     * Trims the whole output value before the length test, so "ABCDEFGHIJ12345678" becomes
     * "ABCDEFGHIJ-1234-5678".
     */
    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        IBF_UtilProperties mResponse = getOutputResponse();
        String mData = mResponse.getText("value").trim();
        String mValue = "";
        if (mData.length() == 18) {
            mValue = mData.substring(0, 10) + "-" + mData.substring(10, 14) + "-" + mData.substring(14, 18);
        }
        // The test is true for any string, so an element is always written, empty when the value
        // is not 18 characters long.
        if (mValue.length() >= 0) {
            IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mValue);
        }
    }

    /**
     * Must build the same text as the DOM writer so both XML paths agree.
     */
    @Override
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        IBF_UtilProperties mResponse = getOutputResponse();
        String mData = mResponse.getText("value").trim();
        String mValue = "";
        if (mData.length() == 18) {
            mValue = mData.substring(0, 10) + "-" + mData.substring(10, 14) + "-" + mData.substring(14, 18);
        }
        if (mValue.length() >= 0) {
            outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mValue);
        }
    }

}
