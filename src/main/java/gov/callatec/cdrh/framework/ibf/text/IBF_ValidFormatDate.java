/*
 * Validates, converts and formats dates held as compact digit strings: yyyymmdd, or yyyymmddHHmmss
 * when time is included. setFormatType fills the entry masks, hints and SimpleDateFormat patterns
 * that the error messages and formatDate read, so the format type should be set before those are
 * used. Text is turned into a GregorianCalendar and then a Date, and validateDateRange compares
 * such Dates against optional bounds. Each boolean validator wraps its IBF_Result variant and
 * returns only the result flag.
 */
package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date validation class
 */
public class IBF_ValidFormatDate {

    /** US Date format mmddyyyy */
    public static final int DATE_FORMAT_US = 0;
    /** Non-US Date format ddmmyyyy */
    public static final int DATE_FORMAT_NON_US = 1;

    /** Date display only */
    public static final int DISPLAY_DATE = 0;
    /** Date and Time display */
    public static final int DISPLAY_DATE_TIME = 1;
    /** Time only display */
    public static final int DISPLAY_TIME = 2;

    /**
     * Holds DATE_FORMAT_US or DATE_FORMAT_NON_US, or -1 after the no-argument constructor; any
     * other code is stored but leaves the string fields below untouched.
     */
    private int formatType;

    /**
     * These fields are assigned only by setFormatType and stay null on an instance built with the
     * no-argument constructor until a recognised code is set.
     */
    private String dataEntryFormat;
    private String dataEntryMask;
    private String dataEntryInternal;
    private String dataEntryHint;
    private String displayFormatTime;
    private String displayFormatDate;
    private String displayFormatDateTime;


    public IBF_ValidFormatDate() {
        formatType = -1;
    }


    public IBF_ValidFormatDate(int aFormatType) {
        setFormatType(aFormatType);
    }


    /**
     * For an unrecognised code the string fields keep their previous values. The time pattern uses
     * hh plus the a marker, so display is 12-hour with AM/PM, and the date-time pattern is the
     * date pattern, a space, then the time pattern, e.g. "MM/dd/yyyy hh:mm:ss a".
     */
    public void setFormatType(int aFormatType) {
        formatType = aFormatType;
        if (formatType == DATE_FORMAT_US) {
            dataEntryFormat = "__/__/____";
            dataEntryMask = "**/**/****";
            dataEntryInternal = "mdy";
            dataEntryHint = "mm/dd/yyyy";
            displayFormatTime = "hh:mm:ss a";
            displayFormatDate = "MM/dd/yyyy";
            displayFormatDateTime = displayFormatDate + " " + displayFormatTime;
        } else if (formatType == DATE_FORMAT_NON_US) {
            dataEntryFormat = "__-__-____";
            dataEntryMask = "**-**-****";
            dataEntryInternal = "dmy";
            dataEntryHint = "dd-mm-yyyy";
            displayFormatTime = "hh:mm:ss a";
            displayFormatDate = "dd-MM-yyyy";
            displayFormatDateTime = displayFormatDate + " " + displayFormatTime;
        }
    }


    public int getFormatType() {
        return formatType;
    }


    public String getDataEntryFormat() {
        return dataEntryFormat;
    }


    public String getDataEntryMask() {
        return dataEntryMask;
    }


    public String getDataEntryInternal() {
        return dataEntryInternal;
    }


    public String getDataEntryHint() {
        return dataEntryHint;
    }


    public String getDisplayFormatTime() {
        return displayFormatTime;
    }


    public String getDisplayFormatDate() {
        return displayFormatDate;
    }


    public String getDisplayFormatDateTime() {
        return displayFormatDateTime;
    }


    /**
     * Builds the compact form by zero-padding each field: year to 4 digits, the rest to 2. For
     * example year 987, month index 2 and day 5 give "09870305". A null calendar yields an empty
     * string. Hours come from HOUR_OF_DAY, so the stored time is 24-hour even though display is
     * 12-hour.
     */
    public String convertGregorianDateToData(GregorianCalendar aDateTime
            , boolean aIncludeTime) {
        String mDateData = "";

        if (aDateTime != null) {
            // retrieve and add the year
            String mYear = (new Integer(aDateTime.get(GregorianCalendar.YEAR)))
                .toString();
            mDateData = IBF_UtilStr.padBefore(mYear, '0', 4);
            // retrieve and add the month
            String mMonth = (new Integer(aDateTime.get(GregorianCalendar.MONTH)
                + 1)).toString();
            mDateData += IBF_UtilStr.padBefore(mMonth, '0', 2);
            // retrieve and add the day
            String mDay = (new Integer(aDateTime.get(GregorianCalendar.DATE)))
                .toString();
            mDateData += IBF_UtilStr.padBefore(mDay, '0', 2);
            if (aIncludeTime) {
                // retrieve and add the hour
                String mHour = (new Integer(aDateTime.get(GregorianCalendar.
                    HOUR_OF_DAY))).toString();
                mDateData += IBF_UtilStr.padBefore(mHour, '0', 2);
                // retrieve and add the minute
                String mMin = (new Integer(aDateTime.get(GregorianCalendar.MINUTE)))
                    .toString();
                mDateData += IBF_UtilStr.padBefore(mMin, '0', 2);
                // retrieve and add the second
                String mSec = (new Integer(aDateTime.get(GregorianCalendar.SECOND)))
                    .toString();
                mDateData += IBF_UtilStr.padBefore(mSec, '0', 2);
            }
        }

        return mDateData;
    }


    /**
     * Only lengths 8 (date) and 14 (date and time) are parsed; any other length returns null. The
     * calendar is built with its default leniency, so out-of-range fields roll over instead of
     * failing, e.g. day 32 of month index 0 becomes the first day of the next month.
     */
    public GregorianCalendar convertDataToGregorianDate(String aDateData) {
        GregorianCalendar mDate = null;

        if ((aDateData.length() == 8) || (aDateData.length() == 14)) {
            int mYear = IBF_UtilStr.StringToInt(aDateData.substring(0, 4).trim());
            // Subtracting 1 undoes the +1 applied when the string was built, giving the calendar's
            // zero-based month.
            int mMonth = IBF_UtilStr.StringToInt(aDateData.substring(4, 6).trim()) - 1;
            int mDay = IBF_UtilStr.StringToInt(aDateData.substring(6, 8).trim());
            if (aDateData.length() == 14) {
                int mHour = IBF_UtilStr.StringToInt(aDateData.substring(8, 10).trim());
                int mMin = IBF_UtilStr.StringToInt(aDateData.substring(10, 12).trim());
                int mSec = IBF_UtilStr.StringToInt(aDateData.substring(12, 14).trim());
                mDate = new GregorianCalendar(mYear, mMonth, mDay, mHour, mMin, mSec);
            } else {
                mDate = new GregorianCalendar(mYear, mMonth, mDay);
            }
        }

        return mDate;
    }


    /**
     * Returns null whenever convertDataToGregorianDate does, i.e. for text that is not 8 or 14
     * characters long.
     */
    public Date convertDataToDate(String aDateData) {
        Date mDate = null;

        GregorianCalendar mGregorianCalendar = convertDataToGregorianDate(aDateData);

        if (mGregorianCalendar != null) {
            mDate = mGregorianCalendar.getTime();
        }

        return mDate;
    }


    /**
     * A fresh IBF_Result is used, so the error detail is discarded and only the flag reaches the
     * caller.
     */
    public boolean validateDate(String aDateText) {
        IBF_Result mResult = new IBF_Result();

        this.validateDate(aDateText, mResult);

        return mResult.getResult();
    }


    /**
     * Empty text counts as valid and sets no detail. Any other length except exactly 8 is reported
     * as incomplete, so a 14-character date-time string fails here. Messages are accumulated line
     * by line through addText.
     */
    public void validateDate(String aDateText, IBF_Result aResult) {
        aResult.setResult(true);
        String mInvalidDetailText = "";

        if (aDateText.length() > 0) {
            // Created on each call, so setting February to 29 for a leap year never leaks into a
            // later validation.
            int mMonthDays[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

            if (aDateText.length() == 8) {
                int mYear = IBF_UtilStr.StringToInt(aDateText.substring(0, 4).trim());
                int mMonth = IBF_UtilStr.StringToInt(aDateText.substring(4, 6).trim());
                // substring(6) takes the remainder, which is the two day digits because the length
                // is exactly 8.
                int mDay = IBF_UtilStr.StringToInt(aDateText.substring(6).trim());

                boolean mMonthValid = (mMonth >= 1) && (mMonth <= 12);
                if (!mMonthValid) {
                    mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText
                        , "The month must be between 1 and 12."
                        , IBF_UtilStr.TEXT_ADD_LINE);
                }

                // The comparison is strict, so the year 1900 itself is rejected.
                boolean mYearValid = mYear > 1900;
                if (!mYearValid) {
                    mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText
                        , "The year must be after 1900 and consist of 4 digits."
                        , IBF_UtilStr.TEXT_ADD_LINE);
                }

                boolean mDayValid = false;
                // The day is only checked when the month is valid, since the month indexes
                // mMonthDays; otherwise a general day message is added. In a leap year month 2
                // allows 29, so day 30 yields "The day must be between 1 and 29."
                if (mMonthValid && mYearValid) {
                    if (IBF_Util.isLeapYear(mYear)) {
                        mMonthDays[1] = 29;
                    }
                    mDayValid = (mDay >= 1) && (mDay <= mMonthDays[mMonth - 1]);
                    if (!mDayValid) {
                        mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText
                            , "The day must be between 1 and " + mMonthDays[mMonth - 1] + "."
                            , IBF_UtilStr.TEXT_ADD_LINE);
                    }
                } else {
                    mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText
                        , "The day must be appropriate for the given month and year."
                        , IBF_UtilStr.TEXT_ADD_LINE);
                }

                // Valid only when month, year and day all pass. On failure the entry hint is
                // appended after the specific messages, and the detail is set only in that case.
                aResult.setResult(mMonthValid && mYearValid && mDayValid);
                if (!aResult.getResult()) {
                    mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText
                        , "The date must be entered in the following format: " + this.getDataEntryHint() + "."
                        , IBF_UtilStr.TEXT_ADD_LINE);
                    aResult.setErrorDetail(mInvalidDetailText);
                }
            } else {
                mInvalidDetailText = "The date entered is incomplete. The date must be in the following format: "
                    + this.getDataEntryHint() + ".";
                aResult.setResult(false);
                aResult.setErrorDetail(mInvalidDetailText);
            }
        }
    }


    public boolean validateDateRange(String aDateText
            , String aMinDateText
            , boolean aMinDateInclusive
            , String aMaxDateText
            , boolean aMaxDateInclusive) {
        IBF_Result mResult = new IBF_Result();

        this.validateDateRange(aDateText, aMinDateText, aMinDateInclusive, aMaxDateText, aMaxDateInclusive, mResult);

        return mResult.getResult();
    }


    /**
     * If aDateText does not convert to a Date the result stays true and no bound is checked. A
     * bound whose text is empty or does not convert is skipped and counts as satisfied. With an
     * exclusive minimum, a date equal to the bound fails because after returns false.
     */
    public void validateDateRange(String aDateText
            , String aMinDateText
            , boolean aMinDateInclusive
            , String aMaxDateText
            , boolean aMaxDateInclusive
            , IBF_Result aResult) {
        aResult.setResult(true);

        Date mDate = convertDataToDate(aDateText);
        if (mDate != null) {
            Date mMinDate = null;
            boolean mMinDateValid = true;
            boolean mMinDateCheck = false;
            if (aMinDateText.length() > 0) {
                mMinDate = this.convertDataToDate(aMinDateText);
                if (mMinDate != null) {
                    mMinDateCheck = true;
                    if (aMinDateInclusive) {
                        // compareTo of zero or more accepts a date equal to or later than the
                        // minimum.
                        mMinDateValid = mDate.compareTo(mMinDate) >= 0;
                    } else {
                        mMinDateValid = mDate.after(mMinDate);
                    }
                }
            }

            Date mMaxDate = null;
            boolean mMaxDateValid = true;
            boolean mMaxDateCheck = false;
            if (aMaxDateText.length() > 0) {
                mMaxDate = this.convertDataToDate(aMaxDateText);
                if (mMaxDate != null) {
                    mMaxDateCheck = true;
                    if (aMaxDateInclusive) {
                        // compareTo of zero or less accepts a date equal to or earlier than the
                        // maximum.
                        mMaxDateValid = mDate.compareTo(mMaxDate) <= 0;
                    } else {
                        mMaxDateValid = mDate.before(mMaxDate);
                    }
                }
            }

            // Only a checked bound can fail, so at least one check flag is set here. The message
            // reads like "after or matching X and before Y.", with each bound shown in the current
            // date display pattern.
            if (!mMinDateValid || !mMaxDateValid) {
                aResult.setResult(false);
                String mInvalidText = "The date entered is outside the acceptable range. Please enter a valid date ";
                if (mMinDateCheck) {
                    mInvalidText += "after ";
                    if (aMinDateInclusive) {
                        mInvalidText += "or matching ";
                    }
                    mInvalidText += this.formatDate(mMinDate, DISPLAY_DATE);
                }
                if (mMinDateCheck && mMaxDateCheck) {
                    mInvalidText += " and ";
                }
                if (mMaxDateCheck) {
                    mInvalidText += "before ";
                    if (aMaxDateInclusive) {
                        mInvalidText += "or matching ";
                    }
                    mInvalidText += this.formatDate(mMaxDate, DISPLAY_DATE);
                }
                aResult.setErrorDetail(mInvalidText + ".");
            }
        }
    }


    /**
     * A null calendar gives an empty string; otherwise its instant is formatted through the Date
     * overload.
     */
    public String formatDate(GregorianCalendar aDate, int aDisplayContent) {
        String mDateText = "";

        if (aDate != null) {
            mDateText = this.formatDate(aDate.getTime(), aDisplayContent);
        }

        return mDateText;
    }


    /**
     * DISPLAY_DATE and DISPLAY_TIME pick their own patterns, and every other value, including
     * DISPLAY_DATE_TIME, uses the combined pattern. A new formatter is built on each call and uses
     * the default locale and time zone.
     */
    public String formatDate(Date aDate, int aDisplayContent) {
        String mDateText = "";

        if (aDate != null) {
            SimpleDateFormat mDateFormatter = new SimpleDateFormat();
            if (aDisplayContent == DISPLAY_DATE) {
                mDateFormatter.applyPattern(this.getDisplayFormatDate());
            } else if (aDisplayContent == DISPLAY_TIME) {
                mDateFormatter.applyPattern(this.getDisplayFormatTime());
            } else {
                mDateFormatter.applyPattern(this.getDisplayFormatDateTime());
            }
            mDateText = mDateFormatter.format(aDate);
        }

        return mDateText;
    }

}
