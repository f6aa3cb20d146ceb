package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * IBF_MenuBasicFile is the File menu for the application window.
 *    It is based on the IBF_MenuBasic object which extends the
 *    standard javax.swing.JMenu object.
 *    As used with the basic menu architecture, this class 
 *    defines the menu items for this standard-style menu only.
 * <P>
 * The menu items in this menu include:
 * <OL>
 * <LI> New ...
 * <LI> Open ...
 * <LI> Close
 * <LI> Save
 * <LI> Save As...
 * <LI> Delete...
 * <LI> ----------------------------
 * <LI> Properties ...
 * <LI> ----------------------------
 * <LI> Import...
 * <LI> Export...
 * <LI> ----------------------------
 * <LI> Archive...
 * <LI> Unarchive...
 * <LI> ----------------------------
 * <LI> Preferences...
 * <LI> ----------------------------
 * <LI> Exit 
 * </OL>
 *
 * <P>
 * Whether any given menu item displays on the menu depends on the 
 * bits of the "menu_file" GUI configuration property, as follows:
 * <OL>
 * <LI> New (Display = 0x0001, Hide = 0XFFFE)
 * <LI> Open (Display = 0x0002, Hide = 0XFFFD)
 * <LI> Close (Display = 0x0004, Hide = 0XFFFB)
 * <LI> Save (Display = 0x0008, Hide = 0XFFF7)
 * <LI> Save As (Display = 0x0010, Hide = 0XFFEF)
 * <LI> Delete (Display = 0x0020, Hide = 0XFFDF)
 * <LI> Properties (Display = 0x0040, Hide = 0XFFBF)
 * <LI> Import (Display = 0x0080, Hide = 0XFF7F)
 * <LI> Export (Display = 0x0100, Hide = 0XFEFF)
 * <LI> Archive (Display = 0x0200, Hide = 0xFDFF)
 * <LI> Unarchive (Display = 0x0400, Hide = 0xFBFF)
 * <LI> Preferences (Display = 0x0800, Hide = 0xF7FF)
 * <LI> Exit (Display = 0x1000, Hide = 0xEFFF)
 * </OL>
 * 
 *
 * @see IBF_MenuBasic
 * @see IBF_MenuItem
 * @see IBF_MenuItemAction
 * 
 * 
 */

public class IBF_MenuBasicFile extends IBF_MenuBasic {

  /**
   * Action ID for 'New' File menu item
   */
  public static final String ACTION_FILE_NEW = "FileNew"; 
  /**
   * Action ID for 'Open' File menu item
   */
  public static final String ACTION_FILE_OPEN = "FileOpen"; 
  /**
   * Action ID for 'Close' File menu item
   */
  public static final String ACTION_FILE_CLOSE = "FileClose"; 
  /**
   * Action ID for 'Save' File menu item
   */
  public static final String ACTION_FILE_SAVE = "FileSave"; 
  /**
   * Action ID for 'SaveAs' File menu item
   */
  public static final String ACTION_FILE_SAVEAS = "FileSaveAs"; 
  /**
   * Action ID for 'Delete' File menu item
   */
  public static final String ACTION_FILE_DELETE = "FileDelete"; 
  /**
   * Action ID for 'Properties' File menu item
   */
  public static final String ACTION_FILE_PROPERTIES = "FileProperties"; 
  /**
   * Action ID for 'Import' File menu item
   */
  public static final String ACTION_FILE_IMPORT = "FileImport"; 
  /**
   * Action ID for 'Export' File menu item
   */
  public static final String ACTION_FILE_EXPORT = "FileExport"; 
  /**
   * Action ID for 'Archive' File menu item
   */
  public static final String ACTION_FILE_ARCHIVE = "FileArchive"; 
  /**
   * Action ID for 'Unarchive' File menu item
   */
  public static final String ACTION_FILE_UNARCHIVE = "FileUnarchive"; 
  /**
   * Action ID for 'Preferences' File menu item
   */
  public static final String ACTION_FILE_PREFERENCES = "FilePreferences"; 
  /**
   * Action ID for 'Exit' File menu item
   */
  public static final String ACTION_FILE_EXIT = "FileExit"; 

  private IBF_UtilProperties guiProperties;

  private IBF_MenuItem appMenuItemFileNew;
  private IBF_MenuItem appMenuItemFileOpen;
  private IBF_MenuItem appMenuItemFileClose;
  private IBF_MenuItem appMenuItemFileSave;
  private IBF_MenuItem appMenuItemFileSaveAs;
  private IBF_MenuItem appMenuItemFileDelete;
  private IBF_MenuItem appMenuItemFileProperties;
  private IBF_MenuItem appMenuItemFileImport;
  private IBF_MenuItem appMenuItemFileExport;
  private IBF_MenuItem appMenuItemFileArchive;
  private IBF_MenuItem appMenuItemFileUnarchive;
  private IBF_MenuItem appMenuItemFilePreferences;
  private IBF_MenuItem appMenuItemFileExit;

  private IBF_MenuItemAction appActionFileNew;
  private IBF_MenuItemAction appActionFileOpen;
  private IBF_MenuItemAction appActionFileClose;
  private IBF_MenuItemAction appActionFileSave;
  private IBF_MenuItemAction appActionFileSaveAs;
  private IBF_MenuItemAction appActionFileDelete;
  private IBF_MenuItemAction appActionFileProperties;
  private IBF_MenuItemAction appActionFileImport;
  private IBF_MenuItemAction appActionFileExport;
  private IBF_MenuItemAction appActionFileArchive;
  private IBF_MenuItemAction appActionFileUnarchive;
  private IBF_MenuItemAction appActionFilePreferences;
  private IBF_MenuItemAction appActionFileExit;

 
  /**
   * IBF_MenuBasicFile constructor
   */
  public IBF_MenuBasicFile() {
    // The label "File" and the mnemonic 'F' identify this menu on the menu bar.
    super("File");
    setMnemonic('F');
    // This field is assigned here, but the menu-building methods below read the properties through
    // IBF_Util.getGUIProperties() each time instead.
    guiProperties = IBF_Util.getGUIProperties();
  }
  
  /**
   * Build the menu properties
   *    Read the configuration property to determine which menu items to 
   *    include in the File Menu.  Individual menu items will be built
   *    and added to the menu.
   */
  @Override
  public void buildAppMenu() {

    // The properties are fetched again here rather than taken from the guiProperties field set in
    // the constructor.
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    // Only bits 0x0001 through 0x1000 are tested, so any higher bits in this value are ignored. A
    // value of 0 builds an empty File menu.
    int mMenuConfig = mGUIProperties.getInt("menu_file");
    // The menu_file bits are read in groups so a separator is placed only between groups that show
    // at least one item. Group masks: 0x0007 = New|Open|Close, 0x0038 = Save|SaveAs|Delete, 0x0040
    // = Properties, 0x0180 = Import|Export, 0x0600 = Archive|Unarchive, 0x0800 = Preferences,
    // 0x1000 = Exit. A group whose bits are all clear adds neither items nor a separator.
    if ((mMenuConfig & 0x0007) != 0x0000) {
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_NEW) != 0x0000)
        addAppMenuItemFileNew();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_OPEN) != 0x0000)
        addAppMenuItemFileOpen();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_CLOSE) != 0x0000)
        addAppMenuItemFileClose();
    }
    // 0x0038 is 0x0008 + 0x0010 + 0x0020, the Save, Save As and Delete bits.
    if ((mMenuConfig & 0x0038) != 0x0000) {
      // A separator goes in only when something is already on the menu, so the menu never starts
      // with a separator and two are never adjacent. For example, menu_file = 0x1008 gives Save,
      // one separator, Exit; menu_file = 0x1000 gives Exit alone.
      if (getItemCount() > 0)
        addSeparator();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_SAVE) != 0x0000)
        addAppMenuItemFileSave();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_SAVEAS) != 0x0000)
        addAppMenuItemFileSaveAs();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_DELETE) != 0x0000)
        addAppMenuItemFileDelete();
    }
    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_PROPERTIES) != 0x0000) {
      if (getItemCount() > 0)
        addSeparator();
      addAppMenuItemFileProperties();
    }
    // 0x0180 is 0x0080 + 0x0100, the Import and Export bits.
    if ((mMenuConfig & 0x0180) != 0x0000) {
      if (getItemCount() > 0)
        addSeparator();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_IMPORT) != 0x0000)
        addAppMenuItemFileImport();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_EXPORT) != 0x0000)
        addAppMenuItemFileExport();
    }
    // 0x0600 is 0x0200 + 0x0400, the Archive and Unarchive bits.
    if ((mMenuConfig & 0x0600) != 0x0000) {
      if (getItemCount() > 0)
        addSeparator();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_ARCHIVE) != 0x0000)
        addAppMenuItemFileArchive();
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_UNARCHIVE) != 0x0000)
        addAppMenuItemFileUnarchive();
    }
    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_PREFERENCES) != 0x0000) {
      if (getItemCount() > 0)
        addSeparator();
      addAppMenuItemFilePreferences();
    }
    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_FILE_EXIT) != 0x0000) {
      if (getItemCount() > 0)
        addSeparator();
      addAppMenuItemFileExit();
    }

  }


  /**
   * Create the menu item for the "New File" option 
   */
  public void addAppMenuItemFileNew() {
    // Each add method creates a new item and action and overwrites the fields, so calling it twice
    // adds a second item and the getters then return only the latest pair.
    appMenuItemFileNew = new IBF_MenuItem();
    // Passing this menu as owner lets selecting the item route back to processAppMenuAction with
    // ACTION_FILE_NEW.
    appActionFileNew = new IBF_MenuItemAction(this, ACTION_FILE_NEW);
    appActionFileNew.setActionName("New...");
    appActionFileNew.setActionShortDesc("New");
    appActionFileNew.setActionMnemonicKey('N');
    // The key "file_new" is the name used to look up this item's images in the GUI properties.
    // Each item uses its own "file_..." key.
    setMenuImages(
        appActionFileNew,
        "file_new",
        IBF_Util.getGUIProperties());
    appMenuItemFileNew.setAction(appActionFileNew);
    add(appMenuItemFileNew);
  }

  /**
   * Create the menu item for the "Open File" option 
   */
  public void addAppMenuItemFileOpen() {
    appMenuItemFileOpen = new IBF_MenuItem();
    appActionFileOpen = new IBF_MenuItemAction(this, ACTION_FILE_OPEN);
    appActionFileOpen.setActionName("Open...");
    appActionFileOpen.setActionShortDesc("Open");
    appActionFileOpen.setActionMnemonicKey('O');
    setMenuImages(
        appActionFileOpen,
        "file_open",
        IBF_Util.getGUIProperties());
    appMenuItemFileOpen.setAction(appActionFileOpen);

    // Ctrl+O is bound only on Open, and only when Open is enabled by bit 0x0002. Without that bit
    // the shortcut does not exist.
    KeyStroke k = KeyStroke.getKeyStroke(
        KeyEvent.VK_O,
        InputEvent.CTRL_MASK);
    appMenuItemFileOpen.setAccelerator(k);

    add(appMenuItemFileOpen);
  }

  /**
   * Create the menu item for the "Close File" option
   */
  public void addAppMenuItemFileClose() {
    appMenuItemFileClose = new IBF_MenuItem();
    appActionFileClose = new IBF_MenuItemAction(this, ACTION_FILE_CLOSE);
    appActionFileClose.setActionName("Close");
    appActionFileClose.setActionShortDesc("Close");
    appActionFileClose.setActionMnemonicKey('C');
    setMenuImages(
        appActionFileClose,
        "file_close",
        IBF_Util.getGUIProperties());
    appMenuItemFileClose.setAction(appActionFileClose);
    add(appMenuItemFileClose);
  }

  /**
   * Create the menu item for the "Save File" option 
   */
  public void addAppMenuItemFileSave() {
    appMenuItemFileSave = new IBF_MenuItem();
    appActionFileSave = new IBF_MenuItemAction(this, ACTION_FILE_SAVE);
    appActionFileSave.setActionName("Save");
    appActionFileSave.setActionShortDesc("Save");
    appActionFileSave.setActionMnemonicKey('S');
    setMenuImages(
        appActionFileSave,
        "file_save",
        IBF_Util.getGUIProperties());
    appMenuItemFileSave.setAction(appActionFileSave);
    
    // Ctrl+S is bound only when Save is enabled by bit 0x0008. Save As and the remaining items
    // have no accelerator.
    KeyStroke k = KeyStroke.getKeyStroke(
        KeyEvent.VK_S,
        InputEvent.CTRL_MASK);
    appMenuItemFileSave.setAccelerator(k);

    add(appMenuItemFileSave);
  }

  /**
   * Create the menu item for the "Save File As" option 
   */
  public void addAppMenuItemFileSaveAs() {
    appMenuItemFileSaveAs = new IBF_MenuItem();
    appActionFileSaveAs = new IBF_MenuItemAction(this, ACTION_FILE_SAVEAS);
    appActionFileSaveAs.setActionName("Save As...");
    appActionFileSaveAs.setActionShortDesc("Save As");
    appActionFileSaveAs.setActionMnemonicKey('A');
    setMenuImages(
        appActionFileSaveAs,
        "file_saveas",
        IBF_Util.getGUIProperties());
    appMenuItemFileSaveAs.setAction(appActionFileSaveAs);
    add(appMenuItemFileSaveAs);
  }

  /**
   * Create the menu item for the "Delete File" option 
   */
  public void addAppMenuItemFileDelete() {
    appMenuItemFileDelete = new IBF_MenuItem();
    appActionFileDelete = new IBF_MenuItemAction(this, ACTION_FILE_DELETE);
    appActionFileDelete.setActionName("Delete...");
    appActionFileDelete.setActionShortDesc("Delete");
    appActionFileDelete.setActionMnemonicKey('D');
    setMenuImages(
        appActionFileDelete,
        "file_delete",
        IBF_Util.getGUIProperties());
    appMenuItemFileDelete.setAction(appActionFileDelete);
    add(appMenuItemFileDelete);
  }

  /**
   * Create the menu item for the "File Properties" option 
   */
  public void addAppMenuItemFileProperties() {
    appMenuItemFileProperties = new IBF_MenuItem();
    appActionFileProperties = new IBF_MenuItemAction(this, ACTION_FILE_PROPERTIES);
    appActionFileProperties.setActionName("Properties...");
    appActionFileProperties.setActionShortDesc("Properties");
    appActionFileProperties.setActionMnemonicKey('P');
    setMenuImages(
        appActionFileProperties,
        "file_properties",
        IBF_Util.getGUIProperties());
    appMenuItemFileProperties.setAction(appActionFileProperties);
    add(appMenuItemFileProperties);
  }

  /**
   * Create the menu item for the "File Import" option 
   */
  public void addAppMenuItemFileImport() {
    appMenuItemFileImport = new IBF_MenuItem();
    appActionFileImport = new IBF_MenuItemAction(this, ACTION_FILE_IMPORT);
    appActionFileImport.setActionName("Import...");
    appActionFileImport.setActionShortDesc("Import");
    appActionFileImport.setActionMnemonicKey('I');
    setMenuImages(
        appActionFileImport,
        "file_import",
        IBF_Util.getGUIProperties());
    appMenuItemFileImport.setAction(appActionFileImport);
    add(appMenuItemFileImport);
  }

  /**
   * Create the menu item for the "File Export" option 
   */
  public void addAppMenuItemFileExport() {
    appMenuItemFileExport = new IBF_MenuItem();
    appActionFileExport = new IBF_MenuItemAction(this, ACTION_FILE_EXPORT);
    appActionFileExport.setActionName("Export...");
    appActionFileExport.setActionShortDesc("Export");
    // The mnemonic is 'E' while Exit uses 'X', so the two do not clash.
    appActionFileExport.setActionMnemonicKey('E');
    setMenuImages(
        appActionFileExport,
        "file_export",
        IBF_Util.getGUIProperties());
    appMenuItemFileExport.setAction(appActionFileExport);
    add(appMenuItemFileExport);
  }

  /**
   * Create the menu item for the "File Archive" option 
   */
  public void addAppMenuItemFileArchive() {
    appMenuItemFileArchive = new IBF_MenuItem();
    appActionFileArchive = new IBF_MenuItemAction(this, ACTION_FILE_ARCHIVE);
    appActionFileArchive.setActionName("Archive...");
    appActionFileArchive.setActionShortDesc("Archive");
    // The mnemonic is 'V' because 'A' is already taken by Save As.
    appActionFileArchive.setActionMnemonicKey('V');
    setMenuImages(
        appActionFileArchive,
        "file_archive",
        IBF_Util.getGUIProperties());
    appMenuItemFileArchive.setAction(appActionFileArchive);
    add(appMenuItemFileArchive);
  }

  /**
   * Create the menu item for the "File Unarchive" option 
   */
  public void addAppMenuItemFileUnarchive() {
    appMenuItemFileUnarchive = new IBF_MenuItem();
    appActionFileUnarchive = new IBF_MenuItemAction(this, ACTION_FILE_UNARCHIVE);
    appActionFileUnarchive.setActionName("Unarchive...");
    appActionFileUnarchive.setActionShortDesc("Unarchive");
    appActionFileUnarchive.setActionMnemonicKey('U');
    setMenuImages(
        appActionFileUnarchive,
        "file_unarchive",
        IBF_Util.getGUIProperties());
    appMenuItemFileUnarchive.setAction(appActionFileUnarchive);
    add(appMenuItemFileUnarchive);
  }

  /**
   * Create the menu item for the "Preferences" option 
   */
  public void addAppMenuItemFilePreferences() {
    appMenuItemFilePreferences = new IBF_MenuItem();
    appActionFilePreferences = new IBF_MenuItemAction(this, ACTION_FILE_PREFERENCES);
    appActionFilePreferences.setActionName("Preferences...");
    appActionFilePreferences.setActionShortDesc("Preferences");
    // The mnemonic is 'R' because 'P' is already taken by Properties.
    appActionFilePreferences.setActionMnemonicKey('R');
    setMenuImages(
        appActionFilePreferences,
        "file_preferences",
        IBF_Util.getGUIProperties());
    appMenuItemFilePreferences.setAction(appActionFilePreferences);
    add(appMenuItemFilePreferences);
  }

  /**
   * Create the menu item for the "Exit" option 
   */
  public void addAppMenuItemFileExit() {
    appMenuItemFileExit = new IBF_MenuItem();
    appActionFileExit = new IBF_MenuItemAction(this, ACTION_FILE_EXIT);
    // Unlike the other items, Exit sets no short description.
    appActionFileExit.setActionName("Exit");
    appActionFileExit.setActionMnemonicKey('X');
    setMenuImages(
        appActionFileExit,
        "file_exit",
        IBF_Util.getGUIProperties());
    appMenuItemFileExit.setAction(appActionFileExit);
    add(appMenuItemFileExit);
  }

  /**
   * Return the "New" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileNew() {
    // This is null until addAppMenuItemFileNew has run, which happens only when buildAppMenu finds
    // bit 0x0001 set. Every getter below is likewise null for an item that was never added.
    return appMenuItemFileNew;
  }

  /**
   * Return the "New" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileNew() {
    return appActionFileNew;
  }

  /**
   * Return the "Open" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileOpen() {
    return appMenuItemFileOpen;
  }

  /**
   * Return the "Open" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileOpen() {
    return appActionFileOpen;
  }

  /**
   * Return the "Close" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileClose() {
    return appMenuItemFileClose;
  }

  /**
   * Return the "Close" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileClose() {
    return appActionFileClose;
  }

  /**
   * Return the "Save" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileSave() {
    return appMenuItemFileSave;
  }

  /**
   * Return the "Save" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileSave() {
    return appActionFileSave;
  }

  /**
   * Return the "Save As..." menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileSaveAs() {
    return appMenuItemFileSaveAs;
  }

  /**
   * Return the "Save As..." menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileSaveAs() {
    return appActionFileSaveAs;
  }

  /**
   * Return the "Delete..." menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileDelete() {
    return appMenuItemFileDelete;
  }

  /**
   * Return the "Delete..." menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileDelete() {
    return appActionFileDelete;
  }

  /**
   * Return the "Properties" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileProperties() {
    return appMenuItemFileProperties;
  }

  /**
   * Return the "Properties" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileProperties() {
    return appActionFileProperties;
  }

  /**
   * Return the "Import" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileImport() {
    return appMenuItemFileImport;
  }

  /**
   * Return the "Import" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileImport() {
    return appActionFileImport;
  }

  /**
   * Return the "Export" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileExport() {
    return appMenuItemFileExport;
  }

  /**
   * Return the "Export" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileExport() {
    return appActionFileExport;
  }

  /**
   * Return the "Archive" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileArchive() {
    return appMenuItemFileArchive;
  }

  /**
   * Return the "Archive" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileArchive() {
    return appActionFileArchive;
  }

  /**
   * Return the "Unarchive" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFileUnarchive() {
    return appMenuItemFileUnarchive;
  }

  /**
   * Return the "Unarchive" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileUnarchive() {
    return appActionFileUnarchive;
  }

  /**
   * Return the "Preferences" menu item for this File menu
   * 
   * @return IBF_MenuItem
   */
  public IBF_MenuItem getAppMenuItemFilePreferences() {
    return appMenuItemFilePreferences;
  }

  /**
   * Return the "Preferences" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFilePreferences() {
    return appActionFilePreferences;
  }

  /**
   * Return the "Exit" menu item for this File menu
   * 
   * @return IBF_MenuItem 
   */
  public IBF_MenuItem getAppMenuItemFileExit() {
    return appMenuItemFileExit;
  }

  /**
   * Return the "Exit" menu item action for this File menu
   * 
   * @return IBF_MenuItemAction
   */
  public IBF_MenuItemAction getAppActionFileExit() {
    return appActionFileExit;
  }

 
  
  /**
   * Called by the IBF_MenuItemAction objects embedded in this menu
   *    when a menu item in this menu is selected.
   *    Execute the corresponding action indicated by the action ID.
   *    Do this by passing a corresponding request to the application 
   *    frame object.  If there is no application frame or the action ID
   *    is not recognized, do nothing.
   *
   * @param aActionID
   *    unique ID of action to be processed
   * @param aEvent
   *    reference to the event that generated the action
   * @return boolean
   *    true if action is identified and processed, otherwise false
   */
  @Override
  protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {
    
    // Returns false without invoking anything when the application window is absent or the ID
    // matches none of the File actions, so the caller can tell whether the action was handled.
    boolean mActionFound = false;
    IBF_GUI mGUI = IBF_GUI.getInstance();
    // The cast assumes the application window is an IBF_MainBasic. Any other window type throws
    // ClassCastException, while a null window passes through the cast and is caught by the check
    // below.
    IBF_MainBasic mAppFrame = (IBF_MainBasic) mGUI.getAppWindow();
    if (mAppFrame != null) {

      // IDs are compared ignoring case, so "filenew" matches ACTION_FILE_NEW. The ACTION_FILE_*
      // strings therefore must stay distinct even when case is ignored. Calling equalsIgnoreCase
      // on aActionID means a null ID throws NullPointerException.
      if (aActionID.equalsIgnoreCase(ACTION_FILE_NEW)) {
        mAppFrame.newAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_OPEN)) {
        mAppFrame.openAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_CLOSE)) {
        mAppFrame.closeAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_SAVE)) {
        mAppFrame.saveAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_SAVEAS)) {
        mAppFrame.saveAppFileAs();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_DELETE)) {
        mAppFrame.deleteAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_PROPERTIES)) {
        mAppFrame.propertiesAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_IMPORT)) {
        mAppFrame.importAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_EXPORT)) {
        mAppFrame.exportAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_ARCHIVE)) {
        mAppFrame.archiveAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_UNARCHIVE)) {
        mAppFrame.unarchiveAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_PREFERENCES)) {
        mAppFrame.preferencesAppFile();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_FILE_EXIT)) {
        // Exit is dispatched to exitApp rather than to a per-file method like the other items.
        mAppFrame.exitApp();
        mActionFound = true;
      }
      
    }
    
    return mActionFound;
    
  }
    
}
