package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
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
 * IBF_PanelBRuleSelectTemplate is a panel that holds a table that 
 * lists the templates of the application window's template list.
 * 
 * @see IBF_PanelBRuleSelectBase
 * @see IBF_TemplateList
 */

public class IBF_PanelBRuleSelectTemplate
					extends IBF_PanelBRuleSelectBase
{
	
	private static final String HEADER_OUTLINE = "Template List";
	private static final int TEMPLATE_ROWS = 10;  //default number of rows for table
								//that lists the template names
	private TemplateListPanel panelTemplateList;
	private IBF_Table tableTemplateList;
	private TemplateListTableModel tableModelTemplateList;
	private IBF_ScrollPane scrollPaneTemplate;
	private IBF_QuestionText templateTextPanel;
	private IBF_TemplateList templateList;
	private int templateListRows;  
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * This constructor sets several properies for the panel and it calls
	 * a series of methods to set the length and behavior of the table that 
	 * lists the template names.
	 */					
	public IBF_PanelBRuleSelectTemplate()
	{
		this(TEMPLATE_ROWS);
	}

	public IBF_PanelBRuleSelectTemplate(int aTemplateListRows)
	{

		//instantiate components
        LOGGER.info("In IBF_PanelBRuleSelectTemplate constructor1");
		templateListRows = aTemplateListRows;
		// templateList stays null until the panel is first shown. The model reports 0 rows until
		// then, so building the table here draws an empty list.
		panelTemplateList = new TemplateListPanel();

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
		this.add(panelTemplateList,mConstraints);
	}

	/**
	 * This method passes a hint message to the templateTextPanel question text
	 * object that is included in this template select panel.
	 * @param aTemplateListHintText The hint text message.
	 */
	public void setTemplateListHintText(String aTemplateListHintText)
	{
		templateTextPanel.setHintText(aTemplateListHintText);
	}

	/**
	 * This method determines whether to allow the user to select single or 
	 * multiple templates from the list of template.
	 * 
	 * @param aStatusMultiSelect Boolean setting to allow multiple selections.
	 */
	public void setStatusMultiSelect(boolean aStatusMultiSelect)
	{
		if (aStatusMultiSelect)
			tableTemplateList.setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		else
			tableTemplateList.setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * This method is called when the panel is resized.  It simply calls
	 * the size columns method in the table model.
	 */
	@Override
	public void doPanelResized()
	{
		tableModelTemplateList.sizeColumns(tableTemplateList);
	}

	/**
	 * When the panel is first shown, this method loads and sorts the template
	 * list from the application window and selects the first row.
	 */
   @Override
   public void doPanelShown()
   {
      // The template list is fetched and sorted only on the first display. Later changes to the
      // application window's list do not show here.
      if (panelFirstShown)
      {
         //get the object representing the parent of this object
         IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)
            IBF_GUI.getInstance().getAppWindow();

         //get the list of templates from the parent application frame
         templateList = mAppFrame.getTemplateList(0,0);

         //sort the list
         templateList.setSortColumn(2);
         // Sorting happens before the refresh so that displayed rows and getTemplateItemByIndex
         // use the same order. Selected indices depend on this match.
         templateList.sort();

         //fire a table change event to cause the table to refresh
         tableModelTemplateList.fireTableDataChanged();

         //set the initial row selected
         if (tableModelTemplateList.getRowCount() > 0)
         {
            int mRowToSelect = 0;
            // Selecting row 0 is guarded by the row count because setRowSelectionInterval would
            // throw on an empty table.
            tableTemplateList.setRowSelectionInterval(mRowToSelect,mRowToSelect);
            Rectangle rect = tableTemplateList.getCellRect(mRowToSelect,0,true);
            tableTemplateList.scrollRectToVisible(rect);
            setStatusOfTemplateRelatedComponents();
            tableTemplateList.requestFocusInWindow();
         }
      }
   }

   public IBF_TemplateList getTemplateList()
   {
      // This returns null if called before the panel has been shown.
      return templateList;
   }
   

	/**
	 * This method adds strings representing the selected template file to an
	 * array list and returns the array list.
	 * @return mSelectedCodes Contains strings representing the template files 
	 * of the rows that are selected in the table.
	 */
	@Override
	public ArrayList getSelectedCodes()
	{
		ArrayList mSelectedCodes = new ArrayList();

		// View rows are mapped straight to list indices. This is correct only because the table
		// shows the list in its sorted order, without a table sorter of its own.
		int mRowsSelected[] = tableTemplateList.getSelectedRows();
      for (int i=0; i<mRowsSelected.length; i++)
      {
      	//get the template item from the template list
      	IBF_TemplateItem mTemplateItem =
      							templateList.getTemplateItemByIndex(mRowsSelected[i]);
      	// The template file, not the display name, is the code returned to callers.
      	mSelectedCodes.add(mTemplateItem.getTemplateFile());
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
		// 4 is the type code for a template selection. It must stay distinct from 3, which the tab
		// panel returns.
		return 4;
	}

	/**
	 * This method enables the table only when it contains rows.
	 */
	private void setStatusOfTemplateRelatedComponents()
	{
		boolean mItemsExists = tableModelTemplateList.getRowCount() > 0;
		tableTemplateList.setEnabled(mItemsExists);
	}

	/**
	 * This class listens for mouse events from the template table.
	 *
	 */
	private class TemplateTableMouseListener
											extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent evt)
		{
			if (evt.getClickCount()==2)
			{
				Point mPoint = evt.getPoint();
				int mRowIndex = tableTemplateList.rowAtPoint(mPoint);
				tableTemplateList.columnAtPoint(mPoint);

				// A double click outside any row gives -1 and fires nothing.
				if (mRowIndex >= 0)
				{
					ActionEvent mActionEvent = new ActionEvent(
						IBF_PanelBRuleSelectTemplate.this,
						ActionEvent.ACTION_PERFORMED,"TableSelect");

      			// Listeners act on the command string "TableSelect" or "TableEscape" with this
      			// panel as the source, so these strings must stay the same across both panels.
      			fireActionPerformed(mActionEvent);
				}
			}
		}
	}

	/**
	 * This class listens for keyboard events when the template table is active.
	 */
	private class TemplateTableKeyListener
											extends KeyAdapter
	{
		@Override
		public void keyPressed(KeyEvent event)
		{
			int keyCode = event.getKeyCode();

			if ( keyCode == KeyEvent.VK_ESCAPE)
			{
				ActionEvent mActionEvent = new ActionEvent(
					IBF_PanelBRuleSelectTemplate.this,
					ActionEvent.ACTION_PERFORMED,"TableEscape");

      		fireActionPerformed(mActionEvent);
       }
       else if ( keyCode == KeyEvent.VK_ENTER)
       {
				ActionEvent mActionEvent = new ActionEvent(
					IBF_PanelBRuleSelectTemplate.this,
					ActionEvent.ACTION_PERFORMED,"TableSelect");

      		fireActionPerformed(mActionEvent);
		}
		}
	}

	/**
	 * This class creates a panel that holds the table of template names.
	 */
	private class TemplateListPanel extends IBF_Panel
	{
		public TemplateListPanel()
		{
			templateTextPanel = new IBF_QuestionText(HEADER_OUTLINE,
							BorderFactory.createEtchedBorder(),
							false,false,true);
			templateTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			templateTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			scrollPaneTemplate = new IBF_ScrollPane();
			scrollPaneTemplate.setVerticalScrollBarPolicy(
							ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPaneTemplate.setHorizontalScrollBarPolicy(
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			tableModelTemplateList = new TemplateListTableModel();
			tableTemplateList = new IBF_Table();
			tableTemplateList.setModel(tableModelTemplateList);
			// The scroll pane may have no width yet at this point. doPanelResized resets the
			// column once the layout gives it a size.
			tableModelTemplateList.sizeColumns(tableTemplateList);
			scrollPaneTemplate.setViewportView(tableTemplateList);
			tableTemplateList.setOddRowColors(Color.black,
				guiProperties.getColor("table_striping"));
			tableTemplateList.addMouseListener(new TemplateTableMouseListener());
			tableTemplateList.addKeyListener(new TemplateTableKeyListener());

			tableTemplateList.getSelectionModel();

			// The height is fixed to the row count given at construction. The list always scrolls
			// vertically beyond that.
			IBF_UtilGUI.setComponentHeight(scrollPaneTemplate,
				tableTemplateList.getHeightForRows(true,templateListRows));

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
			this.add(templateTextPanel,mConstraints);
			mConstraints.gridwidth = 1;
			mConstraints.weighty = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-2,0,0,0);
			// The scroll pane takes all extra space, with weighty 1. The -2 top inset tucks it
			// under the header border.
			this.add(scrollPaneTemplate,mConstraints);
		}
	}


	/**
	 * This table model class lists the template name and file in the
	 * 1st column.
	 */
	private class TemplateListTableModel
											extends AbstractTableModel
	{
			@Override
			public int getRowCount()
			{
				// The row count is 0 until the first show loads the list. This also keeps
				// getValueAt from being called while templateList is null.
				if (templateList != null)
					return templateList.getCount();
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
				return "Template Name";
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
		    	// For example, a 400 pixel pane with a 17 pixel vertical bar gives a column width
		    	// of 400 - 17 - 1 = 382.
		    	int mColumnWidth = scrollPaneTemplate.getWidth()
		    		- scrollPaneTemplate.getVerticalScrollBar().getWidth()
					- 1;
		    	mColumn.setPreferredWidth(mColumnWidth);
			}


			@Override
			public Object getValueAt(int aRowIndex, int aColumnIndex)
			{
				Object mObject;
				IBF_TemplateItem mTemplateItem 
					= templateList.getTemplateItemByIndex(aRowIndex);
				if (mTemplateItem != null)
					mObject = mTemplateItem.getTemplateName()
						+ " (" + mTemplateItem.getTemplateFile() + ")";
				else
					mObject = "";
				return mObject;
			}
	}
}
