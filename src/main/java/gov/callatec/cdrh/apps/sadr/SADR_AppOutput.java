package gov.callatec.cdrh.apps.sadr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.icsr.ICSR_Drug;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_List;
import gov.callatec.cdrh.apps.icsr.ICSR_PrimarySource;
import gov.callatec.cdrh.apps.icsr.ICSR_Reporter;
import gov.callatec.cdrh.apps.icsr.ICSR_Sender;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Packages an SADR submission: loads the structured XML file, checks the minimum content rules,
 * then writes the ICSR message through the package file name and location held by the parent
 * class.
 */
public class SADR_AppOutput extends PLG_AppOutput
{

    /**
     * Output the internal message package for this submission.
     * @param aBatchID Batch ID that identifies this submission.
     * @return True if the ICSR message is created without errors, otherwise False.
     */
    public boolean outputPackage(String aBatchID)
    {
        // Stays false unless the structured file exists and packaging succeeds, so a missing file
        // returns false after the dialog.
        boolean mResult = false;

        // assign the name of the structured XML data file
        String mStructXMLFileName = new StringBuffer()
            .append(outputLocation)
            .append("structured.xml")
            .toString();

        // check if the file exists
        if (IBF_UtilFile.doesFileExist(mStructXMLFileName))
        {
            // packages the ICSR messages from the file
            mResult = buildPackageOutputs(mStructXMLFileName, aBatchID);
        }

        // file does not exist
        else
        {
            // inform the user
            JOptionPane.showMessageDialog(null,
                "Structured XML file not found.",
                "Problem During Packaging",
                JOptionPane.ERROR_MESSAGE);
        }

        // A missing file is reported only by the dialog; no error text is added in that case.
        return mResult;
    }


    /**
     * Packages the message output in a file.
     * @param aSourceXMLFile Source of the structured XML file data.
     * @param aBatchID Batch ID that identifies this submission.
     * @return True if the ICSR messages are packaged without errors, otherwise False.
     */
    public boolean buildPackageOutputs(String aSourceXMLFile, String aBatchID)
    {
        boolean mResult = true;

        // display description of this process
        System.out.println("Packaging SADR submission...");

        // loading the structured XML file
        System.out.println("...loading structured xml file");
        // A fresh loader per call keeps one submission's data and error text separate from the
        // next.
        SADR_ICSRDataLoader mICSRDataLoader = new SADR_ICSRDataLoader();
        mICSRDataLoader.setBatchID(aBatchID);
        mResult = mICSRDataLoader.loadData(aSourceXMLFile);
        if (mResult)
        {
            // get the loaded ICSR list
            ICSR_List mICSRList = mICSRDataLoader.getICSRList();
            // If the loader returns a null list, nothing is validated or written, yet the result
            // stays true from loading.
            if (mICSRList != null)
            {
                // validate the data requirements before outputting the message
                // in the output file.
                mResult = validateContent(mICSRList);
                // Validation runs first so a message is never written for content that fails the
                // minimum rules; its errors are already recorded.
                if (mResult)
                {
                    // build the message output
                    System.out.println("...build the message output");
                    // Writes to the package name and location set on this object; with an empty
                    // location, as in main, the file lands relative to the working directory.
                    mResult = mICSRList.outputE2BMMessage(this.packageOutputFileName,
                        this.packageOutputLocation);
                    if (!mResult)
                    {
                        // copy the error message
                        addErrorText(mICSRList.getErrorText());
                    }

                } // endif successful validation of content

            } // endif ICSR list is available

        } // endif XML file loaded successfully
        else
        {
            // prepare the error message
            mResult = false;
            // Load failures pass the loader's own error text on, so the user sees why the file
            // could not be read.
            addErrorText(mICSRDataLoader.getErrorText());
        }

        // display the completion of this process
        System.out.println("Done Packaging SADR submission...");
        // True only when loading, validation and output all succeeded, or when the loaded list was
        // null.
        return mResult;
    }


    /**
     * Validates the content of the data list.
     * @param aICSRList Object containing all the ICSR data.
     * @return True if valid, otherwise False.
     */
    public boolean validateContent(ICSR_List aICSRList)
    {
        // Checks do not stop at the first failure: every rule that fails adds its own error text,
        // so the user sees all problems at once.
        boolean mResult = true;

        // ensure there is one item in the list
        if ((aICSRList != null)&&(aICSRList.getItemCount() > 0))
        {
            // get the first item in the list
            ICSR_Item mICSRItem = aICSRList.getItem(0);
            // Only the first item is checked; any further items in the list are not validated
            // here.
            if (mICSRItem != null)
            {
                // ensure the first listed product has been defined as a suspect drug
                if (mICSRItem.getItemDrugCount() > 0)
                {
                    // get the first drug product in the list
                    ICSR_Drug mFirstDrug = mICSRItem.getItemDrug(0);

                    // validate the role for the first product ("1" is suspect)
                    String mDrugRole = mFirstDrug.getDrugRole();
                    // Role "1" marks a suspect product; the comparison ignores case and the first
                    // product must carry it.
                    if (!mDrugRole.equalsIgnoreCase("1"))
                    {
                        mResult = false;
                        addErrorText("Product Information: The first product "
                            + "specified in the list must have a role designation "
                            + "of 'suspect'. "
                            + "Please ensure a suspect product has been identified "
                            + "and is the first product in the list (items in "
                            + "the list can be reordered, if needed).");
                    }
                }
                else
                {
                    // With no products at all, the same suspect-product message is given, since no
                    // first product can be suspect.
                    mResult = false;
                    addErrorText("Product Information: The first product "
                        + "specified in the list must have a role designation "
                        + "of 'suspect'. "
                        + "Please ensure a suspect product has been identified "
                        + "and is the first product in the list (items in "
                        + "the list can be reordered, if needed).");
                }

                // make sure the reporter data meets minimum guidelines
                ICSR_PrimarySource mPrimarySource = mICSRItem.getItemPrimarySource();
                // Each listed reporter must have at least one of last name, organization, city or
                // qualification; an empty list is itself an error.
                if (mPrimarySource.getItemOtherSourceCount() > 0)
                {
                    for (int i=0; i<mPrimarySource.getItemOtherSourceCount(); i++)
                    {
                        // get the next reporter
                        ICSR_Reporter mNextReporter = mPrimarySource.getItemOtherSource(i);
                        // check if the reporter info meets minimum data
                        // requirements
                        if (mNextReporter != null)
                        {
                            // get the reporter components
                            HL7_Contact mContact = mNextReporter.getContactInfoObject();
                            // These fields are read with length() directly, so they are expected
                            // to be non-null, with empty strings for missing values.
                            String mLastName = mContact.getLastName();
                            String mOrgName = mContact.getOrganization();
                            String mCity = mContact.getCity();
                            String mQualification = mNextReporter.getQualification();

                            // report an error if all the minimum data fields are empty
                            if ((mLastName.length() == 0)&&
                                (mOrgName.length() == 0)&&
                                (mCity.length() == 0)&&
                                (mQualification.length() == 0))
                            {
                                // Reporter numbers in the message start at 1 to match the order
                                // the user sees; e.g. index 0 is "Reporter 1".
                                mResult = false;
                                addErrorText("Reporter " + (i+1)
                                    + ": does not meet "
                                    + "the minimum data requirements "
                                    + "(i.e., last name, organization name, city "
                                    + "or qualification).");
                            }

                        } // endif reporter available

                    } // end FOR loop to get the next reporter to validate

                } // endif reporter information present
                else
                {
                    // at least one reporter must meet the minimum data requirements,
                    // and one is not listed
                    mResult = false;
                    // No reporters listed at all fails the rule that at least one must be given.
                    addErrorText("Reporter: does not meet "
                        + "the minimum data requirements "
                        + "(i.e., last name, organization name, city "
                        + "or qualification).");
                }

                // get the sender information
                ICSR_Sender mSender = mICSRItem.getItemSender();

                // check if the sender meets minimum data requirements
                HL7_Contact mContact = mSender.getContactInfoObject();
                // The sender is required to name an organization; other sender fields are not
                // checked.
                String mOrgName = mContact.getOrganization();
                if (mOrgName.length() == 0)
                {
                    mResult = false;
                    addErrorText("Sender: "
                        + "Does not meet the minimum data requirements "
                        + "(i.e., organization name).");
                }
            } // endif ICSR item is available
            else
            {
                // prepare the error message to output to the user
                mResult = false;
                // A null first item is treated like an empty list.
                addErrorText("No ICSR content available to output");
            }
        } // endif ICSR list is available
        else
        {
            // prepare the error message to output to the user
            mResult = false;
            addErrorText("No ICSR content available to output");
        }

        // False when any rule failed; the collected error text then explains each failure.
        return mResult;
    }


    // -----------------------------------------------------------------------
    // Methods: Main function
    // -----------------------------------------------------------------------

    /**
     *  Main function to support stand alone excecution of this application.
     *  For testing purposes, the Structured XML input file is selected from the
     *  user and the ICSR output is created in the local directory.
     *
     * @param args Parameter to support main function
     */
    public static void main(String[] args)
    {
        // Stays empty when the dialog is cancelled or the choice is not a regular file, which
        // leads to "Process Cancelled".
        String mStructXMLFileName = "";

        // get the structured XML file from the user
        JFileChooser mFileChooser = new JFileChooser();
        mFileChooser.setCurrentDirectory(new File("."));
        mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Without the all-files filter and with no other filter added, the chooser lists files
        // without filtering by type.
        mFileChooser.setAcceptAllFileFilterUsed(false);
        mFileChooser.setApproveButtonMnemonic('s');
        mFileChooser.setApproveButtonToolTipText("Selects the file");
        mFileChooser.setDialogTitle("Select the Structured XML File to Output");

        if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION)
        {
            File mSelectedFile = mFileChooser.getSelectedFile();
            // isFile() rejects directories and paths that do not exist.
            if ((mSelectedFile != null)&&(mSelectedFile.isFile()))
            {
                // assign file to process
                mStructXMLFileName = mSelectedFile.getAbsolutePath();
            }
        }

        // ensure a file was selected
        if (mStructXMLFileName.length() > 0)
        {
            // and create the output file
            SADR_AppOutput mAppOutput = new SADR_AppOutput();
            // An empty location with this fixed name writes ICSR_Message.xml to the working
            // directory.
            mAppOutput.setPackageFileNameAndLocation("ICSR_Message.xml", "");
            // The batch ID is passed as an empty string, since the stand-alone run has no
            // submission batch.
            if (mAppOutput.buildPackageOutputs(mStructXMLFileName, ""))
            {
                // The information message type is used for success and failure alike.
                JOptionPane.showMessageDialog(null, "Process Successful", "Message", JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                JOptionPane.showMessageDialog(null, "Process Failed", "Message", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else
        {
            // file was not selected
            JOptionPane.showMessageDialog(null, "Process Cancelled", "Message", JOptionPane.INFORMATION_MESSAGE);
        }

        // terminate this application
        System.exit(0);
    }
}
