package gov.callatec.cdrh.apps.xmlutil;

import java.util.ArrayList;
import java.util.HashMap;

public class XML_DataStore
{
    /**
     * Every key maps to an ArrayList of String values, and every reader here casts on that basis;
     * putList must respect that layout.
     */
    private HashMap mapDataStore = new HashMap();

    /**
     * Single data value.
     * Always treat a value as a collection in case multiple values for this key are added.
     */
    public void putValue(String aKey, String aValue)
    {
        // Store null as blank
        if (aValue == null) aValue = "";
        // A repeated key appends rather than replaces, so putting "A" and then "B" under one key
        // gives the list [A, B], and getValue still returns "A".
        if (mapDataStore.containsKey(aKey))
        { // Add the value to the existing list
            ArrayList mValues = (ArrayList) mapDataStore.get(aKey);
            mValues.add(aValue);
        }
        else
        { // Create the list and store with the one value
            ArrayList mValues = new ArrayList();
            mValues.add(aValue);
            mapDataStore.put(aKey, mValues);
        }
    }

    /**
     * Replace entire value list.
     * Overwrites whatever is stored for the key with the specified list of values.
     */
    public void putList(String aKey, ArrayList aValueList)
    {
        // The list is stored as given rather than copied, so the caller's later changes show up
        // here; a null list makes readers treat the key as missing.
        mapDataStore.put(aKey, aValueList);
    }

    /**
     * Get first value.
     * Call this method to get the first value or blank if none stored.
     */
    public String getValue(String aKey)
    {
        String mResult = "";
        ArrayList mValueList = (ArrayList) mapDataStore.get(aKey);
        if ((mValueList != null) && (mValueList.size() > 0))
        {
            // Only the first value counts; any later values for the key are ignored here.
            mResult = (String) mValueList.get(0);
        }
        return mResult;
    }

    /**
     * Get a boolean from a value converted from a single Y or N.
     */
    public boolean getBoolean(String aKey)
    {
        boolean mResult = false;
        ArrayList mValueList = (ArrayList) mapDataStore.get(aKey);
        if ((mValueList != null) && (mValueList.size() > 0))
        {
            // Only "Y" in either case gives true; "YES", "1" and a missing key all give false.
            mResult = ((String) mValueList.get(0)).equalsIgnoreCase("Y");
        }
        return mResult;
    }

    /**
     * Get an entire value list, possibly null if no data present.
     */
    public ArrayList getValueList(String aKey)
    {
        // Returns the stored list itself, so changes made by a caller alter the store directly.
        return (ArrayList) mapDataStore.get(aKey);
    }

    /**
     * Get number of value items within a key, zero if no key, but will not produce null.
     */
    public int getValueListCount(String aKey)
    {
        int mResult = 0;
        ArrayList mValueList = getValueList(aKey);
        if ((mValueList != null) && (mValueList.size() > 0))
        {
            mResult = mValueList.size();
        }
        return mResult;
    }

    /**
     * Get the status flag from a Y value, false if no key or not Y.
     */
    public boolean getStatus(String aKey)
    {
        // This behaves the same as getBoolean, since a missing key gives "" and that is never
        // equal to "Y".
        return getValue(aKey).equalsIgnoreCase("Y");
    }

    /**
     * Get the value as MM/DD/YYYY (or MM/YYYY) date text.
     */
    public String getDateText(String aKey)
    {
        return XML_Util.formatDate(getValue(aKey));
    }

    /**
     *  Builds: Prefix First Middle Last
     */
    public String getContactName(String aKey)
    {
        // Sub-keys are joined with dots, so a key of "x" reads "x.contactName.firstName" and so
        // on; a missing part gives "".
        String mPrefix = getSubValue(aKey, XML_Util.CONTACT_PREFIX);
        String mFirst = getSubValue(aKey, XML_Util.CONTACT_FIRST);
        String mMiddle = getSubValue(aKey, XML_Util.CONTACT_MIDDLE);
        String mLast = getSubValue(aKey, XML_Util.CONTACT_LAST);
        return XML_Util.buildContactName(mPrefix, mFirst, mMiddle, mLast);
    }

    /**
     * Builds:
     *    \<Prefix\>\<First\>\<Middle\>\<Last\>
     *    \<Company\>
     *    \<Address1\>
     *    \<Address2\>
     *    \<Location\>
     */
    public ArrayList getContactNameAddress(String aKey, boolean aIncludePhoneFaxEmail)
    {
        ArrayList mResult = new ArrayList();
        addContactNameAddress(aKey, aIncludePhoneFaxEmail, mResult);
        return mResult;
    }

    /**
     * Builds:
     *    \<Company\>
     *    \<Address1\>
     *    \<Address2\>
     *    \<Location\>
     */
    public ArrayList getCompanyAddress(String aKey, boolean aIncludePhoneFaxEmail)
    {
        ArrayList mResult = new ArrayList();
        addCompanyAddress(aKey, aIncludePhoneFaxEmail, mResult);
        return mResult;
    }

    public ArrayList getAddress(String aKey, boolean aIncludePhoneFaxEmail)
    {
        ArrayList mResult = new ArrayList();
        addAddress(aKey, aIncludePhoneFaxEmail, mResult);
        return mResult;
    }

    /**
     * Builds:
     *    \<PhoneLabel\>\<Phone\>[\<PhoneExt\>]
     *    \<FaxLabel\>  \<Fax\>
     *    \<EmailLabel\>\<Email\>
     *
     *  If the key does not exist, no phone lines will be added to the list.
     */
    public ArrayList getPhoneFaxEmail(String aKey)
    {
        ArrayList mResult = new ArrayList();
        addPhoneFaxEmail(aKey, mResult);
        return mResult;
    }

    /**
     * Builds:
     *    \<Prefix\>\<First\>\<Middle\>\<Last\>
     *    \<Company\>
     *    \<Address1\>
     *    \<Address2\>
     *    \<Location\>
     */
    public void addContactNameAddress(String aKey, boolean aIncludePhoneFaxEmail, ArrayList aList)
    {
        String mContactName = getContactName(aKey);
        // Add contact name
        XML_Util.addTextToList(mContactName, aList);
        // Build and add the company and address lines
        addCompanyAddress(aKey, aIncludePhoneFaxEmail, aList);
    }

    /**
     * Builds:
     *    \<Company\>
     *    \<Address1\>
     *    \<Address2\>
     *    \<Location\>
     */
    public void addCompanyAddress(String aKey, boolean aIncludePhoneFaxEmail, ArrayList aList)
    {
        // Add org info line. Line added only when data provided
        String mOrg = getSubValue(aKey, XML_Util.ORG_NAME);
        XML_Util.addTextToList(mOrg, aList);
        addAddress(aKey, aIncludePhoneFaxEmail, aList);
    }

    /**
     * Builds the address lines, optionally followed by phone/fax/email.
     */
    public void addAddress(String aKey, boolean aIncludePhoneFaxEmail, ArrayList aList)
    {
        String mLine1 = getSubValue(aKey, XML_Util.ADDR_LINE1);
        String mLine2 = getSubValue(aKey, XML_Util.ADDR_LINE2);
        String mCity = getSubValue(aKey, XML_Util.ADDR_CITY);
        String mState = getSubValue(aKey, XML_Util.ADDR_STATE);
        String mZipCode = getSubValue(aKey, XML_Util.ADDR_ZIP);
        String mZipExt = getSubValue(aKey, XML_Util.ADDR_ZIPEXT);
        String mProvince = getSubValue(aKey, XML_Util.ADDR_PROVINCE);
        String mPostal = getSubValue(aKey, XML_Util.ADDR_POSTAL);
        String mCountry = getSubValue(aKey, XML_Util.ADDR_COUNTRY);
        // Only one of the two branches below fills this line; it stays empty if neither city,
        // region, code nor country is present.
        String mAddressLine = "";
        
        // Handle US Zip Codes
        if ((mState.length() > 0) || (mZipCode.length() > 0))
        {  // US Address - State and Zip Code
            String mZip = XML_Util.formatZipCode(mZipCode, mZipExt);
            mAddressLine = XML_Util.buildAddressLine(mCity, mState, mZip, mCountry);
        }
        else
        {  // Non US Address - Province and Postal Code
            mAddressLine = XML_Util.buildAddressLine(mCity, mProvince, mPostal, mCountry);
        }
        // Add the building blocks
        XML_Util.addTextToList(mLine1, aList);
        XML_Util.addTextToList(mLine2, aList);
        XML_Util.addTextToList(mAddressLine, aList);
        
        // Add Phone/Fax/Email if requested
        if (aIncludePhoneFaxEmail)
        {
            addPhoneFaxEmail(aKey, aList);
        }
    }

    /**
     * Builds the labelled phone, fax and email lines.
     */
    public void addPhoneFaxEmail(String aKey, ArrayList aList)
    {
        // Phone
        String mPhoneArea = getSubValue(aKey, XML_Util.PHONE_AREA);
        String mPhoneExchange = getSubValue(aKey, XML_Util.PHONE_EXCHANGE);
        String mPhoneLine = getSubValue(aKey, XML_Util.PHONE_LINE);
        String mPhoneIntl = getSubValue(aKey, XML_Util.PHONE_INTL);
        String mPhoneExt = getSubValue(aKey, XML_Util.PHONE_EXT);
        String mPhone = XML_Util.formatPhoneNumber(mPhoneArea, mPhoneExchange, mPhoneLine, mPhoneIntl, mPhoneExt);
        // Fax
        String mFaxArea = getSubValue(aKey, XML_Util.FAX_AREA);
        String mFaxExchange =getSubValue(aKey, XML_Util.FAX_EXCHANGE);
        String mFaxLine = getSubValue(aKey, XML_Util.FAX_LINE);
        String mFaxIntl = getSubValue(aKey, XML_Util.FAX_INTL);
        // Fax numbers have no extension, so "" is passed in that place.
        String mFax = XML_Util.formatPhoneNumber(mFaxArea, mFaxExchange, mFaxLine, mFaxIntl, "");
        // Email
        String mEmail = getSubValue(aKey, XML_Util.EMAIL);
        // Add the lines, but only if data present
        XML_Util.addTextToList(mPhone, "Telephone:", aList);
        XML_Util.addTextToList(mFax, "Fax:", aList);
        XML_Util.addTextToList(mEmail, "Email:", aList);
    }

    /**
     * Returns true if ANY element in the value list matches the requested value.
     */
    public boolean isValueInList(String aKey, String aValue)
    {
        boolean mResult = false;
        ArrayList mValueList = getValueList(aKey);
        if ((mValueList != null) && (mValueList.size() > 0))
        {
            for (int i=0; i<mValueList.size(); i++)
            {
                String mValue = (String) mValueList.get(i);
                // The compare ignores case; if aValue is null the loop finds no match, and a null
                // element in the list will throw.
                if (mValue.equalsIgnoreCase(aValue))
                {
                    mResult = true;
                    break;
                }
            }
        }
        return mResult;
    }

    /*
     *  ================== Convenience Methods ==================
     */
    /**
     * Returns the underlying map.
     */
    public HashMap getDataStoreMap()
    {
        // The live map is returned, not a copy, so anything written to it goes around putValue's
        // list layout.
        return mapDataStore;
    }

    /**
     * Clear the map for another use.
     */
    public void clear()
    {
        mapDataStore.clear();
    }

    /**
     * Check if a key exists.
     */
    public boolean containsKey(String aKey)
    {
        return mapDataStore.containsKey(aKey);
    }

    /**
     * Check if the map is empty.
     */
    public boolean isEmpty()
    {
        return mapDataStore.isEmpty();
    }

    /**
     * Return number of entries in the map.
     */
    public int size()
    {
        return mapDataStore.size();
    }

    /**
     * Remove the value from the map by key; if there is one.
     */
    public void remove(String aKey)
    {
        mapDataStore.remove(aKey);
    }

    /*
     *  ================== Private Support Methods ==================
     */
    /**
     * Get the first value from any key nested within a key if it exists; for example "assemblerCertification.date".
     */
    private String getSubValue(String aKey, String aSubKey)
    {
        // With "assemblerCertification" and "dateCompleted" this reads the key
        // "assemblerCertification.dateCompleted".
        return this.getValue(aKey + "." + aSubKey);
    }

}
