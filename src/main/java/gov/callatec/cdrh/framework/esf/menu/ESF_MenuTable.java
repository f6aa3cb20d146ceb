package gov.callatec.cdrh.framework.esf.menu;

import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicTable;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/*****************************************************************************/
/** Menu Table class.
/**
/*** This class supports the following functions or subclasses: ****
/**
   Build Menu Table.
/***/
public class ESF_MenuTable	extends IBF_MenuBasicTable {

	// Constants
	/*** Key used to identify menu action. ***/
	public static final String ACTION_TABLE_TOGGLE_LIST_DETAIL 	= "TableToggleListDetail";

	// Application Menu Items
	private IBF_MenuItem appMenuItemTableToggleListDetail;

	// Application Menu Actions
	private IBF_MenuItemAction appActionTableToggleListDetail;

	/*******************************************************************************
	 * Build application specific menu bar items.
	 */
	@Override
	public void buildAppMenu() {
		
		// The add, delete, previous and next items come from the base table menu; the toggle item
		// sits between separators.
		addAppMenuItemTableAdd();
		addAppMenuItemTableDelete();
		addSeparator();
		addAppMenuItemTableToggleListDetail();
		addSeparator();
		addAppMenuItemTablePrevious();
		addAppMenuItemTableNext();
	}

	/*******************************************************************************
	 * Create application specific menu item.
	 */
	public void addAppMenuItemTableToggleListDetail() {
	
	appMenuItemTableToggleListDetail				= new IBF_MenuItem();

	// Mnemonic 'L' also appears on the output menu; each mnemonic applies only within its own
	// menu.
	appActionTableToggleListDetail	= new IBF_MenuItemAction(this, ACTION_TABLE_TOGGLE_LIST_DETAIL);
		appActionTableToggleListDetail.setActionName("Toggle List/Detail");
		appActionTableToggleListDetail.setActionMnemonicKey('L');
		setMenuImages(appActionTableToggleListDetail, "", IBF_Util.getGUIProperties());
		appMenuItemTableToggleListDetail.setAction(appActionTableToggleListDetail);
		// Ctrl+Shift+L
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_L, (ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK) );
		// The accelerator is set on the menu item, so the shortcut works without opening the menu.
		appMenuItemTableToggleListDetail.setAccelerator(key);
		add(appMenuItemTableToggleListDetail);
	} 

	/*******************************************************************************
	 * Process application specific menu items.
	*/
	@Override
	public boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {
		
		// Was an application defined menu action found?
		boolean mActionFound = super.processAppMenuAction(aActionID, aEvent);
		if (!mActionFound) {
			
			// Get GUI and main window reference
			IBF_GUI 	mGUI 		= IBF_GUI.getInstance();
			// The application window must be an ESF_Main, or this cast fails.
			ESF_Main mAppFrame 	= (ESF_Main) mGUI.getAppWindow();

			// The ID is matched ignoring case; anything else is left unhandled and returns false.
			if (aActionID.equalsIgnoreCase(ACTION_TABLE_TOGGLE_LIST_DETAIL)) {
				mAppFrame.toggleAppTableView();
				mActionFound = true;
			}
			
		} // end if !mActionFound
		
		return(mActionFound);
	}

    /**
     * Gets the application menu item toggle list detail.
     *
     * @return the appMenuItemTableToggleListDetail
     */
    public IBF_MenuItem getAppMenuItemTableToggleListDetail() {
		return appMenuItemTableToggleListDetail;
	}

	/**
     * Gets the application action toggle list detail.
     *
     * @return the appActionTableToggleListDetail
     */
    public IBF_MenuItemAction getAppActionTableToggleListDetail() {
		return appActionTableToggleListDetail;
	}

} /*** end of class ESF_MenuTable ***/
