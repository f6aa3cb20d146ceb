package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionGroupItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
 * The Business Rules Action Groups dialog is the main dialog used for managing business
 * action groups.  The dialog consists of three primary panels:
 * <ol style="list-style-type: decimal">
 * <li style="margin-left: 40px;">Title Panel.</li>
 * <li style="margin-left: 40px;">Main Panel.</li>
 * <li style="margin-left: 40px;">Button Panel.</li>
 * </ol>
 */
public class IBF_DialogBRuleActionManager extends IBF_DialogBRuleBase
{
    private static final String DIALOG_TITLE = "Business Rule Action Groups Dialog";
    private static final String HEADER_TITLE = "Business Rule Manager - Action Groups";

    private static final String CAPTION_LIST = "Action Group List";
    private static final String CAPTION_DESC = "Selected Action Group Description";
    private static final String ACTION_ACTIONBUILDER = "ActionActionBuilder";
    private static final String ACTION_DUPLICATEGROUP = "ActionDuplicateGroup";

    private static final String CAPTION_ACTIONBUILDER = "Action Builder...";
    private static final String CAPTION_DUPLICATEGROUP = "Duplicate...";

    private static final int TABLE_ROW_COUNT = 12;
    private static final int TABLE_WIDTH = 60;

    private static final int DESCRIPTION_ROWS = 8;
    private static final int BUTTON_WIDTH = 135;

    private IBF_RuleManager ruleManager = IBF_RuleManager.getInstance();

    private IBF_Table tableList;
    private ListTableModel tableModelList;
    private IBF_ScrollPane tableScrollArea;
    private IBF_TextArea descTextArea;

    private IBF_Button buttonAddGroup;
    private IBF_Button buttonEditGroup;
    private IBF_Button buttonDeleteGroup;
    private IBF_Button buttonManageAction;
    private IBF_Button buttonDuplicateGroup;

    private IBF_Label statusLabel;

    /**
     * Constructor to initialize the dialog.
     * 
     * @param aAppFrame main application frame
     */
    public IBF_DialogBRuleActionManager(IBF_Main aAppFrame)
    {
        super(aAppFrame, DIALOG_TITLE);
        // Sort on entry so table row order, which is ruleManager index order, follows the group
        // names from the first display.
        ruleManager.sortActionGroupName();
        // This starts out false and is set to true by any add, edit, delete, duplicate or Action
        // Builder change.
        changeStatus = false;
        setCancelAction("ActionBRBACK");
    }

    /**
     * Use this method to display the contents of the dialog.
     */
    @Override
    public void showAppDialog()
    {
        IBF_DialogBRuleBase.TitlePanel mTitlePanel;
        IBF_Panel mMainPanel;
        GridBagConstraints mConstraints;
        Container mContentPane;

        // Create the components needed to display the dialog.

        mTitlePanel = new IBF_DialogBRuleBase.TitlePanel(HEADER_TITLE);
        mMainPanel = new MainPanel();

        // Get the content pane for the dialog.

        mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);

        // Add the title panel to the content pane.

        mContentPane.add(mTitlePanel, mConstraints);

        // Add the panel containing the table list and the selected data
        // to the content pane for the dialog.

        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        // A -2 top inset pulls the panel up so its etched border overlaps the title panel's border
        // instead of drawing a double line.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mMainPanel, mConstraints);

        // Create the button panel.

        mConstraints.weighty = 0.0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // Add listener to monitor the dialog resize events.

        addComponentListener(new DialogListener());

        // Enable the components appropriately depending on if there is data in
        // the table list.

        setStatusOfTableRelatedComponents();
        if (ruleManager.getActionGroupItemCount() > 0)
        {
            setInitialComponent(tableList);

            // Select the first row within the table list and show the
            // contents of the selected data.

            tableList.setRowSelectionInterval(0, 0);
        }
        else
        {
            setInitialComponent(buttonAddGroup);
        }

        // Display the dialog.

        pack();
        // The packed size becomes the minimum, so the dialog can grow but never shrink below its
        // initial layout.
        setMinimumDialogSize(getSize());
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    /**
     * Method to build the button panel.
     */
    protected void buildStartupButtonPanel()
    {
        IBF_Panel mButtonPanel;
        int mButtonSpacing;
        int mButtonPanelHeight;

        // Create the panel for adding the buttons.

        mButtonPanel = getButtonPanel();
        // These values come from the GUI properties, so spacing matches the other dialogs.
        mButtonSpacing = guiProperties.getInt("button_spacing");
        mButtonPanelHeight = guiProperties.getInt("button_panel_height");
        mButtonPanel.add(Box.createGlue());

        // Add the back button to the panel.

        addBackButton();
        // The strut separates Back and Done. The glue before them pushes both buttons to the
        // right.
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

        // Add the done button.

        addDoneButton();
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // Make the height of the panel be a fixed size. This is needed to
        // correctly handle the dialog being resized.

        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    /**
     * This method provides last chance processing to change the function being performed
     * by a button being pressed.
     * 
     * @param aActionID callback name associated with the performed action
     * @param aEvent the event object for the action (may be null)
     *
     * @return true if the action has been processed.
     */
    @Override
    protected boolean processAppDialogAction(String aActionID,
                                             ActionEvent aEvent)
    {
        boolean mActionFound;

        // The base class gets the first chance to handle the action. This class only handles what
        // the base class leaves.
        mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if (!mActionFound)
        {
            if (aActionID.equalsIgnoreCase("ActionAdd"))
            {
                addActionGroup();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase("ActionEdit"))
            {
                editActionGroup();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase("ActionDelete"))
            {
                deleteActionGroup();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_ACTIONBUILDER))
            {
                displayActionBuilder();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_DUPLICATEGROUP))
            {
                duplicateActionGroup();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase("ActionBRBACK") || aActionID.equalsIgnoreCase("ActionBRDone") || aActionID.equalsIgnoreCase("ActionClose"))
            {
                setVisible(false);

                mActionFound = true;
            }
        }

        return (mActionFound);
    }

    /**
     * Method to enable/disable buttons based on if any items exists in the table list.
     */
    private void setStatusOfTableRelatedComponents()
    {
        boolean mItemsExists;

        // Enable the components appropriately depending on if there is data in
        // the table list.

        mItemsExists = tableModelList.getRowCount() > 0;

        // Edit, Delete, Action Builder and Duplicate all act on the selected row, so they are
        // enabled only when a row exists.
        tableList.setEnabled(mItemsExists);

        descTextArea.setEnabled(mItemsExists);
        buttonEditGroup.setEnabled(mItemsExists);
        buttonDeleteGroup.setEnabled(mItemsExists);
        buttonManageAction.setEnabled(mItemsExists);
        buttonDuplicateGroup.setEnabled(mItemsExists);
        // When the list is empty, focus moves to Add, the only useful action, and the description
        // is cleared.
        if (!mItemsExists)
        {
            buttonAddGroup.requestFocusInWindow();
            setDescriptionText();
        }
    }

    /**
     * Method to update the status bar.
     */
    private void updateStatus()
    {
        int mItemCount;
        String mItemText;

        mItemCount = tableModelList.getRowCount();
        mItemText = " Action Group";
        // Anything other than exactly one takes the plural, so 1 gives "1 Action Group" and 0
        // gives "0 Action Groups".
        if (mItemCount != 1)
        {
            mItemText += "s";
        }
        statusLabel.setText(mItemCount + mItemText + " in the list.");
    }

    /**
     * Method to reset the description text area.  Action group descriptions are not
     * supported yet, so the text area is always left empty.
     */
    private void setDescriptionText()
    {
        String mDescription;

        mDescription = "";

        tableList.getSelectedRow();
        descTextArea.setText(mDescription);

        // Position the scroll pane to display the first line of text if it is
        // different than what it currently is.  Note:  This is needed so the
        // scroll pane does not appear in the middle of the text.

        descTextArea.setCaretPosition(0);
    }

    /**
     * Method to add a new action group to the list.
     */
    private void addActionGroup()
    {
        IBF_MainOutlineScreen mFrame;
        IBF_TemplateItem mTemplateItem;

        IBF_RuleActionGroupItem mActionGroupItem;
        String mTemplateCode;
        int mNextNumber;
        IBF_DialogBRuleActionItem mDialog;
        int mNewRowPosition;
        Rectangle rect;

        mFrame = (IBF_MainOutlineScreen) getAppFrame();
        mTemplateItem = mFrame.getTemplateItem();
        mTemplateCode = mTemplateItem.getTemplateCode();

        // Create a default action group item.

        mNextNumber = ruleManager.getNextActionGroupItemNumber(mTemplateCode);
        mActionGroupItem = new IBF_RuleActionGroupItem();
        mActionGroupItem.setActionGroupCode(mTemplateCode, mNextNumber);
        // New groups start active.
        mActionGroupItem.setActiveStatus(true);

        // Display the Action Group dialog.

        mDialog = new IBF_DialogBRuleActionItem(getAppFrame(), 0, mActionGroupItem);
        mDialog.showAppDialog();

        // Process the results of the Action Group dialog.

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            changeStatus = true;

            // Add the action group item into the list.

            ruleManager.addActionGroupItem(mActionGroupItem);

            // Keep the list ordered by name so that table rows match ruleManager indexes. The
            // enabling call next is needed because the list may have been empty before this add.
            ruleManager.sortActionGroupName();
            setStatusOfTableRelatedComponents();

            // Select the new data item in the table list, make it be visible
            // and show the details of the item.

            mNewRowPosition = ruleManager.getActionGroupItemIndex(mActionGroupItem.getActionGroupCode());
            // Tell the table about the new and reordered rows before selecting, so the selection
            // index is within the row count the table knows about.
            tableModelList.fireTableDataChanged();
            tableList.setRowSelectionInterval(mNewRowPosition,
                                              mNewRowPosition);
            rect = tableList.getCellRect(mNewRowPosition, 0, true);
            tableList.scrollRectToVisible(rect);
        }
        // The child dialog is disposed whether the user confirmed or cancelled.
        mDialog.dispose();
    }

    /**
     * Method to edit an existing action group in the list.
     */
    private void editActionGroup()
    {
        int mNewRowPosition;
        IBF_RuleActionGroupItem mActionGroupItem;
        IBF_DialogBRuleActionItem mDialog;
        Rectangle rect;
        String mOldGroupName;

        // Get the data item for the selected action group.

        mActionGroupItem = ruleManager.getActionGroupItem(tableList.getSelectedRow());
        // Keep the old name so a rename can be detected once the dialog has updated the item.
        mOldGroupName = mActionGroupItem.getActionGroupName();

        // Display the Edit dialog.

        mDialog = new IBF_DialogBRuleActionItem(getAppFrame(), 1, mActionGroupItem);
        mDialog.showAppDialog();

        // Process the results of the Edit dialog.

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK") && mDialog.getChangeStatus())
        {
            changeStatus = true;

            // Display the updated information and check if it is in the table
            // list.

            if (!mActionGroupItem.getActionGroupName().equalsIgnoreCase(mOldGroupName))
            {
                ruleManager.sortActionGroupName();

                // Select the edited data item in the table list, make it be
                // visible and show the details of the item.

                mNewRowPosition = ruleManager.getActionGroupItemIndex(mActionGroupItem.getActionGroupCode());
                tableModelList.fireTableDataChanged();
                tableList.setRowSelectionInterval(mNewRowPosition,
                                                  mNewRowPosition);
                rect = tableList.getCellRect(mNewRowPosition, 0, true);
                tableList.scrollRectToVisible(rect);
            }
            else
            {
                tableModelList.fireTableCellUpdated(tableList.getSelectedRow(), 0);
            }
        }
        mDialog.dispose();
    }

    /**
     * Method to delete an action group from the list.
     */
    private void deleteActionGroup()
    {
        int mDeletedRowPosition;
        int mNewRowPosition;
        IBF_RuleActionGroupItem mActionGroupItem;
        String mDeleteMessage;
        IBF_DialogMessage mDialog;
        Rectangle rect;

        // Get the selected action group item from the list.

        mActionGroupItem = ruleManager.getActionGroupItem(tableList.getSelectedRow());

        // Display a confirmation dialog.

        mDeleteMessage = "Delete action group '" + mActionGroupItem.getActionGroupName() + "' .\n\nDo you want to continue?\n";
        // The user must confirm with Yes before anything is removed.
        mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();

        // Process the results of the dialog.

        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {
            changeStatus = true;

            // If this is the last item in the list, select the previous item.

            mDeletedRowPosition = tableList.getSelectedRow();
            // Work out the row to select before deleting, because the item count drops afterwards.
            // With 5 rows, deleting row 4 (the last) selects row 3. Deleting row 2 keeps row 2
            // selected, which is now the item that moved up. Deleting the only row gives -1, but
            // the count check below stops that value from being used.
            if (mDeletedRowPosition == ruleManager.getActionGroupItemCount() - 1)
            {
                mNewRowPosition = mDeletedRowPosition - 1;
            }
            else
            {
                mNewRowPosition = mDeletedRowPosition;
            }

            // Remove the action group item from the list.

            ruleManager.deleteActionGroupItem(mActionGroupItem.getActionGroupCode());
            // The model reads rows straight from ruleManager, so this event must follow the
            // delete, or the table would still see the old row count.
            tableModelList.fireTableRowsDeleted(mDeletedRowPosition,
                                                mDeletedRowPosition);
            // Reselect only when rows remain, because an empty table has no row to select and
            // mNewRowPosition may be -1.
            if (ruleManager.getActionGroupItemCount() > 0)
            {
                tableList.setRowSelectionInterval(mNewRowPosition,
                                                  mNewRowPosition);
                rect = tableList.getCellRect(mNewRowPosition, 0, true);
                tableList.scrollRectToVisible(rect);
            }

            setStatusOfTableRelatedComponents();
        }
        mDialog.dispose();
    }

    /**
     * Method to display the Action Builder dialog for the selected action group item.
     */
    private void displayActionBuilder()
    {
        IBF_DialogBRuleActionBuilder mDialog;
        IBF_RuleActionGroupItem mActionGroupItem;

        // Hide this dialog.

        setVisible(false);

        // Get the selected action group item.

        mActionGroupItem = ruleManager.getActionGroupItem(tableList.getSelectedRow());

        // Display the Action Builder dialog.

        mDialog = new IBF_DialogBRuleActionBuilder(getAppFrame(), mActionGroupItem);
        mDialog.showAppDialog();

        // Process the results of the Action Builder dialog.

        if (mDialog.getChangeStatus())
        {
            // Keep any change made in the Action Builder, even if the user then pressed Back.
            changeStatus = true;
        }
        // Back returns to this dialog. Any other way of leaving the Action Builder also closes
        // this dialog through the Done path.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionBRBACK"))
        {
            mDialog.dispose();
            setVisible(true);
        }
        else
        {
            mDialog.dispose();
            processAppDialogAction("ActionBRDone", null);
        }
    }

    /**
     * Method to duplicate an existing action group item in the list.
     */
    private void duplicateActionGroup()
    {
        IBF_MainOutlineScreen mFrame;
        IBF_TemplateItem mTemplateItem;
        String mTemplateCode;

        IBF_RuleActionGroupItem mActionGroupItem;
        IBF_RuleActionGroupItem mSelectedActionGroupItem;
        IBF_DialogBRuleActionItem mDialog;
        int mNewRowPosition;
        int mNextNumber;
        Rectangle rect;

        mFrame = (IBF_MainOutlineScreen) getAppFrame();
        mTemplateItem = mFrame.getTemplateItem();
        mTemplateCode = mTemplateItem.getTemplateCode();

        // Get the action group item that is to be copied.

        mSelectedActionGroupItem = ruleManager.getActionGroupItem(tableList.getSelectedRow());

        // Create a duplicate action group item.

        mNextNumber = ruleManager.getNextActionGroupItemNumber(mTemplateCode);
        mActionGroupItem = (IBF_RuleActionGroupItem) mSelectedActionGroupItem.clone();
        mActionGroupItem.setActionGroupCode(mTemplateCode, mNextNumber);
        // Clear the name so the copy is not saved with the same name as the group it came from.
        // The user must enter a new one in the dialog.
        mActionGroupItem.setActionGroupName("");
        mActionGroupItem.setActiveStatus(true);

        // Display the Action Group dialog.

        mDialog = new IBF_DialogBRuleActionItem(getAppFrame(), 2, mActionGroupItem);
        mDialog.showAppDialog();

        // Process the results of the dialog.

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            changeStatus = true;

            // Add the action group item into the list.

            ruleManager.addActionGroupItem(mActionGroupItem);

            ruleManager.sortActionGroupName();
            setStatusOfTableRelatedComponents();

            // Select the new data item in the table list, make it be visible
            // and show the details of the item.

            mNewRowPosition = ruleManager.getActionGroupItemIndex(mActionGroupItem.getActionGroupCode());
            tableModelList.fireTableDataChanged();
            tableList.setRowSelectionInterval(mNewRowPosition,
                                              mNewRowPosition);
            rect = tableList.getCellRect(mNewRowPosition, 0, true);
            tableList.scrollRectToVisible(rect);
        }
        mDialog.dispose();
    }

    /**
     * This method provides the text for the dialog hint.
     * 
     * @return the text describing the dialog.
     */
    private String getDialogHint()
    {
        String mHTML;

        // The shared style text is put in the head so the hint matches the other hint dialogs.
        mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

        mHTML += "<h3>" + HEADER_TITLE + "</h3>";

        mHTML += "<p>This dialog provides options for managing the template action group ";
        mHTML += "list.  The action group list contains action group items that support the reuse of ";
        mHTML += "actions within and across rules.  Each action group item consists of the following ";
        mHTML += "data elements:</p>";

        mHTML += "<ul>";
        mHTML += "<li><b>Action Group Name:</b> Unique name describing the action group.</li>";
        mHTML += "<li><b>Active Status:</b> Determines if the action group will be ";
        mHTML += "processed (it can be useful as part of design and testing to be able to adjust the ";
        mHTML += "active status).</li>";
        mHTML += "<li><b>Action Group Description:</b> Provides additional documentation ";
        mHTML += "about the action group's purpose/goals.</li>";
        mHTML += "<li><b>Action Group Actions:</b> List of actions to be processed.</li>";
        mHTML += "</ul>";

        mHTML += "<p>The options available are as follows:</p>";

        mHTML += "<ul>";
        mHTML += "<li><b>Add:</b> Allows a new action group to be added to the list.</li>";
        mHTML += "<li><b>Edit:</b> Allows general information about the selected ";
        mHTML += "action group to be edited (i.e., action group name, status, and description).</li>";
        mHTML += "<li><b>Delete:</b> Allows the selected action group to be permanently ";
        mHTML += "deleted from the list.</li>";
        mHTML += "<li><b>Action Builder:</b> Displays the Action Builder dialog for ";
        mHTML += "defining the actions to be processed for the selected action group.</li>";
        mHTML += "<li><b>Duplicate:</b> Allows a new action group to be added as a copy ";
        mHTML += "of the selected action group (useful when creating similar action groups or testing ";
        mHTML += "similar scenarios).</li>";
        mHTML += "<li><b>Back:</b> Returns to the Business Rule Manager dialog.</li>";
        mHTML += "</ul>";

        mHTML += "<p><u>Note:</u> Action group description text is not supported within ";
        mHTML += "the current implementation. It will be added once support is added for maintaining ";
        mHTML += "designer documentation outside of the template file.</p><br>";

        mHTML += "</body></html>";
        return (mHTML);
    }

    /**
     * This panel contains the table list header, the table list with its buttons and
     * the description panel.
     */
    private class MainPanel extends IBF_Panel
    {
        public MainPanel()
        {
            IBF_QuestionText mTableHeaderPanel;
            IBF_QuestionTextArea mDescriptionPanel;
            TableButtonPanel mTableButtonPanel;
            GridBagConstraints mConstraints;

            setBorder(BorderFactory.createEtchedBorder());

            // The header panel also carries the dialog hint text shown to the user.
            mTableHeaderPanel = new IBF_QuestionText(CAPTION_LIST, BorderFactory.createEtchedBorder(),
                                                     false, false, true);
            mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
            mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            mTableHeaderPanel.setHintText(getDialogHint());

            mTableButtonPanel = new TableButtonPanel();

            mDescriptionPanel = new IBF_QuestionTextArea(CAPTION_DESC, BorderFactory.createEtchedBorder());
            descTextArea = mDescriptionPanel.getFieldMemo();
            descTextArea.setReadOnly(true);
            // The description area is read only and fixed at DESCRIPTION_ROWS rows.
            descTextArea.setRows(DESCRIPTION_ROWS);

            // Add the three panels to make up the main panel section.  First
            // add the header for the table list panel and then add the panel
            // for the table list and selected data.

            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(10, 10, 0, 10);
            add(mTableHeaderPanel, mConstraints);
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.BOTH;
            // The same -2 overlap joins this panel's border to the header above it. Only the table
            // area takes extra height, because its weighty is 1.
            mConstraints.insets = new Insets(-2, 10, 0, 10);
            add(mTableButtonPanel, mConstraints);
            mConstraints.weighty = 0.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(-2, 10, 10, 10);
            add(mDescriptionPanel, mConstraints);
        }
    }

    /**
     * This panel contains the table list and button panel.
     */
    private class TableButtonPanel extends IBF_Panel
    {
        public TableButtonPanel()
        {
            TablePanel mTablePanel;
            ButtonPanel mButtonPanel;
            GridBagConstraints mConstraints;

            mTablePanel = new TablePanel();
            mButtonPanel = new ButtonPanel();

            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.BOTH;
            add(mTablePanel, mConstraints);
            // The buttons keep their width. All extra width goes to the table.
            mConstraints.weightx = 0.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // A -2 left inset overlaps the button panel's border with the table panel's border.
            mConstraints.insets = new Insets(0, -2, 0, 0);
            add(mButtonPanel, mConstraints);
        }
    }

    /**
     * This panel contains the list table and status bar.
     */
    private class TablePanel extends JPanel
    {
        public TablePanel()
        {
            IBF_Panel mStatusPanel;
            GridBagConstraints mConstraints;

            // Create the table used to display the list information.

            tableScrollArea = new IBF_ScrollPane(tableList);
            // The vertical scroll bar is always shown so its width is a constant part of the last
            // column's width calculation. Horizontal scrolling is off because the columns are
            // fitted to the width.
            tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            // The model is created before the table because sizeColumns and the listeners use both
            // fields.
            tableModelList = new ListTableModel();
            tableList = new IBF_Table();
            tableList.setModel(tableModelList);
            tableModelList.sizeColumns(tableList);

            ListSelectionModel mSelectionModel = tableList.getSelectionModel();
            mSelectionModel.addListSelectionListener(new TableListSelectionListener());

            tableList.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));

            tableList.addMouseListener(new TableMouseListener());
            tableList.addKeyListener(new TableKeyListener());
            // The scroll area is sized to show TABLE_ROW_COUNT rows and about TABLE_WIDTH
            // characters before scrolling.
            IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(true, TABLE_ROW_COUNT));
            IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TABLE_WIDTH);
            tableScrollArea.setViewportView(tableList);

            mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());

            statusLabel = new IBF_Label(" ");
            mStatusPanel.add(statusLabel);

            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(tableScrollArea, mConstraints);
            mConstraints.weighty = 0.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(mStatusPanel, mConstraints);
        }
    }

    /**
     * This class models the button panel.
     */
    private class ButtonPanel extends IBF_Panel
    {
        public ButtonPanel()
        {
            int mButtonSpacing;
            int mButtonMargin;
            Color mSeparatorColor;
            IBF_DialogAction mAction;
            JSeparator mSeparator1;
            GridBagConstraints mConstraints;

            setBorder(BorderFactory.createEtchedBorder());

            // Get the values from the GUI definition file needed for using the
            // images.

            guiProperties.getFileLocation("images");
            mButtonSpacing = guiProperties.getInt("button_spacing");
            mButtonMargin = guiProperties.getInt("button_margin");

            mSeparatorColor = guiProperties.getColor("line_separator");

            // Create the table button.

            mAction = new IBF_DialogAction("Add...", "ActionAdd");
            buttonAddGroup = new IBF_Button(mAction);
            buttonAddGroup.setMnemonic('A');
            IBF_UtilGUI.setComponentWidth(buttonAddGroup, BUTTON_WIDTH);

            mAction = new IBF_DialogAction("Edit...", "ActionEdit");
            buttonEditGroup = new IBF_Button(mAction);
            buttonEditGroup.setMnemonic('E');
            IBF_UtilGUI.setComponentWidth(buttonEditGroup, BUTTON_WIDTH);

            mAction = new IBF_DialogAction("Delete", "ActionDelete");
            buttonDeleteGroup = new IBF_Button(mAction);
            buttonDeleteGroup.setMnemonic('D');
            IBF_UtilGUI.setComponentWidth(buttonDeleteGroup, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_ACTIONBUILDER, ACTION_ACTIONBUILDER);
            buttonManageAction = new IBF_Button(mAction);
            buttonManageAction.setMnemonic('M');
            IBF_UtilGUI.setComponentWidth(buttonManageAction, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_DUPLICATEGROUP, ACTION_DUPLICATEGROUP);
            buttonDuplicateGroup = new IBF_Button(mAction);
            // 'U' is used because 'D' is already taken by Delete.
            buttonDuplicateGroup.setMnemonic('U');
            IBF_UtilGUI.setComponentWidth(buttonDuplicateGroup, BUTTON_WIDTH);

            // Add the components to the button panel.

            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.CENTER;
            mConstraints.insets = new Insets(0, 10, 0, 10);

            // Margin struts sit at the top, on both sides of the separator and at the bottom.
            // Spacing struts sit between buttons within a group.
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            add(buttonAddGroup, mConstraints);
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            add(buttonEditGroup, mConstraints);
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            add(buttonDeleteGroup, mConstraints);

            add(Box.createVerticalStrut(mButtonMargin), mConstraints);

            mSeparator1 = new JSeparator();
            mSeparator1.setForeground(mSeparatorColor);
            // The separator is given the button width so it lines up with the buttons.
            IBF_UtilGUI.setComponentWidth(mSeparator1, BUTTON_WIDTH);
            add(mSeparator1, mConstraints);

            add(Box.createVerticalStrut(mButtonMargin), mConstraints);

            add(buttonManageAction, mConstraints);
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            add(buttonDuplicateGroup, mConstraints);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);

            // The fill panel takes up the remaining height so the buttons stay at the top.
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

    /**
     * This class models the list of action groups as a table.
     */
    private class ListTableModel extends AbstractTableModel
    {
        private String[] columnNames = { "Active", "Action Group Name" };
        /**
         * Only the columns before the last need a character width here. The last column's width is
         * always computed from what is left.
         */
        private int[] columnTextWidths = { 5 };

        /**
         * Returns the number of rows in the table.
         * 
         * @return the number of rows in the table.
         */
        @Override
        public int getRowCount()
        {
            return (ruleManager.getActionGroupItemCount());
        }

        /**
         * Returns the number of columns in the table.
         * 
         * @return the number of columns in the table.
         */
        @Override
        public int getColumnCount()
        {
            return (columnNames.length);
        }

        /**
         * Returns the name of the column for the specified column number.
         * 
         * @param aColumnIndex the column number to return the name for.
         * 
         * @return the descriptive name associated with the column to be
         * displayed as part of the table column header.
         */
        @Override
        public String getColumnName(int aColumnIndex)
        {
            return (columnNames[aColumnIndex]);
        }

        /**
         * This returns a class for the specified column index.
         * 
         * @param aColumnIndex the column index to return the class for.
         * 
         * @return the Java class for the specified column
         */
        @Override
        public Class getColumnClass(int aColumnIndex)
        {
            Class mReturnValue;

            if (aColumnIndex == 0)
            {
                // Returning Boolean for the first column makes JTable draw the active status as a
                // check box.
                mReturnValue = Boolean.TRUE.getClass();
            }
            else
            {
                mReturnValue = "".getClass();
            }
            return (mReturnValue);
        }

        /**
         * This sizes the group list.
         */
        public void sizeColumns(JTable aTable)
        {
            int mCombinedColumnWidth;
            int mStdCharWidth;
            TableColumnModel mTableColumnModel;
            TableColumn mColumn;
            int mColumnWidth;

            mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

            mTableColumnModel = aTable.getColumnModel();
            mCombinedColumnWidth = 0;

            for (int i = 0; i < getColumnCount(); i++)
            {
                mColumn = mTableColumnModel.getColumn(i);

                // If this is the last column, set the width to what is left
                // based on the size of the panel.

                if (i == getColumnCount() - 1)
                {
                    // The last column takes whatever width is left over. For example, with a 400
                    // pixel scroll area, a 7 pixel character width (so the first column is 5 * 7 =
                    // 35), a 17 pixel scroll bar and 2 columns, the result is 400 - 35 - 17 - 2 =
                    // 346. Before layout the scroll area width is 0, so this can go negative until
                    // the resize listener runs it again.
                    mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth - tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
                }
                else
                {
                    // A fixed column is its character count times the average character width of
                    // the table font.
                    mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                    mCombinedColumnWidth += mColumnWidth;
                }

                // Set the column to be the width that was just computed.

                mColumn.setPreferredWidth(mColumnWidth);
            }
        }

        /**
         * Return the value for the specified row and column index.
         * 
         * @param aRowIndex the index of the row
         * @param aColumnIndex the index of the column for the row
         * 
         * @return the active status for the first column, otherwise the
         * action group name.
         */
        @Override
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            IBF_RuleActionGroupItem mActionGroupItem;
            Object mReturnValue;

            // The row index is used directly as the ruleManager index, so the model always mirrors
            // ruleManager's current order.
            mActionGroupItem = ruleManager.getActionGroupItem(aRowIndex);
            if (aColumnIndex == 0)
            {
                if (mActionGroupItem.getActiveStatus())
                {
                    mReturnValue = Boolean.TRUE;
                }
                else
                {
                    mReturnValue = Boolean.FALSE;
                }
            }
            else
            {
                mReturnValue = mActionGroupItem.getActionGroupName();
            }
            return (mReturnValue);
        }
    }

    /**
     * This listener refreshes the description text area when the table
     * selection changes.
     */
    private class TableListSelectionListener implements ListSelectionListener
    {
        @Override
        public void valueChanged(ListSelectionEvent aEvent)
        {
            ListSelectionModel mSelectionModel;

            // Get the data item for the selected row.

            if (!aEvent.getValueIsAdjusting())
            {
                mSelectionModel = (ListSelectionModel) aEvent.getSource();
                mSelectionModel.getMinSelectionIndex();

                // Show the description text for the selected position.

                setDescriptionText();

            }
        }
    }

    /**
     * This displays the Action Builder dialog when the user double clicks a row.
     */
    private class TableMouseListener extends MouseAdapter
    {
        @Override
        public void mouseClicked(MouseEvent evt)
        {
            Point mPoint;
            int mRowIndex;

            // Only a double click on an actual row opens the Action Builder. rowAtPoint returns -1
            // for the empty area below the last row.
            if (evt.getClickCount() == 2)
            {
                mPoint = evt.getPoint();
                mRowIndex = tableList.rowAtPoint(mPoint);
                tableList.columnAtPoint(mPoint);

                if (mRowIndex >= 0)
                {
                    processAppDialogAction(ACTION_ACTIONBUILDER, null);
                }
            }
        }
    }

    /**
     * This allows the dialog to close when the escape key is pressed and
     * displays the Action Builder dialog when the enter key is pressed.
     */
    private class TableKeyListener extends KeyAdapter
    {
        @Override
        public void keyPressed(KeyEvent event)
        {
            int keyCode = event.getKeyCode();

            // Escape goes through the same close path as the Close action.
            if (keyCode == KeyEvent.VK_ESCAPE)
            {
                processAppDialogAction("ActionClose", null);
            }
            else if (keyCode == KeyEvent.VK_ENTER)
            {
                // Enter opens the Action Builder for the selected row, the same as a double click.
                processAppDialogAction(ACTION_ACTIONBUILDER, null);
            }
        }
    }

    /**
     * This is the dialog processing for the resize event.
     */
    private class DialogListener extends ComponentAdapter
    {
        // This method updates the sizes for the table columns based on the
        // size of the table list.

        @Override
        public void componentResized(ComponentEvent evt)
        {
            // Column widths depend on the scroll area width, so they are recomputed on every
            // dialog resize.
            tableModelList.sizeColumns(tableList);
        }
    }
}
