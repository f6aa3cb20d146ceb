/*
 * Packages a VAERS submission. outputPackage looks for structured.xml under outputLocation and
 * passes it to buildPackageOutputs. buildPackageOutputs loads the file through
 * VAERS_ICSRDataLoader, checks business rules on the first ICSR item, and writes a CBER message
 * only if no rule failed. Most rule failures are recorded through addErrorText, but the
 * remedial-action and prior-vaccine checks show a modal dialog instead. main is a Swing harness
 * that picks a structured XML file and calls buildPackageOutputs directly, writing to
 * ICSR_Message.xml.
 */
package gov.callatec.cdrh.apps.vaers;

import gov.callatec.cdrh.apps.cber.icsr.ICSR_DrugDeviceInfo_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_Drug_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_Identify_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_Item_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_List_CBER;
import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.icsr.ICSR_Identify;
import gov.callatec.cdrh.apps.icsr.ICSR_Patient;
import gov.callatec.cdrh.apps.icsr.ICSR_PrimarySource;
import gov.callatec.cdrh.apps.icsr.ICSR_ReactionEvent;
import gov.callatec.cdrh.apps.icsr.ICSR_Reporter;
import gov.callatec.cdrh.apps.icsr.ICSR_VaccinationWithinFourWeeks;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * <p>Title: VAERS_AppOutput</p>
 * <p>Description: VAERS implementation of PLG_AppOutput</p>
 */
public class VAERS_AppOutput extends PLG_AppOutput {

  /** Drug Role Suspect */
  public final static String DRUG_ROLE_SUSPECT = "1";

  /** Drug Role Interacting */
  public final static String DRUG_ROLE_INTERACTING = "3";

  /** Drug Role Similar Device */
  public final static String DRUG_ROLE_SIMILAR_DEVICE = "5";


  /**
   * Role "4" is accepted for the first drug only when some device reported a malfunction.
   */
  public final static String DRUG_NOT_ADMINSTERED = "4";

  /**
   * Constructor
   */
  public VAERS_AppOutput() {
  }


  /**
   * Build the message for VAERS submission
   */
  @Override
  public boolean outputPackage() {
    // Stays false unless the file exists and buildPackageOutputs returns true.
    boolean mResult = false;
    // outputLocation is joined to the file name with no separator, so it must already end with
    // one: "out/" gives "out/structured.xml", but "out" gives "outstructured.xml".
    String mStructXMLFileName = new StringBuffer().append(outputLocation).append(
        "structured.xml").toString();
    if (IBF_UtilFile.doesFileExist(mStructXMLFileName)) {
      mResult = buildPackageOutputs(mStructXMLFileName);
    }
    else {
      // Only a dialog is shown on this path; nothing is added to the error text.
      JOptionPane.showMessageDialog(null, "Structured XML file not found.",
                                    "Problem During Packaging", JOptionPane.
                                    ERROR_MESSAGE);
    }
    return mResult;
  }


  /**
   * Validate the structured xml file and build the CBER message output
   * @param aSourceXMLFile String - file name of source xml
   * @return boolean - true if successful
   */
  public boolean buildPackageOutputs(String aSourceXMLFile) {
    // Any exception thrown while loading, validating or writing lands in the catch block below and
    // yields false.
    try {
      // Starts true, and each failed rule sets it false without returning, so every rule runs and
      // all error texts are gathered before the output decision at 243.
      boolean mResult = true;
      System.out.println("Packaging VAERS submission...");
      System.out.println("...loading structured xml file");
      VAERS_ICSRDataLoader mICSRDataLoader = new VAERS_ICSRDataLoader();
      // When loadData returns false, the result is set false at 255 and nothing is written.
      if (mICSRDataLoader.loadData(aSourceXMLFile)) { // Loaded no errors
        ICSR_List_CBER mICSRList = mICSRDataLoader.getICSRList();
        if (mICSRList != null) {
          // Apply validation rules
          if (mICSRList.getItemCount() > 0) {
            // The rules below inspect only item 0 of the list. With zero items they are skipped,
            // mResult stays true, and the message is still built at 243.
            ICSR_Item_CBER mICSRItem = mICSRList.getItem(0); // use first item only
            boolean mUSReport = false;

            //Determine if US Report (for business rules)
            ICSR_PrimarySource mPrimarySource = mICSRItem.getItemPrimarySource();
            if (mPrimarySource != null) {
              ICSR_Reporter mReporter = mPrimarySource.getPrimaryContactInfoObject();
              if (mReporter != null) {
                HL7_Contact mContact = mReporter.getContactInfoObject();
                if (mContact != null) {
                  // Country "US" in any letter case marks a US report, which enables the BLA
                  // application number rule further down.
                  mUSReport = mContact.getCountry().equalsIgnoreCase("US") ? true : false;
                }
              }
            }

            // Determine if this is a combination product (for business rules)
            boolean mComboProductIndicatorFlag = false;
            ICSR_Identify_CBER identifyCber = mICSRItem.getItemIdentify();
            if (identifyCber != null) {
              HL7_Value mComboProductIndicator = identifyCber.getComboProductIndicatorObject();
              if (mComboProductIndicator != null)
                mComboProductIndicatorFlag = mComboProductIndicator.getValue().equals(
                    "Y") ? true : false;
            }
            // Loop thru Drugs for CBER
            boolean mMalfuntion = false;
            // mMalfuntion describes the current device only. mMalfuntionGlobal records whether any
            // device of any drug had malfunction "true", and it drives the Malfunction Only rule
            // and the first-drug role rule after the loop.
            boolean mMalfuntionGlobal=false;
            if (mICSRItem.getItemDrugCount() > 0) {
              // Visits every device of every drug, not just the first drug, despite the variable
              // name.
              for (int mDrugs = 0; mDrugs < mICSRItem.getItemDrugCount(); mDrugs++) { // loop thru all drugs
                ICSR_Drug_CBER mFirstDrug = mICSRItem.getItemDrug(mDrugs);

                for (int mDrugDevice = 0; mDrugDevice < mFirstDrug.
                     getItemDrugDeviceInformationCount(); mDrugDevice++) {
                  ICSR_DrugDeviceInfo_CBER drugDevice=mFirstDrug.getItemDrugDeviceInformation(mDrugDevice);
                  // This is a case-sensitive compare, whereas 143 ignores case. So "TRUE" sets the
                  // global flag but does not trigger the product-code requirement below.
                  mMalfuntion = drugDevice.getMalFunction().equals("true") ? true : false;
                  // A malfunctioning device fails only when brand name, common name and product
                  // code all lack both a value and a nullFlavor.
                  if (mMalfuntion && !drugDevice.getDeviceBrandNameObject().
                      hasValueOrNullFlavor() && !drugDevice.getCommonDeviceNameObject().
                      hasValueOrNullFlavor()
                      && !drugDevice.getDeviceProductCodeObject().hasValueOrNullFlavor()) {

                    mResult = false;
                    addErrorText(
                        "Device information: Device Product Code is required if Common Device Name and Brand Name are null or use a nullFlavor value");

                  }
                  // A product code value, when present, must be exactly 3 characters: "ABC" passes
                  // and "AB" fails. A code carried only as a nullFlavor with a null value skips
                  // this check.
                  if (drugDevice.getDeviceProductCodeObject().hasValueOrNullFlavor() &&
                      null != drugDevice.getDeviceProductCodeObject().getValue() && !(drugDevice.
                      getDeviceProductCodeObject().getValue().length() == 3)) {
                    mResult = false;
                    addErrorText(
                        "Device information: Device Product Code should be three characters");
                  }

                  // Only devices whose malfunction field has a value or a nullFlavor reach the
                  // global flag and the remedial-action check.
                  if (drugDevice.getMalFunctionObject().
                      hasValueOrNullFlavor()) {
                    String malfunction = drugDevice.getMalFunction();
                    ICSR_Identify mIdentify = mICSRItem.getItemIdentify();
                    if (malfunction.equalsIgnoreCase("true")) {
                      mMalfuntionGlobal = true;
                    }
                    // A remedial action is required only when all three hold: malfunction is
                    // "true", the expedited-report status is "true", and the local criteria report
                    // type is "4".
                    if (malfunction.equalsIgnoreCase("true")
                          && mIdentify.getFulfillCriteraExpReportStatusObject().
                          getValue().equalsIgnoreCase("true")
                          && (mICSRItem.getLocalCriteriaReportType().equalsIgnoreCase("4"))) {
                        // A count below 1 means no remedial action was entered. This failure
                        // appears as a dialog, not in the error text.
                        if (drugDevice.getItemDrugRemedialActionCount() <1) {
                          mResult = false;
                          JOptionPane.showMessageDialog(null,
                                                        "Remedial Action is Required.",
                                                        "Message",
                                                        JOptionPane.
                                                        ERROR_MESSAGE);
                        }
                      }
                  }
                }
              }
            }

            if (identifyCber != null) {
                HL7_Value mComboProductIndicator = identifyCber.getComboProductIndicatorObject();
                if (mComboProductIndicator != null)
                  mComboProductIndicatorFlag = mComboProductIndicator.getValue().equals("Y") ?
                      true : false;
              }
                    //A "Malfunction Only" report type requires at least one malfunctioning device
                 if(mICSRItem.getLocalCriteriaReportType().equalsIgnoreCase("5")&&!mMalfuntionGlobal){
                             // The global flag is set only by the device loop above. So with type
                             // "5", a report that has no drugs or no devices always fails here.
                             mResult=false;
                             System.out.println("Error:Device Information:At least one Device Product Malfunction set to yes, when Local Criteria Report Type selected as Malfunction Only (No AE)");
                             addErrorText(
                                         "Device Information:At least one Device Product Malfunction set to yes, when Local Criteria Report Type selected as Malfunction Only (No AE)");
                 }

                 if (mICSRItem.getItemDrugCount() > 0) {

                   // The role rules look only at drug 0, so the order of the drug list matters.
                   ICSR_Drug_CBER mFirstDrug = mICSRItem.getItemDrug(0);
                   String mDrugRole = mFirstDrug.getDrugRole();

                   // With a malfunction, roles "1", "3" and "4" pass; without one, only "1" and
                   // "3" pass. For example, role "4" with no malfunction fails the else branch,
                   // and role "5" fails both branches.
                   if(mMalfuntionGlobal && !(mDrugRole.equalsIgnoreCase(DRUG_ROLE_SUSPECT)||mDrugRole.equalsIgnoreCase(DRUG_ROLE_INTERACTING)||mDrugRole.equalsIgnoreCase(DRUG_NOT_ADMINSTERED))){
                     mResult=false;
                     addErrorText(
                       "Drug Information: The first drug specified in the list must have a role designation of 'suspect' or 'interacting' or 'Drug Not Administered'. Please ensure a proper drug has been identified and is the first drug in the list (items in the list can be reordered, if needed).");
                   }
                   else
                     if(!mMalfuntionGlobal && !(mDrugRole.equalsIgnoreCase(DRUG_ROLE_SUSPECT)||mDrugRole.equalsIgnoreCase(DRUG_ROLE_INTERACTING))){
                       mResult=false;
                       addErrorText(
                         "Drug Information: The first drug specified in the list must have a role designation of 'suspect' or 'interacting'. Please ensure a proper drug has been identified and is the first drug in the list (items in the list can be reordered, if needed).");
                     }
                   // The application number rule is applied only when the reporter's country was
                   // US.
                   if (mUSReport) {

                     String mApplicationNumber = mFirstDrug.getAuthAppNum();

                     // An empty number is accepted. Otherwise it must start with "BLA" and be
                     // exactly 9 characters: "BLA123456" passes, while "BLA12345" and "NDA123456"
                     // fail.
                     if ( (mApplicationNumber.length() != 0) &&
                         (!mApplicationNumber.startsWith("BLA") ||
                          mApplicationNumber.length() != 9)) {
                       mResult = false;
                       addErrorText(
                           "Drug Information: The first drug specified in the list must be a vaccine. For US reports, the corresponding Application Number should be represented as a BLA number or left blank if the BLA number is unknown.");
                     }
                   }
                 }


                 // The scan stops at the first reaction with death criteria, because of the break
                 // at 221, so at most one death error is added.
                 if (mICSRItem.getItemReactionEventCount() > 0) {
                   for (int i = 0; i < mICSRItem.getItemReactionEventCount(); i++) {
                     ICSR_ReactionEvent mNextReaction = mICSRItem.getItemReactionEvent(i);
                     boolean mDeathCriteria = mNextReaction.getCriteriaDeath().equalsIgnoreCase("true")?
                                              true:false;
                     if (mDeathCriteria) {
                       ICSR_Patient mPatient=mICSRItem.getItemPatient();
                       // A death needs the patient's deceased date to carry either a value or a
                       // nullFlavor.
                       if (!mPatient.getDeceasedDateObject().hasValueOrNullFlavor()) {
                         mResult = false;
                         addErrorText(
                             "In Case of Death: A reaction denoted a death occurred but there is no information about the death recorded in the 'In Case of Death' section.");
                       }
                       break;
                     }
                   }
                 }

                  if (mICSRItem.getItemVaccinationWithinFourWeeksCount() > 0) {
                     for (int i = 0;
                          i < mICSRItem.getItemVaccinationWithinFourWeeksCount(); i++) {
                       ICSR_VaccinationWithinFourWeeks priorVaccineItem =
                           mICSRItem.getItemVaccinationWithinFourWeeks(i);
                       // This applies when the date has a value-or-nullFlavor but an empty value,
                       // meaning it relies on a nullFlavor alone. One dialog appears for each
                       // offending entry.
                       if( priorVaccineItem.getDateVaccineGivenObject().hasValueOrNullFlavor() &&  priorVaccineItem.getDateVaccineGivenObject().getValue().length() <= 0){
                         // Only "NI" or "UNK", in any case, count as valid null flavors here.
                         if(!(priorVaccineItem.getDateVaccineGivenObject().getNullFlavor().equalsIgnoreCase("NI") ||
                                priorVaccineItem.getDateVaccineGivenObject().getNullFlavor().equalsIgnoreCase("UNK"))){
                           mResult=false;
                           JOptionPane.showMessageDialog(null,"Prior Vaccine Given Date doesn't have a Valid Null Flavor.","Message",JOptionPane.
                                                         ERROR_MESSAGE);
                         }
                       }
                     }
                   }
          }

          // Output is attempted only if every rule above passed. The return value of
          // outputCBERMessage then becomes the overall result.
          if (mResult) {
            // Build CBER Message output
            System.out.println("...build the message output");
            // These three modes are set on the list just before writing, which goes to
            // packageOutputFileName in packageOutputLocation.
            mICSRList.setBatchMode(true);
            mICSRList.setBase64Mode(true);
            mICSRList.setIncludeCommentStatus(true);
            mResult = mICSRList.outputCBERMessage(packageOutputFileName,
                                                  packageOutputLocation);
          }
        }
      }
      else {
        mResult = false;
      }
      // Printed on both the success and failure paths, but not when an exception is caught.
      System.out.println("Done Packaging VAERS submission...");
      return mResult;
    }
    catch (Exception e) {
      // The exception message goes both to the console and to the error text, and the method
      // reports failure.
      System.out.println("Please contact admin:" + e.getMessage());
      addErrorText("Please contact admin:"+e.getMessage());
      return false;
    }
  }


  /**
   * Main for testing
   */
  public static void main(String[] args) {
    // load existing structured xml file
    String mStructXMLFileName = "";

    JFileChooser mFileChooser = null;
    // The chooser starts in the working directory and accepts files only. It offers no "All Files"
    // filter entry.
    mFileChooser = new JFileChooser();
    mFileChooser.setCurrentDirectory(new File("."));
    mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    mFileChooser.setAcceptAllFileFilterUsed(false);

    // Set Properties
    mFileChooser.setApproveButtonMnemonic('s');
    mFileChooser.setApproveButtonToolTipText("Selects the file");
    mFileChooser.setDialogTitle("Select the Structured XML File to Output");

    // The approve button is labelled "Select" instead of the default text.
    int mResult = mFileChooser.showDialog(null, "Select");

    if (mResult == JFileChooser.APPROVE_OPTION) {
      File mSelectedFile = mFileChooser.getSelectedFile();

      // If the user cancels or picks a non-file, the name stays empty, which leads to "Process
      // Cancelled" at 310.
      if (mSelectedFile != null && mSelectedFile.isFile()) {
        mStructXMLFileName = mSelectedFile.getAbsolutePath();
      }
    }

    if (mStructXMLFileName.length() > 0) {
      VAERS_AppOutput mAppOutput = new VAERS_AppOutput();
      // buildPackageOutputs is called directly, so the structured.xml lookup in outputPackage is
      // bypassed.
      mAppOutput.setPackageFileNameAndLocation("ICSR_Message.xml", "");

      if (mAppOutput.buildPackageOutputs(mStructXMLFileName)) {
        JOptionPane.showMessageDialog(null, "Process Successful", "Message",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
      else {
        JOptionPane.showMessageDialog(null, "Process Failed", "Message",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    }
    else {
      JOptionPane.showMessageDialog(null, "Process Cancelled", "Message",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // The program exits with status 0 whatever the outcome, which also ends the Swing event
    // thread.
    System.exit(0);
  }
}
