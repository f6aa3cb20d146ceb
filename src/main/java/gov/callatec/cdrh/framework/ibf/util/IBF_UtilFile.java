/*
 * Offers static helpers for working with files: creating directories, checking for and deleting
 * files, copying with a kept timestamp, and making backups. It also builds and edits file names
 * (trailing separators, extensions, suffixes, stripping paths) and computes MD5 hex digests. Most
 * of the name helpers rely on addFileExtension, and the copy and backup helpers rely on
 * combinePathAndFileName.
 */
package gov.callatec.cdrh.framework.ibf.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 
 *         This class provides a set of static methods useful in file handling
 *         operations.
 * 
 */
public final class IBF_UtilFile
{

	/**
	 * The private constructor means the class cannot be instantiated; every member is static.
	 */
	private IBF_UtilFile()
	{
	}

	/**
	 * Create a directory if it does not already exist.
	 */
	public static void createDirectory(String aDirectoryName)
	{
		File mFile = new File(aDirectoryName);
		if (!mFile.exists())
		{
			// mkdirs also creates any missing parent directories, and its boolean result is
			// ignored.
			mFile.mkdirs();
		}
	}

	public static boolean doesFileExist(String aFileNamePath)
	{
		File mFile = new File(aFileNamePath);
		// Returns false for a directory even when it exists.
		boolean mResult = mFile.exists() && mFile.isFile();
		return (mResult);
	}

	public static boolean deleteFile(String aFileNamePath)
	{
		// Starts as true, so a file that does not exist counts as deleted; false comes only from a
		// failed delete.
		boolean mResult = true;

		File mFile = new File(aFileNamePath);
		if (mFile.exists())
		{
			mResult = mFile.delete();
		}

		return (mResult);
	}

	/**
	 * Does nothing if the source is missing, and overwrites the destination if it exists. It is
	 * synchronized on the class, so copies run one at a time.
	 */
	public static synchronized void copyFile(String aSourceDirectory, String aSourceFileName,
			String aDestinationDirectory, String aDestinationFileName) throws IOException
	{
		File mFileIn = new File(combinePathAndFileName(aSourceDirectory, aSourceFileName));
		if (mFileIn.exists())
		{
			File mFileOut = new File(combinePathAndFileName(aDestinationDirectory,
					aDestinationFileName));
			long mFileInTime = mFileIn.lastModified();

			FileInputStream mIn = new FileInputStream(mFileIn);
			FileOutputStream mOut = new FileOutputStream(mFileOut);
			int mLength = 0;
			byte[] mBuffer = new byte[2048];
			while ((mLength = mIn.read(mBuffer)) > -1)
			{
				mOut.write(mBuffer, 0, mLength);
			}
			mOut.flush();
			mOut.close();
			mIn.close();

			// The source's modification time is applied after both streams are closed, so no later
			// write can change it.
			mFileOut.setLastModified(mFileInTime);
		}
	}

	public static void createBackupFile(String aSourceDirectory, String aSourceFileName,
			String aSourceExtension) throws IOException
	{
		createBackupFile(aSourceDirectory, aSourceFileName, aSourceExtension, "bak");
	}

	public static void createBackupFile(String aSourceDirectory, String aSourceFileName,
			String aSourceExtension, String aBackupExtension) throws IOException
	{
		String mSourceFileName = "";
		String mBackupFileName = "";
		// The extension is matched ignoring case. Example: ("data.xml", "xml", "bak") gives the
		// stem "data.", which addFileExtension turns into "data.bak". ("data", "xml", "bak") takes
		// the else branch: source "data.xml", backup "data.bak".
		if ((aSourceExtension.length() > 0)
				&& (aSourceFileName.toLowerCase().endsWith(aSourceExtension.toLowerCase())))
		{
			mSourceFileName = aSourceFileName;
			mBackupFileName = addFileExtension(
					aSourceFileName.substring(0, aSourceFileName.length() - aSourceExtension.length()),
					aBackupExtension);
		}
		else
		{
			mSourceFileName = addFileExtension(aSourceFileName, aSourceExtension);
			mBackupFileName = addFileExtension(aSourceFileName, aBackupExtension);
		}

		copyFile(aSourceDirectory, mSourceFileName, aSourceDirectory, mBackupFileName);
	}

	/**
	 * Check if a file path ends with the file separator. Add one if not.
	 */
	public static String checkFilePath(String aOutputLocation)
	{
		String mResult = aOutputLocation;
		// An empty path stays empty instead of becoming a bare separator, which would point at the
		// root.
		if ((mResult.length() > 0) && (!mResult.endsWith(File.separator)))
		{
			mResult += File.separator;
		}
		return (mResult);
	}

	/**
	 * Add a trailing file separator if needed and append a file name.
	 */
	public static String combinePathAndFileName(String aFilePath, String aFileName)
	{
		return (checkFilePath(aFilePath) + aFileName);
	}

	/**
	 * If possible, add a string to a source file's name just before the file's extension. Return
	 * the new file name.
	 */
	public static String addToFileName(String aSourceFileName, String aSourceExtension,
			String aAddedName)
	{
		String mResult = "";

		if (aSourceExtension.length() > 0)
		{
			if (aSourceFileName.toLowerCase().endsWith(aSourceExtension.toLowerCase()))
			{
				String mStem = aSourceFileName
				.substring(0, aSourceFileName.length() - aSourceExtension.length());
				// Removes the dot left behind when the extension was given without one. Example:
				// ("report.pdf", "pdf", "_v2") gives "report." then "report_v2", and finally
				// "report_v2.pdf". If the name does not end with the extension, the result is "".
				if (!aSourceExtension.startsWith(".") && mStem.endsWith("."))
				{
					mStem = mStem.substring(0, mStem.length() - 1);
				}
				mResult = mStem + aAddedName;
				mResult = addFileExtension(mResult, aSourceExtension);
			}
		}
		else
		{
			mResult = aSourceFileName + aAddedName;
		}
		return (mResult);
	}

	/**
	 * Strip out any paths in a file name and return just the file name.
	 */
	public static String removePathFromFile(String aSourceFileName)
	{
		String mResult = aSourceFileName;

		while (mResult.indexOf(File.separator) >= 0)
		{
			mResult = IBF_UtilStr.getRightOf(mResult, File.separator);
		}
		return (mResult);
	}

	/**
	 * Add an extension to a file if it does not already have one. Adds the "." separator if needed.
	 */
	public static String addFileExtension(String aFileName, String aFileExtension)
	{
		String mResult = aFileName;
		if ((aFileExtension.length() > 0) && (!aFileExtension.startsWith(".")))
		{
			aFileExtension = "." + aFileExtension;
		}
		// Every string ends with "", so an empty extension leaves the name unchanged. ("data",
		// "xml") gives "data.xml", and ("data.", ".xml") drops the dot and gives "data.xml". This
		// check is case sensitive, unlike the callers' own matching.
		if (!mResult.endsWith(aFileExtension))
		{
			if (mResult.endsWith("."))
			{
				// mResult still equals aFileName here, so using aFileName's length cuts off
				// exactly the trailing dot.
				mResult = mResult.substring(0, aFileName.length() - 1);
			}
			if (aFileExtension.length() > 0)
			{
				mResult += aFileExtension;
			}
		}
		return (mResult);
	}

	/**
	 * Replace a file's extension - everything after the first . in the file name - with a new
	 * extension. Return the new file name.
	 */
	public static String replaceFileExtension(String aSourceFileName, String aNewExtension)
	{
		String mResult = IBF_UtilStr.getLeftOf(aSourceFileName, ".");
		mResult = addFileExtension(mResult, aNewExtension);
		return (mResult);
	}

	public static String switchFileExtension(String aSourceFileName, String aSourceExtension,
			String aNewExtension)
	{
		String mResult = "";
		// ("a.txt", "txt", "csv") becomes "a.csv". When the name lacks the source extension, the
		// new one is appended: ("a.doc", "txt", "csv") becomes "a.doc.csv".
		if ((aSourceExtension.length() > 0)
				&& (aSourceFileName.toLowerCase().endsWith(aSourceExtension.toLowerCase())))
		{
			mResult = addFileExtension(
					aSourceFileName.substring(0, aSourceFileName.length() - aSourceExtension.length()),
					aNewExtension);
		}
		else
		{
			mResult = addFileExtension(aSourceFileName, aNewExtension);
		}
		return (mResult);
	}

	public static String getMD5(String aFileName)
	{
		// Gives "" if the file cannot be opened, and null if reading fails inside the stream
		// version.
		String mResult = "";
		try
		{
			FileInputStream mFileIn = new FileInputStream(aFileName);
			mResult = getMD5(mFileIn);
			mFileIn.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return (mResult);
	}

	public static String getMD5(InputStream aIn)
	{
		String mResult = null;
		try
		{
			int mNumRead;
			byte[] mReadBuffer = new byte[1024];
			MessageDigest mMessageDigest = MessageDigest.getInstance("MD5");

			do
			{
				// Reads until read returns -1 and does not close the stream, which the caller
				// keeps.
				mNumRead = aIn.read(mReadBuffer);
				if (mNumRead > 0)
				{
					mMessageDigest.update(mReadBuffer, 0, mNumRead);
				}
			}
			while (mNumRead != -1);

			byte[] mHashOutput = mMessageDigest.digest();
			StringBuffer mMD5Buffer = new StringBuffer();
			for (int i = 0; i < mHashOutput.length; i++)
			{
				// Pads each byte to two hex digits, so 0x0a gives "0a" and the 16-byte digest
				// gives 32 characters.
				if ((mHashOutput[i] & 0xff) < 0x10)
				{
					mMD5Buffer.append("0");
				}
				mMD5Buffer.append(Long.toString(mHashOutput[i] & 0xff, 16));
			}
			mResult = mMD5Buffer.toString().toLowerCase();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return (mResult);
	}
}
