package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
* The IBF_EditorHTMLMenuInsert extends the <code>IBF_MenuBasic</code>
* class to create the Insert menu used in the <code>IBF_EditorHTMLPanel</code>
* class.
*/
public class IBF_EditorHTMLMenuInsert extends IBF_MenuBasic {

  /*****************************************************************************
  * The IBF_EditorHTMLMenuInsert constants used by this application.
  ****************************************************************************/
  public static final String ACTION_EDITOR_INSERT_TABLE    = "EditorInsertTable";
  /**
   * The action IDs are matched case-insensitively in processAppMenuAction, so two IDs differing
   * only in case would both route to the first matching branch.
   */
  public static final String ACTION_EDITOR_INSERT_SYMBOL   = "EditorInsertSymbol";

  private IBF_UtilProperties guiProperties;

  private IBF_EditorHTMLPanel editorHTML;

  private IBF_MenuItem           editorMenuItemInsertTable;
  private IBF_MenuItem           editorMenuItemInsertSymbol;

  private IBF_MenuItemAction     editorActionInsertTable;
  private IBF_MenuItemAction     editorActionInsertSymbol;

  /****************************************************************************
  * The IBF_EditorHTMLMenuInsert constructor for this class.
  ************************************************************************** */
  public IBF_EditorHTMLMenuInsert(IBF_EditorHTMLPanel aEditorHTML) {
    // call the super constructor passing required parameters
    super("Insert");
    // The 'I' mnemonic belongs to the menu itself; item mnemonics set below apply only while this
    // menu is open.
    setMnemonic('I');
    //
    editorHTML = aEditorHTML;
    //
    guiProperties = IBF_Util.getGUIProperties();
  } // end constructor

  /****************************************************************************
  * This method builds this editor menu and all of its contents.
  ***************************************************************************/
  public void buildEditorMenu() {

    // Items are added in call order, so this order fixes their order in the menu; calling either
    // method again appends a duplicate item and replaces the stored reference.
    addEditorMenuItemInsertTable();
    addEditorMenuItemInsertSymbol();

  } // end method buildEditorMenu

  /**
  * Inserts the MenuItemInsertTable menu item.
  ***************************************************************************/
  public void addEditorMenuItemInsertTable() {

    // create the Table menu item with built-in actions
    editorMenuItemInsertTable = new IBF_MenuItem();
    // Passing this menu as the owner routes the action back to processAppMenuAction with
    // ACTION_EDITOR_INSERT_TABLE as the ID.
    editorActionInsertTable   = new IBF_MenuItemAction(this, 
                                                     ACTION_EDITOR_INSERT_TABLE);
    editorActionInsertTable.setActionName("Table...");
    editorActionInsertTable.setActionShortDesc("Table");
    editorActionInsertTable.setActionMnemonicKey('T');
    // The image key is looked up through the GUI properties read in the constructor.
    setMenuImages(editorActionInsertTable, "insert_table", guiProperties);
    editorMenuItemInsertTable.setAction(editorActionInsertTable);
    //
    add(editorMenuItemInsertTable);

  } // end method addEditorMenuItemInsertTable

  /**
  * Inserts the MenuItemInsertSymbol menu item.
  ***************************************************************************/
  public void addEditorMenuItemInsertSymbol() {

    // create the Symbols menu item with built-in actions
    editorMenuItemInsertSymbol = new IBF_MenuItem();
    editorActionInsertSymbol = new IBF_MenuItemAction(this, 
                                                ACTION_EDITOR_INSERT_SYMBOL);
    editorActionInsertSymbol.setActionName("Symbol...");
    editorActionInsertSymbol.setActionShortDesc("Symbol");
    editorActionInsertSymbol.setActionMnemonicKey('S');
    setMenuImages(editorActionInsertSymbol, "insert_symbol", guiProperties);
    editorMenuItemInsertSymbol.setAction(editorActionInsertSymbol);
    //
    add(editorMenuItemInsertSymbol);

  } // end method addEditorMenuItemInsertSymbol

  /**
  * Gets the editor actionInsertTable value.
  * 
  * @return                                the editor action insert table
  ***************************************************************************/
  public IBF_MenuItemAction getEditorActionInsertTable() {
    // Null until buildEditorMenu or addEditorMenuItemInsertTable has run.
    return editorActionInsertTable;
  } // end method getEditorActionInsertTable

  /**
  * Gets the editor menuItemInsertTable value.
  * 
  * @return                                 the editor menu insert table item
  ***************************************************************************/
  public IBF_MenuItem getEditorMenuItemInsertTable() {
    return editorMenuItemInsertTable;
  } // end method getEditorMenuItemInsertTable

  /**
  * Gets the editor actionInsertSymbol value.
  * 
  * @return                                  the editor action insert symbol
  ***************************************************************************/
  public IBF_MenuItemAction getEditorActionInsertSymbol() {
    return editorActionInsertSymbol;
  } // end method getEditorActionInsertSymbol

  /**
  * Gets the editor menuItemInsertSymbol value.
  * 
  * @return                                  the editor menu insert symbol
  ***************************************************************************/
  public IBF_MenuItem getEditorMenuItemInsertSymbol() {
    return editorMenuItemInsertSymbol;
  } // end method getEditorMenuItemInsertSymbol

  /****************************************************************************
  * @param aActionID
  * @param aEvent
  * @return                                 true if successful
  * Processes actions initiated from this menu.
  ***************************************************************************/
  protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {

    // With no editor panel the menu does nothing but still reports success.
    if (editorHTML != null) {
      if (aActionID.equalsIgnoreCase(ACTION_EDITOR_INSERT_TABLE)) {
        editorHTML.doInsertTable();
      }
      else
      if (aActionID.equalsIgnoreCase(ACTION_EDITOR_INSERT_SYMBOL)) {
        editorHTML.doInsertSymbol();
      }
    }
    // True is returned for every ID, including ones neither branch recognises.
    return true;

  } // end method processAppMenuAction

} // end class IBF_EditorHTMLMenuInsert
