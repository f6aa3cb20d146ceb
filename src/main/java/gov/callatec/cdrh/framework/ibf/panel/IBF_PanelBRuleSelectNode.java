package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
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

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Panel to display Selection List table for outline node criteria for branching rule.
 */
public class IBF_PanelBRuleSelectNode extends IBF_PanelBRuleSelectBase
{
	// Constants
	///////////////////////////////////////////////////////////////////////////////////////////
	private static final String HEADER_OUTLINE = "Outline Node List";
    /**
     * Default height of the outline list in rows. The scroll pane is fixed to this many rows, so
     * the panel height does not follow the number of outline nodes.
     */
    private static final int OUTLINE_ROWS = 10;
    
	// Class data members
	///////////////////////////////////////////////////////////////////////////////////////////
    private OutlineListPanel panelOutlineList;
    /**
     * Row indexes of this table are used directly as indexes into nodeDataList. The table must
     * stay unsorted and unfiltered, or the selected codes will point to the wrong nodes.
     */
    private IBF_Table tableOutlineList;
    private OutlineListTableModel tableModelOutlineList;
	private IBF_ScrollPane scrollPaneOutline;
	private IBF_QuestionText outlineTextPanel;

    /**
     * Taken from the tree list singleton once, at construction. The table model reads it on every
     * call, so rows follow any later change to that same list.
     */
    private ArrayList nodeDataList;
    /**
     * Holds only the code to preselect on first display. It is not updated when the user changes
     * the selection.
     */
    private String outlineCode;
    private int outlineListRows;
	
    
	// Constructors
	///////////////////////////////////////////////////////////////////////////////////////////    
	public IBF_PanelBRuleSelectNode()
    {
        this( OUTLINE_ROWS );
    }

	
	/**
	 * The row count must be stored before the inner panel is built, because OutlineListPanel reads
	 * outlineListRows to fix the scroll pane height.
	 */
	public IBF_PanelBRuleSelectNode( int aOutlineListRows )
    {
        // Set base constructor data
        outlineListRows = aOutlineListRows;

        // Get internal data objects
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();

        // Get outline node data list
        nodeDataList = mTreeList.getNodeDataList();

        // Initialize code
        setOutlineCode("");

        // Create panels
        panelOutlineList = new OutlineListPanel();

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
        add( panelOutlineList, mConstraints );
    }


    /**
     * Sets the code to preselect when the panel is first shown. Call it before doPanelShown;
     * changing it later has no effect on the selection.
     */
    public void setOutlineCode( String aOutlineCode )
    {
		outlineCode = aOutlineCode;
    }


    /**
     * Returns the code of the selected row, not the value passed to setOutlineCode. With no
     * selection, getSelectedRow returns -1, and the list lookup then throws.
     */
    public String getOutlineCode()
    {
        int mOutlineListIndex = tableOutlineList.getSelectedRow();
        // In multi-select mode getSelectedRow gives only the lowest selected row. Use
        // getSelectedCodes to get every selected code.
        IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData)nodeDataList.get( mOutlineListIndex );

        return mTreeNodeData.getOutlineCode();
    }


    public void setOutlineListHintText( String aOutlineListHintText )
    {
         // outlineTextPanel is created by the inner panel in the constructor, so this call is
         // valid only after construction.
         outlineTextPanel.setHintText( aOutlineListHintText );
    }
	

	public void setStatusMultiSelect( boolean aStatusMultiSelect )
	{
        // Set status based on input flag
        if ( aStatusMultiSelect )
            tableOutlineList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        else
            tableOutlineList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	}


	/**
	 * The column width depends on the scroll pane's current width, so it must be recomputed
	 * whenever the panel is resized.
	 */
	public void doPanelResized()
	{
		// Resize columns of Selection List table
		tableModelOutlineList.sizeColumns( tableOutlineList );
	}


	/**
	 * Runs only while panelFirstShown is set, so the preselection does not override a selection
	 * the user made later. With an empty table nothing is selected and the table is left as it
	 * was.
	 */
	public void doPanelShown()
	{
		// Process on first shown only
		if ( panelFirstShown )
		{
            // Set list table selections
            if ( tableModelOutlineList.getRowCount() > 0 )
            {
                // Falls back to the first row when no code is set or no node matches.
                int mRowToSelect = 0;
                // An empty code, as set by the constructor, skips the search. outlineCode must not
                // be null here.
                if ( outlineCode.length() > 0 )
                {
                    // Loop thru node data list looking for matching outline code
                    if ( nodeDataList != null )
                    {
                        for ( int i = 0; i < nodeDataList.size(); i++ )
                        {
                            IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData)nodeDataList.get( i );
                            // The comparison ignores case. The first match wins, so if two nodes
                            // share a code the earlier one is selected.
                            if ( mTreeNodeData.getOutlineCode().equalsIgnoreCase( outlineCode ) )
                            {
                                mRowToSelect = i;
                                break;
                            }
                        }
                    }
                }

                // Set initial row selected
                tableOutlineList.setRowSelectionInterval( mRowToSelect, mRowToSelect );

                // Position table viewport so selected row is displayed
                Rectangle rect = tableOutlineList.getCellRect( mRowToSelect, 0, true );
                // Scrolls only after the selection is made, so the preselected row is visible even
                // when it lies beyond the fixed row count.
                tableOutlineList.scrollRectToVisible( rect );

                // Set status of components related to list table
                setStatusOfOutlineRelatedComponents();

                // Set focus to table
                tableOutlineList.requestFocusInWindow();
            }
		}
	}


	/**
	 * Returns one code per selected row, in ascending row order. If nothing is selected it returns
	 * an empty list, never null.
	 */
	public ArrayList getSelectedCodes()
	{
		// Create return list
		ArrayList mSelectedCodes = new ArrayList();

		// Get selected row indices and outline codes of the node data at those indices
		int[] mRowsSelected = tableOutlineList.getSelectedRows();
		for ( int i = 0; i < mRowsSelected.length; i++ )
		{
			IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData)nodeDataList.get( mRowsSelected[i] );
			mSelectedCodes.add( mTreeNodeData.getOutlineCode() );
		}

		return mSelectedCodes;
	}


	public int getSelectedType()
	{
		// The criteria type identifier this panel reports. The process panel reports 7, so each
		// selection panel keeps its own value.
		return 2;
	}


	// Utility Methods
	///////////////////////////////////////////////////////////////////////////////////////////
    private void setStatusOfOutlineRelatedComponents()
    {
        // Verify that table items exist
        boolean mItemsExists = ( tableModelOutlineList.getRowCount() > 0 );

        // Enable/disable components related to list table
        tableOutlineList.setEnabled( mItemsExists );
    }
    

	// Inner Classes
	///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Panel to display header and outline node table.
     */
    private class OutlineListPanel extends IBF_Panel
    {
		// Constructors
    	///////////////////////////////////////////////////////////////////////////////////////////
        public OutlineListPanel()
        {
            // Create panels
            outlineTextPanel = new IBF_QuestionText( IBF_PanelBRuleSelectNode.HEADER_OUTLINE,
                                                     BorderFactory.createEtchedBorder(), false, false, true );
            outlineTextPanel.setHintDialogSize( IBF_UtilGUI.DIALOG_SIZE_LARGE );
            outlineTextPanel.setHintTextStyle( IBF_UtilGUI.TEXT_STYLE_HTML );

            scrollPaneOutline = new IBF_ScrollPane();
            scrollPaneOutline.setVerticalScrollBarPolicy ( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
            scrollPaneOutline.setHorizontalScrollBarPolicy ( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );

            // Create outline list table items
            tableModelOutlineList = new OutlineListTableModel();
            tableOutlineList = new IBF_Table();
            tableOutlineList.setModel( tableModelOutlineList );
            // At this point the scroll pane has not been laid out yet, so its width is likely 0
            // and the column width may be negative. doPanelResized sets the real width later.
            tableModelOutlineList.sizeColumns( tableOutlineList );
            scrollPaneOutline.setViewportView( tableOutlineList );
            tableOutlineList.setOddRowColors( Color.black, guiProperties.getColor( "table_striping" ) );

            // Add listeners to table
            tableOutlineList.addMouseListener( new OutlineTableMouseListener() );
            tableOutlineList.addKeyListener( new OutlineTableKeyListener() );

            // The returned selection model is not used; no listener is attached to it.
            tableOutlineList.getSelectionModel();

            // Don't let panel resize if table rows added/removed
            IBF_UtilGUI.setComponentHeight( scrollPaneOutline, tableOutlineList.getHeightForRows( true, outlineListRows ) );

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
            add( outlineTextPanel, mConstraints );

            mConstraints.gridwidth = 1;
            mConstraints.weighty = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            // The negative top inset pulls the scroll pane up 2 pixels, so it overlaps the
            // header's etched border.
            mConstraints.insets = new Insets( -2, 0, 0, 0 );
            add( scrollPaneOutline, mConstraints );
        }
    }
    
    
    /**
     * Table Model for outline node table.
     */
    private class OutlineListTableModel extends AbstractTableModel
    {
		// AbstractTableModel overrides
		///////////////////////////////////////////////////////////////////////////////////////////
        public int getRowCount()
        {
            // A null list is treated as empty. This avoids a failure while rendering, but
            // getOutlineCode and getSelectedCodes do not check for null.
            if ( nodeDataList != null )
                return nodeDataList.size();
            else
                return 0;
        }


        public int getColumnCount()
        {
            return 1;
        }


        public String getColumnName( int aColumnIndex )
        {
			return "Outline Node Text";
        }


        /**
         * The column is set to the viewport width minus one pixel. Because horizontal scrolling is
         * off, the single column fills the visible area. For example, a 300 px pane with a 17 px
         * scroll bar gives a preferred width of 282.
         */
        public void sizeColumns( JTable aTable )
        {
            // The character width returned here is not used.
            IBF_UtilGUI.getComponentCharWidth( aTable );

            // Get first column
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            TableColumn mColumn = mTableColumnModel.getColumn( 0 );

            // Set width of column by size of table scrollpane viewport
            int mColumnWidth = scrollPaneOutline.getWidth() - scrollPaneOutline.getVerticalScrollBar().getWidth();
            // The extra pixel is taken off so the column fits inside the viewport.
            mColumn.setPreferredWidth( mColumnWidth - 1 );
        }


        public Object getValueAt( int aRowIndex, int aColumnIndex )
        {
            if ( nodeDataList != null )
            {
                // Get outline node data for row
                IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData)nodeDataList.get( aRowIndex );

                // Return node text
                return mTreeNodeData.toString();
            }
            else
                return "";
        }
    }


    /**
     * Class to handle mouse events over the outline node table.
     */
    private class OutlineTableMouseListener extends MouseAdapter
    {
		///////////////////////////////////////////////////////////////////////////////////////////
		public void mouseClicked( MouseEvent evt )
		{
            // Process only on double-click
            if ( evt.getClickCount() == 2 )
            {
                // Get point and row associated with Button click
                Point mPoint = evt.getPoint();
                int mRowIndex = tableOutlineList.rowAtPoint( mPoint );
                // The column index is not used; only the row decides the action.
                tableOutlineList.columnAtPoint( mPoint );

                // Check for row
                if ( mRowIndex >= 0 )
                {
                    // Generate action event for double-click
                    ActionEvent mActionEvent = new ActionEvent( IBF_PanelBRuleSelectNode.this,
                                                                ActionEvent.ACTION_PERFORMED, "TableSelect" );
                    // Double-clicking a row sends the same "TableSelect" command as pressing
                    // Enter, so listeners handle both the same way.
                    fireActionPerformed( mActionEvent );
                }
            }
		}
    }


	/**
	 * Class to handle key events for outline node table.
	 */
	private class OutlineTableKeyListener extends KeyAdapter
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
				ActionEvent mActionEvent = new ActionEvent( IBF_PanelBRuleSelectNode.this,
														    ActionEvent.ACTION_PERFORMED, "TableEscape" );
				// Sends "TableEscape" so the owning dialog decides how to cancel. The table does
				// not clear its own selection.
				fireActionPerformed( mActionEvent );
            }

            // Process enter key
            else if ( keyCode == KeyEvent.VK_ENTER )
            {
				// Generate action event for enter
				ActionEvent mActionEvent = new ActionEvent( IBF_PanelBRuleSelectNode.this,
														    ActionEvent.ACTION_PERFORMED, "TableSelect" );
				fireActionPerformed( mActionEvent );
            }
		}
	}
}
