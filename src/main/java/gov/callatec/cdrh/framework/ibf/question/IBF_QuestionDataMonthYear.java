package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Question type for a month and year, stored as a single "value" response in "YYYYMM" form.
 */
public class IBF_QuestionDataMonthYear
    extends IBF_QuestionData {

  private static final int DEFAULT_COLUMN_WIDTH = 10;

  public IBF_QuestionDataMonthYear() {
    super();
  }

  /**
   * Question data dependent check for errors.
   * This check occurs prior to questionnaire saving.
   *
   * @return Contains an error or not.
   */
  @Override
  public boolean checkMissingDataStatus() {
    boolean mResult = false;

    // A hidden question is never reported as missing data.
    if (getQuestionVisibleStatus()) {
      IBF_UtilProperties mResponse = getResponse();
      IBF_UtilProperties mConfig = getConfig();

      if (mConfig.getBoolean("responseRequired") &&
          !getRequiredOverrideStatus()) {
        String mValue = mResponse.getText("value");
        // Only emptiness counts as missing. The content is not checked for a valid month or year
        // here.
        mResult = (mValue.length() == 0);
      }
    }

    return mResult;
  }

  /**
   * Initialize the response properties.
   */
  @Override
  public void initResponseProperties() {
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig = getConfig();

    mResponse.clear();
    // Sets "value" to "" explicitly, so later getText("value").length() calls work on the key
    // present.
    mResponse.setText("value", "");
  }

  /**
   * Initialize the configuration properties.
   */
  @Override
  public void initConfigProperties() {
    IBF_UtilProperties mConfig = getConfig();

    mConfig.clear();

    mConfig.setText("questionTypeCode", "MONTH_YEAR");

    mConfig.setText("questionText", "");
    mConfig.setText("format", "0");

    mConfig.setText("minCheck", "N");
    mConfig.setText("maxCheck", "N");

    // Hint
    mConfig.setText("hintInclude", "N");
    mConfig.setText("hintTextStyle", "1");
    mConfig.setText("hintDialogSize", "1");
    mConfig.setText("hintText", "");

    // Miscellaneous
    mConfig.setText("tableColumnInclude", "Y");
    mConfig.setText("indentInclude", "N");

    // Color
    mConfig.setText("colorCustom", "N");
    mConfig.setText("colorBackgroundStart", "255255255");
    mConfig.setText("colorBackgroundEnd", "209239245");
    mConfig.setText("colorForeground", "000000000");

    // Flags
    mConfig.setText("responseRequired", "N");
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
   * Table column size.
   *
   * @return integer value representing the size
   */
  @Override
  public int getTableColumnSize() {
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  /**
   * Table display text.
   *
   * @return formatted response
   */
  @Override
  public String getTableDisplay() {
    IBF_UtilProperties mResponse = getResponse();
    // Display formatting is delegated; the stored value stays in its raw "YYYYMM" form.
    return IBF_UtilStrFormat.formatMonthYearTextForDisplay(mResponse.getText(
        "value"));
  }

  /**
   * Return true if question can contain data elements.
   *
   * @return true can contain data
   */
  @Override
  public boolean canContainData() {
    return true;
  }

  // Question rule interface methods

  /**
   * Returns the rule source type for this question.
   * @return source type value
   */
  @Override
  public int getRuleSourceType() {
    return RULE_SOURCE_TYPE_COMPLEX;
  }

  /**
   * Returns the rule condition type for this question.
   * @return condition type value
   */
  @Override
  public int getRuleConditionType() {
    return RULE_CONDITION_TYPE_SINGLE;
  }

  /**
   * Returns the rule condition operand list types for this question.
   * @return operand type list
   */
  @Override
  public IBF_OptionSet getRuleExpressionConditions() {
    IBF_Options mOptions = IBF_Options.getInstance();

    return mOptions.getOptionSet(2, "53");
  }

  /**
   * Adds the question data to the XML file using DOM.
   * This method outputs the XML element for the question.
   *
   * @param aOutputDevice object
   * @param aParentElement parent element
   */
  @Override
  public void addXMLElementDataDOM(Document aOutputDevice,
                                   Element aParentElement) {
    // Reads the output response, which may differ from the edited response returned by
    // getResponse().
    IBF_UtilProperties mResponse = getOutputResponse();
    // Trimmed before the length test, so padded input still converts.
    String mDate = mResponse.getText("value").trim();

    // Exactly six characters are taken as "YYYYMM" and written as "YYYY-MM". Any other non-empty
    // length is written unchanged.
    if (mDate.length() == 6) {
      mDate = mDate.substring(0, 4) + "-" + mDate.substring(4, 6);
    }
    Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement,
        getQuestionXMLName(),
        mDate);
    // An empty value is still emitted as an element, marked xs:nil="true". The "xs" prefix must be
    // declared elsewhere in the document for this to be valid.
    if (mDate.length() == 0) {
      mElement.setAttribute("xs:nil", "true");
    }
  }

  /**
   * Adds the question data to the XML file using SAX.
   * This method outputs the XML element for the question.
   *
   * @param aTransformerHandler TransformerHandler object
   * @throws SAXException if SAX error occurs
   */
  @Override
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws
      SAXException {
    IBF_UtilProperties mResponse = getOutputResponse();
    String mDate = mResponse.getText("value").trim();

    // Same conversion as the DOM writer; keep both in step so the two output paths agree.
    if (mDate.length() == 6) {
      mDate = mDate.substring(0, 4) + "-" + mDate.substring(4, 6);
    }

    // The attribute set stays empty unless the value is blank, in which case xs:nil is added as in
    // the DOM output.
    AttributesImpl mKeyAttrbute = new AttributesImpl();
    if (mDate.length() == 0) {
      IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:nil", "true");
    }

    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mDate,
                            mKeyAttrbute);
  }

  /**
   * Return the response a String object.
   *
   * @return String containing the response
   */
  @Override
  public String getResponseDataItem() {
    IBF_UtilProperties mResponse = getResponse();

    // Returns the raw stored text without the "YYYY-MM" conversion used for XML.
    return mResponse.getText("value");
  }

  /**
   * Gets the question data structure description.
   * Example:
   * Maximum values for text box and text area questions; all text area
   * length or total data length for over length response prohibition;
   * digit counts by part for Phone Number and Identifier questions;
   * maximum total for "other" specified values that are included in the
   * overall response prohibition over length check;
   * length (MM/DD/YYYY) for Date questions;
   * length (HH:MM:SS AM|PM) for Time questions;
   * maximum item count, maximum sub-data item length,
   * list columns by heading,
   * table columns by heading for Table questions;
   * certain Measurement types prohibit negative values;
   * Value submitted based upon select box usage for some questions;
   * lack of support for multiple submitted values for Identifier questions;
   * Date and Time question responses contain symbols and must be handled accordingly;
   * list of values for List and Model questions including Model and "other" values;
   * a site support hint if the question has one or more errors or warnings.
   *
   *
   * @return string containing the data structure
   */
  @Override
  public String getQuestionDataStructureText() {
    // Describes the stored form, six characters as YYYYMM, not the hyphenated XML form.
    return "Length=6, (YYYYMM)";
  }

}
