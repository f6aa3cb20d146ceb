package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The QuestionDataGUIDGenerator Class contains configuration information for
 * GUID generator questions.
 * 
 */
public class IBF_QuestionDataGUIDGenerator extends IBF_QuestionData
{
  // **************************************************
  // CONSTANTS
  // **************************************************

  private static final int DEFAULT_COLUMN_WIDTH = 25;

  // **************************************************
  // CONFIGURATION METHODS
  // **************************************************

  /**
   * Internal method that initializes the configuration properties with default
   * values.
   * 
   */
  @Override
  public void initConfigProperties() {

    // Clear the configuration
    config.clear();

    // Initialize configuration properties with default values (ASK QUESTION)
    config.setText("questionTypeCode", "GUID_GENERATOR");
    config.setText("questionText", "");
    config.setText("format", "Y");
    config.setText("readOnlyStatus", "N");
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
    config.setText("visibleStatus", "Y");
    config.setText("enabledStatus", "Y");
    config.setText("duplicateStatus", "Y");
    config.setText("tabularDataIDStatus", "N");
    config.setText("enableRuleProcess", "N");
    // "readOnlyStatus" is set a second time here with the same "N", so the earlier line decides
    // nothing on its own; change both together.
    config.setText("readOnlyStatus", "N");
    config.setText("importStatus", "N");
    config.setText("reportPrintStatus", "V");
    config.setText("xmlOutputStatus", "E");

  }

  // **************************************************
  // RESPONSE METHODS
  // **************************************************

  /**
   * Internal method that initializes the response properties with default
   * values.
   */
  @Override
  public void initResponseProperties() {

    // Clear the response
    response.clear();

    // Initialize response properties with default values (ANSWER)
    response.setText("value", "");
  }

  // **************************************************
  // VALIDATION METHODS
  // **************************************************

  /**
   * Internal method that performs validation checks for missing data.
   * 
   */
  @Override
  public boolean checkMissingDataStatus() {

    // Reset to new value
    boolean mResult = false;

    // If question visible and response required
    if (getQuestionVisibleStatus() && config.getBoolean("responseRequired")) {

      // If no value present
      String mValue = response.getText("value");
      // Unlike the file and folder types, this check does not consult getRequiredOverrideStatus,
      // so a required empty value is always reported while visible. Only length zero counts as
      // missing.
      mResult = (mValue.length() == 0);
    }

    // Return result
    return mResult;
  }

  // **************************************************
  // USER INTERFACE METHODS
  // **************************************************

  /**
   * Internal method that retrieves the preferred table column size for the
   * table column.
   * 
   */
  @Override
  public int getTableColumnSize() {

    // Get standard table column size
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  /**
   * Internal method that retrieves the display text to use for displaying the
   * question in the questions tree.
   * 
   */
  @Override
  public String getTableDisplay() {

    // Return text value
    return response.getText("value");
  }

  // **************************************************
  // ADVANCED METHODS
  // **************************************************

  /**
   * Internal method that returns the flag indicating whether this question can
   * house data within the interview.
   * 
   */
  @Override
  public boolean canContainData() {

    // Return results
    return true;
  }

  /**
   * Internal method that specifies whether this question may be used as a rule
   * source and if so specifies the source type.
   * 
   */
  @Override
  public int getRuleSourceType() {

    // Set the source type
    return RULE_SOURCE_TYPE_TEXT;
  }

  /**
   * Internal method that specifies whether this question can be used in a rule
   * condition and if so specifies the condition type.
   * 
   */
  @Override
  public int getRuleConditionType() {

    // Set the condition type
    return RULE_CONDITION_TYPE_SINGLE;
  }

  /**
   * Internal method that returns the expression condition option set.
   * 
   */
  @Override
  public IBF_OptionSet getRuleExpressionConditions() {

    // Get the options singleton
    IBF_Options mOptions = IBF_Options.getInstance();

    // Return the condition option set
    return mOptions.getOptionSet(2, "51");
  }

  /**
   * Internal method that returns the constraint list depending on the
   * configuration.
   * 
   * @param aIndex
   *            The index of the current question.
   * @param aElementName
   *            The XML element name for the question.
   * @return ArrayList of Constraints
   */
  @Override
  public ArrayList getContraintList(int aIndex, String aElementName) {

    // Initialize new list for constraints
    ArrayList mConstraintList = new ArrayList();

    // Add required constraint in the event we need it
    addRequiredConstraint(mConstraintList);

    // Return the constraint list
    return mConstraintList;
  }

  /**
   * Internal method that obtains the response data item used in constraints and
   * rules.
   */
  @Override
  public String getResponseDataItem() {

    // Retrieve the response value
    return response.getText("value");
  }

  /**
   * Internal method that adds the question data formatted for output to an
   * XML file.
   * 
   * @param aOutputDevice
   *            Document reference.
   * @param aParentElement
   *            Parent element for the question data.
   */
  @Override
  public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {

    // Retrieve response properties
    String mValue = response.getText("value").trim();

    // Create XML element child
    IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mValue);
  }

  /**
   * Internal method that sends the question data formatted for output to an XML
   * file. Uses the SAX API
   * 
   * @param aTransformerHandler
   *            TransformerHandler reference.
   * @throws SAXException
   *             Used to indicate various XML errors.
   */
  @Override
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {

    // Retrieve response
    String mValue = response.getText("value").trim();

    // Output XML data
    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mValue);
  }

}
