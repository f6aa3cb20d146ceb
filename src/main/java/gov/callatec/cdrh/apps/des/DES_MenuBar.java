/*
 * Builds the application's top-level menu bar from a fixed sequence of menus, adding this app's
 * own Designer, Output and Tools menus alongside the inherited ones. Output and Tools are also
 * handed to the base class through its setters, while the Designer menu is kept only in this
 * class's field.
 */
package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.framework.esf.menu.ESF_MenuBar;

/**
 * DES_MenuBar extends ESF_MenuBar and provides the application menu bar.
 */

public class DES_MenuBar extends ESF_MenuBar {

    /**
     * Set only by addAppMenuDesigner, so getAppMenuDesigner returns null until that method has
     * run.
     */
    private DES_MenuDesigner appMenuDesigner;

    public DES_MenuBar() {
        super();
    }

    @Override
    public void buildAppMenuBar() {
        // The call order here is the order in which the menus are added to the bar; Designer sits
        // between Table and Output.
        addAppMenuFile();
        addAppMenuEdit();
        addAppMenuView();
        addAppMenuTable();
        addAppMenuDesigner();
        addAppMenuOutput();
        addAppMenuTools();
        addAppMenuHelp();
    }

    @Override
    public void addAppMenuOutput() {
        DES_MenuOutput mAppMenuOutput = new DES_MenuOutput();
        mAppMenuOutput.buildAppMenu();
        this.add(mAppMenuOutput);
        setAppMenuOutput(mAppMenuOutput);
    }   
    
	public void addAppMenuDesigner() {
        appMenuDesigner = new DES_MenuDesigner();
        appMenuDesigner.buildAppMenu();
        this.add(appMenuDesigner);
    }   

    @Override
    public void addAppMenuTools() {
        DES_MenuTools mAppMenuTools = new DES_MenuTools();
        mAppMenuTools.buildAppMenu();
        this.add(mAppMenuTools);
        setAppMenuTools(mAppMenuTools);
    }   
    
	public DES_MenuDesigner getAppMenuDesigner() {
		return appMenuDesigner;
	}

}
