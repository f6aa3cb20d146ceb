/*
 * Holds the references section: a string flag that starts as "false" and a list of reference
 * entries. The entries are reached through the live list or through add, count and index
 * accessors. The flag and the list are set independently.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

//------------------------------------------------------------------------------
public class CDRH510K_ReferencesSection
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private String referencesExistStatus = "false";
    /**
     * Created once and never replaced, so getReferenceList never returns null; it is raw and
     * accepts any object.
     */
    private ArrayList listReference  = new ArrayList();
    
    //--------------------------------------------------------------------------
    public void setReferencesExistStatus(String aReferencesExistStatus)
    {
        // Not checked against the list, so "false" can sit beside a non-empty list and "true"
        // beside an empty one; any string, or null, replaces the default.
        referencesExistStatus = aReferencesExistStatus;
    }
    public String getReferencesExistStatus()
    {
        return referencesExistStatus;
    }
    
    //--------------------------------------------------------------------------
    public ArrayList getReferenceList()
    {
        return listReference;
    }
    public void addItemReference(CDRH510K_Reference aReference)
    {
        listReference.add(aReference);
    }
    public int getItemReferenceCount()
    {
        return listReference.size();
    }
    public CDRH510K_Reference getItemReference(int aIndex)
    {
        CDRH510K_Reference mResult = null;
        // An index at or past the size returns null; a negative index passes this test and get
        // throws IndexOutOfBoundsException.
        if (aIndex < listReference.size()) {
            mResult = (CDRH510K_Reference)listReference.get(aIndex);
        }
        return mResult;
    }
}
//------------------------------------------------------------------------------
