/*
 * Shows a prompt when the user leaves a screen or a row, offering return, continue, add-another
 * and related-node choices as one radio group. The caller sets the flags, texts and related node
 * list through the setters, then calls showAppDialog, which builds MainPanel. MainPanel reads that
 * state once to pick a dialog mode, the message and the option codes. Any action the base dialog
 * does not handle hides the dialog. The caller then reads the chosen code with getSelectedOption
 * and the ignore checkbox with getMissingDataPromptStatus.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;

/**
 * Class for creating a dialog that displays two or more options
 * to a user on how to proceed when leaving a screen or item.
 * 
 */
public class IBF_DialogOutlineNodeExit extends IBF_Dialog {

//---- Dialog mode constant variables ------------------------------------------------------

  private static final int DIALOG_MODE_EXIT_NODE_REQUIRED         = 0;
  /**
   * Modes chosen in MainPanel. Mode 0 is also the fallback: a tabular node that is neither a node
   * exit nor a row exit leaves dialogMode at whatever value it already holds.
   */
  private static final int DIALOG_MODE_EXIT_ROW_REQUIRED          = 1;
  private static final int DIALOG_MODE_EXIT_NODE_TABULAR          = 2;
  private static final int DIALOG_MODE_EXIT_NODE_TABULAR_REQUIRED = 3;

//------------------------------------------------------------------------------------------

  private static final String DIALOG_TITLE     = "Screen Navigation Dialog";
  private static final String CAPTION_OPTIONS = "Select an option";
  private static final int DEFAULT_COLUMN_WIDTH = 50;

//---- Dialog conponents -------------------------------------------------------------------

  private IBF_QuestionRadioGroup panelOptions;
  /**
   * Created by MainPanel only when showMissingDataPrompt is true, so otherwise it stays null;
   * getMissingDataPromptStatus checks that flag before reading it.
   */
  private IBF_CheckBox           checkboxIgnoreFutureMessage;

//---- Dialog state variables --------------------------------------------------------------

  private int     dialogMode             = DIALOG_MODE_EXIT_NODE_REQUIRED;
  /**
   * These flags are read once, when MainPanel is built inside showAppDialog; changing them
   * afterwards does not rebuild the options already shown.
   */
  private boolean isTabularNode          = false;
  private boolean isNodeExit             = false;
  private boolean isRowExit              = false;
  private boolean isMissingData          = false;
  private boolean showMissingDataPrompt  = false;
  /**
   * Expected to hold IBF_TreeNode elements; in the two tabular modes each one adds an option, and
   * a null or empty list adds none.
   */
  private ArrayList relatedNodeList      = null;
  private String referenceText           = "";
  /**
   * Spliced into the continue and add texts. In the tabular-required mode an empty value is
   * replaced by "Item" in this field itself, so the replacement stays for any later use of the
   * same instance.
   */
  private String otherOptionText         = "";

  /**
   * Create a screen navigation dialog
   */
  public IBF_DialogOutlineNodeExit(IBF_Main aAppFrame) {
    // Names the action IDs used for the default and cancel actions; this class does not handle
    // them itself, so they reach the hide step in processAppDialogAction unless the base dialog
    // handles them.
    super(aAppFrame, DIALOG_TITLE);
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

//------------------------------------------------------------------------------------------

  public void setTabularNodeStatus(boolean aStatus) {
    isTabularNode = aStatus;
  }
  
  public void setNodeExitStatus(boolean aStatus) {
    isNodeExit = aStatus;
  }

  public void setRowExitStatus(boolean aStatus) {
    isRowExit = aStatus;
  }

  public void setMissingDataStatus(boolean aStatus) {
    isMissingData = aStatus;
  }
  
  public void setShowMissingDataPromptStatus(boolean aStatus) {
    showMissingDataPrompt = aStatus;
  }
  
  public void setRelatedNodeList(ArrayList aRelatedNodeList) {
    relatedNodeList = aRelatedNodeList;
  }
  
  public void setReferenceText(String aReferenceText) {
    referenceText = aReferenceText;
  }

  public void setOtherOptionText(String aOtherOptionText) {
    otherOptionText = aOtherOptionText;
  }
  
  /**
   * panelOptions is only assigned when showAppDialog builds MainPanel, so call this afterwards.
   * Depending on the mode it returns "R", "C", "A" or a related-node index such as "0".
   */
  public String getSelectedOption() {
    return panelOptions.getCode();
  }
  
  /**
   * Returns the state of the ignore checkbox; false when the checkbox is not shown.
   */
  public boolean getMissingDataPromptStatus() {
    if (showMissingDataPrompt) {
      return checkboxIgnoreFutureMessage.isSelected();
    }
    return false;
  }

//------------------------------------------------------------------------------------------

  /**
   * Build and display the dialog.
   */
  public void showAppDialog() {
    // MainPanel is built first because its constructor picks the mode and creates panelOptions
    // from the current state, so every setter has to be called before this method.
    MainPanel mMainPanel = new MainPanel();
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx          = 0;
    // gridx 0 with a RELATIVE gridy puts each added component in a new row, so the main panel sits
    // above the button panel.
    mConstraints.gridy          = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth      = 1;
    mConstraints.gridheight     = 1;
    mConstraints.anchor         = GridBagConstraints.NORTHWEST;
    mConstraints.fill           = GridBagConstraints.BOTH;
    mConstraints.weightx        = 1.0;
    mConstraints.weighty        = 1.0;
    mConstraints.insets         = new Insets(0,0,0,0);
    mContentPane.add(mMainPanel, mConstraints);

    // Only the button row gets 10-pixel side margins; the main panel spans the full width.
    mConstraints.insets = new Insets(0,10,0,10);
    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(), mConstraints);

    setInitialComponent(getOKButton());
    setResizable(false);
    // The dialog is packed to its content before centering, so the centering uses the final size
    // of the non-resizable dialog.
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
  
  /**
   * Adds an option for each related node, keyed by its index in the list
   */
  private void fillRelatedParentOptions(IBF_OptionSet aDialogOptions) {
  	  	
  	String mCurrentDataEntryItemText = "Item";
	// Each code is the node's list index as a string, so two related nodes give codes "0" and "1".
	// These cannot equal the letter codes R, A and C that MainPanel adds.
	for (int i = 0; i < relatedNodeList.size(); i++) {
		IBF_TreeNodeData mNextTreeNodeData = ((IBF_TreeNode) relatedNodeList.get(i)).getTreeNodeData();
		String mOptionText = "I would like to add/select a new " + mNextTreeNodeData.getDescName();		
		aDialogOptions.add(new IBF_OptionItem(i+"", mOptionText));
		if (i == relatedNodeList.size() - 1) {
			mCurrentDataEntryItemText = mNextTreeNodeData.getDescName();
		}		
	}
	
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

      // A non-tabular node always gets mode 0. A tabular node exit gets mode 3 only when data is
      // missing and the prompt is shown; for example, isMissingData true with
      // showMissingDataPrompt false gives mode 2. A tabular row exit that is not a node exit gets
      // mode 1.
      if (isTabularNode) {
      	if (isNodeExit) {
      		if (isMissingData && showMissingDataPrompt) {
      			dialogMode = DIALOG_MODE_EXIT_NODE_TABULAR_REQUIRED;
      		}
      		else {
      			dialogMode = DIALOG_MODE_EXIT_NODE_TABULAR;
      		}
      	}
      	else if (isRowExit) {
      	  dialogMode = DIALOG_MODE_EXIT_ROW_REQUIRED;
      	}	
      }
      else {
        
        dialogMode = DIALOG_MODE_EXIT_NODE_REQUIRED;
        
      }

      // Create a nice set of options to send to the radiogroup
      IBF_OptionSet mDialogOptions = new IBF_OptionSet();

      String mMessageText = "";
      String mDefaultResponse = "";

      // Choose the message and options for the dialog mode
      if (dialogMode == DIALOG_MODE_EXIT_NODE_REQUIRED) {
        // While leaving the current screen one or more of the questions 
        // contained within were identified with missing responses. 
      	mMessageText = "While leaving the current screen one or more of the questions contained within were identified with missing responses.";
   		mDialogOptions.add(new IBF_OptionItem("R", "Return to the current screen to complete missing responses"));
   		mDialogOptions.add(new IBF_OptionItem("C", "Continue to the " + otherOptionText + " screen (completing missing response(s) at a later time)"));
        mDefaultResponse = "C";
      }
      else	if (dialogMode == DIALOG_MODE_EXIT_ROW_REQUIRED) {
        // While leaving the current item one or more questions within were 
        // identified with missing responses.
      	mMessageText = "While leaving the current item one or more of the questions contained within were identified with missing responses.";
   		mDialogOptions.add(new IBF_OptionItem("R", "Return to the current item to complete missing reponses"));
   		mDialogOptions.add(new IBF_OptionItem("C", "Continue to the " + otherOptionText + " item (completing missing response(s) at a later time)"));
        mDefaultResponse = "C";
      }
      else	if (dialogMode == DIALOG_MODE_EXIT_NODE_TABULAR) {
        // Standard moving to another screen dialog
      	mMessageText = "You've selected to leave the current tabular screen and move to the next screen.";
      	// The related-node options are added before C, so their index codes are listed above the
      	// continue choice.
      	if (relatedNodeList != null && relatedNodeList.size() > 0) {
      		fillRelatedParentOptions(mDialogOptions);
      	}
   		mDialogOptions.add(new IBF_OptionItem("C", "Continue to the Next screen"));
        mDefaultResponse = "C";      	
      }
      else	if (dialogMode == DIALOG_MODE_EXIT_NODE_TABULAR_REQUIRED) {
        // Leaving the current tabular screen with missing data; the user
        // may still continue.
      	mMessageText = "You've selected to leave the current tabular screen where one or more of the questions contained within were identified with missing responses, and move to the next screen.";
   		mDialogOptions.add(new IBF_OptionItem("R", "Return to the current screen to complete any missing responses"));
      	// The options here come in the order R, then the related nodes, then A, then C; with one
      	// related node the codes read R, 0, A, C.
      	if (relatedNodeList != null && relatedNodeList.size() > 0) {
      		fillRelatedParentOptions(mDialogOptions);
      	}
      	
      	// length() needs a non-null text. An empty text becomes "Item", so the option reads "Add
      	// another: 'Item' to the current screen".
      	if (otherOptionText.length() == 0) {
      		otherOptionText = "Item";
      	}
   		mDialogOptions.add(new IBF_OptionItem("A", "Add another: '" + otherOptionText + "' to the current screen"));	
   		mDialogOptions.add(new IBF_OptionItem("C", "Continue to the Next screen (completing missing response(s) at a later time)"));
        mDefaultResponse = "C";      	 
      }

      // The message panel uses the confirmation style and is given DEFAULT_COLUMN_WIDTH as its
      // column width.
      IBF_QuestionMessage mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_CONFIRMATION, mMessageText, BorderFactory.createEtchedBorder());
      mMessagePanel.setWidthColumn(DEFAULT_COLUMN_WIDTH);

      panelOptions = new IBF_QuestionRadioGroup(CAPTION_OPTIONS, BorderFactory.createEtchedBorder(), mDialogOptions, IBF_QuestionRadioGroup.ALIGN_BELOW, -1, false, false, false);

      // Every mode adds a C option, so this preselection always matches an entry.
      panelOptions.setCode(mDefaultResponse);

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
      add(mMessagePanel, mConstraints);

      // With the prompt shown, the options row keeps the zero bottom inset and the checkbox below
      // it gets a 5-pixel bottom inset. Without the prompt, the options are the last row and get a
      // 10-pixel bottom inset.
      if (showMissingDataPrompt) {
        add(panelOptions, mConstraints);

        checkboxIgnoreFutureMessage = new IBF_CheckBox("Ignore future warnings regarding missing data when exiting screens?");
        mConstraints.insets = new Insets(10,10,5,10);
        add(checkboxIgnoreFutureMessage, mConstraints);
      }
      else {
        mConstraints.insets = new Insets(10,10,10,10);
        add(panelOptions, mConstraints);

      }
    }
  }
}
