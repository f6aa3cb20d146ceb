package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.regex.Pattern;

/**
 * This class represents an IBF File. Additional attributes can be added as needed.
 */

public class IBF_FileItem extends IBF_StandardItem {


	/**
	 * Attribute indexes read by getValueByIndex; 0 is left to the base class, so these start at 1
	 * and must stay unique.
	 */
	public static final int FILE_NAME = 1;
	public static final int FILE_NAME_WITH_PATH = 2;
	public static final int FILE_SIZE = 3;
	public static final int FILE_SIZE_DISPLAY = 4;
	public static final int FILE_DATE = 5;
	public static final int FILE_DATE_DISPLAY = 6;
	public static final int FILE_TITLE = 7;
	public static final int FILE_DESCRIPTION = 8;
	public static final int FILE_LANGUAGE = 9;
	public static final int FILE_LANGUAGE_DISPLAY = 10;
	public static final int FILE_TYPE = 11;
	public static final int FILE_CRC = 12;
	public static final int FILE_GUID = 13;
	public static final int FILE_ADJUSTED_NAME = 14;
	public static final int FILE_OPERATION = 15;
	public static final int FILE_OPERATION_DISPLAY = 16;
	public static final int FILE_REPLACE_SUBID = 17;
	public static final int FILE_REPLACE_GUID = 18;
	public static final int FILE_REPLACE_FILENAME = 19;
	public static final int FILE_REPLACE_DISPLAY = 20;
	public static final int FILE_REFERENCE_ELEMENT = 21;
	public static final int FILE_QUESTION_COUNT = 22;

	private String fileName;
	private String fileNameWithPath;
	/**
	 * Empty means the zip entry name falls back to the full path; "<root>" means the bare file
	 * name.
	 */
	private String fileZipEntryName;
	private long fileSize;
	private String fileDate;
	private String fileTitle;
	private String fileDescription;
	private String fileLanguage;
	private String fileType;
	private String fileCRC;
	private String fileGUID;
	private String fileOperationCode;
	private String fileAdjustedName;
	private String fileAdjustedNameWithPath;
	private String fileReplaceSubID;
	private String fileReplaceGUID;
	private String fileReplaceFileName;
	private String fileReferenceElement;
	private int fileQuestionCount;
	/**
	 * -1 means not yet assigned to a batch; the batch analysis in the list relies on this being
	 * negative.
	 */
	private int batchIndex;
	private int groupIndex;
	private int itemIndex;
	private boolean flaggedStatus;

	/**
	 * Matches a leading drive root such as "C:\", a leading slash, or a UNC prefix of two
	 * backslashes.
	 */
	private Pattern rootPattern = Pattern.compile("^\\w:\\\\|/|\\\\\\\\");


/**
 * Constructor for this class.
 */
  public IBF_FileItem() {
    this(0);
  }

/**
 * Constructor for this class.
 *
 * @param aItemKey Item key.
 */

  public IBF_FileItem(int aItemKey) {
  	// Every string field starts as "" rather than null, so setters and getters can call equals and
  	// length without null checks.
  	super(aItemKey);
    fileName = "";
    fileNameWithPath = "";
    fileZipEntryName = "";
    fileSize = 0;
    fileDate = "";
    fileTitle = "";
    fileDescription = "";
    fileLanguage = "";
    fileType = "";
    fileCRC = "";
    fileQuestionCount = 0;
    fileGUID = "";
    fileOperationCode = "";
    fileAdjustedName = "";
    fileAdjustedNameWithPath = "";
    fileReplaceSubID = "";
    fileReplaceGUID = "";
    fileReplaceFileName = "";
    fileReferenceElement = "";
    // Starts unassigned so performBatchAnalysis treats the item as still to be placed.
    batchIndex = -1;
    groupIndex = 0;
    itemIndex = 0;
    flaggedStatus = false;
  }


/**
 * Get file name using best name available. When the adjusted name is available, then it is used for
 * the name, except original file extension is used.
 *
 * @return File name to use.
 */

   public String getFileBestName() {

     // With no adjusted name the plain file name is returned unchanged.
     String mResult = fileName;

     if (fileAdjustedName.length() > 0) {
       mResult = fileAdjustedName;
       // Only the extension of the original name is kept: "report.pdf" with adjusted name
       // "A1_x.tmp" gives "A1_x.pdf", if the utility swaps the final extension.
       int mExtPos = fileName.lastIndexOf(".");
       String mOrgExt = (mExtPos >= 0) ? fileName.substring(mExtPos) : "";
       // An original name without a dot leaves the adjusted name, and its own extension, as is.
       if (mOrgExt.length() > 0) {
         mResult = IBF_UtilFile.replaceFileExtension(mResult, mOrgExt);
       }
     }

     return mResult;

   }


/**
 * Set file name.
 *
 * @param aFileName File name.
 */

  public void setFileName(String aFileName) {
    // Values are trimmed before comparing, so setting the same text with extra spaces does not
    // mark a change; a null argument throws.
    String mFileName = aFileName.trim();
    // The change mark is raised only when the stored value actually differs.
    if (! fileName.equals(mFileName)) {
      markChangeStatus();
      fileName = mFileName;
    }
  }


/**
 * Get file name.
 *
 * @return File name.
 */

  public String getFileName() {
    return fileName;
  }


/**
 * Set file name with path.
 *
 * @param aFileNameWithPath File name with path.
 */

  public void setFileNameWithPath(String aFileNameWithPath) {
    String mFileNameWithPath = aFileNameWithPath.trim();
    if (! fileNameWithPath.equals(mFileNameWithPath)) {
      markChangeStatus();
      fileNameWithPath = mFileNameWithPath;
    }
  }


/**
 * Get file name with path.
 *
 * @return File name with path.
 */

  public String getFileNameWithPath() {
    return fileNameWithPath;
  }


/**
 * Set file name to associate with this file when written to a zip file.
 *
 * @param aFileZipEntryName Name to associate with file when written to a zip file.
 */

  public void setFileZipEntryName(String aFileZipEntryName) {
    String mFileZipEntryName = aFileZipEntryName.trim();
    if (! fileZipEntryName.equals(mFileZipEntryName)) {
      markChangeStatus();
      fileZipEntryName = mFileZipEntryName;
    }
  }


/**
 * Get file name to associate with this file when written to a zip file.
 *
 * @return Name to associate with file when written to a zip file.
 */

  public String getFileZipEntryName() {

    String mResult = fileZipEntryName;

    // An unset entry name uses the full path, not the plain file name.
    if (mResult.length() == 0) {
      mResult = fileNameWithPath;
    } else {
      if (mResult.equalsIgnoreCase("<root>")) {
        // The "<root>" check ignores case.
        mResult = fileName;                                                             // <root>: put at top level of zip file
      }
    }

    return mResult;

  }


/**
 * Set file size.
 *
 * @param aFileSize Size of file in bytes.
 */

  public void setFileSize(long aFileSize) {
    if (fileSize != aFileSize) {
      markChangeStatus();
      fileSize = aFileSize;
    }
  }


/**
 * Get file size.
 *
 * @return Size of file in bytes.
 */

  public long getFileSize() {
    return fileSize;
  }


/**
 * Get file size suitable for display.
 *
 * @return File size in KB.
 */

  public String getFileSizeForDisplay() {

    // Integer division: 1023 bytes shows "< 1 KB", 2047 bytes shows "1 KB", 2048 bytes shows "2
    // KB".
    if (fileSize < 1024) {
      return "< 1 KB";
    } else {
      return (fileSize / 1024) + " KB";
    }

  }


/**
 * Set file date.
 *
 * @param aFileDate File date.
 */

  public void setFileDate(String aFileDate) {
    // Unlike the other text setters, the date is stored untrimmed and a null argument throws here.
    if (! fileDate.equals(aFileDate)) {
      markChangeStatus();
      fileDate = aFileDate;
    }
  }


/**
 * Get file date.
 *
 * @return File date.
 */

  public String getFileDate() {
    return fileDate;
  }


/**
 * Get file date for display.
 *
 * @return File date formatted for display.
 */

  public String getFileDateForDisplay() {
    return IBF_UtilStrFormat.formatDateTextForDisplay(getFileDate(), 1);
  }


/**
 * Set file title.
 *
 * @param aFileTitle File title.
 */

  public void setFileTitle(String aFileTitle) {
    String mFileTitle = aFileTitle.trim();
    if (! fileTitle.equals(mFileTitle)) {
      markChangeStatus();
      fileTitle = mFileTitle;
    }
  }


/**
 * Get file title.
 *
 * @return File title.
 */

  public String getFileTitle() {
    return fileTitle;
  }


/**
 * Set file description.
 *
 * @param aFileDescription File description.
 */

  public void setFileDescription(String aFileDescription) {
    String mFileDescription = aFileDescription.trim();
    if (! fileDescription.equals(mFileDescription)) {
      markChangeStatus();
      fileDescription = mFileDescription;
    }
  }


/**
 * Get file description.
 *
 * @return File description.
 */

  public String getFileDescription() {
    return fileDescription;
  }


/**
 * Set file language.
 *
 * @param aFileLanguage File language.
 */

  public void setFileLanguage(String aFileLanguage) {
    String mFileLanguage = aFileLanguage.trim();
    if (! fileLanguage.equals(mFileLanguage)) {
      markChangeStatus();
      fileLanguage = mFileLanguage;
    }
  }


/**
 * Get file language.
 *
 * @return File language.
 */

  public String getFileLanguage() {
    return fileLanguage;
  }


/**
 * Get string to display for language.
 *
 * @return Language display code.
 */

  public String getFileLanguageForDisplay() {

    IBF_Options mOptions = IBF_Options.getInstance();
    // Looks up display text for the language code in option list 4, group "3".
    return mOptions.getOptionItemText(4, "3", fileLanguage);

  }


/**
 * Set file type.
 *
 * @param aFileType File type code.
 */

  public void setFileType(String aFileType) {
    String mFileType = aFileType.trim();
    if (! fileType.equals(mFileType)) {
      markChangeStatus();
      fileType = mFileType;
    }
  }


/**
 * Get file type.
 *
 * @return File type code.
 */

  public String getFileType() {
    return fileType;
  }


/**
 * Set file CRC code.
 *
 * @param aFileCRC File CRC code.
 */

  public void setFileCRC(String aFileCRC) {
    String mFileCRC = aFileCRC.trim();
    if (! fileCRC.equals(mFileCRC)) {
      markChangeStatus();
      fileCRC = mFileCRC;
    }
  }


/**
 * Get file type CRC code.
 *
 * @return File CRC code.
 */

  public String getFileCRC() {
    return fileCRC;
  }



/**
 * Set file question count.
 *
 * @param aFileQuestionCount File question count.
 */

  public void setFileQuestionCount(int aFileQuestionCount) {
    if (fileQuestionCount != aFileQuestionCount) {
      markChangeStatus();
      fileQuestionCount = aFileQuestionCount;
    }
  }


/**
 * Set file GUID code.
 *
 * @param aFileGUID File GUID code.
 */

  public void setFileGUID(String aFileGUID) {
  	// This setter and the ones below store the value as given: no trim and no change mark.
  	fileGUID = aFileGUID;
  }


/**
 * Get file GUID code.
 *
 * @return File GUID code.
 */

  public String getFileGUID() {
    return fileGUID;
  }


/*
 * reset file GUID code.
 */

  public void resetFileGUID() {
  	 // Replaces the identifier with a newly generated one; no change mark is raised.
  	 fileGUID = new IBF_UtilGUID().getGUID();
  }


/**
 * Set file operation code.
 *
 * @param aFileOperationCode File operation code.
 */

  public void setFileOperationCode(String aFileOperationCode) {
  	fileOperationCode = aFileOperationCode;
  }


/**
 * Get file operation code.
 *
 * @return File operation code.
 */

  public String getFileOperationCode() {
    return fileOperationCode;
  }


/**
 * Get file operation for display.
 *
 * @return File operation for display.
 */

  public String getFileOperationForDisplay() {

    IBF_Options mOptions = IBF_Options.getInstance();
    // Same option lookup as the language, but group "19" for the operation code.
    return mOptions.getOptionItemText(4, "19", fileOperationCode);

  }


/**
 * Set file adjusted name.
 *
 * @param aFileAdjustedName File adjusted name.
 */

  public void setFileAdjustedName(String aFileAdjustedName) {
    fileAdjustedName = aFileAdjustedName;
  }


/**
 * Get file adjusted name.
 *
 * @return File adjusted name.
 */

  public String getFileAdjustedName() {
    return fileAdjustedName;
  }


/**
 * Set file adjusted name with path.
 *
 * @param aFileAdjustedNameWithPath File adjusted name with path.
 */

  public void setFileAdjustedNameWithPath(String aFileAdjustedNameWithPath) {
    fileAdjustedNameWithPath = aFileAdjustedNameWithPath;
  }

/**
 * Get file adjusted name with path.
 *
 * @return File adjusted name with path.
 */

    public String getFileAdjustedNameWithPath() {
      return fileAdjustedNameWithPath;
    }


/**
 * Set file replace Sub ID.
 *
 * @param aFileReplaceSubID File replace Sub ID.
 */

  public void setFileReplaceSubID(String aFileReplaceSubID) {
  	fileReplaceSubID = aFileReplaceSubID;
  }


/**
 * Get file replace Sub ID.
 *
 * @return File replace Sub ID.
 */

  public String getFileReplaceSubID() {
    return fileReplaceSubID;
  }


/**
 * Set file replace GUID.
 *
 * @param aFileReplaceGUID File replace GUID.
 */

  public void setFileReplaceGUID(String aFileReplaceGUID) {
    fileReplaceGUID = aFileReplaceGUID;
  }


/**
 * Get file replace GUID.
 *
 * @return File replace GUID.
 */

  public String getFileReplaceGUID() {
    return fileReplaceGUID;
  }


/**
 * Set file replace file name.
 *
 * @param aFileReplaceFileName File replace file name.
 */

  public void setFileReplaceFileName(String aFileReplaceFileName) {
    fileReplaceFileName = aFileReplaceFileName;
  }


/**
 * Get file replace file name.
 *
 * @return File replace file name.
 */

  public String getFileReplaceFileName() {
    return fileReplaceFileName;
  }


/**
 * Get file replace for display.
 *
 * @return File replace for display.
 */

  public String getFileReplaceForDisplay() {

  	  String mResult = fileReplaceSubID;
  	  // Joins the three replace fields into one string through the text utility with mode 4.
  	  mResult = IBF_UtilStr.addText(mResult, fileReplaceGUID, IBF_UtilStr.TEXT_ADD_COMMA);
  	  mResult = IBF_UtilStr.addText(mResult, fileReplaceFileName, IBF_UtilStr.TEXT_ADD_COMMA);
      return mResult;

  }


/**
 * Set element name of file's referenced element.
 *
 * @param aFileReferenceElement Element name of file's referenced element.
 */

  public void setFileReferenceElement(String aFileReferenceElement) {
    fileReferenceElement = aFileReferenceElement;
  }


/**
 * Get element name of file's referenced element.
 *
 * @return Element name of file's referenced element.
 */

  public String getFileReferenceElement() {
    return fileReferenceElement;
  }


/**
 * Set batch index.
 *
 * @param aBatchIndex Batch index.
 */

  public void setBatchIndex(int aBatchIndex) {
    batchIndex = aBatchIndex;
  }


/**
 * Get batch index.
 *
 * @return Batch index.
 */

  public int getBatchIndex() {
    return batchIndex;
  }


  /**
 * Set group index.
 *
 * @param aGroupIndex Group index.
 */

  public void setGroupIndex(int aGroupIndex) {
    groupIndex = aGroupIndex;
  }


/**
 * Get group index.
 *
 * @return Group index.
 */

  public int getGroupIndex() {
    return groupIndex;
  }


/**
 * Set item index.
 *
 * @param aItemIndex Item index.
 */

  public void setItemIndex(int aItemIndex) {
    itemIndex = aItemIndex;
  }


/**
 * Get item index.
 *
 * @return Item index.
 */

  public int getItemIndex() {
    return itemIndex;
  }


/**
 * Set flagged status. The flagged status is used by application logic as needed.
 *
 * @param aFlaggedStatus Flagged status.
 */

  public void setFlaggedStatus(boolean aFlaggedStatus) {
    flaggedStatus = aFlaggedStatus;
  }


/**
 * Get flagged status. The flagged status is used by application logic as needed.
 *
 * @return Flagged status.
 */

  public boolean getFlaggedStatus() {
    return flaggedStatus;
  }


/**
 * Get file question count.
 *
 * @return File question count.
 */

  public int getFileQuestionCount() {
    return fileQuestionCount;
  }




/**
 * Get file object value by index (override of IBF_StandardItem function).
 *
 * @param aIndex Index value of desired attribute.
 * @return Attribute value.
 */

  @Override
  public Object getValueByIndex(int aIndex) {

    // Index 0 is answered by the base class; unknown indexes give null.
    if (aIndex == 0) {
      return super.getValueByIndex(aIndex);
    } else if (aIndex == FILE_NAME) {
      return getFileName();
    } else if (aIndex == FILE_NAME_WITH_PATH) {
      return getFileNameWithPath();
    } else if (aIndex == FILE_SIZE) {
      // Numeric attributes are boxed so all values come back as Object.
      return new Long(getFileSize());
    } else if (aIndex == FILE_SIZE_DISPLAY) {
      return getFileSizeForDisplay();
    } else if (aIndex == FILE_DATE) {
      return getFileDate();
    } else if (aIndex == FILE_DATE_DISPLAY) {
      return getFileDateForDisplay();
    } else if (aIndex == FILE_TITLE) {
      return getFileTitle();
    } else if (aIndex == FILE_DESCRIPTION) {
      return getFileDescription();
    } else if (aIndex == FILE_LANGUAGE) {
      return getFileLanguage();
    } else if (aIndex == FILE_LANGUAGE_DISPLAY) {
      return getFileLanguageForDisplay();
    } else if (aIndex == FILE_TYPE) {
      return getFileType();
    } else if (aIndex == FILE_CRC) {
      return getFileCRC();
    } else if (aIndex == FILE_GUID) {
      return getFileGUID();
    } else if (aIndex == FILE_ADJUSTED_NAME) {
      return getFileAdjustedName();
    } else if (aIndex == FILE_OPERATION) {
      return getFileOperationCode();
    } else if (aIndex == FILE_OPERATION_DISPLAY) {
      return getFileOperationForDisplay();
    } else if (aIndex == FILE_REPLACE_SUBID) {
      return getFileReplaceSubID();
    } else if (aIndex == FILE_REPLACE_GUID) {
      return getFileReplaceGUID();
    } else if (aIndex == FILE_REPLACE_FILENAME) {
      return getFileReplaceFileName();
    } else if (aIndex == FILE_REPLACE_DISPLAY) {
      return getFileReplaceForDisplay();
    } else if (aIndex == FILE_REFERENCE_ELEMENT) {
      return getFileReferenceElement();
    } else if (aIndex == FILE_QUESTION_COUNT) {
      return new Integer(getFileQuestionCount());
    } else {
      return null;
    }

  }

  
  
}
