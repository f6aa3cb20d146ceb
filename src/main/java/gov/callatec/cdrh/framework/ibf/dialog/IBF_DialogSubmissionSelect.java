/*
 * Shows the entries of an IBF_SubmissionList in a table so the user can pick one, with a status
 * line giving the count. The caller builds the dialog with the list, calls showAppDialog, and then
 * reads getSelectedSubmissionItem. MainPanel creates the table, its model and the status label and
 * stores them in the outer fields, so they are null until showAppDialog runs. ListTableModel reads
 * every row from the shared list on each call. A double click or Enter sends "ActionSelect", and
 * Escape sends "ActionCancel", both through processAppDialogAction.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IBF_DialogSubmissionSelect extends IBF_Dialog {

	private static final String DIALOG_TITLE = "Submission Selection List Dialog";
	private static final String LIST_TITLE = "Submission Data File List";
	private static final int TABLE_ROW_COUNT = 15;
	private static final int TABLE_CHAR_WIDTH = 60;
	
	/**
	 * The model's source of rows; row count and cell values are read from it on every call.
	 */
	private IBF_SubmissionList submissionList;
	
	private IBF_Table tableList;
	private ListTableModel tableModelList;
	private JScrollPane tableScrollArea;
	private IBF_Label statusLabel;
	
	public IBF_DialogSubmissionSelect(IBF_Main aAppFrame, IBF_SubmissionList aSubmissionList) {
		super(aAppFrame, DIALOG_TITLE);
		submissionList = aSubmissionList;
		// "ActionCancel" is handled in processAppDialogAction below, which only hides the dialog.
		setCancelAction("ActionCancel");
	}
	
	public void showAppDialog() {
		// Must be built first: its constructor assigns tableList, tableModelList and statusLabel,
		// which the later steps use.
		MainPanel mMainPanel = new MainPanel();
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		// RELATIVE places each added component in the next row of column 0, so the main panel sits
		// above the buttons.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(10,10,0,10);	
		mContentPane.add(mMainPanel,mConstraints);
		mConstraints.insets = new Insets(0,10,0,10);
		// The button panel must exist before setStatusOfListRelatedComponents calls
		// getSelectButton.
		buildButtonPanel(1040);
		mContentPane.add(getButtonPanel(),mConstraints);
		// With rows present, row 0 is preselected so that Enter or Select returns an item at once;
		// an empty list puts the initial focus on Cancel.
		if (submissionList.getCount() > 0) {
			tableList.setRowSelectionInterval(0,0);
			setInitialComponent(tableList);
		} else {
			setInitialComponent(getCancelButton());
		}
		setStatusOfListRelatedComponents();
		updateStatus();
		pack();
		// The packed size becomes the minimum, so the user can enlarge the resizable dialog but
		// not shrink it below its first layout.
		setMinimumDialogSize(getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	/**
	 * The table's view row index is used directly as the list index; with no selection
	 * getSelectedRow gives -1, and that value goes to getSubmissionSummaryByIndex as it is.
	 */
	public IBF_SubmissionSummary getSelectedSubmissionItem() {
		int mItemIndex = tableList.getSelectedRow();
		return submissionList.getSubmissionSummaryByIndex(mItemIndex);
	}
	
	/**
	 * The base class gets the first chance; only IDs it does not handle reach the case-insensitive
	 * checks here. Select, Cancel and Close all just hide the dialog.
	 */
	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase("ActionSelect")) {
				setVisible(false);
				mActionFound = true;
			}
			if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
				mActionFound = true;
			}
		}
		return mActionFound;
	}
	
	private void setStatusOfListRelatedComponents() {
		// With zero rows both the table and the Select button are disabled.
		boolean mItemsExists = (tableModelList.getRowCount() > 0);
		tableList.setEnabled(mItemsExists);
		getSelectButton().setEnabled(mItemsExists);
	}
	
	private void updateStatus() {
		int mItemCount = tableModelList.getRowCount();
		String mItemText = " submission";
		// The count picks the plural: 1 gives "1 submission in the list.", while 0 or 3 give "0
		// submissions…" or "3 submissions…".
		if (mItemCount != 1) mItemText = mItemText + "s";
		statusLabel.setText(mItemCount + mItemText + " in the list.");
	}
	
	/**
	 * Builds the title, the scrolling table and the status bar, stacked vertically, and fills in
	 * the outer dialog's component fields.
	 */
	private class MainPanel extends IBF_Panel {

		public MainPanel() {
			IBF_QuestionText mTextPanel;
			IBF_Panel mStatusPanel;
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			mTextPanel = new IBF_QuestionText(LIST_TITLE,BorderFactory.createEtchedBorder());
			tableScrollArea = new JScrollPane();
			tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);			
			tableModelList = new ListTableModel();
			tableList = new IBF_Table();
			tableList.setModel(tableModelList);
			// Must follow setModel, because the column model it sizes is filled from the model set
			// on the line before.
			tableModelList.sizeColumns(tableList);
			tableList.setOddRowColors(Color.black,mGUIProperties.getColor("table_striping"));
			tableScrollArea.setViewportView(tableList);
			tableList.addMouseListener(new TableMouseListener());
			tableList.addKeyListener(new TableKeyListener());
			// Sized to show TABLE_ROW_COUNT (15) rows and TABLE_CHAR_WIDTH (60) characters; the
			// horizontal scroll bar reaches the wider columns.
			IBF_UtilGUI.setComponentHeight(tableScrollArea,tableList.getHeightForRows(false,TABLE_ROW_COUNT));
			IBF_UtilGUI.setComponentTextWidth(tableScrollArea,TABLE_CHAR_WIDTH);
			mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			statusLabel = new IBF_Label(" ");
			mStatusPanel.add(statusLabel);
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0,0,0,0);
			add(mTextPanel,mConstraints);
			// Only the table gets vertical weight and BOTH fill, so extra height from resizing
			// goes to the table; the -2 top inset makes it overlap the title panel's border.
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-2,0,0,0);
			add(tableScrollArea,mConstraints);
			// Reset so the status panel keeps its own height and fills only horizontally.
			mConstraints.weighty = 0.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			add(mStatusPanel,mConstraints);
		}
	}
	
	private class ListTableModel extends AbstractTableModel {
		
		/**
		 * columnNames, columnTextWidths and columnValueIndex are parallel arrays of seven entries
		 * each and must keep the same length and order.
		 */
		private String[] columnNames = {"Submission Name","File Name","Last Modified","Packaged Date",
										"Submission Type","Template Name","Template Version",
										};
		/**
		 * Widths are in characters; sizeColumns multiplies each by the table's character width,
		 * for example 40 × 7 px = 280 px for the first column.
		 */
		private int[] columnTextWidths = new int[] {40,30,15,15,15,30,12};
		// summary value index shown in each column
		private int[] columnValueIndex = new int[] {2,1,5,
																7,
																14,9,10,
																};
		
		public int getRowCount() {
			return submissionList.getCount();
		}
		
		public int getColumnCount() {
			return columnNames.length;
		}
		
		public String getColumnName(int aColumnIndex) {
			return columnNames[aColumnIndex];
		}
		
		public void sizeColumns(JTable aTable) {
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumn mColumn;
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			for (int i = 0; i < getColumnCount(); i++) {
				mColumn = mTableColumnModel.getColumn(i);
				mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
			}
		}
		
		/**
		 * The column picks the summary field through columnValueIndex, for example column 0 reads
		 * value 2 and column 4 reads value 14; a null summary gives an empty cell.
		 */
		public Object getValueAt(int aRowIndex, int aColumnIndex) {
			IBF_SubmissionSummary mItem = submissionList.getSubmissionSummaryByIndex(aRowIndex);
			if (mItem != null) return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
			return null;
		}
	}
		
	/**
	 * A double click on a row selects it (its first click does), so "ActionSelect" returns that
	 * row. A click below the last row gives rowAtPoint -1 and is ignored.
	 */
	private class TableMouseListener extends MouseAdapter {
		
		public void mouseClicked(MouseEvent evt) {
			if (evt.getClickCount() == 2) {
				Point mPoint = evt.getPoint();
				int mRowIndex = tableList.rowAtPoint(mPoint);
				if (mRowIndex >= 0) {
					processAppDialogAction("ActionSelect",null);
				}
			}
		}
	}
	
	private class TableKeyListener extends KeyAdapter {
		
		/**
		 * Both keys pass a null event to processAppDialogAction.
		 */
		public void keyPressed(KeyEvent event) {
			int keyCode = event.getKeyCode(); 
			if (keyCode == KeyEvent.VK_ESCAPE) {
				processAppDialogAction("ActionCancel",null);
			} else if (keyCode == KeyEvent.VK_ENTER) {
				processAppDialogAction("ActionSelect",null);
			}
		}
	}

}
