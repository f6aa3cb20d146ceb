package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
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

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  Implements a dialog which displays lists with a table view.  The list must be supplied as
 *  an IBF_OptionSet object.
 *
 *@see     IBF_OptionSet
 *
 */
@SuppressWarnings("serial")
public class IBF_DialogTableListMemo extends IBF_Dialog
{
	//--- Class attributes
	public static final int DEFAULT_ROW_COUNT = 5;
	public static final int DEFAULT_ROW_TEXT_WIDTH = 50;
	
	//--- Attributes
		private ListPanel listPanel;
		private IBF_Table tableList;
		private ListTableModel tableModelList;
		private JScrollPane tableScrollArea;
		private IBF_Label statusLabel;
		private IBF_OptionSet optionSet;
		private String defaultItemCode;
		private int rowCount;
		private int rowTextWidth;
		
	/**
	 *Constructs dialog.
	 *
	 *@param  aAppFrame						Parent frame.
	 *@param  aOptionSet						Option set which contains the list data.
	 *@param  aDefaultItemCode				Code value of option set item to be preselected from list.
	 */
	public IBF_DialogTableListMemo(IBF_Main aAppFrame, IBF_OptionSet aOptionSet, String aDefaultItemCode)
	{
		this(aAppFrame, aOptionSet, aDefaultItemCode, DEFAULT_ROW_COUNT, DEFAULT_ROW_TEXT_WIDTH);
	}

	/**
	 *Constructs dialog.
	 *
	 *@param  aAppFrame						Parent frame.
	 *@param  aOptionSet						Option set which contains the list data.
	 *@param  aDefaultItemCode				Code value of option set item to be preselected from list.
	 *@param  aRowCount						Number of rows for the height of the list table.
	 *@param  aRowTextWidth					Number of characters wide text rows in list will display.
	 */
	public IBF_DialogTableListMemo(IBF_Main aAppFrame, IBF_OptionSet aOptionSet, String aDefaultItemCode,
			int aRowCount, int aRowTextWidth)
	{
		//--- Initialze the application dialog
			super(aAppFrame, "Selection List Dialog");
		//--- Save the option set and the default option item code
			optionSet = aOptionSet;
			defaultItemCode = aDefaultItemCode;
		//--- Set the row display count
			rowCount = aRowCount;
			// A zero or negative row count falls back to the default, so the table always shows at
			// least DEFAULT_ROW_COUNT rows when no usable size is given.
			if (aRowCount <= 0)
			{
				rowCount = DEFAULT_ROW_COUNT;
			}
		//--- Set the text width
			rowTextWidth = aRowTextWidth;
			// Same fallback for the width: a zero or negative character width becomes
			// DEFAULT_ROW_TEXT_WIDTH.
			if (rowTextWidth <= 0)
			{
				rowTextWidth = DEFAULT_ROW_TEXT_WIDTH;
			}
		//--- Build the list panel
			listPanel = new ListPanel();
		//--- Set additional dialog attributes
			setCancelAction("ActionCancel");
	}

	/**
	 *Show the dialog.
	 */
	public void showAppDialog()
	{
		//--- Get content pane
			Container mContentPane = getContentPane();
			mContentPane.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
		//--- Add the work panel to the content pane
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0D;
			mConstraints.insets = new Insets(10, 10, 0, 10);
			// The list panel takes all spare vertical space (weighty 1, fill BOTH), so resizing
			// the dialog grows the table rather than the button panel; the earlier HORIZONTAL fill
			// is overridden here.
			mConstraints.weighty = 1.0D;
			mConstraints.fill = GridBagConstraints.BOTH;
			mContentPane.add(listPanel,mConstraints);
		//--- Add the standard button panel
			mConstraints.weighty = 0.0D;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(0, 10, 0, 10);
			buildButtonPanel(1040);
			mContentPane.add(getButtonPanel(),mConstraints);
		//--- Set initial component and dialog attributes
			setInitialComponent(tableList);
			// The listener is added before pack and setVisible so the first resize and the show
			// event already size the columns and preselect a row.
			addComponentListener(new DialogListener());
			pack();
			// The packed size becomes the minimum, so the dialog can grow but never shrink below
			// the size that shows the requested rows and width.
			setMinimumDialogSize(getSize());
			setResizable(true);
			IBF_UtilGUI.centerContainerToScreen (this);
			setVisible(true);
	}

	/**
	 *Returns code of the list item which was selected from within the dialog.
	 *
	 *@return	item code
	 */
	public String getSelectedOptionItemCode()
	{
		// getSelectedRow returns -1 when nothing is selected; these getters expect a selection,
		// which componentShown makes whenever the set has items.
		int mItemIndex = tableList.getSelectedRow();
		IBF_OptionItem mOptionItem = optionSet.getItemByIndex(mItemIndex);
		return mOptionItem.getCode();
	}

	/**
	 *Returns text of the list item which was selected from within the dialog.
	 *
	 *@return	item text
	 */
	public String getSelectedOptionItemText()
	{
		int mItemIndex = tableList.getSelectedRow();
		IBF_OptionItem mOptionItem = optionSet.getItemByIndex(mItemIndex);
		return mOptionItem.getText();
	}

	/**
	 *Sets the enable/disable status of all the related dialog GUI components when the dialog is shown.
	 */
	protected void setStatusOfRelatedComponents()
	{
		//--- Get the item count for the list.
			boolean mItemsExists = tableModelList.getRowCount() > 0;
		//--- Set the table and select button status.
			tableList.setEnabled(mItemsExists);
			getSelectButton().setEnabled(mItemsExists);
	}

	/**
	 *Update the information in the status line.
	 */
	public void updateStatus()
	{
		//--- Update the status line
			int mItemCount = tableModelList.getRowCount();
			String mItemText = " item";
			if (mItemCount != 1)
			{
				mItemText = mItemText + "s";
			}
			statusLabel.setText("" + mItemCount + mItemText + " in the list.");
	}

	/**
	 *Process the action event.
	 * @param aActionID String
	 * @param aEvent ActionEvent
	 *
	 *@return                 boolean "true" if the action was handled.
	 */
	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		//--- Process the default actions
			boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		//--- Process the dialog specific events
			if (!mActionFound)
			{
				// Select and cancel both just hide the dialog; the caller tells them apart by the
				// last action and reads the selection afterwards through the getters.
				if (aActionID.equalsIgnoreCase("ActionSelect"))
				{
					setVisible(false);
					mActionFound = true;
				}
				if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose"))
				{
					setVisible(false);
					mActionFound = true;
				}
			}
		return mActionFound;
	}

	//=================================================================
	// Table Panel
	//=================================================================
	private class ListPanel extends IBF_Panel
	{
		public static final String PANEL_TEXT = "Select an item from within the list";

		public ListPanel()
		{
			//--- Get properties
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			//--- Create the text panel
			IBF_QuestionText mTextPanel = new IBF_QuestionText(PANEL_TEXT, BorderFactory.createEtchedBorder());
			//--- Create the scrollable table area
			tableScrollArea = new JScrollPane();
			// The vertical bar is always shown so its width is a fixed part of the viewport;
			// sizeColumns subtracts it when giving the last column the remaining width.
			tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			// With no horizontal bar, the column widths must fit the scroll area, which is why the
			// last column is sized to what is left over.
			tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			//--- Build the list table
			tableModelList = new ListTableModel();
			tableList = new IBF_Table();
			tableList.setModel(tableModelList);
			// At construction the scroll area has no width yet, so the last column gets a
			// non-positive width here; the DialogListener resize call sets the real widths after
			// layout.
			tableModelList.sizeColumns(tableList);
			tableList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
			tableList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
			// Each row is three text lines tall so longer names wrap inside the text-area
			// renderers instead of being cut off.
			tableList.setRowHeightInRows(3);
			//--- Configure additional table features
			tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
			tableScrollArea.setViewportView(tableList);
			tableList.addMouseListener(new TableMouseListener());
			tableList.addKeyListener(new TableKeyListener());
			//--- Set the working height and width for the table's scrollable area within the base panel

			IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(false,rowCount));
			IBF_UtilGUI.setComponentTextWidth(tableScrollArea, rowTextWidth);

			//--- Create the status panel
			IBF_Panel mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			statusLabel = new IBF_Label(" ");
			mStatusPanel.add(statusLabel);
		//--- Add components to list panel
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0D;
			mConstraints.insets = new Insets(0,0,0,0);
				this.add(mTextPanel,mConstraints);
			mConstraints.weighty = 1.0D;
			mConstraints.fill = GridBagConstraints.BOTH;
			// The -2 top inset pulls the table up under the text panel so their etched borders
			// overlap instead of showing a double line.
			mConstraints.insets = new Insets(-2,0,0,0);
				this.add(tableScrollArea,mConstraints);
			mConstraints.weighty = 0.0D;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
				this.add(mStatusPanel,mConstraints);
		}
	}

	//=================================================================
	// Table Model
	//=================================================================
	private class ListTableModel extends AbstractTableModel
	{
		private String[] columnNames = {"Identifier", "Name"};
		/**
		 * Widths are in characters, one per column; only the first entry is used, since the last
		 * column always takes the remaining width.
		 */
		private int[] columnTextWidths = {15, 50};

		public int getRowCount()
		{
			if (optionSet != null)
			{
				return optionSet.getCount();
			}
			else
			{
				return 0;
			}
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}

		/**
		 * This routine is normally invoked only as callback. That is,
		 * the table/frame calls here.
		 * @param aColumnIndex int
		 * @return String
		 */
		public String getColumnName(int aColumnIndex)
		{
			return columnNames[aColumnIndex];
		}

		/**
		 * @param aTable JTable
		 */
		public void sizeColumns(JTable aTable)
		{
			//--- Set the standard text width for this list
				int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			//--- Resize the columns
				int mColumnWidth;	//Width of the current column
				TableColumnModel mTableColumnModel = aTable.getColumnModel();
				int mCombinedColumnWidth = 0;
				for (int i = 0; i < getColumnCount(); i ++)
				{
					TableColumn mColumn = mTableColumnModel.getColumn(i);
					// Example: with a char width of 7 the first column is 15 x 7 = 105 pixels, and
					// the last gets scroll width - 105 - scrollbar width - 2, the final term being
					// the column count.
					if (i == getColumnCount() - 1)
					{
						//--- The last column takes the remaining width of the scroll area
						mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth
								- tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
					}
					else
					{
						mColumnWidth = columnTextWidths[i] * mStdCharWidth;
						mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
					}
					mColumn.setPreferredWidth(mColumnWidth);
				}
		}

		/**
		 * @param aRowIndex int
		 * @param aColumnIndex int
		 * @return Object
		 */
		public Object getValueAt(int aRowIndex, int aColumnIndex)
		{
			// A null option set gives zero rows, so this empty-string branch is only reached if
			// the table asks for a row anyway.
			if (optionSet != null)
			{
				if (aColumnIndex == 0)
				{
					return optionSet.getItemByIndex(aRowIndex).getCode();
				}
				else
				{
					return optionSet.getItemByIndex(aRowIndex).getText();
				}
			}
			else
			{
				return "";
			}
		}
	}

	//=================================================================
	// List Listeners
	//=================================================================
	private class TableMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent evt)
		{
			// Only a double click on an actual row selects; a double click below the last row
			// gives rowAtPoint -1 and is ignored.
			if (evt.getClickCount() == 2)
			{
				Point mPoint = evt.getPoint();
				int mRowIndex = tableList.rowAtPoint(mPoint);
				tableList.columnAtPoint(mPoint);
				if (mRowIndex >= 0)
				{
					processAppDialogAction("ActionSelect", null);
				}
			}
		}
	}

	private class TableKeyListener implements KeyListener
	{
		public void keyTyped(KeyEvent keyEvent)
		{
		}

		public void keyPressed(KeyEvent event)
		{
			int keyCode = event.getKeyCode();
			// Escape and Enter are handled on the table itself because the table holds the
			// keyboard focus as the dialog's initial component.
			if (keyCode == KeyEvent.VK_ESCAPE)
			{
				IBF_DialogTableListMemo.this.processAppDialogAction("ActionCancel", null);
			}
			else if (keyCode == KeyEvent.VK_ENTER)
			{
				IBF_DialogTableListMemo.this.processAppDialogAction("ActionSelect", null);
			}
		}

		public void keyReleased(KeyEvent keyEvent)
		{
		}
	}

	//=================================================================
	// Main Dialog Listeners
	//=================================================================
	private class DialogListener extends ComponentAdapter
	{
		public void componentResized(ComponentEvent evt)
		{
			// Column widths depend on the current scroll area width, so they are recomputed on
			// every resize of the dialog.
			tableModelList.sizeColumns(tableList);
		}

		public void componentShown(ComponentEvent evt)
		{
			if (optionSet != null && optionSet.getCount() > 0)
			{
				//--- Preselect table row
				int mCurrentRow = 0;
				// defaultItemCode must be non-null here; an empty code keeps the first row
				// selected.
				if (defaultItemCode.length() > 0)
				{
					mCurrentRow = optionSet.getIndexByCode(defaultItemCode);
					// An unknown code gives a negative index and falls back to the first row.
					if (mCurrentRow < 0 || mCurrentRow > optionSet.getCount())
					{
						mCurrentRow = 0;
					}
				}
				// A row is always selected when the set has items, so the selected-item getters
				// have a row to read after Select.
				tableList.setRowSelectionInterval(mCurrentRow,mCurrentRow);
				Rectangle rect = tableList.getCellRect(mCurrentRow, 0, true);
				tableList.scrollRectToVisible(rect);
			}
			//--- Set dialog components status
			setStatusOfRelatedComponents();
			updateStatus();
		}
	}
}
