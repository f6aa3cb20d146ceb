package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleItem;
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
 * The following class provides the options for managing the business rule list.
 * This includes add/edit/delete support of rule items along with support to
 * launch the Business Rule Builder dialog.
 */
public class IBF_DialogBRuleManager extends IBF_DialogBRuleBase
{
	//****************************************************************************
	// Constants used by the class
	//****************************************************************************
	// Define the constants for the dialog captions
	private static final String DIALOG_TITLE = "Business Rule Manager Dialog";
	private static final String HEADER_TITLE = "Business Rule Manager";
	private static final String CAPTION_LIST = "Rule List";
	private static final String CAPTION_DESC = "Selected Rule Description";
	// Define the constants for the IBF_DialogAction objects
	private static final String ACTION_BUILDRULE = "ActionBuildRule";
	private static final String ACTION_DUPLICATERULE = "ActionDuplicateRule";
	private static final String ACTION_ACTIONGROUPS = "ActionActionGroups";
	// Define the constants for the IBF_Button objects
	private static final String CAPTION_BUILDRULE = "Rule Builder...";
	private static final String CAPTION_DUPLICATERULE = "Duplicate...";
	private static final String CAPTION_ACTIONGROUPS = "Action Groups...";
	// Define the size of the IBF_Table
	private static final int TABLE_ROW_COUNT = 12;
	private static final int TABLE_WIDTH = 60;
	// Define the number of rows for the IBF_TextArea objects
	private static final int DESCRIPTION_ROWS = 8;
	// Define the width of the Add/Edit/Delete/Business Rule Builder buttons
	private static final int BUTTON_WIDTH = 135;

	//****************************************************************************
	// Declare the reference variables for the class
	//****************************************************************************
	// Define a reference variable for the rule manager
	private IBF_RuleManager ruleManager = IBF_RuleManager.getInstance();
	// Define the GUI elements used by the class
	private IBF_Table tableList;
	private ListTableModel tableModelList;
	private IBF_ScrollPane tableScrollArea;
	private IBF_TextArea descTextArea;
	private IBF_Button buttonAddRule;
	private IBF_Button buttonEditRule;
	private IBF_Button buttonDeleteRule;
	private IBF_Button buttonRuleBuilder;
	private IBF_Button buttonDuplicateRule;
	private IBF_Button buttonActionGroups;
	private IBF_Label statusLabel;


	//****************************************************************************
	 // The following configures the Business Rule Manager dialog.
	//****************************************************************************
	public IBF_DialogBRuleManager(IBF_Main aAppFrame)
	{
		// Call the base class constructor
		super(aAppFrame, DIALOG_TITLE);

		// Initialize the business rule sorting to sort by name
		ruleManager.sortRuleName();

		// Initialize change status
		changeStatus = false;

		// Initialize the properties for the business rule manager (no copy option)
		ruleManager.setObjectToPaste(null);
		// These three calls reset the rule manager's paste object, copy option and outline code
		// each time this dialog is constructed.
		ruleManager.setCopyOption(-1);
		ruleManager.setOutlineCode("");

		// Define the cancel action so that it return to the questionnaire design
		// screen.
		setCancelAction("ActionBRDone");

	}

	//****************************************************************************
	// Builds the dialog's components and shows the dialog.
	//****************************************************************************
	public void showAppDialog()
	{
		// Define local variables
		IBF_DialogBRuleBase.TitlePanel mTitlePanel = new IBF_DialogBRuleBase.TitlePanel(HEADER_TITLE);
		MainPanel mMainPanel = new MainPanel();

		// Configure the dialog's layout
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

		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1;
		mConstraints.insets = new Insets(-2, 0, 0, 0);
		mContentPane.add(mMainPanel, mConstraints);

		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		buildStartupButtonPanel();
		mContentPane.add(getButtonPanel(), mConstraints);

		// Configure a listener to resize the column based upon resize of the table
		addComponentListener(new DialogListener());

		// Update the status of table components
		setStatusOfTableRelatedComponents();

		// Select the first rule if any exist, otherwise start on the Add button
		if (ruleManager.getRuleItemCount() > 0)
		{
            // Selecting row 0 fires the selection listener, which sets the description text.
            setInitialComponent(tableList);
            tableList.setRowSelectionInterval(0, 0);
        }
		else
		{
            setInitialComponent(buttonAddRule);
        }

		// Pack the dialog
		pack();

        // Clamp the dialog size so that it doesn't shrink so small it doesn't
		// display anything.
		setMinimumDialogSize(getSize());

		// Now determine how much of the dialog can be shown on the screen so it
		// can be resized as a normal dialog.
		setResizable(true);

		// Center the dialog window and show it on the screen
		IBF_UtilGUI.centerContainerToScreen(this);

		// Show the dialog
		setVisible(true);
	}

    /**
     * Configures the dialog's button panel for startup of the dialog (i.e. only
     * the Done button)
     */
    protected void buildStartupButtonPanel()
    {
        // Define local variables
        IBF_Panel mButtonPanel = getButtonPanel();
        guiProperties.getInt("button_spacing");
        int mButtonPanelHeight = guiProperties.getInt("button_panel_height");

        // Configure the button panel's layout
        mButtonPanel.add(Box.createGlue());
        // The bottom panel holds only the Done button; the rule buttons sit beside the table.
        addDoneButton();
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // Configure the sizing of the button panel
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

	//****************************************************************************
	// Handles the actions triggered within the dialog.
	//****************************************************************************
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		boolean mActionFound;

		mActionFound = super.processAppDialogAction(aActionID, aEvent);
		if (! mActionFound)
		{
			if (aActionID.equalsIgnoreCase("ActionAdd"))
			{
				doAddRule();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("ActionEdit"))
			{
				doEditRule();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("ActionDelete"))
			{
				doDeleteRule();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_BUILDRULE))
			{
				doDisplayRuleBuilder();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DUPLICATERULE))
			{
				doDuplicateRule();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_ACTIONGROUPS))
			{
				doDisplayActionGroups();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("ActionBRDone") ||
					 aActionID.equalsIgnoreCase("ActionClose"))
			{
				// Closing only hides the dialog. The caller reads changeStatus afterwards to learn
				// whether rules were changed.
				setVisible(false);
				mActionFound = true;
			}
		}
		return mActionFound;
	}

	//****************************************************************************
	// The follow sets the status of the components that make up the table portion
	// of the dialog.
	//****************************************************************************
	private void setStatusOfTableRelatedComponents()
	{
		// Define local variables
		boolean mItemsExists = tableModelList.getRowCount() > 0;

		// Make sure the buttons are enabled or disabled depending upon whether
		// any items exists in the table.
		tableList.setEnabled(mItemsExists);
		descTextArea.setEnabled(mItemsExists);
		buttonEditRule.setEnabled(mItemsExists);
		buttonDeleteRule.setEnabled(mItemsExists);
		buttonRuleBuilder.setEnabled(mItemsExists);
		buttonDuplicateRule.setEnabled(mItemsExists);

		// With no items, move the focus to the Add button and clear the description
		if (! mItemsExists)
		{
			buttonAddRule.requestFocusInWindow();
			// With no rows there is no selection event to clear the description, so it is cleared
			// here.
			setDescriptionText();
		}
		// Update the status.
		updateStatus();
	}

	//****************************************************************************
	// The following method updates the information in the status bar.
	//****************************************************************************
	private void updateStatus()
	{
		// Define local variables
		int mItemCount = tableModelList.getRowCount();
		// "Rules" is plural for any count other than 1. For example, 0 gives "0 Business Rules in
		// the list." and 1 gives "1 Business Rule in the list."
		String mItemText = " Business Rule";

		// Update the status text
		if (mItemCount != 1)
		{
			mItemText = mItemText + "s";
		}
		statusLabel.setText(mItemCount + mItemText + " in the list.");
	}

	//****************************************************************************
	// The following method updates the description text for the selected item in
    // the table.
	//****************************************************************************
	private void setDescriptionText()
	{
		// Rule descriptions are not supported, so the text is always cleared
		String mDescription = "";
		tableList.getSelectedRow();

		descTextArea.setText(mDescription);
		descTextArea.setCaretPosition(0);
	}

	//****************************************************************************
	// This method allows a new item to be added to the list.
	//****************************************************************************
	private void doAddRule()
	{
		// Define local variables
		IBF_MainOutlineScreen mFrame;
		IBF_TemplateItem mTemplateItem;
		String mTemplateCode;

		// Cast the frame window to the appropriate sub-class
		mFrame = (IBF_MainOutlineScreen)getAppFrame();

		// Get the reference to the template that owns the rules and its code
		mTemplateItem = mFrame.getTemplateItem();
		mTemplateCode = mTemplateItem.getTemplateCode();

		// Use the business rule manager to get the next rule item number
		int mNextNumber = ruleManager.getNextRuleItemNumber(mTemplateCode);
		
        // Create the rule item
        IBF_RuleItem mRuleItem = new IBF_RuleItem();
        mRuleItem.setRuleItemCode(mTemplateCode, mNextNumber);
		mRuleItem.setActiveStatus(true);

		// Display the rule item dialog block in add mode for the new rule
		IBF_DialogBRuleItem mDialog = new IBF_DialogBRuleItem(getAppFrame(), 0, mRuleItem);
		mDialog.showAppDialog();

		// Based upon the action selected by the user determine if the item should be
		// added to the table or not.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			// Set the changed flag to true and add the items to the rule manager
			changeStatus = true;
			// The rule is added to the manager only after OK. On Cancel or Close, the manager is
			// not changed.
			ruleManager.addRuleItem(mRuleItem);
			// Sort the business rule items by name
			ruleManager.sortRuleName();
			// Now refresh the table with its new size to contain the new item.
			setStatusOfTableRelatedComponents();
			// The index is looked up after sorting because the sort may move the new rule. The
			// selection is set after fireTableDataChanged because that refresh clears any
			// selection.
			int mNewRowPosition = ruleManager.getRuleItemIndex(mRuleItem.getRuleItemCode());
			tableModelList.fireTableDataChanged();
			tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);

			// Get the bounds of the cell and make sure it is visible
			Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
			tableList.scrollRectToVisible(rect);
		}

		// Release the resources consumed by the dialog block.
		mDialog.dispose();
	}

	//****************************************************************************
	// This method allows the selected item to be edited.
	//****************************************************************************
	private void doEditRule()
	{
		String mOldRuleName;

		// Get a reference to the selected rule and get its name
		IBF_RuleItem mRuleItem = ruleManager.getRuleItem(tableList.getSelectedRow());
		mOldRuleName = mRuleItem.getRuleItemName();

		// Display the rule item dialog block in edit mode passing the selected
        // rule.
		IBF_DialogBRuleItem mDialog = new IBF_DialogBRuleItem(getAppFrame(), 1, mRuleItem);
		mDialog.showAppDialog();

		// Based upon the action selected , determine if the item should be
		// updated in the table.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")
				&& mDialog.getChangeStatus())
		{
			// Set the changed flag to true so the updated items can be extracted
			changeStatus = true;

			// Based on whether the rule name has changed determine whether the
			// table contents needs to be re-sorted and refreshed or just a cell.

			if (! mRuleItem.getRuleItemName().equalsIgnoreCase(mOldRuleName))
			{
				// Sort the business rule items by name
				ruleManager.sortRuleName();
				// Get the new position of the changed row
				int mNewRowPosition = ruleManager.getRuleItemIndex(mRuleItem.getRuleItemCode());
				// Refresh the table with the sorted data
				tableModelList.fireTableDataChanged();
				// Make sure that the selected row maintains its selection because
				// the refresh of the table will cause this to be lost.  Also scroll
				// the selected row to the visible range on the table.
				tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
				tableList.scrollRectToVisible(rect);
			}
			else
			{
				// Update only the first cell of the selected row
				tableModelList.fireTableCellUpdated(tableList.getSelectedRow(), 0);
			}
		}

		// Release the resources consumed by the dialog block.
		mDialog.dispose();
	}

	//****************************************************************************
	// This method allows the selected items to be deleted from the table.
	//****************************************************************************
	private void doDeleteRule()
	{
		// Define local variables
		int mDeletedRowPosition;
		int mNewRowPosition;

		// Build the delete confirmation message
		IBF_RuleItem mRuleItem = ruleManager.getRuleItem(tableList.getSelectedRow());
		String mDeleteMessage = "Delete rule '" + mRuleItem.getRuleItemName()
				+ "' .\n\nDo you want to continue?\n";

		// Show the question dialog and get the results
		IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(),
			IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
		mDialog.showAppDialog();

		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
		{
			// Set the change status and delete the items from the table determining
			// whether and item should be selected.
			changeStatus = true;
			// The row is read before deletion because the manager's indexes shift once the item is
			// removed.
			mDeletedRowPosition = tableList.getSelectedRow();
			// After a delete, the row that was removed is selected again unless it was the last
			// row; in that case the row above it is selected. For example, with 5 rules, deleting
			// row 4 selects row 3, while deleting row 2 selects row 2, which now holds the former
			// row 3. With a single rule this gives -1, but the count check below skips the
			// selection.
			if (mDeletedRowPosition == (ruleManager.getRuleItemCount() - 1))
			{
				mNewRowPosition = mDeletedRowPosition - 1;
			}
			else
			{
				 mNewRowPosition = mDeletedRowPosition;
			}
			// Delete the business rule item
			ruleManager.deleteRuleItem(mRuleItem.getRuleItemCode());
			// Update the table of items with the deleted row
			tableModelList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);
			// When the list becomes empty, nothing is selected. setStatusOfTableRelatedComponents
			// then disables the row-based buttons and clears the description.
			if (ruleManager.getRuleItemCount() > 0)
			{
				// Now set the cell to be selected
				tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				// Get the bounds of the cell and make sure it is visible
				Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
				tableList.scrollRectToVisible(rect);
			}
			// Update the status of the all elements.
			setStatusOfTableRelatedComponents();
		}

		// Release the resources consumed by the dialog block.
		mDialog.dispose();
	}

	//****************************************************************************
	// This method displays the Rule Builder dialog for the selected rule.
	//****************************************************************************
	private void doDisplayRuleBuilder()
	{
		// Hide this dialog
		setVisible(false);

		// Get a reference to the selected rule
		IBF_RuleItem mRuleItem = ruleManager.getRuleItem(tableList.getSelectedRow());

		// Display the rule builder dialog block passing the selected rule to be built.
		IBF_DialogBRuleBuilder mDialog = new IBF_DialogBRuleBuilder(getAppFrame(), mRuleItem);
		mDialog.showAppDialog();

		// Set the change status
		if (mDialog.getChangeStatus()) changeStatus = true;

		// Determine how to handle the message dialog based upon the last action
		// chosen. If the back action is chosen, just refresh this dialog and make
		// it visible again. If the done action is chosen, close this dialog and
		// return to the main dialog.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionBRBACK"))
		{
			mDialog.dispose();
			setVisible(true);
		}
		else
		{
			mDialog.dispose();
			// A null event is passed, so the Done and Close branches must not read the event.
			processAppDialogAction("ActionBRDone", null);
		}
	}

	//****************************************************************************
    // This method adds the duplicate rule to the list.
	//****************************************************************************
	private void doDuplicateRule()
	{
		// Define local variables
		IBF_MainOutlineScreen mFrame;
		IBF_RuleItem mRuleItem;
		IBF_RuleItem mSelectedRuleItem;
		IBF_TemplateItem mTemplateItem;
		String mTemplateCode;
		int mNextNumber;

		// Cast the frame window to the appropriate sub-class
		mFrame = (IBF_MainOutlineScreen)getAppFrame();

		// Get the reference to the template that owns the rules, its code and
		// the selected rule
		mTemplateItem = mFrame.getTemplateItem();
		mTemplateCode = mTemplateItem.getTemplateCode();
		mSelectedRuleItem = ruleManager.getRuleItem(tableList.getSelectedRow());

		// Use the business rule manager to get the next rule item number and
		// create the copy of the selected rule.
		mNextNumber = ruleManager.getNextRuleItemNumber(mTemplateCode);
		// The copy gets its own code, a blank name and active status. The blank name forces a new
		// unique name to be entered in the Duplicate dialog (mode 2) before OK is accepted.
		mRuleItem = (IBF_RuleItem)mSelectedRuleItem.clone();
		mRuleItem.setRuleItemCode(mTemplateCode, mNextNumber);
		mRuleItem.setRuleItemName("");
		mRuleItem.setActiveStatus(true);

		// Display the rule item dialog block in duplicate mode for the new rule
		IBF_DialogBRuleItem mDialog = new IBF_DialogBRuleItem(getAppFrame(), 2, mRuleItem);
		mDialog.showAppDialog();

		// Based upon the action selected by the user determine if the item should be
		// added to the table or not.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			// Set the changed flag to true and add the items to the rule manager
			changeStatus = true;
			ruleManager.addRuleItem(mRuleItem);
			// Sort the business rule items by name
			ruleManager.sortRuleName();
			// Now refresh the table with its new size to contain the new item.
			setStatusOfTableRelatedComponents();
			int mNewRowPosition = ruleManager.getRuleItemIndex(mRuleItem.getRuleItemCode());
			tableModelList.fireTableDataChanged();
			tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);

			// Get the bounds of the cell and make sure it is visible
			Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
			tableList.scrollRectToVisible(rect);
		}

		// Release the resources consumed by the dialog block.
		mDialog.dispose();
	}

	//****************************************************************************
	// This method displays the Action Group dialog for managing action groups.
	//****************************************************************************
	private void doDisplayActionGroups()
	{
		// Hide this dialog
		setVisible(false);

		// Display the action group dialog block.
		IBF_DialogBRuleActionManager mDialog = new IBF_DialogBRuleActionManager(getAppFrame());
		mDialog.showAppDialog();

		// Set the change status
		if (mDialog.getChangeStatus()) changeStatus = true;

		// Determine how to handle the message dialog based upon the last action
		// chosen. If the back action is chosen, just refresh this dialog and make
		// it visible again. If the done action is chosen, close this dialog and
		// return to the main dialog.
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
     * Returns the HTML text for the dialog's help hint.
     *
     * @return String The HTML text for the dialog's help hint.
     */
    private String getDialogHint()
    {
        String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

        // Build the HTML text for the page
        mHTML += "<h3>Business Rule Manager</h3>";
        mHTML += "<p>This dialog provides options for managing the template business "
            + "rule list.  The rule list contains rule items that can express complex "
            + "relationships across multiple questions. Each rule item consists of the "
            + "following data elements:</p>";
        mHTML += "<ul>";
        mHTML += "<li><b>Rule Name:</b> Unique name describing the rule.</li>";
        mHTML += "<li><b>Active Status:</b> Determines if the rule will be evaluated "
                     + "(it can be useful as part of design and testing to be able to adjust the active "
                     + "status).</li>";
        mHTML += "<li><b>Rule Description:</b> Provides additional documentation about "
                     + "the rule's purpose/goals.</li>";
        mHTML += "<li><b>Rule Structure:</b> Defines the expressions to be evaluated and "
                     + "actions to be performed for a rule item.</li>";
        mHTML += "</ul>";
        mHTML += "<p>The options available are as follows:</p>";
        mHTML += "<ul>";
        mHTML += "<li><b>Add:</b> Allows a new rule to be added to the list.</li>";
        mHTML += "<li><b>Edit:</b> Allows general information about the selected "
                     + "rule to be edited (i.e., rule name, status, and description).</li>";
        mHTML += "<li><b>Delete:</b> Allows the selected rule to be permanently deleted "
            + "from the list.</li>";
        mHTML += "<li><b>Rule Builder:</b> Displays the Rule Builder dialog for defining "
                     + "the structure (i.e., rule expressions and actions) of the selected rule.</li>";
        mHTML += "<li><b>Duplicate:</b> Allows a new rule to be added as a copy of the "
                     + "selected rule (useful when creating similar rules or testing similar scenarios).</li>";
        mHTML += "<li><b>Action Groups:</b> Displays the Action Groups dialog for "
                     + "managing reusable action groupings that can be assigned across expressions and "
                     + "rules.</li>";
        mHTML += "<li><b>Done:</b> Exits the Business Rule Manager dialog.</li>";
        mHTML += "</ul>";
        mHTML+="<p><u>Note:</u> Rule description text is not supported within the "
            + "current implementation. It will be added once support is added for maintaining "
            + "designer documentation outside of the template file.</p><br>";
        mHTML += "</body></html>";

        return mHTML;
    }

	//****************************************************************************
	//****************************************************************************
	// BEGIN - GUI COMPONENTS FOR THE DIALOG
	//****************************************************************************
	//****************************************************************************
	//****************************************************************************
	// The following class provides the IBF_Panel for managing the rule list.
	//****************************************************************************
	public class MainPanel extends IBF_Panel
	{
		//****************************************************************************
		// This method configures the MainPanel object
		//****************************************************************************
		public MainPanel()
		{
            // Configure the basic dialog interface
            setBorder(BorderFactory.createEtchedBorder());

            // TABLE SECTION --------------------------------------------------------------------------
            // Define local variables for the table header label with its HTML hint.
            IBF_QuestionText mTableHeaderPanel = new IBF_QuestionText(CAPTION_LIST, BorderFactory
                .createEtchedBorder(), false, false, true);
            mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
            mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            mTableHeaderPanel.setHintText(getDialogHint());
            // Create the table panel
            TableButtonPanel mTableButtonPanel = new TableButtonPanel();

            // DESCRIPTION SECTION -------------------------------------------------------------------------
            // Define local variables for the description text area and the panel
            // it resides in.
            IBF_QuestionTextArea mDescriptionPanel =
                new IBF_QuestionTextArea(CAPTION_DESC, BorderFactory.createEtchedBorder());
            descTextArea = mDescriptionPanel.getFieldMemo();
            // The description area is read-only. setDescriptionText always sets it to empty text.
            descTextArea.setReadOnly(true);
            descTextArea.setRows(DESCRIPTION_ROWS);

            // ADD THE COMPONENTS TO THE PANEL ------------------------------------------------------------
            // Configure the layout for the panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add the objects to the panel using the GridBagLayout manager.
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(10, 10, 0, 10);
            add(mTableHeaderPanel, mConstraints);

            // Only the table section has vertical weight, so it takes the extra height and the
            // description keeps its row count.
            mConstraints.weighty = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2, 10, 0, 10);
            add(mTableButtonPanel, mConstraints);

            mConstraints.weighty = 0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(-2, 10, 10, 10);
            add(mDescriptionPanel, mConstraints);
		}
	}

    //****************************************************************************
    // The following defines the class used to configure the Table-Button panel
    //****************************************************************************
    public class TableButtonPanel extends IBF_Panel
    {
        //****************************************************************************
        // This method configures the TableButtonPanel object
        //****************************************************************************
        public TableButtonPanel()
        {
            // Define the basic components for the panel
            TablePanel mTablePanel = new TablePanel();
            ButtonPanel mButtonPanel = new ButtonPanel();

            // LAYOUT THE OBJECTS ---------------------------------------------------------------------
            // Configure the layout for the panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add the objects to the panel using the GridBagLayout manager.
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            add(mTablePanel, mConstraints);

            // The button column has no horizontal weight, so the table takes all extra width. The
            // -2 left inset makes the two borders overlap.
            mConstraints.weightx = 0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0, -2, 0, 0);
            add(mButtonPanel, mConstraints);
        }
    }

	//****************************************************************************
	// This class builds the panel for the table
	//****************************************************************************
	private class TablePanel extends JPanel
	{
		public TablePanel()
		{
			// Define local variable names
			ListSelectionModel mSelectionModel;

			// Build the rules table objects
			tableScrollArea = new IBF_ScrollPane();
			// The vertical scroll bar is always shown, so its width is always part of the last
			// column's calculation. The horizontal scroll bar is never shown because the columns
			// are sized to fill the width.
			tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			tableModelList = new ListTableModel();
			tableList = new IBF_Table();
			tableList.setModel(tableModelList);

			// Associate the table with a scroll pane so the column information shows
			tableScrollArea.setViewportView(tableList);
			tableModelList.sizeColumns(tableList);

			// Set the properties and handlers for the table
			mSelectionModel = tableList.getSelectionModel();
			mSelectionModel.addListSelectionListener(new TableListSelectionListener());
			tableList.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));
			// Add the mouse listener to the table
			tableList.addMouseListener(new TableMouseListener());
			// Add the key listener to the table
			tableList.addKeyListener(new TableKeyListener());

			// Setup the table with the appropriate number of rows and columns
			IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(true, TABLE_ROW_COUNT));
			IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TABLE_WIDTH);

			// Add view port view to the scroll area after the table is initialized
			tableScrollArea.setViewportView(tableList);

			// STATUS SECTION -------------------------------------------------------------------------------
			// Define the label that holds the status information.
			IBF_Panel mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			statusLabel = new IBF_Label(" ");
			mStatusPanel.add(statusLabel);

			// ADD THE OBJECTS TO THE PANEL -----------------------------------------------------------------
			// Now configure the layout for the panel and add the items to the panel
			// using the GridBagLayout manager.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Now add the items to the panel using the GridBagLayout manager.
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
		}
	}

	//****************************************************************************
	// The following class is used to define the button panel located along the
	// side of the table.
	//****************************************************************************
	public class ButtonPanel extends IBF_Panel
	{
		public ButtonPanel()
		{
			// Declare the local variables
			IBF_DialogAction mAction;

			// Set the border for the panel
			setBorder(BorderFactory.createEtchedBorder());

			// Get the path for the images and the other button properties
			String mImageLocation = guiProperties.getFileLocation("images");
			int mButtonSpacing = guiProperties.getInt("button_spacing");
			int mButtonMargin = guiProperties.getInt("button_margin");
			Color mSeparatorColor = guiProperties.getColor("line_separator");

			// Build the possible actions and buttons
			mAction = new IBF_DialogAction("Add...", "ActionAdd");
			buttonAddRule = new IBF_Button(mAction);
			// Each button has a different mnemonic key: A, E, D, B, U, G.
			buttonAddRule.setMnemonic('A');
			IBF_UtilGUI.setComponentWidth(buttonAddRule, BUTTON_WIDTH);

			mAction = new IBF_DialogAction("Edit...", "ActionEdit");
			buttonEditRule = new IBF_Button(mAction);
			buttonEditRule.setMnemonic('E');
			IBF_UtilGUI.setComponentWidth(buttonEditRule, BUTTON_WIDTH);

			mAction = new IBF_DialogAction("Delete", "ActionDelete");
			buttonDeleteRule = new IBF_Button(mAction);
			buttonDeleteRule.setMnemonic('D');
			IBF_UtilGUI.setComponentWidth(buttonDeleteRule, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_BUILDRULE, ACTION_BUILDRULE);
			buttonRuleBuilder = new IBF_Button(mAction);
			buttonRuleBuilder.setMnemonic('B');
			IBF_UtilGUI.setComponentWidth(buttonRuleBuilder, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_DUPLICATERULE, ACTION_DUPLICATERULE);
			buttonDuplicateRule = new IBF_Button(mAction);
			buttonDuplicateRule.setMnemonic('U');
			IBF_UtilGUI.setComponentWidth(buttonDuplicateRule, BUTTON_WIDTH);

			mAction = new IBF_DialogAction(CAPTION_ACTIONGROUPS, ACTION_ACTIONGROUPS);
			buttonActionGroups = new IBF_Button(mAction);
			buttonActionGroups.setMnemonic('G');
			IBF_UtilGUI.setComponentWidth(buttonActionGroups, BUTTON_WIDTH);

			// Now configure the layout for the panel and add the items to the panel using
			// the GridBagLayout manager. First add the buttons to the panel.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.CENTER;
			mConstraints.insets = new Insets(0, 10, 0, 10);

			// Add the Add Rule button.
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(buttonAddRule, mConstraints);

			// Add the Edit Rule button.
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(buttonEditRule, mConstraints);

			// Add the Delete Rule button.
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(buttonDeleteRule, mConstraints);

			// Add a separator to the panel
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			JSeparator mSeparator1 = new JSeparator();
			mSeparator1.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator1, BUTTON_WIDTH);
			add(mSeparator1, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			// Add the Rule Builder and Duplicate buttons
			add(buttonRuleBuilder, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(buttonDuplicateRule, mConstraints);

			// Add a separator to the panel
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			JSeparator mSeparator2 = new JSeparator();
			mSeparator2.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator2, BUTTON_WIDTH);
			add(mSeparator2, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			// Add the Action Groups button
			add(buttonActionGroups, mConstraints);

			// Add vertical strut to add margin and then push the buttons up
			// within the panel.
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			// The fill panel takes the leftover height, which keeps the buttons packed at the top.
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}
	}

	//****************************************************************************
	// The following class defines the table model for the rule list.
	//****************************************************************************
	private class ListTableModel extends AbstractTableModel
	{
		// The following variables are used to hold the column headings and widths of
		// the column in characters
		private String[] columnNames = {"Active", "Business Rule Name"};
		/**
		 * Only the columns before the last have a width here; the last column takes whatever width
		 * remains. This array therefore has one entry fewer than columnNames.
		 */
		private int[] columnTextWidths = {5};

		public int getRowCount()
		{
			// The model holds no rows of its own. Rows are the rule manager's items in its current
			// sort order, so every change to the manager must be followed by a fire call on this
			// model.
			return ruleManager.getRuleItemCount();
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}

		public String getColumnName(int aColumnIndex)
		{
            // Supply the column names
            return columnNames[aColumnIndex];
		}

		public Class getColumnClass(int aColumnIndex)
		{
			if (aColumnIndex == 0)
			{
				// Declaring Boolean for column 0 makes JTable draw the Active value as a check
				// box.
				return Boolean.TRUE.getClass();
			}
			else
			{
				return "".getClass();
			}
		}

		/**
		 * Sets each column's preferred width: fixed character widths for the leading columns and
		 * the remaining pixels for the last column.
		 */
		public void sizeColumns(JTable aTable)
		{
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			int mCombinedColumnWidth = 0;

			for (int i = 0; i < getColumnCount(); i++)
			{
				// Now determine the width for the column
				TableColumn mColumn = mTableColumnModel.getColumn(i);
				int mColumnWidth;
				if (i == (getColumnCount() - 1))
				{
					// The last column takes up the remaining width
					mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth
							- tableScrollArea.getVerticalScrollBar().getWidth()
							- getColumnCount();
				}
				else
				{
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
				}
				// Now size the column
				mColumn.setPreferredWidth(mColumnWidth);
			}
		}

		public Object getValueAt(int aRowIndex, int aColumnIndex)
		{
			// A table row index is used directly as the manager's index, which holds only while
			// the table is unsorted and unfiltered.
			IBF_RuleItem mRuleItem = ruleManager.getRuleItem(aRowIndex);

			if (aColumnIndex == 0)
			{
				if (mRuleItem.getActiveStatus())
				{
					return Boolean.TRUE;
				}
				else
				{
					return Boolean.FALSE;
				}
			}
			else
			{
				return mRuleItem.getRuleItemName();
			}
		}
	}

	//****************************************************************************
	// The following class defines the listener for the table's line selection.
	//****************************************************************************
	private class TableListSelectionListener implements ListSelectionListener 
	{
		public void valueChanged(ListSelectionEvent aEvent)
		{
			int mMinRowSelectIndex;

			// Events that arrive while the selection is still adjusting are skipped, so the
			// description is set once per completed selection change.
			if (!aEvent.getValueIsAdjusting())
			{
				ListSelectionModel mSelectionModel = (ListSelectionModel)aEvent.getSource();
				mMinRowSelectIndex = mSelectionModel.getMinSelectionIndex();
				setDescriptionText();
			}
		}
	}

	//****************************************************************************
	// The following class defines the listener for table double-click action.
	//****************************************************************************
	private class TableMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent evt)
		{
			if (evt.getClickCount() == 2)
			{
				Point mPoint = evt.getPoint();
				int mRowIndex = tableList.rowAtPoint(mPoint);
				tableList.columnAtPoint(mPoint);
				// Display the rule builder when double clicking on a row
				if (mRowIndex >= 0) processAppDialogAction(ACTION_BUILDRULE, null);
			}
		}
	}

	//****************************************************************************
	// The following class defines the key listener for the table.
	//****************************************************************************
	private class TableKeyListener extends KeyAdapter
	{
		public void keyPressed(KeyEvent event)
		{
			int keyCode = event.getKeyCode();

			// Escape closes the dialog, and Enter opens the Rule Builder for the selected row.
			if (keyCode == KeyEvent.VK_ESCAPE)
			{
				// Exit screen using ESC
				processAppDialogAction("ActionClose", null);
			}
			else
			{
				if (keyCode == KeyEvent.VK_ENTER)
				{
					// Display the rule builder for the selected rule.
					processAppDialogAction(ACTION_BUILDRULE, null);
				}
			}
		}
	}

	//****************************************************************************
	// This class defines what to do when the dialog is resized.
	//****************************************************************************
	private class DialogListener extends ComponentAdapter
	{
		/**
		 * The last column's width depends on the scroll area's width, so it is recomputed on every
		 * resize.
		 */
		public void componentResized(ComponentEvent evt)
		{
			// Size the columns based on the size of the table when resizing the screen
			tableModelList.sizeColumns(tableList);
		}
	}

	//****************************************************************************
	//****************************************************************************
	// END - GUI COMPONENTS FOR THE DIALOG
	//****************************************************************************
	//****************************************************************************
}
