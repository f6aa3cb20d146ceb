package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_StandardList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// general purpose dialog to allow user to select a recent submission to 
// open, as well as create a new submission.

public class IBF_DialogSubmissionList extends IBF_Dialog{

    // constants
    public static final String ACTION_NEW_SUBMISSION = "ActionNewSubmission";
    public static final String ACTION_OPEN_SUBMISSION = "ActionOpenSubmission";

    private static final String DIALOG_TITLE = "Open " + IBF_Util.getAppSubTerm() + " Dialog";
    private static final String HEADER_TITLE = "Open Existing " + IBF_Util.getAppSubTerm();

    private static final String LIST_TITLE = "Select " + IBF_Util.getAppSubTerm() + " to Open";
    private static final String COMMENT_TITLE = "View the Description of the Selected " + IBF_Util.getAppSubTerm();
    private static final String NEW_BUTTON_CAPTION = "Create New " + IBF_Util.getAppSubTerm() + "...";
    private static final String OPEN_BUTTON_CAPTION = "Open";

    // indexes for sorting
    private static final int SORT_BY_SUBMISSION = 0;
    private static final int SORT_BY_FILE = 1;
    private static final int SORT_BY_MODIFIED = 2;
    private static final int SORT_BY_PACKAGED = 3;
    private static final int SORT_BY_TYPE = 4;
    private static final int SORT_BY_TEMPLATE = 5;

    private static final int TABLE_HEIGHT_ROWS = 10;

    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
    // title strings for columns
    private String[] columnNames = new String[]{
        IBF_Util.getAppSubTerm() + " Name",
        "File Name",
        "Last Modified",
        "Packaged Date",
        IBF_Util.getAppSubTerm() + " Type",
        "Template Name",
        "Template Version"
    };

    // local variables
    private IBF_SubmissionList submissionList;
    private IBF_Table tableSubmissionList;
    private ListTableModel tableModelSubmissionList;
    private JTableHeader tableHeader;
    private IBF_TextArea commentTextArea;
    private IBF_Button newButton;
    private IBF_Button openButton;
    private boolean openNewSubmission;
    private IBF_SubmissionSummary newSubmissionItem;
    private int tableSortColumn;

    // class constructor.
    public IBF_DialogSubmissionList(IBF_Main aAppFrame, IBF_SubmissionList aSubmissionList){
        this(aAppFrame, DIALOG_TITLE, aSubmissionList);
    }

    // class constructor.
    public IBF_DialogSubmissionList(IBF_Main aAppFrame, String aTitle, IBF_SubmissionList aSubmissionList){
        super(aAppFrame, aTitle);
        
        LOGGER.info("In IBF_DialogSubmissionList constructor1 ");

        // save parameters
        submissionList = aSubmissionList;

        // set local variables
        tableSortColumn = -1;
        openNewSubmission = false;
        newSubmissionItem = null;

        setCancelAction("ActionCancel");
    }

    /**************************************
     * public methods
     ***************************************/

    // method to display dialog
    public void showAppDialog(){

         LOGGER.info("In IBF_DialogSubmissionList showAppDialog ");
        
        // define the main regions of the dialog
        IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE, true, getHelpPageTag());
        MainPanel mMainPanel = new MainPanel();
        
        // load the main regions of the dialog
        Container mContentPane;
        mContentPane = this.getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mContentPane.add(mTitlePanel, mConstraints);
        // set the main panel to expand on resize
        mConstraints.fill = GridBagConstraints.BOTH;
        // Only the main panel gets vertical weight, so all extra height goes to the table and
        // comment split.
        mConstraints.weighty = 1.0;
        // The -2 top inset overlaps the main panel with the title panel so their borders do not
        // appear doubled.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mMainPanel, mConstraints);
        mConstraints.weighty = 0.0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        // set the button panel to fill the horizontal space available
        buildStartupButtonPanel();
        mContentPane.add(this.getButtonPanel(), mConstraints);

        // A selection is made up front so the comment area is filled and Enter or Open acts on a
        // row. When the list is empty, focus goes to the new button instead.
        if(submissionList.getCount()>0){
            // determine which component will have initial focus
            tableSubmissionList.setRowSelectionInterval(0, 0);
            setInitialComponent(tableSubmissionList);
        } else {
            setInitialComponent(newButton);
        }

        // setup proper selected and/or display state of components
        setStatusOfListRelatedComponents();

        // sort the data
        performTableSort(SORT_BY_SUBMISSION);
        
        // finally display the dialog
        setSize(720,580);
        // The starting size of 720 by 580 also becomes the minimum size, so the user can enlarge
        // the dialog but not shrink it below that.
        setMinimumDialogSize(this.getSize());
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);
        // Whether this call blocks until the dialog is hidden depends on IBF_Dialog's modality.
        setVisible(true);

    }

    public IBF_SubmissionSummary getSelectedSubmissionSummary(){
        // After the create wizard finishes, the newly created summary is returned in place of a
        // table row.
        if(openNewSubmission){
            return newSubmissionItem;
        } else {
            // The selected row index is passed straight to the list, so this depends on every sort
            // reselecting row 0 and on the table having no independent row sorter. When nothing is
            // selected, the index is -1.
            return submissionList.getSubmissionSummaryByIndex(tableSubmissionList.getSelectedRow());
        }
    }

    public boolean getOpenNewSubmission(){
        return openNewSubmission;
    }
    
    /**********************************************
     * protected methods (required by parent class)
     ***********************************************/

    // method to control dialog behavior
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent){
        
        LOGGER.info("In IBF_DialogSubmissionList processAppDialogAction ");
        
        // The parent class gets the first chance at every action. Only the IDs it does not handle
        // fall through to the checks below.
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if(!mActionFound){
            if(aActionID.equalsIgnoreCase(ACTION_NEW_SUBMISSION)){
                // create new submission
                newSubmission();

                mActionFound = true;
            } else if(aActionID.equalsIgnoreCase(ACTION_OPEN_SUBMISSION)){
                // allow open to occur (show result)
                setVisible(false);
                mActionFound = true;
            }  else if(aActionID.equalsIgnoreCase("ActionClose") || 
                       aActionID.equalsIgnoreCase("ActionCancel")){
                // allow close actions (hide result)
                setVisible(false);
                mActionFound = true;
            }
        }

        return mActionFound;

    }

    /***************************************************
     * processing methods specific to this dialog
     ****************************************************/

    // method to create custom button panel
    private void buildStartupButtonPanel(){


        IBF_Panel mButtonPanel = this.getButtonPanel();
        
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        int mButtonSpacing = mGUIProperties.getInt("button_spacing");
        int mButtonPanelHeight = mGUIProperties.getInt("button_panel_height");

        IBF_DialogAction mAction;
        
        // add "new submission" button
        mAction = new IBF_DialogAction(NEW_BUTTON_CAPTION, ACTION_NEW_SUBMISSION);
        newButton = new IBF_Button(mAction);
        IBF_UtilGUI.setComponentWidth(newButton, 200);
        mButtonPanel.add(newButton);

        // add spacing first time
        mButtonPanel.add(Box.createGlue());

        // add "open" button
        mAction = new IBF_DialogAction(OPEN_BUTTON_CAPTION, ACTION_OPEN_SUBMISSION);
        openButton = new IBF_Button(mAction);
        IBF_UtilGUI.setComponentWidth(openButton, 90);
        mButtonPanel.add(openButton);

        // add "cancel" button
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        this.addCancelButton();
        // The one-pixel strut keeps the cancel button from sitting flush against the panel's right
        // edge.
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // A width of 0 leaves the width to the layout, while the height is fixed from the GUI
        // property. Using the same value as the minimum stops the panel from collapsing when the
        // dialog is resized.
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());

    }

    // method to enable or disable list dependant components
    private void setStatusOfListRelatedComponents(){

        // An empty list turns off everything except the new button, so Open can never run with no
        // row selected.
        boolean mStatus = submissionList.getCount() > 0 ? true : false;

        openButton.setEnabled(mStatus);
        tableSubmissionList.setEnabled(mStatus);
        commentTextArea.setEnabled(mStatus);

        // if no data exists, focus the "new" button and clear the comment text
        if(mStatus == false){
            // move focus to "new" button
            newButton.requestFocusInWindow();
            // clear comments
            setCommentText("");
        }

    }

    // private method to present Comments
    private void setCommentText(String aCommentText){
        commentTextArea.setText(aCommentText);
        // The caret is moved to the start so a long description is shown from its top, not
        // scrolled to the end.
        commentTextArea.setCaretPosition(0);
    }

    // method to present dialog to create new submission
    private void newSubmission(){

        // hide this dialog
        setVisible(false);
        
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)getAppFrame();

        // get the template submission list
        IBF_TemplateList mTemplateList = mAppFrame.getTemplateList(2, 1);
        mTemplateList.setSortColumn(2);
        mTemplateList.sort();

        // show the new submission wizard
        IBF_DialogSubmissionNewWizard mDialog = new IBF_DialogSubmissionNewWizard(mAppFrame, mTemplateList, submissionList);
        mDialog.showAppDialog();
        // Only a finished create ends this dialog with an open result. A cancelled wizard brings
        // this dialog back unchanged.
        if(mDialog.getLastAction().equalsIgnoreCase("ActionCreate")){
            
            // This flag must be set before the simulated open, so callers reading
            // getSelectedSubmissionSummary get the new item instead of the table selection.
            openNewSubmission = true;
            newSubmissionItem = mDialog.getNewSubmissionItem();
            // The wizard is disposed once its result has been read, on both paths.
            mDialog.dispose();
            
            // simulate an "open" action
            processAppDialogAction(ACTION_OPEN_SUBMISSION, null);

        } else {

            mDialog.dispose();
            setVisible(true);
            
        }

    }

    // method to set the order of Submission List
    private void performTableSort(int aSortColumn){

        // Only view columns 0 through 5 can be sorted, so a double-click on the seventh column
        // (Template Version) or past the last column, where getColumnIndexAtX returns -1, changes
        // nothing.
        if(aSortColumn < SORT_BY_SUBMISSION || aSortColumn > SORT_BY_TEMPLATE){
            // invalid column
            return;
        }

        TableColumnModel mTableColumnModel = tableHeader.getColumnModel();

        // tableSortColumn starts at -1, so the first sort has no old header suffix to strip; after
        // that, the previous column gets its plain title back before the new suffix is added.
        if(tableSortColumn >= 0){
            // already have some sort active, reset the heading information
            TableColumn mColumn = mTableColumnModel.getColumn(tableSortColumn);
            mColumn.setHeaderValue(this.columnNames[tableSortColumn]);
        }

        // examine previous sort column
        if(tableSortColumn == aSortColumn){
            // just switch sort 
            submissionList.swapSortDirection();
        } else {
            // initial sort needed (ascending)
            submissionList.setSortDirection(IBF_StandardList.SORT_ASCENDING);
        }

        // update sort title
        TableColumn mColumn = mTableColumnModel.getColumn(aSortColumn);
        if(submissionList.getSortDirection() == IBF_StandardList.SORT_ASCENDING){
            mColumn.setHeaderValue(this.columnNames[aSortColumn] + " (a)");
        } else {
            mColumn.setHeaderValue(this.columnNames[aSortColumn] + " (d)");
        }
        tableHeader.repaint();

        // map table column to submission list sort column
        if(aSortColumn == SORT_BY_SUBMISSION){
            submissionList.setSortColumn(2);
        } else if(aSortColumn == SORT_BY_FILE){
            submissionList.setSortColumn(1);
        } else if(aSortColumn == SORT_BY_MODIFIED){
            submissionList.setSortColumn(4);
        } else if(aSortColumn == SORT_BY_PACKAGED){
            submissionList.setSortColumn(6);
        } else if(aSortColumn == SORT_BY_TYPE){
            submissionList.setSortColumn(14);
        } else if(aSortColumn == SORT_BY_TEMPLATE){
            submissionList.setSortColumn(9);
        }

        // The list is sorted in place, and the model reads rows by index straight from it. That
        // makes fireTableDataChanged needed for the table to redraw in the new order.
        submissionList.sort();
        tableModelSubmissionList.fireTableDataChanged();
        // Selecting row 0 after every sort keeps a selection present, because the Open action and
        // getSelectedSubmissionSummary both read the selected row. The guard avoids an invalid
        // range when the list is empty.
        if(submissionList.getCount()>0){
            // select first row in table
            tableSubmissionList.setRowSelectionInterval(0, 0);
            setInitialComponent(tableSubmissionList);
        }

        // This is stored last so the check above compares against the column used before this
        // call.
        tableSortColumn = aSortColumn;

    }


    /**********************************************************************
     * private internal classes
     ***********************************************************************/

    // class that defines main panel of dialog
    private class MainPanel extends IBF_Panel{

        // class constructor
        public MainPanel(){

            this.setLayout(new BorderLayout());

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
            this.setBorder(mBorder);

            TablePanel mTablePanel = new TablePanel();

            IBF_QuestionTextArea mCommentPanel = new IBF_QuestionTextArea(COMMENT_TITLE, BorderFactory.createEtchedBorder());
            // A zero minimum size lets the split divider shrink the comment area all the way down.
            mCommentPanel.setMinimumSize(new Dimension(0, 0));
            commentTextArea = mCommentPanel.getFieldMemo();
            commentTextArea.setViewOnly(true);
            
            JSplitPane mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, mTablePanel, mCommentPanel);
            mSplitPane.setContinuousLayout(true);
            mSplitPane.setOneTouchExpandable(false);
            // This first divider location is replaced two lines later by the height computed for
            // ten table rows.
            mSplitPane.setDividerLocation(250);
            // A weight of 0.5 splits any later resize evenly between the table and the comment
            // area.
            mSplitPane.setResizeWeight(0.5);
            mSplitPane.setBorder(null);
            // set some sizes
            mSplitPane.setDividerLocation(mTablePanel.getDefaultPanelHeight());
            add(mSplitPane, BorderLayout.CENTER);

        }
    } // end MainPanel

    // class to define Table that displays list
    private class TablePanel extends JPanel{

        // declare class variables
        private TableHeaderPanel tableHeaderPanel;
        
        // class constructor
        public TablePanel(){

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            tableHeaderPanel = new TableHeaderPanel();

            tableModelSubmissionList = new ListTableModel();
            // create table
            tableSubmissionList = new IBF_Table();
            tableSubmissionList.setModel(tableModelSubmissionList);
            tableModelSubmissionList.sizeColumns(tableSubmissionList);
            // setup table header
            tableHeader = tableSubmissionList.getTableHeader();
            tableHeader.addMouseListener(new TableHeaderMouseListener());
            // add listener to capture selection
            ListSelectionModel mSelectionModel = tableSubmissionList.getSelectionModel();
            mSelectionModel.addListSelectionListener(new TableSelectionListener());
            tableSubmissionList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));

            tableSubmissionList.addMouseListener(new TableMouseListener());
            tableSubmissionList.addKeyListener(new TableKeyListener());
            
            // defind scroll area for table
            JScrollPane mScrollArea = new JScrollPane(tableSubmissionList);

            // setup the panel
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            this.add(tableHeaderPanel, mConstraints);
            // set the table to fill the whole page
            mConstraints.weighty = 1.0;
            // The -1 top inset overlaps the scroll pane border with the header panel's etched
            // border.
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            this.add(mScrollArea, mConstraints);

            // setup some minimal values
            this.setMinimumSize(new Dimension(0, 0));
            
        }

        // method to size the length of the table panel based on table size
        public int getDefaultPanelHeight(){

            // The -2 makes up for the overlapping borders, so the divider falls just below ten
            // rows plus the header panel.
            int mBorderAdjustment = -2;
            int mHeaderHeight = (int)tableHeaderPanel.getPreferredSize().getHeight();
            int mTableHeight = tableSubmissionList.getHeightForRows(
                                        true, TABLE_HEIGHT_ROWS, true);
            return mTableHeight + mHeaderHeight + mBorderAdjustment;
            
        }

    }

    private class TableHeaderPanel extends IBF_Panel{

        public TableHeaderPanel(){

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            
            this.setLayout(new BorderLayout());
            // set a gradient background
            this.setGradientType(1);
            this.setColorStart(mGUIProperties.getColor("question_light"));
            this.setColorEnd(mGUIProperties.getColor("question_dark"));

            // define border
            CompoundBorder mBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                IBF_UtilGUI.IBF_MarginBorder(mGUIProperties.getInsets("view_text")));
            this.setBorder(mBorder);

            IBF_Label mHeaderLabel = new IBF_Label(LIST_TITLE);
            mHeaderLabel.setFont(mGUIProperties.getFont("header_text"));
            IBF_Label mSortLabel = new IBF_Label(" [Note: double-click column header to change sort, (a)scending, (d)escending ]");
            mSortLabel.setFont(mGUIProperties.getFont("general_text"));
            add(mHeaderLabel, BorderLayout.CENTER);
            add(mSortLabel, BorderLayout.EAST);

        }

    }


    // private class to define the table structure
    private class ListTableModel extends AbstractTableModel{

        // define width of columns
        private int[] columnTextWidths = new int[] {62, 62, 15, 15, 15, 30, 12};

        // columnValueIndex is a reference between model index and item value index
        private int[] columnValueIndex = new int[] {2, 1, 5, 7, 14, 9, 10};
            
        // getRowCount() 
        // Returns the number of rows in the model. A JTable uses this method to determine how many rows it should display.  
        public int getRowCount() {
            return submissionList.getCount();
        }

        // getColumnCount() 
        // Returns the number of columns in the model. A JTable uses this method to determine how many columns it should create and display by default.  
        public int getColumnCount() {
            return columnNames.length;
        }

        // getColumnName(int) 
        // Returns the title of the column at the given index.
        public String getColumnName(int aColumnIndex){
            return columnNames[aColumnIndex];
        }

        // method to specify the width of the columns
        public void sizeColumns(JTable aTable){

            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

            // specify the proper size of each column
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            for(int i=0;i<this.getColumnCount();i++){
                TableColumn mColumn = mTableColumnModel.getColumn(i);
                mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
            }

        }

        // getValueAt(int, int) 
        // Returns the value for the cell at columnIndex and rowIndex.
        public Object getValueAt(int aRowIndex, int aColumnIndex){
            IBF_SubmissionSummary mItem = submissionList.getSubmissionSummaryByIndex(aRowIndex);
            // Returning null leaves the cell empty when the index has no summary, rather than
            // throwing during painting.
            if(mItem!=null){
                return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
            } else {
                return null;
            }
        }

    }

    // internal class for setting up the mouse listener
    private class TableMouseListener extends MouseAdapter{
        public void mouseClicked(MouseEvent evt){
            if (evt.getClickCount() == 2) {
                // get position of mouse when clicked
                Point mPoint = evt.getPoint();
                // get row and column information that associates with current mouse point
                int mRowIndex = tableSubmissionList.rowAtPoint(mPoint);
                // The result is discarded. Only a valid row index matters for starting an open.
                tableSubmissionList.columnAtPoint(mPoint);
                // verify row is valid, if so initiate default action
                if(mRowIndex>=0){
                    // open the selected submission
                    processAppDialogAction(ACTION_OPEN_SUBMISSION, null);
                }
            }
        }
    }

    // internal class for setting up the key listener
    private class TableKeyListener extends KeyAdapter{
        public void keyPressed (KeyEvent event){

            // get keycode
            int keyCode = event.getKeyCode();

            // check for escape key
            if(keyCode ==  KeyEvent.VK_ESCAPE){
                // escape key, cancel dialog
                processAppDialogAction("ActionCancel", null);
            } else if(keyCode == KeyEvent.VK_ENTER){
                // trigger open submission action
                processAppDialogAction(ACTION_OPEN_SUBMISSION, null);
            }

        }
    }

    // internal class for reporting a selection of a row
    private class TableSelectionListener implements ListSelectionListener  {
        // method to process changes in the list selection
        public void valueChanged(ListSelectionEvent aEvent) {

            // Intermediate events during a drag are skipped, so the comment is updated once the
            // selection settles.
            if (!aEvent.getValueIsAdjusting()) {
                ListSelectionModel mSelectionModel = (ListSelectionModel) aEvent.getSource();
                // In a multi-row selection, the lowest index decides which comment is shown.
                int mSelectedRow = mSelectionModel.getMinSelectionIndex();
                // When there is no selection or no summary, the comment area is cleared with an
                // empty string rather than left showing stale text.
                String mComments = "";
                if(mSelectedRow>=0){
                    // identify item and set comments
                    IBF_SubmissionSummary mItem = submissionList.getSubmissionSummaryByIndex(mSelectedRow);
                    if(mItem!=null){
                        mComments = mItem.getSubmissionComment();
                    }
                }
                setCommentText(mComments);        
            }

        }
    }

    // internal class for handling sort of table by column values
    private class TableHeaderMouseListener extends MouseAdapter{
        public void mouseClicked(MouseEvent evt){
            if (evt.getClickCount() == 2) {
                TableColumnModel mTableColumnModel = tableHeader.getColumnModel();
                // The index comes from the column model, so it is a view column position.
                // performTableSort rejects -1 and any position above 5.
                int mColumnIndex = mTableColumnModel.getColumnIndexAtX(evt.getX());
                // selected column, go ahead perform sort
                performTableSort(mColumnIndex);
            }
        }
    }

}
