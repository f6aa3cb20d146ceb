package gov.callatec.cdrh.apps.sub;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionPackageWizard;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SUB_Main extends ESF_Main {
	/* Initialize Logger */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class
			.getName());

	/*
	 * Packages the submission files: checks the template status and the data
	 * entry screen, gathers file details, opens the packaging dialog with the
	 * text chosen for each report type, and offers archiving once packaging
	 * is complete.
	 */
	@Override
	public void packageSubmissionFiles() {
		String mProcessFailed = "The submission cannot be packaged while problems "
				+ "exist in the current data entry screen.";

		// The warning text is passed in for use when the data entry screen fails validation; if it
		// fails, nothing below runs.
		if (isValidSubPanelData(mProcessFailed)) {
			saveScreenChanges();

			/* Lookup the Template */
			boolean mContinueWithPackaging = true;
			IBF_TemplateItem mTemplateItem = getTemplateItem();

			/* Test if template version used in this submission is expired */
			if (mTemplateItem.getTemplateStatus() == 1
					|| mTemplateItem.getTemplateStatus() == 2) {
				boolean mExpiredMessage = false;

				/* Check if already expired */
				if (mTemplateItem.getTemplateStatus() == 1) {
					mContinueWithPackaging = false;
					mExpiredMessage = true;
				}

				/* Check if the submit date has passed */
				else if (mTemplateItem.getTemplateStatus() == 2
						&& mTemplateItem.getTemplateStatusSubmitDate().length() > 0) {
					IBF_ValidFormatDate mDateValidator = new IBF_ValidFormatDate();
					GregorianCalendar mExpiredCheckDate = mDateValidator
							.convertDataToGregorianDate(mTemplateItem
									.getTemplateStatusSubmitDate());
					GregorianCalendar mTodayDate = new GregorianCalendar();

					// Compared against the current date and time, so packaging is still allowed on
					// the submit date until the stored moment has passed.
					if (mTodayDate.after(mExpiredCheckDate)) {
						mContinueWithPackaging = false;
						mExpiredMessage = true;
					}
				}

				/* Display message */
				if (mExpiredMessage) {
					int mMessageType = 0;
					String mInfoMessage = "The version of the template used when this submission file was "
							+ "originally created has expired.\n\n"
							+ "If the goal is to still submit this submission or to copy this submission "
							+ "in an effort to save time in preparing another similar submission, then "
							+ "use the 'Save As' feature under the File menu to create a new submission with "
							+ "the same data but using the latest template.";
					IBF_DialogMessage mMessageDialog = new IBF_DialogMessage(this,
							mMessageType, mInfoMessage);
					mMessageDialog.showAppDialog();
					mMessageDialog.dispose();
				}
			}

			/* Continue based on if top level values are in range for output */
			if (mContinueWithPackaging) {
				/* Save the panel data changes */
				saveScreenChanges();

				/* Perform a final check for missing data values */
				if (!getTreeList().checkMissingDataStatus()) {
					/* Turn off the auto save timer */
					stopAutoSaveTimer();

					/* Create the output folder */
					IBF_UtilFile.createDirectory("output");

					/* Create a file list of files associated to the submission */
					IBF_FileList mMasterFileList = IBF_Files.getInstance()
							.getFileList();
					// Counts are refreshed first because the filter below depends on each file's
					// question count.
					updateFileListCounts(mMasterFileList);

					IBF_FileList mFileList = new IBF_FileList();

					for (int i = 0; i < mMasterFileList.getCount(); i = i + 1) {
						IBF_FileItem mFileItem = mMasterFileList
								.getFileByIndex(i);

						// Only files referenced by at least one question go into the package;
						// unreferenced files in the master list are left out.
						if (mFileItem.getFileQuestionCount() > 0) {
							mFileList.addItem(mMasterFileList
									.getFileByIndex(i));
						}
					}

					boolean mProblemWithFiles = false;
					String mWarningDetailMessage = "Problem locating or reading the following files:";

					// The formatter and calendar are created once and reused for each file, so
					// every item's state is fully set again on each pass.
					IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(0);
					GregorianCalendar mFileDateTime = new GregorianCalendar();

					for (int i = 0; i < mFileList.getCount(); i = i + 1) {
						/* Get the file information */
						IBF_FileItem mFileItem = mFileList.getFileByIndex(i);
						String mFileNamePath = mFileItem.getFileNameWithPath();

						/* Handle file item */
						File mFile = new File(mFileNamePath);

						/* Update the file information */
						if (mFile.canRead()) {
							// Resetting the Gregorian change point to the earliest possible date
							// makes the calendar purely Gregorian, so old timestamps are not
							// shifted onto Julian rules before being formatted.
							mFileDateTime.setGregorianChange(new Date(
									Long.MIN_VALUE));
							mFileDateTime.setTime(new Date(mFile
									.lastModified()));

							mFileItem.setFileName(mFile.getName());
							mFileItem.setFileSize(mFile.length());
							mFileItem.setFileDate(dateFormatter
									.convertGregorianDateToData(mFileDateTime,
											true));

							// An empty file type falls back to "plain".
							if (mFileItem.getFileType().length() == 0) {
								mFileItem.setFileType("plain");
							}
						}

						/* Report file processing error */
						else {
							mProblemWithFiles = true;
							mWarningDetailMessage = IBF_UtilStr
									.addText(mWarningDetailMessage, "- "
											+ mFileNamePath,
											2);
						}
					}

					/* Create the package if no file errors are present */
					if (!mProblemWithFiles) {
						/* Package the submission */
						IBF_SubmissionSummary mItem = getSelectedSubmission();
						mItem.getSubmissionFileName();

						/* Reset GUID */
						mItem.resetSubmissionGUID();

						/* Reset file GUIDs */
						mFileList.resetAllFileGUIDs();

						/* Prompt for package creation options */
						IBF_DialogSubmissionPackageWizard mDialog = new IBF_DialogSubmissionPackageWizard(
								this, mTemplateItem, mItem, mFileList);

						/* Set special content */
						mDialog.setPackagingIntroText(getPackageIntroText());
						mDialog.setDefaultFileName(mItem
								.getSubmissionPackageFileName());
						mDialog.setDefaultFileLocation(IBF_Util
								.getPackLocation());

						/* Packaging instructions CD message */
						String mPackCDMessage = mTemplateItem
								.getTemplatePackInstructCDMessage();
						mPackCDMessage = IBF_Util
								.replaceSystemVariableWithValue(mPackCDMessage);
						System.out.println(mPackCDMessage);

						/* Packaging instructions Gateway message */
						String mPackGatewayMessage = mTemplateItem
								.getTemplatePackInstructGatewayMessage();
						mPackGatewayMessage = IBF_Util
								.replaceSystemVariableWithValue(mPackGatewayMessage);

						/* Submission Settings */
						String mSubmissionReportCode = getSubmissionReportCode();
						// The report code is compared without regard to case; an unlisted code
						// gets the generic Gateway settings at the end.
						mDialog.setTemplateType(mSubmissionReportCode);

						/* Form 3744 output is produced by a plugin loaded from out3744.jar */
						boolean mValidCheck = true;
						
						if (mSubmissionReportCode.equalsIgnoreCase("OSC3744")) {
							// The structured XML is written to the temp location first; the plugin
							// reads from that same temp location, which is passed to it below.
							IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(
									IBF_Util.getTempLocation()
											+ "structured.xml", getTreeList(),
									mTemplateItem);
							// If structured output fails, the plugin is skipped and the package
							// dialog never opens.
							mValidCheck = mOutputStructuredXMLData
									.performOutput();

							if (mValidCheck) {
								try {
									// The jar path is relative, so it resolves against the process
									// working directory; if the jar is missing, loading fails and
									// the catch below logs the error.
									File jarfileobj = new File("out3744.jar");
									URL url = jarfileobj.toURI().toURL();
									URLClassLoader cl = new URLClassLoader(
											new URL[] { url });
									// The plugin class is loaded reflectively, so this class
									// compiles without the 3744 output code; it only has to
									// implement PLG_AppOutput.
									Class mClass = cl
											.loadClass("gov.callatec.cdrh.apps.form3744.F3744_AppOutput");
									PLG_AppOutput mOutput = (PLG_AppOutput) mClass
											.newInstance();

									// The setters are found by name with a single String
									// parameter; if the plugin renames them, NoSuchMethodException
									// is logged and no package dialog opens.
									Method mMethod = mClass.getMethod(
											"setFormLocation", String.class);
									mMethod.invoke(mOutput,
											IBF_Util.FORM_LOCATION_DEFAULT);

									mMethod = mClass.getMethod(
											"setTempLocation", String.class);
									mMethod.invoke(mOutput,
											IBF_Util.getTempLocation());

									mMethod = mClass.getMethod(
											"setOutputLocation", String.class);
									mMethod.invoke(mOutput,
											IBF_Util.getOutputLocation());
									mMethod = mClass.getMethod("outputPackage");
									Object mReturn = mMethod.invoke(mOutput);
									// Only a Boolean TRUE return counts as success; null or any
									// other return value blocks packaging and shows the warning
									// below.
									mValidCheck = Boolean.TRUE.equals(mReturn);

									if (!mValidCheck) {
										IBF_UtilGUI
												.displayWarningMessage(
														"The packaging process could not be completed because "
																+ "there are issues within the data provided.\n\n"
																+ "Please display the Submission Report from the Output menu "
																+ "to review the issues that require correction.",
														"");
									}
								}

								catch (Exception e) {
									System.out.println(e.getMessage());
									e.printStackTrace();
									LOGGER.log(Level.SEVERE,
											"An error has occured", e);

								}
							}

						}

						// A false check skips the dialog entirely, without an extra message for
						// the structured XML case.
						if (mValidCheck) {
							if (mSubmissionReportCode.equalsIgnoreCase("PMN")) {
								mDialog.setShowSubmittalLetterPrint(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextCD_RH_OIVD());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("ISO13485")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_ISO13485());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDRH-PMN")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CDRH-DEN")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CDRH_PMN());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CDRH_510K());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("RHR")) {
								mDialog.setShowTransmissionApproach(true);
								mDialog.setShowSubmittalLetterPrint(true);
								mDialog.setShowSubmittalLetterAttach(true);
								mDialog.setDefaultTransmissionApproach("CD");
								mDialog.setPackagingReviewCDText(getPackageApproachTextCD_RH_OIVD());
								mDialog.setPackagingReviewGatewayText(getPackageApproachTextGateway_RH());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("VCC")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(true);
								mDialog.setShowSubmittalLetterAttach(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_RH());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("VCR")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(true);
								mDialog.setShowSubmittalLetterAttach(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_RH());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("e3500A")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_MDR());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CTP-TR")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-TI")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-TD")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-CI")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-CD")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-MF")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-GN")) {
								mDialog.setShowTransmissionApproach(true);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								// The template's default transmission approach is used when set;
								// otherwise "GATEWAY" is the default.
								mDialog.setDefaultTransmissionApproach(IBF_UtilStr.getSetting(
										mTemplateItem
												.getTemplatePackTransAppDefault(),
										"GATEWAY"));

								/* CD packaging message */
								if (mPackCDMessage.length() > 0) {
									mDialog.setPackagingReviewCDText(mPackCDMessage);
								}

								else {
									mDialog.setPackagingReviewCDText(getPackageApproachTextCD_CTP());
								}

								/* Gateway packaging message */
								if (mPackGatewayMessage.length() > 0) {
									mDialog.setPackagingReviewGatewayText(mPackGatewayMessage);
								}

								else {
									mDialog.setPackagingReviewGatewayText(getPackageApproachTextGateway_CTP());
								}
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("GENERIC-PDF")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_Generic());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-ICSR")) {
								// The CBER-ICSR file name replaces the default set earlier and is
								// made read-only through the designation flag.
								mDialog.setDefaultFileName(getCBER_ICSR_FileName());
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CBER_ICSR());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDRH-ECOPY")) {
								// The default file name here is the GUID reset above, and
								// designation type 1 is read-only, so the user cannot rename the
								// package.
								mDialog.setDefaultFileName(mItem
										.getSubmissionGUID());
								mDialog.setPackageDesignationType(1);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CDRH_ECOPY());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDER-SPL")) {
								mDialog.setDefaultFileName(mItem
										.getSubmissionGUID());
								mDialog.setPackageDesignationType(1);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CDER_SPL());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDER-GDUFA")) {
								mDialog.setDefaultFileName(mItem
										.getSubmissionGUID());
								mDialog.setPackageDesignationType(1);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CDER_GDUFA());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDER-SADR")) {
								mDialog.setDefaultFileName(mItem
										.getSubmissionGUID());
								mDialog.setPackageDesignationType(1);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CDER_SADR());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CDER());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("RHA")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_2579());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_RHA());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("BLA")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextCD_BLA());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_BLA());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-510K")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextCD_BLA());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CBER_510K());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-IDE")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextCD_BLA());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CVM")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CVM());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CVM-OMUMS")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CVM());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CVMOSCDAF")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CVM());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CVMOSCDER")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CVM());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("OSC3744")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
							}

							/* CBER CTD Submissions */
							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-IND")) {

								/* Look up CTD Submission Number and Sequence Number information */
								getTreeList()
										.getVariableResponse(
												"CTD_SUBMISSION_NUMBER", "");
								getTreeList()
										.getVariableResponse(
												"CTD_SEQUENCE_NUMBER", "");

								mDialog.setPackageDesignationType(1);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CBER_IND());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-ECTD-BLA")) {

								/* Look up CTD Submission Number and Sequence Number information */
								getTreeList()
										.getVariableResponse(
												"CTD_SUBMISSION_NUMBER", "");
								getTreeList()
										.getVariableResponse(
												"CTD_SEQUENCE_NUMBER", "");

								mDialog.setPackageDesignationType(1);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CBER_ECTD_BLA());
							}

							/* All other submissions default to Gateway */
							else {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway());
							}
							mDialog.showAppDialog();

							// Archiving is offered only after a completed package, and only when
							// both profile flags are set.
							if (mDialog.getPackageComplete()) {
								/* Lookup the Archive Setting from User Profile */
								IBF_UtilProperties mUserProperties = IBF_Util
										.getUserProperties();				
								
								boolean mArchiveActive = mUserProperties.getBoolean("archive_active");
								boolean mArchivePackageActive = mUserProperties.getBoolean("archive_package_active");
								
								if (mArchiveActive && mArchivePackageActive) {
									/* Prompt if the user wants to perform the archive now */							
									String mArchiveDialogTitle = "Archive Dialog";
									String mArchiveDialogMessage = "Packaging completed successfully. Archive the submission data file now?";
									String mArchiveDialogNote = "The submission data file will be automatically closed after archiving.";
								
									IBF_DialogMessage mArchiveDialog = new IBF_DialogMessage(this, mArchiveDialogTitle, 1,
																							mArchiveDialogMessage, "", mArchiveDialogNote, "", false, 50, 6);
									mArchiveDialog.showAppDialog();
	
									// On Yes the submission is closed before the move, matching
									// the note shown to the user.
									if (mArchiveDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
										processCloseSubmissionFile();
										
										/* Lookup the Data Location */
										String mDataLocation = mUserProperties.getText("location_data");
									
										/* Lookup the Archive Location */
										String mArchiveLocation = mUserProperties.getText("location_archive");
										
										/* Process the file move operation and handle results */
										try {
											// Runs only after processCloseSubmissionFile, so the
											// data file is moved after the submission has been
											// closed.
											IBF_UtilFile.moveFile(mItem.getSubmissionFileName(), mDataLocation, mArchiveLocation);
											
											// Takes the file name up to the "." (for example
											// "sub1" from "sub1.xml") as the base name used by the
											// cleanup pattern below.
											String mBaseFileName = IBF_UtilStr.getLeftOf(mItem.getSubmissionFileName(), ".", true);
										
											// Removes sibling files in the data folder that share
											// the base name and have an extension of "b" plus two
											// letters or digits, e.g. "sub1.b01" for "sub1.xml";
											// the archived data file itself is not matched.
											IBF_UtilFile.deleteFileByPattern(mDataLocation, "^" + mBaseFileName + ".b[a-zA-Z0-9]{2}$");
											
											IBF_DialogMessage mSuccessDialog = new IBF_DialogMessage(this, 0, "Submission data file successfully archived.");
											mSuccessDialog.showAppDialog();
											mSuccessDialog.dispose();
										}
										
										catch (Exception mException) {
											IBF_DialogMessage mErrorDialog = new IBF_DialogMessage(this, 2, "Issues were detected during archiving.");
											mErrorDialog.setDetailText(mException.getMessage());
											mErrorDialog.showAppDialog();
											mErrorDialog.dispose();
										}
									}
								}
							}

							/* Cleanup */
							mDialog.dispose();
						}
					}

					else {
						// Shown instead of the package dialog; the detail text lists every path
						// that could not be read.
						String mWarningSummaryMessage = "A problem occurred while gathering information on the "
								+ "response file attachments.";
						IBF_DialogMessage mDialog = new IBF_DialogMessage(this,
								2,
								mWarningSummaryMessage);
						mDialog.setDetailText(mWarningDetailMessage);
						mDialog.setDetailScrollable(true);
						mDialog.showAppDialog();
						mDialog.dispose();
					}

					/* Restart the auto save timer */
					restartAutoSaveTimer();
				}

				/* Report not being able to package the submission until complete */
				else {
					String mWarningSummaryMessage = "A problem occurred while packaging the submission file.";
					String mNoteMessage = "Submission files cannot be packaged while data is missing from within "
							+ "the report or validation issues exist.  Please complete the submission or fix any validation "
							+ "related issues before trying again.\n\n"
							+ "For a detailed list of all missing items that require a response and validation issues, "
							+ "select the Missing Data Report from the Output menu.\n\n"
							+ "Display the Missing Data Report now?";

					IBF_DialogMessage mDialog = new IBF_DialogMessage(this,
							"Warning", 2,
							mWarningSummaryMessage, "", mNoteMessage, "",
							false, 50, 6);
					mDialog.showAppDialog();

					// Yes opens the Missing Data Report before this dialog is disposed.
					if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
						previewMissingDataReport();
					}

					mDialog.dispose();
				}
			}
		}
	}

}
