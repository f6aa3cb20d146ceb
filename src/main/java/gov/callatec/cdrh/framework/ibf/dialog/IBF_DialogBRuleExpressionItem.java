package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleExpressionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTable;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;

/**
 * IBF_DialogBRuleExpressionItem class.
 * <p>
 * This dialog is used to display information about a specific expression and
 * allow updates through the top-level manager. Information is displayed in a
 * variety of firm extension components.
 */
public class IBF_DialogBRuleExpressionItem extends IBF_DialogBRuleBase
{

   /**
    * Any value other than these two leaves the dialog title empty. Other code then treats it like
    * add or edit depending on which one each check tests.
    */
   public final static int DIALOG_MODE_ADD = 0;
   public final static int DIALOG_MODE_EDIT = 1;
   
   // Dialog titles and captions
   private static final String DIALOG_TITLE_ADD = "Business Rule Add Expression Dialog";
   private static final String HEADER_TITLE_ADD = "Business Rule Manager - Rule Builder - Add Expression";
   private static final String DIALOG_TITLE_EDIT = "Business Rule Edit Expression Dialog";
   private static final String HEADER_TITLE_EDIT = "Business Rule Manager - Rule Builder - Edit Expression";
   private static final String HEADER_EXPRESSION = "Select an Expression Type";
   private static final String HEADER_ENTRY = "Specify a Question, Condition, Value(s), and Statuses";
   private static final String CAPTION_NAME = "Question Name";
   private static final String CAPTION_SELECT_TOOLTIP = "Select Question";
   private static final String CAPTION_CONDITION = "Condition";
   private static final String CAPTION_VALUE_LIST = "Value(s)";
   private static final String CAPTION_ACTIVE = "Active Status (Default: Checked)";
   private static final String CAPTION_BREAK = "Break After Action Performed Status (Default: Checked)";
   private static final String CAPTION_LOCATION = "Location to Add Expression";

   // Expression types
   private static final String CODE_EXPRESSION = "qst";
   private static final String CAPTION_EXPRESSION = "Qualified expression associated with a question";
   private static final String CODE_OTHERWISE = "Oth";
   private static final String CAPTION_OTHERWISE = "Otherwise expression (processed when all others fail)";
   
   // Expression add locations
   private static final String CODE_ADD_ABOVE = "A";
   private static final String CAPTION_ADD_ABOVE = "Above Selected Expression";
   private static final String CODE_ADD_BELOW = "B";
   private static final String CAPTION_ADD_BELOW = "Below Selected Expression";
   private static final String CODE_ADD_CHILD = "C";
   private static final String CAPTION_ADD_CHILD = "As Child of Selected Expression";
   
   /**
    * Widths passed to the GUI utilities and panel constructors as text widths, not pixel sizes.
    */
   private static final int PANEL_WIDTH = 60;
   private static final int DATA_ENTRY_WIDTH = 47;
   private static final int DATA_STATUS_WIDTH = 30;
   
   private IBF_RuleManager ruleManager;
   private int dialogMode;

   private IBF_RuleExpressionItem expressionItem;
   private IBF_RuleItem ruleItem;
   
   private IBF_QuestionRadioGroup panelExpressionType;

   private NameButtonPanel panelNameButton;
   private IBF_Button selectQuestionButton;
   private IBF_QuestionTextField panelQuestionName;
   
   private IBF_QuestionComboBox panelCondition;
   private IBF_QuestionTable panelValueList;
   private IBF_QuestionCheckBox panelActiveStatus;
   private IBF_QuestionCheckBox panelBreakStatus;
   
   private IBF_QuestionRadioGroup panelLocationToAdd;

   private IBF_QuestionData selectedQuestionData;
   
   // Store the initial expression type for comparison to help determine the dialog's
   // change status
   private String initExpressionType;
   
   /**
    * Constructor
    */
  public IBF_DialogBRuleExpressionItem(
      IBF_Main aAppFrame,
      int aDialogMode,
      IBF_RuleExpressionItem aExpressionItem,
      IBF_RuleItem aRuleItem)
  {
    // Call the base dialog's constructor
     super(aAppFrame, "");
     dialogMode = aDialogMode;
     if (dialogMode == DIALOG_MODE_ADD)
     {
       setTitle(DIALOG_TITLE_ADD);
     }
     else if (dialogMode == DIALOG_MODE_EDIT)
     {
       setTitle(DIALOG_TITLE_EDIT);
     }

    expressionItem = aExpressionItem;
    ruleItem = aRuleItem;
    ruleManager = IBF_RuleManager.getInstance();
    
    // Generate a list of OptionItem objects for the radio button group
    // representing the types of expressions available: qualified or otherwise.
    IBF_OptionSet mExpressionTypes = new IBF_OptionSet();
    mExpressionTypes.add(new IBF_OptionItem(CODE_EXPRESSION, CAPTION_EXPRESSION));
    mExpressionTypes.add(new IBF_OptionItem(CODE_OTHERWISE, CAPTION_OTHERWISE));
    
    
    // Construct a strip panel used to display the expression types as a set of
    // radio buttons
    panelExpressionType = new IBF_QuestionRadioGroup(
        HEADER_EXPRESSION,
        BorderFactory.createEtchedBorder(),
        mExpressionTypes,
        IBF_QuestionRadioGroup.ALIGN_BELOW,
        -1, // default spacing
        false,
        true);
    panelExpressionType.setRequired(true);
    panelExpressionType.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
    panelExpressionType.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
    panelExpressionType.setHintText(getExpressionTypeHint());
    // The listener is registered before the initial code is set below. Setting the code may
    // therefore already run it and enable or disable the dependent panels.
    panelExpressionType.getRadioGroup().addItemListener(new ExpressionTypeItemListener());
    
    
    // Construct a small panel used to display the question name with a button
    // next to it to allow for selection of questions not displayed in current
    // subtemplates.
    panelNameButton = new NameButtonPanel();

    // Construct a strip panel used to display the condition type as a drop-down
    // list providing a variety of selectable options.
    panelCondition = new IBF_QuestionComboBox(
        CAPTION_CONDITION,
        BorderFactory.createEtchedBorder(),
        -1, // default column count
        "", // default format mask
        IBF_QuestionComboBox.ALIGN_SIDE,
        DATA_ENTRY_WIDTH
        );
    panelCondition.getComboText().addActionListener(new ConditionTypeListener());
    
    // Construct a strip panel used to display a list of values as a set of
    // compound text fields allowing for valid data entry
    panelValueList = new IBF_QuestionTable(
        CAPTION_VALUE_LIST,
        BorderFactory.createEtchedBorder());
    panelValueList.setItemDescriptor("Value");
    panelValueList.setDisplayDeleteWarning(false);
    panelValueList.setMinRowCount(0);
    panelValueList.setMaxRowCount(100);
    panelValueList.setDisplayedRowCount(3);
    
    // Construct a strip panel used to display the active status of an expression
    // as a check box
    panelActiveStatus = new IBF_QuestionCheckBox(
        CAPTION_ACTIVE,
        BorderFactory.createEtchedBorder(),
        IBF_QuestionCheckBox.ALIGN_LEFT,
        DATA_STATUS_WIDTH);
    // The status check boxes start from the item in both modes. In add mode this shows the new
    // item's default statuses.
    panelActiveStatus.setStatus(expressionItem.getActiveStatus());
    
    // Construct a strip panel used to display the break after action status of
    // an expression as a check box
    panelBreakStatus = new IBF_QuestionCheckBox(
        CAPTION_BREAK,
        BorderFactory.createEtchedBorder(),
        IBF_QuestionCheckBox.ALIGN_LEFT,
        DATA_STATUS_WIDTH);
    panelBreakStatus.setStatus(expressionItem.getBreakAfterActionStatus());
    
    if (dialogMode == DIALOG_MODE_ADD)
    {
      // For add mode, the expression will always be a qualified one. Set the
      // panel's current setting appropriately.
      panelExpressionType.setCode(CODE_EXPRESSION);
      
      // Construct a strip panel used to display a set of location types
      // used for displaying the position of a newly added expression related
      // to the currently selected expression.
      IBF_OptionSet mAddLocations = new IBF_OptionSet();
      mAddLocations.add(new IBF_OptionItem(CODE_ADD_ABOVE, CAPTION_ADD_ABOVE));
      mAddLocations.add(new IBF_OptionItem(CODE_ADD_BELOW, CAPTION_ADD_BELOW));
      mAddLocations.add(new IBF_OptionItem(CODE_ADD_CHILD, CAPTION_ADD_CHILD));
      panelLocationToAdd = new IBF_QuestionRadioGroup(
          CAPTION_LOCATION,
          BorderFactory.createEtchedBorder(),
          mAddLocations,
          IBF_QuestionRadioGroup.ALIGN_BELOW,
          -1, // default spacing
          false,
          true);
      panelLocationToAdd.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      panelLocationToAdd.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      panelLocationToAdd.setHintText(getLocationHint());
      
      // If there are existing expressions then allow the selection of
      // the add location and set the default to below.
      // If there are no existing expressions, then prevent the selection of an add
      // location. The default is inherently used in this case.
      if (ruleItem.getExpressionList().getExpressionItemCount() > 0)
      {
        panelLocationToAdd.setRequired(true);
        // "Below" is the default location whenever there is something to place the new expression
        // next to.
        panelLocationToAdd.setCode(CODE_ADD_BELOW);
      }
      else
      {
        panelLocationToAdd.setRequired(false);
        panelLocationToAdd.setEnabled(false);
      }
    }
    else
    {
      // For edit mode, the type of the expression selected determines whether
      // the values are set for a qualified expression or if all values are
      // left blank for an otherwise one.
      if (aExpressionItem.getOtherwiseStatus())
      {
        panelExpressionType.setCode(CODE_OTHERWISE);
      }
      else
      {
        panelExpressionType.setCode(CODE_EXPRESSION);
        // This loads the question's conditions into the combo box. It clears the condition and
        // value list, so it has to run before they are set on the next two lines.
        setSelectedQuestion(aExpressionItem.getQuestionCode());
        // The integer condition type is turned into a string because the combo box is keyed by
        // string codes. It is parsed back with StringToInt on OK.
        panelCondition.setCode(expressionItem.getConditionType() + "");
        // A copy of the list is given to the table. Editing rows therefore leaves the item's own
        // list untouched until OK copies the values back, and Cancel discards them.
        panelValueList.setItemList((ArrayList) expressionItem.getComparisonValues().clone());
      }
    }
    
    // Store the initial expression type
    initExpressionType = panelExpressionType.getCode();
    
    // Set focus to the select question button
    selectQuestionButton.requestFocusInWindow();

    // Set up Enter key default to OK action
    setDefaultAction("ActionOK");

    // Set up the Escape key default to cancel
    setCancelAction("ActionCancel");
  }

   /**
    * Returns a string representing the add location (above, below, child) 
    * selected from the appropriate data entry field.
    * @return A string representing the add location.
    */
  public String getAddLocation()
  {
    // panelLocationToAdd is created only in add mode, so this is meaningful only for a dialog
    // opened in that mode. With no existing expressions no code is set, and the returned value is
    // whatever the empty group reports.
    return panelLocationToAdd.getCode();
  }

   /**
    * Displays the dialog in a visible state.
    */
   @Override
   public void showAppDialog()
   {
     IBF_DialogBRuleBase.TitlePanel mTitlePanel;
     if (dialogMode == DIALOG_MODE_EDIT)
     {
       // Build the group description panel
       mTitlePanel = new IBF_DialogBRuleBase.TitlePanel(HEADER_TITLE_EDIT);
     }
     else
     {
       // Build the group description panel
       mTitlePanel = new IBF_DialogBRuleBase.TitlePanel(HEADER_TITLE_ADD);
     }
     IBF_DialogBRuleBase.TitleSubPanel mTitleSubPanel = new IBF_DialogBRuleBase.TitleSubPanel(
       "Business Rule Name", "");
      
     MainPanel mMainPanel = new MainPanel();

     // Build the completed content pane from the various panels defined
     // above.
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
     // The negative top inset overlaps the etched borders of adjacent panels so they do not show a
     // doubled line.
     mConstraints.insets = new Insets(-2, 0, 0, 0);
     mContentPane.add(mTitleSubPanel, mConstraints);
     mConstraints.fill = GridBagConstraints.BOTH;
     mConstraints.weighty = 1.0;
     // Only the main panel takes extra vertical space when the dialog grows. The title and button
     // rows keep their height.
     mContentPane.add(mMainPanel, mConstraints);
     mConstraints.weighty = 0.0;
     mConstraints.fill = GridBagConstraints.HORIZONTAL;
     mConstraints.insets = new Insets(0, 10, 0, 10);
     buildStartupButtonPanel();
     mContentPane.add(getButtonPanel(), mConstraints);
     pack();
     // The packed size becomes the minimum, so resizing can only enlarge the dialog.
     setMinimumDialogSize(getSize());
     setResizable(true);

     // Center the container to the screen.
     IBF_UtilGUI.centerContainerToScreen(this);
     
     // Set the rule item name now that it is built
     mTitleSubPanel.setText(ruleItem.getRuleItemName());
     
     // Display the dialog
     setVisible(true);
   }

   /**
    * Builds a button panel containing the ok and cancel buttons.
    */
   protected void buildStartupButtonPanel()
   {
     IBF_Panel mButtonPanel = getButtonPanel();
     int mButtonSpacing = guiProperties.getInt("button_spacing");
     int mButtonPanelHeight = guiProperties.getInt("button_panel_height");
      // Leading glue pushes the OK and Cancel buttons to the right edge.
      mButtonPanel.add(Box.createGlue());
      addOKButton();
      mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
      addCancelButton();
      mButtonPanel.add(Box.createHorizontalStrut(1));
      mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
      // The minimum matches the preferred height so the button row does not shrink when the dialog
      // is resized. The width of 0 leaves width to the layout.
      mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
   }

   /**
    * The processAppDialogAction method is used to determine how all actions
    * should be handled by this dialog.
    *
    * @param aActionID  The unique identifier for the action.
    * @param aEvent  The event associated with the action performed.
    * @return True if the action was processed, false otherwise.
    */
   @Override
   protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
   {
     // Get the return value from the base class since it supports default
     // actions, similar to a cancel or ok, for this dialog.
     boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
     // The base class handles the default actions first. Only an action it did not handle is
     // processed here.
     if (!mActionFound)
     {
        if (aActionID.equalsIgnoreCase("ActionOK"))
        {
          // If we have valid data entry update the new values
          if ( validateDataEntry() )
          {
            // Determine if any changes were made and update the change status.
            updateChangeStatus();
            
            // Copy the data entry fields back to the expression item
            if (panelExpressionType.getCode().equalsIgnoreCase(CODE_OTHERWISE))
            {
              expressionItem.setOtherwiseStatus(true);
            }
            else
            {
              expressionItem.setOtherwiseStatus(false);
              expressionItem.setQuestionCode(selectedQuestionData.getQuestionCode());
              expressionItem.setConditionType(IBF_UtilStr.StringToInt(panelCondition.getCode()));
              expressionItem.setComparisonValues(panelValueList.getItemList());
            }
            
            // Copy the status settings regardless of whether we are handling
            // an otherwise or qualified expression.
            expressionItem.setActiveStatus(panelActiveStatus.getStatus());
            expressionItem.setBreakAfterActionStatus(panelBreakStatus.getStatus());

            setVisible(false);
            mActionFound = true;
          }
        }
        else if (aActionID.equalsIgnoreCase("ActionCancel") ||
                 aActionID.equalsIgnoreCase("ActionClose"))
        {
           setVisible(false);
           mActionFound = true;
        }
     }
      
     return mActionFound;
   }

   /**
    * Allows the dialog to locate a question based on its code value.
    * The question is expected to be located within the global tree list.
    * @param aQuestionCode The question code to locate.
    */
   private void setSelectedQuestion(
       String aQuestionCode
       )
   {
     // Locate the question if a code value was passed in
     if (aQuestionCode.length() > 0)
     {
       IBF_TreeList mTreeList = IBF_TreeList.getInstance();
       selectedQuestionData = mTreeList.getStandardQuestionConfigByCode(
               aQuestionCode);

       // If the code is not found, selectedQuestionData becomes null and the panels keep their
       // previous contents. The warning is the only feedback.
       if (selectedQuestionData != null)
       {
         // Set the new question text value
         panelQuestionName.setText(selectedQuestionData.getQuestionBestName());
         panelQuestionName.setRequired(true);
         
         // Clear the condition and value list
         panelCondition.clear();
         panelValueList.clear();

         // Update the condition type based on the available conditions for this question
         panelCondition.setEnabled(true);
         panelCondition.setRequired(true);
         // The allowed conditions come from the selected question. Each question can offer a
         // different set.
         panelCondition.getComboText().setOptionSet(
            selectedQuestionData.getRuleExpressionConditions());
         panelCondition.getComboText().loadList();
       }
       else
       {
         // Post warning to indicate valid question was expected but not located.
         String mWarningSummary = "Question for expression not available";
         String mWarningDetails = "The question selected for the expression " +
         "could not be located, it could be associated with an unloaded " +
         "subtemplate. If so, activate the appropriate subtemplate and try again.";
         IBF_UtilGUI.displayWarningMessage(mWarningSummary, mWarningDetails);
       }
     }
     else
     {
       // There is no associated question so there are no conditions either.
       selectedQuestionData = null;
       panelQuestionName.setText("");
       panelCondition.setEnabled(false);
       panelValueList.setEnabled(false);
     }
   }
   
   /**
    * Returns a HTML-formatted string describing the expression types offered
    * in this strip panel of the dialog.
    * @return  A string containing the HTML text describing the expression types.
    */
   private String getExpressionTypeHint()
   {
     String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

     // Add the title
     if (dialogMode == DIALOG_MODE_ADD)
     {
       mHTML = mHTML + "<h3>" + HEADER_TITLE_ADD + "</h3>";
     }
     else if (dialogMode == DIALOG_MODE_EDIT)
     {
       mHTML = mHTML + "<h3>" + HEADER_TITLE_EDIT + "</h3>";
     }
     
     // Add a short description of what is intended
     mHTML = mHTML + "<p>This section provides options for selecting an expression type. The " +
         "following expression types are available:</p>";
     mHTML = mHTML + "<ul>";
     mHTML = mHTML + "<li><b>" + CAPTION_EXPRESSION + ":</b> This type " +
        "expression contains a question, condition, and one or more values to be " +
        "evaluated before associated actions can be performed.</li>";
     mHTML = mHTML + "<li><b>Otherwise expression:</b> This type of expression " +
         "represents actions to be performed when no expression preceding it evaluated " +
         "to True.</li>";
     mHTML = mHTML + "</ul><br>";

     mHTML = mHTML + "</body></html>";
     return mHTML;
   }
   
   /**
    * Returns a HTML-formatted string describing the data entry options offered
    * in this strip panel of the dialog.
    * @return  A string containing the HTML text describing the data entry options.
    */
   private String getDataEntryHint()
   {
     String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

     // Add the title
     if (dialogMode == DIALOG_MODE_ADD)
     {
       mHTML = mHTML + "<h3>" + HEADER_TITLE_ADD + "</h3>";
     }
     else if (dialogMode == DIALOG_MODE_EDIT)
     {
       mHTML = mHTML + "<h3>" + HEADER_TITLE_EDIT + "</h3>";
     }
     
     // Add a short description of what is intended
     mHTML = mHTML + "<p>This section represents data entry options for the expression " +
         "based on the expression type selected. The following data entry options are " +
         "available:</p>";
     mHTML = mHTML + "<ul>";
     mHTML = mHTML + "<li><b>" + CAPTION_NAME + ":</b> Represents the name of the question to be " +
         "evaluated. The '" + CAPTION_SELECT_TOOLTIP + "' button displays a dialog allowing a question to " +
         "be selected from within the currently loaded template structures.</li>";
     mHTML = mHTML + "<li><b>" + CAPTION_CONDITION + ":</b> Represents a list of available condition " +
         "types based on the type of question selected.</li>";
     mHTML = mHTML + "<li><b>" + CAPTION_VALUE_LIST + ":</b> Represents one or more values " +
         "that the question's response will be evaluated against. When multiple values are " +
         "provided the expression evaluates to True if any of the values are a match to " +
         "the response.</li>";
     mHTML = mHTML + "<li><b>Active Status:</b> Represents whether the expression " +
         "should be evaluated or currently ignored. The active status is a useful tool for " +
         "testing out various expression scenarios in Designer.</li>";
     mHTML = mHTML + "<li><b>Break After Action Performed Status:</b> Represents the approach used after an " +
         "expression has been evaluated and actions have been performed. To Break results " +
         "in no more than one set of actions being performed within a rule. Not Breaking " +
         "allows multiple action sets to be performed as if several simple rules were " +
         "combined into one (e.g., checkbox group evaluation)."
         + "</li>";
      mHTML = mHTML + "</ul><br>";

     mHTML = mHTML + "</body></html>";
     return mHTML;
   }
   
   /**
    * Returns a HTML-formatted string describing the add locations offered
    * in this strip panel of the dialog.
    * @return  A string containing the HTML text describing the add locations.
    */
   private String getLocationHint()
   {
     String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

     // Add the title
     if (dialogMode == DIALOG_MODE_ADD)
     {
       mHTML = mHTML + "<h3>" + HEADER_TITLE_ADD + "</h3>";
     }
     else if (dialogMode == DIALOG_MODE_EDIT)
     {
       mHTML = mHTML + "<h3>" + HEADER_TITLE_EDIT + "</h3>";
     }
     
     // Add a short description of what is intended
     mHTML = mHTML + "<p>This section provides options for determining where a new " +
         "expression will be added relative to the currently selected expression. The " +
         "following location positions are available:</p>";
     mHTML = mHTML + "<ul>";
     mHTML = mHTML + "<li><b>" + CAPTION_ADD_ABOVE + ":</b> " +
         "The expression will be inserted directly above the current expression in a " +
         "logical 'OR' scenario.</li>";
     mHTML = mHTML + "<li><b>" + CAPTION_ADD_BELOW + ":</b> " +
         "The expression will be inserted directly below the current expression in a " +
         "logical 'OR' scenario.</li>";
     mHTML = mHTML + "<li><b>" + CAPTION_ADD_CHILD + ":</b> The expression will be " +
        "inserted as a child expression (indented) in a logical 'AND' scenario.</li>";
      mHTML = mHTML + "</ul><br>";

      return mHTML;
   }
   
   /**
    * Returns a boolean indicating whether the current data entry fields contain
    * appropriate data.
    * @return  True if the data entry fields are valid, false otherwise.
    */
   private boolean validateDataEntry()
   {
    boolean mResult = true;
    String mMessage = "";
    String mDetails = "";
    
    // The question entry is required except for otherwise expressions.
    if (panelQuestionName.getRequired())
    {
      if (panelQuestionName.isBlank())
      {
        mMessage = "Invalid " + CAPTION_NAME;
        mDetails = "An expression must have an associated question " +
            "except when the expression is denoted as an '" +
            "Otherwise' expression. " +
            "Please select a question name.";
        mResult = false;
        
        // Give the button focus since it is associated with this component
        selectQuestionButton.requestFocusInWindow();
      }
    }
    
    // The condition entry is required except for otherwise expressions.
    if (mResult && panelCondition.getRequired())
    {
      if (panelCondition.isBlank())
      {
        mMessage = "Invalid " + CAPTION_CONDITION;
        mDetails = "An expression must have an associated condition " +
            "except when the expression is denoted as an '" +
            "Otherwise' expression. " +
            "Please select a condition.";
        mResult = false;
        
        panelCondition.requestFocusInWindow();
      }
    }

    // The value list entry is required only for conditions that compare values.
    if (mResult && panelValueList.getRequired())
    {
      if (panelValueList.isBlank())
      {
        mMessage = "Invalid " + CAPTION_VALUE_LIST;
        mDetails = "An expression must have associated value(s) based on " + 
            "the condition selected, except when the expression " +
            "is denoted as an 'Otherwise' expression. " +
            "Please select one or more values from the list.";
        mResult = false;
        
        panelValueList.requestFocusInWindow();
      }
    }
    
    // Post a warning if the data entry wasn't valid
    if (!mResult)
    {
       IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
    }
    
    return mResult;
   }

   /**
    * Determines the change status of this dialog based on the content of
    * various fields and the original content displayed upon entering the
    * dialog.
    */
   public void updateChangeStatus()
   {
   
     // Determine if any differences are found between the original
     // expression item and the data entered.

     // Check the expression type to see if it has changed.
     // This method does not detect multiple changes such as a change in
     // expression type and condition type.
     // As a result, if there is a change in the expression type
     // this ends the check at this point.
     if (!panelExpressionType.getCode().equalsIgnoreCase(initExpressionType))
     {
       changeStatus = true;
     }
     // If it didn't change then compare the values for the various fields.
     else if (panelExpressionType.getCode().equalsIgnoreCase(CODE_EXPRESSION)
         && !expressionItem.getQuestionCode().equalsIgnoreCase(
           selectedQuestionData.getQuestionCode()))
     {
       changeStatus = true;
     }
     else if (expressionItem.getConditionType() != IBF_UtilStr.StringToInt(panelCondition.getCode()))
     {
       changeStatus = true;
     }
     else if (expressionItem.getActiveStatus() != panelActiveStatus.getStatus())
     {
       changeStatus = true;
     }
     else if (expressionItem.getBreakAfterActionStatus() != panelBreakStatus.getStatus())
     {
       changeStatus = true;
     }
     else if (expressionItem.getComparisonValues().size() != panelValueList.getItemList().size())
     {
        // If the value list size is different then something was definitely changed
        changeStatus = true;
     }
     else
     {
       String mCurrentItem;
       String mNewItem;

       // Compare each original comparison value with the entered value.
       for(int i=0; i < expressionItem.getComparisonValues().size(); i++)
       {
         mCurrentItem = (String) expressionItem.getComparisonValues().get(i);
         mNewItem = (String) panelValueList.getItemList().get(i);

         if (!mCurrentItem.equalsIgnoreCase(mNewItem))
         {
           changeStatus = true;
           break;
         }
       }
     }
   }

  /**
   * MainPanel Class.
   * <p>
   * This is a class representing the MainPanel of this dialog.
   */
   public class MainPanel extends IBF_Panel
   {
      public MainPanel()
      {
         // Default constructor
         super();
         setBorder(BorderFactory.createEtchedBorder());

         // Construct a strip panel used to display information about the expression
         IBF_QuestionText mDataEntryHeaderPanel = new IBF_QuestionText(
             HEADER_ENTRY,
             BorderFactory.createEtchedBorder(),
             false, false, true);
         mDataEntryHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
         mDataEntryHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
         mDataEntryHeaderPanel.setHintText(getDataEntryHint());
         IBF_UtilGUI.setComponentTextWidth(mDataEntryHeaderPanel, PANEL_WIDTH);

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
         add(panelExpressionType, mConstraints);
         mConstraints.insets = new Insets(0, 10, 0, 10);
         add(new IBF_QuestionDivider(), mConstraints);
         add(mDataEntryHeaderPanel, mConstraints);
         mConstraints.insets = new Insets(-2, 10, 0, 10);
         add(panelNameButton, mConstraints);
         add(panelCondition, mConstraints);
         add(panelValueList, mConstraints);
         add(panelActiveStatus, mConstraints);
         
         // The location group is added only in add mode, matching where it is constructed. The
         // last panel carries the bottom inset in each branch.
         if (dialogMode == DIALOG_MODE_ADD)
         {
           mConstraints.insets = new Insets(-2, 10, 0, 10);
            add(panelBreakStatus, mConstraints);
            add(new IBF_QuestionDivider(), mConstraints);
            mConstraints.insets = new Insets(0, 10, 10, 10);
            add(panelLocationToAdd, mConstraints);
         }
         else
         {
           mConstraints.insets = new Insets(-2, 10, 10, 10);
           add(panelBreakStatus, mConstraints);
         }
      }
   }

   /** NameButtonPanel Class.
    * <p>
    * This is a class representing a small panel displaying a text component with
    * a button next to it.
    */
   private class NameButtonPanel extends IBF_Panel
   {
       public NameButtonPanel()
       {
          // Default constructor
          super();
          
          // Construct a strip panel used to display the question name in a single
          // line text field
          panelQuestionName = new IBF_QuestionTextField(
             CAPTION_NAME,
             BorderFactory.createEtchedBorder(),
             IBF_QuestionTextField.ALIGN_SIDE,
             44);
          panelQuestionName.setRequired(true);
          // The question name is only filled in through the select button, so the field is read-only.
          panelQuestionName.getFieldText().setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

          // Construct a button used to open the question selection dialog
          selectQuestionButton = new IBF_Button(new NameButtonAction());
          selectQuestionButton.setText("...");
          selectQuestionButton.setToolTipText(CAPTION_SELECT_TOOLTIP);

          // Construct a panel used to represent a raised etched border around
          // the button component.
          IBF_Panel mButtonPanel = new IBF_Panel();
          mButtonPanel.setLayout(new BorderLayout());
          mButtonPanel.setBorder(
             BorderFactory.createCompoundBorder(
             BorderFactory.createEtchedBorder(),
             IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
          mButtonPanel.add(selectQuestionButton, BorderLayout.CENTER);
          // Fixed width for the button holder. Only the text field takes extra horizontal space.
          IBF_UtilGUI.setComponentWidth(mButtonPanel, 36);

          // Build the panel
          setLayout(new GridBagLayout());
          GridBagConstraints mConstraints = new GridBagConstraints();
          mConstraints.gridx = GridBagConstraints.RELATIVE;
          mConstraints.gridy = 0;
          mConstraints.gridwidth = 1;
          mConstraints.gridheight = 1;
          mConstraints.anchor = GridBagConstraints.NORTHWEST;
          mConstraints.fill = GridBagConstraints.BOTH;
          mConstraints.weightx = 1.0;
          mConstraints.weighty = 1.0;
          mConstraints.insets = new Insets(0, 0, 0, 0);
          add(panelQuestionName, mConstraints);
          mConstraints.weightx = 0.0;
          mConstraints.fill = GridBagConstraints.VERTICAL;
          // The negative left inset overlaps the button's border with the text field's border.
          mConstraints.insets = new Insets(0, -2, 0, 0);
          add(mButtonPanel, mConstraints);
       }
   }

   /** NameButtonAction Class.
    * <p>
    * This is a class representing an Action for the name/button panel.
    */
   private class NameButtonAction extends AbstractAction
   {
       @Override
       public void actionPerformed(ActionEvent event)
       {
          IBF_DialogBRuleExpressionQuestion mDialog = new IBF_DialogBRuleExpressionQuestion(
            getAppFrame(),
            dialogMode,
            ruleItem.getRuleItemName());
          mDialog.showAppDialog();
          // Only an explicit select replaces the question. Any other way of closing leaves the
          // current question, condition and values alone.
          if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
          {
             setSelectedQuestion(mDialog.getQuestionCode());
          }
          // The selection dialog is disposed each time, because a new one is created on every
          // press.
          mDialog.dispose();
       }
   }
   
  /** ExpressionTypeItemListener Class.
   * <p>
   * This is a class representing an Item Listener for the expression type
   * radio button group.
   */
  private class ExpressionTypeItemListener implements ItemListener
  {
    @Override
    public void itemStateChanged(ItemEvent aEvent)
    {
      // The current code is read rather than the event's state. Both the deselect and select
      // events of a switch therefore end in the same configuration.
      if (panelExpressionType.getCode().equalsIgnoreCase(CODE_EXPRESSION))
      {
        // This is a qualified expression so we need an associated question and
        // condition list. Turn them on as well as the select question button
        // used to activate a dialog.
        selectQuestionButton.setEnabled(true);
        panelQuestionName.setRequired(true);
        // Switching back to a qualified expression reloads the item's original question. This
        // clears any condition and values entered before the switch.
        setSelectedQuestion(expressionItem.getQuestionCode());
      }
      else
      {
        // This is an otherwise expression so we need to turn off the question
        // and associated components.
        selectQuestionButton.setEnabled(false);
        // An otherwise expression needs no question, condition or values. All of them are made
        // optional so validation skips them.
        panelQuestionName.setRequired(false);
        
        panelCondition.setEnabled(false);
        panelCondition.setRequired(false);
        panelValueList.setEnabled(false);
        panelValueList.setRequired(false);
      }
    }
  }
   

  /** ConditionTypeListener Class.
   * <p>
   * This is a class representing an Action Listener for the condition type
   * combo box container on this form.
   */
  private class ConditionTypeListener implements ActionListener
  {
    @Override
    public void actionPerformed(ActionEvent aActionEvent)
    {
      // Enable or disable the value list multi-text based on the condition
      // type selected. If the condition type requires a comparison value
      // then enable the compound text.
      int mConditionType = IBF_UtilStr.StringToInt(panelCondition.getCode());
      // Only these four condition codes take comparison values. Any other code, including an
      // unparsable or blank one, disables the value list and makes it optional, so validation then
      // skips it.
      if ((mConditionType == IBF_UtilRule.CONDITION_EQUAL) ||
          (mConditionType == IBF_UtilRule.CONDITION_NOT_EQUAL) ||
          (mConditionType == IBF_UtilRule.CONDITION_CONTAIN) || 
          (mConditionType == IBF_UtilRule.CONDITION_NOT_CONTAIN))
      {
        // There has to be a valid selected question object associated with this
        // fieldset for this processing.
        if (selectedQuestionData != null)
        {
          panelValueList.setEnabled(true);
          panelValueList.setRequired(true);
          
          IBF_UtilProperties mConfig = selectedQuestionData.getConfig();
          
          // If the question type is a single line text field then set the value
          // list based on the text type.
          if (selectedQuestionData.getRuleSourceType() == IBF_QuestionData.RULE_SOURCE_TYPE_TEXT)
          {
            panelValueList.setFormatType(IBF_QuestionTable.ENTRY_FORMAT_FREEFORM);
            
            // Apply the question's text entry settings to the value list
            panelValueList.setTextMask(mConfig.getText("formatMask"));
            panelValueList.setMinResponseLength(mConfig.getInt("minResponseLength"));
            panelValueList.setMaxResponseLength(mConfig.getInt("maxResponseLength"));
            panelValueList.setValidEntryCheck(mConfig.getInt("responseValidEntryCheck"));
            panelValueList.setCaseConversion(mConfig.getInt("responseCaseConversion"));
            panelValueList.setEnableSymbolsDialog(mConfig.getBoolean("enableSymbols"));
            
            // Update the illegal syntax list
            panelValueList.setIllegalCharList(mConfig.getText("illegalCharList"));
            panelValueList.setIllegalCharListMessage(mConfig.getText(
                    "illegalCharListMessage"));

            // Update the regular expression settings.
            panelValueList.setValidRegularExpression(mConfig.getText("validRegExp"));
            panelValueList.setInvalidRegularExpressionApproach(mConfig.getInt("invalidApproach"));
            panelValueList.setInvalidRegularExpressionMessage(mConfig.getText(
                    "invalidRegExpMessage"));
            
            // Validate the maximum response length since 0 is not a valid value for table data entry.
            if (panelValueList.getMaxResponseLength() == 0)
            {
              // A maximum length of 0 is not accepted by table entry, so it is replaced with 25. A
              // question configured with no maximum therefore limits each value to 25 characters
              // here.
              panelValueList.setMaxResponseLength(25);
            }
          }
          // If the question type is a menu question then set the options accordingly
          else if (selectedQuestionData.getRuleSourceType() == IBF_QuestionData.RULE_SOURCE_TYPE_OPTION)
          {
            panelValueList.setFormatType(IBF_QuestionTable.ENTRY_FORMAT_OPTIONLIST);
            panelValueList.setOptionList(
                selectedQuestionData.getQuestionOptionGroupKey(),
                selectedQuestionData.getQuestionOptionSetKey());
          }
        }
      }
      else
      {
        // The condition type doesn't need comparison values. For these
        // conditions we disable this component.
        panelValueList.setEnabled(false);
        panelValueList.setRequired(false);
      }
    }   
  }
}
