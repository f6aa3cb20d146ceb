/*
 * An abstract Swing main window that holds the application's menu bar, tool bar and status bar and
 * gives every menu command a default handler. Most handlers build a short description, show it in
 * an IBF_DialogUnderConstruction owned by this frame, and dispose the dialog once showAppDialog
 * returns. Subclasses override the handlers they implement. Cut, copy and paste act directly on
 * whichever text component holds permanent keyboard focus. The bars are supplied through setters;
 * setFileOpen then walks the menu bar, guided by integer bit masks from the GUI properties, and
 * enables or disables the actions that depend on an open file.
 */
package gov.callatec.cdrh.framework.ibf.frame;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogUnderConstruction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBarBasic;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicEdit;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicFile;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicLayout;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicScreen;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicView;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_ToolBarBasic;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_UtilBasic;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelStatus;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.text.JTextComponent;

/**
 * Abstract, so a concrete application window extends it. The menu bar, tool bar and status bar
 * fields start null. The tool bar and status bar methods check for null, so a subclass may leave
 * either bar out. setFileOpen does not check the menu bar, so a menu bar must be set before it
 * runs whenever the configured bar mask turns on the File, Edit or View menu.
 */
public abstract class IBF_MainBasic extends IBF_Main {
    
    // Application properties.
    public final static String P_MENUBAR_CONFIG = "menu_bar";
    /**
     * Each of these keys names an integer entry in the properties returned by
     * IBF_Util.getGUIProperties(). setFileOpen reads the bar, file, edit, view, layout and screen
     * keys and treats each value as a bit mask of which menus or items are configured.
     */
    public final static String P_MENU_FILE_CONFIG = "menu_file";
    public final static String P_MENU_EDIT_CONFIG = "menu_edit";
    public final static String P_MENU_VIEW_CONFIG = "menu_view";
    public final static String P_MENU_LAYOUT_CONFIG = "menu_layout";
    public final static String P_MENU_TOOLBAR_CONFIG = "menu_toolbar";
    public final static String P_MENU_SCREEN_CONFIG = "menu_screen";
    public final static String P_MENU_TABCYCLE_CONFIG = "menu_tabcycle";
    public final static String P_MENU_TABLE_CONFIG = "menu_table";
    public final static String P_MENU_NAVIGATION_CONFIG = "menu_navigation";
    public final static String P_MENU_REPORTS_CONFIG = "menu_reports";
    public final static String P_MENU_TOOLS_CONFIG = "menu_tools";
    public final static String P_MENU_HELP_CONFIG = "menu_help";
    
    // Application menu bar.
    private IBF_MenuBarBasic appMenuBar;

    // Application tool bar.
    private IBF_ToolBarBasic appToolBar;

    // Application status bar.
    private IBF_PanelStatus appStatusBar;
    
    // Determine if an application file is currently open.
    private boolean fileOpen = false;

    /**
     * Creates this main basic application window.
     */
    public IBF_MainBasic() {
        // IBF_Main's constructor runs first, so any frame setup it does is complete before the bar
        // fields are reset.
        super();
        // The bars stay null until their setters run. Until then the null checks in the tool bar
        // and status bar methods turn those calls into no-ops.
        appMenuBar = null;
        appToolBar = null;
        appStatusBar = null;
    }
    
    /**
     * File menu Application File actions.
     */
    
    public void newAppFile() {
        // Every placeholder handler follows the same pattern: describe the command, show the
        // message in a dialog owned by this frame, then dispose it. Overriding the method replaces
        // the whole pattern.
        String mMessage = "Creates a new application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        // A new dialog is created on each call and disposed here, so no dialog object is kept
        // between calls.
        mDialog.dispose();
    }
    public void openAppFile() {
        // Opening a file here does not change fileOpen. An override that really opens a file
        // should call setFileOpen(true) so that Close, Save and the other file-dependent items
        // become enabled.
        String mMessage = "Opens an existing application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void closeAppFile() {
        // Closing here leaves fileOpen untouched. A real close should call setFileOpen(false) so
        // that the file-dependent menu items are disabled again.
        String mMessage = "Closes the open application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void saveAppFile() {
        // Save, Save As, Delete, Properties, Import and Export are among the File items whose
        // enabled state setFileOpen ties to fileOpen.
        String mMessage = "Saves the open application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void saveAppFileAs() {
        String mMessage = "Saves the contents of the open application file " +
        "to another file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void deleteAppFile() {
        String mMessage = "Deletes the open application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
   }
    public void propertiesAppFile() {
        String mMessage = "Properties of the open application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void importAppFile() {
        String mMessage = "Imports to the open application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void exportAppFile() {
        String mMessage = "Exports from the open application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void archiveAppFile() {
        // Archive and unarchive are not among the items setFileOpen updates, so their enabled
        // state does not follow fileOpen. The same holds for New, Open, Preferences and Exit.
        String mMessage = "Archives application files.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void unarchiveAppFile() {
        String mMessage = "Unarchives application files.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    /**
     * File menu Application actions.
     */

    public void preferencesAppFile() {
        String mMessage = "The application preferences will allow the user " +
        "to configure aspects of the application to suit their needs.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    /**
     * applicationShutDown is not defined in this class and is inherited. Exit therefore runs the
     * shared shutdown path instead of showing a placeholder dialog.
     */
    public void exitApp() {
        // Shut down the application.
        applicationShutDown();
    }

    /**
     * Edit menu Application Edit actions.
     */
    
    public void processScreenChangeAppEdit() {
        // Process Change, Undo, Redo and Screen Undo are Edit items that setFileOpen enables only
        // while a file is open, provided their bits are set in the edit mask.
        String mMessage = "Process any changes to the current screen.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void undoAppEdit() {
        String mMessage = "Undo the last edits.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void redoAppEdit() {
        String mMessage = "Redo the last edits.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void undoScreenAppEdit() {
        String mMessage = "Undo all of the edits to the screen since the " +
        "last save.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    /**
     * Edit menu Cut, Copy, Paste, Find actions.
     */
    
    public void cutAppTextToClipboard() {
        // The permanent focus owner is used rather than the current focus owner. Choosing a menu
        // item can move temporary focus to the menu, while the permanent owner stays the text
        // field the user was editing.
        KeyboardFocusManager mFocusManager
        = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Component mComponent = mFocusManager.getPermanentFocusOwner();
        // When no component of this application holds focus, getPermanentFocusOwner returns null
        // and instanceof is false. The same happens for non-text components, so the command
        // quietly does nothing in both cases.
        if (mComponent instanceof JTextComponent) {
            JTextComponent mTextComponent = (JTextComponent)mComponent;
            // JTextComponent.cut moves the current selection to the system clipboard and removes
            // it from the text. With no selection, nothing changes.
            mTextComponent.cut();
        }
    }
    public void copyAppTextToClipboard() {
        KeyboardFocusManager mFocusManager
        = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Component mComponent = mFocusManager.getPermanentFocusOwner();
        if (mComponent instanceof JTextComponent) {
            JTextComponent mTextComponent = (JTextComponent)mComponent;
            // Unlike cut, copy leaves the text unchanged and only places the selection on the
            // system clipboard.
            mTextComponent.copy();
       }
    }
    public void pasteAppTextFromClipboard() {
        KeyboardFocusManager mFocusManager
        = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Component mComponent = mFocusManager.getPermanentFocusOwner();
        if (mComponent instanceof JTextComponent) {
            JTextComponent mTextComponent = (JTextComponent)mComponent;
            // Paste replaces the current selection, or inserts at the caret when nothing is
            // selected, with the clipboard contents the component can accept.
            mTextComponent.paste();
        }
    }
    public void findAppText() {
        // Find is updated by setFileOpen under the Edit menu. So are Cut, Copy and Paste, even
        // though those three handlers work on any focused text component whether or not a file is
        // open.
        String mMessage = "Find text with the open application file.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    /**
     * View menu Application Layout actions.
     */
    
    public void setAppLayoutSimple() {
        // Both layout items are updated by setFileOpen only when the view mask has its layout bit
        // set and the layout mask has the matching item bit.
        String mMessage = "Change the application to the simple layout.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void setAppLayoutExpert() {
        String mMessage = "Change the application to the expert layout.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    /**
     * View menu Application Tool Bar actions.
     */
    
    public void showAppToolBar(boolean aShowToolBar) {
        
        // true shows the tool bar and false hides it. Without a tool bar set, the request is
        // ignored instead of throwing.
        if (appToolBar != null) {
            appToolBar.setVisible(aShowToolBar);
        }
    }
    public void showAppToolBarSmallIcons() {
        if (appToolBar != null) {
            // The icon size is passed as the text key "Small" here and "Large" below, behind the
            // same null guard as showAppToolBar.
            appToolBar.setAppIconSize("Small");
        }   
    }
    
    public void showAppToolBarLargeIcons() {
        if (appToolBar != null) {
            appToolBar.setAppIconSize("Large");
        }
    }

    /**
     * View menu Application Screen actions.
     */
    
    public void goToAppCurrentScreen() {
    }
    public void goToAppHomeScreen() {
        // Home, Previous and Next under the Screen submenu are toggled by setFileOpen. Master is
        // not.
        String mMessage = "Go to the first screen.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void goToAppMasterScreen() {
        String mMessage = "Go to the master/parent screen.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public boolean isAppFirstScreen() {
        // Always false in this class, and isAppLastScreen below is too. A subclass with real
        // screen navigation overrides both to report its position.
        return false;
    }
    public boolean isAppLastScreen() {
        return false;
    }
    public void goToAppNextScreen() {
        String mMessage = "Go to the next screen.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage); 
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void goToAppPreviousScreen() {
        String mMessage = "Go to the previous screen.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    /**
     * View menu Application Tab Cycle actions.
     */
    
    public void cycleAppTabForward() {
        // Tab cycle and table commands are not touched by setFileOpen. The tab cycle and table
        // keys are declared but not read in this class, so these items keep whatever enabled state
        // their menus give them.
        String mMessage = "Skip forward to the next tab.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void cycleAppTabBackward() {
        String mMessage = "Skip backward to the previous tab.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    /**
     * Toggle Outline/Screen is the one View item outside the submenus that setFileOpen updates,
     * gated by the view mask's toggle bit.
     */
    public void toggleAppOutlineScreen() {
        String mMessage = "Toggle the cursor between the outline area " +
        "and the screen area.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    /**
     * View menu Application Table actions.
     */
    
    public void toggleAppTableView() {
        // Each table handler shows its own description; overriding one does not affect the others.
        String mMessage = "Toggle between the table list and detail views.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void goAppTableFirstRow() {
        String mMessage = "Go to the first row in the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void goAppTablePreviousRow() {
        String mMessage = "Go to the previous row in the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void goAppTableNextRow() {
        String mMessage = "Go to the next row in the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void goAppTableLastRow() {
        String mMessage = "Go to the last row in the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void addAppTableRow() {
        String mMessage = "Add a row to the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void previousAppTableRow() {
        String mMessage = "Add a row to the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void nextAppTableRow() {
        String mMessage = "Add a row to the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void editAppTableRow() {
        String mMessage = "Edit the selected row in the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void deleteAppTableRow() {
        String mMessage = "Delete the selected row from the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void saveAppTableRowChanges() {
        String mMessage = "Save changes to the selected row in the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void cancelAppTableRowChanges() {
        String mMessage = "Cancel changes to the selected row in the active table.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    /**
     * Help menu actions.
     */
    public void displayAppHelpContent() {
        // No Help item is updated by setFileOpen, so help commands stay available whether or not a
        // file is open.
        String mMessage = "Display help content for the application.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void displayAppHelpIndex() {
        String mMessage = "Display help index for the application.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void displayAppHelpGuide() {
        String mMessage = "Display help guide for the application.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void displayAppHelpFAQ() {
        String mMessage = "Display help frequently asked questions for the application.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void displayAppHelpFeedback() {
        String mMessage = "Display help feedback for the application.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void displayAppHelpHistory() {
        String mMessage = "Display help on application history/updates.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }
    public void displayAppHelpAbout() {
        String mMessage = "Display the application About dialog.";
        IBF_DialogUnderConstruction mDialog
        = new IBF_DialogUnderConstruction(this, mMessage);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    /**
     * Set the application menu bar.
     * 
     * @param aAppMenuBar The menu bar to set.
     */
    public void setAppMenuBar(IBF_MenuBarBasic aAppMenuBar) {
        // Only the reference is stored. Unlike the tool bar and status bar setters, nothing here
        // adds the menu bar to the frame or content pane. setFileOpen reads this reference to
        // reach the File, Edit and View menus.
        appMenuBar = aAppMenuBar;
    }
    
    /**
     * Get the application menu bar.
     * 
     * @return The application menu bar.
     */
    public IBF_MenuBarBasic getAppMenuBar() {
        // Return the application menu bar.
        return appMenuBar;
    }
    
    /**
     * Set the application tool bar.
     * 
     * @param aAppToolBar The tool bar to set.
     */
    public void setAppToolBar(IBF_ToolBarBasic aAppToolBar) {
        
        // Set the application tool bar.
        appToolBar = aAppToolBar;
        
        // Add the tool bar at the top of the content pane.
        getContentPane().add(appToolBar, BorderLayout.NORTH);
    }
    
    /**
     * Get the tool bar.
     * 
     * @return The application tool bar.
     */
    public IBF_ToolBarBasic getAppToolBar() {
        // Return the application tool bar.
        return appToolBar;
    }
    
    /**
     * Set the application status bar.
     * 
     * @param aAppStatusBar The status bar to set.
     */
    public void setAppStatusBar(IBF_PanelStatus aAppStatusBar) {
     
        // Set the application status bar.
        appStatusBar = aAppStatusBar;
        
        // Add the status bar at the bottom of the content pane.
        getContentPane().add(appStatusBar, BorderLayout.SOUTH);
    }
 
    /**
     * Set the application status bar text.
     */
    public void setAppStatusBarText(String aText) {
        // The text goes to the status panel's setMessageText. With no status bar set, the call is
        // ignored.
        if (appStatusBar != null) {
            appStatusBar.setMessageText(aText);
        }
    }

    /**
     * Clear the application status bar text.
     */
    public void clearAppStatusBarText() {
        // Same null guard as setAppStatusBarText; the panel's own clearMessageText does the
        // clearing.
        if (appStatusBar != null) {
            appStatusBar.clearMessageText();
        }
    }
    
    /**
     * Get the application status bar.
     */
    public IBF_PanelStatus getAppStatusBar() {
        // Returns null until setAppStatusBar has been called.
        return appStatusBar;
    }

    public boolean isFileOpen() {
        // False from construction until setFileOpen(true). setFileOpen is the only method in this
        // class that writes the flag.
        return fileOpen;
    }

    /**
     * This method sets the file open status and updates enablement
     * information on menu item actions.
     */
    public void setFileOpen(boolean aFileOpen) {
        
        // Save the file open status.
        fileOpen = aFileOpen;
        
        // Set the menu item states.
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        // Every menu configuration is read as an integer bit mask from the GUI properties.
        int mMenuBarConfig = mGUIProperties.getInt(P_MENUBAR_CONFIG);
        // All five sub-masks are read up front, whatever the bar mask says. Each one is only
        // consulted inside the branch for its own menu.
        int mMenuFileConfig = mGUIProperties.getInt(P_MENU_FILE_CONFIG);
        int mMenuEditConfig = mGUIProperties.getInt(P_MENU_EDIT_CONFIG);
        int mMenuViewConfig = mGUIProperties.getInt(P_MENU_VIEW_CONFIG);
        int mMenuLayoutConfig = mGUIProperties.getInt(P_MENU_LAYOUT_CONFIG);
        int mMenuScreenConfig = mGUIProperties.getInt(P_MENU_SCREEN_CONFIG);
        // A menu is visited only when its bit is set in the bar mask. Example: if the bar mask has
        // IBF_MENU_FILE set and the file mask has only the CLOSE and SAVE bits, Close and Save
        // take fileOpen's value and the other five File items keep their state. With the File bit
        // set, appMenuBar must be non-null, or getAppMenuFile throws NullPointerException.
        if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_FILE) != 0) {
            // File menu.
            IBF_MenuBasicFile mMenuFile = appMenuBar.getAppMenuFile();
            // Each item is guarded by its own bit. An action whose bit is clear is neither fetched
            // nor changed, so it keeps its previous enabled state.
            if ((mMenuFileConfig & IBF_UtilBasic.IBF_MENU_FILE_CLOSE) != 0) {
                // File Close.
                IBF_MenuItemAction mAppActionFileClose =
                    mMenuFile.getAppActionFileClose();
                // The enabled flag copies fileOpen directly: true enables Close and false disables
                // it. Every item below follows the same rule.
                mAppActionFileClose.setEnabled(fileOpen);
            }
            if ((mMenuFileConfig & IBF_UtilBasic.IBF_MENU_FILE_SAVE) != 0) {
                // File Save.
                IBF_MenuItemAction mAppActionFileSave =
                    mMenuFile.getAppActionFileSave();
                mAppActionFileSave.setEnabled(fileOpen);
            }
            if ((mMenuFileConfig & IBF_UtilBasic.IBF_MENU_FILE_SAVEAS) != 0) {
                // File Save As.
                IBF_MenuItemAction mAppActionFileSaveAs =
                    mMenuFile.getAppActionFileSaveAs();
                mAppActionFileSaveAs.setEnabled(fileOpen);
            }
            if ((mMenuFileConfig & IBF_UtilBasic.IBF_MENU_FILE_DELETE) != 0) {
                // File Delete.
                IBF_MenuItemAction mAppActionFileDelete =
                    mMenuFile.getAppActionFileDelete();
                mAppActionFileDelete.setEnabled(fileOpen);
            }
            if ((mMenuFileConfig & IBF_UtilBasic.IBF_MENU_FILE_PROPERTIES) != 0) {
                // File Properties.
                IBF_MenuItemAction mAppActionFileProperties =
                    mMenuFile.getAppActionFileProperties();
                mAppActionFileProperties.setEnabled(fileOpen);
            }
            if ((mMenuFileConfig & IBF_UtilBasic.IBF_MENU_FILE_IMPORT) != 0) {
                // File Import.
                IBF_MenuItemAction mAppActionFileImport =
                    mMenuFile.getAppActionFileImport();
                mAppActionFileImport.setEnabled(fileOpen);
            }
            if ((mMenuFileConfig & IBF_UtilBasic.IBF_MENU_FILE_EXPORT) != 0) {
                // File Export.
                IBF_MenuItemAction mAppActionFileExport =
                    mMenuFile.getAppActionFileExport();
                mAppActionFileExport.setEnabled(fileOpen);
            }
        }
        if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_EDIT) != 0) {
            // This has the same precondition as the File branch: with the Edit bit set in the bar
            // mask, appMenuBar must already be set.
            IBF_MenuBasicEdit mMenuEdit = appMenuBar.getAppMenuEdit();
            // In the Edit config, Process Change sits at 0x80 and not in sequence with the rest.
            if ((mMenuEditConfig & IBF_UtilBasic.IBF_MENU_EDIT_PROCESSCHANGE) != 0) {
                // Process Change.
                IBF_MenuItemAction mAppActionEditProcessChange =
                    mMenuEdit.getAppActionEditProcessChange();
                mAppActionEditProcessChange.setEnabled(fileOpen);
            }
            if ((mMenuEditConfig & IBF_UtilBasic.IBF_MENU_EDIT_UNDO) != 0) {
                // Undo.
                IBF_MenuItemAction mAppActionEditUndo =
                    mMenuEdit.getAppActionEditUndo();
                mAppActionEditUndo.setEnabled(fileOpen);
            }
            if ((mMenuEditConfig & IBF_UtilBasic.IBF_MENU_EDIT_REDO) != 0) {
                // Redo.
                IBF_MenuItemAction mAppActionEditRedo =
                    mMenuEdit.getAppActionEditRedo();
                mAppActionEditRedo.setEnabled(fileOpen);
            }
            if ((mMenuEditConfig & IBF_UtilBasic.IBF_MENU_EDIT_SCREENUNDO) != 0) {
                // Screen Undo.
                IBF_MenuItemAction mAppActionEditScreenUndo =
                    mMenuEdit.getAppActionEditScreenUndo();
                mAppActionEditScreenUndo.setEnabled(fileOpen);
            }
            // Cut, Copy and Paste are disabled whenever fileOpen is false and their bits are set.
            // This holds even though the clipboard handlers themselves only need a focused text
            // component.
            if ((mMenuEditConfig & IBF_UtilBasic.IBF_MENU_EDIT_CUT) != 0) {
                // Cut.
                IBF_MenuItemAction mAppActionEditCut =
                    mMenuEdit.getAppActionEditCut();
                mAppActionEditCut.setEnabled(fileOpen);
            }
            if ((mMenuEditConfig & IBF_UtilBasic.IBF_MENU_EDIT_COPY) != 0) {
                // Copy.
                IBF_MenuItemAction mAppActionEditCopy =
                    mMenuEdit.getAppActionEditCopy();
                mAppActionEditCopy.setEnabled(fileOpen);
            }
            if ((mMenuEditConfig & IBF_UtilBasic.IBF_MENU_EDIT_PASTE) != 0) {
                // Paste.
                IBF_MenuItemAction mAppActionEditPaste =
                    mMenuEdit.getAppActionEditPaste();
                mAppActionEditPaste.setEnabled(fileOpen);
            }
            if ((mMenuEditConfig & IBF_UtilBasic.IBF_MENU_EDIT_FIND) != 0) {
                // Find.
                IBF_MenuItemAction mAppActionEditFind =
                    mMenuEdit.getAppActionEditFind();
                mAppActionEditFind.setEnabled(fileOpen);
            }
        }
        if ((mMenuBarConfig & IBF_UtilBasic.IBF_MENU_VIEW) != 0) {
            // The View menu is fetched only when the bar mask has the View bit. Its toggle item
            // and its two submenus are then checked independently of each other.
            IBF_MenuBasicView mMenuView =  appMenuBar.getAppMenuView();
            // The Layout and Screen submenu items are read only when the submenu's own View bit
            // is also set.
            if ((mMenuViewConfig &
                IBF_UtilBasic.IBF_MENU_VIEW_TOGGLE) != 0) {
                // Toggle Outline/Screen.
                IBF_MenuItemAction mAppActionViewToggleOutlineScreen =
                    mMenuView.getAppActionViewToggleOutlineScreen();
                mAppActionViewToggleOutlineScreen.setEnabled(fileOpen);
            }
            // Example: with the view mask's layout bit set but a layout mask of zero, the Layout
            // submenu is fetched and neither Simple nor Expert changes.
            if ((mMenuViewConfig & IBF_UtilBasic.IBF_MENU_VIEW_LAYOUT) != 0) {
                // Layout menu.
                IBF_MenuBasicLayout mMenuLayout =
                    mMenuView.getAppMenuViewLayout();
                if ((mMenuLayoutConfig & IBF_UtilBasic.IBF_MENU_LAYOUT_SIMPLE) != 0) {
                    // Layout Simple.
                    IBF_MenuItemAction mAppActionLayoutSimple =
                        mMenuLayout.getAppActionLayoutSimple();
                    mAppActionLayoutSimple.setEnabled(fileOpen);
                }
                if ((mMenuLayoutConfig & IBF_UtilBasic.IBF_MENU_LAYOUT_EXPERT) != 0) {
                    // Layout Expert.
                    IBF_MenuItemAction mAppActionLayoutExpert =
                        mMenuLayout.getAppActionLayoutExpert();
                    mAppActionLayoutExpert.setEnabled(fileOpen);
                }
            }
            // Example: with fileOpen false and a screen mask holding the HOME and NEXT bits, Home
            // and Next are disabled and Previous keeps its state.
            if ((mMenuViewConfig & IBF_UtilBasic.IBF_MENU_VIEW_SCREEN) != 0) {
                // Screen menu.
                IBF_MenuBasicScreen mMenuScreen =
                    mMenuView.getAppMenuViewScreen();
                // The Master bit of the Screen config is never checked, so that item's enablement is
                // left as it was.
                if ((mMenuScreenConfig & IBF_UtilBasic.IBF_MENU_SCREEN_HOME) != 0) {
                    // Screen Home.
                    IBF_MenuItemAction mAppActionScreenHome =
                        mMenuScreen.getAppActionScreenHome();
                    mAppActionScreenHome.setEnabled(fileOpen);
                }
                if ((mMenuScreenConfig & IBF_UtilBasic.IBF_MENU_SCREEN_PREVIOUS) != 0) {
                    // Screen Previous.
                    IBF_MenuItemAction mAppActionScreenPrevious =
                        mMenuScreen.getAppActionScreenPrevious();
                    // Previous, like Home and Next, simply follows fileOpen. isAppFirstScreen and
                    // isAppLastScreen are not consulted here, so being at the first or last screen
                    // does not affect it.
                    mAppActionScreenPrevious.setEnabled(fileOpen);
                }
                if ((mMenuScreenConfig & IBF_UtilBasic.IBF_MENU_SCREEN_NEXT) != 0) {
                    // Screen Next.
                    IBF_MenuItemAction mAppActionScreenNext =
                        mMenuScreen.getAppActionScreenNext();
                    mAppActionScreenNext.setEnabled(fileOpen);
                }
            }
        }
    }
}
