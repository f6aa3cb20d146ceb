package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataRule;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog used to edit the business rules for a question.
 * <P>
 * It contains three tabs. The first tab is used to specify the questions values for which
 * business rules will be applied. The second tab is used to specify the actions to apply 
 * when one of the values defined in the first tab is selected. The third tab is used to
 * specify the actions to apply when none of the values defined in the first tab are selected.
 *
 * @see IBF_QuestionDataRule
 * @see IBF_Dialog
 */
public class IBF_DialogQuestionRule extends IBF_Dialog
{
    /**
     * Dialog title.
     */
    public static final String DIALOG_TITLE = "Question Business Rule Dialog";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_PREVIOUSTAB = "ActionPreviousTab";

    /**
     * Dialog action id
     */
    public static final String ACTION_NEXTTAB = "ActionNextTab";

    /**
     * Dialog action id
     */
    public static final String ACTION_NEWCONDITION = "ActionNewCondition";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_EDITCONDITION = "ActionEditCondition";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_DELETECONDITION = "ActionDeleteCondition";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_NEWTHENACTION = "ActionNewThenAction";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_EDITTHENACTION = "ActionEditThenAction";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_DELETETHENACTION = "ActionDeleteThenAction";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_MOVETHENUP = "ActionMoveThenUp";

    /**
     * Dialog action id
     */
    public static final String ACTION_MOVETHENDOWN = "ActionMoveThenDown";

    /**
     * Dialog action id
     */
    public static final String ACTION_NEWELSEACTION = "ActionNewElseAction";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_EDITELSEACTION = "ActionEditElseAction";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_DELETEELSEACTION = "ActionDeleteElseAction";
    
    /**
     * Dialog action id
     */
    public static final String ACTION_MOVEELSEUP = "ActionMoveElseUp";

    /**
     * Dialog action id
     */
    public static final String ACTION_MOVEELSEDOWN = "ActionMoveElseDown";

    /**
     * Caption for the previous tab button
     */
    public static final String CAPTION_PREVIOUSTAB = "Previous";

    /**
     * Caption for the next tab button
     */
    public static final String CAPTION_NEXTTAB = "Next";

    /**
     * Height of the area dedicated to the table on all tabs
     */
    public static final int TABLE_PANEL_HEIGHT = 343;

    /**
     * Width of the area dedicated to the table on all tabs
     */
    public static final int TABLE_PANEL_WIDTH = 720;
    
    /**
     * Width of action buttons on each tab.
     */
    public static final int BUTTON_WIDTH = 130;
    
    /**
     * Tabbed pane used by this dialog.
     */
    private DialogTabbedPane tabbedPane;
    
    /**
     * Button on startup panel used to move to the previous tab in the
     * tabbed pane.
     */
    private IBF_Button previousTabButton;

    /**
     * Button on startup panel used to move to the next tab in the
     * tabbed pane.
     */
    private IBF_Button nextTabButton;

    /**
     * Text area used to display the question affected by the business rules edited in this dialog.
     */
    private IBF_QuestionTextArea panelQuestionText;
    
    
    
    // ******* Fields related to the first tab - Rule Conditions 
    
    /**
     * Panel on Tab Conditions used to specify the question values for which
     * actions will be defined.
     */
    private TabConditionPanel tabConditionPanel;
    
    private IBF_Table tableConditionList;
    private ConditionListTableModel tableModelConditionList;
    private IBF_ScrollPane tableConditionScrollArea;
    
    private IBF_Button newConditionButton;
    private IBF_Button editConditionButton;
    private IBF_Button deleteConditionButton;
    
    private IBF_Label conditionStatusLabel;

    
    // ******* Fields related to the second tab - Then Action
    
    /**
     * Panel on Tab Then Actions used to specify the actions to take when
     * one of the question values specified for the Tab Conditions is selected.
     */
    private TabThenActionPanel tabThenActionPanel;

    private IBF_Table tableThenActionList;
    private ThenActionListTableModel tableModelThenActionList;
    private IBF_ScrollPane tableThenActionScrollArea;

    private IBF_Button newThenActionButton;
    private IBF_Button editThenActionButton;
    private IBF_Button deleteThenActionButton;

    private IBF_Label thenActionStatusLabel;
    
    private IBF_Button moveThenUpButton;
    private IBF_Button moveThenDownButton;
    
    // ******* Fields related to the third tab - Else Action
    
    /**
     * Panel on Tab Else Actions used to specify the actions that are to be applied
     * when none of the values in the Tab Conditions were selected.
     */
    private TabElseActionPanel tabElseActionPanel;

    private IBF_Table tableElseActionList;
    private ElseActionListTableModel tableModelElseActionList;
    private IBF_ScrollPane tableElseActionScrollArea;

    private IBF_Button newElseActionButton;
    private IBF_Button editElseActionButton;
    private IBF_Button deleteElseActionButton;

    private IBF_Label elseActionStatusLabel;

    private IBF_Button moveElseUpButton;
    private IBF_Button moveElseDownButton;
    
    
    // ******* Global fields 

    /**
     * List of conditions and actions for this question.
     */
    private ArrayList conditionActionList;

    /**
     * List of actions that are taken when no condition is met for this question. 
     */
    private ArrayList elseActionList;

    /**
     * IBF_OptionSet used to populate the condition list for the question.
     */
    private IBF_OptionSet questionOptions;
    
    /**
     * IBF_TreeList class instance that contains the question / form tree 
     * being edited and viewed.
     * Needed for determining the actual label to show for the "Object Affected"
     * column on the action tables.
     */
    private IBF_TreeList treeList;

    /**
     * IBF_OptionSet used to populate the item label for the names of the actions in the actions table.
     */
    private IBF_OptionSet ruleActionNames;
    
    /**
     * Controls whether a row selection change in the rules condition list
     * reloads the actions list.
     */
    private boolean processConditionScroll;

    /**
     * Controls whether a row selection change in the rules actions list
     * updates the reorder buttons.
     */
    private boolean processThenScroll;

    /**
     * Controls whether a row selection change in the else actions list
     * updates the reorder buttons.
     */
    private boolean processElseScroll;

    private String defaultOutlineCode;
    
    private IBF_QuestionData questionData;
    
    /**
     * Creates this dialog to edit business rules for questions. It should
     * be used for editing rules associated with a single question.
     * 
     * @param aAppFrame the frame owning this dialog
     */
    public IBF_DialogQuestionRule(IBF_Main aAppFrame)
    {
        super (aAppFrame, DIALOG_TITLE);

        defaultOutlineCode = "";

        
        treeList = IBF_TreeList.getInstance();
        
        panelQuestionText = new IBF_QuestionTextArea("Question to which these business rules will apply:",
                                                     BorderFactory.createEtchedBorder());
        IBF_TextArea mQuestionText = panelQuestionText.getFieldMemo();
        mQuestionText.setReadOnly(true);
        mQuestionText.setRows(3);
        mQuestionText.setMinimumSize(mQuestionText.getPreferredSize());

        processConditionScroll = true;
        processThenScroll = true;
        processElseScroll = true;

        conditionActionList = new ArrayList();
        
        elseActionList = new ArrayList();
        
        // The tabbed pane constructor creates all three tab panels, and with them every table,
        // model and button field. Nothing that touches those fields may run before this line.
        tabbedPane = new DialogTabbedPane();
        // The tab-change listener keeps the Previous and Next buttons correct when the user clicks
        // a tab header directly.
        tabbedPane.addChangeListener(new TabChangedListener());
        // A zero minimum size lets the GridBag layout shrink the tabs instead of refusing to lay
        // out a smaller dialog.
        tabbedPane.setMinimumSize(new Dimension(0, 0));
        
        IBF_Options mOptions = IBF_Options.getInstance();
        // Option group 2, set "4", supplies the captions for rule actions. If the group is
        // missing, ruleActionNames stays null and the Action column cannot be rendered.
        IBF_OptionGroup mGroup = mOptions.getGroupByKey(2);
        if (mGroup != null)
        {
            ruleActionNames = mGroup.getSetByCode("4");
        }
        
        // Closing the window is routed to the same handler as Cancel, which only hides the dialog.
        setCancelAction("ActionClose");
    }

    /**
     * This builds, then shows the actual dialog.
     */
    public void showAppDialog()
    {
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
        mConstraints.insets = new Insets(10,10,0,10);
        mContentPane.add(panelQuestionText, mConstraints);
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mContentPane.add(tabbedPane, mConstraints);
        mConstraints.weighty = 0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0,10,0,10);
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // setQuestionData must be called before this method. The status calls and the initial
        // selection below depend on the working lists already being filled.
        setStatusTabMovementComponents();
        updateConditionStatus();
        setStatusOfConditionRelatedComponents();
        if (tableModelConditionList.getRowCount() > 0)
        {
            // Selecting the first condition fires the selection listener. That listener loads the
            // first condition's actions into the action table.
            tableConditionList.setRowSelectionInterval(0, 0);
            setInitialComponent(tableConditionList);
        }
        else
        {
            setInitialComponent(newConditionButton);
        }
        
        updateThenActionStatus();
        setStatusOfThenActionRelatedComponents();
        if (tableModelThenActionList.getRowCount() > 0)
        {
            tableThenActionList.setRowSelectionInterval(0, 0);
        }

        updateElseActionStatus();
        setStatusOfElseActionRelatedComponents();
        if (tableModelElseActionList.getRowCount() > 0)
        {
            tableElseActionList.setRowSelectionInterval(0, 0);
        }

        // The resize listener is added before pack, so the first layout already sizes the table
        // columns to the real scroll area widths.
        addComponentListener(new DialogListener());

        // The packed size becomes the minimum dialog size. The user can enlarge the dialog but not
        // make it smaller than its initial layout.
        pack();
        setResizable(true);
        setMinimumDialogSize(getSize());
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    /**
     * Creates the buttons of the dialog's bottom button panel.
     */
    protected void buildStartupButtonPanel()
    {
        IBF_Panel mButtonPanel = getButtonPanel();
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        int mButtonSpacing = GUIProperties.getInt("button_spacing");
        int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

        IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_PREVIOUSTAB, ACTION_PREVIOUSTAB);
        previousTabButton = new IBF_Button(mAction);
        previousTabButton.setMnemonic('P');
        IBF_UtilGUI.setComponentWidth(previousTabButton, 90);
        mButtonPanel.add(previousTabButton);
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        
        mAction = new IBF_DialogAction(CAPTION_NEXTTAB, ACTION_NEXTTAB);
        nextTabButton = new IBF_Button(mAction);
        nextTabButton.setMnemonic('N');
        IBF_UtilGUI.setComponentWidth(nextTabButton, 90);
        mButtonPanel.add(nextTabButton);
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        
        mButtonPanel.add(Box.createGlue());
        addOKButton();
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addCancelButton();
        mButtonPanel.add(Box.createHorizontalStrut(1));
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }
    
    /**
     * Sets the default outline code passed to the rule builder dialog.
     * @param aDefaultOutlineCode the default outline code
     */
    public void setDefaultOutlineCode(String aDefaultOutlineCode)
    {
        defaultOutlineCode = aDefaultOutlineCode;
    }

    
    /**
     * This sets the question text associated with this rule.
     * It is typically only used for display purposes.
     * 
     * @param aText Question text to go with the question
     */
    public void setQuestionText(String aText)
    {
        panelQuestionText.setMemo(aText);
    }

    /**
     * Sets the IBF_QuestionData object containing the question configuration
     * being edited and its rules.
     * @param aQuestionData the IBF_QuestionData object for the question being edited.
     */
    public void setQuestionData(IBF_QuestionData aQuestionData)
    {
        questionData = aQuestionData;
        // The rule list is split into the dialog's working lists here. Each call appends to those
        // lists and never clears them, so this is meant to run once for each dialog.
        splitRuleListIntoParts();
        questionOptions = questionData.getRuleConditions();
    }

    /**
     * Loads the question rules into the condition and else action lists so the user can modify them.
     */
    private void splitRuleListIntoParts()
    {
        if (questionData != null)
        {
            // Rules are grouped by parent value. Non-else rules sharing a value, compared
            // case-insensitively, become one condition row, in first-seen order. Else rules keep
            // their original order.
            for (int i=0; i<questionData.getRuleCount(); i++)
            {
                // A copy is edited, so Cancel leaves the question's own rules unchanged.
                IBF_QuestionDataRule mRule = (IBF_QuestionDataRule) questionData.getRuleByIndex(i).clone();
                
                boolean mElseCondition = mRule.getElseCondition();
                String mParentValue = mRule.getParentValue();
                
                if (mElseCondition)
                {
                    elseActionList.add(mRule);
                }
                else
                {
                    ConditionActions mConditionActions = getActionCondition(mParentValue);
                    mConditionActions.add(mRule);
                }
            }
        }
    }

    /**
     * Returns the ConditionActions entry with the specified value, adding a new
     * entry to the list if none exists yet.
     * @param aConditionValue condition value for which there is a ConditionActions entry.
     * @return ConditionActions entry with the specified value.
     */
    private ConditionActions getActionCondition(String aConditionValue)
    {
        ConditionActions mResult = null;
        
        for (int i=0; i<conditionActionList.size(); i++)
        {
            ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(i);
            
            // Matching ignores case, so codes that differ only in case share one condition entry.
            // aConditionValue must not be null.
            if (aConditionValue.equalsIgnoreCase(mConditionAction.getConditionValue()))
            {
                mResult = mConditionAction;
                break;
            }
        }
        
        if (mResult == null)
        {
            mResult = new ConditionActions(aConditionValue);
            conditionActionList.add(mResult);
        }
        
        return mResult;
    }
    
    /**
     * Rebuilds the rule list from the parts stored in the Dialog so that the updates can be saved.
     */
    private void rebuildRuleListFromParts()
    {
        if (questionData != null)
        {
            // The question's own list is cleared and refilled with new rule objects. The dialog's
            // working rules are therefore never shared with the saved data.
            ArrayList mRuleList = questionData.getRuleList();
            mRuleList.clear();

            // Output order is every condition in table order with its actions in display order,
            // followed by all else actions. Move up and move down therefore decide the saved
            // order.
            for (int i=0; i<conditionActionList.size(); i++)
            {
                ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(i);
                
                String mParentValue = mConditionAction.getConditionValue();
                
                for (int j=0; j<mConditionAction.getCount(); j++)
                {
                    IBF_QuestionDataRule mDialogRule = mConditionAction.getAction(j);
                    
                    IBF_QuestionDataRule mQuestionRule = new IBF_QuestionDataRule();
                    
                    // Each action takes its parent value from the condition it is grouped under.
                    // Editing a condition's value therefore re-targets all of its actions at once.
                    mQuestionRule.setParentValue(mParentValue);
                    mQuestionRule.setElseCondition(false);
                    
                    mQuestionRule.setChildCode(mDialogRule.getChildCode());
                    mQuestionRule.setChildName(mDialogRule.getChildName());
                    mQuestionRule.setRuleAction(mDialogRule.getRuleAction());
                    mQuestionRule.setOptionGroupKey(mDialogRule.getOptionGroupKey());
                    mQuestionRule.setOptionSetCode(mDialogRule.getOptionSetCode());
                    mQuestionRule.setSourceCode(mDialogRule.getSourceCode());
                    
                    mRuleList.add(mQuestionRule);
                }
            }

            for (int j=0; j<elseActionList.size(); j++)
            {
                IBF_QuestionDataRule mDialogRule = (IBF_QuestionDataRule) elseActionList.get(j);
                
                IBF_QuestionDataRule mQuestionRule = new IBF_QuestionDataRule();
                
                // Else rules are always saved with an empty parent value and the else flag set,
                // whatever they held before.
                mQuestionRule.setParentValue("");
                mQuestionRule.setElseCondition(true);
                
                mQuestionRule.setChildCode(mDialogRule.getChildCode());
                mQuestionRule.setChildName(mDialogRule.getChildName());
                mQuestionRule.setRuleAction(mDialogRule.getRuleAction());
                mQuestionRule.setOptionGroupKey(mDialogRule.getOptionGroupKey());
                mQuestionRule.setOptionSetCode(mDialogRule.getOptionSetCode());
                mQuestionRule.setSourceCode(mDialogRule.getSourceCode());

                mRuleList.add(mQuestionRule);
            }
        }
    }
    
    /**
     * This sets the enable status for the tab movement buttons in the button panel.
     */
    protected void setStatusTabMovementComponents()
    {
        // The buttons are disabled at the first and last tabs. That keeps previousTab and nextTab
        // from stepping outside 0 to getTabCount()-1.
        previousTabButton.setEnabled(tabbedPane.getSelectedIndex() != 0);
        nextTabButton.setEnabled(tabbedPane.getSelectedIndex() != tabbedPane.getTabCount()-1);
    }
    
    
    protected void setStatusOfConditionRelatedComponents()
    {
        // With no conditions, edit and delete are disabled. This keeps those actions from reading
        // selection -1.
        boolean mItemsExists = tableModelConditionList.getRowCount() > 0;
        tableConditionList.setEnabled(mItemsExists);
        editConditionButton.setEnabled(mItemsExists);
        deleteConditionButton.setEnabled(mItemsExists);

        // Focus moves to New Condition when the list is empty, because nothing else on this tab
        // can be used.
        if (!mItemsExists)
        {
            newConditionButton.requestFocusInWindow();
        }
    }
    
    /**
     * This updates the Condition status label to show the number of conditions defined in the table.
     */
    public void updateConditionStatus()
    {
        int mItemCount = tableModelConditionList.getRowCount();
        String mItemText = " condition";
        // The count is pluralised unless it is exactly 1. For example, the label reads "0
        // conditions", "1 condition" or "2 conditions".
        if (mItemCount != 1)
        {
            mItemText += "s";
        }
        conditionStatusLabel.setText(mItemCount+mItemText+" in the list.");
    }
    
    
    protected void setStatusOfThenActionRelatedComponents()
    {
        // New Action needs a selected condition to attach to. Edit and delete depend only on
        // whether the current condition has actions.
        boolean mConditionSelected = tableConditionList.getSelectedRow() >= 0;
        boolean mItemsExist = tableModelThenActionList.getRowCount() > 0;
        
        tableThenActionList.setEnabled(mItemsExist);
        newThenActionButton.setEnabled(mConditionSelected);
        editThenActionButton.setEnabled(mItemsExist);
        deleteThenActionButton.setEnabled(mItemsExist);
        
        setStatusOfThenActionReorderComponents();
    }
    
    protected void setStatusOfThenActionReorderComponents()
    {
        boolean mItemsExist = tableModelThenActionList.getRowCount() > 0;
        boolean mFirstRow = false;
        boolean mLastRow = false;
        if (mItemsExist)
        {
            // If there is no selection, getSelectedRow is -1, which is neither first nor last, so
            // both reorder buttons stay enabled.
            int mCurrentRowPosition = tableThenActionList.getSelectedRow();
            mFirstRow = (mCurrentRowPosition==0);
            mLastRow = (mCurrentRowPosition==tableThenActionList.getRowCount()-1);
        }
        moveThenUpButton.setEnabled(mItemsExist && !mFirstRow);
        moveThenDownButton.setEnabled(mItemsExist && !mLastRow);
    }
    
    /**
     * This updates the status label to show the number of actions defined in the table.
     */
    public void updateThenActionStatus()
    {
        int mItemCount = tableModelThenActionList.getRowCount();
        String mItemText = " action";
        if (mItemCount != 1)
        {
            mItemText += "s";
        }
        thenActionStatusLabel.setText(mItemCount+mItemText+" in the list.");
    }
    
    /**
     * This refreshes the display for the actions list. This is typically called when the condition is
     * changed and the actions must be reloaded appropriately.
     */
    public void refreshThenActionList()
    {
        // The whole model is reloaded because the rows come from a different ConditionActions
        // object after a condition change.
        tableModelThenActionList.fireTableDataChanged();
        if (tableModelThenActionList.getRowCount() > 0)
        {
            tableThenActionList.setRowSelectionInterval(0, 0);
        }
        
        setStatusOfThenActionRelatedComponents();
        updateThenActionStatus();
    }

    
    protected void setStatusOfElseActionRelatedComponents()
    {
        boolean mItemsExists = tableModelElseActionList.getRowCount() > 0;
        tableElseActionList.setEnabled(mItemsExists);
        editElseActionButton.setEnabled(mItemsExists);
        deleteElseActionButton.setEnabled(mItemsExists);

        setStatusOfElseActionReorderComponents();
    }
    
    protected void setStatusOfElseActionReorderComponents()
    {
        boolean mItemsExist = tableModelElseActionList.getRowCount() > 0;
        boolean mFirstRow = false;
        boolean mLastRow = false;
        if (mItemsExist)
        {
            int mCurrentRowPosition = tableElseActionList.getSelectedRow();
            mFirstRow = (mCurrentRowPosition==0);
            mLastRow = (mCurrentRowPosition==tableElseActionList.getRowCount()-1);
        }
        moveElseUpButton.setEnabled(mItemsExist && !mFirstRow);
        moveElseDownButton.setEnabled(mItemsExist && !mLastRow);
    }
    
    /**
     * This updates the Else status label to show the number of actions defined in the table.
     */
    public void updateElseActionStatus()
    {
        int mItemCount = tableModelElseActionList.getRowCount();
        String mItemText = " action";
        if (mItemCount != 1)
        {
            mItemText += "s";
        }
        elseActionStatusLabel.setText(mItemCount+mItemText+" in the list.");
    }

    
    /**
     * This handles the actions for the buttons on this dialog.
     * @param aActionID ID of the action
     * @param aEvent action event
     * @return true is the action was processed, else false
     */
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        // The base dialog handles its actions first. This dialog's IDs are checked only for
        // actions the base did not handle, and they are compared without regard to case.
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
        if (!mActionFound)
        {
            if (aActionID.equalsIgnoreCase(ACTION_PREVIOUSTAB))
            {
                previousTab();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_NEXTTAB))
            {
                nextTab();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_NEWCONDITION))
            {
                newCondition();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_EDITCONDITION))
            {
                editCondition();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_DELETECONDITION))
            {
                deleteCondition();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_NEWTHENACTION))
            {
                newThenAction();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_EDITTHENACTION))
            {
                editThenAction();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_DELETETHENACTION))
            {
                deleteThenAction();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_MOVETHENUP))
            {
                moveThenActionUp();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_MOVETHENDOWN))
            {
                moveThenActionDown();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_NEWELSEACTION))
            {
                newElseAction();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_EDITELSEACTION))
            {
                editElseAction();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_DELETEELSEACTION))
            {
                deleteElseAction();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_MOVEELSEUP))
            {
                moveElseActionUp();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_MOVEELSEDOWN))
            {
                moveElseActionDown();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase("ActionOK"))
            {
                // The edited parts are written back to the question's rule list only on OK. Cancel
                // and Close simply hide the dialog, so the parts held in it are discarded.
                rebuildRuleListFromParts();
                setVisible(false);
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase("ActionCancel")
                     || aActionID.equalsIgnoreCase("ActionClose"))
            {
                setVisible(false);
                mActionFound = true;
            }
        }
        return mActionFound;
    }

    private void previousTab()
    {
        tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex()-1);
        setStatusTabMovementComponents();
    }

    private void nextTab()
    {
        tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex()+1);
        setStatusTabMovementComponents();
    }
    
    private void newCondition()
    {
        IBF_DialogTableList mDialog = new IBF_DialogTableList(getAppFrame(),
        											      questionOptions,
                                          		          "",
                                          				  10,
                                          				  40,
                                          				  "Condition Selection Dialog");

        mDialog.showAppDialog();
        
        // Only an explicit selection changes anything. Closing the picker any other way leaves the
        // list unchanged.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
        {
            String mResult = mDialog.getSelectedOptionItemCode();

            ConditionActions mConditionAction = getActionCondition(mResult);

            // Select the condition, whether it was just added or already in the list.
            int mNewRowPosition = conditionActionList.indexOf(mConditionAction);

            // Selection events are ignored while the model reloads, so the listener does not
            // refresh the action list halfway through. The list is refreshed explicitly once the
            // new row is selected.
            processConditionScroll = false;
            tableModelConditionList.fireTableDataChanged();
            tableConditionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableConditionList.getCellRect(mNewRowPosition, 0, true);
            tableConditionList.scrollRectToVisible(rect);
            processConditionScroll = true;
            
            refreshThenActionList();
            updateConditionStatus();
            setStatusOfConditionRelatedComponents();
        }
        mDialog.dispose();
    }

    private void editCondition()
    {
        int mCurrentRowPosition = tableConditionList.getSelectedRow();
        if (mCurrentRowPosition < 0)
        {
            return;
        }
        
        ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(mCurrentRowPosition);
        
        String mCurrentValue = mConditionAction.getConditionValue();

        IBF_DialogTableList mDialog = new IBF_DialogTableList(getAppFrame(),
                										      questionOptions,
                                          		              "",
                                          				      10,
                                          				      40,
                                          				      "Condition Selection Dialog");
        mDialog.showAppDialog();
        
        if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
        {
            String mResult = mDialog.getSelectedOptionItemCode();
            
            if (!mCurrentValue.equalsIgnoreCase(mResult))
            {
                mConditionAction.setConditionValue(mResult);

                processConditionScroll = false;
                tableModelConditionList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition);
                tableConditionList.setRowSelectionInterval(mCurrentRowPosition, mCurrentRowPosition);
                Rectangle rect = tableConditionList.getCellRect(mCurrentRowPosition, 0, true);
                tableConditionList.scrollRectToVisible(rect);
                processConditionScroll = true;
            }
        }
        mDialog.dispose();
    }
    
    private void deleteCondition()
    {
        // The row is read again after the confirmation, and that later value is the one used.
        if (tableConditionList.getSelectedRow() < 0)
        {
            return;
        }
        
        String mDeleteMessage = "Delete selected condition.\n\n" +
                                "Do you want to continue?\n";
          
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {
            int mDeletedRowPosition = tableConditionList.getSelectedRow();
            
            // Determine the next record to show after the deletion is done.
            int mNewRowPosition;
            // After a delete, selection stays at the same index unless the last row was removed.
            // In that case it moves up one. For example, with 3 rows, deleting row 2 selects row
            // 1, and deleting row 0 selects the new row 0.
            if (mDeletedRowPosition==conditionActionList.size()-1)
            {
                // This is -1 when the only row was deleted. The size check below skips reselection
                // in that case.
                mNewRowPosition = mDeletedRowPosition-1;
            }
            else
            {
                mNewRowPosition = mDeletedRowPosition;
            }
            
            conditionActionList.remove(mDeletedRowPosition);
            
            // The listener stays off while rows are removed and reselected. Otherwise it would
            // rebuild the action list against a selection that is still changing; the refresh
            // happens once, below.
            processConditionScroll = false;
            tableModelConditionList.fireTableRowsDeleted(mDeletedRowPosition,mDeletedRowPosition);
            if (conditionActionList.size() > 0)
            {
                tableConditionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableConditionList.getCellRect(mNewRowPosition, 0, true);
                tableConditionList.scrollRectToVisible(rect);
            }
            processConditionScroll = true;
            
            refreshThenActionList();
            
            setStatusOfConditionRelatedComponents();
            updateConditionStatus();
        }
        mDialog.dispose();
    }
    
    
    private void newThenAction()
    {
        IBF_DialogQuestionRuleBuilder mDialog = new IBF_DialogQuestionRuleBuilder(getAppFrame());
        
        mDialog.setDefaultOutlineCode(defaultOutlineCode);

        // New actions start with object type 1, matching the question type listed in the table
        // model comment.
        mDialog.setObjectType(1);

        mDialog.showAppDialog();
        
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            // The condition is resolved after the builder closes. It uses the selection as it
            // stands now.
            ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(tableConditionList.getSelectedRow());
            
            IBF_QuestionDataRule mRule = new IBF_QuestionDataRule();
            mRule.setChildCode(mDialog.getObjectCode());
            mRule.setChildName(mDialog.getObjectName());
            mRule.setOptionGroupKey(mDialog.getOptionGroupKey());
            mRule.setOptionSetCode(mDialog.getOptionSetCode());
            mRule.setSourceCode(mDialog.getSourceCode());
            mRule.setRuleAction(mDialog.getActionKey());
            mConditionAction.add(mRule);

            // This call runs before the table reload. The call after the reload brings the reorder
            // buttons into line with the new selection.
            setStatusOfThenActionRelatedComponents();

            int mNewRowPosition = mConditionAction.getCount()-1;

            // The list is reloaded and the new last row is selected. Reorder-button updates from
            // the selection listener are suppressed, and the status is recomputed explicitly
            // afterwards.
            processThenScroll = false;
            tableModelThenActionList.fireTableDataChanged();
            tableThenActionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableThenActionList.getCellRect(mNewRowPosition, 0, true);
            tableThenActionList.scrollRectToVisible(rect);
            processThenScroll = true;
            
            setStatusOfThenActionRelatedComponents();
            updateThenActionStatus();
        }
        mDialog.dispose();
    }

    private void editThenAction()
    {
        int mCurrentRowPosition = tableThenActionList.getSelectedRow();

        ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(tableConditionList.getSelectedRow());

        IBF_QuestionDataRule mRule = mConditionAction.getAction(mCurrentRowPosition);
        
        
        
        IBF_DialogQuestionRuleBuilder mDialog = new IBF_DialogQuestionRuleBuilder(getAppFrame());
        
        mDialog.setDefaultOutlineCode(defaultOutlineCode);

        // The builder is preloaded with every field of the rule. Only those fields are copied back
        // on OK, and the object type is not.
        mDialog.setObjectType(mRule.getObjectType());
        mDialog.setObjectCode(mRule.getChildCode());
        mDialog.setObjectName(mRule.getChildName());
        mDialog.setActionKey(mRule.getRuleAction());
        mDialog.setOptionGroupKey(mRule.getOptionGroupKey());
        mDialog.setOptionSetCode(mRule.getOptionSetCode());
        mDialog.setSourceCode(mRule.getSourceCode());
        
        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            // The rule is edited in place. The object is shared with the ConditionActions list, so
            // no set-back is needed.
            mRule.setChildCode(mDialog.getObjectCode());
            mRule.setChildName(mDialog.getObjectName());
            mRule.setRuleAction(mDialog.getActionKey());
            mRule.setOptionGroupKey(mDialog.getOptionGroupKey());
            mRule.setOptionSetCode(mDialog.getOptionSetCode());
            mRule.setSourceCode(mDialog.getSourceCode());
            
            processThenScroll = false;
            tableModelThenActionList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition);
            tableThenActionList.setRowSelectionInterval(mCurrentRowPosition, mCurrentRowPosition);
            Rectangle rect = tableThenActionList.getCellRect(mCurrentRowPosition, 0, true);
            tableThenActionList.scrollRectToVisible(rect);
            processThenScroll = true;
        }
        
        mDialog.dispose();
    }
    
    private void deleteThenAction()
    {
        int mCurrentRowPosition = tableThenActionList.getSelectedRow();
        
        ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(tableConditionList.getSelectedRow());

        String mDeleteMessage = "Delete selected action.\n\n" +
                                "Do you want to continue?\n";
          
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();
        
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {
            // Determine the next record to show after the deletion is done.
            int mNewRowPosition;
            // The next-row rule matches the condition delete. The last row moves the selection up,
            // and any other row keeps its index. The count is read before the delete.
            if (mCurrentRowPosition==mConditionAction.getCount()-1)
            {
                mNewRowPosition = mCurrentRowPosition-1;
            }
            else
            {
                mNewRowPosition = mCurrentRowPosition;
            }
            
            mConditionAction.delete(mCurrentRowPosition);
            
            processThenScroll = false;
            tableModelThenActionList.fireTableRowsDeleted(mCurrentRowPosition, mCurrentRowPosition);
            if (mConditionAction.getCount() > 0)
            {
                tableThenActionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableThenActionList.getCellRect(mNewRowPosition, 0, true);
                tableThenActionList.scrollRectToVisible(rect);
            }
            processThenScroll = true;
            
            setStatusOfThenActionRelatedComponents();
            updateThenActionStatus();
        }
        
        mDialog.dispose();
    }

    /**
     * Moves the selected action row up.
     */
    protected void moveThenActionUp()
    {
        int mCurrentRowPosition = tableThenActionList.getSelectedRow();
        // The up button is disabled on the first row, so the target index stays at 0 or above.
        // swapThenActionRows does not check this itself.
        swapThenActionRows(mCurrentRowPosition, mCurrentRowPosition-1);
        int mNewSelectedRow = mCurrentRowPosition-1;
        // Both swapped rows are repainted. For example, moving row 3 up fires an update for rows 2
        // to 3 and then selects row 2.
        tableModelThenActionList.fireTableRowsUpdated(mNewSelectedRow, mCurrentRowPosition);
        tableThenActionList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableThenActionList.getCellRect(mNewSelectedRow, 0, true);
        tableThenActionList.scrollRectToVisible(rect);
    }

    /**
     * Moves the selected action row down.
     */
    protected void moveThenActionDown()
    {
        int mCurrentRowPosition = tableThenActionList.getSelectedRow();
        // The down button is disabled on the last row. ConditionActions.setAction ignores
        // out-of-range indexes, but getAction would return null for them.
        swapThenActionRows(mCurrentRowPosition, mCurrentRowPosition+1);
        int mNewSelectedRow = mCurrentRowPosition+1;
        tableModelThenActionList.fireTableRowsUpdated(mCurrentRowPosition, mNewSelectedRow);
        tableThenActionList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableThenActionList.getCellRect(mNewSelectedRow, 0, true);
        tableThenActionList.scrollRectToVisible(rect);
    }
    
    /**
     * Swaps the actions of the selected condition at positions aRow1 and aRow2.
     * @param aRow1 Position of first row
     * @param aRow2 Position of second row
     */
    private void swapThenActionRows(int aRow1, int aRow2)
    {
        // This swaps within the actions of the condition currently selected in the condition
        // table.
        ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(tableConditionList.getSelectedRow());
        
        IBF_QuestionDataRule mRule1 = mConditionAction.getAction(aRow1);
        IBF_QuestionDataRule mRule2 = mConditionAction.getAction(aRow2);

        mConditionAction.setAction(aRow1, mRule2);
        mConditionAction.setAction(aRow2, mRule1);
    }
    
    private void newElseAction()
    {
        IBF_DialogQuestionRuleBuilder mDialog = new IBF_DialogQuestionRuleBuilder(getAppFrame());
        
        mDialog.setDefaultOutlineCode(defaultOutlineCode);

        mDialog.setObjectType(1);

        mDialog.showAppDialog();
        
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            IBF_QuestionDataRule mRule = new IBF_QuestionDataRule();
            mRule.setChildCode(mDialog.getObjectCode());
            mRule.setChildName(mDialog.getObjectName());
            mRule.setOptionGroupKey(mDialog.getOptionGroupKey());
            mRule.setOptionSetCode(mDialog.getOptionSetCode());
            mRule.setSourceCode(mDialog.getSourceCode());
            mRule.setRuleAction(mDialog.getActionKey());
            
            elseActionList.add(mRule);

            setStatusOfElseActionRelatedComponents();

            int mNewRowPosition = elseActionList.size()-1;

            processElseScroll = false;
            tableModelElseActionList.fireTableDataChanged();
            tableElseActionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableElseActionList.getCellRect(mNewRowPosition, 0, true);
            tableElseActionList.scrollRectToVisible(rect);
            processElseScroll = true;
            
            setStatusOfElseActionRelatedComponents();
            updateElseActionStatus();
        }
        mDialog.dispose();
    }

    private void editElseAction()
    {
        int mCurrentRowPosition = tableElseActionList.getSelectedRow();

        IBF_QuestionDataRule mRule = (IBF_QuestionDataRule) elseActionList.get(mCurrentRowPosition);

        IBF_DialogQuestionRuleBuilder mDialog = new IBF_DialogQuestionRuleBuilder(getAppFrame());
        
        mDialog.setDefaultOutlineCode(defaultOutlineCode);

        mDialog.setObjectType(mRule.getObjectType());
        mDialog.setObjectCode(mRule.getChildCode());
        mDialog.setObjectName(mRule.getChildName());
        mDialog.setActionKey(mRule.getRuleAction());
        mDialog.setOptionGroupKey(mRule.getOptionGroupKey());
        mDialog.setOptionSetCode(mRule.getOptionSetCode());
        mDialog.setSourceCode(mRule.getSourceCode());
        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            mRule.setChildCode(mDialog.getObjectCode());
            mRule.setChildName(mDialog.getObjectName());
            mRule.setRuleAction(mDialog.getActionKey());
            mRule.setOptionGroupKey(mDialog.getOptionGroupKey());
            mRule.setOptionSetCode(mDialog.getOptionSetCode());
            mRule.setSourceCode(mDialog.getSourceCode());
            
            processElseScroll = false;
            tableModelElseActionList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition);
            tableElseActionList.setRowSelectionInterval(mCurrentRowPosition, mCurrentRowPosition);
            Rectangle rect = tableElseActionList.getCellRect(mCurrentRowPosition, 0, true);
            tableElseActionList.scrollRectToVisible(rect);
            processElseScroll = true;
        }
        
        mDialog.dispose();
    }
    
    private void deleteElseAction()
    {
        tableElseActionList.getSelectedRow();
        
        String mDeleteMessage = "Delete selected action.\n\n" +
                                "Do you want to continue?\n";
          
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
        mDialog.showAppDialog();
        
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {
            int mDeletedRowPosition = tableElseActionList.getSelectedRow();
            
            // Determine the next record to show after the deletion is done.
            int mNewRowPosition;
            // The next-row choice is made before removal, while size()-1 still points at the row
            // being deleted.
            if (mDeletedRowPosition==elseActionList.size()-1)
            {
                mNewRowPosition = mDeletedRowPosition-1;
            }
            else
            {
                mNewRowPosition = mDeletedRowPosition;
            }
            
            elseActionList.remove(mDeletedRowPosition);
            
            processElseScroll = false;
            tableModelElseActionList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);
            if (elseActionList.size() > 0)
            {
                tableElseActionList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableElseActionList.getCellRect(mNewRowPosition, 0, true);
                tableElseActionList.scrollRectToVisible(rect);
            }
            processElseScroll = true;
            
            setStatusOfElseActionRelatedComponents();
            updateElseActionStatus();
        }
        
        mDialog.dispose();
    }
    
    
    /**
     * Moves the selected else action row up.
     */
    protected void moveElseActionUp()
    {
        int mCurrentRowPosition = tableElseActionList.getSelectedRow();
        // The up button is disabled on row 0. Here ArrayList.get would throw on index -1 because
        // there is no guard.
        swapElseActionRows(mCurrentRowPosition, mCurrentRowPosition-1);
        int mNewSelectedRow = mCurrentRowPosition-1;
        tableModelElseActionList.fireTableRowsUpdated(mNewSelectedRow, mCurrentRowPosition);
        tableElseActionList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableElseActionList.getCellRect(mNewSelectedRow, 0, true);
        tableElseActionList.scrollRectToVisible(rect);
    }

    /**
     * Moves the selected else action row down.
     */
    protected void moveElseActionDown()
    {
        int mCurrentRowPosition = tableElseActionList.getSelectedRow();
        // The down button is disabled on the last row, which keeps row+1 inside elseActionList.
        swapElseActionRows(mCurrentRowPosition, mCurrentRowPosition+1);
        int mNewSelectedRow = mCurrentRowPosition+1;
        tableModelElseActionList.fireTableRowsUpdated(mCurrentRowPosition, mNewSelectedRow);
        tableElseActionList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableElseActionList.getCellRect(mNewSelectedRow, 0, true);
        tableElseActionList.scrollRectToVisible(rect);
    }
    
    /**
     * Swaps the else actions at positions aRow1 and aRow2.
     * @param aRow1 Position of first row
     * @param aRow2 Position of second row
     */
    private void swapElseActionRows(int aRow1, int aRow2)
    {
        IBF_QuestionDataRule mRule1 = (IBF_QuestionDataRule) elseActionList.get(aRow1);
        IBF_QuestionDataRule mRule2 = (IBF_QuestionDataRule) elseActionList.get(aRow2);

        elseActionList.set(aRow1, mRule2);
        elseActionList.set(aRow2, mRule1);
    }
    
    
    
    /**
     * Container for the tab panels for this dialog.
     */
    private class DialogTabbedPane extends JTabbedPane
    {
        /**
         * Panel title.
         */
        public static final String TAB_IF_VALUE_TEXT = "Rule Conditions";

        /**
         * Panel title.
         */
        public static final String TAB_THEN_ACTION_TEXT = "Actions When Selected Condition Met";

        /**
         * Panel title.
         */
        public static final String TAB_ELSE_ACTION_TEXT = "Actions When No Conditions Met";

        /**
         * Constructor. Adds the child panels needed by this dialog.
         *
         */
        public DialogTabbedPane()
        {
            tabConditionPanel = new TabConditionPanel();
            addTab(TAB_IF_VALUE_TEXT,tabConditionPanel);
            
            tabThenActionPanel = new TabThenActionPanel();
            addTab(TAB_THEN_ACTION_TEXT,tabThenActionPanel);

            tabElseActionPanel = new TabElseActionPanel();
            addTab(TAB_ELSE_ACTION_TEXT,tabElseActionPanel);
        }
    }

    private class TabChangedListener implements ChangeListener
    {
        /**
         * Resets the tab movement components enable state.
         * @param aEvent The event to be processed
         */
        public void stateChanged(ChangeEvent aEvent)
        {
            setStatusTabMovementComponents();
        }
    }

    
    /**
     * Panel used to specify the question text values for which business rules will be
     * executed.
     *
     */
    private class TabConditionPanel extends IBF_Panel
    {
        /**
         * Constructor. Adds the child panels needed by this panel.
         *
         */
        public TabConditionPanel()
        {
            ConditionTablePanel mConditionTablePanel = new ConditionTablePanel();
            // The table panel is fixed at 720 by 343. Its maximum is set to its minimum, so the
            // panel does not grow past that size.
            IBF_UtilGUI.setComponentHeight(mConditionTablePanel, TABLE_PANEL_HEIGHT);
            IBF_UtilGUI.setComponentWidth(mConditionTablePanel, TABLE_PANEL_WIDTH);
            mConditionTablePanel.setMaximumSize(mConditionTablePanel.getMinimumSize());

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            mConstraints.insets = new Insets(10,10,10,10);
            add(mConditionTablePanel, mConstraints);
        }
    }

    /**
     * Panel that contains the condition table and buttons.
     *
     */
    private class ConditionTablePanel extends IBF_Panel
    {
        /**
         * Constructor - Builds the panel.
         *
         */
        public ConditionTablePanel()
        {
            IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
            
            String mMessage = "Specify the conditions to be met for this rule " + 
                              "(i.e., If the response is ...).";
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(mMessage,
                                                                               "Step 1",
                                                                               BorderFactory.createEtchedBorder());
            
            tableConditionScrollArea = new IBF_ScrollPane();
            // The vertical scrollbar is always shown, so its width is always taken off the
            // available width in sizeColumns.
            tableConditionScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            tableConditionScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            
            tableModelConditionList = new ConditionListTableModel();
            tableConditionList = new IBF_Table();
            tableConditionList.setModel(tableModelConditionList);
            tableConditionScrollArea.setViewportView(tableConditionList);
            
            // Columns are sized here before layout, and sized again on every dialog resize.
            tableModelConditionList.sizeColumns(tableConditionList);

            tableConditionList.setOddRowColors(Color.black,GUIProperties.getColor("table_striping"));
            
            ListSelectionModel mSelectionModel = tableConditionList.getSelectionModel();
            mSelectionModel.addListSelectionListener(new ConditionTableListSelectionListener());

            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            conditionStatusLabel = new IBF_Label(" ");
            mStatusPanel.add(conditionStatusLabel);
            
            ConditionButtonPanel mConditionButtonPanel = new ConditionButtonPanel();
            
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 2;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            add(mStepTextPanel, mConstraints);
            
            mConstraints.gridy = 1;
            mConstraints.gridwidth = 1;
            mConstraints.weighty = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            // A -2 inset overlaps the etched borders of neighbouring panels, so their edges do not
            // appear doubled.
            mConstraints.insets = new Insets(-2,0,0,0);
            add(tableConditionScrollArea, mConstraints);
            
            mConstraints.gridy = 2;
            mConstraints.weighty = 0;
            mConstraints.insets = new Insets(-2,0,0,0);
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mStatusPanel, mConstraints);
            
            mConstraints.gridx = 1;
            mConstraints.gridy = 1;
            mConstraints.gridheight = 2;
            mConstraints.weightx = 0;
            // The button panel is shifted 2 pixels up and left so its border merges with the
            // table's border.
            mConstraints.insets = new Insets(-2,-2,0,0);
            mConstraints.anchor = GridBagConstraints.EAST;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            add(mConditionButtonPanel, mConstraints);
        }
    }

    /**
     * This creates the button panel for the condition area of the dialog.
     *
     */
    private class ConditionButtonPanel extends IBF_Panel
    {
        /**
         * Button caption.
         */
        public static final String CAPTION_NEWCONDIITON = "New Condition...";

        /**
         * Button caption.
         */
        public static final String CAPTION_EDITCONDIITON = "Edit Condition...";

        /**
         * Button caption.
         */
        public static final String CAPTION_DELETECONDIITON = "Delete Condition";

        /**
         * Constructor. This creates the button panel.
         *
         */
        public ConditionButtonPanel()
        {
            IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
            int mButtonSpacing = GUIProperties.getInt("button_spacing");
            int mButtonMargin = GUIProperties.getInt("button_margin");

            IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_NEWCONDIITON,
                                                            ACTION_NEWCONDITION);
            newConditionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(newConditionButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_EDITCONDIITON,
                    ACTION_EDITCONDITION);
            editConditionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(editConditionButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_DELETECONDIITON,
                    ACTION_DELETECONDITION);
            deleteConditionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(deleteConditionButton, BUTTON_WIDTH);

            setBorder(BorderFactory.createEtchedBorder());
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0,10,0,10);
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            add(newConditionButton, mConstraints);
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            add(editConditionButton, mConstraints);
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            add(deleteConditionButton, mConstraints);
            
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

    /**
     * Manages the data displayed in the condition list table.
     *
     */
    private class ConditionListTableModel extends AbstractTableModel
    {
        /**
         * Column names for the table.
         */
        private String[] columnNames = {"Condition Value"};

        /**
         * Column widths.
         */
        private int[] columnTextWidths = {0};

        /**
         * Returns the number of rows in the list.
         * @return row count
         */
        public int getRowCount()
        {
            return conditionActionList.size();
        }

        /**
         * Returns the number of columns in the list.
         * @return column count
         */
        public int getColumnCount()
        {
            return columnNames.length;
        }

        /**
         * Returns the name of a specified column.
         * @param aColumnIndex column index to get name of
         * @return column name
         */
        public String getColumnName(int aColumnIndex)
        {
            return columnNames[aColumnIndex];
        }

        /**
         * Sizes the single table column to fill the visible width of the scroll area.
         * @param aTable table object to be sized
         */
        public void sizeColumns(JTable aTable)
        {
            // The character width returned here is not used. The single column takes the scroll
            // area width less the scrollbar and 1 pixel for each column.
            IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            TableColumn mColumn = mTableColumnModel.getColumn(0);
            // This depends on the scroll area's current width, which is 0 before layout. The
            // resize listener calls it again once the real size is known.
            int mColumnWidth = tableConditionScrollArea.getWidth()-
                               tableConditionScrollArea.getVerticalScrollBar().getWidth()-
                               getColumnCount();
            mColumn.setPreferredWidth(mColumnWidth);
        }
        
        /**
         * Returns the data that goes in the specified table cell.
         * @param aRowIndex row of the table to retrieve data from
         * @param aColumnIndex column of the table to retrieve data from
         * @return data to go in the cell
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            String mValue = "";

            if (conditionActionList != null)
            {
                ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(aRowIndex);
                String mCode = mConditionAction.getConditionValue();
    
                // If a code has no matching option item, the raw code is shown with " (code)"
                // after it, so the row stays visible.
                IBF_OptionItem mOptionItem = questionOptions.getItemByCode(mCode);
                if (mOptionItem != null)
                {
                    mValue = mOptionItem.getText();
                }
                else
                {
                    mValue = mCode+" (code)";
                }
            }
            return mValue;
        }
    }

    /**
     * Detects when the selected row in the rules conditions table changes.
     *
     */
    private class ConditionTableListSelectionListener implements ListSelectionListener
    {
        /**
         * If the selected condition action is being changed, then load the associated actions list.
         * @param aEvent The event to be processed
         */
        public void valueChanged(ListSelectionEvent aEvent)
        {
            // Actions reload only on the final selection event, and only when a programmatic
            // update has not turned processing off.
            if (processConditionScroll && !aEvent.getValueIsAdjusting())
            {
                refreshThenActionList();
            }
        }
    }

    /**
     * Panel used to specify the actions to take when the selected condition is met.
     *
     */
    private class TabThenActionPanel extends IBF_Panel
    {
        /**
         * Constructor. Adds the child panels needed by this panel.
         *
         */
        public TabThenActionPanel()
        {
            ThenActionTablePanel mThenActionTablePanel = new ThenActionTablePanel();
            IBF_UtilGUI.setComponentHeight(mThenActionTablePanel, TABLE_PANEL_HEIGHT);
            IBF_UtilGUI.setComponentWidth(mThenActionTablePanel, TABLE_PANEL_WIDTH);
            mThenActionTablePanel.setMaximumSize(mThenActionTablePanel.getMinimumSize());

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(10,10,10,10);
            add(mThenActionTablePanel, mConstraints);
        }
    }

    /**
     * Panel that contains the action table and buttons.
     *
     */
    private class ThenActionTablePanel extends IBF_Panel
    {
        /**
         * Constructor - Builds the panel.
         *
         */
        public ThenActionTablePanel()
        {
            IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

            String mMessage = "Specify the actions to be performed when the " + 
                              "selected condition is met (i.e., If the response is ... then ...)";
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(mMessage,
                                                                               "Step 2",
                                                                               BorderFactory.createEtchedBorder());
            
            tableThenActionScrollArea = new IBF_ScrollPane();
            tableThenActionScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            tableThenActionScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            
            tableModelThenActionList = new ThenActionListTableModel();
            tableThenActionList = new IBF_Table();
            tableThenActionList.setModel(tableModelThenActionList);
            tableThenActionScrollArea.setViewportView(tableThenActionList);
            
            tableModelThenActionList.sizeColumns(tableThenActionList);

            // All three columns use a text-area renderer. Together with the three-line row height,
            // this lets long labels wrap.
            tableThenActionList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
            tableThenActionList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
            tableThenActionList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());

            // Each row is sized to three text lines, which leaves room for wrapped "Object
            // Affected" text.
            tableThenActionList.setRowHeightInRows(3);
            
            ListSelectionModel mSelectionModel = tableThenActionList.getSelectionModel();
            mSelectionModel.addListSelectionListener(new ThenTableListSelectionListener());
            
            tableThenActionList.addMouseListener(new ThenTableMouseListener());
            
            tableThenActionList.setOddRowColors(Color.black,GUIProperties.getColor("table_striping"));

            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            thenActionStatusLabel = new IBF_Label(" ");
            mStatusPanel.add(thenActionStatusLabel);
            
            ThenActionButtonPanel mThenActionButtonPanel = new ThenActionButtonPanel();
            
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 2;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            add(mStepTextPanel, mConstraints);
            
            mConstraints.gridy = 1;
            mConstraints.gridwidth = 1;
            mConstraints.weighty = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2,0,0,0);
            add(tableThenActionScrollArea, mConstraints);
            
            mConstraints.gridy = 2;
            mConstraints.weighty = 0;
            mConstraints.insets = new Insets(-2,0,0,0);
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mStatusPanel, mConstraints);
            
            mConstraints.gridx = 1;
            mConstraints.gridy = 1;
            mConstraints.gridheight = 2;
            mConstraints.weightx = 0;
            mConstraints.insets = new Insets(-2,-2,0,0);
            mConstraints.anchor = GridBagConstraints.EAST;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            add(mThenActionButtonPanel, mConstraints);
        }
    }

    /**
     * This creates the button panel for the action area of the dialog.
     *
     */
    private class ThenActionButtonPanel extends IBF_Panel
    {
        /**
         * Button caption.
         */
        public static final String CAPTION_NEWTHENACTION = "New Action...";

        /**
         * Button caption.
         */
        public static final String CAPTION_EDITTHENACTION = "Edit Action...";

        /**
         * Button caption.
         */
        public static final String CAPTION_DELETETHENACTION = "Delete Action";

        /**
         * Tool tip text for the "Move Action Up" button
         */
        public static final String TOOLTIP_MOVETHENUP = "Move Action Up";
    
        /**
         * Tool tip text for the "Move Action Down" button
         */
        public static final String TOOLTIP_MOVETHENDOWN = "Move Action Down";

        /**
         * Constructor. This creates the button panel.
         *
         */
        public ThenActionButtonPanel()
        {
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            int mButtonSpacing = mGUIProperties.getInt("button_spacing");
            int mButtonMargin = mGUIProperties.getInt("button_margin");
            String mImageLocation = mGUIProperties.getFileLocation("images");
            Color mSeparatorColor = mGUIProperties.getColor("line_separator");

            IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_NEWTHENACTION,
                                                            ACTION_NEWTHENACTION);
            newThenActionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(newThenActionButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_EDITTHENACTION,
                    ACTION_EDITTHENACTION);
            editThenActionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(editThenActionButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_DELETETHENACTION,
                    ACTION_DELETETHENACTION);
            deleteThenActionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(deleteThenActionButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction("",
                    ACTION_MOVETHENUP);
            moveThenUpButton = new IBF_Button(mAction);
            moveThenUpButton.setToolTipText(TOOLTIP_MOVETHENUP);
            moveThenUpButton.setIcon(
                    IBF_UtilGUI.getIconFromResource(mImageLocation+
                                                    mGUIProperties.getFileName("navigation_up_small_enabled")));
            moveThenUpButton.setDisabledIcon(
                    IBF_UtilGUI.getIconFromResource(mImageLocation+
                                                    mGUIProperties.getFileName("navigation_up_small_disabled")));

            mAction = new IBF_DialogAction("",
                    ACTION_MOVETHENDOWN);
            moveThenDownButton = new IBF_Button(mAction);
            moveThenDownButton.setToolTipText(TOOLTIP_MOVETHENDOWN);
            moveThenDownButton.setIcon(
                    IBF_UtilGUI.getIconFromResource(mImageLocation+
                                                    mGUIProperties.getFileName("navigation_down_small_enabled")));
            moveThenDownButton.setDisabledIcon(
                    IBF_UtilGUI.getIconFromResource(mImageLocation+
                                                    mGUIProperties.getFileName("navigation_down_small_disabled")));

            setBorder(BorderFactory.createEtchedBorder());
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridwidth = 2;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0,10,0,10);
            
            mConstraints.gridy = 0;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            mConstraints.gridy = 1;
            add(newThenActionButton, mConstraints);
            mConstraints.gridy = 2;
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            mConstraints.gridy = 3;
            add(editThenActionButton, mConstraints);
            mConstraints.gridy = 4;
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            mConstraints.gridy = 5;
            add(deleteThenActionButton, mConstraints);
            
            mConstraints.gridy = 6;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            mConstraints.gridy = 7;
            JSeparator mSeparator1 = new JSeparator();
            mSeparator1.setForeground(mSeparatorColor);
            IBF_UtilGUI.setComponentWidth(mSeparator1, BUTTON_WIDTH);
            add(mSeparator1, mConstraints);
            mConstraints.gridy = 8;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            
            mConstraints.gridwidth = 1;
            mConstraints.insets = new Insets(0,10,0,mButtonSpacing);
            mConstraints.gridy = 9;
            add(moveThenUpButton, mConstraints);
            mConstraints.gridx = 1;
            mConstraints.insets = new Insets(0,0,0,10);
            add(moveThenDownButton, mConstraints);
            mConstraints.gridy = 10;
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

    /**
     * Manages the data displayed in the actions table.
     *
     */
    private class ThenActionListTableModel extends AbstractTableModel
    {
        /**
         * Column names for the table.
         */
        private String[] columnNames = {"ID", "Action", "Object Affected"};

        /**
         * Column widths, as the number of times the table's standard character
         * width is taken. The last column gets the remaining width.
         */
        private int[] columnTextWidths = {8, 12, 0};

        /**
         * Returns the number of rows in the list.
         * @return row count
         */
        public int getRowCount()
        {
            int mSelectedRow = tableConditionList.getSelectedRow();
            if (conditionActionList != null && conditionActionList.size() > 0 && mSelectedRow >= 0)
            {
                // The action table has no list of its own. It always reads the actions of the row
                // selected in the condition table, and shows no rows while no condition is
                // selected.
                ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(mSelectedRow);
                return mConditionAction.getCount();
            }
            else
            {
                return 0;
            }
        }

        /**
         * Returns the number of columns in the list.
         * @return column count
         */
        public int getColumnCount()
        {
            return columnNames.length;
        }

        /**
         * Returns the name of a specified column.
         * @param aColumnIndex column index to get name of
         * @return column name
         */
        public String getColumnName(int aColumnIndex)
        {
            return columnNames[aColumnIndex];
        }

        /**
         * Sizes the table columns based on parameters set in columnTextWidths.
         * @param aTable table object to be sized
         */
        public void sizeColumns(JTable aTable)
        {
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            int mCombinedColumnWidth = 0;
            int mColumnWidth = 0;
            for (int i=0; i<getColumnCount(); i++)
            {
                TableColumn mColumn = mTableColumnModel.getColumn(i);
                if (i==getColumnCount()-1)
                {
                    // The last column takes the remaining width. For example, with an 8 px
                    // character width and a 720 px area with a 17 px scrollbar, the widths are 64
                    // and 96, leaving 720-160-17-3 = 540.
                    mColumnWidth = tableThenActionScrollArea.getWidth()-
                                   mCombinedColumnWidth-
                                   tableThenActionScrollArea.getVerticalScrollBar().getWidth()-
                                   getColumnCount();
                }
                else
                {
                    mColumnWidth = columnTextWidths[i]*mStdCharWidth;
                    mCombinedColumnWidth += mColumnWidth;
                }
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }

        /**
         * Returns the data that goes in the specified table cell.
         * @param aRowIndex row of the table to retrieve data from
         * @param aColumnIndex column of the table to retrieve data from
         * @return data to go in the cell
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            if (conditionActionList != null && conditionActionList.size() > 0)
            {
                // The table reads through the current condition selection. A cell request that
                // arrives after a condition switch but before fireTableDataChanged would read the
                // newly selected condition.
                ConditionActions mConditionAction = (ConditionActions) conditionActionList.get(tableConditionList.getSelectedRow());
    
                IBF_QuestionDataRule mRule = mConditionAction.getAction(aRowIndex);
                
                if (mRule != null)
                {
                    if (aColumnIndex==0)
                    {
                        return mRule.getChildCode();
                    }
                    else if (aColumnIndex==1)
                    {
                        // The rule action key is turned into a string to look up its caption in
                        // set "4" of option group 2. That set is loaded in the constructor, and it
                        // must exist and contain every action key used.
                        return ruleActionNames.getItemByCode(mRule.getRuleAction()+"").getText();
                    }
                    else
                    {
        
                        int mObjectType = mRule.getObjectType();
                        // Codes that cannot be resolved fall back to showing the raw code, and
                        // unknown types show question marks, so the cell never has to show a
                        // missing object.
                        if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION)
                        {
                            IBF_QuestionData mQuestionData = treeList.getStandardQuestionConfigByCode(mRule.getChildCode());
                            if (mQuestionData != null)
                            {
                                IBF_UtilProperties mConfig = mQuestionData.getConfig();
                                return "Question: "+mConfig.getText("questionText");
                            }
                            else
                            {
                                return "Question: "+mRule.getChildCode()+" (code)";
                            }
                        }
                        else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE)
                        {
                            IBF_TreeNodeData mNodeData = treeList.getNodeDataByCode(mRule.getChildCode());
                            if (mNodeData != null)
                            {
                                // Outline nodes are shown through their toString value.
                                return "Outline Node: "+mNodeData.toString();
                            }
                            else
                            {
                                return "Outline Node: "+mRule.getChildCode()+" (code)";
                            }
                        }
                        else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB)
                        {
                            IBF_TreeItem mTree = treeList.getTreeByCode(mRule.getChildCode());
                            if (mTree != null)
                            {
                                return "Tab: "+mTree.getTabText();
                            }
                            else
                            {
                                return "Tab: "+mRule.getChildCode()+" (code)";
                            }
                        }
                        else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE)
                        {
                            // Templates are not looked up in the tree. They show the rule's stored
                            // child name.
                            return "Template: "+mRule.getChildName();
                        }
                        else
                        {
                            return "?????";
                        }
                    }
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Detects when the selected row in the actions table changes.
     *
     */
    private class ThenTableListSelectionListener implements ListSelectionListener
    {
        /**
         * Updates the enable state of the reorder buttons when the selection changes.
         * @param aEvent The event to be processed
         */
        public void valueChanged(ListSelectionEvent aEvent)
        {
            // This only updates the reorder buttons. Adjusting events and suppressed updates are
            // ignored.
            if (processThenScroll && !aEvent.getValueIsAdjusting())
            {
                setStatusOfThenActionReorderComponents();
            }
        }
    }

    /**
     * This manages mouse clicks in the list.
     *
     */
    private class ThenTableMouseListener extends MouseAdapter
    {
        /**
         * Opens the selected action for editing on a double click.
         * @param aEvent The event to be processed
         */
        public void mouseClicked(MouseEvent aEvent)
        {
            if (aEvent.getClickCount() == 2)
            {
                Point mPoint = aEvent.getPoint();
                int mRowIndex = tableThenActionList.rowAtPoint(mPoint);
                tableThenActionList.columnAtPoint(mPoint);
                // A double click outside any row gives -1 and is ignored. A click on a row opens
                // that row for editing through its selection.
                if (mRowIndex >= 0)
                {
                    editThenAction();
                }
            }
        }
    }
    
    /**
     * Panel used to specify the actions to take when no condition is met.
     *
     */
    private class TabElseActionPanel extends IBF_Panel
    {
        /**
         * Constructor. Adds the child panels needed by this panel.
         *
         */
        public TabElseActionPanel()
        {
            ElseActionTablePanel mElseActionTablePanel = new ElseActionTablePanel();
            IBF_UtilGUI.setComponentHeight(mElseActionTablePanel, TABLE_PANEL_HEIGHT);
            IBF_UtilGUI.setComponentWidth(mElseActionTablePanel, TABLE_PANEL_WIDTH);
            mElseActionTablePanel.setMaximumSize(mElseActionTablePanel.getMinimumSize());

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            mConstraints.insets = new Insets(10,10,10,10);
            add(mElseActionTablePanel, mConstraints);
        }
    }

    /**
     * Panel that contains the action table and buttons.
     *
     */
    private class ElseActionTablePanel extends IBF_Panel
    {
        /**
         * Constructor - Builds the panel.
         *
         */
        public ElseActionTablePanel()
        {
            IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

            String mMessage = "Specify the actions to be performed when NO conditions " + 
                              "are met (i.e., If the response is NOT ... then ...)";
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(mMessage,
                                                                               "Step 3",
                                                                               BorderFactory.createEtchedBorder());
            
            tableElseActionScrollArea = new IBF_ScrollPane();
            tableElseActionScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            tableElseActionScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            
            tableModelElseActionList = new ElseActionListTableModel();
            tableElseActionList = new IBF_Table();
            tableElseActionList.setModel(tableModelElseActionList);
            tableElseActionScrollArea.setViewportView(tableElseActionList);
            
            tableModelElseActionList.sizeColumns(tableElseActionList);

            tableElseActionList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
            tableElseActionList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
            tableElseActionList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());

            tableElseActionList.setRowHeightInRows(3);
            
            ListSelectionModel mSelectionModel = tableElseActionList.getSelectionModel();
            mSelectionModel.addListSelectionListener(new ElseTableListSelectionListener());
            
            tableElseActionList.addMouseListener(new ElseTableMouseListener());
            
            tableElseActionList.setOddRowColors(Color.black,GUIProperties.getColor("table_striping"));

            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            elseActionStatusLabel = new IBF_Label(" ");
            mStatusPanel.add(elseActionStatusLabel);
            
            ElseActionButtonPanel mElseActionButtonPanel = new ElseActionButtonPanel();
            
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 2;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            add(mStepTextPanel, mConstraints);
            
            mConstraints.gridy = 1;
            mConstraints.gridwidth = 1;
            mConstraints.weighty = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2,0,0,0);
            add(tableElseActionScrollArea, mConstraints);
            
            mConstraints.gridy = 2;
            mConstraints.weighty = 0;
            mConstraints.insets = new Insets(-2,0,0,0);
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mStatusPanel, mConstraints);
            
            mConstraints.gridx = 1;
            mConstraints.gridy = 1;
            mConstraints.gridheight = 2;
            mConstraints.weightx = 0;
            mConstraints.insets = new Insets(-2,-2,0,0);
            mConstraints.anchor = GridBagConstraints.EAST;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            add(mElseActionButtonPanel, mConstraints);
        }
    }

    /**
     * This creates the button panel for the else action area of the dialog.
     *
     */
    private class ElseActionButtonPanel extends IBF_Panel
    {
        /**
         * Button caption.
         */
        public static final String CAPTION_NEWELSEACTION = "New Action...";

        /**
         * Button caption.
         */
        public static final String CAPTION_EDITELSEACTION = "Edit Action...";

        /**
         * Button caption.
         */
        public static final String CAPTION_DELETEELSEACTION = "Delete Action";

        /**
         * Tool tip text for the "Move Action Up" button
         */
        public static final String TOOLTIP_MOVEELSEUP = "Move Action Up";
    
        /**
         * Tool tip text for the "Move Action Down" button
         */
        public static final String TOOLTIP_MOVEELSEDOWN = "Move Action Down";

        /**
         * Constructor. This creates the button panel.
         *
         */
        public ElseActionButtonPanel()
        {
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            int mButtonSpacing = mGUIProperties.getInt("button_spacing");
            int mButtonMargin = mGUIProperties.getInt("button_margin");
            String mImageLocation = mGUIProperties.getFileLocation("images");
            Color mSeparatorColor = mGUIProperties.getColor("line_separator");

            IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_NEWELSEACTION,
                                                            ACTION_NEWELSEACTION);
            newElseActionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(newElseActionButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_EDITELSEACTION,
                    ACTION_EDITELSEACTION);
            editElseActionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(editElseActionButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction(CAPTION_DELETEELSEACTION,
                    ACTION_DELETEELSEACTION);
            deleteElseActionButton = new IBF_Button(mAction);
            IBF_UtilGUI.setComponentWidth(deleteElseActionButton, BUTTON_WIDTH);

            mAction = new IBF_DialogAction("",
                    ACTION_MOVEELSEUP);
            moveElseUpButton = new IBF_Button(mAction);
            moveElseUpButton.setToolTipText(TOOLTIP_MOVEELSEUP);
            moveElseUpButton.setIcon(
                    IBF_UtilGUI.getIconFromResource(mImageLocation+
                                                    mGUIProperties.getFileName("navigation_up_small_enabled")));
            moveElseUpButton.setDisabledIcon(
                    IBF_UtilGUI.getIconFromResource(mImageLocation+
                                                    mGUIProperties.getFileName("navigation_up_small_disabled")));

            mAction = new IBF_DialogAction("",
                    ACTION_MOVEELSEDOWN);
            moveElseDownButton = new IBF_Button(mAction);
            moveElseDownButton.setToolTipText(TOOLTIP_MOVEELSEDOWN);
            moveElseDownButton.setIcon(
                    IBF_UtilGUI.getIconFromResource(mImageLocation+
                                                    mGUIProperties.getFileName("navigation_down_small_enabled")));
            moveElseDownButton.setDisabledIcon(
                    IBF_UtilGUI.getIconFromResource(mImageLocation+
                                                    mGUIProperties.getFileName("navigation_down_small_disabled")));

            setBorder(BorderFactory.createEtchedBorder());
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridwidth = 2;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0,10,0,10);
            
            mConstraints.gridy = 0;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            mConstraints.gridy = 1;
            add(newElseActionButton, mConstraints);
            mConstraints.gridy = 2;
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            mConstraints.gridy = 3;
            add(editElseActionButton, mConstraints);
            mConstraints.gridy = 4;
            add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
            mConstraints.gridy = 5;
            add(deleteElseActionButton, mConstraints);
            
            mConstraints.gridy = 6;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            mConstraints.gridy = 7;
            JSeparator mSeparator1 = new JSeparator();
            mSeparator1.setForeground(mSeparatorColor);
            IBF_UtilGUI.setComponentWidth(mSeparator1, BUTTON_WIDTH);
            add(mSeparator1, mConstraints);
            mConstraints.gridy = 8;
            add(Box.createVerticalStrut(mButtonMargin), mConstraints);
            
            mConstraints.gridwidth = 1;
            mConstraints.insets = new Insets(0,10,0,mButtonSpacing);
            mConstraints.gridy = 9;
            add(moveElseUpButton, mConstraints);
            mConstraints.gridx = 1;
            mConstraints.insets = new Insets(0,0,0,10);
            add(moveElseDownButton, mConstraints);
            mConstraints.gridy = 10;
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

    /**
     * Manages the data displayed in the else actions table.
     *
     */
    private class ElseActionListTableModel extends AbstractTableModel
    {
        /**
         * Column names for the table.
         */
        private String[] columnNames = {"ID", "Action", "Object Affected"};

        /**
         * Column widths, as the number of times the table's standard character
         * width is taken. The last column gets the remaining width.
         */
        private int[] columnTextWidths = {8, 12, 0};

        /**
         * Returns the number of rows in the list.
         * @return row count
         */
        public int getRowCount()
        {
            return elseActionList.size();
        }

        /**
         * Returns the number of columns in the list.
         * @return column count
         */
        public int getColumnCount()
        {
            return columnNames.length;
        }

        /**
         * Returns the name of a specified column.
         * @param aColumnIndex column index to get name of
         * @return column name
         */
        public String getColumnName(int aColumnIndex)
        {
            return columnNames[aColumnIndex];
        }

        /**
         * Sizes the table columns based on parameters set in columnTextWidths.
         * @param aTable table object to be sized
         */
        public void sizeColumns(JTable aTable)
        {
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            int mCombinedColumnWidth = 0;
            int mColumnWidth = 0;
            for (int i=0; i<getColumnCount(); i++)
            {
                TableColumn mColumn = mTableColumnModel.getColumn(i);
                if (i==getColumnCount()-1)
                {
                    // The last column gets the scroll area width, minus the earlier
                    // character-based columns, the scrollbar, and 1 pixel for each column.
                    mColumnWidth = tableElseActionScrollArea.getWidth()-
                                   mCombinedColumnWidth-
                                   tableElseActionScrollArea.getVerticalScrollBar().getWidth()-
                                   getColumnCount();
                }
                else
                {
                    mColumnWidth = columnTextWidths[i]*mStdCharWidth;
                    mCombinedColumnWidth += mColumnWidth;
                }
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }

        /**
         * Returns the data that goes in the specified table cell.
         * @param aRowIndex row of the table to retrieve data from
         * @param aColumnIndex column of the table to retrieve data from
         * @return data to go in the cell
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            // elseActionList holds only IBF_QuestionDataRule objects, so this cast holds for every
            // row.
            IBF_QuestionDataRule mRule = (IBF_QuestionDataRule) elseActionList.get(aRowIndex);
            
            if (mRule != null)
            {
                if (aColumnIndex==0)
                {
                    return mRule.getChildCode();
                }
                else if (aColumnIndex==1)
                {
                    // This is the same caption lookup as in the action table. The set "4" of
                    // option group 2 must hold every key.
                    return ruleActionNames.getItemByCode(mRule.getRuleAction()+"").getText();
                }
                else
                {
    
                    int mObjectType = mRule.getObjectType();
                    if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION)
                    {
                        IBF_QuestionData mQuestionData = treeList.getStandardQuestionConfigByCode(mRule.getChildCode());
                        if (mQuestionData != null)
                        {
                            IBF_UtilProperties mConfig = mQuestionData.getConfig();
                            return "Question: "+mConfig.getText("questionText");
                        }
                        else
                        {
                            return "Question: "+mRule.getChildCode()+" (code)";
                        }
                    }
                    else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE)
                    {
                        IBF_TreeNodeData mNodeData = treeList.getNodeDataByCode(mRule.getChildCode());
                        if (mNodeData != null)
                        {
                            return "Outline Node: "+mNodeData.toString();
                        }
                        else
                        {
                            return "Outline Node: "+mRule.getChildCode()+" (code)";
                        }
                    }
                    else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB)
                    {
                        IBF_TreeItem mTree = treeList.getTreeByCode(mRule.getChildCode());
                        if (mTree != null)
                        {
                            return "Tab: "+mTree.getTabText();
                        }
                        else
                        {
                            return "Tab: "+mRule.getChildCode()+" (code)";
                        }
                    }
                    else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE)
                    {
                        return "Template: "+mRule.getChildName();
                    }
                    else
                    {
                        return "?????";
                    }
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Detects when the selected row in the else actions table changes.
     *
     */
    private class ElseTableListSelectionListener implements ListSelectionListener
    {
        /**
         * Updates the enable state of the reorder buttons when the selection changes.
         * @param aEvent The event to be processed
         */
        public void valueChanged(ListSelectionEvent aEvent)
        {
            if (processElseScroll && !aEvent.getValueIsAdjusting())
            {
                setStatusOfElseActionReorderComponents();
            }
        }
    }

    /**
     * This manages mouse clicks in the list.
     *
     */
    private class ElseTableMouseListener extends MouseAdapter
    {
        /**
         * Opens the selected else action for editing on a double click.
         * @param aEvent The event to be processed
         */
        public void mouseClicked(MouseEvent aEvent)
        {
            if (aEvent.getClickCount() == 2)
            {
                Point mPoint = aEvent.getPoint();
                int mRowIndex = tableElseActionList.rowAtPoint(mPoint);
                tableElseActionList.columnAtPoint(mPoint);
                if (mRowIndex >= 0)
                {
                    editElseAction();
                }
            }
        }
    }
    
    
    /**
     * Contains the actions that should be taken when a given condition is met.
     *
     */
    public class ConditionActions
    {
        /**
         * Condition for which the actions in actionList should be applied.
         */
        private String conditionValue;

        /**
         * List of the actions to apply when the condition is met.
         */
        private ArrayList actionList;
        
        /**
         * Constructor used to create an object with the associated condition.
         * @param aConditionValue condition applicable when actions are applied.
         */
        public ConditionActions(String aConditionValue)
        {
            conditionValue = aConditionValue;
            actionList = new ArrayList();
        }
    
        /**
         * Sets the condition applicable to the actions in this list.
         * @param aConditionValue condition applicable when actions are applied.
         */
        public void setConditionValue(String aConditionValue)
        {
            conditionValue = aConditionValue;
        }
    
        /**
         * Returns the condition value applicable to the actions in this list.
         * @return condition code
         */
        public String getConditionValue()
        {
            return conditionValue;
        }

        /**
         * Adds an action to the list of actions to be executed when this condition is met.
         * @param aRule action to take
         */
        public void add(IBF_QuestionDataRule aRule)
        {
            actionList.add(aRule);
        }
        
        /**
         * Deletes an action from the list of actions.
         * @param aIndex index of the action to delete
         */
        public void delete(int aIndex)
        {
            actionList.remove(aIndex);
        }

        /**
         * Returns the number of actions that should be performed when this condition is met.
         * @return number of actions
         */
        public int getCount()
        {
            return actionList.size();
        }

        /**
         * Returns the specified action.
         * @param aIndex index of the action
         * @return action specified in aIndex, or null if the index is out of range
         */
        public IBF_QuestionDataRule getAction(int aIndex)
        {
            // Out-of-range indexes return null here instead of throwing. The table model depends
            // on this for rows read during a condition switch.
            if (aIndex >= 0 && aIndex < getCount())
            {
                return (IBF_QuestionDataRule) actionList.get(aIndex);
            }
            else
            {
                return null;
            }
        }

        /**
         * Sets the specified action.
         * @param aIndex index of the action to set
         * @param aRule rule object to be set into the list
         */
        public void setAction(int aIndex, IBF_QuestionDataRule aRule)
        {
            // Out-of-range indexes are ignored silently, so a bad swap partner leaves the list
            // unchanged.
            if (aIndex >= 0 && aIndex < getCount())
            {
                actionList.set(aIndex, aRule);
            }
        }
    }
    
    /**
     * Dialog listener.
     * 
     *
     */
	private class DialogListener extends ComponentAdapter
	{
	    /**
	     * Resizes the table columns when the dialog is resized.
	     * @param aEvent The event to be processed
	     */
		public void componentResized(ComponentEvent aEvent)
	    {
			// All three tables are resized whenever the dialog changes size, including the tabs
			// that are not visible.
			tableModelConditionList.sizeColumns(tableConditionList);
			tableModelThenActionList.sizeColumns(tableThenActionList);
			tableModelElseActionList.sizeColumns(tableElseActionList);
	    }
	}
}
