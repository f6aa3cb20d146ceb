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
 * IBF_MenuBasicTable
 *
 * Standard application menu for table navigation with the basic version
 * of the IBF GUI Structure.
 * ************************************************************************ */
public class IBF_MenuBasicTable extends IBF_MenuBasic
{

/* ************************************************************************ *
 * Constants
 * ************************************************************************ */

// Actions
public static final String ACTION_TABLE_ADD = "TableAdd";
/**
 * These IDs are compared case-insensitively, so they must stay distinct apart from letter case.
 */
public static final String ACTION_TABLE_DELETE = "TableDelete";
public static final String ACTION_TABLE_PREVIOUS = "TablePrevious";
public static final String ACTION_TABLE_NEXT = "TableNext";

// Menu Item Text Masks
public static final String MENU_ITEM_TABLE_ADD_MASK = "Add~1";
public static final String MENU_ITEM_TABLE_DELETE_MASK = "Delete~1";
/**
 * "~1" marks where the descriptor goes. For example, with "Row" this mask becomes "Back/Previous
 * Row".
 */
public static final String MENU_ITEM_TABLE_PREVIOUS_MASK = "Back/Previous~1";
public static final String MENU_ITEM_TABLE_NEXT_MASK = "Forward/Next~1";


/* ************************************************************************ *
 * Class Attributes
 * ************************************************************************ */
private IBF_UtilProperties guiProperties;
/**
 * Default descriptor for the item labels. It is read whenever an item's text is built, so it must
 * be non-null by then.
 */
private String domainDescriptor = "Row";

// App Menu Items
private IBF_MenuItem       appMenuItemTableAdd;
private IBF_MenuItem       appMenuItemTableDelete;
private IBF_MenuItem       appMenuItemTablePrevious;
private IBF_MenuItem       appMenuItemTableNext;

// App Menu Actions
private IBF_MenuItemAction appActionTableAdd;
private IBF_MenuItemAction appActionTableDelete;
private IBF_MenuItemAction appActionTablePrevious;
private IBF_MenuItemAction appActionTableNext;


/* ************************************************************************ *
 * Class Constructor
 * ************************************************************************ */
public IBF_MenuBasicTable()
{
    // The title is fixed here. The descriptor changes only the item labels, not this title.
    super("Table");
    // The mnemonic for the menu itself. Item mnemonics are set separately on each action.
    this.setMnemonic('A');

    this.guiProperties = IBF_Util.getGUIProperties();
}


/* ************************************************************************ *
 * Class Methods
 * ************************************************************************ */

@Override
public void buildAppMenu()
{
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    // "menu_table" bits: 0x1 Add, 0x2 Delete, 0x4 Previous, 0x8 Next. For example, 12 adds only
    // Previous and Next, with no leading separator because the menu is still empty.
    int mMenuConfig = mGUIProperties.getInt("menu_table");

    // Add, delete related menu items
    if ((mMenuConfig & 0x0003) != 0)
    {
        // A separator goes in only after existing items, so the menu never begins with one.
        if ( this.getItemCount( ) > 0 ) this.addSeparator();

        // Add Row
        if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TABLE_ADD) != 0) this.addAppMenuItemTableAdd();

        // Delete Row
        if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TABLE_DELETE) != 0) this.addAppMenuItemTableDelete();
    }

    // Cycle through related menu items
    if ((mMenuConfig & 0x000C) != 0)
    {
        // This gives the cycle group its own separator whenever the add/delete group or earlier
        // items came first.
        if ( this.getItemCount( ) > 0 ) this.addSeparator();

        // Previous Row
        if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TABLE_PREVIOUS) != 0)
        {
            this.addAppMenuItemTablePrevious();
        }

        // Next Row
        if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_TABLE_NEXT) != 0)
        {
            this.addAppMenuItemTableNext();
        }

    }

}


/**
 * App Table Menu Bar: App Add Table Row Menu Item
 * 
 * This is the define and add logic for the Add App Table Row menu item.
 * This will allow the user to add a record to a table on an active screen.
 */
public void addAppMenuItemTableAdd()
{

    // Define and add the Add App Table Row option
    this.appMenuItemTableAdd = new IBF_MenuItem();

    // Add Row
    this.appActionTableAdd = new IBF_MenuItemAction(
        this, ACTION_TABLE_ADD
    );

    // The label is not set here. buildTableMenuItemText below sets it from the mask and the
    // current descriptor.
    this.appActionTableAdd.setActionMnemonicKey('A');

    this.setMenuImages(
        this.appActionTableAdd, "table_add", IBF_Util.getGUIProperties()
    );

    // This must run after the action exists. With "Row" it sets the label to "Add Row"; with "" it
    // sets just "Add".
    this.buildTableMenuItemText(
        this.appActionTableAdd, MENU_ITEM_TABLE_ADD_MASK
    );

    this.appMenuItemTableAdd.setAction( this.appActionTableAdd );

    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_A, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK
    );
    // All table accelerators use Ctrl+Shift, which keeps them apart from the Ctrl-only keys of the
    // screen and tab-cycle menus.
    this.appMenuItemTableAdd.setAccelerator(key);

    // Each call creates and adds a new item, and the field then refers only to the newest.
    this.add(this.appMenuItemTableAdd);

    return;
}


/**
 * App Table Menu Bar: App Remove Table Row Menu Item
 * 
 * This is the define and add logic for the Remove App Table Row menu item.
 * This will allow the user to remove a record from a table on an active screen.
 */
public void addAppMenuItemTableDelete()
{
    // Define and add the app remove table row menu option
    this.appMenuItemTableDelete = new IBF_MenuItem();

    // Delete Row
    this.appActionTableDelete = new IBF_MenuItemAction(
        this, ACTION_TABLE_DELETE
    );

    this.appActionTableDelete.setActionMnemonicKey('D');

    this.setMenuImages(
        this.appActionTableDelete, "table_delete", IBF_Util.getGUIProperties()
    );

    // With "Record" the label becomes "Delete Record".
    this.buildTableMenuItemText(
        this.appActionTableDelete, MENU_ITEM_TABLE_DELETE_MASK
    );

    this.appMenuItemTableDelete.setAction( this.appActionTableDelete );

    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_D, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK
    );
    // Ctrl+Shift+D.
    this.appMenuItemTableDelete.setAccelerator(key);

    this.add(this.appMenuItemTableDelete);

    return;
}


/**
 * App Table Menu Bar: App Previous Table Row Menu Item
 * 
 * This is the define and add logic for the Previous App Table Row menu item.
 * This will allow the user to move back to the previous row in a table on
 * an active screen.
 */
public void addAppMenuItemTablePrevious()
{
    // Define and add the app previous table row menu option
    this.appMenuItemTablePrevious = new IBF_MenuItem();

    // Previous (Back) Row
    this.appActionTablePrevious = new IBF_MenuItemAction(
        this, ACTION_TABLE_PREVIOUS
    );

    // The mnemonic 'B' matches "Back" at the start of the mask text.
    this.appActionTablePrevious.setActionMnemonicKey('B');

    this.setMenuImages(
        this.appActionTablePrevious, "navigation_previous",
        IBF_Util.getGUIProperties()
    );

    // With "Row" the label becomes "Back/Previous Row".
    this.buildTableMenuItemText(
        this.appActionTablePrevious, MENU_ITEM_TABLE_PREVIOUS_MASK
    );

    this.appMenuItemTablePrevious.setAction( this.appActionTablePrevious );

    // Keystroke to access the app previous table row menu option
    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_B, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK
    );
    // Ctrl+Shift+B.
    this.appMenuItemTablePrevious.setAccelerator(key);

    this.add(this.appMenuItemTablePrevious);

    return;
}


/**
 * App Table Menu Bar: App Next Table Row Menu Item
 * 
 * This is the define and add logic for the Next App Table Row menu item.
 * This will allow the user to move forward to the next row in a table on
 * an active screen.
 */
public void addAppMenuItemTableNext()
{
    // Define and add the perform forward (or next) row operation
    this.appMenuItemTableNext = new IBF_MenuItem();

    // Next (Forward) Row
    this.appActionTableNext = new IBF_MenuItemAction(
        this, ACTION_TABLE_NEXT
    );

    // The mnemonic 'F' matches "Forward" at the start of the mask text.
    this.appActionTableNext.setActionMnemonicKey('F');

    this.setMenuImages(
        this.appActionTableNext, "navigation_next",
        IBF_Util.getGUIProperties()
    );

    // With "Row" the label becomes "Forward/Next Row".
    this.buildTableMenuItemText(
        this.appActionTableNext, MENU_ITEM_TABLE_NEXT_MASK
    );

    this.appMenuItemTableNext.setAction( this.appActionTableNext );

    // Keystroke to access the next table row menu option
    KeyStroke key = KeyStroke.getKeyStroke(
        KeyEvent.VK_F, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK
    );
    // Ctrl+Shift+F.
    this.appMenuItemTableNext.setAccelerator(key);

    this.add(this.appMenuItemTableNext);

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
 * This will change the text displayed for the menu items associated with
 * the table actions, e.g. 'Row' or 'Record'.
 * 
 * @param aDomainDescriptor - the new domain descriptor.
 */
public void setDomainDescriptor(String aDomainDescriptor)
{
    // Stored first, because buildTableMenuItemText reads the field rather than the argument.
    this.domainDescriptor = aDomainDescriptor;

    // Only items that buildAppMenu has already created are relabelled. Items built later read the
    // stored descriptor when they are made.
    if ( this.appActionTableAdd != null )
    {
        this.buildTableMenuItemText(
            this.appActionTableAdd, MENU_ITEM_TABLE_ADD_MASK
        );
    }

    // The check is on the menu item, while the relabel uses its action. Both are assigned together
    // in addAppMenuItemTableDelete.
    if ( this.appMenuItemTableDelete != null )
    {
        this.buildTableMenuItemText(
            this.appActionTableDelete, MENU_ITEM_TABLE_DELETE_MASK
        );
    }

    if (this.appMenuItemTablePrevious != null)
    {
        this.buildTableMenuItemText(
            this.appActionTablePrevious, MENU_ITEM_TABLE_PREVIOUS_MASK
        );
    }

    if ( this.appMenuItemTableNext != null )
    {
        this.buildTableMenuItemText(
            this.appActionTableNext, MENU_ITEM_TABLE_NEXT_MASK
        );
    }

}


/**
 * @return the appMenuItemTableAdd
 */
public IBF_MenuItem getAppMenuItemTableAdd()
{
    // Null until buildAppMenu adds the item, or when bit 0x1 of "menu_table" is clear. The other
    // getters follow the same rule for their own bits.
    return appMenuItemTableAdd;
}


/**
 * @return the appActionTableAdd
 */
public IBF_MenuItemAction getAppActionTableAdd()
{
    return appActionTableAdd;
}


/**
 * @return the appMenuItemTableDelete
 */
public IBF_MenuItem getAppMenuItemTableDelete()
{
    return appMenuItemTableDelete;
}


/**
 * @return the appActionTableDelete
 */
public IBF_MenuItemAction getAppActionTableDelete()
{
    return appActionTableDelete;
}


/**
 * @return the appMenuItemTableNext
 */
public IBF_MenuItem getAppMenuItemTableNext()
{
    return appMenuItemTableNext;
}


/**
 * @return the appActionTableNext
 */
public IBF_MenuItemAction getAppActionTableNext()
{
    return appActionTableNext;
}


/**
 * @return the appMenuItemTablePrevious
 */
public IBF_MenuItem getAppMenuItemTablePrevious()
{
    return appMenuItemTablePrevious;
}


/**
 * @return the appActionTablePrevious
 */
public IBF_MenuItemAction getAppActionTablePrevious()
{
    return appActionTablePrevious;
}


/**
 * Process the menu option being executed for the application.
 * 
 * This will execute the table add, delete, previous, or next row.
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

    // With no app window, no row operation runs and false is returned.
    if (mAppFrame != null)
    {

        // TABLE - Add
        if (aActionID.equalsIgnoreCase(ACTION_TABLE_ADD))
        {
            mAppFrame.addAppTableRow();
            mActionFound = true;
        }
        // TABLE - Delete
        else if ( aActionID.equalsIgnoreCase(ACTION_TABLE_DELETE) )
        {
            mAppFrame.deleteAppTableRow();
            mActionFound = true;
        }
        // TABLE - Previous
        else if ( aActionID.equalsIgnoreCase(ACTION_TABLE_PREVIOUS) )
        {
            mAppFrame.previousAppTableRow();
            mActionFound = true;
        }
        // TABLE - Next
        else if ( aActionID.equalsIgnoreCase(ACTION_TABLE_NEXT) )
        {
            mAppFrame.nextAppTableRow();
            mActionFound = true;
        }

    }

    // False for IDs that belong to other menus, so the caller can pass them on.
    return mActionFound;
}


/**
 * Build the menu item text for the application.
 * 
 * The domain descriptor replaces the placeholder in the text mask.
 * 
 * @param aMenuItemAction - IBF_MenuItemAction - menu item action whose
 *        text is set.
 * @param aTextMask - menu text mask for the app menu option.
 */
protected void buildTableMenuItemText(
    IBF_MenuItemAction aMenuItemAction, String aTextMask
)
{

    // Reads the stored descriptor. A null descriptor throws NullPointerException on length().
    String mDomainText = this.domainDescriptor;
    // The space is added only when there is text, so an empty descriptor leaves no trailing space.
    // For example, "Add~1" with " Row" becomes "Add Row".
    if ( mDomainText.length() > 0 ) mDomainText = " " + mDomainText;

    // Set the menu item text
    String mNewText = this.buildMenuItemText(
        aTextMask, mDomainText, "~1"
    );
    // This sets the text on the action, not the item. Items pick it up through setAction.
    this.setMenuActionText(aMenuItemAction, mNewText);

    return;
}

}
