package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.framework.ibf.IBF_File;

/**
 * Utility functions used in the framework. Extensions for File for the IBF
 * File.
 */
public class IBF_UtilFileExt {

  /**
   * Constructor
   * <p>
   * Make the constructor private to prevent instantiation
   */
  private IBF_UtilFileExt() {
  }

  /**
   * Returns list of files for the extension
   * 
   * @param aDirectory
   * @param aFileExt
   * @return array of files, or null if aDirectory is not a directory
   */
  public static String[] getFiles(final String aDirectory, final String aFileExt) {
    // This stays null when the path is not a directory, so callers must tell "not a directory"
    // (null) apart from an empty result.
    String[] mFileNames = null;
    final IBF_File mDirectory = new IBF_File(aDirectory);

    if (mDirectory.isDirectory()) {
      mFileNames = mDirectory.listByExtension(aFileExt);
    }
    return mFileNames;
  }

  /**
   * Deletes the file specified by the fully qualified file name and path.
   * 
   * @param aFileNamePath Fully qualified name and path of the file
   * @param aSuccessMessage string to display if file delete was successfull
   * @param aSummaryWarningMessage short description for message
   * @param aDetailWarningMessage detail description for warning message
   * 
   * @return Returns true if the file is deleted.
   */
  public static boolean deleteFile(final String aFileNamePath, final String aSuccessMessage, final String aSummaryWarningMessage, final String aDetailWarningMessage) {
    // Which message is shown depends only on this result. The GUI calls below are side effects and
    // do not change the return value.
    final boolean mResult = IBF_UtilFile.deleteFile(aFileNamePath);

    if (mResult) {
      // An empty message turns the notice off. A null message is not allowed, because length() is
      // called on it.
      if (aSuccessMessage.length() > 0) {
        IBF_UtilGUI.displayInformationMessage(aSuccessMessage, "");
      }
    } else {
      // Only the summary decides whether the warning appears. The detail text is passed through as
      // given.
      if (aSummaryWarningMessage.length() > 0) {
        IBF_UtilGUI.displayWarningMessage(aSummaryWarningMessage, aDetailWarningMessage);
      }
    }
    return mResult;
  }
}
