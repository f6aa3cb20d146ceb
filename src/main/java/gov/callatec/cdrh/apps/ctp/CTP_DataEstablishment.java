/*
 * Mutable holder for an establishment: company name, two reference strings, one nested
 * CTP_DataAddress, and phone and fax lists. These are the same fields CTP_DataContact carries,
 * without the personal ones.
 */
package gov.callatec.cdrh.apps.ctp;

import java.util.ArrayList;

/**
 * CTP_DataEstablishment - establishment information
 * <p/>
 * Container class for holding establishment data
 */
public class CTP_DataEstablishment
{
    private String companyName;
    private CTP_DataAddress address;
    private String referenceFEI;
    private String referenceDUNS;
    private ArrayList phoneList;            // array of CTP_DataPhone objects
    private ArrayList faxList;              // array of CTP_DataPhone objects

    public CTP_DataEstablishment()
    {
        clear();
    }

    /**
     * Builds a new address and new lists rather than emptying the old ones, so references fetched
     * earlier stay attached to the old data.
     */
    public void clear()
    {
        companyName = "";
        referenceFEI = "";
        referenceDUNS = "";
        address = new CTP_DataAddress();
        phoneList = new ArrayList();
        faxList = new ArrayList();
    }

    public void setCompanyName(String aCompanyName)
    {
        companyName = aCompanyName;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public CTP_DataAddress getAddressObject()
    {
        return address;
    }

    public void setReferenceFEI(String aReferenceFEI)
    {
        referenceFEI = aReferenceFEI;
    }

    public String getReferenceFEI()
    {
        return referenceFEI;
    }

    public void setReferenceDUNS(String aReferenceDUNS)
    {
        referenceDUNS = aReferenceDUNS;
    }

    public String getReferenceDUNS()
    {
        return referenceDUNS;
    }

    /**
     * Returns the live untyped list; callers add and cast the CTP_DataPhone entries themselves.
     */
    public ArrayList getPhoneList()
    {
        return phoneList;
    }

    public ArrayList getFaxList()
    {
        return faxList;
    }
}
