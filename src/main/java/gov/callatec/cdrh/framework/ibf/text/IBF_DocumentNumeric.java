package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.awt.Toolkit;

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
public class IBF_DocumentNumeric extends IBF_Document {

	/**
	 * Constant representing integer format numbers.
	 */
	public static final int FORMAT_INTEGER_NUMBER = 0;

	/**
	 * Constant representing decimal format numbers.
	 */
	public static final int FORMAT_DECIMAL_NUMBER = 1;

	/**
	 * Determines what the numeric value format allowable is for this data entry field.
	 */
	protected int numericFormat = FORMAT_INTEGER_NUMBER;

	/**
	 * Flag to determine whether negative values are allowed or not.
	 */
	protected boolean allowNegative;

	//---------------------------------------------
	/**
	 *
	 *  Public Methods
	 *
	 */
	/**
	 * Sets the flag to allow for negative values.
	 * 
	 * @param aAllowNegative boolean
	 */
	public void setAllowNegative(boolean aAllowNegative) {
		// This does not re-validate existing content, so an already entered negative value remains
		// after negatives are disallowed.
		allowNegative = aAllowNegative;

		// Possible issue, could set to disallow, but start with a previously valid negative value
	}

	/**
	 * Gets the flag determing whether negative values are allowed.
	 * 
	 * @return boolean
	 */
	public boolean getAllowNegative() {
		return allowNegative;
	}

	/**
	 * Sets the numeric format type of number this document allows for.
	 * 
	 * @param aNumericFormat int
	 */
	public void setNumericFormat(int aNumericFormat) {
		// If setting a new format, determine if the new setting meets the requirement
		// that the existing data matches that format... done to prevent specific scenarios
		// that avoid default behavior checks (such as providing integer data but then
		// trying to force it to be stored in decimal format).
		String mText = getContentText();
		if( mText.length() > 0 ) {
			if ( aNumericFormat == FORMAT_INTEGER_NUMBER ) {
				try {
					// Content must parse in the new format before the format is stored. Empty
					// content accepts either format.
					IBF_UtilStr.StringToInt(mText);
				}
				catch(NumberFormatException exception) {
					throw new IllegalArgumentException("Content invalid with new numeric format setting: " + aNumericFormat);
				}
			}
			else if ( aNumericFormat == FORMAT_DECIMAL_NUMBER ) {
				try {
					Double.parseDouble(mText);
				}
				catch(NumberFormatException exception) {
					throw new IllegalArgumentException("Content invalid with new numeric format setting: " + aNumericFormat);
				}			
			}
		}
		// Passed the above tests, okay to store the new setting criterion
		numericFormat = aNumericFormat;
	}

	/**
	 * Gets the numeric format type of number this document allows for.
	 * 
	 * @return int
	 */
	public int getNumericFormat() {
		return numericFormat;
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
			// if the insert would just need to be partial
			AbstractDocument.Content mContent = getContent();
			int mLength = mContent.length();
			// This is the text as it would read after the insert, without the trailing newline.
			// The format and length checks both run on it.
			String mTargetString =  mContent.getString(0, aOffset) + aText + 
									mContent.getString(aOffset, mLength - aOffset -1);

			boolean mValid = true;
			boolean mIssue = false;

			// Check the entry text for valid allowed characters,
			// either provide alert and/or just stop at the digit.
			if ( ! isValidEntryText(mTargetString) ) {
				// Text whose result is not in the format is dropped entirely, with a beep and no
				// message.
				mValid = false;
				mIssue = true;
			}
			else {
				// Check the length of the response (no limit checking if NO_MAX_LENGTH)
				if ( getMaxLength() != NO_MAX_LENGTH && mTargetString.length() > getTextLengthAllowed(mTargetString) ) {
					// Identify what is best to be added to field
					aText = aText.substring(0, getTextLengthAllowed(mTargetString) + 1 - mLength);
					// A leading minus does not count toward maxLength. For example, with maxLength
					// 3 and existing "-12" (mLength 4), inserting "3" gives "-123" of length 4,
					// which is within the allowed 4, so the insert is kept.
					mIssue = true;
				}
			}

			// At this point, we should at least have somewhat valid text that
			// can be inserted to complete data entry for this field.
			if ( mValid ) {
				plainInsertString(aOffset,aText,aAttribSet);
			}

			// Provide appropriate user feedback if necessary
			if( mIssue && ! settingText ) {
				Toolkit.getDefaultToolkit().beep();	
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
	 * Routine to determine if specified text represents a number
	 * in the numeric format of this document.
	 *
	 * @param aText the string to be checked
	 * @return boolean
	 */
	protected boolean isValidEntryText(String aText) {
		// Any other format value accepts any text.
		boolean mResult = true;
		if ( numericFormat == FORMAT_INTEGER_NUMBER ) {
			mResult = isValidInteger(aText);
		}
		else if ( numericFormat == FORMAT_DECIMAL_NUMBER ) {
			mResult = isValidDecimal(aText);
		}
		return mResult;
	}

	/**
	 * Routine to determine if specified text represents integer numbers,
	 * positive and/or negative values as appropriate.
	 *
	 * @param aText the string to be checked
	 * @return boolean
	 */
	protected boolean isValidInteger(String aText) {
		// Assume good 
		boolean mResult = true;

		// Assumes performance not too terrible concerns for looping through 
		// text to make a character by character evaluation.
		for (int i = 0; i < aText.length(); i++) {
			// First determine if the character is a number... assume so and check...
			boolean mDigit = Character.isDigit(( aText.charAt(i)));

			// A lone "-" or an empty string passes, so a user can type the sign before the digits.
			// Such text is not a complete number.
			boolean mMinus = (aText.charAt(i) == '-');

			// Depending on location check different sets of values for allowance
			if (i == 0) {
				// Only mINUS or DIGIT allowed for first character
				if (mDigit == false) {
					// A minus sign is accepted only in the first position, and only when negatives
					// are allowed.
					if( (mMinus != true) || (allowNegative == false) ) {
						mResult = false;
						break;
					}
				}
			}
			else {
				// DIGIT allowed for other locations within text
				if (mDigit == false) {
					mResult = false;
					break;
				}
			}
		}

		return mResult;
	}


	/**
	 * Routine to determine if specified text represents decimal numbers,
	 * positive and/or negative values as appropriate.
	 *
	 * @param aText the string to be checked
	 * @return boolean
	 */
	protected boolean isValidDecimal(String aText) {
		// Assume good 
		boolean mResult = true;
		// Only one decimal point may appear anywhere in the text.
		boolean mDecimalAlreadyFound = false;

		// Assumes performance not too terrible concerns for looping through 
		// text to make a character by character evaluation.
		for (int i = 0; i < aText.length(); i++) {
			// First determine if the character is a number... assume so and check...
			boolean mDigit = Character.isDigit(( aText.charAt(i)));

			boolean mMinus = (aText.charAt(i) == '-');

			boolean mDecimal = (aText.charAt(i) == '.');

			// Depending on location check different sets of values for allowance
			if (i == 0) {
				// Allow DIGIT and MINUS in first location... then decimal
				if (mDigit == false) {
					// The first character may be a digit, a '.', or a '-' when negatives are
					// allowed. Partial entries such as "-", "." and "-." all pass.
					if( ((mMinus != true) || (allowNegative == false)) && (mDecimal != true) ) {
						mResult = false;
						break;
					}
				}
				if (mDecimal == true) {
					mDecimalAlreadyFound = true;
				}
			}
			else {
				// Others locations only allow one decimal point, or digits
				if (mDecimal == true) {
					// After a leading minus, the point may still come next, as in "-.5".
					if (mDecimalAlreadyFound == false) {
						mDecimalAlreadyFound = true;
					}
					else {
						mResult = false;
						break;
					}
				}
				else {
					// As not decimal point, allow digits
					if (mDigit == false) {
						mResult = false;
						break;
					}
				}
			}
		}

		return mResult;
	}


	/**
	 * Routine to determine the largest length text allowed for this field.
	 *
	 * @param aText the string to be checked
	 * @return int
	 */
	private int getTextLengthAllowed(String aText) {
		// Start with the value allowed (may need to be adjusted)
		int mResult =  getMaxLength();
		// Need to allow for the (possible) special characters now allowed
		if ( aText.charAt(0) == '-' ) {
			// A leading minus gets one extra character beyond maxLength. The caller only reaches
			// this for non-empty target text, so charAt(0) is safe.
			mResult++;
		}
		return mResult;
	}

}
