package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class SUB_Main extends ESF_Main {

  /**
   * This holds one candidate company for the contact being migrated, together with its score. The
   * score is the total of the weights for the fields that match.
   */
  private class AddressBookParentMatch {
    private IBF_AB_CompanyItem parent;
    private double score = 0.00;
    public void setParent(IBF_AB_CompanyItem parent) {
        this.parent = parent;
    }

    public IBF_AB_CompanyItem getParent() {
        return parent;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }
    
    public void addToScore(double aValue) {
        score += aValue;
    }

  };
  
  /**
   * This builds the address book from the legacy elist.xml and clist.xml files. Every legacy
   * contact ends up under exactly one company: the best-scoring match, a company created from the
   * contact's own establishment fields, or the stub company.
   */
  private void migrateContactsToAddressBook() {
    /*
      *
      * Phase 1: Load the legacy establishment and contact lists from disk
      * Phase 2: Convert each separate Company into a new AB_CompanyItem
      * Phase 3: Get the stub Company ("No Company")
      * Phase 4: For Each contact
      * 		4a: Check for existing matches
      * 		4b: if 1 or more matches, create contact as child of most likely Company
      * 		4c: if no matches but contact belongs to a Company
      * 			create new Company and add it to the list
      * 		4d: move contact to new Company
      * 		4e: if no Company to move to, move contact to the stub Company
      * Phase 5: Save AB to disk.
      *
      */
      
    double COMPANY_NAME_WEIGHT = 4.0;
    double DIVISION_NAME_WEIGHT = 3.0;
    double PHYSICAL_ADDR_WEIGHT = 2.0;
    double STD_NUMBERS_WEIGHT = 1.0;

    /*
      * Phase 1: Load the legacy establishment and contact lists from disk
     */
    String
        mAddressBookPath = IBF_Util.getContactAddressBookLocation() + "addressbook.xml";
    // The existence of the address book file is the only record that migration already ran.
    // Writing it in Phase 5 makes this method run once. If migration fails before the save, it
    // will run again on the next start.
    File mFile = new File(mAddressBookPath);

    // Nothing to migrate once the address book exists
    if (mFile.exists()) {
      return;
    }

    IBF_UtilProperties mConfig = new IBF_UtilProperties();

    mConfig.setProperty("EstablishmentList.FileName", "elist.xml");
    mConfig.setProperty("EstablishmentList.FileLocation",
                        IBF_Util.getContactAddressBookLocation());
    IBF_EstablishmentList
        mEstablishmentList = new IBF_EstablishmentList(mConfig);

    mEstablishmentList.loadEstablishmentListData();
    mEstablishmentList.clearAllChangeStatus();

    mConfig.setProperty("ContactList.FileName", "clist.xml");
    mConfig.setProperty("ContactList.FileLocation",
                        IBF_Util.getContactAddressBookLocation());
    IBF_ContactList mContactList = new IBF_ContactList(mConfig);

    mContactList.loadContactListData();
    mContactList.clearAllChangeStatus();
    /*
      * Phase 2: Convert each separate Company into a new AB_CompanyItem
     */
    IBF_AddressBookManager
        mAddrMgr = IBF_AddressBookManager.getInstance();
    List mNewCompanies = new ArrayList();

    // Every legacy establishment becomes a company, even one that no contact ends up matching.
    for (int i = 0; i < mEstablishmentList.getCount(); i++) {

      IBF_EstablishmentItem
          mEstablishment = mEstablishmentList.getEstablishmentByIndex(i);

      mNewCompanies.add(
          mAddrMgr.convertLegacyEstablishmentItem(mEstablishment));
    }

    /*
      * Phase 3: Get the stub Company ("No Company")
     */
    IBF_AB_CompanyItem
        mStubCompanyItem = mAddrMgr.getStubCompany();


    /*
      * Phase 4: For Each contact
     */
    for (int i = 0; i < mContactList.getCount(); i++) {

      List mMatches = new ArrayList();
      // 4a: Check for existing matches
      IBF_ContactItem mContactItem = mContactList.getContactByIndex(i);

      Iterator mCompanyIterator = mNewCompanies.listIterator();

      while (mCompanyIterator.hasNext()) {
        IBF_AB_CompanyItem
            mCompanyItem = (IBF_AB_CompanyItem) mCompanyIterator.next();

        AddressBookParentMatch mMatch = new AddressBookParentMatch();

        // City, state and postal code only add to the score when the company name has already
        // matched. A name match with all three address fields scores 4 + 2 + 2 + 2 = 10. A
        // division match plus all five reference numbers scores 3 + 5 = 8, so they cannot outrank
        // it.
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getEstablishmentName(),
            mCompanyItem.getCompanyName())) {
          mMatch.addToScore(COMPANY_NAME_WEIGHT);
          if (IBF_Util.isNotBlankAndEquals(
              mContactItem.getPhysicalAddress().getCityName(),
              mCompanyItem.getMainAddress().getCityName())) {
            mMatch.addToScore(PHYSICAL_ADDR_WEIGHT);
          }
          if (IBF_Util.isNotBlankAndEquals(
              mContactItem.getPhysicalAddress().getStateName(),
              mCompanyItem.getMainAddress().getStateCode())) {
            mMatch.addToScore(PHYSICAL_ADDR_WEIGHT);
          }
          if (IBF_Util.isNotBlankAndEquals(
              mContactItem.getPhysicalAddress().getZipCode(),
              mCompanyItem.getMainAddress().getPostalCode())) {
            mMatch.addToScore(PHYSICAL_ADDR_WEIGHT);
          }
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getDivisionName(),
            mCompanyItem.getDivisionName())) {
          mMatch.addToScore(DIVISION_NAME_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getCFN(),
            mCompanyItem.getCFNNumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getFEI(),
            mCompanyItem.getFEINumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getDUNS(),
            mCompanyItem.getDUNSNumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getRegistration(),
            mCompanyItem.getRegistrationNumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getOwner(),
            mCompanyItem.getOwnerNumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }

        // A company becomes a candidate when any one field matches, even a single reference number
        // worth 1.0. If a contact has no matching fields at all, the next step creates a new
        // company or falls back to the stub.
        if (mMatch.getScore() > 0) {
          mMatch.setParent(mCompanyItem);
          mMatches.add(mMatch);
        }
      }

      IBF_AB_ContactItem mNewContactItem = mAddrMgr.convertLegacyContactItem(
          mContactItem);

      if (mMatches.size() > 0) {
        // 4b: if 1 or more matches, create contact as child of most likely Company
        AddressBookParentMatch mMatch = null;
        IBF_AB_CompanyItem mCompanyItem = null;

        // With a single candidate there is nothing to rank, so it is taken as is. The branch below
        // gives the same result and only adds the ranking step.
        if (mMatches.size() == 1) {
          mMatch = (AddressBookParentMatch) mMatches.get(0);
          mCompanyItem = mMatch.getParent();

          mNewContactItem.setOwningBookEntry(mCompanyItem);
          mCompanyItem.getContactList().add(mNewContactItem);
        }
        else {
          for (Iterator j = mMatches.listIterator(); j.hasNext(); ) {
            AddressBookParentMatch mCurrentMatch = (AddressBookParentMatch)j.next();

            // Ties keep the earlier match, since only a strictly higher score replaces the current
            // best. Matches are listed in company order, legacy establishments first, then
            // companies created during this run.
            if (mMatch == null || mCurrentMatch.getScore() > mMatch.getScore()) {
              mMatch = mCurrentMatch;
            }
          }

          mCompanyItem = mMatch.getParent();

          mNewContactItem.setOwningBookEntry(mCompanyItem);
          mCompanyItem.getContactList().add(mNewContactItem);
        }
      }
      else if (StringUtils.isNotBlank(mContactItem.getEstablishmentName())) {
        // 4c: if no matches but contact belongs to a Company
        IBF_AB_CompanyItem mCompanyItem = new IBF_AB_CompanyItem();

        mCompanyItem.setCode(new IBF_UtilGUID().toString());
        mCompanyItem.setCompanyName(mContactItem.getEstablishmentName());
        mCompanyItem.setDivisionName(mContactItem.getDivisionName());

        mCompanyItem.setCFNNumber(
            mContactItem.getReferenceNumbers().getCFN());
        mCompanyItem.setFEINumber(
            mContactItem.getReferenceNumbers().getFEI());
        mCompanyItem.setDUNSNumber(
            mContactItem.getReferenceNumbers().getDUNS());
        mCompanyItem.setOwnerNumber(
            mContactItem.getReferenceNumbers().getOwner());
        mCompanyItem.setRegistrationNumber(
            mContactItem.getReferenceNumbers().getRegistration());

        // 4d: move contact to new Company
        mNewContactItem.setOwningBookEntry(mCompanyItem);
        mCompanyItem.getContactList().add(mNewContactItem);

        // add the new Company so later contacts can match it
        mNewCompanies.add(mCompanyItem);
      }
      else {
        // 4e: if no Company to move to, move contact to the stub Company
        mNewContactItem.setOwningBookEntry(mStubCompanyItem);
        mStubCompanyItem.getContactList().add(mNewContactItem);
      }
    }

    /*
      * Phase 5: Save AB to disk.
     */
    mNewCompanies.add(mStubCompanyItem);

    mAddrMgr.setAddressBookCompanyList(mNewCompanies);
    mAddrMgr.saveAddressBook();
  }

  /**
   * This converts the country codes of company addresses and of company and contact phone and fax
   * numbers from FIPS two-character codes to GENC.
   */
  private void migrateAddressBookCountryCodes() {
    IBF_AddressBookManager
        mAddrMgr = IBF_AddressBookManager.getInstance();

    List mCompanies = null;
    Iterator mCompanyIterator = null;
    Iterator mContactIterator = null;
    Iterator mPhoneIterator = null;
    Iterator mFaxIterator = null;
    IBF_AB_PhoneItem mPhoneItem = null;

    // The format marker makes this migration run once. Only books without "GENC" are converted,
    // and the marker is set and saved at the end. Once the marker is set, codes are never
    // converted twice.
    if (mAddrMgr.getAddressBook().getCountryCodeFormat() == null
        || !mAddrMgr.getAddressBook().getCountryCodeFormat().equals("GENC")) {
      mCompanies = mAddrMgr.getAddressBook().getCompanyList();
      mCompanyIterator = mCompanies.listIterator();
      while (mCompanyIterator.hasNext()) {
        IBF_AB_CompanyItem mCompany =
            (IBF_AB_CompanyItem) mCompanyIterator.next();

        // Change company addresses
        IBF_AB_AddressItem mMailAddr = mCompany.getMailingAddress();
        IBF_AB_AddressItem mMainAddr = mCompany.getMainAddress();

        // Only two-character codes are treated as FIPS and converted. Null codes and codes of any
        // other length are left unchanged.
        if (mMailAddr.getCountryCode() != null
            && mMailAddr.getCountryCode().length() == 2) {
          String mNewCode = IBF_UtilCountryList.getCountryValue(
              IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
              mMailAddr.getCountryCode(),
              IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);

          mMailAddr.setCountryCode(mNewCode);
        }

        if (mMainAddr.getCountryCode() != null
            && mMainAddr.getCountryCode().length() == 2) {

          String mNewCode = IBF_UtilCountryList.getCountryValue(
              IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
              mMainAddr.getCountryCode(),
              IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);

          mMainAddr.setCountryCode(mNewCode);
        }

        // iterate through phone list and change countries' (1|XX|~...)
        mPhoneIterator = mCompany.getPhoneList().listIterator();
        String[] mPhoneParts = null;

        while (mPhoneIterator.hasNext()) {
          mPhoneItem = (IBF_AB_PhoneItem) mPhoneIterator.next();
          String mPhone = mPhoneItem.getPhoneNumber();
          // Phone and fax numbers are stored as "|"-separated fields with the country code in the
          // second field. For example, "1|XX|~..." has its "XX" replaced and is then joined back
          // with "|". Numbers with fewer than two fields are left as they are.
          mPhoneParts = mPhone.split("\\|");
          if (mPhoneParts.length >= 2) {
            mPhoneParts[1] = IBF_UtilCountryList.getCountryValue(
                IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
                mPhoneParts[1],
                IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
            mPhoneItem.setPhoneNumber(StringUtils.join(mPhoneParts, "|"));
          }
        }

        mFaxIterator = mCompany.getFaxList().listIterator();
        while (mFaxIterator.hasNext()) {
          mPhoneItem = (IBF_AB_PhoneItem) mFaxIterator.next();
          String mPhone = mPhoneItem.getPhoneNumber();
          mPhoneParts = mPhone.split("\\|");
          if (mPhoneParts.length >= 2) {
            mPhoneParts[1] = IBF_UtilCountryList.getCountryValue(
                IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
                mPhoneParts[1],
                IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
            mPhoneItem.setPhoneNumber(StringUtils.join(mPhoneParts, "|"));
          }
        }

        mContactIterator = mCompany.getContactList().listIterator();

        while (mContactIterator.hasNext()) {
          IBF_AB_ContactItem mContact =
              (IBF_AB_ContactItem) mContactIterator.next();

          // iterate through phone list and change countries' (1|XX|~...)
          mPhoneIterator = mContact.getPhoneList().listIterator();

          while (mPhoneIterator.hasNext()) {
            mPhoneItem = (IBF_AB_PhoneItem) mPhoneIterator.next();
            String mPhone = mPhoneItem.getPhoneNumber();
            mPhoneParts = mPhone.split("\\|");
            if (mPhoneParts.length >= 2) {
              mPhoneParts[1] = IBF_UtilCountryList.getCountryValue(
                  IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
                  mPhoneParts[1],
                  IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
              mPhoneItem.setPhoneNumber(StringUtils.join(mPhoneParts, "|"));
            }
          }

          mFaxIterator = mContact.getFaxList().listIterator();
          while (mFaxIterator.hasNext()) {
            mPhoneItem = (IBF_AB_PhoneItem) mFaxIterator.next();
            String mPhone = mPhoneItem.getPhoneNumber();
            mPhoneParts = mPhone.split("\\|");
            if (mPhoneParts.length >= 2) {
              mPhoneParts[1] = IBF_UtilCountryList.getCountryValue(
                  IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
                  mPhoneParts[1],
                  IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
              mPhoneItem.setPhoneNumber(StringUtils.join(mPhoneParts, "|"));
            }
          }
        }
      }

      mAddrMgr.getAddressBook().setCountryCodeFormat("GENC");
      mAddrMgr.saveAddressBook();
    }

  }

  private void migrateRegistrationCountry() {

    IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
    String mRegistrationCountry = mUserProperties.getText("registration_country");

    // A value shorter than three characters is taken to be a FIPS code still waiting for
    // conversion. Once it has been converted, this step skips it on later runs.
    if (mRegistrationCountry.length() < 3) {

      mRegistrationCountry = IBF_UtilCountryList.getCountryValue(
          IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
          mRegistrationCountry,
          IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);

      mUserProperties.setText("registration_country", mRegistrationCountry);

      // Have the mainoutline screen save the preferences
      IBF_MainOutlineScreen mMain =
        (IBF_MainOutlineScreen)IBF_GUI.getInstance().getAppWindow();

      mMain.saveUserPreferences();
    }
  }

  private void checkFolderLocationAccess() {
    // Checks the folder locations (i.e. data, output, package, temp, archive) if
    // they exist and if the user has read/write access for those folders.

    IBF_UtilProperties
        mUserProperties = IBF_Util.getUserProperties();

    // Perform an initial attempt to ensure the folders exist
    IBF_UtilFile.createDirectory(mUserProperties.getText("location_data"));
    IBF_UtilFile.createDirectory(mUserProperties.getText("location_output"));
    IBF_UtilFile.createDirectory(mUserProperties.getText("location_pack"));
    IBF_UtilFile.createDirectory(mUserProperties.getText("location_temp"));

    // Perform the folder checks
    boolean
        mCheckDataLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_data"));
    boolean
        mCheckOutputLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_output"));
    boolean
        mCheckPackLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_pack"));
    boolean
        mCheckTempLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_temp"));

    // Check if active archive folders
    boolean
        mArchiveActive = mUserProperties.getBoolean("archive_active");
    boolean
        mArchiveMenuActive;
    boolean
        mArchivePackageActive;

    // The archive location counts as passing when archiving is off, or when neither the archive
    // menu nor archive packaging is active. In those cases it never appears in the warning.
    boolean
        mCheckArchiveLocation = true;

    if (mArchiveActive) {

      mArchiveMenuActive = mUserProperties.getBoolean("archive_menu_active");
      mArchivePackageActive = mUserProperties.getBoolean("archive_package_active");

      if (mArchiveMenuActive || mArchivePackageActive) {

        // Perform an initial attempt to ensure the archive folder exists
        IBF_UtilFile.createDirectory(mUserProperties.getText("location_archive"));
        mCheckArchiveLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_archive"));
      }
    }

    // All failing locations are collected into one warning message, which shows a line for each
    // failure.
    if (!mCheckDataLocation || !mCheckOutputLocation || !mCheckPackLocation ||
        !mCheckTempLocation || (!mCheckArchiveLocation)) {

      // Build and display a warning message
      String mFolderMessage = "The following folder locations were either not found "
          + "or do not have the necessary read/write access to support eSubmitter:\n";

      if (!mCheckDataLocation) {
        mFolderMessage += "\n- Data Location";
      }

      if (!mCheckOutputLocation) {
        mFolderMessage += "\n- Output Location";
      }

      if (!mCheckPackLocation) {
        mFolderMessage += "\n- Package Location";
      }

      if (!mCheckTempLocation) {
        mFolderMessage += "\n- Temporary Location";
      }

      if (!mCheckArchiveLocation) {
        mFolderMessage += "\n- Archive Location";
      }

      mFolderMessage += "\n\nPlease check the system folders identified within the 'File Locations' tab of the User Preferences dialog (File->User 'Preferences) and verify these folders are available and have read/write access.";

      IBF_UtilGUI.displayWarningMessage(mFolderMessage, "");
    }

  }
  
  private void checkJavaVersion() {

      Properties systemProperties = System.getProperties();
      String mJavaVersionText = systemProperties.getProperty("java.specification.version");

      // An empty version string skips the check. A value that parses to zero or less is also
      // ignored, as is anything at 1.6 or above.
      if (mJavaVersionText.length() > 0) {

        double mJavaVersion = IBF_UtilStr.StringToDouble(mJavaVersionText);

        if (mJavaVersion > 0 && mJavaVersion < 1.6) {
          String mWarningMessage = "Older Version of Java detected with eSubmitter";
          String mWarningDetails =
              "The version of eSubmitter installed is based on an older version of Java. It is recommended that you reinstall eSubmitter to move up to the latest Java version supported.";

          IBF_UtilGUI.displayWarningMessage(mWarningMessage,
                                            mWarningDetails);
        }
      }
  }
}
