package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//*******************************************************************************************************************************************************************************
//
//
//                  Class IBF_DialogEstablishmentList
//
//                  Java class to model the Address List dialog.
//
//
//********************************************************************************************************************************************************************************
public class IBF_DialogEstablishmentList extends IBF_Dialog {
    //
    //  Class Constants
    //
    public static final String DIALOG_TITLE = "Address List Dialog";
    public static final String HEADER_TITLE_MANAGE = "Manage Address List";
    public static final String HEADER_TITLE_SELECT = "Select from Address List";
    public static final String LIST_TITLE = "Select an Address";
    public static final String DESCRIPTION_TITLE  = "View the Comments on the Selected Address";
    
    public static final int TABLE_HEIGHT_ROWS = 12;
    //
    //  Class Objects
    //
    private IBF_EstablishmentList establishmentList;         // Address List object
    private IBF_Table tableEstablishmentList;        // Table for displaying address summary data
    private ListTableModel tableModelEstablishmentList;      // Model for displaying address summary data
    private IBF_TextArea commentTextArea;           // Display area for address comments
    
    private boolean includeSelectAbility;
    
    //*********************************************************************************************************************************************************************************
    //
    //  Constructor
    //
    //  Param:  aAppFrame - Reference to application frame window
    //          aEstablishmentList - List of Address List
    //          aIncludeSelectAbility - True if dialog buttons should include a Select Button; otherwise, false
    //
    //*********************************************************************************************************************************************************************************
    public IBF_DialogEstablishmentList (IBF_Main aAppFrame, IBF_EstablishmentList aEstablishmentList, boolean aIncludeSelectAbility) {
        //
        //  Create and initialize the dialog
        //
    	super (aAppFrame, DIALOG_TITLE);
        
        //
        //  Set references to associated data and action objects
        //
        establishmentList = aEstablishmentList;
        // Decides both the header text and whether a Select button exists; double-click and Enter
        // also switch between Select and Edit on it.
        includeSelectAbility = aIncludeSelectAbility;
        //
        //  Sort the displayed Address List in name sequence order
        //
        establishmentList.setSortColumn (1);
        // Sorting here, before any panel is built, makes the first table fill appear in name
        // order; column 1 is also the first value index shown, under "Organization".
        establishmentList.sort();
        //
        //  Set the cancel action to close the dialog
        //
        setCancelAction ("ActionClose");
				

    }
    
    //*********************************************************************************************************************************************************************************
    //
    //  Method:  showAppDialog
    //
    //  Desc:    Show the dialog.
    //
    //  Param:   None.
    //
    //  Return:  None.
    //
    //*********************************************************************************************************************************************************************************
    @Override
    public void showAppDialog () {
        //
        //  Define the dialog contents
        //
    	String mTitleText;
        // The header text follows the same flag that adds the Select button.
        if (includeSelectAbility) {
            mTitleText = HEADER_TITLE_SELECT;
        } else {
            mTitleText = HEADER_TITLE_MANAGE;
        }
    	IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel (mTitleText, true,getHelpPageTag());
    	// Building MainPanel creates the table, its model and the comment area, so it must precede
    	// every call below that uses those fields.
    	MainPanel mMainPanel = new MainPanel();
    	
    	//
    	//  Add the content panels to the dialog
    	//
    	java.awt.Container mContentPane = getContentPane();
        mContentPane.setLayout (new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets (0, 0, 0, 0);		
		mContentPane.add (mTitlePanel, mConstraints);
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
		// The negative top inset overlaps the main panel one pixel over the title panel.
		mConstraints.insets = new Insets (-2, 0, 0, 0);
		mContentPane.add (mMainPanel, mConstraints);
		//
		//  Add the button panel
		//
		mConstraints.weighty = 0.0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets (0, 10, 0, 10);
        // The buttons must exist before the list-status code below enables or disables them.
        buildStartupButtonPanel();
        mContentPane.add (getButtonPanel(), mConstraints);
        
        //
        // Condition the dialog windows components
        //
        if (establishmentList.getCount() > 0) {
        	//
        	//  Select the first entry
        	//
        	tableEstablishmentList.setRowSelectionInterval (0,0);
        }
        // Runs after the first row is selected so an empty list disables the controls and clears
        // the comment.
        setStatusOfListRelatedComponents();
        // Focus starts on the table when there are rows to choose from, otherwise on New, the only
        // useful action.
        if (establishmentList.getCount() > 0) {
            setInitialComponent (tableEstablishmentList);
        } else {
            setInitialComponent (getNewButton());
        }
		//
		//  Size and show the dialog
		//
		setSize (720, 560);
		// The startup size of 720 by 560 doubles as the minimum, so the dialog can grow but not
		// shrink below it.
		setMinimumDialogSize (getSize());
		setResizable (true);
        IBF_UtilGUI.centerContainerToScreen (this);
		// Judging by the actions handled below, setVisible appears to hold the caller here until
		// Select or Close hides the dialog, after which getSelectedEstablishment can be read.
		setVisible (true);
    }
    
    //*********************************************************************************************************************************************************************************
    //
    //  Method:  getSelectedEstablishment
    //
    //  Desc:    Return the currently selected Establishment in the table.
    //
    //  Param:   None.
    //
    //  Return:  IBF_EstablishmentItem - The Establishment associated with the active table row.
    //
    //*********************************************************************************************************************************************************************************
    public IBF_EstablishmentItem getSelectedEstablishment() {
        // Table rows map one to one to list indexes because the model reads the list by index and
        // the table is never sorted on its own. With no selection the row is -1 and the result
        // depends on getEstablishmentByIndex.
        return establishmentList.getEstablishmentByIndex (tableEstablishmentList.getSelectedRow());
    }
    
    //*********************************************************************************************************************************************************************************
    //
    //  Method:  buildStartupButtonPanel
    //
    //  Desc:    Build the startup dialog button panel.
    //
    //  Param:   None.
    //
    //  Return:  None.
    //
    //*********************************************************************************************************************************************************************************
    protected void buildStartupButtonPanel() {
        IBF_Panel mButtonPanel = getButtonPanel();
        //
        //  Fetch the Application GUI Properties
        //
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        int mButtonSpacing = GUIProperties.getInt ("button_spacing");
        int mButtonPanelHeight = GUIProperties.getInt ("button_panel_height");
        //
        //  Add the dialog buttons
        //
        addNewButton();
        mButtonPanel.add (Box.createHorizontalStrut (mButtonSpacing));
        addEditButton();
        mButtonPanel.add (Box.createHorizontalStrut (mButtonSpacing));
        addDeleteButton();
        // Glue pushes Select and Close to the right edge, away from New, Edit and Delete on the
        // left.
        mButtonPanel.add (Box.createGlue());
        if (includeSelectAbility) {
            addSelectButton();
            mButtonPanel.add (Box.createHorizontalStrut(mButtonSpacing));
        }
        addCloseButton();
        mButtonPanel.add (Box.createHorizontalStrut (1));
        //
        //  Size the button panel
        //
        mButtonPanel.setPreferredSize (new Dimension (0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize (mButtonPanel.getPreferredSize());
    }
    
    //*********************************************************************************************************************************************************************************
    //
    //  Method:  setStatusOfListRelatedComponents
    //
    //  Desc:    Prepare the dialog components based on the list contents.
    //
    //  Param:   None.
    //
    //  Return:  None.
    //
    //*********************************************************************************************************************************************************************************
    protected void setStatusOfListRelatedComponents() {
        boolean mItemsExists = establishmentList.getCount() > 0;
        //
        //  Condition the list related components
        //
        tableEstablishmentList.setEnabled (mItemsExists);
        commentTextArea.setEnabled (mItemsExists);
        //
        //  Condition the related buttons
        //
        getEditButton().setEnabled (mItemsExists);
        getDeleteButton().setEnabled (mItemsExists);
        // The Select button exists only when the select ability was requested, so the flag is
        // checked before using it.
        if (includeSelectAbility) { getSelectButton().setEnabled (mItemsExists); }
        if (!mItemsExists) {
            // With no rows, focus goes to New so the user can add the first address straight away.
            getNewButton().requestFocusInWindow();
            setCommentText ("");
        }
    }

    //*********************************************************************************************************************************************************************************
    //
    //  Method:  setCommentText
    //
    //  Desc:    Set the comment field with the input text.
    //
    //  Param:   aCommentText - Text to place in the comment field.
    //
    //  Return:  None.
    //
    //*********************************************************************************************************************************************************************************
    protected void setCommentText (String aCommentText) {
        commentTextArea.setText (aCommentText);
        // The caret is reset to the start so long comments show from their first line rather than
        // their end.
        commentTextArea.setCaretPosition (0);
    }
    
    //*********************************************************************************************************************************************************************************
    //
    //  Method:  processAppDialogAction
    //
    //  Desc:    Process all of the various action events associated with the dialog components.
    //
    //  Param:   aActionID - The ID of the action event being processed.
    //  Param:   aEvent - The event to process.
    //
    //  Return:  True if the event was processed; otherwise, false.
    //
    //*********************************************************************************************************************************************************************************
    @Override
    protected boolean processAppDialogAction (String aActionID, ActionEvent aEvent) {
        //
        //  Send the action to the parent class to see if it can be processed
        //
        boolean mActionFound = super.processAppDialogAction (aActionID, aEvent);
        // Actions the base class handles, such as the standard buttons it owns, take priority and
        // are not handled again here.
        if (!mActionFound) {
            //
            //  Process the action at this level
            //
            if (aActionID.equalsIgnoreCase ("ActionNew")) {
                newEstablishment();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase("ActionEdit")) {
            	editEstablishment();
            	mActionFound = true;
            } else if (aActionID.equalsIgnoreCase("ActionDelete")) {
            	deleteEstablishment();
            	mActionFound = true;
            } else if (aActionID.equalsIgnoreCase ("ActionSelect")) {
                //
                //  (Should only occur when the select ability is present)
                //
                setVisible (false);
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase ("ActionClose")) {
                setVisible (false);
                mActionFound = true;
            }
        }
        return mActionFound;
    }

    //*********************************************************************************************************************************************************************************
    //
    //  Method:  newEstablishment
    //
    //  Desc:    Create a new Address List record.
    //
    //  Param:   None.
    //
    //  Return:  None.
    //
    //*********************************************************************************************************************************************************************************
    protected void newEstablishment() {
    	// The new item takes the list's next key up front, so the item dialog and the later
    	// getIndexByKey refer to the same record.
    	int mNextKey = establishmentList.getNextKey();
        IBF_EstablishmentItem mNewEstablishmentItem = new IBF_EstablishmentItem (mNextKey);
        IBF_DialogEstablishmentItem mDialog = new IBF_DialogEstablishmentItem (getAppFrame(), mNewEstablishmentItem, establishmentList, IBF_DialogEstablishmentItem.DIALOG_NEW);
        mDialog.showAppDialog();
        
        // Cancelling the item dialog leaves the list untouched; the unsaved item is simply
        // discarded. The dialog is disposed on both paths.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
            //
            //  Add the new record to the list
            //
        	establishmentList.addItem (mNewEstablishmentItem);
        	// Sorting uses the column set in the constructor, keeping the name order the table
        	// displays.
        	establishmentList.sort();
        	establishmentList.saveEstablishmentListData();
        	// The change flag is cleared only after the save, so a later edit can tell whether
        	// anything new was changed.
        	mNewEstablishmentItem.clearChangeStatus();
        	
        	//
            //  Place it in the table sorted position and show it as selected
            //
            setStatusOfListRelatedComponents();
            // The row index is looked up by key after sorting, because the new item's position
            // depends on its name and is not simply the end of the list.
            int mNewRowPosition = establishmentList.getIndexByKey (mNewEstablishmentItem.getItemKey());
            // A full data change is fired rather than a row insert because sorting may have
            // shifted every row.
            tableModelEstablishmentList.fireTableDataChanged();
        	tableEstablishmentList.setRowSelectionInterval (mNewRowPosition, mNewRowPosition);
        	Rectangle rect = tableEstablishmentList.getCellRect (mNewRowPosition, 0, true);
            tableEstablishmentList.scrollRectToVisible (rect);
        }
        mDialog.dispose();
    }

    //*********************************************************************************************************************************************************************************
    //
    //  Method:  editEstablishment
    //
    //  Desc:    Edit the currently selected Address List entry.
    //
    //  Param:   None.
    //
    //  Return:  None.
    //
    //*********************************************************************************************************************************************************************************
    protected void editEstablishment() {
        // Edit and Delete are enabled only while the list has items, and the first row is selected
        // at startup, so a selected row is expected here.
        IBF_EstablishmentItem mEstablishmentItem = getSelectedEstablishment();
        // The name is captured before editing so a rename can be detected afterwards; only a
        // rename can change the sort position.
        String mEstablishmentName = mEstablishmentItem.getEstablishmentName();
        IBF_DialogEstablishmentItem mDialog = new IBF_DialogEstablishmentItem (getAppFrame(), mEstablishmentItem, establishmentList, IBF_DialogEstablishmentItem.DIALOG_EDIT);
        mDialog.showAppDialog();
        //
        //  If the data was changed, prepare the table to reflect any changes
        //
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
        	// Nothing is saved or redrawn unless the item reports a change, so OK without edits
        	// costs no write.
        	if (mEstablishmentItem.getChangeStatus()) {
        		establishmentList.saveEstablishmentListData();
        		mEstablishmentItem.clearChangeStatus();
                // The comparison ignores case, so a change in letter case alone takes the
                // no-resort branch; whether sort order depends on case is decided by the list's
                // sort.
                if (!mEstablishmentItem.getEstablishmentName().equalsIgnoreCase (mEstablishmentName)) {
                    //
                    //  The name change resulted in the list requiring re-sorting
                    //
                	establishmentList.sort();
                    int mNewRowPosition = establishmentList.getIndexByKey (mEstablishmentItem.getItemKey());
                    tableModelEstablishmentList.fireTableDataChanged();
                    tableEstablishmentList.setRowSelectionInterval (mNewRowPosition, mNewRowPosition);
                    Rectangle rect = tableEstablishmentList.getCellRect (mNewRowPosition, 0, true);
                    tableEstablishmentList.scrollRectToVisible (rect);
                } else {
                    //
                    // The name change did not require list re-sorting
                    //
                    tableModelEstablishmentList.fireTableRowsUpdated (tableEstablishmentList.getSelectedRow(), tableEstablishmentList.getSelectedRow());
                    // The selection did not change, so the selection listener will not refresh the
                    // comment; it is set here directly.
                    setCommentText (mEstablishmentItem.getEstablishmentComment());
                }
            }
        }
        mDialog.dispose();
    }
    
    //*********************************************************************************************************************************************************************************
    //
    //  Method:  deleteEstablishment
    //
    //  Desc:    Delete the entry corresponding to the currently selected entry.
    //
    //  Param:   None.
    //
    //  Return:  None.
    //
    //*********************************************************************************************************************************************************************************
    protected void deleteEstablishment() {
        IBF_EstablishmentItem mEstablishmentItem = getSelectedEstablishment();
        String mDeleteMessage = "Delete address '" + mEstablishmentItem.getEstablishmentName() + "' .\n\n" + "Do you want to " + "continue?\n";
        IBF_DialogMessage mDialog = new IBF_DialogMessage (getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();
    
        //
        //  If confirmed, delete the selected address
        //
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            //
            //  Remove the record from the list and fix the selected position indicator
            //
            int mDeletedRowPosition = tableEstablishmentList.getSelectedRow();
            int mNewRowPosition;
            // Removing the last row moves the selection up one; any other row keeps its index, so
            // the next entry slides into it. With 5 rows and row 4 deleted, row 3 is selected;
            // with row 2 deleted, the row formerly at 3 becomes row 2. Deleting the only row gives
            // -1, which is never applied because the count check below skips the reselection.
            if (mDeletedRowPosition == establishmentList.getCount() - 1) {
            	mNewRowPosition = mDeletedRowPosition - 1;
            } else {
            	mNewRowPosition = mDeletedRowPosition;
            }
            establishmentList.deleteItem (mEstablishmentItem.getItemKey());
            establishmentList.saveEstablishmentListData();
            //
            //  Remove the record from the table
            //
            tableModelEstablishmentList.fireTableRowsDeleted (mDeletedRowPosition, mDeletedRowPosition);
            // An empty list has no row to select, and setRowSelectionInterval would reject index
            // -1.
            if (establishmentList.getCount() > 0) {
            	tableEstablishmentList.setRowSelectionInterval (mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableEstablishmentList.getCellRect (mNewRowPosition, 0, true);
                tableEstablishmentList.scrollRectToVisible (rect);
            }
            // Runs after the table update so that an empty list disables the table, Edit, Delete
            // and Select, clears the comment and moves focus to New.
            setStatusOfListRelatedComponents();
        }
        mDialog.dispose();
    }

    //*************************************************************************************************************************
    //*************************************************************************************************************************
    //******                                                                                                               
    //****** Internal Class MainPanel - Class that implements the main panel where the table and description panels are displayed                       
    //******                                                                                                               
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    private class MainPanel extends IBF_Panel {
        //**********************************************************************************************************************************************************************************
        //
        //   IBF_DialogEstablishmentList.MainPanel - Constructor.
        //
        //**********************************************************************************************************************************************************************************
        public MainPanel() {
        	IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        	
        	//
        	//  Set the spacing within the panel
        	//
        	CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder (mGUIProperties.getInsets("control_large"));
            setBorder (mBorder);
            //
            //  Create the query panels
            //
            TablePanel mTablePanel = new TablePanel();
            
            IBF_QuestionTextArea mCommentPanel = new IBF_QuestionTextArea (DESCRIPTION_TITLE, 
            		BorderFactory.createEtchedBorder());
        	// The comment area is read-only here; comments are changed only through the item
        	// dialog.
        	commentTextArea = mCommentPanel.getFieldMemo();
        	commentTextArea.setReadOnly (true);

            //
            //  Insert the three panels into the main panel
            //
            java.awt.Container mContentPane = getContentPane();
            setLayout (new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            // The table and divider fill only horizontally; the comment panel below takes all
            // extra height.
            add (mTablePanel, mConstraints);
            add (new IBF_QuestionDivider(), mConstraints);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            add (mCommentPanel, mConstraints);
        }

    }
    
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    //******                                                                                                               
    //****** Internal Class TablePanel - Class that implements the panel where the address summary data is displayed
    //******                                                                                                               
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    private class TablePanel extends JPanel {
        //******************************************************************************************************************************************************************
        //
        //   TablePanel - Constructor.
        //
        //******************************************************************************************************************************************************************
    	public TablePanel() {
    		JScrollPane mScrollArea;
    		
            //
            //  Fetch the GUI Properties
            //
            IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
            //
            //  Create the table model and associated JTable control.
            //
            tableModelEstablishmentList = new ListTableModel();
            tableEstablishmentList = new IBF_Table();
            // The model is set before sizeColumns, which reads the column model the table builds
            // from it.
            tableEstablishmentList.setModel (tableModelEstablishmentList);
            tableModelEstablishmentList.sizeColumns (tableEstablishmentList);
            //
            //  Provide to the Table a selection listener
            //
            ListSelectionModel mSelectionModel = tableEstablishmentList.getSelectionModel();
            // The listener keeps the comment area in step with the selected row, including the
            // selection made in newEstablishment and deleteEstablishment.
            mSelectionModel.addListSelectionListener (new TableListSelectionListener());
            //
            //  Set the Table parameters.
            //
            tableEstablishmentList.setOddRowColors (Color.black, GUIProperties.getColor("table_striping"));
            tableEstablishmentList.addMouseListener (new TableMouseListener());
            tableEstablishmentList.addKeyListener (new TableKeyListener());
            //
            //  Create the JScrollPane that holds the JTable control
            //
            mScrollArea = new JScrollPane (tableEstablishmentList);
            // The scroll area is given the height of TABLE_HEIGHT_ROWS rows, 12, as its fixed
            // starting size.
            IBF_UtilGUI.setComponentHeight (mScrollArea, tableEstablishmentList.getHeightForRows (true, TABLE_HEIGHT_ROWS, true));
            //
            //  Layout the table panel
            //
    	    setLayout (new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
    		mConstraints.gridwidth = 1;
    		mConstraints.gridheight = 1;
    		mConstraints.anchor = GridBagConstraints.NORTHWEST;
    		mConstraints.fill = GridBagConstraints.BOTH;
    		mConstraints.weightx = 1.0;
    		//
    		//  Add the title for the table
    		//
    		IBF_QuestionText mLabelPanel = new IBF_QuestionText (LIST_TITLE, BorderFactory.createEtchedBorder());
    		add (mLabelPanel, mConstraints);
    		//
    		//  Add the table to the dialog
    		//
    		mConstraints.weighty = 1.0;
    		// The negative inset overlaps the title border and the scroll pane border by one
    		// pixel.
    		mConstraints.insets = new Insets (-1, 0, 0, 0);
    		add (mScrollArea, mConstraints);
    	}

    }
    
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    //******                                                                                                               
    //****** Internal Class ListTableModel - The data model to associate with the TableList
    //******                                                                                                               
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    private class ListTableModel extends AbstractTableModel {
        //
        //  Class Objects
        //
        private String [] columnNames = {"Organization", "Country", "Line 1", "Line 2", "City", "State", "Zip Code", "Telephone"};
        /**
         * Widths are in characters and are multiplied by the table's character width; 30
         * characters at 7 pixels each gives a 210-pixel preferred width.
         */
        private int [] columnTextWidths = {30, 8, 30, 30, 30, 8, 10, 15 };
        // Value indexes of the establishment item fields shown in each column
        private int [] columnValueIndex = {1, 9, 10, 11, 12, 13, 15, 17};
        
        //******************************************************************************************************************************************************************
        //
        //  Method Name:    getRowCount
        //
        //  Description:    This method returns the number of rows currently defined in the data table.
        //
        //  Input Parms:    None.
        //
        //  Return Value:   Number of rows currently defined in the data table.
        //
        //******************************************************************************************************************************************************************
        @Override
        public int getRowCount() {
        //
        //  Return the number of Establishments in the list
        //
        return establishmentList.getCount();
        }

        //******************************************************************************************************************************************************************
        //
        //  Method Name:    getColumnCount
        //
        //  Description:    This method returns the number of columns currently defined in the data table.
        //
        //  Input Parms:    None.
        //
        //  Return Value:   Number of columns currently defined in the data table.
        //
        //******************************************************************************************************************************************************************
        @Override
        public int getColumnCount() {
        //
        //  Return the number of columns in the table
        //
        return columnNames.length;
        }

        //******************************************************************************************************************************************************************
        //
        //  Method Name:    getColumnName
        //
        //  Description:    This method returns the name of the table column corresponding to the given column position.
        //
        //  Input Parms:    aColumnIndex - Displayed column position to return the associated column name.
        //
        //  Return Value:   The name of the table column corresponding to the given column position.
        //
        //******************************************************************************************************************************************************************
        @Override
        public String getColumnName (int aColumnIndex) {
        //
        //  Return the column name for the given column index
        //
        return columnNames [aColumnIndex];
        }

        //******************************************************************************************************************************************************************
        //
        //  Method Name:    sizeColumns
        //
        //  Description:    This method sizes the columns of the jTable passed as a parameter.
        //
        //  Input Parms:    aTable - jTable control to size the columns.
        //
        //  Return Value:   None.
        //
        //******************************************************************************************************************************************************************
        public void sizeColumns (JTable aTable) {
        //
        // Set the standard character width to used to determine column widths
        //
        int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth (aTable);
        //
        //  Size the columns of the tables
        //
        TableColumnModel mTableColumnModel = aTable.getColumnModel();
        // The three column arrays must stay the same length; getColumnCount uses columnNames, so a
        // shorter width or value-index array throws during sizing or rendering.
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn mColumn = mTableColumnModel.getColumn (i);
            mColumn.setPreferredWidth  (columnTextWidths [i] * mStdCharWidth);
        }
        }

        //******************************************************************************************************************************************************************
        //
        //  Method Name:    getValueAt
        //
        //  Description:    This method returns the value to place as the data in a cell within the table.
        //
        //  Input Parms:    aRowIndex - Row position of the data value to be returned.
        //                  aColumnIndex - Column position of the data value to be returned.
        //
        //  Return Value:   Fetched data value to place in the cell of the data table.
        //
        //******************************************************************************************************************************************************************
        @Override
        public Object getValueAt (int aRowIndex, int aColumnIndex) {
        //
        //  Return the address information for the selected cell
        //
        IBF_EstablishmentItem mItem = establishmentList.getEstablishmentByIndex (aRowIndex);
        // A null item yields an empty cell instead of an exception while the table and list
        // briefly disagree on the row count.
        if (mItem != null) {
            return mItem.getValueByIndex (columnValueIndex[aColumnIndex]);
        } else {
            return  null;
        }
        }

    }
    
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    //******                                                                                                               
    //****** Internal Class TableMouseListener - The MouseEvent listener for the table.
    //******                                                                                                               
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    private class TableMouseListener extends MouseAdapter {
        //******************************************************************************************************************************************************************
        //
        //  Method Name:    mouseClicked
        //
        //  Description:    This method processes mouse events that occur on the table.
        //
        //  Input Parms:    evt - Mouse event that occurred on the Table
        //
        //  Return Value:   None.
        //
        //******************************************************************************************************************************************************************
        @Override
        public void mouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            Point mPoint = evt.getPoint();
            int mRowIndex = tableEstablishmentList.rowAtPoint (mPoint);
            // The column index is read but not used; every column acts the same.
            int mColIndex = tableEstablishmentList.columnAtPoint (mPoint);

            // A double click below the last row gives -1 and is ignored.
            if (mRowIndex >= 0) {
            	if (includeSelectAbility) {
                    processAppDialogAction ("ActionSelect", null);
            	} else {
            		processAppDialogAction ("ActionEdit", null);
                }
            }
        }
        }
    }
    
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    //******                                                                                                               
    //****** Internal Class TableListSelectionListener - The list selection listener for the table.
    //******                                                                                                               
    //*************************************************************************************************************************
    //*************************************************************************************************************************
    private class TableListSelectionListener implements ListSelectionListener {
        //****************************************************************************************************************************************************************
        //
        //  Method Name:    valueChanged
        //
        //  Description:    This method processes selection events that occur on the table.
        //
        //  Input Parms:    aEvent - Selection event that occurred on the table.
        //
        //  Return Value:   None.
        //
        //****************************************************************************************************************************************************************
        @Override
        public void valueChanged (ListSelectionEvent aEvent) {
        //
        //  Ignore extra messages
        //
        if (aEvent.getValueIsAdjusting()) { return; }
        //
        //  Get the index of the selected item and update the comment data
        //
        ListSelectionModel mSelectionModel = (ListSelectionModel) aEvent.getSource();
        int mSelectedRow = mSelectionModel.getMinSelectionIndex();
        String mComments = "";
        // No selection, -1, clears the comment field.
        if (mSelectedRow >= 0) {
            IBF_EstablishmentItem mItem = establishmentList.getEstablishmentByIndex (mSelectedRow);
            if (mItem != null) {
            	mComments = mItem.getEstablishmentComment();
            }
        }
        setCommentText (mComments);
        }
    }
    //*****************************************************************************************************************************************************************
    //
    //  Class:  TableKeyListener - This class handles key events from the table control.
    //
    //*****************************************************************************************************************************************************************
    private class TableKeyListener extends KeyAdapter {
        /**
         * Escape is handled here as well because the table would otherwise consume the key before
         * the dialog's cancel action sees it.
         */
        @Override
        public void keyPressed (KeyEvent event) {
        //
        //  Escape closes the dialog; Enter selects or edits the entry
        //
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.VK_ESCAPE) {
            processAppDialogAction ("ActionClose", null);
        } else if (keyCode == KeyEvent.VK_ENTER) {
        	// Enter behaves like a double click: it selects in select mode and edits otherwise.
        	if (includeSelectAbility) {
                processAppDialogAction ("ActionSelect", null);
            } else {
                processAppDialogAction ("ActionEdit", null);
            }
        }
        }
    }
}
