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
import java.util.ArrayList;
import gov.callatec.cdrh.apps.hl7.HL7_Contact;

// Writes an ICSR list as an HL7 XML message file.
public class OSB_ICSR_OutputHL7Message extends PLG_AppOutput {
	/**
	 * Path of the output file; performOutput writes nothing and returns false when it is empty,
	 * and a null value would fail at its length() check.
	 */
	private String fileNameLocation;
	/**
	 * Items to serialize; a null list, or one with no items, also makes performOutput return false
	 * without creating a file.
	 */
	private OSB_ICSR_List icsrList;
	/**
	 * Copied from the list at the start of performOutput; when true the root gets a batch header
	 * (id, creationTime, versionCode, batchTotalNumber, receiver, sender) before the messages.
	 */
	private boolean batchMode;
	private boolean base64Mode;
	/**
	 * Copied from the list before any element is written; outputComment reads this field, so it
	 * must be set first or comments would follow the value left by an earlier call.
	 */
	private boolean includeCommentStatus;

	/**
	 * Created by performOutput for each run and used by the instance writers; the public output
	 * methods fail with a NullPointerException if called before performOutput has set it.
	 */
	private TransformerHandler handler;
	/**
	 * One mutable attribute set reused for many elements. An AttributesImpl keeps everything added
	 * to it until clear() is called, so it has to be cleared before attributes are built for a new
	 * element; a missed clear() would copy the previous element's attributes onto the next one.
	 */
	private AttributesImpl keyAttrbute;

	/**
	 * Names and values of the attributes that performOutput places on the root element.
	 */
	public final static String XML_ATTR_ITS_VER = "ITSVersion";
	public final static String XML_ATTR_SCHEMA_LOC = "xsi:schemaLocation";
	public final static String XML_ATTR_XMLNS = "xmlns";
	public final static String XML_ATTR_XMLNS_MIF = "xmlns:mif";
	public final static String XML_ATTR_XMLNS_XSI = "xmlns:xsi";
	public final static String TEXT_ATTR_ITS_VER = "XML_1.0";

	/**
	 * Two schema locations are defined; performOutput puts TEXT_ATTR_NEW_SCHEMA_LOC on the root
	 * element.
	 */
	public final static String TEXT_ATTR_SCHEMA_LOC = "urn:hl7-org:v3 ../../../../eMDRHL7/Impl_Files/Con061019.xsd";
	public final static String TEXT_ATTR_NEW_SCHEMA_LOC = "urn:hl7-org:v3 ../../../../eMDRHL7/Impl_Files/Con170227.xsd";
	public final static String TEXT_ATTR_XMLNS = "urn:hl7-org:v3";
	public final static String TEXT_ATTR_XMLNS_MIF = "urn:hl7-org:v3/mif";
	public final static String TEXT_ATTR_XMLNS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	/**
	 * Element and code names of the message. Many writers below repeat these values as string
	 * literals, so editing a constant here does not change those outputs.
	 */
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
	/**
	 * The batch header's versionCode element is written with NODE_VERSIONCODE_CODE_R2.
	 */
	public final static String NODE_VERSIONCODE_CODE = "V3NORMED_2005";
	public final static String NODE_VERSIONCODE_CODE_R2 = "V3NORMED_2016";
	public final static String NODE_BATCH_NUMBER = "batchTotalNumber";

	/**
	 * Same text as the codeSystem literal repeated in the code and value writers below.
	 */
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


	/**
	 * Only stores the arguments; the path and list are checked in performOutput, and nothing is
	 * written until that method runs.
	 */
	public OSB_ICSR_OutputHL7Message(String aFileNameLocation, OSB_ICSR_List aICSRList) {
		fileNameLocation = aFileNameLocation;
		icsrList = aICSRList;
	}

	/**
	 * Performs write of ICSR list to a single HL7 xml message file
	 * @return false if there was a failure
	 */
	public boolean performOutput() {
		// Stays false unless the path and list checks pass; it is then set true and reset to false
		// by the catch block if any write fails.
		boolean mSuccess = false;
		String mSummaryMessage = "Issue detected when writing emdr HL7 XML message file.";
		String mDetailMessage = "";
		// An empty path skips everything and returns false; the list check below likewise skips a
		// null or empty list.
		if (fileNameLocation.length() > 0) {
			if (icsrList != null && icsrList.getItemCount() > 0) {
				mSuccess = true;
				// Flags are copied before the first element is written because outputComment and
				// the batch branch read the fields, not the list.
				batchMode = icsrList.getBatchMode();
				base64Mode = icsrList.getBase64Mode();
				includeCommentStatus = icsrList.getIncludeCommentStatus();
				try {
					File mOutput = new File(fileNameLocation);
					// PrintWriter(File, String) creates or truncates the file and encodes in
					// UTF-8; a FileNotFoundException or UnsupportedEncodingException from it lands
					// in the catch block below.
					PrintWriter mWriter = new PrintWriter (mOutput, "UTF-8");
					StreamResult mStreamResult = new StreamResult(mWriter);
					// An identity TransformerHandler: SAX events sent to it are serialized
					// unchanged into mStreamResult.
					SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
					handler = mTransformerFactory.newTransformerHandler();
					Transformer mTransformer = handler.getTransformer();
					// Output properties are set on the handler's transformer before the first SAX
					// event is sent.
					HL7_Util.setSaxIndent(mTransformer, true, 3);
					IBF_UtilXML.setSaxEncoding(mTransformer, "UTF-8");
					handler.setResult(mStreamResult);
					// The transformer is told to omit its own declaration and the declaration is
					// printed straight into the writer, so it appears once and ahead of everything
					// the handler later serializes into the same writer.
					mTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
					String xmlDecl = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
					mWriter.println(xmlDecl);

					// A new attribute set for each run, shared by the instance writers through the
					// field.
					keyAttrbute = new AttributesImpl();

					handler.startDocument();
					// Root attributes are collected in keyAttrbute and used by the root start tag,
					// e.g. ITSVersion="XML_1.0" and xmlns="urn:hl7-org:v3".
					HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_ITS_VER, TEXT_ATTR_ITS_VER);
					HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_SCHEMA_LOC, TEXT_ATTR_NEW_SCHEMA_LOC);
					HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_XMLNS, TEXT_ATTR_XMLNS);
					HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_XMLNS_XSI, TEXT_ATTR_XMLNS_XSI);
					HL7_Util.outputSaxStartElementWithAttributes(handler, NODE_ICSR_ROOT, keyAttrbute);
					// Batch mode puts one header in front of the messages; without it the root
					// holds only message elements.
					if (batchMode) {
						// The batch id is built from the list's batch number, with
						// NODE_ID_ROOT_VALUE and the assigning authority name passed to HL7_Util.
						HL7_Util.outputElementAttributeValueExtensionRoot(handler, "id", "assigningAuthorityName", "MessageSender",new HL7_Value(icsrList.getBatchNumber()), NODE_ID_ROOT_VALUE);	
						outputComment("Created element Id with attributes root , assigningAuthName and extension","");
						HL7_Util.outputCreationTimeSAX(handler, icsrList.getBatchTransmissionDate());
						outputComment("Created element creationTime", "");
						// Cleared so responseModeCode is written with no attributes; the root
						// attributes added above are still in the set at this point.
						keyAttrbute.clear();
						HL7_Util.outputSaxElementWithAttributes(handler, "responseModeCode", keyAttrbute);
						outputComment("Created element responseModeCode", "");
						// versionCode gets code NODE_VERSIONCODE_CODE_R2; the next clear() keeps
						// that code off interactionId.
						HL7_Util.addSaxAttribute(keyAttrbute, "code", NODE_VERSIONCODE_CODE_R2);
						HL7_Util.outputSaxElementWithAttributes(handler, NODE_VERSION_CODE, keyAttrbute);
						outputComment("Created element versionCode", "");

						keyAttrbute.clear();
						HL7_Util.outputSaxElementWithAttributes(handler, "interactionId", keyAttrbute);
						outputComment("Created element interactionId", "");

						keyAttrbute.clear();
						// batchTotalNumber is the literal 1 whatever getItemCount() returns, e.g.
						// a list of three items still writes value="1".
						HL7_Util.addSaxAttribute(keyAttrbute,"value" , "1");
						HL7_Util.outputSaxElementWithAttributes(handler, NODE_BATCH_NUMBER, keyAttrbute);
						outputComment("Created element batchTotalNumber", "");

						keyAttrbute.clear();
						HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NA");						
						// The static receiver and sender helpers build their own attribute sets,
						// so the contents of keyAttrbute do not reach them.
						outputReceiverBlockSAX(handler, "RCV", "receiver", "", "");
						outputComment("Created receiver", "Message Receiver Identifier");
						keyAttrbute.clear();

						outputSenderBlockSAX(handler, "SND", "sender", "", "");
						outputComment("Created sender", "Message Sender Identifier");
					}

					//Repeat for Each Message Item
					for (int i=0; i < icsrList.getItemCount(); i++) {
						// Items are written in list order, each as its own message element inside
						// the root.
						OSB_ICSR_Item mNextMessageItem = icsrList.getItem(i);
						outputMessageItemContent(mNextMessageItem);
					}
					// Closing the root and calling endDocument lets the serializer finish; closing
					// the writer then flushes the text to the file.
					HL7_Util.outputSaxEndElement(handler, NODE_ICSR_ROOT);
					handler.endDocument();
					mWriter.close();

				} catch (Exception aException) {
					// Any exception (file creation, a SAXException from a writer, an unreadable
					// attachment) ends the run with false; the message is handed to addErrorText
					// for the caller and the stack trace is printed.
					mSuccess = false;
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
		// Sections are written in this order and nest as written: header fields and attachments
		// directly under message, then controlActProcess holding the trigger code, report date,
		// author, subject and reasonOf blocks.
		HL7_Util.outputSaxStartElement(handler, NODE_ICSR_MESSAGE);

		outputMessageItemHeader(aMessageItem);
		outputMessageAttachment(aMessageItem);

		outputElementMoodStart(handler, "controlActProcess", "EVN");
		outputCodeCodeNameCodeSystem(handler, ICSR_TRIGGER_CODE, "HL7 Trigger Event Id", "HL7");
		outputComment("", "HL7 Trigger Event ID");
		keyAttrbute.clear();
		// A non-null, non-empty report date becomes effectiveTime with hyphens removed by
		// formatDate; otherwise effectiveTime gets nullFlavor NI. The clear() just above keeps
		// earlier attributes off the NI element.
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
		// Author with typeCode AUT whose assignedPerson carries only the Type_of_Reporter code
		// C53616.
		outputElementAuthorPerformerStart(handler, NODE_AUTHOR_PERFORMER, "AUT");

		HL7_Util.outputSaxStartElement(handler, "assignedPerson");

		outputCodeCodeNameCodeSystem(handler, "C53616", "Type_of_Reporter", OSB_CODE_SYSTEM);
		outputComment("", "Type_of_Reporter");

		HL7_Util.outputSaxEndElement(handler, "assignedPerson");
		HL7_Util.outputSaxEndElement(handler, NODE_AUTHOR_PERFORMER);

		// The reasonOf blocks follow the closed subject, and both are children of
		// controlActProcess.
		outputMessageItemContentSubject(aMessageItem);


		outputReasonOfBlock(aMessageItem);

		HL7_Util.outputSaxEndElement(handler, "controlActProcess");

		HL7_Util.outputSaxEndElement(handler, NODE_ICSR_MESSAGE);

	}

	public void outputMessageItemHeader(OSB_ICSR_Item aMessageItem) throws SAXException {

		// Every message gets id extension="1"; the value does not depend on the item.
		outputIDExtension(handler,"1");
		outputComment("adding id under message tag", "Message Identifier");
		// creationTime, processingCode, processingModeCode and acceptAckCode are written with
		// nullFlavor NA rather than values.
		HL7_Util.outputSaxElementNullFlavor(handler, "creationTime","NA");
		outputComment("N.2.r.4", "Date of Message Creation");

		keyAttrbute.clear();
		// interactionId is the one header element with real attributes; the clear() before it
		// drops whatever the previous writer left.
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
		// The per-item receiver and sender use the short static helpers: the element, an empty
		// telecom and a device with id nullFlavor NA.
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
		// Each file in the device manufacturer's list becomes one attachment element; an empty
		// list writes none.
		OSB_ICSR_DeviceManufacturerInfo mdevMfr = aMessageItem.getDeviceManufacturer();
		List filesList =mdevMfr.getListFilesList();
		Iterator itr = filesList.iterator();
		while(itr.hasNext())
		{
			OSB_ICSR_File file = (OSB_ICSR_File) itr.next();

			File MyFile = null;
			String aFileName = null;
			MyFile = new File(file.getFilePathName());
			aFileName = file.getFilePathName();
			// The attachment element and its id are written before the path is checked, so even an
			// empty-path entry leaves an attachment holding just an id.
			HL7_Util.outputSaxStartElement(handler,NODE_ATTACHMENT);
			outputComment("adding attachment tag", "Attachment Tag");
			HL7_Util.outputSaxElementNullFlavor(handler,"id","NA");

			outputComment("Id under Attachment", "Date of Message Creation");

			// A file entry with an empty path name still opens an attachment element, but only the
			// non-empty branch writes its text.
			if (aFileName.length() > 0 )
			{
				String mB64Output = "";
				File mFile = new File(aFileName);	    
				// An unreadable file, or one that fails while being read, stops the message with a
				// SAXException, so no attachment is written with empty Base64 text.
				if (mFile.canRead()) {
					int mCount;
					try
					{
						FileInputStream mFileInputStream = new FileInputStream(mFile);
						BufferedInputStream mBufferedInputStream = new BufferedInputStream (mFileInputStream);
						ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream ();
						BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream (mByteArrayOutputStream);

						// MIME encoder with 76-character lines separated by a single newline and
						// no separator after the last line. A 100-byte file gives 136 Base64
						// characters, written as 76 characters, a newline, then 60 characters.
						Base64.Encoder mEncoder = Base64.getMimeEncoder(76, new byte[] {'\n'});
						// The whole file is copied byte by byte into memory through the buffered
						// streams before encoding, so the file size is bounded by available heap.
						while ((mCount = mBufferedInputStream.read()) != -1) {
							mBufferedOutputStream.write(mCount);
						}
						// Closing the buffered output stream flushes its buffer into the
						// ByteArrayOutputStream; toByteArray is called only after that, otherwise
						// the last buffered bytes would be missing.
						mBufferedInputStream.close();
						mBufferedOutputStream.close();
						mFileInputStream.close();
						mB64Output = mEncoder.encodeToString(mByteArrayOutputStream.toByteArray());
						mByteArrayOutputStream.close();
					} 
					catch (IOException e) {
						System.out.println("Error adding HL7 file attachment: "+e.getMessage());
						throw new SAXException(e);
					}
				} else {
					throw new SAXException("Cannot read HL7 file attachment: " + aFileName);
				}

				outputComment("Created attachment text node", "Created attachment text node");
				keyAttrbute.clear();
				// text carries representation B64 and mediaType text/plain; it is started with
				// startElement directly so its content can be emitted with characters() below.
				HL7_Util.addSaxAttribute(keyAttrbute,"representation","B64");
				HL7_Util.addSaxAttribute(keyAttrbute,"mediaType","text/plain");
				handler.startElement("", "", "text", keyAttrbute);
				handler.characters(mB64Output.toCharArray(), 0, mB64Output.length());

				keyAttrbute.clear();
				// reference is a child of text written after the Base64 characters, with
				// getFileName() as value, while the file itself was opened through
				// getFilePathName().
				HL7_Util.addSaxAttribute(keyAttrbute, "value", file.getFileName());
				HL7_Util.outputSaxElementWithAttributes(handler,"reference", keyAttrbute);
				HL7_Util.outputSaxEndElement(handler,"text");
			}
			// Closes the attachment whether or not any text was written.
			HL7_Util.outputSaxEndElement(handler,NODE_ATTACHMENT);
			outputComment("adding attachment end tag", "Attachment end Tag");
		}

	}

	public void outputMessageItemContentSubject(OSB_ICSR_Item aMessageItem ) throws SAXException {
		// Seven sections in fixed order inside subject/investigationEvent; each writer below adds
		// its own child elements.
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

    public void outputMessageItemIdentification(OSB_ICSR_Item aMessageItem) throws SAXException {

        OSB_ICSR_AdverseEventProductProblem mAdvEvt = aMessageItem.getAdvEvtProdProb();
        OSB_ICSR_DeviceManufacturerInfo mdevInfo = aMessageItem.getDeviceManufacturer();
        List reportTypeList = mAdvEvt.getListReportTypeList();
        // The id uses the manufacturer number when it has a value or null flavor, otherwise an
        // HL7_Value built from "NI"; both branches use the same root and assigning authority.
        if (aMessageItem.getMfrNumberObject().hasValueOrNullFlavor()) {
            HL7_Util.outputElementAttributeValueExtensionRoot(handler, "id", "assigningAuthorityName", "FDA", aMessageItem.getMfrNumberObject(), "2.16.840.1.113883.3.24");
        } else {
            HL7_Util.outputElementAttributeValueExtensionRoot(handler, "id", "assigningAuthorityName", "FDA", new HL7_Value("NI"), "2.16.840.1.113883.3.24");
        }
        outputComment("C.1.1", "Sender's Safety Report Unique Identifier");

        // Each report type entry writes its own code element, so several entries give several code
        // elements in a row.
        if (reportTypeList.size() > 0) {
                // Now write the values
                Iterator itr = reportTypeList.iterator();
                while (itr.hasNext()) {
                    OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem) itr.next();
                    outputCodeCodeNameCodeSystem(handler, itemObject.getItem(), "Adverse_Event_Or_Product_Problem_Report", "2.16.840.1.113883.3.26.1.1");
                    outputComment("", "Adverse_Event_Or_Product_Problem_Report");
                }
        } else {
            // An empty list still writes one code element; outputElementCodeNameCodeSystem drops
            // the blank code attribute, leaving only codeSystem and codeSystemName.
            outputCodeCodeNameCodeSystem(handler, "", "Adverse_Event_Or_Product_Problem_Report", "2.16.840.1.113883.3.26.1.1");
        }


        // Additional Text
        HL7_Value addtnlNarrativeText = mdevInfo.getAdditionalNarrativeTextFilesObject();
        // text is written when the additional narrative object has a value or null flavor, and its
        // content is getValue() in either case.
        if (addtnlNarrativeText.hasValueOrNullFlavor()) {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            HL7_Util.outputSaxTextElementWithAttributes(handler, "text", addtnlNarrativeText.getValue(), keyAttrbute);
        }
        outputComment("Created  text node for H10", "Created  text node for H10");
        // statusCode
        keyAttrbute.clear();
        // statusCode, activityTime and availabilityTime are written as empty elements.
        HL7_Util.outputSaxTextElement(handler, "statusCode", "");
        //activityTime
        keyAttrbute.clear();
        HL7_Util.outputSaxTextElement(handler, "activityTime", "");
        // Availability Time 
        HL7_Util.outputSaxTextElement(handler, "availabilityTime", "");

        // authorOrPerformer with typeCode AUT holding an empty assignedEntity.
        outputElementAuthorPerformerStart(handler, "authorOrPerformer", "AUT");
        keyAttrbute.clear();
        HL7_Util.outputSaxElementWithAttributes(handler, "assignedEntity", keyAttrbute);
        HL7_Util.outputSaxEndElement(handler, "authorOrPerformer");

    }

    public void outputMessageTriggerContent(OSB_ICSR_Item aMessageItem) throws SAXException{

        OSB_ICSR_AdverseEventProductProblem mAdvEvt = aMessageItem.getAdvEvtProdProb();
        OSB_ICSR_AllManufactureInfo mAllMfr = aMessageItem.getAllManufacturer();
       
        // trigger/reaction holds the event text, the term, the event date, then the subject,
        // location and pertinentInformation sections, and closes in reverse order at the end.
        HL7_Util.outputSaxStartElement(handler, "trigger");
        // reaction
        HL7_Util.outputSaxStartElement(handler, "reaction");
        
        // Description of Event/Problem
        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
        // Event/problem description as text with mediaType text/plain; the set was cleared first
        // so no earlier attributes leak in.
        HL7_Util.outputSaxTextElementWithAttributes(handler, "text", mAdvEvt.getEventProblem(), keyAttrbute);
        outputComment("Created  text node for B5", "Created  text node for B5");
        // Event/Problem Code
        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
        // Adverse Term
        HL7_Util.outputSaxTextElementWithAttributes(handler, "term", mAllMfr.getAdverseTerm(), keyAttrbute);
        outputComment("Created  text node for B5", "Created  text node for B5");
       //Date of event
        keyAttrbute.clear();
        // Same rule as the report date: a non-empty event date is written without hyphens, a null
        // or empty one as effectiveTime nullFlavor NI.
        if(aMessageItem.getAdvEvtProdProb().getDateEvent() != null && !(aMessageItem.getAdvEvtProdProb().getDateEvent().equalsIgnoreCase(""))){
        HL7_Util.outputEffectiveTimeSAX(handler, formatDate(mAdvEvt.getDateEvent())); 
        }else{        
        HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
        HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime", keyAttrbute);
            
        }
        outputComment("Effective time under trigger", "Effective time under trigger");
        // subject
        outputSubjectContent(aMessageItem); 
        
        // location
        outputLocationContent(aMessageItem); 
        
        // pertinentInformation
        outputPertinentInformationContent(aMessageItem); 

        // reaction is closed before trigger, matching the order they were opened.
        HL7_Util.outputSaxEndElement(handler, "reaction");
        HL7_Util.outputSaxEndElement(handler, "trigger");

    }
    
    /**
     * Returns "NI" (any letter case) unchanged and otherwise strips every hyphen, so YYYY-MM-DD
     * becomes YYYYMMDD and a date without hyphens passes through as is. A null argument throws a
     * NullPointerException.
     */
    public String formatDate(String date){

        if(date.equalsIgnoreCase("NI")){
            return date;
        }
        else{
       return  date.replaceAll("-","");
        }
    }
    

    public void outputLocationContent(OSB_ICSR_Item aMessageItem) throws SAXException{

        OSB_ICSR_UsefacilityInfo mUsrFacility = aMessageItem.getUserFacility();

        // The whole location block is skipped unless the location code object has a value or null
        // flavor.
        if( mUsrFacility.getCodeLocationEventOccurredObject().hasValueOrNullFlavor() ){

            HL7_Util.outputSaxStartElement(handler, "location"); 
            HL7_Util.outputSaxStartElement(handler, "locatedEntity"); 
            HL7_Util.outputSaxStartElement(handler, "location"); 
            keyAttrbute.clear();
            // code holds the location code with codeSystemName Location; its originalText child
            // carries the free-text other location.
            HL7_Util.addSaxAttribute(keyAttrbute, "code", mUsrFacility.getCodeLocationEventOccurred()); //H1 - Location Event Occured
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystemName", "Location");
            HL7_Util.outputSaxStartElementWithAttributes(handler, "code", keyAttrbute); 
            keyAttrbute.clear();
            HL7_Util.outputSaxTextElement(handler, "originalText", mUsrFacility.getCodeOtherLocationEventOccurred()); // H.1 Other Location Occured
            HL7_Util.outputSaxEndElement(handler, "code"); 
            HL7_Util.outputSaxEndElement(handler, "location"); 
            HL7_Util.outputSaxEndElement(handler, "locatedEntity"); 
            HL7_Util.outputSaxEndElement(handler, "location"); 

        }

    }

    public void outputSubjectContent(OSB_ICSR_Item aMessageItem) throws SAXException{

        OSB_ICSR_Patient mPatient = aMessageItem.getItemPatient();
        OSB_ICSR_AdverseEventProductProblem mAdvEvt = aMessageItem.getAdvEvtProdProb();
        OSB_ICSR_DeviceManufacturerInfo mDevMfr = aMessageItem.getDeviceManufacturer();
        OSB_ICSR_UsefacilityInfo mUserFacilityInfo = aMessageItem.getUserFacility();
        // subject/investigativeSubject wraps the affected person and the subjectOf observations
        // that follow, and both are closed at the end of the method.
        HL7_Util.outputSaxStartElement(handler, "subject");
       HL7_Util.outputSaxStartElement(handler, "investigativeSubject");

         // affectedSubject
        outputSubjectAffectedPersonContent(aMessageItem);

       // subjectOf<n>
        // Age  
        HL7_Value mAgeEvent = mPatient.getAgeObject();
        // Age is written every time; when the age value is blank, outputSubjectOfContent falls
        // back to a PQ value with only type and unit.
        outputSubjectOfContent(aMessageItem, "C25150", "2.16.840.1.113883.3.26.1.1", "Age", mAgeEvent);
        outputComment("Age", "Patient Age");
        
        // Weight
        if (mPatient.getBodyWeightObject().getValue().length() > 0) {

            // Weight is written only when its value text is non-empty, unlike age.
            HL7_Value mWeightEvent = mPatient.getBodyWeightObject();
            outputSubjectOfContent(aMessageItem, "C25208", "2.16.840.1.113883.3.26.1.1", "Weight", mWeightEvent);
            outputComment("Weight", "Patient Weight");
        }

        // Gender Type 
        HL7_Value mGenderType = mPatient.getGenderTypeObject();
        // genderTypeSelected only steers the branches below, and its label text is not written
        // anywhere. The five listed codes (case-insensitive) get their own label; every other
        // value, empty text included, becomes "Other gender".
        String genderTypeSelected = "";
        String otherGenderCode = "";
        if (mGenderType.getValue().equalsIgnoreCase("C46109")) {
            genderTypeSelected = "Cisgender man/boy (M)";
        } else if (mGenderType.getValue().equalsIgnoreCase("C46110")) {
            genderTypeSelected = "Cisgender woman/girl (F)";
        } else if (mGenderType.getValue().equalsIgnoreCase("C46121")) {
            genderTypeSelected = " Transgender man/trans man/ female-to-male (FTM) (Y)";
        } else if (mGenderType.getValue().equalsIgnoreCase("C46120")) {
            genderTypeSelected = "Transgender woman/trans woman/ male-to-female (MTF) (X)";
        } else if (mGenderType.getValue().equalsIgnoreCase("C51024")) {
            genderTypeSelected = "Decline to answer (D)";
        } else {
            genderTypeSelected = "Other gender";
        }
        // GenderType observation: code C17357 with codeSystemName GenderType, then a CE value
        // chosen below.
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        outputElementMoodStart(handler, "observation", "EVN");
        outputCodeCodeNameCodeSystem(handler, "C17357", "GenderType", "2.16.840.1.113883.3.26.1.1");
        if (mPatient.getGenderTypeObject().hasValueOrNullFlavor()) {
            // A listed code is written as its own CE code. Any other value, including free text,
            // is replaced by the fixed code C154420, and otherGenderCode records that so the
            // following "other" block is emitted.
            if (!genderTypeSelected.equals("Other gender")) {
                HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", mGenderType.getValue(), "2.16.840.1.113883.3.26.1.1", "");
    
                HL7_Util.outputSaxEndElement(handler, "value");
            } else if (genderTypeSelected.equals("Other gender")) {
                //H2 - Patient Gender Type Code
                HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", "C154420", "2.16.840.1.113883.3.26.1.1", "");
                otherGenderCode = "C154420";
    
                HL7_Util.outputSaxEndElement(handler, "value");
                keyAttrbute.clear();
            }
        }else {
            // No value and no null flavor: the value is started with "NI" passed as the code
            // argument and gets an empty originalText.
            keyAttrbute.clear();
            // Null flavor
            HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", "NI", "2.16.840.1.113883.3.26.1.1", "", "");
            HL7_Util.outputSaxTextElementWithAttributes(handler, "originalText", "", keyAttrbute);
            HL7_Util.outputSaxEndElement(handler, "value");
        }

        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        outputComment("Gender Type", "Gender Type");
          
        // Other Patient Gender
        //H2: Patient Gender Type - Other 
        //ED DataType
        if ((otherGenderCode.equalsIgnoreCase("C154420") || genderTypeSelected.equalsIgnoreCase("Other gender")) && !mGenderType.getValue().isEmpty()) {
            // The text it emits comes from the "other" gender field, or from the gender type value
            // when that field is empty.
            String mGenderTypeOtherText = mPatient.getGenderTypeOther().length() > 0
                    ? mPatient.getGenderTypeOther() : mGenderType.getValue();
            String genderTypeOtherSelected = "";
            if (mGenderType.getValue().equalsIgnoreCase("C46109")) {
                genderTypeOtherSelected = "Cisgender man/boy (M)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C46110")) {
                genderTypeOtherSelected = "Cisgender woman/girl (F)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C46121")) {
                genderTypeOtherSelected = " Transgender man/trans man/ female-to-male (FTM) (Y)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C46120")) {
                genderTypeOtherSelected = "Transgender woman/trans woman/ male-to-female (MTF) (X)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C51024")) {
                genderTypeOtherSelected = "Decline to answer (D)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C154420")) {
                genderTypeOtherSelected = "Other gender";
            }
    
            // Second observation under the same code C17357 but with codeSystemName
            // GenderTypeOther. Example: value C46110 never reaches here; value "abc" gives code
            // C154420 above and here an ED value with getGenderTypeOther(), or "abc" when that is
            // empty.
            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            outputElementMoodStart(handler, "observation", "EVN");
            outputCodeCodeNameCodeSystem(handler, "C17357", "GenderTypeOther", "2.16.840.1.113883.3.26.1.1");
            System.out.println("mPatient.getGenderTypeObject()  " + mPatient.getGenderTypeObject().getType());
            if (mPatient.getGenderTypeObject().hasValueOrNullFlavor()) {
                if (!mGenderType.getValue().isEmpty() && !mGenderType.getValue().equalsIgnoreCase("C46109") && !mGenderType.getValue().equalsIgnoreCase("C46110") && !mGenderType.getValue().equalsIgnoreCase("C46121") && !mGenderType.getValue().equalsIgnoreCase("C46120") && !mGenderType.getValue().equalsIgnoreCase("C51024")) {
                    HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
                    // keyAttrbute was cleared in the branch above, so this ED value carries only
                    // xsi:type.
                    HL7_Util.outputSaxTextElementWithAttributes(handler, "value", mGenderTypeOtherText, keyAttrbute);
                } else {
                    HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "ED", "", "", "");
                }
            } else {
                // update null flavour
                keyAttrbute.clear();
                HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "ED", "NI", "2.16.840.1.113883.3.26.1.1", "", "");
                HL7_Util.outputSaxTextElementWithAttributes(handler, "originalText", "", keyAttrbute);
                HL7_Util.outputSaxEndElement(handler, "value");
            }
    
            HL7_Util.outputSaxEndElement(handler, "observation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
            outputComment("Gender Type Other", "Gender Type Other");
        }



        // Relevant Data Relevant History
        //ED DataType
        if (mAdvEvt.getRelevantDataObject().hasValueOrNullFlavor() ){
        // The relevant data block is written only when its object has a value or null flavor; the
        // set is cleared first and then gets mediaType and xsi:type ED for the value.
        keyAttrbute.clear();
        HL7_Value mRelevantData = mAdvEvt.getRelevantDataObject();
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        outputElementMoodStart(handler, "observation", "EVN");
        // Here the fourth argument "NCI" becomes the codeSystem attribute and "Test_Result" the
        // codeSystemName, while the other observations use the numeric code system.
        outputCodeCodeNameCodeSystem(handler, "C36292", "Test_Result", "NCI");
        // ED content type in value
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain"); 
        HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");   
        HL7_Util.outputSaxTextElementWithAttributes(handler, "value", mRelevantData.getValue(), keyAttrbute);
    
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        outputComment("Relevant Data", "Relevant Data - B6");
        
        }

        // Cleared outside the if, so the other-history value starts empty even when the relevant
        // data block was skipped.
        keyAttrbute.clear();
       if (mAdvEvt.getOtherRelevantHistoryObject().hasValueOrNullFlavor()) {
            HL7_Value mOtherRelevantData = mAdvEvt.getOtherRelevantHistoryObject();

            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            outputElementMoodStart(handler, "observation", "EVN");
            outputCodeCodeNameCodeSystem(handler, "C53263", "Other_Personal_Medical_History", "2.16.840.1.113883.3.26.1.1");
    
            HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
            HL7_Util.outputSaxTextElementWithAttributes(handler, "value", mOtherRelevantData.getValue(), keyAttrbute);
    
            HL7_Util.outputSaxEndElement(handler, "observation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
            outputComment("Other Relevant Data", "Relevant Data - B7");

       }
        // Health Effect Clinical Code H6
        outputComment("H6", "Health Effect - Clinical Code");
        // The device manufacturer's patient codes come first, then the user facility's own problem
        // and impact lists, each entry as a separate subjectOf observation; empty lists add
        // nothing.
        outputPatientCodes(mDevMfr.getListEventProblemPatientList(), "C53983", "Patient_Problem_Code");
        // Health Effect Impact Code
        outputComment("H6", "Health Effect - Impact Code");
        outputPatientCodes(mDevMfr.getListEvaluationImpact(), "C122929", "Patient_Impact_Code");

        //F10 - Health Effect Clinical Code
        keyAttrbute.clear();
        // User facility patient problem codes repeat the outputPatientCodes pattern inline with
        // code C53983, so a code present in both sources is written twice.
        List ufPatProb = mUserFacilityInfo.getListEventProblemPatientList();

        Iterator itr = ufPatProb.iterator();
        while(itr.hasNext()){
            OSB_ICSR_ListItem itemObjUF = (OSB_ICSR_ListItem)itr.next();
                HL7_Util.outputSaxStartElement(handler, "subjectOf");
                outputElementMoodStart(handler, "observation", "EVN");
                outputCodeCodeNameCodeSystem(handler, "C53983", "Patient_Problem_Code", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", itemObjUF.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
                HL7_Util.outputSaxEndElement(handler, "observation");
                 HL7_Util.outputSaxEndElement(handler, "subjectOf");
               
        }
            //F10 - Health Effect Impact Code
        outputComment("F10", "Health Effect Impact Code");
        keyAttrbute.clear();
        // Impact codes from the user facility, code C122929, one observation per entry.
        List ufPatImpact = mUserFacilityInfo.getListEventImpactPatientList();
        Iterator itr1 = ufPatImpact.iterator();
        while(itr1.hasNext()){
            OSB_ICSR_ListItem itemImpact = (OSB_ICSR_ListItem)itr1.next();
                HL7_Util.outputSaxStartElement(handler, "subjectOf");
                outputElementMoodStart(handler, "observation", "EVN");
                outputCodeCodeNameCodeSystem(handler, "C122929", "Patient_Impact_Code", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", itemImpact.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
                HL7_Util.outputSaxEndElement(handler, "observation");
                 HL7_Util.outputSaxEndElement(handler, "subjectOf");
               
        }


       // Closes the investigativeSubject and subject opened at the start of the method.
       HL7_Util.outputSaxEndElement(handler, "investigativeSubject");
       HL7_Util.outputSaxEndElement(handler, "subject");

    }
    /**
     * Writes one subjectOf/observation per list entry with code cCode, the given codeSystemName
     * and a CE value holding the entry's item; the parameter type requires the getters to return
     * ArrayList instances.
     */
    private void outputPatientCodes(ArrayList list, String cCode, String codeSystemName) throws SAXException {

        keyAttrbute.clear();
        Iterator itr = list.iterator();
        while(itr.hasNext()){
            OSB_ICSR_ListItem itemObj = (OSB_ICSR_ListItem)itr.next();
                HL7_Util.outputSaxStartElement(handler, "subjectOf");
                outputElementMoodStart(handler, "observation", "EVN");
                outputCodeCodeNameCodeSystem(handler, cCode, codeSystemName, "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", itemObj.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
                HL7_Util.outputSaxEndElement(handler, "observation");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
               
        }
    }

        /**
         * A non-empty value is written through formatDate as value; otherwise a non-empty null
         * flavor becomes a nullFlavor element; with neither, nothing is written. Example: value
         * YYYY-MM-DD writes YYYYMMDD.
         */
        public void outputSaxElementDateNullFlavor(TransformerHandler aHandler, String aNodeName, HL7_Value aHL7Value) throws SAXException {

        if (aHL7Value.getValue().length() > 0) {
            HL7_Util.outputElementValue(aHandler, aNodeName, formatDate(aHL7Value.getValue()));
        } else if (aHL7Value.getNullFlavor().length() > 0) {
            HL7_Util.outputSaxElementNullFlavor(aHandler, aNodeName, aHL7Value.getNullFlavor());
        }
    }

    /**
     * subjectAffectedPerson: name, administrative gender, birth and death times, one raceCode per
     * race entry, and ethnicity, in that order.
     */
    public void outputSubjectAffectedPersonContent(OSB_ICSR_Item aMessageItem) throws SAXException{

        OSB_ICSR_Patient mPatient = aMessageItem.getItemPatient();
        OSB_ICSR_AdverseEventProductProblem mAdvEvent = aMessageItem.getAdvEvtProdProb();
        HL7_Util.outputSaxStartElement(handler, "subjectAffectedPerson"); 

        if (mPatient.getIdentifierObject().hasValueOrNullFlavor()) {
            // name holds the patient identifier text and is written only when that object has a
            // value or null flavor.
            HL7_Util.outputSaxTextElement(handler, "name", mPatient.getIdentifier());
        }
        if (mPatient.getGenderObject().hasValueOrNullFlavor()) {
            // Gender
            outputElementCodeNameCodeSystem(handler, "administrativeGenderCode", mPatient.getGender(), "Sex", "2.16.840.1.113883.3.26.1.1");
        }
        
        // Date of Birth
        keyAttrbute.clear();
        // Birth time goes through outputSaxElementDateNullFlavor, so an empty date without a null
        // flavor writes no birthTime element.
        HL7_Value mBirthDate = mPatient.getBirthDateObject();
        outputSaxElementDateNullFlavor(handler, "birthTime", mBirthDate);
        outputComment("Birth Time", "Date of Birth");


        // Date of Death
        keyAttrbute.clear();
        HL7_Value mDeathDate = mPatient.getDeceasedDateObject();
        HL7_Value mDeathOutcomeDate = mAdvEvent.getDeathOutcomeDateObject();

        // The patient's deceased date wins; the adverse event's death outcome date is used only
        // when that is null or empty; if both are empty the patient object is passed again so its
        // null flavor, if any, is still written.
        if ((mDeathDate.getValue() != null) && !(mDeathDate.getValue().equalsIgnoreCase(""))) {
            outputSaxElementDateNullFlavor(handler, "deceasedTime", mDeathDate);
        } else if ((mDeathOutcomeDate.getValue() != null) && !(mDeathOutcomeDate.getValue().equalsIgnoreCase(""))) {
            outputSaxElementDateNullFlavor(handler, "deceasedTime", mDeathOutcomeDate);
        }
        else{
            outputSaxElementDateNullFlavor(handler, "deceasedTime", mDeathDate);
       }
        outputComment("Deceased Time", "Date of Death");

        // Race
        keyAttrbute.clear();
        // One raceCode per race entry with codeSystemName Race; an empty list writes none.
        List raceList = mPatient.getlistRaceClassList();
        Iterator itr = raceList.iterator();
        while(itr.hasNext()){
                    OSB_ICSR_ListItem raceItem = (OSB_ICSR_ListItem)itr.next();    
                        outputElementCodeNameCodeSystem(handler, "raceCode", raceItem.getItem(), "Race", "2.16.840.1.113883.3.26.1.1");
        }    
             
        if (mPatient.getEthnicityObject().hasValueOrNullFlavor()) {
            // Ethnicity
            outputElementCodeNameCodeSystem(handler, "ethnicGroupCode", mPatient.getEthnicity(), "Ethnicity", "2.16.840.1.113883.3.26.1.1");
        }

        HL7_Util.outputSaxEndElement(handler, "subjectAffectedPerson");
    }

    /**
     * Wraps outputObservationCodeValueBlockSAXUnit in a subjectOf element with xsi:type PQ,
     * handing it the shared keyAttrbute after clearing it, because the helper adds to the set it
     * is given.
     */
    public void outputSubjectOfContent(OSB_ICSR_Item aMessageItem, String code, String codeSystem, String codeSystemName, HL7_Value aValue) throws SAXException{

        aMessageItem.getItemPatient();
        HL7_Util.outputSaxStartElement(handler, "subjectOf"); 
        keyAttrbute.clear();
        outputObservationCodeValueBlockSAXUnit(handler, aValue, code, codeSystem, codeSystemName, "PQ", keyAttrbute);
        HL7_Util.outputSaxEndElement(handler, "subjectOf"); 

    }

    /**
     * primarySourceReport with id and code nullFlavor ASKU, then the receiver and initial reporter
     * sections.
     */
    public void outputPertinentInformationContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        /*
         * <pertinentInformation>
         * <primarySourceReport>
         * <id nullFlavor="ASKU" />
         * <code nullFlavor="ASKU" />
         * receiver
         * initial reporter
         * </primarySourceReport>
         * </pertinentInformation>
         */
        aMessageItem.getItemPatient();
        aMessageItem.getAdvEvtProdProb();
        aMessageItem.getDeviceManufacturer();

        HL7_Util.outputSaxStartElement(handler, "pertinentInformation"); // <pertinentInformation>
        HL7_Util.outputSaxStartElement(handler, "primarySourceReport"); // <primarySourceReport>

        HL7_Util.outputSaxElementNullFlavor(handler, "id", "ASKU"); // <id nullFlavor="ASKU" />
        HL7_Util.outputSaxElementNullFlavor(handler, "code", "ASKU"); // <code nullFlavor="ASKU" />
        outputPertinentInformationReceiverContent(aMessageItem); // receiver
        outputInitialReporterContent(aMessageItem); // initial reporter

        HL7_Util.outputSaxEndElement(handler, "primarySourceReport"); // </primarySourceReport>
        HL7_Util.outputSaxEndElement(handler, "pertinentInformation"); // </pertinentInformation>
    }

    /**
     * One pertinentInformation2/caseSeriousness per outcome entry; an empty outcome list writes
     * nothing.
     */
    public void outputPertinentInformation2Content(OSB_ICSR_Item aMessageItem)
            throws SAXException {
        aMessageItem.getItemPatient();
        OSB_ICSR_AdverseEventProductProblem mAdvEvt = aMessageItem
                .getAdvEvtProdProb();
        aMessageItem.getDeviceManufacturer();
        Iterator itr = mAdvEvt.getListOutcomeList().iterator();
        // one caseSeriousness block per outcome
        while (itr.hasNext()) {
            OSB_ICSR_ListItem item1 = (OSB_ICSR_ListItem) itr.next();

            HL7_Util.outputSaxStartElement(handler, "pertinentInformation2"); // <pertinentInformation2>
            HL7_Util.outputSaxStartElement(handler, "caseSeriousness"); // <caseSeriousness>
            outputCodeCodeNameCodeSystem(handler, "C49489",
                    "Adverse_Event_Outcome", "2.16.840.1.113883.3.26.1.1");
            // <code
            // code="C49489" codeSystemName="Adverse_Event_Outcome" codeSystem="2.16.840.1.113883.3.26.1.1"/>
            keyAttrbute.clear();
            // value carries the outcome code, the code system and xsi:type CE; the clear() just
            // above keeps the previous outcome's attributes from piling up.
            HL7_Util.addSaxAttribute(keyAttrbute, "code",
                    item1.getItem());
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem",
                    "2.16.840.1.113883.3.26.1.1");
            HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "CE");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",
                    keyAttrbute);

            HL7_Util.outputSaxEndElement(handler, "caseSeriousness"); // </caseSeriousness>
            HL7_Util.outputSaxEndElement(handler, "pertinentInformation2"); // </pertinentInformation2>
        }
    }

    /**
     * Builds the device procedure event: a fixed code, the nested device description, device
     * observations, the author, pertinentInformation1 observations and the implant/explant
     * components, closing pertainsTo last.
     */
    public void outputPertainsToContent(OSB_ICSR_Item aMessageItem)
            throws SAXException {
        OSB_ISCRSuspectMedicalDevice mSusDev = aMessageItem.getSuspectMedicalDevice();
        OSB_ICSR_DeviceManufacturerInfo mDevMfrInfo = aMessageItem.getDeviceManufacturer();
        OSB_ICSR_UsefacilityInfo uInfo = aMessageItem.getUserFacility();

        HL7_Util.outputSaxStartElement(handler, "pertainsTo"); // <pertainsTo>
        HL7_Util.outputSaxStartElement(handler, "procedureEvent"); // <procedureEvent>

        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "ASKU");
        HL7_Util.outputSaxElementWithAttributes(handler, "code", keyAttrbute); // <code
                                                                               // nullFlavor="ASKU"
                                                                               // />
        HL7_Util.outputSaxStartElement(handler, "device");// <device>

        // Two identifiedDevice elements are opened. This outer one holds only id nullFlavor NI and
        // later the device observations; the inner one opened next holds the serial number and
        // product details and is closed after inventoryItem.
        HL7_Util.outputSaxStartElement(handler, "identifiedDevice"); // <identifiedDevice>
        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
        HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute);
        HL7_Util.outputSaxStartElement(handler, "identifiedDevice"); // <identifiedDevice>

        keyAttrbute.clear();
        // A non-empty serial number becomes id extension, an empty one id nullFlavor NI. The test
        // calls equalsIgnoreCase on the getter's result, so a null serial would throw here.
        if (!mSusDev.getNumberSerial().equalsIgnoreCase("")) {
            outputIDExtension(handler, mSusDev.getNumberSerial());
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute); // <id
                                                                                 // nullFlavor="NI" />
        }

        // Manufacture date as existenceTime value with hyphens removed, or nullFlavor NI when
        // empty.
        if (!mDevMfrInfo.getDateDeviceManufactured().equalsIgnoreCase("")) {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value", formatDate(mDevMfrInfo.getDateDeviceManufactured()));
            HL7_Util.outputSaxElementWithAttributes(handler, "existenceTime",keyAttrbute);
        } else {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "existenceTime",keyAttrbute); // <existenceTime
                                                                             // nullFlavor="NI"
                                                                             // />
        }

        // lotNumberText is written in both branches; without a value or null flavor it is empty
        // but still has mediaType.
        if (mSusDev.getNumberLotObject().hasValueOrNullFlavor()) {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            HL7_Util.outputSaxTextElementWithAttributes(handler,
                    "lotNumberText", mSusDev.getNumberLot(), keyAttrbute);
        } else {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            HL7_Util.outputSaxTextElementWithAttributes(handler,
                    "lotNumberText", "", keyAttrbute);
        }

        // Expiration date as expirationTime value with hyphens removed, or nullFlavor NI when
        // empty.
        if (!mSusDev.getDateExpiration().equalsIgnoreCase("")) {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value", formatDate(mSusDev.getDateExpiration()));
            HL7_Util.outputSaxElementWithAttributes(handler, "expirationTime",keyAttrbute); // <expirationTime
                                                                              // value=""
                                                                              // />

        } else {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "expirationTime",keyAttrbute); // <expirationTime
                                                                             // nullFlavor="NI"/>

        }

        keyAttrbute.clear();
        // First asManufacturedProduct: catalog id, UDI code, then the manufacturer with its
        // contact blocks and evaluation components.
        HL7_Util.outputSaxStartElement(handler, "asManufacturedProduct"); // <asManufacturedProduct>

        // Catalog number as id extension, else id nullFlavor NI; keyAttrbute was cleared just
        // above, so the NI id carries nothing else.
        if (mSusDev.getNumberCatalogObject().hasValueOrNullFlavor()) {
            outputIDExtension(handler, mSusDev.getNumberCatalog());
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute); // <id
                                                                                 // nullFlavor="NI" />
        }

        // code gets the UDI as its code when that is non-null and non-empty; otherwise it gets
        // nullFlavor NI.
        keyAttrbute.clear();
        if ( mSusDev.getNumberUDI() != null
                && !mSusDev.getNumberUDI().equalsIgnoreCase("") ) {
            HL7_Util.addSaxAttribute(keyAttrbute, "code", mSusDev.getNumberUDI());
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
        }
        HL7_Util.outputSaxElementWithAttributes(handler, "code", keyAttrbute);

        // Manufacturer role code C53616 with codeSystemName Type_of_Manufacturer; the reprocessor
        // block below uses C53614 in the same position.
        HL7_Util.outputSaxStartElement(handler, "manufacturerOrReprocessor");// <manufacturerOrReprocessor>
        outputCodeCodeNameCodeSystem(handler, "C53616", "Type_of_Manufacturer",
                                     "2.16.840.1.113883.3.26.1.1");                          // <code
                                                                                                                   // codeSystem="2.16.840.1.113883.3.26.1.1"
                                                                                                                   // />
        HL7_Util.outputSaxTextElement(handler, "name", mSusDev.getDevManufacturer().getOrganization()); // <name>
        keyAttrbute.clear();
        // The fax telecom is formatted as a US number only when the manufacturer country equals
        // USA ignoring case; an empty fax gives an empty value.
        HL7_Util.addSaxAttribute(keyAttrbute, "value",
                                 getFormattedFaxText(
                                                 mSusDev.getDevManufacturer().getFax(),
                                                 mSusDev.getDevManufacturer()
                                                        .getCountry()
                                                        .equalsIgnoreCase("USA")));

        HL7_Util.outputSaxElementWithAttributes(handler, "telecom",keyAttrbute); // <telecom

        keyAttrbute.clear();
        // The email telecom gets the mailto: prefix, or an empty value when there is no email.
        HL7_Util.addSaxAttribute(keyAttrbute, "value",
                                 getFormattedEmailText(mSusDev.getDevManufacturer()
                                                              .getEmail()));

        HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom

        // Street lines are written even when empty.
        HL7_Util.outputSaxStartElement(handler, "addr"); // <addr>
        HL7_Util.outputSaxTextElement(handler, "streetAddressLine", mSusDev.getDevManufacturer().getAddressLine1()); // <streetAddressLine>
        HL7_Util.outputSaxTextElement(handler, "streetAddressLine", mSusDev.getDevManufacturer().getAddressLine2()); // <streetAddressLine>
        // Example of the non-US rule: city A and state B give city "A, B" with an empty state, and
        // an empty city gives just "B"; for USA, city and state stay separate.
        String mCityText = mSusDev.getDevManufacturer().getCity();
        // outside the USA the state is appended to the city
        if (!mSusDev.getDevManufacturer().getCountry().equalsIgnoreCase("USA")) {
            if (mCityText.trim().length() > 0)
                mCityText += ", ";
            mCityText += mSusDev.getDevManufacturer().getState();
            HL7_Util.outputSaxTextElement(handler, "city", mCityText); // <city>
            HL7_Util.outputSaxTextElement(handler, "state", ""); // <state>
        } else {
            HL7_Util.outputSaxTextElement(handler, "city", mSusDev.getDevManufacturer().getCity()); // <city>
            HL7_Util.outputSaxTextElement(handler, "state", mSusDev.getDevManufacturer().getState()); // <state>
        }
        // <postalCode>
        if (mSusDev.getDevManufacturer().getPostalCode().replace("-", "").trim().length() > 0)
            HL7_Util.outputSaxTextElement(handler, "postalCode",mSusDev.getDevManufacturer().getPostalCode());
        else
            HL7_Util.outputSaxTextElement(handler, "postalCode","");

        HL7_Util.outputSaxTextElement(handler, "country", mSusDev.getDevManufacturer().getCountry()); // <country>
        HL7_Util.outputSaxEndElement(handler, "addr"); // </addr>


        // asRole/performance/investigationEvent holds the evaluation results (component1),
        // conclusions (component2) and methods (component3), each list entry in its own component.
        HL7_Util.outputSaxStartElement(handler, "asRole");         // <asRole>
        HL7_Util.outputSaxStartElement(handler, "performance");    // <performance>
        HL7_Util.outputSaxStartElement(handler, "investigationEvent"); //<investigationEvent>


        List evaluationResult = mDevMfrInfo.getListEvaluationResultsList();
        List evaluationConclusion = mDevMfrInfo
                .getListEvaluationConclusionList();
        List evaluationMethod = mDevMfrInfo.getListEvaluationMethodList();

        if (evaluationResult.size() > 0) {
            Iterator itr = evaluationResult.iterator();
            while (itr.hasNext()) {
                OSB_ICSR_ListItem evalResult = (OSB_ICSR_ListItem) itr.next();
                HL7_Util.outputSaxStartElement(handler, "component1"); // <component1>
                HL7_Util.outputSaxStartElement(handler, "evaluationResult"); // <evaluationResult>
                outputCodeCodeNameCodeSystem(handler, "C53985",
                        "Evaluation_Result_Code",
                        "2.16.840.1.113883.3.26.1.1"); // <code
                                                              // codeSystem="2.16.840.1.113883.3.26.1.1"
                                                              // />
                keyAttrbute.clear();
                // The value for each entry comes from outputSaxValueXSITypeBlock, where a null
                // flavor on the entry takes precedence over its code.
                outputSaxValueXSITypeBlock(evalResult);

                HL7_Util.outputSaxEndElement(handler, "evaluationResult"); // </evaluationResult>
                HL7_Util.outputSaxEndElement(handler, "component1"); // </component1>
            }
        }

        if (evaluationConclusion.size() > 0) {
            Iterator itr = evaluationConclusion.iterator();
            while (itr.hasNext()) {
                OSB_ICSR_ListItem evalConcl = (OSB_ICSR_ListItem) itr.next();

                HL7_Util.outputSaxStartElement(handler, "component2"); // <component2>
                HL7_Util.outputSaxStartElement(handler, "evaluationConclusion"); // <evaluationConclusion>
                outputCodeCodeNameCodeSystem(handler, "C53986",
                        "Evaluation_Conclusion_Code",
                        "2.16.840.1.113883.3.26.1.1"); // <code
                                                              // codeSystem="2.16.840.1.113883.3.26.1.1"
                                                              // />
                keyAttrbute.clear();
                outputSaxValueXSITypeBlock(evalConcl);

                HL7_Util.outputSaxEndElement(handler, "evaluationConclusion"); // </evaluationConclusion>
                HL7_Util.outputSaxEndElement(handler, "component2"); // </component2>
            }
        }

        if (evaluationMethod.size() > 0) {
            Iterator itr = evaluationMethod.iterator();
            while (itr.hasNext()) {
                OSB_ICSR_ListItem evalMethod = (OSB_ICSR_ListItem) itr.next();
                HL7_Util.outputSaxStartElement(handler, "component3"); // <component3>
                HL7_Util.outputSaxStartElement(handler, "evaluationMethod"); // <evaluationMethod>
                outputCodeCodeNameCodeSystem(handler, "C53984",
                        "Evaluation_Method_Code",
                        "2.16.840.1.113883.3.26.1.1"); // <code
                                                              // codeSystem="2.16.840.1.113883.3.26.1.1"
                                                              // />

                keyAttrbute.clear();
                outputSaxValueXSITypeBlock(evalMethod);

                HL7_Util.outputSaxEndElement(handler, "evaluationMethod"); // </evaluationMethod>
                HL7_Util.outputSaxEndElement(handler, "component3"); // </component3>
            }
        }

        HL7_Util.outputSaxEndElement(handler, "investigationEvent");      //</investigationEvent>
        HL7_Util.outputSaxEndElement(handler, "performance");             // </performance>
        HL7_Util.outputSaxEndElement(handler, "asRole");                  // </asRole>



        // manufacturer contact person and manufacturing site
        OSB_ICSR_AllManufactureInfo allMfr = aMessageItem.getAllManufacturer();

        // The contact party block is written when any name or address part has a value or null
        // flavor, or phone, fax or postal code has characters left after removing hyphens and
        // trimming, or email is non-blank; country alone does not trigger it.
        if ( allMfr.getContactPerson().getPrefixObject().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getFirstNameObject().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getMiddleNameObject().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getLastNameObject().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getLastNameObject().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getAddressLine1Object().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getAddressLine2Object().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getCityObject().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getStateObject().hasValueOrNullFlavor() ||
             allMfr.getContactPerson().getPostalCode().replace("-", "").trim().length() > 0
                || allMfr.getContactPerson().getPhone().replace("-", "").trim().length() > 0
                || allMfr.getContactPerson().getFax().replace("-", "").trim().length() > 0
                || allMfr.getContactPerson().getEmail().trim().length() > 0) {

            HL7_Util.outputSaxStartElement(handler, "contactParty"); // <contactParty>

            // addr uses the contact's organization as additionalLocator.
            outputElementAddressAdditionalLocatorBlock(handler,
                    allMfr.getContactPerson().getOrganization() ,
                    allMfr.getContactPerson().getAddressLine1(),
                    allMfr.getContactPerson().getAddressLine2(),
                    allMfr.getContactPerson().getCity(),
                    allMfr.getContactPerson().getState(),
                    allMfr.getContactPerson().getCountyObject(),
                   allMfr.getContactPerson().getPostalCode(),
                   allMfr.getContactPerson().getCountry());

            keyAttrbute.clear();
            // Telecoms follow the order fax, email, phone; each one may hold an empty value when
            // its source is empty.
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedFaxText(allMfr.getContactPerson().getFax(),
                            allMfr.getContactPerson().getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedEmailText(allMfr.getContactPerson().getEmail()));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedPhoneText(allMfr.getContactPerson().getPhone(),
                            allMfr.getContactPerson().getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom
            // Name parts are written as text elements even when empty: prefix, the first and
            // middle names as two given elements, then family.
            HL7_Util.outputSaxStartElement(handler, "contactManufacturerContact");
            HL7_Util.outputSaxStartElement(handler, "name");

            HL7_Util.outputSaxTextElement(handler, "prefix", allMfr.getContactPerson().getPrefix());
            HL7_Util.outputSaxTextElement(handler, "given", allMfr.getContactPerson().getFirstName());
            HL7_Util.outputSaxTextElement(handler, "given", allMfr.getContactPerson().getMiddleName());
            HL7_Util.outputSaxTextElement(handler, "family", allMfr.getContactPerson().getLastName());

            HL7_Util.outputSaxEndElement(handler, "name"); // </name>

            HL7_Util.outputSaxEndElement(handler, "contactManufacturerContact");
            HL7_Util.outputSaxEndElement(handler, "contactParty");
        }
        // Manufacturing site block: the same kinds of triggers as the contact party, plus a
        // non-blank getEstName() of the contact person.
        if (allMfr.getManufactringSite().getPrefixObject().hasValueOrNullFlavor() ||
                allMfr.getManufactringSite().getFirstNameObject().hasValueOrNullFlavor() ||
                allMfr.getManufactringSite().getMiddleNameObject().hasValueOrNullFlavor() ||
                allMfr.getManufactringSite().getLastNameObject().hasValueOrNullFlavor() ||
                allMfr.getManufactringSite().getAddressLine1Object().hasValueOrNullFlavor() ||
                allMfr.getManufactringSite().getAddressLine2Object().hasValueOrNullFlavor() ||
                allMfr.getManufactringSite().getCityObject().hasValueOrNullFlavor() ||
                allMfr.getManufactringSite().getStateObject().hasValueOrNullFlavor() ||
                allMfr.getManufactringSite().getPostalCode().replace("-", "").trim().length() > 0
                || allMfr.getManufactringSite().getPhone().replace("-", "").trim().length() > 0
                || allMfr.getManufactringSite().getFax().replace("-", "").trim().length() > 0
                || allMfr.getManufactringSite().getEmail().trim().length() > 0
                || allMfr.getContactPerson().getEstName().trim().length() > 0) {

            HL7_Util.outputSaxStartElement(handler, "contactParty"); // <contactParty>
            outputElementAddressAdditionalLocatorBlock(handler,
                    allMfr.getManufactringSite().getOrganization() ,
                    allMfr.getManufactringSite().getAddressLine1(),
                    allMfr.getManufactringSite().getAddressLine2(),
                    allMfr.getManufactringSite().getCity(),
                    allMfr.getManufactringSite().getState(),
                    allMfr.getManufactringSite().getCountyObject(),
                    allMfr.getManufactringSite().getPostalCode(),
                    allMfr.getManufactringSite().getCountry());
            //Add telecom
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedFaxText(allMfr.getManufactringSite().getFax(),
                            allMfr.getManufactringSite().getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedEmailText(allMfr.getManufactringSite().getEmail()));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom

            // A site without any name part writes an empty contactManufacturerContact element;
            // otherwise the name block is written with the parts that are present.
            if ((allMfr.getManufactringSite().getPrefix() + allMfr.getManufactringSite().getFirstName()
                    + allMfr.getManufactringSite().getMiddleName() + allMfr.getManufactringSite().getLastName()).trim().equals("")) {
                HL7_Util.outputSaxTextElement(handler, "contactManufacturerContact","");
            } else {
                HL7_Util.outputSaxStartElement(handler, "contactManufacturerContact");
                HL7_Util.outputElementContactNameBlock(handler,
                        allMfr.getManufactringSite().getPrefixObject(),
                        allMfr.getManufactringSite().getFirstNameObject(),
                        allMfr.getManufactringSite().getMiddleNameObject(),
                        allMfr.getManufactringSite().getLastNameObject());
                HL7_Util.outputSaxEndElement(handler, "contactManufacturerContact");
            }
            HL7_Util.outputSaxEndElement(handler, "contactParty");
        }
        HL7_Util.outputSaxEndElement(handler, "manufacturerOrReprocessor");// </manufacturerOrReprocessor>
        HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");// </asManufacturedProduct>

        // the reprocessor block is written only if any of the reprocessor
        // fields are filled
        if (mSusDev.getReprocessor().getOrganizationObject().hasValueOrNullFlavor()
                || mSusDev.getReprocessor().getPhone().replace("-", "").trim().length() > 0
                || mSusDev.getReprocessor().getFax().replace("-", "").trim().length() > 0
                || mSusDev.getReprocessor().getEmail().trim().length() > 0
                || mSusDev.getReprocessor().getAddressLine1Object().hasValueOrNullFlavor()
                || mSusDev.getReprocessor().getAddressLine2Object().hasValueOrNullFlavor()
                || mSusDev.getReprocessor().getCityObject().hasValueOrNullFlavor()
                || mSusDev.getReprocessor().getStateObject().hasValueOrNullFlavor()
                || mSusDev.getReprocessor().getCountryObject().hasValueOrNullFlavor()
                || mSusDev.getReprocessor().getPostalCode().replace("-", "").trim().length() > 0) {
            // The reprocessor gets its own asManufacturedProduct, only when the condition above
            // finds a filled field; it writes code C53614, the name, fax, phone and email
            // telecoms, and an address.
            HL7_Util.outputSaxStartElement(handler, "asManufacturedProduct");// <asManufacturedProduct>
            HL7_Util.outputSaxStartElement(handler, "manufacturerOrReprocessor");// <manufacturerOrReprocessor>
            outputCodeCodeNameCodeSystem(handler, "C53614", "Type_of_Manufacturer",
                                         "2.16.840.1.113883.3.26.1.1");   // <code
                                                                                                     // codeSystem="2.16.840.1.113883.3.26.1.1"
                                                                                                     // />
            HL7_Util.outputSaxTextElement(handler, "name", mSusDev.getReprocessor().getOrganization());  // <name>
            keyAttrbute.clear();
            keyAttrbute.clear();

            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedFaxText(mSusDev.getReprocessor().getFax(),
                            mSusDev.getReprocessor().getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom

            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedPhoneText(mSusDev.getReprocessor().getPhone(), mSusDev.getReprocessor()
                            .getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom

            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedEmailText(mSusDev.getReprocessor().getEmail()));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute);

            HL7_Util.outputSaxStartElement(handler, "addr"); // <addr>
            HL7_Util.outputSaxTextElement(handler, "streetAddressLine", mSusDev.getReprocessor().getAddressLine1()); // <streetAddressLine>

            HL7_Util.outputSaxTextElement(handler, "streetAddressLine", mSusDev.getReprocessor().getAddressLine2());  // <streetAddressLine>
            // Same non-US city/state folding as the manufacturer address.
            String mCityText1 = mSusDev.getReprocessor().getCity();
            if(!mSusDev.getReprocessor().getCountry().equalsIgnoreCase("USA"))
            {
                if(mCityText1.trim().length() > 0 ) mCityText1 += ", ";
                    mCityText1 += mSusDev.getReprocessor().getState();
                    HL7_Util.outputSaxTextElement(handler, "city", mCityText1);
                    HL7_Util.outputSaxTextElement(handler, "state", ""); // <state>
            }else
            {
                HL7_Util.outputSaxTextElement(handler, "city", mSusDev.getReprocessor().getCity());                // <city>
                HL7_Util.outputSaxTextElement(handler, "state", mSusDev.getReprocessor().getState());                // <state>
            }

            // <postalCode>
            HL7_Util.outputSaxTextElement(handler, "postalCode", mSusDev.getReprocessor().getPostalCode());

            // Unlike postalCode, which is always written with the raw value, country is added only
            // when its object has a value or null flavor.
            if (mSusDev.getReprocessor().getCountryObject().hasValueOrNullFlavor()) {
                HL7_Util.outputSaxTextElement(handler, "country", mSusDev.getReprocessor().getCountry());
            }

            HL7_Util.outputSaxEndElement(handler, "addr"); // </addr>
            HL7_Util.outputSaxEndElement(handler, "manufacturerOrReprocessor");// </manufacturerOrReprocessor>
            HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");// </asManufacturedProduct>
        }

        // Each secondary UDI entry becomes its own asManufacturedProduct holding only a code with
        // codeSystemName UDI.
        List secondaryUDIList = mSusDev.getListSecondaryUDIList();
        Iterator itr = secondaryUDIList.iterator();
        while (itr.hasNext()) {
            OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem) itr.next();
            HL7_Util.outputSaxStartElement(handler, "asManufacturedProduct");// <asManufacturedProduct>
            keyAttrbute.clear();
            // empty entries are written with the UDI code system as well
            if(itemObject.getItemObject().hasValueOrNullFlavor())
                outputCodeCodeNameCodeSystem(handler, itemObject.getItem(),
                        "UDI",
                        "2.16.840.1.113883.3.26.1.1");
            else
                outputCodeCodeNameCodeSystem(handler, itemObject.getItem(),
                        "UDI",
                        "2.16.840.1.113883.3.26.1.1");
            HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");// </asManufacturedProduct>
        }
        outputComment("H10", "Secondary_UDI_Numbers");

        // inventoryItem/manufacturedDeviceModel: model id, device type code with the common name,
        // brand name, and the two regulatory ids.
        HL7_Util.outputSaxStartElement(handler, "inventoryItem");// <inventoryItem>
        HL7_Util.outputSaxStartElement(handler, "manufacturedDeviceModel"); // <manufacturedDeviceModel>
        keyAttrbute.clear();
        // Model number as id extension, or id nullFlavor NI.
        if (mSusDev.getNumberModelObject().hasValueOrNullFlavor()) {
            outputIDExtension(handler, mSusDev.getNumberModel()); // model
                                                                  // number
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute); // <id
                                                                               // nullFlavor="NI" />
        }


        keyAttrbute.clear();
        // The code attribute is added only for a non-empty product code; codeSystemName and
        // codeSystem are always added, and originalText is written as a child.
        if ((mSusDev.getCodeDeviceProduct() != null && !mSusDev.getCodeDeviceProduct().equals("")))
        {
            HL7_Util.addSaxAttribute(keyAttrbute, "code", mSusDev.getCodeDeviceProduct()); // code
        }
        HL7_Util.addSaxAttribute(keyAttrbute, "codeSystemName", "Type_of_Device");
        HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");

        HL7_Util.outputSaxStartElementWithAttributes(handler, "code", keyAttrbute);

        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
        HL7_Util.outputSaxTextElementWithAttributes(handler, "originalText", mSusDev.getCommonDeviceName(),keyAttrbute);
        HL7_Util.outputSaxEndElement(handler,"code");

        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
        HL7_Util.outputSaxTextElementWithAttributes(handler, "manufacturerModelName", mSusDev.getBrandName(),keyAttrbute);

        keyAttrbute.clear();
        outputComment("G4", "PMA/510k number");
        // Two asRegulatedProduct elements follow in fixed order, first the PMA/510k number and
        // then the BLA number, each as id extension or id nullFlavor NI.
        HL7_Util.outputSaxStartElement(handler, "asRegulatedProduct");
        if (!allMfr.getNumberPMA510K().equalsIgnoreCase("")) {
            HL7_Util.addSaxAttribute(keyAttrbute, "extension", allMfr.getNumberPMA510K());
            HL7_Util.outputSaxElementWithAttributes(handler, "id",keyAttrbute);
        }
        else {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "id",keyAttrbute);
        }
        HL7_Util.outputSaxEndElement(handler, "asRegulatedProduct");
        outputComment("G4", "BLA Number");
        keyAttrbute.clear();

        HL7_Util.outputSaxStartElement(handler, "asRegulatedProduct");
        if (!allMfr.getNumberBla().equalsIgnoreCase("")) {
            System.out.println("allMfr.getNumberBla() " + allMfr.getNumberBla().toString());
            HL7_Util.addSaxAttribute(keyAttrbute, "extension", allMfr.getNumberBla());
            HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute);
        }
        else {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "id",keyAttrbute);
        }
        HL7_Util.outputSaxEndElement(handler, "asRegulatedProduct");
        outputComment("G4", "Device BLA Number");
        HL7_Util.outputSaxEndElement(handler, "manufacturedDeviceModel");
        HL7_Util.outputSaxEndElement(handler, "inventoryItem");
        // Closes the inner identifiedDevice; the subjectOf observations below belong to the outer
        // one opened first.
        HL7_Util.outputSaxEndElement(handler, "identifiedDevice");

        outputComment("D9", "Device available for evaluation");
        // Device available for evaluation: effectiveTime from the returned-to-manufacturer date,
        // then a BL value that is true for Y, false for N and nullFlavor NI for anything else.
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        keyAttrbute.clear();
        outputCodeCodeNameCodeSystem(handler, "C53449",
                "Device_available_for_evaluation",
                                     "2.16.840.1.113883.3.26.1.1");

        if (mSusDev.getDateReturnedManufacturerObject().hasValueOrNullFlavor()) {
            HL7_Util.outputEffectiveTimeSAX(handler,
                    formatDate(mSusDev.getDateReturnedManufacturer()));
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime",keyAttrbute);
        }
        keyAttrbute.clear();

        if (mSusDev.getCodeDeviceAvailableEvaluation()
                .equalsIgnoreCase("Y")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "true", "");
        } else if (mSusDev.getCodeDeviceAvailableEvaluation().equalsIgnoreCase(
                "N")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "false", "");
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        }

        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        keyAttrbute.clear();

        keyAttrbute.clear();
        // Approximate device age: a PQ value with the object's value and unit, or value nullFlavor
        // NI with xsi:type PQ.
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53451",
                "Approximate_Age_of_Device",
                                     "2.16.840.1.113883.3.26.1.1");
        if (uInfo.getDeviceAgeObject().hasValueOrNullFlavor()) {

            HL7_Util.outputValueXSITypeValueUnit(handler, "PQ", uInfo.getDeviceAgeObject().getValue(), uInfo.getDeviceAgeObject().getUnit());
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "PQ");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        }
        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");

        outputComment("H6", "Device Problem Code");
        // The manufacturer's device problem and component codes go through outputDeviceCodeList;
        // the user facility lists after them are written inline with the same codes C53982 and
        // C54577.
        outputDeviceCodeList(mDevMfrInfo.getListEventProblemDeviceList(),
                "C53982", "Device_Problem_Code");
        outputComment("H6", "Component Code");
        outputDeviceCodeList(mDevMfrInfo.getListEvaluationComponent(),
                "C54577", "Component_Code");

        List deviceProbCodeListUF = uInfo.getListEventProblemDeviceList();
        Iterator itr1 = deviceProbCodeListUF.iterator();
        while (itr1.hasNext()) {
            OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem) itr1.next();
            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            HL7_Util.outputSaxStartElement(handler, "deviceObservation");

            outputCodeCodeNameCodeSystem(handler, "C53982",
                    "Device_Problem_Code", "2.16.840.1.113883.3.26.1.1");
            // An entry without value or null flavor still gets its subjectOf and code element, but
            // no value.
            if (itemObject.getItemObject().hasValueOrNullFlavor()) {
                HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE",
                        itemObject.getItem(),
                        "2.16.840.1.113883.3.26.1.1", "", "");
            }
            HL7_Util.outputSaxEndElement(handler, "deviceObservation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
        }

        // F10 Component Code
        outputComment("Start", "F10 Component Code");
        keyAttrbute.clear();
        List componentCodeList = uInfo.getListEventComponentList();
        Iterator itr2 = componentCodeList.iterator();
        while (itr2.hasNext()) {
            OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem) itr2.next();
            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            HL7_Util.outputSaxStartElement(handler, "deviceObservation");
            outputCodeCodeNameCodeSystem(handler, "C54577", "Component_Code",
                                         "2.16.840.1.113883.3.26.1.1");
            if (itemObject.getItemObject().hasValueOrNullFlavor()) {
                HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE",
                        itemObject.getItem(),
                        "2.16.840.1.113883.3.26.1.1", "", "");
            }

            HL7_Util.outputSaxEndElement(handler, "deviceObservation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
        }

        keyAttrbute.clear();
        // Evaluated by manufacturer: Y gives true, N false, anything else nullFlavor NI.
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53629",
                "Device_Evaluated_By_Manufacturer",
                                     "2.16.840.1.113883.3.26.1.1");
        if (mDevMfrInfo.getCodeDeviceEvaluatedByManufacturer().equalsIgnoreCase(
                "Y")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "true", "");
        } else if (mDevMfrInfo.getCodeDeviceEvaluatedByManufacturer()
                .equalsIgnoreCase("N")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "false", "");
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        }
        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        keyAttrbute.clear();

        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53591",
                "Device_Returned_To_Manufacturer_For_Evaluation",
                                     "2.16.840.1.113883.3.26.1.1");
        // the input holds "not returned", so the value is inverted
        if (mDevMfrInfo.getCodeNotReturnedToManufacturer().equalsIgnoreCase("Y")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "false", "");
        } else if (mDevMfrInfo.getCodeNotReturnedToManufacturer()
                .equalsIgnoreCase("N"))
        {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "true", "");
        } else {
            // Blank, or any code other than Y and N, writes true here, the same as N.
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "true", "");
        }

        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        keyAttrbute.clear();

        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53592",
                "Evaluation_Summary_Status",
                                     "2.16.840.1.113883.3.26.1.1");
        // Evaluation summary: only Y gives true; N and every other value, blank included, give
        // false.
        if (mDevMfrInfo.getCodeEvaluationSummaryAttached().equalsIgnoreCase("Y")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "true", "");
        } else if (mDevMfrInfo.getCodeEvaluationSummaryAttached().equalsIgnoreCase("N"))
        {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "false", "");
        } else {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "false", "");
        }
        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        keyAttrbute.clear();

        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53593",
                "Reason_for_Non-Evaluation",
                                     "2.16.840.1.113883.3.26.1.1");
        // <value xsi:type="CE" codeSystem="2.16.840.1.113883.3.26.1.1">
        // <originalText></originalText> </value>
        if (mDevMfrInfo.getCodeNotEvaluatedExplanationObject().hasValueOrNullFlavor()) {
            // Reason for non-evaluation writes the code as a CE value with an empty originalText
            // child; without a value or null flavor, "NI" is passed as the code.
            HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE",
                    mDevMfrInfo.getCodeNotEvaluatedExplanation(),
                    "2.16.840.1.113883.3.26.1.1", "", ""); // <value
                                                              // xsi:type="CE"
                                                              // ...>
            keyAttrbute.clear();

            HL7_Util.outputSaxTextElementWithAttributes(handler, "originalText", "", keyAttrbute);
            HL7_Util.outputSaxEndElement(handler, "value"); // </value>
        } else {
            keyAttrbute.clear();
            HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE",
                    "NI", "2.16.840.1.113883.3.26.1.1",
                    "", ""); // <value xsi:type="CE" ...>
            HL7_Util.outputSaxTextElementWithAttributes(handler, "originalText", "", keyAttrbute);
            HL7_Util.outputSaxEndElement(handler, "value"); // </value>
        }
        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        keyAttrbute.clear();

        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53602",
                "Device_Labeled_for_single_use",
                                     "2.16.840.1.113883.3.26.1.1");
        // Single-use label: Y gives true, N false, anything else nullFlavor NI.
        if (mDevMfrInfo.getCodeLabeledForSingleUse().equalsIgnoreCase("Y")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "true", "");
        } else if (mDevMfrInfo.getCodeLabeledForSingleUse().equalsIgnoreCase("N")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "false", "");
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        }

        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        keyAttrbute.clear();
        // One remedial action observation per entry; an entry without value or null flavor writes
        // only the code element.
        List remedialList = mDevMfrInfo.getListRemedialActionInitiatedList();
        Iterator itr3 = remedialList.iterator();
        while (itr3.hasNext()) {
            OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem) itr3.next();
            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            HL7_Util.outputSaxStartElement(handler, "deviceObservation");
            outputCodeCodeNameCodeSystem(handler, "C53603",
                    "Type_of_Remedial_Action",
                                         "2.16.840.1.113883.3.26.1.1");
            if (itemObject.getItemObject().hasValueOrNullFlavor()) {
                // C17649 carries the free text of the other remedial action
                if (itemObject.getItemObject().getValue().equalsIgnoreCase("C17649")) {
                    HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler,
                            "CE", itemObject.getItem(),
                            "2.16.840.1.113883.3.26.1.1",
                            "","");
                    // For C17649 the value gets the other-remedial-action text as originalText and
                    // is closed explicitly; other codes use the one-call value writer.
                    HL7_Util.outputSaxTextElement(handler, "originalText", mDevMfrInfo.getOtherRemedialActionText());
                    HL7_Util.outputSaxEndElement(handler, "value");

                } else {
                    HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE",
                            itemObject.getItem(),
                            "2.16.840.1.113883.3.26.1.1", "", "");
                }
            }
            HL7_Util.outputSaxEndElement(handler, "deviceObservation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
        }
        keyAttrbute.clear();
        outputComment("H8", "Usage of Device");
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53645", "Usage_of_Device",
                                     "2.16.840.1.113883.3.26.1.1");


        // a blank value falls through to the null flavor branches;
        // ASKU is written as code C17998
        if (mDevMfrInfo.getCodeDeviceUsagObject().getValue()!= null
                && !mDevMfrInfo.getCodeDeviceUsagObject().getValue().trim().equals(""))
        {
            HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE",
                    mDevMfrInfo.getCodeDeviceUsage(),
                    "2.16.840.1.113883.3.26.1.1", "", "");
        }
        else if("ASKU".equals(mDevMfrInfo.getCodeDeviceUsagObject().getNullFlavor()))
            HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE",
                "C17998", "2.16.840.1.113883.3.26.1.1", "", "");
        else if (mDevMfrInfo.getCodeDeviceUsagObject().getNullFlavor() != null
                && !mDevMfrInfo.getCodeDeviceUsagObject().getNullFlavor().equals(""))
        {
            // Any other null flavor is copied onto the value, e.g. nullFlavor UNK gives a value
            // with nullFlavor="UNK", xsi:type CE and the code system.
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", mDevMfrInfo.getCodeDeviceUsagObject().getNullFlavor());
            HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "CE");
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        } else {
            // No value and no null flavor: value nullFlavor NI.
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "CE");HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        }




        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        keyAttrbute.clear();
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53619",
                "Corrective_Action_Number",
                                     "2.16.840.1.113883.3.26.1.1"); // code

        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");

        // The corrective action number is written as ED text even when it is empty; there is no
        // presence check.
        HL7_Util.outputSaxTextElementWithAttributes(handler, "value", mDevMfrInfo.getCorrectionRemovalReportingNumber() ,keyAttrbute);

        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");

        List relatedReportsList = mDevMfrInfo.getListRelatedReportNumbersList();
        Iterator itr4 = relatedReportsList.iterator();

        while (itr4.hasNext()) {
            OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem) itr4.next();

            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            HL7_Util.outputSaxStartElement(handler, "deviceObservation");
            outputCodeCodeNameCodeSystem(handler, "C103162",
                    "Related_Report_Number",
                                         "2.16.840.1.113883.3.26.1.1"); // code
            // Each related report entry gets its observation, with the ED value only when the
            // entry has a value or null flavor, and a comment follows each entry.
            if (itemObject.getItemObject().hasValueOrNullFlavor()) {
                keyAttrbute.clear();
                HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
                HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
                HL7_Util.outputSaxTextElementWithAttributes(handler, "value", itemObject.getItem(), keyAttrbute);
            }

            HL7_Util.outputSaxEndElement(handler, "deviceObservation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
            outputComment("H10", "Related_Report_Numbers");
        }

        // Closes the outer identifiedDevice, then device.
        HL7_Util.outputSaxEndElement(handler, "identifiedDevice");// </identifiedDevice>
        HL7_Util.outputSaxEndElement(handler, "device");// </device>

        keyAttrbute.clear();
        // Device operator: authorOrPerformer with typeCode AUT, a code element carrying the
        // operator code only when it is non-blank, and originalText with the other-operator text.
        HL7_Util.addSaxAttribute(keyAttrbute, "typeCode", "AUT");
        HL7_Util.outputSaxStartElementWithAttributes(handler, "authorOrPerformer",keyAttrbute);// <authorOrPerformer
                                                                                // typeCode="AUT">
        HL7_Util.outputSaxStartElement(handler, "assignedEntity"); // <assignedEntity>
        keyAttrbute.clear();
        if(mSusDev.getCodeDeviceOperator()!=null&&!mSusDev.getCodeDeviceOperator().trim().equalsIgnoreCase(""))
        {
            HL7_Util.addSaxAttribute(keyAttrbute, "code", mSusDev.getCodeDeviceOperator());  // code
        }
        HL7_Util.addSaxAttribute(keyAttrbute, "codeSystemName", "Operator_of_Medical_Device");
        HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");

        HL7_Util.outputSaxStartElementWithAttributes(handler, "code",keyAttrbute);
        // <code
        // codeSystem="2.16.840.1.113883.3.26.1.1"
        // codeSystemName="Operator_of_Medical_Device" >

        keyAttrbute.clear();

        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
        HL7_Util.outputSaxTextElementWithAttributes(handler, "originalText", mSusDev.getOtherDeviceOperatorText(), keyAttrbute);

        HL7_Util.outputSaxEndElement(handler, "code"); // </code>
        HL7_Util.outputSaxEndElement(handler, "assignedEntity"); // </assignedEntity>
        HL7_Util.outputSaxEndElement(handler, "authorOrPerformer"); // </authorOrPerformer>
        keyAttrbute.clear();
        // pertinentInformation1 observations for a reprocessed single-use device (C53563) and
        // third-party servicing (C85488): Y gives true, N false, anything else nullFlavor NI.
        HL7_Util.outputSaxStartElement(handler, "pertinentInformation1");
        outputElementMoodStart(handler, "observation", "EVN");
        outputCodeCodeNameCodeSystem(handler, "C53563",
                "Single-Use_Device_Reprocessed_and_Reused_on_Patient",
                                     "2.16.840.1.113883.3.26.1.1");
        keyAttrbute.clear();

        if (mSusDev.getCodeSingleUseDeviceReprocessedReused().equalsIgnoreCase("Y")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "true", "");
        } else if (mSusDev.getCodeSingleUseDeviceReprocessedReused()
                .equalsIgnoreCase("N")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "false", "");
        } else {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        }

        HL7_Util.outputSaxEndElement(handler, "observation"); // </observation>
        HL7_Util.outputSaxEndElement(handler, "pertinentInformation1"); // </pertinentInformation1>

        outputComment("D8", "Serviced by Third Party");

        HL7_Util.outputSaxStartElement(handler, "pertinentInformation1");
        outputElementMoodStart(handler, "observation", "EVN");
        outputCodeCodeNameCodeSystem(handler, "C85488",
                "Device_Serviced_By_Third_Party",
                                     "2.16.840.1.113883.3.26.1.1");
        if (mSusDev.getServicedByThirdParty().equalsIgnoreCase("Y")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "true", "");
        } else if (mSusDev.getServicedByThirdParty()
                .equalsIgnoreCase("N")) {
            HL7_Util.outputValueXSITypeValueUnit(handler, "BL", "false", "");
        } else {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        }

        HL7_Util.outputSaxEndElement(handler, "observation"); // </observation>
        HL7_Util.outputSaxEndElement(handler, "pertinentInformation1"); // </pertinentInformation1>

        outputComment("D10", "Concomitant medical products");

        keyAttrbute.clear();
        // One Concomitant_Therapy observation per concomitant product; effectiveTime comes from
        // the therapy date or NI, and the ED value is written only when the product object has a
        // value or null flavor.
        List commitantProdList = mSusDev.getlistConcomitantProducts();
        // one <pertinentInformation1> per OSB_ICSR_ConcomitantProduct
        if (commitantProdList.size() > 0) {
            Iterator itr5 = commitantProdList.iterator();
            while (itr5.hasNext()) {
                OSB_ICSR_ConcomitantProduct prod = (OSB_ICSR_ConcomitantProduct) itr5
                        .next();
                keyAttrbute.clear();

                HL7_Util.outputSaxStartElement(handler, "pertinentInformation1"); // <pertinentInformation1>
                outputElementMoodStart(handler, "observation", "EVN");
                outputCodeCodeNameCodeSystem(handler, "C53630",
                        "Concomitant_Therapy",
                        "2.16.840.1.113883.3.26.1.1");
                keyAttrbute.clear();
                // <code code="C53630" codeSystemName="Concomitant_Therapy"
                // codeSystem="2.16.840.1.113883.3.26.1.1" />

                if (prod.getDateTherapy() != null
                        && !prod.getDateTherapy().equals("")) {
                    HL7_Util.outputEffectiveTimeSAX(handler,
                            formatDate(prod.getDateTherapy()));
                } else if (prod.getDateTherapy() == null
                        || (prod.getDateTherapy().equalsIgnoreCase(""))) {
                    HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime",keyAttrbute);
                }

                keyAttrbute.clear();
                if (prod.getMedicalProductObject().hasValueOrNullFlavor())
                {
                    HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
                    HL7_Util.outputSaxTextElementWithAttributes(handler, "value", prod.getMedicalProduct() , keyAttrbute);
                }
                HL7_Util.outputSaxEndElement(handler, "observation"); // </observation>

                HL7_Util.outputSaxEndElement(handler, "pertinentInformation1"); // </pertinentInformation1>
            }
        }

        keyAttrbute.clear();
        // component1/implantation and component2/explantation each hold one effectiveTime: the
        // date without hyphens, or nullFlavor NI.
        HL7_Util.outputSaxStartElement(handler, "component1");
        HL7_Util.outputSaxStartElement(handler, "implantation");
        if(mSusDev.getDateImplantedObject().hasValueOrNullFlavor()){
            HL7_Util.outputEffectiveTimeSAX(handler,
                    formatDate(mSusDev.getDateImplanted()));
        } else{
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime",keyAttrbute);
        }

        HL7_Util.outputSaxEndElement(handler, "implantation");
        HL7_Util.outputSaxEndElement(handler, "component1");
        HL7_Util.outputSaxStartElement(handler, "component2");
        HL7_Util.outputSaxStartElement(handler, "explantation");
        if(mSusDev.getDateExplantedObject().hasValueOrNullFlavor()) {
            keyAttrbute.clear();
            HL7_Util.outputEffectiveTimeSAX(handler,
                    formatDate(mSusDev.getDateExplanted()));
        }
        else {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime",keyAttrbute);
        }

        HL7_Util.outputSaxEndElement(handler, "explantation");
        HL7_Util.outputSaxEndElement(handler, "component2");
        // procedureEvent and pertainsTo close last, after the pertinentInformation1 and component
        // blocks.
        HL7_Util.outputSaxEndElement(handler, "procedureEvent"); // </procedureEvent>

        HL7_Util.outputSaxEndElement(handler, "pertainsTo"); // </pertainsTo>
    }

  /*===========================================================================
   Method:   outputDeviceCodeList
   Purpose:  Output each device code of the list as a device observation
  ===========================================================================*/
  private void outputDeviceCodeList(ArrayList codeList, String cCode, String desc) throws SAXException
  {
    // Shared by the manufacturer's device problem and component lists; codeList must be an
    // ArrayList of OSB_ICSR_ListItem.
    keyAttrbute.clear();
    Iterator itr = codeList.iterator();
    while (itr.hasNext())
    {
      OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem)itr.next();
      HL7_Util.outputSaxStartElement(handler, "subjectOf");
      HL7_Util.outputSaxStartElement(handler, "deviceObservation");
      OSB_ICSR_OutputHL7Message.outputCodeCodeNameCodeSystem(handler, cCode, desc, "2.16.840.1.113883.3.26.1.1");

      if (itemObject.getItemObject().hasValueOrNullFlavor())
      {
       HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE",
            itemObject.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
      }

      HL7_Util.outputSaxEndElement(handler, "deviceObservation");
      HL7_Util.outputSaxEndElement(handler, "subjectOf");
    }
  }

  // ICSR Impact component section for product block
  private void outputComponentContent(OSB_ICSR_Item aMessageItem) throws SAXException
  {
    // Suspect product section: the component/adverseEventAssessment/subject1/primaryRole wrappers
    // are written even when there are no products, which leaves an empty primaryRole.
    OSB_ICSR_SuspectProduct suspectProd = aMessageItem.getSuspectProduct();
    List prodList = suspectProd.getListSuspectProducts();

    HL7_Util.outputSaxStartElement(handler, "component");
    HL7_Util.outputSaxStartElement(handler, "adverseEventAssessment");
    HL7_Util.outputSaxStartElement(handler, "subject1");
    HL7_Util.outputSaxStartElement(handler, "primaryRole");

    for (Iterator itr = prodList.iterator(); itr.hasNext();)
    {
      OSB_ICSR_Product product = (OSB_ICSR_Product)itr.next();
      keyAttrbute.clear();
      // drugSeqNo on subjectOf2 carries the product sequence number.
      HL7_Util.addSaxAttribute(keyAttrbute, "drugSeqNo", product.getProductSeqNo());
      HL7_Util.outputSaxStartElementWithAttributes(handler, "subjectOf2", keyAttrbute);
      HL7_Util.outputSaxStartElement(handler, "organizer");
      HL7_Util.outputSaxStartElement(handler, "component");
      HL7_Util.outputSaxStartElement(handler, "substanceAdministration");
      keyAttrbute.clear();
      // routeCode, doseQuantity and expirationTime are always written; each attribute is added
      // only when its value is non-null and non-blank, so an empty product gives bare elements.
      if(product.getProductRouteUsed() != null && !(product.getProductRouteUsed().trim().equalsIgnoreCase(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "code", product.getProductRouteUsed());
      }
      HL7_Util.outputSaxElementWithAttributes(handler, "routeCode", keyAttrbute);

      keyAttrbute.clear();

      if(product.getProductDose() != null && !(product.getProductDose().trim().equalsIgnoreCase(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "value", product.getProductDose());
      }
      if(product.getProductDoseUnit() != null && !(product.getProductDoseUnit().trim().equalsIgnoreCase(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "unit", product.getProductDoseUnit());
      }
      HL7_Util.outputSaxElementWithAttributes(handler, "doseQuantity", keyAttrbute);

      HL7_Util.outputSaxStartElement(handler, "consumable");
      HL7_Util.outputSaxStartElement(handler, "instanceOfKind");
      HL7_Util.outputSaxStartElement(handler, "productInstance");
      HL7_Util.outputSaxTextElement(handler, "lotNumberText", product.getProductLotNumber());

      keyAttrbute.clear();
      if(product.getProductExpirationDate() != null && !(product.getProductExpirationDate().trim().equalsIgnoreCase(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "value", formatDate(product.getProductExpirationDate()));
      }
      HL7_Util.outputSaxElementWithAttributes(handler, "expirationTime", keyAttrbute);

      HL7_Util.outputSaxEndElement(handler, "productInstance");
      keyAttrbute.clear();
      HL7_Util.outputSaxStartElement(handler, "kindOfProduct");
      // code and name under kindOfProduct are text elements holding the product code and the
      // product name.
      HL7_Util.outputSaxTextElement(handler, "code", product.getProductNDC());
      HL7_Util.outputSaxTextElement(handler, "name", product.getProductName());

      HL7_Util.outputSaxStartElement(handler, "asManufacturedProduct");

      /*--- Product Types ---*/
      outputComment("Start", "C6 Product Type");

      // Six characteristics in fixed order, each true or false; e.g. a product whose types contain
      // C54068 gives Product_OTC true and the other five false.
      addProductType(handler, keyAttrbute, product, "C94031", "Product_Compounded");
      addProductType(handler, keyAttrbute, product, "C54068", "Product_OTC");
      addProductType(handler, keyAttrbute, product, "C151960", "Product_Generic");
      addProductType(handler, keyAttrbute, product, "C156644", "Product_Biosimilar");
      addProductType(handler, keyAttrbute, product, "C73584", "PreANDA");
      addProductType(handler, keyAttrbute, product, "C93630", "Pre1938");

      HL7_Util.outputSaxStartElement(handler, "approval");

      // approval id gets an extension with the drug number, or is an empty id element when that is
      // blank; the code element below likewise gets a code attribute or stays empty.
      if(product.getProductDrugNumber() != null && !(product.getProductDrugNumber().trim().equals(""))){
        outputIDExtension(handler, product.getProductDrugNumber());
      }else{
        HL7_Util.outputSaxStartElement(handler, "id");
        HL7_Util.outputSaxEndElement(handler, "id");
      }

      keyAttrbute.clear();

      if(product.getProductDrugType() != null && !(product.getProductDrugType().trim().equals(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "code", product.getProductDrugType());
        HL7_Util.outputSaxElementWithAttributes(handler, "code", keyAttrbute);
      }else{
        HL7_Util.outputSaxStartElement(handler, "code");
        HL7_Util.outputSaxEndElement(handler, "code");
      }

      HL7_Util.outputSaxTextElement(handler, "text", product.getProductINDProtocol());
      HL7_Util.outputSaxEndElement(handler, "approval");
      keyAttrbute.clear();
      HL7_Util.outputSaxStartElement(handler, "manufacturerOrganization");
      HL7_Util.outputSaxTextElement(handler, "name", product.getProductManufacturer());
      HL7_Util.outputSaxEndElement(handler, "manufacturerOrganization");
      HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");
      HL7_Util.outputSaxEndElement(handler, "kindOfProduct");
      HL7_Util.outputSaxEndElement(handler, "instanceOfKind");
      HL7_Util.outputSaxEndElement(handler, "consumable");
      keyAttrbute.clear();
      // The outbound relationship (reappeared, abated, dosing) comes before the inbound indication
      // observation.
      outputOutboundRelationship2(product);
      outputInboundRelationship(product);
      HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
      HL7_Util.outputSaxEndElement(handler, "component");
      HL7_Util.outputSaxEndElement(handler, "organizer");
      HL7_Util.outputSaxEndElement(handler, "subjectOf2");
    }
    HL7_Util.outputSaxEndElement(handler, "primaryRole");
    HL7_Util.outputSaxEndElement(handler, "subject1");
    HL7_Util.outputSaxEndElement(handler, "adverseEventAssessment");
    HL7_Util.outputSaxEndElement(handler, "component");

  }

  /**
   * Indication observation C41184 with the diagnosis-for-use text as ED value, written for every
   * product even when the text is empty.
   */
  private void outputInboundRelationship(OSB_ICSR_Product product) throws SAXException{
    HL7_Util.outputSaxStartElement(handler, "inboundRelationship");
    outputElementMoodStart(handler, "observation", "EVN");
    outputCodeCodeNameCodeSystem(handler, "C41184", "Indication", "2.16.840.1.113883.3.26.1.1");
    keyAttrbute.clear();
    HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
    HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
    HL7_Util.outputSaxTextElementWithAttributes(handler, "value", product.getProductDiagnosisforUse(), keyAttrbute);
    HL7_Util.outputSaxEndElement(handler, "observation");
    HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
  }
  /**
   * Static, so it uses only the handler passed in; it clears the attribute set it is given, which
   * callers pass as keyAttrbute.
   */
  private static void addProductType(TransformerHandler handler, AttributesImpl keyAttrbute, OSB_ICSR_Product product, String code, String value) throws SAXException
  {
    // The product's type collection decides between true and false; one characteristic is written
    // either way.
    if (product.getProductTypes().contains(code))
    {
      outputSubjectCharacteristicCodeValueBlockSAX(handler, new HL7_Value("true"), code, "2.16.840.1.113883.3.26.1.1", value, "BL");
    }
    else
    {
      outputSubjectCharacteristicCodeValueBlockSAX(handler, new HL7_Value("false"), code, "2.16.840.1.113883.3.26.1.1", value, "BL");
    }
    keyAttrbute.clear();
  }

  /**
   * outboundRelationship2 holds the reappeared (C54055) and abated (C86045) observations, then a
   * substanceAdministration with dosing and therapy dates.
   */
  private void outputOutboundRelationship2(OSB_ICSR_Product product) throws SAXException{

    // ***Start Outbound relationship2 block
    HL7_Util.outputSaxStartElement(handler, "outboundRelationship2");
    // Outbound relationship2 c8, c9 nullflavor

    outputComment("C9", "Product Reappeared");
    if (product.getProductReappeared() != null && !product.getProductReappeared().equalsIgnoreCase("")){
      // Y becomes true, N false, X stays X, and any other text becomes empty; when the resulting
      // value is blank, outputObservationCodeValueBlockSAX writes a value with only xsi:type BL.
      outputObservationCodeValueBlockSAX(handler, new HL7_Value(getConvertedYesNoToBooleanText(product.getProductReappeared())), "C54055", "2.16.840.1.113883.3.26.1.1", "Event_Reappeared", "BL", keyAttrbute);
    }else{
      keyAttrbute.clear();
      // A null or empty answer writes the observation with value nullFlavor NA instead.
      outputElementMoodStart(handler, "observation", "EVN");
      outputElementCodeNameCodeSystem(handler, "code", "C54055", "Event_Reappeared", "2.16.840.1.113883.3.26.1.1");
      HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");
      HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NA");
      HL7_Util.outputSaxElementWithAttributes(handler, "value", keyAttrbute);
      HL7_Util.outputSaxEndElement(handler, "observation");
    }
    keyAttrbute.clear();

    outputComment("C8", "Product Event Abated");
    if (product.getProductEventAbated() != null && !product.getProductEventAbated().equalsIgnoreCase("")){
      outputObservationCodeValueBlockSAX(handler,new HL7_Value(getConvertedYesNoToBooleanText(product.getProductEventAbated())), "C86045", "2.16.840.1.113883.3.26.1.1", "Event_Abated", "BL", keyAttrbute);
    }else{
      keyAttrbute.clear();
      outputElementMoodStart(handler, "observation", "EVN");
      outputElementCodeNameCodeSystem(handler, "code", "C86045", "Event_Abated", "2.16.840.1.113883.3.26.1.1");
      HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");
      HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NA");
      HL7_Util.outputSaxElementWithAttributes(handler, "value", keyAttrbute);
      HL7_Util.outputSaxEndElement(handler, "observation");
    }

    HL7_Util.outputSaxStartElement(handler, "substanceAdministration");

    keyAttrbute.clear();
    // numDosage, period and phase low/high are always written; their attributes appear only for
    // non-blank values, and therapy dates go through formatDate.
    if (product.getProductNumDosage() != null && !product.getProductNumDosage().trim().equals(""))
    {
      HL7_Util.addSaxAttribute(keyAttrbute, "value", product.getProductNumDosage());
    }
    HL7_Util.outputSaxElementWithAttributes(handler, "numDosage", keyAttrbute);

    HL7_Util.outputSaxStartElement(handler, "effectiveTime");
    keyAttrbute.clear();
    if (product.getProductFrequency() != null && !product.getProductFrequency().trim().equals(""))
    {
        HL7_Util.addSaxAttribute(keyAttrbute, "value", product.getProductFrequency());
    }
    if (product.getProductFrequencyUnit() != null && !product.getProductFrequencyUnit().trim().equals(""))
    {
      HL7_Util.addSaxAttribute(keyAttrbute, "unit", product.getProductFrequencyUnit());
    }

    HL7_Util.outputSaxElementWithAttributes(handler, "period", keyAttrbute);
    HL7_Util.outputSaxEndElement(handler, "effectiveTime");
    HL7_Util.outputSaxStartElement(handler, "effectiveTime");
    HL7_Util.outputSaxStartElement(handler, "phase");
    keyAttrbute.clear();
    if(product.getTherapyDateMin() != null && !(product.getTherapyDateMin().trim().equals(""))){
      HL7_Util.addSaxAttribute(keyAttrbute, "value", formatDate(product.getTherapyDateMin()));
    }
    HL7_Util.outputSaxElementWithAttributes(handler, "low", keyAttrbute);
    keyAttrbute.clear();
    if(product.getTherapyDateMax() != null && !(product.getTherapyDateMax().trim().equals(""))){
      HL7_Util.addSaxAttribute(keyAttrbute, "value", formatDate(product.getTherapyDateMax()));
    }
    HL7_Util.outputSaxElementWithAttributes(handler, "high", keyAttrbute);

    HL7_Util.outputSaxEndElement(handler, "phase");
    HL7_Util.outputSaxEndElement(handler, "effectiveTime");
    HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
    HL7_Util.outputSaxEndElement(handler, "outboundRelationship2");
    // *** end outbound relationship2 block

  }

  // For Reason Of Block in HL7
  private void outputReasonOfBlock(OSB_ICSR_Item aMessageItem) throws SAXException{

    // reasonOf/detectedIssueEvent blocks in fixed order: report sources, report types, reportable
    // event type, follow-up types, form code, exemption number and the summarized event blocks.
    OSB_ICSR_DeviceManufacturerInfo mDevMfrInfo = aMessageItem.getDeviceManufacturer();
    OSB_ICSR_AllManufactureInfo mfr = aMessageItem.getAllManufacturer();
    aMessageItem.getUserFacility();
    keyAttrbute.clear();

    if(mfr.getListReportSource().size() > 0){
        Iterator itr = mfr.getListReportSource().iterator();
        while (itr.hasNext()){
            OSB_ICSR_ListItem itemObj = (OSB_ICSR_ListItem)itr.next();
            HL7_Util.outputSaxStartElement(handler, "reasonOf");
            HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
            // An entry with a null or empty value still writes reasonOf with an empty
            // detectedIssueEvent.
            if (itemObj.getItemObject().getValue() != null && !itemObj.getItemObject().getValue().equalsIgnoreCase("")){
              // C17649 writes the Report_Source code with the other report source text as
              // originalText; other codes write the plain code element.
              if(itemObj.getItemObject().getValue().equalsIgnoreCase("C17649")){
                HL7_Util.addSaxAttribute(keyAttrbute, "code", "C53566");
                HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.addSaxAttribute(keyAttrbute, "codeSystemName", "Report_Source");
                HL7_Util.outputSaxStartElementWithAttributes(handler, "code", keyAttrbute);
                HL7_Util.outputSaxTextElement(handler, "originalText", mfr.getOtherReportSrcText());
                HL7_Util.outputSaxEndElement(handler, "code");
              }else{
                outputCodeCodeNameCodeSystem(handler, "C53566", "Report_Source", "2.16.840.1.113883.3.26.1.1");
              }
              // The CE value repeats the entry's code under the Report_Source code element.
              HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", itemObj.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
              HL7_Util.outputSaxEndElement(handler, "value");
            }
            HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
            HL7_Util.outputSaxEndElement(handler, "reasonOf");
            // Cleared at the end of every entry so the next entry's code element starts without
            // this one's attributes.
            keyAttrbute.clear();
        }
    }


    keyAttrbute.clear();
    keyAttrbute.clear();

    // One reasonOf per report type entry, with code C53571 Type_of_Report and a CE value of the
    // entry.
    if(mfr.getCodeReportType().size() > 0){
      Iterator itr = mfr.getCodeReportType().iterator();
      while (itr.hasNext()){
        OSB_ICSR_ListItem item = (OSB_ICSR_ListItem)itr.next();
        HL7_Util.outputSaxStartElement(handler, "reasonOf");
        HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
        outputCodeCodeNameCodeSystem(handler, "C53571", "Type_of_Report", "2.16.840.1.113883.3.26.1.1");
        // For code C53579 a text element with the follow-up number comes before the value;
        // mediaType is added only when the number is non-empty.
        if(item.getItem().equalsIgnoreCase("C53579")){
            if(mfr.getNumberFollowUp() != null && !mfr.getNumberFollowUp().equals("")){
             HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            }
            HL7_Util.outputSaxTextElementWithAttributes(handler, "text", mfr.getNumberFollowUp(), keyAttrbute);
            HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", item.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
            HL7_Util.outputSaxEndElement(handler, "value");
        }else{
            HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", item.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
            HL7_Util.outputSaxEndElement(handler, "value");
        }
        HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
        HL7_Util.outputSaxEndElement(handler, "reasonOf");

      }
    }

    //--- Device Manufacturer Questions
    outputComment("H1", "Type of Reportable Event (Death, Malfunction, etc)");
    // Reportable event type: code C53570 and a CE value with an empty originalText child, written
    // only when the type has a value or null flavor.
    if(mDevMfrInfo.getCodeReportableEventTypeObject().hasValueOrNullFlavor()){
        HL7_Util.outputSaxStartElement(handler, "reasonOf");
        HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
        outputCodeCodeNameCodeSystem(handler, "C53570", "Type_of_Reportable_Event", "2.16.840.1.113883.3.26.1.1");
        keyAttrbute.clear();
        HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", mDevMfrInfo.getCodeReportableEventType(), "2.16.840.1.113883.3.26.1.1", "", "");
        HL7_Util.outputSaxTextElement(handler, "originalText", "");
        HL7_Util.outputSaxEndElement(handler, "value");
        HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
        HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();
    // One reasonOf per follow-up entry with code C53584; the value only when the entry has a value
    // or null flavor.
    if (mDevMfrInfo.getListFollowUpList().size() > 0){
        Iterator itr = mDevMfrInfo.getListFollowUpList().iterator();
        while (itr.hasNext()){
        OSB_ICSR_ListItem itemObj = (OSB_ICSR_ListItem)itr.next();
          HL7_Util.outputSaxStartElement(handler, "reasonOf");
          HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
          outputCodeCodeNameCodeSystem(handler, "C53584", "Type_of_Follow-up", "2.16.840.1.113883.3.26.1.1");
          if(itemObj.getItemObject().hasValueOrNullFlavor()){
              HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", itemObj.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
              HL7_Util.outputSaxEndElement(handler, "value");
          }
          HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
          HL7_Util.outputSaxEndElement(handler, "reasonOf");
        }
    }

    keyAttrbute.clear();
    // The form code and exemption number blocks use code system "2.16.840.1.113883.3.24" instead
    // of the one used by the other reasonOf blocks.
    if(aMessageItem.getFormCodeObject().hasValueOrNullFlavor()){
        HL7_Util.outputSaxStartElement(handler, "reasonOf");
        HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
        outputCodeCodeNameCodeSystem(handler, "F77770", "Form_Source", "2.16.840.1.113883.3.24");
        HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", aMessageItem.getFormCode(), "2.16.840.1.113883.3.24", "", "");
        HL7_Util.outputSaxEndElement(handler, "value");
        HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
        HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();
    if(aMessageItem.getExemptionNoObject().hasValueOrNullFlavor()){
        HL7_Util.outputSaxStartElement(handler, "reasonOf");
        HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
        outputCodeCodeNameCodeSystem(handler, "F77776", "Exemption_No", "2.16.840.1.113883.3.24");
        HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", aMessageItem.getExemptionNo(), "2.16.840.1.113883.3.24", "", "");
        HL7_Util.outputSaxEndElement(handler, "value");
        HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
        HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();
    // numEvents drives two blocks: a positive count writes the summary value C84831, and any
    // non-null count, zero included, writes a second block with the count as text. Example: 3
    // writes both, 0 only the text block with "0", null neither.
    Integer numEvents = mDevMfrInfo.getSummarizedEventNumber();
    if (numEvents != null && numEvents.intValue() > 0)
    {
      outputComment("H1", "Summary Report");
      HL7_Util.outputSaxStartElement(handler, "reasonOf");
      HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
      outputCodeCodeNameCodeSystem(handler, "C53570", "Type_of_Reportable_Event", "2.16.840.1.113883.3.26.1.1");
      HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", "C84831", "2.16.840.1.113883.3.26.1.1", "", "");
      HL7_Util.outputSaxEndElement(handler, "value");
      HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
      HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();
    if (numEvents != null)
    {
      outputComment("H1", "No. of Events Summarized");
      HL7_Util.outputSaxStartElement(handler, "reasonOf");
      HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
      outputCodeCodeNameCodeSystem(handler, "C53570", "Type_of_Reportable_Event", "2.16.840.1.113883.3.26.1.1");
      HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
      HL7_Util.outputSaxTextElementWithAttributes(handler, "text", numEvents.toString(), keyAttrbute);
      HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", "C84831", "2.16.840.1.113883.3.26.1.1", "", "");
      HL7_Util.outputSaxEndElement(handler, "value");
      HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
      HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();

  }

    /**
     * A non-empty null flavor on the entry takes precedence: value with xsi:type CE and that
     * nullFlavor; otherwise value with xsi:type CE, the entry's code and the code system.
     */
    private void outputSaxValueXSITypeBlock(OSB_ICSR_ListItem evalResult) throws SAXException {        
      if(evalResult.getItemObject().getNullFlavor().length() > 0 ){
          keyAttrbute.clear();
          HL7_Util.addSaxAttribute(keyAttrbute,"xsi:type","CE");
          HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor",evalResult.getItemObject().getNullFlavor());
          HL7_Util.outputSaxElementWithAttributes(handler,"value",keyAttrbute);          
      }
      else{
          keyAttrbute.clear();
          HL7_Util.addSaxAttribute(keyAttrbute,"xsi:type", "CE");
          HL7_Util.addSaxAttribute(keyAttrbute,"code", evalResult.getItem());
          HL7_Util.addSaxAttribute(keyAttrbute,"codeSystem", "2.16.840.1.113883.3.26.1.1");
          HL7_Util.outputSaxElementWithAttributes(handler, "value", keyAttrbute);   
      }      
    }
    
    /**
     * author/assignedEntity for the initial reporter: an optional occupation code, then
     * assignedPerson and representedOrganization only when the contact has any data.
     */
    public void outputInitialReporterContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        // Occupation of the initial reporter
        OSB_ICSR_InitialReporter initReporter = aMessageItem.getInitialReporter();
        HL7_Contact contact = initReporter.getContactInfoObject();
        
        HL7_Util.outputSaxStartElement(handler, "author");
        HL7_Util.outputSaxStartElement(handler, "assignedEntity");
        // Occupation code with codeSystemName Occupation and an empty originalText carrying
        // mediaType text/plain.
        if(initReporter.getCodeOccupationObject().hasValueOrNullFlavor()){
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "code", initReporter.getCodeOccupation());
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystemName", "Occupation");
            HL7_Util.outputSaxStartElementWithAttributes(handler, "code", keyAttrbute);
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            HL7_Util.outputSaxElementWithAttributes(handler, "originalText", keyAttrbute);        
            HL7_Util.outputSaxEndElement(handler, "code");
        }
        
            // Only output subelements for <assignedPerson> if any of the properties are present
           if(contact.getPrefixObject().hasValueOrNullFlavor() || contact.getFirstNameObject().hasValueOrNullFlavor() || contact.getMiddleNameObject().hasValueOrNullFlavor() || contact.getLastNameObject().hasValueOrNullFlavor() || contact.getAddressLine1Object().hasValueOrNullFlavor() || contact.getAddressLine2Object().hasValueOrNullFlavor() || 
              contact.getCityObject().hasValueOrNullFlavor() || contact.getStateObject().hasValueOrNullFlavor() || contact.getCountryObject().hasValueOrNullFlavor() || (contact.getPhone().replace("-", "").trim().length() > 0)|| (contact.getFax().replace("-", "").trim().length() > 0) || (contact.getEmail().trim().length() > 0)){
                
            HL7_Util.outputSaxStartElement(handler, "assignedPerson");
            HL7_Util.outputSaxStartElement(handler, "name");
            HL7_Util.outputSaxTextElement(handler, "prefix", contact.getPrefix());                        
            HL7_Util.outputSaxTextElement(handler, "given", contact.getFirstName());                        
            HL7_Util.outputSaxTextElement(handler, "given", contact.getMiddleName());                                    
            HL7_Util.outputSaxTextElement(handler, "family", contact.getLastName());            
            HL7_Util.outputSaxEndElement(handler, "name");

            keyAttrbute.clear();            
            // Telecom order here is phone, email, fax; US formatting applies when the country
            // equals USA ignoring case.
            HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedPhoneText(contact.getPhone(),contact.getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);                        

            keyAttrbute.clear();            
            HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedEmailText(contact.getEmail()));
            HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);                        

            keyAttrbute.clear();            
            HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedFaxText(contact.getFax(),contact.getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);         
                
            HL7_Util.outputSaxStartElement(handler, "addr");
            HL7_Util.outputSaxTextElement(handler, "streetAddressLine", contact.getAddressLine1());                        
            HL7_Util.outputSaxTextElement(handler, "streetAddressLine", contact.getAddressLine2());           
            
            // Outside the USA the state is folded into the city element
            if(!contact.getCountry().equalsIgnoreCase("USA"))    
            {
               // Example: city A and state B give city "A, B" and an empty state; an empty city
               // gives "B".
               String mCityText = "";
               if(contact.getCity().trim().length() > 0) {
                mCityText = contact.getCity() + ", ";
               }
               mCityText = mCityText + contact.getState();
               HL7_Util.outputSaxTextElement(handler, "city", mCityText);             
               HL7_Util.outputSaxTextElement(handler, "state", "");      
            }
            else{
               HL7_Util.outputSaxTextElement(handler, "city", contact.getCity());             
               HL7_Util.outputSaxTextElement(handler, "state", contact.getState());      
            }
           
            // Only characters left after removing hyphens and trimming count, so "-" alone writes
            // an empty postalCode.
            if(contact.getPostalCode().replace("-","").trim().length() > 0){
               HL7_Util.outputSaxTextElement(handler, "postalCode", contact.getPostalCode());      
            }
            else{
               HL7_Util.outputSaxTextElement(handler, "postalCode", "");                      
            }
            HL7_Util.outputSaxTextElement(handler, "country", contact.getCountry());      
            HL7_Util.outputSaxEndElement(handler, "addr");          
            HL7_Util.outputSaxEndElement(handler, "assignedPerson");
            // representedOrganization with the reporter's organization name, inside the same
            // condition as assignedPerson.
            HL7_Util.outputSaxStartElement(handler, "representedOrganization");    
            HL7_Util.outputSaxTextElement(handler, "name", initReporter.getOrganizationName());
            HL7_Util.outputSaxEndElement(handler, "representedOrganization");
          }  
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");
	HL7_Util.outputSaxEndElement(handler, "author");              
        keyAttrbute.clear();        
}    

    /**
     * Prepends aTelecomPrefix to a non-empty value that does not already start with it and stores
     * the result back in the HL7_Value; e.g. prefix "tel:" turns "123" into "tel:123", while
     * "tel:123" or an empty value stays unchanged.
     */
    private void adjustTelecomPrefix(HL7_Value aTelecomObject, String aTelecomPrefix) {
        String mTelecomText = aTelecomObject.getValue();
        if(mTelecomText.length() > 0){
            if(!mTelecomText.startsWith(aTelecomPrefix)){
                mTelecomText = aTelecomPrefix + mTelecomText;
                aTelecomObject.setValue(mTelecomText);
            }
        }
    }

   /**
    * Receiver for the initial reporter's report: negationInd false for Y, true for N, no attribute
    * otherwise, then a fixed organization name.
    */
   public void outputPertinentInformationReceiverContent(OSB_ICSR_Item aMessageItem) throws SAXException {        
        OSB_ICSR_InitialReporter initrep= aMessageItem.getInitialReporter();

        // negationInd tells whether the report was also sent to FDA
        keyAttrbute.clear();        
        if(initrep.getCodeReportSentFDA().equalsIgnoreCase("Y")){
           HL7_Util.addSaxAttribute(keyAttrbute,"negationInd","false");
           HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver",keyAttrbute);
        } else if(initrep.getCodeReportSentFDA().equalsIgnoreCase("N")){
           HL7_Util.addSaxAttribute(keyAttrbute,"negationInd","true");
           HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver",keyAttrbute);
        } else {
           HL7_Util.outputSaxStartElement(handler, "receiver");
        }        
      
        HL7_Util.outputSaxStartElement(handler, "assignedEntity");
        HL7_Util.outputSaxStartElement(handler, "assignedOrganization");
        HL7_Util.outputSaxTextElement(handler, "name", "FDA" );
        HL7_Util.outputSaxEndElement(handler, "assignedOrganization");
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");
        HL7_Util.outputSaxEndElement(handler, "receiver");

    }
   
    /**
     * Maps checkbox codes case-insensitively: X stays "X", Y gives "true", N gives "false",
     * anything else "". A null argument throws.
     */
    private String getConvertedYesNoToBooleanText(String aCheckBoxValue) {
        if (aCheckBoxValue.equalsIgnoreCase("X")) {
            return "X";
        } else if (aCheckBoxValue.equalsIgnoreCase("Y")) {
            return "true";
        } else if (aCheckBoxValue.equalsIgnoreCase("N")) {
            return "false";
        }
        return "";
    }          
       
    /**
     * User facility receiver: negationInd only when the sent code is neither empty nor NI, then a
     * time element and the organization code C17237.
     */
    public void outputPertinentInformation1ReceiverContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        
        OSB_ICSR_UsefacilityInfo uinfo = aMessageItem.getUserFacility();        

        // Communicates whether and when the report was sent to FDA
        keyAttrbute.clear();        
        if(uinfo.getCodeReportSentFDA().equalsIgnoreCase("") || uinfo.getCodeReportSentFDA().equalsIgnoreCase("NI")){
            HL7_Util.outputSaxStartElement(handler, "receiver");
        }  
        else{
            // Y passes through as "true" and is inverted to negationInd="false"; N gives "true"; X
            // or an unknown code gives an empty negationInd value.
            HL7_Util.addSaxAttribute(keyAttrbute,"negationInd",getNegationBoolean(getConvertedYesNoToBooleanText(uinfo.getCodeReportSentFDA())));   
            HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver", keyAttrbute);  
        } 

        keyAttrbute.clear();
        // A non-empty formatted date is wrapped in a new HL7_Value; otherwise the original date
        // object is passed so its null flavor can still be written, or nothing if it has none.
        String formattedDate = formatDate(uinfo.getDateReportSentFDA());      
        if (!formattedDate.equals("")){
          outputSaxElementNullFlavor(handler, "time",new HL7_Value(formattedDate)) ;
        }else{
          outputSaxElementNullFlavor(handler, "time",uinfo.getDateReportSentFDAObject()) ;
        }      

        HL7_Util.outputSaxStartElement(handler, "assignedEntity");      
        HL7_Util.outputSaxStartElement(handler, "assignedOrganization");  

        outputCodeCodeNameCodeSystem(handler,"C17237","Report_Receiver","2.16.840.1.113883.3.26.1.1");
        HL7_Util.outputSaxEndElement(handler, "assignedOrganization");
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");
        HL7_Util.outputSaxEndElement(handler, "receiver");     

    }

    /**
     * Value first, then null flavor, else nothing; unlike outputSaxElementDateNullFlavor it writes
     * the value without formatDate.
     */
    public void outputSaxElementNullFlavor(TransformerHandler aHandler, String aNodeName,HL7_Value aHL7Value) throws SAXException {
      if (aHL7Value.getValue().length()  > 0)
        HL7_Util.outputElementValue(aHandler, aNodeName, aHL7Value.getValue());
      else
      if (aHL7Value.getNullFlavor().length() > 0)
         HL7_Util.outputSaxElementNullFlavor(aHandler, aNodeName, aHL7Value.getNullFlavor());
    }   
    
    /**
     * Manufacturer receiver: negationInd from the sent-to-manufacturer code, a time interval, and
     * an assignedOrganization only when any manufacturer field is filled.
     */
    public void outputPertinentInformation1_2ReceiverContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        OSB_ICSR_UsefacilityInfo uInfo =aMessageItem.getUserFacility();
        OSB_ICSR_AllManufactureInfo mfr = aMessageItem.getAllManufacturer();
        
        // Communicates whether the report was sent to the manufacturer, with the sent and received dates
        keyAttrbute.clear();        
        if(uInfo.getCodeReportSentManufacturer().equalsIgnoreCase("Y")){
            HL7_Util.addSaxAttribute(keyAttrbute,"negationInd","false");
            HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver",keyAttrbute);
        } else if(uInfo.getCodeReportSentManufacturer().equalsIgnoreCase("N")){
            HL7_Util.addSaxAttribute(keyAttrbute,"negationInd","true");
            HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver",keyAttrbute);
        } else {
            HL7_Util.outputSaxStartElement(handler, "receiver");
        }
            
          
        keyAttrbute.clear();
        // time holds low (date sent to the manufacturer) and high (date the manufacturer received
        // it); each is a formatted value or nullFlavor NI.
        HL7_Util.outputSaxStartElement(handler, "time"); 
        keyAttrbute.clear();
        if(!uInfo.getDateReportSentManufacturer().equalsIgnoreCase("")){     
            HL7_Util.addSaxAttribute(keyAttrbute,"value", formatDate(uInfo.getDateReportSentManufacturer()));            
        }else if(uInfo.getDateReportSentManufacturer().equalsIgnoreCase("")){  
            HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NI");  
        }
        HL7_Util.outputSaxElementWithAttributes(handler,"low",keyAttrbute); 
        
        keyAttrbute.clear();
        if(!mfr.getDateManufacturerReceived().equalsIgnoreCase("")){
            HL7_Util.addSaxAttribute(keyAttrbute,"value", formatDate(mfr.getDateManufacturerReceived()));             
        }else if(mfr.getDateManufacturerReceived().equalsIgnoreCase("")){  
            HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NI");  
        }    
        HL7_Util.outputSaxElementWithAttributes(handler,"high",keyAttrbute); 
        HL7_Util.outputSaxEndElement(handler, "time");
        keyAttrbute.clear();
        HL7_Util.outputSaxStartElement(handler, "assignedEntity");   
        outputComment("F14", "Manufacturer Name/Address");   
        
        // Same kind of trigger as the other contact blocks: name or address parts with a value or
        // null flavor, or non-blank fax, email or postal code characters; phone is not part of
        // this test.
        if(uInfo.getManufacturer().getOrganizationObject().hasValueOrNullFlavor()|| 
           (uInfo.getManufacturer().getFax().replace("-", "").trim().length() > 0) || (uInfo.getManufacturer().getEmail().trim().length() > 0)  ||
           uInfo.getManufacturer().getAddressLine1Object().hasValueOrNullFlavor() || uInfo.getManufacturer().getAddressLine2Object().hasValueOrNullFlavor() ||
           uInfo.getManufacturer().getCityObject().hasValueOrNullFlavor() || uInfo.getManufacturer().getStateObject().hasValueOrNullFlavor() || uInfo.getManufacturer().getCountryObject().hasValueOrNullFlavor() ||
           ((uInfo.getManufacturer().getPostalCode().replace("-", "").trim().length() > 0)) 
           )
        {
           HL7_Util.outputSaxStartElement(handler, "assignedOrganization");  
           // C53616-F14 - Report_Receiver
           outputCodeCodeNameCodeSystem(handler,"C53616","Report_Receiver","2.16.840.1.113883.3.26.1.1");
           HL7_Util.outputSaxTextElement(handler, "name", uInfo.getManufacturer().getOrganization()); 

           keyAttrbute.clear();
           // Fax then email telecoms, followed by the address without additionalLocator.
           HL7_Util.addSaxAttribute(keyAttrbute,"value",getFormattedFaxText(uInfo.getManufacturer().getFax(),uInfo.getManufacturer().getCountry().equalsIgnoreCase("USA")));     
           HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute);         

           keyAttrbute.clear();
           HL7_Util.addSaxAttribute(keyAttrbute,"value",getFormattedEmailText(uInfo.getManufacturer().getEmail()));     
           HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute);                
           outputElementAddressBlock(handler,uInfo.getManufacturer().getAddressLine1(),uInfo.getManufacturer().getAddressLine2(),uInfo.getManufacturer().getCity(),uInfo.getManufacturer().getState(),uInfo.getManufacturer().getCountyObject(),uInfo.getManufacturer().getPostalCode(),uInfo.getManufacturer().getCountry());       
           HL7_Util.outputSaxEndElement(handler, "assignedOrganization");
        }
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");
        HL7_Util.outputSaxEndElement(handler, "receiver");
    }

    // Contact person of the user facility
    public void outputPertinentInformation1AuthorContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        
        outputComment("F3-5", "Contact Person");    
        
        OSB_ICSR_UsefacilityInfo uInfo = aMessageItem.getUserFacility();
        // C53567 - User Facility Number present
        // C53617 - Importer Number present
        // '' - none of user facility number and importer number present
        HL7_Util.outputSaxStartElement(handler, "author");
        HL7_Util.outputSaxStartElement(handler, "assignedEntity");
        // Reporter type precedence: a user facility number that is non-empty and not exactly "NI"
        // gives C53567, else such an importer number gives C53617, else the code element has no
        // code attribute.
        if(aMessageItem.getUsrFacNumber() != null && !aMessageItem.getUsrFacNumber().equals("") && !aMessageItem.getUsrFacNumber().equals("NI")){
            outputCodeCodeNameCodeSystem(handler,"C53567","Type_of_Reporter","2.16.840.1.113883.3.26.1.1");
        }else if(aMessageItem.getImpNumber() != null && !aMessageItem.getImpNumber().equals("") && !aMessageItem.getImpNumber().equals("NI")){
            outputCodeCodeNameCodeSystem(handler,"C53617","Type_of_Reporter","2.16.840.1.113883.3.26.1.1");
        } else{
            outputCodeCodeNameCodeSystem(handler,"","Type_of_Reporter","2.16.840.1.113883.3.26.1.1");
        }       
        // Only output subelements for user data facility if any of the properties are present to make sure we keep the optionallity clear
        if (uInfo.getContactPerson().getPrefixObject().hasValueOrNullFlavor() || uInfo.getContactPerson().getFirstNameObject().hasValueOrNullFlavor() || uInfo.getContactPerson().getMiddleNameObject().hasValueOrNullFlavor()
             ||  uInfo.getContactPerson().getLastNameObject().hasValueOrNullFlavor() || (uInfo.getContactPerson().getPhone().replace("-", "").trim().length() > 0) || (uInfo.getContactPerson().getFax().replace("-", "").trim().length() > 0) || (uInfo.getContactPerson().getEmail().trim().length() > 0) || 
             (uInfo.getContactPerson().getEstName().trim().length() > 0) || uInfo.getContactPerson().getAddressLine1Object().hasValueOrNullFlavor() || uInfo.getContactPerson().getAddressLine2Object().hasValueOrNullFlavor() || uInfo.getContactPerson().getCityObject().hasValueOrNullFlavor() || uInfo.getContactPerson().getStateObject().hasValueOrNullFlavor() || uInfo.getContactPerson().getCountryObject().hasValueOrNullFlavor()
         ){
          // assignedOrganization with name nullFlavor NA, an address whose additionalLocator is
          // getEstName(), and contactParty/contactPerson with the name and phone, fax and email
          // telecoms.
          HL7_Util.outputSaxStartElement(handler, "assignedOrganization");
          keyAttrbute.clear();
          HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NA");
          HL7_Util.outputSaxElementWithAttributes(handler, "name", keyAttrbute);
          outputElementAddressAdditionalLocatorBlock1(handler,uInfo.getContactPerson().getOrganization(),uInfo.getContactPerson().getAddressLine1(), uInfo.getContactPerson().getAddressLine2(), 
                                                             uInfo.getContactPerson().getCity(), uInfo.getContactPerson().getState(), uInfo.getContactPerson().getCountyObject(), 
                                                             uInfo.getContactPerson().getPostalCode(), uInfo.getContactPerson().getCountry(), uInfo.getContactPerson().getEstName());
        
          HL7_Util.outputSaxStartElement(handler, "contactParty");
          HL7_Util.outputSaxStartElement(handler, "contactPerson");
          HL7_Util.outputSaxStartElement(handler, "name");
          HL7_Util.outputSaxTextElement(handler, "prefix", uInfo.getContactPerson().getPrefix());                
          HL7_Util.outputSaxTextElement(handler, "given", uInfo.getContactPerson().getFirstName());                                           
          HL7_Util.outputSaxTextElement(handler, "given", uInfo.getContactPerson().getMiddleName());                                                               
          HL7_Util.outputSaxTextElement(handler, "family", uInfo.getContactPerson().getLastName());                     
          HL7_Util.outputSaxEndElement(handler, "name");   
          
          keyAttrbute.clear();            
          HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedPhoneText(uInfo.getContactPerson().getPhone(),uInfo.getContactPerson().getCountry().equalsIgnoreCase("USA")));
          HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);                        

          keyAttrbute.clear();            
          HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedFaxText(uInfo.getContactPerson().getFax(),uInfo.getContactPerson().getCountry().equalsIgnoreCase("USA")));
          HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);         
         
          keyAttrbute.clear();            
          HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedEmailText(uInfo.getContactPerson().getEmail()));
          HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);   
          
          HL7_Util.outputSaxEndElement(handler, "contactPerson"); 
          HL7_Util.outputSaxEndElement(handler, "contactParty"); 
          HL7_Util.outputSaxEndElement(handler, "assignedOrganization");
        }
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");  
        HL7_Util.outputSaxEndElement(handler, "author");          
        keyAttrbute.clear();            

    }   

    /**
     * addr with additionalLocator from orgName, street lines, city/state with the non-US folding,
     * county, postal code and country; empty values still produce their elements.
     */
    public void outputElementAddressAdditionalLocatorBlock(TransformerHandler aHandler, String orgName, String aStreetLine1Value, String aStreetLine2Value,
                                           String aCityValue, String aStateValue, HL7_Value aCountyValue, String aPostalCodeValue, String aCountryValue) throws SAXException {        
       
        HL7_Util.outputSaxStartElement(aHandler, "addr");
        keyAttrbute.clear();            
        HL7_Util.outputSaxTextElement(aHandler, "additionalLocator", orgName);        
        HL7_Util.outputSaxTextElement(aHandler, "streetAddressLine", aStreetLine1Value);        
        HL7_Util.outputSaxTextElement(aHandler, "streetAddressLine", aStreetLine2Value); 
        String city = aCityValue;        
        // Outside the USA the state is folded into the city element
        if(!aCountryValue.equalsIgnoreCase("USA")) {
            if(city.trim().length() > 0) {
              city = city + ", ";
            }
            city = city + aStateValue;
            HL7_Util.outputSaxTextElement(handler, "city", city);             
            HL7_Util.outputSaxTextElement(handler, "state", "");     
        } else {
            HL7_Util.outputSaxTextElement(aHandler, "city", aCityValue);        
            HL7_Util.outputSaxTextElement(aHandler, "state", aStateValue);                 
        }
        // county goes through outputSaxTextElementNullFlavor because it is an HL7_Value, unlike
        // the string fields.
        HL7_Util.outputSaxTextElementNullFlavor(aHandler, "county", aCountyValue);
        HL7_Util.outputSaxTextElement(aHandler, "postalCode", aPostalCodeValue);  
        HL7_Util.outputSaxTextElement(aHandler, "country", aCountryValue);          
        HL7_Util.outputSaxEndElement(aHandler, "addr"); 
    }

    /**
     * Same layout as outputElementAddressAdditionalLocatorBlock, but additionalLocator takes
     * aEstName.
     */
    public void outputElementAddressAdditionalLocatorBlock1( TransformerHandler aHandler, String orgName,
                                                       String aStreetLine1Value,
                                                       String aStreetLine2Value,
                                                       String aCityValue,
                                                       String aStateValue,
                                                       HL7_Value aCountyValue,
                                                       String aPostalCodeValue,
                                                       String aCountryValue,
                                                       String aEstName) throws SAXException {

        HL7_Util.outputSaxStartElement(aHandler, "addr");

        keyAttrbute.clear();

        HL7_Util.outputSaxTextElement(aHandler,"additionalLocator", aEstName);
        keyAttrbute.clear();

        HL7_Util.outputSaxTextElement(aHandler,"streetAddressLine", aStreetLine1Value);
        HL7_Util.outputSaxTextElement(aHandler,"streetAddressLine", aStreetLine2Value);

        String city=aCityValue;
        if(!aCountryValue.equalsIgnoreCase("USA") ) {
            if( city.trim().length()>0)city+=", ";
            city+=aStateValue;
            HL7_Util.outputSaxTextElement(aHandler,"city", city);
            HL7_Util.outputSaxTextElement(aHandler,"state", "");
        }
        else{
            HL7_Util.outputSaxTextElement(aHandler,"city", aCityValue);
            HL7_Util.outputSaxTextElement(aHandler,"state", aStateValue);
        }

        HL7_Util.outputSaxTextElementNullFlavor(aHandler,"county", aCountyValue);

        HL7_Util.outputSaxTextElement(aHandler,"postalCode", aPostalCodeValue);
        HL7_Util.outputSaxTextElement(aHandler,"country", aCountryValue);

        HL7_Util.outputSaxEndElement(aHandler,"addr");
    }

    /**
     * Address without additionalLocator; used for the manufacturer that receives the user facility
     * report.
     */
    public void outputElementAddressBlock( TransformerHandler aHandler,
                                                       String aStreetLine1Value,
                                                       String aStreetLine2Value,
                                                       String aCityValue,
                                                       String aStateValue,
                                                       HL7_Value aCountyValue,
                                                       String aPostalCodeValue,
                                                       String aCountryValue) throws SAXException {

        HL7_Util.outputSaxStartElement(aHandler, "addr");

        HL7_Util.outputSaxTextElement(aHandler,"streetAddressLine", aStreetLine1Value);
        HL7_Util.outputSaxTextElement(aHandler,"streetAddressLine", aStreetLine2Value);

        String city=aCityValue;
        if(!aCountryValue.equalsIgnoreCase("USA") ) {
            // outside the USA the state is folded into the city line
            if( city.trim().length()>0)city+=", ";
            city+=aStateValue;
            HL7_Util.outputSaxTextElement(aHandler,"city", city);
            HL7_Util.outputSaxTextElement(aHandler,"state", "");
        }
        else{
            HL7_Util.outputSaxTextElement(aHandler,"city", aCityValue);
            HL7_Util.outputSaxTextElement(aHandler,"state", aStateValue);
        }


        HL7_Util.outputSaxTextElementNullFlavor(aHandler,"county", aCountyValue);

        HL7_Util.outputSaxTextElement(aHandler,"postalCode", aPostalCodeValue);
        HL7_Util.outputSaxTextElement(aHandler,"country", aCountryValue);

        HL7_Util.outputSaxEndElement(aHandler,"addr");
    }
    /**
     * First pertinentInformation1: the follow-up sequence number, then a secondaryCaseNotification
     * with the report id, type code, aware date, receiver and author.
     */
    public void outputPertinentInformation1Content(OSB_ICSR_Item aMessageItem) throws SAXException {
        OSB_ICSR_UsefacilityInfo uFacility=aMessageItem.getUserFacility();

        HL7_Util.outputSaxStartElement(handler, "pertinentInformation1");
        // sequenceNumber value is the follow-up number text, or nullFlavor NI when it is empty.
        if(uFacility.getNumberFollowUp().length()>0){
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value", uFacility.getNumberFollowUp());
            HL7_Util.outputSaxElementWithAttributes(handler, "sequenceNumber", keyAttrbute);
        }else{
            HL7_Util.outputSaxElementNullFlavor(handler, "sequenceNumber", "NI");
        }

        keyAttrbute.clear();

        HL7_Util.outputSaxStartElement(handler, "secondaryCaseNotification");

        //		<!-- User Facility Report Number (ICSR Receipt Number) -->
        //		<id root="2.16.840.1.113883.3.24" extension="27160208" assigningAuthorityName="FDA"/>

        if(aMessageItem.getUsrFacNumberObject().hasValueOrNullFlavor()){
            // id precedence: user facility number, then importer number, then NI, each tested with
            // hasValueOrNullFlavor.
            HL7_Util.outputElementAttributeValueExtensionRoot(
                    handler, "id", "assigningAuthorityName", "FDA", aMessageItem.getUsrFacNumberObject(),
                    "2.16.840.1.113883.3.24");
        }
        else    if(aMessageItem.getImpNumberObject().hasValueOrNullFlavor()){
            HL7_Util.outputElementAttributeValueExtensionRoot(
                    handler, "id", "assigningAuthorityName", "FDA", aMessageItem.getImpNumberObject(),
                    "2.16.840.1.113883.3.24");
        }
        else {

            HL7_Util.outputElementAttributeValueExtensionRoot(
                    handler, "id", "assigningAuthorityName", "FDA",new HL7_Value("NI"),
                    "2.16.840.1.113883.3.24");
        }

        //		<!-- User Facility Report Code -->

        outputCodeCodeNameCodeSystem(handler, uFacility.getCodeReportType(),"Type_of_Report","2.16.840.1.113883.3.26.1.1");

        //<!-- User Facility Report Date -->

        keyAttrbute.clear();
        //<effectiveTime value="20160208"/>
        if( uFacility.getDateAwareEvent()!=null && uFacility.getDateAwareEvent().trim().length()>0 )
            HL7_Util.outputEffectiveTimeSAX(handler, formatDate(uFacility.getDateAwareEvent()));
        else {
            // A null or blank aware date writes effectiveTime nullFlavor NI.
            HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NI" );
            HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime", keyAttrbute);
        }

        //	<!-- Message Receiver Component -->
        outputPertinentInformation1ReceiverContent(aMessageItem);
        // The receiver comes before the author inside the same secondaryCaseNotification.
        outputPertinentInformation1AuthorContent(aMessageItem);
        HL7_Util.outputSaxEndElement(handler,"secondaryCaseNotification");
        HL7_Util.outputSaxEndElement(handler,"pertinentInformation1");
    }
    /**
     * Second pertinentInformation1, for the manufacturer notification: id nullFlavor NA, code
     * nullFlavor NI and the manufacturer receiver.
     */
    public void outputPertinentInformation1_2Content(OSB_ICSR_Item aMessageItem) throws SAXException {
        OSB_ICSR_UsefacilityInfo uFacility=aMessageItem.getUserFacility();

        HL7_Util.outputSaxStartElement(handler, "pertinentInformation1");
        HL7_Util.outputSaxStartElement(handler, "secondaryCaseNotification");

        keyAttrbute.clear();

        HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NA" );
        HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute);

        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NI" );
        HL7_Util.outputSaxElementWithAttributes(handler, "code", keyAttrbute);


        //	<!-- Message Receiver Component -->
        outputPertinentInformation1_2ReceiverContent(aMessageItem);

        HL7_Util.outputSaxEndElement(handler,"secondaryCaseNotification");
        HL7_Util.outputSaxEndElement(handler,"pertinentInformation1");
    }


    /**
     * Writes an XML comment only when includeCommentStatus is set. Two non-empty parts are joined
     * as "ID: text", e.g. ("C.1.1", "Sender's Safety Report Unique Identifier") gives "C.1.1:
     * Sender's Safety Report Unique Identifier"; otherwise they are concatenated, so ("",
     * "Type_of_Reporter") gives "Type_of_Reporter".
     */
    private void outputComment(String aReferenceID, String aReferenceText)
            throws SAXException
    {
        if (includeCommentStatus)  {
            String mCommentText = new String("");
            if ((aReferenceID.length() > 0) && (aReferenceText.length() > 0)) {
                mCommentText = aReferenceID + ": " + aReferenceText;

            } else {
                mCommentText = aReferenceID + aReferenceText;
            }
            HL7_Util.outputSaxComment(handler, mCommentText);
        }
    }

    /**
     * Batch receiver: the element with an empty telecom, a device with id nullFlavor NA, and a
     * nested asAgent/representedOrganization with id NA and a fixed name.
     */
    public static void outputReceiverBlockSAX(TransformerHandler aHandler,
                                              String aType, String aElementName,
                                              String aExtValue, String aRootOID) throws SAXException {

        AttributesImpl mKeyAttrbute=new AttributesImpl();
        outputElementStart(aHandler,	aElementName,	aType);
        mKeyAttrbute.clear();
        HL7_Util.outputSaxElementWithAttributes(aHandler, "telecom", mKeyAttrbute);

        outputElementStart(aHandler,	"device","");
        HL7_Util.outputSaxElementNullFlavor(aHandler, "id", "NA");

        outputElementStart(aHandler,	"asAgent",aType);
        outputElementStart(aHandler,	"representedOrganization",aType);

        HL7_Util.outputSaxElementNullFlavor(aHandler, "id", "NA");
        HL7_Util.outputSaxTextElement(aHandler, "name", "CDRH");

        HL7_Util.outputSaxEndElement(aHandler,	"representedOrganization");
        HL7_Util.outputSaxEndElement(aHandler,	"asAgent");
        HL7_Util.outputSaxEndElement(aHandler,	"device");
        HL7_Util.outputSaxEndElement(aHandler,	aElementName);

    }
    /**
     * Per-message receiver: the element, an empty telecom and a device with id NA, without the
     * asAgent part.
     */
    public static void outputMessageReceiverBlockSAX(TransformerHandler aHandler,
                                                     String aType, String aElementName
    ) throws SAXException {

        AttributesImpl mKeyAttrbute=new AttributesImpl();
        outputElementStart(aHandler,	aElementName,	aType);
        mKeyAttrbute.clear();
        HL7_Util.outputSaxElementWithAttributes(aHandler, "telecom", mKeyAttrbute);

        outputElementStart(aHandler,	"device","");
        HL7_Util.outputSaxElementNullFlavor(aHandler, "id", "NA");

        HL7_Util.outputSaxEndElement(aHandler,	"device");
        HL7_Util.outputSaxEndElement(aHandler,	aElementName);

    }


    /**
     * Batch sender: like the receiver block, but the device also carries softwareName before
     * asAgent.
     */
    public static void outputSenderBlockSAX(TransformerHandler aHandler,
                                            String aType, String aElementName,
                                            String aExtValue, String aRootOID) throws SAXException {


        AttributesImpl mKeyAttrbute=new AttributesImpl();
        outputElementStart(aHandler,	aElementName,	aType);
        mKeyAttrbute.clear();
        HL7_Util.outputSaxElementWithAttributes(aHandler, "telecom", mKeyAttrbute);

        outputElementStart(aHandler,	"device","");
        HL7_Util.outputSaxElementNullFlavor(aHandler, "id", "NA");
        HL7_Util.outputSaxTextElement(aHandler, "softwareName", "emdr_esub");

        outputElementStart(aHandler,	"asAgent",aType);

        outputElementStart(aHandler,	"representedOrganization",aType);

        HL7_Util.outputSaxElementNullFlavor(aHandler, "id", "NA");

        HL7_Util.outputSaxTextElement(aHandler, "name",  "USA Device Manufacturer");
        HL7_Util.outputSaxEndElement(aHandler,	"representedOrganization");
        HL7_Util.outputSaxEndElement(aHandler,	"asAgent");

        HL7_Util.outputSaxEndElement(aHandler,	"device");
        HL7_Util.outputSaxEndElement(aHandler,	aElementName);

    }
    public static void  outputMessageSenderBlockSAX(TransformerHandler aHandler,
                                                    String aType, String aElementName

    ) throws SAXException {


        AttributesImpl mKeyAttrbute=new AttributesImpl();
        outputElementStart(aHandler,	aElementName,	aType);
        mKeyAttrbute.clear();
        HL7_Util.outputSaxElementWithAttributes(aHandler, "telecom", mKeyAttrbute);

        outputElementStart(aHandler,	"device","");
        HL7_Util.outputSaxElementNullFlavor(aHandler, "id", "NA");

        HL7_Util.outputSaxEndElement(aHandler,	"device");
        HL7_Util.outputSaxEndElement(aHandler,	aElementName);

    }

    /**
     * Writes a start tag with an empty attribute list; the caller closes it with
     * outputSaxEndElement.
     */
    public static void outputElementStart(TransformerHandler aHandler,String aElementName, String aTypeCodeValue) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();

        HL7_Util.outputSaxStartElementWithAttributes(aHandler,aElementName,mKeyAttrbute);
    }
    /**
     * id with only an extension attribute and no root, used for serial, catalog, model and drug
     * numbers.
     */
    public static void outputIDExtension(TransformerHandler aHandler,String aRootValue) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();
        HL7_Util.addSaxAttribute(mKeyAttrbute,"extension", aRootValue);
        HL7_Util.outputSaxElementWithAttributes(aHandler, "id", mKeyAttrbute);
    }
    /**
     * Start tag with moodCode, e.g. observation moodCode="EVN"; the caller must close it.
     */
    public static void outputElementMoodStart(TransformerHandler aHandler,String aElementName, String aMoodCodeValue) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();
        HL7_Util.addSaxAttribute(mKeyAttrbute,"moodCode", aMoodCodeValue);
        HL7_Util.outputSaxStartElementWithAttributes(aHandler,aElementName,mKeyAttrbute);
    }
    /**
     * Start tag with a typeCode attribute set to the third argument, e.g. authorOrPerformer
     * typeCode="AUT".
     */
    public static void outputElementAuthorPerformerStart(TransformerHandler aHandler,
                                                         String aElementName,
                                                         String aMoodCodeValue) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();
        HL7_Util.addSaxAttribute(mKeyAttrbute,"typeCode", aMoodCodeValue);
        HL7_Util.outputSaxStartElementWithAttributes(aHandler,aElementName,mKeyAttrbute);
    }
    /**
     * Shortcut for a code element: the second argument is the code, the third becomes
     * codeSystemName and the fourth codeSystem.
     */
    public static void outputCodeCodeNameCodeSystem(TransformerHandler aHandler,
                                                    String aCodeValue,String aCodeOID,String aCodeSys) throws SAXException {
        outputElementCodeNameCodeSystem(aHandler,"code",aCodeValue,aCodeOID,aCodeSys);
    }

    public static void outputElementCodeNameCodeSystem(TransformerHandler aHandler,
                                                       String aElementName,
                                                       String aCodeValue,String aCodeOID,String aCodeSys) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();


        // A null or blank code drops the code attribute entirely, e.g. ("", "Type_of_Reporter", S)
        // writes a code element with codeSystem=S and codeSystemName="Type_of_Reporter".
        if (aCodeValue != null &&  !aCodeValue.trim().equals("") ) {
            HL7_Util.addSaxAttribute(mKeyAttrbute, "code", aCodeValue);
        }
        HL7_Util.addSaxAttribute(mKeyAttrbute,"codeSystem", aCodeSys);
        HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystemName", aCodeOID);
        HL7_Util.outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);

    }

    /**
     * observation moodCode EVN with a code element and a typed value; a blank value writes a value
     * with xsi:type only. The xsi:type is added to the caller's set, so that set must be passed in
     * cleared.
     */
    public static void outputObservationCodeValueBlockSAX(
            TransformerHandler aHandler,
            HL7_Value aValue,
            String aCode, String aCodeSystem, String aCodeSystemName, String aXSIType, AttributesImpl keyAttribute) throws SAXException {

        outputElementMoodStart(aHandler, "observation","EVN");

        outputElementCodeNameCodeSystem(aHandler,"code",aCode,aCodeSystemName,aCodeSystem);
        if (aValue.getValue() != null  && !aValue.getValue().trim().equals(""))
            HL7_Util.outputValueXSITypeValueUnit( aHandler,aXSIType, aValue );

        else{
            HL7_Util.addSaxAttribute(keyAttribute, "xsi:type", aXSIType);
            HL7_Util.outputSaxElementWithAttributes(aHandler,"value",keyAttribute);
        }
        HL7_Util.outputSaxEndElement(aHandler,"observation");
    }

    /**
     * Same as outputObservationCodeValueBlockSAX, except that a blank value still carries a unit
     * attribute taken from aValue.getUnit().
     */
    public static void outputObservationCodeValueBlockSAXUnit(
            TransformerHandler aHandler,
            HL7_Value aValue,
            String aCode, String aCodeSystem, String aCodeSystemName, String aXSIType, AttributesImpl keyAttribute) throws SAXException {

        outputElementMoodStart(aHandler, "observation", "EVN");

        outputElementCodeNameCodeSystem(aHandler, "code", aCode, aCodeSystemName, aCodeSystem);
        if (aValue.getValue() != null && !aValue.getValue().trim().equals(""))
            HL7_Util.outputValueXSITypeValueUnit(aHandler, aXSIType, aValue);

        else {
            HL7_Util.addSaxAttribute(keyAttribute, "xsi:type", aXSIType);
            HL7_Util.addSaxAttribute(keyAttribute, "unit", aValue.getUnit());
            HL7_Util.outputSaxElementWithAttributes(aHandler, "value", keyAttribute);
        }
        HL7_Util.outputSaxEndElement(aHandler, "observation");
    }

    /**
     * subjectOf/characteristic with a code element and a typed value; there is no blank check, so
     * the value is written as given.
     */
    public static void outputSubjectCharacteristicCodeValueBlockSAX(
            TransformerHandler aHandler,
            HL7_Value aValue,
            String aCode, String aCodeSystem, String aCodeSystemName, String aXSIType) throws SAXException {

        HL7_Util.outputSaxStartElement(aHandler, "subjectOf");
        HL7_Util.outputSaxStartElement(aHandler, "characteristic");
        outputElementCodeNameCodeSystem(aHandler,"code",aCode,aCodeSystemName,aCodeSystem);
        HL7_Util.outputValueXSITypeValueUnit( aHandler,aXSIType, aValue );
        HL7_Util.outputSaxEndElement(aHandler,"characteristic");
        HL7_Util.outputSaxEndElement(aHandler,"subjectOf");
    }


    /**
     * Phone as a tel: URI; empty input gives "". US input must have at least 10 characters or
     * substring throws, and characters after the tenth become an extension: "1234567890" gives
     * "tel:+1(123)456-7890" and "123456789012" gives "tel:+1(123)456-7890x12".
     */
    private String getFormattedPhoneText(String aPhoneText, boolean aIsUS)
    {
        String mResult = new String("");

        if (aPhoneText.length() > 0) {
            if (aIsUS) {
                //+1(540)123-4567x1078
                mResult = "tel:+1(" + aPhoneText.substring(0,3) + ")" + aPhoneText.substring(3, 6) + "-" + aPhoneText.substring(6, 10);
                if (aPhoneText.length() > 10) {
                    mResult = mResult + "x" + aPhoneText.substring(10);
                }
            } else {
                //+645123456789x12341234
                if (aPhoneText.length() >= 7) {
                    // Non-US: the first 3 characters, the next 3 in parentheses, then up to
                    // position 16; "123456789" gives "tel:+123(456)789". Input of 1 to 6
                    // characters gives "", and characters beyond 16 become an extension.
                    mResult = "tel:+";
                    mResult = mResult + aPhoneText.substring(0, 3);
                    mResult = mResult + "(" + aPhoneText.substring(3, 6) + ")";
                    int mPhoneLocalLen = 16;
                    if (aPhoneText.length() < 16) {
                        mPhoneLocalLen = aPhoneText.length();
                    }
                    mResult = mResult + aPhoneText.substring(6, mPhoneLocalLen);
                }
                if (aPhoneText.length() > 16) {
                    mResult = mResult + "x" + aPhoneText.substring(16);
                }
            }
        }

        return mResult;
    }

    /**
     * Fax as a fax: URI; empty input gives "". US input must have at least 10 characters and only
     * the first 10 are used, so "123456789012" gives "fax:+1(123)456-7890"; non-US text is
     * appended unchanged after "fax:+".
     */
    private String getFormattedFaxText(String aFaxText, boolean aIsUS)
    {
        String mResult = new String("");

        if (aFaxText.length() > 0) {
            if (aIsUS) {
                //fax:+1(540)123-4567
                mResult = "fax:+1(" + aFaxText.substring(0,3) + ")" + aFaxText.substring(3, 6) + "-" + aFaxText.substring(6, 10);
            } else {
                //fax:+645123456789
                mResult = "fax:+" + aFaxText;
            }
        }

        return mResult;
    }

    /**
     * Prefixes mailto: to a non-empty address; empty input gives an empty string.
     */
    private String getFormattedEmailText(String aEmailText)
    {
        String mResult = new String("");

        if (aEmailText.length() > 0) {
            mResult = "mailto:" + aEmailText;
        }

        return mResult;
    }

    /**
     * Returns the text unchanged for non-empty input and a new empty string for empty input; null
     * throws.
     */
    private String getFormattedEstNameText(String aEstNameText)
    {
        String mResult = new String("");

        if (aEstNameText.length() > 0) {
            mResult = aEstNameText;
        }

        return mResult;
    }

    /**
     * US postal codes must have at least 5 characters: "123456789" gives "12345-6789" and "12345"
     * stays "12345"; non-US codes pass through unchanged.
     */
    private String getFormattedPostalCodeText(String aPostalCodeText, boolean aIsUS)
    {
        String mResult = new String("");

        if (aPostalCodeText.length() > 0) {
            if (aIsUS) {
                //01151-0212
                mResult = aPostalCodeText.substring(0,5);
                if (aPostalCodeText.length() > 5) {
                    mResult = mResult + "-" + aPostalCodeText.substring(5);
                }
            } else {
                //4001 or something like F2102A
                mResult = aPostalCodeText;
            }
        }

        return mResult;
    }

    /**
     * Inverts boolean text case-insensitively: "true" gives "false", "false" gives "true",
     * anything else gives "".
     */
    private String getNegationBoolean(String aBooleanText)
    {
        if (aBooleanText.equalsIgnoreCase("true")) {
            return "false";
        } else if (aBooleanText.equalsIgnoreCase("false")) {
            return "true";

        }

        return "";
    }
}
