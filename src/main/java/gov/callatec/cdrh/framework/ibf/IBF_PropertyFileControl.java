/*
 * Keeps a text file of name=value lines in memory as raw lines, so other lines and their order
 * come back unchanged on save. loadFile must succeed before the lookup, edit or save methods run,
 * since until then the list is null. Callers find a line with getPropertyIndex, then read or
 * replace its value by that index. Failures return false and leave the reason in getErrorMessage.
 */
package gov.callatec.cdrh.framework.ibf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class IBF_PropertyFileControl
{	
	private String       fileName        = "";
	/**
	 * Null until loadFile finds the file. Each entry is one line without its terminator.
	 */
	private ArrayList    propertyList    = null;
	private String       errorMessage;
	
	//-----------------------------------------------------------------------------------------------------------------------
	
    public IBF_PropertyFileControl()
    {
    	this("");
    }
    
	public IBF_PropertyFileControl(String aFileName)
	{
		this.setFileName(aFileName);
		propertyList = null;
	}
	
	public void setFileName(String aFileName)
	{
		fileName = aFileName;
	}
	
	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------
	
	public boolean loadFile()
	{
		boolean mResult = false;
		
		File mFile = new File(fileName);
		if (mFile.exists()) {
			mResult = true;
			propertyList = new ArrayList();
			
			try {
				String mLine = null;
				BufferedReader mFileReader = new BufferedReader(new FileReader(mFile));
				while ((mLine=mFileReader.readLine())!=null) {
					propertyList.add(mLine);
				}
				mFileReader.close();
			}
			catch (IOException mException) {
				// On a read error the list keeps the lines read so far, but the result is false.
				errorMessage = mException.getMessage();
				mResult = false;
			}
		}
		else {
			errorMessage = "File does not exist: " + fileName;
		}
		
		return mResult;
	}
	
	public boolean saveFile()
	{
		boolean mResult = true;

		try {
			PrintWriter mOut = new PrintWriter(new FileWriter(fileName));
			for (int i=0; i<propertyList.size(); i++) {
				mOut.println((String) propertyList.get(i));
			}
			mOut.close();
			// PrintWriter hides write errors, so checkError is the only way to catch a failed
			// write here.
			if (mOut.checkError()) {
				errorMessage = "Error writing file: " + fileName;
				mResult = false;
			}
		}
		catch (IOException mException) {
			errorMessage = mException.getMessage();
			mResult = false;
		}
		
		return mResult;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------
	
	public int getPropertyIndex(String aPropertyName)
	{
		int mResult = -1;
		
		for (int i=0; i<propertyList.size(); i++) {
			String mLine = (String) propertyList.get(i);
			// The match includes the '=', so the name "port" matches "port=80" but not "portal=1".
			// When a name repeats, the first match wins.
			if (mLine.startsWith(aPropertyName+"=")) {
				mResult = i;
				break;
			}
		}
		
		return mResult;
	}
	
	public void addPropertyAndValue(String aName, String aValue)
	{
		propertyList.add(aName+"="+aValue);
	}

	public String getPropertyValue(int aIndex)
	{
		String mResult = "";
		
		String mLine = (String) propertyList.get(aIndex);
		// Splits at the first '=', so "url=a=b" yields "a=b", and a line without '=' yields "".
		int mPosition = mLine.indexOf("=");
		if (mPosition>=0) {
			mResult = mLine.substring(mPosition+1);
		}
		
		return mResult;
	}
	
	public void setPropertyValue(int aIndex, String aNewValue)
	{
		String mLine = (String) propertyList.get(aIndex);
		int mPosition = mLine.indexOf("=");
		if (mPosition>=0) {
			// Keeps everything up to the first '=' and swaps only the value, so "port=80" set to
			// "90" becomes "port=90". Lines without '=' stay unchanged.
			propertyList.set(aIndex, mLine.substring(0, mPosition+1) + aNewValue);
		}
	}
}
