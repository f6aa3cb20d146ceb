package gov.callatec.cdrh.apps.cdrh510k;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_Validator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Provides the functionality to build a 510K Package from the structured XML.
 * Also includes class methods to deliver the generated certification statements
 * to an external party.
 */
public class CDRH510K_AppOutput extends PLG_AppOutput
{
   /** constant value for temporary file name to write the truth and accurate statement. */
   private static final String FILENAME_TRUTH_ACCUARCY_TEMP = "TruthAndAccurateStatement.tmp";

   /** constant title value for truth and accuracy statement. */
   private static final String TITLE_TRUTH_ACCUARCY = "Truth and Accurate Statement";

   /** constant title value for 510K Summary. */
   private static final String TITLE_510K_SUMMARY = "510(k) Summary";

   /** constant title value for IFU Form. */
   private static final String TITLE_FDA3881 = "Form IFU";

   /** The output file for the transformed XML structured content. */
   private String xmlOutputTransformationFile;
   /** The directory of the xmlOutputTransformationFile. */
   private String xmlOutputTransformationLocation;
   
   /** The file that holds the PDF format for Form FDA 3881. */
   private String form3881File;
   /** The directory of the PDF template file. */
   private String form3881Location;
   /** The output file. */
   private String output3881File;
   /** The directory where the output file should be written. */
   private String output3881Location;
   
   /** The output file for the truth and accurate statement. */
   private String outputTruthAccurateFile;
   /** The directory where the truth and accurate statement output file should be written. */
   private String outputTruthAccurateLocation;

   /** The output file for the 510K summary. */
   private String output510KSummaryFile;
   /** The directory where the 510K summary output file should be written. */
   private String output510KSummaryLocation;

   // -----------------------------------------------------------------------------
   // Location and file name information setter methods
   // -----------------------------------------------------------------------------

   /**
    * Set the path and filename of the file to receive the transformed XML data.
    */
   public void setXMLOutputTransformationFileAndLocation(String aXMLOutputTransformationFile,
                                                         String aXMLOutputTransformationLocation)
   {
      xmlOutputTransformationFile = aXMLOutputTransformationFile;
      // The directory is passed through checkFilePath before storage so the later
      // combinePathAndFileName calls get it in the form that helper expects; the file name is kept
      // as given.
      xmlOutputTransformationLocation = IBF_UtilFile.checkFilePath(aXMLOutputTransformationLocation);
   }

   /**
    * Set the path and filename of the file containing the Form FDA 3881 template.
    */
   public void setForm3881FileAndLocation(String aForm3881File, String aForm3881Location)
   {
      form3881File = aForm3881File;
      form3881Location = IBF_UtilFile.checkFilePath(aForm3881Location);
   }

   /**
    * Sets the destination location and name of the output form FDA 3881 file.
    */
   public void setOutput3881FileAndLocation(String aOutput3881File, String aOutput3881Location)
   {
      output3881File = aOutput3881File;
      output3881Location = IBF_UtilFile.checkFilePath(aOutput3881Location);
   }

   /**
    * Sets the destination location and name of the output truth and accurate statement file.
    */
   public void setOutputTruthAccurateFileAndLocation(String aOutputTruthAccurateFile,
                                                     String aOutputTruthAccurateLocation)
   {
      outputTruthAccurateFile = aOutputTruthAccurateFile;
      outputTruthAccurateLocation = IBF_UtilFile.checkFilePath(aOutputTruthAccurateLocation);
   }

   /**
    * Sets the destination location and name of the output 510K summary file.
    */
   public void setOutput510KSummaryFileAndLocation(String aOutput510KSummaryFile,
                                                   String aOutput510KSummaryLocation)
   {
      output510KSummaryFile = aOutput510KSummaryFile;
      output510KSummaryLocation = IBF_UtilFile.checkFilePath(aOutput510KSummaryLocation);
   }

   /**
    * Perform the output of the final 510K package.
    *
    * @return true if successful
    */
   public boolean outputPackage()
   {
      // Stays false when the structured XML file is missing, so the caller sees failure after the
      // error dialog.
      boolean mResult = false;
      // Build the full name and path of the structured XML file
      String mStructXMLFileName = IBF_UtilFile.combinePathAndFileName(xmlSourceFileLocation,
                                                                      xmlSourceFileName);

      // Check to see if the structured XML file exists.
      if (IBF_UtilFile.doesFileExist(mStructXMLFileName))
      {
         // Build the output package...
         mResult = buildOutputFile(mStructXMLFileName,
                                   digitalSignatureFile,
                                   digitalSignaturePassword);
      }
      else
      {
         // A null parent centres the dialog on the screen; this path shows a modal dialog even
         // when no window is open.
         JOptionPane.showMessageDialog(null,
                                       "Structured XML file not found.",
                                       "Problem During Packaging",
                                       JOptionPane.ERROR_MESSAGE);
      }

      return mResult;
   }

   /**
    * Build the submission output file using the digital signature file and the
    * password for the digital signature.
    *
    * @return true if successful
    */
   public boolean buildOutputFile(String aSourceXMLFile,
                                  String aDigitalSignatureFile,
                                  String aDigitalSignaturePassword)
   {
      // Starts true and is only ever cleared, so one failed step marks the whole build failed
      // while the later steps still run.
      boolean mResult = true;
      System.out.println("Beginning CDRH510K submission file output...");

      // Load the entire XML file into the 510K classes...
      CDRH510K_DataLoader mDataLoader = new CDRH510K_DataLoader();
      // When loading fails, none of the PDFs, the transformed XML or the validation are produced.
      if (mDataLoader.loadData(aSourceXMLFile))
      {
         CDRH510K_Submission mSubmissionData = mDataLoader.getDataModel510K();

         // Look for output of truth and accurate statement form...
         CDRH510K_PremarketNotification mPremarketInfo = mSubmissionData.getPremarketNotification();
         // Without premarket notification data the truth statement and summary steps are skipped,
         // but Form 3881 and the transform still run.
         if (mPremarketInfo != null)
         {
            CDRH510K_AdministrativeDocumentation mAdminDocs = mPremarketInfo.getAdministrativeDocumentation();
            if (mAdminDocs != null)
            {
               // If the submitter is the owner, we need to fill
               // out an administrative document for the submitter
               // statement.
               String mIsOwnerStatus = mAdminDocs.getSubmitterIsOwnerStatus();
               // The status string is dereferenced here without a null check, so a null status
               // from the loader throws at this point.
               if (mIsOwnerStatus.equalsIgnoreCase("true") == true)
               {
                  // The report writes to a temporary file in tempLocation first and ends up at the
                  // final path; the attachment below reads the final file.
                  String mTempStatementFile = IBF_UtilFile.combinePathAndFileName(tempLocation, FILENAME_TRUTH_ACCUARCY_TEMP);
                  String mFinalStatementFile = IBF_UtilFile.combinePathAndFileName(outputTruthAccurateLocation, outputTruthAccurateFile);
                  CDRH510K_OutputTruthAndAccuracy mFormOutput = new CDRH510K_OutputTruthAndAccuracy(aDigitalSignatureFile,
                                                                                                    aDigitalSignaturePassword,
                                                                                                    mTempStatementFile,
                                                                                                    mFinalStatementFile,
                                                                                                    mSubmissionData);
                  // Output the PDF truth and accuracy statement report.
                  mFormOutput.outputReport();

                  // Generate a new attachment entry for the final output PDF.
                  File mFile = new File(mFinalStatementFile);
                  // The attachment is only recorded when the report actually wrote the final file;
                  // otherwise the build is marked failed.
                  if (mFile.exists())         
                  {
                     String mTruthAccuracyGUID = new IBF_UtilGUID().getGUID();
                     
                     CDRH510K_Attachment mTruthAccuracyDoc = new CDRH510K_Attachment();
                     mTruthAccuracyDoc.setFileName(mFile.getName());
                     mTruthAccuracyDoc.setTitle(TITLE_TRUTH_ACCUARCY);
                     mTruthAccuracyDoc.setGUID(mTruthAccuracyGUID);
                     // The size is stored as text, for example a 2048 byte file gives "2048".
                     mTruthAccuracyDoc.setSize(mFile.length() + "");
                     // The hash is taken after outputReport returns, so it covers the finished PDF
                     // rather than the temporary file.
                     mTruthAccuracyDoc.setHash(IBF_UtilFile.getMD5(mFinalStatementFile));
                     mTruthAccuracyDoc.setFileType(IBF_UtilFile.getFileExtension(mFinalStatementFile));
                     
                     // Set the truth and accuracy statement entry in the data model.
                     mAdminDocs.setTruthfulAccuracyStatement(mTruthAccuracyDoc);
                     
                     // Add the information to the return values object.
                     returnValues.setText(outputTruthAccurateFile, mTruthAccuracyGUID);
                  }
                  else
                  {
                     mResult = false;
                     addErrorText("Error detected building truth and accuracy statement");
                  }
               }
               
               // If the user has not defined a 510K summary as an attachment
               // we need to build one from the structured data...
               if (mAdminDocs.getSummary() == null)
               {
                  String mOutput510KSummaryFile = IBF_UtilFile.combinePathAndFileName(output510KSummaryLocation, output510KSummaryFile);
                  CDRH510K_Output510KSummary m510KSummary = new CDRH510K_Output510KSummary(mOutput510KSummaryFile,
                                                                                           mSubmissionData);
                  // Output the PDF 510K Summary report.
                  m510KSummary.outputReport();

                  // Generate a new attachment entry for the final output PDF.
                  File mFile = new File(mOutput510KSummaryFile);
                  // As with the truth statement, a missing summary file marks the build failed.
                  if (mFile.exists())         
                  {
                     String m510KSummaryGUID = new IBF_UtilGUID().getGUID();
                     
                     CDRH510K_Attachment m510KSummaryDoc = new CDRH510K_Attachment();
                     m510KSummaryDoc.setFileName(mFile.getName());
                     m510KSummaryDoc.setTitle(TITLE_510K_SUMMARY);
                     m510KSummaryDoc.setGUID(m510KSummaryGUID);
                     m510KSummaryDoc.setSize(mFile.length() + "");
                     m510KSummaryDoc.setHash(IBF_UtilFile.getMD5(mOutput510KSummaryFile));
                     m510KSummaryDoc.setFileType(IBF_UtilFile.getFileExtension(mOutput510KSummaryFile));
                     
                     // Set the 510K summary entry in the data model.
                     mAdminDocs.setSummary(m510KSummaryDoc);
                     
                     // Add the information to the return values object.
                     returnValues.setText(output510KSummaryFile, m510KSummaryGUID);
                  }
                  else
                  {
                     mResult = false;
                     addErrorText("Error detected building 510K Summary");
                  }
               }
            }
         }
         
         // Output the Form FDA 3881...
         String mOutputForm3881File = IBF_UtilFile.combinePathAndFileName(form3881Location, form3881File);
         String mOutputFDA3881File = IBF_UtilFile.combinePathAndFileName(output3881Location, output3881File);
         CDRH510K_OutputForm3881 mOutputForm3881 = new CDRH510K_OutputForm3881(mOutputFDA3881File, mOutputForm3881File, mSubmissionData);
         
         // Only a fill failure marks the build failed; a missing preliminary information or
         // indications for use section skips the attachment silently.
         if(mOutputForm3881.fillForm())
         {
            // Add the FDA 3881 output reference to the structured XML file...
            // Create an attachment for the XML data model...
            CDRH510K_PreliminaryInformation mPrelimInfo = mSubmissionData.getPreliminaryInformation();
            // The IFU attachment needs somewhere to live in the data model, so each parent level
            // is checked for null first.
            if (mPrelimInfo != null)
            {
               CDRH510K_IndicationsForUse mIndicationForUse = mPrelimInfo.getIndicationsForUse();
               if (mIndicationForUse != null)
               {
                  // Generate a new attachment entry for the final output PDF.
                  File mFile = new File(mOutputFDA3881File);
                  // Always true, so the attachment is added whenever both parent sections exist.
                  if (mFile != null)         
                  {
                     String mIndicationsGUID = new IBF_UtilGUID().getGUID();

                     CDRH510K_Attachment mOutputFormIFU = new CDRH510K_Attachment();
                     mOutputFormIFU.setFileName(mFile.getName());
                     mOutputFormIFU.setTitle(TITLE_FDA3881);
                     mOutputFormIFU.setGUID(mIndicationsGUID);
                     mOutputFormIFU.setSize(mFile.length() + "");
                     mOutputFormIFU.setHash(IBF_UtilFile.getMD5(mOutputFDA3881File));
                     mOutputFormIFU.setFileType(IBF_UtilFile.getFileExtension(mOutputFDA3881File));

                     // The attachment is set on the model before the transform runs below, so the
                     // written XML includes it.
                     mIndicationForUse.setFormIFU(mOutputFormIFU);

                     // Add the information to the return values object.
                     returnValues.setText(output3881File, mIndicationsGUID);
                  }
               }
            }
         }
         else
         {
            mResult = false;
            addErrorText("Error detected generating IFU Form.");
         }
         
         // Output the results of the transformed data model...
         String mOutputTransformFile = IBF_UtilFile.combinePathAndFileName(xmlOutputTransformationLocation,
                                                                           xmlOutputTransformationFile);
         // The transform runs after every attachment is added, so its output reflects the
         // generated PDFs.
         CDRH510K_DataOutputTransform mDataOutputTransform = new CDRH510K_DataOutputTransform(
                                                                mOutputTransformFile, mSubmissionData);
         // Validation only runs when the transformed file was written, since it reads that file.
         if (mDataOutputTransform.performOutput())
         {
            System.out.println("Successfully finished CDRH510K submission file output...");
            
            // Add the information to the return values object.
            String mTransformGUID = new IBF_UtilGUID().getGUID();
            // This GUID is newly generated and is not written into the transformed XML.
            returnValues.setText(xmlOutputTransformationFile, mTransformGUID);
            
            // Now, perform validation checks against the data...
            String mSchemaFile = IBF_UtilFile.combinePathAndFileName(schemaLocation, schemaFileName);
            String mSchematronFile = IBF_UtilFile.combinePathAndFileName(schematronLocation, schematronFileName);

            XML_Validator mValidator = new XML_Validator();
            mValidator.setSourceXMLPathFileName(mOutputTransformFile);
            mValidator.setSchemaPathFileName(mSchemaFile);
            mValidator.setSchematronPathFileName(mSchematronFile);

            System.out.println("======================================================");
            // Validation is skipped only when both names are empty; if either is set the validator
            // runs with both paths.
            if (!"".equals(schemaFileName) || !"".equals(schematronFileName))
            {
               if (mValidator.performValidation())
               {
                  System.out.println("Passed validation check!");
               }
               else
               {
                  System.out.println("Failed validation check!");

                  // What part of the validation was successful?
                  if (!mValidator.getValidationSuccessFlag())
                  {
                     System.out.println("Error occurred at phase: " + mValidator.getValidationPhase());
                     System.out.println("Error message: " + mValidator.getErrorText());
                     mResult = false;
                     addErrorText(mValidator.getErrorText());
                     if (mValidator.getErrorDetailList().size() > 0)
                     {
                        for (int i=0; i<mValidator.getErrorDetailList().size(); i++)
                        {
                           // Each detail entry is cast to String, so the list must hold only
                           // strings or a ClassCastException is thrown.
                           addErrorText((String)mValidator.getErrorDetailList().get(i));
                           System.out.println((String)mValidator.getErrorDetailList().get(i));
                        }
                     }
                  }
               }
            }
            else
            {
               System.out.println("Passed validation check!");
            }
         }
         else
         {
            mResult = false;
            addErrorText("Problem detected when transforming submission content.");
         }
      }
      else
      {
         mResult = false;
         addErrorText("Problem detected when loading submission content for transformation.");
      }
      
      return mResult;
   }

   /**
    * This method will get the certification statement for the indicated
    * compiled submission. 
    *
    * @return The formatted statement.
    */
   public String getCertificationText()
   {
      // Returns an empty string when the file is missing, parsing fails or the submitter is not
      // the owner.
      String mResult;

      // Build the full name and path of the structured XML file
      String mStructXMLFileName = IBF_UtilFile.combinePathAndFileName(xmlSourceFileLocation,
                                                                      xmlSourceFileName);
      // These placeholders stay in the statement when there is no applicant contact element.
      String mAppPosition = "(position held within company)";
      String mCompanyName = "(company name)";
      String mAppName = "(applicant name)";
      String mKNumber = "";
      Calendar mDate = Calendar.getInstance();
      Date mDateSigned = mDate.getTime();
      // The date is today's date in the default time zone, for example "03/07/2024", not a date
      // read from the file.
      SimpleDateFormat mDateFormatter = new SimpleDateFormat();
      mDateFormatter.applyPattern("MM/dd/yyyy");
      String mDateText = mDateFormatter.format(mDateSigned);
      boolean mIsOwner = false;
      mResult = "";

      // Check to see if the structured XML file exists, then read the data
      // needed for the statement...
      if (IBF_UtilFile.doesFileExist(mStructXMLFileName))
      {
         try
         {
            File mFile = new File(mStructXMLFileName);
            DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities from the source file.
            mDocumentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Both entity features are turned off before the builder is made, because the factory
            // settings only affect builders created afterwards.
            mDocumentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
            Document mDocument = mDocumentBuilder.parse(mFile);
            Element mElementContentData = mDocument.getDocumentElement();

            // Check to see if the submitter is the owner...
            mIsOwner = CDRH510K_Util.getSimpleData(mElementContentData,
                                     "PremarketNotification/AdministrativeDocumentation/SubmitterIsOwner").equalsIgnoreCase("true");

            // If the owner is not the submitter, we don’t need to generate a truth
            // and accuracy statement.
            if (mIsOwner == true)
            {
               Element mAppContactElement = CDRH510K_Util.getElementSingle(mElementContentData,
                                                                           "PreliminaryInformation/ApplicantContact");
               if (mAppContactElement != null)
               {
                  // Get various pieces of data for the replacement...
                  mAppPosition = CDRH510K_Util.getSimpleData(mAppContactElement, "contactName/occupation");
                  mCompanyName = CDRH510K_Util.getSimpleData(mAppContactElement, "organization/name");
                  String mTitleName = CDRH510K_Util.getSimpleData(mAppContactElement, "contactName/titleName");
                  String mFirstName = CDRH510K_Util.getSimpleData(mAppContactElement, "contactName/firstName");
                  String mMiddleName = CDRH510K_Util.getSimpleData(mAppContactElement, "contactName/middleName");
                  String mLastName = CDRH510K_Util.getSimpleData(mAppContactElement, "contactName/lastName");
                  mAppName = CDRH510K_Util.buildFullName(mTitleName, mFirstName, mMiddleName, mLastName);
               }
               // The K number line is added below only when this value is non-empty.
               mKNumber = CDRH510K_Util.getSimpleData(mElementContentData, "PreliminaryInformation/KNumber");

               // Start building the response...
               mResult = "<html><body>";

               mResult += "<p><b>";
               mResult += "Premarket Notification Truthful And Accurate Statement";
               mResult += "<br>";
               mResult += "[As Required by 21 CFR 807.87(k)]";
               mResult += "</b></p>";

               // Use the text for the truth and accuracy statement as defined in the
               // Collection Of Information Unique To Premarket Notification Submissions[510(k)]
               String mCertText = "I certify that, in my capacity as ~POSITION~ of ~COMPANY~, I believe to the best of my knowledge, that all data and information submitted in the premarket notification are truthful and accurate and that no material fact has been omitted.";
               // replaceAll treats the replacement as a regex replacement, so a '$' or '\' in the
               // position or company name can throw or be altered.
               mCertText = mCertText.replaceAll("~POSITION~", mAppPosition);
               mCertText = mCertText.replaceAll("~COMPANY~", mCompanyName);
               // Values read from the XML are inserted into the HTML without escaping, so markup
               // characters in them are shown as markup.
               mResult += "<p>" + mCertText + "</p>";

               mResult += "<p><b>";
               mResult += mAppName + "<br>" + mDateText;
               if (mKNumber.length() > 0)
               {
                  mResult += "<br>" + mKNumber;
               }
               mResult += "</b></p>";

               mResult += "<p>";
               mResult += "Must be signed by a responsible person of the firm required to submit the premarket notification [e.g., not a consultant for the 510(k) submitter].";
               mResult += "</p>";

               mResult += "</body></html>";
            }
         }
         catch (Exception aException)
         {
            // Any parse or lookup error is only printed, and the method returns whatever was built
            // so far, usually an empty string.
            aException.printStackTrace();
         }
      }
      
      return mResult;
   }

   // -----------------------------------------------------------------------------
   // Main entry point for command line execution
   // -----------------------------------------------------------------------------

   /**
    * This entry point allows the class to be used for building or output
    * functionality from the command line when it influences the data model.
    * This fully self executing.
    *
    * @param args The string array of parameters passed in the command line.
    */
   public static void main(String[] args)
   {
      String mStructXMLFileName = "";

      // Allow user to select the structured XML file flagged to save...
      JFileChooser mFileChooser = new JFileChooser();
      // The chooser starts in the process working directory.
      mFileChooser.setCurrentDirectory(new File("."));
      mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      // With the all-files filter turned off and no filter added, the dialog's file list may be
      // empty or filtered depending on the look and feel.
      mFileChooser.setAcceptAllFileFilterUsed(false);
      mFileChooser.setApproveButtonMnemonic('s');
      mFileChooser.setApproveButtonToolTipText("Selects the file");
      mFileChooser.setDialogTitle("Select the Structured XML File to Output");

      if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION)
      {
         // Determine which file was selected...
         File mSelectedFile = mFileChooser.getSelectedFile();

         // Directories and missing paths are rejected, which leaves the name empty and leads to
         // the cancelled message.
         if ((mSelectedFile != null) && (mSelectedFile.isFile()) == true)
         {
            mStructXMLFileName = mSelectedFile.getAbsolutePath();
         }
      }

      // User picked a file to convert...
      if (mStructXMLFileName.length() > 0)
      {
         // Create the application object...
         CDRH510K_AppOutput mAppOutput = new CDRH510K_AppOutput();
         // Set the output location...
         mAppOutput.setOutputLocation("");

         // Attempt to package for the structured XML...
         if (mAppOutput.buildOutputFile(mStructXMLFileName, "SampleSigner.pfx", "password"))
         {
            JOptionPane.showMessageDialog(null,
                                          "Process Successful",
                                          "Message",
                                          JOptionPane.INFORMATION_MESSAGE);
         }
         else
         {
            JOptionPane.showMessageDialog(null,
                                          "Process Failed",
                                          "Message",
                                          JOptionPane.INFORMATION_MESSAGE);
         }
      }
      else
      {
         JOptionPane.showMessageDialog(null,
                                       "Process Cancelled",
                                       "Message",
                                       JOptionPane.INFORMATION_MESSAGE);
      }

      // Close the JVM...
      System.exit(0);
   }
}
