package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

/**
 * This class extends <code>IBF_TextFieldFormatted</code>.
 */
public class IBF_TextFieldZip extends IBF_TextFieldFormatted {

    private IBF_ValidFormatZip zipFormatter;

    /**
     * Constructs a zip text field using the default zip format.
     */
    public IBF_TextFieldZip() {
        this(0);
    }

    /**
     * Constructs a zip text field initially containing the specified format.
     *
     * @param aFormatType format type compatible with {@link IBF_ValidFormatZip}
     */
    public IBF_TextFieldZip(int aFormatType) {
        // The formatter must exist before setFormatType, since getFormatType reads from it during
        // the comparison.
        this.zipFormatter = new IBF_ValidFormatZip();
        setFormatType(aFormatType);
        setDescription("zip/postal code");
    }

    /**
     * Specifies the format type associated with the data entry field.
     *
     * @param aFormatType format type consistent with {@link IBF_ValidFormatZip}
     */
    @Override
    public void setFormatType(int aFormatType) {
        // Skips all work when the type is unchanged, so a first call matching the formatter's
        // current type installs no mask.
        if (aFormatType != getFormatType()) {
            zipFormatter.setFormatType(aFormatType);

            // if invalid data given for the zip field, clear entry
            if (!zipFormatter.validateZip(getText())) {
                // Unlike the phone field, text that is invalid under the new format is cleared
                // outright rather than truncated.
                setText("");
            }

            try {
                if (aFormatType == IBF_ValidFormatZip.ZIP_FORMAT_US) {
                    setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NUMERIC_ONLY);
                    setCaseConversion(IBF_DocumentBasic.CONV_NONE);
                }
                else {
                    setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NONE);
                    setCaseConversion(IBF_DocumentBasic.CONV_UPPER_CASE);
                }
            }
            catch (IllegalArgumentException exception) {
                setText("");
            }
            setFormatMask(new IBF_TextFieldFormattedMask(
                zipFormatter.getDataEntryFormat(),
                zipFormatter.getDataEntryMask()));
        }
    }

    /**
     * Gets the format type associated with the data entry field.
     *
     * @return format type consistent with {@link IBF_ValidFormatZip}
     */
    @Override
    public int getFormatType() {
        return zipFormatter.getFormatType();
    }

    /**
     * Checks whether or not the value entered is considered valid.
     *
     * @param aResult result of the validation request
     */
    @Override
    public void checkValid(IBF_Result aResult) {
        // The inherited validation runs first; a non-empty entry must also satisfy the zip
        // formatter.
        super.checkValid(aResult);

        String mZipText = getText();
        if (mZipText.length() > 0 && !zipFormatter.validateZip(mZipText)) {
            zipFormatter.validateZip(mZipText, aResult);
        }
    }
}
