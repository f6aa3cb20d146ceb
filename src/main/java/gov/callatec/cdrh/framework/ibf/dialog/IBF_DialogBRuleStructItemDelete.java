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
 * <b>IBF_DialogBRuleStructItemDelete</b> represents a dialog that is displayed
 * to allow the user to select an option for the delete rule components
 * operation (typically used as a pre-step to the actual delete operation).
 * 
 */
public
class IBF_DialogBRuleStructItemDelete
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
   * Return codes of getSelectedDeleteOption. Each is stored in the radio group as its decimal
   * string and parsed back, so the values must stay distinct and must round-trip through
   * String.valueOf and StringToInt.
   */
  public static final int CODE_ALL = 0;
  public static final int CODE_PARTIAL = 1;
  
  private static final String DIALOG_TITLE_EXPRESSION       = "Delete Expression Dialog";
  private static final String CAPTION_EXPRESSION            = "Delete Expression";
  private static final String CAPTION_EXPRESSION_ALL        = "Expression and ALL contents";
  private static final String CAPTION_EXPRESSION_PARTIAL    = "Expression contents ONLY";

  private static final String DIALOG_TITLE_ACTION           = "Delete Action Dialog";
  private static final String CAPTION_ACTION                = "Delete Action";
  private static final String CAPTION_ACTION_ALL            = "Action and ALL contents";
  private static final String CAPTION_ACTION_PARTIAL        = "Action contents ONLY";

  private static final String DIALOG_TITLE_PROPERTY         = "Delete Property Dialog";
  private static final String CAPTION_PROPERTY              = "Delete Property";
  private static final String CAPTION_PROPERTY_ALL          = "Property and ALL contents";
  private static final String CAPTION_PROPERTY_PARTIAL      = "Property contents ONLY";

  private static final String CAPTION_DELETE_OPTIONS        = "Select a delete option";

  public static final int DEFAULT_COLUMN_WIDTH = 40;

  private String                              messageText;
  private String                              optionAllText;
  private String                              optionPartialText;
  private boolean                             includeDeleteOptions;
  private IBF_QuestionRadioGroup              panelDeleteOptions;

  /**
   * Constructs dialog object instance.
   * 
   * @param aAppFrame
   *          parent frame used to block user input (while this dialog is
   *          visible) and to center the dialog
   */
  public IBF_DialogBRuleStructItemDelete(IBF_Main aAppFrame, int aDialogMode, String aItemText, boolean aIncludeDeleteOptions)
    {
    // The title starts empty and is set below from the dialog mode.
    super(aAppFrame, "");
    // When false, no radio group is built and getSelectedDeleteOption always reports CODE_ALL.
    includeDeleteOptions = aIncludeDeleteOptions;
    
    // For Expression dialog mode
    if (aDialogMode == DIALOG_MODE_EXPRESSION)
      {
      setTitle(DIALOG_TITLE_EXPRESSION);
      messageText                 = CAPTION_EXPRESSION;
      optionAllText               = CAPTION_EXPRESSION_ALL;
      optionPartialText           = CAPTION_EXPRESSION_PARTIAL;
      }
    
    // For Action dialog mode
    else if (aDialogMode == DIALOG_MODE_ACTION)
      {
      setTitle(DIALOG_TITLE_ACTION);
      messageText                 = CAPTION_ACTION;
      optionAllText               = CAPTION_ACTION_ALL;
      optionPartialText           = CAPTION_ACTION_PARTIAL;
      }
    
    // For Property dialog mode
    else
      {
      setTitle(DIALOG_TITLE_PROPERTY);
      messageText                 = CAPTION_PROPERTY;
      optionAllText               = CAPTION_PROPERTY_ALL;
      optionPartialText           = CAPTION_PROPERTY_PARTIAL;
      }
    // For example, Action mode with item "Rule1" gives "Delete Action 'Rule1'.".
    messageText = messageText + " '" + aItemText + "'.";
    
    setDefaultAction ("ActionOK");    
    setCancelAction(  "ActionCancel");
    }

  /**
   * Gets the selected delete operation option. Options are defined using the
   * static member CODE_XXXX elements.<br/>
   *
   * @return selected delete operation code
   */
  public
  int getSelectedDeleteOption()
    {
    // CODE_ALL is the answer when no options were offered, so callers can treat "no choice shown"
    // as a full delete.
    int mResult = CODE_ALL;
    if (includeDeleteOptions)
      {
      // panelDeleteOptions exists only after showAppDialog has run with options enabled. Calling
      // this before the dialog is shown would dereference null.
      mResult = IBF_UtilStr.StringToInt(panelDeleteOptions.getCode());
      }
    return mResult;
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
    // Layout and contents are added on every call, so calling showAppDialog twice on one instance
    // would stack a second set of components.
    mContentPane.setLayout(new GridBagLayout());

    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx      = 0;
    // RELATIVE with gridx 0 stacks each added component in a single column, in the order added:
    // message, optional options, buttons.
    mConstraints.gridy      = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth  = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor     = GridBagConstraints.NORTHWEST;
    mConstraints.fill       = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx    = 1.0d;

    mConstraints.insets     = new Insets(10, 10, 0, 10);
    mContentPane.add(mMessagePanel, mConstraints);

    // Process if delete options specified
    if (includeDeleteOptions)
      {
      IBF_OptionSet mDeleteOptions = new IBF_OptionSet();
      mDeleteOptions.add(new IBF_OptionItem(String.valueOf(CODE_ALL), this.optionAllText));
      mDeleteOptions.add(new IBF_OptionItem(String.valueOf(CODE_PARTIAL), this.optionPartialText));

      // The radio group is created here, not in the constructor. That is why the getter depends on
      // showAppDialog having run first.
      panelDeleteOptions = new IBF_QuestionRadioGroup(CAPTION_DELETE_OPTIONS, BorderFactory.createEtchedBorder(), mDeleteOptions, IBF_QuestionRadioGroup.ALIGN_BELOW, -1, false, true);
      panelDeleteOptions.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      panelDeleteOptions.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      panelDeleteOptions.setHintText(getDialogHint());
      // Preselects CODE_ALL, so accepting without touching the options matches the default
      // returned when options are hidden.
      panelDeleteOptions.setCode(String.valueOf(CODE_ALL));
      
      mConstraints.insets = new Insets(10, 10, 0, 10);
      mContentPane.add(panelDeleteOptions, mConstraints);
      }

    // Process the button panel
    mConstraints.insets = new Insets(0, 10, 0, 10);
    buildButtonPanel(6);
    mContentPane.add(getButtonPanel(), mConstraints);

    // Pack the contents into the dialog (do not allow window re-sizing)
    this.setResizable(false);
    // pack must follow setResizable(false) and every add, so the final size fits all stacked
    // components.
    this.pack();
    
    // Center and show the dialog
    IBF_UtilGUI.centerContainerToScreen(this);
    // For an application-modal dialog this call blocks until the dialog is hidden, which happens
    // in processAppDialogAction.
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

    // Any action the base class does not handle, including OK and Cancel if they reach here, just
    // hides the dialog. The caller then reads the selection afterwards.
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
    // The head is never explicitly closed and no body tag is opened; the page relies on the HTML
    // renderer tolerating that.
    String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

    mHTML += "<h3>Delete Item</h3>";
    
    mHTML += "<p>The delete dialog provides options for determining exactly what ";
    mHTML += "should be deleted with respect to the object selected (e.g., expresion, or action) ";
    mHTML += "within the rule structure. These options will only be presented if the selected ";
    mHTML += "object has additional content. The options available are:</p>";
    mHTML += "<ul>";
    mHTML += "<li><b>Item and ALL contents:</b> The item and all the sub-content ";
    mHTML += "will be deleted (e.g., and expression and all its actions).</li>";
    mHTML += "<li><b>Item contents ONLY:</b> Only the item sub-content will be ";
    mHTML += "deleted (e.g., the actions associated with an expression but not the expression ";
    mHTML += "itself).</li>";
    mHTML += "</ul>";
    mHTML += "<br>";

    mHTML += "</body></html>";
    
    return mHTML;
    }
  }
