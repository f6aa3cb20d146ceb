package gov.callatec.cdrh.apps.cvm;

import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

///////////////////////////////////////////////////////////////////////////////
/// CLASS CVM_AppOutput
///
/// Class that implements the application PLG output functions for CVM
/// applications.
///////////////////////////////////////////////////////////////////////////////

public class CVM_AppOutput extends PLG_AppOutput {

  /**
   * Fills the admin form, then records its submission purpose in structured.xml under the output
   * location. Returns true only if both steps succeed; a failed fill skips the XML update
   * entirely.
   */
  public boolean outputFormAdminH(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
    //create the CVM Form Admin Output Object
    CVM_FormAdminOutput mFormOutput = new CVM_FormAdminOutput(dataStore, aDigitalSignatureFile, aDigitalSignaturePassword, outputLocation, formLocation, tempLocation);
    
    //fill in the CVM Form
    boolean mSuccess = mFormOutput.fillForm();
    
    //If the form was successfully filled, update the structured XML
    //with the submission purpose
    if (mSuccess) {
    	// The purpose is read back from the form output object after filling, so this call must
    	// come after fillForm and only when it succeeded.
    	String mSubPurpose = mFormOutput.getSubmissionPurpose();
    	// The file path is built by plain concatenation, so outputLocation must already end with a
    	// separator, or be empty, in which case structured.xml is taken from the working
    	// directory.
    	CVM_UpdateStructuredXMLFile mUpdateStructuredXML = new CVM_UpdateStructuredXMLFile(mSubPurpose, (outputLocation + "structured.xml"));
    	mSuccess = mUpdateStructuredXML.processUpdate();	
    }
    
    // False means either the form fill or the XML update failed; the caller cannot tell which from
    // this value alone.
    return(mSuccess);
  }

  /**
   * Builds the certification text as one HTML string for display. Office and program codes both
   * being present takes priority over the document type. A cert type other than 0 to 4 yields only
   * the empty HTML wrapper.
   */
  public String getCertificationText() {
    // Both values are used with isEmpty below, so the data store must return an empty string
    // rather than null for a missing key.
    String mOfficeCode = dataStore.getValue(CVM_DataMap.DATA_CORE_OFFICE_CODE);
    String mProgramCode = dataStore.getValue(CVM_DataMap.DATA_CORE_PROGRAM_CODE);

    // The closing tags appended at the end are lowercase while these are uppercase; HTML tags are
    // case-insensitive, so the pair still matches.
    String mResult = "<HTML><BODY style=\"font-family: arial, helvetica, sans-serif; font-size: medium\">";

    //check the office and program to determine which cert text to use
    if ( (!mOfficeCode.isEmpty()) && (!mProgramCode.isEmpty()) ) {
	    //add paragraph
	    mResult += "<p>" + "I certify that: " + "</p>";
		    
	    //add bullets    
	    mResult += "<ul>";
	    mResult += "<li>" + "I have personally reviewed this submission (or received assurances from qualified personnel) and determined that this submission and all supporting data are true, accurate, and complete to the best of my knowledge and belief," + "</li>";
		mResult += "<li>" + "I am aware there are significant penalties for submitting false information, including the possibility of fine and imprisonment for knowing and willful violations (18 U.S.C. \u00a7 1001)." + "</li>";
		mResult += "</ul>";
    }
    else {
	    // The sub type code is converted before it is passed on, so getCertificationTextType
	    // receives the converted value, not the raw stored code.
	    String mDocType = dataStore.getValue(CVM_DataMap.DATA_CORE_DOC_TYPE);
	    String mSubTypeCode = CVM_Util.getSubTypeFromCode(dataStore.getValue(CVM_DataMap.DATA_CORE_SUB_TYPE_CODE));
	    int mCertType = CVM_Util.getCertificationTextType(mDocType, mSubTypeCode);
	    // Types 0 and 1 share the same four certify bullets; they differ only in the agree list,
	    // where type 1 adds the scheduling and change-notification items.
	    if (mCertType == CVM_Util.CERT_TYPE_ONADE_SIMPLE) {
	    	//add paragraph
	    	mResult += "<p>" + "I certify that:" + "</p>";

	    	//add bullets    
	    	mResult += "<ul>";
	    	mResult += "<li>" + "I have personally reviewed this submission (or received assurances from qualified personnel) and determined that this submission and all supporting data are true, accurate, and complete to the best of my knowledge and belief," + "</li>";
	    	mResult += "<li>" + "For any information submitted by reference in this submission, I/we have submitted to FDA documentation granting the right of reference and I/we have confirmed to the best of our ability that the information contained in the referenced file is true, accurate, and complete," + "</li>";
	    	mResult += "<li>" + "No services of any person debarred under section 306(a) of the Federal Food, Drug, and Cosmetic Act have been used in any capacity related to this submission, and" + "</li>";
	    	mResult += "<li>" + "I am aware there are significant penalties for submitting false information, including the possibility of fine and imprisonment for knowing and willful violations (18 U.S.C. \u00a7 1001)." + "</li>";
	    	mResult += "</ul>";

	    	//add paragraph
	    	mResult += "<p>" + "Further, I agree:" + "</p>";

	    	//add bullets    
	    	mResult += "<ul>";
	    	// The trailing period ends the only agree item here, while type 1 uses a comma because
	    	// more items follow.
	    	mResult += "<li>" + "To comply with all applicable statutes and regulations governing the investigational use and approval of new animal drugs" + "." + "</li>";
	    	mResult += "</ul>";
	    }
	    else if (mCertType == CVM_Util.CERT_TYPE_ONADE_EXTENDED) {
	    	//add paragraph
	    	mResult += "<p>" + "I certify that:" + "</p>";

	    	//add bullets    
	    	mResult += "<ul>";
	    	mResult += "<li>" + "I have personally reviewed this submission (or received assurances from qualified personnel) and determined that this submission and all supporting data are true, accurate, and complete to the best of my knowledge and belief," + "</li>";
	    	mResult += "<li>" + "For any information submitted by reference in this submission, I/we have submitted to FDA documentation granting the right of reference and I/we have confirmed to the best of our ability that the information contained in the referenced file is true, accurate, and complete," + "</li>";
	    	mResult += "<li>" + "No services of any person debarred under section 306(a) of the Federal Food, Drug, and Cosmetic Act have been used in any capacity related to this submission, and" + "</li>";
	    	mResult += "<li>" + "I am aware there are significant penalties for submitting false information, including the possibility of fine and imprisonment for knowing and willful violations (18 U.S.C. \u00a7 1001)." + "</li>";
	    	mResult += "</ul>";

	    	//add paragraph
	    	mResult += "<p>" + "Further, I agree:" + "</p>";

	    	//add bullets    
	    	mResult += "<ul>";
	    	mResult += "<li>" + "To comply with all applicable statutes and regulations governing the investigational use and approval of new animal drugs" + "," + "</li>";
	    	mResult += "<li>" + "Not to market this drug product until the Drug Enforcement Administration makes a final scheduling under the Controlled Substances Act, and" + "</li>";
	    	mResult += "<li>" + "To notify FDA of any change to an approved application." + "</li>";
	    	mResult += "</ul>";
	    }
	    else if (mCertType == CVM_Util.CERT_TYPE_MIF) {
	    	//add paragraph
	        mResult += "<p>" + "I certify that:" + "</p>";

	        //add bullets    
	        mResult += "<ul>";
	        mResult += "<li>" + "I have personally reviewed this submission (or received assurances from qualified personnel) and determined that this submission and all supporting data are true, accurate, and complete to the best of my knowledge and belief," + "</li>";
	        // Type 2 refers to the MIF instead of a general referenced file and drops the
	        // debarment bullet, so it keeps three certify bullets.
	        mResult += "<li>" + "For any information submitted by reference from another Minor species Index File (MIF), I/we have submitted to FDA documentation granting the right of reference to the MIF and I/we have confirmed to the best of our ability that the information contained in the referenced file is true, accurate, and complete, and" + "</li>";
	        mResult += "<li>" + "I am aware there are significant penalties for submitting false information, including the possibility of fine and imprisonment for knowing and willful violations (18 U.S.C. \u00a7 1001)." + "</li>";
	        mResult += "</ul>";

	        //add paragraph
	        mResult += "<p>" + "Further, I agree:" + "</p>";

	        //add bullets    
	        mResult += "<ul>";
	        mResult += "<li>" + "To comply with all applicable statutes and regulations governing indexing of new animal drugs" + ", and" + "</li>";
	        mResult += "<li>" + "To notify FDA of any change to an indexed drug." + "</li>";
	        mResult += "</ul>";
	    }
	    else if (mCertType == CVM_Util.CERT_TYPE_OSC_SIMPLE) {
	    	//add paragraph
	    	mResult += "<p>" + "I certify that information in this submission and in all supporting data, to the best of my knowledge and belief, is true, accurate, and complete." + "</p>";
	    	mResult += "<p>" + "WARNING: A willfully false certification is a criminal offense. U.S. Code, Title 18, Sec. 1001." + "</p>";
	    }
	    else if (mCertType == CVM_Util.CERT_TYPE_OSC_EXTENDED) {	 
	    	//get the firm name, common name and intended use
	    	String mFirmName = dataStore.getOrganizationName(CVM_DataMap.DATA_CORE_FIRM);
	        // The substance name is taken from the submission purpose key, not the common name
	        // key, even though the variable is called mCommonName.
	        String mCommonName = dataStore.getValue(CVM_DataMap.DATA_GENERAL_PURPOSE);
	        String mIntendedUse = dataStore.getValue(CVM_DataMap.DATA_GENERAL_INTENDED_USE);
	        
	        // Both the substance and the intended use must be non-empty to use the substituted
	        // text; otherwise this falls back to the same generic text as type 3.
	        if ( (mCommonName.length() > 0) && (mIntendedUse.length() > 0) ) {
	        	//create the cert text with correct substitutions
	        	String mCertText = "I certify that I am informing FDA that ~FIRM~ has concluded that the intended use of ~SUBSTANCE~, as discussed in this notice, is exempt from the premarket approval requirements of section 409 of the Federal Food, Drug, and Cosmetic Act because the intended use is generally recognized as safe. I also certify that information in this submission and in all supporting data, to the best of my knowledge and belief, is true, accurate, and complete.";
	        	// replaceAll treats its replacement as a regex replacement string, so a firm name
	        	// containing '$' or '\' is interpreted specially or throws. A null firm name also
	        	// throws here.
	        	mCertText = mCertText.replaceAll("~FIRM~", mFirmName);
	        	mCertText = mCertText.replaceAll("~SUBSTANCE~", mCommonName);

	        	//add paragraph
	        	mResult += "<p>" + mCertText + "</p>";	
	        	
	        	//add bullets
	        	mResult += "<ul>";
	        	// The intended use is inserted as raw HTML without escaping, so any markup in it
	        	// is rendered as markup.
	        	mResult += "<li>" + mIntendedUse + "</li>";
	        	mResult += "</ul>";
	        	
	        	//add a paragraph
	        	mResult += "<p>" + "WARNING: A willfully false certification is a criminal offense. U.S. Code, Title 18, Sec. 1001." + "</p>";
	        }
	        else {
	        	//add paragraph
	        	mResult += "<p>" + "I certify that information in this submission and in all supporting data, to the best of my knowledge and belief, is true, accurate, and complete." + "</p>";
	        	mResult += "<p>" + "WARNING: A willfully false certification is a criminal offense. U.S. Code, Title 18, Sec. 1001." + "</p>";
	        }
	    }
	}

    // Every branch, including an unknown cert type, reaches this line, so the returned string is
    // always a complete HTML document.
    mResult += "</body></html>";
    
    return mResult;
    
  }

  //main, used for testing only
  public static void main (String args[]) {
	//Instantiate the application output
	CVM_AppOutput mOutput = new CVM_AppOutput();

	//let the app output perform the test
	mOutput.performTest();
	
	// Exits explicitly because the Swing dialogs can leave non-daemon threads running after main
	// returns.
	System.exit(0);
  }
  
  /**
   * Manual test harness. It loads a chosen structured XML file, runs the admin output with empty
   * locations, and reports completion; the boolean result of outputFormAdminH is ignored.
   */
  private void performTest() {
	//declare and init a string for the xml file name
	String mStructXMLFileName = "";

	//create the file chooser
	JFileChooser mFileChooser = new JFileChooser();
	// Starts the chooser in the current working directory.
	mFileChooser.setCurrentDirectory(new File("."));
	mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	// With the all-files filter disabled and no other filter added, the chooser lists no file type
	// filter.
	mFileChooser.setAcceptAllFileFilterUsed(false);
	mFileChooser.setApproveButtonMnemonic('s');
	mFileChooser.setApproveButtonToolTipText("Selects the file");
	mFileChooser.setDialogTitle("Select the CVM Structured XML File to Output");

	//prompt the user for a file
	int mFlag = mFileChooser.showDialog(null, "Select");

	//if the user made a selection
	if (mFlag == JFileChooser.APPROVE_OPTION) {
		//get the selected file
		File mSelectedFile = mFileChooser.getSelectedFile();
			
		//if the selectedFile not null
		if (mSelectedFile != null) {
			//verify the selection is a file
			if (mSelectedFile.isFile()) {
				//get and store the file name
				mStructXMLFileName = mSelectedFile.getAbsolutePath();
			} 
		}
	}

	//if the user entered the file name
	if (mStructXMLFileName.length() > 0) {
		//load the structured XML file into the DataStore
		XML_DataStoreLoader mDataStoreLoader = new XML_DataStoreLoader(mStructXMLFileName);
		// The data must be loaded before getDataStore is called, or the store set below would be
		// empty.
		mDataStoreLoader.loadData();
		// This data store replaces any previous one and must be set before outputFormAdminH, which
		// reads it through dataStore.
		this.setDataStore(mDataStoreLoader.getDataStore());
	    
		//set the output location	
		this.setOutputLocation("");
	    
		//set the temp location
	    this.setTempLocation("");

	    //set the form location
	    this.setFormLocation("");

   		//test the Form Admin output
		this.outputFormAdminH("TestSigner.pfx", "password");

		//indicate the Form Admin output test is complete
		JOptionPane.showMessageDialog(null, "Process Complete",  "Message", JOptionPane.INFORMATION_MESSAGE);
			
	} else {
		//no XML file was passed in, wrap up by indicating we were cancelled
		JOptionPane.showMessageDialog(null, "Process Cancelled",  "Message", JOptionPane.INFORMATION_MESSAGE);
	}		  
  }

}
