package gov.callatec.cdrh.apps.ibfutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * IBF Utility Class for zip files.
 * 
 * @pattern Utility - Provides utility methods 
 */
public class IBF_UtilZip {

	/**
	 * Utility Class, do not allow instances
	 */
	private IBF_UtilZip() {
	}

	/**
	 * Loads all files given a location to a zipfile given a
	 * location, and file name.
	 * 
	 * @param aOutputLocation
	 * @param aOutputFileName
	 * @param aInputLocation
	 * @return an empty string on success, otherwise an error message
	 */
	public static String loadToZipFile(String aOutputLocation,
			String aOutputFileName, String aInputLocation) {
		String mResult = "";
		try {
			String mOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
			String mInputLocation = IBF_UtilFile.checkFilePath(aInputLocation);
			FileOutputStream mFileOut = new FileOutputStream(mOutputLocation
					+ aOutputFileName);
			ZipOutputStream mZipOut = new ZipOutputStream(mFileOut);

			File mSourceDirectory = new File(mInputLocation);
			if (mSourceDirectory.isDirectory()) {
				ArrayList mSourceFiles = new ArrayList();
				IBF_UtilFile.getFiles(mInputLocation, mSourceFiles, "");

				for (int i = 0; i < mSourceFiles.size(); i++) {
					String mNextFileName = (String) mSourceFiles.get(i);
					// The input location is prefixed to each collected name, and the same name
					// becomes the entry path, so names must be relative to the input location.
					File mNextFile = new File(mInputLocation + mNextFileName);
					if (mNextFile.isFile()) {
						ZipEntry mEntry = new ZipEntry(mNextFileName);
						mZipOut.putNextEntry(mEntry);
						FileInputStream mFileIn = new FileInputStream(
								mInputLocation + mNextFileName);
						int mLength = 0;
						byte[] mBuffer = new byte[2048];
						while ((mLength = mFileIn.read(mBuffer)) > -1) {
							mZipOut.write(mBuffer, 0, mLength);
						}
						mFileIn.close();
						mZipOut.closeEntry();
					}
				}

			}

			// Closing writes the zip central directory; without it the archive cannot be read.
			// A failure can leave a partial file and is reported through the returned string.
			mZipOut.flush();
			mZipOut.close();

		} catch (Exception mException) {
			mResult = "Problem creating the zip file: " + mException.getMessage();
		}
		return mResult;
	}

	/**
	 * Unzips the files from a *.zip file located at aFileName to the aDestination.
	 * 
	 * @param aFileName
	 * @param aDestination
	 */
	public static void unZipFiles(String aFileName, String aDestination) {
		try {
			String mDesination = IBF_UtilFile.checkFilePath(aDestination);
			byte buf[] = new byte[1024];
			ZipInputStream zipinputstream = null;
			ZipEntry zipentry;

			zipinputstream = new ZipInputStream(new FileInputStream(aFileName));
			
			zipentry = zipinputstream.getNextEntry();
			
			while (zipentry != null) {
				// for each entry to be extracted
				String entryName = zipentry.getName();
				
				File newFile = new File(entryName); // What Directory is the new file in?
				String mParent = newFile.getParent();
				
				if(zipentry.isDirectory()){
					zipinputstream.closeEntry();
					zipentry = zipinputstream.getNextEntry();
					continue;
				}
				
				// Skip entries that would resolve outside the destination
				File mTarget = new File(mDesination + entryName);
				// Appending the separator keeps a sibling such as "dest2" from passing as inside
				// "dest". Entries that resolve elsewhere are skipped, not written.
				if (!mTarget.getCanonicalPath().startsWith(
						new File(mDesination).getCanonicalPath() + File.separator)) {
					zipinputstream.closeEntry();
					zipentry = zipinputstream.getNextEntry();
					continue;
				}
				
				// Does it need to be created.
				if (mParent != null) {
					String directory = mDesination + mParent;
					File mDirectory = new File(directory);
					if (!mDirectory.exists()) {
						mDirectory.mkdirs();
					}
				}
				
				FileOutputStream fileoutputstream = new FileOutputStream(
						mDesination + entryName);
				int n;

				// ZipInputStream.read returns -1 at the end of the current entry, not the archive,
				// so each loop writes exactly one file.
				while ((n = zipinputstream.read(buf, 0, 1024)) > -1)
					fileoutputstream.write(buf, 0, n);
				
				fileoutputstream.close();
				zipinputstream.closeEntry();
				zipentry = zipinputstream.getNextEntry();

			} // while
			zipinputstream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
