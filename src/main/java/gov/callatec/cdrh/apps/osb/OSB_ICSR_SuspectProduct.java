/*
 * Wraps one ordered raw list of OSB_ICSR_Product entries with add, count, indexed get, remove and
 * remove-all helpers; the constructor runs clear so the list exists before the first add.
 */
package gov.callatec.cdrh.apps.osb;

import java.util.ArrayList;

public class OSB_ICSR_SuspectProduct {
    private ArrayList listSuspectProducts;
    
     public OSB_ICSR_SuspectProduct()
    {
        clear();
    }
    
    public void  clear()
    {
        listSuspectProducts = new ArrayList();
    }
   
    public void addListSuspectProducts(OSB_ICSR_Product listSuspectProductItem)
    {
        listSuspectProducts.add(listSuspectProductItem);
    }

    public int getListSuspectProductsCount()
    {
        return(listSuspectProducts.size());
    }
    
    public OSB_ICSR_Product getListSuspectProducts(int aIndex)
    {
        OSB_ICSR_Product mResult = null;
        // An index at or past the count returns null rather than throwing.
        if(aIndex < listSuspectProducts.size()){
            mResult = (OSB_ICSR_Product)listSuspectProducts.get(aIndex);
        }
        return(mResult);
    }
    
    public ArrayList getListSuspectProducts()
    {
        // Same name as the indexed getter but without arguments; returns the live list, so changes
        // through it affect the count and lookups.
        return(listSuspectProducts);
    }
    
    public void deletListSuspectProducts(int aIndex)
    {
        if(aIndex < listSuspectProducts.size()){
            listSuspectProducts.remove(aIndex);
        }
    }
    
    public void deleteAllListSuspectProducts()
    {
        listSuspectProducts.clear();
    }   
}
