/*
 * Pairs one attachment with a string about its support for substantial equivalence. Both fields
 * start null and are set and read through plain accessors with no checks.
 */
package gov.callatec.cdrh.apps.cdrh510k;

//------------------------------------------------------------------------------
public class CDRH510K_Reference
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private CDRH510K_Attachment referenceDocument = null;
    private String supportForSubstantialEquivalence;
    
    //--------------------------------------------------------------------------
    public void setReferenceDocument(CDRH510K_Attachment aReferenceDocument)
    {
        // Keeps the caller's instance, so later edits to that attachment are seen through the
        // getter.
        referenceDocument = aReferenceDocument;
    }
    public CDRH510K_Attachment getReferenceDocument()
    {
        return referenceDocument;
    }
    
    //--------------------------------------------------------------------------
    public void setSupportForSubstantialEquivalence(String aSupportForSubstantialEquivalence)
    {
        supportForSubstantialEquivalence = aSupportForSubstantialEquivalence;
    }
    public String getSupportForSubstantialEquivalence()
    {
        return supportForSubstantialEquivalence;
    }
    
}
//------------------------------------------------------------------------------
