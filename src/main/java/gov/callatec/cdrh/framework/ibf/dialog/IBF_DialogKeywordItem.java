package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_KeywordItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_KeywordList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * IBF_DialogKeywordItem - Dialog to create/modify a keyword item within a list.
 */
public class IBF_DialogKeywordItem extends IBF_Dialog 
{
	/** Mode for dialog - create new item from scratch (no passed props) */
	public static final int DIALOG_MODE_NEW = 0;
	/** Mode for dialog - edit existing item, properties editable */
	public static final int DIALOG_MODE_EDIT = 1;

	/** Default title for application dialog (New mode) */
	public static final String DIALOG_TITLE_NEW = "New Keyword Dialog";
	/** Default title for application dialog (Edit mode) */
	public static final String DIALOG_TITLE_EDIT = "Edit Keyword Dialog";

	/** Save link to existing list of keywords to verify no duplicates created */
	private IBF_KeywordList keywordList;

	/** Object reference to keyword item to be added to collection */
	private IBF_KeywordItem keywordItem;

	/** Mode for the dialog (new item, edit existing item) */
	private int dialogMode;

	/** GUI fields to be used by the dialog to receive user input */
	private IBF_TextFieldBasic fieldName;
	private IBF_ComboBox comboCategory;
	private IBF_TextArea fieldDescription;

	//************************************************************************
	// Class Constructor - Construct dialog shell with initial settings
	//************************************************************************
	public IBF_DialogKeywordItem(IBF_Main aAppFrame, int aDialogMode, IBF_KeywordList aKeywordList, IBF_KeywordItem aKeywordItem) 
	{
		// The title is set just below, once the mode is known.
		super(aAppFrame, "");

		// Save the setting for the dialog operation mode (New, Edit)
		dialogMode = aDialogMode;
		// Any mode other than DIALOG_MODE_EDIT gets the New title.
		if (dialogMode == DIALOG_MODE_EDIT) setTitle(DIALOG_TITLE_EDIT);
		else setTitle(DIALOG_TITLE_NEW);

		// Save link to existing list of keywords to verify no duplicates created
		keywordList = aKeywordList;

		// Save property list reference for updates in OK processing
		keywordItem = aKeywordItem;

		// Initialize properties for underlying component
		setCancelAction("ActionCancel");
	}

	//************************************************************************
	// Build and display the application dialog (including GUI fields)
	//************************************************************************
	@Override
	public void showAppDialog() 
	{
		// Get the content pane of the dialog to use as the parent container for gui fields; set layout for content pane
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());

		// Set constraints for adding subpanel to dialog
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		// RELATIVE places each added component in the next row of the single column, so add order
		// sets the top-to-bottom order.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;  
		mConstraints.insets = new Insets(10, 10, 0, 10);

		// Add top panel to the container
		FileDetailsPanel mFileDetailsPanel = new FileDetailsPanel();
		// Fill and weighty are changed after the shared settings so only the details panel takes
		// extra height; the button bar below resets weighty to 0 so resizing grows the fields, not
		// the buttons.
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;		// Details panel fills remaining dialog area
		mContentPane.add(mFileDetailsPanel, mConstraints);

		// Set constraints for button bar (bottom of dialog)
		mConstraints.insets = new Insets(0, 10, 0, 10);
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weighty = 0.0;

		// Build and add the button bar (component defined in parent)
		buildButtonPanel(24);
		// buildButtonPanel must run before getButtonPanel so the bar exists when it is added.
		mContentPane.add(getButtonPanel(), mConstraints);

		// Save link to the component within the dialog to receive initial focus
		setInitialComponent(fieldName);

		// Setup the display for existing item (pass along the passed properties)
		if (dialogMode == DIALOG_MODE_EDIT) 
		{
			// Edit mode reads from keywordItem here, so that mode needs a non-null item; the
			// fields exist only after FileDetailsPanel has been built above.
			fieldName.setText(keywordItem.getKeywordName());
			comboCategory.setCode(keywordItem.getKeywordCategoryCode());
			fieldDescription.setText(keywordItem.getKeywordDescription());
		}

		// Pack the dialog and center on current screen; set minimum size, but allow dialog to be resized by user
		pack();
		// The packed size becomes the minimum, so the dialog can grow but not shrink below its
		// first layout.
		setMinimumDialogSize(getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);

		// Show the dialog - after user closes dialog execution continues on after call to setVisible()
		setVisible(true);
	}

	//************************************************************************
	// Process the dialog actions (validate and save on OK, close on cancel)
	//************************************************************************
	@Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) 
	{
		// Check for standard actions (ok, cancel, close, etc.) in the parent dialog
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// If an undefined action occurs here check for specific custom actions
		if (!mActionFound) 
		{
			// Reached only when the parent dialog did not handle the action; a failed OK returns
			// false.
			if (aActionID.equalsIgnoreCase("ActionOK")) 
			{
				// Get values from the text fields; verify that they are valid; assign to the keyword object
				String mName = fieldName.getText().trim();
				// An empty code means no category was picked; it is rejected below before any
				// duplicate check.
				String mCategory = comboCategory.getCode();

				// Initialize a pass/fail flag for validation of the properties (display single message to start)
				String mMessage = "Invalid keyword entry";
				boolean mValidPass = true;

				// Perform validation on multiple fields (all required)
				if (mName.length() == 0) 
				{
					mValidPass = false;
					String mDetails = "No Name has been provided for the keyword.";
					fieldName.requestFocusInWindow();
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
				}
				else if (mCategory.length() == 0) 
				{
					mValidPass = false;
					String mDetails = "No Category has been provided for the keyword.";
					comboCategory.requestFocusInWindow();
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
				}
				// Check for duplicate name based on dialog mode
				else
				{
					// New mode rejects any existing match of the name, since the item being
					// created cannot already be in the list.
					if (dialogMode == DIALOG_MODE_NEW) 
					{
						// If value exists reject input
						if (keywordList.checkForDuplicateUniqueText(mName)) 
						{
							mValidPass = false;
							String mDetails = "The Name entered '" + mName + "' is a duplicate of " + 
									"another keyword name. Please provide a unique keyword name.";
							fieldName.requestFocusInWindow();
							IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
						}
					}
					else if (dialogMode == DIALOG_MODE_EDIT) 
					{
						// If duplicate found allow if the return key (getItemKey()) is the same 
						// as the item being edited, otherwise reject input
						int mDuplicateKey = keywordList.getKeyOfDuplicateUniqueText(mName);
						// getKeywordList returns a positive key when another item already has this
						// name; zero or below is treated as no match. A match on the item's own
						// key is allowed so an unchanged name can be saved again.
						if (mDuplicateKey > 0 && (mDuplicateKey != keywordItem.getItemKey())) 
						{
							mValidPass = false;
							String mDetails = "The Name entered '" + mName + "' is a duplicate of " + 
									"another keyword name. Please provide a unique keyword name.";
							fieldName.requestFocusInWindow();
							IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
						}
					}
				}

				// If validation has passed, update the property object (including guid to identify the item)
				if (mValidPass) 
				{
					// The caller's item is changed in place only after every check passes, so a
					// failed OK leaves it untouched and keeps the dialog open.
					keywordItem.setKeywordName(mName);
					keywordItem.setKeywordCategoryCode(mCategory);
					keywordItem.setKeywordDescription(fieldDescription.getText().trim());
					// A new GUID is assigned on every successful OK, including edits, so an edited
					// item does not keep its previous GUID.
					keywordItem.setKeywordGUID(new IBF_UtilGUID().getGUID());

					// Finally close the dialog
					setVisible(false);

					// Mark the action as handled in where OK initiated processing
					mActionFound = true;
				} 
			}
			else if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) 
			{

				// Cancel the dialog operation (no changes or validation)
				setVisible(false);

				// Mark the action as handled
				mActionFound = true;
			}
		}

		// Return the flag indicating that the action has been successfully handled or not
		return mActionFound;
	}

	//************************************************************************
	// Inner class for GUI panel used for dialog fields (added as top element)
	//************************************************************************
	public class FileDetailsPanel extends IBF_Panel 
	{
		// Public class constructor for the panel holding the keyword fields
		public FileDetailsPanel() 
		{
			// Create the name question panel
			IBF_QuestionTextField mPanelName = new IBF_QuestionTextField("Name", BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE);
			mPanelName.setDisplayLength(45);

			// Set the length of the components in the title area
			IBF_UtilGUI.setComponentTextWidth(mPanelName, 55);

			// Create the various form fields for the panel
			IBF_DialogKeywordItem.this.fieldName = mPanelName.getFieldText();
			// The 50 character limit is narrower than the 55 character display width set above.
			IBF_DialogKeywordItem.this.fieldName.setMaxLength(50);

			IBF_QuestionComboBox mPanelCategory = new IBF_QuestionComboBox("Category", 
					BorderFactory.createEtchedBorder(), 4, "3", IBF_QuestionComboBox.ALIGN_SIDE, 45);
			IBF_UtilGUI.setComponentTextWidth(mPanelCategory, 55);
			IBF_DialogKeywordItem.this.comboCategory = mPanelCategory.getComboText();

			IBF_QuestionTextArea mPanelDescription = new IBF_QuestionTextArea("General description", 
					BorderFactory.createEtchedBorder());
			mPanelDescription.getFieldMemo().setRows(5);
			IBF_DialogKeywordItem.this.fieldDescription = mPanelDescription.getFieldMemo();
			// The description is trimmed on save and may be empty; it is the only optional field.
			IBF_DialogKeywordItem.this.fieldDescription.setMaxLength(2000);

			// Set the main panel layout and constraints and add the subpanels
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;  
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mPanelName, mConstraints);
			// The negative top inset pulls the category panel up by 2 pixels against the name
			// panel.
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mPanelCategory, mConstraints);
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(new IBF_QuestionDivider(), mConstraints);
			mConstraints.fill = GridBagConstraints.BOTH;
			// Only the description area gets vertical weight, so it takes any extra height when
			// the dialog is resized.
			mConstraints.weighty = 1.0;		// Text area fills remaining dialog area
			add(mPanelDescription, mConstraints);
		}
	}
}
