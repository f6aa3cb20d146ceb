package gov.callatec.cdrh.apps.ecp;

/**
 * One file of the copy package: its name in the package, title, description, guid and the
 * location of the file on disk.
 */
public class ECP_FileItem {

  /**
   * Every field starts as an empty string, so trim() and length checks work for items whose
   * elements were absent from the XML.
   */
  private String fileName = "";
  private String fileTitle = "";
  /**
   * This is filled from fileRefMap by GUID, not from the fileLocation element.
   */
  private String fileLocation = "";
  private String fileGUID = "";
  private String fileDescription = "";

  public String getFileName() { return fileName; }

  public void setFileName(String aFileName) { fileName = aFileName; }

  public String getFileTitle() { return fileTitle; }

  public void setFileTitle(String aFileTitle) { fileTitle = aFileTitle; }

  public String getFileLocation() { return fileLocation; }

  public void setFileLocation(String aFileLocation) { fileLocation = aFileLocation; }

  public String getFileGUID() { return fileGUID; }

  public void setFileGUID(String aFileGUID) { fileGUID = aFileGUID; }

  public String getFileDescription() { return fileDescription; }

  public void setFileDescription(String aFileDescription) { fileDescription = aFileDescription; }
}
