package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * IBF_PanelBRuleSelectTab is a panel that holds a table that 
 * lists the tabs defined in the user's outline.
 * 
 * @see IBF_PanelBRuleSelectBase
 * @see IBF_TreeList
 */

public class IBF_PanelBRuleSelectTab
					extends IBF_PanelBRuleSelectBase
{
	
	private static final String HEADER_OUTLINE = "Tab List";
	private static final int TAB_ROWS = 10;  //default number of rows for table
									//that lists the tab names
	private TabListPanel panelTabList;
	private IBF_Table tableTabList;
	private TabListTableModel tableModelTabList;
	private IBF_ScrollPane scrollPaneTab;
	private IBF_QuestionText tabTextPanel;
	private IBF_TreeList tabList;
	private int tabListRows;  
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * This constructor sets several properies for the panel and it calls
	 * a series of methods to set the length and behavior of the table that 
	 * lists the tab names.
	 */					
	public IBF_PanelBRuleSelectTab()
	{
		this(TAB_ROWS);
	}

	public IBF_PanelBRuleSelectTab(int aTabListRows)
	{

		//instantiate components
        LOGGER.info("In IBF_PanelBRuleSelectTab constructor1");
		// The row count only sets the visible height of the table. The list itself may hold more
		// or fewer tabs.
		tabListRows = aTabListRows;
		// The tab list is a shared instance and the model reads it live. This panel never fires a
		// change event, so rows show whatever the list holds when the table repaints.
		tabList = IBF_TreeList.getInstance();
		// TabListPanel creates the table, model, scroll pane and question text, and sets the
		// scroll pane height from tabListRows. It must run after tabListRows is assigned, or the
		// height would be computed for zero rows.
		panelTabList = new TabListPanel();

		//layout the panel
		this.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.weightx = 1;
		mConstraints.weighty = 1;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.insets = new Insets(0,0,0,0);
		this.add(panelTabList,mConstraints);
	}

	/**
	 * This method passes a hint message to the tabTextPanel question text
	 * object that is included in this tab select panel.
	 * @param aTabListHintText The hint text message.
	 */
	public void setTabListHintText(String aTabListHintText)
	{
		tabTextPanel.setHintText(aTabListHintText);
	}

	/**
	 * This method determines whether to allow the user to select single or 
	 * multiple tabs from the list of tabs.
	 * 
	 * @param aStatusMultiSelect Boolean setting to allow multiple selections.
	 */
	public void setStatusMultiSelect(boolean aStatusMultiSelect)
	{
		if (aStatusMultiSelect)
			tableTabList.setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		else
			tableTabList.setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * This method is called when the panel is resized.  It simply calls
	 * the size columns method in the table model.
	 */
	@Override
	public void doPanelResized()
	{
		tableModelTabList.sizeColumns(tableTabList);
	}

	/**
	 * This method is called when the panel is displayed.
	 * 
	 * This method selects the first row in the table and sets the status of
	 * the tab related components (i.e. enables or disables them).
	 */
	@Override
	public void doPanelShown()
	{
		// This runs only on the first display, as flagged by the base class, and only when at
		// least one tab exists. setRowSelectionInterval(0,0) on an empty table would throw.
		if (panelFirstShown  && tableModelTabList.getRowCount() > 0)
		{
			int mRowToSelect = 0;
			tableTabList.setRowSelectionInterval(mRowToSelect,mRowToSelect);
			Rectangle rect = tableTabList.getCellRect(mRowToSelect,0,true);
			tableTabList.scrollRectToVisible(rect);
			// This runs after the first row is selected, and only on the path where rows exist, so
			// the table ends up enabled here.
			setStatusOfTabRelatedComponents();
			tableTabList.requestFocusInWindow();
		}
	}

	/**
	 * This method adds strings representing the the selected tab code to an
	 * array list and returns the array list.
	 * @return mSelectedCodes Contains strings representing the tab codes of the
	 * rows that are selected in the table.
	 */
	@Override
	public ArrayList getSelectedCodes()
	{
		ArrayList mSelectedCodes = new ArrayList();

		// The selected view rows are used directly as indices into the tab list. This holds only
		// while the table shows the list in its own order, with no sorting or filtering.
		int mRowsSelected[] = tableTabList.getSelectedRows();
      for (int i=0; i<mRowsSelected.length; i++)
      {
      	//get the tree item from the tab list
      	IBF_TreeItem mTreeItem =
      							tabList.getTreeByIndex(mRowsSelected[i]);
      	// A code is added for every selected row in selection order. With no selection the list is
      	// returned empty.
      	mSelectedCodes.add(mTreeItem.getTreeCode());
      }
		return mSelectedCodes;
	}

	/**
	 * This method returns the integer value that indicates what type of
	 * item is being branched on.
	 * @return An integer value that indicates the type of item.
	 */
	@Override
	public int getSelectedType()
	{
		// 3 is the type code callers receive for a tab selection. It must stay distinct from the
		// codes the other rule select panels return, such as 4 for templates.
		return 3;
	}

	/**
	 * This method enables the table only when it contains rows.
	 */
	private void setStatusOfTabRelatedComponents()
	{
		boolean mItemsExists = tableModelTabList.getRowCount() > 0;
		tableTabList.setEnabled(mItemsExists);
	}

	////////////////////////////  P R I V A T E     C L A S S E S  //////////

	/**
	 * This class listens for mouse events from the tab table.
	 *
	 */
	private class TabTableMouseListener
											extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent evt)
		{
			if (evt.getClickCount()==2)
			{
				Point mPoint = evt.getPoint();
				int mRowIndex = tableTabList.rowAtPoint(mPoint);
				tableTabList.columnAtPoint(mPoint);

				// rowAtPoint gives -1 for a double click below the last row or on an empty table,
				// so no select event is fired then.
				if (mRowIndex >= 0)
				{
					ActionEvent mActionEvent = new ActionEvent(
						IBF_PanelBRuleSelectTab.this,
						ActionEvent.ACTION_PERFORMED,"TableSelect");

      			// Listeners tell select from cancel by the command string "TableSelect" or
      			// "TableEscape", so these strings must not change.
      			fireActionPerformed(mActionEvent);
				}
			}
		}
	}

	/**
	 * This class listens for keyboard events when the tab table is active.
	 */
	private class TabTableKeyListener
											extends KeyAdapter
	{
		@Override
		public void keyPressed(KeyEvent event)
		{
			int keyCode = event.getKeyCode();

			// Escape fires a cancel and Enter fires a select. Both are sent with this outer panel
			// as the event source, not the table.
			if ( keyCode == KeyEvent.VK_ESCAPE)
			{
				ActionEvent mActionEvent = new ActionEvent(
					IBF_PanelBRuleSelectTab.this,
					ActionEvent.ACTION_PERFORMED,"TableEscape");

      		fireActionPerformed(mActionEvent);
       }
       else if ( keyCode == KeyEvent.VK_ENTER)
       {
				ActionEvent mActionEvent = new ActionEvent(
					IBF_PanelBRuleSelectTab.this,
					ActionEvent.ACTION_PERFORMED,"TableSelect");

      		fireActionPerformed(mActionEvent);
		}
		}
	}

	/**
	 * This class creates a panel that holds the table of tab names.
	 */
	private class TabListPanel extends IBF_Panel
	{
		public TabListPanel()
		{
			tabTextPanel = new IBF_QuestionText(HEADER_OUTLINE,
							BorderFactory.createEtchedBorder(),
							false,false,true);
			tabTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			tabTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			scrollPaneTab = new IBF_ScrollPane();
			scrollPaneTab.setVerticalScrollBarPolicy(
							ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPaneTab.setHorizontalScrollBarPolicy(
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			tableModelTabList = new TabListTableModel();
			tableTabList = new IBF_Table();
			tableTabList.setModel(tableModelTabList);
			// This is called before the scroll pane has been laid out, so its width may still be
			// 0. doPanelResized applies the real width later.
			tableModelTabList.sizeColumns(tableTabList);
			scrollPaneTab.setViewportView(tableTabList);
			tableTabList.setOddRowColors(Color.black,
				guiProperties.getColor("table_striping"));
			tableTabList.addMouseListener(new TabTableMouseListener());
			tableTabList.addKeyListener(new TabTableKeyListener());

			tableTabList.getSelectionModel();

			// The height is fixed to the default of 10 rows, plus the header, because the first
			// argument is true. The vertical bar is always shown, so longer lists scroll.
			IBF_UtilGUI.setComponentHeight(scrollPaneTab,
				tableTabList.getHeightForRows(true,tabListRows));

			//do panel layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			this.add(tabTextPanel,mConstraints);
			mConstraints.gridwidth = 1;
			mConstraints.weighty = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			// The -2 top inset pulls the scroll pane up 2 pixels under the etched border of the
			// header above it.
			mConstraints.insets = new Insets(-2,0,0,0);
			this.add(scrollPaneTab,mConstraints);
		}
	}


	/**
	 * This table model class lists the tab name in the 1st column.
	 */
	private class TabListTableModel
											extends AbstractTableModel
	{
			@Override
			public int getRowCount()
			{
				// A null list shows as an empty table rather than failing.
				if (tabList != null)
					return tabList.getTreeCount();
				else
					return 0;
			}

			@Override
			public int getColumnCount()
			{
				return 1;
			}

			@Override
			public String getColumnName(int aColumnIndex)
			{
				return "Tab Text";
			}

		   /**
		    * Continually resizes the columns based on the width of the 
		    * scroll pane.
		    * @param aTable The table to which the column widths should be set.
			 */
		   public void sizeColumns(JTable aTable)
			{
		    	IBF_UtilGUI.getComponentCharWidth(aTable);
		    	TableColumnModel mTableColumnModel = aTable.getColumnModel();

		 	  	TableColumn mColumn = mTableColumnModel.getColumn(0);
		    	// The single column fills the viewport width minus the scroll bar and 1 pixel. For
		    	// example, a 300 pixel pane with a 17 pixel bar gives 300 - 17 - 1 = 282. The
		    	// horizontal bar is disabled, so the column must fit.
		    	int mColumnWidth = scrollPaneTab.getWidth()
		    		- scrollPaneTab.getVerticalScrollBar().getWidth()
					- 1;
		    	mColumn.setPreferredWidth(mColumnWidth);
			}


			@Override
			public Object getValueAt(int aRowIndex, int aColumnIndex)
			{
				Object mObject;
				IBF_TreeItem mTree = tabList.getTreeByIndex(aRowIndex);
				// A missing tree item at an index is shown as an empty cell.
				if (mTree != null)
					mObject = mTree.getTabText();
				else
					mObject = "";
				return mObject;
			}
	}
}
