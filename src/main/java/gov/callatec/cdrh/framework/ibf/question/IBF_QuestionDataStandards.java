package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

// Contains the IBF question data for the standards question type

public class IBF_QuestionDataStandards extends IBF_QuestionData
{

  /**
   * Standards entries are longer text, so the fallback table width is 30 rather than the 10 used
   * by the short numeric types.
   */
  private static final int DEFAULT_COLUMN_WIDTH = 30;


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
        // Reports missing data only when the question is visible, required and not overridden.
        boolean mResult = false;
        if ( getQuestionVisibleStatus() ) {
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();

            // Determine if any required fields are empty
            // Only checked for required questions, and
            // if not override set
            if ( mConfig.getBoolean( "responseRequired" ) )
            {
                if ( !getRequiredOverrideStatus() )
                {
                    // Goes field by field and stops at the first missing one.
                    if ( !mResult )
                    {
                        if ( mConfig.getBoolean( "itemRequired" ) )
                        {
                            // Only the first item is checked; item2 and later may stay blank
                            // without making the question incomplete.
                            String mValue = mResponse.getText( "item1" );
                            mResult = (mValue.length() == 0);
                        }
                    }
                    if ( !mResult )
                    {
                        // The memo counts only when it is both enabled and marked required.
                        if ( mConfig.getBoolean( "enableMemo" ) )
                        {
                            if ( mConfig.getBoolean( "memoRequired" ) )
                            {
                                String mValue = mResponse.getText( "memo" );
                                mResult = (mValue.length() == 0);
                            }
                        }
                    }
                }
            }
        }

        return mResult;

    }


  //
  // Initialize the response properties
  //
  public void initResponseProperties()
  {
    // Clearing drops any memo key left behind by an earlier configuration with the memo turned on.
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig = getConfig();

    mResponse.clear();

    // Item keys are not created here; the item list is kept by the base class, see
    // getInternalResponseDataList.
    if ( mConfig.getBoolean( "enableMemo" ) )
      mResponse.setText( "memo", "" );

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
    mConfig.setText( "questionTypeCode", "STANDARDS" );

    // General
    mConfig.setText( "questionText", "" );

    // Internal
    mConfig.setText( "itemRequired", "Y" );
    // The memo is off by default, so neither the required check nor init touches it.
    mConfig.setText( "enableMemo", "N" );

    // Presentation
    mConfig.setText( "hintInclude", "N" );
    mConfig.setText( "tableColumnInclude", "Y" );
    mConfig.setText( "indentInclude", "N" );

    // Text color
    mConfig.setText( "colorCustom", "N" );
    mConfig.setText( "colorBackgroundStart", "255255255" );
    mConfig.setText( "colorBackgroundEnd", "209239245" );
    mConfig.setText( "colorForeground", "000000000" );

    // Required Status
    mConfig.setText( "responseRequired", "N" );
    mConfig.setText( "responseRequiredOverride", "N" );

    // Visible Status
    mConfig.setText( "visibleStatus", "Y" );

    // Enabled Status
    mConfig.setText( "enabledStatus", "Y" );

    // Duplicate Status
    mConfig.setText( "duplicateStatus", "Y" );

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

    // The table shows only the first item; other items are visible only in the full form.
    return mResponse.getText( "item1" );
  }


  //
  // Get the default blank item count for a new question
  //
  public int getBlankFormItemCount()
  {
    // A new standards question opens with three blank item rows.
    return 3;
  }


  //
  // Indicate this question has data to store
  //
  public boolean canContainData()
  {
    return true;
  }


  //
  // Indicate this question can have assigned rules
  //
  public boolean canContainRules()
  {
    // Returns true to allow rules on this question.
    return true;
  }


  //
  // Get the source type
  // This is the source type for all rules assigned to this question
  //
  public int getRuleSourceType()
  {
    return RULE_SOURCE_TYPE_TEXT;
  }


  //
  // Get the condition type
  // This is the type of condition associated with all rules assigned to this question
  //
  public int getRuleConditionType()
  {
    // Condition type 2 differs from the single-value questions, which return 1, because this
    // question holds a list of items.
    return RULE_CONDITION_TYPE_MULTIPLE;
  }


  //
  // Get the expression conditions
  //
  public IBF_OptionSet getRuleExpressionConditions()
  {
    IBF_Options mOptions = IBF_Options.getInstance();
    // Option set "52" in group 2 lists the rule conditions for standards items.
    return mOptions.getOptionSet( 2, "52" );
  }


  //
  // Return the response data as an ArrayList
  //
  public ArrayList getResponseDataList()
  {
    // Uses the base class item list, the same data the ItemList XML methods below write out.
    return getInternalResponseDataList();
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
    // Output goes through the shared item-list writer, so the DOM and SAX paths produce the same
    // structure.
    addXMLElementDataDOMItemList( aOutputDevice, aParentElement );
  }


  //
  // Generate the XML element for the associated question and child responses using SAX
  //
  public void addXMLElementDataSAX( TransformerHandler aTransformerHandler ) throws SAXException
  {
    addXMLElementDataSAXItemList( aTransformerHandler );
  }


}
