package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBoxMenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButtonMenuItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;

/**
  * The basic IBF application menu item for the tool bar (the
  * toolbar item on the view menu).
  * <BR>&nbsp;
  * The toolbar menu is:
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;Tool Bar 
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(separator)
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Small Icons 
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Large Icons 
  */

public class IBF_MenuBasicToolBar extends IBF_MenuBasic {

  /**
    * The application action name string for an application's
    * "show toolbar" action.  An item based on this action type
    * is usually displayed on the app's View menu, or the app's
    * toolbar menu.
    */

  public static final String ACTION_TOOLBAR_SHOW = "ToolBarShow";



  /**
    * The application action name string for an application designer's
    * "toolbar show small icons" action.  An item based on this action type
    * is usually displayed on the app's TOolBar menu, if this menu
    * is included in the app.
    */

  public static final String ACTION_TOOLBAR_SMALLICONS = "ToolBarSmallIcons";


  /**
    * The application action name string for an application designer's
    * "toolbar show large icons" action.  An item based on this action type
    * is usually displayed on the app's TOolBar menu, if this menu
    * is included in the app.
    */
  public static final String ACTION_TOOLBAR_LARGEICONS = "ToolBarLargeIcons";

  /**
    * GUI properties.
    */

  private IBF_UtilProperties guiProperties;


  
  /**
    * The application checkbox menu item for an application's "show toolbar"
    * action.  This menu item is usually displayed on the app's View menu,
    * or the app's toolbar menu.  Founded on
    * {@link #appActionToolBarShow}.
    */

  private IBF_CheckBoxMenuItem appMenuItemToolBarShow;



  /**
    * The application radio menu item for the application designer's
    * "show small icons" menu item.  This menu item is usually displayed 
    * on the app's toolbar menu.  Founded on
    * {@link #appActionToolBarSmallIcons}.
    */

  private IBF_RadioButtonMenuItem appMenuItemToolBarSmallIcons;



  /**
    * The application radio menu item for the application designer's
    * "show large icons" menu item.  This menu item is usually displayed 
    * on the app's toolbar menu.  Founded on
    * {@link #appActionToolBarLargeIcons}.
    */

  private IBF_RadioButtonMenuItem appMenuItemToolBarLargeIcons;


  
  /**
    * The application's action for the "show toolbar" menu item.
    * Handles the menu item for the app's "show toolbar"
    * action.  This item is built and added to the menu
    * item actions when a call to build the toolbar menu occurs.
    */

  private IBF_MenuItemAction appActionToolBarShow;



  /**
    * The application's action for the application designer's
    * "show small icons" menu item.
    * Handles the menu item for the app's "small icons"
    * action.  This item is built and added to the menu
    * item actions when a call to build the toolbar menu occurs.
    */

  private IBF_MenuItemAction appActionToolBarSmallIcons;


  /**
    * The application's action for the application designer's
    * "show large icons" menu item.
    * Handles the menu item for the app's "large icons"
    * action.  This item is built and added to the menu
    * item actions when a call to build the toolbar menu occurs.
    */

  private IBF_MenuItemAction appActionToolBarLargeIcons;



  /**
    * Default constructor.
    */

  public IBF_MenuBasicToolBar() {

    // Set the label.

    super ("Tool Bar");

    // Set the menu's mnemonic key.

    setMnemonic ('T');

    // Gets the gui properties.

    guiProperties = IBF_Util.getGUIProperties();

    // Use a blank image file for the app's menu image.

    setMenuImageFileName (getBlankImageFile());

  }



  /**
    * Builds the app's menu item and sub-menu items.
    * The tool bar menu is: toolbar and small/large icons.
    * What subset of the menu items is actually built depends
    * on the property settings.
    */

  @Override
  public void buildAppMenu() {

		// The menu_toolbar property is read as a bit mask of IBF_UtilBasic.IBF_MENU_TOOLBAR_*
		// flags: SHOW is 0x1, SMALLICONS 0x2, LARGEICONS 0x4. For example, a value of 5 builds
		// "Show Tool Bar" and "Large Icons" but not "Small Icons", and a value of 0 leaves this
		// menu empty.
		IBF_UtilProperties mGUIProperties;
    mGUIProperties = IBF_Util.getGUIProperties();
    int mMenuConfig = mGUIProperties.getInt ("menu_toolbar");

    // Add toolbar items to the toolbar menu.  Separators are
    // needed if more than 1 item is to be on the menu.

    // 1. The toolbar "show toolbar" call.

    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TOOLBAR_SHOW) != 0) {
      // This item is built first so that it sits above the separator that the icon items add below
      // it.
      addAppMenuItemToolBarToolBarShow();
    }  // End building the toolbar menu "view toolbar" item.

    // 2. The small and large toolbar icons radio items.

    if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_TOOLBAR_SMALLICONS | IBF_UtilBasic.IBF_MENU_TOOLBAR_LARGEICONS)) != 0) {

      // Always do a seperator if the user elected for a
      // toolbar icon.

      if (getItemCount() > 0) {
        // The separator is added only when something is already on the menu, so a menu that holds
        // only icon items never opens with a leading separator.
        addSeparator();
      }

      // Create a button group.

      ButtonGroup mGroup = new ButtonGroup();

      // a. The toolbar "small icons" call.

      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TOOLBAR_SMALLICONS) != 0) {
        // The item is created inside this call, so the field is only non-null here, after the
        // call, and it must be added to the group after the call returns.
        addAppMenuItemToolBarSmallIcons();
        // Both radio items share the one ButtonGroup, so selecting one deselects the other. If
        // only one flag is set, the group has a single member and that item cannot be turned off
        // by clicking it again.
        mGroup.add (appMenuItemToolBarSmallIcons);
      }  // End building the toolbar "toolbar show small icons" item.

      // b. The toolbar "large icons" call.

      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TOOLBAR_LARGEICONS) != 0) {
        // As with small icons, the field is assigned inside this call and is only usable after it
        // returns.
        addAppMenuItemToolBarLargeIcons();
        mGroup.add (appMenuItemToolBarLargeIcons);
      }  // End building the toolbar "toolbar show large icons" item.

    }  // End building the toolbar menu "toolbar small/large icons" items.

  }  // End buildAppMenu method.





  /**
    * Builds and adds the menu item for an application's
    * "show toolbar" action.  This menu item is usually
    * displayed on the app's View and
    * app toolbar menus.  This menu
    * item is built from a check box menu item, with an
    * associated action.  Once built, the item is added 
    * to the menu, and some properties for
    * the item are loaded from the application's
    * GUI properties (file and name, enabled, tool tip
    * text).
    */

  public void addAppMenuItemToolBarToolBarShow() {

     // Build a new menu item from a check box menu item.

      appMenuItemToolBarShow = new IBF_CheckBoxMenuItem();

      // Build the menu item action.

      appActionToolBarShow = new IBF_MenuItemAction (this, ACTION_TOOLBAR_SHOW);
      // The action name is the text shown on the item. The ACTION_TOOLBAR_SHOW id passed to the
      // constructor is what processAppMenuAction matches on.
      appActionToolBarShow.setActionName ("Show Tool Bar");
      // This is the same 'T' mnemonic that the menu itself uses in its constructor.
      appActionToolBarShow.setActionMnemonicKey ('T');

      // Load the action's images from the GUI properties.

      setMenuImages (appActionToolBarShow, "toolbar_show", IBF_Util.getGUIProperties());

      // Associate the check box menu item with the action.

      appMenuItemToolBarShow.setAction (appActionToolBarShow);

      // Add the item to the menu.

      add (appMenuItemToolBarShow);

  }  // End addAppMenuItemToolBarToolBarShow method.




 /**
    * Builds and adds the menu item for an application designer's
    * "show small icons" action.  This menu item is usually
    * displayed on the app's toolbar menu.  This menu
    * item is built from a radio button menu item, with an
    * associated action.  Once built, the item is added 
    * to the menu, and some properties for
    * the item are loaded from the application's
    * GUI properties (file and name, enabled, tool tip
    * text).
    */

  public void addAppMenuItemToolBarSmallIcons() {

      // Build a new menu item from a radio button menu item.

      appMenuItemToolBarSmallIcons = new IBF_RadioButtonMenuItem();

      // Build the menu item action.

      appActionToolBarSmallIcons = new IBF_MenuItemAction (this, ACTION_TOOLBAR_SMALLICONS);
      // This is display text. Dispatch in processAppMenuAction matches ACTION_TOOLBAR_SMALLICONS,
      // not this name.
      appActionToolBarSmallIcons.setActionName ("Small Icons");
      appActionToolBarSmallIcons.setActionMnemonicKey ('S');

      // Load the action's images from the GUI properties.

      setMenuImages (appActionToolBarSmallIcons, "toolbar_smallicons", IBF_Util.getGUIProperties());

      // Associate the radio button menu item with the action.

      appMenuItemToolBarSmallIcons.setAction (appActionToolBarSmallIcons);

      // Add the item to the menu.

      add (appMenuItemToolBarSmallIcons);

  }  // End addAppMenuItemToolBarSmallIcons method.





 /**
    * Builds and adds the menu item for an application designer's
    * "show large icons" action.  This menu item is usually
    * displayed on the app's toolbar menu.  This menu
    * item is built from a radio button menu item, with an
    * associated action.  Once built, the item is added 
    * to the menu, and some properties for
    * the item are loaded from the application's
    * GUI properties (file and name, enabled, tool tip
    * text).
    */

  public void addAppMenuItemToolBarLargeIcons() {

      // Build a new menu item from a radio button menu item.

      appMenuItemToolBarLargeIcons = new IBF_RadioButtonMenuItem();

      // Build the menu item action.

      appActionToolBarLargeIcons = new IBF_MenuItemAction (this, ACTION_TOOLBAR_LARGEICONS);
      // This is display text. Dispatch in processAppMenuAction matches ACTION_TOOLBAR_LARGEICONS,
      // not this name.
      appActionToolBarLargeIcons.setActionName ("Large Icons");
      appActionToolBarLargeIcons.setActionMnemonicKey ('L');

      // Load the action's images from the GUI properties.

      setMenuImages (appActionToolBarLargeIcons, "toolbar_largeicons", IBF_Util.getGUIProperties());

      // Associate the radio button menu item with the action.

      appMenuItemToolBarLargeIcons.setAction (appActionToolBarLargeIcons);

      // Add the item to the menu.

      add (appMenuItemToolBarLargeIcons);

  }  // End addAppMenuItemToolBarLargeIcons method.







  /**
    * Returns the app's check box menu item for the "show toolbar" action.  
    *
    * @return the check box menu item for the "show toolbar" action
    */

  public IBF_CheckBoxMenuItem getAppMenuItemToolBarShow() {
    // This returns null unless SHOW was set in menu_toolbar and buildAppMenu has run.
    return appMenuItemToolBarShow;
  }  // End getAppMenuItemToolBarShow method.




  /**
    * Returns the app designer's application action for the "toolbar
    * show toolbar" action.
    * <BR>&nbsp;
    * <BR><B>Caution</B> - performing operations (especialy state
    * changes, such as enabling checking the action's status) on this
    * action effects all application menu items based on this action 
    * in the entire application, not just those on the current menu 
    * (the desired effect in most cases).  For example, if toolbar 
    * is hidden, all toolbar items would be hidden by this
    * object's state change.
    *
    * @return the application designer's application action
    */

  public IBF_MenuItemAction getAppActionToolBarShow() {
    // This returns null until addAppMenuItemToolBarToolBarShow has been called.
    return appActionToolBarShow;
  }  // End getAppActionToolBarShow method.  
  


  /**
    * Returns the app designer's radio menu item for the "show small
    * icons" action.  
    *
    * @return the radio menu item for the "show small icons" action
    */

  public IBF_RadioButtonMenuItem getAppMenuItemToolBarSmallIcons() {
    // This returns null unless SMALLICONS was set in menu_toolbar.
    return appMenuItemToolBarSmallIcons;
  }  // End getAppMenuItemToolBarSmallIcons method.




  /**
    * Returns the app designer's application action for the
    * "toolbar small icons" item.
    * <BR>&nbsp;
    * <BR><B>Caution</B> - performing operations (especialy state
    * changes, such as enabling checking the action's status) on this
    * action effects all application menu items based on this action 
    * in the entire application, not just those on the current menu 
    * (the desired effect in most cases).  For example, if toolbar 
    * is hidden, all toolbar items would be hidden by this
    * object's state change.
    *
    * @return the application designer's application action
    */

  public IBF_MenuItemAction getAppActionToolBarSmallIcons() {
    // This returns null until addAppMenuItemToolBarSmallIcons has been called.
    return appActionToolBarSmallIcons;
  }  // End getAppActionToolBarSmallIcons method.





  /**
    * Returns the app designer's radio menu item for the "show large
    * icons" action.  
    *
    * @return the radio menu item for the "show large icons" action
    */

  public IBF_RadioButtonMenuItem getAppMenuItemToolBarLargeIcons() {
    // This returns null unless LARGEICONS was set in menu_toolbar.
    return appMenuItemToolBarLargeIcons;
  }  // End getAppMenuItemToolBarLargeIcons method.




  /**
    * Returns the app designer's application action for the
    * "toolbar large icons" item.
    * <BR>&nbsp;
    * <BR><B>Caution</B> - performing operations (especialy state
    * changes, such as enabling checking the action's status) on this
    * action effects all application menu items based on this action 
    * in the entire application, not just those on the current menu 
    * (the desired effect in most cases).  For example, if toolbar 
    * is hidden, all toolbar items would be hidden by this
    * object's state change.
    *
    * @return the application designer's application action
    */

  public IBF_MenuItemAction getAppActionToolBarLargeIcons() {
    // This returns null until addAppMenuItemToolBarLargeIcons has been called.
    return appActionToolBarLargeIcons;
  }  // End getAppActionToolBarLargeIcons method.




  /**
    * Processes the application specific menu actions for the
    * toolbar menu items.  Processes events for the
    * "show toolbar", "small icons" and "large icons" items.
    * All execution of the action is delegated to the
    * application frame by calls to the frame's specific action 
    * method.
    *
    * @param aActionID the action name of the event
    * @param aEvent the action's ActionEvent
    * @return true if the action was handled, false if not found 
    */

  @Override
  protected boolean processAppMenuAction (String aActionID, ActionEvent aEvent) {
    // This stays false when no app frame is available or the id is not one of this menu's three
    // actions, which reports the action as unhandled.
    boolean actionFound = false;
    IBF_GUI mGUI = IBF_GUI.getInstance();
    // The cast assumes that the app window is an IBF_MainBasic. Any other window type throws
    // ClassCastException here.
    IBF_MainBasic mAppFrame = (IBF_MainBasic) mGUI.getAppWindow();

    // Without a frame, nothing can be done and the event is reported as not handled.
    if (mAppFrame != null) {

      // Show toolbar.  Simply make the toolbar visible or hidden.

      if (aActionID.equalsIgnoreCase (ACTION_TOOLBAR_SHOW)) {
        // The check box has already toggled when the action fires, so its current selected state
        // is the visibility to apply.
        mAppFrame.showAppToolBar (appMenuItemToolBarShow.isSelected());
        actionFound = true;
      }


      // Show toolbar small icons.

      else if (aActionID.equalsIgnoreCase (ACTION_TOOLBAR_SMALLICONS)) {
        // No state is read from the radio item, because the ButtonGroup already keeps the
        // selection exclusive.
        mAppFrame.showAppToolBarSmallIcons();
        actionFound = true;
      }

      // Show toolbar large icons.

      else if (aActionID.equalsIgnoreCase (ACTION_TOOLBAR_LARGEICONS)) {
        mAppFrame.showAppToolBarLargeIcons();
        actionFound = true;
      }
    }

    return (actionFound);
  }  // End processAppMenuAction method.

  
}  // End IBF_MenuBasicToolBar class.
