/*
 * Shows a notice that the chosen option is unavailable, together with the caller's description of
 * that option. The constructor builds both panels and fills the read-only text area, and
 * showAppDialog lays them out in a single column above a Close button panel, then sizes, centers
 * and shows the dialog. processAppDialogAction hides the dialog for any of three closing commands,
 * after the parent class has had its turn.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUnderConstruction;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * Represents a dialog displayed to the user when an option of the
 * screen has not been implemented.
 *
 *
 */
public class IBF_DialogUnderConstruction extends IBF_Dialog {
	/**
	 * Created in the constructor and only placed on screen by showAppDialog, so the constructor
	 * must run before the dialog is shown.
	 */
	private IBF_QuestionTextArea messagePanel;
	private IBF_QuestionUnderConstruction imagePanel;
	
	
	/**
	 * Constructor for class.
	 *
	 * @param aAppFrame		Main parent window program frame
	 * @param aMessage		Description to be displayed to user
	 */
	public IBF_DialogUnderConstruction(IBF_Main aAppFrame, String aMessage) {
		super(aAppFrame, "Under Construction");
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		
		// Create UI components 
		setCancelAction("ActionCancel");
		String mHeaderLabel = "The selected option is currently unavailable, but will be activated in a future release of the application software.";
		imagePanel = new IBF_QuestionUnderConstruction(mHeaderLabel, BorderFactory.createLineBorder(Color.gray));
		messagePanel = new IBF_QuestionTextArea("Option Description", BorderFactory.createEtchedBorder());
		// The caller's message fills the memo field of the description panel, which is set
		// read-only so it can be viewed but not edited.
		IBF_TextArea mMessageArea = messagePanel.getFieldMemo();
		mMessageArea.setText(aMessage);
		mMessageArea.setMargin(GUIProperties.getInsets("view_text"));
		mMessageArea.setReadOnly(true);
	}
	
	
	/**
	 * Renders the dialog.
	 *
	 */
	@Override
	public void showAppDialog() {
		Container mContentPane = getContentPane();
		
		// Layout main display panel using GridBagLayout 
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		
		// Add container to GUI 
		mConstraints.gridx = 0;
		// With gridx fixed at 0 and gridy RELATIVE, each add goes in the next row down, giving
		// image, description and buttons in that order.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 0.0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(10, 10, 10, 10);
		mContentPane.add(imagePanel, mConstraints);
		
		// Add container to GUI 
		mConstraints.fill = GridBagConstraints.BOTH;
		// Only the description row has weighty 1.0, so it takes all the spare height while the
		// image and button rows keep their preferred heights.
		mConstraints.weighty = 1.0;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		mContentPane.add(messagePanel, mConstraints);
		
		// Add button panel 
		mConstraints.weighty = 0.0;
		buildButtonPanel(BUTTON_CLOSE);
		// The button row keeps fill BOTH and the 0,10,0,10 insets left over from the description
		// row; only weighty is reset.
		mContentPane.add(getButtonPanel(), mConstraints);
		
		setResizable(false);
		// The size is fixed at 540 by 300 pixels and resizing is off, so long messages depend on
		// the text area's own handling.
		setSize(540, 300);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	
	@Override
	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		// Command names are compared ignoring case, and "ActionCancel" is the same command passed
		// to setCancelAction in the constructor.
		boolean mCloseDialog =
			aActionID.equalsIgnoreCase("ActionOK") ||
			aActionID.equalsIgnoreCase("ActionCancel") ||
			aActionID.equalsIgnoreCase("ActionClose");
		// A closing command is reported as handled and hides the dialog even when the parent class
		// had already returned true for it.
		if (mCloseDialog) {
			setVisible(false);
			mActionFound = true;
		}
		
		return mActionFound;
	}
	
	
}
