/*
 * Holds one regulation entry: three strings (section identifier, section name and panel code) and
 * a list of product types. The strings start null and take any value. The product types are
 * reachable only through add, count and index calls, because no method returns the list itself.
 * Entries keep their insertion order.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

//------------------------------------------------------------------------------
public class CDRH510K_RegulationProductType
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private String cfrSectionIdentifier;
    private String cfrSectionName;
    private String classificationPanelCode;
    /**
     * Only the three methods at the end of the class touch this list, so every entry arrives
     * through addItemProductType.
     */
    private ArrayList listProductType = new ArrayList();
    
    //--------------------------------------------------------------------------
    public void setCfrSectionIdentifier(String aCFRSectionIdentifier)
    {
        cfrSectionIdentifier = aCFRSectionIdentifier;
    }
    public String getCfrSectionIdentifier()
    {
        return cfrSectionIdentifier;
    }
    
    //--------------------------------------------------------------------------
    public  void setCfrSectionName(String aCFRSectionName)
    {
        cfrSectionName = aCFRSectionName;
    }
    public String getCfrSectionName()
    {
        return cfrSectionName;
    }
    
    //--------------------------------------------------------------------------
    public void setClassificationPanelCode(String aClassificationPanelCode)
    {
        classificationPanelCode = aClassificationPanelCode;
    }
    public String getClassificationPanelCode()
    {
        return classificationPanelCode;
    }
    
    //--------------------------------------------------------------------------
    public void addItemProductType(CDRH510K_ProductType aProductType)
    {
        // Appends at the end; null and duplicate product types are accepted.
        listProductType.add(aProductType);
    }    
    public int getItemProductTypeCount()
    {
        return listProductType.size();
    }
    public CDRH510K_ProductType getItemProductType(int aIndex)
    {
        CDRH510K_ProductType mResult = null;
        // Index 1 of a one-item list returns null, while a negative index passes this test and get
        // throws IndexOutOfBoundsException.
        if (aIndex < listProductType.size()) {
            mResult = (CDRH510K_ProductType)listProductType.get(aIndex);
        }
        return mResult;
    }
}
//------------------------------------------------------------------------------
