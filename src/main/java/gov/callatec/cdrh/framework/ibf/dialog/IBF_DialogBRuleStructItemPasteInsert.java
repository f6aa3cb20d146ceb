package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * <b>IBF_DialogBRuleStructItemPasteInsert</b> represents a dialog that is
 * displayed to allow the user to select an option for the paste/insert rule
 * components operation (typically used as a pre-step to the actual paste or
 * insert operation).
 * 
 */
public
class IBF_DialogBRuleStructItemPasteInsert
extends IBF_Dialog
  {
  /**
   *  Indicates the dialog should use 'Expression' wording.
   */
  public static final int DIALOG_MODE_EXPRESSION = 0;

  /**
   *  Indicates the dialog should use 'Action' wording.
   */
  public static final int DIALOG_MODE_ACTION = 1;

  /**
   *  Indicates the dialog should use 'Property' wording.
   */
  public static final int DIALOG_MODE_PROPERTY = 2;

  /**
   *  Indicates the dialog should use 'Paste' wording.
   */
  public static final int DIALOG_OPERATION_PASTE = 0;

  /**
   *  Indicates the dialog should use 'Insert' wording.
   */
  public static final int DIALOG_OPERATION_INSERT = 1;

  /**
   * Placement codes returned by getSelectedOperationOption, carried through the radio group as
   * decimal strings. CODE_CHILD can only be returned in Expression mode with the child option
   * enabled.
   */
  public static final int CODE_ABOVE = 0;
  public static final int CODE_BELOW = 1;
  public static final int CODE_CHILD = 2;
  
  private static final String DIALOG_TITLE_EXPRESSION       = "Expression Dialog";
  private static final String CAPTION_EXPRESSION            = "Expression";
  private static final String CAPTION_EXPRESSION_ABOVE      = "Above Selected Expression";
  private static final String CAPTION_EXPRESSION_BELOW      = "Below Selected Expression";
  private static final String CAPTION_EXPRESSION_CHILD      = "As Child of Selected Expression";

  private static final String DIALOG_TITLE_ACTION           = "Action Dialog";
  private static final String CAPTION_ACTION                = "Action";
  private static final String CAPTION_ACTION_ABOVE          = "Above Selected Action";
  private static final String CAPTION_ACTION_BELOW          = "Below Selected Action";

  private static final String DIALOG_TITLE_PROPERTY         = "Property Dialog";
  private static final String CAPTION_PROPERTY              = "Property";
  private static final String CAPTION_PROPERTY_ABOVE        = "Above Selected Property";
  private static final String CAPTION_PROPERTY_BELOW        = "Below Selected Property";

  private static final String CAPTION_PASTE                 = "Paste";
  private static final String CAPTION_INSERT                = "Insert";

  public static final int DEFAULT_COLUMN_WIDTH = 40;

  private String                              messageText;
  private int                                 operationMode;
  private IBF_QuestionRadioGroup              panelOperationOption;

  /**
   * Constructs dialog object instance.
   * 
   * @param aAppFrame
   *          parent frame used to block user input (while this dialog is
   *          visible) and to center the dialog
   */
  public IBF_DialogBRuleStructItemPasteInsert(IBF_Main aAppFrame, int aDialogMode, int aOperationMode, String aItemText, boolean aIncludeChildOption)
    {
    // The title is empty here and is composed below from the operation and mode wording.
    super(aAppFrame, "");
    
    // Kept so getDialogHint, which runs later in this constructor, can choose Paste or Insert help
    // text.
    this.operationMode = aOperationMode;
    
    String mOperationText = null;
    // Any operation value other than PASTE is treated as Insert.
    if (operationMode == DIALOG_OPERATION_PASTE)
      {
      mOperationText = CAPTION_PASTE;
      }
    else
      {
      mOperationText = CAPTION_INSERT;
      }

    // The option set depends on the mode, so it is filled in the branches below before the radio
    // group is built.
    IBF_OptionSet     mOperationOptions;
    
    mOperationOptions = new IBF_OptionSet();

    // For Expression dialog mode
    if (aDialogMode == DIALOG_MODE_EXPRESSION)
      {
      setTitle(mOperationText + " " + DIALOG_TITLE_EXPRESSION);
      messageText           = mOperationText + " " + CAPTION_EXPRESSION;
      mOperationOptions.add(new IBF_OptionItem(String.valueOf(CODE_ABOVE), CAPTION_EXPRESSION_ABOVE));
      mOperationOptions.add(new IBF_OptionItem(String.valueOf(CODE_BELOW), CAPTION_EXPRESSION_BELOW));
      // Only Expression mode ever offers the child placement; Action and Property modes ignore
      // aIncludeChildOption.
      if (aIncludeChildOption)
        {
        mOperationOptions.add(new IBF_OptionItem(String.valueOf(CODE_CHILD), CAPTION_EXPRESSION_CHILD));
        }
      }
    
    // For Action dialog mode
    else if (aDialogMode == DIALOG_MODE_ACTION)
      {
      setTitle(mOperationText + " " + DIALOG_TITLE_ACTION);
      messageText           = mOperationText + " " + CAPTION_ACTION;
      mOperationOptions.add(new IBF_OptionItem(String.valueOf(CODE_ABOVE), CAPTION_ACTION_ABOVE));
      mOperationOptions.add(new IBF_OptionItem(String.valueOf(CODE_BELOW), CAPTION_ACTION_BELOW));
      }
    
    // For Property dialog mode
    else
      {
      setTitle(mOperationText + " " + DIALOG_TITLE_PROPERTY);
      messageText           = mOperationText + " " + CAPTION_PROPERTY;
      mOperationOptions.add(new IBF_OptionItem(String.valueOf(CODE_ABOVE), CAPTION_PROPERTY_ABOVE));
      mOperationOptions.add(new IBF_OptionItem(String.valueOf(CODE_BELOW), CAPTION_PROPERTY_BELOW));
      }

    
    // Unlike the delete dialog, the radio group is built in the constructor, so
    // getSelectedOperationOption works even before the dialog is shown. For example, Paste gives
    // the caption "Select a paste option".
    panelOperationOption = new IBF_QuestionRadioGroup("Select a " + mOperationText.toLowerCase() + " option", BorderFactory.createEtchedBorder(), mOperationOptions, IBF_QuestionRadioGroup.ALIGN_BELOW, -1, false, true);
    panelOperationOption.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
    panelOperationOption.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
    panelOperationOption.setHintText(getDialogHint());
    // Below is the preselected placement, and it is present in every mode, so a selection always
    // exists.
    panelOperationOption.setCode(String.valueOf(CODE_BELOW));  // default 'below' selection

    // For example, Insert plus Property plus "P1" gives "Insert Property 'P1'.".
    messageText = messageText + " '" + aItemText + "'.";
    
    setDefaultAction ("ActionOK");    
    setCancelAction(  "ActionCancel");
    }

  /**
   * Gets the selected operation option. Options are defined using the
   * static member CODE_XXXX elements.<br/>
   *
   * @return selected operation code
   */
  public
  int getSelectedOperationOption()
    {
    // The result is one of the CODE_ values offered by the current mode, as long as the option
    // strings round-trip through StringToInt.
    return IBF_UtilStr.StringToInt(panelOperationOption.getCode());
    }

  /**
   * Shows the application modal dialog window.
   */
  @Override
  public void showAppDialog()
    {
    // Build the dialog contents
    IBF_QuestionMessage mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_CONFIRMATION, messageText, BorderFactory.createEtchedBorder());
    IBF_UtilGUI.setComponentTextWidth(mMessagePanel, DEFAULT_COLUMN_WIDTH);
    Container mContentPane = this.getContentPane();
    // Components are re-added on every call, so showing the same instance twice would duplicate
    // its contents.
    mContentPane.setLayout(new GridBagLayout());

    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx      = 0;
    // RELATIVE stacks the message, options and buttons in one column in the order added.
    mConstraints.gridy      = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth  = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor     = GridBagConstraints.NORTHWEST;
    mConstraints.fill       = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx    = 1.0d;

    mConstraints.insets     = new Insets(10, 10, 0, 10);
    mContentPane.add(mMessagePanel, mConstraints);

    mConstraints.insets = new Insets(10, 10, 0, 10);
    mContentPane.add(panelOperationOption, mConstraints);

    // Process the button panel
    mConstraints.insets = new Insets(0, 10, 0, 10);
    buildButtonPanel(6);
    mContentPane.add(getButtonPanel(), mConstraints);

    // Pack the contents into the dialog (do not allow window re-sizing)
    this.setResizable(false);
    // pack runs after every component is added and resizing is disabled, so the size is fixed to
    // the contents.
    this.pack();
    
    // Center and show the dialog
    IBF_UtilGUI.centerContainerToScreen(this);
    // This blocks while the modal dialog is showing; the selection is read after
    // processAppDialogAction hides it.
    this.setVisible(true);
    
    }

  /**
   * Processes the specified input actions. Any action not handled by the
   * base dialog hides this dialog.
   * 
   * @param aActionID
   *          the action identifier
   * @param aEvent
   *          the system level action event data object containing additional
   *          information about event
   * @return true if action identifier handled; false otherwise
   */
  @Override
  protected
  boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    // Unhandled actions, including OK and Cancel if not consumed by the base class, close the
    // dialog and are reported as handled.
    if (!mActionFound)
      {
      // Else hide dialog and set action found flag to true
      this.setVisible(false);
      mActionFound = true;
      }
    return mActionFound;
    }

  private
  String getDialogHint()
    {
    String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

    // The same test as the constructor, so the help wording always matches the title wording.
    if (operationMode == DIALOG_OPERATION_PASTE)
      {
      mHTML += "<h3>Paste Item</h3>";

      mHTML += "<p>The paste dialog provides options for determining exactly where ";
      mHTML += "the last copied item should be pasted with respect to the object currently ";
      mHTML += "selected within the rule structure. The options available are:</p>";
      mHTML += "<ul>";
      mHTML += "<li><b>Above Selected Item:</b> The item and all the sub-content ";
      mHTML += "will be pasted directly above the selected item.</li>";
      mHTML += "<li><b>Below Selected Item:</b> The item and all the sub-content ";
      mHTML += "will be pasted directly below the selected item.</li>";
      // The help always lists the child option, even in modes where it is not offered; the note
      // below covers that.
      mHTML += "<li><b>As Child of Selected Item:</b> The item and all the ";
      mHTML += "sub-content will be pasted as a new indented child of the selected item.</li>";
      mHTML += "</ul>";
      mHTML += "<p><u>Note:</u> Not all of the paste options will always be ";
      mHTML += "available. It will depends on the capabilities of the selected object.</p>";
      mHTML += "<br>";
      }
    else
      {
      mHTML += "<h3>Insert Item</h3>";
        
      mHTML += "<p>The insert dialog provides options for determining exactly where ";
      mHTML += "the last item selected to be moved should be inserted with respect to the ";
      mHTML += "object currently selected within the rule structure. The options available ";
      mHTML += "are:</p>";
      mHTML += "<ul>";
      mHTML += "<li><b>Above Selected Item:</b> The item and all the sub-content ";
      mHTML += "will be inserted directly above the selected item.</li>";
      mHTML += "<li><b>Below Selected Item:</b> The item and all the sub-content ";
      mHTML += "will be inserted directly below the selected item.</li>";
      mHTML += "<li><b>As Child of Selected Item:</b> The item and all the ";
      mHTML += "sub-content will be inserted as a new indented child of the selected item.</li>";
      mHTML += "</ul>";
      mHTML += "<p><u>Note:</u> Not all of the insert options will always be ";
      mHTML += "available. It will depends on the capabilities of the selected object.</p>";
      mHTML += "<br>";
      }
    
    mHTML += "</body></html>";
    
    return mHTML;
    }
  }
