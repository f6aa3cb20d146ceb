/*
 * Mutable holder for one postal address as nine string fields, each with its own setter and
 * getter. The constructor calls clear, so a new object reports empty strings rather than null. No
 * setter checks, trims or formats its argument. CTP_DataContact and CTP_DataEstablishment each own
 * one instance and hand it out through getAddressObject.
 */
package gov.callatec.cdrh.apps.ctp;

/**
 * CTP_DataAddress - information about individual addresses
 * <p/>
 * Container class for holding address data
 */
public class CTP_DataAddress
{
    private String countryCode;
    private String streetLine1;
    private String streetLine2;
    private String city;
    private String stateCode;
    private String province;
    private String zipCode;
    private String zipCodeExt;
    private String postalCode;

    public CTP_DataAddress()
    {
        clear();
    }

    /**
     * Resets all nine fields to empty strings; a field holds null only if a caller passes null to
     * its setter.
     */
    public void clear()
    {
        countryCode = "";
        streetLine1 = "";
        streetLine2 = "";
        city = "";
        stateCode = "";
        province = "";
        zipCode = "";
        zipCodeExt = "";
        postalCode = "";
    }

    public void setCountryCode(String aCountryCode)
    {
        countryCode = aCountryCode;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setStreetLine1(String aStreetLine1)
    {
        streetLine1 = aStreetLine1;
    }

    public String getStreetLine1()
    {
        return streetLine1;
    }

    public void setStreetLine2(String aStreetLine2)
    {
        streetLine2 = aStreetLine2;
    }

    public String getStreetLine2()
    {
        return streetLine2;
    }

    public void setCity(String aCity)
    {
        city = aCity;
    }

    public String getCity()
    {
        return city;
    }

    public void setStateCode(String aStateCode)
    {
        stateCode = aStateCode;
    }

    public String getStateCode()
    {
        return stateCode;
    }

    public void setProvince(String aProvince)
    {
        province = aProvince;
    }

    public String getProvince()
    {
        return province;
    }

    /**
     * The ZIP code, its extension and the postal code are separate fields; nothing here keeps them
     * consistent, so callers decide which to fill.
     */
    public void setZipCode(String aZipCode)
    {
        zipCode = aZipCode;
    }

    public String getZipCode()
    {
        return zipCode;
    }

    public void setZipCodeExt(String aZipCodeExt)
    {
        zipCodeExt = aZipCodeExt;
    }

    public String getZipCodeExt()
    {
        return zipCodeExt;
    }

    public void setPostalCode(String aPostalCode)
    {
        postalCode = aPostalCode;
    }

    public String getPostalCode()
    {
        return postalCode;
    }
}
