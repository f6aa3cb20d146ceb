package gov.callatec.cdrh.framework.ibf.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 *  Utility class of common String methods.
 */
public final class IBF_UtilStr {
  //  Constant MEMBER VARIABLES
  //  Contants to indicate method of joining Strings
  public final static int TEXT_ADD_NOTHING = 0;
  public final static int TEXT_ADD_SPACE = 1;
  public final static int TEXT_ADD_LINE = 2;
  public final static int TEXT_ADD_STRING = 3;
  public final static int TEXT_ADD_COMMA = 4;



  /**
   *  Constructor for the IBF_UtilStr object
   */
  private IBF_UtilStr() {
  }



  /**
   *  Pads a String on the left with the given character up to the given width.
   *
   *@param  aText   Text to pad
   *@param  aPad    Padding character
   *@param  aWidth  Width to pad to
   *@return         Padded text
   */
  public static String padBefore(String aText, char aPad, int aWidth) {
    String mNewText = aText;
    // A negative or zero shortfall skips the loop, so text already at or over aWidth comes back
    // unchanged, never cut. For example, padBefore("42", '0', 5) gives "00042".
    int mPadWidthNeeded = aWidth - aText.length();
    for (int i = 0; i < mPadWidthNeeded; i++) {
        mNewText = aPad + mNewText;
    }
    return mNewText;
  }
  

  /**
   *  Pads a String on the right with the given character up to the given width.
   *
   *@param  aText   Text to pad
   *@param  aPad    Padding character
   *@param  aWidth  Width to pad to
   *@return         Padded text
   */
  public static String padAfter(String aText, char aPad, int aWidth) {
    String mNewText = aText;
    // Text longer than aWidth is returned whole and not truncated. For example, padAfter("ab",
    // '.', 4) gives "ab..".
    int mPadWidthNeeded = aWidth - aText.length();
    for (int i = 0; i < mPadWidthNeeded; i++) {
        mNewText = mNewText + aPad;
    }
    return mNewText;
  }


  /**
   *  Builds a String of the given character repeated the given number of times.
   *
   *@param  aChar    Character to repeat
   *@param  aLength  Number of repetitions
   *@return          The repeated text
   */
  public static String replicate(char aChar, int aLength) {
    String mText = "";
    // A zero or negative aLength gives "".
    for (int ii = 0; ii < aLength; ii++) {
      mText += aChar;
    }
    return mText;
  }

  
  /**
   *  Builds a String of the given text repeated the given number of times.
   *
   *@param  aText           Text to repeat
   *@param  aNumberOfTimes  Number of repetitions
   *@return                 The repeated text
   */
  public static String replicate(String aText, int aNumberOfTimes) {
    String mText = "";
    // A zero or negative count gives "". For example, replicate("ab", 3) gives "ababab".
    for (int ii = 0; ii < aNumberOfTimes; ii++) {
      mText += aText;
    }
    return mText;
  }


  /**
   *  Appends text to an original text, joined by the given join text.
   *
   *@param  aOriginalText  Text to append to
   *@param  aAddText       Text to append
   *@param  aJoinText      Text placed between the two
   *@return                The joined text
   */
  public static String addText(String aOriginalText, String aAddText,
      String aJoinText) {
    // Passes TEXT_ADD_STRING so that aJoinText is the separator used.
    return addText(aOriginalText, aAddText, aJoinText, TEXT_ADD_STRING);
  }


  /**
   *  Appends text to an original text using one of the TEXT_ADD_ methods.
   *
   *@param  aOriginalText  Text to append to
   *@param  aAddText       Text to append
   *@param  aAddMethod     One of the TEXT_ADD_ constants
   *@return                The joined text
   */
  public static String addText(String aOriginalText, String aAddText,
      int aAddMethod) {
    // The join text is "" because it is read only by TEXT_ADD_STRING. With that method this
    // overload acts like TEXT_ADD_NOTHING.
    return addText(aOriginalText, aAddText, "", aAddMethod);
  }


  /**
   *  Appends text to an original text; if the original is empty only the
   *  added text is returned.
   *
   *@param  aOriginalText  Text to append to
   *@param  aAddText       Text to append
   *@param  aJoinText      Join text used with TEXT_ADD_STRING
   *@param  aAddMethod     One of the TEXT_ADD_ constants
   *@return                The joined text
   */
  private static String addText(String aOriginalText, String aAddText,
      String aJoinText, int aAddMethod) {
    String mNewText = "";
    // An empty original returns aAddText alone, with no join text, so callers can build a list in
    // a loop without a leading separator. For example, addText("", "x", TEXT_ADD_COMMA) gives "x".
    if (aOriginalText.length() == 0) {
      mNewText = aAddText;
    } else {
      if (aAddMethod == TEXT_ADD_NOTHING) {
        mNewText = aOriginalText + aAddText;
      } else if (aAddMethod == TEXT_ADD_SPACE) {
        mNewText = aOriginalText + " " + aAddText;
      } else if (aAddMethod == TEXT_ADD_LINE) {
        mNewText = aOriginalText + "\n" + aAddText;
      } else if (aAddMethod == TEXT_ADD_COMMA) {
        mNewText = aOriginalText + ", " + aAddText;
      } else if (aAddMethod == TEXT_ADD_STRING) {
        mNewText = aOriginalText + aJoinText + aAddText;
      }
    }
    return mNewText;
  }


  /**
   *  Gets the left of a bounding string, given an overal string, and bounding string. 
   *
   *@param  aOverallText   Main string of characters
   *@param  aBoundaryText  Substring to base return upon
   *@return                Substring of left of boundaru string
   */
  public static String getLeftOf(String aOverallText, String aBoundaryText) {
    String mResult = aOverallText;
    // If the boundary is missing, the whole text comes back, not "". Only the first occurrence
    // counts. An empty boundary matches at 0 and gives "".
    int mPosition = aOverallText.indexOf(aBoundaryText);
    if (mPosition >= 0) {
      mResult = aOverallText.substring(0, mPosition);
    }
    return mResult;
  }


  /**
   *  Gets the right of a bounding string, given an overal string, and bounding string. 
   *
   *@param  aOverallText   Main string of characters
   *@param  aBoundaryText  Substring to base return upon
   *@return                Substring of right of boundary string
   */
  public static String getRightOf(String aOverallText, String aBoundaryText) {
    String mResult = aOverallText;
    // A missing boundary returns the whole text. Otherwise the text starts just after the first
    // match; for example, "key=a=b" with "=" gives "a=b".
    int mPosition = aOverallText.indexOf(aBoundaryText);
    if (mPosition >= 0) {
      mResult = aOverallText.substring(mPosition + aBoundaryText.length());
    }
    return mResult;
  }


  /**
   *  Gets the setting for the given parmameter
   *
   *@param  aValue    value of the setting
   *@param  aDefault  value to return when aValue is empty
   *@return           value of setting
   */
  public static String getSetting(String aValue, String aDefault) {
    // Only an empty value falls back to the default. Whitespace such as " " is returned as it is.
    if (aValue.length() > 0) {
      return aValue;
    } else {
      return aDefault;
    }
  }


  /**
   *  Converts a String to an Int (catches errors)
   *
   *@param  aIntText  Text to convert
   *@return           Int Value IBF text presented
   */
  public static int StringToInt(String aIntText) {
    int mResult;
    try {
      // Anything that does not parse gives 0, so "0" and "abc" cannot be told apart here; use
      // validInt to tell them apart. Values past the int range also give 0.
      mResult = Integer.parseInt(aIntText);
    } catch (NumberFormatException exception) {
      mResult = 0;
    }
    return mResult;
  }


  /**
   *  Checks if a given parameter is a valid Int
   *
   *@param  aIntText  Text to check as Int
   *@return           True if text is an Int
   */
  public static boolean validInt(String aIntText) {
    boolean mResult = true;
    try {
      Integer.parseInt(aIntText);
    } catch (NumberFormatException exception) {
      mResult = false;
    }
    return mResult;
  }


  /**
   *  Converts a String to an Double (catches errors)
   *
   *@param  aDoubleText  Text to convert
   *@return              Double Value IBF text presented
   */
  public static double StringToDouble(String aDoubleText) {
    double mResult;
    try {
      // Text that does not parse gives 0.0. Double.parseDouble trims surrounding whitespace and
      // also accepts forms such as "NaN", "Infinity" and "1e3".
      mResult = Double.parseDouble(aDoubleText);
    } catch (NumberFormatException exception) {
      mResult = 0;
    }
    return mResult;
  }


  /**
   *  Checks if a given parameter is a valid Double
   *
   *@param  aDoubleText  Text to check as Double
   *@return              True if text is an Double
   */
  public static boolean validDouble(String aDoubleText) {
    boolean mResult = true;
    try {
      // This accepts the same forms that StringToDouble parses, so the two methods agree.
      Double.parseDouble(aDoubleText);
    } catch (NumberFormatException exception) {
      mResult = false;
    }
    return mResult;
  }


  /**
   *  Converts a Boolean value to "Y" or "N"
   *
   *@param  aValue  true or false
   *@return         Y or N
   */
  public static String BooleanToYesNoCode(boolean aValue) {
    String mResult;
    if (aValue) {
      mResult = "Y";
    } else {
      mResult = "N";
    }
    return mResult;
  }


  /**
   *  Converts a Boolean value to "Yes" or "No"
   *
   *@param  aValue    true or false
   *@return           "Yes" or "No"
   */
  public static String BooleanToYesNoText(boolean aValue) {
    String mResult;
    if (aValue) {
      mResult = "Yes";
    } else {
      mResult = "No";
    }
    return mResult;
  }


  /**
   *  Converts a Y/N/y/n to a boolean.
   *
   *@param  aValue    Y or N
   *@return           true or false
   */
  public static boolean YesNoCodeToBoolean(String aValue) {
    // Only "Y" or "y" gives true. Any other value, including "Yes", gives false.
    return (aValue.equalsIgnoreCase("Y"));
  }


  /**
   *  Checks if a String contains only digits
   *
   *@param  aText  Text to check
   *@return        true if only digits
   */
  public static boolean isValidNumericOnly(String aText) {
    boolean mResult = true;
    // An empty string passes this check, as it does in the two letter checks below.
    // Character.isDigit also accepts non-ASCII digits, so a true result does not mean parseInt
    // will succeed, because of length.
    for (int i = 0; i < aText.length(); i++) {
      if (!Character.isDigit(aText.charAt(i))) {
        mResult = false;
        break;
      }
    }
    return mResult;
  }


  /**
   *  Checks if a String contains only leters
   *
   *@param  aText  Text to check
   *@return        true if only leters
   */
  public static boolean isValidLetterOnly(String aText) {
    boolean mResult = true;
    for (int i = 0; i < aText.length(); i++) {
      if (!Character.isLetter(aText.charAt(i))) {
        mResult = false;
        break;
      }
    }
    return mResult;
  }


  /**
   *  Checks if a String contains only leters or digits
   *
   *@param  aText  Text to check
   *@return        true if only letters or digits
   */
  public static boolean isValidLetterNumericOnly(String aText) {
    boolean mResult = true;
    for (int i = 0; i < aText.length(); i++) {
      if (!Character.isLetterOrDigit(aText.charAt(i))) {
        mResult = false;
        break;
      }
    }
    return mResult;
  }


  /**
   *  Checks if a String contains at least one digit.
   *
   *@param  aText  Text to check
   *@return        true if at least one digit
   */
  public static boolean hasDigits(String aText) {
    // An empty string gives false, the opposite of the only-digits checks.
    boolean mResult = false;
    for (int i = 0; i < aText.length(); i++) {
      char mCharacter = aText.charAt(i);
      if (Character.isDigit(mCharacter)) {
        mResult = true;
        break;
      }
    }
    return mResult;
  }


  /**
   *  Checks that a String contains none of the disallowed characters.
   *
   *@param  aText             Text to check
   *@param  aIllegalCharList  Characters that are not allowed
   *@return                   true if no disallowed character is present
   */
  public static boolean doesNotContainIllegalChar(String aText,
      String aIllegalCharList) {
    boolean mResult = true;
    // An empty illegal list always gives true. The loop stops at the first disallowed character
    // found.
    for (int i = 0; i < aIllegalCharList.length(); i++) {
      if (aText.indexOf(aIllegalCharList.charAt(i)) >= 0) {
        mResult = false;
        break;
      }
    }
    return mResult;
  }


  /**
   *  Removes CR/LF characters from a String
   *
   *@param  aText  Text to check
   *@return        CR/LF free String
   */
  public static String removeCRLF(String aText) {
    String mNewText = "";
    for (int i = 0; i < aText.length(); i++) {
      char mCharacter = aText.charAt(i);
      // Both CR and LF are dropped one by one, so "\r\n" removes two characters and joins the
      // lines with no space between them.
      if ((mCharacter != '\n') && (mCharacter != '\r')) {
        mNewText += aText.substring(i, i + 1);
      }
    }
    return mNewText;
  }


  /**
   *  Removes non "letter or digit" characters from a String
   *
   *@param  aText  Text to check
   *@return        Stripped text
   */
  public static String removeFormatting(String aText) {
    String mNewText = "";
    for (int i = 0; i < aText.length(); i++) {
      char mCharacter = aText.charAt(i);
      // Spaces and punctuation go too; for example, "(301) 555-0100" gives "3015550100".
      if (Character.isLetterOrDigit(mCharacter)) {
        mNewText += aText.substring(i, i + 1);
      }
    }
    return mNewText;
  }


  /**
   *  Removes all but letters from a String
   *
   *@param  aText  Text to check
   *@return        Stripped text
   */
  public static String removeAllButLetters(String aText) {
    String mNewText = "";
    for (int i = 0; i < aText.length(); i++) {
      char mCharacter = aText.charAt(i);
      if (Character.isLetter(mCharacter)) {
        mNewText += aText.substring(i, i + 1);
      }
    }
    return mNewText;
  }


  /**
   *  Removes all but digits from a String
   *
   *@param  aText  Text to check
   *@return        Stripped text
   */
  public static String removeAllButDigits(String aText) {
    String mNewText = "";
    for (int i = 0; i < aText.length(); i++) {
      char mCharacter = aText.charAt(i);
      if (Character.isDigit(mCharacter)) {
        mNewText += aText.substring(i, i + 1);
      }
    }
    return mNewText;
  }


  /**
   *  Creates an ArrayList of tokens.
   *
   *@param  aText       String containing tokens
   *@param  aSeparator  Character that separates tokens
   *@return             The listFromText value
   */
  public static ArrayList createListFromText(String aText, String aSeparator) {
    ArrayList mResult = new ArrayList();
    // StringTokenizer treats each character of aSeparator as its own delimiter and merges runs of
    // them. So "a,,b" with "," gives [a, b] with no empty token, and ",;" splits on either
    // character.
    StringTokenizer mTokenizer = new StringTokenizer(aText, aSeparator);
    while (mTokenizer.hasMoreTokens()) {
      mResult.add(mTokenizer.nextToken());
    }
    return mResult;
  }


  /**
   *  Determines if every character of the String survives a round trip
   *  through the given character set.
   *
   *@param  aText             Text to check
   *@param  aCharSet          Name of the character set
   *@param  aOtherValidChars  Characters accepted without checking
   *@return                   true if all characters are legal
   */
  public static boolean checkForLegalChars(String aText, 
                                           String aCharSet, 
                                           String aOtherValidChars) {
    boolean mResult = true;
    for (int i = 0; i < aText.length(); i++) {
      String mCharString = aText.substring(i, i + 1);

      // Characters listed in aOtherValidChars skip the charset test entirely. An empty list
      // accepts nothing extra, and an empty aText returns true.
      if (aOtherValidChars.indexOf(mCharString) == -1) {
        try{
          // Each char is encoded and decoded on its own; it passes only if the charset maps it
          // back unchanged. A surrogate half taken alone cannot round-trip, so a character outside
          // the BMP fails even in a Unicode charset.
          String mConversionString = new String((mCharString.getBytes(aCharSet)), aCharSet);
          if(!mCharString.equals(mConversionString)){
            mResult = false;
            break;
          }
        }
        catch(UnsupportedEncodingException e){
          mResult = false;
          break;
        }
      }
    }
    return mResult;

  }


}
