package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatGuidanceDocument;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatStandards;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class manages the generating of the submission report content as a XML file.
 */
public class IBF_OutputXMLStandard
{
  // String to define this class for internal use.
  public static final String DOC_TYPE = "submissionReport";
  
  // XML Key definitions used to identify the the XML nodes.
  public static final String MASTER_NODE = "submissionReport";
  public static final String PROP_LIST = "reportPropertyList";
  public static final String PROP_REPORT_NAME = "reportName";
  public static final String PROP_REPORT_DESCRIPTION = "reportDescription";
  public static final String PROP_LAST_MODIFIED_DATE = "reportLastModifiedDate";
  public static final String PROP_PACKAGED_DATE = "reportPackagedDate";
  public static final String PROP_TEMPLATE_FILE = "templateFile";
  public static final String PROP_TEMPLATE_NAME = "templateName";
  public static final String PROP_TEMPLATE_VERSION = "templateVersion";
  public static final String PROP_TEMPLATE_DATE = "templateDate";
  
  public static final String CONTENT = "reportContent";
  public static final String CHAPTER = "chapter";
  public static final String SECTION = "section";
  public static final String GROUP_LIST = "sectionGroupList";
  public static final String GROUP = "sectionGroup";
  public static final String ELEMENT = "element";
  public static final String SUBSECTION_LIST = "subSectionList";
  public static final String FORMATTING = "formatting";
  public static final String DATA = "data";
  public static final String RAWDATA = "rawdata";
  
  // XML Key definitions used to identify the the XML attributes.
  public static final String ATTR_KEY = "key";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_GROUP = "group";
  public static final String ATTR_STD_TYPE = "standardType";
  public static final String ATTR_MST_TYPE = "masterType";
  public static final String ATTR_VISIBLE = "visible";
  
  public static final String SIMPLE_TEXT = "SIMPLE_TEXT";
  
  /**
   *  Local variables used by this class.
   */
  private String fileName;
  private IBF_SubmissionSummary submissionSummary;
  private IBF_TreeList treeList;
  private Document outputDevice;
  private Element rootElement;
  private IBF_Options optionLists;
  private IBF_OptionGroup configOptions;
  
  
  /**
   * Constructor for this class.
   *
   * @param aFileName    A string representing the filename for the created report.
   * @param aSubmissionSummary  Report properties.
   * @param aTreeList    List of master outline data.
   */
  public IBF_OutputXMLStandard( String aFileName, IBF_SubmissionSummary aSubmissionSummary,
      IBF_TreeList aTreeList )
  {
    // Store the reference data.
    fileName = aFileName;
    submissionSummary = aSubmissionSummary;
    treeList = aTreeList;
    
    // Get a reference the option list singleton.
    optionLists = IBF_Options.getInstance();
    
    // Load the program configuration option.
    IBF_OptionDataStore mOptionDataStore = new IBF_OptionDataStore(
        1,
        "gov/callatec/cdrh/apps/sub/config/option_des.xml",
        0 );
    mOptionDataStore.loadData(true);
    configOptions = mOptionDataStore.getOptionGroup(); 
  }

  
  /**
   *  Start the process of generating the submission report.
   *  
   *  @return True if the process was successful, otherwise false.
   */
  public boolean performOutput()
  {
    boolean mSuccess = false;
    
    // An empty file name, a null summary or a null tree list skips all work, so the method returns
    // false without creating or touching any file.
    if( (fileName.length() > 0) &&
        (submissionSummary != null) &&
        (treeList != null) )
    {
      // Success is assumed from here on, and any exception thrown while building or writing the
      // document turns it back to false.
      mSuccess = true;
      try
      {
        // Create a document object for writing the XML information.
        DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
        outputDevice = mDocumentBuilder.newDocument();

        // Create the root XML node to hold all other XML elements.
        rootElement = outputDevice.createElement(MASTER_NODE);
        outputDevice.appendChild(rootElement);
        
        // Generate each section of the output file.
        outputReportProperties();
        outputReportContent();
        
        // Prepare the output file for writing to the file system.
        Transformer mTransformer = TransformerFactory.newInstance().newTransformer();
        File mOutput = new File( fileName );
        FileOutputStream mOutputStream = new FileOutputStream(mOutput);
        mTransformer.transform(
            new DOMSource(outputDevice),
            new StreamResult(mOutputStream) );
        mOutputStream.close();
        
      } 
      catch ( Exception exception )
      {
        // On failure the caller gets only the false result; the message text is not passed on.
        mSuccess = false;
        String mDetailMessage = "Issue detected when writing output content data.";
      } 
    }
    
    return mSuccess;
  }

  
  /**
   *  Output the report properties.
   */
  private void outputReportProperties()
  {
    // Create the XML node that holds the report properties.
    Element mPropertyListElement = IBF_UtilXML.createElement( outputDevice, rootElement, PROP_LIST );
    
    // Define all the report properties.
    IBF_UtilXML.createCDATAElement( outputDevice, mPropertyListElement, PROP_REPORT_NAME,
        submissionSummary.getSubmissionName() );
    IBF_UtilXML.createCDATAElement( outputDevice, mPropertyListElement, PROP_REPORT_DESCRIPTION,
        submissionSummary.getSubmissionComment() );
    IBF_UtilXML.createCDATAElement( outputDevice, mPropertyListElement, PROP_LAST_MODIFIED_DATE,
        submissionSummary.getModifiedDate() );
    IBF_UtilXML.createCDATAElement( outputDevice, mPropertyListElement, PROP_PACKAGED_DATE,
        submissionSummary.getPackagedDate() );
    IBF_UtilXML.createCDATAElement( outputDevice, mPropertyListElement, PROP_TEMPLATE_FILE,
        submissionSummary.getTemplateFile() );
    IBF_UtilXML.createCDATAElement( outputDevice, mPropertyListElement, PROP_TEMPLATE_NAME,
        submissionSummary.getTemplateName() );
    IBF_UtilXML.createCDATAElement( outputDevice, mPropertyListElement, PROP_TEMPLATE_VERSION,
        submissionSummary.getTemplateVersion() );
    IBF_UtilXML.createCDATAElement( outputDevice, mPropertyListElement, PROP_TEMPLATE_DATE,
        submissionSummary.getTemplateDate() );
  }
  
  
  /**
   *  Generate the content nodes.
   */ 
  private void outputReportContent()
  {
    // Create the main node for all the content.
    Element mReportContentElement = IBF_UtilXML.createElement( outputDevice, rootElement, CONTENT );
    
    // Cycle through all the trees in the master list. Each tree represents a chapter in the report.
    for( int i=0; i < treeList.getTreeCount(); i++ )
    {
      // Get a reference to the current tree item.
      IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
      
      // Add a new XML node for this chapter.
      Element mChapterElement = outputDevice.createElement( CHAPTER );
      // Chapter keys are 1-based positions in the tree list, so the first tree gets key "1", not
      // "0".
      mChapterElement.setAttribute( ATTR_KEY, (i+1) + "" );
      mChapterElement.setAttribute( ATTR_NAME, mCurrentTree.getTabText() );
      mChapterElement.setAttribute( ATTR_VISIBLE,
          IBF_UtilStr.BooleanToYesNoCode(mCurrentTree.getVisibleStatus()) );
      mReportContentElement.appendChild( mChapterElement );
      
      // Get a reference the section nodes under the master node.
      IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
      if( (mMasterNode != null) && (mMasterNode.getChildCount() > 0) )
      {
        // Use a recursive routine to handle the main and sub sections in the outline.
        IBF_TreeNode mNextNode = (IBF_TreeNode)mMasterNode.getNextNode();
        do
        {
          // A node whose text is empty ends the scan of this level. Any siblings after it are not
          // output.
          if( mNextNode.toString().length() > 0 )
          {
            IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();
            // Disabled sections and nodes without data are skipped, but the walk still moves on to
            // their siblings. Their children are never visited.
            if( (mNodeData != null) && mNodeData.getEnabledStatus() )
            {
              // Create a new node for the section data.
              Element mSectionElement = outputDevice.createElement( SECTION );
              // The key is the outline code with only its first period replaced; see
              // getConvertCode.
              mSectionElement.setAttribute( ATTR_KEY, getConvertCode(mNodeData.getOutlineCode()) );
              mSectionElement.setAttribute( ATTR_NAME, mNodeData.toString() );
              mChapterElement.appendChild( mSectionElement );
              
              // Generate all the XML nodes just for this outline.
              outputSectionElements( mSectionElement, mNodeData );
              
              // Find and process all of its subsection nodes.
              outputSubSections( mSectionElement, mNextNode );
            }
          }
          else
          {
            break;
          }
          mNextNode = (IBF_TreeNode)mNextNode.getNextSibling(); 
        }
        while( mNextNode != null );
      }
    }
  }
  
  
  /**
   *  Process a TreeNodeData object to generate the section element nodes.
   *  
   *  @param aParentElement  Parent node that contains the elements to be added.
   *  @param aNodeData       Master data for the outline.
   */
  private void outputSectionElements( Element aParentElement, IBF_TreeNodeData aNodeData )
  {
    // The group list element is created even when there are no rows, so each section always has a
    // sectionGroupList child.
    Element mGroupListElement = IBF_UtilXML.createElement( outputDevice, aParentElement, GROUP_LIST );
         
    // Cycle through the element groups and generate the XML element groups.
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListForSelectedGrouping();
    if( (mTreeNodeDataRowList != null) && (mTreeNodeDataRowList.getRowCount() > 0) )
    {
      // Add an element row attribute pair to specify which element group this is.
      for( int i=0; i < mTreeNodeDataRowList.getRowCount(); i++ )
      {
        Element mGroupElement = IBF_UtilXML.createElementWithAttribute(
            outputDevice, mGroupListElement, GROUP, ATTR_GROUP, (i+1) + "" );
        
        // Get a reference to the QuestionDataList for the current row.
        IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
        for( int j=0; j < mQuestionDataList.getCount(); j++ )
        {
          IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(j);
          // Hidden questions produce no element node at all. Visible ones always get key,
          // standardType and masterType attributes before their content is built.
          if( mQuestionData.getQuestionVisibleStatus() )
          {
            // Add an XML node to hold all the information for this data element.
            Element mElement = outputDevice.createElement( ELEMENT );
            mElement.setAttribute( ATTR_KEY, getConvertCode(mQuestionData.getQuestionCode()) );
            mElement.setAttribute( ATTR_STD_TYPE, mQuestionData.getQuestionTypeCode() );
            mElement.setAttribute( ATTR_MST_TYPE, getMasterType(mQuestionData.getQuestionTypeCode()) );
            mGroupElement.appendChild( mElement );

            // Create output of the content based on the question type code.  
            outputElement( mElement, mQuestionData );
          }
        }
      }
    }
  }
  
  
  /**
   *  Find and process a list of SubSection nodes and generate the section element nodes.
   *  
   *  @param aParentElement  Parent node that contains the elements to be added.
   *  @param aNextNode       Node handle for processing the additional sub sections.
   */
  private void outputSubSections( Element aParentElement, IBF_TreeNode aNextNode )
  {
    Element mSubSectionListElement = IBF_UtilXML.createElement(
        outputDevice, aParentElement, SUBSECTION_LIST );

    // The sub-section list element is always created, even when empty, so every section carries a
    // subSectionList child.
    if( aNextNode.getChildCount() > 0 )
    {
      // Use a recursive routine to handle the subsections in the outline.
      IBF_TreeNode mNextNode = (IBF_TreeNode)aNextNode.getNextNode();
      do
      {
        // An empty node text stops this level's scan, in the same way as at chapter level.
        if( mNextNode.toString().length() > 0 )
        {
          IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();
          if( (mNodeData != null) && mNodeData.getEnabledStatus() )
          {
            // Create a new node for the section data.
            Element mSectionElement = outputDevice.createElement( SECTION );
            mSectionElement.setAttribute( ATTR_KEY, getConvertCode(mNodeData.getOutlineCode()) );
            mSectionElement.setAttribute( ATTR_NAME, mNodeData.toString() );
            mSubSectionListElement.appendChild( mSectionElement );
            
            // Generate all the XML nodes just for this section.
            outputSectionElements( mSectionElement, mNodeData );
            
            // Recursively find and process all of its subsection nodes.
            outputSubSections( mSectionElement, mNextNode );
          }
        }
        else
        {
          break;
        }
        mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
      } while( mNextNode != null );
    }
  }
  
  
  /**
   *  Map a question type code to the more general type used to render it.
   *  
   *  @param aStandardType  Question type code.
   *  @return  Master type, or the given type if it has no mapping.
   */
  private String getMasterType( String aStandardType )
  {
    // Types are compared ignoring case. A type with no entry here, for example "HEADER", is
    // returned unchanged as its own master type.
    if( aStandardType.equalsIgnoreCase("CHECKBOX") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("CHECKBOX_GROUP") )
    {
      return "TABLE";
    }
    else   
    if( aStandardType.equalsIgnoreCase("COMBOBOX") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("CONTACT_ADDRESS") )
    {
      return "CONTACT_COMPLEX";
    }
    else
    if( aStandardType.equalsIgnoreCase("CONTACT_EMAIL_ADDRESS") )
    {
      return "CONTACT_COMPLEX";
    }
    else
    if( aStandardType.equalsIgnoreCase("DATE") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("DATE_RANGE") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("ESTABLISHMENT_ADDRESS") )
    {
      return "ESTABLISHMENT_COMPLEX";
    }
    else
    if( aStandardType.equalsIgnoreCase("MDR_CODE_LIST") )
    {
      return "TABLE";
    }
    else
    if( aStandardType.equalsIgnoreCase("MDR_MANUFACTURER_CODE") )
    {
      return SIMPLE_TEXT;
    }
    else   
    if( aStandardType.equalsIgnoreCase("MDR_USER_FACILITY_CODE") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("MODEL") )
    {
      return "TABLE";
    }
    else
    if( aStandardType.equalsIgnoreCase("MONTH_YEAR") )
    {
      return SIMPLE_TEXT;
    }
    else   
    if( aStandardType.equalsIgnoreCase("NUMERIC") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("PHONE") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("PRODUCT_CODE_RH") )
    {
      return SIMPLE_TEXT;
    }
    else   
    if( aStandardType.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH") )
    {
      return "PRODUCT_CODE_MULTI";
    }
    else
    if( aStandardType.equalsIgnoreCase("RADIO_GROUP") )
    {
      return SIMPLE_TEXT;
    }
    else   
    if( aStandardType.equalsIgnoreCase("SPINNER") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("TEXTAREA") )
    {
      return "MEMO";
    }
    else
    if( aStandardType.equalsIgnoreCase("TEXTFIELD") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("TEXTMASK") )
    {
      return SIMPLE_TEXT;
    }
    else
    if( aStandardType.equalsIgnoreCase("ZIP") )
    {
      return SIMPLE_TEXT;
    }
    else
    {
      return aStandardType;
    }
  }


  
    /**
     *  Call the apropriate routine to handle the report output based on the specified question type.
     *
     *  @param aParentElement Parent XML element to which additional nodes will be added.
     *  @param aQuestionData  Information about the report element being processed.
     */
    private void outputElement( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      // Dispatch ignores case. A type code matched by no branch leaves the element node with only
      // its attributes, and it gets no formatting or data children.
      String mTypeCode = aQuestionData.getQuestionTypeCode();
      if( mTypeCode.equalsIgnoreCase("ADDRESS") )
      {
        outputElementAddress( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("CHECKBOX") )
      {
        outputElementCheckBox( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("CHECKBOX_GROUP") )
      {
        outputElementCheckBoxGroup( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("COMBOBOX") )
      {
        outputElementComboBox( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("CONTACT") )
      {
        outputElementContact( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("CONTACT_ADDRESS") )
      {
        outputElementContactAddress( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("CONTACT_EMAIL_ADDRESS") )
      {
        outputElementContactEmailAddress( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("CONTACT_COMPLEX") )
      {
        outputElementContactComplex( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("DATE") )
      {
        outputElementDate( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("DATE_RANGE") )
      {
        outputElementDateRange( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("DIVIDER") )
      {
        outputElementDivider( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("ESTABLISHMENT_ADDRESS") )
      {
        outputElementEstablishmentAddress( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("ESTABLISHMENT_COMPLEX") )
      {
        outputElementEstablishment( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("FILE") )
      {
        outputElementFile( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("FILE_CTD") )
      {
        outputElementFileCTD( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("FILE_MULTI") )
      {
        outputElementFileMultiple( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("FILE_MULTI_CTD") )
      {
        outputElementFileMultipleCTD( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("GUIDANCE") )
      {
        outputElementGuidance( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("HEADER") )
      {
        outputElementHeader( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("HEADER_STEP") )
      {
        outputElementHeaderStep( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("HTML") )
      {
        outputElementHTML( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("LIST_ITEM") )
      {
        outputElementListItem( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("MDR_CODE_LIST") )
      {
        outputElementMDRCodeList( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("MDR_MANUFACTURER_CODE") )
      {
        outputElementMDRManufacturerCode( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("MDR_USER_FACILITY_CODE") )
      {
        outputElementMDRUserFacilityCode( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("MEMO") )
      {
        outputElementMemo( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("MESSAGE") )
      {
        outputElementMessage( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("MODEL") )
      {
        outputElementModel( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("MONTH_YEAR") )
      {
        outputElementMonthYear( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("NUMERIC") )
      {
        outputElementNumeric( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("PHONE") )
      {
        outputElementPhone( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("PRODUCT_CODE") )
      {
        outputElementProductCode( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI") )
      {
        outputElementProductCodeMultiple( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("PRODUCT_CODE_RH") )
      {
        outputElementProductCodeRH( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH") )
      {
        outputElementProductCodeMultipleRH( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("RADIO_GROUP") )
      {
        outputElementRadioGroup( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("REFERENCE_NUMBERS") )
      {
        outputElementReferenceNumbers( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("SPINNER") )
      {
        outputElementSpinner( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("STANDARDS") )
      {
        outputElementStandards( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("TABLE") )
      {
        outputElementTable( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("TEXTAREA") )
      {
        outputElementTextArea( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("TEXTFIELD") )
      {
        outputElementTextField( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("TEXTMASK") )
      {
        outputElementTextMask( aParentElement, aQuestionData );
      }
      else
      if( mTypeCode.equalsIgnoreCase("ZIP") )
      {
        outputElementZip( aParentElement, aQuestionData );
      }
    }


    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */
    private void outputElementAddress( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showCountry",
          getYesNo(mConfig.getText("enableCountry")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showName",
          getYesNo(mConfig.getText("enableName")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showDivision",
          getYesNo(mConfig.getText("enableDivision")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showTelephone",
          getYesNo(mConfig.getText("enableTelephone")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showFax",
          getYesNo(mConfig.getText("enableFax")) );
      
      // Create a XML tree of nodes to store the data for this entry.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );

      if( mConfig.getBoolean("enableName") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "name", mResponse.getText("name") );
      }
      if( mConfig.getBoolean("enableDivision") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "division", mResponse.getText("division") );  
      }
      boolean mCountryUS = true; 
      if( mConfig.getBoolean("enableCountry") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "country", mResponse.getText("country") );
        // US formatting is assumed unless the country field is enabled. When it is enabled, the
        // entered country code decides how zip, phone and fax are formatted.
        mCountryUS = IBF_UtilCountryList.isUSCountryCode(mResponse.getText("country"));
      }
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "line1", mResponse.getText("line1") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "line2", mResponse.getText("line2") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "city", mResponse.getText("city") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "state", mResponse.getText("state") );
      String mZipCode = mResponse.getText("zipCode");
      mZipCode = IBF_UtilStrFormat.formatZipForDisplay(mZipCode, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "zipCode", mZipCode );
      if( mConfig.getBoolean("enableTelephone") )
      {
        String mAddressPhone = mResponse.getText("telephone");
        mAddressPhone = IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS);
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "telephone", mAddressPhone );
      }
      if( mConfig.getBoolean("enableFax") )
      {
        String mAddressFax = mResponse.getText("fax");
        mAddressFax = IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS);
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fax", mAddressFax );
      }
    }

    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementCheckBox( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementAlignSideBelow( mFormatElement, mConfig );
      // The display length is written only for alignment code "0", which
      // outputElementAlignSideBelow renders as AlignSide. For any other code it is left out.
      if( mConfig.getText("alignment").equalsIgnoreCase("0") )
      {
        outputElementDisplayLength( mFormatElement, mConfig );
      }
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      // Create a XML tree of nodes to store the data for this entry.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      
      if( mResponse.getBoolean("value") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", "Yes" );
      }
      else
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", "No" );
      }
    }


    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementCheckBoxGroup( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );

      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      
      // Process each entry that is in the list of responses.
      if( mResponse.size() > 0 )
      {
        IBF_Options mOptions = IBF_Options.getInstance();
        // Items are read as "item1" through "itemN", where N is the response size, and each code
        // is translated through the question's option group and set.
        for( int i=0; i < mResponse.size(); i++ )
        {
          String mItem = mResponse.getText("item" + (i+1));
          
          // Translate the option code into its text name from the selected option set.
          mItem = mOptions.getOptionItemText(
              aQuestionData.getQuestionOptionGroupKey(),
              aQuestionData.getQuestionOptionSetKey(),
              mItem );
          IBF_UtilXML.createCDATAElement( outputDevice, mDataItemListElement, "item", mItem );          
        }
      }
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementComboBox( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementAlignSideBelow( mFormatElement, mConfig );
      if( mConfig.getText("alignment").equalsIgnoreCase("0") )
      {
        outputElementDisplayLength( mFormatElement, mConfig );
      }
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
      String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
            
      // Translate the option code into its text name from the selected option set. 
      if( (mOptionSetKey.length() > 0) && (mOptionGroupKey <= 0) )
      {
        // Used for handling items from an option set that are independent of a group. 
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", 
            mResponse.getText("value") );
      }
      else
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", 
            optionLists.getOptionItemText(
                mOptionGroupKey,
                mOptionSetKey,
                mResponse.getText("value") ) );
      }
    }
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementContact( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showTitle",
          getYesNo(mConfig.getText("enableTitle")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showEmail",
          getYesNo(mConfig.getText("enableEmail")) );
      
      // Create a XML tree of nodes to store the data for this entry.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );

      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "titleName", mResponse.getText("titleName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "firstName", mResponse.getText("firstName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "middleName", mResponse.getText("middleName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "lastName", mResponse.getText("lastName") );
      if( mConfig.getBoolean("enableTitle") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "occupation", 
            mResponse.getText("occupation") );
      }
      if( mConfig.getBoolean("enableEmail") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "email", mResponse.getText("email") );
      }
    }
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementContactAddress( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      // Contact address output always shows the contact and physical address. It never shows
      // reference numbers, mailing address or comments, whatever the config holds.
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showContact", "Yes" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showEstablishmentName",
          getYesNo(mConfig.getText("enableName")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showDivision",
          getYesNo(mConfig.getText("enableDivision")) );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showReferenceNumber", "No" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showPhysicalAddress", "Yes" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showMailingAddress", "No" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showComments", "No" );

      // Create a XML tree of nodes to store the data for this entry.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
  
      // Output the contact data.  
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "titleName", mResponse.getText("titleName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "firstName", mResponse.getText("firstName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "middleName", mResponse.getText("middleName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "lastName", mResponse.getText("lastName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "occupation", mResponse.getText("occupation") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "email", mResponse.getText("email") );
      
      // Output the establishment data.  
      if( mConfig.getBoolean("enableName") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "name", mResponse.getText("name") );
      }
      if( mConfig.getBoolean("enableDivision") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "division", mResponse.getText("division") );
      }
      
      // Output the address information.
      boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mResponse.getText("country"));
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line1", mResponse.getText("line1") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line2", mResponse.getText("line2") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.country", mResponse.getText("country") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.city", mResponse.getText("city") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.state", mResponse.getText("state") );
      String mPhysicalAddressZipCode = mResponse.getText("zipCode");
      mPhysicalAddressZipCode = IBF_UtilStrFormat.formatZipForDisplay(mPhysicalAddressZipCode, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.zipCode", mPhysicalAddressZipCode );

      String mPhysicalAddressPhone = mResponse.getText("telephone");
      mPhysicalAddressPhone = IBF_UtilStrFormat.formatPhoneForDisplay(mPhysicalAddressPhone, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.telephone", mPhysicalAddressPhone );
      String mPhysicalAddressFax = mResponse.getText("fax");
      mPhysicalAddressFax = IBF_UtilStrFormat.formatPhoneForDisplay(mPhysicalAddressFax, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.fax", mPhysicalAddressFax );
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementContactEmailAddress( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showContact", "Yes" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showEstablishmentName",
          getYesNo(mConfig.getText("enableName")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showDivision",
          getYesNo(mConfig.getText("enableDivision")) );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showReferenceNumber", "No" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showPhysicalAddress", "Yes" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showMailingAddress", "No" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showComments", "No" );

      // Create a XML tree of nodes to store the data for this entry.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );

      // Output the contact data.  
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "titleName", mResponse.getText("titleName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "firstName", mResponse.getText("firstName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "middleName", mResponse.getText("middleName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "lastName", mResponse.getText("lastName") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "occupation", mResponse.getText("occupation") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "email", mResponse.getText("email") );
      
      // Output the establishment data.  
      if( mConfig.getBoolean("enableName") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "name", mResponse.getText("name") );
      }
      if( mConfig.getBoolean("enableDivision") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "division", mResponse.getText("division") );
      }
      
      // Output the address information.
      boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mResponse.getText("country"));
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line1", mResponse.getText("line1") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line2", mResponse.getText("line2") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.country", mResponse.getText("country") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.city", mResponse.getText("city") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.state", mResponse.getText("state") );
      String mPhysicalAddressZipCode = mResponse.getText("zipCode");
      mPhysicalAddressZipCode = IBF_UtilStrFormat.formatZipForDisplay(mPhysicalAddressZipCode, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.zipCode", mPhysicalAddressZipCode );

      String mPhysicalAddressPhone = mResponse.getText("telephone");
      mPhysicalAddressPhone = IBF_UtilStrFormat.formatPhoneForDisplay(mPhysicalAddressPhone, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.telephone", mPhysicalAddressPhone );
      String mPhysicalAddressFax = mResponse.getText("fax");
      mPhysicalAddressFax = IBF_UtilStrFormat.formatPhoneForDisplay(mPhysicalAddressFax, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.fax", mPhysicalAddressFax );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementContactComplex( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showContact",
          getYesNo(mConfig.getText("enableContact")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showEstablishmentName",
          getYesNo(mConfig.getText("enableName")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showDivision",
          getYesNo(mConfig.getText("enableDivision")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showReferenceNumber",
          getYesNo(mConfig.getText("enableReferenceNumbers")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showPhysicalAddress",
          getYesNo(mConfig.getText("enablePhysicalAddress")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showMailingAddress",
          getYesNo(mConfig.getText("enableMailingAddress")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showComments",
          getYesNo(mConfig.getText("enableComments")) );

      // Create a XML tree of nodes to store the data for this entry.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
  
      // Output the contact data.  
      if( mConfig.getBoolean("enableContact") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "titleName",
            mResponse.getText("titleName") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "firstName",
            mResponse.getText("firstName") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "middleName",
            mResponse.getText("middleName") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "lastName",
            mResponse.getText("lastName") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "occupation",
            mResponse.getText("occupation") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "email",
            mResponse.getText("email") );
      }

      // Output the establishment data.  
      if( mConfig.getBoolean("enableName") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "name",
            mResponse.getText("name") );
      }
      if( mConfig.getBoolean("enableDivision") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "division",
            mResponse.getText("division") );
      }
      
      // Output the reference number information.
      if( mConfig.getBoolean("enableReferenceNumbers") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "FEI",
            mResponse.getText("FEI") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "CFN",
            mResponse.getText("CFN") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "registration",
            mResponse.getText("registration") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "owner",
            mResponse.getText("owner") );
      }
      
      if( mConfig.getBoolean("enablePhysicalAddress") )
      {
        // Output the address information.
        boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(
            mResponse.getText("physicalAddress.country"));
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line1",
            mResponse.getText("physicalAddress.line1") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line2",
            mResponse.getText("physicalAddress.line2") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.country",
            mResponse.getText("physicalAddress.country") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.city",
            mResponse.getText("physicalAddress.city") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.state",
            mResponse.getText("physicalAddress.state") );
 
        String mPhysicalAddressZipCode = mResponse.getText("physicalAddress.zipCode");
        mPhysicalAddressZipCode = IBF_UtilStrFormat.formatZipForDisplay(
            mPhysicalAddressZipCode, mCountryUS);
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.zipCode",
            mPhysicalAddressZipCode );
        String mPhysicalAddressPhone = mResponse.getText("physicalAddress.telephone");
        mPhysicalAddressPhone = IBF_UtilStrFormat.formatPhoneForDisplay(
            mPhysicalAddressPhone, mCountryUS);
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.telephone",
            mPhysicalAddressPhone );
        String mPhysicalAddressFax = mResponse.getText("physicalAddress.fax");
        mPhysicalAddressFax = IBF_UtilStrFormat.formatPhoneForDisplay(
            mPhysicalAddressFax, mCountryUS);
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.fax",
            mPhysicalAddressFax );
      }
      
      if( mConfig.getBoolean("enableMailingAddress") )
      {
        // Output the mailing address.
        boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(
            mResponse.getText("mailingAddress.country"));
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.line1",
            mResponse.getText("mailingAddress.line1") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.line2",
            mResponse.getText("mailingAddress.line2") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.country",
            mResponse.getText("mailingAddress.country") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.city",
            mResponse.getText("mailingAddress.city") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.state",
            mResponse.getText("mailingAddress.state") );
        String mMailingAddressZipCode = mResponse.getText("mailingAddress.zipCode");
        mMailingAddressZipCode = IBF_UtilStrFormat.formatZipForDisplay(
            mMailingAddressZipCode, mCountryUS);
        // Mailing addresses output no telephone or fax, only the fields up to the zip code.
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.zipCode",
            mMailingAddressZipCode );     
      }
      
      if( mConfig.getBoolean("enableComments") )
      { 
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo", 
            mResponse.getText("memo") );
      }
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementDate( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
    
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      
      // Output the date information.
      String mDateText = IBF_UtilStrFormat.formatDateTextForDisplay(
          mResponse.getText("value"), 0 );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mDateText );
    }

    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementDateRange( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
    
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );

      // Format and output the date range.
      String mDateMinText = IBF_UtilStr.getLeftOf(mResponse.getText("value"), "|");
      String mDateMaxText = IBF_UtilStr.getRightOf(mResponse.getText("value"), "|");
      String mDisplayText = "";
      if( mDateMinText.length() > 0  )
      {
        mDateMinText = IBF_UtilStrFormat.formatDateTextForDisplay(
            mDateMinText, 0 );
        mDisplayText = mDateMinText;
      }
      if( mDateMaxText.length() > 0 )
      {
        mDateMaxText = IBF_UtilStrFormat.formatDateTextForDisplay(
            mDateMaxText, 0 );
        mDisplayText = IBF_UtilStr.addText(mDisplayText,
            IBF_UtilStrFormat.formatDateTextForDisplay(mDateMaxText, 0),
            " to " );
      }
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mDisplayText );
    }


    

    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementDivider( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementEstablishmentAddress( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showDivision",
          getYesNo(mConfig.getText("enableDivision")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showReferenceNumber",
          getYesNo(mConfig.getText("enableReferenceNumbers")) );
      
      // These fixed flags use the literal codes "Y" and "N" rather than getYesNo text.
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showHomePage", "N" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showPhysicalAddress", "Y" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showMailingAddress", "N" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showComments", "N" );

      // Create a XML tree of nodes to store the data for this entry.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      
      // Output the establishment data.  
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "name", mResponse.getText("name") );
      if( mConfig.getBoolean("enableDivision") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "division", mResponse.getText("division") );
      }
      
      // Output the reference number information.
      if( mConfig.getBoolean("enableReferenceNumbers") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "FEI", mResponse.getText("FEI") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "CFN", mResponse.getText("CFN") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "registration", mResponse.getText("registration") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "owner", mResponse.getText("owner") );
      }
      
      // Output the address information.
      boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mResponse.getText("country"));
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line1", mResponse.getText("line1") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line2", mResponse.getText("line2") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.country", mResponse.getText("country") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.city", mResponse.getText("city") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.state", mResponse.getText("state") );
      String mPhysicalAddressZipCode = mResponse.getText("zipCode");
      mPhysicalAddressZipCode = IBF_UtilStrFormat.formatZipForDisplay(mPhysicalAddressZipCode, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.zipCode", mPhysicalAddressZipCode );

      String mPhysicalAddressPhone = mResponse.getText("telephone");
      mPhysicalAddressPhone = IBF_UtilStrFormat.formatPhoneForDisplay(mPhysicalAddressPhone, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.telephone", mPhysicalAddressPhone );
      String mPhysicalAddressFax = mResponse.getText("fax");
      mPhysicalAddressFax = IBF_UtilStrFormat.formatPhoneForDisplay(mPhysicalAddressFax, mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.fax", mPhysicalAddressFax );
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementEstablishment( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showEstablishmentName",
          getYesNo(mConfig.getText("enableName")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showDivision",
          getYesNo(mConfig.getText("enableDivision")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showReferenceNumber",
          getYesNo(mConfig.getText("enableReferenceNumbers")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showHomePage",
          getYesNo(mConfig.getText("enableHomePage")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showPhysicalAddress",
          getYesNo(mConfig.getText("enablePhysicalAddress")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showMailingAddress",
          getYesNo(mConfig.getText("enableMailingAddress")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showComments",
          getYesNo(mConfig.getText("enableComments")) );
      
      // Create a XML tree of nodes to store the data for this entry.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      
      // Output the establishment data.
      if( mConfig.getBoolean("enableName") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "name", mResponse.getText("name") );
      }
      if( mConfig.getBoolean("enableDivision") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "division",
            mResponse.getText("division") );
      }
      
      if( mConfig.getBoolean("enableHomePage") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "homePage", 
            mResponse.getText("homePage") );
      }
      
      // Output the reference number information.
      if( mConfig.getBoolean("enableReferenceNumbers") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "FEI", mResponse.getText("FEI") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "CFN", mResponse.getText("CFN") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "registration", 
            mResponse.getText("registration") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "owner", mResponse.getText("owner") );
      }
      
      // Output the address information.
      if( mConfig.getBoolean("enablePhysicalAddress") )
      {
        boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(
            mResponse.getText("physicalAddress.country"));
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line1",
            mResponse.getText("physicalAddress.line1") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.line2",
            mResponse.getText("physicalAddress.line2") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.country",
            mResponse.getText("physicalAddress.country") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.city",
            mResponse.getText("physicalAddress.city") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.state",
            mResponse.getText("physicalAddress.state") );
        String mPhysicalAddressZipCode = mResponse.getText("physicalAddress.zipCode");
        mPhysicalAddressZipCode = IBF_UtilStrFormat.formatZipForDisplay(
            mPhysicalAddressZipCode, mCountryUS);
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.zipCode",
            mPhysicalAddressZipCode );

        String mPhysicalAddressPhone = mResponse.getText("physicalAddress.telephone");
        mPhysicalAddressPhone = IBF_UtilStrFormat.formatPhoneForDisplay(
            mPhysicalAddressPhone, mCountryUS);
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.telephone",
            mPhysicalAddressPhone );
        String mPhysicalAddressFax = mResponse.getText("physicalAddress.fax");
        mPhysicalAddressFax = IBF_UtilStrFormat.formatPhoneForDisplay( 
            mPhysicalAddressFax, mCountryUS );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "physicalAddress.fax",
            mPhysicalAddressFax );
      }
      
      if( mConfig.getBoolean("enableMailingAddress") )
      {
        // Output the mailing address.
        boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(
            mResponse.getText("mailingAddress.country"));
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.line1",
            mResponse.getText("mailingAddress.line1") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.line2",
            mResponse.getText("mailingAddress.line2") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.country",
            mResponse.getText("mailingAddress.country") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.city",
            mResponse.getText("mailingAddress.city") );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.state",
            mResponse.getText("mailingAddress.state") );
        String mMailingAddressZipCode = mResponse.getText("mailingAddress.zipCode");
        mMailingAddressZipCode = IBF_UtilStrFormat.formatZipForDisplay(
            mMailingAddressZipCode, mCountryUS);
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "mailingAddress.zipCode",
            mMailingAddressZipCode );      
      }
      
      if( mConfig.getBoolean("enableComments") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo",
            mResponse.getText("memo") );
      }
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementFile( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig);
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      outputElementIncludeMemo( mFormatElement, mConfig );
      
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      
      // Output the file data.
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      // The response holds a file key that is looked up in the shared file list. If the key is
      // unknown, no file fields are written, but the data node still exists.
      int mFileKey = mResponse.getInt("file");
      
      IBF_FileItem mFileItem = (IBF_FileItem)mFileList.getItemByKey(mFileKey);
      if( mFileItem != null )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileID", mFileItem.getItemKey() + "" );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileTitle", mFileItem.getFileTitle() );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileName", mFileItem.getFileName() );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileDescription", mFileItem.getFileDescription() );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileLanguage", mFileItem.getFileLanguage() );
      }
      
      // Output the memo contents if memo was enable.
      if( mConfig.getBoolean("enableMemo") )
      {
        String mMemo = mResponse.getText("memo");
        // An empty memo falls back to the response "value" text. The same fallback is repeated in
        // every memo-capable type.
        if( mMemo.length() == 0 )
        {
          mMemo = mResponse.getText("value");
        }
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo",  mMemo );
      }
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementFileCTD( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig);
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      outputElementIncludeMemo( mFormatElement, mConfig );
      
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      
      // Output the file data.
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      int mFileKey = mResponse.getInt("file");
      
      IBF_FileItem mFileItem = (IBF_FileItem)mFileList.getItemByKey(mFileKey);
      if( mFileItem != null )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileID", mFileItem.getItemKey() + "" );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileTitle", mFileItem.getFileTitle() );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileName", mFileItem.getFileName() );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileDescription", mFileItem.getFileDescription() );
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "fileLanguage", mFileItem.getFileLanguage() );
      }
      
      // Output the memo contents if memo was enable.
      if( mConfig.getBoolean("enableMemo") )
      {
        String mMemo = mResponse.getText("memo");
        if( mMemo.length() == 0 )
        {
          mMemo = mResponse.getText("value");
        }
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo",  mMemo );
      }
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementFileMultiple( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig);
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      outputElementIncludeMemo( mFormatElement, mConfig );
      
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      
      // Process the list of files listed for this question.
      if( mResponse.size() > 0 )
      {
        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        for( int i=0; i < mResponse.size(); i++ )
        {
          // Each "itemN" entry is a file key. Keys not found in the file list are silently
          // skipped, so the item count can be lower than the response size.
          int mFileKey = mResponse.getInt("item" + (i+1));
          IBF_FileItem mFileItem = (IBF_FileItem)mFileList.getItemByKey(mFileKey);
          if( mFileItem != null )
          {
            Element mDataItemElement = IBF_UtilXML.createElement( outputDevice, mDataItemListElement, "item" );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileID", mFileItem.getItemKey() + "" );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileTitle", mFileItem.getFileTitle() );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileName", mFileItem.getFileName() );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileDescription", mFileItem.getFileDescription() );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileLanguage", mFileItem.getFileLanguage() );
          }
        }
      }
      
      // Output the memo contents if memo was enable.
      if( mConfig.getBoolean("enableMemo") )
      {
        String mMemo = mResponse.getText("memo");
        if( mMemo.length() == 0 )
        {
          mMemo = mResponse.getText("value");
        }
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo",  mMemo );
      }
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementFileMultipleCTD( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig);
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      outputElementIncludeMemo( mFormatElement, mConfig );
      
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      
      // Process the list of files listed for this question.
      if( mResponse.size() > 0 )
      {
        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        for( int i=0; i < mResponse.size(); i++ )
        {
          int mFileKey = mResponse.getInt("item" + (i+1));
          IBF_FileItem mFileItem = (IBF_FileItem)mFileList.getItemByKey(mFileKey);
          if( mFileItem != null )
          {
            Element mDataItemElement = IBF_UtilXML.createElement( outputDevice, mDataItemListElement, "item" );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileID", mFileItem.getItemKey() + "" );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileTitle", mFileItem.getFileTitle() );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileName", mFileItem.getFileName() );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileDescription", mFileItem.getFileDescription() );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "fileLanguage", mFileItem.getFileLanguage() );
          }
        }
      }
      
      // Output the memo contents if memo was enable.
      if( mConfig.getBoolean("enableMemo") )
      {
        String mMemo = mResponse.getText("memo");
        if( mMemo.length() == 0 )
        {
          mMemo = mResponse.getText("value");
        }
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo",  mMemo );
      }
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
  private void outputElementGuidance( Element aParentElement, IBF_QuestionData aQuestionData )
  {
    IBF_UtilProperties mConfig = aQuestionData.getConfig();

    // Create a hierarchy of XML nodes to hold the requirements for this data element.
    Element mFormatElement = IBF_UtilXML.createElement(outputDevice, aParentElement,
        FORMATTING);
    outputElementQuestionText(mFormatElement, mConfig);
    outputElementResponseRequired(mFormatElement, mConfig);
    outputElementEnabledStatus(mFormatElement, mConfig);
    outputElementVisibleStatus(mFormatElement, mConfig);
    outputElementPrintStatus(mFormatElement, mConfig);
    outputElementIndentation(mFormatElement, mConfig);
    outputElementDataName( mFormatElement, mConfig );
    outputElementIncludeMemo( mFormatElement, mConfig );

    // Retrieve data associated with this question.
    IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
    Element mDataElement = IBF_UtilXML.createElement( outputDevice,
        aParentElement, DATA);
    Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice,
        mDataElement, "itemList");

    // Process the list of guidance documents listed for this question.
    if (mResponse.size() > 0)
    {
      IBF_ValidFormatGuidanceDocument mGuidanceDocument = new IBF_ValidFormatGuidanceDocument();
      for (int i = 0; i < mResponse.size(); i++)
      {
        String mTitle = mResponse.getText("item" + (i + 1));
        // Only titles that validate produce an item. Office, division and web page are read from
        // the validator's state after each successful check, so validation must come before those
        // getters.
        if (mGuidanceDocument.validateGuidanceDocument(mTitle))
        {
          Element mDataItemElement = IBF_UtilXML.createElement(outputDevice,
              mDataItemListElement, "item");
          IBF_UtilXML.createCDATAElement(outputDevice, mDataItemElement,
              "title", mTitle);
          IBF_UtilXML.createCDATAElement(outputDevice, mDataItemElement,
              "office", mGuidanceDocument.getOffice());
          IBF_UtilXML.createCDATAElement(outputDevice, mDataItemElement,
              "division", mGuidanceDocument.getDivision());
          IBF_UtilXML.createCDATAElement(outputDevice, mDataItemElement,
              "webPage", mGuidanceDocument.getWebPage());
        }
      }
    }

    // Output the memo contents if memo was enable.
    if( mConfig.getBoolean("enableMemo") )
    {
      String mMemo = mResponse.getText("memo");
      if( mMemo.length() == 0 )
      {
        mMemo = mResponse.getText("value");
      }
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo",  mMemo );
    }
  }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementHeader( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      // Header types take their heading from the questionText config entry but write it as
      // headerText. They get no question name or required flag.
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "headerText", mConfig.getText("questionText") );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementHeaderStep( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "headerText", mConfig.getText("questionText") );
      // For step headers, the config "format" entry carries the step text.
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "stepText", mConfig.getText("format") );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementHTML( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "html", mConfig.getText("html") );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementListItem( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );

      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );

      // Translate the code into the display label.
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", 
          optionLists.getOptionItemText(
              aQuestionData.getQuestionOptionGroupKey(),
              aQuestionData.getQuestionOptionSetKey(),
              mResponse.getText("value") ) );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementMDRCodeList( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      
      if( mResponse.size() > 0 )
      {
        for( int i=0; i < mResponse.size(); i++ )
        {
          String mItem = mResponse.getText("item" + (i+1));
          IBF_UtilXML.createCDATAElement( outputDevice, mDataItemListElement, "item", mItem );          
        }
      }
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementMDRManufacturerCode( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      String mValue = mResponse.getText("value");
      // Values of exactly 16 characters are split 7-4-5. For example, "ABCDEFG1234HIJKL" becomes
      // "ABCDEFG-1234-HIJKL". Any length other than 16 or 19 is written as entered.
      if( mValue.length() == 16 )
      {
        // Format for the 7 4 5 character layout.
        mValue = mValue.substring(0, 7) + "-" +
          mValue.substring( 7, 11) + "-" +
          mValue.substring( 11, 16);
      }
      else
      if( mValue.length() == 19 )
      {
        // Format for the 10 4 5 character layout.
        mValue = mValue.substring(0, 10) + "-" +
          mValue.substring( 10, 14) + "-" +
          mValue.substring( 14, 19);
      }
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mValue );
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementMDRUserFacilityCode( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      String mValue = mResponse.getText("value");
      // Only 18-character values are reformatted, split 10-4-4. For example, "ABCDEFGHIJ1234KLMN"
      // becomes "ABCDEFGHIJ-1234-KLMN". Other lengths pass through.
      if( mValue.length() == 18 )
      {
        // Format for the 10 4 4 character layout.
        mValue = mValue.substring(0, 10) + "-" +
          mValue.substring( 10, 14) + "-" +
          mValue.substring( 14, 18);
      }
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mValue );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementMemo( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      // Memo format code "1" means HTML, and any other code, including an empty one, yields Plain.
      if( mConfig.getText("format").equalsIgnoreCase("1") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "memoFormat", "HTML" );
      }
      else
      {
        // Defaults to Plain Text if HTML is not specified.
        IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "memoFormat", "Plain" );
      }

      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      String mMemo = mResponse.getText("memo");
      if( mMemo.length() == 0 )
      {
        mMemo = mResponse.getText("value");
      }
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo", mMemo );
    }


    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementMessage( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "messageText", mConfig.getText("questionText") );
      // The message type text is looked up in the program configuration options under the "8"
      // group, using the config "format" code.
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "messageType",
          configOptions.getOptionItemText(
              "8", 
              mConfig.getText("format") ) );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementModel( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      if( mResponse.size() > 0 )
      {
        for( int i=0; i < mResponse.size(); i++ )
        {
          // Each item is split into three "|"-separated parts, left|middle|right. The middle part
          // is written first, then the left part, then the right part, each added with the
          // separator setting 4.
          String mItem = mResponse.getText("item" + (i+1));
          String mMiddleText = IBF_UtilStr.getRightOf(mItem, "|");
          String mValue = IBF_UtilStr.getLeftOf(mMiddleText, "|");
          mValue = IBF_UtilStr.addText(mValue, IBF_UtilStr.getLeftOf(mItem, "|"), IBF_UtilStr.TEXT_ADD_COMMA);
          mValue = IBF_UtilStr.addText(mValue, IBF_UtilStr.getRightOf(mMiddleText, "|"), IBF_UtilStr.TEXT_ADD_COMMA);
          IBF_UtilXML.createCDATAElement( outputDevice, mDataItemListElement, "item", mValue );          
        }
      }
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementMonthYear( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      String mDateText = mResponse.getText("value");
      // A 6-character value is read as YYYYMM and rewritten as MM/YYYY, so "YYYYMM" becomes
      // "MM/YYYY". Other lengths pass through unchanged.
      if( mDateText.length() == 6 )
      {
        mDateText = mDateText.substring( 4, 6 ) + "/" + mDateText.substring( 0, 4 );
      }
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mDateText );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementNumeric( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      String mValue = mResponse.getText("value");
      if( mConfig.getBoolean("exponentInclude") )
      {
        int mExponent = mResponse.getInt("exponent");
        // A zero exponent is omitted. For example, value "1.5" with exponent 3 becomes "1.5E3",
        // while exponent 0 leaves "1.5".
        if( mExponent != 0 )
        {
          mValue = mValue + "E" + mExponent;
        }
      }
      if( mConfig.getBoolean("includeUnit") )
      {
        String mUnitText = optionLists.getOptionItemText(
            aQuestionData.getQuestionOptionGroupKey(),
            aQuestionData.getQuestionOptionSetKey(),
            mResponse.getText("unit") );
        // The unit is appended after a space only when its translated text is non-empty. For
        // example, "1.5E3" and "mg" give "1.5E3 mg".
        if( mUnitText.length() > 0 )
        {
          mValue = mValue + " " + mUnitText;
        }
      }
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mValue );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementPhone( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      // Phone format code "0" selects US formatting, and any other code formats the number as
      // international.
      boolean mCountryUS = mConfig.getText("format").equalsIgnoreCase("0");
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      String mPhoneText = IBF_UtilStrFormat.formatPhoneForDisplay(
          mResponse.getText("value"), mCountryUS);
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mPhoneText );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementProductCode( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();  
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showClass",
          getYesNo(mConfig.getText("classInclude")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showPanel",
          getYesNo(mConfig.getText("panelInclude")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showCFR", 
          getYesNo(mConfig.getText("cfrInclude")) );
      
      // Create the information that will be displayed.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      IBF_ValidFormatProductCode mProductCode = new IBF_ValidFormatProductCode();
      String mCode = mResponse.getText("value");
      
      // An invalid product code produces an empty data node. The class, panel and CFR values come
      // from the validator's state set by this check.
      if( mProductCode.validateProductCode(mCode) )
      {
        // Create the product code text to be displayed for this entry.
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "product", 
            mProductCode.getProductName() + " (" + mCode + ")" );
        
        // Create the class name text to be displayed for this entry.
        if( mConfig.getBoolean("classInclude") )
        {
          IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "class", 
              mProductCode.getClassName() );
        }
        
        // Create the panel name text to be displayed for this entry.
        if( mConfig.getBoolean("panelInclude") )
        {
          IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "panel", 
              mProductCode.getPanelName() );
        }
        
        // Create the CFR code and name text to be display for this entry.
        if( mConfig.getBoolean("cfrInclude") )
        {
          String mCFR = "";
          // The CFR code and " - " are prefixed only when the code is longer than one character.
          // Otherwise only the CFR name is shown.
          if( mProductCode.getCFRCode().length() > 1 )
          {
            mCFR = mProductCode.getCFRCode() + " - ";
          }
          mCFR = mCFR + mProductCode.getCFRName();
          IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "cfr", mCFR );
        }
      }
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementProductCodeMultiple( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
  
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      outputElementIncludeMemo( mFormatElement, mConfig );
      
      // Retrieve the data to be printed. 
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
  
      // Process the list of product codes in this entry.
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      if( mResponse.size() > 0 )
      {
        IBF_ValidFormatProductCode mProductCode = new IBF_ValidFormatProductCode();
        for( int i=0; i < mResponse.size(); i++ )
        {
          String mCode = mResponse.getText("item" + (i+1));
          if( mProductCode.validateProductCode(mCode) )
          {
            Element mDataItemElement = IBF_UtilXML.createElement( outputDevice, mDataItemListElement, "item" );
            
            // Create the product code name text to be displayed.
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "product",
                mProductCode.getProductName() + " (" + mCode + ")" );
            
            // Create the class name to be printed.
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "class",
                mProductCode.getClassName() );
            
            // Create the panel name text to be displayed.
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "panel",
                mProductCode.getPanelName() );
            
            // Create the CFR code and name to be displayed.
            String mCFR = "";
            if( mProductCode.getCFRCode().length() > 1 )
            {
              mCFR = mProductCode.getCFRCode() + " - ";
            }
            mCFR = mCFR + mProductCode.getCFRName();
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "cfr", mCFR );
          }
        }
      }
  
      // Output the memo contents if memo was enable.
      if( mConfig.getBoolean("enableMemo") )
      {
        String mMemo = mResponse.getText("memo");
        if( mMemo.length() == 0 )
        {
          mMemo = mResponse.getText("value");
        }
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo", mMemo );
      }
    }


    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementProductCodeRH( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
  
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      // Retrieve the data to be printed. 
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      
      IBF_ValidFormatProductCodeRH mValidateProductCode = new IBF_ValidFormatProductCodeRH();
      String mProductCode = mResponse.getText("value"); 

      if( (mProductCode.length() >= 0) &&
          mValidateProductCode.validateProductCode(mProductCode) )
      {
        // Create the product code and name text to be displayed.
        mProductCode = mValidateProductCode.getProductName() + " (" +
            mValidateProductCode.getProductCode() + ")";
      }

      // When validation fails, the raw entered code is written as the value.
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mProductCode );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementProductCodeMultipleRH( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
  
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      outputElementIncludeMemo( mFormatElement, mConfig );
      
      // Class, panel and CFR are always flagged "N" for this type, since its items carry only the
      // name and code text.
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showClass", "N" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showPanel", "N" );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showCFR", "N" );
      
      // Retrieve the data to be printed. 
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
  
      // Process the list of product codes in this entry.
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      if( mResponse.size() > 0 )
      {
        IBF_ValidFormatProductCodeRH mValidateProductCode = new IBF_ValidFormatProductCodeRH();
        for( int i=0; i < mResponse.size(); i++ )
        {
          String mProductCode = mResponse.getText("item" + (i+1));

          if( (mProductCode.length() >= 0) &&
              mValidateProductCode.validateProductCode(mProductCode) )
          {
            // Create the product code and name text to be displayed.
            mProductCode = mValidateProductCode.getProductName() + " (" +
                mValidateProductCode.getProductCode() + ")";
          }

          // Every item is written, valid or not. Invalid codes appear as entered, nested as item
          // inside item.
          Element mDataItemElement = IBF_UtilXML.createElement( outputDevice, mDataItemListElement, "item" );
          IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "item", mProductCode );
        }
      }
  
      // Output the memo contents if memo was enable.
      if( mConfig.getBoolean("enableMemo") )
      {
        String mMemo = mResponse.getText("memo");
        if( mMemo.length() == 0 )
        {
          mMemo = mResponse.getText("value");
        }
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo", mMemo );
      }
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementRadioGroup( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementAlignSideBelow( mFormatElement, mConfig );
      if( mConfig.getText("alignment").equalsIgnoreCase("0") )
      {
        outputElementDisplayLength( mFormatElement, mConfig );
      }
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
      String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
      
      // Translate the code into the display label.
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", 
          optionLists.getOptionItemText(
              mOptionGroupKey, mOptionSetKey, mResponse.getText("value") ) );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementReferenceNumbers( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
  
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showFEI",
          getYesNo(mConfig.getText("enableFEI")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showCFN",
          getYesNo(mConfig.getText("enableCFN")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showRegistration",
          getYesNo(mConfig.getText("enableRegistration")) );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "showOwner",
          getYesNo(mConfig.getText("enableOwner")) );

      // Retrieve the data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
  
      if( mConfig.getBoolean("enableFEI") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "FEI", 
            mResponse.getText("FEI") );
      }
      if( mConfig.getBoolean("enableCFN") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "CFN", 
            mResponse.getText("CFN") );
      }
      if( mConfig.getBoolean("enableRegistration") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "registration", 
            mResponse.getText("registration") );
      }
      if( mConfig.getBoolean("enableOwner") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "owner", 
            mResponse.getText("owner") );
      }
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementSpinner( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", 
          mResponse.getText("value") );
    }


    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementStandards( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
  
      // Create a hierarchy of XML nodes to hold the requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      outputElementIncludeMemo( mFormatElement, mConfig );
      
      // Retrieve data associated with this question.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      
      if( mResponse.size() > 0 )
      {
        IBF_ValidFormatStandards mStandard = new IBF_ValidFormatStandards();
        for( int i=0; i < mResponse.size(); i++ )
        {
          String mID = mResponse.getText("item" + (i+1));
          if( mStandard.validateStandards(mID) )
          {
            Element mDataItemElement = IBF_UtilXML.createElement( outputDevice, mDataItemListElement, "item" );
            IBF_UtilXML.createCDATAElement( outputDevice, mDataItemElement, "title", mStandard.getTitle() );
          }
        }
      }
      
      // Output the memo contents if memo was enable.
      if( mConfig.getBoolean("enableMemo") )
      {
        String mMemo = mResponse.getText("memo");
        if( mMemo.length() == 0 )
        {
          mMemo = mResponse.getText("value");
        }
        IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo", mMemo );
      }
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementTable( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      IBF_UtilXML.createCDATAElement( outputDevice, mFormatElement, "responseDescriptor",
          mConfig.getText("responseDescriptor") );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      // Process the list of data elements.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      Element mDataItemListElement = IBF_UtilXML.createElement( outputDevice, mDataElement, "itemList" );
      
      if( mResponse.size() > 0 )
      {
        int mFormatType = mConfig.getInt("format");
        IBF_Options mOptions = IBF_Options.getInstance();
        
        for( int i=0; i < mResponse.size(); i++ )
        {
          String mItem = mResponse.getText("item" + (i+1));
          
          // Only table format 1 translates item codes through the option set. Other formats write
          // the stored item text directly.
          if( mFormatType == 1 )
          {
            // Translate the option code into its text value. 
            mItem = mOptions.getOptionItemText(
                aQuestionData.getQuestionOptionGroupKey(),
                aQuestionData.getQuestionOptionSetKey(),
                mItem );
          }
          IBF_UtilXML.createCDATAElement( outputDevice, mDataItemListElement, "item", mItem );          
        }
      }      
    }


    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementTextArea( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      // Text areas store their text under "value" but write it as a memo node, with no fallback
      // lookup.
      String mMemo = mResponse.getText("value");
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "memo", mMemo );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementTextField( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );

      // Set the display and alignment information.
      outputElementAlignSideBelow( mFormatElement, mConfig );
      if( mConfig.getText("alignment").equalsIgnoreCase("0") )
      {
        outputElementDisplayLength( mFormatElement, mConfig );
      }
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );

      // Output the entered value.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", 
          mResponse.getText("value") );
    }

    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementTextMask( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );
      outputElementQuestionText( mFormatElement, mConfig );

      // Setup the display and alignment information.
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );

      String mValue = mResponse.getText("value");
      String mMaskText = mConfig.getText("format");
      // The config "format" entry is the mask, and '*' is passed as the mask character.
      mValue = IBF_UtilStrFormat.formatMaskForDisplay( mValue, mMaskText, '*' );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mValue );
    }
    
    
    
    /**
     * Create the XML output for the specified element based on its respected question type. 
     *  
     * @param aParentElement  Parent XML element to which additional nodes will be added.
     * @param aQuestionData  Information about the report element being processed.
     */    
    private void outputElementZip( Element aParentElement, IBF_QuestionData aQuestionData )
    {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      
      // Create a hierarchy of XML nodes to hold the formatting requirements for this data element.
      Element mFormatElement = IBF_UtilXML.createElement( outputDevice, aParentElement, FORMATTING );      
      outputElementQuestionText( mFormatElement, mConfig );
      outputElementDisplayLength( mFormatElement, mConfig );
      outputElementResponseRequired( mFormatElement, mConfig );
      outputElementEnabledStatus( mFormatElement, mConfig );
      outputElementVisibleStatus( mFormatElement, mConfig );
      outputElementPrintStatus( mFormatElement, mConfig );
      outputElementIndentation( mFormatElement, mConfig );
      outputElementDataName( mFormatElement, mConfig );
      
      // Output the formatted zip code.
      IBF_UtilProperties mResponse = aQuestionData.getOutputResponse();
      Element mDataElement = IBF_UtilXML.createElement( outputDevice, aParentElement, DATA );
      // This type uses the single-argument zip formatter, which takes no US or international flag.
      String mZipText = IBF_UtilStrFormat.formatZipForDisplay(
          mResponse.getText("value") );
      IBF_UtilXML.createCDATAElement( outputDevice, mDataElement, "value", mZipText );      
    }
    
    
    /**
     * Create a CDATA element and place the question text into the element.
     * Example output - <questionText><![CDATA[ question text ]]></questionText>
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementQuestionText( Element aParentElement, IBF_UtilProperties aConfig )
    {
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, 
          "questionText",
          aConfig.getText("questionText") );
    }

    
    /**
     * Create a CDATA element and place the response required Yes/No text into the element. 
     * Example output - <responseRequired><![CDATA[ Yes ]]></responseRequired>
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementResponseRequired( Element aParentElement, IBF_UtilProperties aConfig )
    {
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, 
          "responseRequired",
          getYesNo(aConfig.getText("responseRequired")) );
    }


    /**
     * Create a CDATA element and place the enable Yes/No text into the element. 
     * Example output - <enabledStatus><![CDATA[ Yes ]]></enabledStatus>
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementEnabledStatus( Element aParentElement, IBF_UtilProperties aConfig )
    {
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, 
          "enabledStatus",
          getYesNo(aConfig.getText("enabledStatus")) );
    }

 
    /**
     * Create a CDATA element and place the visible Yes/No text into the element. 
     * Example output - <visibleStatus><![CDATA[ Yes ]]></visibleStatus>
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementVisibleStatus( Element aParentElement, IBF_UtilProperties aConfig )
    {
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, 
          "visibleStatus",
          getYesNo(aConfig.getText("visibleStatus")) );
    }

    
    /**
     * Create a CDATA element and place the alignment text into the element. 
     * Example output - <alignment><![CDATA[ AlignSide | AlignBelow ]]></alignment>
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param mConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementAlignSideBelow( Element aParentElement, IBF_UtilProperties mConfig )
    {
      String mAlignText;
      String mAlignCode = mConfig.getText("alignment");
      // Only alignment code "1" yields AlignBelow, and every other code, including an empty one,
      // yields AlignSide.
      if( mAlignCode.equalsIgnoreCase("1") )
      {
        mAlignText = "AlignBelow";
      }
      else
      {
        mAlignText = "AlignSide";
      }
      
      // Create the XML node to hold the alignment Information.
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement,
          "alignment",
          mAlignText );
    }
    
    
    /**
     * Create a CDATA element and place the number of display chars Yes/No text into the element. 
     * Example output - <displayLength><![CDATA[ Yes ]]></displayLength>
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementDisplayLength( Element aParentElement, IBF_UtilProperties aConfig )
    {
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, 
          "displayLength",
          getYesNo(aConfig.getText("displayLength")) );
    }

    
    /**
     * Create a CDATA element to indicate if the memo information should be printed.
     * Example output - <showMemo><![CDATA[ Yes ]]></showMemo> 
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementIncludeMemo( Element aParentElement, IBF_UtilProperties aConfig )
    {
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, 
          "showMemo",
          getYesNo(aConfig.getText("enableMemo")) );
      
      // Create the additional memo properties if the memo was enabled.
      if( aConfig.getBoolean("enableMemo") )
      {
        // Within memo settings, format "1" means HTML, and alignment "0" means AlignTop, otherwise
        // AlignBottom. These codes share the config keys "format" and "alignment" with the owning
        // question.
        if( aConfig.getText("format").equalsIgnoreCase("1") )
        {
          IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, "memoFormat", "HTML" );
        }
        else
        {
          // Defaults to Plain Text if HTML is not specified.
          IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, "memoFormat", "Plain" );
        }
        
        if( aConfig.getText("alignment").equalsIgnoreCase("0") )
        {
          IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, "memoAlignment", "AlignTop" );
        }
        else
        {
          // Defaults to bottom alignment if top alignment is not specified.
          IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, "memoAlignment", "AlignBottom" );
        }
        
        IBF_UtilXML.createCDATAElement( outputDevice, aParentElement,
            "includeLabel",
            getYesNo(aConfig.getText("includeLabel")) );
        // The label text is written only when includeLabel is true, while the includeLabel flag
        // itself is always written.
        if( aConfig.getBoolean("includeLabel") )
        {
          IBF_UtilXML.createCDATAElement( outputDevice, aParentElement,
              "labelText", aConfig.getText("labelText") );
        }
      }
    }

  
    /**
     * Create a CDATA element to indicate the indentation information should be printed.
     * Example output - <indentInclude><![CDATA[ Yes ]]></indentInclude> 
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementIndentation( Element aParentElement, IBF_UtilProperties aConfig )
    {
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, 
          "indentInclude",
          getYesNo(aConfig.getText("indentInclude")) );
      
      // Indent details are written only when indentation is included. Indent type "0" adds an
      // image entry looked up in option group "10", and any other type adds the free indentText
      // instead.
      if( aConfig.getBoolean("indentInclude") )
      {
        IBF_UtilXML.createCDATAElement( outputDevice, aParentElement,
            "indentLevel", aConfig.getText("indentLevel") );
        IBF_UtilXML.createCDATAElement( outputDevice, aParentElement,
            "indentType",
            configOptions.getOptionItemText(
                "9", 
                aConfig.getText("indentType") ) );
        
        if( aConfig.getText("indentType").equalsIgnoreCase("0") )
        {
          IBF_UtilXML.createCDATAElement( outputDevice, aParentElement,
              "indentImage",
              configOptions.getOptionItemText(
              "10", 
              aConfig.getText("indentImage") ) );
        }
        else
        {
          IBF_UtilXML.createCDATAElement(outputDevice, aParentElement,
              "indentText", aConfig.getText("indentText") );
        }
      }
    }
    
    
    /**
     * Create a CDATA element and place the report print status into the element. 
     * Example output - <reportPrintStatus><![CDATA[ Enabled | Data |
     * Never | Always | Visible ]]></reportPrintStatus> 
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementPrintStatus( Element aParentElement, IBF_UtilProperties aConfig )
    {
      String mStatusText;
      String mStatusCode = aConfig.getText("reportPrintStatus");
      // Codes E, D, N and A are matched ignoring case. Any other or empty code is reported as
      // Visible.
      if( mStatusCode.equalsIgnoreCase("E") )
      {
        mStatusText = "Enabled";
      }
      else
      if( mStatusCode.equalsIgnoreCase("D") )
      {
        mStatusText = "Data";
      }
      else
      if( mStatusCode.equalsIgnoreCase("N") )
      {
        mStatusText = "Never";
      }
      else
      if( mStatusCode.equalsIgnoreCase("A") )
      {
        mStatusText = "Always";
      }
      else
      {
        mStatusText = "Visible";
      }
      
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement,
          "reportPrintStatus", mStatusText );
    }

    
    /**
     * Create a CDATA element and place the question name text into the element. 
     * Example output - <questionName><![CDATA[ name ]]></questionName>
     *  
     * @param aParentElement parent XML element to which this will be added.
     * @param aConfig  Reference to the configuration data for the specific question.
     */
    private void outputElementDataName( Element aParentElement, IBF_UtilProperties aConfig )
    {
      IBF_UtilXML.createCDATAElement( outputDevice, aParentElement, 
          "questionName",
          aConfig.getText("questionName") );
    }    


    /**
     *  Get the Yes or No text related to the specified code.
     *  
     *  @param aCode  Design key for the specified Yes or No code.
     *  @return  Text Yes or No text for the provided key.
     */
    private String getYesNo( String aCode )
    {
      // Yes/No text comes from the program configuration option group "14". The result therefore
      // depends on that group's entries, not on a fixed mapping.
      return configOptions.getOptionItemText( 
          "14", aCode ); 
    }

    
    /**
     *  Convert an outline code for use as an XML key by replacing its first
     *  period with an underscore character.
     *  
     * @param aCode  Outline code value.
     * @return  Converted outline code value.
     */
    private String getConvertCode( String aCode )
    {
      String mResult = aCode;
      // Only the first period is replaced. For example, "1.2.3" becomes "1_2.3", while a code
      // without a period is returned unchanged.
      int mPosition = aCode.indexOf(".");
      if( mPosition >= 0 )
      {
        mResult = aCode.substring(0, mPosition) + "_" +
          aCode.substring(mPosition+1);
      }
      return mResult;
    }
}
