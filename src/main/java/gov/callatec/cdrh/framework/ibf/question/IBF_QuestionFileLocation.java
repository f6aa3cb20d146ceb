package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_FileExtensionFilter;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

/**
 * File location question.
 *
 * <p>The file location question allows the selection of a file using the File Selector dialog. Once selected,
 * the file may also be viewed using a simple viewer.</p>
 *
 */

public class IBF_QuestionFileLocation extends IBF_Question implements IBF_QuestionDataEntryInterface {
  
  /** Location change action code. Fired when the file location changes. **/
  public final static String ACTION_FILE_CHANGED = "FileChange";
  
  private IBF_QuestionText questionTextPanel;
  private IBF_QuestionIndent questionIndentPanel;
  private IBF_TextFieldBasic fieldText;
  private IBF_Button selectButton;
  private IBF_Button viewButton;
  private IBF_Button clearButton;
  
  private boolean includeIndent;
  private boolean includeHint;
  private int displayLength;
  private Border questionBorder;
  private String selectionFolderLocation;
  private String selectionDialogTitle;
  private String selectionFilterDescription;
  private String selectionFilterExtension;
  private long maxSize;
  private String nameValidRegularExpression;
  private String pathValidRegularExpression;
  private String nameValidMessage;
  
  /** Create file location question with default properties. **/

  public IBF_QuestionFileLocation() {
    this("", null, 30, false, null, null, null);
  }
  
  /**
   * Create a file location question.
   *
   * @param aQuestionText          The question text.
   * @param aQuestionBorder        Question border used for questions within a set to give a common look to the set.
   * @param aDisplayLength         Width of the display.
   */
  
  public IBF_QuestionFileLocation(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
    this(aQuestionText, aQuestionBorder, aDisplayLength, false, null, null, null);
  }
  
  /**
   * Create a file location question.
   *
   * @param aQuestionText          The question text.
   * @param aQuestionBorder        Question border used for questions within a set to give a common look to the set.
   * @param aDisplayLength         Width of the display.
   * @param aIncludeIndent         Set the indent view.
   */
  
  public IBF_QuestionFileLocation(String aQuestionText, Border aQuestionBorder, int aDisplayLength, 
      boolean aIncludeIndent) {
    this(aQuestionText, aQuestionBorder, aDisplayLength, aIncludeIndent, null, null, null);
  }
  
  /**
   * Create a file location question.
   *
   * @param aQuestionText          The question text.
   * @param aQuestionBorder        Question border used for questions within a set to give a common look to the set.
   * @param aDisplayLength         Width of the display.
   * @param aIncludeIndent         Set the indent view.
   * @param aColorForeground       Foreground color for the question text.
   * @param aColorBackgroundStart  Start background color for the question text.
   * @param aColorBackgroundEnd    Ending background color for the question text.
   */
  
  public IBF_QuestionFileLocation(String aQuestionText, Border aQuestionBorder, int aDisplayLength, 
      boolean aIncludeIndent, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd) {
    
    //Assign instance variables to defaults
    questionBorder = aQuestionBorder;
    includeIndent = aIncludeIndent;
    displayLength = aDisplayLength;
    
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
    initOtherControls();
    
    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }
    
    //Create user interface per current settings
    buildQuestionUI(questionFactory.getQuestionFileLocationUI());
  }
  
  /**
   * Create a file location question.
   *
   * @param aQuestionData       Question data used to create question.
   */

  public IBF_QuestionFileLocation(IBF_QuestionData aQuestionData) {
    
    //Set reference to question data
    setQuestionData(aQuestionData);

    //Set instance variables based on question data
    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();
    
    questionBorder = IBF_UtilGUI.getQuestionBorder();
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");
    displayLength = mConfig.getInt("displayLength");
    
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
    
    // Custom colors are used only when all three strings are exactly 9 characters, read as three
    // 3-digit red, green and blue parts; for example "255128000" gives 255, 128 and 0. Any other
    // length falls back to the default look.
    if (mColorCustom && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9)) {
      Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
      Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
      Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
      
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), 
                                               mConfig.getBoolean("responseCritical"), includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
    }
    else {
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), 
                                               mConfig.getBoolean("responseCritical"), includeHint);
    }
    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion(this);
    // This is set before initOtherControls, which sets it again once the panel exists.
    setQuestionSelectedPanel(questionTextPanel);
    
    initOtherControls();
    
    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }

    //Set question properties based on question data
    if (includeHint) {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }
    // This must come before setResponse, because disabling clears the field and would wipe a value
    // loaded first.
    setEnabled(mConfig.getBoolean("enabledStatus"));
    // setText also refreshes the view and clear buttons to match the loaded value.
    setResponse(mResponse);
    
    //Create user interface per current settings
    buildQuestionUI(questionFactory.getQuestionFileLocationUI());
  }
  
  /**
   * Get the question type.
   * 
   * @return question type.
   */
  
  public String getQuestionType() {
    return "FILE_LOCATION";
  }
  
  /**
   * Allow or dis-allow assigning focus to the current question.
   * 
   * @return true if the question be assigned focus, false if not.
   */
  
  public boolean canRequestFocus() {
    return true;
  }
  
  /**
   * Check if the question is currently focusable.
   * 
   * @return true if the question has a focusable component, false if not.
   */
  
  public boolean isCurrentlyFocusable() {
    // Focus follows the select button, which is the only control that accepts input here.
    return selectButton.isEnabled();
  }
  
  /**
   * Set the initial focus for the question.
   */
  
  public void setInitialFocus() {
    selectButton.requestFocusInWindow();
  }
  
  /**
   * Set the question border.
   *
   * @param aQuestionBorder        Question border used for questions within a set to give a common look to the set.
   */
  
  public void setQuestionBorder(Border aQuestionBorder) {
    if (questionBorder != aQuestionBorder) {
      //Reset question border and update controls
      questionBorder = aQuestionBorder;
      // Changing the border, indent or display length rebuilds the whole UI; setting the same
      // value again does nothing.
      buildQuestionUI(questionFactory.getQuestionFileLocationUI());
    }
  }
  
  /**
   * Get the question border.
   *
   * @return                    Question border.
   */
  
  public Border getQuestionBorder() {
    return questionBorder;
  }
  
  /**
   * Set the include indent flag for the control.
   *
   * @param aIncludeIndent          Include the indent at the beginning of the question.
   */
  
  public void setIncludeIndent(boolean aIncludeIndent) {
    if (includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionFileLocationUI());
    }
  }
  
  /** Get include indent code. */
  
  public boolean getIncludeIndent() {
    return includeIndent;
  }
  
  /**
   * Set the selection folder location.
   *
   * @param aSelectionFolderLocation              Folder location for the initial selection screen.
   */
  
  public void setSelectionFolderLocation(String aSelectionFolderLocation) {
    selectionFolderLocation = aSelectionFolderLocation;
  }
  
  /** Get the folder location for the initial selection screen. */
  
  public String getSelectionFolderLocation() {
    return selectionFolderLocation;
  }
  
  /**
   * Set the selection dialog text.
   *
   * @param aSelectionDialogTitle       Dialog title for the selection dialog.
   */
  
  public void setSelectionDialogTitle(String aSelectionDialogTitle) {
    selectionDialogTitle = aSelectionDialogTitle;
  }
  
  /**
   * Set the selection file filter.
   *
   * @param aSelectionFilterDescription       Description for the file filter.
   * @param aSelectionFilterExtension         Extension for the file filter.
   */
  
  public void setSelectionFileFilter(String aSelectionFilterDescription, String aSelectionFilterExtension) {
    selectionFilterDescription = aSelectionFilterDescription;
    selectionFilterExtension = aSelectionFilterExtension;
  }
  
  /**
   * Set the max size.
   *
   * @param aMaxSize       Maximum size in MB for a selected file (0 = unlimited).
   */

  public void setMaxSize(long aMaxSize) {
    maxSize = aMaxSize;
  }
  
  /**
   * Set the name valid regular expression.
   *
   * @param aNameValidRegularExpression           Name valid regular expression to be used with the selected file.
   */
  
  public void setNameValidRegularExpression(String aNameValidRegularExpression) {
    nameValidRegularExpression = aNameValidRegularExpression;
  }
  
  /**
   * Set the path valid regular expression.
   *
   * @param aPathValidRegularExpression           Path valid regular expression to be used with the selected file.
   */
  
  public void setPathValidRegularExpression(String aPathValidRegularExpression) {
    pathValidRegularExpression = aPathValidRegularExpression;
  }
  
  /**
   * Set the name valid message to be used if the regular expression is not met.
   *
   * @param aNameValidMessage             Message to be used when the file name does not meet the regular expression.
   */
  
  public void setNameValidMessage(String aNameValidMessage) {
    nameValidMessage = aNameValidMessage;
  }
  
  /**
   * Set the hint status for the question.
   * 
   * @param aHintStatus       Hint status (true or false).
   */
  
  public void setHintStatus(boolean aHintStatus) {
    questionTextPanel.setHint(aHintStatus);
  }
  
  /**
   * Get the hint status for the question.
   * 
   * @return The hint status.
   */
  
  public boolean getHintStatus() {
    return questionTextPanel.getHint();
  }
  
  /**
   * Set the hint text for the question.
   * 
   * @param aHintText       Hint text to be displayed when the hint is clicked. 
   */
  
  public void setHintText(String aHintText) {
    questionTextPanel.setHintText(aHintText);
  }
  
  /** Get the hint text for the question. */
  
  public String getHintText() {
    return questionTextPanel.getHintText();
  }
  
  /**
   * Set the hint text style for the question.
   * 
   * @param aHintTextStyle       Hint text style.
   */
  
  public void setHintTextStyle(int aHintTextStyle) {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }
  
  /** Get the hint text style for the question. */
  
  public int getHintTextStyle() {
    return questionTextPanel.getHintTextStyle();
  }
  
  /**
   * Set the hint dialog size code for the question.
   * 
   * @param aHintDialogSize       Hint text dialog size (see hint dialog sizes defined by IBF_QuestionText.XXXX_SIZE).
   */
  
  public void setHintDialogSize(int aHintDialogSize) {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }
  
  /** Get the hint text dialog size code for the question. */
  
  public int getHintDialogSize() {
    return questionTextPanel.getHintDialogSize();
  }
  
  /**
   * Set the length of the field display.
   *
   * @param aDisplayLength          Length of the display.
   */
  
  public void setDisplayLength(int aDisplayLength) {
    if (displayLength != aDisplayLength) {
      displayLength = aDisplayLength;
      buildQuestionUI(questionFactory.getQuestionFileLocationUI());
    }
  }
  
  /** Get the display length. */
  
  public int getDisplayLength() {
    return displayLength;
  }
  
  /** Get the question text panel. */
  
  public IBF_QuestionText getQuestionTextPanel() {
    return questionTextPanel;
  }
  
  /** Get the indent panel. */
  
  public IBF_QuestionIndent getQuestionIndentPanel() {
    return questionIndentPanel;
  }
  
  /** Get the text field. */
  
  public IBF_TextFieldBasic getFieldText() {
    return fieldText;
  }
  
  /** Get the selection button. */
  
  public IBF_Button getSelectButton() {
    return selectButton;
  }
  
  /** Get the file viewer button. */
  
  public IBF_Button getViewButton() {
    return viewButton;
  }
  
  /** Get the clear button. */
  
  public IBF_Button getClearButton() {
    return clearButton;
  }

  /**
   * Set the field text, reset caret position, and check other buttons.
   *
   * @param aText       Text to be set.
   */
  
  public void setText(String aText) {
    fieldText.setText(aText);
    fieldText.setCaretPosition(0);
    checkOtherButtons();
  }

  /** Get the field text. */
  
  public String getText() {
    return fieldText.getText();
  }
  
  /**
   * Determine whether the question component is blank or not.
   * 
   * @return whether or not the question component is blank
   */
  
  public boolean isBlank() {
    // Blank means an empty string; text made only of spaces is not blank.
    return (getText().length() == 0);
  }
  
  /**
   * Determine whether the question component is missing or not.
   * 
   * Note: This method determines if a required question is blank.
   * 
   * @return whether or not the question is considered missing.
   */
  
  public boolean isMissing() {
    return getRequired() && isBlank();
  }
  
  /** Clear the current value for the question. */
  
  public void clear() {
    setText("");
    
    //Notify listeners
    ActionEvent mActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ACTION_FILE_CHANGED);
    // Listeners are notified even when the field was already empty.
    fireActionPerformed(mActionEvent);
  }
  
  /**
   * Check whether the question data properties have changed or not.
   * 
   * @return whether or not the question data properties have changed. 
   */
  
  public boolean hasChanged() {
    boolean mResult = false;
    
    if (getQuestionData() != null) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      String mText = mResponse.getText("value");
      
      // A question built without question data never reports a change, so save and refresh do
      // nothing for it.
      mResult = !getText().equals(mText);
    }
    
    return mResult;
  }
  
  /** Save current question data. */
  
  public void save() {
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      loadResponseProperties(mResponse);
    }
  }
  
  /** Refresh current data. */
  
  public void refresh() {
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      // The text is reloaded only when it differs from the stored value; the unsaved edit is
      // discarded.
      setResponse(mResponse);
    }
  }
  
  /**
   * Set the enabled status for the question.
   * 
   * @param aEnableStatus       Enabled status (true or false).
   */
  
  public void setEnabled(boolean aEnableStatus) {
    //Set enabled status for key components. And reset value if not enabled.
    boolean mNewEnabledStatus = aEnableStatus && !(questionTextPanel.getRequiredOverride());
    
    if (mNewEnabledStatus) {
      selectButton.setEnabled(true);
    }
    else {
      selectButton.setEnabled(false);
      // Disabling clears the field, so a later save stores an empty value.
      fieldText.setText("");
    }
    // The view and clear buttons follow the select button and the field text, so this must run
    // after both are set.
    checkOtherButtons();
  }
  
  /**
   * Get the enabled status for the question.
   *
   * @return                    Question is enabled status.
   */
  
  public boolean getEnabled() {
    return selectButton.isEnabled();
  }
  
  /**
   * Set the required status for the question.
   * 
   * @param aRequiredStatus     Required status (true or false).
   */
  
  public void setRequired(boolean aRequiredStatus) {
    questionTextPanel.setRequired(aRequiredStatus);
  }
  
  /**
   * Get the required status for the question.
   *
   * @return                    Question is required status.
   */
  
  public boolean getRequired() {
    return questionTextPanel.getRequired();
  }
  
  /**
   * Set the citation status for the question.
   * 
   * @param aCitationStatus     Question citation assigned status (true or false).
   */
  
  public void setCitation(boolean aCitationStatus) {
    questionTextPanel.setCitation(aCitationStatus);
  }
  
  /**
   * Get the citation status for the question.
   *
   * @return                    Question citation assigned status.
   */
  
  public boolean getCitation() {
    return questionTextPanel.getCitation();
  }
  
  /**
   * Set the null flavor.
   * 
   * @param aValue             Value to be used for null flavor (empty string for none).
   */
  
  public void setNullFlavor(String aValue) {
    //Null flavor is not supported by this question.
  }
  
  /**
   * Get the null flavor for the control.
   *
   * @return                    Null flavor for the control (empty string for none).
   */
  
  public String getNullFlavor() {
    return "";
  }
  
  /**
   * Get question response.
   * 
   * @return question response.
   */
  
  public IBF_UtilProperties getResponse() {
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    
    return mResponse;
  }
  
  /**
   * Get response value.
   * 
   * @return get response value.
   */
  
  public String getResponseValue() {
    return getText();
  }
  
  /**
   * Get response null flavor value.
   * 
   * @return response null flavor.
   */
  
  public String getResponseNullFlavor() {
    return getNullFlavor();
  }
  
  /**
   * Set question response.
   * 
   * @param aResponse     The response properties.
   */
  
  public void setResponse(IBF_UtilProperties aResponse) {
    setText(aResponse.getText("value"));
  }
  
  /**
   * Set response value.
   * 
   * @param aResponse     The response value.
   */
  
  public void setResponseValue(String aResponse) {
    setText(aResponse);
  }

  /**
   * Adjust question for property changed in question configuration fields dialog.
   * 
   * @param aPropertyNameChange            Class property name.
   * @param aPropertyValueChange           Class property value.
   */
  
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // A disabled question is never left required, so a blank disabled field is not reported as
      // missing.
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
  }
  
  /**
   * Add action listener. This action listener will be called when a file location changes.
   * 
   * @param aActionListener         Listener to be added.
   */
  
  public void addActionListener(ActionListener aActionListener) {
    listenerList.add(ActionListener.class, aActionListener);
  }
  
  /**
   * Remove action listener.
   * 
   * @param aActionListener         Listener to be removed.
   */
  
  public void removeActionListener(ActionListener aActionListener) {
    // A null listener is ignored here, but addActionListener passes it on unchecked.
    if (aActionListener != null) {
      listenerList.remove(ActionListener.class, aActionListener);
    }
  }
  
  /**
   * Notify all listeners that have registered interest for notification.
   */
  
  protected void fireActionPerformed(ActionEvent aActionEvent) {
    //Guaranteed to return a non-null array
    Object[] mListeners = listenerList.getListenerList();
    
    //Process the listeners last to first, notifying those that are interested in this event
    for (int i = mListeners.length - 2; i >= 0; i -= 2) {
      if (mListeners[i] == ActionListener.class) {
        // Each listener gets a fresh event with this question as the source and the command and
        // modifiers of the given event.
        ActionEvent mActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, aActionEvent.getActionCommand(), aActionEvent.getModifiers());
        ((ActionListener)mListeners[i + 1]).actionPerformed(mActionEvent);
      }
    }
  }
  
  /** Initialize other controls, part of construction process. */
  
  private void initOtherControls() {
    // The buttons are created before checkOtherButtons and setEnabled run, since both read the
    // select button state.
    FileSelectAction mSelectAction = new FileSelectAction();
    selectButton = new IBF_Button(mSelectAction);
    selectButton.setToolTipText("Select File");
    
    FileViewAction mViewAction = new FileViewAction();
    viewButton = new IBF_Button(mViewAction);
    viewButton.setToolTipText("View File");
    
    FileClearAction mClearAction = new FileClearAction();
    clearButton = new IBF_Button(mClearAction);
    clearButton.setToolTipText("Clear File");
    
    //Initialize selection properties
    setSelectionFolderLocation("C:\\");
    setSelectionDialogTitle("Select File");
    setSelectionFileFilter("All Files (*.*)", "*.*");
    
    //Set up the text field
    setQuestionSelectedPanel(questionTextPanel);
    fieldText = new IBF_TextFieldBasic();
    // The field holds at most 2000 characters, so a longer selected path may not fit in the field.
    fieldText.setMaxLength(2000);
    fieldText.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
    
    //Initialize defaults
    maxSize = 0;
    nameValidRegularExpression = "";
    pathValidRegularExpression = "";
    
    //Initialize buttons
    checkOtherButtons();
  }

  /** Check other buttons per enabled status and field data. */
  
  private void checkOtherButtons() {
    if (selectButton.isEnabled()) {
      viewButton.setEnabled(!isBlank());
      clearButton.setEnabled(!isBlank());
    }
    else {
      viewButton.setEnabled(false);
      clearButton.setEnabled(false);
    }
  }
  
  /**
   * Load response properties with user interface data.
   * 
   * @param aResponse         The response properties to be loaded.
   */
  
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    aResponse.setText("value", getText());
  }
  
  /**
   * Private class for file select action.
   */
  
  private class FileSelectAction extends AbstractAction {

    /**
     * Actions to take when selecting a file.
     *
     * @param aActionEvent          Information about the event.
     */
    
    public void actionPerformed(ActionEvent aActionEvent) {
      
      //Create a file chooser
      JFileChooser mFileChooser = new JFileChooser();
      
      //Initialize the dialog box.
      mFileChooser.setCurrentDirectory(new File(selectionFolderLocation));
      mFileChooser.setDialogTitle(selectionDialogTitle);
      mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      // The accept-all filter is turned off, so only the filters added below can be chosen.
      mFileChooser.setAcceptAllFileFilterUsed(false);
      
      //Add any file filters
      String mAllFileExtensions = "";
      int mFileExtCount = 0;
      
      // With both a description and an extension set, one filter is used as given; with only an
      // extension, the extension holds "|"-separated file type codes; with neither, every
      // supported file type is offered.
      if ((selectionFilterDescription.length() > 0) && (selectionFilterExtension.length() > 0)) {
        //Add single filter
        IBF_FileExtensionFilter mFileFilter = new IBF_FileExtensionFilter(selectionFilterDescription, selectionFilterExtension);
        mFileChooser.addChoosableFileFilter(mFileFilter);
        mFileChooser.setFileFilter(mFileFilter);
      }
      else if (selectionFilterExtension.length() > 0) {
        //Add filters per file type codes
        IBF_FileTypeList mFileTypeList = IBF_Util.getFileTypeList();
        StringTokenizer mTokenizer = new StringTokenizer(selectionFilterExtension, "|");
        
        while (mTokenizer.hasMoreTokens()) {
          String mFileType = mTokenizer.nextToken();
          // Empty codes are skipped, and codes not in the file type list are dropped without a
          // message.
          if (mFileType.length() > 0) {
            IBF_FileTypeItem mFileItem = mFileTypeList.getItemByCode(mFileType);
            if (mFileItem != null) {
              FileFilter mCurrentFileFilter = new IBF_FileExtensionFilter(mFileItem.getFileTypeDescription(), mFileItem.getFileTypeExtensions());
              mFileChooser.addChoosableFileFilter(mCurrentFileFilter);
              
              // Extensions from each added type are collected into one string for the combined
              // filter below.
              mAllFileExtensions = IBF_UtilStr.addText(mAllFileExtensions, mFileItem.getFileTypeExtensions(), IBF_UtilStr.TEXT_ADD_COMMA);
              mFileExtCount++;
            }
          }
        }
      }
      else {
        //Add all supported file types
        IBF_FileTypeList mFileTypeList = IBF_Util.getFileTypeList();
        
        for (int i = 0; i < mFileTypeList.getCount(); i++) {
          IBF_FileTypeItem mFileItem = mFileTypeList.getItemByIndex(i);
          if (mFileItem.getFileTypeSupported()) {
            FileFilter mCurrentFileFilter = new IBF_FileExtensionFilter(mFileItem.getFileTypeDescription(), mFileItem.getFileTypeExtensions());
            mFileChooser.addChoosableFileFilter(mCurrentFileFilter);
            
            mAllFileExtensions = IBF_UtilStr.addText(mAllFileExtensions, mFileItem.getFileTypeExtensions(), IBF_UtilStr.TEXT_ADD_COMMA);
            mFileExtCount++;
          }
        }
      }
      
      //Add an All supported file type filter after adding extensions for multiple file types
      if (mFileExtCount > 1) {
        FileFilter mCurrentFileFilter = new IBF_FileExtensionFilter("All Supported File Types", mAllFileExtensions);
        mFileChooser.addChoosableFileFilter(mCurrentFileFilter);
        mFileChooser.setFileFilter(mCurrentFileFilter);
      }
      
      //Allow user to continue to try and select a file until they get it right or cancel.
      boolean mContinue = true;
      
      // The chooser keeps reopening after each failed check and stops only on a valid selection or
      // when the dialog is not approved.
      while (mContinue) {
        //Show file chooser and get selected file
        IBF_GUI mGUI = IBF_GUI.getInstance();
        // Each pass reuses the same chooser, so the directory and filter last used stay in place
        // for the next try.
        int mResult = mFileChooser.showDialog(mGUI.getAppWindow(), "Select");
        
        if (mResult == JFileChooser.APPROVE_OPTION) {
          File mSelectedFile = mFileChooser.getSelectedFile();
          
          // A null or non-file selection, such as a directory, falls to the warning branch and the
          // dialog opens again.
          if (mSelectedFile != null && mSelectedFile.isFile()) {
            // maxSize is in megabytes and 1048576 is the byte count of one MB, so a maxSize of 5
            // rejects any file over 5242880 bytes; zero or less disables the check.
            if ((maxSize > 0) && (mSelectedFile.length() > (maxSize * 1048576.0))) {
              //Validate selected file size
              String mSummaryText = "A problem was detected with the selected file.";
              // The reported size is in MB as a double, so a 7340032-byte file shows as 7.0 MB.
              String mDetailText = "The file is larger then the maximum size allowed (i.e., selected file is " + (mSelectedFile.length() / 1048576.0) + " MB, while the maximum allowed is " + maxSize + " MB). Please try again.";
              IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
            }
            else if ((mSelectedFile != null) && (validateFileNameLongHyphen(mSelectedFile) == false)) {
              String mMessage = "A problem was detected with the selected file.";
              
              String mDetailsTxt = "File Path: " + mSelectedFile.getPath()+ " \n" + "File Name: " + mSelectedFile.getName();
              System.out.println("mDetailTxt: " +  mDetailsTxt);
              mDetailsTxt += "\n\n" + 
            		          "File name and/or path contains illegal characters. The file name or path will need to be adjusted to conform with the submission file path and naming standards. "
            		          + "Legal characters that can be included within a file path and name are as follow : English alphanumeric characters (i.e., A-Z, a-z, 0-9), underscores, dashes, parenthesis, and spaces.";
              
              IBF_UtilGUI.displayWarningMessage(mMessage,  mDetailsTxt);
              }

            else if (nameValidRegularExpression.length() > 0 && 
                     !IBF_UtilFile.validateFilePathName(IBF_UtilFile.getPathFromFile(mSelectedFile.getPath()), 
                                                        pathValidRegularExpression, mSelectedFile.getName(), 
                                                        nameValidRegularExpression)) {
              //Validate selected file name, if a regex is included for name.
              String mSummaryText = "A problem was detected with the selected file.";
              // nameValidMessage has no default in initOtherControls, so unless a message is set
              // the detail text starts with "null".
              String mDetailText = nameValidMessage + "\n\nFile: " + mSelectedFile.getPath();
              
              IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
            }
            else {
              //Identify that a selection has been made, set text, and stop continuing.
              mContinue = false;
              
              // The comparison ignores case, so picking the same path with different letter case
              // neither updates the text nor fires a change event.
              if (!getText().equalsIgnoreCase(mSelectedFile.getPath())) {
                setText(mSelectedFile.getPath());
                
                //Notify listeners after user interface has been set to new values.
                ActionEvent mActionEvent = new ActionEvent(IBF_QuestionFileLocation.this, ActionEvent.ACTION_PERFORMED, ACTION_FILE_CHANGED);
                // Listeners are told only after setText has refreshed the field and the view and
                // clear buttons.
                fireActionPerformed(mActionEvent);
              }
            }
          }
          else {
            //Display warning document not selected and try again.
            String mSummaryText = "A problem was detected with the selected file.";
            String mDetailText = "The selection is not a file (e.g., it could be a directory). Please try again.";
            
            IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
          }
        }
        else {
          //Cancel selected, stop the loop and continue.
          mContinue = false;
        }
      }
      
      //Finally, assign the current location of the file dialog for future retrieval of the last directory setting
      selectionFolderLocation = mFileChooser.getCurrentDirectory().getPath();
    }
  }
  
  /**
   * Validate the file name against the allowed set of characters.
   * 
   * <p>Allowed characters are English alphanumeric characters (A-Z, a-z, 0-9), underscores, dots, parentheses,
   * white space and hyphens.</p>
   * 
   * @param mSelectedFile			file that has already been selected for accepting
   * 
   * @return validation results for a file name - true if the file name matches the expected RegEx; false if not
   */
  
  
  public boolean validateFileNameLongHyphen(File mSelectedFile) {

	 boolean mResult = true;
		  
		   //A trailing - within the [] is taken as the literal "-" character rather than a range
		   
		   String aRegNameExpr = "^[A-Za-z0-9_.()\\s-]*$";
		  
		   //Get the file name
		   String mFileName = mSelectedFile.getName();				
		   
		   Pattern aPattern = Pattern.compile(aRegNameExpr);		
		   
		   Matcher mMatcher = aPattern.matcher(mFileName);           // Get the matcher  
		   
		   if (mMatcher.matches() == false) {
			   mResult = false;
		   }
	   	   
		   // This prints on every call, whatever the result.
		   System.out.print("validateFileNameLongHyphen does not match with the expected RegEx - The result is: ");
		   System.out.println(mResult);
		   
		   return mResult;
  }
  
  /**
   * Class for file view action.
   */
  
  public class FileViewAction extends AbstractAction {
    
    /**
     * Actions to take when viewing the file.
     *
     * @param aActionEvent          Information about the event.
     */
    
    public void actionPerformed(ActionEvent aActionEvent) {
      //Create a file viewer
      IBF_FileViewer mFileViewer = new IBF_FileViewer(getText());
      
      //Show file view
      mFileViewer.viewFile();
    }
  }
  
  /**
   * Private class for file clear action.
   */
  
  private class FileClearAction extends AbstractAction {
    
    /**
     * Actions to take when clearing the file.
     *
     * @param aActionEvent          Information about the event.
     */
    
    public void actionPerformed(ActionEvent aActionEvent) {
      clear();
    }
  }
}
