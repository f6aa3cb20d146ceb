package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;
import java.util.List;

/**
 * AddressBook data structure.<br>   
 * The AddressBook data structure (DS) contains the information used 
 * to define an AddressBook used in an IBF form.
 * 
 */
public class IBF_AB_AddressBook {
  

   /**
    * Companies (List of IBF_AB_CompanyItem objects)
    */
    private List companyList;
    
    /**
     * Country code format
     */
    private String countryCodeFormat;
  
    /**
     * Constructor
     */
    IBF_AB_AddressBook() {
        // Starts with an empty list rather than null, so a fresh book can be iterated without a
        // null check; the constructor is package-private, so only this package creates books.
        companyList = new ArrayList();
    }
    
    /**
     * Set the Company List
     * @param aCompanyList Company List (List of IBF_AB_CompanyItem objects) 
     */
    public void setCompanyList(List aCompanyList) {
        // Stores the caller's list itself, so later changes made through either reference are seen
        // by both; null is accepted and would then be returned by getCompanyList.
        companyList = aCompanyList;
    }

    /**
     * Get the Company List
     * @return Company List (List of IBF_AB_CompanyItem objects)
     */
    public List getCompanyList() {
        return companyList;
    }

    /**
     * Set the Country Code Format
     * @param aCountryCodeFormat Country Code Format
     */
    public void setCountryCodeFormat(String aCountryCodeFormat) {
        countryCodeFormat = aCountryCodeFormat;
    }

    /**
     * Get the Country Code Format
     * @return Country Code Format
     */
    public String getCountryCodeFormat() {
        return countryCodeFormat;
    }

  
}
