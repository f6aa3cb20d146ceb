/*
 * Builds the submission's complete data file as a DOM tree and serializes it to fileLocation plus
 * the summary's submission file name. performOutput creates a fresh document rooted at
 * "reportData" and fills it in a fixed order: submission properties, then registration details
 * when the application property include_registration is true, then the report layout, then the
 * file list. The report layout walks each visible tree's outline nodes recursively and writes
 * their question rows. The public output* methods write into the outputDevice and rootElement
 * fields that performOutput sets, so they can only be used during or after that call. Any failure
 * is shown to the user in an error dialog and makes performOutput return false.
 */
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

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class contains methods to capture all of the users data based
 * on the submission.
 */
public class IBF_OutputXMLDataDOM {
	/**
	 * The file name is appended to this value directly, with no separator added, so a directory
	 * value must end with one.
	 */
	private String fileLocation;
    private IBF_SubmissionSummary submissionSummary;
	private IBF_TreeList treeList;
    /**
     * Rebuilt on every performOutput, so repeated calls do not pile up elements from earlier runs.
     */
    private Document outputDevice;
    /**
     * Parent element for each top-level section that the output* methods add.
     */
    private Element rootElement; //replacement for output writer on SAX

    //constructor
	public IBF_OutputXMLDataDOM(String aFileLocation, IBF_SubmissionSummary aSubmissionSummary, IBF_TreeList aTreeList) {
        fileLocation = aFileLocation;
        submissionSummary = aSubmissionSummary;
		treeList = aTreeList;
	}
	

	//performs output
	public boolean performOutput() {
	    // Stays false if the file name is empty or the summary or tree list is null; in those
	    // cases nothing is written and no message is shown.
	    boolean mSuccess = false;

	    String mSummaryMessage = "Issue detected when writing submission data file.";
	    String mDetailMessage  = "";
	    String mFileName = submissionSummary.getSubmissionFileName();
	    // An empty submission file name skips all output rather than writing to fileLocation
	    // alone.
	    if (mFileName.length() > 0) { //make sure we have the file name

			if (submissionSummary != null && treeList != null) {
			    // Set to true before any work, and switched back to false only by the catch block.
			    mSuccess = true;    //lets be optimistic

			    try {
				    DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
				    DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
				    // A new empty document each time; every later section is appended beneath its
				    // root.
				    outputDevice = mDocumentBuilder.newDocument();

				    //set-up the root element
                    rootElement = outputDevice.createElement("reportData");
                    // The root must be attached before the section methods run, because they take
                    // their parent from rootElement.
                    outputDevice.appendChild(rootElement);

                    //SUBMISSION PROPERTIES
                    outputTemplateProperties();

                    //REGISTRATION DETAILS
                    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
                    // Registration data is written only when the application property
                    // include_registration is true; otherwise the userRegistration section is left
                    // out entirely.
                    if (mAppProperties.getBoolean("include_registration")) {
			    	    outputRegistration();
				    }

                    //REPORT TREES
                    outputReport();

                    //FILE LIST
                    outputFileList();

                    //Now output the file to the target location
				    Transformer mTransformer = TransformerFactory.newInstance().newTransformer();
			        // For example, fileLocation "out/" and file name "data.xml" give
			        // "out/data.xml"; with fileLocation "out" the path would be "outdata.xml".
			        File mOutput = new File(fileLocation + mFileName);

                    //output the file
                    FileOutputStream mOutputStream = new FileOutputStream(mOutput);
                    // The transformer gets no settings, so it copies the DOM to the stream as-is
                    // using its default output properties.
                    mTransformer.transform(new DOMSource(outputDevice), new StreamResult(mOutputStream));
			        mOutputStream.close();
                }
                catch(Exception aException) {
                    mSuccess = false;
                    if (aException != null) {
                        // A TransformerException can give a message with its source location, so
                        // that form is preferred for the detail text.
                        if (aException instanceof javax.xml.transform.TransformerException) {
                            TransformerException mException = (TransformerException) aException;
                            mDetailMessage = "Transformation Error: " +  mException.getMessageAndLocation() + ", " + mException.getMessage();
                        }
                        else {
                            mDetailMessage = aException.getMessage();
                        }
                    }

                    // The error is shown in a dialog, so this method expects a GUI to be present
                    // when it fails.
                    IBF_UtilGUI.displayErrorMessage(mSummaryMessage, mDetailMessage);
                    aException.printStackTrace();
                }
            }
	    }
	    
	    return(mSuccess);
	}

    //------------------------------------------------------------------------
    //*Print ALL SUBMISSION BASIC PROPERTY
    //------------------------------------------------------------------------
	public void outputTemplateProperties() {
		// Each property becomes its own CDATA child of submissionPropertyList, in the order shown,
		// so special characters in values need no escaping.
		Element mSubmissionPropertyListElement = IBF_UtilXML.createElement(outputDevice,rootElement,"submissionPropertyList");

        //submission basic properties
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "submissionName",         submissionSummary.getSubmissionName());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "submissionGUID",         submissionSummary.getSubmissionGUID());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "submissionComment",      submissionSummary.getSubmissionComment());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "modifiedDate",      submissionSummary.getModifiedDate());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "packagedDate",      submissionSummary.getPackagedDate());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "reportType",    submissionSummary.getReportType());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "reportAssignedID", submissionSummary.getReportAssignedID());

        //version and template data
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "appVersionCreated", submissionSummary.getAppVersionCreated());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "appVersionUpdated", submissionSummary.getAppVersionUpdated());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "templateFile",    submissionSummary.getTemplateFile());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "templateName",    submissionSummary.getTemplateName());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "templateVersion", submissionSummary.getTemplateVersion());
        IBF_UtilXML.createCDATAElement(outputDevice, mSubmissionPropertyListElement, "templateDate",    submissionSummary.getTemplateDate());

	}

	
	//------------------------------------------------------------------------
	//*Print ALL REGISTRATION DATA
	//------------------------------------------------------------------------
	public void outputRegistration() {
		
		//get the program properties from utilities
		IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
		
		//place all registration items
		Element mUserRegistrationElement = IBF_UtilXML.createElement(outputDevice,rootElement,"userRegistration");
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "firstname",     mUserProperties.getText("registration_firstname"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "middlename",    mUserProperties.getText("registration_middlename"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "lastname",      mUserProperties.getText("registration_lastname"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "title",         mUserProperties.getText("registration_title"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "email",         mUserProperties.getText("registration_email"));
		
		// Only the country is post-processed; the other registration fields are copied as stored.
		String mCountryCode = mUserProperties.getText("registration_country");

		//get the country code standard used by the template
	    IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) IBF_GUI.getInstance().getAppWindow();
		// When the template's standard is GENC, the stored country code is written unchanged. For
		// any other standard, the stored value is treated as a GENC code and looked up in the FIPS
		// 2 list before it is written.
		int mCountryCodeStd = IBF_UtilStr.StringToInt(mAppFrame.getTemplateItem().getTemplateCountryCodeStandard());
	
		//Convert the USER country value to well-known FIPS 2 official standard code value.
		if (mCountryCodeStd != IBF_UtilCountryList.COUNTRY_CODE_STD_GENC)
		    mCountryCode = IBF_UtilCountryList.getCountryValue(IBF_UtilCountryList.COUNTRY_CODE_STD_GENC, mCountryCode, IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2);
		
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "country",           mCountryCode);             
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "establishment",     mUserProperties.getText("registration_establishment"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "addressline1",      mUserProperties.getText("registration_addressline1"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "addressline2",      mUserProperties.getText("registration_addressline2"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "city",              mUserProperties.getText("registration_city"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "state",             mUserProperties.getText("registration_state"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "zipcode",           mUserProperties.getText("registration_zipcode"));
		IBF_UtilXML.createCDATAElement(outputDevice, mUserRegistrationElement, "telephone",         mUserProperties.getText("registration_telephone"));
	}
	
	
	//------------------------------------------------------------------------
	//*Print Layout
	//------------------------------------------------------------------------
	
	public void outputReport() {
		// Only trees whose visible status is true get a tab element; hidden trees leave no trace
		// in reportLayout.
		Element mReportLayoutElement = IBF_UtilXML.createElement(outputDevice,rootElement,"reportLayout");
	
		IBF_TreeItem mCurrentTree;
		for(int i = 0; i < treeList.getTreeCount(); i++) {
			mCurrentTree = treeList.getTreeByIndex(i);
			
			//only output visible trees
			if(mCurrentTree.getVisibleStatus()) {
				// Each tab is keyed by its tree code and wraps an outlineNodeList holding that
				// tree's top-level outline nodes.
				Element mTabElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mReportLayoutElement,"tab",
				    "key", mCurrentTree.getTreeCode());
			
				Element mNodeList = IBF_UtilXML.createElement(outputDevice, mTabElement, "outlineNodeList");
				// Starts from the tree's master node; the master node itself is never written as
				// an outlineNode.
				outputReportNode(mNodeList, mCurrentTree); //start point
			}
		}
	}

    //output the report node
    public void outputReportNode(Element aParentElement, IBF_TreeItem aTreeItem) {
        IBF_TreeNode mNextNode;
        IBF_TreeNodeData mNodeData;

        //get the master node
        IBF_TreeNode mMasterNode = aTreeItem.getMasterNode();
        // A tree whose master node has no children leaves its outlineNodeList empty.
        if (mMasterNode.getChildCount() > 0) {
            //loop thru all child nodes
            mNextNode = (IBF_TreeNode) mMasterNode.getNextNode();
            // The walk ends when a node's string form is empty, or when a sibling is missing (see
            // the break below).
            while (mNextNode.toString().length() > 0) {
                // Nodes without tree data are skipped along with their whole subtree, but the walk
                // still moves on to their siblings.
                mNodeData = mNextNode.getTreeNodeData();
                if (mNodeData != null) {
                    //start point
                    Element mNodeElement = IBF_UtilXML.createElementWithAttribute(outputDevice, aParentElement, "outlineNode",
                        "key", mNodeData.getOutlineCode());
    
                    //output the node question responses
                    outputReportQuestionResponses(mNodeElement, mNodeData);
    
                    //process any child nodes
                    outputReportChildNodes(mNodeElement, mNextNode);
                }
                
                //advance to next sibling
                mNextNode = (IBF_TreeNode) mNextNode.getNextSibling();
                // A null sibling ends the loop here, before the next iteration would call toString
                // on null.
                if (mNextNode == null)
                    break;  //stop - incomplete data hierarchy
            }
        }
    }

    //-------------------------------------------------
    //* Output Report-node Responses (data)
    //-------------------------------------------------
	public void outputReportQuestionResponses(Element aParentElement, IBF_TreeNodeData aNodeData) {		
	    //Create the master node entry
        Element mDataListElement = IBF_UtilXML.createElement(outputDevice, aParentElement,"dataList");

        //loop thru all of the groupings
	    IBF_TreeNodeDataRowList mTreeNodeDataRowList = null;
	    // Data is grouped, then split into rows: each row in every grouping becomes a row element
	    // carrying its grouping's groupKey and its own key.
	    for (int i = 0; i < aNodeData.getRowListGroupingCount(); i++) {
            //loop thru each grouping rows
	        mTreeNodeDataRowList = aNodeData.getRowListGroupingByIndex(i);
	        for (int j = 0; j < mTreeNodeDataRowList.getRowCount(); j++) {
                //create a entry for each row grouping
	            IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
                // All row elements sit flat under one dataList, so readers tell groupings apart by
                // the groupKey attribute alone.
                Element mRowElement = IBF_UtilXML.createElement(outputDevice, mDataListElement, "row");
                mRowElement.setAttribute("groupKey", mTreeNodeDataRowList.getGroupKey() + "");
                mRowElement.setAttribute("key", mQuestionDataList.getRowKey() + "");

                //loop thru data for each question row
                for (int k = 0; k < mQuestionDataList.getCount(); k++) {
                    // Questions are visited in list order, so the question elements keep the row's
                    // question order.
                    IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(k);
	
		            //only process when question is set as default visible AND flagged as a data question
		            if (mQuestionData.getQuestionVisibleStatus() && mQuestionData.canContainData()) {
		                // A question is written only if it is visible and able to hold data; other
		                // questions leave no element, so a row element can be empty.
		                Element mQuestionElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mRowElement, "question",
			                "key", mQuestionData.getQuestionCode());   //output question key

		                //output question name (if available)
		                if (mQuestionData.getQuestionName().length() > 0)
		           			mQuestionElement.setAttribute("name", mQuestionData.getQuestionName());
		              		
		                //output the response value property list data
		                IBF_UtilXML.outputPropertyList(outputDevice, mQuestionElement, mQuestionData.getOutputResponse());
		            }
	            }
	        }
	    }
	}
	
	
	//Output branch child nodes
	public void outputReportChildNodes(Element aParentElement, IBF_TreeNode aNextNode) {
        //Create X node entry
        Element mNodeListElement = IBF_UtilXML.createElement(outputDevice, aParentElement,"outlineNodeList");

        IBF_TreeNode mNextNode;
        IBF_TreeNodeData mNodeData;

		//only if the node contains a child
        if (aNextNode.getChildCount() > 0) {

  	        //loop thru all child nodes
  	        mNextNode = (IBF_TreeNode) aNextNode.getNextNode();
  	        // Uses the same stop conditions as the top-level walk: an empty string form, or a null
  	        // sibling below.
  	        while (mNextNode.toString().length() > 0) {            
    	        //get the tree node data (if available)
                mNodeData = mNextNode.getTreeNodeData();
                // Skipping a node without data also skips all of its descendants, because the
                // recursion runs only inside this branch.
                if (mNodeData != null) {
                    //start point
                    Element mNodeElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mNodeListElement, "outlineNode",
                        "key", mNodeData.getOutlineCode());
                    
                    //output the node question responses
                    outputReportQuestionResponses(mNodeElement, mNodeData);
        
                    //process any child nodes
                    outputReportChildNodes(mNodeElement, mNextNode);
                }
	            
	            //advance to next sibling
                mNextNode = (IBF_TreeNode) mNextNode.getNextSibling();
                // Stops this level's loop so no method is called on a missing sibling.
                if (mNextNode == null)
                    break;  //stop - incomplete data hierarchy
  	        }
	    }
	}
		
		
		
	/**
     * Output an entry list of all files that are a part
     * of the current submission.
     * -> See IBF_OutputSubmissionManifest for the final export
     * format as a stand-alone XML file
     **/
	public void outputFileList() {

		//create a file list Node
		Element mFileListElement = IBF_UtilXML.createElement(outputDevice,rootElement,"fileList");

            //create a node managed by DOM for each file node
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            // Files come from the shared IBF_Files list, not from any constructor argument, and no
            // batch filter applies, so every file is written.
            for(int i = 0; i < mFileList.getCount(); i++) {
                IBF_FileItem mFileItem =  mFileList.getFileByIndex(i);
                
                //create file item node
                Element mFileItemElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mFileListElement, "fileItem",
									                "key", mFileItem.getItemKey() + "");   //output file item key

                //DEFAULT FILE PROPERTY
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileName",          mFileItem.getFileName());
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileNamePath",      mFileItem.getFileNameWithPath());
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileTitle",         mFileItem.getFileTitle());
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileDescription",   mFileItem.getFileDescription());
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileLanguage",      mFileItem.getFileLanguage());
                // Numeric values such as the question count and size are turned into strings
                // before being stored as CDATA.
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileQuestionCount",   mFileItem.getFileQuestionCount() + "");
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileDate",           mFileItem.getFileDate());
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileSize",           mFileItem.getFileSize() + "");
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileGUID",           mFileItem.getFileGUID());
                IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileType",           mFileItem.getFileType());
								
                //additional file properties (only when set)
        	    if (mFileItem.getFileOperationCode().length() > 0)
                    IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileOperation",      mFileItem.getFileOperationCode());
        		if (mFileItem.getFileAdjustedName().length() > 0)
                    IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileAdjustedName",  mFileItem.getFileAdjustedName());
        		// The replace sub-ID is written under the element name "fileReplaceSeq".
        		if (mFileItem.getFileReplaceSubID().length() > 0)
                    IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileReplaceSeq",    mFileItem.getFileReplaceSubID());
        		if (mFileItem.getFileReplaceGUID().length() > 0)
                    IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileReplaceGUID",   mFileItem.getFileReplaceGUID());
        		if (mFileItem.getFileReplaceFileName().length() > 0)
                    IBF_UtilXML.createCDATAElement(outputDevice, mFileItemElement, "fileReplaceName",   mFileItem.getFileReplaceFileName());
            }
	}
}
