/*
 * Builds the Designer menu and routes its commands to the main application window. buildAppMenu
 * adds the entries in display order; each plain entry is an IBF_MenuItem wrapping an
 * IBF_MenuItemAction created with this menu and one of the ACTION_ IDs, plus a label, short
 * description, mnemonic and images. The Outline submenu is a nested menu placed between Section
 * Tabs and Response Lists. processAppMenuAction first lets the base class handle an ID, then maps
 * the remaining Designer IDs to one method each on the DES_Main window. The add methods fill the
 * item and action fields, and the getters return those references, or null before the matching add
 * method has run.
 */
package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
 * DES_MenuDesigner extends IBF_MenuBasic for the Designer menu.
 */

public class DES_MenuDesigner extends IBF_MenuBasic {

	// Product Action Commands
	public static final String ACTION_DESIGN_PROPERTY = "DesignProperty";
	/**
	 * Each ID is passed to its IBF_MenuItemAction in the add method and compared again in
	 * processAppMenuAction, so a changed value stays consistent as long as both places use the
	 * constant; the comparison ignores case, so two IDs differing only in case would reach the
	 * same branch.
	 */
	public static final String ACTION_DESIGN_TABS = "DesignTabs";
	public static final String ACTION_DESIGN_LISTS = "DesignLists";
	public static final String ACTION_DESIGN_SCREEN = "DesignScreen";
	public static final String ACTION_DESIGN_RULES = "DesignRules";
	public static final String ACTION_DESIGN_CALCS = "DesignCalcs";
	public static final String ACTION_DESIGN_EXTPROC = "DesignExtProc";
	public static final String ACTION_DESIGN_SCHEMA = "DesignSchema";
	public static final String ACTION_DESIGN_STRUCTURED = "DesignStructured";
	public static final String ACTION_DESIGN_PACKAGE = "DesignPackage";	
	

	/**
	 * Nested Outline submenu, set by addAppMenuOutline during buildAppMenu.
	 */
	private DES_MenuOutline appMenuOutline;
	/**
	 * Set only by addAppMenuQuestion, which buildAppMenu does not call, so getAppMenuQuestion
	 * returns null unless that method is called on its own.
	 */
	private DES_MenuQuestion appMenuQuestion;
	/**
	 * Item and action fields come in pairs, one pair per command; each add method assigns both, so
	 * calling an add method twice replaces the stored references with the newest item while the
	 * earlier item remains in this menu, since nothing here removes it.
	 */
	private IBF_MenuItem appMenuItemDesignerProperty;
	private IBF_MenuItem appMenuItemDesignerTabs;
 	private IBF_MenuItem appMenuItemDesignerLists;
	private IBF_MenuItem appMenuItemDesignerScreen;
	private IBF_MenuItem appMenuItemDesignerRules;
	private IBF_MenuItem appMenuItemDesignerCalcs;
	private IBF_MenuItem appMenuItemDesignerExtProc;
	private IBF_MenuItem appMenuItemDesignerSchema;
	private IBF_MenuItem appMenuItemDesignerStructured;
	private IBF_MenuItem appMenuItemDesignerPackage;
	private IBF_MenuItemAction appActionDesignerProperty;
	private IBF_MenuItemAction appActionDesignerTabs;
	private IBF_MenuItemAction appActionDesignerLists;
	private IBF_MenuItemAction appActionDesignerScreen;
	private IBF_MenuItemAction appActionDesignerRules;
	private IBF_MenuItemAction appActionDesignerCalcs;
	private IBF_MenuItemAction appActionDesignerExtProc;
	private IBF_MenuItemAction appActionDesignerSchema;
	private IBF_MenuItemAction appActionDesignerStructured;
	private IBF_MenuItemAction appActionDesignerPackage;

	/**
	 * The title and the 'D' mnemonic are fixed here; the Designer entries themselves are only
	 * added when buildAppMenu runs.
	 */
	public DES_MenuDesigner() {
		super("Designer");
		setMnemonic('D');
	}	

	@Override
	public void buildAppMenu() {
		// Properties and Section Tabs come first, followed by the Outline submenu, then the
		// remaining editing entries.
		addAppMenuItemDesignerProperty();
		addAppMenuItemDesignerTabs();		
		addAppMenuOutline();
		addAppMenuItemDesignerLists();
		addAppMenuItemDesignerScreen();
		addAppMenuItemDesignerRules();
		addAppMenuItemDesignerCalcs();
		addAppMenuItemDesignerExtProc();
		
		// Separators set the Schema, Structured Data and Package Templates items apart from the
		// editing entries above and from each other.
		addSeparator();
		addAppMenuItemDesignerSchema();
		addSeparator();
		addAppMenuItemDesignerStructured();
		addSeparator();
		addAppMenuItemDesignerPackage();
		
	}

	/**
	 * Shows the sequence every item method follows: create the item, create its action with this
	 * menu and the command ID, set label, short description and mnemonic, load images, attach the
	 * action to the item, then append the item to this menu.
	 */
	public void addAppMenuItemDesignerProperty() {
		appMenuItemDesignerProperty = new IBF_MenuItem();
		appActionDesignerProperty = new IBF_MenuItemAction(this, ACTION_DESIGN_PROPERTY);
		appActionDesignerProperty.setActionName("Properties...");
		appActionDesignerProperty.setActionShortDesc("Properties");
		appActionDesignerProperty.setActionMnemonicKey('P');
		setMenuImages(appActionDesignerProperty, "", IBF_Util.getAppProperties());
		appMenuItemDesignerProperty.setAction(appActionDesignerProperty);
		this.add(appMenuItemDesignerProperty);
	}

	public void addAppMenuItemDesignerTabs() {
		appMenuItemDesignerTabs = new IBF_MenuItem();
		appActionDesignerTabs = new IBF_MenuItemAction(this, ACTION_DESIGN_TABS);
		appActionDesignerTabs.setActionName("Section Tabs...");
		appActionDesignerTabs.setActionShortDesc("Section Tabs");
		appActionDesignerTabs.setActionMnemonicKey('S');
		setMenuImages(appActionDesignerTabs, "designer_tab", IBF_Util.getAppProperties());
		appMenuItemDesignerTabs.setAction(appActionDesignerTabs);
		this.add(appMenuItemDesignerTabs);
	}

	/**
	 * Unlike the item methods, this builds a whole submenu through its own buildAppMenu before
	 * adding it, so the Outline entries are already in place when it is appended.
	 */
	public void addAppMenuOutline() {
		appMenuOutline = new DES_MenuOutline();
		appMenuOutline.buildAppMenu();
		this.add(appMenuOutline);
	}	

	public void addAppMenuItemDesignerLists() {
		appMenuItemDesignerLists = new IBF_MenuItem();
		appActionDesignerLists = new IBF_MenuItemAction(this, ACTION_DESIGN_LISTS);
		appActionDesignerLists.setActionName("Response Lists...");
		appActionDesignerLists.setActionShortDesc("Response Lists");
		appActionDesignerLists.setActionMnemonicKey('R');
		setMenuImages(appActionDesignerLists, "designer_option", IBF_Util.getAppProperties());
		appMenuItemDesignerLists.setAction(appActionDesignerLists);
		this.add(appMenuItemDesignerLists);
	}	
	
	public void addAppMenuQuestion() {
		appMenuQuestion = new DES_MenuQuestion();
		appMenuQuestion.buildAppMenu();
		this.add(appMenuQuestion);
	}

	public void addAppMenuItemDesignerScreen() {
		appMenuItemDesignerScreen = new IBF_MenuItem();
		appActionDesignerScreen = new IBF_MenuItemAction(this, ACTION_DESIGN_SCREEN);
		appActionDesignerScreen.setActionName("Screen Layout...");
		appActionDesignerScreen.setActionShortDesc("Screen Layout");
		appActionDesignerScreen.setActionMnemonicKey('L');
		setMenuImages(appActionDesignerScreen, "designer_screen", IBF_Util.getAppProperties());
		appMenuItemDesignerScreen.setAction(appActionDesignerScreen);
		this.add(appMenuItemDesignerScreen);
	}

	public void addAppMenuItemDesignerRules() {
		appMenuItemDesignerRules = new IBF_MenuItem();
		appActionDesignerRules = new IBF_MenuItemAction(this, ACTION_DESIGN_RULES);
		appActionDesignerRules.setActionName("Business Rules...");
		appActionDesignerRules.setActionShortDesc("Business Rules");
		appActionDesignerRules.setActionMnemonicKey('B');
		setMenuImages(appActionDesignerRules, "designer_rule", IBF_Util.getAppProperties());
		appMenuItemDesignerRules.setAction(appActionDesignerRules);
		this.add(appMenuItemDesignerRules);
	}

	public void addAppMenuItemDesignerCalcs() {
		appMenuItemDesignerCalcs = new IBF_MenuItem();
		appActionDesignerCalcs = new IBF_MenuItemAction(this, ACTION_DESIGN_CALCS);
		appActionDesignerCalcs.setActionName("Calculations...");
		appActionDesignerCalcs.setActionShortDesc("Calculations");
		appActionDesignerCalcs.setActionMnemonicKey('C');
		setMenuImages(appActionDesignerCalcs, "designer_calc", IBF_Util.getAppProperties());
		appMenuItemDesignerCalcs.setAction(appActionDesignerCalcs);
		this.add(appMenuItemDesignerCalcs);
	}

	public void addAppMenuItemDesignerExtProc() {
		appMenuItemDesignerExtProc = new IBF_MenuItem();
		appActionDesignerExtProc = new IBF_MenuItemAction(this, ACTION_DESIGN_EXTPROC);
		appActionDesignerExtProc.setActionName("External Processes...");
		appActionDesignerExtProc.setActionShortDesc("External Processes");
		appActionDesignerExtProc.setActionMnemonicKey('E');
		setMenuImages(appActionDesignerExtProc, "designer_ext_proc", IBF_Util.getAppProperties());
		appMenuItemDesignerExtProc.setAction(appActionDesignerExtProc);
		this.add(appMenuItemDesignerExtProc);
	}

	/**
	 * Loads images from IBF_Util.getGUIProperties rather than the application properties, as do
	 * the Structured Data and Package Templates items.
	 */
	public void addAppMenuItemDesignerSchema() {
		appMenuItemDesignerSchema = new IBF_MenuItem();
		appActionDesignerSchema = new IBF_MenuItemAction(this, ACTION_DESIGN_SCHEMA);
		appActionDesignerSchema.setActionName("Generate XML Schema");
		appActionDesignerSchema.setActionShortDesc("Generate XML Schema");
		appActionDesignerSchema.setActionMnemonicKey('G');
		setMenuImages(appActionDesignerSchema, "", IBF_Util.getGUIProperties());
		appMenuItemDesignerSchema.setAction(appActionDesignerSchema);
		this.add(appMenuItemDesignerSchema);
	}

	public void addAppMenuItemDesignerStructured() {
		appMenuItemDesignerStructured = new IBF_MenuItem();
		appActionDesignerStructured = new IBF_MenuItemAction(this, ACTION_DESIGN_STRUCTURED);
		appActionDesignerStructured.setActionName("Generate Structured Data");
		appActionDesignerStructured.setActionShortDesc("Generate Structured Data");
		appActionDesignerStructured.setActionMnemonicKey('D');
		setMenuImages(appActionDesignerStructured, "", IBF_Util.getGUIProperties());
		appMenuItemDesignerStructured.setAction(appActionDesignerStructured);
		this.add(appMenuItemDesignerStructured);
	}

	public void addAppMenuItemDesignerPackage() {
		appMenuItemDesignerPackage = new IBF_MenuItem();
		appActionDesignerPackage = new IBF_MenuItemAction(this, ACTION_DESIGN_PACKAGE);
		appActionDesignerPackage.setActionName("Package Templates...");
		appActionDesignerPackage.setActionShortDesc("Package Templates");
		appActionDesignerPackage.setActionMnemonicKey('T');
		setMenuImages(appActionDesignerPackage, "package", IBF_Util.getGUIProperties());
		appMenuItemDesignerPackage.setAction(appActionDesignerPackage);
		this.add(appMenuItemDesignerPackage);
	}

	/**
	 * The getters hand out the stored references without building anything; each returns null
	 * until the matching add method has run.
	 */
	public DES_MenuOutline getAppMenuOutline() {
		return appMenuOutline;
	}

	public DES_MenuQuestion getAppMenuQuestion() {
		return appMenuQuestion;
	}

	public IBF_MenuItem getAppMenuItemDesignerProperty() {
		return appMenuItemDesignerProperty;
	}

	public IBF_MenuItemAction getAppActionDesignerProperty() {
		return appActionDesignerProperty;
	}

	public IBF_MenuItem getAppMenuItemDesignerTabs() {
		return appMenuItemDesignerTabs;
	}

	public IBF_MenuItemAction getAppActionDesignerTabs() {
		return appActionDesignerTabs;
	}

	public IBF_MenuItem getAppMenuItemDesignerLists() {
		return appMenuItemDesignerLists;
	}

	public IBF_MenuItemAction getAppActionDesignerLists() {
		return appActionDesignerLists;
	}

	public IBF_MenuItem getAppMenuItemDesignerScreen() {
		return appMenuItemDesignerScreen;
	}

	public IBF_MenuItemAction getAppActionDesignerScreen() {
		return appActionDesignerScreen;
	}

	public IBF_MenuItem getAppMenuItemDesignerRules() {
		return appMenuItemDesignerRules;
	}

	public IBF_MenuItemAction getAppActionDesignerRules() {
		return appActionDesignerRules;
	}

	public IBF_MenuItem getAppMenuItemDesignerCalcs() {
		return appMenuItemDesignerCalcs;
	}

	public IBF_MenuItemAction getAppActionDesignerCalcs() {
		return appActionDesignerCalcs;
	}

	public IBF_MenuItem getAppMenuItemDesignerExtProc() {
		return appMenuItemDesignerExtProc;
	}

	public IBF_MenuItemAction getAppActionDesignerExtProc() {
		return appActionDesignerExtProc;
	}

	public IBF_MenuItem getAppMenuItemDesignerSchema() {
		return appMenuItemDesignerSchema;
	}

	public IBF_MenuItem getAppMenuItemDesignerStructured() {
		return appMenuItemDesignerStructured;
	}

	public IBF_MenuItemAction getAppActionDesignerSchema() {
		return appActionDesignerSchema;
	}

	public IBF_MenuItemAction getAppActionDesignerStructured() {
		return appActionDesignerStructured;
	}	

	public IBF_MenuItem getAppMenuItemDesignerPackage() {
		return appMenuItemDesignerPackage;
	}

	public IBF_MenuItemAction getAppActionDesignerPackage() {
		return appActionDesignerPackage;
	}	
	
	/**
	 * Gives the base class first chance at every ID and only falls back to the Designer commands
	 * when it returns false; the result tells the caller whether any handler took the ID.
	 */
	@Override
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {
	boolean mActionFound;
	IBF_GUI mGUI;
	DES_Main mAppFrame;
			
		mActionFound = super.processAppMenuAction(aActionID, aEvent);
			
		// The GUI and the app window are fetched only on this path, so IDs the base class claims
		// never touch the application window.
		if (!mActionFound) {
			mGUI = IBF_GUI.getInstance();
			// This cast runs before any ID is compared, so if the app window is not a DES_Main it
			// throws ClassCastException even for IDs this menu does not handle.
			mAppFrame = (DES_Main)(mGUI.getAppWindow());
	
			// Matching is case-insensitive: an ID of "designcalcs" reaches the same branch as
			// "DesignCalcs" and calls calcsAppDesigner.
			if (aActionID.equalsIgnoreCase(ACTION_DESIGN_PROPERTY)){
				mAppFrame.propertyAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_TABS)){
				mAppFrame.tabsAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_LISTS)){
				mAppFrame.listsAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_SCREEN)){
				mAppFrame.screenAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_RULES)){
				mAppFrame.rulesAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_CALCS)){
				mAppFrame.calcsAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_EXTPROC)){
				mAppFrame.extProcAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_SCHEMA)){
				mAppFrame.generateSchemaAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_STRUCTURED)){
				mAppFrame.generateStructuredDataAppDesigner();
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DESIGN_PACKAGE)){
				mAppFrame.packageAppDesigner();
				mActionFound = true;		
			}
			
		}
		// An ID matching none of the ten constants keeps the false returned by the base class, so
		// the caller sees it as unhandled.
		return mActionFound;
	}

}
