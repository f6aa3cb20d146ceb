package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;

import java.io.File;
import java.util.Comparator;

/**
 * This class holds IBF files. Additional functions can be added as needed.
 */

public class IBF_FileList extends IBF_StandardList {



/**
 * Constructor for this class.
 */

  public IBF_FileList() {
  	// Items are identified by full path by default, so two files with the same name in different
  	// folders stay distinct.
  	setUniqueTextIdentifier(IBF_FileItem.FILE_NAME_WITH_PATH);
  }


/**
 * Get file that is currently selected in the control.
 *
 * @return Selected file item.
 */

  public IBF_FileItem getSelectedFile() {
    return (IBF_FileItem) getSelectedItem();
  }


/**
 * Get file by control index.
 *
 * @param aIndex Control index of desired file.
 * @return Ibf file item.
 */

  public IBF_FileItem getFileByIndex(int aIndex) {
    return (IBF_FileItem) getItemByIndex(aIndex);
  }


/**
 * Get file using key index.
 *
 * @param aItemKey Key index of desired file.
 * @return Ibf file item.
 */

  public IBF_FileItem getFileByKey(int aItemKey) {
    return (IBF_FileItem) getItemByKey(aItemKey);
  }


/**
 * Get file using unique text (file path).
 *
 * @param aUniqueItemText File path (may include filename).
 * @return File with matching file path.
 */

  public IBF_FileItem getFileByUniqueText(String aUniqueItemText) {
    return (IBF_FileItem) getItemByUniqueText(aUniqueItemText);
  }


/**
 * Get file using unique title.
 *
 * @param aUniqueItemTitle File title.
 * @return File with matching title.
 */

  public IBF_FileItem getFileByUniqueTitle(String aUniqueItemTitle) {

  	// Switches the key to title for one lookup, then restores the path key; the restore is skipped
  	// if the lookup throws, and the swap is not thread-safe.
  	setUniqueTextIdentifier(IBF_FileItem.FILE_TITLE);
  	IBF_FileItem mResult = (IBF_FileItem) getItemByUniqueText(aUniqueItemTitle);
  	setUniqueTextIdentifier(IBF_FileItem.FILE_NAME_WITH_PATH);
  	return mResult;

  }


/**
 * Get a file for the specified file type (the last matching file in the list).
 *
 * @param aFileType File type to request.
 * @return File with specified file type.
 */

  public IBF_FileItem getNextFileByType(String aFileType) {

  	// Keeps overwriting on each match, so the last matching file wins; null if none matches.
  	IBF_FileItem mResult = null;
  	int mIndex = 0;

  	while (mIndex < getCount()) {
      IBF_FileItem mFileItem = getFileByIndex(mIndex);
      if (mFileItem.getFileType().equalsIgnoreCase(aFileType)) {
        mResult = mFileItem;
      }
      mIndex++;
    }

    return mResult;

  }


/**
 * Set all file CRC codes.
 */

  public void setAllFileCRC() {

  	int mIndex = 0;
  	/**
     Loop through all files and set CRC code when needed.
  	 */

  	while (mIndex < getCount()) {
      IBF_FileItem mFileItem = getFileByIndex(mIndex);
      // Only files with no checksum yet are hashed, and only when readable, so unreadable files
      // keep an empty value.
      if (mFileItem.getFileCRC().length() == 0) {
        String mFileNamePath = mFileItem.getFileNameWithPath();
        File mFile = new File(mFileNamePath);
        if (mFile.canRead()) {
          mFileItem.setFileCRC(IBF_UtilFile.getMD5(mFileNamePath));
        }
      }
      mIndex++;
    }

  }


/**
 * Reset all file GUIDs.
 */

  public void resetAllFileGUIDs() {

  	int mIndex = 0;
  	/**
     Loop through all files and set GUID code.
  	 */

  	while (mIndex < getCount()) {
      IBF_FileItem mFileItem = getFileByIndex(mIndex);
      mFileItem.resetFileGUID();
      mIndex++;
    }

  }


/**
 * Reset all file flagged status.
 */

  public void resetFlaggedStatus() {

    int mIndex = 0;
    /**
     Loop through all files and set flagged status to false.
     */

    while (mIndex < getCount()) {
      IBF_FileItem mFileItem = getFileByIndex(mIndex);
      mFileItem.setFlaggedStatus(false);
      mIndex++;
    }

  }


/**
 * Get the number of batches (maximum batch index plus one).
 *
 * @return Number of batches.
 */

  public int getMaxBatchCount() {

    // Starting at -1 makes an empty list, or a list with no batched files, return 0.
    int mResult = -1;
    int mIndex = 0;

    while (mIndex < getCount()) {
      IBF_FileItem mFileItem = getFileByIndex(mIndex);
      mResult = Math.max(mResult, mFileItem.getBatchIndex());
      mIndex++;
    }

    return mResult + 1;

  }


/**
 * Perform batch analysis.
 *
 * @param aMaxBatchSize Maximum batch size.
 */

  public void performBatchAnalysis(int aMaxBatchSize) {

    // One unit of aMaxBatchSize is 1000 * 1024 bytes; 10 gives 10,240,000 bytes. The L suffix
    // keeps the product in long.
    long mMaxBatchSize = aMaxBatchSize * 1000L * 1024L;
    long mBatchSize;
    int mBatchIndex = 0;
    boolean mFilesToAnalyze = false;
    int mIndex = 0;
    IBF_FileItem mFileItem;

    /**
     Initialization: all files that are not plain go in the first batch.
     */

    mBatchSize = 0;
    while (mIndex < getCount()) {
      mFileItem = getFileByIndex(mIndex);
      // Every non-"plain" file goes into batch 0 whatever its size, so batch 0 can exceed the
      // limit.
      if (! mFileItem.getFileType().equalsIgnoreCase("plain")) {
        mFileItem.setBatchIndex(mBatchIndex);
        mBatchSize = mBatchSize + mFileItem.getFileSize();
      }
      mIndex++;
    }

    /**
     Fill the first batch with remaining files that still fit.
     */

    if (mBatchSize < mMaxBatchSize) {
      mIndex = 0;
      while (mIndex < getCount()) {
        mFileItem = getFileByIndex(mIndex);
        if (mFileItem.getBatchIndex() < 0) {
          mFilesToAnalyze = true;
          // Strict less-than: a file that would reach the limit exactly is left for a later batch.
          if ((mBatchSize + mFileItem.getFileSize()) < mMaxBatchSize) {
            mBatchSize = mBatchSize + mFileItem.getFileSize();
            mFileItem.setBatchIndex(mBatchIndex);
          }
        }
        mIndex++;
      }
    }

    /**
     Batch analysis.
     */

    mBatchIndex = 1;
    // Each pass fills one new batch from the still-unassigned files, in list order, skipping any
    // that do not fit.
    while (true) {

      mBatchSize = 0;
      mFilesToAnalyze = false;
      mIndex = 0;
      while (mIndex < getCount()) {
        mFileItem = getFileByIndex(mIndex);
        if (mFileItem.getBatchIndex() < 0) {
          mFilesToAnalyze = true;
          // The first unassigned file is always taken even if it alone exceeds the limit, so every
          // pass places at least one file and the loop ends.
          if (mBatchSize == 0 || (mBatchSize + mFileItem.getFileSize()) < mMaxBatchSize) {
            mBatchSize = mBatchSize + mFileItem.getFileSize();
            mFileItem.setBatchIndex(mBatchIndex);
          }
        }
        mIndex++;
      }

      // A pass that found no unassigned files ends the analysis; before returning, each batch and
      // its total are printed to standard output.
      if (! mFilesToAnalyze) {
        int mBatch = 0;
        while (mBatch < getMaxBatchCount()) {
          long mTotalSize = 0;
          System.out.println("batch: " + mBatch);
          mIndex = 0;
          while (mIndex < getCount()) {
            mFileItem = getFileByIndex(mIndex);
            if (mFileItem.getBatchIndex() == mBatch) {
              mTotalSize = mTotalSize + mFileItem.getFileSize();
              System.out.println(mFileItem.getFileNameWithPath() + ": " + mFileItem.getFileSizeForDisplay());
            }
            mIndex++;
          }
          System.out.println("Total: " + (mTotalSize / 1024) + " kb");
          System.out.println("==================================");
          mBatch++;
        }
        return;
      }

      mBatchIndex = mBatchIndex + 1;

    }

  }


  /**
 * Compare two objects. For sorting purposes.
 */

      public class SortFileName implements Comparator {

      /**
       * Orders by plain file name, case-sensitive; items must be IBF_FileItem or the cast throws.
       */
      public int compare(Object aObjectA, Object aObjectB) {

          IBF_FileItem mItemA = (IBF_FileItem) aObjectA;
          IBF_FileItem mItemB = (IBF_FileItem) aObjectB;
          String mFileNameA = mItemA.getFileName();
          String mFileNameB = mItemB.getFileName();

          return mFileNameA.compareTo(mFileNameB);

      }

  }


}
