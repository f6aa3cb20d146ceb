/*
 * Opens a PDF report in an external viewer program whose path is kept in the user properties under
 * "pdf_viewer". setReportFile must be called before viewReport. viewReport reads the stored viewer
 * path and checks that the file is readable; if not, it falls back to selectPDFViewer, which asks
 * the user through a confirmation dialog and then a file chooser. A chosen path is saved back to
 * the properties, and a failed launch clears it so the next view asks again.
 */
package gov.callatec.cdrh.framework.ibf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Holds one report path at a time, and each setReportFile call replaces both of its parts.
 */
public class IBF_ReportViewerPDF {
    // ------------------------------------------------------------------------
    // Instance Variables
    private String reportFileName;
    /**
     * This prefix is joined directly in front of reportFileName at launch. The one-argument
     * setReportFile sets it to empty, so the name is then used exactly as given.
     */
    private String reportFileLocation;

    // ------------------------------------------------------------------------
    public void setReportFile(String aReportFileName, String aReportFileLocation) {
        reportFileName = aReportFileName;
        reportFileLocation = aReportFileLocation;
    }
    public void setReportFile(String aReportFileName) {
        reportFileName = aReportFileName;
        reportFileLocation = "";
    }

    // ------------------------------------------------------------------------
    public void viewReport() {
        // An empty name does nothing: no viewer lookup, no dialog and no launch.
        if (reportFileName.length() > 0) {
            // ---- main logic
            IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
            boolean mViewerFound = false;
            String mPDFViewer = mUserProperties.getText("pdf_viewer");
            // A stored path counts only if File.canRead succeeds, so a missing or unreadable
            // viewer sends the user to selectPDFViewer as if no path were stored.
            if (mPDFViewer.length() > 0) { // check for existing PDFViewer
                File mFile = new File(mPDFViewer);
                mViewerFound = mFile.canRead();
            }
            if (!mViewerFound) {
                mPDFViewer = selectPDFViewer();
                // An empty result means the user declined or cancelled, and the report is not
                // opened.
                mViewerFound = (mPDFViewer.length() > 0);
            }

            if (mViewerFound) {
                // Location and name are joined with no separator, so a location must end with a
                // path separator; the viewer path and the report path are each passed as one
                // argument, so either may contain spaces.
                String[] mViewerCommand = {mPDFViewer, reportFileLocation + reportFileName};
                try {
                    // exec starts the viewer and returns without waiting for it to exit. If
                    // starting the process throws, the saved viewer is wiped, so the next
                    // viewReport prompts for a new one instead of retrying the same path.
                    Runtime.getRuntime().exec(mViewerCommand);
                } catch (Exception exception) {
                    // clear PDF viewer pref
                    mUserProperties.setText("pdf_viewer","");
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    public String selectPDFViewer() {
        // Stays empty unless the user answers Yes and then approves a file in the chooser.
        String mResult = "";
        // ---- construct dialog text
        String mViewerMessage = "Reports require a PDF compatible viewer in order to be displayed and as of yet no viewer (or an invalid viewer) has been specified.\n"
                + "\nSpecify a PDF viewer now?";
        String mNoteMessage = "For example, a typical location for the Adobe PDF viewer on a Windows machine is: 'Program Files\\Adobe\\Acrobat 4.0\\Reader'\n\n" +
                "The typical executable file name is: 'AcroRd32'.";
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();
        IBF_DialogMessage mViewerDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mViewerMessage);
        mViewerDialog.setNoteText(mNoteMessage);
        mViewerDialog.showAppDialog();
        // The last action is compared to "ActionYes" ignoring case. Any other action, such as No
        // or closing the dialog, skips the chooser.
        if (mViewerDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            // ---- construct a file load dialog
            JFileChooser mFileChooser = new JFileChooser();
            mFileChooser.setDialogTitle("Select PDF Viewing Software");
            mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            mFileChooser.setApproveButtonMnemonic('s');
            mFileChooser.setApproveButtonToolTipText("Selects the PDF viewing software");
            // Browsing starts in the process's working directory.
            mFileChooser.setCurrentDirectory(new File("."));
            if (mFileChooser.showDialog(mAppFrame, "Select") == JFileChooser.APPROVE_OPTION) {
                mResult = mFileChooser.getSelectedFile().getPath();
                // The selection is saved at once, before viewReport tries to launch it, so if the
                // launch then fails the catch there clears it again.
                IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
                mUserProperties.setText("pdf_viewer",mResult);
            }
        }
        return mResult;
    }
}
