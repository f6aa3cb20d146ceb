package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.IBF_Tree;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionGroupItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RulePropertyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RulePropertyList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Defines a modal dialog used to allow the user to build the structure of a
 * business rule action group.  This is done providing actions within a tree 
 * structure with each action providing a number of properties.
 * <p>
 * 
 * Title:       IBF_DialogBRuleActionBuilder.java
 * Description: Defines a modal dialog used to allow the user to build the structure
 *              of a business rule action group.
 * 
 **/

public class IBF_DialogBRuleActionBuilder extends IBF_DialogBRuleBase {

    // -------------------------------------------------------------------------
    // Define interface constants
    // -------------------------------------------------------------------------

    private static final String DIALOG_TITLE   = "Business Rule Action Group Builder Dialog";
    private static final String HEADER_TITLE   = "Business Rule Manager - Action Group Builder";
    private static final String CAPTION_TREE   = "Action Group Structure (Actions and Properties)";
    private static final String CAPTION_DESC   = "Additional Text on Selected Action Group Element";
    private static final String ACTION_MANAGEACTION = "ActionAddAction";
    private static final String ACTION_MANAGEPROPERTY = "ActionAddProperty";
    private static final String ACTION_COPYSELECTED = "ActionCopySelected";
    private static final String ACTION_PASTECOPIED = "ActionPasteCopied";
    private static final String ACTION_SELECTMOVE = "ActionSelectMove";
    private static final String ACTION_SELECTINSERT = "ActionSelectInsert";
    private static final String CAPTION_MANAGEACTION = "Manage Actions...";
    private static final String CAPTION_MANAGEPROPERTY = "Manage Properties...";
    private static final String CAPTION_COPYSELECTED = "Copy...";
    private static final String CAPTION_PASTECOPIED = "Paste...";
    private static final String CAPTION_SELECTMOVE = "Select to Move";
    private static final String CAPTION_SELECTINSERT = "Insert Selected...";
    
    
    // -------------------------------------------------------------------------
    // Define GUI constants
    // -------------------------------------------------------------------------

    private static final int  TREE_AREA_HEIGHT = 28;
    private static final int  TREE_AREA_WIDTH  = 60;
    private static final int  DESC_ROW_HEIGHT  = 5;
    private static final int  BUTTON_WIDTH     = 165;

    
    // -------------------------------------------------------------------------
    // Define private member variables
    // -------------------------------------------------------------------------

    private IBF_RuleManager    ruleManager;             // initialized in constructor

    private ActionTree        actionTree;              // initialized in TreePanel()
    private IBF_TextArea         otherTextArea;
    private IBF_ScrollPane      treeScrollArea;
    private IBF_Button           buttonAddAction;
    private IBF_Button           buttonAddProperty;
    private IBF_Button           buttonEditSelected;
    private IBF_Button           buttonDeleteSelected;
    private IBF_Button           buttonCopySelected;
    private IBF_Button           buttonPasteCopied;
    private IBF_Button           buttonSelectMove;
    private IBF_Button           buttonSelectInsert;
    
    private IBF_RuleActionGroupItem    actionGroup;      // class level for active action group
    private Object                     ObjectToInsert;
    private DefaultMutableTreeNode     refInsertNode;
    
    // -------------------------------------------------------------------------
    // Define constructors and destructor(s)
    // -------------------------------------------------------------------------

    /**
     * Constructs the business rule action group builder dialog.
     * @param aAppFrame the top level business rule manager dialog.
     * @param aActionGroup reference to the active action group.
     **/

    public IBF_DialogBRuleActionBuilder(IBF_Main aAppFrame, IBF_RuleActionGroupItem aActionGroup) {
        super(aAppFrame, DIALOG_TITLE);
        
        // Initialize class level variables
        actionGroup = aActionGroup;
        ruleManager = IBF_RuleManager.getInstance();
        ObjectToInsert = null;
        
        // Set action for cancel button
        setCancelAction("ActionBRBACK");
        
    } // END constructor


    // -------------------------------------------------------------------------
    // Inherited public methods
    // -------------------------------------------------------------------------

    /**
     * Brings up the business rule action groups builder dialog.  
     **/

    public void showAppDialog() {
        TitlePanel       mTitlePanel;
        TitleSubPanel    mTitleSubPanel;
        MainPanel        mMainPanel;
        Container        mContentPane;
        GridBagConstraints mConstraints;
        
        // Create the title panel portion of the interface
        mTitlePanel = new TitlePanel(HEADER_TITLE);
        
        // Create the title sub panel portion of the interface
        mTitleSubPanel = new TitleSubPanel("Business Rule Name","");
        
        // Create the main panel portion of the interface
        mMainPanel = new MainPanel();
        
        // Initialize the content pane
        mContentPane = this.getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();
        
        // Add the title panel portion of the interface
        mConstraints.gridx        = 0;
        mConstraints.gridy        = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth    = 1;
        mConstraints.gridheight   = 1;
        mConstraints.anchor       = GridBagConstraints.NORTHWEST;
        mConstraints.fill         = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx      = 1.0;
        mConstraints.insets       = new Insets(0,0,0,0);
        mContentPane.add(mTitlePanel,mConstraints);

        // Add the title sub panel portion of the interface
        mConstraints.insets = new Insets(-2,0,0,0);
        mContentPane.add(mTitleSubPanel,mConstraints);
        
        // Add the main panel portion of the interface
        mConstraints.fill         = GridBagConstraints.BOTH;
        mConstraints.weighty      = 1.0;
        mContentPane.add(mMainPanel,mConstraints);
        
        // Add the button panel portion of the interface
        mConstraints.weighty = 0.0;
        mConstraints.fill    = GridBagConstraints.HORIZONTAL;
        mConstraints.insets  = new Insets(0,10,0,10);
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(),mConstraints);

        // Initialize the tree stucture before display
        actionTree.loadTree();

        // Display the dialog 
        pack();
        // The packed size becomes the minimum, so the user can enlarge the resizable dialog but
        // never shrink it below its initial layout.
        setMinimumDialogSize(this.getSize());
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);
        mTitleSubPanel.setText(actionGroup.getActionGroupName());
        setVisible(true);
        
    } // END showAppDialog method


    // -------------------------------------------------------------------------
    // Private/protected methods
    // -------------------------------------------------------------------------

    /**
     * Build the button panel.  For internal use only, called at startup.
     **/

    protected void buildStartupButtonPanel() {
        int     mButtonPanelHeight;
        
        IBF_Panel  mButtonPanel = this.getButtonPanel();

        // The returned value is discarded.
        guiProperties.getInt("button_spacing");
        mButtonPanelHeight = guiProperties.getInt("button_panel_height");
        mButtonPanel.add(Box.createGlue());
        this.addBackButton();
        
        mButtonPanel.add(Box.createHorizontalStrut(1));
        // A width of 0 leaves the width to the layout, while the height is fixed from the
        // configured panel height.
        mButtonPanel.setPreferredSize(new Dimension(0,mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
        
    } // END buildStartupButtonPanel method
    
    
   /**
    * Processes events identified by this object.  This includes events generated
    * by the buttons, tree navigator and the comments area.
    * @param aActionID the action string for the event.
    * @param aEvent the action event object used to identify the component.
    * @return true if the action was processed, false if not.
    **/
    
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
        boolean  mActionFound;
        
        // Process super method
        mActionFound = super.processAppDialogAction(aActionID,aEvent);
        
        // Process local action
        if (mActionFound == false) {

            // Check for 'Add Action' option
            if (aActionID.equalsIgnoreCase(ACTION_MANAGEACTION)) {
                doManageAction();
                mActionFound = true;
            }
            
            // Check for 'Add Property' option
            else if (aActionID.equalsIgnoreCase(ACTION_MANAGEPROPERTY)) {
                doManageProperty();
                mActionFound = true;
            }
            
            // Check for 'Edit' option
            else if (aActionID.equalsIgnoreCase("ActionEdit")) {
                doEditSelected();
                mActionFound = true;
            }
            
            // Check for 'Delete' option
            else if (aActionID.equalsIgnoreCase("ActionDelete")) {
                doDeleteSelected();
                mActionFound = true;
            }
            
            // Check for 'Copy' option
            else if (aActionID.equalsIgnoreCase(ACTION_COPYSELECTED)) {
                doCopySelected();
                mActionFound = true;
            }
            
            // Check for 'Paste' option
            else if (aActionID.equalsIgnoreCase(ACTION_PASTECOPIED)) {
                doPasteCopied();
                mActionFound = true;
            }
            
            // Check for 'Move' option
            else if (aActionID.equalsIgnoreCase(ACTION_SELECTMOVE)) {
                doSelectedMove();
                mActionFound = true;
            }
            
            // Check for 'Insert' option
            else if (aActionID.equalsIgnoreCase(ACTION_SELECTINSERT)) {
                doSelectedInsert();
                mActionFound = true;
            }
            
            // Check for exit option ...
            else if (aActionID.equalsIgnoreCase("ActionBRBACK") ||
                     aActionID.equalsIgnoreCase("ActionBRDone") ||
                     aActionID.equalsIgnoreCase("ActionClose")) {
                // for now just hide window
                this.setVisible(false);
                mActionFound = true;                            }
        }
        return(mActionFound);
        
    } // END processAppDialogAction method 


   /**
    * Set the enabled/disabled status of components related to the business
    * rule tree navigator.  A user has three situations to deal with when
    * the tree navigator is responsible for a component
    * which needs to be updated.  One is the initial startup state, another
    * is when a different tree item is selected and the last one is when a 
    * change has been made which effects a component.  This routine is 
    * responsible for setting the enable/disable status of components that
    * are associated with the navigator tree against the three potential 
    * conditions.  This routine is called by the actionTree object.
    **/

    private void setStatusOfTreeRelatedComponents() {
        boolean               mItemsExists;
        boolean               mPasteStatus;
        boolean               mInsertStatus;
        Object                mObject;
        IBF_RuleActionItem      mActionItem;

        // Initialize local varaiables
        mObject    = actionTree.getCurrentNodeData();
        // "Items exist" requires both a non-empty tree and a current selection. With nothing
        // selected, the tree itself and every item button are disabled, and only Manage Actions is
        // left enabled.
        mItemsExists = actionTree.getMasterNode().getChildCount() > 0
                           && mObject != null;

        // Enable/disable main options
        actionTree.setEnabled(mItemsExists);
        otherTextArea.setEnabled(mItemsExists);
        buttonEditSelected.setEnabled(mItemsExists);
        buttonDeleteSelected.setEnabled(mItemsExists);
        buttonCopySelected.setEnabled(mItemsExists);
        buttonSelectMove.setEnabled(mItemsExists);
        // Manage Actions is available on an empty tree or when an action node is selected, but not
        // when a property node is selected.
        buttonAddAction.setEnabled(!mItemsExists || mObject instanceof IBF_RuleActionItem);
        if (mObject instanceof IBF_RuleActionItem) {
            mActionItem = (IBF_RuleActionItem) mObject;
            // Manage Properties is enabled only for the set-property actions of questions, tabs and
            // nodes. Paste and insert of properties accept only the question and tab ones.
            if (mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY ||
                mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY ||
                mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_NODE_SET_PROPERTY) 
                buttonAddProperty.setEnabled(true);
            else
                buttonAddProperty.setEnabled(false);
        } else {
            buttonAddProperty.setEnabled(false);
        }
        
        // Check status of pasting
        mPasteStatus = false;
        if (ruleManager.getObjectToPaste() != null) {
            
            if (ruleManager.getObjectToPaste() instanceof IBF_RuleActionItem) {
                if (mObject instanceof IBF_RuleActionItem) {
                    mActionItem = (IBF_RuleActionItem) mObject;
                    // An action on the clipboard can be pasted next to any action for options 0
                    // and 1. With option 2, which imports properties, pasting is allowed only onto
                    // the question and tab set-property actions, the same types that accept a property
                    // paste.
                    if (ruleManager.getCopyOption() == 0 || 
                        ruleManager.getCopyOption() == 1) { 
                        mPasteStatus = true; 
                    } else if (ruleManager.getCopyOption() == 2) {
                        if (mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY ||
                            mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY) 
                                mPasteStatus = true;
                     }
                }
                
            } else if (ruleManager.getObjectToPaste() instanceof IBF_RulePropertyItem) {
                if (mObject instanceof IBF_RulePropertyItem) { 
                    mPasteStatus = true;
                } else if (mObject instanceof IBF_RuleActionItem) {
                    mActionItem = (IBF_RuleActionItem) mObject;
                    if (mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY ||
                        mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY) 
                            mPasteStatus = true; 
                }            
            }
        }
        buttonPasteCopied.setEnabled(mPasteStatus);
        
        // Check status of insert
        mInsertStatus = false;
        // ObjectToInsert is set only by selecting a property to move, and nothing in this class
        // clears it afterwards.
        if (ObjectToInsert != null) {
            if (ObjectToInsert instanceof IBF_RuleActionItem) {
                if (mObject instanceof IBF_RuleActionItem) 
                    mInsertStatus = true;
            } else if (ObjectToInsert instanceof IBF_RulePropertyItem) {
                if (mObject instanceof IBF_RulePropertyItem) { 
                    mInsertStatus = true;
                } else if (mObject instanceof IBF_RuleActionItem) {
                    mActionItem = (IBF_RuleActionItem) mObject;
                    if (mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY ||
                        mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY) 
                            mInsertStatus = true;
                 }
            }
        }
        buttonSelectInsert.setEnabled(mInsertStatus);
        
        // Set additional text area
        setOtherText();
        
        // set focus to the first available option
        if (!mItemsExists) {
            buttonAddAction.requestFocusInWindow();
        }

    } // END setStatusOfTreeRelatedComponents method


   /**
    * Sets additional text area based on the currently active node displayed. 
    **/

    private void setOtherText() {
        String       mOtherText;
        Object       mObject;
        
        mOtherText = "";
        mObject = actionTree.getCurrentNodeData();
        if (mObject != null) {
            if (mObject instanceof IBF_RuleActionItem) {
                IBF_RuleActionItem  mActionItem = (IBF_RuleActionItem) mObject;
                mOtherText = mActionItem.getDesignerOtherText();
            } else if (mObject instanceof IBF_RulePropertyItem) {
                IBF_RulePropertyItem  mPropertyItem = (IBF_RulePropertyItem) mObject;
                mOtherText = mPropertyItem.getDesignerOtherText();
            }
        }
        otherTextArea.setText(mOtherText);
        otherTextArea.setCaretPosition(0);

    } // END setOtherText method
    

   /**
    * Bring up the business rule action designer dialog.
    **/

    private void doManageAction() {
        // Hide dialogs
        this.setVisible(false);
        
        // Invoke action designer dialog
        IBF_DialogBRuleActionEditor mDialog = new IBF_DialogBRuleActionEditor(
                this.getAppFrame(),
                actionGroup.getActionList(),
                1, actionGroup.getActionGroupName(), "");
        mDialog.showAppDialog();
        // The whole tree is rebuilt because the action editor may add, remove or reorder actions.
        // loadTree replaces the model, so removing the children first only detaches the old nodes.
        if (mDialog.getChangeStatus()) {
            this.changeStatus = true;
            DefaultMutableTreeNode mSelectedNode = actionTree.getMasterNode();

            // Reload actions
            mSelectedNode.removeAllChildren();
            actionTree.loadTree();
        }
        mDialog.dispose();
        this.setVisible(true);
        
    } // END doManageAction method
    

   /**
    * Bring up the business rule property designer dialog.
    **/

    private void doManageProperty() {
        // Make sure current treenode contains action
        Object mObject = actionTree.getCurrentNodeData();
        if (mObject != null && mObject instanceof IBF_RuleActionItem) {
            IBF_RuleActionItem mActionItem = (IBF_RuleActionItem) mObject;

            // Hide dialogs
            this.setVisible(false);
            
            // Invoke property designer dialog
            IBF_DialogBRulePropertyEditor mDialog = new IBF_DialogBRulePropertyEditor(
                    this.getAppFrame(),
                    mActionItem,
                    mActionItem.getPropertyList(),
                    1, actionGroup.getActionGroupName(), 
                    mActionItem.toString(), "");
            mDialog.showAppDialog();
            if (mDialog.getChangeStatus()) {
                this.changeStatus = true;
                // Only the current action's subtree is rebuilt. nodeStructureChanged must follow
                // the child replacement, or the view keeps showing the old property rows.
                DefaultMutableTreeNode mSelectedNode = actionTree.getCurrentNode();

                // Reload properties
                mSelectedNode.removeAllChildren();
                actionTree.outputProperty(mSelectedNode,mActionItem.getPropertyList());
                
                // Determine node structure have been modified
                DefaultTreeModel mModel = (DefaultTreeModel) actionTree.getModel();
                mModel.nodeStructureChanged(mSelectedNode);
                
                // Expand action level
                actionTree.expandTreeOutline(mSelectedNode);
            }
            mDialog.dispose();
            this.setVisible(true);
        }
        
    } // END doManageProperty method
    
    
   /**
    * Bring up edit dialogs associated with the information selected in the 
    * business rule tree navigator.
    **/

    private void doEditSelected() {
        Object            mObject;
        
        mObject = actionTree.getCurrentNodeData();
        if (mObject != null)
        if (mObject instanceof IBF_RuleActionItem) {
            IBF_RuleActionItem mActionItem = (IBF_RuleActionItem) mObject;
            IBF_UtilGUI.displayInformationMessage("Edit Action",mActionItem.getObjectCode());
        } else if (mObject instanceof IBF_RulePropertyItem) {
            IBF_RulePropertyItem mPropertyItem = (IBF_RulePropertyItem) mObject;
            IBF_UtilGUI.displayInformationMessage("Edit Property",mPropertyItem.getPropertyName());
        }
        
    } // END doEditSelected method


   /**
    * Delete the business rule action or property currently selected in the business
    * rule tree navigator.
    **/

    private void doDeleteSelected() {
        Object            mObject;
        
        mObject = actionTree.getCurrentNodeData();
        if (mObject != null) {
            if (mObject instanceof IBF_RuleActionItem) {
                deleteAction((IBF_RuleActionItem) mObject);
            } else if (mObject instanceof IBF_RulePropertyItem) {
                deleteProperty((IBF_RulePropertyItem) mObject);
            }
        }
        
    } // END doDeleteSelected method


   /**
    * Deletes the action associated with the business rule action provided.
    * if any properties are found then options to delete those properties are
    * allowed as well.
    * @param actionItem the business rule action object the delete option
    *        has been selected for.
    **/

    private void deleteAction(IBF_RuleActionItem actionItem) {
        boolean                mIncludeDeleteOptions;
        IBF_DialogBRuleStructItemDelete  mDialog;
        int                    mDeleteOption;
        int                    mPosition;
        String                 mAction;
        DefaultMutableTreeNode mSelectedNode;
        DefaultTreeModel       mModel;
        DefaultMutableTreeNode mNextNode;

        // Determine if delete of properties level option is applicable
        mIncludeDeleteOptions = actionItem.getPropertyList().getPropertyItemCount() > 0; 
        
        // Bring up the delete confimation dialog
        mDialog = new IBF_DialogBRuleStructItemDelete(getAppFrame(),
            1,actionItem.toString(),mIncludeDeleteOptions);
        mDialog.showAppDialog();
        mAction = mDialog.getLastAction();
        if (mAction.equalsIgnoreCase("ActionYes")) {
            this.changeStatus = true;
            mSelectedNode = actionTree.getCurrentNode();
            mDeleteOption = mDialog.getSelectedDeleteOption(); 
            if (mDeleteOption == 0) { 
                // Delete action item from action group
                DefaultMutableTreeNode mParentNode = (DefaultMutableTreeNode) mSelectedNode.getParent();
                // The tree child index doubles as the action list index. This holds only while the
                // root's children mirror the action list one-to-one and in the same order, which
                // loadTree establishes.
                mPosition = mParentNode.getIndex(mSelectedNode);
                actionGroup.getActionList().deleteActionItem(mPosition);
                
                // Delete node from tree node modal
                if (actionTree.isLastNode())
                    mNextNode = mSelectedNode.getPreviousNode();
                else {
                    // The next sibling is preferred so the selection stays at the same level. If
                    // there is none, it falls back to the previous node in depth-first order,
                    // which may be a node deeper in the preceding branch.
                    mNextNode = mSelectedNode.getNextSibling();
                    if (mNextNode == null)
                        mNextNode = mSelectedNode.getPreviousNode();
                }
                mModel = (DefaultTreeModel) actionTree.getModel();
                // The data model is updated before the tree node is removed. The next node is
                // computed first, because once the node is detached its sibling and previous links
                // no longer lead back into the tree.
                mModel.removeNodeFromParent(mSelectedNode);
                
                // Set the new current node within the tree
                actionTree.selectNode(mNextNode);
                
            } else { 
                // Removal all related properties from the action item
                actionItem.getPropertyList().deleteAllPropertyItems();
                
                // Delete all related properties from the related node within the tree
                mSelectedNode.removeAllChildren();
                mModel = (DefaultTreeModel) actionTree.getModel();
                mModel.nodeStructureChanged(mSelectedNode);
             }
            
            // Update status of current node within the tree
            actionTree.updateCurrentNodeStatus();
         }

    } // END deleteAction method

    
   /**
    * Deletes the property associated with the business rule property provided.
    * @param propertyItem the business rule property object the delete option
    *        has been selected for.
    **/

    private void deleteProperty(IBF_RulePropertyItem propertyItem) {
        IBF_DialogBRuleStructItemDelete  mDialog;
        String                 mAction;
        IBF_RuleActionItem       mParentActionItem;
        DefaultMutableTreeNode mSelectedNode;
        DefaultTreeModel       mModel;
        DefaultMutableTreeNode mNextNode;
        DefaultMutableTreeNode mParentNode;
        int                    mPropertyPosition;

        mDialog = new IBF_DialogBRuleStructItemDelete(getAppFrame(),
            1,propertyItem.toString(),false);
            
        mDialog.showAppDialog();
        mAction = mDialog.getLastAction();
        if (mAction.equalsIgnoreCase("ActionYes")) {
            this.changeStatus = true;
            mSelectedNode = actionTree.getCurrentNode();

            // Delete property item from action group
            mParentNode = (DefaultMutableTreeNode) mSelectedNode.getParent();
            // The child index under the action node is taken as the property list index. This
            // relies on outputProperty adding property nodes in list order.
            mPropertyPosition = mParentNode.getIndex(mSelectedNode);
            mParentActionItem = (IBF_RuleActionItem) mParentNode.getUserObject();
            mParentActionItem.getPropertyList().deletePropertyItemByIndex(mPropertyPosition);
                
            // Delete node from tree node modal
            if (actionTree.isLastNode())
                mNextNode = mSelectedNode.getPreviousNode();
            else {
                mNextNode = mSelectedNode.getNextSibling();
                if (mNextNode == null)
                    mNextNode = mSelectedNode.getPreviousNode();
            }
            mModel = (DefaultTreeModel) actionTree.getModel();
            mModel.removeNodeFromParent(mSelectedNode);
                
            // Set the new current node within the tree
            actionTree.selectNode(mNextNode);
            
            // Update status of current node within the tree
            actionTree.updateCurrentNodeStatus();
        }

    } // END deleteProperty method

    
   /**
    * Handle the copying of a business rule tree navigator item to the clipboard
    * for future pasting purposes.
    **/

    private void doCopySelected() {
        Object    mObject;

        mObject = actionTree.getCurrentNodeData();
        if (mObject != null) {
            if (mObject instanceof IBF_RuleActionItem) {
                copyAction((IBF_RuleActionItem) mObject);
            } else if (mObject instanceof IBF_RulePropertyItem) {
                copyProperty((IBF_RulePropertyItem) mObject);
            }
        }

    } // END doCopySelected method
	
	
   /**
    * Handles the copying of the action business rule provided.  If any property
    * items are available then the user has been given an option as to what
    * to do.  Other wise it is simply copied to the clipboard and ready to paste.
    * @param actionItem the business rule action object selected to be copied
    *        to the clipboard.
    **/

    private void copyAction(IBF_RuleActionItem actionItem) {
        IBF_DialogBRuleStructItemCopy           mDialog; 
        String                 mAction;
        DefaultMutableTreeNode mSelectedNode;
        IBF_RuleActionItem       mActionItem;
        boolean                mCopyActionItem = false;

        // The choice dialog appears only when the action has properties. Otherwise the copy
        // silently uses option 0, the whole action.
        if (actionItem.getPropertyList().getPropertyItemCount() > 0) {
            mDialog = new IBF_DialogBRuleStructItemCopy(getAppFrame(),
                1,actionItem.toString(),true,true,true);
            mDialog.showAppDialog();
            mAction = mDialog.getLastAction();
            if (mAction.equalsIgnoreCase("ActionYes")) {
                mCopyActionItem = true;
                ruleManager.setCopyOption(mDialog.getSelectedCopyOption());
            }
        } else {
            mCopyActionItem = true;
            ruleManager.setCopyOption(0);
        }

        if (mCopyActionItem == true) {
            mSelectedNode = actionTree.getCurrentNode();
            mActionItem = (IBF_RuleActionItem) mSelectedNode.getUserObject();
            // The clipboard holds a clone, so later edits to the tree item do not change what gets
            // pasted.
            ruleManager.setObjectToPaste(mActionItem.clone());
            // Copy option 1 strips the properties from the stored clone, so a later paste inserts
            // the bare action. Option 0 keeps the action together with its properties.
            if (ruleManager.getCopyOption() == 1) {
                IBF_RuleActionItem mNewActionItem = (IBF_RuleActionItem) ruleManager.getObjectToPaste();
                mNewActionItem.getPropertyList().deleteAllPropertyItems();
            }
            
            // Update appropriate options within the main interface
            setStatusOfTreeRelatedComponents();

            // Inform user that the copy was successfull
            IBF_UtilGUI.displayInformationMessage("Action was successfully copied","Action: " + mActionItem.toString());
         }
        
    } // END copyAction method

    
   /**
    * Handles the copying of the property business rule provided.  Nothing else
    * to do other then copying the information to the clipboard and
    * keep it ready for pasting.
    * @param propertyItem the business rule action object selected to be copied
    *        to the clipboard.
    **/

    private void copyProperty(IBF_RulePropertyItem propertyItem) {
        DefaultMutableTreeNode mSelectedNode;
        IBF_RulePropertyItem     mPropertyItem;

        mSelectedNode = actionTree.getCurrentNode();
        mPropertyItem = (IBF_RulePropertyItem) mSelectedNode.getUserObject();
        ruleManager.setObjectToPaste(mPropertyItem.clone());
        ruleManager.setCopyOption(0);
        
        // Update appropriate options within the main interface
        setStatusOfTreeRelatedComponents();

        // Inform user that the copy was successfull
        IBF_UtilGUI.displayInformationMessage("Property was successfully copied","Property: " + mPropertyItem.toString());
        
    } // END copyProperty method

    
   /**
    * Handles the pasting of a business rule tree navigator item from the clipboard.
    **/

    private void doPasteCopied() {
        Object    mObject;
        
        mObject = actionTree.getCurrentNodeData();
        if (mObject != null) {
            if (mObject instanceof IBF_RuleActionItem) {
                if (ruleManager.getObjectToPaste() instanceof IBF_RulePropertyItem)
                    pasteProperty();
                else if (ruleManager.getObjectToPaste() instanceof IBF_RuleActionItem)
                    pasteAction();
            } else if (mObject instanceof IBF_RulePropertyItem) {
                pasteProperty();
            }
        }
        
    } // END doPasteCopied method

    
   /**
    * Handles the pasting of a business rule action to the business rule tree
    * navigator.  If the copy option selected is of properties only, that 
    * properties are pasted without considerations.  Otherwise the user is 
    * asked if the whole action should be pasted as an entirely new action 
    * (before or after the current action).  The properties of a pasted 
    * action are placed within the tree navigator as well.
    **/

    private void pasteAction() {
        Object    mObject;
        IBF_DialogBRuleStructItemPasteInsert  mDialog;
        IBF_RuleActionList   mActionList;
        String    mAction;
        DefaultMutableTreeNode mSelectedNode;
        DefaultMutableTreeNode mNewNode;
        IBF_RuleActionItem   mActionItemCopied;
        IBF_RuleActionItem   mActionItemToPaste;
        IBF_RuleActionItem   mCurrentActionItem;
        int                mPosition = 0;
        boolean            mPasteAction = false;
        DefaultTreeModel   mModel;
        DefaultMutableTreeNode     mInsertNode = null;

        mObject    = actionTree.getCurrentNodeData();
        mSelectedNode = actionTree.getCurrentNode();
        mActionItemCopied = (IBF_RuleActionItem) ruleManager.getObjectToPaste();
        // Each paste clones the clipboard object again, so the same copied item can be pasted many
        // times without sharing one instance between locations.
        mActionItemToPaste = (IBF_RuleActionItem) mActionItemCopied.clone();
        
        if (mObject instanceof IBF_RuleActionItem) {
            // Copy option 2 merges the copied action's properties into the current action instead
            // of inserting a new action. Nothing is changed if the copy carries no properties.
            if (ruleManager.getCopyOption() == 2) {
                mCurrentActionItem = (IBF_RuleActionItem) mObject;
                if (mActionItemToPaste.getPropertyList().getPropertyItemCount() > 0) {
                    mCurrentActionItem.importPropertyList(mActionItemToPaste.getPropertyList());
                    
                    // Synchronize tree with related property changes
                    mSelectedNode.removeAllChildren(); 
                    actionTree.outputProperty(mSelectedNode,mCurrentActionItem.getPropertyList());
                    
                    // Determine node structure have been modified
                    mModel = (DefaultTreeModel) actionTree.getModel();
                    mModel.nodeStructureChanged(mSelectedNode);
                    
                    // Expand action level
                    actionTree.expandTreeOutline(mSelectedNode);
                    
                    // Indicate change status has happened
                    changeStatus = true;
                }
                
             } else {
                // Determine where to put the action item and if it should be inserted
                mDialog = new IBF_DialogBRuleStructItemPasteInsert(
                   getAppFrame(),1,0,mActionItemToPaste.toString(),false);
                mDialog.showAppDialog();
                mAction = mDialog.getLastAction();
                if (mAction.equalsIgnoreCase("ActionYes")) {
                    mPasteAction = true;

                    // paste action item
                    mInsertNode = (DefaultMutableTreeNode) mSelectedNode.getParent();
                    mActionList = actionGroup.getActionList();
                    if (mDialog.getSelectedOperationOption() == 0) {
                        mPosition = mInsertNode.getIndex(mSelectedNode);
                    } else {
                        mPosition = mInsertNode.getIndex(mSelectedNode) + 1;
                    }
                    mActionList.insertActionItem(mPosition,mActionItemToPaste);
                }
            }
            
        }
        if (mPasteAction) {
            // Indicate changes
            changeStatus = true;
            
            // Update the tree with the new pasted item
            mNewNode = new DefaultMutableTreeNode();
            mNewNode.setUserObject(mActionItemToPaste);
            mModel = (DefaultTreeModel) actionTree.getModel();
            
            // Inserts at the same index used for the action list, so the tree stays aligned with
            // it. Option 0 means before the current action and any other option means after it.
            mModel.insertNodeInto(mNewNode,mInsertNode,mPosition);
            if (mActionItemToPaste.getPropertyList().getPropertyItemCount() > 0) {
                actionTree.outputProperty(mNewNode,mActionItemToPaste.getPropertyList());
                // The structure change is reported on the originally selected node, not on the new
                // node that received the property children. The following expand and select then
                // refresh the new node's branch.
                mModel.nodeStructureChanged(mSelectedNode);
                actionTree.expandTreeOutline(mNewNode);
            }
            actionTree.selectNode(mNewNode);
            actionTree.updateCurrentNodeStatus();
         }

    } // END pasteAction method

    
    
   /**
    * Handles the pasting of a property to the business rule tree structure. 
    * If a property is currently selected, the user is prompted to paste the 
    * property before or after the currently active property.  The copied 
    * property is simply added when an action is currently selected.
    **/

	private void pasteProperty() { 
        Object    mObject;
        IBF_DialogBRuleStructItemPasteInsert  mDialog;
        IBF_RulePropertyList   mPropertyList;
        String    mAction;
        DefaultMutableTreeNode mSelectedNode;
        DefaultMutableTreeNode mNewNode;
        DefaultTreeModel   mModel;
        DefaultMutableTreeNode     mInsertNode = null;
        IBF_RuleActionItem       mParentActionItem;
        IBF_RulePropertyItem     mPropertyItemCopied;
        IBF_RulePropertyItem     mPropertyItemToPaste;
        int                mPosition = 0;
        boolean            mPasteProperty = false;
        
        mObject = actionTree.getCurrentNodeData();
        mSelectedNode = actionTree.getCurrentNode();
        mPropertyItemCopied = (IBF_RulePropertyItem) ruleManager.getObjectToPaste();
        mPropertyItemToPaste = (IBF_RulePropertyItem) mPropertyItemCopied.clone();
        if (mObject instanceof IBF_RulePropertyItem) {
            // Determine where to insert property
            mDialog = new IBF_DialogBRuleStructItemPasteInsert(
                getAppFrame(),2,0,mPropertyItemToPaste.toString(),false);
            mDialog.showAppDialog();
            // The parent node and property list are read before the result is checked. A cancelled
            // dialog leaves mPasteProperty false, so no tree insertion follows.
            mInsertNode = (DefaultMutableTreeNode) mSelectedNode.getParent();
            mParentActionItem = (IBF_RuleActionItem) mInsertNode.getUserObject();
            mPropertyList = mParentActionItem.getPropertyList();
            mAction = mDialog.getLastAction();
            if (mAction.equalsIgnoreCase("ActionYes")) {
                mPasteProperty = true;
                if (mDialog.getSelectedOperationOption() == 0) {
                    mPosition = mInsertNode.getIndex(mSelectedNode);
                } else {
                    mPosition = mInsertNode.getIndex(mSelectedNode) + 1;
                }
                mPropertyList.insertPropertyItem(mPosition,mPropertyItemToPaste); 
                // The parent link is set after insertion so the pasted clone points at the action
                // that now owns it, not the action it was copied from.
                mPropertyItemToPaste.setParentActionItem(mParentActionItem);
        }
        
        } else if (mObject instanceof IBF_RuleActionItem) {
            mPasteProperty = true;
            // When an action is selected, the pasted property becomes that action's last child
            // without asking the user for a position.
            mInsertNode = mSelectedNode; 
            mParentActionItem = (IBF_RuleActionItem) mInsertNode.getUserObject();
            mPropertyList = mParentActionItem.getPropertyList();
            mPropertyList.addPropertyItem(mPropertyItemToPaste);
            // addPropertyItem appends, so the new node goes at the last index to match the list
            // order.
            mPosition = mPropertyList.getPropertyItemCount() - 1;
            mPropertyItemToPaste.setParentActionItem(mParentActionItem);
        }
        
        if (mPasteProperty) {
            // Indicate changes
            changeStatus = true;
            
            // Update the tree with the new pasted item
            mNewNode = new DefaultMutableTreeNode();
            mNewNode.setUserObject(mPropertyItemToPaste);
            mModel = (DefaultTreeModel) actionTree.getModel();
            
            mModel.insertNodeInto(mNewNode,mInsertNode,mPosition);
            actionTree.selectNode(mNewNode);
            actionTree.updateCurrentNodeStatus();
         }
         
    } // END pasteProperty method
    
    
   /**
    * The user has selected an option to move an item with the business
    * rule tree navigator.  As such this method is called once the user
    * has chosen an action or property to select for later insertion.
    * In reality all this does is keep a reference to the item to be
    * moved.
    **/

    private void doSelectedMove() {
        Object  mObject;

        mObject = actionTree.getCurrentNodeData();
        if (mObject != null) {
            if (mObject instanceof IBF_RuleActionItem) {
                selectActionToMove();
            } else if (mObject instanceof IBF_RulePropertyItem) {
                selectPropertyToMove();
            }
         }

    } // END doSelectedMove method

	
   /**
    * The user has selected an action for moving at a later time.
    * Determines how to properly handle the selection of the action
    * to move.
    **/

    private void selectActionToMove() {
        IBF_DialogUnderConstruction mDialog;
        
        mDialog = new IBF_DialogUnderConstruction(this.getAppFrame(),"Select Action to Move.");
        mDialog.showAppDialog();
        mDialog.dispose();
        
    } // END selectActionToMove method

    
   /**
    * The user has selected a property for moving. 
    * Determines how to properly handle the selection of the property
    * to move.
    **/

    private void selectPropertyToMove() {
        DefaultMutableTreeNode mSelectedNode;
        IBF_RulePropertyItem     mPropertyItem;

        mSelectedNode = actionTree.getCurrentNode();
        mPropertyItem = (IBF_RulePropertyItem) mSelectedNode.getUserObject();
        ObjectToInsert = mPropertyItem;
        refInsertNode = mSelectedNode;
        
        // Update appropriate options within the main interface
        setStatusOfTreeRelatedComponents();

        // Inform user that the selection was successfull
        IBF_UtilGUI.displayInformationMessage("Property was successfully selected for a move","Property: " + mPropertyItem.toString());
        
    } // END selectPropertyToMove method

	
   /**
    * The user has selected an insert option.  As such this method is called once the user
    * has chosen an action or property to insert based on the object previously selected
    * to be moved.  Based on the type of object selected (action or property) different
    * actions are required.
    **/

    private void doSelectedInsert() {
        Object  mObject;

        mObject = actionTree.getCurrentNodeData();
        if (mObject != null) {
            if (mObject instanceof IBF_RuleActionItem) {
                insertSelectedAction();
            } else if (mObject instanceof IBF_RulePropertyItem) {
                insertSelectedProperty();
            }
         }
        
    } // END doSelectedInsert method


   /**
    * The user has selected a insert an action in a new location.
    * Determines how to properly handle the insert operation.
    **/

    private void insertSelectedAction() {
        IBF_DialogUnderConstruction mDialog;
        
        mDialog = new IBF_DialogUnderConstruction(this.getAppFrame(),"Insert Selected Action.");
        mDialog.showAppDialog();
        mDialog.dispose();
        
    } // END insertSelectedAction method

    
   /**
    * The user has selected a insert an property in a new location.
    * Determines how to properly handle the insert operation.
    **/

    private void insertSelectedProperty() {
        IBF_DialogUnderConstruction mDialog;
        
        mDialog = new IBF_DialogUnderConstruction(this.getAppFrame(),"Insert Selected Property.");
        mDialog.showAppDialog();
        mDialog.dispose();
        
    } // END insertSelectedProperty method

	
   /**
    * Returns the html based dialog hint for this dialog.
    * @return a string representing the hint in html format.
    **/

    private String getDialogHint() {
        String    mHTML;
        
        // Get style text for table formatting
        mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

        mHTML += "<h3>" + HEADER_TITLE + "</h3>";
        
        // Display section 1 => Details
        mHTML += "<p>This screen provides options for building the overall structure of " +
                 "an action group. An action group is defined within a tree structure with actions " +
                 "and in certain circumstances properties. Action groups allow for the sharing of " +
                 "commonly used actions across multiple rules.</p>";
         mHTML += "<p>An action (denoted as an icon of an 'A') contains two parts, " +
                 "an action type describing what will be done and the object to be impacted by the " +
                 "action. Action types consist of commonly used processes to be performed (e.g., " +
                 "enable, disable, hide, and show). The object types that can be impacted by an "+
                 "action are questions, outline nodes, tabs, and templates.</p>";
         mHTML += "<p>A property (denoted as an icon of a 'P') contains two parts, " +
                 "the name of the property to be changed and the new value to be set. Properties " +
                 "provide a more granular approach to adjusting objects and are only available " +
                 "through a 'change property' action.</p>";

        // Display section 2 => Options
        mHTML += "<p>The options available are as follows:</p>";
        mHTML += "<ul>";
        mHTML += "<li><b>Manage Actions:</b> Displays the 'Manage Actions' screen " +
                 "allowing actions to be added, removed, and/or reordered for the selected " +
                 "expression.</li>";
        mHTML += "<li><b>Manage Properties:</b> Displays the 'Manage Properties' screen " +
                 "allowing properties to be added, removed, and/or reordered for the selected " +
                 "action.</li>";
        mHTML += "<li><b>Edit:</b> Displays an appropriate edit dialog for the selected " +
                 "item within the rule structure based on the type of item selected.</li>";
        mHTML += "<li><b>Delete:</b> Allows the selected item within the rule structure " +
                 "to be deleted.</li>";
        mHTML += "<li><b>Copy:</b> Creates a copy of the selected item within the rule " +
                 "structure. A description of item copied will be displayed in the 'Object Copied' " +
                 "area for future reference.</li>";
        mHTML += "<li><b>Paste:</b> Pastes the last copied item into the rule structure " +
				"relative to the currently selected item. A copied item can be pasted multiple " +
				"times</li>";
        mHTML += "<li><b>Select to Move:</b> Selects the current item within the rule " +
        		 "structure so that it can be moved to another location within the structure. A " +
				 "description of item selected will be displayed in the 'Object Selected' area for " +
			     "future reference.</li>";
        mHTML += "<li><b>Insert Selected:</b> Inserts the item selected to be moved " +
				 "into the rule structure relative to the currently selected item. Once successfully " +
                 "moved the reference to the object will be cleared.</li>";
        mHTML += "</ul>";

        // Display section 3 => Hints
		mHTML += "<p><u>Note:</u> The status of options will change dynamically based on " +
				 "the currently selected item within the rule structure to visually identify the " +
				 "which features are available at any given time.</p>";
		mHTML += "<p><u>Note:</u> The copying/pasting and selecting/inserting of " +
				 "properties between actions does not verify the validity of the property within the " +
				 "resulting action.</p><br>";


        mHTML += "</body></html>";
            
        return mHTML;
        
    } // END getDialogHint method
	
		
    // -------------------------------------------------------------------------
    // Define internal classes
    // -------------------------------------------------------------------------

    
   /**
    * Defines the main panel for the business rule action group builder dialog.
    * Provides access to the main business rule tree and descriptive text area.
    **/

    public class MainPanel extends IBF_Panel {

        public MainPanel() {
            IBF_QuestionText  mTableHeaderPanel;
            GridBagConstraints  mConstraints;
            TreeButtonPanel      mTreeButtonPanel;
            
            this.setBorder(BorderFactory.createEtchedBorder());
            
            // Header panel for the tree structure
            mTableHeaderPanel = new IBF_QuestionText(CAPTION_TREE,
                BorderFactory.createEtchedBorder(),false,false,true);
            mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
            mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            mTableHeaderPanel.setHintText(getDialogHint());
            
            // Main panel for the tree area and options
            mTreeButtonPanel = new TreeButtonPanel();
            
            
            // Define the main layout of the panel
            this.setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx        = 0;
            mConstraints.gridy        = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth    = 1;
            mConstraints.gridheight   = 1;
            mConstraints.anchor       = GridBagConstraints.NORTHWEST;
            mConstraints.weightx      = 1.0;
            mConstraints.fill         = GridBagConstraints.HORIZONTAL;
            mConstraints.insets       = new Insets(10,10,0,10);
            this.add(mTableHeaderPanel,mConstraints);
            mConstraints.weighty      = 1.0;
            mConstraints.fill         = GridBagConstraints.BOTH;
            mConstraints.insets       = new Insets(-2,10,10,10);
            this.add(mTreeButtonPanel,mConstraints);
        }

    } // END MainPanel internal class


   /**
    * Defines main panel for the business rule action group builder.  This includes the tree
    * table and related buttons to act on the tree items.
    **/
    
    public class TreeButtonPanel extends IBF_Panel {
        
        public TreeButtonPanel() {
            TreePanel           mTreePanel;
            ButtonPanel                mButtonPanel;
            GridBagConstraints  mConstraints;
            
            // Create tree panel and button panel
            mTreePanel = new TreePanel();
            IBF_UtilGUI.setComponentTextHeight(mTreePanel,TREE_AREA_HEIGHT);
            IBF_UtilGUI.setComponentTextWidth(mTreePanel,TREE_AREA_WIDTH);
            mButtonPanel = new ButtonPanel();
            
            // Define the main layout for the table and button panel
            this.setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx        = GridBagConstraints.RELATIVE;
            mConstraints.gridy        = 0;
            mConstraints.gridwidth    = 1;
            mConstraints.gridheight   = 1;
            mConstraints.anchor       = GridBagConstraints.NORTHWEST;
            mConstraints.weightx      = 1.0;
            mConstraints.weighty      = 1.0;
            mConstraints.fill         = GridBagConstraints.BOTH;
            this.add(mTreePanel,mConstraints);
            mConstraints.weightx      = 0.0;
            mConstraints.fill         = GridBagConstraints.VERTICAL;
            // The -2 left inset overlaps the button panel border with the tree panel border.
            mConstraints.insets       = new Insets(0,-2,0,0);
            this.add(mButtonPanel,mConstraints);
            
        } // END TreeButtonPanel constructor
    
    
    } // END internal class TreeButtonPanel
		
	
   /**
    * Provides the panel containing the business rule navigator tree and 
    * associated text area displaying information related to the selected 
    * tree items.
    **/

    private class TreePanel extends IBF_Panel {

        public TreePanel() {
            IBF_QuestionTextArea         mTextPanel;
            GridBagConstraints           mConstraints;
            
            // Create the action tree
            actionTree = new ActionTree();
            treeScrollArea = new IBF_ScrollPane(actionTree);
            treeScrollArea.setViewportBorder(BorderFactory.createEmptyBorder(6,10,0,0));
            treeScrollArea.setBackground(actionTree.getBackground());
            treeScrollArea.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            treeScrollArea.setHorizontalScrollBarPolicy(IBF_ScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            
            // Create the text area panel which allows additional information 
            // relating to the currently selected item in the tree to be displayed.
            mTextPanel = new IBF_QuestionTextArea(CAPTION_DESC,BorderFactory.createEtchedBorder());
            // The text area is read-only and only shows the designer text for the selected item.
            // setOtherText resets the caret so the start of long text is visible.
            otherTextArea = mTextPanel.getFieldMemo();
            otherTextArea.setReadOnly(true);
            IBF_UtilGUI.setComponentTextHeight(mTextPanel,DESC_ROW_HEIGHT);

            // Define the main layout for the tree panel
            this.setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx        = 0;
            mConstraints.gridy        = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth    = 1;
            mConstraints.gridheight   = 1;
            mConstraints.anchor       = GridBagConstraints.NORTHWEST;
            mConstraints.weightx      = 1.0;
            mConstraints.weighty      = 1.0;
            mConstraints.fill         = GridBagConstraints.BOTH;
            this.add(treeScrollArea,mConstraints);
            mConstraints.weighty      = 0.0;
            mConstraints.fill         = GridBagConstraints.HORIZONTAL;
            mConstraints.insets       = new Insets(-2,0,0,0);
            this.add(mTextPanel,mConstraints);

        } // END TreePanel constructor
        

    } // END inner class TreePanel

	
   /**
    * Defines a panel providing access to the appropriate options available 
    * to the business rule action group builder dialog.
    **/

    public class ButtonPanel extends IBF_Panel {
        
        public ButtonPanel() {
            IBF_DialogAction                mAction;
            IBF_Panel                    mPanelEditDelete;
            IBF_Panel                    mPanelCopyPaste;
            GridBagConstraints      mConstraints;
            int                     mButtonSpacing;
            int                     mButtonMargin;
            JSeparator    mSeparator1;
            JSeparator    mSeparator2;
            Color                   mSeparatorColor;

            this.setBorder(BorderFactory.createEtchedBorder());
            // The returned value is discarded.
            guiProperties.getFileLocation("images");
            mButtonSpacing = guiProperties.getInt("button_spacing");
			mButtonMargin = guiProperties.getInt("button_margin");
			mSeparatorColor = guiProperties.getColor("line_separator");
            
            // Create the "Manage Actions ..." button
            mAction = new IBF_DialogAction(CAPTION_MANAGEACTION,ACTION_MANAGEACTION);
            buttonAddAction = new IBF_Button(mAction);
            buttonAddAction.setMnemonic('T');
            IBF_UtilGUI.setComponentWidth(buttonAddAction,BUTTON_WIDTH);
            
            // Create the "Manage Properties ..." button
            mAction = new IBF_DialogAction(CAPTION_MANAGEPROPERTY,ACTION_MANAGEPROPERTY);
            buttonAddProperty = new IBF_Button(mAction);
            buttonAddProperty.setMnemonic('R');
            IBF_UtilGUI.setComponentWidth(buttonAddProperty,BUTTON_WIDTH);
            
            // Create the "Edit ..." button
            mAction = new IBF_DialogAction("Edit...","ActionEdit");
            buttonEditSelected = new IBF_Button(mAction);
            buttonEditSelected.setMnemonic('E');
            
            // Create the "Delete" button
            mAction = new IBF_DialogAction("Delete","ActionDelete");
            buttonDeleteSelected = new IBF_Button(mAction);
            buttonDeleteSelected.setMnemonic('D');
            
            // Create the "Copy ..." button
            mAction = new IBF_DialogAction(CAPTION_COPYSELECTED,ACTION_COPYSELECTED);
            buttonCopySelected = new IBF_Button(mAction);
            buttonCopySelected.setMnemonic('C');
            
            // Create the "Paste ..." button
            mAction = new IBF_DialogAction(CAPTION_PASTECOPIED,ACTION_PASTECOPIED);
            buttonPasteCopied = new IBF_Button(mAction);
            buttonPasteCopied.setMnemonic('P');

            // Create the "Select to Move" button
            mAction = new IBF_DialogAction(CAPTION_SELECTMOVE,ACTION_SELECTMOVE);
            buttonSelectMove = new IBF_Button(mAction);
            buttonSelectMove.setMnemonic('M');
            IBF_UtilGUI.setComponentWidth(buttonSelectMove,BUTTON_WIDTH);
            
            // Create the "Insert Selected ..." button
            mAction = new IBF_DialogAction(CAPTION_SELECTINSERT,ACTION_SELECTINSERT);
            buttonSelectInsert = new IBF_Button(mAction);
            buttonSelectInsert.setMnemonic('I');
            IBF_UtilGUI.setComponentWidth(buttonSelectInsert,BUTTON_WIDTH);

            // Define the edit/delete panel
            mPanelEditDelete = new IBF_Panel();
            // Edit/Delete and Copy/Paste each share one BUTTON_WIDTH slot, split into two equal
            // cells.
            mPanelEditDelete.setLayout(new GridLayout(1,2,mButtonSpacing,0));
            mPanelEditDelete.add(buttonEditSelected);
            mPanelEditDelete.add(buttonDeleteSelected);
            IBF_UtilGUI.setComponentWidth(mPanelEditDelete,BUTTON_WIDTH);

            // Define the copy/paste panel
            mPanelCopyPaste = new IBF_Panel();
            mPanelCopyPaste.setLayout(new GridLayout(1,2,mButtonSpacing,0));
            mPanelCopyPaste.add(buttonCopySelected);
            mPanelCopyPaste.add(buttonPasteCopied);
            IBF_UtilGUI.setComponentWidth(mPanelCopyPaste,BUTTON_WIDTH);

            // Define the center aligned button layout for the button panel
            this.setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.CENTER;
            mConstraints.insets     = new Insets(0,10,0,10);
            
            // add object to button panel
            this.add(Box.createVerticalStrut(mButtonMargin),mConstraints);
            this.add(buttonAddAction,mConstraints);
            this.add(Box.createVerticalStrut(mButtonSpacing),mConstraints);
            this.add(buttonAddProperty,mConstraints);
            this.add(Box.createVerticalStrut(mButtonMargin),mConstraints);
			mSeparator1 = new JSeparator();
			mSeparator1.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator1,BUTTON_WIDTH);
            this.add(mSeparator1,mConstraints);
            this.add(Box.createVerticalStrut(mButtonMargin),mConstraints);
            this.add(mPanelEditDelete,mConstraints);
            this.add(Box.createVerticalStrut(mButtonSpacing),mConstraints);
            this.add(mPanelCopyPaste,mConstraints);
            this.add(Box.createVerticalStrut(mButtonMargin),mConstraints);
			mSeparator2 = new JSeparator();
			mSeparator2.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator2,BUTTON_WIDTH);
            this.add(mSeparator2,mConstraints);
            this.add(Box.createVerticalStrut(mButtonMargin),mConstraints);
            this.add(buttonSelectMove,mConstraints);
            this.add(Box.createVerticalStrut(mButtonSpacing),mConstraints);
            this.add(buttonSelectInsert,mConstraints);
            this.add(Box.createVerticalStrut(mButtonMargin),mConstraints);
            // A trailing fill panel absorbs the extra height, so the buttons stay packed at the
            // top.
            this.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints),mConstraints);
            
        } // END ButtonPanel constructor

        
    } // END internal class ButtonPanel

	
   /**
    * Defines the action group tree navigator.  This provides the entire 
    * tree of the actions and properties within the action group.
    **/
    
    private class ActionTree extends IBF_Tree {
    
        public ActionTree() {
            CustomTreeRenderer   mCustomTreeRenderer;
  
            this.getCellRenderer();
            mCustomTreeRenderer = new CustomTreeRenderer();
            this.setCellRenderer(mCustomTreeRenderer);
            // A toggle click count of 0 disables expand and collapse on click, leaving the outline
            // as expandTreeOutline sets it.
            this.setToggleClickCount(0);
            this.setRowHeight(20);
            addTreeSelectionListener(new ActionTreeSelectionListener());
        
        } // END ActionTree constructor
        
        
        public DefaultMutableTreeNode getMasterNode() {
            TreeModel   mTreeModel;
        
            mTreeModel = this.getModel();

            return (DefaultMutableTreeNode) mTreeModel.getRoot();
        
        } // END getMasterNode method
        

        public DefaultMutableTreeNode getCurrentNode() {
            TreePath selPath = this.getSelectionPath();

            if (selPath != null)
                return((DefaultMutableTreeNode) selPath.getLastPathComponent());
            else
                return(null);
        
        } // END getCurrentNode method
        
        
        public boolean isLastNode() {
            boolean   mLastNode;
            DefaultMutableTreeNode  mNextNode;
            TreePath selPath = this.getSelectionPath();
            DefaultMutableTreeNode mNode;
        
            // Throws a NullPointerException if nothing is selected; callers only reach this after
            // a delete confirmation on a selected node. The result is true when the node is last
            // in depth-first order, not merely last among its siblings.
            mNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
            mNextNode = mNode.getNextNode();
            mLastNode = mNextNode == null;
            
            return mLastNode;
        } // END isLastNode method
        

        public void selectNode(DefaultMutableTreeNode aNode) {
            TreeNode[]  mPathNodes;
            
            mPathNodes = aNode.getPath();
            TreePath mPath = new TreePath(mPathNodes);
            this.setSelectionPath(mPath);
            this.scrollPathToVisible(mPath);
                
        } // END selectNode method
        

        /**
         * Selecting the root and then reselecting the current node forces two selection events.
         * The listener then recomputes button states and the additional text for the current node
         * even though its path has not changed.
         */
        public void updateCurrentNodeStatus() {
            DefaultMutableTreeNode mMasterNode = getMasterNode();
            DefaultMutableTreeNode mCurrentNode = getCurrentNode();
            
            TreeNode[]  mMasterPathNodes = mMasterNode.getPath();
            TreePath mMasterPath = new TreePath(mMasterPathNodes);
            this.setSelectionPath(mMasterPath);

            // Throws if nothing is selected, so callers must ensure a node is selected first, such
            // as after selectNode.
            TreeNode[]  mCurrentPathNodes = mCurrentNode.getPath();
            TreePath mCurrentPath = new TreePath(mCurrentPathNodes);
            this.setSelectionPath(mCurrentPath);
                
        } // END updateCurrentNodeStatus method
        

        public void processAppTreeItemSelected(DefaultMutableTreeNode aSelectedNode) {
            // A tree item activation is routed through the same action dispatch as the Edit
            // button. A null event is passed, so the edit path must not use the event.
            processAppDialogAction("ActionEdit",null);
        
        } // END processAppTreeItemSelected method
        
        

        public Object getCurrentNodeData() {
            Object mObject;
            DefaultMutableTreeNode mTreeNode;

            mTreeNode = getCurrentNode();
            if (mTreeNode != null) {
                mObject = mTreeNode.getUserObject();
            } else {
                mObject = null;
            }
            return(mObject);
        
        } // END getCurrentNodeData method


        public void loadTree() {
            DefaultMutableTreeNode mMasterNode;
            DefaultMutableTreeNode mCurrentNode;
            DefaultTreeModel mTreeModel;
            IBF_RuleActionList  mActionList;
            IBF_RuleActionItem mNextAction;
        
        
            mMasterNode = new DefaultMutableTreeNode();
            
            mActionList = actionGroup.getActionList();
            for (int i = 0; i < mActionList.getActionItemCount(); i++) {
                mNextAction = mActionList.getActionItem(i);
                mNextAction.buildDesignerText();
                mCurrentNode = new DefaultMutableTreeNode(mNextAction);
                mMasterNode.add(mCurrentNode);
                
                // For each action item output related properties
                outputProperty(mCurrentNode,mNextAction.getPropertyList());
                
            }
            
            mTreeModel = new DefaultTreeModel(mMasterNode);
            this.setModel(mTreeModel);
            expandTreeOutline(mMasterNode);
            // Uses the outer actionTree field rather than this; the two are the same object
            // because the field is assigned from this constructor call. An empty list skips
            // selection, so the status update is called directly, since no selection event would
            // fire to trigger it.
            if (actionTree.getMasterNode().getChildCount() > 0) {
                this.setSelectionRow(0);
                TreePath selPath = actionTree.getSelectionPath();
                actionTree.scrollPathToVisible(selPath);
             } else {
                setStatusOfTreeRelatedComponents();
            }
        
        } // END loadTree method


        // --------------------------------------------------------
        // Private/protected methods

        /**
         * Iterates through the property list associated with the action item.
         * @param aParentNode is the parent action item node for created the property nodes.
         * @param aPropertyList the list of properties to be placed within the tree.
         */
        
        private void outputProperty(DefaultMutableTreeNode aParentNode, IBF_RulePropertyList aPropertyList) {
            IBF_RulePropertyItem  mNextProperty;
            DefaultMutableTreeNode  mCurrentNode;

            for (int j = 0; j < aPropertyList.getPropertyItemCount(); j++) {
                mNextProperty = aPropertyList.getPropertyItemByIndex(j);
                mCurrentNode = new DefaultMutableTreeNode(mNextProperty);
                aParentNode.add(mCurrentNode);
            }
            
        } // END outputProperty method
    

        // --------------------------------------------------------
        // Private innner classes

        /**
         * Defines the custom tree renderer associated with the business rule
         * tree navigator.  This simply provides the appropriate icons for display
         * as well as customized colors for foreground text based on the type of item.
         */

         protected class CustomTreeRenderer extends DefaultTreeCellRenderer {

            // Overide renderer method to inject icons
            public Component getTreeCellRendererComponent(JTree aTree, Object aValue,
                    boolean aSelected, boolean aExpanded, boolean aLeaf, int aRow, boolean aHasFocus) {
                Component    mComp;
                IBF_UtilProperties  mAppProperties;
                String       mImageFileLoc;
                URL          mUrl;
                ImageIcon    mIcon;
                String       mImageFileName;
                DefaultMutableTreeNode  mTreeNode;
                Object       mObject;

                mComp = super.getTreeCellRendererComponent(aTree,aValue,aSelected,aExpanded,aLeaf,aRow,aHasFocus);
                
                mAppProperties = IBF_Util.getAppProperties();
                mImageFileLoc = mAppProperties.getFileLocation("images");
                mImageFileName = "";
                
                mTreeNode = (DefaultMutableTreeNode) aValue;
                mObject = mTreeNode.getUserObject();
                if (mObject instanceof IBF_RuleActionItem) {
                    // Actions are drawn in dark blue and properties in dark green. Other nodes,
                    // such as the empty root, keep the default colours and icon.
                    this.setForeground(new Color(0,0,140));
                    mImageFileName = mAppProperties.getFileName("designer_rule_action");
                } else if (mObject instanceof IBF_RulePropertyItem) {
                    this.setForeground(new Color(0,120,0));
                    mImageFileName = mAppProperties.getFileName("designer_rule_property");
                }
                
                if (mImageFileName.length() > 0) {
                    // The icon is resolved from the system class loader by concatenating the
                    // configured image folder and file name. An unresolvable name yields a null
                    // URL.
                    mUrl = ClassLoader.getSystemResource(mImageFileLoc + mImageFileName);
                    mIcon = new ImageIcon(mUrl);
                    this.setIcon(mIcon);
                }
                return mComp;
                
            } // END getTreeCellRendererComponent method
            

         } // END CustomTreeRenderer internal class
        
        

        private class ActionTreeSelectionListener implements TreeSelectionListener {
            
            // Enable/disable options when tree is selected
            public void valueChanged(TreeSelectionEvent aEvent) {
                setStatusOfTreeRelatedComponents();
                
            } // END valueChanged method
            
        } // END ActionTreeSelectionListener

    } // END ActionTree internal class

    
} // END IBF_DialogBRuleActionBuilder class
