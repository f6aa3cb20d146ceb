package gov.callatec.cdrh.framework.ibf.menu.basic;

/**
  * Utility class for the basic application menu
  * items.  Contains constants for the possible menu options.
  * Two types of constants are defined, menu itself, and
  * menu item.  Menu itself constants select whole menus;
  * menu item constants select items on one menu and carry
  * that menu's name after the IBF_MENU prefix.
  * <BR>&nbsp;
  */

public final class IBF_UtilBasic {

  /**
    * Constants for the possible file menu options.
    * Use only bits 1-13.
    */

  public static final int IBF_MENU_FILE =         0x00000001;



  /**
    * Constants for the possible edit menu options.
    */

  public static final int IBF_MENU_EDIT =         0x00000002;



  /**
    * Constants for the possible view menu options.
    */

  public static final int IBF_MENU_VIEW =         0x00000004;



  /**
    * Constants for the possible view table menu options.
    */

  public static final int IBF_MENU_TABLE =        0x00000008;



  /**
    * Constants for the possible reports menu options.
    */

  public static final int IBF_MENU_REPORTS =      0x00000010;



  /**
    * Constants for the possible output menu options.
    */

  public static final int IBF_MENU_OUTPUT =       0x00000020;



  /**
    * Constants for the possible view tools menu options.
    */

  public static final int IBF_MENU_TOOLS =        0x00000040;



  /**
    * Constants for the possible view help menu options.
    */

  public static final int IBF_MENU_HELP =         0x00000080;



  /**
    * Constants for all possible menus.
    */

  public static final int IBF_MENU_ALL =         0x000000FF;


  /**
    * Constants for the possible file sub-menu options.
    * Use only bits 1-13.
    */

  public static final int IBF_MENU_FILE_NEW =         0x00000001;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_OPEN =        0x00000002;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_CLOSE =       0x00000004;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_SAVE =        0x00000008;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_SAVEAS =      0x00000010;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_DELETE =      0x00000020;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_PROPERTIES =  0x00000040;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_IMPORT =      0x00000080;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_EXPORT =      0x00000100;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_ARCHIVE =     0x00000200;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_UNARCHIVE =   0x00000400;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_PREFERENCES = 0x00000800;



  /**
    * Constants for the possible file sub-menu options.
    */

  public static final int IBF_MENU_FILE_EXIT =        0x00001000;



  /**
    * All possible file menu constants.
    */

  public static final int IBF_MENU_FILE_ALL =      0x00001FFF;



  /**
    * Constants for the possible edit sub-menu options.
    * Use only bits 1-8.
    */

  public static final int IBF_MENU_EDIT_UNDO =        0x00000001;



  /**
    * Constants for the possible edit sub-menu options.
    */

  public static final int IBF_MENU_EDIT_REDO =        0x00000002;



  /**
    * Constants for the possible edit sub-menu options.
    */

  public static final int IBF_MENU_EDIT_SCREENUNDO =  0x00000004;



  /**
    * Constants for the possible edit sub-menu options.
    */

  public static final int IBF_MENU_EDIT_CUT =         0x00000008;



  /**
    * Constants for the possible edit sub-menu options.
    */

  public static final int IBF_MENU_EDIT_COPY =        0x00000010;



  /**
    * Constants for the possible edit sub-menu options.
    */

  public static final int IBF_MENU_EDIT_PASTE =       0x00000020;



  /**
    * Constants for the possible edit sub-menu options.
    */

  public static final int IBF_MENU_EDIT_FIND =        0x00000040;



  /**
    * Constants for the possible edit sub-menu options.
    */

  public static final int IBF_MENU_EDIT_PROCESSCHANGE =    0x00000080;



  /**
    * All possible edit menu constants.
    */

  public static final int IBF_MENU_EDIT_ALL =      0x000000FF;



  /**
    * Constants for all possible options on the view menu.
    * Use only bits 1-5.
    */

  public static final int IBF_MENU_VIEW_LAYOUT =        0x00000001;



  /**
    * Constants for all possible options on the view menu.
    */

  public static final int IBF_MENU_VIEW_TOOLBAR =       0x00000002;



  /**
    * Constants for all possible options on the view menu.
    */

  public static final int IBF_MENU_VIEW_SCREEN =        0x00000004;



  /**
    * Constants for all possible options on the view menu.
    */

  public static final int IBF_MENU_VIEW_TABCYCLE =      0x00000008;



  /**
    * Constants for all possible options on the view menu.
    */

  public static final int IBF_MENU_VIEW_TOGGLE =        0x00000010;



  /**
    * All possible view menu constants.
    */

  public static final int IBF_MENU_VIEW_ALL =      0x0000001F;



  /**
    * Constants for all possible options on the layout menu.
    * Use only bits 1-2.
    */

  public static final int IBF_MENU_LAYOUT_SIMPLE =       0x00000001;



  /**
    * Constants for all possible options on the layout menu.
    */

  public static final int IBF_MENU_LAYOUT_EXPERT =       0x00000002;



  /**
    * All possible layout menu constants.
    */

  public static final int IBF_MENU_LAYOUT_ALL =      0x00000003;



  /**
    * Constants for all possible options on the toolbar menu.
    * Use only bits 1-3.
    */

  public static final int IBF_MENU_TOOLBAR_SHOW =         0x00000001;



  /**
    * Constants for all possible options on the toolbar menu.
    */

  public static final int IBF_MENU_TOOLBAR_SMALLICONS =        0x00000002;



  /**
    * Constants for all possible options on the toolbar menu.
    */

  public static final int IBF_MENU_TOOLBAR_LARGEICONS =       0x00000004;



  /**
    * All possible toolbar menu constants.
    */

  public static final int IBF_MENU_TOOLBAR_ALL =         0x00000007;



  /**
    * Constants for all possible options on the screen menu.
    * Use only bits 1-4.
    */

  public static final int IBF_MENU_SCREEN_HOME =            0x00000001;



  /**
    * Constants for all possible options on the screen menu.
    */

  public static final int IBF_MENU_SCREEN_MASTER =        0x00000002;



  /**
    * Constants for all possible options on the screen menu.
    */

  public static final int IBF_MENU_SCREEN_PREVIOUS =        0x00000004;



  /**
    * Constants for all possible options on the screen menu.
    */

  public static final int IBF_MENU_SCREEN_NEXT =       0x00000008;



  /**
    * All possible screen menu constants.
    */

  public static final int IBF_MENU_SCREEN_ALL =        0x0000000F;



  /**
    * Constants for all possible options on the tab cycle menu.
    * Use only bits 1-2.
    */

  public static final int IBF_MENU_TABCYCLE_FORWARD =         0x00000001;



  /**
    * Constants for all possible options on the tab cycle menu.
    */

  public static final int IBF_MENU_TABCYCLE_BACKWARD =        0x00000002;



  /**
    * All possible tab cycle menu constants.
    */

  public static final int IBF_MENU_TABCYCLE_ALL =         0x00000003;



  /**
    * Constants for all possible options on the view table menu.
    * Use only bits 1-4.
    */

  public static final int IBF_MENU_TABLE_ADD =              0x00000001;



  /**
    * Constants for all possible options on the table menu.
    */

  public static final int IBF_MENU_TABLE_DELETE =         0x00000002;



  /**
    * Constants for all possible options on the table menu.
    */

  public static final int IBF_MENU_TABLE_PREVIOUS =               0x00000004;



  /**
    * Constants for all possible options on the table menu.
    */

  public static final int IBF_MENU_TABLE_NEXT =              0x00000008;



  /**
    * All possible table menu constants.
    */

  public static final int IBF_MENU_TABLE_ALL =         0x0000000F;




  /**
    * Constants for all possible options on the navigation menu.
    * Use only bits 1-4.
    */

  public static final int IBF_MENU_NAVIGATION_FIRST =              0x00000001;



  /**
    * Constants for all possible options on the navigation menu.
    */

  public static final int IBF_MENU_NAVIGATION_PREVIOUS =         0x00000002;



  /**
    * Constants for all possible options on the navigation menu.
    */

  public static final int IBF_MENU_NAVIGATION_NEXT =               0x00000004;



  /**
    * Constants for all possible options on the navigation menu.
    */

  public static final int IBF_MENU_NAVIGATION_LAST =              0x00000008;



  /**
    * All possible navigation menu constants.
    */

  public static final int IBF_MENU_NAVIGATION_ALL =         0x0000000F;




  /**
    * Constants for all possible options on the help menu.
    * Use only bits 1-6.
    */

  public static final int IBF_MENU_HELP_CONTENT =             0x00000001;



  /**
    * Constants for all possible options on the help menu.
    */

  public static final int IBF_MENU_HELP_INDEX =         0x00000002;



  /**
    * Constants for all possible options on the help menu.
    */

  public static final int IBF_MENU_HELP_GUIDE =       0x00000004;



  /**
    * Constants for all possible options on the help menu.
    */

  public static final int IBF_MENU_HELP_FAQ =               0x00000008;



  /**
    * Constants for all possible options on the help menu.
    */

  public static final int IBF_MENU_HELP_FEEDBACK =             0x00000010;



  /**
    * Constants for all possible options on the help menu.
    */

  public static final int IBF_MENU_HELP_ABOUT =               0x00000020;



  /**
    * All possible help menu constants.
    */

  public static final int IBF_MENU_HELP_ALL =         0x0000003F;




  /**
    * Default private constructor (cannot create an instance of this class).
    */

  private IBF_UtilBasic() {

  }

}  // End IBF_UtilBasic class.
