/*
 * Turns a submission XML file into a CDRH510K_Submission object graph, which callers fetch with
 * getDataModel510K after loadData returns. loadData parses the file once and keeps its root
 * element in elementContentData. It then runs the section loaders in a fixed order: K number,
 * preliminary information, premarket notification and supplement. Each loader reads paths from
 * that root through CDRH510K_Util and fills its part of dataModel510K. Standards and product codes
 * are resolved against Lucene indexes under data/support, and a lookup that fails or finds nothing
 * leaves its entry out rather than stopping the load. An exception that escapes any loader ends
 * the load, is reported on the console and in a dialog, and makes loadData return false.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.analysis.standard.StandardFilter;
import org.apache.lucene.analysis.standard.StandardTokenizer;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds only the model being built and the parsed root, and each loadData call replaces both, so
 * one instance can load several files one after another. Every parse method reads the same
 * elementContentData field, so loads run from several threads at once on one instance would share
 * it.
 */
public class CDRH510K_DataLoader
{

  /**
   * Model under construction. It stays null until the first loadData call. After a failed load it
   * still holds whatever sections were attached before the exception, so callers should check
   * loadData's result before using it.
   */
  private CDRH510K_Submission dataModel510K = null;
  /**
   * Root element of the parsed source document. Every root-relative path in this class, such as
   * PreliminaryInformation/KNumber, is resolved from here. It must be set by loadContentData
   * before any parseLoad method runs.
   */
  private Element elementContentData;

  public CDRH510K_DataLoader()
  {
    super();
  }

  /**
   * Returns the model built by the most recent loadData call, or null if loadData has never been
   * called.
   */
  public CDRH510K_Submission getDataModel510K()
  {
    return dataModel510K;
  }
  
  /**
   * Builds a fresh model and fills it section by section, returning true only if every step
   * finishes without throwing. loadContentData has to run first because the parseLoad steps read
   * only the tree it stores. On any exception the remaining steps are skipped, the message is
   * printed and shown in a modal dialog with no parent window, and false is returned.
   */
  public boolean loadData(String aSourceXMLFile)
  {
    boolean mResult = true;
    // One progress line per step goes to standard output, so the console shows which step was
    // running when a failure was reported.
    System.out.println("...initialization");
    // Replaced before parsing, so a second call never mixes data from the previous file into the
    // new model.
    dataModel510K = new CDRH510K_Submission();
    try 
    {
      // A missing file or malformed XML throws here, before any section is parsed, which leaves
      // the new model empty.
      loadContentData(aSourceXMLFile);
      parseLoadKNumber();
      parseLoadPreliminaryInformation();
      parseLoadPremarketNotification();
      parseLoadSupplement();
    } 
    catch (Exception aException) 
    {
      mResult = false;
      // The message carries the exception's class and text. The stack trace is printed only after
      // the dialog is dismissed, because showMessageDialog blocks the calling thread until then.
      String mErrorMessage = "Problem loading the 510K data prior to building the output message, caught a " + aException.getClass() + " with message: " + aException.getMessage();
      System.out.println(mErrorMessage);
      // showMessageDialog needs a graphical environment; in a headless JVM it throws
      // HeadlessException, and that exception propagates out of this catch block.
      JOptionPane.showMessageDialog(null, mErrorMessage, "Message",
                                    JOptionPane.INFORMATION_MESSAGE);
      aException.printStackTrace();
    }
    return mResult;
  }


  /**
   * Parses the whole file into a DOM tree and keeps only its root element; no other method reopens
   * the file. The factory uses default JAXP settings except for entity handling. Parse and I/O
   * errors propagate to loadData.
   */
  private void loadContentData(String aSourceXMLFile) throws Exception {
    System.out.println("...load the source content data");
    File mFile = new File(aSourceXMLFile);
    // Get the Factory instance
    DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
    // Do not resolve external entities from the source file
    mDocumentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    // setFeature throws ParserConfigurationException if the underlying parser does not support a
    // feature, and loadData reports that as a load failure.
    mDocumentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // References to declared entities stay in the tree as EntityReference nodes instead of being
    // replaced by their replacement text.
    mDocumentFactory.setExpandEntityReferences(false);
    // Get the DocumentBuilder
    DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder() ;
    // parse throws SAXException for malformed XML and IOException if the file cannot be read. The
    // factory is left at its non-namespace-aware default, so the tree is built without namespace
    // processing.
    Document mDocument = mDocumentBuilder.parse(mFile);
    elementContentData = mDocument.getDocumentElement();
  }

  /**
   * Copies PreliminaryInformation/KNumber into the model and stamps the schema version. It runs
   * whether or not a PreliminaryInformation element exists, so for a missing path the K number is
   * whatever getSimpleData returns.
   */
  private void parseLoadKNumber() {
    System.out.println("...parsing and loading K Number");
    String mKNumber = getSimpleData("PreliminaryInformation/KNumber");
    dataModel510K.setKNumber(mKNumber);
    // The schema version is the constant string 10 for every load and does not depend on anything
    // in the source file.
    dataModel510K.setSchemaVersion("10");
  }

  /**
   * Builds the preliminary information section only when a PreliminaryInformation element exists;
   * otherwise the model gets no such section. Simple values are read by path from the root, and
   * optional single sub-elements are converted only when present. The list-valued parts go to add
   * helpers that append into the same CDRH510K_PreliminaryInformation, which is attached to the
   * model at the end.
   */
  private void parseLoadPreliminaryInformation() {
    System.out.println("...parsing and loading preliminary information");
    Element mPreliminaryInformationElement = CDRH510K_Util.getElementSingle(elementContentData, "PreliminaryInformation");
    if (mPreliminaryInformationElement != null) {
      CDRH510K_PreliminaryInformation mPrelimInfo = new CDRH510K_PreliminaryInformation();

      String mAppPurpose = getSimpleData("PreliminaryInformation/ApplicationPurpose");
      mPrelimInfo.setApplicationPurpose(mAppPurpose);
      String mAppSubCat = getSimpleData("PreliminaryInformation/ApplicationSubcategory");
      mPrelimInfo.setApplicationSubcategory(mAppSubCat);
      
      // The cover letter is set only when its element exists. getSingleAttachmentData can still
      // return null when the file name or location is blank, and in that case null is stored.
      Element mCoverLetterElement = CDRH510K_Util.getElementSingle(elementContentData, "PreliminaryInformation/CoverLetter");
      if (mCoverLetterElement != null) {
                CDRH510K_Attachment mCoverLetter = getSingleAttachmentData(mCoverLetterElement);
                mPrelimInfo.setCoverLetter(mCoverLetter);
      }
      
      Element mAppContactElement = CDRH510K_Util.getElementSingle(elementContentData, "PreliminaryInformation/ApplicantContact");
      if (mAppContactElement != null) {
                // getContactAddressData yields null when the contact has no last name, so the
                // applicant organization can be set to null even when the element is present.
                CDRH510K_ContactAddress mApplicantContact = getContactAddressData(mAppContactElement);
                mPrelimInfo.setApplicantOrganization(mApplicantContact);
      }
      // Lowercased so the stored status does not depend on the case used in the file; for example,
      // Yes becomes yes. toLowerCase needs a non-null string from getSimpleData, because a null
      // here would throw and fail the whole load.
      String mConsultantExists = getSimpleData("PreliminaryInformation/ConsultantExists").toLowerCase();
      mPrelimInfo.setConsultantExistsStatus(mConsultantExists);
      
      Element mConsultantContactElement = CDRH510K_Util.getElementSingle(elementContentData, "PreliminaryInformation/ConsultantContact");
      if (mConsultantContactElement != null) {
                CDRH510K_ContactAddress mConsultantContact = getContactAddressData(mConsultantContactElement);
                mPrelimInfo.setConsultantOrganization(mConsultantContact);
      }
      // Lowercased the same way as the consultant flag. addOtherSites reads the actual site
      // entries whatever this flag says.
      String mOtherSitesExists = getSimpleData("PreliminaryInformation/OtherSiteExists").toLowerCase();
      mPrelimInfo.setOtherSiteExistsStatus(mOtherSitesExists);
      
      // The call order fixes the order of filling: other sites, then related submission numbers,
      // then related documents, each kept in document order.
      addOtherSites(mPrelimInfo);
      addRelatedSubmissionNumbers(mPrelimInfo);
      fillListAttachmentData(mPrelimInfo.getRelatedSubmissionDocumentList(), "PreliminaryInformation/RelatedSubmissionsDocuments/listFiles/fileItem");

      String mNoRelatedSubJustification = getSimpleData("PreliminaryInformation/NoRelatedSubmissionsJustification");
      mPrelimInfo.setNoRelatedSubmissionsJustification(mNoRelatedSubJustification);
      
      // addStandards also sets the deviation text. The device description and indications for use
      // are built as nested sections and attached inside the same object.
      addStandards(mPrelimInfo);
      addDeviceDescription(mPrelimInfo);
      addIndicationsForUse(mPrelimInfo);
      
      dataModel510K.setPreliminaryInformation(mPrelimInfo);
    }
  }


  /**
   * Appends one establishment per OtherSite element in document order, copying the four role
   * statuses as raw text. Every site is added even without a usable contact: when the contact's
   * last name is blank, getContactAddressData returns null and that null is stored as the site's
   * contact address.
   */
  private void addOtherSites(CDRH510K_PreliminaryInformation aPrelimInfo) {
    ArrayList mOtherSitesList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/OtherSiteList/OtherSite");
    if (mOtherSitesList.size() > 0) {
        for (int i = 0; i < mOtherSitesList.size(); i++) {
                // getElementList returns a raw ArrayList, so each item is cast back to Element.
                // The list is expected to hold only elements.
                Element mOtherSiteElement = (Element)mOtherSitesList.get(i);
                CDRH510K_Establishment mOtherSite = new CDRH510K_Establishment();
                mOtherSite.setManufacturerStatus(CDRH510K_Util.getSimpleData(mOtherSiteElement, "Manufacturer"));
                mOtherSite.setContractManufacturerStatus(CDRH510K_Util.getSimpleData(mOtherSiteElement, "ContractManufacturer"));
                mOtherSite.setContractSterilizerStatus(CDRH510K_Util.getSimpleData(mOtherSiteElement, "ContractSterilizer"));
                mOtherSite.setRepackagerRelabelerStatus(CDRH510K_Util.getSimpleData(mOtherSiteElement, "RepackagerRelabeler"));
                Element mOtherSiteContactElement =  CDRH510K_Util.getElementSingle(mOtherSiteElement, "EstablishmentContact");
                CDRH510K_ContactAddress mSiteContact =  getContactAddressData(mOtherSiteContactElement);
                mOtherSite.setContactAddress(mSiteContact);
                aPrelimInfo.addItemOtherSite(mOtherSite);
        }
    }
  }

  /**
   * Maps a contact block into a contact address, with the last name as the gate. When
   * contactName/lastName is blank the whole block is ignored and null is returned, even if
   * organization, phone or address data are present. Otherwise every field is copied as text,
   * phone and fax are parsed by getPhoneData, and the physical address comes from getAddressData;
   * those three may be null.
   */
  private CDRH510K_ContactAddress getContactAddressData(Element aElement) {
    CDRH510K_ContactAddress mResult = null;
    String mContactNameLast = CDRH510K_Util.getSimpleData(aElement, "contactName/lastName");
    if (mContactNameLast.length() > 0) {
        mResult = new CDRH510K_ContactAddress();
        CDRH510K_Contact mContactName = new CDRH510K_Contact();
        mContactName.setTitleName(CDRH510K_Util.getSimpleData(aElement, "contactName/titleName"));
        mContactName.setFirstName(CDRH510K_Util.getSimpleData(aElement, "contactName/firstName"));
        mContactName.setMiddleName(CDRH510K_Util.getSimpleData(aElement, "contactName/middleName"));
        mContactName.setLastName(mContactNameLast);
        mContactName.setJobTitle(CDRH510K_Util.getSimpleData(aElement, "contactName/occupation"));
        mContactName.setEmailAddress(CDRH510K_Util.getSimpleData(aElement, "email"));
        
        // The prefix ends in a slash because getPhoneData appends the child name directly, giving
        // paths such as phone/phoneAreaCode and fax/phoneAreaCode. The fax block therefore uses
        // the same child names as the phone block.
        CDRH510K_Phone mContactPhone = getPhoneData(aElement, "phone/");
        mContactName.setPhoneNumber(mContactPhone);
        CDRH510K_Phone mContactFax = getPhoneData(aElement, "fax/");
        mContactName.setFaxNumber(mContactFax);
        mResult.setContact(mContactName);
        
        // Organization names and reference numbers are copied even when blank; only the nested
        // phone and address objects are dropped when empty.
        mResult.setCompanyName(CDRH510K_Util.getSimpleData(aElement, "organization/name"));
        mResult.setDivisionName(CDRH510K_Util.getSimpleData(aElement, "organization/division"));
        
        mResult.setDUNSNumber(CDRH510K_Util.getSimpleData(aElement, "referenceNumbers/duns"));
        mResult.setFEINumber(CDRH510K_Util.getSimpleData(aElement, "referenceNumbers/fei"));
        mResult.setCentralFileNumber(CDRH510K_Util.getSimpleData(aElement, "referenceNumbers/cfn"));
        mResult.setRegistrationNumber(CDRH510K_Util.getSimpleData(aElement, "referenceNumbers/registration"));
        mResult.setOwnerOperatorNumber(CDRH510K_Util.getSimpleData(aElement, "referenceNumbers/owner"));

        CDRH510K_Address mAddress = getAddressData(aElement);
        mResult.setPhysicalAddress(mAddress);
    }
    return mResult;
  }

  /**
   * Returns null only when all five parts are blank. An international number takes precedence. The
   * domestic parts are used only when area code, exchange and line number are all present. If some
   * part is filled but neither case applies, for example only an extension, a CDRH510K_Phone with
   * no fields set is returned instead of null.
   */
  private CDRH510K_Phone getPhoneData(Element aElement, String aPhonePrefix) {
    CDRH510K_Phone mResult = null;
    String mAreaCode = CDRH510K_Util.getSimpleData(aElement, aPhonePrefix + "phoneAreaCode");
    String mExchange = CDRH510K_Util.getSimpleData(aElement, aPhonePrefix + "phoneExchange");
    String mLineNumber = CDRH510K_Util.getSimpleData(aElement, aPhonePrefix + "phoneLineNumber");
    String mExtension = CDRH510K_Util.getSimpleData(aElement, aPhonePrefix + "phoneExt");
    String mInternational = CDRH510K_Util.getSimpleData(aElement, aPhonePrefix + "phoneInternational");
    // Concatenating the five parts tests them all at once: the joined string is empty only if
    // every part is empty.
    if ((mAreaCode + mExchange + mLineNumber + mExtension + mInternational).length() > 0) {
        mResult = new CDRH510K_Phone();
        if (mInternational.length() > 0) {
                // The international text is read as country code, then area or city code, then
                // subscriber number, separated by dashes and taken with IBF_UtilStr.getLeftOf and
                // getRightOf. Spaces are removed from all three parts, and the extension is copied
                // unchanged.
                String mCountryCode = IBF_UtilStr.getLeftOf(mInternational, "-");
                mResult.setCountryCode(mCountryCode.replaceAll(" ", ""));
                mInternational = IBF_UtilStr.getRightOf(mInternational, "-");
                String mAreaCityCode = IBF_UtilStr.getLeftOf(mInternational, "-");
                mResult.setAreaCityCode(mAreaCityCode.replaceAll(" ", ""));
                mInternational = IBF_UtilStr.getRightOf(mInternational, "-");
                String mPhoneNumber = mInternational;
                mResult.setPhoneNumber(mPhoneNumber.replaceAll(" ", ""));
                mResult.setExtension(mExtension);
        } else if ( mAreaCode.length() > 0 &&
                mExchange.length() > 0 &&
                mLineNumber.length() > 0) {
                mResult.setCountryCode("1");
                mResult.setAreaCityCode(mAreaCode);
                mResult.setPhoneNumber(mExchange + mLineNumber);
                mResult.setExtension(mExtension);
        }
    }
    return mResult;
  }

  private CDRH510K_Address getAddressData(Element aElement) {
    CDRH510K_Address mResult = null;
    String mStreet1 = CDRH510K_Util.getSimpleData(aElement, "addr/streetAddressLine1");
    String mStreet2 = CDRH510K_Util.getSimpleData(aElement, "addr/streetAddressLine2");
    String mCity = CDRH510K_Util.getSimpleData(aElement, "addr/city");
    String mState = CDRH510K_Util.getSimpleData(aElement, "addr/stateCode");
    String mProvince = CDRH510K_Util.getSimpleData(aElement, "addr/province");
    String mZipCode = CDRH510K_Util.getSimpleData(aElement, "addr/zipCode");
    String mZipCodeExt = CDRH510K_Util.getSimpleData(aElement, "addr/zipCodeExt");
    String mPostalCode = CDRH510K_Util.getSimpleData(aElement, "addr/postalCode");
    String mCountryCode = CDRH510K_Util.getSimpleData(aElement, "addr/countryCode");
    if ((mStreet1 + mCity + mState + mProvince + mZipCode + mPostalCode).length() > 0)  {
        mResult = new CDRH510K_Address();
        mResult.setStreet1(mStreet1);
        mResult.setStreet2(mStreet2);
        mResult.setCity(mCity);
        mResult.setCountry(mCountryCode);
        // A state code wins over a province. If both are blank the field is left unset.
        if (mState.length() > 0) {
                mResult.setStateProvinceTerritory(mState);
        } else if (mProvince.length() > 0) {
                mResult.setStateProvinceTerritory(mProvince);
        }
        // A zip code wins over a postal code, and its extension is appended after a dash, so zip
        // 20993 with extension 0002 becomes 20993-0002. The extension is dropped when there is no
        // zip code, and a postal code is used only when the zip code is blank.
        if (mZipCode.length() > 0) {
                if (mZipCodeExt.length() > 0) {
                        mResult.setZipPostalCode(mZipCode + "-" + mZipCodeExt);
                } else {
                        mResult.setZipPostalCode(mZipCode);
                }
        } else if (mPostalCode.length() > 0) {
                mResult.setZipPostalCode(mPostalCode);
        }
    }
    return mResult;
  }

  /**
   * Adds the text of each SubmissionNumber element in document order, skipping blank ones.
   * Duplicate numbers are kept.
   */
  private void addRelatedSubmissionNumbers(CDRH510K_PreliminaryInformation aPrelimInfo) {
    ArrayList mRelatedSubmissionList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/RelatedSubmissions/SubmissionNumber");
    if (mRelatedSubmissionList.size() > 0) {
        for (int i = 0; i < mRelatedSubmissionList.size(); i++) {
                Element mRelatedSubmissionElement = (Element)mRelatedSubmissionList.get(i);
                String mRelatedSubmission = CDRH510K_Util.getElementTextValue(mRelatedSubmissionElement);
                if (mRelatedSubmission.length() > 0) {
                        aPrelimInfo.addItemRelatedSubmission(mRelatedSubmission);
                }
        }
    }
  }

  /**
   * Gathers two kinds of standards into one list. Standards/item entries are looked up in the
   * standards index and marked recognized; OtherStandardList entries are copied field by field and
   * marked not recognized. Recognized entries are added first, in document order. Items whose
   * lookup fails are skipped, with only the console message from getStandardData.
   */
  private void addStandards(CDRH510K_PreliminaryInformation aPrelimInfo) {
    ArrayList mFDAStandardsList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/Standards/item");
    if (mFDAStandardsList.size() > 0) {
        for (int i = 0; i < mFDAStandardsList.size(); i++) {
                Element mFDAStandardsElement = (Element)mFDAStandardsList.get(i);
                String mStandardNumber = CDRH510K_Util.getElementTextValue(mFDAStandardsElement);
                CDRH510K_Standard mFDAStandard = getStandardData(mStandardNumber);
                if (mFDAStandard != null) {
                        aPrelimInfo.addItemStandard(mFDAStandard);
                }
        }
    }
    // The deviation text is set even when no standards are listed.
    String mStandardsDeviations = getSimpleData("PreliminaryInformation/Standards/DeviationFromStandards");
    aPrelimInfo.setDeviationFromStandards(mStandardsDeviations);

    ArrayList mOtherStandardsList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/OtherStandardList/OtherStandard");
    if (mOtherStandardsList.size() > 0) {
        for (int i = 0; i < mOtherStandardsList.size(); i++) {
                Element mOtherStandardsElement = (Element)mOtherStandardsList.get(i);
                CDRH510K_Standard mOtherStandard = new CDRH510K_Standard();
                mOtherStandard.setStandardReferenceNumber(CDRH510K_Util.getSimpleData(mOtherStandardsElement, "StandardNumber"));
                mOtherStandard.setStandardYear(CDRH510K_Util.getSimpleData(mOtherStandardsElement, "StandardYear"));
                mOtherStandard.setStandardTitle(CDRH510K_Util.getSimpleData(mOtherStandardsElement, "StandardTitle"));
                mOtherStandard.setStandardCategory(CDRH510K_Util.getSimpleData(mOtherStandardsElement, "StandardCategory"));
                mOtherStandard.setStandardBody(CDRH510K_Util.getSimpleData(mOtherStandardsElement, "StandardOrganization"));
                // The status is the string false, matching the string true that getStandardData
                // sets for indexed standards.
                mOtherStandard.setFDARecognizedStatus("false");
                aPrelimInfo.addItemStandard(mOtherStandard);
        }
    }
  }

  /**
   * Resolves a pipe-separated item text (reference number, organization, year) against the Lucene
   * index in data/support/standards. Each non-blank part becomes a required, quoted phrase clause:
   * reference ABC, organization XYZ and year 2010 give +ID:"ABC" +ORGANIZATION:"XYZ" +YEAR:"2010".
   * A blank organization or year just drops that clause. Returns null when the reference number is
   * blank, nothing matches, or any error occurs.
   */
  public CDRH510K_Standard getStandardData(String aStandardNumber) {
    CDRH510K_Standard mResult = null;
    String mRefNumber = IBF_UtilStr.getLeftOf(aStandardNumber, "|", true);
    String mOtherParts = IBF_UtilStr.getRightOf(aStandardNumber, "|");
    String mOrg = IBF_UtilStr.getLeftOf(mOtherParts, "|", true);
    String mYear = IBF_UtilStr.getRightOf(mOtherParts, "|");
    if (mRefNumber.length() > 0) {
        String mQueryText = "+" + "ID" + ":\"" + mRefNumber + "\"";
        if (mOrg.length() > 0) {
                mQueryText = mQueryText + " +" + "ORGANIZATION" + ":\"" + mOrg + "\"";
        }
        if (mYear.length() > 0) {
                mQueryText = mQueryText + " +" + "YEAR" + ":\"" + mYear + "\"";
        }
        // Lookup errors never reach loadData: they are printed and produce null, so a missing or
        // unreadable index only removes standards from the model.
        try {
                // The index path is relative, so it is resolved against the process working
                // directory. The index is opened on every call, once per listed standard.
                Searcher mSearcher = new IndexSearcher("data/support/standards");
                // StandardAnalyzer lower-cases query terms and drops common English stop words
                // before matching, so the query text is normalised the same way.
                Analyzer mAnalyzer = new StandardAnalyzer();
                // The empty default field is never used, because every clause names its field
                // explicitly.
                Query mQuery = QueryParser.parse(mQueryText, "", mAnalyzer);
                Hits mHits = mSearcher.search(mQuery);
                // When several documents match, the first hit in Lucene's score order is taken.
                // The stored reference number is the caller's text, while year, title, category
                // and organization come from the index document.
                if (mHits.length() >= 1) {
                        org.apache.lucene.document.Document mSearchResults = mHits.doc(0);
                        mResult = new CDRH510K_Standard();
                        mResult.setStandardReferenceNumber(mRefNumber);
                        mResult.setStandardYear(mSearchResults.get("YEAR"));
                        mResult.setStandardTitle(mSearchResults.get("TITLE"));
                        mResult.setStandardCategory(mSearchResults.get("CATEGORY"));
                        mResult.setStandardBody(mSearchResults.get("ORGANIZATION"));
                        mResult.setFDARecognizedStatus("true");
                } else if (mHits.length() == 0) {
                        System.out.println("Standard not found: " + aStandardNumber);
                }
                mSearcher.close();
        } catch (Exception e)  {
                System.out.println("Issue trying to locate standard: " + e.getMessage());
        }
    }
    return mResult;
  }
  
  /**
   * Built only when a DeviceDescription element exists. Every status and text value is copied as
   * raw text from its own path. The helpers then add the device list, set the environment and
   * attribute flags, add component names and group product codes by regulation. The three
   * attachment lists are filled last.
   */
  private void addDeviceDescription(CDRH510K_PreliminaryInformation aPrelimInfo) {
    Element mDeviceDescriptionElement = CDRH510K_Util.getElementSingle(elementContentData, "PreliminaryInformation/DeviceDescription");
    if (mDeviceDescriptionElement != null) {
         CDRH510K_DeviceDescription mDeviceDescription = new CDRH510K_DeviceDescription();
         addDeviceList(mDeviceDescription);
         mDeviceDescription.setLifeSupportingSustainingStatus(getSimpleData("PreliminaryInformation/DeviceDescription/LifeSupportingSustaining"));
         mDeviceDescription.setPatientContactStatus(getSimpleData("PreliminaryInformation/DeviceDescription/PatientContact"));
         mDeviceDescription.setImplantedStatus(getSimpleData("PreliminaryInformation/DeviceDescription/Implanted"));
         mDeviceDescription.setUsesSoftwareStatus(getSimpleData("PreliminaryInformation/DeviceDescription/UsesSoftware"));
         mDeviceDescription.setMobileMedicalApplicationStatus(getSimpleData("PreliminaryInformation/DeviceDescription/MobileMedicalApplication"));
         mDeviceDescription.setSterilizedStatus(getSimpleData("PreliminaryInformation/DeviceDescription/Sterilized"));
         mDeviceDescription.setSinglePersonUseStatus(getSimpleData("PreliminaryInformation/DeviceDescription/SinglePersonUse"));
         mDeviceDescription.setPatientContactComponentReusableStatus(getSimpleData("PreliminaryInformation/DeviceDescription/PatientContactComponentReusable"));
         mDeviceDescription.setReusableComponentName(getSimpleData("PreliminaryInformation/DeviceDescription/ReusableComponentName"));
         mDeviceDescription.setReuseInstructions(getSimpleData("PreliminaryInformation/DeviceDescription/ReuseInstructions"));
         mDeviceDescription.setCombinationProduct(getSimpleData("PreliminaryInformation/DeviceDescription/CombinationProduct"));
         mDeviceDescription.setRFDNumber(getSimpleData("PreliminaryInformation/DeviceDescription/RFDNumber"));
         mDeviceDescription.setElectricalDevice(getSimpleData("PreliminaryInformation/DeviceDescription/ElectricalDevice"));
         // The WirelessTechnology element feeds the wireless device field; the element name and
         // the setter name differ.
         mDeviceDescription.setWirelessDevice(getSimpleData("PreliminaryInformation/DeviceDescription/WirelessTechnology"));
         mDeviceDescription.setDescriptionSummary(getSimpleData("PreliminaryInformation/DeviceDescription/DescriptionSummary"));
         mDeviceDescription.setMarketedWithComponentsAccessoriesStatus(getSimpleData("PreliminaryInformation/DeviceDescription/MarketedWithComponentsAccessories"));
         mDeviceDescription.setComponentsDescription(getSimpleData("PreliminaryInformation/DeviceDescription/ComponentDescription"));
         mDeviceDescription.setRegulationDocumentation(getSimpleData("PreliminaryInformation/DeviceDescription/RegulationDocumentation"));
         mDeviceDescription.setDeviceGuidanceSpecialControlsAdherence(getSimpleData("PreliminaryInformation/DeviceDescription/DeviceGuidanceSpecialControlsAdherence"));

         addDeviceEnvironmentsForUse(mDeviceDescription);
         addDeviceAttributes(mDeviceDescription);
         addComponentNames(mDeviceDescription);
        
         // Primary codes are first grouped into a scratch list. Only the first group becomes the
         // primary regulation, so primary codes under a second CFR section do not reach the model.
         ArrayList mPrimaryProductTypes = new ArrayList();
         fillRegulationProductCodes(mPrimaryProductTypes, elementContentData, "PreliminaryInformation/DeviceDescription/PrimaryRegulationsProductCodes/item");
         if (mPrimaryProductTypes.size() > 0) {
              mDeviceDescription.setPrimaryRegulation((CDRH510K_RegulationProductType)mPrimaryProductTypes.get(0));
         }
         // Other codes are grouped straight into the description's own list, so they merge only
         // with each other, never with the primary regulation.
         fillRegulationProductCodes(mDeviceDescription.getOtherRegulationList(), elementContentData, "PreliminaryInformation/DeviceDescription/OtherRegulationsProductCodes/item");
        
         fillListAttachmentData(mDeviceDescription.getDescriptionDocumentList(), "PreliminaryInformation/DeviceDescription/DescriptionDocumentation/listFiles/fileItem");
         fillListAttachmentData(mDeviceDescription.getPicturesSchematicList(), "PreliminaryInformation/DeviceDescription/PicturesSchematics/listFiles/fileItem");
         fillListAttachmentData(mDeviceDescription.getComponentPictureList(), "PreliminaryInformation/DeviceDescription/ComponentPictures/listFiles/fileItem");

         aPrelimInfo.setDeviceDescription(mDeviceDescription);
    }
  }

  /**
   * Adds one device per Devices/item element in document order, reading trade name and
   * model/version number from child elements. Unlike fillDeviceList, it does not skip blank
   * entries.
   */
  private void addDeviceList(CDRH510K_DeviceDescription aDeviceDescription) {
    ArrayList mDeviceList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/DeviceDescription/Devices/item");
    if (mDeviceList.size() > 0) {
        for (int i = 0; i < mDeviceList.size(); i++) {
                Element mDeviceElement = (Element)mDeviceList.get(i);
                CDRH510K_Device mDevice = new CDRH510K_Device();
                mDevice.setTradeName(CDRH510K_Util.getSimpleData(mDeviceElement, "tradename"));
                mDevice.setModelVersionNumber(CDRH510K_Util.getSimpleData(mDeviceElement, "modelversionnumber"));
                aDeviceDescription.addItemDevice(mDevice);
        }
    } 
  }
  
  /**
   * Turns each listed environment code into a true flag. Hospital, Home, MR, Transport and Other
   * are matched without regard to case. Unknown and blank codes are ignored, a repeated code just
   * sets the same flag again, and unlisted environments are left untouched rather than set to
   * false.
   */
  private void addDeviceEnvironmentsForUse(CDRH510K_DeviceDescription aDeviceDescription) {
    ArrayList mDeviceEnvironmentList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/DeviceDescription/EnvironmentForUse/item");
    if (mDeviceEnvironmentList.size() > 0) {
        for (int i = 0; i < mDeviceEnvironmentList.size(); i++) {
                Element mDeviceEnvironmentElement = (Element)mDeviceEnvironmentList.get(i);
                String mDeviceEnvironment = CDRH510K_Util.getElementTextValue(mDeviceEnvironmentElement);
                if (mDeviceEnvironment.length() > 0) {
                        if (mDeviceEnvironment.equalsIgnoreCase("Hospital")) {
                                aDeviceDescription.setEnvironmentHospitalStatus("true");
                        } else if (mDeviceEnvironment.equalsIgnoreCase("Home")) {
                                aDeviceDescription.setEnvironmentHomeStatus("true");
                        } else if (mDeviceEnvironment.equalsIgnoreCase("MR")) {
                                aDeviceDescription.setEnvironmentMagneticResonanceStatus("true");
                        } else if (mDeviceEnvironment.equalsIgnoreCase("Transport")) {
                                aDeviceDescription.setEnvironmentTransportAmbulatoryStatus("true");
                        } else if (mDeviceEnvironment.equalsIgnoreCase("Other")) {
                                aDeviceDescription.setEnvironmentOtherStatus("true");
                        } 
                }
        }
    }
  }

  /**
   * Same scheme as the environments: CD, MCMD, NT and RSUD, compared ignoring case, each set their
   * status to true. Any other value is ignored.
   */
  private void addDeviceAttributes(CDRH510K_DeviceDescription aDeviceDescription) {
    ArrayList mDeviceAttributeList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/DeviceDescription/DeviceAttributes/item");
    if (mDeviceAttributeList.size() > 0) {
        for (int i = 0; i < mDeviceAttributeList.size(); i++) {
                Element mDeviceAttributeElement = (Element)mDeviceAttributeList.get(i);
                String mDeviceAttribute = CDRH510K_Util.getElementTextValue(mDeviceAttributeElement);
                if (mDeviceAttribute.length() > 0) {
                        if (mDeviceAttribute.equalsIgnoreCase("CD")) {
                                aDeviceDescription.setCompanionDiagnosticStatus("true");
                        } else if (mDeviceAttribute.equalsIgnoreCase("MCMD")) {
                                aDeviceDescription.setMedicalCountMeasuresDeviceStatus("true");
                        } else if (mDeviceAttribute.equalsIgnoreCase("NT")) {
                                aDeviceDescription.setUsesNanotechnologyStatus("true");
                        } else if (mDeviceAttribute.equalsIgnoreCase("RSUD")) {
                                aDeviceDescription.setReprocessedSingleUseDeviceStatus("true");
                        }
                }
        }
    } 
  }

  /**
   * Adds the text of each ComponentList/Component element in document order, skipping blank ones.
   */
  private void addComponentNames(CDRH510K_DeviceDescription aDeviceDescription) {
    ArrayList mComponentNameList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/DeviceDescription/ComponentList/Component");
    if (mComponentNameList.size() > 0) {
        for (int i = 0; i < mComponentNameList.size(); i++) {
                Element mComponentNameElement = (Element)mComponentNameList.get(i);
                String mComponentName = CDRH510K_Util.getElementTextValue(mComponentNameElement);
                if (mComponentName.length() > 0) {
                        aDeviceDescription.addItemComponentName(mComponentName);
                }
        }
    } 
  }

  /**
   * Looks up every non-blank product code under aElementXPath and merges the results into
   * aRegProductCodeList, grouped by CFR section identifier compared ignoring case. A code whose
   * section is already in the list adds its product type to that entry; otherwise the new entry is
   * appended. For example, AAA and BBB under one section and CCC under another give two entries,
   * the first holding AAA and BBB. Entries already in the list also take part in the merge. Codes
   * the lookup cannot resolve are left out.
   */
  private void fillRegulationProductCodes(ArrayList aRegProductCodeList, Element aElement, String aElementXPath) {
    ArrayList mProductCodeList = CDRH510K_Util.getElementList(aElement, aElementXPath);
    if (mProductCodeList.size() > 0) {
        for (int i = 0; i < mProductCodeList.size(); i++) {
                Element mProductCodeElement = (Element)mProductCodeList.get(i);
                String mProductCode = CDRH510K_Util.getElementTextValue(mProductCodeElement);
                if (mProductCode.length() > 0) {
                        CDRH510K_RegulationProductType mNewRegulationProductType = getRegulationProductType(mProductCode);
                        if (mNewRegulationProductType != null) {
                                CDRH510K_RegulationProductType mFoundRegulationProductType = null;
                                for (int j = 0; j < aRegProductCodeList.size(); j++) {
                                        CDRH510K_RegulationProductType mNextRegulationProductType = (CDRH510K_RegulationProductType)aRegProductCodeList.get(j);
                                        // Identifiers are non-null here because
                                        // getRegulationProductType replaces a blank CFR code with
                                        // 000.0000. All codes indexed with a blank CFR code
                                        // therefore group together under that value.
                                        if (mNewRegulationProductType.getCfrSectionIdentifier().equalsIgnoreCase(mNextRegulationProductType.getCfrSectionIdentifier())) {
                                                mFoundRegulationProductType = mNextRegulationProductType;
                                                break;
                                        }
                                }
                                if (mFoundRegulationProductType != null) {
                                        // getRegulationProductType builds its result with exactly
                                        // one product type, so index 0 is the type for the code
                                        // just looked up. The rest of the new entry, including its
                                        // CFR name and panel code, is discarded in favour of the
                                        // existing entry.
                                        mFoundRegulationProductType.addItemProductType(mNewRegulationProductType.getItemProductType(0));
                                } else {
                                        aRegProductCodeList.add(mNewRegulationProductType);
                                }
                        }
                }
        }
    } 
  }


  /**
   * Looks up one product code in the Lucene index at data/support/prodcode and builds a regulation
   * entry holding a single product type for it. Exactly one hit is required: zero or several hits
   * print a message and return null. Any exception is printed, not rethrown, and also gives null.
   */
  public CDRH510K_RegulationProductType getRegulationProductType(String aProductCode) {
    CDRH510K_RegulationProductType mResult = null;
    try {
        Searcher mSearcher = new IndexSearcher("data/support/prodcode");
        // AnalyzerProductCode keeps the letter case of the code, unlike the StandardAnalyzer used
        // for standards.
        Analyzer mAnalyzer = new AnalyzerProductCode();
        // The code is inserted unquoted after the field name, so the query parser reads it as
        // query syntax restricted to the PRODUCT_CODE field.
        Query mQuery = QueryParser.parse("PRODUCT_CODE" + ":" + aProductCode, "", mAnalyzer);
        Hits mHits = mSearcher.search(mQuery);
        if (mHits.length() == 1) {
                org.apache.lucene.document.Document mSearchResults = mHits.doc(0);
                String mCFRCode = mSearchResults.get("CFR_CODE");
                // If a hit has no stored CFR_CODE field, get returns null and the length call
                // throws into the catch below, so such a code resolves to null. A blank code is
                // replaced with the fixed value 000.0000.
                if (mCFRCode.length() == 0) {
                        mCFRCode = "000.0000";
                }
                String mCFRName = mSearchResults.get("CFR_NAME");
                // A blank CFR name is replaced with the fixed text regulation name, so the entry
                // always carries a non-empty section name.
                if (mCFRName.length() == 0) {
                        mCFRName = "regulation name";
                }
                mResult = new CDRH510K_RegulationProductType();
                mResult.setCfrSectionIdentifier(mCFRCode);
                mResult.setCfrSectionName(mCFRName);
                mResult.setClassificationPanelCode(mSearchResults.get("PANEL_CODE"));
                CDRH510K_ProductType mProductType = new CDRH510K_ProductType();
                mProductType.setProductCode(aProductCode);
                mProductType.setProductCodeName(mSearchResults.get("PRODUCT_NAME"));
                mProductType.setDeviceClass(mSearchResults.get("CLASS_CODE"));
                mResult.addItemProductType(mProductType);
        } else {
                if (mHits.length() == 0) {
                        System.out.println("Product code not found: " + aProductCode);
                }
                else if (mHits.length() > 1) {
                        System.out.println("Multiple product codes found: " + aProductCode);
                }
        }
        mSearcher.close();
    } catch (Exception e)  {
        System.out.println("Issue trying to locate product code: " + e.getMessage());
    }
    return mResult;
  }

  /**
   * Built only when IndicationsForUse exists. Copies the description and prescription-use text and
   * turns each IntendedPopulation item into a true flag. The seven codes AllAdults,
   * NeonateNewborn, Infant, Child, Adolescent, TransitionalAdolescentA and TransitionalAdolescentB
   * are compared ignoring case; other values are ignored, and unlisted groups keep their default.
   */
  private void addIndicationsForUse(CDRH510K_PreliminaryInformation aPrelimInfo) {
    Element mIndicationsForUseElement = CDRH510K_Util.getElementSingle(elementContentData, "PreliminaryInformation/IndicationsForUse");
    if (mIndicationsForUseElement != null) {
         CDRH510K_IndicationsForUse mIndicationsForUse = new CDRH510K_IndicationsForUse();
         mIndicationsForUse.setIndicationsForUseDescription(getSimpleData("PreliminaryInformation/IndicationsForUse/IndicationsForUseText"));
        mIndicationsForUse.setPrescriptionUseType(getSimpleData("PreliminaryInformation/IndicationsForUse/PrescriptionUse"));
        ArrayList mIntendedPopList = CDRH510K_Util.getElementList(elementContentData, "PreliminaryInformation/IndicationsForUse/IntendedPopulation/item");
        if (mIntendedPopList.size() > 0) {
                for (int i = 0; i < mIntendedPopList.size(); i++) {
                        Element mIntendedPopElement = (Element)mIntendedPopList.get(i);
                        String mIntendedPop = CDRH510K_Util.getElementTextValue(mIntendedPopElement);
                        if (mIntendedPop.length() > 0) {
                                if (mIntendedPop.equalsIgnoreCase("AllAdults")) { 
                                        mIndicationsForUse.setIntendedPopAllAdultsStatus("true");
                                } else if (mIntendedPop.equalsIgnoreCase("NeonateNewborn")) { 
                                        mIndicationsForUse.setIntendedPopNeonateNewbornStatus("true");
                                } else if (mIntendedPop.equalsIgnoreCase("Infant")) { 
                                        mIndicationsForUse.setIntendedPopInfantStatus("true");
                                } else if (mIntendedPop.equalsIgnoreCase("Child")) { 
                                        mIndicationsForUse.setIntendedPopChildStatus("true");
                                } else if (mIntendedPop.equalsIgnoreCase("Adolescent")) { 
                                        mIndicationsForUse.setIntendedPopAdolescentStatus("true");
                                } else if (mIntendedPop.equalsIgnoreCase("TransitionalAdolescentA")) { 
                                        mIndicationsForUse.setIntendedPopTransAdolescentAStatus("true");
                                } else if (mIntendedPop.equalsIgnoreCase("TransitionalAdolescentB")) { 
                                        mIndicationsForUse.setIntendedPopTransAdolescentBStatus("true");
                                } 
                        }
                }
        }
         // Attached even if no population item matched, so an empty flag set still produces an
         // indications section.
         aPrelimInfo.setIndicationsForUse(mIndicationsForUse);
    }
  }

  /**
   * Builds the premarket notification section only when a PremarketNotification element exists.
   * Each call reads its own subtree from the root and sets its sub-object only when that subtree
   * is present. A missing subsection leaves the matching field unset, while the flag texts are
   * copied either way.
   */
  private void parseLoadPremarketNotification() {
    System.out.println("...parsing and loading premarket notification data");
    Element mPremarketElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification");
    if (mPremarketElement != null) {
         CDRH510K_PremarketNotification mPremarketInfo = new CDRH510K_PremarketNotification();
         mPremarketInfo.setPremarketNotificationType(getSimpleData("PremarketNotification/PremarketNotificationType"));
         mPremarketInfo.setAbbreviatedReliance(getSimpleData("PremarketNotification/AbbreviatedReportRelianceType"));
        addSubstantialEquivalence(mPremarketInfo);
        mPremarketInfo.setProposedLabelingChangeExistsForSpecial(getSimpleData("PremarketNotification/ProposedLabelingChangeExistsForSpecial"));
        addProposedLabeling(mPremarketInfo);
        mPremarketInfo.setReprocessingChangeExistsForSpecial(getSimpleData("PremarketNotification/ReprocessingChangeExistsForSpecial"));
        addReprocessing(mPremarketInfo);
        mPremarketInfo.setSterilizationChangeExistsForSpecial(getSimpleData("PremarketNotification/SterilizationChangeExistsForSpecial"));
        addSterilization(mPremarketInfo);
        mPremarketInfo.setShelflifeChangeExistsForSpecial(getSimpleData("PremarketNotification/ShelflifeChangeExistsForSpecial"));
        addShelfLife(mPremarketInfo);
        // This combined attachment list belongs to the premarket object itself, not to the
        // reprocessing, sterilization or shelf-life objects. It is filled whether or not those
        // subsections exist.
        fillListAttachmentData(mPremarketInfo.getReprocessSterilShelflifeDocumentationFileList(), "PremarketNotification/SterileShelflifeCleanReuseDocumentation/listFiles/fileItem");

        mPremarketInfo.setBiocompatibilityChangeExistsForSpecial(getSimpleData("PremarketNotification/BiocompatibilityChangeExistsForSpecial"));
        addBioCompatibility(mPremarketInfo);

        mPremarketInfo.setSoftwareChangeExistsForSpecial(getSimpleData("PremarketNotification/SoftwareChangeExistsForSpecial"));
        addSoftware(mPremarketInfo);
        
        addElectromagneticCompatibility(mPremarketInfo);
        addPerformanceTesting(mPremarketInfo);
        addVerificationValidation(mPremarketInfo);
        addReferenceSection(mPremarketInfo);
        addAdministrativeDocumentation(mPremarketInfo);

        // These attachments sit one level deeper than most lists, under
        // OtherSupportiveDocuments/Document/listFiles.
        fillListAttachmentData(mPremarketInfo.getOtherSupportiveDocumentList(), "PremarketNotification/OtherSupportiveDocuments/Document/listFiles/fileItem");
        addSubmittalFeedback(mPremarketInfo);
        dataModel510K.setPremarketNotification(mPremarketInfo);
    }
  }

  /**
   * Built only when SubstantialEquivalence exists. Adds one predicate per
   * PredicateDevices/Predicate element in document order, then copies the two difference texts and
   * fills the comparison attachments.
   */
  private void addSubstantialEquivalence(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mSubstantialEquivalenceElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/SubstantialEquivalence");
    if (mSubstantialEquivalenceElement != null) {
         CDRH510K_SubstantialEquivalence mSubstantialEquivalence = new CDRH510K_SubstantialEquivalence();
         ArrayList mPredicateDeviceList = CDRH510K_Util.getElementList(elementContentData, "PremarketNotification/SubstantialEquivalence/PredicateDevices/Predicate");
         if (mPredicateDeviceList.size() > 0) {
                for (int i = 0; i < mPredicateDeviceList.size(); i++) {
                        Element mPredicateDeviceElement = (Element)mPredicateDeviceList.get(i);
                        CDRH510K_PredicateType mPredicateDevice = getPredicateDevice(mPredicateDeviceElement);
                        // Every predicate is added. One with no submission number is still kept,
                        // and getPredicateDevice marks it pre-amendment.
                        mSubstantialEquivalence.addItemPredicateDevice(mPredicateDevice);
                }
          }
         mSubstantialEquivalence.setIndicationsDifferences(getSimpleData("PremarketNotification/SubstantialEquivalence/IndicationsDifferences"));
         mSubstantialEquivalence.setTechnologyDifferences(getSimpleData("PremarketNotification/SubstantialEquivalence/TechnologyDifferences"));
        fillListAttachmentData(mSubstantialEquivalence.getComparisonFileList(), "PremarketNotification/SubstantialEquivalence/SubstantialEquivalenceComparison/listFiles/fileItem");
        aPremarketInfo.setSubstantialEquivalence(mSubstantialEquivalence);
    }
  }

  /**
   * Converts one predicate element; bench, animal and clinical testing reuse it for their
   * predicates. A blank PredicateSubmission sets the pre-amendment status to true, and any number
   * sets it to false. Product codes are read in order and each non-blank one overwrites the last,
   * so items AAA then BBB leave the predicate with BBB.
   */
  private CDRH510K_PredicateType getPredicateDevice(Element aPredicateDeviceElement) {
    CDRH510K_PredicateType mPredicateDevice = new CDRH510K_PredicateType();
    String mSubmissionNumber = CDRH510K_Util.getSimpleData(aPredicateDeviceElement, "PredicateSubmission");
    mPredicateDevice.setSubmissionNumber(mSubmissionNumber);
    mPredicateDevice.setDeviceName(CDRH510K_Util.getSimpleData(aPredicateDeviceElement, "PredicateDeviceName"));
    if (mSubmissionNumber.length() > 0) {
        mPredicateDevice.setPreAmendmentStatus("false");
    } else {
        mPredicateDevice.setPreAmendmentStatus("true");
    }
    ArrayList mPredicateDeviceProductTypes = CDRH510K_Util.getElementList(aPredicateDeviceElement, "PredicateProductCode/item");
    if (mPredicateDeviceProductTypes.size() > 0) {
                for (int i = 0; i < mPredicateDeviceProductTypes.size(); i++) {
                        Element mProductCodeElement = (Element)mPredicateDeviceProductTypes.get(i);
                        String mProductCode = CDRH510K_Util.getElementTextValue(mProductCodeElement);
                        if (mProductCode.length() > 0) {
                                mPredicateDevice.setProductCode(mProductCode);
                        }
                }
    }
    return mPredicateDevice;
  }

  /**
   * Built only when ProposedLabeling exists. All values are copied as raw text, and the label
   * pictures and complementary documents are filled from their own listFiles paths.
   */
  private void addProposedLabeling(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mProposedLabelingElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/ProposedLabeling");
    if (mProposedLabelingElement != null) {
         CDRH510K_ProposedLabeling mProposedLabeling = new CDRH510K_ProposedLabeling();
         mProposedLabeling.setAdequateforOTCUseStatus(getSimpleData("PremarketNotification/ProposedLabeling/AdequateforOTCUse"));
         mProposedLabeling.setVerbalDescriptionOfSymbolsStatus(getSimpleData("PremarketNotification/ProposedLabeling/VerbalDescriptionOfSymbols"));
        mProposedLabeling.setMRSafetyType(getSimpleData("PremarketNotification/ProposedLabeling/MRSafetyStatus"));
        mProposedLabeling.setPrescriptionStatementCitation(getSimpleData("PremarketNotification/ProposedLabeling/PrescriptionStatementCitation"));
        mProposedLabeling.setIndicationsForUseCitation(getSimpleData("PremarketNotification/ProposedLabeling/IndicationsForUseCitation"));
        mProposedLabeling.setAllUseConditionsCitation(getSimpleData("PremarketNotification/ProposedLabeling/AllUseConditionsCitation"));
        mProposedLabeling.setDeviceMfgrCitation(getSimpleData("PremarketNotification/ProposedLabeling/DeviceMfgrCitation"));
        mProposedLabeling.setDeviceCommonNameCitation(getSimpleData("PremarketNotification/ProposedLabeling/DeviceCommonNameCitation"));
        mProposedLabeling.setLabelChangesDueToProminentMods(getSimpleData("PremarketNotification/ProposedLabeling/LabelChangesDueToProminentMods"));
        mProposedLabeling.setNoIntendedUseChange(getSimpleData("PremarketNotification/ProposedLabeling/NoIntendedUseChange"));
        mProposedLabeling.setLabelingGuidanceSpecialControlsAdherence(getSimpleData("PremarketNotification/ProposedLabeling/LabelingGuidanceSpecialControlsAdherence"));
        
        fillListAttachmentData(mProposedLabeling.getLabelPictureFileList(), "PremarketNotification/ProposedLabeling/LabelPictures/listFiles/fileItem");
        fillListAttachmentData(mProposedLabeling.getComplementaryDocumentFileList(), "PremarketNotification/ProposedLabeling/ComplementaryDocuments/listFiles/fileItem");
        aPremarketInfo.setProposedLabeling(mProposedLabeling);
    }
  }

  /**
   * Built only when ReprocessingInformation exists; copies the guidance status and fills the
   * reprocessing documents.
   */
  private void addReprocessing(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mReprocessingElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/ReprocessingInformation");
    if (mReprocessingElement != null) {
         CDRH510K_Reprocessing mReprocessing = new CDRH510K_Reprocessing();
         mReprocessing.setReprocessingGuidanceStatus(getSimpleData("PremarketNotification/ReprocessingInformation/IncludedReprocessingGuidance"));
        fillListAttachmentData(mReprocessing.getReprocessingDocumentationFileList(), "PremarketNotification/ReprocessingInformation/ReprocessingDocuments/listFiles/fileItem");
        aPremarketInfo.setReprocessing(mReprocessing);
    }
  }

  /**
   * Adds one sterilization entry per SterilizationList/Sterilization element, but reads the list
   * only when getElementSingle finds one at that path. SterilizedPartType CA, ignoring case, marks
   * the entry component-only sterile; any other value, including blank, marks it false. Component
   * items keep their text, and device items are split into model/version and trade name by
   * fillDeviceList.
   */
  private void addSterilization(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mSterilizationItemElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/SterilizationList/Sterilization");
    if (mSterilizationItemElement != null) {
        ArrayList mSterilizationList = CDRH510K_Util.getElementList(elementContentData, "PremarketNotification/SterilizationList/Sterilization");
        if (mSterilizationList.size() > 0) {
                for (int i = 0; i < mSterilizationList.size(); i++) {
                        Element mSterilizationElement = (Element)mSterilizationList.get(i);
                        CDRH510K_Sterilization mSterilization = new CDRH510K_Sterilization();
                        String mPartType = CDRH510K_Util.getSimpleData(mSterilizationElement, "SterilizedPartType");
                        if (mPartType.equalsIgnoreCase("CA")) {
                                mSterilization.setComponentOnlySterileStatus("true");
                        } else {
                                mSterilization.setComponentOnlySterileStatus("false");
                        }
                        ArrayList mComponentElementList = CDRH510K_Util.getElementList(mSterilizationElement, "SterilizedComponentList/item");
                        fillComponentList(mComponentElementList, mSterilization.getSterilizedComponentList());
                        ArrayList mDeviceElementList = CDRH510K_Util.getElementList(mSterilizationElement, "SterilizedDeviceList/item");
                        fillDeviceList(mDeviceElementList, mSterilization.getSterilizedDeviceList());
                        mSterilization.setPackagedSterile(CDRH510K_Util.getSimpleData(mSterilizationElement, "PackagedSterile"));
                        mSterilization.setSterilizationInstructions(CDRH510K_Util.getSimpleData(mSterilizationElement, "SterilizationInstructions"));
                        mSterilization.setSterilizationMethod(CDRH510K_Util.getSimpleData(mSterilizationElement, "SterilizationMethod"));
                        mSterilization.setRadiationDose(CDRH510K_Util.getSimpleData(mSterilizationElement, "RadiationDose"));
                        mSterilization.setEthyleneOxideResiduals(CDRH510K_Util.getSimpleData(mSterilizationElement, "EthyleneOxideResiduals"));
                        mSterilization.setSteamInformation(CDRH510K_Util.getSimpleData(mSterilizationElement, "SteamInformation"));
                        mSterilization.setChamberInformation(CDRH510K_Util.getSimpleData(mSterilizationElement, "ChamberInformation"));
                        mSterilization.setSterilizationCycleValidation(CDRH510K_Util.getSimpleData(mSterilizationElement, "SterilizationCycleValidation"));
                        mSterilization.setSterilityAssuranceLevel(CDRH510K_Util.getSimpleData(mSterilizationElement, "SterilityAssuranceLevel"));
                        mSterilization.setNonPyrogenic(CDRH510K_Util.getSimpleData(mSterilizationElement, "DeviceNonPyrogenic"));
                        mSterilization.setSterilePackagingDescription(CDRH510K_Util.getSimpleData(mSterilizationElement, "SterilePackagingDescription"));
                        mSterilization.setAlternativeApproachRationale(CDRH510K_Util.getSimpleData(mSterilizationElement, "AlternativeApproachRationale"));
                        aPremarketInfo.addItemSterilization(mSterilization);
                }
        }
    }
  }

  /**
   * Built only when ShelfLife exists. The proposed shelf life is kept as separate value and unit
   * strings, with no parsing of the number, alongside the two method texts.
   */
  private void addShelfLife(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mShelfLifeElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/ShelfLife");
    if (mShelfLifeElement != null) {
         CDRH510K_ShelfLife mShelfLife = new CDRH510K_ShelfLife();
         mShelfLife.setShelfLifePerformanceNotIssueMethods(getSimpleData("PremarketNotification/ShelfLife/ShelfLifeNotIssueMethods"));
         mShelfLife.setShelfLifeProposedValue(getSimpleData("PremarketNotification/ShelfLife/ShelfLifeProposed/value"));
         mShelfLife.setShelfLifeProposedValueUnits(getSimpleData("PremarketNotification/ShelfLife/ShelfLifeProposed/unit"));
         mShelfLife.setShelfLifeSterilityMethods(getSimpleData("PremarketNotification/ShelfLife/SterileOverShelfLifeMethods"));
         aPremarketInfo.setShelfLife(mShelfLife);
    }
  }

  /**
   * Built when either the first patient-contact material or the reports element exists, so a
   * section with only documents or only materials is still created. Each material uses the same CA
   * rule as sterilization for its component-only flag and fills its component and device lists the
   * same way. The rationale for having no biocompatibility data is read from the text child of the
   * documents element.
   */
  private void addBioCompatibility(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mPersonContactMaterialsElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/PatientContactMaterialList/PatientContactMaterial");
    Element mBiocompatibilityReportsElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/BiocompatibilityReportsAndDocumentation");
    if ((mPersonContactMaterialsElement != null) || (mBiocompatibilityReportsElement != null)) {
         CDRH510K_Biocompatibility mBiocompatibility = new CDRH510K_Biocompatibility();
        ArrayList mPatientContactList = CDRH510K_Util.getElementList(elementContentData, "PremarketNotification/PatientContactMaterialList/PatientContactMaterial");
        if (mPatientContactList.size() > 0) {
                for (int i = 0; i < mPatientContactList.size(); i++) {
                        Element mPatientContactElement = (Element)mPatientContactList.get(i);
                        CDRH510K_PatientContactMaterials mPatientContact = new CDRH510K_PatientContactMaterials();
                        String mPartType = CDRH510K_Util.getSimpleData(mPatientContactElement, "PatientContactMaterialsPartType");
                        if (mPartType.equalsIgnoreCase("CA")) {
                                mPatientContact.setComponentOnlyPatientContactStatus("true");
                        } else {
                                mPatientContact.setComponentOnlyPatientContactStatus("false");
                        }
                        ArrayList mComponentElementList = CDRH510K_Util.getElementList(mPatientContactElement, "PatientContactMaterialComponentList/item");
                        fillComponentList(mComponentElementList, mPatientContact.getPatientContactComponentList());
                        ArrayList mDeviceElementList = CDRH510K_Util.getElementList(mPatientContactElement, "PatientContactMaterialDeviceList/item");
                        fillDeviceList(mDeviceElementList, mPatientContact.getPatientContactDeviceList());
                        mPatientContact.setMaterialName(CDRH510K_Util.getSimpleData(mPatientContactElement, "MaterialName"));
                        mPatientContact.setColorAdditive(CDRH510K_Util.getSimpleData(mPatientContactElement, "ColorAdditive"));
                        mPatientContact.setIntendedContact(CDRH510K_Util.getSimpleData(mPatientContactElement, "IntendedContact"));
                        mPatientContact.setSimilarContactDevice(CDRH510K_Util.getSimpleData(mPatientContactElement, "SimilarContactDevice"));
                        mPatientContact.setSimilarContactDescription(CDRH510K_Util.getSimpleData(mPatientContactElement, "SimilarContactDescription"));
                        mPatientContact.setTypeOfTissueContact(CDRH510K_Util.getSimpleData(mPatientContactElement, "TypeOfTissueContact"));
                        mPatientContact.setTissueContactDuration(CDRH510K_Util.getSimpleData(mPatientContactElement, "TissueContactDuration"));
                        mPatientContact.setRepeatExposurePotentialStatus(CDRH510K_Util.getSimpleData(mPatientContactElement, "RepeatExposurePotential"));
                        mPatientContact.setRepeatExposureCircumstances(CDRH510K_Util.getSimpleData(mPatientContactElement, "RepeatExposureCircumstances"));
                        mBiocompatibility.addItemPatientContactMaterial(mPatientContact);
                }
        }
        fillListAttachmentData(mBiocompatibility.getBiocompatibilityDocumentList(), "PremarketNotification/BiocompatibilityReportsAndDocumentation/BiocompatibilityDocuments/listFiles/fileItem");
        mBiocompatibility.setNoBiocompatibilityRationale(CDRH510K_Util.getSimpleData(elementContentData, "PremarketNotification/BiocompatibilityReportsAndDocumentation/BiocompatibilityDocuments/text"));
        aPremarketInfo.setBiocompatibility(mBiocompatibility);
    }
  }

  /**
   * Appends the text of each given element to aComponentResultList, skipping blank text. The
   * result list is the caller's list taken from the model object, so additions land directly in
   * the model.
   */
  private void fillComponentList(ArrayList aComponentElementList, ArrayList aComponentResultList) {
        if (aComponentElementList.size() > 0) {
                for (int i = 0; i < aComponentElementList.size(); i++) {
                        Element mComponentElement = (Element)aComponentElementList.get(i);
                        String mComponent = CDRH510K_Util.getElementTextValue(mComponentElement);
                        if (mComponent.length() > 0) {
                                aComponentResultList.add(mComponent);
                        }
                }
        }
  }

  /**
   * Each item text holds model/version and trade name separated by a pipe. The part left of the
   * pipe becomes the model/version number and the part right of it the trade name, through
   * IBF_UtilStr.getLeftOf and getRightOf with their true flag. Blank items are skipped.
   */
  private void fillDeviceList(ArrayList aDeviceElementList, ArrayList aDeviceResultList) {
        if (aDeviceElementList.size() > 0) {
                for (int i = 0; i < aDeviceElementList.size(); i++) {
                        Element mDeviceElement = (Element)aDeviceElementList.get(i);
                        String mDeviceTradeMode = CDRH510K_Util.getElementTextValue(mDeviceElement);
                        if (mDeviceTradeMode.length() > 0) {
                                CDRH510K_Device mDevice = new CDRH510K_Device();
                                mDevice.setModelVersionNumber(IBF_UtilStr.getLeftOf(mDeviceTradeMode, "|", true));
                                mDevice.setTradeName(IBF_UtilStr.getRightOf(mDeviceTradeMode, "|", true));
                                aDeviceResultList.add(mDevice);
                        }
                }
        }
  }

  /**
   * Built only when Software exists. The seven status answers and the level of concern are copied
   * as text, and each of the ten document groups is filled from its own listFiles path into the
   * matching list.
   */
  private void addSoftware(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mSoftwareElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/Software");
    if (mSoftwareElement != null) {
         CDRH510K_Software mSoftware = new CDRH510K_Software();
         mSoftware.setBloodEstablishmentSoftwareStatus(getSimpleData("PremarketNotification/Software/BloodEstablishmentSoftware"));
         mSoftware.setDrugBiologicSoftwareStatus(getSimpleData("PremarketNotification/Software/DrugBiologicSoftware"));
         mSoftware.setAccessoryToMajorConcernDeviceStatus(getSimpleData("PremarketNotification/Software/AccessoryToMajorConcernDevice"));
         mSoftware.setDeathMajorInjuryPossibleWithoutMitigationStatus(getSimpleData("PremarketNotification/Software/DeathMajorInjuryPossibleWithoutMitigation"));
         mSoftware.setAccessoryToModerateConcernDeviceStatus(getSimpleData("PremarketNotification/Software/AccessoryToModerateConcernDevice"));
         mSoftware.setMinorInjuryPossibleWithoutMitigationStatus(getSimpleData("PremarketNotification/Software/MinorInjuryPossibleWithoutMitigation"));
         mSoftware.setMinorInjuryFromErrorPossibleWithoutMitigationStatus(getSimpleData("PremarketNotification/Software/MinorInjuryFromErrorPossibleWithoutMitigation"));
         mSoftware.setLevelOfConcern(getSimpleData("PremarketNotification/Software/LevelOfConcern"));
        fillListAttachmentData(mSoftware.getSoftwareDescriptionList(), "PremarketNotification/Software/SoftwareDescription/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getDeviceHazardAnalysisList(), "PremarketNotification/Software/DeviceHazardAnalysis/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getSoftwareRequirementsSpecificationsList(), "PremarketNotification/Software/SoftwareRequirementsSpecifications/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getTraceabilityAnalysisMatrixList(), "PremarketNotification/Software/TraceabilityAnalysisMatrix/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getVerificationValidationTestingList(), "PremarketNotification/Software/VerificationValidationTesting/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getRevisionLevelHistoryList(), "PremarketNotification/Software/RevisionLevelHistory/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getArchitectureDesignList(), "PremarketNotification/Software/ArchitectureDesignChart/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getSoftwareDesignSpecificationsList(), "PremarketNotification/Software/SoftwareDesignSpecifications/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getSoftwareDevelopmentEnvironmentDescriptionList(), "PremarketNotification/Software/SoftwareDevelopmentEnvironmentDescription/listFiles/fileItem");
        fillListAttachmentData(mSoftware.getUnresolvedAnomaliesList(), "PremarketNotification/Software/UnresolvedAnomalies/listFiles/fileItem");
        aPremarketInfo.setSoftware(mSoftware);
    }
  }

  /**
   * Built only when ElectromagneticCompatibility exists; copies the summary text and fills its
   * documentation list.
   */
  private void addElectromagneticCompatibility(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mElectromagneticCompatibilityElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/ElectromagneticCompatibility");
    if (mElectromagneticCompatibilityElement != null) {
         CDRH510K_ElectromagneticCompatibility mElectComp = new CDRH510K_ElectromagneticCompatibility();
         mElectComp.setSummary(getSimpleData("PremarketNotification/ElectromagneticCompatibility/Summary"));
        fillListAttachmentData(mElectComp.getDocumentationList(), "PremarketNotification/ElectromagneticCompatibility/Documentation/listFiles/fileItem");
        aPremarketInfo.setElectromagneticCompatibility(mElectComp);
    }
  }

  /**
   * Built only when PerformanceTesting exists. The three required-testing statuses and the
   * summaries are copied as text, then the bench, animal and clinical result lists are appended in
   * that order. Each result list is read whatever its required status says.
   */
  private void addPerformanceTesting(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mPerformanceTestingElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/PerformanceTesting");
    if (mPerformanceTestingElement != null) {
         CDRH510K_PerformanceTesting mPerformanceTesting = new CDRH510K_PerformanceTesting();
         mPerformanceTesting.setBenchTestingRequiredStatus(getSimpleData("PremarketNotification/PerformanceTesting/BenchTestingRequired"));
        mPerformanceTesting.setClinicalTestingRequiredStatus(getSimpleData("PremarketNotification/PerformanceTesting/ClinicalTestingRequired"));
        mPerformanceTesting.setAnimalTestingRequiredStatus(getSimpleData("PremarketNotification/PerformanceTesting/AnimalTestingRequired"));
        mPerformanceTesting.setSummaryNonclinical(getSimpleData("PremarketNotification/PerformanceTesting/PerformanceSummaryNonClinical"));
        mPerformanceTesting.setSummaryClinical(getSimpleData("PremarketNotification/PerformanceTesting/PerformanceSummaryClinical"));
        mPerformanceTesting.setSummaryConclusiveData(getSimpleData("PremarketNotification/PerformanceTesting/PerformanceSummaryConclusions"));
        mPerformanceTesting.setPerformanceTestingGuidanceSpecialControlsAdherence(getSimpleData("PremarketNotification/PerformanceTesting/PerformanceTestingGuidanceSpecialControlsAdherence"));
        
        fillListAttachmentData(mPerformanceTesting.getAbbreviatedSummaryReportList(), "PremarketNotification/PerformanceTesting/AbbreviatedSummaryReport/listFiles/fileItem");
        addBenchTestingResult(mPerformanceTesting);
        addAnimalTestingResult(mPerformanceTesting);
        addClinicalTestingResult(mPerformanceTesting);
        aPremarketInfo.setPerformanceTesting(mPerformanceTesting);
    }
  }

  /**
   * Adds one result per BenchTestingResult element. The predicate and documentation are read
   * relative to that element, not the root, which is why the three-argument fillListAttachmentData
   * is used: each result gets only its own files.
   */
  private void addBenchTestingResult(CDRH510K_PerformanceTesting aPerformanceTesting) {
    ArrayList mBenchTestingResultList = CDRH510K_Util.getElementList(elementContentData, "PremarketNotification/PerformanceTesting/BenchTestingResultList/BenchTestingResult");
    if (mBenchTestingResultList.size() > 0) {
        for (int i = 0; i < mBenchTestingResultList.size(); i++) {
                Element mBenchTestingResultElement = (Element)mBenchTestingResultList.get(i);
                CDRH510K_BenchTestingResult mBenchTestingResult = new CDRH510K_BenchTestingResult();
                Element mBenchTestingPredicateElement = CDRH510K_Util.getElementSingle(mBenchTestingResultElement, "BenchTestingPredicate");
                CDRH510K_PredicateType mPredicateDevice = getPredicateDevice(mBenchTestingPredicateElement);
                mBenchTestingResult.setBenchTestingPredicate(mPredicateDevice);
                fillListAttachmentData(mBenchTestingResult.getBenchTestingDocumentationList(), mBenchTestingResultElement, "BenchTestingDocumentation/listFiles/fileItem");
                aPerformanceTesting.addItemBenchTesting(mBenchTestingResult);
        }
    }
  }

  /**
   * Same pattern as bench testing, with three attachment groups and a compliance statement per
   * result, all read relative to the result element.
   */
  private void addAnimalTestingResult(CDRH510K_PerformanceTesting aPerformanceTesting) {
    ArrayList mAnimalTestingResultList = CDRH510K_Util.getElementList(elementContentData, "PremarketNotification/PerformanceTesting/AnimalTestingResultList/AnimalTestingResult");
    if (mAnimalTestingResultList.size() > 0) {
        for (int i = 0; i < mAnimalTestingResultList.size(); i++) {
                Element mAnimalTestingResultElement = (Element)mAnimalTestingResultList.get(i);
                CDRH510K_AnimalTestingResult mAnimalTestingResult = new CDRH510K_AnimalTestingResult();
                Element mAnimalTestingPredicateElement = CDRH510K_Util.getElementSingle(mAnimalTestingResultElement, "AnimalTestingPredicate");
                CDRH510K_PredicateType mPredicateDevice = getPredicateDevice(mAnimalTestingPredicateElement);
                mAnimalTestingResult.setAnimalTestingPredicate(mPredicateDevice);
                fillListAttachmentData(mAnimalTestingResult.getAnimalTestingDocumentationList(), mAnimalTestingResultElement, "AnimalTestingDocumentation/listFiles/fileItem");
                fillListAttachmentData(mAnimalTestingResult.getAnimalTestingProtocolList(), mAnimalTestingResultElement, "AnimalTestingProtocol/listFiles/fileItem");
                fillListAttachmentData(mAnimalTestingResult.getAnimalTestingFinalReportList(), mAnimalTestingResultElement, "AnimalTestingFinalReport/listFiles/fileItem");
                mAnimalTestingResult.setAnimalTestingComplianceStatement(CDRH510K_Util.getSimpleData(mAnimalTestingResultElement, "AnimalTestingComplianceStatement"));
                aPerformanceTesting.addItemAnimalTesting(mAnimalTestingResult);
        }
    }
  }

  /**
   * Same pattern as bench testing: one result per ClinicalTestingResult element, with a predicate
   * and documentation read relative to it.
   */
  private void addClinicalTestingResult(CDRH510K_PerformanceTesting aPerformanceTesting) {
    ArrayList mClinicalTestingResultList = CDRH510K_Util.getElementList(elementContentData, "PremarketNotification/PerformanceTesting/ClinicalTestingResultList/ClinicalTestingResult");
    if (mClinicalTestingResultList.size() > 0) {
        for (int i = 0; i < mClinicalTestingResultList.size(); i++) {
                Element mClinicalTestingResultElement = (Element)mClinicalTestingResultList.get(i);
                CDRH510K_ClinicalTestingResult mClinicalTestingResult = new CDRH510K_ClinicalTestingResult();
                Element mClinicalTestingPredicateElement = CDRH510K_Util.getElementSingle(mClinicalTestingResultElement, "ClinicalTestingPredicate");
                CDRH510K_PredicateType mPredicateDevice = getPredicateDevice(mClinicalTestingPredicateElement);
                mClinicalTestingResult.setClinicalTestingPredicate(mPredicateDevice);
                fillListAttachmentData(mClinicalTestingResult.getClinicalTestingDocumentationList(), mClinicalTestingResultElement, "ClinicalTestingDocumentation/listFiles/fileItem");
                aPerformanceTesting.addItemClinicalTesting(mClinicalTestingResult);
        }
    }
  }

  /**
   * Built only when VerificationValidation exists. Copies four texts and fills three attachment
   * lists, each from an Attach element beside the text it belongs to.
   */
  private void addVerificationValidation(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mVerifyValidateElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/VerificationValidation");
    if (mVerifyValidateElement != null) {
         CDRH510K_VerificationValidation mVerifyValidate = new CDRH510K_VerificationValidation();
         mVerifyValidate.setDesignModifications(getSimpleData("PremarketNotification/VerificationValidation/DesignModifications"));
         mVerifyValidate.setRiskAssessment(getSimpleData("PremarketNotification/VerificationValidation/RiskAssessment"));
         mVerifyValidate.setTesting(getSimpleData("PremarketNotification/VerificationValidation/Testing"));
         mVerifyValidate.setConfirmationStatement(getSimpleData("PremarketNotification/VerificationValidation/ConfirmationStatement"));

        fillListAttachmentData(mVerifyValidate.getDesignModificationFileList(), "PremarketNotification/VerificationValidation/DesignModificationsAttach/listFiles/fileItem");
        fillListAttachmentData(mVerifyValidate.getRiskAssessmentFileList(), "PremarketNotification/VerificationValidation/RiskAssessmentAttach/listFiles/fileItem");
        fillListAttachmentData(mVerifyValidate.getTestingFileList(), "PremarketNotification/VerificationValidation/TestingAttach/listFiles/fileItem");
        aPremarketInfo.setVerificationValidation(mVerifyValidate);
    }
  }

  /**
   * Every Reference element produces an entry even without a ReferenceDocument; such an entry
   * carries only its support text. The section is attached even with an empty list, as long as
   * ReferenceSection exists.
   */
  private void addReferenceSection(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mReferencesSectionElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/ReferenceSection");
    if (mReferencesSectionElement != null) {
         CDRH510K_ReferencesSection mReferencesSection = new CDRH510K_ReferencesSection();
         mReferencesSection.setReferencesExistStatus(getSimpleData("PremarketNotification/ReferenceSection/DoReferencesExist"));
        ArrayList mReferenceList = CDRH510K_Util.getElementList(elementContentData, "PremarketNotification/ReferenceSection/ReferenceList/Reference");
        if (mReferenceList.size() > 0) {
                for (int i = 0; i < mReferenceList.size(); i++) {
                        Element mReferenceElement = (Element)mReferenceList.get(i);
                        CDRH510K_Reference mReference = new CDRH510K_Reference();
                        mReference.setSupportForSubstantialEquivalence(CDRH510K_Util.getSimpleData(mReferenceElement, "SupportForSubstantialEquivalence"));
                        Element mReferenceDocumentElement = CDRH510K_Util.getElementSingle(mReferenceElement, "ReferenceDocument");
                        if (mReferenceDocumentElement != null) {
                                CDRH510K_Attachment mReferenceDocument = getSingleAttachmentData(mReferenceDocumentElement);
                                mReference.setReferenceDocument(mReferenceDocument);
                        }
                        mReferencesSection.addItemReference(mReference);
                }
        } 
        aPremarketInfo.setReferenceSection(mReferencesSection);
    }
  }

  /**
   * Each of the six single-document elements is optional and converted only when present. A
   * present element with a blank file name or location still stores null, through
   * getSingleAttachmentData. The Class III summary is a list and may hold several files.
   */
  private void addAdministrativeDocumentation(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mAdministrativeDocumentationElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/AdministrativeDocumentation");
    if (mAdministrativeDocumentationElement != null) {
         CDRH510K_AdministrativeDocumentation mAdministrativeDocumentation = new CDRH510K_AdministrativeDocumentation();
         mAdministrativeDocumentation.setSubmitterIsOwnerStatus(getSimpleData("PremarketNotification/AdministrativeDocumentation/SubmitterIsOwner"));

        Element mTruthfulAccuracyStatementElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/AdministrativeDocumentation/TruthfulAccuracyStatement");
        if (mTruthfulAccuracyStatementElement != null) {
                CDRH510K_Attachment mTruthfulAccuracyStatement = getSingleAttachmentData(mTruthfulAccuracyStatementElement);
                mAdministrativeDocumentation.setTruthfulAccuracyStatement(mTruthfulAccuracyStatement);
        }

        fillListAttachmentData(mAdministrativeDocumentation.getClassIIISummaryList(), "PremarketNotification/AdministrativeDocumentation/ClassIIISummary/listFiles/fileItem");

        Element mFinancialDisclosureElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/AdministrativeDocumentation/FinancialDisclosure");
        if (mFinancialDisclosureElement != null) {
                CDRH510K_Attachment mFinancialDisclosure = getSingleAttachmentData(mFinancialDisclosureElement);
                mAdministrativeDocumentation.setFinancialDisclosure(mFinancialDisclosure);
        }

        Element mClinicalTrialsCertificationElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/AdministrativeDocumentation/ClinicalTrialsCertification");
        if (mClinicalTrialsCertificationElement != null) {
                CDRH510K_Attachment mClinicalTrialsCertification = getSingleAttachmentData(mClinicalTrialsCertificationElement);
                mAdministrativeDocumentation.setClinicalTrialsCertification(mClinicalTrialsCertification);
        }

        Element mDeclarationOfConformityElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/AdministrativeDocumentation/DeclarationOfConformity");
        if (mDeclarationOfConformityElement != null) {
                CDRH510K_Attachment mDeclarationOfConformity = getSingleAttachmentData(mDeclarationOfConformityElement);
                mAdministrativeDocumentation.setDeclarationOfConformity(mDeclarationOfConformity);
        }

        Element mExecutiveSummaryElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/AdministrativeDocumentation/ExecutiveSummary");
        if (mExecutiveSummaryElement != null) {
                CDRH510K_Attachment mExecutiveSummary = getSingleAttachmentData(mExecutiveSummaryElement);
                mAdministrativeDocumentation.setExecutiveSummary(mExecutiveSummary);
        }

        Element mSummaryElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/AdministrativeDocumentation/Summary");
        if (mSummaryElement != null) {
                CDRH510K_Attachment mSummary = getSingleAttachmentData(mSummaryElement);
                mAdministrativeDocumentation.setSummary(mSummary);
        }

        mAdministrativeDocumentation.setAllEnglishAttachmentsStatus(getSimpleData("PremarketNotification/AdministrativeDocumentation/AllEnglishAttachments"));
        aPremarketInfo.setAdministrativeDocumentation(mAdministrativeDocumentation);
    }
  }

  /**
   * Built only when SubmittalFeedback exists. The MDUFMASheet attachment is stored as the user fee
   * cover sheet, and the payment number is copied as text.
   */
  private void addSubmittalFeedback(CDRH510K_PremarketNotification aPremarketInfo) {
    Element mSubmittalFeedbackElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/SubmittalFeedback");
    if (mSubmittalFeedbackElement != null) {
         CDRH510K_SubmittalFeedback mSubmittalFeedback = new CDRH510K_SubmittalFeedback();

        Element mCoverSheetElement = CDRH510K_Util.getElementSingle(elementContentData, "PremarketNotification/SubmittalFeedback/MDUFMASheet");
        if (mCoverSheetElement != null) {
                CDRH510K_Attachment mCoverSheet = getSingleAttachmentData(mCoverSheetElement);
                mSubmittalFeedback.setMDUFAUserFeeCoverSheet(mCoverSheet);
        }

        mSubmittalFeedback.setMDUFAPaymentNumber(getSimpleData("PremarketNotification/SubmittalFeedback/MDUFAPaymentNumber"));
        aPremarketInfo.setSubmittalFeedback(mSubmittalFeedback);
    }
  }

  /**
   * Reads deficiency and response pairs from Supplement/DeficiencyResponseList and adds them
   * straight to the submission in document order. Unlike the other sections, there is no section
   * object and no check for an enclosing Supplement element; when none is present nothing is
   * added.
   */
  private void parseLoadSupplement() {
    System.out.println("...parsing and loading supplement data");
    ArrayList mSupplementList = CDRH510K_Util.getElementList(elementContentData, "Supplement/DeficiencyResponseList/DeficiencyResponse");
    if (mSupplementList.size() > 0) {
        for (int i = 0; i < mSupplementList.size(); i++) {
                Element mSupplementElement = (Element)mSupplementList.get(i);
                CDRH510K_SupplementDeficiency mSupplement = new CDRH510K_SupplementDeficiency();
                mSupplement.setDeficiency(CDRH510K_Util.getSimpleData(mSupplementElement, "Deficiency"));
                mSupplement.setResponse(CDRH510K_Util.getSimpleData(mSupplementElement, "Response"));
                dataModel510K.addItemSupplementDeficiency(mSupplement);
        }
    }
  }


  /**
   * Analyzer for product-code queries: StandardTokenizer followed by StandardFilter, without the
   * lower-casing and stop-word filters that StandardAnalyzer adds, so query terms keep their case.
   */
  private class AnalyzerProductCode extends Analyzer {
    /**
     * Used to build token stream.
     */
    public AnalyzerProductCode() {  
        super();
    }

    /**
     * Tokenizes words in string.
     * @param fieldName field being analyzed.
     * @param aReader Reader object containing string to tokenize.
     * @return TokenStream of words in string.
     */
    public TokenStream tokenStream(String fieldName, Reader aReader) {
        TokenStream mResult;
        // The field name is ignored, so every field is tokenized the same way.
        mResult = new StandardTokenizer(aReader);
        // StandardFilter only strips a trailing possessive 's and the dots of acronyms from the
        // tokenizer's output.
        mResult = new StandardFilter(mResult);
        return mResult;
    }
  }

  /**
   * Convenience form that resolves the path from the document root.
   */
  private void fillListAttachmentData(ArrayList aFileList, String aElementXPath) {
    fillListAttachmentData(aFileList, elementContentData, aElementXPath);
  }

  /**
   * Appends one attachment per matched file item to aFileList in document order, after any entries
   * already there. Items that getSingleAttachmentData rejects are skipped. Nothing is returned:
   * callers pass the list obtained from a model getter, so this relies on the getter handing out
   * the stored list itself.
   */
  private void fillListAttachmentData(ArrayList aFileList, Element aElement, String aElementXPath) {
    ArrayList mAttachmentList = CDRH510K_Util.getElementList(aElement, aElementXPath);
    if (mAttachmentList.size() > 0) {
        for (int i = 0; i < mAttachmentList.size(); i++) {
                Element mAttachmentElement = (Element)mAttachmentList.get(i);
                CDRH510K_Attachment mAttachment = getSingleAttachmentData(mAttachmentElement);
                if (mAttachment != null) {
                        aFileList.add(mAttachment);
                }
        }
    }
  }

  /**
   * Returns null unless both fileName and fileLocation are non-blank. fileLocation is used only
   * for that check and the hash fallback and is not stored on the attachment. A blank fileHash is
   * replaced by IBF_UtilFile.getMD5 of the location, and the file type comes from the file name
   * through IBF_UtilFile.getFileExtension. The size stays the text from the XML.
   */
  private CDRH510K_Attachment getSingleAttachmentData(Element aElement) {
    CDRH510K_Attachment mResult = null;
    String mFileName = CDRH510K_Util.getSimpleData(aElement, "fileName");
    String mFilePathName = CDRH510K_Util.getSimpleData(aElement, "fileLocation");
    if (mFileName.length() > 0 &&
        mFilePathName.length() > 0) {
        mResult = new CDRH510K_Attachment();
        String mFileTitle = CDRH510K_Util.getSimpleData(aElement, "fileTitle");
        String mFileDescription = CDRH510K_Util.getSimpleData(aElement, "fileDescription");
        String mFileGUID = CDRH510K_Util.getSimpleData(aElement, "fileGUID");
        String mFileSize = CDRH510K_Util.getSimpleData(aElement, "fileSize");
        String mFileHash = CDRH510K_Util.getSimpleData(aElement, "fileHash");
        if (mFileHash.length() == 0) {
                mFileHash = IBF_UtilFile.getMD5(mFilePathName);
        }
        mResult.setFileName(mFileName);
        mResult.setTitle(mFileTitle);
        mResult.setDescription(mFileDescription);
        mResult.setGUID(mFileGUID);
        mResult.setSize(mFileSize);
        mResult.setHash(mFileHash);
        mResult.setFileType(IBF_UtilFile.getFileExtension(mFileName));
    }
    return mResult;
  }

  /**
   * Reads a value by path from the document root. Section loaders use this for root-relative
   * paths, while per-item values go through CDRH510K_Util.getSimpleData with the item's own
   * element.
   */
  private String getSimpleData(String aElementXPath) {
    return CDRH510K_Util.getSimpleData(elementContentData, aElementXPath);
  }
}
