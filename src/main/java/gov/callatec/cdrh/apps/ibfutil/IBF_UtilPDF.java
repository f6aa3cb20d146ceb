package gov.callatec.cdrh.apps.ibfutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * IBF Utility Class, used to identify PDF Version from a pdf file and get PDF
 * version from a file.
 * 
 * @pattern Utility - Provides utility methods 
 */
public class IBF_UtilPDF {

	/** String value, the PDF file version prefix -> PDF_VERSION_PREFIX="%PDF-" */
	public static final String PDF_VERSION_PREFIX = "%PDF-"; 

	/**
	 * Utility Class, do not allow instances
	 */
	private IBF_UtilPDF() {
	}

	/**
	 * Returns the PDF Version given a filename at the aFileName location.
	 * 
	 * @param aFileName
	 * @return double,the pdf version from the file
	 */
	public static double getPDFVersion(String aFileName) {

		double mResult = 0.0;

		try {
			File mPDF_File = new File(aFileName);
			FileReader mFileReader = new FileReader(mPDF_File);
			BufferedReader mBufferedReader = new BufferedReader(mFileReader);
			String mLine = mBufferedReader.readLine();
			mBufferedReader.close();
			mFileReader.close();

			// Only the first line is read. A header of "%PDF-1.4" gives 1.4; any text after the
			// number on that line makes parsing fail.
			int mIndex = mLine.indexOf(PDF_VERSION_PREFIX);

			if (mIndex >= 0) {
				// This checks the whole line's length, not the position of the prefix, so a bare
				// "%PDF-" line leaves the result at 0.0.
				if (mLine.length() > PDF_VERSION_PREFIX.length()) {
					mResult = Double.parseDouble(mLine.substring(mIndex
							+ PDF_VERSION_PREFIX.length()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns 0.0 when the prefix is missing, the file is empty (readLine gives null) or
		// parsing fails, since every exception is caught above.
		return mResult;
	}
}
