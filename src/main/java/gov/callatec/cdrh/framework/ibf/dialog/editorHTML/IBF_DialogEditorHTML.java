package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * IBF_DialogEditorHTML is a dialog containing a Rich Text editor.
 */
public class IBF_DialogEditorHTML extends IBF_Dialog {

	/**
	 * DIALOG_TITLE specifies the title of the dialog.
	 */
	public static final String DIALOG_TITLE = "HTML Editor Dialog";

	/**
	 * MINIMUM_HEIGHT specifies the minimum height of the dialog.
	 */
	public static final int MINIMUM_HEIGHT = 360;

	/**
	 * MINIMUM_WIDTH specifies the minimum width of the dialog.
	 */
	public static final int MINIMUM_WIDTH = 500;

	/**
	 * DEFAULT_HEIGHT specifies the default height of the dialog.
	 */
	public static final int DEFAULT_HEIGHT = 480;

	/**
	 * DEFAULT_WIDTH specifies the default width of the dialog.
	 */
	public static final int DEFAULT_WIDTH = 640;

	/**
	 * editorMenuBar is the menu items specific to this dialog.
	 */
	private IBF_EditorHTMLMenuBar editorMenuBar;

	/**
	 * editorHTML is the panel which contains the Rich Text editor.
	 */
	private IBF_EditorHTMLPanel editorHTML = new IBF_EditorHTMLPanel("text/html", true, false, true, BorderFactory.createEtchedBorder(), 383);

	/**
	 * defaultDialogSize specifies the default dimension of the dialog.
	 */
	private Dimension defaultDialogSize;

	/**
	 * questionText specifies the text to display as information for setting.
	 */
	private String questionText;

	/**
	 * originalText specifies the text prior to editing.
	 */
	private String originalText;

	/**
	 * Constructs a new IBF_DialogEditorHTML object.
	 */
	public IBF_DialogEditorHTML(IBF_Main aAppFrame, String aQuestionText) {
		this(aAppFrame, aQuestionText, DIALOG_TITLE);
	} // end Constructor

	/**
	 * Constructs a new IBF_DialogEditorHTML object.
	 */
	public IBF_DialogEditorHTML(IBF_Main aAppFrame, String aQuestionText, String aDialogTitle) {
		super(aAppFrame, aDialogTitle);

		// Set the question text shown in the editor.
		editorHTML.setQuestionText(aQuestionText);

		// build the HTML Editor menu bar
		editorMenuBar = new IBF_EditorHTMLMenuBar(editorHTML);
		editorMenuBar.buildEditorMenuBar();
		setJMenuBar(editorMenuBar);

		// Set up any initial criteria
		setMinimumDialogSize(new Dimension(MINIMUM_WIDTH, MINIMUM_HEIGHT));
		// showAppDialog sizes the dialog from this value, so it must be set before the dialog is
		// shown; a caller may replace it in between.
		setDefaultDialogSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
		setInitialComponent(editorHTML);
		// Routes window-close and cancel through the ActionCancel branch, so unsaved edits are
		// confirmed there too.
		setCancelAction("ActionCancel");
	} // end Constructor

	/**
	 * Adds the components to the content pane and displays itself.
	 */
	@Override
	public void showAppDialog() {
		// Set up dialog layout
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();

		// Read in properties from the properties file
		IBF_Util.getGUIProperties();

		// Add editor and buttons
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1;
		mConstraints.weighty = 1;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mContentPane.add(editorHTML, mConstraints);

		// The button row takes no extra vertical space, so all resizing goes to the editor above
		// it.
		mConstraints.weighty = 0;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		buildButtonPanel(24);
		mContentPane.add(getButtonPanel(), mConstraints);

		// Adjust initial size
		setSize(defaultDialogSize);
		setResizable(true);

		// Center the Frame
		IBF_UtilGUI.centerContainerToScreen(this);

		// Show this dialog
		setVisible(true);
	} // end showAppDialog

	/**
	 * Sets the default dialog size.
	 */
	public void setDefaultDialogSize(Dimension aDefaultDialogSize) {
		defaultDialogSize = aDefaultDialogSize;
	} // end setDefaultDialogSize

	/**
	 * Returns the default size of the dialog.
	 */
	public Dimension getDefaultDialogSize() {
		return (defaultDialogSize);
	} // end getDefaultDialogSize

	/**
	 * Sets the text to be edited.
	 */
	public void setText(String aText) {
		editorHTML.setText(aText);
		// The baseline is read back from the editor rather than copied from aText, so the
		// unsaved-changes check on Cancel compares like with like even if the editor normalizes
		// the markup it is given.
		originalText = getText();
	} // end setText

	/**
	 * @return the text to be edited.
	 */
	public String getText() {
		return (editorHTML.getText());
	} // end getText

	/**
	 * Handles the actions generated from this dialog.
	 */
	@Override
	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound;

		// First, handle standard dialog button commands
		mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// If action not found, continue to check for any custom actions
		if (!mActionFound) {
			// Reached only when the base class did not handle the action; OK keeps the edited text
			// and just hides the dialog, and callers read it back through getText.
			if (aActionID.equalsIgnoreCase("ActionOK")) {
				// Tell IBF_Dialog that process was successful.
				setVisible(false);
				// Return true for this method so IBF_Dialog.java
				// knows that this event has been handled.
				mActionFound = true;
			} else if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {

				boolean mClose = true;

				// originalText stays null until setText is called, so without it any Cancel or
				// Close asks for confirmation, since no editor text equals null.
				if (!editorHTML.getText().equals(originalText)) {
					String mConfirmationMessage = "Changes were made to the text.\n\n"
							+ "Are you sure want to Cancel/Close the dialog without keeping your changes?";

					// Ask whether the changes may be discarded; the dialog
					// only closes when the answer is Yes.
					IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
					mDialog.showAppDialog();
					// Only an explicit Yes closes the dialog; any other last action leaves it open
					// and mActionFound false, so the event counts as not handled.
					mClose = mDialog.getLastAction().equalsIgnoreCase("ActionYes");
				} // end if

				// Tell IBF_Dialog that the process was successful and now can
				// safely exit.
				if (mClose) {
					setVisible(false);
					mActionFound = true;
				} // end if
			} // end else
		} // end if

		return (mActionFound);
	} // end processAppDialogAction
} // end IBF_DialogEditorHTML
