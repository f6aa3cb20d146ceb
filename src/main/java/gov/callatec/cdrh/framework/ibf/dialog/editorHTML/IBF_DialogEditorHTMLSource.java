package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextEditPopupMenu;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * Allows the HTML source produced by the editor to be viewed and edited.
 */
public class IBF_DialogEditorHTMLSource extends IBF_Dialog
{
    //**********************************************************************************************
    //  Constants
    //**********************************************************************************************

  /** The title for the dialog. */
  public static final String DIALOG_TITLE = "View/Edit HTML Source Dialog";

    //**********************************************************************************************
    //  Instance Fields
    //**********************************************************************************************

  /** The source text area. */
  private IBF_TextArea sourceTxt;

  /** The original HTML text. */
  private String originalText;

    //**********************************************************************************************
    //  Constructors
    //**********************************************************************************************

  /**
   * Creates an instance of this dialog.
   */
  public IBF_DialogEditorHTMLSource(IBF_Main aAppFrame)
  {
    // The dialog is built once here, but its layout is assembled only in showAppDialog, so
    // setHTMLText may be called before the dialog is shown.
    super(aAppFrame, DIALOG_TITLE);

    sourceTxt = new IBF_TextArea();
    sourceTxt.addMouseListener(new IBF_TextEditPopupMenu(sourceTxt));
    sourceTxt.setFont(new Font("Courier", Font.PLAIN, 12));
    sourceTxt.setRows(18);

    // Routing Cancel through processAppDialogAction makes the window's cancel path ask for
    // confirmation, the same as the Cancel and Close buttons.
    setCancelAction("ActionCancel");
  }

    //**********************************************************************************************
    //  Public Methods
    //**********************************************************************************************

  /**
   * Sets the HTML text.
   *
   * @param aText the HTML text
   */
  public void setHTMLText(String aText)
  {
    // The text is kept so that Cancel and Close can tell whether the user changed it. A null here
    // would make the comparison in processAppDialogAction fail when the dialog closes.
    originalText = aText;
    sourceTxt.setText(aText);
    // Putting the caret at 0 shows the top of the source instead of scrolling to the end of the
    // text that was just set.
    sourceTxt.setCaretPosition(0);
  }

  /**
   * Gets the HTML text.
   *
   * @return the HTML text
   */
  public String getHTMLText()
  {
    return sourceTxt.getText();
  }

    //**********************************************************************************************
    //  Overridden Dialog Methods
    //**********************************************************************************************

  /**
   * Displays this dialog.
   */
  public void showAppDialog()
  {
    // Get the content pane and set its layout
    Container mContentPane = getContentPane();
    // The layout is rebuilt on every call, so calling showAppDialog twice on one instance would
    // add the components again.
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints;

    // Define the note at the top of the dialog
    String mNoteLabel = "This dialog allows the HTML source produced by the editor to be viewed and/or edited. " +
                        "Thereby, providing a means for more advanced HTML structures then the editor currently " +
                        "supports (e.g., bullet lists, compound tables).";
    IBF_QuestionMessage mNotePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, mNoteLabel,
                                                             BorderFactory.createEtchedBorder());

    String mWarningLabel = "WARNING: The editor only supports the HTML 3.2 specification. Entering HTML tags beyond this scope or modifying the text " +
                           "so that it is no longer HTML compliant may result in the loss of formatting.";
    IBF_QuestionMessage mWarningPanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_WARNING, mWarningLabel,
                                                              BorderFactory.createEtchedBorder());

    // Add the note panel to the top of the dialog
    mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(10, 10, 0, 10);
    mContentPane.add(mNotePanel, mConstraints);
    
    // Add the warning panel to the dialog
    mConstraints.insets = new Insets(-2, 10, 0, 10);
    mContentPane.add(mWarningPanel, mConstraints);

    // Add the source text to the dialog
    mConstraints.weighty = 1.0;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.insets = new Insets(10, 10, 0, 10);
    IBF_ScrollPane mScrollPane = new IBF_ScrollPane(sourceTxt);
    // The width is set in text columns, not pixels, so the scroll pane follows the font size.
    IBF_UtilGUI.setComponentTextWidth(mScrollPane, 55);
    mContentPane.add(mScrollPane, mConstraints);

    // Add the button panel to the dialog
    mConstraints.weighty = 0.0;
    mConstraints.insets = new Insets(0, 10, 0, 10);
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(), mConstraints);

    // Set the initial component
    setInitialComponent(sourceTxt);

    pack();
    // The packed size becomes the minimum, so the user can enlarge the dialog but not shrink it
    // below its first layout.
    setMinimumDialogSize(getSize());
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);
    // For the caller to read getHTMLText right after this returns, the dialog must be modal,
    // because nothing here waits for it to close.
    setVisible(true);
  }

  /**
   * Processes actions for the dialog.
   *
   * @param aActionID the action identifier
   * @param aEvent the action event
   * @return <code>true</code> if the action was processed; otherwise, <code>false</code>
   */
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
    
    if (!mActionFound)
    {
      // OK only hides the dialog. The caller reads the edited text through getHTMLText and decides
      // whether to apply it.
      if (aActionID.equalsIgnoreCase("ActionOK"))
      {
        setVisible(false);
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose"))
      {
        boolean mClose = true;

        // The comparison ignores case, so changes that only alter letter case, such as tag name
        // case, count as unchanged and close without confirmation.
        if (!getHTMLText().equalsIgnoreCase(originalText))
        {
          String mConfirmationMessage = "Changes were made to the text.\n\n" +
                                        "Are you sure want to Cancel/Close the dialog without keeping your changes?";
          IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);

          mDialog.showAppDialog();
          // Only an explicit Yes discards the edits. Any other answer leaves the dialog open, and
          // the action is reported as not handled.
          mClose = mDialog.getLastAction().equalsIgnoreCase("ActionYes");
        }

        if (mClose)
        {
          setVisible(false);
          mActionFound = true;
        }
      }
    }

    return mActionFound;
  }
}
