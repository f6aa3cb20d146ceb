package gov.callatec.cdrh.apps.rha;

/**
 * <p>
 * Class container for each individual item that needs to be copied.
 * </p> 
 */
public class RHA_CopyItem
{
    /**
     * The type constants are plain strings, and setFileType does not check that a value is one of
     * them.
     */
    public static final String TYPE_STORE = "STORE";
    public static final String TYPE_SEND = "SEND";
    
    
     /**
      * Both fields stay null until their setters are called.
      */
     private String fileNamePath;
     private String fileType;

    /**
     * The constructor for this class.
     *
     */
    public RHA_CopyItem()
    {
        
    }
    
    /**
     * Set the fileNamePath.
     * 
     * @param aFileNamePath  The fileNamePath.
     */
    public void setFileNamePath(String aFileNamePath)
    {
        fileNamePath = aFileNamePath;
    }
  
    /**
     * Get the fileNamePath.
     * 
     * @return The fileNamePath.
     */
    public String getFileNamePath()
    {
        return fileNamePath;
    }
    
    /**
     * Set the fileType.
     * 
     * @param aFileType  The fileType.
     */
    public void setFileType(String aFileType)
    {
        fileType = aFileType;
    }

    /**
     * Get the fileType.
     * 
     * @return The fileType.
     */
    public String getFileType()
    {
        return fileType;
    }
    
}
