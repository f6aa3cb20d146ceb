/*
 * Holds a form question whose answer is one text "value" storing a code of 16 or 19 characters,
 * each read as three fixed-width parts: an ID, a 4-character year part and a 5-character sequence.
 * initConfigProperties and initResponseProperties reset the config and response property sets that
 * the inherited getters return, and checkMissingDataStatus reads both to judge whether a required
 * code is incomplete. The two XML writers read the output response instead and emit the code with
 * hyphens between its parts, one through DOM and one through SAX. The remaining methods hand
 * display text, column width and rule categories to the inherited framework.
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

public class IBF_QuestionDataMDRManufacturerCode extends IBF_QuestionData {

    /**
     * Width handed to getStandardTableColumnSize, which turns it into this question's table column
     * size.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 20;

    /**
     * Logs under the SUB_Main class name, so messages go to that shared logger rather than one
     * named for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * Returns true only for a visible question whose config marks the response required and whose
     * value is not a correctly sized, unpadded code; hidden or optional questions always report
     * false.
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
                // A 16-character code splits 7+4+5; trim drops only leading and trailing blanks of
                // each part, so a blank-padded part shrinks the rejoined length, e.g. "12345
                // 890123456" gives "12345", "8901", "23456", length 14, reported missing.
                if (mCode.length() == 16) {
                    mID = mCode.substring(0, 7).trim();
                    mYear = mCode.substring(7, 11).trim();
                    mSeq = mCode.substring(11, 16).trim();
                    mResult = (mID + mYear + mSeq).length() != 16;
                } else if (mCode.length() == 19) {
                    mID = mCode.substring(0, 10).trim();
                    mYear = mCode.substring(10, 14).trim();
                    mSeq = mCode.substring(14, 19).trim();
                    mResult = (mID + mYear + mSeq).length() != 19;
                } else {
                    mResult = true;
                }
            }
        }
        return mResult;
    }

    /**
     * Leaves only an empty "value", which checkMissingDataStatus treats as missing once the
     * question is required.
     */
    @Override
    public void initResponseProperties() {
        IBF_UtilProperties mResponse = getResponse();
        getConfig();
        mResponse.clear();
        mResponse.setText("value", "");
    }

    /**
     * Replaces every config entry with defaults; responseRequired starts at "N", so nothing is
     * reported missing until a form turns it on.
     */
    @Override
    public void initConfigProperties() {
        IBF_UtilProperties mConfig = getConfig();
        mConfig.clear();
        LOGGER.info("In IBF_QuestionDataMDRManufacturerCode Config");
        mConfig.setText("questionTypeCode", "MDR_MANUFACTURER_CODE");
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
     * Shows the stored value as entered, without the hyphens the XML output adds.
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

    /**
     * Offers a fixed option set from the shared IBF_Options instance as the conditions rules may
     * use on this question.
     */
    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "53");
    }

    /**
     * Trims the whole output value first, so surrounding blanks do not affect which length branch
     * applies, e.g. "AAAAAAABBBBCCCCC" becomes "AAAAAAA-BBBB-CCCCC".
     */
    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        IBF_UtilProperties mResponse = getOutputResponse();
        String mData = mResponse.getText("value").trim();
        String mValue = "";
        if (mData.length() == 16) {
            mValue = mData.substring(0, 7) + "-" + mData.substring(7, 11) + "-" + mData.substring(11, 16);
        } else if (mData.length() == 19) {
            mValue = mData.substring(0, 10) + "-" + mData.substring(10, 14) + "-" + mData.substring(14, 19);
        }
        // This length test holds for every string, so an element is written on each call; a value
        // of any other length yields an element with empty text.
        if (mValue.length() >= 0) {
            IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mValue);
        }
    }

    /**
     * Builds the value exactly as the DOM writer does, so a change to the split must be made in
     * both.
     */
    @Override
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        IBF_UtilProperties mResponse = getOutputResponse();
        String mData = mResponse.getText("value").trim();
        String mValue = "";
        if (mData.length() == 16) {
            mValue = mData.substring(0, 7) + "-" + mData.substring(7, 11) + "-" + mData.substring(11, 16);
        } else if (mData.length() == 19) {
            mValue = mData.substring(0, 10) + "-" + mData.substring(10, 14) + "-" + mData.substring(14, 19);
        }
        if (mValue.length() >= 0) {
            outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mValue);
        }
    }

}
