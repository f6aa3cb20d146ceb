package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

// Contains the IBF question data for the spinner question type

public class IBF_QuestionDataSpinner extends IBF_QuestionData
{

  /**
   * Fallback table width for a spinner value, used when the question sets no width of its own.
   */
  private static final int DEFAULT_COLUMN_WIDTH = 10;


  //*****************************************************************
  //
  //    DATA MANAGEMENT METHODS
  //
  //*****************************************************************

    //
    // Check to see if any required data is missing
    //
    public boolean checkMissingDataStatus()
    {
      // Not required
      return false;

    }


  //
  // Initialize the response properties
  //
  public void initResponseProperties()
  {
    // getConfig is called without using its result; the response holds only the current value.
    IBF_UtilProperties mResponse = getResponse();
    getConfig();

    mResponse.clear();
    // A fresh spinner starts at "0", which matches the default minValue so the initial value is in
    // range.
    mResponse.setText( "value", "0" );

  }


  //*****************************************************************
  //
  //    QUESTION CONFIGURATION METHODS
  //
  //*****************************************************************


  //
  // Initialize the configuration properties
  //
  public void initConfigProperties()
  {
    IBF_UtilProperties mConfig = getConfig();

    mConfig.clear();
    mConfig.setText( "questionTypeCode", "SPINNER" );

    // General
    mConfig.setText( "questionText", "" );

    // Internal
    mConfig.setText( "minValue", "0" );
    // Default range is 0 to 100 in steps of 1; the values are stored as text and parsed by whoever
    // reads them.
    mConfig.setText( "maxValue", "100" );
    mConfig.setText( "stepSize", "1" );
    // Display length is in characters, separate from the table column width used for the grid.
    mConfig.setText( "displayLength", "10" );

    // Presentation
    mConfig.setText( "hintInclude", "N" );
    mConfig.setText( "hintTextStyle", "1" );
    mConfig.setText( "hintDialogSize", "1" );
    mConfig.setText( "hintText", "" );
    mConfig.setText( "tableColumnInclude", "Y" );
    mConfig.setText( "indentInclude", "N" );

    // Text color
    mConfig.setText( "colorCustom", "N" );
    mConfig.setText( "colorBackgroundStart", "255255255" );
    mConfig.setText( "colorBackgroundEnd", "209239245" );
    mConfig.setText( "colorForeground", "000000000" );

    // Visible Status
    mConfig.setText( "visibleStatus", "Y" );

    // Enabled Status
    mConfig.setText( "enabledStatus", "Y" );

    // Duplicate Status
    mConfig.setText( "duplicateStatus", "Y" );

    // Tabular Data ID
    mConfig.setText( "tabularDataIDStatus", "N" );

    // Import Status
    mConfig.setText( "importStatus", "N" );

    // Output properties
    mConfig.setText( "reportPrintStatus", "V" );
    mConfig.setText( "xmlOutputStatus", "E" );

  }

  //
  // Get the table column size for this question
  //
  public int getTableColumnSize()
  {
    return getStandardTableColumnSize( DEFAULT_COLUMN_WIDTH );
  }


  //
  // Get the table display for this question
  //
  public String getTableDisplay()
  {
    IBF_UtilProperties mResponse = getResponse();
    // Shows the raw value text untrimmed, unlike the XML output paths.
    return  mResponse.getText( "value" );
  }


  //
  // Indicate this question has data to store
  //
  public boolean canContainData()
  {
    return true;
  }


  //
  // Get the source type
  // This is the source type for all rules assigned to this question
  //
  public int getRuleSourceType()
  {
    // Rule source type 2 is shared with the standards question, so both are handled as the same
    // kind of rule source.
    return RULE_SOURCE_TYPE_TEXT;
  }


  //
  // Get the condition type
  // This is the type of condition associated with all rules assigned to this question
  //
  public int getRuleConditionType()
  {
    return RULE_CONDITION_TYPE_SINGLE;
  }


  //
  // Get the expression conditions
  //
  public IBF_OptionSet getRuleExpressionConditions()
  {
    IBF_Options mOptions = IBF_Options.getInstance();
    // Option set "51" in group 2 supplies the rule conditions offered for spinner values.
    return mOptions.getOptionSet( 2, "51" );
  }



  /**************************************************************************
  *  Question XML output methods
  *
  **************************************************************************/

  //
  // Generate the XML element for the associated question and child responses using DOM
  //
  public void addXMLElementDataDOM( Document aOutputDevice, Element aParentElement )
  {
    // Create the question element and the data element
    IBF_UtilProperties mResponse = getOutputResponse();
    // Whitespace is trimmed before output so a blank value is caught by the nil check below.
    String mValue = mResponse.getText( "value" ).trim();
    // The element is written even for an empty value so the question is never left out of the
    // output.
    Element mElement = IBF_UtilXML.createTextElement( aOutputDevice, aParentElement, getQuestionXMLName(), mValue );

    // Output the null flag
    if ( mValue.length() == 0 )
      mElement.setAttribute( "xs:nil", "true" );

  }


  //
  // Generate the XML element for the associated question and child responses using SAX
  //
  public void addXMLElementDataSAX( TransformerHandler aTransformerHandler ) throws SAXException
  {
    IBF_UtilProperties mResponse = getOutputResponse();
    String mValue = mResponse.getText( "value" ).trim();
    // Attributes stay empty unless the value is blank; an empty set is still passed on.
    AttributesImpl mKeyAttrbute = new AttributesImpl();

    // Output the null flag
    if ( mValue.length() == 0 )
      IBF_UtilXML.addSaxAttribute( mKeyAttrbute, "xs:nil", "true" );

    // Writes the element and its text together, so no separate end tag call is needed here.
    outputXMLElementDataSAX( aTransformerHandler, getQuestionXMLName(), mValue, mKeyAttrbute );

  }

}
