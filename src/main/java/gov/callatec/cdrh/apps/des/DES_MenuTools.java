package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.framework.esf.menu.ESF_MenuTools;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
 * The DES_MenuTools class defines the "Tools" menu and contains all of the
 * individual menu items whose actions can be performed by the user. The
 * overridden processAppMenuAction(String, ActionEvent) method determines which
 * menu item's associated action was selected by the user.
 * 
 */
public class DES_MenuTools extends ESF_MenuTools {
	// Menu/ToolBar Action(s)
	private static final String ACTION_TOOLS_CITATIONLIST = "ToolsCitationList";

	// Menu Item(s) and Action Objects
	private IBF_MenuItem appMenuItemToolsCitationList;
	private IBF_MenuItemAction appActionToolsCitationList;

	/**
	 * Adds each item to this Tools menu.
	 */
	public void buildAppMenu() {
		// The Citation List item sits between the Address and File List items, each group set off
		// by a separator.
		addAppMenuItemToolsAddress();
		addSeparator();
		addAppMenuItemToolsCitationList();
		addSeparator();
		addAppMenuItemToolsFileList();
	}

	/**
	 * Initializes the Citation List menu item for this menu. The buildAppMenu()
	 * method calls this method when building the menu options for this menu.
	 */
	public void addAppMenuItemToolsCitationList() {
		// The action is kept in a field so the toolbar's Citation List button can share it through
		// getAppActionToolsCitationList().
		appMenuItemToolsCitationList = new IBF_MenuItem();
		appActionToolsCitationList = new IBF_MenuItemAction(this,
				ACTION_TOOLS_CITATIONLIST);
		appActionToolsCitationList.setActionName("Inspection Citation List...");
		appActionToolsCitationList
				.setActionShortDesc("Inspection Citation List");
		appActionToolsCitationList.setActionMnemonicKey('I');
		// Images are looked up under the "citation" key in the GUI properties.
		setMenuImages(appActionToolsCitationList, "citation", IBF_Util.getGUIProperties());
		appMenuItemToolsCitationList.setAction(appActionToolsCitationList);
		this.add(appMenuItemToolsCitationList);
	}

	/**
	 * Return the Citation List menu item.
	 * 
	 * @return IBF_MenuItem
	 */
	public IBF_MenuItem getAppMenuItemToolsCitationList() {
		return appMenuItemToolsCitationList;
	}

	/**
	 * Return the Citation List menu item's action.
	 * 
	 * @return IBF_MenuItemAction
	 */
	public IBF_MenuItemAction getAppActionToolsCitationList() {
		return appActionToolsCitationList;
	}

	/**
	 * Processes the action for this menu's menu item.
	 */
	public boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {
		// The parent Tools menu handles its own actions first, and only an action it leaves
		// unhandled is checked here.
		boolean mActionFound = super.processAppMenuAction(aActionID, aEvent);

		if (!mActionFound) {
			IBF_GUI mGUI = IBF_GUI.getInstance();
			// The cast assumes the application window is a DES_Main. Any other window type throws
			// ClassCastException.
			DES_Main mAppFrame = (DES_Main) mGUI.getAppWindow();

			// The ID is matched without regard to case, so "toolscitationlist" also opens the
			// citation list.
			if (aActionID.equalsIgnoreCase(ACTION_TOOLS_CITATIONLIST)) {
				mAppFrame.displayCitationList();
				mActionFound = true;
			}
		}

		// Returns false when neither the parent nor this menu recognizes the ID, so the caller can
		// keep looking.
		return mActionFound;
	}
}
