package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionSpinner;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * IBF_DialogEditorHTMLFormatParagraph is a dialog for setting paragraph formatting criteria.
 */
public class IBF_DialogEditorHTMLFormatParagraph extends IBF_Dialog {

	/**
	 * DIALOG_TITLE specifies the title of the dialog.
	 */
	public static final String DIALOG_TITLE = "Format Paragraph Dialog";

	/**
	 * ALIGNMENT_HEADER specifies the description for the alignment options.
	 */
	public static final String ALIGNMENT_HEADER = "Specify the alignment.";

	/**
	 * ALIGNMENT_TEXT specifies the label for the alignment drop list.
	 */
	public static final String ALIGNMENT_TEXT = "Alignment";

	/**
	 * INDENT_HEADER specifies the description for the indent options.
	 */
	public static final String INDENT_HEADER = "Specify the indentation.";

	/**
	 * LEFT_TEXT specifies the label for the left indent spinner.
	 */
	public static final String LEFT_TEXT = "Left";

	/**
	 * RIGHT_TEXT specifies the label for the right indent spinner.
	 */
	public static final String RIGHT_TEXT = "Right";

	/**
	 * FIRSTLINE_TEXT specifies the label for the first line indent spinner.
	 */
	public static final String FIRSTLINE_TEXT = "First Line";

	/**
	 * PREVIEW_HEADER specifies the description for the preview.
	 */
	public static final String PREVIEW_HEADER = "Sample text based on the criteria spedified above.";

	/**
	 * panelAlignment is the question panel for setting the paragraph alignment.
	 */
	private IBF_QuestionComboBox panelAlignment;

	/**
	 * panelIndentLeft is the question panel for setting the left indentation.
	 */
	private IBF_QuestionSpinner panelIndentLeft;

	/**
	 * panelIndentRight is the question panel for setting the right indentation.
	 */
	private IBF_QuestionSpinner panelIndentRight;

	/**
	 * panelIndentFirstLine is the question panel for setting the first line indentation.
	 */
	private IBF_QuestionSpinner panelIndentFirstLine;

	/**
	 * previewPane displays a preview of the settings.
	 */
	private JTextPane previewPane;

	/**
	 * editorKit is the HTML Editor Kit used by the preview pane.
	 */
	private HTMLEditorKit editorKit;

	/**
	 * alignmentOptions contains the list of predefined alignments.
	 */
	private IBF_OptionSet alignmentOptions = new IBF_OptionSet("0", "", false);

	/**
	 * Constructs a new IBF_DialogEditorHTMLFormatParagraph object.
	 */
	public IBF_DialogEditorHTMLFormatParagraph(IBF_Main aAppFrame) {
		super(aAppFrame, DIALOG_TITLE);

		// Set up predefined values for the alignment combo box.
		alignmentOptions.add(new IBF_OptionItem("0", "Left"));
		alignmentOptions.add(new IBF_OptionItem("1", "Center"));
		alignmentOptions.add(new IBF_OptionItem("2", "Right"));

		// Set up the Alignment combo box
		panelAlignment = new IBF_QuestionComboBox(ALIGNMENT_TEXT, BorderFactory.createEtchedBorder());
		panelAlignment.setDisplayLength(20);
		panelAlignment.setRequired(true);
		IBF_ComboBox mComboAlignment = panelAlignment.getComboText();
		mComboAlignment.setOptionSet(alignmentOptions);
		// No blank entry is added, so the combo always holds one of the three alignments.
		mComboAlignment.setForceBlankAsFirst(false);
		mComboAlignment.loadList();
		IBF_UtilGUI.setComponentTextWidth(panelAlignment, 35);

		// Create the Left Indentation Spinner.
		panelIndentLeft = new IBF_QuestionSpinner(LEFT_TEXT, BorderFactory.createEtchedBorder(), 10, true);
		// All three indents run from 0 to 100 in steps of 5 and start at 0.
		panelIndentLeft.setMinimumValue(0);
		panelIndentLeft.setMaximumValue(100);
		panelIndentLeft.setStepSize(5);
		panelIndentLeft.setValue(0);
		panelIndentLeft.setRequired(true);
		IBF_QuestionIndent mIndentPanel = panelIndentLeft.getQuestionIndentPanel();
		mIndentPanel.setIndentTypeImage(0, 1);
		IBF_UtilGUI.setComponentTextWidth(panelIndentLeft, 35);

		// Create the Right Indentation Spinner.
		panelIndentRight = new IBF_QuestionSpinner(RIGHT_TEXT, BorderFactory.createEtchedBorder(), 10, true);
		panelIndentRight.setMinimumValue(0);
		panelIndentRight.setMaximumValue(100);
		panelIndentRight.setStepSize(5);
		panelIndentRight.setValue(0);
		panelIndentRight.setRequired(true);
		mIndentPanel = panelIndentRight.getQuestionIndentPanel();
		mIndentPanel.setIndentTypeImage(0, 1);
		IBF_UtilGUI.setComponentTextWidth(panelIndentRight, 35);

		// Create the First Line Indent spinner.
		panelIndentFirstLine = new IBF_QuestionSpinner(FIRSTLINE_TEXT, BorderFactory.createEtchedBorder(), 10, true);
		panelIndentFirstLine.setMinimumValue(0);
		panelIndentFirstLine.setMaximumValue(100);
		panelIndentFirstLine.setStepSize(5);
		panelIndentFirstLine.setValue(0);
		panelIndentFirstLine.setRequired(true);
		mIndentPanel = panelIndentFirstLine.getQuestionIndentPanel();
		mIndentPanel.setIndentTypeImage(0, 1);
		IBF_UtilGUI.setComponentTextWidth(panelIndentFirstLine, 35);

		// Specify the Cancel action.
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

		// Add the appropriate components to the panel.
		IBF_QuestionHeader mAlignmentHeader = new IBF_QuestionHeader(ALIGNMENT_HEADER, BorderFactory.createEtchedBorder());
		IBF_QuestionHeader mIndentHeader = new IBF_QuestionHeader(INDENT_HEADER, BorderFactory.createEtchedBorder());
		PreviewPanel mPreviewPanel = new PreviewPanel();

		// Add the components and buttons to the dialog
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1;

		mConstraints.insets = new Insets(10, 10, 0, 10);
		mContentPane.add(mAlignmentHeader, mConstraints);
		// A negative top inset pulls each question panel up against the header or panel above it.
		mConstraints.insets = new Insets(-2, 10, 0, 10);
		mContentPane.add(panelAlignment, mConstraints);
		mConstraints.insets = new Insets(0, 10, 0, 10);
		mContentPane.add(new IBF_QuestionDivider(), mConstraints);
		mContentPane.add(mIndentHeader, mConstraints);
		mConstraints.insets = new Insets(-2, 10, 0, 10);
		mContentPane.add(panelIndentLeft, mConstraints);
		mContentPane.add(panelIndentRight, mConstraints);
		mContentPane.add(panelIndentFirstLine, mConstraints);
		mConstraints.insets = new Insets(0, 10, 0, 10);
		mContentPane.add(new IBF_QuestionDivider(), mConstraints);
		// Only the preview takes extra vertical space when the dialog is resized.
		mConstraints.weighty = 1;
		mConstraints.fill = GridBagConstraints.BOTH;
		mContentPane.add(mPreviewPanel, mConstraints);

		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		buildButtonPanel(24);
		mContentPane.add(getButtonPanel(), mConstraints);

		// Add the necessary listeners.
		IBF_ComboBox mComboAlignment = panelAlignment.getComboText();
		// Listeners are added here, not in the constructor, so values set through the setters
		// before showing do not trigger previews before the preview pane exists.
		mComboAlignment.addActionListener(new AlignmentActionListener());
		IndentChangeListener mIndentChangeListener = new IndentChangeListener();
		panelIndentLeft.getSpinnerText().addChangeListener(mIndentChangeListener);
		panelIndentRight.getSpinnerText().addChangeListener(mIndentChangeListener);
		panelIndentFirstLine.getSpinnerText().addChangeListener(mIndentChangeListener);

		// Prepare the preview.
		updatePreview();

		// Adjust initial size.
		setInitialComponent(panelAlignment);
		// The packed size becomes the minimum, so the dialog can grow but never shrink below its
		// natural layout.
		pack();
		setMinimumDialogSize(getSize());
		setResizable(true);

		// Center the dialog.
		IBF_UtilGUI.centerContainerToScreen(this);

		// Show this dialog.
		setVisible(true);
	} // end showAppDialog

	/**
	 * Sets the current alignment value.
	 */
	public void setAlignment(int aAlignment) {
		// The int is turned into the option code string; only "0", "1" and "2" exist in
		// alignmentOptions.
		panelAlignment.setCode(aAlignment + "");
	} // end setAlignment

	/**
	 * @return the current alignment value.
	 */
	public int getAlignment() {
		return (IBF_UtilStr.StringToInt(panelAlignment.getCode()));
	} // end getAlignment

	/**
	 * @return the current alignment as HTML alignment text.
	 */
	public String getAlignmentText() {
		int mAlignment = IBF_UtilStr.StringToInt(panelAlignment.getCode());
		String mText;
		// Any code other than 1 or 2, including a blank or unparsable one, falls back to left.
		if (mAlignment == 2)
			mText = "right";
		else if (mAlignment == 1)
			mText = "center";
		else
			mText = "left";
		return (mText);
	} // end getAlignmentText

	/**
	 * Sets the left indent value.
	 */
	public void setLeftIndent(int aLeftIndent) {
		panelIndentLeft.setValue(aLeftIndent);
	} // end setLeftIndent

	/**
	 * @return the left indent value.
	 */
	public int getLeftIndent() {
		return (panelIndentLeft.getValue());
	} // end getLeftIndent

	/**
	 * Sets the right indent value.
	 */
	public void setRightIndent(int aRightIndent) {
		panelIndentRight.setValue(aRightIndent);
	} // end setRightIndent

	/**
	 * @return the right indent value.
	 */
	public int getRightIndent() {
		return (panelIndentRight.getValue());
	} // end getRightIndent

	/**
	 * Sets the indent value for the first line.
	 */
	public void setFirstLineIndent(int aFirstLineIndent) {
		panelIndentFirstLine.setValue(aFirstLineIndent);
	} // end setFirstLineIndent

	/**
	 * @return the indent value for the first line.
	 */
	public int getFirstLineIndent() {
		return (panelIndentFirstLine.getValue());
	} // end getFirstLineIndent

	/**
	 * Handles the actions generated from this dialog.
	 */
	@Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound;

		// First, handle standard dialog button commands
		mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// If action not found, continue to check for any custom actions
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase("ActionOK")) {
				// Tell IBF_Dialog that process was successful.
				setVisible(false);
				// Return true for this method so IBF_Dialog.java
				// knows that this event has been handled.
				mActionFound = true;
			} else if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
				mActionFound = true;
			} // end else
		} // end if

		return (mActionFound);
	} // end processAppDialogAction

	/**
	 * PreviewPanel is an inner class that contains a panel for the preview text.
	 */
	private class PreviewPanel extends IBF_Panel {
		/**
		 * Constructs a new IBF_DialogEditorHTMLFormatParagraph.PreviewPanel object.
		 */
		public PreviewPanel() {
			// Set up dialog layout
			setLayout(new GridBagLayout());

			// Add the appropriate components to the panel.
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;

			// Create header and a text pane.
			IBF_QuestionHeader mPreviewHeader = new IBF_QuestionHeader(PREVIEW_HEADER, BorderFactory.createEtchedBorder());
			// These assign the outer dialog's fields; updatePreview relies on them being set here.
			previewPane = new JTextPane();
			editorKit = new HTMLEditorKit();
			previewPane.setEditorKit(editorKit);
			previewPane.setBackground(Color.white);
			previewPane.setEditable(false);
			IBF_ScrollPane mScrollPane = new IBF_ScrollPane(previewPane);
			// The fixed height gives the preview scroll pane a set starting height.
			IBF_UtilGUI.setComponentHeight(mScrollPane, 85);

			// Add the components to the panel.
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mPreviewHeader, mConstraints);
			mConstraints.weighty = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mScrollPane, mConstraints);
		} // end - Constructor
	} // end - PreviewPanel inner class

	/**
	 * IndentChangeListener is an inner class that listens for changes in the indent spinner fields.
	 */
	private class IndentChangeListener implements ChangeListener {
		// Refresh the preview when an indent value changes.
		@Override
		public void stateChanged(ChangeEvent e) {
			IBF_DialogEditorHTMLFormatParagraph.this.updatePreview();
		} // end - stateChanged
	} // end - IndentChangeListener inner class

	/**
	 * AlignmentActionListener is an inner class that listens for Alignment selection changes.
	 */
	private class AlignmentActionListener implements ActionListener {
		// Check for the alignment combo box change request.
		@Override
		public void actionPerformed(ActionEvent aEvent) {
			int mAlignment = IBF_UtilStr.StringToInt(panelAlignment.getCode());
			// First-line indent is offered only for left alignment; for center or right it is
			// reset to 0 and disabled, so generateHTML then writes text-indent 0.
			if (mAlignment == 0) {
				panelIndentFirstLine.setRequired(true);
				panelIndentFirstLine.setEnabled(true);
			} // end if
			else {
				// The value is reset before disabling, and that change fires IndentChangeListener,
				// which refreshes the preview once more before the call below.
				panelIndentFirstLine.setValue(0);
				panelIndentFirstLine.setRequired(false);
				panelIndentFirstLine.setEnabled(false);
			} // end else
			IBF_DialogEditorHTMLFormatParagraph.this.updatePreview();
		} // end - actionPerformed
	} // end - AlignmentActionListener inner class

	// ===============================================================
	// These methods and variables are used to generate/preview the HTML
	// ===============================================================
	/**
	 * Returns the HTML text based on the variables set.
	 */
	protected String generateHTML() {
		StringBuffer buff = new StringBuffer();
		// Indents are written as bare numbers with no unit, such as left 10, right 5 and first
		// line 0, giving "text-indent: 0; margin-right: 5; margin-left: 10".
		buff.append("<p style=\"text-indent: ").append(getFirstLineIndent()).append(";");
		buff.append(" margin-right: ").append(getRightIndent()).append(";");
		buff.append(" margin-left: ").append(getLeftIndent()).append("\"");
		// Alignment goes into the align attribute rather than the style, using the word from
		// getAlignmentText.
		buff.append(" align=\"").append(getAlignmentText()).append("\"");
		buff.append(">\n");
		// Four copies of the sentence make the paragraph wrap over several lines, so first-line
		// and side indents can be seen.
		for (int i = 0; i < 4; i++) {
			buff.append("Sample text for indentation and alignment. ");
		} // end for
		buff.append("</p>\n");
		return (buff.toString());
	} // end - generateHTML

	/**
	 * Updates the preview panel.
	 */
	protected void updatePreview() {
		try {
			// A fresh document is built on every update rather than editing the current one, so
			// the old preview content never mixes with the new.
			HTMLDocument mDocument = (HTMLDocument) editorKit.createDefaultDocument();
			// Priority 0 makes the HTML load synchronously, so the document is complete before it
			// is attached to the preview pane below.
			mDocument.setAsynchronousLoadPriority(0);

			String mHTML = generateHTML();
			StringReader mStringReader = new StringReader(mHTML);

			editorKit.read(mStringReader, mDocument, 0);
			mStringReader.close();

			previewPane.setDocument(mDocument);
			validate();
			repaint();
		} // end try
		catch (Exception ex) {
			ex.printStackTrace();
		} // end catch
	} // end - updatePreview
} // end class
