/*
 * Builds the Tools menu and routes its commands to the main application window. buildAppMenu adds
 * the Address Book, File List and Assign ID items, with separators between them. Each item is
 * bound to an IBF_MenuItemAction that is created with this menu and one of the action ID
 * constants. When an action fires, processAppMenuAction first offers the ID to the superclass.
 * Only if the superclass does not handle it does it match the ID against those constants and call
 * the matching display method on the ESF_Main window. The item and action fields are filled by the
 * add methods and exposed through getters.
 */
package gov.callatec.cdrh.framework.esf.menu;

import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicTools;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
 *  This class provides the tools application menu level group.
 */
public class ESF_MenuTools extends IBF_MenuBasicTools
{  
  /**
   * Action IDs passed to each IBF_MenuItemAction and matched again in processAppMenuAction;
   * because matching ignores case, two IDs that differ only in letter case would land in the same
   * branch.
   */
  public static final String ACTION_TOOLS_ADDRESS = "ToolsAddress";
  public static final String ACTION_TOOLS_CONTACT = "ToolsContact";
  public static final String ACTION_TOOLS_FILE_LIST = "ToolsFileList";
  public static final String ACTION_TOOLS_ASSIGN_ID = "ToolsAssignID";
  
  /**
   * Each item and action field stays null until its add method runs, so the getters below return
   * null before then.
   */
  private IBF_MenuItem appMenuItemToolsAddress;
  private IBF_MenuItem appMenuItemToolsContact;
  private IBF_MenuItem appMenuItemToolsFileList;
  private IBF_MenuItem appMenuItemToolsAssignID;
  
  private IBF_MenuItemAction appActionToolsAddress;
  private IBF_MenuItemAction appActionToolsContact;
  private IBF_MenuItemAction appActionToolsFileList;
  private IBF_MenuItemAction appActionToolsAssignID;
  
  public ESF_MenuTools()
  {
    super();
    
    IBF_Util.getAppProperties();
  }
  
  /**
   * The call order fixes the layout: Address Book, separator, File List, separator, Assign ID. The
   * Contact item is not added here, so its fields stay null unless addAppMenuItemToolsContact is
   * called.
   */
  public void buildAppMenu()
  {
    addAppMenuItemToolsAddress();
    addSeparator();
    addAppMenuItemToolsFileList();
    addSeparator();
    addAppMenuItemToolsAssignID();
  }
  
  public void addAppMenuItemToolsAddress()
  {
    appMenuItemToolsAddress = new IBF_MenuItem();
    // Passing this menu and the ID ties a click on the item back to the matching branch of
    // processAppMenuAction.
    appActionToolsAddress = new IBF_MenuItemAction(this, ACTION_TOOLS_ADDRESS);
    appActionToolsAddress.setActionName("Address Book...");
    appActionToolsAddress.setActionMnemonicKey('A');
    // The empty string and the GUI properties are handed to the inherited setMenuImages together
    // with the action.
    setMenuImages(appActionToolsAddress, "", IBF_Util.getGUIProperties());
    
    appMenuItemToolsAddress.setAction(appActionToolsAddress);
    add(appMenuItemToolsAddress);
  }

  public void addAppMenuItemToolsContact()
  {
    appMenuItemToolsContact = new IBF_MenuItem();
    appActionToolsContact = new IBF_MenuItemAction(this, ACTION_TOOLS_CONTACT);
    appActionToolsContact.setActionName("Contact Book...");
    appActionToolsContact.setActionMnemonicKey('C');
    setMenuImages(appActionToolsContact, "", IBF_Util.getGUIProperties());
    
    appMenuItemToolsContact.setAction(appActionToolsContact);
    add(appMenuItemToolsContact);
  }
  
  public void addAppMenuItemToolsFileList()
  {
    appMenuItemToolsFileList = new IBF_MenuItem();
    appActionToolsFileList = new IBF_MenuItemAction(this, ACTION_TOOLS_FILE_LIST);
    // The label is prefixed with the value from IBF_Util.getAppSubTerm(), so this item's text
    // depends on application configuration rather than being fixed.
    appActionToolsFileList.setActionName(IBF_Util.getAppSubTerm() + " File List...");
    appActionToolsFileList.setActionMnemonicKey('F');
    setMenuImages(appActionToolsFileList, "", IBF_Util.getGUIProperties());
    
    appMenuItemToolsFileList.setAction(appActionToolsFileList);
    add(appMenuItemToolsFileList);
  }
  
  public void addAppMenuItemToolsAssignID()
  {
    appMenuItemToolsAssignID = new IBF_MenuItem();
    appActionToolsAssignID = new IBF_MenuItemAction(this, ACTION_TOOLS_ASSIGN_ID);
    appActionToolsAssignID.setActionName("Assign Submission ID...");
    appActionToolsAssignID.setActionMnemonicKey('I');
    setMenuImages(appActionToolsAssignID, "", IBF_Util.getGUIProperties());
    
    appMenuItemToolsAssignID.setAction(appActionToolsAssignID);
    add(appMenuItemToolsAssignID);
  }
  
  /**
   * Returns true if the superclass or one of the four branches here handled the ID, and false for
   * any other ID. This lets the caller keep looking for a handler.
   */
  public boolean processAppMenuAction(String aActionID, ActionEvent aEvent)
  {
    boolean mActionFound = false;
    
    mActionFound = super.processAppMenuAction(aActionID, aEvent);
    if (mActionFound == false)
    {
      IBF_GUI mGUI = IBF_GUI.getInstance();      
      // The window is fetched only when the superclass declined the action, and the cast requires
      // the application window to be an ESF_Main.
      ESF_Main mAppFrame = (ESF_Main) mGUI.getAppWindow();
      
      if (aActionID.equalsIgnoreCase(ACTION_TOOLS_ADDRESS) == true)
      {
        mAppFrame.displayAddressBook();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_TOOLS_CONTACT) == true)
      {
        mAppFrame.displayContactAddressBook();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_TOOLS_FILE_LIST) == true)
      {
        mAppFrame.displayFileList();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_TOOLS_ASSIGN_ID) == true)
      {
        mAppFrame.displayAssignID();
        mActionFound = true;
      }
    }
    
    return mActionFound;
  }
  /**
   * These getters return the instances created by the add methods.
   */
  public IBF_MenuItem getAppMenuItemToolsContact()
  {
    return appMenuItemToolsContact;
  }
  
  public IBF_MenuItemAction getAppActionToolsContact()
  {
    return appActionToolsContact;
  }
  
  public IBF_MenuItem getAppMenuItemToolsAddress()
  {
    return appMenuItemToolsAddress;
  }
  
  public IBF_MenuItemAction getAppActionToolsAddress()
  {
    return appActionToolsAddress;
  }

  public IBF_MenuItem getAppMenuItemToolsFileList()
  {
    return appMenuItemToolsFileList;
  }
  
  public IBF_MenuItemAction getAppActionToolsFileList()
  {
    return appActionToolsFileList;
  }
  
  public IBF_MenuItem getAppMenuItemToolsAssignID()
  {
    return appMenuItemToolsAssignID;
  }
  
  public IBF_MenuItemAction getAppActionToolsAssignID()
  {
    return appActionToolsAssignID;
  }
}
