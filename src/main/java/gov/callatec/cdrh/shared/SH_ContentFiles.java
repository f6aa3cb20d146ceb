/*
 * Scans a submission directory on disk, builds folder and file items for what it finds, and checks
 * the cover letter inputs. performChecks drives one run: clear the old results, move the source
 * location down through wrapper folders, collect index names from .PDX files, measure folder
 * depth, then build folder and file items and sort them. The order matters because the depth and
 * content checks consult indexNames to skip index-related entries, and all steps after the first
 * read the possibly rewritten sourceLocation. Progress text goes to one optional ActionListener as
 * it happens. The cover letter fields are set by callers and checked separately by
 * doesContainCoverLetterErrors.
 */
package gov.callatec.cdrh.shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SH_ContentFiles
{
  /*message constants*/
  public static final String LF_0 = "\n";
  /**
   * Each level adds six spaces after the newline, so LF_3 indents 18 spaces; status messages use
   * them to nest file lines under their folder lines.
   */
  public static final String LF_1 = "\n" + IBF_UtilStr.replicate(" ", 6);
  public static final String LF_2 = "\n" + IBF_UtilStr.replicate(" ", 12);
  public static final String LF_3 = "\n" + IBF_UtilStr.replicate(" ", 18);
  public static final String LF_4 = "\n" + IBF_UtilStr.replicate(" ", 24);
  public static final String BAR_2 = LF_2 + IBF_UtilStr.replicate("-", 150);

  /*attributes*/
  private String sourceLocation;
  /**
   * Deepest folder level reached by checkNextDirectoryLevel, where the source location itself is
   * level 0.
   */
  private int directoryLevelsCount;
  /**
   * True only when the deepest level is 0 or 1, that is, the root holds at most one layer of
   * subfolders.
   */
  private boolean isValidDirectoryLevels;
  /**
   * Holds wrapper folders passed through by the source location check, the root's direct
   * subfolders, and folders nested too deep.
   */
  private ArrayList<SH_FolderItem> folderList;
  /**
   * Files that sit directly in the scanned source location; files inside subfolders live in each
   * folder item's own list.
   */
  private SH_FileList fileList;
  /**
   * Upper-cased names left of the dot of .PDX files; entries matching these are skipped by
   * checkAgainstIndexIgnoreList.
   */
  private ArrayList indexNames;
  /**
   * Only one listener is held; adding another replaces it.
   */
  private ActionListener listenerStatusUpdateAction;
  /**
   * A value of "N" in any case counts as missing in doesContainCoverLetterErrors; after clear() it
   * holds "", which does not.
   */
  private String includeStatement;
  private String includeSignature;
  private String invalidReason;
  /**
   * An empty string means no cover letter was chosen.
   */
  private String coverLetterFile;
  /**
   * Passed to every SH_FileItem built; when false, manifest.xml is also skipped as if it matched
   * an index.
   */
  private boolean doRunFullChecks;
  /**
   * SH_Lookup message codes, rebuilt by each doesContainCoverLetterErrors call.
   */
  private List<Integer> coverLetterErrors;

  // default values for the full-check flag and the cover letter error list
  private void initFields()
  {
    doRunFullChecks = true;
    coverLetterErrors = new ArrayList<>();
  }
  
  public SH_ContentFiles()
  {
    initFields();
    this.sourceLocation = "";
    this.listenerStatusUpdateAction = null;
    this.folderList = new ArrayList<SH_FolderItem>();
    this.fileList = new SH_FileList();
    this.indexNames = new ArrayList();
    this.includeStatement = "N";
    this.includeSignature = "N";
    this.invalidReason = "";
    this.coverLetterFile = "";
    this.coverLetterErrors = new ArrayList<>();
    this.doRunFullChecks = true;
  }
  
  /**
   * performChecks may overwrite this with a deeper folder, so getSourceLocation afterwards returns
   * the folder actually scanned.
   */
  public void setSourceLocation(String aSourceLocation)
  {
    this.sourceLocation = aSourceLocation;
  }
  
  public String getSourceLocation()
  {
    return this.sourceLocation;
  }
  
  public void addStatusUpdateActionListener(ActionListener aActionListener)
  {
    this.listenerStatusUpdateAction = aActionListener;
  }
  
  /**
   * A missing, non-directory or hidden location leaves every result list empty after clear() and
   * only reports the problem.
   */
  public void performChecks(boolean _doRunFullChecks)
  {
    this.doRunFullChecks = _doRunFullChecks;
    fireStatusUpdateActionPerformed("\nPerforming Analysis...");
    // Clearing first keeps results of an earlier run from mixing with this one.
    clear();
    
    if (this.sourceLocation.length() > 0) {
      File mFile = new File(this.sourceLocation);
      if ((!mFile.exists()) || (!mFile.isDirectory()) || (mFile.isHidden()))
      {
        fireStatusUpdateActionPerformed("source location does not exist or is not a directory");
      }
      else
      {
        // The source location check must come first, because it may rewrite sourceLocation for
        // every later step.
        performSourceLocationChecks();
        performIndexNameChecks();
        performDirectoryLevelChecks();
        performContentChecks();
        sortFolderList();
        sortFileList();
      }
    } else {
      fireStatusUpdateActionPerformed("no source location provided");
    }
    fireStatusUpdateActionPerformed("\nDone performing analysis.\n");
  }
  
  /**
   * Resets analysis results but keeps sourceLocation, the listener and the full-check flag.
   */
  public void clear()
  {
    this.directoryLevelsCount = 0;
    this.isValidDirectoryLevels = false;
    this.fileList.clear();
    this.folderList.clear();
    this.indexNames.clear();
    this.includeStatement = "";
    this.includeSignature = "";
    this.coverLetterFile = "";
    this.invalidReason = "";
    // A new list is assigned, so a list handed out earlier by getCoverLetterErrorList keeps its
    // old contents.
    this.coverLetterErrors = new ArrayList<>();
  }
  
  public ArrayList<SH_FolderItem> getFolderList()
  {
    return this.folderList;
  }
  
  public int getFolderCount()
  {
    return this.folderList.size();
  }
  
  public SH_FileList getFileList()
  {
    return this.fileList;
  }
  
  /**
   * Adds root files to each folder's files; e.g. 3 root files and folders holding 4 and 5 give 12.
   */
  public int getFileCount()
  {
    int mResult = this.fileList.getFileCount();
    for (int i = 0; i < this.folderList.size(); i++)
    {
      SH_FolderItem mFolderItem = getFolderItem(i);
      if (mFolderItem != null) {
        mResult += mFolderItem.getFileList().getFileCount();
      }
    }
    return mResult;
  }
  
  public void sortFolderList()
  {
    fireStatusUpdateActionPerformed(LF_1 + "Sorting Folder List...");
    Collections.sort(this.folderList, new SortFolderList());
  }
  
  /**
   * The root list and each folder's list are sorted separately; no file moves between lists.
   */
  public void sortFileList()
  {
    fireStatusUpdateActionPerformed(LF_1 + "Sorting File List...");
    this.fileList.sortFileList();
    for (int i = 0; i < this.folderList.size(); i++)
    {
      SH_FolderItem mFolderItem = getFolderItem(i);
      if (mFolderItem != null) {
        mFolderItem.getFileList().sortFileList();
      }
    }
  }
  
  public boolean isValidDirectoryLevels()
  {
    return this.isValidDirectoryLevels;
  }
  
  public void addFolderItem(SH_FolderItem aFolderItem)
  {
    this.folderList.add(aFolderItem);
  }
  
  /**
   * Returns null for an index outside the list instead of throwing.
   */
  public SH_FolderItem getFolderItem(int aIndex)
  {
    SH_FolderItem mResult = null;
    if ((aIndex >= 0) && (aIndex < this.folderList.size())) {
      mResult = this.folderList.get(aIndex);
    }
    return mResult;
  }
  
  /**
   * Counts folders whose status equals the given code.
   */
  public int getFolderStatusCount(int aFolderStatusType)
  {
    int mResult = 0;
    for (int i = 0; i < this.folderList.size(); i++)
    {
      SH_FolderItem mFolderItem = getFolderItem(i);
      if (mFolderItem.getFolderStatus() == aFolderStatusType) {
        mResult++;
      }
    }
    return mResult;
  }
  
  public int getOverallFileStatusCount(int aFileStatusType)
  {
    int mResult = this.fileList.getFileStatusCount(aFileStatusType);
    for (int i = 0; i < this.folderList.size(); i++)
    {
      SH_FolderItem mFolderItem = getFolderItem(i);
      mResult += mFolderItem.getFileList().getFileStatusCount(aFileStatusType);
    }
    return mResult;
  }

  /**
   * Besides collecting oversized files, each call also marks them with FILE_TOO_LARGE; root files
   * come first in the result.
   */
  public ArrayList getMaxSizeFileList()
  {
    ArrayList mResult = new ArrayList();
    
    for (int i = 0; i < this.fileList.getFileCount(); i++)
    {
      SH_FileItem mFileItem = this.fileList.getFileItem(i);
      String fileExt = IBF_UtilFile.getFileExtension(mFileItem.getSourceFileName());
      // MAX_FILE_CHECK is 52,428,800 bytes; a file of exactly that size is already over the limit.
      // Zip, hidden and ghost files are exempt.
      if (!fileExt.equalsIgnoreCase("zip") && mFileItem.getSourceFileSize() >= SH_FileItem.MAX_FILE_CHECK && !mFileItem.isIsHidden() && !mFileItem.isGhostFile())
      {
        mResult.add(mFileItem);
        mFileItem.addInvalidType(SH_Lookup.FILE_TOO_LARGE);
      }
    }

    // The same size test runs over each folder's files, in folder list order.
    for (int i = 0; i < this.folderList.size(); i++)
    {
      SH_FolderItem mFolderItem = getFolderItem(i);
      SH_FileList mFileList = mFolderItem.getFileList();
      for (int j = 0; j < mFileList.getFileCount(); j++) {
        SH_FileItem mFileItem = mFileList.getFileItem(j);
        String fileExt = IBF_UtilFile.getFileExtension(mFileItem.getSourceFileName());
        if (!fileExt.equalsIgnoreCase("zip") && mFileItem.getSourceFileSize() >= SH_FileItem.MAX_FILE_CHECK && !mFileItem.isIsHidden() && !mFileItem.isGhostFile()) {
          mResult.add(mFileItem);
          mFileItem.addInvalidType(SH_Lookup.FILE_TOO_LARGE);
        }
      }
    }
    return mResult;
  }

  /**
   * A new list of the same items: root files first, then each folder's files in folder order.
   */
  public ArrayList getOverallFileList()
  {
    ArrayList mResult = new ArrayList();
    
    for (int i = 0; i < this.fileList.getFileCount(); i++)
    {
      SH_FileItem mFileItem = this.fileList.getFileItem(i);
      mResult.add(mFileItem);
    }
    
    for (int i = 0; i < this.folderList.size(); i++)
    {
      SH_FolderItem mFolderItem = getFolderItem(i);
      SH_FileList mFileList = mFolderItem.getFileList();
      for (int j = 0; j < mFileList.getFileCount(); j++)
      {
        SH_FileItem mFileItem = mFileList.getFileItem(j);
        mResult.add(mFileItem);
      }
    }
    return mResult;
  }
  
  /**
   * The listener runs on the calling thread before the scan continues, so a slow listener slows
   * the whole analysis.
   */
  private void fireStatusUpdateActionPerformed(String aStatusMessageUpdate)
  {
    if (this.listenerStatusUpdateAction != null)
    {
      // The message travels as the action command. With no listener, messages are dropped.
      ActionEvent mActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, aStatusMessageUpdate);
      this.listenerStatusUpdateAction.actionPerformed(mActionEvent);
    }
  }
  
  /**
   * Looks for .PDX files only in the root and its direct subfolders, not deeper.
   */
  private void performIndexNameChecks()
  {
    fireStatusUpdateActionPerformed(LF_1 + "Checking for index files...");
    checkFolderForIndexes(this.sourceLocation);
    File mFile = new File(this.sourceLocation);
    String[] mNames = mFile.list();
    for (int i = 0; i < mNames.length; i++)
    {
      File mFileChild = new File(this.sourceLocation, mNames[i]);
      if ((mFileChild.exists()) && (mFileChild.isDirectory()))
      {
        checkFolderForIndexes(mFileChild.getPath());
      }
    }
    if (this.indexNames.size() > 0) {
      fireStatusUpdateActionPerformed("found " + this.indexNames.size() + " index(es)");
    } else {
      fireStatusUpdateActionPerformed("no indexes found");
    }
  }
  
  /**
   * E.g. "study.pdx" is upper-cased to "STUDY.PDX" and "STUDY" is stored; other files and
   * subfolders are passed over.
   */
  private void checkFolderForIndexes(String aFolderLocation)
  {
    File mFile = new File(aFolderLocation);
    String[] mNames = mFile.list();
    // A path that cannot be listed adds no names.
    if (mNames == null) {
      return;
    }
    for (int i = 0; i < mNames.length; i++)
    {
      File mFileChild = new File(aFolderLocation, mNames[i]);
      if ((mFileChild.exists()) && (mFileChild.isFile()))
      {
        String mFileName = mFileChild.getName().toUpperCase();
        if (mFileName.endsWith(".PDX")) {
          this.indexNames.add(IBF_UtilStr.getLeftOf(mFileName, "."));
        }
      }
    }
  }
  
  /**
   * True means the entry is to be skipped because its name matches an index. System Volume
   * Information and dot names return false here; the callers screen those separately.
   */
  private boolean checkAgainstIndexIgnoreList(String aObjectName)
  {
    if (("System Volume Information".equalsIgnoreCase(aObjectName)) || (aObjectName.startsWith("."))) {
      return false;
    }
    
    boolean mResult = false;

    if (!this.doRunFullChecks && (aObjectName.equalsIgnoreCase("manifest.xml"))) {
      // without full checks the manifest is ignored even though it matches no index
      return true;
    }
    
    // The extension is dropped so a file shares its index's name; with "STUDY" collected, both
    // "study.pdf" and a folder "Study" return true.
    if (aObjectName.indexOf(".") >= 0) {
      aObjectName = IBF_UtilStr.getLeftOf(aObjectName, ".");
    }
    for (int i = 0; i < this.indexNames.size(); i++)
    {
      String mCurrentName = (String)this.indexNames.get(i);
      if (mCurrentName.equalsIgnoreCase(aObjectName))
      {
        mResult = true;
        break;
      }
    }
    return mResult;
  }
  
  /**
   * Keeps stepping down while the current folder holds a single qualifying subfolder; e.g. root
   * holding only "Wrap" which holds only "Sub" with files moves the scan to root/Wrap/Sub.
   */
  private void performSourceLocationChecks()
  {
    fireStatusUpdateActionPerformed(LF_1 + "Checking source location...");
    String mNewSourceLocation = "";
    String mCheckLocation = checkNextSourceLocation(this.sourceLocation);
    while (mCheckLocation.length() > 0)
    {
      mNewSourceLocation = mCheckLocation;
      mCheckLocation = checkNextSourceLocation(mNewSourceLocation);
    }
    if (mNewSourceLocation.length() > 0)
    {
      this.sourceLocation = mNewSourceLocation;
      fireStatusUpdateActionPerformed("no files found, location changed to: " + this.sourceLocation);
    }
    else
    {
      fireStatusUpdateActionPerformed("location verified: " + this.sourceLocation);
    }
  }
  
  /**
   * Returns "" to stop the descent.
   */
  private String checkNextSourceLocation(String aLocation)
  {
    String mResult = "";
    File mFile = new File(aLocation);
    String[] mNames = mFile.list();
    // The count includes files, so a folder holding one file and nothing else also stops the
    // descent.
    if (mNames.length == 1)
    {
      File mFileChild = new File(aLocation, mNames[0]);
      if ((mFileChild.exists()) && (mFileChild.isDirectory()))
      {
        SH_FolderItem mFolderItem = new SH_FolderItem(mFileChild.getAbsolutePath());
        int mFolderStatus = mFolderItem.getFolderStatus();
        // A folder with status 1 or 2 stops the descent, leaving the scan at its parent.
        if ((mFolderStatus != 1) && (mFolderStatus != 2)) {
          // Wrapper folders descended through are recorded as folder items too; a folder that
          // stops the descent is recorded by the content check.
          addFolderItem(mFolderItem);
          mResult = mFileChild.getPath();
        }
      }
    }
    return mResult;
  }
  
  /**
   * Starts at -1 so the root becomes level 0; root/A/B makes B level 2, which fails the check.
   */
  private void performDirectoryLevelChecks()
  {
    fireStatusUpdateActionPerformed(LF_1 + "Checking directory levels...");
    checkNextDirectoryLevel(this.sourceLocation, -1);
    this.isValidDirectoryLevels = ((this.directoryLevelsCount >= 0) && (this.directoryLevelsCount < 2));
    if (this.isValidDirectoryLevels) {
      fireStatusUpdateActionPerformed("acceptable level count found: " + this.directoryLevelsCount);
    } else {
      fireStatusUpdateActionPerformed("invalid level count found: " + this.directoryLevelsCount);
    }
  }
  
  /**
   * Recurses into every listed subfolder, raising directoryLevelsCount to the deepest level seen.
   */
  private void checkNextDirectoryLevel(String aFolderLocation, int aDirectoryLevel)
  {
    File mFile = new File(aFolderLocation);
    // An index-named folder and everything under it are left out of the depth count, the root
    // included if its name matches.
    if (checkAgainstIndexIgnoreList(mFile.getName())) {
      return; 
    }
    
    int mCurrentDirectoryLevel = aDirectoryLevel + 1;
    this.directoryLevelsCount = Math.max(this.directoryLevelsCount, mCurrentDirectoryLevel);
    
    // Every folder at level 2 or deeper is recorded, so root/A/B/C adds both B and C with
    // FOLDER_INVALID_FOLDER_LEVEL.
    if (mCurrentDirectoryLevel >= 2) {
      SH_FolderItem tooDeepFolder = new SH_FolderItem(aFolderLocation);
      tooDeepFolder.addInvalidType(SH_Lookup.FOLDER_INVALID_FOLDER_LEVEL);
      this.folderList.add(tooDeepFolder);
    }
    
    // Hidden, System Volume Information and dot-named folders keep the empty array: they count for
    // depth themselves, but their children are not visited.
    String[] mNames = new String[0];
    if ((!mFile.isHidden()) && (!"System Volume Information".equalsIgnoreCase(mFile.getName())) && (!mFile.getName().startsWith(".")))
    {
      mNames = mFile.list();
      if (mNames == null) {
        return;
      }
    }
    
    for (int i = 0; i < mNames.length; i++)
    {
      File mFileChild = new File(aFolderLocation, mNames[i]);
      if ((mFileChild.exists()) && (mFileChild.isDirectory()))
      {
        String mFoldername = mFileChild.getPath();
        checkNextDirectoryLevel(mFoldername, mCurrentDirectoryLevel);
      }
    }
  }
  
  /**
   * Expects sourceLocation to name a listable directory, as performChecks makes sure before
   * calling it.
   */
  public void performContentChecks()
  {
    fireStatusUpdateActionPerformed(LF_1 + "Checking source content...");
    File mFile = new File(this.sourceLocation);
    String[] mNames = mFile.list();
    for (int i = 0; i < mNames.length; i++)
    {
      File mFileChild = new File(this.sourceLocation, mNames[i]);
      if ((mFileChild.exists()) && (mFileChild.isDirectory()))
      {
        fireStatusUpdateActionPerformed(BAR_2 + LF_2 + "Checking subfolder: " + mFileChild.getName());
        if (!checkAgainstIndexIgnoreList(mFileChild.getName()))
        {
          // A hidden or dot-named subfolder still gets a folder item here; checkFolderContents
          // then returns before adding any files to it.
          SH_FolderItem mFolderItem = new SH_FolderItem(mFileChild.getAbsolutePath());
          addFolderItem(mFolderItem);
          fireStatusUpdateActionPerformed(LF_3 + "Folder status: " + mFolderItem.getFolderStatusText());
          if ((mFolderItem.getFolderStatus() == SH_FileItem.FILE_STATUS_VALID) || (mFolderItem.getFolderStatus() == SH_FileItem.FILE_STATUS_FIXED))
          {
            fireStatusUpdateActionPerformed(LF_3 + "Folder type: " + mFolderItem.getFolderTypeText());
            if (mFolderItem.getFolderStatus() == SH_FileItem.FILE_STATUS_FIXED) {
              fireStatusUpdateActionPerformed(LF_3 + "Folder adjusted to: " + mFolderItem.getConvertedFolderName());
            }
          }
          checkFolderContents(mFileChild.getPath(), mFolderItem, LF_3, LF_4);
        }
        else
        {
          fireStatusUpdateActionPerformed(LF_3 + "Folder status: Ignored, associated " + "with an index (including files)");
        }
      }
    }
    fireStatusUpdateActionPerformed(BAR_2);
    // Root files are checked last, with no folder item, so they go to fileList and use a shallower
    // indent.
    checkFolderContents(this.sourceLocation, null, LF_2, LF_3);
    // The volume prefix check covers every folder item, including wrapper and too-deep folders
    // added earlier.
    if (SH_FolderItem.checkForPrefixIssues(this.folderList)) {
      fireStatusUpdateActionPerformed("\nVolume status: ========== " + SH_Lookup.getMessage(SH_Lookup.VOLUME_SEQUENCE_ISSUE) + " ==========");
    }
    fireStatusUpdateActionPerformed(LF_1 + "Done checking source content.");
  }
  
  /**
   * Builds an item for each file directly in the folder, placing it in the folder item's list or,
   * when aFolderItem is null, in fileList.
   */
  private void checkFolderContents(String aFolderLocation, SH_FolderItem aFolderItem, String aFileNameLF, String aFileStatusLF)
  {
    String mFileStatusMessage = "Checking subfolder file: ";
    if (aFolderItem == null) {
      mFileStatusMessage = "Checking root folder file: ";
    }
    File mFile = new File(aFolderLocation);
    // Hidden, System Volume Information and dot-named folders contribute no files.
    if ((mFile.isHidden()) || ("System Volume Information".equalsIgnoreCase(mFile.getName())) || (mFile.getName().startsWith(".")))
    {
      return;
    }
    
    String[] mNames = mFile.list();
    for (int i = 0; i < mNames.length; i++)
    {
      File mFileChild = new File(aFolderLocation, mNames[i]);
      if ((mFileChild.exists()) && (mFileChild.isFile()))
      {
        fireStatusUpdateActionPerformed(aFileNameLF + mFileStatusMessage + mFileChild.getName());
        if (!checkAgainstIndexIgnoreList(mFileChild.getName()))
        {
          // Integer division rounds down, so 1536 bytes shows as 1 KB.
          fireStatusUpdateActionPerformed(aFileStatusLF + "File size: " + mFileChild.length() / 1024L + " KB)");
          // Root files always get OTHER; folder files take STATISTICAL or MISC from their folder
          // and OTHER otherwise.
          int mGroupFileType = SH_Util.GROUP_FILE_TYPE_OTHER;
          SH_FileItem mFileItem;
          if (aFolderItem == null)
          {
            mFileItem = new SH_FileItem(mFileChild, mGroupFileType, this.doRunFullChecks);
     
            // Items with FILE_STATUS_IGNORE are still reported below but never stored.
            if (mFileItem.getFileStatus() != SH_FileItem.FILE_STATUS_IGNORE) {
              this.fileList.addFileItem(mFileItem);
            }
          }
          else
          {
            if (aFolderItem.getFolderType() == SH_Util.GROUP_FILE_TYPE_STATISTICAL) {
              mGroupFileType = SH_Util.GROUP_FILE_TYPE_STATISTICAL;
            } else if (aFolderItem.getFolderType() == SH_Util.GROUP_FILE_TYPE_MISC) {
              mGroupFileType = SH_Util.GROUP_FILE_TYPE_MISC;
            }
            mFileItem = new SH_FileItem(mFileChild, mGroupFileType, this.doRunFullChecks);
            if (mFileItem.getFileStatus() != SH_FileItem.FILE_STATUS_IGNORE) {
              aFolderItem.getFileList().addFileItem(mFileItem);
            }
          }
          // A page count of 0 or less is reported as not performed.
          if (mFileItem.getSourcePageCount() > 0) {
            fireStatusUpdateActionPerformed(aFileStatusLF + "File page count: " + mFileItem.getSourcePageCount());
          } else {
            fireStatusUpdateActionPerformed(aFileStatusLF + "File page count: Not " + "performed");
          }
          String mStatusText;
          // Invalid files show their invalid type text between two runs of ten "=" so they stand
          // out in the log.
          if (mFileItem.getFileStatus() == SH_FileItem.FILE_STATUS_INVALID) 
            mStatusText = 
              IBF_UtilStr.replicate("=", 10) + 
              " " + mFileItem.getFileInvalidTypeText() + 
              " " + IBF_UtilStr.replicate("=", 10);
          else
          {
            mStatusText = mFileItem.getFileStatusText();
          }
          fireStatusUpdateActionPerformed(aFileStatusLF + "File status: " + mStatusText);
        }
        else
        {
          fireStatusUpdateActionPerformed(aFileStatusLF + "File status: Ignored, " + "associated with an index");
        }
      }
    }
    // The prefix check runs on the list just filled, which is fileList for the root.
    SH_FileList listOfFiles = this.fileList;
    if (aFolderItem != null) {
      listOfFiles = aFolderItem.getFileList();
    }
    if (listOfFiles.checkForPrefixIssues()) {
      fireStatusUpdateActionPerformed(aFileStatusLF + "File status: ========== " + 
        SH_Lookup.getMessage(SH_Lookup.FILE_SEQUENCE_ISSUE) + " ==========");
    }
  }
  
  /**
   * Orders folders by getFolderNameForSort using String.compareTo, which is case-sensitive, so "B"
   * sorts before "a". Values that are not Strings compare equal, and Collections.sort keeps such
   * folders in their existing order.
   */
  private class SortFolderList
    implements Comparator
  {
    private SortFolderList() {}
    
    public int compare(Object aObjectA, Object aObjectB)
    {
      int mResult = 0;
      SH_FolderItem mItemA = (SH_FolderItem)aObjectA;
      SH_FolderItem mItemB = (SH_FolderItem)aObjectB;
      Object mItemObjectValueA = mItemA.getFolderNameForSort();
      Object mItemObjectValueB = mItemB.getFolderNameForSort();
      if ((mItemObjectValueA instanceof String))
      {
        String mItemValueA = (String)mItemObjectValueA;
        String mItemValueB = (String)mItemObjectValueB;
        mResult = mItemValueA.compareTo(mItemValueB);
      }
      return mResult;
    }
  }
  
  public String getIncludeStatement()
  {
    return this.includeStatement;
  }
  
  /**
   * Only "N" in any case is treated as missing; any other value, "" included, passes.
   */
  public void setIncludeStatement(String inc)
  {
    this.includeStatement = inc;
  }
  
  public String getIncludeSignature()
  {
    return this.includeSignature;
  }
  
  public void setIncludeSignature(String inc)
  {
    this.includeSignature = inc;
  }
  
  public String getInvalidReason()
  {
    return this.invalidReason;
  }
  
  public void setInvalidReason(String inv)
  {
    this.invalidReason = inv;
  }
  
  public void setCoverLetterFile(String file)
  {
    this.coverLetterFile = file;
  }
  
  public String getCoverLetterFile()
  {
    return this.coverLetterFile;
  }
  
  public void clearCoverLetterErrors()
  {
    this.coverLetterErrors = new ArrayList<>();
  }
  
  public void addCoverLetterError(Integer i)
  {
    this.coverLetterErrors.add(i);
  }
  
  public String getIncludeCoverLetter()
  {
    // always yes
    return "Y";
  }
  
  /**
   * Rebuilds the error list on every call. Without a cover letter only SUB_ITEM_COVER_LETTER is
   * recorded and the flags go unchecked; e.g. a file set, statement "n" and signature "Y" give one
   * code, SUB_ITEM_ECOPY_STMT, and a true result.
   */
  public boolean doesContainCoverLetterErrors()
  {
    clearCoverLetterErrors();
    
	    boolean hasError = false;
	    if (coverLetterFile.length() == 0)
	    {
	      addCoverLetterError(SH_Lookup.SUB_ITEM_COVER_LETTER);
	      hasError = true;
	    }
	    else
	    {
	    	if (includeStatement.equalsIgnoreCase("N"))
	    	{
	    	  addCoverLetterError(SH_Lookup.SUB_ITEM_ECOPY_STMT);
	    	  hasError = true;
	    	}
	    	if (includeSignature.equalsIgnoreCase("N"))
	    	{
	    	  addCoverLetterError(SH_Lookup.SUB_ITEM_SIGNATURE);
	    	  hasError = true;
	    	}
	    }
   
    return hasError;
  }
  
  /**
   * One message per code, each followed by a newline; an empty list gives "".
   */
  public String getCoverLetterErrorText()
  {
    StringBuilder mDetails = new StringBuilder();
    for (int errorNum : coverLetterErrors)
    {
      String errorText = SH_Lookup.getMessage(errorNum);
      mDetails.append(errorText + "\n");
    }
    return mDetails.toString();
  }
  
  /**
   * The live list is returned; the next clear or doesContainCoverLetterErrors call swaps in a new
   * one, leaving this reference stale.
   */
  public List<Integer> getCoverLetterErrorList()
  {
    return this.coverLetterErrors;
  }
  
}
