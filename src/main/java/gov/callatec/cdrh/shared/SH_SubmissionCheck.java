/*
 * Runs from the command line in a fixed order. It resolves the folder and manifest paths, prints
 * the configuration and stops if the folder is missing. Next it decides whether a valid eSubmitter
 * manifest is present. SH_ContentFiles then gets its listener and source location before
 * performChecks runs, with full checks only when there is no such manifest. After printing each
 * folder and file status, it compares the folder with the manifest and prints each non-empty
 * difference list under its lookup message.
 */
package gov.callatec.cdrh.shared;

import gov.callatec.cdrh.apps.standalone.SA_Config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

/**
 * Checks a submission folder: prints the settings read by SA_Config, the status of each folder
 * and file, and, when the folder holds an eSubmitter manifest.xml, the differences between the
 * folder and its manifest.
 * <p>Usage: SH_SubmissionCheck &lt;submission folder&gt; [manifest file]</p>
 */
public class SH_SubmissionCheck {

  public static void main(String[] args) {
    if (args.length == 0) {
      System.out.println("usage: SH_SubmissionCheck <submission folder> [manifest file]");
      return;
    }
    File mFolder = new File(args[0]);
    // A second argument overrides the manifest path; otherwise the manifest is looked up under its
    // standard name inside the submission folder.
    File mManifestFile = (args.length > 1) ? new File(args[1]) : new File(mFolder, SH_Util.ESUBMITTER_MANIFEST_XML_FILE_NAME);

    // The settings are printed before the folder check, so they appear even when the folder is
    // missing.
    System.out.println("Settings: width=" + SA_Config.WIDTH + " height=" + SA_Config.HEIGHT
        + " default_folder_win=" + SA_Config.DEFAULT_FOLDER_WIN + " default_folder_mac=" + SA_Config.DEFAULT_FOLDER_MAC
        + " default folder=" + SA_Config.DEFAULT_FOLDER);
    // Returning here ends the program without a non-zero exit status.
    if (!mFolder.isDirectory()) {
      System.err.println("Error: no submission folder at " + mFolder.getPath());
      return;
    }

    // an eSubmitter submission is verified by its manifest, so its files get the quick checks only
    SH_ESubmitterManifest mManifest = mManifestFile.isFile() ? new SH_ESubmitterManifest(mManifestFile) : null;
    // A manifest file that exists but is not an eSubmitter manifest is treated like no manifest at
    // all.
    boolean mIsESubmitter = (mManifest != null) && mManifest.isEsubmitterManifest();

    SH_ContentFiles mContentFiles = new SH_ContentFiles();
    // the numbering and level checks report only through the status listener
    mContentFiles.addStatusUpdateActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent aEvent) {
        System.out.print(aEvent.getActionCommand());
      }
    });
    mContentFiles.setSourceLocation(mFolder.getPath());
    // Passes true only when there is no eSubmitter manifest, which selects the full checks.
    mContentFiles.performChecks(!mIsESubmitter);
    for (SH_FolderItem mFolderItem : mContentFiles.getFolderList()) {
      System.out.println("Folder " + mFolderItem.getConvertedFolderName() + ": " + mFolderItem.getFolderStatusText());
    }
    for (Object mItem : mContentFiles.getOverallFileList()) {
      // Each entry of the overall list is cast to SH_FileItem.
      SH_FileItem mFileItem = (SH_FileItem) mItem;
      String mStatus = mFileItem.getFileStatusText();
      if (mFileItem.getFileStatus() == SH_FileItem.FILE_STATUS_INVALID) {
        // Newlines in the list of reasons are replaced so each file's report stays on a single
        // output line.
        mStatus += ": " + mFileItem.getFileInvalidTypeText().replace("\n", "; ");
      }
      System.out.println("File " + mFileItem.getSourceFullPath() + ": " + mStatus);
    }

    // Without a manifest, the run ends after the status report, with no comparison.
    if (!mIsESubmitter) {
      System.out.println("No eSubmitter manifest at " + mManifestFile.getPath());
      return;
    }
    boolean mMatch = mManifest.doesSubmissionMatchManifest(mFolder);
    System.out.println("Submission matches manifest: " + (mMatch ? "yes" : "no"));
    printList(SH_Lookup.MANIFEST_FILE_NOT_IN_SUBMISSION, mManifest.getListOfManifestFilesNotInSubmission());
    printList(SH_Lookup.MANIFEST_FOLDER_NOT_IN_SUBMISSION, mManifest.getListOfManifestFoldersNotInSubmission());
    printList(SH_Lookup.SUBMISSION_FILE_NOT_IN_MANIFEST, mManifest.getListOfSubmissionFilesNotInManifest());
    printList(SH_Lookup.SUBMISSION_FOLDER_NOT_IN_MANIFEST, mManifest.getListOfSubmissionFoldersNotInManifest());
    printList(SH_Lookup.CHECKSUM_NOT_MATCHED, mManifest.getListOfNoChecksumMatch());
  }

  private static void printList(int aCode, List<String> aPaths) {
    // An empty list prints nothing, not even its heading.
    if (aPaths.size() > 0) {
      System.out.println(SH_Lookup.getMessage(aCode));
      for (String mPath : aPaths) {
        System.out.println("  " + mPath);
      }
    }
  }
}
