/*
 * Edits the list of questions attached to one template tree node: a tabbed window shows a question
 * table with its buttons on one tab and a live form preview on the other. Each button sends an
 * action ID to processAppDialogAction, which calls a private method. That method opens a
 * sub-dialog where needed, changes the questions through treeNodeData, then refreshes the table
 * model, restores the selection, rebuilds the preview and resets button states. The table model
 * reads rows straight from questionConfigList, so the table shows what the node's list holds after
 * each change. Copied questions go into a clipboard object that both paste actions read from, and
 * templateChanged records that an accepted change happened so the opener can check it afterwards.
 * showAppDialog must run before any action, because it creates the table, buttons and status label
 * that the other methods use.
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
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionClipboard;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Use of single or multiple selections:
 * <ul>
 * <li> New button - only single selection allowed since new item is inserted
 * <li> Edit button - single only
 * <li> Delete button - single or multiple
 * <li> Move Up/Down buttons - single or multiple
 * <li> View Rules button - single only
 * <li> Copy button - single or multiple
 * <li> Paste button - single only
 * <li> Paste From List button - single only since will prompt for a location
 * </ul>
 */

public class IBF_DialogScreenLayout extends IBF_Dialog
{
	/**
	 * Title used by the two-argument constructor; the three-argument constructor lets a caller
	 * supply its own.
	 */
	private static final String DIALOG_TITLE = "Screen Layout Dialog";

	/**
	 * Action IDs carried by the buttons' IBF_DialogAction objects and matched, ignoring case, in
	 * processAppDialogAction; a button and its branch there must use the same constant.
	 */
	private static final String ACTION_NEWQUESTION = "ActionNewQuestion";
	private static final String ACTION_EDITQUESTION = "ActionEditQuestion";
	private static final String ACTION_DELETEQUESTION = "ActionDeleteQuestion";
	private static final String ACTION_MOVEQUESTIONUP = "ActionMoveQuestionUp";
	private static final String ACTION_MOVEQUESTIONDOWN = "ActionMoveQuestionDown";
	private static final String ACTION_VIEWQUESTIONRULES = "ActionViewQuestionRules";
	private static final String ACTION_COPYQUESTION = "ActionCopyQuestion";
	private static final String ACTION_PASTEQUESTION = "ActionPasteQuestion";
	private static final String ACTION_PASTEQUESTIONDIALOG = "ActionPasteQuestionDialog";
	private static final String ACTION_CLEARPASTECLIPBOARD = "ActionClearPasteClipboard";

	/**
	 * Pixel width given to the captioned buttons and the separators so the button column lines up.
	 */
	private static final int BUTTON_WIDTH = 135;

	/**
	 * Holds the question list tab and the form preview tab.
	 */
	private JTabbedPane tabbedPane;

	/**
	 * Questions shown in the table; a table row index is the index into this list, and the table
	 * model reads the count and the values from it on every call.
	 */
	private IBF_QuestionConfigList questionConfigList;
	/**
	 * Node whose questions are edited; adds, deletes, swaps and syncs all go through it rather
	 * than through questionConfigList.
	 */
	private IBF_TreeNodeData treeNodeData;

	/**
	 * Table, model and scroll area are created by the TablePanel constructor, so they stay null
	 * until showAppDialog has run.
	 */
	private IBF_Table tableQuestionList;
	private ListTableModel tableModelQuestionList;
	private JScrollPane tableScrollArea;

	/**
	 * Buttons are created and assigned by the ButtonPanel constructor; their enabled states are
	 * set by the setStatusOf helpers.
	 */
	private IBF_Button newQuestionButton;
	private IBF_Button editQuestionButton;
	private IBF_Button deleteQuestionButton;
	private IBF_Button moveQuestionUpButton;
	private IBF_Button moveQuestionDownButton;
	private IBF_Button viewQuestionRulesButton;
	private IBF_Button copyQuestionButton;
	private IBF_Button pasteQuestionButton;
	private IBF_Button pasteQuestionDialogButton;
	private IBF_Button clearPasteClipboardButton;

	private IBF_Label statusLabel;

	/**
	 * The preview tab's container and the form it shows, rebuilt by updatePreview after each
	 * change.
	 */
	private IBF_Panel previewArea;
	private IBF_QuestionForm previewPanel;

	/**
	 * Option set that maps question type codes to display names for the Question Type column; left
	 * null when the options group is not found in the constructor.
	 */
	private IBF_OptionSet questionNameList;

	/**
	 * Clipboard obtained from getInstance; copyQuestion adds to it, and both paste actions and the
	 * paste-button state read from it.
	 */
	private IBF_QuestionClipboard clipboard;
	private IBF_QuestionFactory questionFactory;

	/**
	 * Set to true by every accepted add, edit, delete, move, paste or rule change; no method in
	 * this class sets it back to false.
	 */
	private boolean templateChanged = false;

	//******************************************************* Constructors ******************************************************

	public IBF_DialogScreenLayout(IBF_Main aAppFrame, IBF_TreeNodeData aTreeNodeData)
	{
		// Delegates with the default dialog title.
		this(aAppFrame, DIALOG_TITLE, aTreeNodeData);
	}

	public IBF_DialogScreenLayout(IBF_Main aAppFrame, String aTitle, IBF_TreeNodeData aTreeNodeData)
	{
		super(aAppFrame, aTitle);

		// Both collaborators are fetched through getInstance calls rather than passed in.
		this.clipboard = IBF_QuestionClipboard.getInstance();
		this.questionFactory = IBF_QuestionFactory.getInstance();

		this.treeNodeData = aTreeNodeData;
		// Captured once; later changes are made through treeNodeData, and the methods read counts
		// and items from this list afterwards.
		this.questionConfigList = treeNodeData.getStandardQuestionConfigList();

		IBF_Options mOptions = IBF_Options.getInstance();
		// The group key and set code are fixed lookups for the question-type name set; if the
		// group is missing, questionNameList is left null.
		IBF_OptionGroup mGroup = mOptions.getGroupByKey(2);

		if (mGroup != null)
			this.questionNameList = mGroup.getSetByCode("2");

		// Registers the close ID, which processAppDialogAction handles by hiding the dialog, as
		// the cancel action.
		setCancelAction("ActionClose");
	}

	//******************************************************** User Methods *****************************************************

	public void showAppDialog()
	{
		// Builds the window, sets its initial state and shows it. The TablePanel constructor
		// creates the table, model, status label and, through ButtonPanel, every list button, so
		// each status call below has to come after it.
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());

		// ******** tab panel ***********************************************************************
		GridBagConstraints mConstraints = new GridBagConstraints();

		mConstraints.gridx = 0;
		// RELATIVE rows stack the tab pane and then the button panel in column 0, in the order
		// they are added.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		// Weights of 1.0 give the tab pane all extra space; weighty is set back to 0 before the
		// button panel is added.
		mConstraints.weighty = 1.0;
		mConstraints.insets = new Insets(10, 10, 0, 10);

		tabbedPane = new JTabbedPane();
		// A zero minimum size lets GridBagLayout shrink the tab pane when the dialog is made
		// smaller than its preferred size.
		tabbedPane.setMinimumSize(new Dimension(0, 0));

		TablePanel mTablePanel = new TablePanel();
		tabbedPane.addTab("Question List", mTablePanel);

		previewArea = new IBF_Panel();
		previewArea.setLayout(new BorderLayout());
		previewArea.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// The app frame is cast to IBF_MainOutlineScreen, so the dialog must be opened from that
		// frame type or the cast throws ClassCastException; its template item supplies the preview
		// footer text.
		IBF_TemplateItem mTemplateItem = ((IBF_MainOutlineScreen) getAppFrame()).getTemplateItem();

		// The preview form is built for the same node, so it shows that node's questions.
		previewPanel = new IBF_QuestionForm(treeNodeData, true);
		previewPanel.setIgnoreMultiConditionalRulesStatus(true);
		previewPanel.setShowFooter(true);
		previewPanel.setFooterText(mTemplateItem.getTemplateDocumentNumber());
		previewPanel.setMinDisplayWidth(450);
		previewPanel.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		previewPanel.setPanelBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The form is set up once here, and updatePreview then schedules a full rebuild of its
		// layout from the node's questions.
		previewPanel.initDisplay();
		previewArea.add(previewPanel, BorderLayout.CENTER);
		updatePreview();

		tabbedPane.addTab("Form Preview", previewArea);

		mContentPane.add(tabbedPane, mConstraints);

		// ******** setup the button panel & add to dialog *******************
		mConstraints.insets = new Insets(0, 10, 0, 10);
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		// The dialog button panel fills only horizontally and takes no extra height, leaving that
		// to the tabs.
		mConstraints.weighty = 0.0;

		buildButtonPanel(BUTTON_CLOSE);

		mContentPane.add(getButtonPanel(), mConstraints);

		// Selecting the first row before the status calls means the reorder check sees a
		// selection: with row 0 selected, Move Up starts disabled, and with a single row Move Down
		// does as well.
		if (questionConfigList.getCount() > 0)
			tableQuestionList.setRowSelectionInterval(0, 0);

		setStatusOfListRelatedComponents();
		updateStatus();

		// Initial focus goes to the table when it has rows; otherwise it goes to the New button,
		// because the table, Edit and Delete are disabled.
		if (questionConfigList.getCount() > 0)
			setInitialComponent(tableQuestionList);
		else
			setInitialComponent(getNewButton());

		// Recomputes the column widths on each resize; see DialogListener.
		addComponentListener(new DialogListener());

		// The starting size is also recorded as the minimum, so the dialog can grow but cannot
		// shrink below 778 by 528.
		setSize(778, 528);
		setMinimumDialogSize(getSize());

		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}

	public IBF_QuestionData getSelectedQuestion()
	{
		// With several rows selected, getSelectedRow returns the lowest selected index, so this is
		// the topmost selected question; with none selected, -1 is passed on.
		return questionConfigList.getQuestionByIndex(tableQuestionList.getSelectedRow());
	}

	public boolean getTemplateChanged()
	{
		// Lets the opener find out, after the dialog closes, whether any accepted change was made
		// during the session.
		return templateChanged;
	}

	//***************************************************** Application Actions ****************************************************

	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		// do the standard actions first
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// The base class handles the ID first; only IDs it did not handle reach the branches
		// below, and each branch sets the flag to report that the ID was consumed.
		if (!mActionFound)
		{
			if (aActionID.equalsIgnoreCase(ACTION_NEWQUESTION))
			{
				newQuestion();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_EDITQUESTION))
			{
				editQuestion();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DELETEQUESTION))
			{
				deleteQuestion();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_MOVEQUESTIONUP))
			{
				moveQuestionUp();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_MOVEQUESTIONDOWN))
			{
				moveQuestionDown();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_VIEWQUESTIONRULES))
			{
				viewQuestionRules();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_COPYQUESTION))
			{
				copyQuestion();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_PASTEQUESTION))
			{
				pasteLastQuestionCopied();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_PASTEQUESTIONDIALOG))
			{
				pasteQuestionsFromList();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_CLEARPASTECLIPBOARD))
			{
				clearPasteClipboard();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("ActionClose"))
			{
				// Close only hides the dialog without disposing it, so the object can still be
				// queried, for example through getTemplateChanged.
				setVisible(false);
				mActionFound = true;
			}
		}

		// False means neither the base class nor this class matched the ID.
		return mActionFound;
	}

	//***************************************************** Private Utility Methods ************************************************

	private void setStatusOfListRelatedComponents()
	{
		// Edit and Delete need at least one row; the reorder and paste buttons follow their own
		// rules in the helpers called below.
		boolean mItemsExists = (questionConfigList.getCount() > 0);
		boolean mMultipleItemsExists = (questionConfigList.getCount() > 1);

		tableQuestionList.setEnabled(mItemsExists);

		editQuestionButton.setEnabled(mItemsExists);
		deleteQuestionButton.setEnabled(mItemsExists);

		setStatusOfReorderComponents();

		// On an empty list focus moves to New, since the table, Edit and Delete have just been
		// disabled.
		if (!mItemsExists)
			newQuestionButton.requestFocusInWindow();

		setStatusOfPasteButtons();
	}

	private void setStatusOfReorderComponents()
	{
		// Move Up is disabled when the topmost selected row is row 0, and Move Down when the
		// bottommost is the last row; getSelectedRows returns ascending indices, so the first and
		// last entries are the top and bottom. Example with 5 rows: selection {0,2} disables Up
		// only, and {1,4} disables Down only. With rows but no selection, both stay enabled.
		boolean mItemsExists = (tableModelQuestionList.getRowCount() > 0);
		int[] mRowsSelected = tableQuestionList.getSelectedRows();

		boolean mFirstRow = false;
		boolean mLastRow = false;

		if (mItemsExists && (mRowsSelected.length > 0))
		{
			mFirstRow = (mRowsSelected[0] == 0);
			mLastRow = (mRowsSelected[mRowsSelected.length - 1] == tableQuestionList.getRowCount() - 1);
		}

		moveQuestionUpButton.setEnabled(mItemsExists && !mFirstRow);
		moveQuestionDownButton.setEnabled(mItemsExists && !mLastRow);
	}

	private void setStatusOfPasteButtons()
	{
		// All three buttons follow the same clipboard flag, so Paste, Paste From List and Clear
		// Paste List are always enabled or disabled together.
		pasteQuestionButton.setEnabled(clipboard.getPasteStatus());
		pasteQuestionDialogButton.setEnabled(clipboard.getPasteStatus());
		clearPasteClipboardButton.setEnabled(clipboard.getPasteStatus());
	}

	private void updatePreview()
	{
		// The rebuild is posted to the event queue, so it runs after the current handler returns
		// and sees every change that handler made, including changes made after this call.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Clears and rebuilds the form from the current questions, then evaluates the form
				// rules on the new components.
				previewPanel.clearLayout();
				previewPanel.buildLayout();
				previewPanel.initDisplay();
				previewPanel.applyFormRules();
				// Sizes the form to its new preferred size and scrolls back to the top, so the
				// rebuilt form is shown from its start.
				previewPanel.setSize(previewPanel.getPreferredSize());
				previewPanel.getScrollPane().goTop();
			}
		});
	}

	private void updateStatus()
	{
		// Example: 1 row gives "1 question in the list."; 0 or 3 rows give "0 questions in the
		// list." or "3 questions in the list."
		int mItemCount = tableModelQuestionList.getRowCount();
		String mItemText = " question";

		if (mItemCount != 1)
			mItemText += "s";

		statusLabel.setText(mItemCount + mItemText + " in the list.");
	}

	//***************************************************** Button Action Methods **************************************************

	private void newQuestion()
	{
		// The question dialog collects the type and the properties; if the list is not empty, a
		// second dialog asks where to insert. The question is created and added only after both
		// are accepted, so cancelling either one leaves the list untouched.
		IBF_DialogQuestion mDialog = new IBF_DialogQuestion(getAppFrame(), IBF_DialogQuestion.DIALOG_NEW);

		mDialog.showAppDialog();

		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			boolean mAddQuestion = false;
			// Position used for an empty list, where no insert dialog is shown.
			int mNewRowPosition = 0;
			// if items exist ask for placement otherwise just drop into the 0th cell
			if (questionConfigList.getCount() > 0)
			{
				IBF_DialogQuestionInsert mDialogInsertLocation = new IBF_DialogQuestionInsert(
						getAppFrame(), questionConfigList);
				mDialogInsertLocation.showAppDialog();

				if (mDialogInsertLocation.getLastAction().equalsIgnoreCase("ActionOK"))
				{
					mAddQuestion = true;
					// The index returned by the insert dialog becomes the new question's row
					// index.
					mNewRowPosition = mDialogInsertLocation.getInsertLocation();
				}

				mDialogInsertLocation.dispose();
			}
			else
			{
				mAddQuestion = true;
			}

			if (mAddQuestion)
			{
				templateChanged = true;

				IBF_TreeList mTreeList = IBF_TreeList.getInstance();
				// The new question data is made from the chosen type code, and the dialog's
				// entries are then written into its config.
				IBF_QuestionData mQuestionData = questionFactory.getNewQuestionData(mDialog.getQuestionTypeCode());
				IBF_UtilProperties mConfig = mQuestionData.getConfig();
				// The question number comes from the tree list for this template and, together
				// with the template code, forms the new question's code.
				int mNewQuestionNumber = mTreeList.getNextUniqueQuestionNumber(treeNodeData.getTemplateCode());

				mDialog.updateQuestionConfig(mConfig);
				mQuestionData.setQuestionCode(treeNodeData.getTemplateCode(), mNewQuestionNumber);

				// add node to tree
				treeNodeData.addQuestion(mNewRowPosition, mQuestionData);
				updatePreview();

				setStatusOfListRelatedComponents();

				// A full data-change event is fired because a row was inserted; it clears the
				// table selection, so the new row is then selected and scrolled into view.
				tableModelQuestionList.fireTableDataChanged();
				tableQuestionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				Rectangle rect = tableQuestionList.getCellRect(mNewRowPosition, 0, true);
				tableQuestionList.scrollRectToVisible(rect);

				updateStatus();
			}
		}

		// The question dialog is disposed whether or not it was accepted.
		mDialog.dispose();
	}

	private void editQuestion()
	{
		// Edit needs a selected row; with several selected, the topmost one is edited.
		if (tableQuestionList.getSelectedRow() < 0)
			return;

		IBF_DialogQuestion mDialog = new IBF_DialogQuestion(getAppFrame(), IBF_DialogQuestion.DIALOG_EDIT);

		IBF_QuestionData mQuestionData = getSelectedQuestion();
		// The same config object is loaded into the dialog and, on OK, written back from it, so
		// the change is made on the question already in the list; synchQuestionConfigData is then
		// called with that question's code.
		IBF_UtilProperties mConfig = mQuestionData.getConfig();

		mDialog.updateQuestionDataEntry(mConfig);

		mDialog.showAppDialog();

		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			templateChanged = true;

			mDialog.updateQuestionConfig(mConfig);
			treeNodeData.synchQuestionConfigData(mQuestionData.getQuestionCode());
			updatePreview();
		}

		// The selection is restored after the refresh because fireTableDataChanged clears it; this
		// also runs when the dialog was cancelled.
		int mRowPosition = tableQuestionList.getSelectedRow();
		tableModelQuestionList.fireTableDataChanged();
		tableQuestionList.setRowSelectionInterval(mRowPosition, mRowPosition);
		Rectangle rect = tableQuestionList.getCellRect(mRowPosition, 0, true);
		tableQuestionList.scrollRectToVisible(rect);

		mDialog.dispose();
	}

	private void deleteQuestion()
	{
		// Delete works on one or many rows; with no selection nothing happens.
		int[] mRowsSelected = tableQuestionList.getSelectedRows();
		if (mRowsSelected.length == 0)
			return;

		String mDeleteMessage;

		// The confirmation wording depends on the number of rows selected; only an answer of Yes
		// deletes anything.
		if (mRowsSelected.length > 1)
			mDeleteMessage = "Multiple Questions selected.\n\nDelete ALL of the selected Questions?\n";
		else
			mDeleteMessage = "Delete the selected Question?\n";

		IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION,
				mDeleteMessage);

		mDialog.showAppDialog();

		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
		{
			templateChanged = true;

			// The topmost deleted index decides where the selection goes afterwards.
			int mDeletedRowPosition = mRowsSelected[0];

			// delete the nodes from the bottom most node on up so that the position is maintained
			IBF_TreeList mTreeList = IBF_TreeList.getInstance();

			// Deleting from the highest index down keeps the lower indices valid: with rows 1 and
			// 3 selected, row 3 is removed first, so index 1 still refers to the same question.
			for (int i = mRowsSelected.length - 1; i >= 0; i--)
			{
				int mRowIndex = mRowsSelected[i];
				IBF_QuestionData mQuestionItem;

				mQuestionItem = questionConfigList.getQuestionByIndex(mRowIndex);
				// Each question is removed from the node by its code, and the tree list then
				// removes the rules attached to that code.
				treeNodeData.deleteQuestion(mQuestionItem.getQuestionCode());

				// delete rules for question (if any)
				mTreeList.deleteAllChildRulesForQuestion(mQuestionItem.getQuestionCode());
			}

			// After the deletions the old top index may point past the end. Example: with 5 rows,
			// deleting row 4 leaves a count of 4, so the selection moves to row 3; deleting row 2
			// keeps index 2, which now holds the next question. If the list is emptied the value
			// becomes -1 and is not used.
			int mNewRowPosition;

			// the selected is already deleted so if now the end use the last row as selected
			if (mDeletedRowPosition == questionConfigList.getCount())
				mNewRowPosition = mDeletedRowPosition - 1;
			else
				mNewRowPosition = mDeletedRowPosition;

			tableModelQuestionList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);

			// A row is reselected and revealed only when questions remain.
			if (questionConfigList.getCount() > 0)
			{
				tableQuestionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				Rectangle rect = tableQuestionList.getCellRect(mNewRowPosition, 0, true);
				tableQuestionList.scrollRectToVisible(rect);
			}

			// The preview, buttons and status count are refreshed after the list has reached its
			// final state.
			updatePreview();
			setStatusOfListRelatedComponents();
			updateStatus();
		}

		mDialog.dispose();
	}

	private void moveQuestionUp()
	{
		// Reached from Move Up, which is disabled while row 0 is selected, so every selected index
		// minus one is a valid row.
		int[] mRowsSelected = tableQuestionList.getSelectedRows();

		if (mRowsSelected.length > 0)
		{
			templateChanged = true;

			// Ascending order moves a selected block as a unit. In rows A B C D with C and D
			// selected, swapping 2 with 1 and then 3 with 2 gives A C D B; descending order would
			// give A D B C and break the block apart.
			for (int i = 0; i < mRowsSelected.length; i++)
			{
				int mRowIndex = mRowsSelected[i];
				treeNodeData.swapQuestions(mRowIndex, mRowIndex - 1);
				// Each swap notifies the table only for the two rows it touched.
				tableModelQuestionList.fireTableRowsUpdated(mRowIndex - 1, mRowIndex);
			}

			// The selection moves up by one row for each entry; the first call replaces the old
			// selection and the later calls add to it.
			for (int i = 0; i < mRowsSelected.length; i++)
			{
				int mRowIndex = mRowsSelected[i];

				if (i == 0)
					tableQuestionList.setRowSelectionInterval(mRowIndex - 1, mRowIndex - 1);
				else
					tableQuestionList.addRowSelectionInterval(mRowIndex - 1, mRowIndex - 1);
			}

			updatePreview();
			// Scrolls to the new position of the topmost moved row.
			Rectangle rect = tableQuestionList.getCellRect(mRowsSelected[0] - 1, 0, true);
			tableQuestionList.scrollRectToVisible(rect);
		}
	}

	private void moveQuestionDown()
	{
		// Move Down is disabled while the last row is selected, so every selected index plus one
		// is a valid row.
		int[] mRowsSelected = tableQuestionList.getSelectedRows();

		if (mRowsSelected.length > 0)
		{
			templateChanged = true;

			// move the questions down in proper order (e.g., starting at the end moving down)
			for (int i = mRowsSelected.length - 1; i >= 0; i--)
			{
				// Bottom-up order mirrors Move Up: with rows 4 and 5 selected in a 7-row list, 5
				// swaps with 6 first and then 4 with 5, so the pair ends at rows 5 and 6 in the
				// same order.
				int mRowIndex = mRowsSelected[i];
				treeNodeData.swapQuestions(mRowIndex, mRowIndex + 1);
				tableModelQuestionList.fireTableRowsUpdated(mRowIndex, mRowIndex + 1);
			}

			// Reselects each moved row one position lower, replacing the old selection on the
			// first pass.
			for (int i = 0; i < mRowsSelected.length; i++)
			{
				int mRowIndex = mRowsSelected[i];

				if (i == 0)
					tableQuestionList.setRowSelectionInterval(mRowIndex + 1, mRowIndex + 1);
				else
					tableQuestionList.addRowSelectionInterval(mRowIndex + 1, mRowIndex + 1);
			}

			updatePreview();
			// Scrolls so that the lowest moved row is visible.
			Rectangle rect = tableQuestionList.getCellRect(mRowsSelected[mRowsSelected.length - 1]
					+ 1, 0, true);
			tableQuestionList.scrollRectToVisible(rect);
		}
	}

	private void viewQuestionRules()
	{
		// Needs a selected row; with several selected, the topmost question is used.
		if (tableQuestionList.getSelectedRow() < 0)
			return;

		IBF_QuestionData mQuestionData = getSelectedQuestion();

		// A question type that cannot hold rules gets an explanatory message instead of the rules
		// dialog.
		if (mQuestionData.canContainRules())
		{
			// The rules dialog opens only for text and boolean rule sources, or for option sources
			// when rule conditions already exist. Any other case gets the explanation about setting an
			// option list first.
			if ((mQuestionData.getRuleSourceType() != IBF_QuestionData.RULE_SOURCE_TYPE_TEXT) &&
					(mQuestionData.getRuleSourceType() != IBF_QuestionData.RULE_SOURCE_TYPE_BOOLEAN) &&
					((mQuestionData.getRuleSourceType() != IBF_QuestionData.RULE_SOURCE_TYPE_OPTION) ||
					(mQuestionData.getRuleConditions() == null)))
			{
				String mSummary = "While the selected question does support rules no option list has been set so no rules "
						+
						"can be built yet. Through the question properties select an option list first before attempting " +
						"to add rules.";

				String mDetail = "In the case that the option list for this question is set dynamically through rules you must " +
						"answer and process the related questions first to activate the setting of an option list before " +
						"rules can be added and updated. Also, it is recommended to only add and adjust rules related " +
						"to the active option list (i.e., to add or adjust other rules change the value of the controlling " +
						"question and reprocess).";

				IBF_UtilGUI.displayInformationMessage(mSummary, mDetail);
			}
			else
			{
				// The rules dialog receives the node's outline code, the question text and the
				// question data before it is shown.
				IBF_DialogQuestionRule mDialog = new IBF_DialogQuestionRule(getAppFrame());

				mDialog.setDefaultOutlineCode(treeNodeData.getOutlineCode());
				mDialog.setQuestionText(mQuestionData.getQuestionText());
				mDialog.setQuestionData(mQuestionData);
				mDialog.showAppDialog();

				// if ok then may have changed something so synch
				if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
				{
					// On OK, the node syncs its rule data for this question code, and the preview
					// rebuild applies the form rules again.
					treeNodeData.synchQuestionRuleData(mQuestionData.getQuestionCode());
					templateChanged = true;
					updatePreview();
				}

				mDialog.dispose();
			}
		}
		else
		{
			String mSummary = "The selected question type does not support business rules at this time.";
			String mDetail = "Only question types with known responses (i.e., based on option lists) currently support " +
					"business (e.g., combo-boxes, check boxes, tables and radio button groups).";

			IBF_UtilGUI.displayInformationMessage(mSummary, mDetail);
		}

		// The row is reselected after the data refresh because fireTableDataChanged clears the
		// table selection. A row is selected, because the method returns at the start when none
		// is.
		int mRowPosition = tableQuestionList.getSelectedRow();
		tableModelQuestionList.fireTableDataChanged();
		tableQuestionList.setRowSelectionInterval(mRowPosition, mRowPosition);
		Rectangle rect = tableQuestionList.getCellRect(mRowPosition, 0, true);
		tableQuestionList.scrollRectToVisible(rect);
	}

	private void copyQuestion()
	{
		// Each selected row, in ascending order, is cloned and the clone is added to the
		// clipboard; with no selection nothing is added, but the paste buttons are still
		// refreshed.
		int[] mRowsSelected = tableQuestionList.getSelectedRows();

		for (int i = 0; i < mRowsSelected.length; i++)
		{
			int mRowIndex = mRowsSelected[i];
			IBF_QuestionData mQuestionDataItem = questionConfigList.getQuestionByIndex(mRowIndex);
			IBF_QuestionData mQuestionDataCopy = (IBF_QuestionData) mQuestionDataItem.clone();
			clipboard.addQuestionDataItem(mQuestionDataCopy);
		}

		setStatusOfPasteButtons();
	}

	private void pasteLastQuestionCopied()
	{
		// Reached from the Paste button, which is enabled only while the clipboard's paste status
		// is true. The last copied item is cloned again, so each paste gets its own object and its
		// own new question code.
		IBF_QuestionData mPastedQuestion = (IBF_QuestionData) clipboard.getLastQuestionDataItem().clone();

		boolean mPasteQuestion = false;
		// Position used for an empty list, where no insert dialog is shown.
		int mNewRowPosition = 0;

		// if items exist ask for placement otherwise just drop into the 0th cell
		if (questionConfigList.getCount() > 0)
		{
			IBF_DialogQuestionInsert mDialogInsertLocation = new IBF_DialogQuestionInsert(getAppFrame(),
					questionConfigList);
			mDialogInsertLocation.showAppDialog();

			if (mDialogInsertLocation.getLastAction().equalsIgnoreCase("ActionOK"))
			{
				mPasteQuestion = true;
				mNewRowPosition = mDialogInsertLocation.getInsertLocation();
			}

			mDialogInsertLocation.dispose();
		}
		else
		{
			mPasteQuestion = true;
		}

		if (mPasteQuestion)
		{
			templateChanged = true;

			IBF_TreeList mTreeList = IBF_TreeList.getInstance();
			// The new number and code are set on the clone before it is added to the node.
			int mNewQuestionNumber = mTreeList.getNextUniqueQuestionNumber(treeNodeData.getTemplateCode());
			mPastedQuestion.setQuestionCode(treeNodeData.getTemplateCode(), mNewQuestionNumber);
			treeNodeData.addQuestion(mNewRowPosition, mPastedQuestion);
			updatePreview();

			setStatusOfListRelatedComponents();

			// The same refresh as in newQuestion: a full data change, then the inserted row is
			// selected and revealed.
			tableModelQuestionList.fireTableDataChanged();
			tableQuestionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
			Rectangle rect = tableQuestionList.getCellRect(mNewRowPosition, 0, true);
			tableQuestionList.scrollRectToVisible(rect);

			updateStatus();
		}
	}

	private void pasteQuestionsFromList()
	{
		IBF_DialogQuestionPasteList mDialog = new IBF_DialogQuestionPasteList(getAppFrame());

		mDialog.showAppDialog();

		// The paste only continues on the "ActionQuestionPaste" result; any other outcome, or a
		// null or empty selection, adds nothing.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionQuestionPaste"))
		{
			// The returned question objects are coded and added as they are; they are not cloned
			// here.
			ArrayList mQuestionPasteList = mDialog.getSelectedQuestions();

			if ((mQuestionPasteList != null) && (mQuestionPasteList.size() > 0))
			{
				boolean mPasteQuestion = false;
				int mStartingRowPosition = 0;

				// if items exist ask for placement otherwise drop into the 0th row
				if (questionConfigList.getCount() > 0)
				{
					IBF_DialogQuestionInsert mDialogInsertLocation = new IBF_DialogQuestionInsert(
							getAppFrame(), questionConfigList);

					mDialogInsertLocation.showAppDialog();

					if (mDialogInsertLocation.getLastAction().equalsIgnoreCase("ActionOK"))
					{
						mPasteQuestion = true;
						mStartingRowPosition = mDialogInsertLocation.getInsertLocation();
					}

					mDialogInsertLocation.dispose();
				}
				else
				{
					mPasteQuestion = true;
				}

				if (mPasteQuestion)
				{
					templateChanged = true;

					// add pasted item's to questionConfigList
					IBF_TreeList mTreeList = IBF_TreeList.getInstance();
					// Items are inserted at consecutive positions so they keep their list order:
					// starting at row 2, three items land at rows 2, 3 and 4.
					int mNewRowPosition = mStartingRowPosition;

					for (int i = 0; i < mQuestionPasteList.size(); i++)
					{
						// A new question number is fetched for each item just before that item is
						// coded and added.
						int mNewQuestionNumber = mTreeList.getNextUniqueQuestionNumber(treeNodeData
								.getTemplateCode());
						IBF_QuestionData mNewQuestion = (IBF_QuestionData) mQuestionPasteList.get(i);
						mNewQuestion.setQuestionCode(treeNodeData.getTemplateCode(), mNewQuestionNumber);
						treeNodeData.addQuestion(mNewRowPosition, mNewQuestion);

						if (i == 0)
							tableQuestionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
						else
							tableQuestionList.addRowSelectionInterval(mNewRowPosition, mNewRowPosition);

						mNewRowPosition++;
					}

					// A full refresh follows all the inserts; it clears the selection, so the loop
					// below selects the pasted block again from its starting row.
					tableModelQuestionList.fireTableDataChanged();

					// highlight pasted items in question list
					mNewRowPosition = mStartingRowPosition;

					for (int i = 0; i < mQuestionPasteList.size(); i++)
					{
						if (i == 0)
							tableQuestionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
						else
							tableQuestionList.addRowSelectionInterval(mNewRowPosition, mNewRowPosition);

						mNewRowPosition++;
					}

					updatePreview();
					setStatusOfListRelatedComponents();
					updateStatus();
				}
			}
		}

		// The list dialog is disposed and the paste buttons refreshed on every path, whether or
		// not anything was pasted.
		mDialog.dispose();

		setStatusOfPasteButtons();
	}

	private void clearPasteClipboard()
	{
		// The message reports the clipboard's item count; only an answer of Yes clears it, and the
		// buttons are refreshed either way.
		String mDeleteMessage = "The Paste List contains references to " + clipboard.getQuestionDataCount()
				+ " question(s).\n\nClear the Paste List?";

		IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION,
				mDeleteMessage);

		mDialog.showAppDialog();

		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			clipboard.clear();

		mDialog.dispose();

		setStatusOfPasteButtons();
	}

	//********************************************************* Inner Classes ******************************************************

	private class TablePanel extends JPanel
	{
		/**
		 * Caption of the title strip above the table.
		 */
		public static final String LIST_TITLE = "Select a Question";

		//============================================ Constructors ========================================

		public TablePanel()
		{
			// Creates the table, its model, the scroll area and the status label and stores them
			// in the outer dialog's fields; it also builds ButtonPanel, which stores the buttons.
			// The rest of the dialog depends on these assignments happening here.
			IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
			IBF_Panel mStatusPanel;
			IBF_QuestionText mLabelPanel = new IBF_QuestionText(LIST_TITLE, BorderFactory
					.createEtchedBorder());

			// setup the table
			tableScrollArea = new JScrollPane();
			tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			// The model is set before sizeColumns, because sizing reads the column count and the
			// table's column model.
			tableModelQuestionList = new ListTableModel();
			tableQuestionList = new IBF_Table();
			tableQuestionList.setModel(tableModelQuestionList);
			// Widths set here are recomputed by DialogListener on every resize, once the scroll
			// area has its laid-out width.
			tableModelQuestionList.sizeColumns(tableQuestionList);
			// Multiple-interval selection lets Delete, the move buttons and Copy act on several
			// rows that need not be adjacent.
			tableQuestionList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			tableQuestionList.setOddRowColors(Color.black, GUIProperties
					.getColor("table_striping"));

			// The type and text columns use the text-area renderer, and the row height is set
			// through setRowHeightInRows(3), so longer text can use several lines.
			tableQuestionList.getColumnModel().getColumn(2).setCellRenderer(
					new IBF_TableRendererTextArea());
			tableQuestionList.getColumnModel().getColumn(1).setCellRenderer(
					new IBF_TableRendererTextArea());
			tableQuestionList.setRowHeightInRows(3);

			ListSelectionModel mSelectionModel = tableQuestionList.getSelectionModel();
			// Selection changes update the move buttons, a double-click edits, Enter edits and
			// Escape closes.
			mSelectionModel.addListSelectionListener(new QuestionTableListSelectionListener());
			tableQuestionList.addMouseListener(new TableMouseListener());
			tableQuestionList.addKeyListener(new TableKeyListener());
			tableScrollArea.setViewportView(tableQuestionList);

			ButtonPanel mButtonPanel = new ButtonPanel();

			mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			statusLabel = new IBF_Label(" ");
			mStatusPanel.add(statusLabel);

			// set up layout
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Grid: the title spans both columns in row 0; the table sits in column 0, row 1 and
			// takes the extra height; the status bar is below it in row 2; the button panel
			// occupies column 1 across rows 1 and 2.
			mConstraints.gridx = 0;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 2;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(10, 10, 0, 10);
			add(mLabelPanel, mConstraints);

			mConstraints.gridy = 1;
			mConstraints.gridwidth = 1;
			mConstraints.weighty = 1.0;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			// The -2 top inset pulls the table up against the title strip so their borders meet.
			mConstraints.insets = new Insets(-2, 10, 0, 0);
			add(tableScrollArea, mConstraints);

			mConstraints.gridy = 2;
			mConstraints.weighty = 0.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(-2, 10, 10, 0);
			add(mStatusPanel, mConstraints);

			mConstraints.gridx = 1;
			mConstraints.gridy = 1;
			mConstraints.gridheight = 2;
			mConstraints.weightx = 0.0;
			mConstraints.anchor = GridBagConstraints.EAST;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.insets = new Insets(-2, -2, 10, 10);
			add(mButtonPanel, mConstraints);

			// A zero minimum size, as on the tab pane, lets the layout shrink this panel.
			setMinimumSize(new Dimension(0, 0));
		}
	}

	//****************************************************************************************************************************
	//  ButtonPanel
	//

	private class ButtonPanel extends IBF_Panel
	{
		/**
		 * Captions for the text buttons; the move, copy and paste buttons show only icons and use
		 * the tooltip texts below.
		 */
		public static final String CAPTION_NEWQUESTION = "New...";
		public static final String CAPTION_EDITQUESTION = "Edit...";
		public static final String CAPTION_DELETEQUESTION = "Delete";
		public static final String CAPTION_PASTEQUESTIONDIALOG = "Paste From List...";
		public static final String CAPTION_CLEARPASTECLIPBOARD = "Clear Paste List";

		public static final String TOOLTIP_MOVEQUESTIONUP = "Move Question Up";
		public static final String TOOLTIP_MOVEQUESTIONDOWN = "Move Question Down";
		public static final String TOOLTIP_COPYQUESTION = "Copy Question";
		public static final String TOOLTIP_PASTEQUESTION = "Paste Question";

		/**
		 * Caption of the rules button placed at the bottom of the column.
		 */
		public static final String CAPTION_VIEWQUESTIONRULES = "Business Rules...";

		//============================================ Constructors ========================================

		public ButtonPanel()
		{
			// Creates every list button, stores each one in the outer dialog's fields and stacks
			// them in a two-column grid: captioned buttons span both columns, while Up/Down and
			// Copy/Paste each share a row. Spacing, margins, separator colour and icon file names
			// come from the GUI properties.
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			String mImageLocation = mGUIProperties.getFileLocation("images");
			int mButtonSpacing = mGUIProperties.getInt("button_spacing");
			int mButtonMargin = mGUIProperties.getInt("button_margin");
			Color mSeparatorColor = mGUIProperties.getColor("line_separator");

			setBorder(BorderFactory.createEtchedBorder());

			// build the buttons
			IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_NEWQUESTION, ACTION_NEWQUESTION);
			newQuestionButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(newQuestionButton, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_EDITQUESTION, ACTION_EDITQUESTION);
			editQuestionButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(editQuestionButton, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_DELETEQUESTION, ACTION_DELETEQUESTION);
			deleteQuestionButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(deleteQuestionButton, BUTTON_WIDTH);

			mAction = new IBF_DialogAction("", ACTION_MOVEQUESTIONUP);
			moveQuestionUpButton = new IBF_Button(mAction);
			moveQuestionUpButton.setToolTipText(TOOLTIP_MOVEQUESTIONUP);
			// Enabled and disabled icons are both set, so the button shows the disabled image
			// whenever the status helpers switch it off.
			moveQuestionUpButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("navigation_up_small_enabled")));
			moveQuestionUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("navigation_up_small_disabled")));

			mAction = new IBF_DialogAction("", ACTION_MOVEQUESTIONDOWN);
			moveQuestionDownButton = new IBF_Button(mAction);
			moveQuestionDownButton.setToolTipText(TOOLTIP_MOVEQUESTIONDOWN);
			moveQuestionDownButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("navigation_down_small_enabled")));
			moveQuestionDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("navigation_down_small_disabled")));

			mAction = new IBF_DialogAction("", ACTION_COPYQUESTION);
			copyQuestionButton = new IBF_Button(mAction);
			copyQuestionButton.setToolTipText(TOOLTIP_COPYQUESTION);
			copyQuestionButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("edit_copy_small_enabled")));
			copyQuestionButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("edit_copy_small_disabled")));

			mAction = new IBF_DialogAction("", ACTION_PASTEQUESTION);
			pasteQuestionButton = new IBF_Button(mAction);
			pasteQuestionButton.setToolTipText(TOOLTIP_PASTEQUESTION);
			pasteQuestionButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("edit_paste_small_enabled")));
			pasteQuestionButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
					+ mGUIProperties.getFileName("edit_paste_small_disabled")));

			mAction = new IBF_DialogAction(CAPTION_PASTEQUESTIONDIALOG, ACTION_PASTEQUESTIONDIALOG);
			pasteQuestionDialogButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(pasteQuestionDialogButton, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_CLEARPASTECLIPBOARD, ACTION_CLEARPASTECLIPBOARD);
			clearPasteClipboardButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(clearPasteClipboardButton, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_VIEWQUESTIONRULES, ACTION_VIEWQUESTIONRULES);
			viewQuestionRulesButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(viewQuestionRulesButton, BUTTON_WIDTH);

			// set up layout
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Rows are assigned in order from 0 to 22; button_margin struts separate the groups
			// and button_spacing struts separate the buttons within a group.
			mConstraints.gridx = 0;
			mConstraints.gridwidth = 2;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0, 10, 0, 10);

			mConstraints.gridy = 0;
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			mConstraints.gridy = 1;
			add(newQuestionButton, mConstraints);

			mConstraints.gridy = 2;
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);

			mConstraints.gridy = 3;
			add(editQuestionButton, mConstraints);

			mConstraints.gridy = 4;
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);

			mConstraints.gridy = 5;
			add(deleteQuestionButton, mConstraints);

			mConstraints.gridy = 6;
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			mConstraints.gridy = 7;
			JSeparator mSeparator1 = new JSeparator();
			mSeparator1.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator1, BUTTON_WIDTH);
			add(mSeparator1, mConstraints);

			mConstraints.gridy = 8;
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			mConstraints.gridwidth = 1;
			// The left button of a pair takes button_spacing as its right inset to make the gap;
			// the right button has no left inset.
			mConstraints.insets = new Insets(0, 10, 0, mButtonSpacing);

			mConstraints.gridy = 9;
			add(moveQuestionUpButton, mConstraints);

			mConstraints.gridx = 1;
			mConstraints.insets = new Insets(0, 0, 0, 10);
			add(moveQuestionDownButton, mConstraints);

			mConstraints.gridy = 10;
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			mConstraints.gridx = 0;
			mConstraints.gridwidth = 2;

			mConstraints.gridy = 11;
			mConstraints.insets = new Insets(0, 10, 0, 10);
			JSeparator mSeparator2 = new JSeparator();
			mSeparator2.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator2, BUTTON_WIDTH);
			add(mSeparator2, mConstraints);

			mConstraints.gridy = 12;
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			mConstraints.gridwidth = 1;
			mConstraints.insets = new Insets(0, 10, 0, mButtonSpacing);

			mConstraints.gridy = 13;
			add(copyQuestionButton, mConstraints);

			mConstraints.gridx = 1;
			mConstraints.insets = new Insets(0, 0, 0, 10);
			add(pasteQuestionButton, mConstraints);

			mConstraints.gridy = 14;
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);

			mConstraints.gridx = 0;
			mConstraints.gridwidth = 2;

			mConstraints.gridy = 15;
			mConstraints.insets = new Insets(0, 10, 0, 10);
			add(pasteQuestionDialogButton, mConstraints);

			mConstraints.gridy = 16;
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);

			mConstraints.gridy = 17;
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(clearPasteClipboardButton, mConstraints);

			mConstraints.gridy = 18;
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			mConstraints.gridy = 19;
			JSeparator mSeparator = new JSeparator();
			mSeparator.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator, BUTTON_WIDTH);
			add(mSeparator, mConstraints);

			mConstraints.gridy = 20;
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			mConstraints.gridy = 21;
			add(viewQuestionRulesButton, mConstraints);

			mConstraints.gridy = 22;
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}
	}

	//****************************************************************************************************************************
	//  ListTableModel
	//

	private class ListTableModel extends AbstractTableModel
	{
		/**
		 * Column 0 shows the visible flag, column 1 the type name and column 2 the question text.
		 */
		private String[] columnNames = {"Visible", "Question Type", "Question Text"};
		/**
		 * Character counts, multiplied by the table's character width in sizeColumns.
		 */
		private int[] columnTextWidths = {5, 10, 35};

		//============================================ Model Methods ========================================

		public Class getColumnClass(int aColumnIndex)
		{
			// Returning Boolean for column 0 lets JTable render that flag as a check box; the
			// other columns are strings.
			if (aColumnIndex == 0)
				return Boolean.TRUE.getClass();

			return "".getClass();
		}

		public int getRowCount()
		{
			// The row count is read live from questionConfigList, so events fired after an edit
			// see the new count.
			return questionConfigList.getCount();
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}

		public String getColumnName(int aColumnIndex)
		{
			return columnNames[aColumnIndex];
		}

		public void sizeColumns(JTable aTable)
		{
			// The first two columns get their character count times the character width, and the
			// last column gets what is left. Example: a character width of 7 gives 35 and 70, a
			// combined 105; with a 600-pixel scroll area and a 17-pixel scrollbar, the last column
			// gets 600 - 105 - 17 - 3 = 475.
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			int mColumnWidth;
			TableColumn mColumn;
			int mCombinedColumnWidth = 0;

			for (int i = 0; i < getColumnCount(); i++)
			{
				mColumn = mTableColumnModel.getColumn(i);

				if (i == (getColumnCount() - 1))
					mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth
							- tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
				else
				{
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}

				mColumn.setPreferredWidth(mColumnWidth);
			}
		}

		public Object getValueAt(int aRowIndex, int aColumnIndex)
		{
			// Returns null for a row with no question. Columns 0 and 2 read value slots 3 and 2;
			// column 1 looks up slot 1's type code in questionNameList and shows its text, or
			// "Undefined Type: " plus the code when the set has no matching item.
			Object mReturnObject = null;
			IBF_QuestionData mItem = questionConfigList.getQuestionByIndex(aRowIndex);

			if (mItem != null)
			{
				if (aColumnIndex == 0)
					mReturnObject = mItem.getValueByIndex(3);
				else if (aColumnIndex == 1)
				{
					String mTypeCode = (String) mItem.getValueByIndex(1);
					IBF_OptionItem mQuestionNameItem = questionNameList.getItemByCode(mTypeCode);

					if (mQuestionNameItem != null)
						mReturnObject = mQuestionNameItem.getText();
					else
						mReturnObject = "Undefined Type: " + mTypeCode;
				}
				else if (aColumnIndex == 2)
					mReturnObject = mItem.getValueByIndex(2);
			}

			return mReturnObject;
		}
	}

	//****************************************************************************************************************************
	//  QuestionTableListSelectionListener
	//

	private class QuestionTableListSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent aEvent)
		{
			// Ignoring adjusting events recomputes the move buttons once after a drag-selection
			// ends rather than at each intermediate step.
			if (!aEvent.getValueIsAdjusting())
			{
				setStatusOfReorderComponents();
			}
		}
	}

	//****************************************************************************************************************************
	//  TableMouseListener
	//

	private class TableMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent evt)
		{
			// Only a double click on an actual row triggers edit, since rowAtPoint returns -1
			// below the last row; edit then works on the selection the first click set.
			if (evt.getClickCount() == 2)
			{
				Point mPoint = evt.getPoint();
				int mRowIndex = tableQuestionList.rowAtPoint(mPoint);
				tableQuestionList.columnAtPoint(mPoint);

				if (mRowIndex >= 0)
					processAppDialogAction(ACTION_EDITQUESTION, null);
			}
		}
	}

	//****************************************************************************************************************************
	//  TableKeyListener
	//

	private class TableKeyListener implements KeyListener
	{
		public void keyPressed(KeyEvent event)
		{
			int keyCode = event.getKeyCode();

			// Escape closes the dialog and Enter edits the selected row, both through the same
			// dispatcher as the buttons.
			if (keyCode == KeyEvent.VK_ESCAPE)
				processAppDialogAction("ActionClose", null);
			else if (keyCode == KeyEvent.VK_ENTER)
				processAppDialogAction(ACTION_EDITQUESTION, null);
		}

		public void keyReleased(KeyEvent keyEvent)
		{
		}

		public void keyTyped(KeyEvent keyEvent)
		{
		}
	}

	//****************************************************************************************************************************
	//  DialogListener
	//

	private class DialogListener extends ComponentAdapter
	{
		public void componentResized(ComponentEvent evt)
		{
			// A resize changes the scroll area's width, so the last column's remaining width is
			// recomputed.
			tableModelQuestionList.sizeColumns(tableQuestionList);
		}

		public void componentShown(ComponentEvent evt)
		{
		}
	}
}
