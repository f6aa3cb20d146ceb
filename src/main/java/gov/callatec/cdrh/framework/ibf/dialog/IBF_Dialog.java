package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 This class extends JDialog to add dialog functions common to many dialogs in the IBF System.
 Since this is an abstract class, it can only be used by deriving a new class.
*/
public abstract class IBF_Dialog extends JDialog
{
  // Static IBF_Dialog Constants
  // Button Style Values (each dialog can have one or more buttons by ORing them together)
  public static final int BUTTON_CLOSE   = 0x01;  // Close
  public static final int BUTTON_YES     = 0x02;  // Yes
  public static final int BUTTON_NO      = 0x04;  // No
  public static final int BUTTON_OK      = 0x08;  // OK
  public static final int BUTTON_CANCEL  = 0x10;  // Cancel
  public static final int BUTTON_HELP    = 0x20;  // Help
  public static final int BUTTON_NEW     = 0x40;  // New
  public static final int BUTTON_ADD     = 0x80;  // Add
  public static final int BUTTON_EDIT    = 0x100; // Edit
  public static final int BUTTON_DELETE  = 0x200; // Delete
  public static final int BUTTON_SELECT  = 0x400; // Select
  public static final int BUTTON_CLEAR   = 0x800; // Clear
  public static final int BUTTON_ADJUST  = 0x1000; // Adjust
  public static final int BUTTON_IGNORE  = 0x2000; // Ignore
  public static final int BUTTON_ANOTHER = 0x4000; // OK and Add Another
  public static final int BUTTON_REPLACE = 0x8000; // Replace
  public static final int BUTTON_ADDNEW  = 0x10000;   // Add New
  public static final int BUTTON_ACCEPT  = 0x20000; // Accept

  // Captions
  public static final String CAPTION_CLOSE  = "Close";    // Close
  public static final String CAPTION_YES    = "Yes";      // Yes
  public static final String CAPTION_NO     = "No";       // No
  public static final String CAPTION_OK     = "OK";       // OK
  public static final String CAPTION_CANCEL = "Cancel";   // Cancel
  public static final String CAPTION_HELP   = "Help";     // Help
  public static final String CAPTION_NEW    = "New...";     // New
  public static final String CAPTION_ADD    = "Add...";     // Add
  public static final String CAPTION_EDIT   = "Edit...";    // Edit
  public static final String CAPTION_DELETE = "Delete";   // Delete
  public static final String CAPTION_SELECT = "Select";   // Select
  public static final String CAPTION_CLEAR  = "Clear";    // Clear
  public static final String CAPTION_ADJUST = "Adjust";   // Adjust
  public static final String CAPTION_IGNORE = "Ignore";   // Ignore
  public static final String CAPTION_ANOTHER = "OK and Add Another";  // OK and Add Another
  public static final String CAPTION_REPLACE = "Replace";       // Replace
  public static final String CAPTION_ADDNEW = "Add New";        // Add New
  public static final String CAPTION_ACCEPT = "Accept";         // Accept

  // Action names
  public static final String ACTION_CLOSE  = "ActionClose";     // Close
  public static final String ACTION_YES    = "ActionYes";       // Yes
  public static final String ACTION_NO     = "ActionNo";        // No
  public static final String ACTION_OK     = "ActionOK";        // OK
  public static final String ACTION_CANCEL = "ActionCancel";    // Cancel
  public static final String ACTION_HELP   = "ActionHelp";      // Help
  public static final String ACTION_NEW    = "ActionNew";       // New
  public static final String ACTION_ADD    = "ActionAdd";       // Add
  public static final String ACTION_EDIT   = "ActionEdit";      // Edit
  public static final String ACTION_DELETE = "ActionDelete";    // Delete
  public static final String ACTION_SELECT = "ActionSelect";    // Select
  public static final String ACTION_CLEAR  = "ActionClear";     // Clear
  public static final String ACTION_ADJUST = "ActionAdjust";    // Adjust
  public static final String ACTION_IGNORE = "ActionIgnore";    // Ignore
  public static final String ACTION_ANOTHER = "ActionAnother";  // OK and Add Another
  public static final String ACTION_REPLACE = "ActionReplace";  // Replace
  public static final String ACTION_ADDNEW  = "ActionAddNew";   // Add New
  public static final String ACTION_ACCEPT  = "ActionAccept";   // Accept

  // Key Actions
  public static final String INPUT_MAP_ESCAPE   = "escapePressed";      // Escape processed
  public static final String INPUT_MAP_ENTER    = "enterPressed";       // Enter processed

  // For DialogAction
  public static final String ACTION_ID         = "ActionID";

  //---------------------------------------------------------------------------
  // Properties
  //---------------------------------------------------------------------------
  private Dimension minimumDialogSize;
  private Dimension maximumDialogSize;
  private IBF_Panel buttonPanel;
  private IBF_Main  appFrame;

  // Optional dialog window parent
  private IBF_Dialog parentDialog;

  // Set of buttons that may exist
  private IBF_Button closeButton;           // Close
  private IBF_Button newButton;             // New
  private IBF_Button addButton;             // Add
  private IBF_Button editButton;            // Edit
  private IBF_Button deleteButton;          // Delete
  private IBF_Button yesButton;             // Yes
  private IBF_Button noButton;              // No
  private IBF_Button okButton;              // OK
  private IBF_Button cancelButton;          // Cancel
  private IBF_Button selectButton;          // Select
  private IBF_Button clearButton;           // Clear
  private IBF_Button adjustButton;          // Adjust
  private IBF_Button ignoreButton;          // Ignore
  private IBF_Button anotherButton;         // OK and Add Another
  private IBF_Button replaceButton;         // Replace
  private IBF_Button addNewButton;          // Add New
  private IBF_Button acceptButton;          // Accept
  private IBF_Button helpButton;            // Help

  private String lastAction;

  // Used for Enter key point
  private String defaultAction;

  // Used for Escape key
  private String cancelAction;

  // Help page
  private String helpPageTag;

  // Used to set the jump point
  private JComponent initialComponent;

  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------
  /**
   Constructs a Dialog object specifying the application frame as the parent.
  */
  public IBF_Dialog(IBF_Main aAppFrame,
            String aTitle)
  {
    // Modal by default. Use the three-argument form for a modeless dialog.
    this(aAppFrame, aTitle, true);
  }

  /**
   Constructs a Dialog object specifying the application frame as the parent
   and specifying whether the dialog will be modal.
  */
  public IBF_Dialog(IBF_Main aAppFrame,
            String aTitle,
            boolean aModal)
  {
    super(aAppFrame, aTitle, aModal);
    appFrame = aAppFrame;
    // Exactly one of appFrame and parentDialog is set, depending on which constructor ran. The
    // other stays null.
    parentDialog = null;

    // Initialize Dialog
    initDialog();
  }

  /**
   Constructs a Dialog object specifying the parent dialog.
  */
  public IBF_Dialog(IBF_Dialog aParentDialog,
            String aTitle)
  {
    this(aParentDialog, aTitle, true);
  }

  /**
   Constructs a Dialog object specifying the parent dialog and whether
   the dialog will be modal.
  */
  public IBF_Dialog(IBF_Dialog aParentDialog,
            String aTitle,
            boolean aModal)
  {
    super(aParentDialog, aTitle, aModal);
    appFrame = null;
    parentDialog = aParentDialog;

    // Initialize Dialog
    initDialog();
  }

  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------
  /**
   Initializes the dialog for use. This is automatically called by the
   IBF_Dialog constructor.
  */
  public void initDialog()
  {
      // This prints a line to standard output each time a dialog is constructed.
      System.out.println("Entering init Dialog...");
    defaultAction = "";
    cancelAction = "";
    // "1" is the help tag a dialog keeps unless setHelpPageTag is called.
    helpPageTag = "1";

    // Create button panel
    buttonPanel = new IBF_Panel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

    // (-1,-1) is the value that the size setters document as turning resize checking off, so a new
    // dialog has no size limits until a derived class sets them.
    minimumDialogSize = new Dimension(-1,-1);
    maximumDialogSize = new Dimension(-1,-1);

    // Set window listener to handle window actions
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    // The listener's windowOpened moves focus to the initial component, and windowActivated calls
    // processDialogOnActivate.
    addWindowListener(new IBF_DialogWindowListener());

    // Set component listener to handle dialog size issues
    addComponentListener(new IBF_DialogComponentListener());

    // Add keystrokes
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), INPUT_MAP_ESCAPE);
    // CancelAction reads cancelAction when the key is pressed, not here. A later setCancelAction
    // call therefore takes effect without rebinding.
    getRootPane().getActionMap().put(INPUT_MAP_ESCAPE, new CancelAction());

    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), INPUT_MAP_ENTER);
    // DefaultAction also reads defaultAction at key time. With the initial empty string, Enter
    // does nothing.
    getRootPane().getActionMap().put(INPUT_MAP_ENTER, new DefaultAction());

    // Set the new traversal policy
    setFocusTraversalPolicy(new DefaultLayoutFocusTraversalPolicy());
  }

  /**
   Sets the minimum size allowed for the dialog.
   If set to (-1,-1), resize checking will be turned off.
  */
  public void setMinimumDialogSize(Dimension aMinimumDialogSize)
  {
    minimumDialogSize = aMinimumDialogSize;
  }

  /**
   Returns the minimum dialog size currently set.
  */
  public Dimension getMinimumDialogSize()
  {
    return minimumDialogSize;
  }

  /**
   Sets the maximum size allowed for the dialog.
   If set to (-1,-1), resize checking will be turned off.
  */
  public void setMaximumDialogSize(Dimension aMaximumDialogSize)
  {
    maximumDialogSize = aMaximumDialogSize;
  }

  /**
   Returns the maximum dialog size currently set.
  */
  public Dimension getMaximumDialogSize()
  {
    return maximumDialogSize;
  }

  /**
   Sets the help page link (tag).
  */
  public void setHelpPageTag(String aHelpPageTag)
  {
    helpPageTag = aHelpPageTag;
  }

  /**
   Returns the help page link (tag).
  */
  public String getHelpPageTag()
  {
    return helpPageTag;
  }

  /**
   Button adding methods. Each button routes its click through
   processAppDialogAction with its ACTION_xxx identifier, so derived
   dialogs handle the buttons by overriding processAppDialogAction.
  */
  public void addNewButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_NEW, ACTION_NEW);
    // Each add method overwrites its button field. Calling it twice leaves two buttons on the
    // panel, and the getter returns only the newer one.
    newButton = new IBF_Button(mAction);

    // All buttons share a fixed width of 90 so the row looks uniform. addAnotherButton uses 180
    // for its longer caption.
    IBF_UtilGUI.setComponentWidth(newButton, 90);

    buttonPanel.add(newButton);
  }

  public void addAddButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_ADD, ACTION_ADD);
    addButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(addButton, 90);

    buttonPanel.add(addButton);
  }

  public void addEditButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_EDIT, ACTION_EDIT);
    editButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(editButton, 90);

    buttonPanel.add(editButton);
  }

  public void addDeleteButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_DELETE, ACTION_DELETE);
    deleteButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(deleteButton, 90);

    buttonPanel.add(deleteButton);
  }

  public void addCloseButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_CLOSE, ACTION_CLOSE);
    closeButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(closeButton, 90);

    buttonPanel.add(closeButton);
  }

  public void addYesButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_YES, ACTION_YES);
    yesButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(yesButton, 90);

    buttonPanel.add(yesButton);
  }

  public void addNoButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_NO, ACTION_NO);
    noButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(noButton, 90);

    buttonPanel.add(noButton);

    // Do not verify input on lose focus or no button could not be pressed
    // if other components did not contain valid data
    noButton.setVerifyInputWhenFocusTarget(false);
  }

  public void addOKButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_OK, ACTION_OK);
    okButton = new IBF_Button(mAction);
    // Alt+O presses OK. Cancel and Select likewise get C and S.
    okButton.setMnemonic('O');

    IBF_UtilGUI.setComponentWidth(okButton, 90);

    buttonPanel.add(okButton);
  }

  public void addCancelButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_CANCEL, ACTION_CANCEL);
    cancelButton = new IBF_Button(mAction);
    cancelButton.setMnemonic('C');

    IBF_UtilGUI.setComponentWidth(cancelButton, 90);

    buttonPanel.add(cancelButton);

    // Do not verify input on lose focus or cancel button could not be pressed
    // if other components did not contain valid data
    cancelButton.setVerifyInputWhenFocusTarget(false);
  }

  public void addSelectButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_SELECT, ACTION_SELECT);
    selectButton = new IBF_Button(mAction);
    selectButton.setMnemonic('S');

    IBF_UtilGUI.setComponentWidth(selectButton, 90);

    buttonPanel.add(selectButton);
  }

  public void addClearButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_CLEAR, ACTION_CLEAR);
    clearButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(clearButton, 90);

    buttonPanel.add(clearButton);
  }

  public void addAdjustButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_ADJUST, ACTION_ADJUST);
    adjustButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(adjustButton, 90);

    buttonPanel.add(adjustButton);
  }

  public void addIgnoreButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_IGNORE, ACTION_IGNORE);
    ignoreButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(ignoreButton, 90);

    buttonPanel.add(ignoreButton);
  }

  public void addAnotherButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_ANOTHER, ACTION_ANOTHER);
    anotherButton = new IBF_Button(mAction);

    // Twice the usual width, to fit "OK and Add Another".
    IBF_UtilGUI.setComponentWidth(anotherButton, 180);

    buttonPanel.add(anotherButton);
  }

  public void addReplaceButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_REPLACE, ACTION_REPLACE);
    replaceButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(replaceButton, 90);

    buttonPanel.add(replaceButton);
  }

  public void addAddNewButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_ADDNEW, ACTION_ADDNEW);
    addNewButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(addNewButton, 90);

    buttonPanel.add(addNewButton);
  }

  public void addAcceptButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_ACCEPT, ACTION_ACCEPT);
    acceptButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(acceptButton, 90);

    buttonPanel.add(acceptButton);
  }

  public void addHelpButton()
  {
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_HELP, ACTION_HELP);
    helpButton = new IBF_Button(mAction);

    IBF_UtilGUI.setComponentWidth(helpButton, 90);

    buttonPanel.add(helpButton);
  }

  /**
   Method to help generate the standard set of buttons for a dialog.
   aButtonStyle is any combination of the BUTTON_xxx values ORed together;
   a value of 0 adds no buttons.

   To use, call buildButtonPanel AFTER you have set up all other fields
   and panels in the overall content pane.
  */
  public void buildButtonPanel(int aButtonStyle)
  {
    // A style of 0 adds nothing at all: no glue, no struts and no panel sizing.
    if (aButtonStyle != 0)
    {
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      int mButtonSpacing = mGUIProperties.getInt("button_spacing");
      int mButtonPanelHeight = mGUIProperties.getInt("button_panel_height");

      // Button panel processing
      buttonPanel.add(Box.createGlue());

      // Buttons appear in the order of these checks, not in bit order. For example, BUTTON_OK |
      // BUTTON_CANCEL | BUTTON_HELP (0x08 | 0x10 | 0x20 = 0x38) gives OK, Cancel, Help, and
      // BUTTON_CLEAR (0x800) still comes first of all.
      if ((aButtonStyle & BUTTON_CLEAR) != 0)
      {
        // Each button is preceded by one spacing strut.
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addClearButton();
      }

      if ((aButtonStyle & BUTTON_NEW) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addNewButton();
      }

      if ((aButtonStyle & BUTTON_ADD) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addAddButton();
      }

      if ((aButtonStyle & BUTTON_EDIT) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addEditButton();
      }

      if ((aButtonStyle & BUTTON_DELETE) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addDeleteButton();
      }

      if ((aButtonStyle & BUTTON_SELECT) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addSelectButton();
      }

      if ((aButtonStyle & BUTTON_CLOSE) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addCloseButton();
      }

      if ((aButtonStyle & BUTTON_YES) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addYesButton();
      }

      if ((aButtonStyle & BUTTON_NO) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addNoButton();
      }

      if ((aButtonStyle & BUTTON_OK) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addOKButton();
      }

      if ((aButtonStyle & BUTTON_ACCEPT) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addAcceptButton();
      }

      if ((aButtonStyle & BUTTON_ANOTHER) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addAnotherButton();
      }

      if ((aButtonStyle & BUTTON_ADDNEW) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addAddNewButton();
      }

      if ((aButtonStyle & BUTTON_REPLACE) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addReplaceButton();
      }

      if ((aButtonStyle & BUTTON_CANCEL) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addCancelButton();
      }

      if ((aButtonStyle & BUTTON_ADJUST) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addAdjustButton();
      }

      if ((aButtonStyle & BUTTON_IGNORE) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addIgnoreButton();
      }

      if ((aButtonStyle & BUTTON_HELP) != 0)
      {
        buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addHelpButton();
      }

      // This closing strut matches the leading one, so the spacing is symmetric. With n buttons
      // the row holds n + 1 struts between the two glues.
      buttonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
      buttonPanel.add(Box.createGlue());

      // A preferred width of 0 leaves the width to the layout, while the height is fixed from the
      // button_panel_height property. The minimum size is set to match, so the row cannot be
      // squeezed below that height.
      buttonPanel.setPreferredSize(new Dimension(0,mButtonPanelHeight));
      buttonPanel.setMinimumSize(buttonPanel.getPreferredSize());
    }
  }

  /**
   This abstract method is implemented by derived classes. It performs
   the setup and load functions required and then displays the dialog.
   In this method, the derived class should handle any initial data
   loading and perform overall setup and creation of the dialog window.
   For this reason, this routine should be used to call the buildButtonPanel
   method, set the content pane, and then set the dialog's size. Finally,
   the dialog should be displayed.
  */
  public abstract void showAppDialog();

  /**
   This method is called each time the dialog window is activated and may
   provide any handling required at that point.
  */
  public void processDialogOnActivate()
  {
    // Base routine does nothing...not all applications will need to handle
    // this method
  }

  /**
   Method called for actions executed. Button and key actions come through
   this method with the action identifier in aActionID. The base version
   records the action as the last action and returns false.
*/
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    // Set the last action
    lastAction = aActionID;

    // Set flag indicating if an overridden ActionID was found
    boolean mActionFound = false;

    // The base version always returns false. An override that wants getLastAction to report its
    // actions should call this version or setLastAction itself.
    return mActionFound;
  }

  /**
   Returns the parent application frame of a dialog if one exists.
  */
  public IBF_Main getAppFrame()
  {
    if (appFrame != null)
    {
      return appFrame;
    }
    else
    {
      return null;
    }
  }

  /**
   Returns the parent dialog of a dialog if one exists.
  */
  public IBF_Dialog getParentDialog()
  {
    if (parentDialog != null)
    {
      return parentDialog;
    }
    else
    {
      return null;
    }
  }

  /**
   Returns the button panel.
  */
  public IBF_Panel getButtonPanel()
  {
    return buttonPanel;
  }

  /**
   Indicates the last action value called. This can be the action
   identifier of a button or other value set by the developer.
  */
  public String getLastAction()
  {
    return lastAction;
  }

  /**
   Sets the last action value called. This is usually handled
   from within the method processAppDialogAction.
  */
  public void setLastAction(String aLastAction)
  {
    lastAction = aLastAction;
  }

  /**
   Sets the default action for the Enter key.
  */
  public void setDefaultAction(String aDefaultAction)
  {
    defaultAction = aDefaultAction;
  }

  /**
   Returns the default action for the Enter key.
  */
  public String getDefaultAction()
  {
    return defaultAction;
  }

  /**
   Sets the cancel action for the Escape key.
  */
  public void setCancelAction(String aCancelAction)
  {
    cancelAction = aCancelAction;
  }

  /**
   Returns the cancel action for the Escape key.
  */
  public String getCancelAction()
  {
    return cancelAction;
  }

  /**
   Sets a starting jump point component.
  */
  public void setInitialComponent(JComponent aInitialComponent)
  {
    initialComponent = aInitialComponent;
  }

  /**
   Returns a starting jump point component.
  */
  public JComponent getInitialComponent()
  {
    return initialComponent;
  }

  /**
   There is a getXXXButton method for each possible button that can be on any
   button panel. These methods return the buttons that are on the panel. You
   might use a button to change the text, tool tip text, enable or disable
   the button based on processing within your dialog.
  */
  public IBF_Button getClearButton()
  {
    return clearButton;
  }

  public IBF_Button getNewButton()
  {
    return newButton;
  }

  public IBF_Button getAddButton()
  {
    return addButton;
  }

  public IBF_Button getEditButton()
  {
    return editButton;
  }

  public IBF_Button getDeleteButton()
  {
    return deleteButton;
  }

  public IBF_Button getYesButton()
  {
    return yesButton;
  }

  public IBF_Button getNoButton()
  {
    return noButton;
  }

  public IBF_Button getOKButton()
  {
    return okButton;
  }

  public IBF_Button getCancelButton()
  {
    return cancelButton;
  }

  public IBF_Button getSelectButton()
  {
    return selectButton;
  }

  public IBF_Button getCloseButton()
  {
    return closeButton;
  }

  public IBF_Button getAdjustButton()
  {
    return adjustButton;
  }

  public IBF_Button getIgnoreButton()
  {
    return ignoreButton;
  }

  public IBF_Button getAnotherButton()
  {
    return anotherButton;
  }

  public IBF_Button getReplaceButton()
  {
    return replaceButton;
  }

  public IBF_Button getAddNewButton()
  {
    return addNewButton;
  }

  public IBF_Button getAcceptButton()
  {
    return acceptButton;
  }

  public IBF_Button getHelpButton()
  {
    return helpButton;
  }

  //---------------------------------------------------------------------------
  // Inner Classes
  //---------------------------------------------------------------------------
  /**
   Action used by IBF_Dialog buttons. When performed, it passes its action
   identifier to the dialog's processAppDialogAction method, where derived
   dialogs implement the code to process the action.
  */
  public class IBF_DialogAction extends AbstractAction
  {
    public IBF_DialogAction(String aName, String aActionID)
    {
      putValue(Action.NAME,aName);
      putValue(ACTION_ID, aActionID);
    }

    public void actionPerformed(ActionEvent aEvent)
    {
      // Process action
      processAppDialogAction((String) getValue(ACTION_ID), aEvent);
    }
  } // End IBF_DialogAction class

  public class CancelAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent aEvent)
    {
      // Process cancel action only if a valid action was set
      if (cancelAction.length() > 0)
      {
        processAppDialogAction(cancelAction, null);
      }
    }
  }

  public class DefaultAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent aEvent)
    {
      // Process default action only if a valid action was set
      if (defaultAction.length() > 0)
      {
        // Before we process the action, we need to check for any data entry
        // components and see if they return valid data.
        IBF_Result mResult = new IBF_Result(true);
        Container mContentPane = getContentPane();
        // Only the direct children of the content pane are walked here. Each JComponent child is
        // handed to validateChildren, and children that are not JComponents are skipped.
        for (int i = 0; i < mContentPane.getComponentCount(); i++)
        {
          if (mContentPane.getComponent(i) instanceof JComponent)
          {
            // Examine this item for components
            JComponent mComponent = (JComponent)mContentPane.getComponent(i);
            IBF_UtilDataEntry.validateChildren(mComponent, mResult, true);
            if (!mResult.getResult())
            {
              break;
            }
          }
        }

        if (mResult.getResult())
        {
          // The default action is sent with a null event, as with Escape.
          processAppDialogAction(defaultAction, null);
        }
      }
    }
  }

  /**
   Listens for window events to properly respond to them with this dialog.
  */
  private class IBF_DialogWindowListener extends WindowAdapter
  {
    public void windowOpened(WindowEvent e)
    {
      // If initial component is set, jump to it here

      if (getInitialComponent() != null)
      {
        // Runs once, when the window first opens. Setting the initial component afterwards has no
        // effect until the dialog is opened again.
        getInitialComponent().requestFocusInWindow();
      }
    }

    public void windowActivated(WindowEvent e)
    {
      // Process frame activation
      processDialogOnActivate();
    }

    public void windowClosing(WindowEvent e)
    {
      // Process the Close button forcibly
      processAppDialogAction(ACTION_CLOSE, null);
    }
  }

  /**
   Listens to the dialog's component events and keeps its size within limits.
  */
  public class IBF_DialogComponentListener extends ComponentAdapter
  {
    public void componentResized(ComponentEvent aEvent)
    {
      // Resize checks apply only when the event comes from the dialog window itself.
      if (aEvent.getSource() instanceof JDialog)
      {
        // Look at resize drag issues
        IBF_UtilGUI.checkContainerSize(IBF_Dialog.this, getMinimumDialogSize(), getMaximumDialogSize());
      }
    }
  }

  /**
   Used by the IBF_Dialog class to manage focus issues.
  */
  public class DefaultLayoutFocusTraversalPolicy extends LayoutFocusTraversalPolicy
  {
    protected boolean accept(Component aComponent)
    {
      // Handle most supported acceptance rules
      if (!super.accept(aComponent))
      {
        return false;
      }

      // Do not allow focus to be set to scroll bars

      if (aComponent instanceof JScrollBar)
      {
        return false;
      }

      return true;
    }
  }
}
