package gov.callatec.cdrh.apps.form3674;

import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The F3674_AppOutput Class functions as the Application processing logic for the Form FDA 3674 Application.
 */
public class F3674_AppOutput extends PLG_AppOutput {
	/**
	 * This method generates the output form.
	 * @param aDigitalSignatureFile is the name of the file containing the digital signature.
	 * @param aDigitalSignaturePassword is the digital signature password.
	 * @return True if successfully completed, False if an error occurs.
	 */
	public boolean outputForm(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		// The output locations are read from inherited fields when this runs, so they must be set
		// before the call; a fresh F3674_FormOutput is built for each call.
		F3674_FormOutput mFormOutput = new F3674_FormOutput(
						this.dataStore, aDigitalSignatureFile, aDigitalSignaturePassword, 
						outputLocation, formLocation, tempLocation);
		
		return mFormOutput.fillForm();
	}
	
	public static void main(String[] args) {
		F3674_AppOutput mOutput = new F3674_AppOutput();
		mOutput.performTest();
		System.exit(0);
	}

	/**
	 * This method performs a test of the class methods.
	 */
	private void performTest() {
		String mStructXMLFileName = "";
		JFileChooser mFileChooser = new JFileChooser();
		mFileChooser.setCurrentDirectory(new java.io.File("."));
		mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		mFileChooser.setAcceptAllFileFilterUsed(false);
		mFileChooser.setApproveButtonMnemonic('s');
		mFileChooser.setApproveButtonToolTipText("Selects the file");
		mFileChooser.setDialogTitle("Select the Structured XML File to Output");
		// Cancelling the dialog or picking something that is not a regular file leaves the name
		// empty, which takes the cancelled branch below.
		if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION) {
			File mSelectedFile = mFileChooser.getSelectedFile();
			if (mSelectedFile != null && mSelectedFile.isFile()) {
				mStructXMLFileName = mSelectedFile.getAbsolutePath();
			}
		}
		
		if (mStructXMLFileName.length() > 0) {
			//Load Input File
			XML_DataStoreLoader mDataStoreLoader = new XML_DataStoreLoader(mStructXMLFileName);
			mDataStoreLoader.loadData();
			// The data store must be replaced before any output call, since outputForm reads
			// this.dataStore.
			this.setDataStore(mDataStoreLoader.getDataStore());
			
			//Generate Output
			outputLocation = "";
			tempLocation = "";
			formLocation = "";
			outputForm("JohnSmith.pfx", "password");
			// A second pass with empty file and password exercises the path with no digital
			// signature.
			outputForm("", "");    //Test with no digital signature
			
			JOptionPane.showMessageDialog(null, "Process Complete", "Message", JOptionPane.INFORMATION_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(null, "Process Cancelled", "Message", JOptionPane.INFORMATION_MESSAGE);
		}
		
		// The process exits here, so the exit in main after this call is never reached.
		System.exit(0);
	}

}
