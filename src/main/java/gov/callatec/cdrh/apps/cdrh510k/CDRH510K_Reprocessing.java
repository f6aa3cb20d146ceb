/*
 * Holds the reprocessing section: a guidance status string that starts as "false" and a list of
 * documentation attachments. The list is reachable as the live ArrayList or through add, count and
 * index accessors.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

//------------------------------------------------------------------------------
public class CDRH510K_Reprocessing
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private String reprocessingGuidanceStatus = "false";
    /**
     * Created once and never replaced, so its getter never returns null.
     */
    private ArrayList listReprocessingDocumentationFiles = new ArrayList();
    
    //--------------------------------------------------------------------------
    public void setReprocessingGuidanceStatus(String aReprocessingGuidanceStatus)
    {
        // Any string is stored, so null or values other than "true" or "false" replace the default
        // unchecked.
        reprocessingGuidanceStatus = aReprocessingGuidanceStatus;
    }
    public String getReprocessingGuidanceStatus()
    {
        return reprocessingGuidanceStatus;
    }
    
    //--------------------------------------------------------------------------
    public ArrayList getReprocessingDocumentationFileList()
    {
        return listReprocessingDocumentationFiles;
    }
    public void addItemReprocessingDocumentationFile(CDRH510K_Attachment aReprocessingDocumentationFile)
    {
        listReprocessingDocumentationFiles.add(aReprocessingDocumentationFile);
    }
    public int getItemReprocessingDocumentationFileCount()
    {
        return listReprocessingDocumentationFiles.size();
    }    
    public CDRH510K_Attachment getItemReprocessingDocumentationFile(int aIndex)
    {
        CDRH510K_Attachment mResult = null;
        // An index at or past the size returns null; a negative index throws
        // IndexOutOfBoundsException from get.
        if (aIndex < listReprocessingDocumentationFiles.size()) {
            mResult = (CDRH510K_Attachment)listReprocessingDocumentationFiles.get(aIndex);
        }
        return mResult;
    }

}
//------------------------------------------------------------------------------
