package gov.callatec.cdrh.apps.sub;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfAcroForm;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLHL7ICSR;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SUB_Main extends ESF_Main  {

    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    /**
     * Sign the report.
     */
    private boolean signStandardReport(String aReportPathFileName, String aDigitalSignatureFile, String aDigitalSignaturePassword) {
        // Returns true when the report file does not exist, because the method treats that as
        // nothing to sign; false only when signing throws.
        boolean mResult = true;
        File mFile = new File(aReportPathFileName);
        if (mFile.exists()) {
            try {
                // The temp name is fixed, so two signings running at the same time would share,
                // and overwrite, the same intermediate file.
                String mTempUnsignedFile = IBF_Util.getTempLocation() + "report_unsigned.pdf";
                PdfReader mReader = new PdfReader(aReportPathFileName);
                PdfStamper mStamp = new PdfStamper(mReader, new FileOutputStream(mTempUnsignedFile));
                PdfWriter mPDFStamperImp = mStamp.getWriter();
                PdfAcroForm mAcroForm = mPDFStamperImp.getAcroForm();
                PdfFormField mSignature = PdfFormField.createSignature(mPDFStamperImp);
                //[400.0, 730.0, 600.0, 760.0]
                mAcroForm.setSignatureParams(mSignature, "signature", 400, 730, 600, 760);
                mAcroForm.drawSignatureAppearences(mSignature, 400, 730, 600, 760);
                mStamp.addAnnotation(mSignature, 1);
                mStamp.close();

                KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
                mKeyStore.load(new FileInputStream(aDigitalSignatureFile), aDigitalSignaturePassword.toCharArray());

                // Only the first alias in the PKCS#12 store is used, and the same password opens
                // both the store and the key. A store with several entries signs with whichever
                // alias the enumeration yields first.
                String mAlias = (String) mKeyStore.aliases().nextElement();
                PrivateKey mPrivateKey = (PrivateKey) mKeyStore.getKey(mAlias, aDigitalSignaturePassword.toCharArray());
                Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);

                // The common name of the first certificate in the chain becomes the large text
                // drawn in the signature box at line 106.
                String mSignatureName = PdfPKCS7.getSubjectFields((X509Certificate) mChain[0]).getField("CN");

				PdfReader mSigReader = new PdfReader(mTempUnsignedFile);
				// Signing happens in a second pass over the temp copy written at line 59;
				// PdfStamper.createSignature overwrites the report path, so the unsigned temp file
				// must already be closed at line 67 before it is read here.
				PdfStamper mSigStamper = PdfStamper.createSignature(mSigReader, new FileOutputStream(aReportPathFileName),'\0');

				AcroFields mForm = mSigReader.getAcroFields();


                ArrayList mSignatures =mForm.getBlankSignatureNames();
				// Takes the first blank signature field, which is the "signature" field added in
				// the first pass. An empty list throws here and the method returns false through
				// the catch.
				String mName = (String)mSignatures.get(0);
				PdfSignatureAppearance mSigAppearance = mSigStamper.getSignatureAppearance();

				mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
                mSigAppearance.setSignDate(Calendar.getInstance());
				mSigAppearance.setVisibleSignature(mName);

                // The date shown in the box is read back from the appearance, so it matches the
                // sign date set at line 89 rather than a second clock reading.
                Date   mDateSigned = mSigAppearance.getSignDate().getTime();
                SimpleDateFormat mDateFormatter = new SimpleDateFormat();
                // Gives a 12-hour time with an AM/PM marker, for example "03/07/2024, 02:05:09
                // PM". It uses the default locale.
                mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
                String mDateText = mDateFormatter.format(mDateSigned);


				// Creating the appearance for the certification layer
				mSigAppearance.setAcro6Layers(true);
				PdfTemplate mSignatureTemplate = mSigAppearance.getLayer(2);
                // Additional items for signature
                BaseFont mBaseFont = BaseFont.createFont("Helvetica", "Cp1252", false);
                mSignatureTemplate.beginText();
                mSignatureTemplate.setFontAndSize(mBaseFont, 16);
                // Text positions are relative to the signature box, which is 200 by 30 points
                // (400,730 to 600,760). The name sits at y=16 in 16pt and the date line at y=6 in
                // 6pt, so both fit inside the 30pt height.
                mSignatureTemplate.setTextMatrix(22, 16);
                mSignatureTemplate.showText(mSignatureName);
                mSignatureTemplate.setFontAndSize(mBaseFont, 6);
                mSignatureTemplate.setTextMatrix(22, 6);
                mSignatureTemplate.showText("Digitally Signed On: " + mDateText);
                mSignatureTemplate.endText();

                mSigStamper.close();

            } catch (Exception exception) {
                mResult = false;
                LOGGER.log( Level.SEVERE, "An Error has occured", exception);
            }
        }
        return mResult;
    }

    /**
     * Write the ICSR HL7 XML output file to the given location.
     */
    public boolean addFileAttachment(String aOutputLocation, String aFileName) {
        boolean mResult = false;

        // Any existing output is deleted first. If that fails, no output is written and the method
        // returns false.
        if (deleteReportFile(aOutputLocation + aFileName, "ICSR HL7 XML")) {
            IBF_OutputXMLHL7ICSR mICSR_HL7_XML = new IBF_OutputXMLHL7ICSR(aOutputLocation + aFileName, getSelectedSubmission(), getTreeList());
            mICSR_HL7_XML.performOutput();

            File mFile = new File(aOutputLocation + aFileName);
            // Success is judged only by the file existing afterwards, not by the result of
            // performOutput.
            mResult = mFile.exists();
        }
        return mResult;
    }

    public String getCBER_ICSR_FileName() {
        String mResult ="CBER_ICSR_Submission";

        IBF_QuestionData mQuestionData = getTreeList().getQuestionDataByVariableName("PackageFolderName");
        if (mQuestionData != null) {
            IBF_UtilProperties mResponse = mQuestionData.getResponse();
            if (mResponse != null) {
                String mReportName = mResponse.getText("value");
                // An empty PackageFolderName response keeps the default name.
                if (mReportName.length() > 0) {
                    mResult = mReportName;
                }
            }
        }
        return mResult;
    }

    public String checkCTPCISubmission() {
        String mResult = "";
        try {

            // The output plug-in is loaded from an external jar through reflection
            File jarfileobj = new File("outctp.jar");
            URL url = jarfileobj.toURI().toURL();
            URLClassLoader cl = new URLClassLoader(new URL[] {url});

            Class mClass  = cl.loadClass("gov.callatec.cdrh.apps.ctp.CTP_AppOutput");
            PLG_AppOutput mOutput =(PLG_AppOutput)mClass.newInstance();
            Method mMethod = mClass.getMethod("setOutputLocation", String.class);
            mMethod.invoke(mOutput, IBF_Util.getTempLocation());

            // Validate step
            mMethod = mClass.getMethod("outputPackage");
            Object mReturn = mMethod.invoke(mOutput);

            // The plug-in's return value is compared with Boolean.TRUE, so a null or non-Boolean
            // result counts as failure and its error text is collected.
            boolean mSuccess = Boolean.TRUE.equals(mReturn);
            if (!mSuccess) {
                mMethod = mClass.getMethod("getErrorText");
                Object mErrorText = mMethod.invoke(mOutput);

                // Assumes getErrorText returns a list of strings. A different type throws
                // ClassCastException, and the exception message then becomes the result.
                ArrayList mErrorList = (ArrayList)mErrorText;
                if (mErrorList != null) {
                    if (mErrorList.size() > 0) {
                        String mIssueText = "";
                        for (int i = 0; i < mErrorList.size(); i++) {
                            mIssueText = (String)mErrorList.get(i);
                            if (mIssueText.length() > 0) {
                                // Each non-empty issue is appended with separator argument 2. An
                                // empty result means the validation passed.
                                mResult =  IBF_UtilStr.addText(mResult, mIssueText, 2);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // On an exception the result is the exception message, which may be null, so callers
            // cannot rely on a non-empty string meaning failure.
            mResult = e.getMessage();
            System.out.println(e.getMessage());
            e.printStackTrace();
            LOGGER.log( Level.SEVERE, "An Error has occured", e);
        }
        return mResult;

    }

    /**
     * Create the eCopy package.
     */
    public String createCDRH_ECOPY(String aPackageFileLocationName, IBF_FileList aFileList) {
        String mResult = "";

        // -----------
        // Derive a structured.xml file
        // -----------
        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation() + "structured.xml", getTreeList(), getTemplateItem());
        // The eCopy plug-in runs only if structured.xml was written successfully. Otherwise the
        // method returns an empty string, the same as success.
        boolean mSuccess = mOutputStructuredXMLData.performOutput();

        Map mFileRefToPhysicalLocation = new HashMap();

        // Map each file reference (guid) to its physical location
        List mFileList     = aFileList.getDataList();
        IBF_FileItem mFileItem = null;
        // Duplicate GUIDs keep the last file path added to the map.
        for (int i = 0; i < mFileList.size(); i++) {
            mFileItem = (IBF_FileItem)mFileList.get(i);
            mFileRefToPhysicalLocation.put(mFileItem.getFileGUID(), mFileItem.getFileNameWithPath());
        }

        if (mSuccess) {
            try {
                // The output plug-in is loaded from an external jar through reflection
                File jarfileobj = new File("outecp.jar");
                URL url = jarfileobj.toURI().toURL();
                URLClassLoader cl = new URLClassLoader(new URL[] {url});

                Class mClass  = cl.loadClass("gov.callatec.cdrh.apps.ecp.ECP_AppOutput");
                PLG_AppOutput mOutput =(PLG_AppOutput)mClass.newInstance();
                Method mMethod = mClass.getMethod("setOutputLocation", String.class);
                mMethod.invoke(mOutput, IBF_Util.getTempLocation());

                // Pass the package location
                mMethod = mClass.getMethod("setPackageFileNameAndLocation", String.class, String.class);
                // The package file name is passed as empty, so only the location is supplied to
                // the plug-in.
                mMethod.invoke(mOutput,"", aPackageFileLocationName);

                // Pass a mapping of file references (guids) for external file retrieving
                mMethod = mClass.getMethod("setFileRefMapping", Map.class);
                mMethod.invoke(mOutput, mFileRefToPhysicalLocation);

                // Generate the package
                mMethod = mClass.getMethod("outputPackage");
                Object mReturn = mMethod.invoke(mOutput);

                mSuccess = Boolean.TRUE.equals(mReturn);
                if (!mSuccess) {
                    mMethod = mClass.getMethod("getErrorText");
                    Object mErrorText = mMethod.invoke(mOutput);

                    ArrayList mErrorList = (ArrayList)mErrorText;
                    if (mErrorList != null) {
                        if (mErrorList.size() > 0) {
                            String mIssueText = "";
                            for (int i = 0; i < mErrorList.size(); i++) {
                                mIssueText = (String)mErrorList.get(i);
                                if (mIssueText.length() > 0) {
                                    mResult =  IBF_UtilStr.addText(mResult, mIssueText, 2);
                                }
                            }
                        }
                    }
                    // A failed package run removes the partly written package location so that no
                    // incomplete eCopy is left behind.
                    IBF_UtilFile.deleteDirectory(aPackageFileLocationName);
                }

            } catch (Exception e) {
                mResult = e.getMessage();
                System.out.println(e.getMessage());
                e.printStackTrace();
                LOGGER.log( Level.SEVERE, "An Error has occured", e);
            }
        }
        return mResult;
    }

    /**
     * Generate the 510K transformation file and forms and add them to the file list.
     */
    public String createCDRH_510K(IBF_FileList aFileList, String aSchemaFileName, String aSchematronFileName, String aDigitalSignatureFile, String aDigitalSignaturePassword) {
        String mResult = "";

        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        // CRCs are refreshed on the global file list before generation, which may differ from the
        // aFileList argument that receives the new items.
        mFileList.setAllFileCRC();

        String mIndicationsForm = "Form3881.pdf"; // Static
        String mTransformFile  = "CDRH_510K.xml";
        String mTransformPath    = IBF_Util.getTempLocation() + mTransformFile;

        String mIndicationsFile  = "IFU-Form.pdf";
        String mIndicationsPath  = IBF_Util.getTempLocation() + mIndicationsFile;

        String mStatementFile    = "TruthAndAccurateStatement.pdf";
        String mStatementPath    = IBF_Util.getTempLocation() + mStatementFile;

        String m510KSummaryFile  = "510kSummary.pdf";
        String m510KSummaryPath  = IBF_Util.getTempLocation() + m510KSummaryFile;

        // Delete any files lying around
        IBF_UtilFile.deleteFile(mTransformPath);
        IBF_UtilFile.deleteFile(mIndicationsPath);
        IBF_UtilFile.deleteFile(mStatementPath);
        IBF_UtilFile.deleteFile(m510KSummaryPath);

        try {
            IBF_UtilProperties mArguments = new IBF_UtilProperties();
            // The plug-in reads structured.xml from the temp location, so createCDRH_ECOPY or
            // another step must have produced it first.
            mArguments.setText(PLG_AppOutput.XML_SOURCE_FILENAME, IBF_Util.getTempLocation() + "structured.xml");
            mArguments.setText(PLG_AppOutput.TEMP_LOCATION,       IBF_Util.getTempLocation());
            mArguments.setText(PLG_AppOutput.DIGITAL_SIGNATURE_FILE,    aDigitalSignatureFile);
            mArguments.setText(PLG_AppOutput.DIGITAL_SIGNATURE_PASSWORD,aDigitalSignaturePassword);
            mArguments.setText(PLG_AppOutput.SCHEMA_FILENAME, aSchemaFileName);
            mArguments.setText(PLG_AppOutput.SCHEMA_LOCATION, IBF_Util.FORM_LOCATION_DEFAULT);
            mArguments.setText(PLG_AppOutput.SCHEMATRON_FILENAME, aSchematronFileName);
            mArguments.setText(PLG_AppOutput.SCHEMATRON_LOCATION, IBF_Util.FORM_LOCATION_DEFAULT);

            // The output plug-in is loaded from an external jar through reflection
            File jarfileobj = new File("out510K.jar");
            URL url = jarfileobj.toURI().toURL();
            URLClassLoader cl = new URLClassLoader(new URL[] {url});

            Class mClass  = cl.loadClass("gov.callatec.cdrh.apps.cdrh510k.CDRH510K_AppOutput");
            PLG_AppOutput mOutput =(PLG_AppOutput)mClass.newInstance();

            // Set the locations
            Method mMethod = mClass.getMethod("setXMLOutputTransformationFileAndLocation", String.class, String.class);
            mMethod.invoke(mOutput, mTransformFile, IBF_Util.getTempLocation());

            mMethod = mClass.getMethod("setForm3881FileAndLocation", String.class, String.class);
            mMethod.invoke(mOutput, mIndicationsForm, IBF_Util.FORM_LOCATION_DEFAULT);  // Location where the form is

            // Output files
            mMethod = mClass.getMethod("setOutput3881FileAndLocation", String.class, String.class); // Output of file
            mMethod.invoke(mOutput, mIndicationsFile, IBF_Util.getTempLocation());

            mMethod = mClass.getMethod("setOutputTruthAccurateFileAndLocation", String.class, String.class); // Output of File
            mMethod.invoke(mOutput, mStatementFile, IBF_Util.getTempLocation());

            mMethod = mClass.getMethod("setOutput510KSummaryFileAndLocation", String.class, String.class); // Output of File
            mMethod.invoke(mOutput, m510KSummaryFile, IBF_Util.getTempLocation());

            // Argument values are pass by a properties object and get retrieved from there!
            mMethod = mClass.getMethod("setArgumentValues", IBF_UtilProperties.class);
            mMethod.invoke(mOutput, mArguments);

            mMethod = mClass.getMethod("outputPackage");
            Object mObjectReturn = mMethod.invoke(mOutput);

            boolean mSuccess = Boolean.TRUE.equals(mObjectReturn);
            if (mSuccess) {
                mMethod = mClass.getMethod("getReturnValues");
                Object mObjectReturnValues = mMethod.invoke(mOutput);
                if (mObjectReturnValues instanceof IBF_UtilProperties) {
                    IBF_UtilProperties mReturnValues = (IBF_UtilProperties)mObjectReturnValues;

                    // Return values are keyed by output file name. A file is added only when the
                    // plug-in gave it a GUID and the file exists on disk.
                    String mGUIDTransformFile   = mReturnValues.getText( mTransformFile);
                    if (mGUIDTransformFile.length() > 0 && IBF_UtilFile.doesFileExist(mTransformPath)) {
                        IBF_FileItem mFileItem = new IBF_FileItem();
                        mFileItem.setFileNameWithPath(mTransformPath);
                        mFileItem.setFileType("xml");
                        mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem.getFileNameWithPath()));
                        mFileItem.setFileGUID(mGUIDTransformFile);
                        // The transform XML is inserted, while the PDFs below are appended, so the
                        // XML is positioned differently in the list from the forms.
                        aFileList.insertItem(mFileItem);
                    }

                    String mGUIDIndicationsFile = mReturnValues.getText( mIndicationsFile);
                    if (mGUIDIndicationsFile.length() > 0 && IBF_UtilFile.doesFileExist(mIndicationsPath)) {
                        IBF_FileItem mFileItem = new IBF_FileItem();
                        mFileItem.setFileNameWithPath(mIndicationsPath);
                        mFileItem.setFileType("plain");
                        mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem.getFileNameWithPath()));
                        mFileItem.setFileGUID(mGUIDIndicationsFile);
                        aFileList.addItem(mFileItem);
                    }

                    String mGUIDStatementFile   = mReturnValues.getText( mStatementFile);
                    if (mGUIDStatementFile.length() > 0 && IBF_UtilFile.doesFileExist(mStatementPath)) {
                        IBF_FileItem mFileItem = new IBF_FileItem();
                        mFileItem.setFileNameWithPath(mStatementPath);
                        mFileItem.setFileType("plain");
                        mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem.getFileNameWithPath()));
                        mFileItem.setFileGUID(mGUIDStatementFile);
                        aFileList.addItem(mFileItem);
                    }

                    String mGUID510KSummaryFile = mReturnValues.getText( m510KSummaryFile);
                    if (mGUID510KSummaryFile.length() > 0 && IBF_UtilFile.doesFileExist(m510KSummaryPath)) {
                        IBF_FileItem mFileItem = new IBF_FileItem();
                        mFileItem.setFileNameWithPath(m510KSummaryPath);
                        mFileItem.setFileType("plain");
                        mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem.getFileNameWithPath()));
                        mFileItem.setFileGUID(mGUID510KSummaryFile);
                        aFileList.addItem(mFileItem);
                    }

                }

            } else {
                mMethod = mClass.getMethod("getErrorText");
                Object mErrorText = mMethod.invoke(mOutput);

                ArrayList mErrorList = (ArrayList)mErrorText;
                if (mErrorList != null) {
                    if (mErrorList.size() > 0) {
                        String mIssueText = "";
                        for (int i = 0; i < mErrorList.size(); i++) {
                            mIssueText = (String)mErrorList.get(i);
                            if (mIssueText.length() > 0) {
                                // Unlike the other methods, issues here are separated by a blank
                                // line.
                                mResult =  IBF_UtilStr.addText(mResult, mIssueText, "\n\n");
                            }
                        }
                    }
                }
            }
            // Release the class loader so that the jar file can be freed
            cl = null;
            System.gc();

        } catch (Exception e) {
            mResult = e.getMessage();
            System.out.println(e.getMessage());
            e.printStackTrace();
            LOGGER.log( Level.SEVERE, "An Error has occured", e);

        }

        return mResult;

    }

}
