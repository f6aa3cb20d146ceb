/*
 * Models one submitted file and classifies it while it is being built. The constructor reads the
 * file's path, name, size and hidden flag, counts PDF pages when the file is small enough, then
 * runs either the full or the quick chain of checks. Both chains first test the name against an
 * ignore list. They then split a name such as 001_treatyx.pdf into a three-digit prefix and the
 * remainder, test the extension against the list for the group folder, and mark XML files as
 * hidden. Each failing check records an SH_Lookup code through addInvalidType, which also sets the
 * status to Invalid; the full chain additionally opens PDFs and validates XML markers. Getters
 * expose names, sizes, status text and a sort key, and getValueByIndex maps the DISPLAY_ constants
 * to those values.
 */
package gov.callatec.cdrh.shared;

import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.RandomAccessFileOrArray;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <p>Title: File Item</p>
 * <p>Description: Model for each instance of an electronically
 * submitted document.</p>
 */

public class SH_FileItem {

  /**
   * Status codes double as indexes into textStatusMessages, so 0 to 5 map in order to Unknown,
   * Valid, Fixed, Reorder, Invalid and Ignored; a new status needs a message at the same position.
   */
  public static final int FILE_STATUS_UNKNOWN = 0;
  public static final int FILE_STATUS_VALID = 1;
  public static final int FILE_STATUS_FIXED = 2;
  public static final int FILE_STATUS_ORDER = 3;
  public static final int FILE_STATUS_INVALID = 4;
  public static final int FILE_STATUS_IGNORE = 5;

  public static final int MAX_PDF_VERSION = 7;
  /**
   * Width of the numeric sort prefix: PATTERN_FORM requires exactly this many digits, and
   * getConvertedFileName and checkSort accept a prefix only of this length.
   */
  public static final int PDF_SORT_DIGITS = 3;

  // limit the max size to 50 MB.
  public static final int MAX_FILE_SIZE_MB = 50;
  /**
   * 1024 * 1024 * 50 = 52,428,800 bytes, a limit of 50 MB. The product still fits in an int
   * before it is widened to long.
   */
  public static final long MAX_FILE_CHECK = 1024 * 1024 * MAX_FILE_SIZE_MB;


  /**
   * Column selectors for getValueByIndex; any index outside 1 to 9 yields null there.
   */
  public static final int DISPLAY_SOURCE_FILE_NAME = 1;
  public static final int DISPLAY_CONVERTED_FILE_NAME = 2;
  public static final int DISPLAY_DEST_FILE_PREFIX = 3;
  public static final int DISPLAY_DEST_FILE_NAME = 4;
  public static final int DISPLAY_FILE_STATUS_TEXT = 5;
  public static final int DISPLAY_FILE_SIZE = 6;
  public static final int DISPLAY_FILE_SIZE_DISPLAY = 7;
  public static final int DISPLAY_FILE_PAGECOUNT = 8;
  public static final int DISPLAY_FILE_VIEWED = 9;

  public static final String ANY_WHITE_SPACE = "[ \u00a0\u1680\u2000\u2001\u2002\u2003\u2004\u2005\u2006\u2007\u2008\u2009\u200a\u202f\u205f\u2800\u3000\u3164\uffa0]";
  /**
   * Full-name pattern: three digits, an underscore, optional characters from ANY_WHITE_SPACE, at
   * least one non-whitespace character, then anything. 001_treatyx.pdf matches, while 01_a.pdf,
   * 001treatyx.pdf and 001_ do not.
   */
  public static final String PATTERN_FORM = "^\\d{" + PDF_SORT_DIGITS + "}_" + ANY_WHITE_SPACE + "*" + "\\S+" + "(.*)$";

  private int   ZIP_MAX_PATH_LENGTH;


  private String[] textStatusMessages;
  /**
   * Compared case-insensitively against the whole file name; a match marks the item Ignored and
   * skips every other check.
   */
  private String[] ignoreFiles;
  private String[] mediaTypes;
  /**
   * The statistical and misc folders accept only zip, while otherTypes (pdf, xml) applies to the
   * media folder.
   */
  private String[] statisticalTypes;
  private String[] miscTypes;
  private String[] otherTypes;
  /**
   * setHidden treats these extensions as hidden, and a hidden file is exempt from most
   * invalid-type records; ghostTypes lists the extensions checkGhostFiles flags with GHOST_FILE.
   */
  private String[] hiddenTypes;
  private String[] ghostTypes;

  private String  sourceFullPath;
  private String  sourceFileName; // 001_treatyx.pdf
  private long    sourceFileSize;
  private int     sourcePageCount;
  private String  destFilePrefix; // 001
  private String  destFileName;   // treatyx.pdf

  private String seqMessage;

  /**
   * Index into textStatusMessages; forced to Invalid whenever addInvalidType records a new code,
   * and set directly by checkValidEsubmitterMarker for XML files.
   */
  private int	  fileStatus;
  /**
   * SH_Lookup codes explaining the failures, kept in the order found and without duplicates.
   */
  private List<Integer>   fileInvalidTypes;
  private int  groupFileType;
  private boolean fileViewedStatus;
  /**
   * isHidden comes from the extension via setHidden; isGhostFile starts as the file system's
   * hidden flag and checkGhostFiles can set it true. Both suppress most invalid-type records.
   */
  private boolean isHidden;
  private boolean isGhostFile;

  /**
   * Fills the per-instance lookup arrays and an empty invalid-type list; every check reads these,
   * so this must run before any of them.
   */
  @SuppressWarnings("unchecked")
private void initDefaults() {

    ZIP_MAX_PATH_LENGTH = 200;
    textStatusMessages  = new String[]{"Unknown","Valid","Fixed","Reorder","Invalid","Ignored"};
    ignoreFiles         = new String[]{"non-allocatable space","thumbs.db"};
    mediaTypes          = new String[]{"pdf","zip"};
    statisticalTypes    = new String[]{"zip"};
    miscTypes		= new String[]{"zip"};
    otherTypes          = new String[]{"pdf","xml"};
    hiddenTypes         = new String[]{"xml"};
    ghostTypes          = new String[]{"tmp","db","ini","log"};
    fileInvalidTypes    = new ArrayList();

  }

  /***  <p><b>aGroupFileType</b> is 2 for the statistic folder, 3 for the misc folder, otherwise the media folder</p>*/
  public SH_FileItem(File aFile, int aGroupFileType, boolean doRunFullChecks) {

    // Must come first, because the page-count condition and both check chains read the arrays and
    // the list it creates.
    initDefaults();

    groupFileType   = aGroupFileType;
    sourceFullPath  = aFile.getPath(); // c:\sub1\sub2\me.pdf, etc
    sourceFileName  = aFile.getName();
    sourceFileSize  = aFile.length();
    // Seeds the ghost flag from the file system's hidden attribute; checkGhostFiles may later set
    // it for other reasons.
    isGhostFile		= aFile.isHidden();




    // Pages are counted only for files of at most twice MAX_FILE_CHECK, 104,857,600 bytes, that
    // the file system does not hide. setHidden has not run yet, so isIsHidden() is still false
    // here. Skipped files keep a page count of 0.
    if ((sourceFileSize <= (MAX_FILE_CHECK * 2) ) && !isGhostFile() && !isIsHidden()) {
      sourcePageCount = IBF_UtilFile.getPDFPageCount(sourceFullPath);
    }

    // Resets the naming and status fields before the checks, which overwrite destFileName,
    // destFilePrefix and fileStatus where they apply.
    fileViewedStatus 	= false;

    destFileName        = "";
    destFilePrefix      = "";
    seqMessage          = "";
    fileStatus          = FILE_STATUS_UNKNOWN;
    
    // Full checks also open PDFs and test size, name length, prefix and XML markers; quick checks
    // classify only by name and extension.
    if (doRunFullChecks)
    {
    	performFileChecks();
    }
    else {
    	runQuickChecks();
    }


  } // end of constructor

  // GETTERS ********************************
  public String getSourceFullPath()  { return sourceFullPath; }
  public String getSourceFileName()  { return sourceFileName; }
  public int    getSourcePageCount() { return sourcePageCount; }
  public String getSeqMessage()      { return seqMessage;}

  // SETTERS ********************************
  public void   setSeqMessage(String aSeqMessage) { seqMessage = aSeqMessage; }
  public void	setFileViewedStatus(boolean aFileViewedStatus) { fileViewedStatus = aFileViewedStatus; }
  public boolean getFileViewedStatus() { return fileViewedStatus; }

  public String getConvertedFileName() {
    /*** converted file name.
     if destFilePrefix is not PDF_SORT_DIGITS long, then leave the filename unchanged (19.pdf)
     otherwise include the prefix (010_19.pdf)
     */
    String mResult = "";
    // After checkFileStructureExact the prefix is either empty or exactly three digits, so the
    // else branch covers files without a valid prefix.
    if (destFilePrefix.length() == PDF_SORT_DIGITS) {
      mResult = destFilePrefix + "_" + destFileName;
    }
    else {
      mResult = destFileName;
    }
    return mResult;
  }

  /**
   * Example: prefix 001 with treatyx.pdf gives 001_TREATYX.PDF, while no prefix with report.pdf
   * gives ' REPORT.PDF', and a space orders before any digit.
   */
  public String getFileNameForSort() {
    String mResult = "";
    if (destFilePrefix.length() > 0) {
      mResult = destFilePrefix + "_" + destFileName;
    }
    else {
      mResult = " " + destFileName;  // ensure a leading blank so non-sequenced files show on the top
    }
    // Upper-casing makes the ordering ignore letter case.
    mResult = mResult.toUpperCase();
    return mResult;
  }

  public String getDestFilePrefix() { return destFilePrefix; }
  public String getDestFileName()   { return destFileName; }
  public int    getFileStatus()     { return fileStatus; }
  /**
   * Relies on fileStatus staying within 0 to 5, the length of textStatusMessages.
   */
  public String getFileStatusText() { return textStatusMessages[fileStatus]; }

  /**
   * Records a failure code once: a code already present returns early without touching the status,
   * while a new code is appended and forces FILE_STATUS_INVALID.
   */
  public void addInvalidType(int newType){

 	for (int t: fileInvalidTypes)
 	{
 		if (t == newType) return;
 	}

  	fileInvalidTypes.add(newType);
  	fileStatus = FILE_STATUS_INVALID;
  }

  /**
   * Joins the SH_Lookup message for each recorded code with newlines, in recording order; with no
   * codes it returns an empty string.
   */
  public String getFileInvalidTypeText(){
	  StringBuilder sb = new StringBuilder();
	  for(int i= 0;i<fileInvalidTypes.size();i++) {
		  if(i>0) {
			  sb.append("\n");
		  }
		  String message = SH_Lookup.getMessage(fileInvalidTypes.get(i));
		  sb.append(message);
	  }
	  return sb.toString();
  }
  /**
   * Returns the field itself, so a caller that changes the list changes this item.
   */
  public List<Integer> getFileInvalidTypes()	{ return fileInvalidTypes;}

  public long   getSourceFileSize() { return sourceFileSize; }

  /**
   * Uses truncating integer division: 1023 bytes shows '< 1 KB', 1536 bytes shows '1 KB', and
   * 52,428,800 bytes shows '51200 KB'.
   */
  public String getSourceFileSizeForDisplay() {
    String mResult = "";
    if (sourceFileSize < 1024) {
      mResult = "< 1 KB";
    }
    else {
      mResult = sourceFileSize / 1024 + " KB";
    }
    return mResult;
  }


  /**
   * Sizes and page counts come back boxed, and the viewed flag comes back as text from
   * IBF_UtilStr.
   */
  public Object getValueByIndex(int aIndex) {
    Object mResult = null;

    if (aIndex == DISPLAY_SOURCE_FILE_NAME)     { mResult = getSourceFileName(); }
    else if (aIndex == DISPLAY_CONVERTED_FILE_NAME) { mResult = getConvertedFileName(); }
    else if (aIndex == DISPLAY_DEST_FILE_PREFIX) { mResult = getDestFilePrefix(); }
    else if (aIndex == DISPLAY_DEST_FILE_NAME)   { mResult = getDestFileName(); }
    else if (aIndex == DISPLAY_FILE_STATUS_TEXT) { mResult = getFileStatusText(); }
    else if (aIndex == DISPLAY_FILE_SIZE)        { mResult = new Long(getSourceFileSize());}
    else if (aIndex == DISPLAY_FILE_SIZE_DISPLAY) {mResult = getSourceFileSizeForDisplay();}
    else if (aIndex == DISPLAY_FILE_PAGECOUNT)    {mResult = new Integer(getSourcePageCount());}
    else if (aIndex == DISPLAY_FILE_VIEWED)      {mResult = IBF_UtilStr.BooleanToYesNoText(fileViewedStatus);}


    return mResult;

  } // end of get value by index

  /**
   * A file on the ignore list stops here with status Ignored. Otherwise the name is split first,
   * because the extension is read from destFileName, which that split sets.
   */
  private void performFileChecks(){

	  if (!checkFileInIgnoreList()) {

		  String mFileExtension = "";
		  boolean mValidFile;
		  checkFileStructureExact();

		  mFileExtension 	= IBF_UtilFile.getFileExtension(destFileName);

		  // && short-circuits, so the ghost check runs only when the zip test passes.
		  if (groupFileType == SH_Util.GROUP_FILE_TYPE_STATISTICAL) {
			  mValidFile = (
				  	  checkStatisticalType(mFileExtension)
				  	  && checkGhostFiles(mFileExtension,sourceFileName)
				  	  );

		  }
		  else if (groupFileType == SH_Util.GROUP_FILE_TYPE_MISC) {
			  mValidFile = (
				  	  	  checkMiscType(mFileExtension)
				  	  	  && checkGhostFiles(mFileExtension,sourceFileName)
				  	  	  );

		  }
		  else {
			  // Media folder: checkGhostFiles always returns true, so a ghost file is flagged but
			  // still lets the type and size checks run; those checks skip their own codes for
			  // ghost files.
			  mValidFile = (
			  				  checkGhostFiles(mFileExtension,sourceFileName)
			  				  && checkOtherType(mFileExtension)
			  				  && checkFileSize(mFileExtension)
				  		   );
		  }

		  // Must come before the PDF and final tests, which read isHidden; an xml extension marks
		  // the file hidden.
		  setHidden(mFileExtension);

		  // XML files are judged by their marker, which sets fileStatus directly to Valid or
		  // Invalid whatever it was before.
		  if (mFileExtension.equalsIgnoreCase("xml"))
		  { checkValidEsubmitterMarker(); }

		  // For visible PDFs the earlier result is replaced, and the non-short-circuit & runs all
		  // three checks so each can record its own code. For example, a password-protected file
		  // whose name runs to 130 characters before the extension records both INVALID_LENGTH and
		  // FILE_INVALID_PASSWORD.
		  if (mFileExtension.equalsIgnoreCase("pdf") && !isHidden && !isGhostFile()) {
			  mValidFile = checkFileNameSize() & isFileCorruptOrHasPassword() & checkSort();
			  if (mValidFile) {
				  checkOCRWarning();
			  }
		  }

		  // The generic FILE_INVALID_TYPE is added only when the file failed, is visible, and has
		  // no more specific code recorded yet.
		  if (!mValidFile && !isIsHidden() && !isGhostFile() && fileInvalidTypes.size() == 0) {
			  addInvalidType(SH_Lookup.FILE_INVALID_TYPE);
		  }
	  }
  }
  
  /**
   * Lighter chain over the same fields: no size, password, sort or marker checks, and no ghost
   * check in the statistical and misc folders.
   */
  private void runQuickChecks() {
	  if (!checkFileInIgnoreList()) {

		  String mFileExtension = "";
		  boolean mValidFile;
		  checkFileStructureExact();

		  mFileExtension 	= IBF_UtilFile.getFileExtension(destFileName);
		  
		  if (groupFileType == SH_Util.GROUP_FILE_TYPE_STATISTICAL) {
			  mValidFile = checkStatisticalType(mFileExtension);
			  	  	  	 
		  }
		  else if (groupFileType == SH_Util.GROUP_FILE_TYPE_MISC) {
			  mValidFile = checkMiscType(mFileExtension);
			  
		  }
		  else {
			  mValidFile = checkGhostFiles(mFileExtension,sourceFileName);
			  mValidFile &= checkOtherType(mFileExtension);
			  
		  }
		  
		  setHidden(mFileExtension);

		  // Any visible PDF counts as valid here. Codes already recorded by
		  // checkFileStructureExact, such as a missing prefix, remain and keep the status Invalid.
		  if (mFileExtension.equalsIgnoreCase("pdf") && !isIsHidden() && !isGhostFile()) {
			  mValidFile = true;			  
		  }

		  if (!mValidFile && !isIsHidden() && !isGhostFile() && fileInvalidTypes.size() == 0) {
			  addInvalidType(SH_Lookup.FILE_INVALID_TYPE);
		  }
	  }
  }
  
  
  /**
   * Compares the whole name case-insensitively, so Thumbs.db matches; a match sets the status to
   * Ignored.
   */
  private boolean checkFileInIgnoreList() {
    boolean mResult = false;
    for (int i = 0; i < ignoreFiles.length; i++) {
      if (sourceFileName.equalsIgnoreCase(ignoreFiles[i])) {
        fileStatus = FILE_STATUS_IGNORE;
        mResult = true;
        break;
      }
    }
    return mResult;
  } // end of check file in ignore list

  private void checkFileStructureExact() {
    /*** check for standard file naming convention 010_19.pdf
         destFileName will be whatever comes after the SORT_DIGITS count and the underscore. it is not padded.
    */

    Pattern   mPattern = null;
    try {

      mPattern = Pattern.compile(PATTERN_FORM);

      // matches() must cover the whole name. On success the first three characters become the
      // prefix and everything after the underscore becomes destFileName, including any leading
      // space characters the pattern allowed; the status becomes Valid.
      Matcher mMatcher = mPattern.matcher(sourceFileName);
      if (mMatcher.matches()){
        destFilePrefix  = sourceFileName.substring(0,PDF_SORT_DIGITS); 	// prefix
        destFileName    = sourceFileName.substring(PDF_SORT_DIGITS + 1); // file name
        fileStatus      = FILE_STATUS_VALID;
        String mFileExtension = IBF_UtilFile.getFileExtension(destFileName);

        // Zip files skip the character test. setHidden has not run yet for this item, so
        // isIsHidden() is false here and only the ghost flag can exempt the file.
        if (!mFileExtension.equalsIgnoreCase("zip")
            &&	(
        	    SH_Util.containsIllegalChar(destFileName)
	            || !SH_Util.containsAllLegalChar(destFileName)
	            ) 
	            && !isIsHidden()
	            && !isGhostFile()
	            ) 
        {
          addInvalidType(SH_Lookup.FILE_INVALID_CHARS);
        }


      }
      else {
        // A failed match goes to the catch block, which also handles any exception thrown in the
        // try.
        throw new Exception();
      }
    }

    catch (Exception aException) { // doesn't start with 3 nums followed by an underscore.

    	// Without a valid prefix the whole name is kept and destFilePrefix stays empty. Only PDFs
    	// are flagged, first for the prefix and then for characters; report.pdf, for example,
    	// records FILE_INVALID_PREFIX.
    	destFileName = sourceFileName;

        String mFileExtension = IBF_UtilFile.getFileExtension(destFileName);
        if (mFileExtension.equalsIgnoreCase("pdf")
            && !isIsHidden()
            && !isGhostFile()
            ) {
          addInvalidType(SH_Lookup.FILE_INVALID_PREFIX);

          if (SH_Util.containsIllegalChar(destFileName)
            || (!SH_Util.containsAllLegalChar(destFileName)
                    && !isIsHidden()
                    && !isGhostFile()
            )) {
              addInvalidType(SH_Lookup.FILE_INVALID_CHARS);
          }
        }



    } // end of catch


  }

  private void checkFileStructureFuzzy() {
    /*** checks for file naming convention non-strict. accepts a numeric prefix of up to PDF_SORT_DIGITS digits
     followed by an underscore or a space, and pads it to PDF_SORT_DIGITS digits (FIXED).
     filenames without such a prefix are flagged for OUT OF ORDER.
    */

   String       mFileName    = "";
   String       mFilePrefix  = "";           // leading chunk, right up to an underscore or space

   if (sourceFileName.length() >= (PDF_SORT_DIGITS + 4)) {
     int mUnderScoreLength  = IBF_UtilStr.getLeftOf(sourceFileName,"_").length();
     int mSpaceLength       = IBF_UtilStr.getLeftOf(sourceFileName," ").length();

     if (mUnderScoreLength > 0 && mUnderScoreLength <= PDF_SORT_DIGITS) {
       // treat it as NNN_<filename>.pdf   UNLESS the first chunk is non-numeric, then its not a match.
       mFileName            = IBF_UtilStr.getRightOf(sourceFileName,"_");
       mFilePrefix          = IBF_UtilStr.getLeftOf(sourceFileName,"_");
     }
     else if (mSpaceLength > 0 && mSpaceLength <= PDF_SORT_DIGITS) {
       // treat it as NNN <filename>.pdf   UNLESS the first chunk is non-numeric, then its not a match.
       mFileName            = IBF_UtilStr.getRightOf(sourceFileName," ");
       mFilePrefix          = IBF_UtilStr.getLeftOf(sourceFileName," ");
     }
     else { // whatever is left after the checks above, we don't care. just use the existing filename
       mFileName            = sourceFileName;
       mFilePrefix          = "";
     }

     if (mFilePrefix.length() > 0) { // might have a prefix...lets check.
       if (IBF_UtilStr.isValidNumericOnly(mFilePrefix)) { // prefix is all digits so far
         if (mFileName.trim().length() > 0) {
           destFileName     = mFileName.trim();
           if (IBF_UtilStr.containsIllegalChar(destFileName, SH_Util.ILLEGAL_CHARACTERS)) {
             addInvalidType(SH_Lookup.FILE_INVALID_CHARS);
           }
           else {
             destFilePrefix  = IBF_UtilStr.padBefore(IBF_UtilStr.StringToInt(mFilePrefix) + "",'0', SH_FileItem.PDF_SORT_DIGITS);
             fileStatus = FILE_STATUS_FIXED;
           }
         }
       }
       else { // prefix contains non-numeric characters
           mFileName    = sourceFileName; // goes into destFileName get trimmed.
           mFilePrefix  = "";
       }

     }

   }


   if (mFilePrefix.length() == 0) { //out of bounds filenames fall right here.
      destFileName    = sourceFileName.trim();
      destFilePrefix  = "";
      if(SH_Util.containsIllegalChar(destFileName)
          || (!SH_Util.containsAllLegalChar(destFileName)))
      {
        addInvalidType(SH_Lookup.FILE_INVALID_CHARS);
      }
      else {
        fileStatus = SH_FileItem.FILE_STATUS_ORDER;
      }
   }

  }

  private boolean checkMediaType(String aExtension) {
    boolean mResult = false;
    // see if the extension belongs to one of the valid types
    for (int i=0; i<mediaTypes.length; i++) {
      if (aExtension.equalsIgnoreCase(mediaTypes[i])) {
        mResult = true;
        break;
      }
    }
    if (!mResult){
      addInvalidType(SH_Lookup.FILE_INVALID_TYPE);
    }
    return mResult;
  }

  /**
   * A visible non-zip records FILE_IN_STAT_NOT_ZIP, and a hidden or ghost file records GHOST_FILE
   * whether or not it is a zip.
   */
  private boolean checkStatisticalType(String aExtension) {
    boolean mResult = false;
    // see if the extension belongs to one of the valid types
    for (int i=0; i<statisticalTypes.length; i++) {
      if (aExtension.equalsIgnoreCase(statisticalTypes[i])) {
        mResult = true;
        break;
      }
    }
    if (!mResult && !isIsHidden() && !isGhostFile()) {
      addInvalidType(SH_Lookup.FILE_IN_STAT_NOT_ZIP);
    }
    else if (isIsHidden() || isGhostFile()){
      addInvalidType(SH_Lookup.GHOST_FILE);
    }

    return mResult;
  }

  /**
   * Same rule as checkStatisticalType, but records FILE_IN_MISC_NOT_ZIP for the misc folder.
   */
  private boolean checkMiscType(String aExtension) {
	    boolean mResult = false;
	    // see if the extension belongs to one of the valid types
	    for (int i=0; i<miscTypes.length; i++) {
	      if (aExtension.equalsIgnoreCase(miscTypes[i])) {
	        mResult = true;
	        break;
	      }
	    }
	    if (!mResult && !isIsHidden() && !isGhostFile()) {
	      addInvalidType(SH_Lookup.FILE_IN_MISC_NOT_ZIP);
	    }
	    else if (isIsHidden() || isGhostFile()){
	      addInvalidType(SH_Lookup.GHOST_FILE);
	    }
	    return mResult;
	  }

  /**
   * The media folder accepts pdf and xml; any other visible extension, such as docx, records
   * FILE_NON_PDF.
   */
  private boolean checkOtherType(String aExtension) {
    boolean mResult = false;
    // see if the extension belongs to one of the valid types
    for (int i=0; i<otherTypes.length; i++) {
      if (aExtension.equalsIgnoreCase(otherTypes[i])) {
        mResult = true;
        break;
      }
    }
    if ( !mResult && !isIsHidden() && !isGhostFile()) {
      addInvalidType(SH_Lookup.FILE_NON_PDF);
    }
    return mResult;
  }

  /**
   * A file counts as a ghost when its extension is tmp, db, ini or log, when it is a lower-case
   * zip already hidden or flagged, or when the file system hid it.
   */
  private boolean checkGhostFiles(String aExtension, String aFileName) {
    boolean mResult = true;

    for (int i=0; i<ghostTypes.length; i++) {
      if (aExtension.equalsIgnoreCase(ghostTypes[i])) {
        mResult = false;
        break;
      }
      else if ( aExtension.equals("zip")  &&  ( this.isIsHidden() || this.isGhostFile()) ){
        mResult = false;
        break;
      }
    }

    // Names starting with a dot or tilde, such as ~report.pdf, also count. The flag is recorded as
    // GHOST_FILE and isGhostFile is set for later checks to read, and the result is reset to true
    // so the caller's && chain goes on.
    if (!mResult || isGhostFile || aFileName.startsWith(".") || aFileName.startsWith("~")){
    	addInvalidType(SH_Lookup.GHOST_FILE);
    	this.isGhostFile = true;
    	mResult = true;
    }

    return mResult;
  }

  /**
   * Zip files have no size limit; any other visible file over MAX_FILE_CHECK, such as a 60 MB PDF,
   * records FILE_TOO_LARGE.
   */
  private boolean checkFileSize(String extension) {
    boolean mResult = true;
    if (!extension.equalsIgnoreCase("zip")
    		&& getSourceFileSize() > MAX_FILE_CHECK
        && !isIsHidden()
        && !isGhostFile()
        )
    {
      addInvalidType(SH_Lookup.FILE_TOO_LARGE);
      mResult = false;
    }
    return mResult;
  }

  private boolean checkFileAttachmentAnnotations() {
    boolean mResult         = true;
    PdfReader mReader       = null;

    try {
      RandomAccessFileOrArray mRandomFile = new RandomAccessFileOrArray(sourceFullPath);
      mReader = new PdfReader(mRandomFile, null);

      // loop over the pages
      for (int mPage = 1; mPage <= mReader.getNumberOfPages(); ++mPage) {
        PdfDictionary mDictionary = mReader.getPageN(mPage);
        PdfArray mAnnotations = (PdfArray) PdfReader.getPdfObject(mDictionary.get(PdfName.ANNOTS));
        if (mAnnotations != null) {
          for (Iterator mItem = mAnnotations.listIterator(); mItem.hasNext();) {
            PdfObject mNextAnnot	= (PdfObject) mItem.next();
            PdfDictionary mAnnotation	= (PdfDictionary) PdfReader.getPdfObject(mNextAnnot);
            if (PdfName.FILEATTACHMENT.equals(mAnnotation.get(PdfName.SUBTYPE))) {
              // file attachment annotation found
              mResult = false;
              addInvalidType(SH_Lookup.FILE_INVALID_ATTACH);
              break;
            } // if
          } //  for
        } // if
      } // for
    }
    catch (Exception aException) {
      // recover from low-level exception -- validity checks for other files will still be performed
      aException.printStackTrace();
    }
    finally {
      if (mReader != null) {
        mReader.close();
      }
    }
    return mResult;
  } //end of checkFileAttachmentAnnotations

  @SuppressWarnings("unchecked")
private boolean checkEmbeddedFilesInCatalog() {
    boolean mResult = true;
    PdfReader mReader = null;

    try {
      RandomAccessFileOrArray mRandomFile = new RandomAccessFileOrArray(sourceFullPath);
      mReader = new PdfReader(mRandomFile, null);

      // get catalog dictionary
      PdfDictionary mCatalog = mReader.getCatalog();

      // Extracting embedded files (attachments)
      PdfDictionary mObjectNames = (PdfDictionary) PdfReader.getPdfObject(mCatalog.get(PdfName.NAMES));
      if (mObjectNames != null) {
        PdfDictionary mEmbeddedFiles = (PdfDictionary) PdfReader.getPdfObject(mObjectNames.get(new PdfName("EmbeddedFiles")));
        if (mEmbeddedFiles != null) {
          // embedded attachments found
          mResult = false;
          addInvalidType(SH_Lookup.FILE_INVALID_ATTACH);
        } // if
      } // if
    }
    catch (Exception aException) {
      // recover from low-level exception -- validity checks for other files will still be performed
      aException.printStackTrace();
    }
    finally {
      if (mReader != null) {
        mReader.close();
      }
    }

    return mResult;
  } // end of checkEmbeddedFilesInCatalog

  /**
   * Opening the file with PdfReader and no password is the test. An IOException whose message is
   * 'bad user password' in any letter case records FILE_INVALID_PASSWORD, and any other
   * IOException records FILE_CORRUPT; both return false.
   */
  private boolean isFileCorruptOrHasPassword() {
    boolean   mResult     = true; // i.e. the file opens without a password
    PdfReader mReader     = null;

    try {
      RandomAccessFileOrArray mRandomFile = new RandomAccessFileOrArray(sourceFullPath);
      mReader = new PdfReader(mRandomFile, null);
    }
    catch (IOException mException) {
      mResult = false; // i.e. the file has a password or is corrupt
      
      if (mException.getMessage().toLowerCase().equals("bad user password")) {
    	  addInvalidType(SH_Lookup.FILE_INVALID_PASSWORD);
      }
      else {
    	  addInvalidType(SH_Lookup.FILE_CORRUPT);
      }
    }
    catch (Throwable e) {
  	  // Other errors are only logged and leave the result true.
  	  SH_Logging.Log(SH_Logging.class, e.getMessage());
    }

    finally {
        // The reader is closed only when the open succeeded, since it stays null otherwise.
        if (mReader != null) {
          mReader.close();
        }
    }
    return mResult;
  } //end of isFileCorruptOrHasPassword

  private boolean checkOCRWarning() {
    boolean mResult         = false;

    return mResult;
  } // end of checkOCRWarning

  /**
   * Measures the source name with its prefix but without its extension, so 001_ plus a
   * 122-character title is 126 characters and records INVALID_LENGTH.
   */
  private boolean checkFileNameSize() {
    boolean mResult = true;

    String mFileExtension	= IBF_UtilFile.getFileExtension(sourceFileName);
    String mName            = sourceFileName.replaceAll("." + mFileExtension, "");  // make name w/o file extension

    if (mName.length() > 125) {
      mResult = false;
      addInvalidType(SH_Lookup.INVALID_LENGTH);
    } // if
    return mResult;
  }

  /* not used
   * */
  private boolean validateFileName() {
    boolean mResult         = true;
    if (sourceFileName.length() > 125) {
      mResult = false;
    }
    return mResult;
  }

  /**
   * The prefix must parse as an integer and be exactly three characters long. An empty prefix
   * fails to parse and records FILE_INVALID_PREFIX, which addInvalidType skips if it was already
   * recorded.
   */
  private boolean checkSort() {
    boolean retVal = true;
    try {
      String sort = this.destFilePrefix;
      // check if is a number
      Integer i = new Integer(sort);
      if (sort.length() != PDF_SORT_DIGITS) {
        throw new NumberFormatException();
      }
    }
    catch (NumberFormatException e) {
        addInvalidType(SH_Lookup.FILE_INVALID_PREFIX);
        retVal = false;
    }
    return retVal;
  }

  /**
   * Runs the full checks on each entry of a fixed folder and prints the name and status text;
   * group type 0 selects the media branch unless it equals an SH_Util group constant.
   */
  public static void main(String[] args) {
    // check every file in the folder and print its status
    File fileTest = new File("C:\\Users\\testuser\\Desktop");
    File[] files = fileTest.listFiles();

    for (int i = 0; i < files.length; i++) {
      File f = files[i];
      System.out.println("*" + f.getName());
      File testPdf = f;
      SH_FileItem e = new SH_FileItem(testPdf, 0, true);
      System.out.println("  " + e.getFileStatusText());
    }

  }
  /**
   * A valid marker sets the status to Valid, an invalid one sets Invalid and records
   * FILE_INVALID_ESUBMITTER_MARKER, and an XML file without a marker records FILE_INVALID_TYPE.
   */
  private void checkValidEsubmitterMarker(){

	  File xmlFile = new File(sourceFullPath);
	  ELC_ESubmitterMarker marker = new ELC_ESubmitterMarker(xmlFile);

	  if (marker.isESubmitterMarker()) {
		  if (marker.isValid()) {
			 this.fileStatus = SH_FileItem.FILE_STATUS_VALID;
		  }
		  else {
			  this.fileStatus = SH_FileItem.FILE_STATUS_INVALID;
			  this.addInvalidType(SH_Lookup.FILE_INVALID_ESUBMITTER_MARKER);
		  }
	  }
	  else {
		  this.addInvalidType(SH_Lookup.FILE_INVALID_TYPE);
	  }
  }

  /**
   * Resets isHidden on each call, then sets it when the extension matches hiddenTypes
   * case-insensitively; with the current list only xml files become hidden.
   */
  private void setHidden(String mFileExtension){
	  this.isHidden = false;
	  for( String hiddenExt : hiddenTypes) {
		  if (mFileExtension.toLowerCase().equalsIgnoreCase(hiddenExt)) {
			  isHidden = true;
			  return;
		  }
	  }
  }

  public boolean isIsHidden(){
	  return isHidden;
  }

  public boolean isGhostFile(){
	  return isGhostFile;
  }

  private String zipLongestPathName(String zip) throws IOException{
	    @SuppressWarnings("resource")
		ZipFile zf = new ZipFile(zip);
	    String longestPath = "";
	    try {
	        for (ZipEntry ze : Collections.list(zf.entries())) {
	            String path = ze.getName();
	            if (path.length() > longestPath.length()) {
	            	longestPath = path;
	            }
	          }
	        return longestPath;
	    } finally {
	        zf.close();
	    }
	}

	private boolean zipValidPathLength(String zip, int bound) {
	    try {
			return zipLongestPathName(zip).length() <= bound;
	    } catch (IOException ex) {
	        return 0 <= bound;
	    }
	}



} // end of class
