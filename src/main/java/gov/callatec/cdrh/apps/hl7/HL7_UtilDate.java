/*
 * Holds SimpleDateFormat patterns for compact timestamps at seven precisions, from year only up to
 * seconds with a zone offset, and formats a Date with any of them.
 */
package gov.callatec.cdrh.apps.hl7;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HL7_UtilDate
{
    public static final String DATE_FORMAT_Y = "yyyy";
    public static final String DATE_FORMAT_YM = "yyyyMM";
    public static final String DATE_FORMAT_YMD = "yyyyMMdd";
    public static final String DATE_FORMAT_YMDH = "yyyyMMddHH";
    public static final String DATE_FORMAT_YMDHM = "yyyyMMddHHmm";
    public static final String DATE_FORMAT_YMDHMS = "yyyyMMddHHmmss";
    public static final String DATE_FORMAT_YMDHMS_TZ = "yyyyMMddHHmmssZ";
    
    private HL7_UtilDate() {}
    
    //returns "" when no date is given
    public static String convertDateTimeToString(Date aDateTime, String aFormat)
    {
        String mResult = "";
        if (aDateTime != null) {
            // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
            // It uses the JVM's default locale and time zone, and an invalid pattern makes
            // applyPattern throw IllegalArgumentException.
            SimpleDateFormat mDateFormatter = new SimpleDateFormat();
            mDateFormatter.applyPattern(aFormat);
            mResult = mDateFormatter.format(aDateTime);
        }
        return mResult;
    }
}
