package gov.callatec.cdrh.shared;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Title: Folder Item</p>
 * <p>Description: Model for each folder of an electronically submitted document set: a volume
 * (VOL_001, VOL_002_NAME, ...), the STATISTICAL DATA folder or the MISC FILES folder, with
 * the files found in it.</p>
 */
public class SH_FolderItem {

  public static final String FOLDER_STATISTICAL = "STATISTICAL DATA";
  public static final String FOLDER_MISC = "MISC FILES";
  public static final String FOLDER_VOLUME_PREFIX = "VOL_";

  /**
   * "VOL", an optional blank or underscore, up to PDF_SORT_DIGITS digits, then optionally a
   * blank or underscore and a name. "VOL_001_TEST" is exact; "vol 1" is fixed to "VOL_001".
   */
  private static final Pattern PATTERN_VOLUME = Pattern.compile(
      "^VOL[ _]?(\\d{1," + SH_FileItem.PDF_SORT_DIGITS + "})(?:[ _](.*))?$", Pattern.CASE_INSENSITIVE);

  private static final String[] textStatusMessages = {"Unknown","Valid","Fixed","Reorder","Invalid","Ignored"};

  private String  sourceFolderName;
  private String  convertedFolderName;
  private String  volumeNumber;
  private int     folderType;
  private int     folderStatus;
  private List<Integer> folderInvalidTypes;
  private SH_FileList fileList;

  public SH_FolderItem(String aFolderPath) {
    File mFolder = new File(aFolderPath);
    sourceFolderName    = mFolder.getName();
    convertedFolderName = sourceFolderName;
    volumeNumber        = "";
    folderType          = SH_Util.GROUP_FILE_TYPE_OTHER;
    folderStatus        = SH_FileItem.FILE_STATUS_UNKNOWN;
    folderInvalidTypes  = new ArrayList<Integer>();
    fileList            = new SH_FileList();

    checkFolderName(mFolder);
  }

  private void checkFolderName(File aFolder) {
    // Hidden, dot-prefixed and system volume folders are marked ghost and get no naming check.
    if (aFolder.isHidden() || sourceFolderName.startsWith(SH_Lookup.DOT)
        || SH_Lookup.SYS_VOL_INFORMATION.equalsIgnoreCase(sourceFolderName)) {
      addInvalidType(SH_Lookup.GHOST_FILE);
      return;
    }
    // Returning after a naming fault leaves the folder with this single code and its other fields
    // at their defaults.
    if (SH_Util.containsIllegalChar(sourceFolderName) || !SH_Util.containsAllLegalChar(sourceFolderName)) {
      addInvalidType(SH_Lookup.FOLDER_INVALID_NAMING);
      return;
    }

    // Underscores become blanks and case is dropped, so "statistical_data" matches
    // FOLDER_STATISTICAL. This form is used only for the two fixed names.
    String mName = sourceFolderName.trim().replace('_', ' ').toUpperCase();
    // The volume match runs on the trimmed source, not on mName, so underscores reach the pattern;
    // the pattern itself ignores case.
    Matcher mMatcher = PATTERN_VOLUME.matcher(sourceFolderName.trim());
    if (mMatcher.matches()) {
      // The digits are left-padded with zeros, so "vol 1" gives "001", as in the pattern's
      // comment.
      volumeNumber = IBF_UtilStr.padBefore(mMatcher.group(1), '0', SH_FileItem.PDF_SORT_DIGITS);
      convertedFolderName = FOLDER_VOLUME_PREFIX + volumeNumber;
      // A name part that is empty after trimming adds nothing, so "VOL_2_" becomes "VOL_002". The
      // name part keeps its own case.
      if ((mMatcher.group(2) != null) && (mMatcher.group(2).trim().length() > 0)) {
        convertedFolderName += "_" + mMatcher.group(2).trim();
      }
    }
    else if (mName.equals(FOLDER_STATISTICAL)) {
      folderType = SH_Util.GROUP_FILE_TYPE_STATISTICAL;
      convertedFolderName = FOLDER_STATISTICAL;
    }
    else if (mName.equals(FOLDER_MISC)) {
      folderType = SH_Util.GROUP_FILE_TYPE_MISC;
      convertedFolderName = FOLDER_MISC;
    }
    else {
      addInvalidType(SH_Lookup.FOLDER_INVALID);
      return;
    }

    // Any change at all, whether case, padding, separator or surrounding blanks, makes the folder
    // FIXED rather than VALID.
    if (convertedFolderName.equals(sourceFolderName)) {
      folderStatus = SH_FileItem.FILE_STATUS_VALID;
    }
    else {
      folderStatus = SH_FileItem.FILE_STATUS_FIXED;
    }
  }

  public String getConvertedFolderName()  { return convertedFolderName; }
  /**
   * Upper-casing makes the sort order ignore case.
   */
  public Object getFolderNameForSort()    { return convertedFolderName.toUpperCase(); }
  public int    getFolderType()           { return folderType; }
  public int    getFolderStatus()         { return folderStatus; }
  /**
   * The status code is used as an index into textStatusMessages, so every status code must be a
   * valid index there.
   */
  public String getFolderStatusText()     { return textStatusMessages[folderStatus]; }
  public SH_FileList getFileList()        { return fileList; }

  public boolean isVolumeFolder() {
    // volumeNumber is set only by a volume-pattern match, so a non-empty value marks a volume
    // folder.
    return volumeNumber.length() > 0;
  }

  public String getFolderTypeText() {
    if (isVolumeFolder()) {
      return "Volume";
    }
    // folderType is used as an index into groupFileTypes; volume folders keep
    // GROUP_FILE_TYPE_OTHER and get their text above.
    return SH_Util.groupFileTypes[folderType];
  }

  /**
   * A code already present is not added again; adding any code makes the folder invalid.
   */
  public void addInvalidType(int aNewType) {
    if (!folderInvalidTypes.contains(aNewType)) {
      folderInvalidTypes.add(aNewType);
    }
    folderStatus = SH_FileItem.FILE_STATUS_INVALID;
  }

  /**
   * True when the valid volumes of the list are not numbered 001, 002, ... with no number twice.
   */
  public static boolean checkForPrefixIssues(List<SH_FolderItem> aFolderList) {
    List<String> mNumbers = new ArrayList<String>();
    for (SH_FolderItem mFolderItem : aFolderList) {
      // Invalid volumes are left out, so they cannot break the sequence. Two folders with the same
      // number fail it.
      if (mFolderItem.isVolumeFolder() && (mFolderItem.getFolderStatus() != SH_FileItem.FILE_STATUS_INVALID)) {
        mNumbers.add(mFolderItem.volumeNumber);
      }
    }
    return !SH_FileList.isSequence(mNumbers);
  }
}
