package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileTitleList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Presents a file chooser for attaching files to the current template, checks the chosen files and
 * records the keys of those accepted. Configure it through the setters before calling
 * displayFileBrowser.
 */
public class IBF_FileBrowser
{
    /**
     * Files that pass validation are added to this shared list, and new ones are removed again if
     * the title dialog is not accepted.
     */
    private IBF_FileList      fileList;                         // Master list of files for the template

    private String            folderLocation;                   // Specify the folder to default to when opening the browse window
    private String            dialogTitle;
    private String            filterDescription;
    private String            filterExtension;
    private boolean           multiSelectStatus;
    /**
     * Size limit in megabytes; 0 means no size check is done.
     */
    private long              maxSize;

    /**
     * An empty expression turns off the naming check inside the main validation loop.
     */
    private String            nameValidRegularExpression;       // Regular expression used to validate file names
    private String            pathValidRegularExpression;       // Regular expression used to validate file paths
    private String            nameValidMessage;                 // Message to display when file name validation fails

    private boolean           fileTitleUniqueStatus;            // Used to specify if the file titles should be unique or not
    private boolean           fileTitleFromFileNameStatus;      // Used to specify if file title should be set from file name
    private String            fileTitleDefaultName;             // Specify the title to be assigned to new files
    private boolean           fileTitleConfirmByUserStatus;     // Used to specify if the user should be asked to confirm generated file titles
    private String            fileDefaultDocType;               // Specify the default type to be assigned to files selected
    private String            fileUniqueSeparator;              // Specify the separator placed between a file title and its unique index

    /**
     * Keys are held as strings, so setExistingFileKey stores the int key as text and the duplicate
     * check parses it back.
     */
    private ArrayList         existingFileKeyList;              // Specifies a list of the item keys already attached
    private ArrayList         selectedFileKeyList;              // Specifies a list of the item keys selected

    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    // **********************************************************************************


    public IBF_FileBrowser()
    {
       LOGGER.info("In IBF_FileBrowser constructor1");

        // Get a pointer to the file list for the template
        fileList = IBF_Files.getInstance().getFileList();

        folderLocation = (new File(".")).getPath();
        dialogTitle = "Select File to Attach";
        filterDescription = "";
        filterExtension = "";
        maxSize = 0;

        IBF_GUI mGUI = IBF_GUI.getInstance();
        // The app window is cast to IBF_MainOutlineScreen, so this constructor only works while
        // that screen is the main window.
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();

        IBF_TemplateItem mTemplateItem = mAppFrame.getTemplateItem();

        // Determine if naming support is required
        if (mTemplateItem.getTemplateFileNamingSupport()) {
            // Allows letters, digits, underscore, dot, parentheses, whitespace and dash, with no
            // other characters anywhere in the name.
            nameValidRegularExpression = "^[A-Za-z0-9_.()\\s-]*$";
            // The path expression adds the colon to the name set, so a drive prefix such as "C:"
            // still passes.
            pathValidRegularExpression = "^([A-Za-z0-9]|_|-|:|\\.|\\(|\\)|\\s)*$";
            nameValidMessage = "File name and/or path contains illegal characters. " +
                    "The file name or path will need to be adjusted to conform with " +
                    "the submission file path and naming standards. " +
                    "Legal characters that can be included within a file " +
                    "path and name are as follow : English alphanumeric " +
                    "characters (i.e., A-Z, a-z, 0-9), underscores, " +
                    "dashes, parenthesis, and spaces.";
        }
        else {
            nameValidRegularExpression = "";
            pathValidRegularExpression = "";
            nameValidMessage = "";
        }

        multiSelectStatus = false;

        fileTitleUniqueStatus = true;                       // Default setting, may be overridden through the setter
        fileTitleFromFileNameStatus = false;
        fileTitleDefaultName = "";                          // Default setting, may be overridden through the setter
        fileTitleConfirmByUserStatus = false;
        // When a title is already taken, the separator and a counter are appended, e.g. "Report"
        // becomes "Report_2".
        fileUniqueSeparator = "_";                          // Default setting to use an '_' for unique file titles, with option to override
        existingFileKeyList = new ArrayList();
        selectedFileKeyList = new ArrayList();
    }

    // **********************************************************************************

    public void setFolderLocation(String aFolderLocation)
    {
        folderLocation = aFolderLocation;
    }

    // -----------------------------------------------------------------------------

    public String getFolderLocation()
    {
        return folderLocation;
    }

    // -----------------------------------------------------------------------------

    public void setDialogTitle(String aDialogTitle)
    {
        dialogTitle = aDialogTitle;
    }

    // -----------------------------------------------------------------------------

    public void setFilterDescription(String aFilterDescription)
    {
        filterDescription = aFilterDescription;
    }

    // -----------------------------------------------------------------------------

    public void setFilterExtension(String aFilterExtension)
    {
        filterExtension = aFilterExtension;
    }

    // -----------------------------------------------------------------------------

    public void setMultiSelectStatus(boolean aMultiSelectStatus)
    {
        multiSelectStatus = aMultiSelectStatus;
    }
    
    // -----------------------------------------------------------------------------

    public void setMaxSize(long aMaxSize)
    {
        maxSize = aMaxSize;
    }

    // -----------------------------------------------------------------------------

    public void setFileTitleUniqueStatus(boolean aFileTitleUniqueStatus)
    {
        fileTitleUniqueStatus = aFileTitleUniqueStatus;
    }

    // -----------------------------------------------------------------------------

    public void setFileTitleFromFileNameStatus(boolean aFileTitleFromFileNameStatus)
    {
        fileTitleFromFileNameStatus = aFileTitleFromFileNameStatus;
    }

    // -----------------------------------------------------------------------------

    public void setFileTitleDefaultName(String aFileTitleDefaultName)
    {
        fileTitleDefaultName = aFileTitleDefaultName;
    }

    // -----------------------------------------------------------------------------

    public void setFileTitleConfirmByUserStatus(boolean aFileTitleConfirmByUserStatus)
    {
        fileTitleConfirmByUserStatus = aFileTitleConfirmByUserStatus;
    }

    // -----------------------------------------------------------------------------

    public void setFileDefaultDocType(String aFileDefaultDocType)
    {
        fileDefaultDocType = aFileDefaultDocType;
    }

    // -----------------------------------------------------------------------------

    public void setFileUniqueSeparator(String aFileUniqueSeparator)
    {
        fileUniqueSeparator = aFileUniqueSeparator;
    }

    // -----------------------------------------------------------------------------

    public void setExistingFileKey(int aExistingFileKey)
    {
        // An empty string is appended so the key is stored as text, e.g. 7 becomes "7".
        existingFileKeyList.add(aExistingFileKey + "");
    }

    // -----------------------------------------------------------------------------

    public void setExistingFileKeyList(ArrayList aExistingFileKeyList)
    {
        existingFileKeyList = aExistingFileKeyList;
    }

    // -----------------------------------------------------------------------------

    public int getSelectedFileKey()
    {
        // Returns the first selected key only, or -1 when nothing was selected or the dialog was
        // cancelled.
        if (selectedFileKeyList.size() > 0)
            return IBF_UtilStr.StringToInt((String) selectedFileKeyList.get(0));
        else
            return -1;
    }

    // -----------------------------------------------------------------------------

    public ArrayList getSelectedFileKeyList()
    {
        return selectedFileKeyList;
    }

    // **********************************************************************************

    public void displayFileBrowser()
    {
        /**********************************************************************
         * This method is used to display the file browser and then
         * the selected files are returned for processing
         **********************************************************************/

    	JFileChooser mFileChooser = new JFileChooser();

        mFileChooser.setCurrentDirectory(new File(folderLocation));
        mFileChooser.setDialogTitle(dialogTitle);
        mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        mFileChooser.setMultiSelectionEnabled(multiSelectStatus);

        // Disable the 'All Files' option
        mFileChooser.setAcceptAllFileFilterUsed(false);

        // Load all file types and the supported extensions
        // Create and set filter based on passed constraints
        IBF_FileTypeList mFileTypeList = IBF_Util.getFileTypeList();

        IBF_GUI mGUI = IBF_GUI.getInstance();

        String mAllFileExtensions = "";
        int mFileExtCount = 0;

        // A description together with an extension uses filterExtension as one literal filter. The
        // extension alone is read as a file type code, or as "1" for all supported types. In any
        // other case every supported type is offered.
        if (filterDescription.length() > 0 && filterExtension.length() > 0) {
			// Create this specific type of filter
            IBF_FileExtensionFilter mFileFilter = new IBF_FileExtensionFilter(filterDescription, filterExtension);
            mFileChooser.addChoosableFileFilter(mFileFilter);
            mFileChooser.setFileFilter(mFileFilter);
            // Selected files are checked against these extensions
            mAllFileExtensions = filterExtension;
        }
        else if (filterDescription.length() == 0 && filterExtension.length() > 0) {
            // "1" is a marker meaning every supported file type, not an extension.
            if (filterExtension.equalsIgnoreCase("1") ) {    // See all supported file types
                for (int i=0; i < mFileTypeList.getCount(); i++) {
                    IBF_FileTypeItem mFileItem = mFileTypeList.getItemByIndex(i);
                    if (mFileItem.getFileTypeSupported()) {
                        // Create a filter if this file type is supported
                        FileFilter mCurrentFileFilter = new IBF_FileExtensionFilter(mFileItem.getFileTypeDescription(), mFileItem.getFileTypeExtensions());
                        mFileChooser.addChoosableFileFilter(mCurrentFileFilter);
                        // Add extension to the set of all supported extensions
                        mAllFileExtensions = IBF_UtilStr.addText(mAllFileExtensions, mFileItem.getFileTypeExtensions(), IBF_UtilStr.TEXT_ADD_COMMA);
                        mFileExtCount++;
                    }
                }
            } else {  // See only specified file types
                // Type codes are separated by '|'. Empty tokens and unknown codes are skipped.
                StringTokenizer mTokenizer = new StringTokenizer(filterExtension, "|");
                while (mTokenizer.hasMoreTokens()) {
                    String mFileType = mTokenizer.nextToken();
                    if (mFileType.length() > 0) {
                        IBF_FileTypeItem mFileItem = mFileTypeList.getItemByCode(mFileType);
                        if (mFileItem != null) {
                            // Create a filter if this file type is supported
                            FileFilter mCurrentFileFilter = new IBF_FileExtensionFilter(mFileItem.getFileTypeDescription(), mFileItem.getFileTypeExtensions());
                            mFileChooser.addChoosableFileFilter(mCurrentFileFilter);
                            // Add extension to the set of all supported extensions
                            mAllFileExtensions = IBF_UtilStr.addText(mAllFileExtensions, mFileItem.getFileTypeExtensions(), IBF_UtilStr.TEXT_ADD_COMMA);
                            mFileExtCount++;
                        }
                    }
                }
            }
        }
        else {
            for (int i=0; i < mFileTypeList.getCount(); i++) {
                IBF_FileTypeItem mFileItem = mFileTypeList.getItemByIndex(i);
                if (mFileItem.getFileTypeSupported()) {
                    // Create a filter if this file type is supported
                    FileFilter mCurrentFileFilter = new IBF_FileExtensionFilter(mFileItem.getFileTypeDescription(), mFileItem.getFileTypeExtensions());
                    mFileChooser.addChoosableFileFilter(mCurrentFileFilter);
                    // Add extension to the set of all supported extensions
                    mAllFileExtensions = IBF_UtilStr.addText(mAllFileExtensions, mFileItem.getFileTypeExtensions(), IBF_UtilStr.TEXT_ADD_COMMA);
                    mFileExtCount++;
                }
            }
        }

        // The combined filter is only added when more than one type contributed, and it becomes
        // the default choice.
        if (mFileExtCount > 1) {
            FileFilter mCurrentFileFilter = new IBF_FileExtensionFilter("All Supported File Types", mAllFileExtensions);
            mFileChooser.addChoosableFileFilter(mCurrentFileFilter);
            mFileChooser.setFileFilter(mCurrentFileFilter);
        }

        // The file browser will be displayed until the user has selected
        // valid attachments or presses cancel

        ArrayList mSelectedFileList = new ArrayList();
        ArrayList mInvalidFileList = new ArrayList();
        boolean mContinue = true;

        while (mContinue) {
            // Display the open dialog
        	int mResult = mFileChooser.showDialog(mGUI.getAppWindow(), "Select");
            if (mResult == JFileChooser.APPROVE_OPTION) {
                // Both lists are rebuilt on each approval, so results from an earlier attempt in
                // this loop do not carry over.
                mSelectedFileList.clear();
                mInvalidFileList.clear();

            	// Get an array of all selected files
            	File[] mSelectedFiles = mFileChooser.getSelectedFiles();
            	
            	// Fall back to the single selected file when no multi-selection is returned
            	if (mSelectedFiles == null || mSelectedFiles.length == 0){
            		File mSelectedFile = mFileChooser.getSelectedFile();
            		mSelectedFiles = new File[1];
            		mSelectedFiles[0] = mSelectedFile;
            	}

            	boolean mFailMaxSize = false;
	            boolean mFailNaming = false;
	            boolean mFailExtention = false;

                // At this point, attachments should be verified for correctness
                // if incorrect, then some or all of the files will have to be
                // reselected.
	            if (mSelectedFiles.length > 0) {
	            	for (int i=0; i < mSelectedFiles.length; i++) {
		            	File mSelectedFile = mSelectedFiles[i];
		            	// The file extension is compared in lower case only
		                String fileExtenstion =  IBF_UtilFile.getFileExtension(mSelectedFile.getName()).toLowerCase();
                        System.out.println("mAllFileExtensions are "+mAllFileExtensions);
		            	// This is a substring test on the combined extension text, not an exact
		            	// token match, so any extension that appears inside that text is accepted.
		            	if ( mAllFileExtensions.contains(fileExtenstion) )
		            	{
		            		// Make sure that this file size does not exceed max constraint
		            		if (maxSize != 0 && !(mSelectedFile.length() <= maxSize * 1048576.00))  {
		            			// Do not add this selected file
		            			mFailMaxSize = true;
		            			mInvalidFileList.add(mSelectedFile);
		            		}
		            		// Check the file name if validation is required
		            		else if (nameValidRegularExpression.length() != 0 && !IBF_UtilFile.validateFilePathName(IBF_UtilFile.getPathFromFile(mSelectedFile.getPath()), pathValidRegularExpression, mSelectedFile.getName(), nameValidRegularExpression)) {
		            			// Do not add this selected file
		            			mFailNaming = true;
		            			mInvalidFileList.add(mSelectedFile);
		            		}
		            		else
		            			mSelectedFileList.add(mSelectedFile);
		            	}
		            	else
		            	{
		            		// Do not add this selected file
		            		mFailExtention = true;
		            		mInvalidFileList.add(mSelectedFile);
		            	}
	            	}
                }

	            if (mInvalidFileList.size() > 0) {
                    String mSummaryText = "A problem was detected during file attachment";
                    String mDetailText;
                    if (mSelectedFileList.size() > 0)  {
                        mDetailText = "Of the " + (mSelectedFileList.size() + mInvalidFileList.size()) + " files " +
                                      "selected, " + mInvalidFileList.size() + " were found to have issues. " +
                                      "The impacted files " + "are as follows: " + getFileNameList(mInvalidFileList) + ".\n\n" +
                                      "Listed below is " + "a description of the issues detected:";
                    } else {
                        if (mInvalidFileList.size() > 1)  {
                            mDetailText = "All of the selected files have issues. Listed below is a description of the issue(s) detected:";
                        } else {
                            mDetailText = "The selected file has an issues. Listed below is a description of the issue(s) detected :";
                        }
                    }

                    // This assignment replaces the summary built above instead of adding to it,
                    // while the size and naming messages below are appended.
                    if (mFailExtention)
                        mDetailText = "The extension of the file is not allowed.";

	            	if (mFailMaxSize)
	            		mDetailText += "\n\nFile exceeds the maximum size allowed for "  +
	            		               "this response (i.e., no individual file may exceed " +
	            		               maxSize + " MB).";

	            	if (mFailNaming)
	            		mDetailText += "\n\n" + nameValidMessage;

	            	// If some files passed, the user may keep them and the loop ends. Declining
	            	// clears the list, and the loop still ends with nothing attached.
	            	if (mSelectedFileList.size() > 0) {
                        mDetailText += "\n\nDo you wish to accept the files that pass validation and " +
                                       "ignore those that do not?";
    	            	IBF_DialogMessage mDialog = new IBF_DialogMessage(mGUI.getAppWindow(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDetailText);
    	            	mDialog.setButtonOption(131088);
    	            	mDialog.showAppDialog();
                        if (mDialog.getLastAction().equalsIgnoreCase("ActionAccept"))  {
    	            	    mContinue = false;
                        } else {
                            mSelectedFileList.clear();
	            	        mContinue = false;
	            	    }
                    } else {
	            		// With no valid files the loop repeats, so the chooser opens again.
	            		IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
	            		// Files will have to be reselected to fix the problem
                    }
	            }
	            else {
	            	// Validate the file name if requested
                    if (mSelectedFiles.length > 0) {
		            	// This branch always applies the fixed naming expressions, even when
		            	// naming support is off.
		            	for (int i=0; i < mSelectedFiles.length; i++) {
			            	File mSelectedFile = mSelectedFiles[i];
                            String pathExpr = "^([A-Za-z0-9]|_|-|:|\\.|\\(|\\)|\\s)*$";
                            String nameExpr = "^[A-Za-z0-9_.()\\s-]*$";
                            if (!IBF_UtilFile.validateFilePathName(IBF_UtilFile.getPathFromFile(mSelectedFile.getPath()), pathExpr, mSelectedFile.getName(), nameExpr)) {
                                // Do not add this selected file
                                mFailNaming = true;
                                String mSummaryText = "A problem was detected with the selected file.";
                                String mDetailText = mSummaryText + "\n\n" + "File name and/or path contains illegal characters. " +
                                                     "The file name or path will need to be adjusted to conform with " +
                                                     "the submission file path and naming standards. " +
                                                     "Legal characters that can be included within a file " +
                                                     "path and name are as follow : English alphanumeric " +
                                                     "characters (i.e., A-Z, a-z, 0-9), underscores, " +
                                                     "dashes, parenthesis, and spaces.";
                                IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
                                // Discard the selection
                                mSelectedFileList.clear();
                            }
                        }
                    }
		            mContinue = false;
	            }
	        }
            else {
            	// Cancel or dialog was closed, return to the calling process
                mContinue = false;
            }
        }

        if (mSelectedFileList.size() > 0) {
            // Now add these files to the file collection for this form
            ArrayList mTitleFileItemList = new ArrayList();
            boolean mTitleBlankStatus = false;
            for (int i=0; i < mSelectedFileList.size(); i++) {
                File mSelectedFile = (File) mSelectedFileList.get(i);
                // The full path identifies a file, so selecting the same path again reuses the
                // existing item instead of creating a new one.
                IBF_FileItem mSelectedFileItem = fileList.getFileByUniqueText(mSelectedFile.getPath());
                if (mSelectedFileItem == null) {
                    // Create the file item and add to the file list
                    mSelectedFileItem = addNewFileToMasterFileList(mSelectedFile);
                    // The flag marks items created in this call so they can be rolled back if the
                    // title dialog is cancelled.
                    mSelectedFileItem.setFlaggedStatus(true);          // Set as a 'new' item
                } else {
                    // Check to make sure that this file has not already
                    // been added to the current list of attachments
                    if (existingFileKeyList.size() > 0) {
                        for (int j=0; j < existingFileKeyList.size(); j++) {
                            int mExistingFileKey = IBF_UtilStr.StringToInt((String) existingFileKeyList.get(j));
                            // A file that is already attached to the caller is dropped from the
                            // selection and is not selected again.
                            if (mExistingFileKey == mSelectedFileItem.getItemKey()) {
                                mSelectedFileItem = null;
                                break;
                            }
                        }
                    }
                }
                if (mSelectedFileItem != null) {
                    selectedFileKeyList.add(mSelectedFileItem.getItemKey() + "");
                    mSelectedFileItem.setFileType(fileDefaultDocType);
                    mTitleFileItemList.add(mSelectedFileItem);
                    if (!mTitleBlankStatus && mSelectedFileItem.getFileTitle().length() == 0)
                        mTitleBlankStatus = true;
                }
            }

            // The title dialog also appears when any selected item has no title, even if
            // confirmation was not requested.
            if (fileTitleConfirmByUserStatus || mTitleBlankStatus) {
                // Ask user to confirm the titles generated or provide titles if blank
                IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
                IBF_DialogFileTitleList mDialog = new IBF_DialogFileTitleList(mParentFrame, mTitleFileItemList, fileTitleUniqueStatus);
                mDialog.showAppDialog();
                if (!mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
                    // Delete newly added files as user did not accept details on files
                    selectedFileKeyList.clear();
                    // The loop runs backwards so that deleting an item does not shift the indexes
                    // still to be visited.
                    for (int i=fileList.getCount()-1; i >= 0 ; i--) {
                        IBF_FileItem mFileItem = fileList.getFileByIndex(i);
                        if (mFileItem.getFlaggedStatus())
                            fileList.deleteItem(mFileItem.getItemKey());
                    }
                }
                mDialog.dispose();
            }
            // Flags are cleared either way, so later calls only roll back their own additions.
            fileList.resetFlaggedStatus();

        }

        // Remembers the last folder so the next browse starts there, even after a cancel.
        folderLocation = mFileChooser.getCurrentDirectory().getPath();
    }

    // **********************************************************************************

    private String getFileNameList(ArrayList aFileList)
    {
        /**********************************************************************
         * This method is used to generate a list of file name for display
         **********************************************************************/

        String mResult = "";
        if (aFileList != null && aFileList.size() > 0) {
            for (int i=0; i < aFileList.size(); i++) {
                File mNextFile = (File) aFileList.get(i);
                mResult = IBF_UtilStr.addText(mResult, mNextFile.getName(), IBF_UtilStr.TEXT_ADD_COMMA);
            }
        }

        return mResult;
    }

    // **********************************************************************************

    private IBF_FileItem addNewFileToMasterFileList(File aFileObject)
    {
        /**********************************************************************
         * This method is used to add a selected new file to the master list
         * of files for the template
         **********************************************************************/

        int mNextKey = fileList.getNextKey();
        IBF_FileItem mNewFileItem = new IBF_FileItem(mNextKey);

        IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
        GregorianCalendar mFileDateTime = new GregorianCalendar();
        // Setting the Gregorian changeover to the earliest date makes all dates use Gregorian
        // rules, so very old timestamps are not converted with Julian rules.
        mFileDateTime.setGregorianChange(new java.util.Date(Long.MIN_VALUE));     // Extend the Gregorian range
        mFileDateTime.setTime(new java.util.Date(aFileObject.lastModified()));

        mNewFileItem.setFileName(aFileObject.getName());
        mNewFileItem.setFileNameWithPath(aFileObject.getPath());
        mNewFileItem.setFileDate(dateFormatter.convertGregorianDateToData(mFileDateTime, true));
        mNewFileItem.setFileSize(aFileObject.length());

        // A configured default title takes priority over deriving the title from the file name.
        // With neither, the title stays blank and the title dialog will be shown.
        if (fileTitleDefaultName.length() > 0)
            setFileTitle(mNewFileItem, fileTitleDefaultName);
        else if (fileTitleFromFileNameStatus) {
            // The extension is stripped and the characters listed below are removed before the
            // text is used as a title.
            String mFileName = IBF_UtilFile.replaceFileExtension(mNewFileItem.getFileName(), "");
            mFileName = IBF_UtilStr.removeIllegalChar(mFileName, ":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d");
            setFileTitle(mNewFileItem, mFileName);
        }

        // The item is added only after its title is set, so the uniqueness check does not find the
        // item's own title.
        fileList.addItem(mNewFileItem);

        return mNewFileItem;
    }

    // **********************************************************************************

    private void setFileTitle(IBF_FileItem aFileItem, String aSuggestedTitle)
    {
        // Check to see if file titles must be unique, if so then ensure
        // that a unique value is provided as the file title
        if (fileTitleUniqueStatus) {
            if (fileList.getFileByUniqueTitle(aSuggestedTitle) != null) {
                // Not a  unique title need to make unique
                int mIndex = 2;
                String mSuggestedTitle = aSuggestedTitle + fileUniqueSeparator;
                boolean mContinue = true;
                while (mContinue) {
                    String mNewTitle = mSuggestedTitle + mIndex;
                    if (fileList.getFileByUniqueTitle(mNewTitle) != null)
                        mIndex++;       // Continue looping to look for unique title
                    else {
                        // Found a unique value, assign it to the file
                        aFileItem.setFileTitle(mNewTitle);
                        mContinue = false;
                    }
                }
            }
            else
                aFileItem.setFileTitle(aSuggestedTitle);
        }
        else
           aFileItem.setFileTitle(aSuggestedTitle);
    }

    // **********************************************************************************

}   // File End: IBF_FileBrowser.java
