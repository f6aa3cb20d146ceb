package gov.callatec.cdrh.apps.sub;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputSubmissionManifest;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputeCTD;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTMLBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLGraySmall;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilZipExt;
import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SUB_Main extends ESF_Main {

	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class
			.getName());

	/**
	 * Packages the selected submission into a zip by running steps in order, each guarded by
	 * mSuccess, so the first failing step stops every later one. Returns an empty string on
	 * success, otherwise the problem message for the last step that ran. aPackProcMessage is only
	 * appended to, and only when the package is split.
	 */
	@Override
	public String processSubmissionFilePackaging(
			String aPackageFileLocationName, String aPackageFileName,
			String aPackageFileLocation, IBF_FileList aFileList,
			String aTemplateType, boolean aIncludeGeneratedLetter,
			boolean aIncludeSignedLetter,
			String aSignedLetterFileLocationName,
			boolean aIncludeDigitalSignature, String aDigitalSignatureFile,
			String aDigitalSignaturePassword, StringBuffer aPackProcMessage) {
		boolean mSuccess = false;
		IBF_SubmissionSummary mItem = null;
		IBF_TemplateItem mTemplateItem = null;
		String mStructuredDataFile = "";
		String mSubmissionFileName = "";
		String mResult = "";
		int mMaxBatchCount = 0;
		String mPackageFileName = "";
		String mPackageIndexFile = "";
		String mProblemDetailMessage = "";
		String mErrorText = "";
		String mSchemaFileName = null;
		String mSchematronFileName = null;
		ArrayList mPackFileList = null;

		// A submission must already be selected; this call and the next lines run before the try
		// block, so a failure here is thrown to the caller instead of being turned into a message.
		mItem = getSelectedSubmission();
		mSuccess = true;
		mSubmissionFileName = mItem.getSubmissionFileName();
		mTemplateItem = getTemplateItem();
		// The structured XML is written to the temp location under a fixed name. The RHA report
		// below parses this same file, so it must be written first.
		mStructuredDataFile = IBF_Util.getTempLocation() + "structured.xml";

		try {

			File mSubmissionPackageFile = new File(aPackageFileLocationName);

			if (mSubmissionPackageFile != null) {

				/* BEGIN - updating packaged date */
				IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(0); 
				GregorianCalendar mCurrentDateTime = new GregorianCalendar();
				// The packaged date is set before saveSubmission so that the saved data file,
				// added to the package next, carries it.
				mItem.setPackagedDate(dateFormatter
						.convertGregorianDateToData(mCurrentDateTime, true));
				mSuccess = saveSubmission();
				// Every step sets its problem message right after it runs, even when it succeeds.
				// Only the message of the last step attempted reaches the caller or the catch
				// block.
				mProblemDetailMessage = "Issue detected when saving the submission data.";
				/* END */

				/* BEGIN - data file */
				if (mSuccess
						&& (aTemplateType.equalsIgnoreCase("RHA")
								|| aTemplateType.equalsIgnoreCase("e3500A")
								|| aTemplateType.equalsIgnoreCase("BLA")
								|| aTemplateType.equalsIgnoreCase("CVM")
								|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDAF")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDER")
								|| aTemplateType.equalsIgnoreCase("CTP-TR")
								|| aTemplateType.equalsIgnoreCase("CTP-TI")
								|| aTemplateType.equalsIgnoreCase("CTP-TD")
								|| aTemplateType.equalsIgnoreCase("CTP-CI")
								|| aTemplateType.equalsIgnoreCase("CTP-CD")
								|| aTemplateType.equalsIgnoreCase("CTP-MF")
								|| aTemplateType.equalsIgnoreCase("CTP-GN")
								|| aTemplateType.equalsIgnoreCase("ISO13485")
								|| aTemplateType.equalsIgnoreCase("CDRH-PMN")
								|| aTemplateType.equalsIgnoreCase("CDRH-DEN")
								|| aTemplateType.equalsIgnoreCase("PMN")
								|| aTemplateType.equalsIgnoreCase("VCR")
								|| aTemplateType.equalsIgnoreCase("VCC")
								|| aTemplateType.equalsIgnoreCase("GENERIC-PDF") || aTemplateType
									.equalsIgnoreCase("RHR"))) {
					IBF_FileItem mFileItem = new IBF_FileItem();
					mFileItem.setFileNameWithPath(IBF_Util.getDataLocation()
							+ mSubmissionFileName);
					mFileItem.setFileType("data");
					mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem
							.getFileNameWithPath()));
					mFileItem.setFileZipEntryName(mTemplateItem
							.getTemplatePackPathOverrideDataFile());
					mFileItem.resetFileGUID();
					aFileList.insertItem(mFileItem);
				}
				/* END */

				/* BEGIN - structured xml */
				if (mSuccess
						&& (aTemplateType.equalsIgnoreCase("RHA")
								|| aTemplateType.equalsIgnoreCase("BLA")
								|| aTemplateType.equalsIgnoreCase("CVM")
								|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDAF")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDER")
								|| aTemplateType.equalsIgnoreCase("CTP-TR")
								|| aTemplateType.equalsIgnoreCase("CTP-TI")
								|| aTemplateType.equalsIgnoreCase("CTP-TD")
								|| aTemplateType.equalsIgnoreCase("CTP-CI")
								|| aTemplateType.equalsIgnoreCase("CTP-CD")
								|| aTemplateType.equalsIgnoreCase("CTP-MF")
								|| aTemplateType.equalsIgnoreCase("CTP-GN")
								|| aTemplateType.equalsIgnoreCase("ISO13485")
								|| aTemplateType.equalsIgnoreCase("CDRH-PMN")
								|| aTemplateType.equalsIgnoreCase("CDRH-DEN")
								|| aTemplateType.equalsIgnoreCase("VCR")
								|| aTemplateType.equalsIgnoreCase("VCC")
								|| aTemplateType.equalsIgnoreCase("GENERIC-PDF") || aTemplateType
									.equalsIgnoreCase("RHR"))) {

					// A failed write sets mSuccess to false and stops every later step, including
					// the report.
					IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(
							mStructuredDataFile, getTreeList(),
							getTemplateItem());
					mSuccess = mOutputStructuredXMLData.performOutput();
					mProblemDetailMessage = "Issue detected when saving the submission structured data file.";

					if (mSuccess) {
						IBF_FileItem mFileItem = new IBF_FileItem();
						mFileItem.setFileNameWithPath(mStructuredDataFile);
						mFileItem.setFileType("structuredData");
						mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem
								.getFileNameWithPath()));
						mFileItem
								.setFileZipEntryName(mTemplateItem.getTemplatePackPathOverrideStructFile());
						mFileItem.resetFileGUID();
						aFileList.insertItem(mFileItem);
					}
				}
				/* END */

				/* BEGIN - submission report */
				if (mSuccess) {
					mProblemDetailMessage = "Issue detected when saving submission report.";
					String mReportOutputTitle = mTemplateItem
							.getTemplateOutReportTitle();
					String mReportFileName = "";

					// Each template type picks its report file name and builder. CBER-ICSR,
					// CDRH-ECOPY and CDER-GDUFA leave the name empty, so no report entry is added
					// below.
					if (aTemplateType.equalsIgnoreCase("e3500A")) {
						mReportFileName = "3500A.pdf";
						// Unlike the other branches, this result comes straight from the builder
						// rather than from a file-existence check.
						mSuccess = create3500AReport(IBF_Util.getTempLocation());
					} else if (aTemplateType.equalsIgnoreCase("RHA")) {
						mReportFileName = "e2579_signed.pdf";

						// Reads back the structured.xml written above, starting at
						// "submissionItem" elements, to feed the 2579 report.
						XML_DataStoreLoader mParser = new XML_DataStoreLoader(
								mStructuredDataFile);
						mParser.setStartElementName("submissionItem");
						mParser.loadData();
						XML_DataStore mDataStore = mParser.getDataStore();

						// The unsigned 2579 report is built first, and the signed copy is made
						// only if that succeeds. Only the signed file name is recorded for the
						// package.
						mSuccess = create2579Report(IBF_Util.getTempLocation(),
								"outputReportUnsigned",
								"setReportFileNameAndLocation",
								"e2579_unsigned.pdf", "submission report",
								mDataStore);
						if (mSuccess) {
							mSuccess = create2579ReportSigned(
									IBF_Util.getTempLocation(), mReportFileName,
									aDigitalSignatureFile,
									aDigitalSignaturePassword);
						}
					} else if (aTemplateType.equalsIgnoreCase("BLA")) {
						mReportFileName = "report.pdf";
						// The return value of createStandardPDFReport is not used. Success is
						// judged only by whether the file exists in the temp location afterwards.
						createStandardPDFReport("P", "attachments",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"CBER Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("CBER-ICSR")
							|| aTemplateType.equalsIgnoreCase("CDRH-ECOPY")
							|| aTemplateType.equalsIgnoreCase("CDER-GDUFA")) {
						/* do nothing */
					} else if (aTemplateType.equalsIgnoreCase("ISO13485")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"ISO 13485 Voluntary Audit Submission Report"),
								false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("GENERIC-PDF")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("VCC")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport(
								"P",
								"",
								IBF_Util.getTempLocation(),
								mReportFileName,
								IBF_UtilStr
										.getSetting(
												mReportOutputTitle,
												"CDRH Voluntary Compliance: Complaints Report"),
								false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("VCR")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport(
								"P",
								"",
								IBF_Util.getTempLocation(),
								mReportFileName,
								IBF_UtilStr
										.getSetting(
												mReportOutputTitle,
												"CDRH Voluntary Compliance: Corrections and Removals Report"),
								false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("CTP-TR")
							|| aTemplateType.equalsIgnoreCase("CTP-TI")
							|| aTemplateType.equalsIgnoreCase("CTP-TD")
							|| aTemplateType.equalsIgnoreCase("CTP-CI")
							|| aTemplateType.equalsIgnoreCase("CTP-CD")
							|| aTemplateType.equalsIgnoreCase("CTP-MF")
							|| aTemplateType.equalsIgnoreCase("CTP-GN")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"CTP Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
						// Signing runs on the generated file in place, and only after that file is
						// confirmed to exist.
						if (mSuccess) {
							mSuccess = signStandardReport(
									IBF_Util.getTempLocation() + mReportFileName,
									aDigitalSignatureFile,
									aDigitalSignaturePassword);
						}
					}

					else if (aTemplateType.equalsIgnoreCase("CDRH-PMN")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "attachment",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"CDRH 510K Submission Report"), false);

						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
						if (mSuccess) {
							mSuccess = signStandardReport(
									IBF_Util.getTempLocation() + mReportFileName,
									aDigitalSignatureFile,
									aDigitalSignaturePassword);
						}
					} 
					
					else if (aTemplateType.equalsIgnoreCase("RHR")) {
						// These types produce an HTML report instead of a PDF, and the template
						// item is passed to the builder.
						mReportFileName = "report.html";
						createStandardHTMLReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), mTemplateItem);

						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();

					} 
					
					
					else if (aTemplateType.equalsIgnoreCase("PMN")) {
						mReportFileName = "report.html";
						createStandardHTMLReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), mTemplateItem);

						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();

					} else if (aTemplateType.equalsIgnoreCase("CVM")
							|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
							|| aTemplateType.equalsIgnoreCase("CVMOSCDAF")
							|| aTemplateType.equalsIgnoreCase("CVMOSCDER")) {
						mReportFileName = "report.html";
						createStandardHTMLReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), mTemplateItem);

						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();

					} else if (aTemplateType.equalsIgnoreCase("CBER-IND")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"CBER eCTD Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();

					} else {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					}

					/* save file details */
					if (mSuccess) {
						// An empty name means the type produces no report, so nothing is added.
						if (mReportFileName.length() > 0) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem
									.setFileNameWithPath(IBF_Util
											.getTempLocation() + mReportFileName);
							mFileItem.setFileType("report");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}
					}
				}
				/* END */
				/* BEGIN - output content */
				if (mSuccess
						&& (aTemplateType.equalsIgnoreCase("RHR")
								|| aTemplateType.equalsIgnoreCase("PMN")
								|| aTemplateType.equalsIgnoreCase("CTP-TR")
								|| aTemplateType.equalsIgnoreCase("CTP-TI")
								|| aTemplateType.equalsIgnoreCase("CTP-TD")
								|| aTemplateType.equalsIgnoreCase("CTP-CI")
								|| aTemplateType.equalsIgnoreCase("CTP-CD")
								|| aTemplateType.equalsIgnoreCase("CTP-MF") || aTemplateType
									.equalsIgnoreCase("CTP-GN"))) {
					
					mSuccess = createOutputContent(IBF_Util.getTempLocation(),
							"output_content.xml");
					mProblemDetailMessage = "Issue detected when saving output content.";

					if (mSuccess) {
						IBF_FileItem mFileItem = new IBF_FileItem();
						mFileItem.setFileNameWithPath(IBF_Util
								.getTempLocation() + "output_content.xml");
						mFileItem.setFileType("output");
						mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem
								.getFileNameWithPath()));
						mFileItem
								.setFileZipEntryName(mTemplateItem.getTemplatePackPathOverrideContentFile());
						mFileItem.resetFileGUID();
						aFileList.insertItem(mFileItem);
					}
				}
				/* END */

				/* BEGIN - generated letter */

				if (mSuccess) {
					// A signed letter path supplied by the caller takes precedence. A letter is
					// generated only when that path is empty, and only for RHR or PMN. Other types
					// with an empty path add no letter and keep mSuccess unchanged.
					String mLetterFileName = aSignedLetterFileLocationName;
					File mFile = null;
					IBF_Report mReport = null;
					IBF_ReportLayoutHTMLBasic mReportLayout = null;
					IBF_ReportStyleHTMLGraySmall mReportStyle = null;

					mProblemDetailMessage = "Issue detected when saving submittal letter.";
					if (mLetterFileName.length() == 0) {
						if (aTemplateType.equalsIgnoreCase("RHR")) {
							mReport = new SUB_ReportLetterRadHealthHTML(
									getTreeList(), getSelectedSubmission());
							mReportLayout = new IBF_ReportLayoutHTMLBasic(
									mReport);
							mReportStyle = new IBF_ReportStyleHTMLGraySmall();
							mReport.setFileName("letter.html");
							mReport.setFileLocation(IBF_Util.getTempLocation());
							mReport.setReportLayout(mReportLayout);
							mReportLayout.setReportStyle(mReportStyle);
							mLetterFileName = mReport.getFileLocation()
									+ mReport.getFileName();
							// Any letter left from an earlier run is deleted first, so the
							// existence check below reflects only this output.
							deleteReportFile(mLetterFileName, "submittal letter");
							mReport.outputReport();

						}
						if (aTemplateType.equalsIgnoreCase("PMN")) {
							mReport = new SUB_ReportLetterOIVDHTML(
									getTreeList(), getSelectedSubmission());
							mReportLayout = new IBF_ReportLayoutHTMLBasic(
									mReport);
							mReportStyle = new IBF_ReportStyleHTMLGraySmall();
							mReport.setFileName("letter.html");
							mReport.setFileLocation(IBF_Util.getTempLocation());
							mReport.setReportLayout(mReportLayout);
							mReportLayout.setReportStyle(mReportStyle);
							mLetterFileName = mReport.getFileLocation()
									+ mReport.getFileName();
							deleteReportFile(mLetterFileName, "submittal letter");
							mReport.outputReport();
						}
					}

					/* save file details */
					if (mLetterFileName.length() > 0) {
						mFile = new File(mLetterFileName);
						// If the letter named by the caller or the generator is missing, the whole
						// packaging fails at this point.
						mSuccess = mFile.exists();
						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem.setFileNameWithPath(mLetterFileName);
							mFileItem.setFileType("letter");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem
									.setFileZipEntryName(mTemplateItem
											.getTemplatePackPathOverrideLetterFile());
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}
					}
				}
				/* END */

				if (mSuccess) {
					if (aTemplateType.equalsIgnoreCase("e3500A")) {
						/* BEGIN - ICSR_HL7 */
						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							// The HL7 file is added by name only, with no existence check here;
							// its size comes from whatever is at that path.
							mFileItem.setFileNameWithPath(IBF_Util
									.getTempLocation() + "ICSR_HL7.xml");
							mFileItem.setFileType("HL7");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}

						/* remove plain files */
						IBF_FileItem mPlainFileItem;
						// Removes every file of type "plain", one at a time, until
						// getNextFileByType returns null, so none are packaged for e3500A.
						boolean mFileFound = true;
						while (mFileFound) {
							mPlainFileItem = aFileList
									.getNextFileByType("plain");
							if (mPlainFileItem != null) {
								aFileList.deleteItem(mPlainFileItem
										.getItemKey());
							} else {
								mFileFound = false;
							}
						}
						/* END */
					}

					if ((aTemplateType.equalsIgnoreCase("CTP-CI") || aTemplateType
							.equalsIgnoreCase("CTP-CD"))) {
						/* BEGIN - Validate - Tobacco */
						mErrorText = checkCTPCISubmission();
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "A problem occurred while validating the information provided within the Tobacco 904(a)(3) submission. Please correct the issues identified and try again.\n\n"
								+ mErrorText;
						/* END */
					}

					if (aTemplateType.equalsIgnoreCase("CDRH-ECOPY")) {
						/* BEGIN - Generate CDRH eCopies package */
						mErrorText = createCDRH_ECOPY(
								aPackageFileLocationName, aFileList);
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "Issue detected while generating CDRH eCopies package for submission.\n\n"
								+ mErrorText;
						/* END */
					}

					if (aTemplateType.equalsIgnoreCase("CDRH-PMN")) {
						/* BEGIN - Generate 510K transformation XML Data */
						mSchemaFileName = mTemplateItem
								.getTemplateXMLSchemaFileName();
						mSchematronFileName = mTemplateItem
								.getTemplateXMLSchematronFileName();
						// The schema and schematron file names come from the template and are
						// passed through for building and checking the 510K XML.
						mErrorText = createCDRH_510K(aFileList,
								mSchemaFileName, mSchematronFileName,
								aDigitalSignatureFile, aDigitalSignaturePassword);
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "Issue detected while generating CDRH 510K transformation XML file.\n\n"
								+ mErrorText;
						/* END */
					}

					/* BEGIN - CBER ICSR */
					if (aTemplateType.equalsIgnoreCase("CBER-ICSR")) {
						mErrorText = createCBER_ICSR(aPackageFileName,
								aPackageFileLocation);
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "Issue detected while generating CBER ICSR output for submission.\n\n"
								+ mErrorText;
					}
					/* END - CBER ICSR */

					if (aTemplateType.equalsIgnoreCase("CDER-GDUFA")) {
						/* create and save CDER SPL HL7 */
						mSuccess = createCDER_SPL_HL7(mItem
								.getSubmissionGUID());
						mProblemDetailMessage = "Issue detected when saving CDER/CBER GDUFA HL7 XML file.";
					}

					if (aTemplateType.equalsIgnoreCase("BLA")) {

						/* save 356h form */
						mSuccess = create356H(aDigitalSignatureFile,
								aDigitalSignaturePassword);
						mProblemDetailMessage = "Issue detected when saving form: 356h.pdf.";

						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem.setFileNameWithPath(IBF_Util
									.getTempLocation() + "356h.pdf");
							mFileItem.setFileType("form");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}

						/* save 2567 form */
						mSuccess = create2567(aDigitalSignatureFile,
								aDigitalSignaturePassword);
						mProblemDetailMessage = "Issue detected when saving form: 2567.pdf.";
						if (mSuccess
								&& new File(IBF_Util.getTempLocation()
										+ "2567.pdf").exists()) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem.setFileNameWithPath(IBF_Util
									.getTempLocation() + "2567.pdf");
							mFileItem.setFileType("form");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}

					}

					/* BEGIN - CVM admin cover form H */
					if ((aTemplateType.equalsIgnoreCase("CVM")
							|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
							|| aTemplateType.equalsIgnoreCase("CVMOSCDAF") || aTemplateType
								.equalsIgnoreCase("CVMOSCDER"))
							&& mSuccess) {
						// Runs only if every earlier step succeeded. The cover form is placed at
						// the template's "other file" path in the zip.
						mSuccess = createCVMAdminCoverSheet(
								aDigitalSignatureFile,
								aDigitalSignaturePassword);
						mProblemDetailMessage = "Issue detected when: Saving CVM Administrative Cover Form, or adjusting the Structured XML file.";
						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem
									.setFileNameWithPath(IBF_Util
											.getTempLocation()
											+ "AdministrativeCover_H.pdf");
							mFileItem.setFileType("form");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem
									.setFileZipEntryName(mTemplateItem
											.getTemplatePackPathOverrideOtherFile());
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}
						/* END */
					}

					/* BEGIN - CBER IND forms */
					if (aTemplateType.equalsIgnoreCase("CBER-IND")
							&& mSuccess) {

						/* save structured.xml */
						IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(
								IBF_Util.getTempLocation() + "structured.xml",
								getTreeList(), getTemplateItem());
						mOutputStructuredXMLData.performOutput();

						/* save e1571.pdf form */
						createCBER1571(aDigitalSignatureFile,
								aDigitalSignaturePassword);
						/* save e3674.pdf */
						createCBER3674(aDigitalSignatureFile,
								aDigitalSignaturePassword);
						/* save various eCTD files */
						IBF_OutputeCTD mOutputeCTD = new IBF_OutputeCTD(
								IBF_Util.getPackLocation(),
								getTreeList());
						mOutputeCTD.performOutput();

					}
				}

				/* BEGIN - manifest */
				if (mSuccess
						&& (aTemplateType.equalsIgnoreCase("RHA")
								|| aTemplateType.equalsIgnoreCase("e3500A")
								|| aTemplateType.equalsIgnoreCase("BLA")
								|| aTemplateType.equalsIgnoreCase("CVM")
								|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDAF")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDER")
								|| aTemplateType.equalsIgnoreCase("CTP-TR")
								|| aTemplateType.equalsIgnoreCase("CTP-TI")
								|| aTemplateType.equalsIgnoreCase("CTP-TD")
								|| aTemplateType.equalsIgnoreCase("CTP-CI")
								|| aTemplateType.equalsIgnoreCase("CTP-CD")
								|| aTemplateType.equalsIgnoreCase("CTP-MF")
								|| aTemplateType.equalsIgnoreCase("CTP-GN")
								|| aTemplateType.equalsIgnoreCase("ISO13485")
								|| aTemplateType.equalsIgnoreCase("CDRH-PMN")
								|| aTemplateType.equalsIgnoreCase("CDRH-DEN")
								|| aTemplateType.equalsIgnoreCase("PMN")
								|| aTemplateType.equalsIgnoreCase("VCC")
								|| aTemplateType.equalsIgnoreCase("VCR")
								|| aTemplateType.equalsIgnoreCase("GENERIC-PDF") || aTemplateType
									.equalsIgnoreCase("RHR"))) {
					/* generate and save manifest */

					aFileList.setAllFileCRC();

					// The default is one batch, which means a single zip at
					// aPackageFileLocationName. Batching is attempted only when the template
					// enables splitting, and a split size of 0 still counts as enabled.
					mMaxBatchCount = 1;
					if (mTemplateItem.getTemplatePackSplitSubInclude()) {
						if (mTemplateItem.getTemplatePackSplitSubSize() >= 0) {
							aFileList
									.performBatchAnalysis(mTemplateItem
											.getTemplatePackSplitSubSize());
							mMaxBatchCount = aFileList.getMaxBatchCount();
						}
					}

					if (mMaxBatchCount > 1) {

						// Reduces the package path to a bare name so earlier split parts of the
						// same package can be removed. For example, "sub" matches "sub_001.zip"
						// and "sub_012.zip" in the pack location.
						mPackageFileName = IBF_UtilFile
								.removePathFromFile(aPackageFileLocationName);
						mPackageFileName = IBF_UtilStr.getLeftOf(
								mPackageFileName, ".", true);
						IBF_UtilFile
								.deleteFileByPattern(
										IBF_Util.getPackLocation(),
										"^"
												+ mPackageFileName
												+ "_\\d{3}.zip$");

						mPackFileList = new ArrayList();
						for (int i = 0; i < mMaxBatchCount; i++) {
							// Each batch gets its own manifest, numbered i + 1 of mMaxBatchCount
							// and tied to batch index i. Every iteration writes the same temp
							// manifest.xml, so it must be zipped before the next iteration
							// overwrites it.
							IBF_OutputSubmissionManifest mOutputSubmissionManifest = new IBF_OutputSubmissionManifest(
									IBF_Util.getTempLocation() + "manifest.xml",
									mItem, aFileList, i + 1, mMaxBatchCount, i);
							mSuccess = mOutputSubmissionManifest
									.performOutput();
							mProblemDetailMessage = "Issue detected when creating manifest file.";
							if (mSuccess) {
								IBF_FileItem mFileItem = new IBF_FileItem();
								mFileItem
										.setFileNameWithPath(IBF_Util
												.getTempLocation()
												+ "manifest.xml");
								mFileItem.setFileZipEntryName("manifest.xml");
								mFileItem.setFileType("manifest");
								// The batch index limits this manifest entry to the zip for batch
								// i.
								mFileItem.setBatchIndex(i);
								aFileList.insertItem(mFileItem);

								// The part number is padded to three digits and inserted before
								// ".zip". For example, i = 0 turns "sub.zip" into "sub_001.zip".
								mPackageIndexFile = IBF_UtilFile
										.addToFileName(aPackageFileLocationName,
												".zip",
												("_" + IBF_UtilStr.padBefore(
														i + 1 + "", '0', 3)));
								mPackFileList.add(mPackageIndexFile);
								// loadToZipFile returns an empty string on success. Any other text
								// becomes the problem message and stops the loop.
								mProblemDetailMessage = IBF_UtilZipExt
										.loadToZipFile(mPackageIndexFile,
												aFileList, i);
								mSuccess = mProblemDetailMessage.length() == 0;
								if (!mSuccess) {
									break;
								}

							} else {
								// If manifest creation fails, the loop ends and the zips already
								// written are left in place.
								mSuccess = false;
								break;
							}

						}
						updateHeaderArea();

						// The listing runs once at least one part file was named, and it names
						// every part recorded so far.
						if (mPackFileList.size() > 0) {
							aPackProcMessage
									.append("The submission was packaged successfully. However, due to the size of the content it was split into multiple separate files.\n\n");
							aPackProcMessage
									.append("Please make sure to include all of the following files when submitting to FDA:");
							for (int i = 0; i < mPackFileList.size(); i++) {
								aPackProcMessage.append("\n"
										+ (String) mPackFileList.get(i));
							}
							aPackProcMessage
									.append("\n\nThe submission will be incomplete until all files are received by FDA. If you have questions, please contact the eSubmitter Help Desk at helpdesk@support.example");
						}
					} else {
						// In the single-zip path, the manifest has no batch index and the whole
						// file list goes into the one package file.
						IBF_OutputSubmissionManifest mOutputSubmissionManifest = new IBF_OutputSubmissionManifest(
								IBF_Util.getTempLocation() + "manifest.xml",
								mItem, aFileList);

						mSuccess = mOutputSubmissionManifest.performOutput();
						mProblemDetailMessage = "Issue detected when creating manifest file.";

						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem
									.setFileNameWithPath(IBF_Util
											.getTempLocation() + "manifest.xml");
							mFileItem.setFileZipEntryName("manifest.xml");
							mFileItem.setFileType("manifest");
							aFileList.insertItem(mFileItem);

							// Success depends only on loadToZipFile returning an empty message.
							mProblemDetailMessage = IBF_UtilZipExt.loadToZipFile(
									mSubmissionPackageFile.getPath(), aFileList);
							mSuccess = mProblemDetailMessage.length() == 0;
						} else {
							mSuccess = false;
						}
						updateHeaderArea();
					}

				}
				
				
				
			} else {
				mSuccess = false;
				mProblemDetailMessage = "The package output could not be created within the package location (i.e., "
						+ aPackageFileLocationName
						+ "). The problem could be a user rights issue regarding the package "
						+ "folder location";

			}

		} catch (Exception ex) {
			mSuccess = false;
			// The last step's problem message is kept inside the exception text, so the user can
			// see which step was running when the exception occurred.
			mProblemDetailMessage = "Issue detected creating submission package file.\n\n"
					+ mProblemDetailMessage + "\n\n" + ex.getMessage();
			LOGGER.log(Level.SEVERE, mProblemDetailMessage, ex);
		}
		// On success mResult stays empty; callers treat an empty result as success.
		if (!mSuccess) {
			mResult = mProblemDetailMessage;
		}
		return mResult;
	}


}
