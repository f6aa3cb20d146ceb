package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDateTime;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Question for Date Time data type.
 */
public class IBF_QuestionDataDateTime extends IBF_QuestionData {
    /** Constant for default report/table column size. */
    private static final int DEFAULT_COLUMN_WIDTH = 30;

    /**
     * Check if missing/required question response status.
     * 
     * @return true if question contains missing required response data.
     */
    public boolean checkMissingDataStatus() {
        boolean mResult = false;
        if (getQuestionVisibleStatus()) {   // for visible question only
            if (config.getBoolean("responseRequired") && !getRequiredOverrideStatus()) {
                String mValue = response.getText("value");
                String mNullFlavor = response.getText("nullFlavor");
                // A chosen null flavor counts as an answer, so a required question with no date
                // but a null flavor is not missing.
                mResult = (mValue.length() == 0 && mNullFlavor.length() == 0);
            }
        }
        return mResult;
    }

    /**
     * Initialize question response properties.
     */
    public void initResponseProperties() {
        response.clear();
        response.setText("value", "");
        // The nullFlavor key is created only when null flavors are enabled; config must already be
        // set before this runs.
        if (config.getBoolean("nullFlavorStatus")) {
            response.setText("nullFlavor", "");
        }
    }

    /**
     * Initialize question configuration properties.
     */
    public void initConfigProperties() {
        config.clear();
        config.setText("questionTypeCode", "DATE_TIME");
        config.setText("questionText", "");

        config.setText("format", "0");
        config.setText("precision", "0");

        config.setText("minCheck", "N");
        config.setText("maxCheck", "N");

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

        config.setText("enableRuleProcess", "N");
        config.setText("validRuleProcess", "");

        config.setText("visibleStatus", "Y");
        config.setText("enabledStatus", "Y");
        config.setText("duplicateStatus", "Y");
        config.setText("tabularDataIDStatus", "N");
        config.setText("nullFlavorStatus", "N");
        config.setText("importStatus", "N");
        config.setText("reportPrintStatus", "V");
        config.setText("xmlOutputStatus", "E");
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
        IBF_ValidFormatDateTime mDateTimeValidator = new IBF_ValidFormatDateTime();
        String mResult = mDateTimeValidator.formatDate(response.getText("value"));
        // The null flavor is shown only when no date formats to display text and null flavors are
        // enabled.
        if (mResult.length() == 0 && config.getBoolean("nullFlavorStatus")) {
            mResult = response.getText("nullFlavor");
        }
        return mResult;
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
        String mResult = response.getText("value");
        return mResult;
    }

    /**
     * Get data item(s) string for validation and rules for null flavor values.
     * 
     * @return data delimited string for validation and rules.
     */
    public String getResponseDataItemNullFlavor() {
        String mResult = "";
        // Returns empty when null flavors are disabled, even if a nullFlavor value is stored.
        if (config.getBoolean("nullFlavorStatus")) {
            mResult = response.getText("nullFlavor");
        }
        return mResult;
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
        IBF_QuestionData.ValidationResult mValidationResult = validateDateText(aValue, getQuestionShortText());
        // Validated with the same date check as the plain date question; an invalid value keeps
        // the previous response.
        if (mValidationResult.getValid()) {
            response.setText("value", mValidationResult.getAdjustedText());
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
        // Unlike the date question, the value is written unformatted, with no dashes added.
        String mDate = response.getText("value").trim();
        Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mDate);
        if (mDate.length() == 0) {
            mElement.setAttribute("xs:nil", "true");
        }

        // An element can carry both xs:nil and a nullFlavor attribute when the date is empty and a
        // flavor is chosen.
        if (config.getBoolean("nullFlavorStatus") && response.getText("nullFlavor").length() > 0) {
            mElement.setAttribute("nullFlavor", response.getText("nullFlavor"));
        }
    }

    /**
     * Add data text for a XML Sax TransformerHandler.
     * 
     * @param aTransformerHandler is the TranformerHandler Sax object used to output the text.
     */
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        String mDate = response.getText("value").trim();
        AttributesImpl mKeyAttrbute = new AttributesImpl();
        if (mDate.length() == 0) {
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:nil", "true");
        }
        // Attribute order matches the DOM output: xs:nil first, then nullFlavor.
        if (config.getBoolean("nullFlavorStatus") && response.getText("nullFlavor").length() > 0) {
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", response.getText("nullFlavor"));
        }
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mDate, mKeyAttrbute);
    }

    /**
     * Get question data structure format text.
     * 
     * @return format text.
     */
    public String getQuestionDataStructureText() {
        return "Length=14, (YYYYMMDDHHMMSS)";
    }

}
