package gov.callatec.cdrh.apps.ctp;

/**
 * CTP_DataFileItem - file item information
 * <p/>
 * Container class for holding data about a file item
 */
public class CTP_DataFileItem
{
    /**
     * Holder of file metadata; all values are strings defaulting to "", including size, so no
     * numeric parsing happens here.
     */
    private String fileName;                // filename, including extension
    private String fileLocation;            // filename, including extension and path.  No URL protocol
    private String fileTitle;               // title of file, may not be specified
    private String fileDescription;
    private String fileGUID;                // file GUID
    /**
     * Kept as text; an unset size is "" rather than 0, so callers must check before converting.
     */
    private String fileSize;                // file size in bytes
    private String fileHash;

    public CTP_DataFileItem()
    {
        clear();
    }

    /**
     * Resets every field to "" so an instance can describe another file.
     */
    public void clear()
    {
        fileName = "";
        fileLocation = "";
        fileTitle = "";
        fileDescription = "";
        fileGUID = "";
        fileSize = "";
        fileHash = "";
    }

    public void setFileName(String aFileName)
    {
        fileName = aFileName;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileLocation(String aFileLocation)
    {
        fileLocation = aFileLocation;
    }

    public String getFileLocation()
    {
        return fileLocation;
    }

    public void setFileTitle(String aFileTitle)
    {
        fileTitle = aFileTitle;
    }

    public String getFileTitle()
    {
        return fileTitle;
    }

    public void setFileDescription(String aFileDescription)
    {
        fileDescription = aFileDescription;
    }

    public String getFileDescription()
    {
        return fileDescription;
    }

    public void setFileGUID(String aFileGUID)
    {
        fileGUID = aFileGUID;
    }

    public String getFileGUID()
    {
        return fileGUID;
    }

    public void setFileSize(String aFileSize)
    {
        fileSize = aFileSize;
    }

    public String getFileSize()
    {
        return fileSize;
    }

    public void setFileHash(String aFileHash)
    {
        fileHash = aFileHash;
    }

    public String getFileHash()
    {
        return fileHash;
    }

}
