package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBarBasic;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicEdit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

// =============================================================================
//START JAVADOC
//
//Class: IBF_TextEditPopupMenu
//Interfaces: N/A
//Type: Class
//
//Description:
//  Shows a Cut/Copy/Paste popup menu for a text component, using the
//  actions of the application's Edit menu.
//
//Notes:
//
//Design Patterns:
//
// =============================================================================
//END JAVADOC
//
// =============================================================================
public class IBF_TextEditPopupMenu extends MouseAdapter {

    //
    // Object attributes
    //
    private JPopupMenu popupMenu;
    /**
     * All listener methods show the menu on this component.
     */
    private JTextComponent textComponent;

    // =========================================================================
    // Class Constructor
    // =========================================================================

    // ------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_TextEditPopupMenu()
    //
    // Description:
    //
    //
    // Notes:
    //
    // Parameter List:
    //   aTextComponent -> JTextComponent
    //
    // ------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------
    public IBF_TextEditPopupMenu(JTextComponent aTextComponent) {

        // Store parameters
        textComponent = aTextComponent;

        // Perform Local processing
        buildPopupMenu();

    } // END constructor: IBF_TextEditPopupMenu(JTextComponent)

    // =========================================================================
    // Menu Item Listing methods
    // =========================================================================

    // ------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: mouseReleased()
    //
    // Description:
    //
    //
    // Notes:
    //
    // Parameter List:
    //   evt -> MouseEvent
    //
    // ------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------
    @Override
    public void mouseReleased(MouseEvent evt) {

        // The popup trigger is checked on press, release and click, because platforms report it on
        // different mouse events. Without a menu bar there is no menu, and nothing is shown.
        if (evt.isPopupTrigger() && popupMenu != null) {
            // The point is relative to the component that received the event. The menu is shown on
            // textComponent, so this listener should be added to that same component.
            popupMenu.show(textComponent, evt.getPoint().x, evt.getPoint().y);
        }

    } // END method: mouseReleased(MouseEvent evt)

    // ------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: mouseClicked()
    //
    // Description:
    //
    //
    // Notes:
    //
    // Parameter List:
    //   evt -> MouseEvent
    //
    // ------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------
    @Override
    public void mouseClicked(MouseEvent evt) {

        // The same check as in mouseReleased().
        if (evt.isPopupTrigger() && popupMenu != null) {
            popupMenu.show(textComponent, evt.getPoint().x, evt.getPoint().y);
        }

    } // END method: mouseClicked(MouseEvent evt)

    @Override
    public void mousePressed(MouseEvent evt) {

        // The same check as in mouseReleased().
        if (evt.isPopupTrigger() && popupMenu != null) {
            popupMenu.show(textComponent, evt.getPoint().x, evt.getPoint().y);
        }

    } // END method: mousePressed(MouseEvent evt)


    // =========================================================================
    // Other instance methods
    // =========================================================================

    // ------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: buildPopupMenu()
    //
    // Description:
    //   Builds the popup menu only when the application has a menu bar.
    //
    // ------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------
    private void buildPopupMenu() {

        // Get references to application objects
        IBF_GUI mGUI = IBF_GUI.getInstance();
        // The cast needs the application window to be an IBF_MainBasic. Any other window type
        // throws ClassCastException.
        IBF_MainBasic mAppFrame = (IBF_MainBasic) mGUI.getAppWindow();

        // Obtain references to application Objects
        IBF_MenuBarBasic mAppMenuBar = mAppFrame.getAppMenuBar();
        // Without a menu bar, popupMenu stays null and the mouse methods do nothing.
        if (mAppMenuBar != null) {
            // Object attributes
            IBF_MenuBasicEdit mMenuEdit = mAppMenuBar.getAppMenuEdit();
            // The popup reuses the Edit menu's action objects, so it shares their enabled state
            // and behaviour.
            IBF_MenuItemAction mAppActionEditCut = mMenuEdit.getAppActionEditCut();
            IBF_MenuItemAction mAppActionEditCopy = mMenuEdit.getAppActionEditCopy();
            IBF_MenuItemAction mAppActionEditPaste = mMenuEdit.getAppActionEditPaste();

            // Create popupmenu with menu items
            popupMenu = new JPopupMenu();
            // Adding an action creates a menu item bound to that action. The returned items are
            // not used.
            JMenuItem mMenuItem = popupMenu.add(mAppActionEditCut);
            mMenuItem = popupMenu.add(mAppActionEditCopy);
            mMenuItem = popupMenu.add(mAppActionEditPaste);
        }

    } // END method: buildPopupMenu()


} // END class: IBF_TextEditPopupMenu
