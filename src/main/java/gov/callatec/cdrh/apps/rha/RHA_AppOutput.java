package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.pdfutil.PDF_DSData;
import gov.callatec.cdrh.apps.pdfutil.PDF_DSUtil;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_CountResults;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;
import gov.callatec.cdrh.apps.xmlutil.XML_ElementCounter;
import gov.callatec.cdrh.apps.xmlutil.XML_Manifest;
import gov.callatec.cdrh.apps.xmlutil.XML_ManifestDocument;
import gov.callatec.cdrh.apps.xmlutil.XML_ManifestLoader;
import gov.callatec.cdrh.apps.xmlutil.XML_Splitter;
import gov.callatec.cdrh.apps.xmlutil.XML_SplitterStandardFileSaveItemListener;
import gov.callatec.cdrh.apps.xmlutil.XML_SubmissionList;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * The RHA_AppOutput class is to perform all application output functions for
 * the Radiological Health Application (RHA). The class supports reporting,
 * packaging and transforms specific to RHA.
 *
 */
public class RHA_AppOutput extends PLG_AppOutput {

    /**
     * These four values set the white box over the header number area, in PDF points measured from
     * the bottom-left corner of the page. The box is 170 wide (420 to 590) and 33 high (713 to
     * 746).
     */
    public static final int BOX_NUMBER_POSITION_TOP = 746;
    public static final int BOX_NUMBER_POSITION_LEFT = 420;
    public static final int BOX_NUMBER_POSITION_BOTTOM = 713;
    public static final int BOX_NUMBER_POSITION_RIGHT = 590;

    /**
     * The report number baseline starts inside the header box: 45 points from its left edge and 10
     * points above its bottom edge.
     */
    public static final int BOX_NUMBER_TEXT_POSITION_LEFT = 465;
    public static final int BOX_NUMBER_TEXT_POSITION_BOTTOM = 723;

    public static final String FILENAME_REPORT_BLANK = "e2579_blank.pdf";
    public static final String FILENAME_REPORT_DATA = "e2579.pdf";
    public static final String FILENAME_REPORT_UNSIGNED = "e2579_unsigned.pdf";
    /**
     * The temporary and copy names are suffixes. They are appended to a report number, for example
     * "D1234567_fda.pdf".
     */
    public static final String FILENAME_REPORT_UNSIGNED_TEMP = "_unsigned.pdf";
    public static final String FILENAME_REPORT_SIGNED = "e2579_signed.pdf";
    public static final String FILENAME_REPORT_FDA = "_fda.pdf";
    public static final String FILENAME_REPORT_STATE = "_state.pdf";
    public static final String FILENAME_REPORT_PURCHASER = "_purchaser.pdf";
    public static final String FILENAME_REPORT_ASSEMBLER = "_assembler.pdf";

    public static final String FOOTER_RECIPIENT_FDA = "Copy - FDA, HFZ-307, 2098 Gaither Road, Rockville, MD 20850";
    public static final String FOOTER_RECIPIENT_STATE = "Copy - State Agency";
    public static final String FOOTER_RECIPIENT_PURCHASER = "Copy - Purchaser";
    public static final String FOOTER_RECIPIENT_ASSEMBLER = "Copy - Assembler";


    // Saved values used for reapplying digital signature for printing digital copies.
    private String dsSigName;
    /**
     * These are filled by generateAllCopies and drawn by replaceSignature, so copies made in one
     * call all show the same signer and date.
     */
    private String dsSigDate;


    /**
     * Method to perform output of blank report.
     *
     * @return <code>true</code> if output was created and <code>false</code> if
     * output was not created.
     */
    public boolean outputBlankReport() {
        // Placeholder data for the blank e2579
        XML_DataStore mDataStore = new XML_DataStore();
        // A single space, rather than an empty value, gives each field content, so the blank form
        // is drawn with those areas present.
        mDataStore.putValue("equipmentLocation.organization.name", " ");
        mDataStore.putValue("equipmentLocation.addr.streetAddressLine1", " ");
        mDataStore.putValue("equipmentLocation.addr.streetAddressLine2", " ");
        // Five newlines reserve blank lines in the comments area of the blank form.
        mDataStore.putValue("comments", "\n\n\n\n\n");

        // Perform report output
        RHA_FormOutput mReportOutput = new RHA_FormOutput(
            IBF_UtilFile.combinePathAndFileName(
                blankReportOutputLocation, FILENAME_REPORT_BLANK), mDataStore, false);
        return mReportOutput.outputReport();
    }

    /**
     * Method to perform report output of an e2579 pdf.
     *
     * @return <code>true</code> if report was created and <code>false</code> if
     * report was not created.
     */
    public boolean outputReport() {
        // Show message to user
        String mMessageText = "This Temporary e2579 report is not an official copy and should\n" +
            " not be submitted to FDA.  It is for the user's internal use only.\n" +
            "To submit a report to FDA, use the Packaging option provide within\n" +
            "eSubmitter to create a submission package that then can be\n" +
            "transmitted through the FDA Gateway.";
        // The dialog is modal, so the report is only written after the user closes it. This method
        // therefore needs a GUI environment.
        JOptionPane.showMessageDialog(null, mMessageText, "Report Output Message", JOptionPane.INFORMATION_MESSAGE);

        // Perform report output
        RHA_FormOutput mReportOutput = new RHA_FormOutput(
            IBF_UtilFile.combinePathAndFileName(
                reportOutputLocation, FILENAME_REPORT_DATA), dataStore, false);
        return mReportOutput.outputReport();
    }

    /**
     * Method to perform package output.
     *
     * @return <code>true</code> if package was created and <code>false</code>
     * if package was not created.
     */
    public boolean outputPackage() {
        return false;
    }


    /**
     * Method to perform item count of submission datafile.
     *
     * @param aInputPath - String Input path to module input location.
     * @return <code>XML_CountResults</code> with the count results.
     */
    public XML_CountResults getSubmissionItemCount(String aInputPath) {
        XML_CountResults mCountResult = new XML_CountResults();

        XML_ManifestLoader mManifestLoader = new XML_ManifestLoader(aInputPath);
        if(mManifestLoader.loadManifest() == true) {
            // Retrieve manifest and supporting elements
            XML_Manifest mManifest = mManifestLoader.getXMLManifest();

            // Count Submission Items in source file listed in the manifest
            String mSourceFile = "";
            // Get file name need for counting
            for(int i=0; i < mManifest.getDocCount(); i++) {
                XML_ManifestDocument mManifestDocument = mManifest.getManifestDocumentByIndex(i);
                if(mManifestDocument.getDocType().equalsIgnoreCase("structuredData")) {
                    mSourceFile = mManifestDocument.getDocPathFileNameOnly();
                }
            }
            // Check for source file name
            if(mSourceFile.length() > 0) {
                XML_ElementCounter mElementCounter = new XML_ElementCounter(
                    IBF_UtilFile.combinePathAndFileName(aInputPath, mSourceFile), "submissionItem");
                // Whitespace is kept as is. The splitter in performPreProcess is given the same
                // setting, so counts and split items see the same content.
                mElementCounter.setTrimWhiteSpace(false);
                boolean mCountStatus = mElementCounter.countElements();
                if(mCountStatus == true) {
                    mCountResult = mElementCounter.getElementCountObject();
                    // A successful parse that finds zero items is still reported as a failure.
                    if(mCountResult.getElementCount() == 0) {
                        mCountResult.setStatus(false);
                        mCountResult.setErrorMessage("No items found in the source file to count");
                    }
                } else {
                    mCountResult.setStatus(false);
                    mCountResult.setErrorMessage(mElementCounter.getErrorMessage());
                }
            } else {
                mCountResult.setStatus(false);
                mCountResult.setErrorMessage("No Source file found in the manifest to count");
            }
        } else {
            mCountResult.setStatus(false);
            mCountResult.setErrorMessage("Failed to process manifest file: " + mManifestLoader.getErrorMessage());
        }

        return mCountResult;
    }


    /**
     * Method to perform application pre-process.
     *
     * @param aInputPath - String Input path to application input location.
     * @param aOutputPath - String with the output path for extracted data files.
     * @return <code>XML_SubmissionList</code> with the extracted items and the
     * status of the process.
     */
    public XML_SubmissionList performPreProcess(String aInputPath, String aOutputPath) {
        XML_SubmissionList mSubmissionList = new XML_SubmissionList();
        // Status starts as true and is only cleared by the failure branches below.
        mSubmissionList.setStatus(true);

        XML_ManifestLoader mManifestLoader = new XML_ManifestLoader(aInputPath);
        if(mManifestLoader.loadManifest() == true) {
            // Retrieve manifest and supporting elements
            XML_Manifest mManifest = mManifestLoader.getXMLManifest();

            // Split source file into item files.
            String mSourceFile = "";
            // Get file name need for splitting
            for(int i=0; i < mManifest.getDocCount(); i++) {
                XML_ManifestDocument mManifestDocument = mManifest.getManifestDocumentByIndex(i);
                if(mManifestDocument.getDocType().equalsIgnoreCase("structuredData")) {
                    mSourceFile = mManifestDocument.getDocPathFileNameOnly();
                }
            }
            // Check for source file name
            if(mSourceFile.length() > 0) {
                XML_Splitter mSplitter = new XML_Splitter(
                    IBF_UtilFile.combinePathAndFileName(aInputPath, mSourceFile), "submissionItem");
                mSplitter.setTrimWhiteSpace(false);
                // Each split item is saved under aOutputPath by the listener and recorded in
                // mSubmissionList, which is why the item count is checked afterwards.
                mSplitter.addNextItemActionListener(
                    new XML_SplitterStandardFileSaveItemListener(aOutputPath, mSubmissionList));
                boolean mSplitStatus = mSplitter.splitData();
                if(mSplitStatus == true) {
                    if(mSubmissionList.getItemCount() == 0) {
                        mSubmissionList.setStatus(false);
                        mSubmissionList.setErrorMessage("No items found in the source file to split");
                    }
                } else {
                    mSubmissionList.setStatus(false);
                    mSubmissionList.setErrorMessage(mSplitter.getErrorMessage());
                }
            } else {
                mSubmissionList.setStatus(false);
                mSubmissionList.setErrorMessage("No Source file found in the manifest to split");
            }
        } else {
            mSubmissionList.setStatus(false);
            mSubmissionList.setErrorMessage("Failed to process manifest file: " + mManifestLoader.getErrorMessage());
        }

        return mSubmissionList;
    }


    /**
     * Method to perform regeneration of all copies of a report for a specified
     * submission package.
     *
     * @param aInputPath - String with the path to the submission package.
     * @param aFileNamePath - String with path and file name of source data.
     * @param aOutputPath - String with path to all generated output.
     * @param aReportNumber - String with report number.
     * @return <code>RHA_CopyList</code> with list of generated copies.
     */
    public RHA_CopyList generateAllCopies(String aInputPath, String aFileNamePath,
        String aOutputPath, String aReportNumber) {

        RHA_CopyList mCopyList = new RHA_CopyList();

        String mInputPath = IBF_UtilFile.checkFilePath(aInputPath);

        String mOutputFileName = "";

        // The output directory is created before the manifest is checked, so it exists even when
        // generation fails.
        IBF_UtilFile.createDirectory(aOutputPath);

        XML_ManifestLoader mManifestLoader = new XML_ManifestLoader(aInputPath);
        if(mManifestLoader.loadManifest() == true) {
            // Retrieve manifest and supporting elements
            XML_Manifest mManifest = mManifestLoader.getXMLManifest();
            String mManifestType = mManifest.getManifestType();
            String mManifestSource = mManifest.getManifestSource();

            String mLetterFileName = "";
            String mReportFileName = "";

            // If several documents share a type, the last one in manifest order wins. A missing
            // type leaves the name empty.
            for(int i=0; i < mManifest.getDocCount(); i++) {
                XML_ManifestDocument mManifestDocument = mManifest.getManifestDocumentByIndex(i);
                if(mManifestDocument.getDocType().equalsIgnoreCase("letter")) {
                    mLetterFileName = mManifestDocument.getDocPathFileNameOnly();
                } else if(mManifestDocument.getDocType().equalsIgnoreCase("report")) {
                    mReportFileName = mManifestDocument.getDocPathFileNameOnly();
                }
            }

            // Only process application of type RHA
            if(mManifestType.equalsIgnoreCase("RHA")) {
                // Check for external and internal submissions to identify report/letter file
                String mSignatureFileNamePath = "";
                String mReportFileNamePath = "";
                if(mManifestSource.equalsIgnoreCase("eSubmitter")) {
                    // For eSubmitter submissions, the report PDF itself carries the signature, so
                    // it serves both as the signature source and as the base for the copies.
                    mSignatureFileNamePath = new StringBuffer().append(mInputPath).append(mReportFileName).toString();
                    mReportFileNamePath = new StringBuffer().append(mInputPath).append(mReportFileName).toString();
                } else if(mManifestSource.equalsIgnoreCase("industry")) {
                    // For industry submissions, the signature is read from the letter. The report
                    // is rebuilt from the structured data file as an unsigned temporary PDF
                    // written into the input directory.
                    mSignatureFileNamePath = new StringBuffer().append(mInputPath).append(mLetterFileName).toString();

                    // Create new PDF from structure data file
                    // Extract data from source XML file
                    XML_DataStoreLoader mParser = new XML_DataStoreLoader(aFileNamePath);
                    mParser.setStartElementName("submissionItem");
                    mParser.loadData();

                    //Create report
                    String mTempUnsignedReport = new StringBuffer().append(aReportNumber).append(RHA_AppOutput.FILENAME_REPORT_UNSIGNED_TEMP).toString();
                    // This replaces the instance data store. Later output calls on this object
                    // will use the parsed submission item.
                    setDataStore(mParser.getDataStore());
                    outputReportUnsigned(mTempUnsignedReport, mInputPath);
                    mReportFileNamePath = new StringBuffer().append(mInputPath).append(mTempUnsignedReport).toString();
                }

                // Either path stays empty when the manifest source is neither eSubmitter nor
                // industry. The eSubmitter and industry branches always produce a non-empty path,
                // because each one starts with mInputPath.
                if(mSignatureFileNamePath.length() > 0 && mReportFileNamePath.length() > 0) {
                    // Retrieve digital signature information from signature source
                    try {
                        System.out.println("====================Retrieve Signature====================");
                        PdfReader mReader = new PdfReader(mSignatureFileNamePath);
                        PDF_DSUtil mDSUtil = new PDF_DSUtil();
                        PDF_DSData mDSData = mDSUtil.getDigitalSignatureData(mReader);
                        dsSigName = mDSData.getSignerName();
                        dsSigDate = mDSData.getSignedDateText();
                        System.out.println("====================Signature Retrieved====================");
                    } catch(Exception aException) {
                        mCopyList.setStatus(false);
                        mCopyList.setErrorMessage("Failed to retrieve digital signature information.");
                    }

                    // Start generating copies
                    // Generate FDA copy
                    mOutputFileName = new StringBuffer().append(aReportNumber).append(RHA_AppOutput.FILENAME_REPORT_FDA).toString();
                    // The FDA copy acts as a gate. State, purchaser and assembler copies are
                    // attempted only if the FDA copy succeeded, and each of them has its own
                    // failure message.
                    boolean mResult = generateCopy(
                        mReportFileNamePath, mOutputFileName, aOutputPath,
                        aReportNumber, RHA_AppOutput.FOOTER_RECIPIENT_FDA);

                    // Add entry to list based on status of FDA copy creation
                    if(mResult == true) {
                        // "STORE" marks the copy that is kept. The "SEND" entries below mark
                        // copies meant for distribution.
                        mCopyList.addCopyItem(mOutputFileName, "STORE");
                    } else {
                        mCopyList.setStatus(false);
                        mCopyList.setErrorMessage("Failed to generate FDA copy.");
                    }

                    // Generate Remaining Copies if FDA copy was successful
                    if(mResult == true) {
                        // Generate State copy
                        mOutputFileName = new StringBuffer().append(aReportNumber).append(RHA_AppOutput.FILENAME_REPORT_STATE).toString();

                        // Add entry to list based on status of State copy creation
                        if(generateCopy(
                            mReportFileNamePath, mOutputFileName, aOutputPath,
                            aReportNumber, RHA_AppOutput.FOOTER_RECIPIENT_STATE) == true) {
                            mCopyList.addCopyItem(mOutputFileName, "SEND");
                        } else {
                            mCopyList.setStatus(false);
                            mCopyList.setErrorMessage("Failed to generate State copy.");
                        }
                    }

                    if(mResult == true) {
                        // Generate Purchaser copy
                        mOutputFileName = new StringBuffer().append(aReportNumber).append(RHA_AppOutput.FILENAME_REPORT_PURCHASER).toString();

                        // Add entry to list based on status of Purchaser copy creation
                        if(generateCopy(
                            mReportFileNamePath, mOutputFileName, aOutputPath,
                            aReportNumber, RHA_AppOutput.FOOTER_RECIPIENT_PURCHASER) == true) {
                            mCopyList.addCopyItem(mOutputFileName, "SEND");
                        } else {
                            mCopyList.setStatus(false);
                            mCopyList.setErrorMessage("Failed to generate Purchaser copy.");
                        }
                    }

                    if(mResult == true) {
                        // Generate Assembler copy
                        mOutputFileName = new StringBuffer().append(aReportNumber).append(RHA_AppOutput.FILENAME_REPORT_ASSEMBLER).toString();

                        // Add entry to list based on status of Assembler copy creation
                        if(generateCopy(
                            mReportFileNamePath, mOutputFileName, aOutputPath,
                            aReportNumber, RHA_AppOutput.FOOTER_RECIPIENT_ASSEMBLER) == true) {
                            mCopyList.addCopyItem(mOutputFileName, "SEND");
                        } else {
                            mCopyList.setStatus(false);
                            mCopyList.setErrorMessage("Failed to generate Assembler copy.");
                        }
                    }
                } else {
                    String mErrorText = "";
                    if(mSignatureFileNamePath.length() == 0) {
                        IBF_UtilStr.addText(mErrorText, "Failed to identify signature file.", " ");
                    }
                    if(mReportFileNamePath.length() == 0) {
                        IBF_UtilStr.addText(mErrorText, "Failed to identify report file.", " ");
                    }
                    mCopyList.setStatus(false);
                    mCopyList.setErrorMessage(mErrorText);
                }
            } else {
                mCopyList.setStatus(false);
                mCopyList.setErrorMessage("Submission type is not of an RHA type.");
            }
        } else {
            mCopyList.setStatus(false);
            mCopyList.setErrorMessage("Failed to process manifest file: " + mManifestLoader.getErrorMessage());
        }

        return mCopyList;
    }


    /**
     * Method to perform retrieval of digital signature information based on
     * report within the specified submission package.
     *
     * This is a special function and should only be used when the signature
     * information is needed outside the generation of an e2579 report.  Do
     * NOT replace the use of this call for the signature retrieval in the
     * generateAllCopies() method.
     *
     * @param aInputPath - String with the path to the submission package.
     * @return <code>PDF_DSData</code> with the signature information.
     */
    public PDF_DSData getDigitalSignatureData(String aInputPath) {
        // Every failure path returns this object with its status set to false and an error
        // message, never null.
        PDF_DSData mDSData = new PDF_DSData();

        String mInputPath = IBF_UtilFile.checkFilePath(aInputPath);

        XML_ManifestLoader mManifestLoader = new XML_ManifestLoader(aInputPath);
        if(mManifestLoader.loadManifest() == true) {
            // Retrieve manifest and supporting elements
            XML_Manifest mManifest = mManifestLoader.getXMLManifest();
            String mManifestType = mManifest.getManifestType();
            String mManifestSource = mManifest.getManifestSource();

            String mLetterFileName = "";
            String mReportFileName = "";

            for(int i=0; i < mManifest.getDocCount(); i++) {
                XML_ManifestDocument mManifestDocument = mManifest.getManifestDocumentByIndex(i);
                if(mManifestDocument.getDocType().equalsIgnoreCase("letter")) {
                    mLetterFileName = mManifestDocument.getDocPathFileNameOnly();
                } else if(mManifestDocument.getDocType().equalsIgnoreCase("report")) {
                    mReportFileName = mManifestDocument.getDocPathFileNameOnly();
                }
            }

            // Only process application of type RHA
            if(mManifestType.equalsIgnoreCase("RHA")) {
                // Check for external and internal submissions to identify report/letter file
                String mSignatureFileNamePath = "";
                if(mManifestSource.equalsIgnoreCase("eSubmitter")) {
                    mSignatureFileNamePath = new StringBuffer().append(mInputPath).append(mReportFileName).toString();
                } else if(mManifestSource.equalsIgnoreCase("industry")) {
                    mSignatureFileNamePath = new StringBuffer().append(mInputPath).append(mLetterFileName).toString();
                }

                if(mSignatureFileNamePath.length() > 0) {
                    // Retrieve digital signature information from signature source
                    try {
                        PdfReader mReader = new PdfReader(mSignatureFileNamePath);
                        PDF_DSUtil mDSUtil = new PDF_DSUtil();
                        mDSData = mDSUtil.getDigitalSignatureData(mReader);

                        String mMissingParts = "";
                        // A signature counts as usable only if it has a signer name, organization
                        // and email. Each missing item is appended to the error text,
                        // separated by commas.
                        if(mDSData.getSignerName().length() == 0) {
                            mMissingParts = IBF_UtilStr.addText(mMissingParts, "Signer's Name", IBF_UtilStr.TEXT_ADD_COMMA);
                        }
                        if(mDSData.getSignerOrg().length() == 0) {
                            mMissingParts = IBF_UtilStr.addText(mMissingParts, "Signer's Organization", IBF_UtilStr.TEXT_ADD_COMMA);
                        }
                        if(mDSData.getSignerEmail().length() == 0) {
                            mMissingParts = IBF_UtilStr.addText(mMissingParts, "Signer's Email Address", IBF_UtilStr.TEXT_ADD_COMMA);
                        }
                        if(mMissingParts.length() > 0) {
                            mDSData.setStatus(false);
                            mDSData.setErrorMessage("Signature missing the following required item(s): " + mMissingParts);
                        }
                    } catch(IOException aException) {
                        mDSData.setStatus(false);
                        mDSData.setErrorMessage("Failed to retrieve digital signature information.");
                    }
                } else {
                    mDSData.setStatus(false);
                    mDSData.setErrorMessage("Failed to identify signature file.");
                }
            } else {
                mDSData.setStatus(false);
                mDSData.setErrorMessage("Submission type is not of an RHA type.");
            }
        } else {
            mDSData.setStatus(false);
            mDSData.setErrorMessage("Failed to process manifest file: " + mManifestLoader.getErrorMessage());
        }

        return mDSData;
    }


    /**
     * Main method used for testing.
     *
     * @param args -  not used
     */
    public static void main(String[] args) {
        RHA_AppOutput mOutput = new RHA_AppOutput();
        mOutput.performTest();
        System.exit(0);
    }


    /**
     * Method to perform a test of the item count.
     */
    private void performCount() {
        XML_CountResults mCountResults = getSubmissionItemCount("");
        if(mCountResults.isStatus() == true) {
            System.out.println(mCountResults.getElementCount() + " found.");
        } else {
            System.out.println("Count failed. " + mCountResults.getErrorMessage());
        }
    }

    /**
     * Method to perform a test of functions.
     */
    private void performTest() {
        // Empty input paths make the manifest loader use whatever location "" resolves to,
        // relative to the working directory.
        RHA_CopyList mCopyList = generateAllCopies("", "xml/00001.xml", "output", "D1234567");
        if(mCopyList.getItemCount() > 0) {
            RHA_CopyItem[] mCopyItems = mCopyList.getCopyItems();
            for(int i=0; i < mCopyItems.length; i++) {
                System.out.println(mCopyItems[i].getFileNamePath() + ", " + mCopyItems[i].getFileType());
            }
        }

        PDF_DSData mDSData = getDigitalSignatureData("");
        if(mDSData.isStatus() == true) {
            System.out.println(mDSData.getSignerName());
            System.out.println(mDSData.getSignerOrg());
            System.out.println(mDSData.getSignerOrgUnit());
            System.out.println(mDSData.getSignerEmail());
            System.out.println(mDSData.getSignedDateText());
        } else {
            System.out.println(mDSData.getErrorMessage());
        }
    }

    //*****************************************************************************
    // APP SPECIFIC METHODS
    //*****************************************************************************

    /**
     * Method to perform output of temporary unsigned e2579 report.
     * This should only be used if the original unsigned file can not
     * be used, but needs to be regenerated from the data.  If the original
     * file for an unsigned e2579 still exists, do not use this method.
     *
     * @return <code>true</code> if temporary report was created and <code>false</code>
     * if report was not created.
     */
    public boolean outputReportUnsigned() {
        RHA_FormOutput mReportOutput = new RHA_FormOutput(
            IBF_UtilFile.combinePathAndFileName(
                reportOutputLocation, FILENAME_REPORT_UNSIGNED), dataStore, true);
        return mReportOutput.outputReport();
    }


    /**
     * Method to perform output of temporary unsigned e2579 report.
     *
     * @param aFileName - String with filename of report.
     * @param aOutputLocation - String with path to report output location.
     * @return <code>true</code> if temporary report was created and <code>false</code>
     * if report was not created.
     */
    public boolean outputReportUnsigned(String aFileName, String aOutputLocation) {
        RHA_FormOutput mReportOutput = new RHA_FormOutput(
            IBF_UtilFile.combinePathAndFileName(
                aOutputLocation, aFileName), dataStore, true);
        return mReportOutput.outputReport();
    }


    /**
     * Method to perform output of a signed e2579 report.
     */
    public boolean outputReportSigned(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
        // Store file locations
        String mUnsignedFileName = IBF_UtilFile.combinePathAndFileName(reportOutputLocation, FILENAME_REPORT_UNSIGNED);
        String mSignedFileName = IBF_UtilFile.combinePathAndFileName(reportOutputLocation, FILENAME_REPORT_SIGNED);

        // Generate signed pdf
        return signDocumentByUser(mUnsignedFileName, mSignedFileName, aDigitalSignatureFile, aDigitalSignaturePassword);
    }


    /**
     * This will sign the unsigned temporary form with the reviewers user information.
     *
     * @return <code>true</code> if output was created and <code>false</code> if
     * output was not created.
     */
    private boolean signDocumentByUser(String aUnsignedFileName, String aSignedFileName, String aDigitalSignatureFile, String aDigitalSignaturePassword) {
        boolean mResult = true;

        try {
            // Load signing key and certificate chain from the PKCS#12 file
            KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
            mKeyStore.load(new FileInputStream(aDigitalSignatureFile), aDigitalSignaturePassword.toCharArray());
            // Only the first alias in the PKCS#12 store is used, so the key and chain must sit
            // under that alias. An empty store makes nextElement() throw, which the catch turns
            // into a false result.
            String mAlias = mKeyStore.aliases().nextElement();
            PrivateKey mPrivateKey = (PrivateKey) mKeyStore.getKey(mAlias, aDigitalSignaturePassword.toCharArray());
            Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);

            // Setup for signing
            PdfReader mReader = new PdfReader(aUnsignedFileName);
            // The '\0' argument keeps the existing PDF version while the stamper writes a new
            // signed file at aSignedFileName; the stamper must be closed before that file is
            // complete.
            PdfStamper mStamper = PdfStamper.createSignature(mReader, new FileOutputStream(aSignedFileName), '\0');

            // Retrieve unfilled signature field from report
            AcroFields mForm = mReader.getAcroFields();
            ArrayList mSignatures = mForm.getBlankSignatureNames();
            // Only the first blank signature field is signed. If the form has no blank signature
            // field, get(0) throws, the catch block runs and the method returns false.
            String mName = (String) mSignatures.get(0);

            // Replace signature with user's
            PdfSignatureAppearance mSigAppearance = mStamper.getSignatureAppearance();
            // The first certificate in the chain must be an X509Certificate, because the CN shown
            // in the appearance is read from mChain[0] further down.
            mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
            mSigAppearance.setSignDate(Calendar.getInstance());
            mSigAppearance.setVisibleSignature(mName);

            // Complete signature
            String cn = PdfPKCS7.getSubjectFields((X509Certificate)mChain[0]).getField("CN");
            // With Acrobat 6 layers on, layer 2 holds the visible text of the signature. The text
            // written below replaces the default appearance text in that layer.
            mSigAppearance.setAcro6Layers(true);
            PdfTemplate mTemplate = mSigAppearance.getLayer(2);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            mTemplate.beginText();
            mTemplate.setFontAndSize(bf, 12);
            mTemplate.setTextMatrix(22, 13);
            mTemplate.showText(cn);
            mTemplate.setFontAndSize(bf, 6);
            mTemplate.setTextMatrix(22, 5);
            // The date is read back from the appearance rather than taken again from the clock, so
            // the visible text matches the date stored in the signature.
            Date mDateSigned = mSigAppearance.getSignDate().getTime();
            SimpleDateFormat mDateFormatter = new SimpleDateFormat();
            // "hh" with "a" gives a 12-hour clock with an AM/PM marker, for example "03/07/2011,
            // 02:05:09 PM".
            mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
            String mDateText = mDateFormatter.format(mDateSigned);
            mTemplate.showText("Digitally Signed On: " + mDateText);
            mTemplate.endText();

            // End stamping of signature
            mStamper.close();
        } catch(Exception aException) {
            mResult = false;
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }

        return mResult;
    }


    /**
     * Method to perform generation of a copy of an e2579.pdf based on
     * the specified report provided as input.  This method is for internal
     * use by the generateAllCopies() method.
     *
     * @param aExistingFileName - File name and path of existing report file.
     * @param aNewFileName - File name and path to new copy report file.
     * @param aOutputLocation - Directory where report will be generated.
     * @param aReportNumber - String with the report number.
     * @param aRecipientFooterText - String with footer text for report.
     * @return <code>true</code> if copy was created and <code>false</code> if
     * copy was not created.
     */
    private boolean generateCopy(String aExistingFileName, String aNewFileName,
        String aOutputLocation, String aReportNumber, String aRecipientFooterText) {

        boolean mResult = true;

        try {
            // Setup Environment
            PdfReader mReader = new PdfReader(aExistingFileName);
            PdfStamper mStamper = new PdfStamper(mReader,
                new FileOutputStream(
                    IBF_UtilFile.combinePathAndFileName(aOutputLocation, aNewFileName)));
            int mPageCount = mReader.getNumberOfPages();

            // Add Signature Text/Stamp
            replaceSignature(mReader, mStamper);

            // Add NOTE text
            addFDANote(mStamper, mPageCount);

            // Add Report Number to Page Header
            addReportNumber(mStamper, aReportNumber, mPageCount);

            // Add Report Footer
            addReportFooter(mStamper, aRecipientFooterText, mPageCount);

            // Cleanup Environment
            mStamper.close();
        } catch(Exception aException) {
            // The error is recorded with addErrorText as well as printed, so generateAllCopies
            // only reports which copy failed.
            mResult = false;
            String mErrorText = "Caught a " + aException.getClass() + "\n with message: " + aException.getMessage();
            addErrorText(mErrorText);
            System.out.println(mErrorText);
            aException.printStackTrace();
        }

        return mResult;
    }


    /**
     * Method to perform replacement/addition of a signature to report
     * that was the appearance of the signature rather than a real
     * signature. This method is for internal use by the generateCopy()
     * method.
     *
     * @param aReader - PdfReader object for PDF document being modified.
     * @param aStamper - PdfStamper object for PDF document being modified.
     * @return <code>true</code> if signature was replaced and <code>false</code>
     * if signature was not replaced.
     */
    private boolean replaceSignature(PdfReader aReader, PdfStamper aStamper) {
        boolean mResult = true;

        try {
            // Get signature field information
            AcroFields mForm = aReader.getAcroFields();
            // Signed fields are tried first. The blank ones are used only when no signed field
            // exists, so both a signed report and an unsigned temporary report get a stamped
            // signature area.
            ArrayList mSignatures = mForm.getSignatureNames();
            if(mSignatures.size() == 0) {
                mSignatures = mForm.getBlankSignatureNames();
            }
            if(mSignatures.size() > 0) {
                String mName = (String) mSignatures.get(0);
                // The page number in mPositions[0] is not used; the stamp is always drawn on page
                // 1 only. Only the first position of the field is read, even if the field appears
                // more than once.
                float[] mPositions = mForm.getFieldPositions(mName);

                // Index 0 holds the page number; indexes 1-4 hold the
                // corners of the field rectangle.
                float mPositionLeft = mPositions[1];
                float mPositionBottom = mPositions[2];
                float mPositionRight = mPositions[3];
                float mPositionTop = mPositions[4];

                // Create rectangle for background field with user values and include margin
                Rectangle mRectangle = new Rectangle(mPositionLeft + 2, mPositionBottom + 2, mPositionRight - 2, mPositionTop - 2);
                mRectangle.setBackgroundColor(Color.WHITE);

                PdfContentByte mOverContent = aStamper.getOverContent(1);
                mOverContent.rectangle(mRectangle);

                // Add signer name and signing date
                BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
                mOverContent.beginText();
                mOverContent.setFontAndSize(bf, 12);
                mOverContent.setTextMatrix(mPositionLeft + 4, mPositionBottom + 13);
                // dsSigName and dsSigDate are whatever the last signature retrieval in
                // generateAllCopies stored on this object. They are not reset between calls, so a
                // failed retrieval leaves the values from any earlier call.
                mOverContent.showText(dsSigName);
                mOverContent.setFontAndSize(bf, 6);
                mOverContent.setTextMatrix(mPositionLeft + 4, mPositionBottom + 5);
                mOverContent.showText("Digitally Signed On: " + dsSigDate);
                mOverContent.endText();

                // Remove form fields from PDF
                aReader.removeFields();
            }
        } catch (Exception aException) {
            mResult = false;
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }

        return mResult;
    }


    /**
     * Method to perform adding of the report number to the header of
     * a report.  This method is for internal use by the others within
     * the class.
     *
     * @param aStamper - PdfStamper object for PDF document being modified.
     * @param aReportNumber - String with the report number.
     * @param aPageCount - Integer with the count of pages in the document.
     * @return <code>true</code> if report number was added and <code>false</code>
     * if report number was not added.
     */
    private boolean addReportNumber(PdfStamper aStamper, String aReportNumber, int aPageCount) {
        boolean mResult = true;

        try {
            BaseFont mBaseFont = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
            // The same box and number are stamped on every page, covering the header area before
            // the text is drawn.
            Rectangle mRectangle = new Rectangle(RHA_AppOutput.BOX_NUMBER_POSITION_LEFT, RHA_AppOutput.BOX_NUMBER_POSITION_BOTTOM,
                RHA_AppOutput.BOX_NUMBER_POSITION_RIGHT, RHA_AppOutput.BOX_NUMBER_POSITION_TOP);
            mRectangle.setBackgroundColor(Color.WHITE);

            // Add document Number text to each page
            for(int i=1; i <= aPageCount; i++) {
                PdfContentByte mOverContent = aStamper.getOverContent(i);
                mOverContent.rectangle(mRectangle);
                mOverContent.beginText();
                mOverContent.setFontAndSize(mBaseFont, 18);
                mOverContent.setTextMatrix(RHA_AppOutput.BOX_NUMBER_TEXT_POSITION_LEFT,
                    RHA_AppOutput.BOX_NUMBER_TEXT_POSITION_BOTTOM);
                mOverContent.showText(aReportNumber);
                mOverContent.endText();
            }
        } catch (Exception aException) {
            mResult = false;
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }

        return mResult;
    }


    /**
     * Method to perform adding of the recipient footer text to the bottom of
     * a report.  This method is for internal use by the generateCopy()
     * method.
     *
     * @param aStamper - PdfStamper object for PDF document being modified.
     * @param aFooterText - String with the footer text to add to bottom of report.
     * @param aPageCount - Integer with the count of pages in the document.
     * @return <code>true</code> if footer text was added and <code>false</code>
     * if footer text was not added.
     */
    private boolean addReportFooter(PdfStamper aStamper, String aFooterText, int aPageCount) {
        boolean mResult = true;

        try {
            BaseFont mBaseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);

            // Add document Footer text to each page
            for(int i=1; i <= aPageCount; i++) {
                PdfContentByte mOverContent = aStamper.getOverContent(i);
                mOverContent.beginText();
                mOverContent.setFontAndSize(mBaseFont, 8);
                // The footer is centred at x=303, 26 points above the bottom edge, in 8-point text
                // on every page.
                mOverContent.showTextAligned(PdfContentByte.ALIGN_CENTER, aFooterText, 303, 26, 0);
                mOverContent.endText();
            }
        } catch (Exception aException) {
            mResult = false;
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }

        return mResult;
    }


    /**
     * Method to perform adding of the FDA note text to the header of
     * a report.  This method is for internal use by the generateCopy()
     * method.
     *
     * @param aStamper - PdfStamper object for PDF document being modified.
     * @param aPageCount - Integer with the count of pages in the document.
     * @return <code>true</code> if FDA note was added and <code>false</code>
     * if FDA note was not added.
     */
    private boolean addFDANote(PdfStamper aStamper, int aPageCount) {
        boolean mResult = true;

        try {
            BaseFont mBaseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            // The note box spans 20 to 148 horizontally, and both lines are centred at x=84, its
            // middle. The text matrix set below has no effect, because showTextAligned places each
            // line itself.
            Rectangle mRectangle = new Rectangle(20, 712, 148, 756);

            // Add FDA note text to each page
            for(int i=1; i <= aPageCount; i++) {
                PdfContentByte mOverContent = aStamper.getOverContent(i);
                mOverContent.rectangle(mRectangle);
                mOverContent.beginText();
                mOverContent.setFontAndSize(mBaseFont, 10);
                mOverContent.setTextMatrix(30, 730);
                mOverContent.showTextAligned(PdfContentByte.ALIGN_CENTER, "Digital Signature", 84, 738, 0);
                mOverContent.showTextAligned(PdfContentByte.ALIGN_CENTER, "on File at FDA", 84, 725, 0);
                mOverContent.endText();
            }
        } catch (Exception aException) {
            mResult = false;
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }

        return mResult;
    }

}
