/*
 * Modal-style choice dialog asking how an expression or action in the rule structure should be
 * copied: with all its contents, on its own, or its contents only. The constructor builds the
 * radio options from three include flags, labelled for the expression or action mode, and builds
 * the message line shown above them. showAppDialog lays out the message, options and buttons and
 * shows the dialog; any action not handled by the base class simply hides it. The caller then
 * reads the choice as one of the CODE_ constants through getSelectedCopyOption.
 */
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

public class IBF_DialogBRuleStructItemCopy extends IBF_Dialog
{
  public static final int DIALOG_MODE_EXPRESSION = 0;
  public static final int DIALOG_MODE_ACTION = 1;

  /**
   * These values become the option codes through String.valueOf and are parsed back to int in
   * getSelectedCopyOption.
   */
  public static final int CODE_ALL = 0;
  public static final int CODE_ITEM = 1;
  public static final int CODE_CONTENT = 2;

  private static final String DIALOG_TITLE_EXPRESSION = "Copy Expression Dialog";
  private static final String CAPTION_EXPRESSION = "Copy Expression";
  private static final String CAPTION_EXPRESSION_ALL = "Expression and ALL contents";
  private static final String CAPTION_EXPRESSION_ITEM = "Expression ONLY";
  private static final String CAPTION_EXPRESSION_CONTENT = "Content ONLY";
  private static final String DIALOG_TITLE_ACTION = "Copy Action Dialog";
  private static final String CAPTION_ACTION = "Copy Action";
  private static final String CAPTION_ACTION_ALL = "Action and ALL contents";
  private static final String CAPTION_ACTION_ITEM = "Action ONLY";
  private static final String CAPTION_ACTION_CONTENT = "Content ONLY";

  private static final String CAPTION_COPY_OPTIONS = "Select a copy option";

  public static final int DEFAULT_COLUMN_WIDTH = 40;

  private String messageText;

  /**
   * Neither of these fields is assigned or read in this class.
   */
  private String optionAllText;
  private String optionPartialText;

  private IBF_QuestionRadioGroup panelCopyOptions;
  
  

//=============================================================================

  public IBF_DialogBRuleStructItemCopy(IBF_Main aAppFrame,
    int aDialogMode, String aItemText, boolean aIncludeAll,
    boolean aIncludeItem, boolean aIncludeContent)
  {
    super(aAppFrame, "");

    // ------------------------------------------------------------------------

    IBF_OptionSet mCopyOptions = new IBF_OptionSet();
    // Any mode value other than DIALOG_MODE_EXPRESSION gets the action title, message and
    // captions.
    if (aDialogMode==DIALOG_MODE_EXPRESSION)
    {
      setTitle(DIALOG_TITLE_EXPRESSION);
      messageText = CAPTION_EXPRESSION;

      // Options are added in the order all, item, content, and only for the flags that are true.
      // With only aIncludeItem and aIncludeContent set, two radio buttons appear.
      if (aIncludeAll) mCopyOptions.add(new IBF_OptionItem(
        String.valueOf(CODE_ALL), CAPTION_EXPRESSION_ALL));
      if (aIncludeItem) mCopyOptions.add(new IBF_OptionItem(
        String.valueOf(CODE_ITEM), CAPTION_EXPRESSION_ITEM));
      if (aIncludeContent) mCopyOptions.add(new IBF_OptionItem(
        String.valueOf(CODE_CONTENT), CAPTION_EXPRESSION_CONTENT));
    }
    else
    {
      setTitle(DIALOG_TITLE_ACTION);
      messageText = CAPTION_ACTION;

      if (aIncludeAll) mCopyOptions.add(new IBF_OptionItem(
        String.valueOf(CODE_ALL), CAPTION_ACTION_ALL));
      if (aIncludeItem) mCopyOptions.add(new IBF_OptionItem(
        String.valueOf(CODE_ITEM), CAPTION_ACTION_ITEM));
      if (aIncludeContent) mCopyOptions.add(new IBF_OptionItem(
        String.valueOf(CODE_CONTENT), CAPTION_ACTION_CONTENT));
    }

    panelCopyOptions = new IBF_QuestionRadioGroup(
      CAPTION_COPY_OPTIONS, BorderFactory.createEtchedBorder(),
      mCopyOptions,
      IBF_QuestionRadioGroup.ALIGN_BELOW,
      -1,
      false,
      true);
    panelCopyOptions.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
    panelCopyOptions.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
    panelCopyOptions.setHintText(getDialogHint());
    // The "all" code is preselected whether or not that option was added to the set.
    panelCopyOptions.setCode(String.valueOf(CODE_ALL));

    // Appended after the mode caption; for example, an item text of Age > 18 in expression mode
    // gives "Copy Expression 'Age > 18'."
    messageText += " \'" + aItemText + "\'.";

    // ------------------------------------------------------------------------

    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

//=============================================================================

  public int getSelectedCopyOption()
  {
    // The selected option's code string is parsed back into one of the CODE_ constants.
    return IBF_UtilStr.StringToInt(panelCopyOptions.getCode());
  }

//=============================================================================

  public void showAppDialog()
  {
    // The message panel is built at show time from messageText, which the constructor completed.
    IBF_QuestionMessage mMessagePanel = new IBF_QuestionMessage(
      IBF_UtilGUI.MESSAGE_CONFIRMATION,
      messageText,
      BorderFactory.createEtchedBorder());
    IBF_UtilGUI.setComponentTextWidth(mMessagePanel, DEFAULT_COLUMN_WIDTH);

    // ------------------------------------------------------------------------

    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    // Each add goes into the next row of column 0, giving message, options and buttons from top to
    // bottom.
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(10,10,0,10);

    mContentPane.add( mMessagePanel, mConstraints );

    mConstraints.insets = new Insets(10,10,0,10);
    mContentPane.add( panelCopyOptions, mConstraints );

    mConstraints.insets = new Insets(0,10,0,10);
    buildButtonPanel(6);
    mContentPane.add( getButtonPanel(), mConstraints );

    // Resizing is turned off before pack(), so the dialog keeps its packed size.
    this.setResizable(false);
    pack();
    IBF_UtilGUI.centerContainerToScreen(this);

    this.setVisible(true);
  }

//=============================================================================

  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    // OK, Cancel and any other action that reaches this method after the base class all just hide
    // the dialog, so closing alone does not tell the caller which button was pressed.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (!mActionFound)
    {
      this.setVisible(false);
      mActionFound = true;
    }

    return mActionFound;
  }

//=============================================================================

  private String getDialogHint()
  {
    // Returns the HTML hint attached to the copy-options panel. The text is the same in both modes
    // and uses generic "Item" wording for the options.
    String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
    mHTML += "<h3>Copy Item</h3>";

    mHTML += "<p>The copy dialog provides options for determining exactly what "
      + "should be copied with respect to the object selected (e.g., expresion or action) "
      + "within the rule structure. This dialog will only be presented if the selected "
      + "object has additional content. The options available are:</p>";
    mHTML += "<ul>";
    mHTML += "<li><b>Item and ALL contents:</b> The item and all the sub-content "
      + "will be copied (e.g., and expression and all its actions).</li>";
    mHTML += "<li><b>Item ONLY:</b> Only the item will be copied without any "
      + "sub-content (e.g., an expression without its associated actions).</li>";
    mHTML += "<li><b>Content ONLY:</b> Only the item sub-content will be copied "
      +  "(e.g., the actions associated with an expression but not the expression itself).</li>";
    mHTML += "</ul>";

    mHTML += "<p><u>Note:</u> Not all of the copy options will always be "
      + "available. It will depends on the content available within the selected "
      + "object.</p><br>";
    mHTML += "</body></html>";

    return mHTML;
  }
}
