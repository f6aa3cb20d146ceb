package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CalcItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CalcManager;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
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

public class IBF_DialogCalcItem extends IBF_Dialog {
  // Dialog mode constants
  public static final int DIALOG_MODE_ADD = 0;
  public static final int DIALOG_MODE_EDIT = 1;
  public static final int DIALOG_MODE_DUP = 2;
  
  // Dialog title constants
  private static final String DIALOG_TITLE_ADD = 
                              "Calculation Add Dialog";
  private static final String HEADER_TITLE_ADD = 
                              "Calculation Manager - Add Calculation";
  private static final String DIALOG_TITLE_EDIT = 
                              "Calculation Edit Dialog";
  private static final String HEADER_TITLE_EDIT = 
                              "Calculation Manager - Edit Calculation";
  private static final String DIALOG_TITLE_DUP = 
                              "Calculation Duplicate Dialog";
  private static final String HEADER_TITLE_DUP = 
                              "Calculation Manager - Duplicate Calculation";
                              
  // Dialog header text
  private static final String HEADER_ENTRY = 
                              "Specify the Calculation Name, Status, and Criteria";
  
  // Dialog data entry caption constants
  private static final String CAPTION_NAME = 
                              "Calculation Name";
  private static final String CAPTION_STATUS = 
                              "Active Status";
  private static final String CAPTION_RESULT = 
                              "Resultant Question";
  private static final String CAPTION_EQUATION = 
                              "Equation to be Evaluated";
  private static final String CAPTION_DESC = 
                              "Calculation Description";
                              
  // Dialog panel constants
  private static final int DATA_ENTRY_FIELD_WIDTH = 45;
  private static final int DATA_ENTRY_DESC_WIDTH = 60;
 
  // Reference to calculation manager
  private IBF_CalcManager calcManager;
  
  // Flag indicating if calculation changed status
  private boolean changeStatus;
  
  // Current dialog mode
  private int dialogMode;
  
  // Reference to temporary calculation item for processing
  private IBF_CalcItem calcItem;
  
  // Class panels
  private IBF_QuestionTextField      panelCalcName;
  private IBF_QuestionCheckBox       panelActiveStatus;
  private IBF_QuestionTextField      panelCalcResult;
  private IBF_QuestionTextArea       panelCalcEquation;
  private IBF_QuestionTextArea       panelCalcDesc;

  /**
   * The following method provides the default dialog constructor as required by the 
   *  IBF_Dialog class. All dialog data structure and data entry panels are 
   *  initialized based on the calculation item data passed.
   *  
   * @param    pMainFrame    Reference to the application's main frame
   * @param    pDialogMode   Dialog mode indicator (add, edit, dup)
   * @param    aCalcItem     Calculation item to be processed by the dialog
   */
  public IBF_DialogCalcItem(IBF_Main pMainFrame, int pDialogMode, IBF_CalcItem aCalcItem) {
    super(pMainFrame, "");
    
    // Save the current dialog mode
    this.dialogMode = pDialogMode;
    
    // Set the application dialog title
    if (dialogMode == DIALOG_MODE_ADD) {
      setTitle(DIALOG_TITLE_ADD);
    } else if (dialogMode == DIALOG_MODE_EDIT) {
      setTitle(DIALOG_TITLE_EDIT);
    } else if (dialogMode == DIALOG_MODE_DUP) {
      setTitle(DIALOG_TITLE_DUP);
    }
    
    // Store a reference to the calculation item
    this.calcItem = aCalcItem;
    
    // Store the reference to the calculation manager
    this.calcManager = IBF_CalcManager.getInstance();
    
    // Set the default change status for the calculations
    changeStatus = false;
    
    // Create and initialize the calculation name data entry panel
    panelCalcName = new IBF_QuestionTextField(
      CAPTION_NAME, 
      BorderFactory.createEtchedBorder(),
      IBF_QuestionTextField.ALIGN_SIDE,
      DATA_ENTRY_FIELD_WIDTH);
    panelCalcName.setRequired(true);
    
    IBF_TextFieldBasic mFieldCalcName = panelCalcName.getFieldText();
    mFieldCalcName.setMaxLength(150);

    // The item's current values seed every field, so in add mode calcItem must already be a
    // non-null item with non-null strings; processAppDialogAction later calls equalsIgnoreCase on
    // these same getters.
    panelCalcName.setText(calcItem.getCalcItemName());
    
    // Create and initialize the calculation status data entry panel
    panelActiveStatus = new IBF_QuestionCheckBox(
      CAPTION_STATUS, 
      BorderFactory.createEtchedBorder(),
      IBF_QuestionCheckBox.ALIGN_LEFT,
      DATA_ENTRY_FIELD_WIDTH);
    
    panelActiveStatus.setStatus(calcItem.getActiveStatus());
    
    // Create and initialize the calculation result data entry panel
    panelCalcResult = new IBF_QuestionTextField(
      CAPTION_RESULT, 
      BorderFactory.createEtchedBorder(),
      IBF_QuestionTextField.ALIGN_SIDE,
      DATA_ENTRY_FIELD_WIDTH);
      
    IBF_TextFieldBasic mFieldCalcResult = panelCalcResult.getFieldText();
    mFieldCalcResult.setMaxLength(150);

    panelCalcResult.setText(calcItem.getResultQuestionCode());
    
    // Create and initialize the calculation equation data entry panel
    panelCalcEquation = new IBF_QuestionTextArea(
      CAPTION_EQUATION,
      BorderFactory.createEtchedBorder());
      
    IBF_TextArea mFieldCalcEquation = panelCalcEquation.getFieldMemo();
    mFieldCalcEquation.setMaxLength(1000);
    mFieldCalcEquation.setRows(8);
    panelCalcEquation.setMemo(calcItem.getEquation());
    IBF_UtilGUI.setComponentTextWidth(panelCalcEquation, DATA_ENTRY_DESC_WIDTH);
    
    // Create and initialize the calculation description data entry panel
    panelCalcDesc = new IBF_QuestionTextArea(
      CAPTION_DESC,
      BorderFactory.createEtchedBorder());
      
    IBF_TextArea mFieldCalcDesc = panelCalcDesc.getFieldMemo();
    mFieldCalcDesc.setMaxLength(1000);
    mFieldCalcDesc.setRows(8);
    IBF_UtilGUI.setComponentTextWidth(panelCalcDesc, DATA_ENTRY_DESC_WIDTH);
    // The description is shown but disabled and is not loaded from or saved to calcItem, matching
    // the hint note that description text is not supported.
    panelCalcDesc.setEnabled(false);
    
    // Set the default dialog action constants
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  } /* end of IBF_DialogCalcItem() */

  /**
   * interface implmentatin method - The following method provides the data entry 
   *  panel required to display the dialog.
   */
  public void showAppDialog() {
    // Create the main panel
    IBF_DialogTitlePanel mTitlePanel;
    
    if (dialogMode == DIALOG_MODE_EDIT) {
      mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE_EDIT);
    } else if (dialogMode == DIALOG_MODE_DUP) {
      mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE_DUP);
    } else {
      mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE_ADD);
    }
    MainPanel mMainPanel = new MainPanel();
    
    // Configure the content pane with the title and main panel
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);
    mContentPane.add(mTitlePanel, mConstraints);
    
    mConstraints.fill = GridBagConstraints.BOTH;
    // Only the main panel takes vertical weight, so extra height on resize goes to it rather than
    // to the title or button rows.
    mConstraints.weighty = 1.0;
    // A -2 top inset overlaps the main panel's etched border with the title panel so the two
    // borders do not show a double line.
    mConstraints.insets = new Insets(-2, 0, 0, 0);
    mContentPane.add(mMainPanel, mConstraints);
    
    mConstraints.weighty = 0.0;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.insets = new Insets(0, 10, 0, 10);
    // The buttons must be added before the button panel is placed, so that pack() below measures
    // it with its contents.
    buildStartupButtonPanel();
    mContentPane.add(getButtonPanel(), mConstraints);
    
    // Prepare the dialog for display
    pack();
    // The packed size becomes the minimum, so resizing can only enlarge the dialog past its
    // natural layout.
    setMinimumDialogSize(getSize());
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
    
  } /* end of showAppDialog() */

  /**
   * The following method returns the status of the calculation and is accessed after
   *  the dialog is closed.
   *  
   * @return   Calculation changed status (true => changed, false => no change)
   */
  public boolean getChangeStatus() {
    // Meaningful only after the dialog closes. It stays false on cancel or close, and after OK it
    // is true only if a compared field differs, ignoring case.
    return changeStatus; 
  } /* end of getChangeStatus() */
  
  /**
   * The following method builds the button panel to be displayed at startup by 
   *  this dialog.
   */
  protected void buildStartupButtonPanel() {
    
    // Initialize a reference to the button panel
    IBF_Panel mButtonPanel = getButtonPanel();
    
    // Retrieve the GUI properties utility class
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    int mButtonSpacing = mGUIProperties.getInt("button_spacing");
    int mButtonPanelHeight =  mGUIProperties.getInt("button_panel_height");
        
    // Add leading glue to the button panel
    mButtonPanel.add(Box.createGlue());
    
    // Add the ok button
    addOKButton();

    // Add separator space between the buttons
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    // Add the cancel button
    addCancelButton();
    
    // Add ending spacing to the button panel to achieve correct buttons per row display 
    mButtonPanel.add(Box.createHorizontalStrut(1));

    // Set the initial preferred size of the button panel and propagate the value
    mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
    mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    
  } /* end of buildStartupButtonPanel() */

  /**
   * The following method processes the action requests passed to the dialog and 
   *  determines its the ok or cancel action. All dialog validations are completed 
   *  as well as the transfer of data entered to the class calculation item.
   * 
   * @param    aActionCommand   Action command string to be processed
   * @param    aActionEvent     Event associated with the action request
   * @return   Flag indicating if action was processed (true = processed, 
   *              false = ignored)
   */
  protected boolean processAppDialogAction(String aActionCommand, ActionEvent aActionEvent) {
    
    // Process according to action request
    boolean mActionFound = super.processAppDialogAction(aActionCommand, aActionEvent);
    // The base class handles its own commands first; only commands it did not consume are examined
    // here. The return value tells the caller whether the command was handled.
    if (! mActionFound) {
      if (aActionCommand.equalsIgnoreCase("ActionOK")) {
        // Validation failure leaves the dialog open and mActionFound false, so the user can
        // correct the name and press OK again; nothing is merged into calcItem until validation
        // passes.
        if (validateDataEntry()) {
          // Determine if calculation changed (could merge data prior to comparison)
          changeStatus = 
            (! calcItem.getCalcItemName().equalsIgnoreCase(panelCalcName.getText())) || 
            (calcItem.getActiveStatus() != panelActiveStatus.getStatus()) || 
            (! calcItem.getResultQuestionCode().equalsIgnoreCase(panelCalcResult.getText())) || 
            (! calcItem.getEquation().equalsIgnoreCase(panelCalcEquation.getMemo()));
            
          // Merge the data elements into the target calculation item 
          calcItem.setCalcItemName(panelCalcName.getText().trim());
          calcItem.setActiveStatus(panelActiveStatus.getStatus());
          calcItem.setResultQuestionCode(panelCalcResult.getText().trim());
          calcItem.setEquation(panelCalcEquation.getMemo().trim());
          
          // Hide the dialog and set action handled flag
          setVisible(false);
          mActionFound = true;
        }
      } else if (aActionCommand.equalsIgnoreCase("ActionCancel") ||
                 aActionCommand.equalsIgnoreCase("ActionClose")) {
        setVisible(false);
        mActionFound = true;
      }
    }
    return mActionFound;
  } /* end of processAppDialogAction() */
  
  /**
   * The following method returns the dialog hint text string based on the current 
   *  dialog mode being processed.
   * 
   * @return   Dialog hint description text
   */
  private String getDialogHint() {
    
    // Build the hint text based on the dialog mode (add, edit or duplicate)
    String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
    if (dialogMode == DIALOG_MODE_ADD) {
      mHTML += "<h3>" + HEADER_TITLE_ADD + "</h3>";
      mHTML += "<p>This dialog supports the adding of a new calculation item to the " + 
               "calculation list.</p>";
    } else if (dialogMode == DIALOG_MODE_EDIT) {
      mHTML += "<h3>" + HEADER_TITLE_EDIT + "</h3>";
      mHTML += "<p>This dialog supports the editing of the current calculation item " +
               "from within the calculation list.</p>";
    } else if (dialogMode == DIALOG_MODE_DUP) {
      mHTML += "<h3>" + HEADER_TITLE_DUP + "</h3>";
      mHTML += "<p>This dialog supports the creation of a duplicate of the current " +
               "calculation item from within the calculation list.</p>";
    }
    
    // Add shared ending text
    mHTML += "<p>A calculation item consists of the following general data elements:</p>";
    mHTML += "<ol>";
    mHTML += "<li><b>Calculation Name:</b> Unique name describing the calculation.</li>";
    mHTML += "<li><b>Active Status:</b> Determines if the calculation will be evaluated " + 
             "(it can be useful as part of design and testing to be able to adjust the active " +
             "status).</li>";
    mHTML += "<li><b>Resultant Question:</b> The question to get the results of the " +
             "calculation once evaluated.</li>";
    mHTML += "<li><b>Equation to be Evaluated:</b> Calculation to be performed with " +
             "embedded variable names representing questions to be evaluated.</li>";
    mHTML += "<li><b>Calculation Description:</b> Provides additional documentation about " + 
             "the calculation's purpose/goals.</li>";
    mHTML += "</ol>";
    mHTML += "<p>The options available are as follows:</p>";
    mHTML += "<ol>";
    mHTML += "<li><b>Ok:</b> Validates the data entered against the current calculation " + 
             "list to prevent duplicates. If valid, the operation is completed and the dialog " +
             "is closed.</li>";
    mHTML += "<li><b>Cancel:</b> The operation is cancelled and the dialog is " + 
             "closed.</li>";
    mHTML += "</ol>";
    mHTML += "<p><u>Note:</u> Calculation description text is not supported within the " + 
             "current implementation. It will be added once support is added for maintaining " +
             "designer documentation outside of the template file.</p><br>";
    mHTML += "</body></html>";
    
    return mHTML;
    
  } /* end of getDialogHint() */
  
  /**
   * The following method validates the data entered in the data entry panel. If 
   *  invalid selections are detected, a warning message is displayed and the value 
   *  false is returned.
   * @return   Boolean indicating entered data passed validation (true = passed, 
   *              false = failed)
   */
  private boolean validateDataEntry() {
    // Validate calculation name
    boolean mResult = true;
    String mMessage = "";
    String mDetails = "";
    
    // Validate calculation name non-blank
    String mCalcName = panelCalcName.getText().trim();
    if (mCalcName.length() == 0) {
      mMessage = "Invalid Calculation Name";
      mDetails = "A Calculation Item must have a Calculation Name. " +
                 "Please provide a unique Name for the Calculation Item.";
      mResult = false;
    }
    
    // Validate the calculation name isn't duplicate
    if (mResult) {
      // Runs only when the name is non-blank, so a blank name reports just the blank-name message.
      // The lookup uses the trimmed name, the same value that is later stored.
      IBF_CalcItem mCalcItem = calcManager.getCalcItemByName(mCalcName);
      if (dialogMode == DIALOG_MODE_EDIT) {
        // In edit mode the item being edited is found by its own name, so a match is accepted when
        // it has the same calculation code as calcItem (compared case-insensitively). In add and
        // duplicate mode any existing item with this name is a conflict; a duplicate must
        // therefore be renamed before OK succeeds.
        mResult = (mCalcItem == null) || (mCalcItem.getCalcItemCode().equalsIgnoreCase(calcItem.getCalcItemCode()));
      } else   {
        mResult = (mCalcItem == null);
      }
      if (! mResult) {
        mMessage = "Invalid Calculation Name";
        mDetails = "A Calculation Name must be unique. " +
                   "Please provide a unique Calculation Name for the Rule Item.";
      }
    }
    // Focus returns to the name field because both checks concern the name.
    if (! mResult) {
      panelCalcName.setInitialFocus();
      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
    }
    return mResult;
    
  } /* end of validateDataEntry() */
  
  /**
   * The following inner class implements the main panel for the dialog and displays the 
   *  main description header and the required data entry fields.
   */
  public class MainPanel extends IBF_Panel {
    
    public MainPanel() {
      super();
      
      // Set the border for the main panel
      setBorder(BorderFactory.createEtchedBorder());
      
      // Build the specification panel header
      IBF_QuestionHeader mTableHeaderPanel = new IBF_QuestionHeader(
                         HEADER_ENTRY, 
                         BorderFactory.createEtchedBorder(),
                         false, 
                         true);
      mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
      mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      // The hint depends on dialogMode, which the outer constructor has set before showAppDialog
      // creates this panel.
      mTableHeaderPanel.setHintText(getDialogHint());
      
      // Configure the assembly panel with the header and the data entry sections
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.weightx = 1.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(10, 10, 0, 10);
      add(mTableHeaderPanel, mConstraints);
      
      // Add the calculation name data entry panel
      mConstraints.insets = new Insets(-2, 10, 0, 10);
      add(panelCalcName, mConstraints);
      
      // Add the calculation status panel
      add(panelActiveStatus, mConstraints);
      
      // Add the calculation result panel
      add(panelCalcResult, mConstraints);
      
      // Add the calculation equation data entry panel
      add(panelCalcEquation, mConstraints);
      
      // Add the calcuation description panel
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(-2, 10, 10, 10);
      add(panelCalcDesc, mConstraints);
      
    } /* end of MainPanel() */
  } /* end of MainPanel */
}
