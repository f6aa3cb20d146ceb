package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionClipboard;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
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
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// ---------------------------------------------------------------------------
// CLASS IBF_DIALOG_OPTIONS
// This dialog is used to maintain the option groupings, the option sets
// within each grouping and the items within each option set.  Changed
// groupings are saved when the dialog is closed.
// ---------------------------------------------------------------------------
public class IBF_DialogOptions extends IBF_Dialog {
    public static final String        GROUP_PANEL_TEXT = "Select an Option Grouping";
    public static final String        ACTION_NEWLIST = "ActionNewList";
    public static final String        ACTION_EDITLIST = "ActionEditList";
    public static final String        ACTION_DELETELIST = "ActionDeleteList";
    public static final String        ACTION_COPYLIST = "ActionCopyList";
    public static final String        ACTION_PASTELIST = "ActionPasteList";
    public static final String        ACTION_IMPORTLIST = "ActionImportList";
    public static final String        ACTION_NEWITEM = "ActionNewItem";
    public static final String        ACTION_EDITITEM = "ActionEditItem";
    public static final String        ACTION_DELETEITEM = "ActionDeleteItem";
    public static final String        ACTION_AUTOSORTITEMS = "ActionAutoSortItems";
    public static final String        ACTION_MOVEITEMUP = "ActionMoveItemUp";
    public static final String        ACTION_MOVEITEMDOWN = "ActionMoveItemDown";
    public static final String        DEFAULT_GROUP = "1";
    public static final int           BUTTON_WIDTH = 120;
    public static final int           TABLE_WIDTH = 70;

    private boolean                   includeSelectOption;
    private IBF_QuestionComboBox   groupComboPanel;
    private IBF_ComboBox           groupComboBox;
    private ParentListPanel           parentListPanel;
    private IBF_Table              tableParentList;
    private ParentListTableModel      tableModelParentList;
    private JScrollPane               tableParentScrollArea;
    private IBF_Button             newListButton;
    private IBF_Button             editListButton;
    private IBF_Button             deleteListButton;
    private IBF_Button             copyListButton;
    private IBF_Button             pasteListButton;
    private IBF_Button             importListButton;
    private IBF_Label              parentStatusLabel;
    private boolean                   processParentScroll;
    private ChildListPanel            childListPanel;
    private IBF_Table              tableChildList;
    private ChildListTableModel       tableModelChildList;
    private JScrollPane               tableChildScrollArea;
    private IBF_Button             newItemButton;
    private IBF_Button             editItemButton;
    private IBF_Button             deleteItemButton;
    private IBF_CheckBox           autoSortItemsCheckBox;
    private IBF_Button             moveItemUpButton;
    private IBF_Button             moveItemDownButton;
    private IBF_Label              childStatusLabel;
    private IBF_OptionGroup        optionGroup;
    private IBF_OptionSet          optionSet;
    private boolean                   changeStatus;
    private boolean                   allowUpdates;

    // Constructor
    public IBF_DialogOptions(IBF_Main aAppFrame) {
        this(aAppFrame, false, 0, "");
    }

    // Constructor
    public IBF_DialogOptions(IBF_Main aAppFrame, boolean aIncludeSelectOption,
    int aDefaultOptionGroupKey, String aDefaultOptionSetCode) {
        super(aAppFrame, "Option Lists Dialog");

        setCancelAction("ActionClose");
        includeSelectOption = aIncludeSelectOption;
        processParentScroll = true;
        changeStatus = false;

        // Load the option group list
        IBF_Options mOptions = IBF_Options.getInstance();
        IBF_OptionSet mGroupOptionSet =
                mOptions.getOptionGroupNames(false);

        // Set up the group label panel and combo box - make sure it won't stretch
        groupComboPanel = new IBF_QuestionComboBox(GROUP_PANEL_TEXT,
                                                           BorderFactory.createEtchedBorder());
        groupComboBox = groupComboPanel.getComboText();
        // The combo offers only real groups with no blank entry, so some group is always selected.
        groupComboBox.setForceBlankAsFirst(false);
        groupComboBox.setOptionSet(mGroupOptionSet);
        groupComboBox.loadList();
        // A positive key preselects that group, and then a set by code when one is given. Zero or
        // less falls back to DEFAULT_GROUP "1". updateSelectedGroup must run before the set lookup
        // because it assigns optionGroup.
        if (aDefaultOptionGroupKey > 0) {
            groupComboBox.setCode(aDefaultOptionGroupKey + "");
            updateSelectedGroup();
            if (aDefaultOptionSetCode.length() > 0) {
                optionSet = optionGroup.getSetByCode(aDefaultOptionSetCode);
            }
        } else {
            groupComboBox.setCode(DEFAULT_GROUP);
            updateSelectedGroup();
        }
        // The listener is attached only after the initial selection is made, so setting the
        // default code does not fire a group change before the tables exist.
        groupComboBox.addActionListener(new GroupComboActionListener());
        IBF_UtilGUI.setComponentTextWidth(groupComboBox, 30);

        // Set up the parent list panel which will hold the parent table and buttons
        parentListPanel = new ParentListPanel();

        // Set up the child list panel which will hold the child table and buttons
        childListPanel = new ChildListPanel();
    }

    // This method will build and show the dialog.
    @Override
    public void showAppDialog() {
        // Get the content pane and set its layout to GridBagLayout
        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        // Add the group selection panel - ensure it will take up all width and not resize vertically
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        mContentPane.add(groupComboPanel, mConstraints);
        mConstraints.insets = new Insets(0, 10, 0, 10);
        mContentPane.add(new IBF_QuestionDivider(), mConstraints);

        // Add the panel showing parent list panel and keep it the preferred vertical size
        mContentPane.add(parentListPanel, mConstraints);
        mContentPane.add(new IBF_QuestionDivider(), mConstraints);

        // Add the child list panel and let it take up the remaining space
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        mContentPane.add(childListPanel, mConstraints);
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weighty = 0;

        // Build and add the button panel to the bottom
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // Add the listener, pack it up, and set the minimum size
        addComponentListener(new DialogListener());
        pack();
        // The packed size becomes the minimum, so the dialog cannot shrink below its initial
        // layout.
        setMinimumDialogSize(getSize());
        setResizable(true);

        // Show the dialog
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    // Get the selected option group
    public int getSelectedOptionGroupKey() {
        return optionGroup.getKey();
    }
    public String getSelectedOptionSetCode() {
        return optionSet.getSetCode();
    }

    // Return whether or not a change has occurred to the option lists - this is used
    // to ensure all changes have been saved to disk.
    public boolean getChangeStatus() {
        return changeStatus;
    }

    // This method will process all of the actions for the dialog.
    @Override
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
        // PARAM: aActionID:  The unique identifier for the action to be performed
        // PARAM: aEvent:  An event object describing the event which caused the
        //                 action.
        // RETURN: true action identified, false if not
        // DESC: A method to process all of the actions for the dialog - any action
        //       that is not processed in this method will have be processed in the
        //       subclasses of this dialog by checking the return value from this
        //       method.

        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if (!mActionFound) {
            // Close and Select both save changes before hiding, so a selection is never returned
            // while edits are still unsaved.
            if (aActionID.equalsIgnoreCase("ActionClose") || aActionID.equalsIgnoreCase("ActionSelect")) {
                // Check for changes to be saved
                if (changeStatus) {
                    IBF_Options mOptions = IBF_Options.getInstance();

                    // Check the organization list for changes
                    IBF_OptionGroup mOrgGroup = mOptions.getGroupByKey(1);
                    if (mOrgGroup.getDataChanged()) {
                        IBF_OptionDataStore mOptionDataStore =
                            new IBF_OptionDataStore(IBF_Util.TEMPLATE_LOCATION + "option_org.xml", mOrgGroup.getKey());
                        mOptionDataStore.saveData();
                    }

                    // Loop through the custom options list and save if necessary
                    for (int i = 0; i < mOptions.getCount(); i ++) {
                        IBF_OptionGroup mCustomGroup = mOptions.getGroupByIndex(i);
                        String mCustomListFileName = mCustomGroup.getFileName();
                        boolean mCustomGroupDataChanged = mCustomGroup.getDataChanged();
                        // Groups with an empty file name are skipped here. That excludes any group
                        // without its own file, such as the organization group if it has none.
                        if (mCustomListFileName.length() > 0 && mCustomGroupDataChanged) {
                            IBF_OptionDataStore mOptionDataStore =
                                new IBF_OptionDataStore(IBF_Util.TEMPLATE_LOCATION + mCustomListFileName, mCustomGroup.getKey());
                            mOptionDataStore.saveData();
                        }
                    }
                }
                // Hide the dialog
                setVisible(false);
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase(ACTION_NEWLIST)) {
                newList();
            } else if (aActionID.equalsIgnoreCase(ACTION_EDITLIST)) {
                editList();
            } else if (aActionID.equalsIgnoreCase(ACTION_DELETELIST)) {
                deleteList();
            } else if (aActionID.equalsIgnoreCase(ACTION_COPYLIST)) {
                copyList();
            } else if (aActionID.equalsIgnoreCase(ACTION_PASTELIST)) {
                pasteList();
            } else if (aActionID.equalsIgnoreCase(ACTION_IMPORTLIST)) {
                importList();
            } else if (aActionID.equalsIgnoreCase(ACTION_NEWITEM)) {
                newItem();
            } else if (aActionID.equalsIgnoreCase(ACTION_EDITITEM)) {
                editItem();
            } else if (aActionID.equalsIgnoreCase(ACTION_DELETEITEM)) {
                deleteItem();
            } else if (aActionID.equalsIgnoreCase(ACTION_AUTOSORTITEMS)) {
                setAutoSortItems();
            } else if (aActionID.equalsIgnoreCase(ACTION_MOVEITEMUP)) {
                moveItemUp();
            } else if (aActionID.equalsIgnoreCase(ACTION_MOVEITEMDOWN)) {
                moveItemDown();
            }
        }
        return mActionFound;
    }

    // This action will build the standard type of button panel for this dialog.
    private void buildStartupButtonPanel() {
        IBF_Panel mButtonPanel = getButtonPanel();

        // Get the button spacing
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        int mButtonSpacing = GUIProperties.getInt("button_spacing");
        int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

        // The glue on both sides centres the Select and Close buttons. The spacer between them
        // exists only when Select is present.
        mButtonPanel.add(Box.createGlue());
        if (includeSelectOption) {
            addSelectButton();
            mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        }
        addCloseButton();
        mButtonPanel.add(Box.createGlue());
        // The width of 0 leaves the width to the layout, while the height is fixed from the GUI
        // property.
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    // This method will respond any time the group selection changes
    private void updateSelectedGroup() {
        IBF_Options mOptions = IBF_Options.getInstance();
        int mGroupKey = IBF_UtilStr.StringToInt(groupComboBox.getCode());
        optionGroup = mOptions.getGroupByKey(mGroupKey);
        if (optionGroup.getCount() > 0) {
            optionSet = optionGroup.getSetByIndex(0);
        } else {
            optionSet = null;
        }
        // The organizational group may only be edited when the user property allows it
        if (mGroupKey == 1) {
            IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
            allowUpdates = mUserProperties.getBoolean("edit_org_options");
        } else {
            allowUpdates = true;
        }
    }

    // This method will respond any time the option set selection changes
    private void updateSelectedSet() {
        int mListIndex = tableParentList.getSelectedRow();
        optionSet = optionGroup.getSetByIndex(mListIndex);
        if (optionSet != null)
            autoSortItemsCheckBox.setSelected(optionSet.getAutoSort());
    }

    // This method will set the status of the parent component buttons, enabling or disabling them
    // depending upon whether or not anything is selected and the users update rights.
    private void setStatusOfParentRelatedComponents() {
        boolean mItemsExists = tableModelParentList.getRowCount() > 0;
        tableParentList.setEnabled(mItemsExists);
        newListButton.setEnabled(allowUpdates);
        editListButton.setEnabled(mItemsExists && allowUpdates);
        deleteListButton.setEnabled(mItemsExists && allowUpdates);
        copyListButton.setEnabled(mItemsExists && allowUpdates);
        importListButton.setEnabled(allowUpdates);
        IBF_OptionClipboard mClipboard = IBF_OptionClipboard.getInstance();
        pasteListButton.setEnabled(mClipboard.getPasteStatus() && allowUpdates);
        setStatusOfChildRelatedComponents();

        // Set the focus based upon the presence of records and the permission
        if (!mItemsExists && allowUpdates) {
            newListButton.requestFocusInWindow();
        }
    }

    // This method will respond to any changes for the parent table
    // update the status box as appropriate
    private void updateParentStatus() {
        // Status text is pluralized except for exactly one: "1 group", "0 groups", "3 groups".
        int mItemCount = tableModelParentList.getRowCount();
        String mItemText = " group";
        if (mItemCount != 1)
            mItemText += "s";
        parentStatusLabel.setText(mItemCount + mItemText + " in the list.");
        updateChildStatus();
    }

    // This method will set the status of the child component buttons, enabling or disabling them
    // depending upon whether or not anything is selected and the users update rights.
    private void setStatusOfChildRelatedComponents() {
        boolean mListsExists = tableModelParentList.getRowCount() > 0;
        boolean mItemsExists = tableModelChildList.getRowCount() > 0;
        tableChildList.setEnabled(mItemsExists);
        newItemButton.setEnabled(mListsExists && allowUpdates);
        editItemButton.setEnabled(mItemsExists && allowUpdates);
        deleteItemButton.setEnabled(mItemsExists && allowUpdates);
        // Select is enabled only when the current set has items, so a set with no items can never
        // be returned through Select.
        if (includeSelectOption) {
            getSelectButton().setEnabled(mItemsExists);
        }
        // Auto-sort is tied to the selected set, so it needs at least one set, not at least one
        // item.
        autoSortItemsCheckBox.setEnabled(mListsExists && allowUpdates);
        // Short-circuit order matters: optionSet is read only when the group has at least one set.
        // With no sets, optionSet is null after updateSelectedGroup.
        autoSortItemsCheckBox.setSelected(mListsExists && optionSet.getAutoSort());
        setStatusOfChildAutoSortComponents();
    }

    // This method will set the proper child buttons to either enabled or disabled
    // depending upon auto sort and the selected item index.
    private void setStatusOfChildAutoSortComponents() {
        boolean mItemsExists = tableModelChildList.getRowCount() > 0;
        boolean mSortActive = autoSortItemsCheckBox.isSelected();
        boolean mFirstRow = false;
        boolean mLastRow = false;
        // With no items the row checks are skipped, and both move buttons end up disabled by
        // mItemsExists anyway.
        if (mItemsExists) {
            int mCurrentRowPosition = tableChildList.getSelectedRow();
            mFirstRow = (mCurrentRowPosition == 0);
            mLastRow = (mCurrentRowPosition == (tableChildList.getRowCount() - 1));
        }
        moveItemUpButton.setEnabled(mItemsExists && !mSortActive && !mFirstRow && allowUpdates);
        moveItemDownButton.setEnabled(mItemsExists && !mSortActive && !mLastRow && allowUpdates);
    }

    // This method will respond to any changes for the child table
    private void updateChildStatus() {
        int mItemCount = tableModelChildList.getRowCount();
        String mItemText = " item";
        if (mItemCount != 1)
            mItemText += "s";
        childStatusLabel.setText(mItemCount + mItemText + " in the list.");
    }

    // This method will reset the child list of items and reset the status of the component buttons
    private void refreshChildList() {
        // After any change to the current set, the first item is selected, or nothing when the set
        // is empty. Button states and the status line then follow.
        tableModelChildList.fireTableDataChanged();
        if (tableModelChildList.getRowCount() > 0) {
            tableChildList.setRowSelectionInterval(0, 0);
        }
        setStatusOfChildRelatedComponents();
        updateChildStatus();
    }

    // This method will be called by the dialog when the add option set button is clicked.  The code
    // here will create the dialog window to add a option set, then process the returned values
    // when the dialog is closed.
    private void newList() {

        // Create the new option set dialog, show it, then process the returned data
        IBF_DialogOptionSet mDialog =
                new IBF_DialogOptionSet(getAppFrame(), IBF_DialogOptionSet.DIALOG_NEW, optionGroup, null);
        mDialog.showAppDialog();
        // The group is marked changed only when the user pressed OK and the sub-dialog reports a
        // real change, so cancelling never triggers a save on close.
        if ((mDialog.getLastAction().equalsIgnoreCase("ActionOK")) &&
            (mDialog.getOptionSetChanged())) {
            optionGroup.setDataChanged(true);
            changeStatus = true;
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            // The new set takes the group's next set number together with the master template code
            // from the tree list.
            int mSetNumber = optionGroup.getNextSetNumber();
            IBF_OptionSet mOptionSet =
                    new IBF_OptionSet(mTreeList.getMasterTemplateCode(), mSetNumber,
                                        mDialog.getFieldSetName(), mDialog.getFieldAutoSort());
            optionGroup.add(mOptionSet);
            // The row is found by set code rather than assumed to be the last row, because the
            // group decides where the new set is placed.
            int mNewRowPosition = optionGroup.getIndexByCode(mOptionSet.getSetCode());
            // Suppress the selection listener while the model is refreshed and the new row
            // selected. The set and child list are updated explicitly below, once the selection is
            // in place.
            processParentScroll = false;
            tableModelParentList.fireTableDataChanged();
            tableParentList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableParentList.getCellRect(mNewRowPosition, 0, true);
            tableParentList.scrollRectToVisible(rect);
            processParentScroll = true;
            updateSelectedSet();
            refreshChildList();
            setStatusOfParentRelatedComponents();
            updateParentStatus();
        }
        // Clean up resources and return
        mDialog.dispose();
    }

    // This method will allow the user to edit the name and auto-sort setting of the selected option set.
    private void editList() {

        // Create the edit option set dialog, show it, then process the returned data
        IBF_DialogOptionSet mDialog =
                new IBF_DialogOptionSet(getAppFrame(), IBF_DialogOptionSet.DIALOG_EDIT, optionGroup, optionSet);
        mDialog.showAppDialog();
        if ((mDialog.getLastAction().equalsIgnoreCase("ActionOK")) &&
            (mDialog.getOptionSetChanged())) {
            optionGroup.setDataChanged(true);
            changeStatus = true;
            optionSet.setListName(mDialog.getFieldSetName());
            optionSet.setAutoSort(mDialog.getFieldAutoSort());
            int mNewRowPosition = optionGroup.getIndexByCode(optionSet.getSetCode());
            processParentScroll = false;
            tableModelParentList.fireTableDataChanged();
            tableParentList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableParentList.getCellRect(mNewRowPosition, 0, true);
            tableParentList.scrollRectToVisible(rect);
            processParentScroll = true;
            refreshChildList();
        }
        mDialog.dispose();
    }

    // This method will determine which option set is selected, and allow them to delete it
    // after confirmation.
    private void deleteList() {
        int mListIndex = tableParentList.getSelectedRow();

        // The message names the current set, which is expected to match the selected row because
        // selection changes update optionSet.
        String mListText = optionSet.getListName();
        String mDeleteMessage = "Delete grouping '" + mListText + "' .\n\nDo you want to continue?\n";

        // Create the new dialog message, show it, then process the returned data
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            optionGroup.setDataChanged(true);
            changeStatus = true;
            int mNewRowPosition;
            // The new selection is worked out before the delete, while the count still includes
            // the doomed row. For example, with 5 sets and row 4 deleted, row 3 is selected;
            // deleting row 2 leaves row 2 selected, which is now the former row 3.
            if (mListIndex == (optionGroup.getCount() - 1)) {
                mNewRowPosition = mListIndex - 1;
            } else {
                mNewRowPosition = mListIndex;
            }
            optionGroup.deleteByIndex(mListIndex);
            processParentScroll = false;
            tableModelParentList.fireTableRowsDeleted(mListIndex, mListIndex);
            // After the last set is deleted there is no row to select, so the selection is left
            // empty and updateSelectedSet runs on that empty selection.
            if (optionGroup.getCount() > 0) {
                tableParentList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableParentList.getCellRect(mNewRowPosition, 0, true);
                tableParentList.scrollRectToVisible(rect);
            }
            processParentScroll = true;
            updateSelectedSet();
            refreshChildList();
            setStatusOfParentRelatedComponents();
            updateParentStatus();
        }

        // Clean up resources and return
        mDialog.dispose();
    }

    // This method will copy the currently selected option set to the option clipboard.  The
    // user will then be able to perform a paste operation to add the copied option set as a
    // new set within any option group.
    private void copyList() {
        // Copy the selected option set to the clipboard
        IBF_OptionClipboard mClipboard = IBF_OptionClipboard.getInstance();
        // The clipboard receives a clone of the set rather than the live set, so later edits here
        // do not alter what gets pasted.
        mClipboard.setOptionSet((IBF_OptionSet) optionSet.clone());
        // Paste is enabled here without checking update rights, unlike in
        // setStatusOfParentRelatedComponents.
        pasteListButton.setEnabled(mClipboard.getPasteStatus());

        // Show the message to the user indicating the copy succeeded
        String mInfoMessage = "Option Set: '" + optionSet.getListName() + "' has been successfully copied.";
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_INFORMATION, mInfoMessage);
        mDialog.showAppDialog();
    }

    // This method will paste the option set held in the clipboard as a new option set within
    // the current option group.
    private void pasteList() {
        // Get the option set held in the clipboard
        IBF_OptionClipboard mClipboard = IBF_OptionClipboard.getInstance();
        IBF_OptionSet mPastedOptionSet = mClipboard.getOptionSet();

        // Create the paste option set dialog, show it, then process the returned data
        IBF_DialogOptionSet mDialog =
                new IBF_DialogOptionSet(getAppFrame(), IBF_DialogOptionSet.DIALOG_PASTE,
                                            optionGroup, mPastedOptionSet);
        mDialog.showAppDialog();
        // Unlike New and Edit, paste proceeds on OK alone, without checking a changed flag.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
            optionGroup.setDataChanged(true);
            changeStatus = true;
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            int mSetNumber = optionGroup.getNextSetNumber();
            IBF_OptionSet mOptionSet =
                    new IBF_OptionSet(mTreeList.getMasterTemplateCode(), mSetNumber,
                                        mDialog.getFieldSetName(), mDialog.getFieldAutoSort());
            // Loop through the pasted items and add them to the new option set
            for (int i = 0; i < mPastedOptionSet.getCount(); i++) {
                mOptionSet.add((IBF_OptionItem)mPastedOptionSet.getItemByIndex(i).clone());
            }

            // Pack the record up, and update the option group list
            optionGroup.add(mOptionSet);
            int mNewRowPosition = optionGroup.getIndexByCode(mOptionSet.getSetCode());
            processParentScroll = false;
            tableModelParentList.fireTableDataChanged();
            tableParentList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableParentList.getCellRect(mNewRowPosition, 0, true);
            tableParentList.scrollRectToVisible(rect);
            processParentScroll = true;
            updateSelectedSet();
            refreshChildList();
            setStatusOfParentRelatedComponents();
            updateParentStatus();
        }
        // Clean up resources and return
        mDialog.dispose();
    }

    // This method will import the items of another option set.  The imported items are either
    // appended to the current set, replace the items of the current set, or form a new set
    // within the current option group.
    private void importList() {
        // Create the import option set dialog, show it, then process the returned data
        IBF_DialogOptionSetImport mDialog =
                new IBF_DialogOptionSetImport(getAppFrame(), optionGroup);
        mDialog.showAppDialog();
        // Append and replace need a current set; a new set can be imported into an empty group.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK") &&
            ((optionSet != null) || mDialog.getImportOptionType().equalsIgnoreCase("N"))) {
            optionGroup.setDataChanged(true);
            changeStatus = true;
            String mSetName = mDialog.getFieldSetName();
            boolean mAutoSort = mDialog.getFieldAutoSort();
            IBF_OptionSet mImportedSet = mDialog.getImportedSet();
            // "A" appends the imported items to the current set, "R" replaces its items, and "N"
            // builds a new set in this group named by the dialog. Any other value changes no
            // items, though the group is already marked changed.
            String mImportOption = mDialog.getImportOptionType();
            if (mImportOption.equalsIgnoreCase("A")) {
                // Loop through the items and add them to the option list
                for (int i = 0; i < mImportedSet.getCount(); i++) {
                    optionSet.add((IBF_OptionItem)mImportedSet.getItemByIndex(i).clone());
                }
                refreshChildList();
            } else if (mImportOption.equalsIgnoreCase("R")) {
                // First off clear out the set
                optionSet.getItemList().clear();

                // Loop through the items and add them to the option list
                for (int i = 0; i < mImportedSet.getCount(); i++) {
                    optionSet.add((IBF_OptionItem)mImportedSet.getItemByIndex(i).clone());
                }
                refreshChildList();
            } else if (mImportOption.equalsIgnoreCase("N")) {
                IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                int mSetNumber = optionGroup.getNextSetNumber();
                IBF_OptionSet mOptionSet =
                        new IBF_OptionSet(mTreeList.getMasterTemplateCode(), mSetNumber,
                                            mSetName, mAutoSort);
                // Loop through the items and add them to the new option set
                for (int i = 0; i < mImportedSet.getCount(); i++) {
                    mOptionSet.add((IBF_OptionItem)mImportedSet.getItemByIndex(i).clone());
                }

                // Pack the record up, and update the option group list
                optionGroup.add(mOptionSet);
                int mNewRowPosition = optionGroup.getIndexByCode(mOptionSet.getSetCode());
                processParentScroll = false;
                tableModelParentList.fireTableDataChanged();
                tableParentList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableParentList.getCellRect(mNewRowPosition, 0, true);
                tableParentList.scrollRectToVisible(rect);
                processParentScroll = true;
                updateSelectedSet();
                refreshChildList();
                setStatusOfParentRelatedComponents();
                updateParentStatus();
            }
        }
        // Clean up resources and return
        mDialog.dispose();
    }

    // This method will be called by the dialog when the add item button is clicked.  The code
    // here will create the dialog window to add a new option item, then process the returned
    // values when the dialog is closed.
    private void newItem() {
        // Create the new option item dialog, show it, then process the returned data
        IBF_DialogOptionItem mDialog =
                new IBF_DialogOptionItem(getAppFrame(), IBF_DialogOptionItem.DIALOG_NEW, optionSet, null);
        mDialog.showAppDialog();
        if ((mDialog.getLastAction().equalsIgnoreCase("ActionOK")) &&
            (mDialog.getOptionItemChanged())) {
            optionGroup.setDataChanged(true);
            changeStatus = true;
            IBF_OptionItem mOptionItem =
                    new IBF_OptionItem(mDialog.getFieldItemCode(), mDialog.getFieldItemText());
            optionSet.add(mOptionItem);
            // The item's position is taken from the set by code rather than assumed to be last.
            int mNewRowPosition = optionSet.getIndexByCode(mOptionItem.getCode());
            tableModelChildList.fireTableDataChanged();
            tableChildList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableChildList.getCellRect(mNewRowPosition, 0, true);
            tableChildList.scrollRectToVisible(rect);
            setStatusOfChildRelatedComponents();
            updateChildStatus();
        }
        // Clean up resources and return
        mDialog.dispose();
    }

    // This method will get the selected option item from the child list, then
    // allow the user to edit values associated with the option item.
    private void editItem() {
        if (!allowUpdates) {
            return;
        }
        // Load the current row
        int mItemIndex = tableChildList.getSelectedRow();
        IBF_OptionItem mOptionItem = optionSet.getItemByIndex(mItemIndex);

        // Create the edit option item dialog, show it, then process the returned data
        IBF_DialogOptionItem mDialog =
                new IBF_DialogOptionItem(getAppFrame(), IBF_DialogOptionItem.DIALOG_EDIT, optionSet, mOptionItem);
        mDialog.showAppDialog();
        if ((mDialog.getLastAction().equalsIgnoreCase("ActionOK")) &&
            (mDialog.getOptionItemChanged())) {
            optionGroup.setDataChanged(true);
            changeStatus = true;
            mOptionItem.setCode(mDialog.getFieldItemCode());
            mOptionItem.setText(mDialog.getFieldItemText());
            // The row is looked up by the possibly edited code, because the item may now sit at a
            // different position in the set.
            int mNewRowPosition = optionSet.getIndexByCode(mOptionItem.getCode());
            tableModelChildList.fireTableDataChanged();
            tableChildList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableChildList.getCellRect(mNewRowPosition, 0, true);
            tableChildList.scrollRectToVisible(rect);
            setStatusOfChildRelatedComponents();
            updateChildStatus();
        }
        mDialog.dispose();
    }

    // Delete the current item from the list displayed.  A message dialog will be
    // shown asking for final confirmation.
    private void deleteItem() {
        // Load the current row
        int mItemIndex = tableChildList.getSelectedRow();
        IBF_OptionItem mOptionItem = optionSet.getItemByIndex(mItemIndex);

        // Load the message
        mOptionItem.getText();
        // The confirmation shows the item as "code: text".
        String mDeleteMessage = "Delete item '" + mOptionItem.getCode() + ": " + mOptionItem.getText()
                + "' .\n\nDo you want to continue?\n";

        // Create the new dialog message, show it, then process the returned data
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            optionGroup.setDataChanged(true);
            changeStatus = true;
            int mNewRowPosition;
            // Same rule as for sets: deleting the last item selects the one above it, and any
            // other delete keeps the same index, which now holds the following item.
            if (mItemIndex == (optionSet.getCount() - 1)) {
                mNewRowPosition = mItemIndex - 1;
            } else {
                mNewRowPosition = mItemIndex;
            }
            optionSet.deleteByIndex(mItemIndex);
            tableModelChildList.fireTableRowsDeleted(mItemIndex, mItemIndex);
            // Selecting a row is skipped when the set is now empty, because there is no row left
            // to select.
            if (optionSet.getCount() > 0) {
                tableChildList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableChildList.getCellRect(mNewRowPosition, 0, true);
                tableChildList.scrollRectToVisible(rect);
            }
            setStatusOfChildRelatedComponents();
            updateChildStatus();
        }
        mDialog.dispose();
    }

    // This method will respond to changes in the auto-sort item list checkbox
    // This will flag the option sort property of the active option sort.
    private void setAutoSortItems() {
        optionGroup.setDataChanged(true);
        changeStatus = true;
        optionSet.setAutoSort(autoSortItemsCheckBox.isSelected());
        // Turning auto-sort on reloads the list so the new order shows at once. Turning it off
        // keeps the current order and only re-enables the move buttons.
        if (autoSortItemsCheckBox.isSelected())
            refreshChildList();
        setStatusOfChildAutoSortComponents();
    }

    // This method will respond to clicking on the Move Item Up button
    private void moveItemUp() {
        optionGroup.setDataChanged(true);
        changeStatus = true;
        int mCurrentRowPosition = tableChildList.getSelectedRow();
        // The move-up button is disabled on the first row, so the row above, at index minus one,
        // always exists here. Both swapped rows are repainted, and the selection follows the moved
        // item.
        swapRows(mCurrentRowPosition, mCurrentRowPosition - 1);
        tableModelChildList.fireTableRowsUpdated(mCurrentRowPosition - 1, mCurrentRowPosition);
        int mNewSelectedRow = mCurrentRowPosition - 1;
        tableChildList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableChildList.getCellRect(mNewSelectedRow, 0, true);
        tableChildList.scrollRectToVisible(rect);
    }

    // This method will respond to clicking on the Move Item Down button
    private void moveItemDown() {
        optionGroup.setDataChanged(true);
        changeStatus = true;
        int mCurrentRowPosition = tableChildList.getSelectedRow();
        // The move-down button is disabled on the last row, so the row below, at index plus one,
        // always exists here.
        swapRows(mCurrentRowPosition, mCurrentRowPosition + 1);
        tableModelChildList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition + 1);
        int mNewSelectedRow = mCurrentRowPosition + 1;
        tableChildList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableChildList.getCellRect(mNewSelectedRow, 0, true);
        tableChildList.scrollRectToVisible(rect);
    }

    // This method will swap two rows within the option set
    private void swapRows(int mRow1, int mRow2) {
        IBF_OptionItem mItem1 = optionSet.getItemByIndex(mRow1);
        IBF_OptionItem mItem2 = optionSet.getItemByIndex(mRow2);
        optionSet.setItemByIndex(mRow1, mItem2);
        optionSet.setItemByIndex(mRow2, mItem1);
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - GroupComboActionListener
	// This class is used to respond to changes to the group combo
	// box selection.  This implements the ActionListener interface, and is
	// registered with the IBF_ComboBox class.
	// ---------------------------------------------------------------------------
	private class GroupComboActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent aEvent) {
            processParentScroll = false;
            updateSelectedGroup();
            tableModelParentList.fireTableDataChanged();
            tableModelChildList.fireTableDataChanged();
            if (tableModelParentList.getRowCount() > 0) {
                tableParentList.setRowSelectionInterval(0, 0);
                if (tableModelChildList.getRowCount() > 0) {
                    tableChildList.setRowSelectionInterval(0, 0);
                }
            }
            setStatusOfParentRelatedComponents();
            updateParentStatus();
            processParentScroll = true;
        }
	}

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ParentListPanel
	// This extension of the IBF_Panel class is used to define the panel
	// which will contain the table of option sets within the selected grouping,
	// its status line and its buttons.
	// ---------------------------------------------------------------------------
	private class ParentListPanel extends IBF_Panel {
        public static final String                  PARENT_PANEL_TEXT = "Option list sets within the selected grouping";
        public static final int                     PARENT_ROW_COUNT = 8;
        public static final int                     PARENT_TABLE_WIDTH = 40;
        public ParentListPanel() {
            // Preload resources
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            // Set up the label panel that will be used to show the panel on the screen
            IBF_QuestionText mParentTextPanel =
                    new IBF_QuestionText(PARENT_PANEL_TEXT,
                                               BorderFactory.createEtchedBorder());

            // Set up the table used to contain the list of parent records for an option grouping
            tableParentScrollArea = new JScrollPane();
            tableParentScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            tableParentScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tableModelParentList = new ParentListTableModel();
            tableParentList = new IBF_Table();
            tableParentList.setModel(tableModelParentList);
            tableModelParentList.sizeColumns(tableParentList);
            tableParentList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
            tableParentScrollArea.setViewportView(tableParentList);
            ListSelectionModel mSelectionModel = tableParentList.getSelectionModel();
            mSelectionModel.addListSelectionListener(new ParentTableListSelectionListener());
            tableParentList.addMouseListener(new ParentTableMouseListener());
            tableParentList.addKeyListener(new ParentTableKeyListener());
            // The parent table is sized to show 8 rows plus header and does not stretch
            // vertically, unlike the child table.
            IBF_UtilGUI.setComponentHeight(tableParentScrollArea,
                                    tableParentList.getHeightForRows(true, PARENT_ROW_COUNT));
            IBF_UtilGUI.setComponentTextWidth(tableParentScrollArea, TABLE_WIDTH);

            // Create an embedded list to show status information about this table
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            parentStatusLabel = new IBF_Label(" ");
            mStatusPanel.add(parentStatusLabel);

            // Set up the parent button panel which will be located to the right of the table
            ParentButtonPanel mParentButtonPanel = new ParentButtonPanel();

            // Lay out the panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add the parent text panel located at the top
            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 2;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            add(mParentTextPanel, mConstraints);

            // Add the parent table panel located on the left - make sure it stays the same size
            mConstraints.gridy = 1;
            mConstraints.gridwidth = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            // The -2 insets overlap neighbouring borders so adjacent etched borders do not show a
            // double line.
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(tableParentScrollArea, mConstraints);

            // Add the parent status panel located on the bottom - make sure it stays the same size
            mConstraints.gridy = 2;
            mConstraints.weighty = 0.0;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mStatusPanel, mConstraints);

            // Add the parent button panel located on the right - make sure it stays the same size
            mConstraints.gridx = 1;
            mConstraints.gridy = 1;
            mConstraints.gridheight = 2;
            mConstraints.weightx = 0.0;
            mConstraints.insets = new Insets(-2, -2, 0, 0);
            mConstraints.anchor = GridBagConstraints.EAST;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            add(mParentButtonPanel, mConstraints);
        }
	}

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ParentButtonPanel
	// This extension of the IBF_Panel class is used to define the panel
	// which will contain the buttons for the option set table.
    // ---------------------------------------------------------------------------
	private class ParentButtonPanel extends IBF_Panel {
        public static final String    CAPTION_NEWLIST = "New Set...";
        public static final String    CAPTION_EDITLIST = "Edit Set...";
        public static final String    CAPTION_DELETELIST = "Delete Set";
        public static final String    CAPTION_IMPORTLIST = "Import Set";
        public static final String    TOOLTIP_COPYLIST = "Copy Set";
        public static final String    TOOLTIP_PASTELIST = "Paste Set";

        // Constructor, initialize the layout
        public ParentButtonPanel() {
            // Preload resources
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            String mImageLocation = mGUIProperties.getFileLocation("images");
            int mButtonSpacing = mGUIProperties.getInt("button_spacing");
            int mButtonMargin = mGUIProperties.getInt("button_margin");
            Color mSeparatorColor = mGUIProperties.getColor("line_separator");

            // Setup the panel
            setBorder(BorderFactory.createEtchedBorder());
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Creates the new button and defines its properties
            IBF_DialogAction mAction =
                    new IBF_DialogAction(CAPTION_NEWLIST, ACTION_NEWLIST);
            newListButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(newListButton,BUTTON_WIDTH);

            // Creates the edit button and defines its properties
            mAction =
                    new IBF_DialogAction(CAPTION_EDITLIST, ACTION_EDITLIST);
            editListButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(editListButton,BUTTON_WIDTH);

            // Creates the delete button and defines its properties
            mAction =
                    new IBF_DialogAction(CAPTION_DELETELIST, ACTION_DELETELIST);
            deleteListButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(deleteListButton,BUTTON_WIDTH);

            // Creates the copy button and defines its properties
            mAction =
                    new IBF_DialogAction("", ACTION_COPYLIST);
            copyListButton = new IBF_Button(mAction);
            copyListButton.setToolTipText(TOOLTIP_COPYLIST);
            copyListButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation +
                                         mGUIProperties.getFileName("edit_copy_small_enabled")));
            copyListButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation +
                                         mGUIProperties.getFileName("edit_copy_small_disabled")));

            // Creates the paste button and defines its properties
            mAction =
                    new IBF_DialogAction("", ACTION_PASTELIST);
            pasteListButton = new IBF_Button(mAction);
            pasteListButton.setToolTipText(TOOLTIP_PASTELIST);
            pasteListButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation +
                                         mGUIProperties.getFileName("edit_paste_small_enabled")));
            pasteListButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation +
                                         mGUIProperties.getFileName("edit_paste_small_disabled")));

            // Creates the import button and defines its properties
            mAction =
                    new IBF_DialogAction(CAPTION_IMPORTLIST, ACTION_IMPORTLIST);
            importListButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(importListButton,BUTTON_WIDTH);

            // Add the new and edit buttons first, then a space followed by the delete button
            mConstraints.gridx = 0;
            mConstraints.gridwidth = 2;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 10, 0, 10);
            mConstraints.gridy = 0;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            mConstraints.gridy = 1;
            add(newListButton, mConstraints);
            mConstraints.gridy = 2;
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            mConstraints.gridy = 3;
            add(editListButton, mConstraints);
            mConstraints.gridy = 4;
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            mConstraints.gridy = 5;
            add(deleteListButton, mConstraints);

            // Add a separator between the groups of buttons
            mConstraints.gridy = 6;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            mConstraints.gridy = 7;
            JSeparator mSeparator = new JSeparator();
            mSeparator.setForeground(mSeparatorColor);
            IBF_UtilGUI.setComponentWidth(mSeparator,BUTTON_WIDTH);
            add(mSeparator, mConstraints);
            mConstraints.gridy = 8;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);

            // Add the copy and paste buttons side by side
            mConstraints.gridwidth = 1;
            // The copy and paste icons share one row in two columns, separated by button_spacing.
            mConstraints.insets = new Insets(0, 10, 0, mButtonSpacing);
            mConstraints.gridy = 9;
            add(copyListButton, mConstraints);
            mConstraints.gridx = 1;
            mConstraints.insets = new Insets(0, 0, 0, 10);
            add(pasteListButton, mConstraints);

            // Add a space followed by the import button
            mConstraints.gridy = 10;
            mConstraints.gridx = 0;
            mConstraints.gridwidth = 2;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            mConstraints.gridy = 11;
            mConstraints.insets = new Insets(0, 10, 0, 10);
            add(importListButton, mConstraints);

            // Add a panel which will fill holes as the window is resized larger
            mConstraints.gridy = 12;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            mConstraints.gridy = 13;
            // The fill panel takes the remaining vertical space so the buttons stay packed at the
            // top when the panel grows.
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ParentListTableModel
	// This extension of the AbstractTableModel class will be used to contain
	// the data for the table containing the option sets of the selected group
	// ---------------------------------------------------------------------------
	private class ParentListTableModel extends AbstractTableModel {
        @Override
        public int getRowCount() {
            // optionGroup is null only before the first group lookup, and the table shows no rows
            // until then.
            if (optionGroup != null) {
                return optionGroup.getCount();
            } else {
                return 0;
            }
        }
        @Override
        public int getColumnCount() {
            return 1;
        }
        @Override
        public String getColumnName(int aColumnIndex) {
            return "Set Name";
        }
        public void sizeColumns(JTable aTable) {
            IBF_UtilGUI.getComponentCharWidth(aTable);

            // Size the single column to fill the visible width of the table
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            TableColumn mColumn = mTableColumnModel.getColumn(0);
            // The single column fills the visible width less the always-present vertical scrollbar
            // and 1 pixel. For example, a 400 px pane with a 17 px scrollbar gives 382.
            int mColumnWidth = tableParentScrollArea.getWidth() -
                                  tableParentScrollArea.getVerticalScrollBar().getWidth() - 1;
            mColumn.setPreferredWidth(mColumnWidth);
        }
        @Override
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
            if (optionGroup != null) {
                return optionGroup.getSetByIndex(aRowIndex).getListName();
            } else {
                return "";
            }
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ParentTableListSelectionListener
	// This listener responds to selection changes in the parent table by
	// loading the selected option set into the child table
	// ---------------------------------------------------------------------------
	private class ParentTableListSelectionListener implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent aEvent) {
            // This flag is false while code changes the parent selection itself. The caller then
            // runs updateSelectedSet and refreshChildList directly, so the child list is not
            // reloaded twice or against a half-updated model.
            if (processParentScroll) {
                // Wait for the final selection event so the child table is reloaded once per user
                // selection, not for each intermediate drag step.
                if (!aEvent.getValueIsAdjusting()) {
                    updateSelectedSet();
                    refreshChildList();
                }
            }
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ParentTableMouseListener
	// This extension of the MouseAdapter class will be used to respond to mouse
	// clicks used with the parent table
	// ---------------------------------------------------------------------------
	private class ParentTableMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent evt) {
            // Double-click selects only in select mode. A click below the last row gives
            // rowAtPoint -1 and is ignored.
            if ((evt.getClickCount() == 2) && includeSelectOption) {
                Point mPoint = evt.getPoint();
                int mRowIndex = tableParentList.rowAtPoint(mPoint);
                tableParentList.columnAtPoint(mPoint);
                if (mRowIndex >= 0) {
                    processAppDialogAction("ActionSelect", null);
                }
            }
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ParentTableKeyListener
	// This extension of the KeyAdapter class will be used to respond to key
	// presses for the parent table
	// ---------------------------------------------------------------------------
	private class ParentTableKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent event) {
            int keyCode = event.getKeyCode();
            // Escape cancels the dialog and Enter selects, but Enter does so only in select mode.
            if (keyCode == KeyEvent.VK_ESCAPE) {
                processAppDialogAction("ActionCancel", null);
            } else if (keyCode == KeyEvent.VK_ENTER) {
                if (includeSelectOption) {
                    processAppDialogAction("ActionSelect", null);
                }
            }
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ChildListPanel
	// This extension of the IBF_Panel class is used to define the panel
	// which will contain the table of items within the selected option set,
	// its status line and its buttons.
	// ---------------------------------------------------------------------------
	public class ChildListPanel extends IBF_Panel {
        public static final String                  CHILD_PANEL_TEXT = "Option list items within the selected set";
        public static final int                     CHILD_ROW_COUNT = 10;

        public ChildListPanel() {
            // Load the properties
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            // Set up the label panel that will be used to show the panel on the screen
            IBF_QuestionText mChildTextPanel =
                    new IBF_QuestionText(CHILD_PANEL_TEXT,
                                               BorderFactory.createEtchedBorder());

            // Set up the table used to contain the list of items for an option set
            tableChildScrollArea = new JScrollPane();
            tableChildScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            tableChildScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tableModelChildList = new ChildListTableModel();
            tableChildList = new IBF_Table();
            tableChildList.setModel(tableModelChildList);
            tableModelChildList.sizeColumns(tableChildList);
            ListSelectionModel mSelectionModel = tableChildList.getSelectionModel();
            mSelectionModel.addListSelectionListener(new ChildTableListSelectionListener());
            tableChildList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
            tableChildScrollArea.setViewportView(tableChildList);
            IBF_UtilGUI.setComponentHeight(tableChildScrollArea,
                                    tableChildList.getHeightForRows(true, CHILD_ROW_COUNT));
            tableChildList.addMouseListener(new ChildTableMouseListener());
            tableChildList.addKeyListener(new ChildTableKeyListener());

            // Create the panel containing the buttons to the right of the table
            ChildButtonPanel mChildButtonPanel = new ChildButtonPanel();

            // Create an embedded list to show status information about this table
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            childStatusLabel = new IBF_Label(" ");
            mStatusPanel.add(childStatusLabel);

            // Lay out the panel
            setLayout(new GridBagLayout());
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            // Add the child text panel located at the top
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            add(mChildTextPanel, gridBagConstraints);

            // Add the child table panel located on the left
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(-2, 0, 0, 0);
            add(tableChildScrollArea, gridBagConstraints);

            // Add the child status panel located on the bottom - make sure it stays the same size
            gridBagConstraints.gridy = 2;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(-2, 0, 0, 0);
            add(mStatusPanel, gridBagConstraints);

            // Finally, add the button panel to the right side
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridheight = 2;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new Insets(-2, -2, 0, 0);
            add(mChildButtonPanel, gridBagConstraints);
        }
	}

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ChildButtonPanel
	// This extension of the IBF_Panel class is used to define the panel
	// which will contain the buttons for the option item table.
	// ---------------------------------------------------------------------------
	public class ChildButtonPanel extends IBF_Panel {
        public static final String    CAPTION_NEWITEM = "New Item...";
        public static final String    CAPTION_EDITITEM = "Edit Item...";
        public static final String    CAPTION_DELETEITEM = "Delete Item";
        public static final String    CAPTION_AUTOSORTITEMS = "Auto-Sort Text";
        public static final String    TOOLTIP_MOVEITEMUP = "Move Item Up";
        public static final String    TOOLTIP_MOVEITEMDOWN = "Move Item Down";

        // Constructor, initialize the layout
        public ChildButtonPanel() {
            // Set up the border used around the panel and grab resources
            setBorder(BorderFactory.createEtchedBorder());
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            String mImageLocation = mGUIProperties.getFileLocation("images");
            int mButtonSpacing = mGUIProperties.getInt("button_spacing");
            int mButtonMargin = mGUIProperties.getInt("button_margin");
            Color mSeparatorColor = mGUIProperties.getColor("line_separator");

            // Creates the new button and defines its properties
            IBF_DialogAction mAction =
                    new IBF_DialogAction(CAPTION_NEWITEM, ACTION_NEWITEM);
            newItemButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(newItemButton,BUTTON_WIDTH);

            // Creates the edit button and defines its properties
            mAction =
                    new IBF_DialogAction(CAPTION_EDITITEM, ACTION_EDITITEM);
            editItemButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(editItemButton,BUTTON_WIDTH);

            // Creates the delete button and defines its properties
            mAction =
                    new IBF_DialogAction(CAPTION_DELETEITEM, ACTION_DELETEITEM);
            deleteItemButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(deleteItemButton,BUTTON_WIDTH);

            // Creates the auto-sort items checkbox
            mAction =
                    new IBF_DialogAction(CAPTION_AUTOSORTITEMS, ACTION_AUTOSORTITEMS);
            autoSortItemsCheckBox = new IBF_CheckBox(mAction);

            // Creates the move item up button
            mAction =
                    new IBF_DialogAction("", ACTION_MOVEITEMUP);
            moveItemUpButton = new IBF_Button(mAction);
            moveItemUpButton.setToolTipText(TOOLTIP_MOVEITEMUP);
            moveItemUpButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation +
                                         mGUIProperties.getFileName("navigation_up_small_enabled")));
            moveItemUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation +
                                         mGUIProperties.getFileName("navigation_up_small_disabled")));

            // Creates the move item down button
            mAction =
                    new IBF_DialogAction("", ACTION_MOVEITEMDOWN);
            moveItemDownButton = new IBF_Button(mAction);
            moveItemDownButton.setToolTipText(TOOLTIP_MOVEITEMDOWN);
            moveItemDownButton.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation +
                                         mGUIProperties.getFileName("navigation_down_small_enabled")));
            moveItemDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation +
                                         mGUIProperties.getFileName("navigation_down_small_disabled")));

            // Lay out the buttons on the panel
            setLayout(new GridBagLayout());
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            // Add the item buttons from the top down
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new Insets(0, 10, 0, 10);
            gridBagConstraints.gridy = 0;
            add(Box.createVerticalStrut(mButtonMargin), gridBagConstraints);
            gridBagConstraints.gridy = 1;
            add(newItemButton, gridBagConstraints);
            gridBagConstraints.gridy = 2;
            add(Box.createVerticalStrut(mButtonSpacing), gridBagConstraints);
            gridBagConstraints.gridy = 3;
            add(editItemButton, gridBagConstraints);
            gridBagConstraints.gridy = 4;
            add(Box.createVerticalStrut(mButtonSpacing), gridBagConstraints);
            gridBagConstraints.gridy = 5;
            add(deleteItemButton, gridBagConstraints);

            // Add a separator between the groups of buttons
            gridBagConstraints.gridy = 6;
            add(Box.createVerticalStrut(mButtonMargin), gridBagConstraints);
            gridBagConstraints.gridy = 7;
            JSeparator mSeparator = new JSeparator();
            mSeparator.setForeground(mSeparatorColor);
            IBF_UtilGUI.setComponentWidth(mSeparator,BUTTON_WIDTH);
            add(mSeparator, gridBagConstraints);

            // Add the auto sort items checkbox
            gridBagConstraints.gridy = 8;
            add(autoSortItemsCheckBox, gridBagConstraints);
            gridBagConstraints.gridy = 9;
            add(Box.createVerticalStrut(mButtonSpacing), gridBagConstraints);

            // Add the move up, down buttons
            gridBagConstraints.gridy = 10;
            // The move up and move down icons share a row: up in column 0 with button_spacing on
            // its right, down in column 1.
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.insets = new Insets(0, 10, 0, mButtonSpacing);
            add(moveItemUpButton, gridBagConstraints);
            gridBagConstraints.gridx = 1;
            gridBagConstraints.insets = new Insets(0, 0, 0, 10);
            add(moveItemDownButton, gridBagConstraints);

            // Add a panel which will fill holes as the window is resized larger
            gridBagConstraints.gridy = 11;
            add(Box.createVerticalStrut(mButtonMargin), gridBagConstraints);
            // Row 12 is left empty. The fill panel below the last strut absorbs extra height so
            // the buttons stay at the top.
            gridBagConstraints.gridy = 13;
            add(IBF_UtilGUI.getGridBagFillPanel(gridBagConstraints), gridBagConstraints);
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ChildListTableModel
	// This extension of the AbstractTableModel class will be used to contain
	// the data for the table containing the items of the selected option set
	// ---------------------------------------------------------------------------
	private class ChildListTableModel extends AbstractTableModel {
        private String[] columnNames = {"Item Code", "Item Text"};

        private int[] columnTextWidths = {10, 40};

        @Override
        public int getRowCount() {
            // optionSet is null when the current group has no sets, and the item table is then
            // empty.
            if (optionSet != null) {
                return optionSet.getCount();
            } else {
                return 0;
            }
        }
        /**
         * The column count is driven by columnNames, and columnTextWidths must hold an entry for
         * every column except the last.
         */
        @Override
        public int getColumnCount() {
            return columnNames.length;
        }
        @Override
        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }
        public void sizeColumns(JTable aTable) {
            // Get the standard character width of a component for this table
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

            // Loop through the columns and size them individually
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            int mCombinedColumnWidth = 0;
            int mColumnWidth;
            for (int i = 0; i < getColumnCount(); i++) {
                TableColumn mColumn = mTableColumnModel.getColumn(i);
                // The code column gets 10 character widths, and the text column gets the rest. For
                // example, with 7 px characters, a 500 px pane and a 17 px scrollbar, the widths
                // are 70 and 500 - 70 - 17 - 2 = 411.
                if (i == getColumnCount() - 1) {
                    // The last column may be set to the remaining size of the table
                    mColumnWidth =
                            tableChildScrollArea.getWidth() -
                            mCombinedColumnWidth -
                            tableChildScrollArea.getVerticalScrollBar().getWidth() -
                            getColumnCount();
                } else {
                    // Determine the appropriate width for the column depending upon its width in characters
                    mColumnWidth = columnTextWidths[i] * mStdCharWidth;

                    // Keep track of the combined column width to set the last column width
                    mCombinedColumnWidth += mColumnWidth;
                }
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }
        @Override
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
            if (optionSet != null) {
                if (aColumnIndex == 0) {
                    return optionSet.getItemByIndex(aRowIndex).getCode();
                } else {
                    return optionSet.getItemByIndex(aRowIndex).getText();
                }
            } else {
                return "";
            }
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ChildTableListSelectionListener
	// This listener responds to selection changes in the child table by
	// updating the move item buttons
	// ---------------------------------------------------------------------------
	private class ChildTableListSelectionListener implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent aEvent) {
            // Only the move button states depend on the child selection, so that is all that is
            // refreshed here.
            if (!aEvent.getValueIsAdjusting()) {
                setStatusOfChildAutoSortComponents();
            }
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ChildTableMouseListener
	// This extension of the MouseAdapter class will be used to respond to mouse
	// clicks used with the child table
	// ---------------------------------------------------------------------------
	private class ChildTableMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent evt) {
            // Double-click on a row opens the editor for the selected item. A click on empty table
            // space gives -1 and is ignored.
            if (evt.getClickCount() == 2) {
                Point mPoint = evt.getPoint();
                int mRowIndex = tableChildList.rowAtPoint(mPoint);
                if (mRowIndex >= 0) {
                    processAppDialogAction(ACTION_EDITITEM, null);
                }
            }
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - ChildTableKeyListener
	// This extension of the KeyAdapter class will be used to respond to key
	// presses for the child table
	// ---------------------------------------------------------------------------
	private class ChildTableKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent event) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.VK_ESCAPE) {
                processAppDialogAction("ActionCancel", null);
            } else if (keyCode == KeyEvent.VK_ENTER) {
                // Enter opens the item editor for the selected row, whatever the select mode.
                processAppDialogAction(ACTION_EDITITEM, null);
            }
        }
    }

	// ---------------------------------------------------------------------------
	// CLASS INSTANCE - DialogListener
	// This extension of the ComponentAdapter class will be used to respond to any changes
	// in the size of the dialog and to the dialog being shown
	// ---------------------------------------------------------------------------
	private class DialogListener extends ComponentAdapter {
        @Override
        public void componentResized(ComponentEvent evt) {
            // Reset the size of the columns any time the window is resized
            tableModelParentList.sizeColumns(tableParentList);
            tableModelChildList.sizeColumns(tableChildList);
        }
        @Override
        public void componentShown(ComponentEvent evt) {
            // Selects the set chosen in the constructor, falling back to row 0 when its code is
            // not found. When the group is empty, only the button and status updates run.
            if (optionGroup.getCount() > 0) {
                // Find the selection offset
                int mCurrentRow = (optionSet != null) ? optionGroup.getIndexByCode(optionSet.getSetCode()) : 0;
                if ((mCurrentRow < 0) || (mCurrentRow > optionGroup.getCount())) {
                    mCurrentRow = 0;
                }

                // Select the found row
                tableParentList.setRowSelectionInterval(mCurrentRow, mCurrentRow);
                Rectangle rect = tableParentList.getCellRect(mCurrentRow, 0, true);
                tableParentList.scrollRectToVisible(rect);

                if (tableModelChildList.getRowCount() > 0) {
                    tableChildList.setRowSelectionInterval(0, 0);
                }
            }
            setStatusOfParentRelatedComponents();
            updateParentStatus();
        }
    }
}
