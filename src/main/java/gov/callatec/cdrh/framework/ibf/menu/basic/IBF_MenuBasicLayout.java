package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButtonMenuItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;

/**
 * Layout menu offering Simple and Expert as mutually exclusive radio items, chosen by the
 * "menu_layout" property bits.
 */
public class IBF_MenuBasicLayout extends IBF_MenuBasic
{
	// Action Commands
	public static final String ACTION_LAYOUT_SIMPLE = "LayoutSimple";
	public static final String ACTION_LAYOUT_EXPERT = "LayoutExpert";

	// GUI Properties
	private IBF_UtilProperties         guiProperties;

	// Menu Items
	private IBF_RadioButtonMenuItem    appMenuItemLayoutSimple;
	private IBF_RadioButtonMenuItem    appMenuItemLayoutExpert;

	// Menu Actions
	private IBF_MenuItemAction     appActionLayoutSimple;
	private IBF_MenuItemAction     appActionLayoutExpert;

	/**
	 * Uses the blank image as the menu's own icon.
	 */
	public IBF_MenuBasicLayout()
	{
		super("Layout");

		setMnemonic('L');
		guiProperties = IBF_Util.getGUIProperties();

		// Use the blank image for the menu
		setMenuImageFileName(getBlankImageFile());
	}

	/**
	 * Bit 0x01 adds Simple and 0x02 adds Expert; 0 gives an empty menu. Neither item is selected
	 * here, so the initial check state is left to other code.
	 */
	public void buildAppMenu()
	{
	  int mMenuConfig;

		// Get the menu properties
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

		mMenuConfig = mGUIProperties.getInt("menu_layout");

	  //
	  // Menu Group 1: Simple, Expert
	  //
		if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_LAYOUT_SIMPLE | IBF_UtilBasic.IBF_MENU_LAYOUT_EXPERT)) != 0)
	  {
	  	// Create the button group
	  	ButtonGroup mGroup = new ButtonGroup();

		  // Layout > Simple
	    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_LAYOUT_SIMPLE) != 0)
	    {
	    	// The item must be created before it is added to the group, because the field stays
	    	// null until then.
	    	addAppMenuItemLayoutSimple();

	    	// Add the menu item to the button group
	    	mGroup.add(appMenuItemLayoutSimple);
	    }

		  // Layout > Expert
	    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_LAYOUT_EXPERT) != 0)
	    {
	    	addAppMenuItemLayoutExpert();

	    	// Add the menu item to the button group
	    	mGroup.add(appMenuItemLayoutExpert);
	    }
	  }
	}

	/**
	 * Builds the Simple radio item; the caller adds it to the button group.
	 */
	public void addAppMenuItemLayoutSimple()
	{
		// Create the menu item
		appMenuItemLayoutSimple = new IBF_RadioButtonMenuItem();

		// Add the action
		appActionLayoutSimple = new IBF_MenuItemAction(this, ACTION_LAYOUT_SIMPLE);
		appActionLayoutSimple.setActionName("Simple");
		appActionLayoutSimple.setActionShortDesc("Simple");
		appActionLayoutSimple.setActionMnemonicKey('S');
		setMenuImages(appActionLayoutSimple, "layout_wizard", IBF_Util.getGUIProperties());

		appMenuItemLayoutSimple.setAction(appActionLayoutSimple);

		// Add it to the menu
		add(appMenuItemLayoutSimple);
	}

	/**
	 * Builds the Expert radio item; the caller adds it to the button group.
	 */
	public void addAppMenuItemLayoutExpert()
	{
		// Create the menu item
		appMenuItemLayoutExpert = new IBF_RadioButtonMenuItem();

		// Add the action
		appActionLayoutExpert = new IBF_MenuItemAction(this, ACTION_LAYOUT_EXPERT);
		appActionLayoutExpert.setActionName("Expert");
		appActionLayoutExpert.setActionShortDesc("Expert");
		appActionLayoutExpert.setActionMnemonicKey('E');
		setMenuImages(appActionLayoutExpert, "layout_standard", IBF_Util.getGUIProperties());

		appMenuItemLayoutExpert.setAction(appActionLayoutExpert);

		// Add it to the menu
		add(appMenuItemLayoutExpert);
	}

	/**
	 * Returns null unless buildAppMenu added this item; the same holds for the getters below.
	 */
	public IBF_RadioButtonMenuItem getAppMenuItemLayoutSimple()
	{
		return appMenuItemLayoutSimple;
	}

	public IBF_MenuItemAction getAppActionLayoutSimple()
	{
		return appActionLayoutSimple;
	}

	public IBF_RadioButtonMenuItem getAppMenuItemLayoutExpert()
	{
		return appMenuItemLayoutExpert;
	}

	public IBF_MenuItemAction getAppActionLayoutExpert()
	{
		return appActionLayoutExpert;
	}

	/**
	 * Switches the app frame's layout and returns true for a Layout command. It returns false when
	 * there is no app window or the command is not recognised.
	 */
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent)
	{
		boolean mActionFound = false;

		IBF_GUI mGUI         = IBF_GUI.getInstance();
		IBF_MainBasic  mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();

		// Return if the app window is not set
		if (mAppFrame == null) return mActionFound;

		if (aActionID.equalsIgnoreCase(ACTION_LAYOUT_SIMPLE))
		{
			mAppFrame.setAppLayoutSimple();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_LAYOUT_EXPERT))
		{
			mAppFrame.setAppLayoutExpert();
			mActionFound = true;
		}
		return mActionFound;
	}
}
