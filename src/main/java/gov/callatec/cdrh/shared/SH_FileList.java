/*
 * Keeps the checked file items of one folder in the order they were added, counts them by status
 * and sorts them by their sort name. It also tests whether the numbered PDFs form an unbroken run.
 * isSequence is package-visible so the folder class can apply the same rule to volume numbers.
 */
package gov.callatec.cdrh.shared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The checked files of one folder of a submission.
 */
public class SH_FileList {

  private ArrayList<SH_FileItem> fileList;

  public SH_FileList() {
    fileList = new ArrayList<SH_FileItem>();
  }

  public void clear() {
    fileList.clear();
  }

  public void addFileItem(SH_FileItem aFileItem) {
    fileList.add(aFileItem);
  }

  public int getFileCount() {
    return fileList.size();
  }

  /**
   * An index outside 0..size-1 returns null rather than throwing, so callers must check the
   * result.
   */
  public SH_FileItem getFileItem(int aIndex) {
    SH_FileItem mResult = null;
    if ((aIndex >= 0) && (aIndex < fileList.size())) {
      mResult = fileList.get(aIndex);
    }
    return mResult;
  }

  public int getFileStatusCount(int aFileStatusType) {
    int mResult = 0;
    for (SH_FileItem mFileItem : fileList) {
      if (mFileItem.getFileStatus() == aFileStatusType) {
        mResult++;
      }
    }
    return mResult;
  }

  public void sortFileList() {
    // Order comes only from String.compareTo on the sort names, which is case-sensitive;
    // Collections.sort is stable, so equal names keep their insertion order.
    Collections.sort(fileList, new Comparator<SH_FileItem>() {
      public int compare(SH_FileItem aItemA, SH_FileItem aItemB) {
        return aItemA.getFileNameForSort().compareTo(aItemB.getFileNameForSort());
      }
    });
  }

  /**
   * True when the numbered PDFs of the list do not run 001, 002, ... with no number twice.
   */
  public boolean checkForPrefixIssues() {
    List<String> mPrefixes = new ArrayList<String>();
    for (SH_FileItem mFileItem : fileList) {
      // Only non-ghost PDFs whose destination prefix has exactly PDF_SORT_DIGITS characters take
      // part; if no file qualifies, the list counts as a sequence and the method returns false.
      if (IBF_UtilFile.getFileExtension(mFileItem.getDestFileName()).equalsIgnoreCase("pdf") && !mFileItem.isGhostFile()
          && (mFileItem.getDestFilePrefix().length() == SH_FileItem.PDF_SORT_DIGITS)) {
        mPrefixes.add(mFileItem.getDestFilePrefix());
      }
    }
    return !isSequence(mPrefixes);
  }

  /**
   * True when the numbers, once sorted, are 1, 2, 3, ... (an empty list is a sequence).
   */
  static boolean isSequence(List<String> aNumbers) {
    List<Integer> mNumbers = new ArrayList<Integer>();
    for (String mNumber : aNumbers) {
      mNumbers.add(IBF_UtilStr.StringToInt(mNumber));
    }
    // Sorting first makes the input order irrelevant: 002, 001, 003 become 1, 2, 3 and pass; 001,
    // 001 fails at index 1 because 1 is not 2; 001, 003 fails at index 1 because 3 is not 2.
    Collections.sort(mNumbers);
    for (int i = 0; i < mNumbers.size(); i++) {
      // get(i) is unboxed to int here, so the comparison is numeric rather than by reference.
      if (mNumbers.get(i) != i + 1) {
        return false;
      }
    }
    return true;
  }
}
