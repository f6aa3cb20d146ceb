/*
 * Edits one tab's settings: its text, visibility, XML element and parent names, eCTD output type,
 * element and folder names, and a description. The constructor builds every question panel, so the
 * setters can fill the fields before showAppDialog lays them out and shows the dialog, and the
 * getters read them back afterwards. OK is accepted only when the trimmed tab text is not blank.
 * Changing the eCTD output type combo enables or disables the eCTD element and folder fields.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

public class IBF_DialogTab extends IBF_Dialog {

	/**
	 * Mode passed to the constructor; any value other than DIALOG_NEW gets the edit title.
	 */
	public static final int DIALOG_NEW = 0;
	public static final int DIALOG_EDIT = 1;
	
	private static final String DIALOG_NEW_TITLE = "New Tab Dialog";
	private static final String DIALOG_EDIT_TITLE = "Edit Tab Dialog";
	
	private static final String LABEL_TEXT = "Tab Text";
	private static final String LABEL_VISIBLE = "Tab Visible";
	private static final String LABEL_XML = "XML Element Name";
	private static final String LABEL_XML_PARENT = "XML Parent Element Name";
	private static final String LABEL_CTD_OUTPUT = "eCTD Output Type";
	private static final String LABEL_CTD_ELEMENT = "eCTD Element Name";
	private static final String LABEL_CTD_FOLDER = "eCTD Folder Name";	
	private static final String LABEL_DESC = "Descriptive information about the Tab";
	
	private static final int DATA_ENTRY_DISPLAY_WIDTH = 35;
	private static final int DATA_ENTRY_QUESTION_WIDTH = 55;
	
	/**
	 * Only chooses the title.
	 */
	private int dialogMode;
	
	private IBF_QuestionTextField panelTabText;
	private IBF_QuestionCheckBox panelTabVisible;
	private IBF_QuestionTextField panelXMLName;
	private IBF_QuestionTextField panelXMLParentName;
	private IBF_QuestionComboBox panelCTDOutputType;
	private IBF_QuestionTextField panelCTDElementName;
	private IBF_QuestionTextField panelCTDFolderName;	
	private IBF_QuestionTextArea panelTabDescription;
	
	public IBF_DialogTab(IBF_Main aAppFrame, int aDialogMode) {
		// The title is set right after the mode is known.
		super(aAppFrame, "");
		dialogMode = aDialogMode;
		if (dialogMode == DIALOG_NEW) {
			setTitle(DIALOG_NEW_TITLE);
		} else {
			setTitle(DIALOG_EDIT_TITLE);
		}
		// Each question uses DATA_ENTRY_DISPLAY_WIDTH (35) for its own sizing, while
		// setComponentTextWidth sets the whole panel to DATA_ENTRY_QUESTION_WIDTH (55) characters.
		panelTabText = new IBF_QuestionTextField(LABEL_TEXT,BorderFactory.createEtchedBorder(),IBF_QuestionTextField.ALIGN_SIDE,DATA_ENTRY_DISPLAY_WIDTH);
		panelTabText.setRequired(true);
		// Length limits per field: tab text 60, XML names 100, eCTD names 64, description 1000.
		panelTabText.getFieldText().setMaxLength(60);
		IBF_UtilGUI.setComponentTextWidth(panelTabText,DATA_ENTRY_QUESTION_WIDTH);
		panelTabVisible = new IBF_QuestionCheckBox(LABEL_VISIBLE,BorderFactory.createEtchedBorder(),IBF_QuestionCheckBox.ALIGN_LEFT,DATA_ENTRY_DISPLAY_WIDTH);
		IBF_UtilGUI.setComponentTextWidth(panelTabVisible,DATA_ENTRY_QUESTION_WIDTH);		
		panelXMLName = new IBF_QuestionTextField(LABEL_XML,IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,DATA_ENTRY_DISPLAY_WIDTH);
		panelXMLName.getFieldText().setMaxLength(100);
		IBF_UtilGUI.setComponentTextWidth(panelXMLName,DATA_ENTRY_QUESTION_WIDTH);
		panelXMLParentName = new IBF_QuestionTextField(LABEL_XML_PARENT,IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,DATA_ENTRY_DISPLAY_WIDTH);
		panelXMLParentName.getFieldText().setMaxLength(100);
		IBF_UtilGUI.setComponentTextWidth(panelXMLParentName,DATA_ENTRY_QUESTION_WIDTH);
		panelCTDOutputType = new IBF_QuestionComboBox(LABEL_CTD_OUTPUT,IBF_UtilGUI.getQuestionBorder(),2,"73",IBF_QuestionComboBox.ALIGN_SIDE,DATA_ENTRY_DISPLAY_WIDTH);
		// Each action event from the combo re-evaluates whether the eCTD element and folder fields
		// are enabled.
		panelCTDOutputType.getComboText().addActionListener(new CTDOutputTypeActionListener());
		panelCTDElementName = new IBF_QuestionTextField(LABEL_CTD_ELEMENT,IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,DATA_ENTRY_DISPLAY_WIDTH);
		panelCTDElementName.getFieldText().setMaxLength(64);
		IBF_UtilGUI.setComponentTextWidth(panelCTDElementName,DATA_ENTRY_QUESTION_WIDTH);
		panelCTDFolderName = new IBF_QuestionTextField(LABEL_CTD_FOLDER,IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,DATA_ENTRY_DISPLAY_WIDTH);
		panelCTDFolderName.getFieldText().setMaxLength(64);
		IBF_UtilGUI.setComponentTextWidth(panelCTDFolderName,DATA_ENTRY_QUESTION_WIDTH);	
		panelTabDescription = new IBF_QuestionTextArea(LABEL_DESC,BorderFactory.createEtchedBorder());
		panelTabDescription.getFieldMemo().setMaxLength(1000);
		panelTabDescription.getFieldMemo().setRows(5);
		// Both IDs are handled in processAppDialogAction: "ActionOK" validates, and "ActionClose"
		// hides.
		setDefaultAction("ActionOK");
		setCancelAction("ActionClose");
	}
	
	/**
	 * Accessors pass straight through to the question panels; text goes in and comes out exactly
	 * as stored, without trimming.
	 */
	public void setTabText(String aTabText) {
		panelTabText.setText(aTabText);
	}
	
	public String getTabText() {
		return panelTabText.getText();
	}
	
	public void setTabVisible(boolean aStatus) {
		panelTabVisible.setStatus(aStatus);
	}
	
	public boolean getTabVisible() {
		return panelTabVisible.getStatus();
	}
	
	public void setXMLName(String aXMLName) {
		panelXMLName.setText(aXMLName);
	}
	
	public String getXMLName() {
		return panelXMLName.getText();
	}
	
	public void setXMLParentName(String aXMLParentName) {
		panelXMLParentName.setText(aXMLParentName);
	}
	
	public String getXMLParentName() {
		return panelXMLParentName.getText();
	}
	
	/**
	 * The output type is exchanged as the combo's code, not its display text.
	 */
	public void setCTDOutputType(String aCTDOutputType) {
		panelCTDOutputType.setCode(aCTDOutputType);
	}
	
	public String getCTDOutputType() {
		return panelCTDOutputType.getCode();
	}
	
	public void setCTDElementName(String aCTDElementName) {
		panelCTDElementName.setText(aCTDElementName);
	}
	
	public String getCTDElementName() {
		return panelCTDElementName.getText();
	}
	
	public void setCTDFolderName(String aCTDFolderName) {
		panelCTDFolderName.setText(aCTDFolderName);
	}
	
	public String getCTDFolderName() {
		return panelCTDFolderName.getText();
	}
	
	/**
	 * The description is held in the text area's memo field.
	 */
	public void setTabDescription(String aTabDescription) {
		panelTabDescription.setMemo(aTabDescription);
	}
	
	public String getTabDescription() {
		return panelTabDescription.getMemo();
	}
	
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
		mConstraints.insets = new Insets(10,10,0,10);	
		mContentPane.add(panelTabText,mConstraints);
		// A -2 top inset pulls a field up over the border of the one above it, so related fields
		// read as one group; a 0 inset starts a new group after a divider.
		mConstraints.insets = new Insets(-2,10,0,10);	
		mContentPane.add(panelTabVisible,mConstraints);
		mConstraints.insets = new Insets(0,10,0,10);
		mContentPane.add(new IBF_QuestionDivider(),mConstraints);		
		mContentPane.add(panelXMLName,mConstraints);
		mConstraints.insets = new Insets(-2,10,0,10);
		mContentPane.add(panelXMLParentName,mConstraints);
		mConstraints.insets = new Insets(0,10,0,10);
		mContentPane.add(new IBF_QuestionDivider(),mConstraints);
		mContentPane.add(panelCTDOutputType,mConstraints);		
		mConstraints.insets = new Insets(-2,10,0,10);
		mContentPane.add(panelCTDElementName,mConstraints);
		// Still uses the -2 inset, so the folder name joins the eCTD group.
		mContentPane.add(panelCTDFolderName,mConstraints);
		mConstraints.insets = new Insets(0,10,0,10);
		mContentPane.add(new IBF_QuestionDivider(),mConstraints);
		mContentPane.add(panelTabDescription,mConstraints);
		buildButtonPanel(24);
		mContentPane.add(getButtonPanel(),mConstraints);
		// Focus starts on the tab text field, the one required entry.
		setInitialComponent(panelTabText.getFieldText());
		// Set non-resizable before pack so the packed size is final.
		setResizable(false);
		pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);	
	}
	
	/**
	 * For OK, the tab text is trimmed only for the check: "   " becomes "" and raises a warning,
	 * focus returns to the field, and the dialog stays open. Otherwise it hides, and getTabText
	 * still returns the untrimmed text.
	 */
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase("ActionOK")) {
				mActionFound = true;
				boolean mValid = true;
				String mMessage = "Invalid Tab Text";
				String mDetails;
				String mTabText = panelTabText.getText().trim();
				if (mTabText.length() == 0) {
					mDetails = "The tab text cannot be blank.";
					panelTabText.setInitialFocus();
					IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
					mValid = false;
				}
				if (mValid) setVisible(false);
			} else if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
				mActionFound = true;
			}
		}
		return mActionFound;
	}
	
	/**
	 * An empty code disables both eCTD name fields and a non-empty one enables them. Any text
	 * already in disabled fields is kept, and the getters still return it.
	 */
	private void setStatusCTDOutputTypeComponents() {
		if (panelCTDOutputType.getCode().length() > 0) {
			panelCTDElementName.setEnabled(true);
			panelCTDFolderName.setEnabled(true);
		} else {
			panelCTDElementName.setEnabled(false);
			panelCTDFolderName.setEnabled(false);
		}
	}
	
	/**
	 * Links combo action events to setStatusCTDOutputTypeComponents; the fields change state only
	 * when the combo fires.
	 */
	public class CTDOutputTypeActionListener implements ActionListener {
		public void actionPerformed(ActionEvent aActionEvent) {
			setStatusCTDOutputTypeComponents();
		}
	}	
}
