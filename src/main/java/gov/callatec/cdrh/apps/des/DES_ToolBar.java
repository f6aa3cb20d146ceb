/*
 * Builds the application's tool bar out of buttons that reuse the IBF_MenuItemAction objects
 * already created by the menus on the application's DES_MenuBar, so each button and its menu item
 * share one action. buildAppToolBar lays out groups from left to right: file, view, tools,
 * designer and help, with separators between them. Each add method follows the same path: fetch
 * the owning menu through the menu bar, read its action, wrap it in an IBF_ToolBarButton, size the
 * icon and add it. Because the actions come from the menus, the menu bar and its menus must be
 * built before buildAppToolBar runs, and a missing menu causes that button to be skipped.
 */
package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_ToolBarBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

/**
 * This class extends the IBF_ToolBarBasic class and contains the toolbar
 * buttons that are displayed within this Tool Bar.
 * 
 */
public class DES_ToolBar extends IBF_ToolBarBasic {
	private IBF_UtilProperties appProperties = IBF_Util.getAppProperties();

	/**
	 * Each button field stays null until its add method runs and finds the owning menu; the
	 * getters below return that value as is.
	 */
	private IBF_ToolBarButton appToolBarButtonDesignerTab;
	private IBF_ToolBarButton appToolBarButtonOutlineInsert;
	private IBF_ToolBarButton appToolBarButtonOutlineEdit;
	private IBF_ToolBarButton appToolBarButtonOutlineDelete;
	private IBF_ToolBarButton appToolBarButtonDesignerResponseList;
	private IBF_ToolBarButton appToolBarButtonDesignerScreenLayout;
	/**
	 * The question buttons are not placed by buildAppToolBar; they are created only if their add
	 * methods are called directly.
	 */
	private IBF_ToolBarButton appToolBarButtonQuestionInsert;
	private IBF_ToolBarButton appToolBarButtonQuestionEdit;
	private IBF_ToolBarButton appToolBarButtonQuestionDelete;
	private IBF_ToolBarButton appToolBarButtonQuestionRules;
	private IBF_ToolBarButton appToolBarButtonQuestionMoveUp;
	private IBF_ToolBarButton appToolBarButtonQuestionMoveDown;
	private IBF_ToolBarButton appToolBarButtonQuestionSelectClear;
	private IBF_ToolBarButton appToolBarButtonDesignerRules;
	private IBF_ToolBarButton appToolBarButtonDesignerCalcs;
	private IBF_ToolBarButton appToolBarButtonDesignerPackage;
	private IBF_ToolBarButton appToolBarButtonCitationList;

	/**
	 * Creates the tool bar.
	 * 
	 * @param aTitle
	 *            String name of the tool bar
	 * @param aAppIconSize
	 *            String size of the icons to display
	 */
	public DES_ToolBar(String aTitle, String aAppIconSize) {
		// The title and icon size go to the base class, and getAppIconSize() later returns the
		// size applied to every button.
		super(aTitle, aAppIconSize);
	}

	/**
	 * Adds the button groups to this tool bar.
	 */
	public void buildAppToolBar() {
		// The order of these calls sets the left-to-right order of the groups. The file, view and
		// help groups take an int read from the GUI properties keys "menu_file", "menu_view" and
		// "menu_help", which the inherited group builders use. The tools and designer groups are
		// built here and take no setting.
		addAppToolBarFileGroup(getGUIProperties().getInt("menu_file"));
		addAppToolBarViewGroup(getGUIProperties().getInt("menu_view"));
		addAppToolBarToolsGroup();
		addAppToolBarDesignerGroup();
		addAppToolBarHelpGroup(getGUIProperties().getInt("menu_help"));
	}

	/**
	 * Add the Designer menu's button group
	 */
	protected void addAppToolBarDesignerGroup() {
		// The inherited edit button is placed in its own group, fenced by separators, ahead of the
		// designer buttons.
		addSeparator();
		addAppToolBarButtonEditProcessChange();
		addSeparator();
		addAppToolBarButtonDesignerTab();
		addSeparator();
		// The outline buttons come from the Outline submenu, which is reached through the Designer
		// menu.
		addAppToolBarButtonOutlineInsert();
		addAppToolBarButtonOutlineEdit();
		addAppToolBarButtonOutlineDelete();
		addSeparator();
		// Response list, screen layout, rules and calcs sit together in one group; package is set
		// apart after a final separator.
		addAppToolBarButtonDesignerResponseList();
		addAppToolBarButtonDesignerScreenLayout();
		addAppToolBarButtonDesignerRules();
		addAppToolBarButtonDesignerCalcs();
		addSeparator();
		addAppToolBarButtonDesignerPackage();
	}

	/**
	 * Add the Tools menu's button group
	 */
	private void addAppToolBarToolsGroup() {
		// The separator is added even if no citation button follows, for example when the Tools
		// menu lookup returns null.
		addSeparator();
		addAppToolBarButtonCitationList();
	}

	/**
	 * The menu bar is cast to DES_MenuBar, so any other menu bar type fails with a
	 * ClassCastException here rather than returning null.
	 */
	protected DES_MenuDesigner getAppMenuDesigner() {
		DES_MenuBar mAppMenuBar = (DES_MenuBar) getAppMenuBar();
		return (mAppMenuBar.getAppMenuDesigner());
	}

	/**
	 * This casts twice: the menu bar to DES_MenuBar and its Tools menu to DES_MenuTools. The
	 * citation action exists only on DES_MenuTools, so the second cast is needed to reach it.
	 */
	private DES_MenuTools getAppMenuTools() {
		DES_MenuBar mAppMenuBar = (DES_MenuBar) getAppMenuBar();
		return ((DES_MenuTools) mAppMenuBar.getAppMenuTools());
	}

	/**
	 * A null Designer menu skips the button without error, so the tool bar can be built with fewer
	 * buttons; the field then stays null.
	 */
	public void addAppToolBarButtonDesignerTab() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			// The action already on the Designer menu is reused, so the menu item and the button
			// trigger the same handling.
			IBF_MenuItemAction mAction = mAppMenuDesigner
					.getAppActionDesignerTabs();
			appToolBarButtonDesignerTab = new IBF_ToolBarButton(mAction);
			setButtonIconSize(appToolBarButtonDesignerTab, getAppIconSize());
			add(appToolBarButtonDesignerTab);
		}
	}

	/**
	 * Two levels are checked: the Designer menu, then its Outline submenu. If either is null,
	 * nothing is added and the field stays null.
	 */
	public void addAppToolBarButtonOutlineInsert() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuOutline mAppMenuOutline = mAppMenuDesigner
					.getAppMenuOutline();
			if (mAppMenuOutline != null) {
				IBF_MenuItemAction mAction = mAppMenuOutline
						.getAppActionOutlineInsert();
				appToolBarButtonOutlineInsert = new IBF_ToolBarButton(mAction);
				setButtonIconSize(appToolBarButtonOutlineInsert,
						getAppIconSize());
				add(appToolBarButtonOutlineInsert);
			}
		}
	}

	/**
	 * This follows the same two-level lookup as the insert button, differing only in the action
	 * read from the Outline submenu.
	 */
	public void addAppToolBarButtonOutlineEdit() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuOutline mAppMenuOutline = mAppMenuDesigner
					.getAppMenuOutline();
			if (mAppMenuOutline != null) {
				IBF_MenuItemAction mAction = mAppMenuOutline
						.getAppActionOutlineEdit();
				appToolBarButtonOutlineEdit = new IBF_ToolBarButton(mAction);
				setButtonIconSize(appToolBarButtonOutlineEdit, getAppIconSize());
				add(appToolBarButtonOutlineEdit);
			}
		}
	}

	/**
	 * This uses the same Designer-then-Outline lookup and reads the delete action.
	 */
	public void addAppToolBarButtonOutlineDelete() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuOutline mAppMenuOutline = mAppMenuDesigner
					.getAppMenuOutline();
			if (mAppMenuOutline != null) {
				IBF_MenuItemAction mAction = mAppMenuOutline
						.getAppActionOutlineDelete();
				appToolBarButtonOutlineDelete = new IBF_ToolBarButton(mAction);
				setButtonIconSize(appToolBarButtonOutlineDelete,
						getAppIconSize());
				add(appToolBarButtonOutlineDelete);
			}
		}
	}

	/**
	 * The response list button reads the action that the Designer menu exposes through
	 * getAppActionDesignerLists.
	 */
	public void addAppToolBarButtonDesignerResponseList() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			IBF_MenuItemAction mAction = mAppMenuDesigner
					.getAppActionDesignerLists();
			appToolBarButtonDesignerResponseList = new IBF_ToolBarButton(
					mAction);
			setButtonIconSize(appToolBarButtonDesignerResponseList,
					getAppIconSize());
			add(appToolBarButtonDesignerResponseList);
		}
	}

	/**
	 * The screen layout button reads the Designer menu's screen action.
	 */
	public void addAppToolBarButtonDesignerScreenLayout() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			IBF_MenuItemAction mAction = mAppMenuDesigner
					.getAppActionDesignerScreen();
			appToolBarButtonDesignerScreenLayout = new IBF_ToolBarButton(
					mAction);
			setButtonIconSize(appToolBarButtonDesignerScreenLayout,
					getAppIconSize());
			add(appToolBarButtonDesignerScreenLayout);
		}
	}

	/**
	 * The lookup goes from the Designer menu to its Question submenu; a null at either level
	 * leaves the field null.
	 */
	public void addAppToolBarButtonQuestionInsert() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuQuestion mAppMenuQuestion = mAppMenuDesigner
					.getAppMenuQuestion();
			if (mAppMenuQuestion != null) {
				IBF_MenuItemAction mAction = mAppMenuQuestion
						.getAppActionQuestionInsert();
				appToolBarButtonQuestionInsert = new IBF_ToolBarButton(mAction);
				setButtonIconSize(appToolBarButtonQuestionInsert,
						getAppIconSize());
				add(appToolBarButtonQuestionInsert);
			}
		}
	}

	public void addAppToolBarButtonQuestionEdit() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuQuestion mAppMenuQuestion = mAppMenuDesigner
					.getAppMenuQuestion();
			if (mAppMenuQuestion != null) {
				IBF_MenuItemAction mAction = mAppMenuQuestion
						.getAppActionQuestionEdit();
				appToolBarButtonQuestionEdit = new IBF_ToolBarButton(mAction);
				setButtonIconSize(appToolBarButtonQuestionEdit, getAppIconSize());
				add(appToolBarButtonQuestionEdit);
			}
		}
	}

	public void addAppToolBarButtonQuestionDelete() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuQuestion mAppMenuQuestion = mAppMenuDesigner
					.getAppMenuQuestion();
			if (mAppMenuQuestion != null) {
				IBF_MenuItemAction mAction = mAppMenuQuestion
						.getAppActionQuestionDelete();
				appToolBarButtonQuestionDelete = new IBF_ToolBarButton(mAction);
				setButtonIconSize(appToolBarButtonQuestionDelete,
						getAppIconSize());
				add(appToolBarButtonQuestionDelete);
			}
		}
	}

	public void addAppToolBarButtonQuestionRules() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuQuestion mAppMenuQuestion = mAppMenuDesigner
					.getAppMenuQuestion();
			if (mAppMenuQuestion != null) {
				IBF_MenuItemAction mAction = mAppMenuQuestion
						.getAppActionQuestionRules();
				appToolBarButtonQuestionRules = new IBF_ToolBarButton(mAction);
				setButtonIconSize(appToolBarButtonQuestionRules, getAppIconSize());
				add(appToolBarButtonQuestionRules);
			}
		}
	}

	/**
	 * This uses a three-level lookup: Designer menu, then Question submenu, then its Move submenu.
	 * Only when all three exist is the move-up button created.
	 */
	public void addAppToolBarButtonQuestionMoveUp() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuQuestion mAppMenuQuestion = mAppMenuDesigner
					.getAppMenuQuestion();
			if (mAppMenuQuestion != null) {
				DES_MenuMove mAppMenuMove = mAppMenuQuestion.getAppMenuMove();
				if (mAppMenuMove != null) {
					IBF_MenuItemAction mAction = mAppMenuMove
							.getAppActionMoveUp();
					appToolBarButtonQuestionMoveUp = new IBF_ToolBarButton(
							mAction);
					setButtonIconSize(appToolBarButtonQuestionMoveUp,
							getAppIconSize());
					add(appToolBarButtonQuestionMoveUp);
				}
			}
		}
	}

	/**
	 * This mirrors move-up through the same three levels, reading the move-down action instead.
	 */
	public void addAppToolBarButtonQuestionMoveDown() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuQuestion mAppMenuQuestion = mAppMenuDesigner
					.getAppMenuQuestion();
			if (mAppMenuQuestion != null) {
				DES_MenuMove mAppMenuMove = mAppMenuQuestion.getAppMenuMove();
				if (mAppMenuMove != null) {
					IBF_MenuItemAction mAction = mAppMenuMove
							.getAppActionMoveDown();
					appToolBarButtonQuestionMoveDown = new IBF_ToolBarButton(
							mAction);
					setButtonIconSize(appToolBarButtonQuestionMoveDown,
							getAppIconSize());
					add(appToolBarButtonQuestionMoveDown);
				}
			}
		}
	}

	/**
	 * The select/clear button uses the two-level Designer-then-Question lookup.
	 */
	public void addAppToolBarButtonQuestionSelectClear() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			DES_MenuQuestion mAppMenuQuestion = mAppMenuDesigner
					.getAppMenuQuestion();
			if (mAppMenuQuestion != null) {
				IBF_MenuItemAction mAction = mAppMenuQuestion
						.getAppActionQuestionSelectClear();
				appToolBarButtonQuestionSelectClear = new IBF_ToolBarButton(
						mAction);
				setButtonIconSize(appToolBarButtonQuestionSelectClear,
						getAppIconSize());
				add(appToolBarButtonQuestionSelectClear);
			}
		}
	}

	/**
	 * The rules, calcs and package buttons each use the one-level Designer lookup and differ only
	 * in which action they read.
	 */
	public void addAppToolBarButtonDesignerRules() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			IBF_MenuItemAction mAction = mAppMenuDesigner
					.getAppActionDesignerRules();
			appToolBarButtonDesignerRules = new IBF_ToolBarButton(mAction);
			setButtonIconSize(appToolBarButtonDesignerRules, getAppIconSize());
			add(appToolBarButtonDesignerRules);
		}
	}

	public void addAppToolBarButtonDesignerCalcs() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			IBF_MenuItemAction mAction = mAppMenuDesigner
					.getAppActionDesignerCalcs();
			appToolBarButtonDesignerCalcs = new IBF_ToolBarButton(mAction);
			setButtonIconSize(appToolBarButtonDesignerCalcs, getAppIconSize());
			add(appToolBarButtonDesignerCalcs);
		}
	}

	public void addAppToolBarButtonDesignerPackage() {
		DES_MenuDesigner mAppMenuDesigner = getAppMenuDesigner();
		if (mAppMenuDesigner != null) {
			IBF_MenuItemAction mAction = mAppMenuDesigner
					.getAppActionDesignerPackage();
			appToolBarButtonDesignerPackage = new IBF_ToolBarButton(mAction);
			setButtonIconSize(appToolBarButtonDesignerPackage, getAppIconSize());
			add(appToolBarButtonDesignerPackage);
		}
	}

	/**
	 * This is private and called only from addAppToolBarToolsGroup. The action it reads is
	 * assigned only when DES_MenuTools.addAppMenuItemToolsCitationList runs, which buildAppMenu
	 * does, so the Tools menu must be built first or the getter returns null.
	 */
	private void addAppToolBarButtonCitationList() {
		DES_MenuTools mAppMenuTools = getAppMenuTools();
		if (mAppMenuTools != null) {
			IBF_MenuItemAction mAction = mAppMenuTools
					.getAppActionToolsCitationList();
			// The button is built on the Tools menu's action. The Tools menu handles that action's
			// ID, "ToolsCitationList", by calling displayCitationList on the main window.
			appToolBarButtonCitationList = new IBF_ToolBarButton(mAction);
			setButtonIconSize(appToolBarButtonCitationList, getAppIconSize());
			add(appToolBarButtonCitationList);
		}
	}

	/**
	 * Each getter returns the stored button, which is null if its add method never ran or its menu
	 * lookup failed. Callers should check before use.
	 */
	public IBF_ToolBarButton getAppToolBarButtonDesignerTab() {
		return appToolBarButtonDesignerTab;
	}

	public IBF_ToolBarButton getAppToolBarButtonOutlineInsert() {
		return appToolBarButtonOutlineInsert;
	}

	public IBF_ToolBarButton getAppToolBarButtonOutlineEdit() {
		return appToolBarButtonOutlineEdit;
	}

	public IBF_ToolBarButton getAppToolBarButtonOutlineDelete() {
		return appToolBarButtonOutlineDelete;
	}

	public IBF_ToolBarButton getAppToolBarButtonDesignerResponseList() {
		return appToolBarButtonDesignerResponseList;
	}

	public IBF_ToolBarButton getAppToolBarButtonDesignerScreenLayout() {
		return appToolBarButtonDesignerScreenLayout;
	}

	public IBF_ToolBarButton getAppToolBarButtonQuestionInsert() {
		return appToolBarButtonQuestionInsert;
	}

	public IBF_ToolBarButton getAppToolBarButtonQuestionEdit() {
		return appToolBarButtonQuestionEdit;
	}

	public IBF_ToolBarButton getAppToolBarButtonQuestionDelete() {
		return appToolBarButtonQuestionDelete;
	}

	public IBF_ToolBarButton getAppToolBarButtonQuestionRules() {
		return appToolBarButtonQuestionRules;
	}

	/**
	 * The question buttons, move buttons and citation button have no getters here; their fields
	 * are reachable only inside this class.
	 */
	public IBF_ToolBarButton getAppToolBarButtonDesignerRules() {
		return appToolBarButtonDesignerRules;
	}

	public IBF_ToolBarButton getAppToolBarButtonDesignerCalcs() {
		return appToolBarButtonDesignerCalcs;
	}

	public IBF_ToolBarButton getAppToolBarButtonDesignerPackage() {
		return appToolBarButtonDesignerPackage;
	}
}
