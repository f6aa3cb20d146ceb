/*
 * Shows one radio-button question above a button row. Its options come either from a passed option
 * set or from a group key and set code. Callers construct the dialog, may preset the choice with
 * setCode, call showAppDialog, and read getCode once the dialog is hidden. Any action the base
 * class does not handle hides the dialog, so OK and Cancel both close it and leave the current
 * radio selection in place.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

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

public class IBF_DialogRadioGroupSelect extends IBF_Dialog
{
  /**
   * Holds both the options and the user's choice; setCode and getCode pass straight through to it.
   */
  private IBF_QuestionRadioGroup panelOptions;
  private String questionText;

  //----------------------------------------------------------------------------
  public IBF_DialogRadioGroupSelect(IBF_Main aAppFrame,
                                    String aDialogTitle,
                                    String aQuestionText,
                                    IBF_OptionSet aOptionSet,
                                    int aResponseAlignment,
                                    int aDisplayLength,
                                    int aPanelWidth)
  {
    super(aAppFrame,aDialogTitle);

    //build question
    panelOptions = new IBF_QuestionRadioGroup(aQuestionText,BorderFactory.createEtchedBorder(),aOptionSet,aResponseAlignment,aDisplayLength);
    // The panel width is given in text units, and it decides the dialog's packed width because the
    // dialog is not resizable.
    IBF_UtilGUI.setComponentTextWidth(panelOptions,aPanelWidth);

    //setup dialog actions
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

  //----------------------------------------------------------------------------
  public IBF_DialogRadioGroupSelect(IBF_Main aAppFrame,
                                    String aDialogTitle,
                                    String aQuestionText,
                                    int aOptionGroupKey,
                                    String aOptionSetCode,
                                    int aResponseAlignment,
                                    int aDisplayLength,
                                    int aPanelWidth)
  {
    super(aAppFrame,aDialogTitle);

    //build question
    panelOptions = new IBF_QuestionRadioGroup(aQuestionText,BorderFactory.createEtchedBorder(),aOptionGroupKey,aOptionSetCode,aResponseAlignment,aDisplayLength);
    IBF_UtilGUI.setComponentTextWidth(panelOptions,aPanelWidth);

    //setup dialog actions
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

  //----------------------------------------------------------------------------
  public void setCode(String aCode)
  {
    panelOptions.setCode(aCode);
  }

  //----------------------------------------------------------------------------
  public String getCode()
  {
    // Returns the current selection whether the dialog was closed with OK or Cancel.
    return panelOptions.getCode();
  }

  //----------------------------------------------------------------------------
  public void showAppDialog()
  {
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;        mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;    mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;    mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(10,10,0,10);

    mContentPane.add(panelOptions,mConstraints);
      mConstraints.insets = new Insets(0,10,0,10);
    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(),mConstraints);

    //initialize & resize dialog
    panelOptions.setInitialFocus();
    setResizable(false);
    pack();

    //center and display dialog
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  //----------------------------------------------------------------------------
  public boolean processAppDialogAction(String aActionID,ActionEvent aEvent)
  {
    //check for base dialog actions; any other action closes the dialog
    boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);
    // This covers ActionOK, ActionCancel and any other action ID, so the dialog always closes on
    // an action the base class leaves unhandled.
    if (!mActionFound)
    {
      setVisible(false);
      mActionFound = true;
    }
    return mActionFound;
  }
}
