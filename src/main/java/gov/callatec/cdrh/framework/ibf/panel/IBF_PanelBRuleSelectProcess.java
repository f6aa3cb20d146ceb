package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcManager;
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
 * Panel to display Selection List table for external process criteria for branching rule.
 */
public class IBF_PanelBRuleSelectProcess extends IBF_PanelBRuleSelectBase
{
	// Constants
	///////////////////////////////////////////////////////////////////////////////////////////
	private static final String HEADER_OUTLINE = "External Process List";
    /**
     * Default height of the list in rows. The scroll pane is fixed to this height no matter how
     * many processes exist.
     */
    private static final int EXTERNAL_PROCESS_ROWS = 10;
    
	// Class data members
	///////////////////////////////////////////////////////////////////////////////////////////
    private ExtProcListPanel panelExtProcList;
    /**
     * Row indexes of this table are passed straight to the manager's getExtProcItem. The table
     * must not be sorted or filtered independently of the manager.
     */
    private IBF_Table tableExtProcList;
    private ExtProcListTableModel tableModelExtProcList;
	private IBF_ScrollPane scrollPaneExtProc;
	private IBF_QuestionText extProcTextPanel;

	/**
	 * This is the shared manager instance. Sorting it in the constructor changes the order that
	 * other users of the manager see.
	 */
	private IBF_ExtProcManager extProcManager;
    private int extProcListRows;
	
	/**
	 * This logger is named after the application main class, not after this panel.
	 */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
	// Constructors
	///////////////////////////////////////////////////////////////////////////////////////////    
	public IBF_PanelBRuleSelectProcess()
    {
        this( EXTERNAL_PROCESS_ROWS );
    }

	
	/**
	 * The row count must be stored before ExtProcListPanel is built, because that panel reads it
	 * to fix the scroll pane height.
	 */
	public IBF_PanelBRuleSelectProcess( int aExtProcListRows )
    {
		LOGGER.info("In IBF_PanelBRuleSelectProcess constructor1"); 
        // Set base constructor data
        extProcListRows = aExtProcListRows;

        // Get internal data objects
        extProcManager = IBF_ExtProcManager.getInstance();
		// Items are sorted by name before the table is built, so each row index matches the item
		// order in the manager.
		extProcManager.sortExtProcName();

        // Create panels
        panelExtProcList = new ExtProcListPanel();

        // Initialize layout
        setLayout( new GridBagLayout() );
        GridBagConstraints mConstraints = new GridBagConstraints();

        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.weightx = 1;
        mConstraints.weighty = 1;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.insets = new Insets( 0, 0, 0, 0 );
        add( panelExtProcList, mConstraints );
    }


    /**
     * extProcTextPanel exists only after the inner panel has been built, so call this after
     * construction.
     */
    public void setExtProcListHintText( String aExtProcListHintText )
    {
         extProcTextPanel.setHintText( aExtProcListHintText );
    }
	

	public void setStatusMultiSelect( boolean aStatusMultiSelect )
	{
        // Set status based on input flag
        if ( aStatusMultiSelect )
            tableExtProcList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        else
            tableExtProcList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	}


	/**
	 * The column width follows the scroll pane width, so it is recomputed whenever the panel is
	 * resized.
	 */
	public void doPanelResized()
	{
		// Resize columns of Selection List table
		tableModelExtProcList.sizeColumns( tableExtProcList );
	}


	/**
	 * Always preselects the first row. Unlike the outline panel, it has no stored code to search
	 * for. Nothing happens if there are no items.
	 */
	public void doPanelShown()
	{
		// Process on first shown only
		if ( panelFirstShown )
		{
            // Set list table selections
            if ( tableModelExtProcList.getRowCount() > 0 )
            {
                // The first row is always selected; there is no stored code to look up.
                int mRowToSelect = 0;

                // Set initial row selected
                tableExtProcList.setRowSelectionInterval( mRowToSelect, mRowToSelect );

                // Position table viewport so selected row is displayed
                Rectangle rect = tableExtProcList.getCellRect( mRowToSelect, 0, true );
                // The cell rectangle includes spacing, so the whole first row becomes visible.
                tableExtProcList.scrollRectToVisible( rect );

                // Set status of components related to list table
                setStatusOfExtProcRelatedComponents();

                // Set focus to table
                tableExtProcList.requestFocusInWindow();
            }
		}
	}


	/**
	 * Returns one code per selected row, in ascending row order. If nothing is selected it returns
	 * an empty list. Each index refers to the current order of items in the manager.
	 */
	public ArrayList getSelectedCodes()
	{
		// Create return list
		ArrayList mSelectedCodes = new ArrayList();

		// Get selected row indices and codes of the external process items at those indices
		int[] mRowsSelected = tableExtProcList.getSelectedRows();
		for ( int i = 0; i < mRowsSelected.length; i++ )
		{
			// Unlike getValueAt, this does not check the item for null.
			IBF_ExtProcItem mExtProcItem = extProcManager.getExtProcItem( mRowsSelected[i] );
			mSelectedCodes.add( mExtProcItem.getExtProcItemCode() );
		}

		return mSelectedCodes;
	}


	public int getSelectedType()
	{
		// The criteria type identifier this panel reports. The outline node panel reports 2.
		return 7;
	}


	// Utility Methods
	///////////////////////////////////////////////////////////////////////////////////////////
    private void setStatusOfExtProcRelatedComponents()
    {
        // Verify that table items exist
        boolean mItemsExists = ( tableModelExtProcList.getRowCount() > 0 );

        // Enable/disable components related to list table
        tableExtProcList.setEnabled( mItemsExists );
    }

	
	// Inner Classes
	///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Panel to display header and external process list table.
     */
    private class ExtProcListPanel extends IBF_Panel
    {
		// Constructors
    	///////////////////////////////////////////////////////////////////////////////////////////
        public ExtProcListPanel()
        {
            // Create panels
            extProcTextPanel = new IBF_QuestionText( IBF_PanelBRuleSelectProcess.HEADER_OUTLINE,
                                                     BorderFactory.createEtchedBorder(), false, false, true );
            extProcTextPanel.setHintDialogSize( IBF_UtilGUI.DIALOG_SIZE_LARGE );
            extProcTextPanel.setHintTextStyle( IBF_UtilGUI.TEXT_STYLE_HTML );

            scrollPaneExtProc = new IBF_ScrollPane();
            scrollPaneExtProc.setVerticalScrollBarPolicy ( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
            scrollPaneExtProc.setHorizontalScrollBarPolicy ( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );

            // Create external process list table items
            tableModelExtProcList = new ExtProcListTableModel();
            tableExtProcList = new IBF_Table();
            tableExtProcList.setModel( tableModelExtProcList );
            // The scroll pane has not been laid out yet, so the width computed here is provisional
            // until doPanelResized runs.
            tableModelExtProcList.sizeColumns( tableExtProcList );
            scrollPaneExtProc.setViewportView( tableExtProcList );
            tableExtProcList.setOddRowColors( Color.black, guiProperties.getColor( "table_striping" ) );

            // Add listeners to table
            tableExtProcList.addMouseListener( new ExtProcTableMouseListener() );
            tableExtProcList.addKeyListener( new ExtProcTableKeyListener() );

            // The returned selection model is not used.
            tableExtProcList.getSelectionModel();

            // Don't let panel resize if table rows added/removed
            IBF_UtilGUI.setComponentHeight( scrollPaneExtProc, tableExtProcList.getHeightForRows( true, extProcListRows ) );

            // Set panel layout
            setLayout( new GridBagLayout() );

            // Add components
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            add( extProcTextPanel, mConstraints );

            mConstraints.gridwidth = 1;
            mConstraints.weighty = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            // The negative top inset overlaps the scroll pane by 2 pixels with the header border
            // above it.
            mConstraints.insets = new Insets( -2, 0, 0, 0 );
            add( scrollPaneExtProc, mConstraints );
        }
    }


    /**
     * Table Model for external process table.
     */
    private class ExtProcListTableModel extends AbstractTableModel
    {
		// AbstractTableModel overrides
		///////////////////////////////////////////////////////////////////////////////////////////
        public int getRowCount()
        {
            // The row count is read from the manager on every call. If items are added later, the
            // table does not update until a model event fires or it repaints.
            return extProcManager.getExtProcItemCount();
        }


        public int getColumnCount()
        {
            return 1;
        }


        public String getColumnName( int aColumnIndex )
        {
			return "External Process Name";
        }


        public void sizeColumns( JTable aTable )
        {
            // The character width returned here is not used.
            IBF_UtilGUI.getComponentCharWidth( aTable );

            // Get first column
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            TableColumn mColumn = mTableColumnModel.getColumn( 0 );

            // Set width of column by size of table scrollpane viewport
            int mColumnWidth = scrollPaneExtProc.getWidth() - scrollPaneExtProc.getVerticalScrollBar().getWidth();
            // For example, a 300 px pane with a 17 px scroll bar gives a preferred width of 282,
            // which keeps the single column inside the viewport.
            mColumn.setPreferredWidth( mColumnWidth - 1 );
        }


        /**
         * A null item shows as an empty cell instead of failing during rendering.
         */
        public Object getValueAt( int aRowIndex, int aColumnIndex )
        {
            // Get external process item for row
            IBF_ExtProcItem mExtProcItem = extProcManager.getExtProcItem( aRowIndex );

            // Return item name
            return (mExtProcItem != null) ? mExtProcItem.getExtProcItemName() : "";
        }
    }


    /**
     * Class to handle mouse events over the external process item table.
     */
    private class ExtProcTableMouseListener extends MouseAdapter
    {
		///////////////////////////////////////////////////////////////////////////////////////////
		public void mouseClicked( MouseEvent evt )
		{
            // Process only on double-click
            if ( evt.getClickCount() == 2 )
            {
                // Get point and row associated with Button click
                Point mPoint = evt.getPoint();
                int mRowIndex = tableExtProcList.rowAtPoint( mPoint );
                // The column index is ignored; any column on a valid row counts.
                tableExtProcList.columnAtPoint( mPoint );

                // Check for row
                if ( mRowIndex >= 0 )
                {
                    // Generate action event for double-click
                    ActionEvent mActionEvent = new ActionEvent( IBF_PanelBRuleSelectProcess.this,
                                                                ActionEvent.ACTION_PERFORMED, "TableSelect" );
                    // Double-clicking a row sends "TableSelect", the same command as the Enter
                    // key.
                    fireActionPerformed( mActionEvent );
                }
            }
		}
    }


	/**
	 * Class to handle key events for external process list table.
	 */
	private class ExtProcTableKeyListener extends KeyAdapter
	{
		///////////////////////////////////////////////////////////////////////////////////////////
		public void keyPressed( KeyEvent event )
		{
            // Get key event parameter
            int keyCode = event.getKeyCode();

            // Process escape key
            if ( keyCode == KeyEvent.VK_ESCAPE )
            {
				// Generate action event for escape
				ActionEvent mActionEvent = new ActionEvent( IBF_PanelBRuleSelectProcess.this,
														    ActionEvent.ACTION_PERFORMED, "TableEscape" );
				// Escape sends "TableEscape" to the listeners and leaves the selection as it is.
				fireActionPerformed( mActionEvent );
            }

            // Process enter key
            else if ( keyCode == KeyEvent.VK_ENTER )
            {
				// Generate action event for enter
				ActionEvent mActionEvent = new ActionEvent( IBF_PanelBRuleSelectProcess.this,
														    ActionEvent.ACTION_PERFORMED, "TableSelect" );
				// Enter sends "TableSelect" even when no row is selected, so listeners must handle
				// an empty selection.
				fireActionPerformed( mActionEvent );
            }
		}
	}
}
