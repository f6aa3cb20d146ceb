package gov.callatec.cdrh.apps.ibfutil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
* <b>Description:</b><br>
* IBF_UtilStr is a functional library of String functions.  The functions range from 
* adding text together, parsing text, removing characters, changing data types 
* into string values, etc.  All methods are static methods.
* 
* <b>Design Considerations:</b><br>
* NONE
* 
* <b>Usage:</b><br>
* <pre>
* String mText = IBF_UtilStr.padBefore("7", '0', 3);
* </pre>
* 
* <b>Implementation Notes:</b>
* <ul><li><b>{@link #getPartCount(String aText)}</b></li><li><b>{@link #getPartCount(String aText, String aDelimiter)}</b></li><li><b>{@link #getPart(String aText, int aPartIndex)}</b></li><li><b>{@link #getPart(String aText, int aPartIndex, String aDelimiter)}</b></li>
* <li><b>{@link #padAfter(String aText, char aPad, int aLength)}</b></li><li><b>{@link #padBefore(String aText, char aPad, int aLength)}</b></li><li><b>{@link #replicate(char aChar, int aLength)}</b></li><li><b>{@link #replicate(String aText, int aNumberOfTimes)}</b></li>
* <li><b>{@link #addText(String aOriginalText, String aAddText, int aAddMethod)}</b></li><li><b>{@link #addText(String aOriginalText, String aAddText, String aJoinText, int aAddMethod)}</b></li><li><b>{@link #getLeftOf(String aOverallText, String aBoundaryText)}</b></li><li><b>{@link #getLeftOf(String aOverallText, String aBoundaryText, boolean aReturnTextWhenBoundaryNotFound)}</b></li>
* <li><b>{@link #getRightOf(String aOverallText, String aBoundaryText)}</b></li><li><b>{@link #getRightOf(String aOverallText, String aBoundaryText, boolean aReturnTextWhenBoundaryNotFound)}</b></li>
* <li><b>{@link #getSetting(String aValue, String aDefault)}</b></li><li><b>{@link #getCurrentDateText(String aDateFormat)}</b></li>
* <li><b>{@link #StringToInt(String aIntText)}</b></li><li><b>{@link #StringToLong(String aLongText)}</b></li><li><b>{@link #validInt(String aIntText)}</b></li><li><b>{@link #StringToDouble(String aDoubleText)}</b></li><li><b>{@link #validDouble(String aDoubleText)}</b></li>
* <li><b>{@link #getDoubleTextWithoutDecimalZero(double aValue)}</b></li><li><b>{@link #BooleanToYesNoCode(boolean aValue)}</b></li><li><b>{@link #BooleanToYesNoText(boolean aValue)}</b></li><li><b>{@link #YesNoCodeToBoolean(String aValue)}</b></li>
* <li><b>{@link #isValidNumericOnly(String aText)}</b></li><li><b>{@link #isValidLetterOnly(String aText)}</b></li><li><b>{@link #isValidLetterNumericOnly(String aText)}</b></li><li><b>{@link #hasDigits(String aText)}</b></li>
* <li><b>{@link #doesNotContainIllegalChar(String aText, String aIllegalCharList)}</b></li><li><b>{@link #removeIllegalChar(String aText, String aIllegalCharList)}</b></li><li><b>{@link #removeCRLF(String aText)}</b></li>
* <li><b>{@link #removeFormatting(String aText)}</b></li><li><b>{@link #removeAllButLetters(String aText)}</b></li><li><b>{@link #removeAllButDigits(String aText)}</b></li>
* <li><b>{@link #createListFromText(String aText, String aSeparator)}</b></li><li><b>{@link #checkForLegalChars(String aText, String aCharSet, String aOtherValidChars)}</b></li><li><b>{@link #replaceInvalidStandardCharsWithText(String aSourceText, String aCharSet, String aReplacementText)}</b></li>
* <li><b>{@link #convertUnicodeCharsToCommonStandard(String aText)}</b></li><li><b>{@link #fixTextSpacing(String aText)}</b></li>
* </ul>
* 
*/
public final class IBF_UtilStr{

	
	/**
	* TEXT_ADD_NOTHING is static int value of 0, if used then during add text methods
	*	the new text/value is added to the existing value without anything else present.
	* @see IBF_UtilStr#addText
	*/
	public static final int TEXT_ADD_NOTHING = 0;
	
	/**
	* TEXT_ADD_SPACE is static int value of 1, if used then during add text methods
	*	the new text/value is added to the existing value with a space between (i.e. adds
	*	a space literal value)
	* @see IBF_UtilStr#addText
	*/
	public static final int TEXT_ADD_SPACE = 1;
	
	/**
	* TEXT_ADD_LINE is static int value of 2, if used then during add text methods
	*	the new text/value is added to the existing value with a line feed between.
	*	(i.e. adds new line feed character).
	* @see IBF_UtilStr#addText
	*/
	public static final int TEXT_ADD_LINE = 2;

	/**
	* TEXT_ADD_STRING is static int value of 3, if used then during add text methods
	*	the new text/value is added to the existing value with the join text.
	* @see IBF_UtilStr#addText
	*/
	public static final int TEXT_ADD_STRING = 3;
	
	/**
	* TEXT_ADD_COMMA is static int value of 4, if used then during add text methods
	*	the new text/value is added to the existing value with a comma (plus space) between.
	* @see IBF_UtilStr#addText
	*/
	public static final int TEXT_ADD_COMMA = 4;
	

	/**
	* String that contains a "|" element.
	*/
	public static final String DELIM_BAR = "|";

	/**
	* Punctuation characters handled by fixTextSpacing.
	*/
	private static final String PUNCTUATION = ".,;"; 
	


	/**
	* Constructor:
	* Private; the class only holds static methods.
	*/
	private IBF_UtilStr() {
		super();
	} //IBF_UtilStr


	
	/**
	* getPartCount(String Text) is passed a text string like the example "stuff1|stuff2|stuff3"
	*	and will parse the text segments seperated by | and count the total number found.
	*	Using the example above, it would return a value of 3.
	* 
	* @param	aText		Text value used for parsing
	* @return	int			Number of text segments found.
	* @see IBF_UtilStr#getPart
	*/
	public static int getPartCount(String aText) {
		return getPartCount(aText, DELIM_BAR);
	} //end getPartCount()


	
	/**
	* getPartCount(String aText, String aDelimiter) is passed a text string like the example "stuff1|stuff2|stuff3"
	*	and will parse the text segments seperated by any of the characters in aDelimiter 
	*	and count the total number found. Using the example above, it would return a value of 3.
	* 
	* @param	aText		Text value used for parsing
	* @param	aDelimiter	Delimiter characters
	* @return	int			Number of text segments found.
	* @see IBF_UtilStr#getPart
	*/
	public static int getPartCount(String aText, String aDelimiter) {
		// StringTokenizer treats each character of aDelimiter as a separator and skips empty
		// tokens, so "a||b" counts 2 and "" counts 0.
		StringTokenizer mTokenizer = new StringTokenizer(aText, aDelimiter);
		int mCounter = 0;
		while (mTokenizer.hasMoreTokens()) {
			mTokenizer.nextToken();  //ignore
			mCounter++;
		} //end while
		return mCounter;
	} //end getPartCount()




	/**
	* The getPart(String aText, int aPartIndex) is passed a text string 
	*	like the example "stuff1|stuff2|stuff3" and will parse the text 
	*	segments seperated by | and return the segment based on the aPartIndex
	*	value.  Ex: If aPartIndex = 1 and text passed in is "stuff1|stuff2|stuff3", 
	*	this method would return the value of "stuff1".
	* 
	* @param	aText				Text value that used to parse
	* @param	aPartIndex	Index value of which parsed value is requested to be returned
	* @return	String			Text value of the parsed value found at aPartIndex location.
	* @see IBF_UtilStr#getPartCount
	*/

	public static String getPart(String aText, int aPartIndex) {
		return getPart(aText, aPartIndex, DELIM_BAR);
	} //end getPart()



	
	/**
	* The getPart(String aText, int aPartIndex, String aDelimiter) is passed a text string 
	*	and will parse the text segments seperated by any of the characters in aDelimiter.
	*	Ex: If aPartIndex = 1, aDelimiter = "|" and text passed in is "stuff1|stuff2|stuff3", 
	*	this method would return the value of "stuff1".
	* 
	* @param	aText				Text value that used to parse
	* @param	aPartIndex	Index value of which parsed value is requested to be returned
	* @param	aDelimiter	Text argument used for parsing the aText argument.
	* @return	String			Text value of the parsed value found at aPartIndex location.
	* @see IBF_UtilStr#getPartCount
	*/
	public static String getPart(String aText, int aPartIndex, String aDelimiter) {
		String mResult = "";
		StringTokenizer mTokenizer = new StringTokenizer(aText, aDelimiter);
		// Parts are numbered from 1. An index of 0 or less, or one past the last part, returns "".
		int mCounter = 1;
		while (mTokenizer.hasMoreTokens()) {
			String mTextPart = mTokenizer.nextToken();
			if (mCounter == aPartIndex) {
				mResult = mTextPart;
				break;
			}//end if
			mCounter++;
		} //end while
		return mResult;
	} //end getPart()



	/**
	* The getPartArray(String aText) is passed a text string like the 
	*	example "stuff1|stuff2|stuff3" and will parse the text 
	*	seperated by | and return the segment found inside a array
	*	of Strings.  Ex: text passed in is "stuff1|stuff2|stuff3", 
	*	this method would return string array with stuff1 in array 
	*	element 0, stuff2 in array element 1, etc.
	* 
	* @param	aText				Text value that used to parse
	* @return	String[]		String array containing the separate values found
	*						
	*/
	public static String[] getPartArray(String aText) {
	   return getPartArray(aText, DELIM_BAR);
	} //end getPartArray()






	/**
	* The getPartArray(String aText, String aDelimiter) is passed a text string 
	*	like the example "stuff1abcstuff2abcstuff3" and will parse the text 
	*	seperated by abc and return the segment found inside a array
	*	of Strings.  Ex: text passed in is "stuff1abcstuff2abcstuff3", 
	*	this method would return string array with stuff1 in array 
	*	element 0, stuff2 in array element 1, etc.
	* 
	* @param	aText				Text value that used to parse
	* @param aDelimiter		Text argument used for parsing the aText argument.
	* @return	String[]		String array containing the separate values found
	*						
	*/
	public static String[] getPartArray(String aText, String aDelimiter) {
	   String mDelimiter = aDelimiter;
		// String.split takes a regular expression, so "|" and "." are escaped here. Any other
		// delimiter is used as a pattern just as given.
		if (mDelimiter.equalsIgnoreCase(DELIM_BAR)) {
			mDelimiter = "\\" + DELIM_BAR;
		} else if (mDelimiter.equalsIgnoreCase(".")) {
			mDelimiter = "\\.";
		} //end if
		// Unlike getPart, split keeps empty parts between delimiters while dropping trailing ones;
		// for example, "a||b|" gives ["a", "", "b"].
		return aText.split(mDelimiter);
	} //end getPartArray()
	

	
	
	/**
	* The padBefore(String aText, char aPad, int aLength) is passed a string along with	
	*  the aPad and number of total characters needed in the aLength value.  The 
   *  original aText value is padded with the specified aPad to make the total number of
   *  characters in the aText string equal to that of the aLength specified.  The new 
   *  text value is then returned.
	* 
	* @param	aText		String value to pad characters to
   * @param aPad Character to pad aText by
   * @param aLength Number of characters it should equal once completed
	* @return	String	Text value of the padded value of the aText.
	* @see IBF_UtilStr#padAfter
	*/
	public static String padBefore(String aText, char aPad, int aLength) {
		String mNewText = aText;
		// If the text is already aLength characters or longer, the count is zero or negative and
		// the text is returned without being cut; for example, padBefore("7", '0', 3) gives "007".
		int mPadWidthNeeded = (aLength - aText.length());
		for (int i = 0; i < mPadWidthNeeded; i++) {
			mNewText = String.valueOf(aPad) + mNewText;
		}//end for
		return mNewText;
	} //end padBefore



	/**
	* The padAfter(String aText, char aPad, int aLength) is passed a string along with	
	*  the aPad and number of total characters needed in the aLength value.  If aText is
	*	already aLength characters or longer, it is returned unmodified.  The new text will
	*	be a version of the original text padded at the end with aPad.
	* 
	* @param	aText			String value to pad characters to
   * @param aPad Character to pad aText by
   * @param aLength Number of characters it should equal once completed
	* @return	String   Text value of the padded value of the aText.
	* @see IBF_UtilStr#padBefore
	*/
	public static String padAfter(String aText, char aPad, int aLength) {
		String mNewText = aText;
		// This uses the same rule as padBefore: padAfter("ab", '-', 4) gives "ab--", and longer
		// text is left as it is.
		int mPadWidthNeeded = (aLength - aText.length());
		for (int i = 0; i < mPadWidthNeeded; i++) {
			mNewText = mNewText + String.valueOf(aPad);
		}//end for
		return mNewText;
	} //end padAfter()
	
	
	
	
	/**
	* The replicate(char aChar, int aLength) returns a text string with the
	*   length of the corresponding aLength value.  Each character of the value
   *   returned is always the character specified for aChar.
	*	The method is passed a character and desired text length.  If
	*  the number of times is 0 or less, text of "" will be returned.
   *  Ex: aChar = '-' and aLength = 5 the method creates '-----'.
	* 
	* @param	aChar         Character used to create a text value
	* @param	aLength      Length of text that is desired to be returned
	* @return	String		String containing the replicated text value.
	*/
	public static String replicate(char aChar, int aLength) {
		// A length of zero or less skips the loop and returns "".
		String mText = "";
		for (int i = 0; i < aLength; i++) {
			mText = mText + String.valueOf(aChar);
		} //end for
	   return mText;
	} //end replicate()
	
	
	
	
	/**
	* The replicate(String aText, int aNumberOfTimes) returns a text string with the
	*   String value passed to the method and adds that that string to itself aNumberOfTimes.  
	* 
	* @param	aText		String to be replication
	* @param	aNumberOfTimes Number of times the text should be replicated
	* @return	String	String containing the replicated text value.  String can not be null.
	*/
	public static String replicate(String aText, int aNumberOfTimes) {
		// A count of zero or less returns ""; for example, replicate("ab", 3) gives "ababab".
		String mText = "";
		for (int i = 0; i < aNumberOfTimes; i++) {
			mText = mText + aText;
		} //end for
	   return mText;
	} //end replicate()


	
	

	/**
	* The addText(String aOriginalText, String aAddText, String aJoinText) methods takes
	*  the aOriginalText and adds the aAddText to the value of aOriginalText.  If either
	*  field has a zero length, then the other value is returned.  This can 
	*  prevent the addition of any unwanted characters.  The text is joined using
	*  TEXT_ADD_STRING, i.e. aJoinText is placed between the two values.
	* 
	* @param	aOriginalText		String value of original text
	* @param	aAddText		 		String value of text to append to the original text
	* @param	aJoinText		 		String value of text to used between two strings when joining
	* @return	String	String containing the resultant of the new text values.
	* @see IBF_UtilStr#addText(String oldText, String newText, int addMethod)
	*/
	public static String addText(String aOriginalText, String aAddText, String aJoinText) {
		return addText(aOriginalText, aAddText, aJoinText, TEXT_ADD_STRING);
	} //end addText()
	
	
	
	/**
	* The addText(String oldText, String newText, int addMethod) takes
	*  the aOriginalText and adds the aAddText to the value of aOriginalText. If either
	*  field has a zero length, then the other value is returned.  This can 
	*  prevent the addition of any unwanted characters.  The addMethod specifies how the
	*  addition of the text should take place.  Possible values of addMethod:
	*     <ul><li>TEXT_ADD_NOTHING</li><li>TEXT_ADD_SPACE</li><li>TEXT_ADD_LINE</li><li>TEXT_ADD_STRING</li></ul>
	* 
	* @param	aOriginalText		String value of original text
	* @param	aAddText		 		String value of text that is appended to the original text
	* @param	aAddMethod			Method of how the text will be added
	*										<ul><li>TEXT_ADD_NOTHING</li><li>TEXT_ADD_SPACE</li><li>TEXT_ADD_LINE</li><li>TEXT_ADD_STRING</li></ul>
	* @return	String	String containing the resultant of the new text values.
	* @see IBF_UtilStr#addText
	*/
	public static String addText(String aOriginalText, String aAddText, int aAddMethod) {
		return addText(aOriginalText, aAddText, "", aAddMethod);
	} //end addText()
	
	
	
	
	/**
	* The addText(String aOriginalText, String aAddText, String aJoinText, int aAddMethod) 
	*  method takes the aOriginalText and adds the aAddText to the value of aOriginalText.  
	*  If either field has a zero length, then the other value is returned. This can 
	*  prevent the addition of any unwanted characters.  aAddMethod specifies how the
	*  addition of the text should take place.  Possible values of aAddMethod:
	*     <ul><li>TEXT_ADD_NOTHING</li><li>TEXT_ADD_SPACE</li><li>TEXT_ADD_LINE</li><li>TEXT_ADD_STRING</li></ul>
	* 
	* @param	aOriginalText		        String value of original text
	* @param	aAddText		 	        String value of text that is appended to the original text
	* @param	aJoinText		 	        String value of text to used between two strings when joining
	* @param	aAddMethod				    Method of how the text will be added
	*										<ul><li>TEXT_ADD_NOTHING</li><li>TEXT_ADD_SPACE</li><li>TEXT_ADD_LINE</li><li>TEXT_ADD_STRING</li></ul>
	* @return	String	String containing the resultant of the new text values.
	* @see IBF_UtilStr#addText
	*/
	public static String addText(String aOriginalText, String aAddText, String aJoinText, int aAddMethod) {
	   String mNewText = "";
			
	   // The empty checks run before the method is looked at, so no separator is ever added next
	   // to an empty side, and two empty inputs give "".
	   if (aOriginalText.length() == 0) {
	      mNewText = aAddText;
	   } else if (aAddText.length() == 0) {
	      mNewText = aOriginalText;
	   } else if (aAddMethod == TEXT_ADD_NOTHING) {
	      mNewText = aOriginalText + aAddText;
	   } else if (aAddMethod == TEXT_ADD_SPACE) {
	      mNewText = aOriginalText + " " + aAddText;
	   } else if (aAddMethod == TEXT_ADD_LINE) {
	      mNewText = aOriginalText + "\n" + aAddText;
      } else if (aAddMethod == TEXT_ADD_COMMA) {
	      mNewText = aOriginalText + ", " + aAddText;
	   } else if (aAddMethod == TEXT_ADD_STRING) {
	      mNewText = aOriginalText + aJoinText + aAddText;
	   }//end if/else if
		
	   return mNewText;
	} //end addText() 
	

	
	
	
	/**
	* The getLeftOf(String aOverrallText, String aBoundaryText) methods takes
	*  aOverallText to find the first instance of the 
	*  aBoundaryText that is found and returns all the text to the left of
   *  this character or text value.  Uses the indexOf() Java method to find
   *  the location of the aBoundaryText.  If unable to find aBoundaryText within
   *  aOverallText an empty string is returned.
	* 
	* @param	aOverallText		  String value to be parsed
	* @param	aBoundaryText		  Text segement as a boundary for parsing
	* @return	String 					String containing the leftof text of the aOverallText
	* @see IBF_UtilStr#getLeftOf(String originalText, String indexChar, boolean returnTextAnyway)
	*/
	public static String getLeftOf(String aOverallText, String aBoundaryText) {
		return getLeftOf(aOverallText, aBoundaryText, false);
	} //end getLeftOf()


	/**
	* The getLeftOf(String aOverallText, String aBoundaryText, boolean aReturnTextWhenBoundaryNotFound) methods takes
	*  the aOverallText to find the first instance of the aBoundaryText that is found
	*	and returns all the text to the left of this character or text value.  Uses the indexOf()
	*	Java method to find the location of the aBoundaryText.  If unable to find 
	*	aBoundaryText within	aOverallText will have the following returned based on
	*	 the value of aReturnTextWhenBoundaryNotFound.  If it is true, then 
	*	the entire text is returned, else if it is false then an empty
	*	string is returned.
	* 
	* @param	aOverallText		        String value to be parsed
	* @param	aBoundaryText		        Text value to be used as boundary for locating
	* @param	aReturnTextWhenBoundaryNotFound	If the aBoundaryText is not found this value
	*													will control weather to return aOverallText or not.
	*													false will return a empty string and true will 
	*													return the aOverallText
	* @return	String containing the leftof text of the aOverallText
	* @see IBF_UtilStr#getLeftOf(String aOverallText, String aBoundaryText)
	*/
	public static String getLeftOf(String aOverallText, String aBoundaryText, boolean aReturnTextWhenBoundaryNotFound) {
		String mResult = "";
		// The not-found result is set first, so a match below replaces it.
		if (aReturnTextWhenBoundaryNotFound) {
			mResult = aOverallText;
		} //end if
		// The first occurrence is used, and an empty boundary is found at position 0; for example,
		// getLeftOf("a=b=c", "=") gives "a".
		int mPosition = aOverallText.indexOf(aBoundaryText);
		if (mPosition >= 0) {
			mResult = aOverallText.substring(0, mPosition);
		} //end if
		return mResult;
	} //end getLeftOf()
	




	/**
	* The getRightOf(String aOverrallText, String aBoundaryText) methods takes
	*  the aOverallText to find the first instance of the aBoundaryText that is found
	*	and returns all the text to the right of this character or text value. Uses the indexOf()
	*	Java method to find the location of the boundaryText.  If unable to find 
	*	boundaryText within	OverallText an empty string is returned.
	* 
	* @param	aOverallText		String value to be parsed
	* @param	aBoundaryText		Text value to be used as boundary for locating
	* @return	String	String containing the right of text of the aOverallText
	* @see IBF_UtilStr#getRightOf(String originalText, String indexChar, boolean returnTextAnyway)
	*/
	public static String getRightOf(String aOverallText, String aBoundaryText) {
		return getRightOf(aOverallText, aBoundaryText, false);
	} //end getRightOf()


	/**
	* The getRightOf(String aOverrallText, String aBoundaryText, boolean aReturnTextWhenBoundaryNotFound)
	*  methods takes aOverallText to find the first instance of the aBoundaryText that is found
	*	and returns all	the text to the right of this character or text value.  Uses the indexOf() 
	*	Java method to find the location of the aBoundaryText.	If unable to find
	*	the aBoundaryText will have the following returned based on the value 
	* of aReturnTextWhenBoundaryNotFound. If it is true, then
	*	the entire text is returned.
	* 
	* @param	aOverallText		String value to be parsed
	* @param	aBoundaryText		Text value to be used as boundary for locating
	* @param	aReturnTextWhenBoundaryNotFound	 		If the boundaryText is not found this value
	*														will control weather to return OverallText or not.
	*														false will return a blank and true will return the OverallText
	* @return	String	String containing the right of text of the OverallText
	* @see IBF_UtilStr#getRightOf(String originalText, String indexChar)
	*/
	public static String getRightOf(String aOverallText, String aBoundaryText, boolean aReturnTextWhenBoundaryNotFound) {
		String mResult = "";
		if (aReturnTextWhenBoundaryNotFound) {
			mResult = aOverallText;
		} //end if
		int mPosition = aOverallText.indexOf(aBoundaryText);
		if (mPosition >= 0) {
			// The boundary itself is skipped; for example, getRightOf("a=b=c", "=") gives "b=c".
			mResult = aOverallText.substring(mPosition + aBoundaryText.length());
		} //end if
		return mResult;
	} //end getRightOf()
	


	
   
	/**
	* The getSetting(String aValue, String aDefault) method will check the aValue
   *  passed in as an argument.  If the aValue has length of more than zero characters,
   *  then it is returned, else
   *  it will return the value found in the aDefault argument.
	*/
	public static String getSetting(String aValue, String aDefault) {
		// aValue must not be null; only an empty string selects the default.
		if (aValue.length() > 0) {
			return aValue;
		} else {
			return aDefault;
		} //end if/else
	} //end getSetting()
	
	
	

	/**
	* getCurrentDateText method returns the current date as a string using
	* the date format pattern passed in.
	*
	* @param aDateFormat SimpleDateFormat pattern
	* @return String date
	*/
	public static String getCurrentDateText(String aDateFormat) {
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared
		// between threads. The date is formatted in the default locale and time zone.
		SimpleDateFormat	mDateFormatter = new SimpleDateFormat();
		GregorianCalendar	mCalendar = new GregorianCalendar();
		Date mDateToday = mCalendar.getTime();
		mDateFormatter.applyPattern(aDateFormat);
		return mDateFormatter.format(mDateToday);
	} //end getCurrentDateText()



	
		
	/**
	* The StringToInt(String value) method simply attempts to 
	*  convert a valid integer text value to a integer.  If the value
	* is inproperly formated or not a number (i.e. 234abc), the 
	* method will always return a value of zero.
	* 
	* @param	String	Text value to be converted 
	* @return	int		Integer value of the text supplied
	* @see IBF_UtilStr#validInt(String value)
	*/
	public static int StringToInt(String aIntText) {
		int mResult;
		try {
			// Null, empty, non-numeric and out-of-range text all end up here; for example,
			// "2147483648" gives 0.
			mResult = Integer.parseInt(aIntText);
		} catch (Exception ex) {
			mResult = 0;
		} //end if
		return mResult;
	} //end StringtoInt()


	/**
	* The StringToLong(String aLongText) method simply attempts to 
	*  convert a valid long text value to a long.  If the value
	* is inproperly formated or not a number (i.e. 234abc), the 
	* method will always return a value of zero.
	* 
	* @param	String	Text value to be converted 
	* @return	long		Long value of the text supplied
	*/
	public static long StringToLong(String aLongText) {
		long mResult;
		try {
			// Text outside the long range, such as "9223372036854775808", gives 0 just like bad
			// text.
			mResult = Long.parseLong(aLongText);
		} catch (Exception ex) {
			mResult = 0;
		} //end if
		return mResult;
	} //end StringtoLong()



	
	
	
	/**
	* The validInt(String intText) method simply attempts to 
	*  convert a valid integer text value to a integer.  If the value
	* is inproperly formated or not a number (i.e. 234abc), the 
	* method will return a value of false.  Else, it will return a
	*  value of true.
	* 
	* @param	String	Text segement to be parsed 
	* @return	boolean		true = valid integer, false if not valid
	* @see IBF_UtilStr#StringToInt
	*/
	public static boolean validInt(String aIntText) {
		boolean mResult = true;
		try {
			// The same text that makes StringToInt return 0 makes this return false, so the two
			// agree on valid input.
			Integer.parseInt(aIntText);
		} catch (Exception ex) {
			mResult = false;
		} //end if
		return mResult;
	} //end validInt()
	


	
	

	/**
	* The StringToDouble(String value) method simply attempts to 
	*  convert a valid double text value to a double.  If the value
	* is inproperly formated, the 	method will always return a value of zero.
	*	If a invalid entry is made, then a value of zero will be returned.
	*	Valid Values: 1234 and 123.45
	* 
	* @param	String	Text segement to be parsed 
	* @return	double		Double value of the parsed text
	* @see IBF_UtilStr#validDouble(String value)
	*/   
	public static double StringToDouble(String aDoubleText) {
		double mResult = 0;
		try {
			// Double.parseDouble also accepts forms such as "1e3", "NaN" and surrounding blanks,
			// so these convert rather than giving 0.
			mResult = Double.parseDouble(aDoubleText);
		} catch (Exception ex) {
			mResult = 0;
		} //end if
		return mResult;
	} //end StringtoDouble()		
	




	/**
	* The getDoubleTextWithoutDecimalZero(double aValue) method returns a string value
	*	of the text as follows.  If the aValue is a whole number without any decimal place 
	*	then it will be returned to the user without the trailing decimal zero.  Else aValue
	*	is returned without any modification.  For example, if aValue = 14.0, then "14" is 
	*	returned rather than "14.0" as just the text value would return.
	*
	* @param	double	Value that is checked 
	* @return	String	String value of the trucated value passed in.
	*/   
	public static String getDoubleTextWithoutDecimalZero(double aValue) {
		// A cast to long keeps only whole values; 14.0 gives "14" and 14.5 gives "14.5". NaN and
		// values beyond the long range fail the comparison, so 1.0E20 is returned as "1.0E20".
		if (aValue == (long)aValue) {
			return String.valueOf((long)aValue);
		} else {
			return aValue + "";
		} //end if
	} //end getDoubleTextWithoutDecimalZero()



	
	/**
	* The validDouble(String doubleText) method simply attempts to 
	*  convert a valid double text value to a double.  If the value
	* is inproperly formated or not a number (i.e. 234abc), the 
	* method will return a value of false.  Else, it will return a
	*  value of true.  Valid Values: 1234 and 123.45
	* 
	* @param	String	Text segement to be parsed 
	* @return	boolean	boolean True = valid double, False = not valid
	* @see IBF_UtilStr#StringToDouble
	*/
	public static boolean validDouble(String aDoubleText) {
		boolean mResult = true;
		try {
			Double.parseDouble(aDoubleText);
		} catch (Exception ex) {
			mResult = false;
		} //end if
		return mResult;
	} //end validDouble()
	

	
	/**
	* The BooleanToYesNoCode(boolean aValue) method returns a String value
	*  of "Y" if aValue is true, else (i.e. aValue = false) "N" is returned.
	* 
	* @param	aValue 	Boolean value to be converted to a String value 
	* @return	String	Resulting String value of true will be "Y", false will be "N"
	* @see IBF_UtilStr#BooleanToYesNoText(boolean aValue)
	* @see IBF_UtilProperties#setBoolean(String aKey, boolean aValue)
	*/
	public static String BooleanToYesNoCode(boolean aValue) {
		String mResult;
		if (aValue) {
			mResult = "Y";
		} else {
			mResult = "N";
		} //end if/else
		return mResult;
	} // end BooleanToYesNoCode()
	
	
	

	/**
	* The BooleanToYesNoText(boolean aValue) method returns a String value
	*  of "Yes" if aValue is true, else (i.e. aValue = false) "No" is returned.
	* 
	* @param	aValue 	Boolean value to be converted to a String value 
	* @return	String	Resulting String value of true will be "Yes", false will be "No"
	* @see IBF_UtilStr#BooleanToYesNoCode(boolean aValue)
	*/
	public static String BooleanToYesNoText(boolean aValue) {
		String mResult;
		if (aValue) {
			mResult = "Yes";
		} else {
			mResult = "No";
		} //end if/else
		return mResult;
	} // end BooleanToYesNoText()



	
	/**
	* The YesNoCodeToBoolean(String aValue) method return true if
	*  aValue equals "Y" or "y", else it will return false.
	*
	* @param	aValue  String value to be converted to a boolean value 
	* @return	boolean	Resulting boolean value based on string text contents
	* @see IBF_UtilProperties#getBoolean(String aKey)
	*/
	public static boolean YesNoCodeToBoolean(String aValue) {
		// aValue must not be null. Only "Y" or "y" gives true; "Yes" gives false.
		return aValue.equalsIgnoreCase("Y");
	} //end YesNoCodeToBoolean()
	



	/**
	* The isValidNumericOnly(String text) method returns a boolean value
	* 	of true if the text passed in contains only digits and
	*	returns a false if any non-numeric characters are found.
	* 
	* @param	String	Text segement to be parsed 
	* @return	boolean	boolean True = all numeric only, False = no numeric only
	*/
	public static boolean isValidNumericOnly(String aText) {
		boolean mResult = true;
		// An empty string passes, because no character fails. Character.isDigit also accepts
		// digits from scripts other than ASCII.
		for (int i = 0; i < aText.length(); i++) {
			if (!Character.isDigit(aText.charAt(i))) {
				mResult = false;
				break;
			} //end if
		} //end for
		return mResult;
	} //end isValidNumericOnly()
	
	

	
	/**
	* The isValidLetterOnly(String text) method returns a boolean value
	* 	of true if the length of text passed in contains only letter it well defined by
	* the isLetter java.lang library call and returns a false if any non-alphabetic characters 
	* are found.
	* 
	* @param	String	Text segement to be parsed 
	* @return	boolean	boolean True = all letter only, False = no letter only
	*/
	public static boolean isValidLetterOnly(String aText) {
		boolean mResult = true;
		// An empty string returns true here as well.
		for (int i = 0; i < aText.length(); i++) {
			if (!Character.isLetter(aText.charAt(i))) {
				mResult = false;
				break;
			} //end if
		} //end for
		return mResult;
	} //end isValidLetterOnly()
	

	
	
	
	/**
	* The isValidLetterNumericOnly(String text) method returns a boolean value
	* 	of true if the length of text passed in contains only numeric or the letters
	* well identified by the  isLetter or isDigit java.lang library calls and returns 
	* a false if any other characters are found other than the valid alphabetic and 
	* numeric values.
	* 
	* @param	String	Text segement to be parsed 
	* @return	boolean	boolean True = all numeric and letter only, False = other character present
	*/
	public static boolean isValidLetterNumericOnly(String aText) {
		boolean mResult = true;
		// An empty string returns true here as well.
		for (int i = 0; i < aText.length(); i++) {
			if (!Character.isLetterOrDigit(aText.charAt(i))) {
				mResult = false;
				break;
			} //end if
		} //end for
		return mResult;
	} //end isValidLetterNumericOnly()
	
	
	
	
	/**
	* The hasDigits(String aText) method returns a boolean value
	* 	of true if the text passed in contains any numeric value.  If a false
	*	value is returned, it means no numeric values were found in the text.
	* 
	* @param	String	Text segement to be parsed 
	* @return	boolean	boolean True = at least one numeric, False = none found
	*/
	public static boolean hasDigits(String aText) {
		boolean mResult = false;
		for (int i = 0; i < aText.length(); i++) {
			char mCharacter = aText.charAt(i);
			if (Character.isDigit(mCharacter)) {
				mResult = true;
				break;
			} //end if
		} //end for
		return mResult;
	} //end hasDigits()




	
	/**
	* The doesNotContainIllegalChar(String aText, String aIllegalCharList) method returns a 
	* boolean value of true if no character in the text has a match in the 
	* aIllegalCharList String that is passed to the method. 
	*	
	* @param	aText				Text segement to be parsed 
	* @param	aIllegalCharList	Characters to check for existance
	* @return	boolean			boolean false = match found, true = no match
	* @see IBF_UtilStr#removeIllegalChar
	*/
	public static boolean doesNotContainIllegalChar(String aText, String aIllegalCharList) {
		boolean mResult = true;
		for (int i = 0; i < aIllegalCharList.length(); i++) {
			// Each character of the list is searched for on its own; for example, the list "<>"
			// rejects any text that contains either "<" or ">".
			if (aText.indexOf(aIllegalCharList.charAt(i)) >= 0) {
				mResult = false;
				break;
			} //end if
		} //end for
		return mResult;
	} //end doesNotContainIllegalChar()


	
	
	/**
	* The removeIllegalChar(String aText, String aIllegalCharList) method returns a modified
	* version of text with all occurrences of the characters in aIllegalCharList removed from the 
	* text passed in. 
	*	
	* @param	aText				Text segement to be parsed 
	* @param	aIllegalCharList	Characters to check for existance
	* @return	String      returns the text with the illegal characters removed
	* @see IBF_UtilStr#doesNotContainIllegalChar
	*/
	public static String removeIllegalChar(String aText, String aIllegalCharList) {
		String mResult = "";
		for (int i = 0; i < aText.length(); i++) {
			String mCharacter = aText.substring(i, i + 1);
			// Each character is tested by its position in the list, so the order of the list does
			// not matter and duplicate entries have no effect.
			if (aIllegalCharList.indexOf(mCharacter) < 0) {
				mResult = mResult + mCharacter;
			} //end if
		} //end for
		return mResult;
	} //end removeIllegalChar()


	
	
	
	/**
	* The removeCRLF(String aText) method returns a modified
	* version of text with all occurrences of both a carriage return and line
	* feed removed from the text passed in. 
	*	
	* @param	aText				Text segement to be parsed 
	* @return	String      returns the text with the carriage returns and line feeds removed
	* @see IBF_UtilStr#removeIllegalChar
	*/
	public static String removeCRLF(String aText) {
		String mNewText = "";
		for (int i = 0; i < aText.length(); i++) {
			char mCharacter = aText.charAt(i);
			// Characters 13 and 10 are carriage return and line feed; each is removed on its own,
			// whether or not the two appear as a pair.
			if ((mCharacter != (char)13) && (mCharacter != (char)10)) {
				mNewText = mNewText + aText.substring(i, i + 1);
			} //end if
		} //end for
		return mNewText;
	} //end removeCRLF()
	


		
	

	/**
	* The removeFormatting(String text) method returns a modified
	* version of text with all occurrences of the all non-letter and non-digits.
	* removed from the text passed in.  This routine strips the characters that are
	* considered to be formating or other non-essential text.
	*	
	* @param	aText				Text segement to be parsed 
	* @return	String      returns the text with the illegal characters removed
	* @see IBF_UtilStr#isValidLetterNumericOnly
	* @see IBF_UtilStr#removeAllButLetters
	* @see IBF_UtilStr#removeAllButDigits
	*/
	public static String removeFormatting(String aText) {
		String mNewText = "";
		for (int i = 0; i < aText.length(); i++) {
			char mCharacter = aText.charAt(i);
			// Only letters and digits are kept, so spaces are removed too; for example, "(301)
			// 555-0100" gives "3015550100".
			if (Character.isLetterOrDigit(mCharacter)) {
				mNewText = mNewText + aText.substring(i, i + 1);
			} //end if
		} //end for
		return mNewText;
	} //end removeFormatting()
	


	
	/**
	* The removeAllButLetters(String text) method returns a modified
	* version of text with all occurrences with only letters. 
	*	
	* @param	aText				Text segement to be parsed 
	* @return	String		returns the text with the illegal characters removed
	* @see IBF_UtilStr#isValidLetterOnly
	* @see IBF_UtilStr#removeAllButDigits
	*/
	public static String removeAllButLetters(String aText) {
		String mNewText = "";
		for (int i = 0; i < aText.length(); i++) {
			char mCharacter = aText.charAt(i);
			if (Character.isLetter(mCharacter)) {
				mNewText = mNewText + aText.substring(i, i + 1);
			} //end if
		} //end for
		return mNewText;
	} //end removeAllButLetters()
	



	
	/**
	* The removeAllButDigits(String text) method returns a modified
	* version of text with all occurrences with only digits. 
	*	
	* @param	aText				Text segement to be parsed 
	* @return	String		returns the text with the illegal characters removed
	* @see IBF_UtilStr#isValidNumericOnly
	* @see IBF_UtilStr#removeAllButLetters
	*/
	public static String removeAllButDigits(String aText) {
		String mNewText = "";
		for (int i = 0; i < aText.length(); i++) {
			char mCharacter = aText.charAt(i);
			if (Character.isDigit(mCharacter)) {
				mNewText = mNewText + aText.substring(i, i + 1);
			} //end if
		} //end for
		return mNewText;
	} //end removeAllButDigits()
	
	


	
	/**
	* The createListFromText(String aText, String aSeparator) method parses the 
	*	aText value and then builds an ArrayList which it then returns to the 
	*	calling routine.  Each token separated by any of the characters in aSeparator
	*	results in a new entry of the ArrayList; empty tokens are skipped.
	* 
	* @param	aText				Text of the values to put into the ArrayList
	* @param	aSeparator	Separator characters
	* @return	ArrayList	Contents of the text put into an ArrayList
	*/
	public static ArrayList createListFromText(String aText, String aSeparator) {
		ArrayList mResult = new ArrayList();
		// Each character of aSeparator is a separator, and empty tokens are skipped; for example,
		// "a,,b" with "," gives [a, b].
		StringTokenizer mTokenizer = new StringTokenizer(aText, aSeparator);
		while (mTokenizer.hasMoreTokens()) {
			mResult.add(mTokenizer.nextToken());
		}//end while
		return mResult;
	} //end createListFromText




	
	/**
	* The checkForLegalChars(String aText, String aCharSet, String aOtherValidChars) method will
	* examine all characters in the text parameter and perform a character
	* string encoding conversion to determine if text passed in conforms to a 
	* character set.  Characters listed in aOtherValidChars are not checked.
	*
	* If characters do conform, then the boolean value of true is returned.
	* If characters do not conform or the character set is not supported,
	* then the boolean value of false is returned. 
	*	
	* @param	aText				Text segement to be parsed 
	* @param	aCharSet			Character set to check against (i.e. "latin")
	* @param	aOtherValidChars	Other valid characters
	* @return	boolean	True = all conform to specified character set.
	*/
	public static boolean checkForLegalChars(String aText, String aCharSet, String aOtherValidChars) {
		boolean mResult = true;
		for (int i = 0; i < aText.length(); i++) {
			String mCharString = aText.substring(i,i + 1);
			// Characters listed in aOtherValidChars skip the encoding check entirely.
			if (aOtherValidChars.indexOf(mCharString) == -1) {
				try {
					// A character the charset cannot encode becomes a substitute byte, so decoding
					// does not give back the same character and the test fails.
					String mConversionString = new String(mCharString.getBytes(aCharSet), aCharSet);
					if (!mCharString.equals(mConversionString)) {
						mResult = false;
						break;
					} //end if
				} catch (UnsupportedEncodingException e) {
					mResult = false;
					break;
				} //end if
			} //end if
		} //end for
		return mResult;
	} //end checkForLegalChars
	
	
	
	
	/**
	* The replaceInvalidStandardCharsWithText(String aSourceText, String aCharSet, String aReplacementText)
	*	method will parse the aSourceText based on a character to character comparison with
	*	the aCharSet passed.  If any character is found that can not be represented in the desired
	*	aCharSet, the character will be replaced with the aReplacementText and returned.
	*	If all characters are valid, then the original aSourceText will be returned.
	*	If a question mark (?) is used as aReplacementText, then any character found
	*	that does not belong to the passed in aCharSet will be replace with a ?. Ex:
	*
	*	text is passed in as: Genome™
	*	         aCharSet: latin
	* and aReplacementText: ? 
	* will return:  Genome?
	*
	* OR 	text is passed in as: Genome™
	*   aCharSet: latin
	* and aReplacementText: _ 
	* will return:  Genome_
	*
	* If the character set is not supported, the text converted so far is returned.
	*
	* @param	aSourceText			Text to be parsed for characters not in the value set 
	* @param	aCharSet					Character set to check against (i.e. "latin")
	* @param	aReplacementText	Character to replace invalid characters with
	* @return	String	String containing the updated text with character changes.
	*/
	public static String replaceInvalidStandardCharsWithText(String aSourceText, String aCharSet, String aReplacementText) {
		String mResult = "";
		for (int i = 0; i < aSourceText.length(); i++) {
			String mCharString = aSourceText.substring(i,i + 1);
			try {
				// This uses the same round-trip test as checkForLegalChars, but each failing
				// character is replaced instead of ending the scan.
				String mConversionString = new String(mCharString.getBytes(aCharSet), aCharSet);
				if (!mCharString.equals(mConversionString)) {
					mResult = mResult + aReplacementText;
				} else {
					mResult = mResult + mCharString;
				} //end if
			} catch (UnsupportedEncodingException e) {
				// An unsupported charset ends the loop, so only the text converted before that
				// point is returned.
				break;
			} //end if
		} //end for
		return mResult;
	} //end replaceInvalidStandardCharsWithText()
	
	


	
	/**
	* The convertUnicodeCharsToCommonStandard(String aText) method replaces
	*	some non-standard characters with common ones. Ex:
	*	
	* changes the “ to the character "
	* changes the ” to the character "
	* changes the ’ to the character '
	* 	
	* changes the – (en dash) to the character -
	* changes the bullet to the middle dot
	* 	
	* @param	aText		Text value to convert
	* @return	String	Text value with the characters replaced.
	*/
	public static String convertUnicodeCharsToCommonStandard(String aText) {
		//Left double quote 	         &#8220;
		aText = aText.replace((char)8220,'\"');
		//Right double quote 	         &#8221;
		aText = aText.replace((char)8221,'\"');
		//Right single quote (Apostrophe)   &#8217;
		aText = aText.replace((char)8217,'\'');
		//En dash 	               &#8211;
		aText = aText.replace((char)8211,'-');
		//Bullet 	         &#8226;
		aText = aText.replace((char)8226,(char)183);
		// Each replace swaps one char for another, so the result is the same length as the input.
		return aText;
	} //end convertUnicodeCharsToCommonStandard




	/**
	* The fixTextSpacing(String aText) method will ensure that text passed 
	*	in will be properly spaced.  Words are separated by a single space,
	*	no space is kept before any punctuation character in the PUNCTUATION list,
	*	and two spaces are used after a word ending with a period.
	* 
	* @param	aText		Text value that used to parse
	* @return	String	Text value with the spacing fixed.
	*/
	public static String fixTextSpacing(String aText) {
		String mResult = "";
		// Only the space character separates tokens, so runs of spaces collapse while tabs and
		// line breaks stay inside tokens.
		StringTokenizer mTokenizer = new StringTokenizer(aText, " ");
		while (mTokenizer.hasMoreTokens()) {
			String mNextToken = mTokenizer.nextToken();
			// Tokens are never empty, so substring(0, 1) is always valid. A token that starts with
			// punctuation is joined to the previous word without a space; for example, "a  b . c"
			// gives "a b.  c".
			if (PUNCTUATION.indexOf(mNextToken.substring(0, 1)) >= 0) {
				mResult = mResult.trim() + mNextToken;
			} else if (mResult.endsWith(".")) {
				// Two spaces follow a word that ends with a period, unless the next token itself
				// starts with punctuation.
				mResult = mResult + "  " + mNextToken;
			} else {
				mResult = mResult + " " + mNextToken;
			}//end if				
		} //end while
		// The trim removes the single space added in front of the first token.
		return mResult.trim();
	} //end fixTextSpacing()	
	

} //end class IBF_UtilStr
