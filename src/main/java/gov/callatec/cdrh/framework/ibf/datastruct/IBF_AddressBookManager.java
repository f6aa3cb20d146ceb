/*
 * Keeps the single in-memory address book of companies and their contacts, read from and written
 * back to an addressbook.xml file through XStream. The instance is built eagerly, which loads the
 * file or creates an empty one. getAddressBook reloads the book when the file on disk is newer
 * than the last load or save, while the other methods work on the book already in memory. Adding a
 * company or contact changes only memory, and the caller must call saveAddressBook. The delete
 * methods and stub creation save at once. Legacy establishment and contact items can be converted
 * into the newer company and contact types.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;
import com.thoughtworks.xstream.io.xml.XppDriver;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class IBF_AddressBookManager {

    /**
     * Created when the class loads, so the address book file has been read or created before the
     * first getInstance call returns.
     */
    private static final IBF_AddressBookManager INSTANCE = new IBF_AddressBookManager();
    /**
     * Company name reserved for the stub company that holds contacts with no real company;
     * getAddressBookCompanyList leaves it out.
     */
    public static final String NO_COMPANY_CONTACTS_KEY = "NA";
    
    private final XStream xStream = new XStream(new XppDriver());

    private IBF_AB_AddressBook addressBook;
    /**
     * Time of the last load or successful save; addressBookIsValid compares the file's timestamp
     * against it to detect changes made outside this class.
     */
    private Date lastModified;

    private IBF_AddressBookManager() {
        // Short element names keep the XML free of full class names, and reading an existing file
        // depends on these names staying the same.
        xStream.alias("addressBook", IBF_AB_AddressBook.class);
        xStream.alias("companyItem", IBF_AB_CompanyItem.class);
        xStream.alias("phoneItem", IBF_AB_PhoneItem.class);
        xStream.alias("contactItem", IBF_AB_ContactItem.class);
        xStream.alias("owningBookEntry", IBF_AB_Entry.class);
        // ID_REFERENCES writes an object met a second time, such as an item's back reference to
        // its owning entry, as a reference to an id instead of another copy, so the owner cycle
        // does not recurse.
        xStream.setMode(XStream.ID_REFERENCES);
        // XStream reads only the types it is allowed to: the address book classes.
        xStream.allowTypesByWildcard(new String[] {"gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_*"});
        loadAddressBook();
    }

    public static IBF_AddressBookManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the whole book, overwriting the file; only a successful write advances lastModified,
     * and on IOException the stack trace is printed and the timestamp stays unchanged.
     */
    public void saveAddressBook() {
        String mAddressBookPath = getAddressBookAbsolutePath();
        try {
            PrettyPrintWriter mWriter = new PrettyPrintWriter(new FileWriter(mAddressBookPath));
            try {
                xStream.marshal(addressBook, mWriter);
            } finally {
                // Closing in finally flushes the writer and releases the file even when
                // marshalling fails.
                mWriter.close();
            }
            // Set after the write, so the file's own timestamp is not later than lastModified and
            // getAddressBook does not reload what was just saved.
            lastModified = new Date();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    public IBF_AB_AddressBook getAddressBook() {
        // A reload replaces the book object, so references a caller obtained earlier still point
        // to the old data.
        if(!addressBookIsValid()) {
            loadAddressBook();
        }
        return addressBook;
    }
    
    public List getAddressBookCompanyList() {
        List mCompanies = new ArrayList();
        Iterator i = addressBook.getCompanyList().listIterator();
        while(i.hasNext()) {
            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem)i.next();
            // Skips the stub company and companies with blank names; the result is a new list
            // holding the same company objects as the book.
            if(!mCompanyItem.getCompanyName().equals(NO_COMPANY_CONTACTS_KEY) &&
               !StringUtils.isBlank(mCompanyItem.getCompanyName())) {
                mCompanies.add(mCompanyItem);    
            }
        }
        return mCompanies;
    }
    
    public void setAddressBookCompanyList(List aCompanies) {
        // The old list is emptied before it is replaced, so anyone still holding it sees it empty.
        addressBook.getCompanyList().clear();
        addressBook.setCompanyList(aCompanies);
    }
    
    /**
     * Gathers contacts from every company, the stub included, then sorts them by the contact
     * type's natural ordering; the list is new but the contacts are shared with the book.
     */
    public List getAddressBookContactList() {
        List mAllContacts = new ArrayList();
        Iterator i = addressBook.getCompanyList().listIterator();
        while(i.hasNext()) {
            IBF_AB_CompanyItem mCompany = (IBF_AB_CompanyItem)i.next();
            List mContacts = mCompany.getContactList();
            Iterator j = mContacts.listIterator();
            while(j.hasNext()) {
                IBF_AB_ContactItem mContact = (IBF_AB_ContactItem)j.next();
                mAllContacts.add(mContact);
            }
        }
        Collections.sort(mAllContacts);
        return mAllContacts;
    }

    public IBF_AB_CompanyItem getCompanyByName(String aName) {
        IBF_AB_CompanyItem mCompany = null;
        Iterator i = addressBook.getCompanyList().listIterator();
        // Names are compared with all whitespace removed and case ignored, so "Acme  Corp" finds a
        // company named "acmecorp"; the first match in list order wins, and null is returned when
        // none matches.
        String mNormalizedStr = StringUtils.deleteWhitespace(aName);
        while(i.hasNext()) {
            IBF_AB_CompanyItem mCurrentCompany = (IBF_AB_CompanyItem)i.next();
            String mNormalizedName = StringUtils.deleteWhitespace(mCurrentCompany.getCompanyName());
            if(StringUtils.equalsIgnoreCase(mNormalizedName, mNormalizedStr)) {
                mCompany = mCurrentCompany;
                break;
            }
        }
        return mCompany;
    }

    // this returns the stub company if it exists. 
    // if it doesn't, then create it before returning it
    public IBF_AB_CompanyItem getStubCompany() {
        IBF_AB_CompanyItem mCompany = null;
        Iterator i = addressBook.getCompanyList().listIterator();
        while(i.hasNext()) {
            IBF_AB_CompanyItem mCurrentCompany = (IBF_AB_CompanyItem)i.next();
            // Matched by exact name here, unlike the whitespace- and case-insensitive match in
            // getCompanyByName.
            if(mCurrentCompany.getCompanyName().equals(NO_COMPANY_CONTACTS_KEY)) {
                mCompany = mCurrentCompany;
                break;
            }
        }
        // When no stub exists, one is created with a fresh GUID code, added and saved at once, so
        // the first call writes to disk.
        if(mCompany == null) {
            mCompany = new IBF_AB_CompanyItem();
            mCompany.setCompanyName(NO_COMPANY_CONTACTS_KEY);
            mCompany.setComments("Stub company for containing contacts that are not associated with a company/establishment");
            mCompany.setCode(new IBF_UtilGUID().toString());            
            addressBook.getCompanyList().add(mCompany);
            saveAddressBook();
        }
        return mCompany;
    }
    
    /**
     * Nothing here writes to disk; call saveAddressBook to persist the new contact.
     */
    public int addContactToCompany(IBF_AB_CompanyItem aCompanyItem, IBF_AB_ContactItem aContactItem) {
        int mReturn = -1;
        // Any code already on the contact is replaced by a new GUID, which is then used to find
        // the contact again after sorting.
        String mCode = new IBF_UtilGUID().toString();
        aContactItem.setCode(mCode);
        aContactItem.setOwningBookEntry(aCompanyItem);
        aCompanyItem.getContactList().add(aContactItem);
        // Sorting moves the new contact, so its position is found by scanning for its code; for
        // example, a contact that sorts between two existing ones yields 1.
        Collections.sort(aCompanyItem.getContactList());
        for(int i = 0; i < aCompanyItem.getContactList().size(); i ++) {
            IBF_AB_ContactItem mCompanyItem = (IBF_AB_ContactItem)aCompanyItem.getContactList().get(i);
            if(mCompanyItem.getCode().equals(mCode)) {
                mReturn = i;
                break;
            }
        }
        return mReturn;
    }
    
    /**
     * Follows the same steps as addContactToCompany on the company list: a new GUID code, a sort,
     * and the company's index after sorting. No owner is set and nothing is saved.
     */
    public int addCompany(IBF_AB_CompanyItem aCompanyItem) {
        int mReturn = -1;
        String mCode = new IBF_UtilGUID().toString();
        aCompanyItem.setCode(mCode);
        addressBook.getCompanyList().add(aCompanyItem);
        Collections.sort(addressBook.getCompanyList());
        for(int i = 0; i < addressBook.getCompanyList().size(); i ++) {
            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem)addressBook.getCompanyList().get(i);
            if(mCompanyItem.getCode().equals(aCompanyItem.getCode())) {
                mReturn = i;
                break;
            }
        }
        return mReturn;
    }
    
    /**
     * The break leaves only the inner loop, so every company is searched and the first contact
     * with the code is removed from each company that has one. The book is saved even when nothing
     * matched.
     */
    public void deleteContactByCode(String aCode) {
        Iterator i = addressBook.getCompanyList().listIterator();
        while(i.hasNext()) {
            IBF_AB_CompanyItem mCompany = (IBF_AB_CompanyItem)i.next();
            List mContacts = mCompany.getContactList();
            Iterator j = mContacts.listIterator();
            while(j.hasNext()) {
                IBF_AB_ContactItem mContact = (IBF_AB_ContactItem)j.next();
                if(mContact.getCode().equals(aCode)) {
                    j.remove();
                    break;
                }
            }
        }
        // persist the company list 
        saveAddressBook();
    }

    public void deleteContact(IBF_AB_ContactItem aContact) {
        deleteContactByCode(aContact.getCode());
    }
    
    /**
     * Removes the first company with the code, and its contacts with it, then saves whether or not
     * one matched.
     */
    public void deleteCompanyByCode(String aCode) {
        Iterator i = addressBook.getCompanyList().listIterator();
        while(i.hasNext()) {
            IBF_AB_CompanyItem mCompany = (IBF_AB_CompanyItem)i.next();
            if(mCompany.getCode().equals(aCode)) {
                i.remove();
                break;
            }
        }
        // persist the company list
        saveAddressBook();
    }

    public void deleteCompany(IBF_AB_CompanyItem aCompany) {
        deleteCompanyByCode(aCompany.getCode());
    }
    
    public IBF_AB_ContactItem getContactByFullName(String aFirstName, String aMiddleName, String aLastName) {
        IBF_AB_ContactItem mContactResult = null;
        IBF_AB_ContactItem mCurrentContact = null;
        // Blank search parts act as wildcards: for each contact, only the name parts given in the
        // search are used to build the compared name, and both names use the same formatter.
        // Searching first "Ann" and last "Lee" with a blank middle therefore matches "Ann B Lee".
        // The comparison ignores case, and the first match in the sorted contact list wins.
        String mContactSearchName = IBF_UtilStrFormat.buildFullNameLastFirst(aFirstName, aMiddleName, aLastName);
        String mContactFullName = "";
        List mContacts = getAddressBookContactList();
        Iterator i = mContacts.listIterator();
        while(i.hasNext()) {
            mCurrentContact = (IBF_AB_ContactItem)i.next();
            mContactFullName = IBF_UtilStrFormat.buildFullNameLastFirst(
                    StringUtils.isNotBlank(aFirstName) ? mCurrentContact.getFirstName() : "", 
                    StringUtils.isNotBlank(aMiddleName) ? mCurrentContact.getMiddleName() : "", 
                    StringUtils.isNotBlank(aLastName) ? mCurrentContact.getLastName() : "");
            if(mContactFullName.equalsIgnoreCase(mContactSearchName)) {
                mContactResult = mCurrentContact;
                break;
            }
        }
        return mContactResult;
    }
    
    /**
     * Builds a new company from a legacy establishment without adding it to the book; the caller
     * decides whether to add and save it.
     */
    public IBF_AB_CompanyItem convertLegacyEstablishmentItem(IBF_EstablishmentItem aEstablishmentItem) {
        IBF_AB_CompanyItem mCompanyItem = new IBF_AB_CompanyItem();
        mCompanyItem.setCode(new IBF_UtilGUID().toString());
        mCompanyItem.setCompanyName(aEstablishmentItem.getEstablishmentName());
        mCompanyItem.setDivisionName(aEstablishmentItem.getDivisionName());
        mCompanyItem.setInternetHomePage(aEstablishmentItem.getInternetHomePage());
        mCompanyItem.setFEINumber(aEstablishmentItem.getReferenceNumbers().getFEI());
        mCompanyItem.setCFNNumber(aEstablishmentItem.getReferenceNumbers().getCFN());
        mCompanyItem.setDUNSNumber(aEstablishmentItem.getReferenceNumbers().getDUNS());
        mCompanyItem.setOwnerNumber(aEstablishmentItem.getReferenceNumbers().getOwner());
        mCompanyItem.setRegistrationNumber(aEstablishmentItem.getReferenceNumbers().getRegistration());
        mCompanyItem.setComments(aEstablishmentItem.getEstablishmentComment());
        
        IBF_AB_AddressItem mMainAddress = new IBF_AB_AddressItem();
        // The legacy country name is stored as the country code, and the state value goes into
        // stateCode for a US country and into provinceName otherwise.
        mMainAddress.setCountryCode(aEstablishmentItem.getPhysicalAddress().getCountryName());
        mMainAddress.setAddressLine1(aEstablishmentItem.getPhysicalAddress().getLine1());
        mMainAddress.setAddressLine2(aEstablishmentItem.getPhysicalAddress().getLine2());
        mMainAddress.setCityName(aEstablishmentItem.getPhysicalAddress().getCityName());
        if(IBF_UtilCountryList.isUSCountryCode(aEstablishmentItem.getPhysicalAddress().getCountryName())) {
            mMainAddress.setStateCode(aEstablishmentItem.getPhysicalAddress().getStateName());
        } else {
            mMainAddress.setProvinceName(aEstablishmentItem.getPhysicalAddress().getStateName());
        }
        mMainAddress.setPostalCode(aEstablishmentItem.getPhysicalAddress().getZipCode());
        
        IBF_AB_AddressItem mMailingAddress = new IBF_AB_AddressItem();
        mMailingAddress.setCountryCode(aEstablishmentItem.getMailingAddress().getCountryName());
        mMailingAddress.setAddressLine1(aEstablishmentItem.getMailingAddress().getLine1());
        mMailingAddress.setAddressLine2(aEstablishmentItem.getMailingAddress().getLine2());
        mMailingAddress.setCityName(aEstablishmentItem.getMailingAddress().getCityName());
        if(IBF_UtilCountryList.isUSCountryCode(aEstablishmentItem.getMailingAddress().getCountryName())) {
            mMailingAddress.setStateCode(aEstablishmentItem.getMailingAddress().getStateName());
        } else {
            mMailingAddress.setProvinceName(aEstablishmentItem.getMailingAddress().getStateName());
        }
        mMailingAddress.setPostalCode(aEstablishmentItem.getMailingAddress().getZipCode());

        mCompanyItem.setMainAddress(mMainAddress);
        mCompanyItem.setMailingAddress(mMailingAddress);
        
        String mPhysicalTelehpone = aEstablishmentItem.getPhysicalAddress().getTelephoneNumber();
        String mMailingTelephone = aEstablishmentItem.getMailingAddress().getTelephoneNumber();
        
        // Each non-blank number becomes its own item, holding the number, the country and a
        // trailing separator, e.g. "555-0100|US|"; a blank number adds no item.
        if(StringUtils.isNotBlank(mPhysicalTelehpone)) {
            IBF_AB_PhoneItem mPhoneItem = new IBF_AB_PhoneItem();
            mPhoneItem.setOwningBookEntry(mCompanyItem);
            mPhoneItem.setPhoneLocationType(IBF_AB_PhoneItem.TYPE_PHYSICAL_LOCATION_PHONE);
            mPhoneItem.setPhoneNumber(mPhysicalTelehpone + "|" + aEstablishmentItem.getPhysicalAddress().getCountryName() + "|");
            mCompanyItem.getPhoneList().add(mPhoneItem);
        }
        if(StringUtils.isNotBlank(mMailingTelephone)) {
            IBF_AB_PhoneItem mPhoneItem = new IBF_AB_PhoneItem();
            mPhoneItem.setOwningBookEntry(mCompanyItem);
            mPhoneItem.setPhoneLocationType(IBF_AB_PhoneItem.TYPE_MAILING_LOCATION_PHONE);
            mPhoneItem.setPhoneNumber(mMailingTelephone + "|" + aEstablishmentItem.getMailingAddress().getCountryName() + "|");
            mCompanyItem.getPhoneList().add(mPhoneItem);
        }
        
        String mPhysicalFax = aEstablishmentItem.getPhysicalAddress().getFaxNumber();
        String mMailingFax = aEstablishmentItem.getMailingAddress().getFaxNumber();

        // Fax numbers use the same phone item type and the same format, and the location flag
        // tells physical from mailing.
        if(StringUtils.isNotBlank(mPhysicalFax)) {
            IBF_AB_PhoneItem mFaxItem = new IBF_AB_PhoneItem();
            mFaxItem.setOwningBookEntry(mCompanyItem);
            mFaxItem.setPhoneLocationType(IBF_AB_PhoneItem.TYPE_PHYSICAL_LOCATION_PHONE);
            mFaxItem.setPhoneNumber(mPhysicalFax + "|" + aEstablishmentItem.getPhysicalAddress().getCountryName() + "|");
            mCompanyItem.getFaxList().add(mFaxItem);
        }
        if(StringUtils.isNotBlank(mMailingFax)) {
            IBF_AB_PhoneItem mFaxItem = new IBF_AB_PhoneItem();
            mFaxItem.setOwningBookEntry(mCompanyItem);
            mFaxItem.setPhoneLocationType(IBF_AB_PhoneItem.TYPE_MAILING_LOCATION_PHONE);
            mFaxItem.setPhoneNumber(mMailingFax + "|" + aEstablishmentItem.getMailingAddress().getCountryName() + "|");
            mCompanyItem.getFaxList().add(mFaxItem);
        }
        return mCompanyItem;
    }
    
    /**
     * Copies a legacy contact's identification, e-mail and comments. Its addresses are not copied,
     * only their phone and fax numbers, in the same number|country| format used for
     * establishments. The result is not added to any company.
     */
    public IBF_AB_ContactItem convertLegacyContactItem(IBF_ContactItem aContactItem) {
        IBF_AB_ContactItem mContactItem = new IBF_AB_ContactItem();
        mContactItem.setCode(new IBF_UtilGUID().toString());
        mContactItem.setTitleName(aContactItem.getContactIdentification().getTitleName());
        mContactItem.setFirstName(aContactItem.getContactIdentification().getFirstName());
        mContactItem.setMiddleName(aContactItem.getContactIdentification().getMiddleName());
        mContactItem.setLastName(aContactItem.getContactIdentification().getLastName());
        mContactItem.setGenerationalSuffix(aContactItem.getContactIdentification().getSuffixGeneration());
        mContactItem.setProfessionalSuffix(aContactItem.getContactIdentification().getSuffixName());
        mContactItem.setOccupationTitle(aContactItem.getContactIdentification().getOccupationTitle());
        mContactItem.setEmailAddress(aContactItem.getContactIdentification().getEmailAddress());
        mContactItem.setComments(aContactItem.getContactComment());

        String mPhysicalTelehpone = aContactItem.getPhysicalAddress().getTelephoneNumber();
        String mMailingTelephone = aContactItem.getMailingAddress().getTelephoneNumber();
        
        if(StringUtils.isNotBlank(mPhysicalTelehpone)) {
            IBF_AB_PhoneItem mPhoneItem = new IBF_AB_PhoneItem();
            mPhoneItem.setOwningBookEntry(mContactItem);
            mPhoneItem.setPhoneLocationType(IBF_AB_PhoneItem.TYPE_PHYSICAL_LOCATION_PHONE);
            mPhoneItem.setPhoneNumber(mPhysicalTelehpone + "|" + aContactItem.getPhysicalAddress().getCountryName() + "|");
            mContactItem.getPhoneList().add(mPhoneItem);
        }
        if(StringUtils.isNotBlank(mMailingTelephone)) {
            IBF_AB_PhoneItem mPhoneItem = new IBF_AB_PhoneItem();
            mPhoneItem.setOwningBookEntry(mContactItem);
            mPhoneItem.setPhoneLocationType(IBF_AB_PhoneItem.TYPE_MAILING_LOCATION_PHONE);
            mPhoneItem.setPhoneNumber(mMailingTelephone + "|" + aContactItem.getMailingAddress().getCountryName() + "|");
            mContactItem.getPhoneList().add(mPhoneItem);
        }
        
        String mPhysicalFax = aContactItem.getPhysicalAddress().getFaxNumber();
        String mMailingFax = aContactItem.getMailingAddress().getFaxNumber();

        if(StringUtils.isNotBlank(mPhysicalFax)) {
            IBF_AB_PhoneItem mFaxItem = new IBF_AB_PhoneItem();
            mFaxItem.setOwningBookEntry(mContactItem);
            mFaxItem.setPhoneLocationType(IBF_AB_PhoneItem.TYPE_PHYSICAL_LOCATION_PHONE);
            mFaxItem.setPhoneNumber(mPhysicalFax + "|" + aContactItem.getPhysicalAddress().getCountryName() + "|");
            mContactItem.getFaxList().add(mFaxItem);
        }
        if(StringUtils.isNotBlank(mMailingFax)) {
            IBF_AB_PhoneItem mFaxItem = new IBF_AB_PhoneItem();
            mFaxItem.setOwningBookEntry(mContactItem);
            mFaxItem.setPhoneLocationType(IBF_AB_PhoneItem.TYPE_MAILING_LOCATION_PHONE);
            mFaxItem.setPhoneNumber(mMailingFax + "|" + aContactItem.getMailingAddress().getCountryName() + "|");
            mContactItem.getFaxList().add(mFaxItem);
        }
        return mContactItem;
    }
    

    // PRIVATE METHODS
    private void loadAddressBook() {
        String mAddressBookPath = getAddressBookAbsolutePath();
        try {
            // Read before the existence check; for a missing file File.lastModified gives 0, and
            // the save below then replaces it with the current time.
            lastModified = new Date(new File(mAddressBookPath).lastModified());
            File mFile = new File(mAddressBookPath);
            if(!mFile.exists()) {
                // create an empty xml address book
                addressBook = new IBF_AB_AddressBook();
                // A missing file is created at once with an empty book.
                saveAddressBook();
            } else {
                addressBook = (IBF_AB_AddressBook)xStream.fromXML(new FileInputStream(mAddressBookPath));
            }
        } catch(IOException ioe) {
            // After an IOException the previous book stays in place, which is null on the first
            // load.
            System.err.println("Unable to load address book " + mAddressBookPath);
            ioe.printStackTrace();
        }
    }

    private boolean addressBookIsValid() {
        boolean mIsValid = false;
        // Commons IO reports false for a missing file, so a deleted file counts as valid and does
        // not trigger a reload.
        boolean mFileModified = FileUtils.isFileNewer(new File(getAddressBookAbsolutePath()), lastModified);
        if(!mFileModified) {
            mIsValid = true;
        }
        return mIsValid;

    }

    private String getAddressBookAbsolutePath() {
        // The configured location is joined without a separator, so it must already end with one.
        return IBF_Util.getContactAddressBookLocation() + "addressbook.xml";
    }
    
}
