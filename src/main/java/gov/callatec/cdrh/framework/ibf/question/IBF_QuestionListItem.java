package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTableListMemo;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * IBF_QuestionListItem.java<br>
 * 
 * IBF_QuestionListItem (Question)<br><br>
 *
 * IBF_QuestionText.java<br>
 * IBF_QuestionIndent.java<br><br>
 *
 * This question represents a single code that is selected from a 
 * flat-structure list that does not require any indenting.
 *
 */
public class IBF_QuestionListItem extends IBF_Question implements IBF_QuestionDataEntryInterface {

  /**
   * Constants
   */
  public static final String TOOLTIP_NEW    = "Select Item";
  public static final String TOOLTIP_DELETE = "Clear Item";

  /**
   * Instance variables
   */
  private IBF_QuestionText     questionTextPanel;
  private IBF_TextArea         fieldItemName;
  private IBF_TextFieldBasic   fieldItemID;
  private IBF_Button           newButton;
  private IBF_Button           deleteButton;
  private IBF_QuestionIndent   questionIndentPanel;
  private JScrollPane          scrollPane;
  private Border               questionBorder;
  private boolean              includeIndent;
  private boolean              includeHint;
  private int                  optionGroupKey;
  private String               optionSetCode;
  protected ActionListener     actionListener = null;

  /**
   * Main constructor to instantiate the IBF_QuestionListItem. 
   * No indentation panel is included using this constructor.
   */
  public IBF_QuestionListItem() {
    // Starts with empty question text, a null border and no indent panel.
    this("", null, false);
  }

  /**
   * Main constructor to instantiate the IBF_QuestionListItem. 
   * No indentation panel is included using this constructor.
   *
   * @param aQuestionText The text of the question.
   * @param aQuestionBorder The border around the question.
   */
  public IBF_QuestionListItem(String aQuestionText, Border aQuestionBorder)
  {
    this(aQuestionText, aQuestionBorder, false);
  }

  /**
   * Main constructor to instantiate the IBF_QuestionListItem. 
   * This setting allows for either an indentation panel is included or
   * not included. Using the includeIndent property, the appropriate
   * panel is built.
   *
   * @param aQuestionText The text of the question.
   * @param aQuestionBorder The border around the question.
   * @param aIncludeIndent The flag to include an indentation panel preceding
   *                       the question text.
   */
  public IBF_QuestionListItem(String aQuestionText, Border aQuestionBorder,
    boolean aIncludeIndent) {
    // The border and indent flag are set before the UI is built, because the builder reads them.
    questionBorder = aQuestionBorder;
    includeIndent = aIncludeIndent;

    // Initialize other controls
    initControls();

    // Question text panel
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    setQuestionSelectedPanel(questionTextPanel);

    // Optional Question Indent Panel
    if (includeIndent) {
      // Only this constructor builds the indent panel with a fixed level of 1.
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }
    
    // Call routine to build the GUI
    buildQuestionUI(questionFactory.getQuestionListItemUI());  
  }

  /**
   * Main constructor to instantiate the IBF_QuestionListItem. 
   *
   * @param aQuestionData
   */
  public IBF_QuestionListItem(IBF_QuestionData aQuestionData) {

    // Reference instance variables
    setQuestionData(aQuestionData);
    // This constructor needs question data that returns non-null config and response properties.
    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();
    
    // Set Display Properties that belong to this class
    questionBorder = IBF_UtilGUI.getQuestionBorder();
    // These fields must be set before initControls and buildQuestionUI, because building the UI
    // reads them.
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");
    optionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    optionSetCode = aQuestionData.getQuestionOptionSetKey();

    // Other control initialization
    initControls();

    // Question Title Panel (always exists)
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
    // Custom colors are used only when the flag is set and all three strings are exactly 9
    // characters long. Each string holds three 3-digit components, so "255128000" gives red 255,
    // green 128 and blue 0. Any other length falls back to the standard colors. A component
    // outside 0-255 makes the Color constructor throw IllegalArgumentException.
    if ( (mColorCustom) && (mColorBackgroundStart.length() == 9) &&
         (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9) )
    {
      // Get custom colors
      Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
                     IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
                     IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
      Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
                     IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
                     IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
      Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
                     IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
                     IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
        questionBorder,
        mConfig.getBoolean("responseRequired"),
        mConfig.getBoolean("responseCritical"),
        includeHint,
        false,
        mForeground,
        mBackgroundStart,
        mBackgroundEnd);
    } else {
      // Get standard colors
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
        questionBorder,
        mConfig.getBoolean("responseRequired"),
        mConfig.getBoolean("responseCritical"),
        includeHint);
    }
    // The question code, override, citation flag and parent link are set before the panel is
    // registered as the selected panel.
    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion(this);
    setQuestionSelectedPanel(questionTextPanel);

    // Optional Question Indent Panel
    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }

    // Additional Text panel initialization
    if (includeHint)
    {
      // Hint settings are read from the config only when hints are included.
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }

    // Apply the enabled status and the initial response
    setEnabled(mConfig.getBoolean("enabledStatus"));
    // The initial response is applied after the enabled status is set. When the question is
    // disabled, setEnabled clears the value first and this call then shows the stored value,
    // which cannot be cleared while the question stays disabled.
    setResponse(mResponse);
    
    // Call routine to build the GUI
    buildQuestionUI(questionFactory.getQuestionListItemUI());    
  }

  /**
   * Get the type of question.
   */
  public String getQuestionType() { return "LIST_ITEM"; }

  /**
   * Determine if this container can request focus.
   *
   * @return Always true.
   */
  public boolean canRequestFocus() { return true;}

  /**
   * Determines if the object is able to receive focus, based on
   * whether the select button is enabled.
   *
   * @return True if the object can receive focus, false otherwise.
   */
  public boolean isCurrentlyFocusable() {
    // The question takes focus only while the select button is enabled, which follows the enabled
    // status.
    return newButton.isEnabled();
  }

  /**
   * Sets the initial focus for the control to the select button.
   */  
   public void setInitialFocus() {
    newButton.requestFocusInWindow();
  }

  /**
   * Set the border of the question.
   */
  public void setQuestionBorder(Border aQuestionBorder)
  {
    // The UI is rebuilt only when a different border object is given. Passing the same reference
    // does nothing.
    if (questionBorder != aQuestionBorder)
    {
      questionBorder = aQuestionBorder;

      // Call routine to build the GUI
      buildQuestionUI(questionFactory.getQuestionListItemUI());    
    }
  }

  /**
   * Return the border of the question.
   */
  public Border getQuestionBorder() { return questionBorder; }

  /**
   * Set the display setting to include or exclude an Indent Panel.
   */
  public void setIncludeIndent(boolean aIncludeIndent) 
  {
    // The UI is rebuilt only when the flag actually changes.
    if (includeIndent != aIncludeIndent)
    {
      includeIndent = aIncludeIndent;

      // Call routine to build the GUI
      buildQuestionUI(questionFactory.getQuestionListItemUI());    
    }
  }

  /**
   * Return the display setting to include or exclude an Indent Panel.
   */
  public boolean getIncludeIndent() { return includeIndent; }

  /**
   * Set the hint button visibility status
   */
  public void setHintStatus(boolean aHintStatus) { 
    questionTextPanel.setHint(aHintStatus);
  }

  /**
   * Get the hint button visibility status
   */
  public boolean getHintStatus() { return questionTextPanel.getHint(); }

  /**
   * Set the Hint text from outside
   */
  public void setHintText(String aHintText) {
    questionTextPanel.setHintText(aHintText);
  }

  /**
   * Get the Hint text from outside
   */
  public String getHintText() { return questionTextPanel.getHintText(); }

  /**
   * Set the Hint Text Style
   */
  public void setHintTextStyle(int aHintTextStyle) {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }

  /**
   * Get the Hint Text Style
   */
  public int getHintTextStyle() { return questionTextPanel.getHintTextStyle(); }

  /**
   * Set the Hint Dialog Size
   */
  public void setHintDialogSize(int aHintDialogSize) {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }

  /**
   * Get the Hint Dialog Size
   */
  public int getHintDialogSize() { return questionTextPanel.getHintDialogSize(); }

  /**
   * Call getters for question text panel.
   * Note: The following method should be used with extreme caution. The primary
   * concern is if a subclass overrides the buildQuestionUI method and alters the
   * variable declaration of this class.
   */
  public IBF_QuestionText getQuestionTextPanel() { return questionTextPanel; }

  /**
   * Call getters for question indent panel.
   */
  public IBF_QuestionIndent getQuestionIndentPanel() { return questionIndentPanel; }

  /**
   * Set the option group index from outside
   */
  public void setOptionGroupKey(int aOptionGroupKey) { optionGroupKey = aOptionGroupKey; }

  /**
   * Get the option group index
   */
  public int getOptionGroupKey() { return optionGroupKey; }

  /**
   * Set the option set code from outside
   */
  public void setOptionSetCode(String aOptionSetCode) { optionSetCode = aOptionSetCode; }

  /**
   * Get the option set code
   */
  public String getOptionSetCode() { return optionSetCode; }

  /**
   * Call getters for the text panel controls
   */
  public IBF_TextArea getFieldItemName() { return fieldItemName; }

  /**
   * Call getters for the data panel controls
   */
  public JScrollPane getScrollPane() { return scrollPane; }

  /**
   * Call getters for the text panel controls
   */
  public IBF_TextFieldBasic getFieldItemID() { return fieldItemID; }

  /**
   * Call getters for the button panel controls
   */
  public IBF_Button getDeleteButton() { return deleteButton; }
  public IBF_Button getNewButton() { return newButton; }

  /**
   * Add an ActionListener. The listener will receive an action event
   * whenever an item is selected or cleared.
   *
   * @param aActionListener ActionListener that will receive events.
   */
  public void addActionListener(ActionListener aActionListener) {
    // The listener is added as given, with no null check.
    listenerList.add(ActionListener.class, aActionListener);
  }

  /**
   * Remove an ActionListener from the component.
   *
   * @param aActionListener ActionListener to remove.
   */
  public void removeActionListener(ActionListener aActionListener) {
    // A null listener is ignored on removal.
    if (aActionListener != null)
    {
      listenerList.remove(ActionListener.class, aActionListener);
    }
  }

  /**
   * Get the value of itemName (read-only)
   */
  public String getItemName() { return fieldItemName.getText().trim(); }

  /**
   * Set the value of itemID
   */
  public void setItemID(String aItemID) {
    fieldItemID.setText(aItemID);
    // An empty ID clears the displayed name instead of looking it up. A null ID would throw here.
    if (aItemID.length() > 0)
    {
      IBF_Options mOptions = IBF_Options.getInstance();
      // The lookup uses the trimmed ID read back from the field, not the raw argument.
      fieldItemName.setText(mOptions.getOptionItemText(optionGroupKey, optionSetCode, getItemID()));
    } else {
      fieldItemName.setText("");
    }
    // Clearing is possible only while an item is selected and the question is enabled.
    deleteButton.setEnabled((aItemID.length() > 0) && newButton.isEnabled());
  }

  /**
   * Get the value of itemID
   */
  public String getItemID() { return fieldItemID.getText().trim(); }

  /**
   * Determine if the itemID field is blank.
   *
   * @return true/false based on whether the field is blank.
   */
  public boolean isBlank() { return getItemID().length() == 0; }

  /**
   * Determine if the itemID field is missing.
   *
   * @return true/false based on whether the field is missing.
   */
  public boolean isMissing()
  {
    boolean mResult = false;
    // A blank item counts as missing only when the question is required. An optional blank
    // question is never missing.
    if (getRequired()) { mResult = getItemID().length()==0; }
    return mResult;
  }

  /**
   * Clear the value of the itemID and itemName.
   */
  public void clear() { setItemID(""); }

  /**
   * Determine if the response value has changed.
   *
   * @return true/false based on the value of the field changing.
   */
  public boolean hasChanged()
  {
    boolean mResult = false;
    if (getQuestionData() != null)
    {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      String mItemID = mResponse.getText("value");
      // The trimmed current ID is compared with the stored response value. When the stored value
      // is null, equals returns false, so the question reports a change.
      mResult = !(getItemID().equals(mItemID));
    }
    return mResult;
  }

  /**
   * Save the value of the response
   */
  public void save()
  {
    // The response properties are written only when the value differs from the stored one.
    if (hasChanged())
    {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      loadResponseProperties(mResponse);
    }
  }

  /**
   * Restore the original value of the response
   */
  public void refresh()
  {
    // The stored response is reloaded only when the displayed value differs from it.
    if (hasChanged())
    {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      setResponse(mResponse);
    }
  }

  /**
   * Enable or disable the question object. The exact definition of enabled/disabled
   * is dependent on the type of object.
   */
  public void setEnabled(boolean aEnableStatus) {
    // A required-override on the text panel disables both buttons, whatever status is requested.
    boolean mNewEnabledStatus = (aEnableStatus &&
      !questionTextPanel.getRequiredOverride());
    deleteButton.setEnabled(mNewEnabledStatus);
    newButton.setEnabled(mNewEnabledStatus);
    // Disabling also clears the value, so a disabled question never keeps a response.
    if (!mNewEnabledStatus) { clear(); }
  }

  /**
   * Return the enabled state of the question object.
   */
  public boolean getEnabled() { return newButton.isEnabled(); }

  /**
   * Call the routine on the question text panel to set the
   * required status.
   */
  public void setRequired(boolean aRequiredStatus) {
    questionTextPanel.setRequired(aRequiredStatus);
  }

  /**
   * Call the routine on the question text panel to get the
   * required status.
   */
  public boolean getRequired() {
    return questionTextPanel.getRequired();
  }

  /**
   * Call the routine on the question text panel to set the
   * citation status.
   */
  public void setCitation(boolean aCitationStatus) {
    questionTextPanel.setCitation(aCitationStatus);
  }

  /**
   * Call the routine on the question text panel to get the
   * citation status.
   */
  public boolean getCitation() {
    return questionTextPanel.getCitation();
  }

  /**
   * The nullFlavor is not used by this question.
   */
  public void setNullFlavor(String aValue) { }

  /**
   * Get the nullFlavor of the response (always empty)
   */
  public String getNullFlavor() { return ""; }

  /**
   * Return the fully loaded IBF_UtilProperties object describing
   * the properties of the question being answered.
   */
  public IBF_UtilProperties getResponse() {
    // Each call builds a new properties object, so the stored response is left unchanged.
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return mResponse;
  }

  /**
   * Get the actual value of the response.
   */
  public String getResponseValue() { return getItemID(); }

  /**
   * Get the actual value of the response's null flavor (if applicable).
   */
  public String getResponseNullFlavor() { return getNullFlavor(); }

  /**
   * Pass a IBF_UtilProperties object from the Data Layer which describes
   * the question and its response.
   */
  public void setResponse(IBF_UtilProperties aResponse) {
    setItemID(aResponse.getText("value"));
  }

  /**
   * Set the actual value of the response.
   */
  public void setResponseValue(String aResponse)
  {
    setItemID(aResponse);
  }

  /**
   * Set a single property of the question. The
   * propertyName is the actual DB field and the
   * propertyValue is the value that it should be set
   * to.
   *
   * A property field has changed in the database.
   * Update the GUI control to reflect that change.
   */
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
    // Property names match case-insensitively. Unrecognized names are ignored.
    if (aPropertyNameChange.equalsIgnoreCase("questionText"))
    {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
    {
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
    {
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // A question that has just been disabled is also made not required.
      if (!getEnabled()) { setRequired(false); }
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
    {
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
    {
      questionTextPanel.setHintText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
    {
      // The text value is converted to an int before it is applied.
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
    {
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
    {
      // Single color properties are parsed with the shared color helper, not with the fixed
      // 9-digit split used in the constructor.
      questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
    {
      questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
    {
      questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
  }

  /**
   * Initialize any controls required when constructing component.
   */
  private void initControls()
  {
    fieldItemID = new IBF_TextFieldBasic();
    fieldItemID.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
    setComponentScrollFocus(fieldItemID);

    fieldItemName = new IBF_TextArea();
    // The name area is display-only and is filled from the option lookup in setItemID.
    fieldItemName.setReadOnly(true);
    fieldItemName.setRows(3);
    setComponentScrollFocus(fieldItemName);

    scrollPane = new JScrollPane();

    newButton = new IBF_Button(new DisplayItemListDialog());
    newButton.setToolTipText(TOOLTIP_NEW);
    setComponentScrollFocus(newButton);

    deleteButton = new IBF_Button(new clearTextAction());
    deleteButton.setToolTipText(TOOLTIP_DELETE);
    setComponentScrollFocus(deleteButton);
  }

  /**
   * Loads GUI components into response properties
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    // Only the item ID is stored as the response value. The name is always derived from the
    // options again.
    aResponse.setText("value", getItemID());
  }

  /**
   * Redirect ActionListener event like a binding
   */
  protected void fireActionPerformed(ActionEvent aActionEvent)
  {
    // Guaranteed to return a non-null array
    Object[] mListeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = mListeners.length-2; i>=0; i-=2)
    {
      // The listener list stores pairs of class and listener, so the loop steps by two from the
      // last pair. Each ActionListener gets a new event whose source is this question rather than
      // the button, and which keeps the original command and modifiers.
      if (mListeners[i]==ActionListener.class)
      {
        ActionEvent mActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
          aActionEvent.getActionCommand(), aActionEvent.getModifiers());
        ((ActionListener)mListeners[i+1]).actionPerformed(mActionEvent);
      }
    }
  }

  /**
    * Class to clear the item and check the question rules
    */
  public class clearTextAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent event)
    {
      // Clear the item using the enclosing class
      clear();
      // Rules are checked before listeners are notified, so listeners see the form state after the
      // rules have been applied.
      checkRules();

      // Fire ActionPerformed (send event)
      ActionEvent mActionEvent = new ActionEvent(IBF_QuestionListItem.this,
        ActionEvent.ACTION_PERFORMED, getItemID());
      fireActionPerformed(mActionEvent);
    }

  }

  /**
   * Class to display the item list dialog and select an item
   */
  public class DisplayItemListDialog extends AbstractAction
  {
    public void actionPerformed(ActionEvent event)
    {
      // Get the application window
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();

      // Show the dialog with the option set of this question
      IBF_Options mOptions = IBF_Options.getInstance();
      IBF_OptionSet mOptionSet = mOptions.getOptionSet(optionGroupKey, optionSetCode);
      // The current item ID is passed in so the dialog can start from the existing selection.
      IBF_DialogTableListMemo mDialog = new IBF_DialogTableListMemo(mAppFrame, mOptionSet, getItemID());
      mDialog.showAppDialog();

      // Apply the selection only if an item was selected
      if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
      {
        setItemID(mDialog.getSelectedOptionItemCode());
        // Rules are checked before listeners are notified, so listeners see the form state after
        // the rules have been applied.
        checkRules();

        // Fire ActionPerformed (send event)
        ActionEvent mActionEvent = new ActionEvent(IBF_QuestionListItem.this,
          ActionEvent.ACTION_PERFORMED, getItemID());
        fireActionPerformed(mActionEvent);
      }
      mDialog.dispose();
    }
  }

  /**
   * Check the question rules after updating the value of this
   * question.
   */
  private void checkRules()
  {
    // Check for the parent container. The question form
    // may not always exist, therefore only apply the
    // question rule if it can be found.
    Container mContainer = this.getParent();
    // The loop walks up the parent chain and stops at the first enclosing question form. When the
    // question is not placed inside a form, no rules are applied at all.
    while (mContainer != null)
    {
      if (mContainer instanceof IBF_QuestionForm)
      {
        // Check for questionRules
        ((IBF_QuestionForm)mContainer).applyQuestionRules(
          this.getItemID(), this.getQuestionData()
        );

        // Check the RuleManager for questions to unlock
        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
        // The rule manager is a shared singleton. Rules are processed only when no form is already
        // attached, which keeps a rule-triggered change from starting a nested pass. The form is
        // cleared again afterwards so the next change can run.
        if (mRuleManager.getQuestionForm() == null)
        {
          mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
          mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
          mRuleManager.setQuestionForm(null);
        }

        // Exit the loop
        break;
      } else {
        mContainer = mContainer.getParent();
      }
    }
  }
}
