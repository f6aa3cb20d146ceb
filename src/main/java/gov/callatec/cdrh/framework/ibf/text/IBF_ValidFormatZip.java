package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

/**
 * Provides zip code validation methods.
 * </p>
 */
public class IBF_ValidFormatZip {

    /** Constant to indicate that the zip/post code is of the informal US format. */
    public static final int ZIP_FORMAT_US = 0;

    /** Constant to indicate that the zip/post code is of the free text non-US format. */
    public static final int ZIP_FORMAT_NON_US = 1;

    /** Variable to store the format of the zip code. */
    private int formatType;

    /** The data entry pattern for the zip code input field. */
    private String dataEntryFormat;

    /** The data entry mask for the zip code input field. */
    private String dataEntryMask;

    /** Class constructor, leaves the zip code format unset (-1). */
    public IBF_ValidFormatZip() {
        // With format -1 neither branch in validate or format applies, so every non-empty input
        // passes validation and formatZip returns an empty string.
        formatType = -1;
    } //End: constructor


    /** Class constructor, initializes the default zip code format
     *   to that of the one provided.
     *
     *   @param aFormatType The format type to be used by this class,
     *                      either #ZIP_FORMAT_US or #ZIP_FORMAT_NON_US.
     */
    public IBF_ValidFormatZip(int aFormatType) {
        setFormatType(aFormatType);
    } //End: constructor


    /**
     * Sets the format type for this instance. The string entry pattern
     * for this field is also set.
     *
     *   @param aFormatType The format type to be used by this class,
     *                      either #ZIP_FORMAT_US or #ZIP_FORMAT_NON_US.
     */
    public void setFormatType(int aFormatType) {
        // Values other than the two constants are stored but leave the entry format and mask
        // unchanged, which may be null.
        formatType = aFormatType;
        if (formatType == ZIP_FORMAT_US) {
            dataEntryFormat = "_____-____";
            dataEntryMask = "*****-****";
        } else if (formatType == ZIP_FORMAT_NON_US) {
            dataEntryFormat = "__________";
            dataEntryMask = "**********";
        }
    } //End: setFormatType


    /** Gets the zip code format type of this instance. */
    public int getFormatType() {
        return formatType;
    } //End: getFormatType


    /** Gets the current zip code data entry pattern. */
    public String getDataEntryFormat() {
        return dataEntryFormat;
    } //End: getDataEntryFormat


    /** Gets the current zip code data entry mask. */
    public String getDataEntryMask() {
        return dataEntryMask;
    } //End: getDataEntryMask


    /** Validates a user response for an zip code entry.
    *
    *   @param  aZipText The user response from the zip code question.
    *
    *   @return True if the zip code is valid.
    */
    public boolean validateZip(String aZipText) {
        IBF_Result mResult = new IBF_Result();
        validateZip(aZipText, mResult);
        return mResult.getResult();
    } //End: validateZip


    /** Validates a user response for an zip code entry.
    *
    *   @param  aZipText The user response from the zip code question.
    *
    *   @param  aResult  Handler object to pass back the results of the verification.
    */
    public void validateZip(String aZipText, IBF_Result aResult) {
        // The result starts as valid; an empty response is always accepted, whatever the format.
        aResult.setResult(true);

        if (aZipText.length() > 0) {
            String mInvalidDetailText = "";
            int mFormatType = getFormatType();
            if (mFormatType == ZIP_FORMAT_NON_US) {
                // Only the length is checked for non-US codes; any characters are allowed.
                if (aZipText.length() > 10) {
                    aResult.setResult(false);
                    mInvalidDetailText = "Non-US postal codes must be no more then 10 characters.";
                }
            } else if (mFormatType == ZIP_FORMAT_US) {
                // Only the length is checked, so non-digits pass, and a hyphenated "12345-6789"
                // (10 characters) fails. The input is expected without the dash.
                if ((aZipText.length() != 5) && (aZipText.length() != 9)) {
                    aResult.setResult(false);
                    mInvalidDetailText = "US zip/postal codes must be either 5 or 9 digits.";
                }
            }
            // This is set even on success, leaving an empty detail string.
            aResult.setErrorDetail(mInvalidDetailText);
        }
    } //End: validateZip


    /** Formats the given zip code of this instance.
    *
    *   @param  aZipText The user response from the zip code question.
    *
    *   @return Formatted zip code.
    */
    public String formatZip(String aZipText) {
        String mFormattedText = "";
        int mFormatType = getFormatType();
        if (mFormatType == ZIP_FORMAT_NON_US) {
            mFormattedText = aZipText;
        } else if (mFormatType == ZIP_FORMAT_US) {
            // Input shorter than 5 characters throws StringIndexOutOfBoundsException here, so
            // validate first. For example, "123456789" becomes "12345-6789".
            mFormattedText = aZipText.substring(0, 5);
            if (aZipText.length() > 5) {
                mFormattedText += "-" + aZipText.substring(5);
            }
        }
        return mFormattedText;
    } //End: formatZip
} //End: IBF_ValidFormatZip
