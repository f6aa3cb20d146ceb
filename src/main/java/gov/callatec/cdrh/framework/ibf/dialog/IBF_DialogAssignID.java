/*
 * Asks the user for one line of text in a dialog with a note message above a labelled text field
 * and a button row. The constructor builds both panels and caps the field's length, and
 * showAppDialog lays them out in one column and shows the dialog. Afterwards the caller reads the
 * trimmed value through getText.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * <p>IBF_DialogAssignID</p>
 */
public class IBF_DialogAssignID extends IBF_Dialog {
  private IBF_QuestionMessage panelMessage;
  private IBF_QuestionTextField panelText;
  private IBF_TextFieldBasic fieldText;

  /**
   * Constructor
   *
   * @param aAppFrame IBF_Main
   * @param aDialogTitle String
   * @param aMessageText String
   * @param aQuestionText String
   * @param aMaxLength int
   * @param aDisplayLength int
   * @param aPanelTextWidth int
   */
  public IBF_DialogAssignID(IBF_Main aAppFrame, String aDialogTitle, String aMessageText, String aQuestionText, int aMaxLength, int aDisplayLength, int aPanelTextWidth) {
    super(aAppFrame, aDialogTitle);

    // -- Create Choice Panels and set defaults for text field
    panelMessage = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, aMessageText, BorderFactory.createEtchedBorder());

    // -- Additional formatting to message panel
    IBF_TextArea mTextArea = panelMessage.getQuestionTextArea();
    // The message area is widened to aPanelTextWidth columns, and its current and minimum sizes
    // are pinned to the resulting preferred size, so the layout cannot squeeze the message
    // narrower.
    mTextArea.setColumns(aPanelTextWidth);
    mTextArea.setSize(mTextArea.getPreferredSize());
    mTextArea.setMinimumSize(mTextArea.getPreferredSize());
    panelMessage.setMinimumSize(panelMessage.getPreferredSize());

    // aDisplayLength sets how wide the field appears, while aMaxLength, applied below, limits how
    // many characters it accepts.
    panelText = new IBF_QuestionTextField(aQuestionText, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, aDisplayLength);
    fieldText = panelText.getFieldText();
    fieldText.setMaxLength(aMaxLength);

    // These action IDs match the ones processAppDialogAction handles.
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");

  }
  /**
   * show Dialog
   */
  public void showAppDialog() {
    Container mContentPane = getContentPane();
     mContentPane.setLayout(new GridBagLayout());
     GridBagConstraints mConstraints = new GridBagConstraints();
     mConstraints.gridx = 0;
     // Each add takes the next row of column 0. The constraints are copied on each add, so the
     // button panel alone gets the later insets.
     mConstraints.gridy = GridBagConstraints.RELATIVE;
     mConstraints.gridwidth = 1;
     mConstraints.gridheight = 1;
     mConstraints.anchor = GridBagConstraints.NORTHWEST;
     mConstraints.fill = GridBagConstraints.HORIZONTAL;
     mConstraints.weightx = 1.0;
     mConstraints.insets = new Insets(10, 10, 00, 10);


     mContentPane.add(panelMessage, mConstraints);
     mContentPane.add(panelText, mConstraints);

     mConstraints.insets = new Insets(0, 10, 0, 10);
     buildButtonPanel(24);
     mContentPane.add(getButtonPanel(), mConstraints);

     // Focus starts in the text field. pack runs before centring so the dialog is centred at its
     // final size.
     setInitialComponent(fieldText);
     setResizable(false);
     pack();

     IBF_UtilGUI.centerContainerToScreen(this);
     setVisible(true);
  }
  public void setText(String aText){
    fieldText.setText(aText);
  }
  public String getText(){
    // Leading and trailing spaces are removed, so a field holding only spaces returns an empty
    // string.
    return fieldText.getText().trim();
  }
  public IBF_QuestionMessage getPanelMessage() {
    return panelMessage;
  }
  public IBF_QuestionTextField getPanelText(){
    return panelText;
  }
  public IBF_TextFieldBasic getFieldText() {
    return fieldText;
  }

  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (!mActionFound) {
      // OK only hides the dialog; the typed text stays in fieldText for the caller to read through
      // getText.
      if (aActionID.equalsIgnoreCase("ActionOK")) {
        mActionFound = true;

        setVisible(false);

      } else if (aActionID.equalsIgnoreCase("ActionOK") || aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {
        setVisible(false);
        mActionFound = true;
      }
    }
    return mActionFound;
  }
}
