/*
 * Gives access to one file list through a singleton. The list is static, so every caller of
 * getFileList shares the same object.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public class IBF_Files
{
    private static final IBF_Files INSTANCE = new IBF_Files();
    private static IBF_FileList fileList = new IBF_FileList();
    
    private IBF_Files()
    {
    }
    
    public static IBF_Files getInstance()
    {
      return INSTANCE;
    }

    public IBF_FileList getFileList()
    {
        return fileList;
    }
}
