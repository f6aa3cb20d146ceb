package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMonthYear;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatZip;

import java.util.Date;

/**
 * Utility class that provides string formatting methods.
 *
 */
public class IBF_UtilStrFormat {
    // static class
    private IBF_UtilStrFormat() {
        super();
    }

    /*
     * Name and Address
     */
    /**
     * Builds a person's name and an acronym. The name & acronym are separated by a blank and the acronym is in 
     * parenthesis. Example, "Name (ACR)". If there is no acronym, just the name is returned.
     * @param aName Person's name.
     * @param aAcronym Acronym that goes in parenthesis after the name.
     * @return Returns the name and acronym as a formatted string.
     */
    public static String  buildNameAcronym(String aName, String aAcronym) {
        // An empty acronym returns the name unchanged, with no trailing blank or empty
        // parentheses. Example: "Name" and "ACR" give "Name (ACR)".
        String mName = aName;
        if (aAcronym.length() > 0) {
            mName += " (" + aAcronym + ")";
        }
        return mName;
    }
    /**
     * Builds a person's full name. The name returned is formatted with last name, first name, and
     * middle initial (with period). For example, Smith, Mary B.
     * @param aFirst First name of person.
     * @param aMiddle Middle name of person.
     * @param aLast Last name of person.
     * @return Returns the name formatted for last name first, then first name, then middle initial. For example, 
     * Smith, Mary B. Returns empty string on error.
     */
    public static String  buildFullNameLastFirst(String aFirst, String aMiddle, String aLast) {
        // Empty is the result whenever the last name is missing, even if first and middle names
        // are present.
        String mFullName = "";

        if (aLast.length() > 0) {
            // have required last name so proceed
            mFullName = aLast;
            // The middle name is only added after a first name, so "Smith", "", "B" gives just
            // "Smith".
            if (aFirst.length() > 0) {
                mFullName += ", " + aFirst;
                if (aMiddle.length() > 0) {
                    // A one-character middle name is treated as an initial and gets a period ("B"
                    // becomes "B."). Longer middle names are added as given.
                    if (aMiddle.length() > 1) {
                        mFullName += " " + aMiddle;
                    }
                    else {
                        mFullName += " " + aMiddle + ".";
                    }
                }
            }
        }
        return mFullName;
    }
    /**
     * Builds a person's full name. The name returned is formatted as first name, middle name, and last name.
     * For example, Mary B. Smith.
     * @param aFirst First name of person.
     * @param aMiddle Middle name of person.
     * @param aLast Last name of person.
     * @return Returns the name formatted for first name first, then middle, then last. For example, 
     * Mary B. Smith. 
     */
    public static String  buildFullNameFirstLast(String aFirst, String aMiddle, String aLast) {
        // There is no required part here. An empty first name with a middle name gives a leading
        // blank, for example " B. Smith".
        String mFullName = aFirst;

        if (aMiddle.length() > 0) {
            if (aMiddle.length() > 1) {
                mFullName += " " + aMiddle;
            }
            else {
                mFullName += " " + aMiddle + ".";
            }
        }
        if (aLast.length() > 0) {
            mFullName += " " + aLast;
        }
        return mFullName;
    }
    /**
     * Builds a person's full name. The name returned is formatted as title, first name, middle name, and last name.
     * For example, Mr. Mary B. Smith.
     * @param aTitle Title of person (example, Mr., Ms., etc.).
     * @param aFirst First name of person.
     * @param aMiddle Middle name of person.
     * @param aLast Last name of person.
     * @return Returns the name formatted for first name first, then middle, then last. For example, 
     * Mary B. Smith.
     */
    public static String  buildFullNameFirstLast(String aTitle, String aFirst, String aMiddle, String aLast) {
        String mFullName = buildFullNameFirstLast(aFirst, aMiddle, aLast);
        // The title is put in front only when present, so an empty title adds no leading blank.
        if (aTitle.length() > 0) {
            mFullName = aTitle + " " + mFullName;
        }
        return mFullName;
    }
    /**
     * Builds a complete address from the passed data parts. LIst of parts is expected to be in same order as 
     * displayed in the fully formatted address. Short addresses may be provided (for example, omit country or
     * city).
     * @param aCountry Country part of address.
     * @param aCity City part of address.
     * @param aState State part of address.
     * @param aZip Zip code part of address.
     * @return Returns fully formatted view of the address.
     */
    public static String  buildAddress(String aCountry, String aCity, String aState, String aZip) {
        // Parts are joined through IBF_UtilStr.addText with 4 as the last argument. Every
        // buildAddress overload uses the same call, so their output stays consistent.
        String mAddress = aCity;

        if (aState.length() > 0) {
            mAddress = IBF_UtilStr.addText(mAddress, aState, IBF_UtilStr.TEXT_ADD_COMMA);
        }
        if (aZip.length() > 0) {
            // An empty country is handled as US, so its ZIP is run through US formatting. Only a
            // known non-US country keeps the ZIP exactly as typed.
            if ((aCountry.length() > 0)&&(IBF_UtilCountryList.isUSCountryCode(aCountry) == false)) {
                mAddress = IBF_UtilStr.addText(mAddress, aZip, IBF_UtilStr.TEXT_ADD_COMMA);
            }
            else {
                // A ZIP that fails US validation formats to an empty string before it is added.
                mAddress = IBF_UtilStr.addText(mAddress, formatZipForDisplay(aZip), IBF_UtilStr.TEXT_ADD_COMMA);
            }
        }

        // The country is appended only if some earlier part was added, so a country on its own
        // returns empty.
        if ((mAddress.length() > 0) &&(aCountry.length() > 0)){
            mAddress = IBF_UtilStr.addText(mAddress, aCountry, IBF_UtilStr.TEXT_ADD_COMMA);
        }

        return mAddress;
    }
    /**
     * Builds a complete address from the passed data parts. List of parts is expected to be in same order as 
     * displayed in the fully formatted address. Short addresses may be provided (for example, omit country or
     * city).
     * @param aCountry Country part of address.
     * @param aLine1 First line part of address.
     * @param aCity City part of address.
     * @param aState State part of address.
     * @param aZip Zip code part of address.
     * @return Returns fully formatted view of the address.
     */
    public static String  buildAddress(String aCountry, String aLine1, String aCity, String aState, String aZip) {
        // This delegates with an empty second line. Because of the length checks below, that line
        // adds nothing.
        return buildAddress(aCountry, aLine1, "", aCity, aState, aZip);
    }
    /**
     * Builds a complete address from the passed data parts. List of parts is expected to be in same order as 
     * displayed in the fully formatted address. Short addresses may be provided (for example, omit country or
     * city).
     * @param aCountry Country part of address.
     * @param aLine1 First line part of address.
     * @param aLine2 Second line part of address.
     * @param aCity City part of address.
     * @param aState State part of address.
     * @param aZip Zip code part of address.
     * @return Returns fully formatted view of the address.
     */
    public static String  buildAddress(String aCountry, String aLine1, String aLine2, String aCity, String aState, String aZip) {
        // The parts are added in display order: lines, city, state, ZIP, then country. Empty parts
        // are skipped, so short addresses need no placeholders.
        String mAddress = "";

        if (aLine1.length() > 0) {
            mAddress = IBF_UtilStr.addText(mAddress, aLine1, IBF_UtilStr.TEXT_ADD_COMMA);
        }
        if (aLine2.length() > 0) {
            mAddress = IBF_UtilStr.addText(mAddress, aLine2, IBF_UtilStr.TEXT_ADD_COMMA);
        }
        if (aCity.length() > 0) {
            mAddress = IBF_UtilStr.addText(mAddress, aCity, IBF_UtilStr.TEXT_ADD_COMMA);
        }
        if (aState.length() > 0) {
            mAddress = IBF_UtilStr.addText(mAddress, aState, IBF_UtilStr.TEXT_ADD_COMMA);
        }
        if (aZip.length() > 0) {
            // Unlike the four-part overload, a non-US ZIP still goes through non-US validation
            // here. A ZIP that fails either check is passed on as empty text.
            if ((aCountry.length() > 0)&&(IBF_UtilCountryList.isUSCountryCode(aCountry) == false)) {
                mAddress = IBF_UtilStr.addText(mAddress, formatZipForDisplay(aZip, false), IBF_UtilStr.TEXT_ADD_COMMA);
            }
            else {
                mAddress = IBF_UtilStr.addText(mAddress, formatZipForDisplay(aZip, true), IBF_UtilStr.TEXT_ADD_COMMA);
            }
        }

        // This has the same rule as the shorter overload: the country is never returned alone.
        if ((mAddress.length() > 0) &&(aCountry.length() > 0)){
            mAddress = IBF_UtilStr.addText(mAddress, aCountry, IBF_UtilStr.TEXT_ADD_COMMA);
        }

        return mAddress;
    }

    /*
     * Date, phone and ZIP formatting
     */
    /**
     * Takes a string of data and formats the data to the requested date format.
     * @param aDateText String form of a date to be formatted (MMDDYYYY format).
     * @param aFormat Format for date to be displayed in (see IBF_Validation format list).
     * @return Returns a formatted string of the data for display. Empty string if error.
     */
    public static String formatDateTextForDisplay(String aDateText, int aFormat) {
        String mFormattedDateText = "";

        // Empty input returns empty without building a formatter.
        if (aDateText.length() > 0) {
            /*
             * Convert the text date into a date format.
             */
            IBF_ValidFormatDate mDateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
            // The text is first turned into a Date so that the output layout depends only on
            // aFormat, not on the input layout.
            Date mDate = mDateFormatter.convertDataToDate(aDateText);

            /*
             * Have the true date, display it in the correct format.
             */
            mFormattedDateText = mDateFormatter.formatDate(mDate, aFormat);
        }
        return mFormattedDateText;
    }
    /**
     * Takes a string of data and formats the data for display.Formatted date is MM/YYYY.
     * @param aMonthYearText String form of month/year to be formatted (MMYYYY format).
     * @return Returns a formatted string of the data for display. Empty string if error.
     */
    public static String formatMonthYearTextForDisplay(String aMonthYearText) {
        String mFormattedMonthYearText = "";

        if (aMonthYearText.length() > 0) {
            /*
             * Convert the text date into a date format.
             */
            IBF_ValidFormatMonthYear mMonthYearFormatter = new IBF_ValidFormatMonthYear(IBF_ValidFormatMonthYear.DATE_FORMAT_US);
            mFormattedMonthYearText = mMonthYearFormatter.formatMonthYear(aMonthYearText);
        }
        return mFormattedMonthYearText;
    }
    /**
     * Takes a string of data and formats the phone data for display. Phone is formatted as: nnn-aaa-xxxx.
     * @param aPhoneText String form of a phone to be formatted (aaa form).
     * @return Returns a formatted string of the data for display. Empty string if error.
     */
    public static String formatPhoneForDisplay(String aPhoneText) {
        // Assumes a US number.
        return formatPhoneForDisplay(aPhoneText, true);
    }
    /**
     * Takes a string of data and formats the phone data for display. Formatting depends on the 
     * country of the phone number. If the phone number is a US number, then the phone is formatted as: 
     * nnn-aaa-xxxx. Otherwise phone is formatted as: ii-nnn-aaa-xxxx.
     * @param aPhoneText String form of a phone to be formatted (aaa form).
     * @param aForUS Flag that is 'true' if we expect the phone number to be a US format.
     * @return Returns a formatted string of the data for display. Empty string if error.
     */
    public static String formatPhoneForDisplay(String aPhoneText, boolean aForUS) {
        String mFormattedPhoneText = "";
        int mPhoneFormat;
        // The formatter code is 1 for US and 3 otherwise. Both codes are passed through to
        // IBF_ValidFormatPhone unchanged.
        if (aForUS) {
            mPhoneFormat = 1;
        }
        else {
            mPhoneFormat = 3;
        }
        if (aPhoneText.length() > 0) {
            IBF_ValidFormatPhone mPhoneFormatter = new IBF_ValidFormatPhone(mPhoneFormat);
            // Text that fails validation yields an empty string, not the raw input.
            if (mPhoneFormatter.validatePhone(aPhoneText)) {
                mFormattedPhoneText = mPhoneFormatter.formatPhone(aPhoneText);
            }
        }

        return mFormattedPhoneText;
    }
    /**
     * Takes a string of data and formats the ZIP data for display. If the format is a US zip code, then the 
     * zip is formatted as: nnnnn or nnnnn-nnnn. Otherwise zip is formatted as:  nnnnnnnnnnnnnnnnnnnnnn.
     * @param aZipText String form of a ZIP to be formatted (n form).
     * @return Returns a formatted string of the data for display. Empty string if error.
     */
    public static String formatZipForDisplay(String aZipText) {
        // Assumes a US ZIP.
        return formatZipForDisplay(aZipText, true);
    }
    /**
     * Takes a string of data and formats the ZIP data for display. If the format is a US zip code, then the 
     * zip is formatted as: nnnnn or nnnnn-nnnn. Otherwise zip is formatted as:  nnnnnnnnnnnnnnnnnnnnnn.
     * @param aZipText String form of a ZIP to be formatted (n form).
     * @param aForUS Flag that is 'true' if we expect the ZIP code to be a US format.
     * @return Returns a formatted string of the data for display. Empty string if error.
     */
    public static String formatZipForDisplay(String aZipText, boolean aForUS) {
        String mFormattedZipText = "";
        int mZipFormat;
        // The formatter code is 0 for US and 1 otherwise.
        if (aForUS) {
            mZipFormat = 0;
        }
        else {
            mZipFormat = 1;
        }
        if (aZipText.length() > 0) {
            IBF_ValidFormatZip mZipFormatter = new IBF_ValidFormatZip(mZipFormat);
            // An invalid ZIP returns empty, which callers such as buildAddress then pass on.
            if (mZipFormatter.validateZip(aZipText)) {
                mFormattedZipText = mZipFormatter.formatZip(aZipText);
            }
        }

        return mFormattedZipText;
    }

    /*
     * Formatting with a mask pattern
     */
    /**
     * Parses a string and determines how many characters either the mask character exists
     * such as 'X'. This mask is used when parsing phone number, bate numbers, etc.
     * @param aMask Mask to be examined.
     * @param aMaskMarker Marker character to indicate response data goes there.
     * @return Number of spots in the mask that correspond to data in the response.
     */
    public static int getMaskLength(String aMask, char aMaskMarker) {
        // Counts every occurrence of the marker. Example: mask "XX-XX" with marker 'X' gives 4. An
        // empty mask gives 0.
        int mResult = 0;

        if (aMask.length() > 0) {
            for (int i = 0; i < aMask.length(); i++) {
                String mCharString = aMask.substring(i, i+1);
                if (mCharString.charAt(0) == aMaskMarker) {
                    mResult ++;
                }
            }
        }

        return mResult;
    }
    /**
     * Removes all of the formatting of the response that follows the mask's layout. This
     * structure is found in masks such as phone #'s, date strings, etc.
     * @param aResponseText Response text to have mask formatting removed.
     * @param aMaskText Mask representing how the response is formatted.
     * @param aMaskMarker Marker character to indicate response data goes there.
     * @return Returns string with mask formatting removed. Returns response on parsing error.
     */
    public static String removeMaskFormatting(String aResponseText, String aMaskText, char aMaskMarker) {
        // Keeps only the response characters that sit under marker positions. Example: response
        // "ab-cd" with mask "XX-XX" gives "abcd".
        String mResult = "";
        boolean mSuccessful = true;

        // The response must be the same length as the mask. Otherwise the original response is
        // returned unchanged.
        if (aResponseText.length() == aMaskText.length()) {
            for (int i = 0; i < aMaskText.length(); i++) {
                String mMaskCharString = aMaskText.substring(i, i+1);
                String mResponseCharString = aResponseText.substring(i, i+1);

                // look and see if this character is a mask marker
                if (mMaskCharString.charAt(0) != aMaskMarker) {
                    // not dealing with data for response so verify that we have same formatting chars
                    if (mMaskCharString.charAt(0) != mResponseCharString.charAt(0)) {
                        // mask and response do not have same formatting chars so this fails
                        mSuccessful = false;
                        // One literal character that differs from the mask stops the scan, and the
                        // original response is returned. A partly built result is never returned.
                        break;
                    }
                    // else we are okay with formatting to be removed
                }
                else {
                    // part of the response data to include in the result
                    mResult = mResult + mResponseCharString;
                }
            }
        }
        else {
            // text and mask are not the same so this fails
            mSuccessful = false;
        }

        if (mSuccessful == false) {
            // something went wrong but return the orignal response
            mResult = aResponseText;
        }

        return mResult;
    }
    /**
     * Takes a string response and builds to be a mask format. Works well with dates, phone #'s...
     * @param aText String of text to be mapped into the mask.
     * @param aMask Mask that needs text put into.
     * @param aMaskMarker Marker character to indicate response data goes there.
     * @return Returns a string with data text mapped into the mask.
     */
    public static String formatMaskForDisplay(String aText, String aMask, char aMaskMarker) {
        // Empty text returns empty, even when the mask has literal characters of its own.
        String mResult = "";
        if (aText.length() > 0) {
            int mDataIndex = 0;
            // Walks the mask and fills markers from the text in order. Example: "abcd" into
            // "XX-XX" gives "ab-cd".
            for (int i = 0; i < aMask.length(); i++) {
                String mCharString = aMask.substring(i, i+1);

                if (mCharString.charAt(0) == aMaskMarker) {
                    // get the data character and add to the string
                    if (mDataIndex < aText.length()) {
                        mResult = mResult + aText.substring(mDataIndex, mDataIndex + 1);
                        mDataIndex ++;
                    }
                }
                else {
                    // add the mask character to the result
                    mResult = mResult + mCharString;
                }
            }
        }

        return mResult;        
    }

    /*
     * Numeric formatting
     */
    /**
     * Creates a formatted numeric field for display. Format is a number with an exponent
     * and unit of measure. For example, a simple number is "1". With an exponent "1E3".
     * With a unit of measure and an exponent, "1E3 Kilograms".
     * @param aNumericText Text of the floating point number to be displayed.
     * @param aExponentText Text of the exponent value as an integer (could be positive or negative).
     * @param aUnitCode Units of measure as a code.
     * @param aOptionGroupKey Value of the option group key the units of measure code is assigned to.
     * @param aOptionSetCode Value of the option set code the units of measure is assigned to.
     * @return Returns a display formatted numeric string. Empty string if there is no number.
     */
    public static String formatNumeric(String aNumericText, String aExponentText, String aUnitCode, int aOptionGroupKey, String aOptionSetCode) {
        String mResult = "";

        // Whitespace-only input counts as no number and returns empty.
        if (aNumericText.trim().length() > 0) {
            // have a value so process it
            mResult = aNumericText.trim();
            // The exponent is appended only when it converts to a nonzero int, so "0" adds
            // nothing. When it is appended, the text is used as given, not the converted value.
            if (IBF_UtilStr.StringToInt(aExponentText) != 0) {
                // have an exponent so append
                mResult += "E" + aExponentText;
            }
            if (aUnitCode.length() > 0) {
                // have a unit code so get the text of the unit
                IBF_Options mOptions = IBF_Options.getInstance();
                // The unit code is looked up within the given option group and set. If no text is
                // found, no unit is appended and no blank is added.
                String mUnitText = mOptions.getOptionItemText(aOptionGroupKey, aOptionSetCode, aUnitCode);
                if (mUnitText.length() > 0) {
                    // found an appropriate unit text, append this to the result
                    mResult += " " + mUnitText;
                }
            }
        }

        return mResult;
    }
}
