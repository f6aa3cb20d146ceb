package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextEditPopupMenu;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldMasked;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Question component that pairs an IBF_QuestionText panel with an IBF_TextFieldMasked entry field,
 * and optionally an indent panel. The response is held as a single "value" text. The layout is
 * built by the UI object that questionFactory returns for text-mask questions.
 */
public class IBF_QuestionTextMask extends IBF_Question implements IBF_QuestionDataEntryInterface {
  public static final int ALIGN_SIDE = 0;
  public static final int ALIGN_BELOW = 1;

  private IBF_QuestionText questionTextPanel;
  private IBF_QuestionIndent questionIndentPanel;
  private IBF_TextFieldMasked fieldText;
  private int responseAlignment;
  private boolean includeIndent;
  private boolean includeHint;
  private int displayLength;
  private Border questionBorder;
  private boolean enableRuleProcess;
  private String validRuleProcess;
  private JPanel scrollPanel;

  /** ****************************************************************
   * Constructor - Build Default Question Component with Default Values.
   */
  public IBF_QuestionTextMask() {
    // Defaults are empty question text, no border, ALIGN_SIDE (0), display length 0 and no indent
    // panel.
    this("", null, 0, 0, false);
  }

  /** ****************************************************************
   * Constructor - Build Question Component with Specified
   * Question Text and Question Border.
   *
   * @param aQuestionText Specified Question Text.
   * @param aQuestionBorder Specified Question Border.
   */
  public IBF_QuestionTextMask(String aQuestionText, Border aQuestionBorder) {
    this(aQuestionText, aQuestionBorder, 0, 0, false);
  }

  /** ****************************************************************
   * Constructor - Build Question Component with Specified
   * Question Text, Question Border, and Response Alignment.
   *
   * @param aQuestionText Specified Question Text.
   * @param aQuestionBorder Specified Question Border.
   * @param aResponseAlignment Specified Response Alignment.
   */
  public IBF_QuestionTextMask(String aQuestionText, Border aQuestionBorder, int aResponseAlignment) {
    this(aQuestionText, aQuestionBorder, aResponseAlignment, 0, false);
  }

  /** ****************************************************************
   * Constructor - Build Question Component with Specified
   * Question Text, Question Border, Response Alignment
   * And Display Length.
   *
   * @param aQuestionText Specified Question Text.
   * @param aQuestionBorder Specified Question Border.
   * @param aResponseAlignment Specified Response Alignment.
   * @param aDisplayLength Specified Display Length.
   */
  public IBF_QuestionTextMask(String aQuestionText, Border aQuestionBorder, int aResponseAlignment, int aDisplayLength) {
    this(aQuestionText, aQuestionBorder, aResponseAlignment, aDisplayLength, false);
  }

  /** ****************************************************************
   * Constructor - Build Question Component with Specified
   * Question Text, Question Border, Response Alignment,
   * Display Length And Indent Inclusion.
   *
   * @param aQuestionText Specified Question Text.
   * @param aQuestionBorder Specified Question Border.
   * @param aResponseAlignment Specified Response Alignment.
   * @param aDisplayLength Specified Display Length.
   * @param aIncludeIndent Specified Indentation Status.
   */
  public IBF_QuestionTextMask(String aQuestionText, Border aQuestionBorder, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent) {
    questionBorder = aQuestionBorder;
    responseAlignment = aResponseAlignment;
    includeIndent = aIncludeIndent;
    displayLength = aDisplayLength;
    // Stays null until setScrollPanel is called, so scrolling on focus is off by default.
    scrollPanel = null;

    // The text panel and entry field must exist before buildQuestionUI runs, because the UI object
    // lays out these members.
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    setQuestionSelectedPanel(questionTextPanel);

    // This constructor attaches no document listener or popup menu, so checkRules never runs for
    // components built this way.
    fieldText = new IBF_TextFieldMasked();
    setComponentScrollFocus(fieldText);

    // Without an indent, questionIndentPanel stays null and getQuestionIndentPanel returns null.
    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }

    // Called last so the layout sees every field assigned above.
    buildQuestionUI(questionFactory.getQuestionTextMaskUI());
  }

  /** ****************************************************************
   * Constructor - Build Question Component using Question XML Object.
   *
   * @param aQuestionData Question XML Object that Defines Question
   * Configuration.
   */
  public IBF_QuestionTextMask(IBF_QuestionData aQuestionData) {
    // Question data is set first, because setResponse and later hasChanged/save read it back
    // through getQuestionData.
    setQuestionData(aQuestionData);
    scrollPanel = null;

    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();

    questionBorder = IBF_UtilGUI.getQuestionBorder();
    responseAlignment = mConfig.getInt("alignment");
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");
    displayLength = mConfig.getInt("displayLength");
    enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
    validRuleProcess = mConfig.getText("validRuleProcess");

    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

    // Custom colours apply only when colorCustom is set and all three colour strings are exactly 9
    // characters. Each string holds three 3-digit channels, e.g. "255128000" gives Color(255, 128,
    // 0). Otherwise the default-coloured text panel is built.
    if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
      Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
      Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
      Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
    } else {
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
    }
    // These settings are applied to the text panel before setEnabled, because setEnabled reads
    // getRequiredOverride from it.
    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    // Gives the text panel a back reference to this question.
    questionTextPanel.setParentQuestion(this);
    setQuestionSelectedPanel(questionTextPanel);
    // Only the data-driven indent panel is created here; with indentInclude false it stays null.
    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }
    if (includeHint) {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }

    fieldText = new IBF_TextFieldMasked();
    fieldText.addMouseListener(new IBF_TextEditPopupMenu(fieldText));
    // Rule checks run on every insert, remove or attribute change of the document, including text
    // set by code. During construction this component has no parent yet, so the container walk in
    // checkRules finds no form and no rules run for the initial value.
    fieldText.getDocument().addDocumentListener(new TextDocumentListener());
    // Mask, entry checks, case conversion and the regular-expression rules are configured before
    // setResponse, so the saved value is loaded under the final field settings.
    fieldText.setTextMask(mConfig.getText("format"));
    fieldText.setValidEntryCheck(mConfig.getInt("responseValidEntryCheck"));
    fieldText.setCaseConversion(mConfig.getInt("responseCaseConversion"));
    fieldText.setValidRegularExpression(mConfig.getText("validRegExp"));
    fieldText.setInvalidRegularExpressionApproach(mConfig.getInt("invalidApproach"));
    fieldText.setInvalidRegularExpressionMessage(mConfig.getText("invalidRegExpMessage"));
    fieldText.setIllegalCharList(mConfig.getText("illegalCharList"));
    fieldText.setIllegalCharListMessage(mConfig.getText("illegalCharListMessage"));

    // Registers this question as the data-entry owner that the field calls back into.
    fieldText.setDataEntryOwnerCallBack(this);

    setComponentScrollFocus(fieldText);

    // setEnabled(false), or an active required override, clears the text. setResponse then reloads
    // the stored value, so a disabled field still shows its saved response.
    setEnabled(mConfig.getBoolean("enabledStatus"));
    setResponse(mResponse);

    buildQuestionUI(questionFactory.getQuestionTextMaskUI());
  }

  /** ****************************************************************
   * Get Question Type Defined by This Class.
   *
   * @return Question Type for This Class.
   */
  public String getQuestionType() {
    return "TEXTMASK";
  }

  /** ****************************************************************
   * Determine if Question Component is Capable of Getting Focus.
   *
   * @return Component Can Get Focus.
   */
  public boolean canRequestFocus() {
    return true;
  }

  /** ****************************************************************
   * Determine if Question Component is Currently Enabled to Receive
   * User Input. Used in Conjunction With Focus.
   *
   * @return Component Currently Enabled to Get Focus.
   */
  public boolean isCurrentlyFocusable() {
    // Focusability follows the entry field alone, not the text panel.
    return fieldText.isEnabled();
  }

  /** ****************************************************************
   * Set Initial Focus On Question Object.
   */
  public void setInitialFocus() {
    fieldText.requestFocusInWindow();
  }

  /** ****************************************************************
   * Set Scrollable Panel containing This Component and Associate a
   * Focus Listener To This Component.
   *
   * @param aScrollPanel Scrollable Panel in Which This Component
   * is Displayed.
   */
  public void setScrollPanel(JPanel aScrollPanel) {
    scrollPanel = aScrollPanel;
    if (scrollPanel != null) {
      // Each call with a non-null panel adds one more focus listener. Repeated calls therefore
      // scroll once per listener added.
      fieldText.addFocusListener(new DataEntryFocusListener());
    }
  }

  /** ****************************************************************
   * Set Response Alignment for Question Object.
   *
   * @param aResponseAlignment Relative Response Alignment for Question
   * Object Defined with Any One of the Passed Alignment Values:
   *
   * <br><br> Valid Alignment Values are: <li> IBF_QuestionTextMask.ALIGN_SIDE
   * <br><li> IBF_QuestionTextMask.ALIGN_BELOW
   */
  public void setResponseAlignment(int aResponseAlignment) {
    // The layout is rebuilt only when the value actually changes, which avoids needless rebuilds.
    if (responseAlignment != aResponseAlignment) {
      responseAlignment = aResponseAlignment;
      buildQuestionUI(questionFactory.getQuestionTextMaskUI());
    }
  }

  /** ****************************************************************
   * Get Response Alignment for Question Object.
   *
   * @return Relative Response Alignment for Question
   * Object Defined with Any One of the Passed Alignment Values:<br>
   *
   * <li> IBF_QuestionTextMask.ALIGN_SIDE
   * <br><li> IBF_QuestionTextMask.ALIGN_BELOW
   */
  public int getResponseAlignment() {
    return responseAlignment;
  }

  /** ****************************************************************
   * Set the Border for the Question Object.
   *
   * @param aQuestionBorder Desired Question Border.
   */
  public void setQuestionBorder(Border aQuestionBorder) {
    // This compares references, so an equal but distinct Border object still triggers a rebuild.
    if (questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionTextMaskUI());
    }
  }

  /** ****************************************************************
   * Get Border for Question Object.
   *
   * @return Current Question Border.
   */
  public Border getQuestionBorder() {
    return questionBorder;
  }

  /** ****************************************************************
   * Set Status Indicating if Indent Panel is Included in Question
   * Component.
   *
   * @param aIncludeIndent Indent Status.
   */
  public void setIncludeIndent(boolean aIncludeIndent) {
    if (includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionTextMaskUI());
    }
  }

  /** ****************************************************************
   * Get Status Indicating if Indent Panel is Included in Question
   * Component.
   *
   * @return Current Indent Status.
   */
  public boolean getIncludeIndent() {
    return includeIndent;
  }

  /** ****************************************************************
   * Set Status Indicating Whether Hint Panel is Displayed or Not.
   *
   * @param aHintStatus Current Hint Panel Display Status.
   */
  public void setHintStatus(boolean aHintStatus) {
    questionTextPanel.setHint(aHintStatus);
  }

  /** ****************************************************************
   * Get Status Indicating if Hint is Panel is Displayed or Not.
   *
   * @return Current Hint Panel Display Status.
   */
  public boolean getHintStatus() {
    return questionTextPanel.getHint();
  }

  /** ****************************************************************
   * Set Hint Text Displayed in Hint Dialog Window.
   *
   * @param aHintText String of Text to be Displayed in Hint Dialog.
   */
  public void setHintText(String aHintText) {
    questionTextPanel.setHintText(aHintText);
  }

  /** ****************************************************************
   * Get Hint Text Displayed in Hint Dialog Window.
   *
   * @return String of Text Currently Being Displayed in Hint Dialog.
   */
  public String getHintText() {
    return questionTextPanel.getHintText();
  }

  /** ****************************************************************
   * Set Hint Text Style for Hint Dialog Window.
   *
   * @param aHintTextStyle Text Style Code Used in Hint Dialog.
   */
  public void setHintTextStyle(int aHintTextStyle) {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }

  /** ****************************************************************
   * Get Hint Text Style for Hint Dialog Window.
   *
   * @return Text Style Code Currently Used in Hint Dialog.
   */
  public int getHintTextStyle() {
    return questionTextPanel.getHintTextStyle();
  }

  /** ****************************************************************
   * Set Hint Dialog Size.
   *
   * @param aHintDialogSize Hint Dialog Size.
   */
  public void setHintDialogSize(int aHintDialogSize) {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }

  /** ****************************************************************
   * Get Hint Dialog Size Setting.
   *
   * @return Hint Dialog Size.
   */
  public int getHintDialogSize() {
    return questionTextPanel.getHintDialogSize();
  }

  /** ****************************************************************
   * Set Display Length for Response Panel.
   *
   * @param aDisplayLength Display Length for Response Panel.
   */
  public void setDisplayLength(int aDisplayLength) {
    if (displayLength != aDisplayLength) {
      displayLength = aDisplayLength;
      buildQuestionUI(questionFactory.getQuestionTextMaskUI());
    }
  }

  /** ****************************************************************
   * Get Display Length for Response Panel.
   *
   * @return Current Display Length for Response Panel.
   */
  public int getDisplayLength() {
    return displayLength;
  }

  /** ****************************************************************
   * Set Text Mask Specifying Text Layout.
   *
   * @param aTextMask Mask Character Specification.
   */
  public void setTextMask(String aTextMask) {
    fieldText.setTextMask(aTextMask);
  }

  /** ****************************************************************
   * Get Text Mask Specifying Text Layout.
   *
   * @return Mask Character Specification.
   */
  public String getTextMask() {
    return fieldText.getTextMask();
  }

  /** ****************************************************************
   * Set Valid Regular Expression Used to Test if Response Text is Valid.
   *
   * @param aValidRegularExpression Valid Regular Expression Used to
   * Test if Response Text is Valid.
   */
  public void setValidRegularExpression(String aValidRegularExpression) {
    fieldText.setValidRegularExpression(aValidRegularExpression);
  }

  /** ****************************************************************
   * Get Valid Regular Expression Used to Test if Response Text is Valid.
   *
   * @return Valid Regular Expression Used to
   * Test if Response Text is Valid.
   */
  public String getValidRegularExpression() {
    return fieldText.getValidRegularExpression();
  }

  // - Invalid Regular Expression Message
  /** ****************************************************************
   * Set Invalid Regular Expression Message Displayed
   *
   * @param aInvalidRegularExpressionMessage Message Displayed
   * For Invalid Regular Response Text.
   */
  public void setInvalidRegularExpressionMessage(String aInvalidRegularExpressionMessage) {
    fieldText.setInvalidRegularExpressionMessage(aInvalidRegularExpressionMessage);
  }

  /** ****************************************************************
   * Get Invalid Regular Expression Message Displayed.
   *
   * @return Message Displayed For Invalid Regular Response Text.
   */
  public String getInvalidRegularExpressionMessage() {
    return fieldText.getInvalidRegularExpressionMessage();
  }

  // - Invalid Regular Expression Approach
  /** ****************************************************************
   * Set Approach To Be Used When Response Text is Invalid.
   *
   * @param aInvalidRegularExpressionApproach Approach Code To Be Used When
   * Response Text is Invalid.
   */
  public void setInvalidRegularExpressionApproach(int aInvalidRegularExpressionApproach) {
    fieldText.setInvalidRegularExpressionApproach(aInvalidRegularExpressionApproach);
  }

  /** ****************************************************************
   * Get Approach To Be Used When Response Text is Invalid.
   *
   * @return Approach Code To Be Used When Response Text is Invalid.
   */
  public int getInvalidRegularExpressionApproach() {
    return fieldText.getInvalidRegularExpressionApproach();
  }

  /** ****************************************************************
   * Get This Component's Question Panel Name for Targeted Question
   * Component.
   *
   * @return Question Text Panel For This Component.
   */
  public IBF_QuestionText getQuestionTextPanel() {
    return questionTextPanel;
  }

  /** ****************************************************************
   * Get This Component's Indent Panel.
   *
   * @return Indent Text Panel For This Component.
   */
  public IBF_QuestionIndent getQuestionIndentPanel() {
    return questionIndentPanel;
  }

  /** ****************************************************************
   * Get This Component's Field Panel for Data Entry.
   *
   * @return Data Entry Field For This Component.
   */
  public IBF_TextFieldMasked getFieldText() {
    return fieldText;
  }

  /** ****************************************************************
   * Set Value of Text Entry Field for This Component.
   *
   * @param aText Text Assigned to Text Entry Field for This Component.
   */
  public void setText(String aText) {
    fieldText.setText(aText);
  }

  /** ****************************************************************
   * Get Value of Text Entry Field for This Component.
   *
   * @return Text Assigned to Text Entry Field for This Component.
   */
  public String getText() {
    return fieldText.getText();
  }

  /** ****************************************************************
   * Determine if Component Response is Blank.
   *
   * @return Status Indicating if Component Response is Blank.
   */
  public boolean isBlank() {
    // Blank means zero characters; whitespace counts as content.
    return getText().length() == 0;
  }

  /** ****************************************************************
   * Determine if Component Response is Currently Missing.
   *
   * @return Status Indicating if Component Response is Currently Missing.
   */
  public boolean isMissing() {
    // A response is missing only when it is both required and blank.
    return getRequired() && isBlank();
  }

  /** ****************************************************************
   * Clear Current Response Data for Component.
   */
  public void clear() {
    setText("");
  }

  /** ****************************************************************
   * Determine if Current Component Response Has Been Changed.
   *
   * @return Status Indicating if Component Response Has Been Changed.
   */
  public boolean hasChanged() {
    boolean mResult = false;
    // With no question data there is nothing to compare against, so hasChanged is false. save and
    // refresh then do nothing.
    if (getQuestionData() != null) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      String mText = mResponse.getText("value");
      // Any difference from the stored "value" counts, including case or whitespace.
      mResult = !getText().equals(mText);
    }
    return mResult;
  }

  /** ****************************************************************
   * Save Controlling Question Dialog Component to Assigned Question Data
   * Object. Populating Response Sub-Element of the Current Question
   * Data Object.
   */
  public void save() {
    if (hasChanged()) {
      // - Get Current XML Response.
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      // - Store Change of Response to Change Log Manager.
      IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
      // The old text is read from mResponse before loadResponseProperties overwrites it. Swapping
      // these steps would log the new value twice.
      if (mChangeLogManager.getChangeTrackingStatus()) {
        // - Build Change Log Message.
        String mOldText = IBF_UtilStrFormat.formatMaskForDisplay(mResponse.getText("value"), fieldText.getTextMask(), '*');
        String mNewText = IBF_UtilStrFormat.formatMaskForDisplay(getText(), fieldText.getTextMask(), '*');
        // - Record Change in Change Log.
        getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, getChangeSource(), mOldText, mNewText);
      }
      // Updates the stored response in place; hasChanged is false afterwards.
      loadResponseProperties(mResponse);
    }
  }

  /** ****************************************************************
   * Refesh Control UI.
   */
  public void refresh() {
    // Reloads the field from stored data only when it differs, which avoids firing document events
    // and rule checks when nothing changed.
    if (hasChanged()) {
      // - Get Current XML Response.
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      setResponse(mResponse);
    }
  }

  /** ****************************************************************
   * Set Status Indicating Whether Component is Enabled or Disabled.
   *
   * @param aEnableStatus Current Enabled State.
   */
  public void setEnabled(boolean aEnableStatus) {
    // A required override keeps the field disabled whatever is requested. Disabling always clears
    // the entry, which also fires the rule check.
    boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();
    fieldText.setEnabled(mNewEnabledStatus);
    if (!mNewEnabledStatus) {
      clear();
    }
  }

  /** ****************************************************************
   * Get Status Indicating If Component Is Currently Enabled or Disabled.
   *
   * @return Current Enabled State.
   */
  public boolean getEnabled() {
    return fieldText.isEnabled();
  }

  // - Question Required Methods
  /** ****************************************************************
   * Set Status Indicating Whether Required Indicator
   * is Displayed or Not for This Question.
   *
   * @param aRequiredStatus Current Required Indicator Display Status.
   */
  public void setRequired(boolean aRequiredStatus) {
    questionTextPanel.setRequired(aRequiredStatus);
  }

  /** ****************************************************************
   * Get Status Indicating if Required Indicator is Displayed or
   * Not for This Question.
   *
   * @return Current Required Indicator Display Status.
   */
  public boolean getRequired() {
    return questionTextPanel.getRequired();
  }

  // - Question Citation Methods
  /** ****************************************************************
   * Set Status Indicating if Citation Is Assigned to this Question.
   *
   * @param aCitationStatus Current Citation Assignment Status.
   */
  public void setCitation(boolean aCitationStatus) {
    questionTextPanel.setCitation(aCitationStatus);
  }

  /** ****************************************************************
   * Get Status Indicating If Citation Is Assigned to this Question.
   *
   * @return Current Citation Assignment Status.
   */
  public boolean getCitation() {
    return questionTextPanel.getCitation();
  }

  // - Null Flavor / Reason Codes
  /** ****************************************************************
   * Required for IBF_QuestionDataEntryInterface.
   * Used when Question Supports Both Data Value and NullFlavor Value.
   * Set Option Selected For Option Null-Flavor Code.
   *
   * @param aValue Null-Flavor Code Selected.
   */
  public void setNullFlavor(String aValue) {
    // - Does Nothing For Text Field
  }

  /** ****************************************************************
   * Required for IBF_QuestionDataEntryInterface.
   * Used when Question Supports Both Data Value and NullFlavor Value.
   * Get Option Selected For Option Null-Flavor Code.
   *
   * @return Always an Empty String For Text Field.
   */
  public String getNullFlavor() {
    return "";
  }

  // ----------------------------------------------------
  // - Set / Get Question Object Response Value
  // ----------------------------------------------------

  /** ****************************************************************
   * Get Question Object Response Value.
   *
   * @return Current Response Value Set to Question Object.
   */
  public IBF_UtilProperties getResponse() {
    // Returns a new properties object holding only "value"; the stored response is not touched.
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return mResponse;
  }

  /** ****************************************************************
   * Get Question Object Response Value For Question That Contains
   * Only a Data Value Element With No Other Sub-Elements.
   *
   * @return Current Response Value Set to Question Object.
   */
  public String getResponseValue() {
    return getText();
  }

  /** ****************************************************************
   * Get Question Object Response Value For Question That Supports
   * NullFlavor Responses.
   *
   * @return Current NullFlavor Response Value Set to Question Object.
   */
  public String getResponseNullFlavor() {
    return getNullFlavor();
  }

  /** ****************************************************************
   * Set Response Values Based On Values Contained in Passed Response
   * Structure.
   *
   * @param aResponse Response Structure Containing Values Used to
   * Populate Controlling Question Object.
   */
  public void setResponse(IBF_UtilProperties aResponse) {
    // Replaces the whole field text, which fires the document listener and may run rules.
    setText(aResponse.getText("value"));
  }

  /** ****************************************************************
   * Set Response Values Containing Only a "Value" Sub-Element.
   *
   * @param aResponse String Containing Value Used to
   * Populate Controlling Question Object.
   */
  public void setResponseValue(String aResponse) {
    setText(aResponse);

  }

  /** ****************************************************************
   * Adjust Question Property Associated With Passed Question Property Name
   * and Value.
   *
   * @param aPropertyNameChange Name of Property To Be Changed.
   * @param aPropertyValueChange Value Property To Be Assigned
   * to Associated Question Property.
   */
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
    // Property names match without regard to case. An unknown name is ignored without error.
    // Numeric and yes/no values are parsed from text.
    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("format")) {
      fieldText.setTextMask(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("responseValidEntryCheck")) {
      fieldText.setValidEntryCheck(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("responseCaseConversion")) {
      fieldText.setCaseConversion(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("illegalCharList")) {
      fieldText.setIllegalCharList(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("illegalCharListMessage")) {
      fieldText.setIllegalCharListMessage(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("validRegExp")) {
      fieldText.setValidRegularExpression(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("invalidApproach")) {
      fieldText.setInvalidRegularExpressionApproach(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("invalidRegExpMessage")) {
      fieldText.setInvalidRegularExpressionMessage(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("alignment")) {
      // Alignment and enabled state go through this class's setters, so their rebuild and clear
      // behaviour applies. Hint and colour changes go straight to the text panel.
      setResponseAlignment(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // A disabled question is made not required, so its cleared value is never reported as
      // missing.
      if (!getEnabled()) {
        setRequired(false);
      }
    } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
      questionTextPanel.setHintText(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
      questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
      questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
      questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
  }

  // ----------------------------------------------------
  // - Private Methods Used to Manage Included Question Components.
  // ----------------------------------------------------

  /** ****************************************************************
   * Load Current Response Structure With Control Values.
   *
   * @param aResponse Response XML Object To Be Populated with Values.
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    // "value" is the only response element this question writes.
    aResponse.setText("value", getText());
  }

  /** ********************************************************************
   * Focus Listener That Scrolls Panel Location in View.
   * **********************************************************************.
   */
  private class DataEntryFocusListener extends FocusAdapter {
    /** ****************************************************************
     * Process Focus Event Generated When Component Has Received Focus.
     *
     * @param evt Event That Owns This Listener and During Which This
     * Method is Called.
     */
    public void focusGained(FocusEvent evt) {
      // Scrolls so the question text panel, not just the field, comes into view when the field
      // gains focus.
      scrollPanel.scrollRectToVisible(IBF_UtilGUI.getRelativeLocation(scrollPanel, questionTextPanel));
    }
  }

  /** ********************************************************************
   * Document Listener Used to Perform Assigned Rule Processing.
   * **********************************************************************.
   */
  private class TextDocumentListener implements DocumentListener {
    // - Document Listener Event Processing
    /** ****************************************************************
     * Process Insert Document Event.
     *
     * @param e Event That Owns This Listener and During Which This
     * Method is Called.
     */
    public void insertUpdate(DocumentEvent e) {
      checkRules();
    }

    /** ****************************************************************
     * Process Remove Document Event.
     *
     * @param e Event That Owns This Listener and During Which This
     * Method is Called.
     */
    public void removeUpdate(DocumentEvent e) {
      checkRules();
    }

    /** ****************************************************************
     * Process Change Document Event.
     *
     * @param e Event That Owns This Listener and During Which This
     * Method is Called.
     */
    public void changedUpdate(DocumentEvent e) {
      checkRules();
    }

    /** ****************************************************************
     * Apply Question Rules Through the Owning Question Form When Rule
     * Processing is Enabled and the Response Text Satisfies the Rule
     * Processing Pattern.
     */
    private void checkRules() {
      // Rules run when processing is enabled and one of these holds: no pattern is set, the text
      // is empty, or the whole text matches. matches() needs a full match, so with "\\d{3}", "12"
      // and "1234" fail and "123" passes.
      boolean mProcessRules = enableRuleProcess;
      if (mProcessRules && validRuleProcess.length() > 0) {
        if (getText().length() > 0) {
          // The pattern is compiled again on every document event.
          Pattern mPattern = Pattern.compile(validRuleProcess);
          Matcher mMatcher = mPattern.matcher(getText());
          mProcessRules = mMatcher.matches();
        }
      }
      if (mProcessRules) {
        // - Process Rules.
        Container mContainer = getParent();
        // Walks up the container tree to the nearest IBF_QuestionForm. If the question is not
        // inside a form, no rules run.
        while (mContainer != null) {
          if (mContainer instanceof IBF_QuestionForm) {
            ((IBF_QuestionForm) mContainer).applyQuestionRules(getText(), getQuestionData());
            IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
            // The rule manager processes this question's rules only when no form is already
            // registered. Document changes made while rules are being processed therefore do not
            // start another pass. The form is cleared afterwards so the next edit can run.
            if (mRuleManager.getQuestionForm() == null) {
              mRuleManager.setQuestionForm(((IBF_QuestionForm) mContainer));
              mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
              mRuleManager.setQuestionForm(null);
            }
            // Only the nearest enclosing form is used.
            break;
          }
          mContainer = mContainer.getParent();
        }
      }
    }
  }

}
