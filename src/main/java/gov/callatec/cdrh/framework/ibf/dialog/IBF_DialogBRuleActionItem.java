/*
 * A dialog for adding, editing, duplicating or saving one rule action group item, writing its name
 * and active status back into that item. The constructor sets the window title from the mode and
 * fills a name field, a status checkbox and a disabled description area from the item.
 * showAppDialog stacks a title banner, MainPanel and an OK/Cancel button row, then shows the
 * dialog. On OK, validateDataEntry checks that the name is non-blank and unique through the rule
 * manager. Only after that passes are the trimmed name and status copied into the item and
 * changeStatus set, which is then readable through getChangeStatus.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionGroupItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;

public class IBF_DialogBRuleActionItem extends IBF_DialogBRuleBase
{
	/**
	 * The mode chooses the window title, header text and hint paragraph, and it sets the
	 * uniqueness rule: only EDIT lets the name match the item being edited.
	 */
	public static final int DIALOG_MODE_ADD = 0;
	public static final int DIALOG_MODE_EDIT = 1;
	public static final int DIALOG_MODE_DUP = 2;
	public static final int DIALOG_MODE_SAVE = 3;

	private static final String DIALOG_TITLE_ADD = "Business Rule Action Group Add Dialog";
	private static final String HEADER_TITLE_ADD = "Business Rule Manager - Action Groups - Add Action Group";
	private static final String DIALOG_TITLE_EDIT = "Business Rule Action Group Edit Dialog";
	private static final String HEADER_TITLE_EDIT = "Business Rule Manager - Action Groups - Edit Action Group";
	private static final String DIALOG_TITLE_DUP = "Business Rule Action Group Duplicate Dialog";
	private static final String HEADER_TITLE_DUP = "Business Rule Manager - Action Groups - Duplicate Action Group";
	/**
	 * SAVE mode reuses the add window title; only its header and hint mention the Rule Builder.
	 */
	private static final String DIALOG_TITLE_SAVE = "Business Rule Action Group Add Dialog";
	private static final String HEADER_TITLE_SAVE = "Business Rule Manager - Rule Builder - Add Action Group";

	private static final String HEADER_ENTRY = "Specify the Action Group Name, Active Status, and Description";
	private static final String CAPTION_NAME = "Action Group Name";
	private static final String CAPTION_STATUS = "Action Group Active Status";
	private static final String CAPTION_DESC = "Action Group Description";

    /**
     * These widths are passed to the name and status question panels and to setComponentTextWidth
     * for the description.
     */
    private static final int DATA_ENTRY_FIELD_WIDTH = 40;
    private static final int DATA_ENTRY_DESC_WIDTH = 60;

	// ==================== Instance Properties ======================

	private IBF_RuleManager ruleManager;
    /**
     * Expected to be one of the DIALOG_MODE_* values; any other value leaves the title empty and
     * falls back to the ADD header.
     */
    private int dialogMode;
    /**
     * The item is changed in place and only on a validated OK; Cancel and Close leave it
     * untouched.
     */
    private IBF_RuleActionGroupItem actionGroupItem;

	private IBF_QuestionTextField panelGroupName;
	private IBF_QuestionCheckBox panelActiveStatus;
	private IBF_QuestionTextArea panelGroupDesc;

	// ======================= Public Methods ========================

    // ------------------- Constructor (1) -----------------------------------

    public IBF_DialogBRuleActionItem(IBF_Main aAppFrame, int aDialogMode, IBF_RuleActionGroupItem aActionGroupItem)
    {
		// The title starts empty and is set below from the mode, so an unrecognised mode keeps an
		// empty title.
		super(aAppFrame,"");

	    dialogMode = aDialogMode;

	    if (dialogMode==DIALOG_MODE_ADD) {
        	setTitle(DIALOG_TITLE_ADD);
    	} else if (dialogMode==DIALOG_MODE_EDIT) {
        	setTitle(DIALOG_TITLE_EDIT);
    	} else if (dialogMode==DIALOG_MODE_DUP) {
        	setTitle(DIALOG_TITLE_DUP);
        } else if (dialogMode==DIALOG_MODE_SAVE) {
        	setTitle(DIALOG_TITLE_SAVE);
    	}

        // The item must be non-null, because its name and status are read a few lines below.
        actionGroupItem = aActionGroupItem;

		ruleManager = IBF_RuleManager.getInstance();

		panelGroupName = new IBF_QuestionTextField(CAPTION_NAME
				, BorderFactory.createEtchedBorder()
				, IBF_QuestionTextField.ALIGN_SIDE
				, DATA_ENTRY_FIELD_WIDTH
				);
		panelGroupName.setRequired(true);
		IBF_TextFieldBasic mFieldGroupName = panelGroupName.getFieldText();
		// Names are capped at 75 characters.
		mFieldGroupName.setMaxLength(75);
		// The field is preloaded with the current name. In DUP mode, if the manager already holds
		// an item under this name, OK is rejected until the name is changed.
		panelGroupName.setText(actionGroupItem.getActionGroupName());

		panelActiveStatus = new IBF_QuestionCheckBox(CAPTION_STATUS
				, BorderFactory.createEtchedBorder()
				, IBF_QuestionCheckBox.ALIGN_LEFT
				, DATA_ENTRY_FIELD_WIDTH);
		panelActiveStatus.setStatus(actionGroupItem.getActiveStatus());

		panelGroupDesc = new IBF_QuestionTextArea(CAPTION_DESC
				, BorderFactory.createEtchedBorder()
				);
		IBF_TextArea mFieldGroupDesc = panelGroupDesc.getFieldMemo();
		// The 1000-character cap and 10 rows only shape the area, which is disabled and never
		// copied back into the item.
		mFieldGroupDesc.setMaxLength(1000);
		mFieldGroupDesc.setRows(10);
  	  	IBF_UtilGUI.setComponentTextWidth(panelGroupDesc, DATA_ENTRY_DESC_WIDTH);
		panelGroupDesc.setEnabled(false);

		// These ids must match the strings compared in processAppDialogAction, which handles Enter
		// as OK and escape or cancel as Cancel.
		setDefaultAction("ActionOK");
		setCancelAction("ActionCancel");
   	}

	// ------------------------- Overridden Methods -------------------------

	@Override
 	public void showAppDialog()
	{
        IBF_DialogBRuleBase.TitlePanel mTitlePanel;
        // Any mode other than EDIT, DUP or SAVE gets the ADD header.
        if (dialogMode == DIALOG_MODE_EDIT) {
        	mTitlePanel = this.new TitlePanel(HEADER_TITLE_EDIT);
        } else if (dialogMode == DIALOG_MODE_DUP) {
        	mTitlePanel = this.new TitlePanel(HEADER_TITLE_DUP);
        } else if (dialogMode == DIALOG_MODE_SAVE) {
        	mTitlePanel = this.new TitlePanel(HEADER_TITLE_SAVE);
        } else {
        	mTitlePanel = this.new TitlePanel(HEADER_TITLE_ADD);
        }

		MainPanel mMainPanel = new MainPanel();

        // Set Dialog Content Pane to GridBagLayout
        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        // Add Title Panel to Content Pane
        mConstraints.gridx = 0;
        // RELATIVE places each added component in the next row of column 0, so the title, main
        // panel and button row stack in the order they are added.
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mContentPane.add(mTitlePanel,mConstraints);

        // Add Main Panel to Content Pane
        mConstraints.fill = GridBagConstraints.BOTH;
        // Only the main panel gets vertical weight, so extra height from resizing goes to it;
        // weighty is reset to 0 before the button row so that row stays fixed.
        mConstraints.weighty = 1;
        // The -2 top inset makes the main panel's etched border overlap the title panel's bottom
        // edge.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mMainPanel,mConstraints);

        // Add Button Panel to Content Pane
        mConstraints.weighty = 0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        // The button panel is filled before it is added, so the pack below measures it with its
        // buttons.
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(),mConstraints);

        pack();
        // The packed preferred size becomes the minimum, so the user can enlarge the resizable
        // dialog but not shrink it below its initial layout.
        setMinimumDialogSize(getSize());
        setResizable(true);

		IBF_UtilGUI.centerContainerToScreen(this);
		// The dialog is shown only after packing and centering, so it appears at its final size
		// and position.
		setVisible(true);

  	}
	protected void buildStartupButtonPanel()
	{
	    // The row is built as glue, then OK, a button_spacing strut, Cancel and a 1-pixel strut,
	    // so the glue pushes both buttons to the right edge.
	    IBF_Panel mButtonPanel = getButtonPanel();

		int mButtonSpacing = guiProperties.getInt("button_spacing");
 	    int mButtonPanelHeight = guiProperties.getInt("button_panel_height");
  	    mButtonPanel.add(Box.createGlue());
  	    addOKButton();
  	    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
  	    addCancelButton();
  	    mButtonPanel.add(Box.createHorizontalStrut(1));
  	    // The preferred width of 0 does not constrain the row because the content pane stretches
  	    // it horizontally; only the height from button_panel_height matters, and the minimum is
  	    // pinned to it.
  	    mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
  	    mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
	}

	@Override
   	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        // The base class gets the first chance at each action; only ids it does not handle are
        // checked here.
        boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);
        if (!mActionFound) {
            if (aActionID.equalsIgnoreCase("ActionOK")) {
                // Process the action ...
                if (validateDataEntry()) {

					// The comparison runs before the write-back and uses the untrimmed field text,
					// ignoring case. For example, "Alpha" changed to "alpha" is not counted as a
					// change, although the item then stores "alpha".
					changeStatus = !actionGroupItem.getActionGroupName().equalsIgnoreCase(panelGroupName.getText())
					 	|| actionGroupItem.getActiveStatus()!=panelActiveStatus.getStatus();

					actionGroupItem.setActionGroupName(panelGroupName.getText().trim());
					actionGroupItem.setActiveStatus(panelActiveStatus.getStatus());

                    // If validation fails, the dialog stays open, the item is unchanged and false
                    // is returned.
                    setVisible(false);
			    	mActionFound = true;
			    }

            } else if ( (aActionID.equalsIgnoreCase("ActionCancel"))
                       || (aActionID.equalsIgnoreCase("ActionClose")) ) {
		        // Close Dialog.
		        setVisible(false);
			    // Closing without OK leaves changeStatus at its previous value, which is false on
			    // a fresh dialog.
			    mActionFound = true;

            }

        }

		return mActionFound;
	}

    // ------------------------- Utility Methods --------------------------

    private String getDialogHint()
    {
    	// The hint is HTML shown from MainPanel's header panel: a paragraph for the current mode,
    	// followed by fixed text describing the fields and buttons.
    	String mHTML = "<html><head>"+ IBF_UtilHTML.getHTMLStyleText();
		if (dialogMode == DIALOG_MODE_ADD) {

			mHTML += "<h3>" + HEADER_TITLE_ADD + "</h3>";
			mHTML += "<p>This dialog supports the adding of a new action group item to "
					+ "the action group list.</p>"
					;

		} else if (dialogMode == DIALOG_MODE_EDIT) {

			mHTML += "<h3>" + HEADER_TITLE_EDIT + "</h3>";
			mHTML += "<p>This dialog supports the editing of the current action group "
					+ "item from within the action group list.</p>"
					;

		} else if (dialogMode == DIALOG_MODE_DUP) {

			mHTML += "<h3>" + HEADER_TITLE_DUP + "</h3>";
			mHTML += "<p>This dialog supports the creation of a duplicate of the current "
					+ "action group item from within the action group list.</p>"
					;

		} else if (dialogMode == DIALOG_MODE_SAVE) {

			mHTML += "<h3>" + HEADER_TITLE_SAVE + "</h3>";
			mHTML += "<p>This dialog supports the adding of a new action group item to "
					+ "the action group list based on the actions contained within the selected "
					+ "expression.</p>"
					;

		}
		mHTML += "<p>An action group item consists of the following three general data "
				+ "elements:</p>"
				;
		mHTML += "<ol>";
		mHTML += "<li><b>Action Group Name:</b> Unique name describing the action "
				+ "group.</li>"
				;
	   	mHTML += "<li><b>Active Status:</b> Determines if the action group will be "
				+ "processed (it can be useful as part of design and testing to be able to adjust "
				+ "the active status).</li>"
				;
		mHTML += "<li><b>Action Group Description:</b> Provides additional documentation "
				+ "about the action group's purpose/goals.</li>"
				;
		mHTML += "</ol>";
	   	mHTML += "<p>The options available are as follows:</p>";
		mHTML += "<ol>";
		mHTML += "<li><b>Ok:</b> Validates the data entered against the current action "
				+ "group list to prevent duplicates. If valid, the operation is completed and the "
				+ "dialog is closed.</li>"
				;
    	mHTML += "<li><b>Cancel:</b> The operation is cancelled and the dialog is "
				+ "closed.</li>"
				;
    	mHTML += "</ol>";
    	mHTML += "<p><u>Note:</u> Action group description text is not supported within "
				+ "the current implementation. It will be added once support is added for maintaining "
				+ "designer documentation outside of the template file.</p><br>";
		mHTML += "</body></html>";

		return mHTML;
    }

	private boolean validateDataEntry()
    {
    	boolean mResult = true;

    	String mMessage = "";
    	String mDetails = "";
    	// Trimming means a name of only spaces counts as empty.
    	String mGroupName = panelGroupName.getText().trim();

    	if (mGroupName.length() == 0) {
			mMessage = "Invalid Action Group Name";
			mDetails = "An Action Group Item must have an Action Group Name. "
			    			+ "Please provide an Action Group Name for the Action Group Item.";
			mResult = false;
	    }
    	if (mResult) {
    	    // The lookup uses the trimmed name, so leading and trailing spaces cannot be used to
    	    // get past the uniqueness check.
    	    IBF_RuleActionGroupItem mActionGroupItem
    	    		= ruleManager.getActionGroupItemByName(mGroupName);
    	    if (dialogMode==DIALOG_MODE_EDIT) {
    	    	// In EDIT mode a match is allowed when it is the same item, identified by an
    	    	// action group code compared ignoring case. This lets an item keep its own name.
    	    	mResult = (mActionGroupItem == null
    	    				|| mActionGroupItem
    	    						.getActionGroupCode()
    	    							.equalsIgnoreCase(actionGroupItem.getActionGroupCode()));
    	    } else {
    	    	// In ADD, DUP and SAVE modes, any existing item with this name rejects the entry.
    	    	mResult = (mActionGroupItem == null);
    	    }

    	    if (!mResult) {
				mMessage = "Invalid Action Group Name";
				mDetails = "An Action Group Name must be unique. "
					    			+ "Please provide a unique Action Group Name for the Action Group Item.";
	    	}
	    }
        if (!mResult) {
			// The message and details are set only on failure, and focus returns to the name field
			// before the warning is shown.
			panelGroupName.setInitialFocus();
			IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
	    }

		return mResult;
    }

	// ============================ Inner Classes ===========================

    // ----------------------- Main Panel Class --------------------------

    public class MainPanel extends IBF_Panel
    {
    	/**
    	 * Stacks a header with the dialog hint above the name, status and description panels, all
    	 * in column 0.
    	 */
    	public MainPanel()
    	{
    		// Set Border to EtchedBorder
			setBorder(BorderFactory.createEtchedBorder());

			// Build Header Panel with Dialog Hint
    		IBF_QuestionText mTableHeaderPanel = new IBF_QuestionText(
					HEADER_ENTRY
    			  , BorderFactory.createEtchedBorder()
    			  , false, false, true);
			mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
			mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			// getDialogHint is called here, so the hint text is fixed once the panel is built for
			// the current mode.
			mTableHeaderPanel.setHintText(getDialogHint());

			// Set Layout to GridBagLayout
        	setLayout(new GridBagLayout());
        	GridBagConstraints mConstraints = new GridBagConstraints();

        	// Add Header Panel to MainPanel
        	mConstraints.gridx = 0;
        	mConstraints.gridy = GridBagConstraints.RELATIVE;
        	mConstraints.gridwidth = 1;
        	mConstraints.gridheight = 1;
        	mConstraints.anchor = GridBagConstraints.NORTHWEST;
        	mConstraints.weightx = 1;
        	mConstraints.fill = GridBagConstraints.HORIZONTAL;
        	mConstraints.insets = new Insets(10, 10, 0, 10);
        	add(mTableHeaderPanel,mConstraints);

			// Add Action Group Name Panel to MainPanel
        	mConstraints.insets = new Insets(-2, 10, 0, 10);
        	add(panelGroupName,mConstraints);

			// Add Active Status Panel to MainPanel
        	add(panelActiveStatus,mConstraints);

			// Add Action Group Description Panel to MainPanel
        	mConstraints.weighty = 1;
        	mConstraints.fill = GridBagConstraints.BOTH;
        	mConstraints.insets = new Insets(-2, 10, 10, 10);
			add(panelGroupDesc,mConstraints);
    	}
    }
}
