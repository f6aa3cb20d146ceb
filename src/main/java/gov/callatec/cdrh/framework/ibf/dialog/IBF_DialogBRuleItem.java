/*
 * Dialog for adding, editing or duplicating a business rule item: the constructor fills the name,
 * active-status and description panels from the rule item passed in, and showAppDialog lays them
 * out under a mode-specific title and shows the dialog. When OK is pressed, processAppDialogAction
 * runs validateDataEntry, which checks the name against the shared rule manager. Only if that
 * succeeds are the trimmed name and status written back into the same rule item and the dialog
 * hidden. The caller therefore reads the edited values from its own rule item once the dialog
 * closes.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleItem;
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

/**
 * Reads and writes the rule item it is given; it never adds that item to the rule manager, which
 * it only queries for name clashes.
 */
public class IBF_DialogBRuleItem extends IBF_DialogBRuleBase
{
  public static final int DIALOG_MODE_ADD = 0;
  public static final int DIALOG_MODE_EDIT = 1;
  public static final int DIALOG_MODE_DUP = 2;

  private static final String DIALOG_TITLE_ADD = "Business Rule Add Dialog";
  private static final String HEADER_TITLE_ADD = "Business Rule Manager - Add Business Rule";
  private static final String DIALOG_TITLE_EDIT = "Business Rule Edit Dialog";
  private static final String HEADER_TITLE_EDIT = "Business Rule Manager - Edit Business Rule";
  private static final String DIALOG_TITLE_DUP = "Business Rule Duplicate Dialog";
  private static final String HEADER_TITLE_DUP = "Business Rule Manager - Duplicate Business Rule";
  private static final String HEADER_ENTRY = "Specify the Rule Name, Active Status, and Description";
  private static final String CAPTION_NAME = "Rule Name";
  private static final String CAPTION_STATUS = "Rule Active Status";
  private static final String CAPTION_DESC = "Rule Description";

  private static final int DATA_ENTRY_FIELD_WIDTH = 45;
  private static final int DATA_ENTRY_DESC_WIDTH = 60;

  private IBF_RuleManager ruleManager;
  /**
   * One of the DIALOG_MODE_ constants; it picks the title, header, hint text and the uniqueness
   * rule used in validateDataEntry.
   */
  private int dialogMode;
  private IBF_RuleItem ruleItem;

  private IBF_QuestionTextField panelRuleName;
  private IBF_QuestionCheckBox panelActiveStatus;
  private IBF_QuestionTextArea panelRuleDesc;
  
  

//=============================================================================

  public IBF_DialogBRuleItem(IBF_Main aAppFrame, int aDialogMode, IBF_RuleItem aRuleItem)
  {
    // The title starts empty and is set below from the mode; a mode value outside the three
    // constants leaves it empty.
    super(aAppFrame, "");
  
    dialogMode = aDialogMode;

    if (dialogMode==DIALOG_MODE_ADD)
      setTitle(DIALOG_TITLE_ADD);
    else if (dialogMode==DIALOG_MODE_EDIT)
      setTitle(DIALOG_TITLE_EDIT);
    else if (dialogMode==DIALOG_MODE_DUP)
      setTitle(DIALOG_TITLE_DUP);

    ruleItem = aRuleItem;
    ruleManager = IBF_RuleManager.getInstance();

    panelRuleName = new IBF_QuestionTextField(
      CAPTION_NAME, BorderFactory.createEtchedBorder(),
      IBF_QuestionTextField.ALIGN_SIDE,
      DATA_ENTRY_FIELD_WIDTH);
    // Marked required, and validateDataEntry also rejects a name that is blank after trimming.
    panelRuleName.setRequired(true);

    IBF_TextFieldBasic mFieldRuleName = panelRuleName.getFieldText();
    mFieldRuleName.setMaxLength(150);
    // The rule item must be non-null here, because its name and status seed the input panels.
    panelRuleName.setText(ruleItem.getRuleItemName());

    panelActiveStatus = new IBF_QuestionCheckBox(
      CAPTION_STATUS, BorderFactory.createEtchedBorder(),
      IBF_QuestionCheckBox.ALIGN_LEFT,
      DATA_ENTRY_FIELD_WIDTH);
    panelActiveStatus.setStatus(ruleItem.getActiveStatus());

    panelRuleDesc = new IBF_QuestionTextArea(
      CAPTION_DESC, BorderFactory.createEtchedBorder());
    IBF_TextArea mFieldRuleDesc = panelRuleDesc.getFieldMemo();
    mFieldRuleDesc.setMaxLength(1000);
    mFieldRuleDesc.setRows(10);
    IBF_UtilGUI.setComponentTextWidth(panelRuleDesc, DATA_ENTRY_DESC_WIDTH);
    
    // The description panel is disabled, and its text is never read back in
    // processAppDialogAction, so only the name and active status can be changed.
    panelRuleDesc.setEnabled(false);
    
    // The action IDs registered here are the strings that processAppDialogAction matches on.
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

//-----------------------------------------------------------------------------

  public void showAppDialog()
  {
    TitlePanel mTitlePanel;
    // Any mode other than edit or duplicate falls through to the add header, whereas the
    // constructor sets no title for an unknown mode.
    if (dialogMode==DIALOG_MODE_EDIT)
      mTitlePanel = new TitlePanel(HEADER_TITLE_EDIT);
    else if (dialogMode==DIALOG_MODE_DUP)
      mTitlePanel = new TitlePanel(HEADER_TITLE_DUP);
    else
      mTitlePanel = new TitlePanel(HEADER_TITLE_ADD);
    
    MainPanel mMainPanel = new MainPanel();

    // Set up main panel used for displaying details.

    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    // With gridx fixed at 0 and gridy RELATIVE, each add goes into the next row, so the title,
    // main panel and button panel stack vertically in the order they are added.
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);

    mContentPane.add( mTitlePanel, mConstraints );

    // Only the main panel gets weighty 1.0, so extra height from resizing goes to it; the -2 top
    // inset pulls it up over the title panel's bottom edge.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mConstraints.insets = new Insets(-2,0,0,0);
    mContentPane.add( mMainPanel, mConstraints );

    // Weighty is reset to 0 so the button row keeps its height when the dialog grows.
    mConstraints.weighty = 0.0;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.insets = new Insets(0,10,0,10);
    buildStartupButtonPanel();
    mContentPane.add( getButtonPanel(), mConstraints );

    pack();
    // The minimum is taken after pack(), so the user can enlarge the dialog but not shrink it
    // below its packed size.
    setMinimumDialogSize(getSize());
    this.setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);

    this.setVisible(true);
  }

//-----------------------------------------------------------------------------

  protected void buildStartupButtonPanel()
  {
    IBF_Panel mButtonPanel = getButtonPanel();
    int mButtonSpacing = guiProperties.getInt("button_spacing");
    int mButtonPanelHeight = guiProperties.getInt("button_panel_height");

    // The leading glue pushes both buttons to the right edge, and the strut puts the configured
    // spacing between them.
    mButtonPanel.add(Box.createGlue());
    addOKButton();
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
    addCancelButton();
    mButtonPanel.add(Box.createHorizontalStrut(1));
    // A preferred width of 0 leaves the width to the content pane's HORIZONTAL fill, while the
    // height comes from the GUI properties.
    mButtonPanel.setPreferredSize(new Dimension(0,mButtonPanelHeight));
    mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
  }

//=============================================================================

  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    // The base class gets the first chance at each action; only actions it does not handle are
    // processed here.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (!mActionFound)
    {
      if (aActionID.equalsIgnoreCase("ActionOK"))
      {
        // On failed validation the dialog stays open with focus on the name field, and the rule
        // item is left untouched.
        if (validateDataEntry())
        {
          // changeStatus is true when the name differs from the stored one ignoring case, or when
          // the active flag differs. For example, renaming "Age Check" to "AGE CHECK" alone leaves
          // it false.
          this.changeStatus = (!ruleItem.getRuleItemName().equalsIgnoreCase(panelRuleName.getText())
            || ruleItem.getActiveStatus()!=panelActiveStatus.getStatus());

          // The name is trimmed before it is stored, matching the trimmed value that
          // validateDataEntry checked.
          ruleItem.setRuleItemName(panelRuleName.getText().trim());
          ruleItem.setActiveStatus(panelActiveStatus.getStatus());
          this.setVisible(false);
          mActionFound = true;
        }
      }
      else if (aActionID.equalsIgnoreCase("ActionCancel")
        || aActionID.equalsIgnoreCase("ActionClose"))
      {
        // Cancel and Close hide the dialog without changing the rule item or changeStatus.
        this.setVisible(false);
        mActionFound = true;
      }
    }

    return mActionFound;
  }

//=============================================================================

  public class MainPanel extends IBF_Panel
  {
    public MainPanel()
    {
      setBorder(BorderFactory.createEtchedBorder());
    
      // Build panel to display header information.
    
      IBF_QuestionText mTableHeaderPanel = new IBF_QuestionText(
        HEADER_ENTRY,         // Text to display
        BorderFactory.createEtchedBorder(),
        false,
        false,
        true);
      mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      mTableHeaderPanel.setHintText(getDialogHint());

      this.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.weightx = 1.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(10,10,0,10);
      this.add(mTableHeaderPanel, mConstraints);
    
      // The -2 top inset overlaps each etched border with the one above it, so the stacked panels
      // share a single edge.
      mConstraints.insets = new Insets(-2,10,0,10);
      this.add(panelRuleName, mConstraints);
      this.add(panelActiveStatus, mConstraints);

      // The description area is the only row with vertical weight, so it takes all extra height
      // when the dialog is resized.
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(-2,10,10,10);
      this.add(panelRuleDesc, mConstraints);
    }
  }

//=============================================================================

  private String getDialogHint()
  {
    // Builds the HTML help text for the header panel's hint. The mode picks the heading and first
    // paragraph; the rest is the same for every mode.
    String mHTML = "<html><head>" +  IBF_UtilHTML.getHTMLStyleText();

    if (dialogMode==DIALOG_MODE_ADD)
    {
      mHTML += "<h3>" + HEADER_TITLE_ADD + "</h3>";
      mHTML += "<p>This dialog supports the adding of a new rule item to the "
        + "rule list.</p>";
    }
    else if (dialogMode==DIALOG_MODE_EDIT)
    {
      mHTML += "<h3>" + HEADER_TITLE_EDIT + "</h3>";
      mHTML += "<p>This dialog supports the editing of the current rule item from "
        + "within the rule list.</p>";
    }
    else if (dialogMode==DIALOG_MODE_DUP)
    {
      mHTML += "<h3>" + HEADER_TITLE_DUP + "</h3>";
      mHTML += "<p>This dialog supports the creation of a duplicate of the current "
        + "rule item from within the rule list.</p>";
    }

    mHTML += "<p>A rule item consists of the following three general data elements:</p>";
    mHTML += "<ol>";
    mHTML += "<li><b>Rule Name:</b> Unique name describing the rule.</li>";
    mHTML += "<li><b>Active Status:</b> Determines if the rule will be evaluated "
      +  "(it can be useful as part of design and testing to be able to adjust the active "
      + "status).</li>";
    mHTML += "<li><b>Rule Description:</b> Provides additional documentation about "
      +  "the rule's purpose/goals.</li>";
    mHTML += "</ol>";

    mHTML += "<p>The options available are as follows:</p>";
    mHTML += "<ol>";
    mHTML += "<li><b>Ok:</b> Validates the data entered against the current rule "
      +  "list to prevent duplicates. If valid, the operation is completed and the dialog "
      + "is closed.</li>";
    mHTML += "<li><b>Cancel:</b> The operation is cancelled and the dialog is "
      +  "closed.</li>";
    mHTML += "</ol>";

    mHTML += "<p><u>Note:</u> Rule description text is not supported within the "
      + "current implementation. It will be added once support is added for maintaining "
      + "designer documentation outside of the template file.</p><br>";

    mHTML += "</body></html>";
    return mHTML;
  }

//=============================================================================

  private boolean validateDataEntry()
  {
    boolean mResult = true;
    String mMessage = "";
    String mDetails = "";

    // The trimmed name is checked, so a name made only of spaces counts as empty.
    String mRuleName = panelRuleName.getText().trim();
    if(mRuleName.length()==0)
    {
      mMessage = "Invalid Rule Name";
      mDetails =
        "A Rule Item must have a Rule Name. "
        + "Please provide a Rule Name for the Rule Item.";
      mResult = false;
    }

    // The uniqueness check runs only when the name is non-empty, so the empty-name message is the
    // one shown.
    if (mResult)
    {
      IBF_RuleItem mRuleItem = ruleManager.getRuleItemByName(mRuleName);
      // In edit mode, a match is allowed when it is the item being edited, found by comparing rule
      // item codes ignoring case, so keeping the current name passes. In add and duplicate modes,
      // any existing rule with that name fails; a duplicate therefore needs a new name.
      if (dialogMode==DIALOG_MODE_EDIT)
        mResult = (mRuleItem==null
          || mRuleItem.getRuleItemCode().equalsIgnoreCase(ruleItem.getRuleItemCode()));
      else
        mResult = (mRuleItem==null);

      if (!mResult)
      {
        mMessage = "Invalid Rule Name";
        mDetails =
          "A Rule Name must be unique. "
          + "Please provide a unique Rule Name for the Rule Item.";
      }
    }

    // Each failure path sets mMessage and mDetails before this point, so the warning always has
    // text.
    if (!mResult)
    {
      panelRuleName.setInitialFocus();
      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
    }

    return mResult;
  }

}
