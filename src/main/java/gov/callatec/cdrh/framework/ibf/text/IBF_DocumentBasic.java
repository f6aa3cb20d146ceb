package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Toolkit;
import java.io.UnsupportedEncodingException;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document class used by (extended by) custom classes.
 * The extended classes just provide to the added functionality
 * provided by the extended classes, but do not change any of the
 * base functionality.
 * 
 * Note: this PlainDocument object does NOT allow formatted data.
 */
public class IBF_DocumentBasic extends IBF_Document {

	/**
	 * Value for validEntryCheck field used to indicate valid entry verification not required.
	 */
	public final static int CHAR_VALID_NONE = 0;

	/**
	 * Value for validEntryCheck field used to indicate all characters must be numeric
	 */
	public final static int CHAR_VALID_NUMERIC_ONLY = 1;

	/**
	 * Value for validEntryCheck field used to indicate all characters must be letters only,
	 * upper and/or lower case.
	 */
	public final static int CHAR_VALID_LETTER_ONLY = 2;

	/**
	 * Value for validEntryCheck field used to indicate all characters must either be
	 * numeric value or letters, upper and/or lower case.
	 */
	public final static int CHAR_VALID_LETTER_NUMERIC_ONLY = 3;

	/**
	 * Value for caseConversion field used to indicate no case conversion.
	 */
	public final static int CONV_NONE = 0;

	/**
	 * Value for caseConversion field used to indicate need to convert to upper case.
	 */
	public final static int CONV_UPPER_CASE = 1;

	/**
	 * Value for caseConversion field used to indicate need to convert to lower case.
	 */
	public final static int CONV_LOWER_CASE = 2;

	/**
	 * The type of valid entry type characters for this response. The valid entry character criteria
	 * is only checked during insert since other editing features are not known unless we
	 * can track the focus to see if a delete has occurred.
	 */
	protected int validEntryCheck = CHAR_VALID_NONE;

	/**
	 * The case conversion type of valid entry type characters for this response.
	 */
	protected int caseConversion = CONV_NONE;

	/**
	 * The optional list of characters that are not allow for entry into this field.
	 */
	protected String illegalCharList = "";
	
	/**
	 * Optional charlist message to display on problem.
	 */
	protected String illegalCharListMessage;

	//---------------------------------------------
	/**
	 *
	 *  Public Methods
	 *
	 */
	/**
	 * Sets the type of valid entry type characters for this response. The valid entry character criteria
	 * is only checked during insert since other editing features are not known unless we
	 * can track the focus to see if a delete has occurred.
	 * 
	 * @param aValidEntryCheck int
	 */
	public void setValidEntryCheck(int aValidEntryCheck) {
		// check to see if any existing content is still valid with the new requirement
		String mText = getContentText();
		// The new rule is checked against existing content before it is stored, so the document
		// never holds text its own rule rejects. Empty content passes any rule.
		if( aValidEntryCheck != CHAR_VALID_NONE && mText.length() > 0 ) {
			if ( ! isValidEntryText(mText, aValidEntryCheck) ) {
				throw new IllegalArgumentException("Content invalid with new validation criteria setting: " + aValidEntryCheck);
			}
		}
		// reaching here assume fine to store
		validEntryCheck = aValidEntryCheck;
	}

	/**
	 * Gets the type of valid entry type characters for this response.
	 * 
	 * @return int
	 */
	public int getValidEntryCheck() {
		return validEntryCheck;
	}

	/**
	 * Sets the case conversion type of valid entry type characters for this response.
	 * 
	 * @param aCaseConversion int
	 */
	public void setCaseConversion(int aCaseConversion) {
		// If setting a conversion check, determine if the new setting
		// meets the ad hoc requirement that the existing data already
		// matches the requirement... done to prevent scenarios that
		// over-ride default behavior (i.e. bypass initialization defaults).
		String mText = getContentText();
		// Existing text must already be in the requested case; it is not converted here. Any value
		// other than the two known conversions yields "" for comparison, so non-empty content is
		// rejected.
		if( aCaseConversion != CONV_NONE && mText.length() > 0 ) {
			String mConvertedText = "";
			if ( aCaseConversion == CONV_UPPER_CASE ) {
				mConvertedText = mText.toUpperCase();
			}
			else if ( aCaseConversion == CONV_LOWER_CASE ) {
				mConvertedText = mText.toLowerCase();
			}

			if ( ! mText.equals(mConvertedText) ) {
				throw new IllegalArgumentException("Content invalid with new case setting");
			}
		}

		// Set the new criterion
		caseConversion = aCaseConversion;
	}

	/**
	 * Gets the case conversion type of valid entry type characters for this response.
	 * 
	 * @return int
	 */
	public int getCaseConversion() {
		return caseConversion;
	}

	/**
	 * Sets the optional list of characters that are not allow for entry into this field.
	 *
	 * @param aIllegalCharList String
	 */
	public void setIllegalCharList(String aIllegalCharList) {
		// check to see if any existing content is still valid with the new requirement
		String mText = getContentText();
		// aIllegalCharList must not be null. An empty list clears the restriction without checking
		// content.
		if( aIllegalCharList.length() > 0 && mText.length() > 0 ) {
			if ( IBF_UtilStr.doesNotContainIllegalChar(mText, aIllegalCharList) == false ) {
				throw new IllegalArgumentException("Content invalid with new validation criteria setting, characters not allowed: " + aIllegalCharList);
			}
		}
		// reaching here assume fine to store
		illegalCharList = aIllegalCharList;
	}

	/**
	 * Gets the optional list of characters that are not allow for entry into this field.
	 * 
	 * @return String
	 */
	public String getIllegalCharList() {
		return illegalCharList;
	}

	/**
	 * Sets the charlist message to display on a problem.
	 * 
	 * @param aIllegalCharListMessage String
	 */
	public void setIllegalCharListMessage(String aIllegalCharListMessage) {
		illegalCharListMessage = aIllegalCharListMessage;
	}

	/**
	 * Gets the charlist message to display on a problem.
	 * 
	 * @return String
	 */
	public String getIllegalCharListMessage() {
		// With no custom message set, the default text lists the current illegal characters.
		String mResult = "";
		if ( illegalCharListMessage != null && illegalCharListMessage.length() > 0 ) {
			mResult = illegalCharListMessage;
		}
		else {
			mResult = "An illegal character was entered. Please check and ensure all the text is allowable.\n\n" + 
					  "Note: The following character(s) are not allowed within this response: '" + illegalCharList + "'.";
		}
		return mResult;
	}

    //--------------------------------------
    /**
     *
     *  API Methods (public methods extending base class)
     *
     */
	/**
	 * Inserts the given text into the document.
	 *
	 * @param aOffset integer
	 * @param aText text to be added
	 * @param aAttribSet attibutes for given text
	 * @throws BadLocationException 
	 */
	public void insertString (	int aOffset, 
								String aText, 
								AttributeSet aAttribSet ) throws BadLocationException {
		// Can't do anything if read-only and not setting the text
		//
		if( ! readOnly || settingText ) {
			// Assuming text to add is found
			if ( aText == null ) {
				return;
			}
			// Assume length of zero means can't add anything
			if ( aText.length() <= 0 ) {
				return;
			}

			// At this point need to determine if good to insert... and if so,
			// if the insert will just need to be partial, since partial may be allowed.
			AbstractDocument.Content mContent = getContent();
			// As in IBF_Document, this length includes the implicit trailing newline.
			int mLength = mContent.length();
			// The rules are applied to the whole resulting text, not just the inserted part, so an
			// insert that would make the field invalid is refused.
			String mTargetString =  mContent.getString(0, aOffset) + aText + 
									mContent.getString(aOffset, mLength - aOffset -1);
			String mDetails = "";
			
			boolean mValid = true;
			boolean mIssue = false;
			String mMessage = "";
			
			// Check the entry text for valid characters (e.g. numeric, a-z, A-Z)
			// either provide error message and/or just stop at the error character.
			if ( getValidEntryCheck() != CHAR_VALID_NONE ) {
				// Reject entire insert when anything outside of expectations
				if ( ! isValidEntryText(mTargetString, getValidEntryCheck() ) ) {
					// An invalid result rejects the whole insert, not a truncated part. The user
					// only hears a beep, since no message is set.
					mValid = false;
					mIssue = true;
				}
			}

			// Check the length of the response
			if ( mValid && getMaxLength() != NO_MAX_LENGTH ) {
				// Identify best length to be added to field
				if ( mTargetString.length() > getMaxLength() ) {
					// Truncation happens before case conversion and the character-set replacement,
					// which can lengthen the text, so the length is checked again after them.
					aText = aText.substring(0, maxLength + 1 - mLength);
					mIssue = true;
				}
			}
			
			// At this point we determine if the the text provided
			// fits within the scope of any predefined illegal character list.
			if( mValid && illegalCharList.length() > 0) { 
				// Reject entire insert when anything outside of expectations
				if ( IBF_UtilStr.doesNotContainIllegalChar(mTargetString, illegalCharList) == false ) {
					// An illegal character rejects the whole insert and shows the configured or
					// default illegal-character message.
					mValid = false;
					mIssue = true;
					mMessage = "Problem detected during data entry.";
					mDetails = getIllegalCharListMessage();
				}
			}

			// At this point, we should at least have somewhat valid text that we can
			// assume is okay to be inserted, and thus process character case options.
			if ( mValid) {
				// Case conversion applies only to the newly inserted text. Existing content was
				// already checked when the conversion was set.
				if ( caseConversion == CONV_UPPER_CASE ) {
					aText = aText.toUpperCase();
				}
				else if ( caseConversion == CONV_LOWER_CASE ) {
					aText = aText.toLowerCase();
				}
				
				// At this point we determine if the the text provided
				// fits within the accepted character set of the DoiD.
				// If not, replace any invalid characters with [?].
				try {
					// Convert common Unicode characters to standard characters #
					// before to ensure this is done for new documents
					aText = IBF_UtilStr.convertUnicodeCharsToCommonStandard(aText);

					// The canonical decomposition for the trade mark sign
					// involves two characters (T + combining character), which
					// are not picked up for by the character check below.
					// So intentionally replace this character temporarily.
					// This assumes ~8482~ is never typed in by the user.
					aText = aText.replaceAll(String.valueOf('\u2122'),"~8482~");
					
					// Check for valid standard characters
					String mTextCheck = new String(aText.getBytes("ISO-8859-1"), "ISO-8859-1");	
					// The ISO-8859-1 round trip differs from the input only if some character
					// could not be mapped and was replaced.
					if ( ! aText.equals(mTextCheck) ) {
						aText = IBF_UtilStr.replaceInvalidStandardCharsWithText(aText, "ISO-8859-1", "[?]");
						mIssue = true;
						mMessage = "Problem detected during data entry.";
						mDetails = "All or part of the text entered does not conform to the accepted character set. While the text entered was accepted, any invalid characters were replaced with '[?]'.Please verify and adjust as appropriate to ensure all the text is still representative of your response.\n\nNote: It is common within applications, such as Microsoft Word, to embed special characters or symbols within text. While some symbols are allowable others may need to be replaced with a textual description.";
					}
					
					// Restore the trade mark sign if previously replaced
					aText = aText.replaceAll("~8482~",String.valueOf('\u2122'));

					// The conversions above can lengthen the text, so keep it within maxLength.
					if ( (getMaxLength() != NO_MAX_LENGTH) && (aText.length() > maxLength + 1 - mLength) ) {
						aText = aText.substring(0, maxLength + 1 - mLength);
						mIssue = true;
					}

				} catch (UnsupportedEncodingException e) {
					// The insert below still runs, but with empty text.
					aText =  "";	// Give up, just remove the invalid response entirely
					mIssue = true;
				}
				
				// At this point, we should have valid text that can be added to complete
				// data entry for this field.
				plainInsertString(aOffset,aText,aAttribSet);
			}
			
			// Provide appropriate user feedback if necessary
			if( mIssue && ! settingText) {
				// Only illegal-character and character-set problems carry a message. Format
				// rejections and truncation only beep.
				Toolkit.getDefaultToolkit().beep();	
				if(  mMessage.length() > 0 ) {
					IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
				}
			}
		}
	}
	
	//---------------------------------------------
	/**
	 *
	 *  Internal (protected) Methods
	 *
	 */

	/**
	 * Routine used to determine if the entry text provided is considered
	 * valid as determined by (passed in) valid entry requirements.
	 *
	 * @param aText the string to be checked
	 * @param aValidEntryCheck all or part of the characters must be (see defined conversion settings)
	 * 
	 * @return boolean
	 */
	protected boolean isValidEntryText(String aText, int aValidEntryCheck) {
		// An unknown check value accepts any text.
		boolean mResult = true;
		if ( aValidEntryCheck == CHAR_VALID_NUMERIC_ONLY ) {
			mResult = IBF_UtilStr.isValidNumericOnly(aText);
		}
		else if ( aValidEntryCheck == CHAR_VALID_LETTER_ONLY ) {
			mResult = IBF_UtilStr.isValidLetterOnly(aText);
		}
		else if ( aValidEntryCheck == CHAR_VALID_LETTER_NUMERIC_ONLY ) {
			mResult = IBF_UtilStr.isValidLetterNumericOnly(aText);
		}
		return mResult;
	}

}
