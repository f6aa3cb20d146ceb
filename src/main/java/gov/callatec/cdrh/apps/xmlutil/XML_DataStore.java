package gov.callatec.cdrh.apps.xmlutil;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.util.ArrayList;
import java.util.HashMap;

/**
 This class is intended to provide a data storage facility.  The data is stored
 internally in a HashMap where the key is mapped to an ArrayList which can contain
 one or more actual values.  This allows for cases where a key may be duplicated
 across the file but should retain multiple values.
 */

public class XML_DataStore
{
	//this is the map to store the key name to value information
	private HashMap mapDataStore = new HashMap();

	/**
	 This method will add a key name (path) and value to the HashMap
	 @param aKey The key identifier or path to the element being saved.
	 @param aValue The element's text value or an empty string if null
	 */
	public void putValue(String aKey, String aValue)
	{
		//insure we are not dealing with a null value
		if (aValue == null)
			aValue = "";

		//check to see if the key is already in the map
		if (mapDataStore.containsKey(aKey))
		{
			//we have one or more values for this key
			ArrayList mValues = (ArrayList)mapDataStore.get(aKey);
			// The list already stored under this key is modified in place, so values keep their
			// arrival order and the index passed to getValue(aKey, n) means the n-th value seen
			// for that key.
			mValues.add(aValue);
		}
		else
		{
			//this is the first time the key will be added
			ArrayList mValues = new ArrayList();
			// A key always maps to a list of at least one entry when added here. A null value
			// becomes "" so that later equalsIgnoreCase and length calls on stored entries do not
			// meet null.
			mValues.add(aValue);
			// The first value creates the list. The count checks elsewhere rely on every stored
			// list being non-null.
			mapDataStore.put(aKey, mValues);
		}
	}

	/**
	 This method will add a key name (path) and list of values to the HashMap
	 @param aKey The key identifier or path to the element being saved.
	 @param aValueList The element's list of values.
	 */
	public void putList(String aKey, ArrayList aValueList)
	{
		// The caller's list object is stored as is and replaces any values already under the key.
		// Later changes the caller makes to that list show up in this store. Entries are cast to
		// String on read, so the list must hold only Strings. An empty list makes getValue return
		// "" and getValueListCount return 0.
		mapDataStore.put(aKey, aValueList);
	}

	/**
	 This method will retrieve the first value matching the key name
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value of the first value that was saved.
	 */
	public String getValue(String aKey)
	{
		// Index 0 is the value added first for the key.
		return(getValue(aKey, 0));
	}

	/**
	 This method is used to retrieve a specific value based on the index of
	 the value matching the key name.  The index is based on the order the
	 value was added to the key.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the value to retrieve based on the order it
	 was added.
	 @return String value based on the key and index
	 */
	public String getValue(String aKey, int aIndex)
	{
		// A missing key, or a key mapped to an empty list, yields "" rather than null, so callers
		// can chain length() and equalsIgnoreCase() without null checks.
		String mResult = "";

		//retrieve the array list of values for the key
		ArrayList mValueList = (ArrayList)mapDataStore.get(aKey);
		// An index at or past the end of the list also yields "". A negative aIndex on an
		// existing key still makes ArrayList.get throw IndexOutOfBoundsException.
		if (mValueList != null && mValueList.size() > aIndex)
			mResult = (String)mValueList.get(aIndex);

		// Example: after putValue("a","x") and putValue("a","y"), getValue("a",1) is "y",
		// getValue("b",0) is "", and getValue("a",2) is "".
		return(mResult);
	}

	/**
	 This method will retrieve the list of values matching the key name
	 @param aKey The key identifier or path to the element being retrieved.
	 @return ArrayList containing all of the values saved with the key
	 */
	public ArrayList getValueList(String aKey)
	{
		// Returns the stored list itself, not a copy, so edits by the caller change this store.
		// Returns null when the key was never added.
		ArrayList mValueList = (ArrayList)mapDataStore.get(aKey);
		return(mValueList);
	}

	/**
	 This method will return the number of values saved with the key
	 @param aKey The key identifier or path to the element being retrieved.
	 @return The number of values saved with the key. Zero is returned when
	 no values are saved with the key.
	 */
	public int getValueListCount(String aKey)
	{
		// Both a missing key and an empty list count as zero values.
		int mResult = 0;

		// Example: two putValue calls on the same key give 2. A key never added gives 0.
		ArrayList mValueList = getValueList(aKey);
		if (mValueList != null && mValueList.size() > 0)
			mResult = mValueList.size();

		return(mResult);
	}

	/**
	 This method is used to retrieve a boolean value based on the key name provided.
	 If more than one value is detected, only the first value is used to determine the
	 return value.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return boolean value based on the resulting first value saved with the key.
	 Returns true when Y (upper or lower case) is found, false otherwise.
	 */
	public boolean getBoolean(String aKey)
	{
		// Uses only the first value, so later duplicates of the key never affect the result.
		return(getBoolean(aKey, 0));
	}

	/**
	 This method is used to retrieve a boolean value based on the given key and index.
	 @param aKey - the key identifier or path to the element being retrieved
	 @param aIndex - the index of the values saved with the key
	 @return boolean value based on the result of the value selected by the key and
	 index given. Returns true when Y (upper or lower case) is found, false otherwise.
	 */
	public boolean getBoolean(String aKey, int aIndex)
	{
		// A missing key or empty list reads as false. Any stored text other than "Y" or "y" also
		// reads as false, including "Yes" and "true".
		boolean mResult = false;

		//retrieve the array list of values for the key
		ArrayList mValueList = (ArrayList)mapDataStore.get(aKey);
		// Unlike getValue, an out-of-range index on an existing key throws instead of returning
		// false.
		if (mValueList != null && mValueList.size() > 0)
		{
			//check to see if the value is Y
			mResult = ((String)mValueList.get(aIndex)).equalsIgnoreCase("Y");
		}

		// Example: the stored value "y" gives true, and "N" or "" gives false.
		return(mResult);
	}

	/**
	 This method is used to retrieve a boolean value based on the given key and index.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return boolean value indicating if the first value found is 'Y' for the provided
	 key.
	 */
	public boolean getStatus(String aKey)
	{
		// Same rule as getBoolean(aKey), reached through getValue, so a missing key gives false
		// through its "" result.
		return(getStatus(aKey, 0));
	}

	/**
	 This method is used to retrieve a boolean value based on the given key and index.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return boolean value indicating if the value selected by the key and index
	 is 'Y'.
	 */
	public boolean getStatus(String aKey, int aIndex)
	{
		//retrieve the value and check if it is Y
		return(getValue(aKey, aIndex).equalsIgnoreCase("Y"));
	}

	/**
	 This method is used to retrieve the date element and format it as text.
	 If the date format is unknown of the date element can not be parsed, the
	 original value, if present, will be returned.  An empty string is returned
	 only when the current value is not found.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String representation of the formatted date.
	 */
	public String getDateText(String aKey)
	{
		// Uses the first value stored for the key.
		return(getDateText(aKey, 0));
	}

	/**
	 This method is used to retrieve the date element and format it as text.
	 If the date format is unknown of the date element can not be parsed, the
	 original value, if present, will be returned.  An empty string is returned
	 only when the current value is not found.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String representation of the formatted date.
	 */
	public String getDateText(String aKey, int aIndex)
	{
		// Three outcomes: the formatted date, else the raw stored text, else "" when nothing is
		// stored.
		String mResult = "";

		//retrieve the current date value
		String mDateValue = getValue(aKey, aIndex);

		//attempt to format the date
		String mDateText = XML_Util.formatDate(mDateValue);

		//determine what should be returned as the value
		if (mDateText.length() > 0)
		{
			//date was successfully formated
			mResult = mDateText;
		}
		else if (mDateValue.length() > 0)
		{
			//date was not formated so use original date value
			mResult = mDateValue;
		}

		// A non-empty result from formatDate counts as a successful parse. Otherwise unparsable
		// input is returned unchanged, so callers may receive text that is not in the formatted
		// style.
		return(mResult);
	}

	/**
	 This method will return an ArrayList with elements of each line of text
	 representing the formated contact name, company, and address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIncludePhoneFaxEmail A boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @return An ArrayList containing Strings of text, one string for each
	 line representing a contact name, company, or address component.
	 */
	public ArrayList getContactNameAddress(String aKey, boolean aIncludePhoneFaxEmail)
	{
		// Uses the first occurrence of the contact's fields.
		return(getContactNameAddress(aKey, 0, aIncludePhoneFaxEmail));
	}

	/**
	 This method will return an ArrayList with elements of each line of text
	 representing the formated contact name, company, and address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @param aIncludePhoneFaxEmail A boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @return An ArrayList containing Strings of text, one string for each
	 line representing a contact name, company, or address component.
	 */
	public ArrayList getContactNameAddress(String aKey, int aIndex, boolean aIncludePhoneFaxEmail)
	{
		// A fresh list is filled by addContactNameAddress, so the result starts with the name
		// line, then company, then address lines.
		ArrayList mResult = new ArrayList();
		// The order of lines is fixed by the add... helpers: name, organization, establishment,
		// street lines, city line, then optional phone, fax and email.
		addContactNameAddress(aKey, aIndex, aIncludePhoneFaxEmail, mResult);
		// Which empty parts are left out is decided by XML_Util.addTextToList.
		return(mResult);
	}

	/**
	 This method will return an ArrayList with elements of each line of text
	 representing the formated company and address (not including the contact name).
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIncludePhoneFaxEmail A boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @return An ArrayList containing Strings of text, one string for each
	 line representing a company or address component.
	 */
	public ArrayList getCompanyAddress(String aKey, boolean aIncludePhoneFaxEmail)
	{
		// Uses the first occurrence of the fields.
		return(getCompanyAddress(aKey, 0, aIncludePhoneFaxEmail));
	}

	/**
	 This method will return an ArrayList with elements of each line of text
	 representing the formated company and address (not including the contact name).
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @param aIncludePhoneFaxEmail A boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @return An ArrayList containing Strings of text, one string for each
	 line representing a company or address component.
	 */
	public ArrayList getCompanyAddress(String aKey, int aIndex, boolean aIncludePhoneFaxEmail)
	{
		// Same as getContactNameAddress but without the contact name line.
		ArrayList mResult = new ArrayList();
		// Lines are organization name, establishment name, then the address block.
		addCompanyAddress(aKey, aIndex, aIncludePhoneFaxEmail, mResult);
		// The returned list is new on each call, so the caller may change it freely.
		return(mResult);
	}

	/**
	 This method will return an ArrayList with elements of each line of text
	 representing only the formated address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIncludePhoneFaxEmail A boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @return An ArrayList containing Strings of text, one string for each
	 line representing an address component.
	 */
	public ArrayList getAddress(String aKey, boolean aIncludePhoneFaxEmail)
	{
		// Uses the first occurrence of the fields.
		return(getAddress(aKey, 0, aIncludePhoneFaxEmail));
	}

	/**
	 This method will return an ArrayList with elements of each line of text
	 representing only the formated address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @param aIncludePhoneFaxEmail A boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @return An ArrayList containing Strings of text, one string for each
	 line representing an address component.
	 */
	public ArrayList getAddress(String aKey, int aIndex, boolean aIncludePhoneFaxEmail)
	{
		// Holds only the address block, plus the phone, fax and email lines when requested.
		ArrayList mResult = new ArrayList();
		// The lines are street line 1, street line 2, the city line, then the optional contact
		// lines.
		addAddress(aKey, aIndex, aIncludePhoneFaxEmail, mResult);
		// The returned list is new on each call.
		return(mResult);
	}

	/**
	 Formats the complete address into a single String.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the address.
	 */
	public String getAddressLine(String aKey)
	{
		// Uses the first occurrence of the address fields.
		return(getAddressLine(aKey, 0));
	}

	/**
	 Formats the complete address into a single String.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the address.
	 */
	public String getAddressLine(String aKey, int aIndex)
	{
		// Every sub-value below resolves to "" when absent, so the checks below see empty strings,
		// never null.
		String mResult = "";

		//retrieve all of the address information
		String mLine1		= getSubValue(aKey, "addr.streetAddressLine1", aIndex);
		// All sub-keys are read at the same index, so index n builds the n-th address. This
		// assumes each address element repeats every field or the indices drift apart.
		String mLine2		= getSubValue(aKey, "addr.streetAddressLine2", aIndex);
		// Keys are formed as aKey + "." + sub-path, for example "contact" gives
		// "contact.addr.city".
		String mCity		= getSubValue(aKey, "addr.city", aIndex);
		// The domestic state field. The province field below is the foreign counterpart.
		String mState		= getSubValue(aKey, "addr.stateCode", aIndex);
		// A zip code alone also selects the domestic layout.
		String mZipCode		= getSubValue(aKey, "addr.zipCode", aIndex);
		// The extension is only used together with the zip code on the domestic branch.
		String mZipExt		= getSubValue(aKey, "addr.zipCodeExt", aIndex);
		// Used only when both state and zip code are empty.
		String mProvince	= getSubValue(aKey, "addr.province", aIndex);
		// Used only on the non-domestic branch, in the same position as the zip code.
		String mPostal		= getSubValue(aKey, "addr.postalCode", aIndex);
		// The country is passed to both layouts.
		String mCountry		= getSubValue(aKey, "addr.countryCode", aIndex);

		//format the city, state, zip line
		String mCityStateZip = "";
		// The domestic layout wins whenever a state or a zip code exists, even if a province or
		// postal code is also stored. The same rule is repeated in addAddress, so a change here
		// must be mirrored there.
		if (mState.length() > 0 || mZipCode.length() > 0)
		{
			//a state or zip code is present
			String mZip = XML_Util.formatZipCode(mZipCode, mZipExt);
			// The argument order is city, region, code, country on both branches.
			mCityStateZip = XML_Util.buildAddressLine(mCity, mState, mZip, mCountry);
		}
		else
			mCityStateZip = XML_Util.buildAddressLine(mCity, mProvince, mPostal, mCountry);

		//save the line one value
		mResult = mLine1;

		//add line two to the address
		mResult = IBF_UtilStr.addText(mResult, mLine2, IBF_UtilStr.TEXT_ADD_COMMA);

		//add the city, state, zip line
		mResult = IBF_UtilStr.addText(mResult, mCityStateZip, IBF_UtilStr.TEXT_ADD_COMMA);

		return(mResult);
	}

	/**
	 This method will return an ArrayList with elements of each line of text
	 representing the formated phone, fax, email values.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return An ArrayList containing Strings of text, one string for each
	 phone, fax, or email value.
	 */
	public ArrayList getPhoneFaxEmail(String aKey)
	{
		// Uses the first occurrence of the fields.
		return(getPhoneFaxEmail(aKey, 0));
	}

	/**
	 This method will return an ArrayList with elements of each line of text
	 representing the formated phone, fax, email values.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return An ArrayList containing Strings of text, one string for each
	 phone, fax, or email value.
	 */
	public ArrayList getPhoneFaxEmail(String aKey, int aIndex)
	{
		// A new list holding the phone, fax and email lines, in that order.
		ArrayList mResult = new ArrayList();
		// Labels "Telephone:", "Fax:" and "Email:" are attached in addPhoneFaxEmail.
		addPhoneFaxEmail(aKey, aIndex, mResult);
		// Returns the new list.
		return(mResult);
	}

	/**
	 This method is used to retrieve the address line 1 portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's or establishment's address line
	 1 value.
	 */
	public String getAddressLine1(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getAddressLine1(aKey, 0));
	}

	/**
	 This method is used to retrieve an address line 1 based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's or establishment's address line 1
	 value.
	 */
	public String getAddressLine1(String aKey, int aIndex)
	{
		// Reads aKey + ".addr.streetAddressLine1"; "" when absent.
		return(getSubValue(aKey, "addr.streetAddressLine1", aIndex));
	}

	/**
	 This method is used to retrieve the address line 2 portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's or establishment's address line
	 2 value.
	 */
	public String getAddressLine2(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getAddressLine2(aKey, 0));
	}

	/**
	 This method is used to retrieve an address line 2 based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's or establishment's address line 2
	 value.
	 */
	public String getAddressLine2(String aKey, int aIndex)
	{
		// Reads aKey + ".addr.streetAddressLine2"; "" when absent.
		return(getSubValue(aKey, "addr.streetAddressLine2", aIndex));
	}

	/**
	 This method is used to retrieve the address city portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's or establishment's address city
	 value.
	 */
	public String getAddressCity(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getAddressCity(aKey, 0));
	}

	/**
	 This method is used to retrieve an city address based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's or establishment's address city
	 value.
	 */
	public String getAddressCity(String aKey, int aIndex)
	{
		// Reads aKey + ".addr.city"; "" when absent.
		return(getSubValue(aKey, "addr.city", aIndex));
	}

	/**
	 This method is used to retrieve the address State or Province portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's or establishment's address state
	 or province value.
	 */
	public String getAddressStateProvince(String aKey)
	{
		// Uses the first occurrence of the fields.
		return(getAddressStateProvince(aKey, 0));
	}

	/**
	 This method is used to retrieve an State or Province address based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's or establishment's address state or province
	 value.
	 */
	public String getAddressStateProvince(String aKey, int aIndex)
	{
		// Stays "" when neither a state nor a province is stored.
		String mResult = "";

		//retrieve the values of the state and province from the current
		//contents
		String mState = getSubValue(aKey, "addr.stateCode", aIndex);
		// Both fields are read, but only one is ever returned.
		String mProvince = getSubValue(aKey, "addr.province", aIndex);

		//determine which value should be returned as the result
		if (mState.length() > 0)
			mResult = mState;
		else if (mProvince.length() > 0)
			mResult = mProvince;

		// The state takes priority over the province whenever the state is non-empty.
		return(mResult);
	}

	/**
	 This method is used to retrieve the address zip or postal code information.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's or establishment's zip/postal
	 code address value.
	 */
	public String getAddressZipPostalCode(String aKey)
	{
		// Uses the first occurrence of the fields.
		return(getAddressZipPostalCode(aKey, 0));
	}

	/**
	 This method is used to retrieve the zip or postal code information based on
	 the key and value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's or establishment's address zip/postal
	 code value.
	 */
	public String getAddressZipPostalCode(String aKey, int aIndex)
	{
		// Stays "" when neither a zip code nor a postal code is stored.
		String mResult = "";

		//retrieve the zip and postal code values
		String mZipCode = getSubValue(aKey, "addr.zipCode", aIndex);
		// The extension is ignored when there is no zip code.
		String mZipCodeExt = getSubValue(aKey, "addr.zipCodeExt", aIndex);
		// Used only when the zip code is empty.
		String mPostalCode = getSubValue(aKey, "addr.postalCode", aIndex);

		//determine if a valid zip or postal code exists
		if (mZipCode.length() > 0)
		{
			//a zip code exists
			mResult = mZipCode;

			//determine if a zip code extension exists
			if (mZipCodeExt.length() > 0)
				mResult = mResult + "-" + mZipCodeExt;
		}
		else if (mPostalCode.length() > 0)
		{
			//a postal code exists
			mResult = mPostalCode;
		}

		// Example: zip "12345" with extension "6789" gives "12345-6789". With no zip code and
		// postal "K1A", the result is "K1A".
		return(mResult);
	}

	/**
	 This method is used to retrieve the address country information.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's or establishment's
	 country address value.
	 */
	public String getAddressCountry(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getAddressCountry(aKey, 0));
	}

	/**
	 This method is used to retrieve an address country based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's or establishment's address country
	 value.
	 */
	public String getAddressCountry(String aKey, int aIndex)
	{
		// Reads aKey + ".addr.countryCode"; "" when absent.
		return(getSubValue(aKey, "addr.countryCode", aIndex));
	}

	/**
	 This method is used to retrieve the organizaton's name portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's or establishment's organization
	 name address value.
	 */
	public String getOrganizationName(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getOrganizationName(aKey, 0));
	}

	/**
	 This method is used to retrieve an organizaton's name based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's or establishment's organization name
	 value.
	 */
	public String getOrganizationName(String aKey, int aIndex)
	{
		// Reads aKey + ".organization.name"; "" when absent.
		return(getSubValue(aKey, "organization.name", aIndex));
	}

	/**
	 This method is used to retrieve the organization division portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's or establishment's
	 organization division address value.
	 */
	public String getOrganizationDivision(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getOrganizationDivision(aKey, 0));
	}

	/**
	 This method is used to retrieve an organization's division based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's or establishment's organization division
	 value.
	 */
	public String getOrganizationDivision(String aKey, int aIndex)
	{
		// Reads aKey + ".organization.division"; "" when absent.
		return(getSubValue(aKey, "organization.division", aIndex));
	}

	/**
	 This method is used to retrieve a formatted contact name built from the
	 title, first name, middle name, and last name.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the contact's formatted name.
	 */
	public String getContactName(String aKey)
	{
		// Uses the first occurrence of the fields.
		return(getContactName(aKey, 0));
	}

	/**
	 This method is used to retrieve the contact's name based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's formatted name.
	 */
	public String getContactName(String aKey, int aIndex)
	{
		// All four parts are read at the same index and arrive as "" when absent.
		String mPrefix = getContactTitle(aKey, aIndex);
		// The first name, passed second to buildContactName.
		String mFirst = getContactFirst(aKey, aIndex);
		// The middle name, passed third.
		String mMiddle = getContactMiddle(aKey, aIndex);
		// The last name, passed fourth.
		String mLast = getContactLast(aKey, aIndex);

		// The order of the name parts and any spacing is decided by XML_Util.buildContactName.
		return(XML_Util.buildContactName(mPrefix, mFirst, mMiddle, mLast));
	}

	/**
	 This method is used to retrieve the contact's title portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's title value.
	 */
	public String getContactTitle(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getContactTitle(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's title based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's title value.
	 */
	public String getContactTitle(String aKey, int aIndex)
	{
		// Reads aKey + ".contactName.titleName".
		return(getSubValue(aKey, "contactName.titleName", aIndex));
	}

	/**
	 This method is used to retrieve the contact's first portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's first value.
	 */
	public String getContactFirst(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getContactFirst(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's first name based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's first value.
	 */
	public String getContactFirst(String aKey, int aIndex)
	{
		// Reads aKey + ".contactName.firstName".
		return(getSubValue(aKey, "contactName.firstName", aIndex));
	}

	/**
	 This method is used to retrieve the contact's middle portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's middle value.
	 */
	public String getContactMiddle(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getContactMiddle(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's middle name based on the
	 key and value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's middle value.
	 */
	public String getContactMiddle(String aKey, int aIndex)
	{
		// Reads aKey + ".contactName.middleName".
		return(getSubValue(aKey, "contactName.middleName", aIndex));
	}

	/**
	 This method is used to retrieve the contact's last portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String value representing the contact's last value.
	 */
	public String getContactLast(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getContactLast(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's last name based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's last value.
	 */
	public String getContactLast(String aKey, int aIndex)
	{
		// Reads aKey + ".contactName.lastName".
		return(getSubValue(aKey, "contactName.lastName", aIndex));
	}

	/**
	 This method is used to retrieve a contact's occupation based on the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the contact's occupation value.
	 */
	public String getContactOccupation(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getContactOccupation(aKey, 0));
	}

	/**
	 This method is used to retrieve the contact's occupation portion of the address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String value representing the contact's occupation value.
	 */
	public String getContactOccupation(String aKey, int aIndex)
	{
		// Reads aKey + ".contactName.occupation".
		return(getSubValue(aKey, "contactName.occupation", aIndex));
	}

	/**
	 This method is used to retrieve a contact's email address based on the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String - containing the contact's email address value.
	 */
	public String getContactEmail(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getContactEmail(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's email address based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's email address value.
	 */
	public String getContactEmail(String aKey, int aIndex)
	{
		// The path is aKey + ".email", directly under the key, not under contactName.
		return(getSubValue(aKey, "email", aIndex));
	}

	/**
	 This method is used to retrieve an establishment's name based on the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the establishment's name value.
	 */
	public String getContactEstablishmentName(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getContactEstablishmentName(aKey, 0));
	}

	/**
	 This method is used to retrieve a establishment's name based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the establishment's name value.
	 */
	public String getContactEstablishmentName(String aKey, int aIndex)
	{
		// Reads aKey + ".establishmentName".
		return(getSubValue(aKey, "establishmentName", aIndex));
	}

	/**
	 This method is used to retrieve an formatted phone number based on the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the formatted phone value.
	 */
	public String getPhone(String aKey)
	{
		// Uses the first occurrence of the fields.
		return(getPhone(aKey, 0));
	}

	/**
	 This method is used to retrieve an formatted phone number based on the key and value
	 index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the formatted phone value.
	 */
	public String getPhone(String aKey, int aIndex)
	{
		// Stays "" only if the formatter also returns "" for empty parts.
		String mResult = "";

		//check the default telephone number
		String mPhone = getSubValue(aKey, "phone", aIndex);

		//determine if a default number was retrieved
		if (mPhone.length() > 0)
		{
			//a telephone value was found so simply use it
			mResult = mPhone;
		}
		else
		{
			//build the phone number from its separate parts

			//retrieve related phone information
			String mPhoneArea		= getSubValue(aKey, "phone.phoneAreaCode", aIndex);
			// These parts are read only when the single "phone" value is empty. A non-empty
			// "phone" text always takes priority over the parts.
			String mPhoneExchange	= getSubValue(aKey, "phone.phoneExchange", aIndex);
			// The line number, passed third to formatPhoneNumber.
			String mPhoneLine		= getSubValue(aKey, "phone.phoneLineNumber", aIndex);
			// The international number, passed fourth.
			String mPhoneIntl		= getSubValue(aKey, "phone.phoneInternational", aIndex);
			// The phone has an extension part, unlike the fax.
			String mPhoneExt		= getSubValue(aKey, "phone.phoneExt", aIndex);

			// The parts are passed in the order area, exchange, line, international, extension.
			mResult = XML_Util.formatPhoneNumber(mPhoneArea, mPhoneExchange, mPhoneLine,
				mPhoneIntl, mPhoneExt);
		}

		// The result is either the raw "phone" text or the formatted parts.
		return(mResult);
	}

	/**
	 This method is used to retrieve an formatted fax number based on the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the formatted fax value.
	 */
	public String getFax(String aKey)
	{
		// Uses the first occurrence of the fields.
		return(getFax(aKey, 0));
	}

	/**
	 This method is used to retrieve an formatted fax number based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the formatted fax value.
	 */
	public String getFax(String aKey, int aIndex)
	{
		// Same fallback rule as getPhone.
		String mResult = "";

		//check the default fax number
		String mFax = getSubValue(aKey, "fax", aIndex);

		//determine if a default number was retrieved
		if (mFax.length() > 0)
		{
			//a fax value was found so simply use it
			mResult = mFax;
		}
		else
		{
			//build the fax number from its separate parts

			//retrieve related fax information
			String mFaxArea		 = getSubValue(aKey, "fax.phoneAreaCode", aIndex);
			// Fax parts reuse the phone part names under the "fax." prefix.
			String mFaxExchange	 = getSubValue(aKey, "fax.phoneExchange", aIndex);
			// The line number, passed third to formatPhoneNumber.
			String mFaxLine		 = getSubValue(aKey, "fax.phoneLineNumber", aIndex);
			// The international number, passed fourth.
			String mFaxIntl		 = getSubValue(aKey, "fax.phoneInternational", aIndex);

			// The fax has no extension field, so "" is passed in the extension position.
			mResult = XML_Util.formatPhoneNumber(mFaxArea, mFaxExchange, mFaxLine, mFaxIntl, "");
		}

		// The result is either the raw "fax" text or the formatted parts.
		return(mResult);
	}

	/**
	 This method is used to retrieve a contact's FEI number based on the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the contact's FEI value.
	 */
	public String getReferenceFEI(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getReferenceFEI(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's FEI based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's FEI value.
	 */
	public String getReferenceFEI(String aKey, int aIndex)
	{
		// Reads aKey + ".referenceNumbers.fei".
		return(getSubValue(aKey, "referenceNumbers.fei", aIndex));
	}

	/**
	 This method is used to retrieve a contact's CFN number based on the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the contact's CFN value.
	 */
	public String getReferenceCFN(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getReferenceCFN(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's CFN number based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's CFN value.
	 */
	public String getReferenceCFN(String aKey, int aIndex)
	{
		// Reads aKey + ".referenceNumbers.cfn".
		return(getSubValue(aKey, "referenceNumbers.cfn", aIndex));
	}

	/**
	 This method is used to retrieve a contact's DUNS number based on the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the contact's DUNS value.
	 */
	public String getReferenceDUNS(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getReferenceDUNS(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's DUNS number based on the key and
	 value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's DUNS value.
	 */
	public String getReferenceDUNS(String aKey, int aIndex)
	{
		// Reads aKey + ".referenceNumbers.duns".
		return(getSubValue(aKey, "referenceNumbers.duns", aIndex));
	}

	/**
	 This method is used to retrieve an establishment's registration number based on
	 the key provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the contact's registration value.
	 */
	public String getReferenceRegistration(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getReferenceRegistration(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's registration number based on
	 the key and value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's registration value.
	 */
	public String getReferenceRegistration(String aKey, int aIndex)
	{
		// Reads aKey + ".referenceNumbers.registration".
		return(getSubValue(aKey, "referenceNumbers.registration", aIndex));
	}

	/**
	 This method is used to retrieve a contact's owner number based on the key
	 provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @return String containing the contact's owner number value.
	 */
	public String getReferenceOwner(String aKey)
	{
		// Uses the first occurrence of the field.
		return(getReferenceOwner(aKey, 0));
	}

	/**
	 This method is used to retrieve a contact's owner number based on the key
	 and value index provided.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the contact's owner number value.
	 */
	public String getReferenceOwner(String aKey, int aIndex)
	{
		// Reads aKey + ".referenceNumbers.owner".
		return(getSubValue(aKey, "referenceNumbers.owner", aIndex));
	}

	/**
	 This method will add a collection of Strings to the provided ArrayList representing
	 each line of text representing the formated contact name, company, and address.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @param aIncludePhoneFaxEmail A boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @param aList ArrayList collection to add all of the text.
	 */
	public void addContactNameAddress(String aKey, int aIndex,
		boolean aIncludePhoneFaxEmail, ArrayList aList)
	{
		//retrieve the contact name information
		String mContactName = getContactName(aKey, aIndex);

		//add the contact name to the list
		XML_Util.addTextToList(mContactName, aList);

		//add the company and address to the list
		addCompanyAddress(aKey, aIndex, aIncludePhoneFaxEmail, aList);
	}

	/**
	 This method will add a collection of Strings to the provided ArrayList representing
	 each line of text representing the formated company and address not including
	 the contact name.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex The index of the values saved with the key.
	 @param aIncludePhoneFaxEmail A boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @param aList ArrayList collection to add all of the text.
	 */
	public void addCompanyAddress(String aKey, int aIndex,
		boolean aIncludePhoneFaxEmail, ArrayList aList)
	{
		//retrieve the organization
		String mOrg = getSubValue(aKey, "organization.name", aIndex);

		//add the organization name to the list
		XML_Util.addTextToList(mOrg, aList);

		//retrieve the establishment name
		String mEstName = getSubValue(aKey, "establishmentName", aIndex);

		//add the establishment name to the list
		XML_Util.addTextToList(mEstName, aList);

		//add the address information to the list
		addAddress(aKey, aIndex, aIncludePhoneFaxEmail, aList);
	}

	/**
	 This method will add the formatted address to the list
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex - the index of the values saved with the key
	 @param aIncludePhoneFaxEmail - boolean indicating whether the resulting
	 list should include the phone/fax/email values as separate lines.
	 @param aList - ArrayList collection to add all of the text.
	 */
	public void addAddress(String aKey, int aIndex,
		boolean aIncludePhoneFaxEmail, ArrayList aList)
	{
		//retrieve all of the address information
		String mLine1		= getSubValue(aKey, "addr.streetAddressLine1", aIndex);
		// Every field is read at the same index, as in getAddressLine.
		String mLine2		= getSubValue(aKey, "addr.streetAddressLine2", aIndex);
		// The city appears in both layouts.
		String mCity		= getSubValue(aKey, "addr.city", aIndex);
		// A non-empty state or zip code selects the domestic layout.
		String mState		= getSubValue(aKey, "addr.stateCode", aIndex);
		// A zip code alone also selects the domestic layout.
		String mZipCode		= getSubValue(aKey, "addr.zipCode", aIndex);
		// The extension is used only in the domestic layout.
		String mZipExt		= getSubValue(aKey, "addr.zipCodeExt", aIndex);
		// Used only when both state and zip code are empty.
		String mProvince	= getSubValue(aKey, "addr.province", aIndex);
		// Used only in the non-domestic layout.
		String mPostal		= getSubValue(aKey, "addr.postalCode", aIndex);
		// The country appears in both layouts.
		String mCountry		= getSubValue(aKey, "addr.countryCode", aIndex);

		//format the city, state, zip line
		String mAddressLine = "";
		// This layout rule must stay identical to the one in getAddressLine so that the list form
		// and the single-line form agree.
		if (mState.length() > 0 || mZipCode.length() > 0)
		{
			//a state or zip code is present
			String mZip = XML_Util.formatZipCode(mZipCode, mZipExt);
			// The argument order is city, region, code, country.
			mAddressLine = XML_Util.buildAddressLine(mCity, mState, mZip, mCountry);
		}
		else
			mAddressLine = XML_Util.buildAddressLine(mCity, mProvince, mPostal, mCountry);

		//add address information to the list
		XML_Util.addTextToList(mLine1, aList);
		// Lines are appended in order, so street line 2 always follows street line 1 when both are
		// kept.
		XML_Util.addTextToList(mLine2, aList);
		// The combined city line goes last, before any contact lines.
		XML_Util.addTextToList(mAddressLine, aList);

		//check if phone, fax, and email should be included
		if (aIncludePhoneFaxEmail)
			addPhoneFaxEmail(aKey, aIndex, aList);
	}

	/**
	 This method will add the phone, fax, and email lines to the list provided
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aIndex - the index of the values saved with the key
	 @param aList - ArrayList collection to add all the text the resulting data
	 into
	 */
	public void addPhoneFaxEmail(String aKey, int aIndex, ArrayList aList)
	{
		//retrieve the phone, fax, and email information
		String mPhone = getPhone(aKey, aIndex);
		// Built from parts when no single "fax" value is stored.
		String mFax = getFax(aKey, aIndex);
		// The email is taken as stored, with no formatting.
		String mEmail = getContactEmail(aKey, aIndex);

		//add the values to the list
		XML_Util.addTextToList(mPhone, "Telephone:", aList);
		// Each label is supplied here. Whether an empty value still produces a labeled line is
		// decided by XML_Util.addTextToList.
		XML_Util.addTextToList(mFax, "Fax:", aList);
		// Email comes last, after telephone and fax.
		XML_Util.addTextToList(mEmail, "Email:", aList);
	}

	/**
	 This method is used to determine if the provided text value is present in a list.
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aValue - the value to compare with list of values
	 @return boolean indicating whether the value is found in the list
	 */
	public boolean isValueInList(String aKey, String aValue)
	{
		// A missing key or an empty list gives false.
		boolean mResult = false;

		//retrieve the list of valid values
		ArrayList mValueList = getValueList(aKey);

		//check if the list is valid and has entries
		if (mValueList != null && mValueList.size() > 0)
		{
			//check each value in the list
			String mValue;
			// A linear scan over the values, in the order they were added.
			for (int i = 0; i < mValueList.size(); i++)
			{
				// Every entry must be a String, or this cast throws. Entries from putValue are
				// never null.
				mValue = (String)mValueList.get(i);

				//check if the entry matches the value
				if (mValue.equalsIgnoreCase(aValue))
				{
					//match found so stop checking list
					mResult = true;
					// The first case-insensitive match is enough, so duplicate entries do not
					// change the result.
					break;
				}
			}
		}

		// The comparison ignores case, so "abc" matches a stored "ABC".
		return(mResult);
	}

	/**
	 This method will return the reference to the internal HashMap data store.
	 @return HashMap object
	 */
	public HashMap getDataStoreMap()
	{
		// Returns the live map. Changes made through it bypass putValue, so null values or
		// non-list entries could reach the casts in the getters.
		return(mapDataStore);
	}

	/**
	 This method will clear the contents of the datastore.
	 */
	public void clear()
	{
		// Removes every key and its value list.
		mapDataStore.clear();
	}

	/**
	 This method will determine if the provided key exists in the data store.
	 @param aKey The key identifier or path to the element being retrieved.
	 @return boolean True if the key exists, False otherwise
	 */
	public boolean containsKey(String aKey)
	{
		// True even when the key maps to a single "" value. The loader relies on this to mark
		// empty elements as present.
		return(mapDataStore.containsKey(aKey));
	}

	/**
	 This method will determine if the datastore contains elements or no.
	 @return boolean True if there are no elements, False otherwise
	 */
	public boolean isEmpty()
	{
		// True only when no keys are stored.
		return(mapDataStore.isEmpty());
	}

	/**
	 @return int the number of elements in the data store
	 */
	public int size()
	{
		// Counts distinct keys, not values. A key with three values counts once.
		return(mapDataStore.size());
	}

	/**
	 This method will remove the provided key and all associated values from the
	 data store.
	 @param aKey The key identifier or path to the element being retrieved.
	 */
	public void remove(String aKey)
	{
		// Drops all values of the key at once. Later reads of that key return "" or null as with a
		// key never added.
		mapDataStore.remove(aKey);
	}

	/**
	 This method is used to retrieve the value of a subkey path (called by the
	 main key path).
	 @param aKey The key identifier or path to the element being retrieved.
	 @param aSubKey The subkey element to retrieve the value for named as an
	 element path relative the main document depth.
	 @param aIndex The index of the values saved with the key.
	 @return String containing the subkey's value.
	 */
	private String getSubValue(String aKey, String aSubKey, int aIndex)
	{
		// Example: aKey "contact" with sub-key "addr.city" looks up "contact.addr.city", the
		// dotted path the loader builds.
		return(getValue(aKey + "." + aSubKey, aIndex));
	}
}
