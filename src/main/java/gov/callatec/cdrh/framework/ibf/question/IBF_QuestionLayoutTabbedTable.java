package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.IBF_TabbedPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeExitMissingData;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeImport;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class represents the question /dialog layout which displays a single list of items
 * within a table. The user may add, edit, browse or delete items in the list.
 */

public class IBF_QuestionLayoutTabbedTable extends IBF_QuestionLayout {

    /** The tooltip displayed for the data import button. */
    public static final String TOOLTIP_IMPORT = "Import Data";

    /** The caption displayed for the add new item button. */
    public static final String CAPTION_NEW = "New";

    /** The caption displayed for the delete item button. */
    public static final String CAPTION_DELETE = "Delete";

    /** The caption displayed for the delete all items button. */
    public static final String CAPTION_DELETE_ALL = "Delete All";

    /** The tooltip displayed for the previous item button. */
    public static final String TOOLTIP_PREV_ITEM = "Previous Item";

    /** The tooltip displayed for the next item button. */
    public static final String TOOLTIP_NEXT_ITEM = "Next Item";

    private IBF_QuestionHeader screenTitle;
    private IBF_QuestionHeader tableTitle;
    private IBF_QuestionHeader detailsTitle;
	private IBF_Table tableList;
    private ListTableModel tableModelList;
	private IBF_ScrollPane tableScrollPane;
    private IBF_TabbedPane tabbedPane;
    private IBF_Label statusLabel;

    private IBF_Button importButton;
    private IBF_Button newButton;
    private IBF_Button deleteButton;
    private IBF_Button deleteAllButton;
    private IBF_Button prevItemButton;
    private IBF_Button nextItemButton;

    private int maxAllowed;
    private int minRequired;
    private int numColumnsDisplayed;
    private int linesPerRow;
    private boolean dataImportStatus;
    private boolean processScroll;

    public IBF_QuestionLayoutTabbedTable(IBF_QuestionForm aQuestionForm)
    {
        super(aQuestionForm);

        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        String mImageLocation = mGUIProperties.getFileLocation("images");

        //initialize components
        tabbedPane = new IBF_TabbedPane();
        // The listener is attached before the tabs are added, so it fires on later tab switches.
        tabbedPane.addChangeListener(new TabChangedListener());

        screenTitle = new IBF_QuestionHeader(aQuestionForm.getScreenTitle(),IBF_UtilGUI.getQuestionBorder());
        tableTitle = new IBF_QuestionHeader(aQuestionForm.getTableTitle(),IBF_UtilGUI.getQuestionBorder());
        detailsTitle = new IBF_QuestionHeader(aQuestionForm.getDetailsTitle(),IBF_UtilGUI.getQuestionBorder());

        dataImportStatus = aQuestionForm.getDataImportStatus();
        maxAllowed = aQuestionForm.getMaxAllowed();
        minRequired = aQuestionForm.getMinRequired();
        numColumnsDisplayed = aQuestionForm.getNumColumnsDisplayed();

        //initialize selection buttons
        if(dataImportStatus)
        {
            importButton = new IBF_Button(new ImportAction());
            importButton.setToolTipText(TOOLTIP_IMPORT);
            importButton.setIcon(IBF_UtilGUI.getIconFromResource(
              mImageLocation + mGUIProperties.getFileName("import_enabled")));
        }

        newButton = new IBF_Button(new NewAction());
        newButton.setText(CAPTION_NEW);

        deleteButton = new IBF_Button(new DeleteAction());
        deleteButton.setText(CAPTION_DELETE);

        deleteAllButton = new IBF_Button(new DeleteAllAction());
        deleteAllButton.setText(CAPTION_DELETE_ALL);

        prevItemButton = new IBF_Button(new PrevItemAction());
        prevItemButton.setToolTipText(TOOLTIP_PREV_ITEM);
        prevItemButton.setIcon(IBF_UtilGUI.getIconFromResource(
          mImageLocation + mGUIProperties.getFileName("navigation_up_small_enabled")));
        prevItemButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(
          mImageLocation + mGUIProperties.getFileName("navigation_up_small_disabled")));

        nextItemButton = new IBF_Button(new NextItemAction());
        nextItemButton.setToolTipText(TOOLTIP_NEXT_ITEM);
        nextItemButton.setIcon(IBF_UtilGUI.getIconFromResource(
          mImageLocation + mGUIProperties.getFileName("navigation_down_small_enabled")));
        nextItemButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(
          mImageLocation + mGUIProperties.getFileName("navigation_down_small_disabled")));

        // Create the list of scrolling items
        tableScrollPane = new IBF_ScrollPane();
        tableModelList = new ListTableModel();

        tableList = new IBF_Table();
        tableList.setModel(tableModelList);

        ListSelectionModel mSelectionModel = tableList.getSelectionModel();
        mSelectionModel.addListSelectionListener(new TableListSelectionListener());

        statusLabel = new IBF_Label(" ");

        // Starts true so user selections in the table drive the form. Code that changes the
        // selection itself clears this flag for the duration of the change.
        processScroll = true;
    }

    /**
     * The question layout is located within the question form. It holds the
     * UI objects used to layout the question or dialog display.
     *
     * @see IBF_QuestionLayout#buildLayout()
     */

    public void buildLayout()
    {
        // Build IBF_QuestionLayout
        buildQuestionLayoutUI(questionFactory.getQuestionLayoutTabbedTableUI());
    }

    /**
     * Initialize the contents of each display field within the layout based on
     * the displayed data.
     *
     * @see IBF_QuestionLayout#initDisplay()
     */

    public void initDisplay()
    {
        IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
        IBF_QuestionForm mQuestionForm = getQuestionForm();

        //size columns
        tableModelList.fireTableStructureChanged();
        tableModelList.sizeColumns(tableList);

        //set column renderers based on question type
        IBF_QuestionFactory.getInstance();
        // Renderers are set by position over questions that can hold data. Visibility isn't
        // checked here, though getColumnName, sizeColumns and getValueAt all skip hidden
        // questions. A hidden data question therefore gives its renderer to the column of the next
        // visible one.
        if(mTreeNodeData != null)
        {
            IBF_QuestionConfigList mQuestionConfigList = mTreeNodeData.getStandardQuestionConfigList();

            if(mQuestionConfigList != null)
            {
                int mColumnIndex = 0;
                for(int i=0; i < mQuestionConfigList.getCount(); i++)
                {
                    IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
                    if(mQuestionData.canContainData())
                    {
                        //use renderer from IBF_QuestionData
                        TableCellRenderer mTableCellRenderer = mQuestionData.getTableCellRenderer();
                        tableList.getColumnModel().getColumn(mColumnIndex).setCellRenderer(mTableCellRenderer);

                        //increment column index
                        mColumnIndex++;

                        //reached max number of columns displayed
                        if(mColumnIndex >= numColumnsDisplayed)
                        {
                            break;
                        }
                    }
                }
            }
        }

        //set rows to line per row
        tableList.setRowHeightInRows(getQuestionForm().getLinesPerRow());

        //data
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

        // With an empty row list the form shows a blank question list built from the node's
        // template. The -1 argument is passed as-is to getNewQuestionDataList.
        if(mTreeNodeDataRowList.getRowCount() == 0)
        {
            //new question data list
            IBF_QuestionDataList mQuestionDataList = mTreeNodeData.getNewQuestionDataList(-1);
            mQuestionForm.setQuestionList(mQuestionDataList);
        }
        else
        {
            //set default selected item
            if(mTreeNodeDataRowList.getSelectedRowIndex() < 0)
            {
                mTreeNodeDataRowList.setSelectedRowIndex(0);
            }

            int mRowPosition = mTreeNodeDataRowList.getSelectedRowIndex();

            // Clearing processScroll makes the selection listener ignore the programmatic
            // selection below, so the form isn't rebuilt a second time. Restore it to true on
            // every path, or user clicks in the table will stop changing the displayed row.
            processScroll = false;
            tableList.setRowSelectionInterval(mRowPosition,mRowPosition);

            Rectangle rect = tableList.getCellRect(mRowPosition, 0, true);
            tableList.scrollRectToVisible(rect);
            processScroll = true;

            mQuestionForm.setQuestionList(mTreeNodeDataRowList.getSelectedRow());
        }

        //set status of components
        setStatusOfRelatedComponents();
        updateRowCountStatus();
    }

    /**
     * Refresh the display; data entry controls are disabled while the list is empty.
     *
     * @see IBF_QuestionLayout#refreshDisplay()
     */

    public void refreshDisplay()
    {
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
        if(mTreeNodeDataRowList.getRowCount() == 0)
        {
            //no items in list to select with the up/down buttons to get to the details panel
            IBF_UtilDataEntry.disableDataEntryControls(getQuestionForm().getQuestionPanel());
        }
    }

    /**
     * Returns the type of question layout.
     *
     * @return The layout type of this question layout
     */

    public int getQuestionLayoutType()
    {
        // The constant 1 is the type code returned for this layout.
        return QUESTION_TYPE_LAYOUT_TABBED_TABLE;
    }

    /**
     * Returns the tree node data associated with the question form.
     *
     * @return IBF_TreeNodeData object
     *
     * @see IBF_TreeNodeData
     */

    public IBF_TreeNodeData getTreeNodeData()
    {
        IBF_TreeNodeData mResult = null;
        IBF_QuestionForm mQuestionForm = getQuestionForm();
        if (mQuestionForm != null)
        {
            mResult = mQuestionForm.getTreeNodeData();
        }
        return mResult;
    }

    //Accessors
    /**
     * Returns the tabbedPane associated with this layout.
     *
     * @return IBF_TabbedPane object
     */

    public IBF_TabbedPane getTabbedPane()
    {
        return tabbedPane;
    }

    /**
     * Returns the dataImportStatus associated with this layout.
     * True = yes, False = no.
     *
     * @return The dataImportStatus of the layout
     */

    public boolean getDataImportStatus()
    {
        return dataImportStatus;
    }

    /**
     * Returns the screenTitle associated with this layout.
     *
     * @return IBF_QuestionHeader object
     */

    public IBF_QuestionHeader getScreenTitle()
    {
        return screenTitle;
    }

    /**
     * Returns the tableTitle associated with this layout.
     *
     * @return IBF_QuestionHeader object
     */

    public IBF_QuestionHeader getTableTitle()
    {
        return tableTitle;
    }

    /**
     * Returns the detailsTitle associated with this layout.
     *
     * @return IBF_QuestionHeader object
     */

    public IBF_QuestionHeader getDetailsTitle()
    {
        return detailsTitle;
    }

    /**
     * Returns a reference to the common table associated with this layout.
     *
     * @return IBF_Table object
     *
     * @see IBF_Table
     */

    public IBF_Table getTable()
    {
        return tableList;
    }

    /**
     * Returns a reference to the table model associated with the common table.
     *
     * @return ListTableModel object
     *
     * @see ListTableModel
     */

    public ListTableModel getTableModel()
    {
        return tableModelList;
    }

    /**
     * Returns a reference to the scroll pane associated with the common table.
     *
     * @return IBF_ScrollPane object
     *
     * @see IBF_ScrollPane
     */

    public IBF_ScrollPane getTableScrollPane()
    {
        return tableScrollPane;
    }

    /**
     * Returns a reference to the status label associated with this layout.
     *
     * @return IBF_Label object displaying the record count status of the associated data
     *
     * @see IBF_Label
     */

    public IBF_Label getStatusLabel()
    {
        return statusLabel;
    }

    public IBF_Button getImportButton()
    {
        return importButton;
    }

    public IBF_Button getNewButton()
    {
        return newButton;
    }

    public IBF_Button getDeleteButton()
    {
        return deleteButton;
    }

    public IBF_Button getDeleteAllButton()
    {
        return deleteAllButton;
    }

    public IBF_Button getPrevItemButton()
    {
        return prevItemButton;
    }

    public IBF_Button getNextItemButton()
    {
        return nextItemButton;
    }

    //Public methods
    /**
     * Add a new row to the list displayed in the table.
     *
     * @see IBF_QuestionLayout#addRow()
     */

    public void addRow()
    {
        doAddNew();
    }

    /**
     * Delete the selected row from the list displayed in the table.
     *
     * @see IBF_QuestionLayout#deleteRow()
     */

    public void deleteRow()
    {
        doDelete();
    }

    /**
     * Select the previous row from the list displayed in the table.
     *
     * @see IBF_QuestionLayout#previousRow()
     */

    public void previousRow()
    {
        doPrevItem();
    }

    /**
     * Select the next row from the list displayed in the table.
     *
     * @see IBF_QuestionLayout#nextRow()
     */

    public void nextRow()
    {
        doNextItem();
    }

    public void toggleListDetailView()
    {
        // Tab 0 holds the list and tab 1 the details. Other code uses the same indices for the
        // list and details tabs.
        if(tabbedPane.getSelectedIndex() == 0)
        {
            tabbedPane.setSelectedIndex(1);
        }
        else
        {
            tabbedPane.setSelectedIndex(0);
        }
    }

    //Private methods
    private void doImport()
    {
        //check missing data before import
        boolean mContinue = checkRowExit("Import");
        if(mContinue)
        {
            //import dialog
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            IBF_QuestionForm mQuestionForm = getQuestionForm();
            IBF_TreeNodeData mTreeNodeData = mQuestionForm.getTreeNodeData();
            IBF_DialogOutlineNodeImport mDialog = new IBF_DialogOutlineNodeImport(mAppFrame,mTreeNodeData);
            // Completion is reported through this listener, which reselects the first row and
            // refreshes the table before the dialog closes.
            mDialog.setImportCompletedActionListener(new ImportCompletedAction());
            mDialog.showAppDialog();
            mDialog.dispose();

            // Data is marked as changed even if the dialog was closed without importing.
            setDataChanged();
        }
    }

    private void doImportCompleted()
    {
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

        //set the default selection
        mTreeNodeDataRowList.setSelectedRowIndex(0);
        displayRowSelected();

        // Selection changes below come from the import itself, so the listener is muted. The form
        // was already rebuilt by displayRowSelected above.
        processScroll = false;

        //refresh the table
        tableModelList.fireTableDataChanged();

        if(mTreeNodeDataRowList.getRowCount() > 0)
        {
            tableList.setRowSelectionInterval(0,0);

            Rectangle rect = tableList.getCellRect(0, 0, true);
            tableList.scrollRectToVisible(rect);
        }

        processScroll = true;

        //set status of components
        setStatusOfRelatedComponents();
        updateRowCountStatus();
    }

    private void doAddNew()
    {
        IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

        //save current form changes to the current row
        saveCurrentRowChanges();

        boolean mContinue = checkRowExit("New");
        if(mContinue)
        {
            int mNewRowKey = mTreeNodeData.getUniqueRowKey();
            //add new row
            mTreeNodeDataRowList.addRow(mNewRowKey);

            //set selected row
            int mNewRowPosition = mTreeNodeDataRowList.getRowCount() - 1;
            mTreeNodeDataRowList.setSelectedRowIndex(mNewRowPosition);

            //display selected row
            displayRowSelected();

            //apply form rules to all questions
            IBF_QuestionForm mQuestionForm = getQuestionForm();
            mQuestionForm.applyFormRules();

            //apply focus
            processScroll = false;

            tableModelList.fireTableDataChanged();
            tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
            Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
            tableList.scrollRectToVisible(rect);

            processScroll = true;

            //set status of components
            setStatusOfRelatedComponents();
            updateRowCountStatus();

            //set focus to details tab
            tabbedPane.setSelectedIndex(1);

            //data changed
            setDataChanged();

            //restore focus
            newButton.requestFocusInWindow();
        }
    }

    private void doDelete()
    {
        // The position comes from the table selection, not the row list. The Delete button and
        // menu are enabled only while rows exist.
        int mRowPosition = tableList.getSelectedRow();

        //confirmation message
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        String mDeleteMessage =
          "Delete item?\n\n" +
          "Do you want to continue?\n";

        IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,IBF_DialogMessage.MESSAGE_CONFIRMATION,mDeleteMessage);
        mDialog.showAppDialog();
        if(mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

            //set position to adjust if represents last row
            int mNewRowPosition;
            if(mRowPosition == (mTreeNodeDataRowList.getRowCount() - 1))
            {
                mNewRowPosition = mRowPosition - 1;
            }
            else
            {
                mNewRowPosition = mRowPosition;
            }

            //remove row from row list
            mTreeNodeDataRowList.deleteRow(mRowPosition);

            //set selected row
            mTreeNodeDataRowList.setSelectedRowIndex(mNewRowPosition);

            //display selected row
            displayRowSelected();

            processScroll = false;
            tableModelList.fireTableRowsDeleted(mRowPosition,mRowPosition);

            // After deleting the only row, the table has nothing to select, and
            // setRowSelectionInterval would throw for index -1.
            if(mTreeNodeDataRowList.getRowCount() > 0)
            {
                tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
                Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
                tableList.scrollRectToVisible(rect);
            }

            processScroll = true;

            //set status of components
            setStatusOfRelatedComponents();
            updateRowCountStatus();

            //data changed
            setDataChanged();

            //restore focus
            deleteButton.requestFocusInWindow();
        }
        // The dialog is disposed whether or not the user confirmed.
        mDialog.dispose();
    }

    private void doDeleteAll()
    {
        //confirmation message
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        String mDeleteMessage =
          "Delete ALL items within the list?\n\n" +
          "Do you want to continue?\n";

        IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,IBF_DialogMessage.MESSAGE_CONFIRMATION,mDeleteMessage);
        mDialog.showAppDialog();

        if(mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {
            //clear response data
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
            // clearResponse empties the row list, so the selection is reset to -1 and the form
            // falls back to a blank question list.
            mTreeNodeDataRowList.clearResponse();

            //set selected row
            mTreeNodeDataRowList.setSelectedRowIndex(-1);

            //display selected row
            displayRowSelected();

            processScroll = false;
            tableModelList.fireTableDataChanged();
            processScroll = true;

            //set status of components
            setStatusOfRelatedComponents();
            updateRowCountStatus();

            //data changed
            setDataChanged();
        }
        mDialog.dispose();
    }

    private void doPrevItem()
    {
        //save current form changes
        saveCurrentRowChanges();

        // The prompt text passed is "Next" even though this moves to the previous row.
        boolean mContinue = checkRowExit("Next");
        if(mContinue)
        {
            //get target row position
            int mRowPosition = tableList.getSelectedRow();
            mRowPosition--;

            //update selected row
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
            mTreeNodeDataRowList.setSelectedRowIndex(mRowPosition);

            //set focus to table row
            tableList.setRowSelectionInterval(mRowPosition,mRowPosition);
            Rectangle rect = tableList.getCellRect(mRowPosition, 0, true);
            tableList.scrollRectToVisible(rect);

            //display reselected row
            displayRowSelected();

            //set status of components
            setStatusOfReorderComponents();

            //restore focus if necessary
            if(prevItemButton.isEnabled())
            {
                prevItemButton.requestFocusInWindow();
            }
            else
            {
                nextItemButton.requestFocusInWindow();
            }
        }
    }

    private void doNextItem()
    {
        //save current form changes
        saveCurrentRowChanges();

        boolean mContinue = checkRowExit("Next");
        if(mContinue)
        {
            //get target row position
            int mRowPosition = tableList.getSelectedRow();
            mRowPosition++;

            //update selected row
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
            mTreeNodeDataRowList.setSelectedRowIndex(mRowPosition);

            //set focus to table row
            tableList.setRowSelectionInterval(mRowPosition,mRowPosition);
            Rectangle rect = tableList.getCellRect(mRowPosition, 0, true);
            tableList.scrollRectToVisible(rect);

            //display reselected row
            displayRowSelected();

            //set status of components
            setStatusOfReorderComponents();
        }
    }

	// Local Classes
    private class ImportAction extends AbstractAction
    {
		public void actionPerformed(ActionEvent event)
		{
            doImport();
		}
    }

    private class ImportCompletedAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            doImportCompleted();
        }
    }

    private class NewAction extends AbstractAction
    {
		public void actionPerformed(ActionEvent event)
		{
            doAddNew();
		}
    }

	private class DeleteAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
            doDelete();
		}
	}

    private class DeleteAllAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            doDeleteAll();
        }
    }

    private class PrevItemAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            doPrevItem();
        }
    }

    private class NextItemAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            doNextItem();
        }
    }

    private void setStatusOfRelatedComponents()
    {
        IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

        // When the node is disabled, every editing control and the table are turned off whatever
        // the row count. Otherwise New is allowed while the count is below maxAllowed, or always
        // when maxAllowed is zero (no maximum).
        if(mTreeNodeData.getEnabledStatus())
        {
            //New button, menu item
            boolean mAllowAdd = (maxAllowed <= 0 || mTreeNodeDataRowList.getRowCount() < maxAllowed);
            newButton.setEnabled(mAllowAdd);
            this.setTableMenuAddStatus(mAllowAdd);

            //Toggle list-details menu item
            this.setTableMenuToggleStatus(true);

            //Delete, Delete All buttons, and menu item
            if(mTreeNodeDataRowList.getRowCount() > 0)
            {
                tableList.setEnabled(true);
                deleteButton.setEnabled(true);
                this.setTableMenuDeleteStatus(true);
                deleteAllButton.setEnabled(true);
            }
            else
            {
                tableList.setEnabled(false);
                deleteButton.setEnabled(false);
                this.setTableMenuDeleteStatus(false);
                deleteAllButton.setEnabled(false);

                //set focus to new button
                newButton.requestFocusInWindow();
            }
        }
        else
        {
            newButton.setEnabled(false);
            this.setTableMenuAddStatus(false);
            deleteButton.setEnabled(false);
            this.setTableMenuDeleteStatus(false);
            deleteAllButton.setEnabled(false);

            tableList.setEnabled(false);
        }

        //previous/next
        setStatusOfReorderComponents();
    }

    protected void setStatusOfReorderComponents()
    {
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
        boolean mItemsExists = (mTreeNodeDataRowList.getRowCount() > 0);

        boolean mFirstRow = false;
        boolean mLastRow = false;
        if(mItemsExists)
        {
            int mCurrentRowPosition = tableList.getSelectedRow();

            mFirstRow = (mCurrentRowPosition == 0);
            // Uses the table's row count, which the model reads from the same row list.
            mLastRow = (mCurrentRowPosition == tableList.getRowCount() - 1);
        }

        prevItemButton.setEnabled(mItemsExists && !mFirstRow);
        this.setTableMenuPreviousStatus(mItemsExists && !mFirstRow);

        nextItemButton.setEnabled(mItemsExists && !mLastRow);
        this.setTableMenuNextStatus(mItemsExists && !mLastRow);
    }

    private void updateRowCountStatus()
    {
        //item(s) in the list (required)
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
        int mItemCount = mTreeNodeDataRowList.getRowCount();

        String mText;
        // Example: maxAllowed 10, minRequired 2 and 3 rows gives "3 of 10 items in the list (2
        // required)". Without a maximum, 1 row gives "1 item in the list".
        if(maxAllowed > 0)
        {
            mText = mItemCount + " of " + maxAllowed + " items";
        }
        else
        {
            mText = mItemCount + " item";

            if(mItemCount != 1)
            {
                mText += "s";
            }
        }
        mText += " in the list";
        if(minRequired > 0)
        {
            mText += " (" + minRequired + " required)";
        }

        //update status field
        statusLabel.setText(mText);
    }

    private void saveCurrentRowChanges()
    {
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

        // Saving is skipped when there are no rows, because then no row exists to receive the
        // form's edits.
        if(mTreeNodeDataRowList.getRowCount() > 0)
        {
            IBF_GUI mGUI = IBF_GUI.getInstance();
            // This cast assumes the app window is an IBF_MainOutlineScreen. The same assumption
            // holds in checkRowExit.
            IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
            mAppFrame.saveScreenChanges();
        }
    }

    private void displayRowSelected()
    {
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
        IBF_QuestionForm mQuestionForm = getQuestionForm();

        // Both checks are needed. After Delete All the index is -1 even while the count is being
        // cleared, and getSelectedRow would have nothing to return.
        if(mTreeNodeDataRowList.getRowCount() > 0 && mTreeNodeDataRowList.getSelectedRowIndex() >= 0)
        {
            mQuestionForm.setQuestionList(mTreeNodeDataRowList.getSelectedRow());
        }
        else
        {
            IBF_QuestionDataList mQuestionDataList = getTreeNodeData().getNewQuestionDataList(-1);

            mQuestionForm.setQuestionList(mQuestionDataList);
        }

        //clear layout
        mQuestionForm.clearLayout();

        //build layout
        mQuestionForm.buildLayout();

        //resize form
        mQuestionForm.resizeForm();
    }

    /**
     * Return true if the current row may be left (no missing data, or the user chose to continue).
     * Return false if the user chose to return to the current row or cancelled.
     */
    private boolean checkRowExit(String aOptionText)
    {
        boolean mResult = true;

        IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
        // With no rows there is no current row to leave, so the check always passes.
        if(mTreeNodeDataRowList != null && mTreeNodeDataRowList.getRowCount() > 0)
        {
            //check properties for disable missing data check
            IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
            // The prompt can be turned off per user. Once the user ticks the dialog's option, it
            // stays off through the user properties.
            boolean mShowMissingDataPrompt = mUserProperties.getBoolean("message_missing_data_status");

            if(mShowMissingDataPrompt)
            {
                //check missing data
                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getSelectedRow();
                boolean mIsMissingData = mQuestionDataList.checkMissingDataStatus();
                if(mIsMissingData)
                {
                    //missing data prompt
                    IBF_GUI mGUI = IBF_GUI.getInstance();
                    IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
                    IBF_DialogOutlineNodeExitMissingData mDialog = new IBF_DialogOutlineNodeExitMissingData(mAppFrame,IBF_DialogOutlineNodeExitMissingData.DIALOG_MODE_EXIT_ROW,aOptionText);
                    mDialog.showAppDialog();
                    if(mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
                    {
                        String mSelectedOption = mDialog.getSelectedOption();
                        // "R" means return to the current row. Any other option continues, and the
                        // prompt setting below is honoured either way.
                        if(mSelectedOption.equalsIgnoreCase("R"))
                        {
                            //return
                            mResult = false;
                        }

                        //disable the prompt
                        if(mDialog.getMissingDataPromptStatus())
                        {
                            mUserProperties.setBoolean("message_missing_data_status",false);
                        }
                    }
                    else
                    {
                        //cancel option
                        mResult = false;
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * Only the switch to the list tab is handled. Moving to the details tab needs no action
     * because the form already shows the selected row.
     */
    private class TabChangedListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent aEvent)
        {
            //switched to table tab
            if(tabbedPane.getSelectedIndex() == 0)
            {
                IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
                if(mTreeNodeDataRowList != null && mTreeNodeDataRowList.getRowCount() > 0)
                {
                    //save changes
                    saveCurrentRowChanges();
                }
            }
        }
    }

    /**
     * The table model for the list of items displayed in the common table. Each row
     * in this table represents a response of IBF_QuestionDataList (answer to questions).
     *
     * @see IBF_QuestionDataList
     */

	private class ListTableModel extends AbstractTableModel
	{
        /**
         * Returns the number of items displayed in this table.
         *
         * @return Number of rows in the table list
         */

        public int getRowCount()
        {
            //get rows
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
            if(mTreeNodeDataRowList != null)
            {
                return mTreeNodeDataRowList.getRowCount();
            }
            else
            {
                return 0;
            }
        }

        /**
         * Returns the number of columns to be displayed in this table.
         *
         * @return Number of columns in the table list
         */

        public int getColumnCount()
        {
            // The column count is fixed at construction from the form's configuration. The table
            // therefore always has that many columns, even if fewer visible data questions exist;
            // the extra columns get a blank header and blank cells.
            return numColumnsDisplayed;
        }

        /**
         * Returns the header text displayed for each column.
         *
         * @return Column header string for the given column index
         */

        public String getColumnName(int aColumnIndex)
        {
            String mValue = "";

            int mDataEntryQuestionIndex = -1;
            IBF_QuestionFactory.getInstance();

            IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
            if(mTreeNodeData != null)
            {
                IBF_QuestionConfigList mQuestionConfigList = mTreeNodeData.getStandardQuestionConfigList();
                if(mQuestionConfigList != null)
                {
                    for(int i=0; i < mQuestionConfigList.getCount(); i++)
                    {
                        IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
                        // Columns map only to visible questions that can hold data, counted in
                        // configuration order. For example, with questions [label, A(data),
                        // B(data, hidden), C(data)], column 0 is A and column 1 is C.
                        if(mQuestionData.canContainData() && mQuestionData.getQuestionVisibleStatus())
                        {
                            //getQuestionByIndex(aColumnIndex) not accurate - only counts data entry questions
                            //rather than all child questions for top-level node
                            mDataEntryQuestionIndex++;
                            if(mDataEntryQuestionIndex == aColumnIndex)
                            {
                                mValue = mQuestionData.getConfig().getText("tableShortName");

                                //use question text if table short name is blank
                                if(mValue.length() == 0)
                                {
                                    mValue = mQuestionData.getQuestionText();
                                }

                                break;
                            }
                        }
                    }
                }
            }
            return mValue;
        }

        /**
         * During the execution of this method, size the columns in the table based
         * on the table column size of each displayed question.
         *
         * @param aTable The table holding the list of items.
         */

        public void sizeColumns(JTable aTable)
        {
            IBF_QuestionFactory.getInstance();

            IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
            if(mTreeNodeData != null)
            {
                IBF_QuestionConfigList mQuestionConfigList = mTreeNodeData.getStandardQuestionConfigList();
                if(mQuestionConfigList != null)
                {
                    // The width of one character is trimmed to 85% of the table font's measured
                    // width. For example, a measured width of 10 becomes 8 pixels per character.
                    int mStdCharWidth = (int)(IBF_UtilGUI.getComponentCharWidth(aTable) * .85);
                    TableColumnModel mTableColumnModel = aTable.getColumnModel();
                    for(int i=0; i < getColumnCount(); i++)
                    {
                        int mDataEntryQuestionIndex = -1;
                        for(int j=0; j < mQuestionConfigList.getCount(); j++)
                        {
                            IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(j);
                            if(mQuestionData.canContainData() && mQuestionData.getQuestionVisibleStatus())
                            {
                                //getQuestionByIndex(aColumnIndex) not accurate - only counts data entry questions
                                //rather than all child questions for top-level node
                                mDataEntryQuestionIndex++;
                                if(mDataEntryQuestionIndex == i)
                                {
                                    int mColumnWidth = mStdCharWidth * mQuestionData.getTableColumnSize();

                                    TableColumn mColumn = mTableColumnModel.getColumn(i);
                                    // The header is expected to be the String set by
                                    // getColumnName. Its length in characters sets a minimum width
                                    // so the header text fits.
                                    int mHeaderWidth = (((String)mColumn.getHeaderValue()).length()) * mStdCharWidth;

                                    //get the wider of column and header width
                                    if(mColumnWidth < mHeaderWidth)
                                    {
                                        mColumnWidth = mHeaderWidth;
                                    }

                                    //max header of 50 characters
                                    if(mColumnWidth > 50 * mStdCharWidth)
                                    {
                                        mColumnWidth = 50 * mStdCharWidth;
                                    }
                                    mColumn.setPreferredWidth(mColumnWidth);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * During the execution of this method, display the data value within the given
         * column of the given row within the table as requested.
         *
         * @param aRowIndex The row for which a value is being requested.
         * @param aColumnIndex The column for which a value is being requested.
         */

        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            String mValue = "";

            IBF_QuestionFactory.getInstance();

            //get rows
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

            if(mTreeNodeDataRowList != null)
            {
                // Unlike the header and width code, this walks the row's own question list. Its
                // visible data questions must line up with the configuration list, or cells would
                // land under the wrong headers.
                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(aRowIndex);
                if(mQuestionDataList != null)
                {
                    int mDataEntryQuestionIndex = -1;
                    for(int i=0; i < mQuestionDataList.getCount(); i++)
                    {
                        IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(i);
                        if(mQuestionData.canContainData() && mQuestionData.getQuestionVisibleStatus())
                        {
                            //getQuestionByIndex(aColumnIndex) not accurate - only counts data entry questions
                            //rather than all child questions for top-level node
                            mDataEntryQuestionIndex++;
                            if(mDataEntryQuestionIndex == aColumnIndex)
                            {
                                mValue = mQuestionData.getTableDisplay();
                                break;
                            }
                        }
                    }
                }
            }
            return mValue;
        }
	}

    private class TableListSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent aEvent)
        {
            // Intermediate events during a drag are skipped. Only the final selection rebuilds the
            // form.
            if(aEvent.getValueIsAdjusting())
            {
                //continuous scroll event - skip
            }
            else
            {
                //process message from table
                if(processScroll)
                {
                    //get rows
                    IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

                    //set selected index (no header row)
                    mTreeNodeDataRowList.setSelectedRowIndex(tableList.getSelectedRow());

                    //display selected row
                    displayRowSelected();

                    //set status of previous/next components
                    setStatusOfReorderComponents();
                }
            }
        }
    }
}
