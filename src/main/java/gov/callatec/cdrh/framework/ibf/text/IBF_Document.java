package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Toolkit;
import java.io.UnsupportedEncodingException;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document class used by (extended by) custom classes.
 * The extended classes just provide to the added functionality
 * provided by the extended classes, but do not change any of the
 * base functionality.
 * 
 * Note: this PlainDocument object does NOT allow formatted data.
 */
public class IBF_Document extends PlainDocument {

	/**
	 * As MaxLength is equal to -1, provides indication of no maximum length requirement.
	 */
	public final static int NO_MAX_LENGTH = -1;	

	/**
	 * The maximum length of the text that is allowed to be entered. A MaxLength of
	 * 0 means that no data can be entered.
	 */
	protected int maxLength = NO_MAX_LENGTH;	// -1 used for no checking

	/**
	 * The minimum length of the text that is allowed to be entered.
	 */
	protected int minLength = 0;

	/**
	 * Flag to determine whether this document is read-only.
	 */
	protected boolean readOnly = false;

	/**
	 * Flag to determine whether this document is having setText called,
	 * the results of which we want to allow regardless of other factors.
	 */
	protected boolean settingText = false;

	//---------------------------------------------
	/**
	 *
	 *  Public Methods
	 *
	 */
	/**
	 * Sets the maximum length of the text that is allowed to be entered.
	 * 
	 * @param aMaxLength integer
	 */
	public void setMaxLength(int aMaxLength) {
		// NO_MAX_LENGTH skips the check. Any other value, including 0, must be at least the
		// current text length, or the limit is refused.
		if ( aMaxLength != NO_MAX_LENGTH ) {
			String mText = getContentText();
			if (mText.length() > aMaxLength ) {
				throw new IllegalArgumentException("Content larger than new maximum size");
			}
		}
		// The limit is only enforced against later inserts; it never truncates text already in the
		// document.
		maxLength = aMaxLength;
	}

	/**
	 * Gets the maximum length of the text that is allowed to be entered.
	 * 
	 * @return int
	 */
	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * Sets the minimum length of the text that is allowed to be entered.
	 * 
	 * @param aMinLength integer
	 */
	public void setMinLength(int aMinLength) {
		minLength = aMinLength;
	}

	/**
	 * Gets the minimum length of the text that is allowed to be entered.
	 * 
	 * @return int
	 */
	public int getMinLength() {
		return minLength;
	}

	/**
	 * Sets the read only status for this data entry field.
	 * 
	 * @param aStatus boolean
	 */
	public void setReadOnly(boolean aStatus) {
		readOnly = aStatus;
	}

	/**
	 * Gets the read only status for this data entry field.
	 * 
	 * @return boolean
	 */
	public boolean getReadOnly() {
		return readOnly;
	}

	/**
	 * Sets the flag when setText is being used to enter text.
	 * 
	 * @param aStatus boolean
	 */
	public void setSettingText(boolean aStatus) {
		settingText = aStatus;
	}

	/**
	 * Gets the flag indicating setText is being used to enter text.
	 * 
	 * @return boolean
	 */
	public boolean getSettingText() {
		return settingText;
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
				// A null insert is a no-op rather than an error.
				return;
			}
			// Assume length of zero means can't add anything
			if ( aText.length() <= 0 ) {
				return;
			}

			// At this point need to determine if good to insert... and if so,
			// if the insert will just need to be partial, since partial may be allowed.
			AbstractDocument.Content mContent = getContent();
			// Swing document content always ends with an implicit newline, so this is the text
			// length plus one. The -1 below and the +1 in the truncation both account for it.
			int mLength = mContent.length();
			// This is the full text as it would read after the insert, without that trailing
			// newline. It is used to judge the new total length.
			String mTargetString =  mContent.getString(0, aOffset) + aText + 
									mContent.getString(aOffset, mLength - aOffset -1);
			String mDetails = "";
			
			boolean mIssue = false;
			String mMessage = "";
			
			// Check the length of the response
			if (maxLength != -1) {	// no limit checking if maxLength is NO_MAX_LENGTH
				// Identify best length to be added to field
				if ( mTargetString.length() > maxLength ) {
					// This keeps only what fits: maxLength - (mLength - 1) characters. For
					// example, with maxLength 5 and existing "abc" (mLength 4), inserting "xyz"
					// keeps 5 + 1 - 4 = 2 characters, giving "xy".
					aText = aText.substring(0, maxLength + 1 - mLength);
					mIssue = true;
				}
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
				// Encoding to ISO-8859-1 replaces unmappable characters, so the round trip differs
				// from the input exactly when some character is outside that set.
				if ( ! aText.equals(mTextCheck) ) {
					aText = IBF_UtilStr.replaceInvalidStandardCharsWithText(aText, "ISO-8859-1", "[?]");
					mIssue = true;
					mMessage = "Problem detected during data entry.";
					mDetails = "All or part of the text entered does not conform to the accepted character set. While the text entered was accepted, any invalid characters were replaced with '[?]'.Please verify and adjust as appropriate to ensure all the text is still representative of your response.\n\nNote: It is common within applications, such as Microsoft Word, to embed special characters or symbols within text. While some symbols are allowable others may need to be replaced with a textual description.";
				}
				
				// Restore the trade mark sign if previously replaced
				aText = aText.replaceAll("~8482~",String.valueOf('\u2122'));

				// The replacement above can lengthen the text, so keep it within maxLength.
				if ( (maxLength != -1) && (aText.length() > maxLength + 1 - mLength) ) {
					aText = aText.substring(0, maxLength + 1 - mLength);
					mIssue = true;
				}

			} catch (UnsupportedEncodingException e) {
				// This case arises only if the JVM lacks ISO-8859-1. The insert still runs, but
				// with empty text.
				aText =  "";	// Give up, just remove the invalid response entirely
				mIssue = true;
			}

			// At this point, we have determined what is good to add,
			// apply the insertion of the string now.
			super.insertString(aOffset,aText,aAttribSet);
			
			// Provide appropriate user feedback if necessary
			if( mIssue && ! settingText) {
				// Truncation beeps without a message. Only a character-set replacement shows the
				// warning dialog. Inserts done while settingText is set stay silent.
				Toolkit.getDefaultToolkit().beep();	
				if(  mMessage.length() > 0 ) {
					IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
				}
			}
		}
	}

	/**
	 * The standard insert string method is overriden within this class,
	 * so provide a plain version of the insertString method so that any
	 * derived classes can make their own decision on when to apply the
	 * insert string (after adding their own additional logic if any).
	 *
	 * @param aOffset integer
	 * @param aText text to be added
	 * @param aAttribSet attibutes for given text
	 * @throws BadLocationException 
	 */
	public void plainInsertString (	int aOffset, 
									String aText, 
									AttributeSet aAttribSet ) throws BadLocationException {
		// This bypasses every check in insertString. Subclasses that call it must do their own
		// length and character-set handling first.
		super.insertString(aOffset, aText, aAttribSet);
	}

	/**
	 * Removes a portion of the content of the document.
	 *
	 * @param aOffset integer
	 * @param aLength integer
	 * @throws BadLocationException 
	 */
	public void remove (int aOffset, int aLength) throws BadLocationException {
        // Can't do anything if read-only and not setting the text
		//
		if( ! readOnly || settingText ) {
			// Read-only blocks deletes too, unless setText is in progress.
			super.remove(aOffset, aLength);
		}
	}

	//---------------------------------------------
	/**
	 *
	 *  Internal (protected) Methods
	 *
	 */
	/**
	 * Routine to get the contents for this document.
	 *
	 * @return String
	 */
	protected String getContentText() {
		// This excludes the implicit trailing newline, so an empty document returns "".
		AbstractDocument.Content mContent = getContent();
		String mText;
		try {
			mText = mContent.getString(0, mContent.length()-1);
		} catch (BadLocationException e) {
			mText = "";
		}

		return mText;
	}

}
