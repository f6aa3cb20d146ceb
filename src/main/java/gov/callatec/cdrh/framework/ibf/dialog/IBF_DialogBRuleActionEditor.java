package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * IBF_DialogBRuleActionEditor provides the action editor dialog. This dialog 
 * provides for the editing of all actions in a given list. Changes to the 
 * object selected can be made. This class is extended from 
 * IBF_DialogBRuleBase.
 *
 * <b>Images:</b>
 * The move buttons load their icons through IBF_UtilGUI.getIconFromResource
 * using the following GUI property file names:
 *    Move Up:   navigation_up_small_enabled
 *    Move Up:   navigation_up_small_disabled
 *    Move Down: navigation_down_small_enabled
 *    Move Down: navigation_down_small_disabled
 *
 * @see gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogBRuleBase
 */
@SuppressWarnings("serial")
public class IBF_DialogBRuleActionEditor extends IBF_DialogBRuleBase {

    //dialog mode menu selection settings
    public static final int DIALOG_MODE_RULE = 0;
    public static final int DIALOG_MODE_ACTION_GROUP = 1;

    //dialog settings
    private static final String DIALOG_TITLE = "Business Rule Manage Actions Dialog";
    private static final String HEADER_TITLE_RULE = 
        "Business Rule Manager - Rule Builder - Manage Actions";
    private static final String HEADER_TITLE_GROUP = 
        "Business Rule Manager - Action Group - Manage Actions";

    //panel settings
    private static final String CAPTION_LIST = "Selected Actions List";
    private static final String CAPTION_EDIT = "Edit Action Details";
    private static final String CAPTION_OTHER = "Additional Text on the Selected Action";
    private static final String CAPTION_STATUS = "Active Status";
    private static final String CAPTION_ROWPROCESSING = "Row Processing";
    private static final String CAPTION_TYPE = "Action Type";

    //action settings
    private static final String ACTION_MOVEUP = "ActionMoveUp";
    private static final String ACTION_MOVEDOWN = "ActionMoveDown";

    //tool tip settings
    private static final String TOOLTIP_MOVEUP = "Move Action Up";
    private static final String TOOLTIP_MOVEDOWN = "Move Action Down";

    //list table settings
    private static final int TABLE_ROW_COUNT = 10;
    private static final int TABLE_WIDTH = 64;
    private static final int OTHER_ROW_HEIGHT = 5;

    //component size settings
    private static final int BUTTON_WIDTH = 120;
    private static final int DATA_ENTRY_WIDTH = 60;

    //components
    private IBF_RuleManager ruleManager;
    private int dialogMode;
    private String subHeaderName1;
    private String subHeaderName2;
    private IBF_RuleActionList actionList;
    private IBF_Table tableList;
    private ListTableModel tableModelList;
    private IBF_ScrollPane tableScrollArea;
    private IBF_Label statusLabel;
    private IBF_TextArea otherTextArea;
    private IBF_Button buttonAddAction;
    private IBF_Button buttonDeleteAction;
    private IBF_Button buttonMoveUp;
    private IBF_Button buttonMoveDown;
    private IBF_QuestionComboBox panelType;
    private IBF_QuestionCheckBox panelActive;
    private IBF_QuestionComboBox panelProcessRow;

    //settings
    private boolean updateTableStatus;

    /**
     * IBF_DialogBRuleActionEditor creates a new IBF_DialogBRuleActionEditor 
     * dialog. This dialog allows for the viewing, addition, deletion, 
     * reordering and editing of the actions in the given action list.
     *
     * @param aAppFrame Frame of the main application window.
     * @param aActionList Action list to manage.
     * @param aDialogMode The mode to operate in (rule or action group).
     * @param aSubHeaderName1 Text shown in the first sub header (rule or 
     * action group name).
     * @param aSubHeaderName2 Text shown in the second sub header (expression, 
     * rule mode only).
     */
    public IBF_DialogBRuleActionEditor(
            IBF_Main aAppFrame,
            IBF_RuleActionList aActionList,
            int aDialogMode,
            String aSubHeaderName1,
            String aSubHeaderName2) {

        //perform main initialization
        super(aAppFrame, DIALOG_TITLE);

        this.ruleManager = IBF_RuleManager.getInstance();
        // The list is held by reference and edited in place as the user works. changeStatus
        // records whether anything was altered.
        this.actionList = aActionList;
        this.dialogMode = aDialogMode;
        this.subHeaderName1 = aSubHeaderName1;
        this.subHeaderName2 = aSubHeaderName2;
        // Starts false so that events fired while the panels are built and first filled are not
        // treated as user edits.
        this.updateTableStatus = false;

        //set the cancel action
        setCancelAction("ActionBRBACK");
    }

    /**
     * showAppDialog shows the dialog. This will take place all of the 
     * structuring of the dialog, setting of values, hint adjustments, and 
     * calling of the display window.
     */
    @Override
    public void showAppDialog() {

        //declarations
        TitlePanel mTitlePanel;
        TitleSubPanel mTitleSubPanel1;
        TitleSubPanel mTitleSubPanel2 = null;

        //if "rule" dialogMode then show expression panel
        if (this.dialogMode == IBF_DialogBRuleActionEditor.DIALOG_MODE_RULE) {
            mTitlePanel = new TitlePanel(
                    IBF_DialogBRuleActionEditor.HEADER_TITLE_RULE);
            mTitleSubPanel1 = new TitleSubPanel("Business Rule Name", "");
            mTitleSubPanel2 = new TitleSubPanel("Expression", "");

        } else {
            mTitlePanel = new TitlePanel(
                    IBF_DialogBRuleActionEditor.HEADER_TITLE_GROUP);
            mTitleSubPanel1 = new TitleSubPanel("Action Group Name", "");
        }
        MainPanel mMainPanel = new MainPanel();

        //display the dialog
        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mContentPane.add(mTitlePanel, mConstraints);
        // A -2 top inset makes adjacent etched borders overlap by two pixels. The same pattern is
        // used in the inner panels.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mTitleSubPanel1, mConstraints);
        if (mTitleSubPanel2 != null) {
            mContentPane.add(mTitleSubPanel2, mConstraints);
        }
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mMainPanel, mConstraints);
        mConstraints.weighty = 0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);
        addComponentListener(new DialogListener());
        setStatusOfTableRelatedComponents();
        // The status pass above runs with nothing selected. Selecting row 0 then fires the
        // selection listener, which loads that item into the panels.
        if (this.actionList.getActionItemCount() > 0) {
            setInitialComponent(this.tableList);
            this.tableList.setRowSelectionInterval(0, 0);
        } else {
            setInitialComponent(this.buttonAddAction);
        }
        // The packed size becomes the minimum size, so the dialog can be enlarged but never made
        // smaller than its first layout.
        pack();
        setMinimumDialogSize(getSize());
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);

        //perform final header setting setting
        if (this.dialogMode == IBF_DialogBRuleActionEditor.DIALOG_MODE_RULE) {
            // The header texts are set after pack(), so their length does not affect the packed or
            // minimum dialog size.
            mTitleSubPanel1.setText(this.subHeaderName1);
            mTitleSubPanel2.setText(this.subHeaderName2);
        } else {
            mTitleSubPanel1.setText(this.subHeaderName1);
        }

        //display as window and wait for close
        setVisible(true);
    }

    /**
     * buildStartupButtonPanel creates and displays the button panel for this 
     * dialog.
     */
    protected void buildStartupButtonPanel() {

        //declarations
        IBF_Panel mButtonPanel = getButtonPanel();
        int mButtonPanelHeight;

        //get the height for the button panel
        mButtonPanelHeight = this.guiProperties.getInt("button_panel_height");

        mButtonPanel.add(Box.createGlue());

        addBackButton();

        mButtonPanel.add(Box.createHorizontalStrut(1));
        // The button panel height comes from the GUI property button_panel_height, and the same
        // value is used as its minimum.
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    /**
     * processAppDialogAction deals with specific action processing. The 
     * general actions are first passed along to the parent dialog.
     *
     * @param aActionID Name of the action.
     * @param aEvent Event action.
     * @return Boolean indicating if the action was processed.
     */
    @Override
    protected boolean processAppDialogAction(
            String aActionID,
            ActionEvent aEvent) {

        //declarations
        boolean mActionFound;

        //handle the general actions
        mActionFound = super.processAppDialogAction(aActionID, aEvent);

        //handle the specific actions
        if (!mActionFound) {

            //handle the add action request
            if (aActionID.equalsIgnoreCase("ActionAdd")) {
                addAction();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase("ActionDelete")) {            

                //handle the delete action request
                deleteAction();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase(
                    IBF_DialogBRuleActionEditor.ACTION_MOVEUP)) {            

                //handle the move up action
                moveActionUp();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase(
                    IBF_DialogBRuleActionEditor.ACTION_MOVEDOWN)) {            

                //handle the move down action
                moveActionDown();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase("ActionBRBACK")
                 || aActionID.equalsIgnoreCase("ActionClose")) {

                //handle the back/close action
                setVisible(false);

                mActionFound = true;
            }
        }

        return mActionFound;
    }

    /**
     * setStatusOfTableRelatedComponents enables or disables the data entry 
     * components based on the current selection of a row in the table.
     */
    private void setStatusOfTableRelatedComponents() {

        //declarations
        boolean mItemsExists;
        boolean mFirstRow;
        boolean mLastRow;
        int mCurrentRowPosition;
        IBF_RuleActionItem mActionItem;
        String mOptionSetCode;

        //determine if the table component should be enabled or disabled
        mItemsExists = (this.tableModelList.getRowCount() > 0);
        // An empty list disables every edit control and Move buttons, and moves focus to Add, the
        // only useful action left.
        if (mItemsExists) {
            this.tableList.setEnabled(true);
            this.otherTextArea.setEnabled(true);
            this.buttonDeleteAction.setEnabled(true);
            this.panelActive.setEnabled(true);

            //determine if the move up and move down buttons should be enabled
            mFirstRow = false;
            mLastRow = false;
            if (mItemsExists) {

                //get the current row position
                mCurrentRowPosition = this.tableList.getSelectedRow();

                //determine the box status
                mFirstRow = (mCurrentRowPosition == 0);
                // With no selection getSelectedRow returns -1, which matches neither the first nor
                // the last row.
                mLastRow = (mCurrentRowPosition == 
                    this.tableList.getRowCount() - 1);
            }
            this.buttonMoveUp.setEnabled(mItemsExists && !mFirstRow);
            this.buttonMoveDown.setEnabled(mItemsExists && !mLastRow);

            //turn off status updating
            this.updateTableStatus = false;

            //get the action item
            mActionItem = this.actionList.getActionItem(
                this.tableList.getSelectedRow());
            // Panel values are loaded only while updateTableStatus is false. It is set back to
            // true only when an item was found, so the edit listeners stay silent for a missing
            // item.
            if (mActionItem != null) {

                //get the option set code for the object type
                mOptionSetCode = "";
                // Each object type selects the option set shown in the action type list. An action
                // group gets no option set and its type list is disabled. Any type not listed here also
                // gets an empty code.
                if (mActionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
                    mOptionSetCode = "61";
                } else if (mActionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
                    mOptionSetCode = "63";
                } else if (mActionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
                    mOptionSetCode = "62";
                } else if (mActionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
                    mOptionSetCode = "31";
                } else if (mActionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP) {
                    mOptionSetCode = "";
                } else if (mActionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_EXTPROC) {
                    mOptionSetCode = "65";
                } else if (mActionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_CITATION) {
                    mOptionSetCode = "64";
                }

                //update the panel
                this.panelType.setEnabled(mActionItem.getObjectType() != IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP);
                this.panelType.changeOptionList(2, mOptionSetCode);
                // An action type of 0 or less counts as unset, so the list is cleared instead of
                // showing a code.
                if (mActionItem.getActionType() > 0) {
                    this.panelType.setCode(mActionItem.getActionType() + "");
                } else {
                    this.panelType.clear();
                }
                this.panelActive.setStatus(mActionItem.getActiveStatus());

                //setup process row panel if not a rule item
                if (mActionItem.getObjectType() != IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP) {
                    this.panelProcessRow.setEnabled(true);
                    this.panelProcessRow.setCode(
                        mActionItem.getProcessAllRows());
                } else {
                    this.panelProcessRow.setEnabled(true);
                    this.panelProcessRow.clear();
                }

                //set the flag to update the table status
                this.updateTableStatus = true;

            } else {
                this.panelActive.setStatus(false);
                this.panelProcessRow.clear();
                this.panelType.clear();
            }
        } else {
            this.tableList.setEnabled(false);
            this.otherTextArea.setEnabled(false);
            this.buttonDeleteAction.setEnabled(false);
            this.buttonMoveUp.setEnabled(false);
            this.buttonMoveDown.setEnabled(false);
            this.panelActive.setEnabled(false);
            this.panelProcessRow.setEnabled(false);
            this.panelType.setEnabled(false);

            //change the focus to the add button
            this.buttonAddAction.requestFocusInWindow();
        }

        //update the status displays
        updateStatus();
        setOtherText();
    }

    /**
     * updateStatus updates the status label.
     */
    private void updateStatus() {

        //declarations
        int mItemCount;
        String mItemText;

        //get the number of items in the list
        mItemCount = this.tableModelList.getRowCount();

        //create the item text
        mItemText = " Action";
        // Only a count of exactly 1 is singular. For example, 0 gives "0 Actions in the list." and
        // 1 gives "1 Action in the list."
        if (mItemCount != 1) {
            mItemText = mItemText + "s";
        }

        //display the status line
        this.statusLabel.setText(mItemCount + mItemText + " in the list.");
    }

    /**
     * setOtherText displays the designer's additional text of the selected 
     * action.
     */
    private void setOtherText() {

        //declarations
        String mOtherText;
        IBF_RuleActionItem mActionItem;

        //get the other text value
        mOtherText = "";
        mActionItem = this.actionList.getActionItem(
            this.tableList.getSelectedRow());
        if (mActionItem != null) {
            mOtherText = mActionItem.getDesignerOtherText();
        }

        //display the other text value
        this.otherTextArea.setText(mOtherText);
        // Moving the caret to 0 shows a long text from its start, not scrolled to where the
        // previous text left off.
        this.otherTextArea.setCaretPosition(0);
    }

    /**
     * addAction adds an object to the action list.
     */
    private void addAction() {

        //declarations
        IBF_DialogBRuleActionObjectsAdd mDialog;
        Rectangle rect;
        int mNewSelectedRow;

        // This dialog is hidden while the add dialog is open and shown again afterwards, whether
        // or not anything was added.
        setVisible(false);

        //open the dialog
        mDialog = new IBF_DialogBRuleActionObjectsAdd(getAppFrame(),
                this.dialogMode, this.actionList, this.subHeaderName1, 
                this.subHeaderName2);

        //show the dialog
        mDialog.showAppDialog();

        //return to this dialog and process if changes were made
        if (mDialog.getObjectSelected()) {
            // The rows were added to actionList by the other dialog, outside this model, so the
            // whole table is refreshed. Selection then goes to the last row, where the new item is
            // expected.
            this.changeStatus = true;
            this.tableModelList.fireTableDataChanged();

            //select the last row (most probably the newly added row) 
            mNewSelectedRow = this.actionList.getActionItemCount() - 1;
            this.tableList.setRowSelectionInterval(mNewSelectedRow, 
                mNewSelectedRow);
            rect = this.tableList.getCellRect(mNewSelectedRow, 0, true);
            this.tableList.scrollRectToVisible(rect);

            setStatusOfTableRelatedComponents();
        }

        //free the screen resources
        mDialog.dispose();

        setVisible(true);
    }

    /**
     * deleteAction removes a action from the action list.
     */
    private void deleteAction() {

        //declarations
        IBF_RuleActionItem mActionItem;
        String mDeleteMessage;
        IBF_DialogMessage mDialog;
        int mDeletedRowPosition;
        int mNewRowPosition;
        Rectangle rect;

        //get the selected action item
        mActionItem = this.actionList.getActionItem(
            this.tableList.getSelectedRow());

        //build the delete verification dialog message string
        mDeleteMessage = "Delete action '" 
            + mActionItem.getActionTypeDisplayName() + ": "
            + mActionItem.getObjectDisplayName() + "'.\n\n"
            + "Do you want to continue?\n";

        //display the verification dialog
        mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();

        //verify response
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            this.changeStatus = true;

            //remember the deleted position for re-selection later
            mDeletedRowPosition = this.tableList.getSelectedRow();
            // The new selection is worked out before the delete, while the old count still holds.
            // With 5 rows, deleting row 4 selects row 3. Deleting row 2 keeps row 2, which now
            // holds the former row 3. With one row the result is -1, but it is only used when rows
            // remain.
            if (mDeletedRowPosition == 
                    this.actionList.getActionItemCount() - 1) {
                mNewRowPosition = mDeletedRowPosition - 1;
            } else {
                mNewRowPosition = mDeletedRowPosition;
            }

            //delete the row from the selected action list
            this.actionList.deleteActionItem(mDeletedRowPosition);
            this.tableModelList.fireTableRowsDeleted(mDeletedRowPosition,
                mDeletedRowPosition);

            //select the next or previous row (depends on last row check)
            //  and scroll to it
            if (this.actionList.getActionItemCount() > 0) {
                this.tableList.setRowSelectionInterval(mNewRowPosition,
                    mNewRowPosition);
                rect = this.tableList.getCellRect(mNewRowPosition, 0, true);
                this.tableList.scrollRectToVisible(rect);
            }
            setStatusOfTableRelatedComponents();
        }

        //free system resources
        mDialog.dispose();
    }

    /**
     * moveActionUp handles the action of moving a action up in the list 
     * of actions.
     */
    private void moveActionUp() {

        //declarations
        int mCurrentRowPosition;
        int mNewSelectedRow;
        Rectangle rect;

        // The Move Up button is disabled when row 0 is selected, so the row above is expected to
        // exist. The row count does not change, so updating the two swapped rows is enough. The
        // selection then follows the moved item.
        mCurrentRowPosition = this.tableList.getSelectedRow();
        this.actionList.swapRows(mCurrentRowPosition, mCurrentRowPosition - 1);
        this.tableModelList.fireTableRowsUpdated(mCurrentRowPosition - 1,
            mCurrentRowPosition);
        mNewSelectedRow = mCurrentRowPosition - 1;
        this.tableList.setRowSelectionInterval(mNewSelectedRow,
            mNewSelectedRow);
        rect = this.tableList.getCellRect(mNewSelectedRow, 0, true);
        this.tableList.scrollRectToVisible(rect);
        this.changeStatus = true;

        setStatusOfTableRelatedComponents();
    }

    /**
     * moveActionDown handles the action of moving an action down in the list 
     * of actions.
     */
    private void moveActionDown() {

        //declarations
        int mCurrentRowPosition;
        int mNewSelectedRow;
        Rectangle rect;

        // The Move Down button is disabled on the last row, so the row below is expected to exist.
        // As with moving up, only the two swapped rows are refreshed and the selection follows the
        // item.
        mCurrentRowPosition = this.tableList.getSelectedRow();
        this.actionList.swapRows(mCurrentRowPosition, mCurrentRowPosition + 1);
        this.tableModelList.fireTableRowsUpdated(mCurrentRowPosition,
            mCurrentRowPosition + 1);
        mNewSelectedRow = mCurrentRowPosition + 1;
        this.tableList.setRowSelectionInterval(mNewSelectedRow,
            mNewSelectedRow);
        rect = this.tableList.getCellRect(mNewSelectedRow, 0, true);
        this.tableList.scrollRectToVisible(rect);
        this.changeStatus = true;

        setStatusOfTableRelatedComponents();
    }

    /**
     * refreshRowFromEdits refreshes the row index selected.
     */
    private void refreshRowFromEdits() {

        //declarations
        IBF_RuleActionItem mActionItem;
        int mCurrentRow;

        //get the current item selected
        mActionItem = this.actionList.getActionItem(
            this.tableList.getSelectedRow());

        //mark the form as changed
        this.changeStatus = true;

        //refresh the table display line
        mCurrentRow = this.tableList.getSelectedRow();
        // Edits always apply to the selected item, so only that row is repainted.
        this.tableModelList.fireTableRowsUpdated(mCurrentRow,
            mCurrentRow);
    }

    /**
     * getListHint returns the list display hint. This hint is displayed when 
     * the hint button next to the 'selected list' label is pressed.
     *
     * @return String containing the desired dialog hint.
     */
    private String getListHint() {

        //declarations
        String mHTML;

        //open HTML tags
        mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
        if (this.dialogMode == IBF_DialogBRuleActionEditor.DIALOG_MODE_RULE) {
            mHTML = mHTML + "<h3>"
                    + IBF_DialogBRuleActionEditor.HEADER_TITLE_RULE 
                    + "</h3>";
        } else {
            mHTML = mHTML + "<h3>"
                    + IBF_DialogBRuleActionEditor.HEADER_TITLE_GROUP 
                    + "</h3>";
        }
        mHTML = mHTML + "<p>This screen provides options for managing "
                + "a list of actions. This section of the screen "
                + "provides the following options:</p>";

        //list the available options
        mHTML = mHTML + "<ul>";
        mHTML = mHTML + "<li><b>Add:</b> Displays the 'Add Object' screen "
                + "for adding new objects (e.g., questions, outline "
                + "nodes, tabs, and templates) to the list that actions can "
                + "be performed upon.</li>";
        mHTML = mHTML + "<li><b>Delete:</b> Deletes the selected action from "
                + "the action list.</li>";
        mHTML = mHTML + "<li><b>Reorder:</b> Allows actions to be reordered "
                + "within the action list by using the reorder buttons "
                + "denoted with Up and Down arrows.</li>";
        mHTML = mHTML + "</ul><br>";

        //close HTML tags
        mHTML = mHTML + "</body></html>";

        return mHTML;
    }

    /**
     * getDataEntryHint returns the data entry display hint. This hint is 
     * displayed when the hint button next to the 'edit' label is pressed.
     *
     * @return String containing the desired dialog hint.
     */
    private String getDataEntryHint() {

        //declarations
        String mHTML;

        //open HTML tags
        mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
        if (this.dialogMode == IBF_DialogBRuleActionEditor.DIALOG_MODE_RULE) {
            mHTML = mHTML + "<h3>"
                    + IBF_DialogBRuleActionEditor.HEADER_TITLE_RULE 
                    + "</h3>";
        } else {
            mHTML = mHTML + "<h3>"
                    + IBF_DialogBRuleActionEditor.HEADER_TITLE_GROUP 
                    + "</h3>";
        }
        mHTML = mHTML + "<p>This screen provides options for managing "
                + "a list of actions. This section of the screen allows "
                + "for the editing of the selected action from within "
                + "the action list. The following items can be adjusted:</p>";

        //list the editable items
        mHTML = mHTML + "<ul>";
        mHTML = mHTML + "<li><b>Active Status:</b> Determines if the action "
                + "will be processed (it can be useful as part of design "
                + "and testing to be able to adjust the active status).</li>";
        mHTML = mHTML + "<li><b>Row Processing:</b> The row processing status "
                + "determines how questions on a tabular screen will be "
                + "affected by the action. When 'checked' all instances of "
                + "the questions across all rows of the tabular node will "
                + "be impacted. Otherwise, only the question on the selected "
                + "row of the tabular node will be impacted. It is up to "
                + "the Designer to sekect the desired behavior.</li>";
        mHTML = mHTML + "<li><b>Action Type:</b> Allows for the selection of "
                + "the action to be performed on the object. Each object "
                + "type (question, outline, node, tab, and template) has an "
                + "independent set of actions available.</li>";
        mHTML = mHTML + "</ul><br>";

        //close HTML tags
        mHTML = mHTML + "</body></html>";

        return mHTML;
    }

    /**
     * MainPanel creates the main panel containing the subpanels for this 
     * dialog.
     */
    private class MainPanel extends IBF_Panel {

        /**
         * MainPanel builds up the panel.
         */
        public MainPanel() {

            //declarations
            IBF_QuestionText mTableHeaderPanel;
            TableButtonPanel mTableButtonPanel;
            DataEntryPanel mDataEntryPanel;

            //setup the main settings
            setBorder(BorderFactory.createEtchedBorder());

            //create the components
            mTableHeaderPanel = new IBF_QuestionText(
                IBF_DialogBRuleActionEditor.CAPTION_LIST,
                BorderFactory.createEtchedBorder(), false, false, true);
            mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
            mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            mTableHeaderPanel.setHintText(getListHint());
            mTableButtonPanel = new TableButtonPanel();
            mDataEntryPanel = new DataEntryPanel();

            //display the object components
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(10, 10, 0, 10);
            add(mTableHeaderPanel, mConstraints);
            mConstraints.weighty = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2, 10, 10, 10);
            add(mTableButtonPanel, mConstraints);
            mConstraints.weighty = 0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(0, 10, 10, 10);
            add(mDataEntryPanel, mConstraints);
        }
    }

    /**
     * TableButtonPanel implements the table and associated button panel.
     */
    private class TableButtonPanel extends IBF_Panel {

        /**
         * TableButtonPanel builds up the display of this panel.
         */
        public TableButtonPanel() {

            //declarations
            TablePanel mTablePanel;
            ButtonPanel mButtonPanel;

            //create table panel
            mTablePanel = new TablePanel();

            //create button panel
            mButtonPanel = new ButtonPanel();

            //setup layout
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            add(mTablePanel, mConstraints);
            mConstraints.weightx = 0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0, -2, 0, 0);
            add(mButtonPanel, mConstraints);
        }
    }

    /**
     * TablePanel implements the table display.
     */
    private class TablePanel extends JPanel {

        /**
         * TablePanel builds up the display of this panel.
         */
        public TablePanel() {

            //declarations
            IBF_QuestionTextArea mTextPanel;

            //scroll area
            tableScrollArea = new IBF_ScrollPane(tableList);
            tableScrollArea.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            tableScrollArea.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            //table settings
            tableModelList = new ListTableModel();
            tableList = new IBF_Table();
            tableList.setModel(tableModelList);
            tableModelList.sizeColumns(tableList);
            ListSelectionModel mSelectionModel = 
                tableList.getSelectionModel();
            mSelectionModel.addListSelectionListener(
                new TableListSelectionListener());
            tableList.setOddRowColors(Color.black,
                guiProperties.getColor("table_striping"));
            tableList.addKeyListener(new TableKeyListener());

            //setup component settings
            IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList
                .getHeightForRows(true,
                    IBF_DialogBRuleActionEditor.TABLE_ROW_COUNT));
            IBF_UtilGUI.setComponentTextWidth(tableScrollArea,
                IBF_DialogBRuleActionEditor.TABLE_WIDTH);
            // The scroll pane receives the table here, after the table has been created and its
            // sizes computed.
            tableScrollArea.setViewportView(tableList);

            //display the select status label
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            statusLabel = new IBF_Label(" "); //$NON-NLS-1$
            mStatusPanel.add(statusLabel);

            //display the additional text component
            mTextPanel = new IBF_QuestionTextArea(
                IBF_DialogBRuleActionEditor.CAPTION_OTHER,
                BorderFactory.createEtchedBorder());
            otherTextArea = mTextPanel.getFieldMemo();
            otherTextArea.setReadOnly(true);
            IBF_UtilGUI.setComponentTextHeight(mTextPanel,
                IBF_DialogBRuleActionEditor.OTHER_ROW_HEIGHT);

            //display table components
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(tableScrollArea, mConstraints);
            mConstraints.weighty = 0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(-2, 0, 0, 0);            
            add(mStatusPanel, mConstraints);
            add(mTextPanel, mConstraints);
        }
    }

    /**
     * ButtonPanel creates and displays the button panel for this 
     * dialog.
     */
    private class ButtonPanel extends IBF_Panel {

        public ButtonPanel() {

            //declarations
            String mImageLocation;
            int mButtonSpacing;
            int mButtonMargin;
            Color mSeparatorColor;
            IBF_DialogAction mAction;
            IBF_Panel mPanelMoveUpDown;

            //get spacing settings
            mImageLocation = guiProperties.getFileLocation("images");
            mButtonSpacing = guiProperties.getInt("button_spacing");
            mButtonMargin = guiProperties.getInt("button_margin");
            mSeparatorColor = guiProperties.getColor("line_separator");

            //display panel settings
            setBorder(BorderFactory.createEtchedBorder());

            //create buttons
            //  Add button
            mAction = new IBF_DialogAction("Add...", "ActionAdd");
            buttonAddAction = new IBF_Button(mAction);
            buttonAddAction.setMnemonic('A');
            IBF_UtilGUI.setComponentWidth(buttonAddAction,
                IBF_DialogBRuleActionEditor.BUTTON_WIDTH);
            //  Delete button
            mAction = new IBF_DialogAction("Delete", "ActionDelete");
            buttonDeleteAction = new IBF_Button(mAction);
            buttonDeleteAction.setMnemonic('D');
            IBF_UtilGUI.setComponentWidth(buttonDeleteAction,
                IBF_DialogBRuleActionEditor.BUTTON_WIDTH);
            //  Move up button
            mAction = new IBF_DialogAction("",
                IBF_DialogBRuleActionEditor.ACTION_MOVEUP);
            buttonMoveUp = new IBF_Button(mAction);
            buttonMoveUp.setToolTipText(
                IBF_DialogBRuleActionEditor.TOOLTIP_MOVEUP); 
            buttonMoveUp.setIcon(IBF_UtilGUI.getIconFromResource(
                mImageLocation + guiProperties.getFileName(
                "navigation_up_small_enabled")));
            buttonMoveUp.setDisabledIcon(IBF_UtilGUI.getIconFromResource(
                mImageLocation + guiProperties.getFileName(
                "navigation_up_small_disabled")));
            //  Move down button
            mAction = new IBF_DialogAction("",
                IBF_DialogBRuleActionEditor.ACTION_MOVEDOWN);
            buttonMoveDown = new IBF_Button(mAction);
            buttonMoveDown.setToolTipText(
                IBF_DialogBRuleActionEditor.TOOLTIP_MOVEDOWN); 
            buttonMoveDown.setIcon(IBF_UtilGUI.getIconFromResource(
                mImageLocation + guiProperties.getFileName(
                "navigation_down_small_enabled")));
            buttonMoveDown.setDisabledIcon(IBF_UtilGUI.getIconFromResource(
                mImageLocation + guiProperties.getFileName(
                "navigation_down_small_disabled")));
            //  Move up and down button panel
            mPanelMoveUpDown = new IBF_Panel();
            // Up and Down sit side by side in a one-row grid. The grid is given BUTTON_WIDTH so it
            // lines up with Add and Delete.
            mPanelMoveUpDown.setLayout(
                new GridLayout(1, 2, mButtonSpacing, 0));
            mPanelMoveUpDown.add(buttonMoveUp);
            mPanelMoveUpDown.add(buttonMoveDown);
            IBF_UtilGUI.setComponentWidth(mPanelMoveUpDown, 
                IBF_DialogBRuleActionEditor.BUTTON_WIDTH);

            //display the buttons
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.CENTER;
            mConstraints.insets = new Insets(0, 10, 0, 10);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            add(buttonAddAction, mConstraints);
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            add(buttonDeleteAction, mConstraints);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            JSeparator mSeparator = new JSeparator();
            mSeparator.setForeground(mSeparatorColor);
            IBF_UtilGUI.setComponentWidth(mSeparator,
                IBF_DialogBRuleActionEditor.BUTTON_WIDTH);
            add(mSeparator, mConstraints);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            add(mPanelMoveUpDown, mConstraints);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            // The fill panel takes the remaining height, so the buttons stay at the top of the
            // column.
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

    /**
     * DataEntryPanel implements the data entry for the dialog.
     */
    private class DataEntryPanel extends IBF_Panel {

        /**
         * DataEntryPanel builds the panel display.
         */
        public DataEntryPanel() {

            //declarations
            IBF_QuestionText mDataHeaderPanel;

            //create panels
            mDataHeaderPanel = new IBF_QuestionText(
                IBF_DialogBRuleActionEditor.CAPTION_EDIT,
                BorderFactory.createEtchedBorder(), false, false, true);
            mDataHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
            mDataHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            mDataHeaderPanel.setHintText(getDataEntryHint());

            //status checkbox panel
            panelActive = new IBF_QuestionCheckBox(
                IBF_DialogBRuleActionEditor.CAPTION_STATUS,
                BorderFactory.createEtchedBorder(),
                IBF_QuestionCheckBox.ALIGN_LEFT,
                IBF_DialogBRuleActionEditor.DATA_ENTRY_WIDTH);
            // The listener is attached to the checkbox itself, so it fires both for user clicks
            // and for setStatus calls. updateTableStatus tells the two apart.
            panelActive.getCheckBox().addItemListener(new ActiveCheckBoxItemListener());

            //process rows combo panel
            panelProcessRow = new IBF_QuestionComboBox(
                IBF_DialogBRuleActionEditor.CAPTION_ROWPROCESSING,
                BorderFactory.createEtchedBorder(),
                2,
                "90",
                IBF_QuestionComboBox.ALIGN_SIDE,                
                IBF_DialogBRuleActionEditor.DATA_ENTRY_WIDTH);
            panelProcessRow.getComboText().addActionListener(
                new ProcessRowsListListener());

            //type combo panel
            panelType = new IBF_QuestionComboBox(
                IBF_DialogBRuleActionEditor.CAPTION_TYPE,
                BorderFactory.createEtchedBorder(),
                -1,
                "",
                IBF_QuestionComboBox.ALIGN_SIDE,                
                IBF_DialogBRuleActionEditor.DATA_ENTRY_WIDTH);
            // The type list starts with no option set. setStatusOfTableRelatedComponents swaps in
            // the set that matches the selected item's object type.
            panelType.getComboText().addActionListener(
                new ActionTypeListListener());

            //setup the panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mDataHeaderPanel, mConstraints);
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(panelActive, mConstraints);
            add(panelProcessRow, mConstraints);
            add(panelType, mConstraints);
        }
    }

    /**
     * ListTableModel supplies the actions of the action list to the table 
     * display.
     */
    private class ListTableModel extends AbstractTableModel {

        //column labels
        private String[] columnNames = { "Active", "Row Processing", 
                "Object Type", "Object Name", "Action Type" };

        //column display widths
        private int[] columnTextWidths = { 6, 10, 7, 20, 20 };

        /**
         * getRowCount returns the number of rows to display in the table.
         *
         * @return int containing the number of items.
         */
        @Override
        public int getRowCount() {
            return actionList.getActionItemCount();
        }

        /**
         * getColumnCount returns the number of columns for this table.
         *
         * @return int containing the number of columns.
         */
        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        /**
         * getColumnName returns the name of the specified column.
         *
         * @param aColumnIndex Column index to lookup.
         * @return String containing the requested column name.
         */
        @Override
        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }

        /**
         * getColumnClass returns the class for the column.
         *
         * @param aColumnIndex Column index to lookup.
         * @return Class name for the data in the column.
         */
        @Override
        public Class getColumnClass(int aColumnIndex) {

            //mark the active column as a boolean type
            if (aColumnIndex == 0) {
                // A Boolean column class makes JTable draw the active status as a checkbox.
                // AbstractTableModel leaves cells non-editable, so the status is changed through
                // panelActive, not in the table.
                return Boolean.TRUE.getClass();
            }

            //return a string
            return "".getClass();
        }

        /**
         * sizeColumns sets the column headings to their preferred display 
         * size.
         *
         * @param aTable Table object to set preferences on.
         */
        public void sizeColumns(JTable aTable) {

            //declarations
            int mStdCharWidth;
            TableColumnModel mTableColumnModel;
            TableColumn mColumn;
            int mCombinedColumnWidth;
            int mColumnWidth;

            //get the standard character width
            mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

            //setup the column widths
            mTableColumnModel = aTable.getColumnModel();
            mCombinedColumnWidth = 0;
            for (int i = 0; i < getColumnCount(); i++) {

                //get the column object to change it
                mColumn = mTableColumnModel.getColumn(i);

                //get the column width (the last column fills the remaining space)
                if (i != getColumnCount() - 1) {
                    mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                    mCombinedColumnWidth = mCombinedColumnWidth
                            + mColumnWidth;
                } else {
                    // The first four columns get a fixed width of characters times the character
                    // width. The last column takes what is left. For example, with 7 px characters
                    // the fixed columns need (6+10+7+20)*7 = 301. A 600 px scroll area with a 17
                    // px scrollbar and 5 columns leaves 600-301-17-5 = 277 for the last column.
                    mColumnWidth = tableScrollArea.getWidth()
                            - mCombinedColumnWidth
                            - tableScrollArea.getVerticalScrollBar().getWidth()
                            - getColumnCount();
                }

                //set the column preference
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }

        /**
         * getValueAt returns a field contained within the grid determined by 
         * the row index and column index.
         *
         * @param aRowIndex Row index to lookup (0 is first).
         * @param aColumnIndex (0 is first).
         * @return Object containing the desired value.
         */
        @Override
        public Object getValueAt(int aRowIndex, int aColumnIndex) {

            //declarations
            IBF_RuleActionItem mActionItem;

            //get the action item on the current row
            mActionItem = actionList.getActionItem(aRowIndex);

            //return the active status
            if (aColumnIndex == 0) {
                if (mActionItem.getActiveStatus()) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            }

            //return the process row status name
            if (aColumnIndex == 1) {
                return mActionItem.getProcessRowsDisplayName();
            }

            //return the object type name
            if (aColumnIndex == 2) {
                return mActionItem.getObjectTypeDisplayName();
            }

            //return the object name
            if (aColumnIndex == 3) {
                return mActionItem.getObjectDisplayName();
            }

            //return action type name
            return mActionItem.getActionTypeDisplayName();
        }
    }

    /**
     * TableListSelectionListener responds to list table selection changes.
     */
    private class TableListSelectionListener implements ListSelectionListener {

        /**
         * valueChanged performs a change to the components to match the selected 
         * row.
         *
         * @param aEvent the event to identify the record to update displays for.
         */
        @Override
        public void valueChanged(ListSelectionEvent aEvent) {

            // Intermediate events during a drag are skipped, so the panels reload once for the
            // final selection.
            if (!aEvent.getValueIsAdjusting()) {
                setStatusOfTableRelatedComponents();
            }
        }
    }

    /**
     * List table key listener implementation.
     */
    private class TableKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent event) {

            //get the key pressed
            int keyCode = event.getKeyCode();

            //if Esc pressed, close the dialog
            if (keyCode == KeyEvent.VK_ESCAPE) {
                // Esc in the table goes through the same path as Close. There is no ActionEvent
                // here, so null is passed.
                processAppDialogAction("ActionClose", null);
            }
        }
    }

    /**
     * ActionTypeListListener listens for changes in the type list selection.
     */
    private class ActionTypeListListener implements ActionListener {

        /**
         * actionPerformed stores the selected action type in the selected 
         * action item.
         *
         * @param aActionEvent the selection event.
         */
        @Override
        public void actionPerformed(ActionEvent aActionEvent) {
            // updateTableStatus is false while setStatusOfTableRelatedComponents loads the
            // selected item into the panels, so the change events those loads fire are not written
            // back or counted as edits. It also stays false when the list is empty or no item is
            // found, so changes are ignored then.
            if (updateTableStatus) {
                IBF_RuleActionItem mActionItem = actionList.getActionItem(
                    tableList.getSelectedRow());
                if (mActionItem != null) {
                    mActionItem.setActionType(IBF_UtilStr.StringToInt(
                        panelType.getCode()));
                    refreshRowFromEdits();
                }
            }
        }
    }

    /**
     * ActiveCheckboxItemListener listens for changes in the active checkbox 
     * value.
     */
    private class ActiveCheckBoxItemListener implements ItemListener {

        /**
         * itemStateChanged stores the active status in the selected action 
         * item.
         *
         * @param aEvent the checkbox state change event.
         */
        @Override
        public void itemStateChanged(ItemEvent aEvent) {
            // Guarded by updateTableStatus for the same reason as the action type listener:
            // loading panelActive from an item must not mark the dialog changed.
            if (updateTableStatus) {
                IBF_RuleActionItem mActionItem = actionList.getActionItem(
                    tableList.getSelectedRow());
                if (mActionItem != null) {
                    mActionItem.setActiveStatus(panelActive.getStatus());
                    refreshRowFromEdits();
                }
            }
        }
    }

    /**
     * ProcessRowsListListener listens for changes in the process rows list 
     * selection.
     */
    private class ProcessRowsListListener implements ActionListener {

        /**
         * actionPerformed stores the selected row processing setting in the 
         * selected action item.
         *
         * @param aActionEvent the selection event.
         */
        @Override
        public void actionPerformed(ActionEvent aActionEvent) {
            // Guarded by updateTableStatus so that loading the row processing code from the
            // selected item is not stored back as an edit.
            if (updateTableStatus) {
                IBF_RuleActionItem mActionItem = actionList.getActionItem(
                    tableList.getSelectedRow());
                if (mActionItem != null) {
                    mActionItem.setProcessAllRows(panelProcessRow.getCode());
                    refreshRowFromEdits();
                }
            }
        }
    }

    /**
     * dialog listener.
     */
    private class DialogListener extends ComponentAdapter {

        /**
         * componentResized resizes the table components.
         *
         * @param evt Resize component event.
         */
        @Override
        public void componentResized(ComponentEvent evt) {
            // The last column's width depends on the scroll area's current width, so the widths
            // are recomputed after every resize.
            tableModelList.sizeColumns(tableList);
        }
    }
}
