package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Question for Date data type.
 */
public class IBF_QuestionDataDate extends IBF_QuestionData {
    /** Constant for default report/table column size. */
    private static final int DEFAULT_COLUMN_WIDTH = 30;

    /**
     * Check if missing/required question response status.
     * 
     * @return true if question contains missing required response data.
     */
    public boolean checkMissingDataStatus() {
        boolean mResult = false;
        // Hidden questions never report missing data, even when configured as required.
        if (getQuestionVisibleStatus()) {   // for visible question only
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();
            // The override flag lets a required question be left blank without being reported as
            // missing.
            if (mConfig.getBoolean("responseRequired") && !getRequiredOverrideStatus()) {
                String mValue = mResponse.getText("value");
                // Only an empty stored value counts as missing; any non-empty text satisfies the
                // requirement, since setElementData stores a value only after it validates.
                mResult = (mValue.length() == 0);
            }
        }
        return mResult;
    }

    /**
     * Initialize question response properties.
     */
    public void initResponseProperties() {
        IBF_UtilProperties mResponse = getResponse();
        getConfig();
        // Clearing first drops any keys left from an earlier response, so afterwards only "value"
        // exists, set to empty, which reads as "no date".
        mResponse.clear();
        mResponse.setText("value", "");
    }

    /**
     * Initialize question configuration properties.
     */
    public void initConfigProperties() {
        IBF_UtilProperties mConfig = getConfig();
        mConfig.clear();
        mConfig.setText("questionTypeCode", "DATE");
        mConfig.setText("questionText", "");

        // Config values are stored as text; flags use "Y"/"N" and are read back through
        // getBoolean.
        mConfig.setText("format", "0");

        mConfig.setText("minCheck", "N");
        mConfig.setText("maxCheck", "N");

        mConfig.setText("hintInclude", "N");
        mConfig.setText("hintTextStyle", "1");
        mConfig.setText("hintDialogSize", "1");
        mConfig.setText("hintText", "");

        mConfig.setText("tableColumnInclude", "Y");
        mConfig.setText("indentInclude", "N");

        mConfig.setText("colorCustom", "N");
        // Colors are nine-digit strings, three digits per channel, e.g. "209239245" is 209, 239,
        // 245.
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
        mConfig.setText("tabularDataIDStatus", "N");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
    }

    /**
     * Get table column display size.
     * 
     * @return table column size.
     */
    public int getTableColumnSize() {
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    /**
     * Get data table display text.
     * 
     * @return data table display text.
     */
    public String getTableDisplay() {
        IBF_UtilProperties mResponse = getResponse();
        // The stored value is raw text such as "20240131"; formatting for display happens here
        // only.
        return IBF_UtilStrFormat.formatDateTextForDisplay(mResponse.getText("value"), 0);
    }

    /**
     * Check if can contain data.
     * 
     * @return can contain data.
     */
    public boolean canContainData() {
        return true;
    }

    /**
     * Get valid rules source data type.
     * 
     * @return source data type used for rules.
     */
    public int getRuleSourceType() {
        return RULE_SOURCE_TYPE_COMPLEX;
    }

    /**
     * Get valid rules condition type.
     * 
     * @return rules condition type.
     */
    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_SINGLE;
    }

    /**
     * Get valid options for Rules Conditions.
     * 
     * @return option set for rules conditions.
     */
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "53");
    }

    /**
     * Get data item(s) string for validation and rules.
     * 
     * @return data delimited string for validation and rules.
     */
    public String getResponseDataItem() {
        IBF_UtilProperties mResponse = getResponse();
        return mResponse.getText("value");
    }

    /**
     * Get data base type. Used by database datatypes before base question type is initialized.
     * 
     * @return base data type used for rules.
     */
    public int getBaseDataType() {
        return BASE_DATA_TYPE_DATE;
    }

    /**
     * Get constraint text to use with question.
     * 
     * @param aIndex is the occurrence level.
     * @param aDataName is the name of the data, if applicable.
     * @return is the constraint list to use.
     */
    public ArrayList getContraintList(int aIndex, String aDataName) {
        ArrayList mConstraintList = new ArrayList();
        mConstraintList.add("Valid date");
        addMinDateConstraint(mConstraintList);
        addMaxDateConstraint(mConstraintList);
        addRequiredConstraint(mConstraintList);

        return mConstraintList;
    }

    /**
     * Set the question's date from the given value; the value is stored only if it is a valid date.
     * 
     * @param aFullElementName is the element name, TOP.child, "top dot child"
     * @param aValue is the data value result
     * @return the result message from processing the data.
     */
    public IBF_Result setElementData(String aFullElementName, String aValue) {
        IBF_UtilProperties mResponse = getResponse();
        IBF_QuestionData.ValidationResult mValidationResult = validateDateText(aValue, getQuestionShortText());
        // An invalid value leaves the previous response untouched, but the result still carries
        // the failure and its message.
        if (mValidationResult.getValid()) {
            // The adjusted text, not the raw input, is kept so the stored form stays uniform.
            mResponse.setText("value", mValidationResult.getAdjustedText());
        }

        IBF_Result mResult = new IBF_Result();
        mResult.setResult(mValidationResult.getValid());
        mResult.setErrorDetail(mValidationResult.getMessageText());

        return mResult;
    }

    /**
     * Add data text XML to output.
     * 
     * @param aOutputDevice is the docuemnt element used for creating the question data element.
     * @param aParentElement is the parent element used for creating the question data element.
     */
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        IBF_UtilProperties mResponse = getOutputResponse();
        String mDate = mResponse.getText("value").trim();
        // Only an 8-character value is treated as YYYYMMDD and reshaped, e.g. "20240131" becomes
        // "2024-01-31"; any other length is written as is.
        if (mDate.length() == 8) {
            mDate = mDate.substring(0, 4) + "-" + mDate.substring(4, 6) + "-" + mDate.substring(6, 8);
        }
        Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mDate);
        // An empty date is still written as an element, flagged with xs:nil so it reads as an
        // explicit absence of a value.
        if (mDate.length() == 0) {
            mElement.setAttribute("xs:nil", "true");
        }
    }

    /**
     * Add data text for a XML Sax TransformerHandler.
     * 
     * @param aTransformerHandler is the TranformerHandler Sax object used to output the text.
     */
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        IBF_UtilProperties mResponse = getOutputResponse();
        String mDate = mResponse.getText("value").trim();
        if (mDate.length() == 8) {
            mDate = mDate.substring(0, 4) + "-" + mDate.substring(4, 6) + "-" + mDate.substring(6, 8);
        }
        AttributesImpl mKeyAttrbute = new AttributesImpl();
        // Same nil rule as the DOM output, so both writers produce matching XML.
        if (mDate.length() == 0) {
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:nil", "true");
        }
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mDate, mKeyAttrbute);
    }

    /**
     * Get question data structure format text.
     * 
     * @return format text.
     */
    public String getQuestionDataStructureText() {
        return "Length=8, (YYYYMMDD)";
    }
}
