package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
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
 * Question for Date range data type.
 */
public class IBF_QuestionDataDateRange extends IBF_QuestionData {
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
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();
            // Unlike the single date, the required override flag is not consulted here.
            if (mConfig.getBoolean("responseRequired")) {
                // The response holds both dates in one value as "start|end"; either side may be
                // empty, e.g. "|20240131" has only an end date.
                String mDateMin = IBF_UtilStr.getLeftOf(mResponse.getText("value"), "|");
                String mDateMax = IBF_UtilStr.getRightOf(mResponse.getText("value"), "|");
                String mRequiredOption = mConfig.getText("responseRequiredOptions");
                // O needs at least one date, A needs both, S needs the start and E the end; any
                // other option never reports missing.
                if (mRequiredOption.equalsIgnoreCase("O"))
                    mResult = mDateMin.length() == 0 && mDateMax.length() == 0;
                else if (mRequiredOption.equalsIgnoreCase("A"))
                    mResult = mDateMin.length() == 0 || mDateMax.length() == 0;
                else if (mRequiredOption.equalsIgnoreCase("S"))
                    mResult = mDateMin.length() == 0;
                else if (mRequiredOption.equalsIgnoreCase("E"))
                    mResult = mDateMax.length() == 0;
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
        mResponse.clear();
        mResponse.setText("value", "");
    }

    /**
     * Initialize question configuration properties.
     */
    public void initConfigProperties() {
        IBF_UtilProperties mConfig = getConfig();
        mConfig.clear();
        mConfig.setText("questionTypeCode", "DATE_RANGE");
        mConfig.setText("questionText", "");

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
        mConfig.setText("colorBackgroundStart", "255255255");
        mConfig.setText("colorBackgroundEnd", "209239245");
        mConfig.setText("colorForeground", "000000000");

        mConfig.setText("responseRequired", "N");
        // Default "A" requires both the start and end dates when the response is required.
        mConfig.setText("responseRequiredOptions", "A");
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
        String mDateMin = IBF_UtilStr.getLeftOf(mResponse.getText("value"), "|");
        String mDateMax = IBF_UtilStr.getRightOf(mResponse.getText("value"), "|");

        String mDisplayText = "";
        // With only an end date the text is just that date; with both, addText joins them with "
        // to ".
        if (mDateMin.length() > 0) {
            mDisplayText = IBF_UtilStrFormat.formatDateTextForDisplay(mDateMin, 0);
        }
        if (mDateMax.length() > 0) {
            mDisplayText = IBF_UtilStr.addText(mDisplayText, IBF_UtilStrFormat.formatDateTextForDisplay(mDateMax, 0), " to ");
        }
        return mDisplayText;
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
     * Add to data description list for parent addToDataDescTextList method.
     * 
     * @param aDataDescTextList is the list with descriptions of the data.
     */
    public void addToDataDescTextList(ArrayList aDataDescTextList) {
        String mDescName = getQuestionShortText();
        // The start and end description entries are added in the same order as the element names
        // in addToDataElementList.
        aDataDescTextList.add(getFullDescName(mDescName, "Start Date"));
        aDataDescTextList.add(getFullDescName(mDescName, "End Date"));
    }

    /**
     * Add to data element list for parent addToDataElementList method.
     * 
     * @param aDataElementList is the list with toplevel data xml elementnames of the data.
     */
    public void addToDataElementList(ArrayList aDataElementList) {
        // Element names are listed only for importable questions; descriptions are listed
        // regardless.
        if (getQuestionImportStatus()) {
            String mXMLName = getQuestionXMLName();
            aDataElementList.add(getFullElementName(mXMLName, "startDate"));
            aDataElementList.add(getFullElementName(mXMLName, "endDate"));
        }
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
     * Set data by the given element name. question element names are "top dot child" pairs, TOP is the question's short text, child is the
     * child name, such as "startDate" and "endDate".
     * 
     * @param aFullElementName is the element name, TOP.child, "top dot child"
     * @param aValue is the data value result
     * @return the result message from processing the data.
     */
    public IBF_Result setElementData(String aFullElementName, String aValue) {
        IBF_Result mResult = new IBF_Result();
        IBF_UtilProperties mResponse = getResponse();
        getConfig();
        String mSubElementName = getSubElementName(aFullElementName);
        String mDescName = getQuestionShortText();

        IBF_QuestionData.ValidationResult mValidationResult = null;
        // Both halves are read first so that setting one date keeps the other as it was.
        String mDateStart = IBF_UtilStr.getLeftOf(mResponse.getText("value"), "|");
        String mDateEnd = IBF_UtilStr.getRightOf(mResponse.getText("value"), "|");
        // Sub-element names match case-insensitively; an unrecognised name leaves both dates
        // unchanged and returns a default result.
        if (mSubElementName.equalsIgnoreCase("startDate")) {
            mValidationResult = validateDateText(aValue, getFullDescName(mDescName, "Start Date"));
            if (mValidationResult.getValid()) {
                mDateStart = mValidationResult.getAdjustedText();
            }
        } else if (mSubElementName.equalsIgnoreCase("endDate")) {
            mValidationResult = validateDateText(aValue, getFullDescName(mDescName, "End Date"));
            if (mValidationResult.getValid()) {
                mDateEnd = mValidationResult.getAdjustedText();
            }
        }
        // The pair is always written back, even when validation failed, so the unchanged halves
        // are stored again in the same "start|end" form.
        mResponse.setText("value", mDateStart + "|" + mDateEnd);

        if (mValidationResult != null) {
            mResult.setResult(mValidationResult.getValid());
            mResult.setErrorDetail(mValidationResult.getMessageText());
        }
        return mResult;
    }

    /**
     * Add data text XML to output.
     * 
     * @param aOutputDevice is the docuemnt element used for creating the question data element.
     * @param aParentElement is the parent element used for creating the question data element.
     */
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
        // Without data the question element is written empty, with no dateMin or dateMax children.
        if (containsData()) {
            IBF_UtilProperties mResponse = getOutputResponse();
            String mDateMin = IBF_UtilStr.getLeftOf(mResponse.getText("value"), "|");
            String mDateMax = IBF_UtilStr.getRightOf(mResponse.getText("value"), "|");
            if (mDateMin.length() == 8) {
                mDateMin = mDateMin.substring(0, 4) + "-" + mDateMin.substring(4, 6) + "-" + mDateMin.substring(6, 8);
            }
            if (mDateMax.length() == 8) {
                mDateMax = mDateMax.substring(0, 4) + "-" + mDateMax.substring(4, 6) + "-" + mDateMax.substring(6, 8);
            }
            Element mElementMin = IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "dateMin",
                    mDateMin);
            if (mDateMin.length() == 0) {
                mElementMin.setAttribute("xs:nil", "true");
            }
            Element mElementMax = IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "dateMax",
                    mDateMax);
            if (mDateMax.length() == 0) {
                mElementMax.setAttribute("xs:nil", "true");
            }
        }
    }

    /**
     * Add data text for a XML Sax TransformerHandler.
     * 
     * @param aTransformerHandler is the TranformerHandler Sax object used to output the text.
     */
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
        // The start and end tags must bracket the optional children, so the end tag is written
        // whether or not data exists.
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler, getQuestionXMLName());
        if (containsData()) {
            IBF_UtilProperties mResponse = getOutputResponse();
            String mDateMin = IBF_UtilStr.getLeftOf(mResponse.getText("value"), "|");
            String mDateMax = IBF_UtilStr.getRightOf(mResponse.getText("value"), "|");
            if (mDateMin.length() == 8) {
                mDateMin = mDateMin.substring(0, 4) + "-" + mDateMin.substring(4, 6) + "-" + mDateMin.substring(6, 8);
            }
            if (mDateMax.length() == 8) {
                mDateMax = mDateMax.substring(0, 4) + "-" + mDateMax.substring(4, 6) + "-" + mDateMax.substring(6, 8);
            }
            AttributesImpl mKeyAttrbute = new AttributesImpl();
            if (mDateMin.length() == 0) {
                IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:nil", "true");
            }
            IBF_UtilXML.outputSaxTextElementWithAttributes(aTransformerHandler, "dateMin", mDateMin, mKeyAttrbute);
            // The attribute set is reused, so it is cleared so that the start date's nil flag is
            // not carried onto dateMax.
            mKeyAttrbute.clear();
            if (mDateMax.length() == 0) {
                IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:nil", "true");
            }
            IBF_UtilXML.outputSaxTextElementWithAttributes(aTransformerHandler, "dateMax", mDateMax, mKeyAttrbute);
        }
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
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
