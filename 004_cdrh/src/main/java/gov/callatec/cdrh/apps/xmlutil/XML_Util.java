package gov.callatec.cdrh.apps.xmlutil;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStr;

import java.util.ArrayList;

public class XML_Util
{
    public static final String CONTACT_PREFIX     = "contactName.titleName";
    public static final String CONTACT_FIRST      = "contactName.firstName";
    public static final String CONTACT_MIDDLE     = "contactName.middleName";
    public static final String CONTACT_LAST       = "contactName.lastName";
    public static final String CONTACT_TITLE      = "contactName.occupation";

    public static final String ORG_NAME           = "organization.name";
    public static final String ORG_DIVISION       = "organization.division";

    public static final String ADDR_COUNTRY       = "addr.countryCode";
    public static final String ADDR_LINE1         = "addr.streetAddressLine1";
    public static final String ADDR_LINE2         = "addr.streetAddressLine2";
    public static final String ADDR_CITY          = "addr.city";
    public static final String ADDR_STATE         = "addr.stateCode";
    public static final String ADDR_ZIP           = "addr.zipCode";
    public static final String ADDR_ZIPEXT        = "addr.zipCodeExt";
    public static final String ADDR_PROVINCE      = "addr.province";
    public static final String ADDR_POSTAL        = "addr.postalCode";

    public static final String PHONE_AREA         = "phone.phoneAreaCode";
    public static final String PHONE_EXCHANGE     = "phone.phoneExchange";
    public static final String PHONE_LINE         = "phone.phoneLineNumber";
    public static final String PHONE_EXT          = "phone.phoneExt";
    public static final String PHONE_INTL         = "phone.phoneInternational";

    public static final String FAX_AREA           = "fax.phoneAreaCode";
    public static final String FAX_EXCHANGE       = "fax.phoneExchange";
    public static final String FAX_LINE           = "fax.phoneLineNumber";
    public static final String FAX_INTL           = "fax.phoneInternational";

    public static final String EMAIL              = "email";

    /**
     * Static utility class; no instances.
     */
    private XML_Util()
    {
    }

    /**
     * Builds the City, State/Province, Zip/Postal and Country line.
     */
    public static String buildAddressLine(String aCity, String aStateProvince, String aZipPostal, String aCountry)
    {
        // The last argument passed to IBF_UtilStr.addText is 4 for the state/province and country
        // parts and 1 for the zip/postal part; how that value selects the separator is decided by
        // that method.
        String mResult = aCity;
        mResult = IBF_UtilStr.addText(mResult, aStateProvince, 4 );
        mResult = IBF_UtilStr.addText(mResult, aZipPostal, 1 );
        mResult = IBF_UtilStr.addText(mResult, aCountry, 4 );
        return mResult;
    }

    /**
     * Appends string values. Full space used between Title, First, Middle and Last name. Incomplete names may only contain a single string.
     * A middle name of length one gets a period appended (middle initial).
     */
    public static String buildContactName(String aTitle, String aFirst, String aMiddle, String aLast)
    {
        // 1 - Punctuate aTitle if not empty, other than MISS which doesn't like punctuation
        if ((aTitle.length() > 0) && (!aTitle.endsWith(".")) && (!aTitle.equalsIgnoreCase("MISS")))
        {  // Add a period at the end of the provided title text/abbreviation
            // "Dr" becomes "Dr.", but "Dr." and "Miss" are left as they are; an empty title stays
            // empty.
            aTitle = aTitle + ".";
        }
        // 2 - Punctuate aMiddle if text length == 1
        if (aMiddle.length() == 1)
        {  // Add a period to the middle initial
            // "Q" becomes "Q."; a longer middle name is left alone.
            aMiddle = aMiddle + ".";
        }
        // 3 - Put it all together
        String mResult = aTitle;
        mResult = IBF_UtilStr.addText(mResult, aFirst, 1 );
        mResult = IBF_UtilStr.addText(mResult, aMiddle, 1 );
        mResult = IBF_UtilStr.addText(mResult, aLast, 1 );
        return mResult;
    }

    /**
     * Format a string ISO date into an American style date text of MM/DD/YYYY (or MM/YYYY for year-month).
     */
    public static String formatDate(String aDateText)
    {
        String mResult = "";
        // Only the length is checked, not the content: "2023-04-05" gives "04/05/2023", "2023-04"
        // gives "04/2023", and any other length gives "".
        if (aDateText.length() == 10)
        {
            mResult = aDateText.substring(5, 7) + "/" + aDateText.substring(8) + "/" + aDateText.substring(0, 4);
        }
        else if (aDateText.length() == 7)
        {
            mResult = aDateText.substring(5) + "/" + aDateText.substring(0, 4);
        }
        return mResult;
    }

    /**
     * Format a string into a US phone number text of (xxx) xxx-xxxx Ext: n, or the international version
     * if the US parts are not all present.
     */
    public static String formatPhoneNumber(String aPhoneArea, String aPhoneExchange, String aPhoneLine, String aPhoneIntl, String aPhoneExt)
    {
        String mResult = "";
        // The US layout needs all three parts; if only some are present, the international text is
        // used instead, and if that is empty too the result is "".
        if ((aPhoneArea.length() > 0) && (aPhoneExchange.length() > 0) && (aPhoneLine.length() > 0))
        {  // Build US phone number string (xxx) xxx-yyyy
            mResult = "(" + aPhoneArea + ") " + aPhoneExchange + "-" + aPhoneLine;
        }
        else if (aPhoneIntl.length() > 0)
        {  // International phone numbering
            mResult = aPhoneIntl;
        }
        // 2 - Add the extension, only with 1 or more digits
        if ((mResult.length() > 0) && (aPhoneExt.length() > 0))
        {  // Valid phone number with extension
            mResult += " Ext: " + aPhoneExt;
        }
        return mResult;
    }

    /**
     * Formats a zip code from normal and extension text. Doesn't do error checking.
     */
    public static String formatZipCode(String aZipCode, String aZipCodeExt)
    {
        String mResult = aZipCode;
        if (aZipCodeExt.length() > 0)
        {
            mResult += "-" + aZipCodeExt;
        }
        return mResult;
    }

    public static void addTextToList(String aAddTextLine, ArrayList aTextList)
    {
        addTextToList(aAddTextLine, "", aTextList);
    }

    /**
     * Generic text string adder to a list optionally prefixed with a label.
     */
    public static void addTextToList(String aAddTextLine, String aLabelText, ArrayList aTextList)
    {
        // Empty text adds no line at all, even when a label is given; a null line will throw here.
        if (aAddTextLine.length() > 0)
        {  // Separate a non-empty label from the text with a space
            // String.valueOf turns a null label into "null", which would then be printed as the
            // label, so callers should pass "" for no label.
            String mLabel = String.valueOf(aLabelText).trim();
            aTextList.add(mLabel.length() > 0 ? mLabel + " " + aAddTextLine : aAddTextLine);
        }
    }

}
