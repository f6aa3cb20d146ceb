/*
 * Validates date/time text written as a compact run of digits (yyyyMMddHHmmss, optionally followed
 * by a five-character offset such as +0530), formats such text and Date values, and lists
 * time-zone offsets. A format type chosen through setFormatType fills the entry format, mask and
 * hint strings. The minimum precision, set separately, controls how short an entry
 * validateDateTime accepts. Validation and range checks report through an IBF_Result, and boolean
 * overloads wrap a fresh result. validateDateTime matches a trailing offset against the code set
 * built from all JVM zone IDs, and formatDate renders range bounds inside error messages.
 */
package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class IBF_ValidFormatDateTime {
  // Date Format Types...
  public static final int    DATE_FORMAT_Y                 = 0;
  public static final int    DATE_FORMAT_YM                = 1;
  public static final int    DATE_FORMAT_YMD               = 2;
  public static final int    DATE_FORMAT_YMDH              = 3;
  public static final int    DATE_FORMAT_YMDHM             = 4;
  public static final int    DATE_FORMAT_YMDHMS            = 5;
  public static final int    DATE_FORMAT_YMDHMSTZ          = 6;

  //Date Precision Types...
  public static final int    PREC_MIN_YEAR                 = 0;
  public static final int    PREC_MIN_MONTH                = 1;
  public static final int    PREC_MIN_DAY                  = 2;
  public static final int    PREC_MIN_HOUR                 = 3;
  public static final int    PREC_MIN_MINUTE               = 4;
  public static final int    PREC_MIN_SECOND               = 5;
  public static final int    PREC_MIN_TIME_ZONE            = 6;

  // Date Format Definition Strings...
  public static final String DATA_FORMAT_Y                 = "yyyy";
  public static final String DATA_FORMAT_YM                = "yyyyMM";
  public static final String DATA_FORMAT_YMD               = "yyyyMMdd";
  public static final String DATA_FORMAT_YMDH              = "yyyyMMddHH";
  public static final String DATA_FORMAT_YMDHM             = "yyyyMMddHHmm";
  public static final String DATA_FORMAT_YMDHMS            = "yyyyMMddHHmmss";
  public static final String DATA_FORMAT_YMDHMS_TZ         = "yyyyMMddHHmmssZ";

  /**
   * Holds a DATE_FORMAT_* value, or -1 from the default constructor; it decides whether the
   * incompleteness message says "date" or "date/time".
   */
  private int                formatType;
  /**
   * Defaults to 0, which equals PREC_MIN_YEAR, until setMinPrecision is called.
   */
  private int                minPrecision;
  /**
   * Entry layout strings filled by setFormatType; they stay null until a recognized format type is
   * set, and an unrecognized type leaves the previous values in place.
   */
  private String             dataEntryFormat;
  private String             dataEntryMask;
  private String             dataEntryHint;

  // Default constructor...
  public IBF_ValidFormatDateTime() {
    // -1 matches no format type, so the entry format, mask and hint stay null.
    formatType = -1;
  }

  public IBF_ValidFormatDateTime(int aFormatType) {
    setFormatType(aFormatType);
  }

  /**
   * Stores the type and picks the matching entry format, mask and hint; the hint shows separators
   * for the user, while validateDateTime reads digits at fixed positions and expects none.
   */
  public void setFormatType(int aFormatType) {
    formatType = aFormatType;

    if (formatType == DATE_FORMAT_Y) {
      dataEntryFormat = "____";
      dataEntryMask = "****";
      dataEntryHint = "yyyy";
    } else if (formatType == DATE_FORMAT_YM) {
      dataEntryFormat = "____ - __";
      dataEntryMask = "**** - **";
      dataEntryHint = "yyyy-mm";
    } else if (formatType == DATE_FORMAT_YMD) {
      dataEntryFormat = "____ - __ - __";
      dataEntryMask = "**** - ** - **";
      dataEntryHint = "yyyy-mm-dd";
    } else if (formatType == DATE_FORMAT_YMDH) {
      dataEntryFormat = "____ - __ - __ T __";
      dataEntryMask = "**** - ** - ** T **";
      dataEntryHint = "yyyy-mm-dd hh";
    } else if (formatType == DATE_FORMAT_YMDHM) {
      dataEntryFormat = "____ - __ - __ T __ : __";
      dataEntryMask = "**** - ** - ** T ** : **";
      dataEntryHint = "yyyy-mm-dd hh:mm";
    } else if (formatType == DATE_FORMAT_YMDHMS || formatType == DATE_FORMAT_YMDHMSTZ) {
      dataEntryFormat = "____ - __ - __ T __ : __ : __";
      dataEntryMask = "**** - ** - ** T ** : ** : **";
      dataEntryHint = "yyyy-mm-dd hh:mm:ss";
    }
  }

  public int getFormatType() {
    return formatType;
  }

  /**
   * Only affects the incompleteness check in validateDateTime; a value outside 0 to 6 matches no
   * branch there and imposes no minimum.
   */
  public void setMinPrecision(int aMinPrecision) {
    minPrecision = aMinPrecision;
  }

  public int getMinPrecision() {
    return minPrecision;
  }

  public String getDataEntryFormat() {
    return dataEntryFormat;
  }

  public String getDataEntryMask() {
    return dataEntryMask;
  }

  public String getDataEntryHint() {
    return dataEntryHint;
  }

  // Validation Methods...
  public boolean validateDateTime(String aDateTimeData) {
    IBF_Result mResult = new IBF_Result();
    validateDateTime(aDateTimeData, mResult);
    return mResult.getResult();
  }

  /**
   * Reads each component from a fixed position (year 0-4, month 4-6, day 6-8, hours 8-10, minutes
   * 10-12, seconds 12-14, zone 14-19), and only when the text is long enough to contain it, so a
   * shorter entry is checked just as far as it goes. Every failure appends a line to the detail
   * text instead of stopping. The result turns false only at the end, if any text was collected.
   */
  public void validateDateTime(String aDateTimeData, IBF_Result aResult) {
    aResult.setResult(true);
    String mInvalidDetailText = "";
    boolean mYearValid = false;
    boolean mMonthValid = false;
    int mYear = 0;
    int mMonth;
    int mDay;
    int mDaysInMonth = 0;
    // Days per month for a common year; February is raised to 29 below once the year is known to
    // be a leap year.
    int[] mMonthDays = {31,28,31,30,31,30,31,31,30,31,30,31};
    boolean mDayValid;
    int mHours;
    boolean mHoursValid;
    int mMinutes;
    boolean mMinutesValid;
    int mSeconds;
    boolean mSecondsValid;
    String mTimeZoneValue;
    IBF_OptionSet mTimeZoneValueSet;
    boolean mTimeZoneValid;
    String mPrecisionMessage;

    if (aDateTimeData.length() >= 0) {
      // Check year...
      if (aDateTimeData.length() >= 4) {
        // Get the year...
        mYear = IBF_UtilStr.StringToInt(aDateTimeData.substring(0, 4));

        // Validate the year...
        mYearValid = mYear > 1900 ? true : false;
        // Years up to and including 1900 fail; the month is still checked, but the day check is
        // skipped without a valid year.
        if (mYearValid) {
          // Adjust number of days in February based on if year is a leap year...
          if (IBF_Util.isLeapYear(mYear)) {
            // This runs before the month lookup so that, for example, February 2024 allows day 29.
            mMonthDays[1] = 29;
          }
        } else {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "Invalid Year: The year must be after 1900.", IBF_UtilStr.TEXT_ADD_LINE);
        }
      }

      // Check month...
      if (aDateTimeData.length() >= 6) {
        // Get the Month...
        mMonth = IBF_UtilStr.StringToInt(aDateTimeData.substring(4, 6));

        // Validate Month...
        mMonthValid = mMonth >= 1 && mMonth <= 12 ? true : false;
        // mDaysInMonth stays 0 when the month is invalid, but the day check below is skipped in
        // that case.
        if (mMonthValid) {
          // Get number of days in the specified month...
          mDaysInMonth = mMonthDays[mMonth-1];
        } else {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "Invalid Month: The month must be between 01 and 12.", IBF_UtilStr.TEXT_ADD_LINE);
        }
      }

      // Check day...
      if (aDateTimeData.length() >= 8 && mMonthValid && mYearValid) {
        // Get the Day...
        mDay = IBF_UtilStr.StringToInt(aDateTimeData.substring(6, 8));

        // Validate Day...
        mDayValid = mDay >= 1 && mDay <= mDaysInMonth ? true : false;
        // The upper bound comes from the adjusted table; for example, month 02 in 2023 allows 01
        // to 28, and the message names 28.
        if (!mDayValid) {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "Invalid Day: The day must be between 01 and " + mDaysInMonth + ".", IBF_UtilStr.TEXT_ADD_LINE);
        }
      }

      // Check Hours...
      if (aDateTimeData.length() >= 10) {
        // Get the Hours...
        mHours = IBF_UtilStr.StringToInt(aDateTimeData.substring(8, 10));

        // Validate Hours...
        mHoursValid = mHours >= 0 && mHours <= 23 ? true : false;
        if (!mHoursValid) {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "Invalid Hours: The hours must be between 00 and 23.", IBF_UtilStr.TEXT_ADD_LINE);
        }
      }

      // Check Minutes...
      if (aDateTimeData.length() >= 12) {
        // Get the Minutes...
        mMinutes = IBF_UtilStr.StringToInt(aDateTimeData.substring(10, 12));

        // Validate Minutes
        mMinutesValid = mMinutes >= 0 && mMinutes <= 59 ? true : false;
        if (!mMinutesValid) {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "Invalid Minutes: The minutes must be between 00 and 59.", IBF_UtilStr.TEXT_ADD_LINE);
        }
      }

      // Check Seconds...
      if (aDateTimeData.length() >= 14) {
        // Get the Seconds...
        mSeconds = IBF_UtilStr.StringToInt(aDateTimeData.substring(12, 14));

        // Validate Seconds
        mSecondsValid = mSeconds >= 0 && mSeconds <= 59 ? true : false;
        if (!mSecondsValid) {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "Invalid Seconds: The seconds must be between 00 and 59.", IBF_UtilStr.TEXT_ADD_LINE);
        }
      }

      // Check Time Zone...
      if (aDateTimeData.length() == 19) {
        // Get the Time Zone...
        mTimeZoneValue = aDateTimeData.substring(14, 19);
        // Rebuilt from all available zone IDs on every call; it holds colon-free codes such as
        // "+0530" or "-0500" from getTimeZoneOffSetText.
        mTimeZoneValueSet = getTimeZoneValueSet();

        // Validate the Time Zone...
        mTimeZoneValid = (mTimeZoneValueSet.getItemByCode(mTimeZoneValue) != null);
        if (!mTimeZoneValid) {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "Invalid Time Zone: The time zone must be a valid time zone.", IBF_UtilStr.TEXT_ADD_LINE);
        }
      } else if (aDateTimeData.length() > 14) {
        // Lengths 15 to 18 hold a partial zone and lengths over 19 hold extra characters; both get
        // the time-zone message without a lookup.
        mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "Invalid Time Zone: The time zone must be a valid time zone.", IBF_UtilStr.TEXT_ADD_LINE);
      }

      // Handle Minimum Precision...
      mPrecisionMessage = "";
      // Only the branch matching minPrecision runs, comparing the length with that level's
      // required size; for example, PREC_MIN_DAY with "202401" (length 6, below 8) yields the
      // complete-date message.
      if (minPrecision == IBF_ValidFormatDateTime.PREC_MIN_YEAR && aDateTimeData.length() < 4) {
        mPrecisionMessage = "must contain at least a date year.";
      } else if (minPrecision == IBF_ValidFormatDateTime.PREC_MIN_MONTH && aDateTimeData.length() < 6) {
        mPrecisionMessage = "must contain at least a date year and month.";
      } else if (minPrecision == IBF_ValidFormatDateTime.PREC_MIN_DAY && aDateTimeData.length() < 8) {
        mPrecisionMessage = "must contain at least a complete date (year, month, and day).";
      } else if (minPrecision == IBF_ValidFormatDateTime.PREC_MIN_HOUR && aDateTimeData.length() < 10) {
        mPrecisionMessage = "must contain at least a complete date and time to the hour.";
      } else if (minPrecision == IBF_ValidFormatDateTime.PREC_MIN_MINUTE && aDateTimeData.length() < 12) {
        mPrecisionMessage = "must contain at least a complete date and time to the minute.";
      } else if (minPrecision == IBF_ValidFormatDateTime.PREC_MIN_SECOND && aDateTimeData.length() < 14) {
        mPrecisionMessage = "must contain at least a complete date and time to the second.";
      } else if (minPrecision == IBF_ValidFormatDateTime.PREC_MIN_TIME_ZONE && aDateTimeData.length() < 19) {
        mPrecisionMessage = "must contain at least a complete date and time with time zone.";
      }
      if (mPrecisionMessage.length() > 0) {
        // Date-only types (Y, YM, YMD) get "date" wording; all other types, including -1, get
        // "date/time".
        if (formatType == IBF_ValidFormatDateTime.DATE_FORMAT_Y || formatType == IBF_ValidFormatDateTime.DATE_FORMAT_YM || formatType == IBF_ValidFormatDateTime.DATE_FORMAT_YMD) {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "The date entered is incomplete. The date " + mPrecisionMessage, IBF_UtilStr.TEXT_ADD_LINE);
        } else {
          mInvalidDetailText = IBF_UtilStr.addText(mInvalidDetailText, "The date/time entered is incomplete. The date/time " + mPrecisionMessage, IBF_UtilStr.TEXT_ADD_LINE);
        }
      }

      // Set exception results...
      if (mInvalidDetailText.length() > 0) {
        // Only a non-empty detail text makes the result false; otherwise it stays true from the
        // start of the method.
        aResult.setResult(false);
        aResult.setErrorDetail(mInvalidDetailText);
      }
    }
  }

  /**
   * Boolean wrapper around the range check that drops the message.
   */
  public boolean validateDateTimeRange(String aDateText, String aMinDateText, boolean aMinDateInclusive, String aMaxDateText, boolean aMaxDateInclusive) {
    IBF_Result mResult = new IBF_Result();
    validateDateTimeRange(aDateText, aMinDateText, aMinDateInclusive, aMaxDateText, aMaxDateInclusive, mResult);
    return mResult.getResult();
  }

  /**
   * Compares the strings lexicographically, which orders same-length compact digit strings
   * chronologically; a shorter prefix sorts first, so "2024" comes before "20240101". An empty
   * date passes, and an empty bound is not checked. For example, min "20240101" inclusive and max
   * "20241231" exclusive give "...a valid date after or matching 2024-01-01 and before
   * 2024-12-31."
   */
  public void validateDateTimeRange(String aDateText, String aMinDateText, boolean aMinDateInclusive, String aMaxDateText, boolean aMaxDateInclusive, IBF_Result aResult) {
    boolean mMinDateValid;
    boolean mMaxDateValid;
    boolean mMinDateCheck;
    boolean mMaxDateCheck;
    String mInvalidText;

    aResult.setResult(true);
    if (aDateText.length() > 0) {
      mMinDateValid = true;
      mMinDateCheck = false;
      if (aMinDateText.length() > 0) {
        mMinDateCheck = true;
        if (aMinDateInclusive) {
          mMinDateValid = (aDateText.compareTo(aMinDateText) >= 0 ? true : false);
        } else {
          mMinDateValid = (aDateText.compareTo(aMinDateText) > 0 ? true : false);
        }
      }
      mMaxDateValid = true;
      mMaxDateCheck = false;
      if (aMaxDateText.length() > 0) {
        mMaxDateCheck = true;
        if (aMaxDateInclusive) {
          mMaxDateValid = (aDateText.compareTo(aMaxDateText) <= 0 ? true : false);
        } else {
          mMaxDateValid = (aDateText.compareTo(aMaxDateText) < 0 ? true : false);
        }
      }
      // If either bound fails, the result is false, and the message then lists every configured
      // bound, not just the failing one.
      if (!mMinDateValid || !mMaxDateValid) {
        aResult.setResult(false);
        mInvalidText = "The date entered is outside the acceptable range. Please enter a valid date ";
        if (mMinDateCheck) {
          mInvalidText += "after ";
          if (aMinDateInclusive) {
            mInvalidText += "or matching ";
          }
          mInvalidText += formatDate(aMinDateText);
        }
        if (mMinDateCheck && mMaxDateCheck) {
          mInvalidText += " and ";
        }
        if (mMaxDateCheck) {
          mInvalidText += "before ";
          if (aMaxDateInclusive) {
            mInvalidText += "or matching ";
          }
          mInvalidText += formatDate(aMaxDateText);
        }
        mInvalidText += ".";
        aResult.setErrorDetail(mInvalidText);
      }
    }
  }

  /**
   * Picks a pattern from the precision level and formats with SimpleDateFormat in the JVM default
   * locale and time zone. PREC_MIN_SECOND, PREC_MIN_TIME_ZONE and any other value use the seconds
   * pattern, so no offset is written. A null date yields an empty string.
   */
  public static String convertDateTimeToString(Date aDateTime, int aPrecision) {
    String mResult = "";
    String mDateFormat;
    SimpleDateFormat mDateFormatter;

    if (aDateTime != null) {
      if (aPrecision == IBF_ValidFormatDateTime.PREC_MIN_YEAR) {
        mDateFormat = IBF_ValidFormatDateTime.DATA_FORMAT_Y;
      } else if (aPrecision == IBF_ValidFormatDateTime.PREC_MIN_MONTH) {
        mDateFormat = IBF_ValidFormatDateTime.DATA_FORMAT_YM;
      } else if (aPrecision == IBF_ValidFormatDateTime.PREC_MIN_DAY) {
        mDateFormat = IBF_ValidFormatDateTime.DATA_FORMAT_YMD;
      } else if (aPrecision == IBF_ValidFormatDateTime.PREC_MIN_HOUR) {
        mDateFormat = IBF_ValidFormatDateTime.DATA_FORMAT_YMDH;
      } else if (aPrecision == IBF_ValidFormatDateTime.PREC_MIN_MINUTE) {
        mDateFormat = IBF_ValidFormatDateTime.DATA_FORMAT_YMDHM;
      } else {
        mDateFormat = IBF_ValidFormatDateTime.DATA_FORMAT_YMDHMS;
      }

      // Get and return the formatted date...
      mDateFormatter = new SimpleDateFormat();
      mDateFormatter.applyPattern(mDateFormat);
      mResult = mDateFormatter.format(aDateTime);
    }
    return mResult;
  }

  /**
   * Inserts separators for as many components as the text holds: "20240115" becomes "2024-01-15",
   * and "20240115103045+0100" becomes "2024-01-15 T 10:30:45+0100". The zone is appended only at
   * exactly 19 characters, and text shorter than 4 characters gives an empty string.
   */
  public String formatDate(String aDateTimeData) {
    String mResult = "";

    if (aDateTimeData.length() >= 4) {
      mResult = aDateTimeData.substring(0, 4);
      if (aDateTimeData.length() >= 6) {
        mResult = mResult + "-" + aDateTimeData.substring(4, 6);
        if (aDateTimeData.length() >= 8) {
          mResult = mResult + "-" + aDateTimeData.substring(6, 8);
          if (aDateTimeData.length() >= 10) {
            mResult = mResult + " T " + aDateTimeData.substring(8, 10);
            if (aDateTimeData.length() >= 12) {
              mResult = mResult + ":" + aDateTimeData.substring(10, 12);
              if (aDateTimeData.length() >= 14) {
                mResult = mResult + ":" + aDateTimeData.substring(12, 14);
                if (aDateTimeData.length() == 19) {
                  mResult = mResult + aDateTimeData.substring(14, 19);
                }
              }
            }
          }
        }
      }
    }
    return mResult;
  }

  // Time Zone Methods...
  public String getDefaultTimeZoneID() {
    // Returns the ID of the JVM default time zone, or an empty string when none is returned.
    String mResult = "";
    TimeZone mDefaultTimeZone;
    Calendar mCalendar = new GregorianCalendar();
    mCalendar.getTimeZone();

    // Get the current system time zone...
    mDefaultTimeZone = TimeZone.getDefault();
    if (mDefaultTimeZone != null) {
      mResult = mDefaultTimeZone.getID();
    }

    // Return the result...
    return mResult;
  }

  /**
   * Builds one option per available zone ID, coded by the ID and displayed as "ID: display name
   * (+hh:mm)". The offset is the raw standard offset, so daylight saving is not reflected.
   */
  public IBF_OptionSet getTimeZoneIDNameSet() {
    String[] mTimeZoneIDs;
    TimeZone mTimeZoneNext;
    String mTimeZoneID;
    String mTimeZoneName;
    String mOffsetDisplayText;
    String mDisplayText;
    Calendar mCalendar = new GregorianCalendar();
    mCalendar.getTimeZone();

    // Create the result data structure...
    IBF_OptionSet mResult = new IBF_OptionSet();

    // Process all Time Zone IDs...
    mTimeZoneIDs = TimeZone.getAvailableIDs();
    for (int i = 0; i < mTimeZoneIDs.length; i++) {
      // Get the Time Zone object...
      mTimeZoneNext = TimeZone.getTimeZone(mTimeZoneIDs[i]);
      if (mTimeZoneNext != null) {
        mTimeZoneID = mTimeZoneNext.getID();
        mTimeZoneName = mTimeZoneNext.getDisplayName();

        // Get the text representation of the offset...
        mOffsetDisplayText = getTimeZoneOffSetText(mTimeZoneNext, true);

        // Get the display text for the time zone...
        mDisplayText = mTimeZoneID + ": " + mTimeZoneName + " (" + mOffsetDisplayText + ")";

        // Add the results to the result array...
        mResult.add(new IBF_OptionItem(mTimeZoneID, mDisplayText));
      }
    }
    // Return the results to the caller...
    return mResult;
  }

  /**
   * Collects offset codes such as "+0530" with display text "+05:30"; this is the set
   * validateDateTime matches a trailing zone against. A code is skipped only when it equals the
   * code added just before it, so an offset that recurs after a different one in the
   * getAvailableIDs order is added again.
   */
  public IBF_OptionSet getTimeZoneValueSet() {
    String[] mTimeZoneIDs;
    TimeZone mTimeZoneNext;
    String mOffsetTextCode;
    String mOffsetTextDisplayText;
    Calendar mCalendar = new GregorianCalendar();
    mCalendar.getTimeZone();
    String mLastCode;

    // Create the result data structure...
    IBF_OptionSet mResult = new IBF_OptionSet();

    // Process all Time Zone IDs...
    mTimeZoneIDs = TimeZone.getAvailableIDs();
    mLastCode = "";
    for (int i = 0; i < mTimeZoneIDs.length; i++) {
      // Get the Time Zone object...
      mTimeZoneNext = TimeZone.getTimeZone(mTimeZoneIDs[i]);
      if (mTimeZoneNext != null) {
        // Get the text representation of the offset...
        mOffsetTextCode = getTimeZoneOffSetText(mTimeZoneNext, false);
        mOffsetTextDisplayText = getTimeZoneOffSetText(mTimeZoneNext, true);

        // Add the results to the result array...
        if (!mOffsetTextCode.equalsIgnoreCase(mLastCode)) {
          // Add the new distinct Time Zone code to the result collection...
          mResult.add(new IBF_OptionItem(mOffsetTextCode, mOffsetTextDisplayText));

          // Save the new last code...
          mLastCode = mOffsetTextCode;
        }
      }
    }
    // Return the results to the caller...
    return mResult;
  }

  /**
   * Looks up the zone by ID and delegates to the TimeZone overload; TimeZone.getTimeZone resolves
   * an unrecognized ID to GMT, which gives "+0000" or "+00:00".
   */
  public String getTimeZoneOffSetText(String aTimeZoneID, boolean aDisplayFormat) {
    String mResult = "";
    TimeZone mTimeZone;
    Calendar mCalendar = new GregorianCalendar();
    mCalendar.getTimeZone();

    // Get the proper time zone...
    mTimeZone = TimeZone.getTimeZone(aTimeZoneID);

    // If the time zone exists, get the offset text...
    if (mTimeZone != null) {
      // Get the offset text for the time zone...
      mResult = getTimeZoneOffSetText(mTimeZone, aDisplayFormat);
    } else {
      mResult = "";
    }
    return mResult;
  }

  /**
   * Formats the raw standard-time offset as a sign, two-digit hours and two-digit minutes. For
   * example, -18000000 ms gives the absolute value 18000000; 18000000/3600000 = 5 hours and
   * 18000000/60000 % 60 = 0 minutes, so "-0500" as a code or "-05:00" for display.
   */
  public String getTimeZoneOffSetText(TimeZone aTimeZone, boolean aDisplayFormat) {
    int mOffsetTime;
    int mOffsetHours;
    String mOffsetHoursText;
    int mOffsetMinutes;
    String mOffsetMinutesText;
    String mOffsetText;

    // Get the time zone offset...
    mOffsetTime = Math.abs(aTimeZone.getRawOffset());
    mOffsetHours = (mOffsetTime / (60*60*1000)) % 24;
    mOffsetHoursText = IBF_UtilStr.padBefore(mOffsetHours + "", '0', 2);
    mOffsetMinutes = (mOffsetTime / (60*1000)) % 60;
    mOffsetMinutesText = IBF_UtilStr.padBefore(mOffsetMinutes + "", '0', 2);

    // Build the offset display or code text...
    if (aDisplayFormat) {
      mOffsetText = mOffsetHoursText + ":" + mOffsetMinutesText;
    } else {
      mOffsetText = mOffsetHoursText + "" + mOffsetMinutesText;
    }

    // Include the offset direction...
    if (aTimeZone.getRawOffset() < 0) {
      mOffsetText = "-" + mOffsetText;
    } else {
      mOffsetText = "+" + mOffsetText;
    }
    return mOffsetText;
  }
}
