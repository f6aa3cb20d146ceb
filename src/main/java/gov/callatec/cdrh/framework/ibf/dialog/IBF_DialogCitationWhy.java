package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CitationItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The Citation Why Dialog is responsible for displaying all of the information that helps the
 * user understand why the program is generating the items that it is.
**/

public class IBF_DialogCitationWhy extends IBF_Dialog {
	
	//--------------------------------------------------------------------------
	// CONSTANTS

	/** ~ U.I. Dialog Title. */
	private static final String DIALOG_TITLE = "Inspection Citation Generation Details Dialog";

	/** ~ U.I. Panel Title. */
	private static final String PANEL_TITLE = "Details on Why the Citation was Generated";

	/** ~ U.I. Top Border Citation Header Title. */
	private static final String PANEL_CITATION_HEADER = "Selected Citation Text";

	/** ~ U.I. Top Border Rule Header Title. */
	private static final String PANEL_RULE_HEADER = "Rules associated with the citation generation";

	/** ~ U.I. Top Border Question Header Title. */
	private static final String PANEL_QUESTION_HEADER = "Questions related to the selected rule";

	//--------------------------------------------------------------------------
	// ATTRIBUTES

	/** ~ Class Instance Handle: Question Column Names. */
	private String[] questionColumnNames = { "Question Text", "Outline Node Text" };

	/** ~ Class Instance Handle: Question Column Text Widths. */
	private int[] questionColumnTextWidths = { 35, 20 };

	//--------------------------------------------------------------------------
	// ATTRIBUTES

	/** ~ GUI Properties. */
	private IBF_UtilProperties guiProperties;

	/** ~ Handle to the Rule Manager. */
	private IBF_RuleManager ruleManager;

	/** ~ The Citation Currently Being Worked. */
	private IBF_CitationItem citationItem;

	/** ~ List of Questons Associated with the Currently Selected Rule. */
	private ArrayList questionList;

	/** ~ U.I. Component: Scrolling Area For the Rule List. */
	private IBF_ScrollPane tableRuleListScrollArea;

	/** ~ U.I. Component: Rule List Table Model. */
	private RuleListTableModel tableModelRuleList;

	/** ~ U.I. Component: Rule List Table. */
	private IBF_Table tableRuleList;

	/** ~ U.I. Component: Scrolling Area For the Question List. */
	private IBF_ScrollPane tableQuestionListScrollArea;

	/** ~ U.I. Component: Question List Table Model. */
	private QuestionListTableModel tableModelQuestionList;

	/** ~ U.I. Component: Question List Table. */
	private IBF_Table tableQuestionList;

	//--------------------------------------------------------------------------
	// CONSTRUCTOR

	/**
	 * This is the constructor for this object. The parent frame handle is needed to know where to
	 * display the dialog.
	**/

	public IBF_DialogCitationWhy(IBF_Main aAppFrame, IBF_CitationItem aCitationItem) {
		super(aAppFrame, DIALOG_TITLE);
		citationItem = aCitationItem;
		guiProperties = IBF_Util.getGUIProperties();
		ruleManager = IBF_RuleManager.getInstance();
		setCancelAction("ActionClose");
	} // End Constructor.

	//--------------------------------------------------------------------------
	// INITIALIZATION ROUTINES

	/**
	 * This method displays the dialog on the screen.
	**/

	public void showAppDialog() {
		IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(PANEL_TITLE, true,
				getHelpPageTag());
		MainPanel mMainPanel = new MainPanel();

		// Add the Sections to the Main Dialog.
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mContentPane.add(mTitlePanel, mConstraints);
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1;
		// A -2 top inset pulls the main panel up under the title panel so their borders overlap
		// instead of doubling.
		mConstraints.insets = new Insets(-2, 0, 0, 0);
		mContentPane.add(mMainPanel, mConstraints);
		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		// Builds one button, the close button, with the same side insets as the rest of the
		// dialog.
		buildButtonPanel(BUTTON_CLOSE);
		mContentPane.add(getButtonPanel(), mConstraints);

		// Show the correct panel.
		setInitialComponent(tableRuleList); // table list gets focus.
		// Precondition: the citation has at least one rule. With zero rules the rule table has no
		// rows, and selecting row 0 throws IllegalArgumentException before the dialog is shown.
		tableRuleList.setRowSelectionInterval(0, 0); // select first element in
										// list.
		updateQuestionList();
		addComponentListener(new DialogListener()); // resize tables when
											// necessary.
		setResizable(false);
		// The size is computed once by pack, then the dialog is centred and shown. Since resizing
		// is disabled, the table widths only change through DialogListener.
		pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	} // End showAppDialog.

	//--------------------------------------------------------------------------
	// PROCESSING ROUTINES

	/**
	 * This method processes button and menu events that pulse an action.
	**/

	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		// The base dialog gets the first chance at an action; the close action is handled here
		// only when the base class does not claim it.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// Process Non-Dialog Window Actions.
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase("ActionClose")) {
				// Closing only hides the dialog; it does not dispose of it.
				setVisible(false);
				mActionFound = true;
			} // End if.
		} // End if.

		return mActionFound;
	} // End processAppDialogAction.

	/**
	 * This method reloads the list of questions associated with the currently selected rule.
	**/

	private void updateQuestionList() {
		int mRuleIndex = tableRuleList.getSelectedRow();
		if (mRuleIndex >= 0) {
			// The rule row index is passed straight to the citation, so the rule table's row order
			// must match the index order the citation uses for getRuleCodeByIndex and
			// getQuestionListByIndex. That means the rule table must not be sorted or filtered.
			questionList = citationItem.getQuestionListByIndex(mRuleIndex);
		}
		else {
			questionList = null;
		} // End if-else.

		// The question table is refreshed even when the list becomes null, so that stale rows from
		// the previous rule are cleared. Its row count then drops to 0.
		tableModelQuestionList.fireTableDataChanged();
		// A first row is only selected when the list has rows, because setRowSelectionInterval on
		// an empty table throws.
		if (questionList != null && questionList.size() > 0) {
			tableQuestionList.setRowSelectionInterval(0, 0); // select first
											// element in list displayed.
		} // End if.
	} // End updateQuestionList.

	//--------------------------------------------------------------------------
	// U.I. Component: Main Panel

	/**
	 * This class handles the main panel for this Dialog and all of its sub-components.
	**/

	private class MainPanel extends IBF_Panel {

		//--------------------------------------------------------------------------
		// CONSTRUCTOR
		/**
		 * This is the constructor for this panel.
		**/

		public MainPanel() {

			setBorder(BorderFactory.createEtchedBorder());

			// Panel to contain the citation description.
			IBF_QuestionTextArea mCitationText = new IBF_QuestionTextArea("Selected Citation Text",
					BorderFactory.createEtchedBorder());
			IBF_TextArea mTextArea = mCitationText.getFieldMemo();
			mTextArea.setReadOnly(true);
			mTextArea.setText(citationItem.getShortDesc());
			IBF_UtilGUI.setComponentTextHeight(mCitationText, 4);
			IBF_UtilGUI.setComponentTextWidth(mCitationText, 60);

			// Panels to contain rule and question lists.
			RuleListPanel mRuleListPanel = new RuleListPanel();
			QuestionListPanel mQuestionListPanel = new QuestionListPanel();

			// add the sections.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(10, 10, 0, 10);
			add(mCitationText, mConstraints);
			mConstraints.insets = new Insets(0, 10, 0, 10);
			add(new IBF_QuestionDivider(), mConstraints);
			add(mRuleListPanel, mConstraints);
			add(new IBF_QuestionDivider(), mConstraints);
			mConstraints.insets = new Insets(0, 10, 10, 10);
			add(mQuestionListPanel, mConstraints);
		} // End Constructor.

	} // End of Main Panel Class.

	//--------------------------------------------------------------------------
	// U.I. Component: Rule List Panel

	/**
	 * This class handles the rule list panel for this Dialog and all of its sub-components.
	**/

	private class RuleListPanel extends IBF_Panel {

		//--------------------------------------------------------------------------
		// CONSTANTS

		/** ~ Number of Rows to Display. */
		public static final int ROW_COUNT = 3;

		//--------------------------------------------------------------------------
		// CONSTRUCTOR
		/**
		 * This is the constructor for this panel.
		**/

		public RuleListPanel() {

			// Text Panel to contain the list description above it.
			IBF_QuestionText RuleListTextPanel = new IBF_QuestionText(PANEL_RULE_HEADER,
					BorderFactory.createEtchedBorder());

			// Table to Contain the list.
			tableRuleListScrollArea = new IBF_ScrollPane();
			tableRuleListScrollArea.setVerticalScrollBarPolicy(
					ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			tableRuleListScrollArea.setHorizontalScrollBarPolicy(
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			tableModelRuleList = new RuleListTableModel();
			tableRuleList = new IBF_Table();
			tableRuleList.setModel(tableModelRuleList);
			// The columns must be sized after setModel, because the column model is only created
			// from the table model at that point.
			tableModelRuleList.sizeColumns(tableRuleList);
			tableRuleList.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));
			tableRuleListScrollArea.setViewportView(tableRuleList);

			// Set the cell renderers.
			tableRuleList.getColumnModel().getColumn(0).setCellRenderer(
					new IBF_TableRendererTextArea());

			// Resize the table and scroll pane to show the correct number of
			// rows.
			tableRuleList.setRowHeightInRows(2);
			// The scroll pane height is fixed to show ROW_COUNT two-line rows plus the header,
			// whatever the number of rules.
			IBF_UtilGUI.setComponentHeight(tableRuleListScrollArea,
					tableRuleList.getHeightForRows(true, ROW_COUNT));

			// Set up the selection listener.
			ListSelectionModel mSelectionModel = tableRuleList.getSelectionModel();
			mSelectionModel.addListSelectionListener(new TableRuleListSelectionListener());
			tableRuleList.addKeyListener(new TableRuleKeyListener());

			// Add the sections.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(RuleListTextPanel, mConstraints);
			// A -2 top inset overlaps the scroll pane with the header border above it.
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(tableRuleListScrollArea, mConstraints);
		} // End Constructor.

	} // End of Rule List Panel Class.

	//--------------------------------------------------------------------------
	// U.I. Component: Rule List Table Model

	/**
	 * This class handles the table model for the "rule list" table associated with this dialog.
	**/

	private class RuleListTableModel extends AbstractTableModel {

		//--------------------------------------------------------------------------
		// GET ROUTINES: RULE LIST TABLE MODEL

		/**
		 * This method determines how many rows there are in the table.
		**/

		public int getRowCount() {
			return citationItem.getRuleCount();
		} // End getRowCount.

		/**
		 * This method determines how many columns there are in the table.
		**/

		public int getColumnCount() {
			return 1;
		} // End getColumnCount.

		/**
		 * This method determines what the column name is for a given column position.
		**/

		public String getColumnName(int aColumnIndex) {
			return "Rule Description";
		} // End getColumnName.

		public void sizeColumns(JTable aTable) {
			// The single column is sized to the viewport width, which is the scroll pane width
			// minus the always-present vertical bar. While the panel is built the pane has not
			// been laid out yet, so this width is 0 or less; the real width is set later, when
			// DialogListener reacts to a resize.
			int mColumnWidth = tableRuleListScrollArea.getWidth() -
					tableRuleListScrollArea.getVerticalScrollBar().getWidth();
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			TableColumn mColumn = mTableColumnModel.getColumn(0);
			mColumn.setPreferredWidth(mColumnWidth);
		} // End sizeColumns.

		/**
		 * This method returns the value of the current cell specified by the provided coordinates.
		**/

		public Object getValueAt(int aRowIndex, int aColumnIndex) {
			String mResult = "";
			// With zero rules the table has no rows, so this guard only matters if a cell is asked
			// for anyway. A rule code that the rule manager does not know shows as an empty cell
			// rather than failing.
			if (citationItem.getRuleCount() > 0) {
				String mRuleCode = citationItem.getRuleCodeByIndex(aRowIndex);
				IBF_RuleItem mRuleItem = ruleManager.getRuleItem(mRuleCode);
				if (mRuleItem != null) {
					mResult = mRuleItem.getRuleItemName();
				} // End if.
			} // End if.
			return mResult;
		} // End getValueAt.

	} // End of Rule List Table Model Class.

	//--------------------------------------------------------------------------
	// U.I. Component: Question List Panel

	/**
	 * This class handles the question list panel for this Dialog and all of its sub-components.
	**/

	private class QuestionListPanel extends IBF_Panel {

		//--------------------------------------------------------------------------
		// CONSTANTS

		/** ~ Number of Rows to Display. */
		public static final int ROW_COUNT = 3;

		//--------------------------------------------------------------------------
		// CONSTRUCTOR
		/**
		 * This is the constructor for this panel.
		**/

		public QuestionListPanel() {

			// Text Panel to contain the list description above it.
			IBF_QuestionText QuestionListTextPanel = new IBF_QuestionText(PANEL_QUESTION_HEADER,
					BorderFactory.createEtchedBorder());

			// Table to Contain the list.
			tableQuestionListScrollArea = new IBF_ScrollPane();
			tableQuestionListScrollArea.setVerticalScrollBarPolicy(
					ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			tableQuestionListScrollArea.setHorizontalScrollBarPolicy(
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			tableModelQuestionList = new QuestionListTableModel();
			tableQuestionList = new IBF_Table();
			tableQuestionList.setModel(tableModelQuestionList);
			tableModelQuestionList.sizeColumns(tableQuestionList);
			tableQuestionList.setOddRowColors(Color.black, guiProperties.getColor(
					"table_striping"));
			tableQuestionListScrollArea.setViewportView(tableQuestionList);

			// Set the cell renderers.
			tableQuestionList.getColumnModel().getColumn(0).setCellRenderer(
					new IBF_TableRendererTextArea());
			tableQuestionList.getColumnModel().getColumn(1).setCellRenderer(
					new IBF_TableRendererTextArea());

			// Resize the table and scroll pane to show the correct number of
			// rows.
			tableQuestionList.setRowHeightInRows(2);
			// The question scroll area is sized from the rule table's row height, not the question
			// table's. Both tables use two-line rows, so the heights match only while they share
			// the same font and row setting.
			IBF_UtilGUI.setComponentHeight(tableQuestionListScrollArea,
					tableRuleList.getHeightForRows(true, ROW_COUNT));

			// Add the sections.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(QuestionListTextPanel, mConstraints);
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(tableQuestionListScrollArea, mConstraints);
		} // End Constructor.

	} // End of Question List Panel Class.

	//--------------------------------------------------------------------------
	// U.I. Component: Question List Table Model

	/**
	 * This class handles the table model for the "question list" table associated with this dialog.
	**/

	private class QuestionListTableModel extends AbstractTableModel {

		//--------------------------------------------------------------------------
		// GET ROUTINES: QUESTION LIST TABLE MODEL

		/**
		 * This method determines how many rows there are in the table.
		**/

		public int getRowCount() {
			if (questionList != null) {
				return questionList.size();
			} // End if.
			return 0;
		} // End getRowCount.

		/**
		 * This method determines how many columns there are in the table.
		**/

		public int getColumnCount() {
			return questionColumnNames.length;
		} // End getColumnCount.

		/**
		 * This method determines what the column name is for a given column position.
		**/

		public String getColumnName(int aColumnIndex) {
			// The column names and questionColumnTextWidths are indexed together, so both arrays
			// must stay the same length and in the same order.
			return questionColumnNames[aColumnIndex];
		} // End getColumnName.

		public void sizeColumns(JTable aTable) {
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			int mColumnWidth;
			int mCombinedColumnWidth = 0;
			for (int i = 0; i < getColumnCount(); i++) {
				TableColumn mColumn = mTableColumnModel.getColumn(i);
				if (i == getColumnCount() - 1) {
					// get rest of column_width space.
					mColumnWidth = tableQuestionListScrollArea.getWidth() -
							mCombinedColumnWidth - tableQuestionListScrollArea.getVerticalScrollBar(
							).getWidth() - getColumnCount();
				}
				else {
					// Fixed columns are measured in characters and turned into pixels using the
					// table's character width.
					mColumnWidth = questionColumnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				} // End If.
				mColumn.setPreferredWidth(mColumnWidth);
			} // End For.
		} // End sizeColumns.

		/**
		 * This method returns the value of the current cell specified by the provided coordinates.
		**/

		public Object getValueAt(int aRowIndex, int aColumnIndex) {
			String mResult = "";
			// An empty string is returned when there is no list or when a question or tree node
			// lookup finds nothing, so a single unknown code never breaks painting of the table.
			// Column indexes other than 0 and 1 also yield an empty string.
			if (questionList != null && questionList.size() > 0) {
				// The question list is expected to hold question code strings; any other element
				// type would fail this cast.
				String mQuestionCode = (String) questionList.get(aRowIndex);
				IBF_TreeList mTreeList = IBF_TreeList.getInstance();
				IBF_QuestionData mQuestionData;
				IBF_TreeNodeData mTreeNodeData;
				if (aColumnIndex == 0) { // Question Text.
					mQuestionData = mTreeList.getQuestionDataByCode(mQuestionCode);
					if (mQuestionData != null) {
						mResult = mQuestionData.getQuestionText();
					} // End if.
				}
				else if (aColumnIndex == 1) { // Tree Node Text.
					mTreeNodeData = mTreeList.getTreeNodeConfigContainingQuestion(mQuestionCode);
					if (mTreeNodeData != null) {
						mResult = mTreeNodeData.toString();
					} // End if.
				} // End if.
			} // End if.
			return mResult;
		} // End getValueAt.

	} // End of Question List Table Model Class.

	//--------------------------------------------------------------------------
	// LISTENER: RULE LIST SELECTION CHANGE

	/**
	 * This class is responsible for listening to the the rule list selection change actions and
	 * taking approprate action based on the selections made by the user.
	**/

	private class TableRuleListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent aEvent) {
			// The list is reloaded only once the selection has settled. This skips the
			// intermediate events sent while a mouse drag or keyboard move is still under way.
			if (!aEvent.getValueIsAdjusting()) {
				updateQuestionList();
			} // End if.
		} // End valueChanged.

	} // End of Selection Change Listener Class.

	//--------------------------------------------------------------------------
	// LISTENER: HANDLE KEY INPUT FROM THE RULE TABLE

	/**
	 * This class listens to key changes on this screen.
	**/

	private class TableRuleKeyListener extends KeyAdapter {

		public void keyPressed(KeyEvent event) {
			int keyCode = event.getKeyCode();

			// Handle special buttons
			if (keyCode == KeyEvent.VK_ESCAPE) {
				// Escape is handled directly on the rule table because that table holds the focus
				// and the key would otherwise not reach the dialog's cancel action.
				processAppDialogAction("ActionClose", null);
			} // End if.
		} // End keyPressed.

	} // End of Table Rule Key Listener Class.

	//--------------------------------------------------------------------------
	// LISTENER: HANDLE THE RESIZING OF THE WINDOW

	/**
	 * This class listens for changes to the window and takes action based on those changes.
	**/

	private class DialogListener extends ComponentAdapter {

		public void componentResized(ComponentEvent evt) {
			// Both tables are re-sized here because their column widths depend on the scroll pane
			// widths, which are only known once the dialog has been laid out. The dialog is not
			// resizable, so this mainly runs after the first pack and show.
			tableModelRuleList.sizeColumns(tableRuleList);
			tableModelQuestionList.sizeColumns(tableQuestionList);
		} // End componentResized.

		public void componentShown(ComponentEvent evt) {}

	} // End of Dialog Listener Class.

} // End IBF_DialogCitationWhy.
