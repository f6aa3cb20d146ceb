package gov.callatec.cdrh.apps.ecp;

import java.util.List;

/**
 * The files of one volume and the name of the volume's folder in the package.
 */
public class ECP_FileItemList {

  private String folderName = "";
  /**
   * This is null until set. The validator and the copier both treat a null list as empty.
   */
  private List fileItemList;

  public String getFolderName() { return folderName; }

  public void setFolderName(String aFolderName) { folderName = aFolderName; }

  public List getFileItemList() { return fileItemList; }

  public void setFileItemList(List aFileItemList) { fileItemList = aFileItemList; }
}
