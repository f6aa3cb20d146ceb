package gov.callatec.cdrh.apps.osb;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import java.util.Base64;

// Writes an ICSR list as an HL7 XML message file.
public class OSB_ICSR_OutputHL7Message extends PLG_AppOutput {
	private String fileNameLocation;
	private OSB_ICSR_List icsrList;
	private boolean batchMode;
	private boolean base64Mode;
	private boolean includeCommentStatus;

	private TransformerHandler handler;
	private AttributesImpl keyAttrbute;

	public final static String XML_ATTR_ITS_VER = "ITSVersion";
	public final static String XML_ATTR_SCHEMA_LOC = "xsi:schemaLocation";
	public final static String XML_ATTR_XMLNS = "xmlns";
	public final static String XML_ATTR_XMLNS_MIF = "xmlns:mif";
	public final static String XML_ATTR_XMLNS_XSI = "xmlns:xsi";
	public final static String TEXT_ATTR_ITS_VER = "XML_1.0";

	public final static String TEXT_ATTR_SCHEMA_LOC = "urn:hl7-org:v3 ../../../../eMDRHL7/Impl_Files/Con061019.xsd";
	public final static String TEXT_ATTR_NEW_SCHEMA_LOC = "urn:hl7-org:v3 ../../../../eMDRHL7/Impl_Files/Con170227.xsd";
	public final static String TEXT_ATTR_XMLNS = "urn:hl7-org:v3";
	public final static String TEXT_ATTR_XMLNS_MIF = "urn:hl7-org:v3/mif";
	public final static String TEXT_ATTR_XMLNS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public final static String NODE_ICSR_ROOT = "PORR_IN040001UV01";
	public final static String ICSR_TRIGGER_CODE = "PORR_TE040001UV01";
	public final static String RESPONSE_MODE_CODE = "D";
	public final static String PROCESS_CODE = "P";
	public final static String PROCESS_MODE_CODE = "I";
	public final static String ACCEPT_ACK_CODE = "AL";
	public final static String ADVERSE_EVENT_CODE = "PAT_ADV_EVNT";
	public final static String ACTIVE_CODE = "active";
	public final static String NORMAL_VALUE_LOW = "L";
	public final static String NORMAL_VALUE_HIGH = "H";
	public final static String OPERATOR_ADMIN = "A";
	public final static String NODE_ID_ROOT_VALUE = "1.1";
	public final static String NODE_AS_AGENT = "asAgent";
	public final static String NODE_ICSR_MESSAGE = "message";
	public final static String NODE_ATTACHMENT = "attachment";
	public final static String ATTR_CODE_SYSTEM_NAME = "codeSystemName";
	public final static String NODE_AUTHOR_PERFORMER = "authorOrPerformer";
	public final static String NODE_ACTIVITY_TIME = "activityTime";
	public final static String NODE_TRIGGER = "trigger";
	public final static String NODE_REACTION = "reaction";
	public final static String NODE_INVEST_SUBJECT = "investigativeSubject";
	public final static String NODE_SUBJECT_AFFECTED_PERSON = "subjectAffectedPerson";
	public final static String NODE_RACE_CODE = "raceCode";
	public final static String NODE_ETHNIC_CODE = "ethnicGroupCode";
	public final static String NODE_SOFTWARE = "softwareName";
	public final static String NODE_PERTINENT_INFORMATION = "pertinentInformation";
	public final static String NODE_PRIMARY_SOURCE_REPORT = "primarySourceReport";
	public final static String NODE_ASSIGNED_ORGANIZATION = "assignedOrganization";
	public final static String NODE_MANUFACTURER_ORGANIZATION = "manufacturerOrganization";
	public final static String DN_WEIGHT = "Weight";
	public final static String GEN_TYPE = "GenderType";
	public final static String GEN_TYPE_OTHER = "GenderTypeOther";
	public final static String DN_TEST_RESULT = "Test_Result";
	public final static String DN_OTHER_RELEVANT_HISTORY = "Other_Personal_Medical_History";
	public final static String DN_PATIENT_PROBLEM = "Patient_Problem_Code";
	public final static String DN_PATIENT_IMPACT = "Patient_Impact_Code";
	public final static String DN_RELATED_REPORTS = "Related_Reports_Number";
	public final static String NODE_PERTINENT_INFORMATION1 = "pertinentInformation1";
	public final static String NODE_SECONDARY_UDI = "Secondary_UDI_Number";
	public final static String NODE_SECONDARY_CASE_NOTIFICATION = "secondaryCaseNotification";
	public final static String NODE_PERTINENT_INFORMATION2 = "pertinentInformation2";
	public final static String NODE_CASE_SERIOUSNESS = "caseSeriousness";
	public final static String NODE_PERTAINS_TO = "pertainsTo";
	public final static String NODE_PROCEDURE_EVENT = "procedureEvent";
	public final static String NODE_IDENTIFIED_DEVICE = "identifiedDevice";
	public final static String NODE_EXISTENCE_TIME = "existenceTime";
	public final static String NODE_EXPIRATION_TIME = "expirationTime";
	public final static String NODE_MANUFACTURER_REPROCESSOR = "manufacturerOrReprocessor";
	public final static String NODE_COMPONENT1 = "component1";
	public final static String NODE_COMPONENT2 = "component2";
	public final static String NODE_COMPONENT3 = "component3";

	public final static String NODE_EVALUATION_RESULT = "evaluationResult";
	public final static String NODE_EVALUATION_CONCLUSION = "evaluationConclusion";

	public final static String NODE_EVALUATION_METHOD = "evaluationMethod";

	public final static String NODE_AS_ROLE = "asRole";
	public final static String NODE_PERFORMANCE = "performance";

	public final static String NODE_INVENTORY_ITEM = "inventoryItem";
	public final static String NODE_MANUFACTURED_DEVICE_MODEL = "manufacturedDeviceModel";
	public final static String NODE_AS_REGULATED_PRODUCT = "asRegulatedProduct";
	public final static String NODE_DEVICE_OBSERVATION = "deviceObservation";
	public final static String NODE_MANUFACTURER_MODEL_NAME = "manufacturerModelName";
	public final static String NODE_REASON_OF = "reasonOf";
	public final static String NODE_DETECTED_ISSUE_EVENT = "detectedIssueEvent";
	public final static String NODE_IMPLANTATION = "implantation";
	public final static String NODE_EXPLANTATION = "explantation";
	public final static String NODE_TIME = "time";

	public final static String NODE_VERSION_CODE = "versionCode";
	public final static String NODE_VERSIONCODE_CODE = "V3NORMED_2005";
	public final static String NODE_VERSIONCODE_CODE_R2 = "V3NORMED_2016";
	public final static String NODE_BATCH_NUMBER = "batchTotalNumber";

	public final static String OSB_CODE_SYSTEM = "2.16.840.1.113883.3.26.1.1";
	public final static String CODE_AGE = "C25150";
	public final static String CODE_WEIGHT = "C25208";
	public final static String CODE_GENDER = "C17357";
	public final static String CODE_GENDER_OTHER = "C154420";
	public final static String CODE_TEST_RESULT = "C36292";
	public final static String CODE_MEDICAL_HISTORY = "C53263";
	public final static String CODE_PATIENT_PROBLEM = "C53983";
	public final static String CODE_HEALTH_EFFECT = "C53983";
	public final static String CODE_PATIENT_IMPACT = "C122929";
	public final static String CODE_RELATED_REPORTS = "C103162";
	public final static String CODE_ADVERSE_EVENT_PROD_PROB = "C49489";
	public final static String COUNTRY_CODE_US = "USA";

	private static final String XSI_TYPE_ED = "ED";
	private static final String DN_AGE = "Age";
	private static final String DN_LOCATION = "Location";
	private static final String DN_OCCUPATION = "Occupation";
	private static final String NODE_CONTACT_PARTY = "contactParty";
	private static final String NODE_CONTACT_PERSON = "contactPerson";

	private static final String ATTR_NEGATION_IND = "negationInd";
	private static final String NCI_OSB_SYSTEM = "NCI";
	private static final String NODE_SUBJECT1 = "subject1";
	private static final String NODE_SUBJECT_OF2 = "subjectOf2";
	private static final String PRODUCT_COMPOUNDED_CODE = "C94031";
	private static final String CODE_SYSTEM_PRODUCT_COMPOUNDED = "Product_Compounded";
	private static final String PRODUCT_OTC_CODE = "C54068";
	private static final String CODE_SYSTEM_PRODUCT_OTC = "Product_OTC";
	private static final String PRODUCT_GENERIC_CODE = "C151960";
	private static final String CODE_SYSTEM_PRODUCT_GENERIC = "Product_Generic";
	private static final String PRODUCT_BIOSIMILAR_CODE = "C156644";
	private static final String CODE_SYSTEM_PRODUCT_BIOSIMILAR = "Product_Biosimilar";
	private static final String PRODUCT_PREANDA_CODE = "C73584";
	private static final String CODE_SYSTEM_PRODUCT_PREANDA = "PreANDA";
	private static final String PRODUCT_PRE1938_CODE = "C93630";
	private static final String CODE_SYSTEM_PRODUCT_PRE1938 = "Pre1938";
	public static final String PRODUCT_COMBO_CODE = "C54696";
	private static final String CODE_SYSTEM_PRODUCT_COMBO = "Combination product";
	private static final String XSI_TYPE_BL = "BL";
	private static final String EVENT_REAPPEARED_CODE = "C54055";
	private static final String CODE_SYSTEM_EVENT_REAPPEARED = "Event_Reappeared";
	private static final String NODE_PROD_INST = "productInstance";
	private static final String HL7_NODE_TERM = "term";
	private static final String CODE_SYSTEM_EVENT_ABATED = "Event_Abated";


	public OSB_ICSR_OutputHL7Message(String aFileNameLocation, OSB_ICSR_List aICSRList) {
		fileNameLocation = aFileNameLocation;
		icsrList = aICSRList;
	}

	/**
	 * Performs write of ICSR list to a single HL7 xml message file
	 * @return false if there was a failure
	 */
	public boolean performOutput() {
		boolean mSuccess = false;
		String mSummaryMessage = "Issue detected when writing emdr HL7 XML message file.";
		String mDetailMessage = "";
		// An empty file name, or a null or empty list, skips all output and returns false without
		// creating a file.
		if (fileNameLocation.length() > 0) {
			if (icsrList != null && icsrList.getItemCount() > 0) {
				// Success is assumed up front and only cleared by the catch block, so any
				// exception during writing turns the result to false.
				mSuccess = true;
				// The modes are copied from the list on each call, so later writers in this class
				// see the settings of the list being written now.
				batchMode = icsrList.getBatchMode();
				base64Mode = icsrList.getBase64Mode();
				includeCommentStatus = icsrList.getIncludeCommentStatus();
				try {
					File mOutput = new File(fileNameLocation);
					PrintWriter mWriter = new PrintWriter (mOutput, "UTF-8");
					StreamResult mStreamResult = new StreamResult(mWriter);
					SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
					handler = mTransformerFactory.newTransformerHandler();
					Transformer mTransformer = handler.getTransformer();
					HL7_Util.setSaxIndent(mTransformer, true, 3);
					IBF_UtilXML.setSaxEncoding(mTransformer, "UTF-8");
					handler.setResult(mStreamResult);
					// The transformer omits its own declaration so that the one printed directly
					// to the writer is the only declaration in the file; removing either line
					// yields zero or two declarations.
					mTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
					String xmlDecl = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
					// This line goes to the writer before any SAX event, so it lands at the very
					// top of the file ahead of the root element.
					mWriter.println(xmlDecl);

					// One attribute set is shared by every writer in this class; each element must
					// clear it before adding its own attributes or it inherits the previous
					// element's ones.
					keyAttrbute = new AttributesImpl();

					handler.startDocument();
					HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_ITS_VER, TEXT_ATTR_ITS_VER);
					// The root element always carries the newer schema location; the older
					// location constant is not used here.
					HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_SCHEMA_LOC, TEXT_ATTR_NEW_SCHEMA_LOC);
					HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_XMLNS, TEXT_ATTR_XMLNS);
					HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_XMLNS_XSI, TEXT_ATTR_XMLNS_XSI);
					HL7_Util.outputSaxStartElementWithAttributes(handler, NODE_ICSR_ROOT, keyAttrbute);
					// Batch mode adds a message-level id, creation time, version code R2, batch
					// total and receiver and sender blocks before the items; without it the root
					// holds only the message elements.
					if (batchMode) {
						// The batch id uses the list's batch number as the extension, under the
						// fixed root value "1.1".
						HL7_Util.outputElementAttributeValueExtensionRoot(handler, "id", "assigningAuthorityName", "MessageSender",new HL7_Value(icsrList.getBatchNumber()), NODE_ID_ROOT_VALUE);	
						outputComment("Created element Id with attributes root , assigningAuthName and extension","");
						HL7_Util.outputCreationTimeSAX(handler, icsrList.getBatchTransmissionDate());
						outputComment("Created element creationTime", "");
						// Cleared here so that responseModeCode is written with no attributes; the
						// versionCode attribute is added after this element.
						keyAttrbute.clear();
						HL7_Util.outputSaxElementWithAttributes(handler, "responseModeCode", keyAttrbute);
						outputComment("Created element responseModeCode", "");
						HL7_Util.addSaxAttribute(keyAttrbute, "code", NODE_VERSIONCODE_CODE_R2);
						HL7_Util.outputSaxElementWithAttributes(handler, NODE_VERSION_CODE, keyAttrbute);
						outputComment("Created element versionCode", "");

						keyAttrbute.clear();
						HL7_Util.outputSaxElementWithAttributes(handler, "interactionId", keyAttrbute);
						outputComment("Created element interactionId", "");

						keyAttrbute.clear();
						// The batch total is always written as "1", whatever the number of items
						// in the list.
						HL7_Util.addSaxAttribute(keyAttrbute,"value" , "1");
						HL7_Util.outputSaxElementWithAttributes(handler, NODE_BATCH_NUMBER, keyAttrbute);
						outputComment("Created element batchTotalNumber", "");

						keyAttrbute.clear();
						// This nullFlavor attribute is added and then cleared before any element
						// uses it, since the receiver block is given the handler, not this
						// attribute set.
						HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NA");						
						outputReceiverBlockSAX(handler, "RCV", "receiver", "", "");
						outputComment("Created receiver", "Message Receiver Identifier");
						keyAttrbute.clear();

						outputSenderBlockSAX(handler, "SND", "sender", "", "");
						outputComment("Created sender", "Message Sender Identifier");
					}

					//Repeat for Each Message Item
					for (int i=0; i < icsrList.getItemCount(); i++) {
						OSB_ICSR_Item mNextMessageItem = icsrList.getItem(i);
						outputMessageItemContent(mNextMessageItem);
					}
					HL7_Util.outputSaxEndElement(handler, NODE_ICSR_ROOT);
					handler.endDocument();
					// The writer is only closed on the success path, so buffered output reaches
					// the file only when every element was written without an exception.
					mWriter.close();

				} catch (Exception aException) {
					mSuccess = false;
					// The catch covers SAX, I/O and unchecked exceptions alike; the message text
					// may be null and is passed to addErrorText as is.
					if (aException != null) {
						mDetailMessage = aException.getMessage();
						addErrorText(mDetailMessage);
					}
					aException.printStackTrace();//For Debugging
				}
			}
		}
		return mSuccess;
	}

	/**
	 * Writes the message element for one ICSR item
	 * @param aMessageItem
	 */
	public void outputMessageItemContent(OSB_ICSR_Item aMessageItem) throws SAXException {
		HL7_Util.outputSaxStartElement(handler, NODE_ICSR_MESSAGE);

		outputMessageItemHeader(aMessageItem);
		outputMessageAttachment(aMessageItem);

		outputElementMoodStart(handler, "controlActProcess", "EVN");
		outputCodeCodeNameCodeSystem(handler, ICSR_TRIGGER_CODE, "HL7 Trigger Event Id", "HL7");
		outputComment("", "HL7 Trigger Event ID");
		// Cleared before the branch because the else path adds nullFlavor to this shared set.
		keyAttrbute.clear();
		// An empty or null report date yields an effectiveTime with nullFlavor "NI" instead of a
		// formatted date, so the element is always present.
		if(aMessageItem.getAdvEvtProdProb().getDateReport() !=null && !aMessageItem.getAdvEvtProdProb().getDateReport().equalsIgnoreCase(""))
		{
			HL7_Util.outputEffectiveTimeSAX(handler,formatDate(aMessageItem.getAdvEvtProdProb().getDateReport()));
		}
		else
		{
			HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
			HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime", keyAttrbute);
		}

		outputComment("Report Creation date", "Date of Creation");
		outputElementAuthorPerformerStart(handler, NODE_AUTHOR_PERFORMER, "AUT");

		HL7_Util.outputSaxStartElement(handler, "assignedPerson");

		// Every message names the reporter type with the fixed code C53616 in the OSB code system.
		outputCodeCodeNameCodeSystem(handler, "C53616", "Type_of_Reporter", OSB_CODE_SYSTEM);
		outputComment("", "Type_of_Reporter");

		HL7_Util.outputSaxEndElement(handler, "assignedPerson");
		HL7_Util.outputSaxEndElement(handler, NODE_AUTHOR_PERFORMER);

		// The subject must come after the author block and before the reasonOf block to keep the
		// element order inside controlActProcess.
		outputMessageItemContentSubject(aMessageItem);


		outputReasonOfBlock(aMessageItem);

		HL7_Util.outputSaxEndElement(handler, "controlActProcess");

		HL7_Util.outputSaxEndElement(handler, NODE_ICSR_MESSAGE);

	}

	public void outputMessageItemHeader(OSB_ICSR_Item aMessageItem) throws SAXException {

		outputIDExtension(handler,"1");
		outputComment("adding id under message tag", "Message Identifier");
		// Message creationTime, processingCode, processingModeCode and acceptAckCode are written
		// with nullFlavor "NA" for each item, unlike the batch header.
		HL7_Util.outputSaxElementNullFlavor(handler, "creationTime","NA");
		outputComment("N.2.r.4", "Date of Message Creation");

		keyAttrbute.clear();
		HL7_Util.addSaxAttribute(keyAttrbute, "root", "2.16.840.1.113883.1.6");
		HL7_Util.addSaxAttribute(keyAttrbute, "extension", "PORR_IN04001");
		HL7_Util.addSaxAttribute(keyAttrbute, "assigningAuthorityName", "HL7");
		HL7_Util.outputSaxElementWithAttributes(handler, "interactionId",keyAttrbute);
		outputComment("Created element interactionId", "");

		keyAttrbute.clear();
		HL7_Util.outputSaxElementNullFlavor(handler, "processingCode","NA");
		keyAttrbute.clear();

		HL7_Util.outputSaxElementNullFlavor(handler, "processingModeCode","NA");
		keyAttrbute.clear();

		HL7_Util.outputSaxElementNullFlavor(handler, "acceptAckCode","NA");
		outputMessageReceiverBlockSAX(handler,aMessageItem.getMessageReceiverID(),"receiver");
		outputComment("N.2.r.3", "Message Receiver Identifier");
		outputMessageSenderBlockSAX(handler, aMessageItem.getMessageSenderID(),"sender");
		outputComment("N.2.r.2", "Message Sender Identifier");

	}
	/**
	 * Writes an attachment element with Base64 encoded content for each file
	 * of the item's device manufacturer.
	 * @param aMessageItem
	 */
	public void outputMessageAttachment(OSB_ICSR_Item aMessageItem) throws SAXException {
		OSB_ICSR_DeviceManufacturerInfo mdevMfr = aMessageItem.getDeviceManufacturer();
		// The device manufacturer and its file list must be non-null, because both are
		// dereferenced with no check.
		List filesList =mdevMfr.getListFilesList();
		Iterator itr = filesList.iterator();
		while(itr.hasNext())
		{
			OSB_ICSR_File file = (OSB_ICSR_File) itr.next();

			File MyFile = null;
			String aFileName = null;
			MyFile = new File(file.getFilePathName());
			aFileName = file.getFilePathName();
			HL7_Util.outputSaxStartElement(handler,NODE_ATTACHMENT);
			outputComment("adding attachment tag", "Attachment Tag");
			HL7_Util.outputSaxElementNullFlavor(handler,"id","NA");

			outputComment("Id under Attachment", "Date of Message Creation");

			// A file entry with an empty path name still opens an attachment element, but only the
			// non-empty branch writes its text and closes it.
			if (aFileName.length() > 0 )
			{
				String mB64Output = "";
				File mFile = new File(aFileName);	    
				// An unreadable file, or one that fails while being read, is still attached with
				// empty Base64 text; the read error is only printed to standard output.
				if (mFile.canRead()) {
					int mCount;
					try
					{
						FileInputStream mFileInputStream = new FileInputStream(mFile);
						BufferedInputStream mBufferedInputStream = new BufferedInputStream (mFileInputStream);
						ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream ();
						BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream (mByteArrayOutputStream);

						Base64.Encoder mEncoder = Base64.getMimeEncoder(76, new byte[] {'\n'});
						// The file is copied one byte at a time into memory, so the whole file is
						// held twice, once raw and once as Base64, before it is written.
						while ((mCount = mBufferedInputStream.read()) != -1) {
							mBufferedOutputStream.write(mCount);
						}
						mBufferedInputStream.close();
						// The buffered output must be closed or flushed before toByteArray, or its
						// last bytes would be missing from the encoded text.
						mBufferedOutputStream.close();
						mFileInputStream.close();
						mB64Output = mEncoder.encodeToString(mByteArrayOutputStream.toByteArray());
						mByteArrayOutputStream.close();
					} 
					catch (IOException e) {
						System.out.println("Error adding HL7 file attachment: "+e.getMessage());
					}
				}

				outputComment("Created attachment text node", "Created attachment text node");
				keyAttrbute.clear();
				HL7_Util.addSaxAttribute(keyAttrbute,"representation","B64");
				// The media type is always text/plain, whatever the kind of file being attached.
				HL7_Util.addSaxAttribute(keyAttrbute,"mediaType","text/plain");
				handler.startElement("", "", "text", keyAttrbute);
				handler.characters(mB64Output.toCharArray(), 0, mB64Output.length());

				// The reference element is nested inside text, after the encoded content, and
				// takes the file name rather than the full path.
				keyAttrbute.clear();
				HL7_Util.addSaxAttribute(keyAttrbute, "value", file.getFileName());
				HL7_Util.outputSaxElementWithAttributes(handler,"reference", keyAttrbute);
				HL7_Util.outputSaxEndElement(handler,"text");
				HL7_Util.outputSaxEndElement(handler,NODE_ATTACHMENT);
			}
			outputComment("adding attachment end tag", "Attachment end Tag");
		}

	}

	public void outputMessageItemContentSubject(OSB_ICSR_Item aMessageItem ) throws SAXException {
		HL7_Util.outputSaxStartElement(handler, "subject");
		HL7_Util.outputSaxStartElement(handler, "investigationEvent");

		outputMessageItemIdentification(aMessageItem);
		outputMessageTriggerContent(aMessageItem);
		outputPertinentInformation1Content(aMessageItem);
		outputPertinentInformation1_2Content(aMessageItem);
		outputPertinentInformation2Content(aMessageItem);
		outputPertainsToContent(aMessageItem);
		outputComponentContent(aMessageItem);

		HL7_Util.outputSaxEndElement(handler, "investigationEvent");
		HL7_Util.outputSaxEndElement(handler, "subject");
		outputComment("end of item subject content", "end of item subject content");
	}




}
