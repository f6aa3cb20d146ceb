package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import org.apache.commons.lang.StringUtils;

/**
 * This class extends <code>IBF_TextFieldFormatted</code>.
 */
public class IBF_TextFieldPhone extends IBF_TextFieldFormatted {
    private IBF_ValidFormatPhone phoneFormatter;

    /**
     * Constructs a phone text field using the default phone format.
     */
    public IBF_TextFieldPhone() {
        this(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);
    }

    /**
     * Constructs a phone text field initially containing the specified format.
     *
     * @param aFormatType format type compatible with {@link IBF_ValidFormatPhone}
     */
    public IBF_TextFieldPhone(int aFormatType) {
        // The formatter must exist before setFormatType, because getFormatType reads from it
        // during the comparison.
        this.phoneFormatter = new IBF_ValidFormatPhone();
        setFormatType(aFormatType);
        setDescription("phone number");
    }

    /**
     * Specifies the format type associated with the data entry field.
     *
     * @param aFormatType format type consistent with {@link IBF_ValidFormatPhone}
     */
    @Override
    public void setFormatType(int aFormatType) {
        // Skips all work when the type is unchanged, which also means a first call with the
        // formatter's current type never installs a mask.
        if (aFormatType != getFormatType()) {
            phoneFormatter.setFormatType(aFormatType);

            // if invalid data given for the phone field, truncate it to the mask length
            if (!phoneFormatter.validatePhone(getText())) {
                // Each "*" in the data entry mask is one input position, so existing text longer
                // than the mask is cut to fit instead of cleared.
                int mMaskCount = StringUtils.countMatches(
                    phoneFormatter.getDataEntryMask(),"*");
                if (getText().length() > mMaskCount) {
                    setText(getText().substring(0,mMaskCount));
                }
            }

            // Any IllegalArgumentException from the entry or expression setters clears the text,
            // but the new mask is still applied after.
            try {
                if ((aFormatType == IBF_ValidFormatPhone.PHONE_FORMAT_US) ||
                    (aFormatType == IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT)) {
                    setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NUMERIC_ONLY);
                    setValidRegularExpression("");
                }
                else {
                    setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NONE);
                    // Types other than PHONE_FORMAT_US and PHONE_FORMAT_US_EXT accept only digits and
                    // spaces, with spaces used to pad parts of the number.
                    setValidRegularExpression("^([0-9]| )*$");
                    setInvalidRegularExpressionApproach(INVALID_APPROACH_FAIL);
                    setInvalidRegularExpressionMessage("International phone " +
                        "numbers can only contain numeric values " +
                        "except where spaces are needed to fill out " +
                        "a part of the number (e.g., country code, area code).");
                }
            }
            catch (IllegalArgumentException exception) {
                setText("");
            }
            setFormatMask(new IBF_TextFieldFormattedMask(
                phoneFormatter.getDataEntryFormat(),
                phoneFormatter.getDataEntryMask()));
        }
    }

    /**
     * Gets the format type associated with the data entry field.
     *
     * @return format type consistent with {@link IBF_ValidFormatPhone}
     */
    @Override
    public int getFormatType() {
        return phoneFormatter.getFormatType();
    }

    /**
     * Checks whether or not the value entered is considered valid.
     *
     * @param aResult result of the validation request
     */
    @Override
    public void checkValid(IBF_Result aResult) {
        // check everything except a valid, masked value
        super.checkValid(aResult);
        // The phone mask check runs only when the inherited checks pass, so their error detail is
        // not overwritten.
        if (aResult.getResult()) {
            // value is valid, now check the mask
            String mPhoneText = getText();
            if (mPhoneText.length() > 0) {
                phoneFormatter.validatePhone(mPhoneText, aResult);
            }
        }
    }

}
