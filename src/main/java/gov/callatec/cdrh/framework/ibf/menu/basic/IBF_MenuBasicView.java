package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
  * The basic IBF application menu item for the view menu.
  * The view menu consists of the following items:
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;View
  * <BR>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(separator)
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Layout
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Toolbar
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(separator)
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Screen
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Tab Cycle
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(separator)
  * <BR>&nbsp;&nbsp;&nbsp;&bull;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Toggle Between Outline and Screen
  * <BR>&nbsp;&nbsp;&nbsp;
  * <BR>This menu's structure is different than other IBF menus in
  * that it is a container for other menus, which leads to an
  * implementation that is slightly different.
  */
  
public class IBF_MenuBasicView extends IBF_MenuBasic {
  
  /**
    * The application action name string for an application's
    * "view toggle outline screen" action.  An item based on this 
    * action type is usually displayed on the app's View menu.
    */

  public static final String ACTION_VIEW_TOGGLE_OUTLINE_SCREEN = "ViewToggleOutlineScreen";
  
  
  
  /**
    * The text mask for the "toggle outline screen" menu item.
    * Field ~1 takes the Outline descriptor, field ~2 the Screen descriptor.
    */

  public static final String MENU_ITEM_TOGGLE_OUTLINE_SCREEN_MASK = "Toggle Between ~1 and ~2";

  
  
  /**
    * GUI properties.
    */
  
  private IBF_UtilProperties guiProperties;
  

  
  /**
    * This is the descriptor that denotes an Outline domain.
    * This string is placed into the first field of the toggle
    * menu item's text mask.
    * <BR>&nbsp;
    * <BR>If an application uses a different descriptor for this domain, 
    * reset the descriptor by calling {@link #setDescriptorOutlineDomain}.
    * <BR>&nbsp;
    */
  
  private String descriptorOutlineDomain = "Outline";
  
  
  
  /**
    * This is the descriptor that denotes a Screen domain.
    * This string is placed into the second field of the toggle
    * menu item's text mask, and is passed on to the screen menu.
    * <BR>&nbsp;
    * <BR>If an application uses a different descriptor for this domain, 
    * reset the descriptor by calling {@link #setDescriptorScreenDomain}.
    * <BR>&nbsp;
    */
  
  private String descriptorScreenDomain = "Screen";
  
  
  
  /**
    * The view layout (menu items that affect the layout of the 
    * application).
    */
  
  private IBF_MenuBasicLayout appMenuViewLayout;
  
  
  
  /**
    * The view toolbar (menu items that deal with the application's
    * toolbar.
    */
  
  private IBF_MenuBasicToolBar appMenuViewToolBar;
  
  
  
  /**
    * The view screen (menu items that deal with the application's
    * screen and focus).
    */
  
  private IBF_MenuBasicScreen appMenuViewScreen;
  
  
  
  /**
    * The view tab cycle (menu items that deal with the application's
    * focus traversal).  Includes "moving forwards through the tab cycle",
    * and "moving backwards through the tab cycle".
    */
  
  private IBF_MenuBasicTabCycle appMenuViewTabCycle;
  
  
  
  /**
    * The application menu item for the "view toggle outline screen" menu
    * item.  This menu item is usually displayed on the app's
    * View menu.  Founded on {@link #appActionViewToggleOutlineScreen}.
    */
  
  private IBF_MenuItem appMenuItemViewToggleOutlineScreen;
  
  
  
  /**
    * The application's action for the application's
    * "view toggle outline screen" menu item.  This action
    * is usually displayed on the app's
    * View menu.  This item is built and added to the menu
    * item actions when a call to build the view menu occurs.
    */
  
  private IBF_MenuItemAction appActionViewToggleOutlineScreen;
  
  
  
  /**
    * Default constructor.
    */
  
  public IBF_MenuBasicView() {
    
    // Set the label.
    
    super ("View");
    
    // Set the menu's mnemonic key.
    
    setMnemonic ('V');
    
    // Load the GUI properties.
    
    guiProperties = IBF_Util.getGUIProperties ();
    
  }
  
  
  
  /**
    * Builds the app's menu item and sub-menu items.
    * The view menu is: layout, toolbar, screen, tab traverse, and toggle.
    * What subset of the menu items is actually built depends on
    * the <I>menu_view</I> property.
    */
  
  @Override
  public void buildAppMenu() {
    
    // Add items to the view menu.  Separators are
    // needed if more than 1 item is to be on the menu.
    
    IBF_UtilProperties mGUIProperties;
    // The menu_view property is a bit mask of IBF_MENU_VIEW_* flags: LAYOUT 0x1, TOOLBAR 0x2,
    // SCREEN 0x4, TABCYCLE 0x8, TOGGLE 0x10. For example, 0x16 builds the toolbar submenu, then a
    // separator, then the screen submenu and the toggle item.
    mGUIProperties = IBF_Util.getGUIProperties();
    int mMenuConfig = mGUIProperties.getInt ("menu_view");

    // 1. The view layout hierarchical menu item.
    
    if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_VIEW_LAYOUT | IBF_UtilBasic.IBF_MENU_VIEW_TOOLBAR)) != 0) {
      
      // Build the layout sub menu, only if the layout or toolbar
      // menu items is wanted (that is, at least one of the 2
      // is set).
      
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_VIEW_LAYOUT) != 0) {
        // The submenus are added in this order: layout, toolbar, screen, tab cycle, toggle.
        // Reordering these calls changes the order of items on the menu.
        addAppMenuViewLayout();
      }
      
      
      
      // Build the toolbar submenu.
      
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_VIEW_TOOLBAR) != 0) {
        // The toolbar submenu reads its own menu_toolbar mask when it is built. If that mask is 0,
        // an empty "Tool Bar" submenu is still added here.
        addAppMenuViewToolBar();
      }
      
    }  // End building the view menu "toolbar/layout menu.
    
    // 2. The menu items like the screen up/down, screen home,
    // tab traverse, and toggle.
    
    if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_VIEW_SCREEN | IBF_UtilBasic.IBF_MENU_VIEW_TABCYCLE | IBF_UtilBasic.IBF_MENU_VIEW_TOGGLE)) != 0) {
      
      // Always do a seperator if the user elected for a
      // screen item.
      
      if (getItemCount() > 0) {
        // The separator is added only if layout or toolbar produced an item, so a menu with only
        // the lower group has no leading separator.
        addSeparator();
      }
      
      // a. The screen submenu.
      
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_VIEW_SCREEN) != 0) {
        // The screen submenu receives descriptorScreenDomain as it is at build time.
        addAppMenuViewScreen();
      }  // End building the view menu "screen" item.
      
      // b. The tab cycle submenu.
      
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_VIEW_TABCYCLE) != 0) {
        // The tab cycle submenu builds its own items from its own properties.
        addAppMenuViewTabCycle();
      }  // End building the view menu tab cycle.
      
      // c. The toggle item.
      
      if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_VIEW_TOGGLE) != 0) {
        // This is the only path that creates appActionViewToggleOutlineScreen. The descriptor
        // setters test that field to decide whether to rebuild the item text.
        addAppMenuItemViewToggleOutlineScreen();
      }
      
    }  // End building the view menu "screen..toggle" items.
    
  }  // End buildAppMenu method.
  
  
  
  /**
    * Builds and adds the menu to the view menu for
    * the application's layout items.  What items are
    * built depends on the properties.
    */
  
  public void addAppMenuViewLayout() {
    
    // Build the menu.
    
    appMenuViewLayout = new IBF_MenuBasicLayout();
    // Each submenu is built before it is added, so it is fully populated by the time it appears in
    // this menu.
    appMenuViewLayout.buildAppMenu();
    
    // Add it to the menu.
    
    add (appMenuViewLayout);
  }
  
  
  
  /**
    * Builds and adds the menu to the view menu for the application's
    * toolbar items.
    */
  
  public void addAppMenuViewToolBar() {
    
    // Build the menu.
    
    appMenuViewToolBar = new IBF_MenuBasicToolBar();
    // A new IBF_MenuBasicToolBar is created on every call. Calling this method twice adds a second
    // toolbar submenu and replaces the field.
    appMenuViewToolBar.buildAppMenu();
    
    // Add it to the menu.
    
    add (appMenuViewToolBar);
  }
  
  
  
  /**
    * Builds and adds the menu to the view menu for the application's
    * screen items.
    */
  
  public void addAppMenuViewScreen() {
    
    // Build the menu.
    
    appMenuViewScreen = new IBF_MenuBasicScreen();
    // The descriptor is set after buildAppMenu. A later call to setDescriptorScreenDomain updates
    // only the toggle text, not this submenu.
    appMenuViewScreen.buildAppMenu();
    // A screen descriptor set after this point does not reach the screen submenu. Set it before
    // buildAppMenu to take effect here.
    appMenuViewScreen.setDomainDescriptor (descriptorScreenDomain);
    
    // Add it to the menu.
    
    add (appMenuViewScreen);
    
  }
  
  
  
  /**
    * Builds and adds the menu to the view menu for
    * the application's screen's tab cycle items.
    */
  
  public void addAppMenuViewTabCycle() {
    
    // Build the menu.
    
    appMenuViewTabCycle = new IBF_MenuBasicTabCycle();
    appMenuViewTabCycle.buildAppMenu();
    
    // Add it to the menu.
    
    add (appMenuViewTabCycle);
    
  }
  
  
  
  /**
    * Builds and adds the menu item for an
    * application's Toggle between Outline and Screen
    * action.  This menu item is usually
    * displayed on the app's View menu.
    * This menu item is built from a menu item, with an
    * associated action.  Once built, the item is added
    * to the menu, and some properties for
    * the item are loaded from the application's
    * GUI properties (file and name, enabled, tool tip
    * text).  The key accelerator Ctrl-T is associated
    * with this action.
    */
  
  public void addAppMenuItemViewToggleOutlineScreen() {
    
    // Build a new menu item from a menu item.
    
    appMenuItemViewToggleOutlineScreen = new IBF_MenuItem();
    
    // Build the menu item action.
    
    appActionViewToggleOutlineScreen = new IBF_MenuItemAction (this, ACTION_VIEW_TOGGLE_OUTLINE_SCREEN);
    // No action name is set here, because the text comes from the mask in
    // buildMenuItemViewOutlineScreenText. This mnemonic 'T' is also used by the Tools and Tool Bar
    // menus.
    appActionViewToggleOutlineScreen.setActionMnemonicKey ('T');
    
    // Load the action's images from the GUI properties.
    
    setMenuImages (appActionViewToggleOutlineScreen, "view_togglescreenoutline", IBF_Util.getGUIProperties());
    
    
    
    // Build the menu's text.
    
    buildMenuItemViewOutlineScreenText();
    
    
    
    // Associate the menu item with the action.
    
    appMenuItemViewToggleOutlineScreen.setAction (appActionViewToggleOutlineScreen);
    
    // Associate the Ctrl-T keyboard shortcut with the view toggles item.
    
    KeyStroke key = KeyStroke.getKeyStroke (KeyEvent.VK_T, ActionEvent.CTRL_MASK);
    // Ctrl-T fires this item's action even when the View menu is closed.
    appMenuItemViewToggleOutlineScreen.setAccelerator (key);
    
    // Add the item to the menu.
    
    add (appMenuItemViewToggleOutlineScreen);
    
  }
  
  
  
  /**
    * Returns the descriptor that denotes an Outline domain.
    * The descriptor can be reset with the
    * {@link #setDescriptorOutlineDomain} method.
    *
    * @return the descriptor that denotes an Outline domain.
    */
  
  public String getDescriptorOutlineDomain() {
    // The default is "Outline".
    return (descriptorOutlineDomain);
  }  // End getDescriptorOutlineDomain method.
  
  
  
  /**
    * Resets the descriptor that denotes an Outline domain.
    * By default, the descriptor is "Outline".  If the toggle
    * menu item has been built, its text is rebuilt.
    *
    * @param aDescriptorOutlineDomain the new descriptor for an Outline domain.
    */
  
  public void setDescriptorOutlineDomain (String aDescriptorOutlineDomain) {
    // No null check is made here. The value goes straight into the mask substitution.
    descriptorOutlineDomain = aDescriptorOutlineDomain;
    
    // Reset the text on the descriptor on the toggle menu text.
    
    if (appActionViewToggleOutlineScreen != null) {
      // The text is rebuilt only if the toggle action exists. Before buildAppMenu, the new value
      // is simply used when the item is first built.
      buildMenuItemViewOutlineScreenText();
    }
  }  // End setDescriptorOutlineDomain method.
  
  
  
  /**
    * Returns the descriptor that denotes a Screen domain.
    * The descriptor can be reset with the
    * {@link #setDescriptorScreenDomain} method.
    *
    * @return the descriptor that denotes an Screen domain.
    */
  
  public String getDescriptorScreenDomain() {
    // The default is "Screen".
    return (descriptorScreenDomain);
  }  // End getDescriptorScreenDomain method.
  
  
  
  /**
    * Resets the descriptor that denotes a Screen domain.
    * By default, the descriptor is "Screen".  If the toggle
    * menu item has been built, its text is rebuilt.
    *
    * @param aDescriptorScreenDomain the new descriptor for a Screen domain.
    */
  
  public void setDescriptorScreenDomain (String aDescriptorScreenDomain) {
    // Unlike the build path, this does not update an already built screen submenu; it only
    // rebuilds the toggle item text.
    descriptorScreenDomain = aDescriptorScreenDomain;
    
    // Reset the text on the descriptor on the toggle menu text.
    
    if (appActionViewToggleOutlineScreen != null) {
      // The text is rebuilt only if the toggle action exists. Otherwise the new value is picked up
      // when the item is built.
      buildMenuItemViewOutlineScreenText();
    }
  }  // End setDescriptorScreenDomain method.
  
  
  
  /**
    * Returns the view layout menu.
    *
    * @return the view layout menu
    */
  
  public IBF_MenuBasicLayout getAppMenuViewLayout() {
    // This returns null unless LAYOUT was set in menu_view or a setter supplied a layout menu.
    return (appMenuViewLayout);
  }  // End getAppMenuViewLayout method.
  
  
  
  
  /**
    * Returns the view toolbar menu.
    *
    * @return the view toolbar menu
    */
  
  public IBF_MenuBasicToolBar getAppMenuViewToolBar() {
    // This returns null unless TOOLBAR was set in menu_view or a setter supplied a toolbar menu.
    return (appMenuViewToolBar);
  }  // End getAppMenuViewToolBar method.
  
  
  
  
  /**
    * Returns the view screen menu.
    *
    * @return the view screen menu
    */
  
  public IBF_MenuBasicScreen getAppMenuViewScreen() {
    // This returns null unless SCREEN was set in menu_view or a setter supplied a screen menu.
    return (appMenuViewScreen);
  }  // End getAppMenuViewScreen method.
  
  
  
  
  /**
    * Returns the view tab cycle menu.
    *
    * @return the view tab cycle menu
    */
  
  public IBF_MenuBasicTabCycle getAppMenuViewTabCycle() {
    // This returns null unless TABCYCLE was set in menu_view or a setter supplied a tab cycle
    // menu.
    return (appMenuViewTabCycle);
  }  // End getAppMenuViewTabCycle method.
  
  
  
  
  /**
    * Returns the app's menu item for the "view toggle outline screen" action.
    *
    * @return the menu item for the "view toggle outline screen" action
    */
  
  public IBF_MenuItem getAppMenuItemViewToggleOutlineScreen() {
    // This returns null unless TOGGLE was set in menu_view.
    return appMenuItemViewToggleOutlineScreen;
  }  // End getAppMenuItemViewToggleOutlineScreen method.
  
  
  
  /**
    * Returns the app's application action for the
    * "view toggle outline screen" menu item.
    * <BR>&nbsp;
    * <BR><B>Caution</B> - performing operations (especialy state
    * changes, such as enabling checking the action's status) on this
    * action effects all application menu items based on this action
    * in the entire application, not just those on the current menu
    * (the desired effect in most cases).  For example, if toolbar
    * is hidden, all toolbar items would be hidden by this
    * object's state change.
    *
    * @return the application action for the "view toggle outline screen" action
    */
  
  public IBF_MenuItemAction getAppActionViewToggleOutlineScreen() {
    // This returns null unless TOGGLE was set in menu_view.
    return (appActionViewToggleOutlineScreen);
  }  // End getAppActionViewToggleOutlineScreen method.
  
  
  
  /**
    * Sets the view layout menu.
    *
    * @param aAppMenuViewLayout view layout menu
    */
  
  protected void setAppMenuViewLayout (IBF_MenuBasicLayout aAppMenuViewLayout) {
    // This only replaces the reference. The menu already added to this View menu is not removed or
    // replaced.
    appMenuViewLayout = aAppMenuViewLayout;
  }  // End setAppMenuViewLayout method.
  
  
  
  
  /**
    * Sets the view toolbar menu.
    *
    * @param aAppMenuViewToolBar view toolbar menu
    */
  
  protected void setAppMenuViewToolBar (IBF_MenuBasicToolBar aAppMenuViewToolBar) {
    // This only replaces the reference. The menu already added to this View menu is not removed or
    // replaced.
    appMenuViewToolBar = aAppMenuViewToolBar;
  }  // End setAppMenuViewToolBar method.
  
  
  
  /**
    * Sets the view screen menu.
    *
    * @param aAppMenuViewScreen view screen menu
    */
  
  protected void setAppMenuViewScreen (IBF_MenuBasicScreen aAppMenuViewScreen) {
    // This only replaces the reference. The menu already added to this View menu is not removed or
    // replaced.
    appMenuViewScreen = aAppMenuViewScreen;
  }  // End setAppMenuViewScreen method.
  
  
  
  
  /**
    * Sets the view tab cycle menu.
    *
    * @param aAppMenuViewTabCycle view tab cycle menu
    */
  
  protected void setAppMenuViewTabCycle (IBF_MenuBasicTabCycle aAppMenuViewTabCycle) {
    // This only replaces the reference. The menu already added to this View menu is not removed or
    // replaced.
    appMenuViewTabCycle = aAppMenuViewTabCycle;
  }  // End setAppMenuViewTabCycle method.
  
  
  
  
  /**
    * Processes the application specific menu actions for the
    * view menu items.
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
    // This stays false for any other id or when there is no frame. Toolbar and screen actions are
    // dispatched by their own submenus, not here.
    boolean mActionFound = false;
    IBF_GUI mGUI = IBF_GUI.getInstance();
    // The cast assumes that the app window is an IBF_MainBasic. Any other window type throws
    // ClassCastException here.
    IBF_MainBasic mAppFrame = (IBF_MainBasic) mGUI.getAppWindow();
    
    // Without a frame, the toggle cannot run and the action is reported as unhandled.
    if (mAppFrame != null) {
      
      // View toggle outline/screen.  All processing is handled
      // by the frame.
      
      if (aActionID.equalsIgnoreCase (ACTION_VIEW_TOGGLE_OUTLINE_SCREEN)) {
        // The frame handles the switch between outline and screen; this menu keeps no toggle
        // state.
        mAppFrame.toggleAppOutlineScreen();
        mActionFound = true;
      }
    }
    
    // A false result tells the caller that this menu did not handle the id.
    return (mActionFound);
  }  // End processAppMenuAction method.
  
  
  
  /**
    * Builds the view outline/screen menu item's text from the
    * text mask and the Outline and Screen descriptors.
    */
  
  protected void buildMenuItemViewOutlineScreenText() {

    // Replace mask field 1, then 2.
    
    String mNewText = buildMenuItemText (MENU_ITEM_TOGGLE_OUTLINE_SCREEN_MASK, descriptorOutlineDomain, "~1");
    // The ~1 field is replaced first and ~2 second, for example "Toggle Between Outline and
    // Screen" with the defaults. If the Outline descriptor itself contains "~2", the second
    // replacement also acts on that text.
    mNewText = buildMenuItemText (mNewText, descriptorScreenDomain, "~2");

    // Set the text back into the menu.
    
    setMenuActionText (appActionViewToggleOutlineScreen, mNewText);
  }
  
  
  
}  // End IBF_MenuBasicView class.
