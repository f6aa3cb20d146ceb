package gov.callatec.cdrh.framework.esf.menu;

import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBarBasic;

/*****************************************************************************/
/** Menu Bar class.
/**
/*** This class supports the following functions or subclasses: ****
/**
   Build Menu Bar.
/***/
public class ESF_MenuBar	extends IBF_MenuBarBasic
											{
	/*******************************************************************************
	 * Build application specific menu bar.
	 */
	@Override
	public void buildAppMenuBar() {
		
		// The order of these calls sets the left-to-right order of menus on the bar.
		addAppMenuFile();
		addAppMenuEdit();
		addAppMenuView();
		addAppMenuTable();
		addAppMenuOutput();
		addAppMenuTools();
		addAppMenuHelp();
	}

	/*******************************************************************************
	 * Add application specific Table menu.
	 */
	@Override
	public void addAppMenuTable() {
		
		// The menu is built before it is added, and then registered, so that its getters return
		// actions once the bar is in use.
		ESF_MenuTable mAppMenuTable = new ESF_MenuTable();
			mAppMenuTable.buildAppMenu();
			add(mAppMenuTable);
			setAppMenuTable(mAppMenuTable);
	}

	/*******************************************************************************
	 * Add application specific Output menu.
	 */
	@Override
	public void addAppMenuOutput() {
		
		// This registered instance is what ESF_Main reads through getAppMenuOutput to enable or
		// disable its actions.
		ESF_MenuOutput mAppMenuOutput = new ESF_MenuOutput();
			mAppMenuOutput.buildAppMenu();
			add(mAppMenuOutput);
			setAppMenuOutput(mAppMenuOutput);
	}

	/*******************************************************************************
	 * Add application specific Tools menu.
	 */
	@Override
	public void addAppMenuTools() {
		
		// This registered instance is what ESF_Main reads through getAppMenuTools.
		ESF_MenuTools mAppMenuTools = new ESF_MenuTools();
			mAppMenuTools.buildAppMenu();
			add(mAppMenuTools);
			setAppMenuTools(mAppMenuTools);
	}

} /*** end of class ESF_MenuBar ***/
