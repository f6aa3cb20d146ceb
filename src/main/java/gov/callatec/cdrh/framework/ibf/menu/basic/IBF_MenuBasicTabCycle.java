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
 * Menu for moving through the tabs of a tab pane on the active screen. Its items are chosen by
 * bits of the "menu_tabcycle" property.
 */
public class IBF_MenuBasicTabCycle extends IBF_MenuBasic
{


/* ************************************************************************ *
 * Constants
 * ************************************************************************ */

// Actions
public static final String ACTION_TABCYCLE_FORWARD = "TabCycleForward";
/**
 * Matched case-insensitively against the fired action ID in processAppMenuAction.
 */
public static final String ACTION_TABCYCLE_BACKWARD = "TabCycleBackward";


/* ************************************************************************ *
 * Class Attributes
 * ************************************************************************ */
private IBF_UtilProperties guiProperties;

// App Menu Items
private IBF_MenuItem       appMenuItemTabCycleForward;
private IBF_MenuItem       appMenuItemTabCycleBackward;

// App Menu Actions
private IBF_MenuItemAction appActionTabCycleForward;
private IBF_MenuItemAction appActionTabCycleBackward;


/* ************************************************************************ *
 * Class Constructor
 * ************************************************************************ */
public IBF_MenuBasicTabCycle()
{
    // The title is fixed, since this menu has no domain descriptor.
    super("Cycle Through Tabs");
    this.setMnemonic('C');

    this.guiProperties = IBF_Util.getGUIProperties();
    // guiProperties is set before the image file name, matching the order used in the other basic
    // menus.
    this.setMenuImageFileName(getBlankImageFile());
}


/* ************************************************************************ *
 * Class Methods
 * ************************************************************************ */

@Override
public void buildAppMenu()
{
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    // Bit 0x1 adds Forward and bit 0x2 adds Backward. For example, 3 adds both in that order, and
    // 0 leaves the menu empty. Unlike the other menus, no separator is added.
    int mMenuConfig = mGUIProperties.getInt("menu_tabcycle");

    // Cycle tab forward
    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TABCYCLE_FORWARD) != 0) this.appMenuItemTabCycleForward();

    // Cycle tab backward
    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TABCYCLE_BACKWARD) != 0) this.appMenuItemTabCycleBackward();
}


/**
 * Add the tab cycle forward menu option.
 * 
 * This will allow the user to flip through the tabs in a Tab Pane on an
 * active screen.
 */
public void appMenuItemTabCycleForward()
{

    // Define and add the tab cycle forward option
    this.appMenuItemTabCycleForward = new IBF_MenuItem();

    // Forward
    this.appActionTabCycleForward = new IBF_MenuItemAction(
        this, ACTION_TABCYCLE_FORWARD
    );

    // No short description is set here, unlike the screen menu items.
    this.appActionTabCycleForward.setActionName("Forward");
    this.appActionTabCycleForward.setActionMnemonicKey('F');

    // The image key "tabcycle_forward" must have matching entries in the GUI properties.
    this.setMenuImages(
        this.appActionTabCycleForward, "tabcycle_forward",
        IBF_Util.getGUIProperties()
    );

    this.appMenuItemTabCycleForward.setAction( this.appActionTabCycleForward );

    // Ctrl+F. The table menu uses Ctrl+Shift+F, so the two do not share a keystroke.
    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_F, InputEvent.CTRL_MASK
    );
    this.appMenuItemTabCycleForward.setAccelerator(key);

    // Each call adds another item, and the field keeps only the newest one.
    this.add(this.appMenuItemTabCycleForward);

    return;
}


/**
 * Add the tab cycle backward menu option.
 * 
 * This will allow the user to flip through the tabs in a Tab Pane on an
 * active screen.
 */
public void appMenuItemTabCycleBackward()
{
    // Define and add the tab cycle backward option
    this.appMenuItemTabCycleBackward = new IBF_MenuItem();

    // Back
    this.appActionTabCycleBackward = new IBF_MenuItemAction(
        this, ACTION_TABCYCLE_BACKWARD
    );

    this.appActionTabCycleBackward.setActionName("Backward");
    this.appActionTabCycleBackward.setActionMnemonicKey('B');

    // The key "tabcycle_back" differs in form from the action ID "TabCycleBackward". The
    // properties must use this exact key.
    this.setMenuImages(
        this.appActionTabCycleBackward, "tabcycle_back",
        IBF_Util.getGUIProperties()
    );

    this.appMenuItemTabCycleBackward.setAction( this.appActionTabCycleBackward );

    // Ctrl+B. The table menu uses Ctrl+Shift+B for its previous row.
    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_B, InputEvent.CTRL_MASK
    );
    this.appMenuItemTabCycleBackward.setAccelerator(key);

    this.add(this.appMenuItemTabCycleBackward);

    return;
}


/**
 * @return the appMenuItemTabCycleForward
 */
public IBF_MenuItem getAppMenuItemTabCycleForward()
{
    // Null until buildAppMenu adds the item, or when bit 0x1 of "menu_tabcycle" is clear.
    return appMenuItemTabCycleForward;
}


/**
 * @return the appActionTabCycleForward
 */
public IBF_MenuItemAction getAppActionTabCycleForward()
{
    return appActionTabCycleForward;
}


/**
 * @return the appMenuItemTabCycleBackward
 */
public IBF_MenuItem getAppMenuItemTabCycleBackward()
{
    return appMenuItemTabCycleBackward;
}


/**
 * @return the appActionTabCycleBackward
 */
public IBF_MenuItemAction getAppActionTabCycleBackward()
{
    return appActionTabCycleBackward;
}


/**
 * Process the menu option being executed for the application.
 *
 * This will execute the tab cycle forward or back on the application
 * frame.
 *
 * @param aActionID
 * @param aEvent
 *
 * @return true if a matching action was found and processed;
 *         false otherwise.
 */
@Override
protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent)
{
    boolean mActionFound  = false;

    IBF_GUI mGUI = IBF_GUI.getInstance();

    // A window that is not an IBF_MainBasic throws ClassCastException here.
    IBF_MainBasic mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();

    // With no app window, nothing is cycled and false is returned.
    if (mAppFrame != null)
    {
        // Tab Cycle - Forward
        if (aActionID.equalsIgnoreCase(ACTION_TABCYCLE_FORWARD))
        {
            mAppFrame.cycleAppTabForward();
            mActionFound = true;
        }

        // Tab Cycle - Backward
        else if (aActionID.equalsIgnoreCase(ACTION_TABCYCLE_BACKWARD))
        {
            mAppFrame.cycleAppTabBackward();
            mActionFound = true;
        }

    }

    // True only when one of the two tab-cycle IDs matched and was run.
    return mActionFound;
}


}
