package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * This class stores file type item data.
 */


public class IBF_FileTypeItem {


  /**
   * Plain holder with no change tracking; setters store values as given.
   */
  private String fileTypeCode;
  private String fileTypeDescription;
  private String fileTypeExtensions;
  private boolean fileTypeSupported;


/**
 * Constructor for this class.
 *
 * @param aFileTypeCode File type code.
 */

  public IBF_FileTypeItem(String aFileTypeCode) {
    super();

    fileTypeCode = aFileTypeCode;
    fileTypeDescription = "";
    fileTypeExtensions = "";
    // A new type counts as supported until told otherwise; the loader always overwrites this from
    // the file.
    fileTypeSupported = true;

  }


/**
 * Get file type code.
 *
 * @return File type code.
 */

  public String getFileTypeCode() {
    return fileTypeCode;
  }


/**
 * Set file type description.
 *
 * @param aFileTypeDescription File type description.
 */

  public void setFileTypeDescription(String aFileTypeDescription) {
    fileTypeDescription = aFileTypeDescription;
  }


/**
 * Get file type description.
 *
 * @return File type description.
 */

  public String getFileTypeDescription() {
    return fileTypeDescription;
  }


/**
 * Set file type extensions.
 *
 * @param aFileTypeExtensions File type extensions.
 */

  public void setFileTypeExtensions(String aFileTypeExtensions) {
    fileTypeExtensions = aFileTypeExtensions;
  }


/**
 * Get file type extensions.
 *
 * @return File type extensions.
 */

  public String getFileTypeExtensions() {
    return fileTypeExtensions;
  }


/**
 * Set file type supported status.
 *
 * @param aFileTypeSupported File type supported status.
 */

  public void setFileTypeSupported(boolean aFileTypeSupported) {
    fileTypeSupported = aFileTypeSupported;
  }


/**
 * Get file type supported status.
 *
 * @return File type supported status.
 */

  public boolean getFileTypeSupported() {
    return fileTypeSupported;
  }


  }
