package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextEditPopupMenu;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The Memo class defines a dialog that contains a large text field for a more 
 * free format text entry (or editing).
 * 
 * @see IBF_Dialog
 */
public class IBF_DialogMemo extends IBF_Dialog {
	/**
	 * Twenty rows by sixty columns set the preferred size of the text area before the first pack,
	 * so the dialog opens at roughly that size.
	 */
	public static final int DEFAULT_ROW_COUNT = 20;
	public static final int DEFAULT_ROW_WIDTH = 60;

	private IBF_QuestionText 	questionTextPanel;	
	private IBF_TextArea 		responseTextArea;	
	private IBF_ScrollPane 		scrollPane;	
	private IBF_Label 			statusLabel;
	
	/**
	 * Builds the text area and its scroll pane up front so the row, width, length and text setters
	 * work before the dialog is shown.
	 */
	public IBF_DialogMemo(IBF_Main aAppFrame){
		super(aAppFrame,"Free-Form Text Dialog");
		IBF_UtilProperties		GUIProperties = IBF_Util.getGUIProperties(); // returns the GUI Properties

		// Assign panels and set some attributes
		questionTextPanel = new IBF_QuestionText("",BorderFactory.createEtchedBorder());
		responseTextArea = new IBF_TextArea();
		responseTextArea.addMouseListener(new IBF_TextEditPopupMenu(responseTextArea));
		responseTextArea.setMargin(GUIProperties.getInsets("edit_text"));
		scrollPane = new IBF_ScrollPane(responseTextArea);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED); 		
		// Horizontal scrolling is turned off, so the width comes from the column count alone and
		// never grows with long lines.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER); 
		
		// Set configurable things and defaults
		setRowCount(DEFAULT_ROW_COUNT);
		setRowWidth(DEFAULT_ROW_WIDTH);
		// Cancel is the default action; processAppDialogAction hides the dialog for it unless the
		// base dialog handles it first.
		setCancelAction("ActionCancel");
	}

	/**
	 * Each call adds the rows, the document listener and the button panel again, so it is meant to
	 * run once per dialog.
	 */
	public void showAppDialog() {
		Container 				mContentPane = getContentPane();
		GridBagConstraints		mConstraints;

		mContentPane.setLayout(new GridBagLayout());
		mConstraints = new GridBagConstraints();
		IBF_Util.getGUIProperties();

		// Row 1 = Question Area
		mConstraints.gridx = 0;    mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1; 
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(10, 10, 0, 10);
		mContentPane.add(questionTextPanel,mConstraints);

		// Row 2 = Text Area 
		mConstraints.weighty = 1.0;
		// The negative top inset pulls the scroll pane up two pixels so its border meets the
		// question panel's border.
		mConstraints.insets = new Insets(-2, 10, 0, 10);
		mContentPane.add(scrollPane,mConstraints);
		
		// Row 3 = Status Area
		mConstraints.weighty = 0.0;
		mConstraints.insets = new Insets(-2, 10, 0, 10);
		IBF_Panel mStatusPanel = new IBF_Panel(); 
		mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
		statusLabel = new IBF_Label(" ");
		mStatusPanel.add(statusLabel);
		mContentPane.add(mStatusPanel,mConstraints);

		// Add a listener on the number of characters in the text.
		responseTextArea.getDocument().addDocumentListener(new MemoDocumentListener());
		// The status label is created in this method, so updateStatus must not run before this
		// point, and any document change before showAppDialog would hit a null label.
		updateStatus();
		
		// Row 4 - Button Panel
		mConstraints.insets = new Insets(0, 10, 0, 10);
		// Twenty-four is a button-set code understood by buildButtonPanel.
		buildButtonPanel(24);
		mContentPane.add(getButtonPanel(),mConstraints);
	
		pack(); // Need this to lay things out and resize as needed
		// The packed size becomes the minimum, so the user can grow the dialog but never shrink it
		// below the layout it needs.
		setMinimumDialogSize(getSize()); // Don't let the size go any smaller than what's needed
		setResizable(true);
		
		// show ourselves
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}	

	/**
	 * Shows the count of characters entered; with a maximum of 200 and 35 characters typed it
	 * reads "35 out of 200 characters entered."
	 */
	public void updateStatus() {
		String mText;
		// A maximum of zero or less means no limit, so the plain count is shown.
		if (responseTextArea.getMaxLength() > 0) {
			mText = responseTextArea.getText().length() + " out of " + responseTextArea.getMaxLength() + " characters entered."; 
		}
		else {
			mText = responseTextArea.getText().length() + " character(s) entered."; 
		}
		statusLabel.setText(mText);
	}	
	
	/**
	 * Modifies the maximum number of allowable characters to enter into the text entry area.
	 * <BR><B>Zero means no maximum.</B>
	 *
	 * @param aMaxLength Count of maximum allowable characters.
	 */
	public void setMaxLength(int aMaxLength) {
		responseTextArea.setMaxLength(aMaxLength);
	}	
	
	/**
	 * Sets the number of rows - i.e., height of the text area.
	 * <BR><B>Defaults to DEFAULT_ROW_COUNT (20).</B>
	 *
	 * @param aRowCount Number of rows to display in the text entry area.
	 */
	public void setRowCount(int aRowCount) {
		responseTextArea.setRows(aRowCount);
	}
	
	/**
	 * Sets the number of columns - i.e., width of the text area.
	 * <BR><B>Defaults to DEFAULT_ROW_WIDTH (60).</B>
	 *
	 * @param aRowWidth Number of columns to display in the text entry area.
	 */
	public void setRowWidth(int aRowWidth) {
		responseTextArea.setColumns(aRowWidth);
	}
	
	/**
	 * Sets the text for the question.
	 * 
	 * @param aQuestionText Text to display above the text entry area.
	 */
	public void setQuestionText(String aQuestionText) {
		questionTextPanel.setQuestionText(aQuestionText);
	}
			
	/**
	 * Changes the text in the text entry area to the new text 
	 * and repositions the caret at the start of the edit block.
	 * 
	 * @param aResponseText New text value to display.
	 */
	public void setResponseText(String aResponseText) {
		responseTextArea.setText(aResponseText);
		// Moving the caret to zero keeps the view at the top of long text instead of at its end.
		responseTextArea.setCaretPosition(0);
	}
	
	/**
	 * Returns the text that was entered into the text entry field.
	 * This should only be checked after an OK action was selected.
	 * 
	 * @return The text in the text entry area.
	 */
	public String getResponseText() {
		return responseTextArea.getText();
	}
	
	/**
	 * Executes the actions associated with each button on the dialog window.
    * 
    * @param aActionID The ID of the action to process.
	 * @param aEvent The action event with the source information.
	 * @return True if the action should stop after being processed; False if other handlers for this action should be tried.
	 */
	public boolean processAppDialogAction(String aActionID,ActionEvent aEvent) {
		// The base dialog gets the first chance; OK, Cancel and Close only hide the dialog, and
		// callers read getResponseText afterwards.
		boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);

		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase("ActionOK") || 
				aActionID.equalsIgnoreCase("ActionCancel") || 
				aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
				mActionFound = true;
			}
		}
		
		return mActionFound;
	}
	
	// updates the status line whenever the text in the text area changes
	private class MemoDocumentListener implements DocumentListener {
		/**
		 * Attribute changes leave the length as it is, so only inserts and removals refresh the
		 * count.
		 */
		public void changedUpdate(DocumentEvent evt) {}
		public void insertUpdate(DocumentEvent evt) {updateStatus();}		
		public void removeUpdate(DocumentEvent evt) {updateStatus();}	
	}
}
