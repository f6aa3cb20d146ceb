package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;

/*****
 * <p>Provides spinner question functionality for the app framework.</p> <p>The data loaded into a spinner question is
 * displayed as an integer, but always will be stored as a string in the data files.</p>
 * <br> 
 */
public class IBF_QuestionSpinner extends IBF_Question implements IBF_QuestionDataEntryInterface {

  /*****
   * Holds information to be printed as the question text. This component is also used for displaying the update icon,
   * and the focus indicator icon.
   */
  private IBF_QuestionText questionTextPanel;

  /*****
   * Displays an indentation spacer next to the question text.
   */
  private IBF_QuestionIndent questionIndentPanel;

  /*****
   * Displays the spinner component for data entry into the property value contained in the spinnerModel.
   */
  private JSpinner spinnerText;

  /*****
   * Used to hold the model data for use in the spinner component.
   */
  private SpinnerNumberModel spinnerModel;

  /*-----------------------------------------------------------------------------------------------------------------
  Fields that adjust the visual appearance of the question panel.
  ------------------------------------------------------------------------------------------------------------------*/

  /*****
   * Indicates if the question panel should be created with or without the indent panel.
   */
  private boolean includeIndent;

  /*****
   * Indicates if the question panel should be created with a question hint (supplemental information) dialog to the
   * right of the question's title text.
   */
  private boolean includeHint;

  /*****
   * Specifies the preferred length for the data entry field. The value represents how many characters can fit in the
   * text field. The value will vary depending on the size of the font being used and how much room you want to leave
   * around the text.
   */
  private int displayLength;

  /*****
   * Holds a reference to the border object for adjusting the margins in the left hand side of the question panel.
   * This object isn't used to store the left margin, only use it to store a reference to the border object that
   * will be applied to the left hand side of the question panel so that we can get to it, and modify it later if
   * needed. You can ignore this field if you don't plan on adjusting the margins of the question panel.
   */
  private Border questionBorder;

  /*-----------------------------------------------------------------------------------------------------------------
  Constructor methods.
  ------------------------------------------------------------------------------------------------------------------*/

  public IBF_QuestionSpinner() {
    this("", null, 0, false);
  }

  /**
   * The delegating constructors pass a display length of 0 and no indent when those are not given.
   */
  public IBF_QuestionSpinner(String aQuestionText, Border aQuestionBorder) {
    this(aQuestionText, aQuestionBorder, 0, false);
  }

  public IBF_QuestionSpinner(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
    this(aQuestionText, aQuestionBorder, aDisplayLength, false);
  }

  public IBF_QuestionSpinner(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent) {
    /*---------------------------------------------------------------------------------------------------------------
    Assign parameters to field data.
    ---------------------------------------------------------------------------------------------------------------*/
    questionBorder = aQuestionBorder;
    includeIndent = aIncludeIndent;
    displayLength = aDisplayLength;
    
    /*---------------------------------------------------------------------------------------------------------------
    Initialize the components displayed on the panel.
    ---------------------------------------------------------------------------------------------------------------*/
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    setQuestionSelectedPanel(questionTextPanel);
    spinnerModel = new SpinnerNumberModel();
    spinnerText = new JSpinner(spinnerModel);
    // Scroll focus goes to the editor's inner text field, the first child of the spinner editor,
    // not to the JSpinner. That field is what receives keyboard focus when the user types.
    setComponentScrollFocus((JComponent) spinnerText.getEditor().getComponent(0));
    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }

    /*---------------------------------------------------------------------------------------------------------------
    Apply all of the above settings to display the question to the user.
    ---------------------------------------------------------------------------------------------------------------*/
    buildQuestionUI(questionFactory.getQuestionSpinnerUI());
  }

  /*****
   * Builds the question from the configuration and response properties of the question data.
   */
  public IBF_QuestionSpinner(IBF_QuestionData aQuestionData) {
    // The question data is stored first, so later calls such as hasChanged and save can reach the
    // response.
    setQuestionData(aQuestionData);
    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();
    
    /*---------------------------------------------------------------------------------------------------------------
    Assign parameters to field data.
    ---------------------------------------------------------------------------------------------------------------*/
    questionBorder = IBF_UtilGUI.getQuestionBorder();
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");
    displayLength = mConfig.getInt("displayLength");

    /*---------------------------------------------------------------------------------------------------------------
    Initialize the components displayed on the panel.
    ---------------------------------------------------------------------------------------------------------------*/
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

    // Custom colors are applied only when all three texts are exactly nine characters, read as
    // three-digit red, green and blue parts. For example "255128000" gives red 255, green 128 and
    // blue 0. Any other length, or colorCustom being false, falls back to the default text panel.
    if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
      // Each three-digit part is passed to Color unchecked, so a part above 255 makes the Color
      // constructor throw IllegalArgumentException and the question fails to build.
      Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
      Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
      Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));

      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
    }
    else {
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
    }
    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion(this);
    setQuestionSelectedPanel(questionTextPanel);

    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }

    if (includeHint) {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }
    
    spinnerModel = new SpinnerNumberModel();
    spinnerText = new JSpinner(spinnerModel);
    setComponentScrollFocus((JComponent) spinnerText.getEditor().getComponent(0));

    /*---------------------------------------------------------------------------------------------------------------
    Assign question configuration data to the question UI components.
    ---------------------------------------------------------------------------------------------------------------*/
    setMinimumValue(mConfig.getInt("minValue"));
    setMaximumValue(mConfig.getInt("maxValue"));
    setStepSize(mConfig.getInt("stepSize"));
    // This starts the spinner at the minimum, so it holds a value in range even when the response
    // below has none or an out-of-range one.
    setValue(getMinimumValue());
    setEnabled(mConfig.getBoolean("enabledStatus"));

    /*---------------------------------------------------------------------------------------------------------------
    Assign question response data to the question UI components.
    ---------------------------------------------------------------------------------------------------------------*/
    setResponse(mResponse);
    
    /*---------------------------------------------------------------------------------------------------------------
    Apply all of the above settings to display the question to the user.
    ---------------------------------------------------------------------------------------------------------------*/
    buildQuestionUI(questionFactory.getQuestionSpinnerUI());
  }

  /*-----------------------------------------------------------------------------------------------------------------
  Required abstract method implementations from the JIB UI Class (must be included in all questions).
  ------------------------------------------------------------------------------------------------------------------*/

  /*****
   * Returns a text string indicating the type of question the object will display. The value will be used to compare
   * if a specific question is available in the interface's registration logic, and to display the question type in the
   * JIB skin's configuration interface.
   */
  @Override
  public String getQuestionType() {
    return "SPINNER";
  }

  /*****
   * Indicates if the component can be focused. In many cases, this method will always return <b>true</b>.
   */
  @Override
  public boolean canRequestFocus() {
    return true;
  }

  /*****
   * Indicates if the question response component can currently have focus or not. In many cases, this method will
   * return some indicator of the panels enable status.
   */
  @Override
  public boolean isCurrentlyFocusable() {
    return spinnerText.isEnabled();
  }

  /*****
   * Sets the forms initial focus based on the location of the first question focus component in the first question
   * container.
   */
  @Override
  public void setInitialFocus() {
    spinnerText.requestFocusInWindow();
  }

  /*-----------------------------------------------------------------------------------------------------------------
  Custom methods for the question.
  ------------------------------------------------------------------------------------------------------------------*/
  public void setQuestionBorder(Border aQuestionBorder) {
    // The UI is rebuilt only when a different border object is passed. The check is by reference,
    // so passing an equal but separate border still rebuilds.
    if (questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionSpinnerUI());
    }
  }

  public Border getQuestionBorder() {
    return questionBorder;
  }

  /*****
   * Updates the question to no longer or now include the question indent panel. 
   */
  public void setIncludeIndent(boolean aIncludeIndent) {
    // The indent panel is created only in the constructors. Turning the indent on here for a
    // question built without one leaves the indent panel reference null.
    if (includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionSpinnerUI());
    }
  }

  public boolean getIncludeIndent() {
    return includeIndent;
  }

  /*****
   * Adjust the hint status for the question.
   */
  public void setHintStatus(boolean aHintStatus) {
    questionTextPanel.setHint(aHintStatus);
  }

  public boolean getHintStatus() {
    return questionTextPanel.getHint();
  }

  public void setHintText(String aHintText) {
    questionTextPanel.setHintText(aHintText);
  }

  public String getHintText() {
    return questionTextPanel.getHintText();
  }

  public void setHintTextStyle(int aHintTextStyle) {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }

  public int getHintTextStyle() {
    return questionTextPanel.getHintTextStyle();
  }

  public void setHintDialogSize(int aHintDialogSize) {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }

  public int getHintDialogSize() {
    return questionTextPanel.getHintDialogSize();
  }

  public void setDisplayLength(int aDisplayLength) {
    if (displayLength != aDisplayLength) {
      displayLength = aDisplayLength;
      buildQuestionUI(questionFactory.getQuestionSpinnerUI());
    }
  }

  public int getDisplayLength() {
    return displayLength;
  }

  /*****
   * Returns the reference to this questions text panel. This inline component may be used to adjust additional settings
   * for the text panel in the question.
   */
  public IBF_QuestionText getQuestionTextPanel() {
    return questionTextPanel;
  }

  /*****
   * Returns the reference to this questions indent panel. This inline component may be used to adjust additional
   * settings for the indent panel in the question. If no indent panel exists, then this method will return a null
   * reference.
   */
  public IBF_QuestionIndent getQuestionIndentPanel() {
    return questionIndentPanel;
  }

  /*-----------------------------------------------------------------------------------------------------------------
  Custom methods for the question component.
  ------------------------------------------------------------------------------------------------------------------*/

  /*****
   * Returns the reference to the spinner text component that is contained in the class. You can use this component to
   * adjust additional settings for the text component, or to pull information about the text component during event
   * processing.
   */
  public JSpinner getSpinnerText() {
    return spinnerText;
  }

  /*****
   * Sets the selected value for the spinner to the integer parameter provided. Values outside of the allowed range
   * select the minimum value instead.
   */
  public void setValue(int aValue) {
    // The bounds come back as Comparable objects, so they are parsed through toString. A model
    // without a minimum or maximum returns null here, and toString then throws, so the bounds must
    // be set before any call to this method.
    int mMinValue = new Integer(spinnerModel.getMinimum().toString());
    int mMaxValue = new Integer(spinnerModel.getMaximum().toString());

    // Out-of-range input is not clamped to the nearest bound. Both too low and too high select the
    // minimum: with bounds 1..10, a value of 15 becomes 1 and not 10.
    if (aValue >= mMinValue && aValue <= mMaxValue) {
      spinnerText.setValue(new Integer(aValue));
    }
    else {
      spinnerText.setValue(new Integer(mMinValue));
    }
  }

  /*****
   * Returns the selected value for the spinner as an integer value.
   */
  public int getValue() {
    return new Integer(spinnerText.getValue().toString());
  }

  /*****
   * Sets the minimum allowable value for the spinner to the integer parameter provided.
   */
  public void setMinimumValue(int aValue) {
    spinnerModel.setMinimum(new Integer(aValue));
  }

  /*****
   * Returns the minimum allowable value for the spinner as an integer value.
   */
  public int getMinimumValue() {
    return new Integer(spinnerModel.getMinimum().toString());
  }

  /*****
   * Sets the maximum allowable value for the spinner to the integer parameter provided.
   */
  public void setMaximumValue(int aValue) {
    spinnerModel.setMaximum(new Integer(aValue));
  }

  /*****
   * Returns the maximum allowable value for the spinner as an integer value.
   */
  public int getMaximumValue() {
    return new Integer(spinnerModel.getMaximum().toString());
  }

  /*****
   * Sets the step size used by the spinner to increase or decrease the value when using the spinner arrows.
   */
  public void setStepSize(int aValue) {
    spinnerModel.setStepSize(new Integer(aValue));
  }

  /*****
   * Returns the step size used by the spinner to increase or decrease the value when using the spinner arrows.
   */
  public int getStepSize() {
    return new Integer(spinnerModel.getStepSize().toString());
  }

  /*-----------------------------------------------------------------------------------------------------------------
  Required methods for DataEntry Question Type.
  ------------------------------------------------------------------------------------------------------------------*/

  /*****
   * Performs a check of the question component to confirm it does not have a value.
   */
  @Override
  public boolean isBlank() {
    // The spinner value is a number and its text is never empty, so this stays false while the
    // spinner holds a value. As a result isMissing also stays false for this question.
    return spinnerText.getValue().toString().length() == 0;
  }

  /*****
   * Performs a check of the question component to confirm if the question is required and is blank.
   */
  @Override
  public boolean isMissing() {
    return (getRequired() && isBlank());
  }

  /*****
   * Clears all of the data from the question panel. The spinner always holds a value, so nothing is cleared.
   */
  @Override
  public void clear() {
  }

  /*****
   * Compares the initial response that was saved when the form previously loaded to the current value held in the
   * question. If the values are different, then this method will return a true value. If the values are the same, this
   * method will return a false value.
   */
  @Override
  public boolean hasChanged() {
    // Without question data, as with the basic constructors, there is no stored response, so the
    // question never reports a change and save and refresh do nothing.
    boolean mResult = false;
    
    if (getQuestionData() != null) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      // The stored value text is converted to an int before comparing, so the comparison is
      // numeric and not textual.
      int mValue = IBF_UtilStr.StringToInt(mResponse.getText("value"));

      mResult = getValue() != mValue;
    }
    
    return mResult;
  }

  /*****
   * Save all of the data from the question panel to the appropriate contained data manager, in memory database(s),
   * and/or data file(s). This method must have logic that checks to confirm if data has changed before proceeding with
   * saving any information.
   */
  @Override
  public void save() {
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();

      /*---------------------------------------------------------------------------------------------------------------
      Perform a change log save of the question's old/new values.
      ---------------------------------------------------------------------------------------------------------------*/
      IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
      if (mChangeLogManager.getChangeTrackingStatus()) {
        // The change log records the old stored text next to the new value as text. It must run
        // before loadResponseProperties, which overwrites the stored value.
        getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, getChangeSource(), mResponse.getText("value"), getValue() + "");
      }
      
      /*-----------------------------------------------------------------------------------------------------------
      Adjust the response property value to match what the question is reporting.
      -----------------------------------------------------------------------------------------------------------*/
      loadResponseProperties(mResponse);
    }
  }

  /*****
   * Reset the response in this question so that the question panel matches what has been collected in the response
   * data. This information is used if the user does a refresh of the screen / list, in order to reset the data in the
   * question component that had been changed by the user prior to refreshing.
   */
  @Override
  public void refresh() {
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();

      /*---------------------------------------------------------------------------------------------------------------
      Adjust the question value to match the stored response.
      ---------------------------------------------------------------------------------------------------------------*/
      setResponse(mResponse);
    }
  }

  /*****
   * Ability to adjust enable setting for the question component. Invoke with a true value to enable the component, or a
   * false value to disable the component.
   */
  @Override
  public void setEnabled(boolean aEnableStatus) {
    /*---------------------------------------------------------------------------------------------------------------
    Make sure the noKnowledge response doesn't interfere. If this value is overridden, we will force it to be disabled
    despite what was passed to this method. This is to maintain the proper state.
    ---------------------------------------------------------------------------------------------------------------*/
    boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();
    spinnerText.setEnabled(mNewEnabledStatus);
    // clear does nothing here, so disabling keeps the current spinner value.
    if (!mNewEnabledStatus) {
      clear();
    }
  }

  /*****
   * Returns the enable status information for the question component.
   */
  @Override
  public boolean getEnabled() {
    return spinnerText.isEnabled();
  }

  /*****
   * Sets the required property status information for the question.
   */
  @Override
  public void setRequired(boolean aRequiredStatus) {
    questionTextPanel.setRequired(aRequiredStatus);
  }

  /*****
   * Indicates if the question is marked as a required data element or not.
   */
  @Override
  public boolean getRequired() {
    return questionTextPanel.getRequired();
  }

  /*****
   * Allows the question to be marked as a citation question that contains a reference to a part of the document that
   * needs to be reviewed based on other information contained in the form.
   */
  @Override
  public void setCitation(boolean aCitationStatus) {
    questionTextPanel.setCitation(aCitationStatus);
  }

  /*****
   * Returns the status of the citation flag for the question.
   */
  @Override
  public boolean getCitation() {
    return questionTextPanel.getCitation();
  }

  /*****
   * Set the NullFlavor property for the component. This question does not use a NullFlavor.
   */
  @Override
  public void setNullFlavor(String aValue) {
    // Not used.
  }

  /*****
   * Returns the NullFlavor property for the component. This question does not use a NullFlavor, so the value is
   * always empty.
   */
  @Override
  public String getNullFlavor() {
    return "";
  }

  /*****
   * Returns a properties object with the Response values for saving data back to a XML configuration or data file.
   */
  @Override
  public IBF_UtilProperties getResponse() {
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return mResponse;
  }

  /*****
   * Returns a response data string containing the value property information for the question's response.
   */
  @Override
  public String getResponseValue() {
    return getValue() + "";
  }

  /*****
   * Returns a response data string containing the NullFlavor property information for the question's response.
   */
  @Override
  public String getResponseNullFlavor() {
    return getNullFlavor();
  }

  /*****
   * Sets the spinner value from the value property of the response properties provided.
   */
  @Override
  public void setResponse(IBF_UtilProperties aResponse) {
    // A missing or out-of-range stored value falls back to the minimum through setValue.
    setValue(aResponse.getInt("value"));
  }

  /*****
   * Sets the current value of the question to the value parameter provided.
   */
  @Override
  public void setResponseValue(String aResponse) {
    setValue(IBF_UtilStr.StringToInt(aResponse));
  }

  /*****
   * Applies a change to one of the question's configuration properties.
   */
  @Override
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // A disabled question is also made not required, so a field the user cannot edit is never
      // flagged as missing.
      if (!getEnabled()) {
        setRequired(false);
      }
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
      questionTextPanel.setHintText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
      questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
      questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
      questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
  }

  /*****
   * Loads the values from the current state of the question into the response property object.
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    // The value is written as an int property. This is the only response property the question
    // stores.
    aResponse.setInt("value", getValue());
  }

}
