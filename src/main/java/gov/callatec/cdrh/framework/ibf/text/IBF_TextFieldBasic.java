package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

/**
 * The basic form of IBF_TextField that is used within the framework.  This
 * class sets the IBF_DocumentBasic as the default controller for the
 * document.  It also has the following properties to aid in validation as
 * the user is filling out the field: <BR><BR>
 * 
 * Maximum Number of Characters - Has a document controller limit the
 * number of characters that can be entered.<BR><BR>
 * 
 * Minimum Number of Characters - Used in additional validation check.<BR><BR>
 * 
 * Valid Entry Type                - Used by the document controller to
 * limit the type of acceptable characters entered by the user.<BR><BR>
 * 
 * Case Conversion  - Used by the document controller to set all
 * input to either upper or lower case.<BR><BR>
 * 
 * The following properties are available as well:<BR><BR><BL>
 * 
 * <LI> Illegal Character List
 * <LI> Valid Regular Expression 
 * </BL><BR>
 * 
 * @see IBF_TextField
 */

public class IBF_TextFieldBasic extends IBF_TextField {
  	 
  /**
   * Constructor - Creates a blank JTextField with all properties set to the
   * default.
   */

  public IBF_TextFieldBasic () {
    // These are passed through as given: maxLength -1, and entry-check and case-conversion values
    // of 0, whose meaning is defined by IBF_DocumentBasic.
    this("",0,-1,0,0);
  } // end constructor
  
  
  /**
   * Constructor - Creates a blank JTextField with all properties set to default,
   * except for the number of columns and maximum length.
   * 
   * @param aColumns                  The number of columns to use to
   *                                  calculate the preferred width,
   *                                  if columns is set to zero, the preferred
   *                                  width will be whatever naturally results
   *                                  from the configuration.
   * @param aMaxLength                The maximum number of characters the user
   *                                  can enter.
   */

  public IBF_TextFieldBasic (int aColumns,int aMaxLength) {
    this("",aColumns,aMaxLength,0,0);
  } // end constructor
  

  /**
   * Constructor - Creates a JTextField with the specified value and other
   * properties set to defaults.
   *
   *
   * @param aText                     The text to be displayed
   * @param aColumns                  The number of columns to use to calculate the preferred width;
   *                                  if columns is set to zero, the preferred width will be whatever naturally results
   *                                  from the configuration
   * @param aMaxLength                The maximum number of characters the user can enter.
   * @param aValidEntryCheck          Defines the type of characters that are valid when the user fills out the field.
   *                                  The values are defined by IBF_DocumentBasic.
   * @param aCaseConversion           Defines whether upper or lower case conversion occurs.
   *                                  The values are defined by IBF_DocumentBasic.
   */

  public IBF_TextFieldBasic (String aText,
                             int aColumns,
                             int aMaxLength,
                             int aValidEntryCheck,
                             int aCaseConversion) {
    // An IBF_DocumentBasic is required here, because the entry-check, case and illegal-character
    // accessors cast the document to that type.
    super(new IBF_DocumentBasic(),
          aText,
          aColumns);

    // The length, entry-check and case settings live in the document, not the field, so they apply
    // as each character is inserted.
    setMaxLength(aMaxLength);
    setValidEntryCheck(aValidEntryCheck);
    setCaseConversion(aCaseConversion);
    // This repeats the superclass defaults so that an instance of this class always starts with no
    // regular expression and the FAIL approach.
    setValidRegularExpression("");
    setInvalidRegularExpressionMessage("");
    setInvalidRegularExpressionApproach(INVALID_APPROACH_FAIL);

  } // end constructor
  
  
  /**
   * Allows the maximum number of characters entered by the user to be defined.
   * <BL>
   * @param aMaxLength                 	The maximum number of characters
   *                                    that the user can enter
   * @see #getMaxLength
  */

  public void setMaxLength (int aMaxLength) {
    ((IBF_Document)getDocument()).setMaxLength(aMaxLength);
  } // end setMaxLength


  /**
   * Gets the value the user set in the method setMaxLength.
   *
   * @see #setMaxLength
   */

  public int getMaxLength () {
    return ((IBF_Document)getDocument()).getMaxLength();
  } // end getMaxLength

  
  /**
   * Allows the minimum length that must be entered by the user.  A
   * check will be preformed to insure that any value entered by the user is at
   * least this many characters long.
   * <BL>
   * @param aMinLength                  The minimum number of characters
   *                                    that the user must enter
   * @see #getMinLength
  */

  public void setMinLength (int aMinLength) {
    ((IBF_Document)getDocument()).setMinLength(aMinLength);
  } // end setMinLength


  /**
   * Gets the value the user set in the method setMinLength.
   *
   * @see #setMinLength
   */

  public int getMinLength () {
    return ((IBF_Document)getDocument()).getMinLength();
  } // end getMinLength


  /**
   * Allows control of the data entered by the user.
   * <BL>
   * @param aValidEntryCheck                The type of characters that are valid when user fills out the field.
   * @see #getValidEntryCheck
   */

  public void setValidEntryCheck (int aValidEntryCheck) {
    ((IBF_DocumentBasic)getDocument()).setValidEntryCheck(aValidEntryCheck);
  } // end setValidEntryCheck


  /**
   * Gets the value the user set in the method setValidEntryCheck.
   *
   * @see #setValidEntryCheck
   */

  public int getValidEntryCheck () {
    return ((IBF_DocumentBasic)getDocument()).getValidEntryCheck();
  } // end getValidEntryCheck


  /**
   * Allows the case of characters entered to be changed from what the user entered to a determined value.
   * <BL>
   * @param aCaseConversion                 Defines whether upper or lower case conversion occurs.
   * @see #getCaseConversion
   */

  public void setCaseConversion (int aCaseConversion) {
    ((IBF_DocumentBasic)getDocument()).setCaseConversion(aCaseConversion);
  } // end setCaseConversion


  /**
   * Gets the value the user set in the method setCaseConversion
   *
   * @see #setCaseConversion
   */

  public int getCaseConversion () {
    return ((IBF_DocumentBasic)getDocument()).getCaseConversion();
  } // end getCaseConversion


  /**
   * Allows a list of illegal characters to be defined.
   *
   * @param aIllegalCharList            The list of illegal characters
   * @see #getIllegalCharList
   */

  public void setIllegalCharList (String aIllegalCharList) {
    ((IBF_DocumentBasic)getDocument()).setIllegalCharList(aIllegalCharList);
  } // end setIllegalCharList()


  /**
   * Gets the value the user set in the method setIllegalCharList
   *
   * @see #setIllegalCharList
   */

  public String getIllegalCharList () {
    return ((IBF_DocumentBasic)getDocument()).getIllegalCharList();
  } // end getIllegalCharList


  /**
   * Sets the message associated with the Illegal Character List.
   *
   * @param aIllegalCharListMessage     The Illegal Character List Message
   * @see #getIllegalCharListMessage
   */

  public void setIllegalCharListMessage (String aIllegalCharListMessage) {
    ((IBF_DocumentBasic)getDocument()).setIllegalCharListMessage(aIllegalCharListMessage);
  } // end setIllegalCharListMessage()


  /**
   * Gets the value the user set in the method setIllegalCharListMessage
   *
   * @see #setIllegalCharListMessage
   */

  public String getIllegalCharListMessage () {
    return ((IBF_DocumentBasic)getDocument()).getIllegalCharListMessage();
  } // end getIllegalCharListMessage()

  
  /**
   * This method performs a check on the component for data that is filled
   * out by the user that is invalid. This method adds onto the regular
   * validation provided by IBF_TextField.
   *
   * @param aResult              A IBF_Result
   *                             Object that has the result and the
   *                             failed message. The message provided
   *                             for the failed result may be displayed
   *                             to the user.  This method sets the
   *                             result.
	 */

  public void checkValid (IBF_Result aResult) {

    int mTextLength, mMinLength;

    // Initialize
    aResult.setResult(true);
    // getText() may be overridden (for example, by the date field), so the length and the regular
    // expression apply to the subclass's view of the text.
    mTextLength = getText().length();
    mMinLength = getMinLength();

    // Blank text passes every check here; requiredness is handled separately by isMissing.
    if (mTextLength > 0) {
      // Not blank
      if (getValidRegularExpression().length() > 0) {
        // Verify the regular expression
        checkRegularExpression(getText(),aResult);
      } // if
      // The minimum-length check runs only if the regular expression passed or was skipped, so at
      // most one error detail is reported. A warning-approach mismatch leaves the result valid and
      // so still reaches this check.
      if (aResult.getResult()){
        // Other checks if regular expression was valid or skipped
        // If the length is less than the minimum required length, then the value is invalid
        if ((aResult.getResult() == true) &&
            (mMinLength > 0) &&
            (mTextLength > 0) &&
            (mTextLength < mMinLength)) {
          // For example, with a minimum of 5 and the text "abc", the message reads "The data
          // entered must be at least 5 characters in length." (using the default description).
          String mInvalidMessage = "The " + getDescription() + " entered must be at least " + mMinLength;
          // Entry check 1 is the digits-only mode that IBF_TextFieldDate selects; it changes only
          // the wording, not the test.
          if (getValidEntryCheck() == 1) {
            // digits only entry
            mInvalidMessage += " digits in length.";
          } else {
            mInvalidMessage += " characters in length.";
          } // if
          aResult.setResult(false);
          aResult.setErrorDetail(mInvalidMessage);
        } // if
      } // if
    } // if
  } // end checkValid
  
} // end class IBF_TextFieldBasic
