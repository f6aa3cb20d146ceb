/*
 * Shows the shared question clipboard as a two-column table and lets the user reorder, delete or
 * clear its items. On Paste it gathers clones of the selected rows for the caller to read with
 * getSelectedQuestions. The table model holds no data of its own and reads the clipboard singleton
 * on demand, so each edit changes the clipboard first and then fires a table event. showAppDialog
 * must run before the status and action methods, because the inner panels it builds create the
 * table, model, buttons and label those methods use. Buttons, double-clicks and the Enter and
 * Escape keys all route through processAppDialogAction.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionClipboard;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IBF_DialogQuestionPasteList extends IBF_Dialog {

	/**
	 * Public action ID for Paste; the mouse and key listeners also pass it to
	 * processAppDialogAction.
	 */
	public static final String ACTION_QUESTION_PASTE = "ActionQuestionPaste";

	private static final String DIALOG_TITLE = "Question (Paste) Clipboard";
	private static final String ACTION_QUESTION_MOVE_UP = "ActionQuestionMoveUp";
	private static final String ACTION_QUESTION_MOVE_DOWN = "ActionQuestionMoveDown";
	private static final String ACTION_QUESTION_DELETE = "ActionQuestionDelete";
	private static final String ACTION_QUESTION_DELETE_ALL = "ActionQuestionDeleteAll";

	/**
	 * Shared by the Delete and Delete All buttons and the separator so the right-hand column lines
	 * up.
	 */
	private static final int BUTTON_WIDTH = 135;
	/**
	 * Number of visible rows used to size the scroll area height; each row is three text lines
	 * tall.
	 */
	private static final int TABLE_ROW_COUNT = 6;
	/**
	 * Passed to setComponentTextWidth to give the scroll area its preferred width.
	 */
	private static final int TABLE_WIDTH = 50;

	private static final String CAPTION_LIST_TITLE = "Select Question(s) to Paste [Note: Supports multi-select using mouse or keyboard]";

	private static final String CAPTION_QUESTION_PASTE = "Paste";
	private static final String CAPTION_QUESTION_DELETE = "Delete";
	private static final String CAPTION_QUESTION_DELETE_ALL = "Delete All";

	private static final String TOOLTIP_QUESTION_MOVE_UP = "Move Question Up";
	private static final String TOOLTIP_QUESTION_MOVE_DOWN = "Move Question Down";

	/**
	 * These three are assigned in the TablePanel constructor and stay null until showAppDialog
	 * builds the panels.
	 */
	private IBF_Table tableQuestionList;
	private ListTableModel tableModelQuestionList;
	private JScrollPane tableScrollArea;

	private IBF_Button pasteQuestionButton;
	private IBF_Button moveQuestionUpButton;
	private IBF_Button moveQuestionDownButton;

	private IBF_Button deleteQuestionButton;
	private IBF_Button deleteAllQuestionButton;

	private IBF_Label statusLabel;

	/**
	 * Singleton shared with the rest of the program; table row i is always clipboard item i,
	 * because the model applies no sorting.
	 */
	private IBF_QuestionClipboard clipboard;

	/**
	 * Stays null if option group 2 is missing; the model uses it to turn a question type code into
	 * display text.
	 */
	private IBF_OptionSet questionNameList;

	/**
	 * Receives clones in buildPasteList; it stays empty unless Paste was triggered.
	 */
	private ArrayList pasteList;

	// ==========================================================================

	public IBF_DialogQuestionPasteList(IBF_Main aAppFrame) {
		super(aAppFrame, DIALOG_TITLE);

		// The clipboard is captured here because the table model and every edit method read it
		// directly.
		this.clipboard = IBF_QuestionClipboard.getInstance();
		this.pasteList = new ArrayList();

		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionGroup mGroup = mOptions.getGroupByKey(2);
		if (mGroup != null) {
			this.questionNameList = mGroup.getSetByCode("2");
		}

		// Routes cancel to the same ActionClose ID that processAppDialogAction handles by hiding
		// the dialog.
		setCancelAction( "ActionClose" );
	}

	// ==========================================================================

	public void showAppDialog() {

		// Creating MainPanel also creates the table, model and side buttons, so it must happen
		// before the status methods below run.
		IBF_QuestionText mTitlePanel = new IBF_QuestionText(CAPTION_LIST_TITLE,
				BorderFactory.createEtchedBorder());
		MainPanel mMainPanel = new MainPanel();

		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());

		GridBagConstraints mConstraints = new GridBagConstraints();
		// ---
		// Initial constraints for container grid cell
		// ---
		mConstraints.gridx = 0;
		// RELATIVE gridy stacks each added component under the previous one in column 0: title,
		// main panel, then bottom button panel.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(10, 10, 0, 10);
		mContentPane.add(mTitlePanel, mConstraints);

		// ---
		// Set up constraints for center panel
		// ---
		mConstraints.fill = GridBagConstraints.BOTH;
		// Only the main panel gets vertical weight, so resizing the dialog grows the table area.
		mConstraints.weighty = 1.0;
		// The negative top inset pulls the main panel up two pixels against the title panel's
		// border.
		mConstraints.insets = new Insets(-2, 10, 0, 10);
		mContentPane.add(mMainPanel, mConstraints);

		// ---
		// Set up constraints for bottom button panel
		// ---
		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		// Builds pasteQuestionButton, which setStatusOfListRelatedComponents enables or disables,
		// so it must run first.
		buildStartupButtonPanel();
		mContentPane.add(getButtonPanel(), mConstraints);

		// ---
		// Misc window operations
		// ---
		setStatusOfListRelatedComponents();
		updateStatus();

		// Preselecting row 0 lets Paste or Enter work at once; the selection change also fires the
		// listener that updates the move buttons.
		if (this.clipboard.getQuestionDataCount() > 0) {
			this.tableQuestionList.setRowSelectionInterval(0, 0);
		}

		// On each resize the column widths are recomputed, because the last column's width depends
		// on the scroll area's current width.
		addComponentListener(new DialogListener());

		pack();

		// The packed size becomes the smallest size the user can shrink the dialog to.
		setMinimumDialogSize(getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);

		setVisible(true);
	}

	// ==========================================================================

	public ArrayList getSelectedQuestions() {
		// Returns the field itself, holding clones of the rows that were selected when Paste
		// fired.
		return this.pasteList;
	}

	// ==========================================================================

	/**
	 * Builds the bottom button panel holding the Paste button.
	 */
	protected void buildStartupButtonPanel() {

		// The panel comes from the base dialog and already sits at the bottom of the content pane.
		IBF_Panel mButtonPanel = getButtonPanel();

		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		int mButtonPanelHeight = mGUIProperties.getInt("button_panel_height");

		IBF_DialogAction mAction;

		mAction = new IBF_DialogAction(CAPTION_QUESTION_PASTE, ACTION_QUESTION_PASTE);
		pasteQuestionButton = new IBF_Button(mAction);
		IBF_UtilGUI.setComponentWidth(pasteQuestionButton, 90);

		// Glue on both sides centres the single Paste button horizontally.
		mButtonPanel.add(Box.createGlue());
		mButtonPanel.add(pasteQuestionButton);
		mButtonPanel.add(Box.createGlue());

		// Preferred width 0 leaves the width to the HORIZONTAL fill; only the height comes from
		// the GUI properties.
		mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
		mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
	}

	// ==========================================================================

	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		// The base class gets the first chance at each ID; this dialog's own IDs are checked only
		// when it declines, and comparisons ignore case.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// Look for action we can handle
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase(ACTION_QUESTION_PASTE)) {
				// The paste list is filled before hiding so the caller finds it ready when it
				// reads getSelectedQuestions.
				buildPasteList();
				setVisible(false);
				mActionFound = true;
			} else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_MOVE_UP)) {
				moveQuestionUp();
				mActionFound = true;
			} else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_MOVE_DOWN)) {
				moveQuestionDown();
				mActionFound = true;
			} else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_DELETE)) {
				deleteQuestion();
				mActionFound = true;
			} else if (aActionID.equalsIgnoreCase(ACTION_QUESTION_DELETE_ALL)) {
				clearQuestionList();
				mActionFound = true;
			} else if (aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
				mActionFound = true;
			}
		}

		return mActionFound;
	}

	// ==========================================================================

	// +++
	// Functional methods
	// +++

	private void setStatusOfListRelatedComponents() {

		// Every list control is enabled only while the clipboard holds at least one question.
		boolean mItemsExists = (this.clipboard.getQuestionDataCount() > 0);
		this.tableQuestionList.setEnabled(mItemsExists);
		this.pasteQuestionButton.setEnabled(mItemsExists);
		this.deleteQuestionButton.setEnabled(mItemsExists);
		this.deleteAllQuestionButton.setEnabled(mItemsExists);

		// Ensure Move Up/Down buttons updated
		setStatusOfReorderComponents();

		// With everything disabled, focus goes to Close so the keyboard still has a usable target.
		if (!mItemsExists) {
			// Move focus to the Close button when the list is empty
			getCloseButton().requestFocusInWindow();
		}
	}

	// ==========================================================================

	private void setStatusOfReorderComponents() {

		// The count is read through the model, which reports the clipboard's current size.
		boolean mItemsExists = (this.tableModelQuestionList.getRowCount() > 0);

		int[] mRowsSelected = this.tableQuestionList.getSelectedRows();
		boolean mFirstRow = false;
		boolean mLastRow = false;

		if (mItemsExists && (mRowsSelected.length > 0)) {
			// getSelectedRows returns indices in ascending order, so the first and last entries
			// are the lowest and highest selected rows. Example: with 5 rows and selection {1,4},
			// Down is disabled because row 4 is last, while Up stays enabled. With no selection,
			// both buttons stay enabled as long as items exist.
			mFirstRow = (mRowsSelected[0] == 0);
			mLastRow = mRowsSelected[mRowsSelected.length - 1] == (this.tableQuestionList.getRowCount() - 1);
		}

		this.moveQuestionUpButton.setEnabled(mItemsExists && !mFirstRow);
		this.moveQuestionDownButton.setEnabled(mItemsExists && !mLastRow);
	}

	// ==========================================================================

	private void updateStatus() {

		// Example: 1 gives "1 question in the list." and 0 gives "0 questions in the list."
		int mItemCount = this.tableModelQuestionList.getRowCount();
		String mItemText = " question";

		if (mItemCount != 1) {
			mItemText = mItemText + "s";
		}

		this.statusLabel.setText(mItemCount + mItemText + " in the list.");
	}

	// ==========================================================================

	private void buildPasteList() {

		// Each selected index is used directly as a clipboard index, which works because table
		// rows mirror clipboard order one to one.
		int[] mRowsSelected = this.tableQuestionList.getSelectedRows();

		for (int i = 0; i < mRowsSelected.length; i++) {
			int mRowIndex = mRowsSelected[i];
			IBF_QuestionData mQuestionDataItem = this.clipboard.getQuestionDataItem(mRowIndex);

			// A clone is stored, so the list does not hold the clipboard's own item object.
			this.pasteList.add(mQuestionDataItem.clone());
		}
	}

	// ==========================================================================

	private void moveQuestionUp() {

		// Selected rows are handled from the top down, so each one swaps with the row above before
		// the next selected row moves. Example: with {2,3}, swapping 2 and 1 and then 3 and 2
		// moves the block up to {1,2} with its order kept. The Up button is disabled while row 0
		// is selected, so index minus 1 never goes below 0.
		int[] mRowsSelected = this.tableQuestionList.getSelectedRows();

		if (mRowsSelected.length > 0) {
			for (int i = 0; i < mRowsSelected.length; i++) {
				int mRowIndex = mRowsSelected[i];
				swapQuestions(mRowIndex, mRowIndex - 1);
				this.tableModelQuestionList.fireTableRowsUpdated(mRowIndex - 1, mRowIndex);
			}

			// Selection is rebuilt at the new indices: the first call replaces the old selection
			// and the rest extend it.
			for (int i = 0; i < mRowsSelected.length; i++) {
				int mRowIndex = mRowsSelected[i];
				if (i == 0) {
					this.tableQuestionList.setRowSelectionInterval(mRowIndex - 1, mRowIndex - 1);
				} else {
					this.tableQuestionList.addRowSelectionInterval(mRowIndex - 1, mRowIndex - 1);
				}
			}

			// Scrolls so that the topmost moved row is visible.
			Rectangle rect = this.tableQuestionList.getCellRect(mRowsSelected[0] - 1, 0, true);

			tableQuestionList.scrollRectToVisible(rect);
		}
	}

	// ==========================================================================

	private void moveQuestionDown() {

		int[] mRowsSelected = this.tableQuestionList.getSelectedRows();

		if (mRowsSelected.length > 0) {
			// Rows are handled from the bottom up for the same reason in reverse. Example: with
			// {2,3}, swapping 3 and 4 first and then 2 and 3 gives {3,4} with the order kept;
			// ascending order would swap item 2 into 3 and then straight back down into 4.
			for (int i = mRowsSelected.length - 1; i >= 0; i--) {
				int mRowIndex = mRowsSelected[i];
				swapQuestions(mRowIndex, mRowIndex + 1);
				this.tableModelQuestionList.fireTableRowsUpdated(mRowIndex, mRowIndex + 1);
			}

			for (int i = 0; i < mRowsSelected.length; i++) {
				int mRowIndex = mRowsSelected[i];
				if (i == 0) {
					this.tableQuestionList.setRowSelectionInterval(mRowIndex + 1, mRowIndex + 1);
				} else {
					this.tableQuestionList.addRowSelectionInterval(mRowIndex + 1, mRowIndex + 1);
				}
			}

			// Scrolls so that the bottommost moved row is visible.
			Rectangle rect = this.tableQuestionList.getCellRect(mRowsSelected[mRowsSelected.length - 1] + 1, 0, true);

			tableQuestionList.scrollRectToVisible(rect);
		}
	}

	// ==========================================================================

	public void swapQuestions(int mIndex1, int mIndex2) {
		// Both items are read before either write, so neither is overwritten before it is placed.
		// This method fires no table event; its callers do that.
		IBF_QuestionData mQuestion1 = this.clipboard.getQuestionDataItem(mIndex1);
		IBF_QuestionData mQuestion2 = this.clipboard.getQuestionDataItem(mIndex2);

		this.clipboard.setQuestionDataItemPosition(mIndex1, mQuestion2);
		this.clipboard.setQuestionDataItemPosition(mIndex2, mQuestion1);
	}

	// ==========================================================================

	private void deleteQuestion() {

		int[] mRowsSelected = this.tableQuestionList.getSelectedRows();
		String mDeleteMessage;

		// The confirmation text depends only on how many rows are selected.
		if (mRowsSelected.length > 1) {
			mDeleteMessage = "Multiple Questions selected.\n\n" + "Delete ALL of the selected Questions?\n";
		} else {
			mDeleteMessage = "Delete the selected Question?\n";
		}

		IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION,
				mDeleteMessage);
		mDialog.showAppDialog();

		// Nothing is deleted unless the user answered Yes and at least one row is selected.
		if (mRowsSelected.length > 0 && mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
			// The lowest deleted index becomes the row to select once the deletion is done.
			int mDeletedRowPosition = mRowsSelected[0];
			// Deleting from the highest index down keeps the lower indices still to be deleted
			// valid. Example: with {1,3}, deleting 3 and then 1 removes the right items; deleting
			// 1 first would shift the item at 3 down to 2.
			for (int i = mRowsSelected.length - 1; i >= 0; i--) {
				int mRowIndex = mRowsSelected[i];
				this.clipboard.deleteQuestionDataItem(mRowIndex);
			}

			int mNewRowPosition;
			// If that index now equals the count, it lies past the end, so the row before it is
			// selected instead. Example: 5 items with row 4 deleted leaves a count of 4, so row 3
			// is selected. 5 items with {1,3} deleted leaves 3 items, so row 1 is selected.
			if (mDeletedRowPosition == this.clipboard.getQuestionDataCount()) {
				mNewRowPosition = mDeletedRowPosition - 1;
			} else {
				mNewRowPosition = mDeletedRowPosition;
			}

			this.tableModelQuestionList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);

			// When the list is empty, the new position would be -1, which setRowSelectionInterval
			// cannot take, so selection is skipped.
			if (this.clipboard.getQuestionDataCount() > 0) {
				this.tableQuestionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);

				Rectangle rect = this.tableQuestionList.getCellRect(mNewRowPosition, 0, true);

				tableQuestionList.scrollRectToVisible(rect);
			}

			// Updates the enabled state of the controls and the count text for the smaller list.
			setStatusOfListRelatedComponents();
			updateStatus();
		}

		// The confirmation dialog is disposed whether or not anything was deleted.
		mDialog.dispose();
	}

	// ==========================================================================

	private void clearQuestionList() {

		String mDeleteMessage = "Delete ALL Questions from the Clipboard List?";

		IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION,
				mDeleteMessage);
		mDialog.showAppDialog();

		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
			this.clipboard.clear();

			// Tells the table that all of its rows changed, since the whole clipboard was emptied.
			this.tableModelQuestionList.fireTableDataChanged();

			setStatusOfListRelatedComponents();
			updateStatus();
		}

		mDialog.dispose();
	}

	// ==========================================================================
	// +++
	// Container section
	// Defines dialog specific low-level components
	// +++
	// ==========================================================================

	/**
	 * Defines the whole main panel
	 */
	private class MainPanel extends IBF_Panel {

		/**
		 * The table panel sits on the left and takes all extra width; the button panel sits on the
		 * right, keeps its width and stretches only vertically.
		 */
		public MainPanel() {
			super();

			TablePanel mTablePanel = new TablePanel();

			ButtonPanel mButtonPanel = new ButtonPanel();

			setLayout(new GridBagLayout());

			GridBagConstraints mConstraints = new GridBagConstraints();

			// ---
			// Initial constraints for container grid cell
			// ---
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			// gridy 0 with a RELATIVE gridx places the two panels side by side in one row.
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;
			this.add(mTablePanel, mConstraints);

			// ---
			// Set constraints for the button panel
			// ---
			mConstraints.weightx = 0.0;
			// With zero horizontal weight, the button panel keeps its preferred width when the
			// dialog widens.
			mConstraints.fill = GridBagConstraints.VERTICAL;
			this.add(mButtonPanel, mConstraints);
		}
	}

	// ==========================================================================

	/**
	 * Defines the table panel
	 */
	private class TablePanel extends IBF_Panel {

		/**
		 * Builds and assigns the outer fields tableScrollArea, tableModelQuestionList,
		 * tableQuestionList and statusLabel that the rest of the dialog uses.
		 */
		public TablePanel() {
			super();

			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

			// ===
			// Build controls
			// ===
			tableScrollArea = new JScrollPane();
			// The vertical bar is always shown, which matches sizeColumns subtracting its width.
			// With horizontal scrolling off, the columns must fit the viewport.
			tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			// The scroll area is created just above because sizeColumns reads its width and its
			// scroll bar.
			tableModelQuestionList = new ListTableModel();
			tableQuestionList = new IBF_Table();
			tableQuestionList.setModel(tableModelQuestionList);
			// Column sizing runs after setModel because the table builds its columns from the
			// model.
			tableModelQuestionList.sizeColumns(tableQuestionList);

			tableQuestionList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

			tableQuestionList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));

			// Set the table cells to use a renderer for the Text Area
			tableQuestionList.getColumnModel().getColumn(0)
					.setCellRenderer(new IBF_TableRendererTextArea());
			// Both columns use the text area renderer, and each row is three lines tall, so longer
			// question text can show on several lines.
			tableQuestionList.getColumnModel().getColumn(1)
					.setCellRenderer(new IBF_TableRendererTextArea());
			tableQuestionList.setRowHeightInRows(3);

			// ---
			// Set up change listeners
			// ---
			ListSelectionModel mSelectionModel = tableQuestionList.getSelectionModel();
			// Selection changes update the enabled state of the move buttons.
			mSelectionModel.addListSelectionListener(new TableListSelectionListener());
			tableQuestionList.addMouseListener(new TableMouseListener());
			tableQuestionList.addKeyListener(new TableKeyListener());

			// ---
			// Set preferred Table height and width
			// ---
			IBF_UtilGUI.setComponentHeight(tableScrollArea, tableQuestionList.getHeightForRows(true, TABLE_ROW_COUNT));
			// The scroll area's height comes from TABLE_ROW_COUNT rows and its width from
			// TABLE_WIDTH.
			IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TABLE_WIDTH);

			tableScrollArea.setViewportView(tableQuestionList);

			// ---
			// Status Label
			// ---
			IBF_Panel mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			// A single space rather than empty text gives the label its line height before
			// updateStatus fills it in.
			statusLabel = new IBF_Label(" ");
			mStatusPanel.add(statusLabel);

			// ===
			// Define overall layout of objects on this section
			// ===
			setLayout(new GridBagLayout());

			// ---
			// Setup constraints for container grid and fill
			// ---
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Initial constraints for container grid cell
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(tableScrollArea, mConstraints);

			// ---
			// Set constraints for the status panel
			// ---
			mConstraints.weighty = 0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			// The negative top inset overlaps the status panel's border with the scroll area above
			// it.
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			this.add(mStatusPanel, mConstraints);
		}
	}

	// ==========================================================================

	/**
	 * Defines the button panel
	 */
	private class ButtonPanel extends IBF_Panel {

		/**
		 * Lays out a two-column grid: the Up and Down buttons share one row, and each other row
		 * spans both columns.
		 */
		public ButtonPanel() {
			super();

			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			String mImageLocation = mGUIProperties.getFileLocation("images");
			int mButtonSpacing = mGUIProperties.getInt("button_spacing");
			int mButtonMargin = mGUIProperties.getInt("button_margin");

			Color mSeparatorColor = mGUIProperties.getColor("line_separator");

			IBF_DialogAction mAction;

			// ===
			// Build controls
			// ===

			// Frame for button panel
			setBorder(BorderFactory.createEtchedBorder());

			JSeparator mSeparator2;

			mAction = new IBF_DialogAction("", ACTION_QUESTION_MOVE_UP);
			moveQuestionUpButton = new IBF_Button(mAction);
			moveQuestionUpButton.setToolTipText(TOOLTIP_QUESTION_MOVE_UP);
			moveQuestionUpButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("navigation_up_small_enabled")));
			moveQuestionUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("navigation_up_small_disabled")));

			mAction = new IBF_DialogAction("", ACTION_QUESTION_MOVE_DOWN);
			moveQuestionDownButton = new IBF_Button(mAction);
			moveQuestionDownButton.setToolTipText(TOOLTIP_QUESTION_MOVE_DOWN);
			moveQuestionDownButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("navigation_down_small_enabled")));
			moveQuestionDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("navigation_down_small_disabled")));

			mAction = new IBF_DialogAction(CAPTION_QUESTION_DELETE, ACTION_QUESTION_DELETE);
			deleteQuestionButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(deleteQuestionButton, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_QUESTION_DELETE_ALL, ACTION_QUESTION_DELETE_ALL);
			deleteAllQuestionButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(deleteAllQuestionButton, BUTTON_WIDTH);

			// ===
			// Define overall layout of objects on this section
			// ===
			setLayout(new GridBagLayout());

			GridBagConstraints mConstraints = new GridBagConstraints();

			// ---
			// Initial constraints for container grid cell
			// ---
			mConstraints.gridx = 0;
			// A gridwidth of 2 makes the margin row span both columns; it is reduced to 1 below
			// for the paired move buttons.
			mConstraints.gridwidth = 2;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;

			// Place a margin at top of panel
			mConstraints.insets = new Insets(0, 10, 0, 10);
			mConstraints.gridy = 0;
			this.add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			// Move Up/Down buttons adjoining each other
			mConstraints.gridwidth = 1;

			// The right inset of the Up button sets the gap between it and the Down button.
			mConstraints.insets = new Insets(0, 10, 0, mButtonSpacing);
			mConstraints.gridy++;
			this.add(moveQuestionUpButton, mConstraints);
			mConstraints.gridx++;
			mConstraints.insets = new Insets(0, 0, 0, 10);
			this.add(moveQuestionDownButton, mConstraints);

			// gridx is still 1 here, so this margin strut goes in the second column only.
			++mConstraints.gridy;
			this.add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			// Separator
			mConstraints.gridx = 0;
			mConstraints.gridwidth = 2;

			mConstraints.gridy++;
			mConstraints.insets = new Insets(0, 10, 0, 10);
			mSeparator2 = new JSeparator();
			mSeparator2.setForeground(mSeparatorColor);
			// The separator takes the same width as the Delete buttons.
			IBF_UtilGUI.setComponentWidth(mSeparator2, BUTTON_WIDTH);
			this.add(mSeparator2, mConstraints);

			++mConstraints.gridy;
			this.add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			// Delete buttons separated by white space
			++mConstraints.gridy;
			this.add(deleteQuestionButton, mConstraints);
			++mConstraints.gridy;
			this.add(Box.createVerticalStrut(mButtonSpacing), mConstraints);

			++mConstraints.gridy;
			this.add(deleteAllQuestionButton, mConstraints);

			// Filler panel pushes buttons toward top of panel
			++mConstraints.gridy;
			// The filler takes the spare vertical space so the buttons stay grouped at the top.
			this.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}
	}

	// ==========================================================================
	// +++
	// Model section
	// Additional programs providing data to be used by dialog
	// +++
	// ==========================================================================

	private class ListTableModel extends AbstractTableModel {

		private String[] columnNames = { "Question Type", "Question Text" };

		// Character widths of columns
		private int[] columnTextWidths = { 10, 35 };

		/**
		 * Reads the clipboard live with no cached count, so a clipboard change shows up when the
		 * next table event is fired.
		 */
		public int getRowCount() {
			return clipboard.getQuestionDataCount();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int aColumnIndex) {
			return columnNames[aColumnIndex];
		}

		/**
		 * Each column except the last gets its character count times the table's character width;
		 * the last column gets whatever remains. Example: with a character width of 7, column 0 is
		 * 70. With a scroll area 500 wide and a bar 15 wide, column 1 is 500 - 70 - 15 - 2 = 413,
		 * since the column count is also subtracted.
		 */
		public void sizeColumns(JTable aTable) {
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			int mCombinedColumnWidth = 0;

			for (int i = 0; i < getColumnCount(); i++) {
				int mColumnWidth;
				TableColumn mColumn = mTableColumnModel.getColumn(i);

				// If the last column just use the remainder of the space.
				if (i == getColumnCount() - 1) {
					mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth
							- tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
				} else {
					// Else calc the size using the standard character width.
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}
				mColumn.setPreferredWidth(mColumnWidth);
			}
		}

		public Object getValueAt(int aRowIndex, int aColumnIndex) {

			String mResult = "";
			// Row data is read from the clipboard; a null item leaves both cells as empty strings.
			IBF_QuestionData mQuestionData = clipboard.getQuestionDataItem(aRowIndex);

			if (mQuestionData != null) {
				if (aColumnIndex == 0) {
					String mTypeCode = mQuestionData.getQuestionTypeCode();
					// A type code missing from the option set shows as "Undefined Type: " plus the
					// code instead of being left blank.
					IBF_OptionItem mQuestionNameItem = questionNameList.getItemByCode(mTypeCode);
					if (mQuestionNameItem != null) {
						mResult = mQuestionNameItem.getText();
					} else {
						mResult = "Undefined Type: " + mTypeCode;
					}
				} else if (aColumnIndex == 1) {
					mResult = mQuestionData.getQuestionText();
				}
			}

			return mResult;
		}
	}

	// ==========================================================================
	// +++
	// Listener section
	// Objects that respond to actions on low-level components
	// +++
	// ==========================================================================

	private class TableListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent aEvent) {
			// Updates are skipped while the selection is still changing, such as during a mouse
			// drag, so the buttons refresh once it settles.
			if (!aEvent.getValueIsAdjusting()) {
				setStatusOfReorderComponents();
			}
		}
	}

	private class TableMouseListener extends MouseAdapter {

		public void mouseClicked(MouseEvent evt) {
			// Only a double-click on an actual row pastes; rowAtPoint gives -1 for clicks below
			// the last row.
			if (evt.getClickCount() == 2) {
				Point mPoint = evt.getPoint();

				int mRowIndex = tableQuestionList.rowAtPoint(mPoint);
				if (mRowIndex >= 0) {
					processAppDialogAction(ACTION_QUESTION_PASTE, null);
				}
			}
		}
	}

	// ==========================================================================

	private class TableKeyListener extends KeyAdapter {

		public void keyPressed(KeyEvent event) {
			int keyCode = event.getKeyCode();

			// Escape and Enter take the same paths as Close and Paste.
			if (keyCode == KeyEvent.VK_ESCAPE) {
				processAppDialogAction("ActionClose", null);
			} else if (keyCode == KeyEvent.VK_ENTER) {
				processAppDialogAction(ACTION_QUESTION_PASTE, null);
			}
		}
	}

	// ==========================================================================

	private class DialogListener extends ComponentAdapter {

		public void componentResized(ComponentEvent evt) {
			// Recomputes the column widths so the last column follows the scroll area's new width.
			tableModelQuestionList.sizeColumns(tableQuestionList);
		}
	}
}
