/*
 * Writes a list of CBER case items to one UTF-8 XML file as an HL7 message, streaming SAX events
 * through a TransformerHandler instead of building a document tree. performOutput opens the file,
 * writes the XML declaration and root element, adds an optional batch header and footer, and calls
 * outputMessageItemContent once per item. From there a fixed chain of output methods runs, each
 * opening elements, writing children through HL7_Util helpers and closing them in reverse order,
 * so the order of calls sets the element order in the file. Every writer shares the handler and
 * keyAttrbute fields that performOutput sets up, so they work only while performOutput runs.
 * includeCommentStatus decides whether outputComment writes a reference comment, and several
 * writers store display names, telecom prefixes or versions back into the input's HL7_Value
 * objects while writing them.
 */
package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_File;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.icsr.ICSR_Identify;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_SummaryInfo;

import java.io.File;
import java.io.PrintWriter;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_OtherPerson;
import gov.callatec.cdrh.apps.icsr.ICSR_Patient;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import java.util.ArrayList;
import gov.callatec.cdrh.apps.icsr.ICSR_RelevantPastDrugHistory;
import gov.callatec.cdrh.apps.icsr.ICSR_StructuredRelevantHistory;
import gov.callatec.cdrh.apps.icsr.ICSR_Study;
import gov.callatec.cdrh.apps.icsr.ICSR_StudyRegistration;
import gov.callatec.cdrh.apps.icsr.ICSR_VaccinationWithinFourWeeks;
import gov.callatec.cdrh.apps.icsr.ICSR_AutopsyCauseOfDeath;
import gov.callatec.cdrh.apps.icsr.ICSR_ReactionEvent;
import gov.callatec.cdrh.apps.icsr.ICSR_ReportedCauseOfDeath;
import gov.callatec.cdrh.apps.icsr.ICSR_RelevantLabProcedure;
import gov.callatec.cdrh.apps.icsr.ICSR_Drug;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrix;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugSubstanceStrength;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugDosage;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugIndicationForUse;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrixAssessment;
import gov.callatec.cdrh.apps.icsr.ICSR_IdentifyOtherCase;
import gov.callatec.cdrh.apps.icsr.ICSR_PrimarySource;
import gov.callatec.cdrh.apps.icsr.ICSR_Reporter;
import gov.callatec.cdrh.apps.icsr.ICSR_Sender;

/**
 * One instance writes one file. The constructor only stores the target path and the item list; all
 * real work and all state set-up happen in performOutput, which can be called again to rewrite the
 * same file from the same list.
 */
public class ICSR_OutputCBERMessage {

   /**
    * Attribute names for the root element; performOutput pairs each one it uses with the
    * TEXT_ATTR_ value of the same suffix below and adds them in a fixed order before opening the
    * root.
    */
   public static final String XML_ATTR_ITS_VER = "ITSVersion";
   public static final String XML_ATTR_SCHEMA_LOC = "xsi:schemaLocation";
   public static final String XML_ATTR_XMLNS = "xmlns";
   public static final String XML_ATTR_XMLNS_MIF = "xmlns:mif";
   public static final String XML_ATTR_XMLNS_XSI = "xmlns:xsi";

   /**
    * Values for the root attributes. The schema location value holds two space-separated tokens, a
    * namespace and a schema file name, and is written as one attribute value.
    */
   public static final String TEXT_ATTR_ITS_VER = "XML_1.0";
   public static final String TEXT_ATTR_SCHEMA_LOC = "urn:hl7-org:v3 MCCI_IN200100UV01.xsd";
   public static final String TEXT_ATTR_XMLNS = "urn:hl7-org:v3";
   public static final String TEXT_ATTR_XMLNS_MIF = "urn:hl7-org:v3/mif";
   public static final String TEXT_ATTR_XMLNS_XSI = "http://www.w3.org/2001/XMLSchema-instance";

   /**
    * NODE_ICSR_ROOT names the outer element and is also the extension of the batch interactionId;
    * NODE_ICSR_MESSAGE names the element that wraps each item and is that item's interactionId
    * extension.
    */
   public static final String NODE_ICSR_ROOT = "MCCI_IN200100UV01";
   public static final String NODE_ICSR_MESSAGE = "PORR_IN049016UV";

   /**
    * Fixed codes written by the header methods: the trigger code goes on controlActProcess, and
    * the other four become single code attributes on responseModeCode, processingCode,
    * processingModeCode and acceptAckCode.
    */
   public static final String ICSR_TRIGGER_CODE = "PORR_TE049016UV";
   public static final String RESPONSE_MODE_CODE = "D";
   public static final String PROCESS_CODE = "P";
   public static final String PROCESS_MODE_CODE = "I";
   public static final String ACCEPT_ACK_CODE = "AL";

   /**
    * Code written on each item's investigationEvent, and the status code written on the same
    * element further down.
    */
   public static final String ADVERSE_EVENT_CODE = "PAT_ADV_EVNT";

   public static final String ACTIVE_CODE = "active";

   public static final String NORMAL_VALUE_LOW = "L";
   public static final String NORMAL_VALUE_HIGH = "H";

   public static final String OPERATOR_ADMIN = "A";

   public static final String NODE_PART = "part";
   public static final String NODE_PARTPRODUCT = "partProduct";
   public static final String NODE_PARTPRODUCT_INSTANCE = "partProductInstance";
   public static final String NODE_MFR_ORG = "manufacturerOrganization ";

   /**
    * Output target; performOutput writes nothing and returns false when this is an empty string.
    */
   private String                fileNameLocation;
   /**
    * Source of the items and of the batch fields; a null list or one with no items makes
    * performOutput return false.
    */
   private ICSR_List_CBER           icsrList;
   /**
    * Copied from the list at the start of each performOutput call; true adds the batch header
    * before the items and the receiver and sender blocks after them.
    */
   private boolean               batchMode;
   private boolean               base64Mode;
   /**
    * Copied from the list in performOutput; outputComment writes reference comments only when this
    * is true.
    */
   private boolean               includeCommentStatus;
   /**
    * Created fresh in each performOutput call; every output method writes through it, so calling
    * any of them from outside before performOutput has run leaves it null.
    */
   private TransformerHandler    handler;
   /**
    * Shared scratch attribute list. Each user clears it before adding attributes, because it still
    * holds whatever the previous element used; the root element's four attributes are the first
    * thing left in it.
    */
   private AttributesImpl        keyAttrbute;

   /**
    * Constructor for the output message class, passes file name and other critical data.
    *
    * @param aFileNameLocation
    * @param aICSRList
    */
   public ICSR_OutputCBERMessage(
      String aFileNameLocation,
      ICSR_List_CBER aICSRList
      ) {

      // Only stores the arguments; nothing is checked here, so an empty path or a null list shows
      // up later as a false result from performOutput.
      fileNameLocation = aFileNameLocation;
      icsrList = aICSRList;

   }

   /**
    * Performs the XML file creation operation for the input data
    *
    * @return - true if successful output, false if not for any reason
    */
   public boolean performOutput() {

      // The result stays false unless the path is non-empty, the list is non-null and it holds at
      // least one item; in those cases the method returns false with no dialog and no file
      // created.
      boolean  mSuccess = false;
      // Summary line of the warning dialog; the exception message is appended below it after a
      // blank line when writing fails.
      String   mSummaryMessage = "Issue detected when writing VAERS CBER ICSR XML message file.";
      String   mDetailMessage = "";

      // Check the basics of what is needed to write file
      if (fileNameLocation.length() > 0)
         if (icsrList != null)
            if (icsrList.getItemCount() > 0 ) {

               // Set to true as soon as the three checks pass; it turns back to false only if an
               // exception reaches the catch block below.
               mSuccess = true;

               // Read the basic attributes of the input data set and write document
               batchMode = icsrList.getBatchMode();
               // Batch, base64 and comment flags are read once here, so changing them on the list
               // during output has no effect on this run.
               base64Mode = icsrList.getBase64Mode();
               includeCommentStatus = icsrList.getIncludeCommentStatus();

               // Attempt to write file
               try {

                  // PrintWriter with a named charset creates or truncates the file; a missing
                  // directory or an unsupported encoding throws here and is handled by the catch
                  // block.
                  File mOutput = new File(fileNameLocation);
                  PrintWriter mWriter = new PrintWriter(mOutput, "UTF-8");
                  StreamResult mStreamResult = new StreamResult(mWriter);

                  // The factory from newInstance is cast to the SAX subtype; if the configured
                  // implementation is not one, the ClassCastException is caught by the general
                  // catch below like any other failure.
                  SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
                  handler = mTransformerFactory.newTransformerHandler();
                  Transformer mTransformer = handler.getTransformer();

                  // Indenting by three spaces and the UTF-8 encoding are set on the transformer
                  // before setResult and before any event, so the settings apply to the whole
                  // file.
                  HL7_Util.setSaxIndent(mTransformer, true, 3);
                  IBF_UtilXML.setSaxEncoding(mTransformer, "UTF-8");
                  handler.setResult(mStreamResult);


                  // ------------------- Output SAX Header  --------------------

                  mTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                  // The declaration is printed by hand straight to the writer after the
                  // transformer was told to omit its own; since no SAX event has been sent yet,
                  // this line lands first in the file, ahead of everything the handler writes.
                  String xmlDecl = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
                  mWriter.println(xmlDecl);


                  // ------------------- Output SAX Start Document Tag  --------------------


                  keyAttrbute = new AttributesImpl();
                  // startDocument must come before any element event; every later writer assumes
                  // the document is already open.
                  handler.startDocument();


                  // ------------------- Output Attributes to Root Node --------------------


                  HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_ITS_VER, TEXT_ATTR_ITS_VER);
                  // The four root attributes build up in the fresh keyAttrbute and are all passed
                  // when the root starts; the mif namespace pair defined above is not among them.
                  HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_SCHEMA_LOC, TEXT_ATTR_SCHEMA_LOC);
                  HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_XMLNS, TEXT_ATTR_XMLNS);
                  HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_XMLNS_XSI, TEXT_ATTR_XMLNS_XSI);

                  // The root element stays open until the end of this method, so the batch header,
                  // every item and the batch footer are all its children.
                  HL7_Util.outputSaxStartElementWithAttributes(handler, NODE_ICSR_ROOT, keyAttrbute);

                  // ------------------- Output Message Header for Batch --------------------

                  if (batchMode) {

                     // Batch header only in batch mode: the batch number becomes the id extension
                     // under its own root OID, followed by a reference comment when comments are
                     // on.
                     HL7_Util.outputIDExtensionRoot(
                        handler,
                        icsrList.getBatchNumber(),
                        "2.16.840.1.113883.3.989.2.1.3.22"
                        );

                     outputComment("N.1.2", "Batch Number");


                     // The batch transmission date becomes the creationTime of the whole message.
                     HL7_Util.outputCreationTimeSAX(handler, icsrList.getBatchTransmissionDate());

                     outputComment("N.1.5", "Date of Message Creation");


                     // Clearing is needed here because keyAttrbute still holds the four root
                     // attributes; without it responseModeCode would repeat all of them.
                     keyAttrbute.clear();
                     HL7_Util.addSaxAttribute(keyAttrbute, "code", RESPONSE_MODE_CODE);

                     HL7_Util.outputSaxElementWithAttributes(handler, "responseModeCode", keyAttrbute);


                     // The batch interactionId reuses the root element name as its extension, so
                     // renaming NODE_ICSR_ROOT changes both the element and this identifier.
                     HL7_Util.outputElementExtensionRoot(
                        handler,
                        "interactionId",
                        NODE_ICSR_ROOT,
                        "2.16.840.1.113883.1.6"
                        );

                     // Message type and its text are written as a name element with code, code
                     // system and display name, taken from the list rather than from any item.
                     HL7_Util.outputElementCodeCodeSystem(
                        handler,
                        "name",
                        icsrList.getMessageType(),
                        "2.16.840.1.113883.3.989.2.1.1.1",
                        icsrList.getMessageTypeText()
                        );

                     outputComment("N.1.1", "Type of Messages in Batch");

                  } // End batch mode

                  // ------------------- Output Message Items --------------------


                  for (int i = 0; i < icsrList.getItemCount(); i++) {

                     // Items are written in list order, each one fully opened and closed before
                     // the next, so an exception partway leaves earlier items complete in the
                     // file.
                     ICSR_Item_CBER mNextMessageItem = icsrList.getItem(i);

                     outputMessageItemContent(mNextMessageItem);

                  }

                  // ------------------- Output Message Footer for Batch  --------------------

                  if (batchMode) {

                     // Footer order is receiver then sender, after all items; each block gets its
                     // own root OID and reference comment.
                     HL7_Util.outputReceiverBlockSAX(
                        handler,
                        icsrList.getBatchReceiverID(),
                        "2.16.840.1.113883.3.989.2.1.3.14"
                        );

                     outputComment("N.1.4", "Batch Receiver Identifier");

                     HL7_Util.outputSenderBlockSAX(
                        handler,
                        icsrList.getBatchSenderID(),
                        "2.16.840.1.113883.3.989.2.1.3.13"
                        );

                     outputComment("N.1.3", "Batch Sender Identifier");

                  } // End if batch mode

                  // Closing the root here matches the start at the top; every nested writer must
                  // have balanced its own elements for the end tags to line up.
                  HL7_Util.outputSaxEndElement(handler, NODE_ICSR_ROOT);

                  // ------------- End of Document, Flush, and Close Output File  ------------

                  handler.endDocument();
                  // endDocument makes the transformer finish its output, and closing the writer
                  // flushes it to the file; both run only on the success path.
                  mWriter.close();

               } catch (Exception aException) {

                  // Any exception from the file, the transformer or a writer ends here: the result
                  // becomes false and whatever was already written stays in the file.
                  mSuccess = false;

                  // getMessage can return null, in which case the dialog text shows the word null
                  // after the summary.
                  if (aException != null)
                     mDetailMessage = aException.getMessage();

                  // A modal warning dialog with no parent window blocks the calling thread until
                  // the user closes it.
                  JOptionPane.showMessageDialog(null, mSummaryMessage + "\n\n" + mDetailMessage,
                     "Warning Message", JOptionPane.WARNING_MESSAGE);

                  // The stack trace also goes to standard error, in addition to the dialog.
                  aException.printStackTrace();

               } // end-catch

            } // end-if getItemCount()

      // True only if every element of every item was written and the file closed without an
      // exception.
      return(mSuccess);

   } // end method performOutput()

   /**
    * Outputs the content for a single item (message) and the content for its attached documents.
    *
    * @param aMessageItem - The input message item to be transformed into XML
    * @throws SAXException
    */
   public void outputMessageItemContent(ICSR_Item_CBER aMessageItem
      ) throws SAXException {

   // ---- Write document message header using SAX process ----
   HL7_Util.outputSaxStartElement(handler, NODE_ICSR_MESSAGE);

   // The item's message element was opened just above and stays open until the end of this method;
   // the header goes first, then controlActProcess with the subject nested inside.
   outputMessageItemHeader(aMessageItem);

   // ----- Write control process element -----

   HL7_Util.outputElementMoodClassStart(
      handler,
      "controlActProcess",
      "EVN",
      "CACT"
      );

   // controlActProcess carries the fixed trigger code and, below, an effectiveTime; both come
   // before the subject so they precede all case content.
   HL7_Util.outputCodeCodeCodeSystem(
      handler,
      ICSR_TRIGGER_CODE,
      "2.16.840.1.113883.1.18"
      );

   // An empty reference ID makes outputComment write the text alone, with no separator.
   outputComment("", "HL7 Trigger Event ID");

      // effectiveTime reuses the item's transmission date, the same date the header writes as
      // creationTime.
      HL7_Util.outputEffectiveTimeSAX(handler, aMessageItem.getMessageTransmissionDate());
      outputComment("C.1.2", "Date of Creation");


   // The whole case body is nested inside controlActProcess, so the two end tags below must follow
   // it in this order.
   outputMessageItemContentSubject(aMessageItem);


   HL7_Util.outputSaxEndElement(handler, "controlActProcess");
   HL7_Util.outputSaxEndElement(handler, NODE_ICSR_MESSAGE);

   } // end method outputMessageItemContent()

   /**
    * Outputs the message header attributes.
    *
    * @param aMessageItem - The input message item to be transformed into XML
    * @throws SAXException
    */
   public void outputMessageItemHeader(ICSR_Item aMessageItem
      ) throws SAXException {

      // The item-level message ID is written with its own root OID, the same root used later for
      // the sender's report ID in the identification block.
      HL7_Util.outputIDExtensionRoot(
         handler,
         aMessageItem.getMessageID(),
         "2.16.840.1.113883.3.989.2.1.3.1"
         );

      // Each header field is followed by its reference comment, which outputComment drops when
      // comments are off.
      outputComment("N.2.r.1", "Message Identifier");


      // creationTime of the item comes from its transmission date, not from the batch date used in
      // batch mode.
      HL7_Util.outputCreationTimeSAX(
         handler,
         aMessageItem.getMessageTransmissionDate()
         );

      outputComment("N.2.r.4", "Date of Message Creation");


      // The item's interactionId carries the message element name as its extension, paired with
      // the same root the batch interactionId uses.
      HL7_Util.outputElementExtensionRoot(
         handler,
         "interactionId",
         NODE_ICSR_MESSAGE,
         "2.16.840.1.113883.1.6"
         );

      // Each of the three code elements gets a cleared list holding just its own code attribute;
      // skipping a clear would carry the previous code attribute forward.
      keyAttrbute.clear();
      HL7_Util.addSaxAttribute(keyAttrbute, "code", PROCESS_CODE);
      HL7_Util.outputSaxElementWithAttributes(handler, "processingCode", keyAttrbute);

      keyAttrbute.clear();
      HL7_Util.addSaxAttribute(keyAttrbute, "code", PROCESS_MODE_CODE);
      HL7_Util.outputSaxElementWithAttributes(handler, "processingModeCode", keyAttrbute);

      keyAttrbute.clear();
      HL7_Util.addSaxAttribute(keyAttrbute, "code", ACCEPT_ACK_CODE);
      HL7_Util.outputSaxElementWithAttributes(handler, "acceptAckCode", keyAttrbute);


      // Receiver is written before sender here, the same order the batch footer uses, each with
      // its own root OID.
      HL7_Util.outputReceiverBlockSAX(
         handler,
         aMessageItem.getMessageReceiverID(),
         "2.16.840.1.113883.3.989.2.1.3.12"
         );

      outputComment("N.2.r.3", "Message Receiver Identifier");


      HL7_Util.outputSenderBlockSAX(
         handler,
         aMessageItem.getMessageSenderID(),
         "2.16.840.1.113883.3.989.2.1.3.11"
         );

      outputComment("N.2.r.2", "Message Sender Identifier");

   } // end method outputMessageItemHeader()

   /**
    * Outputs the content.
    *
    * @param aMessageItem - The input message item to be transformed into XML
    * @throws SAXException
    */
   public void outputMessageItemContentSubject(ICSR_Item_CBER aMessageItem
      ) throws SAXException {

   // subject opens with type SUBJ; outputMessageItemIdentification must run first because it opens
   // investigationEvent and leaves it open for all the calls that follow.
   HL7_Util.outputElementTypeStart(handler, "subject", "SUBJ");

   // Call order here is the element order inside investigationEvent, so moving a call moves its
   // elements in the file.
   outputMessageItemIdentification(aMessageItem);
   outputMessageItemSenderDocuments(aMessageItem);
   outputMessageItemLiteratureReferences(aMessageItem);

   // The event assessment writes one component holding the patient, drugs, reactions and
   // causality, which is the bulk of the case.
   outputMessageItemEventAssessment(aMessageItem);

   // These observation components are written for every item, while some of the others are written
   // only when their data is present.
   outputMessageItemAdditionalDocumentsAvailable(aMessageItem);
   outputMessageItemLocalCriteriaForExpeditedReport (aMessageItem);
   outputMessageItemCombinationProductReportIndicator(aMessageItem);
   outputMessageItemLocalCriteriaReportType (aMessageItem);
   outputMessageItemNarrativeOtherReporterComments(aMessageItem);
   outputMessageItemFirstSenderOrgType(aMessageItem);

   // Linked reports, primary and other sources, and the sender each appear as separate outbound
   // relationships or subjectOf1 blocks after the components.
   outputMessageItemLinkedReports(aMessageItem);

   outputMessageItemPrimarySourceInfo(aMessageItem);
   outputMessageItemOtherSourceInfo(aMessageItem);
   outputMessageItemSenderInfo(aMessageItem);

   // Case identifiers and report characteristics come last, just before investigationEvent is
   // closed below.
   outputMessageItemSourceCaseID(aMessageItem);
   outputMessageItemReportType(aMessageItem);

   outputMessageItemOtherCaseIDAvail(aMessageItem);
   outputMessageItemNullAmend(aMessageItem);


   // Closes the investigation event opened in outputMessageItemIdentification()
   HL7_Util.outputSaxEndElement(handler, "investigationEvent");
   // subject closes after investigationEvent, matching the order they were opened.
   HL7_Util.outputSaxEndElement(handler, "subject");

   } // end method outputMessageItemContentSubject()

   /**
    * Output generic data fields that describe the overall report.
    *
    * @param aMessageItem - The input message item to be transformed into XML
    * @throws SAXException
    */
   public void outputMessageItemIdentification(ICSR_Item aMessageItem
      ) throws SAXException {

   // Identify and summary data are read from the item and used without null checks, so the item
   // must carry both.
   ICSR_Identify     mIdentify = aMessageItem.getItemIdentify();
   ICSR_SummaryInfo  mSummaryInfo = aMessageItem.getItemSummaryInfo();

   // Header for individual item

   HL7_Util.outputElementMoodClassStart(
      handler,
      "investigationEvent",
      "EVN",
      "INVSTG"
      );


   // investigationEvent, started just above, is deliberately left open;
   // outputMessageItemContentSubject closes it after all the other parts.
   HL7_Util.outputIDExtensionRoot(
      handler,
      mIdentify.getSenderReportID(),
      "2.16.840.1.113883.3.989.2.1.3.1"
      );

   outputComment("C.1.1", "Sender's Safety Report Unique Identifier");


   // If the world wide ID field is empty, then use the sender report ID instead.
   String mWorldWideID = mIdentify.getWorldWideReportID();
   // Fallback when the worldwide ID is empty: for a worldwide ID "" and a sender report ID
   // "ABC-1", both id elements carry "ABC-1", each under its own root OID.
   if (mWorldWideID.length() == 0)
      mWorldWideID = mIdentify.getSenderReportID();

   HL7_Util.outputIDExtensionRoot(
      handler,
      mWorldWideID,
      "2.16.840.1.113883.3.989.2.1.3.2"
      );

   outputComment("C.1.8.1", "Worldwide Unique Case Identification Number");


   // The case narrative is read before the code element but written after it, so the code comes
   // first in the output.
   String mCaseNarrativeText = mSummaryInfo.getCaseNarrative();

   keyAttrbute.clear();
   HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");

   // Fixed adverse-event code for the investigation, written as code and code system only.
   HL7_Util.outputCodeCodeCodeSystem(handler, ADVERSE_EVENT_CODE, "2.16.840.1.113883.5.4");


   // Case Narrative

   keyAttrbute.clear();
   // Only the mediaType attribute is on the list when the narrative text element is written, so
   // the narrative is always marked text/plain.
   HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");

   HL7_Util.outputSaxTextElementWithAttributes(handler, "text", mCaseNarrativeText, keyAttrbute);

   outputComment("H.1", "Case Narrative");

   // statusCode always carries the fixed active code.
   keyAttrbute.clear();
   HL7_Util.addSaxAttribute(keyAttrbute, "code", ACTIVE_CODE);
   HL7_Util.outputSaxElementWithAttributes(handler, "statusCode", keyAttrbute);


   // Only the date received from the source is passed to the range helper; all the other arguments
   // are empty strings.
   HL7_Util.outputEffectiveTimeRangeBlockSAX(
      handler,
      "",
      mIdentify.getReceivedFromSourceDate(),
      "",
      "",
      ""
      );

   outputComment("C.1.4", "Date Report First Received from Source");


   // availabilityTime is written for every item with the most-recent-information date as its value
   // attribute, with no presence check.
   keyAttrbute.clear();
   HL7_Util.addSaxAttribute(keyAttrbute, "value", mIdentify.getMostRecentInfoDate());
   HL7_Util.outputSaxElementWithAttributes(handler, "availabilityTime", keyAttrbute);

   outputComment(
      "C.1.5",
      "Date of Most Recent Information for this Report"
      );

   } // end method outputMessageItemIdentification()

   /**
    * List all the sender documents and document summaries, if present.
    *
    * @param aMessageItem - The input message item to be transformed into XML
    * @throws SAXException
    */
   public void outputMessageItemSenderDocuments(ICSR_Item aMessageItem
      ) throws SAXException {

   // Every non-null document held by the sender becomes one reference block, in list order; null
   // entries are skipped and leave no trace.
   ICSR_Identify mIdentify = aMessageItem.getItemIdentify();

   for (int i = 0; i < mIdentify.getItemSenderDocumentCount(); i++) {

      HL7_File mNextFile = mIdentify.getItemSenderDocument(i);

      if (mNextFile != null) {

         // The fourth argument "1" is what marks these references as documents held by the sender;
         // literature references use "2" under the same code system and the same DOC/EVN block.
         HL7_Util.outputReferenceBlockSAX(
            handler,
            "DOC",
            "EVN",
            "1",
            "2.16.840.1.113883.3.989.2.1.1.27",
            "documentsHeldBySender",
            mNextFile
            );

      // The reference comment sits inside the null check, so it appears once per written document.
      outputComment("C.1.6.1.r", "Document Held by Sender");

      }

   } // end for i, item sender documents
   
   } // end method outputMessageItemSenderDocuments()

   /**
    * List all the literature references.
    *
    * @param aMessageItem - The input message item to be transformed into XML
    * @throws SAXException
    */
   public void outputMessageItemLiteratureReferences(ICSR_Item aMessageItem
      ) throws SAXException {

   // Same shape as the sender documents, but the count and entries come from the item itself
   // rather than from its identify data.
   for (int i = 0; i < aMessageItem.getItemLiteratureReferenceCount(); i++) {

      HL7_File mNextFile = aMessageItem.getItemLiteratureReference(i);

      if (mNextFile != null) {

         // The "2" code and the literatureReference element name separate these blocks from the
         // sender documents written just before.
         HL7_Util.outputReferenceBlockSAX(
            handler,
            "DOC",
            "EVN",
            "2",
            "2.16.840.1.113883.3.989.2.1.1.27",
            "literatureReference",
            mNextFile
            );

      outputComment("C.1.4.r", "Literature Reference");

      }

   } // end for i, item literature references
   
   } // end method outputMessageItemLiteratureReferences()

   /**
    * Output the main block of data fields that describe the event and drugs involved in the case.
    *
    * @param aMessageItem - The input message item to be transformed into XML
    * @throws SAXException
    */
   public void outputMessageItemEventAssessment(ICSR_Item_CBER aMessageItem
      ) throws SAXException {

   // component holds one adverseEventAssessment; everything from the patient to the sender
   // comments is nested inside it.
   HL7_Util.outputElementTypeStart(handler, "component", "COMP");

   HL7_Util.outputElementMoodClassStart(
      handler,
      "adverseEventAssessment",
      "EVN",
      "INVSTG"
      );


   // Patient data comes first; its reactions and drugs carry the IDs that the drug roles and
   // causality assessments written next point back to.
   outputMessageItemPatientPrimaryRole(aMessageItem);

   outputMessageItemDrugRole(aMessageItem);

   // Causality assessments are written after the drug roles, both as components of the same
   // adverseEventAssessment.
   outputMessageItemDrugReactionAssessments(aMessageItem);

   
   // Reporter comments, sender diagnoses and sender comments each go in their own component1
   // blocks at the end of the assessment.
   outputMessageItemReporterComments(aMessageItem);
   outputMessageItemSenderDiagnosis(aMessageItem);
   outputMessageItemSenderComments(aMessageItem);

   // The end tags match the two starts at the top of this method.
   HL7_Util.outputSaxEndElement(handler, "adverseEventAssessment");

   HL7_Util.outputSaxEndElement(handler, "component");
   
   } // end method outputMessageItemEventAssessment()

	/**
	 * Writes the patient as subject1/primaryRole: player1 with the person details, an optional
	 * study block, then one subjectOf2 sibling for each patient fact that is present, followed by
	 * history, prior vaccinations, causes of death, reactions, tests and drugs. Each single
	 * observation gets its own subjectOf2 wrapper, opened and closed around it.
	 */
	public void outputMessageItemPatientPrimaryRole( ICSR_Item_CBER aMessageItem ) throws SAXException
	{
	    /** Get the patient item */
	    ICSR_Patient_CBER mPatient = aMessageItem.getItemPatient();
	    
		// subject1 and primaryRole stay open until the last two lines, so everything written in
		// between belongs to the patient.
		String mSubject1 = "subject1";        
        /** Start subject1 element */
        HL7_Util.outputElementTypeStart( handler, mSubject1, "SBJ" );  
        
        /** Start primary role element */
        HL7_Util.outputElementClassStart( handler, "primaryRole", "INVSBJ" );
        
        
        // player1 must come first inside primaryRole, before the study and all subjectOf2
        // observations.
        outputMessageItemPatientCharacteristics( aMessageItem );
                
        /** Study Identification */
        outputMessageItemStudyIdentification( aMessageItem );  
        
		// Shared element name for every per-fact wrapper in this method, also passed to the race
		// and illness helpers.
		String mSubjectOf2 = "subjectOf2";   
		HL7_Value mAgeEvent;
		
        /** Age at Time of Reaction */
        mAgeEvent = mPatient.getAgeTimeOfReactionObject();
        // Each fact is written only when hasValueOrNullFlavor is true; a value with neither a
        // value nor a null flavor leaves no element at all, not an empty one.
        if (mAgeEvent.hasValueOrNullFlavor() ) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the age code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mAgeEvent, "3", "2.16.840.1.113883.3.989.2.1.1.19", "age", "PQ" );
	        
	        // The reference comment lands inside the subjectOf2 wrapper, after the observation.
	        outputComment( "D.2.2", "Age at Time of Onset of Reaction" );
	        
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
        }
        
        
        /** Age at Time of Vaccination */
        HL7_Value mAgeAtVaccination =  mPatient.getAgeTimeOfVaccinationObject();
        // Age at vaccination uses a different code and code system from the onset age and is
        // written without a reference comment.
        if (mAgeAtVaccination.hasValueOrNullFlavor() ) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the age code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mAgeAtVaccination, "C103173", "2.16.840.1.113883.3.26.1.1", "Age at Time of Vaccination", "PQ" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
        }
        
        /** Pregnancy at Time of Vaccination */
        HL7_Value mPregnantTimeVaccination =  mPatient.getPregnentTimeOfVaccinObject();
        // Pregnancy is typed BL, so it is written as a boolean observation rather than a quantity.
        if (mPregnantTimeVaccination.hasValueOrNullFlavor() ) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the pregnancy code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mPregnantTimeVaccination, "C_TBD", "2.16.840.1.113883.3.26.1.1", "Pregnancy at Time of Vaccination", "BL" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
        }
        
        /** Foetus Gestation Period When Reaction/Event Was Observed */
        HL7_Value mGestationPeriod  = mPatient.getFoetusGestationPeriodObject();
        // Gestation period is a PQ observation with its own code under the same code system as age
        // and weight.
        if (mGestationPeriod.hasValueOrNullFlavor()) { 
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the foetus gestation period code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mGestationPeriod, "16", "2.16.840.1.113883.3.989.2.1.1.19", "gestationPeriod", "PQ" );
	        outputComment( "D.2.2.1", "Gestation Period When Reaction/Event Was Observed in the Foetus" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
        }
        
        /** Age group */
        HL7_Value mAgeGroup = mPatient.getAgeGroupObject();
        // setName stores a display name looked up from the age group value back into the patient's
        // object before writing, so the code block carries both the code and its name.
        if (mAgeGroup.hasValueOrNullFlavor()) {
	        /** Set the name for the ageGroupcode */
	        mAgeGroup.setName( ICSR_Util.getDisplayNameAgeGroup( mAgeGroup.getValue() ) );
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the age group code block */
	        HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mAgeGroup, "4", "2.16.840.1.113883.3.989.2.1.1.19", "ageGroup", "CE", "2.16.840.1.113883.3.989.2.1.1.9" );
	        
	        // Unlike the plain observations above, the age group is a coded CE value and gets an
	        // extra code system argument for the value itself.
	        outputComment( "D.2.3", "Patient Age Group" );
	
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
        }
        
        /** Body Weight */
        HL7_Value mBodyWeight = mPatient.getBodyWeightObject();
        // Body weight and height follow the same gated pattern, each in its own subjectOf2.
        if (mBodyWeight.hasValueOrNullFlavor()) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the body weight code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mBodyWeight, "7", "2.16.840.1.113883.3.989.2.1.1.19", "bodyWeight", "PQ" );
	        
	        outputComment( "D.3", "Body Weight (kg)" );
	        
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
        }
        
        /** Height */
        HL7_Value mHeight = mPatient.getHeightObject();
        if (mHeight.hasValueOrNullFlavor()) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );        
	        /** Output the height code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mHeight, "17", "2.16.840.1.113883.3.989.2.1.1.19", "height", "PQ" );
	        
	        outputComment( "D.4", "Height (cm)" );
	        
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
        }
        
        /** Last Menstrual Date */
        HL7_Value mLastMenstrualDate = mPatient.getLastMenstrualDateObject();
        // Last menstrual date is typed TS, a point in time, unlike the quantities above.
        if (mLastMenstrualDate.hasValueOrNullFlavor()) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the last menstrual date  code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mLastMenstrualDate, "22", "2.16.840.1.113883.3.989.2.1.1.19", "lastMenstrualPeriodDate", "TS" );
	        
	        outputComment( "D.6", "Last Menstrual Period Date" );
	        
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );		
        }        

        
        /** Race classification */
        outputMessageItemRaceClassification( mPatient.getItemRaceClassList(), mSubjectOf2 );
        
        /** Ethnicity */
        HL7_Value mEthnicity = mPatient.getEthnicityObject();
        // Ethnicity gets a display name stored into the input before being written as a coded
        // observation.
        if (mEthnicity.hasValueOrNullFlavor()) {
	        /** Set the name for the ethnicity code */
	        mEthnicity.setName( ICSR_Util.getDisplayNameEthnicity( mEthnicity.getValue() ) );
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the ethnicity code block */
	        HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mEthnicity, "C16564", "2.16.840.1.113883.3.26.1.1", "Ethnic Group", "CE", "2.16.840.1.113883.3.26.1.1" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );		
        }
        
        /** Patient Military Status */
        HL7_Value mMilitaryStatus = mPatient.getMilitaryStatusObject();
        // Military status follows the same lookup-then-write pattern as ethnicity, with its own
        // code.
        if (mMilitaryStatus.hasValueOrNullFlavor()  ) {
	        /** Set the name for the military status code */
	        mMilitaryStatus.setName( ICSR_Util.getDisplayNameMilitaryStatus( mMilitaryStatus.getValue() ) );
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the military status code block */
	        HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mMilitaryStatus, "C114855", "2.16.840.1.113883.3.26.1.1", "Patient Military Status ICSR Terminology", "CE", "2.16.840.1.113883.3.26.1.1" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
        }
        
        /** Illness/Vaccination */
        outputMessageItemIllnessVaccination( mPatient.getItemIllnessVaccinationList(), mSubjectOf2 );
        
        /** Relevant Medical History */
        outputMessageItemMedicalHistory( mPatient.getRelevantHistoryTextObject(), mPatient.getItemStructuredRelevantHistoryList(), mPatient.getConcomitantTherapyGiven() );
              
        /** Relevant Drug History */
        outputMessageItemDrugHistory( mPatient.getItemRelevantPastDrugHistoryList() );      

        /** Prior vaccinations [4 weeks] */
        outputMessageItemPriorVaccinationsFourWeeks( aMessageItem );
        
	    /** Cause(s) of death */
        outputMessageItemReportedCauseOfDeath( mPatient );        
        
        /** Cause(s) of Death (Autopsy) */
        outputMessageItemAutopsyCauseOfDeath( mPatient );        
        
        /** Reaction/Event (MedDRA code) */
        outputMessageItemReactionEvent( aMessageItem );
               
        /** Testing Procedures */
        outputMessageItemTestingProcedures( mPatient );

		/** Drug Information */
        outputMessageItemDrugInfo( aMessageItem );	        
	    		
	    
        /** End primary role element */
        HL7_Util.outputSaxEndElement( handler, "primaryRole" );        
              
        /** End subject1 element */
        HL7_Util.outputSaxEndElement( handler, mSubject1 );        
	}
	

	/**
	 * Writes player1 for the patient: name, telecom, gender, birth and death dates, address, up to
	 * four medical record numbers and then one role per associated person, all nested inside
	 * player1.
	 */
	public void outputMessageItemPatientCharacteristics( ICSR_Item_CBER aMessageItem ) throws SAXException
	{
	    /** Get the patient item */
	    ICSR_Patient mPatient = aMessageItem.getItemPatient();        
        

        // The contact comes from the patient's own data unless the replacement below applies.
        HL7_Contact mContact = mPatient.getContactInfoObject();
        
        // Null checks come before equals so missing values skip the replacement; only a local
        // criteria report type of "5" together with an involvement value of "N" triggers it.
        if (null != aMessageItem.getLocalCriteriaReportType() && aMessageItem.getLocalCriteriaReportType().equals("5") ) {
        	
        	// Example: with type "5" and "N", the name, address, phone and email are all written
        	// as "None"; with type "5" and "Y" or null, the patient's real contact is written.
        	if ( null != aMessageItem.getPatientInvolvedinMalfunction() && aMessageItem.getPatientInvolvedinMalfunction().equals("N") ) {
                // A new contact object is built instead of changing the patient's, so the patient
                // data keeps its real values; the fax field is never set on it.
                mContact = new HL7_Contact();
                mContact.setPrefix( "None" );
                mContact.setFirstName(  "None" );
                mContact.setMiddleName(  "None" );
                mContact.setLastName(  "None" );
                mContact.setAddressLine1(  "None" );
                mContact.setAddressLine2(  "None" );
                mContact.setCity(  "None" );
                mContact.setState(  "None" );
                mContact.setCounty(  "None" );
                mContact.setPostalCode(  "None" );
                mContact.setCountry(  "None" );
                mContact.setPhone(  "None" );
                mContact.setEmail(  "None" );        		
        	}
        }
        
        /** Start player1 element */
        
        String mPlayer1 = "player1";
        // player1 stays open until the end of this method, so the associated person roles written
        // near the end become its children.
        HL7_Util.outputElementClassDeterminerStart( handler, mPlayer1, "PSN", "INSTANCE" );
                    
        /** Output the contact name */
        if (mContact.containsNameInfo() ) {
	        // The name block is written only when the contact holds some name data, followed by
	        // its reference comment.
	        HL7_Util.outputElementContactNameBlock( handler, mContact.getPrefixObject(), mContact.getFirstNameObject(), mContact.getMiddleNameObject(), mContact.getLastNameObject() );
	        
	        outputComment( "D.1", "Patient Name" );
        }
        
        /** Phone */
        if ( mContact.getPhoneObject().hasValueOrNullFlavor() ) {
	        // adjustTelecomPrefix changes the stored value in place, so "5551234" becomes
	        // "tel:5551234" in the patient data and a later call leaves it as is.
	        adjustTelecomPrefix( mContact.getPhoneObject(), "tel:" );	    	
	        // Each telecom is written only when hasValueOrNullFlavor is true, after its prefix has
	        // been set.
	        HL7_Util.outputTelecom( handler, mContact.getPhoneObject(), true, "tel" );	
	        outputComment( "", "Patient Phone" );
        }
		
	    /** Fax */	    
        if ( mContact.getFaxObject().hasValueOrNullFlavor() ) {
	        adjustTelecomPrefix( mContact.getFaxObject(), "fax:" );	    	
	        HL7_Util.outputTelecom( handler, mContact.getFaxObject(), true, "fax" );
	        outputComment( "", "Patient Fax" );
        }
		
	    /** Email */
        if ( mContact.getEmailObject().hasValueOrNullFlavor() ) {
	        adjustTelecomPrefix( mContact.getEmailObject(), "mailto:" );	    	
	        HL7_Util.outputTelecom( handler, mContact.getEmailObject(), true, "mailto" );	
	        outputComment( "", "Patient Email" );
        }
	    
	    /** Gender */
        HL7_Value mGender = mPatient.getGenderObject();
        if ( mGender.hasValueOrNullFlavor() ) {
	        // Gender is written as administrativeGenderCode with a display name looked up from the
	        // gender value.
	        HL7_Util.outputElementCodeCodeSystem( handler, "administrativeGenderCode", mGender, "1.0.5218", ICSR_Util.getDisplayNameGender( mGender.getValue() ) );
	        
	        outputComment( "D.5", "Gender/Sex" );
        }
	    
        /** Date of birth */
        HL7_Value mBirthDate = mPatient.getBirthDateObject();
        if ( mBirthDate.hasValueOrNullFlavor() ) {
	        // Birth and death dates go into the value attribute of birthTime and deceasedTime.
	        HL7_Util.outputElementValue( handler, "birthTime", "value", mBirthDate );
	        
	        outputComment( "D.2.1", "Date of Birth" );
        }
	    
        /** Date of death */
        HL7_Value mDeathDate = mPatient.getDeceasedDateObject();
        if ( mDeathDate.hasValueOrNullFlavor() ) {
	        HL7_Util.outputElementValue( handler, "deceasedTime", "value", mDeathDate );
	        
	        outputComment( "D.9.1", "Date of Death" );
        }
	    
	    /** Address block */
        if ( mContact.containsAddressInfo() ) {
	    	// addr is written only when the contact holds some address data; inside it the first
	    	// line, city, state, county, postal code and country always go through the null-flavor
	    	// helper.
	    	HL7_Util.outputSaxStartElement( handler, "addr" );	    	
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "streetAddressLine", mContact.getAddressLine1Object() );
	        // The second street line is written only when it has text; a second line holding just
	        // a null flavor is left out.
	        if ( mContact.getAddressLine2Object().getValue().length() > 0) {
	        	HL7_Util.outputSaxTextElement( handler, "streetAddressLine", mContact.getAddressLine2Object().getValue() );	
	        }
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "city", mContact.getCityObject() );
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "state", mContact.getStateObject() );
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "county", mContact.getCountyObject() );
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "postalCode", mContact.getPostalCodeObject() );
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "country", mContact.getCountryObject() );	        
	    	HL7_Util.outputSaxEndElement( handler, "addr" );
	        
	        outputComment( "", "Patient Address" );
        }
	    
	    /** Medical Record Number - GP record number */
        HL7_Value mMedicalRecordGP = mPatient.getMedicalRecordNumberGPObject();
        if ( mMedicalRecordGP.hasValueOrNullFlavor() ) {
	        // Each record number present is written as its own identified entity, with its own
	        // root OID and a code from "1" to "4" under a shared code system.
	        HL7_Util.outputIdentifiedEntityBlockSAX( handler, "IDENT", mMedicalRecordGP, "2.16.840.1.113883.3.989.2.1.3.7", "1", "2.16.840.1.113883.3.989.2.1.1.4", "GP" );
	        
	        outputComment( "D.1.1.1", "Patient Medical Record (GP Record Number)" );
        }
	    
	    /** Medical Record Number - Specialist record number */
        HL7_Value mMedicalRecordSpecialist = mPatient.getMedicalRecordNumberSpecialistObject();
        if ( mMedicalRecordSpecialist.hasValueOrNullFlavor() ) {
	        HL7_Util.outputIdentifiedEntityBlockSAX( handler, "IDENT", mMedicalRecordSpecialist, "2.16.840.1.113883.3.989.2.1.3.8", "2", "2.16.840.1.113883.3.989.2.1.1.4", "Specialist" );
	        
	        outputComment( "D.1.1.2", "Patient Medical Record (Specialist Record Number)" );
        }

	    
	    /** Medical Record Number - Hospital record number */
        HL7_Value mMedicalRecordHospital = mPatient.getMedicalRecordNumberHospitalObject();
        if ( mMedicalRecordHospital.hasValueOrNullFlavor() ) {
	        HL7_Util.outputIdentifiedEntityBlockSAX( handler, "IDENT", mMedicalRecordHospital, "2.16.840.1.113883.3.989.2.1.3.9", "3", "2.16.840.1.113883.3.989.2.1.1.4", "Hospital Record" );
	        
	        outputComment( "D.1.1.3", "Patient Medical Record (Hospital Record Number)" );
        }
	    
	    /** Medical Record Number - Investigation record number */
        HL7_Value mMedicalRecordInvestigation = mPatient.getMedicalRecordNumberInvestigationObject();
        if ( mMedicalRecordInvestigation.hasValueOrNullFlavor() ) {
	        HL7_Util.outputIdentifiedEntityBlockSAX( handler, "IDENT", mMedicalRecordInvestigation, "2.16.840.1.113883.3.989.2.1.3.10", "4", "2.16.840.1.113883.3.989.2.1.1.4", "Investigation" );
	        
	        outputComment( "D.1.1.4", "Patient Medical Record (Investigation Record Number)" );
        }
	       
	    /** Patient associated persons */
	    outputMessageItemPatientAssociatedPersons( aMessageItem );        
	    

	    /** End player1 element */
	    HL7_Util.outputSaxEndElement( handler, mPlayer1 );        	    	    

	}	
	
	
	/**
	 * Writes one role per non-null associated person: the role code and display name, then
	 * associatedPerson with name, telecom, gender, birth time and address, and then that person's
	 * observations and history as further children of the role.
	 */
	public void outputMessageItemPatientAssociatedPersons( ICSR_Item aMessageItem ) throws SAXException
	{
	    /** Go through the list of other persons and create a role entry for each person */
	    for ( int i = 0; i < aMessageItem.getItemOtherPersonCount(); i++ )
	    {
	        /** Get the other person item from the list */
	        ICSR_OtherPerson mNextPerson = aMessageItem.getItemOtherPerson( i );

	        /** Create a record for each entry */
	        if ( mNextPerson != null )
	        {
	            // role stays open until the end of each pass, so associatedPerson and the
	            // following subjectOf2 observations all become its children.
	            HL7_Util.outputElementClassStart( handler, "role", "PRS" );
	            // The role code comes from the person's role string, while its display name is
	            // looked up from the role object's value.
	            HL7_Util.outputCodeCodeCodeSystem( handler, mNextPerson.getPersonRole(), "2.16.840.1.113883.5.111", ICSR_Util.getDisplayNamePersonRole( mNextPerson.getPersonRoleObject().getValue() ) );
	            /** Now output the associated person */
	            HL7_Util.outputElementClassDeterminerStart( handler, "associatedPerson", "PSN", "INSTANCE" );
	            // The contact must be non-null; it is used without a check.
	            HL7_Contact mContact = mNextPerson.getContactInfoObject();
	            if ( mContact.containsNameInfo() )
	            {
	                HL7_Util.outputElementContactNameBlock( handler, mContact.getPrefixObject(), mContact.getFirstNameObject(), mContact.getMiddleNameObject(), mContact.getLastNameObject() );
	            }
	            /** Output the Telecom */
	            adjustTelecomPrefix( mContact.getPhoneObject(), "tel:" );	    	
	            // Unlike the patient's telecom, these three are written without a
	            // hasValueOrNullFlavor check, after their prefixes are set in place.
	            HL7_Util.outputTelecom( handler, mContact.getPhoneObject(), true, "tel" );	
	            adjustTelecomPrefix( mContact.getFaxObject(), "fax:" );	    	
	            HL7_Util.outputTelecom( handler, mContact.getFaxObject(), true, "fax" );
	            adjustTelecomPrefix( mContact.getEmailObject(), "mailto:" );	    	
	            HL7_Util.outputTelecom( handler, mContact.getEmailObject(), true, "mailto" );	

	            // Gender is gated like the patient's, but the birth date below is written with no
	            // check.
	            HL7_Value mGender = mNextPerson.getGenderObject();
	            if ( mGender.hasValueOrNullFlavor() ) {
		            HL7_Util.outputElementCodeCodeSystem( handler, "administrativeGenderCode", mGender, "1.0.5218", ICSR_Util.getDisplayNameGender( mGender.getValue() ) );
	            }
	            
		        HL7_Value mBirthDate = mNextPerson.getBirthDateObject();
		        HL7_Util.outputElementValue( handler, "birthTime", "value", mBirthDate );
	            
	            /** Now output the address info */
	            if ( mContact.containsAddressInfo() )
	            {
	                // The address block helper takes all seven address parts at once instead of
	                // writing them one by one as the patient block does.
	                HL7_Util.outputElementAddressBlock( handler, mContact.getAddressLine1Object(), mContact.getAddressLine2Object(), mContact.getCityObject(), mContact.getStateObject(),
	                                                    mContact.getCountyObject(), mContact.getPostalCodeObject(), mContact.getCountryObject() );
	            }
	            /** End the associated person */
	            HL7_Util.outputSaxEndElement( handler, "associatedPerson" );
	
	            // associatedPerson was closed just above, so these subjectOf2 elements become
	            // direct children of role.
	            String mSubjectOf2 = "subjectOf2";     
	            /** Output the race classification for the associated person */
	            outputMessageItemRaceClassification( mNextPerson.getItemRaceClassList(), mSubjectOf2 );
	            
	            /** Output the ethnicity for the associated person */
	            HL7_Value mEthnicity = mNextPerson.getEthnicityObject();
	            // Ethnicity gets its display name stored into the person's object before being
	            // written, the same way as for the patient.
	            if ( mEthnicity.hasValueOrNullFlavor() ) {
		            /** Set the name for the ethnicity code */
		            mEthnicity.setName( ICSR_Util.getDisplayNameEthnicity( mEthnicity.getValue() ) );
		            
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
		            /** Output the ethnicity code block */
		            HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mEthnicity, "C16564", "2.16.840.1.113883.3.26.1.1", "Ethnic Group", "CE", "2.16.840.1.113883.3.26.1.1" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );		            
	            }
	            
	            /** Output the Age of the associated person */
	            HL7_Value mAge = mNextPerson.getAgeObject();
	            // Age, age at vaccination, last menstrual date, weight and height each reuse the
	            // patient's code, code system and type, and are gated on hasValueOrNullFlavor.
	            if ( mAge.hasValueOrNullFlavor() )
	            {
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
		            /** Output the age human block */
		            HL7_Util.outputObservationCodeValueBlockSAX( handler, mAge, "3", "2.16.840.1.113883.3.989.2.1.1.19", "age", "PQ" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );	
	            }

	            
	            /** Output the Age at Time of Vaccination of the associated person */
	            HL7_Value mAgeAtVaccination =  mNextPerson.getAgeTimeOfVaccinationObject();
	            if (mAgeAtVaccination.hasValueOrNullFlavor() ) {
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
		            /** Output the age code block */
		            HL7_Util.outputObservationCodeValueBlockSAX( handler, mAgeAtVaccination, "C103173", "2.16.840.1.113883.3.26.1.1", "Age at Time of Vaccination", "PQ" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
	            }

	            /** Output the Last Menstrual Period Date of the associated person */
		        HL7_Value mLastMenstrualDate = mNextPerson.getLastMenstrualDateObject();
		        if (mLastMenstrualDate.hasValueOrNullFlavor()) {
			        /** Start subjectOf2 element */
			        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
			        /** Output the last menstrual date  code block */
			        HL7_Util.outputObservationCodeValueBlockSAX( handler, mLastMenstrualDate, "22", "2.16.840.1.113883.3.989.2.1.1.19", "lastMenstrualPeriodDate", "TS" );
			        /** End subjectOf2 element */
			        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );		
		        }	            
	            
	            /** Output the bodyWeight of the associated person */
	            HL7_Value mBodyWeight = mNextPerson.getBodyWeightObject();
	            if (mBodyWeight.hasValueOrNullFlavor()) {
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
		            /** Output the body weight human block */
		            HL7_Util.outputObservationCodeValueBlockSAX( handler, mBodyWeight, "7", "2.16.840.1.113883.3.989.2.1.1.19", "bodyWeight", "PQ" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
	            }

	            
	            /** Output the height of the associated person */
	            HL7_Value mHeight = mNextPerson.getHeightObject(); 
	            // After the height, the person's medical history is written with an empty
	            // concomitant-therapy string, so that component never appears for associated
	            // persons, followed by the drug history and the role end tag.
	            if (mHeight.hasValueOrNullFlavor()) {
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );        
		            /** Output the height human block */
		            HL7_Util.outputObservationCodeValueBlockSAX( handler, mHeight, "17", "2.16.840.1.113883.3.989.2.1.1.19", "height", "PQ" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
	            }
	            
	            /** Output the relevant medical history of the associated person */
	            outputMessageItemMedicalHistory( mNextPerson.getRelevantHistoryTextObject(), mNextPerson.getItemStructuredRelevantHistoryList(), "" );
	            
	            /** Output the relevant drug history of the associated person */
	            outputMessageItemDrugHistory( mNextPerson.getItemRelevantPastDrugHistoryList() );
	            
	            /** End the role */
	            HL7_Util.outputSaxEndElement( handler, "role" );
	        }
	    }	    	
	}
	
	/**
	 * Writes one wrapper element named by aSubjectOf for each race value; the list must not be
	 * null and its entries must be HL7_Value objects, or the cast fails.
	 */
	public void outputMessageItemRaceClassification( ArrayList aRaceClassificationList, String aSubjectOf ) throws SAXException
	{
	    /** Go through the list of race classifications and create a subjectOf entry for each race classification */
        for ( int i = 0; i < aRaceClassificationList.size(); i++ )
        {
            /** Get the race classification from the list */
            HL7_Value mNextRaceClassification = (HL7_Value) aRaceClassificationList.get( i );
            
            // Null entries and values with neither a value nor a null flavor are skipped; the rest
            // get a display name stored into them before being written as a coded observation.
            if ( ( mNextRaceClassification != null ) && ( mNextRaceClassification.hasValueOrNullFlavor() ) )
            {
                /** Set the display name for the race classification code */
                mNextRaceClassification.setName( ICSR_Util.getDisplayNameRaceClassification( mNextRaceClassification.getValue() ) );
                
                /** Start subjectOf element */
                HL7_Util.outputElementTypeStart( handler, aSubjectOf, "SBJ" );
                /** Output the race classification code block */
                HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mNextRaceClassification, "C17049", "2.16.840.1.113883.3.26.1.1", "Race", "CE", "2.16.840.1.113883.3.26.1.1" );
                /** End subjectOf element */
                HL7_Util.outputSaxEndElement( handler, aSubjectOf );
            }            
        }		
	}

    /** Output illnesses at time of vaccination to HL7 CBER format. */
    public void outputMessageItemIllnessVaccination(
        ArrayList aIllnessVaccList, String aSubjectOf
    ) throws SAXException {
        // Each non-null entry becomes one observation inside a wrapper named by aSubjectOf; the
        // cast requires every entry to be an HL7_Value.
        for (int i = 0; i < aIllnessVaccList.size(); i++) {
            HL7_Value mNextIllnessVacc = (HL7_Value)aIllnessVaccList.get(i);
            // Entries are checked only for null, not with hasValueOrNullFlavor, so an empty value
            // is still written.
            if (mNextIllnessVacc != null) {
                // Report Illness at Time of Vaccination
                HL7_Util.outputElementTypeStart(handler,aSubjectOf,"SBJ");
                HL7_Util.outputObservationCodeValueCodeBlockSAX(handler,mNextIllnessVacc,"C102468",
                    "2.16.840.1.113883.3.26.1.1","Illness at time of vaccination","CE","2.16.840.1.113883.6.163");
                outputComment("","illness at time of vaccination");
                HL7_Util.outputSaxEndElement(handler,aSubjectOf);
            }
        }
    }

    /** Output ICSR_StructuredRelevantHistorys to HL7 CBER format. */
    public void outputMessageItemMedicalHistory (
        HL7_Value aHistoryText, ArrayList aStructuredHistoryList, String aConcomitantTherapyGiven
    ) throws SAXException {
        // Free text counts when it has a value or a null flavor; the structured list counts when
        // it is non-null and has at least one entry, even if every entry is null.
        boolean mUnstructuredStatus = (aHistoryText != null && aHistoryText.hasValueOrNullFlavor());
        boolean mStructuredStatus = (aStructuredHistoryList != null && aStructuredHistoryList.size() > 0);

        // aConcomitantTherapyGiven must be non-null. Example: no history list, no text and "TRUE"
        // gives an organizer holding only the concomitant-therapy component; all three absent
        // writes nothing.
        if (mStructuredStatus || mUnstructuredStatus || aConcomitantTherapyGiven.equalsIgnoreCase("true")) {
            // Organize relevant medical history (structured and/or free text) and concurrent conditions
            String mSubjectOf2 = "subjectOf2";
            // One subjectOf2/organizer wraps the structured items, the free text and the
            // concomitant therapy, in that order.
            HL7_Util.outputElementTypeStart(handler,mSubjectOf2,"SBJ");
            HL7_Util.outputElementMoodClassStart(handler,"organizer","EVN","CATEGORY");
            // The organizer's category code "1" is written before any component.
            HL7_Util.outputElementCodeCodeSystem(handler,"code","1","2.16.840.1.113883.3.989.2.1.1.20",
                "relevantMedicalHistoryAndConcurrentConditions");
            // 1. Medical history (structured / coded)
            if (mStructuredStatus) {
                // Each non-null structured history item becomes its own component/observation.
                for (int i = 0; i < aStructuredHistoryList.size(); i++) {
                    ICSR_StructuredRelevantHistory mNextHistory =
                        (ICSR_StructuredRelevantHistory)aStructuredHistoryList.get(i);
                    if (mNextHistory != null) {
                        // Report medical history item
                        HL7_Util.outputElementTypeStart(handler,"component","COMP");
                        HL7_Util.outputElementMoodClassStart(handler,"observation","EVN","OBS");
                        // A code element is written only when the MedDRA condition text is
                        // non-empty, with its name taken from the same object.
                        if (mNextHistory.getMedDRACodeCondition().length() > 0) {
                            HL7_Util.outputElementCodeCodeSystem(handler,"code",
                                mNextHistory.getMedDRACodeConditionObject(),"2.16.840.1.113883.6.163",
                                mNextHistory.getMedDRACodeConditionObject().getName());
                        }
                        // Report start date (if any) and end date (if any)
                        boolean isStartDate = mNextHistory.getStartDateObject().hasValueOrNullFlavor();
                        // The effective time range is written when either date has a value or a
                        // null flavor; the third argument is always a new, empty HL7_Value.
                        boolean isEndDate = mNextHistory.getEndDateObject().hasValueOrNullFlavor();
                        if (isStartDate || isEndDate) {
                            HL7_Util.outputEffectiveTimeRangeBlockSAX(handler,"IVL_TS",
                                mNextHistory.getStartDateObject(),mNextHistory.getEndDateObject(),new HL7_Value());
                        }
                        // Report comments
                        String mOutboundRelate2 = "outboundRelationship2";
                        // Comment text becomes a nested observation under outboundRelationship2
                        // with type COMP.
                        if (mNextHistory.getCommentText().length() > 0) {
                            HL7_Util.outputElementTypeStart(handler,mOutboundRelate2,"COMP");
                            HL7_Util.outputElementMoodClassStart(handler,"observation","EVN","OBS");
                            HL7_Util.outputElementCodeCodeSystem(handler,"code",
                                "10","2.16.840.1.113883.3.989.2.1.1.19","comment");
                            HL7_Util.outputValueXSITypeText(handler,"ED","",mNextHistory.getCommentText());
                            HL7_Util.outputSaxEndElement(handler,"observation");
                            HL7_Util.outputSaxEndElement(handler,mOutboundRelate2);
                        }
                        // Report family history
                        if (mNextHistory.getFamilyHistoryStatus().equalsIgnoreCase("true")) {
                            // Family history is written only when the status equals "true"
                            // ignoring case, and the status string itself becomes the BL value.
                            HL7_Util.outputElementTypeStart(handler,mOutboundRelate2,"EXPL");
                            HL7_Util.outputElementMoodClassStart(handler,"observation","EVN","OBS");
                            HL7_Util.outputElementCodeCodeSystem(handler,"code",
                                "38","2.16.840.1.113883.3.989.2.1.1.19","familyHistory");
                            HL7_Util.outputValueXSITypeValueUnit(handler,"BL",mNextHistory.getFamilyHistoryStatus(),"");
                            HL7_Util.outputSaxEndElement(handler,"observation");
                            HL7_Util.outputSaxEndElement(handler,mOutboundRelate2);
                        }
                        // Report whether condition is continuing
                        if (mNextHistory.getConditionContinuingStatusObject().hasValueOrNullFlavor()) {
                            // The continuing flag goes in an inboundRelationship rather than an
                            // outbound one, written only when the flag has a value or a null
                            // flavor.
                            HL7_Util.outputElementTypeStart(handler,"inboundRelationship","REFR");
                            HL7_Util.outputElementMoodClassStart(handler,"observation","EVN","OBS");
                            HL7_Util.outputElementCodeCodeSystem(handler,"code",
                                "13","2.16.840.1.113883.3.989.2.1.1.19","continuing");
                            HL7_Util.outputValueXSITypeValueUnit(handler,"BL",
                                mNextHistory.getConditionContinuingStatusObject());
                            HL7_Util.outputSaxEndElement(handler,"observation");
                            HL7_Util.outputSaxEndElement(handler,"inboundRelationship");
                        }
                        // End of medical history item
                        HL7_Util.outputSaxEndElement(handler, "observation");
                        // Item end tags close observation then component, matching the two starts
                        // at the top of the item.
                        HL7_Util.outputSaxEndElement(handler, "component");
                    }
                }
            }
            // 2. Medical history (unstructured / free text)
            if (mUnstructuredStatus) {
                // Report free text
                HL7_Util.outputElementTypeStart(handler,"component","COMP");
                // The free text becomes a single ED observation taking the whole value object, so
                // a null flavor alone is carried as well.
                HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");
                HL7_Util.outputElementCodeCodeSystem(handler,"code",
                    "18","2.16.840.1.113883.3.989.2.1.1.19","historyAndConcurrentConditionText");
                HL7_Util.outputValueXSITypeText(handler,"ED",aHistoryText);
                HL7_Util.outputSaxEndElement(handler, "observation");
                HL7_Util.outputSaxEndElement(handler, "component");
            }
            // 3. Concomitant therapy
            // Report whether therapy was given
            if (aConcomitantTherapyGiven.equalsIgnoreCase("true")) {
                HL7_Util.outputElementTypeStart(handler,"component","COMP");
                HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");
                HL7_Util.outputElementCodeCodeSystem(handler,"code",
                    "11","2.16.840.1.113883.3.989.2.1.1.19","concomitantTherapy");
                // The BL value written is the received string itself, so "TRUE" is written as it
                // was passed in.
                HL7_Util.outputValueXSITypeValueUnit(handler,"BL",aConcomitantTherapyGiven,"");
                    // Report comment
                    outputComment("D.7.3","Concomitant Therapies");
                HL7_Util.outputSaxEndElement(handler, "observation");
                HL7_Util.outputSaxEndElement(handler, "component");
            }
            // The organizer and its wrapper close here only on the branch that opened them.
            HL7_Util.outputSaxEndElement(handler, "organizer");
            HL7_Util.outputSaxEndElement(handler,mSubjectOf2);
        }
    }

    /** Output ICSR_RelevantPastDrugHistorys to HL7 CBER format. */
    public void outputMessageItemDrugHistory (
        ArrayList aDrugHistoryList
    ) throws SAXException {
        // A null or empty list writes nothing; otherwise a single organizer holds one
        // substanceAdministration per non-null history entry.
        if (aDrugHistoryList != null && aDrugHistoryList.size() > 0) {
            // Organize drug history
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler,mSubjectOf2,"SBJ");
            HL7_Util.outputElementMoodClassStart(handler,"organizer","EVN","CATEGORY");
            // Category code "2" marks this organizer as drug history, alongside code "1" used for
            // medical history.
            HL7_Util.outputElementCodeCodeSystem(handler,"code","2","2.16.840.1.113883.3.989.2.1.1.20",
                "drugHistory");
            for (int i = 0; i < aDrugHistoryList.size(); i++) {
                ICSR_RelevantPastDrugHistory mNextHistory =
                    (ICSR_RelevantPastDrugHistory)aDrugHistoryList.get(i);
                if (mNextHistory != null) {
                    // Report drug history item
                    HL7_Util.outputElementTypeStart(handler,"component","COMP");
                    HL7_Util.outputElementMoodClassStart(handler,"substanceAdministration","EVN","SBADM");
                    // Report start date and end date, if any
                    boolean isStartDate = (mNextHistory.getStartDate().length() > 0 ||
                        mNextHistory.getStartDateObject().getNullFlavor().length() > 0);
                    // Dates are tested by the length of their text or of their null flavor, and
                    // the range is written when either one exists, with an empty third value.
                    boolean isEndDate = (mNextHistory.getEndDate().length() > 0 ||
                        mNextHistory.getEndDateObject().getNullFlavor().length() > 0);
                    if (isStartDate || isEndDate) {
                        HL7_Util.outputEffectiveTimeRangeBlockSAX(handler,"IVL_TS",mNextHistory.getStartDateObject(),
                                mNextHistory.getEndDateObject(),new HL7_Value());
                    }
                    // Report drug product ID
                    if (mNextHistory.getMedProductID().length() > 0) {
                        // Identifier priority: a medicinal product ID wins, otherwise a
                        // pharmaceutical product ID, otherwise the name alone with an empty
                        // identifier; for example, a blank first ID and "P1" second writes code
                        // "P1" with the name.
                        outputDrugIdentifierNameBlock(mNextHistory.getDrugNameObject(),
                            mNextHistory.getMedProductIDObject(),"2.16.840.1.113883.6.69");
                    }
                    else if (mNextHistory.getPharmaProductID().length() > 0) {
                        outputDrugIdentifierNameBlock(mNextHistory.getDrugNameObject(),
                            mNextHistory.getPharmaProductIDObject(),"2.16.840.1.113883.6.69");
                    }
                    else if (mNextHistory.getDrugNameObject().hasValueOrNullFlavor()) {
                        // Drug name without product ID
                        outputDrugIdentifierNameBlock(mNextHistory.getDrugNameObject(),new HL7_Value(),"");
                    }
                    // Report drug indication
                    String mOutboundRelate2 = "outboundRelationship2";
                    // The indication becomes an outboundRelationship2 with type RSON holding one
                    // coded observation.
                    HL7_Value mMedDRAIndications = mNextHistory.getMedDRACodeIndicationObject();
                    if (mMedDRAIndications.hasValueOrNullFlavor()) {
                        // Indication MedDRA
                        HL7_Util.outputElementTypeStart(handler,mOutboundRelate2,"RSON");
                        HL7_Util.outputObservationCodeValueCodeBlockSAX(handler,mMedDRAIndications,
                            "19","2.16.840.1.113883.3.989.2.1.1.19","indication","CE","2.16.840.1.113883.6.163");
                        HL7_Util.outputSaxEndElement(handler,mOutboundRelate2);
                    }
                    // Report drug reaction(s)
                    HL7_Value mMedDRAReactions = mNextHistory.getMedDRACodeReactionObject();
                    // The reaction uses the same relationship element with type CAUS and its own
                    // code.
                    if (mMedDRAReactions.hasValueOrNullFlavor()) {
                        // Reaction MedDRA
                        HL7_Util.outputElementTypeStart(handler,mOutboundRelate2,"CAUS");
                        HL7_Util.outputObservationCodeValueCodeBlockSAX(handler,mMedDRAReactions,
                            "29","2.16.840.1.113883.3.989.2.1.1.19","reaction","CE","2.16.840.1.113883.6.163");
                        HL7_Util.outputSaxEndElement(handler,mOutboundRelate2);
                    }
                    // Report age at onset
                    HL7_Value mAgeEvent = mNextHistory.getAgeAtOnsetObject();
                    if (mAgeEvent.hasValueOrNullFlavor()) {
                        // Age at onset sits under outboundRelationship2 with type SUBJ, reusing
                        // the code and code system of age at vaccination.
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "SUBJ");
                        HL7_Util.outputObservationCodeValueBlockSAX(handler,mAgeEvent,"C103173",
                            "2.16.840.1.113883.3.26.1.1","age at time of vaccination","PQ");
                        // Report comment
                        outputComment("","Age at Time of Onset");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // Complete drug history item
                    HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
                    // Entry end tags close substanceAdministration and then component.
                    HL7_Util.outputSaxEndElement(handler, "component");
                }
            }
            HL7_Util.outputSaxEndElement(handler, "organizer");
            HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
        }
    }

    /** Output ICSR_Study to HL7 CBER format. */
    public void outputMessageItemStudyIdentification (
        ICSR_Item aMessageItem
    ) throws SAXException {
        // The study must be non-null; when isEmpty is true no subjectOf1 block is written.
        ICSR_Study mStudy = aMessageItem.getItemStudy();
        if (!mStudy.isEmpty()) {
            // Organize study information
            String mSubjectOf1 = "subjectOf1";
            HL7_Util.outputElementTypeStart(handler,mSubjectOf1,"SBJ");
            // researchStudy holds the study number, type, name and registrations in that order.
            HL7_Util.outputElementMoodClassStart(handler,"researchStudy","EVN","CLNTRL");
            // Report sponsor study number C.5.3
            HL7_Value mStudyNumberObject = mStudy.getStudyNumberObject();
            if (mStudyNumberObject.hasValueOrNullFlavor()) {
                // The sponsor study number is written as an id under its own root, only when
                // present.
                HL7_Util.outputIDExtensionRoot(handler,mStudyNumberObject,"2.16.840.1.113883.3.989.2.1.3.5");
                // Report comment
                outputComment("C.5.3","Sponsor Study Number");
            }
            // Report study type C.5.4
            String mStudyType = mStudy.getStudyType();
            if (mStudyType.length() > 0) {
                // The type's display name is looked up from the type string and written with the
                // code on a code element.
                String mDisplayName = ICSR_Util.getDisplayNameStudyType(mStudyType);
                HL7_Util.outputCodeCodeCodeSystem(handler, mStudyType, "2.16.840.1.113883.3.989.2.1.1.8", mDisplayName);
                // Report comment
                outputComment("C.5.4","Study Type Where Reaction(s)/Event(s) Were Observed");
            }
            // Report study name C.5.2
            if (mStudy.getStudyNameObject().hasValueOrNullFlavor()) {
                // The study name becomes the title element through the null-flavor helper.
                HL7_Util.outputSaxTextElementNullFlavor(handler,"title",mStudy.getStudyNameObject());
                // Report comment
                outputComment("C.5.2","Study Name");
            }

            // Each non-null registration becomes an authorization/studyRegistration pair if it has
            // a number, a country, or both; one with neither is skipped entirely.
            for (int i = 0; i < mStudy.getItemStudyRegistrationCount(); i++) {
                ICSR_StudyRegistration mNextRegistration = mStudy.getItemStudyRegistration(i);
                if (mNextRegistration != null) {
                    HL7_Value mRegNumberObject = mNextRegistration.getRegistrationNumberObject();
                    HL7_Value mRegCountryObject = mNextRegistration.getRegistrationCountryObject();
                    boolean isRegNumber = mRegNumberObject.hasValueOrNullFlavor();
                    boolean isRegCountry = mRegCountryObject.hasValueOrNullFlavor();
                    if (isRegNumber || isRegCountry) {
                        // Organize study registration item
                        HL7_Util.outputElementTypeStart(handler,"authorization","AUTH");
                        HL7_Util.outputElementMoodClassStart(handler,"studyRegistration","EVN","ACT");
                        // Report study registration number C.5.1.r.1
                        if (isRegNumber) {
                            HL7_Util.outputIDExtensionRoot(handler,mRegNumberObject,"2.16.840.1.113883.3.989.2.1.3.6");
                            // Report comment
                            outputComment("C.5.1.r.1","Study Registration Number");
                        }
                        // Report study registration country C.5.1.r.2
                        if (isRegCountry) {
                            HL7_Util.outputElementTypeStart(handler,"author","AUT");
                            HL7_Util.outputElementClassStart(handler,"territorialAuthority","TERR");
                            // The country sits three levels deep under
                            // author/territorialAuthority/governingPlace, and those three close in
                            // reverse order right after the code.
                            HL7_Util.outputElementClassDeterminerStart(handler,"governingPlace","COUNTRY","INSTANCE");
                            HL7_Util.outputCodeCodeCodeSystem(handler,mRegCountryObject,"1.0.3166.1.2.2");
                            // Report comment
                            outputComment("C.5.1.r.2","Study Registration Country");
                            HL7_Util.outputSaxEndElement(handler,"governingPlace");
                            HL7_Util.outputSaxEndElement(handler, "territorialAuthority");
                            HL7_Util.outputSaxEndElement(handler, "author");
                        }
                        // Complete study registration item
                        HL7_Util.outputSaxEndElement(handler, "studyRegistration");
                        HL7_Util.outputSaxEndElement(handler, "authorization");
                    }
                }
            }
            HL7_Util.outputSaxEndElement(handler, "researchStudy");
            HL7_Util.outputSaxEndElement(handler,mSubjectOf1);
        }
    }

    /** Output ICSR_VaccinationWithinFourWeeks items to HL7 CBER format. */
    public void outputMessageItemPriorVaccinationsFourWeeks (
        ICSR_Item aMessageItem
    ) throws SAXException {
        new AttributesImpl();
        // Count-driven loop: an organizer is opened only when there is at least one entry, and
        // null entries inside it are skipped.
        int mPriorVaccCount = aMessageItem.getItemVaccinationWithinFourWeeksCount();
        if (mPriorVaccCount > 0) {
            // Organize other vaccinations given within four weeks
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler,mSubjectOf2,"SBJ");
            HL7_Util.outputElementMoodClassStart(handler,"organizer","EVN","CATEGORY");
                // Fixed category code for other vaccinations given within four weeks, written
                // before any component.
                HL7_Util.outputElementCodeCodeSystem(handler,"code","C102467",
                        "2.16.840.1.113883.3.26.1.1","Other Vaccinations Given within Four Weeks");
            for (int i = 0; i < mPriorVaccCount; i++) {
                ICSR_VaccinationWithinFourWeeks mNextPriorVaccination =
                    aMessageItem.getItemVaccinationWithinFourWeeks(i);
                if (mNextPriorVaccination != null) {
                        // Report vaccine
                    HL7_Util.outputElementTypeStart(handler,"component","COMP");
                    // Each non-null entry becomes one component/substanceAdministration with date,
                    // site, route, consumable and dose number as children.
                    HL7_Util.outputElementMoodClassStart(handler,"substanceAdministration","EVN","SBADM");
                    // Report date vaccine given
                    if (mNextPriorVaccination.getDateVaccineGivenObject().hasValueOrNullFlavor()) {
                        // Only the date given is passed as the start of the range; end and width
                        // are new, empty values.
                        HL7_Util.outputEffectiveTimeRangeBlockSAX(handler,"IVL_TS",
                            mNextPriorVaccination.getDateVaccineGivenObject(),new HL7_Value(),new HL7_Value());
                    }
                    // Vaccination Check Approach Site
                    HL7_Value mVaccineApproachSite = mNextPriorVaccination.getVaccineApproachSiteObject();
                    // Approach site: a value wins and gets its display name stored into the input
                    // first; a site holding just a null flavor is written as a null-flavored
                    // approachSiteCode.
                    if (mVaccineApproachSite.hasValueOrNullFlavor()) {
                        if (mVaccineApproachSite.getValue().length() > 0) {
                                mVaccineApproachSite.setName(ICSR_Util.getDisplayNameApproachSite(mVaccineApproachSite.getValue()));
                                HL7_Util.outputElementCodeCodeSystem(handler, "approachSiteCode", mVaccineApproachSite,
                                        "2.16.840.1.113883.3.26.1.1");
                            }
                        else if (mVaccineApproachSite.getNullFlavor().length() > 0) {
                            HL7_Util.outputSaxElementNullFlavor(handler,"approachSiteCode",mVaccineApproachSite.getNullFlavor());
                        }
                    }
                    // Vaccination Check RouteCode
                    HL7_Value mAdminRouteObject = mNextPriorVaccination.getAdminRouteObject();
                    if (mAdminRouteObject.hasValueOrNullFlavor()) {
                        // Route checks run in the opposite order to the site: a null flavor wins
                        // over a value here.
                        if (mAdminRouteObject.getNullFlavor().length() > 0) {
                            HL7_Util.outputSaxElementNullFlavor(handler,"routeCode",mAdminRouteObject.getNullFlavor());
                                    }
                        else if (mAdminRouteObject.getValue().length() > 0) {
                            // A route that already has a version is written with its own code
                            // system; otherwise its name is looked up, the fixed version string is
                            // stored into it, and the fixed code system is used.
                            if (mAdminRouteObject.getVersion().length() > 0) {
                                HL7_Util.outputElementCodeCodeSystem(handler,"routeCode",mAdminRouteObject,
                                                                      mAdminRouteObject.getCodeSystem());
                            }
                            else {
                                mAdminRouteObject.setName
                                        (ICSR_Util.getDisplayNameRouteAdmin
                                        (mAdminRouteObject.getValue()));
                                // setName and setVersion change the input's route object, so
                                // writing the same item twice takes the first branch the second
                                // time.
                                mAdminRouteObject.setVersion("20141030");
                                HL7_Util.outputElementCodeCodeSystem(handler, "routeCode", mAdminRouteObject,
                                        "2.16.840.1.113883.3.26.1.1");
                            }
                        }
                    }
                    //  End of Vaccination Route Check

                    // Organize vaccine (vaccine group)
                    HL7_Util.outputElementTypeStart(handler,"consumable","CSM");
                    // consumable/instanceOfKind always opens for each entry, even when no lot,
                    // product ID, name or manufacturer is present.
                    HL7_Util.outputElementClassStart(handler,"instanceOfKind","INST");
                    // Report batch/lot number
                    if (mNextPriorVaccination.getBatchNumObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputElementClassDeterminerStart(handler,"productInstanceInstance",
                            "MMAT","INSTANCE");
                        // The lot number sits in its own productInstanceInstance, before
                        // kindOfProduct.
                        HL7_Util.outputSaxTextElementNullFlavor(handler,"lotNumberText",
                            mNextPriorVaccination.getBatchNumObject());
                        HL7_Util.outputSaxEndElement(handler,"productInstanceInstance");
                    }
                    // kindOfProduct holds the product ID code, the vaccine name and the optional
                    // manufacturer chain, in that order.
                    HL7_Util.outputElementClassDeterminerStart(handler, "kindOfProduct", "MMAT", "KIND");
                    // Report medicinal product identifier
                    if (mNextPriorVaccination.getMPID().length() > 0) {
                        HL7_Util.outputElementCodeCodeSystem(handler,"code",mNextPriorVaccination.getMPIDObject(),
                            "2.16.840.1.113883.6.69");
                    }
                    // Report vaccine name
                    if (mNextPriorVaccination.getTypeVaccineGivenObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputName(handler,mNextPriorVaccination.getTypeVaccineGivenObject());
                    }
                    // The manufacturer name sits six levels deep, under
                    // asManufacturedProduct/subjectOf/approval/holder/role/playingOrganization;
                    // the end tags close all six in reverse order.
                    if (mNextPriorVaccination.getVaccineManufacturerName().length() > 0) {
                        // Organize Manufacturer information
                        HL7_Util.outputElementClassStart(handler,"asManufacturedProduct","MANU");
                        HL7_Util.outputElementTypeStart(handler,"subjectOf","SBJ");
                        HL7_Util.outputElementMoodClassStart(handler,"approval","EVN","CNTRCT");
                        HL7_Util.outputElementTypeStart(handler,"holder","HLD");
                        HL7_Util.outputElementClassStart(handler,"role","HLD");
                        HL7_Util.outputElementClassDeterminerStart(handler,
                            "playingOrganization","ORG","INSTANCE");
                        // Report vaccine manufacturer
                        HL7_Util.outputName(handler,mNextPriorVaccination.getVaccineManufacturerNameObject());
                        // Complete manufacturer information
                        HL7_Util.outputSaxEndElement(handler,"playingOrganization");
                        HL7_Util.outputSaxEndElement(handler,"role");
                        HL7_Util.outputSaxEndElement(handler,"holder");
                        HL7_Util.outputSaxEndElement(handler,"approval");
                        HL7_Util.outputSaxEndElement(handler,"subjectOf");
                        HL7_Util.outputSaxEndElement(handler,"asManufacturedProduct");
                    }
                    HL7_Util.outputSaxEndElement(handler,"kindOfProduct");
                    HL7_Util.outputSaxEndElement(handler,"instanceOfKind");
                    // Complete vaccine (vaccine group)
                    HL7_Util.outputSaxEndElement(handler,"consumable");

                    // Report vaccine dose number in series
                    if (mNextPriorVaccination.getDoseNumInSeries().length() > 0) {
                        // A dose number in series becomes a sequenceNumber inside an
                        // outboundRelationship2 with type FLFS, followed by an empty
                        // substanceAdministration in mood INT.
                        String mOutboundRelate2 = "outboundRelationship2";
                        HL7_Util.outputElementTypeStart(handler,mOutboundRelate2,"FLFS");
                        // keyAttrbute is shared, so it is cleared before the sequenceNumber value
                        // attribute is added.
                        keyAttrbute.clear();
                        HL7_Util.addSaxAttribute(keyAttrbute,"value",
                            mNextPriorVaccination.getDoseNumInSeries());
                        HL7_Util.outputSaxElementWithAttributes(handler,"sequenceNumber",keyAttrbute);
                        HL7_Util.outputElementMoodClassStart(handler, "substanceAdministration", "INT", "SBADM");
                        HL7_Util.outputSaxEndElement(handler,"substanceAdministration");
                        HL7_Util.outputSaxEndElement( handler, mOutboundRelate2);
                    }

                    // Complete vaccine item
                    HL7_Util.outputSaxEndElement(handler,"substanceAdministration");
                    // Entry end tags close substanceAdministration and component, balancing the
                    // two starts near the top of the entry.
                    HL7_Util.outputSaxEndElement(handler,"component");
                }
            }
            HL7_Util.outputSaxEndElement(handler,"organizer");
            HL7_Util.outputSaxEndElement(handler,mSubjectOf2);
        }
    }

    /********************************************************************************************
     * Method to output the HL7 XML related to the patient cause(s) of death data
     *@param   aPatient  The  patient object
     *@throws  SAXException  on output errors
     *********************************************************************************************/
    public void outputMessageItemReportedCauseOfDeath(ICSR_Patient aPatient) throws SAXException 
    {

     // Each non-null cause of death gets its own subjectOf2/observation; an empty list writes
     // nothing.
     final String mSubjectOf2 = "subjectOf2";
	 // A local attribute list is used here instead of the shared keyAttrbute, cleared for each
	 // cause before reuse.
	 AttributesImpl mKeyAttrbute = new AttributesImpl();

     //Output a separate cause of death block for each item in the list
     for (int i=0; i < aPatient.getItemReportedCauseOfDeathCount(); i++)
     {
        ICSR_ReportedCauseOfDeath mNextCauseOfDeath = aPatient.getItemReportedCauseOfDeath(i);
        if (mNextCauseOfDeath != null)
        {
         HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
         //This code represents Reported Cause Of Death (value=32) from CBER vocab coding system
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "32", "2.16.840.1.113883.3.989.2.1.1.19", "reportedCauseOfDeath");
         mKeyAttrbute.clear();
         HL7_Util.addSaxAttribute(mKeyAttrbute, "xsi:type", "CE");
  		 // type, code and code system are always set; the version and display name are added only
  		 // when non-empty, so an empty name gives no displayName attribute.
  		 HL7_Util.addSaxAttribute(mKeyAttrbute, "code", mNextCauseOfDeath.getMedDRACode());
  		 //Must always be MedDRA code system OID
  		 HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystem", "2.16.840.1.113883.6.163");
  		 String mMedDRAVersion = mNextCauseOfDeath.getMedDRACodeObject().getVersion();
  	     if (mMedDRAVersion.length() > 0)
  	     {
  	      //Optional attribute
  	      HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystemVersion", mMedDRAVersion);
  	     }
  	     String mMedDRAName = mNextCauseOfDeath.getMedDRACodeObject().getName();
  	     if (mMedDRAName.length() > 0)
  	     {
  	      //Optional attribute
  	      HL7_Util.addSaxAttribute(mKeyAttrbute, "displayName", mMedDRAName);
  	     }
  	     // value is opened with the attribute list and stays open for the originalText child,
  	     // which is written even when the free text is empty.
  	     HL7_Util.outputSaxStartElementWithAttributes(handler, "value", mKeyAttrbute);
  	     //Output the free text cause of death description
  	     HL7_Util.outputSaxTextElement(handler, "originalText", mNextCauseOfDeath.getCauseOfDeathText());
  	     HL7_Util.outputSaxEndElement(handler, "value");
  	     HL7_Util.outputSaxEndElement(handler, "observation");
         HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
        }
     }

    }



     /********************************************************************************************
     * Method to output the HL7 XML related to the patient autopsy cause(s) of death data
     *@param   aPatient  The  patient object
     *@throws  SAXException  on output errors
     *********************************************************************************************/
    public void outputMessageItemAutopsyCauseOfDeath(ICSR_Patient aPatient) throws SAXException 
    {
        HL7_Value mAutopsyStatusObject = aPatient.getAutopsyStatusObject();
        // Everything here depends on the autopsy status: with neither a value nor a null flavor,
        // no autopsy observation is written and the autopsy causes of death are skipped too.
        if (mAutopsyStatusObject.hasValueOrNullFlavor())
        {
        	//If autopsy status has a value then output an autopsy observation
         final String mSubjectOf2 = "subjectOf2";
    	 AttributesImpl mKeyAttrbute = new AttributesImpl();
         HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
         //This code represents An Autopsy (value=5) from CBER vocab coding system
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "5", "2.16.840.1.113883.3.989.2.1.1.19", "autopsy");
         // The autopsy flag is written as a BL value on the outer observation, before the nested
         // causes.
         HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mAutopsyStatusObject);
   
         final String mOutboundRelate2 = "outboundRelationship2";
   	     // Each non-null autopsy cause becomes an outboundRelationship2 with type DRIV nested
   	     // inside the autopsy observation, so all causes are children of that one observation.
   	     for (int i=0; i < aPatient.getItemAutopsyCauseOfDeathCount(); i++)
         {
          ICSR_AutopsyCauseOfDeath mNextCauseOfDeath = aPatient.getItemAutopsyCauseOfDeath(i);
          if (mNextCauseOfDeath != null)
          {
           HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "DRIV");
           HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
           //This code represents Cause Of Death (value=8) from CBER vocab coding system
           HL7_Util.outputElementCodeCodeSystem(handler, "code", "8", "2.16.840.1.113883.3.989.2.1.1.19", "causeOfDeath");
           // Same attribute building as for reported causes: MedDRA code system always, version
           // and display name only when non-empty.
           mKeyAttrbute.clear();
           HL7_Util.addSaxAttribute(mKeyAttrbute, "xsi:type", "CE");
    	   HL7_Util.addSaxAttribute(mKeyAttrbute, "code", mNextCauseOfDeath.getMedDRACode());
    	   //Must always be MedDRA code system OID
    	   HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystem", "2.16.840.1.113883.6.163");
    	   String mMedDRAVersion = mNextCauseOfDeath.getMedDRACodeObject().getVersion();
           if (mMedDRAVersion.length() > 0)
    	   {
    	       //Optional attribute
    	       HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystemVersion", mMedDRAVersion);
    	   }
    	   String mMedDRAName = mNextCauseOfDeath.getMedDRACodeObject().getName();
    	   if (mMedDRAName.length() > 0)
    	   {
    	       //Optional attribute
    	       HL7_Util.addSaxAttribute(mKeyAttrbute, "displayName", mMedDRAName);
    	   }
    	   HL7_Util.outputSaxStartElementWithAttributes(handler, "value", mKeyAttrbute);
    	   //Output the free text cause of death description
    	   HL7_Util.outputSaxTextElement(handler, "originalText", mNextCauseOfDeath.getCauseOfDeathText());
    	   HL7_Util.outputSaxEndElement(handler, "value");
    	   HL7_Util.outputSaxEndElement(handler, "observation");
    	   // Each cause closes value, observation and its relationship before the next one starts.
    	   HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
          }
          }

          //Cleanup the autopsy observation code block
          HL7_Util.outputSaxEndElement(handler, "observation");
          // The outer observation closes just above and its wrapper here, after all nested causes.
          HL7_Util.outputSaxEndElement(handler, mSubjectOf2);

        }

    }




    /********************************************************************************************
     * Method to output the HL7 XML related to the reaction event data
     *@param   aMessageItem  The  message item object
     *@throws  SAXException  on output errors
     *********************************************************************************************/
    public void outputMessageItemReactionEvent(ICSR_Item aMessageItem) throws SAXException 
    {

     // Each non-null reaction becomes one subjectOf2/observation whose id is the reaction ID that
     // drug reaction matrix entries and causality assessments point to.
     final String mSubjectOf2 = "subjectOf2";

     //Output a separate reaction block for each item in the list
     for (int i=0; i < aMessageItem.getItemReactionEventCount(); i++)
     {
        ICSR_ReactionEvent mNextReaction = aMessageItem.getItemReactionEvent(i);
        if (mNextReaction != null)
        {
        // Every flag and term block in this loop uses the same relationship element name, nested
        // under the reaction observation.
        final String mOutboundRelate2 = "outboundRelationship2";
        HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
        //Output the id of this reaction
        HL7_Util.outputIDRoot(handler, mNextReaction.getReactionID());
        //Next output the reaction code
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "29", "2.16.840.1.113883.3.989.2.1.1.19", "reaction");
        //Output the start and end dates if the value is not missing
        if (mNextReaction.getStartDateObject().hasValueOrNullFlavor() ||
        		mNextReaction.getEndDateObject().hasValueOrNullFlavor() ||
        		mNextReaction.getDurationObject().hasValueOrNullFlavor())
        {
        	// The time range is written when any of start, end or duration has a value or a null
        	// flavor, and all three are passed.
        	HL7_Util.outputEffectiveTimeRangeBlockSAX(handler, "IVL_TS", mNextReaction.getStartDateObject(),
                mNextReaction.getEndDateObject(), mNextReaction.getDurationObject());
        }
        //Output the reaction term if it has a value
        if (mNextReaction.getMedDRACode().length() > 0 || mNextReaction.getReactionText().length() > 0)
        {
        	// value is opened as CE when there is a MedDRA code or reaction text, and left open so
        	// originalText can be nested inside it.
        	HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler,  "CE", mNextReaction.getMedDRACode(), "2.16.840.1.113883.6.163",
                    mNextReaction.getMedDRACodeObject().getVersion(), mNextReaction.getMedDRACodeObject().getName());
        	
	        // originalText is added only when the text object has a value or a null flavor, with
	        // the object's language passed along.
	        if (mNextReaction.getReactionTextObject().hasValueOrNullFlavor())
	        {
	        	HL7_Util.outputElementXSITypeText(handler, "originalText", "", mNextReaction.getReactionTextObject().getLanguage(), mNextReaction.getReactionText());
	        }
	        HL7_Util.outputSaxEndElement(handler, "value");
        }
        //Next output the country of reaction occurrence
        if (mNextReaction.getCountryOccurred().length() > 0)
        {
        	HL7_Util.outputElementTypeStart(handler, "location", "LOC");
           // The country of occurrence sits under location/locatedEntity/locatedPlace, written
           // only when the country text is non-empty.
           outputCountryBlock("locatedEntity", "locatedPlace", mNextReaction.getCountryOccurredObject(), "1.0.3166.1.2.2");
           HL7_Util.outputSaxEndElement(handler, "location");
        }  
        //Next output the reaction translated text if present
		if (mNextReaction.getReactionTranslatedText().length() > 0)
		{
			 // Translated reaction text becomes a PERT observation with an ED value.
			 HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
	         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
	
	         //Output a code for reaction translated text label
	         HL7_Util.outputElementCodeCodeSystem(handler, "code", "30", "2.16.840.1.113883.3.989.2.1.1.19", "reactionForTranslation");
	
	        //Output the reaction translated text
	        HL7_Util.outputValueXSITypeText(handler, "ED", "", mNextReaction.getReactionTranslatedText());
	        HL7_Util.outputSaxEndElement(handler, "observation");
	        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
		}
		
		
        //Next output the reaction highlighted term text
        if (mNextReaction.getHighlightedTermCode().length() > 0)
        {
         // A highlighted term code is written with a display name looked up from the same code.
         HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
        
         //Output a code for reaction highlight term label
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "37", "2.16.840.1.113883.3.989.2.1.1.19", "termHighlightedByReporter");

        //Output the reaction highlight term
         HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", mNextReaction.getHighlightedTermCode(), "2.16.840.1.113883.3.989.2.1.1.10", "", ICSR_Util.getDisplayNameHighlightedTerms(mNextReaction.getHighlightedTermCode()));
        
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }
        //Next output the reaction result in death flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        // The seriousness flags from here through the doctor visit are written for every reaction,
        // whatever their values; only the later flags are optional.
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for result in death
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "34", "2.16.840.1.113883.3.989.2.1.1.19", "resultsInDeath");

        //Output the result in death flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaDeathObject());
        // Each flag observation closes observation and its relationship before the next flag
        // opens.
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction life threat flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        // Life-threatening follows the same PERT/observation/BL pattern as death, with its own
        // code.
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for life threatening
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "21", "2.16.840.1.113883.3.989.2.1.1.19", "isLifeThreatening");

        //Output the life threatening flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaLifeThreateningObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction hospitalization flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        // Hospitalization uses code "33" under the same code system.
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for inpatient hospitalization
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "33", "2.16.840.1.113883.3.989.2.1.1.19", "requiresInpatientHospitalization");

        //Output the hospitalization flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaHospitalizationObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction disability flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        // Disability keeps the same structure with code "35".
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for disability results
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "35", "2.16.840.1.113883.3.989.2.1.1.19", "resultsInPersistentOrSignificantDisability");

        //Output the disability results flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaDisablingObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the birth defect flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        // Birth defect keeps the same structure with code "12".
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for Birth Defect results
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "12", "2.16.840.1.113883.3.989.2.1.1.19", "congenitalAnomalyBirthDefect");

        //Output the birth defect results flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaBirthDefectObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction medically important flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        // Medically important condition keeps the same structure with code "26".
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for other medically important condition
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "26", "2.16.840.1.113883.3.989.2.1.1.19", "otherMedicallyImportantCondition");

        //Output the medically important condition flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaImportantConditionObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction ER visit flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        // The emergency visit flag switches to a different code system for its code.
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for needs ER Visit
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C53513", "2.16.840.1.113883.3.26.1.1", "Emergency Room");

        //Output the ER visit flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaVAERSEmergencyVisitObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction Doctor visit flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        // The doctor visit flag uses the same code system as the emergency visit.
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for needs Doctor Visit
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C16988", "2.16.840.1.113883.3.26.1.1", "Physician Office");

        //Output the  Doctor Visit flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaVAERSDoctorVisitObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next allow optional (null means omit) reaction result in prolonged hospitalization flag
        if (mNextReaction.getCriteriaVAERSProlongedHospitalizationObject().hasValueOrNullFlavor())
        {
         // Prolonged hospitalization is written only when its flag has a value or a null flavor.
         HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

         //Output a code for needs Prolonged Hospitalization
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "C102450", "2.16.840.1.113883.3.26.1.1", "Resulted in Prolongation of Hospitalization");

         //Output the  Prolonged Hospitalization flag
         HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaVAERSProlongedHospitalizationObject());
         HL7_Util.outputSaxEndElement(handler, "observation");
         HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }

        //Next allow optional (null means omit) reaction result in Hospitalization required flag
        if (mNextReaction.getCriteriaVAERSHospitalizationRequiredObject().hasValueOrNullFlavor())
        {
         // Hospitalization required opens an observation that stays open for the optional
         // days-of-stay block, so that block is nested inside it.
         HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

         //Output a code for needs Hospitalization Required
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "C50414", "2.16.840.1.113883.3.26.1.1", "Hospitalization Required");

         //Output the  Hospitalization Required flag
         HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaVAERSHospitalizationRequiredObject());

         //Next allow optional (null means omit) reaction days of hospital stay
		 if (mNextReaction.getDaysHospitalCountObject().hasValueOrNullFlavor())
	     {

			//Output a code for days of hospital stay
	    	HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
		    // The days observation is a child of the hospitalization-required observation and is
		    // typed INT.
		    HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
		    HL7_Util.outputElementCodeCodeSystem(handler, "code", "C102443", "2.16.840.1.113883.3.26.1.1", "number of hospitalization days");
          
			//Output the  number of hospital days
		    HL7_Util.outputValueXSITypeValueUnit(handler, "INT", mNextReaction.getDaysHospitalCountObject());
            //The treatment facility block is nested inside the hospital days observation
            if (mNextReaction.getTreatmentFacilityNameObject().hasValueOrNullFlavor() || mNextReaction.containsTreatmentFacilityAddressInfo())
			{
             //Next output the treatment facility fields namely name and address
             HL7_Util.outputElementTypeStart(handler, "performer", "PRF");
			 // The facility performer goes inside the days observation and appears only when a
			 // facility name or facility address data exists, so a facility with no stay count is
			 // not written.
			 HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
			 HL7_Util.outputElementClassDeterminerStart(handler, "representedOrganization","ORG", "INSTANCE");

			 // The name and the address are gated separately inside the performer.
			 if (mNextReaction.getTreatmentFacilityNameObject().hasValueOrNullFlavor())
			 {
				//Now output the name of the treatment facility
			    HL7_Util.outputName(handler, mNextReaction.getTreatmentFacilityNameObject());
		     }

			 //Next output the treatment facility address info
			 if (mNextReaction.containsTreatmentFacilityAddressInfo())
			 {
				HL7_Util.outputSaxStartElement(handler, "addr");
				// City and state are written only when present, inside one addr element.
				if (mNextReaction.getTreatmentFacilityCityObject().hasValueOrNullFlavor())
				{
				  HL7_Util.outputSaxTextElementNullFlavor(handler, "city", mNextReaction.getTreatmentFacilityCityObject());
				}
			    if (mNextReaction.getTreatmentFacilityStateObject().hasValueOrNullFlavor())
			    {
			     HL7_Util.outputSaxTextElementNullFlavor(handler, "state", mNextReaction.getTreatmentFacilityStateObject());
			    }
				HL7_Util.outputSaxEndElement(handler, "addr");
			 }


			 // Performer end tags close the three elements opened above in reverse order.
			 HL7_Util.outputSaxEndElement(handler, "representedOrganization");
	     	 HL7_Util.outputSaxEndElement(handler, "assignedEntity");
			 HL7_Util.outputSaxEndElement(handler, "performer");

			}
			//Cleanup the observation block for #days hospital
			HL7_Util.outputSaxEndElement(handler, "observation");
			// Closes the days observation and its relationship, still inside the
			// hospitalization-required observation.
			HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

	     }

	     //Cleanup the observation block for Hospitalization required
         HL7_Util.outputSaxEndElement(handler, "observation");
         // Closes the hospitalization-required observation and its relationship.
         HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        }

        //Next allow optional (null means omit) reaction none listed/applicable results code flag
        if (mNextReaction.getCriteriaNoneObject().hasValueOrNullFlavor())
        {
        // The none-listed flag is optional, written only when it has a value or a null flavor.
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for none listed/applicable
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C17649", "2.16.840.1.113883.3.989.2.1.1.19", "Other");

        //Output the flag for none listed/applicable
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaNoneObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }

        //Next allow optional (null means omit) reaction medical confirmation results code flag

        if (mNextReaction.getConfirmedByProfessionalObject().hasValueOrNullFlavor())
        {
        // Medical confirmation by a health professional is optional too, with code "24".
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for medical confirmation results
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "24", "2.16.840.1.113883.3.989.2.1.1.19", "medicalConfirmationByHealthProfessional");

        //Output the flag for medical confirmation results
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getConfirmedByProfessionalObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }
        //Finally output the reaction outcome if present
        if (mNextReaction.getOutcomeCodeObject().hasValueOrNullFlavor())
        {
         // The outcome is written with a display name looked up from the outcome code.
         HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

         //Output a code for outcome
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "27", "2.16.840.1.113883.3.989.2.1.1.19", "outcome");

         //Output the value for outcome
         HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", mNextReaction.getOutcomeCode(), "2.16.840.1.113883.3.989.2.1.1.11", "", ICSR_Util.getDisplayNameReactionOutcome(mNextReaction.getOutcomeCode()));
         HL7_Util.outputSaxEndElement(handler, "observation");
         HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }

        //Closeout the reaction block
        HL7_Util.outputSaxEndElement(handler, "observation");
        // Closes the reaction observation and its subjectOf2 after all nested blocks.
        HL7_Util.outputSaxEndElement(handler, mSubjectOf2);


        }

        }

    }

    /**
     * Output the message item - Results of testing pertinent to diagnosis of event
     *
     * @param aPatient ICSR_Patient
     * @throws SAXException
     */
    public void outputMessageItemTestingProcedures(ICSR_Patient aPatient) throws SAXException
    {
        // One organizer for all lab procedures, written only when the count is above zero; null
        // entries are skipped but still counted.
        if(aPatient.getItemRelevantLabProcedureCount() > 0) {
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
            HL7_Util.outputElementMoodClassStart(handler, "organizer", "EVN", "CATEGORY");
            HL7_Util.outputElementCodeCodeSystem(handler, "code", "3", "2.16.840.1.113883.3.989.2.1.1.20", "testsAndProceduresRelevantToTheInvestigation");
            // Local attribute list, reused for each MedDRA-coded test name.
            AttributesImpl mKeyAttrbute = new AttributesImpl();
            String mOutboundRelate2 = "outboundRelationship2";

            // The #number in the reference comments is i+1, the list position, so if the first
            // entry is null the next written test is still labelled #2.
            for(int i=0; i < aPatient.getItemRelevantLabProcedureCount(); i++) {
                ICSR_RelevantLabProcedure mNextTestProc = aPatient.getItemRelevantLabProcedure(i);
                if(mNextTestProc != null) {
                    HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                    HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

                    // A MedDRA code gives a code element with code system, optional version and
                    // display name, and the free test name nested inside as originalText.
                    if(mNextTestProc.getMedDRACode().length() > 0) {
                        mKeyAttrbute.clear();
                        HL7_Util.addSaxAttribute(mKeyAttrbute, "code", mNextTestProc.getMedDRACode());
                        HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystem", "2.16.840.1.113883.6.163");

                        String mMedDRAVersion = mNextTestProc.getMedDRACodeObject().getVersion();
                        if(mMedDRAVersion.length() > 0) {
                            HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystemVersion", mMedDRAVersion);
                        }

                        String mMedDRAName = mNextTestProc.getMedDRACodeObject().getName();
                        if(mMedDRAName.length() > 0) {
                            HL7_Util.addSaxAttribute(mKeyAttrbute, "displayName", mMedDRAName);
                        }

                        HL7_Util.outputSaxStartElementWithAttributes(handler, "code", mKeyAttrbute);

                        outputComment("", "Test Name (MedDRA code) #" + (i+1));

                        if(mNextTestProc.getTestName().length() > 0) {
                            HL7_Util.outputSaxTextElement(handler, "originalText", mNextTestProc.getTestName());
                            outputComment("", "Test Name (free text) #" + (i+1));
                        }

                        HL7_Util.outputSaxEndElement(handler, "code");
                    } else if(mNextTestProc.getTestName().length() > 0) {
                        HL7_Util.outputSaxStartElement(handler, "code");
                        HL7_Util.outputSaxTextElement(handler, "originalText", mNextTestProc.getTestName());
                        HL7_Util.outputSaxEndElement(handler, "code");
                        outputComment("", "Test Name (free text) #" + (i+1));
                    }

                    // The test date goes into the value attribute of effectiveTime.
                    if(mNextTestProc.getTestDateObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputElementValue(handler, "effectiveTime", "value", mNextTestProc.getTestDateObject());
                        outputComment("", "Test Date #" + (i+1));
                    }

                    // The outer test uses the result value's text but the inner one its
                    // value-or-null-flavor. Example: value "5" gives a single IVL_PQ value; no
                    // value with low "1" and high "3" gives a range; a value with only a null
                    // flavor and no bounds writes nothing.
                    if((mNextTestProc.getResultValue().length() > 0)
                       || (mNextTestProc.getResultLowValueObject().hasValueOrNullFlavor())
                       || (mNextTestProc.getResultHighValueObject().hasValueOrNullFlavor())) {

                        if(mNextTestProc.getResultValueObject().hasValueOrNullFlavor()) {
                            HL7_Util.outputValueXSITypeValueUnitRangeBlockSAX(handler, "IVL_PQ", mNextTestProc.getResultValueObject(), null, null);
                        } else if((mNextTestProc.getResultLowValueObject().hasValueOrNullFlavor())
                            || (mNextTestProc.getResultHighValueObject().hasValueOrNullFlavor())) {

                            HL7_Util.outputValueXSITypeValueUnitRangeBlockSAX(handler, "IVL_PQ", null, mNextTestProc.getResultLowValueObject(), mNextTestProc.getResultHighValueObject());
                        }

                        outputComment("", "Test Result (test) #" + (i+1));
                    }

                    // Free-text results are written as a separate ED value after any numeric
                    // result.
                    if(mNextTestProc.getResultText().length() > 0) {
                        HL7_Util.outputValueXSITypeText(handler, "ED", "", mNextTestProc.getResultText());
                        outputComment("", "Test Result (value/qualifier) #" + (i+1));
                    }

                    if(mNextTestProc.getResultCode().length() > 0) {
                        // The result code becomes an interpretationCode under its own code system.
                        HL7_Util.outputElementCodeCodeSystem(handler, "interpretationCode", mNextTestProc.getResultCode(), "2.16.840.1.113883.3.989.2.1.1.12");
                        outputComment("", "Test Result (code) #" + (i+1));
                    }

                    // The normal low value and the normal high value each get their own
                    // referenceRange/observationRange, marked with interpretation code L or H.
                    if(mNextTestProc.getNormalLowValueObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputElementTypeStart(handler, "referenceRange", "REFV");
                        HL7_Util.outputElementMoodClassStart(handler, "observationRange", "EVN.CRT", "OBS");
                        HL7_Util.outputValueXSITypeValueUnit(handler, "PQ", mNextTestProc.getNormalLowValueObject());
                        HL7_Util.outputElementCodeCodeSystem(handler, "interpretationCode", "L", "2.16.840.1.113883.5.83");

                        outputComment("", "Normal Low Value #" + (i+1));

                        HL7_Util.outputSaxEndElement(handler, "observationRange");
                        HL7_Util.outputSaxEndElement(handler, "referenceRange");
                    }

                    if(mNextTestProc.getNormalHighValueObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputElementTypeStart(handler, "referenceRange", "REFV");
                        HL7_Util.outputElementMoodClassStart(handler, "observationRange", "EVN.CRT", "OBS");
                        HL7_Util.outputValueXSITypeValueUnit(handler, "PQ", mNextTestProc.getNormalHighValueObject());
                        HL7_Util.outputElementCodeCodeSystem(handler, "interpretationCode", "H", "2.16.840.1.113883.5.83");

                        outputComment("", "Normal High Value #" + (i+1));

                        HL7_Util.outputSaxEndElement(handler, "observationRange");
                        HL7_Util.outputSaxEndElement(handler, "referenceRange");
                    }

                    // Reporter comments become a PERT observation with the shared comment code
                    // "10" and an ED value.
                    if(mNextTestProc.getReporterComments().length() > 0) {
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "10", "2.16.840.1.113883.3.989.2.1.1.19", "comment");

                        HL7_Util.outputValueXSITypeText(handler, "ED", "", mNextTestProc.getReporterComments());
                        outputComment("", "Comments (free text) #" + (i+1));

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // The more-information flag becomes a REFR observation with a BL value,
                    // written when its text is non-empty.
                    if(mNextTestProc.getMoreInfoStatus().length() > 0) {
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "REFR");
                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "25", "2.16.840.1.113883.3.989.2.1.1.19", "moreInformationAvailable");

                        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextTestProc.getMoreInfoStatusObject());
                        outputComment("", "More Information Available #" + (i+1));

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // Each test closes observation and component; the organizer and its wrapper
                    // close after the loop.
                    HL7_Util.outputSaxEndElement(handler, "observation");
                    HL7_Util.outputSaxEndElement(handler, "component");
                }
            }
            HL7_Util.outputSaxEndElement(handler, "organizer");
            HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
        }
    }


    /**
     * Output the item in the message - Drug Information
     *
     * @param aMessageItem ICSR_Item_CBER
     * @throws SAXException
     */
    public void outputMessageItemDrugInfo(ICSR_Item_CBER aMessageItem) throws SAXException
    {
        // One organizer holds every non-null drug as a component/substanceAdministration; the drug
        // ID written first is what the drug role, causality and reaction matrix blocks refer to.
        if(aMessageItem.getItemDrugCount() > 0) {
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
            HL7_Util.outputElementMoodClassStart(handler, "organizer", "EVN", "CATEGORY");
            // Category code "4" marks the drug information organizer, beside the medical history,
            // drug history and test organizers.
            HL7_Util.outputElementCodeCodeSystem(handler, "code", "4", "2.16.840.1.113883.3.989.2.1.1.20", "drugInformation");


            for(int i=0; i < aMessageItem.getItemDrugCount(); i++) {
                ICSR_Drug_CBER mNextDrug = aMessageItem.getItemDrug(i);
                if(mNextDrug != null) {

                    HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                    HL7_Util.outputElementMoodClassStart(handler, "substanceAdministration", "EVN", "SBADM");

                    // The id has only a root, taken from the drug ID; the matrix lookups below
                    // match on this same string.
                    HL7_Util.outputIDRoot(handler, mNextDrug.getDrugID());


                    // Fixed order of drug children: product and application, reaction intervals,
                    // dosages, then the flags and relationships below.
                    outputItemDrugIdentifierApplication(mNextDrug);
                    // Reaction interval blocks are found by matching this drug's ID against every
                    // reaction matrix entry of the item.
                    outputItemDrugReactionMatrix(aMessageItem, mNextDrug.getDrugID());
                    outputItemDrugDosageInfo(mNextDrug);

                    // The blinded observation appears only when the flag equals "true" ignoring
                    // case, and the flag string itself is written as the BL value.
                    if(mNextDrug.getIsProdBlinded().equalsIgnoreCase("true")) {
                        String mOutboundRelate2 = "outboundRelationship2";
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");
                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "6", "2.16.840.1.113883.3.989.2.1.1.19", "blinded");
                        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextDrug.getIsProdBlinded(), "");

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // Cumulative dose is written as a PQ observation under an
                    // outboundRelationship2 with type SUMM.
                    HL7_Value mCumDoseToReactionNum = mNextDrug.getCumDoseToReactionNumObject();
                    if(mCumDoseToReactionNum.hasValueOrNullFlavor()) {
                        String mOutboundRelate2 = "outboundRelationship2";

                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "SUMM");

                        HL7_Util.outputObservationCodeValueBlockSAX(handler, mCumDoseToReactionNum, "14", "2.16.840.1.113883.3.989.2.1.1.19",
                                                                    "cumulativeDoseToReaction", "PQ");

                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    HL7_Value mGestationPeriod = mNextDrug.getGestationPeriodObject();
                    // Gestation period at exposure is a PERT observation reusing the patient's
                    // gestation period code.
                    if(mGestationPeriod.hasValueOrNullFlavor()) {
                        String mOutboundRelate2 = "outboundRelationship2";

                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");

                        HL7_Util.outputObservationCodeValueBlockSAX(handler, mGestationPeriod, "16", "2.16.840.1.113883.3.989.2.1.1.19",
                                                                    "gestationPeriod", "PQ");

                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // Recurrence on readministration and coded drug info come after the gestation
                    // period and before additional info.
                    outputItemDrugReactionMatrixRecurReadministration(aMessageItem, mNextDrug.getDrugID());
                    outputItemDrugCodedInfo(mNextDrug);

                    // Additional info is written as an ST value, unlike the ED used for most other
                    // free text here.
                    if(mNextDrug.getAdditionalInfo().length() > 0) {
                        String mOutboundRelate2 = "outboundRelationship2";
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "REFR");
                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");
                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "2", "2.16.840.1.113883.3.989.2.1.1.19", "additionalInformation");
                        HL7_Util.outputValueXSITypeText(handler, "ST", "", mNextDrug.getAdditionalInfo());

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // The dose number in series repeats the FLFS pattern from prior vaccinations,
                    // clearing the shared keyAttrbute first.
                    if(mNextDrug.getDoseNumInSeries().length() > 0) {
                        String mOutboundRelate2 = "outboundRelationship2";

                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "FLFS");

                        keyAttrbute.clear();
                        HL7_Util.addSaxAttribute(keyAttrbute, "value", mNextDrug.getDoseNumInSeries());
                        HL7_Util.outputSaxElementWithAttributes(handler, "sequenceNumber", keyAttrbute);

                        HL7_Util.outputElementMoodClassStart(handler, "substanceAdministration", "INT", "SBADM");

                        HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // Indications are written as inboundRelationship elements after all the
                    // outbound ones.
                    outputItemDrugIndicationsForUse(mNextDrug);

                    // The military-site flag becomes a REFR inboundRelationship with a BL value.
                    if(mNextDrug.getFacilityMilitaryStatusObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputElementTypeStart(handler, "inboundRelationship", "REFR");

                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C114865", "2.16.840.1.113883.3.26.1.1",
                                                             "Vaccination at Military Site");

                        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextDrug.getFacilityMilitaryStatusObject());

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
                    }

                    // The action taken gets a display name stored into the drug's object before
                    // being written as the code of an act under a CAUS relationship.
                    if(mNextDrug.getActionTaken().length() > 0) {
                        HL7_Value mActionTaken = mNextDrug.getActionTakenObject();
                        mActionTaken.setName(ICSR_Util.getDisplayNameActionTaken(mActionTaken.getValue()));

                        HL7_Util.outputElementTypeStart(handler, "inboundRelationship", "CAUS");
                        HL7_Util.outputElementMoodClassStart(handler, "act", "EVN", "ACT");

                        HL7_Util.outputCodeCodeCodeSystem(handler, mActionTaken, "2.16.840.1.113883.3.989.2.1.1.15");

                        HL7_Util.outputSaxEndElement(handler, "act");
                        HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
                    }

                    HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
                    // Each drug closes its substanceAdministration and component; the organizer
                    // closes after the loop.
                    HL7_Util.outputSaxEndElement(handler, "component");
                }
            }
            HL7_Util.outputSaxEndElement(handler, "organizer");
            HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
        }
    }

    /**
     * Writes the drug's consumable: per-device lot numbers, then kindOfProduct with codes, name,
     * approval, product types, generic name, substances and devices, then the country obtained.
     * After the consumable closes, one performer is written per device that has an operator.
     */
    public void outputItemDrugIdentifierApplication(ICSR_Drug_CBER aMessageItem) throws SAXException
    {
//          drug/application
            HL7_Util.outputElementTypeStart(handler, "consumable", "CSM");
            // consumable/instanceOfKind is always written for each drug, even when every field
            // inside is empty.
            HL7_Util.outputElementClassStart(handler, "instanceOfKind", "INST");

            // Device entries are used without a null check here; each one whose lot number has a
            // value or a null flavor gets its own productInstanceInstance holding
            // part/partProductInstance/lotNumberText.
            for (int i = 0; i < aMessageItem.getItemDrugDeviceInformationCount(); i++)
            {
                ICSR_DrugDeviceInfo_CBER mNextDevice = aMessageItem.getItemDrugDeviceInformation(i);
                if (mNextDevice.getDeviceLotNumberObject().hasValueOrNullFlavor())
                {
                    HL7_Util.outputElementClassDeterminerStart(handler, "productInstanceInstance", "MMAT", "INSTANCE");
                    HL7_Util.outputSaxStartElement(handler, "part");
                    HL7_Util.outputSaxStartElement(handler, "partProductInstance");
                    HL7_Util.outputSaxTextElementNullFlavor(handler, "lotNumberText", mNextDevice.getDeviceLotNumberObject());
                    HL7_Util.outputSaxEndElement(handler, "partProductInstance");
                    HL7_Util.outputSaxEndElement(handler, "part");
                    

                    // The lot number comment is written inside productInstanceInstance, after the
                    // part element closes.
                    outputComment("", "G.K.12.r.9  Device Lot number");
                    HL7_Util.outputSaxEndElement(handler, "productInstanceInstance");
                }
            }

            // start kindOfProduct
            HL7_Util.outputElementClassDeterminerStart(handler, "kindOfProduct", "MMAT", "KIND");


            // Both product identifiers are checked separately, so a drug with both writes two code
            // elements under the same code system.
            if (aMessageItem.getMPID().length() > 0)
            {
                HL7_Util.outputElementCodeCodeSystem(handler, "code", 
                        aMessageItem.getMPIDObject(), "2.16.840.1.113883.6.69");
            }

            if (aMessageItem.getPhPID().length() > 0)
            {
                HL7_Util.outputElementCodeCodeSystem(handler, "code", 
                        aMessageItem.getPhPIDObject(), "2.16.840.1.113883.6.69");
            }        

            // The product name is written only when its text is non-empty.
            if (aMessageItem.getMedProdName().length() > 0)
            {
                HL7_Util.outputName(handler, aMessageItem.getMedProdNameObject());
            }

            // asManufacturedProduct/subjectOf/approval is always written, holding the
            // authorization number, license holder and authorizing country only when each is
            // present.
            HL7_Util.outputElementClassStart(handler, "asManufacturedProduct", "MANU");
            
            HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
            
            HL7_Util.outputElementMoodClassStart(handler, "approval", "EVN", "CNTRCT");
            
            // license number
            if (aMessageItem.getAuthAppNumObject().hasValueOrNullFlavor())
            {
                // The authorization number becomes an id under its own root, written when it has a
                // value or a null flavor.
                HL7_Util.outputIDExtensionRoot(handler, aMessageItem.getAuthAppNumObject(), "2.16.840.1.113883.3.989.2.1.3.4");
            }

            if (aMessageItem.getNameLicenseHolder().length() > 0)
            {
                // The license holder name sits under holder/role/playingOrganization.
                HL7_Util.outputElementTypeStart(handler, "holder", "HLD");
                HL7_Util.outputElementClassStart(handler, "role", "HLD");
                
                HL7_Util.outputElementClassDeterminerStart(handler, "playingOrganization", "ORG", "INSTANCE");

                HL7_Util.outputName(handler, aMessageItem.getNameLicenseHolderObject());

                HL7_Util.outputSaxEndElement(handler, "playingOrganization");
                HL7_Util.outputSaxEndElement(handler, "role");
                HL7_Util.outputSaxEndElement(handler, "holder");
            }

            if (aMessageItem.getAuthCountryApp().length() > 0)
            {
                HL7_Util.outputElementTypeStart(handler, "author", "AUT");
                HL7_Util.outputElementClassStart(handler, "territorialAuthority", "TERR");
                // The authorizing country sits under author/territorialAuthority/territory and is
                // written from the plain country string.
                HL7_Util.outputElementClassDeterminerStart(handler, "territory", "NAT", "INSTANCE");

                HL7_Util.outputCodeCodeCodeSystem(handler, aMessageItem.getAuthCountryApp(), "1.0.3166.1.2.2");

                HL7_Util.outputSaxEndElement(handler, "territory");
                HL7_Util.outputSaxEndElement(handler, "territorialAuthority");
                HL7_Util.outputSaxEndElement(handler, "author");
            }
            
            HL7_Util.outputSaxEndElement(handler, "approval");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
            
            // The single combination product type gets a display name stored into it and becomes a
            // characteristic under its own subjectOf, inside asManufacturedProduct.
            HL7_Value mCombinationProductType = aMessageItem.getCombinationProductTypeObject();
            
            if (mCombinationProductType.getValue().length() > 0)
            {
                mCombinationProductType.setName(ICSR_Util.getDisplayNameCombinationProductType(mCombinationProductType.getValue()));
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementCodeValueCodeBlockSAX(handler, mCombinationProductType, "characteristic", "C94031", 
                        "2.16.840.1.113883.3.26.1.1", 
                        "Product Type Code", "CE", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }

            HL7_Value mCompoundProductType = aMessageItem.getCompoundProductTypeObject();
            
            // The compound product type uses the same characteristic code and code systems, with
            // its own display name lookup.
            if (mCompoundProductType.getValue().length() > 0)
            {
                mCompoundProductType.setName(ICSR_Util.getDisplayNameCompoundProductType(mCompoundProductType.getValue()));
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementCodeValueCodeBlockSAX(handler, mCompoundProductType, "characteristic", "C94031", 
                        "2.16.840.1.113883.3.26.1.1", 
                        "Product Type Code", "CE", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }            

            
            // asManufacturedProduct closes after the approval and both product type blocks.
            HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");


            // The generic name sits under asEntityWithGeneric/genericMedicine, still inside
            // kindOfProduct.
            if (aMessageItem.getGenericNameObject().hasValueOrNullFlavor())
            {
                HL7_Util.outputElementClassStart(handler, "asEntityWithGeneric", "GRIC");
                HL7_Util.outputElementClassDeterminerStart(handler, "genericMedicine", "MMAT", "KIND");
                    HL7_Util.outputName(handler, aMessageItem.getGenericNameObject());
                HL7_Util.outputSaxEndElement(handler, "genericMedicine");
                HL7_Util.outputSaxEndElement(handler, "asEntityWithGeneric");
            }

            // now output the substances

            outputMessageItemDrugSubstance(aMessageItem);

            // Devices are written after the substances and before kindOfProduct closes, so they
            // become part elements of the product.
            outputMessageItemDeviceInformation(aMessageItem);

            // end kindOfProduct
            HL7_Util.outputSaxEndElement(handler, "kindOfProduct");



            // The country where the drug was obtained becomes a productEvent with a fixed code,
            // holding an addr that contains only the country.
            if (aMessageItem.getCountryObtainedObject().hasValueOrNullFlavor())
            {
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementMoodClassStart(handler, "productEvent", "EVN", "ACT");
                
                HL7_Util.outputElementCodeCodeSystem(handler, 
                        "code", 
                        "1", 
                        "2.16.840.1.113883.3.989.2.1.1.18",
                        "retailSupply");


                HL7_Util.outputElementTypeStart(handler, "performer", "PRF");
                HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                HL7_Util.outputElementClassDeterminerStart(handler, "representedOrganization", "ORG", "INSTANCE");

                HL7_Util.outputSaxStartElement(handler, "addr");
                HL7_Util.outputSaxTextElementNullFlavor(handler, "country", aMessageItem.getCountryObtainedObject());
                HL7_Util.outputSaxEndElement(handler, "addr");

                HL7_Util.outputSaxEndElement(handler, "representedOrganization");
                HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                HL7_Util.outputSaxEndElement(handler, "performer");

                HL7_Util.outputSaxEndElement(handler, "productEvent");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }

            
            // instanceOfKind and consumable close here, after kindOfProduct and the optional
            // productEvent.
            HL7_Util.outputSaxEndElement(handler, "instanceOfKind");
            HL7_Util.outputSaxEndElement(handler, "consumable");
            
            // A second pass over the devices writes, for each operator with a value or a null
            // flavor, a performer/assignedEntity code with a display name looked up from the
            // operator value; these follow the consumable.
            for (int i = 0; i < aMessageItem.getItemDrugDeviceInformationCount(); i++)
            {
                ICSR_DrugDeviceInfo_CBER mNextDevice = aMessageItem.getItemDrugDeviceInformation(i);
                
                if (mNextDevice.getDeviceOperatorObject().hasValueOrNullFlavor())
                {
                    HL7_Util.outputElementTypeStart(handler, "performer", "PRF");
                    HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");


                    HL7_Util.outputElementCodeCodeSystem(handler, "code", 
                        mNextDevice.getDeviceOperator(), 
                        "2.16.840.1.113883.3.989.5.1.2.2.1.1.6",
                        ICSR_Util.getDisplayNameDeviceOperator(mNextDevice.getDeviceOperator()));

                    HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                    HL7_Util.outputSaxEndElement(handler, "performer");
                }
            }

    }
    
    
    /**
     * Writes each non-null combination product type in the list as its own
     * subjectOf/characteristic, storing a display name into each value first.
     */
    public void outputMessageItemDrugCombinationProductTypes(ICSR_Drug aMessageItem) throws SAXException
    {
        for (int i = 0; i < aMessageItem.getItemCombinationProductTypeCount(); i++)
        {
            HL7_Value mNextProductType = aMessageItem.getItemCombinationProductType(i);
            if (mNextProductType != null)
            {
                mNextProductType.setName(ICSR_Util.getDisplayNameCombinationProductType(mNextProductType.getValue()));
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementCodeValueCodeBlockSAX(handler, mNextProductType, "characteristic", "C94031", 
                        "2.16.840.1.113883.3.26.1.1", 
                        "Product Type Code", "CE", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }
        }
    }
    
    /**
     * Same as the combination version above, for the compound product type list, with its own
     * display name lookup.
     */
    public void outputMessageItemDrugCompoundProductTypes(ICSR_Drug aMessageItem) throws SAXException
    {
        for (int i = 0; i < aMessageItem.getItemCompoundProductTypeCount(); i++)
        {
            HL7_Value mNextProductType = aMessageItem.getItemCompoundProductType(i);
            if (mNextProductType != null)
            {
                mNextProductType.setName(ICSR_Util.getDisplayNameCompoundProductType(mNextProductType.getValue()));
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementCodeValueCodeBlockSAX(handler, mNextProductType, "characteristic", "C94031", 
                        "2.16.840.1.113883.3.26.1.1", 
                        "Product Type Code", "CE", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }
        }
    }
    
    /**
     * Each non-null device becomes part/partProduct holding its code, names, manufacturer, usage,
     * malfunction flag and the problem, remedial action and follow-up lists.
     */
    public void outputMessageItemDeviceInformation(ICSR_Drug_CBER aMessageItem) throws SAXException
    {
        for (int i = 0; i < aMessageItem.getItemDrugDeviceInformationCount(); i++)
        {
            ICSR_DrugDeviceInfo_CBER mNextDevice = aMessageItem.getItemDrugDeviceInformation(i);
            if (mNextDevice != null)
            {
                HL7_Util.outputSaxStartElement(handler, "part");
                
                    HL7_Util.outputSaxStartElement(handler, "partProduct");
                    
                        // The device product code is written with a fixed display name argument
                        // rather than a lookup.
                        if (mNextDevice.getDeviceProductCodeObject().hasValueOrNullFlavor())
                        {
                            HL7_Util.outputElementCodeCodeSystem(handler, "code", mNextDevice.getDeviceProductCodeObject(), "2.16.840.1.113883.3.26.1.1",
                                "syringe");
                        }

                        // Brand name and common name are each written as separate name elements
                        // when present.
                        if (mNextDevice.getDeviceBrandNameObject().hasValueOrNullFlavor())
                        {
                            HL7_Util.outputSaxTextElementNullFlavor(handler, "name", mNextDevice.getDeviceBrandNameObject());
                        }
                        
                        if (mNextDevice.getCommonDeviceNameObject().hasValueOrNullFlavor())
                        {
                            HL7_Util.outputSaxTextElementNullFlavor(handler, "name", mNextDevice.getCommonDeviceNameObject());
                        }
                        
                        // asManufacturedProduct always opens for every device, holding the
                        // manufacturer and characteristic blocks that are present.
                        HL7_Util.outputElementClassStart(handler, "asManufacturedProduct", "MANU");
                            
                            // The manufacturer organization is written if there is a name or any
                            // manufacturer address data; inside it the name and each address part
                            // are gated on their own.
                            if (mNextDevice.getManufacturerNameObject().hasValueOrNullFlavor() 
                                    || mNextDevice.containsManufacurerAddressInfo())
                            {
                                HL7_Util.outputElementClassDeterminerStart(handler, "manufacturerOrganization ", "ORG", "INSTANCE");

                                if (mNextDevice.getManufacturerNameObject().hasValueOrNullFlavor())
                                {
                                    HL7_Util.outputName(handler, mNextDevice.getManufacturerNameObject());
                                }
                                if (mNextDevice.containsManufacurerAddressInfo())
                                {
                                    HL7_Util.outputSaxStartElement(handler, "addr");

                                    if (mNextDevice.getManufacturerAddressLine1Object().hasValueOrNullFlavor())
                                    {
                                        HL7_Util.outputSaxTextElementNullFlavor(handler, "streetAddressLine", mNextDevice.getManufacturerAddressLine1Object());
                                    }

                                    if (mNextDevice.getManufacturerCityObject().hasValueOrNullFlavor())
                                    {
                                        HL7_Util.outputSaxTextElementNullFlavor(handler, "city", mNextDevice.getManufacturerCityObject());
                                    }

                                    if (mNextDevice.getManufacturerStateObject().hasValueOrNullFlavor())
                                    {
                                        HL7_Util.outputSaxTextElementNullFlavor(handler, "state", mNextDevice.getManufacturerStateObject());
                                    }

                                    if (mNextDevice.getManufacturerCountryObject().hasValueOrNullFlavor())
                                    {
                                        HL7_Util.outputSaxTextElementNullFlavor(handler, "country", mNextDevice.getManufacturerCountryObject());
                                    }


                                    HL7_Util.outputSaxEndElement(handler, "addr");
                                }

                                // The end tag passes the same string as the start tag, trailing
                                // space included, so start and end stay paired.
                                HL7_Util.outputSaxEndElement(handler,  "manufacturerOrganization ");
                            }

                            
                            // Device usage becomes a characteristic observation whose CE value has
                            // a display name looked up from the usage value.
                            if (mNextDevice.getDeviceUsageObject().hasValueOrNullFlavor())
                            {
                                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");

                                HL7_Util.outputElementMoodClassStart(handler, "characteristic", "EVN", "OBS");

                                    HL7_Util.outputElementCodeCodeSystem(handler, "code", "C54595", "2.16.840.1.113883.3.989.2.1.1.19",
                                        "Device Usage");

                                    HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", 
                                            mNextDevice.getDeviceUsage(), 
                                            "2.16.840.1.113883.3.989.5.1.2.2.1.1.4", "", 
                                            ICSR_Util.getDisplayNameDeviceUsageType(mNextDevice.getDeviceUsage()));
                                    
                                    outputComment("", "Devive Usage G.K.12.r.8");    
                                    
                                HL7_Util.outputSaxEndElement(handler, "characteristic");

                                HL7_Util.outputSaxEndElement(handler, "subjectOf");
                            } 
                            
                            // The malfunction flag becomes a characteristic with a BL value.
                            if (mNextDevice.getMalFunctionObject().hasValueOrNullFlavor())
                            {                                                                
                                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                                    HL7_Util.outputElementMoodClassStart(handler, "characteristic", "EVN", "OBS");
                                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C54026", "2.16.840.1.113883.3.26.1.1", 
                                            "Malfunction");
                                        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextDevice.getMalFunctionObject());
                                    HL7_Util.outputSaxEndElement(handler, "characteristic");
                                HL7_Util.outputSaxEndElement(handler, "subjectOf");
                            }


                            // Each device problem that has a value or a null flavor becomes its
                            // own subjectOf characteristic block; list entries are used without a
                            // null check.
                            for (int j = 0; j < mNextDevice.getItemItemDrugDeviceProblemCount(); j++)
                            {
                                HL7_Value deviceProblem = mNextDevice.getItemDrugDeviceProblem(j);
                                if (deviceProblem.hasValueOrNullFlavor())
                                {
                                   HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                                   HL7_Util.outputElementCodeValueCodeBlockSAX(handler, deviceProblem, "characteristic", "C54451",
                                            "2.16.840.1.113883.3.26.1.1", 
                                            "FDA Device Problem Code Hierarchy", "CE", "2.16.840.1.113883.3.26.1.1");
                                    HL7_Util.outputSaxEndElement(handler, "subjectOf");
                                }
                            }

                            

                            for (int k = 0; k < mNextDevice.getItemDrugRemedialActionCount(); k++)
                            {
                                // Remedial actions store a display name into each value before
                                // writing, and their CE value uses a different code system from
                                // the characteristic code.
                                HL7_Value remidialAction = mNextDevice.getItemDrugRemedialAction(k);
                                if (remidialAction.hasValueOrNullFlavor())
                                {
                                    remidialAction.setName(ICSR_Util.getDisplayNameRemedialAction(remidialAction.getValue()));
                                    HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                                    HL7_Util.outputElementCodeValueCodeBlockSAX(handler, remidialAction, "characteristic", "C54594", "2.16.840.1.113883.3.26.1.1", 
                                            "Type of Remedial Action ICSR Hierarchy", "CE", "2.16.840.1.113883.3.989.5.1.2.2.1.1.4");
                                    HL7_Util.outputSaxEndElement(handler, "subjectOf");
                                }
                            }


                            for (int l = 0; l < mNextDevice.getItemItemDrugFollowUpTypeCount(); l++)
                            {
                                // Follow-up types follow the same pattern as remedial actions,
                                // with their own codes.
                                HL7_Value followUpType = mNextDevice.getItemDrugFollowUpType(l);
                                if (followUpType.hasValueOrNullFlavor())
                                {
                                    followUpType.setName(ICSR_Util.getDisplayNameFollowUpType(followUpType.getValue()));
                                    HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                                    HL7_Util.outputElementCodeValueCodeBlockSAX(handler, followUpType, "characteristic", "C54592", "2.16.840.1.113883.3.26.1.1", 
                                            "Type of Follow Up Report", "CE", "2.16.840.1.113883.3.989.5.1.2.2.1.1.5");
                                    HL7_Util.outputSaxEndElement(handler, "subjectOf");
                                }
                            }

                        HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");

                        
                    HL7_Util.outputSaxEndElement(handler, "partProduct");
                    
                // Each device closes asManufacturedProduct, partProduct and part in reverse order
                // of opening.
                HL7_Util.outputSaxEndElement(handler, "part");
            }
        }
    }

    /**
     * Each non-null substance becomes an ingredient of class ACTI inside kindOfProduct, holding an
     * optional strength quantity and then ingredientSubstance.
     */
    public void outputMessageItemDrugSubstance(ICSR_Drug aMessageItem) throws SAXException
    {
        for (int i = 0; i < aMessageItem.getItemDrugSubstanceStrengthCount(); i++)
        {
            ICSR_DrugSubstanceStrength mNextSubstance = aMessageItem.getItemDrugSubstanceStrength(i);
            if (mNextSubstance != null)
            {
                // start active ingredient
                HL7_Util.outputElementClassStart(handler, "ingredient", "ACTI");

                // Strength is written as a ratio: a strength of 10 mg gives numerator 10 mg and
                // denominator 1 mg, the denominator taking the numerator's unit.
                if (mNextSubstance.getStrengthObject().hasValueOrNullFlavor())
                {
                    HL7_Util.outputSaxStartElement(handler, "quantity");

                    HL7_Util.outputElementValueUnit(handler, "numerator", mNextSubstance.getStrengthObject());
                    HL7_Util.outputElementValueUnit(handler, "denominator", "1", 
                            mNextSubstance.getStrengthObject().getUnit());


                    HL7_Util.outputSaxEndElement(handler, "quantity");
                }

                // ingredient
                HL7_Util.outputElementClassDeterminerStart(handler, "ingredientSubstance", "MMAT", "KIND");

                // The term ID code appears only when present, under its own code system.
                if (mNextSubstance.getTermIDObject().hasValueOrNullFlavor())
                {
                    HL7_Util.outputElementCodeCodeSystem(handler, "code", mNextSubstance.getTermIDObject(), 
                            "2.16.840.1.113883.4.9");
                }            
                // The substance name is written without a presence check.
                HL7_Util.outputName(handler, mNextSubstance.getSubstanceNameObject());

                HL7_Util.outputSaxEndElement(handler, "ingredientSubstance");

                // end active ingredient
                HL7_Util.outputSaxEndElement(handler, "ingredient");
            }
        }
    }

    
    /**
     * For every reaction matrix entry whose drug ID matches aDrugID ignoring case, writes up to
     * two outboundRelationship1 blocks: SAS for the interval from drug start and SAE for the
     * interval from drug end, each pointing to the entry's reaction ID.
     */
    public void outputItemDrugReactionMatrix(ICSR_Item aMessageItem, String aDrugID) throws SAXException
    {
        ICSR_DrugReactionMatrix
            mNextReactionMatrix = null;
            
        String
            mOutboundRelate1 = "outboundRelationship1";                    
        
        for (int i = 0; i < aMessageItem.getItemDrugReactionMatrixCount(); i++)
        {
            mNextReactionMatrix = aMessageItem.getItemDrugReactionMatrix(i);
            
            if (mNextReactionMatrix != null)
            {
                // Drug IDs match ignoring case, so "D1" and "d1" refer to the same drug here.
                if (mNextReactionMatrix.getDrugID().equalsIgnoreCase(aDrugID))
                {
                    
                    // The start interval is written as pauseQuantity only when its text is
                    // non-empty. Example: a start interval of 2 days with no end interval gives
                    // one SAS block.
                    if (mNextReactionMatrix.getIntervalStartTime().length() > 0)
                    {              
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate1, "SAS");


                        HL7_Util.outputElementValueUnit(handler, "pauseQuantity", 
                                mNextReactionMatrix.getIntervalStartTimeObject());


                        HL7_Util.outputElementMoodClassStart(handler, "actReference", "EVN", "OBS");

                        // actReference carries only the reaction ID, linking this interval to the
                        // reaction observation written earlier.
                        HL7_Util.outputIDRoot(handler, mNextReactionMatrix.getReactionID());

                        HL7_Util.outputSaxEndElement(handler, "actReference");


                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate1);
                    }
                         
                    // The end interval block is independent of the start one, so an entry can give
                    // both, either, or neither.
                    if (mNextReactionMatrix.getIntervalEndTime().length() > 0)
                    {              
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate1, "SAE");


                        HL7_Util.outputElementValueUnit(handler, "pauseQuantity", 
                                mNextReactionMatrix.getIntervalEndTimeObject());


                        HL7_Util.outputElementMoodClassStart(handler, "actReference", "EVN", "OBS");

                        HL7_Util.outputIDRoot(handler, mNextReactionMatrix.getReactionID());

                        HL7_Util.outputSaxEndElement(handler, "actReference");


                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate1);
                    }
                }
            }
        }
    }

    /* Member variables */


	/**
	 * Outputs all of an ICSR drug object's ItemDrugDosageInfo
	 * according to the XML CBER schema
	 * @param  aDrugItem the drug object
	 * @throws SAXException for XML processing errors
	 */
	public void outputItemDrugDosageInfo(ICSR_Drug aDrugItem) throws SAXException
	{
		/* Local variables */

		ICSR_DrugDosage mNextDosage;
		// Each non-null dosage becomes an outboundRelationship2 with type COMP holding a
		// substanceAdministration with text, timing, site, route, dose, consumable, facility,
		// health professional and parent route, in that order.
		int mI;
        // Local attribute list reused for the IVL_TS elements, cleared before each use.
        AttributesImpl mKeyAttrbute = new AttributesImpl();
		String mOutboundRelate2 = "outboundRelationship2";

		/* Output substance administration-related info */

		for (mI = 0; mI < aDrugItem.getItemDrugDosageCount(); mI++)
		{
			/* Get the next info */

			mNextDosage = aDrugItem.getItemDrugDosage(mI);
			// Null dosage entries are skipped and leave no element.
			if (mNextDosage != null)
			{
				/* Output this info */

				HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, 
					"COMP");
				HL7_Util.outputElementMoodClassStart(handler, 
					"substanceAdministration", "EVN", "SBADM");

				/* Output the dose text */

				if (mNextDosage.getDoseText().length() > 0)
				{
				    // Dose text becomes a text element when non-empty.
				    HL7_Util.outputSaxTextElement(handler, "text",
					mNextDosage.getDoseText());
				}

				/* Determine which form is appropriate
				 * for the effective time element */

				boolean mIntervalAvail = mNextDosage.getIntervalUnitNumObject().
					hasValueOrNullFlavor();
				// Dates count as present when either the start or the end has a value or a null
				// flavor.
				boolean mDateAvail = mNextDosage.getStartDateTimeObject().
					hasValueOrNullFlavor() || mNextDosage.getEndDateTimeObject().
					hasValueOrNullFlavor();
				boolean mDurationAvail = mNextDosage.getDurationObject().
					hasValueOrNullFlavor();
				// Timing form depends on which parts exist: only an interval gives PIVL_TS with a
				// period, only dates gives IVL_TS with low/high, only a duration gives IVL_TS with
				// width; any mix gives SXPR_TS with one comp per part. Example: interval plus
				// duration gives SXPR_TS holding a PIVL_TS comp then an IVL_TS width comp.
				if (mIntervalAvail || mDateAvail || mDurationAvail)
				{
					if (mIntervalAvail && !mDateAvail && !mDurationAvail)
					{
						/* If Number, Unit, but no Date/Time, Duration, or Duration Unit */

						HL7_Util.outputElementXSITypeStart(handler, 
							"effectiveTime", "PIVL_TS");
						// The interval number and unit go into period.
						HL7_Util.outputElementValueUnit(handler, 
							"period", mNextDosage.getIntervalUnitNumObject());
						HL7_Util.outputSaxEndElement(handler, "effectiveTime");
					}
					else if (mDateAvail && !mIntervalAvail && !mDurationAvail)
					{
						/* If Date/Time and Date Time Zone, but no Number, Unit, Duration, or Duration Unit */

						mKeyAttrbute.clear();
						// The date form sets operator "A" on an IVL_TS effectiveTime, then writes
						// low and high only for the dates that are present.
						HL7_Util.addSaxAttribute(mKeyAttrbute,
					       "xsi:type", "IVL_TS");
						HL7_Util.addSaxAttribute(mKeyAttrbute,
							"operator", "A");
						HL7_Util.outputSaxStartElementWithAttributes(handler,
					       "effectiveTime", mKeyAttrbute);
					    if (mNextDosage.getStartDateTimeObject().hasValueOrNullFlavor())
					    {
						    HL7_Util.outputElementValue(handler, "low", "value",
							    mNextDosage.getStartDateTimeObject());
					    }
					    if (mNextDosage.getEndDateTimeObject().hasValueOrNullFlavor())
					    {
						    HL7_Util.outputElementValue(handler, "high", "value",
							    mNextDosage.getEndDateTimeObject());
					    }
						HL7_Util.outputSaxEndElement(handler, "effectiveTime");
					}
					else if (mDurationAvail && !mDateAvail && 
						!mIntervalAvail)
					{
						/* If Duration and Duration Unit, but no Number, Unit, Date/Time, or Date Time Zone */

						mKeyAttrbute.clear();
						// The duration-only form uses the same IVL_TS attributes, with the
						// duration as width.
						HL7_Util.addSaxAttribute(mKeyAttrbute,
					       "xsi:type", "IVL_TS");
						HL7_Util.addSaxAttribute(mKeyAttrbute,
							"operator", "A");
						HL7_Util.outputSaxStartElementWithAttributes(handler,
					       "effectiveTime", mKeyAttrbute);
						HL7_Util.outputElementValueUnit(handler, "width", 
							mNextDosage.getDurationObject());
						HL7_Util.outputSaxEndElement(handler, "effectiveTime");
					}
					else
					{
						/* Output the set expression */

						HL7_Util.outputElementXSITypeStart(handler, 
							"effectiveTime", "SXPR_TS");

						/* Output number and unit */
						
						if (mNextDosage.getIntervalUnitNumObject().
							hasValueOrNullFlavor())
						{
							// Inside the set expression each part is gated again, so only parts
							// present become comp children.
							HL7_Util.outputElementXSITypeStart(handler, "comp",
								"PIVL_TS");
							HL7_Util.outputElementValueUnit(handler, "period",
								mNextDosage.getIntervalUnitNumObject());
							HL7_Util.outputSaxEndElement(handler, "comp");
						}

						/* Output Date/Time and Date Time Zone */

						if (mNextDosage.getStartDateTimeObject().hasValueOrNullFlavor() ||
							mNextDosage.getEndDateTimeObject().hasValueOrNullFlavor())
						{
							// The dates comp is built like the dates-only form but named comp.
							mKeyAttrbute.clear();
							HL7_Util.addSaxAttribute(mKeyAttrbute,
								"xsi:type", "IVL_TS");
							HL7_Util.addSaxAttribute(mKeyAttrbute,
								"operator", "A");
							HL7_Util.outputSaxStartElementWithAttributes(handler,
								"comp", mKeyAttrbute);
							if (mNextDosage.getStartDateTimeObject().hasValueOrNullFlavor())
							{
								HL7_Util.outputElementValue(handler, "low", "value",
									mNextDosage.getStartDateTimeObject());
							}
							if (mNextDosage.getEndDateTimeObject().hasValueOrNullFlavor())
							{
								HL7_Util.outputElementValue(handler, "high", "value",
									mNextDosage.getEndDateTimeObject());
							}
							HL7_Util.outputSaxEndElement(handler, "comp");
						}

						/* Output Duration and Duration Unit */
						
						if (mNextDosage.getDurationObject().hasValueOrNullFlavor())
						{
							// The duration comp repeats the same IVL_TS attributes with width.
							mKeyAttrbute.clear();
							HL7_Util.addSaxAttribute(mKeyAttrbute,
								"xsi:type", "IVL_TS");
							HL7_Util.addSaxAttribute(mKeyAttrbute,
								"operator", "A");
							HL7_Util.outputSaxStartElementWithAttributes(handler,
								"comp", mKeyAttrbute);
							HL7_Util.outputElementValueUnit(handler, "width", 
								mNextDosage.getDurationObject());
							HL7_Util.outputSaxEndElement(handler, "comp");
						}
						
						/* All done */

						HL7_Util.outputSaxEndElement(handler, "effectiveTime");
					}
				}

				/* Output vaccine approach site for this dosage record */

				if (mNextDosage.getVaccineApproachSite().length() > 0)
				{
					// An approach site with text gets its display name stored into the dosage's
					// object before being written.
					HL7_Value mVaccineApproachSite = mNextDosage.getVaccineApproachSiteObject();
					mVaccineApproachSite.setName(ICSR_Util.getDisplayNameApproachSite(
						mVaccineApproachSite.getValue()));
					HL7_Util.outputElementCodeCodeSystem(handler, "approachSiteCode",
						mVaccineApproachSite, "2.16.840.1.113883.3.26.1.1");
				}

				/* Output admin route for this dosage record */

				HL7_Value mAdminRouteObject = mNextDosage.getAdminRouteObject();
				// Route is handled when it has a value, a null flavor or original text: a null
				// flavor wins, then a value with or without a version, then text alone.
				if (mAdminRouteObject.hasValueOrNullFlavor() || mAdminRouteObject.getText().length() > 0)
				{
					/* If we have null flavor */

					if (mAdminRouteObject.getNullFlavor().length() > 0)
					{
						// A null flavor alone gives a routeCode with just the nullFlavor
						// attribute, ignoring any text.
						HL7_Util.outputSaxElementNullFlavor(handler, 
							"routeCode", mAdminRouteObject.getNullFlavor());
					}
					else if (mAdminRouteObject.getValue().length() > 0)
					{
						/* If we have version specified */

						if (mAdminRouteObject.getVersion().length() > 0)
						{
							/* If we have original text specified */

							if (mAdminRouteObject.getText().length() > 0)
							{
								// With a version and original text, routeCode is opened with the
								// object's own code system and the text nested inside as
								// originalText.
								HL7_Util.outputElementCodeCodeSystemStart(handler, 
									"routeCode", mAdminRouteObject, mAdminRouteObject.getCodeSystem());
								HL7_Util.outputSaxTextElement(handler, 
									"originalText", mAdminRouteObject.getText());
								HL7_Util.outputSaxEndElement(handler, 
									"routeCode");
							}
							else
							{
								HL7_Util.outputElementCodeCodeSystem(handler, 
									"routeCode", mAdminRouteObject, mAdminRouteObject.getCodeSystem());
							}
						}
						else
						{
							// Without a version, the display name is looked up and the fixed
							// version string is stored into the dosage's route object before the
							// fixed code system is used.
							mAdminRouteObject.setName(ICSR_Util.getDisplayNameRouteAdmin(mAdminRouteObject.getValue()));
							mAdminRouteObject.setVersion("20141030");

							/* If we have original text specified */

							if (mAdminRouteObject.getText().length() > 0)
							{
								HL7_Util.outputElementCodeCodeSystemStart(handler, 
									"routeCode", mAdminRouteObject, "2.16.840.1.113883.3.26.1.1");
								HL7_Util.outputSaxTextElement(handler, 
									"originalText", mAdminRouteObject.getText());
								HL7_Util.outputSaxEndElement(handler, 
									"routeCode");
							}
							else
							{
								HL7_Util.outputElementCodeCodeSystem(handler, 
									"routeCode", mAdminRouteObject, "2.16.840.1.113883.3.26.1.1");
							}
						}
					}
					else if (mAdminRouteObject.getText().length() > 0)
					{
						/* If we have orginial text only */

						HL7_Util.outputSaxStartElement(handler, "routeCode");
						// Text alone gives a routeCode with no code attributes, only originalText.
						HL7_Util.outputSaxTextElement(handler, 
							"originalText", mAdminRouteObject.getText());
						HL7_Util.outputSaxEndElement(handler, "routeCode");
					}
				}

				/* Output the dose number for this dosage record */
				
				if (mNextDosage.getDoseNumObject().hasValueOrNullFlavor())
				{
					// The dose number becomes doseQuantity with its value and unit.
					HL7_Util.outputElementValueUnit(handler, 
						"doseQuantity", mNextDosage.getDoseNumObject());
				}

				/* If we have either the lot number, or 
				 * dosage form specified in the drug dosage */

				if (mNextDosage.getBatchNumObject().
					hasValueOrNullFlavor() ||
					mNextDosage.getPharmaFormObject().
					hasValueOrNullFlavor() || 
					mNextDosage.getPharmaFormObject().getText().length() > 0)
				{
					/* Output consumable element */

					HL7_Util.outputElementTypeStart(handler, 
						"consumable", "CSM");
					// A consumable is written when there is a lot number or a dosage form, either
					// coded or as text; it holds productInstanceInstance for the lot and
					// kindOfProduct for the form.
					HL7_Util.outputElementClassStart(handler, 
						"instanceOfKind", "INST");

					/* If we have the Lot/Batch num, then output it */
					
					if (mNextDosage.getBatchNumObject().
						hasValueOrNullFlavor())
					{
						HL7_Util.outputElementClassDeterminerStart(handler, 
							"productInstanceInstance", "MMAT", "INSTANCE");
						HL7_Util.outputSaxTextElementNullFlavor(handler, 
							"lotNumberText", mNextDosage.getBatchNumObject());
						HL7_Util.outputSaxEndElement(handler, 
							"productInstanceInstance");
					}

					/* If the dosage form is specified, then
					 * output the dosage form info */

					HL7_Value mDosageFormObject = mNextDosage.getPharmaFormObject();
					// Dosage form follows the same precedence as the route: null flavor, then
					// value with version, then value with the looked-up name and fixed version
					// stored into the input, then text alone.
					if (mDosageFormObject.hasValueOrNullFlavor() || mDosageFormObject.getText().length() > 0)
					{
						/* Output the kind of product */
						
						HL7_Util.outputElementClassDeterminerStart(handler, 
							"kindOfProduct", "MMAT", "KIND");

						/* If we have null flavor */

						if (mDosageFormObject.getNullFlavor().length() > 0)
						{
							HL7_Util.outputSaxElementNullFlavor(handler, 
								"formCode", mDosageFormObject.getNullFlavor());
						}
						else if (mDosageFormObject.getValue().length() > 0)
						{
							/* If we have version specified */

							if (mDosageFormObject.getVersion().length() > 0)
							{
								if (mDosageFormObject.getText().length() > 0)
								{
									HL7_Util.outputElementCodeCodeSystemStart(handler, 
										"formCode", mDosageFormObject, mDosageFormObject.getCodeSystem());
									HL7_Util.outputSaxTextElement(handler, 
										"originalText", mDosageFormObject.getText());
									HL7_Util.outputSaxEndElement(handler, 
										"formCode");
								}
								else
								{
									HL7_Util.outputElementCodeCodeSystem(handler, 
										"formCode", mDosageFormObject, mDosageFormObject.getCodeSystem());
								}
							}
							else
							{
								// setName and setVersion change the dosage's form object, so a
								// second write of the same dosage finds a version and takes the
								// branch that uses the object's own code system.
								mDosageFormObject.setName(ICSR_Util.getDisplayNameDosageForm(mDosageFormObject.getValue()));
								mDosageFormObject.setVersion("20141030");

								/* If original text available */

								if (mDosageFormObject.getText().length() > 0)
								{
									HL7_Util.outputElementCodeCodeSystemStart(handler, 
										"formCode", mDosageFormObject, "2.16.840.1.113883.3.26.1.1");
									HL7_Util.outputSaxTextElement(handler, 
										"originalText", mDosageFormObject.getText());
									HL7_Util.outputSaxEndElement(handler, 
										"formCode");
								}
								else
								{
									HL7_Util.outputElementCodeCodeSystem(handler, 
										"formCode", mDosageFormObject, "2.16.840.1.113883.3.26.1.1");
								}
							}
						}
						else if (mDosageFormObject.getText().length() > 0)
						{
							/* If we have orginial text only */

							HL7_Util.outputSaxStartElement(handler, "formCode");
							HL7_Util.outputSaxTextElement(handler, 
								"originalText", mDosageFormObject.getText());
							HL7_Util.outputSaxEndElement(handler, "formCode");
						}

						/* End kind of product */

						HL7_Util.outputSaxEndElement(handler, "kindOfProduct");
					}

					/* We're done with this consumable */

					HL7_Util.outputSaxEndElement(handler, "instanceOfKind");
					// The consumable closes after the optional lot and form parts.
					HL7_Util.outputSaxEndElement(handler, "consumable");
				}

				/* If we have facility info for this dosage record */

				HL7_Contact mFacilityInfo = mNextDosage.getFacilityObject();
				// The facility block appears when the facility has address data, an organization,
				// phone, fax or a facility type.
				if (mFacilityInfo.containsAddressInfo() ||
					mFacilityInfo.getOrganizationObject().hasValueOrNullFlavor() ||
					mFacilityInfo.getPhoneObject().hasValueOrNullFlavor() ||
					mFacilityInfo.getFaxObject().hasValueOrNullFlavor() ||
					mNextDosage.getFacilityTypeObject().hasValueOrNullFlavor())
				{
					/* Output performer element */

					HL7_Util.outputElementTypeStart(handler, 
						"performer", "PRF");
					HL7_Util.outputElementClassStart(handler, 
						"assignedEntity", "ASSIGNED");

					/* If we have the facility type */
					
					if (mNextDosage.getFacilityTypeObject().hasValueOrNullFlavor())
					{
						// The facility type becomes the code of assignedEntity with a display name
						// looked up from its value, written before representedOrganization.
						HL7_Util.outputElementCodeCodeSystem(handler, "code",
							mNextDosage.getFacilityTypeObject(), "2.16.840.1.113883.3.26.1.1",
							ICSR_Util.getDisplayNameVaccineFacilityType(mNextDosage.getFacilityTypeObject().getValue()));
					}

					/* Output represented organization */
					
					HL7_Util.outputElementClassDeterminerStart(handler, 
						"representedOrganization", "ORG", "INSTANCE");

					/* If we have the organization text, then output it */
					
					if (mFacilityInfo.getOrganizationObject().hasValueOrNullFlavor())
					{
						// The organization name, telecom and address all go inside
						// representedOrganization.
						HL7_Util.outputName(handler, mFacilityInfo.getOrganizationObject());
					}

					/* If we have some telecom then output it */

					if (mFacilityInfo.getPhoneObject().hasValueOrNullFlavor())
					{
						// Facility phone and fax get their prefixes stored into the input before
						// being written.
						adjustTelecomPrefix(mFacilityInfo.getPhoneObject(), "tel:");
						HL7_Util.outputTelecom(handler,
							mFacilityInfo.getPhoneObject(), true, "tel");
					}
					if (mFacilityInfo.getFaxObject().hasValueOrNullFlavor())
					{
						adjustTelecomPrefix(mFacilityInfo.getFaxObject(), "fax:");
						HL7_Util.outputTelecom(handler,
						    mFacilityInfo.getFaxObject(), true, "fax");
					}

					/* Output the facility address (if present) */
                    
					if (mFacilityInfo.containsAddressInfo())
                    {
						// The facility address uses the seven-part block helper, only when address
						// data exists.
						HL7_Util.outputElementAddressBlock(handler, mFacilityInfo.getAddressLine1Object(), 
							mFacilityInfo.getAddressLine2Object(), mFacilityInfo.getCityObject(), 
							mFacilityInfo.getStateObject(), mFacilityInfo.getCountyObject(), 
							mFacilityInfo.getPostalCodeObject(), mFacilityInfo.getCountryObject());
                    }

					/* End the entire performer block */
					
					HL7_Util.outputSaxEndElement(handler, 
						"representedOrganization");
					HL7_Util.outputSaxEndElement(handler, 
						"assignedEntity");
					HL7_Util.outputSaxEndElement(handler, 
						"performer");
				}

				/* If we have healthcare professional info for this dosage record */

				HL7_Contact mHealthProfInfo = mNextDosage.getHealthProfessionalObject();
				// The health professional block appears when there is name data, a phone or an
				// email, written as author/assignedEntity/assignedPerson.
				if (mHealthProfInfo.containsNameInfo() ||
					mHealthProfInfo.getPhoneObject().hasValueOrNullFlavor() ||
					mHealthProfInfo.getEmailObject().hasValueOrNullFlavor())
				{
					/* Output author element */

					HL7_Util.outputElementTypeStart(handler, 
						"author", "AUT");
					HL7_Util.outputElementClassStart(handler, 
						"assignedEntity", "ASSIGNED");

					/* Output assigned person (individual) */
					
					HL7_Util.outputElementClassDeterminerStart(handler, 
						"assignedPerson", "PSN", "INSTANCE");

					/* If we have the health care professional contact info, then output it */
					
					if (mHealthProfInfo.containsNameInfo())
					{
						HL7_Util.outputElementContactNameBlock(handler, mHealthProfInfo.getPrefixObject(), 
							mHealthProfInfo.getFirstNameObject(), mHealthProfInfo.getMiddleNameObject(), 
							mHealthProfInfo.getLastNameObject());
					}

					/* If we have some telecom then output it */

					if (mHealthProfInfo.getPhoneObject().hasValueOrNullFlavor())
					{
						// Professional phone and email are prefixed in place and written only when
						// present.
						adjustTelecomPrefix(mHealthProfInfo.getPhoneObject(), "tel:");
						HL7_Util.outputTelecom(handler,
							mHealthProfInfo.getPhoneObject(), true, "tel");
					}
					if (mHealthProfInfo.getEmailObject().hasValueOrNullFlavor())
					{
						adjustTelecomPrefix(mHealthProfInfo.getEmailObject(), "mailto:");
						HL7_Util.outputTelecom(handler,
							mHealthProfInfo.getEmailObject(), true, "mailto");
					}

					/* End the entire author block */
					
					HL7_Util.outputSaxEndElement(handler, 
						"assignedPerson");
					HL7_Util.outputSaxEndElement(handler, 
						"assignedEntity");
					HL7_Util.outputSaxEndElement(handler, 
						"author");
				}

				/* Output parent admin route for this dosage record */

				HL7_Value mParentAdminObject = mNextDosage.getParentAdminRouteObject();
				// The parent route becomes a REFR inboundRelationship observation with a fixed
				// code; its value follows the same precedence as the route, but written as a value
				// element.
				if (mParentAdminObject.hasValueOrNullFlavor() || mParentAdminObject.getText().length() > 0)
				{
					/* Output the observation for the parent route of administration */

					HL7_Util.outputElementTypeStart(handler, 
						"inboundRelationship", "REFR");
				    HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

					/* Output the static piece of the observation */

					HL7_Util.outputElementCodeCodeSystem(handler, 
						"code", "28", "2.16.840.1.113883.3.989.2.1.1.19", "parentRouteOfAdministration");

					/* If we have null flavor */

					if (mParentAdminObject.getNullFlavor().length() > 0)
					{
						// A null flavor gives a value element typed CD carrying only the
						// nullFlavor.
						HL7_Util.outputSaxElementXSITypeNullFlavor(handler, 
							"value", "CD", mParentAdminObject.getNullFlavor());
					}
					else if (mParentAdminObject.getValue().length() > 0)
					{
						/* If we have version specified */

						if (mParentAdminObject.getVersion().length() > 0)
						{
							/* If we have original text specified */

							if (mParentAdminObject.getText().length() > 0)
							{
								// With a version, the value uses the object's own code system and
								// version, with original text nested when present.
								HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, 
									"CE", mParentAdminObject.getValue(), mParentAdminObject.getCodeSystem(), 
									mParentAdminObject.getVersion());
								HL7_Util.outputSaxTextElement(handler, 
									"originalText", mParentAdminObject.getText());
								HL7_Util.outputSaxEndElement(handler, 
									"value");
							}
							else
							{
								HL7_Util.outputValueXSITypeCodeCodeSystem(handler, 
									"CE", mParentAdminObject.getValue(), mParentAdminObject.getCodeSystem(), 
									mParentAdminObject.getVersion());
							}
						}
						else
						{
							/* If we have original text specified */

							if (mParentAdminObject.getText().length() > 0)
							{
								// Without a version, the fixed code system and version string are
								// used, and the display name is taken from the object as it
								// already stands, with no lookup here.
								HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, 
									"CE", mParentAdminObject.getValue(), "2.16.840.1.113883.3.26.1.1", 
									"20141030", mParentAdminObject.getName());
								HL7_Util.outputSaxTextElement(handler, 
									"originalText", mParentAdminObject.getText());
								HL7_Util.outputSaxEndElement(handler, 
									"value");
							}
							else
							{
								HL7_Util.outputValueXSITypeCodeCodeSystem(handler, 
									"CE", mParentAdminObject.getValue(), "2.16.840.1.113883.3.26.1.1", 
									"20141030", mParentAdminObject.getName());
							}
						}
					}
					else if (mParentAdminObject.getText().length() > 0)
					{
						// Text alone gives a CE-typed value holding only originalText.
						HL7_Util.outputValueXSITypeStart(handler, "CE");
						HL7_Util.outputSaxTextElement(handler, "originalText", mParentAdminObject.getText());
						HL7_Util.outputSaxEndElement(handler, "value");
					}

					/* End this observation */
		
					HL7_Util.outputSaxEndElement(handler, "observation");
					HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
				}

				/* End this drug dosage record */

				HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
				// Each dosage closes substanceAdministration and its relationship before the next
				// dosage.
				HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
			}
		}
	}

	/**
	 * Outputs all of an CBER message item's
	 * drug reaction matrix Recurrence objects
	 * @param  aMessageItem the CBER message item
	 * @param     aDrugID a specific drug id to search for
	 * @throws SAXException for XML processing errors
	 */
	public void outputItemDrugReactionMatrixRecurReadministration(ICSR_Item aMessageItem,
		String aDrugID) throws SAXException
	{
		/* Local variables */

		int               mI = 0;
		// Scans every reaction matrix entry for each drug, so the work grows with drugs times
		// matrix entries.
		ICSR_DrugReactionMatrix mNextReactionMatrix;
		String mOutboundRelate1 = "outboundRelationship1";
		String mOutboundRelate2 = "outboundRelationship2";

		/* For all reaction matrix instances */

		for (mI = 0; mI < aMessageItem.getItemDrugReactionMatrixCount(); mI++)
		{
			/* Get the next info */

			mNextReactionMatrix = aMessageItem.getItemDrugReactionMatrix(mI);
			// An entry is written only if it is non-null, its drug ID matches ignoring case and
			// its recurrence value is non-empty.
			if (mNextReactionMatrix != null && 
				mNextReactionMatrix.getDrugID().equalsIgnoreCase(aDrugID) &&
				mNextReactionMatrix.getReactionRecurrence().length() > 0)
			{

				/* Output the observation for the reaction recurrance */

				HL7_Util.outputElementTypeStart(handler, 
					mOutboundRelate2, "PERT");
				// Each recurrence is a PERT observation whose CE value has a display name looked
				// up from the recurrence code.
				HL7_Util.outputElementMoodClassStart(handler, "observation", 
					"EVN", "OBS");

				/* Output the static piece of the observation */

				HL7_Util.outputElementCodeCodeSystem(handler, 
					"code", "31", "2.16.840.1.113883.3.989.2.1.1.19", "recurranceOfReaction");

				/* And output the value for the reaction recurrance */

				HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", 
					mNextReactionMatrix.getReactionRecurrence(), 
					"2.16.840.1.113883.3.989.2.1.1.16", "", 
					ICSR_Util.getDisplayNameReactionRecurrance(
					mNextReactionMatrix.getReactionRecurrence()));

				/* Output the reference to the reaction */

				HL7_Util.outputElementTypeStart(handler, 
					mOutboundRelate1, "REFR");
				// The reference to the reaction is nested inside the recurrence observation, as
				// outboundRelationship1 with type REFR.
				HL7_Util.outputElementMoodClassStart(handler, "actReference", 
					"EVN", "OBS");

				/* Output the reaction's id */

				HL7_Util.outputIDRoot(handler, 
					mNextReactionMatrix.getReactionID());

				/* Done with the act reference */

				HL7_Util.outputSaxEndElement(handler, "actReference");
				HL7_Util.outputSaxEndElement(handler, mOutboundRelate1);

				/* Done with this observation */

				HL7_Util.outputSaxEndElement(handler, "observation");
				// Closes the observation and its relationship after the nested reference.
				HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
			}
		}
	}

	/**
	 * Outputs all of an ICSR drug object's Coded Drug Information.
	 * @param     aDrugItem the drug object
	 * @throws SAXException for XML processing errors
	 */
	public void outputItemDrugCodedInfo(ICSR_Drug aDrugItem) throws SAXException
    {
		 /* Local variables */

		HL7_Value mCode;
		String mCodeValue;
		int               mI;
		String mOutboundRelate2 = "outboundRelationship2";

		/* For all coded drug info instances */

		for (mI = 0; mI < aDrugItem.getItemCodedDrugInfoCount(); mI++)
		{
			/* Determine whether or not to output this coded drug info */

			mCode = aDrugItem.getItemCodedDrugInfo(mI);
			// Entries are used without a null check; only entries whose value text is non-empty
			// are written.
			mCodeValue = mCode.getValue();
			if (mCodeValue.length() > 0)
            {
				/* Process this coded drug info */

				HL7_Util.outputElementTypeStart(handler, 
					mOutboundRelate2, "REFR");
				// Each coded entry becomes a REFR observation with a fixed code and a CE value
				// whose display name is looked up from the code value.
				HL7_Util.outputElementMoodClassStart(handler, "observation", 
					"EVN", "OBS");

				/* Output the static piece of the observation */

				HL7_Util.outputElementCodeCodeSystem(handler, 
					"code", "9", "2.16.840.1.113883.3.989.2.1.1.19", "codedDrugInformation");

				/* Output the value for this coded drug info */

				HL7_Util.outputValueXSITypeCodeCodeSystem(handler, 
					"CE", mCodeValue, "2.16.840.1.113883.3.989.2.1.1.17", "", 
							ICSR_Util.getDisplayNameSubAdminAddInfo(mCodeValue));

				/* Done with this observation */

				HL7_Util.outputSaxEndElement(handler, "observation");
				HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
			}
		}
    }

      /**
       * Each non-null indication becomes an RSON inboundRelationship holding an observation with
       * the indication code, an optional value, and a performer marking the source as the
       * reporter.
       */
      public void outputItemDrugIndicationsForUse(ICSR_Drug aDrugItem)
      throws SAXException
      {
          //Indications
          for(int i=0; i<aDrugItem.getItemDrugIndicationForUseCount(); i++)
          {
              ICSR_DrugIndicationForUse mNextIndication = aDrugItem.getItemDrugIndicationForUse(i);
              if(mNextIndication != null)
              {
                  HL7_Util.outputElementTypeStart(handler, "inboundRelationship", "RSON");
                  HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "19", "2.16.840.1.113883.3.989.2.1.1.19", "indication");
                  //*******************************************************************
                  // Indication name MedDRA Code & Text
                  //*******************************************************************
                  if(mNextIndication.getMedDRACodeObject().hasValueOrNullFlavor())
                  {
                      // A MedDRA code gives a CE value with code, code system, version and name,
                      // with the indication text nested as originalText when present.
                      HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler,
                                                                     "CE",
                                                                     mNextIndication.getMedDRACode(),
                                                                     "2.16.840.1.113883.6.163",
                                                                     mNextIndication.getMedDRACodeObject().getVersion(),
                                                                     mNextIndication.getMedDRACodeObject().getName());
                      if(mNextIndication.getIndicationForUseObject().hasValueOrNullFlavor())
                      {
                          HL7_Util.outputSaxTextElementNullFlavor(handler,
                                                              "originalText",
                                                              mNextIndication.getIndicationForUseObject());
                      }
                      HL7_Util.outputSaxEndElement(handler, "value");
                  }
                  else
                  {
                      //*******************************************************************
                      // Indication
                      //*******************************************************************
                      if(mNextIndication.getIndicationForUseObject().hasValueOrNullFlavor())
                      {
                          // Without a MedDRA code, the indication text alone is written inside a
                          // CE value; with neither, the observation has no value.
                          HL7_Util.outputValueXSITypeStart(handler, "CE");
                          HL7_Util.outputSaxTextElementNullFlavor(handler,
                                                              "originalText",
                                                              mNextIndication.getIndicationForUseObject());
                          HL7_Util.outputSaxEndElement(handler, "value");
                      }
                  }
                  //*******************************************************************
                  // Source of Indication
                  //*******************************************************************
                  HL7_Util.outputElementTypeStart(handler, "performer", "PRF");
                  // The performer naming the reporter as the source is written for every
                  // indication, whatever the value branch.
                  HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "3", "2.16.840.1.113883.3.989.2.1.1.21", "sourceReporter");
                  HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                  HL7_Util.outputSaxEndElement(handler, "performer");
                  HL7_Util.outputSaxEndElement(handler, "observation");
                  HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
              }
          }                // Ends for loop for indications
      }

      /**
       * Each non-null drug gets a causalityAssessment component holding its role, plus a second
       * one in the case below; both point back to the drug by ID.
       */
      public void outputMessageItemDrugRole(ICSR_Item_CBER aMessageItem)
      throws SAXException
      {
          for(int i=0; i<aMessageItem.getItemDrugCount(); i++)
          {
              ICSR_Drug_CBER mNextDrug = aMessageItem.getItemDrug(i);
              String drug_code_entry = null;
              String displayName = null;
              //DrugRole Info
              if(mNextDrug != null)
              {
                  // -------------------------------------------------------------------
                  // Drug Role HL7 XML
                  // -------------------------------------------------------------------
                  HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                  HL7_Util.outputElementMoodClassStart(handler, "causalityAssessment", "EVN", "OBS");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "20", "2.16.840.1.113883.3.989.2.1.1.19", "interventionCharacterization");
                  // The role is written as a CE value with a display name looked up from the role
                  // string.
                  HL7_Util.outputValueXSITypeCodeCodeSystem(handler,
                                                            "CE",
                                                            mNextDrug.getDrugRole(),
                                                            "2.16.840.1.113883.3.989.2.1.1.13",
                                                            "",
                                                            ICSR_Util.getDisplayNameDrugRole(mNextDrug.getDrugRole()));
                  // The element name here is subject2, with type SUBJ, holding a
                  // productUseReference whose id is the drug ID.
                  String mSubjectOf2 = "subject2";
                  HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SUBJ");
                  HL7_Util.outputElementMoodClassStart(handler, "productUseReference", "EVN", "SBADM");
                  HL7_Util.outputIDRoot(handler, mNextDrug.getDrugID());
                  HL7_Util.outputSaxEndElement(handler, "productUseReference");
                  HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
                  HL7_Util.outputSaxEndElement(handler, "causalityAssessment");
                  HL7_Util.outputSaxEndElement(handler, "component");
                  //--------------------------------------------------------------------
                  // CBER Only - additional drug role
                  //--------------------------------------------------------------------
                  if((mNextDrug.getDrugRole().equals("4")) &&
                     (mNextDrug.getOtherDrugRole().equals("1")))
                  {
                      HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                      HL7_Util.outputElementMoodClassStart(handler, "causalityAssessment", "EVN", "OBS");
                      HL7_Util.outputElementCodeCodeSystem(handler, "code", "20", "2.16.840.1.113883.3.989.2.1.1.19", "interventionCharacterization");
                      HL7_Util.outputValueXSITypeCodeCodeSystem(handler,
                                                                "CE",
                                                                mNextDrug.getOtherDrugRole(),
                                                                "2.16.840.1.113883.3.989.5.1.2.1.1.8",
                                                                "",
                                                                ICSR_Util.getDisplayNameDrugRole("5"));
                      mSubjectOf2 = "subject2";
                      HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SUBJ");
                      HL7_Util.outputElementMoodClassStart(handler, "productUseReference", "EVN", "SBADM");
                      HL7_Util.outputIDRoot(handler, mNextDrug.getDrugID());
                      HL7_Util.outputSaxEndElement(handler, "productUseReference");
                      HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
                      HL7_Util.outputSaxEndElement(handler, "causalityAssessment");
                      HL7_Util.outputSaxEndElement(handler, "component");
                  }
              }
          }
      }

      /**
       * For every non-null matrix entry and each of its assessments that has a source, method or
       * result, writes one causality component referring to both the reaction and the drug.
       */
      public void outputMessageItemDrugReactionAssessments(ICSR_Item aMessageItem)
      throws SAXException
      {
          for(int i=0; i<aMessageItem.getItemDrugReactionMatrixCount(); i++)
          {
              ICSR_DrugReactionMatrix mNextReactionMatrix = aMessageItem.getItemDrugReactionMatrix(i);
              //Reaction Assessment info
              if(mNextReactionMatrix != null)
              {
                  // Drug and reaction IDs come from the matrix entry, so all its assessments point
                  // to the same pair.
                  String mDrugID = mNextReactionMatrix.getDrugID();
                  String mReactionID = mNextReactionMatrix.getReactionID();
                  for(int j=0; j<mNextReactionMatrix.getItemDrugReactionMatrixAssessmentCount(); j++)
                  {
                      ICSR_DrugReactionMatrixAssessment mNextAssessment = mNextReactionMatrix.getItemDrugReactionMatrixAssessment(j);

                      //*******************************************************************
                      // Output the individual drug + reaction assessment
                      //*******************************************************************
                      if((mNextAssessment != null) &&
                         ((mNextAssessment.getAssessmentSource().length() > 0) ||
                          (mNextAssessment.getAssessmentMethod().length() > 0)  ||
                          (mNextAssessment.getAssessmentResult().length() > 0)
                         )
                        )
                      {
                          HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                          HL7_Util.outputElementMoodClassStart(handler, "causalityAssessment", "EVN", "OBS");
                          HL7_Util.outputElementCodeCodeSystem(handler, "code", "39", "2.16.840.1.113883.3.989.2.1.1.19", "causality");
                          // The result becomes an ST value, the method a methodCode holding only
                          // originalText, and the source an author code holding only originalText;
                          // each is written only when non-empty.
                          if(mNextAssessment.getAssessmentResult().length() > 0)
                          {
                              HL7_Util.outputValueXSITypeText(handler,
                                                              "ST",
                                                              "",
                                                              mNextAssessment.getAssessmentResult());
                          }
                          if(mNextAssessment.getAssessmentMethod().length() > 0)
                          {
                              HL7_Util.outputSaxStartElement(handler, "methodCode");
                              HL7_Util.outputSaxTextElement(handler, "originalText", mNextAssessment.getAssessmentMethod());
                              HL7_Util.outputSaxEndElement(handler, "methodCode");
                          }
                          if(mNextAssessment.getAssessmentSource().length() > 0)
                          {
                              HL7_Util.outputElementTypeStart(handler, "author", "AUT");
                              HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                              HL7_Util.outputSaxStartElement(handler, "code");
                              HL7_Util.outputSaxTextElement(handler, "originalText", mNextAssessment.getAssessmentSource());
                              HL7_Util.outputSaxEndElement(handler, "code");
                              HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                              HL7_Util.outputSaxEndElement(handler, "author");
                          }
                          String mSubjectOf1 = "subject1";
                          // subject1 refers to the reaction and subject2 to the drug, each through
                          // an id with only a root.
                          HL7_Util.outputElementTypeStart(handler, mSubjectOf1, "SUBJ");
                          HL7_Util.outputElementMoodClassStart(handler, "adverseEffectReference", "EVN", "OBS");
                          HL7_Util.outputIDRoot(handler, mReactionID);
                          HL7_Util.outputSaxEndElement(handler, "adverseEffectReference");
                          HL7_Util.outputSaxEndElement(handler, mSubjectOf1);
                          String mSubjectOf2 = "subject2";
                          HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SUBJ");
                          HL7_Util.outputElementMoodClassStart(handler, "productUseReference", "EVN", "SBADM");
                          HL7_Util.outputIDRoot(handler, mDrugID);
                          HL7_Util.outputSaxEndElement(handler, "productUseReference");
                          HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
                          HL7_Util.outputSaxEndElement(handler, "causalityAssessment");
                          HL7_Util.outputSaxEndElement(handler, "component");
                      }
                  }              // End of loop for assessments
              }
          }
      }


      /**
       * Reporter comments, when non-empty, become one component1/observationEvent with the comment
       * code, an ED value, and an author marked as the source reporter.
       */
      public void outputMessageItemReporterComments(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_SummaryInfo mSummaryInfo = aMessageItem.getItemSummaryInfo();
          String mReporterComment = mSummaryInfo.getReporterComment();
          // --------------------------------------------------------------------
          // Comments
          // --------------------------------------------------------------------
          if(mReporterComment.length() > 0)
          {
              String mComponent = "component1";
              //Start Component Class
              HL7_Util.outputElementTypeStart(handler, mComponent, "COMP");
              HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "10", "2.16.840.1.113883.3.989.2.1.1.19", "comment");
              HL7_Util.outputValueXSITypeText(handler, "ED", "", mReporterComment);
              outputComment("H.2","Reporter's Comments");
              HL7_Util.outputElementTypeStart(handler,"author", "AUT");
              HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "3", "2.16.840.1.113883.3.989.2.1.1.21", "sourceReporter");
              HL7_Util.outputSaxEndElement(handler, "assignedEntity");
              HL7_Util.outputSaxEndElement(handler, "author");
              HL7_Util.outputSaxEndElement(handler, "observationEvent");
              HL7_Util.outputSaxEndElement(handler, mComponent);
          }
      }

      /**
       * Each non-null sender diagnosis becomes its own component1 observation, authored by the
       * sender.
       */
      public void outputMessageItemSenderDiagnosis(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_SummaryInfo mSummaryInfo = aMessageItem.getItemSummaryInfo();

          // --------------------------------------------------------------------
          // SenderDiagnosis
          // --------------------------------------------------------------------
          for(int i=0; i<mSummaryInfo.getItemSenderDiagnosisCount(); i++)
          {
              HL7_Value mNextDiagnosis = mSummaryInfo.getItemSenderDiagnosis(i);
              if(mNextDiagnosis != null)
              {
                  String mComponent = "component1";
                  //Start Component Class
                  HL7_Util.outputElementTypeStart(handler, mComponent, "COMP");
                  HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "15", "2.16.840.1.113883.3.989.2.1.1.19", "diagnosis");
                  // The CE value takes its display name from the diagnosis object's text rather
                  // than from its name.
                  HL7_Util.outputValueXSITypeCodeCodeSystem(handler,
                                                            "CE",
                                                            mNextDiagnosis.getValue(),
                                                            "2.16.840.1.113883.6.163",
                                                            mNextDiagnosis.getVersion(),
                                                            mNextDiagnosis.getText());
                  outputComment("H.3.r","Sender's Diagnosis");
                  HL7_Util.outputElementTypeStart(handler,"author", "AUT");
                  HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "1", "2.16.840.1.113883.3.989.2.1.1.21", "sender");
                  HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                  HL7_Util.outputSaxEndElement(handler, "author");
                  HL7_Util.outputSaxEndElement(handler, "observationEvent");
                  HL7_Util.outputSaxEndElement(handler, mComponent);
              }
          }          //for sender diagnosis

      }


      /**
       * Sender comments reuse the comment code and layout of the reporter comments, but the author
       * code marks the sender.
       */
      public void outputMessageItemSenderComments(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_SummaryInfo mSummaryInfo = aMessageItem.getItemSummaryInfo();
          String mSenderComment = mSummaryInfo.getSenderComment();

          // --------------------------------------------------------------------
          // Comments
          // --------------------------------------------------------------------
          if(mSenderComment.length() > 0)
          {
              String mComponent = "component1";
              //Start Component Class
              HL7_Util.outputElementTypeStart(handler, mComponent, "COMP");
              HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "10", "2.16.840.1.113883.3.989.2.1.1.19", "comment");
              HL7_Util.outputValueXSITypeText(handler, "ED", "", mSenderComment);
              outputComment("H.4","Sender's Comments");
              HL7_Util.outputElementTypeStart(handler,"author", "AUT");
              HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "1", "2.16.840.1.113883.3.989.2.1.1.21", "sender");
              HL7_Util.outputSaxEndElement(handler, "assignedEntity");
              HL7_Util.outputSaxEndElement(handler, "author");
              HL7_Util.outputSaxEndElement(handler, "observationEvent");
              HL7_Util.outputSaxEndElement(handler, mComponent);
          }
      }

      /**
       * The additional-documents observation is written for every item; the status string is
       * passed straight as the BL value, even when empty.
       */
      public void outputMessageItemAdditionalDocumentsAvailable(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_Identify mIdentify = aMessageItem.getItemIdentify();
          String mDocsAvail = mIdentify.getDocsAvailableStatus();

          HL7_Util.outputElementTypeStart(handler, "component", "COMP");
          HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
          HL7_Util.outputElementCodeCodeSystem(handler, "code", "1", "2.16.840.1.113883.3.989.2.1.1.19", "additionalDocumentsAvailable");
          HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mDocsAvail, "");
          outputComment("C.1.6.1","Are Additional Documents Available");
          HL7_Util.outputSaxEndElement(handler, "observationEvent");
          HL7_Util.outputSaxEndElement(handler, "component");
      }

      /**
       * The component and its code are always written; the BL value is added only when the
       * indicator has a value or a null flavor.
       */
      public void outputMessageItemCombinationProductReportIndicator(ICSR_Item_CBER aMessageItem)
      throws SAXException
      {
          ICSR_Identify_CBER mIdentify = aMessageItem.getItemIdentify();
          HL7_Value mComboProductIndicator = mIdentify.getComboProductIndicatorObject();

          HL7_Util.outputElementTypeStart(handler, "component", "COMP");
          HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
          HL7_Util.outputElementCodeCodeSystem(handler, "code", "C156384", "2.16.840.1.113883.3.26.1.1", "Combination Product Report Indicator");
          if(mComboProductIndicator.hasValueOrNullFlavor())
          {
              HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mComboProductIndicator);
          }
          HL7_Util.outputSaxEndElement(handler, "observationEvent");
          HL7_Util.outputSaxEndElement(handler, "component");
      }

      /**
       * Written only when the local criteria report type is non-null and non-empty, as a CE value
       * with a looked-up display name.
       */
      public void outputMessageItemLocalCriteriaReportType(ICSR_Item_CBER aMessageItem)
      throws SAXException
      {
          String mLocalCriteriaReportType = aMessageItem.getLocalCriteriaReportType();

          if((mLocalCriteriaReportType != null) &&
             (mLocalCriteriaReportType.length() > 0))
          {
              HL7_Util.outputElementTypeStart(handler, "component", "COMP");
              HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "C54588", "2.16.840.1.113883.3.26.1.1", "localCriteriaReportType");
              String mDisplayName = ICSR_Util.getDisplayNameLocalCriteriaReportType(mLocalCriteriaReportType);
              HL7_Util.outputValueXSITypeCodeCodeSystem(handler,
                                                        "CE",
                                                        mLocalCriteriaReportType,
                                                        "2.16.840.1.113883.3.989.5.1.2.2.1.1.1",
                                                        "",
                                                        mDisplayName);
              HL7_Util.outputSaxEndElement(handler, "observationEvent");
              HL7_Util.outputSaxEndElement(handler, "component");
          }
      }

      /**
       * The expedited-report observation is written for every item; only the value text is passed,
       * so a null flavor on the status object is not carried.
       */
      public void outputMessageItemLocalCriteriaForExpeditedReport(ICSR_Item aMessageItem)
      throws SAXException
      {

          ICSR_Identify mIdentify = aMessageItem.getItemIdentify();
          HL7_Value mLocalCritExpReport = mIdentify.getFulfillCriteraExpReportStatusObject();

          HL7_Util.outputElementTypeStart(handler, "component", "COMP");
          HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
          HL7_Util.outputElementCodeCodeSystem(handler, "code", "23", "2.16.840.1.113883.3.989.2.1.1.19", "localCriteriaForExpedited");
          HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mLocalCritExpReport.getValue(), "");
          outputComment("C.1.7","Does the Case Fullfill the Local Criteria for an Expedited Report?");
          HL7_Util.outputSaxEndElement(handler, "observationEvent");
          HL7_Util.outputSaxEndElement(handler, "component");
      }

      /**
       * Each non-null comment in the list becomes a component observation with its own language
       * passed to the ED value, authored by the reporter.
       */
      public void outputMessageItemNarrativeOtherReporterComments(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_SummaryInfo mSummaryInfo = aMessageItem.getItemSummaryInfo();
          for(int i=0; i<mSummaryInfo.getItemOtherReporterCommentsCount(); i++)
          {
              HL7_Value mNextComment = mSummaryInfo.getItemOtherReporterComments(i);
              if(mNextComment != null)
              {
                  HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                  HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "36", "2.16.840.1.113883.3.989.2.1.1.19", "summaryAndComment");
                  HL7_Util.outputValueXSITypeText(handler, "ED", mNextComment.getLanguage(), mNextComment.getValue());
                  outputComment("H.5.r","Case Summary and reporter's Comments in Native Language");
                  HL7_Util.outputElementTypeStart(handler, "author", "AUT");
                  HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "2", "2.16.840.1.113883.3.989.2.1.1.21", "reporter");
                  HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                  HL7_Util.outputSaxEndElement(handler, "author");
                  HL7_Util.outputSaxEndElement(handler, "observationEvent");
                  HL7_Util.outputSaxEndElement(handler, "component");
              }
          }
      }

      /**
       * The first-sender block is always written as an outboundRelationship with type SPRT holding
       * a controlActEvent whose author code is the first sender type with its looked-up display
       * name.
       */
      public void outputMessageItemFirstSenderOrgType(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_Identify mIdentify = aMessageItem.getItemIdentify();
          String mFirstSenderOrgType = mIdentify.getFirstSenderOfCase();

          HL7_Util.outputElementTypeStart(handler, "outboundRelationship", "SPRT");
          HL7_Util.outputElementMoodClassStart(handler, "relatedInvestigation", "EVN", "INVSTG");
          HL7_Util.outputElementCodeCodeSystem(handler, "code", "1", "2.16.840.1.113883.3.989.2.1.1.22", "initialReport");
          String mSubjectOf2 = "subjectOf2";
          HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SUBJ");
          HL7_Util.outputElementMoodClassStart(handler, "controlActEvent", "EVN", "CACT");
          HL7_Util.outputElementTypeStart(handler, "author", "AUT");
          HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
          String mDisplayName = ICSR_Util.getDisplayNameFirstSender(mFirstSenderOrgType);
          HL7_Util.outputCodeCodeCodeSystem(handler, mFirstSenderOrgType, "2.16.840.1.113883.3.989.2.1.1.3", mDisplayName);
          outputComment("C.1.8.2","First Sender of this Case");
          HL7_Util.outputSaxEndElement(handler, "assignedEntity");
          HL7_Util.outputSaxEndElement(handler, "author");
          HL7_Util.outputSaxEndElement(handler, "controlActEvent");
          HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
          HL7_Util.outputSaxEndElement(handler, "relatedInvestigation");
          HL7_Util.outputSaxEndElement(handler, "outboundRelationship");
      }

	/**
	 * Each non-null linked report becomes an SPRT relationship whose code carries the nullFlavor
	 * "NA" and whose controlActEvent id holds the report number under its own root.
	 */
	public void outputMessageItemLinkedReports( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();

		for( int i = 0; i < mIdentify.getItemLinkedReportsCount(); i++ ) {

			HL7_Value	mNextReport	= mIdentify.getItemLinkedReports( i );
			if( mNextReport != null ) {
				HL7_Util.outputElementTypeStart( handler, "outboundRelationship", "SPRT" );
				HL7_Util.outputElementMoodClassStart( handler, "relatedInvestigation", "EVN", "INVSTG" );
				HL7_Util.outputSaxElementNullFlavor( handler, "code", "NA" );
				String mSubjectOf2="subjectOf2";
				HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
				HL7_Util.outputElementMoodClassStart( handler, "controlActEvent", "EVN", "CACT" );
				HL7_Util.outputIDExtensionRoot( handler, mNextReport.getValue(), "2.16.840.1.113883.3.989.2.1.3.2" );
				outputComment("C.1.10.r", "Identification Number of Report Linked to this Report");
				HL7_Util.outputSaxEndElement( handler, "controlActEvent" );
				HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
				HL7_Util.outputSaxEndElement( handler, "relatedInvestigation" );
				HL7_Util.outputSaxEndElement( handler, "outboundRelationship" );
			}
		}
	}
	
	/**
	 * The primary source is written through the shared single-source writer with the priority flag
	 * set; it must be non-null.
	 */
	public void outputMessageItemPrimarySourceInfo( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_PrimarySource	mPrimarySource	= aMessageItem.getItemPrimarySource();

		ICSR_Reporter	mReporter	= mPrimarySource.getPrimaryContactInfoObject();
		outputMessageItemSingleSourceInfo( mReporter, true );
	}
				
	/**
	 * Every non-null other source uses the same writer without the priority flag, so only the
	 * primary source gets a priority number.
	 */
	public void outputMessageItemOtherSourceInfo( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_PrimarySource	mPrimarySource	= aMessageItem.getItemPrimarySource();

		for( int i = 0; i < mPrimarySource.getItemOtherSourceCount(); i++ ) {
		
			ICSR_Reporter	mNextReporter	= mPrimarySource.getItemOtherSource( i );
			if( mNextReporter != null ) {
				outputMessageItemSingleSourceInfo( mNextReporter, false );
			}
		}
	}
	
	/**
	 * The sender block is always written: a subjectOf1/controlActEvent whose author carries the
	 * sender type, address, telecom, person name, country and organization.
	 */
	public void outputMessageItemSenderInfo( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_Sender	mSender	= aMessageItem.getItemSender();		
		HL7_Contact	mContact	= mSender.getContactInfoObject();
		
		String mSubjectOf1="subjectOf1";
		HL7_Util.outputElementTypeStart( handler, mSubjectOf1, "SUBJ" );
		HL7_Util.outputElementMoodClassStart( handler, "controlActEvent", "EVN", "CACT" );
		HL7_Util.outputElementTypeStart( handler, "author", "AUT" );
		HL7_Util.outputElementClassStart( handler, "assignedEntity", "ASSIGNED" );
		HL7_Util.outputCodeCodeCodeSystem(handler, mSender.getSenderOrgType(),  "2.16.840.1.113883.3.989.2.1.1.7" );
		outputComment( "C.3.1", "Sender Type" );
		
		// Sender address is written only when address data exists; the telecom lines below are
		// prefixed and written without a presence check.
		if( mContact.containsAddressInfo() ) {
			HL7_Util.outputElementAddressBlock( handler, mContact.getAddressLine1Object(), mContact.getAddressLine2Object(),
									mContact.getCityObject(), mContact.getStateObject(), mContact.getCountyObject(),
									mContact.getPostalCodeObject(), mContact.getCountryObject() );
			outputComment( "C.3.4.1 - C.3.4.4", "Sender's Address" );
		}
		
		adjustTelecomPrefix( mContact.getPhoneObject(), "tel:" );
		HL7_Util.outputTelecom( handler, mContact.getPhoneObject(), true, "tel" );
		outputComment( "C.3.4.6", "Sender's Telephone" );

		adjustTelecomPrefix( mContact.getFaxObject(), "fax:" );
		HL7_Util.outputTelecom( handler, mContact.getFaxObject(), true, "fax" );
		outputComment( "C.3.4.7", "Sender's Fax" );
	
		adjustTelecomPrefix( mContact.getEmailObject(), "mailto:" );
		HL7_Util.outputTelecom( handler, mContact.getEmailObject(), true, "mailto" );	
		outputComment( "C.3.4.8", "Sender's Email" );
	
		// assignedPerson is always opened, even when no name data exists; the country block below
		// is written inside it.
		HL7_Util.outputElementClassDeterminerStart( handler, "assignedPerson", "PSN", "INSTANCE" );
		if( mContact.containsNameInfo() ) {
			HL7_Util.outputElementContactNameBlock( handler, mContact.getPrefixObject(), mContact.getFirstNameObject(),
														mContact.getMiddleNameObject(), mContact.getLastNameObject() );
			outputComment( "C.3.3.2 - C.3.3.5", "Sender's Name" );
		}
		
		outputCountryBlock( "asLocatedEntity", "location", mContact.getCountryObject(), "1.0.3166.1.2.2" );
		outputComment( "C.3.4.5", "Sender's Country Code" );
		
		HL7_Util.outputSaxEndElement( handler, "assignedPerson" );
		
		// The organization and department block appears when either one has a value or a null
		// flavor, after assignedPerson has closed.
		if( mContact.getOrganizationObject().hasValueOrNullFlavor() ||
			mContact.getDivisionObject().hasValueOrNullFlavor() ) {
			outputOrganizationNameDepartmentBlock( mContact.getOrganizationObject(), mContact.getDivisionObject() );
			outputComment( "C.3.2 - C.3.3.1", "Sender's Organization and Department" );
		}
			
		HL7_Util.outputSaxEndElement( handler, "assignedEntity" );
		HL7_Util.outputSaxEndElement( handler, "author" );
		HL7_Util.outputSaxEndElement( handler, "controlActEvent" );
		HL7_Util.outputSaxEndElement( handler, mSubjectOf1 );
	}
	
	/**
	 * Each non-null other case identifier becomes its own subjectOf1/controlActEvent whose id
	 * carries the number, the fixed root and the source as assigningAuthorityName.
	 */
	public void outputMessageItemSourceCaseID( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();

		for( int i = 0; i < mIdentify.getItemOtherCaseIdentifiersCount(); i++ ) {
		
			ICSR_IdentifyOtherCase	mNextCaseID	= mIdentify.getItemOtherCaseIdentifiers( i );
			if( mNextCaseID != null ) {
				String	mSubjectOf1="subjectOf1";
				HL7_Util.outputElementTypeStart( handler, mSubjectOf1, "SUBJ" );
				HL7_Util.outputElementMoodClassStart( handler, "controlActEvent", "EVN", "CACT" );
				HL7_Util.outputElementAttributeValueExtensionRoot( handler, "id",
						"assigningAuthorityName", mNextCaseID.getCaseIDSource(), 
						mNextCaseID.getCaseIDNumberObject(), "2.16.840.1.113883.3.989.2.1.3.3");
				
				outputComment( "C.1.9.1.r", "Other Case Identifiers" );
				HL7_Util.outputSaxEndElement( handler, "controlActEvent" );
				HL7_Util.outputSaxEndElement( handler, mSubjectOf1 );
			}
		}
	}
	
	/**
	 * The report type characteristic is always written, with a display name looked up from the
	 * type string.
	 */
	public void outputMessageItemReportType( ICSR_Item aMessageItem ) throws SAXException {
		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();
		String	mReportType	= mIdentify.getReportType();
		String mSubjectOf2="subjectOf2";
		HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
		HL7_Util.outputElementMoodClassStart( handler, "investigationCharacteristic", "EVN", "OBS" );
		HL7_Util.outputElementCodeCodeSystem( handler, "code",  "1", "2.16.840.1.113883.3.989.2.1.1.23", "ICH ReportType");
		outputComment( "C.1.3", "Type of Report" );
		
		String	mDisplayName	= ICSR_Util.getDisplayNameReportType( mReportType );
		HL7_Util.outputValueXSITypeCodeCodeSystem( handler, "CE", mReportType, "2.16.840.1.113883.3.989.2.1.1.2", "", mDisplayName );		
		HL7_Util.outputSaxEndElement( handler, "investigationCharacteristic" );
		HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
	}
	
	/**
	 * Always written: a true status gives the BL value "true"; a false status gives a BL value
	 * carrying the nullFlavor "NI" instead of false.
	 */
	public void outputMessageItemOtherCaseIDAvail( ICSR_Item aMessageItem ) throws SAXException {
		
		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();

		String	mSubjectOf2="subjectOf2";
		HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
		HL7_Util.outputElementMoodClassStart( handler, "investigationCharacteristic", "EVN", "OBS" );
		HL7_Util.outputElementCodeCodeSystem( handler, "code", "2", "2.16.840.1.113883.3.989.2.1.1.23",
																"otherCaseIds" );
		if( mIdentify.getOtherCaseIDsStatus() ) {
			HL7_Util.outputValueXSITypeValueUnit( handler, "BL", "true", "" );
			outputComment( "C.1.9.1", "Other Case Identifiers in previous Submission?" );
		}
		else {
			HL7_Value	mNullValue	= new HL7_Value();
			mNullValue.setNullFlavor( "NI" );
			HL7_Util.outputValueXSITypeValueUnit( handler, "BL", mNullValue );
			outputComment( "C.1.9.1", "Other Case Identifiers in previous Submission?" );
		}
		HL7_Util.outputSaxEndElement( handler, "investigationCharacteristic" );
		HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
	}
	
	/**
	 * Written only when both the nullification/amendment type and its reason are non-empty; a type
	 * without a reason writes nothing.
	 */
	public void outputMessageItemNullAmend( ICSR_Item aMessageItem ) throws SAXException {
		
		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();
		String	mNullAmendType	= mIdentify.getReportNullAmend();
		if( mNullAmendType.length() > 0 ) {
			String	mReason	= mIdentify.getReportNullAmendReason();
			if( mReason.length() > 0 ) {
				String mSubjectOf2="subjectOf2";
				HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
				HL7_Util.outputElementMoodClassStart( handler, "investigationCharacteristic", "EVN", "OBS" );
				HL7_Util.outputElementCodeCodeSystem( handler, "code", "3", "2.16.840.1.113883.3.989.2.1.1.23",
									"Nullification/Amendment Code" );
				// The type is a CE value with a looked-up display name, in the first of two
				// characteristic blocks.
				HL7_Util.outputValueXSITypeCodeCodeSystem( handler, "CE", mNullAmendType,
								"2.16.840.1.113883.3.989.2.1.1.5", "",
								ICSR_Util.getDisplayNameNullificationReport( mNullAmendType ) );
				outputComment( "C.1.11.1", "Report Nullification/Amendment" );
				HL7_Util.outputSaxEndElement( handler, "investigationCharacteristic" );
				HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );

				// The reason goes in a second subjectOf2 block with its own code, as a CE value
				// holding only originalText.
				HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
				HL7_Util.outputElementMoodClassStart( handler, "investigationCharacteristic", "EVN", "OBS" );
				HL7_Util.outputElementCodeCodeSystem( handler, "code", "4", "2.16.840.1.113883.3.989.2.1.1.23",
								"Nullification/Amendment Reason" );
				HL7_Util.outputValueXSITypeStart( handler, "CE" );
				HL7_Util.outputSaxTextElement( handler, "originalText", mReason );
				outputComment( "C.1.11.2", "Reason for Nullification/Amendment" );
				
				HL7_Util.outputSaxEndElement( handler, "value" );
				HL7_Util.outputSaxEndElement( handler, "investigationCharacteristic" );
				HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
			}
		}
	}

	/**
	 * Writes one source as an SPRT outboundRelationship: an optional priority number, then
	 * relatedInvestigation/subjectOf2/controlActEvent/author/assignedEntity with address, telecom,
	 * person, qualification, country and organization.
	 */
	public void outputMessageItemSingleSourceInfo( ICSR_Reporter aReporter, boolean aPriorty ) 
							throws SAXException {

		HL7_Contact	mContact	= aReporter.getContactInfoObject();
		
		HL7_Util.outputElementTypeStart( handler, "outboundRelationship", "SPRT" );

		// priorityNumber "1" is written before relatedInvestigation and only for the primary
		// source.
		if( aPriorty ) {
			HL7_Util.outputElementValue( handler, "priorityNumber", "1" );
			outputComment( "C.2.r.5", "Primary Source for Regulatory Purposes" );
		}
		HL7_Util.outputElementMoodClassStart( handler, "relatedInvestigation", "EVN", "INVSTG" );
		HL7_Util.outputElementCodeCodeSystem( handler, "code", "2", "2.16.840.1.113883.3.989.2.1.1.22", "sourceReport" );
		String mSubjectOf2="subjectOf2";
		HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
		HL7_Util.outputElementMoodClassStart( handler, "controlActEvent", "EVN", "CACT" );
		HL7_Util.outputElementTypeStart( handler, "author", "AUT" );
		HL7_Util.outputElementClassStart( handler, "assignedEntity", "ASSIGNED" );
		

		// Address and each telecom line are written only when present, with prefixes stored into
		// the input first.
		if( mContact.containsAddressInfo() ) {
			HL7_Util.outputElementAddressBlock( handler, mContact.getAddressLine1Object(), mContact.getAddressLine2Object(),
								mContact.getCityObject(), mContact.getStateObject(), mContact.getCountyObject(),
								mContact.getPostalCodeObject(), mContact.getCountryObject() );
			outputComment( "C.2.r.2.3 - C.2.r.2.6", "Reporter's Address" );
		}
		
		if( mContact.getPhoneObject().hasValueOrNullFlavor() ) {
			adjustTelecomPrefix( mContact.getPhoneObject(), "tel:" );
			HL7_Util.outputTelecom( handler, mContact.getPhoneObject(), true, "tel" );
			outputComment( "C.2.r.2.7", "Reporter's Telephone" );
		}
		
		if( mContact.getFaxObject().hasValueOrNullFlavor() ) {
			adjustTelecomPrefix( mContact.getFaxObject(), "fax:" );
			HL7_Util.outputTelecom( handler, mContact.getFaxObject(), true, "fax" );
			outputComment( "", "Reporter's Fax" );
		}
		
		if( mContact.getEmailObject().hasValueOrNullFlavor() ) {
			adjustTelecomPrefix( mContact.getEmailObject(), "mailto:" );
			HL7_Util.outputTelecom( handler, mContact.getEmailObject(), true, "mailto" );
			outputComment( "", "Reporter's Email" );
		}
		
		// assignedPerson always opens, holding the name, qualification and country.
		HL7_Util.outputElementClassDeterminerStart( handler, "assignedPerson", "PSN", "INSTANCE" );
		
		if( mContact.containsNameInfo() ) {
			HL7_Util.outputElementContactNameBlock( handler, mContact.getPrefixObject(), mContact.getFirstNameObject(),
														mContact.getMiddleNameObject(), mContact.getLastNameObject() );
			outputComment( "C.2.r.1.1 - C.2.r.1.4", "Reporter's Name" );
		}

		HL7_Value mReporterQualification	= aReporter.getQualificationObject();
		String QualificationOID ="2.16.840.1.113883.3.989.2.1.1.6";
		// The qualification code system depends on the value: "C16960" or "C42709", ignoring case,
		// switch it to the other OID; any other value keeps the default.
		if ( mReporterQualification.getValue().equalsIgnoreCase("C16960") ||
		    mReporterQualification.getValue().equalsIgnoreCase("C42709")){
			QualificationOID = "2.16.840.1.113883.3.26.1.1";
		}

		// The display name is looked up and stored into the reporter's qualification object, which
		// is the same object passed to the code writer below.
		mReporterQualification.setName(ICSR_Util.getDisplayNameReporterQualification( mReporterQualification.getValue()) );
		HL7_Util.outputElementClassStart( handler, "asQualifiedEntity", "QUAL" );
		HL7_Util.outputCodeCodeCodeSystem( handler, aReporter.getQualificationObject(),
												QualificationOID);
		outputComment( "C.2.r.4", "Reporter's Qualification" );
		HL7_Util.outputSaxEndElement( handler, "asQualifiedEntity" );
		
		// The country block is always written inside assignedPerson, even without a country value.
		outputCountryBlock( "asLocatedEntity", "location", mContact.getCountryObject(), "1.0.3166.1.2.2" );
		outputComment( "C.2.r.3", "Reporter's Country Code" );	
		 
		HL7_Util.outputSaxEndElement( handler, "assignedPerson" );
		
		outputComment( "C.2.r.1.1 - C.2.r.1.4", "Reporter's Name" );
		
		// The organization and department block appears when either one has a value or a null
		// flavor, after assignedPerson closes.
		if( mContact.getOrganizationObject().hasValueOrNullFlavor() ||
				mContact.getDivisionObject().hasValueOrNullFlavor() ) {
				outputOrganizationNameDepartmentBlock( mContact.getOrganizationObject(), mContact.getDivisionObject() );
				outputComment( "C.2.r.2.1 - C.2.r.2.2", "Reporter's Organization and Department" );
			}

		
		// Six end tags close the chain opened at the top, in reverse order.
		HL7_Util.outputSaxEndElement( handler, "assignedEntity" );
		HL7_Util.outputSaxEndElement( handler, "author" );
		HL7_Util.outputSaxEndElement( handler, "controlActEvent" );
		HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
		HL7_Util.outputSaxEndElement( handler, "relatedInvestigation" );
		HL7_Util.outputSaxEndElement( handler, "outboundRelationship" );
	}
	
	/**
	 * Writes a two-level country wrapper, an entity of class LOCE and a place of class COUNTRY,
	 * holding just the country code; element names and the code system come from the caller.
	 */
	private void outputCountryBlock( String aLocationEntityElement, String aLocationElement,
			HL7_Value aCountry, String aOIDValue ) throws SAXException {
		
		HL7_Util.outputElementClassStart( handler, aLocationEntityElement, "LOCE" );
		HL7_Util.outputElementClassDeterminerStart( handler, aLocationElement, "COUNTRY", "INSTANCE" );
		HL7_Util.outputCodeCodeCodeSystem( handler, aCountry, aOIDValue );
		HL7_Util.outputSaxEndElement( handler, aLocationElement );
		HL7_Util.outputSaxEndElement( handler, aLocationEntityElement );
	}
	
	/**
	 * The outer organization and the inner organization are both named representedOrganization, so
	 * the end tags must stay in this order to pair correctly.
	 */
	private void outputOrganizationNameDepartmentBlock( HL7_Value aOrgName, HL7_Value aOrgDept )
						throws SAXException {

		// The department is named in the outer representedOrganization, the
		// organization itself in the one nested under its assignedEntity.
		HL7_Util.outputElementClassDeterminerStart( handler, "representedOrganization", "ORG", "INSTANCE" );
		// The department name is written before the nested assignedEntity, so it belongs to the
		// outer organization.
		HL7_Util.outputName( handler, aOrgDept );
		HL7_Util.outputElementClassStart( handler, "assignedEntity", "ASSIGNED" );
		HL7_Util.outputElementClassDeterminerStart( handler, "representedOrganization", "ORG", "INSTANCE" );
		HL7_Util.outputName( handler, aOrgName );
		HL7_Util.outputSaxEndElement( handler, "representedOrganization" );
		HL7_Util.outputSaxEndElement( handler, "assignedEntity" );
		HL7_Util.outputSaxEndElement( handler, "representedOrganization" );
	}

	/**
	 * Writes a consumable chain holding an optional code and an optional name; drug history passes
	 * an empty identifier and code system when only a name is known.
	 */
	private void outputDrugIdentifierNameBlock( HL7_Value aDrugName, HL7_Value aDrugIdentifier,
				String aCodeSystem ) throws SAXException {

		// consumable / instanceOfKind / kindOfProduct, holding the code and then the name
		HL7_Util.outputElementTypeStart( handler, "consumable", "CSM" );
		HL7_Util.outputElementClassStart( handler, "instanceOfKind", "INST" );
		HL7_Util.outputElementClassDeterminerStart( handler, "kindOfProduct", "MMAT", "KIND" );
		
		// The code is written only when the identifier has text, so an empty identifier skips the
		// code and leaves the name alone.
		if( aDrugIdentifier.getValue().length() > 0 ) {
			HL7_Util.outputElementCodeCodeSystem( handler, "code", aDrugIdentifier, aCodeSystem );
		}
		
		if( aDrugName.hasValueOrNullFlavor() ) {
			HL7_Util.outputName( handler, aDrugName );
		}

		HL7_Util.outputSaxEndElement( handler, "kindOfProduct" );
		HL7_Util.outputSaxEndElement( handler, "instanceOfKind" );
		HL7_Util.outputSaxEndElement( handler, "consumable" );
	}
	
	/**
	 * Stores the prefix into the value itself when the value is non-empty and does not already
	 * start with it; for example, "555-0100" with "tel:" becomes "tel:555-0100", while an empty
	 * value is left as is.
	 */
	private void adjustTelecomPrefix( HL7_Value aTelecomObject, String aTelecomPrefix ) {
		String		mTelecomText	= aTelecomObject.getValue();
		// The startsWith check is case-sensitive, so only the exact lower-case prefix counts as
		// already present.
		if( mTelecomText.length() > 0 && !mTelecomText.startsWith( aTelecomPrefix ) ) {
			mTelecomText	= aTelecomPrefix + mTelecomText;
			aTelecomObject.setValue( mTelecomText );
		}		
	}
	
	/**
	 * Writes nothing when includeCommentStatus is false. Example: ("C.1.2", "Date of Creation")
	 * writes "C.1.2: Date of Creation", while ("", "Patient Phone") writes "Patient Phone".
	 */
	private void outputComment( String aReferenceID, String aReferenceText ) throws SAXException {
		
		// Writes the HL7 reference as an XML comment. ID and text are joined
		// with ": " only when both are non-empty.
		if( includeCommentStatus  ) {
			String		mCommentText	= "";
			
			if( aReferenceID.length() > 0 && aReferenceText.length() > 0 ) {
				mCommentText	= aReferenceID + ": " + aReferenceText;
			}
			else
			{
				// With either part empty the two are concatenated directly, so two empty strings
				// give an empty comment.
				mCommentText	= aReferenceID + aReferenceText;
			}
			// The comment goes through the handler, so it lands at the current position inside
			// whatever element is open.
			HL7_Util.outputSaxComment( handler, mCommentText );
		}
	}
}
