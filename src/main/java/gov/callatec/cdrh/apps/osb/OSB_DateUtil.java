package gov.callatec.cdrh.apps.osb;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OSB_DateUtil {
	
	/**
	 * These shared static formatters are used by every caller; SimpleDateFormat keeps internal
	 * state and is not thread-safe, so every method that uses them is synchronized.
	 */
	private static SimpleDateFormat formatterIn  = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat formatterOut = new SimpleDateFormat("MM/dd/yyyy");
	private static SimpleDateFormat formatterMM_DD_yyyy = new SimpleDateFormat("MM-dd-yyyy");
	private static SimpleDateFormat formatterDD_MMM_yyyy = new SimpleDateFormat("dd-MMM-yyyy");
	private static DateFormat df = DateFormat.getDateInstance();
	
	public static synchronized String decodeDate (Date d) {
		String ret = "";

		try {
			if(d != null) {
				// Turns a Date into the MM/dd/yyyy output form, e.g. 2 Dec 2017 gives
				// "12/02/2017". Any failure is swallowed and gives "".
				ret = formatterOut.format(d);
			} 
		} catch (Throwable e) {
			// Do Nothing
		}
		return ret;
	}
	
	private static synchronized String decodeDate2 (Date d) {
		String ret = "";
		if(d != null){
			ret = formatterIn.format(d);
		} 
		return ret;
	}
	
	public static synchronized Date encodeDate(String d) {
		
		Date ret = null;
		if(d != null && !d.equals("")) {
			try {
				// Parsing is lenient by default, so an out-of-range value such as "13/01/2017"
				// rolls over into the next year instead of failing. Unparseable text gives null.
				ret = formatterOut.parse(d);
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return ret;
	}
	
	public static synchronized Date encodeDateMM_DD_yyyy(String d) {
		
		Date ret = null;
		if(d != null && !d.equals("")) {
			try {
				ret = formatterMM_DD_yyyy.parse(d);
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return ret;
	}
	
	/**
	 * Accepts either MM/dd/yyyy or yyyy-MM-dd input; "12/02/2017" and "2017-12-02" both give
	 * "02-Dec-2017" in the default locale. If both parses fail, the result is "".
	 */
	public static synchronized String encodeDateDD_MMM_yyyy(String d) {
		if(d != null && !d.equals("")) {
			try {
			    Date temp = formatterOut.parse(d);
				return formatterDD_MMM_yyyy.format(temp);
			} catch (Exception e) {
			    // Runs only after the MM/dd/yyyy parse has thrown, so the slash form wins when the
			    // text could be read either way.
			    try{
			        Date temp = formatterIn.parse(d);
			        return formatterDD_MMM_yyyy.format(temp);
			    }catch(Exception ex){
			        return "";
			    }
			}
		}
		return "";
	}
	
	public static synchronized Date encodeDate2(String d) {
		
		Date ret = null;
		if(d != null && !d.equals("")) {
			try {
				ret = formatterIn.parse(d);
			} catch (Exception e) {
				// Do Nothing
			}
		}
		
		return ret;
} 
	
		
	public static void main(String[] args) {
		try {
			System.out.println(encodeDateDD_MMM_yyyy("2017-12-02"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static String formatDate(String dateToValidate) {
		dateToValidate = dateToValidate == null ? "" : dateToValidate;

		if (dateToValidate.equals(""))
			return dateToValidate;

		// Month and day may have one or two digits, separators may be '-', ' ', '/' or '.', and
		// the year must be 19xx or 20xx; e.g. "1/5/2020" passes. The day is not checked against
		// the month.
		String DATE_PATTERN = "([1-9]|0[1-9]|1[012])[- /.](0[1-9]|[1-9]|[12][0-9]|3[01])[- /.](19|20)\\d\\d";
		if(dateToValidate.matches(DATE_PATTERN))
			return dateToValidate;
		
		// "Omitted" is passed through as typed, in whatever case it arrived; any other text that
		// does not match gives "".
		if("Omitted".equalsIgnoreCase(dateToValidate))
			return dateToValidate;
		
		return "";
	}
	
	public static synchronized boolean isValid(String date) {
		try {
			// parse(String) reads only a leading date and ignores trailing text, so
			// "2017-12-02xyz" counts as valid. Null input returns false because any Throwable is
			// caught.
			formatterIn.parse(date);
		} catch (Throwable t) {
			return false;
		}
		return true;
	}
	
	/** 
	 * This method will take the given Date and a format and return a date string in that given format. 
		       
		 * @param today the date to format
		 * @param format the SimpleDateFormat pattern of the result
		 * @return the formatted date, or an empty string if the date is null
		 */ 
	    public static String easyDateFormat(Date today, String format) {
	    	
	    	if(today == null) {
	    		return "";
	    	}
	        //create SimpleDateFormat object with the target date format
	        SimpleDateFormat formatter = new SimpleDateFormat(format);
	        //format the Date object into a string
	        String datenewformat = formatter.format(today);
	        return datenewformat;
	    }

}
