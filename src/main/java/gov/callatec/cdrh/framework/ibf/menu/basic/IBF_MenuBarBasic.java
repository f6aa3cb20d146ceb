/*
 * Builds the application menu bar from the "menu_bar" bitmask in the GUI properties.
 * buildAppMenuBar tests one flag per menu in a fixed order (File, Edit, View, Table, Reports,
 * Output, Tools, Help). For each set flag it calls the matching add method, which creates the
 * menu, has it build its own items, keeps it in a field and adds it to the bar. Menus whose bit is
 * clear are never created, so their fields stay null unless a setter stores one.
 */
package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_MenuBar;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

public class IBF_MenuBarBasic extends IBF_MenuBar {
	/**
	 * Each menu field is null until its add method or setter runs.
	 */
	private IBF_MenuBasicFile appMenuFile;
	private IBF_MenuBasicEdit appMenuEdit;
	private IBF_MenuBasicView appMenuView;
	private IBF_MenuBasicTable appMenuTable;
	private IBF_MenuBasicReports appMenuReports;
	private IBF_MenuBasicOutput appMenuOutput;
	private IBF_MenuBasicTools appMenuTools;
	private IBF_MenuBasicHelp appMenuHelp;

	

	/**
	 * The order of these tests is the order the menus are added. For example, a "menu_bar" value
	 * with only the File and Help bits set builds exactly two menus, File then Help. Each call
	 * creates new menu objects, and the fields then refer to the newest ones.
	 */
	public void buildAppMenuBar() {
		IBF_UtilProperties mGUIProperties;
		int mMenuBarConfig;

		mGUIProperties = IBF_Util.getGUIProperties();

		// Each bit of "menu_bar" turns on one menu
		mMenuBarConfig = mGUIProperties.getInt("menu_bar");

		if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_FILE) != 0) {
			this.addAppMenuFile();

		}

		if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_EDIT) != 0) {
			this.addAppMenuEdit();

		}

		if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_VIEW) != 0) {
			this.addAppMenuView();

		}

		if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_TABLE) != 0) {
			this.addAppMenuTable();

		}

		if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_REPORTS) != 0) {
			this.addAppMenuReports();

		}

		if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_OUTPUT) != 0) {
			this.addAppMenuOutput();

		}

		if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_TOOLS) != 0) {
			this.addAppMenuTools();

		}

		if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_HELP) != 0) {
			this.addAppMenuHelp();

		}
	}


	/**
	 * These getters return null for any menu whose flag was clear and that no setter supplied.
	 */
	public IBF_MenuBasicFile getAppMenuFile() { return appMenuFile; }
	public IBF_MenuBasicEdit getAppMenuEdit() { return appMenuEdit; }
	public IBF_MenuBasicView getAppMenuView() { return appMenuView; }
	public IBF_MenuBasicTable getAppMenuTable() { return appMenuTable; }
	public IBF_MenuBasicReports getAppMenuReports() { return appMenuReports; }
	public IBF_MenuBasicOutput getAppMenuOutput() { return appMenuOutput; }
	public IBF_MenuBasicTools getAppMenuTools() { return appMenuTools; }
	public IBF_MenuBasicHelp getAppMenuHelp() { return appMenuHelp; }
	

	/**
	 * The setter only stores the reference. It neither calls buildAppMenu nor adds the menu to the
	 * bar.
	 */
	public void setAppMenuFile(IBF_MenuBasicFile aAppMenuFile) { appMenuFile = aAppMenuFile; }
	/**
	 * The menu is filled with its items by buildAppMenu before it is added to the bar. The same
	 * pattern repeats for each menu below.
	 */
	public void addAppMenuFile() {
		appMenuFile = new IBF_MenuBasicFile();
		appMenuFile.buildAppMenu();
		add(appMenuFile);
	}
	
	public void setAppMenuEdit(IBF_MenuBasicEdit aAppMenuEdit) { appMenuEdit = aAppMenuEdit; }
	public void addAppMenuEdit() {
		appMenuEdit = new IBF_MenuBasicEdit();
		appMenuEdit.buildAppMenu();
		add(appMenuEdit);
	}

	public void setAppMenuView(IBF_MenuBasicView aAppMenuView) { appMenuView = aAppMenuView; }
	public void addAppMenuView() {
		appMenuView = new IBF_MenuBasicView();
		appMenuView.buildAppMenu();
		add(appMenuView);
	}

	public void setAppMenuTable(IBF_MenuBasicTable aAppMenuTable) { appMenuTable = aAppMenuTable; }
	public void addAppMenuTable() {
		appMenuTable = new IBF_MenuBasicTable();
		appMenuTable.buildAppMenu();
		add(appMenuTable);
	}

	public void setAppMenuReports(IBF_MenuBasicReports aAppMenuReports) { appMenuReports = aAppMenuReports; }
	public void addAppMenuReports() {
		appMenuReports = new IBF_MenuBasicReports();
		appMenuReports.buildAppMenu();
		add(appMenuReports);
	}

	public void setAppMenuOutput(IBF_MenuBasicOutput aAppMenuOutput) { appMenuOutput = aAppMenuOutput; }
	public void addAppMenuOutput() {
		appMenuOutput = new IBF_MenuBasicOutput();
		appMenuOutput.buildAppMenu();
		add(appMenuOutput);
	}

	public void setAppMenuTools(IBF_MenuBasicTools aAppMenuTools) { appMenuTools = aAppMenuTools; }
	public void addAppMenuTools() {
		appMenuTools = new IBF_MenuBasicTools();
		appMenuTools.buildAppMenu();
		add(appMenuTools);
	}

	public void setAppMenuHelp(IBF_MenuBasicHelp aAppMenuHelp) { appMenuHelp = aAppMenuHelp; }
	public void addAppMenuHelp() {
		appMenuHelp = new IBF_MenuBasicHelp();
		appMenuHelp.buildAppMenu();
		add(appMenuHelp);
	}
		
}
