/*
 * Builds the "Outline Nodes" menu of five items and passes their selections to the main
 * application window. Each add method creates an item and an action keyed by one of the ACTION_
 * constants, sets its text, short description, mnemonic and images, stores both in fields and
 * appends the item, so the order of calls in buildAppMenu sets the menu order. When an action
 * arrives, processAppMenuAction first lets the superclass try the ID, then matches it against the
 * same constants and calls the matching outline method on the DES_Main frame. The getters expose
 * the stored items and actions, which stay null until their add method has run.
 */
package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
 * Outline menu
 * 
 */
@SuppressWarnings("serial")
public class DES_MenuOutline extends IBF_MenuBasic
{
	/**
	 * Each ID is used in two places: when its action is created and when processAppMenuAction
	 * matches it. Matching ignores case, so two IDs that differ only in case could not be told
	 * apart.
	 */
	public static final String ACTION_OUTLINE_INSERT = "OutlineInsert";
	public static final String ACTION_OUTLINE_EDIT = "OutlineEdit";
	public static final String ACTION_OUTLINE_DELETE = "OutlineDelete";
	public static final String ACTION_OUTLINE_MOVE_SELECT = "OutlineMoveSelect";
	public static final String ACTION_OUTLINE_MOVE_INSERT = "OutlineMoveInsert";

	/**
	 * Each item field and its action field are set together by one add method and are null before
	 * that call. Calling an add method twice appends a second new item, and the fields then hold
	 * only the newest one.
	 */
	private IBF_MenuItem appMenuItemOutlineInsert;
	private IBF_MenuItem appMenuItemOutlineEdit;
	private IBF_MenuItem appMenuItemOutlineDelete;
	private IBF_MenuItem appMenuItemOutlineMoveSelect;
	private IBF_MenuItem appMenuItemOutlineMoveInsert;

	private IBF_MenuItemAction appActionOutlineInsert;
	private IBF_MenuItemAction appActionOutlineEdit;
	private IBF_MenuItemAction appActionOutlineDelete;
	private IBF_MenuItemAction appActionOutlineMoveSelect;
	private IBF_MenuItemAction appActionOutlineMoveInsert;

	/*-------------------------------------------------------------------------------*/

	public DES_MenuOutline()
	{
		// The constructor sets up only the menu itself; no items exist until buildAppMenu or the
		// individual add methods run.
		super("Outline Nodes");

		this.setMnemonic('O');

		setMenuImageFileName(getBlankImageFile());
	}

	/*-------------------------------------------------------------------------------*/

	public void buildAppMenu()
	{
		// Items appear in call order: insert, edit and delete, then a separator, then the two move
		// items with select before insert.
		this.addAppMenuItemOutlineInsert();
		this.addAppMenuItemOutlineEdit();
		this.addAppMenuItemOutlineDelete();
		this.addSeparator();

		this.addAppMenuItemOutlineMoveSelect();
		this.addAppMenuItemOutlineMoveInsert();
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemOutlineInsert()
	{
		// Menu item
		appMenuItemOutlineInsert = new IBF_MenuItem();

		// Action for menu item
		appActionOutlineInsert = new IBF_MenuItemAction(this, ACTION_OUTLINE_INSERT);
		appActionOutlineInsert.setActionName("Insert...");
		appActionOutlineInsert.setActionShortDesc("Insert Node");
		appActionOutlineInsert.setActionMnemonicKey('I');

		// Each of the three node items passes its own image key with the application properties.
		setMenuImages(appActionOutlineInsert, "designer_node_insert", IBF_Util.getAppProperties());

		appMenuItemOutlineInsert.setAction(appActionOutlineInsert);

		this.add(appMenuItemOutlineInsert);
	}
	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemOutlineEdit()
	{
		// Menu item
		appMenuItemOutlineEdit = new IBF_MenuItem();

		// Action for menu item
		appActionOutlineEdit = new IBF_MenuItemAction(this, ACTION_OUTLINE_EDIT);
		appActionOutlineEdit.setActionName("Edit...");
		appActionOutlineEdit.setActionShortDesc("Edit Node");
		appActionOutlineEdit.setActionMnemonicKey('E');

		setMenuImages(appActionOutlineEdit, "designer_node_edit", IBF_Util.getAppProperties());

		appMenuItemOutlineEdit.setAction(appActionOutlineEdit);

		this.add(appMenuItemOutlineEdit);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemOutlineDelete()
	{
		// Menu item
		appMenuItemOutlineDelete = new IBF_MenuItem();

		// Action for menu item
		appActionOutlineDelete = new IBF_MenuItemAction(this, ACTION_OUTLINE_DELETE);
		appActionOutlineDelete.setActionName("Delete...");
		appActionOutlineDelete.setActionShortDesc("Delete Node");
		appActionOutlineDelete.setActionMnemonicKey('D');

		setMenuImages(appActionOutlineDelete, "designer_node_delete", IBF_Util.getAppProperties());

		appMenuItemOutlineDelete.setAction(appActionOutlineDelete);

		this.add(appMenuItemOutlineDelete);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemOutlineMoveSelect()
	{
		// Menu item
		appMenuItemOutlineMoveSelect = new IBF_MenuItem();

		// Action for menu item
		appActionOutlineMoveSelect = new IBF_MenuItemAction(this, ACTION_OUTLINE_MOVE_SELECT);
		appActionOutlineMoveSelect.setActionName("Select Node to Move");
		appActionOutlineMoveSelect.setActionShortDesc("Select Node (Move)");
		appActionOutlineMoveSelect.setActionMnemonicKey('S');

		// Both move items pass an empty image key, unlike the three node items above.
		setMenuImages(appActionOutlineMoveSelect, "", IBF_Util.getAppProperties());

		appMenuItemOutlineMoveSelect.setAction(appActionOutlineMoveSelect);

		this.add(appMenuItemOutlineMoveSelect);
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemOutlineMoveInsert()
	{
		// Menu item
		appMenuItemOutlineMoveInsert = new IBF_MenuItem();

		// Action for menu item
		appActionOutlineMoveInsert = new IBF_MenuItemAction(this, ACTION_OUTLINE_MOVE_INSERT);
		appActionOutlineMoveInsert.setActionName("Insert Selected Node...");
		appActionOutlineMoveInsert.setActionShortDesc("Insert Node (Move)");
		appActionOutlineMoveInsert.setActionMnemonicKey('I');

		setMenuImages(appActionOutlineMoveInsert, "", IBF_Util.getAppProperties());

		appMenuItemOutlineMoveInsert.setAction(appActionOutlineMoveInsert);

		this.add(appMenuItemOutlineMoveInsert);
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemOutlineInsert()
	{
		// Each getter returns null if the matching add method has not run yet.
		return appMenuItemOutlineInsert;
	}

	public IBF_MenuItemAction getAppActionOutlineInsert()
	{
		return appActionOutlineInsert;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemOutlineEdit()
	{
		return appMenuItemOutlineEdit;
	}

	public IBF_MenuItemAction getAppActionOutlineEdit()
	{
		return appActionOutlineEdit;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemOutlineDelete()
	{
		return appMenuItemOutlineDelete;
	}

	public IBF_MenuItemAction getAppActionOutlineDelete()
	{
		return appActionOutlineDelete;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemOutlineMoveSelect()
	{
		return appMenuItemOutlineMoveSelect;
	}

	public IBF_MenuItemAction getAppActionOutlineMoveSelect()
	{
		return appActionOutlineMoveSelect;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemOutlineMoveInsert()
	{
		return appMenuItemOutlineMoveInsert;
	}

	public IBF_MenuItemAction getAppActionOutlineMoveInsert()
	{
		return appActionOutlineMoveInsert;
	}

	/*-------------------------------------------------------------------------------*/

	@Override
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent)
	{
		// Superclass handling runs first and takes precedence. The branches below run only when it
		// reports the ID as not found, so a superclass action with one of these IDs would never
		// reach them.
		boolean mActionFound = super.processAppMenuAction(aActionID, aEvent);

		if (!mActionFound)
		{
			// The frame is fetched and cast before any ID is compared, so even an unmatched ID
			// triggers the lookup. A window that is not a DES_Main throws ClassCastException here.
			IBF_GUI mGUI = IBF_GUI.getInstance();
			DES_Main mAppFrame = (DES_Main) mGUI.getAppWindow();

			// Because equalsIgnoreCase is used, "outlineinsert" or "OUTLINEINSERT" also matches
			// ACTION_OUTLINE_INSERT.
			if (aActionID.equalsIgnoreCase(ACTION_OUTLINE_INSERT))
			{
				// Each branch hands the work to the frame, then marks the ID as handled.
				mAppFrame.insertAppOutlineNode();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_OUTLINE_EDIT))
			{
				mAppFrame.editAppOutlineNode();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_OUTLINE_DELETE))
			{
				mAppFrame.deleteAppOutlineNode();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_OUTLINE_MOVE_SELECT))
			{
				mAppFrame.moveSelectAppOutlineNode();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_OUTLINE_MOVE_INSERT))
			{
				mAppFrame.moveInsertAppOutlineNode();
				mActionFound = true;
			}
		}

		// True only when the superclass or one of the five branches matched; any other ID yields
		// false.
		return mActionFound;
	}

	/*-------------------------------------------------------------------------------*/

}
