package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

/**
  * The basic IBF application menu item for the tools menu.
  * Tools items may be processor specific, separate applications,
  * or some custom functionality.  This menu consists of
  * the following items:
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;Tools 
  */

public class IBF_MenuBasicTools extends IBF_MenuBasic {
  
  /**
    * GUI properties.
    */

  private IBF_UtilProperties guiProperties;
  
  
  
  /**
    * Default constructor.
    */

  public IBF_MenuBasicTools() {

    // Set the label.

    super ("Tools");

    // Set the menu's mnemonic key.

    setMnemonic ('T');

    // Load the GUI properties.

    guiProperties = IBF_Util.getGUIProperties ();

  }



}  // End IBF_MenuBasicTools class.
