/*
 * Mutable holder for one contact: name parts, occupation, email, company name, two reference
 * strings, one nested CTP_DataAddress, and separate phone and fax lists. Scalar fields are
 * replaced through setters, while the address and both lists have only getters that return the
 * object held, so callers fill them in place. Because clear builds fresh nested objects, the
 * contact never hands out a null address or list of its own.
 */
package gov.callatec.cdrh.apps.ctp;

import java.util.ArrayList;

/**
 * CTP_DataContact - contact information
 * <p/>
 * Container class for holding contact data
 */
public class CTP_DataContact
{
    private String titleName;
    private String firstName;
    private String middleName;
    private String lastName;
    private String suffixGeneration;
    private String suffixGenerationOther;
    private String suffixName;
    private String occupation;
    private String email;
    private String companyName;
    private CTP_DataAddress address;
    private String referenceFEI;
    private String referenceDUNS;
    private ArrayList phoneList;            // array of CTP_DataPhone objects
    private ArrayList faxList;              // array of CTP_DataPhone objects

    public CTP_DataContact()
    {
        clear();
    }

    /**
     * Replaces the address and both lists with new empty objects instead of emptying them, so a
     * reference taken from getAddressObject, getPhoneList or getFaxList before the call keeps the
     * old data and no longer changes this contact; fetch them again afterwards.
     */
    public void clear()
    {
        titleName = "";
        firstName = "";
        middleName = "";
        lastName = "";
        suffixGeneration = "";
        suffixGenerationOther = "";
        suffixName = "";
        occupation = "";
        email = "";
        companyName = "";
        referenceFEI = "";
        referenceDUNS = "";
        address = new CTP_DataAddress();
        phoneList = new ArrayList();
        faxList = new ArrayList();
    }

    public void setTitleName(String aTitleName)
    {
        titleName = aTitleName;
    }

    public String getTitleName()
    {
        return titleName;
    }

    public void setFirstName(String aFirstName)
    {
        firstName = aFirstName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setMiddleName(String aMiddleName)
    {
        middleName = aMiddleName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public void setLastName(String aLastName)
    {
        lastName = aLastName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setSuffixGeneration(String aSuffixGeneration)
    {
        suffixGeneration = aSuffixGeneration;
    }

    public String getSuffixGeneration()
    {
        return suffixGeneration;
    }

    public void setSuffixGenerationOther(String aSuffixGenerationOther)
    {
        suffixGenerationOther = aSuffixGenerationOther;
    }

    public String getSuffixGenerationOther()
    {
        return suffixGenerationOther;
    }

    public void setSuffixName(String aSuffixName)
    {
        suffixName = aSuffixName;
    }

    public String getSuffixName()
    {
        return suffixName;
    }

    public void setOccupation(String aOccupation)
    {
        occupation = aOccupation;
    }

    public String getOccupation()
    {
        return occupation;
    }

    public void setEmail(String aEmail)
    {
        email = aEmail;
    }

    public String getEmail()
    {
        return email;
    }

    public void setCompanyName(String aCompanyName)
    {
        companyName = aCompanyName;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    /**
     * Returns the held address itself, so setters called on it change this contact directly.
     */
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
     * The list is untyped, so entries are added and read as plain objects; readers must cast each
     * one to CTP_DataPhone, and nothing stops other types from being added.
     */
    public ArrayList getPhoneList()
    {
        return phoneList;
    }

    /**
     * Kept apart from the phone list, so a number added here is not seen through getPhoneList.
     */
    public ArrayList getFaxList()
    {
        return faxList;
    }
}
