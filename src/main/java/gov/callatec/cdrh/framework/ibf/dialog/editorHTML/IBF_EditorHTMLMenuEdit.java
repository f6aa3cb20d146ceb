/*
 * Edit menu for the HTML editor panel. It builds menu items, each bound to an IBF_MenuItemAction
 * whose action ID is one of the constants below. When an item fires, the ID comes back through
 * processAppMenuAction, which matches it without regard to case and hands the work to the panel or
 * to its text pane. buildEditorMenu fixes which items appear and in what order. Each item's action
 * and menu item are kept in fields so callers can reach them through the getters after the build.
 */
package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class IBF_EditorHTMLMenuEdit extends IBF_MenuBasic {
    public static final String ACTION_EDITOR_EDIT_UNDO = "EditorEditUndo";     
    public static final String ACTION_EDITOR_EDIT_REDO = "EditorEditRedo";   
    public static final String ACTION_EDITOR_EDIT_CUT = "EditorEditCut";
    public static final String ACTION_EDITOR_EDIT_COPY = "EditorEditCopy";   
    public static final String ACTION_EDITOR_EDIT_PASTE = "EditorEditPaste";  
    
    /**
     * Fetched once in the constructor and passed to setMenuImages when the item icons are looked
     * up.
     */
    private IBF_UtilProperties guiProperties; 
    public static final String ACTION_EDITOR_EDIT_FIND = "EditorEditFind";     
        
    private IBF_EditorHTMLPanel editorHTML;    
    private IBF_MenuItem editorMenuItemEditUndo;            
    private IBF_MenuItem editorMenuItemEditRedo;        
    private IBF_MenuItem editorMenuItemEditCut;
    private IBF_MenuItem editorMenuItemEditCopy;    
    private IBF_MenuItem editorMenuItemEditPaste;           
    private IBF_MenuItem editorMenuItemEditFind;
    private IBF_MenuItemAction editorActionEditUndo;
    private IBF_MenuItemAction editorActionEditRedo;    
    private IBF_MenuItemAction editorActionEditCut;
    private IBF_MenuItemAction editorActionEditCopy;
    private IBF_MenuItemAction editorActionEditPaste;    
    private IBF_MenuItemAction editorActionEditFind;
    
    /**
     * Constructor
     * @param aEditorHTML Edit panel
     */
    public IBF_EditorHTMLMenuEdit(IBF_EditorHTMLPanel aEditorHTML) {       
        // The menu title is Edit with E as its mnemonic. The panel reference is the target that
        // every action handled here is sent to.
        super("Edit");
        setMnemonic('E');
        editorHTML = aEditorHTML;
        guiProperties = IBF_Util.getGUIProperties();
    }
  
    /**
     * Sets up Edit Menu
     */
    public void buildEditorMenu() {
        // Only Cut, Copy, Paste, a separator and Find/Replace are added. The Undo and Redo items
        // appear only if their add methods are called separately, and until then their getters
        // return null.
        addEditorMenuItemEditCut();
        addEditorMenuItemEditCopy();
        addEditorMenuItemEditPaste();
        addSeparator();
        addEditorMenuItemEditFind();
    }
 
    /**
     * Sets up Undo item
     */
    public void addEditorMenuItemEditUndo() {  
        // Every add method follows the same steps. It makes the item and an action that carries
        // this menu and an action ID, sets the action's name, tooltip text, mnemonic and icons,
        // binds the action to the item, sets the keyboard shortcut and appends the item. Appending
        // is the last step, so the item is fully set up when it shows.
        editorMenuItemEditUndo = new IBF_MenuItem();  
        editorActionEditUndo = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_EDIT_UNDO);  
        editorActionEditUndo.setActionName("Undo"); 
        editorActionEditUndo.setActionShortDesc("Undo"); 
        editorActionEditUndo.setActionMnemonicKey('U'); 
        setMenuImages(editorActionEditUndo, "edit_undo",
            guiProperties);
        editorMenuItemEditUndo.setAction(editorActionEditUndo);
        // Ctrl+Z. The other items use Ctrl+Y for Redo, Ctrl+X for Cut, Ctrl+C for Copy, Ctrl+V for
        // Paste and Ctrl+F for Find.
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK); 
        editorMenuItemEditUndo.setAccelerator(key);
        add(editorMenuItemEditUndo);         
    }    
    
    /**
     * Sets up Redo item
     */
    public void addEditorMenuItemEditRedo() {  
        editorMenuItemEditRedo = new IBF_MenuItem();  
        editorActionEditRedo = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_EDIT_REDO);  
        editorActionEditRedo.setActionName("Redo"); 
        editorActionEditRedo.setActionShortDesc("Redo"); 
        editorActionEditRedo.setActionMnemonicKey('R'); 
        setMenuImages(editorActionEditRedo, "edit_redo",
            guiProperties);
        editorMenuItemEditRedo.setAction(editorActionEditRedo);
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK); 
        editorMenuItemEditRedo.setAccelerator(key);
        add(editorMenuItemEditRedo);         
    }  
    
    /**
     * Sets up Cut item
     */
    public void addEditorMenuItemEditCut() {
        editorMenuItemEditCut = new IBF_MenuItem();
        editorActionEditCut = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_EDIT_CUT);
        editorActionEditCut.setActionName("Cut");    
        editorActionEditCut.setActionShortDesc("Cut");
        // The mnemonic is T because C belongs to Copy in this same menu.
        editorActionEditCut.setActionMnemonicKey('T'); 
        setMenuImages(editorActionEditCut, "edit_cut",
            guiProperties);
        editorMenuItemEditCut.setAction(editorActionEditCut);           
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK); 
        editorMenuItemEditCut.setAccelerator(key);
        add(editorMenuItemEditCut);        
    }
    
    /**
     * Sets up Copy item
     */
    public void addEditorMenuItemEditCopy() {    
        editorMenuItemEditCopy = new IBF_MenuItem();
        editorActionEditCopy = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_EDIT_COPY);
        editorActionEditCopy.setActionName("Copy");
        editorActionEditCopy.setActionShortDesc("Copy");
        editorActionEditCopy.setActionMnemonicKey('C'); 
        setMenuImages(editorActionEditCopy, "edit_copy", 
            guiProperties);
        editorMenuItemEditCopy.setAction(editorActionEditCopy);     
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK); 
        editorMenuItemEditCopy.setAccelerator(key);
        add(editorMenuItemEditCopy);        
    }
    
    /**
     * Sets up Paste item
     */
    public void addEditorMenuItemEditPaste() {     
        editorMenuItemEditPaste = new IBF_MenuItem();        
        editorActionEditPaste = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_EDIT_PASTE);
        editorActionEditPaste.setActionName("Paste");    
        editorActionEditPaste.setActionShortDesc("Paste");
        editorActionEditPaste.setActionMnemonicKey('P'); 
        setMenuImages(editorActionEditPaste, "edit_paste",
            guiProperties);
        editorMenuItemEditPaste.setAction(editorActionEditPaste);
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK); 
        editorMenuItemEditPaste.setAccelerator(key);
        add(editorMenuItemEditPaste);
    } 
    
    
    /**
     * Sets up Find/Replace item
     */
    public void addEditorMenuItemEditFind() {    
        editorMenuItemEditFind = new IBF_MenuItem();
        editorActionEditFind = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_EDIT_FIND);
        editorActionEditFind.setActionName("Find/Replace...");
        editorActionEditFind.setActionShortDesc("Find/Replace");
        editorActionEditFind.setActionMnemonicKey('F'); 
        // The icon properties are fetched again through IBF_Util here, not read from the
        // guiProperties field.
        setMenuImages(editorActionEditFind, "edit_find", 
            IBF_Util.getGUIProperties());
        editorMenuItemEditFind.setAction(editorActionEditFind);  
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK); 
        editorMenuItemEditFind.setAccelerator(key);
        add(editorMenuItemEditFind);        
    }
    
    /**
     * Obtain Undo action
     * @return Undo action
     */
    public IBF_MenuItemAction getEditorActionEditUndo() {
        // Every getter returns null until the matching add method has run.
        return editorActionEditUndo;
    }    
    
    /**
     * Obtain Undo menu item
     * @return Undo menu item
     */
    public IBF_MenuItem getEditorMenuItemEditUndo() {
        return editorMenuItemEditUndo;
    }

    /**
     * Obtain Redo action
     * @return Redo action
     */
    public IBF_MenuItemAction getEditorActionEditRedo() {
        return editorActionEditRedo;
    }     
    
    /**
     * Obtain Redo menu item
     * @return Redo menu item
     */
    public IBF_MenuItem getEditorMenuItemEditRedo() {
        return editorMenuItemEditRedo;
    }   
    
    /**
     * Obtain Cut action
     * @return Cut action
     */
    public IBF_MenuItemAction getEditorActionEditCut() {
        return editorActionEditCut;
    }    
    
    /**
     * Obtain Cut menu item
     * @return Cut menu item
     */
    public IBF_MenuItem getEditorMenuItemEditCut() {
        return editorMenuItemEditCut;
    }
    
    /**
     * Obtain Copy action
     * @return Copy action
     */
    public IBF_MenuItemAction getEditorActionEditCopy() {
        return editorActionEditCopy;
    }
    
    /**
     * Obtain Copy menu item
     * @return Copy menu item
     */
    public IBF_MenuItem getEditorMenuItemEditCopy() {
        return editorMenuItemEditCopy;
    }    
    
    /**
     * Obtain Paste action
     * @return Paste action
     */
    public IBF_MenuItemAction getEditorActionEditPaste() {
        return editorActionEditPaste;
    }
    
    /**
     * Obtain Paste menu item
     * @return Paste menu item
     */
    public IBF_MenuItem getEditorMenuItemEditPaste() {
        return editorMenuItemEditPaste;
    } 
    
    /**
     * Obtain Find action
     * @return Find action
     */
    public IBF_MenuItemAction getEditorActionEditFind() {
        return editorActionEditFind;
    }    
    
    /**
     * Obtain Find menu item
     * @return Find menu item
     */
    public IBF_MenuItem getEditorMenuItemEditFind() {
        return editorMenuItemEditFind;
    }

    @Override 
    protected boolean processAppMenuAction(String aActionID, 
        ActionEvent aEvent) {
        // When no panel was given, no action is carried out, but the method still returns true.
        if (editorHTML != null) {
            // IDs are matched without regard to case. The Undo and Redo branches are empty, so
            // those IDs are caught here and nothing happens. Find goes to the panel's doEditFind,
            // and Cut, Copy and Paste go to the panel's text pane.
            if (aActionID.equalsIgnoreCase(ACTION_EDITOR_EDIT_UNDO))
                ; // undo is not handled
            else if (aActionID.equalsIgnoreCase(ACTION_EDITOR_EDIT_REDO))
                ; // redo is not handled
            else if (aActionID.equalsIgnoreCase(ACTION_EDITOR_EDIT_FIND))
                editorHTML.doEditFind();
            else if (aActionID.equalsIgnoreCase(ACTION_EDITOR_EDIT_CUT))
                editorHTML.getTextPane().cut();
            else if (aActionID.equalsIgnoreCase(ACTION_EDITOR_EDIT_COPY))
                editorHTML.getTextPane().copy();
            else if (aActionID.equalsIgnoreCase(ACTION_EDITOR_EDIT_PASTE))
                editorHTML.getTextPane().paste();
        }
            // True is returned for every ID, including ones that no branch matches.
            return true;
    }
}
