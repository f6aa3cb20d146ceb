package gov.callatec.cdrh.shared;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.RandomAccessFileOrArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * <p>Title: IBF_UtilFile</p>
 *
 * <p>Description: Utility class </p>
 *
 */
public final class IBF_UtilFile
{
    /* Shared Data */
    public final static String ERROR_LOG_FILE = "errorlog";
    /**
     * Element names for an error record.
     */
    public final static String ERROR_NODE = "error";
    public final static String ERROR_METHOD_NODE = "method";
    public final static String ERROR_DATE_NODE = "date";
    public final static String ERROR_TEXT_NODE = "text";
    
    // file location types
    public final static int FILE_IN_FILESYSTEM = 0;

    /**
     * These constants label where a file is found: the file system, a resource or a jar.
     */
    public final static int FILE_IN_RESOURCE = 1;
	
    public final static int FILE_IN_JAR = 2;
  
    /* Private Constructor */
    private IBF_UtilFile()
    {
    }
	
    /* Class Methods */
    /**
     * Create directory
     */
    public static void createDirectory( String aDirectoryName )
    {
        File mFile = new File( aDirectoryName );
        
        if ( !mFile.exists(  ) ) 
        { 
            // Creates only the last directory level; if the parent is missing, nothing happens and
            // nothing is reported.
            mFile.mkdir(  ); 
        }
    }
    
    /**
     * Delete Directory
     *
     * @param aFileNamePath - Full path name of file.
     * @return Returns True,    if no errors encountered.<br><br>
     *         Returns False,   if errors are encountered.<br><br>
     */
    public static boolean deleteDirectory( String aFileNamePath )
    {
        boolean mResult = true;

        File     mDirectory    = new File( aFileNamePath );
        File[ ]  contentFiles;

        // A missing path or a plain file returns true without deleting anything.
        if  ( (mDirectory.exists(  )) && (mDirectory.isDirectory(  )) )
        {
            contentFiles = mDirectory.listFiles(  );

            for ( int i=0; i < contentFiles.length; i++ )
            {
                if ( contentFiles[ i ].isDirectory(  ) )
                {
                    // The result of the recursive call is ignored. A failure inside shows up only
                    // when deleting the then-non-empty child fails.
                    deleteDirectory( contentFiles[ i ].getPath(  ) );
                }

                if  ( ! contentFiles[ i ].delete(  ) )
                {
                    mResult = false;
                }
            }
        }

        // The directory itself is emptied but never deleted.
        return mResult;
    }

    /**
     * Create backup file.
     *
     * @param aSourceDirectory - full path directory.
     * @param aSourceFileName - file name.
     * @param aSourceExtension - extension of file.
     * @param aBackupExtension - extension to be used for the backup file.
     */
    public static void createBackupFile( String aSourceDirectory,
	                                 String aSourceFileName,
					 String aSourceExtension,
					 String aBackupExtension ) throws java.io.IOException
    {
        String mSourceFileName = "";
	String mBackupFileName = "";
		
	// The file name is matched against the extension case-insensitively. Example: "Report.TXT"
	// with ".txt" and "bak" gives "Report.bak".
	if ( (aSourceExtension.length(  ) > 0) && 
             (aSourceFileName.toLowerCase(  ).endsWith( aSourceExtension.toLowerCase(  ) )) )
	{
            // take off extension
            mSourceFileName = aSourceFileName;
            mBackupFileName = addFileExtension( aSourceFileName.substring( 0, aSourceFileName.length(  ) - aSourceExtension.length(  ) ),
					        aBackupExtension );
	}
	else
	{
            // Example: "Report" with "txt" and "bak" copies "Report.txt" to "Report.bak".
            mSourceFileName = addFileExtension( aSourceFileName, aSourceExtension );
            mBackupFileName = addFileExtension( aSourceFileName, aBackupExtension );
	}

        // copy file
        copyFile( aSourceDirectory, mSourceFileName, aSourceDirectory, mBackupFileName );
    }

    /**
     * Copy Files.  Directory path must end in file separator.
     *
     * @param aSourceDirectory - full path directory of the source file.
     * @param aSourceFileName - source file.
     * @param aDestinationDirectory - full path directory of the destination file.
     * @param aDestinationFileName - destination file.
     */
    public synchronized static void copyFile( String aSourceDirectory,
	                                      String aSourceFileName,
					      String aDestinationDirectory,
					      String aDestinationFileName ) throws java.io.IOException
    {
	// Plain concatenation with no separator inserted, so the directory must already end in one.
	copyFile( aSourceDirectory + aSourceFileName,
		  aDestinationDirectory + aDestinationFileName );
    }

    /**
     * Copy Files. The directory within the file name must end in file separator.
     *
     * @param aSourceFileName - source file with full directory path.
     * @param aDestinationFileName - destination file with full directory path.
     */
    public synchronized static void copyFile( String aSourceFileName,
                                              String aDestinationFileName ) throws java.io.IOException
    {
        File mFileIn = new File( aSourceFileName );
        
        // A missing source file makes this a silent no-op.
        if ( mFileIn.exists( ) )
        {
            File mFileOut = new File( aDestinationFileName );

            // get the original file dates
            long mFileInTime = mFileIn.lastModified( );
            
            FileInputStream mIn  = new FileInputStream( mFileIn );
            // An existing destination file is overwritten.
            FileOutputStream mOut = new FileOutputStream( mFileOut );

            int mLength = 0;
            byte[] mBuffer = new byte[ 2048 ];

            do
            {
                mLength = mIn.read(  mBuffer );

                // read returns 0 only for an empty buffer, so any value other than -1 is bytes to
                // write.
                if ( mLength > -1 )
                {
                    mOut.write( mBuffer, 0, mLength );
                }
            }
            while ( mLength > -1 );

            //flush before closing so don't lose last buffer
            mOut.flush(  );
	 
            // If read or write throws, neither stream is closed.
            mOut.close(  );
            mIn.close(  );
            
            // set the destination file timestamp to the original
            mFileOut.setLastModified( mFileInTime );
        }
    }

    /**
     * Switch file extension.
     *
     * @param aSourceFileName - source file.
     * @param aSourceExtension - extension of source file.
     * @param aNewExtension - extension for new file.
     * @return String -  new filename with path.
     */
    public static String switchFileExtension( String aSourceFileName, String aSourceExtension, String aNewExtension )
    {
        String mResult = "";

        // Example: ("a.PDF", ".pdf", "txt") gives "a.txt", and ("a", ".pdf", "txt") gives "a.txt".
        if ( (aSourceExtension.length( ) > 0) &&
             (aSourceFileName.toLowerCase( ).endsWith( aSourceExtension.toLowerCase(  ) )) )
	{
            // replace the old extension
            mResult = addFileExtension( aSourceFileName.substring( 0, aSourceFileName.length(  ) - aSourceExtension.length(  ) ),
									  aNewExtension );
	}
        else
	{
            // just add it
            mResult = addFileExtension( aSourceFileName, aNewExtension );
	}

        return mResult;
    }
	 
    /**
     * Everything after the first dot is treated as the old extension, so "my.file.doc" becomes
     * "my" plus the new extension.
     */
    public static String replaceFileExtension( String aSourceFileName, String aNewExtension )
    {
        // remove any old extension
        String mResult = IBF_UtilStr.getLeftOf( aSourceFileName, "." );

        // just add it
        mResult = addFileExtension( mResult, aNewExtension );

        return mResult;
    }

    /**
     * Associate path with the file.  If the path does not end in a separator, the file separator is added.
     *
     * @param aFilePath - directory path.
     * @param aFileName - file name.
     * @return String - full path name.
     */
    public static String combinePathAndFileName( String aFilePath, String aFileName )
    {
        String mResult = aFilePath;

        // Example: ("dir", "f.txt") gives "dir" + separator + "f.txt". A path that already ends in
        // a separator is not given a second one.
        if ( ! mResult.endsWith( File.separator ) )
	{
            mResult = mResult + File.separator;
	}

        mResult = mResult + aFileName;

        return mResult;
    }

    /**
     * Remove path from the file.
     *
     * @param aSourceFileName - file name to be parsed.
     * @return String - file name without path.
     */
    public static String removePathFromFile( String aSourceFileName )
    {
        String mResult = aSourceFileName;

	// Only the platform separator is removed, so on Windows a path with forward slashes keeps
	// them.
	while ( (mResult.indexOf( File.separator )) >= 0 )
	{
            mResult = IBF_UtilStr.getRightOf( mResult, File.separator );
	}

        return mResult;
    }

    /**
     * Retrieves path and returns the directory path.
     *
     * @param aSourceFileName - full path of the file.
     * @return String - path name
     */
    public static String getPathFromFile( String aSourceFileName )
    {
        String mResult = "";

	// Rebuilds the directory part with a trailing separator. A name with no separator gives "".
	while ( (aSourceFileName.indexOf( File.separator )) >= 0 )
	{
            mResult = mResult + IBF_UtilStr.getLeftOf( aSourceFileName, File.separator ) + File.separator;
            aSourceFileName = IBF_UtilStr.getRightOf( aSourceFileName, File.separator );
	}

        return mResult;
    }

    /**
     * Adds the extension the file name.
     *
     * @param aFileName - name of file.
     * @param aFileExtension - file extension. May or may not start with '.'.
     * @return String - file name with extension.
     */
    public static String addFileExtension( String aFileName, String aFileExtension )
    {
        String mResult = aFileName;

        // The check is case-sensitive. ("a.txt", "txt") is left unchanged, but ("a.TXT", "txt")
        // gives "a.TXT.txt".
        if ( ! mResult.endsWith( aFileExtension ) )
        {
            if ( mResult.endsWith( ".") )
            {
                // A trailing dot is dropped first so "a." + "txt" gives "a.txt" rather than
                // "a..txt".
                mResult = mResult.substring( 0, aFileName.length() -1 );
            }
            
            if ( aFileExtension.length(  ) > 0 )
            {
                if ( aFileExtension.startsWith( ".") )
                {
                    mResult = mResult + aFileExtension;
                }
                else
                {
                    mResult = mResult + "." + aFileExtension;
                }
            }
        }

        return mResult;
    }

    /**
     * Gets the extension of the file.
     *
     * @param aFilePathName - name of the file.
     * @return String - extension of the file.
     */
    public static String getFileExtension( String aFilePathName )
    {
        String mResult = "";

        // Looks for the last dot in the whole path, so a dot in a directory name counts when the
        // file has none. The result is lower case, e.g. "x/a.PDF" gives "pdf".
        int mPosition = aFilePathName.lastIndexOf( "." );

        if ( mPosition >= 0 )
        {
            mResult = aFilePathName.substring( mPosition + 1 );
        }

        return mResult.toLowerCase(  );
    }

    /**
     * Add to the file name.
     *
     * @param aSourceFileName - file without extension.
     * @param aSourceExtension - extension of file.
     * @param aAddedName - appends this to the end of the file name.
     * @return String -  new filename with path.
     */
    public static String addToFileName( String aSourceFileName, String aSourceExtension, String aAddedName )
    {
        String mResult = "";

	// If the extension is non-empty but does not end the name, the result is "".
	if ( aSourceExtension.length(  ) > 0 )
	{
            if ( aSourceFileName.toLowerCase(  ).endsWith( aSourceExtension.toLowerCase(  ) ) )
            {
		// insert the added name before the extension
                mResult = aSourceFileName.substring( 0, aSourceFileName.length(  ) - aSourceExtension.length(  ) );
                if ( ! aSourceExtension.startsWith( "." ) && mResult.endsWith( "." ) )
                {
                    mResult = mResult.substring( 0, mResult.length(  ) - 1 );
                }
		// Example: ("a.pdf", ".pdf", "_1") gives "a_1.pdf".
		mResult = addFileExtension( mResult + aAddedName, aSourceExtension );
            }
	}
	else 
	{
            mResult = aSourceFileName + aAddedName;
	}

	return mResult;
    }
    
    /**
     * This method will look for the specified file name within the provided Jar 
     * file, and return an input stream for the file if found, otherwise null.
     *
     * @param aJarName - Jar file to be searched for file
     * @param aFileName - File name to be looked up
     */

    public static InputStream getFileFromJar(String aJarName, String aFileName )
    {                  
		
	//initialize the result
	InputStream mResult = null;			
        
        // Closing the returned stream also closes the jar. A missing entry closes the jar and
        // returns null.
        try
        {
            //open the jar file
            final JarFile mJarFile = new JarFile( aJarName );
            
            //enumerate through the jar file contents to find the file
        	Enumeration mEnum = mJarFile.entries();
        	while ( mEnum.hasMoreElements() )
        	{
                JarEntry mJarEntry = (JarEntry) mEnum.nextElement();
                String mJarFileName = mJarEntry.getName();

                // Entry names are full jar paths, such as "dir/file.txt", and are compared
                // case-insensitively.
                if ( mJarFileName.equalsIgnoreCase( aFileName ) )
                {
                    mResult = new FilterInputStream( mJarFile.getInputStream( mJarEntry ) )
                    {
                        public void close(  ) throws IOException
                        {
                            try
                            {
                                super.close(  );
                            }
                            finally
                            {
                                mJarFile.close(  );
                            }
                        }
                    };

                    break;
                }			
        	}
        	
        	if ( mResult == null )
        	{
        	    mJarFile.close(  );
        	}
        }
        
        catch ( IOException exception )
        {
        	SH_Logging.Log( IBF_UtilFile.class, "IBF_UtilFile.getFileFromJar, Problem getting file from Jar", exception );
        }
        
        return mResult;
    }
    
    /**
     * Generate the MD5 for the input file.
     * 
     * @param aFileName - The file to generate the MD5 for.
     */
    public static String getMD5( String aFileName )
    {
        // Initialize the result
        String mResult = "";
        
        // If hashing fails, the stream-based method returns null. A failure to open the file
        // returns "".
        try
        {
            // Open the specified file
            FileInputStream mFileIn = new FileInputStream( aFileName );
            
            // Get the MD5 for the file
            mResult = getMD5( mFileIn );
            
            // Close the specified file
            mFileIn.close(  );
        }
        catch ( Exception exception  )
		{
        	 SH_Logging.Log( IBF_UtilFile.class, "IBF_UtilFile.getMD5, Problem generating MD5 for file: " 
        			         + aFileName, exception );
		}
        
        return mResult;
    }
    
    /**
     * Generate the MD5 for the passed in InputStream. Use of this method is best if the 
     * InputStream is produced from a jar because the jar could have many files, and need
     * to be able to get the MD5 for individual files within the jar.
     * 
     * @param aIn - The InputStream of the file to generate the MD5 for.
     */
    public static String getMD5( InputStream aIn )
    {
    	// Any failure returns null. The stream is read to the end but never closed here; the
    	// caller still owns it.
    	String mResult = null;
    	try 
        {
            byte          mReadBuffer[ ] = new byte[ 1024 ];
            MessageDigest mMessageDigest = MessageDigest.getInstance("MD5");
            int           mNumRead;

            do 
            {
                mNumRead = aIn.read(mReadBuffer);
                
                if (mNumRead > 0) 
                {
                	mMessageDigest.update(mReadBuffer, 0, mNumRead);
                }
                
            } while (mNumRead != -1);
           
            byte[] mHashOutput     = mMessageDigest.digest();
            
            StringBuffer mMD5Buffer = new StringBuffer(  );
                
            for ( int i = 0 ; i < mHashOutput.length ; i++ ) 
            {
            	// Each byte is written as exactly two hex digits, for example 0x0a becomes "0a".
            	// The result is always 32 characters.
            	if ( ((int)mHashOutput[i] & 0xff ) < 0x10 ) 
            	{
                    mMD5Buffer.append("0");
            	}
                    
            	mMD5Buffer.append( Long.toString( (int) mHashOutput[i] & 0xff, 16  ) );
            }
            
            mResult =  ( mMD5Buffer.toString(  ) ).toLowerCase(  );
        }
        catch ( Exception exception )
        {
            SH_Logging.Log( IBF_UtilFile.class, "IBF_UtilFile.getMD5, Problem generating MD5 from input stream",exception );
        }
        
        return mResult;
    }
    
    /** 
     *  Generates a page count for PDF.  This utility returns a page count if a PDF doc is detected.
     *  Other file types are skipped and a results of "0", is produced.
     * 
     *  @param aFilePathName - The full path name of the file.
     */
    public static int getPDFPageCount( String aFilePathName )
    {
        // Non-PDF files return 0 and PDFs that fail to read return -1, so callers can tell the two
        // cases apart.
        int mResult = 0;
        
    	// Only process PDFs
        if ( getFileExtension( aFilePathName ).equalsIgnoreCase( "pdf" ) ) 
        {
            try
            {           
                RandomAccessFileOrArray mRandomFile = new RandomAccessFileOrArray( aFilePathName );
                try
                {
                    // The null argument is the owner password, meaning none is supplied.
                    PdfReader mReader  = new PdfReader(mRandomFile, null);
                    mResult = mReader.getNumberOfPages();
                }
                finally
                {
                    mRandomFile.close();
                }
            }
            catch ( Exception exception  )
            {
            	SH_Logging.Log( IBF_UtilFile.class, "IBF_UtilFile.getPDFPageCount, Problem counting PDF pages from input stream",exception );
            	mResult = -1;
            }
            catch ( Throwable th )
            {
            	// Errors that are not Exceptions, such as OutOfMemoryError, are also reduced to -1
            	// so they never reach the caller.
            	SH_Logging.Log( IBF_UtilFile.class, "IBF_UtilFile.getPDFPageCount, Problem counting PDF pages from input stream", null);
            	mResult = -1;
            }
            
        }
     
        return mResult;
    }
    
    /**
     * Writes error details to ErrorLog.txt, replacing any earlier content.
     * When the aException is null, nothing is written.
     * 
     * @param aMethodName - Method the error is returned from
     * @param aErrorMessage - Error message to store
     * @param aException - Exception if any error occurred that should be put into ErrorLog.txt
     */
    private static void SaveToErrorLog(String aMethodName, String aErrorMessage, Exception aException)
    {
        //Initialize Variables
        PrintWriter mOutputDevice;
        
        //If an exception occurred save error to ErrorLog.txt
        if(aException != null)
        {
        	// FileWriter truncates the file, so only the most recent error is kept. The file is in
        	// the working directory.
        	try
        	{
        		//Create PrintWriter out put device
        		mOutputDevice = new PrintWriter(new FileWriter("ErrorLog.txt"));
        		
        		//Print Corresponding data to the log
        		mOutputDevice.println("Date: " + new Date());
        		mOutputDevice.println("Method: " + aMethodName);
        		mOutputDevice.println("Error Message: " + aErrorMessage);
	        	
	        	//Get Stack Trace
	        	StackTraceElement mElements[] = aException.getStackTrace();
	        	for(int i = 0; i < mElements.length; i++)
	        	{        		
	        		// Only method names are written, without class names or line numbers.
	        		mOutputDevice.println(mElements[i].getMethodName());        		
	        	}
	        	
	        	//Cleanup
	        	mOutputDevice.close();
        	}
        	catch(IOException e)
        	{
        		//Ensure that nothing crashes if this is called 
        	}	        	
        }
    }
    
}
