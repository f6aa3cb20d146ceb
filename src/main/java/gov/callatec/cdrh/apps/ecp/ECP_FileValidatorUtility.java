package gov.callatec.cdrh.apps.ecp;

import java.io.File;
import java.util.List;

/**
 * Checks the files of a package section. Every file must have a name and exist; with format set
 * (volume and non-volume content) it must be a PDF file, otherwise (the statistical and misc
 * attachments) a zip file.
 */
public class ECP_FileValidatorUtility {

  private ECP_FileValidatorUtility() {}

  /**
   * Adds at most one message per file, from the first failing check in the order name, existence,
   * type. The type is judged by the package name's extension in any case, so "Report.PDF" passes.
   */
  public static void checkValidationFileItemList(List aFileItemList, boolean aFormat, List aProcessOutput) {
    if (aFileItemList == null)
      return;
    for (int i = 0; i < aFileItemList.size(); i++) {
      ECP_FileItem mItem = (ECP_FileItem) aFileItemList.get(i);
      File mFile = new File(mItem.getFileLocation());
      String mName = mItem.getFileName().trim().length() > 0 ? mItem.getFileName().trim() : mFile.getName();
      if (mName.length() == 0) {
        aProcessOutput.add("A file has no name: " + mItem.getFileTitle());
      } else if (!mFile.isFile()) {
        aProcessOutput.add("File not found: " + mName + " (" + mItem.getFileLocation() + ")");
      } else if (aFormat && !mName.toLowerCase().endsWith(".pdf")) {
        aProcessOutput.add("File is not a PDF file: " + mName);
      } else if (!aFormat && !mName.toLowerCase().endsWith(".zip")) {
        aProcessOutput.add("Attachment is not a zip file: " + mName);
      }
    }
  }
}
