package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * SPL_AppOutput class to generate the output documents.
 * 1. HL7 XML Output Document
 */
public class SPL_AppOutput extends PLG_AppOutput {
	
	/**
	 * Name of the output file written for HL7 data.
	 */
	public static final String FILENAME_HL7_DATA = "HL7 Final Output.xml";
	


	/*
	 * Invoke the specific Report Builder for the process 
	 */
 	
	public boolean outputReport( String guidName ){
 	    // The HL7 output takes the package location, the GUID and the data store, so setDataStore
 	    // must be called before this.
 	    SPL_HL7Output mFormOutput = new SPL_HL7Output( packageOutputLocation, guidName, dataStore );
 		return mFormOutput.outputHL7();
    }

     
    // Does nothing.
    public void  setHL7OutputLocation ( String aHL7OutputLocation ) {        
    }

 	/**
 	 * Runs the file chooser and the output, then exits the JVM.
 	 */
 	public static void main(String[] args)
 	{   
 		SPL_AppOutput mOutput = new SPL_AppOutput();
 		mOutput.perform();
 		System.exit(0);
 	}
 	
 	/**
 	 * Ends with System.exit whether the run completed or was cancelled.
 	 */
 	private void perform() {
 		String mStructXMLFileName = "";
 		File mSelectedFile = null;
 		

			//Chooses File.
			JFileChooser mFileChooser = new JFileChooser();
			// Sets current directory.
			mFileChooser.setCurrentDirectory(new File("."));
			// Sets to only open files.
			mFileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
			// With the all-files filter turned off and no other filter added, the dialog shows
			// every file.
			mFileChooser.setAcceptAllFileFilterUsed( false );
			mFileChooser.setApproveButtonMnemonic('S');
			mFileChooser.setApproveButtonToolTipText("Selects the file");
			mFileChooser.setDialogTitle("Select the Structured XML File to Output");
	
			// Show the dialog.
			if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION) {
				// Retrieves selected file.
				mSelectedFile = mFileChooser.getSelectedFile();
				// If it is a file.
				if ((mSelectedFile != null) && (mSelectedFile.isFile())) {
					
					// Gets the absolute path of the selected file.
					mStructXMLFileName = mSelectedFile.getAbsolutePath();
					
				} //End if statement.
			} // End if statement.	
			
			// The name stays empty when the dialog was cancelled or the choice is not a regular
			// file, and either case counts as cancelled.
			if ( mStructXMLFileName.length() > 0 ) {
				
			 	// Load the Data Store from the File
				XML_DataStoreLoader mDataStoreLoader = 	new XML_DataStoreLoader( mStructXMLFileName );
				// Loading starts from the "document" element of the selected file.
				mDataStoreLoader.setStartElementName( "document" );			 
				mDataStoreLoader.loadData(); 
			 	XML_DataStore HL7Data = mDataStoreLoader.getDataStore();
			 	
			 	// get a Random GUID ID
			 	String randomGUID = new IBF_UtilGUID().getGUID(); 
			 	
			 	// Set the GUID and the Original File Name
			 	HL7Data.putValue( SPL_DataMap.DATA_ID, randomGUID);
			 	// The id and original file name are put in after loading, so they replace any
			 	// same-named values read from the file.
			 	HL7Data.putValue(SPL_DataMap.DATA_ORIGINAL_FILE, mSelectedFile.getAbsolutePath() );
			 	
			 	setDataStore( HL7Data );
			 	// The call does nothing, so the output location stays as inherited.
			 	setHL7OutputLocation( "" );
			 	
			 	// The same GUID is used as the document id and passed as the output name, so the
			 	// two always match.
			 	outputReport( randomGUID );
			 	
			 	JOptionPane.showMessageDialog( null, "Process Complete", "Message", 
			    		 JOptionPane.INFORMATION_MESSAGE );
			} else {
				JOptionPane.showMessageDialog( null, "Process Cancelled", "Message", 
						JOptionPane.INFORMATION_MESSAGE );
			}


 		System.exit(0);
 	}
	
}
