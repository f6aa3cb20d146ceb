package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the file name and data store used to write out an OSB Case in XML format.
 *
 */
public class OSB_HL7Output {
	public final static String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided"; 
	
	
	private String fileName;
	private XML_DataStore dataStore;
	private Document outputDevice;
	private Element rootElement;


	/**
	 * Creates an HL7 output with all the data needed to write out an OSB Case in XML format.
	 * 
	 * @param aFileName				The full file name that will get produced.
	 * @param aDataStore			The data store used to write out the OSB Case.
	 */
	public OSB_HL7Output(String aFileName, XML_DataStore aDataStore)
	{
		// Only references are kept here; outputDevice and rootElement are not set by this
		// constructor and start out null.
		this.fileName = aFileName;
		this.dataStore = aDataStore;		
	}
}
