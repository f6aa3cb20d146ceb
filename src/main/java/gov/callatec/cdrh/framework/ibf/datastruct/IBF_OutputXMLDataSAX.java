package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class is used to output completed answers using SAX (Simple API XML)
 * processing.  This method of XML output is required for larger templates with
 * a large number of data content items.
 *
 */
public class IBF_OutputXMLDataSAX
{
  private String                    fileLocation;
  private IBF_SubmissionSummary     submissionSummary;
  private IBF_TreeList              treeList;
  private TransformerHandler        handler;
  private ActionListener            listenerStatusUpdateAction;
  private double                    progressStartingValue;
  private double                    progressEndingValue;
  private double                    nodeProgressValue;
  private double                    currentProgressValue;
  
  /**
   * Defines new SAX report object that will be called to write answers to
   * an XML document.
   *
   * @param aFileLocation - file location where XML document will be written.
   * @param aSubmissionSummary - summary information with submission data items.
   * @param aTreeList - list of template trees that are available.
   */
  public IBF_OutputXMLDataSAX(String aFileLocation, IBF_SubmissionSummary aSubmissionSummary,
                              IBF_TreeList aTreeList)
  {
    // The file path is built by plain concatenation with the submission file name, so fileLocation
    // must already end with a path separator or the file lands beside the intended directory.
    fileLocation = aFileLocation;
    submissionSummary = aSubmissionSummary;
    treeList = aTreeList;
    // Progress events are only fired once a listener is set, so output runs silently by default.
    listenerStatusUpdateAction = null;
    // This runs after treeList is assigned because the per-node share divides by the tree list's
    // node count; a null tree list fails here before performOutput can check it.
    setProgressValues(0.00,100.00);
  }
  
  /**
   * Sets the starting and ending progress bar values that are incremented
   * at the end of each node within the template.
   * 
   * @param aProgressStartingValue - starting progress bar value.
   * @param aProgressEndingValue - ending progress bar value.
   */
  public void setProgressValues(double aProgressStartingValue, double aProgressEndingValue)
  {
    progressStartingValue = aProgressStartingValue;
    progressEndingValue = aProgressEndingValue;
    // Each node that carries data advances the progress bar by an equal share of the range. For
    // example, 0 to 100 over 40 nodes gives 2.5 per node. A node count of zero yields an infinite
    // or NaN share rather than an exception, because this is double division.
    nodeProgressValue = (progressEndingValue - progressStartingValue) / treeList.getNodeCount();
  }

  /**
   * Establishes a listener for action events.  This is used to update the progress
   * bar as XML writing occurs.
   *
   * @param aActionListener - class that implements ActionListener.
   */
  public void setStatusUpdateActionListener(ActionListener aActionListener)
  {
    listenerStatusUpdateAction = aActionListener;
  }
  
  /**
   * Method that is used to create the submission data output file.
   * @return true if successful; false otherwies.
   */
  public boolean performOutput()
  {
    boolean mSuccess = false;
    String mSummaryMessage = "Issue detected when writing submission data file.";
    String mDetailMessage = "";
    IBF_UtilProperties mAppProperties;

    // Set up SAX before calling various outputXML methods
    String mFileName = submissionSummary.getSubmissionFileName();
    // The file name is read before the null check on submissionSummary, so a null summary throws
    // here instead of returning false. An empty file name skips output and returns false without
    // showing a message.
    if ((mFileName.length() > 0) && (submissionSummary != null) && (treeList != null))
    {
      // This is set true up front, so any exception below is the only thing that turns the result
      // back to false.
      mSuccess = true;
      try
      {
        File mOutput = new File(fileLocation + mFileName);
        FileOutputStream mOutputStream = new FileOutputStream(mOutput);
        // The PrintWriter is never flushed or closed directly. The output relies on the
        // transformer flushing at endDocument before the underlying stream is closed.
        PrintWriter mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "ISO-8859-1"));
        StreamResult mStreamResult = new StreamResult(mWriter);
        SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
        handler = mTransformerFactory.newTransformerHandler();
        Transformer mTransformer = handler.getTransformer();
        // The output is declared as ISO-8859-1. Any text the transformer cannot represent in that
        // encoding is escaped or lost rather than written as raw UTF-8.
        IBF_UtilXML.setSaxEncoding(mTransformer, "ISO-8859-1");
        handler.setResult(mStreamResult);
        // startDocument must come after setResult, because the handler needs its destination
        // before any SAX event arrives.
        handler.startDocument();
        IBF_UtilXML.outputSaxStartElement(handler, "reportData");

        // Write submission summary information
        outputSubmissionProperties();
        
        // Write user registration data, if user elected to save it.
        mAppProperties = IBF_Util.getAppProperties();
        // The registration block is written only when the application property
        // include_registration is true. Otherwise the element is left out entirely rather than
        // written empty.
        if (mAppProperties.getBoolean("include_registration"))
        {
          outputRegistration();
        }
        
        // Write questionnaire data to output
        outputReport();
        
        // Write file list details to output
        outputFileList();
        
        // Write response override items to output
        outputResponseOverride();
        
        // Write citation file data to output
        outputCitationList();

        // Finish output
        IBF_UtilXML.outputSaxEndElement(handler, "reportData");
        handler.endDocument();
        // If any step above throws, this close is skipped and the stream stays open. The file may
        // then be left partly written.
        mOutputStream.close();
      }
      catch (Exception aException)
      {
        mSuccess = false;
        // The caught exception is never null here. getMessage can still return null, which then
        // becomes the detail text.
        if (aException != null)
        {
          mDetailMessage = aException.getMessage();
        }
        IBF_UtilGUI.displayErrorMessage(mSummaryMessage, mDetailMessage);
        aException.printStackTrace();
      }
    }
    return mSuccess;
  }

  //---------------------------------------------------------------------------
  // Submission Properties
  //---------------------------------------------------------------------------
  /**
   * Write all submission properties linked to the output file.
   *
   * @throws SAXException
   */
  private void outputSubmissionProperties()
      throws SAXException
  {
    IBF_UtilXML.outputSaxStartElement(handler, "submissionPropertyList");
    IBF_UtilXML.outputSaxTextElement(handler, "submissionName",
                                     submissionSummary.getSubmissionName());
    IBF_UtilXML.outputSaxTextElement(handler, "submissionGUID",
                                     submissionSummary.getSubmissionGUID());
    IBF_UtilXML.outputSaxTextElement(handler, "submissionComment",
                                     submissionSummary.getSubmissionComment());
    IBF_UtilXML.outputSaxTextElement(handler, "modifiedDate",
                                     submissionSummary.getModifiedDate());
    IBF_UtilXML.outputSaxTextElement(handler, "packagedDate",
                                     submissionSummary.getPackagedDate());
    IBF_UtilXML.outputSaxTextElement(handler, "reportType",
                                     submissionSummary.getReportType());
    IBF_UtilXML.outputSaxTextElement(handler, "reportAssignedID",
                                     submissionSummary.getReportAssignedID());
    IBF_UtilXML.outputSaxTextElement(handler, "appVersionCreated",
                                     submissionSummary.getAppVersionCreated());
    IBF_UtilXML.outputSaxTextElement(handler, "appVersionUpdated",
                                     submissionSummary.getAppVersionUpdated());
    IBF_UtilXML.outputSaxTextElement(handler, "templateFile",
                                     submissionSummary.getTemplateFile());
    IBF_UtilXML.outputSaxTextElement(handler, "templateName",
                                     submissionSummary.getTemplateName());
    IBF_UtilXML.outputSaxTextElement(handler, "templateVersion",
                                     submissionSummary.getTemplateVersion());
    IBF_UtilXML.outputSaxTextElement(handler, "templateDate",
                                     submissionSummary.getTemplateDate());
    IBF_UtilXML.outputSaxEndElement(handler, "submissionPropertyList");
  }

  //---------------------------------------------------------------------------
  // Registration Data
  //---------------------------------------------------------------------------
  /**
   * Write information from the user registration screen to the output file.
   *
   * @throws SAXException
   */
  public void outputRegistration()
      throws SAXException
  {
    IBF_MainOutlineScreen mAppFrame;
    IBF_UtilProperties mUserProperties;
    String mCountryCode;
    int mCountryCodeStd;

    // Load user properties file
    mUserProperties = IBF_Util.getUserProperties();
    IBF_UtilXML.outputSaxStartElement(handler, "userRegistration");
    IBF_UtilXML.outputSaxTextElement(handler, "firstname",
                                     mUserProperties.getText("registration_firstname"));
    IBF_UtilXML.outputSaxTextElement(handler, "middlename",
                                     mUserProperties.getText("registration_middlename"));
    IBF_UtilXML.outputSaxTextElement(handler, "lastname",
                                     mUserProperties.getText("registration_lastname"));
    IBF_UtilXML.outputSaxTextElement(handler, "title",
                                     mUserProperties.getText("registration_title"));
    IBF_UtilXML.outputSaxTextElement(handler, "email",
                                     mUserProperties.getText("registration_email"));
    mCountryCode = mUserProperties.getText("registration_country");
    mAppFrame = (IBF_MainOutlineScreen) IBF_GUI.getInstance().getAppWindow();
    // The country code standard comes from the current template in the main window, so this method
    // needs the application frame to exist and hold a loaded template.
    mCountryCodeStd = IBF_UtilStr.StringToInt(mAppFrame.getTemplateItem().getTemplateCountryCodeStandard());
    // The stored country code is assumed to be GENC. When the template uses another standard, the
    // code is translated to the FIPS form before it is written.
    if (mCountryCodeStd != IBF_UtilCountryList.COUNTRY_CODE_STD_GENC)
    {
      mCountryCode = IBF_UtilCountryList.getCountryValue(IBF_UtilCountryList.COUNTRY_CODE_STD_GENC,
                     mCountryCode, IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2);
    }
    IBF_UtilXML.outputSaxTextElement(handler, "country", mCountryCode);
    IBF_UtilXML.outputSaxTextElement(handler, "establishment",
                                     mUserProperties.getText("registration_establishment"));
    IBF_UtilXML.outputSaxTextElement(handler, "addressline1",
                                     mUserProperties.getText("registration_addressline1"));
    IBF_UtilXML.outputSaxTextElement(handler, "addressline2",
                                     mUserProperties.getText("registration_addressline2"));
    IBF_UtilXML.outputSaxTextElement(handler, "city",
                                     mUserProperties.getText("registration_city"));
    IBF_UtilXML.outputSaxTextElement(handler, "state",
                                     mUserProperties.getText("registration_state"));
    IBF_UtilXML.outputSaxTextElement(handler, "zipcode",
                                     mUserProperties.getText("registration_zipcode"));
    IBF_UtilXML.outputSaxTextElement(handler, "telephone",
                                     mUserProperties.getText("registration_telephone"));
    IBF_UtilXML.outputSaxEndElement(handler, "userRegistration");
  }
  

  //---------------------------------------------------------------------------
  // Report data
  //---------------------------------------------------------------------------
  /**
   * Outputs question and response data for the entire report.  Every tab
   * that is currently visible is written with its outline nodes.
   *
   * @throws SAXException
   */
  public void outputReport()
      throws SAXException
  {
    IBF_TreeItem mCurrentTree;
    AttributesImpl mKeyAttrbute;

    // Add questions, responses, and flag details.
    IBF_UtilXML.outputSaxStartElement(handler, "reportLayout");
    mKeyAttrbute = new AttributesImpl();
    // Trees that are not visible are skipped entirely, so their answers never reach the report and
    // they take no progress share.
    for (int i = 0; (i < treeList.getTreeCount()); i++)
    {
      mCurrentTree = treeList.getTreeByIndex(i);
      if (mCurrentTree.getVisibleStatus())
      {
        // Add tab heading using attribute
        mKeyAttrbute.clear();
        IBF_UtilXML.addSaxAttribute(mKeyAttrbute,"key",mCurrentTree.getTreeCode());
        IBF_UtilXML.outputSaxStartElementWithAttributes(handler, "tab", mKeyAttrbute);

        // Add node data
        IBF_UtilXML.outputSaxStartElement(handler, "outlineNodeList");
        outputReportNode(mCurrentTree);
        IBF_UtilXML.outputSaxEndElement(handler, "outlineNodeList");
        IBF_UtilXML.outputSaxEndElement(handler, "tab");
      }
    }
    IBF_UtilXML.outputSaxEndElement(handler, "reportLayout");
  }

  /**
   * Traverses a single outline tab (node) and its child nodes to create a
   * series of XML elements.  The overall tree structure is maintained in the
   * output with element grouping.
   *
   * @param aTreeItem - outline tree node that is being traversed.
   * @throws SAXException
   */
  public void outputReportNode(IBF_TreeItem aTreeItem)
      throws SAXException
  {
    IBF_TreeNode mNextNode;
    IBF_TreeNode mMasterNode;
    IBF_TreeNodeData mNodeData;
    AttributesImpl mKeyAttrbute;

    // Traverse tree structure getting all nodes
    mMasterNode = aTreeItem.getMasterNode();
    mKeyAttrbute = new AttributesImpl();
    // A master node with no children writes nothing, leaving the outlineNodeList element written
    // by the caller empty.
    if (mMasterNode.getChildCount() > 0)
    {
      mNextNode = (IBF_TreeNode) mMasterNode.getNextNode();
      do
      {
        // Part of the logic here is to determine whether to traverse siblings
        // after finding form data (the other option is finding child nodes).
        // This is done by testing for node data (or the first node in the
        // sibling group).  Always a good idea to test for a size of zero.
        if (mNextNode.toString().length() <= 0) break;
        mNodeData = mNextNode.getTreeNodeData();
        // Nodes without data are passed over but their siblings are still visited. Such a node's
        // own children are not written and add no progress.
        if (mNodeData != null)
        {
          // Add outline record heading using attribute
          mKeyAttrbute.clear();
          IBF_UtilXML.addSaxAttribute(mKeyAttrbute,"key",mNodeData.getOutlineCode());
          IBF_UtilXML.outputSaxStartElementWithAttributes(handler, "outlineNode", mKeyAttrbute);

          // Add question and response elements
          outputReportQuestionResponses(mNodeData);

          // Output child nodes
          outputReportChildNodes(mNextNode);
          IBF_UtilXML.outputSaxEndElement(handler, "outlineNode");

          // Update progress bar
          fireStatusUpdateActionPerformed(nodeProgressValue);
        }

        // Look for next node or determine that node has no more siblings
        mNextNode = (IBF_TreeNode) mNextNode.getNextSibling();
      }
      while ((mNextNode != null));
    }
  }

  /**
   * Traverses the row (line item or potential repeating group) and writes all
   * questions and responses (including question names) to XML elements.
   *
   * @param aNodeData - outline node data group.
   * @throws SAXException
   */
  public void outputReportQuestionResponses(IBF_TreeNodeData aNodeData)
      throws SAXException
  {
    IBF_TreeNodeDataRowList mTreeNodeDataRowList;
    IBF_QuestionDataList mQuestionDataList;
    IBF_QuestionData mQuestionData;
    AttributesImpl mKeyAttrbute;

    // Output row groupings with questions and responses below each row.
    IBF_UtilXML.outputSaxStartElement(handler, "dateList");
    mKeyAttrbute = new AttributesImpl();
    for (int i = 0; (i < aNodeData.getRowListGroupingCount()); i++)
    {
      // Get current row grouping
      mTreeNodeDataRowList = aNodeData.getRowListGroupingByIndex(i);
      for (int j = 0; (j < mTreeNodeDataRowList.getRowCount()); j++)
      {
        // Get current row
        mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
        // The attribute set is shared by the row and its questions, so it is cleared before every
        // element to avoid stale keys.
        mKeyAttrbute.clear();
        IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "groupKey", mTreeNodeDataRowList.getGroupKey() + "");
        IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "key", mQuestionDataList.getRowKey() + "");
        IBF_UtilXML.outputSaxStartElementWithAttributes(handler, "row", mKeyAttrbute);

        // Output questions
        for (int k = 0; (k < mQuestionDataList.getCount()); k++)
        {
          mQuestionData = mQuestionDataList.getQuestionByIndex(k);
          // Only questions that are visible and can hold data are written. A row may therefore
          // come out as an empty row element.
          if ((mQuestionData.getQuestionVisibleStatus()) && (mQuestionData.canContainData()))
          {
            mKeyAttrbute.clear();
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "key", mQuestionData.getQuestionCode());
            // The name attribute is written only when the question name is non-empty, so consumers
            // must handle its absence.
            if (mQuestionData.getQuestionName().length() > 0)
            {
              IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "name", mQuestionData.getQuestionName());
            }
            IBF_UtilXML.outputSaxStartElementWithAttributes(handler, "question", mKeyAttrbute);
            IBF_UtilXML.outputSaxPropertyList(handler, mQuestionData.getOutputResponse());
            IBF_UtilXML.outputSaxEndElement(handler, "question");
          }
        }
        IBF_UtilXML.outputSaxEndElement(handler, "row");
      }
    }
    IBF_UtilXML.outputSaxEndElement(handler, "dateList");
  }

  /**
   * Writes XML elements for all child nodes associated to the node object that
   * is actively being process (if this node has children).  This is a
   * recursive method.
   *
   * @param aNextNode - node item that is being reviewed.
   * @throws SAXException
   */
  public void outputReportChildNodes(IBF_TreeNode aNextNode)
      throws SAXException
  {
    IBF_TreeNode mNextNode;
    IBF_TreeNodeData mNodeData;
    AttributesImpl mKeyAttrbute;

    // The child list element is always written, even for leaf nodes, so each outlineNode ends with
    // a possibly empty outlineNodeList.
    IBF_UtilXML.outputSaxStartElement(handler, "outlineNodeList");
    if (aNextNode.getChildCount() > 0)
    {
      // This walks the same way as outputReportNode and recurses once per nesting level. Very deep
      // outlines therefore deepen the call stack.
      mNextNode = (IBF_TreeNode) aNextNode.getNextNode();
      mKeyAttrbute = new AttributesImpl();
      do
      {              
        // Part of the logic here is to determine whether to traverse siblings
        // after finding form data (the other option is finding child nodes).
        // This is done by testing for node data (or the first node in the
        // sibling group).  Always a good idea to test for a size of zero.
        if (mNextNode.toString().length() <= 0) break;
        mNodeData = mNextNode.getTreeNodeData();
        if (mNodeData != null)
        {
          // Add outline record heading using attribute
          mKeyAttrbute.clear();
          IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "key", mNodeData.getOutlineCode());
          IBF_UtilXML.outputSaxStartElementWithAttributes(handler, "outlineNode", mKeyAttrbute);

          // Add question and response elements
          outputReportQuestionResponses(mNodeData);

          // Output child nodes
          outputReportChildNodes(mNextNode);
          IBF_UtilXML.outputSaxEndElement(handler, "outlineNode");

          // Update progress bar
          fireStatusUpdateActionPerformed(nodeProgressValue);
        }
        
        // Look for next node or determine that node has no more siblings
        mNextNode = (IBF_TreeNode) mNextNode.getNextSibling();
      }
      while ((mNextNode != null));
    }
    IBF_UtilXML.outputSaxEndElement(handler, "outlineNodeList");
  }

  //---------------------------------------------------------------------------
  // File Data
  //---------------------------------------------------------------------------
  /**
   * Write all file details linked to the output document.
   *
   * @throws SAXException
   */
  public void outputFileList()
      throws SAXException
  {
    IBF_Files mIbfFiles;
    IBF_FileList mFileList;
    IBF_FileItem mFileItem;
    AttributesImpl mKeyAttrbute;

    IBF_UtilXML.outputSaxStartElement(handler, "fileList");
    // File details come from the shared IBF_Files instance, not from the submission summary passed
    // to the constructor.
    mIbfFiles = IBF_Files.getInstance();
    mFileList = mIbfFiles.getFileList();
    mKeyAttrbute = new AttributesImpl();
    for (int i = 0; (i < mFileList.getCount()); i++)
    {
      mFileItem = mFileList.getFileByIndex(i);
      mKeyAttrbute.clear();
      IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "key", mFileItem.getItemKey() + "");
      IBF_UtilXML.outputSaxStartElementWithAttributes(handler, "fileItem", mKeyAttrbute);
      IBF_UtilXML.outputSaxTextElement(handler, "fileName", mFileItem.getFileName());
      IBF_UtilXML.outputSaxTextElement(handler, "fileNamePath", mFileItem.getFileNameWithPath());
      IBF_UtilXML.outputSaxTextElement(handler, "fileTitle", mFileItem.getFileTitle());
      IBF_UtilXML.outputSaxTextElement(handler, "fileDescription", mFileItem.getFileDescription());
      IBF_UtilXML.outputSaxTextElement(handler, "fileLanguage", mFileItem.getFileLanguage());
      IBF_UtilXML.outputSaxTextElement(handler, "fileQuestionCount",
                                       mFileItem.getFileQuestionCount() + "");
      IBF_UtilXML.outputSaxTextElement(handler, "fileDate", mFileItem.getFileDate());
      IBF_UtilXML.outputSaxTextElement(handler, "fileSize",
                                       mFileItem.getFileSize() + "");
      IBF_UtilXML.outputSaxTextElement(handler, "fileGUID", mFileItem.getFileGUID());
      IBF_UtilXML.outputSaxTextElement(handler, "fileType", mFileItem.getFileType());

      // Write replacement information (if available)
      if (mFileItem.getFileOperationCode().length() > 0)
      {
        IBF_UtilXML.outputSaxTextElement(handler, "fileOperation",
                                         mFileItem.getFileOperationCode());
      }
      if (mFileItem.getFileAdjustedName().length() > 0)
      {
        IBF_UtilXML.outputSaxTextElement(handler, "fileAdjustedName",
                                         mFileItem.getFileAdjustedName());
      }
      if (mFileItem.getFileReplaceSubID().length() > 0)
      {
        // The replacement sub-ID is written under the tag fileReplaceSeq, so the tag name differs
        // from the getter name.
        IBF_UtilXML.outputSaxTextElement(handler, "fileReplaceSeq",
                                         mFileItem.getFileReplaceSubID());
      }
      if (mFileItem.getFileReplaceGUID().length() > 0)
      {
        IBF_UtilXML.outputSaxTextElement(handler, "fileReplaceGUID",
                                         mFileItem.getFileReplaceGUID());
      }
      if (mFileItem.getFileReplaceFileName().length() > 0)
      {
        IBF_UtilXML.outputSaxTextElement(handler, "fileReplaceName",
                                         mFileItem.getFileReplaceFileName());
      }
      IBF_UtilXML.outputSaxEndElement(handler, "fileItem");
    }
    IBF_UtilXML.outputSaxEndElement(handler, "fileList");
  }

  //---------------------------------------------------------------------------
  // Response Overrides
  //---------------------------------------------------------------------------
  /**
   * Write response override information linked to the output document.
   *
   * @throws SAXException
   */
  public void outputResponseOverride()
      throws SAXException
  {
    IBF_ResponseOverrideList mOverrideList;
    IBF_ResponseOverrideItem mOverrideItem;

    mOverrideList = IBF_ResponseOverrideList.getInstance();
    // The whole list element is left out when there are no overrides, unlike fileList, which is
    // always written.
    if (mOverrideList.getCount() > 0)
    {
      IBF_UtilXML.outputSaxStartElement(handler, "responseOverrideList");
      for (int i = 0; (i < mOverrideList.getCount()); i++)
      {
        mOverrideItem = mOverrideList.getResponseOverrideItemByIndex(i);
        IBF_UtilXML.outputSaxStartElement(handler, "responseOverrideItem");
        IBF_UtilXML.outputSaxTextElement(handler, "rowKey", mOverrideItem.getRowKey() + "");
        IBF_UtilXML.outputSaxTextElement(handler, "questionCode", mOverrideItem.getQuestionCode());
        IBF_UtilXML.outputSaxTextElement(handler, "dateFutureResponse", mOverrideItem.getDateFutureResponse());
        IBF_UtilXML.outputSaxTextElement(handler, "reasonOverride", mOverrideItem.getReasonOverride());
        IBF_UtilXML.outputSaxEndElement(handler, "responseOverrideItem");
      }
      IBF_UtilXML.outputSaxEndElement(handler, "responseOverrideList");
    }
  }

  //---------------------------------------------------------------------------
  // Citations
  //---------------------------------------------------------------------------
  /**
   * Write all citation details linked to the output document.
   *
   * @throws SAXException
   */
  public void outputCitationList()
      throws SAXException
  {
    IBF_CitationList mCitationList;
    IBF_CitationItem mCitationItem;
    String mNextOptionalText;

    mCitationList = IBF_CitationList.getInstance();
    // The citation list is also left out entirely when empty. A citation's text list is left out
    // when it has no optional text.
    if (mCitationList.getCitationCount() > 0)
    {
      IBF_UtilXML.outputSaxStartElement(handler, "citationList");
      for (int i = 0; (i < mCitationList.getCitationCount()); i++)
      {
        mCitationItem = mCitationList.getCitationItem(i);
        IBF_UtilXML.outputSaxStartElement(handler, "citationItem");
        IBF_UtilXML.outputSaxTextElement(handler, "citationID", mCitationItem.getCitationID());
        IBF_UtilXML.outputSaxTextElement(handler, "citationObservation", mCitationItem.getObservationText());
        IBF_UtilXML.outputSaxTextElement(handler, "citationPrintType", mCitationItem.getPrintTypeCode());
        IBF_UtilXML.outputSaxTextElement(handler, "citationAddedBy", mCitationItem.getAddedByCode());
        IBF_UtilXML.outputSaxTextElement(handler, "citationStatus", mCitationItem.getStatusCode());
        IBF_UtilXML.outputSaxTextElement(handler, "citationPart11", mCitationItem.getPart11Code());
        if (mCitationItem.getCitationOptionalTextCount() > 0)
        {
          IBF_UtilXML.outputSaxStartElement(handler, "citationTextList");
          for (int j = 0; (j < mCitationItem.getCitationOptionalTextCount()); j++)
          {
            mNextOptionalText = mCitationItem.getCitationOptionalTextByIndex(j);
            IBF_UtilXML.outputSaxTextElement(handler, "citationTextItem", mNextOptionalText);
          }
          IBF_UtilXML.outputSaxEndElement(handler, "citationTextList");
        }
        IBF_UtilXML.outputSaxEndElement(handler, "citationItem");
      }
      IBF_UtilXML.outputSaxEndElement(handler, "citationList");
    }
  }
  
  //---------------------------------------------------------------------------
  // Action listener
  //---------------------------------------------------------------------------
  /**
   * Fire an action event to communicate the current progress value from
   * within this process.
   * 
   * @param aProgressToAdd - value to use in incrementing the progress bar.
   */
  private void fireStatusUpdateActionPerformed(double aProgressToAdd)
  {
    ActionEvent mActionEvent;

    // Progress accumulates only while a listener is set. Attaching a listener midway starts the
    // count from the progress already recorded, not from the start.
    if (listenerStatusUpdateAction != null)
    {
      // currentProgressValue starts at zero, not at progressStartingValue, and is never reset. A
      // second run on the same object keeps adding to the first run's total.
      currentProgressValue = currentProgressValue + aProgressToAdd;
      // The progress value is sent as the action command, rounded to the nearest whole number. For
      // example, 7.5 is sent as "8".
      mActionEvent = new ActionEvent(this, ActionEvent.ACTION_FIRST, Math.round(currentProgressValue) + "");
      listenerStatusUpdateAction.actionPerformed(mActionEvent);
    }
  }
}
