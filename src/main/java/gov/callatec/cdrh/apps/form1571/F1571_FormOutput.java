package gov.callatec.cdrh.apps.form1571;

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
 * <b>Title:</b> F1571_FormOutput.java<br>
 * <b>Description:</b> Reads the forms object, pulls the data for form fields
 * and populates a 1571 form.<br>
 */
public class F1571_FormOutput {

    // ///////////////////////////////////////////////////////////////////////
    // Constants
    // ///////////////////////////////////////////////////////////////////////

    public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";

    private static final String FILENAME_1571 = "1571.pdf";

    private static final String FILENAME_1571_TEMP = "1571.tmp";

    private static final String FILENAME_1571_FORM = "Form1571.pdf";

    // ///////////////////////////////////////////////////////////////////////
    // Constants for populating the ACROfields/pdf.
    // ///////////////////////////////////////////////////////////////////////

    // THESE ARE THE NAMES GIVEN TO THE COMPONENTS IN THE TEMPLATE FILE ->
    // Form1571.pdf
    //
    // Section 1.
    private static final String FORM_FIELD_1_SPONSOR_NAME = "db_sponsor_name";

    private static final String FORM_FIELD_2_SUB_DATE = "db_sbmsn_date";

    private static final String FORM_FIELD_3_SPONSOR_ADDR = "db_sponsor_address";

    private static final String FORM_FIELD_4_SPONSOR_PHONE = "db_sponsor_phone";

    private static final String FORM_FIELD_5_DRUG_NAMES = "db_drug_names";

    private static final String FORM_FIELD_6_IND_ID = "db_ind_id";

    private static final String FORM_FIELD_7_INDICATIONS = "db_indication";

    private static final String FORM_FIELD_8_CLINICAL = "db_clinical_phase";

    private static final String FORM_FIELD_8_CLINICAL_OTHER_TEXT = "db_clinical_phase_other";

    private static final String FORM_FIELD_9_APP_NUMBERS = "db_list_app_numbers";

    private static final String FORM_FIELD_10_SERIAL_NUMBER = "db_serial_no";

    private static final String FORM_FIELD_11_INITIAL_IND = "chk_11_a";

    private static final String FORM_FIELD_11_RESP_HOLD = "chk_11_b";

    private static final String FORM_FIELD_11_PROT_NEW = "chk_11_c";

    private static final String FORM_FIELD_11_PROT_CHANGE = "chk_11_d";

    private static final String FORM_FIELD_11_PROT_INV = "chk_11_e";

    private static final String FORM_FIELD_11_INFO_CHEM = "chk_11_f";

    private static final String FORM_FIELD_11_INFO_PHARMA = "chk_11_g";

    private static final String FORM_FIELD_11_INFO_CLINICAL = "chk_11_h";

    private static final String FORM_FIELD_11_SAFE_INITIAL = "chk_11_i";

    private static final String FORM_FIELD_11_SAFE_FOLLOWUP = "chk_11_j";

    private static final String FORM_FIELD_11_REQUEST_INFO = "chk_11_k";

    private static final String FORM_FIELD_11_REQUEST_REINSTATE = "chk_11_l";

    private static final String FORM_FIELD_11_ANNUAL_REPORT = "chk_11_m";

    private static final String FORM_FIELD_11_GENERAL_CORR = "chk_11_n";

    private static final String FORM_FIELD_11_OTHER = "chk_11_o";

    private static final String FORM_FIELD_11_OTHER_TEXT = "db_sbmsn_contains_other";

    private static final String FORM_FIELD_JUST_TREAT_IND = "chk_just_a";

    private static final String FORM_FIELD_JUST_TREAT_PROT = "chk_just_b";

    private static final String FORM_FIELD_JUST_CHARGE_REQUEST = "chk_just_c";

    // Section 12.
    private static final String FORM_FIELD_12_1_FORM_1571 = "chk_12_a";

    private static final String FORM_FIELD_12_2_TOC = "chk_12_b";

    private static final String FORM_FIELD_12_3_INTRO_STATEMENT = "chk_12_c";

    private static final String FORM_FIELD_12_4_INVEST_PLAN = "chk_12_d";

    private static final String FORM_FIELD_12_5_INVEST_BROCHURE = "chk_12_e";

    private static final String FORM_FIELD_12_6_PROT = "chk_12_f";

    private static final String FORM_FIELD_12_6A_PROT_STUDY = "chk_12_g";

    private static final String FORM_FIELD_12_6B_PROT_INVEST = "chk_12_h";

    private static final String FORM_FIELD_12_6C_PROT_FACILITY = "chk_12_i";

    private static final String FORM_FIELD_12_6D_PROT_REVIEW = "chk_12_j";

    private static final String FORM_FIELD_12_7_CHEM_MNF_CTRL = "chk_12_k";

    private static final String FORM_FIELD_12_7A_ENVIRONMENT = "chk_12_l";

    private static final String FORM_FIELD_12_8_PHARMA = "chk_12_m";

    private static final String FORM_FIELD_12_9_PREV_HUMAN_EXP = "chk_12_n";

    // Section 13.
    private static final String FORM_FIELD_13_STUDY = "db_study_by_cro";

    private static final String FORM_FIELD_13_OBLIGATION = "db_obligations_to_cro";

    // Section 14.
    private static final String FORM_FIELD_14_MONITOR_NAME = "db_monitor_name";

    private static final String FORM_FIELD_14_MONITOR_TITLE = "db_monitor_title";

    // Section 15.
    private static final String FORM_FIELD_15_REVIEWERS = "db_reviewers";

    // Section 16.
    private static final String FORM_FIELD_16_REP_NAME = "db_rep_name";

    private static final String FORM_FIELD_18_REP_ADDRESS = "db_rep_address";

    private static final String FORM_FIELD_19_REP_PHONE = "db_rep_phone";

    private static final String FORM_FIELD_20_REP_SIG_DATE = "db_sig_date";

    private static final String PHASE_1_CODE = "1";

    private static final String PHASE_1_TEXT = "Phase 1";

    private static final String PHASE_2_CODE = "2";

    private static final String PHASE_2_TEXT = "Phase 2";

    private static final String PHASE_3_CODE = "3";

    private static final String PHASE_3_TEXT = "Phase 3";

    private static final String PHASE_OTHER_CODE = "O";

    private static final String PHASE_OTHER_TEXT = "Other";

    private static final String APP_TYPE_IND_CODE = "I";

    private static final String APP_TYPE_IND_TEXT = "IND";

    private static final String APP_TYPE_BLA_CODE = "B";

    private static final String APP_TYPE_BLA_TEXT = "BLA";

    private static final String APP_TYPE_NDA_CODE = "N";

    private static final String APP_TYPE_NDA_TEXT = "NDA";

    private static final String APP_TYPE_MF_CODE = "M";

    private static final String APP_TYPE_MF_TEXT = "Master File";

    private static final String APP_TYPE_ANDA_CODE = "A";

    private static final String APP_TYPE_ANDA_TEXT = "ANDA";

    private static final String APP_TYPE_PMA_CODE = "P";

    private static final String APP_TYPE_PMA_TEXT = "PMA";

    private static final String APP_TYPE_HDE_CODE = "H";

    private static final String APP_TYPE_HDE_TEXT = "HDE";

    private static final String APP_TYPE_510K_CODE = "5";

    private static final String APP_TYPE_510K_TEXT = "510(k)";

    private static final String APP_TYPE_PDP_CODE = "D";

    private static final String APP_TYPE_PDP_TEXT = "PDP";

    private static final String APP_TYPE_IDE_CODE = "E";

    private static final String APP_TYPE_IDE_TEXT = "IDE";

    private static final String APP_TYPE_OTH_CODE = "O";

    // ***SECTION 11 CONSTANTS ***
    // Admin
    // INITIAL IND
    private static final String SECTION11_INITIAL_IND = "Initial Investigational New Drug Application (IND)";

    // RESPONSE TO CLINICAL HOLD
    private static final String SECTION11_RESP_HOLD = "Response to Clinical Hold";

    // NEW PROTOCOL
    private static final String SECTION11_PROT_NEW = "New Protocol";

    // CHANGE IN PROTOCOL
    private static final String SECTION11_PROT_CHANGE = "Change In Protocol";

    // NEW INVESTIGATOR
    private static final String SECTION11_PROT_INV = "New Investigator";

    // CHEMISTRY
    private static final String SECTION11_INFO_CHEM = "Chemistry/Microbiology";

    // PHAR
    private static final String SECTION11_INFO_PHARMA = "Pharmacology/Toxicology";

    // clinical
    private static final String SECTION11_INFO_CLINICAL = "Clinical";

    // INITIAL WRITTEN REPORT
    private static final String SECTION11_SAFE_INITIAL = "Initial Written Report";

    // FOLLOWUP REPORT
    private static final String SECTION11_SAFE_FOLLOWUP = "Follow-Up To A Written Report";

    // Response To FDA Request for Information
    private static final String SECTION11_REQUEST_INFO = "Response to FDA Request for Information";

    // Request for Reinstatement
    private static final String SECTION11_REQUEST_REINSTATE = "Request For Reinstatement of IND that is Withdrawn, Inactivated, Terminated or Discontinued";

    private static final String SECTION11_ANNUAL_REPORT = "Annual Report";

    private static final String SECTION11_GENERAL_CORR = "General Correspondence";

    private static final String SECTION11_OTHER = "Other";

    // *** *******************************SECTION 12

    private static final String SECTION12_1_FORM_1571 = "Form FDA 1571";

    private static final String SECTION12_2_TOC = "Table of Contents";

    private static final String SECTION12_3_INTRO_STATEMENT = "Introductory statement";

    private static final String SECTION12_4_INVEST_PLAN = "General Investigational plan";

    private static final String SECTION12_5_INVEST_BROCHURE = "Investigator's brochure";

    private static final String SECTION12_6_PROT = "Protocol(s)";

    private static final String SECTION12_6A_PROT_STUDY = "Study protocol(s)";

    private static final String SECTION12_6B_PROT_INVEST = "Investigator data";

    private static final String SECTION12_6C_PROT_FACILITY = "Facilities Data";

    private static final String SECTION12_6D_PROT_REVIEW = "Institutional Review board data";

    private static final String SECTION12_7_CHEM_MNF_CTRL = "Chemistry, manufacturing and control data";

    private static final String SECTION12_7A_ENVIRONMENT = "Environmental assessment or claim for exclusion";

    private static final String SECTION12_8_PHARMA = "Pharmacology and toxicology data";

    private static final String SECTION12_9_PREV_HUMAN_EXP = "Previous human experience";

    // *** ***************************************** SUBMISSION JUSTIFICATION

    private static final String JUST_IND_FLAG = "Treatment IND 21 CFR 312.35(b)";

    private static final String JUST_PROT_FLAG = "Treatment Protocol 21 CFR 312.35(a)";

    private static final String JUST_CHANGE_FLAG = "Charge Request/Notification 21 CFR 312.7(d)";

    // ///////////////////////////////////////////////////////////////////////
    // Variables
    // ///////////////////////////////////////////////////////////////////////

    // Class that holds the XML data from the form object imported from eCTD
    // xml.
    private XML_DataStore dataStore;

    // Reference to AcroFields object that holds the fillable PDF
    private AcroFields form;

    private String digitalSignatureFile; // Digital signature file (pfx) for signing pdf file.

    private String digitalSignaturePassword; // Password for digital signature file (if any).

    private String outputLocation; // Save location for final 1571 file.

    private String formLocation; // Location of the template form Form1571.pdf

    private String tempLocation; // Save location for temp file (prior to signing).

    // ///////////////////////////////////////////////////////////////////////
    // Constructors
    // ///////////////////////////////////////////////////////////////////////

    /**
     * The F1571_FormOutput constructor initiates the form helper class.
     *
     * @param aDataStore The eCTD data store.
     * @param aDigitalSignatureFile The file used for digital signing.
     * @param aDigitalSignaturePassword The password for the digital signature file (if any).
     * @param aOutputLocation The output location for the final pdf file.
     * @param aFormLocation The location of the template pdf form.
     * @param aTempLocation The temp location used when filling the pdf form.
     */
    public F1571_FormOutput(XML_DataStore aDataStore, String aDigitalSignatureFile,
            String aDigitalSignaturePassword, String aOutputLocation, String aFormLocation,
            String aTempLocation) {
        dataStore = aDataStore;
        formLocation = aFormLocation;
        tempLocation = aTempLocation;
        outputLocation = aOutputLocation;
        digitalSignatureFile = aDigitalSignatureFile;
        digitalSignaturePassword = aDigitalSignaturePassword;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Public Method(s)
    // ///////////////////////////////////////////////////////////////////////

    /**
     * This function iterates over the form object in the eCTD xml and calls the
     * private methods in this class to fill data into any form fields that have
     * been found in the xml object.
     *
     * @return true if the process completes successfully, false if not.
     */
    public boolean fillForm() {
        boolean mResult = true;

        try
        {

            // Check for data.
            if (dataStore == null) {
                // mResult is also set to false in the catch block; the throw only routes missing
                // data into that same path.
                mResult = false;

                throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
            } else {
                // Sets up variables used for date fields.

                SimpleDateFormat mDateFormatter = new SimpleDateFormat();

                GregorianCalendar mCalendar = new GregorianCalendar();

                Date mDateToday = mCalendar.getTime();

                // Sets date string in MM/dd/yyyy format.

                mDateFormatter.applyPattern("MM/dd/yyyy");

                String mDateText = mDateFormatter.format(mDateToday);

                // Loads the template form that is used as the source for filling
                // the data fields.

                String mTempFile = tempLocation + FILENAME_1571_TEMP;

                PdfReader mReader = new PdfReader(formLocation + FILENAME_1571_FORM);

                // Set up the output file to put filled data in (used if the form
                // will be digitally signed after population).

                PdfStamper mStamper = new PdfStamper(mReader,
                        new FileOutputStream(mTempFile), '\0');

                // Retrieves the fields to fill from the form that was loaded as
                // the source document.

                form = mStamper.getAcroFields();

                // Calls the private methods to fill out various fields in the
                // PDF form.

                fillSponsorName();

                fillSubmissionDate(mDateText);

                fillSponsorAddress();

                fillSponsorPhone();

                fillDrugNames();

                fillINDNumber();

                fillIndications();

                fillPhases();

                fillAppNumbers();

                fillSerialNumber();

                fillSection11();

                fillJustifications();

                fillSection12();

                fillSection13();

                fillSection14();

                fillSection15();

                fillSignatureNameAddressPhone();

                fillSignatureDate(mDateText);

                // Make all fields read only.

                PDF_FormUtil.setAllFieldsReadOnly(mStamper);

                // Close the PDF form. Saves all the data to the output file.

                mStamper.close();

                //
                // If required, add in the digital signature.
                //

                if ((digitalSignatureFile.length() > 0) && (digitalSignaturePassword.length() > 0)) {
                    KeyStore mKeyStore = KeyStore.getInstance("pkcs12");

                    mKeyStore.load(new FileInputStream(digitalSignatureFile),
                            digitalSignaturePassword.toCharArray());

                    // Only the first alias in the PKCS#12 store is used, and the same password
                    // opens both the store and its key.
                    String mAlias = mKeyStore.aliases().nextElement();

                    PrivateKey mPrivateKey = (PrivateKey) mKeyStore.getKey(mAlias,
                            digitalSignaturePassword.toCharArray());

                    Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);

                    PdfReader mSigReader = new PdfReader(mTempFile);

                    // The stamper writes to a separate output file, so the temp file stays the
                    // unchanged source; the template must hold at least one blank signature field,
                    // since get(0) below would fail otherwise.
                    PdfStamper mSigStamper = PdfStamper.createSignature(mSigReader,
                            new FileOutputStream(outputLocation + FILENAME_1571), '\0');

                    AcroFields mForm = mSigReader.getAcroFields();

                    ArrayList mSignatures = mForm.getBlankSignatureNames();

                    // Only the first blank signature field is signed; any others stay blank.
                    String mName = (String) mSignatures.get(0);

                    PdfSignatureAppearance mSigAppearance = mSigStamper.getSignatureAppearance();

                    mSigAppearance.setCrypto(mPrivateKey, mChain, null,
                            PdfSignatureAppearance.SELF_SIGNED);

                    mSigAppearance.setSignDate(Calendar.getInstance());

                    mSigAppearance.setVisibleSignature(mName);

                    // Retrieve the Common Name and place in the rendered field (if available).

                    String mCommonName = PdfPKCS7.getSubjectFields((X509Certificate) mChain[0])
                            .getField("CN");

                    // With Acrobat 6 layers on, the text drawn on layer 2 becomes the visible
                    // signature appearance in place of the default description.
                    mSigAppearance.setAcro6Layers(true);

                    PdfTemplate mLayer = mSigAppearance.getLayer(2);

                    BaseFont mFont = BaseFont.createFont("Helvetica", BaseFont.WINANSI, false);

                    mLayer.beginText();

                    float mFontSize = 10;

                    mLayer.setFontAndSize(mFont, mFontSize);

                    // Coordinates are in PDF points within the signature field box: the CN line
                    // sits at y = 8 in 10 pt text and the date line at y = 2 in 6 pt text, both
                    // starting at x = 22.
                    float x = 22;

                    float y = 8;

                    mLayer.setTextMatrix(x, y);

                    mLayer.showText(mCommonName);

                    mFontSize = 6;

                    mLayer.setFontAndSize(mFont, mFontSize);

                    y = 2;

                    mLayer.setTextMatrix(x, y);

                    // Grab the date the form was signed and display.

                    Date mDateSigned = mSigAppearance.getSignDate().getTime();

                    // This reuses the formatter with a 12-hour pattern; the form's date fields
                    // were filled earlier, so they keep the MM/dd/yyyy text.
                    mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");

                    mDateText = mDateFormatter.format(mDateSigned);

                    mLayer.showText("Digitally Signed On: " + mDateText);

                    mLayer.endText();

                    mSigStamper.close();
                } else {
                    PdfStamper mCopyStamper = new PdfStamper(new PdfReader(mTempFile),
                            new FileOutputStream(outputLocation + FILENAME_1571));

                    mCopyStamper.close();
                }
            }
        }

        catch (Exception aException) {
            mResult = false;

            System.out.println(" caught a " + aException.getClass() + "\n with message: "
                    + aException.getMessage());

            aException.printStackTrace();
        }

        return (mResult);
    }

    // ///////////////////////////////////////////////////////////////////////
    // Internal Method(s)
    // ///////////////////////////////////////////////////////////////////////

    /**
     * Fetches and loads the sponsor name for the form.
     */

    private void fillSponsorName() throws Exception {
        // GET FROM SPONSOR INFO ORG NAME.

        String mSponsorName = dataStore
                .getOrganizationName("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.sponsorContactInfo");

        // db_sponsor_name

        form.setField(FORM_FIELD_1_SPONSOR_NAME, mSponsorName);
    }

    /**
     * Loads the submission date for the form.
     */

    private void fillSubmissionDate(String aSubmissionDate) throws Exception {
        // Just use today's date as provided.

        form.setField(FORM_FIELD_2_SUB_DATE, aSubmissionDate);
    }

    /**
     * fetches and loads the sponsor address for the form.
     */

    private void fillSponsorAddress() throws Exception {
        // GET FORM SPONSOR INFO ORG ADDRESS.

        ArrayList mSponsorAddressList = dataStore
                .getCompanyAddress(
                        "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.sponsorContactInfo",
                        false); // Last param indicates whether state and zip should be on the same
                                // line.

        // db_sponsor_address

        if (mSponsorAddressList != null) {
            // Removes the name line so only street lines remain. On an empty list this throws and
            // aborts the whole fill.
            mSponsorAddressList.remove(0); // First line in the address list is name.

            String mSponsorAddress = buildVerticalTextList(mSponsorAddressList);

            form.setField(FORM_FIELD_3_SPONSOR_ADDR, mSponsorAddress);
        }
    }

    /**
     * fetches and loads the sponsor phone number for the form.
     */

    private void fillSponsorPhone() throws Exception {
        // GET FORM SPONSOR PHONE.

        String mSponsorPhone = dataStore
                .getPhone("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.sponsorContactInfo");

        // db_sponsor_phone

        form.setField(FORM_FIELD_4_SPONSOR_PHONE, mSponsorPhone);
    }

    /**
     * fetches and loads the drug name(s) for the form. May contain multiple drug names separated by
     * carriage returns.
     */

    private void fillDrugNames() throws Exception {
        // Grab the trade name, istablished name, chemical name, and the internal sponsor code
        // strings.
        String mProdTradeName = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.tradeName");

        String mProdEstabName = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.establishedName");

        String mProdChemName = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.chemicalName");

        String mProdCodeName = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.internalSponsorCode");

        // GET FORM PRODUCT INFO

        // TRADE NAME
        // ESTABLISHED NAME
        // CHEMICAL NAME
        // INTERNAL SPONSOR CODE

        // Build a string list to display the drug names on separate lines if more than one is found.

        ArrayList mDrugNameList = new ArrayList();

        // The getValue results are used without null checks, so these calls must return "" when a
        // value is absent; empty parts are dropped from the list.
        if (mProdTradeName.length() > 0) {
            mDrugNameList.add(mProdTradeName);
        }

        if (mProdEstabName.length() > 0) {
            mDrugNameList.add(mProdEstabName);
        }

        if (mProdChemName.length() > 0) {
            mDrugNameList.add(mProdChemName);
        }

        if (mProdCodeName.length() > 0) {
            mDrugNameList.add(mProdCodeName);
        }

        // db_drug_names
        String mDrugNames = buildHorizontalTextList(mDrugNameList);

        form.setField(FORM_FIELD_5_DRUG_NAMES, mDrugNames);
    }

    /**
     * fetches and loads the IND number for the form (if any).
     */

    private void fillINDNumber() throws Exception {
        // GET FORM PRODUCT INFO IND NUMBER

        // **indNumber**

        // db_ind_id
        String mProdIndNumber = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.indNumber");

        form.setField(FORM_FIELD_6_IND_ID, mProdIndNumber);
    }

    /**
     * fetches and loads the indications/conditions for the product from the form object.
     */

    private void fillIndications() throws Exception {
        ArrayList mProdIndicationList = dataStore
                .getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.proposedIndications.item");

        if (null != mProdIndicationList) {
            // db_indication
            String mProdIndications = buildHorizontalTextList(mProdIndicationList);
            form.setField(FORM_FIELD_7_INDICATIONS, mProdIndications);
        }
    }

    /**
     * fetches and loads the phases found for the product from the xml object.
     */

    private void fillPhases() throws Exception {
        ArrayList mPhaseList = dataStore
                .getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.phasesOfCLinicalInvestigation.item");

        // The form field holds a single phase, so when several codes are listed, each match
        // overwrites the last and the final one in list order wins.
        if (null != mPhaseList) {
            for (int i = 0; i < mPhaseList.size(); i++) {
                String mPhase = (String) mPhaseList.get(i);

                // Note that the form does not provide for multiple phases to be labeled.

                if (true == mPhase.equalsIgnoreCase(PHASE_1_CODE)) {
                    form.setField(FORM_FIELD_8_CLINICAL, PHASE_1_TEXT);
                }

                if (true == mPhase.equalsIgnoreCase(PHASE_2_CODE)) {
                    form.setField(FORM_FIELD_8_CLINICAL, PHASE_2_TEXT);
                }

                if (true == mPhase.equalsIgnoreCase(PHASE_3_CODE)) {
                    form.setField(FORM_FIELD_8_CLINICAL, PHASE_3_TEXT);
                }

                if (true == mPhase.equalsIgnoreCase(PHASE_OTHER_CODE)) {
                    form.setField(FORM_FIELD_8_CLINICAL, PHASE_OTHER_TEXT);

                    // GET FORM PRODUCT INFO OTHER PHASE

                    // **otherPhase**

                    // db_clinical_phase_other
                    String mProdPhaseOtherText = dataStore
                            .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.otherPhase");
                    form.setField(FORM_FIELD_8_CLINICAL_OTHER_TEXT, mProdPhaseOtherText);
                }
            }
        }
    }

    /**
     * fetches and loads the application number(s) from the xml object for the form. Creates a
     * multi-line list of the different application types and numbers.
     */
    private void fillAppNumbers() throws Exception {
        // GET FROM REF TO INFO (LIST)

        // TYPE OF APP REFERNECED
        // OTHER APP
        // APP NUMBER

        // Grab the application types.

        ArrayList mAppTypeList = dataStore
                .getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information.item.typeOfApplicationReferencing");

        // Grab the text for any application types found that are of type "Other". These are listed
        // in order for
        // any of the types that were mapped to "Other" when parsing the xdd.

        ArrayList mAppTypeOtherList = dataStore
                .getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information.item.otherApplication");

        ArrayList mAppNumList = dataStore
                .getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information.item.applicationNumber");

        if (mAppTypeList != null) {
            // Cycle through building each line of application types and numbers listed.

            String mAppListText = "";

            for (int i = 0; i < mAppTypeList.size(); i++) {
                String mAppType = ((String) mAppTypeList.get(i)).trim();

                // The type and number lists are read in parallel by index; a reference without a
                // number gets an empty one.
                String mAppTypeNumber = ((mAppNumList != null) && (i < mAppNumList.size())) ? ((String) mAppNumList.get(i)).trim() : "";

                // Despite its name, this holds the type label; the number is appended after the
                // type is resolved. An unrecognized code keeps the label "UNKNOWN".
                String mAppNumber = "UNKNOWN";

                if (true == mAppType.equalsIgnoreCase(APP_TYPE_IND_CODE)) {
                    mAppNumber = APP_TYPE_IND_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_BLA_CODE)) {
                    mAppNumber = APP_TYPE_BLA_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_NDA_CODE)) {
                    mAppNumber = APP_TYPE_NDA_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_MF_CODE)) {
                    mAppNumber = APP_TYPE_MF_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_ANDA_CODE)) {
                    mAppNumber = APP_TYPE_ANDA_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_PMA_CODE)) {
                    mAppNumber = APP_TYPE_PMA_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_HDE_CODE)) {
                    mAppNumber = APP_TYPE_HDE_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_510K_CODE)) {
                    mAppNumber = APP_TYPE_510K_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_PDP_CODE)) {
                    mAppNumber = APP_TYPE_PDP_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_IDE_CODE)) {
                    mAppNumber = APP_TYPE_IDE_TEXT;
                } else if (true == mAppType.equalsIgnoreCase(APP_TYPE_OTH_CODE)) {
                    // Each "Other" type takes the next unused entry from the other-application
                    // list in order. For example, types O, I, O with other texts X, Y give "X n1",
                    // "IND n2", "Y n3".
                    if ((mAppTypeOtherList != null) && (mAppTypeOtherList.size() > 0)) // If any "other" entries found..
                    {
                        mAppNumber = ((String) mAppTypeOtherList.get(0)).trim();

                        mAppTypeOtherList.remove(0); // Remove to prevent re-reading.
                    } else {
                        // PHASE_OTHER_TEXT is used only because it holds "Other".
                        mAppNumber = PHASE_OTHER_TEXT;
                    }
                }

                mAppNumber = mAppNumber + " " + mAppTypeNumber;

                // A comma is the separator used between drug names and indications as well.
                mAppListText = IBF_UtilStr.addText(mAppListText, mAppNumber, IBF_UtilStr.TEXT_ADD_COMMA);
            }

            // db_list_app_numbers

            form.setField(FORM_FIELD_9_APP_NUMBERS, mAppListText);
        }
    }

    /**
     * Fetches and loads the serial number for the form (if any).
     */

    private void fillSerialNumber() throws Exception {
        // GET SERIAL NUMBER

        // **serialNumber of PRODUCT INFO**

        String mProdSerialNum = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.serialNumber");

        // db_serial_no
        form.setField(FORM_FIELD_10_SERIAL_NUMBER, mProdSerialNum);
    }

    /**
     * fetches and loads data for section 11 of the form (types of submission included). May have
     * multiple types included in final form.
     */

    private void fillSection11() throws Exception {
        // GET INITIAL IND CHECKBOX

        // **admin.subType**

        // CHK_11_A - INITIAL IND (BLUBOX)

        String mInitialIndFlag = dataStore.getValue("admin.subType");

        // Subtype "O" marks the initial IND; fillSection12 checks the same value to decide which
        // items are pre-checked.
        if (true == mInitialIndFlag.equalsIgnoreCase("O")) {
            form.setField(FORM_FIELD_11_INITIAL_IND, SECTION11_INITIAL_IND);
        }

        // GET AMENDMENT STUFF

        // **admin.amendment.amendmentType.item

        ArrayList mAmendTypeList = dataStore.getValueList("admin.amendment.amendmentType.item");

        if (null != mAmendTypeList) {

            for (int i = 0; i < mAmendTypeList.size(); i++) {
                String mAmendType = (String) mAmendTypeList.get(i);

                // Each amendment code sets its own checkbox, so repeated codes simply set the same
                // field again.
                if (true == mAmendType.equalsIgnoreCase("C")) {
                    // CHK_11_B - RESPONSE TO CLINICAL HOLD
                    form.setField(FORM_FIELD_11_RESP_HOLD, SECTION11_RESP_HOLD);

                } else if (true == mAmendType.equalsIgnoreCase("P")) {
                    // CHK_11_E - NEW INVESTIGATOR (A STRING)
                    form.setField(FORM_FIELD_11_PROT_INV, SECTION11_PROT_INV);

                } else if (true == mAmendType.equalsIgnoreCase("A")) {
                    // CHK_11_M - ANNUAL REPORT
                    form.setField(FORM_FIELD_11_ANNUAL_REPORT, SECTION11_ANNUAL_REPORT);

                } else if (true == mAmendType.equalsIgnoreCase("R")) {
                    // CHK_11_K - RESPONSE TO FDA REQ FOR INFO
                    form.setField(FORM_FIELD_11_REQUEST_INFO, SECTION11_REQUEST_INFO);

                } else if (true == mAmendType.equalsIgnoreCase("G")) {
                    // CHK_11_N - GENERAL CORRESPONDENCE
                    form.setField(FORM_FIELD_11_GENERAL_CORR, SECTION11_GENERAL_CORR);

                } else if (true == mAmendType.equalsIgnoreCase("E")) {
                    // CHK_11_L - REQUEST FOR REINSTATEMENT
                    form.setField(FORM_FIELD_11_REQUEST_REINSTATE, SECTION11_REQUEST_REINSTATE);

                } else if (true == mAmendType.equalsIgnoreCase("O")) {
                    // CHK_11_O - OTHER (with large block to specify)
                    form.setField(FORM_FIELD_11_OTHER, SECTION11_OTHER);

                    // GET OTHER TEXT - TEXT FOR "OTHER" CHECK FOR OTHER ** IT IS A STRING!!

                    String mOtherText = dataStore.getValue("admin.amendment.amendmentTypeOtherText");

                    // db_sbmsn_contains_other

                    form.setField(FORM_FIELD_11_OTHER_TEXT, mOtherText);
                }

            }

        }

        // CHK_11_C - NEW PROTOCOL
        // CHK_11_D - CHANGE IN PROTOCOL

        ArrayList mProtocolTypeList = dataStore
                .getValueList("admin.amendment.subContainsProtocolAmend.item");

        if (null != mProtocolTypeList) {
            for (int i = 0; i < mProtocolTypeList.size(); i++) {
                String mProtocolType = (String) mProtocolTypeList.get(i);

                if (true == mProtocolType.equalsIgnoreCase("P")) {
                    form.setField(FORM_FIELD_11_PROT_NEW, SECTION11_PROT_NEW);

                } else if (true == mProtocolType.equalsIgnoreCase("C")) {
                    form.setField(FORM_FIELD_11_PROT_CHANGE, SECTION11_PROT_CHANGE);
                }
            }
        }

        // CHK_11_F - CHEMISTRY
        // CHK_11_G - PHARMACOLOGY
        // CHK_11_H - CLINICAL

        // **admin.amendment.subAmendInfoTypes.item
        ArrayList mInfoTypeList = dataStore
                .getValueList("admin.amendment.subAmendInfoTypes.item");

        if (null != mInfoTypeList) {
            for (int i = 0; i < mInfoTypeList.size(); i++) {
                String mInfoType = (String) mInfoTypeList.get(i);

                if (true == mInfoType.equalsIgnoreCase("C")) {
                    form.setField(FORM_FIELD_11_INFO_CHEM, SECTION11_INFO_CHEM);

                } else if (true == mInfoType.equalsIgnoreCase("P")) {
                    form.setField(FORM_FIELD_11_INFO_PHARMA, SECTION11_INFO_PHARMA);

                } else if (true == mInfoType.equalsIgnoreCase("CL")) {
                    form.setField(FORM_FIELD_11_INFO_CLINICAL, SECTION11_INFO_CLINICAL);
                }
            }
        }

        // CHK_11_I - INITIAL SAFETY REPORT
        // CHK_11_J - FOLLOW UP SAFETY REPORT

        ArrayList mSafetyTypeList = dataStore
                .getValueList("admin.amendment.subContainsSafetyReportsTypes.item");

        if (null != mSafetyTypeList) {
            for (int i = 0; i < mSafetyTypeList.size(); i++) {
                String mSafetyType = (String) mSafetyTypeList.get(i);

                if (true == mSafetyType.equalsIgnoreCase("I")) {
                    form.setField(FORM_FIELD_11_SAFE_INITIAL, SECTION11_SAFE_INITIAL);

                } else if (true == mSafetyType.equalsIgnoreCase("F")) {
                    form.setField(FORM_FIELD_11_SAFE_FOLLOWUP, SECTION11_SAFE_FOLLOWUP);
                }
            }
        }
    }

    /**
     * fetches and loads data for the submission justification portion of the form (if any data
     * found in the xml).
     */

    private void fillJustifications() throws Exception {
        // GET FORM JUST STATE STMT - SEE STRINGS AT TOP

        // IND - **treatmentIndFlag** chk_just_a

        String mJustIndFlag = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-justification-statement.treatmentIndFlag");

        if (true == mJustIndFlag.equalsIgnoreCase("Y")) {
            form.setField(FORM_FIELD_JUST_TREAT_IND, JUST_IND_FLAG);
        }

        // PROTOCOL - **treatmentProtocolFlag** chk_just_b

        String mJustProtFlag = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-justification-statement.treatmentProtocolFlag");

        if (true == mJustProtFlag.equalsIgnoreCase("Y")) {
            form.setField(FORM_FIELD_JUST_TREAT_PROT, JUST_PROT_FLAG);
        }

        // CHANGED REQUEST - **chargeRequestFlag** chk_just_c

        String mJustChangeFlag = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-justification-statement.chargeRequestFlag");

        if (true == mJustChangeFlag.equalsIgnoreCase("Y")) {
            form.setField(FORM_FIELD_JUST_CHARGE_REQUEST, JUST_CHANGE_FLAG);
        }
    }

    /**
     * fetches and loads data for section 12 of the form (types of data included in the
     * submission).
     */

    private void fillSection12() throws Exception {
        // SET THE FIRST CHECK ALWAYS - FORE 1571

        // STRING SET
        // CHK_12_A (but someone calls it Attachment 1)

        form.setField(FORM_FIELD_12_1_FORM_1571, SECTION12_1_FORM_1571);

        // SET TABLE OF CONTENTS - ALWAYS

        // STRING SET
        // CHK_12_B

        form.setField(FORM_FIELD_12_2_TOC, SECTION12_2_TOC);

        // SET INTRODUCTORY STATEMENT - ALWAYS

        // STRING SET
        // CHK_12_C

        form.setField(FORM_FIELD_12_3_INTRO_STATEMENT, SECTION12_3_INTRO_STATEMENT);

        // EVERYTHING ELSE IS CONDITIONAL

        // Check if the sub type is ind, if so, darkbox the initial IND items.

        String mInitialIndFlag = dataStore.getValue("admin.subType");

        // For an initial IND, items D to L are all checked without reading the data. Item M
        // (pharmacology) and item N (previous human experience) are set only in the other branch.
        if (true == mInitialIndFlag.equalsIgnoreCase("O")) {
            // GENERAL INVESTIGATIONAL PLAN

            // STRING SET
            // CHK_12_D

            form.setField(FORM_FIELD_12_4_INVEST_PLAN, SECTION12_4_INVEST_PLAN);

            // INVESTIGATOR BROCHURE

            // STRING SET
            // CHK_12_E

            form.setField(FORM_FIELD_12_5_INVEST_BROCHURE, SECTION12_5_INVEST_BROCHURE);

            // PROTOCOLS - PARENT

            // STRING SET
            // CHK_12_F

            form.setField(FORM_FIELD_12_6_PROT, SECTION12_6_PROT);

            // STUDY PROTOCOLS

            // STRING SET
            // CHK_12_G

            form.setField(FORM_FIELD_12_6A_PROT_STUDY, SECTION12_6A_PROT_STUDY);

            // INVESTIGATOR DATA

            // STRING SET
            // CHK_12_H

            form.setField(FORM_FIELD_12_6B_PROT_INVEST, SECTION12_6B_PROT_INVEST);

            // FACILITY DATA

            // STRING SET
            // CHK_12_I

            form.setField(FORM_FIELD_12_6C_PROT_FACILITY, SECTION12_6C_PROT_FACILITY);

            // IRB DATA

            // STRING SET
            // CHK_12_J

            form.setField(FORM_FIELD_12_6D_PROT_REVIEW, SECTION12_6D_PROT_REVIEW);

            // CHEMISTRY MANUFACTURING AND CONTROL DATA

            // STRING SET
            // CHK_12_K

            form.setField(FORM_FIELD_12_7_CHEM_MNF_CTRL, SECTION12_7_CHEM_MNF_CTRL);

            // ENVIRONMENTAL ASSESSMENT

            // STRING SET
            // CHK_12_L

            form.setField(FORM_FIELD_12_7A_ENVIRONMENT, SECTION12_7A_ENVIRONMENT);
        } else {
            // Not an IND submission, need to read in.

            // GENERAL INVESTIGATIONAL PLAN

            ArrayList mProtStudyList = dataStore
                    .getValueList("admin.subProtocolStudyTypes.item");

            if (null != mProtStudyList) {
                for (int i = 0; i < mProtStudyList.size(); i++) {
                    String mProtStudyType = (String) mProtStudyList.get(i);

                    // STRING SET
                    // CHK_12_D

                    if (true == mProtStudyType.equalsIgnoreCase("C")) {
                        form.setField(FORM_FIELD_12_4_INVEST_PLAN, SECTION12_4_INVEST_PLAN);
                    }

                    // PHARMA AND TOX

                    // STRING SET
                    // CHK_12_M

                    if (true == mProtStudyType.equalsIgnoreCase("N")) {
                        form.setField(FORM_FIELD_12_8_PHARMA, SECTION12_8_PHARMA);

                    }
                }
            }

            // INVESTIGATOR BROCHURE

            // STRING SET
            // CHK_12_E

            String mInvestorBrochure = dataStore
                    .getValue("m1-regional.m1-14-labeling.m1-14-4-investigational-drug-labeling.investigationalLabelingIncluded.");

            // The data path ends with a trailing dot, and the value is checked for "B".
            if (true == mInvestorBrochure.equalsIgnoreCase("B")) {
                form.setField(FORM_FIELD_12_5_INVEST_BROCHURE, SECTION12_5_INVEST_BROCHURE);
            }

            // PROTOCOLS

            ArrayList mAmendTypeList = dataStore
                    .getValueList("admin.amendment.amendmentType.item");

            if (null != mAmendTypeList) {
                for (int i = 0; i < mAmendTypeList.size(); i++) {
                    String mAmendType = (String) mAmendTypeList.get(i);

                    // STRING SET
                    // CHK_12_F
                    if (true == mAmendType.equalsIgnoreCase("P")) {
                        form.setField(FORM_FIELD_12_6_PROT, SECTION12_6_PROT);

                    }
                }
            }

            // STUDY PROTOCOLS

            // STRING SET
            // CHK_12_G

            // INVESTIGATOR DATA

            // STRING SET
            // CHK_12_H

            // FACILITY DATA

            // STRING SET
            // CHK_12_I

            // IRB DATA

            // STRING SET
            // CHK_12_J

            // SUBPROTOCOL/STUDY PROTOCOL STUFF

            // **admin.amendment.subProtocolAmendComponents.item**:

            // S STUDY
            // I INVESTIGATOR
            // F FACILITY
            // R REVIEW

            ArrayList mProtocolCompList = dataStore
                    .getValueList("admin.amendment.subProtocolAmendComponents.item");

            if (null != mProtocolCompList) {
                for (int i = 0; i < mProtocolCompList.size(); i++) {
                    String mCompType = (String) mProtocolCompList.get(i);

                    // STRING SET
                    // CHK_12_G
                    if (true == mCompType.equalsIgnoreCase("S")) {
                        // STUDY PROTOCOLS
                        form.setField(FORM_FIELD_12_6A_PROT_STUDY, SECTION12_6A_PROT_STUDY);

                    } else if (true == mCompType.equalsIgnoreCase("I")) {
                        form.setField(FORM_FIELD_12_6B_PROT_INVEST, SECTION12_6B_PROT_INVEST);

                    } else if (true == mCompType.equalsIgnoreCase("F")) {
                        // CHK_12_I
                        // FACILITY DATA
                        form.setField(FORM_FIELD_12_6C_PROT_FACILITY, SECTION12_6C_PROT_FACILITY);

                    } else if (true == mCompType.equalsIgnoreCase("R")) {
                        // CHK_12_J
                        // IRB DATA
                        form.setField(FORM_FIELD_12_6D_PROT_REVIEW, SECTION12_6D_PROT_REVIEW);
                    }
                }
            }

            // CHEMISTRY MANUFACTURING AND CONTROL DATA

            // STRING SET
            // CHK_12_K

            // **admin.subContainsChemMFRControls**

            String mChemControls = dataStore.getValue("admin.subContainsChemMFRControls");

            // The environmental item is checked only when chemistry/manufacturing controls are
            // included and "EA" is among the info types.
            if (true == mChemControls.equalsIgnoreCase("Y")) {
                form.setField(FORM_FIELD_12_7_CHEM_MNF_CTRL, SECTION12_7_CHEM_MNF_CTRL);

                // if checked..then chek env stuff..as well...
                // **admin.subContainsInfo.subContainsInfoTypes.item "EA"

                // CHK_12_L
                // ENVIRONMENTAL ASSESSMENT
                // STRING SET

                ArrayList mSubTypeList = dataStore
                        .getValueList("admin.subContainsInfo.subContainsInfoTypes.item");

                if (null != mSubTypeList) {
                    for (int i = 0; i < mSubTypeList.size(); i++) {
                        String mSubType = (String) mSubTypeList.get(i);

                        if (true == mSubType.equalsIgnoreCase("EA")) {
                            form.setField(FORM_FIELD_12_7A_ENVIRONMENT,
                                    SECTION12_7A_ENVIRONMENT);
                        }
                    }
                }
            }

            // CHECK PREVIOUS HUMAN EXPERIENCE

            // STRING SET
            // CHK_12_N

            // **admin.productHumanExp**

            String mPrevHumanExp = dataStore.getValue("admin.productHumanExp");

            if (true == mPrevHumanExp.equalsIgnoreCase("Y")) {
                form.setField(FORM_FIELD_12_9_PREV_HUMAN_EXP, SECTION12_9_PREV_HUMAN_EXP);
            }
        }
    }

    /**
     * fetches and loads data for section 13 of the form (whether the study is conducted by a CRO
     * and whether obligations were transferred). Sets "Yes" or "No" if found in the xml.
     */

    private void fillSection13() throws Exception {
        // STUDY

        // **ifStudyConductedByCro**

        // db_study_by_cro
        String mConductedResearch = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-clinical-investigation-info.ifStudyConductedByCro");

        // Any value other than Y or N leaves the field blank.
        if (true == mConductedResearch.equalsIgnoreCase("Y")) {
            form.setField(FORM_FIELD_13_STUDY, "Yes");
        } else if (true == mConductedResearch.equalsIgnoreCase("N")) {
            form.setField(FORM_FIELD_13_STUDY, "No");
        }

        // RESPONSIBILITIES
        // **ifObligationsTransferred**

        // db_obligations_to_cro

        String mTransferredResearch = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-clinical-investigation-info.ifObligationsTransferred");

        if (true == mTransferredResearch.equalsIgnoreCase("Y")) {
            form.setField(FORM_FIELD_13_OBLIGATION, "Yes");
        } else if (true == mTransferredResearch.equalsIgnoreCase("N")) {
            form.setField(FORM_FIELD_13_OBLIGATION, "No");
        }

    }

    /**
     * Section 14 loads the data for the clinical investigation contact (if found in the supplied
     * object).
     */

    private void fillSection14() throws Exception {
        String mContact = "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-clinical-investigation-info.clinicalInvestigatorContact";

        String mContactName = dataStore.getContactName(mContact);

        // db_monitor_name
        form.setField(FORM_FIELD_14_MONITOR_NAME, mContactName);

        String mContactOccupation = dataStore.getContactOccupation(mContact);

        // db_monitor_title
        form.setField(FORM_FIELD_14_MONITOR_TITLE, mContactOccupation);
    }

    /**
     * Section 15 loads the reviewer information for the form.
     */

    private void fillSection15() throws Exception {
        // **safetyContact.item**

        // db_reviewers

        ArrayList mSafetyContactList = dataStore
                .getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-clinical-investigation-info.safetyContact.item");

        if (null != mSafetyContactList) {
            String mSafetyContactNames = "";

            for (int i = 0; i < mSafetyContactList.size(); i++) {
                String mSafetyContact = (String) mSafetyContactList.get(i);

                // Contacts are joined with "; " on one line. For example, A, B gives "A; B".
                mSafetyContactNames = IBF_UtilStr.addText(mSafetyContactNames, mSafetyContact, "; ");
            }

            form.setField(FORM_FIELD_15_REVIEWERS, mSafetyContactNames);
        }
    }

    /**
     * Section 16 of the form loads the signer contact/address/phone information.
     */

    private void fillSignatureNameAddressPhone() throws Exception {
        // Default to sponsor info contact.

        String mSigner = "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.sponsorContactInfo";

        String mSponsorPOC = dataStore
                .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.ifPrimaryPointOfContact");

        // Only when the sponsor contact is not the primary POC and the signer code is "P" does
        // this pick the primary POC, falling back to the US agent if that name is empty. In every
        // other case the sponsor contact signs.
        if (true == mSponsorPOC.equalsIgnoreCase("N")) {
            // PRIMARY POC ISN'T YOU
            String mSubPOC = dataStore
                    .getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.submissionSigner");

            if (true == mSubPOC.equalsIgnoreCase("P")) {
                // GET PRIMARY POC
                String mPOCName = dataStore
                        .getContactName("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-point-of-contact.primaryPointOfContactInfo");

                if (mPOCName.length() > 0) {
                    // PRIMARY POC INFO
                    mSigner = "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-point-of-contact.primaryPointOfContactInfo";
                } else {
                    // CHECK AGENT
                    mPOCName = dataStore
                            .getContactName("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-us-agent-contact.usAgentContactInfo");

                    if (mPOCName.length() > 0) {
                        // US AGENT INFO
                        mSigner = "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-us-agent-contact.usAgentContactInfo";
                    }
                }
            }
        }

        // THIS STUFF IS USED REGARDLESS OF WHO SIGNED THE FDA FORM

        // db_rep_name
        String mSignatureName = dataStore.getContactName(mSigner);

        // db_rep_title
        String mSignatureOccupation = dataStore.getContactOccupation(mSigner);

        // db_rep_phone
        String mSignaturePhone = dataStore.getPhone(mSigner);

        // db_rep_address
        ArrayList mSignatureAddressList = dataStore.getCompanyAddress(mSigner, false);

        // The occupation is appended to the name, as in "Name, Title".
        if (mSignatureOccupation.length() > 0) {
            mSignatureName = mSignatureName + ", " + mSignatureOccupation;
        }

        // This is not null-guarded, unlike fillSponsorAddress, so getCompanyAddress must return a
        // list with at least the name line.
        mSignatureAddressList.remove(0); // First line in the address list is name.

        form.setField(FORM_FIELD_16_REP_NAME, mSignatureName);

        form.setField(FORM_FIELD_18_REP_ADDRESS, buildVerticalTextList(mSignatureAddressList));

        form.setField(FORM_FIELD_19_REP_PHONE, mSignaturePhone);

    }

    /**
     * Loads the signature date field as provided.
     */

    private void fillSignatureDate(String aSubmissionDate) throws Exception {
        // Just use what was provided as today's date.

        form.setField(FORM_FIELD_20_REP_SIG_DATE, aSubmissionDate);
    }

    /**
     * This method is used to build vertical text output for the PDF form using a list passed as a
     * parameter. Carriage returns are automatically added for you in between each item in the
     * list.
     *
     * @param aDataList The string array to make vertical text from
     * @return The list as formatted vertical text.
     */

    private String buildVerticalTextList(ArrayList aDataList) {
        String mResult = "";

        if (aDataList != null) {
            for (int i = 0; i < aDataList.size(); i++) {
                // Entries are trimmed, and blank ones are skipped so no empty lines appear.
                String mDataRowText = ((String) aDataList.get(i)).trim();

                if (mDataRowText.length() > 0) {
                    mResult = IBF_UtilStr.addText(mResult, mDataRowText, IBF_UtilStr.TEXT_ADD_LINE);
                }
            }
        }

        return (mResult);
    }

    /**
     * This method is used to build horizontal text output for the PDF form using a list passed as a
     * parameter. Carriage returns are automatically added for you in between each item in the
     * list.
     *
     * @param aDataList The string array to make horizontal text from
     * @return The list as formatted horizontal text.
     */

    private String buildHorizontalTextList(ArrayList aDataList) {
        String mResult = "";

        if (aDataList != null) {
            for (int i = 0; i < aDataList.size(); i++) {
                String mDataRowText = ((String) aDataList.get(i)).trim();

                if (mDataRowText.length() > 0) {
                    // This uses TEXT_ADD_COMMA, while the vertical list uses TEXT_ADD_LINE; the two
                    // lists differ only in the method passed to addText.
                    mResult = IBF_UtilStr.addText(mResult, mDataRowText, IBF_UtilStr.TEXT_ADD_COMMA);
                }
            }
        }

        return (mResult);
    }
}
