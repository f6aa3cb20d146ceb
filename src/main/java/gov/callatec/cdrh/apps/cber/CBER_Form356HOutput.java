/*
 * Fills a PDF form template with values read from an XML_DataStore and writes the filled PDF to an
 * output folder, signing it when PKCS#12 credentials are supplied. fillForm opens the template
 * from formLocation and stamps it into a temp file under tempLocation. It then calls one private
 * fill method per form field; each reads a dotted path from dataStore and writes text into the
 * shared form object, which exists only after fillForm has set it. The temp file is then closed,
 * reopened, and either signed into outputLocation or copied there unchanged. Any error is caught
 * inside fillForm and reported only through its boolean result and console output.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.pdfutil.PDF_FormUtil;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Single-use filler: the constructor only stores settings, and fillForm does all the work, so an
 * instance can be reused only if its output and temp files may be overwritten.
 */
public class CBER_Form356HOutput {
  // the default names for the filled-in form PDFs
  public static final String FILENAME_356H = "356h.pdf";
  /**
   * Intermediate output holding the filled but unsigned form; it is later read back either for
   * signing or for copying to FILENAME_356H.
   */
  public static final String FILENAME_356H_TEMP = "356h.tmp";

  // the input filenames for the PDF template form
  public static final String FILENAME_356H_FORM = "Form_356h.pdf";

  /**
   * Used as the message of the exception thrown when no data store was supplied; fillForm catches
   * and prints it rather than passing it to the caller.
   */
  public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";

  // Form 356h field names
  public static final String FORM_FIELD_APP_CONTACT = "db_aplcnt_name";
  /**
   * Field names must match the field names defined inside Form_356h.pdf; a name the template lacks
   * makes AcroFields.setField return false, which this class ignores, so the value is silently
   * dropped.
   */
  public static final String FORM_FIELD_SUB_DATE = "db_sbmsn_date";
  public static final String FORM_FIELD_APP_PHONE = "db_aplcnt_phone";
  public static final String FORM_FIELD_APP_FAX = "db_aplcnt_fax";
  public static final String FORM_FIELD_APP_ADDR = "db_aplcnt_address";

  public static final String FORM_FIELD_AGENT_CONTACT = "db_auth_agnt_name";
  public static final String FORM_FIELD_AGENT_ADDR = "db_auth_agnt_address";

  public static final String FORM_FIELD_PROD_APP_NUMBER = "db_nda_bla_nmbr";
  public static final String FORM_FIELD_PROD_ESTAB_NAME = "db_est_name";
  public static final String FORM_FIELD_PROD_PROP_NAME = "db_trade_name";
  public static final String FORM_FIELD_PROD_NAME = "db_prdct_name";
  public static final String FORM_FIELD_PROD_CODE_NAME = "db_code_name";
  public static final String FORM_FIELD_PROD_DOSAGE = "db_dosage_form";
  public static final String FORM_FIELD_PROD_STRENGTH = "db_strengths";
  public static final String FORM_FIELD_PROD_ADMIN_ROUTE = "db_route_admin";
  public static final String FORM_FIELD_PROD_INDICATIONS = "db_indication";

  /**
   * The application description fields below receive fixed display strings chosen from short
   * codes, so the text written here must be a value the template field can show.
   */
  public static final String FORM_FIELD_APPDES_TYPE_CODE = "db_appl_type";
  public static final String FORM_FIELD_APPDES_NDA_TYPE_CODE = "db_nda_type";
  public static final String FORM_FIELD_APPDES_NDA_DRUG_NAME = "db_anda_rfrnc_drug_name";
  public static final String FORM_FIELD_APPDES_NDA_APP_HOLDER = "db_anda_app_hldr";
  public static final String FORM_FIELD_APPDES_SUB_TYPE = "db_sbmsn_type";
  public static final String FORM_FIELD_APPDES_SUB_TYPE_OTHER = "db_sbmsn_type_other";
  public static final String FORM_FIELD_APPDES_PARTIAL_LETTER_DATE = "db_partial_sbmsn_letter_date";
  public static final String FORM_FIELD_APPDES_SUPP_CATEGORY = "db_splmnt_ctgry";
  public static final String FORM_FIELD_APPDES_SUB_REASON = "db_sbmsn_reason";
  public static final String FORM_FIELD_APPDES_MARK_STATUS_CODE = "db_mrkt_status";
  public static final String FORM_FIELD_APPDESC_VOL_SUB_COUNT = "db_nmbr_volumes";
  public static final String FORM_FIELD_APPDES_MEDIA_TYPE = "db_media_type";
  public static final String FORM_FIELD_APPDES_ESTAB_LIST = "db_est_info";
  public static final String FORM_FIELD_APPDES_CROSS_REF = "db_est_cross_rfrnc";

  /**
   * These chk_ fields are set only when the matching data flag is "Y"; otherwise the template's
   * own default is left in place. If a field is a check box, the string written must equal that
   * box's export value for it to appear checked.
   */
  public static final String FORM_FIELD_APPDES_CONTENT_INDEX = "chk_app_1";
  public static final String FORM_FIELD_APPDES_CONTENT_LABEL = "chk_app_2";
  public static final String FORM_FIELD_APPDES_CONTENT_LABEL_TYPE_CODE = "chk_app_2_a";
  public static final String FORM_FIELD_APPDES_CONTENT_SUMMARY = "chk_app_3";
  public static final String FORM_FIELD_APPDES_CONTENT_CHEM = "chk_app_4";
  public static final String FORM_FIELD_APPDES_CONTENT_CHEM_INFO = "chk_app_4_a";
  public static final String FORM_FIELD_APPDES_CONTENT_CHEM_SAMPLES = "chk_app_4_b";
  public static final String FORM_FIELD_APPDES_CONTENT_CHEM_METHODS = "chk_app_4_c";
  public static final String FORM_FIELD_APPDES_CONTENT_ESTAB = "chk_app_15";
  public static final String FORM_FIELD_APPDES_CONTENT_DEBARMENT = "chk_app_16";
  public static final String FORM_FIELD_APPDES_CONTENT_OTHER = "chk_app_20";
  public static final String FORM_FIELD_APPDES_CONTENT_OTHER_TEXT = "db_app_contents_other";

  /**
   * Name of the template's signature field. The signing code does not use this constant; it takes
   * the first blank signature field the reader reports instead.
   */
  public static final String FORM_FIELD_SIG = "signature1";
  public static final String FORM_FIELD_SIG_NAME = "db_rep_name";
  public static final String FORM_FIELD_SIG_DATE = "db_sig_date";
  public static final String FORM_FIELD_SIG_ADDR = "db_rep_address";
  public static final String FORM_FIELD_SIG_PHONE = "db_rep_phone";

  /**
   * Source of every value written to the form; fillForm rejects a null store before opening any
   * file.
   */
  private XML_DataStore dataStore;
  /**
   * AcroFields of the stamper that fillForm creates; every fill method writes through it, so none
   * of them may run before fillForm assigns it.
   */
  private AcroFields form;

  /**
   * Path to a PKCS#12 key file; together with the password it decides whether the output is
   * signed. Both must be non-null, since fillForm calls length() on them.
   */
  private String digitalSignatureFile;
  /**
   * One password is used both to open the key store and to unlock the private key, so a key file
   * with a different key password fails at getKey.
   */
  private String digitalSignaturePassword;

  // class variables for output file locations
  private String outputLocation;
  /**
   * The three locations are prefixes joined directly to the file names, so a folder path must
   * already end with a separator; for example "out" plus "356h.pdf" gives "out356h.pdf".
   */
  private String formLocation;
  private String tempLocation;

  /**
   * Stores the arguments without checking them; a null data store is detected only when fillForm
   * runs.
   */
  public CBER_Form356HOutput(
      XML_DataStore aDataStore,
      String aDigitalSignatureFile,
      String aDigitalSignaturePassword,
      String aOutputLocation,
      String aFormLocation,
      String aTempLocation) {
    dataStore = aDataStore;
    formLocation = aFormLocation;
    tempLocation = aTempLocation;
    outputLocation = aOutputLocation;
    digitalSignatureFile = aDigitalSignatureFile;
    digitalSignaturePassword = aDigitalSignaturePassword;
  } // end of CBER_Form356HOutput constructor

  /**
   * Returns true once the filled temp file has been written. mResult is set before the signing or
   * copying step, so a failure in that later step is printed but still returns true. Any exception
   * thrown before that point returns false, and the remaining field fills are skipped.
   */
  public boolean fillForm() {
    PdfReader mReader;
    PdfStamper mStamper;
    PdfSignatureAppearance mSigAppearance;

    boolean mResult = false; // assume the form fill will fail

    try {
      // Stops before any file is opened, so a missing data store leaves no temp or output file
      // behind.
      if (dataStore == null) {
        throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
      }
      // set a well-known date format
      SimpleDateFormat mDateFormatter = new SimpleDateFormat();
      // Today's date is formatted once and used for both the submission date and the signature
      // date, so the two fields always match.
      GregorianCalendar mCalendar = new GregorianCalendar();
      Date mDateToday = mCalendar.getTime();
      // Month and day come first and the year has four digits; the same formatter is reused later
      // with a time-of-day pattern for the signature text.
      mDateFormatter.applyPattern("MM/dd/yyyy");
      String mDateText = mDateFormatter.format(mDateToday);

      // open the template PDF form
      String mTempFile = tempLocation + FILENAME_356H_TEMP;
      // The template is read from formLocation joined with FILENAME_356H_FORM; a missing file
      // throws here, before the temp file is created.
      mReader = new PdfReader(formLocation + FILENAME_356H_FORM);
      // A version character of zero keeps the PDF version of the template; the stamper writes to
      // the temp file, not to the final output.
      mStamper = new PdfStamper(mReader, new FileOutputStream(mTempFile), (char) 0);
      // Must be assigned before any fill method runs, since each of them writes through this
      // field.
      form = mStamper.getAcroFields();

      // fill in the form fields
      fillApplicantName();
      fillSubmissionDate(mDateText);
      fillApplicantPhone();
      fillApplicantFax();
      fillApplicantAddress();

      fillAgentName();
      fillAgentAddress();

      fillProductApplicationNumber();
      fillProductEstablishmentName();
      fillProductProprietaryName();
      fillProductName();
      fillProductCodeName();
      fillProductDosage();
      fillProductStrength();
      fillProductAdministrationRoute();
      fillProductIndicationsForUse();

      fillApplicationType();
      fillApplicationNDAType();
      fillApplicationNDADrugName();
      fillApplicationNDAApprovedHolder();
      fillApplicationSubmissionType();
      fillApplicationPartialLetterDate();
      fillApplicationSupplementCategory();
      fillApplicationSubmissionReason();
      fillApplicationMarketingStatus();
      fillApplicationNumberVolumesSubmitted();
      fillApplicationMediaType();
      fillApplicationEstablishmentInfo();
      fillApplicationCrossReferences();

      fillApplicationContentIndex();
      fillApplicationContentLabel();
      fillApplicationContentLabelType();
      fillApplicationContentSummary();
      fillApplicationContentChemistry();
      fillApplicationContentChemistryInfo();
      fillApplicationContentChemistrySamples();
      fillApplicationContentChemistryMethods();
      fillApplicationContentEstablishmentDescription();
      fillApplicationContentDebarmentCertification();
      fillApplicationContentOther();
      fillApplicationContentOtherText();

      fillSignatureNameTitle();
      fillSignatureDate(mDateText);
      fillSignatureAddress();
      fillSignaturePhone();

      // set all form fields to read-only (prevents field editing)
      PDF_FormUtil.setAllFieldsReadOnly(mStamper);

      // close the output form PDF
      mStamper.close();
      // Marks success for the filled form only; signing or copying below does not change this
      // value.
      mResult = true;

      // if digital signature credentials are available, then sign the PDF
      if (digitalSignatureFile.length() > 0 && digitalSignaturePassword.length() > 0) {
        // sign the PDF with the provided digital signature
        // prep work needed by the PDF signing APIs
        KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
        // Loads the PKCS#12 store from the given file. A wrong password or an unreadable file
        // throws here, after the unsigned temp file already exists.
        mKeyStore.load(
            new FileInputStream(digitalSignatureFile), digitalSignaturePassword.toCharArray());
        // Only the first alias in the store is used; a store holding several keys signs with
        // whichever alias comes first in enumeration order.
        String mAlias = mKeyStore.aliases().nextElement();
        // The key must be a private key stored under that alias; the cast fails if the alias names
        // only a certificate entry.
        PrivateKey mPrivateKey =
            (PrivateKey) mKeyStore.getKey(mAlias, digitalSignaturePassword.toCharArray());
        // The chain is passed to the signature, and its first entry supplies the common name shown
        // in the visible signature text.
        Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);
        // reopen the PDF form produced by the above code for signing
        PdfReader mSigReader = new PdfReader(mTempFile);
        // createSignature writes the signed PDF straight to the final output file; zero again
        // keeps the source PDF's version.
        PdfStamper mSigStamper =
            PdfStamper.createSignature(
                mSigReader, new FileOutputStream(outputLocation + FILENAME_356H), (char) 0);
        // Fields are read from the reopened temp file, where the signature field still has no
        // signature even though the other fields were made read-only.
        AcroFields mForm = mSigReader.getAcroFields();
        // set up the location and appearance of the signature on the PDF
        ArrayList mSignatures = mForm.getBlankSignatureNames();
        // The first blank signature field receives the signature; a template with none throws
        // IndexOutOfBoundsException, so no signed output is produced.
        String mName = (String) mSignatures.get(0);
        mSigAppearance = mSigStamper.getSignatureAppearance();
        // Uses the self-signed filter with no certificate revocation list, passing the key and its
        // chain from the key store.
        mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
        // The sign time is captured here and read back later for the visible "Digitally Signed On"
        // text, so the shown time matches the time recorded in the signature.
        Calendar aDate = Calendar.getInstance();
        mSigAppearance.setSignDate(aDate);
        // Places the signature appearance in the existing named field instead of a new rectangle
        // on a page.
        mSigAppearance.setVisibleSignature(mName);
        // get the signer's common name from the certificate
        String commonName = PdfPKCS7.getSubjectFields((X509Certificate) mChain[0]).getField("CN");
        // make an expansive signature appearance
        mSigAppearance.setAcro6Layers(true);
        // With Acrobat 6 layers enabled, layer 2 carries the signature's descriptive text; drawing
        // on it replaces the default description with the text built below.
        PdfTemplate layer = mSigAppearance.getLayer(2);
        // Helvetica in WinAnsi encoding is a standard PDF font and is not embedded, so characters
        // of the common name outside that encoding may not display.
        BaseFont baseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
        layer.beginText();
        layer.setFontAndSize(baseFont, 10);
        // The common name is drawn in 10-point type 22 units from the left and 8 units up within
        // the field's appearance box.
        layer.setTextMatrix(22, 8);
        layer.showText(commonName);
        layer.setFontAndSize(baseFont, 6);
        // The smaller 6-point timestamp line sits 2 units up, below the name line.
        layer.setTextMatrix(22, 2);
        Date mDateSigned = mSigAppearance.getSignDate().getTime();
        // Reuses the earlier formatter with a 12-hour clock and an AM/PM marker.
        mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
        mDateText = mDateFormatter.format(mDateSigned);
        layer.showText("Digitally Signed On: " + mDateText);
        layer.endText();
        // sign the PDF and save it
        mSigStamper.close();
      } else {
        // no signing credentials, so write the filled form to the output location unsigned
        PdfStamper mCopyStamper =
            new PdfStamper(
                new PdfReader(mTempFile), new FileOutputStream(outputLocation + FILENAME_356H), (char) 0);
        // Reading the temp file and stamping it unchanged moves the filled form to the output
        // location without a signature.
        mCopyStamper.close();
      }

    } catch (Exception aException) {
      // Errors are reported only on the console; the caller sees only the boolean result.
      System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
    // False when a failure came before the temp file was closed; true otherwise, even if signing
    // or copying then failed.
    return mResult;
  } // end of fillForm method

  /**
   * The applicant contact name comes from the applicant node, and "Not Applicable" in any letter
   * case is written as "N/A".
   */
  private void fillApplicantName() throws Exception {
    String mApplicantName =
        dataStore.getContactName("admin.applicantInformation.applicant");
    form.setField(FORM_FIELD_APP_CONTACT, checkTextForNA(mApplicantName));
  } // end of fillApplicantName method

  /**
   * Receives the date text that fillForm formats, not a value from the data store.
   */
  private void fillSubmissionDate(String aSubmissionDate) throws Exception {
    form.setField(FORM_FIELD_SUB_DATE, checkTextForNA(aSubmissionDate));
  } // end of fillSubmissionDate method

  /**
   * The applicant phone is read from the same applicant node as the contact name.
   */
  private void fillApplicantPhone() throws Exception {
    String mApplicantPhone =
        dataStore.getPhone("admin.applicantInformation.applicant");
    form.setField(FORM_FIELD_APP_PHONE, checkTextForNA(mApplicantPhone));
  } // end of fillApplicantPhone method

  /**
   * The applicant fax is read from the applicant node and mapped through checkTextForNA like the
   * other single-value fields.
   */
  private void fillApplicantFax() throws Exception {
    String mApplicantFax =
        dataStore.getFax("admin.applicantInformation.applicant");
    form.setField(FORM_FIELD_APP_FAX, checkTextForNA(mApplicantFax));
  } // end of fillApplicantFax method

  /**
   * Non-blank address lines are stacked line by line, and a "License Number:" line is always
   * appended, even when the license value is empty. The address is not passed through
   * checkTextForNA.
   */
  private void fillApplicantAddress() throws Exception {
    ArrayList mApplicantAddressList =
        dataStore.getCompanyAddress("admin.applicantInformation.applicant", false);
    String mApplicantAddress = buildVerticalTextList(mApplicantAddressList);
    String mLicense = dataStore.getValue("admin.applicantInformation.licenseNumber");
    mApplicantAddress = IBF_UtilStr.addText(mApplicantAddress, "License Number: " + mLicense, IBF_UtilStr.TEXT_ADD_LINE);
    form.setField(FORM_FIELD_APP_ADDR, mApplicantAddress);
  } // end of fillApplicantAddress method

  private void fillAgentName() throws Exception {
    String mAgentName =
        dataStore.getContactName("admin.applicantInformation.authorizedAgent");
    form.setField(FORM_FIELD_AGENT_CONTACT, checkTextForNA(mAgentName));
  } // end of fillAgentName method

  /**
   * Reads the agent address with true as the second argument, where the applicant and signer
   * addresses pass false; the lines are stacked like the applicant address but get no license
   * line.
   */
  private void fillAgentAddress() throws Exception {
    ArrayList mAgentAddressList =
        dataStore.getCompanyAddress("admin.applicantInformation.authorizedAgent", true);
    String mAgentAddress = buildVerticalTextList(mAgentAddressList);
    form.setField(FORM_FIELD_AGENT_ADDR, mAgentAddress);
  } // end of fillAgentAddress method

  /**
   * Each product field copies one data store value, changing only "Not Applicable" to "N/A".
   */
  private void fillProductApplicationNumber() throws Exception {
    String mProductApplicationNumber = dataStore.getValue("admin.productDescription.applicationNumber");
    form.setField(FORM_FIELD_PROD_APP_NUMBER, checkTextForNA(mProductApplicationNumber));
  } // end of fillProductApplicationNumber method

  private void fillProductEstablishmentName() throws Exception {
    String mProductEstablishmentName =
        dataStore.getValue("admin.productDescription.establishmentName");
    form.setField(FORM_FIELD_PROD_ESTAB_NAME, checkTextForNA(mProductEstablishmentName));
  } // end of fillProductEstablishmentName method

  private void fillProductProprietaryName() throws Exception {
    String mProductProprietaryName = dataStore.getValue("admin.productDescription.proprietaryName");
    form.setField(FORM_FIELD_PROD_PROP_NAME, checkTextForNA(mProductProprietaryName));
  } // end of fillProductProprietaryName method

  private void fillProductName() throws Exception {
    String mProductName = dataStore.getValue("admin.productDescription.productName");
    form.setField(FORM_FIELD_PROD_NAME, checkTextForNA(mProductName));
  } // end of fillProductName method

  private void fillProductCodeName() throws Exception {
    String mProductCodeName = dataStore.getValue("admin.productDescription.codeName");
    form.setField(FORM_FIELD_PROD_CODE_NAME, checkTextForNA(mProductCodeName));
  } // end of fillProductCodeName method

  private void fillProductDosage() throws Exception {
    String mProductDosage = dataStore.getValue("admin.productDescription.dosageForm");
    form.setField(FORM_FIELD_PROD_DOSAGE, checkTextForNA(mProductDosage));
  } // end of fillProductDosage method

  private void fillProductStrength() throws Exception {
    String mProductStrength = dataStore.getValue("admin.productDescription.strengths");
    form.setField(FORM_FIELD_PROD_STRENGTH, checkTextForNA(mProductStrength));
  } // end of fillProductStrength method

  private void fillProductAdministrationRoute() throws Exception {
    String mProductAdministrationRoute = dataStore.getValue("admin.productDescription.adminRoute");
    form.setField(FORM_FIELD_PROD_ADMIN_ROUTE, checkTextForNA(mProductAdministrationRoute));
  } // end of fillProductAdministrationRoute method

  private void fillProductIndicationsForUse() throws Exception {
    String mProductIndicationsForUse = dataStore.getValue("admin.productDescription.indicationsForUse");
    form.setField(FORM_FIELD_PROD_INDICATIONS, checkTextForNA(mProductIndicationsForUse));
  } // end of fillProductIndicationsForUse method

  /**
   * Maps the application type code, ignoring letter case, to its full regulation wording. Any
   * other code leaves the template's value untouched, and a null value throws
   * NullPointerException, ending the fill.
   */
  private void fillApplicationType() throws Exception {
    String mApplicationType = dataStore.getValue("admin.applicationDescription.applicationTypeCode");
    if (mApplicationType.equalsIgnoreCase("BLA")) {
      form.setField(
          FORM_FIELD_APPDES_TYPE_CODE, "Biologics License Application (21 CFR Part 601)");
    } else if (mApplicationType.equalsIgnoreCase("NDA")) {
      form.setField(FORM_FIELD_APPDES_TYPE_CODE, "New Drug Application (21 CFR 314.50)");
    } else if (mApplicationType.equalsIgnoreCase("ANDA")) {
      form.setField(
          FORM_FIELD_APPDES_TYPE_CODE, "Abbreviated New Drug Application (ANDA, 21 CFR 314.94)");
    }
  } // end of fillApplicationType method

  /**
   * Always writes an empty string, so this field is cleared no matter what the data store holds.
   */
  private void fillApplicationNDAType() throws Exception {
    String mApplicationNDAType = "";
    form.setField(FORM_FIELD_APPDES_NDA_TYPE_CODE, mApplicationNDAType);
  } // end of fillApplicationNDAType method

  private void fillApplicationNDADrugName() throws Exception {
    String mApplicationNDADrugName =
        dataStore.getValue("admin.applicationDescription.ndaDrugName");
    form.setField(FORM_FIELD_APPDES_NDA_DRUG_NAME, checkTextForNA(mApplicationNDADrugName));
  } // end of fillApplicationNDADrugName method

  private void fillApplicationNDAApprovedHolder() throws Exception {
    String mApplicationNDAApprovedHolder =
        dataStore.getValue("admin.applicationDescription.ndaHolder");
    form.setField(FORM_FIELD_APPDES_NDA_APP_HOLDER, checkTextForNA(mApplicationNDAApprovedHolder));
  } // end of fillApplicationNDAApprovedHolder method

  /**
   * Maps each submission type code, ignoring case, to its display text. Only "OT" also fills the
   * "other" text field, copied as-is without the N/A mapping; unknown codes leave both fields
   * unchanged.
   */
  private void fillApplicationSubmissionType() throws Exception {
    String mApplicationSubmissionType =
        dataStore.getValue("admin.applicationDescription.submissionTypeCode");
    if (mApplicationSubmissionType.equalsIgnoreCase("OR")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "Original Application");
    } else if (mApplicationSubmissionType.equalsIgnoreCase("AM")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "Amendment To a Pending Application");
    } else if (mApplicationSubmissionType.equalsIgnoreCase("R")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "ReSubmission");
    } else if (mApplicationSubmissionType.equalsIgnoreCase("AR")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "Annual Report");
    } else if (mApplicationSubmissionType.equalsIgnoreCase("ESS")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "Establishment Description Supplement");
    } else if (mApplicationSubmissionType.equalsIgnoreCase("EFS")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "Efficacy Supplement");
    } else if (mApplicationSubmissionType.equalsIgnoreCase("LS")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "Labeling Supplement");
    } else if (mApplicationSubmissionType.equalsIgnoreCase("CM")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "Chemistry Manufacturing and Controls Supplement");
    } else if (mApplicationSubmissionType.equalsIgnoreCase("OT")) {
      form.setField(FORM_FIELD_APPDES_SUB_TYPE, "Other");
      form.setField(FORM_FIELD_APPDES_SUB_TYPE_OTHER, dataStore.getValue("admin.applicationDescription.submissionTypeOtherText"));
    }
  } // end of fillApplicationSubmissionType method

  /**
   * Uses getDateText for this path, where the other fields use getValue, so the date arrives
   * already as text from the data store.
   */
  private void fillApplicationPartialLetterDate() throws Exception {
    String mApplicationPartialLetterDate =
        dataStore.getDateText("admin.applicationDescription.partialSubmissionDate");
    form.setField(FORM_FIELD_APPDES_PARTIAL_LETTER_DATE, checkTextForNA(mApplicationPartialLetterDate));
  } // end of fillApplicationPartialLetterDate method

  /**
   * Only CBE, CBE30 and PA are shown, for example "cbe30" becomes "CBE-30"; any other value leaves
   * the field unchanged.
   */
  private void fillApplicationSupplementCategory() throws Exception {
    String mApplicationSupplmentCategory =
        dataStore.getValue("admin.applicationDescription.supplementCategory");
    if (mApplicationSupplmentCategory.equalsIgnoreCase("CBE")) {
      form.setField(FORM_FIELD_APPDES_SUPP_CATEGORY, "CBE");
    } else if (mApplicationSupplmentCategory.equalsIgnoreCase("CBE30")) {
      form.setField(FORM_FIELD_APPDES_SUPP_CATEGORY, "CBE-30");
    } else if (mApplicationSupplmentCategory.equalsIgnoreCase("PA")) {
      form.setField(FORM_FIELD_APPDES_SUPP_CATEGORY, "Prior Approval (PA)");
    }
  } // end of fillApplicationSupplementCategory method

  private void fillApplicationSubmissionReason() throws Exception {
    String mApplicationSubmissionReason =
        dataStore.getValue("admin.applicationDescription.submissionReason");
    form.setField(FORM_FIELD_APPDES_SUB_REASON, checkTextForNA(mApplicationSubmissionReason));
  } // end of fillApplicationSubmissionReason method

  /**
   * Always clears the marketing status field.
   */
  private void fillApplicationMarketingStatus() throws Exception {
    String mApplicationMarketingStatus = "";
    form.setField(FORM_FIELD_APPDES_MARK_STATUS_CODE, mApplicationMarketingStatus);
  } // end of fillApplicationMarketingStatus method

  private void fillApplicationNumberVolumesSubmitted() throws Exception {
    String mApplicationNumberVolumesSubmitted =
        dataStore.getValue("admin.applicationDescription.volumeSubmittedCount");
    form.setField(FORM_FIELD_APPDESC_VOL_SUB_COUNT, checkTextForNA(mApplicationNumberVolumesSubmitted));
  } // end of fillApplicationNumberVolumesSubmitted method

  /**
   * Always writes "Electronic", whatever the data holds.
   */
  private void fillApplicationMediaType() throws Exception {
    String mApplicationMediaType = "Electronic";
    form.setField(FORM_FIELD_APPDES_MEDIA_TYPE, mApplicationMediaType);
  } // end of fillApplicationMediaType method

  /**
   * One of two texts is written: when the applies-to-all-facilities flag is set, a single sentence
   * naming the license number; otherwise a description of each listed establishment, all joined
   * into one field.
   */
  private void fillApplicationEstablishmentInfo() throws Exception {
    boolean mAllFacilityStatus =
        dataStore.getBoolean(
            "admin.applicationDescription.establishmentInformation.appliesAllFacilities");
    String mAppEstabInfo = "";
    if (mAllFacilityStatus) {
      String mLicense = dataStore.getValue("admin.applicantInformation.licenseNumber");
      mAppEstabInfo =
          "This submission applies to all facilities operating under our previously-approved license number: "
              + mLicense;
    } else {
      // The establishment entry count drives the loop, and each index i reads the parallel values
      // stored for that entry; a count of zero writes an empty field.
      int aCount =
          dataStore.getValueListCount(
              "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishment");
      for (int i = 0; i < aCount; i++) {
        String mOrgName =
            dataStore.getOrganizationName(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishment",
                i);
        String mAddressLine =
            dataStore.getAddressLine(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishment",
                i);
        String mPhone =
            dataStore.getPhone(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishment",
                i);
        String mFEI =
            dataStore.getReferenceFEI(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishment",
                i);
        String mCFN =
            dataStore.getReferenceCFN(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishment",
                i);
        String mRegistration =
            dataStore.getReferenceRegistration(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishment",
                i);

        String mDMF =
            dataStore.getValue(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishmentDMF",
                i);
        String mStepsText =
            dataStore.getValue(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.stepsTesting",
                i);
        boolean mInspReady =
            dataStore.getBoolean(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.isInspReady",
                i);
        String mInspDate =
            dataStore.getValue(
                "admin.applicationDescription.establishmentInformation.establishmentDetails.item.inspDate",
                i);
        // Site name, address, phone and inspection readiness are always written, while the
        // identifier, DMF and steps parts are added only when non-empty, all separated by "; ".
        String mEstabItemText = "";
        mEstabItemText = IBF_UtilStr.addText(mEstabItemText, "Site Name: " + mOrgName, "; ");
        mEstabItemText =
            IBF_UtilStr.addText(mEstabItemText, "Address: " + mAddressLine, "; ");
        mEstabItemText = IBF_UtilStr.addText(mEstabItemText, "Phone: " + mPhone, "; ");
        if (mFEI.length() > 0) {
          mEstabItemText = IBF_UtilStr.addText(mEstabItemText, "FEI: " + mFEI, "; ");
        }
        if (mCFN.length() > 0) {
          mEstabItemText = IBF_UtilStr.addText(mEstabItemText, "CFN: " + mCFN, "; ");
        }
        if (mRegistration.length() > 0) {
          mEstabItemText =
              IBF_UtilStr.addText(mEstabItemText, "Registration: " + mRegistration, "; ");
        }
        if (mDMF.length() > 0) {
          mEstabItemText = IBF_UtilStr.addText(mEstabItemText, "DMF: " + mDMF, "; ");
        }
        if (mStepsText.length() > 0) {
          mEstabItemText =
              IBF_UtilStr.addText(mEstabItemText, "Steps/Testing: " + mStepsText, "; ");
        }
        // Readiness is always stated, as either "ready for inspection" or "not ready for
        // inspection".
        if (mInspReady) {
          mEstabItemText = IBF_UtilStr.addText(mEstabItemText, "ready for inspection", "; ");
        } else {
          mEstabItemText = IBF_UtilStr.addText(mEstabItemText, "not ready for inspection", "; ");
        }
        // The date must be at least seven characters with the year in positions 0 to 3 and the
        // month in positions 5 and 6; a shorter value throws StringIndexOutOfBoundsException and
        // fillForm returns false.
        if (mInspDate.length() > 0) {
          // reformat the yyyy-MM... date as MM/yyyy
          mInspDate = mInspDate.substring(5, 7) + "/" + mInspDate.substring(0, 4);
          mEstabItemText =
              IBF_UtilStr.addText(mEstabItemText, "inspection date: " + mInspDate, "; ");
        }
        // Each establishment's text ends with a period and is appended to the field text with the
        // space separator, so several sites form consecutive sentences in one field.
        mAppEstabInfo = IBF_UtilStr.addText(mAppEstabInfo, mEstabItemText + ".", IBF_UtilStr.TEXT_ADD_SPACE);
      }
    }
    form.setField(FORM_FIELD_APPDES_ESTAB_LIST, mAppEstabInfo);
  } // end of fillApplicationEstablishmentInfo method

  /**
   * Reads the whole cross-reference item list at once rather than indexing entries like the
   * establishment loop.
   */
  private void fillApplicationCrossReferences() throws Exception {
    ArrayList mCrossReferenceList =
        dataStore.getValueList(
            "admin.applicationDescription.crossReferences.item");
    String mCrossReferences = "";
    // A null or empty list yields an empty field; entries are joined with commas and cast to
    // String, so the list must hold only strings.
    if (mCrossReferenceList != null && mCrossReferenceList.size() > 0) {
      for (int i = 0; i < mCrossReferenceList.size(); i++) {
        mCrossReferences = IBF_UtilStr.addText(mCrossReferences, (String) mCrossReferenceList.get(i), IBF_UtilStr.TEXT_ADD_COMMA);
      }
    }
    form.setField(FORM_FIELD_APPDES_CROSS_REF, mCrossReferences);
  } // end of fillApplicationCrossReferences method

  /**
   * Each content flag below sets its field only for "Y" in any case; "N", empty or any other value
   * leaves the template value untouched.
   */
  private void fillApplicationContentIndex() throws Exception {
    String mApplicationContentIndex =
        dataStore.getValue("admin.applicationDescription.contents.indexFlag");
    if (mApplicationContentIndex.equalsIgnoreCase("Y")) {
      form.setField(FORM_FIELD_APPDES_CONTENT_INDEX, "Index");
    }
  } // end of fillApplicationContentIndex method

  private void fillApplicationContentLabel() throws Exception {
    String mApplicationContentLabel =
        dataStore.getValue("admin.applicationDescription.contents.labelingFlag");
    if (mApplicationContentLabel.equalsIgnoreCase("Y")) {
      form.setField(FORM_FIELD_APPDES_CONTENT_LABEL, "Labeling");
    }
  } // end of fillApplicationContentLabel method

  /**
   * Label type codes FL and DL select final or draft labeling wording; other codes leave the field
   * unchanged.
   */
  private void fillApplicationContentLabelType() throws Exception {
    String mApplicationContentLabelType =
        dataStore.getValue("admin.applicationDescription.contents.labelingTypeCode");
    if (mApplicationContentLabelType.equalsIgnoreCase("FL")) {
      form.setField(FORM_FIELD_APPDES_CONTENT_LABEL_TYPE_CODE, "Final Printed Labeling");
    } else if (mApplicationContentLabelType.equalsIgnoreCase("DL")) {
      form.setField(FORM_FIELD_APPDES_CONTENT_LABEL_TYPE_CODE, "Draft Labeling");
    }
  } // end of fillApplicationContentLabelType method

  private void fillApplicationContentSummary() throws Exception {
    String mApplicationContentSummary =
        dataStore.getValue("admin.applicationDescription.contents.summaryFlag");
    if (mApplicationContentSummary.equalsIgnoreCase("Y")) {
      form.setField(FORM_FIELD_APPDES_CONTENT_SUMMARY, "Summary (21 CFR 314.50(c))");
    }
  } // end of fillApplicationContentSummary method

  private void fillApplicationContentChemistry() throws Exception {
    String mApplicationContentChemistry =
        dataStore.getValue("admin.applicationDescription.contents.chemistryFlag");
    if (mApplicationContentChemistry.equalsIgnoreCase("Y")) {
      form.setField(FORM_FIELD_APPDES_CONTENT_CHEM, "Chemistry Section");
    }
  } // end of fillApplicationContentChemistry method

  private void fillApplicationContentChemistryInfo() throws Exception {
    String mApplicationContentChemistryInfo =
        dataStore.getValue("admin.applicationDescription.contents.chemistryInfoFlag");
    if (mApplicationContentChemistryInfo.equalsIgnoreCase("Y")) {
      form.setField(
          FORM_FIELD_APPDES_CONTENT_CHEM_INFO,
          "Chemistry, manufacturing, and controls information(e.g., 21 CFR 314.50(d)(1); 21 CFR 601.2)");
    }
  } // end of fillApplicationContentChemistryInfo method

  private void fillApplicationContentChemistrySamples() throws Exception {
    String mApplicationContentChemistrySamples =
        dataStore.getValue("admin.applicationDescription.contents.chemistrySamplesFlag");
    if (mApplicationContentChemistrySamples.equalsIgnoreCase("Y")) {
      form.setField(
          FORM_FIELD_APPDES_CONTENT_CHEM_SAMPLES,
          "Samples (21 CFR 314.50 (e)(1); 21 CFR 601.2 (a)) (Submit only upon FDA\u2019s request)");
    }
  } // end of fillApplicationContentChemistrySamples method

  private void fillApplicationContentChemistryMethods() throws Exception {
    String mApplicationContentChemistryMethods =
        dataStore.getValue("admin.applicationDescription.contents.chemistryMethodsFlag");
    if (mApplicationContentChemistryMethods.equalsIgnoreCase("Y")) {
      form.setField(
          FORM_FIELD_APPDES_CONTENT_CHEM_METHODS,
          "Methods validation package (e.g., 21 CFR 314.50(e)(2)(i); 21 CFR 601.2)");
    }
  } // end of fillApplicationContentChemistryMethods method

  private void fillApplicationContentEstablishmentDescription() throws Exception {
    String mApplicationContentEstablishmentDescription =
        dataStore.getValue("admin.applicationDescription.contents.estabDescripFlag");
    if (mApplicationContentEstablishmentDescription.equalsIgnoreCase("Y")) {
      form.setField(
          FORM_FIELD_APPDES_CONTENT_ESTAB, "Establishment description (21 CFR Part 600, if applicable)");
    }
  } // end of fillApplicationContentEstablishmentDescription method

  private void fillApplicationContentDebarmentCertification() throws Exception {
    String mApplicationContentDebarmentCertification =
        dataStore.getValue("admin.applicationDescription.contents.debarmentCertification");
    if (mApplicationContentDebarmentCertification.equalsIgnoreCase("Y")) {
      form.setField(
          FORM_FIELD_APPDES_CONTENT_DEBARMENT, "Debarment certification (FD&C Act 306 (k)(1))");
    }
  } // end of fillApplicationContentDebarmentCertification method

  private void fillApplicationContentOther() throws Exception {
    String mApplicationContentOther =
        dataStore.getValue("admin.applicationDescription.contents.otherFlag");
    if (mApplicationContentOther.equalsIgnoreCase("Y")) {
      form.setField(FORM_FIELD_APPDES_CONTENT_OTHER, "Other");
    }
  } // end of fillApplicationContentOther method

  /**
   * The free text for "other" contents is written even when the other flag is not "Y", changing
   * only "Not Applicable" to "N/A".
   */
  private void fillApplicationContentOtherText() throws Exception {
    String mApplicationContentOtherText =
        dataStore.getValue("admin.applicationDescription.contents.otherText");
    form.setField(FORM_FIELD_APPDES_CONTENT_OTHER_TEXT, checkTextForNA(mApplicationContentOtherText));
  } // end of fillApplicationContentOtherText method

  /**
   * The signer's occupation is appended after a comma only when non-empty; a name with no
   * occupation is written as-is, without the N/A mapping.
   */
  private void fillSignatureNameTitle() throws Exception {
    String mSignatureName =
        dataStore.getContactName("admin.certification.signatureData");
    String mSignatureOccupation =
        dataStore.getValue(
            "admin.certification.signatureData.contactName.occupation");
    if (mSignatureOccupation.length() > 0) {
      mSignatureName += ", " + mSignatureOccupation;
    }
    form.setField(FORM_FIELD_SIG_NAME, mSignatureName);
  } // end of fillSignatureNameTitle method

  /**
   * Takes the same formatted date as the submission date, so both fields always hold the same
   * text.
   */
  private void fillSignatureDate(String aSubmissionDate) throws Exception {
    form.setField(FORM_FIELD_SIG_DATE, aSubmissionDate);
  } // end of fillSignatureDate method

  /**
   * The signer address is joined on a single line with commas, unlike the stacked applicant
   * address.
   */
  private void fillSignatureAddress() throws Exception {
    ArrayList mSignatureAddressList =
        dataStore.getCompanyAddress(
            "admin.certification.signatureData", false);
    String mSignatureAddress = buildHorizontalTextList(mSignatureAddressList);
    form.setField(FORM_FIELD_SIG_ADDR, mSignatureAddress);
  } // end of fillSignatureAddress method

  private void fillSignaturePhone() throws Exception {
    String mSignaturePhone =
        dataStore.getPhone("admin.certification.signatureData");
    form.setField(FORM_FIELD_SIG_PHONE, checkTextForNA(mSignaturePhone));
  } // end of fillSignaturePhone method

  /**
   * Trims each entry and skips blank ones, joining the rest with the line separator; every entry
   * must be a non-null String, and a null list throws NullPointerException.
   */
  private String buildVerticalTextList(ArrayList aDataList) {
    String mResult = "";
    String mDataRowText;
    for (int i = 0; i < aDataList.size(); i++) {
      mDataRowText = ((String) aDataList.get(i)).trim();
      if (mDataRowText.length() > 0) {
        mResult = IBF_UtilStr.addText(mResult, mDataRowText, IBF_UtilStr.TEXT_ADD_LINE);
      }
    }
    return mResult;
  } // end of buildVerticalTextList method

  /**
   * Same trimming and skipping as buildVerticalTextList, but joins with the comma separator for
   * single-line fields.
   */
  private String buildHorizontalTextList(ArrayList aDataList) {
    String mResult = "";
    String mDataRowText;
    for (int i = 0; i < aDataList.size(); i++) {
      mDataRowText = ((String) aDataList.get(i)).trim();
      if (mDataRowText.length() > 0) {
        mResult = IBF_UtilStr.addText(mResult, mDataRowText, IBF_UtilStr.TEXT_ADD_COMMA);
      }
    }
    return mResult;
  } // end of buildHorizontalTextList method

  /**
   * Compares ignoring case, so "not applicable" also becomes "N/A"; empty and other text is
   * returned unchanged, and a null argument throws NullPointerException, ending the fill.
   */
  private String checkTextForNA(String aText) {
    String mResult = aText;
    if (aText.equalsIgnoreCase("NOT APPLICABLE")) {
      mResult = "N/A";
    }
    return mResult;
  } // end of checkTextForNA method

} // end of class CBER_Form356HOutput
