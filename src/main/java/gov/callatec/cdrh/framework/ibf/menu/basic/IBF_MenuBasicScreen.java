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

/* ************************************************************************ *
 * IBF_MenuBasicScreen
 *
 * Standard application menu for screen navigation with the basic version
 * of the IBF GUI Structure.
 * ************************************************************************ */
public class IBF_MenuBasicScreen extends IBF_MenuBasic
{


/* ************************************************************************ *
 * Constants
 * ************************************************************************ */
// Actions
public static final String ACTION_SCREEN_HOME = "ScreenHome";
/**
 * Action IDs are matched case-insensitively in processAppMenuAction, so no two of them may differ
 * only in letter case.
 */
public static final String ACTION_SCREEN_MASTER = "ScreenMaster";
public static final String ACTION_SCREEN_PREVIOUS = "ScreenPrevious";
public static final String ACTION_SCREEN_NEXT = "ScreenNext";

// Menu Text Masks
public static final String MENU_SCREEN_MASK = "Go To~1";


/* ************************************************************************ *
 * Class Attributes
 * ************************************************************************ */
private IBF_UtilProperties guiProperties;
/**
 * Default descriptor that the constructor passes through setDomainDescriptor to build the menu
 * title.
 */
private String domainDescriptor = "Screen";

// App Menu Items
private IBF_MenuItem       appMenuItemScreenHome;
private IBF_MenuItem       appMenuItemScreenMaster;
private IBF_MenuItem       appMenuItemScreenPrevious;
private IBF_MenuItem       appMenuItemScreenNext;

// App Menu Actions
private IBF_MenuItemAction appActionScreenHome;
private IBF_MenuItemAction appActionScreenMaster;
private IBF_MenuItemAction appActionScreenPrevious;
private IBF_MenuItemAction appActionScreenNext;


/* ************************************************************************ *
 * Class Constructor
 *
 * The menu text for the basic menu item objects will be based on the
 * domain text property that is added to a fixed prefix.
 * ************************************************************************ */
public IBF_MenuBasicScreen()
{
    // This text is replaced right away by the setDomainDescriptor call below, which rebuilds the
    // title from MENU_SCREEN_MASK.
    super("Go To ");
    this.setMnemonic('G');

    this.guiProperties = IBF_Util.getGUIProperties();
    // Re-applies the default descriptor so the title comes from the mask, e.g. "Go To~1" with "
    // Screen" gives "Go To Screen". guiProperties must already be set, since later menu building
    // reads the same properties.
    this.setDomainDescriptor(this.domainDescriptor);
    this.setMenuImageFileName(getBlankImageFile());

}


/* ************************************************************************ *
 * Class Methods
 * ************************************************************************ */

/**
 * Create the specific screen related options in the menu.
 * 
 * This method is responsible for creating the menu items to be used in
 * this menu.
 */
@Override
public void buildAppMenu()
{
    // Add menu item for each screen based on the configuration of the
    // GUI.
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    // "menu_screen" is a bit set: 0x1 Home, 0x2 Master, 0x4 Previous, 0x8 Next. For example, 5
    // adds Home and then Previous, with a separator between the two groups. 0 adds nothing.
    int mMenuConfig = mGUIProperties.getInt("menu_screen");

    // Screen navigation related menu items
    if ((mMenuConfig & 0x0003) != 0)
    {
        // The separator goes in only when something is already in the menu, so the menu never
        // starts with a separator.
        if ( this.getItemCount( ) > 0 ) this.addSeparator();

        // Home Screen
        if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_SCREEN_HOME) != 0)
        {
            this.appMenuItemScreenHome();
        }

        // Master Screen
        if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_SCREEN_MASTER) != 0)
        {
            this.appMenuItemScreenMaster();
        }

    }

    // Cycle through related menu items
    if ((mMenuConfig & 0x000C) != 0)
    {
        // Same rule as above. When only Previous or Next bits are set, this group becomes the
        // first entry and gets no separator.
        if ( this.getItemCount( ) > 0 ) this.addSeparator();

        // Previous Screen
        if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_SCREEN_PREVIOUS) != 0)
        {
            this.appMenuItemScreenPrevious();
        }

        // Next Screen
        if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_SCREEN_NEXT) != 0)
        {
            this.appMenuItemScreenNext();
        }

    }

}


/**
 * App Screen Menu Bar: App Home Screen Menu Item
 * 
 * This is the define and add logic for the default Home Screen menu item.
 * This will allow the user to navigate to the Home Screen.
 */
public void appMenuItemScreenHome()
{
    // Define and add the home screen menu option
    this.appMenuItemScreenHome = new IBF_MenuItem();

    // App Frame properties for home screen menu item
    this.appActionScreenHome = new IBF_MenuItemAction(
        this, ACTION_SCREEN_HOME
    );

    // The name and short description use the same fixed text. Only the menu title follows the
    // domain descriptor; the item labels do not.
    this.appActionScreenHome.setActionName("Home (First)");
    this.appActionScreenHome.setActionShortDesc("Home (First)");
    this.appActionScreenHome.setActionMnemonicKey( 'H' );

    // The image key "screen_home" is looked up in the GUI properties, so each key needs matching
    // image entries there.
    this.setMenuImages(
        this.appActionScreenHome, "screen_home", IBF_Util.getGUIProperties()
    );

    // The action has to be fully set up before it is attached, so the item picks up its name,
    // mnemonic and images from it.
    this.appMenuItemScreenHome.setAction( this.appActionScreenHome );

    // Keystroke to access the home menu option
    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_H, InputEvent.CTRL_MASK
    );
    // Ctrl+H. The Ctrl accelerators here (H, M, P, N) must not collide with those of other menus
    // built from the same properties.
    this.appMenuItemScreenHome.setAccelerator(key);

    // Each call makes a new item and adds it again. Calling this twice leaves two Home entries,
    // and the field points only to the second.
    this.add(this.appMenuItemScreenHome);

    return;
}


/**
 * App Screen Menu Bar: App Master Screen Menu Item
 * 
 * This is the define and add logic for the Master Screen menu item.
 * This will allow the user to navigate to the Master Screen when working
 * with an active screen that is a child of a master screen.
 */
public void appMenuItemScreenMaster()
{
    // Define and add the app master screen menu option
    this.appMenuItemScreenMaster = new IBF_MenuItem();

    // The action ID is what processAppMenuAction compares to pick goToAppMasterScreen.
    this.appActionScreenMaster = new IBF_MenuItemAction(
        this, ACTION_SCREEN_MASTER
    );

    this.appActionScreenMaster.setActionName("Master/Parent");
    this.appActionScreenMaster.setActionShortDesc("Master/Parent");
    this.appActionScreenMaster.setActionMnemonicKey( 'M' );

    this.setMenuImages(
        this.appActionScreenMaster, "screen_master", IBF_Util.getGUIProperties()
    );

    this.appMenuItemScreenMaster.setAction( this.appActionScreenMaster );

    // Keystroke to access the app screen master menu option
    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_M, InputEvent.CTRL_MASK
    );
    // Ctrl+M.
    this.appMenuItemScreenMaster.setAccelerator(key);

    this.add(this.appMenuItemScreenMaster);

    return;
}


/**
 * App Screen Menu Bar: App Previous Screen Menu Item
 * 
 * This is the define and add logic for the Previous Screen menu item.
 * This will allow the user to navigate to the previously selected screen.
 */
public void appMenuItemScreenPrevious()
{
    // Define and add the app previous screen menu option
    this.appMenuItemScreenPrevious = new IBF_MenuItem();

    // The action ID here selects goToAppPreviousScreen when the item fires.
    this.appActionScreenPrevious = new IBF_MenuItemAction(
        this, ACTION_SCREEN_PREVIOUS
    );

    this.appActionScreenPrevious.setActionName("Previous");
    this.appActionScreenPrevious.setActionShortDesc("Previous");
    this.appActionScreenPrevious.setActionMnemonicKey( 'P' );

    this.setMenuImages(
        this.appActionScreenPrevious, "screen_previous",
        IBF_Util.getGUIProperties()
    );

    this.appMenuItemScreenPrevious.setAction( this.appActionScreenPrevious );

    // Keystroke to access the app previous screen menu option
    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_P, InputEvent.CTRL_MASK
    );
    // Ctrl+P.
    this.appMenuItemScreenPrevious.setAccelerator(key);

    this.add(this.appMenuItemScreenPrevious);

    return;
}


/**
 * App Screen Menu Bar: App Next Screen Menu Item
 * 
 * This is the define and add logic for the Next Screen menu item.
 * This will allow the user to navigate to the next screen.
 */
public void appMenuItemScreenNext()
{
    // Define and add the app next screen menu option
    this.appMenuItemScreenNext = new IBF_MenuItem();

    // The action ID here selects goToAppNextScreen when the item fires.
    this.appActionScreenNext = new IBF_MenuItemAction(
        this, ACTION_SCREEN_NEXT
    );

    this.appActionScreenNext.setActionName("Next");
    this.appActionScreenNext.setActionShortDesc("Next");
    this.appActionScreenNext.setActionMnemonicKey( 'N' );

    this.setMenuImages(
        this.appActionScreenNext, "screen_next", IBF_Util.getGUIProperties()
    );

    this.appMenuItemScreenNext.setAction( this.appActionScreenNext );

    // Keystroke to access the app next screen menu option
    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_N, InputEvent.CTRL_MASK
    );
    // Ctrl+N.
    this.appMenuItemScreenNext.setAccelerator(key);

    this.add(this.appMenuItemScreenNext);

    return;
}


/**
 * Get the current domain descriptor.
 * 
 * @return domain descriptor.
 */
public String getDomainDescriptor()
{
    return this.domainDescriptor;
}


/**
 * Set the domain descriptor.
 * 
 * This will change the text displayed for the menu.  The domain descriptor
 * is a generic descriptive term such as 'Screen'.
 * 
 * @param aDomainDescriptor - the new domain descriptor.
 */
public void setDomainDescriptor(String aDomainDescriptor)
{
    // Stored before the title is rebuilt, so the getter and the title stay in step.
    this.domainDescriptor = aDomainDescriptor;

    // Set the main text for the app menu
    String mDomainText = this.domainDescriptor;
    // A leading space is added only to a non-empty descriptor. With "" the title is built from the
    // mask with nothing inserted and no trailing space. A null descriptor throws
    // NullPointerException here.
    if ( mDomainText.length() > 0 ) mDomainText = " " + mDomainText;

    String mNewText = this.buildMenuItemText(
        MENU_SCREEN_MASK, mDomainText, "~1"
    );
    // This changes only the menu's own title. The item labels keep their fixed text.
    this.setText(mNewText);

    return;
}


/**
 * @return the appMenuItemScreenHome
 */
public IBF_MenuItem getAppMenuItemScreenHome()
{
    // Stays null until buildAppMenu adds this item, and is also null when bit 0x1 of "menu_screen"
    // is clear. The same holds for the other item and action getters.
    return appMenuItemScreenHome;
}


/**
 * @return the appActionScreenHome
 */
public IBF_MenuItemAction getAppActionScreenHome()
{
    return appActionScreenHome;
}


/**
 * @return the appMenuItemScreenMaster
 */
public IBF_MenuItem getAppMenuItemScreenMaster()
{
    return appMenuItemScreenMaster;
}


/**
 * @return the appActionScreenMaster
 */
public IBF_MenuItemAction getAppActionScreenMaster()
{
    return appActionScreenMaster;
}


/**
 * @return the appMenuItemScreenPrevious
 */
public IBF_MenuItem getAppMenuItemScreenPrevious()
{
    return appMenuItemScreenPrevious;
}


/**
 * @return the appActionScreenPrevious
 */
public IBF_MenuItemAction getAppActionScreenPrevious()
{
    return appActionScreenPrevious;
}


/**
 * @return the appMenuItemScreenNext
 */
public IBF_MenuItem getAppMenuItemScreenNext()
{
    return appMenuItemScreenNext;
}


/**
 * @return the appActionScreenNext
 */
public IBF_MenuItemAction getAppActionScreenNext()
{
    return appActionScreenNext;
}


/**
 * Process the menu option being executed for the application.
 * 
 * This will navigate the application frame to the home, master, previous,
 * or next screen.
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

    // The app window is cast to IBF_MainBasic. Any other window type throws ClassCastException
    // here.
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_MainBasic mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();

    // Without an app window no action is handled and false is returned, so the caller can treat
    // the action as unmatched.
    if (mAppFrame != null)
    {
        // Screen - Home
        if (aActionID.equalsIgnoreCase(ACTION_SCREEN_HOME))
        {
            mAppFrame.goToAppHomeScreen();
            mActionFound = true;
        }

        // Screen - Master
        else if (aActionID.equalsIgnoreCase(ACTION_SCREEN_MASTER))
        {
            mAppFrame.goToAppMasterScreen();
            mActionFound = true;
        }

        // Screen - Previous
        else if (aActionID.equalsIgnoreCase(ACTION_SCREEN_PREVIOUS))
        {
            mAppFrame.goToAppPreviousScreen();
            mActionFound = true;
        }

        // Screen - Next
        else if (aActionID.equalsIgnoreCase(ACTION_SCREEN_NEXT))
        {
            mAppFrame.goToAppNextScreen();
            mActionFound = true;
        }

    }

    // False also covers an ID that belongs to another menu, which lets the caller try other
    // handlers.
    return mActionFound;
}


}
