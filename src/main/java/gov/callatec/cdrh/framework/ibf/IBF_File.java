package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class simply extends the File class and has a few methods added.
 */
public class IBF_File extends File
{
	/**
	 * Initialize the class with a path name.
	 *
	 * @param aPathName This is the full path of the File object.
	 */
    public IBF_File(String aPathName)
    {
        super(aPathName);
    }

	/**
	 * This will return a list of file names in this directory that end with
	 * the requested extension (case-insensitive).
	 *
	 * @param aFileExt This is the extension the file names must end with.
	 *
	 * @return The files or null if none.
	 */
	public String[] listByExtension(String aFileExt)
	{
		return list(new ExtensionFilter(aFileExt));
	}

	 /**
	  * This will return a list of files in this directory whose name matches
	  * aFileName, ignoring any extension.
	  */
	 public File[] listByFileNameOnly(String aFileName)
	 {
		return listFiles(new NameOnlyFilter(aFileName));
	}

	// ==========================================================
	// Class used exclusively for filtering a directory based on
	// file extension.
	// ==========================================================
	public class ExtensionFilter implements FilenameFilter
	{
		private String extension;

		public ExtensionFilter(String aExtension)
		{
			extension = aExtension;
		}

		public boolean accept(File aDir,String aName)
		{
			// Matching is by name suffix with case ignored, so the extension "txt" also matches
			// "atxt"; adding the dot is up to the caller.
			return(aName.toLowerCase().endsWith(extension.toLowerCase()));
		}
	}

	// ==========================================================
	// Class used exclusively for filtering a directory based on
	// file name only.
	// ==========================================================
	public class NameOnlyFilter implements FilenameFilter
	{
		private String name;

		public NameOnlyFilter(String aName)
		{
			// The name is lowercased and cut at the dot before the comparison, so both sides are
			// compared in the same way.
			name = IBF_UtilStr.getLeftOf(aName.toLowerCase(),".",true);
		}

		public boolean accept(File aDir,String aName)
		{
			// Both names are cut in the same way, so "Report.TXT" and "report.doc" match the name
			// "report".
			return(IBF_UtilStr.getLeftOf(aName.toLowerCase(),".",true).equalsIgnoreCase(name));
		}

	}
}
