/*
 * Shows one business rule as a Swing tree of expressions, actions and properties and lets the user
 * restructure it in place. Each add, edit, delete, paste or move changes both the rule's item
 * lists and the tree model, using the same index in each. `setStatusOfTreeRelatedComponents` is
 * the single place that enables and disables controls; it runs after every selection change and
 * after every copy or move step. The copied item and copy option live in the shared
 * `IBF_RuleManager` singleton, so a copy outlives this dialog. A pending move lives in this
 * dialog's `ObjectToInsert` and `nodeToMove` until an insert completes. `showAppDialog` must run
 * before anything else, because the tree and the buttons are created while its panels are built.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.IBF_Tree;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionGroupItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleExpressionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleExpressionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RulePropertyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RulePropertyList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.awt.BorderLayout;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Dialog used to build the structure of a business rule.
 *
 */
public class IBF_DialogBRuleBuilder extends IBF_DialogBRuleBase
{
	/**
	 * Window and header captions; `HEADER_TITLE` is also reused as the heading of the HTML hint
	 * returned by `getDialogHint`.
	 */
	private final static String DIALOG_TITLE 							= "Business Rule Builder Dialog";
	private final static String HEADER_TITLE 							= "Business Rule Manager - Rule Builder";
	private final static String CAPTION_TREE 							= "Rule Structure (Expressions, Actions, and Properties)";
	private final static String CAPTION_DESC 							= "Additional Text on Selected Rule Element";
	
	/**
	 * Action IDs carried by the tree buttons and matched case-insensitively in
	 * `processAppDialogAction`; Edit and Delete use the literal IDs "ActionEdit" and
	 * "ActionDelete" instead of constants.
	 */
	private final static String ACTION_ADDEXPRESSION					= "ActionAddExpression";
	private final static String ACTION_MANAGEACTION						= "ActionAddAction";
	private final static String ACTION_MANAGEPROPERTY					= "ActionAddProperty";
	
	private final static String ACTION_COPYSELECTED						= "ActionCopySelected";
	private final static String ACTION_PASTECOPIED						= "ActionPasteCopied";
	
	private final static String ACTION_SELECTMOVE						= "ActionSelectMove";
	private final static String ACTION_SELECTINSERT						= "ActionSelectInsert";
	
	private final static String ACTION_SAVEACTIONGROUP					= "ActionSaveActionGroup";
	
	/**
	 * Button captions; each is paired with the action ID of the same suffix when the buttons are
	 * created in `ButtonPanel`.
	 */
	private final static String CAPTION_ADDEXPRESSION 					= "Add Expression...";
	private final static String CAPTION_MANAGEACTION 					= "Manage Actions...";
	private final static String CAPTION_MANAGEPROPERTY 					= "Manage Properties...";
	
	private final static String CAPTION_COPYSELECTED 					= "Copy...";
	private final static String CAPTION_PASTECOPIED 					= "Paste...";
	
	private final static String CAPTION_SELECTMOVE 						= "Select to Move";
	private final static String CAPTION_SELECTINSERT 					= "Insert Selected...";
	
	private final static String CAPTION_SAVEACTIONGROUP					= "Save to Action Group...";

	/**
	 * Tree panel size passed to `IBF_UtilGUI.setComponentTextHeight` and `setComponentTextWidth`;
	 * the description box height `DESC_ROW_HEIGHT` goes through the same height helper.
	 */
	private final static int TREE_AREA_HEIGHT							= 28;
	private final static int TREE_AREA_WIDTH							= 60;
	private final static int DESC_ROW_HEIGHT							= 5;
	
	/**
	 * Fixed width given to the single buttons, the paired Edit/Delete and Copy/Paste panels, the
	 * caption boxes and the separators, so the button column lines up.
	 */
	private final static int BUTTON_WIDTH								= 165;

	/**
	 * Singleton that holds the clipboard object, the copy option and the action groups; it is
	 * shared across dialogs, so a copy made here can be pasted in a later dialog.
	 */
	private IBF_RuleManager ruleManager;

	/**
	 * Created inside the `TreePanel` constructor, so it stays null until `showAppDialog` builds
	 * `MainPanel`.
	 */
	private RuleTree ruleTree;
	private IBF_TextArea otherTextArea;
	
	private IBF_ScrollPane treeScrollArea;
	
	private IBF_Button buttonAddExpression;
	private IBF_Button buttonAddAction;
	private IBF_Button buttonAddProperty;
	private IBF_Button buttonEditSelected;
	private IBF_Button buttonDeleteSelected;
	private IBF_Button buttonCopySelected;
	private IBF_Button buttonPasteCopied;
	private IBF_Button buttonSelectMove;
	private IBF_Button buttonSelectInsert;
	private IBF_Button buttonSaveActionGroup;
	
	/**
	 * Edited in place: each tree node's user object is the same item object held in this rule's
	 * lists, so list edits and node edits must stay in step.
	 */
	private IBF_RuleItem ruleItem;
	
	/**
	 * Item picked by Select to Move; it is set together with `nodeToMove` and both are cleared
	 * only after a confirmed insert.
	 */
	private Object ObjectToInsert;
	/**
	 * Node of the item being moved; it is detached and reattached whole during an insert, so its
	 * subtree travels with it.
	 */
	private DefaultMutableTreeNode nodeToMove;
	
	/**
	 * Read-only captions that show what is on the clipboard and what is picked for moving; both
	 * start as "None.".
	 */
	private IBF_TextArea copyObjectText;
	private IBF_TextArea moveObjectText;

	/**
	 * Constructor used to initialize dialog.
	 * 
	 * @param aAppFrame		frame associated with dialog
	 * @param aRuleItem		rule to manage
	 */
	public IBF_DialogBRuleBuilder(IBF_Main aAppFrame, IBF_RuleItem aRuleItem)
	{
		// The clipboard starts empty for the move only; the rule manager's clipboard is not
		// cleared here, so a copy from an earlier dialog stays pasteable.
		super(aAppFrame, DIALOG_TITLE);
		ruleItem = aRuleItem;
		ruleManager = IBF_RuleManager.getInstance();
		ObjectToInsert = null;
		// Cancel is routed to "ActionBRBACK", which `processAppDialogAction` handles the same way
		// as Done and Close.
		setCancelAction("ActionBRBACK");
	}
	
	/**
	 * Method used to display dialog window.
	 */
	@Override
	public void showAppDialog()
	{
		// The subtitle is created with an empty value and filled with the rule name after packing.
		TitlePanel mTitlePanel = new TitlePanel(HEADER_TITLE);
		TitleSubPanel mTitleSubPanel = new TitleSubPanel("Business Rule Name", "");
		
		MainPanel mMainPanel = new MainPanel();
		Container mContentPane = getContentPane();
		// Stacks title, subtitle, main panel and button bar in one column; only the main panel
		// gets vertical weight, so extra height on resize goes to the tree.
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
		// The negative top inset overlaps the subtitle onto the title panel's lower edge by two
		// pixels.
		mConstraints.insets = new Insets(-2, 0, 0, 0);
		mContentPane.add(mTitleSubPanel, mConstraints);
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1;
		mContentPane.add(mMainPanel, mConstraints);
		
		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		// The bottom button bar is filled before it is added; here it holds only Back and Done,
		// while the tree's own buttons sit in `ButtonPanel`.
		buildStartupButtonPanel();
		mContentPane.add(getButtonPanel(), mConstraints);

		// Must come after `MainPanel` is built, because `ruleTree` is created inside `TreePanel`
		// during that construction.
		ruleTree.loadTree();
        if (ruleTree.getMasterNode().getChildCount() > 0)
        {
            // Selecting the first row fires the tree selection listener, which runs
            // `setStatusOfTreeRelatedComponents`; with an empty rule no selection event occurs, so
            // the else branch calls it directly to disable the item buttons.
            ruleTree.setSelectionRow(0);

            // Make sure node is visible
            TreePath selPath = ruleTree.getSelectionPath();
            ruleTree.scrollPathToVisible(selPath);
        }
        else 
        {
        	setStatusOfTreeRelatedComponents();
        }
		
		// The packed size becomes the minimum size, so the user can enlarge the dialog but not
		// shrink it below its initial layout.
		pack();
		setMinimumDialogSize(getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		
		// The rule name is set after `pack`, so the packed and minimum sizes are computed with the
		// subtitle still empty.
		mTitleSubPanel.setText(ruleItem.getRuleItemName());
		
		setVisible(true);
	}
	
	/**
	 * Used to build the button panel separate on the dialog window.
	 */
	protected void buildStartupButtonPanel()
	{
		// Builds the bottom bar as glue followed by the Back and Done buttons, which pushes both
		// buttons to the right edge.
		IBF_Panel mButtonPanel = getButtonPanel();
		
		int mButtonSpacing = guiProperties.getInt("button_spacing");		
		int mButtonPanelHeight = guiProperties.getInt("button_panel_height");		
		
		mButtonPanel.add(Box.createGlue());
		
		addBackButton();
		mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
		addDoneButton();
		mButtonPanel.add(Box.createHorizontalStrut(1));
		
		// Width 0 in the preferred size leaves the width to the enclosing layout; only the
		// configured height is fixed, and it is also used as the minimum.
		mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
		mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());		
	}
	
	/**
	 * Processes an app dialog action.
	 * 
	 * @param aActionID		ID of the action selected
	 * @param aEvent		action event object
	 * @return				true if the action was handled
	 */
	@Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		// The base class is tried first, so an ID it handles never reaches the branches below;
		// comparisons ignore case.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		if (!mActionFound)
		{
			if (aActionID.equalsIgnoreCase(ACTION_ADDEXPRESSION))
			{
				doAddExpression();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_MANAGEACTION))
			{
				doManageAction();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_MANAGEPROPERTY))
			{
				doManageProperty();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("ActionEdit"))
			{
				doEditSelected();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("ActionDelete"))
			{
				doDeleteSelected();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_COPYSELECTED))
			{
				doCopySelected();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_PASTECOPIED))
			{
				doPasteCopied();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_SELECTMOVE))
			{
				doSelectedMove();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_SELECTINSERT))
			{
				doSelectedInsert();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_SAVEACTIONGROUP))
			{
				doSaveActionGroup();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("ActionBRBACK") ||
					aActionID.equalsIgnoreCase("ActionBRDone") ||
					aActionID.equalsIgnoreCase("ActionClose"))
			{
				setVisible(false);
				mActionFound = true;
			}
		}
		
		return mActionFound;
	}
	
	/**
	 * Sets the status of the components related to the rule tree.
	 */
	private void setStatusOfTreeRelatedComponents()
	{
		// Recomputes every tree-related control from the current selection, the clipboard in
		// `ruleManager` and the pending move.
		Object mObject = ruleTree.getCurrentNodeData();
		boolean mItemsExists = false;
		
		// The root is built with no user object, so selecting it yields null data and counts as
		// nothing selected, the same as an empty tree.
		if (ruleTree.getMasterNode().getChildCount() > 0 && mObject != null)
		{
			mItemsExists = true;
		}
		
		ruleTree.setEnabled(mItemsExists);
		otherTextArea.setEnabled(mItemsExists);
		
		buttonEditSelected.setEnabled(mItemsExists);
		buttonDeleteSelected.setEnabled(mItemsExists);
		buttonCopySelected.setEnabled(mItemsExists);
		buttonSelectMove.setEnabled(mItemsExists);
		
		// Adding expressions is available when nothing is selected or an expression is selected.
		buttonAddExpression.setEnabled(!mItemsExists || mObject instanceof IBF_RuleExpressionItem);
		// Actions can only be managed on an expression that has no sub-expressions; an expression
		// with one or more children disables Manage Actions.
		if (mObject instanceof IBF_RuleExpressionItem)
		{
			IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mObject;
			buttonAddAction.setEnabled(mExpressionItem.getExpressionList().getExpressionItemCount() == 0);
		}
		else
		{
			buttonAddAction.setEnabled(false);
		}
		
		// Manage Properties is enabled only for the three set-property action types (question, tab
		// and node); every other selection disables it.
		if (mObject instanceof IBF_RuleActionItem)
		{
			IBF_RuleActionItem mActionItem = (IBF_RuleActionItem)mObject;
			if (mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY || 
					mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY ||
					mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_NODE_SET_PROPERTY)
			{
				buttonAddProperty.setEnabled(true);
			}
			else
			{
				buttonAddProperty.setEnabled(false);
			}
		}
		else
		{
			buttonAddProperty.setEnabled(false);
		}
		
		boolean mPasteStatus = false;

		// Paste rules: an expression pastes onto an expression, but under copy option 2 only onto
		// one with no sub-expressions. An action pastes onto an action under options 0 and 1, and
		// under option 2 only onto a question or tab set-property action. It also pastes onto an
		// expression with no sub-expressions under options 0 and 1. A property pastes onto a
		// property or onto a question or tab set-property action, whatever the copy option.
		if (ruleManager.getObjectToPaste() != null)
		{
			if (ruleManager.getObjectToPaste() instanceof IBF_RuleExpressionItem)
			{
				if (mObject instanceof IBF_RuleExpressionItem)
				{
					if (ruleManager.getCopyOption() == 2)
					{
						IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mObject;
						if (mExpressionItem.getExpressionList().getExpressionItemCount() == 0)
						{
							mPasteStatus = true;
						}
					}
					else
					{
						mPasteStatus = true;
					}
				}
			}
			else if (ruleManager.getObjectToPaste() instanceof IBF_RuleActionItem)
			{
				if (mObject instanceof IBF_RuleActionItem)
				{
					IBF_RuleActionItem mActionItem = (IBF_RuleActionItem)mObject;
					// Example: an action copied with option 1 and a plain action selected gives
					// paste enabled; the same copy with option 2 enables paste only if the
					// selected action's type is question or tab set-property.
					if (ruleManager.getCopyOption() == 0 ||
							ruleManager.getCopyOption() == 1)
					{
						mPasteStatus = true;
					}
					else if (ruleManager.getCopyOption() == 2)
					{
						if (mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY ||
								mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY) 
						{
							mPasteStatus = true;
						}
					}
				}
				else if (mObject instanceof IBF_RuleExpressionItem)
				{
					IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mObject;
					if (mExpressionItem.getExpressionList().getExpressionItemCount() == 0)
					{
						if (ruleManager.getCopyOption() == 0 ||
								ruleManager.getCopyOption() == 1)
						{
							mPasteStatus = true;
						}
					}
				}
			}
			else if (ruleManager.getObjectToPaste() instanceof IBF_RulePropertyItem)
			{
				if (mObject instanceof IBF_RulePropertyItem)
				{
					mPasteStatus = true;
				}
				else if (mObject instanceof IBF_RuleActionItem)
				{
					IBF_RuleActionItem mActionItem = (IBF_RuleActionItem)mObject;
					if (mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY ||
							mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY) 
					{
						mPasteStatus = true;
					}
				}
			}
		}
		
		buttonPasteCopied.setEnabled(mPasteStatus);
		
		boolean mInsertStatus = false;
		
		// Insert needs a pending move and a current node that is not the moved node itself, so an
		// item cannot be inserted relative to itself.
		if (ObjectToInsert != null && nodeToMove != ruleTree.getCurrentNode())
		{
			// Insert rules follow the paste rules but ignore the copy option: expression onto
			// expression; action onto action or onto an expression with no sub-expressions;
			// property onto property or onto a question or tab set-property action.
			if (ObjectToInsert instanceof IBF_RuleExpressionItem)
			{
				if (mObject instanceof IBF_RuleExpressionItem)
				{
					mInsertStatus = true;
				}
			}
			else if (ObjectToInsert instanceof IBF_RuleActionItem)
			{
				if (mObject instanceof IBF_RuleActionItem)
				{
					mInsertStatus = true;
				}
				else if (mObject instanceof IBF_RuleExpressionItem)
				{
					IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mObject;
					if (mExpressionItem.getExpressionList().getExpressionItemCount() == 0)
					{
						mInsertStatus = true;
					}
				}
			}
			else if (ObjectToInsert instanceof IBF_RulePropertyItem)
			{
				if (mObject instanceof IBF_RulePropertyItem)
				{
					mInsertStatus = true;
				}
				else if (mObject instanceof IBF_RuleActionItem)
				{
					IBF_RuleActionItem mActionItem = (IBF_RuleActionItem)mObject;
					if (mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY ||
							mActionItem.getActionType() == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY) 
					{
						mInsertStatus = true;
					}
				}
			}
		}
		
		buttonSelectInsert.setEnabled(mInsertStatus);
		
		// Save to Action Group needs a selected expression that holds at least one action.
		if (mObject instanceof IBF_RuleExpressionItem)
		{
			IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mObject;
			buttonSaveActionGroup.setEnabled(mExpressionItem.getActionList().getActionItemCount() > 0);
		}
		else
		{
			buttonSaveActionGroup.setEnabled(false);
		}
		
		
		setOtherText();
		
		// When nothing usable is selected, focus moves to Add Expression, the only tree action
		// still enabled.
		if (!mItemsExists)
		{
			buttonAddExpression.requestFocusInWindow();
		}
	}

	/**
	 * Used to set the additional text associated with the current expression, action, or property.
	 */
	private void setOtherText()
	{
		// Starts as an empty string, so selecting the root or clearing the selection blanks the
		// description box instead of leaving stale text.
		String mOtherText = "";
		
		Object mObject = ruleTree.getCurrentNodeData();
		if (mObject != null)
		{
			if (mObject instanceof IBF_RuleExpressionItem)
			{
				IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mObject;
				mOtherText = mExpressionItem.getDesignerOtherText();
			}
			else if (mObject instanceof IBF_RuleActionItem)
			{
				IBF_RuleActionItem mActionItem = (IBF_RuleActionItem)mObject;
				mOtherText = mActionItem.getDesignerOtherText();
			}
			else if (mObject instanceof IBF_RulePropertyItem)
			{
				IBF_RulePropertyItem mPropertyItem = (IBF_RulePropertyItem)mObject;
				mOtherText = mPropertyItem.getDesignerOtherText();
			}
		}
	
		otherTextArea.setText(mOtherText);
		// Moves the caret to the start so a long description is shown from its first line.
		otherTextArea.setCaretPosition(0);
	}

	/**
	 * Used to add an expression to the rule.
	 */
	private void doAddExpression()
	{
		// The new expression starts active and with its break-after-action status set; the dialog
		// below fills in the rest. Mode 0 opens the dialog for adding, while `editExpression`
		// passes 1.
		IBF_RuleExpressionItem mExpressionItem = new IBF_RuleExpressionItem();
		mExpressionItem.setActiveStatus(true);
		mExpressionItem.setBreakAfterActionStatus(true);
		
		final IBF_DialogBRuleExpressionItem mDialog = new IBF_DialogBRuleExpressionItem(getAppFrame(), 0, mExpressionItem, ruleItem);
		mDialog.showAppDialog();
		
		// Only OK adds anything; any other closing action leaves the rule and the tree unchanged
		// but still disposes the dialog.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			changeStatus = true;
			
			DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
			DefaultMutableTreeNode mInsertNode ;
			int mPosition;
			// With no selection, or with the root selected, the expression goes into the rule's
			// top-level list and its node is placed at index 0 under the root.
			if (mSelectedNode == null || mSelectedNode == ruleTree.getMasterNode()) 
			{
				mInsertNode = ruleTree.getMasterNode();
				mPosition = 0;
				ruleItem.getExpressionList().addExpressionItem(mExpressionItem);
			}
			else 
			{
				// "A" inserts before the selected node at its own index and "B" inserts after it
				// at index + 1; any other location appends the expression as the selected
				// expression's last child. Example: with the selection at index 2, "A" inserts at
				// 2 and pushes the selection to 3, while "B" inserts at 3.
				if (mDialog.getAddLocation().equalsIgnoreCase("A"))
				{
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
					// Tree child indices are reused as expression-list indices; this matches
					// because the tree builders add an expression's sub-expression nodes before
					// its action nodes.
					mPosition = mInsertNode.getIndex(mSelectedNode);

					IBF_RuleExpressionList mInsertExpressionList;
					
					// Level 0 means the parent is the root, whose list is the rule's own; deeper
					// parents are expression nodes whose user object owns the list.
					if (mInsertNode.getLevel() == 0)
					{
						mInsertExpressionList = ruleItem.getExpressionList();
						
					}
					else
					{
						IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
						mInsertExpressionList = mParentExpressionItem.getExpressionList();
					}
					mInsertExpressionList.insertExpressionItem(mPosition, mExpressionItem);
				}
				else if (mDialog.getAddLocation().equalsIgnoreCase("B"))
				{
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
					mPosition = mInsertNode.getIndex(mSelectedNode) + 1;

					IBF_RuleExpressionList mInsertExpressionList;
					
					if (mInsertNode.getLevel() == 0)
					{
						mInsertExpressionList = ruleItem.getExpressionList();
					}
					else
					{
						IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
						mInsertExpressionList = mParentExpressionItem.getExpressionList();
					}
					mInsertExpressionList.insertExpressionItem(mPosition, mExpressionItem);
				}
				else
				{
					mInsertNode = mSelectedNode;
					mPosition = mSelectedNode.getChildCount();

					IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
					mParentExpressionItem.getExpressionList().addExpressionItem(mExpressionItem);
				}
			}

			// Refreshes the expression's designer text before its node is created, so the new node
			// shows current text.
			mExpressionItem.buildDesignerText();

			DefaultMutableTreeNode mNewNode = new DefaultMutableTreeNode();
			mNewNode.setUserObject(mExpressionItem);
			
			DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
			// Inserting through the model, not on the node directly, notifies the tree so the new
			// row appears without a reload.
			mModel.insertNodeInto(mNewNode, mInsertNode, mPosition);
			
			// `selectNode` fires the selection listener. `updateCurrentNodeStatus` then reselects
			// the root and the node, so the button states are recomputed even if the selection did
			// not change.
			ruleTree.selectNode(mNewNode);
			ruleTree.updateCurrentNodeStatus();
		}
		
		mDialog.dispose();
	}
	
	/**
	 * Used to manage actions within an associated expression.
	 */
	private void doManageAction()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		if (mObject != null)
		{
			if (mObject instanceof IBF_RuleExpressionItem)
			{
				IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mObject;

				// This dialog is hidden while the action editor is open and shown again
				// afterwards, whether or not anything changed.
				setVisible(false);
				// The editor receives the expression's live action list, so its edits apply
				// directly to the rule; the rule name and expression text are passed as display
				// captions.
				final IBF_DialogBRuleActionEditor mDialog = new IBF_DialogBRuleActionEditor(getAppFrame(), mExpressionItem.getActionList(), 0, ruleItem.getRuleItemName(), mExpressionItem.toString());
				mDialog.showAppDialog();
				
				if (mDialog.getChangeStatus())
				{
					changeStatus = true;

					DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
					// Removing all children and rebuilding from the action list is valid only
					// because Manage Actions is enabled just for expressions without
					// sub-expressions, so no expression nodes are lost.
					mSelectedNode.removeAllChildren();
					
					ruleTree.outputAction(mSelectedNode, mExpressionItem.getActionList());
					
					DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
					// `removeAllChildren` and the rebuild work on the nodes directly and send no
					// model events, so `nodeStructureChanged` is needed to make the tree redraw
					// this subtree.
					mModel.nodeStructureChanged(mSelectedNode);
					ruleTree.expandTreeOutline(mSelectedNode);
				}
				
				mDialog.dispose();
				setVisible(true);
			}
		}
	}

	/**
	 * Used to manage properties within an associated action.
	 */
	private void doManageProperty()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		if (mObject != null)
		{
			if (mObject instanceof IBF_RuleActionItem)
			{
				IBF_RuleActionItem mActionItem = (IBF_RuleActionItem)mObject;
				
				setVisible(false);

				// An action node's parent is always an expression node, so its user object gives
				// the expression text shown as context in the property editor.
				DefaultMutableTreeNode mExpressionNode = (DefaultMutableTreeNode)ruleTree.getCurrentNode().getParent();
				IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mExpressionNode.getUserObject();
				String mExpressionText = mParentExpressionItem.toString(); 
				
				// The editor gets the action's live property list; changes are applied to the rule
				// directly and only the tree is rebuilt below.
				final IBF_DialogBRulePropertyEditor mDialog = new IBF_DialogBRulePropertyEditor(getAppFrame(), mActionItem, mActionItem.getPropertyList(), 0, ruleItem.getRuleItemName(), mExpressionText, mActionItem.toString());
				mDialog.showAppDialog();
				
				if (mDialog.getChangeStatus())
				{
					changeStatus = true;

					DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
					mSelectedNode.removeAllChildren();
					
					ruleTree.outputProperty(mSelectedNode, mActionItem.getPropertyList());
					
					DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
					mModel.nodeStructureChanged(mSelectedNode);
					ruleTree.expandTreeOutline(mSelectedNode);
				}
				
				mDialog.dispose();
				setVisible(true);
			}
		}
	}
	
	/**
	 * Used to edit the currently selected expression, action, or property.
	 */
	private void doEditSelected()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		if (mObject != null)
		{
			// Editing dispatches on the selected item's type; a null selection or the root does
			// nothing.
			if (mObject instanceof IBF_RuleExpressionItem)
			{
				editExpression((IBF_RuleExpressionItem)mObject);
			}
			else if (mObject instanceof IBF_RuleActionItem)
			{
				IBF_RuleActionItem mActionItem = (IBF_RuleActionItem)mObject;
				// Action-group actions open the action-group builder for the group named by
				// the object code, instead of the plain action editor.
				if (mActionItem.getObjectType() == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP)
				{
					displayActionManager(mActionItem.getObjectCode());
				}
				else
				{
					editAction(mActionItem);
				}
			}
			else if (mObject instanceof IBF_RulePropertyItem)
			{
				IBF_RulePropertyItem mPropertyItem = (IBF_RulePropertyItem)mObject;
				editProperty(mPropertyItem);
			}

		}
	}

	/**
	 * Displays the action manager.
	 * 
	 * @param aActionGroupCode		code of the action group to manage
	 */
	private void displayActionManager(String aActionGroupCode)
	{
		setVisible(false);

		// The group is looked up in the shared rule manager by code; edits happen on that shared
		// group, and this dialog only records that something changed.
		IBF_RuleActionGroupItem mActionGroupItem = ruleManager.getActionGroupItem(aActionGroupCode);
		
		final IBF_DialogBRuleActionBuilder mDialog = new IBF_DialogBRuleActionBuilder(getAppFrame(), mActionGroupItem);
		mDialog.showAppDialog();
		if (mDialog.getChangeStatus())
		{
			changeStatus = true;
		}
		
		mDialog.dispose();
		setVisible(true);
		
	}
	
	/**
	 * Used to edit an expression within the rule.
	 * 
	 * @param aExpressionItem		expression to be edited
	 */
	private void editExpression(IBF_RuleExpressionItem aExpressionItem)
	{
		// Mode 1 opens the expression dialog for editing the existing item in place.
		final IBF_DialogBRuleExpressionItem mDialog = new IBF_DialogBRuleExpressionItem(getAppFrame(), 1, aExpressionItem, ruleItem);
		mDialog.showAppDialog();
		
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			// Both OK and a reported change are needed; pressing OK without changes leaves
			// `changeStatus` and the tree untouched.
			if (mDialog.getChangeStatus())
			{
				changeStatus = true;
				aExpressionItem.buildDesignerText();

				DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();

				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
				// The node keeps the same user object, so `nodeChanged` is enough to repaint its
				// row with the rebuilt designer text.
				mModel.nodeChanged(mSelectedNode);
				ruleTree.updateCurrentNodeStatus();

			}
		}
		
		mDialog.dispose();
	}

	/**
	 * Used to edit an action within the rule.
	 * 
	 * @param aActionItem		action to be edited
	 */
	private void editAction(IBF_RuleActionItem aActionItem)
	{
		IBF_DialogUnderConstruction mDialog = new IBF_DialogUnderConstruction(getAppFrame(), "Edit Action.");
		mDialog.showAppDialog();
		mDialog.dispose();
	}
	
	/**
	 * Used to edit an property within the rule.
	 * 
	 * @param aPropertyItem		property to be edited
	 */
	private void editProperty(IBF_RulePropertyItem aPropertyItem)
	{
		IBF_DialogUnderConstruction mDialog = new IBF_DialogUnderConstruction(getAppFrame(), "Edit Property.");
		mDialog.showAppDialog();
		mDialog.dispose();
	}
	
	/**
	 * Used to delete the currently selected expression, action, or property.
	 */
	private void doDeleteSelected()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		if (mObject != null)
		{
			// Deleting dispatches on the selected item's type; a null selection or the root does
			// nothing.
			if (mObject instanceof IBF_RuleExpressionItem)
			{
				deleteExpression((IBF_RuleExpressionItem)mObject);
			}
			else if (mObject instanceof IBF_RuleActionItem)
			{
				deleteAction((IBF_RuleActionItem)mObject);
			}
			else if (mObject instanceof IBF_RulePropertyItem)
			{
				deleteProperty((IBF_RulePropertyItem)mObject);
			}
		}
	}

	/**
	 * Used to delete an expression within the rule.
	 * 
	 * @param aExpressionItem		expression to be deleted
	 */
	private void deleteExpression(IBF_RuleExpressionItem aExpressionItem)
	{
		// The delete-options choice is offered only when the expression has sub-expressions or
		// actions; a leaf expression gets a plain confirmation.
		boolean mIncludeDeleteOptions = (aExpressionItem.getExpressionList().getExpressionItemCount() > 0 ||  
				aExpressionItem.getActionList().getActionItemCount() > 0) ;

		final IBF_DialogBRuleStructItemDelete mDialog = new IBF_DialogBRuleStructItemDelete(getAppFrame(), 0,
				aExpressionItem.getDesignerExpressionText(), mIncludeDeleteOptions);				
		mDialog.showAppDialog();
		
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
		{
			changeStatus = true;

			DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
			
			int mDeleteOption = mDialog.getSelectedDeleteOption();
			// Option 0 removes the expression and everything under it; any other option keeps the
			// expression but clears all of its sub-expressions and actions.
			if (mDeleteOption == 0)
			{
				DefaultMutableTreeNode mParentNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
				int mPosition = mParentNode.getIndex(mSelectedNode);
				// A parent at level 0 is the root, so the index is removed from the rule's
				// top-level list; otherwise it is removed from the parent expression's list.
				if (mParentNode.getLevel() == 0)
				{
					ruleItem.getExpressionList().deleteExpressionItem(mPosition);
				}
				else
				{
					IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mParentNode.getUserObject();
					mParentExpressionItem.getExpressionList().deleteExpressionItem(mPosition);
				}
				
				// The next selection is chosen before removal, while the node still has
				// neighbours: the next sibling if one exists, otherwise the node before it in
				// preorder. Example: deleting the only top-level expression picks the root, which
				// then counts as nothing selected.
				DefaultMutableTreeNode mNextNode;
				if (ruleTree.isLastNode())
				{
					mNextNode = mSelectedNode.getPreviousNode();
				}
				else
				{
					mNextNode = mSelectedNode.getNextSibling();
					if (mNextNode == null)
					{
						mNextNode = mSelectedNode.getPreviousNode();
					}
				}
				
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
				// Removal goes through the model so the tree is notified; the node is taken out of
				// its parent only after the list entry is deleted.
				mModel.removeNodeFromParent(mSelectedNode);
				ruleTree.selectNode(mNextNode);				
			}
			else
			{
				// Both child lists are emptied and the node's children are dropped;
				// `nodeStructureChanged` tells the tree, because `removeAllChildren` sends no
				// event.
				aExpressionItem.getActionList().deleteAllActionItems();
				aExpressionItem.getExpressionList().deleteAllExpressionItems();
				
				mSelectedNode.removeAllChildren();
				
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
				mModel.nodeStructureChanged(mSelectedNode);
			}
			
			// Reselects the current node to force the button states to be recomputed after the
			// structural change.
			ruleTree.updateCurrentNodeStatus();

		}
		
	}
	
	/**
	 * Used to delete an action within the rule.
	 * 
	 * @param aActionItem		action to be deleted
	 */
	private void deleteAction(IBF_RuleActionItem aActionItem)
	{
		// Delete options appear only when the action has properties; option 0 removes the whole
		// action, and any other option clears just its properties.
		boolean mIncludeDeleteOptions = (aActionItem.getPropertyList().getPropertyItemCount() > 0) ;

		final IBF_DialogBRuleStructItemDelete mDialog = new IBF_DialogBRuleStructItemDelete(getAppFrame(), 1,
				aActionItem.toString(), mIncludeDeleteOptions);		
		mDialog.showAppDialog();
		
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
		{
			changeStatus = true;

			DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
			int mDeleteOption = mDialog.getSelectedDeleteOption();
			if (mDeleteOption == 0)
			{
				DefaultMutableTreeNode mParentNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
				// The node's index among its parent's children is used as the action-list index of
				// the parent expression.
				int mPosition = mParentNode.getIndex(mSelectedNode);

				IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mParentNode.getUserObject();
				mParentExpressionItem.getActionList().deleteActionItem(mPosition);
				
				DefaultMutableTreeNode mNextNode;
				// Same next-selection rule as for expressions: the next sibling if one exists,
				// otherwise the previous node in preorder, all computed before the node is
				// removed.
				if (ruleTree.isLastNode())
				{
					mNextNode = mSelectedNode.getPreviousNode();
				}
				else
				{
					mNextNode = mSelectedNode.getNextSibling();
					if (mNextNode == null)
					{
						mNextNode = mSelectedNode.getPreviousNode();
					}
				}
				
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();
				mModel.removeNodeFromParent(mSelectedNode);
				ruleTree.selectNode(mNextNode);				
			}
			else
			{
				aActionItem.getPropertyList().deleteAllPropertyItems();
				
				mSelectedNode.removeAllChildren();
				
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
				mModel.nodeStructureChanged(mSelectedNode);
			}
			
			ruleTree.updateCurrentNodeStatus();

		}		
	}

	/**
	 * Used to delete an property within the rule.
	 * 
	 * @param aPropertyItem		property to be deleted
	 */
	private void deleteProperty(IBF_RulePropertyItem aPropertyItem)
	{
		// Properties have no children, so the delete options flag is always false and a
		// confirmation removes just this property.
		final IBF_DialogBRuleStructItemDelete mDialog = new IBF_DialogBRuleStructItemDelete(getAppFrame(), 1,
				aPropertyItem.toString(), false);		
		mDialog.showAppDialog();
		
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
		{
			changeStatus = true;

			DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
			DefaultMutableTreeNode mParentNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
			int mPropertyPosition = mParentNode.getIndex(mSelectedNode);

			IBF_RuleActionItem mParentActionItem = (IBF_RuleActionItem)mParentNode.getUserObject();
			// Removes by the node's child index in the parent action's property list; the node is
			// then removed through the model to keep both in step.
			mParentActionItem.getPropertyList().deletePropertyItemByIndex(mPropertyPosition);
			
			DefaultMutableTreeNode mNextNode;
			if (ruleTree.isLastNode())
			{
				mNextNode = mSelectedNode.getPreviousNode();
			}
			else
			{
				mNextNode = mSelectedNode.getNextSibling();
				if (mNextNode == null)
				{
					mNextNode = mSelectedNode.getPreviousNode();
				}
			}
			
			DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
			mModel.removeNodeFromParent(mSelectedNode);
			ruleTree.selectNode(mNextNode);				
			ruleTree.updateCurrentNodeStatus();

		}		
	}
	
	/**
	 * Used to copy the currently selected expression, action, or property.
	 */
	private void doCopySelected()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		if (mObject != null)
		{
			// Copying dispatches on the selected item's type; a null selection or the root does
			// nothing.
			if (mObject instanceof IBF_RuleExpressionItem)
			{
				copyExpression((IBF_RuleExpressionItem)mObject);
			}
			else if (mObject instanceof IBF_RuleActionItem)
			{
				copyAction((IBF_RuleActionItem)mObject);
			}
			else if (mObject instanceof IBF_RulePropertyItem)
			{
				copyProperty((IBF_RulePropertyItem)mObject);
			}
		}
		
	}

	/**
	 * Used to copy an expression from within the rule.
	 * 
	 * @param aExpressionItem		expression to be copied
	 */
	private void copyExpression(IBF_RuleExpressionItem aExpressionItem)
	{
		boolean mCopyExpressionItem = false;
		
		// A leaf expression is copied immediately with option 0; the copy dialog appears only when
		// there are sub-expressions or actions to decide about.
		if (aExpressionItem.getExpressionList().getExpressionItemCount() <= 0 &&  
				aExpressionItem.getActionList().getActionItemCount() <= 0)
		{
			mCopyExpressionItem = true;
			ruleManager.setCopyOption(0);
		}
		else
		{
			// The choice passed as `mIncludeContentOnlyOption` is offered only when the expression
			// has actions.
			boolean mIncludeContentOnlyOption = (aExpressionItem.getActionList().getActionItemCount() > 0);

			final IBF_DialogBRuleStructItemCopy mDialog = new IBF_DialogBRuleStructItemCopy(getAppFrame(), 0,
					aExpressionItem.toString(), true, true, mIncludeContentOnlyOption);		
			mDialog.showAppDialog();
			
			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			{
				mCopyExpressionItem = true;
				ruleManager.setCopyOption(mDialog.getSelectedCopyOption());				
			}
		}
		
		if (mCopyExpressionItem)
		{
			DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
			IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mSelectedNode.getUserObject();
			
			// The clipboard holds a clone, so later edits to the original do not change what gets
			// pasted.
			ruleManager.setObjectToPaste(mExpressionItem.clone());
			
			// Option 1 strips the clone down to the expression alone by emptying its action and
			// sub-expression lists; option 2 keeps the full clone, but `pasteExpression` then
			// merges only its actions.
			if (ruleManager.getCopyOption() == 1)
			{
				IBF_RuleExpressionItem mNewExpressionItem = (IBF_RuleExpressionItem)ruleManager.getObjectToPaste();
				mNewExpressionItem.getActionList().deleteAllActionItems();
				mNewExpressionItem.getExpressionList().deleteAllExpressionItems();
			}
						
			// Refreshes the controls so Paste reflects the new clipboard against the current
			// selection.
			setStatusOfTreeRelatedComponents();
			
			copyObjectText.setText("Expression: " + mExpressionItem.toString());
		}
		
	}

	/**
	 * Used to copy an action from within the rule.
	 * 
	 * @param aActionItem		action to be copied
	 */
	private void copyAction(IBF_RuleActionItem aActionItem)
	{
		boolean mCopyActionItem = false;
		
		// The copy dialog is shown only for an action with properties; an action without
		// properties is copied with option 0 and no prompt.
		if (aActionItem.getPropertyList().getPropertyItemCount() > 0)
		{
			final IBF_DialogBRuleStructItemCopy mDialog = new IBF_DialogBRuleStructItemCopy(getAppFrame(), 1,
					aActionItem.toString(), true, true, true);		
			mDialog.showAppDialog();
			
			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			{
				mCopyActionItem = true;
				ruleManager.setCopyOption(mDialog.getSelectedCopyOption());				
			}
		}
		else
		{
			mCopyActionItem = true;
			ruleManager.setCopyOption(0);			
		}
		
		if (mCopyActionItem)
		{
			DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
			IBF_RuleActionItem mActionItem = (IBF_RuleActionItem)mSelectedNode.getUserObject();
			
			ruleManager.setObjectToPaste(mActionItem.clone());
			
			// Option 1 keeps the action but drops its properties from the clipboard clone.
			if (ruleManager.getCopyOption() == 1)
			{
				((IBF_RuleActionItem)ruleManager.getObjectToPaste()).getPropertyList().deleteAllPropertyItems();
			}
			
			setStatusOfTreeRelatedComponents();
			
			copyObjectText.setText("Action: " + mActionItem.toString());
		}
	}

	/**
	 * Used to copy a property from within the rule.
	 * 
	 * @param aPropertyItem		property to be copied
	 */
	private void copyProperty(IBF_RulePropertyItem aPropertyItem)
	{
		// Reads the item from the selected node, which is the same object passed in as
		// `aPropertyItem`; properties have no children, so option 0 is always used.
		DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
		IBF_RulePropertyItem mPropertyItem = (IBF_RulePropertyItem)mSelectedNode.getUserObject();
		
		ruleManager.setObjectToPaste(mPropertyItem.clone());
		ruleManager.setCopyOption(0);
		
		setStatusOfTreeRelatedComponents();
		
		copyObjectText.setText("Property: " + mPropertyItem.toString());
	}
	
	/**
	 * Used to paste expression, action, or properties.
	 */
	private void doPasteCopied()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		if (mObject != null)
		{
			// Routing relies on the enablement rules in `setStatusOfTreeRelatedComponents`. With a
			// property selected, Paste is enabled only when a property is on the clipboard, so
			// `pasteProperty` is called without checking the clipboard type.
			if (mObject instanceof IBF_RuleExpressionItem)
			{
				if (ruleManager.getObjectToPaste() instanceof IBF_RuleActionItem)
				{
					pasteAction();
				}
				else if (ruleManager.getObjectToPaste() instanceof IBF_RuleExpressionItem)
				{
					pasteExpression();
				}
			}
			else if (mObject instanceof IBF_RuleActionItem)
			{
				if (ruleManager.getObjectToPaste() instanceof IBF_RulePropertyItem)
				{
					pasteProperty();
				}
				else if (ruleManager.getObjectToPaste() instanceof IBF_RuleActionItem)
				{
					pasteAction();
				}
			}
			else if (mObject instanceof IBF_RulePropertyItem)
			{
				pasteProperty();
			}
		}
		
	}

	/**
	 * Used to paste an expression copied into the rule.
	 */
	private void pasteExpression()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();	
		
		IBF_RuleExpressionItem mExpressionItemCopied = (IBF_RuleExpressionItem)ruleManager.getObjectToPaste();
		// Clones the clipboard item again, so the clipboard survives and each paste inserts an
		// independent copy.
		IBF_RuleExpressionItem mExpressionItemToPaste = (IBF_RuleExpressionItem)mExpressionItemCopied.clone();
		
		int mPosition = 0;
		DefaultMutableTreeNode mInsertNode = null;
		
		// Option 2 does not add an expression: it imports the copied expression's actions into the
		// selected expression and rebuilds that node's action children. If the copied expression
		// has no actions, nothing changes.
		if (ruleManager.getCopyOption() == 2)
		{
			IBF_RuleExpressionItem mCurrentExpressionItem = (IBF_RuleExpressionItem)mObject;
			if (mExpressionItemToPaste.getActionList().getActionItemCount() > 0)
			{
				mCurrentExpressionItem.importActionList(mExpressionItemToPaste.getActionList());

				mSelectedNode.removeAllChildren();
				ruleTree.outputAction(mSelectedNode, mCurrentExpressionItem.getActionList());
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
				mModel.nodeStructureChanged(mSelectedNode);
				ruleTree.expandTreeOutline(mSelectedNode);
				
				changeStatus = true;
			}
		}
		else
		{
			IBF_RuleExpressionItem mCurrentExpressionItem = (IBF_RuleExpressionItem)mObject;
			// Pasting as a child is offered only when the selected expression holds no actions.
			boolean mAllowPasteAsChild = mCurrentExpressionItem.getActionList().getActionItemCount() == 0;

			final IBF_DialogBRuleStructItemPasteInsert mDialog = new IBF_DialogBRuleStructItemPasteInsert(getAppFrame(), 
					0, 0, 
					mExpressionItemToPaste.toString(), mAllowPasteAsChild);				
			mDialog.showAppDialog();
			
			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			{
				// Operation 0 inserts before the selected expression, 1 inserts after it, and any
				// other value appends it as the selected expression's last child, all in the
				// matching list.
				if (mDialog.getSelectedOperationOption() == 0)
				{
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
					mPosition = mInsertNode.getIndex(mSelectedNode);

					IBF_RuleExpressionList mInsertExpressionList;
					
					if (mInsertNode.getLevel() == 0)
					{
						mInsertExpressionList = ruleItem.getExpressionList();
					}
					else
					{
						IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
						mInsertExpressionList = mParentExpressionItem.getExpressionList();
					}
					mInsertExpressionList.insertExpressionItem(mPosition, mExpressionItemToPaste);
				}
				else if (mDialog.getSelectedOperationOption() == 1)
				{
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
					mPosition = mInsertNode.getIndex(mSelectedNode) + 1;

					IBF_RuleExpressionList mInsertExpressionList;
					if (mInsertNode.getLevel() == 0)
					{
						mInsertExpressionList = ruleItem.getExpressionList();
					}
					else
					{
						IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
						mInsertExpressionList = mParentExpressionItem.getExpressionList();
					}
					mInsertExpressionList.insertExpressionItem(mPosition, mExpressionItemToPaste);
				}
				else
				{
					mInsertNode = mSelectedNode;
					mPosition = mSelectedNode.getChildCount();

					IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
					mParentExpressionItem.getExpressionList().addExpressionItem(mExpressionItemToPaste);
				}

				changeStatus = true;
				
				DefaultMutableTreeNode mNewNode = new DefaultMutableTreeNode();
				mNewNode.setUserObject(mExpressionItemToPaste);
				
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
				// The node is inserted into the model first, and its subtree is then built
				// directly on the node, which sends no events.
				mModel.insertNodeInto(mNewNode, mInsertNode, mPosition);

				boolean mReloadStructure = false;
				
				if (mExpressionItemToPaste.getExpressionList().getExpressionItemCount() > 0)
				{
					mReloadStructure = true;
					ruleTree.outputExpression(mNewNode, mExpressionItemToPaste.getExpressionList());
				}
				
				if (mExpressionItemToPaste.getActionList().getActionItemCount() > 0)
				{
					mReloadStructure = true;
					ruleTree.outputAction(mNewNode, mExpressionItemToPaste.getActionList());
				}
				
				// Only when a subtree was built is a structure-change event sent and the new node
				// expanded; a pasted leaf expression needs neither.
				if (mReloadStructure)
				{
					mModel.nodeStructureChanged(mSelectedNode);
					ruleTree.expandTreeOutline(mNewNode);
				}
				
				ruleTree.selectNode(mNewNode);
				ruleTree.updateCurrentNodeStatus();
			}
		}
	}

	/**
	 * Used to paste an action copied into the rule.
	 */
	private void pasteAction()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();	
		
		IBF_RuleActionItem mActionItemCopied = (IBF_RuleActionItem)ruleManager.getObjectToPaste();
		// Works on a fresh clone so the clipboard action can be pasted again.
		IBF_RuleActionItem mActionItemToPaste = (IBF_RuleActionItem)mActionItemCopied.clone();
		
		int mPosition = 0;
		
		boolean mPasteAction = false;
		DefaultMutableTreeNode mInsertNode = null;
		
		if (mObject instanceof IBF_RuleActionItem)
		{
			// With option 2 and an action selected, the copied action's properties are imported
			// into the selected action instead of a new action being inserted; no dialog is shown.
			if (ruleManager.getCopyOption() == 2)
			{
				IBF_RuleActionItem mCurrentActionItem = (IBF_RuleActionItem)mObject;
				if (mActionItemToPaste.getPropertyList().getPropertyItemCount() > 0)
				{
					mCurrentActionItem.importPropertyList(mActionItemToPaste.getPropertyList());

					mSelectedNode.removeAllChildren();
					ruleTree.outputProperty(mSelectedNode, mCurrentActionItem.getPropertyList());
					DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
					mModel.nodeStructureChanged(mSelectedNode);
					ruleTree.expandTreeOutline(mSelectedNode);
					
					changeStatus = true;
				}
			}
			else
			{
	
				// The dialog allows only before or after, because actions cannot have action
				// children; operation 0 inserts at the selected node's index and any other value
				// inserts at index + 1.
				final IBF_DialogBRuleStructItemPasteInsert mDialog = new IBF_DialogBRuleStructItemPasteInsert(getAppFrame(), 
						1, 0, 
						mActionItemToPaste.toString(), false);				
				mDialog.showAppDialog();
				
				if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
				{
					mPasteAction = true;
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();

					IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
					IBF_RuleActionList mActionList = mParentExpressionItem.getActionList();
					
					if (mDialog.getSelectedOperationOption() == 0)
					{
						mPosition = mInsertNode.getIndex(mSelectedNode);
					}
					else
					{
						mPosition = mInsertNode.getIndex(mSelectedNode) + 1;
					}
					
					mActionList.insertActionItem(mPosition, mActionItemToPaste);
				}
			}
		}
		else if (mObject instanceof IBF_RuleExpressionItem)
		{
			mPasteAction = true;
			mInsertNode = mSelectedNode;

			IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
			IBF_RuleActionList mActionList = mParentExpressionItem.getActionList();

			mActionList.addActionItem(mActionItemToPaste);
			
			mPosition = mActionList.getActionItemCount() - 1;
		}

		if (mPasteAction)
		{
			changeStatus = true;

			DefaultMutableTreeNode mNewNode = new DefaultMutableTreeNode();
			mNewNode.setUserObject(mActionItemToPaste);
			
			DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
			mModel.insertNodeInto(mNewNode, mInsertNode, mPosition);

			// A pasted action with properties gets its property nodes built under its new node,
			// followed by a structure-change event and expansion.
			if (mActionItemToPaste.getPropertyList().getPropertyItemCount() > 0)
			{
				ruleTree.outputProperty(mNewNode, mActionItemToPaste.getPropertyList());
				mModel.nodeStructureChanged(mSelectedNode);
				ruleTree.expandTreeOutline(mNewNode);
			}
			
			ruleTree.selectNode(mNewNode);
			ruleTree.updateCurrentNodeStatus();
		}
	}

	/**
	 * Used to paste a property copied into the rule.
	 */
	private void pasteProperty()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();	
		
		IBF_RulePropertyItem mPropertyItemCopied = (IBF_RulePropertyItem)ruleManager.getObjectToPaste();
		// Works on a fresh clone so the same clipboard property can be pasted again.
		IBF_RulePropertyItem mPropertyItemToPaste = (IBF_RulePropertyItem)mPropertyItemCopied.clone();
		
		int mPosition = 0;
		
		boolean mPasteProperty = false;
		DefaultMutableTreeNode mInsertNode = null;
		
		if (mObject instanceof IBF_RulePropertyItem)
		{
			final IBF_DialogBRuleStructItemPasteInsert mDialog = new IBF_DialogBRuleStructItemPasteInsert(getAppFrame(), 
					2, 0, 
					mPropertyItemToPaste.toString(), false);				
			mDialog.showAppDialog();
			
			// The parent action and its list are fetched whether or not the dialog was confirmed;
			// they are used only when it was.
			mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();

			IBF_RuleActionItem mParentActionItem = (IBF_RuleActionItem)mInsertNode.getUserObject();
			IBF_RulePropertyList mPropertyList = mParentActionItem.getPropertyList();
			
			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			{
				mPasteProperty = true;
				
				if (mDialog.getSelectedOperationOption() == 0)
				{
					mPosition = mInsertNode.getIndex(mSelectedNode);
				}
				else
				{
					mPosition = mInsertNode.getIndex(mSelectedNode) + 1;
				}
				
				mPropertyList.insertPropertyItem(mPosition, mPropertyItemToPaste);
				// The pasted clone is linked back to its new owning action, since it may have come
				// from a different action.
				mPropertyItemToPaste.setParentActionItem(mParentActionItem);
			}
		}
		else if (mObject instanceof IBF_RuleActionItem)
		{
			mPasteProperty = true;
			mInsertNode = mSelectedNode;

			IBF_RuleActionItem mParentActionItem = (IBF_RuleActionItem)mInsertNode.getUserObject();
			IBF_RulePropertyList mPropertyList = mParentActionItem.getPropertyList();

			mPropertyList.addPropertyItem(mPropertyItemToPaste);
			mPosition = mPropertyList.getPropertyItemCount() - 1;
			mPropertyItemToPaste.setParentActionItem(mParentActionItem);
		}

		if (mPasteProperty)
		{
			changeStatus = true;

			DefaultMutableTreeNode mNewNode = new DefaultMutableTreeNode();
			mNewNode.setUserObject(mPropertyItemToPaste);
			
			DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
			mModel.insertNodeInto(mNewNode, mInsertNode, mPosition);

			ruleTree.selectNode(mNewNode);
			ruleTree.updateCurrentNodeStatus();
		}
	
	}

	/**
	 * Used to select to move an expression, action, or property within the rule.
	 */
	private void doSelectedMove()
	{
		// The current node is recorded even if it is null or the root; the item is only marked,
		// and nothing is detached until Insert Selected is confirmed.
		nodeToMove = ruleTree.getCurrentNode();	
		if (nodeToMove != null)
		{
			Object mObject = ruleTree.getCurrentNodeData();
			if (mObject instanceof IBF_RuleExpressionItem)
			{
				IBF_RuleExpressionItem mExpressionItem =(IBF_RuleExpressionItem)mObject;
				ObjectToInsert = mExpressionItem;
				moveObjectText.setText("Expression: " + mExpressionItem.toString());
			}
			else if (mObject instanceof IBF_RuleActionItem)
			{
				IBF_RuleActionItem mActionItem =(IBF_RuleActionItem)mObject;
				ObjectToInsert = mActionItem;
				moveObjectText.setText("Action: " + mActionItem.toString());
			}
			else if (mObject instanceof IBF_RulePropertyItem)
			{
				IBF_RulePropertyItem mPropertyItem =(IBF_RulePropertyItem)mObject;
				ObjectToInsert = mPropertyItem;
				moveObjectText.setText("Property: " + mPropertyItem.toString());
			}
			
			// Refreshes controls so Insert Selected becomes available at valid targets.
			setStatusOfTreeRelatedComponents();
		}
	}
	
	/**
	 * Handles the removel of the object selected to be moved and its add as the new object to be selected 
	 * within the current rule.
	 */
	private void doSelectedInsert()
	{
		// Dispatches on the type of the pending item; with no pending move it does nothing.
		if (ObjectToInsert != null)
		{
			if (ObjectToInsert instanceof IBF_RuleExpressionItem)
			{
				insertSelectedExpression((IBF_RuleExpressionItem)ObjectToInsert);
			}
			else if (ObjectToInsert instanceof IBF_RuleActionItem)
			{
				insertSelectedAction((IBF_RuleActionItem)ObjectToInsert);
			}
			else if (ObjectToInsert instanceof IBF_RulePropertyItem)
			{
				insertSelectedProperty((IBF_RulePropertyItem)ObjectToInsert);
			}
		}
	}
	
	/**
	 * Removes an existing expression from its current location within the rule and inserts it in the new
	 * location within rule.
	 * 
	 * @param aExpressionItemToInsert	expression to insert
	 */
	private void insertSelectedExpression(IBF_RuleExpressionItem aExpressionItemToInsert)
	{
		DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();
		if (mSelectedNode != null)
		{
			// The target is always an expression here, because the enablement rules allow an
			// expression to be inserted only onto an expression.
			IBF_RuleExpressionItem mSelectedExpressionItem = (IBF_RuleExpressionItem)mSelectedNode.getUserObject();
			// Inserting as a child is offered only when the target expression holds no actions.
			boolean mInsertAsChild = mSelectedExpressionItem.getActionList().getActionItemCount() == 0;

			final IBF_DialogBRuleStructItemPasteInsert mDialog = new IBF_DialogBRuleStructItemPasteInsert(getAppFrame(), 
					0, 1, 
					aExpressionItemToInsert.toString(), mInsertAsChild);				
			mDialog.showAppDialog();
			
			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			{
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
				// The moved node is removed from its old list and from the model before the target
				// index is read. Reading the index afterwards keeps it correct when both share a
				// parent. Example: moving index 0 to after index 2 finds the target at index 1
				// after removal and inserts at 2.
				DefaultMutableTreeNode mParentNode = (DefaultMutableTreeNode)nodeToMove.getParent();
				int mPosition = mParentNode.getIndex(nodeToMove);
				if (mParentNode.getLevel() == 0)
				{
					ruleItem.getExpressionList().deleteExpressionItem(mPosition);
				}
				else
				{
					IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mParentNode.getUserObject();
					mParentExpressionItem.getExpressionList().deleteExpressionItem(mPosition);
				}

				mModel.removeNodeFromParent(nodeToMove);


				DefaultMutableTreeNode mInsertNode;
				int mExpressionPosition;

				// Operation 0 places the expression before the target, 1 after it, and any other
				// value appends it as the target's last child.
				if (mDialog.getSelectedOperationOption() == 0)
				{
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
					mExpressionPosition = mInsertNode.getIndex(mSelectedNode);

					IBF_RuleExpressionList mInsertExpressionList;
					if (mInsertNode.getLevel() == 0)
					{
						mInsertExpressionList = ruleItem.getExpressionList();
					}
					else
					{
						IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
						mInsertExpressionList = mParentExpressionItem.getExpressionList();
					}
					mInsertExpressionList.insertExpressionItem(mExpressionPosition, aExpressionItemToInsert);
				}
				else if (mDialog.getSelectedOperationOption() == 1)
				{
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
					mExpressionPosition = mInsertNode.getIndex(mSelectedNode) + 1;

					IBF_RuleExpressionList mInsertExpressionList;
					if (mInsertNode.getLevel() == 0)
					{
						mInsertExpressionList = ruleItem.getExpressionList();
					}
					else
					{
						IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
						mInsertExpressionList = mParentExpressionItem.getExpressionList();
					}
					mInsertExpressionList.insertExpressionItem(mExpressionPosition, aExpressionItemToInsert);
				}
				else
				{
					mInsertNode = mSelectedNode;
					mExpressionPosition = mSelectedNode.getChildCount();

					IBF_RuleExpressionItem mParentExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
					mParentExpressionItem.getExpressionList().addExpressionItem(aExpressionItemToInsert);
				}

				changeStatus = true;
				
				// The same node object is reinserted, so the moved expression keeps its whole
				// subtree of sub-expressions, actions and properties without a rebuild.
				mModel.insertNodeInto(nodeToMove, mInsertNode, mExpressionPosition);
				mModel.nodeStructureChanged(mSelectedNode);
				
				ruleTree.expandTreeOutline(nodeToMove);
				ruleTree.selectNode(nodeToMove);
				ruleTree.updateCurrentNodeStatus();

				// The pending move is cleared only after a confirmed insert; cancelling the dialog
				// keeps the item ready for another attempt.
				moveObjectText.setText("None.");
				ObjectToInsert = null;
				nodeToMove = null;
				setStatusOfTreeRelatedComponents();

			}
			
			mDialog.dispose();
		}	
	}
	
	/**
	 * Removes an existing action from its current location within the rule and inserts it in the new
	 * location within rule.
	 * 
	 * @param aActionItemToInsert	action to insert
	 */
	private void insertSelectedAction(IBF_RuleActionItem aActionItemToInsert)
	{
		DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();	
		if (mSelectedNode != null)
		{
			Object mObject = ruleTree.getCurrentNodeData();

			//determine if valid insert location
			boolean mProcessInsert = true;
			// The dialog is shown only when the target is an action, to choose before or after; an
			// expression target needs no prompt and the action is appended.
			int mUserInsertOperation = 0;
			
			if (mObject instanceof IBF_RuleActionItem)
			{
				//attempt to confirm location before actually deleting object to insert
				final IBF_DialogBRuleStructItemPasteInsert mDialog = new IBF_DialogBRuleStructItemPasteInsert(getAppFrame(), 
						1, 1, 
						aActionItemToInsert.toString(), false);				
				mDialog.showAppDialog();
				
				if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
				{
					mUserInsertOperation = mDialog.getSelectedOperationOption();
				}
				else
				{
					mProcessInsert = false;
				}
			}
			
			if (mProcessInsert)
			{
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();
				// The action is detached from its old expression's action list and from the model
				// before the target index is computed, so indices reflect the tree after removal.
				DefaultMutableTreeNode mParentNode = (DefaultMutableTreeNode)nodeToMove.getParent();
				int mDeletePosition = mParentNode.getIndex(nodeToMove);

				IBF_RuleExpressionItem mParentDeleteExpressionItem = (IBF_RuleExpressionItem)mParentNode.getUserObject();
				mParentDeleteExpressionItem.getActionList().deleteActionItem(mDeletePosition);

				mModel.removeNodeFromParent(nodeToMove);

				int mInsertPosition = 0;
				DefaultMutableTreeNode mInsertNode = null;

				if (mObject instanceof IBF_RuleActionItem)
				{
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
					
					IBF_RuleExpressionItem mParentInsertExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
					IBF_RuleActionList mActionList = mParentInsertExpressionItem.getActionList();
					
					if (mUserInsertOperation == 0)
					{
						mInsertPosition = mInsertNode.getIndex(mSelectedNode);
					}
					else
					{
						mInsertPosition = mInsertNode.getIndex(mSelectedNode) + 1;
					}
					
					mActionList.insertActionItem(mInsertPosition, aActionItemToInsert);
				}
				else if (mObject instanceof IBF_RuleExpressionItem)
				{
					mInsertNode = mSelectedNode;
					
					IBF_RuleExpressionItem mParentInsertExpressionItem = (IBF_RuleExpressionItem)mInsertNode.getUserObject();
					IBF_RuleActionList mActionList = mParentInsertExpressionItem.getActionList();

					// An expression target receives the action at the end of its list, at tree
					// position = new count - 1.
					mActionList.addActionItem(aActionItemToInsert);
					
					mInsertPosition = mActionList.getActionItemCount() - 1;
				}

				changeStatus = true;
				
				// The moved node and its property children are reattached as one unit.
				mModel.insertNodeInto(nodeToMove, mInsertNode, mInsertPosition);
				mModel.nodeStructureChanged(mSelectedNode);

				ruleTree.expandTreeOutline(nodeToMove);
				ruleTree.selectNode(nodeToMove);
				ruleTree.updateCurrentNodeStatus();

				moveObjectText.setText("None.");
				ObjectToInsert = null;
				nodeToMove = null;
				setStatusOfTreeRelatedComponents();
			}
		}	
	}
	
	/**
	 * Removes an existing property from its current location within the rule and inserts it in the new
	 * location within rule.
	 * 
	 * @param aPropertyItemToInsert	property to insert
	 */
	private void insertSelectedProperty(IBF_RulePropertyItem aPropertyItemToInsert)
	{
		DefaultMutableTreeNode mSelectedNode = ruleTree.getCurrentNode();	
		if (mSelectedNode != null)
		{
			Object mObject = ruleTree.getCurrentNodeData();

			//determine if valid insert location
			boolean mProcessInsert = true;
			// The dialog is shown only for a property target, to choose before or after; an action
			// target appends the property without a prompt.
			int mUserInsertOperation = 0;
			
			if (mObject instanceof IBF_RulePropertyItem)
			{
				//attempt to confirm location before actually deleting object to insert
				final IBF_DialogBRuleStructItemPasteInsert mDialog = new IBF_DialogBRuleStructItemPasteInsert(getAppFrame(), 
						2, 1, 
						aPropertyItemToInsert.toString(), false);				
				mDialog.showAppDialog();
				
				if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
				{
					mUserInsertOperation = mDialog.getSelectedOperationOption();
				}
				else
				{
					mProcessInsert = false;
				}
			}
			
			if (mProcessInsert)
			{
				DefaultTreeModel mModel = (DefaultTreeModel)ruleTree.getModel();		
				DefaultMutableTreeNode mParentNode = (DefaultMutableTreeNode)nodeToMove.getParent();
				int mDeletePosition = mParentNode.getIndex(nodeToMove);

				IBF_RuleActionItem mParentDeleteActionItem = (IBF_RuleActionItem)mParentNode.getUserObject();
				// Removes the property from its old action's list by index before detaching the
				// node, keeping list and tree in step.
				mParentDeleteActionItem.getPropertyList().deletePropertyItemByIndex(mDeletePosition);

				mModel.removeNodeFromParent(nodeToMove);

				int mInsertPosition = 0;
				DefaultMutableTreeNode mInsertNode = null;

				if (mObject instanceof IBF_RulePropertyItem)
				{
					mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
					
					IBF_RuleActionItem mParentInsertActionItem = (IBF_RuleActionItem)mInsertNode.getUserObject();
					IBF_RulePropertyList mPropertyList = mParentInsertActionItem.getPropertyList();
					
					if (mUserInsertOperation == 0)
					{
						mInsertPosition = mInsertNode.getIndex(mSelectedNode);
					}
					else
					{
						mInsertPosition = mInsertNode.getIndex(mSelectedNode) + 1;
					}
					
					mPropertyList.insertPropertyItem(mInsertPosition, aPropertyItemToInsert);
					// The moved property is relinked to its new owning action, which can differ
					// from the one it left.
					aPropertyItemToInsert.setParentActionItem(mParentInsertActionItem);
				}
				else if (mObject instanceof IBF_RuleActionItem)
				{
					mInsertNode = mSelectedNode;
					
					IBF_RuleActionItem mParentInsertActionItem = (IBF_RuleActionItem)mInsertNode.getUserObject();
					IBF_RulePropertyList mPropertyList = mParentInsertActionItem.getPropertyList();

					mPropertyList.addPropertyItem(aPropertyItemToInsert);
					
					mInsertPosition = mPropertyList.getPropertyItemCount() - 1;
					aPropertyItemToInsert.setParentActionItem(mParentInsertActionItem);
				}

				changeStatus = true;
				
				// Reattaches the same node; the pending move state is then cleared and the
				// controls are refreshed.
				mModel.insertNodeInto(nodeToMove, mInsertNode, mInsertPosition);
				mModel.nodeStructureChanged(mSelectedNode);

				ruleTree.expandTreeOutline(nodeToMove);
				ruleTree.selectNode(nodeToMove);
				ruleTree.updateCurrentNodeStatus();

				moveObjectText.setText("None.");
				ObjectToInsert = null;
				nodeToMove = null;
				setStatusOfTreeRelatedComponents();
			}
		}	
	}

	/**
	 * Used to save the actions of the currently selected expression. 
	 */
	private void doSaveActionGroup()
	{
		Object mObject = ruleTree.getCurrentNodeData();
		ruleTree.getCurrentNode();	
		
		if (mObject instanceof IBF_RuleExpressionItem)
		{
			IBF_RuleExpressionItem mExpressionItem = (IBF_RuleExpressionItem)mObject;
			
			// The app frame is cast to `IBF_MainOutlineScreen` to reach the current template,
			// whose code is the prefix of the new group code.
			IBF_MainOutlineScreen mFrame = (IBF_MainOutlineScreen)getAppFrame();
			IBF_TemplateItem mTemplateItem = mFrame.getTemplateItem();
			String mTemplateCode = mTemplateItem.getTemplateCode();
			
			// The group code combines the template code with the next number that the rule manager
			// reports for that template.
			int mNextNumber = ruleManager.getNextActionGroupItemNumber(mTemplateCode);
		
			IBF_RuleActionGroupItem mActionGroupItem = new IBF_RuleActionGroupItem();	
			mActionGroupItem.setActionGroupCode(mTemplateCode, mNextNumber);
			mActionGroupItem.setActiveStatus(true);

			// Mode 3 opens the action-item dialog on the new group; nothing is saved unless it
			// closes with OK.
			final IBF_DialogBRuleActionItem mDialog = new IBF_DialogBRuleActionItem(getAppFrame(), 3, mActionGroupItem);
			mDialog.showAppDialog();
				
			if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
			{
				changeStatus = true;
				
				// The group gets a clone of the expression's action list, so later edits to the
				// rule's actions do not change the saved group.
				mActionGroupItem.setActionList((IBF_RuleActionList)mExpressionItem.getActionList().clone());
				ruleManager.addActionGroupItem(mActionGroupItem);
				// The group list is re-sorted by name after each addition.
				ruleManager.sortActionGroupName();
				
				IBF_UtilGUI.displayInformationMessage("Action Group was successfully saved", "Action Group: " + mActionGroupItem.getActionGroupName());
			}

			mDialog.dispose();
		}
		
	}
	
	/**
	 * Used to build the hint text for the dialog.
	 * 
	 * @return	the dialog hint as html text.
	 */
	private String getDialogHint()
	{
		// Builds the HTML help shown from the tree caption's hint, starting with the shared style
		// text from `IBF_UtilHTML`.
		String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
			
		mHTML += "<h3>" + HEADER_TITLE + "</h3>";
		mHTML += "<p>This screen provides options for building the overall structure of " + 
					"a business rule. A rule is defined within a tree structure with expressions, " +
					"actions, and in certain circumstances properties.</p>";
		mHTML += "<p>An expression (denoted as an icon of an 'E') contains three parts, " + 
					"a question reference to be evaluated, a condition that describes how it will be " +
					"evaluated (e.g., equal, not equal), and a response to be compared against " +
					"(depending on the condition chosen). The evaluation between expressions is based " + 
					"on 'And/Or' logic where a parent and child expression (indented) denotes an 'And', " + 
					"while sibling expressions (appearing at the same level) denotes an 'Or'. Only " + 
					"the lowest level (most indented) expressions can contain actions. Note: Assigning " +
					"descriptive names to questions within the question properties will improve the " + 
					"readability of an expression.";
		mHTML += "<p>An action (denoted as an icon of an 'A') contains two parts, " + 
					"an action type describing what will be done and the object to be impacted by the " +
					"action. Action types consist of commonly used processes to be performed (e.g., " + 
					"enable, disable, hide, and show). The object types that can be impacted by an " + 
					"action are questions, outline nodes, tabs, and templates.</p>";
		mHTML += "<p>A property (denoted as an icon of a 'P') contains two parts, " + 
					"the name of the property to be changed and the new value to be set. Properties " + 
					"provide a more granular approach to adjusting objects and are only available " + 
					"through a 'change property' action.</p>";

		mHTML += "<p>The options available are as follows:</p>";
		
		mHTML += "<ul>";
		
		mHTML += "<li><b>Add Expression:</b> Displays the 'Add Expression' dialog " +
				"allowing an expression to be added relative to the currently selected " +
				"expression.</li>";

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
		
		mHTML += "<li><b>Save to Action Group:</b> Provides a short-cut for creating an " +
				"action group from an existing set of actions defined within the rule structuure.</li>";
		
		mHTML += "</ul>";
		
		mHTML += "<p><u>Note:</u> The status of options will change dynamically based on " +
				"the currently selected item within the rule structure to visually identify the " + 
				"which features are available at any given time.</p>";
		
		mHTML += "<p><u>Note:</u> The copying/pasting and selecting/inserting of " +
				"properties between actions does not verify the validity of the property within the " + 
				"resulting action.</p><br>";

		mHTML += "</body></html>";
		
		return mHTML;
	}
	
	/**
	 * Class used to present the main panel below the title panel of the dialog.
	 */
	public class MainPanel extends IBF_Panel
	{
		/**
		 * Constructor used to build main panel for dialog.
		 */
		public MainPanel()
		{
			// Puts the captioned header, which carries the HTML hint, above the tree-and-buttons
			// area; only the lower part grows vertically.
			setBorder(BorderFactory.createEtchedBorder());
			
			IBF_QuestionText mTableHeaderPanel = new IBF_QuestionText(CAPTION_TREE, BorderFactory.createEtchedBorder(), false, false, true);
			mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mTableHeaderPanel.setHintText(getDialogHint());

			TreeButtonPanel mTreeButtonPanel = new TreeButtonPanel();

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
			// The -2 top inset pulls the tree area up under the header so the etched borders
			// overlap.
			mConstraints.insets = new Insets(-2, 10, 10, 10);
			add(mTreeButtonPanel, mConstraints);

		}

	}
	
	/**
	 * Class used to present the tree and buton panel in the center of the main panel.
	 */
	public class TreeButtonPanel extends IBF_Panel 
	{
		public TreeButtonPanel()
		{
			// Lays the tree and description on the left and the button column on the right; the
			// tree takes all extra width while the button column keeps its width and stretches
			// only vertically.
			TreePanel mTreePanel = new TreePanel();
			IBF_UtilGUI.setComponentTextHeight(mTreePanel, TREE_AREA_HEIGHT);
			IBF_UtilGUI.setComponentTextWidth(mTreePanel, TREE_AREA_WIDTH);

			ButtonPanel mButtonPanel = new ButtonPanel();
			
			setLayout(new GridBagLayout());
			
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1 ;
			mConstraints.fill = GridBagConstraints.BOTH;
			add(mTreePanel, mConstraints);
			mConstraints.weightx = 0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// The -2 left inset overlaps the button column's border with the tree panel's edge.
			mConstraints.insets = new Insets(0, -2, 0, 0);
			add(mButtonPanel, mConstraints);
		}
		
	}
	
	/**
	 * Class used to present the rule tree portion of the tree and button panel.
	 */
	private class TreePanel extends IBF_Panel
	{
		public TreePanel()
		{
			// Assigns the outer dialog's `ruleTree`, `treeScrollArea` and `otherTextArea` fields;
			// the rest of the dialog depends on this running during `showAppDialog`.
			ruleTree = new RuleTree();
			treeScrollArea = new IBF_ScrollPane(ruleTree);
			treeScrollArea.setViewportBorder(BorderFactory.createEmptyBorder(6, 10, 0, 0));
			treeScrollArea.setBackground(ruleTree.getBackground());
			// Both scroll bars are always shown, so the layout does not shift as the tree grows or
			// shrinks.
			treeScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			treeScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			
			IBF_QuestionTextArea mTextPanel = new IBF_QuestionTextArea(CAPTION_DESC, BorderFactory.createEtchedBorder());
			otherTextArea = mTextPanel.getFieldMemo();
			// The description box is display-only; its text comes from `setOtherText` on each
			// selection change.
			otherTextArea.setReadOnly(true);

			IBF_UtilGUI.setComponentTextHeight(mTextPanel, DESC_ROW_HEIGHT);
			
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
			add(treeScrollArea, mConstraints);
			mConstraints.weighty = 0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mTextPanel, mConstraints);
		}
	}

	/**
	 * Class used to present the button portion of the tree and button panel.
	 */
	public class ButtonPanel extends IBF_Panel
	{
		public ButtonPanel()
		{
			setBorder(BorderFactory.createEtchedBorder());
			
			guiProperties.getFileLocation("images");
			
			// Creates all tree-action buttons and both caption boxes, assigning them to the outer
			// dialog's fields that `setStatusOfTreeRelatedComponents` enables and disables.
			int mButtonSpacing = guiProperties.getInt("button_spacing");		
			int mButtonMargin = guiProperties.getInt("button_margin");		
			Color mSeparatorColor = guiProperties.getColor("line_separator");		
			
			// Each `IBF_DialogAction` pairs a caption with the action ID that
			// `processAppDialogAction` matches.
			IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_ADDEXPRESSION, ACTION_ADDEXPRESSION);
			buttonAddExpression = new IBF_Button(mAction);
			buttonAddExpression.setMnemonic('X');		
			IBF_UtilGUI.setComponentWidth(buttonAddExpression, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_MANAGEACTION, ACTION_MANAGEACTION);
			buttonAddAction = new IBF_Button(mAction);
			buttonAddAction.setMnemonic('T');		
			IBF_UtilGUI.setComponentWidth(buttonAddAction, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_MANAGEPROPERTY, ACTION_MANAGEPROPERTY);
			buttonAddProperty = new IBF_Button(mAction);
			buttonAddProperty.setMnemonic('R');		
			IBF_UtilGUI.setComponentWidth(buttonAddProperty, BUTTON_WIDTH);

			mAction = new IBF_DialogAction("Edit...", "ActionEdit");
			buttonEditSelected = new IBF_Button(mAction);
			buttonEditSelected.setMnemonic('E');		

			mAction = new IBF_DialogAction("Delete", "ActionDelete");
			buttonDeleteSelected = new IBF_Button(mAction);
			buttonDeleteSelected.setMnemonic('D');		

			mAction = new IBF_DialogAction(CAPTION_COPYSELECTED, ACTION_COPYSELECTED);
			buttonCopySelected = new IBF_Button(mAction);
			buttonCopySelected.setMnemonic('C');		

			mAction = new IBF_DialogAction(CAPTION_PASTECOPIED, ACTION_PASTECOPIED);
			buttonPasteCopied = new IBF_Button(mAction);
			buttonPasteCopied.setMnemonic('P');		
			
			copyObjectText = new IBF_TextArea("None.");
			copyObjectText.setOpaque(false);
			copyObjectText.setReadOnly(true);
			copyObjectText.setAllowFocus(false);
			copyObjectText.setRows(3);
			
			mAction = new IBF_DialogAction(CAPTION_SELECTMOVE, ACTION_SELECTMOVE);
			buttonSelectMove = new IBF_Button(mAction);
			buttonSelectMove.setMnemonic('M');		
			IBF_UtilGUI.setComponentWidth(buttonSelectMove, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_SELECTINSERT, ACTION_SELECTINSERT);
			buttonSelectInsert = new IBF_Button(mAction);
			buttonSelectInsert.setMnemonic('I');		
			IBF_UtilGUI.setComponentWidth(buttonSelectInsert, BUTTON_WIDTH);
			
			moveObjectText = new IBF_TextArea("None.");
			moveObjectText.setOpaque(false);
			moveObjectText.setReadOnly(true);
			moveObjectText.setAllowFocus(false);
			moveObjectText.setRows(3);
			
			mAction = new IBF_DialogAction(CAPTION_SAVEACTIONGROUP, ACTION_SAVEACTIONGROUP);
			buttonSaveActionGroup = new IBF_Button(mAction);
			buttonSaveActionGroup.setMnemonic('G');		
			IBF_UtilGUI.setComponentWidth(buttonSaveActionGroup, BUTTON_WIDTH);
			
			IBF_Panel mPanelEditDelete = new IBF_Panel();
			// Edit/Delete and Copy/Paste are two-cell grids, so each pair splits `BUTTON_WIDTH`
			// evenly with `mButtonSpacing` between them.
			mPanelEditDelete.setLayout(new GridLayout(1, 2, mButtonSpacing, 0));
			mPanelEditDelete.add(buttonEditSelected);
			mPanelEditDelete.add(buttonDeleteSelected);
			IBF_UtilGUI.setComponentWidth(mPanelEditDelete, BUTTON_WIDTH);
			
			IBF_Panel mPanelCopyPaste = new IBF_Panel();
			mPanelCopyPaste.setLayout(new GridLayout(1, 2, mButtonSpacing, 0));
			mPanelCopyPaste.add(buttonCopySelected);
			mPanelCopyPaste.add(buttonPasteCopied);
			IBF_UtilGUI.setComponentWidth(mPanelCopyPaste, BUTTON_WIDTH);

			// One compound border is shared by both titled caption boxes.
			CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundLineBorder(Color.GRAY, new Insets(0,4,4,4));
			
			IBF_Panel mPanelCopyText = new IBF_Panel();
			mPanelCopyText.setBorder(BorderFactory.createTitledBorder(mBorder, "Object Copied", TitledBorder.CENTER, TitledBorder.TOP));
			mPanelCopyText.setLayout(new BorderLayout());
			mPanelCopyText.add(copyObjectText, BorderLayout.CENTER);
			IBF_UtilGUI.setComponentWidth(mPanelCopyText, BUTTON_WIDTH);

			IBF_Panel mPanelMoveText = new IBF_Panel();
			mPanelMoveText.setBorder(BorderFactory.createTitledBorder(mBorder, "Object Selected", TitledBorder.CENTER, TitledBorder.TOP));
			mPanelMoveText.setLayout(new BorderLayout());
			mPanelMoveText.add(moveObjectText, BorderLayout.CENTER);
			IBF_UtilGUI.setComponentWidth(mPanelMoveText, BUTTON_WIDTH);

			setLayout(new GridBagLayout());
			
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.CENTER;
			// Every component goes into the same single column, one per row, centered and with the
			// same side insets.
			mConstraints.insets = new Insets(0, 10, 0, 10);

			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(buttonAddExpression, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(buttonAddAction, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(buttonAddProperty, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			JSeparator mSeparator1 = new JSeparator();
			mSeparator1.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator1, BUTTON_WIDTH);
			add(mSeparator1, mConstraints);			
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(mPanelEditDelete, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			JSeparator mSeparator2 = new JSeparator();
			mSeparator2.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator2, BUTTON_WIDTH);
			add(mSeparator2, mConstraints);			
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(mPanelCopyPaste, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(mPanelCopyText, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			JSeparator mSeparator3 = new JSeparator();
			mSeparator3.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator3, BUTTON_WIDTH);
			add(mSeparator3, mConstraints);			
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(buttonSelectMove, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(buttonSelectInsert, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(mPanelMoveText, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			JSeparator mSeparator4 = new JSeparator();
			mSeparator4.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator4, BUTTON_WIDTH);
			add(mSeparator4, mConstraints);			
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(buttonSaveActionGroup, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}

	}

	/**
	 * Class used to customize tree renderer.
	 */
	private class RuleTree extends IBF_Tree
	{
		/**
		 * Installs the custom renderer, disables click-to-toggle expansion and registers the
		 * selection listener that keeps the buttons in sync.
		 */
		public RuleTree()
		{
			getCellRenderer();
			CustomTreeRenderer mCustomTreeRenderer = new CustomTreeRenderer();
			this.setCellRenderer(mCustomTreeRenderer);
		
			// With a toggle click count of 0, mouse clicks never expand or collapse nodes.
			setToggleClickCount(0);
			setRowHeight(20);
			
			addTreeSelectionListener(new RuleTreeSelectionListener());
		}
	
		/**
		 * Return the master node of the tree.
		 * 
		 * @return	master node
		 */
		public DefaultMutableTreeNode getMasterNode()
		{
			// The root is created by `loadTree` with no user object and is never tied to a rule
			// item.
			TreeModel mTreeModel = getModel();
			return (DefaultMutableTreeNode)mTreeModel.getRoot();
		}
	
		/**
		 * Return the current node of the tree.
		 * 
		 * @return	current node
		 */
		public DefaultMutableTreeNode getCurrentNode()
		{
			// Returns null when nothing is selected; callers check for null before using the node.
			TreePath selPath = getSelectionPath();
			if (selPath != null)
			{
				return (DefaultMutableTreeNode)selPath.getLastPathComponent();
			}
			
			return null;
		}
		
		/**
		 * Determines whether the current node is the last node of the tree.
		 * 
		 * @return	true if no node follows the current node otherwise false.
		 */
		public boolean isLastNode()
		{
			// Checks preorder order over the whole tree, not just siblings, and expects a current
			// node to exist.
			DefaultMutableTreeNode mNode = getCurrentNode();
			DefaultMutableTreeNode mNextNode = mNode.getNextNode();
			
			return mNextNode == null;
			
		}

		/**
		 * Forces tree to select the node provided.
		 * 
		 * @param aNode		node to select
		 */
		public void selectNode(DefaultMutableTreeNode aNode)
		{
			// Builds the full path from the root so the node can be selected and scrolled into
			// view even inside a collapsed branch.
			TreeNode[] mPathNodes = aNode.getPath();
			TreePath mPath = new TreePath(mPathNodes);
			setSelectionPath(mPath);
			
		    scrollPathToVisible(mPath);
			
		}
		
		/**
		 * Forces the highlighting of the master node and then the current node.
		 */
		public void updateCurrentNodeStatus()
		{
			// Selecting the root and then the current node causes two selection changes, so the
			// listener recomputes the controls even when the current node was already selected.
			DefaultMutableTreeNode mMasterNode  = getMasterNode();
			DefaultMutableTreeNode mCurrentNode  = getCurrentNode();
			
			TreeNode[] mMasterPathNodes = mMasterNode.getPath();
			TreePath mMasterPath = new TreePath(mMasterPathNodes);
			setSelectionPath(mMasterPath);
			
			TreeNode[] mCurrentPathNodes = mCurrentNode.getPath();
			TreePath mCurrentPath = new TreePath(mCurrentPathNodes);
			setSelectionPath(mCurrentPath);
		}

		/**
		 * Handles the top selection of a tree item by processing the edit function.
		 * 
		 * @param aSelectedNode		selected node
		 */
		@Override
		public void processAppTreeItemSelected(DefaultMutableTreeNode aSelectedNode)
		{
			// Activating a tree item is treated exactly like pressing Edit on the current
			// selection.
			processAppDialogAction("ActionEdit", null);	
		}
		
		/**
		 * Returns the data associated with the current node.
		 * 
		 * @return	data object
		 */
		public Object getCurrentNodeData()
		{
			// Returns null for no selection and also for the root, whose user object is empty.
			DefaultMutableTreeNode mTreeNode = getCurrentNode();
			if (mTreeNode != null)
			{
				return mTreeNode.getUserObject();
			}
			
			return null;
		}
	
		/**
		 * Loads the tree structure from the expressions of the rule.
		 */
		public void loadTree()
		{
			// Rebuilds the whole model from the rule: each top-level expression node gets its
			// sub-expressions first and then its actions. That order is what lets child indices
			// serve as list indices elsewhere.
			DefaultMutableTreeNode mMasterNode = new DefaultMutableTreeNode();

			IBF_RuleExpressionList mExpressionList = ruleItem.getExpressionList();
			for (int i = 0; i < mExpressionList.getExpressionItemCount(); i++)
			{
				IBF_RuleExpressionItem mNextExpression = mExpressionList.getExpressionItem(i);
				DefaultMutableTreeNode mCurrentNode = new DefaultMutableTreeNode(mNextExpression);
				mMasterNode.add(mCurrentNode);
				
				outputExpression(mCurrentNode, mNextExpression.getExpressionList());
				outputAction(mCurrentNode, mNextExpression.getActionList());
			}

			DefaultTreeModel mTreeModel = new DefaultTreeModel(mMasterNode);
			// Setting a new model replaces any earlier tree, so this can be called again to reload
			// from the rule.
			setModel(mTreeModel);

			expandTreeOutline(mMasterNode);
		}
		
		/**
		 * Recursively adds nodes for an IBF_RuleExpressionList, including sub-expressions and actions.
		 * 
		 * @param aParentNode		parent node
		 * @param aExpressionList	expression list
		 */
		private void outputExpression(DefaultMutableTreeNode aParentNode, IBF_RuleExpressionList aExpressionList)
		{
			// Recurses once per nesting level, adding sub-expressions before actions at every
			// level, the same order `loadTree` uses.
			for (int i = 0; i < aExpressionList.getExpressionItemCount(); i++)
			{
				IBF_RuleExpressionItem mNextExpression = aExpressionList.getExpressionItem(i);
				DefaultMutableTreeNode mCurrentNode = new DefaultMutableTreeNode(mNextExpression);
				aParentNode.add(mCurrentNode);
				
				outputExpression(mCurrentNode, mNextExpression.getExpressionList());
				outputAction(mCurrentNode, mNextExpression.getActionList());
			}
		}

		/**
		 * Method used to build an IBF_RuleActionList.
		 * 
		 * @param aParentNode		parent node
		 * @param aActionList		action list
		 */
		private void outputAction(DefaultMutableTreeNode aParentNode, IBF_RuleActionList aActionList)
		{
			// Refreshes each action's designer text as it is added, then adds that action's
			// properties as its children.
			for (int i = 0; i < aActionList.getActionItemCount(); i++)
			{
				IBF_RuleActionItem mNextAction = aActionList.getActionItem(i);
				mNextAction.buildDesignerText();

				DefaultMutableTreeNode mCurrentNode = new DefaultMutableTreeNode(mNextAction);
				aParentNode.add(mCurrentNode);
				
				outputProperty(mCurrentNode, mNextAction.getPropertyList());
			}
		}

		/**
		 * Method used to build an IBF_RulePropertyList.
		 * 
		 * @param aParentNode		parent node
		 * @param aPropertyList		property list
		 */
		private void outputProperty(DefaultMutableTreeNode aParentNode, IBF_RulePropertyList aPropertyList)
		{
			// Properties are leaves, so each becomes a childless node in list order.
			for (int i = 0; i < aPropertyList.getPropertyItemCount(); i++)
			{
				IBF_RulePropertyItem mNextProperty = aPropertyList.getPropertyItemByIndex(i);
				DefaultMutableTreeNode mCurrentNode = new DefaultMutableTreeNode(mNextProperty);
				aParentNode.add(mCurrentNode);
			}
		}
		
		/**
		 * Custom renderer used to present the icon and associated text for each node.
		 */
		protected class CustomTreeRenderer extends DefaultTreeCellRenderer
		{		
			@Override
			public Component getTreeCellRendererComponent(JTree aTree,
					Object aValue, boolean aSelected, boolean aExpanded,
					boolean aLeaf, int aRow, boolean aHasFocus)
			{
				// The default renderer sets text and selection colours first; this method then
				// overrides the text colour and icon by item type.
				Component mComp = super.getTreeCellRendererComponent(
						aTree, aValue, aSelected, aExpanded, aLeaf, aRow, aHasFocus);
				
				IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
				String mImageFileLoc = mAppProperties.getFileLocation("images");
				String mImageFileName = "";
				
				DefaultMutableTreeNode mTreeNode = (DefaultMutableTreeNode)aValue;
				Object mObject = mTreeNode.getUserObject();

				// Expressions are drawn in black, actions in dark blue and properties in dark
				// green, each with its own configured icon.
				if (mObject instanceof IBF_RuleExpressionItem)
				{
					this.setForeground(Color.BLACK);
					mImageFileName = mAppProperties.getFileName("designer_rule_expression");
				}
				else if (mObject instanceof IBF_RuleActionItem)
				{
					this.setForeground(new Color(0,0,140));
					mImageFileName = mAppProperties.getFileName("designer_rule_action");
				}
				else if (mObject instanceof IBF_RulePropertyItem)
				{	
					this.setForeground(new Color(0,120,0));
					mImageFileName = mAppProperties.getFileName("designer_rule_property");
				}

				// An empty file name, which is the case for the root, skips the icon lookup and
				// keeps the icon set by the default renderer.
				if (mImageFileName.length() > 0)
				{
					// The icon is resolved through the system class loader from the configured
					// image folder plus file name on every render call.
					URL mUrl = ClassLoader.getSystemResource(mImageFileLoc + mImageFileName);
					ImageIcon mIcon = new ImageIcon(mUrl);
					this.setIcon(mIcon);
				}
				
				return mComp;
			}			
		}

		/**
		 * Class used to listen for when a node has become selected within the rule tree.
		 */
		private class RuleTreeSelectionListener implements TreeSelectionListener
		{
			@Override
			public void valueChanged(TreeSelectionEvent aEvent) 
			{			 
				// Every selection change, including those made in code by `selectNode` and
				// `updateCurrentNodeStatus`, recomputes the controls and the description text.
				setStatusOfTreeRelatedComponents();
			}
		}

	}

}
