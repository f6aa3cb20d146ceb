package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutPDFBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportOutputSection;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

/*
 * The purpose of this class is to output the eSubmitter text input to 
 * electronic Common Technical Document (eCTD) supported formats.
 */

public class IBF_OutputeCTD {

    /** Flag indicating the applicant section. */
    public static final int SECTION_ADMIN_APPLICANT = 1;
    
    /** Flag indicating the product section. */
    public static final int SECTION_ADMIN_PRODUCT = 2;
    
    /** Flag indicating the application section. */
    public static final int SECTION_ADMIN_APPLICATION = 4;
    
    /** Flag indicating the module 1 section. */
    public static final int SECTION_MODULE1 = 8;
    
    /** Flag indicating that all eCTD sections modules should be outputed.  */
    public static final int SECTION_ALL = 15;

    /** Variable name for the CTD submission number. */
    private static final String SUBMISSION_NUMBER = "CTD_SUBMISSION_NUMBER";

    /** Variable name for the CTD sequence number. */
    private static final String SEQUENCE_NUMBER = "CTD_SEQUENCE_NUMBER";

    /** Name of the file to contain the MD5 hash of the index file. */
    private static final String FILE_INDEX_MD5 = "index-md5.txt";
    
    /** Location where all output should be placed. */
    private String fileLocation;
    
    /** Structure holding all user input to be output. */
    private IBF_TreeList treeList;
    
    /** Value indicating which sections should be included in the output. */
    private int sectionsIncluded;
    
    /** Submission number entered via the application section. */
    private String submissionNumber;
    
    /** Sequence number entered via the application section. */
    private String sequenceNumber;
    
    /** Full location of where the submission files will reside.  That is
     *  2 more subfolders further down than the fileLocation path.  
     */
    private String masterFolderLocation;
    
    /** List of all error entries created during processing. */
    private ArrayList errorLog;
    
    /** List of all new files created during processing.  This is directly 
     *  used to create the XML files for each of the submission output
     *  types.
     */
    private ArrayList newFileItems;
    
    /** Name of the current CTD element that questions belong to in order 
     *  for them to be output to a CTD file.
     */
    private String currentCTDElementName;
    
    /**
     * Constructor.
     * @param aFileLocation : Location where all output should be placed.
     * @param aTreeList : Structure holding all user input to be output.
     */
    public IBF_OutputeCTD(String aFileLocation, IBF_TreeList aTreeList) {
        
        aFileLocation = IBF_UtilFile.checkFilePath(aFileLocation);
        fileLocation = aFileLocation;
        treeList = aTreeList;
        newFileItems = new ArrayList();
        // SECTION_ALL is 15, which equals 1 | 2 | 4 | 8, the four section flags combined.
        sectionsIncluded = IBF_OutputeCTD.SECTION_ALL;
        errorLog = new ArrayList();
        currentCTDElementName = "";
    }
    
    /**
     * Method to set the sections that will be included in the output.
     * @param aSectionsIncluded : 
     *           IBF_OutputeCTD.SECTION_ADMIN_APPLICANT, or
     *           IBF_OutputeCTD.SECTION_ADMIN_PRODUCT, or 
     *           IBF_OutputeCTD.SECTION_ADMIN_APPLICATION, or 
     *           IBF_OutputeCTD.SECTION_MODULE1, or 
     *           IBF_OutputeCTD.SECTION_ALL
     */
    public void setSectionsIncluded(int aSectionsIncluded) {
        
        sectionsIncluded = aSectionsIncluded;
    }
    
    /**
     * @return : The list of errors created during processing.
     */
    public ArrayList getErrorLog() {
        
        return errorLog;
    }
    
    /**
     * Method to perform the eCTD output for the eCTD sections indicated.
     * @return : Success status flag.
     */
    public boolean performOutput() {
        
        boolean mSuccess = true;
        
        if (treeList != null) {
            
            submissionNumber = treeList.getVariableResponse(SUBMISSION_NUMBER, "");
            sequenceNumber = treeList.getVariableResponse(SEQUENCE_NUMBER, "");
            
            // Both numbers are needed, because together they name the output folders and the
            // output file names.
            if ((submissionNumber.length() > 0) && (sequenceNumber.length() > 0)) {
                
                // The output root is two levels below fileLocation: "IND" plus the submission
                // number, then the sequence number. For example, submission "123" and sequence
                // "0001" give fileLocation + "IND123/0001/" on a system that uses "/" as the
                // separator.
                masterFolderLocation = fileLocation 
                                     + "IND" + submissionNumber + File.separator
                                     + sequenceNumber + File.separator;
                // Anything already under this submission and sequence folder is deleted first, so
                // every run starts from an empty folder and earlier output for the same numbers is
                // lost.
                IBF_UtilFile.deleteDirectory(masterFolderLocation);
                IBF_UtilFile.createDirectory(masterFolderLocation);

                if (IBF_UtilFile.checkDirectoryAccess(masterFolderLocation)) {
                
                    // Marking must come first, because the file output below only walks trees and
                    // nodes whose mark is set. The file output must finish before either XML
                    // writer runs, because both read the newFileItems list it fills.
                    markAllOutputs();

                    int mErrorCount = errorLog.size();
                    outputAllAttachedFiles();
                    boolean mFilesCopied = (errorLog.size() == mErrorCount);
                    
                    //
                    //  Determine the location of the m1 - Regional folder.
                    //
                    String mRegionalFolder = masterFolderLocation + "m1" + File.separator + "us";
                    IBF_UtilFile.createDirectory(mRegionalFolder);
                    
                    //
                    //  Output the applicant, product, and application information
                    //  included in the US regional file.
                    //
                    IBF_OutputXMLeCTDRegionalUS mOutputXMLeCTDRegionalUS = new IBF_OutputXMLeCTDRegionalUS(mRegionalFolder, treeList);
                    
                    mOutputXMLeCTDRegionalUS.setCompanyName("");
                    mOutputXMLeCTDRegionalUS.setApplicationNumber(submissionNumber);
                    mOutputXMLeCTDRegionalUS.setApplicationType("ind");
                    mOutputXMLeCTDRegionalUS.setSubmissionType("original-application");
                    mOutputXMLeCTDRegionalUS.setSequenceNumber(sequenceNumber);

                    String mProdName = treeList.getVariableResponse("ESTABLISHED_NAME", "");
                    // The established name is preferred. The trade name is used only when the
                    // established name is empty, and no product is added when both are empty.
                    String mProdType = "established";
                    if (mProdName.length() == 0) {
                        
                        mProdName = treeList.getVariableResponse("TRADE_NAME", "");
                        mProdType = "trade";
                    }
                    if (mProdName.length() > 0) {
                        
                        mOutputXMLeCTDRegionalUS.addProduct(mProdType, mProdName);
                    }
                    //
                    //  Submission date is the system date.
                    //
                    GregorianCalendar mCalendar = new GregorianCalendar();
                    Date mDateToday = mCalendar.getTime();      
                    SimpleDateFormat mDateFormatter = new SimpleDateFormat();
                    // The submission date is the system date as eight digits: year, month, then
                    // day.
                    mDateFormatter.applyPattern("yyyyMMdd");
                    
                    mOutputXMLeCTDRegionalUS.setSubmissionDate(mDateFormatter.format(mDateToday));
                    
                    mOutputXMLeCTDRegionalUS.setNewFileItems(newFileItems);
                    
                    // This result is overwritten by the index result below. Only the index outcome
                    // decides whether the MD5 file is written, but a regional failure is still
                    // recorded in errorLog.
                    mSuccess = mOutputXMLeCTDRegionalUS.performOutput();
                    if (!mSuccess) {
                        
                        errorLog.add(mOutputXMLeCTDRegionalUS.getErrorText());
                    }
                 
                    //
                    //  Output the index of all of the data content files.
                    //
                    IBF_OutputXMLeCTDIndex mOutputXMLeCTDIndex = new IBF_OutputXMLeCTDIndex(masterFolderLocation, treeList);
                    mOutputXMLeCTDIndex.setNewFileItems(newFileItems);
                    
                    mSuccess = mOutputXMLeCTDIndex.performOutput();
                    if (!mSuccess) {
                        
                        errorLog.add(mOutputXMLeCTDIndex.getErrorText());
                    }
                
                    if (mSuccess) {
                        
                        // The MD5 file can only be built after index.xml exists. Its own return
                        // value does not change mSuccess; a failure shows up only as an errorLog
                        // entry.
                        outputIndexMD5File();
                    }
                    mSuccess = mSuccess && mFilesCopied;
                } else {
                
                    mSuccess = false;
                    errorLog.add("The ouptut location '" + masterFolderLocation + "' could "
                                + "either not be created or has insufficient priviledges.");
                }
                
            } else {
                
                mSuccess = false;
                errorLog.add("No submission and/or sequence number available.");
            }
        } else {
            
            mSuccess = false;
            errorLog.add("User response data is not available.");
        }
        
        return mSuccess;
    }
    
    /**
     * Method to determine which trees should be output based on having
     * content worth outputting.
     */
    private void markAllOutputs() {
        
        // Marks left over from an earlier run are cleared first, so that only the current content
        // decides what is output.
        treeList.clearMarks();
        
        
        for (int i = 0; i < treeList.getTreeCount(); i++) {
            
            IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()) {
            
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                
                for (int j = 0; j < mMasterNode.getChildCount(); j++) {
                    
                    IBF_TreeNode mNextChildNode = (IBF_TreeNode) mMasterNode.getChildAt(j);
                    
                    // There is no break here, so checkNodeForOutput runs on every child and every
                    // subtree gets marked. The tree is marked if any child subtree has content.
                    if (checkNodeForOutput(mNextChildNode)) {
                        
                        mCurrentTree.setMarkStatus(true);
                    }                    
                }
            }
        }
    }

    /**
     * Method that checks if the data content found within the node is worth 
     * outputting or not.  
     * @param aNode : Node to check.
     * @return : mResult
     */
    private boolean checkNodeForOutput(IBF_TreeNode aNode) {
        
        boolean mResult = false;

        IBF_TreeNodeData mNodeData = aNode.getTreeNodeData();
        // The node has an output file when getCTDOutputFile is non-empty. In that case any data in
        // a row counts as output content, not only data in CTD-capable questions.
        boolean mCTDOutputFileStatus = (mNodeData != null) && (mNodeData.getCTDOutputFile().length() > 0);
        
        if (mNodeData != null) {
            
            for (int i = 0; i < mNodeData.getRowListGroupingCount(); i++) {
                
                IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListGroupingByIndex(i);
                for (int j = 0; j < mTreeNodeDataRowList.getRowCount(); j++) {

                    IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
                    
                    mResult = checkQuestionListForOutput(mQuestionDataList, mCTDOutputFileStatus);

                    // The row scan stops at the first row with content, since one such row is
                    // enough to mark the node.
                    if (mResult) {
                    
                        break;
                    }
                }

                if (mResult) {
                    
                    break;
                }
            }
        }
        
        // All children are always visited, even after a match, so that every descendant gets its
        // own mark. The node is marked if it, or any descendant, has content.
        if (aNode.getChildCount() > 0) {
            
            for (int i = 0; i < aNode.getChildCount(); i++) {
                
                IBF_TreeNode mNextChildNode = (IBF_TreeNode) aNode.getChildAt(i);
                  
                if (checkNodeForOutput(mNextChildNode)) {
                    
                    mResult = true;
                }
            }
        }
        
        if (mNodeData != null) {
            
            mNodeData.setMarkStatus(mResult);
        }
        
        return mResult;
    }

    /**
     * Method that checks if a row of question data has content to output.
     * @param aQuestionDataList : Row of question data to check.
     * @param aCTDOutputFileStatus : Whether the node has a CTD output file.
     * @return : mResult
     */
    private boolean checkQuestionListForOutput(IBF_QuestionDataList aQuestionDataList, boolean aCTDOutputFileStatus) {
        
        boolean mResult = false;

        // When the node has an output file, data anywhere in the row is enough. Otherwise only a
        // question that both can hold CTD data and contains data counts.
        if (aCTDOutputFileStatus && 
            aQuestionDataList.containsData()) {

            mResult = true;
        } else {
            
            for (int i = 0; i < aQuestionDataList.getCount(); i++) {
                
                IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);
                  
                if (mQuestionData.canContainCTDData() && mQuestionData.containsData()) {
                    
                    mResult = true;
                    break;
                }
            }
        }
        
        return mResult;
    }
    
    /**
     * For debug only.
     */
    private void outputMarkingTestResults() {

        System.out.println("Structure marked for CTD output...");

        for (int i = 0; i < treeList.getTreeCount(); i++) {
            
            IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);

            if (mCurrentTree.getMarkStatus()) {

                System.out.println("Tree: " + mCurrentTree.getTabText());
                
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                
                //   Start with the classic preorder approach...
                //
                Enumeration e = mMasterNode.preorderEnumeration();
                while (e.hasMoreElements()) {
                    
                    IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
                    IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                    
                    if (mNodeData.getMarkStatus()) {
                    
                        System.out.println("Node: " + mNodeData.toString());
                    }
                }
            }
        }
    }
    
    /**
     * Method to create the subfolders and output all of the data attached to
     * each marked tree node.
     */
    private void outputAllAttachedFiles() {
    
        //
        //  First need to determine if a subfolder needs to be created.  If
        //  so create it.
        //
        String mCurrentFolder = "";
        for (int i = 0; i < treeList.getTreeCount(); i++) {
        
            IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
       
            if (mCurrentTree.getMarkStatus()) {

                System.out.println("Tree: " + mCurrentTree.getCTDFolderName());

                //   Folder Name for certain trees will not have a subfolder
                //   name associated with them.
                //
                if (mCurrentTree.getCTDFolderName().length() > 0) {
                
                    // mCurrentFolder is declared outside the tree loop. A marked tree with no
                    // folder name therefore writes into the folder of the previous marked tree, or
                    // into the master folder if none came before it.
                    mCurrentFolder = mCurrentTree.getCTDFolderName();
                    IBF_UtilFile.createDirectory(masterFolderLocation + mCurrentFolder);
                }

                //   Start with the children of the tree's master node, using
                //   row list grouping zero.
                //
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                
                for (int j = 0; j < mMasterNode.getChildCount(); j++) {
                    
                    IBF_TreeNode mNextChildNode = (IBF_TreeNode) mMasterNode.getChildAt(j);

                    outputNodeAttachedFiles(mNextChildNode, 0, mCurrentFolder);
                }
            }
        }
    }
    
    /**
     * Method to output the node data that is marked for output.  If the node has
     * a tabular layout, each row may add a subfolder named by its 'folder'
     * question for the output.
     * @param aNode : Node being processed.
     * @param aGroupIndex : Row grouping of the node being processed.
     * @param aParentFolder : Name of the current folder being used for the node
     *                        being processed. 
     */
    private void outputNodeAttachedFiles(IBF_TreeNode aNode, int aGroupIndex, String aParentFolder) {

        IBF_TreeNodeData mNodeData = aNode.getTreeNodeData();

        if (mNodeData != null && mNodeData.getMarkStatus()) {
                
            //
            //   If the current node has a folder name to use we can safely
            //   take it's parent folder and modify it to create the folder
            //   name we should use going forward.
            //
            String mCurrentFolder = aParentFolder;
            
            System.out.println("Node: " + mNodeData.getCTDFolderName());
            
            //   Folder Name for certain trees or nodes will not have a subfolder
            //   name associated with them.
            //
            if (mNodeData.getCTDFolderName().length() > 0) {
                
                //   Add the new subfolder to the current folder for use in further
                //   nodes that are determined to be output.
                //
                mCurrentFolder = mCurrentFolder + File.separator + mNodeData.getCTDFolderName();
                IBF_UtilFile.createDirectory(masterFolderLocation + mCurrentFolder);
            }
            
            if (mNodeData.getCTDElementName().length() > 0) {
                
                // currentCTDElementName is a field and is not restored when the recursion returns.
                // Later siblings and nodes in later trees keep the last name that was set until
                // another node supplies a new one.
                currentCTDElementName = mNodeData.getCTDElementName();
            }

            //   Check if the node has a tabular layout.
            //
            if (mNodeData.isLayoutTabular()) {

                // For a related node with children, each row's key becomes the row grouping of its
                // child nodes. The children are output once per parent row, inside that row's
                // subfolder.
                if (mNodeData.getRelateStatus() &&
                    (aNode.getChildCount() > 0)) {

                    IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListGroupingByIndex(aGroupIndex);

                    //   For each row of the row list we need to check the 
                    //   question data for a folder name to add onto the
                    //   current folder name.  Then for each row we need 
                    //   to cycle through the child node repeats.
                    //
                    for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++) {
            
                        IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);

                        //   Create the subfolder name for the current question
                        //   and row.  
                        //
                        String mSubFolder = getSubfolderName(mQuestionDataList);
                        String mFolderName = mCurrentFolder;
                    
                        if (mSubFolder.length() > 0) {
                        
                            //   Add the new subfolder to the current folder for use in 
                            //   further nodes that are determined to be output.
                            //
                            mFolderName = mCurrentFolder + File.separator + mSubFolder;
                            IBF_UtilFile.createDirectory(masterFolderLocation + mFolderName);
                        }

                        outputFileList(mNodeData, mQuestionDataList, mFolderName, aGroupIndex, i);                 

                        //   Now go through the children of the node, using the
                        //   row key as their row grouping.
                        //
                        for (int j = 0; j < aNode.getChildCount(); j++) {

                            IBF_TreeNode mNextChildNode = (IBF_TreeNode) aNode.getChildAt(j);

                            outputNodeAttachedFiles(mNextChildNode, mQuestionDataList.getRowKey(), mFolderName);
                        }
                    }
                } else {
                    
                    //  This is the tabular type of node that is not a set of repeating data
                    //  or that is not a parent to other nodes.
                    //
                    IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListGroupingByIndex(aGroupIndex);
                
                    //   In this case we cycle through the each row of data and look
                    //   for any folder names attached to the question level.  If any
                    //   are found we create a new folder.  If not we simply continue
                    //   to put output files in the current folder.
                    //
                    for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++) {
            
                        IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                
                        String mSubFolder = getSubfolderName(mQuestionDataList);
                        String mFolderName = mCurrentFolder;

                        if (mSubFolder.length() > 0) {
                        
                            //   Add the new subfolder to the current folder for use in 
                            //   further nodes that are determined to be output.
                            //
                            mFolderName = mCurrentFolder + File.separator + mSubFolder;
                            IBF_UtilFile.createDirectory(masterFolderLocation + mFolderName);
                        }
                    
                        // Here the file items are recorded with aGroupIndex, the grouping the
                        // rows are read from.
                        outputFileList(mNodeData, mQuestionDataList, mFolderName, aGroupIndex, i);                             
                    }

                    if (aNode.getChildCount() > 0) {

                        for (int i = 0; i < aNode.getChildCount(); i++) {
                            
                            IBF_TreeNode mNextChildNode = (IBF_TreeNode) aNode.getChildAt(i);
                            
                            // The children receive the node folder, not any per-row subfolder
                            // created in the loop above.
                            outputNodeAttachedFiles(mNextChildNode, aGroupIndex, mCurrentFolder);
                        }
                    }
                }
            } else {
                
                //  This is a node for this tree that is not a tabular layout for 
                //  the node.  For this case the file indexes are set to 0.
                //
                IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListGroupingByIndex(aGroupIndex);
                
                //   Simply pick up the list of questions and you should get the only
                //   row of data on the node.
                //
                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(0);
                
                outputFileList(mNodeData, mQuestionDataList, mCurrentFolder, 0, 0);               
                
                if (aNode.getChildCount() > 0) {

                    for (int i = 0; i < aNode.getChildCount(); i++) {

                        IBF_TreeNode mNextChildNode = (IBF_TreeNode) aNode.getChildAt(i);
                            
                        outputNodeAttachedFiles(mNextChildNode, aGroupIndex, mCurrentFolder);
                    }
                }
            }
        }
    }
    
    /**
     * This method outputs the data into the new folder and file location.
     * @param aTreeNodeData : Parent node data that should be output.
     * @param aQuestionDataList : List of row data to output at the current
     *                            level of the current tree.
     * @param aOutputFolder : Name of the folder where the output should be sent.
     * @param aGroupIndex : Current row grouping of the node being processed.
     * @param aItemIndex : Row within the row row grouping of the row data being
     *                     processed.
     */
    private void outputFileList(IBF_TreeNodeData aTreeNodeData, IBF_QuestionDataList aQuestionDataList, String aOutputFolder, int aGroupIndex, int aItemIndex) {

        // The suffix joins the group and item indexes with no separator between them. For example,
        // sequence "0001", group 0, item 2 and output file "summary.doc" give
        // "0001-02-summary.pdf". A negative index is left out, and the leading "-" is added only
        // when at least one index is present.
        String mAddToFileName = "";
        
        if (aGroupIndex >= 0) {
            
            mAddToFileName = mAddToFileName + aGroupIndex;
        }
        if (aItemIndex >= 0) {
            
            mAddToFileName = mAddToFileName + aItemIndex;
        }
        
        if (mAddToFileName.length() > 0) {
        
            mAddToFileName = "-" + mAddToFileName;
        }
        
        // The folder is normalised here because file names are appended to it directly when
        // building both report and copy paths.
        aOutputFolder = IBF_UtilFile.checkFilePath(aOutputFolder);
        
        // This repeats the marking test, so a row in a marked node still produces nothing unless
        // this particular row has content.
        if (checkQuestionListForOutput(aQuestionDataList, (aTreeNodeData.getCTDOutputFile().length() > 0))) {

            //   Note:  If the node has an output file and the row contains
            //          data, the whole row is output to that file.  In any
            //          case the questions are examined separately for
            //          attached files and their own output file names.
            //
            if ((aTreeNodeData.getCTDOutputFile().length() > 0) && 
                 aQuestionDataList.containsData()) {
                
                String mCTDOutputScreenFileName = IBF_UtilFile.replaceFileExtension(aTreeNodeData.getCTDOutputFile(), ".pdf");
                // Report names start with the sequence number and row suffix, so rows of the same
                // node do not overwrite each other's PDF.
                mCTDOutputScreenFileName = sequenceNumber + mAddToFileName + "-" + mCTDOutputScreenFileName;
                
                IBF_ReportOutputSection mReport = new IBF_ReportOutputSection();
                mReport.setFileName(mCTDOutputScreenFileName);
                mReport.setFileLocation(masterFolderLocation + aOutputFolder);
                
                mReport.setReportTitleText("eSubmitter Generated eCTD Section Output");
                mReport.setSectionHeaderText(aTreeNodeData.toString());
                
                IBF_ReportLayoutPDFBasic mReportLayout = new IBF_ReportLayoutPDFBasic(mReport);
                // Links inside the PDF are made relative to the output folder, not to the master
                // folder.
                mReportLayout.setFileLinkOverride(aOutputFolder);
                mReportLayout.setlinkedTOCStatus(false);
                mReport.setReportLayout(mReportLayout);
                
                mReport.outputSectionRow(aQuestionDataList);

                addNewFileItem(currentCTDElementName, aGroupIndex, aItemIndex, mCTDOutputScreenFileName, aOutputFolder + mCTDOutputScreenFileName);
            }
            
            for (int i = 0; i < aQuestionDataList.getCount(); i++) {
                
                IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);
                  
                if (mQuestionData.canContainCTDData() && 
                    mQuestionData.containsData()) {
                    
                    ArrayList mResponseFileList = mQuestionData.getCTDFileList();
                    if (mResponseFileList.size() > 0) {
                        
                        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
                        
                        for (int j = 0; j < mResponseFileList.size(); j++) {
                            
                            int mFileKey = IBF_UtilStr.StringToInt((String) mResponseFileList.get(j));
                            IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);
                            
                            if (mFileItem != null) {
                                
                                //   Copy the attached file into the output folder.
                                //
                                String mFileName = mFileItem.getFileBestName();
                                
                                mFileName = aOutputFolder + mFileName;
                                
                                mFileItem.setFileAdjustedNameWithPath(mFileName);
                                
                                try {
                                    
                                    IBF_UtilFile.copyFile(mFileItem.getFileNameWithPath(),
                                                          masterFolderLocation + mFileName);
                                } catch(Exception e) {
                                    
                                    // A failed copy is added to errorLog, which makes
                                    // performOutput report failure.
                                    System.out.println(e.getMessage());
                                    errorLog.add("Attached file could not be copied to '" + masterFolderLocation + mFileName + "': " + e.getMessage());
                                }
                            }
                        }
                    } 
                    
                    String mResponseMemo = mQuestionData.getCTDTextResponse();
                    String mCTDOutputFileName = mQuestionData.getQuestionCTDOutputFile();
                    if ((mResponseMemo.length() > 0) 
                            && (mCTDOutputFileName.length() > 0)) {
                        
                        mCTDOutputFileName = IBF_UtilFile.replaceFileExtension(mCTDOutputFileName, ".pdf");
                        // The question's own output file is renamed to .pdf and gets the same
                        // sequence and row prefix as the node report.
                        String mOutputFileName = sequenceNumber + mAddToFileName + "-" + mCTDOutputFileName;
                        
                        IBF_ReportOutputSection mReport = new IBF_ReportOutputSection();
                        mReport.setFileName(mOutputFileName);
                        mReport.setFileLocation(masterFolderLocation + aOutputFolder);
                
                        mReport.setReportTitleText("eSubmitter Generated eCTD Section Output");
                        mReport.setSectionHeaderText(aTreeNodeData.toString());
                        
                        IBF_ReportLayoutPDFBasic mReportLayout = new IBF_ReportLayoutPDFBasic(mReport);
                        mReportLayout.setFileLinkOverride(aOutputFolder);
                        mReportLayout.setlinkedTOCStatus(false);
                        mReport.setReportLayout(mReportLayout);
                
                        mReport.outputSectionQuestion(mQuestionData);

                        addNewFileItem(currentCTDElementName, aGroupIndex, aItemIndex, mOutputFileName, aOutputFolder + mOutputFileName);
                    }
                }
            }
        }
    }
    
    /**
     * Method that creates the MD5 hash values file of the index.xml file.  This
     * must be done after the index file has been created.
     * 
     * @return : If the MD5 file could be created true will be returned.  If not
     *           the method will return false.
     */
    private boolean outputIndexMD5File() {
        
        boolean mResult = true;
        
        // The MD5 is computed from the file named index.xml in the master folder, so that must be
        // the name the index writer uses.
        String mIndexFile = masterFolderLocation + "index.xml";
        
        String mIndexMD5 = IBF_UtilFile.getMD5(mIndexFile);
        
        try {
            
            FileWriter mFileWriter = new FileWriter(new File(masterFolderLocation + FILE_INDEX_MD5));
            mFileWriter.write(mIndexMD5);
            mFileWriter.close();
        } catch(IOException iox) {

            mResult = false;
            errorLog.add("Index MD5 file failed to be created");
        }
        
        return mResult;
    }
    
    /**
     * Method that assesses the question data named 'folder' to create a
     * folder name string to use.  If the string does not exist a zero length
     * string will be returned.
     * 
     * @param aQuestionDataList : All of the question for a given node of a tree.
     * @return : Name of the folder to use in creating output.
     */
    private String getSubfolderName(IBF_QuestionDataList aQuestionDataList) {
        
        String mResult = "";
        
        for (int i = 0; i < aQuestionDataList.getCount(); i++) {
            
            IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);
              
            if (mQuestionData != null) {

                String mDataName = mQuestionData.getQuestionDataName();
                // The first question named "folder", compared without regard to case, decides the
                // name and ends the search.
                if (mDataName.equalsIgnoreCase("folder")) {
                    
                    // The name is lowercased and spaces become hyphens. "/" and "\" also become
                    // "-", so the name always stays a single folder level. For example, "Study
                    // A/B" gives "study-a-b". A result of "." or ".." is dropped so it cannot
                    // point at the current or parent folder.
                    mResult = mQuestionData.getResponseDataItem().toLowerCase();
                    mResult = mResult.replaceAll(" ", "-");
                    mResult = mResult.replace('/', '-').replace('\\', '-');
                    if (mResult.equals(".") || mResult.equals("..")) {
                        
                        mResult = "";
                    }

                    return mResult;
                }
            }
        }
        
        return mResult;
    }
    
    /**
     * Takes information about a newly created report or file and adds it to
     * list of all new files.  This is used by the eCTD XML creation process.
     * @param aCTDElementName : Name used to associate the file with an eCTD 
     *        section heading.
     * @param aGroupIndex : Index value of the row grouping when the file was
     *        created.  This value can be negative.
     * @param aItemIndex : The index value of the item within the row grouping
     *        when the file was created. This value can also be negative.
     * @param aFileName : Name of the file that is being added to the 
     *        collection of new files.
     * @param aFileNamePath : Path name of the file relative to the master
     *        folder location, not the complete path.
     */
    private void addNewFileItem(String aCTDElementName, int aGroupIndex, int aItemIndex, String aFileName, String aFileNamePath) {
        
        System.out.println("created new file: " + masterFolderLocation + aFileName + ",  for: " + aCTDElementName);

        // The GUID gets a leading underscore and has its hyphens removed before it is stored as
        // the file identifier.
        String mGUID = new IBF_UtilGUID().getGUID();
        mGUID = "_" + mGUID.replaceAll("-", "");
        
        // The checksum is the MD5 of the file already on disk, so this must only be called after
        // the report has been written.
        String mFileCRC = IBF_UtilFile.getMD5(masterFolderLocation + aFileNamePath);
        
        IBF_FileItem mNewFileItem = new IBF_FileItem();
        mNewFileItem.setFileName(aFileName);
        mNewFileItem.setFileTitle(IBF_UtilStr.getLeftOf(aFileName, ".", true));
        mNewFileItem.setFileNameWithPath(masterFolderLocation + aFileNamePath);
        // The adjusted name is the path relative to the master folder, which the XML writers use.
        // The path with name holds the full location on disk.
        mNewFileItem.setFileAdjustedNameWithPath(aFileNamePath);
        mNewFileItem.setFileGUID(mGUID);
        // "N" is the operation code recorded for every file created by this class.
        mNewFileItem.setFileOperationCode("N");  
        mNewFileItem.setFileCRC(mFileCRC);
        mNewFileItem.setFileDescription(aCTDElementName);
        mNewFileItem.setGroupIndex(aGroupIndex);
        mNewFileItem.setItemIndex(aItemIndex);
        
        newFileItems.add(mNewFileItem);
    }
}
