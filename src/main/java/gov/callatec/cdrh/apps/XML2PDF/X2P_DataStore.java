/*
 * Holds values read from XML as a map from a dotted element path to a list of strings, so a
 * repeated element keeps each of its values in arrival order. The single-value getters read the
 * first list entry and return an empty string or false when the key is missing. The composite
 * builders join a base key with X2P_Util sub-keys to assemble contact, company, address and phone
 * lines into a caller's list. The add methods chain from contact name to company, address and
 * phone/fax/email, and each appends only non-empty lines.
 */
package gov.callatec.cdrh.apps.XML2PDF;

import java.util.ArrayList;
import java.util.HashMap;

public class X2P_DataStore
{
   /**
    * Keys are dotted paths and values are ArrayLists of String; putList can place any list here as
    * it stands.
    */
   private HashMap mapDataStore = new HashMap();

   // Adds the value to the list of values stored under the passed in key
   public void putValue(String aKey, String aValue)
   {
      // Store null values as empty strings
      if (aValue == null)
      {
         // Storing "" rather than null keeps the entries added here usable by getters that call
         // String methods on them.
         aValue = "";
      }

      // If the store already containsKey then add the value to the existing list
      if (mapDataStore.containsKey(aKey) == true)
      {
         ArrayList mValues = (ArrayList)mapDataStore.get(aKey);
         mValues.add(aValue);
      }
      else    // else create a list and add the value to the list and finally store the list
      {
         ArrayList mValues = new ArrayList();
         mValues.add(aValue);
         this.mapDataStore.put(aKey, mValues);
    }
   }


   // Stores the key and its array list of values, replacing any existing list
   public void putList(String aKey, ArrayList aValueList)
   {
      this.mapDataStore.put(aKey, aValueList);
   }

   // Gets the first available value for the given key
   public String getValue(String aKey)
   {
      // A missing key and an empty list both give "", so callers can test the length instead of
      // checking for null.
      String mResult = "";

      ArrayList mValueList = (ArrayList)mapDataStore.get(aKey);

      if (mValueList != null && mValueList.size() > 0)
      {
         mResult = (String)mValueList.get(0);
      }

      return(mResult);
   }


   // Gets the first available value as a boolean. Looks for 'Y' as true value.
   public boolean getBoolean(String aKey)
   {
      boolean mResult = false;

      ArrayList mValueList = (ArrayList)mapDataStore.get(aKey);
      if (mValueList != null && mValueList.size() > 0)
      {
         // Only a first value of "Y" or "y" counts as true; any later values are ignored.
         mResult = ((String)mValueList.get(0)).equalsIgnoreCase("Y");
      }

      return(mResult);
   }

   // Returns a list of the values for the given key
   public ArrayList getValueList(String aKey)
   {
      // Returns the stored list itself, or null for a missing key, so changes the caller makes to
      // it alter the store.
      return((ArrayList)mapDataStore.get(aKey));
   }

   // Returns a count of the values for the given key
   public int getValueListCount(String aKey)
   {
      int mResult = 0;

      ArrayList mValueList = getValueList(aKey);
      if (mValueList != null && mValueList.size() > 0)
      {
        mResult = mValueList.size();
      }

      return(mResult);
   }


   public boolean getStatus(String aKey)
   {
      // Same test as getBoolean, but through getValue, so a missing key compares "" and gives
      // false.
      return(getValue(aKey).equalsIgnoreCase("Y"));
   }

   public String getDateText(String aKey)
   {
      // The first value is reshaped by formatDate, which only accepts yyyy-MM-dd or yyyy-MM and
      // returns "" for any other length.
      return(X2P_Util.formatDate(getValue(aKey)));
   }

   public String getContactName(String aKey)
   {
      // Each part is read from a sub-key of aKey; for example, aKey "x" reads
      // "x.contactName.firstName" for the first name.
      String mPrefix = getSubValue(aKey, X2P_Util.CONTACT_PREFIX);
      String mFirst = getSubValue(aKey, X2P_Util.CONTACT_FIRST);
      String mMiddle = getSubValue(aKey, X2P_Util.CONTACT_MIDDLE);
      String mLast = getSubValue(aKey, X2P_Util.CONTACT_LAST);
      return(X2P_Util.buildContactName(mPrefix,mFirst,mMiddle,mLast));
   }

   public ArrayList getContactNameAddress(String aKey, boolean aIncludePhoneFaxEmail)
   {
      ArrayList mResult = new ArrayList();
      addContactNameAddress(aKey, aIncludePhoneFaxEmail, mResult);
      return(mResult);
   }

   public ArrayList getCompanyAddress(String aKey, boolean aIncludePhoneFaxEmail)
   {
      ArrayList mResult = new ArrayList();
      addCompanyAddress(aKey, aIncludePhoneFaxEmail, mResult);
      return(mResult);
   }

   public ArrayList getAddress(String aKey, boolean aIncludePhoneFaxEmail)
   {
      ArrayList mResult = new ArrayList();
      addAddress(aKey, aIncludePhoneFaxEmail, mResult);
      return(mResult);
   }

   public ArrayList getPhoneFaxEmail(String aKey)
   {
      ArrayList mResult = new ArrayList();
      addPhoneFaxEmail(aKey,mResult);
      return(mResult);
   }

   /**
    * Lines are appended in this order: contact name, organization name, street lines, city line,
    * then phone, fax and email if requested; a missing part adds no line.
    */
   public void addContactNameAddress(String aKey,boolean aIncludePhoneFaxEmail, ArrayList aList)
   {
      String mContactName = getContactName(aKey);
      X2P_Util.addTextToList(mContactName, aList);

      // Add the company details
      addCompanyAddress(aKey, aIncludePhoneFaxEmail, aList);
   }

   public void addCompanyAddress(String aKey,boolean aIncludePhoneFaxEmail, ArrayList aList)
   {
      // Get org name that goes on first line
      String mOrg = getSubValue(aKey, X2P_Util.ORG_NAME);
      X2P_Util.addTextToList(mOrg, aList);

      // Add address details for this company
      addAddress(aKey, aIncludePhoneFaxEmail, aList);
   }

   public void addAddress(String aKey,boolean aIncludePhoneFaxEmail, ArrayList aList)
   {
      String mLine1 = getSubValue(aKey, X2P_Util.ADDR_LINE1);
      String mLine2 = getSubValue(aKey, X2P_Util.ADDR_LINE2);
      String mCity = getSubValue(aKey, X2P_Util.ADDR_CITY);
      String mState = getSubValue(aKey, X2P_Util.ADDR_STATE);
      String mZipCode = getSubValue(aKey, X2P_Util.ADDR_ZIP);
      String mZipExt = getSubValue(aKey, X2P_Util.ADDR_ZIPEXT);
      String mProvince = getSubValue(aKey, X2P_Util.ADDR_PROVINCE);
      String mPostal = getSubValue(aKey, X2P_Util.ADDR_POSTAL);
      String mCountry = getSubValue(aKey, X2P_Util.ADDR_COUNTRY);

      String mAddressLine = "";

      // State or zip code exists use State/ZipCode else Province/PostalCode
      if (mState.length() > 0 || mZipCode.length() > 0)
      {
         // For example, zip "12345" with extension "6789" becomes "12345-6789" for the postal
         // part; when both state and zip are empty, province and postal code are used instead.
         String mZip = X2P_Util.formatZipCode(mZipCode,mZipExt);
         mAddressLine = X2P_Util.buildAddressLine(mCity,mState, mZip, mCountry);
      }
      else
      {
         mAddressLine = X2P_Util.buildAddressLine(mCity,mProvince, mPostal, mCountry);
      }

      X2P_Util.addTextToList(mLine1, aList);
      X2P_Util.addTextToList(mLine2, aList);
      X2P_Util.addTextToList(mAddressLine, aList);

      if (aIncludePhoneFaxEmail == true)
      {
         addPhoneFaxEmail(aKey,aList);
      }
   }

   public void addPhoneFaxEmail(String aKey, ArrayList aList)
   {
      String mPhoneArea = getSubValue(aKey, X2P_Util.PHONE_AREA);
      String mPhoneExchange = getSubValue(aKey, X2P_Util.PHONE_EXCHANGE);
      String mPhoneLine = getSubValue(aKey, X2P_Util.PHONE_LINE);
      String mPhoneIntl = getSubValue(aKey, X2P_Util.PHONE_INTL);
      String mPhoneExt = getSubValue(aKey, X2P_Util.PHONE_EXT);
      String mPhone = X2P_Util.formatPhoneNumber(mPhoneArea,mPhoneExchange,mPhoneLine,mPhoneIntl,mPhoneExt);

      String mFaxArea = getSubValue(aKey, X2P_Util.FAX_AREA);
      String mFaxExchange = getSubValue(aKey, X2P_Util.FAX_EXCHANGE);
      String mFaxLine = getSubValue(aKey, X2P_Util.FAX_LINE);
      String mFaxIntl = getSubValue(aKey, X2P_Util.FAX_INTL);
      // Fax has no extension key, so "" is passed and formatPhoneNumber never appends an extension
      // to it.
      String mFax = X2P_Util.formatPhoneNumber(mFaxArea,mFaxExchange,mFaxLine,mFaxIntl,"");

      String mEmail = getSubValue(aKey, X2P_Util.EMAIL);

      // A non-empty value gets its label in front, for example "Telephone: (123) 456-7890", while
      // empty values add nothing.
      X2P_Util.addTextToList(mPhone, "Telephone:", aList);
      X2P_Util.addTextToList(mFax, "Fax:", aList);
      X2P_Util.addTextToList(mEmail, "Email:", aList);
   }


   // Checks if the specified value is in the list
   public boolean isValueInList(String aKey, String aValue)
   {
      boolean mResult = false;
      ArrayList mValueList = getValueList(aKey);

      if (mValueList != null && mValueList.size() > 0)
      {
         for (int i = 0; i < mValueList.size(); i++)
         {
            String mValue = (String)mValueList.get(i);
            // The comparison ignores case and stops at the first match; a missing key or an empty
            // list gives false.
            if (mValue.equalsIgnoreCase(aValue) == true)
            {
               mResult = true;
               break;
            }
         }
      }

      return(mResult);
   }


   public HashMap getDataStoreMap()
   {
      // Returns the live map, not a copy, which is why TestParser copies it into a TreeMap before
      // reading it.
      return(mapDataStore);
   }

   public void clear()
   {
      this.mapDataStore.clear();
   }

   public boolean containsKey(String aKey)
   {
      return(this.mapDataStore.containsKey(aKey));
   }

   public boolean isEmpty()
   {
      return(this.mapDataStore.isEmpty());
   }

   public int size()
   {
      return(this.mapDataStore.size());
   }

   public void remove(String aKey)
   {
      this.mapDataStore.remove(aKey);
   }

   private String getSubValue(String aKey, String aSubKey)
   {
      // Joins the keys with a dot, so "x" and ADDR_CITY give "x.addr.city", which matches the
      // dotted paths X2P_Parser stores.
      return(getValue(aKey + "." + aSubKey));
   }

}
