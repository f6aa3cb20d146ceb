package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A password field on an IBF_DocumentBasic that adds length limits, case conversion and a
 * regular-expression check that either fails or warns. Its document must be an IBF_DocumentBasic,
 * because the case-conversion methods cast to that type.
 */
public class IBF_PasswordFieldBasic extends IBF_PasswordField {

    //
    // Class attributes
    //
    public final static int INVALID_APPROACH_FAIL = 0;
    /**
     * With this approach a failed regular-expression match gives a warning that does not block
     * focus, instead of an error.
     */
    public final static int INVALID_APPROACH_WARN = 1;

    //
    // Object attributes (methods and member variables)
    //

    // Instance variables for this component
    private String validRegularExpression;
    /**
     * An empty string uses the built-in "incorrect format" text.
     */
    private String invalidRegularExpressionMessage;
    /**
     * Only INVALID_APPROACH_FAIL makes a mismatch an error. Any other value, not only
     * INVALID_APPROACH_WARN, makes it a warning.
     */
    private int invalidRegularExpressionApproach;

    // Object References
    private IBF_QuestionDataEntryInterface dataEntryComponentOwner = null;

    // ------------------------------------------------------------------------
    // Class constructor(s)
    // -------------------------------------------------------------------------

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_PasswordFieldBasic()
    // Description:
    //   Compenent constructor, constructs a password field
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public IBF_PasswordFieldBasic() {
        // -1 is passed as the maximum length. Its meaning depends on IBF_Document.setMaxLength().
        this("", 0, -1);

    } // END of constructor: IBF_PasswordFieldBasic()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_PasswordFieldBasic()
    // Description:
    //   Compenent constructor, constructs a password field
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public IBF_PasswordFieldBasic(int aColumns, int aMaxLength) {
        // Starts with empty text and the given column count and maximum length.
        this("", aColumns, aMaxLength);

    } // END of constructor: IBF_PasswordFieldBasic(int, int)

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_PasswordFieldBasic()
    // Description:
    //   Compenent constructor, constructs a password field
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public IBF_PasswordFieldBasic(String aText, int aColumns, int aMaxLength) {
        // An IBF_DocumentBasic is needed because setCaseConversion() and getCaseConversion() cast
        // the document to that type.
        super(new IBF_DocumentBasic(), aText, aColumns);

        // Set Defaults for length
        setMaxLength(aMaxLength);

        // Default settings
        this.setValidRegularExpression("");
        // An empty regular expression turns off the format check in checkValid().
        this.setInvalidRegularExpressionMessage("");
        // By default a mismatch is an error.
        this.setInvalidRegularExpressionApproach(INVALID_APPROACH_FAIL);

    } // END of constructor: IBF_PasswordFieldBasic(String, int, int)

    // ------------------------------------------------------------------------
    // Custom methods
    // -------------------------------------------------------------------------

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setMaxLength()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void setMaxLength(int aMaxLength) {

        // Set the maximum length on the document
        ((IBF_Document) getDocument()).setMaxLength(aMaxLength);

    } //  END of setMaxLength()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getMaxLength()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public int getMaxLength() {

        // The limit is kept on the document, not on the field.
        return ((IBF_Document) getDocument()).getMaxLength();

    } //  END of getMaxLength()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setMinLength()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void setMinLength(int aMinLength) {

        // Set the minimum length on the document
        ((IBF_Document) getDocument()).setMinLength(aMinLength);

    } //  END of setMinLength()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getMinLength()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public int getMinLength() {

        // checkValid() uses this value. A value of 0 or less turns off the minimum-length check.
        return ((IBF_Document) getDocument()).getMinLength();

    } //  END of getMinLength()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setCaseConversion()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void setCaseConversion(int aCaseConversion) {

        // Set the case conversion on the document
        ((IBF_DocumentBasic) getDocument()).setCaseConversion(aCaseConversion);

    } // END of setCaseConversion()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getCaseConversion()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public int getCaseConversion() {

        // Return the case conversion of the document
        return ((IBF_DocumentBasic) getDocument()).getCaseConversion();

    } // END of getCaseConversion()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setValidRegularExpression()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void setValidRegularExpression(String aValidRegularExpression) {

        // A non-empty value is compiled on every check. Invalid syntax throws
        // PatternSyntaxException during focus verification. A null value makes checkValid() throw.
        validRegularExpression = aValidRegularExpression;

    } // END of setValidRegularExpression()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getValidRegularExpression()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public String getValidRegularExpression() {

        // Read directly by checkValid() and checkRegularExpression().
        return validRegularExpression;

    } // END of getValidRegularExpression()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setInvalidRegularExpressionMessage()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void setInvalidRegularExpressionMessage(String aInvalidRegularExpressionMessage) {

        // If this is null, checkRegularExpression() throws on a mismatch.
        invalidRegularExpressionMessage = aInvalidRegularExpressionMessage;

    } // END of setInvalidRegularExpressionMessage()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getInvalidRegularExpressionMessage()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public String getInvalidRegularExpressionMessage() {

        // This text replaces the default format message.
        return invalidRegularExpressionMessage;

    } // END of getInvalidRegularExpressionMessage()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setInvalidRegularExpressionApproach()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void setInvalidRegularExpressionApproach(int aInvalidRegularExpressionApproach) {

        // Compared only against INVALID_APPROACH_FAIL.
        invalidRegularExpressionApproach = aInvalidRegularExpressionApproach;

    } // END of setInvalidRegularExpressionApproach()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getInvalidRegularExpressionApproach()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public int getInvalidRegularExpressionApproach() {

        // Only checkRegularExpression() reads this value.
        return invalidRegularExpressionApproach;

    } // END of getInvalidRegularExpressionApproach()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDataEntryOwnerCallBack()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void setDataEntryOwnerCallBack(IBF_QuestionDataEntryInterface aDataEntryComponentOwner) {

        // When this is set, warnings are shown only if the owner reports that the field has
        // changed.
        dataEntryComponentOwner = aDataEntryComponentOwner;

    } // END of setDataEntryOwnerCallBack()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDataEntryOwnerCallBack()
    // Description:
    //
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public IBF_QuestionDataEntryInterface getDataEntryOwnerCallBack() {

        // null means warnings are always shown.
        return dataEntryComponentOwner;

    } // END of getDataEntryOwnerCallBack()

    // ------------------------------------------------------------------------
    // Overridden methods
    // -------------------------------------------------------------------------

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: checkValid()
    // Description:
    //   Checks the regular expression and the minimum length of a non-blank
    //   entry.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void checkValid(IBF_Result aResult) {

        // Initialize local variables
        aResult.setResult(true);
        // Length is measured on the trimmed text, so spaces around the entry do not count toward
        // the minimum length.
        int mTextLength = getPasswordText().length();
        // For example, with a minimum of 8, "abc" fails, an empty entry is not checked, and
        // "abcdefgh" passes.
        int mMinLength = getMinLength();
        // The regular expression is matched against the untrimmed getText(), while the length
        // check uses the trimmed text. Leading or trailing spaces can make the match fail even
        // when the length is enough.
        String mInvalidMessage;

        // Verify text length against minimum limitation and regular expression check
        if (mTextLength > 0) {
            // Check regular expression
            if (validRegularExpression.length() > 0) {
                // A blank entry skips both checks, so requiredness has to be handled through
                // isMissing().
                this.checkRegularExpression(getText(), aResult);
            }

            // Check for valid min length - only if valid has not failed
            if (aResult.getResult() && ((mMinLength > 0) && (mTextLength > 0) && (mTextLength < mMinLength))) {
                // Build the minimum length message
                mInvalidMessage =
                        "The " +
                                getDescription() +
                                " entered must be at least " +
                                mMinLength +
                                " characters in length.";
                // The length error is reported only when the regular expression did not already
                // fail, so the first failure is the one the user sees.
                aResult.setResult(false);
                // Only the error detail is set here.
                aResult.setErrorDetail(mInvalidMessage);
            }
        }

    } // END of checkValid()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: checkRegularExpression()
    // Description:
    //   Matches the text against the valid regular expression; a mismatch
    //   either fails the result or adds a warning, by the invalid approach.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void checkRegularExpression(String aText, IBF_Result aResult) {

        // Initialize local variables
        boolean mDisplayWarning;
        // mDisplayWarning defaults to true when there is no owner.
        String mDetailMessage;

        // Compile the regular expression
        Pattern mPattern = Pattern.compile(validRegularExpression);

        // Create the matcher and match the expression against the entered field value
        Matcher mMatcher = mPattern.matcher(aText);
        // matches() has to match the whole text, not part of it. With the pattern "[a-z]+", "abc1"
        // fails.
        if (!mMatcher.matches()) {
            if (invalidRegularExpressionMessage.length() > 0) {
                // A caller-supplied message takes the place of the default text.
                mDetailMessage = invalidRegularExpressionMessage;
            } else {
                // Default text, used when no custom message has been set.
                mDetailMessage = "The password is in an incorrect format." +
                        "\n\n" +
                        "Please check the format and try again.";
            }

            // A failure makes the result false, so focus stays in the field.
            if (getInvalidRegularExpressionApproach() == INVALID_APPROACH_FAIL) {
                // The result stays false, so the minimum-length check in checkValid() is skipped.
                aResult.setResult(false);
                aResult.setErrorDetail(mDetailMessage);
            } else {
                // The warning approach leaves the result true. The verifier lets focus move and
                // then shows a dialog.
                mDisplayWarning = true;
                // Asking the owner whether the field has changed means an unchanged value does not
                // raise the same warning every time focus leaves.
                if (dataEntryComponentOwner != null) {
                    // Only a changed value raises the warning.
                    mDisplayWarning = dataEntryComponentOwner.hasChanged();
                }
                // Without warning text, the verifier treats the entry as valid and shows no
                // dialog.
                if (mDisplayWarning) {
                    // When the warning approach is used, this warning text is the only visible
                    // effect of a mismatch.
                    aResult.setWarningDetail(mDetailMessage);
                }
            }
        }

    } // END of checkRegularExpression()


} // END class: IBF_PasswordFieldBasic
