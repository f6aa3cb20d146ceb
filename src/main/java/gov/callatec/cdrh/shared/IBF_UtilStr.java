/*
 * Static, stateless string helpers: padding and repetition, joining with a chosen separator,
 * cutting text around a boundary, case and yes/no conversion, lenient number parsing,
 * character-class and charset checks, and name and mask formatting. The methods share no state and
 * can be called in any order. None of them checks for null, so null text passed where a method
 * reads it raises NullPointerException. The parse helpers return 0 instead of throwing, and the
 * valid* checks report whether that fallback would apply.
 */
package gov.callatec.cdrh.shared;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IBF_UtilStr {

    /**
     * The private constructor keeps this class from being instantiated, since every member is
     * static.
     */
    private IBF_UtilStr() {
    }

    /**
     * Adds pad characters on the left until the text reaches aWidth, for example padBefore("42",
     * '0', 5) gives "00042". Text already at or over aWidth is returned unchanged and never
     * truncated.
     */
    public static String padBefore(String aText, char aPad, int aWidth) {
        String mNewText = aText;
        int mPadWidthNeeded = aWidth-aText.length();
        for (int i = 0; i < mPadWidthNeeded; i++) {
            mNewText = String.valueOf(aPad) + mNewText;
        }
        return mNewText;
    }

    /**
     * Same as padBefore but pads on the right, so padAfter("ab", '.', 4) gives "ab..".
     */
    public static String padAfter(String aText, char aPad, int aWidth) {
        String mNewText = aText;
        int mPadWidthNeeded = aWidth-aText.length();
        for (int i = 0; i < mPadWidthNeeded; i++) {
            mNewText = mNewText + String.valueOf(aPad);
        }
        return mNewText;
    }

    /**
     * A zero or negative length skips the loop and returns an empty string.
     */
    public static String replicate(char aChar, int aLength) {
        String mText = "";
        for(int i = 0; i < aLength; i++) {
            mText = mText + String.valueOf(aChar);
        }
        return mText;
    }

    public static String replicate(String aText, int aNumberOfTimes) {
        String mText = "";
        for(int i = 0; i < aNumberOfTimes; i++) {
            mText = mText + aText;
        }
        return mText;
    }

    /**
     * These codes pick the separator addText places between two strings; only TEXT_ADD_STRING uses
     * the caller's own join text.
     */
    public static final int TEXT_ADD_NOTHING = 0;
    public static final int TEXT_ADD_SPACE = 1;
    public static final int TEXT_ADD_LINE = 2;
    public static final int TEXT_ADD_STRING = 3;
    public static final int TEXT_ADD_COMMA = 4;

    /**
     * Passes an empty join text, so TEXT_ADD_STRING here behaves the same as TEXT_ADD_NOTHING.
     */
    public static String addText(String aOriginalText, String aAddText, int aAddMethod) {
        return addText(aOriginalText, aAddText, "", aAddMethod);
    }

    public static String addText(String aOriginalText, String aAddText, String aJoinText, int aAddMethod) {
        String mNewText = "";

        // When the original is empty, the added text is returned alone, so a list built by
        // repeated calls never starts with a separator: "" then "a" then "b" with TEXT_ADD_COMMA
        // gives "a, b".
        if (aOriginalText.length() == 0) {
            mNewText = aAddText;
        }
        else if (aAddMethod == TEXT_ADD_NOTHING) {
            mNewText = aOriginalText + aAddText;
        }
        else if (aAddMethod == TEXT_ADD_SPACE) {
            mNewText = aOriginalText + " " + aAddText;
        }
        else if (aAddMethod == TEXT_ADD_LINE) {
            mNewText = aOriginalText + "\n" + aAddText;
        }
        else if (aAddMethod == TEXT_ADD_COMMA) {
            mNewText = aOriginalText + ", " + aAddText;
        }
        else if (aAddMethod == TEXT_ADD_STRING) {
            // Any aAddMethod other than the five codes leaves mNewText empty when the original is
            // not empty.
            mNewText = aOriginalText + aJoinText + aAddText;
        }

        return mNewText;
    }

    /**
     * Returns an empty string when the boundary is absent, unlike getRightOf, which returns the
     * whole text.
     */
    public static String getLeftOf(String aOverallText, String aBoundaryText) {
        String mResult = "";

        int mPosition = aOverallText.indexOf(aBoundaryText);
        if (mPosition >= 0) {
            mResult = aOverallText.substring(0, mPosition);
        }

        return mResult;
    }

    public static String getLastLeftOf(String aOverallText, String aBoundaryText) {
        String mResult = "";

        int mPosition = aOverallText.lastIndexOf(aBoundaryText);
        if (mPosition >= 0) {
            mResult = aOverallText.substring(0, mPosition);
        }

        return mResult;
    }

    /**
     * Skips past the first boundary: getRightOf("a=b=c", "=") gives "b=c", while getLastRightOf
     * gives "c". If the boundary is absent, the full text comes back.
     */
    public static String getRightOf(String aOverallText, String aBoundaryText) {
        String mResult = aOverallText;

        int mPosition = aOverallText.indexOf(aBoundaryText);
        if (mPosition >= 0) {
            mResult = aOverallText.substring(mPosition+aBoundaryText.length());
        }

        return mResult;
    }

    public static String getLastRightOf(String aOverallText, String aBoundaryText) {
        String mResult = aOverallText;

        int mPosition = aOverallText.lastIndexOf(aBoundaryText);
        if (mPosition >= 0) {
            mResult = aOverallText.substring(mPosition+aBoundaryText.length());
        }

        return mResult;
    }

    public static String getProperCase(String aText) {
       StringBuffer mBuffer = new StringBuffer();
       // Without UNICODE_CASE, the case-insensitive [a-z] matches only ASCII letters. Each run of
       // them becomes one word, capitalised then lowercased, so "mcDONALD-smith" gives
       // "Mcdonald-Smith". Other characters, including accented letters, are copied as they are
       // and act as word breaks.
       Pattern mPattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
       Matcher mMatcher = mPattern.matcher(aText);
       while (mMatcher.find())
          mMatcher.appendReplacement(mBuffer, mMatcher.group(1).toUpperCase() + mMatcher.group(2).toLowerCase());
       return mMatcher.appendTail(mBuffer).toString();
    }

    /**
     * Only an empty value falls back to the default; a value of spaces counts as set.
     */
    public static String getSetting(String aValue, String aDefault) {
        if (aValue.length() > 0) {
            return aValue;
        }
        else {
            return aDefault;
        }
    }

    public static int StringToInt(String aIntText) {
        int mResult;

        try {
          // The text is trimmed first, so " 7 " gives 7. Overflowing input such as "2147483648"
          // fails to parse and gives 0.
          mResult = Integer.parseInt(aIntText.trim());
        } catch (NumberFormatException exception) {
          mResult = 0;
        }

        return mResult;
    }

    public static boolean validInt(String aIntText) {
        boolean mResult = true;

        try {
            // No trim here, so " 7 " is reported invalid even though StringToInt reads it as 7.
            Integer.parseInt(aIntText);
        } catch (NumberFormatException exception) {
            mResult = false;
        }

        return mResult;
    }

    public static double StringToDouble(String aDoubleText) {
        double mResult;

        try {
          mResult = Double.parseDouble(aDoubleText);
        } catch (NumberFormatException exception) {
          mResult = 0.0;
        }

        return mResult;
    }

    public static boolean validDouble(String aDoubleText) {
        boolean mResult = true;

        try {
            Double.parseDouble(aDoubleText);
        } catch (NumberFormatException exception) {
            mResult = false;
        }

        return mResult;
    }

    public static String BooleanToYesNoCode(boolean aValue) {
        String mResult;

        if (aValue) {
          mResult = "Y";
        }
        else {
          mResult = "N";
        }

        return mResult;
    }

    public static String BooleanToYesNoText(boolean aValue) {
        String mResult;

        if (aValue) {
          mResult = "Yes";
        }
        else {
          mResult = "No";
        }

        return mResult;
    }

    public static boolean YesNoCodeToBoolean(String aValue) {
        // Only "Y" or "y" map to true; any other text, including "Yes", maps to false.
        return aValue.equalsIgnoreCase("Y");
    }

    public static boolean isValidNumericOnly(String aText) {

        boolean mResult = true;

        // An empty string passes, because the loop never runs. Character.isDigit also accepts
        // non-ASCII Unicode digits.
        for (int i =0; i < aText.length(); i++){

            if(!Character.isDigit(aText.charAt(i))) {
                mResult = false;
                break;
            }

        }

        return mResult;
    }

    public static boolean isValidLetterOnly(String aText) {

        boolean mResult = true;

        for (int i =0; i < aText.length(); i++){

            if(!Character.isLetter(aText.charAt(i))) {
                mResult = false;
                break;
            }

        }

        return mResult;
    }

    public static boolean isValidLetterNumericOnly(String aText) {

        boolean mResult = true;

        for (int i =0; i < aText.length(); i++){

            if(!Character.isLetterOrDigit(aText.charAt(i))) {
                mResult = false;
                break;
            }

        }

        return mResult;
    }

    public static boolean hasDigits(String aText) {

        boolean mResult = false;

        for (int i =0; i < aText.length(); i++){

            char mCharacter = aText.charAt(i);
            if(Character.isDigit(mCharacter)) {
                mResult = true;
                break;
            }

        }

        return mResult;
    }

    /**
     * Strips every listed legal character from the text, then requires what is left to be ASCII
     * letters and digits. So "AB-12_x" with legal "-_" passes, but "a b" with legal "-" fails on
     * the space. Plain letters and digits are always accepted, and empty text passes.
     */
    public static boolean containsAllLegalChar(String aText, String aLegalCharList) {

        boolean mResult = true;

        for (int i =0; i < aLegalCharList.length(); i++){
            if(aText.indexOf(aLegalCharList.charAt(i)) >= 0) {
                String mLegalChar = aLegalCharList.substring(i, i+1);
                // Pattern.quote makes characters such as "." or "$" in the legal list match
                // literally instead of as regex syntax.
                aText = aText.replaceAll(Pattern.quote(mLegalChar), "");
            }
        }
                Pattern mPattern = null;
                try{
                        mPattern = Pattern.compile("^[a-zA-Z0-9]*$");
                        if(!mPattern.matcher(aText).matches()) mResult = false;
                } catch (Exception ex){
                        mResult = false;
                }
        return mResult;
    }
    
    public static boolean containsIllegalChar(String aText, String aIllegalCharList) {

        boolean mResult = false;

        // An empty illegal list never matches, so the result is false.
        for (int i =0; i < aIllegalCharList.length(); i++){

            if(aText.indexOf(aIllegalCharList.charAt(i)) >= 0) {
                mResult = true;
                break;
            }

        }

        return mResult;
    }

    public static boolean doesNotContainIllegalChar(String aText, String aIllegalCharList) {
        return !containsIllegalChar(aText, aIllegalCharList);
    }

    /**
     * Keeps each character whose value is not in aIllegalCharList, in order, so ("a-b_c", "-_")
     * gives "abc".
     */
    public static String removeIllegalChars(String aText, String aIllegalCharList) {

        String mNewText = "";

        for (int i =0; i < aText.length(); i++){

            char mCharacter = aText.charAt(i);
            if(aIllegalCharList.indexOf(mCharacter) < 0) {
                mNewText = mNewText + aText.substring(i, i+1);
            }

        }

        return mNewText;
    }

    /**
     * Counts leading characters found in aCharList and cuts them off: ("000120", "0") gives "120".
     * If every character is listed, the result is empty.
     */
    public static String removePrecedingChars(String aText, String aCharList) {
        int mCharPos = 0;
        for (int i =0; i < aText.length(); i++){
            char mCharacter = aText.charAt(i);
            if(aCharList.indexOf(mCharacter) < 0) {
                break;
            }
            mCharPos++;
        }
        return aText.substring(mCharPos);
    }

    public static String removeCRLF(String aText) {

        String mNewText = "";

        for (int i =0; i < aText.length(); i++){

            char mCharacter = aText.charAt(i);
            if(mCharacter == '\n' || mCharacter == '\r') {
                //do not add it to new string
            }
            else {
                mNewText = mNewText + aText.substring(i, i+1);
            }

        }

        return mNewText;
    }

    /**
     * Round-trips each character through the named charset. A character the charset cannot encode
     * is replaced during getBytes, so it decodes to something different and the check fails.
     * Characters in aOtherValidChars skip the test. An unknown charset name fails on the first
     * character that is tested, but empty text still returns true.
     */
    public static boolean checkForLegalChars(String aText, String aCharSet, String aOtherValidChars) {

        boolean mResult = true; //assume all characters are valid

        for (int i = 0; i < aText.length(); i++){
            // Works one UTF-16 unit at a time, so each half of a surrogate pair is round-tripped
            // alone.
            String mCharString = aText.substring(i, i+1);
            if(aOtherValidChars.indexOf(mCharString) == -1) {  //not in the other valid chars
                try {
                    String mConversionString = new String(mCharString.getBytes(aCharSet), aCharSet);  //use charset specified to get bytes
                    if (!mCharString.equals(mConversionString)) {
                        mResult = false;
                        break;
                    }
                }
                catch(UnsupportedEncodingException e) {
                    mResult = false;
                    break;
                }
            }
        }

        return mResult;

    }

    /**
     * The acronym is appended in parentheses only when it is not empty: ("World Health
     * Organization", "WHO") gives "World Health Organization (WHO)".
     */
    public static String buildNameAcronym(String aName, String aAcronym) {
        String mName = aName;
        if(aAcronym.length() > 0) {
            mName = mName + " (" + aAcronym + ")";
        }
        return mName;
    }

    /**
     * A one-letter middle name is treated as an initial and gets a period: ("John", "Q", "Public")
     * gives "Public, John Q."; a longer middle name is added as written.
     */
    public static String buildFullNameLastFirst(String aFirst, String aMiddle, String aLast) {
        String mFullName = aLast + ", " + aFirst;
        if (aMiddle.length() > 0) {
            if (aMiddle.length() > 1) {
                mFullName = mFullName + " " + aMiddle;
            }
            else {
                mFullName = mFullName + " " + aMiddle + ".";
            }
        }
        return mFullName;
    }

    public static String buildFullNameFirstLast(String aFirst, String aMiddle, String aLast) {
        String mFullName = aFirst;
        if (aMiddle.length() > 0) {
            if (aMiddle.length() > 1) {
                mFullName = mFullName + " " + aMiddle;
            }
            else {
                mFullName = mFullName + " " + aMiddle + ".";
            }
        }
        // An empty last name is left out, so no trailing space appears.
        if (aLast.length() > 0) {
            mFullName = mFullName + " " + aLast;
        }
        return mFullName;
    }

    /**
     * Builds the first-last form, then puts a non-empty title in front, such as "Dr. John Q.
     * Public".
     */
    public static String buildFullNameFirstLast(String aTitle, String aFirst, String aMiddle, String aLast) {
        String mFullName = buildFullNameFirstLast(aFirst, aMiddle, aLast);
        if (aTitle.length() > 0) {
            mFullName = aTitle + " " + mFullName;
        }
        return mFullName;
    }

    /**
     * Fills each marker in the mask with the next text character and copies all other mask
     * characters as they are. Text "5551234567" with mask "(###) ###-####" and '#' gives "(555)
     * 123-4567".
     */
    public static String formatMaskForDisplay(String aText, String aMask, char aMaskMarker) {
        String mResult = "";

        // Empty text returns an empty string rather than the bare mask literals.
        if (aText.length() > 0) {
            String mCharString;
            char mChar;
            int i, j;
            i = 0;
            for (j = 0; j < aMask.length(); j++) {
                mCharString = aMask.substring(j, j+1);
                mChar = mCharString.charAt(0);
                if (mChar == aMaskMarker) {
                    // Once the text runs out, the remaining markers are dropped but the literals
                    // are still copied, so "555" gives "(555) -". Text longer than the number of
                    // markers is cut off.
                    if (i < aText.length()) {
                        mResult = mResult + aText.substring(i, i+1);
                        i = i + 1;
                    }
                }
                else {
                    mResult = mResult + mCharString;
                }
            }
        }

        return mResult;
    }
}
