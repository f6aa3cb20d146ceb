package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * IBF_AB_CompanyItem class.<br>   
 * The IBF_AB_CompanyItem data structure (DS) contains the information used 
 * to represent an IBF_AB_CompanyItem used in an IBF form.
 * 
 */
public class IBF_AB_CompanyItem implements IBF_AB_Entry, Comparable {
     
    /**
     * Identifiers accepted by getValueOf; each picks one displayed column value, and any other
     * number yields an empty string.
     */
    public static final int NAME                  = 0;
    public static final int DIVISION              = 1;
    public static final int MAIN_ADDRESS_COUNTRY  = 2;
    public static final int MAIN_ADDRESS_LINE_1   = 3;
    public static final int MAIN_ADDRESS_CITY     = 4;
    public static final int MAIN_ADDRESS_STATE    = 5;
    public static final int MAIN_ADDRESS_POSTAL_CODE = 6;  
    public static final int PHONE_NUMBER = 7;
     
    /**
     * The Code of the Company.
     */
    private String code;
     
    /**
    * The Name of the Company.
    */
    private String companyName;
    
    /**
     * The Division of the Company.
     */
    private String divisionName;

    /**
     * The Web site of the Company.
     */
    private String internetHomePage;

    /**
     * The Phones of the Company (List of IBF_AB_PhoneItem objects).
     */
    private ArrayList phoneList;

    /**
     * The Faxes of the Company (List of IBF_AB_PhoneItem objects).
     */
    private ArrayList faxList;

    /**
     * The FEI number of the Company.
     */
    private String feiNumber;
     
    /**
     * The CFN number of the Company.
     */
    private String cfnNumber;

    /**
     * The registration number of the Company.
     */
    private String registrationNumber;
     
    /**
     * The owner number of the Company.
     */
    private String ownerNumber;
     
    /**
     * The DUNS number of the Company.
     */
    private String dunsNumber;
     
    /**
     * The main address of the Company.
     */
    private IBF_AB_AddressItem mainAddress;
    
    /**
     * The mailing address of the Company.
     */
    private IBF_AB_AddressItem mailingAddress;
    
    /**
     * The comments for the Company.
     */
    private String comments;
  
    /**
     * The contacts of the Company.
     */
    private ArrayList contactList;
     
    /**
     * Constructor
     * Initialize all of the company item member data to default values.
     */
    public IBF_AB_CompanyItem() {
        // Fields start as empty strings and empty lists so the trimming setters can compare
        // against them without a null check.
        code = "";
        companyName = "";
        divisionName = "";
        internetHomePage = "";
        phoneList = new ArrayList();
        faxList = new ArrayList();
        feiNumber = "";
        cfnNumber = "";
        registrationNumber = "";
        ownerNumber = "";
        dunsNumber = "";
        mainAddress = new IBF_AB_AddressItem();
        mailingAddress = new IBF_AB_AddressItem();
        comments = "";
        contactList = new ArrayList();
    }
     
    /**
    * Get the code of the company.
    * @return The code of the company.
    */
    public String getCode() {
        return code;
    }
 
    /**
     * Sets the code of the company.
     * @param aCode The code of the company.
     * @return The code that was set.
     */
    public String setCode(String aCode) {
        // Unlike the other string setters, the code is stored untrimmed and may be null; equals
        // and hashCode depend on it alone.
        code = aCode;
        return aCode;
    }
     
    /**
     * Set the name of the company.
     * @param aCompanyName The name of the company.
     */
    public void setCompanyName(String aCompanyName) {
        String mCompanyName = aCompanyName.trim();
        if (!companyName.equals(mCompanyName)) {
           companyName = mCompanyName;
        }
    }
 
    /**
     * Get the name of the company.
     * @return The name of the company.
     */
    public String getCompanyName() {
        // A stored "NA" is reported as an empty name, and a null name also reads as empty, so
        // callers always get a non-null string.
        String mCompanyName = "";
        if (companyName != null) {
            if (!companyName.equals("NA")) {
                mCompanyName = companyName;
            }
        }
       return mCompanyName;
    }
        
    /**
     * Set the division name of the company.
     * @param aDivisionName The division name of the company.
     */
    public void setDivisionName(String aDivisionName) {
        String mDivisionName = aDivisionName.trim();
        if (!divisionName.equals(mDivisionName)) {
           divisionName = mDivisionName;
        }
    }
 
    /**
     * Get the division name of the company.
     * @return The division name of the company.
     */
    public String getDivisionName() {
       return divisionName;
    }
 
    /**
     * Set the internet home page of the company.
     * @param aInternetHomePage The internet home page of the company.
     */
    public void setInternetHomePage(String aInternetHomePage) {
        String mInternetHomePage = aInternetHomePage.trim();
        if (!internetHomePage.equals(mInternetHomePage)) {
           internetHomePage = mInternetHomePage;
        }
    }
  
    /**
     * Get the internet home page of the company.
     * @return The internet home page of the company.
     */
    public String getInternetHomePage() {
        return internetHomePage;
    }
 
    /**
     * Set the FEI number of the company.
     * @param aFEINumber The FEI number of the company.
     */
    public void setFEINumber(String aFEINumber) {
        String mFEINumber = aFEINumber.trim();
        if (!feiNumber.equals(mFEINumber)) {
           feiNumber = mFEINumber;
        }
    }

    /**
     * Get the FEI number of the company.
     * @return The FEI number of the company.
     */
    public String getFEINumber() {
        return feiNumber;
    }
 
    /**
     * Set the CFN number of the company.
     * @param aCFNNumber The CFN number of the company.
     */
    public void setCFNNumber(String aCFNNumber) {
        String mCFNNumber = aCFNNumber.trim();
        if (!cfnNumber.equals(mCFNNumber)) {
           cfnNumber = mCFNNumber;
        }
    }

    /**
     * Get the CFN number of the company.
     * @return The CFN number of the company.
     */
    public String getCFNNumber() {
        return cfnNumber;
    }
 
    /**
     * Set the Registration number of the company.
     * @param aRegistrationNumber The Registration number of the company.
     */
    public void setRegistrationNumber(String aRegistrationNumber) {
        String mRegistrationNumber = aRegistrationNumber.trim();
        if (!registrationNumber.equals(mRegistrationNumber)) {
           registrationNumber = mRegistrationNumber;
        }
    }
  
    /**
     * Get the registration number of the company.
     * @return The registration number of the company.
     */
    public String getRegistrationNumber() {
        return registrationNumber;
    }
 
    /**
     * Set the Owner number of the company.
     * @param aOwnerNumber The Owner number of the company.
     */
    public void setOwnerNumber(String aOwnerNumber) {
        String mOwnerNumber = aOwnerNumber.trim();
        if (!ownerNumber.equals(mOwnerNumber)) {
           ownerNumber = mOwnerNumber;
        }
    }
  
    /**
     * Get the owner number of the company.
     * @return The owner number of the company.
     */
    public String getOwnerNumber() {
        return ownerNumber;
    }

    /**
     * Set the DUNS number of the company.
     * @param aDUNSNumber The DUNS number of the company.
     */
    public void setDUNSNumber(String aDUNSNumber) {
        String mDUNSNumber = aDUNSNumber.trim();
        if (!dunsNumber.equals(mDUNSNumber)) {
           dunsNumber = mDUNSNumber;
        }
    }

    /**
     * Get the DUNS number of the company.
     * @return The DUNS number of the company.
     */
    public String getDUNSNumber() {
        return dunsNumber;
    }
 
    /**
     * Get the Main Address of the company.
     * @return The Main Address of the company.
     */
    public IBF_AB_AddressItem getMainAddress() {
        return mainAddress;
    }
 
    /**
     * Sets the Main Address of the company.
     * @param aMainAddress The Main Address of the company.
     */
    public void setMainAddress(IBF_AB_AddressItem aMainAddress) {
        mainAddress = aMainAddress;
    }
 
    /**
     * Get the Mailing Address of the company.
     * @return The Mailing Address of the company.
     */
    public IBF_AB_AddressItem getMailingAddress() {
        return mailingAddress;
    }
 
    /**
     * Sets the Mailing Address of the company.
     * @param aMailingAddress The Mailing Address of the company.
     */
    public void setMailingAddress(IBF_AB_AddressItem aMailingAddress) {
        mailingAddress = aMailingAddress;
    }

    /**
     * Set the comments of the company.
     * @param aComments The comments of the company.
     */
    public void setComments(String aComments) {
        String mComments = aComments.trim();
        if (!comments.equals(mComments)) {
           comments = mComments;
        }
    }
 
    /**
     * Get the comments of the company.
     * @return The comments of the company.
     */
    public String getComments() {
       return comments;
    }
 
    public void setPhoneList(ArrayList aPhoneList) {
        phoneList = aPhoneList;
    }
     
    public ArrayList getPhoneList() {
        return phoneList;
    }

    public void setFaxList(ArrayList aFaxList) {
        faxList = aFaxList;
    }
     
    public ArrayList getFaxList() {
        return faxList;
    }

    /**
     * These setters store the value as given, without the trimming done by setFEINumber,
     * setCFNNumber and setDUNSNumber, so null or padded values can enter here.
     */
    public void setFeiNumber(String aFeiNumber) {
        feiNumber = aFeiNumber;
    }
     
    public void setCfnNumber(String aCfnNumber) {
        cfnNumber = aCfnNumber;
    }
 
    public void setDunsNumber(String aDunsNumber) {
        dunsNumber = aDunsNumber;
    }

    public void setContactList(ArrayList aContactList) {
        contactList = aContactList;
    }

    public ArrayList getContactList(){
        return contactList;
    }

    public Object getValueOf(int aValueId) {
        // The default is an empty string, returned for unknown identifiers, a null main address,
        // or an empty phone list.
        Object mValue = "";
        IBF_ValidFormatPhone mValidPhoneFrmt = new IBF_ValidFormatPhone();
               
        if (aValueId == NAME) {
            mValue = companyName;
        }
        else if (aValueId == DIVISION) {
            mValue = divisionName;
        }
        else if ((aValueId == MAIN_ADDRESS_COUNTRY) &&    
                (mainAddress !=  null)) {
            mValue = mainAddress.getCountryCode();
        }
        else if ((aValueId == MAIN_ADDRESS_LINE_1) &&    
                 (mainAddress !=  null)) {
            mValue = mainAddress.getAddressLine1();
        }
        else if ((aValueId == MAIN_ADDRESS_CITY) &&    
                 (mainAddress !=  null)) {
            mValue = mainAddress.getCityName();
        }
        else if ((aValueId == MAIN_ADDRESS_STATE) &&    
                 (mainAddress !=  null)) {
            // The state code takes priority; the province name is used only when the state code is
            // blank, and if both are blank the result stays empty.
            if (StringUtils.isNotBlank(mainAddress.getStateCode())) {
                mValue = mainAddress.getStateCode();
            }
            else if (StringUtils.isNotBlank(mainAddress.getProvinceName())) {
                mValue = mainAddress.getProvinceName();
            }
        }
        else if ((aValueId == MAIN_ADDRESS_POSTAL_CODE) &&    
                 (mainAddress !=  null)) {
            mValue = mainAddress.getPostalCode();
        }
        else if ((aValueId == PHONE_NUMBER) &&
                 (phoneList.size() > 0)) {
            // Only the first phone entry is shown; a null first entry leaves the value empty.
            IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem)phoneList.get(0);
            if (mPhoneItem != null) {
                mValue = mValidPhoneFrmt.formatPhone(mPhoneItem.getPhoneNumber());
            }
        }   
        return mValue;
    }

    /**
     * Resets everything except the code, so equality and hashing, which use the code alone, are
     * unchanged after clearing; the contact list is also kept.
     */
    public void clear() {
        companyName = "";
        divisionName = "";
        internetHomePage = "";
        phoneList = new ArrayList();
        faxList = new ArrayList();
        feiNumber = "";
        cfnNumber = "";
        registrationNumber = "";
        ownerNumber = "";
        dunsNumber = "";
        mainAddress = new IBF_AB_AddressItem();
        mailingAddress = new IBF_AB_AddressItem();
        comments = ""; 
    }


    public IBF_ReferenceNumbersItem getAllReferenceNumbers() {
        IBF_ReferenceNumbersItem mRefNumbers = new IBF_ReferenceNumbersItem();

        mRefNumbers.setFEI(feiNumber);
        mRefNumbers.setCFN(cfnNumber);
        mRefNumbers.setDUNS(dunsNumber);
        mRefNumbers.setOwner(ownerNumber);
        mRefNumbers.setRegistration(registrationNumber);

        return mRefNumbers;
    }

    /**
     * Returns an IBF_AddressItem that contains the mailing address
     * values
     * @return IBF_AddressItem Mailing Address values stored in
     * the current company item object.
     */
    public IBF_AddressItem getLegacyMailingAddressItem() {
        String mCountryCode = mailingAddress.getCountryCode();
        
        IBF_AddressItem mAddressItem = new IBF_AddressItem();

        mAddressItem.setCountryName(mCountryCode);
        mAddressItem.setEstablishmentName(companyName);
        mAddressItem.setDivisionName(divisionName);
        mAddressItem.setLine1(mailingAddress.getAddressLine1());
        mAddressItem.setLine2(mailingAddress.getAddressLine2());
        mAddressItem.setCityName(mailingAddress.getCityName());
        mAddressItem.setStateName(mailingAddress.getStateCode());
        // A blank state falls back to the province, except when the country text is exactly "USA";
        // the country is passed through here with no standard conversion.
        if (!mAddressItem.getCountryName().equals("USA") && "".equals(mAddressItem.getStateName())) {
            mAddressItem.setStateName(mailingAddress.getProvinceName());
        }
        mAddressItem.setZipCode(mailingAddress.getPostalCode());

        // Phone Item
        if (phoneList.size() > 0) {
            // Takes the first phone whose location type is "M" and keeps only the text before the
            // first "|"; for "555-0100|12" that is "555-0100". If none match, no number is set.
            Iterator i = phoneList.listIterator();
            IBF_AB_PhoneItem mPhoneItem;
            while (i.hasNext()) {
                mPhoneItem = (IBF_AB_PhoneItem)i.next();
                // A null location type on any entry checked here throws NullPointerException.
                if (mPhoneItem.getPhoneLocationType().equals("M")) {
                    mAddressItem.setTelephoneNumber(StringUtils.substringBefore(mPhoneItem.getPhoneNumber(), "|"));
                    break;
                }
            }
        }

        // Fax Item
        if (faxList.size() > 0) {
            Iterator i = faxList.listIterator();
            IBF_AB_PhoneItem mFaxItem;
            while (i.hasNext()) {
                mFaxItem = (IBF_AB_PhoneItem)i.next();
                if (mFaxItem.getPhoneLocationType().equals("M")) {
                    mAddressItem.setFaxNumber(StringUtils.substringBefore(mFaxItem.getPhoneNumber(), "|"));
                    break;
                }
            }
        }

        return mAddressItem;
    }

    /**
     * Returns an IBF_AddressItem that contains the main address
     * values
     * @return IBF_AddressItem Main Address values stored in
     * the current company item object.
     */
    public IBF_AddressItem getLegacyPhysicalAddressItem() {
        String mCountryCode = mainAddress.getCountryCode();
        // Depends on the application window being an IBF_MainOutlineScreen with a loaded template;
        // otherwise the cast or the template lookup fails.
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)IBF_GUI.getInstance().getAppWindow();
        int mCountryStandard = IBF_UtilStr.StringToInt(mAppFrame.getTemplateItem().getTemplateCountryCodeStandard());

        // A standard of 0 means none is set, and is treated like the two-letter FIPS standard.
        // Only three-character codes are converted; other lengths pass through unchanged.
        if (mCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2 ||
            mCountryStandard == 0) { // no standard set: use FIPS
            if (mCountryCode.length() == 3) { // alpha-3genc -> 2fips
                mCountryCode = IBF_UtilCountryList.getCountryValue(IBF_UtilCountryList.COUNTRY_CODE_STD_GENC,
                                                                    mCountryCode,IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2);
            }
        }
        else if (mCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_ISO3166_2) {
            if (mCountryCode.length() == 3) {
                // The source standard here is GENC and the target is two-letter ISO.
                mCountryCode = IBF_UtilCountryList.getCountryValue(IBF_UtilCountryList.COUNTRY_CODE_STD_GENC,
                                                                    mCountryCode,IBF_UtilCountryList.COUNTRY_CODE_STD_ISO3166_2);
            }
        }

        IBF_AddressItem mAddressItem = new IBF_AddressItem();

        mAddressItem.setCountryName(mCountryCode);
        mAddressItem.setEstablishmentName(companyName);
        mAddressItem.setDivisionName(divisionName);
        mAddressItem.setLine1(mainAddress.getAddressLine1());
        mAddressItem.setLine2(mainAddress.getAddressLine2());
        mAddressItem.setCityName(mainAddress.getCityName());
        mAddressItem.setStateName(mainAddress.getStateCode());
        if (!mAddressItem.getCountryName().equals("USA") && "".equals(mAddressItem.getStateName())) {
            mAddressItem.setStateName(mainAddress.getProvinceName());
        }
        mAddressItem.setZipCode(mainAddress.getPostalCode());

        // Phone Item
        if (phoneList.size() > 0) {
            Iterator i = phoneList.listIterator();
            IBF_AB_PhoneItem mPhoneItem;
            while (i.hasNext()) {
                mPhoneItem = (IBF_AB_PhoneItem)i.next();
                // For the physical address a location type of "P" or a blank type qualifies; the
                // blank test runs after equals, so a null type throws before reaching it.
                if (mPhoneItem.getPhoneLocationType().equals("P") ||
                    StringUtils.isBlank(mPhoneItem.getPhoneLocationType())) {
                    mAddressItem.setTelephoneNumber(StringUtils.substringBefore(mPhoneItem.getPhoneNumber(), "|"));
                    break;
                }
            }
        }
        
        // Fax Item
        if (faxList.size() > 0) {
            Iterator i = faxList.listIterator();
            IBF_AB_PhoneItem mFaxItem;
            while (i.hasNext()) {
                mFaxItem = (IBF_AB_PhoneItem)i.next();
                if (mFaxItem.getPhoneLocationType().equals("P") ||
                    StringUtils.isBlank(mFaxItem.getPhoneLocationType())) {
                    mAddressItem.setFaxNumber(StringUtils.substringBefore(mFaxItem.getPhoneNumber(), "|"));
                    break;
                }
            }
        }

        return mAddressItem;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof IBF_AB_CompanyItem)) {
            return false;
        }

        IBF_AB_CompanyItem other = (IBF_AB_CompanyItem)object;

        // Identity rests on the code only: two companies with the same code are equal whatever
        // their names, and hashCode uses the code alone to stay consistent.
        if(code == null ? other.code != null : !code.equals(other.code)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        final int PRIME = 37;
        int result = 1;
          
        result = result * PRIME + (code == null ? 0 : code.hashCode());
    
        return result;
    }

    public int compareTo(Object o) {
        // Any non-company object compares as greater than this one. Ordering is by name, so items
        // equal under equals can compare non-zero and the reverse, and a stored "NA" name is
        // compared against the other item's empty string.
        int mReturn = -1;
        if (o instanceof IBF_AB_CompanyItem) {

            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem)o;
            mReturn = companyName.compareTo(mCompanyItem.getCompanyName());
        }
        return mReturn;
    }
}
