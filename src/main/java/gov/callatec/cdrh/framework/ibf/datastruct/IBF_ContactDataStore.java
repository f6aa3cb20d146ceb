/*
 * Saves a contact list to an XML file and loads it back; the file path is two configuration
 * properties joined together. Loading streams the file through a SAX parser with external entities
 * turned off. The inner handler is given each record's integer key and its child values as
 * Properties, builds a contact item from them and appends it to the caller's list. Saving walks
 * the list by index and writes the same element names through a SAX transformer in ISO-8859-1, so
 * the name constants are the schema both directions share. Load failures are ignored, while save
 * failures show an error dialog.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.AttributesImpl;

/**
 * Holds only the configuration Properties and reads the file settings again on every load or save,
 * so edits to those Properties between calls take effect on the next call.
 */
public class IBF_ContactDataStore {

	// CONFIGURATION VALUES
	public static final String LIST_CONFIG_FILE_NAME = "ContactList.FileName";
	/**
	 * The location is joined to the file name with no separator added, so it must end with one,
	 * e.g. "data/" + "contacts.xml" gives "data/contacts.xml"; an empty location leaves a path
	 * relative to the working directory.
	 */
	public static final String LIST_CONFIG_FILE_LOCATION = "ContactList.FileLocation";
	
	// XML DATAFILE NODE/TAG NAMES
	public static final String LIST_MASTER_NODE = "contactList";
	/**
	 * Each contact is one element of this name under the root; the load handler is built with this
	 * name and the key attribute name, and the save loop writes both.
	 */
	public static final String LIST_ITEM_NODE = "contact";
	/**
	 * On save the item key is written here as decimal text; on load it reaches the handler as an
	 * int primary key, so it must stay numeric.
	 */
	public static final String LIST_ITEM_NODE_ATTR_KEY = "key";
	/**
	 * The child element names below are used by both save and load, so renaming one makes files
	 * that were already saved lose that field on reading, because it falls back to its default.
	 */
	public static final String LIST_NODE_TITLE_NAME = "titleName";
	public static final String LIST_NODE_FIRST_NAME = "firstName";
	public static final String LIST_NODE_MIDDLE_NAME = "middleName";
	public static final String LIST_NODE_LAST_NAME = "lastName";
	public static final String LIST_NODE_SUFFIX_GENERATION = "suffixGenerational";
	public static final String LIST_NODE_SUFFIX_NAME = "suffixName";
	public static final String LIST_NODE_OCCUPATION_TITLE = "occupationTitle";
	public static final String LIST_NODE_EMAIL_ADDRESS = "emailAddress";
	public static final String LIST_NODE_ESTABLISHMENT_NAME = "establishmentName";
	public static final String LIST_NODE_DIVISION_NAME = "divisionName";
	public static final String LIST_NODE_FEI_REFERENCE_NUMBER = "feiReferenceNumber";
	public static final String LIST_NODE_CFN_REFERENCE_NUMBER = "cfnReferenceNumber";
	public static final String LIST_NODE_DUNS_REFERENCE_NUMBER = "dunsReferenceNumber";
	public static final String LIST_NODE_REGISTRATION_REFERENCE_NUMBER = "registrationReferenceNumber";
	public static final String LIST_NODE_OWNER_REFERENCE_NUMBER = "ownerReferenceNumber";
	public static final String LIST_NODE_CONTACT_COMMENT = "contactComment";
	/**
	 * Both country option values are ints stored as decimal text; on load a missing value becomes
	 * 0.
	 */
	public static final String LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_OPTION = "physicalAddressCountryOption";
	public static final String LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_NAME = "physicalAddressCountryName";
	public static final String LIST_NODE_PHYSICAL_ADDRESS_LINE1 = "physicalAddressLine1";
	public static final String LIST_NODE_PHYSICAL_ADDRESS_LINE2 = "physicalAddressLine2";
	public static final String LIST_NODE_PHYSICAL_ADDRESS_CITY_NAME = "physicalAddressCityName";
	public static final String LIST_NODE_PHYSICAL_ADDRESS_STATE_NAME = "physicalAddressStateName";
	public static final String LIST_NODE_PHYSICAL_ADDRESS_ZIP_CODE = "physicalAddressZipCode";
	public static final String LIST_NODE_PHYSICAL_ADDRESS_TELEPHONE = "physicalAddressTelephone";
	public static final String LIST_NODE_PHYSICAL_ADDRESS_FAX = "physicalAddressFax";
	public static final String LIST_NODE_MAILING_ADDRESS_COUNTRY_OPTION = "mailingAddressCountryOption";
	public static final String LIST_NODE_MAILING_ADDRESS_COUNTRY_NAME = "mailingAddressCountryName";
	public static final String LIST_NODE_MAILING_ADDRESS_LINE1 = "mailingAddressLine1";
	public static final String LIST_NODE_MAILING_ADDRESS_LINE2 = "mailingAddressLine2";
	public static final String LIST_NODE_MAILING_ADDRESS_CITY_NAME = "mailingAddressCityName";
	public static final String LIST_NODE_MAILING_ADDRESS_STATE_NAME = "mailingAddressStateName";
	public static final String LIST_NODE_MAILING_ADDRESS_ZIP_CODE = "mailingAddressZipCode";
	public static final String LIST_NODE_MAILING_ADDRESS_TELEPHONE = "mailingAddressTelephone";
	public static final String LIST_NODE_MAILING_ADDRESS_FAX = "mailingAddressFax";
	
	// PRIVATE DATA STORAGE ELEMENTS
	private Properties configData;
	
	// CONSTRUCTOR	
	public IBF_ContactDataStore(Properties aConfigData) {
		// The Properties object is kept by reference, not copied, so later changes by its owner
		// are seen here.
		configData = aConfigData;
	}


	// DATA LOAD METHOD
	public void loadContactListData(IBF_ContactList aContactList) {
		
		// VARIABLES		
		String mFileName;
		String mFileLocation;
		
		String mProblemSummary = "Problem occurred while loading contact information.";
		
		// LOAD CONFIGURATION VALUES
		mFileName = configData.getProperty(LIST_CONFIG_FILE_NAME, "");
		// A missing key gives an empty string; an empty file name makes the load a no-op and
		// leaves the list unchanged.
		mFileLocation = configData.getProperty(LIST_CONFIG_FILE_LOCATION, "");

		// PERFORM DATAFILE LOAD
		if (mFileName.length() > 0) {
			try {				
				// A new factory per load keeps these feature settings local to this parse.
				SAXParserFactory mFactory = SAXParserFactory.newInstance();
				// DO NOT RESOLVE EXTERNAL ENTITIES
				mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				// With both external entity kinds disabled, entity references in the file do not
				// pull content from other files or URLs into the contact data.
				mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				SAXParser mParser = mFactory.newSAXParser();
				// The handler appends to the caller's list while parsing, so if parsing stops
				// partway, the records read before the failure stay in the list.
				LoadContactListDataHandler mLoadHandler = new LoadContactListDataHandler(aContactList, LIST_ITEM_NODE, LIST_ITEM_NODE_ATTR_KEY);				
				File mFile = new File( mFileLocation + mFileName);
				FileInputStream mFileInputStream = new FileInputStream(mFile);
				// Parsing drives the handler's record callbacks. Any exception is caught below and
				// discarded, so the caller cannot tell an empty file from a failed load. That
				// includes a missing file, malformed XML, or a non-numeric country option thrown
				// from the handler.
				mParser.parse( mFileInputStream,  mLoadHandler );
			}
			catch(Exception exception) {
				// LOAD PROBLEMS ARE SILENTLY IGNORED
			}					
		}
	}

	
	// DATA SAVE METHOD
	public void saveContactListData(IBF_ContactList aContactList) {

		// VARIABLES
		String mPhysicalAddressCountryOption;
		String mMailingAddressCountryOption;
		
		String mSummaryMessage = "Issue detected when writing contact data file.";
		// Stays empty unless the caught exception supplies a message, and is shown as the dialog's
		// detail text.
		String mDetailMessage = "";
		
		// CONFIG VALUES
		String mFileName;
		String mFileLocation;
		
		// RETRIEVE CONFIGURATION INFORMATION
		mFileName = configData.getProperty(LIST_CONFIG_FILE_NAME, "");
		mFileLocation = configData.getProperty(LIST_CONFIG_FILE_LOCATION, "");
		
		// With no file name or a null list, nothing is written and any existing file is left as it
		// is.
		if ( (mFileName.length() > 0) && (aContactList != null) ) {
			
			try {

				// OPEN FILE FOR WRITING
				File mOutput = new File(mFileLocation + mFileName);
				// Opening the stream truncates an existing file at once, so an exception later in
				// the method leaves a partly written or empty file rather than the previous
				// contents.
				FileOutputStream mOutputStream = new FileOutputStream(mOutput);
				// The writer's charset must match the encoding declared on the transformer at the
				// next step. Characters outside Latin-1 cannot be encoded and are replaced by the
				// writer's substitute character.
				PrintWriter mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "ISO-8859-1"));
				StreamResult mStreamResult = new StreamResult(mWriter);

				// CREATE TRANSFORMER
				SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
				// A handler made without a stylesheet is an identity transform: the SAX events
				// sent to it are serialized directly as XML into the stream result.
				TransformerHandler mHandler = mTransformerFactory.newTransformerHandler();
				Transformer mTransformer = mHandler.getTransformer();
				IBF_UtilXML.setSaxEncoding(mTransformer, "ISO-8859-1");
				   
				// INITIALIZE TRANSFORMER
				mHandler.setResult(mStreamResult);
				mHandler.startDocument();
				IBF_UtilXML.outputSaxStartElement(mHandler, LIST_MASTER_NODE);
				
				// One attributes object is reused for every contact and cleared each pass, so each
				// element carries only its own key, not the keys of earlier contacts.
				AttributesImpl mKeyAttrbute = new AttributesImpl();
				// An empty list still produces a file with only the root element, which loads back
				// as zero contacts.
				for (int i=0; i < aContactList.getCount();  i++) {
					
					// RETRIEVE ITEM
					IBF_ContactItem mItem = aContactList.getContactByIndex(i);
					
					// CONVERT VALUES
					mPhysicalAddressCountryOption = new Integer(mItem.getPhysicalAddress().getCountryOption()).toString();
					mMailingAddressCountryOption = new Integer(mItem.getMailingAddress().getCountryOption()).toString();
					
					// BUILD KEY ATTRIBUTE
					mKeyAttrbute.clear();				
					// Appending "" turns the key into its decimal text, e.g. 42 becomes "42".
					IBF_UtilXML.addSaxAttribute(mKeyAttrbute, LIST_ITEM_NODE_ATTR_KEY, mItem.getItemKey()+"");				
					
					// OUTPUT THE CONTACT INFORMATION
					IBF_UtilXML.outputSaxStartElementWithAttributes(mHandler, LIST_ITEM_NODE, mKeyAttrbute);
					
						// OUTPUT CONTACT IDENTIFICATION INFORMATION
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_TITLE_NAME, mItem.getContactIdentification().getTitleName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_FIRST_NAME, mItem.getContactIdentification().getFirstName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MIDDLE_NAME, mItem.getContactIdentification().getMiddleName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_LAST_NAME, mItem.getContactIdentification().getLastName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_SUFFIX_GENERATION, mItem.getContactIdentification().getSuffixGeneration());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_SUFFIX_NAME, mItem.getContactIdentification().getSuffixName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_OCCUPATION_TITLE, mItem.getContactIdentification().getOccupationTitle());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_EMAIL_ADDRESS, mItem.getContactIdentification().getEmailAddress());
	
						// OUTPUT ESTABLISHMENT INFORMATION
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_CONTACT_COMMENT, mItem.getContactComment());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_ESTABLISHMENT_NAME, mItem.getEstablishmentName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_DIVISION_NAME, mItem.getDivisionName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_FEI_REFERENCE_NUMBER, mItem.getReferenceNumbers().getFEI());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_CFN_REFERENCE_NUMBER, mItem.getReferenceNumbers().getCFN());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_DUNS_REFERENCE_NUMBER, mItem.getReferenceNumbers().getDUNS());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_REGISTRATION_REFERENCE_NUMBER, mItem.getReferenceNumbers().getRegistration());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_OWNER_REFERENCE_NUMBER, mItem.getReferenceNumbers().getOwner());
					
						// OUTPUT PHYSICAL ADDRESS INFORMATION
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_OPTION, mPhysicalAddressCountryOption);
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_NAME, mItem.getPhysicalAddress().getCountryName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_LINE1, mItem.getPhysicalAddress().getLine1());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_LINE2, mItem.getPhysicalAddress().getLine2());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_CITY_NAME, mItem.getPhysicalAddress().getCityName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_STATE_NAME, mItem.getPhysicalAddress().getStateName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_ZIP_CODE, mItem.getPhysicalAddress().getZipCode());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_TELEPHONE, mItem.getPhysicalAddress().getTelephoneNumber());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_FAX, mItem.getPhysicalAddress().getFaxNumber());
					
						// OUTPUT MAILING ADDRESS INFORMATION
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_COUNTRY_OPTION, mMailingAddressCountryOption);
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_COUNTRY_NAME, mItem.getMailingAddress().getCountryName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_LINE1, mItem.getMailingAddress().getLine1());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_LINE2, mItem.getMailingAddress().getLine2());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_CITY_NAME, mItem.getMailingAddress().getCityName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_STATE_NAME, mItem.getMailingAddress().getStateName());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_ZIP_CODE, mItem.getMailingAddress().getZipCode());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_TELEPHONE, mItem.getMailingAddress().getTelephoneNumber());
						IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_FAX, mItem.getMailingAddress().getFaxNumber());
					
					// CLOSE THE CONTACT INFORMATION
					IBF_UtilXML.outputSaxEndElement(mHandler, LIST_ITEM_NODE);
				}
				
				// The root is closed and endDocument is called before the stream is closed, so
				// serialization of the document finishes before the file is released.
				IBF_UtilXML.outputSaxEndElement(mHandler, LIST_MASTER_NODE);
				mHandler.endDocument();  
				mOutputStream.close();		
					
			}
			catch(Exception aException) {

				if (aException != null) {
					mDetailMessage = aException.getMessage();				
				}

				// The error is reported to the user and printed, but not rethrown, so the caller
				// returns normally even when the save failed.
				IBF_UtilGUI.displayErrorMessage(mSummaryMessage, mDetailMessage);
				aException.printStackTrace();
			}
		}	
	}


	// INNER CLASS HANDLER FOR PROCESSING THE CONTACT LIST DATAFILE
	private class LoadContactListDataHandler extends IBF_StandardLoadRecordDataXML  {
			
		/**
		 * The list that parsed records are appended to; it is the same object the caller passed to
		 * loadContactListData.
		 */
		private IBF_ContactList contactList;
		
		/**
		 * The record element name and key attribute name go to the base handler, which uses them
		 * to pick out records and their keys.
		 */
		public LoadContactListDataHandler(IBF_ContactList aContactList, String aRecordNodeIdentifier, String aPrimaryKeyNodeIdentifier) {
			super(aRecordNodeIdentifier, aPrimaryKeyNodeIdentifier);
			
			contactList = aContactList;
		}
		
		/**
		 * Called with one record's key and its child values keyed by element name; it builds
		 * exactly one item from them and appends it to the list.
		 */
		@Override
		public void processNodeDataDuringParsing(int aPrimaryKeyValue, Properties aNodeColumnData) {
			// VARIABLES
			int mPhysicalAddressCountryOption;
			int mMailingAddressCountryOption;
			
			// CREATE NEW ITEM
			IBF_ContactItem mItem = new IBF_ContactItem(aPrimaryKeyValue);

			// CONVERT VALUES
			mPhysicalAddressCountryOption = new Integer(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_OPTION, "0")); 
			// A missing option falls back to "0". Text that is not an integer throws
			// NumberFormatException here, which ends the parse and is then discarded by the load
			// method's catch.
			mMailingAddressCountryOption = new Integer(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_COUNTRY_OPTION, "0"));
			
			// STORE NODE VALUES
			mItem.getContactIdentification().setTitleName(aNodeColumnData.getProperty(LIST_NODE_TITLE_NAME, ""));
			mItem.getContactIdentification().setFirstName(aNodeColumnData.getProperty(LIST_NODE_FIRST_NAME, ""));
			mItem.getContactIdentification().setMiddleName(aNodeColumnData.getProperty(LIST_NODE_MIDDLE_NAME, ""));
			mItem.getContactIdentification().setLastName(aNodeColumnData.getProperty(LIST_NODE_LAST_NAME, ""));
			mItem.getContactIdentification().setSuffixGeneration(aNodeColumnData.getProperty(LIST_NODE_SUFFIX_GENERATION, ""));
			mItem.getContactIdentification().setSuffixName(aNodeColumnData.getProperty(LIST_NODE_SUFFIX_NAME, ""));
			mItem.getContactIdentification().setOccupationTitle(aNodeColumnData.getProperty(LIST_NODE_OCCUPATION_TITLE, ""));
			mItem.getContactIdentification().setEmailAddress(aNodeColumnData.getProperty(LIST_NODE_EMAIL_ADDRESS, ""));
			
			mItem.setContactComment(aNodeColumnData.getProperty(LIST_NODE_CONTACT_COMMENT, ""));
			mItem.setEstablishmentName(aNodeColumnData.getProperty(LIST_NODE_ESTABLISHMENT_NAME, ""));
			mItem.setDivisionName(aNodeColumnData.getProperty(LIST_NODE_DIVISION_NAME, ""));
			mItem.getReferenceNumbers().setFEI(aNodeColumnData.getProperty(LIST_NODE_FEI_REFERENCE_NUMBER, ""));
			mItem.getReferenceNumbers().setCFN(aNodeColumnData.getProperty(LIST_NODE_CFN_REFERENCE_NUMBER, ""));
			mItem.getReferenceNumbers().setDUNS(aNodeColumnData.getProperty(LIST_NODE_DUNS_REFERENCE_NUMBER, ""));
			mItem.getReferenceNumbers().setRegistration(aNodeColumnData.getProperty(LIST_NODE_REGISTRATION_REFERENCE_NUMBER, ""));
			mItem.getReferenceNumbers().setOwner(aNodeColumnData.getProperty(LIST_NODE_OWNER_REFERENCE_NUMBER, ""));

			mItem.getPhysicalAddress().setCountryOption(mPhysicalAddressCountryOption);
			mItem.getPhysicalAddress().setCountryName(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_NAME, ""));
			mItem.getPhysicalAddress().setLine1(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_LINE1, ""));
			mItem.getPhysicalAddress().setLine2(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_LINE2, ""));
			mItem.getPhysicalAddress().setCityName(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_CITY_NAME, ""));
			mItem.getPhysicalAddress().setStateName(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_STATE_NAME, ""));
			mItem.getPhysicalAddress().setZipCode(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_ZIP_CODE, ""));
			mItem.getPhysicalAddress().setTelephoneNumber(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_TELEPHONE, ""));
			mItem.getPhysicalAddress().setFaxNumber(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_FAX, ""));

			mItem.getMailingAddress().setCountryOption(mMailingAddressCountryOption);
			mItem.getMailingAddress().setCountryName(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_COUNTRY_NAME, ""));
			mItem.getMailingAddress().setLine1(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_LINE1, ""));
			mItem.getMailingAddress().setLine2(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_LINE2, ""));
			mItem.getMailingAddress().setCityName(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_CITY_NAME, ""));
			mItem.getMailingAddress().setStateName(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_STATE_NAME, ""));
			mItem.getMailingAddress().setZipCode(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_ZIP_CODE, ""));
			mItem.getMailingAddress().setTelephoneNumber(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_TELEPHONE, ""));
			mItem.getMailingAddress().setFaxNumber(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_FAX, ""));
			
			// PROCESS END RECORD NODE
			contactList.addItem(mItem);
		}		
	}


}
