/*
 * Static helpers for local filesystem work on string paths: checking, creating, copying and
 * deleting directories and files, searching trees, rotating backups, editing file names and
 * extensions, checking names against regular expressions and computing MD5 hex digests. Paths are
 * joined by combinePathAndFileName, which uses checkFilePath to add the platform separator. The
 * move, copy and backup methods all end in the two-argument copyFile, which streams the bytes and
 * keeps the source timestamp. The recursive walkers visit children depth first, and the class
 * keeps no state of its own.
 */
package gov.callatec.cdrh.apps.ibfutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IBF_UtilFile 
{
	/**
	 * The private constructor stops instantiation, since every member is static.
	 */
	private IBF_UtilFile()
	{
	}
	
	// ############################
	// Directory Functions
	// ############################
	// createDirectory
	// doesDirectoryExist
	// deleteDirectory
	// checkDirectoryAccess
	// copyDirectory
	
	public static void createDirectory(String aDirectoryName)
	{
		File mFile = new File(aDirectoryName);
        // If the path already exists, even as a plain file, nothing is done; mkdirs also creates
        // any missing parent directories.
        if (!mFile.exists())
        {
            mFile.mkdirs();
        }
	}
	
    public static boolean doesDirectoryExist(String aFileNamePath) 
    {
        boolean mResult = false;
        File mFile = new File(aFileNamePath);
        // Returns false for a path that exists as a regular file.
        mResult = (mFile.exists() && mFile.isDirectory());
        return mResult;
    }
	
    /**
     * Also accepts a plain file path and just deletes it. For a directory, the children are
     * deleted depth first, and the first failure returns false at once, which can leave part of
     * the tree deleted.
     */
    public static boolean deleteDirectory(String aName) 
    {
        File mFile = new File(aName);
        if (mFile.isDirectory()) 
        {
            String[] mChildren = mFile.list();
            for (int i = 0; i < mChildren.length; i++) 
            {
                File mFileChild = new File(mFile, mChildren[i]);
                boolean mResult = deleteDirectory(mFileChild.getPath());
                if (!mResult) 
                {
                    return false;
                }
            }
        }
        // The directory is now empty, so it can be deleted.
        return mFile.delete();
    }
    
    public static boolean checkDirectoryAccess(String aDirectoryName)
	{
    	boolean mResult = false;
    	File mFile = new File(aDirectoryName);
    	if (mFile.exists())
    	{
    		// Needs both read and write permission; a missing path gives false.
    		mResult = (mFile.canRead() && mFile.canWrite());
    	}

    	return mResult;
	}
    
    /**
     * Does nothing unless the source is a directory. mkdir creates only the last path element, so
     * the destination's parent must already exist. Existing destination files are overwritten.
     */
    public static void copyDirectory(String aSourceName, String aDestinationName) throws IOException 
    {
        File mFileSource = new File(aSourceName);
        File mFileDestination = new File(aDestinationName);
        if (mFileSource.isDirectory()) 
        {
            if (!mFileDestination.exists()) 
            {
                mFileDestination.mkdir();
            }
            String[] mSourceChildren = mFileSource.list();
            for (int i = 0; i < mSourceChildren.length; i++) 
            {
                File mFileChild = new File(mFileSource, mSourceChildren[i]);
                if (mFileChild.isDirectory()) 
                {
                    // Subdirectories recurse with a destination path of the same name under the
                    // current destination.
                    copyDirectory(mFileChild.getPath(), mFileDestination + File.separator + mFileChild.getName());
                }
                else if (mFileChild.isFile())
                {
                    // The four-argument copyFile joins each directory and name, so the file keeps
                    // its name in the destination.
                    copyFile(aSourceName, mFileChild.getName(), aDestinationName, mFileChild.getName());
                }
            }
        }
    }
 
	// ############################
	// File Functions
	// ############################
	// doesFileExist
	// deleteFile
	// getFileSize
	// findFiles
	// findFiles
	// getFiles
	// moveFile
	// copyFile
	// copyFile
	// createBackupFile
	// createBackupFile
	// createIncrementalBackupFile
	// checkFilePath
	// combinePathAndFileName
	// addToFileName
	// removePathFromFile
	// removeZipPathFromFile
	// getPathFromFile
	// getFileExtension
	// addFileExtension
	// replaceFileExtension
	// switchFileExtension
	// validateFilePathName
	// removeDots
	// getMD5
	// getMD5
	// deleteFileByPattern
	// deleteOldIndexFile

    public static boolean doesFileExist(String aFileNamePath) 
    {
        // Returns false for directories.
        boolean mResult = false;
        File mFile = new File(aFileNamePath);
        mResult = (mFile.exists() && mFile.isFile());
        return mResult;
    }
    
    public static boolean deleteFile(String aFileNamePath) 
    {
        // A path that does not exist counts as deleted, so this returns true.
        boolean mResult = true; // Assume file doesn't exist, so delete worked
        File mFile = new File(aFileNamePath);
        if (mFile.exists())
        {
        	mResult = mFile.delete();
        }
        
        return mResult;
    }
	
    public static long getFileSize(String aFileNamePath) 
    {
        // A missing file and an empty file both give 0.
        long mResult = 0;
        File mFile = new File(aFileNamePath);
        if (mFile.exists())
        {
        	mResult = mFile.length();
        }
        
        return mResult;
    }
	
	/**
	 * Returns absolute paths of every file in the tree whose name equals one of the given names,
	 * ignoring case. The list is empty when the folder is missing or is not a directory.
	 */
	public static ArrayList findFiles(String aFolder, String[] aFileNamesToSearch)
	{
		ArrayList mResult = new ArrayList();
		File mFolder = new File(aFolder);
		if (mFolder.exists() && mFolder.isDirectory())
		{	findFiles(mFolder, aFileNamesToSearch, mResult);
		}
		
		return mResult;
	}
	
	/**
	 * If a name is listed twice (ignoring case) in aFileNamesToSearch, a matching file is added
	 * once for each entry.
	 */
	public static void findFiles(File aCurrentFolderFile, String[] aFileNamesToSearch, ArrayList aFilesFound)
	{
        if (aCurrentFolderFile.isDirectory())
        {
            File[] mFileList = aCurrentFolderFile.listFiles();
            for (int i = 0; i < mFileList.length; i++)
            {	findFiles(mFileList[i], aFileNamesToSearch, aFilesFound);
            }
        }
        else if (aCurrentFolderFile.isFile())
        {	
        	String mFileName = aCurrentFolderFile.getName();
        	for (int i = 0; i < aFileNamesToSearch.length; i++)
        	{
        		if (mFileName.equalsIgnoreCase(aFileNamesToSearch[i]))
        		{	aFilesFound.add(aCurrentFolderFile.getAbsolutePath());
        		}
        	}
        }
	}
	
	/**
	 * Collects paths relative to aDirectory, each prefixed by aParent. With aParent "" on Unix,
	 * /data/a.txt is added as "a.txt", and /data/sub/b.txt is added as "sub/b.txt", because the
	 * recursive call gets parent "sub" and checkFilePath turns it into "sub/".
	 */
	public static void getFiles(String aDirectory, ArrayList aFilesFound, String aParent)
	{
		String mParent = aParent;
		if (mParent.length() > 0)
		{	mParent = checkFilePath(mParent); 
		}
		
		File mSourceFile = new File(aDirectory);
        if (mSourceFile.isDirectory())
        {
            File[] mFileList = mSourceFile.listFiles();
            for (int i = 0; i < mFileList.length; i++)
            {	
            	File mNextFile = mFileList[i];
            	if (mNextFile.isDirectory()) 
                {
                    getFiles(mNextFile.getPath(), aFilesFound, mParent + mNextFile.getName());
                }
                else if (mNextFile.isFile())
                {	aFilesFound.add(mParent + mNextFile.getName());
                }
            }
        }
	}

    /**
     * The copy comes before the delete. If the source is missing, copyFile does nothing and
     * deleteFile returns true. The result of the delete is ignored. The synchronized copyFile
     * calls re-enter the same class lock.
     */
    public synchronized static void moveFile(String aSourceFileName, String aSourceDirectory, String aDestinationDirectory) throws IOException 
    {
        copyFile(IBF_UtilFile.combinePathAndFileName(aSourceDirectory, aSourceFileName), 
                 IBF_UtilFile.combinePathAndFileName(aDestinationDirectory, aSourceFileName));
        deleteFile(IBF_UtilFile.combinePathAndFileName(aSourceDirectory, aSourceFileName));
    }

    public synchronized static void copyFile(String aSourceDirectory, String aSourceFileName, String aDestinationDirectory, String aDestinationFileName) throws IOException 
    {
        copyFile(IBF_UtilFile.combinePathAndFileName(aSourceDirectory, aSourceFileName), 
                 IBF_UtilFile.combinePathAndFileName(aDestinationDirectory, aDestinationFileName));
    }

    /**
     * Does nothing when the source is missing, and replaces any existing destination. The
     * timestamp is set only after the output is closed, so the last writes cannot change it.
     */
    public synchronized static void copyFile(String aSourceFileName, String aDestinationFileName) throws IOException 
    {
        File mFileIn = new File(aSourceFileName);
        if (mFileIn.exists())
        {
            File mFileOut = new File(aDestinationFileName);
            long mFileInTime = mFileIn.lastModified();
            FileInputStream mIn = new FileInputStream(mFileIn);
            FileOutputStream mOut = new FileOutputStream(mFileOut);
            int mLength = 0;
            byte[] mBuffer = new byte[2048];
            // read returns -1 only at end of stream, so a zero-byte read just writes nothing and
            // the loop goes on.
            while ((mLength = mIn.read(mBuffer)) > -1)
            {
                mOut.write(mBuffer, 0, mLength); 
            }
            mOut.flush();
            mOut.close();
            mIn.close();
            mFileOut.setLastModified(mFileInTime);
        }
    }
    
    public static void createBackupFile(String aSourceDirectory, String aSourceFileName, 
                                        String aSourceExtension)  throws IOException 
    {
    	// The backup extension defaults to "bak".
    	createBackupFile(aSourceDirectory, aSourceFileName, aSourceExtension, "bak");
    }
    
    public static void createBackupFile(String aSourceDirectory, String aSourceFileName, 
                                        String aSourceExtension, String aBackupExtension)  throws IOException 
    {
    	// First make sure we have both file name and extension.
    	String mSourceFileName = "";
    	String mBackupFileName = "";
    	// The match ignores case. For "report.xml" with extension "xml", the stub "report." goes
    	// to addFileExtension, which drops the trailing dot, giving "report.bak". For "report"
    	// with "xml", the names become "report.xml" and "report.bak".
    	if (aSourceExtension.length() > 0 && aSourceFileName.toLowerCase().endsWith(aSourceExtension.toLowerCase()))
    	{	mSourceFileName = aSourceFileName;
    		mBackupFileName = IBF_UtilFile.addFileExtension(aSourceFileName.substring(0, aSourceFileName.length()-aSourceExtension.length()), aBackupExtension);
    	}
    	else
    	{	mSourceFileName  = IBF_UtilFile.addFileExtension(aSourceFileName, aSourceExtension);
    		mBackupFileName  = IBF_UtilFile.addFileExtension(aSourceFileName, aBackupExtension);
    	}
    	
    	IBF_UtilFile.copyFile(aSourceDirectory, mSourceFileName, aSourceDirectory, mBackupFileName);
    }
    
    public static void createIncrementalBackupFile(String aSourceDirectory, String aSourceFileName, int aIncrementRange)  throws IOException 
    {
    	// The stub taken from the source name is the base for the ".bak" and ".bkN" names.
    	String mBackupFileStubName = IBF_UtilStr.getLeftOf(aSourceFileName, ".", true);
    	
    	// Slots are shifted from the highest down, so each copy lands in a slot whose contents
    	// were already moved. With aIncrementRange 4: .bk2 goes to .bk3, then .bk1 to .bk2, then
    	// .bak to .bk1, and last the source goes to .bak. A range of 2 or less skips this loop.
    	int i = aIncrementRange-2;
    	while (i > 0)
    	{
    		String mBackupFileName = mBackupFileStubName + ".bk" + i;
    		File mFile = new File(IBF_UtilFile.combinePathAndFileName(aSourceDirectory, mBackupFileName));
    		if (mFile.exists())
    		{
    			IBF_UtilFile.copyFile(aSourceDirectory, mBackupFileName, aSourceDirectory, mBackupFileStubName + ".bk" + (i + 1));
    		}
    		i--;
    	}
    	
		String mBackupFileName = mBackupFileStubName + ".bak";
		File mFile = new File(IBF_UtilFile.combinePathAndFileName(aSourceDirectory, mBackupFileName));
		if (mFile.exists())
		{
			IBF_UtilFile.copyFile(aSourceDirectory, mBackupFileName, aSourceDirectory, mBackupFileStubName + ".bk1");
		}
    	
		// If the source file is missing, copyFile does nothing and the existing .bak stays as it
		// was.
		IBF_UtilFile.copyFile(aSourceDirectory, aSourceFileName, aSourceDirectory, mBackupFileStubName + ".bak");
    }
    
    public static String checkFilePath(String aOutputLocation)
    {
    	String mResult = aOutputLocation;
    	// An empty string stays empty, so combinePathAndFileName("", "a.txt") gives "a.txt".
    	if (mResult.length() > 0 && !mResult.endsWith(File.separator))
    	{	mResult += File.separator;
    	}
    	
    	return mResult;
    }
    
    public static String combinePathAndFileName(String aFilePath, String aFileName)
    {
    	return IBF_UtilFile.checkFilePath(aFilePath) + aFileName;
    }
    
    /**
     * "data.csv" with "csv" and "_old" becomes "data." then "data", and addFileExtension gives
     * "data_old.csv". A name that does not end with a non-empty extension returns "". An empty
     * extension just appends aAddedName.
     */
    public static String addToFileName(String aSourceFileName, String aSourceExtension, String aAddedName)
    {
    	String mResult = "";
    	if (aSourceExtension.length() > 0)
    	{
    		if (aSourceFileName.toLowerCase().endsWith(aSourceExtension.toLowerCase()))
        	{	mResult = aSourceFileName.substring(0, aSourceFileName.length()-aSourceExtension.length());
    			if (!aSourceExtension.startsWith(".") && mResult.endsWith("."))
    			{	mResult = mResult.substring(0, mResult.length()-1);
    			}
    			mResult = IBF_UtilFile.addFileExtension(mResult + aAddedName, aSourceExtension);
        	}
    	}
    	else
    	{	mResult = aSourceFileName + aAddedName;
    	}
    	
    	return mResult;
    }
    
    public static String removePathFromFile(String aSourceFileName)
    {
    	String mResult = aSourceFileName;
    	// Looks only for the platform File.separator, repeating until none is left.
    	while (mResult.indexOf(File.separator) >= 0)
    	{
    		mResult = IBF_UtilStr.getRightOf(mResult, File.separator);
    	}
    	
    	return mResult;
    }
    
    public static String removeZipPathFromFile(String aSourceFileName)
    {
    	String mResult = aSourceFileName;
    	// Zip entry names always use "/", whatever the platform. "dir/sub/a.txt" gives "a.txt",
    	// and a name ending in "/" gives "".
    	int mLastSeparatorPos = aSourceFileName.lastIndexOf("/");
    	if (mLastSeparatorPos > -1 && mResult.length() > 1)
    	{
    		mResult = mResult.substring(mLastSeparatorPos + 1);
    	}
    	
    	return mResult;
    }

    public static String getPathFromFile(String aSourceFileName)
    {
    	String mResult = "";
    	// "/a/b.txt" gives "/a", and "/x" gives "". A name without a separator gives "".
    	int mPosition = aSourceFileName.lastIndexOf(File.separator);
    	if (mPosition >= 0)
    	{	mResult = aSourceFileName.substring(0, mPosition);
    	}
    	
    	return mResult;
    }

    public static String getFileExtension(String aFileName)
    {
        String mResult = "";
        int mExtLocation = aFileName.lastIndexOf('.');
        // A position greater than 0 excludes names starting with a dot, so ".profile" gives "". A
        // trailing dot, as in "a.", also gives "". "Archive.TAR.GZ" gives "gz".
        if (mExtLocation > 0 && mExtLocation < aFileName.length()-1)
        {
            mResult = aFileName.substring(mExtLocation + 1).toLowerCase();
        }
        
        return mResult;
    }
    
    public static String addFileExtension(String aFileName, String aFileExtension)
    {
        String mResult = aFileName;
        // "bak" becomes ".bak". An empty extension stays empty, so the endsWith check below is
        // true and the name is returned unchanged, trailing dot included.
        if (aFileExtension.length() > 0 && !aFileExtension.startsWith("."))
        {	aFileExtension = "." + aFileExtension;
        }
        
        // This check is case-sensitive: "a.TXT" with "txt" becomes "a.TXT.txt". "report." with
        // ".bak" loses its dot and becomes "report.bak".
        if (!mResult.endsWith(aFileExtension))
        {
        	if (mResult.endsWith("."))
        	{	mResult = mResult.substring(0, aFileName.length() - 1);
        	}
        
        	if (aFileExtension.length() > 0)
        	{	mResult += aFileExtension;
        	}
        }
        
    	return mResult;
    }
    
    public static String replaceFileExtension(String aSourceFileName, String aNewExtension)
    {
    	String mResult = IBF_UtilStr.getLeftOf(aSourceFileName, ".", true);
    	// An empty new extension returns only the stub from getLeftOf.
    	if (aNewExtension.length() > 0)
    	{	mResult = IBF_UtilFile.addFileExtension(mResult, aNewExtension);
    	}
    	
    	return mResult;
    }
    
    public static String switchFileExtension(String aSourceFileName, String aSourceExtension, String aNewExtension)
    {
    	String mResult = "";
    	// "a.TXT" with "txt" and "csv" becomes "a.csv", since the match ignores case. "a.doc" does
    	// not match, so it becomes "a.doc.csv".
    	if (aSourceExtension.length() > 0 && aSourceFileName.toLowerCase().endsWith(aSourceExtension.toLowerCase()))
    	{	mResult = IBF_UtilFile.addFileExtension(aSourceFileName.substring(0, aSourceFileName.length()-aSourceExtension.length()), aNewExtension);
    	}
    	else
    	{	mResult = IBF_UtilFile.addFileExtension(aSourceFileName, aNewExtension);
    	}
    	
    	return mResult;
    }
    
    public static boolean validateFilePathName(String aFilePath, String aRegPathExpr, String aFileName, String aRegNameExpr)
    {	
    	// Returns true without any check when the file name or aRegNameExpr is empty; the path is
    	// then not checked either.
    	boolean mResult = true;
    	
    	// Do we have a file name regular expression?
    	if (aFileName.length() > 0 && aRegNameExpr.length() > 0)
    	{
    		// Take out any file path language specific character--may not work for other languages
    		String mFilePath = aFilePath.replace(File.separator, "");
    		
    		IBF_UtilFile.replaceFileExtension(aFileName, "");
    		
    		Pattern mPattern;
        	Matcher mMatcher;
        	
        	// The name must be made only of letters, digits, underscore, dot, parentheses,
        	// whitespace and hyphen.
        	mPattern = Pattern.compile("^[A-Za-z0-9_.()\\s-]*$");
        	mMatcher  = mPattern.matcher(aFileName);
        	if (!mMatcher.matches())
            {	return false;
            }
        	else if (mFilePath.length() > 0 && aRegPathExpr.length() > 0)
        	{
        		// The path, with separators removed, must match aRegPathExpr in full, because
        		// matches anchors both ends.
        		mPattern = Pattern.compile(aRegPathExpr);
            	mMatcher  = mPattern.matcher(mFilePath);
            	if (!mMatcher.matches())
                {	return false;
                }
            }
        }
    	
        return mResult;
    }
    
    // Recover by creating a valid file name
    public static String removeDots( String fileName ) 
    {
    	System.setProperty("file.encoding", "UTF-8");
    	System.setProperty("sun.jnu.encoding", "UTF-8");
    	System.out.println("Default Charset: " + Charset.defaultCharset());
        System.out.println("file.encoding: " + System.getProperty("file.encoding"));

        // Handle null and empty filenames
        if (fileName == null || fileName.isEmpty()) 
        {
            // Null and empty input are returned as given.
            return fileName;
        }

        // "my.report.v2.pdf" splits into "my.report.v2" and ".pdf" and becomes "myreportv2.pdf".
        // ".env" has its last dot at 0, so the name part is "" and ".env" is returned. A name with
        // no dot comes back unchanged.
        int lastDotIndex = fileName.lastIndexOf('.');
        if (lastDotIndex == -1) 
        {
        	return fileName.replace(".", ""); // No extension
        }

        String nameWithoutExtension = fileName.substring(0, lastDotIndex);
        String extension = fileName.substring(lastDotIndex);

        String cleanedName = nameWithoutExtension.replace(".", "");

        return cleanedName + extension;
    }    
    
    public static String getMD5(String aFileName)
    {
    	// A failure to open or read the file is printed and gives "". A null from the stream
    	// overload is passed through as it is.
    	String mResult = "";
        try 
        {
            FileInputStream mFileIn = new FileInputStream(aFileName);
            mResult = IBF_UtilFile.getMD5(mFileIn);
            mFileIn.close();
        }
        catch (Exception exception) 
        {
            exception.printStackTrace();
        }
        
        return mResult;
    }


    public static String getMD5(InputStream aIn) 
    {
        // The caller owns the stream; it is read to the end but not closed here. Any exception is
        // printed and the result is null.
        String mResult = null;
        try 
        {
            byte[] mReadBuffer = new byte[1024];
            MessageDigest mMessageDigest = MessageDigest.getInstance("MD5");
            int mNumRead;
            do 
            {
                mNumRead = aIn.read(mReadBuffer);
                // Zero-length reads are skipped; the loop ends only on -1.
                if (mNumRead > 0) 
                {
                    mMessageDigest.update(mReadBuffer, 0, mNumRead);
                }
            } while (mNumRead != -1);
            byte[] mHashOutput = mMessageDigest.digest();
            StringBuffer mMD5Buffer = new StringBuffer();
            for (int i = 0; i < mHashOutput.length; i++) 
            {
                // Each byte is written as exactly two lowercase hex digits; for example 0x0a
                // becomes "0a", not "a". That makes the 16-byte MD5 digest 32 characters.
                if ((mHashOutput[i] & 0xff) < 0x10) 
                {
                    mMD5Buffer.append("0");
                }
                mMD5Buffer.append(Long.toString(mHashOutput[i] & 0xff, 16));
            }
            mResult = mMD5Buffer.toString().toLowerCase();
        }
        catch (Exception exception) 
        {
            exception.printStackTrace();
        }
        
        return mResult;
    }
    
    /**
     * Only direct child files are looked at, with no recursion. The pattern must match the whole
     * name, so .*\.tmp matches "a.tmp" but \.tmp does not. Failed deletes are ignored.
     */
    public static void deleteFileByPattern(String aFolderLocation, String aRegex)
    {
        File mFileLocation = new File(aFolderLocation);
        if (mFileLocation.isDirectory())
        {
            // A bad regex throws PatternSyntaxException here, and only when the folder is a
            // directory.
            Pattern mPattern = Pattern.compile(aRegex);
            File[] mFileList = mFileLocation.listFiles();
            for (int i = 0; i < mFileList.length; i++)
            {	
                File mNextFile = mFileList[i];
                if (mNextFile.isFile())
                {
                    String mFileName = mNextFile.getName();
                    Matcher mMatcher = mPattern.matcher(mFileName);
                    if (mMatcher.matches())
                    {   
                        System.out.println("Delete: " + mFileName);
                        mNextFile.delete();
                    }
                }
            }
        }
    }

    /**
     * Keeps only the newest ".cfs" file among the folder's direct children and deletes the others.
     * The suffix check is case-sensitive.
     */
    public static void deleteOldIndexFile(String aFolderLocation)
    {
        File mFileLocation = new File(aFolderLocation);
        if (mFileLocation.isDirectory())
        {
            File mLatestFile = null;
            File[] mFileList = mFileLocation.listFiles();
            for (int i = 0; i < mFileList.length; i++)
            {	
                File mNextFile = mFileList[i];
                if (mNextFile.isFile())
                {
                    if  (mNextFile.getName().endsWith(".cfs"))
                    {
                        if (mLatestFile == null)
                        {   mLatestFile = mNextFile;
                        }
                        else if (mNextFile.lastModified() > mLatestFile.lastModified())
                        {   
                            mLatestFile.delete();
                            mLatestFile = mNextFile;
                        }
                        else
                        {   mNextFile.delete();
                        }
                    }
                }
            }
        }
    }
}
