package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilFileExt;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

public class SUB_Main extends ESF_Main {
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * An output method for the xml file. It writes the interim structured XML and then
	 * produces the package through the VAERS output module.
	 * @param aPackageFileName this is the file name for the package
	 * @param aPackageFileLocation this is the file location for the package
	 * @return results from doing the output. If a problem occurred, then the problem
	 * text will be returned. Otherwise, an empty String will be returned.
	 */
	public String createCBER_ICSR(String aPackageFileName, String aPackageFileLocation) {
		String mResult = "";
		// Write the interim structured XML output.
		IBF_OutputXMLStructuredData mOutputStructuredXMLData 
			= new IBF_OutputXMLStructuredData(
				IBF_Util.getTempLocation()+"structured.xml",
				getTreeList(),
				getTemplateItem());
		boolean mSuccess = mOutputStructuredXMLData.performOutput();
		// Now based upon the XML output, produce the final output.
		if (mSuccess) {
			String mPackageFileLocation 
				= IBF_UtilFile.checkFilePath(aPackageFileLocation);
			// May want to generate the string in another way
			// i.e. GUID from java.util.UUID class
			String mPackageFileName = IBF_UtilFile.replaceFileExtension(aPackageFileName, ".xml");
			String mSummaryWarningMessage = "There was a problem deleting the previously generated file: "+mPackageFileName;
			String mDetailWarningMessage = "The problem could be caused by:\n"
				+"- The file already being open within other software. Close the file within the other software and try again.\n"
				+"- You're not allowed to create/delete files within the output location. Contact "
				+" your system administrator to gets rights to the output location.";
			// The previously generated package is removed before it is rebuilt. If the delete
			// fails, the warning messages are passed along, nothing further is produced, and an
			// empty result is returned.
			boolean mContinue = IBF_UtilFileExt.deleteFile(mPackageFileLocation+mPackageFileName,
					"",mSummaryWarningMessage, mDetailWarningMessage);
			if (mContinue) {
				try {
					// The output module is loaded from a jar path relative to the working
					// directory, so the program must start in the folder that holds outvaers.jar.
					// A new class loader is created on every call.
					File jarfileobj = new File("outvaers.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.vaers.VAERS_AppOutput");
					// The module must implement PLG_AppOutput for this cast to succeed, but its
					// setters and output call are reached through reflection by name and parameter
					// types. Renaming or retyping them in the module causes a
					// NoSuchMethodException here.
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setOutputLocation", String.class); 
					// The output location is set to the temp location. The final package
					// destination is given separately through setPackageFileNameAndLocation.
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setPackageFileNameAndLocation", String.class, String.class); 
					mMethod.invoke(mOutput, mPackageFileName, mPackageFileLocation);
					mMethod = mClass.getMethod("outputPackage"); 
					Object mSuccessObject = mMethod.invoke(mOutput);					
					// Only a Boolean TRUE counts as success, so a null or non-Boolean return from
					// outputPackage is treated as failure.
					mSuccess = Boolean.TRUE.equals(mSuccessObject);
					if (!mSuccess) {
						mMethod = mClass.getMethod("getErrorText"); 
						Object mErrorText = mMethod.invoke(mOutput);					
						// The module's error text is expected to be an ArrayList of Strings. Any
						// other type makes the cast throw, and the catch block below handles it.
						ArrayList mErrorList = (ArrayList) mErrorText;
						if ((mErrorList != null) && (mErrorList.size()>0)) {
							String mIssueText = "";
							for ( int i = 0; i < mErrorList.size(); i++){
								mIssueText = (String)mErrorList.get(i);
								// Empty entries are skipped so they add no blank lines. Each kept
								// entry is appended to the result through addText with the
								// argument 2.
								if (mIssueText.length()>0) {
									mResult = IBF_UtilStr.addText(mResult, mIssueText,2);
								}
							}
						}
					}
				}
				catch (Exception e)
				{
					// On any exception, the message is returned as the result, logged, and shown
					// in a warning dialog. If the exception has no message, the returned result is
					// null.
					mResult = e.getMessage();
					System.out.println(e.getMessage());
					e.printStackTrace();
					StringBuilder sb = new StringBuilder();         
		            for (StackTraceElement se : e.getStackTrace())
		                sb.append(se.toString() + "\n");
					LOGGER.severe(sb.toString());
					LOGGER.log( Level.SEVERE, sb.toString(), e );
					JOptionPane.showMessageDialog(null, e.getMessage(), 
							"Warning Message", JOptionPane.WARNING_MESSAGE);	
				}
			}
		}
		else {
			// This text is returned when the interim structured XML could not be written, and in
			// that case no package is attempted.
			mResult = "Issue found in generating the interim structured XML output.";
		}
		return mResult;
	}

	/**
	 * Creates the FDA 1571 form. This is accomplished by writing the interim
	 * structured XML, loading it into a data store and passing that to the
	 * 1571 output module.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return indicates if the output was successfully completed.
	 */
	public boolean createCBER1571(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		boolean mResult = true;
		// The form is generated only after any earlier 1571.pdf in the output location has been
		// deleted. If the delete fails, the method returns the starting value of true without
		// producing anything.
		if (deleteReportFile(
				IBF_Util.getOutputLocation()+"1571.pdf",
				"1571.pdf")) {
			// Write the interim structured XML output.
			IBF_OutputXMLStructuredData mOutputStructuredXMLData 
				= new IBF_OutputXMLStructuredData(
					IBF_Util.getTempLocation()+"structured.xml",
					getTreeList(),
					getTemplateItem());
			boolean mSuccess = mOutputStructuredXMLData.performOutput();
			if (mSuccess) {
				// The structured.xml just written by performOutput is read back. The loader
				// therefore depends on performOutput finishing before this line runs.
				XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
				mParser.loadData();
			    XML_DataStore mDataStore = mParser.getDataStore();
				
			    // Generate the form.
			    if (mDataStore != null) {
					try {
						File jarfileobj = new File("out1571.jar");
						URL url = jarfileobj.toURI().toURL();
						URLClassLoader cl = new URLClassLoader(new URL[]{url});
						Class mClass = cl.loadClass("gov.callatec.cdrh.apps.form1571.F1571_AppOutput");
						PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
						Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
						mMethod.invoke(mOutput, mDataStore);
						mMethod = mClass.getMethod("setFormLocation", String.class); 
						// The setters are called before outputForm, which signs the form with the
						// given key file and password. The order matters because the module reads
						// these settings when it builds the form.
						mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
						mMethod = mClass.getMethod("setTempLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.getTempLocation());
						mMethod = mClass.getMethod("setOutputLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.getOutputLocation());
						mMethod = mClass.getMethod("outputForm", String.class, String.class); 
						mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
					}
					catch (Exception e)
					{
						mResult = false;
						System.out.println(e.getMessage());
						e.printStackTrace();
						LOGGER.log( Level.SEVERE, "An error occured", e );     
					}
			    }
				// The result depends on whether the form file was produced.
				File mFile = new File(IBF_Util.getOutputLocation()+"1571.pdf");
				// The return value comes only from whether 1571.pdf now exists in the output
				// location, so it overrides both the starting true and the false set in the catch
				// block. The earlier delete of the same file keeps a stale form from counting as
				// success.
				mResult = mFile.exists();
			}
		}
		return mResult;
	}

	/**
	 * Creates the FDA 3674 form. This is accomplished by writing the interim
	 * structured XML, loading it into a data store and passing that to the
	 * 3674 output module.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return indicates if the output was successfully completed.
	 */
	public boolean createCBER3674(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		boolean mResult = true;
		// The form is generated only after any earlier 3674.pdf in the output location has been
		// deleted. If the delete fails, the method returns the starting value of true without
		// producing anything.
		if (deleteReportFile(
				IBF_Util.getOutputLocation()+"3674.pdf",
				"3674.pdf")) {
			// Write the interim structured XML output.
			IBF_OutputXMLStructuredData mOutputStructuredXMLData 
				= new IBF_OutputXMLStructuredData(
					IBF_Util.getTempLocation()+"structured.xml",
					getTreeList(),
					getTemplateItem());
			boolean mSuccess = mOutputStructuredXMLData.performOutput();
			if (mSuccess) {
				XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
				mParser.loadData();
			    XML_DataStore mDataStore = mParser.getDataStore();
				
			    // Generate the form.
			    if (mDataStore != null) {
					try {
						File jarfileobj = new File("out3674.jar");
						URL url = jarfileobj.toURI().toURL();
						URLClassLoader cl = new URLClassLoader(new URL[]{url});
						Class mClass = cl.loadClass("gov.callatec.cdrh.apps.form3674.F3674_AppOutput");
						PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
						Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
						mMethod.invoke(mOutput, mDataStore);
						mMethod = mClass.getMethod("setFormLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
						mMethod = mClass.getMethod("setTempLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.getTempLocation());
						mMethod = mClass.getMethod("setOutputLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.getOutputLocation());
						mMethod = mClass.getMethod("outputForm", String.class, String.class); 
						mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
					}
					catch (Exception e)
					{
						mResult = false;
						System.out.println(e.getMessage());
						e.printStackTrace();  
						LOGGER.log( Level.SEVERE, "An error occured", e );     
					}
			    }
				// The result depends on whether the form file was produced.
				File mFile = new File(IBF_Util.getOutputLocation()+"3674.pdf");
				// The return value comes only from whether 3674.pdf now exists in the output
				// location, so it overrides both the starting true and the false set in the catch
				// block. The earlier delete of the same file keeps a stale form from counting as
				// success.
				mResult = mFile.exists();
			}
		}
		return mResult;
	}

	/**
	 * An output method that writes the interim structured XML and then produces
	 * the SADR package through the SADR output module.
	 * @param aPackageFileLocationName this is the file location for the package
	 * @param aGUID this is the GUID used for the package file name
	 * @return results from doing the output. If the output module reported problems,
	 * then the problem text will be returned. Otherwise, an empty String will be returned.
	 */
	public String createCDER_SADR(String aPackageFileLocationName, String aGUID) {
		String mResult = "";
		// Write the interim structured XML output.
		IBF_OutputXMLStructuredData mOutputStructuredXMLData 
		= new IBF_OutputXMLStructuredData(
			IBF_Util.getTempLocation()+"structured.xml",
			getTreeList(),
			getTemplateItem());
		boolean mSuccess = mOutputStructuredXMLData.performOutput();
		// Now based upon the XML output, produce the final output.
		if (mSuccess) {
			try {
					File jarfileobj = new File("outsadr.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.sadr.SADR_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setPackageFileNameAndLocation", String.class, String.class); 
					// The package file is named after the GUID. For example, a GUID of "abc"
					// produces "abc.xml" in aPackageFileLocationName.
					mMethod.invoke(mOutput, aGUID+".xml", aPackageFileLocationName);
					mMethod = mClass.getMethod("outputPackage", String.class); 
					Object mReturn = mMethod.invoke(mOutput, aGUID);
					// Only a Boolean TRUE counts as success, so a null or non-Boolean return from
					// outputPackage is treated as failure.
					mSuccess = Boolean.TRUE.equals(mReturn);
					if (!mSuccess) {
						mMethod = mClass.getMethod("getErrorText"); 
						Object mErrorText = mMethod.invoke(mOutput);					
						ArrayList mErrorList = (ArrayList) mErrorText;
						if ((mErrorList != null) && (mErrorList.size()>0)) {
							String mIssueText = "";
							for ( int i = 0; i < mErrorList.size(); i++){
								mIssueText = (String)mErrorList.get(i);
								if (mIssueText.length()>0) {
									mResult = IBF_UtilStr.addText(mResult, mIssueText,2);
								}
							}
						}
						// Delete the package directory.
						IBF_UtilFile.deleteDirectory(aPackageFileLocationName);
					}
				}
				catch (Exception e)
				{
					// An exception returns an empty result, which callers cannot tell apart from
					// success. Only the log records the failure.
					mResult = "";
					System.out.println(e.getMessage());
					e.printStackTrace(); 
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
		return mResult;
	}

	/**
	 * An output method that writes the interim structured XML, loads it into a data
	 * store and produces the SPL report through the SPL output module.
	 * @param aGUID this is a GUID number generated within the application
	 * @return false if an error occurred while calling the output module,
	 * otherwise true.
	 */
	public boolean createCDER_SPL_HL7(String aGUID) {
		boolean mResult = true;
		// Write the interim structured XML output.
		IBF_OutputXMLStructuredData mOutputStructuredXMLData 
		= new IBF_OutputXMLStructuredData(
			IBF_Util.getTempLocation()+"structured.xml",
			getTreeList(),
			getTemplateItem());
		boolean mSuccess = mOutputStructuredXMLData.performOutput();
		// Now based upon the XML output, produce the final output.
		if (mSuccess) {
			// Load data from the generated structured XML.
			XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
			// Loading starts at the "document" element of the structured XML rather than at its
			// root.
			mParser.setStartElementName("document");
			mParser.loadData();
			XML_DataStore mDataStore = mParser.getDataStore();
			// Generate the package.
			if (mDataStore != null) {
				// The data store is given the path of the structured XML under the key
				// "originalFile" so the SPL module can read the source file itself.
				mDataStore.putValue("originalFile",IBF_Util.getTempLocation()+"structured.xml");
				try {
					File jarfileobj = new File("outspl.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.spl.SPL_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
					mMethod.invoke(mOutput, mDataStore);
					mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setPackageFileNameAndLocation", String.class, String.class); 
					// The report package goes to the pack location as GUID plus ".xml", while temp
					// files and module output stay in the temp location.
					mMethod.invoke(mOutput, aGUID+".xml", IBF_Util.getPackLocation());
					mMethod = mClass.getMethod("outputReport", String.class); 
					// The return value of outputReport is ignored, so this method returns false
					// only when an exception is thrown.
					mMethod.invoke(mOutput, aGUID);
				}
				catch (Exception e)
				{
					mResult = false;
					System.out.println(e.getMessage());
					e.printStackTrace(); 
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
		}
		return mResult;
	}

	/**
	 * Creates the administrative cover sheet PDF.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return indicates if the output was successfully completed.
	 */
	public boolean createCVMAdminCoverSheet(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		boolean mResult = false;
		// The cover sheet is built from the existing structured.xml without rewriting it first.
		// That file must already have been produced by an earlier output call.
		if (deleteReportFile(
				IBF_Util.getTempLocation()+"AdministrativeCover_H.pdf",
				"AdministrativeCover_H.pdf")) {
			// This reads the structured.xml left by an earlier output call. If that file is absent
			// and the loader yields no data store, no form is generated and the result is false.
			XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
			mParser.loadData();
			XML_DataStore mDataStore = mParser.getDataStore();
			// Generate the form.
			if (mDataStore != null) {
				try {
					File jarfileobj = new File("outcvm.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cvm.CVM_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
					mMethod.invoke(mOutput, mDataStore);
					mMethod = mClass.getMethod("setFormLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
					mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("outputFormAdminH", String.class, String.class); 
					mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
				}
				catch (Exception e)
				{
					mResult = false;
					System.out.println(e.getMessage());
					e.printStackTrace();  
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
			// The result depends on whether the form file was produced.
			File mFile = new File(IBF_Util.getTempLocation()+"AdministrativeCover_H.pdf");
			// The return value comes only from whether the cover sheet exists in the temp
			// location, which is where the delete above and the module's output location both
			// point.
			mResult = mFile.exists();
		}
		return mResult;
	}

	/**
	 * Method will create the 356h form. What this involves is loading the
	 * structured XML into a data store and passing it to the CBER output module.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return indicates if the output was successfully completed.
	 */
	public boolean create356H(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		boolean mResult = false;
		// The 356h form is built from the existing structured.xml without rewriting it first. That
		// file must already have been produced by an earlier output call.
		if (deleteReportFile(
				IBF_Util.getTempLocation()+"356h.pdf",
				"356h.pdf")) {
			XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
			mParser.loadData();
			XML_DataStore mDataStore = mParser.getDataStore();
			// Generate the form.
			if (mDataStore != null) {
				try {
					File jarfileobj = new File("outcber.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cber.CBER_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
					mMethod.invoke(mOutput, mDataStore);
					mMethod = mClass.getMethod("setFormLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
					mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("outputForm356H", String.class, String.class); 
					mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
				}
				catch (Exception e)
				{
					mResult = false;
					System.out.println(e.getMessage());
					e.printStackTrace();  
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
			// The result depends on whether the form file was produced.
			File mFile = new File(IBF_Util.getTempLocation()+"356h.pdf");
			// The return value comes only from whether 356h.pdf exists in the temp location, which
			// is where the delete above and the module's output location both point.
			mResult = mFile.exists();
		}
		return mResult;
	}

	/**
	 * Method will create the 2567 form. What this involves is loading the
	 * structured XML into a data store and passing it to the CBER output module.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return true once the previous report file was deleted, otherwise false.
	 */
	public boolean create2567(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		boolean mResult = false;
		// The earlier 2567.pdf is deleted from the output location, but the module below writes to
		// the temp location.
		if (deleteReportFile(
				IBF_Util.getOutputLocation()+"2567.pdf",
				"2567.pdf")) {
			XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
			mParser.loadData();
			XML_DataStore mDataStore = mParser.getDataStore();
			// Generate the form.
			if (mDataStore != null) {
				try {
					// The 356h and 2567 forms share the CBER module in outcber.jar and differ only
					// in the output method that is called.
					File jarfileobj = new File("outcber.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cber.CBER_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
					mMethod.invoke(mOutput, mDataStore);
					mMethod = mClass.getMethod("setFormLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
					mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					// The module writes to the temp location, so the file deleted from the output
					// location above is not the one produced here.
					mMethod = mClass.getMethod("outputForm2567", String.class, String.class); 
					mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
				}
				catch (Exception e)
				{
					mResult = false;
					System.out.println(e.getMessage());
					e.printStackTrace(); 
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
			// Once the previous file has been deleted, this method returns true whether or not the
			// data store loaded or the module call threw.
			mResult = true;
		}
		return mResult;
	}
	
}
