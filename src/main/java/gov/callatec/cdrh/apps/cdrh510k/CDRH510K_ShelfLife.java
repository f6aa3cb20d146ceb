/*
 * Holds the shelf-life section as four strings, all starting null and stored without checks: two
 * method descriptions, a proposed value, and that value's units. The value and its units live in
 * separate fields, so a reader must pair them itself; for example, a value of "24" means nothing
 * without reading the units field too. No conversion or numeric parsing happens here.
 */
package gov.callatec.cdrh.apps.cdrh510k;

//------------------------------------------------------------------------------
public class CDRH510K_ShelfLife
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private String shelfLifePerformanceNotIssueMethods;
    /**
     * Kept as a string, so "24", "two years" or an empty string are all stored unchanged.
     */
    private String shelfLifeProposedValue;
    /**
     * Not checked against the value above, so either field can be set without the other.
     */
    private String shelfLifeProposedValueUnits;
    private String shelfLifeSterilityMethods;
    
    //--------------------------------------------------------------------------
    public void setShelfLifePerformanceNotIssueMethods(String aShelfLifePerformanceNotIssueMethods)
    {
        shelfLifePerformanceNotIssueMethods = aShelfLifePerformanceNotIssueMethods;
    }
    public String getShelfLifePerformanceNotIssueMethods()
    {
        return shelfLifePerformanceNotIssueMethods;
    }
    
    //--------------------------------------------------------------------------
    public void setShelfLifeProposedValue(String aShelfLifeProposedValue)
    {
        shelfLifeProposedValue = aShelfLifeProposedValue;
    }
    public String getShelfLifeProposedValue()
    {
        return shelfLifeProposedValue;
    }
    
    //--------------------------------------------------------------------------
    public void setShelfLifeProposedValueUnits(String aShelfLifeProposedValueUnits)
    {
        shelfLifeProposedValueUnits = aShelfLifeProposedValueUnits;
    }
    public String getShelfLifeProposedValueUnits()
    {
        return shelfLifeProposedValueUnits;
    }
    
    //--------------------------------------------------------------------------
    public void setShelfLifeSterilityMethods(String aShelfLifeSterilityMethods)
    {
        // Any string replaces the earlier text, including null.
        shelfLifeSterilityMethods = aShelfLifeSterilityMethods;
    }
    public String getShelfLifeSterilityMethods()
    {
        return shelfLifeSterilityMethods;
    }

}
//------------------------------------------------------------------------------
