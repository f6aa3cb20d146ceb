/*
 * Format menu for the HTML editor panel. Its items are bound to IBF_MenuItemAction objects that
 * carry the action ID constants below. When an item fires, processAppMenuAction gets the ID back
 * and calls the matching method on the panel. buildEditorMenu decides which items appear. The
 * actions and items are kept in fields for the getters, and each stays null until its add method
 * runs.
 */
package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

public class IBF_EditorHTMLMenuFormat extends IBF_MenuBasic {
    public static final String ACTION_EDITOR_FORMAT_TEXT = "EditorFormatText";     
    public static final String ACTION_EDITOR_FORMAT_PARAGRAPH = "EditorFormatParagraph";
    public static final String ACTION_EDITOR_FORMAT_STYLE = "EditorFormatStyle";
    private IBF_UtilProperties guiProperties;     
        
    private IBF_EditorHTMLPanel editorHTML;    
    private IBF_MenuItem editorMenuItemFormatText;            
    private IBF_MenuItem editorMenuItemFormatParagraph;            
    private IBF_MenuItem editorMenuItemFormatStyle;
    
    private IBF_MenuItemAction editorActionFormatText;
    private IBF_MenuItemAction editorActionFormatParagraph; 
    private IBF_MenuItemAction editorActionFormatStyle;
    
    /**
     * Constructor
     * @param aEditorHTML Edit panel
     */
    public IBF_EditorHTMLMenuFormat(IBF_EditorHTMLPanel aEditorHTML) {       
        // The menu title is Format with F as its mnemonic. The panel stored here receives the
        // format requests.
        super("Format");
        setMnemonic('F');
        editorHTML = aEditorHTML;
        guiProperties = IBF_Util.getGUIProperties();
    }
  
    /**
     * Sets up Format Menu
     */
    public void buildEditorMenu() {
        // Only Text and Paragraph are added, in that order. The Style item is left out, so its
        // getters return null unless addEditorMenuItemFormatStyle is called on its own.
        addEditorMenuItemFormatText();
        addEditorMenuItemFormatParagraph();            
    }
    
    /**
     * Sets up Text Format item
     */
    public void addEditorMenuItemFormatText() {    
        editorMenuItemFormatText = new IBF_MenuItem(); 
        editorActionFormatText = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_FORMAT_TEXT);
        editorActionFormatText.setActionName("Text...");          
        editorActionFormatText.setActionShortDesc("Text");
        editorActionFormatText.setActionMnemonicKey('T'); 
        setMenuImages(editorActionFormatText, "format_text",
            guiProperties);
        editorMenuItemFormatText.setAction(editorActionFormatText);         
        add(editorMenuItemFormatText);        
    }

    /**
     * Sets up Paragraph Format item
     */    
    public void addEditorMenuItemFormatParagraph() {   
        editorMenuItemFormatParagraph = new IBF_MenuItem();   
        editorActionFormatParagraph = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_FORMAT_PARAGRAPH);    
        editorActionFormatParagraph.setActionName("Paragraph..."); 
        editorActionFormatParagraph.setActionShortDesc("Paragraph");
        editorActionFormatParagraph.setActionMnemonicKey('P'); 
        setMenuImages(editorActionFormatParagraph, "format_paragraph",
            guiProperties);
        editorMenuItemFormatParagraph.setAction(editorActionFormatParagraph); 
        add(editorMenuItemFormatParagraph); 
    }
    
    /**
     * Sets up Style Format item
     */ 
    public void addEditorMenuItemFormatStyle() {    
        // Unlike the Text and Paragraph items, this one gets no icons from setMenuImages. Only its
        // name, tooltip text and mnemonic S are set before it is appended.
        editorMenuItemFormatStyle = new IBF_MenuItem();
        editorActionFormatStyle = new IBF_MenuItemAction(this, 
            ACTION_EDITOR_FORMAT_STYLE);     
        editorActionFormatStyle.setActionName("Style...");                  
        editorActionFormatStyle.setActionShortDesc("Style");
        editorActionFormatStyle.setActionMnemonicKey('S');         
        editorMenuItemFormatStyle.setAction(editorActionFormatStyle);        
        add(editorMenuItemFormatStyle);        
    }

    /**
     * Obtain Text Format action
     * @return Text format action
     */
    public IBF_MenuItemAction getEditorActionFormatText() {
        // Returns null if addEditorMenuItemFormatText has not been called yet.
        return editorActionFormatText;
    }    
    
    /**
     * Obtain Text Format menu item
     * @return Text format menu item
     */
    public IBF_MenuItem getEditorMenuItemFormatText() {
        return editorMenuItemFormatText;
    }
    
    /**
     * Obtain Paragraph Format action
     * @return Paragraph format action
     */
    public IBF_MenuItemAction getEditorActionFormatParagraph() {
        return editorActionFormatParagraph;
    }
    
    /**
     * Obtain Paragraph Format menu item
     * @return Paragraph format menu item
     */
    public IBF_MenuItem getEditorMenuItemFormatParagraph() {
        return editorMenuItemFormatParagraph;
    } 
    
    /**
     * Obtain Style Format action
     * @return Style format action
     */
    public IBF_MenuItemAction getEditorActionFormatStyle() {
        return editorActionFormatStyle;
    }
    
    /**
     * Obtain Style Format menu item
     * @return Style format menu item
     */
    public IBF_MenuItem getEditorMenuItemFormatStyle() {
        return editorMenuItemFormatStyle;
    } 

    @Override 
    protected boolean processAppMenuAction(String aActionID, 
        ActionEvent aEvent) {
        // With no panel, nothing is done. IDs are matched without regard to case: Text calls
        // doFormatText and Paragraph calls doFormatParagraph. The Style ID has no branch, so
        // choosing Style starts no panel method.
        if (editorHTML != null) { 
            if (aActionID.equalsIgnoreCase(ACTION_EDITOR_FORMAT_TEXT))
               editorHTML.doFormatText();
            else if (aActionID.equalsIgnoreCase(ACTION_EDITOR_FORMAT_PARAGRAPH))
               editorHTML.doFormatParagraph();
        }
        // True is returned for every ID, whether or not it matched a branch, and also when the
        // panel is null.
        return true;
    }
}
