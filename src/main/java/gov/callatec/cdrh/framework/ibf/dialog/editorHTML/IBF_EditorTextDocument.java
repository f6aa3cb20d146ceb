package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Toolkit;
import java.io.UnsupportedEncodingException;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/******************************************************************************
 * Custom document object to be used by the individual IBF_EditorTextPanelXXX
 * panels for supporting advanced features like string replacement, prevention
 * of characters, max lengths, etc.
 *
 *
 * @product IBF
 *****************************************************************************/
public class IBF_EditorTextDocument extends DefaultStyledDocument {

    /******** Constants *************************************************************/
    /***** Public *****/
    public static final int  NO_MAX_LENGTH     =   -1;

    /******** Attributes *************************************************************/
    /***** Private *****/
    private boolean          insertValidationStatus    =   true;
    /**
     * Set to true after every insert that passes length and character checks untouched; this class
     * never resets it, so the owner must clear it through the setter.
     */
    private boolean          validateDocumentChange    =   false;

    /**
     * Holds NO_MAX_LENGTH (-1) until a limit is set; any other value is compared against the
     * combined text length on each insert.
     */
    private int              maxLength                 =   -1;

    /******** Setters/Getters ********************************************************/

    // Set the maximum allowable length for the text box value (ie. controls how much data can be entered)
    public void setMaxLength(int aMaxLength) {
        maxLength = aMaxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setValidateDocumentChange(boolean aValidateDocumentChange) {
        validateDocumentChange = aValidateDocumentChange;
    }

    public boolean getValidateDocumentChange() {
        return validateDocumentChange;
    }

    // Allow turning on/off wide character replacement or any other replacement/validation
    // that can only be determined by the instance of this document establishing its properties.
    public void setInsertValidationStatus(boolean aStatus) {
        insertValidationStatus = aStatus;
    }

    /******** Public Functions *******************************************************/

    public void insertString(int aOffset, String aText, AttributeSet aAttribSet) throws BadLocationException {

        // If the logical flag is set to disable the insert function then just call
        // the original insert function to add the text to the current document object.
        if (!insertValidationStatus) {
            // With validation off, text goes in unchanged: no length cap, no character
            // replacement, no warning, and validateDocumentChange is left alone.
            super.insertString(aOffset, aText, aAttribSet);
        } else {
            // Null or empty text does nothing at all, not even the unvalidated parent insert.
            if ((aText != null) && (aText.length() > 0)) {
                boolean mIssue = false;
                String mMessage = "";
                String mDetails = "";
                // User is attempting to add text to the document.  We must determine if the
                // request to add the text will cause the document to exceed the defined allowable
                // size.  If so we must restrict the number of characters that can be added.
                AbstractDocument.Content mContent = getContent();
                int mLength = mContent.length();
                // The content of a styled document always ends in one implicit newline, so length
                // - offset - 1 leaves that newline out. With "abc" the content length is 4, and
                // inserting "xy" at offset 1 gives "a" + "xy" + "bc" = 5 characters.
                String mTargetString = mContent.getString(0, aOffset) + aText + mContent.getString(aOffset, mLength - aOffset - 1);
                if ((maxLength == NO_MAX_LENGTH) || (mTargetString.length() <= maxLength)) {
                    // Can continue without exceeding the max so just continue
                } else {
                    // Text to add would take the length of the current document object
                    // over the allowable limit.  Since only a certain number of characters
                    // can be added then take only enough characters to equal the max
                    // allowable length.  Also asserted a flag to notify the user upon
                    // completing the insert operation.
                    //
                    // The formula to determine the number of characters to extract:
                    // MaxLength + 1 - Current Doc Length(mLength)
                    aText = aText.substring(0, maxLength + 1 - mLength);
                    // Truncated text is still converted below. Because mMessage stays empty here,
                    // a length-only problem beeps but shows no dialog.
                    mIssue = true;
                }

                try {
                    // First always use the generic code to convert any character Unicode values
                    // to a more likely equivalence.  Fancy quotes will show up in the Java components
                    // as a special Unicode value so we want to replace all of these with simple single/double
                    // quotes.
                    aText = IBF_UtilStr.convertUnicodeCharsToCommonStandard(aText);

                    // Temporarily swap the trademark symbol for a placeholder so it survives the
                    // character set check below; it is restored afterwards.
                    aText = aText.replaceAll(String.valueOf((char)0x2122), "~8482~");

                    // Convert the string to bytes using standard encoding to put it back as a string
                    // to be inspected for issues in converting via character set.
                    String mTextCheck = new String(aText.getBytes("ISO-8859-1"), "ISO-8859-1");
                    // Any character that does not survive the ISO-8859-1 round trip comes back
                    // different, so a mismatch means at least one character is outside Latin-1.
                    if (!aText.equals(mTextCheck)) {
                        // Original text did not equal the bytes converted version of the text so some
                        // characters do not match the character set in the regular use.  These characters
                        // must get replaced so we do the replacement of any invalid characters with some
                        // text equivalent.
                        aText = IBF_UtilStr.replaceInvalidStandardCharsWithText(aText, "ISO-8859-1", "[?]");

                        mIssue = true;
                        mMessage = "Problem detected during data entry.";
                        mDetails = "All or part of the text entered does not conform to the accepted " +
                                   "character set. While the text entered was accepted, any invalid characters were " +
                                   "replaced with '[?]'." +
                                   "Please verify and adjust as appropriate to ensure all the text is still representative " +
                                   "of your response.\n\n" +
                                   "Note: It is common within applications, such as Microsoft Word, to embed special " +
                                   "characters or symbols within text. While some symbols are allowable others may need " +
                                   "to be replaced with a textual description.";

                    }
                    // This restores the trademark sign after the check. Typed text that already
                    // contained the placeholder literal is turned into the symbol too.
                    aText = aText.replaceAll("~8482~", String.valueOf((char)0x2122));

                    // Conversions above can lengthen the text, so keep it within the allowable length.
                    if ((maxLength != NO_MAX_LENGTH) && (aText.length() > maxLength + 1 - mLength)) {
                        aText = aText.substring(0, maxLength + 1 - mLength);
                        mIssue = true;
                    }

                } catch (UnsupportedEncodingException e) {
                    // If the encoding is unavailable, nothing is inserted and the user only hears
                    // a beep.
                    aText = "";
                    mIssue = true;
                }

                // Call the parent logic to perform the insert of the text into the document object.  Note that
                // this insert does NOT trigger the custom document logic as if it had been triggered by
                // an entry screen user.
                super.insertString(aOffset, aText, aAttribSet);

                // Only unaltered input marks the document as changed. Truncated or replaced input
                // skips the flag.
                if (mIssue) {
                    // Alert the user that the entered text had to be shortened or altered.
                    Toolkit.getDefaultToolkit().beep();
                    if (mMessage.length() > 0) {
                        IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
                    }
                } else {
                    // High flag to indicate that the document has been changed and needs to be reviewed
                    validateDocumentChange = true;
                }
            }
        }
    }

}
