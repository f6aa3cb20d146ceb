/*
 * Holds an XML data store and a file name and directory for each of four outputs (letter, report,
 * blank report and package), and gathers error messages. Each setter passes the directory through
 * IBF_UtilFile.checkFilePath, so a file name can be appended to it directly. The constructor
 * clears the store and sets every name and location to an empty string. Error messages build up in
 * a list that is created on first use and can be read back as the list or as a String array.
 */
package gov.callatec.cdrh.framework.esf;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilFile;

import java.util.ArrayList;

public class ESF_AppOutput
{
	protected XML_DataStore dataStore;
	protected String letterOutputFileName;
	protected String letterOutputLocation;
	protected String reportOutputFileName;
	protected String reportOutputLocation;
	protected String blankReportOutputFileName;
	protected String blankReportOutputLocation;
	protected String packageOutputFileName;
	protected String packageOutputLocation;
	/**
	 * Stays null until addErrorText is first called, so getErrorText returns null before any error
	 * is recorded.
	 */
	protected ArrayList errorText;

	public ESF_AppOutput()
	{
		setDataStore(null);
		// With an empty location, checkFilePath adds no separator, so the file name later stands
		// on its own as a relative name.
		setLetterFileNameAndLocation("", "");
		setReportFileNameAndLocation("", "");
		setBlankReportFileNameAndLocation("", "");
		setPackageFileNameAndLocation("", "");
	}

	public void setDataStore(XML_DataStore aDataStore)
	{
		dataStore = aDataStore;
	}

	public void setLetterFileNameAndLocation(String aOutputFileName, String aOutputLocation)
	{
		letterOutputFileName = aOutputFileName;
		// A location such as "out" becomes "out" plus the platform separator, while "" stays
		// empty.
		letterOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
	}

	public void setReportFileNameAndLocation(String aOutputFileName, String aOutputLocation)
	{
		reportOutputFileName = aOutputFileName;
		reportOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
	}

	public void setBlankReportFileNameAndLocation(String aOutputFileName, String aOutputLocation)
	{
		blankReportOutputFileName = aOutputFileName;
		blankReportOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
	}

	public void setPackageFileNameAndLocation(String aOutputFileName, String aOutputLocation)
	{
		packageOutputFileName = aOutputFileName;
		packageOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
	}

	public boolean outputLetter()
	{
		boolean mResult = false;
		return(mResult);
	}

	public boolean outputReport()
	{
		boolean mResult = false;
		return(mResult);
	}

	public boolean outputBlankReport()
	{
		boolean mResult = false;
		return(mResult);
	}

	public boolean outputPackage()
	{
		boolean mResult = false;
		return(mResult);
	}

	public ArrayList getErrorText()
	{
		return(errorText);
	}

	public String[] getErrorTextArray()
	{
		// Entries are cast back to String; this works for entries added through addErrorText,
		// which adds only Strings.
		String[] mErrorText = new String[errorText.size()];

		for (int i = 0; i < errorText.size(); i++)
		{
			mErrorText[i] = (String)errorText.get(i);
		}

		return(mErrorText);
	}

	protected void addErrorText(String aNewErrorText)
	{
		if (errorText == null)
		{
			errorText = new ArrayList();
		}
		errorText.add(aNewErrorText);
	}

}
