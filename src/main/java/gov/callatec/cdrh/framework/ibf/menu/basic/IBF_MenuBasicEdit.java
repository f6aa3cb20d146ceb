/*
 * Edit menu that builds up to eight items, chosen by the "menu_edit" bitmask. Each item is backed
 * by an IBF_MenuItemAction created with this menu and one of the action ID constants, and
 * processAppMenuAction dispatches on those same IDs to methods of the main window. buildAppMenu
 * adds items in groups (process change; undo and redo; screen undo; cut, copy and paste; find),
 * with a separator before a group only when earlier entries exist. processAppMenuSelected sets
 * each built item enabled only while the main window reports a file open. Items that were not
 * built stay null and are skipped by both methods.
 */
package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;

public class IBF_MenuBasicEdit extends IBF_MenuBasic {
	/**
	 * Action IDs are compared with equalsIgnoreCase in processAppMenuAction, so two IDs that
	 * differed only in letter case would both match the same branches.
	 */
	public static final String ACTION_EDIT_UNDO = "EditUndo";
	public static final String ACTION_EDIT_REDO = "EditRedo";
	public static final String ACTION_EDIT_SCREENUNDO = "EditScreenUndo";
	public static final String ACTION_EDIT_PROCESSCHANGE = "EditProcessChange";

	public static final String ACTION_EDIT_CUT = "EditCut";
	public static final String ACTION_EDIT_COPY = "EditCopy";
	public static final String ACTION_EDIT_PASTE = "EditPaste";

	public static final String ACTION_EDIT_FIND = "EditFind";

	private IBF_UtilProperties guiProperties;

	/**
	 * Item and action fields stay null until their add method runs. buildAppMenu calls only the
	 * add methods whose bit is set.
	 */
	private IBF_MenuItem appMenuItemEditUndo;
	private IBF_MenuItem appMenuItemEditRedo;
	private IBF_MenuItem appMenuItemEditScreenUndo;
	private IBF_MenuItem appMenuItemEditProcessChange;
	private IBF_MenuItem appMenuItemEditCut;
	private IBF_MenuItem appMenuItemEditCopy;
	private IBF_MenuItem appMenuItemEditPaste;
	private IBF_MenuItem appMenuItemEditFind;

	private IBF_MenuItemAction appActionEditUndo;
	private IBF_MenuItemAction appActionEditRedo;
	private IBF_MenuItemAction appActionEditScreenUndo;
	private IBF_MenuItemAction appActionEditProcessChange;
	private IBF_MenuItemAction appActionEditCut;
	private IBF_MenuItemAction appActionEditCopy;
	private IBF_MenuItemAction appActionEditPaste;
	private IBF_MenuItemAction appActionEditFind;

	/**
	 * Sets the title and mnemonic only. No items exist until buildAppMenu is called, as
	 * IBF_MenuBarBasic does right after construction.
	 */
	public IBF_MenuBasicEdit() {
		super("Edit");
		setMnemonic('E');
		guiProperties = IBF_Util.getGUIProperties();
	}

	/**
	 * Worked example: with only the Undo and Cut bits set, process change is skipped. In the undo
	 * group the item count is 0, so no separator is added and Undo is added. Screen undo is
	 * skipped. In the cut group the count is 1, so a separator is added and then Cut. Find is
	 * skipped. The result is Undo, separator, Cut.
	 */
	public void buildAppMenu() {
		IBF_UtilProperties mGUIProperties;
		int mMenuConfig;

		mGUIProperties = IBF_Util.getGUIProperties();

		// Each bit of "menu_edit" turns on one item; groups are split by separators
		mMenuConfig = mGUIProperties.getInt("menu_edit");

		if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_EDIT_PROCESSCHANGE)) != 0) {
			addAppMenuItemEditProcessChange();
		}

		// The group mask is an OR of its bits, so any one set bit opens the group. The inner tests
		// then pick which items in it to add.
		if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_EDIT_UNDO | IBF_UtilBasic.IBF_MENU_EDIT_REDO)) != 0) {
			// The item count check keeps a separator from leading the menu when no earlier group
			// produced items.
			if (getItemCount() > 0) addSeparator();
			if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_EDIT_UNDO) != 0) addAppMenuItemEditUndo();
			if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_EDIT_REDO) != 0) addAppMenuItemEditRedo();
		}

		if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_EDIT_SCREENUNDO)) != 0) {
			if (getItemCount() > 0) addSeparator();
			if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_EDIT_SCREENUNDO) != 0) addAppMenuItemEditScreenUndo();
		}

		if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_EDIT_CUT | IBF_UtilBasic.IBF_MENU_EDIT_COPY | IBF_UtilBasic.IBF_MENU_EDIT_PASTE)) != 0) {
			if (getItemCount() > 0) addSeparator();
			if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_EDIT_CUT) != 0) addAppMenuItemEditCut();
			if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_EDIT_COPY) != 0) addAppMenuItemEditCopy();
			if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_EDIT_PASTE) != 0) addAppMenuItemEditPaste();
		}

		if ((mMenuConfig & (IBF_UtilBasic.IBF_MENU_EDIT_FIND)) != 0) {
			if (getItemCount() > 0) addSeparator();
			if ((mMenuConfig & IBF_UtilBasic.IBF_MENU_EDIT_FIND) != 0) addAppMenuItemEditFind();
		}
	}

	/**
	 * Each add method follows the same steps: create the item, create an action bound to this menu
	 * with its ID, set name, short description and mnemonic, attach images via the property base
	 * name, bind the action to the item, then add the item. Calling an add method again builds a
	 * new item, and the fields then refer to the new one.
	 */
	public void addAppMenuItemEditProcessChange() {
		appMenuItemEditProcessChange = new IBF_MenuItem();
		appActionEditProcessChange = new IBF_MenuItemAction(this, ACTION_EDIT_PROCESSCHANGE);
		appActionEditProcessChange.setActionName("Process Screen Changes");
		appActionEditProcessChange.setActionShortDesc("Process Screen Changes");
		appActionEditProcessChange.setActionMnemonicKey('O');
		setMenuImages(appActionEditProcessChange, "edit_processchange", IBF_Util.getGUIProperties());

		appMenuItemEditProcessChange.setAction(appActionEditProcessChange);

		add(appMenuItemEditProcessChange);
	}

	public void addAppMenuItemEditUndo() {
		appMenuItemEditUndo = new IBF_MenuItem();
		appActionEditUndo = new IBF_MenuItemAction(this, ACTION_EDIT_UNDO);
		appActionEditUndo.setActionName("Undo");
		appActionEditUndo.setActionShortDesc("Undo");
		appActionEditUndo.setActionMnemonicKey('U');
		setMenuImages(appActionEditUndo, "edit_undo", IBF_Util.getGUIProperties());

		appMenuItemEditUndo.setAction(appActionEditUndo);

		// Only Undo (Ctrl+Z), Redo (Ctrl+Y), Cut (Ctrl+X), Copy (Ctrl+C) and Paste (Ctrl+V) get
		// keyboard accelerators. Process change, screen undo and find have none.
		KeyStroke mKey = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK);
		appMenuItemEditUndo.setAccelerator(mKey);

		add(appMenuItemEditUndo);
	}

	public void addAppMenuItemEditRedo() {
		appMenuItemEditRedo = new IBF_MenuItem();
		appActionEditRedo = new IBF_MenuItemAction(this, ACTION_EDIT_REDO);
		appActionEditRedo.setActionName("Redo");
		appActionEditRedo.setActionShortDesc("Redo");
		appActionEditRedo.setActionMnemonicKey('R');
		setMenuImages(appActionEditRedo, "edit_redo", IBF_Util.getGUIProperties());

		appMenuItemEditRedo.setAction(appActionEditRedo);

		KeyStroke mKey = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK);
		appMenuItemEditRedo.setAccelerator(mKey);

		add(appMenuItemEditRedo);
	}

	public void addAppMenuItemEditScreenUndo() {
		appMenuItemEditScreenUndo = new IBF_MenuItem();
		appActionEditScreenUndo = new IBF_MenuItemAction(this, ACTION_EDIT_SCREENUNDO);
		appActionEditScreenUndo.setActionName("Screen Undo");
		appActionEditScreenUndo.setActionShortDesc("Screen Undo");
		appActionEditScreenUndo.setActionMnemonicKey('S');
		setMenuImages(appActionEditScreenUndo, "edit_screenundo", IBF_Util.getGUIProperties());

		appMenuItemEditScreenUndo.setAction(appActionEditScreenUndo);

		add(appMenuItemEditScreenUndo);
	}

	public void addAppMenuItemEditCut() {
		appMenuItemEditCut = new IBF_MenuItem();
		appActionEditCut = new IBF_MenuItemAction(this, ACTION_EDIT_CUT);
		appActionEditCut.setActionName("Cut");
		appActionEditCut.setActionShortDesc("Cut");
		appActionEditCut.setActionMnemonicKey('T');
		setMenuImages(appActionEditCut, "edit_cut", IBF_Util.getGUIProperties());

		appMenuItemEditCut.setAction(appActionEditCut);

		KeyStroke mKey = KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK);
		appMenuItemEditCut.setAccelerator(mKey);

		add(appMenuItemEditCut);
	}

	public void addAppMenuItemEditCopy() {
		appMenuItemEditCopy = new IBF_MenuItem();
		appActionEditCopy = new IBF_MenuItemAction(this, ACTION_EDIT_COPY);
		appActionEditCopy.setActionName("Copy");
		appActionEditCopy.setActionShortDesc("Copy");
		appActionEditCopy.setActionMnemonicKey('C');
		setMenuImages(appActionEditCopy, "edit_copy", IBF_Util.getGUIProperties());

		appMenuItemEditCopy.setAction(appActionEditCopy);

		KeyStroke mKey = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK);
		appMenuItemEditCopy.setAccelerator(mKey);

		add(appMenuItemEditCopy);
	}

	public void addAppMenuItemEditPaste() {
		appMenuItemEditPaste = new IBF_MenuItem();
		appActionEditPaste = new IBF_MenuItemAction(this, ACTION_EDIT_PASTE);
		appActionEditPaste.setActionName("Paste");
		appActionEditPaste.setActionShortDesc("Paste");
		appActionEditPaste.setActionMnemonicKey('P');
		setMenuImages(appActionEditPaste, "edit_paste", IBF_Util.getGUIProperties());

		appMenuItemEditPaste.setAction(appActionEditPaste);

		KeyStroke mKey = KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK);
		appMenuItemEditPaste.setAccelerator(mKey);

		add(appMenuItemEditPaste);
	}

	public void addAppMenuItemEditFind() {
		appMenuItemEditFind = new IBF_MenuItem();
		appActionEditFind = new IBF_MenuItemAction(this, ACTION_EDIT_FIND);
		// The displayed name carries an ellipsis, while the short description stays plain "Find".
		appActionEditFind.setActionName("Find...");
		appActionEditFind.setActionShortDesc("Find");
		appActionEditFind.setActionMnemonicKey('F');
		setMenuImages(appActionEditFind, "edit_find", IBF_Util.getGUIProperties());

		appMenuItemEditFind.setAction(appActionEditFind);

		add(appMenuItemEditFind);
	}


	/**
	 * These getters return null for items whose bit in "menu_edit" was clear.
	 */
	public IBF_MenuItem getAppMenuItemEditProcessChange() { return appMenuItemEditProcessChange; }
	public IBF_MenuItemAction getAppActionEditProcessChange() { return appActionEditProcessChange; }

	public IBF_MenuItem getAppMenuItemEditUndo() { return appMenuItemEditUndo; }
	public IBF_MenuItemAction getAppActionEditUndo() { return appActionEditUndo; }

	public IBF_MenuItem getAppMenuItemEditRedo() { return appMenuItemEditRedo; }
	public IBF_MenuItemAction getAppActionEditRedo() { return appActionEditRedo; }

	public IBF_MenuItem getAppMenuItemEditScreenUndo() { return appMenuItemEditScreenUndo; }
	public IBF_MenuItemAction getAppActionEditScreenUndo() { return appActionEditScreenUndo; }

	public IBF_MenuItem getAppMenuItemEditCut() { return appMenuItemEditCut; }
	public IBF_MenuItemAction getAppActionEditCut() { return appActionEditCut; }

	public IBF_MenuItem getAppMenuItemEditCopy() { return appMenuItemEditCopy; }
	public IBF_MenuItemAction getAppActionEditCopy() { return appActionEditCopy; }

	public IBF_MenuItem getAppMenuItemEditPaste() { return appMenuItemEditPaste; }
	public IBF_MenuItemAction getAppActionEditPaste() { return appActionEditPaste; }

	public IBF_MenuItem getAppMenuItemEditFind() { return appMenuItemEditFind; }
	public IBF_MenuItemAction getAppActionEditFind() { return appActionEditFind; }

	/**
	 * The main window comes from the IBF_GUI singleton and is cast to IBF_MainBasic. A window of
	 * another type would throw ClassCastException at the cast.
	 */
	protected void processAppMenuSelected(MenuEvent evt) {
		IBF_MainBasic mAppFrame;
		IBF_GUI mGUI;

		mGUI = IBF_GUI.getInstance();
		mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();
		// With no main window, the method returns early and every item keeps whatever enabled
		// state it already had.
		if (mAppFrame == null) return;

		// Every built item follows the same rule: enabled exactly when isFileOpen returns true.
		// With no file open, all eight are disabled.
		if (appMenuItemEditProcessChange != null) appMenuItemEditProcessChange.setEnabled(mAppFrame.isFileOpen());

		if (appMenuItemEditUndo != null) appMenuItemEditUndo.setEnabled(mAppFrame.isFileOpen());
		if (appMenuItemEditRedo != null) appMenuItemEditRedo.setEnabled(mAppFrame.isFileOpen());

		if (appMenuItemEditScreenUndo != null) appMenuItemEditScreenUndo.setEnabled(mAppFrame.isFileOpen());

		if (appMenuItemEditCut != null) appMenuItemEditCut.setEnabled(mAppFrame.isFileOpen());
		if (appMenuItemEditCopy != null) appMenuItemEditCopy.setEnabled(mAppFrame.isFileOpen());
		if (appMenuItemEditPaste != null) appMenuItemEditPaste.setEnabled(mAppFrame.isFileOpen());

		if (appMenuItemEditFind != null) appMenuItemEditFind.setEnabled(mAppFrame.isFileOpen());
	}

	/**
	 * Returns true only when aActionID matches one of the eight IDs ignoring case. For example,
	 * "editcut" runs cutAppTextToClipboard and returns true. aActionID must not be null, since
	 * equalsIgnoreCase is called on it.
	 */
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound;
		IBF_MainBasic mAppFrame;
		IBF_GUI mGUI;

		mActionFound = false;

		mGUI = IBF_GUI.getInstance();
		mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();
		// With no main window, false is returned even for a known ID, so the caller sees the
		// action as unhandled.
		if (mAppFrame == null) return mActionFound;

		// The tests are separate ifs rather than an else chain, so every test runs. Because the
		// eight IDs differ even ignoring case, at most one branch fires.
		if (aActionID.equalsIgnoreCase(ACTION_EDIT_PROCESSCHANGE)) {
			mAppFrame.processScreenChangeAppEdit();
			mActionFound = true;

		} // if (aActionID.equalsIgnoreCase(ACTION_EDIT_PROCESSCHANGE))
		if (aActionID.equalsIgnoreCase(ACTION_EDIT_UNDO)) {
			mAppFrame.undoAppEdit();
			mActionFound = true;

		} // if (aActionID.equalsIgnoreCase(ACTION_EDIT_UNDO))
		if (aActionID.equalsIgnoreCase(ACTION_EDIT_REDO)) {
			mAppFrame.redoAppEdit();
			mActionFound = true;

		} // if (aActionID.equalsIgnoreCase(ACTION_EDIT_REDO))
		if (aActionID.equalsIgnoreCase(ACTION_EDIT_SCREENUNDO)) {
			mAppFrame.undoScreenAppEdit();
			mActionFound = true;

		} // if (aActionID.equalsIgnoreCase(ACTION_EDIT_SCREENUNDO))

		// The clipboard group delegates entirely to the main window, which decides what text is
		// cut, copied or pasted.
		if (aActionID.equalsIgnoreCase(ACTION_EDIT_CUT)) {
			mAppFrame.cutAppTextToClipboard();
			mActionFound = true;

		} // if (aActionID.equalsIgnoreCase(ACTION_EDIT_CUT))
		if (aActionID.equalsIgnoreCase(ACTION_EDIT_COPY)) {
			mAppFrame.copyAppTextToClipboard();
			mActionFound = true;

		} // if (aActionID.equalsIgnoreCase(ACTION_EDIT_COPY))
		if (aActionID.equalsIgnoreCase(ACTION_EDIT_PASTE)) {
			mAppFrame.pasteAppTextFromClipboard();
			mActionFound = true;

		} // if (aActionID.equalsIgnoreCase(ACTION_EDIT_PASTE))

		// Find only asks the main window to start a search and passes nothing from the event.
		if (aActionID.equalsIgnoreCase(ACTION_EDIT_FIND)) {
			mAppFrame.findAppText();
			mActionFound = true;

		} // if (aActionID.equalsIgnoreCase(ACTION_EDIT_FIND))

		// An unmatched ID leaves the flag false.
		return mActionFound;
	}
}
