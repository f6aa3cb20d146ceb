/*
 * Keeps the same per-output file names, directories and error list as the XML version, but holds
 * an X2P data store. It normalises directories with its own public checkFileLocation method. The
 * constructor sets every name and location to an empty string, and error messages go into a list
 * that is created on the first addErrorText call.
 */
package gov.callatec.cdrh.framework.esf;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;

import java.io.File;
import java.util.ArrayList;

public class ESF_AppOutputOld
{
	protected X2P_DataStore dataStore;
	protected String letterOutputFileName;
	protected String letterOutputLocation;
	protected String reportOutputFileName;
	protected String reportOutputLocation;
	protected String blankReportOutputFileName;
	protected String blankReportOutputLocation;
	protected String packageOutputFileName;
	protected String packageOutputLocation;
	/**
	 * Null until the first addErrorText call, and getErrorText returns this same list rather than
	 * a copy.
	 */
	protected ArrayList errorText;

	public ESF_AppOutputOld()
	{
		setDataStore(null);
		setLetterFileNameAndLocation("", "");
		setReportFileNameAndLocation("", "");
		setBlankReportFileNameAndLocation("", "");
		setPackageFileNameAndLocation("", "");
	}

	public void setDataStore(X2P_DataStore aDataStore)
	{
		dataStore = aDataStore;
	}

	public void setLetterFileNameAndLocation(String aOutputFileName, String aOutputLocation)
	{
		letterOutputFileName = aOutputFileName;
		// Each location setter routes the directory through checkFileLocation, so a stored
		// non-empty location always ends with a separator.
		letterOutputLocation = checkFileLocation(aOutputLocation);
	}

	public void setReportFileNameAndLocation(String aOutputFileName, String aOutputLocation)
	{
		reportOutputFileName = aOutputFileName;
		reportOutputLocation = checkFileLocation(aOutputLocation);
	}

	public void setBlankReportFileNameAndLocation(String aOutputFileName, String aOutputLocation)
	{
		blankReportOutputFileName = aOutputFileName;
		blankReportOutputLocation = checkFileLocation(aOutputLocation);
	}

	public void setPackageFileNameAndLocation(String aOutputFileName, String aOutputLocation)
	{
		packageOutputFileName = aOutputFileName;
		packageOutputLocation = checkFileLocation(aOutputLocation);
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
		// The loop casts each entry to String, which holds for every entry that addErrorText put
		// in the list.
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

	/**
	 * An empty location is returned unchanged, so a later name and location join gives just the
	 * file name. "out" becomes "out/" on a system whose separator is "/", and "out/" is left as it
	 * is.
	 */
	public String checkFileLocation(String aOutputLocation)
	{
		String mResult = aOutputLocation;
		if ( (mResult.length() > 0) && (!mResult.endsWith(File.separator)) )
		{
			mResult += File.separator;
		}
		return(mResult);
	}

}
