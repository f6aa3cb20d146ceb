package gov.callatec.cdrh.apps.xmlutil;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.util.ArrayList;

/**
 * <p>
 * Title: XML Utility Class
 * </p>
 * <p>
 * Description: XML utility class with common constants/methods.
 * </p>
 */

public class XML_Util {

	// Constants for common elements
	public static final String CONTACT_PREFIX = "contactName.titleName";
	/**
	 * These keys appear to be dotted element paths, with the part before the dot naming the parent
	 * group; keep them in step with the data they are looked up in.
	 */
	public static final String CONTACT_FIRST = "contactName.firstName";
	public static final String CONTACT_MIDDLE = "contactName.middleName";
	public static final String CONTACT_LAST = "contactName.lastName";
	public static final String CONTACT_TITLE = "contactName.occupation";
	public static final String ORG_NAME = "organization.name";
	public static final String ORG_DIVISION = "organization.division";
	public static final String ADDR_COUNTRY = "addr.countryCode";
	public static final String ADDR_LINE1 = "addr.streetAddressLine1";
	public static final String ADDR_LINE2 = "addr.streetAddressLine2";
	public static final String ADDR_CITY = "addr.city";
	public static final String ADDR_STATE = "addr.stateCode";
	public static final String ADDR_ZIP = "addr.zipCode";
	public static final String ADDR_ZIPEXT = "addr.zipCodeExt";
	public static final String ADDR_PROVINCE = "addr.province";
	public static final String ADDR_POSTAL = "addr.postalCode";
	public static final String PHONE = "phone";
	public static final String PHONE_AREA = "phone.phoneAreaCode";
	public static final String PHONE_EXCHANGE = "phone.phoneExchange";
	public static final String PHONE_LINE = "phone.phoneLineNumber";
	public static final String PHONE_EXT = "phone.phoneExt";
	public static final String PHONE_INTL = "phone.phoneInternational";
	public static final String FAX = "fax";
	public static final String FAX_AREA = "fax.phoneAreaCode";
	public static final String FAX_EXCHANGE = "fax.phoneExchange";
	public static final String FAX_LINE = "fax.phoneLineNumber";
	public static final String FAX_INTL = "fax.phoneInternational";
	public static final String EMAIL = "email";
	public static final String ESTNAME = "establishmentName";
	public static final String REFERENCE_FEI = "referenceNumbers.fei";
	public static final String REFERENCE_CFN = "referenceNumbers.cfn";
	public static final String REFERENCE_DUNS = "referenceNumbers.duns";
	public static final String REFERENCE_REGISTRATION = "referenceNumbers.registration";
	public static final String REFERENCE_OWNER = "referenceNumbers.owner";

	/**
	 * Private so the class is only used through its static members.
	 */
	private XML_Util() {
	}

	/**
	 * Build address line.
	 * 
	 * @param aCity the city
	 * @param aStateProvince the state or province
	 * @param aZipPostal the zip or postal code
	 * @param aCountry the country
	 * @return the string
	 */
	public static String buildAddressLine(String aCity, String aStateProvince, String aZipPostal,
		String aCountry) {

		// Last argument of addText selects the separator mode
		String mResult = aCity;
		// Every argument must be non-null, since length() is called on each; empty parts are
		// skipped and add no separator.
		if (aStateProvince.length() > 0) {
			mResult = IBF_UtilStr.addText(mResult, aStateProvince, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (aZipPostal.length() > 0) {
			mResult = IBF_UtilStr.addText(mResult, aZipPostal, IBF_UtilStr.TEXT_ADD_SPACE);
		}
		if (aCountry.length() > 0) {
			mResult = IBF_UtilStr.addText(mResult, aCountry, IBF_UtilStr.TEXT_ADD_COMMA);
		}

		// Return value
		return (mResult);
	}

	/**
	 * Builds the contact name.
	 * 
	 * @param aTitle the a title
	 * @param aFirst the a first
	 * @param aMiddle the a middle
	 * @param aLast the a last
	 * @return the string
	 */
	public static String buildContactName(String aTitle, String aFirst, String aMiddle,
		String aLast) {

		// Append a . to the title so we have a . after MR and MRS
		if ((aTitle.length() > 0) && (!aTitle.endsWith(".")) && (!aTitle.equalsIgnoreCase("MISS"))) {

			// Titles already ending in "." and the title MISS are left as they are, so "MR"
			// becomes "MR." while "MISS" stays unchanged.
			aTitle += ".";
		}

		// Append a . to middle names so we have a . after the Initial
		if (aMiddle.length() == 1) {

			// Only a one-letter middle name gets a period, so "J" becomes "J." while "John" is
			// kept unchanged.
			aMiddle += ".";
		}

		String mResult = aTitle;

		// An empty title is not checked for, so the first name is joined to whatever the empty
		// title gives back.
		mResult = IBF_UtilStr.addText(mResult, aFirst, IBF_UtilStr.TEXT_ADD_SPACE);
		mResult = IBF_UtilStr.addText(mResult, aMiddle, IBF_UtilStr.TEXT_ADD_SPACE);
		mResult = IBF_UtilStr.addText(mResult, aLast, IBF_UtilStr.TEXT_ADD_SPACE);

		// Return value
		return (mResult);
	}

	/**
	 * Format date.
	 * 
	 * @param aDateText the a date text
	 * @return the string
	 */
	public static String formatDate(String aDateText) {

		// Any input not matching one of the four lengths returns this empty string rather than
		// failing.
		String mResult = "";

		// XML Format YYYY-MM or YYYY-MM-DD
		if (aDateText.indexOf("-") > 0) {

			// XML Format YYYY-MM-DD
			if (aDateText.length() == 10) {

				// The date is split by fixed positions without checking the digits, so
				// "2023-04-09" becomes "04/09/2023".
				mResult = aDateText.substring(5, 7) + "/" + aDateText.substring(8) + "/"
					+ aDateText.substring(0, 4);
			}

			// XML Format YYYY-MM
			else if (aDateText.length() == 7) {

				// A year and month such as "2023-04" becomes "04/2023".
				mResult = aDateText.substring(5) + "/" + aDateText.substring(0, 4);
			}
		}

		// ASC Format YYYYMMDD or YYYYMM
		else {

			// ASC Format YYYYMMDD
			if (aDateText.length() == 8) {

				// Any text without a dash and of length 8 is read as YYYYMMDD, so "20230409"
				// becomes "04/09/2023".
				mResult = aDateText.substring(4, 6) + "/" + aDateText.substring(6) + "/"
					+ aDateText.substring(0, 4);
			}

			// ASC Format YYYYMM
			else if (aDateText.length() == 6) {

				// A year and month such as "202304" becomes "04/2023".
				mResult = aDateText.substring(4) + "/" + aDateText.substring(0, 4);
			}
		}

		// Return value
		return (mResult);
	}

	/**
	 * Format phone number.
	 * 
	 * @param aPhoneArea the a phone area
	 * @param aPhoneExchange the a phone exchange
	 * @param aPhoneLine the a phone line
	 * @param aPhoneIntl the a phone intl
	 * @param aPhoneExt the a phone ext
	 * @return the string
	 */
	public static String formatPhoneNumber(String aPhoneArea, String aPhoneExchange,
		String aPhoneLine, String aPhoneIntl, String aPhoneExt) {

		String mResult = "";

		// Is this a domestic phone number?
		if ((aPhoneArea.length() > 0) && (aPhoneExchange.length() > 0) && (aPhoneLine.length() > 0)) {

			// The domestic form needs all three parts; if any one is empty, the international
			// field is tried instead.
			mResult = "(" + aPhoneArea + ") " + aPhoneExchange + "-" + aPhoneLine;
		}

		// This is an international phone number
		else if (aPhoneIntl.length() > 0) {

			// The international number is used only when the domestic parts are incomplete, even
			// if both are present.
			mResult = aPhoneIntl;
		}

		// An extension is dropped when neither a domestic nor an international number was built.
		if ((mResult.length() > 0) && (aPhoneExt.length() > 0)) {
			mResult = mResult + " Ext: " + aPhoneExt;
		}

		// Return value
		return (mResult);
	}

	/**
	 * Format zip code.
	 * 
	 * @param aZipCode the a zip code
	 * @param aZipCodeExt the a zip code ext
	 * @return the string
	 */
	public static String formatZipCode(String aZipCode, String aZipCodeExt) {

		String mResult = "";
		// A blank zip with an extension still gives a leading dash, for example "-1234".
		mResult = aZipCode;

		if (aZipCodeExt.length() > 0) {
			mResult = mResult + "-" + aZipCodeExt;
		}

		// Return value
		return (mResult);
	}

	/**
	 * Add text to list.
	 * 
	 * @param aAddTextLine the a add text line
	 * @param aTextList the a text list
	 */
	public static void addTextToList(String aAddTextLine, ArrayList aTextList) {

		// Delegates with an empty label, so the line is added with no prefix.
		addTextToList(aAddTextLine, "", aTextList);
	}

	/**
	 * Add text to list.
	 * 
	 * @param aAddTextLine the a add text line
	 * @param aLabelText the a label text
	 * @param aTextList the a text list
	 */
	public static void addTextToList(String aAddTextLine, String aLabelText, ArrayList aTextList) {

		// Add the text to the list
		if (aAddTextLine.length() > 0) {

			// The space is added only when the trimmed label is not empty, so there is no leading
			// blank; with a label "Name:" the result is "Name: value". Empty lines are never
			// added.
			String mLabel = (aLabelText + " ").trim();
			aTextList.add(mLabel.length() > 0 ? mLabel + " " + aAddTextLine : aAddTextLine);
		}
	}
}
