package gov.callatec.cdrh.apps.form3674;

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
 * Fills the 3674 PDF template from the data store, marks every field read-only, and can then sign
 * the result with a PKCS#12 key into the output location.
 */
public class F3674_FormOutput {

    public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";

    private static final String FILENAME_3674 = "3674.pdf";                    //generated pdf output file name
    private static final String FILENAME_3674_TEMP = "3674.tmp";
    private static final String FILENAME_3674_FORM = "Form3674.pdf";            //3674 template file name

    private static final String FORM_FIELD_1_SPONSOR_NAME = "submitterName";    //Section 1 - Sponsor Name
    private static final String FORM_FIELD_2_SUB_DATE = "submissionDate";       //Section 2 - Submission Date
    private static final String FORM_FIELD_3_SPONSOR_ADDR = "address";          //Section 3 - Sponsor Address

    private static final String FORM_FIELD_4_SPONSOR_PHONE = "phoneNum";        //Section 4 - Phone number
    private static final String FORM_FIELD_4_SPONSOR_FAX = "faxNum";            //Section 4 - Fax number

    private static final String FORM_FIELD_5_PRODUCT_INFO = "productInfo";      //Section 5 - Product Information

    private static final String FORM_FIELD_6_APP_TYPE_IND = "IND";              //Section 6 - IND
    private static final String FORM_FIELD_6_APP_TYPE_NDA = "NDA";              //Section 6 - NDA
    private static final String FORM_FIELD_6_APP_TYPE_ANDA = "ANDA";            //Section 6 - ANDA
    private static final String FORM_FIELD_6_APP_TYPE_BLA = "BLA";              //Section 6 - BLA
    private static final String FORM_FIELD_6_APP_TYPE_PMA = "PMA";              //Section 6 - PMA
    private static final String FORM_FIELD_6_APP_TYPE_HDE = "HDE";              //Section 6 - HDE
    private static final String FORM_FIELD_6_APP_TYPE_510K = "five10k";         //Section 6 - 510(k)
    private static final String FORM_FIELD_6_APP_TYPE_PDP = "PDP";              //Section 6 - PDP
    private static final String FORM_FIELD_6_APP_TYPE_OTHER = "other";          //Section 6 - Other

    private static final String FORM_FIELD_7_ASSIGNED_NUM = "assignedNumber";   //Section 7 - Assigned Number

    private static final String FORM_FIELD_8_SERIAL_NUMBER = "serialNumber";    //Section 8 - Serial Number

    private static final String FORM_FIELD_9_CERTIFICATION_A = "certificationA";//Section 9 - Certification options
    private static final String FORM_FIELD_9_CERTIFICATION_B = "certificationB";
    private static final String FORM_FIELD_9_CERTIFICATION_C = "certificationC";

    private static final String FORM_FIELD_10_NCT_NUM = "nctnum";               //Section 10 - NCT Number

    private static final String FORM_FIELD_12_SIGNER_NAME = "Name2";           //Section 12 - Signer Name
    private static final String FORM_FIELD_12_SIGNER_TITLE = "title";           //Section 12 - Signer Title

    private static final String FORM_FIELD_13_SIGNER_ADDRESS = "Address13";   //Section 13 - Signer Address

    private static final String FORM_FIELD_14_SIGNER_PHONE = "phone14";         //Section 14 - Signer Phone
    private static final String FORM_FIELD_14_SIGNER_FAX = "fax14";             //Section 14 - Signer Fax

    private static final String FORM_FIELD_15_CERTIFICATION_DATE = "dateCert";  //Section 15 - Current Date

    private static final String APP_TYPE_IND_CODE = "I";
    private static final String APP_TYPE_BLA_CODE = "B";
    private static final String APP_TYPE_NDA_CODE = "N";
    private static final String APP_TYPE_ANDA_CODE = "A";
    private static final String APP_TYPE_PMA_CODE = "P";
    private static final String APP_TYPE_HDE_CODE = "H";
    private static final String APP_TYPE_510K_CODE = "5";
    private static final String APP_TYPE_PDP_CODE = "D";
    private static final String APP_TYPE_OTH_CODE = "O";

    private static final String APP_TYPE_IND_TEXT = "IND";              //Section 6 - IND
    private static final String APP_TYPE_BLA_TEXT = "BLA";              //Section 6 - BLA
    private static final String APP_TYPE_NDA_TEXT = "NDA";              //Section 6 - NDA
    private static final String APP_TYPE_ANDA_TEXT = "ANDA";            //Section 6 - ANDA
    private static final String APP_TYPE_PMA_TEXT = "PMA";              //Section 6 - PMA
    private static final String APP_TYPE_HDE_TEXT = "HDE";              //Section 6 - HDE
    private static final String APP_TYPE_510K_TEXT = "510(k)";          //Section 6 - 510(k)
    private static final String APP_TYPE_PDP_TEXT = "PDP";              //Section 6 - PDP
    private static final String APP_TYPE_OTH_TEXT = "Other";            //Section 6 - Other

    private XML_DataStore dataStore;                //XCMS data store object containing the form data

    private AcroFields form;                        //current form object
    private String digitalSignatureFile;        //keystore filename used for signing the completed pdf form
    private String digitalSignaturePassword;    //keystore password used for signing the completed pdf form
    private String outputLocation;              //output location for the completed/signed pdf form
    private String formLocation;                //location of the original pdf form
    private String tempLocation;                //location of temporary forms and files

    //=========================================================================

    public F3674_FormOutput(XML_DataStore aDataStore, String aDigitalSignatureFile, String aDigitalSignaturePassword, String aOutputLocation, String aFormLocation, String aTempLocation) {

        dataStore = aDataStore;
        formLocation = aFormLocation;
        tempLocation = aTempLocation;
        outputLocation = aOutputLocation;
        digitalSignatureFile = aDigitalSignatureFile;
        digitalSignaturePassword = aDigitalSignaturePassword;
    }

    //=========================================================================

    /**
     * Method to take the XCMS data and fill in the .pdf 3674 form
     */
    public boolean fillForm() {

        // Returns true only when the form was filled and, if credentials were given, signed
        // without any exception.
        boolean mResult = true;

        try {

            //if the data store object does not exist, throw an exception and exit
            if (dataStore == null) {

                mResult = false;
                throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
            }

            //set up the date formatter - it will be used in multiple places...
            SimpleDateFormat mDateFormatter = new SimpleDateFormat();
            GregorianCalendar mCalendar = new GregorianCalendar();
            Date mDateToday = mCalendar.getTime();
            mDateFormatter.applyPattern("MM/dd/yyyy");
            // This one date string is used for both the submission date (Section 2) and the
            // certification date (Section 15), so the two always match within one run.
            String mDateText = mDateFormatter.format(mDateToday);      //todays date in MM/dd/yyyy format...

            //make a reader and a stamper for this 3674 form
            String mTempFile = tempLocation + FILENAME_3674_TEMP;
            // The template is read from formLocation and the filled copy goes to a temporary file
            // in tempLocation; both values are joined to the file name as given, so each location
            // must already end with a path separator.
            PdfReader mReader = new PdfReader(formLocation + FILENAME_3674_FORM);
            // The '\0' version argument keeps the PDF version of the template. The stamper writes
            // to the temporary file, not the output location, because the signing step below reads
            // that file back.
            PdfStamper mStamper = new PdfStamper(mReader, new FileOutputStream(mTempFile), '\0');

            //set the form
            form = mStamper.getAcroFields();

            //Section 1 - Sponsor Name
            fillSponsorName();

            //Section 2 - Submission Date
            fillSubmissionDate(mDateText);

            // Section 3 - Sponsor Address
            fillSponsorAddress();

            // Section 4 - Sponsor Phone & Fax
            fillSponsorPhone();
            fillSponsorFax();

            // Section 5 - Product Information
            fillProductInfo();

            // Section 6 - Application Type Numbers
            fillAppTypeNumbers();

            // Section 8 - Serial Number
            fillSerialNumber();

            // Section 9, 9a, 9b, 9c - Certification Statement
            fillCertStatement();

            // Section 10 - NCT Numbers
            fillCertNCTNumbers();

            // Section 12, 13, 14 - Signature Name, Address, Phone, Fax
            fillSignatureNameAddressPhone();

            // Section 15 - Signature Date
            fillSignatureDate(mDateText);

            //Set the entire form to ReadOnly
            PDF_FormUtil.setAllFieldsReadOnly(mStamper);

            //Close the stamper
            mStamper.close();

            // Signing runs only when both the keystore file name and the password are non-empty.
            // Otherwise the unsigned result is copied from the temporary file to the output
            // location. A null for either value throws here and is reported through the catch
            // block as a false result.
            if ((digitalSignatureFile.length() > 0) && (digitalSignaturePassword.length() > 0)) {

                //Add a digital signature...
                KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
                mKeyStore.load(new FileInputStream(digitalSignatureFile), digitalSignaturePassword.toCharArray());
                // Only the first alias in the keystore is used, both for the private key and for
                // the certificate chain.
                String mAlias = mKeyStore.aliases().nextElement();
                PrivateKey mPrivateKey = (PrivateKey) mKeyStore.getKey(mAlias, digitalSignaturePassword.toCharArray());
                Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);
                PdfReader mSigReader = new PdfReader(mTempFile);
                // createSignature writes the signed copy to the output location as 3674.pdf, again
                // keeping the version of the input.
                PdfStamper mSigStamper = PdfStamper.createSignature(mSigReader, new FileOutputStream(outputLocation + FILENAME_3674), '\0');
                AcroFields mForm = mSigReader.getAcroFields();

                //Create the signature visible in PDF
                ArrayList mSignatures = mForm.getBlankSignatureNames(); //get the list of the signatures
                // The visible signature goes into the first unsigned signature field that the
                // template defines.
                String mName = (String) mSignatures.get(0);             //pick up the first
                PdfSignatureAppearance mSigAppearance = mSigStamper.getSignatureAppearance();
                // The PKCS#12 key and chain are given with SELF_SIGNED, and no revocation list is
                // passed.
                mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
                mSigAppearance.setSignDate(Calendar.getInstance());
                mSigAppearance.setVisibleSignature(mName);

                //Retrieve the Common Name (CN) from the cert
                String cn = PdfPKCS7.getSubjectFields((X509Certificate) mChain[0]).getField("CN");
                // Acrobat 6 layer mode is switched on before the text is drawn, and the custom
                // text goes on layer 2.
                mSigAppearance.setAcro6Layers(true);
                PdfTemplate layer = mSigAppearance.getLayer(2);
                BaseFont baseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
                layer.beginText();
                layer.setFontAndSize(baseFont, 10);
                // The name is drawn in 10 pt at (22, 8) and the timestamp in 6 pt at (22, 2), in
                // the coordinate space of the signature field, so the timestamp sits just below
                // the name.
                layer.setTextMatrix(22, 8);
                layer.showText(cn);
                layer.setFontAndSize(baseFont, 6);
                layer.setTextMatrix(22, 2);

                Date mDateSigned = mSigAppearance.getSignDate().getTime();
                // The same formatter is reused with a 12-hour clock and AM/PM marker, giving
                // output such as "03/07/2024, 02:05:09 PM". This also overwrites mDateText, which
                // the form fields have already used.
                mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
                mDateText = mDateFormatter.format(mDateSigned);
                layer.showText("Digitally Signed On: " + mDateText);
                layer.endText();
                mSigStamper.close();
            } else {
                new PdfStamper(new PdfReader(mTempFile), new FileOutputStream(outputLocation + FILENAME_3674), '\0').close();
            }

        } catch (Exception aException) {

            mResult = false;
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }

        return mResult;
    }

    //=========================================================================
    //Methods for filling each section of the 3674 form
    //=========================================================================

    /**
     * Method to place the Sponsor Name on the PDF form - Section 1 - Sponsor Name
     */
    private void fillSponsorName() throws Exception {

        //place the sponsor name onto the form field
        String mSponsorName = dataStore.getOrganizationName("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-sponsor-applicant-submitter.sponsorContactInfo");
        form.setField(FORM_FIELD_1_SPONSOR_NAME, mSponsorName);
    }

    /**
     * Method to place the Submission Date on the PDF form - Section 2 - Submission Date
     */
    private void fillSubmissionDate(String aSubmissionDate) throws Exception {

        //place the submission date onto the form field
        form.setField(FORM_FIELD_2_SUB_DATE, aSubmissionDate);
    }

    /**
     * Method to place the Sponsor Address on the PDF form - Section 3 - Sponsor Address
     */
    private void fillSponsorAddress() throws Exception {

        //Get the list of Sponsor / Address data from the XML data store
        ArrayList mSponsorAddressList = dataStore.getCompanyAddress("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-sponsor-applicant-submitter.sponsorContactInfo", false);

        if (mSponsorAddressList != null) {

            //Remove the sponsor name...
            mSponsorAddressList.remove(0);

            //Build a multi-line block of text to place in the form field
            String mSponsorAddress = buildVerticalTextList(mSponsorAddressList);
            form.setField(FORM_FIELD_3_SPONSOR_ADDR, mSponsorAddress);
        }
    }

    /**
     * Method to place the Sponsor's Phone Number on the PDF form - Section 4 - Phone Number
     */
    private void fillSponsorPhone() throws Exception {

        //Get the sponsor's phone number from the XML data store
        String mSponsorPhone = dataStore.getPhone("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-sponsor-applicant-submitter.sponsorContactInfo");
        form.setField(FORM_FIELD_4_SPONSOR_PHONE, mSponsorPhone);
    }

    /**
     * Method to place the Sponsor's Fax Number on the PDF form - Section 4 - Fax Number
     */
    private void fillSponsorFax() throws Exception {

        //Get the sponsor's fax number from the XML data store
        String mSponsorPhone = dataStore.getFax("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-sponsor-applicant-submitter.sponsorContactInfo");
        form.setField(FORM_FIELD_4_SPONSOR_FAX, mSponsorPhone);
    }

    /**
     * Method to place the Product Description on the PDF form - Section 5 - Product Name(s)
     */
    private void fillProductInfo() throws Exception {

        // Section 3674 - pull out the product names from the "item" list
        ArrayList mProdNameList = dataStore.getValueList("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-product-info.drugNamesOrDeviceNamesNumbers.item");
        // The 1571 entries below are appended to a copy, so the data store's own list stays as
        // loaded; a missing 3674 item list gives an empty copy.
        mProdNameList = (mProdNameList == null) ? new ArrayList() : new ArrayList(mProdNameList);

        // Section 1571 - pull out Product Info section
        // tradeName / establishedName / chemicalName / internalSponsorCode / dosageForm / strength / lotNumber / manufacturer list / ndcCode / fdaAssignedNumber
        // Add these values to the prod name list, each with an identifying prefix...
        String mProdTradeName = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.tradeName");
        if (mProdTradeName.length() > 0) mProdNameList.add("Trade Name: " + mProdTradeName);

        String mProdEstabName = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.establishedName");
        if (mProdEstabName.length() > 0) mProdNameList.add("Established Name: " + mProdEstabName);

        String mProdChemName = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.chemicalName");
        if (mProdChemName.length() > 0) mProdNameList.add("Chemical Name: " + mProdChemName);

        String mProdCodeName = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.internalSponsorCode");
        if (mProdCodeName.length() > 0) mProdNameList.add("Internal Code: " + mProdCodeName);

        String mProdDosageForm = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.dosageForm");
        if (mProdDosageForm.length() > 0) mProdNameList.add("Dosage Form: " + mProdDosageForm);

        String mProdStrength = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.strength");
        if (mProdStrength.length() > 0) mProdNameList.add("Strength: " + mProdStrength);

        String mProdLotNumber = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.lotNumber");
        if (mProdLotNumber.length() > 0) mProdNameList.add("Lot Number: " + mProdLotNumber);

        ArrayList mProdMFRList = dataStore.getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.manufacturer.item");
        // Every manufacturer item gets its own labelled entry, in the order the store returns
        // them.
        if (mProdMFRList != null) {

            for (int i = 0; i < mProdMFRList.size(); i++) {

                String mMFRName = (String) mProdMFRList.get(i);
                mProdNameList.add("Manufacturer: " + mMFRName);
            }
        }

        String mProdNDCCode = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.ndcCode");
        if (mProdNDCCode.length() > 0) mProdNameList.add("NDC Code: " + mProdNDCCode);

        String mProdAssignedNumber = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.fdaAssignedNumber");
        if (mProdAssignedNumber.length() > 0) mProdNameList.add("FDA Assigned Number: " + mProdAssignedNumber);

        ArrayList mProdNameGroups = new ArrayList();
        String mProdNames = "";

        // Product entries are packed into groups whose running length stays under 80 characters.
        // For example, a group holding 70 characters followed by a 15-character entry gives 85,
        // which is not under 80, so the group is closed and the 15-character entry starts the next
        // one.
        for (int i = 0; i < mProdNameList.size(); i++) {

            String mNextName = (String) mProdNameList.get(i);

            //if the prodNames is less than a certain size, add the next name to it...
            //otherwise, add the group to the product list
            if ((mProdNames.length() + mNextName.length()) < 80) {

                mProdNames = IBF_UtilStr.addText(mProdNames, mNextName, "; ");

            } else {

                mProdNameGroups.add(mProdNames);
                mProdNames = mNextName;
            }
        }

        //add the last, still open group
        if (mProdNames.length() > 0) mProdNameGroups.add(mProdNames);

        //Step through the product name groups and place each group into a new form field...
        int mProdCount = 0;
        for (int i = 0; i < mProdNameGroups.size(); i++) {

            String mNextGroupName = (String) mProdNameGroups.get(i);

            mProdCount++;

            // Only the first 8 groups are placed, into productInfo1 to productInfo8; any later
            // groups are dropped.
            if (mProdCount <= 8) {
                form.setField(FORM_FIELD_5_PRODUCT_INFO + mProdCount, mNextGroupName);
            }
        }

    }

    /**
     * Method to check the Application Type and fill in the application numbers - Section 6 - Application Type Numbers
     * 1571:IND(IND Number); (References to Info.typeOfApplicationReferencing / applicationNumber)	referencedApplicationNumberList
     * 3674:AppType/AppNum (3674.m1-1-form-fda-3674-application-submission-info.applicationNumber)	typeOfApplication / applicationNumberList
     */
    private void fillAppTypeNumbers() throws Exception {

        // Application numbers are collected in this order: the 1571 IND number, then the 1571
        // references, then the 3674 numbers. The order decides which of them survive the cut to 6.
        ArrayList mAppsNumList = new ArrayList();

        //Add the IND number from the 1571...
        String mProdIndNumber = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.indNumber");
        if (mProdIndNumber.length() > 0) mAppsNumList.add(APP_TYPE_IND_TEXT + mProdIndNumber);

        //Get the Reference To Application list from Form 1571 - check the AppTypes and AppNumbers and flag the appropriate form fields -
        ArrayList mAppType1571List = dataStore.getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information.item.typeOfApplicationReferencing");
        ArrayList mAppNum1571List = dataStore.getValueList("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information.item.applicationNumber");

        // Type codes are compared ignoring case, after trimming. A code that matches none of the
        // cases is skipped, and neither a box nor a number is added for it. Each match sets the
        // matching checkbox and records the number with a type prefix, such as "NDA" followed by
        // the number.
        if (mAppType1571List != null) {

            for (int i = 0; i < mAppType1571List.size(); i++) {

                String mAppType = ((String) mAppType1571List.get(i)).trim();
                // The reference number list is read at the same index as the type list; a reference
                // without a number gets an empty one.
                String mAppNumber = ((mAppNum1571List != null) && (i < mAppNum1571List.size())) ? ((String) mAppNum1571List.get(i)).trim() : "";

                if (mAppType.equalsIgnoreCase(APP_TYPE_IND_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_IND, "1");
                    mAppsNumList.add(APP_TYPE_IND_TEXT + mAppNumber);

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_BLA_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_BLA, "1");
                    mAppsNumList.add(APP_TYPE_BLA_TEXT + mAppNumber);

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_NDA_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_NDA, "1");
                    mAppsNumList.add(APP_TYPE_NDA_TEXT + mAppNumber);

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_ANDA_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_ANDA, "1");
                    mAppsNumList.add(APP_TYPE_ANDA_TEXT + mAppNumber);

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_PMA_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_PMA, "1");
                    mAppsNumList.add(APP_TYPE_PMA_TEXT + mAppNumber);

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_HDE_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_HDE, "1");
                    mAppsNumList.add(APP_TYPE_HDE_TEXT + mAppNumber);

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_510K_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_510K, "1");
                    mAppsNumList.add(APP_TYPE_510K_TEXT + mAppNumber);

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_PDP_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_PDP, "1");
                    mAppsNumList.add(APP_TYPE_PDP_TEXT + mAppNumber);

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_OTH_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_OTHER, "1");
                    mAppsNumList.add(APP_TYPE_OTH_TEXT + mAppNumber);
                }
            }
        }

        //Check the 3674 application type list and flag the appropriate form fields...
        ArrayList mAppType3674List = dataStore.getValueList("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-application-submission-info.typeOfApplication.item");

        if (mAppType3674List != null) {

            for (int i = 0; i < mAppType3674List.size(); i++) {

                String mAppType = ((String) mAppType3674List.get(i)).trim();

                if (mAppType.equalsIgnoreCase(APP_TYPE_IND_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_IND, "1");

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_BLA_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_BLA, "1");

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_NDA_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_NDA, "1");

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_ANDA_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_ANDA, "1");

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_PMA_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_PMA, "1");

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_HDE_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_HDE, "1");

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_510K_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_510K, "1");

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_PDP_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_PDP, "1");

                } else if (mAppType.equalsIgnoreCase(APP_TYPE_OTH_CODE)) {

                    form.setField(FORM_FIELD_6_APP_TYPE_OTHER, "1");
                }
            }
        }

        ArrayList mAppNum3674List = dataStore.getValueList("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-application-submission-info.applicationNumber.item");
        if (mAppNum3674List != null) {
            for (int i = 0; i < mAppNum3674List.size(); i++) {

                String mAppNumber = ((String) mAppNum3674List.get(i)).trim();
                // Numbers from the 3674 are added as they are, with no type prefix.
                mAppsNumList.add(mAppNumber);
            }
        }

        //now step through the app numbers array and set up the boxes
        for (int i = 0; i < mAppsNumList.size(); i++) {

            String mAppNumber = (String) mAppsNumList.get(i);

            //Only the first 6 numbers are placed, since there are only 6 spaces for App Numbers...
            if (i < 6) form.setField(FORM_FIELD_7_ASSIGNED_NUM + (i + 1), mAppNumber);
        }
    }

    /**
     * Method to place the Serial Number on the PDF form - Section 8 - Serial Number
     * 1571.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info	serialNumber
     */
    private void fillSerialNumber() throws Exception {

        String mProdSerialNum = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.serialNumber");

        //Pull from the 3674, if there's no serial number
        if (mProdSerialNum.length() == 0) {

            mProdSerialNum = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-application-submission-info.serialNumber");

        }

        if (mProdSerialNum.length() > 0) {

            form.setField(FORM_FIELD_8_SERIAL_NUMBER, mProdSerialNum);
        }
    }

    /**
     * Method to mark the selected certification option on the PDF form - Section 9 - Certification Statement
     */
    private void fillCertStatement() throws Exception {

        String mCertValue = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-certification-statement-info.certificationOption");

        // The option letter is matched ignoring case. Any other value, including an empty one,
        // leaves all three certification boxes unchecked.
        if (mCertValue.equalsIgnoreCase("A")) {

            form.setField(FORM_FIELD_9_CERTIFICATION_A, "1");

        } else if (mCertValue.equalsIgnoreCase("B")) {

            form.setField(FORM_FIELD_9_CERTIFICATION_B, "1");

        } else if (mCertValue.equalsIgnoreCase("C")) {

            form.setField(FORM_FIELD_9_CERTIFICATION_C, "1");
        }
    }

    /**
     * Method to place the NCT Numbers on the PDF form - Section 10 - NCT Number / Information
     * NCTnumbers	3674.m1-1-form-fda-3674.m1-1-form-fda-3674-certification-statement-info.nctNumbers.item
     */
    private void fillCertNCTNumbers() throws Exception {

        // Section 3674 - pull out the NCTNumbers from the "item" list
        ArrayList mCertNumList = dataStore.getValueList("m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-certification-statement-info.nctNumbers.item");
        if (mCertNumList != null) {

            // Each NCT item goes to nctnum1, nctnum2 and so on, with no upper limit applied here.
            // The number of items must therefore not exceed the fields the template defines.
            for (int i = 0; i < mCertNumList.size(); i++) {

                String mCertNumber = (String) mCertNumList.get(i);
                form.setField(FORM_FIELD_10_NCT_NUM + (i + 1), mCertNumber);
            }
        }
    }

    /**
     * Method to place the Signature Name, Address, Phone Number on the PDF form - Sections 12-14 - Name/Address/Phone Number
     */
    private void fillSignatureNameAddressPhone() throws Exception {

        // The signer defaults to the 1571 sponsor. The choice changes only when the sponsor is
        // marked as not the primary contact ("N") and the submission signer is "P". In that case
        // the primary point of contact is used if it has a name, otherwise the US agent is used if
        // that has a name, and otherwise the sponsor is kept.
        String mSigner = "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.sponsorContactInfo";    //Default the signature info to the sponsor, and adjust if needed...

        //Check the sponsor POC, and see if we need to select the other contact info...
        String mSponsorPOC = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.ifPrimaryPointOfContact");
        if (mSponsorPOC.equalsIgnoreCase("N")) {

            String mSubPOC = dataStore.getValue("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.submissionSigner");
            if (mSubPOC.equalsIgnoreCase("P")) {

                String mPOCName = dataStore.getContactName("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-point-of-contact.primaryPointOfContactInfo");
                if (mPOCName.length() > 0) {

                    mSigner = "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-point-of-contact.primaryPointOfContactInfo";

                } else {

                    mPOCName = dataStore.getContactName("m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-us-agent-contact.usAgentContactInfo");
                    if (mPOCName.length() > 0) mSigner = "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-us-agent-contact.usAgentContactInfo";
                }
            }
        }

        String mSignatureName = dataStore.getContactName(mSigner);
        String mSignatureOccupation = dataStore.getContactOccupation(mSigner);
        String mSignaturePhone = dataStore.getPhone(mSigner);
        String mSignatureFax = dataStore.getFax(mSigner);
        ArrayList mSignatureAddressList = dataStore.getCompanyAddress(mSigner, false);
        // The first address row is removed before the block is built, just as for the sponsor
        // address.
        mSignatureAddressList.remove(0);

        //Place the Signature information into the PDF form...
        form.setField(FORM_FIELD_12_SIGNER_NAME, mSignatureName);
        form.setField(FORM_FIELD_12_SIGNER_TITLE, mSignatureOccupation);
        form.setField(FORM_FIELD_13_SIGNER_ADDRESS, buildVerticalTextList(mSignatureAddressList));
        form.setField(FORM_FIELD_14_SIGNER_PHONE, mSignaturePhone);
        form.setField(FORM_FIELD_14_SIGNER_FAX, mSignatureFax);
    }

    /**
     * Method to place the Signature Date on the PDF form - Sections 15 - Signature Date
     */
    private void fillSignatureDate(String aSubmissionDate) throws Exception {

        //place the submission date onto the form field for the signature
        form.setField(FORM_FIELD_15_CERTIFICATION_DATE, aSubmissionDate);
    }

    //=========================================================================
    // Utility methods...
    //=========================================================================

    /**
     * Construct a vertical text block from an arraylist of rows to put into one field...
     */
    private String buildVerticalTextList(ArrayList aDataList) {

        String mResult = "";

        if (aDataList != null) {

            for (int i = 0; i < aDataList.size(); i++) {

                String mDataRowText = ((String) aDataList.get(i)).trim();
                if (mDataRowText.length() > 0) mResult = IBF_UtilStr.addText(mResult, mDataRowText, IBF_UtilStr.TEXT_ADD_LINE);
            }
        }

        return mResult;
    }

    /**
     * Construct a horizontal text block from an arraylist of rows to put into one field...
     */
    private String buildHorizontalTextList(ArrayList aDataList) {

        String mResult = "";

        if (aDataList != null) {

            for (int i = 0; i < aDataList.size(); i++) {

                String mDataRowText = ((String) aDataList.get(i)).trim();
                if (mDataRowText.length() > 0) mResult = IBF_UtilStr.addText(mResult, mDataRowText, IBF_UtilStr.TEXT_ADD_COMMA);
            }
        }

        return mResult;
    }
}
