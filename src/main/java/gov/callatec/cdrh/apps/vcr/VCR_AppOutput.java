/*
 * Produces the VCR cover letter PDF on top of the shared application output base. outputLetter
 * uses the inherited letter file name, or cover_letter.pdf when that name is empty, joins it to
 * the inherited letter location, and passes that path and the data store to VCR_LetterOutput. It
 * returns VCR_LetterOutput's success flag. The main entry runs an interactive test: it picks a
 * structured XML file, loads it into a data store, sets that store on this object and then writes
 * the letter.
 */
package gov.callatec.cdrh.apps.vcr;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * VCR Application Output Class
 *
 */
public class VCR_AppOutput extends PLG_AppOutput {
	public static final String FILENAME_LETTER = "cover_letter.pdf";

	public boolean outputLetter() {
		String mOutputFileName = null;
		// With an empty configured name, the path becomes the letter location joined with
		// cover_letter.pdf.
		if (letterOutputFileName.length() > 0) {
			mOutputFileName = letterOutputFileName;
		} else {
			mOutputFileName = FILENAME_LETTER;
		}
		VCR_LetterOutput mLetterOutput = new VCR_LetterOutput(IBF_UtilFile.combinePathAndFileName(letterOutputLocation, mOutputFileName), dataStore);
		// False when the path is empty, the data store is null, or PDF generation throws.
		boolean mSuccess = mLetterOutput.outputLetter();
		return mSuccess;
	}
	
	
    public static void main(String[] args) {
		VCR_AppOutput mOutput = new VCR_AppOutput();
		mOutput.performTest();
		// Exits explicitly because the Swing dialogs can leave non-daemon threads running.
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

			// A cancelled dialog, or a selection that is not a regular file, leaves the name empty
			// and leads to the cancelled message.
			if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION) {
				File mSelectedFile = mFileChooser.getSelectedFile();
				if(mSelectedFile != null && mSelectedFile.isFile()) {
					mStructXMLFileName = mSelectedFile.getAbsolutePath();
				}
			}

			/*
			 * Load the data from the selected Structured XML File into the
			 * data store data structure.
			 */
			if (mStructXMLFileName.length() > 0) {
				XML_DataStoreLoader mDataStoreLoader =
					new XML_DataStoreLoader(mStructXMLFileName);

				mDataStoreLoader.loadData();

				/*
				 * Output the data to the cover letter PDF.
				 */

				//   Set the data to output.
				this.setDataStore(mDataStoreLoader.getDataStore());

				//	Set output locations

				this.setOutputLocation("");
				this.setTempLocation("");
				this.setFormLocation("");

				//   Output the letter
				
				outputLetter();

				// Shown whether or not the letter was written, since outputLetter's result is not
				// checked here.
				JOptionPane.showMessageDialog(null, "Process Complete", "Message", JOptionPane.INFORMATION_MESSAGE);
			}
			else {
				JOptionPane.showMessageDialog(null, "Process Cancelled", "Message", JOptionPane.INFORMATION_MESSAGE);
			}

    }
    
}
