/*
 * Validates and formats phone numbers for US and international layouts, with or without an
 * extension. The format type set through setFormatType picks the entry pattern and mask and drives
 * both validation and plain formatting. Numbers are read by fixed character positions: US numbers
 * split 3/3/4 with anything after 10 characters as an extension. International numbers use
 * space-padded fields at 0–3, 3–6, 6–16 and 16 onward. formatPhone switches to a data-driven path
 * when the text contains "|". In that path, the locale, type and extra text fields of the input
 * decide the layout instead of the format type.
 */
package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import org.apache.commons.lang.StringUtils;

public class IBF_ValidFormatPhone {

    /**
     * Format type codes; -1 from the no-argument constructor matches none of them.
     */
    public static final int PHONE_FORMAT_US = 0;
    public static final int PHONE_FORMAT_US_EXT = 1;
    public static final int PHONE_FORMAT_NON_US = 2;
    public static final int PHONE_FORMAT_NON_US_EXT = 3;

    /**
     * Locale value that selects US formatting in formatPhoneBasedOnDataOnly, compared without
     * regard to case; any other locale is treated as international.
     */
    public static final String LOCALE_US = "USA";
    public static final String LOCALE_INTL = "IN";    

    public static final String PHONE_TYPE_OFFICE = "Office";
    public static final String PHONE_TYPE_MOBILE = "Mobile";
    public static final String PHONE_TYPE_HOME = "Home";
    public static final String PHONE_TYPE_OTHER = "Other";

    public static final String SEPARATOR_SPACE = " ";
    public static final String SEPARATOR_DASH = "-";

    /**
     * Chooses the mask and format strings and the length rule applied by validatePhone.
     */
    private int formatType;
    private String dataEntryFormat;
    private String dataEntryMask;

    public IBF_ValidFormatPhone() {
        super();
        this.formatType = -1;
    }

    public IBF_ValidFormatPhone(int aFormatType) {
        super();
        setFormatType(aFormatType);
    }

    /**
     * Unknown type codes change formatType but keep the earlier format and mask strings.
     */
    public void setFormatType(int aFormatType) {
        this.formatType = aFormatType;
    
        if (formatType == PHONE_FORMAT_US) {
            dataEntryFormat = "(___) ___-____";
            dataEntryMask = "(***) ***-****";
        } else if (formatType == PHONE_FORMAT_US_EXT) {
            dataEntryFormat = "(___) ___-____ Ext: _____";
            dataEntryMask = "(***) ***-**** Ext: *****";
        } else if (formatType == PHONE_FORMAT_NON_US) {
            dataEntryFormat = "___-___-__________";
            dataEntryMask = "***-***-**********";
        } else if (formatType == PHONE_FORMAT_NON_US_EXT) {
            dataEntryFormat = "___-___-__________ Ext: _____";
            dataEntryMask = "***-***-********** Ext: *****";
        }
    }

    public int getFormatType() {
        return this.formatType;
    }

    public String getDataEntryFormat() {
        return this.dataEntryFormat;
    }

    public String getDataEntryMask() {
        return this.dataEntryMask;
    }
    
    public boolean validatePhone(String aPhoneText) {
        IBF_Result mResult = new IBF_Result();
        validatePhone(aPhoneText, mResult);
        return mResult.getResult();
    }

    /**
     * The number is part 1 of the text as returned by IBF_UtilStr.getPart, so only that part is
     * measured. Rules depend on the type: US needs exactly 10 characters, US with extension needs
     * 10 to 15, and either international type needs at least 8. Any other format type leaves the
     * result true.
     */
    public void validatePhone(String aPhoneText, IBF_Result aResult) {
        aResult.setResult(true);
        String mInvalidDetailText = "";

        int mFormatType = getFormatType();
        String mPhoneNumber = IBF_UtilStr.getPart(aPhoneText, 1);
        
        if (mFormatType == PHONE_FORMAT_US) {
            if (mPhoneNumber.length() != 10) {
                aResult.setResult(false);
                mInvalidDetailText =
                        "US phone/fax numbers must be 10 digits. " +
                        "The data entered is as follows: " + mPhoneNumber;
            }
            
        } else if (mFormatType == PHONE_FORMAT_US_EXT) {
            if (mPhoneNumber.length() < 10 || mPhoneNumber.length() > 15) {
                aResult.setResult(false);
                mInvalidDetailText =
                        "US phone/fax numbers with possible extensions " +
                        "must be at least 10 digits. " +
                        "The data entered is as follows: " + mPhoneNumber;
            }

        } else if (mFormatType == PHONE_FORMAT_NON_US || mFormatType == PHONE_FORMAT_NON_US_EXT) {
            if (mPhoneNumber.length() < 8) {
                aResult.setResult(false);
                mInvalidDetailText =
                        "International phone numbers must contain a country code, area code, " +
                        "and subscriber number. " +
                        "The data entered is as follows: " + mPhoneNumber;
            }
        }

        // The error detail is always written, and it is the empty string when the number passed.
        aResult.setErrorDetail(mInvalidDetailText);
    }

    /**
     * Text containing "|" is formatted from its own fields, while text without it is formatted
     * according to the configured format type.
     */
    public String formatPhone(String aPhoneText) {
        
        if (StringUtils.contains(aPhoneText, "|")) {
            return formatPhoneBasedOnDataOnly(aPhoneText);
        } else {
            return formatPhoneBasedOnFormatType(aPhoneText);
        }
        
    }

    /**
     * Country code is the first three characters with spaces removed, so "01 " yields "01". Text
     * shorter than 3 yields "".
     */
    public String getPhoneIntlCountryCode(String aPhoneText) {
        String mResult = "";
                
        if (aPhoneText.length() >= 3) {
            mResult = aPhoneText.substring(0, 3).replaceAll(SEPARATOR_SPACE, "");
        }
        
        return mResult;
    }

    /**
     * Regional code is characters 3 to 6 with spaces removed, or "" for text shorter than 6.
     */
    public String getPhoneIntlRegionalCode(String aPhoneText) {
        String mResult = "";
                
        if (aPhoneText.length() >= 6) {
            mResult = aPhoneText.substring(3, 6).replaceAll(SEPARATOR_SPACE, "");
        }
        
        return mResult;
    }
    
    /**
     * The line number runs from position 6 up to position 16 at most, so anything beyond 16 is
     * left for the extension. Text of exactly 6 characters gives "".
     */
    public String getPhoneIntlLineNumber(String aPhoneText) {
        String mResult = "";
                
        if (aPhoneText.length() >= 6) {
            if (aPhoneText.length() <= 16) {
                mResult = aPhoneText.substring(6).replaceAll(SEPARATOR_SPACE, "");
            } else {
                mResult = aPhoneText.substring(6, 16).replaceAll(SEPARATOR_SPACE, "");
            }
        }
        
        return mResult;
    }
    
    /**
     * Extension is everything from position 16 with spaces removed. For example, "01 02
     * 0123456789" + "55" gives "55".
     */
    public String getPhoneIntlExtension(String aPhoneText) {
        String mResult = "";
                
        if (aPhoneText.length() >= 16) {
            mResult = aPhoneText.substring(16).replaceAll(SEPARATOR_SPACE, "");
        }
        
        return mResult;
    }

    /**
     * Joins the parts with the separator, stopping at the first empty part. For example, "01 02
     * 0123456789" with "-" gives "01-02-0123456789".
     */
    public String getPhoneIntlFormattedNumber(String aPhoneText, String aSeparator) {
    
        String mResult = "";
        
        String mCountryCode = getPhoneIntlCountryCode(aPhoneText);
        
        if (mCountryCode.length() > 0) {
            mResult = mCountryCode;
            String mRegionalCode = getPhoneIntlRegionalCode(aPhoneText);
        
            if (mRegionalCode.length() > 0) {            
                mResult = mResult + aSeparator + mRegionalCode;
                String mLineNumber = getPhoneIntlLineNumber(aPhoneText);
                
                if (mLineNumber.length() > 0) {
                    mResult = mResult + aSeparator + mLineNumber;
                }
            }
        }
        
        return mResult;
    }
    
    /**
     * US parts need at least 10 characters, otherwise each returns "". For example, "1234567890"
     * splits into "123", "456" and "7890".
     */
    public String getPhoneUSAreaCode(String aPhoneText) {
        String mResult = "";
                
        if (aPhoneText.length() >= 10) {
            mResult = aPhoneText.substring(0, 3);
        }
        
        return mResult;
    }

    public String getPhoneUSLocalNumber(String aPhoneText) {
        String mResult = "";
                
        if (aPhoneText.length() >= 10) {
            mResult = aPhoneText.substring(3, 6);
        }
        
        return mResult;
    }
    
    public String getPhoneUSLineNumber(String aPhoneText) {
        String mResult = "";
                
        if (aPhoneText.length() >= 10) {
            mResult = aPhoneText.substring(6, 10);
        }
        
        return mResult;
    }
    
    /**
     * Characters after the tenth, trimmed. For example, "123456789012" gives "12".
     */
    public String getPhoneUSExtension(String aPhoneText) {
        String mResult = "";
                
        if (aPhoneText.length() > 10) {
            mResult = aPhoneText.substring(10).trim();
        }
        
        return mResult;
    }
    
    /* Private Methods */

    private String formatPhoneBasedOnFormatType(String aPhoneText) {
        String mFormattedText = "";
        int mFormatType = getFormatType();

        // Both US types share one layout, so the extension is added whenever the text is longer
        // than 10, regardless of which US type is set.
        if (mFormatType == PHONE_FORMAT_US || mFormatType == PHONE_FORMAT_US_EXT) {
            mFormattedText =
                    "(" + getPhoneUSAreaCode(aPhoneText) + ") " +
                    getPhoneUSLocalNumber(aPhoneText) + "-" +
                    getPhoneUSLineNumber(aPhoneText);

            if (aPhoneText.length() > 10) {
                mFormattedText = mFormattedText +
                        " Ext: " + getPhoneUSExtension(aPhoneText);
            }

        } else if (mFormatType == PHONE_FORMAT_NON_US || mFormatType == PHONE_FORMAT_NON_US_EXT) {

            // The international extension is appended only when the base number produced
            // something.
            mFormattedText = getPhoneIntlFormattedNumber(aPhoneText, SEPARATOR_DASH);

            if (mFormattedText.length() > 0) {            
                String mExtension = getPhoneIntlExtension(aPhoneText);
                
                if (mExtension.length() > 0) {
                    mFormattedText = mFormattedText + "; Ext: " + mExtension;
                }
            }
        }

        return mFormattedText;
    }

    /**
     * Reads the number, locale, type and extra text as parts 1 to 4 and returns "" when the number
     * part is empty. Both locale branches separate fields with "; ", unlike the " Ext: " form used
     * by formatPhoneBasedOnFormatType.
     */
    private String formatPhoneBasedOnDataOnly(String aPhoneText) {
        String mResult = "";
        
        String mPhoneNumber = IBF_UtilStr.getPart(aPhoneText, 1);        
        String mPhoneLocale = IBF_UtilStr.getPart(aPhoneText, 2);
        String mPhoneType = IBF_UtilStr.getPart(aPhoneText, 3);
        String mPhoneOtherText = IBF_UtilStr.getPart(aPhoneText, 4);
        
        if (mPhoneNumber.length() > 0) {
            // Any locale other than LOCALE_US, including an empty one, takes the international
            // layout and is labelled "International".
            if (!mPhoneLocale.equalsIgnoreCase(LOCALE_US)) {
                mResult = getPhoneIntlFormattedNumber(mPhoneNumber, SEPARATOR_DASH);
                
                if (mResult.length() > 0) {            
                    String mExtension = getPhoneIntlExtension(mPhoneNumber);
                    
                    if (mExtension.length() > 0) {
                        mResult = mResult + "; Ext: " + mExtension;
                    }
                }
                
                if (mResult.length() > 0) {
                    mResult = mResult + "; International";
                }
            } else {
                
                // A US number shorter than 10 characters yields "", so no locale, type or extra
                // text is added either.
                if (mPhoneNumber.length() >= 10) {
                    // Replaces the input locale with the constant so the label is always written
                    // as "USA", whatever its case in the data.
                    mPhoneLocale = LOCALE_US;
                    mResult =
                            "(" + getPhoneUSAreaCode(mPhoneNumber) + ") " +
                            getPhoneUSLocalNumber(mPhoneNumber) + "-" +
                            getPhoneUSLineNumber(mPhoneNumber);
        
                    if (mPhoneNumber.length() > 10) {
                        mResult = mResult +
                                "; Ext: " + getPhoneUSExtension(mPhoneNumber);
                    }
                }
                
                if (mResult.length() > 0) {
                    mResult = mResult + "; " + mPhoneLocale;
                }
            }

            // The type is added only when a number was formatted, and the extra text is added only
            // after a type.
            if (mResult.length() > 0 && mPhoneType.length() > 0) { 
                mResult = mResult + "; " + mPhoneType;
                
                if (mPhoneOtherText.length() > 0) {
                    mResult = mResult + ": " + mPhoneOtherText;
                }
            }
        }
        
        return mResult;
    }
    
}
