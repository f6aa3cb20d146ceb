/*
 * Builds a fixed application toolbar whose buttons share their actions with the items of the basic
 * menu bar, chosen by bit masks read from the GUI properties. buildAppToolBar reads the "menu_bar"
 * mask and calls one group method for each enabled group, in the order file, view, edit, table and
 * help. Each group method reads that group's toolbar mask, decides which buttons to add, and adds
 * a separator first if the toolbar already holds components. Each button method finds its menu
 * through the main window's menu bar, wraps that menu's action in a new button and keeps it in a
 * field for the matching getter.
 */
package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBar;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

/**
 * A button field stays null until its add method has run and found its menu, so each getter
 * returns null for any button that was never added.
 */
public class IBF_ToolBarBasic extends IBF_ToolBar
{
  /**
   * Fetched once when the instance is created and then used for every mask lookup, so property
   * changes made later are not seen by an existing toolbar.
   */
  private IBF_UtilProperties guiProperties = IBF_Util.getGUIProperties();    

  /**
   * Each button field is set only by its add method; calling an add method twice puts a second
   * button on the toolbar while the field keeps only the newer one.
   */
  private IBF_ToolBarButton appToolBarButtonFileNew;
  private IBF_ToolBarButton appToolBarButtonFileOpen;
  private IBF_ToolBarButton appToolBarButtonFileSave;

  private IBF_ToolBarButton appToolBarButtonLayoutSimple;
  private IBF_ToolBarButton appToolBarButtonLayoutExpert;

  private IBF_ToolBarButton appToolBarButtonScreenHome;
  private IBF_ToolBarButton appToolBarButtonScreenPrevious;
  private IBF_ToolBarButton appToolBarButtonScreenNext;

  private IBF_ToolBarButton appToolBarButtonEditProcessChange;
  private IBF_ToolBarButton appToolBarButtonEditUndo;
  private IBF_ToolBarButton appToolBarButtonEditRedo;
  private IBF_ToolBarButton appToolBarButtonEditScreenUndo;
  private IBF_ToolBarButton appToolBarButtonEditCut;
  private IBF_ToolBarButton appToolBarButtonEditCopy;
  private IBF_ToolBarButton appToolBarButtonEditPaste;
  private IBF_ToolBarButton appToolBarButtonEditFind;

  private IBF_ToolBarButton appToolBarButtonNavigationFirst;
  private IBF_ToolBarButton appToolBarButtonNavigationPrevious;
  private IBF_ToolBarButton appToolBarButtonNavigationNext;
  private IBF_ToolBarButton appToolBarButtonNavigationLast;

  private IBF_ToolBarButton appToolBarButtonTableAdd;
  private IBF_ToolBarButton appToolBarButtonTableDelete;
  private IBF_ToolBarButton appToolBarButtonTablePrevious;
  private IBF_ToolBarButton appToolBarButtonTableNext;
  
  private IBF_ToolBarButton appToolBarButtonHelpContent;
  private IBF_ToolBarButton appToolBarButtonHelpIndex;

  /**
   * Both arguments go unchanged to the superclass constructor; the icon size is later read back
   * through getAppIconSize when each button is sized.
   */
  public IBF_ToolBarBasic(
    String aTitle,
    String aAppIconSize
  )
  {
    super(
      aTitle,
      aAppIconSize
    );
    
    setFloatable(false);
  }

  @Override
  public void buildAppToolBar()
  {
    // The "menu_bar" value is a bit mask with one group flag per menu; each test below needs only
    // that one flag set, and a mask of zero adds nothing and leaves the toolbar empty.
    int mMenuBarConfig = guiProperties.getInt("menu_bar");

    // Each enabled group receives its own menu mask from the properties, so a button needs its bit
    // set in the group's menu mask as well as in its toolbar mask before it appears.
    if((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_FILE) != 0x00)
    {
      addAppToolBarFileGroup(guiProperties.getInt("menu_file"));
    }
    // The view group has no toolbar mask of its own; it only passes separate layout and screen
    // masks on to their subgroups.
    if((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_VIEW) != 0x00) {
      addAppToolBarViewGroup(guiProperties.getInt("menu_view"));
    }
    if((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_EDIT) != 0x00) {
      addAppToolBarEditGroup(guiProperties.getInt("menu_edit"));
    }
    if((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_TABLE) != 0x00) {
      addAppToolBarTableGroup(guiProperties.getInt("menu_table"));
    }
    if((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_HELP) != 0x00)
    {
      addAppToolBarHelpGroup(guiProperties.getInt("menu_help"));
    }
  }

  //
  // FILE
  //

  protected void addAppToolBarFileGroup(int aMenuFileConfig)
  {
    // "toolbar_file" is the second mask checked by checkButtonAddStatus; a file button is added
    // only when its bit is set here and in aMenuFileConfig.
    int mToolBarFileConfig = guiProperties.getInt("toolbar_file");

    boolean addFileNew = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_FILE_NEW,
      aMenuFileConfig,
      mToolBarFileConfig
    );
    boolean addFileOpen = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_FILE_OPEN,
      aMenuFileConfig,
      mToolBarFileConfig
    );
    boolean addFileSave = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_FILE_SAVE,
      aMenuFileConfig,
      mToolBarFileConfig
    );

    // Nothing is added when none of the three buttons qualifies, so a group with no buttons leaves
    // no separator behind.
    if(
      addFileNew
      || addFileOpen
      || addFileSave
    )
    {
      // The separator goes in only when something is already on the toolbar, so the first group
      // shown never gets a leading separator, whichever group that is.
      if(getComponentCount() > 0)
      {
        addSeparator();
      }

      // Buttons are added in this fixed order, whatever order their bits have in the masks.
      if(addFileNew)
        addAppToolBarButtonFileNew();
      if(addFileOpen)
        addAppToolBarButtonFileOpen();
      if(addFileSave)
        addAppToolBarButtonFileSave();
    }
  }

  /**
   * Does nothing when getAppMenuFile returns null; otherwise it builds the button from the file
   * menu's new-file action, so the button and the menu item share one action.
   */
  public void addAppToolBarButtonFileNew()
  {
    IBF_MenuBasicFile    mAppMenuFile   = getAppMenuFile();
    if(mAppMenuFile != null)
    {
      IBF_MenuItemAction mAction = mAppMenuFile.getAppActionFileNew();
      // The button is built from the action, not from the menu item, so enabling or disabling that
      // action affects both the menu and the toolbar.
      appToolBarButtonFileNew = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonFileNew,
        getAppIconSize()
      );
      // The button is sized before it is added, so it never appears on the toolbar at its default
      // icon size.
      add(appToolBarButtonFileNew);
    }          
  }

  /**
   * Works like addAppToolBarButtonFileNew, but uses the file menu's open action and stores the
   * button in appToolBarButtonFileOpen.
   */
  public void addAppToolBarButtonFileOpen()
  {
    IBF_MenuBasicFile    mAppMenuFile   = getAppMenuFile();
    if(mAppMenuFile != null)
    {
      IBF_MenuItemAction mAction = mAppMenuFile.getAppActionFileOpen();
      appToolBarButtonFileOpen = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonFileOpen,
        getAppIconSize()
      );
      add(appToolBarButtonFileOpen);
    }          
  }

  /**
   * Works like addAppToolBarButtonFileNew, but uses the file menu's save action and stores the
   * button in appToolBarButtonFileSave.
   */
  public void addAppToolBarButtonFileSave()
  {
    IBF_MenuBasicFile    mAppMenuFile   = getAppMenuFile();
    if(mAppMenuFile != null)
    {
      IBF_MenuItemAction mAction = mAppMenuFile.getAppActionFileSave();
      appToolBarButtonFileSave = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonFileSave,
        getAppIconSize()
      );
      add(appToolBarButtonFileSave);
    }          
  }

  /**
   * Returns null if the file group was turned off or the new-file bit was missing from either
   * mask.
   */
  public IBF_ToolBarButton getAppToolBarButtonFileNew()
  {
    return appToolBarButtonFileNew;
  }

  public IBF_ToolBarButton getAppToolBarButtonFileOpen()
  {
    return appToolBarButtonFileOpen;
  }

  public IBF_ToolBarButton getAppToolBarButtonFileSave()
  {
    return appToolBarButtonFileSave;
  }

  //
  // VIEW
  //

  public void addAppToolBarViewGroup(int aAppMenuViewConfig)
  {
    // IBF_MENU_VIEW_LAYOUT and IBF_MENU_VIEW_SCREEN are checked separately, so either subgroup can
    // appear without the other.
    if((aAppMenuViewConfig & IBF_UtilBasic.IBF_MENU_VIEW_LAYOUT) != 0x00)
    {
      // The menu bar is looked up only to test that it exists; the subgroup then reads its own
      // masks, and its button methods look the menu bar up again.
      IBF_MenuBarBasic mAppMenuBar = getAppMenuBar();
      if(mAppMenuBar != null) {
        addAppToolBarLayoutGroup(guiProperties.getInt("menu_layout"));
      }
    }
    // The screen subgroup is added after the layout subgroup and gets its own separator, so a
    // separator falls between the two when both are shown.
    if((aAppMenuViewConfig & IBF_UtilBasic.IBF_MENU_VIEW_SCREEN) != 0x00)
    {
      IBF_MenuBarBasic mAppMenuBar = getAppMenuBar();
      if(mAppMenuBar != null) {
          addAppToolBarScreenGroup(guiProperties.getInt("menu_screen"));
      }
    }
  }

  //
  // LAYOUT
  //

  public void addAppToolBarLayoutGroup(int aAppMenuLayoutConfig)
  {
    // Same two-mask rule as the file group: a layout button needs its bit set in both
    // "menu_layout" and "toolbar_layout".
    int mToolBarLayoutConfig = guiProperties.getInt("toolbar_layout");

    boolean addLayoutSimple = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_LAYOUT_SIMPLE,
      aAppMenuLayoutConfig,
      mToolBarLayoutConfig
    );
    boolean addLayoutExpert = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_LAYOUT_EXPERT,
      aAppMenuLayoutConfig,
      mToolBarLayoutConfig
    );
    // Skips the separator and both buttons when neither layout bit is set in both masks.
    if(
      addLayoutSimple
      || addLayoutExpert
    )
    {
      if(getComponentCount() > 0)
      {
        addSeparator();
      }

      if(addLayoutSimple)
        addAppToolBarButtonLayoutSimple();
      if(addLayoutExpert)
        addAppToolBarButtonLayoutExpert();
    }
  }

  /**
   * The layout menu is reached through the view menu, so both the menu bar and its view menu must
   * exist before getAppMenuViewLayout can return anything.
   */
  public void addAppToolBarButtonLayoutSimple()
  {
    IBF_MenuBasicLayout             mAppMenuLayout                  = getAppMenuViewLayout();
    if(mAppMenuLayout != null)
    {
      IBF_MenuItemAction mAction = mAppMenuLayout.getAppActionLayoutSimple();
      appToolBarButtonLayoutSimple = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonLayoutSimple,
        getAppIconSize()
      );
      add(appToolBarButtonLayoutSimple);
    }          
  }

  /**
   * Works like addAppToolBarButtonLayoutSimple, but uses the expert layout action and stores the
   * button in appToolBarButtonLayoutExpert.
   */
  public void addAppToolBarButtonLayoutExpert()
  {
    IBF_MenuBasicLayout             mAppMenuLayout                  = getAppMenuViewLayout();
    if(mAppMenuLayout != null)
    {
      IBF_MenuItemAction mAction = mAppMenuLayout.getAppActionLayoutExpert();
      appToolBarButtonLayoutExpert = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonLayoutExpert,
        getAppIconSize()
      );
      add(appToolBarButtonLayoutExpert);
    }          
  }

  //
  // SCREEN
  //

  public void addAppToolBarScreenGroup(int aAppMenuScreenConfig)
  {
    // The screen buttons use "toolbar_screen" together with the "menu_screen" mask passed in by
    // addAppToolBarViewGroup.
    int mToolBarScreenConfig = guiProperties.getInt("toolbar_screen");

    boolean addScreenHome = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_SCREEN_HOME,
      aAppMenuScreenConfig,
      mToolBarScreenConfig
    );
    boolean addScreenPrevious = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_SCREEN_PREVIOUS,
      aAppMenuScreenConfig,
      mToolBarScreenConfig
    );
    boolean addScreenNext = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_SCREEN_NEXT,
      aAppMenuScreenConfig,
      mToolBarScreenConfig
    );

    // A separator goes in only when at least one of home, previous or next qualifies.
    if(
      addScreenHome
      || addScreenPrevious
      || addScreenNext
    )
    {
      if(getComponentCount() > 0)
      {
        addSeparator();
      }

      if(addScreenHome)
        addAppToolBarButtonScreenHome();
      if(addScreenPrevious)
        addAppToolBarButtonScreenPrevious();
      if(addScreenNext)
        addAppToolBarButtonScreenNext();
    }
  }

  /**
   * Takes its action from the screen menu under the view menu; does nothing when that menu is
   * null.
   */
  public void addAppToolBarButtonScreenHome()
  {
    IBF_MenuBasicScreen mAppMenuScreen = getAppMenuViewScreen();
    if(mAppMenuScreen != null)
    {
      IBF_MenuItemAction mAction = mAppMenuScreen.getAppActionScreenHome();
      appToolBarButtonScreenHome = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonScreenHome,
        getAppIconSize()
      );
      add(appToolBarButtonScreenHome);
    }          
  }

  /**
   * Works like addAppToolBarButtonScreenHome, but uses the screen-previous action.
   */
  public void addAppToolBarButtonScreenPrevious()
  {
    IBF_MenuBasicScreen mAppMenuScreen = getAppMenuViewScreen();
    if(mAppMenuScreen != null)
    {
      IBF_MenuItemAction mAction = mAppMenuScreen.getAppActionScreenPrevious();
      appToolBarButtonScreenPrevious = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonScreenPrevious,
        getAppIconSize()
      );
      add(appToolBarButtonScreenPrevious);
    }          
  }

  /**
   * Works like addAppToolBarButtonScreenHome, but uses the screen-next action.
   */
  public void addAppToolBarButtonScreenNext()
  {
    IBF_MenuBasicScreen mAppMenuScreen = getAppMenuViewScreen();
    if(mAppMenuScreen != null)
    {
      IBF_MenuItemAction mAction = mAppMenuScreen.getAppActionScreenNext();
      appToolBarButtonScreenNext = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonScreenNext,
        getAppIconSize()
      );
      add(appToolBarButtonScreenNext);
    }          
  }

  /**
   * Returns null unless addAppToolBarButtonScreenHome has run and found the screen menu.
   */
  public IBF_ToolBarButton getAppToolBarButtonScreenHome()
  {
    return appToolBarButtonScreenHome;
  }

  public IBF_ToolBarButton getAppToolBarButtonScreenPrevious()
  {
    return appToolBarButtonScreenPrevious;
  }

  public IBF_ToolBarButton getAppToolBarButtonScreenNext()
  {
    return appToolBarButtonScreenNext;
  }

  //
  // EDIT
  //

  public void addAppToolBarEditGroup(int aAppMenuEditConfig)
  {
    // The edit group has the most buttons; each of the eight is tested on its own against the
    // "menu_edit" mask passed in and the "toolbar_edit" mask read here.
    int mToolBarEditConfig = guiProperties.getInt("toolbar_edit");

    boolean addEditProcessChange = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_EDIT_PROCESSCHANGE,
      aAppMenuEditConfig,
      mToolBarEditConfig
    );
    boolean addEditUndo = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_EDIT_UNDO,
      aAppMenuEditConfig,
      mToolBarEditConfig
    );
    boolean addEditRedo = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_EDIT_REDO,
      aAppMenuEditConfig,
      mToolBarEditConfig
    );
    boolean addEditScreenUndo = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_EDIT_SCREENUNDO,
      aAppMenuEditConfig,
      mToolBarEditConfig
    );
    boolean addEditCut = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_EDIT_CUT,
      aAppMenuEditConfig,
      mToolBarEditConfig
    );
    boolean addEditCopy = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_EDIT_COPY,
      aAppMenuEditConfig,
      mToolBarEditConfig
    );
    boolean addEditPaste = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_EDIT_PASTE,
      aAppMenuEditConfig,
      mToolBarEditConfig
    );
    boolean addEditFind = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_EDIT_FIND,
      aAppMenuEditConfig,
      mToolBarEditConfig
    );

    // All eight flags are worked out before anything is added, so the separator decision covers
    // the whole group and is made only once.
    if(
      addEditProcessChange
      || addEditUndo
      || addEditRedo
      || addEditScreenUndo
      || addEditCut
      || addEditCopy
      || addEditPaste
      || addEditFind
    )
    {
      if(getComponentCount() > 0)
      {
        addSeparator();
      }

      // The order here is the left-to-right order of the edit buttons: process change, undo, redo,
      // screen undo, cut, copy, paste, find.
      if(addEditProcessChange)
        addAppToolBarButtonEditProcessChange();
      if(addEditUndo)
        addAppToolBarButtonEditUndo();
      if(addEditRedo)
        addAppToolBarButtonEditRedo();
      if(addEditScreenUndo)
        addAppToolBarButtonEditScreenUndo();
      if(addEditCut)
        addAppToolBarButtonEditCut();
      if(addEditCopy)
        addAppToolBarButtonEditCopy();
      if(addEditPaste)
        addAppToolBarButtonEditPaste();
      if(addEditFind)
        addAppToolBarButtonEditFind();
    }
  }

  /**
   * Each edit button method follows the same steps: get the edit menu, take one action from it,
   * wrap that action in a button, size the button, then add it.
   */
  public void addAppToolBarButtonEditProcessChange()
  {
    IBF_MenuBasicEdit                mAppMenuEdit = getAppMenuEdit();
    if(mAppMenuEdit != null)
    {
      IBF_MenuItemAction mAction = mAppMenuEdit.getAppActionEditProcessChange();
      appToolBarButtonEditProcessChange = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonEditProcessChange,
        getAppIconSize()
      );
      add(appToolBarButtonEditProcessChange);
    }
  }

  /**
   * Works like addAppToolBarButtonEditProcessChange, but uses the undo action and stores the
   * button in appToolBarButtonEditUndo.
   */
  public void addAppToolBarButtonEditUndo()
  {
    IBF_MenuBasicEdit                mAppMenuEdit = getAppMenuEdit();
    if(mAppMenuEdit != null)
    {
      IBF_MenuItemAction mAction = mAppMenuEdit.getAppActionEditUndo();
      appToolBarButtonEditUndo = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonEditUndo,
        getAppIconSize()
      );
      add(appToolBarButtonEditUndo);
    }
  }

  public void addAppToolBarButtonEditRedo()
  {
    IBF_MenuBasicEdit                mAppMenuEdit = getAppMenuEdit();
    if(mAppMenuEdit != null)
    {
      IBF_MenuItemAction mAction = mAppMenuEdit.getAppActionEditRedo();
      appToolBarButtonEditRedo = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonEditRedo,
        getAppIconSize()
      );
      add(appToolBarButtonEditRedo);
    }
  }

  /**
   * Uses the edit menu's screen-undo action, which is separate from the plain undo action used by
   * addAppToolBarButtonEditUndo.
   */
  public void addAppToolBarButtonEditScreenUndo()
  {
    IBF_MenuBasicEdit                mAppMenuEdit = getAppMenuEdit();
    if(mAppMenuEdit != null)
    {
      IBF_MenuItemAction mAction = mAppMenuEdit.getAppActionEditScreenUndo();
      appToolBarButtonEditScreenUndo = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonEditScreenUndo,
        getAppIconSize()
      );
      add(appToolBarButtonEditScreenUndo);
    }
  }

  public void addAppToolBarButtonEditCut()
  {
    IBF_MenuBasicEdit                mAppMenuEdit = getAppMenuEdit();
    if(mAppMenuEdit != null)
    {
      IBF_MenuItemAction mAction = mAppMenuEdit.getAppActionEditCut();
      appToolBarButtonEditCut = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonEditCut,
        getAppIconSize()
      );
      add(appToolBarButtonEditCut);
    }
  }

  public void addAppToolBarButtonEditCopy()
  {
    IBF_MenuBasicEdit                mAppMenuEdit = getAppMenuEdit();
    if(mAppMenuEdit != null)
    {
      IBF_MenuItemAction mAction = mAppMenuEdit.getAppActionEditCopy();
      appToolBarButtonEditCopy = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonEditCopy,
        getAppIconSize()
      );
      add(appToolBarButtonEditCopy);
    }
  }

  public void addAppToolBarButtonEditPaste()
  {
    IBF_MenuBasicEdit                mAppMenuEdit = getAppMenuEdit();
    if(mAppMenuEdit != null)
    {
      IBF_MenuItemAction mAction = mAppMenuEdit.getAppActionEditPaste();
      appToolBarButtonEditPaste = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonEditPaste,
        getAppIconSize()
      );
      add(appToolBarButtonEditPaste);
    }
  }

  public void addAppToolBarButtonEditFind()
  {
    IBF_MenuBasicEdit                mAppMenuEdit = getAppMenuEdit();
    if(mAppMenuEdit != null)
    {
      IBF_MenuItemAction mAction = mAppMenuEdit.getAppActionEditFind();
      appToolBarButtonEditFind = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonEditFind,
        getAppIconSize()
      );
      add(appToolBarButtonEditFind);
    }
  }

  /**
   * Like the other edit getters, returns null when the process-change bit is missing from either
   * edit mask.
   */
  public IBF_ToolBarButton getAppToolBarButtonEditProcessChange()
  {
    return appToolBarButtonEditProcessChange;
  }

  public IBF_ToolBarButton getAppToolBarButtonEditUndo()
  {
    return appToolBarButtonEditUndo;
  }

  public IBF_ToolBarButton getAppToolBarButtonEditRedo()
  {
    return appToolBarButtonEditRedo;
  }

  public IBF_ToolBarButton getAppToolBarButtonEditScreenUndo()
  {
    return appToolBarButtonEditScreenUndo;
  }

  public IBF_ToolBarButton getAppToolBarButtonEditCut()
  {
    return appToolBarButtonEditCut;
  }

  public IBF_ToolBarButton getAppToolBarButtonEditCopy()
  {
    return appToolBarButtonEditCopy;
  }

  public IBF_ToolBarButton getAppToolBarButtonEditPaste()
  {
    return appToolBarButtonEditPaste;
  }

  public IBF_ToolBarButton getAppToolBarButtonEditFind()
  {
    return appToolBarButtonEditFind;
  }

  //
  // TABLE
  //

  public void addAppToolBarTableGroup(int aAppMenuTableConfig)
  {
    // Table buttons use the "menu_table" mask passed in and the "toolbar_table" mask read here.
    int mToolBarTableConfig = guiProperties.getInt("toolbar_table");

    boolean addTableAdd = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_TABLE_ADD,
      aAppMenuTableConfig,
      mToolBarTableConfig
    );
    boolean addTableDelete = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_TABLE_DELETE,
      aAppMenuTableConfig,
      mToolBarTableConfig
    );
    boolean addTablePrevious = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_TABLE_PREVIOUS,
      aAppMenuTableConfig,
      mToolBarTableConfig
    );
    boolean addTableNext = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_TABLE_NEXT,
      aAppMenuTableConfig,
      mToolBarTableConfig
    );

    // Any one of the four table buttons qualifying is enough to add the separator.
    if(
      addTableAdd
      || addTableDelete
      || addTablePrevious
      || addTableNext
    )
    {
      if(getComponentCount() > 0)
      {
        addSeparator();
      }

      if(addTableAdd)
        addAppToolBarButtonTableAdd();
      if(addTableDelete)
        addAppToolBarButtonTableDelete();
      if(addTablePrevious)
        addAppToolBarButtonTablePrevious();
      if(addTableNext)
        addAppToolBarButtonTableNext();
    }
  }

  /**
   * Takes its action from the table menu; when getAppMenuTable returns null, no button is made and
   * appToolBarButtonTableAdd keeps its old value.
   */
  public void addAppToolBarButtonTableAdd()
  {
    IBF_MenuBasicTable mAppMenuTable = getAppMenuTable();
    if(mAppMenuTable != null)
    {
      IBF_MenuItemAction mAction = mAppMenuTable.getAppActionTableAdd();
      appToolBarButtonTableAdd = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonTableAdd,
        getAppIconSize()
      );
      add(appToolBarButtonTableAdd);
    }          
  }

  public void addAppToolBarButtonTableDelete()
  {
    IBF_MenuBasicTable mAppMenuTable = getAppMenuTable();
    if(mAppMenuTable != null)
    {
      IBF_MenuItemAction mAction = mAppMenuTable.getAppActionTableDelete();
      appToolBarButtonTableDelete = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonTableDelete,
        getAppIconSize()
      );
      add(appToolBarButtonTableDelete);
    }          
  }

  public void addAppToolBarButtonTablePrevious()
  {
    IBF_MenuBasicTable mAppMenuTable = getAppMenuTable();
    if(mAppMenuTable != null)
    {
      IBF_MenuItemAction mAction = mAppMenuTable.getAppActionTablePrevious();
      appToolBarButtonTablePrevious = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonTablePrevious,
        getAppIconSize()
      );
      add(appToolBarButtonTablePrevious);
    }          
  }

  public void addAppToolBarButtonTableNext()
  {
    IBF_MenuBasicTable mAppMenuTable = getAppMenuTable();
    if(mAppMenuTable != null)
    {
      IBF_MenuItemAction mAction = mAppMenuTable.getAppActionTableNext();
      appToolBarButtonTableNext = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonTableNext,
        getAppIconSize()
      );
      add(appToolBarButtonTableNext);
    }          
  }

  /**
   * Returns null if the table-add button was never added.
   */
  public IBF_ToolBarButton getAppToolBarButtonTableAdd()
  {
    return appToolBarButtonTableAdd;
  }
  
  public IBF_ToolBarButton getAppToolBarButtonTableDelete()
  {
    return appToolBarButtonTableDelete;
  }
  
  public IBF_ToolBarButton getAppToolBarButtonTablePrevious()
  {
    return appToolBarButtonTablePrevious;
  }
  
  public IBF_ToolBarButton getAppToolBarButtonTableNext()
  {
    return appToolBarButtonTableNext;
  }
  
  //
  // HELP
  //

  public void addAppToolBarHelpGroup(int aAppMenuHelpConfig)
  {
    // Help is the last group added, so its buttons end up after all the others.
    int mToolBarHelpConfig = guiProperties.getInt("toolbar_help");

    boolean addHelpContent = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_HELP_CONTENT,
      aAppMenuHelpConfig,
      mToolBarHelpConfig
    );
    boolean addHelpIndex = checkButtonAddStatus(
      IBF_UtilBasic.IBF_MENU_HELP_INDEX,
      aAppMenuHelpConfig,
      mToolBarHelpConfig
    );

    // Works like the other groups: one separator, then content before index.
    if(
      addHelpContent
      || addHelpIndex
    )
    {
      if(getComponentCount() > 0)
      {
        addSeparator();
      }

      if(addHelpContent)
        addAppToolBarButtonHelpContent();
      if(addHelpIndex)
        addAppToolBarButtonHelpIndex();
    }
  }

  /**
   * Builds the help-content button from the help menu's action; does nothing when getAppMenuHelp
   * returns null.
   */
  public void addAppToolBarButtonHelpContent()
  {
    IBF_MenuBasicHelp mAppMenuHelp = getAppMenuHelp();
    if(mAppMenuHelp != null)
    {
      IBF_MenuItemAction mAction = mAppMenuHelp.getAppActionHelpContent();
      appToolBarButtonHelpContent = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonHelpContent,
        getAppIconSize()
      );
      add(appToolBarButtonHelpContent);
    }
  }

  public void addAppToolBarButtonHelpIndex()
  {
    IBF_MenuBasicHelp mAppMenuHelp = getAppMenuHelp();
    if(mAppMenuHelp != null)
    {
      IBF_MenuItemAction mAction = mAppMenuHelp.getAppActionHelpIndex();
      appToolBarButtonHelpIndex = new IBF_ToolBarButton(
        mAction
      );
      setButtonIconSize(
        appToolBarButtonHelpIndex,
        getAppIconSize()
      );
      add(appToolBarButtonHelpIndex);
    }
  }

  /**
   * Returns null unless the help-content bit was set in both help masks and the help menu was
   * found.
   */
  public IBF_ToolBarButton getAppToolBarButtonHelpContent()
  {
    return appToolBarButtonHelpContent;
  }

  public IBF_ToolBarButton getAppToolBarButtonHelpIndex()
  {
    return appToolBarButtonHelpIndex;
  }

  /**
   * Every menu lookup in this class starts here, going from the GUI singleton to its application
   * window and then to that window's menu bar.
   */
  protected IBF_MenuBarBasic getAppMenuBar()
  {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    // The cast needs the application window to be an IBF_MainBasic, or to be null; any other
    // window type throws ClassCastException at this line.
    IBF_MainBasic mAppFrame = (IBF_MainBasic) mGUI.getAppWindow();
    // A null window, for example before the main frame exists, gives a null menu bar instead of an
    // exception.
    if (mAppFrame != null)
    {
      return mAppFrame.getAppMenuBar();
    }
    return null;    
  }

  /**
   * Lets subclasses read the same properties object that the group methods use for their masks.
   */
  protected IBF_UtilProperties getGUIProperties()
  {
    return guiProperties;
  }

  /**
   * Example: with aMenuID 0b0100, aMenuConfig 0b0101 and aToolBarConfig 0b0110, both ANDs give
   * 0b0100, so the result is true; with aMenuID 0b0001, the toolbar AND gives 0, so the result is
   * false.
   */
  protected boolean checkButtonAddStatus(
    int aMenuID,
    int aMenuConfig,
    int aToolBarConfig
  )
  {
    // If aMenuID has more than one bit set, each mask only needs to share one of those bits with
    // it, not all of them, and not necessarily the same one.
    boolean mStatus = ((aMenuConfig & aMenuID) != 0x00)
                      && ((aToolBarConfig & aMenuID) != 0x00);
    return mStatus;
  }

  /**
   * Dereferences the menu bar straight away, so it needs getAppMenuBar to return a menu bar; the
   * null test in each button method covers only the file menu returned here.
   */
  protected IBF_MenuBasicFile getAppMenuFile()
  {
    IBF_MenuBarBasic mAppMenuBar = getAppMenuBar();                
    return mAppMenuBar.getAppMenuFile();
  }

  /**
   * Goes through two levels, menu bar and then view menu, before returning the layout menu; both
   * levels are dereferenced without a null test.
   */
  protected IBF_MenuBasicLayout getAppMenuViewLayout()
  {
    IBF_MenuBarBasic mAppMenuBar = getAppMenuBar();                
    IBF_MenuBasicView mAppMenuView = mAppMenuBar.getAppMenuView();
    return mAppMenuView.getAppMenuViewLayout();
  }

  /**
   * Same path as getAppMenuViewLayout, but returns the view menu's screen menu.
   */
  protected IBF_MenuBasicScreen getAppMenuViewScreen()
  {
    IBF_MenuBarBasic mAppMenuBar = getAppMenuBar();                
    IBF_MenuBasicView mAppMenuView = mAppMenuBar.getAppMenuView();
    return mAppMenuView.getAppMenuViewScreen();
  }

  /**
   * Returns the menu bar's edit menu, which is the source of all eight edit actions.
   */
  protected IBF_MenuBasicEdit getAppMenuEdit()
  {
    IBF_MenuBarBasic mAppMenuBar = getAppMenuBar();                
    return mAppMenuBar.getAppMenuEdit();
  }

  /**
   * Returns the menu bar's table menu, the source of the four table actions.
   */
  protected IBF_MenuBasicTable getAppMenuTable()
  {
    IBF_MenuBarBasic mAppMenuBar = getAppMenuBar();                
    return mAppMenuBar.getAppMenuTable();
  }

  /**
   * Returns the menu bar's help menu; this is the only menu lookup here that is public rather than
   * protected.
   */
  public IBF_MenuBasicHelp getAppMenuHelp()
  {
    IBF_MenuBarBasic mAppMenuBar = getAppMenuBar();                
    return mAppMenuBar.getAppMenuHelp();
  }
}
