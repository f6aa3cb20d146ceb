/*
 * Holds string keys that name the guidance fields. The private constructor keeps the class from
 * being instantiated.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public final class IBF_Guidance
{
    public static final String FIELD_DOCUMENT_TITLE = "DOCUMENT_TITLE";
    public static final String FIELD_OFFICE = "OFFICE";
    public static final String FIELD_DIVISION = "DIVISION";
    public static final String FIELD_WEB_PAGE = "WEB_PAGE";
    
    private IBF_Guidance()
    {
    }
}
