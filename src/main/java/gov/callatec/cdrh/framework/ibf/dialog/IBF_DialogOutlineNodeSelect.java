package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Allows the user to select a specific node in the outline tree to
 * move directly to, bypassing the conventional sequential information
 * traversal.
 */
public class IBF_DialogOutlineNodeSelect extends IBF_Dialog {
	
    public static final int TABLE_WIDTH = 60;
    
    /** Panel containing the list of data items. */
    private ListPanel listPanel;

    /** GUI table that contains the list of values. */
    private IBF_Table tableList;

    /** Data model for the list of information items. */
    private ListTableModel tableModelList;

    /** Label to display the current status of the list. */
    private IBF_Label statusLabel;

    /** Scroll pane containing the list of information. */
    private IBF_ScrollPane scrollPane;

    /** Outline code to be default highlighted, if applicable. */
    private String outlineCode = "";

    /** List of outline node data items. */
    private ArrayList nodeDataList;

    // ======================================================================
    // Constructor
    // ======================================================================

    /**
     * Creates a new instance.
     * @param aAppFrame The main application frame.
     */
    public IBF_DialogOutlineNodeSelect(IBF_Main aAppFrame) {
        super(aAppFrame,"Outline Node Selection Dialog");

        setCancelAction("ActionCancel");
        
        // Retrieve the list of outline nodes.
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();
        // The node list is read once when the dialog is built, and every row index in the table
        // refers to this list.
        nodeDataList = mTreeList.getNodeDataList();

        // ListPanel assigns scrollPane, tableList, tableModelList and statusLabel, so it must be
        // built before showAppDialog or any listener uses them.
        listPanel = new ListPanel();

    }
    // end IBF_DialogOutlineNodeSelect

    // ======================================================================
    // Methods
    // ======================================================================


    /**
     * Displays the screen and enables interaction with it.
     */
    public void showAppDialog() {
        Container mContentPane = getContentPane();

        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        // Build the overall screen layout.
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1.0;
        mConstraints.weighty = 1.0;

        mConstraints.insets = new Insets(10, 10, 0, 10);
        // The list panel takes all extra height when the dialog grows, and the button row below it
        // keeps its own height.
        mContentPane.add(listPanel, mConstraints);

        mConstraints.insets = new Insets(0, 10, 0, 10);
        mConstraints.weighty = 0.0;
        buildButtonPanel(1040);
        mContentPane.add(getButtonPanel(), mConstraints);

        // The listener is added before setVisible so that componentShown can set the initial
        // selection and status.
        addComponentListener(new DialogListener());
        pack();
        // The packed size becomes the minimum, so the dialog can grow but can never shrink below
        // its first layout.
        setMinimumDialogSize(getSize());
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }
    // end showAppDialog


    /**
     * Provides the outline code of the selected node.
     * @return the outline code of the selected node.
     */
    public String getOutlineCode() {
        int mListIndex = tableList.getSelectedRow();
        // The selected row is used directly as an index into nodeDataList. With no row selected,
        // getSelectedRow returns -1 and get throws.
        IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(mListIndex);
        return mTreeNodeData.getOutlineCode();
    }
    // end getOutlineCode


    /**
     * Provides the text of the selected node.
     * @return the text of the selected node.
     */
    public String getOutlineText() {
        int mListIndex = tableList.getSelectedRow();
        IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(mListIndex);
        // This returns the same text as the table cell for that row.
        return mTreeNodeData.toString();
    }
    // end getOutlineText


    /**
     * Defines the outline code which will be default highlighted. This can
     * be used to display the currently selected node when the dialog is made
     * visible.
     * @param aOutlineCode outline code to default highlight.
     */
    public void setOutlineCode(String aOutlineCode) {
        outlineCode = aOutlineCode;
    }
    // end setOutlineCode


    /**
     * Locates the row of the outline code to be default highlighted.
     * @return index of the matching row, or 0 if no match is found.
     */
    public int getInitialOutlineRow() {
        // When no code is set or no node matches, the first row is used.
        int mResult = 0;

        // A specific node is defined, then locate it in the list and ensure
        // that it is made visible when the dialog is visible.
        IBF_TreeNodeData mTreeNodeData;
        if ((outlineCode.length() > 0) && (nodeDataList != null)) {
            for (int i = 0; i < nodeDataList.size(); i++) {
                mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(i);
                // The match ignores case, and the first matching node wins.
                if (mTreeNodeData.getOutlineCode().equalsIgnoreCase(outlineCode)) {
                    mResult = i;
                    break;
                }

            }
        }
        return mResult;
    }
    // end getInitialOutlineRow


    /**
     * Turns components related to the tabular display on or off depending
     * on whether or not items in the list exist.
     */
    protected void setStatusOfRelatedComponents() {
        // Enable/disable the table depending on if the list has values.
        boolean mItemsExists = (tableModelList.getRowCount() > 0);
        // An empty list disables the table, so its keyboard and mouse selection cannot take
        // effect.
        tableList.setEnabled(mItemsExists);
    }
    // end setStatusOfRelatedComponents


    /**
     * Handles updates to the components necessary to provide a consistent
     * visual.
     */
    public void updateStatus() {
        int mItemCount = tableModelList.getRowCount();
        String mItemText = " Outline Item";
        if (mItemCount != 1) {
            // The label is plural for every count except one, for example "0 Outline Items" and "1
            // Outline Item".
            mItemText = mItemText + "s"; // make it plural
        }
        statusLabel.setText(mItemCount + mItemText + " in the list.");
    }
    // end updateStatus


    /**
     * Processes actions associated with this dialog.
     * @param aActionID the ID that defines the action.
     * @param aEvent the event that caused the action.
     * @return true if the action was processed successfully; false if the
     *   action was not recognized.
     */
    public boolean processAppDialogAction(String aActionID,
                                          ActionEvent aEvent) {
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
        if (!mActionFound) {

            // Select, Cancel and Close all only hide the dialog. The caller must tell a selection
            // from a cancel on its own before calling getOutlineCode.
            if (aActionID.equalsIgnoreCase("ActionSelect") ||
                aActionID.equalsIgnoreCase("ActionCancel") ||
                aActionID.equalsIgnoreCase("ActionClose")) {
                this.setVisible(false);
                mActionFound = true;
            } 

        }
        return mActionFound;
    }
    // end processAppDialogAction


    // ----------------------------------------------------------------------
    // Private Methods and Classes
    // ----------------------------------------------------------------------

    // ===========================================================
    /**
     * Panel containing the list of items. This panel contains the GUI
     * components to handle the display of a statically defined list.
     */
    private class ListPanel extends IBF_Panel {

        public static final String PANEL_TEXT = "Outline Nodes";

        /** Number of rows to display in the list. */
        public static final int ROW_COUNT = 10;

        /**
         * Creates a new instance.
         */
        public ListPanel() {
            // The property set supplies the stripe colour for odd table rows.
            IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
            IBF_QuestionText mTextPanel = new IBF_QuestionText(PANEL_TEXT,
                                                               BorderFactory.createEtchedBorder());

            // Setup the scroll pane.
            scrollPane = new IBF_ScrollPane();
            // The vertical bar is always shown so its width can be subtracted when the column is
            // sized.
            scrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            // Setup the table.
            tableModelList = new ListTableModel();
            tableList = new IBF_Table();
            tableList.setModel(tableModelList);
            // At this point the scroll pane has not been laid out, so its width may still be zero.
            // The column width is set again on each resize.
            tableModelList.sizeColumns(tableList);

            tableList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
            scrollPane.setViewportView(tableList);

            tableList.addMouseListener(new TableMouseListener());
            tableList.addKeyListener(new TableKeyListener());

            // The visible height fits ROW_COUNT rows, which is 10, and longer lists scroll.
            IBF_UtilGUI.setComponentHeight(scrollPane,
                                           tableList.getHeightForRows(true, ROW_COUNT));
            IBF_UtilGUI.setComponentTextWidth(scrollPane, TABLE_WIDTH);

            // Status panel.
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            statusLabel = new IBF_Label(" ");
            mStatusPanel.add(statusLabel);

            // Build the panel.
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Build the overall screen layout.
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            add(mTextPanel, mConstraints); // add the caption panel

            // Scroll pane containing the table listing items in the list.
            mConstraints.gridwidth = 1;
            mConstraints.weighty = 1.0;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            // The negative top inset pulls the scroll pane up 2 pixels so it overlaps the caption
            // border.
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(scrollPane, mConstraints);

            // Add the status panel at the bottom of the panel.
            mConstraints.weighty = 0.0;
            // The status panel also overlaps the scroll pane by 2 pixels.
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mStatusPanel, mConstraints);

        }
        // end ListPanel


    }
    // end ListPanel


    // ===========================================================
    /**
     * Data model for the list of outline nodes.
     */
    private class ListTableModel extends AbstractTableModel {

        /**
         * Returns the number of rows in the table.
         * @return the number of rows in the table
         */
        public int getRowCount() {
            if (nodeDataList != null) {
                return nodeDataList.size();
            } else {
                return 0;
            }
        }
        // end getRowCount


        /**
         * Returns the number of columns in the table.
         * @return the number of columns in the table
         */
        public int getColumnCount() {
            // A single column shows each node's text, which is why getColumnName ignores its
            // index.
            return 1;
        }
        // end getColumnCount


        /**
         * Defines the display name for the column at the specified index.
         * @param aColumnIndex index of the column (0-based).
         * @return the column name.
         */
        public String getColumnName(int aColumnIndex) {
            // aColumnIndex is not checked because only one column is used.
            return "Outline Node Text";
        }
        // end getColumnName
        
        /**
         * Sizes the columns within the table.
         * @param aTable table element to size.
         */
        public void sizeColumns(JTable aTable)  {
            IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumnModel mTableColumnModel = aTable.getColumnModel();

            TableColumn mColumn = mTableColumnModel.getColumn(0);
            // The width is the viewport width minus the scroll bar and 1 more pixel. For a
            // 400-pixel pane with a 17-pixel bar, this gives 382.
            int mColumnWidth = scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getWidth() - 1;
            mColumn.setPreferredWidth(mColumnWidth);
        }
        // end sizeColumns


        /**
         * Returns the value associated with the specified cell.
         * @param aRowIndex index of the row in the table
         * @param aColumnIndex index of the column in the table
         * @return the value of the cell
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
            String mValue = "";
            // The cast assumes every list element is an IBF_TreeNodeData, and getOutlineCode
            // relies on the same assumption.
            if (nodeDataList != null) {
                IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(aRowIndex);
                return mTreeNodeData.toString();

            }
            return mValue;
        }
        // end getValueAt


    }
    // end ListTableModel


    // ===========================================================
    /**
     * Performs appropriate actions that result from a mouse action within
     * the GUI table.
     */
    private class TableMouseListener extends MouseAdapter {
        /**
         * Processes the user double-clicking on the table containing the
         * static list of values, which triggers an immediate selection of
         * the value to be used.
         * @param evt the trigger that initiated this method.
         */
        public void mouseClicked(MouseEvent evt) {
            if (evt.getClickCount() == 2) {
                // Select the value when a row of the table was double clicked.
                Point mPoint = evt.getPoint();
                int mRowIndex = tableList.rowAtPoint(mPoint);
                tableList.columnAtPoint(mPoint);
                // A double click below the last row gives -1 and is ignored.
                if (mRowIndex >= 0) {
                    processAppDialogAction("ActionSelect", null);
                }
            }
        }
        // end mouseClicked


    }
    // end TableMouseListener


    // ===========================================================
    /**
     * Performs appropriate actions that result from a key being pressed
     * on the table component.
     */
    private class TableKeyListener implements KeyListener {

        /**
         * Selects the current value when <ENTER> is pressed and cancels the
         * dialog when <ESCAPE> is pressed while the focus is on the table.
         * @param event The event that triggered the method.
         */
        public void keyPressed(KeyEvent event) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.VK_ESCAPE) {
                // Escape and Enter are handled by this dialog's own action handling, not by the
                // default dialog keys, because the table has focus.
                processAppDialogAction("ActionCancel", null);
            } else if (keyCode == KeyEvent.VK_ENTER) {
                processAppDialogAction("ActionSelect", null);
            }
        }

        public void keyReleased(KeyEvent keyEvent) { }
        public void keyTyped(KeyEvent keyEvent) { }
    }
    // end TableKeyListener


    // ===========================================================
    /**
     * Handles the various types of changes that can happen in the
     * frame that is somewhat not directly related to the components
     * within the screen.
     */
    private class DialogListener extends ComponentAdapter {

        /**
         * Reacts to the resizing of the screen by resizing the table column.
         * @param evt the trigger that caused this method to execute.
         */
        public void componentResized(ComponentEvent evt) {
            tableModelList.sizeColumns(tableList);
        }
        // end componentResized


        /**
         * Selects and scrolls to the initial outline row when the dialog is
         * shown, and updates the status.
         * @param evt the trigger that caused this method to execute.
         */
        public void componentShown(ComponentEvent evt) {
            int mInitialOutlineRow = getInitialOutlineRow();
            // The row is selected before scrolling so the highlighted node is brought into view.
            // An empty list would make this call fail, since row 0 does not exist.
            tableList.setRowSelectionInterval(mInitialOutlineRow, mInitialOutlineRow);
            Rectangle rect = tableList.getCellRect(mInitialOutlineRow, 0, true);
            tableList.scrollRectToVisible(rect);
            setStatusOfRelatedComponents();
            updateStatus();

        }
        // end componentShown


    }
    // end DialogListener


}

// end IBF_DialogOutlineNodeSelect
