/*
 * Builds the Move menu with four items, To First, Up, Down and To Last, each an IBF_MenuItem
 * wrapping an IBF_MenuItemAction created with this menu and one of the ACTION_MOVE IDs.
 * buildAppMenu adds them in that order, and the getters return the stored item and action
 * references, or null before the matching add method has run. processAppMenuAction defers to the
 * base class first and then reports any of the four move IDs as handled.
 */
package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
 * DES_MenuMove extends IBF_MenuBasic for the move menu.
 */

public class DES_MenuMove extends IBF_MenuBasic {

	// Product Action Commands
	public static final String ACTION_MOVE_FIRST = "MoveFirst";
	/**
	 * These IDs tie each action to its branch in processAppMenuAction, where the comparison
	 * ignores case.
	 */
	public static final String ACTION_MOVE_UP = "MoveUp";
	public static final String ACTION_MOVE_DOWN = "MoveDown";
	public static final String ACTION_MOVE_LAST = "MoveLast";
	

	/**
	 * Each add method fills one item field and its action field; calling it again replaces both
	 * references.
	 */
	private IBF_MenuItem appMenuItemMoveFirst;
	private IBF_MenuItem appMenuItemMoveUp;
	private IBF_MenuItem appMenuItemMoveDown;
	private IBF_MenuItem appMenuItemMoveLast;
	private IBF_MenuItemAction appActionMoveFirst;
	private IBF_MenuItemAction appActionMoveUp;
	private IBF_MenuItemAction appActionMoveDown;
	private IBF_MenuItemAction appActionMoveLast;

	public DES_MenuMove() {
		super("Move");
		setMnemonic('M');
		// Gives the menu itself the blank image file supplied by the base class.
		setMenuImageFileName(getBlankImageFile());		
	}	

	@Override
	public void buildAppMenu() {
		addAppMenuItemMoveFirst();
		addAppMenuItemMoveUp();
		addAppMenuItemMoveDown();
		addAppMenuItemMoveLast();
	}

	/**
	 * Follows the same sequence as the other add methods: build item and action, set label, short
	 * description and mnemonic, load images from the application properties, attach the action,
	 * then append the item to this menu.
	 */
	public void addAppMenuItemMoveFirst() {
		appMenuItemMoveFirst = new IBF_MenuItem();
		appActionMoveFirst = new IBF_MenuItemAction(this, ACTION_MOVE_FIRST);
		appActionMoveFirst.setActionName("To First");
		appActionMoveFirst.setActionShortDesc("Move To First");
		appActionMoveFirst.setActionMnemonicKey('F');
		setMenuImages(appActionMoveFirst, "", IBF_Util.getAppProperties());
		appMenuItemMoveFirst.setAction(appActionMoveFirst);
		this.add(appMenuItemMoveFirst);
	}

	public void addAppMenuItemMoveUp() {
		appMenuItemMoveUp = new IBF_MenuItem();
		appActionMoveUp = new IBF_MenuItemAction(this, ACTION_MOVE_UP);
		appActionMoveUp.setActionName("Up");
		appActionMoveUp.setActionShortDesc("Move Up");
		appActionMoveUp.setActionMnemonicKey('U');
		setMenuImages(appActionMoveUp, "designer_question_moveup", IBF_Util.getAppProperties());
		appMenuItemMoveUp.setAction(appActionMoveUp);
		this.add(appMenuItemMoveUp);
	}

	public void addAppMenuItemMoveDown() {
		appMenuItemMoveDown = new IBF_MenuItem();
		appActionMoveDown = new IBF_MenuItemAction(this, ACTION_MOVE_DOWN);
		appActionMoveDown.setActionName("Down");
		appActionMoveDown.setActionShortDesc("Move Down");
		appActionMoveDown.setActionMnemonicKey('D');
		setMenuImages(appActionMoveDown, "designer_question_movedown", IBF_Util.getAppProperties());
		appMenuItemMoveDown.setAction(appActionMoveDown);
		this.add(appMenuItemMoveDown);
	}

	public void addAppMenuItemMoveLast() {
		appMenuItemMoveLast = new IBF_MenuItem();
		appActionMoveLast = new IBF_MenuItemAction(this, ACTION_MOVE_LAST);
		appActionMoveLast.setActionName("To Last");
		appActionMoveLast.setActionShortDesc("Move To Last");
		appActionMoveLast.setActionMnemonicKey('L');
		setMenuImages(appActionMoveLast, "", IBF_Util.getAppProperties());
		appMenuItemMoveLast.setAction(appActionMoveLast);
		this.add(appMenuItemMoveLast);
	}

	public IBF_MenuItem getAppMenuItemMoveFirst() {
		return appMenuItemMoveFirst;
	}

	public IBF_MenuItemAction getAppActionMoveFirst() {
		return appActionMoveFirst;
	}

	public IBF_MenuItem getAppMenuItemMoveUp() {
		return appMenuItemMoveUp;
	}

	public IBF_MenuItemAction getAppActionMoveUp() {
		return appActionMoveUp;
	}

	public IBF_MenuItem getAppMenuItemMoveDown() {
		return appMenuItemMoveDown;
	}

	public IBF_MenuItemAction getAppActionMoveDown() {
		return appActionMoveDown;
	}

	public IBF_MenuItem getAppMenuItemMoveLast() {
		return appMenuItemMoveLast;
	}

	public IBF_MenuItemAction getAppActionMoveLast() {
		return appActionMoveLast;
	}

	/**
	 * Returns true when the base class or one of the four move branches claims the ID, false
	 * otherwise.
	 */
	@Override
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {
	boolean mActionFound;
	IBF_GUI mGUI;
	DES_Main mAppFrame;
			
		mActionFound = super.processAppMenuAction(aActionID, aEvent);
			
		if (!mActionFound) {
			mGUI = IBF_GUI.getInstance();
			// This cast to DES_Main runs for every ID the base class leaves unhandled, before any
			// comparison, so a different window type throws ClassCastException.
			mAppFrame = (DES_Main)(mGUI.getAppWindow());
	
			// An ID such as "moveup" matches ACTION_MOVE_UP in the next branch because
			// equalsIgnoreCase is used.
			if (aActionID.equalsIgnoreCase(ACTION_MOVE_FIRST)){
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_MOVE_UP)){
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_MOVE_DOWN)){
				mActionFound = true;		
			}
			else if (aActionID.equalsIgnoreCase(ACTION_MOVE_LAST)){
				mActionFound = true;		
			}
			
		}
		// Any other ID keeps the value returned by the base class.
		return mActionFound;
	}

}
