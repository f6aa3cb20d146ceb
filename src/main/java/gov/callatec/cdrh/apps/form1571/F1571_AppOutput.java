/*
 * Passes a loaded data store to the 1571 form writer. outputForm gives F1571_FormOutput the
 * inherited dataStore, the output, form and temp locations, and a signing file and password, then
 * returns what fillForm reports. main runs a manual check: the user picks a structured XML file,
 * it is loaded into the data store, and the form is output. setDataStore must run before
 * outputForm, because the writer reads the current dataStore.
 */
package gov.callatec.cdrh.apps.form1571;

import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class F1571_AppOutput extends PLG_AppOutput
{
	/**
	 * Outputs the Form.
	 * @param aDigitalSignatureFile - the path and file name of the
	 * 	PFX file used for digitally signing the document.
	 * @param aDigitalSignaturePassword - the password used to access
	 * 	the PFX file.
	 * @return true if the form was successfully filled, false otherwise.
	*/
	public boolean outputForm (String aDigitalSignatureFile, String aDigitalSignaturePassword)
	{
		// A new writer is built on each call, so the data store and locations in effect at call
		// time are the ones used.
		F1571_FormOutput mFormOutput = new F1571_FormOutput (
			dataStore,
			aDigitalSignatureFile,
			aDigitalSignaturePassword,
			outputLocation,
			formLocation,
			tempLocation
		);
		return mFormOutput.fillForm();
	}

	public static void main (String[] args)
	{
		F1571_AppOutput mOutput = new F1571_AppOutput();
		mOutput.performTest();
		System.exit(0);
	}

	private void performTest()
	{
		String mStructXMLFileName;

		final JFileChooser mFileChooser;
		File mSelectedFile;

		mStructXMLFileName = "";

		mFileChooser = new JFileChooser();
		mFileChooser.setCurrentDirectory (new File ("."));
		mFileChooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
		mFileChooser.setAcceptAllFileFilterUsed (false);
		mFileChooser.setApproveButtonMnemonic ('s');
		mFileChooser.setApproveButtonToolTipText ("Selects the file");
		mFileChooser.setDialogTitle ("Select the Structured XML File to Output");
		if (mFileChooser.showDialog (null, "Select") == JFileChooser.APPROVE_OPTION) {
			mSelectedFile = mFileChooser.getSelectedFile();
			// Only an existing regular file counts; a cancel or a non-file choice leaves the name
			// empty and leads to the cancelled branch.
			if (mSelectedFile != null && mSelectedFile.isFile()) {
				mStructXMLFileName = mSelectedFile.getAbsolutePath();
			}
		}
		if (mStructXMLFileName.length() > 0) {
			XML_DataStoreLoader mDataStoreLoader = new XML_DataStoreLoader (mStructXMLFileName);
			mDataStoreLoader.loadData();
			this.setDataStore(mDataStoreLoader.getDataStore());

			// Empty strings are passed for all three locations, and F1571_FormOutput decides how
			// to resolve them.
			outputLocation = "";
			tempLocation = "";
			formLocation = "";
			// The boolean result is not checked, so the completion dialog appears whether or not
			// filling succeeded.
			outputForm ("JohnSmith.pfx", "password");
			JOptionPane.showMessageDialog (null, "Process Complete", "Message", JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			JOptionPane.showMessageDialog (null, "Process Cancelled", "Message", JOptionPane.INFORMATION_MESSAGE);
		}
		// The JVM exits here, so control never returns to main.
		System.exit (0);
	}
}
