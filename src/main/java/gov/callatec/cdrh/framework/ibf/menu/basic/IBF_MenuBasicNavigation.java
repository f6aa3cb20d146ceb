/*
 * Builds a Navigation menu with up to four row-movement items chosen by the menu_navigation
 * bitmask, and sends their action IDs to the main frame's table row methods. buildAppMenu calls
 * one add method for each enabled bit. Each add method stores a fresh item and an action built
 * with this menu and an ACTION_NAVIGATION constant. processAppMenuAction later matches that
 * constant case-insensitively to move to the first, previous, next or last table row. There are no
 * separators or accelerators, and getters return null for items that were not built.
 */
package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

public class IBF_MenuBasicNavigation extends IBF_MenuBasic
{
	// Action Commands
	public static final String ACTION_NAVIGATION_FIRST    = "NavigationFirst";
	public static final String ACTION_NAVIGATION_PREVIOUS = "NavigationPrevious";
	public static final String ACTION_NAVIGATION_NEXT     = "NavigationNext";
	public static final String ACTION_NAVIGATION_LAST     = "NavigationLast";

	// GUI Properties
	private IBF_UtilProperties guiProperties;

	// Menu Items
	private IBF_MenuItem       appMenuItemNavigationFirst;
	private IBF_MenuItem       appMenuItemNavigationPrevious;
	private IBF_MenuItem       appMenuItemNavigationNext;
	private IBF_MenuItem       appMenuItemNavigationLast;

	// Menu Actions
	private IBF_MenuItemAction appActionNavigationFirst;
	private IBF_MenuItemAction appActionNavigationPrevious;
	private IBF_MenuItemAction appActionNavigationNext;
	private IBF_MenuItemAction appActionNavigationLast;

	/**
	 * The menu heading uses the blank image, so it lines up with menus that carry icons. Items are
	 * added later by buildAppMenu.
	 */
	public IBF_MenuBasicNavigation()
	{
		super("Navigation");

		setMnemonic('N');
		guiProperties = IBF_Util.getGUIProperties();

		// Use the blank image for the menu
		setMenuImageFileName(getBlankImageFile());
	}

	/**
	 * All four items form one group with no separators. They are always added in the order First,
	 * Previous, Next, Last, whatever the bit order. For example, with only the NEXT and FIRST bits
	 * set, the menu shows First and then Next.
	 */
	public void buildAppMenu()
	{
	  int mMenuConfig;

		// Get menu properties
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		// If the setting is 0, all four tests fail and the menu has no items.
		mMenuConfig = mGUIProperties.getInt("menu_navigation");

	  //
	  // Menu Group 1: First, Previous, Next, Last
	  //

	  // Navigation > First
	  if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_NAVIGATION_FIRST) != 0) addAppMenuItemNavigationFirst();

	  // Navigation > Previous
	  if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_NAVIGATION_PREVIOUS) != 0) addAppMenuItemNavigationPrevious();

	  // Navigation > Next
	  if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_NAVIGATION_NEXT) != 0) addAppMenuItemNavigationNext();

	  // Navigation > Last
	  if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_NAVIGATION_LAST) != 0) addAppMenuItemNavigationLast();
	}

	/**
	 * Each call replaces the stored item and action with new ones. The action ID is the key that
	 * processAppMenuAction dispatches on.
	 */
	public void addAppMenuItemNavigationFirst()
	{
		// Create the menu item
		appMenuItemNavigationFirst = new IBF_MenuItem();

		// Add the action
		appActionNavigationFirst = new IBF_MenuItemAction(this, ACTION_NAVIGATION_FIRST);
		appActionNavigationFirst.setActionName("First");
		appActionNavigationFirst.setActionShortDesc("First");
		appActionNavigationFirst.setActionMnemonicKey('F');
		// Icons come from the base name navigation_first and the GUI properties, through the
		// inherited setMenuImages. The other items follow the same pattern with their own names.
		setMenuImages(appActionNavigationFirst, "navigation_first", IBF_Util.getGUIProperties());

		appMenuItemNavigationFirst.setAction(appActionNavigationFirst);

		// Add it to the menu
		add(appMenuItemNavigationFirst);
	}

	public void addAppMenuItemNavigationPrevious()
	{
		// Create the menu item
		appMenuItemNavigationPrevious = new IBF_MenuItem();

		// Add the action
		appActionNavigationPrevious = new IBF_MenuItemAction(this, ACTION_NAVIGATION_PREVIOUS);
		appActionNavigationPrevious.setActionName("Previous");
		appActionNavigationPrevious.setActionShortDesc("Previous");
		appActionNavigationPrevious.setActionMnemonicKey('P');
		setMenuImages(appActionNavigationPrevious, "navigation_previous", IBF_Util.getGUIProperties());

		appMenuItemNavigationPrevious.setAction(appActionNavigationPrevious);

		// Add it to the menu
		add(appMenuItemNavigationPrevious);
	}

	public void addAppMenuItemNavigationNext()
	{
		// Create the menu item
		appMenuItemNavigationNext = new IBF_MenuItem();

		// Add the action
		appActionNavigationNext = new IBF_MenuItemAction(this, ACTION_NAVIGATION_NEXT);
		appActionNavigationNext.setActionName("Next");
		appActionNavigationNext.setActionShortDesc("Next");
		appActionNavigationNext.setActionMnemonicKey('N');
		setMenuImages(appActionNavigationNext, "navigation_next", IBF_Util.getGUIProperties());

		appMenuItemNavigationNext.setAction(appActionNavigationNext);

		// Add it to the menu
		add(appMenuItemNavigationNext);
	}

	public void addAppMenuItemNavigationLast()
	{
		// Create the menu item
		appMenuItemNavigationLast = new IBF_MenuItem();

		// Add the action
		appActionNavigationLast = new IBF_MenuItemAction(this, ACTION_NAVIGATION_LAST);
		appActionNavigationLast.setActionName("Last");
		appActionNavigationLast.setActionShortDesc("Last");
		appActionNavigationLast.setActionMnemonicKey('L');
		setMenuImages(appActionNavigationLast, "navigation_last", IBF_Util.getGUIProperties());

		appMenuItemNavigationLast.setAction(appActionNavigationLast);

		// Add it to the menu
		add(appMenuItemNavigationLast);
	}

	/**
	 * Returns null until addAppMenuItemNavigationFirst has run. The other getters behave the same
	 * way for their own items.
	 */
	public IBF_MenuItem getAppMenuItemNavigationFirst()
	{
		return appMenuItemNavigationFirst;
	}

	public IBF_MenuItemAction  getAppActionNavigationFirst()
	{
		return appActionNavigationFirst;
	}

	public IBF_MenuItem  getAppMenuItemNavigationPrevious()
	{
		return appMenuItemNavigationPrevious;
	}

	public IBF_MenuItemAction  getAppActionNavigationPrevious()
	{
		return appActionNavigationPrevious;
	}

	public IBF_MenuItem  getAppMenuItemNavigationNext()
	{
		return appMenuItemNavigationNext;
	}

	public IBF_MenuItemAction  getAppActionNavigationNext()
	{
		return appActionNavigationNext;
	}

	public IBF_MenuItem  getAppMenuItemNavigationLast()
	{
		return appMenuItemNavigationLast;
	}

	public IBF_MenuItemAction  getAppActionNavigationLast()
	{
		return appActionNavigationLast;
	}

	/**
	 * Maps the four ACTION_NAVIGATION IDs to the frame's goAppTable row methods. aActionID must
	 * not be null, because equalsIgnoreCase is called on it.
	 */
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent)
	{
		boolean mActionFound = false;

		IBF_GUI mGUI         = IBF_GUI.getInstance();
		// A window that is not an IBF_MainBasic causes a ClassCastException in this cast.
		IBF_MainBasic  mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();

		// Return if the app window is not set
		if (mAppFrame == null) return mActionFound;

		// The match ignores case, so "navigationfirst" is handled the same as "NavigationFirst".
		if (aActionID.equalsIgnoreCase(ACTION_NAVIGATION_FIRST))
		{
			mAppFrame.goAppTableFirstRow();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_NAVIGATION_PREVIOUS))
		{
			mAppFrame.goAppTablePreviousRow();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_NAVIGATION_NEXT))
		{
			mAppFrame.goAppTableNextRow();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_NAVIGATION_LAST))
		{
			mAppFrame.goAppTableLastRow();
			mActionFound = true;
		}

		// Returns false when no app window is set or the ID matches none of the four constants.
		return mActionFound;
	}
}
