/*
 * Lists the action groups held by the rule manager from IBF_RuleManager.getInstance() in a
 * one-column striped table, inside a scroll pane below a header that can show a hint, and returns
 * the codes of the chosen groups. The constructor calls sortActionGroupName before building the
 * table, and both the table model and getSelectedCodes treat a table row as an index into the
 * manager's item list. A double-click on a row or the Enter key fires ACTION_TABLE_SELECT, and
 * Escape fires ACTION_TABLE_ESCAPE, through the base class's listener dispatch. The base class's
 * component listener calls doPanelShown and doPanelResized, which handle the first-show selection
 * and the column width.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionGroupItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *
 * Panel for an action group rule picker.
 *
 */
public class IBF_PanelBRuleSelectActionGroup extends IBF_PanelBRuleSelectBase {
	/**
	 * Title passed to the header text panel above the table.
	 */
	private static final String  HEADER_OUTLINE             = "Action Group List";

	// Configuration Values
	private static final int     ACTION_GROUP_ROWS          = 10;

	// GUI Components
	private ActionGroupListPanel        panelActionGroupList;
	/**
	 * These components are assigned by the ActionGroupListPanel constructor, which runs inside
	 * this class's constructor, so the public setters can use them right after construction.
	 */
	private IBF_Table                   tableActionGroupList;
	private ActionGroupListTableModel   tableModelActionGroupList;
	private IBF_ScrollPane              scrollPaneActionGroup;
	private IBF_QuestionText            actionGroupTextPanel;

	// Primary Objects
	private IBF_RuleManager              ruleManager;
	/**
	 * Number of visible rows used to set the scroll pane's height, which is 10 when the default
	 * constructor is used.
	 */
	private int                      actionGroupListRows;

	private final static Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * Default constructor that calls generic constructor.
	 */
	public IBF_PanelBRuleSelectActionGroup() {
		// Delegates so the default panel is ACTION_GROUP_ROWS tall; this log line runs after the
		// delegated constructor finishes.
		this(ACTION_GROUP_ROWS);
		LOGGER.info("In IBF_PanelBRuleSelectActionGroup constructor1");
	}

	/**
	 * Generic constructor of panel.
	 *
	 * @param aActionGroupListRows Size of action group list.
	 */
	public IBF_PanelBRuleSelectActionGroup(int aActionGroupListRows) {
		LOGGER.info("In IBF_PanelBRuleSelectActionGroup constructor2");
		actionGroupListRows = aActionGroupListRows;
		// Assigned before the sub panel is built because the table model reads row counts and
		// names from the manager, and sorting first fixes which item each row index maps to.
		ruleManager = IBF_RuleManager.getInstance();
		ruleManager.sortActionGroupName();

		// Create sub panels
		panelActionGroupList = new ActionGroupListPanel();

		// Setup main panel's layout
		setLayout( new GridBagLayout() );
		// A single column in which the list panel takes all extra space in both directions.
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 1.0;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.insets = new Insets(0,0,0,0);
		add( panelActionGroupList, mConstraints);
	}

	/**
	 * Configures the action group text panel hint.
	 *
	 * @param aActionGroupListHintText Hint showed in panel.
	 */
	public void setActionGroupListHintText(String aActionGroupListHintText) {
		// Passes the text to the header panel, which was created with the HTML text style and the
		// large hint dialog size.
		actionGroupTextPanel.setHintText(aActionGroupListHintText);
	}

	/**
	 * Configures whether multiple selections will be allowed.
	 *
	 * @param aStatusMultiSelect If true, multiple selections will be allowed.
	 */
	public void setStatusMultiSelect(boolean aStatusMultiSelect) {
		// In single-selection mode getSelectedCodes returns at most one code.
		if (aStatusMultiSelect) {
			tableActionGroupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		} else {
			tableActionGroupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
	}

	/**
	 * Reached from the base class's componentResized handler, so the column is resized to the
	 * scroll pane's new width.
	 */
	public void doPanelResized() {
		tableModelActionGroupList.sizeColumns(tableActionGroupList);
	}

	public void doPanelShown() {
		// panelFirstShown is still true during the first call because the base listener clears it
		// only after doPanelShown returns, and an empty table is left unselected.
		if ((panelFirstShown) && (tableModelActionGroupList.getRowCount() > 0)) {
			            int mRowToSelect = 0;
			tableActionGroupList.setRowSelectionInterval(mRowToSelect, mRowToSelect);
			Rectangle rect = tableActionGroupList.getCellRect(mRowToSelect, 0, true);
			tableActionGroupList.scrollRectToVisible(rect);
			// Enables the table only when the manager has items, which is always the case inside
			// this guarded block.
			setStatusOfActionGroupRelatedComponents();
			tableActionGroupList.requestFocusInWindow();
		}
	}

	/**
	 * Returns list of selected action groups.
	 *
	 * @return Selected action groups.
	 */
	public ArrayList getSelectedCodes() {
		// Unlike the base class, this returns an empty list rather than null when nothing is
		// selected, and it keeps the ascending row order given by getSelectedRows.
		ArrayList mSelectedCodes = new ArrayList();
		int[]  mRowsSelected = tableActionGroupList.getSelectedRows();
		for (int i=0; i < mRowsSelected.length; i++) {
			// The view row is used directly as the manager's item index, which matches what
			// getValueAt displays for that row.
			IBF_RuleActionGroupItem mActionGroupItem = ruleManager.getActionGroupItem(mRowsSelected[i]);
			mSelectedCodes.add(mActionGroupItem.getActionGroupCode());
		}

		return mSelectedCodes;
	}

	/**
	 * Gets selected item type.
	 *
	 * @return Selected type. Always the action group type.
	 */
	public int getSelectedType() {
		// Returns the same value on every call whatever is selected, replacing the base class's
		// -1.
		return 5;
	}

	/**
	 * Sets status of action group related components in panel.
	 */
	private void setStatusOfActionGroupRelatedComponents() {
		// The table is disabled when the manager has no action groups.
		boolean mItemsExists = (tableModelActionGroupList.getRowCount() > 0);
		tableActionGroupList.setEnabled(mItemsExists);
	}

	// Panel displaying a list of available action groups.
	private class ActionGroupListPanel extends IBF_Panel {
		public ActionGroupListPanel() {
			// Create Action Group text panel.
			actionGroupTextPanel = new IBF_QuestionText(HEADER_OUTLINE, BorderFactory.createEtchedBorder(), false, false, true);
			actionGroupTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			actionGroupTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

			// Create scrollpane for action group list.
			scrollPaneActionGroup = new IBF_ScrollPane();
			// Keeping the vertical scrollbar always present means the width subtracted in
			// sizeColumns stays the same whether or not the list overflows.
			scrollPaneActionGroup.setVerticalScrollBarPolicy(    IBF_ScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPaneActionGroup.setHorizontalScrollBarPolicy(IBF_ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			// Create table for action group list.
			tableModelActionGroupList = new ActionGroupListTableModel();
			tableActionGroupList = new IBF_Table();
			tableActionGroupList.setModel(tableModelActionGroupList);
			tableModelActionGroupList.sizeColumns(tableActionGroupList);
			scrollPaneActionGroup.setViewportView(tableActionGroupList);
			// Odd rows get black text on the colour stored under the GUI property
			// "table_striping".
			tableActionGroupList.setOddRowColors( Color.black, guiProperties.getColor("table_striping"));
			tableActionGroupList.addMouseListener( new ActionGroupTableMouseListener());
			tableActionGroupList.addKeyListener( new ActionGroupTableKeyListener());
			ListSelectionModel mSelectionModel = tableActionGroupList.getSelectionModel();
			// Fixes the scroll pane's height to fit actionGroupListRows rows, with the header row
			// included as the true argument asks.
			IBF_UtilGUI.setComponentHeight(scrollPaneActionGroup, tableActionGroupList.getHeightForRows(true, actionGroupListRows));

			// Setup panel's layout
			setLayout( new GridBagLayout() );
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			add( actionGroupTextPanel, mConstraints);
			mConstraints.gridwidth = 1;
			mConstraints.weighty = 1.0;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			// The negative top inset moves the scroll pane up two pixels so that it overlaps the
			// header's border.
			mConstraints.insets = new Insets(-2,0,0,0);
			add( scrollPaneActionGroup, mConstraints);
		}
	}


	// Table model for list of available action groups.
	private class ActionGroupListTableModel extends AbstractTableModel {
		public int getRowCount() {
			// The count is read from the manager on every call, so the model keeps no copy of the
			// items.
			return ruleManager.getActionGroupItemCount();
		}

		public int getColumnCount() {
			return 1;
		}

		public String getColumnName(int aColumnIndex) {
			return "Action Group Name";
		}

		public void sizeColumns(JTable aTable) {
			int mCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			            TableColumn mColumn = mTableColumnModel.getColumn(0);
			            // For example, a 300-pixel pane with a 17-pixel scrollbar gives a
			            // 282-pixel column; before layout the pane's width is 0, so the width only
			            // becomes useful once a resize calls this again.
			            int mColumnWidth   = scrollPaneActionGroup.getWidth() - scrollPaneActionGroup.getVerticalScrollBar().getWidth() - 1;
			mColumn.setPreferredWidth( mColumnWidth );
		}

		public Object getValueAt(int aRowIndex, int aColumnIndex) {
			IBF_RuleActionGroupItem mActionGroupItem = ruleManager.getActionGroupItem(aRowIndex);
			// A row with no matching item shows an empty cell instead of failing.
			if (mActionGroupItem != null) {
				return mActionGroupItem.getActionGroupName();
			} else {
				return "";
			}
		}
	}


	// Mouse listener for the table for the list of available action groups.
	private class ActionGroupTableMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent evt) {
			// Single clicks only change the selection through the table's own handling; only a
			// double-click confirms.
			if (evt.getClickCount() == 2) {
				Point mPoint = evt.getPoint();
				int mRowIndex = tableActionGroupList.rowAtPoint(mPoint);
				int mColIndex = tableActionGroupList.columnAtPoint(mPoint);
				// rowAtPoint returns -1 below the last row, so double-clicking empty space fires
				// nothing.
				if (mRowIndex >= 0) {
					// The source given here is replaced, because fireActionPerformed builds a new
					// event with the panel as source and keeps only the command and modifiers.
					ActionEvent mActionEvent = new ActionEvent(IBF_PanelBRuleSelectActionGroup.this, ActionEvent.ACTION_PERFORMED, ACTION_TABLE_SELECT);
					fireActionPerformed(mActionEvent);
				}
			}
		}
	}


	// Key listener for the table for the list of available action groups.
	private class ActionGroupTableKeyListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			int keyCode = e.getKeyCode();
			// Keys other than Escape and Enter are ignored by this listener.
			if (keyCode == KeyEvent.VK_ESCAPE) {
				ActionEvent mActionEvent = new ActionEvent(IBF_PanelBRuleSelectActionGroup.this, ActionEvent.ACTION_PERFORMED, ACTION_TABLE_ESCAPE);
				fireActionPerformed(mActionEvent);
			} else if (keyCode == KeyEvent.VK_ENTER) {
				ActionEvent mActionEvent = new ActionEvent(IBF_PanelBRuleSelectActionGroup.this, ActionEvent.ACTION_PERFORMED, ACTION_TABLE_SELECT);
				fireActionPerformed(mActionEvent);
			}
		}
	}

}
