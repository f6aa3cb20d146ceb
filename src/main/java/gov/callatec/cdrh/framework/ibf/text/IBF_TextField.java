package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** 
 * Subclass of JTextField that has additional data entry functionality.  Some of the data entry functions include
 * a user modifiable data description, ability to determine if the field has data or is blank, ability to do an
 * indicator of a required field, ability that can be set to automatically perform a check when the user exits
 * the field, and allows, called derivative fields, to in effect overwrite the setText() and getText() methods.    
 * 
 * @see JTextField
 * @see JComponent
 */

public class IBF_TextField extends JTextField implements IBF_DataEntryHandler {
  
  /**
   * The ability to set Invalid Regular Expression to FAIL.
   */
  public static final int INVALID_APPROACH_FAIL           = 00;
  /**
   * The ability to set Invalid Regular Expression to WARN.
   */
  public static final int INVALID_APPROACH_WARN           = 01;
  
  /**
   * Fields that are not final default to false, zero or null until the constructor runs its
   * setters.
   */
  private String                           description;
  private boolean                          required;
  private int                              displayMode;     
  private Color                            displayModeEditBackgroundColor;
  private Color                            displayModeEditForegroundColor;
  private Color                            displayModeViewOnlyBackgroundColor;
  private Color                            displayModeViewOnlyForegroundColor;
  private Color                            displayModeReadOnlyBackgroundColor;
  private Color                            displayModeReadOnlyForegroundColor;
  private boolean                          validCheckOnExit;
  private String                           validRegularExpression;
  private String                           invalidRegularExpressionMessage;
  private int                              invalidRegularExpressionApproach;
  /**
   * Stays null unless setDataEntryOwnerCallBack is called; checkRegularExpression treats null as
   * "always show warnings".
   */
  private IBF_QuestionDataEntryInterface   dataEntryComponentOwner = null;
  
  /**
   * Constructor - Creates a blank JTextField with all properties set to defaults.  
   */

  public IBF_TextField () {
    this("",0);
  } // end constructor
  

  /**
   * Constructor - Creates a blank JTextField with all properties set to defaults, except for the number of columns.
   * 
   * @param aColumns          The number of columns to use to calculate the preferred width;
   *                          if columns is set to zero, the preferred width will be whatever naturally results from the configuration  
   */
  
  public IBF_TextField (int aColumns) {
    this("",aColumns);
  } // end constructor
  

  /**
   * Constructor - Creates a JTextField with the specified value and other properties set to defaults.
   * 
   * @param aText             The text to be displayed
   * @param aColumns          The number of columns to use to calculate the preferred width;
   *                          if columns is set to zero, the preferred width will be whatever naturally results from the configuration  
   */
  
  public IBF_TextField (String aText,int aColumns) {
    this(new IBF_Document(),aText,aColumns);
  } // end constructor
  

  /**
   * Constructor - Creates a JTextField with the specified properties.
   * 
   * @param aDocument         The text storage model; this text storage model must be an instance of IBF_Document 
   * @param aText             The text to be displayed 
   * @param aColumns          The number of columns to use to calculate the preferred width;
   *                          if columns is set to zero, the preferred width will be whatever naturally results from the configuration  
   */
  
  public IBF_TextField (IBF_Document aDocument,
                        String aText,
                        int aColumns) {
                
    // The document passed here must be an IBF_Document, because every display-mode and setText
    // call casts getDocument() to that type and would throw ClassCastException otherwise.
    super(aDocument,
          aText,
          aColumns);
      
    setDescription("data");
    setRequired(false);    
    setDisplayModeEditBackgroundColor(UIManager.getColor("TextField.background"));
    setDisplayModeEditForegroundColor(UIManager.getColor("TextField.foreground"));
    setDisplayModeViewOnlyBackgroundColor(UIManager.getColor("TextField.background"));
    setDisplayModeViewOnlyForegroundColor(UIManager.getColor("TextField.foreground"));
    setDisplayModeReadOnlyBackgroundColor(UIManager.getColor("Button.background"));
    setDisplayModeReadOnlyForegroundColor(UIManager.getColor("Button.foreground"));
    // This must come after the six colour setters, since setDisplayMode reads those colours at
    // once; called earlier, it would apply null colours.
    setDisplayMode(EDIT_MODE);
    setValidCheckOnExit(true);
    setValidRegularExpression("");
    setInvalidRegularExpressionMessage("");
    setInvalidRegularExpressionApproach(INVALID_APPROACH_FAIL);
    // The verifier is installed last so that no exit check can run against a field whose settings
    // are only partly set.
    setInputVerifier(new IBF_TextFieldInputVerifier());
    
  } // end constructor
  

  /**
   * Sets the enabled/disabled status; called from the setEnabled method in the JComponent.
   * 
   * @param aEnableStatus     Whether or whether not the object is enabled
   */
  
  public void setEnabled(boolean aEnableStatus) {
    
    // set the status in the superclass
    super.setEnabled(aEnableStatus);
    
    // Disabling always maps to read-only mode, never to view-only mode. Re-enabling always
    // returns to edit mode, whatever mode was set before.
    if (aEnableStatus == true) {
      // enabled: edit mode
      setDisplayMode(EDIT_MODE);
    } else {
      // disabled: read only mode
      setDisplayMode(READ_ONLY_MODE);
    } // if
  
  } // end setEnabled
  

  /**
   * Allows descriptive text to be associated with the field.
   * 
   * <p>This text identifies the data the field is intended for. That is, it labels the data and can be used in user friendly text to describe the data included in the field for user feedback.</p>
   * 
   * @param aDescription      The descriptive text to identify the field    
   */
  
  public void setDescription (String aDescription) {
    description = aDescription;
  } // end setDescription
  

  /**
   * Gets the descriptive text associated with the field.
   * 
   * @see #setDescription    
   */

  public String getDescription () {
    return description;
  } // end getDescription
  

  /**
   * Allows flagging of a field as a required field, which provides a simple indicator of whether user entry is a requirement of the field.
   * 
   * <p>
   * This method is a simple setter and getter, this setting can be used in the validation check methods to determine if there is an empty required field.     
   * </p>
   * 
   * @param aRequired         Whether the field is required, if the value is false then the field is not required     
   */

  public void setRequired (boolean aRequired) {
    required = aRequired;
  } // end setRequired
  

  /**
   * Allows determination of whether the field has been flagged as a required field.
   * 
   * @see #setRequired   
   */
  
  public boolean getRequired () {
    return required;
  } // end getRequired
  

  /**
   * Allows the display mode to be set; the display mode determines background colors, foreground colors, and whether the data controller will be readOnly mode.
   * 
   * <p>Based on the value of this field the background color, the foreground color, and readOnly mode property are set on the data controller.</p>    
   * 
   * @param aDisplayMode      The display mode (0 = edit, 1 = view only, 2 = read only)   
   */

  public void setDisplayMode (int aDisplayMode) {
    
    // The raw value is stored even when it is not 0, 1 or 2; for any other value the colours and
    // the document's read-only flag are left unchanged.
    displayMode = aDisplayMode;
    
    if (displayMode == EDIT_MODE) {
      setBackground(getDisplayModeEditBackgroundColor());
      setForeground(getDisplayModeEditForegroundColor());
      ((IBF_Document)getDocument()).setReadOnly(false);
    } else if (displayMode == VIEW_ONLY_MODE) {
      setBackground(getDisplayModeViewOnlyBackgroundColor());
      setForeground(getDisplayModeViewOnlyForegroundColor());
      ((IBF_Document)getDocument()).setReadOnly(true);
    } else if (displayMode == READ_ONLY_MODE) {
      setBackground(getDisplayModeReadOnlyBackgroundColor());
      setForeground(getDisplayModeReadOnlyForegroundColor());
      ((IBF_Document)getDocument()).setReadOnly(true);
    } // if
    
  } // end setDisplayMode
  

  /**
   * Gets the display mode.
   * 
   * @see #setDisplayMode  
   */

  public int getDisplayMode () {
    return displayMode;
  } // end getDisplayMode
  

  /**
   * Sets the background color to use when in edit mode.
   * 
   * @param aDisplayModeEditBackgroundColor   The color used for the background
   * 
   * @see #getDisplayModeEditBackgroundColor  
   */
  
  public void setDisplayModeEditBackgroundColor (Color aDisplayModeEditBackgroundColor) {
    displayModeEditBackgroundColor = aDisplayModeEditBackgroundColor;
  } // end setDisplayModeEditBackgroundColor

  
  /**
   * Gets the background color to use when in edit mode.
   */
  
  public Color getDisplayModeEditBackgroundColor () {
    return displayModeEditBackgroundColor;
  } // end getDisplayModeEditBackgroundColor
  

  /**
   * Sets the foreground color to use when in edit mode.
   * 
   * @param aDisplayModeEditForegroundColor   The color used for the foreground
   * 
   * @see #getDisplayModeEditForegroundColor  
   */
  
  public void setDisplayModeEditForegroundColor (Color aDisplayModeEditForegroundColor) {
    displayModeEditForegroundColor = aDisplayModeEditForegroundColor;
  } // end setDisplayModeEditForegroundColor

  
  /**
   * Gets the foreground color to use when in edit mode.
   */
  
  public Color getDisplayModeEditForegroundColor () {
    return displayModeEditForegroundColor;
  } // end getDisplayModeEditForegroundColor
  

  /**
   * Sets the background color to use when in view only mode.
   * 
   * @param aDisplayModeViewOnlyBackgroundColor   The color used for the background
   * 
   * @see #getDisplayModeViewOnlyBackgroundColor  
   */
  
  public void setDisplayModeViewOnlyBackgroundColor (Color aDisplayModeViewOnlyBackgroundColor) {
    displayModeViewOnlyBackgroundColor = aDisplayModeViewOnlyBackgroundColor;
  } // end setDisplayModeViewOnlyBackgroundColor

  
  /**
   * Gets the background color to use when in view only mode.
   */
  
  public Color getDisplayModeViewOnlyBackgroundColor () {
    return displayModeViewOnlyBackgroundColor;
  } // end getDisplayModeViewOnlyBackgroundColor
  

  /**
   * Sets the foreground color to use when in view only mode.
   * 
   * @param aDisplayModeViewOnlyForegroundColor   The color used for the foreground
   * 
   * @see #getDisplayModeViewOnlyForegroundColor  
   */
  
  public void setDisplayModeViewOnlyForegroundColor (Color aDisplayModeViewOnlyForegroundColor) {
    displayModeViewOnlyForegroundColor = aDisplayModeViewOnlyForegroundColor;
  } // end setDisplayModeViewOnlyForegroundColor

  
  /**
   * Gets the foreground color to use when in view only mode.
   */
  
  public Color getDisplayModeViewOnlyForegroundColor () {
    return displayModeViewOnlyForegroundColor;
  } // end getDisplayModeViewOnlyForegroundColor
  

  /**
   * Sets the background color to use when in read only mode.
   * 
   * @param aDisplayModeReadOnlyBackgroundColor   The color used for the background
   * 
   * @see #getDisplayModeReadOnlyBackgroundColor  
   */
  
  public void setDisplayModeReadOnlyBackgroundColor (Color aDisplayModeReadOnlyBackgroundColor) {
    displayModeReadOnlyBackgroundColor = aDisplayModeReadOnlyBackgroundColor;
  } // end setDisplayModeReadOnlyBackgroundColor

  
  /**
   * Gets the background color to use when in read only mode.
   */
  
  public Color getDisplayModeReadOnlyBackgroundColor () {
    return displayModeReadOnlyBackgroundColor;
  } // end getDisplayModeReadOnlyBackgroundColor
  

  /**
   * Sets the foreground color to use when in read only mode.
   * 
   * @param aDisplayModeReadOnlyForegroundColor   The color used for the foreground
   * 
   * @see #getDisplayModeReadOnlyForegroundColor  
   */
  
  public void setDisplayModeReadOnlyForegroundColor (Color aDisplayModeReadOnlyForegroundColor) {
    displayModeReadOnlyForegroundColor = aDisplayModeReadOnlyForegroundColor;
  } // end setDisplayModeReadOnlyForegroundColor

  
  /**
   * Gets the foreground color to use when in read only mode.
   */
  
  public Color getDisplayModeReadOnlyForegroundColor () {
    return displayModeReadOnlyForegroundColor;
  } // end getDisplayModeReadOnlyForegroundColor
  

  /**
   * Used to set the Valid Regular Expression property.
   *
   * <p>The Regular Expression encodes a legal value for the collected data.
   * This value would represent a match for the acceptable piece of data.</p>   
   * 
   * @param aValidRegularExpression         The Regular Expression used for validation  
   *      
   * @see #getValidRegularExpression 
   */
  
  public void setValidRegularExpression (String aValidRegularExpression) {
    
    validRegularExpression = aValidRegularExpression;
    
  } // end setValidRegularExpression 
  

  /**
   * Used to access the Valid Regular Expression property.
   *
   * @see #setValidRegularExpression
   */
  
  public String getValidRegularExpression () {
    
    return validRegularExpression;
    
  } // end getValidRegularExpression 
  

  /**
   * Used to set the Invalid Regular Expression Message property.
   *
   * <p>The Invalid Regular Expression Message stores the message to display when the data controller has a failed validation check using the "checkRegularExpression" method.</p>   
   * 
   * @param aInvalidRegularExpressionMessage    The message to display
   *      
   * @see #getInvalidRegularExpressionMessage 
   */
  
  public void setInvalidRegularExpressionMessage (String aInvalidRegularExpressionMessage) {
    
    invalidRegularExpressionMessage = aInvalidRegularExpressionMessage;
    
  } // end setInvalidRegularExpressionMessage 
  

  /**
   * Used to get the Invalid Regular Expression Message property.
   *
   * @see #setInvalidRegularExpressionMessage
   */
  
  public String getInvalidRegularExpressionMessage () {
    
    return invalidRegularExpressionMessage;
    
  } // end getInvalidRegularExpressionMessage 
  

  /**
   * Used to set the Invalid Regular Expression property.
   * <p>The Invalid Regular Expression property controls the course of action to take when the regular expression executed returns a NOT VALID condition.</p>   
   * 
   * @param aInvalidRegularExpressionApproach       The approach used to handle an invalid Regular Expression
   *      
   * @see #getInvalidRegularExpressionApproach 
   */
  
  public void setInvalidRegularExpressionApproach (int aInvalidRegularExpressionApproach) {
    
    invalidRegularExpressionApproach = aInvalidRegularExpressionApproach;
    
  } // end setInvalidRegularExpressionApproach

  
  /**
   * Used to get the Invalid Regular Expression property.
   *
   * @see #setInvalidRegularExpressionApproach
   */
  
  public int getInvalidRegularExpressionApproach () {
    
    return invalidRegularExpressionApproach;
    
  } // end getInvalidRegularExpressionApproach 
  

  /**
   * Used to so that Call-Back method can be invoked on the owning data entry component.
   * <p>Used to link the component back to the owning data entry component.</p>
   *
   * @param aDataEntryComponentOwner    The reference to the owner
   *      
   * @see #getDataEntryOwnerCallBack
   */
  
  public void setDataEntryOwnerCallBack (IBF_QuestionDataEntryInterface aDataEntryComponentOwner) {
    dataEntryComponentOwner = aDataEntryComponentOwner;
  } // end setDataEntryOwnerCallBack
  

  /**
   * Get the handler associated with the Owner Call Back.
   * 
   * @return	IBF_QuestionDataEntryInterface of the owner
   */
  public IBF_QuestionDataEntryInterface getDataEntryOwnerCallBack() {
    return dataEntryComponentOwner;
  } // end getDataEntryOwnerCallBack
  

  /**
   * This method sets whether the data controller should automatically perform a check on its contents upon exiting.
   * 
   * <p>Based on the value set other validation methods can be used to determine if there are problems with the contents of the field.  The approach used when there is a failure is dependent on the validation method used. </p>
   *
   * @param aValidCheckOnExit               If a validation check is to be performed when the component is exited
   *      
   * @see #getValidCheckOnExit
   */
  
  public void setValidCheckOnExit (boolean aValidCheckOnExit) {
    validCheckOnExit = aValidCheckOnExit;
  } // end setValidCheckOnExit 
  

  /**
   * This method returns a boolean value representing whether this field should use a automatic check when the user exits the data field.
   * 
   * @see #setValidCheckOnExit 
   */
  
  public boolean getValidCheckOnExit () {
    return validCheckOnExit;
  } // end getValidCheckOnExit 	
  

  /**
   * Sets the text of this TextComponent to the specified text; this method can be used in derivative fields to overwrite the JComponent methods.
   * 
   * <p>The caret is moved to the start of the text.</p>
   *
   * @param aText		The text to display
   * 
   * @see #getText
   * @see #updateText
   */
  
  public void setText (String aText) {
    IBF_Document mDocument;
    mDocument = (IBF_Document)getDocument();
    mDocument.setSettingText(true);
    // The document's settingText flag is raised only around this call, so the document can tell a
    // programmatic replacement from user typing.
    super.setText(aText);
    // The caret goes back to the start so that long values show their beginning rather than their
    // end.
    setCaretPosition(0);
    mDocument.setSettingText(false);
  } // end setText
  

  /**
   * Sets the text of this TextComponent to the specified text; this text is not restricting to additional actions defined by a derivative class.  A derivative class can overwrite the base class uses, setText() to make sure that all assumed actions have been performed.
   *
   * @param aText		The text to display
   * 
   * @see #getText
   * @see #setText
   */
  
  public void updateText (String aText) {
    // This bypasses any setText override and the settingText flag, and leaves the caret where the
    // superclass puts it; a subclass's reformatting is not applied here.
    super.setText(aText);
  } // end updateText
  

  /**
   * This method verifies whether this field does not contain any data.
   * 
   * <p>A field is considered blank if the field string length size is not greater than zero.</p>
   * 
   * @return boolean, true indicates the field is empty
   * 
   * @see #isMissing
   */
  
  public boolean isBlank () {
    // This goes through getText(), so a subclass override decides what counts as blank;
    // IBF_TextFieldDate, for example, tests its storage form.
    return getText().length() == 0;
  } // end isBlank
  

  /**
   * This method verifies whether this field has data or not.
   * 
   * <p>A field is considered missing if it is both empty (per the isBlank method) and has been flagged as a required field (by the setRequired method).</p>

   * @see #isBlank
   * @see #setRequired
   */
  
  public boolean isMissing () {
    // A blank field that is not required is never missing; a required field with any text, even
    // spaces, is never missing.
    return isBlank() && getRequired();
  } // end isMissing
  

  /**
   * This method performs a check on the component for any data that is filled out by the user. This method is to be overwritten by a derivative class.
   * 
   * 
   * @param aResult           The IBF_Result holding the results
	 */
  
  public void checkValid (IBF_Result aResult) {
  } // end checkValid
	
	
  /**
   * This method performs Regular Expression validation check on the contents in the field. In addition, this method uses the settings of the component to determine how a failure should be handled.
   * 
   * <p>The regular expression should represent the desired and acceptable format of any text entered into this field.</p>
   * 
   * @param aText             The text on which the Regular Expression check is performed  
   * @param aResult           The IBF_Result holding the results
   */
  
  public void checkRegularExpression (String aText, IBF_Result aResult) {

    Pattern mPattern;
    Matcher mMatcher;
    String mDetailMessage;
    
    // The pattern is compiled on every call, so a malformed expression surfaces here as a
    // PatternSyntaxException rather than in the setter. An empty expression matches only empty
    // text.
    mPattern = Pattern.compile(validRegularExpression);
    mMatcher = mPattern.matcher(aText);
    
    // matches() requires the whole text to match, not just a substring. For example, "[0-9]{3}"
    // accepts "123" but rejects "1234".
    if (! mMatcher.matches()) {
      // The Regular Expression was not a match
      
      if (invalidRegularExpressionMessage.length() > 0) {
        // A custom message replaces the built-in text entirely; an empty message selects the
        // default.
        mDetailMessage = invalidRegularExpressionMessage;
      } else {
        mDetailMessage = "The response is in an incorrect format." +
                         "\n\nPlease check the format and try again.";
      } // if
      
      // Only INVALID_APPROACH_FAIL (0) marks the result invalid; any other value, not just
      // INVALID_APPROACH_WARN, is handled as a warning.
      if (getInvalidRegularExpressionApproach() == INVALID_APPROACH_FAIL) {
      // Simple INVALID response, just set the result as not valid
        aResult.setResult(false);
        aResult.setErrorDetail(mDetailMessage);
      } else {
        // Just log a WARNING condition
        boolean mDisplayWarning = true;
        
        if (dataEntryComponentOwner != null) {
          // With an owner attached, the warning is raised only when the owner reports a change, so
          // values loaded unchanged do not warn each time the field is left.
          mDisplayWarning = dataEntryComponentOwner.hasChanged();
        } // if
        
        if (mDisplayWarning) {
          aResult.setWarningDetail(mDetailMessage);          
        } // if
      } // if
    } // if
    
  } // end checkRegularExpression

  
  /**
   * Swing consults this verifier on focus loss; verify runs the checks, and shouldYieldFocus
   * decides whether focus may move and queues any message dialog.
   */
  public class IBF_TextFieldInputVerifier extends InputVerifier {

    /**
     * This guards against stacking a second dialog while one is queued or open. It is cleared only
     * inside the queued runnables.
     */
    private boolean mShowingDialog;
    /**
     * This is rebuilt on every verify call; shouldYieldFocus relies on the superclass call below
     * having run verify first, so it is never null there.
     */
    private IBF_Result validationResult;
    
    public boolean shouldYieldFocus (JComponent aSource) {
      boolean mResult, mValid;
      
      // The InputVerifier base implementation returns verify(aSource), which also refreshes
      // validationResult.
      mValid = super.shouldYieldFocus(aSource);
      
      final IBF_TextField mTextField = (IBF_TextField)aSource;

      // Focus passes silently only when the checks passed and no warning was recorded.
      if (mValid && validationResult.getWarningDetail().length() == 0) {
        // Nothing to display so the field is valid.
        mResult = true;
      } else if (mShowingDialog) {
        // There is already a dialog up
        mResult = false;
      } else {
        // Display a message, if a warning there will be an option to ignore the warning
        mShowingDialog = true;
        if (validationResult.getWarningDetail().length() > 0) {
          // Only a warning 
          mResult = true;
          // The dialog is deferred with invokeLater so that it does not open in the middle of
          // Swing's focus-transfer processing.
          Runnable mRunnable = new Runnable() {
            public void run () {                  
              String mSummaryText;
              String mDetailsText;
              String mLastAction;

              mSummaryText = "A potential issue occurred during data entry. " +
                             "The value entered for the " + getDescription() + " appears " +
                             "incorrect.  Adjust/correct the response now or ignore the warning.";
              mDetailsText = validationResult.getWarningDetail();
              
              IBF_DialogMessage mDialog;
              IBF_GUI mGUI = IBF_GUI.getInstance();
              IBF_Main mAppFrame = mGUI.getAppWindow();
                                 
              mDialog = new IBF_DialogMessage(mAppFrame,
                                              "",
                                              IBF_DialogMessage.MESSAGE_WARNING,
                                              mSummaryText,
                                              "",
                                              "",
                                              mDetailsText,
                                              false,
                                              50,
                                              12288);
              mDialog.showAppDialog();
              mLastAction = mDialog.getLastAction();
                                    
              // Only the "ActionAdjust" choice returns focus to the field; any other action leaves
              // focus where the user moved it.
              if (mLastAction.equalsIgnoreCase("ActionAdjust")) {
                // User selected to correct the entry 
                mTextField.requestFocusInWindow();
              } // if 
                          
              mDialog.dispose();
              
              // This is reset only after the dialog is disposed, so a focus change that the dialog
              // itself causes cannot trigger another dialog.
              mShowingDialog = false; // the dialog has been closed
            } // run
          }; // new Runnable
          SwingUtilities.invokeLater(mRunnable);
                  
        } else {
          // An error blocks the focus change, so the user stays in the field while the message is
          // shown.
          mResult = false;
          Runnable mRunnable = new Runnable() {
            public void run () {                  
              String mSummaryText;
              String mDetailsText;
              
              mSummaryText = "A Problem occurred during data entry. " +
                             "The value entered for the " + getDescription() + " is invalid. " +
                             validationResult.getErrorSummary();
              
              mDetailsText = validationResult.getErrorDetail();
              
              // The failure did not contain a warning status (warnings are displayed differently)
              IBF_UtilGUI.displayWarningMessage(mSummaryText,mDetailsText);
              // If the call above throws, this line is skipped and later errors in this field
              // would no longer display a dialog.
              mShowingDialog = false; // set mShowingDialog to false after dialog is closed here
            } // run
          }; // new Runnable
          SwingUtilities.invokeLater(mRunnable);
        } // if
      } // if
      
      return mResult;
    } // end shouldYieldFocus
    
    public boolean verify (JComponent aSource) {
      
      // The result starts as valid, so when exit checks are turned off the field always yields
      // focus.
      validationResult = new IBF_Result(true);
      if (validCheckOnExit) {
        checkValid(validationResult);
      } // if
      
      return validationResult.getResult();      
    } // end verify
    
  } // end IBF_TextFieldInputVerifier 
  
} // end IBF_TextField
