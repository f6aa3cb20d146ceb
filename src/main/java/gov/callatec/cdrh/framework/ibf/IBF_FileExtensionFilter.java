/*
 * Lets a Swing file chooser show only directories and files whose names end with one of a
 * comma-separated list of extensions, while supplying the label shown for that filter.
 */
package gov.callatec.cdrh.framework.ibf;

import java.io.File;
import java.util.StringTokenizer;

import javax.swing.filechooser.FileFilter;

public class IBF_FileExtensionFilter extends FileFilter
{
    private String      filterDescription;
    private String      filterExtensions;

    // **********************************************************************************

    public IBF_FileExtensionFilter(String aFilterDescription, String aFilterExtensions)
    {
        this.filterDescription = aFilterDescription;
        this.filterExtensions = aFilterExtensions;
    }

    // **********************************************************************************

    public boolean accept(File aFile)
    {
        // Allow all directories to be traversed
        if (aFile.isDirectory()) {
            // Directories always pass, so the user can still browse into subfolders whatever the
            // extension list holds.
            return true;
        }

        //  Allow only files that match one of the supported extensions
        String mName = aFile.getName().toLowerCase();
        boolean mExtensionMatched = false;

        // Entries are split on commas and trimmed, so "pdf, doc" yields "pdf" and "doc", and the
        // match is a case-insensitive suffix test, so "Report.PDF" passes. An empty list yields no
        // tokens and rejects every file.
        StringTokenizer mTokenizer = new StringTokenizer(filterExtensions, ",");
        while (mTokenizer.hasMoreTokens()) {
            String mExtension = mTokenizer.nextToken().trim();
            if (mName.toLowerCase().endsWith(mExtension.toLowerCase())) {
                mExtensionMatched = true;
                break;
            }
        }

        return mExtensionMatched;
    }

    // **********************************************************************************

    public String getDescription()
    {
        // Returned as the label for this filter in the chooser's file-type list.
        return filterDescription;
    }

    // **********************************************************************************

}   // File End : IBF_FileExtensionFilter.java
