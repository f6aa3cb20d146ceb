/*
 * Writes the 3500A form PDF and the HL7 ICSR submission package from a structured XML file. Report
 * output loads the file into a data store through XML_DataStoreLoader, starting at the batch
 * element, stores it on this object and hands it to OSB_FormOutput. Package output loads the same
 * file through OSB_ICSRDataLoader and has the resulting ICSR list write a batch HL7 message. The
 * no-argument variants both default to structured.xml in the temp location, and main runs the
 * package and then the report with output names placed in that same folder.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Outputs the 3500A report and the HL7 submission package.
 * 
 */
public class OSB_AppOutput extends PLG_AppOutput {

	/**
	 * Default names used when the inherited output file name fields are empty.
	 */
	public static final String FILENAME_REPORT_BLANK = "3500A_blank.pdf";
	public static final String FILENAME_REPORT_DATA = "3500A.pdf";

	public static final String FILENAME_HL7 = "ICSR_HL7.xml";

	private String hl7OutputLocation;

	public OSB_AppOutput() {
	}

	public boolean outputBlankReport() {
		String mOutputFileName;
		// An empty configured name falls back to the default, so with no name set and a report
		// location of L the PDF goes to L combined with 3500A_blank.pdf.
		if (blankReportOutputFileName.length() > 0) {
			mOutputFileName = blankReportOutputFileName;
		} else {
			mOutputFileName = FILENAME_REPORT_BLANK;
		}

		// Renders from whatever data store this object already holds; nothing is loaded here, so a
		// store must be set first.
		OSB_FormOutput mFormOutput = new OSB_FormOutput(IBF_UtilFile
				.combinePathAndFileName(reportOutputLocation, mOutputFileName),
				dataStore);
		return mFormOutput.outputReport();
	}

	public boolean outputReport() {
		// The temp location is joined to the file name by plain concatenation, so it must end in a
		// path separator for the file to land inside that folder.
		String mStructXMLFileName = IBF_Util.getTempLocation() + "structured.xml";
		return outputReport(mStructXMLFileName);
	}

	/**
	 * Loads the data store from the given file and replaces this object's store before rendering,
	 * so a store set earlier is discarded; an empty file name returns false without writing
	 * anything.
	 */
	public boolean outputReport(String mStructXMLFileName) {
		
		OSB_AppOutput mOutput = new OSB_AppOutput();
		mOutput.setReportFileNameAndLocation(FILENAME_REPORT_DATA, IBF_Util
				.getTempLocation());
		String mOutputFileName;

		// Same fallback as the blank report: an empty configured name means 3500A.pdf in the
		// report output location.
		if (reportOutputFileName.length() > 0) {
			mOutputFileName = reportOutputFileName;
		} else {
			mOutputFileName = FILENAME_REPORT_DATA;
		}

		if (mStructXMLFileName.length() > 0) {
			XML_DataStoreLoader mDataStoreLoader = new XML_DataStoreLoader(
					mStructXMLFileName);
			mDataStoreLoader.setStartElementName("batch");
			mDataStoreLoader.loadData();
			setDataStore(mDataStoreLoader.getDataStore());

			setGeneratedBy("FDA eSubmitter Generated Form 3500A");

			OSB_FormOutput mFormOutput = new OSB_FormOutput(IBF_UtilFile
					.combinePathAndFileName(reportOutputLocation,
							mOutputFileName), dataStore);
			if (generatedBy.length() > 0) {
				mFormOutput.setFormGeneratedBy(generatedBy);
			}
			System.out.println("Process successfull");
			// The result is whatever the form output reports; the success line above is printed
			// before rendering starts.
			return mFormOutput.outputReport(mStructXMLFileName);
		} else {
			System.out.println("Process failed");
			return false;
		}
	}	

	public void setHL7OutputLocation(String aHL7OutputLocation) {
	}

	public boolean outputHL7ICSR() {		
		return true;
	}

	/**
	 * Uses the temp folder both as the source of structured.xml and as the destination folder of
	 * the HL7 package.
	 */
	public boolean outputPackage() {

		String mStructXMLFileName = IBF_Util.getTempLocation() + "structured.xml";
		
		String mStructXMLFolder = IBF_Util.getTempLocation();
		
		return outputPackage(mStructXMLFileName, mStructXMLFolder);
		
	}

	/**
	 * The package is built by a fresh instance whose package name is FILENAME_HL7 and whose
	 * location is the given folder, so the package settings already on this object do not affect
	 * the result.
	 */
	public boolean outputPackage(String mStructXMLFileName, String mStructXMLFolder) {

		 OSB_AppOutput mOutput = new OSB_AppOutput();
		 
		 if (mStructXMLFileName.length() > 0) {
			 
			 mOutput.setPackageFileNameAndLocation(FILENAME_HL7, mStructXMLFolder);
			 
			 if( mOutput.buildPackageOutputs(mStructXMLFileName) ) {
				System.out.println("Process successfull");
			 	return true;
			 } else {
			 	System.out.println("Process failed");
			 	return false;
			 }
		}
		// An empty source file name returns false without building anything.
		return false;
	}

	/**
	 * Both outputs read the default temp structured.xml, and the process then exits with status 0
	 * whatever either call returned.
	 */
	public static void main(String[] args) {
		
		OSB_AppOutput mOutput = new OSB_AppOutput();
		mOutput.setReportFileNameAndLocation(FILENAME_REPORT_DATA, IBF_Util
				.getTempLocation());

		mOutput.setPackageFileNameAndLocation(FILENAME_HL7,IBF_Util.getTempLocation());

		mOutput.outputPackage();

		mOutput.outputReport();
		
		System.exit(0);
	}

	/**
	 * Shows a file dialog for a structured XML file; if the dialog is cancelled or the choice is
	 * not a regular file, the default temp path is kept.
	 */
	private void performTest(OSB_AppOutput mOutput) {
		String mStructXMLFileName = IBF_Util.getTempLocation() + "structured.xml";
		JFileChooser mFileChooser = new JFileChooser();
		mFileChooser.setCurrentDirectory(new java.io.File("."));
		mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		mFileChooser.setAcceptAllFileFilterUsed(false);
		mFileChooser.setApproveButtonMnemonic('s');
		mFileChooser.setApproveButtonToolTipText("Selects the file");
		mFileChooser
				.setDialogTitle("Select the 3500A Structured XML File to Output");
		if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION) {
			File mSelectedFile = mFileChooser.getSelectedFile();
			if (mSelectedFile != null && mSelectedFile.isFile()) {
				mStructXMLFileName = mSelectedFile.getAbsolutePath();
			}
		}

		if (mStructXMLFileName.length() > 0) {
			XML_DataStoreLoader mDataStoreLoader = new XML_DataStoreLoader(
					mStructXMLFileName);
			mDataStoreLoader.setStartElementName("batch");
			mDataStoreLoader.loadData();
			this.setDataStore(mDataStoreLoader.getDataStore());
			// The report location is set to an empty string here, so the PDF name is combined with
			// no folder.
			this.setReportFileNameAndLocation(FILENAME_REPORT_DATA, "");
			this.setGeneratedBy("FDA eSubmitter Generated Form 3500A");

			this.outputReport();
		} else {
			JOptionPane.showMessageDialog(null, "Process Cancelled", "Message",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Returns false when the source file fails to load or yields no ICSR list, so true means
	 * the message output reported success.
	 */
	public boolean buildPackageOutputs(String aSourceXMLFile) {
		// Stays false unless the loader succeeds, returns a list and the list writes the message.
		boolean mResult = false;

		System.out.println("Packaging eMDR submission...");
		System.out.println("...loading structured xml file");
		OSB_ICSRDataLoader mICSRDataLoader = new OSB_ICSRDataLoader();

		if (mICSRDataLoader.loadData(aSourceXMLFile)) {
			OSB_ICSR_List mICSRList = mICSRDataLoader.getOsbICSRList();
			if (mICSRList != null) {
				System.out.println("...build the message output");
				// Batch, base64 and comment-status modes are all set before output so the written
				// message uses them.
				mICSRList.setBatchMode(true);
				mICSRList.setBase64Mode(true);
				mICSRList.setIncludeCommentStatus(true);
				// Uses this object's package name and location, which outputPackage sets on the
				// instance it calls this on.
				mResult = mICSRList.outputHL7Message(packageOutputFileName,
						packageOutputLocation);
			}
		}

		System.out.println("Done Packaging eMDR submission...");

		return mResult;

	}

}
