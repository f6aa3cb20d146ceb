/*
 * Asks, when the user leaves a list screen, whether to add another entry (A) or move on (C), and
 * offers a checkbox to ignore such messages in future. The entry label is given to the
 * constructor. showAppDialog builds MainPanel, which fills in the option texts and creates the
 * radio group and the checkbox. Once an action the base dialog does not handle hides the dialog,
 * the caller reads getSelectedOption and getIgnoreFutureMessagePromptStatus.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * Class for creating a dialog that displays two options
 * to a user on whether to add another list item or move to the next screen.
 * 
 */
public class IBF_DialogOutlineNodeExitTabular extends IBF_Dialog {

  /**
   * The continue option is preselected, so pressing OK without changing the choice returns "C".
   */
  private static final String OPTIONS_DEFAULT_RESPONSE = "C";

  private static final String DIALOG_TITLE     = "List Data Message Dialog";
  private static final String CAPTION_OPTIONS = "Select an option";
  private static final int DEFAULT_COLUMN_WIDTH = 50;

//---- Dialog conponents -------------------------------------------------------------------

  private IBF_QuestionRadioGroup panelOptions;
  private IBF_CheckBox           checkboxIgnoreFutureMessage;

//---- Dialog state variables --------------------------------------------------------------

  private String otherOptionText;

  /**
   * Create a list data message dialog
   */
  public IBF_DialogOutlineNodeExitTabular(IBF_Main aAppFrame, String aOtherOptionText) {
    super(aAppFrame, DIALOG_TITLE);
    // The label has to be non-null, because MainPanel calls length() on it before using it.
    otherOptionText = aOtherOptionText;
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

//------------------------------------------------------------------------------------------

  public String getSelectedOption() {
    // Valid only after showAppDialog has built the radio group; returns "A" or "C".
    return panelOptions.getCode();
  }
  
  /**
   * The checkbox is created by MainPanel during showAppDialog, so this getter has to be called
   * after the dialog has been shown.
   */
  public boolean getIgnoreFutureMessagePromptStatus() {
    return checkboxIgnoreFutureMessage.isSelected();
  }

//------------------------------------------------------------------------------------------

  /**
   * Build and display the dialog.
   */
  public void showAppDialog() {
    // MainPanel has to be built here before the getters can read its components.
    MainPanel mMainPanel = new MainPanel();
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx          = 0;
    mConstraints.gridy          = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth      = 1;
    mConstraints.gridheight     = 1;
    mConstraints.anchor         = GridBagConstraints.NORTHWEST;
    mConstraints.fill           = GridBagConstraints.BOTH;
    mConstraints.weightx        = 1.0;
    mConstraints.weighty        = 1.0;
    mConstraints.insets         = new Insets(0,0,0,0);
    mContentPane.add(mMainPanel, mConstraints);

    mConstraints.insets = new Insets(0,10,0,10);
    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(), mConstraints);

    setInitialComponent(getOKButton());
    setResizable(false);
    pack();
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /**
   * Any action not handled by the base dialog closes the dialog.
   */
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (mActionFound == false) {
      setVisible(false);
      mActionFound = true;
    }
    return mActionFound;
  }

//------------------------------------------------------------------------------------------

  /**
   * Internal panel class that contains the dialog options
   */
  private class MainPanel extends IBF_Panel {

    /**
     * Create a MainPanel
     */
    public MainPanel() {
      super();

      setBorder(BorderFactory.createEtchedBorder());

      // Create a nice set of options to send to the radiogroup
      IBF_OptionSet mDialogOptions = new IBF_OptionSet();

      // Requesting to add another list item dialog; allows data entry to continue
      if (otherOptionText.length() == 0) {
        // An empty label falls back to "Item", and the fallback is written into the field itself.
        otherOptionText = "Item";
      }
      mDialogOptions.add(new IBF_OptionItem("A", "I would like to add another " + otherOptionText));
      mDialogOptions.add(new IBF_OptionItem("C", "I am finished entering " + otherOptionText + "(s) and I would like to move to " + "the next screen"));

      panelOptions = new IBF_QuestionRadioGroup(CAPTION_OPTIONS, BorderFactory.createEtchedBorder(), mDialogOptions, IBF_QuestionRadioGroup.ALIGN_BELOW, -1, false, false, false);

      panelOptions.setCode(OPTIONS_DEFAULT_RESPONSE);
      
      checkboxIgnoreFutureMessage = new IBF_CheckBox("Ignore future add/navigation messages when exiting list screens?");

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx          = 0;
      mConstraints.gridy          = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth      = 1;
      mConstraints.gridheight     = 1;
      mConstraints.anchor         = GridBagConstraints.NORTHWEST;
      mConstraints.fill           = GridBagConstraints.BOTH;
      mConstraints.weightx        = 1.0;
      mConstraints.weighty        = 1.0;
      mConstraints.insets         = new Insets(10,10,0,10);
      // The options row has no bottom inset; the checkbox row below it adds a 5-pixel bottom
      // margin.
      add(panelOptions, mConstraints);

      mConstraints.insets = new Insets(10,10,5,10);
      add(checkboxIgnoreFutureMessage, mConstraints);
    }
  }

}
