/*
 * Holds a phone number in four text parts and builds one display string from them.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

public class CDRH510K_Phone {
	private String countryCode;
	private String areaCityCode;
	private String phoneNumber;
	private String extension;

	public CDRH510K_Phone() {
	}

	/**
	 * All four fields start null and are read with length(), so each must be set, at least to an
	 * empty string, before this is called; otherwise it throws NullPointerException. Non-empty
	 * parts are appended in order through IBF_UtilStr.addText, with "-" as the separator and " x"
	 * before the extension.
	 */
	public String getFullPhone() {
		String mResult = "";
		if(countryCode.length() > 0)
			mResult = IBF_UtilStr.addText(mResult, countryCode, "-");
		if(areaCityCode.length() > 0)
			mResult = IBF_UtilStr.addText(mResult, areaCityCode, "-");
		if(phoneNumber.length() > 0) {
			// A seven-digit number with country code "1" is split three and four, so "5551234" is
			// added as "555-1234"; any other number is added unchanged.
			if(countryCode.equalsIgnoreCase("1") && phoneNumber.length() == 7)
				mResult = IBF_UtilStr.addText(mResult, phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3, 7), "-");
			else
				mResult = IBF_UtilStr.addText(mResult, phoneNumber, "-");
		}
		if(extension.length() > 0)
			mResult = IBF_UtilStr.addText(mResult, extension, " x");
		return(mResult);
	}

	public void setCountryCode(String aCountryCode) {
		countryCode = aCountryCode;
	}

	public String getCountryCode() {
		return(countryCode);
	}

	public void setAreaCityCode(String aAreaCityCode) {
		areaCityCode = aAreaCityCode;
	}

	public String getAreaCityCode() {
		return(areaCityCode);
	}

	public void setPhoneNumber(String aPhoneNumber) {
		phoneNumber = aPhoneNumber;
	}

	public String getPhoneNumber() {
		return(phoneNumber);
	}

	public void setExtension(String aExtension) {
		extension = aExtension;
	}

	public String getExtension() {
		return(extension);
	}
}
