package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;

import java.awt.Color;

import javax.swing.border.Border;

public class IBF_QuestionState extends IBF_Question implements IBF_QuestionDataEntryInterface {

  private IBF_QuestionText questionTextPanel;

  private IBF_ComboBox comboState;

  private IBF_TextFieldBasic fieldState;

  private int displayLength;

  private Border questionBorder;

  /**
   * Country option 0 selects the state list. With onlyForUS false, 1 enables free-text entry and
   * -1 disables both inputs. The starting value is -1.
   */
  private int countryOption = -1;

  /**
   * When this is true, fieldState is never created and stays null, so every access to it is
   * guarded by this flag.
   */
  private boolean onlyForUS;

  /*-----------------------------------------------------------------------------------------------------------------
  Constructor methods.
  ------------------------------------------------------------------------------------------------------------------*/
  public IBF_QuestionState() {
    this("", // aQuestionText
        null, // aQuestionBorder
        -1, // aOptionGroupKey
        "", // aOptionSetCode
        false, // aOnlyForUS
        0, // aDisplayLength
        null, null, // aColorForeground, aColorBackgroundStart
        null); // aColorBackgroundEnd
  }

  public IBF_QuestionState(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode,
      boolean aOnlyForUS, int aDisplayLength) {
    this(aQuestionText, // aQuestionText
        aQuestionBorder, // aQuestionBorder
        aOptionGroupKey, // aOptionGroupKey
        aOptionSetCode, // aOptionSetCode
        aOnlyForUS, // aOnlyForUS
        aDisplayLength, // aDisplayLength
        null, null, // aColorForeground, aColorBackgroundStart
        null); // aColorBackgroundEnd

  }

  public IBF_QuestionState(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode,
      boolean aOnlyForUS, int aDisplayLength, Color aColorForeground, Color aColorBackgroundStart,
      Color aColorBackgroundEnd) {

    /*---------------------------------------------------------------------------------------------------------------
    Assign parameters to field data.
    ---------------------------------------------------------------------------------------------------------------*/
    questionBorder = aQuestionBorder;
    onlyForUS = aOnlyForUS;
    displayLength = aDisplayLength;

    /*---------------------------------------------------------------------------------------------------------------
    Initialize the components displayed on the panel.
    ---------------------------------------------------------------------------------------------------------------*/
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, false, false,
        aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
    setQuestionSelectedPanel(questionTextPanel);
    comboState = new IBF_ComboBox(aOptionGroupKey, aOptionSetCode);
    comboState.loadList();
    // The state list starts disabled and is enabled only through updateCountryOption.
    comboState.setEnabled(false);
    setComponentScrollFocus(comboState);

    if (!onlyForUS) {
      fieldState = new IBF_TextFieldBasic();
      // The text field starts in read-only mode, the same mode used whenever the field is disabled
      // in updateCountryOption.
      fieldState.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
    }

    /*---------------------------------------------------------------------------------------------------------------
    Apply all of the above settings to display the question to the user.
    ---------------------------------------------------------------------------------------------------------------*/
    buildQuestionUI(questionFactory.getQuestionStateUI());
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
    return "STATE";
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
    // The free-text field is the active input only when the country is not 0 and the question is
    // not limited to the US. Otherwise the state list is active. setInitialFocus, setState and
    // getState use the same rule.
    return ((countryOption != IBF_UtilDataEntry.COUNTRY_US) && !onlyForUS) ? fieldState.isEnabled() : comboState.isEnabled();
  }

  /*****
   * Sets the forms initial focus based on the location of the first question focus component in the first question
   * container.
   */
  @Override
  public void setInitialFocus() {
    if (((countryOption != IBF_UtilDataEntry.COUNTRY_US) && !onlyForUS)) {
      fieldState.requestFocusInWindow();
    }
    else {
      comboState.requestFocusInWindow();
    }
  }

  /*-----------------------------------------------------------------------------------------------------------------
  Custom methods for the question.
  ------------------------------------------------------------------------------------------------------------------*/
  public void setDisplayLength(int aDisplayLength) {
    if (displayLength != aDisplayLength) {
      displayLength = aDisplayLength;
      buildQuestionUI(questionFactory.getQuestionStateUI());
    }
  }

  public int getDisplayLength() {
    return displayLength;
  }

  public boolean getOnlyForUS() {
    return onlyForUS;
  }

  public void setStateList(int aOptionGroupKey, String aOptionSetCode) {
    comboState.setOptionGroupKey(aOptionGroupKey);
    comboState.setOptionSetCode(aOptionSetCode);
    comboState.loadList();
  }

  public void setCountryOption(int aCountryOption) {
    // updateCountryOption runs only on an actual change, so setting the current option again
    // leaves the enabled state untouched.
    if (getCountryOption() != aCountryOption) {
      countryOption = aCountryOption;
      updateCountryOption(countryOption);
    }
  }

  public int getCountryOption() {
    return countryOption;
  }

  public void setState(String aStateName) {
    if (((countryOption != IBF_UtilDataEntry.COUNTRY_US) && !onlyForUS)) {
      fieldState.setText(aStateName);
    }
    else {
      comboState.setCode(aStateName);
    }
  }

  public String getState() {
    String mStateName = "";

    if (((countryOption != IBF_UtilDataEntry.COUNTRY_US) && !onlyForUS)) {
      mStateName = fieldState.getText();
    }
    else {
      mStateName = comboState.getCode();
    }

    return mStateName;
  }

  /*****
   * Replaces the border of the question panel and rebuilds the question when it differs from the current one.
   */
  public void setQuestionBorder(Border aQuestionBorder) {
    if (questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionStateUI());
    }
  }

  public IBF_QuestionText getQuestionTextPanel() {
    return questionTextPanel;
  }

  public IBF_ComboBox getComboState() {
    return comboState;
  }

  public IBF_TextFieldBasic getFieldState() {
    return fieldState;
  }

  public Border getQuestionBorder() {
    return questionBorder;
  }

  /*****
   * Switches between the state list and the free text state field based on the current country option.
   */
  private void updateCountryOption(int aCountryOption) {
    // Any country option other than 0, 1 or -1, with onlyForUS false, enters this branch but
    // matches neither case. In that case both components keep their current state.
    if (((countryOption != IBF_UtilDataEntry.COUNTRY_US) && !onlyForUS)) {
      if (countryOption == IBF_UtilDataEntry.COUNTRY_NON_US) {
        // Selecting index -1 deselects the list, so a state chosen under country 0 does not carry
        // over.
        comboState.setSelectedIndex(-1);
        comboState.setEnabled(false);
        fieldState.setEnabled(true);
        fieldState.setDisplayMode(IBF_DataEntryHandler.EDIT_MODE);
      }
      else if (countryOption == -1) {
        comboState.setSelectedIndex(-1);
        comboState.setEnabled(false);
        fieldState.setEnabled(false);
        fieldState.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
      }
    }
    else {
      comboState.setEnabled(true);
      if (!onlyForUS) {
        fieldState.setText("");
        fieldState.setEnabled(false);
        fieldState.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
      }
    }
  }

  /*-----------------------------------------------------------------------------------------------------------------
  Required methods for DataEntry Question Type.
  ------------------------------------------------------------------------------------------------------------------*/

  /*****
   * Performs a check of the question component to confirm it does not have a value.
   */
  @Override
  public boolean isBlank() {
    return getState().length() == 0;
  }

  /*****
   * Performs a check of the question component to confirm if the question is required and is blank.
   */
  @Override
  public boolean isMissing() {
    return (questionTextPanel.getRequired() && isBlank());
  }

  /*****
   * Clears all of the data from the question panel.
   */
  @Override
  public void clear() {
    // Both inputs are cleared. The text field exists only when onlyForUS is false.
    comboState.setText("");
    if (!onlyForUS) {
      fieldState.setText("");
    }
  }

  /*****
   * Indicates if the value has changed. This question does not track changes, so it always reports no change.
   */
  @Override
  public boolean hasChanged() {
    // Since this always returns false, save and refresh never do anything. The state value is read
    // directly through getState and not through response properties.
    boolean mResult = false;

    return mResult;
  }

  /*****
   * This question does not store any response data, so there is nothing to save.
   */
  @Override
  public void save() {
    if (hasChanged()) {
    }
  }

  /*****
   * This question does not store any response data, so there is nothing to refresh.
   */
  @Override
  public void refresh() {
    if (hasChanged()) {
    }
  }

  /*****
   * Ability to adjust enable setting for the question component. Invoke with a true value to enable the component, or a
   * false value to disable the component.
   */
  @Override
  public void setEnabled(boolean aEnabledStatus) {
    // Enabling reapplies the country rules instead of enabling both components, so only the input
    // that matches the current country becomes active.
    if (aEnabledStatus) {
      updateCountryOption(countryOption);
    }
    else {
      comboState.setEnabled(false);
      if (!onlyForUS) {
        fieldState.setEnabled(false);
      }
    }
  }

  /*****
   * Returns the enable status information for the question component.
   */
  @Override
  public boolean getEnabled() {
    // This reports enabled when either input is active. The fieldState check is guarded because
    // the field is null when onlyForUS is true.
    return comboState.isEnabled() || (!onlyForUS && fieldState.isEnabled());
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
  }

  /*****
   * Returns the NullFlavor property for the component. This question does not use a NullFlavor, so the value is
   * always empty.
   */
  @Override
  public String getNullFlavor() {
    String mNullFlavor = "";
    return mNullFlavor;
  }

  /*****
   * Returns an empty properties object, as this question does not store response values.
   */
  @Override
  public IBF_UtilProperties getResponse() {
    // This returns an empty properties object with no value entry, so the state is never written
    // to response data.
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    return mResponse;
  }

  /*****
   * Returns the response value of the question, which is always empty.
   */
  @Override
  public String getResponseValue() {
    return "";
  }

  /*****
   * Returns a response data string containing the NullFlavor property information for the question's response.
   */
  @Override
  public String getResponseNullFlavor() {
    return getNullFlavor();
  }

  /*****
   * This question does not load response data.
   */
  @Override
  public void setResponse(IBF_UtilProperties aResponse) {
  }

  /*****
   * This question does not load response values.
   */
  @Override
  public void setResponseValue(String aResponse) {
  }

  /*****
   * Applies a change to the question text configuration property.
   */
  @Override
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    }
  }

}
