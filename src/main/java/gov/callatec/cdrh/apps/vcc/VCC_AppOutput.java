/*
 * Builds the submittal-letter PDF from a structured XML data store and offers a manual test run.
 * outputLetter takes the inherited letterOutputFileName, or cover_letter.pdf when that is empty,
 * joins it to letterOutputLocation, and passes the path with dataStore to VCC_LetterOutput. main
 * calls performTest, which asks for an XML file, loads it with XML_DataStoreLoader, installs it as
 * the data store and then calls outputLetter.
 */
package gov.callatec.cdrh.apps.vcc;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 *
 * VCC_AppOutput.java - This application outputs the CDRH Complaints Structured XML file into a PDF file
 *      of the Submittal Letter.
 *
 */
public class VCC_AppOutput extends PLG_AppOutput {

    //Data Members
    public static final String FILENAME_LETTER = "cover_letter.pdf";


    /**
     * Method to output the XML Structured data into a PDF file
     *
     * @return boolean  Returns true if successful, false if not
     */
    public boolean outputLetter() {
        String mOutputFileName;
        // letterOutputFileName must be non-null. An empty name falls back to the fixed
        // FILENAME_LETTER.
        if (letterOutputFileName.length() > 0) {
            mOutputFileName = letterOutputFileName;
        } else {
            mOutputFileName = FILENAME_LETTER;
        }
        VCC_LetterOutput mLetterOutput = new VCC_LetterOutput(IBF_UtilFile
                .combinePathAndFileName(letterOutputLocation, mOutputFileName), dataStore);
        // The result is false when the combined path is empty, the data store is null, or writing
        // the PDF throws.
        boolean mSuccess = mLetterOutput.outputLetter();
        return mSuccess;
    }

    public static void main(String[] args) {
        VCC_AppOutput mOutput = new VCC_AppOutput();
        mOutput.performTest();
        // Exiting explicitly ends the JVM even though Swing threads started by the dialogs may
        // still be alive.
        System.exit(0);
    }
    
    
    private void performTest() {
        
        String mStructXMLFileName = "";
        JFileChooser mFileChooser = new JFileChooser();
        mFileChooser.setCurrentDirectory(new File("."));
        mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        mFileChooser.setAcceptAllFileFilterUsed(false);
        mFileChooser.setApproveButtonMnemonic('s');
        mFileChooser.setApproveButtonToolTipText("Selects the file");
        mFileChooser.setDialogTitle("Select the Structured XML File to Output");
        // A name is kept only when the user approves an existing regular file. Cancelling leaves
        // it empty, which leads to the "Process Cancelled" branch below.
        if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION) {
            File mSelectedFile = mFileChooser.getSelectedFile();
            if ((mSelectedFile != null)&&(mSelectedFile.isFile())) {
                mStructXMLFileName = mSelectedFile.getAbsolutePath();
            }
        }
        if (mStructXMLFileName.length() > 0) {
            XML_DataStoreLoader mDataStoreLoader = new XML_DataStoreLoader(mStructXMLFileName);
            mDataStoreLoader.loadData();
            setDataStore(mDataStoreLoader.getDataStore());
            setOutputLocation("");
            setTempLocation("");
            setFormLocation("");
            // The boolean returned here is not checked, so the "Process Complete" message does not
            // depend on it.
            outputLetter();
            JOptionPane.showMessageDialog(null, "Process Complete", "Message", JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(null, "Process Cancelled", "Message", JOptionPane.INFORMATION_MESSAGE);
        }          
    }
    
}
