/*
 * Menu bar for the HTML editor panel that holds Edit, Format, Insert and Tools menus, all tied to
 * the same panel. The constructor only stores the panel. buildEditorMenuBar then creates each
 * menu, lets it fill its own items and appends it to the bar. Each menu is kept in a field so
 * callers can reach its items and actions later through the getters.
 */
package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.framework.ibf.IBF_MenuBar;

public class IBF_EditorHTMLMenuBar extends IBF_MenuBar {
    private IBF_EditorHTMLPanel editorHTML;  
    private IBF_EditorHTMLMenuEdit editorMenuEdit;
    private IBF_EditorHTMLMenuFormat editorMenuFormat;
    private IBF_EditorHTMLMenuInsert editorMenuInsert;
    private IBF_EditorHTMLMenuTools editorMenuTools;    
    
    /** 
     * Constructor
     * @param aEditorHTML Editor 
     */
    public IBF_EditorHTMLMenuBar(IBF_EditorHTMLPanel aEditorHTML) {
        // No menus are made here, so every menu getter returns null until buildEditorMenuBar or
        // the matching add method has run.
        editorHTML = aEditorHTML;
    }     
    
    /**
     * Obtains editor
     * @return Editor 
     */
    public IBF_EditorHTMLPanel getEditorHTML() {
        return editorHTML;
    }

    /**
     * Build Editor Menu 
     */
    public void buildEditorMenuBar() {
        // Menus appear from left to right in the order they are added, so this call order sets the
        // visible order: Edit, Format, Insert, Tools.
        addEditorMenuEdit();
        addEditorMenuFormat();
        addEditorMenuInsert();
        addEditorMenuTools();
    }
    
    /**
     * Add Format menu
     */
    public void addEditorMenuFormat() {        
        // Each add method makes a new menu, has it build its items, and only then appends it.
        // Calling an add method twice appends a second menu, and the field keeps only the newest
        // one.
        editorMenuFormat = 
                new IBF_EditorHTMLMenuFormat(editorHTML);         
        editorMenuFormat.buildEditorMenu();          
        add(editorMenuFormat);
    }    
    
    /**
     * Obtains format menu
     * @return Format menu
     */
    public IBF_EditorHTMLMenuFormat getEditorMenuFormat() {
        return editorMenuFormat;
    }
    
    /**
     * Add Edit menu
     */
    public void addEditorMenuEdit() {        
        editorMenuEdit = 
                new IBF_EditorHTMLMenuEdit(editorHTML);         
        editorMenuEdit.buildEditorMenu();          
        add(editorMenuEdit);
    }
    
    /**
     * Obtains edit menu
     * @return Edit menu
     */
    public IBF_EditorHTMLMenuEdit getEditorMenuEdit() {
        return editorMenuEdit;
    }
    
    /**
     * Add Insert menu
     */
    public void addEditorMenuInsert() {        
        editorMenuInsert = 
                new IBF_EditorHTMLMenuInsert(editorHTML);         
        editorMenuInsert.buildEditorMenu();          
        add(editorMenuInsert);
    }
    
    /**
     * Obtains Insert menu
     * @return Insert menu
     */
    public IBF_EditorHTMLMenuInsert getEditorMenuInsert() {
        return editorMenuInsert;
    }
    
    /**
     * Add Tools menu
     */
    public void addEditorMenuTools() {        
        editorMenuTools = 
                new IBF_EditorHTMLMenuTools(editorHTML);         
        editorMenuTools.buildEditorMenu();          
        add(editorMenuTools);
    }
    
    /**
     * Obtains Tools menu
     * @return Tools menu
     */
    public IBF_EditorHTMLMenuTools getEditorMenuTools() {
        return editorMenuTools;
    }    
}
