/*
 * Builds the Swing layout for a multi-contact question: the question text (optionally beside
 * copy-up and copy-down buttons), a toolbar of add, edit, delete and move buttons with a status
 * label, and a scrolling contact table below. The constructor loads icon paths, colors and
 * spacings from the GUI properties into static fields that the inner panels read later, so an
 * instance must exist before buildQuestionUI runs. buildQuestionUI takes components the question
 * already owns, gives them the question's border, and nests them in TablePanel,
 * QuestionTextButtonPanel, QuestionButtonPanel and TableButtonPanel. Negative insets equal to the
 * border's bottom inset make neighbouring bordered panels overlap, so shared edges are drawn once.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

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
 * This class contains the Basic lookAndFeel GUI information for the
 * IBF_QuestionContactMulti class.
 * 
 */
public class IBF_QuestionContactMultiBasicUI extends IBF_QuestionBasicUI {

	/**
	 * Every field is static, so each construction overwrites these values for all instances; the
	 * inner panels read them when they are built.
	 */
	private static Color tableStriping;
	private static int buttonSpacing;
	private static int buttonPanelHeight;
	private static Color background_dark;
	private static Color background_light;
	/**
	 * Full icon paths in pairs, _e for the enabled icon and _d for the disabled one, set together
	 * in the constructor.
	 */
	private static String itemAdd_e, itemAdd_d;
	private static String itemEdit_e, itemEdit_d;
	private static String itemDelete_e, itemDelete_d;
	private static String itemMoveUp_e, itemMoveUp_d;
	private static String itemMoveDown_e, itemMoveDown_d;
	private static String copy_up_e, copy_up_d;
	private static String copy_down_e, copy_down_d;

	/**
	 * Construct a basic interface for the IBF_QuestionContactMulti.
	 */
	public IBF_QuestionContactMultiBasicUI() {
		// Each icon path is the images location concatenated with a file name looked up by key; no
		// separator is inserted here, so any separator has to come from the stored location or
		// name.
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		String mFileLocation = mGUIProperties.getFileLocation("images");
		itemAdd_e = mFileLocation
				+ mGUIProperties.getFileName("table_add_small_enabled");
		itemAdd_d = mFileLocation
				+ mGUIProperties.getFileName("table_add_small_disabled");
		itemEdit_e = mFileLocation
				+ mGUIProperties.getFileName("table_edit_small_enabled");
		itemEdit_d = mFileLocation
				+ mGUIProperties.getFileName("table_edit_small_disabled");
		itemDelete_e = mFileLocation
				+ mGUIProperties.getFileName("table_delete_small_enabled");
		itemDelete_d = mFileLocation
				+ mGUIProperties.getFileName("table_delete_small_disabled");
		itemMoveUp_e = mFileLocation
				+ mGUIProperties.getFileName("navigation_up_small_enabled");
		itemMoveUp_d = mFileLocation
				+ mGUIProperties.getFileName("navigation_up_small_disabled");
		itemMoveDown_e = mFileLocation
				+ mGUIProperties.getFileName("navigation_down_small_enabled");
		itemMoveDown_d = mFileLocation
				+ mGUIProperties.getFileName("navigation_down_small_disabled");
		copy_up_e = mFileLocation
				+ mGUIProperties.getFileName("index_up_enabled");
		copy_up_d = mFileLocation
				+ mGUIProperties.getFileName("index_up_disabled");
		copy_down_e = mFileLocation
				+ mGUIProperties.getFileName("index_down_enabled");
		copy_down_d = mFileLocation
				+ mGUIProperties.getFileName("index_down_disabled");
		// The striping color fills odd table rows, buttonSpacing sets the wider toolbar gaps, and
		// the two background colors are passed to the TableButtonPanel superclass.
		tableStriping = mGUIProperties.getColor("table_striping");
		buttonSpacing = mGUIProperties.getInt("button_spacing");
		buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
		background_light = mGUIProperties.getColor("general_background_light");
		background_dark = mGUIProperties.getColor("general_background_dark");
	}

	/**
	 * Configure the specified question's GUI.
	 * 
	 * @param aQuestion
	 *            IBF_Question
	 */
	public void buildQuestionUI(IBF_Question aQuestion) {
		// Throws ClassCastException if called with any other kind of question.
		IBF_QuestionContactMulti mQuestion = (IBF_QuestionContactMulti) aQuestion;
		// Clearing first lets this method run again on the same question without adding its panels
		// twice.
		mQuestion.removeAll();

		// Reference the question text panel, the question indent panel and the
		// table
		// within the question.
		IBF_QuestionText mQuestionTextPanel = mQuestion
				.getQuestionTextPanel();
		IBF_QuestionIndent mQuestionIndentPanel = mQuestion
				.getQuestionIndentPanel();
		IBF_Table mTable = mQuestion.getContactListTable();
		JScrollPane mScrollPane = mQuestion.getScrollPane();
		Border mQuestionBorder = mQuestion.getQuestionBorder();
		boolean mIncludeIndent = mQuestion.getIncludeIndent();

		// Setup table default colors.
		mTable.setOddRowColors(Color.black, tableStriping);
		// The table goes into the question's own scroll pane, which TablePanel later adds to the
		// layout.
		mScrollPane.setViewportView(mTable);

		// Setup borders to match the assigned question border.
		int mBorderOverlap = 0;
		// With no border, the overlap stays 0 and no borders are assigned, so the panels sit edge
		// to edge.
		if (mQuestionBorder != null) {
			// Reference comparison: the border is only reassigned when the panel holds a different
			// object.
			if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
				mQuestionTextPanel
						.setQuestionBorder(mQuestionBorder);
			}
			if (mIncludeIndent
					&& mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
				mQuestionIndentPanel
						.setQuestionBorder(mQuestionBorder);
			}
			Insets mInsets = mQuestionBorder
					.getBorderInsets(mQuestionTextPanel);
			// Example: a border whose bottom inset is 1 gives an overlap of 1, so the following
			// panels are pulled 1 pixel onto their neighbour's border and the two lines coincide.
			mBorderOverlap = mInsets.bottom;
			// Giving the scroll pane the same border makes the table frame match the question text
			// frame.
			mScrollPane.setBorder(mQuestionBorder);
		}

		// Add the question text, table, and buttons to the question.
		TablePanel mTablePanel = new TablePanel(mQuestion, mBorderOverlap);
		// All children share row 0; RELATIVE gridx places the indent panel, if any, and then the
		// table panel from left to right.
		mQuestion.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();

		// Add indent panel.
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weighty = 1;
		// The indent panel keeps weightx 0 and so its preferred width; its negative right inset
		// lets the table panel slide over its border.
		if (mIncludeIndent) {
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
			mQuestion.add(mQuestionIndentPanel, mConstraints);
		}

		// Add multi-table panel.
		mConstraints.fill = GridBagConstraints.BOTH;
		// The table panel takes all extra width, and weighty 1, still set from the indent step,
		// gives it the extra height; insets are reset so no overlap is applied on its left.
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mQuestion.add(mTablePanel, mConstraints);

	}

	/**
	 * This class contains the question text panel and the contact list table.
	 */
	private class TablePanel extends IBF_Panel {

		/**
		 * Stacks the header, the toolbar and the scroll pane top to bottom in column 0.
		 */
		public TablePanel(IBF_QuestionContactMulti aQuestion,
				int aBorderOverlap) {
			IBF_Panel mQuestionPanel;

			// Construct the question text panel and the copyButton panel.
			if (aQuestion.getEnableCopy()) {
				// When copying is enabled, the text panel is wrapped together with the copy
				// buttons; otherwise it is added directly.
				mQuestionPanel = new QuestionTextButtonPanel(aQuestion,
						aBorderOverlap);
			} else {
				mQuestionPanel = aQuestion
						.getQuestionTextPanel();
			}

			JScrollPane mScrollPane = aQuestion.getScrollPane();
			TableButtonPanel mTableButtonPanel = new TableButtonPanel(
					aQuestion);
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Add question text panel.
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mQuestionPanel, mConstraints);

			// Add TableButton panel.
			mConstraints.insets = new Insets(-aBorderOverlap, 0, 0, 0);
			// The toolbar is pulled up by the overlap onto the header's bottom border; weighty is
			// still 0, so the header and toolbar keep their preferred heights.
			add(mTableButtonPanel, mConstraints);

			// Add contact list table.
			mConstraints.weighty = 1;
			// Only the scroll pane has weighty 1, so it receives all extra vertical space; it too
			// is pulled up onto the toolbar's border.
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-aBorderOverlap, 0, 0, 0);
			add(mScrollPane, mConstraints);

		}
	}

	/**
	 * This class contains the question text panel for use in
	 * IBF_QuestionContactMulti. In turn, this panel contains
	 * {@link QuestionButtonPanel}, the copy buttons.
	 */
	public class QuestionTextButtonPanel extends IBF_Panel {

		/**
		 * Places the question text, which stretches, to the left of a fixed-width copy button
		 * panel.
		 */
		public QuestionTextButtonPanel(
				IBF_QuestionContactMulti aQuestion, int aOverLap) {
			Border mQuestionBorder = aQuestion.getQuestionBorder();
			IBF_QuestionText mQuestionTextPanel = aQuestion
					.getQuestionTextPanel();
			QuestionButtonPanel mQuestionButtonPanel = new QuestionButtonPanel(
					aQuestion);
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Add question text panel.
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mQuestionTextPanel, mConstraints);

			// Add question button panel.
			mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
			// weightx 0 keeps the buttons at their own width; the negative left inset, taken from
			// the caller's bottom-inset overlap, slides the panel over the text panel's right
			// border.
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0;
			mConstraints.weighty = 1;
			add(mQuestionButtonPanel, mConstraints);

		}
	}

	/**
	 * Panel containing the copy down and copy up buttons for the
	 * IBF_QuestionContactMulti.
	 */
	public class QuestionButtonPanel extends IBF_Panel {

		/**
		 * The buttons are taken from the question, so setting icons here changes the question's
		 * own buttons.
		 */
		public QuestionButtonPanel(IBF_QuestionContactMulti aQuestionContactMulti) {
			Border mQuestionBorder = aQuestionContactMulti
					.getQuestionBorder();
			// The outer border matches the question; the inner 2-pixel margin keeps the buttons
			// off its edge.
			setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,
					IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

			IBF_Button mButtonCopyDown = aQuestionContactMulti
					.getButtonCopyDown();
			mButtonCopyDown.setIcon(IBF_UtilGUI
					.getIconFromResource(copy_down_e));
			mButtonCopyDown.setDisabledIcon(IBF_UtilGUI
					.getIconFromResource(copy_down_d));

			IBF_Button mButtonCopyUp = aQuestionContactMulti.getButtonCopyUp();
			mButtonCopyUp.setIcon(IBF_UtilGUI.getIconFromResource(copy_up_e));
			mButtonCopyUp.setDisabledIcon(IBF_UtilGUI
					.getIconFromResource(copy_up_d));

			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Add copy down button.
			mConstraints.gridx = 0;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.NONE;
			mConstraints.anchor = GridBagConstraints.NORTH;
			mConstraints.weightx = 0;
			mConstraints.weighty = 0;
			add(mButtonCopyDown, mConstraints);

			// Add copy up button.
			mConstraints.insets = new Insets(0, 1, 0, 0);
			// Copy up sits in the next column with a 1-pixel gap.
			mConstraints.gridx = 1;
			add(mButtonCopyUp, mConstraints);

			// Add fill panel.
			mConstraints.gridx = 0;
			// The fill panel spans both columns of row 1 and takes all extra space, so the
			// zero-weight buttons stay at the top.
			mConstraints.gridy = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.gridwidth = 2;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);

		}
	}

	/**
	 * Panel designed to separate and facilitate the use of the question buttons
	 * associated with the contact list selection dialog.
	 */
	private class TableButtonPanel extends IBF_Panel {

		public TableButtonPanel(IBF_QuestionContactMulti aQuestionContactMulti) {
			// The background colors come from the static fields, so the outer constructor must
			// have run first.
			super(1, background_light, background_dark);
			Border mQuestionBorder = aQuestionContactMulti
					.getQuestionBorder();
			IBF_Button mNewButton = aQuestionContactMulti.getButtonNew();
			mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
			mNewButton
					.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

			IBF_Button mEditButton = aQuestionContactMulti.getButtonEdit();
			mEditButton.setIcon(IBF_UtilGUI.getIconFromResource(itemEdit_e));
			mEditButton.setDisabledIcon(IBF_UtilGUI
					.getIconFromResource(itemEdit_d));

			IBF_Button mDeleteButton = aQuestionContactMulti
					.getButtonDelete();
			mDeleteButton
					.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
			mDeleteButton.setDisabledIcon(IBF_UtilGUI
					.getIconFromResource(itemDelete_d));

			IBF_Button mMoveUpButton = aQuestionContactMulti
					.getButtonMoveUp();
			mMoveUpButton
					.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_e));
			mMoveUpButton.setDisabledIcon(IBF_UtilGUI
					.getIconFromResource(itemMoveUp_d));

			IBF_Button mMoveDownButton = aQuestionContactMulti
					.getButtonMoveDown();
			mMoveDownButton.setIcon(IBF_UtilGUI
					.getIconFromResource(itemMoveDown_e));
			mMoveDownButton.setDisabledIcon(IBF_UtilGUI
					.getIconFromResource(itemMoveDown_d));

			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,
					IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
			add(mNewButton);
			add(Box.createHorizontalStrut(1));
			add(mEditButton);
			add(Box.createHorizontalStrut(1));
			add(mDeleteButton);
			// The wider gap separates the add, edit and delete group from the move group.
			add(Box.createHorizontalStrut(buttonSpacing));
			add(mMoveUpButton);
			add(Box.createHorizontalStrut(1));
			add(mMoveDownButton);
			// Glue absorbs extra width, pushing the status label to the right edge.
			add(Box.createGlue());
			add(aQuestionContactMulti.getStatusLabel());
			add(Box.createHorizontalStrut(buttonSpacing));
			// GridBagLayout falls back to minimum sizes when space is short; pinning the minimum
			// to the preferred size stops the toolbar from shrinking below what its buttons and
			// label need.
			setMinimumSize(getPreferredSize());

		}
	}
}
