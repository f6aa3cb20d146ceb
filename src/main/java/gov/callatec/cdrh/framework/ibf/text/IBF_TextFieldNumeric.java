package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

/**
 * This class extends <code>IBF_TextField</code> and provides additional
 * support for a numeric value.
 */
public class IBF_TextFieldNumeric extends IBF_TextField {

    /**
     * Default multiplier; the constructor passes the same 1.0 literally instead of this constant,
     * so changing it here does not change new fields.
     */
    public static final double DEFAULT_VALUE_MULTIPLER = 1.0;

    private double minValue;
    private boolean minValueCheck;
    private boolean minValueCheckInclusive;
    private double maxValue;
    private boolean maxValueCheck;
    private boolean maxValueCheckInclusive;
    private double valueMultiplier;

    /**
     * Constructs a default numeric text field with a maximum length of 10
     * for an integer format.
     */
    public IBF_TextFieldNumeric() {
        // Empty text, zero preferred columns, at most 10 characters, format type 0, which this
        // class treats as integer.
        this("", 0, 10, 0);
    }

    /**
     * Constructs a numeric text field initially containing the specified text
     * formatted with a column count and maximum length to ensure valid entry.
     *
     * @param aColumns   number of columns in text indicating the preferred width
     * @param aMaxLength maximum number of characters allowed in the text field
     * @param aFormatType type of field (e.g., integer, decimal) to be formatted
     */
    public IBF_TextFieldNumeric(int aColumns, int aMaxLength, int aFormatType) {
        this("", aColumns, aMaxLength, aFormatType);
    }

    /**
     * Constructs a numeric text field of a specified format with a
     * maximum length to ensure valid entry.
     *
     * @param aMaxLength maximum number of characters allowed in the text field
     * @param aFormatType type of field (e.g., integer, decimal) to be formatted
     */
    public IBF_TextFieldNumeric(int aMaxLength, int aFormatType) {
        // The maximum length doubles as the column count, so the field is exactly wide enough for
        // its longest entry.
        this("", aMaxLength, aMaxLength, aFormatType);
    }

    /**
     * Constructs a numeric text field initially containing the specified text
     * formatted with a column count and maximum length to ensure valid entry.
     *
     * @param aText      the text to be displayed
     * @param aColumns   number of columns in text indicating the preferred width
     * @param aMaxLength maximum number of characters allowed in the text field
     * @param aFormatType type of field (e.g., integer, decimal) to be formatted
     */
    public IBF_TextFieldNumeric(String aText, int aColumns, int aMaxLength,
                                int aFormatType) {
        // The document must be an IBF_DocumentNumeric because every format, length and
        // negative-sign setter below casts getDocument() to it.
        super(new IBF_DocumentNumeric(), aText, aColumns);
        // Multiplier is set first so no later step can ever see it unset; 1.0 leaves the entered
        // value unchanged in range checks.
        setValueMultiplier(1.0);
        setMaxLength(aMaxLength);
        setFormatType(aFormatType);
        setDescription("number");
        // Range checks start off, and setMinAsText("") relies on StringToDouble for the
        // empty-string result, so bounds only matter once a check flag is turned on.
        setMinValueCheck(false);
        setMinAsText("");
        setMinValueCheckInclusive(true);
        setMaxValueCheck(false);
        setMaxAsText("");
        setMaxValueCheckInclusive(true);
        // Called last so the negative-sign rule reflects the final format and minimum settings
        // rather than a partial state.
        checkAllowNegative();
    }


    /**
     * Sets the multiplier used to adjust the value entered in the field
     * when a calculation is performed. By default, the value is 1.0
     * so the value isn't adjusted.
     *
     * @param aValueMultiplier value to apply to the field value when a calculation is performed
     */
    public void setValueMultiplier(double aValueMultiplier) {
        valueMultiplier = aValueMultiplier;
    }


    /**
     * Gets the multiplier used to adjust the value entered in the
     * field when a calculation is performed.
     *
     * @return value to apply to the field value when a calculation is performed
     */
    public double getValueMultiplier() {
        return valueMultiplier;
    }

    /**
     * Sets the textfield to the double passed in the param the text can then be retrieved
     * as a string or double
     *
     * @param aValue double value to set the text to
     */
    public void setValueDouble(double aValue) {
        // Java renders the double in its own text form, e.g. 5.0 becomes "5.0" and 1e7 becomes
        // "1.0E7", which an integer-format field will then reject in checkValid.
        setText(aValue + "");
    }

    /**
     * Gets the double value of the text typed into the text field.
     *
     * @return double value of the text field
     */
    public double getValueDouble() {
        // Parsing is left to IBF_UtilStr; the result for empty or malformed text depends on that
        // helper, not this class.
        return IBF_UtilStr.StringToDouble(getText());
    }

    /**
     * Sets the textfield to the int passed in the param the text can then be retrieved
     * as a string or int
     *
     * @param aValue int value to set the text to
     */
    public void setValueInt(int aValue) {
        setText(aValue + "");
    }

    /**
     * Gets the int value of the text typed into the text field.
     *
     * @return int value of the text field
     */
    public int getValueInt() {
        return IBF_UtilStr.StringToInt(getText());
    }

    /**
     * Sets the maximum number of characters allowed to be entered into the
     * field. This is a safe-guard to ensure no more than the maximum number
     * of characters are entered into the field.
     *
     * @param aMaxLength maximum number of characters allowed in the text field
     */
    public void setMaxLength(int aMaxLength) {
        ((IBF_Document) getDocument()).setMaxLength(aMaxLength);
    }

    /**
     * Gets the maximum number of characters allowed when the text is being
     * entered into the field.
     *
     * @return maximum number of characters allowed in the text field
     */
    public int getMaxLength() {
        return ((IBF_Document) getDocument()).getMaxLength();
    }

    /**
     * Sets the type of numeric field (e.g., integer, decimal) to be formatted.
     * @param aFormatType type of field (e.g., integer, decimal) to be formatted
     */
    public void setFormatType(int aFormatType) {
        ((IBF_DocumentNumeric) getDocument()).setNumericFormat(aFormatType);
        // Integer and decimal formats decide differently whether a negative minimum permits a
        // minus sign, so the rule is recomputed on every format change.
        checkAllowNegative();
    }

    /**
     * Gets the type of numeric field (e.g., integer, decimal) to be formatted.
     * @return type of field (e.g., integer, decimal) to be formatted
     */
    public int getFormatType() {
        return ((IBF_DocumentNumeric) getDocument()).getNumericFormat();
    }

    /**
     * Flag to indicate whether or not a check should be performed on
     * the minimum value. When true, the process to verify the data
     * entry will also validate if the entered value is greater than
     * or equal to the value provided for the method
     * {@link #setMinAsValue(double)}.
     * @param aMinValueCheck indicates whether a minimum value check should be performed
     */
    public void setMinValueCheck(boolean aMinValueCheck) {
        minValueCheck = aMinValueCheck;
        // Every setter touching the minimum recomputes the negative-sign rule; the maximum setters
        // do not, because the upper bound never affects it.
        checkAllowNegative();
    }

    /**
     * Indicates whether or not a check should be performed to determine
     * if the field value is greater than or equal to a minimum value.
     * @return indicates whether a minimum value check should be performed
     */
    public boolean getMinValueCheck() {
        return minValueCheck;
    }

    /**
     * The minimum value as a numeric value to be validated when field
     * data is entered. Use with {@link #setMinValueCheck(boolean)}
     * to identify if a validation should be performed.
     * @param aMinAsValue minimum value required for the field to be considered valid
     */
    public void setMinAsValue(double aMinAsValue) {
        minValue = aMinAsValue;
        checkAllowNegative();
    }

    /**
     * The minimum value as a numeric value to be validated when field
     * data is entered. Use with {@link #setMinValueCheck(boolean)}
     * to identify if a validation should be performed.
     * @return minimum value required for the field to be considered valid
     */
    public double getMinAsValue() {
        return minValue;
    }

    /**
     * The minimum value as a text value to be validated when field
     * data is entered.
     *
     * Use with {@link #setMinValueCheck(boolean)}
     * to identify if a validation should be performed.
     * @param aMinAsText minimum value required for the field to be considered valid
     */
    public void setMinAsText(String aMinAsText) {
        minValue = IBF_UtilStr.StringToDouble(aMinAsText);
        checkAllowNegative();
    }

    /**
     * The minimum value as a text value to be validated when field
     * data is entered. If the format is an integer, then the value
     * is rounded to the nearest integer value.
     *
     * Use with {@link #setMinValueCheck(boolean)}
     * to identify if a validation should be performed.
     * @return minimum value required for the field to be considered valid
     */
    public String getMinAsText() {
        if (getFormatType() == IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER) {
            // Integer format shows the bound rounded, e.g. 2.5 displays as "3" and -2.5 as "-2";
            // the stored double is unchanged and still used for comparison.
            return (int)Math.round(minValue) + "";
        } else {
            return minValue + "";
        }
    }

    /**
     * Flag to indicate whether or not the minimum value is inclusive in the
     * validation of a minimum value. When true, the process to verify the
     * data entry will also validate if the entered value is greater than
     * or equal to the value provided for the method
     * {@link #setMinAsValue(double)}. When false, the process to verify the
     * data entry will validate if the entered value
     * is greater than the value provided for the method
     * {@link #setMinAsValue(double)}.
     * @param aMinValueCheckInclusive indicates whether a minimum value is inclusive
     */
    public void setMinValueCheckInclusive(boolean aMinValueCheckInclusive) {
        minValueCheckInclusive = aMinValueCheckInclusive;
        checkAllowNegative();
    }

    /**
     * Indicates whether or not the minimum value is inclusive in the validation
     * of a minimum value. The default value is true.
     * @return indicates whether a minimum value is inclusive
     */
    public boolean getMinValueCheckInclusive() {
        return minValueCheckInclusive;
    }

    /**
     * Flag to indicate whether or not a check should be performed on
     * the maximum value. When true, the process to verify the data
     * entry will also validate if the entered value is less than
     * or equal to the value provided for the method
     * {@link #setMaxAsValue(double)}.
     * @param aMaxValueCheck indicates whether a maximum value check should be performed
     */
    public void setMaxValueCheck(boolean aMaxValueCheck) {
        maxValueCheck = aMaxValueCheck;
    }

    /**
     * Indicates whether or not a check should be performed to determine
     * if the field value is less than or equal to a maximum value.
     * @return indicates whether a maximum value check should be performed
     */
    public boolean getMaxValueCheck() {
        return maxValueCheck;
    }

    /**
     * The maximum value as a numeric value to be validated when field
     * data is entered. Use with {@link #setMaxValueCheck(boolean)}
     * to identify if a validation should be performed.
     * @param aMaxAsValue maximum value required for the field to be considered valid
     */
    public void setMaxAsValue(double aMaxAsValue) {
        maxValue = aMaxAsValue;
    }

    /**
     * The maximum value as a numeric value to be validated when field
     * data is entered. Use with {@link #setMaxValueCheck(boolean)}
     * to identify if a validation should be performed.
     * @return maximum value required for the field to be considered valid
     */
    public double getMaxAsValue() {
        return maxValue;
    }

    /**
     * The maximum value as a text value to be validated when field
     * data is entered.
     *
     * Use with {@link #setMaxValueCheck(boolean)}
     * to identify if a validation should be performed.
     * @param aMaxAsText maximum value required for the field to be considered valid
     */
    public void setMaxAsText(String aMaxAsText) {
        maxValue = IBF_UtilStr.StringToDouble(aMaxAsText);
    }

    /**
     * The maximum value as a text value to be validated when field
     * data is entered. If the format is an integer, then the value
     * is rounded to the nearest integer value.
     *
     * Use with {@link #setMaxValueCheck(boolean)}
     * to identify if a validation should be performed.
     * @return maximum value required for the field to be considered valid
     */
    public String getMaxAsText() {
        if (getFormatType() == IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER) {
            return (int)Math.round(maxValue) + "";
        } else {
            return maxValue + "";
        }
    }

    /**
     * Flag to indicate whether or not the maximum value is inclusive in the
     * validation of a maximum value. When true, the process to verify the
     * data entry will also validate if the entered value is less than or equal
     * to the value provided for the method {@link #setMaxAsValue(double)}.
     * When false, the process to verify the
     * data entry will validate if the entered value
     * is less than the value provided for the method
     * {@link #setMaxAsValue(double)}.
     * @param aMaxValueCheckInclusive indicates whether a maximum value is inclusive
     */
    public void setMaxValueCheckInclusive(boolean aMaxValueCheckInclusive) {
        maxValueCheckInclusive = aMaxValueCheckInclusive;
    }

    /**
     * Indicates whether or not the maximum value is inclusive in the validation
     * of a maximum value. The default value is true.
     * @return indicates whether a maximum value is inclusive
     */
    public boolean getMaxValueCheckInclusive() {
        return maxValueCheckInclusive;
    }

    /**
     * Checks whether or not the value entered is considered valid.
     *
     * @param aResult result of the validation request
     */
    @Override
    public void checkValid(IBF_Result aResult) {

        // assume the data entry is valid until we discover otherwise
        aResult.setResult(true);

        // Empty text is treated as valid here; whether a value is required is left to other
        // checks.
        String mText = getText();
        if (mText.length() > 0) {
            // check regular expression if included
            if (getValidRegularExpression().length() > 0) {
                // A regular expression failure clears the result, which skips the numeric checks
                // below so only that error detail is kept.
                checkRegularExpression(getText(), aResult);
            }
            if (aResult.getResult()) {
                // check valid integer
                if (getFormatType() == IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER) {
                    // check to see if we have a single dash
                    if ((mText.equalsIgnoreCase("-"))
                        || (mText.equalsIgnoreCase("-0"))
                        || (!IBF_UtilStr.validInt(mText))) {
                        // not a valid numeric value, mark it as such
                        String mInvalidMessage =
                            "The " + getDescription() +
                            " entered must be a " +
                            "valid integer value.";
                        aResult.setResult(false);
                        aResult.setErrorDetail(mInvalidMessage);
                    } else {
                        // check to see if the value is outside the range
                        validateRange(aResult);
                    }
                }
                // check valid double
                if (getFormatType() == IBF_DocumentNumeric.FORMAT_DECIMAL_NUMBER) {
                    // Lone "-", "-.", "-0" and "." are rejected explicitly, so a partially typed
                    // value is never accepted as a number.
                    if ((mText.equalsIgnoreCase("-"))
                        || (mText.equalsIgnoreCase("-."))
                        || (mText.equalsIgnoreCase("-0"))
                        || (mText.equalsIgnoreCase("."))
                        || (!IBF_UtilStr.validDouble(mText))) {
                        // not a valid numeric value, mark it as such
                        String mInvalidMessage =
                            "The " + getDescription() +
                            " entered must be a " +
                            "valid decimal value.";
                        aResult.setResult(false);
                        aResult.setErrorDetail(mInvalidMessage);
                    } else {
                        // check to see if the value is outside the range
                        validateRange(aResult);
                    }
                }
            }
        }
    }

    /**
     * Validates whether the value entered into the field is within the
     * specified range.
     * @param aResult result of the validation request
     */
    public void validateRange(IBF_Result aResult) {

        // assume the data entry is valid until we discover otherwise
        aResult.setResult(true);
        boolean mMinValid = true;
        boolean mMaxValid = true;
        // The multiplier scales the entered value before comparing, while the bounds stay
        // unscaled; e.g. with multiplier 100, an entry of 0.5 is compared as 50.
        double mValue = getValueDouble() * valueMultiplier;
        if (getMinValueCheck()) {
            if (getMinValueCheckInclusive()) {
                // Inclusive lets the bound itself pass: with minimum 0, an entry of 0 is valid
                // inclusive but invalid exclusive.
                mMinValid = (mValue >= minValue);
            } else {
                mMinValid = (mValue > minValue);
            }
        }
        if (getMaxValueCheck()) {
            if (getMaxValueCheckInclusive()) {
                mMaxValid = (mValue <= maxValue);
            } else {
                mMaxValid = (mValue < maxValue);
            }
        }
        // A single message covers either failure, describing every active bound rather than only
        // the one that failed.
        if ((!mMinValid) || (!mMaxValid)) {
            aResult.setResult(false);
            aResult.setErrorDetail(formatRangeError());
        }
    }

    /**
     * Provides a description of the range requirement.
     * @return range requirement
     */
    private String formatRangeError() {

        // Built as e.g. "...Please enter a valid number after or matching 1 and before 10." when
        // both checks are on, inclusive minimum and exclusive maximum.
        String mResult = "The numeric value entered is outside the " +
            "acceptable range. Please enter a valid number ";

        if (getMinValueCheck()) {
            mResult += "after ";
            if (getMinValueCheckInclusive()) {
                mResult += "or matching ";
            }
            mResult += getMinAsText();
        }

        if (getMinValueCheck() && getMaxValueCheck()) {
            mResult += " and ";
        }

        if (getMaxValueCheck()) {
            mResult += "before ";
            if (getMaxValueCheckInclusive()) {
                mResult += "or matching ";
            }
            mResult += getMaxAsText();
        }

        mResult += ".";

        return mResult;
    }

    /**
     * Checks to see if the range implies that a negative value should
     * be allowed or not.
     */
    private void checkAllowNegative() {

        // With no minimum check the minus sign is always allowed, whatever the maximum is.
        boolean mAllowNegative = true;
        if (minValueCheck) {
            // assume no negative values allowed unless we discover otherwise
            mAllowNegative = false;
            if (getFormatType() == IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER) {

                // Integer inclusive case: a minimum of -0.5 allows a minus sign even though no
                // negative integer satisfies it.
                if ((minValue < 0) && (minValueCheckInclusive)) {
                    // inclusive minimum below zero
                    mAllowNegative = true;
                }
                else if ((minValue < -1) && (!minValueCheckInclusive)) {
                    // exclusive minimum below -1 still leaves a negative integer in range
                    mAllowNegative = true;
                }
            } else {
                // Decimal format allows a minus sign for any negative minimum, inclusive or not,
                // since some value between it and zero is always in range.
                if (minValue < 0) {
                    mAllowNegative = true;
                }
            }
        }
        ((IBF_DocumentNumeric)getDocument()).setAllowNegative(mAllowNegative);
    }
}
