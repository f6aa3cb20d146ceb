package gov.callatec.cdrh.framework.ibf.datastruct;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Address item data structure.<br>   
 * The addressitem data structure (DS) contains the information used 
 * to represent an AddressItem used in an IBF form.
 * 
 */
public class IBF_AB_AddressItem implements Serializable {

   /**
    * The countryCode of the address.
    */
    private String countryCode;

    /**
     * The addressLine1 of the address.
     */
    private String addressLine1;
  
    /**
     * The addressLine2 of the address.
     */
    private String addressLine2;
  
    /**
     * The cityName of the address.
     */
    private String cityName;
  
    /**
     * The stateCode of the address.
     */
    private String stateCode;
  
    /**
     * The provinceName of the address.
     */
    private String provinceName;

    /**
     * The postalCode of the address.
     */
    private String postalCode;
  
    /**
     * Constructor
     * Initialize all of the address memeber data to empty strings.
     */
    public IBF_AB_AddressItem() {
      // Every field starts as an empty string, so isEmpty, equals and the setters' comparisons
      // never meet null on a fresh item.
      countryCode = "";
      addressLine1 = "";
      addressLine2 = "";
      cityName = "";
      stateCode = "";
      provinceName = "";
      postalCode = "";
    }
    
    /**
     * Set the country code of the address.
     * @param aCountryCode The country code of the address.
     */
    public void setCountryCode(String aCountryCode) {
      // Trims before comparing and storing, so values differing only by surrounding whitespace
      // count as equal; a null argument throws NullPointerException here.
      String mCountryCode = aCountryCode.trim();
      if (!countryCode.equals(mCountryCode)) {
        countryCode = mCountryCode;
      }
    }

    /**
     * Get the country code of the address. 
     * @return The country code of the address.
     */
    public String getCountryCode() {
      return countryCode;
    }
  
    /**
     * Set the address line 1 of the address.
     * @param aAddressLine1 The address line 1 of the address.
     */
    public void setAddressLine1(String aAddressLine1) {
      String mAddressLine1 = aAddressLine1.trim();
      if (!addressLine1.equals(mAddressLine1)) {
        addressLine1 = mAddressLine1;
      }
    }

    /**
     * Get the address line 1 of the address.
     * @return The address line 1 the address.
     */
    public String getAddressLine1() {
      return addressLine1;
    }
  
    /**
     * Set the address line 2 of the address.
     * @param aAddressLine2 The address line 2 of the address.
     */
    public void setAddressLine2(String aAddressLine2) {
      String mAddressLine2 = aAddressLine2.trim();
      if (!addressLine2.equals(mAddressLine2)) {
        addressLine2 = mAddressLine2;
      }
    }

    /**
     * Get the address line 2 of the address.
     * @return The address line 2 the address.
     */
    public String getAddressLine2() {
      return addressLine2;
    }
 
    /**
     * Set the city name of the address.
     * @param aCityName The city name of the address.
     */
    public void setCityName(String aCityName) {
      String mCityName = aCityName.trim();
      if (!cityName.equals(mCityName)) {
        cityName = mCityName;
      }
    }

    /**
     * Get the city name of the address.
     * @return The city name of the address.
     */
    public String getCityName() {
      return cityName;
    }

    /**
     * Set the state code of the address.
     * @param aStateCode The state code of the address.
     */
    public void setStateCode(String aStateCode) {
      String mStateCode = aStateCode.trim();
      if (!stateCode.equals(mStateCode)) {
        stateCode = mStateCode;
      }
    }

    /**
     * Get the state code of the address.
     * @return The state code of the address.
     */
    public String getStateCode() {
      return stateCode;
    }
  
    /**
     * Set the provinceName of the address.
     * @param aProvinceName The provinceName of the address.
     */
    public void setProvinceName(String aProvinceName) {
      String mProvinceName = aProvinceName.trim();
      if (!provinceName.equals(mProvinceName)) {
        provinceName = mProvinceName;
      }
    }

    /**
     * Get the provinceName of the address.
     * @return The provinceName of the address.
     */
    public String getProvinceName() {
      return provinceName;
    }

    /**
     * Check whether all parts of the address are blank.
     * @return true if the address holds no non-blank text.
     */
    public boolean isEmpty() {
        // Concatenating before the blank test means any single non-blank field makes the address
        // non-empty; a field that is null becomes the text "null" and makes it non-empty too.
        String mString = countryCode + addressLine1 + addressLine2 +
                         cityName + stateCode + provinceName + postalCode;
        return StringUtils.isBlank(mString);
    }
    
    /**
     * Set the postal code of the address.
     * @param aPostalCode The postal code of the address.
     */
    public void setPostalCode(String aPostalCode) {
      String mPostalCode = aPostalCode.trim();
      if (!postalCode.equals(mPostalCode)) {
        postalCode = mPostalCode;
      }
    }

    /**
     * Get the postal code of the address.
     * @return The postal code of the address.
     */
    public String getPostalCode() {
      return postalCode;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof IBF_AB_AddressItem)) {
            return false;
        }

        IBF_AB_AddressItem other = (IBF_AB_AddressItem)object;

        // The null-safe comparisons cover fields that can only become null if some future setter
        // allows it, since the shown setters always store a trimmed non-null string.
        if(countryCode == null ? other.countryCode != null : !countryCode.equals(other.countryCode)) {
            return false;
        }

        if(addressLine1 == null ? other.addressLine1 != null : !addressLine1.equals(other.addressLine1)) {
            return false;
        }

        if(addressLine2 == null ? other.addressLine2 != null : !addressLine2.equals(other.addressLine2)) {
            return false;
        }

        if(cityName == null ? other.cityName != null : !cityName.equals(other.cityName)) {
            return false;
        }

        if(stateCode == null ? other.stateCode != null : !stateCode.equals(other.stateCode)) {
            return false;
        }

        if(provinceName == null ? other.provinceName != null : !provinceName.equals(other.provinceName)) {
            return false;
        }

        if(postalCode == null ? other.postalCode != null : !postalCode.equals(other.postalCode)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Must stay in step with equals: every field compared there feeds the hash, so equal items
        // always hash alike. Each step multiplies by 37, so field order changes the result.
        final int PRIME = 37;
        int result = 1;
          
        result = result * PRIME + (countryCode == null ? 0 : countryCode.hashCode());
        result = result * PRIME + (addressLine1 == null ? 0 : addressLine1.hashCode());
        result = result * PRIME + (addressLine2 == null ? 0 : addressLine2.hashCode());
        result = result * PRIME + (cityName == null ? 0 : cityName.hashCode());
        result = result * PRIME + (stateCode == null ? 0 : stateCode.hashCode());
        result = result * PRIME + (provinceName == null ? 0 : provinceName.hashCode());
        result = result * PRIME + (postalCode == null ? 0 : postalCode.hashCode());
          
        return result;
    }

    public String toString() {
        StringBuilder mBuilder = new StringBuilder();
        // The labels are appended with no separator, giving e.g. "countryCode: USaddressLine1: 1
        // Main St..."; the output is for reading, not parsing.
        mBuilder.append("countryCode: " + countryCode);
        mBuilder.append("addressLine1: " + addressLine1);
        mBuilder.append("addressLine2: " + addressLine2);
        mBuilder.append("cityName: " + cityName);
        mBuilder.append("stateCode: " + stateCode);
        mBuilder.append("provinceName: " + provinceName);
        mBuilder.append("postalCode: " + postalCode);
        return mBuilder.toString();
    }
    
}
