/*
 * Builds the Swing layout for a standards question. The layout holds the question text, a table
 * with add and delete buttons and a status label, and, when the question asks for it, an HTML
 * editor above or below the table, with an indent panel on the left if requested. The constructor
 * loads colors, spacing and icon paths from the GUI properties into static fields that the inner
 * panel classes read when they are built. buildQuestionUI clears the question, hands its border to
 * the text and indent panels, and takes a border overlap from that border's bottom inset. The
 * inner panels apply the overlap as negative insets, so the borders of neighbouring panels lie on
 * top of each other instead of doubling. Every panel takes its table, buttons, label and editor
 * from the question itself.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionStandards;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 *	<code>IBF_QuestionStandardsBasicUI</code> builds the basic user interface
 *	for the standards question type.
 *
 * @see gov.callatec.cdrh.framework.ibf.question.IBF_QuestionStandards
 *
 */

public class IBF_QuestionStandardsBasicUI extends IBF_QuestionBasicUI {

	// Text field length
	public static final int LABEL_LENGTH = 8;

	// Items stored from the properties file
	private static Insets textMargin;
	private static Color tableStriping;
	private static int buttonSpacing;
	private static int buttonPanelHeight;
	private static Color background_dark;
	private static Color background_light;

	private static String itemAdd_e;
	private static String itemAdd_d;
	private static String itemDelete_e;
	private static String itemDelete_d;
	private static String itemView_e;
	private static String itemView_d;
	private static String notePad_e;
	private static String notePad_d;

/**
 * 	<code>IBF_QuestionStandardsBasicUI</code> default constructor.
 *
 */

public IBF_QuestionStandardsBasicUI() {

	// Load properties
	IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

	// Every constructor call overwrites these static fields, so all instances share the values
	// loaded most recently.
	textMargin = mGUIProperties.getInsets("edit_text");
	tableStriping = mGUIProperties.getColor("table_striping");
	buttonSpacing = mGUIProperties.getInt("button_spacing");
	buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
	background_light = mGUIProperties.getColor("general_background_light");
	background_dark = mGUIProperties.getColor("general_background_dark");

	// Get the file location and name of the images
	String mFileLocation = mGUIProperties.getFileLocation("images");

	// Each image path is the images location followed by a file name; the panels later resolve
	// these strings with IBF_UtilGUI.getIconFromResource.
	itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
	itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
	itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
	itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
	itemView_e = mFileLocation + mGUIProperties.getFileName("view_small_enabled");
	itemView_d = mFileLocation + mGUIProperties.getFileName("view_small_disabled");
	notePad_e = mFileLocation + mGUIProperties.getFileName("notepad_large_enabled");
	notePad_d = mFileLocation + mGUIProperties.getFileName("notepad_large_disabled");

}

/**
 * 	<code>buildQuestionUI</code> builds the user interface for the question.
 *
 *	@param	aQuestion <code>IBF_Question</code> question to build the interface
 *			  for.
 *
 */

@Override
public void buildQuestionUI(IBF_Question aQuestion) {

	// The cast throws ClassCastException if any other question type is passed in.
	IBF_QuestionStandards mQuestion = (IBF_QuestionStandards)aQuestion;

	// Remove all components
	mQuestion.removeAll();

	IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
	IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
	Border mQuestionBorder = mQuestion.getQuestionBorder();

	boolean mIncludeIndent = mQuestion.getIncludeIndent();
	boolean mIncludeEditor = mQuestion.getIncludeEditor();
	int mAlignmentEditor = mQuestion.getAlignmentEditor();

	// Without a border the overlap stays 0, so every negative inset below becomes zero and the
	// panels simply sit side by side.
	int mBorderOverlap = 0;

	if (mQuestionBorder != null) {

		// Borders are compared by reference, and the setter runs only when the panel holds a
		// different border instance.
		if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
			mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
		}
		// The indent panel gets the border only when it will actually be added.
		if (mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
			mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
		}

		// The bottom inset is how far neighbouring panels are pulled over each other; for example,
		// a bottom inset of 1 makes each later row start 1 pixel higher, so two border edges draw
		// as one line.
		Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
		mBorderOverlap = mInsets.bottom;
	}


	mQuestion.setLayout(new GridBagLayout());

	GridBagConstraints mConstraints = new GridBagConstraints();
	// RELATIVE gridx with a fixed gridy of 0 puts each added component in the next column of one
	// row: the indent first, then the content panel.
	mConstraints.gridx = GridBagConstraints.RELATIVE;
	mConstraints.gridy = 0;
	mConstraints.gridwidth = 1;
	mConstraints.gridheight = 1;
	mConstraints.anchor = GridBagConstraints.WEST;

	if (mIncludeIndent) {
		mConstraints.fill = GridBagConstraints.VERTICAL;
		// The negative right inset lets the content panel cover the indent panel's right edge by
		// the overlap amount.
		mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
		mQuestion.add(mQuestionIndentPanel, mConstraints);
	}

	// Fill and weights are reset after the indent, so the content panel takes all extra space in
	// both directions while the indent stretches only vertically.
	mConstraints.fill = GridBagConstraints.BOTH;
	mConstraints.weighty = 1.0;
	mConstraints.weightx = 1.0;
	mConstraints.insets = new Insets(0, 0, 0, 0);

	if (mIncludeEditor) {

		// Alignment 1 places the editor below the table
		if (mAlignmentEditor == 1) {
			QuestionPanelEditorBelow mQuestionPanel = new QuestionPanelEditorBelow(
														mQuestion, mBorderOverlap);
			mQuestion.add(mQuestionPanel, mConstraints);
		}
		else {
			// Any alignment value other than 1, including 0 or unknown values, places the editor
			// above the table.
			QuestionPanelEditorAbove mQuestionPanel = new QuestionPanelEditorAbove(
														mQuestion, mBorderOverlap);
			mQuestion.add(mQuestionPanel, mConstraints);
		}
	}

	else {
		// Doesn't include an Editor
		QuestionPanelNoEditor mQuestionPanel = new QuestionPanelNoEditor(
													mQuestion, mBorderOverlap);
		mQuestion.add(mQuestionPanel, mConstraints);
	}

}

/**
 *	<code>QuestionPanelEditorBelow</code> is a <code>IBF_Panel</code> that contains
 *	the question text panel, the table, and the editor below it.
 *
 */

private class QuestionPanelEditorBelow extends IBF_Panel {

	/**
	 * <code>QuestionPanelEditorBelow</code> constructor.
	 */

	public QuestionPanelEditorBelow(IBF_QuestionStandards aQuestion, int aBorderOverLap) {

		// gridx 0 with RELATIVE gridy stacks each added component in a new row of one column.
		setLayout(new GridBagLayout());

		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);

		IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

		add(mQuestionTextPanel, mConstraints);

		// The same constraints object is reused for the table and the editor, so both rows are
		// pulled up by the overlap and cover the bottom border of the row above.
		mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

		TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);

		add(mTablePanel, mConstraints);

		EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);

		add(mEditorPanel, mConstraints);
	}
}

/**
 *	<code>QuestionPanelEditorAbove</code> is a <code>IBF_Panel</code> that contains
 *	the question text panel, the editor, and the table below it.
 *
 */

private class QuestionPanelEditorAbove extends IBF_Panel {

	/**
	 * <code>QuestionPanelEditorAbove</code> constructor.
	 */

	public QuestionPanelEditorAbove(IBF_QuestionStandards aQuestion, int aBorderOverLap) {

		setLayout(new GridBagLayout());

		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);

		IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

		add(mQuestionTextPanel, mConstraints);

		// As in the editor-below layout, but the editor row is added before the table row.
		mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

		EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);

		add(mEditorPanel, mConstraints);

		TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);

		add(mTablePanel, mConstraints);
	}
}

/**
 *	<code>QuestionPanelNoEditor</code> is a <code>IBF_Panel</code> that contains
 *	the question text panel, the table, but no editor.
 *
 */

private class QuestionPanelNoEditor extends IBF_Panel {

	public QuestionPanelNoEditor(IBF_QuestionStandards aQuestion, int aBorderOverLap) {

		setLayout(new GridBagLayout());

		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);

		IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

		add(mQuestionTextPanel, mConstraints);

		// Only the table follows the text panel, pulled up by the overlap.
		mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

		TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);

		add(mTablePanel, mConstraints);
	}
}

/**
 *	<code>TablePanel</code> is the panel that contains and displays the table.
 *	It extends <code>IBF_Panel</code> and has the <code>ButtonPanel</code>
 *	and the table scroll pane.
 *
 */

private class TablePanel extends IBF_Panel {

	/**
	 * <code>TablePanel</code> constructor.
	 *
	 */

	public TablePanel(IBF_QuestionStandards aQuestion, int aBorderOverLap) {

		// The table and scroll pane belong to the question, so each rebuild reuses the same
		// instances rather than creating new ones.
		IBF_Table mTable = aQuestion.getTable();

		JScrollPane mScrollPane = aQuestion.getTableScrollPane();
		Border mQuestionBorder = aQuestion.getQuestionBorder();
		mScrollPane.setBorder(mQuestionBorder);

		// Create Panel with the buttons for the table
		ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

		// Set odd row colors
		mTable.setOddRowColors(Color.black, tableStriping);

		// Setting the viewport view places the table inside the question's scroll pane.
		mScrollPane.setViewportView(mTable);

		setLayout(new GridBagLayout());

		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		// Fill is HORIZONTAL and weighty is left at 0, so the button row and the scroll pane
		// stretch in width but keep their preferred heights.
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);

		add(mButtonPanel, mConstraints);

		// The scroll pane is pulled up by the overlap so its top border covers the button panel's
		// bottom border.
		mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);
		add(mScrollPane, mConstraints);
	}
}

/**
 * <code>ButtonPanel</code> is the panel that holds and displays the
 * <code>IBF_Button</code>s for the table on the question.
 *
 */

private class ButtonPanel extends IBF_Panel {

	/**
	 * <code>ButtonPanel</code> constructor.
	 *
	 */

	public ButtonPanel(IBF_QuestionStandards aQuestion) {

		// Passes the background colors that the enclosing constructor loaded from the properties.
		super(1, background_light, background_dark);

		Border mQuestionBorder = aQuestion.getQuestionBorder();

		IBF_Button mNewButton = aQuestion.getNewButton();
		mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
		mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

		IBF_Button mDeleteButton = aQuestion.getDeleteButton();
		mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
		mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// The question border goes on the outside, with a 2-pixel margin inside it around the
		// buttons.
		setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,
													IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

		// Add the buttons and the status label
		add(mNewButton);
		// A 1-pixel strut separates the two buttons. The glue takes all spare width, pushing the
		// status label to the right end, and the trailing strut of buttonSpacing keeps the label
		// off the edge.
		add(Box.createHorizontalStrut(1));
		add(mDeleteButton);
		add(Box.createGlue());

		add(aQuestion.getStatusLabel());
		add(Box.createHorizontalStrut(buttonSpacing));

		// The minimum size is fixed to the preferred size, because GridBagLayout falls back to
		// minimum sizes when space is short and would otherwise squeeze the button row.
		setMinimumSize(getPreferredSize());
	}
}

/**
 *	<code>EditorPanel</code> is the panel that contains and displays the
 *	<code>IBF_EditorHTMLPanel</code>.  It extends <code>IBF_Panel</code>
 *	and has an optional label and the editor button panel.
 *
 */

public class EditorPanel extends IBF_Panel {

	/**
	 * <code>EditorPanel</code> constructor.
	 *
	 */

	public EditorPanel(IBF_QuestionStandards aQuestion, int aBorderOverLap) {

		// Components here sit in one row (RELATIVE gridx, fixed gridy 0): an optional label, the
		// editor, then an optional note pad button.
		IBF_EditorHTMLPanel mEditor = aQuestion.getEditorHTML();

		int mTextFormat = aQuestion.getTextFormat();
		boolean mIncludeEditorDialog = aQuestion.getIncludeEditorDialog();
		boolean mIncludeLabel = aQuestion.getIncludeLabel();
		String mLabelText = aQuestion.getLabelText();

		Border mQuestionBorder = aQuestion.getQuestionBorder();

		setLayout(new GridBagLayout());

		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;

		mConstraints.gridheight = 1;
		mConstraints.gridwidth = 1;
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weighty = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);

		if (mIncludeLabel) {

			// Create a text Panel if required
			IBF_QuestionText mDescriptionTextPanel = new IBF_QuestionText(mLabelText, mQuestionBorder);

			// Set the width of the text Panel
			IBF_UtilGUI.setComponentTextWidth(mDescriptionTextPanel, LABEL_LENGTH);

			// The label fills only vertically and has no weightx, so it keeps the fixed width of
			// LABEL_LENGTH set above.
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weighty = 1.0;
			add(mDescriptionTextPanel, mConstraints);
			// After a label, the next component is pulled left by the overlap so the label's right
			// border and the editor's left border coincide.
			mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
		}

		// The editor is the only component with weightx 1, so it absorbs all extra width.
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 1.0;
		add(mEditor, mConstraints);

		// Text format 0 with the editor dialog gets a note pad button
		if (mTextFormat == 0 && mIncludeEditorDialog) {

			// Create the Editor button
			IBF_Button mNotePadButton = aQuestion.getNotePadButton();
			// The icons are set on the question's own button each time the panel is built.
			mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(notePad_e));
			mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(notePad_d));

			// Create the panel that holds the information
			IBF_Panel mNotePadButtonPanel = new IBF_Panel();
			mNotePadButtonPanel.setLayout(new BorderLayout());

			mNotePadButtonPanel.setBorder(
					BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

			mNotePadButtonPanel.add(mNotePadButton, BorderLayout.CENTER);

			// weightx 0 keeps the button panel at its preferred width. The left overlap is set
			// here again so it also applies when no label was added.
			mConstraints.weightx = 0;
			mConstraints.fill = GridBagConstraints.VERTICAL;

			mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
			add(mNotePadButtonPanel, mConstraints);
		}

		// Pinning the minimum to the preferred size stops GridBagLayout from shrinking the editor
		// below its natural size when space is short.
		mEditor.setMinimumSize(mEditor.getPreferredSize());
	}
}
}
