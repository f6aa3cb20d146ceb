package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuBar;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuTable;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportMissingDataHTML;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportSubmission;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionArchive;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicFile;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelStatus;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTMLBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLGraySmall;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Cursor;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SUB_Main extends ESF_Main {

    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    //--------------------------------------------
    // Methods for changing the status of menu items
    // on the main application menu bar
    //--------------------------------------------
    @Override
    public void setFileOpen(boolean aFileOpen) {
        // call the parent method first
        super.setFileOpen(aFileOpen);
        ESF_MenuBar mAppMenuBar = (ESF_MenuBar) getAppMenuBar();
        // update the File menu & table menu items
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mArchiveActive = mUserProperties.getBoolean("archive_active");
        boolean mArchiveMenuActive = mUserProperties.getBoolean("archive_menu_active");
        // The archive menu item is only touched when both properties are true. When it is managed,
        // archiving is possible only while no submission file is open.
        if (mArchiveActive && mArchiveMenuActive) {
            IBF_MenuBasicFile mMenuFile = (IBF_MenuBasicFile) mAppMenuBar.getAppMenuFile();
            IBF_MenuItemAction mAppActionArchive = mMenuFile.getAppActionFileArchive();
            mAppActionArchive.setEnabled(!aFileOpen);
        }

        // Every table navigation item is disabled whether a file is being opened or closed; they
        // are enabled again elsewhere, not here.
        ESF_MenuTable mMenuTable = (ESF_MenuTable) mAppMenuBar.getAppMenuTable();
        IBF_MenuItemAction mAppActionTableAdd = mMenuTable.getAppActionTableAdd();
        mAppActionTableAdd.setEnabled(false);
        IBF_MenuItemAction mAppActionTableDelete = mMenuTable.getAppActionTableDelete();
        mAppActionTableDelete.setEnabled(false);
        IBF_MenuItemAction mAppActionTablePrevious = mMenuTable.getAppActionTablePrevious();
        mAppActionTablePrevious.setEnabled(false);
        IBF_MenuItemAction mAppActionTableNext = mMenuTable.getAppActionTableNext();
        mAppActionTableNext.setEnabled(false);
        IBF_MenuItemAction mAppActionTableToggleView = mMenuTable.getAppActionTableToggleListDetail();
        mAppActionTableToggleView.setEnabled(false);
    }

    @Override
    public void newAppFile() {
        processNewSubmissionFile();
    }

    @Override
    public void openAppFile() {
        processOpenSubmissionFile();
    }

    @Override
    public void closeAppFile() {
        processCloseSubmissionFile();
    }

    @Override
    public void saveAppFile() {
        processSaveSubmissionFile();
    }

    @Override
    public void saveAppFileAs() {
        processSaveSubmissionFileAs();
    }

    @Override
    public void deleteAppFile() {
        processDeleteSubmissionFile();
    }

    @Override
    public void propertiesAppFile() {
        processPropertiesSubmissionFile();
    }

    @Override
    public void archiveAppFile() {
        // gather a list of packaged submission files for archival
        IBF_SubmissionList mSubmissionList = new IBF_SubmissionList();
        IBF_SubmissionDataStore mSubmissionDataStore = new IBF_SubmissionDataStore();
        mSubmissionDataStore.loadSubmissionListData(mSubmissionList);
        // sort item by date packaged
        mSubmissionList.setSortColumn(6);
        mSubmissionList.sort();
        // extract all packaged submission files for display
        for (int i = mSubmissionList.getCount()-1; i >= 0; i--) {
            IBF_SubmissionSummary mSubmissionItem = mSubmissionList.getSubmissionSummaryByIndex(i);
            // delete items without a packaged date
            if (mSubmissionItem.getPackagedDate().length() == 0) {
                mSubmissionList.deleteItem(mSubmissionItem.getItemKey());
            }
        }
        // After the filter only files with a packaged date remain; when none are left the dialog
        // is never built and the user gets the message in the else branch.
        if (mSubmissionList.getCount() > 0) {
            // display the archive submission dialog
            IBF_DialogSubmissionArchive mDialog = new IBF_DialogSubmissionArchive(this, mSubmissionList);
            mDialog.showAppDialog();
            if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
                getAppWorkArea().refreshDisplay();
                // The list is checked again after the dialog closes because the dialog may have
                // removed entries; the count left is taken as the set the user selected.
                if (mSubmissionList.getCount() > 0) {
                    // build and display a confirmation message
                    String mArchiveDialogTitle = "Archive Dialog";
                    String mArchiveDialogMessage = mSubmissionList.getCount()+
                        " file(s) selected for archiving. "+
                        "Archive the selected submission data file(s) now?";
                    IBF_DialogMessage mArchiveDialog =
                        new IBF_DialogMessage(this, mArchiveDialogTitle,
                                              1, mArchiveDialogMessage,
                                              "", "", "", false,
                                              50,
                                              6);
                    mArchiveDialog.showAppDialog();
                    if (mArchiveDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
                        // refresh the display if only to display any possible error messages
                        getAppWorkArea().refreshDisplay();
                        // status bar
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        IBF_PanelStatus mStatusBar = (IBF_PanelStatus) this.getAppStatusBar();
                        mStatusBar.showProgressBar("Archiving Submission Files...", false, true);
                        // continue with archiving
                        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
                        String mDataLocation = mUserProperties.getText("location_data");
                        String mArchiveLocation = mUserProperties.getText("location_archive");
                        // The archive folder is checked before anything is moved, so an
                        // unreachable folder leaves every submission file in the data location.
                        boolean mCheckArchiveLocation = IBF_UtilFile.checkDirectoryAccess(mArchiveLocation);
                        if (mCheckArchiveLocation) {
                            // process the submission files
                            String mErrorList = "";
                            String mBaseFileName = "";
                            for (int i = 0; i < mSubmissionList.getCount(); i++) {
                                IBF_SubmissionSummary mSubmissionItem = mSubmissionList.getSubmissionSummaryByIndex(i);
                                // Each file is moved inside its own try block, so one failed move
                                // or delete is added to the error list and the loop goes on with
                                // the remaining files.
                                try {
                                    // move the submission file
                                    IBF_UtilFile.moveFile(mSubmissionItem.getSubmissionFileName(),
                                                 mDataLocation, mArchiveLocation);
                                    // delete any corresponding binary files
                                    mBaseFileName = IBF_UtilStr.getLeftOf(mSubmissionItem.getSubmissionFileName(), ".", true);
                                    // Binary companion files share the submission's base name and
                                    // have a three-character extension starting with "b" followed
                                    // by two letters or digits (for example "name.b01"). Other
                                    // files with the same base name do not match and stay where
                                    // they are.
                                    IBF_UtilFile.deleteFileByPattern(mDataLocation, "^" + mBaseFileName + ".b[a-zA-Z0-9]{2}$");
                                } catch (Exception mException) {
                                    mErrorList = IBF_UtilStr.addText(mErrorList,
                                                "File: "+mSubmissionItem.getSubmissionFileName()+
                                                " ("+mException.getMessage()+")", 2);
                                    // The logged message is the whole error list built so far, so
                                    // the entries from earlier failures appear again in each later
                                    // log record.
                                    LOGGER.log(Level.SEVERE, mErrorList, mException);
                                }
                            }
                            // determine and display any possible errors
                            if (mErrorList.length() > 0) {
                                mStatusBar.hideProgressBar();
                                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                IBF_DialogMessage mErrorDialog = new IBF_DialogMessage(this,
                                    2, "Issues were detected during archiving.");
                                mErrorDialog.setDetailText(mErrorList);
                                mErrorDialog.setDetailScrollable(true);
                                mErrorDialog.showAppDialog();
                                mErrorDialog.dispose();
                            } else {
                                mStatusBar.hideProgressBar();
                                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                IBF_DialogMessage mSuccessDialog = new IBF_DialogMessage(this, 
                                    0, mSubmissionList.getCount()+
                                    " Submission data file(s) successfully archived.");
                                mSuccessDialog.showAppDialog();
                                mSuccessDialog.dispose();
                            }
                        } else {
                            // invalid/unavailable location -> display message
                            mStatusBar.hideProgressBar();
                            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            String mArchiveIssue = "An issues was detected with the archive location.\n\n"+
                                "Please check the archive folder identified within the 'File Locations' tab "+
                                "of the User Preferences dialog (File->User Preferences) and verify the "+
                                "archive folder is available and has read/write access.";
                            IBF_UtilGUI.displayInformationMessage(mArchiveIssue, "");
                        }
                    }
                } else {
                    // no files selected -> display message and return
                    String mArchiveIssue = "No files were selected to archive.";
                    IBF_UtilGUI.displayInformationMessage(mArchiveIssue, "");
                }
            }
            mDialog.dispose();
        } else {
            // no packaged files available -> display message and return
            String mArchiveIssue = "There are currently no previously packaged "+
                "files available to archive.";
            IBF_UtilGUI.displayInformationMessage(mArchiveIssue, "");
        }
    }

    @Override
    public void undoScreenAppEdit() {
        processUndoScreenAppEdit();
    }

    @Override
    public boolean isAppFirstScreen() {
        return this.getTreeList().isFirstNode();
    }

    @Override
    public boolean isAppLastScreen() {
        return this.getTreeList().isLastNode();
    }

    @Override
    public void goToAppCurrentScreen() {
        processLoadAppCurrentScreen();
    }

    @Override
    public void goToAppHomeScreen() {
        processLoadAppHomeScreen();
    }

    @Override
    public void goToAppMasterScreen() {
        processLoadAppMasterScreen();
    }

    @Override
    public void goToAppNextScreen() {
        processLoadAppNextScreen();
    }

    @Override
    public void goToAppPreviousScreen() {
        processLoadAppPreviousScreen();
    }

    @Override
    public void toggleAppOutlineScreen() {
        processToggleAppOutlineScreen();
    }

    @Override
    public void openSubmission() {
        //------------------------------------------------------------------------------
        // Open an existing file by creating a tree node for each question
        //  extracted from a previously saved file
        //------------------------------------------------------------------------------
        // change cursor and stop any auto-save timer
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The auto-save timer is stopped before the tree is rebuilt so that a save cannot run on a
        // half-loaded tree. It is restarted only on the success path.
        this.stopAutoSaveTimer();
        boolean mOKToLoadData = false;
        // retrieve the template file
        String mSubmissionFile = this.getSelectedSubmission().getSubmissionFileName();
        String mSubmissionTemplateFile = this.getSelectedSubmission().getTemplateFile();
        // submissions without a template file name
        boolean mCRCCheckOverride = false;
        // Older submissions may have no template file name stored. Only the one named template is
        // mapped to a fixed file, and that case also turns on the CRC check override.
        if (mSubmissionTemplateFile.length() == 0) {
            // special CRC report requirements
            if (this.getSelectedSubmission().getTemplateName().equalsIgnoreCase("Premarket Approval Application (OIVD)")) {
                mCRCCheckOverride = true;
                mSubmissionTemplateFile = "PAAFR-OIVD_20040817.xml";
            }
        }
        // This is for MENU submission prior to template revision v9
        // the template file changed with template v9, but neither
        //  the template file nor version changed within the submission
        if (mSubmissionTemplateFile.equalsIgnoreCase("MENU.xml")) {
            // check if the 'general' node is checked d0152
            SUB_CheckDataFileFix mCheckXML = new SUB_CheckDataFileFix(IBF_Util.getDataLocation() +
                mSubmissionFile, "GENERAL", "GENERAL.152");
            mCheckXML.parseData();
            if (mCheckXML.getNodeTypeFound() && !mCheckXML.getNodeFound()) {
                mSubmissionTemplateFile = "MENUv09.xml";
            }
        }

        // If no template in this list matches the file name, the template item is null, and the
        // file is not loaded but the display is reset instead.
        IBF_TemplateList mTemplateList = getTemplateList(2, 0);
        this.setTemplateItem(mTemplateList.getTemplateItemByFile(mSubmissionTemplateFile));
        if (this.getTemplateItem() != null) {
            // The tree list is cleared before the master template is loaded, so nodes from a
            // previously open submission do not mix with the new one.
            this.getTreeList().clear();
            // create the master template tree structure and generate visual components
            this.loadMasterTemplate();
            // update the template type
            this.getSelectedSubmission().setReportType(this.getTemplateItem().getTemplateReportType());
            mOKToLoadData = true;
        }
        if (mOKToLoadData) {
            // initialize the outline
            this.setActiveOutlineIdentifier("");

            // set the file open flag
            this.setFileOpen(true);
            
            // reset data changed
            this.setDataChanged(false);
    
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            // The shared file list is cleared before parsing, because the loader fills it with the
            // attachments of the submission being opened.
            mFileList.clear();
    
            // open and process the file
            if (mSubmissionTemplateFile.equalsIgnoreCase("eLaser.xml")) {
                SUB_LaserLoaderXML mLoadXML = new SUB_LaserLoaderXML(IBF_Util.getDataLocation()+
                                       mSubmissionFile, this.getTreeList(), mFileList);
                mLoadXML.parseData();
            } else {
                IBF_SubmissionLoaderXML mLoadXML = new IBF_SubmissionLoaderXML(IBF_Util.getDataLocation()+
                                       mSubmissionFile, this.getTreeList(), mFileList);
                mLoadXML.parseData();
            }
            // In some cases this routine may not get called in order of
            // related list item to ensure proper application of node rules,
            // make a second pass to apply data rules for related items
            for (int i = 0; i < this.getTreeList().getTreeCount(); i++) {
                IBF_TreeItem mCurrentTree = (IBF_TreeItem) this.getTreeList().getTreeByIndex(i);
                if (mCurrentTree.getVisibleStatus()) {
                    IBF_TreeNode mMasterNode = (IBF_TreeNode) mCurrentTree.getMasterNode();
                    // recurse through tree
                    for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements(); ) {
                        IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
                        IBF_TreeNodeData mNodeData = (IBF_TreeNodeData) mNode.getTreeNodeData();
                        // Nodes without attached data are skipped, so structural nodes cannot
                        // cause a cast or rule failure.
                        if (mNodeData != null) {
                            if (mNodeData.getRelateStatus()) {
                                mCurrentTree.applyAllNodeDataRules(mNodeData);
                            }
                        }
                    }
                }
            }
            // update the header with any available data
            this.updateHeaderArea();
            this.addOutlineTreesToTabs(true);
            // display the home page of the initial question tree
            IBF_TreeItem mTree = (IBF_TreeItem) this.getTreeList().getTreeByIndex(0);
            mTree.loadHomeNode();
            mTree.treeDidChange();
            // set the active screen
            this.setAppLayoutView(2);

            // allow the file to be locked
            if (this.getFileLockManager().getMasterFileLockStatus()) {
                this.getFileLockManager().LockFile(mSubmissionFile);
            }

            // special handling when opening a template that is about to expire
            if (this.getSelectedSubmission().getReportAssignedID().length() == 0 &&
                this.getTemplateItem().getTemplateStatus() == 2 &&
                this.getTemplateItem().getTemplateStatusSubmitDate().length() > 0) {
                // passed submission due date or 'now' is within 30 days
                IBF_ValidFormatDate mDateValidator = new IBF_ValidFormatDate();
                GregorianCalendar mExpiredCheckDate = mDateValidator.convertDataToGregorianDate(
                    this.getTemplateItem().getTemplateStatusSubmitDate());
                // A second calendar is parsed from the same date, because add() changes the
                // calendar in place. Shifting the first one would move the expiry test too.
                GregorianCalendar mSoonToExpireCheckDate = mDateValidator.convertDataToGregorianDate(
                    this.getTemplateItem().getTemplateStatusSubmitDate());
                // The warning window starts 30 days before the submit date; with a submit date of
                // the 31st of a month, the warning begins on the 1st.
                mSoonToExpireCheckDate.add(Calendar.DAY_OF_YEAR, -30);
                GregorianCalendar mTodayDate = new GregorianCalendar();
                if (mTodayDate.after(mSoonToExpireCheckDate)) {
                    // display message
                    IBF_PanelStatus mStatusBar = (IBF_PanelStatus) this.getAppStatusBar();
                    mStatusBar.hideProgressBar();
                    int mMessageType = 2;
                    String mInfoMessage = "";
                    // The message type starts at 2 for the "expiring soon" case. Once today is
                    // past the submit date it becomes 0 and the expired wording is used.
                    if (mTodayDate.after(mExpiredCheckDate)) {
                        // beyond submit date, template has become inactive
                        mMessageType = 0;
                        mInfoMessage = "The version of the template used when this " +
                            "submission file was originally created has expired.\n\n" +
                            "If the goal is to still submit this submission or to copy this submission " +
                            "in an effort to save time in preparing another similar submission, then " + 
                            "use the 'Save As' feature under the File menu to create a new submission " +
                            "with the same data but using the latest template.";
                    } else {
                        // not beyond submit date, but 'now' is within 30 days of submit date
                        mInfoMessage = "The version of the template used when the current " +
                            "submission file was originally created will shortly become " +
                            "inactivated. As a result, this submission should either be " +
                            "completed and submitted by: " +
                            this.getTemplateItem().getTemplateStatusSubmitDateForDisplay() + ", or " +
                            "the 'Save As' option under the File menu should be used to create " +
                            "a new submission maintaining the current data but using the latest " +
                            "template changes.";
                    }
                    String mNoteMessage = "When upgrading data from an older to newer template " +
                        "it is possible that some questions may have changed and new responses may " +
                        "be required.";
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    IBF_DialogMessage mMessageDialog = new IBF_DialogMessage (this, mMessageType, mInfoMessage);
                    mMessageDialog.setNoteText(mNoteMessage);
                    mMessageDialog.showAppDialog();
                    mMessageDialog.dispose();
                }
            }

            this.restartAutoSaveTimer();
        } else {
            // unable to load data, reset the display
            this.closeAppSubPanel();
            this.setActiveOutlineIdentifier("");
            this.setFileOpen(false);
            this.setAppLayoutView(0);
            this.setDataChanged(false);
            this.setTemplateItem(null);
            IBF_PanelStatus mStatusBar = (IBF_PanelStatus) this.getAppStatusBar();
            mStatusBar.hideProgressBar();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            String mSummaryText = "The selected submission file could not be opened.";
            String mDetailText = "The template file could be damaged";
            IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
        }
        // The cursor is reset on every path, including the expiry dialog path, which has already
        // reset it once.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public void previewMissingDataReport() {
        ESF_ReportMissingDataHTML mReport = new ESF_ReportMissingDataHTML(this.getTreeList());
        // The missing data preview is written to the temp location. The default submission report
        // below is written to the output location instead.
        mReport.setFileName("missdata.html");
        mReport.setFileLocation(IBF_Util.getTempLocation());
        processPreviewMissingDataReport(mReport);
    }

    @Override
    public IBF_Report getDefaultMissingDataReport() {
        // build the default missing data report object
        ESF_ReportMissingDataHTML mReport = new ESF_ReportMissingDataHTML(this.getTreeList());
        IBF_ReportLayoutHTMLBasic mReportLayout = new IBF_ReportLayoutHTMLBasic(mReport);
        IBF_ReportStyleHTMLGraySmall mReportStyle = new IBF_ReportStyleHTMLGraySmall();
        mReport.setFileName("missdata.html");
        mReport.setFileLocation(IBF_Util.getTempLocation());
        // The layout is attached to the report and the style to the layout, and the layout is also
        // built around the report, so the three objects refer to one another.
        mReport.setReportLayout(mReportLayout);
        mReportLayout.setReportStyle(mReportStyle);
        return mReport;
    }

    @Override
    public void previewSubmissionReport() {
        processPreviewSubmissionReport();
    }

    @Override
    public IBF_Report getDefaultSubmissionReport() {
        // build the default submission report object
        ESF_ReportSubmission mReport = new ESF_ReportSubmission(this.getTreeList());
        IBF_ReportLayoutHTMLBasic mReportLayout = new IBF_ReportLayoutHTMLBasic(mReport);
        IBF_ReportStyleHTMLGraySmall mReportStyle = new IBF_ReportStyleHTMLGraySmall();
        mReport.setFileName("report.html");
        mReport.setFileLocation(IBF_Util.getOutputLocation());
        mReport.setReportLayout(mReportLayout);
        mReportLayout.setReportStyle(mReportStyle);
        return mReport;
    }

}
