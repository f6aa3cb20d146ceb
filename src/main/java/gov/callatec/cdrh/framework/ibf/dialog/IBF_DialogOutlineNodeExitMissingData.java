/*
 * Shows a missing-data warning when the user leaves a screen or an item, with a return (R) or
 * continue (C) choice and a checkbox to ignore future warnings. The mode and the destination text
 * are fixed by the constructor. showAppDialog builds MainPanel, which creates the radio group and
 * the checkbox from them. Once an action the base dialog does not handle hides the dialog, the
 * caller reads getSelectedOption and getMissingDataPromptStatus.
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
 * to a user on how to proceed when leaving a screen or item with missing data.
 * 
 */
public class IBF_DialogOutlineNodeExitMissingData extends IBF_Dialog {

//------------------------------------------------------------------------------------------

  public  static final int DIALOG_MODE_EXIT_NODE = 0;
  /**
   * These are public so callers can pass the mode to the constructor. MainPanel tests only for
   * DIALOG_MODE_EXIT_NODE, so any other value, not just DIALOG_MODE_EXIT_ROW, gives the item
   * wording.
   */
  public  static final int DIALOG_MODE_EXIT_ROW  = 1;
   
  /**
   * Both modes add a C option, so this preselected code always matches an entry.
   */
  private static final String OPTIONS_DEFAULT_RESPONSE = "C";

  private static final String DIALOG_TITLE     = "Missing Data Warning Dialog";
  private static final String CAPTION_OPTIONS = "Select an option";
  private static final int DEFAULT_COLUMN_WIDTH = 50;

//---- Dialog conponents -------------------------------------------------------------------

  private IBF_QuestionRadioGroup panelOptions;
  /**
   * MainPanel always creates this checkbox, so its getter needs no flag check, but it does exist
   * only after showAppDialog.
   */
  private IBF_CheckBox           checkboxIgnoreFutureMessage;

//---- Dialog state variables --------------------------------------------------------------

  private int dialogMode;
  /**
   * Spliced into the continue text; in node mode "Summary" gives "Continue to the Summary screen
   * (completing missing response(s) at a later time)".
   */
  private String otherOptionText;

  /**
   * Create a missing data warning dialog
   */
  public IBF_DialogOutlineNodeExitMissingData(IBF_Main aAppFrame, int aDialogMode, String aOtherOptionText) {
    super(aAppFrame, DIALOG_TITLE);
    dialogMode = aDialogMode;
    otherOptionText = aOtherOptionText;
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

//------------------------------------------------------------------------------------------

  public String getSelectedOption() {
    // Both getters read components created during showAppDialog, so call them after it; this one
    // returns "R" or "C".
    return panelOptions.getCode();
  }
  
  public boolean getMissingDataPromptStatus() {
    return checkboxIgnoreFutureMessage.isSelected();
  }

//------------------------------------------------------------------------------------------

  /**
   * Build and display the dialog.
   */
  public void showAppDialog() {
    // The components are built here rather than in the constructor, so they exist only once the
    // dialog has been shown.
    MainPanel mMainPanel = new MainPanel();
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx          = 0;
    // A RELATIVE gridy in a single column puts the main panel above the button panel.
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

      // Choose the options for the dialog mode
      if (dialogMode == DIALOG_MODE_EXIT_NODE) {
        // Missing data warning dialog; exiting screen with missing data
        mDialogOptions.add(new IBF_OptionItem("R", "Return to the current screen to complete missing responses"));
        mDialogOptions.add(new IBF_OptionItem("C", "Continue to the " + otherOptionText + " screen (completing missing response(s) at a later time)"));
      }
      else {
        // Missing data warning dialog; exiting item with missing data
        mDialogOptions.add(new IBF_OptionItem("R", "Return to the current item to complete missing reponses"));
        mDialogOptions.add(new IBF_OptionItem("C", "Continue to the " + otherOptionText + " item (completing missing response(s) at a later time)"));
      }
      
      // The options are given as an IBF_OptionSet, and the codes set on it ("R" and "C") are the
      // values getSelectedOption returns.
      panelOptions = new IBF_QuestionRadioGroup(CAPTION_OPTIONS, BorderFactory.createEtchedBorder(), mDialogOptions, IBF_QuestionRadioGroup.ALIGN_BELOW, -1, false, false, false);

      panelOptions.setCode(OPTIONS_DEFAULT_RESPONSE);
      
      checkboxIgnoreFutureMessage = new IBF_CheckBox("Ignore future warning messages regarding missing data during data entry?");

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
      // This panel has no message row, so the options come first with no bottom inset, and the
      // checkbox below them gets a 5-pixel bottom margin.
      add(panelOptions, mConstraints);

      mConstraints.insets = new Insets(10,10,5,10);
      add(checkboxIgnoreFutureMessage, mConstraints);


    }
  }

}
