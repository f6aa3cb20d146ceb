/*
 * Builds a Help menu whose items are chosen by a bitmask setting, and turns item action IDs into
 * calls on the main application frame. The constructor sets only the title and mnemonic.
 * buildAppMenu then reads the menu_help value and calls one add method for each enabled bit,
 * putting separators between groups. Each add method stores a new item and an action built with
 * this menu and one of the ACTION_HELP constants. processAppMenuAction matches that constant and
 * calls the frame's display method. Getters return the stored item or action, which stays null for
 * any item that was not built.
 */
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

public class IBF_MenuBasicHelp extends IBF_MenuBasic
{
	// Action Commands
	public static final String ACTION_HELP_CONTENT  = "HelpContent";
	public static final String ACTION_HELP_INDEX    = "HelpIndex";
	public static final String ACTION_HELP_GUIDE    = "HelpGuide";
	public static final String ACTION_HELP_FAQ      = "HelpFAQ";
	public static final String ACTION_HELP_FEEDBACK = "HelpFeedback";
	public static final String ACTION_HELP_ABOUT    = "HelpAbout";

	// GUI Properties
	private IBF_UtilProperties guiProperties;

	// Menu Items
	private IBF_MenuItem       appMenuItemHelpContent;
	private IBF_MenuItem       appMenuItemHelpIndex;
	private IBF_MenuItem       appMenuItemHelpGuide;
	private IBF_MenuItem       appMenuItemHelpFAQ;
	private IBF_MenuItem       appMenuItemHelpFeedback;
	private IBF_MenuItem       appMenuItemHelpAbout;

	// Menu Actions
	private IBF_MenuItemAction appActionHelpContent;
	private IBF_MenuItemAction appActionHelpIndex;
	private IBF_MenuItemAction appActionHelpGuide;
	private IBF_MenuItemAction appActionHelpFAQ;
	private IBF_MenuItemAction appActionHelpFeedback;
	private IBF_MenuItemAction appActionHelpAbout;

	/**
	 * Only the menu heading is set up here; no items exist until buildAppMenu is called. The GUI
	 * properties are cached in a field, but the building methods fetch them again through
	 * IBF_Util.
	 */
	public IBF_MenuBasicHelp()
	{
		super("Help");

		setMnemonic('H');
		guiProperties = IBF_Util.getGUIProperties();
	}

	/**
	 * Each of the six IBF_MENU_HELP bits adds at most one item. Items always appear in the order
	 * Contents, Index, Guide, FAQ, Feedback, About, whatever the bit order in the value.
	 */
	public void buildAppMenu()
	{
	  int mMenuConfig;

		// Get menu properties
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		// If the setting is 0, every test below fails and the menu stays empty.
		mMenuConfig = mGUIProperties.getInt("menu_help");

		//
		// Menu Group 1: Contents
		//
	  if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_HELP_CONTENT | IBF_UtilBasic.IBF_MENU_HELP_INDEX | IBF_UtilBasic.IBF_MENU_HELP_GUIDE)) != 0)
	  {
		  // Help > Help Contents
	    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_CONTENT) != 0) addAppMenuItemHelpContent();

		  // Help > Help Index
	    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_INDEX) != 0) addAppMenuItemHelpIndex();

		  // Help > Help Guide
	    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_GUIDE) != 0) addAppMenuItemHelpGuide();
	  }

	  //
	  // Menu Group 2: FAQ
	  //
	  if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_FAQ) != 0)
	  {
	  	// The item count check prevents a separator at the top of the menu. For example, with only
	  	// the FAQ and About bits set, FAQ is added with no separator because the count is 0, then
	  	// the count is 1, so a separator goes in before About.
	  	if (getItemCount() > 0) addSeparator();

		  // Help > FAQ
	    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_FAQ) != 0) addAppMenuItemHelpFAQ();
	  }

	  //
	  // Menu Group 3: Feedback
	  //
	  if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_FEEDBACK) != 0)
	  {
	  	if (getItemCount() > 0) addSeparator();

		  // Help > Feedback
	    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_FEEDBACK) != 0) addAppMenuItemHelpFeedback();
	  }

	  //
	  // Menu Group 4: About
	  //
	  if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_ABOUT) != 0)
	  {
	  	if (getItemCount() > 0) addSeparator();

		  // Help > About
	    if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_HELP_ABOUT) != 0) addAppMenuItemHelpAbout();
	  }
	}

	/**
	 * Each call makes a new item and action and overwrites the stored references. The getters
	 * therefore return the most recent ones. The action ID is what processAppMenuAction matches
	 * on.
	 */
	public void addAppMenuItemHelpContent()
	{
		// Create the menu item
		appMenuItemHelpContent = new IBF_MenuItem();

		// Add the action
		appActionHelpContent = new IBF_MenuItemAction(this, ACTION_HELP_CONTENT);
		appActionHelpContent.setActionName("Help Contents");
		appActionHelpContent.setActionShortDesc("Help Contents");
		appActionHelpContent.setActionMnemonicKey('C');
		// Icons come from the base name help_topics1 and the GUI properties, through the inherited
		// setMenuImages.
		setMenuImages(appActionHelpContent, "help_topics1", IBF_Util.getGUIProperties());

		appMenuItemHelpContent.setAction(appActionHelpContent);

		// Set the menu item accelerator
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
		// Plain F1 with no modifier opens Help Contents.
		appMenuItemHelpContent.setAccelerator(key);

		// Add it to the menu
		add(appMenuItemHelpContent);
	}

	public void addAppMenuItemHelpIndex()
	{
		// Create the menu item
		appMenuItemHelpIndex = new IBF_MenuItem();

		// Add the action
		appActionHelpIndex = new IBF_MenuItemAction(this, ACTION_HELP_INDEX);
		appActionHelpIndex.setActionName("Help Index");
		appActionHelpIndex.setActionShortDesc("Help Index");
		appActionHelpIndex.setActionMnemonicKey('I');
		setMenuImages(appActionHelpIndex, "help_index", IBF_Util.getGUIProperties());

		appMenuItemHelpIndex.setAction(appActionHelpIndex);

		// Set the menu item accelerator
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.SHIFT_MASK);
		// Holding Shift keeps this shortcut separate from the plain F1 used by Help Contents.
		appMenuItemHelpIndex.setAccelerator(key);

		// Add it to the menu
		add(appMenuItemHelpIndex);
	}

	/**
	 * Unlike Contents and Index, the Guide item gets no keyboard accelerator.
	 */
	public void addAppMenuItemHelpGuide()
	{
		// Create the menu item
		appMenuItemHelpGuide = new IBF_MenuItem();

		// Add the action
		appActionHelpGuide = new IBF_MenuItemAction(this, ACTION_HELP_GUIDE);
		appActionHelpGuide.setActionName("Help Guide");
		appActionHelpGuide.setActionMnemonicKey('G');
		appActionHelpGuide.setActionShortDesc("Help Guide");
		setMenuImages(appActionHelpGuide, "help_guide", IBF_Util.getGUIProperties());

		appMenuItemHelpGuide.setAction(appActionHelpGuide);

		// Add it to the menu
		add(appMenuItemHelpGuide);
	}

	/**
	 * The FAQ item's full name is "Frequently Asked Questions", while its short description is
	 * just "FAQ".
	 */
	public void addAppMenuItemHelpFAQ()
	{
		// Create the menu item
		appMenuItemHelpFAQ = new IBF_MenuItem();

		// Add the action
		appActionHelpFAQ = new IBF_MenuItemAction(this, ACTION_HELP_FAQ);
		appActionHelpFAQ.setActionName("Frequently Asked Questions");
		appActionHelpFAQ.setActionMnemonicKey('F');
		appActionHelpFAQ.setActionShortDesc("FAQ");
		setMenuImages(appActionHelpFAQ, "help_faq", IBF_Util.getGUIProperties());

		appMenuItemHelpFAQ.setAction(appActionHelpFAQ);

		// Add it to the menu
		add(appMenuItemHelpFAQ);
	}

	public void addAppMenuItemHelpFeedback()
	{
		// Create the menu item
		appMenuItemHelpFeedback = new IBF_MenuItem();

		// Add the action
		appActionHelpFeedback = new IBF_MenuItemAction(this, ACTION_HELP_FEEDBACK);
		// No short description is set for Feedback, while Contents, Index, Guide and FAQ each set
		// one.
		appActionHelpFeedback.setActionName("Providing Feedback and Suggestions");
		appActionHelpFeedback.setActionMnemonicKey('F');
		setMenuImages(appActionHelpFeedback, "help_feedback", IBF_Util.getGUIProperties());

		appMenuItemHelpFeedback.setAction(appActionHelpFeedback);

		// Add it to the menu
		add(appMenuItemHelpFeedback);
	}

	public void addAppMenuItemHelpAbout()
	{
		// Create the menu item
		appMenuItemHelpAbout = new IBF_MenuItem();

		// Add the action
		appActionHelpAbout = new IBF_MenuItemAction(this, ACTION_HELP_ABOUT);
		// Like Feedback, About sets a name and a mnemonic but no short description or accelerator.
		appActionHelpAbout.setActionName("About...");
		appActionHelpAbout.setActionMnemonicKey('A');
		setMenuImages(appActionHelpAbout, "help_about", IBF_Util.getGUIProperties());

		appMenuItemHelpAbout.setAction(appActionHelpAbout);

		// Add it to the menu
		add(appMenuItemHelpAbout);
	}

	/**
	 * Returns null until addAppMenuItemHelpContent has run, for example when the menu_help value
	 * lacks the content bit.
	 */
	public IBF_MenuItem getAppMenuItemHelpContent()
	{
		return appMenuItemHelpContent;
	}

	public IBF_MenuItemAction  getAppActionHelpContent()
	{
		return appActionHelpContent;
	}

	public IBF_MenuItem  getAppMenuItemHelpIndex()
	{
		return appMenuItemHelpIndex;
	}

	public IBF_MenuItemAction  getAppActionHelpIndex()
	{
		return appActionHelpIndex;
	}

	public IBF_MenuItem  getAppMenuItemHelpGuide()
	{
		return appMenuItemHelpGuide;
	}

	public IBF_MenuItemAction  getAppActionHelpGuide()
	{
		return appActionHelpGuide;
	}

	public IBF_MenuItem  getAppMenuItemHelpFAQ()
	{
		return appMenuItemHelpFAQ;
	}

	public IBF_MenuItemAction  getAppActionHelpFAQ()
	{
		return appActionHelpFAQ;
	}

	public IBF_MenuItem  getAppMenuItemHelpFeedback()
	{
		return appMenuItemHelpFeedback;
	}

	public IBF_MenuItemAction  getAppActionHelpFeedback()
	{
		return appActionHelpFeedback;
	}

	public IBF_MenuItem  getAppMenuItemHelpAbout()
	{
		return appMenuItemHelpAbout;
	}

	public IBF_MenuItemAction  getAppActionHelpAbout()
	{
		return appActionHelpAbout;
	}

	/**
	 * Checks the action ID against the six ACTION_HELP constants and calls the matching display
	 * method on the application frame. aActionID must not be null, because equalsIgnoreCase is
	 * called on it.
	 */
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent)
	{
		boolean mActionFound = false;

		IBF_GUI mGUI         = IBF_GUI.getInstance();
		// The application window is cast to IBF_MainBasic, so a window of another type throws
		// ClassCastException here instead of being ignored.
		IBF_MainBasic  mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();

		// Return if the app window is not set
		if (mAppFrame == null) return mActionFound;

		// The match ignores case, so "helpcontent" or "HELPCONTENT" also opens Help Contents.
		if (aActionID.equalsIgnoreCase(ACTION_HELP_CONTENT))
		{
			mAppFrame.displayAppHelpContent();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_HELP_INDEX))
		{
			mAppFrame.displayAppHelpIndex();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_HELP_GUIDE))
		{
			mAppFrame.displayAppHelpGuide();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_HELP_FAQ))
		{
			mAppFrame.displayAppHelpFAQ();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_HELP_FEEDBACK))
		{
			mAppFrame.displayAppHelpFeedback();
			mActionFound = true;
		}
		else if (aActionID.equalsIgnoreCase(ACTION_HELP_ABOUT))
		{
			mAppFrame.displayAppHelpAbout();
			mActionFound = true;
		}

		// Returns false when no app window is set or the ID matches none of the constants. Returns
		// true once a display method has been called.
		return mActionFound;
	}
}
