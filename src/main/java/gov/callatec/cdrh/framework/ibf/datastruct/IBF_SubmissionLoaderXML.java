/*
 * Reads a previously saved submission XML file with a SAX parser and loads its contents back into
 * the application's in-memory structures: outline node rows and question responses, the file list,
 * response overrides and citations. parseData opens the file and feeds it to the inner handler.
 * The handler tracks the current tab, outline node, row and question as elements open, gathers
 * their text into per-item property sets, and commits each complete item when its closing tag
 * arrives. If a country code is converted while reading, a flag makes parseData ask the main
 * window to save the submission once parsing ends.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * IBF_SubmissionLoaderXML
 * This class is responsible for loading and parsing an XML file
 * that represents a submission that was previously
 * saved within this application.
 *
 */
public class IBF_SubmissionLoaderXML  {

  //  xml_document and it's attributes
  public final static String TAB_NODE            = "tab";
  /**
   * Structural tag and attribute names below are compared with equalsIgnoreCase in startElement
   * and endElement.
   */
  public final static String TAB_NODE_ATTR_KEY   = "key";

  public final static String OUTLINE_NODE          = "outlineNode";
  public final static String OUTLINE_NODE_ATTR_KEY = "key";

  public final static String ROW_NODE              = "row";
  public final static String ROW_NODE_ATTR_KEY     = "key";
  public final static String ROW_NODE_ATTR_GROUPKEY= "groupKey";

  public final static String QUESTION_NODE          = "question";
  public final static String QUESTION_NODE_ATTR_KEY = "key";
  
  /**
   * These country field names are compared case-sensitively with equals in characters(), unlike
   * the structural tags above.
   */
  public final static String COUNTRY_NODE_DATA = "country";
  public final static String PHYSICAL_ADDR_COUNTRY_NODE_DATA = "physicalAddress.country";
  public final static String MAILING_ADDR_COUNTRY_NODE_DATA = "mailingAddress.country";

  // filepath and name to xml file
  private String fileXML;

  // instance references to obtain data
  private IBF_TreeList treeList;
  private IBF_FileList fileList;
  
  private int lineCount = 0;
  
  /**
   * Set by the handler when a country code is rewritten during reading; read by parseData after
   * the whole document has been parsed.
   */
  private boolean dataFileMigrationOccurred; //holds status of whether additional data was added during import

  /**
   * treeList and fileList must be non-null before parseData runs, because the handler dereferences
   * them as soon as a tab, outline or fileItem element appears.
   */
  public IBF_SubmissionLoaderXML(String aFileXML, IBF_TreeList aTreeList, IBF_FileList aFileList) {
    setFileXML(aFileXML);
    setTreeList(aTreeList);
    setFileList(aFileList);
  }

  /**
   * Leaves the file path empty and both lists null, so the setters must be called before
   * parseData.
   */
  public IBF_SubmissionLoaderXML() {
    this("", null, null);
  }

  public void setFileXML(String aFileXML)  {
    fileXML = aFileXML;
  }

  public void setTreeList(IBF_TreeList aTreeList)  {
    treeList = aTreeList;
  }

  public void setFileList(IBF_FileList aFileList)  {
    fileList = aFileList;
  }

  /**
   * Uses SAX (Simple API for XML) and parses the data within the xml document.
   * Displays an error message if a SAX related error occurs or if file cannot be found.
   */
  public void parseData()  {
    String mProblemSummary = "Problem occurred while loading submission information.";
    String mDetailMessage = "";

    try {
      SAXParserFactory mFactory = SAXParserFactory.newInstance();
      // Turning off external general and parameter entities stops the parser from loading outside
      // content that the document's entity declarations point to.
      mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser mParser = mFactory.newSAXParser();
      LoadOutlineHandler mLoadHandler = new LoadOutlineHandler();

      File mFile = new File(fileXML);
      // A missing file makes this constructor throw FileNotFoundException, which the catch below
      // reports like any parse error.
      FileInputStream mFileInputStream = new FileInputStream(mFile);
      if (mFileInputStream != null) {
        try {
          mParser.parse(mFileInputStream, mLoadHandler);
        } finally {
          mFileInputStream.close();
        }

        //force return frames window to save the submission to disk
        if(dataFileMigrationOccurred) {
           IBF_GUI mGUI = IBF_GUI.getInstance();
           IBF_MainOutlineScreen mFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
           mFrame.saveSubmission();
         }

      } // end if filestream has content
    } catch (Exception aException) {

      if (aException != null) {
        mDetailMessage = aException.getMessage();
      }
      IBF_UtilGUI.displayErrorMessage(mProblemSummary, mDetailMessage);
      aException.printStackTrace();
    }
  }

  /**
   * Class parses and processes the XML file containing submission data
   */
  private class LoadOutlineHandler extends DefaultHandler {
    /**
     * The grouping value chooses which property set characters() writes text into, and which
     * closing tag later turns that set into an item.
     */
    public static final int NO_GROUPING = 0;
    public static final int QUESTION_NODE_GROUPING = 1;
    public static final int FILE_ITEM_NODE_GROUPING = 2;
    public static final int OVERRIDE_ITEM_NODE_GROUPING = 3;
    public static final int CITE_ITEM_NODE_GROUPING = 4;
    public static final int CITE_ITEM_TEXT_NODE_GROUPING = 5;

    private IBF_RuleManager ruleManager;
    private IBF_CitationList citationList;
    private IBF_ResponseOverrideList overrideList;

    private IBF_TreeItem currentTree;
    private IBF_TreeNodeData currentNodeData;
    private IBF_TreeNodeDataRowList currentNodeDataRowList;
    /**
     * Qualified name of the most recently opened element; characters() uses it as the property
     * key, so each field's text is stored under its own innermost tag.
     */
    private String currentNode;
    private IBF_UtilProperties nodeResponseData;
    private IBF_UtilProperties nodeFileData;
    private IBF_UtilProperties nodeOverrideData;
    private IBF_UtilProperties nodeCiteData;
    private int nodeGrouping;

    private IBF_QuestionDataList questionDataList;
    private IBF_QuestionData questionConfigData;
    private IBF_QuestionData questionData;
    private IBF_FileItem fileItem;
    /**
     * Used as a stack of outline node data: pushed at index 0 when an outline element opens and
     * popped when it closes.
     */
    private ArrayList nodeDataList;
    private IBF_CitationItem citationItem;
    private IBF_ResponseOverrideItem overrideItem;

    private ArrayList nodeCiteTextList;
    private String citeTextItem;
    private int citeItemIndex;

    private String codeTab;
    private String codeOutline;
    private int keyRow;
    private int keyGroup;
    private String codeQuestion;
    private int keyFile;

    /**
     * Becomes true once reportData text starts with a newline, meaning the file was saved
     * indented; after that, whitespace-only text chunks are ignored.
     */
    private boolean xmlFormatted;
    private boolean processData;
    /**
     * Reset to true at every element start, so the first text chunk of each field replaces the
     * stored value and later chunks are appended.
     */
    private boolean firstRead;  //Keep track of first read variable
    /**
     * Initialize class variables
     */
    public void startDocument() throws SAXException {
      // The handler may be reused, so every collector starts empty here.
      nodeGrouping = NO_GROUPING;

      currentTree = null;
      currentNodeData = null;
      nodeFileData = new IBF_UtilProperties();

      nodeDataList = new ArrayList();
      nodeOverrideData = new IBF_UtilProperties();
      nodeCiteData = new IBF_UtilProperties();
      nodeCiteTextList = new ArrayList();
      citeItemIndex = 0;

      ruleManager = IBF_RuleManager.getInstance();
      citationList = IBF_CitationList.getInstance();
      overrideList = IBF_ResponseOverrideList.getInstance();
      // The shared citation and override singletons are emptied, so a load replaces their contents
      // instead of merging into them.
      citationList.clear();
      overrideList.clear();

      xmlFormatted = false;
    } //end startDocument

    /**
     * Called when beginning node is begun
     */
    public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName,
                                  Attributes aAttributes) throws SAXException {
      // Set for every element, including leaf field elements inside a question or item, which is
      // how characters() knows which property it is filling.
      currentNode = aQualifiedName;
      firstRead = true;
      if (currentNode.equalsIgnoreCase(TAB_NODE)) {    // for each tab node
        if (aAttributes != null) {
          codeTab = aAttributes.getValue(TAB_NODE_ATTR_KEY);
          // The lookup can return null; the rule-applying steps check currentTree for null before
          // using it.
          currentTree = treeList.getTreeByCode(codeTab);
          nodeDataList.clear();
        }
      } else if (currentNode.equalsIgnoreCase(OUTLINE_NODE)) {  // for each outline node (within a tab node)

        if (aAttributes != null) {
          // Rules for the previous outline node run only when the next one begins, once all its
          // rows and answers are loaded. The last outline node in a tab is handled at the tab's
          // end tag.
          if ((currentNodeData != null) && (currentTree != null)) {
            currentTree.applyAllNodeDataRules(currentNodeData);
          }
          codeOutline = aAttributes.getValue(OUTLINE_NODE_ATTR_KEY);
          currentNodeData = treeList.getNodeDataByCode(codeOutline);
          // An unknown outline code gets a new node data object that is not taken from treeList,
          // so its rows are still read but are held only by this handler.
          if (currentNodeData == null) {
            currentNodeData = new IBF_TreeNodeData();
          }
          nodeDataList.add(0, currentNodeData);
        }
      } else if (currentNode.equalsIgnoreCase(ROW_NODE)) {  // for each row node (within an outline node)
        if (aAttributes != null) {
          keyGroup = IBF_UtilStr.StringToInt(aAttributes.getValue(ROW_NODE_ATTR_GROUPKEY));
          keyRow = IBF_UtilStr.StringToInt(aAttributes.getValue(ROW_NODE_ATTR_KEY));
          if (currentNodeData != null) {
            // Rows are found by group key and then row key; a row missing from the loaded outline
            // is created so that saved answers have somewhere to go.
            currentNodeDataRowList = currentNodeData.getRowListGroupingByKey(keyGroup);
            questionDataList = currentNodeDataRowList.getRowByKey(keyRow);
            if (questionDataList == null) {
              questionDataList = currentNodeDataRowList.addRow(keyRow);
              if (currentNodeData.getRelateGroupRuleProcessingStatus()) {
                //find data locations of associated related group nodes and add dynamic rows where needed to take place of this row
                currentTree.addGroupConfigRowsToRelatedChildrenNodes(currentNodeData, keyRow);

              }
            } //end if row does not yet exist
          } //end if currentNodeData exists
        } //end if attributes exist

      } else if (currentNode.equalsIgnoreCase(QUESTION_NODE)) {  // for each question node (within a row node)
        // Grouping changes to question mode even without attributes, so field text is routed to
        // nodeResponseData from here on.
        nodeGrouping = QUESTION_NODE_GROUPING;
        if (aAttributes != null) {
          codeQuestion  = aAttributes.getValue(QUESTION_NODE_ATTR_KEY);
          // Relies on questionDataList from the most recent row element. An unknown question code
          // gets a fresh property set, so its text is consumed without reaching any question.
          questionData = questionDataList.getQuestionByCode(codeQuestion);
          if (questionData != null) {
            nodeResponseData = questionData.getResponse();

            //set first read to true on new read (used to determine if property should be overwritten or added to)
            firstRead = true;
          }
          else {
            nodeResponseData = new IBF_UtilProperties();
          }
        }

      } else if (currentNode.equalsIgnoreCase("fileItem")) {
        nodeGrouping = FILE_ITEM_NODE_GROUPING;
        // Cleared at each item start so fields from the previous file item cannot leak into this
        // one.
        nodeFileData.clear();
        if (aAttributes != null) {
          // A missing or non-numeric key throws NumberFormatException, which aborts the whole load
          // through parseData's catch.
          keyFile  = new Integer(aAttributes.getValue("key")).intValue();
        }

      } else if (currentNode.equalsIgnoreCase("responseOverrideItem")) {
        nodeGrouping = OVERRIDE_ITEM_NODE_GROUPING;
        nodeOverrideData.clear();

      } else if (currentNode.equalsIgnoreCase("citationItem")) {
        nodeGrouping = CITE_ITEM_NODE_GROUPING;
        nodeCiteData.clear();
        nodeCiteTextList.clear();

      } else if (currentNode.equalsIgnoreCase("citationTextItem")) {
        nodeGrouping = CITE_ITEM_TEXT_NODE_GROUPING;
        citeTextItem = "";
      }
    } //end startElement


    /**
     * Called for all character content in the document
     */
    public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException {
       // SAX may split one element's text across several calls, which is why most branches below
       // append to what was stored before.
       String mText = new String(aCharData, aStartPos, aLength);       
       
       if (COUNTRY_NODE_DATA.equals(currentNode) || PHYSICAL_ADDR_COUNTRY_NODE_DATA.equals(currentNode)
    		   || MAILING_ADDR_COUNTRY_NODE_DATA.equals(currentNode)) {

		  IBF_GUI mGUI = IBF_GUI.getInstance();
		  IBF_MainOutlineScreen mFrame = ((IBF_MainOutlineScreen) mGUI.getAppWindow());
		  int mTargetCountryStandard = IBF_UtilStr.StringToInt(mFrame.getTemplateItem().getTemplateCountryCodeStandard());
		  // The length test applies to this chunk only. A chunk shorter than three characters,
		  // read while the template's standard is GENC, is treated as a FIPS 2 code and replaced
		  // with its GENC value; the migration flag then forces a save after loading.
		  if (aLength < 3 && (mTargetCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_GENC)) {
			  //Convert the country
			  String mCountryText = IBF_UtilCountryList.getCountryValue(IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
						 mText, IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
			  mText = mCountryText;
			  IBF_SubmissionLoaderXML.this.dataFileMigrationOccurred = true;
		   }
	   }       
       
       
       
       // Example: an indented file whose reportData text starts with a newline sets xmlFormatted.
       // A later chunk of a newline and spaces trims to empty and is skipped, while a chunk "abc"
       // is stored untrimmed. In an unindented file every chunk is stored, whitespace included.
       if (currentNode.equalsIgnoreCase("reportData")) {
          if (!xmlFormatted && mText.length() > 0 && mText.charAt(0) == '\n') {
            xmlFormatted = true;
          }
       }
       if (xmlFormatted) {
         processData = (mText.trim().length() > 0);
       } else {
         processData = true;
       }

       if (processData) {
         // Text outside any grouping, or between items after a question closes, is dropped here.
         if (nodeGrouping == QUESTION_NODE_GROUPING) {
           if (nodeResponseData != null) {
             // The first chunk of each field's text in a question overwrites the value already loaded
             // into the existing response, and later chunks of the same field are appended. Without
             // this, saved text would be added onto stale response values.
             if (firstRead) {
             nodeResponseData.setProperty(currentNode, mText);
             firstRead = false;             
             }
             else {
                String mPreviousText = nodeResponseData.getProperty(currentNode, "");
                nodeResponseData.setProperty(currentNode, (mPreviousText + mText));
             }               
           }
         } else if (nodeGrouping == FILE_ITEM_NODE_GROUPING) {
           // The property set was cleared when the item opened, so the first chunk appends to an
           // empty default and forms the whole value.
           String mPreviousText = nodeFileData.getProperty(currentNode, "");
           nodeFileData.setProperty(currentNode, (mPreviousText + mText));
         } else if (nodeGrouping == OVERRIDE_ITEM_NODE_GROUPING) {
           String mPreviousText = nodeOverrideData.getProperty(currentNode, "");
           nodeOverrideData.setProperty(currentNode, (mPreviousText + mText));
         } else if (nodeGrouping == CITE_ITEM_NODE_GROUPING) {
           String mPreviousText = nodeCiteData.getProperty(currentNode, "");
           nodeCiteData.setProperty(currentNode, (mPreviousText + mText));
         } else if (nodeGrouping == CITE_ITEM_TEXT_NODE_GROUPING) {
          // citeTextItem was reset to empty when the element opened, so this builds the full text
          // of one citationTextItem.
          citeTextItem = citeTextItem + mText;
         }
       }
    } //end characters


    /**
     * Called when ending node is reached
     */
    public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException {
      if (aQualifiedName.equalsIgnoreCase(QUESTION_NODE)) {  //end of question node processing
        // Ending question mode stops text between questions from being written into the last
        // question's responses.
        nodeGrouping = NO_GROUPING;

      } else if (aQualifiedName.equalsIgnoreCase(OUTLINE_NODE)) {
        if (nodeDataList.size() > 0) {
          nodeDataList.remove(0);
        }

      } else if (aQualifiedName.equalsIgnoreCase(TAB_NODE)) {
        // Applies rules to the tab's last outline node, then clears currentNodeData so the next
        // tab's first outline node does not run them again on this node.
        if ((currentNodeData != null) && (currentTree != null)) {
          currentTree.applyAllNodeDataRules(currentNodeData);
          currentNodeData = null;
        }

      } else if (aQualifiedName.equalsIgnoreCase("fileItem")) {
        // Absent fields fall back to empty strings or "0"; a present but non-numeric count or size
        // throws and stops the load.
        fileItem = new IBF_FileItem(keyFile);
        fileItem.setFileName(nodeFileData.getProperty("fileName", ""));
        fileItem.setFileNameWithPath(nodeFileData.getProperty("fileNamePath", ""));
        fileItem.setFileTitle(nodeFileData.getProperty("fileTitle", ""));
        fileItem.setFileDescription(nodeFileData.getProperty("fileDescription", ""));
        fileItem.setFileLanguage(nodeFileData.getProperty("fileLanguage", ""));
        fileItem.setFileQuestionCount(new Integer(nodeFileData.getProperty("fileQuestionCount", "0")).intValue());
        fileItem.setFileDate(nodeFileData.getProperty("fileDate", ""));
        fileItem.setFileSize(new Long(nodeFileData.getProperty("fileSize", "0")).longValue());
        fileItem.setFileGUID(nodeFileData.getProperty("fileGUID", ""));
        fileItem.setFileType(nodeFileData.getProperty("fileType", ""));
        fileItem.setFileOperationCode(nodeFileData.getProperty("fileOperation", ""));
        fileItem.setFileAdjustedName(nodeFileData.getProperty("fileAdjustedName", ""));
        fileItem.setFileReplaceSubID(nodeFileData.getProperty("fileReplaceSeq", ""));
        fileItem.setFileReplaceGUID(nodeFileData.getProperty("fileReplaceGUID", ""));
        fileItem.setFileReplaceFileName(nodeFileData.getProperty("fileReplaceName", ""));
        fileList.addItem(fileItem);

      } else if (aQualifiedName.equalsIgnoreCase("responseOverrideItem")) {
        // Override fields were collected as child element text; a missing rowKey gives "0" and a
        // missing question code gives "".
        int mOverrideRowKey = IBF_UtilStr.StringToInt(nodeOverrideData.getProperty("rowKey", "0"));
        String mOverrideQuestion = nodeOverrideData.getProperty("questionCode", "");
        String mOverrideDate = nodeOverrideData.getProperty("dateFutureResponse", "");
        String mOverrideReason = nodeOverrideData.getProperty("reasonOverride", "");

        overrideItem = new IBF_ResponseOverrideItem(mOverrideRowKey, mOverrideQuestion);
        overrideItem.setDateFutureResponse(mOverrideDate);
        overrideItem.setReasonOverride(mOverrideReason);
        overrideList.addResponseOverrideItem(overrideItem);

      } else if (aQualifiedName.equalsIgnoreCase("citationTextItem")) {
        // Text entries are collected in document order and attached when the enclosing
        // citationItem closes; the list is emptied at each citationItem start.
        nodeCiteTextList.add(citeTextItem);

      } else if (aQualifiedName.equalsIgnoreCase("citationItem")) {
        String mCiteID = nodeCiteData.getProperty("citationID", "");
        String mCiteObservation = nodeCiteData.getProperty("citationObservation", "");
        String mCitePrintType = nodeCiteData.getProperty("citationPrintType", "");
        String mCiteAddedBy = nodeCiteData.getProperty("citationAddedBy", "");
        String mCiteStatus = nodeCiteData.getProperty("citationStatus", "");
        String mCitePart11 = nodeCiteData.getProperty("citationPart11", "");
        // Citations without an ID are skipped. Code "M" creates a new manual citation and adds it
        // to the list; any other code updates a citation already in the list, and is skipped if
        // none matches the ID.
        if (mCiteID.length() > 0) {
          if (mCiteAddedBy.equalsIgnoreCase("M")) {
            citationItem = new IBF_CitationItem(mCiteID);
            citationItem.setAddedByCode("M");  // manual citation
            citationList.addCitationItem(citationItem);
          } else {
            citationItem = citationList.getCitationItem(mCiteID);
          }

          if (citationItem != null) {
            // The counter rises only for citations actually found or created, so sort text follows
            // document order: the third such citation gets "003".
            citationItem.setSortText(IBF_UtilStr.padBefore((++citeItemIndex)+"", '0', 3));
            citationItem.setObservationText(mCiteObservation);
            citationItem.setPrintTypeCode(mCitePrintType);
            citationItem.setStatusCode(mCiteStatus);
            citationItem.setPart11Code(mCitePart11);
            for (int i = 0; i < nodeCiteTextList.size(); i++) {
              citationItem.addCitationOptionalText((String) nodeCiteTextList.get(i));
            }
          }
        }

      } else if (aQualifiedName.equalsIgnoreCase("citationList")) {
        // Once all citations are in, the list is sorted by the sort text set above, and the
        // data-changed flag is cleared so the freshly loaded submission starts out unmodified.
        citationList.sortCitationList();
        // clear data change flag
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();
        mAppFrame.setDataChanged(false);
      }

    } //end endElement
  } //end loadoutlinehandler class

}
