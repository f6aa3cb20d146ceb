/*
 * Validates and formats month/year values held as six-character "yyyymm" text. The format type, US
 * or non-US, selects the entry pattern, mask and hint, and also selects the separator used when
 * formatting. convertGregorianDateToData turns a calendar into the stored form, and
 * validateMonthYear checks that form field by field. validateDateRange compares values numerically
 * against optional bounds, and formatMonthYear renders bounds and values as "mm/yyyy" or "mm-yyyy"
 * for messages. Each boolean validate method wraps its IBF_Result counterpart.
 */
package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class IBF_ValidFormatMonthYear {

    /**
     * Format type codes accepted by setFormatType; any other value leaves the entry strings unset.
     */
    public static final int DATE_FORMAT_US = 0;
    public static final int DATE_FORMAT_NON_US = 1;    

    /**
     * The no-argument constructor sets this to -1, which matches neither constant, so the entry
     * strings stay null and formatMonthYear returns "" until setFormatType is called.
     */
    private int     formatType;
    private String  dataEntryFormat;
    private String  dataEntryMask;
    private String  dataEntryHint;    
    
    public IBF_ValidFormatMonthYear() {
        super();
        this.formatType = -1;
    }

    public IBF_ValidFormatMonthYear(int aFormatType) {
        super();
        setFormatType(aFormatType);
    }

    /**
     * Only the two known types assign the format, mask and hint; an unknown type changes
     * formatType but keeps whatever strings were set before.
     */
    public void setFormatType(int aFormatType) {
        this.formatType = aFormatType;
        
        if (formatType == DATE_FORMAT_US) {
            dataEntryFormat = "__/____";
            dataEntryMask = "**/****";
            dataEntryHint = "mm/yyyy";
        } else if (formatType == DATE_FORMAT_NON_US) {
            dataEntryFormat = "__-____";
            dataEntryMask = "**-****";
            dataEntryHint = "mm-yyyy";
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
    
    public String getDataEntryHint() {
        return this.dataEntryHint;
    }    
    
    /**
     * Builds "yyyymm" by padding the year to 4 digits and the month to 2. For example, YEAR 987
     * with MONTH 2 gives "0987" + "03" = "098703". A null calendar gives "".
     */
    public String convertGregorianDateToData(GregorianCalendar aDateTime) {
        String mMonthYearData = "";
        
        if (aDateTime != null) {

            String mYear = new Integer(aDateTime.get(Calendar.YEAR)).toString();
            mMonthYearData = IBF_UtilStr.padBefore(mYear, '0', 4);

            // Calendar.MONTH counts from 0, so 1 is added to get 1 through 12.
            String mMonth = new Integer(
                    aDateTime.get(Calendar.MONTH) + 1).toString(); 
            mMonthYearData = mMonthYearData + IBF_UtilStr.padBefore(mMonth, '0', 2);
            
        }

        return mMonthYearData;
    }
 
    public boolean validateYear(String aMonthYearText) {
        IBF_Result mResult = new IBF_Result();
        validateMonthYear(aMonthYearText, mResult);
        return mResult.getResult();
    }

    public void validateMonthYear(String aMonthYearText, IBF_Result aResult) {
        aResult.setResult(true);
        String mInvalidDetailText = "";

        // Empty text is left valid; only non-empty input is checked.
        if (aMonthYearText.length() > 0) {
            // Any length other than 6 falls to the "incomplete" message without inspecting the
            // digits.
            if (aMonthYearText.length() == 6) {
                // Year comes from the first four characters and month from the last two, matching
                // the layout built by convertGregorianDateToData.
                int mYear = IBF_UtilStr.StringToInt(aMonthYearText.substring(0, 4).trim());
                int mMonth = IBF_UtilStr.StringToInt(aMonthYearText.substring(4).trim());
                
                boolean mMonthValid = (mMonth >= 1 && mMonth <= 12);
                
                if (!mMonthValid) {
                    mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText,
                        "The month must be between 1 and 12.",
                        IBF_UtilStr.TEXT_ADD_LINE);                    
                }
                    
                
                // The year bound is strict, so 1900 itself fails while 1901 passes.
                boolean mYearValid = (mYear > 1900);
                
                if (!mYearValid) {
                    mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText,
                            "The year must be after 1900 and consist of 4 digits.",
                            IBF_UtilStr.TEXT_ADD_LINE);                    
                }
                
                // Both failure lines can build up in one message before the format hint line is
                // appended.
                aResult.setResult(mMonthValid && mYearValid);
                
                if (!aResult.getResult()) {
                    mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText,
                            "The date must be entered in the following format: " +
                            getDataEntryHint() + ".",
                            IBF_UtilStr.TEXT_ADD_LINE);
                    aResult.setErrorDetail(mInvalidDetailText);                    
                }

            } else {
                mInvalidDetailText = "The date entered is incomplete. " +
                    "The date must be in the following format: " +
                    getDataEntryHint() + ".";
                aResult.setResult(false);
                aResult.setErrorDetail(mInvalidDetailText);
            }
        }
    }

    public boolean validateDateRange(String aMonthYearText,
                                     String aMinMonthYearText,
                                     String aMaxMonthYearText) {
        IBF_Result mResult = new IBF_Result();
        validateDateRange(aMonthYearText, aMinMonthYearText, aMaxMonthYearText, mResult);
        return mResult.getResult();
    }    
    
    /**
     * Compares the whole "yyyymm" value as one integer, which orders correctly because the year
     * digits come first. For example, 195002 >= 194912 passes a minimum of 194912. A bound of 0 or
     * below is ignored, and a value of 0 or below skips the range check entirely, leaving the
     * result true.
     */
    public void validateDateRange(String aMonthYearText,
                                  String aMinMonthYearText,
                                  String aMaxMonthYearText,
                                  IBF_Result aResult) {
        aResult.setResult(true);
        int mMonthYear = IBF_UtilStr.StringToInt(aMonthYearText);
        
        if (mMonthYear > 0) {
            boolean mMinMonthYearValid = true;
            boolean mMaxMonthYearValid = true;
            
            int mMinMonthYear = IBF_UtilStr.StringToInt(aMinMonthYearText);
            if (mMinMonthYear > 0) mMinMonthYearValid = (mMonthYear >= mMinMonthYear);
            
            int mMaxMonthYear = IBF_UtilStr.StringToInt(aMaxMonthYearText);
            if (mMaxMonthYear > 0) mMaxMonthYearValid = (mMonthYear <= mMaxMonthYear);        
            
            if (!mMinMonthYearValid || !mMaxMonthYearValid) {
                aResult.setResult(false);
                
                // The message names each bound in use, joined by " and " when both apply, and each
                // bound is shown through formatMonthYear.
                String mInvalidText =
                        "The month/year entered is outside the acceptable range. " +
                        "Please enter a valid month/year ";

                if (mMinMonthYear > 0) mInvalidText = mInvalidText +
                        "after or matching " + formatMonthYear(aMinMonthYearText);

                if (mMinMonthYear > 0 && mMaxMonthYear > 0) mInvalidText = mInvalidText + " and ";

                if (mMaxMonthYear > 0) mInvalidText = mInvalidText +
                        "before or matching " + formatMonthYear(aMaxMonthYearText);

                aResult.setErrorDetail(mInvalidText + ".");                
            }            
        }
    }

    /**
     * Swaps "yyyymm" into month-first display text, for example "195002" becomes "02/1950" for US
     * and "02-1950" for non-US. Input of any other length, or an unset format type, gives "".
     */
    public String formatMonthYear(String aMonthYear) {
        String mResult = "";
        
        if (aMonthYear.length() == 6) { 
            if (this.formatType == DATE_FORMAT_US) {
                mResult = aMonthYear.substring(4) + "/" + aMonthYear.substring(0, 4);
            } else if (this.formatType == DATE_FORMAT_NON_US) {
                mResult = aMonthYear.substring(4) + "-" + aMonthYear.substring(0, 4);
            }
        }
        
        return mResult;
    }
    
}
