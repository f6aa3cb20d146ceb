package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
* The IBF_EditorHTMLMenuTools extends the <code>IBF_MenuBasic</code>
* class to create the Tools menu used in the <code>IBF_EditorHTMLPanel</code>
* class.
*/
public class IBF_EditorHTMLMenuTools extends IBF_MenuBasic {

  /*****************************************************************************
  * The IBF_EditorHTMLMenuTools constants used by this application.
  ****************************************************************************/
  public static final String ACTION_EDITOR_TOOLS_HTML      = "EditorToolsHTML";
  /**
   * These IDs are compared case-insensitively when an action arrives, so they must differ by more
   * than case.
   */
  public static final String ACTION_EDITOR_TOOLS_SPELL     = "EditorToolsSpell";

  private IBF_UtilProperties guiProperties;

  private IBF_EditorHTMLPanel editorHTML;

  private IBF_MenuItem           editorMenuItemToolsHTML;
  private IBF_MenuItem           editorMenuItemToolsSpell;

  private IBF_MenuItemAction     editorActionToolsHTML;
  private IBF_MenuItemAction     editorActionToolsSpell;

  /****************************************************************************
  * The IBF_EditorHTMLMenuTools constructor for this class.
  ************************************************************************** */
  public IBF_EditorHTMLMenuTools(IBF_EditorHTMLPanel aEditorHTML) {
    // call the super constructor passing required parameters
    super("Tools");
    // 'T' is the menu mnemonic; the Spelling item also uses 'S', which only competes with other
    // items inside this menu.
    setMnemonic('T');
    //
    editorHTML = aEditorHTML;
    //
    guiProperties = IBF_Util.getGUIProperties();
  } // end constructor

  /****************************************************************************
  * This method builds this editor menu and all of its contents.
  ***************************************************************************/
  public void buildEditorMenu() {

    // Call order decides the item order; calling again appends duplicates and overwrites the
    // stored references.
    addEditorMenuItemToolsHTML();
    addEditorMenuItemToolsSpell();

  } // end method buildEditorMenu

  /**
  * Inserts the MenuItemToolsHTML menu item.
  ***************************************************************************/
  public void addEditorMenuItemToolsHTML() {

    // create the HTML menu item with built-in actions
    editorMenuItemToolsHTML = new IBF_MenuItem();
    // The owner passed here receives the action, which comes back to processAppMenuAction under
    // ACTION_EDITOR_TOOLS_HTML.
    editorActionToolsHTML   = new IBF_MenuItemAction(this, 
                                                     ACTION_EDITOR_TOOLS_HTML);
    editorActionToolsHTML.setActionName("View/Edit HTML Source...");
    editorActionToolsHTML.setActionShortDesc("View/Edit HTML Source");
    editorActionToolsHTML.setActionMnemonicKey('V');
    // Unlike the Spelling item, no image is set for this action.
    editorMenuItemToolsHTML.setAction(editorActionToolsHTML);
    //
    add(editorMenuItemToolsHTML);

  } // end method addEditorMenuItemToolsHTML

  /**
  * Inserts the MenuItemToolsSpell menu item.
  ***************************************************************************/
  public void addEditorMenuItemToolsSpell() {

    // create the Spell menu items with built-in actions
    editorMenuItemToolsSpell = new IBF_MenuItem();
    editorActionToolsSpell   = new IBF_MenuItemAction(this, 
                                                      ACTION_EDITOR_TOOLS_SPELL);
    editorActionToolsSpell.setActionName("Spelling...");
    editorActionToolsSpell.setActionShortDesc("Spelling");
    editorActionToolsSpell.setActionMnemonicKey('S');
    setMenuImages(editorActionToolsSpell, "tools_spell", guiProperties);
    editorMenuItemToolsSpell.setAction(editorActionToolsSpell);
    //
    add(editorMenuItemToolsSpell);

  } // end method addEditorMenuItemToolsSpell

  /**
  * Gets the editor actionToolsHTML value.
  * 
  * @return                                the editor action tools HTML
  ***************************************************************************/
  public IBF_MenuItemAction getEditorActionToolsHTML() {
    // Null until the menu has been built.
    return editorActionToolsHTML;
  } // end method getEditorActionToolsHTML

  /**
  * Gets the editor menuItemToolsHTML value.
  * 
  * @return                                the editor menu tools HTML
  ***************************************************************************/
  public IBF_MenuItem getEditorMenuItemToolsHTML() {
    return editorMenuItemToolsHTML;
  } // end method getEditorMenuItemToolsHTML

  /**
  * Gets the editor actionToolsSpell value.
  * 
  * @return                               the editor action tools spelling
  ***************************************************************************/
  public IBF_MenuItemAction getEditorActionToolsSpell() {
    return editorActionToolsSpell;
  } // end method getEditorActionToolsSpell

  /**
  * Gets the editor menuItemToolsSpell value.
  * 
  * @return                                the editor menu tools spelling
  ***************************************************************************/
  public IBF_MenuItem getEditorMenuItemToolsSpell() {
    return editorMenuItemToolsSpell;
  } // end method getEditorMenuItemToolsSpell

  /****************************************************************************
  * @param aActionID
  * @param aEvent
  * @return                                 true if successful
  * Processes actions initiated from this menu.
  ***************************************************************************/
  protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {

    // A missing editor panel turns every action into a no-op.
    if (editorHTML != null) {
      if (aActionID.equalsIgnoreCase(ACTION_EDITOR_TOOLS_HTML)) {
        editorHTML.doToolsHTML();
      }
      else
      if (aActionID.equalsIgnoreCase(ACTION_EDITOR_TOOLS_SPELL)) {
        editorHTML.doToolsSpell();
      }
    }
    // Unknown IDs also return true.
    return true;

  } // end method processAppMenuAction

} // end class IBF_EditorHTMLMenuTools
