/*
 * Builds the "Question Layout" menu and recognises the action IDs of its ten question items. Each
 * add method creates one item and its action keyed by an ACTION_ constant, sets text and mnemonic,
 * attaches images for most items, stores both in fields and appends the item, so call order sets
 * menu order. buildAppMenu adds only the edit item, a separator and the rules item. The other
 * items and the nested DES_MenuMove submenu exist only once their own add method is called, and
 * their getters return null until then. processAppMenuAction gives the superclass the first chance
 * at an ID and then reports any of the ten IDs as handled.
 */
package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.framework.ibf.IBF_CheckBoxMenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
 * DES Question menu
 * 
 */
@SuppressWarnings("serial")
public class DES_MenuQuestion extends IBF_MenuBasic
{
	/**
	 * Each ID is used both when its action is created and when processAppMenuAction matches it.
	 * Matching ignores case.
	 */
	public static final String ACTION_QUESTION_INSERT = "QuestionInsert";
	public static final String ACTION_QUESTION_EDIT = "QuestionEdit";
	public static final String ACTION_QUESTION_DELETE = "QuestionDelete";
	public static final String ACTION_QUESTION_RULES = "QuestionRules";

	/**
	 * These five IDs belong to the cut, copy, paste, select-all and clear-selection items, none of
	 * which buildAppMenu adds.
	 */
	public static final String ACTION_QUESTION_CUT = "QuestionCut";
	public static final String ACTION_QUESTION_COPY = "QuestionCopy";
	public static final String ACTION_QUESTION_PASTE = "QuestionPaste";
	public static final String ACTION_QUESTION_SELECT_ALL = "QuestionSelectAll";
	public static final String ACTION_QUESTION_SELECT_CLEAR = "QuestionSelectClear";

	/**
	 * The show-hidden item is the only one backed by a check box.
	 */
	public static final String ACTION_QUESTION_SHOW_HIDDEN = "QuestionShowHidden";

	/**
	 * The submenu is created, built and attached by addAppMenuMove, and stays null until then.
	 */
	private DES_MenuMove appMenuMove;

	/**
	 * Each item field is paired with the action field of the same name below. Both are set by one
	 * add method and are null before it runs.
	 */
	private IBF_MenuItem appMenuItemQuestionInsert;
	private IBF_MenuItem appMenuItemQuestionEdit;
	private IBF_MenuItem appMenuItemQuestionDelete;
	private IBF_MenuItem appMenuItemQuestionRules;

	private IBF_MenuItem appMenuItemQuestionCut;
	private IBF_MenuItem appMenuItemQuestionCopy;
	private IBF_MenuItem appMenuItemQuestionPaste;
	private IBF_MenuItem appMenuItemQuestionSelectAll;
	private IBF_MenuItem appMenuItemQuestionSelectClear;

	/**
	 * Typed as a check box item rather than IBF_MenuItem, so its getter returns the check box
	 * type. Its action field below is still a plain IBF_MenuItemAction.
	 */
	private IBF_CheckBoxMenuItem appMenuItemQuestionShowHidden;

	private IBF_MenuItemAction appActionQuestionInsert;
	private IBF_MenuItemAction appActionQuestionEdit;
	private IBF_MenuItemAction appActionQuestionDelete;
	private IBF_MenuItemAction appActionQuestionRules;

	private IBF_MenuItemAction appActionQuestionCut;
	private IBF_MenuItemAction appActionQuestionCopy;
	private IBF_MenuItemAction appActionQuestionPaste;
	private IBF_MenuItemAction appActionQuestionSelectAll;
	private IBF_MenuItemAction appActionQuestionSelectClear;

	private IBF_MenuItemAction appActionQuestionShowHidden;

	/*-------------------------------------------------------------------------------*/

	public DES_MenuQuestion()
	{
		// The constructor sets up only the menu itself; items come later from buildAppMenu or the
		// individual add methods.
		super("Question Layout");

		this.setMnemonic('Q');

		setMenuImageFileName(getBlankImageFile());
	}

	/*-------------------------------------------------------------------------------*/

	public void buildAppMenu()
	{
		// Only two of the ten items are added here, with a separator between them. Calling another
		// add method afterwards appends its item below the rules item.
		this.addAppMenuItemQuestionEdit();
		this.addSeparator();
		this.addAppMenuItemQuestionRules();
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionInsert()
	{
		// Menu item
		appMenuItemQuestionInsert = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionInsert = new IBF_MenuItemAction(this, ACTION_QUESTION_INSERT);
		appActionQuestionInsert.setActionName("Insert...");
		appActionQuestionInsert.setActionShortDesc("Question Insert");
		appActionQuestionInsert.setActionMnemonicKey('I');

		// Insert, edit, delete, rules and clear-selection each pass their own image key. Cut,
		// copy, paste and select-all pass an empty key, and show-hidden makes no setMenuImages
		// call.
		setMenuImages(appActionQuestionInsert, "designer_question_insert", IBF_Util.getAppProperties());

		appMenuItemQuestionInsert.setAction(appActionQuestionInsert);

		// Calling this add method twice appends a second insert item, and the fields then hold
		// only the newest item and action.
		this.add(appMenuItemQuestionInsert);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionEdit()
	{
		// Menu item
		appMenuItemQuestionEdit = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionEdit = new IBF_MenuItemAction(this, ACTION_QUESTION_EDIT);
		appActionQuestionEdit.setActionName("Edit...");
		appActionQuestionEdit.setActionShortDesc("Question Edit");
		appActionQuestionEdit.setActionMnemonicKey('E');

		setMenuImages(appActionQuestionEdit, "designer_question_edit", IBF_Util.getAppProperties());

		appMenuItemQuestionEdit.setAction(appActionQuestionEdit);

		this.add(appMenuItemQuestionEdit);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionDelete()
	{
		// Menu item
		appMenuItemQuestionDelete = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionDelete = new IBF_MenuItemAction(this, ACTION_QUESTION_DELETE);
		// Delete's label has no ellipsis, unlike insert and edit.
		appActionQuestionDelete.setActionName("Delete");
		appActionQuestionDelete.setActionShortDesc("Question Delete");
		appActionQuestionDelete.setActionMnemonicKey('D');

		setMenuImages(appActionQuestionDelete, "designer_question_delete", IBF_Util.getAppProperties());

		appMenuItemQuestionDelete.setAction(appActionQuestionDelete);

		this.add(appMenuItemQuestionDelete);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionRules()
	{
		// Menu item
		appMenuItemQuestionRules = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionRules = new IBF_MenuItemAction(this, ACTION_QUESTION_RULES);
		// The rules item takes mnemonic R and the image key designer_question_rule.
		appActionQuestionRules.setActionName("Business Rules...");
		appActionQuestionRules.setActionShortDesc("Question Business Rules");
		appActionQuestionRules.setActionMnemonicKey('R');

		setMenuImages(appActionQuestionRules, "designer_question_rule", IBF_Util.getAppProperties());

		appMenuItemQuestionRules.setAction(appActionQuestionRules);

		this.add(appMenuItemQuestionRules);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuMove()
	{
		// The submenu builds its own items before it is attached, so they are in place when it
		// appears in this menu. Calling this method again replaces the field and attaches another
		// submenu.
		appMenuMove = new DES_MenuMove();

		appMenuMove.buildAppMenu();

		this.add(appMenuMove);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionCut()
	{
		// Menu item
		appMenuItemQuestionCut = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionCut = new IBF_MenuItemAction(this, ACTION_QUESTION_CUT);
		appActionQuestionCut.setActionName("Cut");
		appActionQuestionCut.setActionShortDesc("Question Cut");
		// Cut takes T and Copy takes C, so the two keys differ within this menu.
		appActionQuestionCut.setActionMnemonicKey('T');

		setMenuImages(appActionQuestionCut, "", IBF_Util.getAppProperties());

		appMenuItemQuestionCut.setAction(appActionQuestionCut);

		this.add(appMenuItemQuestionCut);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionCopy()
	{
		// Menu item
		appMenuItemQuestionCopy = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionCopy = new IBF_MenuItemAction(this, ACTION_QUESTION_COPY);
		appActionQuestionCopy.setActionName("Copy");
		appActionQuestionCopy.setActionShortDesc("Question Copy");
		appActionQuestionCopy.setActionMnemonicKey('C');

		setMenuImages(appActionQuestionCopy, "", IBF_Util.getAppProperties());

		appMenuItemQuestionCopy.setAction(appActionQuestionCopy);

		this.add(appMenuItemQuestionCopy);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionPaste()
	{
		// Menu item
		appMenuItemQuestionPaste = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionPaste = new IBF_MenuItemAction(this, ACTION_QUESTION_PASTE);
		// Paste takes P, distinct from the other clipboard keys T and C.
		appActionQuestionPaste.setActionName("Paste");
		appActionQuestionPaste.setActionShortDesc("Question Paste");
		appActionQuestionPaste.setActionMnemonicKey('P');

		setMenuImages(appActionQuestionPaste, "", IBF_Util.getAppProperties());

		appMenuItemQuestionPaste.setAction(appActionQuestionPaste);

		this.add(appMenuItemQuestionPaste);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionSelectAll()
	{
		// Menu item
		appMenuItemQuestionSelectAll = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionSelectAll = new IBF_MenuItemAction(this, ACTION_QUESTION_SELECT_ALL);
		appActionQuestionSelectAll.setActionName("Select All");
		appActionQuestionSelectAll.setActionShortDesc("Question Select All");
		// Select All takes S and Clear Selection takes L, so neither collides with the clipboard
		// keys.
		appActionQuestionSelectAll.setActionMnemonicKey('S');

		setMenuImages(appActionQuestionSelectAll, "", IBF_Util.getAppProperties());

		appMenuItemQuestionSelectAll.setAction(appActionQuestionSelectAll);

		this.add(appMenuItemQuestionSelectAll);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionSelectClear()
	{
		// Menu item
		appMenuItemQuestionSelectClear = new IBF_MenuItem();

		// Action for menu item
		appActionQuestionSelectClear = new IBF_MenuItemAction(this, ACTION_QUESTION_SELECT_CLEAR);
		appActionQuestionSelectClear.setActionName("Clear Selection");
		appActionQuestionSelectClear.setActionShortDesc("Question Clear Selection");
		appActionQuestionSelectClear.setActionMnemonicKey('L');

		// Clear Selection is the only one of the five clipboard and selection items that passes a
		// named image key.
		setMenuImages(appActionQuestionSelectClear, "designer_question_selectclear", IBF_Util.getAppProperties());

		appMenuItemQuestionSelectClear.setAction(appActionQuestionSelectClear);

		this.add(appMenuItemQuestionSelectClear);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemQuestionShowHidden()
	{
		// Menu item
		appMenuItemQuestionShowHidden = new IBF_CheckBoxMenuItem();

		// Action for menu item
		appActionQuestionShowHidden = new IBF_MenuItemAction(this, ACTION_QUESTION_SHOW_HIDDEN);
		// Unlike every other add method here, this one calls no setMenuImages, so this class gives
		// the check box no image.
		appActionQuestionShowHidden.setActionName("Show Hidden");
		appActionQuestionShowHidden.setActionShortDesc("Question Show Hidden");
		appActionQuestionShowHidden.setActionMnemonicKey('H');

		// The check box takes its action the same way the plain items do, through the same
		// constructor form with its own ID.
		appMenuItemQuestionShowHidden.setAction(appActionQuestionShowHidden);

		this.add(appMenuItemQuestionShowHidden);
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionInsert()
	{
		// Each getter returns null until its add method runs. After only buildAppMenu, just the
		// edit and rules getters return items.
		return appMenuItemQuestionInsert;
	}

	public IBF_MenuItemAction getAppActionQuestionInsert()
	{
		return appActionQuestionInsert;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionEdit()
	{
		return appMenuItemQuestionEdit;
	}

	public IBF_MenuItemAction getAppActionQuestionEdit()
	{
		return appActionQuestionEdit;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionDelete()
	{
		return appMenuItemQuestionDelete;
	}

	public IBF_MenuItemAction getAppActionQuestionDelete()
	{
		return appActionQuestionDelete;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionRules()
	{
		return appMenuItemQuestionRules;
	}

	public IBF_MenuItemAction getAppActionQuestionRules()
	{
		return appActionQuestionRules;
	}

	/*-------------------------------------------------------------------------------*/

	public DES_MenuMove getAppMenuMove()
	{
		// Null until addAppMenuMove has run.
		return appMenuMove;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionCut()
	{
		return appMenuItemQuestionCut;
	}

	public IBF_MenuItemAction getAppActionQuestionCut()
	{
		return appActionQuestionCut;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionCopy()
	{
		return appMenuItemQuestionCopy;
	}

	public IBF_MenuItemAction getAppActionQuestionCopy()
	{
		return appActionQuestionCopy;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionPaste()
	{
		return appMenuItemQuestionPaste;
	}

	public IBF_MenuItemAction getAppActionQuestionPaste()
	{
		return appActionQuestionPaste;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionSelectAll()
	{
		return appMenuItemQuestionSelectAll;
	}

	public IBF_MenuItemAction getAppActionQuestionSelectAll()
	{
		return appActionQuestionSelectAll;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemQuestionSelectClear()
	{
		return appMenuItemQuestionSelectClear;
	}

	public IBF_MenuItemAction getAppActionQuestionSelectClear()
	{
		return appActionQuestionSelectClear;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_CheckBoxMenuItem getAppMenuItemQuestionShowHidden()
	{
		// Returns the check box type, so callers get the check box without a cast.
		return appMenuItemQuestionShowHidden;
	}

	public IBF_MenuItemAction getAppActionQuestionShowHidden()
	{
		return appActionQuestionShowHidden;
	}

	/*-------------------------------------------------------------------------------*/

	@Override
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent)
	{
		// Superclass handling comes first; the matching below runs only when it returns false.
		boolean mActionFound = super.processAppMenuAction(aActionID, aEvent);

		if (!mActionFound)
		{
			// The frame is fetched and cast before any match, so a window that is not a DES_Main
			// throws ClassCastException even for an unknown ID.
			IBF_GUI mGUI = IBF_GUI.getInstance();
			@SuppressWarnings("unused")
			DES_Main mAppFrame = (DES_Main) mGUI.getAppWindow();

			// Each match only sets mActionFound. For example, "questioncut" matches
			// ACTION_QUESTION_CUT ignoring case, and the method returns true.
			if (aActionID.equalsIgnoreCase(ACTION_QUESTION_INSERT))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_EDIT))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_DELETE))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_RULES))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_CUT))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_COPY))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_PASTE))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_SELECT_ALL))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_SELECT_CLEAR))
				mActionFound = true;
			else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_SHOW_HIDDEN))
				mActionFound = true;
		}

		// True when the superclass or any of the ten IDs matched; any other ID yields false.
		return mActionFound;
	}
	
	/*-------------------------------------------------------------------------------*/

}
