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

public class ICSR_OutputCBERMessage {

   public static final String XML_ATTR_ITS_VER = "ITSVersion";
   public static final String XML_ATTR_SCHEMA_LOC = "xsi:schemaLocation";
   public static final String XML_ATTR_XMLNS = "xmlns";
   public static final String XML_ATTR_XMLNS_MIF = "xmlns:mif";
   public static final String XML_ATTR_XMLNS_XSI = "xmlns:xsi";

   public static final String TEXT_ATTR_ITS_VER = "XML_1.0";
   public static final String TEXT_ATTR_SCHEMA_LOC = "urn:hl7-org:v3 MCCI_IN200100UV01.xsd";
   public static final String TEXT_ATTR_XMLNS = "urn:hl7-org:v3";
   public static final String TEXT_ATTR_XMLNS_MIF = "urn:hl7-org:v3/mif";
   public static final String TEXT_ATTR_XMLNS_XSI = "http://www.w3.org/2001/XMLSchema-instance";

   public static final String NODE_ICSR_ROOT = "MCCI_IN200100UV01";
   public static final String NODE_ICSR_MESSAGE = "PORR_IN049016UV";

   public static final String ICSR_TRIGGER_CODE = "PORR_TE049016UV";
   public static final String RESPONSE_MODE_CODE = "D";
   public static final String PROCESS_CODE = "P";
   public static final String PROCESS_MODE_CODE = "I";
   public static final String ACCEPT_ACK_CODE = "AL";

   public static final String ADVERSE_EVENT_CODE = "PAT_ADV_EVNT";

   public static final String ACTIVE_CODE = "active";

   public static final String NORMAL_VALUE_LOW = "L";
   public static final String NORMAL_VALUE_HIGH = "H";

   public static final String OPERATOR_ADMIN = "A";

   public static final String NODE_PART = "part";
   public static final String NODE_PARTPRODUCT = "partProduct";
   public static final String NODE_PARTPRODUCT_INSTANCE = "partProductInstance";
   public static final String NODE_MFR_ORG = "manufacturerOrganization ";

   private String                fileNameLocation;
   private ICSR_List_CBER           icsrList;
   private boolean               batchMode;
   private boolean               base64Mode;
   private boolean               includeCommentStatus;
   private TransformerHandler    handler;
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

      fileNameLocation = aFileNameLocation;
      icsrList = aICSRList;

   }

   /**
    * Performs the XML file creation operation for the input data
    *
    * @return - true if successful output, false if not for any reason
    */
   public boolean performOutput() {

      // Returns false without any dialog when preconditions fail, and false with a warning dialog
      // when writing throws.
      boolean  mSuccess = false;
      String   mSummaryMessage = "Issue detected when writing VAERS CBER ICSR XML message file.";
      String   mDetailMessage = "";

      // Check the basics of what is needed to write file
      if (fileNameLocation.length() > 0)
         if (icsrList != null)
            if (icsrList.getItemCount() > 0 ) {

               // Success is assumed from here and cleared only by the catch block; an empty file
               // name, a null list or an empty list skips writing entirely and returns false with
               // no message shown.
               mSuccess = true;

               // Read the basic attributes of the input data set and write document
               batchMode = icsrList.getBatchMode();
               base64Mode = icsrList.getBase64Mode();
               includeCommentStatus = icsrList.getIncludeCommentStatus();

               // Attempt to write file
               try {

                  File mOutput = new File(fileNameLocation);
                  // The writer and the transformer are both set to UTF-8 so the bytes match the
                  // declaration written below; closing this writer is what flushes the file, and
                  // it is only closed on the success path.
                  PrintWriter mWriter = new PrintWriter(mOutput, "UTF-8");
                  StreamResult mStreamResult = new StreamResult(mWriter);

                  SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
                  handler = mTransformerFactory.newTransformerHandler();
                  Transformer mTransformer = handler.getTransformer();

                  HL7_Util.setSaxIndent(mTransformer, true, 3);
                  IBF_UtilXML.setSaxEncoding(mTransformer, "UTF-8");
                  handler.setResult(mStreamResult);


                  // ------------------- Output SAX Header  --------------------

                  mTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                  // The transformer is told to omit its own declaration, so this hand-written line
                  // is the only XML declaration; it must be printed before startDocument or it
                  // would land after the root element's output.
                  String xmlDecl = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
                  mWriter.println(xmlDecl);


                  // ------------------- Output SAX Start Document Tag  --------------------


                  keyAttrbute = new AttributesImpl();
                  // The single keyAttrbute instance is reused for every element in the document,
                  // so each use must clear it first or attributes from the previous element would
                  // carry over.
                  handler.startDocument();


                  // ------------------- Output Attributes to Root Node --------------------


                  HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_ITS_VER, TEXT_ATTR_ITS_VER);
                  HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_SCHEMA_LOC, TEXT_ATTR_SCHEMA_LOC);
                  HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_XMLNS, TEXT_ATTR_XMLNS);
                  HL7_Util.addSaxAttribute(keyAttrbute, XML_ATTR_XMLNS_XSI, TEXT_ATTR_XMLNS_XSI);

                  // The root opens with ITS version, schema location, default namespace and xsi
                  // namespace; the mif namespace constant is defined but not added here.
                  HL7_Util.outputSaxStartElementWithAttributes(handler, NODE_ICSR_ROOT, keyAttrbute);

                  // ------------------- Output Message Header for Batch --------------------

                  if (batchMode) {

                     HL7_Util.outputIDExtensionRoot(
                        handler,
                        icsrList.getBatchNumber(),
                        "2.16.840.1.113883.3.989.2.1.3.22"
                        );

                     outputComment("N.1.2", "Batch Number");


                     HL7_Util.outputCreationTimeSAX(handler, icsrList.getBatchTransmissionDate());

                     outputComment("N.1.5", "Date of Message Creation");


                     // Clear before adding the response mode code, since the root attributes are
                     // still held in keyAttrbute at this point.
                     keyAttrbute.clear();
                     HL7_Util.addSaxAttribute(keyAttrbute, "code", RESPONSE_MODE_CODE);

                     HL7_Util.outputSaxElementWithAttributes(handler, "responseModeCode", keyAttrbute);


                     HL7_Util.outputElementExtensionRoot(
                        handler,
                        "interactionId",
                        NODE_ICSR_ROOT,
                        "2.16.840.1.113883.1.6"
                        );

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

                     ICSR_Item_CBER mNextMessageItem = icsrList.getItem(i);

                     outputMessageItemContent(mNextMessageItem);

                  }

                  // ------------------- Output Message Footer for Batch  --------------------

                  if (batchMode) {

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

                  // The root end tag must follow the batch footer so that the receiver and sender
                  // blocks stay inside the root.
                  HL7_Util.outputSaxEndElement(handler, NODE_ICSR_ROOT);

                  // ------------- End of Document, Flush, and Close Output File  ------------

                  handler.endDocument();
                  mWriter.close();

               } catch (Exception aException) {

                  mSuccess = false;

                  // getMessage may return null, in which case the dialog shows the text "null"
                  // after the summary.
                  if (aException != null)
                     mDetailMessage = aException.getMessage();

                  // A modal dialog is shown with no parent component, so this method blocks until
                  // the user dismisses it.
                  JOptionPane.showMessageDialog(null, mSummaryMessage + "\n\n" + mDetailMessage,
                     "Warning Message", JOptionPane.WARNING_MESSAGE);

                  aException.printStackTrace();

               } // end-catch

            } // end-if getItemCount()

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

   // The header must be written directly under the message element, before the control act process
   // opens.
   outputMessageItemHeader(aMessageItem);

   // ----- Write control process element -----

   HL7_Util.outputElementMoodClassStart(
      handler,
      "controlActProcess",
      "EVN",
      "CACT"
      );

   HL7_Util.outputCodeCodeCodeSystem(
      handler,
      ICSR_TRIGGER_CODE,
      "2.16.840.1.113883.1.18"
      );

   outputComment("", "HL7 Trigger Event ID");

      // The message transmission date is reused here as the control act effective time, so it
      // appears both in the header creation time and here.
      HL7_Util.outputEffectiveTimeSAX(handler, aMessageItem.getMessageTransmissionDate());
      outputComment("C.1.2", "Date of Creation");


   // Everything written inside the subject sits within controlActProcess; this call must return
   // with only investigationEvent and subject left open.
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

      HL7_Util.outputIDExtensionRoot(
         handler,
         aMessageItem.getMessageID(),
         "2.16.840.1.113883.3.989.2.1.3.1"
         );

      outputComment("N.2.r.1", "Message Identifier");


      HL7_Util.outputCreationTimeSAX(
         handler,
         aMessageItem.getMessageTransmissionDate()
         );

      outputComment("N.2.r.4", "Date of Message Creation");


      HL7_Util.outputElementExtensionRoot(
         handler,
         "interactionId",
         NODE_ICSR_MESSAGE,
         "2.16.840.1.113883.1.6"
         );

      keyAttrbute.clear();
      HL7_Util.addSaxAttribute(keyAttrbute, "code", PROCESS_CODE);
      HL7_Util.outputSaxElementWithAttributes(handler, "processingCode", keyAttrbute);

      keyAttrbute.clear();
      HL7_Util.addSaxAttribute(keyAttrbute, "code", PROCESS_MODE_CODE);
      HL7_Util.outputSaxElementWithAttributes(handler, "processingModeCode", keyAttrbute);

      keyAttrbute.clear();
      HL7_Util.addSaxAttribute(keyAttrbute, "code", ACCEPT_ACK_CODE);
      HL7_Util.outputSaxElementWithAttributes(handler, "acceptAckCode", keyAttrbute);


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

   // The call order below fixes the element order inside the investigation event; reordering
   // changes the document structure.
   HL7_Util.outputElementTypeStart(handler, "subject", "SUBJ");

   outputMessageItemIdentification(aMessageItem);
   outputMessageItemSenderDocuments(aMessageItem);
   outputMessageItemLiteratureReferences(aMessageItem);

   outputMessageItemEventAssessment(aMessageItem);

   outputMessageItemAdditionalDocumentsAvailable(aMessageItem);
   outputMessageItemLocalCriteriaForExpeditedReport (aMessageItem);
   outputMessageItemCombinationProductReportIndicator(aMessageItem);
   outputMessageItemLocalCriteriaReportType (aMessageItem);
   outputMessageItemNarrativeOtherReporterComments(aMessageItem);
   outputMessageItemFirstSenderOrgType(aMessageItem);

   outputMessageItemLinkedReports(aMessageItem);

   outputMessageItemPrimarySourceInfo(aMessageItem);
   outputMessageItemOtherSourceInfo(aMessageItem);
   outputMessageItemSenderInfo(aMessageItem);

   outputMessageItemSourceCaseID(aMessageItem);
   outputMessageItemReportType(aMessageItem);

   outputMessageItemOtherCaseIDAvail(aMessageItem);
   outputMessageItemNullAmend(aMessageItem);


   // Closes the investigation event opened in outputMessageItemIdentification()
   HL7_Util.outputSaxEndElement(handler, "investigationEvent");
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

   ICSR_Identify     mIdentify = aMessageItem.getItemIdentify();
   ICSR_SummaryInfo  mSummaryInfo = aMessageItem.getItemSummaryInfo();

   // Header for individual item

   HL7_Util.outputElementMoodClassStart(
      handler,
      "investigationEvent",
      "EVN",
      "INVSTG"
      );


   HL7_Util.outputIDExtensionRoot(
      handler,
      mIdentify.getSenderReportID(),
      "2.16.840.1.113883.3.989.2.1.3.1"
      );

   outputComment("C.1.1", "Sender's Safety Report Unique Identifier");


   // If the world wide ID field is empty, then use the sender report ID instead.
   String mWorldWideID = mIdentify.getWorldWideReportID();
   // Assumes getWorldWideReportID never returns null; an empty value falls back to the sender
   // report ID, so both identifiers then carry the same extension.
   if (mWorldWideID.length() == 0)
      mWorldWideID = mIdentify.getSenderReportID();

   HL7_Util.outputIDExtensionRoot(
      handler,
      mWorldWideID,
      "2.16.840.1.113883.3.989.2.1.3.2"
      );

   outputComment("C.1.8.1", "Worldwide Unique Case Identification Number");


   String mCaseNarrativeText = mSummaryInfo.getCaseNarrative();

   // These attributes are cleared again before use, so this pair has no effect on the code element
   // written next.
   keyAttrbute.clear();
   HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");

   HL7_Util.outputCodeCodeCodeSystem(handler, ADVERSE_EVENT_CODE, "2.16.840.1.113883.5.4");


   // Case Narrative

   keyAttrbute.clear();
   HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");

   HL7_Util.outputSaxTextElementWithAttributes(handler, "text", mCaseNarrativeText, keyAttrbute);

   outputComment("H.1", "Case Narrative");

   keyAttrbute.clear();
   HL7_Util.addSaxAttribute(keyAttrbute, "code", ACTIVE_CODE);
   HL7_Util.outputSaxElementWithAttributes(handler, "statusCode", keyAttrbute);


   // Only the low bound of the range is passed; the other positions are given as empty strings.
   HL7_Util.outputEffectiveTimeRangeBlockSAX(
      handler,
      "",
      mIdentify.getReceivedFromSourceDate(),
      "",
      "",
      ""
      );

   outputComment("C.1.4", "Date Report First Received from Source");


   keyAttrbute.clear();
   // The most recent information date is written as-is into the value attribute.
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

   ICSR_Identify mIdentify = aMessageItem.getItemIdentify();

   // Null entries in the sender document list are skipped, and their comment is skipped with them.
   for (int i = 0; i < mIdentify.getItemSenderDocumentCount(); i++) {

      HL7_File mNextFile = mIdentify.getItemSenderDocument(i);

      if (mNextFile != null) {

         HL7_Util.outputReferenceBlockSAX(
            handler,
            "DOC",
            "EVN",
            "1",
            "2.16.840.1.113883.3.989.2.1.1.27",
            "documentsHeldBySender",
            mNextFile
            );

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

   // Null literature references are skipped along with their comment; non-null ones are written in
   // list order.
   for (int i = 0; i < aMessageItem.getItemLiteratureReferenceCount(); i++) {

      HL7_File mNextFile = aMessageItem.getItemLiteratureReference(i);

      if (mNextFile != null) {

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

   // component and adverseEventAssessment are opened here and closed at the end of this method, so
   // every call between must leave its own elements balanced.
   HL7_Util.outputElementTypeStart(handler, "component", "COMP");

   HL7_Util.outputElementMoodClassStart(
      handler,
      "adverseEventAssessment",
      "EVN",
      "INVSTG"
      );


   // The patient block comes first, then drugs and their reaction assessments, then the comments
   // and diagnosis; the called methods rely on this nesting position.
   outputMessageItemPatientPrimaryRole(aMessageItem);

   outputMessageItemDrugRole(aMessageItem);

   outputMessageItemDrugReactionAssessments(aMessageItem);

   
   outputMessageItemReporterComments(aMessageItem);
   outputMessageItemSenderDiagnosis(aMessageItem);
   outputMessageItemSenderComments(aMessageItem);

   HL7_Util.outputSaxEndElement(handler, "adverseEventAssessment");

   HL7_Util.outputSaxEndElement(handler, "component");
   
   } // end method outputMessageItemEventAssessment()

} // end class ICSR_OutputCBERMessage
