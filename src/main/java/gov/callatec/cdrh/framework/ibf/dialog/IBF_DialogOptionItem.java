/*
 * Lets the user create or edit one option item, made of a code and a text, checking both against
 * an IBF_OptionSet before the dialog closes. The constructor builds two required question fields
 * and, in edit mode, fills them from the given item; showAppDialog lays them out and shows the
 * dialog. On ActionOK, processAppDialogAction hides the dialog only if both values are non-blank
 * and pass the duplicate checks. Afterwards callers read the trimmed values through
 * getFieldItemCode and getFieldItemText, and can ask getOptionItemChanged whether anything
 * differs.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class IBF_DialogOptionItem extends IBF_Dialog {
  public static final int DIALOG_NEW = 0;
  public static final int DIALOG_EDIT = 1;
  public static final String DIALOG_NEW_TITLE = "New Option Item Dialog";
  public static final String DIALOG_EDIT_TITLE = "Edit Option Item Dialog";

  private IBF_QuestionTextField panelItemCode;
  private IBF_TextFieldBasic fieldItemCode;
  private IBF_QuestionTextField panelItemText;
  private IBF_TextFieldBasic fieldItemText;

  private int dialogMode;
  /**
   * optionSet is needed whenever OK is validated, and optionItem is needed in edit mode, where the
   * constructor and the checks dereference it.
   */
  private IBF_OptionSet optionSet;
  private IBF_OptionItem optionItem;

  public IBF_DialogOptionItem(IBF_Main aAppFrame, int aDialogMode,
      IBF_OptionSet aOptionSet, IBF_OptionItem aOptionItem) {
    // The empty title is replaced below according to the mode.
    super(aAppFrame, "");

    dialogMode = aDialogMode;
    optionSet = aOptionSet;
    optionItem = aOptionItem;

    panelItemCode = new IBF_QuestionTextField("Item Code",
        BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE,
        40);
    panelItemCode.setRequired(true);
    IBF_UtilGUI.setComponentTextWidth(panelItemCode, 50);
    panelItemText = new IBF_QuestionTextField("Item Text",
        BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE,
        40);
    panelItemText.setRequired(true);
    IBF_UtilGUI.setComponentTextWidth(panelItemText, 50);

    fieldItemCode = panelItemCode.getFieldText();
    // The code is limited to 50 characters and the text to 500.
    fieldItemCode.setMaxLength(50);
    fieldItemText = panelItemText.getFieldText();
    fieldItemText.setMaxLength(500);
    // Any mode other than DIALOG_NEW gets the edit title and is prefilled from optionItem.
    if (dialogMode == DIALOG_NEW) {
      setTitle(DIALOG_NEW_TITLE);
    } else {
      setTitle(DIALOG_EDIT_TITLE);
      fieldItemCode.setText(optionItem.getCode());
      fieldItemText.setText(optionItem.getText());
    }

    setDefaultAction("ActionOK");
    setCancelAction("ActionClose");
  }

  /**
   * Build the dialog and make it visible.
   */
  public void showAppDialog() {
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(10, 10, 0, 10);

    mContentPane.add(panelItemCode, mConstraints);
    mConstraints.insets = new Insets(-2, 10, 0, 10);
    mContentPane.add(panelItemText, mConstraints);
    mConstraints.insets = new Insets(0, 10, 0, 10);

    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(), mConstraints);

    // Focus starts on the code field, the first one validated.
    setInitialComponent(fieldItemCode);
    setResizable(false);
    pack();

    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /**
   * Validates the item code and text when OK is pressed and hides the dialog
   * on OK, cancel or close. Returns true if the action ID was handled.
   */
  protected boolean processAppDialogAction(String aActionID,
      ActionEvent aEvent) {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
    if (!mActionFound) {
      if (aActionID.equalsIgnoreCase("ActionOK")) {
        mActionFound = true;
        // Perform processing
        boolean mValid = true;
        String mMessage = "Invalid Item";
        String mDetails = "";
        JComponent mInvalidComponent = null;
        // Blank checks come first and stop at the first empty field; duplicate checks run only
        // when both fields are filled.
        if (getFieldItemCode().length() == 0) {
          mDetails = "The item code cannot be blank.";
          mInvalidComponent = fieldItemCode;
          mValid = false;
        } else if (getFieldItemText().length() == 0) {
          mDetails = "The item text cannot be blank.";
          mInvalidComponent = fieldItemText;
          mValid = false;
        } else {

          // is the code a duplicate and, if not, is the text a duplicate
          if ((dialogMode == DIALOG_NEW)
              || ((dialogMode == DIALOG_EDIT) && (!optionItem.getCode()
                  .equalsIgnoreCase(getFieldItemCode())))) {
            mValid = !optionSet.checkForDuplicateCode(getFieldItemCode());
            if (!mValid) {
              mDetails = "The item code cannot be a duplicate.";
              mInvalidComponent = fieldItemCode;
            }
          }

          if (mValid
              && ((dialogMode == DIALOG_NEW) || ((dialogMode == DIALOG_EDIT) && (!optionItem
                  .getText().equalsIgnoreCase(getFieldItemText()))))) {
            mValid = !optionSet.checkForDuplicateText(getFieldItemText());
            if (!mValid) {
              mDetails = "The item text cannot be a duplicate.";
              mInvalidComponent = fieldItemText;
            }
          }
        }

        // Every failing path sets mInvalidComponent, so it is non-null whenever validation fails.
        if (mValid) {
          setVisible(false);
        } else {
          mInvalidComponent.requestFocusInWindow();
          IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
        }

      } else if (aActionID.equalsIgnoreCase("ActionCancel")
          || aActionID.equalsIgnoreCase("ActionClose")) {
        setVisible(false);
        mActionFound = true;
      }
    }
    return mActionFound;
  }

  /**
   * Reports a change only after ActionOK: a new item always counts, while an edit compares with
   * case-sensitive equals, so changing only the letter case reports true even though the duplicate
   * checks ignored case.
   */
  public boolean getOptionItemChanged() {
    if (getLastAction().equalsIgnoreCase("ActionOK")) {
      if (dialogMode == DIALOG_NEW) {
        return true;
      } else {
        return !((optionItem.getCode().equals(getFieldItemCode())) && (optionItem
            .getText().equals((getFieldItemText()))));
      }
    } else {
      return false;
    }
  }

  /**
   * Returns the text in the item code field.
   */
  public String getFieldItemCode() {
    // Trimmed, so a field holding only spaces counts as blank in validation.
    return fieldItemCode.getText().trim();
  }

  /**
   * Returns the text in the item text field.
   */
  public String getFieldItemText() {
    return fieldItemText.getText().trim();
  }
}
