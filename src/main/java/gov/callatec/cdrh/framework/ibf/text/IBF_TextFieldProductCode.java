package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

/**
 * This class extends <code>IBF_TextFieldBasic</code> but is specifically
 * constructed for handling product code validations.
 */
public class IBF_TextFieldProductCode extends IBF_TextFieldBasic {

    private IBF_ValidFormatProductCode productCodeValidater;

    /**
     * Constructs a default product code validation text field.
     */
    public IBF_TextFieldProductCode() {
        // Codes are exactly three characters, entry check 2 and case conversion 1 are applied, and
        // the inherited checks enforce those first.
        this.productCodeValidater = new IBF_ValidFormatProductCode();

        setMaxLength(3);
        setMinLength(3);
        setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_LETTER_ONLY);
        setCaseConversion(IBF_DocumentBasic.CONV_UPPER_CASE);
    }

    /**
     * Checks whether or not the value entered is considered valid.
     *
     * @param aResult result of the validation request
     */
    @Override
    public void checkValid(IBF_Result aResult) {
        // check for everything except for a valid value
        super.checkValid(aResult);
        if (aResult.getResult()) {
            // Trimmed so surrounding spaces neither fail the validator nor make blank text look
            // non-empty.
            String mProductCode = getText().trim();
            if (mProductCode.length() > 0) {
                productCodeValidater.validateProductCode(mProductCode, aResult);
            }
        }
    }
}
