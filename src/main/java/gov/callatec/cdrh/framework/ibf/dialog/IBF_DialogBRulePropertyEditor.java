package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RulePropertyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RulePropertyList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionColor;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDate;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNumeric;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionOptionListExtended;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRulePropertyPanelConfig;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRulePropertyValueType;

import java.awt.BorderLayout;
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
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 IBF_DialogBRulePropertyEditor allows a user to manage the properties of a rule action.
 <br>
 <br>Properties can be added, deleted and moved up or down in the list. The active status
 and the value of the selected property can be edited.
 <br>
 <br><b>See the showAppDialog method for the overview of the dialog components</b>
 */
public class IBF_DialogBRulePropertyEditor extends IBF_DialogBRuleBase {

    /** Defines the value of the dialog mode related to managing the properties of an action within a business rule.*/
    public static final int DIALOG_MODE_RULE = 0;

    /** Defines the value of the dialog mode related to managing the properties of an action within an action group. */
    public static final int DIALOG_MODE_ACTION_GROUP = 1;

    /** Defines the title */
    private static final String DIALOG_TITLE = "Business Rule Manage Properties Dialog";

    /** Defines the Header Title when managing properties for a business rule.*/
    private static final String HEADER_TITLE_RULE = "Business Rule Manager - Rule Builder - Manage Properties";

    /** Defines the Header Title when managing properties for an action group.*/
    private static final String HEADER_TITLE_GROUP = "Business Rule Manager - Action Group - Manage Properties";

    /** Defines the Title for the Table List Panel.*/
    private static final String CAPTION_LIST = "Selected Properties List";

    /** Defines the Title for the Details Panel.*/
    private static final String CAPTION_DETAILS = "Selected Property Details";

    /** Defines the Title for the Other Text Panel.*/
    private static final String CAPTION_OTHER = "Additional Text on the Selected Property";

    /** Defines the Title for the Status Panel.*/
    private static final String CAPTION_STATUS = "Active Status";

    /** Defines the Title for the Value Panel.*/
    private static final String CAPTION_VALUE = "Property Value";

    /** Defines the action constant for moving a property up in the list.*/
    private static final String ACTION_MOVEUP = "ActionMoveUp";

    /** Defines the action constant for moving a property down in the list.*/
    private static final String ACTION_MOVEDOWN = "ActionMoveDown";

    /** Defines the tooltip text for the move up button.*/
    private static final String TOOLTIP_MOVEUP = "Move Action Up";

    /** Defines the tooltip text for the move down button.*/
    private static final String TOOLTIP_MOVEDOWN = "Move Action Down";

    /** Defines the number of rows for the tableArea.*/
    private static final int TABLE_ROW_COUNT = 5;

    /** Defines the number of characters for the table Area.*/
    private static final int TABLE_WIDTH = 64;

    /** Defines the number of rows for the otherTextArea.*/
    private static final int OTHER_ROW_HEIGHT = 4;

    /** Defines the width of the buttons.*/
    private static final int BUTTON_WIDTH = 120;

    /** Defines the width of the data entry area (Selected Property Details).*/
    private static final int DATA_ENTRY_WIDTH = 60;

    /** Handles the management of rules */
    private IBF_RuleManager ruleManager = IBF_RuleManager.getInstance();

    /** Defines if the dialog is managing properties in association with the rule level or the action group level.
     @see IBF_DialogBRulePropertyEditor#DIALOG_MODE_RULE
     @see IBF_DialogBRulePropertyEditor#DIALOG_MODE_ACTION_GROUP
     */
    private int dialogMode;

    /** Defines the name that is displayed in the first subTitle (rule name or action group name).*/
    private String subHeaderName1;

    /** Defines the name that is displayed in the second subTitle (expression or action). */
    private String subHeaderName2;

    /** Defines the name that is displayed in the third subTitle (action, rules only). */
    private String subHeaderName3;

    /** Defines actionItem. */
    private IBF_RuleActionItem actionItem;

    /** Defines propertyList. */
    private IBF_RulePropertyList propertyList;

    /** Defines ruleName. */
    private String ruleName;

    /** Defines expressionName. */
    private String expressionName;

    /** Table list panel and components. */

    /** Defines tableList (list of selected properties).*/
    private IBF_Table tableList;

    /** Defines tableModelList (model for the list of selected properties).*/
    private ListTableModel tableModelList;

    /** Defines tableScrollArea (scroll area for the list of selected properties).*/
    private IBF_ScrollPane tableScrollArea;

    /** Defines the statusLabel.*/
    private IBF_Label statusLabel;

    /** Defines otherTextArea (Additional Text on the Selected Property).*/
    private IBF_TextArea otherTextArea;

    /** Definitions for buttons. */

    /** Defines buttonAddProperty.*/
    private IBF_Button buttonAddProperty;

    /** Defines buttonDeleteProperty.*/
    private IBF_Button buttonDeleteProperty;

    /** Defines buttonMoveUp.*/
    private IBF_Button buttonMoveUp;

    /** Defines buttonMoveDown.*/
    private IBF_Button buttonMoveDown;

    /** Details panel and components. */
    private IBF_QuestionCheckBox panelActive;

    /** Defines the panelValue panel and panel components.*/
    private IBF_Panel panelValue;
    private IBF_Label panelValueLabel;
    private IBF_QuestionComboBox panelValueOption;
    private IBF_QuestionTextField panelValueText;
    private IBF_QuestionTextArea panelValueMemo;
    private IBF_QuestionNumeric panelValueNumeric;
    private IBF_QuestionDate panelValueDate;
    private IBF_QuestionColor panelValueColor;
    private IBF_QuestionOptionListExtended panelValueOptionList;
    private int currentDataEntryType;

    /** Defines if edits in the detail panels should be written to the selected property item*/
    private boolean updateTableStatus;

    /**
     * Creates an instance of this dialog.
     * 
     * @param aAppFrame Reference to the main application frame. 
     * @param aActionItem Contains the actionItem.
     * @param aPropertyList Contains the selected properties.
     * @param aDialogMode Defines if the dialog is managing properties in association with a business rule
     (equal to DIALOG_MODE_RULE) or an action group (equal to DIALOG_MODE_ACTION_GROUP)
     @see IBF_DialogBRulePropertyEditor#DIALOG_MODE_RULE
     @see IBF_DialogBRulePropertyEditor#DIALOG_MODE_ACTION_GROUP
     * @param aSubHeaderName1 Defines the name that is displayed in the first subTitle (rule name or action group name).
     * @param aSubHeaderName2 Defines the name that is displayed in the second subTitle (expression or action).
     * @param aSubHeaderName3 Defines the name that is displayed in the third subTitle (action, rules only).
     */
    public IBF_DialogBRulePropertyEditor(IBF_Main aAppFrame, IBF_RuleActionItem aActionItem, IBF_RulePropertyList aPropertyList, int aDialogMode,
                                         String aSubHeaderName1, String aSubHeaderName2, String aSubHeaderName3) {
        // Init the base class.
        super(aAppFrame, DIALOG_TITLE);

        // Set variables.
        this.actionItem = aActionItem;
        this.propertyList = aPropertyList;
        this.dialogMode = aDialogMode;
        this.subHeaderName1 = aSubHeaderName1;
        this.subHeaderName2 = aSubHeaderName2;
        this.subHeaderName3 = aSubHeaderName3;
        this.currentDataEntryType = 0;
        this.updateTableStatus = false;
        // The cancel action uses the same ID as the Back button, so cancelling hides the dialog
        // through processAppDialogAction.
        setCancelAction("ActionBRBACK");
    }

    /**
     * Shows the user dialog and all its components.
     */
    public void showAppDialog() {
        // Define the title/subTitle panels.
        TitlePanel mTitlePanel;
        TitleSubPanel mTitleSubPanel1;
        TitleSubPanel mTitleSubPanel2;
        TitleSubPanel mTitleSubPanel3 = null;
        if (this.dialogMode == DIALOG_MODE_RULE) {
            mTitlePanel = new TitlePanel(HEADER_TITLE_RULE);
            mTitleSubPanel1 = new TitleSubPanel("Business Rule Name", "");
            mTitleSubPanel2 = new TitleSubPanel("Expression", "");
            mTitleSubPanel3 = new TitleSubPanel("Action", "");
        } else {
            mTitlePanel = new TitlePanel(HEADER_TITLE_GROUP);
            mTitleSubPanel1 = new TitleSubPanel("Action Group Name", "");
            mTitleSubPanel2 = new TitleSubPanel("Action", "");
        }

        // Define the main create panels.
        MainPanel mMainPanel = new MainPanel();

        // Set Content Pane.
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
        // The -2 top inset overlaps adjacent etched borders, so two stacked panels show a single
        // line.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mTitleSubPanel1, mConstraints);
        mContentPane.add(mTitleSubPanel2, mConstraints);
        if (mTitleSubPanel3 != null) {
            mContentPane.add(mTitleSubPanel3, mConstraints);
        }
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mMainPanel, mConstraints);

        // Add button panel.
        mConstraints.weighty = 0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // Add listeners for the dialog.
        addComponentListener(new DialogListener());

        // Set the components that are impacted by the state of the
        // properties list.
        setStatusOfTableRelatedComponents();

        // Set initial focus in the dialog.
        if (propertyList.getPropertyItemCount() > 0) {
            // Selecting row 0 fires the selection listener, which loads the details of the first
            // property.
            setInitialComponent(tableList);
            tableList.setRowSelectionInterval(0, 0);
        } else {
            setInitialComponent(buttonAddProperty);
        }

        // Set the minimum size for the dialog.
        pack(); // Needed so that minimumSize works correctly.
        setMinimumDialogSize(getSize());
        setResizable(true);

        // Center and show the dialog.
        IBF_UtilGUI.centerContainerToScreen(this);

        // Set the subtitle text fields - Display the rule or action group
        // identification in the panel
        if (dialogMode == DIALOG_MODE_RULE) {
            mTitleSubPanel1.setText(subHeaderName1);
            mTitleSubPanel2.setText(subHeaderName2);
            mTitleSubPanel3.setText(subHeaderName3);
        } else {
            mTitleSubPanel1.setText(subHeaderName1);
            mTitleSubPanel2.setText(subHeaderName2);
        }

        // Show the dialog
        setVisible(true);
    }

    /**
     Build the button panel that have been requested for the dialog
     */
    protected void buildStartupButtonPanel() {
        IBF_Panel mButtonPanel = getButtonPanel();

        // Get the button panel height.
        int mButtonPanelHeight = guiProperties.getInt("button_panel_height");

        // Add buttons.
        mButtonPanel.add(Box.createGlue());
        addBackButton();
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // Set the height.
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    /**
     * Processes the actions of the dialog. The base class processAppDialogAction
     method is called first; if it does not handle the action, the following actions are processed:
     * <ul>
     * <li>ActionAdd: Adds new properties.
     * <li>ActionDelete: Deletes the current property.
     * <li>ActionMoveUp: Moves the current property up.
     * <li>ActionMoveDown: Moves the current property down.
     * <li>ActionBRBACK, ActionClose: Hides the dialog.
     * </ul>
     * @param aActionID the String value that represents the action to be processed.
     * @param aEvent the action event that initiated the action. Note: this can be null.
     * @return true, if a match to the action occured; otherwise, false.
     */
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
        // Process local actions (add/delete property).
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
        // The base class handles the action first, so its action IDs take precedence over the ones
        // below.
        if (mActionFound == false) {
            if (aActionID.equalsIgnoreCase("ActionAdd")) {
                addProperty();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase("ActionDelete")) {
                deleteProperty();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase(ACTION_MOVEUP)) {
                movePropertyUp();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase(ACTION_MOVEDOWN)) {
                movePropertyDown();
                mActionFound = true;
            } else if (aActionID.equalsIgnoreCase("ActionBRBACK") || aActionID.equalsIgnoreCase("ActionClose")) {
                setVisible(false);
                mActionFound = true;
            }
        }
        return mActionFound;
    }

    /**
     * Enables the components based upon the status of the properties list.
     <ul>
     <li>buttonDeleteProperty - enabled if the properties list contains 1 or more properties.
     <li>buttonMoveUp/buttonMoveDown - enabled unless the selected row is at the respective end of the list.
     </ul>
     */
    private void setStatusOfTableRelatedComponents() {
        // Set the tableList components.
        boolean mItemsExists = tableModelList.getRowCount() > 0;
        tableList.setEnabled(mItemsExists);
        otherTextArea.setEnabled(mItemsExists);
        // Set the buttonDeleteProperty.
        buttonDeleteProperty.setEnabled(mItemsExists);
        panelActive.setEnabled(mItemsExists);
        // Set the enable status for the movements buttons buttonMoveUp and
        // buttonMoveDown.
        // Default is that move buttons that are available.
        boolean mFirstRow = false;
        boolean mLastRow = false;
        // If items exists, check for the boundary properties.
        if (mItemsExists == true) {
            int mCurrentRowPosition = tableList.getSelectedRow();
            mFirstRow = mCurrentRowPosition == 0;
            // With no selection getSelectedRow is -1, so neither boundary matches and both move
            // buttons stay enabled while items exist.
            mLastRow = mCurrentRowPosition == tableList.getRowCount() - 1;
        }
        // Set the move buttons.
        buttonMoveUp.setEnabled(mItemsExists && (mFirstRow == false));
        buttonMoveDown.setEnabled(mItemsExists && (mLastRow == false));
        // Set the focus to the buttonAddProperty if no properties exist.
        if (mItemsExists == false) {
            buttonAddProperty.requestFocusInWindow();
        }

        // Show details of current selection
        setOtherText();
        setValuePanelType();
        // A null item is treated as no selection: the active box is cleared and the value panel
        // shows the placeholder.
        IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
        if (mPropertyItem != null) {
            panelActive.setStatus(mPropertyItem.getActiveStatus());
        } else {
            panelActive.setStatus(false);
        }

        // Update the dialog status bar.
        updateStatus();
    }

    /*
     Sets what type of data entry
     */
    private void setValuePanelType() {
        int mNewDataEntryType = 0;
        IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
        if (mPropertyItem != null) {
            mNewDataEntryType = IBF_UtilRulePropertyValueType.getPropertyValueType(actionItem.getObjectType(), mPropertyItem.getPropertyName(),
                                                                                   actionItem.getQuestionType());
        }

        // Rebuild the value panel for the data entry type of the selected
        // property (0 = no property selected).
        currentDataEntryType = mNewDataEntryType;
        // Clearing the flag stops the value listeners from writing the value being loaded back
        // into the property item, and from marking the dialog changed, while the value panel is
        // rebuilt. It must be set back to true at the end, or no later user edit is stored.
        updateTableStatus = false;
        panelValue.removeAll();
        if (currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_LABEL) {
            panelValue.add(panelValueLabel, BorderLayout.CENTER);
        } else if (currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_OPTION) {
            panelValueOption.clear();
            panelValue.add(panelValueOption, BorderLayout.NORTH);
            IBF_UtilRulePropertyPanelConfig.configPropertyValuePanel(panelValueOption, actionItem.getObjectType(), actionItem.getQuestionType(),
                                                                     mPropertyItem.getPropertyName());
            panelValueOption.setCode(mPropertyItem.getPropertyValue());
        } else if (currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_TEXT) {
            panelValueText.clear();
            panelValue.add(panelValueText, BorderLayout.NORTH);
            IBF_UtilRulePropertyPanelConfig.configPropertyValuePanel(panelValueText, actionItem.getObjectType(), actionItem.getQuestionType(),
                                                                     mPropertyItem.getPropertyName());
            panelValueText.setText(mPropertyItem.getPropertyValue());
        } else if (currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_MEMO) {
            panelValueMemo.clear();
            panelValue.add(panelValueMemo, BorderLayout.CENTER);
            IBF_UtilRulePropertyPanelConfig.configPropertyValuePanel(panelValueMemo, actionItem.getObjectType(), actionItem.getQuestionType(),
                                                                     mPropertyItem.getPropertyName());
            panelValueMemo.setMemo(mPropertyItem.getPropertyValue());
        } else if (currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_OPTIONLIST) {
            // General options list based upon code option value pairs.
            panelValueOptionList.clear();
            panelValue.add(panelValueOptionList, BorderLayout.NORTH);
            panelValueOptionList.setOptionListSetting(mPropertyItem.getPropertyValue());
        } else if (currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_NUMERIC) {
            panelValueNumeric.clear();
            panelValue.add(panelValueNumeric, BorderLayout.NORTH);
            IBF_UtilRulePropertyPanelConfig.configPropertyValuePanel(panelValueNumeric, actionItem.getObjectType(), actionItem.getQuestionType(),
                                                                     mPropertyItem.getPropertyName());
            // The stored value is text, so it is converted to an int before the numeric field is
            // loaded.
            panelValueNumeric.setValueInt(IBF_UtilStr.StringToInt(mPropertyItem.getPropertyValue()));
        } else if (currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_DATE) {
            panelValueDate.clear();
            panelValue.add(panelValueDate, BorderLayout.NORTH);
            IBF_UtilRulePropertyPanelConfig.configPropertyValuePanel(panelValueDate, actionItem.getObjectType(), actionItem.getQuestionType(),
                                                                     mPropertyItem.getPropertyName());
            panelValueDate.setDate(mPropertyItem.getPropertyValue());
        } else if (currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_COLOR) {
            panelValueColor.clear();
            panelValue.add(panelValueColor, BorderLayout.NORTH);
            IBF_UtilRulePropertyPanelConfig.configPropertyValuePanel(panelValueColor, actionItem.getObjectType(), actionItem.getQuestionType(),
                                                                     mPropertyItem.getPropertyName());
            panelValueColor.setColorFromText(mPropertyItem.getPropertyValue());
        }
        // From here on, edits in the active check box or the value component are written to the
        // selected property item. This also holds for the label type, where no value component is shown.
        updateTableStatus = true;

        // Show the details panel. Ensures updates are properly performed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                panelValue.validate();
                panelValue.repaint();
            }
        });
    }

    /**
     * Updates the status label with the number of properties in the list.
     */
    private void updateStatus() {
        // Define the status message.
        int mItemCount = tableModelList.getRowCount();
        String mItemText = " Property";
        if (mItemCount != 1) {
            mItemText = " Properties";
        }
        // For example, 1 item gives "1 Property in the list." and 0 or 2 items give "0 Properties
        // in the list." or "2 Properties in the list."
        String mMessage = mItemCount + mItemText + " in the list.";
        statusLabel.setText(mMessage);
    }

    /**
     * Make sure other text is updated.
     */
    private void setOtherText() {
        // Set the other text for the selected property.
        String mOtherText = "";
        IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
        if (mPropertyItem != null) {
            mOtherText = mPropertyItem.getDesignerOtherText();
        }
        // Set the value of otherTextArea and set the cursor position to point
        // to the beginning of the text.
        otherTextArea.setText(mOtherText);
        // The caret is moved to 0 so a long text is shown from its start rather than scrolled to
        // its end.
        otherTextArea.setCaretPosition(0);
    }

    /*
     Refreshes the row within the table
     */
    private void refreshRowFromEdits() {
        propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
        // Any edit marks the dialog as changed, and the row is repainted so the table shows the
        // new value.
        changeStatus = true;

        // Update the tableModelList.
        int mCurrentRow = tableList.getSelectedRow();
        tableModelList.fireTableRowsUpdated(mCurrentRow, mCurrentRow);
    }

    /*
     Adds an property to the list
     */
    private void addProperty() {
        // Create options set. Based upon the object type of the action
        // (question, node or tab), the option set is filled.
        IBF_OptionSet mPropertyOptions;
        if (actionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
            // Get the list of properties
            mPropertyOptions = IBF_UtilRule.getRuleQuestionPropertyList(actionItem.getQuestionType());
        } else if (actionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
            // Get the list of properties
            mPropertyOptions = IBF_UtilRule.getRuleNodePropertyList();
        } else if (actionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
            // Get the list of properties
            mPropertyOptions = IBF_UtilRule.getRuleTabPropertyList();
        } else {
            // create an empty list.
            mPropertyOptions = new IBF_OptionSet();
        }

        IBF_DialogTableList mDialog;
        mDialog = new IBF_DialogTableList(getAppFrame(), mPropertyOptions, "", 20, 50, "Property Selection Dialog");
        mDialog.setMultiSelectStatus(true);

        // Show selectable properties dialog.
        mDialog.showAppDialog();
        // If new properties have been selected, add them to the propertyList and
        // tableModelList.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
            // Get the list of new value to be added
            ArrayList mNewOptionItems = mDialog.getSelectedOptionItems();
            for (int i = 0; i < mNewOptionItems.size(); i++) {
                String mNewValue = (String) mNewOptionItems.get(i);
                // Names already in the list are skipped, so selecting a property twice never
                // duplicates it. New items start active with an empty value.
                if (propertyList.getIndexByName(mNewValue) < 0) {
                    IBF_RulePropertyItem mPropertyItem = new IBF_RulePropertyItem(actionItem, mNewValue, "", true);
                    propertyList.addPropertyItem(mPropertyItem);
                }
            }
            // Update the tableModelList.
            changeStatus = true;
            tableModelList.fireTableDataChanged();
            // Select the first row.
            tableList.setRowSelectionInterval(0, 0);
            Rectangle rect = tableList.getCellRect(0, 0, true);
            tableList.scrollRectToVisible(rect);
            setStatusOfTableRelatedComponents();
        }
        // Release the dialog.
        mDialog.dispose();
    }

    /*
     Deletes the property from the list
     */
    private void deleteProperty() {
        /*
         * Confirm the deletion of the property.
         */
        IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
        if (mPropertyItem == null) {
            return;
        }
        String mDeleteMessage;
        mDeleteMessage = "Delete property '" + mPropertyItem.toString() + "'.\n\nDo you want to continue?\n";
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();

        // If delete has been confirmed, delete it.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            // Select the next nearest row.
            changeStatus = true;
            int mNewRowPosition;
            int mDeletedRowPosition = tableList.getSelectedRow();
            // Keep the same row position, unless the deleted row is the last
            // row; then select the row immediately above it.
            if (mDeletedRowPosition == propertyList.getPropertyItemCount() - 1) {
                mNewRowPosition = mDeletedRowPosition - 1;
            } else {
                mNewRowPosition = mDeletedRowPosition;
            }
            // Delete the item.
            propertyList.deletePropertyItemByName(mPropertyItem.getPropertyName());
            // Fire the delete action to the tableModelList.
            tableModelList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);
            // If there are properties to be presented, show the proper properties.
            if (propertyList.getPropertyItemCount() > 0) {
                tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
                tableList.scrollRectToVisible(rect);
            }
            setStatusOfTableRelatedComponents();
        }
        // Release the dialog.
        mDialog.dispose();
    }

    /*
     Command to move the property up within the list
     */
    private void movePropertyUp() {
        int mCurrentRowPosition = tableList.getSelectedRow();
        // The Up button is disabled on the first row by setStatusOfTableRelatedComponents, so this
        // runs only when a row exists above the selection. Both swapped rows are repainted.
        propertyList.swapRows(mCurrentRowPosition, mCurrentRowPosition - 1);
        // Fire the move action to the tableModelList.
        tableModelList.fireTableRowsUpdated(mCurrentRowPosition - 1, mCurrentRowPosition);
        // Set the row selection to the moved row.
        int mNewSelectedRow = mCurrentRowPosition - 1;
        tableList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableList.getCellRect(mNewSelectedRow, 0, true);
        tableList.scrollRectToVisible(rect);
        changeStatus = true;
        setStatusOfTableRelatedComponents();
    }

    /*
     Command to move the property down within the list
     */

    private void movePropertyDown() {
        int mCurrentRowPosition = tableList.getSelectedRow();
        // The Down button is disabled on the last row, so this runs only when a row exists below
        // the selection.
        propertyList.swapRows(mCurrentRowPosition, mCurrentRowPosition + 1);
        // Fire the move action to the tableModelList.
        tableModelList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition + 1);
        // Set the row selection to the moved row.
        int mNewSelectedRow = mCurrentRowPosition + 1;
        tableList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableList.getCellRect(mNewSelectedRow, 0, true);
        tableList.scrollRectToVisible(rect);
        changeStatus = true;
        setStatusOfTableRelatedComponents();
    }

    /**
     * Creates the hint content (HTML) for the dialog.
     */
    private String getDialogHint() {
        String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
        mHTML += "<h3>Business Rule Manager - Rule Builder - Manage Actions</h3>";
        mHTML += "<p>This dialog...</p>";
        mHTML += "</body></html>";
        return mHTML;
    }

    /**
     Define main panel.
     */
    private class MainPanel extends IBF_Panel {
        /**
         * Main panel with header, table/button and details panels.
         */
        public MainPanel() {
            // Set the border.
            setBorder(BorderFactory.createEtchedBorder());
            // Define components.
            IBF_QuestionText mTableHeaderPanel;
            mTableHeaderPanel = new IBF_QuestionText(CAPTION_LIST, BorderFactory.createEtchedBorder(), false, false, true);
            mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
            mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            mTableHeaderPanel.setHintText(getDialogHint());
            TableButtonPanel mTableButtonPanel = new TableButtonPanel();
            DataEntryPanel mDataEntryPanel = new DataEntryPanel();
            // Layout components.
            // Align from top to bottom.
            this.setLayout(new GridBagLayout());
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
     Define embedded panel that holds the table panel and the button panel.
     */
    private class TableButtonPanel extends IBF_Panel {
        /**
         * Panel with table and button panels.
         */
        public TableButtonPanel() {
            // Define sub panels.
            TablePanel mTablePanel = new TablePanel();
            // Define button panel.
            ButtonPanel mButtonPanel = new ButtonPanel();
            // Align from left to right.
            this.setLayout(new GridBagLayout());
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
     Defines a panel with the table of selected properties.
     */
    private class TablePanel extends JPanel {
        /*
        Table Panel
        */
        public TablePanel() {
            // Create the main table.
            tableScrollArea = new IBF_ScrollPane(tableList);
            tableScrollArea.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            tableScrollArea.setHorizontalScrollBarPolicy(IBF_ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            // Create the tableModel for the table.
            tableModelList = new ListTableModel();
            tableList = new IBF_Table();
            tableList.setModel(tableModelList);
            // Size the columns in the table.
            tableModelList.sizeColumns(tableList);
            // Get the selection model from the table.
            ListSelectionModel mSelectionModel = tableList.getSelectionModel();
            // Add the listener to the selection model.
            mSelectionModel.addListSelectionListener(new TableListSelectionListener());
            // Set striping.
            tableList.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));
            // Add key listener.
            tableList.addKeyListener(new TableKeyListener());
            // Set the table height/width.
            IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(true, TABLE_ROW_COUNT));
            IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TABLE_WIDTH);
            tableScrollArea.setViewportView(tableList);
            // Define the status area.
            statusLabel = new IBF_Label(" ");
            // Define the additional text area for the selected property.
            IBF_QuestionTextArea mTextPanel = new IBF_QuestionTextArea(CAPTION_OTHER, BorderFactory.createEtchedBorder());
            otherTextArea = mTextPanel.getFieldMemo();
            otherTextArea.setReadOnly(true);
            IBF_UtilGUI.setComponentTextHeight(mTextPanel, OTHER_ROW_HEIGHT);
            // Layout components.
            // Align from top to bottom.
            this.setLayout(new GridBagLayout());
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
            add(mTextPanel, mConstraints);
        }
    }

    /**
     Defines a panel with the buttons for managing the properties list.
     */
    private class ButtonPanel extends IBF_Panel {
        public ButtonPanel() {
            // Set the border.
            setBorder(BorderFactory.createEtchedBorder());
            // Get the GUI properties that will be used.
            String mImageLocation = guiProperties.getFileLocation("images");
            // Get the standard button spacing.
            int mButtonSpacing = guiProperties.getInt("button_spacing");
            int mButtonMargin = guiProperties.getInt("button_margin");

            Color mSeparatorColor = guiProperties.getColor("line_separator");
            // Create the buttons.
            IBF_DialogAction mAction;
            mAction = new IBF_DialogAction("Add...", "ActionAdd");
            buttonAddProperty = new IBF_Button(mAction);
            buttonAddProperty.setMnemonic('A');
            IBF_UtilGUI.setComponentWidth(buttonAddProperty, BUTTON_WIDTH);
            mAction = new IBF_DialogAction("Delete", "ActionDelete");
            buttonDeleteProperty = new IBF_Button(mAction);
            buttonDeleteProperty.setMnemonic('D');
            IBF_UtilGUI.setComponentWidth(buttonDeleteProperty, BUTTON_WIDTH);
            // Create the move buttons.
            mAction = new IBF_DialogAction("", ACTION_MOVEUP);
            buttonMoveUp = new IBF_Button(mAction);
            buttonMoveUp.setToolTipText(TOOLTIP_MOVEUP);
            // Set the icons for buttonMoveUp.
            buttonMoveUp.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation + guiProperties.getFileName("navigation_up_small_enabled")));
            buttonMoveUp.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
                                                                         + guiProperties.getFileName("navigation_up_small_disabled")));
            mAction = new IBF_DialogAction("", ACTION_MOVEDOWN);
            buttonMoveDown = new IBF_Button(mAction);
            buttonMoveDown.setToolTipText(TOOLTIP_MOVEDOWN);
            // Set the icons for buttonMoveDown.
            buttonMoveDown.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
                                                                   + guiProperties.getFileName("navigation_down_small_enabled")));
            buttonMoveDown.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mImageLocation
                                                                           + guiProperties.getFileName("navigation_down_small_disabled")));
            // Put the move buttons inside an embedded panel.
            IBF_Panel mPanelMoveUpDown = new IBF_Panel();
            // Add button panel using standard spacing thickness.
            mPanelMoveUpDown.setLayout(new GridLayout(1, 2, mButtonSpacing, 0));
            mPanelMoveUpDown.add(buttonMoveUp);
            mPanelMoveUpDown.add(buttonMoveDown);
            IBF_UtilGUI.setComponentWidth(mPanelMoveUpDown, BUTTON_WIDTH);
            // Layout the button panel.
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.CENTER;
            mConstraints.insets = new Insets(0, 10, 0, 10);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            add(buttonAddProperty, mConstraints);
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            add(buttonDeleteProperty, mConstraints);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            // Add separator.
            JSeparator mSeparator = new JSeparator();
            mSeparator.setForeground(mSeparatorColor);
            IBF_UtilGUI.setComponentWidth(mSeparator, BUTTON_WIDTH);
            add(mSeparator, mConstraints);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            add(mPanelMoveUpDown, mConstraints);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

    /**
     Defines a panel with data entry for each selected property.
     */
    private class DataEntryPanel extends IBF_Panel {
        public DataEntryPanel() {
            // Define components.
            IBF_QuestionText mDataHeaderPanel;
            mDataHeaderPanel = new IBF_QuestionText(CAPTION_DETAILS, BorderFactory.createEtchedBorder(), false, false, true);

            // Properties details.
            panelActive = new IBF_QuestionCheckBox(CAPTION_STATUS, BorderFactory.createEtchedBorder(), IBF_QuestionCheckBox.ALIGN_LEFT, DATA_ENTRY_WIDTH);
            panelActive.getCheckBox().addItemListener(new IBF_DialogBRulePropertyEditor.ActiveCheckBoxItemListener());

            // Define the panelValue panel and panel components.
            panelValue = new IBF_Panel();
            panelValue.setLayout(new BorderLayout());
            // set the fixed panelValue height.
            IBF_UtilGUI.setComponentHeight(panelValue, 186);
            // Add a label to the panel that is shown when no property is selected.
            panelValueLabel = new IBF_Label("Property Value Placeholder (no property selected)");
            panelValueLabel.setHorizontalAlignment(IBF_Label.CENTER);
            panelValueLabel.setVerticalAlignment(IBF_Label.CENTER);
            panelValueLabel.setBorder(BorderFactory.createEtchedBorder());
            // Add specific panelValue.
            panelValueOption = new IBF_QuestionComboBox(CAPTION_VALUE, BorderFactory.createEtchedBorder(), -1, "",
                                                        IBF_QuestionComboBox.ALIGN_SIDE, DATA_ENTRY_WIDTH);
            panelValueOption.getComboText().addActionListener(new ValueOptionListener());
            panelValueText = new IBF_QuestionTextField(CAPTION_VALUE, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE,
                                                       DATA_ENTRY_WIDTH);
            panelValueText.getFieldText().getDocument().addDocumentListener(new ValueTextDocumentListener());
            panelValueMemo = new IBF_QuestionTextArea(CAPTION_VALUE, BorderFactory.createEtchedBorder(), true);
            panelValueMemo.getFieldMemo().getDocument().addDocumentListener(new ValueMemoDocumentListener());
            panelValueNumeric = new IBF_QuestionNumeric(CAPTION_VALUE, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
            panelValueNumeric.getFieldNumeric().getDocument().addDocumentListener(new ValueNumericDocumentListener());
            panelValueDate = new IBF_QuestionDate(CAPTION_VALUE, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
            panelValueDate.getFieldDate().getDocument().addDocumentListener(new ValueTextDocumentListener());
            panelValueColor = new IBF_QuestionColor(CAPTION_VALUE, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
            panelValueColor.addActionListener(new ValueColorListener());
            // General options list based upon code option value pairs.
            panelValueOptionList = new IBF_QuestionOptionListExtended(CAPTION_VALUE, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
            panelValueOptionList.addActionListener(new ValueOptionListListener());

            // Layout components.
            // Align from top to bottom.
            this.setLayout(new GridBagLayout());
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
            add(panelValue, mConstraints);
        }
    }

    /**
     * A change of the check box updates the active status of the selected property, unless the
     * panel is being rebuilt.
     */
    private class ActiveCheckBoxItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent aEvent) {
            // Do not process while the value panel is being rebuilt.
            if (updateTableStatus == true) {
                IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
                if (mPropertyItem != null) {
                    mPropertyItem.setActiveStatus(panelActive.getStatus());
                    refreshRowFromEdits();
                }
            }
        }
    }

    private class ValueOptionListener implements ActionListener {
        public void actionPerformed(ActionEvent aActionEvent) {
            // Do not process while the value panel is being rebuilt.
            if (updateTableStatus == true) {
                IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
                if (mPropertyItem != null) {
                    mPropertyItem.setPropertyValue(panelValueOption.getCode());
                    refreshRowFromEdits();
                }
            }
        }
    }

    private class ValueOptionListListener implements ActionListener {
        public void actionPerformed(ActionEvent aActionEvent) {
            // Do not process while the value panel is being rebuilt.
            if (updateTableStatus == true) {
                IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
                if (mPropertyItem != null) {
                    mPropertyItem.setPropertyValue(panelValueOptionList.getOptionListSetting());
                    refreshRowFromEdits();
                }
            }
        }
    }

    private class ValueTextDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent evt) {
            processUpdates();
        }

        public void insertUpdate(DocumentEvent evt) {
            processUpdates();
        }

        public void removeUpdate(DocumentEvent evt) {
            processUpdates();
        }

        /**
         * Every change to the field's document is written straight to the selected property,
         * keystroke by keystroke.
         */
        private void processUpdates() {
            // Do not process while the value panel is being rebuilt.
            if (updateTableStatus == true) {
                IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
                if (mPropertyItem != null) {
                    mPropertyItem.setPropertyValue(currentDataEntryType == IBF_UtilRule.DATAENTRY_TYPE_DATE ? panelValueDate.getFieldDate().getText() : panelValueText.getText());
                    refreshRowFromEdits();
                }
            }
        }
    }

    private class ValueNumericDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent evt) {
            processUpdates();
        }

        public void insertUpdate(DocumentEvent evt) {
            processUpdates();
        }

        public void removeUpdate(DocumentEvent evt) {
            processUpdates();
        }

        private void processUpdates() {
            // Do not process while the value panel is being rebuilt.
            if (updateTableStatus == true) {
                IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
                if (mPropertyItem != null) {
                    mPropertyItem.setPropertyValue(panelValueNumeric.getText());
                    refreshRowFromEdits();
                }
            }
        }
    }

    private class ValueMemoDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent evt) {
            processUpdates();
        }

        public void insertUpdate(DocumentEvent evt) {
            processUpdates();
        }

        public void removeUpdate(DocumentEvent evt) {
            processUpdates();
        }

        private void processUpdates() {
            // Do not process while the value panel is being rebuilt.
            if (updateTableStatus == true) {
                IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
                if (mPropertyItem != null) {
                    mPropertyItem.setPropertyValue(panelValueMemo.getMemo());
                    refreshRowFromEdits();
                }
            }
        }
    }

    private class ValueColorListener implements ActionListener {
        public void actionPerformed(ActionEvent aEvent) {
            // Do not process while the value panel is being rebuilt.
            if (updateTableStatus == true) {
                IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(tableList.getSelectedRow());
                if (mPropertyItem != null) {
                    mPropertyItem.setPropertyValue(panelValueColor.getColorText());
                    refreshRowFromEdits();
                }
            }
        }
    }

    /**
     Table model associated with the property list table.
     */
    private class ListTableModel extends AbstractTableModel {
        /** Contains the names of the columns in the table.*/
        private String[] columnNames = { // table headers:
                                         "Active", // 0
                                         "Property Name", // 1
                                         "Property Value", // 2
            };

        /** Contains the length of the columns in the table.*/
        private int[] columnTextWidths = { // column lengths:
                                           6, // 0: Active
                                           25, // 1: Property Name
                                           25, // 2: Property Value
            };

        /**
         * Get the number of rows within the table
         * @return The number of entries in the propertyList
         */
        public int getRowCount() {
            // The model holds no data of its own. Every call reads the current propertyList, so
            // any change to the list must be followed by a table model event.
            return propertyList.getPropertyItemCount();
        }

        /**
         * Get the number of columns within the table
         * @return The number of columns to display.
         */
        public int getColumnCount() {
            return columnNames.length;
        }

        /**
         * Returns the name of the column within the table
         * @return The name of the column.
         */
        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }

        /**
         * Returns the data type of the column within the table
         * @return The type of the column.
         */
        public Class getColumnClass(int aColumnIndex) {
            // Active is a boolean, other columns are string.
            if (aColumnIndex == 0) {
                // Reporting Boolean for column 0 makes the table render the active status as a
                // check box.
                return Boolean.TRUE.getClass();
            }
            return "".getClass();
        }

        /**
         Adjusts the width of the column within the table
         */
        public void sizeColumns(JTable aTable) {
            // Get the standard character width of the table.
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
            // Get the columnModel.
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            // Initialize the combined column width.
            int mCombinedColumnWidth = 0;
            // Set the column properties.
            for (int i = 0; i < getColumnCount(); i++) {
                int mColumnWidth;
                TableColumn mColumn = mTableColumnModel.getColumn(i);
                // Set the each column's preferred width for the last column.
                // Note: Last column needs to consider the scroll bar.
                if (i == getColumnCount() - 1) {
                    // The last column takes whatever width is left: the scroll area width, minus
                    // the fixed columns, minus the vertical scroll bar, minus one pixel per
                    // column. For example, with a 7 pixel character width the first two columns
                    // are 42 and 175 (217 in all). A 500 pixel scroll area with a 15 pixel scroll
                    // bar then leaves 500 - 217 - 15 - 3 = 265. So columnTextWidths[2] is never
                    // used.
                    mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth - tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
                } else {
                    // Get the predefined column width.
                    mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                    // Increase the combined width.
                    mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
                }
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }

        /**
         * Returns the value for the cell at rowIndex and columnIndex (this is used by the table model.)
         * @return the value of the row/column.
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
            IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(aRowIndex);
            // Column 0 is the active status, column 1 the proper name and column 2 the raw
            // property value, matching columnNames.
            if (aColumnIndex == 0) {
                // Return the active status as a check box value.
                if (mPropertyItem.getActiveStatus() == true) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            } else if (aColumnIndex == 1) {
                return mPropertyItem.getPropertyProperName();
            }
            return mPropertyItem.getPropertyValue();
        }
    } // end of ListTableModel

    /**
     Table List Table Selection is used to maintain the state of the dialog
     components.
     */
    private class TableListSelectionListener implements ListSelectionListener {

        /**
         * When an item is selected in the table, the related components are updated (e.g. the buttons are either enabled or disabled).
         */
        public void valueChanged(ListSelectionEvent aEvent) {
            // Events are handled only once the selection has settled, so the detail panels are not
            // rebuilt for each step of a drag selection.
            if (aEvent.getValueIsAdjusting() == false) {
                setStatusOfTableRelatedComponents();
            }
        }
    }

    /*
     Table Key Listener
     */
    private class TableKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent event) {
            int keyCode = event.getKeyCode();
            // Backout the dialog.
            if (keyCode == KeyEvent.VK_ESCAPE) {
                // Escape in the table closes the dialog through the same path as Close.
                processAppDialogAction("ActionClose", null);
            }
        }

    } // end of TableKeyListener

    private class DialogListener extends ComponentAdapter {
        public void componentResized(ComponentEvent evt) {
            // The width of the last column depends on the scroll area width, so the columns are
            // sized again whenever the dialog is resized.
            tableModelList.sizeColumns(tableList);
        }
    }
}
