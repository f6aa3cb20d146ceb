/*
 * Shows and edits the ordered list of tabs held in a shared IBF_TreeList. A two-column table
 * (visible flag, tab text) reads each row straight from that list, a side panel offers new, edit,
 * delete and move up/down, and a read-only area shows the selected tab's description. Button
 * clicks, table double-clicks and the Enter and Escape keys all go through processAppDialogAction,
 * which dispatches by action ID to methods that change the tree list in place. Each of those
 * methods then fires the matching table-model event, restores the selection and refreshes the
 * button states and the count label. The table, model, label and button fields are assigned only
 * inside the inner panel constructors, so showAppDialog must build those panels before anything
 * touches them. Closing is refused unless at least one tab exists and is visible, and
 * getChangeStatus reports whether any tab was added, edited, deleted or moved.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultTreeModel;

/**
 * Extends IBF_Dialog, whose processAppDialogAction gets the first chance at every action ID; this
 * class handles only the IDs the base leaves unclaimed.
 */
public class IBF_DialogTabLayout extends IBF_Dialog 
{
    //---- dialog caption title 
    public static final String DIALOG_TITLE = "Tab Layout Dialog";
    /**
     * Titles for the etched label panel above the table and the description panel below it.
     */
    public static final String LIST_TITLE = "Tab List";
    public static final String DESC_TITLE = "Description of the selected Tab";

    //---- action ID for buttons
    public static final String ACTION_NEWTAB      = "ActionNewTab";
    /**
     * These IDs travel through IBF_DialogAction into processAppDialogAction, where they are
     * compared ignoring case, so the buttons, the mouse and key listeners and the dispatcher must
     * all use these constants.
     */
    public static final String ACTION_EDITTAB     = "ActionEditTab";
    public static final String ACTION_DELETETAB   = "ActionDeleteTab";
    public static final String ACTION_MOVETABUP   = "ActionMoveTabUp";
    public static final String ACTION_MOVETABDOWN = "ActionMoveTabDown";

    /**
     * Pixel width given to the three captioned buttons and to the separator under them, so the
     * stacked controls line up.
     */
    public static final int BUTTON_WIDTH = 120;
    
    /**
     * Shared with the caller and changed in place; the table model keeps no rows of its own and
     * reads counts and values straight from this list, so every change here must be followed by a
     * table-model event.
     */
    private IBF_TreeList treeList;     // a reference to a tree list object 
    
    private IBF_Table tableTabList;  
    /**
     * Assigned inside TablePanel's constructor and null until showAppDialog builds that panel.
     */
    private ListTableModel tableModelTabList; 
    private JScrollPane tableScrollArea;     

    /**
     * Assigned from the description panel in showAppDialog; the selection listener writes into it,
     * so it must be set before any row is selected.
     */
    private IBF_TextArea descTextArea;
    /**
     * The button fields are assigned by ButtonPanel's constructor and switched on and off by
     * setStatusOfListRelatedComponents and setStatusOfReorderComponents.
     */
    private IBF_Button newTabButton;
    private IBF_Button editTabButton;
    private IBF_Button deleteTabButton;
    private IBF_Button moveTabUpButton;
    private IBF_Button moveTabDownButton;
    /**
     * Holds the tab count text written by updateStatus; created by TablePanel.
     */
    private IBF_Label statusLabel;

    public IBF_DialogTabLayout(IBF_Main aAppFrame, IBF_TreeList aTreeList)
    {   
        // Uses the default caption.
        this(aAppFrame, DIALOG_TITLE, aTreeList );
    }

    public IBF_DialogTabLayout(IBF_Main aAppFrame, String aTitle, 
      IBF_TreeList aTreeList)
    {   
        super(aAppFrame, aTitle);
        treeList = aTreeList;
        // Registers "ActionClose" as the cancel action ID, the same ID that processAppDialogAction
        // checks before hiding the dialog.
        setCancelAction("ActionClose");
    }

    @Override
    public void showAppDialog() 
    {
        // The panels are built first because their constructors assign the table, model, scroll
        // area, label and button fields that every later step and listener uses.
        IBF_QuestionText mLabelPanel    = new IBF_QuestionText(LIST_TITLE, BorderFactory.createEtchedBorder());
        TablePanel mTablePanel          = new TablePanel();
        ButtonPanel mButtonPanel        = new ButtonPanel();
        IBF_QuestionTextArea mDescriptionPanel = new IBF_QuestionTextArea(DESC_TITLE, BorderFactory.createEtchedBorder());
        // With a zero minimum size GridBagLayout can squeeze the description panel when the dialog
        // is smaller than its preferred layout.
        mDescriptionPanel.setMinimumSize( new Dimension(0,0) );
               
        descTextArea = mDescriptionPanel.getFieldMemo();
        // Read-only with five rows: the area only displays the selected tab's description.
        descTextArea.setReadOnly(true); 
        descTextArea.setRows(5);
        
        Container mContentPane = getContentPane(); 
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        // Row 0: the list title spans both grid columns and stretches horizontally.
        mConstraints.gridx = 0; 
        mConstraints.gridy = 0; 
        mConstraints.gridwidth = 2; 
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1; 
        mConstraints.insets = new Insets(10,10,0,10);
        mContentPane.add(mLabelPanel, mConstraints);
        
        mConstraints.gridx = 0; 
        mConstraints.gridy = 1; 
        mConstraints.gridwidth = 1; 
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Row 1, column 0: the table panel; the negative top inset pulls it two pixels up against
        // the title panel above.
        mConstraints.insets = new Insets(-2,10,0,0);
        mContentPane.add(mTablePanel, mConstraints);

        mConstraints.gridx = 1; 
        // Column 1 gets no horizontal weight, so the button panel keeps its width and any extra
        // width goes to the table.
        mConstraints.weightx = 0; 
        mConstraints.anchor = GridBagConstraints.EAST;
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.insets = new Insets(-2,-2,0,10);
        mContentPane.add(mButtonPanel, mConstraints);

        mConstraints.gridx = 0; 
        mConstraints.gridy = 2; 
        mConstraints.gridwidth = 2; 
        mConstraints.weightx = 1; 
        // Row 2: the description panel is the only cell with vertical weight, so all height added
        // on resize goes to it.
        mConstraints.weighty = 1; 
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.insets = new Insets(-2,10,0,10);
        mContentPane.add(mDescriptionPanel, mConstraints);

        mConstraints.gridy = 3; 
        mConstraints.weightx = 0; 
        mConstraints.weighty = 0 ;
        mConstraints.insets = new Insets(0,10,0,10);
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Row 3: the base dialog's button panel, built with a Close button.
        buildButtonPanel(BUTTON_CLOSE);
        mContentPane.add(getButtonPanel(), mConstraints);

        //---- select the first tab in the list, if there is any
        if (treeList.getTreeCount()>0) tableTabList.setRowSelectionInterval(0,0);

        //---- set the status of buttons 
        setStatusOfListRelatedComponents();
        // The initial selection just above fires the selection listener, which fills the
        // description and sets the move buttons; the list-wide states are then applied and the tab
        // count written.
        updateStatus();

        //---- now set the initial focus
        if (treeList.getTreeCount()>0){
            // Focus goes to the table when there are rows to act on, otherwise to New Tab, since
            // edit and delete are disabled on an empty list.
            setInitialComponent(tableTabList);
        }else{
            setInitialComponent(newTabButton);
        }

        // Resizing changes the scroll area width that sizeColumns uses for the last column.
        addComponentListener(new DialogListener());
        
        pack();
        // Taken after pack, so the size passed on is the laid-out preferred size of all panels.
        setMinimumDialogSize( getSize() );
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    //--- returns a boolean value indicating whether the user 
    //    changed the items in the list
    public boolean getChangeStatus()
    {
        return changeStatus;
    }
    
    /**
     * Set true by a confirmed new, edit or delete and by any move; nothing in this class resets it
     * to false.
     */
    private boolean changeStatus = false;

    protected void setStatusOfListRelatedComponents() 
    {
        // Set the state of all the components that are dependent on items 
        // in the tab list
        
        boolean mItemsExists = treeList.getTreeCount()>0; 
        // The table and description are disabled when the list is empty; New Tab is never disabled
        // here.
        tableTabList.setEnabled(mItemsExists); 
        descTextArea.setEnabled(mItemsExists); 

        editTabButton.setEnabled(mItemsExists);
        deleteTabButton.setEnabled(mItemsExists);

        // Move button states depend on which row is selected, so they are worked out separately.
        setStatusOfReorderComponents();
        
        if (!mItemsExists)
        {
            // With no rows left, focus moves to New Tab and the description is cleared, since no
            // tab remains to describe.
            newTabButton.requestFocusInWindow();
            setDescriptionText("");
        }
    }

    protected void setStatusOfReorderComponents() 
    {
        // Uses the model's row count, which is the tree count, to decide whether any row exists.
        boolean mItemsExists = tableModelTabList.getRowCount()>0; 
        boolean mFirstRow = false;
        boolean mLastRow = false;
        if (mItemsExists)
        {
            // Up is disabled on the first row and Down on the last: with three rows and row 2
            // selected, mLastRow is true (2 == 3-1), so only Up stays enabled; with one selected
            // row both are disabled, as it is both first and last.
            int mCurrentRowPosition = tableTabList.getSelectedRow(); 
            mFirstRow = (mCurrentRowPosition==0);
            mLastRow  = (mCurrentRowPosition==tableTabList.getRowCount()-1);
        }
        moveTabUpButton.setEnabled(mItemsExists && !mFirstRow); 
        moveTabDownButton.setEnabled(mItemsExists && !mLastRow );
    }
    
    public void updateStatus()
    {
        // Pluralises every count except one: 0 gives "0 tabs in the list.", 1 gives "1 tab in the
        // list." and 3 gives "3 tabs in the list.".
        int mItemCount = tableModelTabList.getRowCount();
        String mItemText=" tab";
        if (mItemCount!=1) mItemText=mItemText+"s";
        statusLabel.setText(mItemCount + mItemText+ " in the list.");
    }
   
    protected void setDescriptionText(String aDescriptionText)
    {
        descTextArea.setText(aDescriptionText);
        // Resets the caret so the area shows the text from its first line.
        descTextArea.setCaretPosition(0);
    }

    @Override
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) 
    {
        // The base dialog handles its own IDs first; only unclaimed IDs are compared below,
        // ignoring case.
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
        // test all the action IDs not handled by the base dialog...
        if (!mActionFound)
        {
            if (aActionID.equalsIgnoreCase(ACTION_NEWTAB)) 
            { 
                newTab();
                mActionFound = true;
            }else if (aActionID.equalsIgnoreCase(ACTION_EDITTAB)) 
            { 
                editTab();
                mActionFound = true;
            }else if (aActionID.equalsIgnoreCase(ACTION_DELETETAB)) 
            { 
                deleteTab();
                mActionFound = true;
            }else if (aActionID.equalsIgnoreCase(ACTION_MOVETABUP)) 
            { 
                moveTabUp();
                mActionFound = true;
            }else if (aActionID.equalsIgnoreCase(ACTION_MOVETABDOWN)) 
            { 
                moveTabDown();
                mActionFound = true;
            }else if (aActionID.equalsIgnoreCase("ActionClose")) 
            {  
                // there must be a visible tab in order to close
                boolean mTabExists = treeList.getTreeCount()>0; 
                // Closing needs at least one tab and at least one tab with visible status; the
                // loop stops at the first visible tab it finds.
                boolean mTabActive = false;
              
                for (int i=0; i<treeList.getTreeCount(); i++){
                    IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
                    if (mCurrentTree.getVisibleStatus()){
                        mTabActive=true;
                        break;
                    }
                }
                
                // On failure a warning is shown, the dialog stays shown and mActionFound stays
                // false, so the method reports the action as unhandled.
                if (mTabExists && mTabActive){
                    setVisible(false);
                    mActionFound=true;
                }else{
                    String mMessage = "Invalid tab structure";
                    String mDetails = "At least one tab must exist and be visible";
                    IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
                }
            }

        }
        // True when this class or the base handled the action; false for unknown IDs and for a
        // refused close.
        return mActionFound; 
    }

    protected void newTab()
    {
        // The dialog starts with empty fields and the tab set visible;
        // the tab is only created if the user confirms the dialog
       
        IBF_DialogTab mDialog = new IBF_DialogTab(getAppFrame(), IBF_DialogTab.DIALOG_EDIT);
        mDialog.setTabText("");
        mDialog.setXMLName("");
        mDialog.setXMLParentName("");
        mDialog.setCTDOutputType("");
        mDialog.setCTDElementName("");
        mDialog.setCTDFolderName("");
        mDialog.setTabDescription("");
        mDialog.setTabVisible(true);
        mDialog.showAppDialog();
      
        //---- now create the new tree
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) 
        { 
            changeStatus = true;
            
            //---- set the value from the dialog to the newly added tree 
            int mNextTreeNumber = treeList.getNextUniqueTreeNumber();
            // The new tree takes the list's master template file name and code and the next unique
            // tree number the list hands out.
            IBF_TreeItem mTree = new IBF_TreeItem(treeList.getMasterTemplateFileName(),
                    treeList.getMasterTemplateCode(),mNextTreeNumber);
            mTree.setTabText(mDialog.getTabText());
            mTree.setXMLName(mDialog.getXMLName());
            mTree.setXMLParentName(mDialog.getXMLParentName());
            mTree.setCTDOutputType(mDialog.getCTDOutputType());
            mTree.setCTDElementName(mDialog.getCTDElementName());
            mTree.setCTDFolderName(mDialog.getCTDFolderName());
            mTree.setTabDescription(mDialog.getTabDescription());
            mTree.setVisibleStatus(mDialog.getTabVisible());
        
            //---- for the blank sample node
            IBF_TreeNode mMasterNode = new IBF_TreeNode();
            
            // The sample node's outline code is set from the tree's template code and the next
            // unique node number the list gives for that code.
            int mNextUniqueNumber = treeList.getNextUniqueNodeNumber(mTree.getTemplateCode());
            IBF_TreeNode mNewNode = new IBF_TreeNode();
            IBF_TreeNodeData mNodeData = mNewNode.getTreeNodeData();
            
            mNodeData.setOutlineCode( mTree.getTemplateCode(), mNextUniqueNumber);                    
            mNodeData.setSectionText("");
            mNodeData.setOutlineText("Sample Node");                    
            
            // The root mMasterNode gets the single sample node as its only child, and becomes the
            // root of the DefaultTreeModel set on the tree.
            mMasterNode.add(mNewNode);
         
            DefaultTreeModel mTreeModel = new DefaultTreeModel(mMasterNode);
            mTree.setModel(mTreeModel);
            mTree.expandTreeOutline(mMasterNode); //fully expand
           
            // The cast needs the application frame to be an IBF_MainOutlineScreen; any other frame
            // type throws ClassCastException here, before the tree is added to the list.
            IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)getAppFrame();
            mTree.setPopupMenu(mAppFrame.getTreeOutlineMenu());
            // Added only after its model, expansion and popup menu are set, so the tree is
            // complete when it enters the list.
            treeList.addTree(mTree);

            //---- after adding the item, 
            //---- set the status of buttons
            setStatusOfListRelatedComponents();

            //---- set selection on the newly created item 
            int mNewRowPosition = treeList.getTreeCount()-1;
            // A full data-changed event makes the table clear its selection, so the selection is
            // set afterwards on the last index, count minus one, e.g. row 3 when the list now
            // holds four tabs.
            tableModelTabList.fireTableDataChanged();      
            tableTabList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableTabList.getCellRect(mNewRowPosition, 0, true);
            // Scrolls the table so the selected row shows in the six-row viewport.
            tableTabList.scrollRectToVisible(rect);
           
            updateStatus();
        }
        // The tab dialog is disposed whether it was confirmed or not.
        mDialog.dispose();
    }
    
    protected void editTab()
    {
        // Acts on the table's selected row, whose index equals the tree list index because the
        // model reads rows by position.
        int mListIndex = tableTabList.getSelectedRow();
        IBF_TreeItem mTree = treeList.getTreeByIndex(mListIndex);
        
        // The dialog is preloaded with every property of the selected tree, in the same mode used
        // for a new tab.
        IBF_DialogTab mDialog = new IBF_DialogTab(getAppFrame(), IBF_DialogTab.DIALOG_EDIT);
        mDialog.setTabText(mTree.getTabText());
        mDialog.setTabVisible(mTree.getVisibleStatus());
        mDialog.setXMLName(mTree.getXMLName());
        mDialog.setXMLParentName(mTree.getXMLParentName());
        mDialog.setCTDOutputType(mTree.getCTDOutputType());
        mDialog.setCTDElementName(mTree.getCTDElementName());
        mDialog.setCTDFolderName(mTree.getCTDFolderName());
        mDialog.setTabDescription(mTree.getTabDescription());
        mDialog.showAppDialog();
      
        // Only ActionOK writes back; any other way of leaving the dialog leaves the tree
        // unchanged.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) 
        { 
            changeStatus = true;

            mTree.setTabText(mDialog.getTabText());
            mTree.setVisibleStatus(mDialog.getTabVisible());
            mTree.setXMLName(mDialog.getXMLName());
            mTree.setXMLParentName(mDialog.getXMLParentName());
            mTree.setCTDOutputType(mDialog.getCTDOutputType());
            mTree.setCTDElementName(mDialog.getCTDElementName());
            mTree.setCTDFolderName(mDialog.getCTDFolderName());
            mTree.setTabDescription(mDialog.getTabDescription());

            // The row is read before the event because fireTableDataChanged clears the table
            // selection; it is then restored and scrolled into view.
            int mCurrentRowPosition = tableTabList.getSelectedRow(); 
            tableModelTabList.fireTableDataChanged();      
            tableTabList.setRowSelectionInterval(mCurrentRowPosition, mCurrentRowPosition);
            Rectangle rect = tableTabList.getCellRect(mCurrentRowPosition, 0, true);
            tableTabList.scrollRectToVisible(rect);
        }
        mDialog.dispose();
    }
   
    protected void deleteTab()  
    {
        int mListIndex = tableTabList.getSelectedRow();
        IBF_TreeItem mTree = treeList.getTreeByIndex(mListIndex);
      
        // The counts feed only the warning text; they don't decide whether the delete is allowed.
        int mNodeCount = mTree.getNodeCount();
        int mQuestionCount = mTree.getQuestionCount();

        String mDeleteMessage = "Delete tab '"+mTree.getTabText()+"' ." 
            + "\n\nDo you want to continue?\n";
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);

        // Warning text is added only when the tab has nodes, e.g. 3 nodes holding 7 questions give
        // "3 node(s) containing 7 question(s) will also be deleted".
        if (mNodeCount>0){
            String mWarningMessage;
            if (mQuestionCount>0){
                mWarningMessage = mNodeCount +" node(s) containing "+mQuestionCount
                    + " question(s) will also be deleted";
            }else{
                mWarningMessage = mNodeCount + " node(s) will also be deleted";
            }
            mDialog.setWarningText(mWarningMessage);
        }

        mDialog.showAppDialog();

        // Only ActionYes deletes; any other answer leaves the list as it was.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) 
        { 
            changeStatus = true;

            int mDeletedRowPosition = tableTabList.getSelectedRow(); 
            int mNewRowPosition; 
            // Picks the row to select afterwards: the same index, which then holds the following
            // tab, unless the last row was deleted, in which case the one before it. With five
            // rows, deleting row 4 selects 3 and deleting row 1 selects 1; deleting the only row
            // gives -1, which the row count check below skips.
            if (mDeletedRowPosition==tableTabList.getRowCount()-1){
                mNewRowPosition = mDeletedRowPosition-1;
            }else{
                mNewRowPosition = mDeletedRowPosition;
            }
           
            // The list is changed before the rows-deleted event so the table, reading its count
            // from the list, sees the new size.
            treeList.deleteTreeByIndex(mDeletedRowPosition);
            tableModelTabList.fireTableRowsDeleted(mDeletedRowPosition,mDeletedRowPosition);

            //---- update selection of the tree after the deletion
            if (tableTabList.getRowCount()>0){
                tableTabList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableTabList.getCellRect(mNewRowPosition, 0, true);
                tableTabList.scrollRectToVisible(rect);
            }

            //---- after deleting the item from the table, 
            //---- set the status of component states
            setStatusOfListRelatedComponents();
            updateStatus();
        }
        mDialog.dispose();
    }

    protected void moveTabUp() 
    {
        // Move the selected line up and update the list
        
        int mCurrentRowPosition = tableTabList.getSelectedRow(); 
        // A move marks the list changed at once, without any confirmation dialog.
        changeStatus =true;      

        // Swaps the selected tree with the one above it, e.g. selected row 3 swaps with row 2; the
        // Up button is disabled on row 0 by setStatusOfReorderComponents.
        treeList.swap(mCurrentRowPosition, mCurrentRowPosition-1);
        // Only the two swapped rows are repainted; the row count is unchanged.
        tableModelTabList.fireTableRowsUpdated(mCurrentRowPosition-1,mCurrentRowPosition);
        
        int mNewSelectedRow = mCurrentRowPosition-1;

        // Moving the selection fires the selection listener, which recomputes the move buttons and
        // shows the moved tab's description.
        tableTabList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableTabList.getCellRect(mNewSelectedRow, 0, true);
		tableTabList.scrollRectToVisible(rect);
    }
    
    protected void moveTabDown() 
    {
        // Move the selected line down and update the list

        int mCurrentRowPosition = tableTabList.getSelectedRow(); 
        changeStatus =true;      

        // Mirror of moveTabUp: row 3 swaps with row 4 and the selection follows to 4; Down is
        // disabled on the last row.
        treeList.swap(mCurrentRowPosition, mCurrentRowPosition+1);
        tableModelTabList.fireTableRowsUpdated(mCurrentRowPosition,mCurrentRowPosition+1);

        int mNewSelectedRow = mCurrentRowPosition+1;
        tableTabList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);

        Rectangle rect = tableTabList.getCellRect(mNewSelectedRow, 0, true);
		tableTabList.scrollRectToVisible(rect);
    }


/////////////////////////////
// Inner Classes           // 
/////////////////////////////

    private class TablePanel extends JPanel 
    {   
        /**
         * Number of rows the scroll area's height is set to show.
         */
        public static final int TABLE_ROW_COUNT = 6;
        
        public TablePanel()
        {
            //---- get the default properties of the look-and-feel
            IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

            tableScrollArea		 = new JScrollPane(tableTabList);
            // The vertical scrollbar is always shown, so the width sizeColumns subtracts for it is
            // there whether or not the rows overflow; with no horizontal scrollbar the columns
            // must fit the viewport width.
            tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            // Model and table are assigned to the dialog's fields here; the model is set on the
            // table before sizeColumns, which reads the table's column model.
            tableModelTabList  = new ListTableModel();
            tableTabList       = new IBF_Table();

            tableTabList.setModel(tableModelTabList); //set model for table
            tableModelTabList.sizeColumns(tableTabList);

            //---- set listener for item in the list
            ListSelectionModel mSelectionModel = tableTabList.getSelectionModel();
            // The listener drives the description text and the move button states from the
            // selected row.
            mSelectionModel.addListSelectionListener(new TabTableListSelectionListener());
            
            // Odd rows are striped with the colour stored under the GUI property key
            // table_striping.
            tableTabList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
            tableTabList.addKeyListener(new TableKeyListener());
            tableTabList.addMouseListener(new TableMouseListener());

            // The table becomes the scroll pane's view here, once it exists.
            tableScrollArea.setViewportView(tableTabList);

            //---- create the status bar panel 
            IBF_Panel mStatusPanel = new IBF_Panel();

            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
       
            // Starts with a single space; updateStatus replaces it once showAppDialog runs.
            statusLabel = new IBF_Label(" ");
            mStatusPanel.add(statusLabel);
            
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx      = 0;
            // RELATIVE places each added component in the next row: the scroll area first, then
            // the status panel.
            mConstraints.gridy      = GridBagConstraints.RELATIVE;  
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.weightx    = 1; 
            mConstraints.weighty    = 1; 
            mConstraints.anchor     = GridBagConstraints.WEST;
            mConstraints.fill       = GridBagConstraints.BOTH;
            mConstraints.insets     = new Insets(0, 0, 0, 0);
            add(tableScrollArea, mConstraints);

            // The status panel takes no vertical weight, so extra height inside this panel goes to
            // the table.
            mConstraints.weighty = 0;
            mConstraints.fill    = GridBagConstraints.HORIZONTAL;
            // The -2 top inset overlaps the status panel two pixels onto the scroll area.
            mConstraints.insets  = new Insets(-2, 0, 0, 0);
            add(mStatusPanel, mConstraints);

            //---- set the number of rows by manually setting height of 
            //---- the containing scroll pane
            IBF_UtilGUI.setComponentHeight(tableScrollArea, tableTabList.getHeightForRows(true, TABLE_ROW_COUNT));
            IBF_UtilGUI.setComponentTextWidth(tableScrollArea, 40);
        }
    }

    public class ButtonPanel extends IBF_Panel 
    {
        /**
         * Captions label the three text buttons; the move buttons have empty captions and show
         * only icons, so the tooltips carry their text.
         */
        public static final String CAPTION_NEWTAB    = "New Tab...";
        public static final String CAPTION_EDITTAB   = "Edit Tab...";
        public static final String CAPTION_DELETETAB = "Delete Tab";
        public static final String TOOLTIP_MOVETABUP = "Move Tab Up";
        public static final String TOOLTIP_MOVETABDOWN    = "Move Tab Down";
        
        public ButtonPanel()
        {
            super();
            setBorder(BorderFactory.createEtchedBorder());
            
            IBF_DialogAction mAction;
            IBF_UtilProperties GUIProperties =  IBF_Util.getGUIProperties();
            String mImageLocation = GUIProperties.getFileLocation("images");
           
            // Spacing separates the stacked buttons and margin pads the groups; both values come
            // from the GUI properties.
            int mButtonSpacing = GUIProperties.getInt("button_spacing");
            int mButtonMargin = GUIProperties.getInt("button_margin");                   
            Color mSeparatorColor = GUIProperties.getColor("line_separator");
                        
            //---- now create the buttons
            mAction = new IBF_DialogAction(CAPTION_NEWTAB, ACTION_NEWTAB);    
            newTabButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(newTabButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_EDITTAB, ACTION_EDITTAB);    
            editTabButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(editTabButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_DELETETAB, ACTION_DELETETAB);    
            deleteTabButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(deleteTabButton, BUTTON_WIDTH);

            // Each icon path is the images location joined with a file name from the properties;
            // the disabled icon shows when setStatusOfReorderComponents turns the button off.
            mAction = new IBF_DialogAction("", ACTION_MOVETABUP);    
            moveTabUpButton = new IBF_Button(mAction);
            moveTabUpButton.setToolTipText(TOOLTIP_MOVETABUP);
            moveTabUpButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation+GUIProperties.getFileName("navigation_up_small_enabled")));
            moveTabUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation+GUIProperties.getFileName("navigation_up_small_disabled")));

            mAction = new IBF_DialogAction("", ACTION_MOVETABDOWN);    
            moveTabDownButton = new IBF_Button(mAction);
            moveTabDownButton.setToolTipText(TOOLTIP_MOVETABDOWN);
            moveTabDownButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation+GUIProperties.getFileName("navigation_down_small_enabled")));
            moveTabDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation+GUIProperties.getFileName("navigation_down_small_disabled")));

            setLayout(new GridBagLayout());        
            GridBagConstraints mConstraints = new GridBagConstraints();

            //---- add the buttons
            mConstraints.anchor = GridBagConstraints.CENTER;
            // Rows 0 to 8 span both grid columns and stack a margin strut, New, spacing, Edit,
            // spacing, Delete, margin, the separator and another margin.
            mConstraints.gridx = 0; 
            mConstraints.gridwidth   = 2;  
            mConstraints.gridheight   = 1;  
            mConstraints.insets = new Insets(0,10,0,10);
            
            mConstraints.gridy = 0; 
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);

            mConstraints.gridy = 1; 
            add(newTabButton, mConstraints);        

            mConstraints.gridy = 2; 
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            
            mConstraints.gridy = 3; 
            add(editTabButton, mConstraints);        

            mConstraints.gridy = 4; 
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);

            mConstraints.gridy = 5; 
            add(deleteTabButton, mConstraints);       

            mConstraints.gridy = 6; 
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            
            mConstraints.gridy = 7; 
            JSeparator mSeparator = new JSeparator();
            mSeparator.setForeground(mSeparatorColor);
            IBF_UtilGUI.setComponentWidth(mSeparator,BUTTON_WIDTH);
            add(mSeparator, mConstraints);
           
            mConstraints.gridy = 8; 
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);

            // Row 9 splits into two columns: Up in column 0 with a right inset of button_spacing,
            // Down in column 1.
            mConstraints.gridy = 9; 
            mConstraints.gridwidth   = 1;  
            mConstraints.insets = new Insets(0,10,0,mButtonSpacing);
            add(moveTabUpButton , mConstraints);

            mConstraints.gridx = 1; 
            mConstraints.insets = new Insets(0,0,0,10);
            add(moveTabDownButton , mConstraints);

            // Row 10 is a margin strut placed in column 1, since gridx is still 1 from the Down
            // button.
            mConstraints.gridy = 10; 
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            
            mConstraints.gridy = 11; 
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }
  
    /**
     * Read-only adapter over treeList: row i is the tree at index i, column 0 its visible flag and
     * column 1 its tab text; cells can't be edited because isCellEditable keeps
     * AbstractTableModel's default of false.
     */
    private class ListTableModel extends AbstractTableModel
    {
        //--- Here are the column names and their default column width 
        private String columnNames[] 	  = {"Visible",     "Tab Text"};
        /**
         * Widths in characters, multiplied by the table's character width in sizeColumns; only the
         * first entry is used, as the last column takes the remaining space.
         */
        private int columnTextWidths[]    = {         6,             35};

        public int getRowCount() 
        { 
            return treeList.getTreeCount(); 
        } 

        public int getColumnCount() 
        { 
            return columnNames.length; 
        }

        @Override
        public String getColumnName(int aColumnIndex)
        {
            // the column header for the specified index
            return columnNames[aColumnIndex];
        }


        @Override
        public Class getColumnClass(int aColumnIndex)
        {
            if (aColumnIndex == 0)
            {
                // Reporting Boolean for column 0 lets JTable's default renderer draw the visible
                // flag as a check box; every other column reports String.
                return Boolean.TRUE.getClass();
            }
            else
            {
                return "".getClass();
            }
        }

        public void sizeColumns(JTable aTable)
        {
            //---- set the preferred width for each column
            
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            int mColumnWidth;
            int mCombinedColumnWidth = 0;
            
            for (int i=0; i<getColumnCount(); ++i)
            {
                TableColumn mColumn = mTableColumnModel.getColumn(i);    
                // The last column gets the remainder. With a 400-pixel scroll area, a 7-pixel
                // character, a 15-pixel scrollbar and two columns, Visible gets 6 × 7 = 42 and Tab
                // Text gets 400 − 42 − 15 − 2 = 341. The result depends on the scroll area's
                // current width, which is why DialogListener reruns this on every resize.
                if (i==getColumnCount()-1)
                {
                    //---- the last column gets the rest of the space, 
                    //---- less the vertical scrollbar width and one 
                    //---- pixel per column.  
                    
                    mColumnWidth = tableScrollArea.getWidth()-mCombinedColumnWidth
                                     - tableScrollArea.getVerticalScrollBar().getWidth()
                                     - getColumnCount();
                }
                else
                {
                    // Fixed columns are sized from their character counts, and their widths are
                    // summed for the last column's remainder.
                    mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                    mCombinedColumnWidth=mCombinedColumnWidth+mColumnWidth;
                }
                
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }
   
        public Object getValueAt(int aRowIndex, int aColumnIndex) 
        {
            // Looks the tree up by row position, so row order is exactly the list order kept by
            // addTree, deleteTreeByIndex and swap.
            IBF_TreeItem mTree = treeList.getTreeByIndex(aRowIndex);

            if (aColumnIndex==0)
            {
                // Maps the visible status to the shared Boolean constants for the check box
                // column.
                if (mTree.getVisibleStatus()){
                    return Boolean.TRUE;
                }else{
                    return Boolean.FALSE;
                }
            }
            else
            {
                return mTree.getTabText();
            } 
        }
    }

    private class TabTableListSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent aEvent)
        {
            // Skips intermediate events while a selection is still being dragged and acts once the
            // selection settles.
            if (!aEvent.getValueIsAdjusting())
            {
                setStatusOfReorderComponents();
                ListSelectionModel mSelectionModel=(ListSelectionModel)aEvent.getSource();    

                // The lowest selected index, or -1 when nothing is selected, as after the last tab
                // is deleted; the description is then blanked.
                int mSelectedRow = mSelectionModel.getMinSelectionIndex();    
                String mDescription="";
              
                if (mSelectedRow>=0)
                {
                    IBF_TreeItem mTree = treeList.getTreeByIndex(mSelectedRow);
                    // A null tree at that index also leaves the description blank.
                    if (mTree!=null)
                        mDescription = mTree.getTabDescription();
                }
                setDescriptionText(mDescription);
            }
        }
    }

    private class TableMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent evt) 
        {
            // Only double-clicks open the editor, and only on a row: a click below the last row
            // gives -1 from rowAtPoint and is ignored.
            if (evt.getClickCount() == 2)
            {
                // get the current row index
                Point mPoint = evt.getPoint();
                int mRowIndex = tableTabList.rowAtPoint(mPoint);
                
                if (mRowIndex >=0)
                {
                    // Routed through the dispatcher with a null event, the same path the Edit
                    // button takes.
                    processAppDialogAction(ACTION_EDITTAB, null);
                }
            }
        }
    }

    private class TableKeyListener implements KeyListener
    {
        public void keyPressed(KeyEvent event)
        {
            int keyCode = event.getKeyCode();
            // Escape goes through the same close check as the Close button, so it is refused
            // without a visible tab; Enter edits the selected row.
            if (keyCode == KeyEvent.VK_ESCAPE)
            {
                processAppDialogAction("ActionClose", null);
            }
            else if (keyCode == KeyEvent.VK_ENTER)
            {
                processAppDialogAction(ACTION_EDITTAB, null);
            }
        }

        public void keyReleased(KeyEvent aKeyEvent){}

        public void keyTyped(KeyEvent aKeyEvent){}
    }

    private class DialogListener extends ComponentAdapter
    {
        /**
         * Column widths are recomputed on each resize because the last column fills the scroll
         * area's current width.
         */
        public void componentResized(ComponentEvent evt) 
        {
            tableModelTabList.sizeColumns(tableTabList);
        }	 

        public void componentShown(ComponentEvent evt) 
        {
        }
    }
}
