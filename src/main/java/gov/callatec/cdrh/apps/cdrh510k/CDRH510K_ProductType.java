/*
 * Holds one product type entry as three strings (code, code name and device class), set and read
 * through plain accessors. Each field starts null and takes any value given, including null or
 * empty, with no checks.
 */
package gov.callatec.cdrh.apps.cdrh510k;

//------------------------------------------------------------------------------
public class CDRH510K_ProductType
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private String productCode;
    private String productCodeName;
    /**
     * Kept as a string, so no class value is parsed or range-checked here.
     */
    private String deviceClass;
    
    //--------------------------------------------------------------------------
    public void setProductCode(String aProductCode)
    {
        productCode = aProductCode;
    }
    public String getProductCode()
    {
        return productCode;
    }
    
    //--------------------------------------------------------------------------
    public void setProductCodeName(String aProductCodeName)
    {
        productCodeName = aProductCodeName;
    }
    public String getProductCodeName()
    {
        return productCodeName;
    }
    
    //--------------------------------------------------------------------------
    public void setDeviceClass(String aDeviceClass)
    {
        deviceClass = aDeviceClass;
    }
    public String getDeviceClass()
    {
        return deviceClass;
    }
    
}
//------------------------------------------------------------------------------
