/*
 * Holds the file path of one item file written during a split.
 */
package gov.callatec.cdrh.apps.xmlutil;

public class XML_SubmissionItem 
{
	private String fileNamePath;
	
	public void setFileNamePath(String aFileNamePath)
	{
		fileNamePath = aFileNamePath;
	}
	
	public String getFileNamePath()
	{
		return fileNamePath;
	}
	
	
}
