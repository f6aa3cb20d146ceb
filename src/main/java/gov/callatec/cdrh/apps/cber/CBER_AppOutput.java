package gov.callatec.cdrh.apps.cber;

import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This class is a TEST CONTROLLER class for calling the individual modules of the program
 */
public class CBER_AppOutput extends PLG_AppOutput
{

	/**
	 * Controller method that generates Form 2567 and saves to a PDF
	 * @param aDigitalSignatureFile The location of the program's digital signature information
	 * @param aDigitalSignaturePassword The password of the program's digital signature information
	 * @return Indicates success for failure of the output
	 */
	public boolean outputForm2567(String aDigitalSignatureFile, String aDigitalSignaturePassword)
	{
		// Builds a fresh output object per call, so nothing carries over between runs; dataStore
		// and the three locations come from the inherited state at call time.
		CBER_Form2567Output mFormOutput = new CBER_Form2567Output(dataStore, aDigitalSignatureFile,
			aDigitalSignaturePassword, outputLocation, formLocation, tempLocation);
		
		return mFormOutput.outputReport();
	}


	/**
	 * Controller method that generates Form 356H and saves to a PDF
	 * @param aDigitalSignatureFile The location of the program's digital signature information
	 * @param aDigitalSignaturePassword The password of the program's digital signature information
	 * @return Indicates success for failure of the output
	 */
	public boolean outputForm356H(String aDigitalSignatureFile, String aDigitalSignaturePassword)
	{
		CBER_Form356HOutput mFormOutput = new CBER_Form356HOutput(dataStore, aDigitalSignatureFile,
			aDigitalSignaturePassword, outputLocation, formLocation, tempLocation);
		
		// Unlike Form 2567, this form is produced through fillForm rather than outputReport.
		return mFormOutput.fillForm();
	}


	/**
	 * Test entry point: exits explicitly because showing Swing dialogs can leave non-daemon
	 * threads running after main returns.
	 */
	public static void main(String[] args)
	{
		CBER_AppOutput mOutput = new CBER_AppOutput();

		mOutput.performTest();
		System.exit(0);
	}


	private void performTest()
	{
		String mStructXMLFileName = "";
		JFileChooser mFileChooser = new JFileChooser();

		mFileChooser.setCurrentDirectory(new File("."));
		mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		mFileChooser.setAcceptAllFileFilterUsed(false);
		mFileChooser.setApproveButtonMnemonic('s');
		mFileChooser.setApproveButtonToolTipText("Selects the file");
		mFileChooser.setDialogTitle("Select the CBER Structured XML File to Output");

		// Only an approved dialog with an existing regular file sets the name; cancel, or a
		// non-file selection, leaves it empty and falls through to the cancelled message.
		if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION)
		{
			File mSelectedFile = mFileChooser.getSelectedFile();
			if (mSelectedFile != null && mSelectedFile.isFile())
			{
				mStructXMLFileName = mSelectedFile.getAbsolutePath();
			}
		}

		if (mStructXMLFileName.length() > 0)
		{
			XML_DataStoreLoader mDataStoreLoader = new XML_DataStoreLoader(mStructXMLFileName);
			// The data must be loaded before the store is handed to setDataStore, since both
			// outputs read it when constructed.
			mDataStoreLoader.loadData();
			
			setDataStore(mDataStoreLoader.getDataStore());
			// The return values of both outputs are ignored, so "Process Complete" shows even when
			// a form fails.
			outputForm2567("SampleSigner.pfx", "password");
			outputForm356H("SampleSigner.pfx", "password");

			JOptionPane.showMessageDialog(null, "Process Complete",
				"Message", JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Process Cancelled",
				"Message", JOptionPane.INFORMATION_MESSAGE);
		}
	}


}
