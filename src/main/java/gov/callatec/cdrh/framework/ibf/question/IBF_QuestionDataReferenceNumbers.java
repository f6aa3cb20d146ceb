/*
 * Holds a question that collects up to five reference numbers: FEI, CFN, DUNS, registration and
 * owner. Each one is switched on or off by an enable flag in the config properties.
 * initConfigProperties writes the default config, and initResponseProperties then reads those
 * enable flags to create an empty response field for each enabled number, so the config must be in
 * place first. checkMissingDataStatus, getTableDisplay and the DOM and SAX writers all read the
 * same response keys. The writers emit one child element per enabled number under a single
 * question element.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

// Contains the IBF question data for the reference numbers

public class IBF_QuestionDataReferenceNumbers extends IBF_QuestionData
{

  /**
   * Width passed to getStandardTableColumnSize; the inherited helper decides how it becomes the
   * final column size.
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
        // Starts false, so a hidden question, a question that is not required, or one with the
        // override set reports nothing missing.
        boolean mResult = false;
        if ( getQuestionVisibleStatus() ) {
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();

            // Determine if any required fields are empty
            // Only checked for required questions, and
            // if not override set
            if ( mConfig.getBoolean( "responseRequired" ) )
            {
                // When the override is set, a required question skips the empty-field checks
                // entirely.
                if ( !getRequiredOverrideStatus() )
                {
                    if ( !mResult )
                    {
                        // Each later check runs only while nothing has been found missing, so the
                        // first empty enabled field decides the result. Example: if FEI is enabled
                        // and empty, the result is true and CFN through owner are never read. If
                        // FEI is disabled and CFN is enabled but empty, the result is also true.
                        if ( mConfig.getBoolean( "enableFEI" ) )
                        {
                            String mValue = mResponse.getText( "FEI" );
                            mResult = (mValue.length() == 0);
                        }
                    }
                    if ( !mResult )
                    {
                        if ( mConfig.getBoolean( "enableCFN" ) )
                        {
                            String mValue = mResponse.getText( "CFN" );
                            mResult = (mValue.length() == 0);
                        }
                    }
                    if ( !mResult )
                    {
                        if ( mConfig.getBoolean( "enableDUNS" ) )
                        {
                            String mValue = mResponse.getText( "DUNS" );
                            mResult = (mValue.length() == 0);
                        }
                    }
                    if ( !mResult )
                    {
                        if ( mConfig.getBoolean( "enableRegistration" ) )
                        {
                            String mValue = mResponse.getText( "registration" );
                            mResult = (mValue.length() == 0);
                        }
                    }
                    if ( !mResult )
                    {
                        // Disabled numbers are never checked, so an empty disabled field cannot
                        // make the question incomplete.
                        if ( mConfig.getBoolean( "enableOwner" ) )
                        {
                            String mValue = mResponse.getText( "owner" );
                            mResult = (mValue.length() == 0);
                        }
                    }
                }
            }
        }

        // True means at least one enabled number is empty while the question is visible, required
        // and not overridden.
        return mResult;

    }


  //
  // Initialize the response properties
  //
  public void initResponseProperties()
  {
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig = getConfig();

    // Clearing first drops keys left from an earlier setup, so a number disabled since then no
    // longer has a response field.
    mResponse.clear();

    // Only enabled numbers get a key, each set to an empty string. The enable flags come from the
    // config, so the config values must be set before this runs.
    if ( mConfig.getBoolean( "enableFEI" ) )
      mResponse.setText( "FEI", "" );

    if ( mConfig.getBoolean( "enableCFN" ) )
      mResponse.setText( "CFN", "" );

    if ( mConfig.getBoolean( "enableDUNS" ) )
      mResponse.setText( "DUNS", "" );

    if ( mConfig.getBoolean( "enableRegistration" ) )
      mResponse.setText( "registration", "" );

    if ( mConfig.getBoolean( "enableOwner" ) )
      mResponse.setText( "owner", "" );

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

    // Clearing removes every earlier setting, including enable flags and required status, before
    // the defaults are written.
    mConfig.clear();
    mConfig.setText( "questionTypeCode", "REFERENCE_NUMBERS" );

    // General
    mConfig.setText( "questionText", "" );
    mConfig.setText( "enabledStatus", "Y" );
    mConfig.setText( "duplicateStatus", "Y" );

    // Reference numbers
    mConfig.setText( "enableFEI", "Y" );
    // All five reference numbers start with their enable flags set to "Y", together with FEI
    // above.
    mConfig.setText( "enableCFN", "Y" );
    mConfig.setText( "enableDUNS", "Y" );
    mConfig.setText( "enableRegistration", "Y" );
    mConfig.setText( "enableOwner", "Y" );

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

    // Required Status
    mConfig.setText( "responseRequired", "N" );
    // Both required flags start as "N". checkMissingDataStatus only inspects fields once
    // responseRequired reads as true.
    mConfig.setText( "responseRequiredOverride", "N" );

    // Visible Status
    mConfig.setText( "visibleStatus", "Y" );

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
      // Delegates to the shared helper with this type's default width of 10.
      return getStandardTableColumnSize( DEFAULT_COLUMN_WIDTH );
    }

    //
    // Get the table display for this question
    //
    public String getTableDisplay()
    {
      // Shows only one number: the first non-empty one in the order FEI, CFN, DUNS, registration,
      // owner. Example: if FEI is "" and CFN is "123", the result is "123" and the rest are
      // ignored. If all are empty, the result stays "". The enable flags are not consulted here.
      String mValue = "";
      IBF_UtilProperties mResponse = getResponse();

      if ( mResponse.getText( "FEI" ).length() > 0 )
        mValue = mResponse.getText( "FEI" );
      else if ( mResponse.getText( "CFN" ).length() > 0 )
        mValue = mResponse.getText( "CFN" );
      else if ( mResponse.getText( "DUNS" ).length() > 0 )
        mValue = mResponse.getText( "DUNS" );
      else if ( mResponse.getText( "registration" ).length() > 0 )
        mValue = mResponse.getText( "registration" );
      else if ( mResponse.getText( "owner" ).length() > 0 )
        mValue = mResponse.getText( "owner" );

      return mValue;

    }


    //
    // Indicate this question has data to store
    //
    public boolean canContainData()
    {
      // Always true, so this question is treated as holding data to store.
      return true;
    }


    //
    // Get the source type
    // This is the source type for all rules assigned to this question
    //
    public int getRuleSourceType()
    {
      // Every rule assigned to this question uses the complex source type.
      return RULE_SOURCE_TYPE_COMPLEX;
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
    // Fetches a fixed option set from the shared IBF_Options instance, selected by the group and
    // code pair passed in.
    return mOptions.getOptionSet( 2, "53" );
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
      // The question element is created before the data check, so it appears in the output even
      // when there is no data.
      Element mQuestionElement = IBF_UtilXML.createElement( aOutputDevice, aParentElement, getQuestionXMLName() );

      // Child elements are added only when containsData reports data; otherwise the question
      // element stays empty.
      if ( containsData() )
      {
        // Create a text element for each enabled data component
        IBF_UtilProperties mResponse = getOutputResponse();

        IBF_UtilProperties mConfig = getConfig();

        // Reference numbers
        if ( mConfig.getBoolean( "enableFEI" ) )
        {
          // Values come from getOutputResponse, not getResponse, and are trimmed.
          // createTextElement is called for every enabled number even when its trimmed value is
          // empty. Element names are lowercase and differ from the response keys; for example, key
          // "FEI" is written as "fei".
          String mFEI = mResponse.getText( "FEI" ).trim();
          IBF_UtilXML.createTextElement( aOutputDevice, mQuestionElement, "fei", mFEI );
        }

        if ( mConfig.getBoolean( "enableCFN" ) )
        {
          String mCFN = mResponse.getText( "CFN" ).trim();
          IBF_UtilXML.createTextElement( aOutputDevice, mQuestionElement, "cfn", mCFN );
        }

        if ( mConfig.getBoolean( "enableDUNS" ) )
        {
          String mDUNS = mResponse.getText( "DUNS" ).trim();
          IBF_UtilXML.createTextElement( aOutputDevice, mQuestionElement, "duns", mDUNS );
        }

        if ( mConfig.getBoolean( "enableRegistration" ) )
        {
          String mRegistration = mResponse.getText( "registration" ).trim();
          IBF_UtilXML.createTextElement( aOutputDevice, mQuestionElement, "registration", mRegistration );
        }

        if ( mConfig.getBoolean( "enableOwner" ) )
        {
          String mOwner = mResponse.getText( "owner" ).trim();
          IBF_UtilXML.createTextElement( aOutputDevice, mQuestionElement, "owner", mOwner );
        }

      }

    }


    //
    // Generate the XML element for the associated question and child responses using SAX
    //
    public void addXMLElementDataSAX( TransformerHandler aTransformerHandler ) throws SAXException
    {
      // Starts the question element by its XML name. The matching end element is written at the
      // bottom, so every text element emitted in between belongs to it, and the pair is written
      // even when there is no data.
      outputXMLElementDataSAX( aTransformerHandler, getQuestionXMLName() );

      if ( containsData() )
      {
        // Create a text element for each enabled data component
        IBF_UtilProperties mResponse = getOutputResponse();

        IBF_UtilProperties mConfig = getConfig();

        // Reference numbers
        if ( mConfig.getBoolean( "enableFEI" ) )
        {
          // Uses the same order, element names and trimming as the DOM writer, so both paths
          // describe the same data.
          String mFEI = mResponse.getText( "FEI" ).trim();
          IBF_UtilXML.outputSaxTextElement( aTransformerHandler, "fei", mFEI );
        }

        if ( mConfig.getBoolean( "enableCFN" ) )
        {
          String mCFN = mResponse.getText( "CFN" ).trim();
          IBF_UtilXML.outputSaxTextElement( aTransformerHandler, "cfn", mCFN );
        }

        if ( mConfig.getBoolean( "enableDUNS" ) )
        {
          String mDUNS = mResponse.getText( "DUNS" ).trim();
          IBF_UtilXML.outputSaxTextElement( aTransformerHandler, "duns", mDUNS );
        }

        if ( mConfig.getBoolean( "enableRegistration" ) )
        {
          String mRegistration = mResponse.getText( "registration" ).trim();
          IBF_UtilXML.outputSaxTextElement( aTransformerHandler, "registration", mRegistration );
        }

        if ( mConfig.getBoolean( "enableOwner" ) )
        {
          String mOwner = mResponse.getText( "owner" ).trim();
          IBF_UtilXML.outputSaxTextElement( aTransformerHandler, "owner", mOwner );
        }

      }

      //
      // Add the end tag for the question
      //
      IBF_UtilXML.outputSaxEndElement( aTransformerHandler, getQuestionXMLName() );

    }

}
