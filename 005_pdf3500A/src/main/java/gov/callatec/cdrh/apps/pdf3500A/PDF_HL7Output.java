package gov.callatec.cdrh.apps.pdf3500A;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PDF_HL7Output {

	public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";

	private String fileName;
	private X2P_DataStore dataStore;

	private Document outputDevice;
	private Element rootElement;

	public PDF_HL7Output(String aFileName, X2P_DataStore aDataStore) {

		fileName = aFileName;
		dataStore = aDataStore;

	}

	//***********************************************************************
	public boolean outputHL7() {

		// Nothing is written yet, so this method always reports failure and the file name and data
		// store are stored but not read.
		boolean mResult = false;

		return mResult;

	}
}
