/*
 * Builds an XML adverse-event safety report in the "ichicsr" layout from the first item of an
 * ICSR_List and writes it to a file. performOutput creates a DOM Document and sets the shared
 * document, rootElement and icsrItem fields. It then calls outputMessageHeader and
 * outputSafetyReport, which descend through the reporter, sender, receiver and patient helpers,
 * and the patient helper in turn writes history, death, reaction, test, drug and narrative
 * children. Every leaf goes through outputElement, which trims the text and drops empty values, so
 * absent data yields absent elements. The order of the helper calls fixes the element order in the
 * file, and the finished DOM is serialized with an indenting Transformer.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ICSR_OutputE2BMMessage {
  
  /**
   * Name of the document element; every other element written by this class is nested beneath it.
   */
  private static final String NODE_ROOT = "ichicsr";
  
  /**
   * Element names for the message header block written by outputMessageHeader; its values come
   * partly from the item and list and partly from the DATA_ constants below.
   */
  private static final String NODE_MSG = "ichicsrmessageheader";
  private static final String NODE_MSG_TYPE = "messagetype";
  private static final String NODE_MSG_FORMAT_VER = "messageformatversion";
  private static final String NODE_MSG_FORMAT_REL = "messageformatrelease";
  private static final String NODE_MSG_NUMBER = "messagenumb";
  private static final String NODE_MSG_SENDER_ID = "messagesenderidentifier";
  private static final String NODE_MSG_RECEIVER_ID = "messagereceiveridentifier";
  private static final String NODE_MSG_FORMAT_DATE = "messagedateformat";
  private static final String NODE_MSG_DATE = "messagedate";

  /**
   * Element names for the safetyreport block. The seriousness elements hold strings produced by
   * convertBooleanNumeric, and each date name is paired with a date-format name that is written
   * only when the date is non-empty.
   */
  private static final String NODE_SAFETY_REPORT = "safetyreport";
  private static final String NODE_SAFETY_REPORT_ID = "safetyreportid";
  private static final String NODE_SAFETY_REPORT_COUNTRY = "occurcountry";                          //Country Occurred
  private static final String NODE_SAFETY_REPORT_TRANSMIT_DATE_FORMAT = "transmissiondateformat";
  private static final String NODE_SAFETY_REPORT_TRANSMIT_DATE = "transmissiondate";
  private static final String NODE_SAFETY_REPORT_TYPE = "reporttype";
  private static final String NODE_SAFETY_REPORT_SERIOUS = "serious";
  private static final String NODE_SAFETY_REPORT_SERIOUS_DEATH = "seriousnessdeath";
  private static final String NODE_SAFETY_REPORT_SERIOUS_LIFE_THREAT = "seriousnesslifethreatening";
  private static final String NODE_SAFETY_REPORT_SERIOUS_HOSPITAL = "seriousnesshospitalization";
  private static final String NODE_SAFETY_REPORT_SERIOUS_DISABLING = "seriousnessdisabling";
  private static final String NODE_SAFETY_REPORT_SERIOUS_CONGENITAL = "seriousnesscongenitalanomali";
  private static final String NODE_SAFETY_REPORT_SERIOUS_OTHER = "seriousnessother";
  private static final String NODE_SAFETY_REPORT_RECEIVED_DATE_FORMAT = "receivedateformat";
  private static final String NODE_SAFETY_REPORT_RECEIVED_DATE = "receivedate";
  private static final String NODE_SAFETY_REPORT_RECEIPT_DATE_FORMAT = "receiptdateformat";
  private static final String NODE_SAFETY_REPORT_RECEIPT_DATE = "receiptdate";
  private static final String NODE_SAFETY_REPORT_EXPEDITED = "fulfillexpeditecriteria";
  private static final String NODE_SAFETY_REPORT_COMPANY_NUMBER = "companynumb";

  /**
   * Element names for the children of each reporter group written by outputReporter.
   */
  private static final String NODE_REPORTER = "primarysource";
  private static final String NODE_REPORTER_ORG = "reporterorganization";
  private static final String NODE_REPORTER_DEPT = "reporterdepartment";
  private static final String NODE_REPORTER_TITLE_NAME = "reportertitle";
  private static final String NODE_REPORTER_GIVEN_NAME = "reportergivename";
  private static final String NODE_REPORTER_MIDDLE_NAME = "reportermiddlename";
  private static final String NODE_REPORTER_FAMILY_NAME = "reporterfamilyname";
  private static final String NODE_REPORTER_STREET = "reporterstreet";
  private static final String NODE_REPORTER_CITY = "reportercity";
  private static final String NODE_REPORTER_STATE = "reporterstate";
  private static final String NODE_REPORTER_POSTALCODE = "reporterpostcode";
  private static final String NODE_REPORTER_COUNTRY = "reportercountry";
  private static final String NODE_REPORTER_QUAL = "qualification";
  
  /**
   * NODE_SOURCE names the group element that outputReporter creates for each reporter.
   */
  private static final String NODE_SOURCE = "primarysource";
  private static final String NODE_SOURCE_REF_LIT = "literaturereference";
  private static final String NODE_SOURCE_STUDY_NAME = "studyname";
  private static final String NODE_SOURCE_STUDY_NUMBER = "sponsorstudynumb";
  private static final String NODE_SOURCE_STUDY_TYPE = "observestudytype";
  
  /**
   * Element names for the sender block; the three phone elements receive parts split out of one
   * phone string by the getSimplePhone helpers.
   */
  private static final String NODE_SENDER = "sender";
  private static final String NODE_SENDER_TYPE = "sendertype";
  private static final String NODE_SENDER_ORG = "senderorganization";
  private static final String NODE_SENDER_DEPT = "senderdepartment";
  private static final String NODE_SENDER_TITLE_NAME = "sendertitle";
  private static final String NODE_SENDER_GIVEN_NAME = "sendergivename";
  private static final String NODE_SENDER_MIDDLE_NAME = "sendermiddlename";
  private static final String NODE_SENDER_FAMILY_NAME = "senderfamilyname";
  private static final String NODE_SENDER_STREET = "senderstreetaddress";
  private static final String NODE_SENDER_CITY = "sendercity";
  private static final String NODE_SENDER_STATE = "senderstate";
  private static final String NODE_SENDER_POSTALCODE = "senderpostcode";
  private static final String NODE_SENDER_COUNTRY = "sendercountrycode";
  private static final String NODE_SENDER_PHONE = "sendertel";
  private static final String NODE_SENDER_PHONE_EXT = "sendertelextension";
  private static final String NODE_SENDER_PHONE_COUNTRY = "sendertelcountrycode";
  private static final String NODE_SENDER_EMAIL = "senderemailaddress";
  
  /**
   * Element names for the receiver block, which outputReceiver always fills from the fixed
   * DATA_RECEIVER_ values and never from the item.
   */
  private static final String NODE_RECEIVER = "receiver";
  private static final String NODE_RECEIVER_TYPE = "receivertype";
  private static final String NODE_RECEIVER_ORG = "receiverorganization";
  private static final String NODE_RECEIVER_DEPT = "receiverdepartment";
  private static final String NODE_RECEIVER_GIVEN_NAME = "receivergivename";
  private static final String NODE_RECEIVER_STREET = "receiverstreetaddress";
  private static final String NODE_RECEIVER_CITY = "receivercity";
  private static final String NODE_RECEIVER_STATE = "receiverstate";
  private static final String NODE_RECEIVER_POSTALCODE = "receiverpostcode";
  private static final String NODE_RECEIVER_COUNTRY = "receivercountrycode";
  private static final String NODE_RECEIVER_EMAIL = "receiveremailaddress";
  
  /**
   * Element names for the patient block and its simple fields.
   */
  private static final String NODE_PATIENT = "patient";
  private static final String NODE_PATIENT_ID = "patientinitial";
  private static final String NODE_PATIENT_BIRTH_DATE_FORMAT = "patientbirthdateformat";
  private static final String NODE_PATIENT_BIRTH_DATE = "patientbirthdate";
  private static final String NODE_PATIENT_EVENT_AGE_VALUE = "patientonsetage";
  private static final String NODE_PATIENT_EVENT_AGE_UNIT = "patientonsetageunit";
  private static final String NODE_PATIENT_AGE_GROUP = "patientagegroup";
  private static final String NODE_PATIENT_WEIGHT = "patientweight";
  private static final String NODE_PATIENT_SEX = "patientsex";
  private static final String NODE_PATIENT_HISTORY_TEXT = "patientmedicalhistorytext";
  private static final String NODE_PATIENT_RESULT_TEST_TEXT = "resultstestsprocedures";
  private static final String NODE_PATIENT_DEATH = "patientdeath";
  private static final String NODE_PATIENT_DEATH_DATE_FORMAT = "patientdeathdateformat";
  private static final String NODE_PATIENT_DEATH_DATE = "patientdeathdate";

  /**
   * Element names for each structured medical history entry.
   */
  private static final String NODE_HISTORY = "medicalhistoryepisode";
  private static final String NODE_HISTORY_EPISODE_TEXT = "patientepisodename";
  private static final String NODE_HISTORY_START_DATE_FORMAT = "patientmedicalstartdateformat";
  private static final String NODE_HISTORY_START_DATE = "patientmedicalstartdate";
  private static final String NODE_HISTORY_CONTINUE_STATUS = "patientmedicalcontinue";
  private static final String NODE_HISTORY_END_DATE_FORMAT = "patientmedicalenddateformat";
  private static final String NODE_HISTORY_END_DATE = "patientmedicalenddate";

  /**
   * Element names for each reaction entry.
   */
  private static final String NODE_REACTION = "reaction";
  private static final String NODE_REACTION_TERMS = "reactionmeddrallt";
  private static final String NODE_REACTION_START_DATE_FORMAT = "reactionstartdateformat";
  private static final String NODE_REACTION_START_DATE = "reactionstartdate";
  private static final String NODE_REACTION_OUTCOME = "reactionoutcome";

  /**
   * Element names for each lab test entry.
   */
  private static final String NODE_TEST = "test";
  private static final String NODE_TEST_DATE_FORMAT = "testdateformat";
  private static final String NODE_TEST_DATE = "testdate";
  private static final String NODE_TEST_NAME = "testname";
  private static final String NODE_TEST_RESULT = "testresult";
  private static final String NODE_TEST_UNIT = "testunit";
  private static final String NODE_TEST_LOW_RANGE = "lowtestrange";
  private static final String NODE_TEST_HIGH_RANGE = "hightestrange";
  private static final String NODE_TEST_MORE_INFO = "moreinformation";

  /**
   * Element names for each drug entry. Dosage and indication fields are read only from the drug's
   * first dosage record and first indication record.
   */
  private static final String NODE_DRUG = "drug";
  private static final String NODE_DRUG_ROLE = "drugcharacterization";
  private static final String NODE_DRUG_NAME = "medicinalproduct";
  private static final String NODE_DRUG_COUNTRY_OBTAINED = "obtaindrugcountry";
  private static final String NODE_DRUG_LOT_NUMBER = "drugbatchnumb";
  private static final String NODE_DRUG_APPLICATION_NUMBER = "drugauthorizationnumb";
  private static final String NODE_DRUG_APPLICANT = "drugauthorizationholder";
  private static final String NODE_DRUG_DOSE_VALUE = "drugstructuredosagenumb";
  private static final String NODE_DRUG_DOSE_UNIT = "drugstructuredosageunit";
  private static final String NODE_DRUG_DOES_SEPARATED = "drugseparatedosagenumb";
  private static final String NODE_DRUG_FREQ_USED_VALUE = "drugintervaldosageunitnumb";
  private static final String NODE_DRUG_FREQ_USED_UNIT = "drugintervaldosagedefinition";
  private static final String NODE_DRUG_DOSAGE_FORM = "drugdosageform";
  private static final String NODE_DRUG_ADMIN_ROUTE = "drugadministrationroute";
  private static final String NODE_DRUG_INDICATION_USE = "drugindication";
  private static final String NODE_DRUG_THERAPY_START_DATE_FORMAT = "drugstartdateformat";
  private static final String NODE_DRUG_THERAPY_START_DATE = "drugstartdate";
  private static final String NODE_DRUG_THERAPY_END_DATE_FORMAT = "drugenddateformat";
  private static final String NODE_DRUG_THERAPY_END_DATE = "drugenddate";
  private static final String NODE_DRUG_DURATION_VALUE = "drugtreatmentduration";
  private static final String NODE_DRUG_DURATION_UNIT = "drugtreatmentdurationunit";
  private static final String NODE_DRUG_ACTION_TAKEN = "actiondrug";
  private static final String NODE_DRUG_RECUR_READMIN = "drugrecurreadministration";
  private static final String NODE_DRUG_ADDITIONAL_INFO = "drugadditional";
  private static final String NODE_DRUG_INGREDIENT = "activesubstance";
  private static final String NODE_DRUG_INGREDIENT_NAME = "activesubstancename";

  /**
   * Element names for the case narrative block.
   */
  private static final String NODE_SUMMARY = "summary";
  private static final String NODE_SUMMARY_CASE = "narrativeincludeclinical";

  /**
   * Fixed text written into the message header.
   */
  private static final String DATA_MSG_ICHICSR = "ichicsr";
  private static final String DATA_MSG_FORMAT_VER = "2.1";
  private static final String DATA_MSG_FORMAT_REL = "2.0";
  private static final String DATA_MSG_RECEIVER_ID = "ZZFDA";
  /**
   * Date-format codes written just before a date element. The short code accompanies every report,
   * patient, history, reaction, test and drug date, and the long code is used only for the header
   * message date.
   */
  private static final String DATA_FORMAT_DATE_SHORT = "102";
  private static final String DATA_FORMAT_DATE_LONG = "204";
  private static final String DATA_SERIOUS_FLAG_TRUE = "1";
  private static final String DATA_SERIOUS_FLAG_FALSE = "2";
  
  /**
   * Fixed receiver details written unchanged into every output file by outputReceiver.
   */
  private static final String DATA_RECEIVER_TYPE = "2";
  private static final String DATA_RECEIVER_ORG = "FDA";
  private static final String DATA_RECEIVER_DEPT = "Office of Surveillance and Epidemiology";
  private static final String DATA_RECEIVER_GIVEN_NAME = "FAERS";
  private static final String DATA_RECEIVER_STREET = "10903 New Hampshire Avenue";
  private static final String DATA_RECEIVER_CITY = "Silver Spring";
  private static final String DATA_RECEIVER_STATE = "MD";
  private static final String DATA_RECEIVER_POSTALCODE = "20993";
  private static final String DATA_RECEIVER_COUNTRY = "US";
  private static final String DATA_RECEIVER_EMAIL = "FAERSESUB@fda.hhs.gov";

  /**
   * Directory and file name are joined by plain string concatenation, so fileLocation needs a
   * trailing separator for the file to land inside that directory.
   */
  private String fileLocation;
  private String fileName;

  /**
   * performOutput sets icsrItem to item 0 of icsrList. Every output helper reads from it, so the
   * helpers only work after that assignment.
   */
  private ICSR_List icsrList;
  private ICSR_Item icsrItem;
  
  /**
   * DOM being built for the current call; rootElement is the ichicsr element that the header and
   * safety report hang under. Both are replaced on each performOutput call.
   */
  private Document document;
  private Element rootElement;
  
  /**
   * Holds the message from the last failed write, or empty; it is reset at the start of each
   * performOutput.
   */
  private String errorText;

  /**
   * Only stores the arguments; no file or XML work happens until performOutput.
   */
  public ICSR_OutputE2BMMessage(String aFileLocation, String aFileName, ICSR_List aICSRList) {
    fileLocation = aFileLocation;
    fileName =     aFileName;
    icsrList =     aICSRList;
    errorText =    "";
  }

  /**
   * Empty after a successful call and also after a call rejected by the input checks in
   * performOutput; only an exception thrown during building or writing fills it.
   */
  public String getErrorText()       { return errorText; }
  
  /**
   * Write the first ICSR item of the list to an XML file.
   * @return true if output was success, false if there was an issue
   */
  public boolean performOutput() {
    // Stays false unless the input checks pass and no exception is thrown, so a missing file name
    // or an empty list returns false with an empty error text.
    boolean mSuccess = false;
    
    errorText = "";
    // Preconditions are a non-empty file name and a list with at least one item. A null fileName
    // raises NullPointerException here, before the try block.
    if (fileName.length()>0 && icsrList!=null && icsrList.getItemCount()>0) {
      mSuccess = true;
      // Only the first item is written; any further items in the list are not read by this class.
      icsrItem = icsrList.getItem(0);
      
      try {
        // Create the output XML document
        DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
        // A fresh empty document is created on each call, so output from an earlier call does not
        // carry over.
        document = mDocumentBuilder.newDocument();
        
        // Create the root node
        rootElement = document.createElement(NODE_ROOT);
        // The root element carries lang="en" as its only attribute.
        rootElement.setAttribute("lang", "en");
        document.appendChild(rootElement);
        
        // Output data/nodes
        outputMessageHeader();
        // The header is built first so that it becomes the first child of the root; the safety
        // report follows it in the written file.
        outputSafetyReport();
        
        // Generate the file containing the XML information
        TransformerFactory mTransformerFactory = TransformerFactory.newInstance();
        // Default identity Transformer, used only to serialize the DOM built above.
        Transformer mTransformer = mTransformerFactory.newTransformer();
        mTransformer.setOutputProperty(OutputKeys.INDENT,"yes");
        // An indent width of four spaces is requested through the Xalan-specific output property
        // key.
        mTransformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
        mTransformer.setOutputProperty(OutputKeys.VERSION,"1.0");
        mTransformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
        // Sets the system identifier written in the DOCTYPE declaration of the output file.
        mTransformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,"http://www.accessdata.callatec.gov/xml/icsr-xml-v2.1.dtd");

        // Any missing directories in the path are created before the file is opened; an existing
        // directory is reused.
        File mLocation = new File(fileLocation);
        if (! mLocation.exists()) {
          // If directory doesn't exist, then create it.
          mLocation.mkdirs();
        }
        // The output file is overwritten if it already exists, because FileOutputStream opens it
        // without append.
        File mOutput = new File(fileLocation+fileName);
        FileOutputStream mFileOutputStream = new FileOutputStream(mOutput);
        BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(mFileOutputStream);
        // The writer is given an explicit UTF-8 charset so that the bytes match the encoding
        // declared through the ENCODING output property.
        mTransformer.transform(new DOMSource(document),
                               new StreamResult(new OutputStreamWriter(mBufferedOutputStream, "utf-8")));
        // Closing the buffered stream flushes its buffer into the file stream, which is then
        // closed on the next line.
        mBufferedOutputStream.close();
        mFileOutputStream.close();
      } catch (Exception aException) {
        // Any exception from building, transforming or writing turns the result into false and
        // records its message in errorText.
        mSuccess = false;
        if (aException!=null) {
          errorText = "Issue detected when writing CDER ICSR XML message file: "+aException.getMessage();        
        }
        aException.printStackTrace();
      }
    }
    
    // True only when the inputs were accepted and the whole document was written without an
    // exception.
    return mSuccess;  
  }  
  
  /**
   * Writes the header block: the fixed message type, format version, release, receiver ID and long
   * date-format code, plus the list's batch number and the item's sender ID and transmission date.
   * Empty item values are left out by outputElement.
   */
  private void outputMessageHeader() {
    Element mMessageElement = IBF_UtilXML.createElement(document, rootElement, NODE_MSG);
        
    String mSenderID = icsrItem.getMessageSenderID();
    String mTransmissionDate = icsrItem.getMessageTransmissionDate();
    
    outputElement(mMessageElement, NODE_MSG_TYPE, DATA_MSG_ICHICSR);
    outputElement(mMessageElement, NODE_MSG_FORMAT_VER, DATA_MSG_FORMAT_VER);
    outputElement(mMessageElement, NODE_MSG_FORMAT_REL, DATA_MSG_FORMAT_REL);
    // The message number comes from the list's batch number, not from the item.
    outputElement(mMessageElement, NODE_MSG_NUMBER, icsrList.getBatchNumber());
    outputElement(mMessageElement, NODE_MSG_SENDER_ID, mSenderID);
    outputElement(mMessageElement, NODE_MSG_RECEIVER_ID, DATA_MSG_RECEIVER_ID);
    outputElement(mMessageElement, NODE_MSG_FORMAT_DATE, DATA_FORMAT_DATE_LONG);
    outputElement(mMessageElement, NODE_MSG_DATE, mTransmissionDate);
  }
                
  /**
   * Writes the safetyreport block under the root, then its nested reporter, sender, receiver and
   * patient blocks in that order. Identification fields come from the item's identify record;
   * occurrence country and seriousness come from the first reaction only.
   */
  private void outputSafetyReport() {
    ICSR_Identify mIdentify = icsrItem.getItemIdentify();
    String mSafetyReportID = mIdentify.getSenderReportID();
    String mTransmitDate = mIdentify.getTransmissionDate();
    String mReportType = mIdentify.getReportType();
    String mReceivedDate = mIdentify.getReceivedFromSourceDate();
    String mReceiptDate = mIdentify.getMostRecentInfoDate();
    // Yields "1", "2", "3" or ""; an empty result means no fulfillexpeditecriteria element is
    // written.
    String mEpeditedFlag = convertBooleanNumeric(mIdentify.getFulfillCriteraExpReportStatusObject());
    String mCompanyNumber = mIdentify.getWorldWideReportID();
    
    // These defaults stay empty when there is no first reaction, so the country element and all
    // seven seriousness elements are then omitted.
    String mOccurCountry = "";
    String mSeriousFlag = "";
    String mSeriousDeathFlag = "";
    String mSeriousLifeThreatFlag = "";
    String mSeriousHospitalFlag = "";
    String mSeriousDisablingFlag = "";
    String mSeriousCongenitalFlag = "";
    String mSeriousOtherFlag = "";
    
    // Set serious outcome flags from the first reaction object
    ICSR_ReactionEvent mReaction = icsrItem.getItemReactionEvent(0);
    // getItemReactionEvent(0) may return null; the reaction-based fields are skipped only in that
    // case.
    if (mReaction!=null) {
      mOccurCountry = mReaction.getCountryOccurred();
      mSeriousDeathFlag = convertBooleanNumeric(mReaction.getCriteriaDeathObject());
      mSeriousLifeThreatFlag = convertBooleanNumeric(mReaction.getCriteriaLifeThreateningObject());
      mSeriousHospitalFlag = convertBooleanNumeric(mReaction.getCriteriaHospitalizationObject());
      mSeriousDisablingFlag = convertBooleanNumeric(mReaction.getCriteriaDisablingObject());
      mSeriousCongenitalFlag = convertBooleanNumeric(mReaction.getCriteriaBirthDefectObject());
      mSeriousOtherFlag = convertBooleanNumeric(mReaction.getCriteriaImportantConditionObject());
      
      // The overall serious flag is derived: "1" if any of the six criteria converted to "1", else
      // "2". Example: death false ("2"), hospitalization true ("1") and the others unset ("") give
      // "1". All false or unset gives "2", even when every criterion is empty.
      if (mSeriousDeathFlag.equalsIgnoreCase("1") ||
          mSeriousLifeThreatFlag.equalsIgnoreCase("1") ||
          mSeriousHospitalFlag.equalsIgnoreCase("1") ||
          mSeriousDisablingFlag.equalsIgnoreCase("1") ||
          mSeriousCongenitalFlag.equalsIgnoreCase("1") ||
          mSeriousOtherFlag.equalsIgnoreCase("1")) {
        mSeriousFlag = "1";
      }else {
        mSeriousFlag = "2";
      }
    }
    
    // The element is created after all values are read, so the calls below set the child order in
    // the file.
    Element mSaftyReportElement = IBF_UtilXML.createElement(document, rootElement, NODE_SAFETY_REPORT);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_ID, mSafetyReportID);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_COUNTRY, mOccurCountry);
    // Each date is written as a format-code element followed by the date element. Both are skipped
    // when the date is empty, so no format code appears without its date.
    if (mTransmitDate.length()>0) {
      outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_TRANSMIT_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
      outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_TRANSMIT_DATE, mTransmitDate);
    }
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_TYPE, mReportType);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_SERIOUS, mSeriousFlag);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_SERIOUS_DEATH, mSeriousDeathFlag);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_SERIOUS_LIFE_THREAT, mSeriousLifeThreatFlag);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_SERIOUS_HOSPITAL, mSeriousHospitalFlag);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_SERIOUS_DISABLING, mSeriousDisablingFlag);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_SERIOUS_CONGENITAL, mSeriousCongenitalFlag);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_SERIOUS_OTHER, mSeriousOtherFlag);
    if (mReceivedDate.length()>0) {
      outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_RECEIVED_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
      outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_RECEIVED_DATE, mReceivedDate);
    }
    if (mReceiptDate.length()>0) {
      outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_RECEIPT_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
      outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_RECEIPT_DATE, mReceiptDate);
    }
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_EXPEDITED, mEpeditedFlag);
    outputElement(mSaftyReportElement, NODE_SAFETY_REPORT_COMPANY_NUMBER, mCompanyNumber);
    
    // This call order sets the order of the nested blocks, which follow the simple fields of
    // safetyreport.
    outputReporter(mSaftyReportElement);
    outputReportSource(mSaftyReportElement);
    outputSender(mSaftyReportElement);
    outputReceiver(mSaftyReportElement);
    outputPatient(mSaftyReportElement);
  }
  
  /**
   * Writes one reporter group per other-source entry of the item's primary source. Null entries
   * are skipped, as are entries with neither contact details nor a qualification.
   */
  private void outputReporter(Element aSafetyReportElement) {
    ICSR_PrimarySource mPrimarySource = icsrItem.getItemPrimarySource();

    // Check each reporter object...any details need to be output?
    for (int i=0; i<mPrimarySource.getItemOtherSourceCount(); i++) {
      ICSR_Reporter mNextReporter = mPrimarySource.getItemOtherSource(i);
      if (mNextReporter!=null) {
        HL7_Contact mContact = mNextReporter.getContactInfoObject();
        // A reporter with an empty contact still gets a group when it has a qualification; the
        // group then holds only the qualification element.
        if (!mContact.isEmpty() || mNextReporter.getQualification().length()>0) {
          // The group element is "primarysource"; the name, organization and address children
          // follow, and empty ones are dropped.
          Element mReporterElement = IBF_UtilXML.createElement(document, aSafetyReportElement, NODE_SOURCE);
          outputElement(mReporterElement, NODE_REPORTER_TITLE_NAME, mContact.getPrefix());
          outputElement(mReporterElement, NODE_REPORTER_GIVEN_NAME, mContact.getFirstName());
          outputElement(mReporterElement, NODE_REPORTER_MIDDLE_NAME, mContact.getMiddleName());
          outputElement(mReporterElement, NODE_REPORTER_FAMILY_NAME, mContact.getLastName());
          outputElement(mReporterElement, NODE_REPORTER_ORG, mContact.getOrganization());
          outputElement(mReporterElement, NODE_REPORTER_DEPT, mContact.getDivision());
          outputElement(mReporterElement, NODE_REPORTER_STREET, getContactStreet(mContact));
          outputElement(mReporterElement, NODE_REPORTER_CITY, mContact.getCity());
          outputElement(mReporterElement, NODE_REPORTER_STATE, mContact.getState());
          outputElement(mReporterElement, NODE_REPORTER_POSTALCODE, mContact.getPostalCode());
          outputElement(mReporterElement, NODE_REPORTER_COUNTRY, mContact.getCountry());
          outputElement(mReporterElement, NODE_REPORTER_QUAL, mNextReporter.getQualification());
        }
      }
    }
  }
  
  private void outputReportSource(Element aSafetyReportElement) { }
  
  /**
   * Writes the sender block only when the sender's contact has data; the sender type alone does
   * not cause the block to be written.
   */
  private void outputSender(Element aSafetyReportElement) {
    ICSR_Sender mSender = icsrItem.getItemSender();
    HL7_Contact mContact = mSender.getContactInfoObject();

    // Does the Sender object have any details worth exporting?
    if (!mContact.isEmpty()) {
      Element mSenderElement = IBF_UtilXML.createElement(document, aSafetyReportElement, NODE_SENDER);
      outputElement(mSenderElement, NODE_SENDER_TYPE, mSender.getSenderOrgType());
      outputElement(mSenderElement, NODE_SENDER_ORG, mContact.getOrganization());
      outputElement(mSenderElement, NODE_SENDER_DEPT, mContact.getDivision());
      outputElement(mSenderElement, NODE_SENDER_TITLE_NAME, mContact.getPrefix());
      outputElement(mSenderElement, NODE_SENDER_GIVEN_NAME, mContact.getFirstName());
      outputElement(mSenderElement, NODE_SENDER_MIDDLE_NAME, mContact.getMiddleName());
      outputElement(mSenderElement, NODE_SENDER_FAMILY_NAME, mContact.getLastName());
      outputElement(mSenderElement, NODE_SENDER_STREET, getContactStreet(mContact));
      outputElement(mSenderElement, NODE_SENDER_CITY, mContact.getCity());
      outputElement(mSenderElement, NODE_SENDER_STATE, mContact.getState());
      outputElement(mSenderElement, NODE_SENDER_POSTALCODE, mContact.getPostalCode());
      outputElement(mSenderElement, NODE_SENDER_COUNTRY, mContact.getCountry());
      // The same phone string is split three ways: the digits without country code or extension,
      // the extension after ";ext=", and the country code before the first dash.
      outputElement(mSenderElement, NODE_SENDER_PHONE, getSimplePhoneNumber(mContact.getPhone()));
      outputElement(mSenderElement, NODE_SENDER_PHONE_EXT, getSimplePhoneExtension(mContact.getPhone()));
      outputElement(mSenderElement, NODE_SENDER_PHONE_COUNTRY, getSimplePhoneCountryCode(mContact.getPhone()));
      outputElement(mSenderElement, NODE_SENDER_EMAIL, mContact.getEmail());
    }
  }
  
  /**
   * Always written, whatever the item holds, using the fixed receiver values.
   */
  private void outputReceiver(Element aSafetyReportElement) {
    Element mReceiverElement = IBF_UtilXML.createElement(document, aSafetyReportElement, NODE_RECEIVER);
    outputElement(mReceiverElement, NODE_RECEIVER_TYPE, DATA_RECEIVER_TYPE);
    outputElement(mReceiverElement, NODE_RECEIVER_ORG, DATA_RECEIVER_ORG);
    outputElement(mReceiverElement, NODE_RECEIVER_DEPT, DATA_RECEIVER_DEPT);
    outputElement(mReceiverElement, NODE_RECEIVER_GIVEN_NAME, DATA_RECEIVER_GIVEN_NAME);
    outputElement(mReceiverElement, NODE_RECEIVER_STREET, DATA_RECEIVER_STREET);
    outputElement(mReceiverElement, NODE_RECEIVER_CITY, DATA_RECEIVER_CITY);
    outputElement(mReceiverElement, NODE_RECEIVER_STATE, DATA_RECEIVER_STATE);
    outputElement(mReceiverElement, NODE_RECEIVER_POSTALCODE, DATA_RECEIVER_POSTALCODE);
    outputElement(mReceiverElement, NODE_RECEIVER_COUNTRY, DATA_RECEIVER_COUNTRY);
    outputElement(mReceiverElement, NODE_RECEIVER_EMAIL, DATA_RECEIVER_EMAIL);
  }
  
  /**
   * Writes the patient block, which is always created even when every simple field is empty. Its
   * nested history, death, reaction, test, drug and narrative children follow in that order.
   */
  private void outputPatient(Element aSafetyReportElement) {
    ICSR_Patient mPatient = icsrItem.getItemPatient();

    Element mPatientElement = IBF_UtilXML.createElement(document, aSafetyReportElement, NODE_PATIENT);
    // The patient initial element takes the last name stored in the patient's contact.
    outputElement(mPatientElement, NODE_PATIENT_ID, mPatient.getContactInfoObject().getLastName());
    if (mPatient.getBirthDate().length()>0) {
      outputElement(mPatientElement, NODE_PATIENT_BIRTH_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
      outputElement(mPatientElement, NODE_PATIENT_BIRTH_DATE, mPatient.getBirthDate());
    }
    // Age value and unit come from one value-with-unit object, and either can be written without
    // the other.
    outputElement(mPatientElement, NODE_PATIENT_EVENT_AGE_VALUE, mPatient.getAgeTimeOfReactionObject().getValue());
    outputElement(mPatientElement, NODE_PATIENT_EVENT_AGE_UNIT, mPatient.getAgeTimeOfReactionObject().getUnit());
    outputElement(mPatientElement, NODE_PATIENT_AGE_GROUP, mPatient.getAgeGroup());
    outputElement(mPatientElement, NODE_PATIENT_WEIGHT, mPatient.getBodyWeight());
    outputElement(mPatientElement, NODE_PATIENT_SEX, mPatient.getGender());
    outputElement(mPatientElement, NODE_PATIENT_HISTORY_TEXT, mPatient.getRelevantHistoryText());
    outputElement(mPatientElement, NODE_PATIENT_RESULT_TEST_TEXT, mPatient.getRelevantLabProcedureText());
   
    // Children are appended after the simple patient fields, in this call order.
    outputMedicalHistory(mPatientElement);
    outputPatientDeath(mPatientElement);
    outputReaction(mPatientElement);
    outputTest(mPatientElement);
    outputProduct(mPatientElement);
    outputCaseNarrative(mPatientElement);
  }
  
  /**
   * Writes one medicalhistoryepisode per non-null structured history entry that has at least one
   * of episode text, start date, continuing status or end date.
   */
  private void outputMedicalHistory(Element aPatientElement) {
    ICSR_Patient mPatient = icsrItem.getItemPatient();

    for (int i=0; i<mPatient.getItemStructuredRelevantHistoryCount(); i++) {
      ICSR_StructuredRelevantHistory mNextHistory = mPatient.getItemStructuredRelevantHistory(i);
      
      if (mNextHistory!=null) {
        String mHistoryEpisodeText = mNextHistory.getMedDRACodeCondition();
        String mHistoryStartDate = mNextHistory.getStartDate();
        String mHistoryContinuingStatus = convertBooleanNumeric(mNextHistory.getConditionContinuingStatusObject());
        String mHistoryEndDate = mNextHistory.getEndDate();
        
        // Does this entry have any details to export?
        if (mHistoryEpisodeText.length()>0 ||
            mHistoryStartDate.length()>0 ||
            mHistoryContinuingStatus.length()>0 ||
            mHistoryEndDate.length()>0) {
          // Example: an entry with only an end date yields an episode element that holds just the
          // end-date format code and the end date, because the empty episode text and status are
          // skipped.
          Element mHistoryElement = IBF_UtilXML.createElement(document, aPatientElement, NODE_HISTORY);
          
          outputElement(mHistoryElement, NODE_HISTORY_EPISODE_TEXT, mHistoryEpisodeText);
          if (mHistoryStartDate.length()>0) {
            outputElement(mHistoryElement, NODE_HISTORY_START_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
            outputElement(mHistoryElement, NODE_HISTORY_START_DATE, mHistoryStartDate);
          }
          outputElement(mHistoryElement, NODE_HISTORY_CONTINUE_STATUS, mHistoryContinuingStatus);
          if (mHistoryEndDate.length()>0) {
            outputElement(mHistoryElement, NODE_HISTORY_END_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
            outputElement(mHistoryElement, NODE_HISTORY_END_DATE, mHistoryEndDate);
          }
        }
      }
    }
  } 
      
  /**
   * Writes patientdeath only when a deceased date exists, with the short format code before the
   * date.
   */
  private void outputPatientDeath(Element aPatientElement) {
    ICSR_Patient mPatient = icsrItem.getItemPatient();
    
    String mDeathDate = mPatient.getDeceasedDate();
    if (mDeathDate.length()>0) {
      Element mDeathElement = IBF_UtilXML.createElement(document, aPatientElement, NODE_PATIENT_DEATH);
      outputElement(mDeathElement, NODE_PATIENT_DEATH_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
      outputElement(mDeathElement, NODE_PATIENT_DEATH_DATE, mDeathDate);
    }
  } 
  
  /**
   * Writes a reaction element for every non-null reaction event, even one whose term, start date
   * and outcome are all empty. History and test entries, by contrast, are checked for content
   * first.
   */
  private void outputReaction(Element aPatientElement) {
    
    for (int i=0; i<icsrItem.getItemReactionEventCount(); i++) {
      ICSR_ReactionEvent mNextReaction = icsrItem.getItemReactionEvent(i);
      
      if (mNextReaction!=null) {
        String mReactionTerm = mNextReaction.getReactionText();
        String mReactionStartDate = mNextReaction.getStartDate();
        String mReactionOutcome = mNextReaction.getOutcomeCode();
        
        Element mReactionElement = IBF_UtilXML.createElement(document, aPatientElement, NODE_REACTION);
        outputElement(mReactionElement, NODE_REACTION_TERMS, mReactionTerm);
        if (mReactionStartDate.length()>0) {
          outputElement(mReactionElement, NODE_REACTION_START_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
          outputElement(mReactionElement, NODE_REACTION_START_DATE, mReactionStartDate);
        }
        outputElement(mReactionElement, NODE_REACTION_OUTCOME, mReactionOutcome);
      }
    }
  } 
  
  /**
   * Writes one test element per non-null lab procedure that has any of its seven values set; the
   * result value and unit both come from the result value object.
   */
  private void outputTest(Element aPatientElement) {
    ICSR_Patient mPatient = icsrItem.getItemPatient();
    
    for (int i=0; i<mPatient.getItemRelevantLabProcedureCount(); i++) {
      ICSR_RelevantLabProcedure mNextTest = mPatient.getItemRelevantLabProcedure(i);
      
      if (mNextTest!=null) {
        String mTestDate = mNextTest.getTestDate();
        String mTestName = mNextTest.getTestName();
        String mTestResult = mNextTest.getResultValueObject().getValue();
        String mTestUnit = mNextTest.getResultValueObject().getUnit();
        String mTestLowRange = mNextTest.getNormalLowValue();
        String mTestHighRange = mNextTest.getNormalHighValue();
        // Converted like the other boolean fields, so an unset status yields "" and does not by
        // itself make the test worth writing.
        String mTestMoreInfo = convertBooleanNumeric(mNextTest.getMoreInfoStatusObject());
        
        // Does this object have any details to export?
        if (mTestDate.length()>0 ||
            mTestName.length()>0 ||
            mTestResult.length()>0 ||
            mTestUnit.length()>0 ||
            mTestLowRange.length()>0 ||
            mTestHighRange.length()>0 ||
            mTestMoreInfo.length()>0) {
          // The date pair comes first, ahead of the name, result, unit, ranges and more-info
          // elements.
          Element mHistoryElement = IBF_UtilXML.createElement(document, aPatientElement, NODE_TEST);
          if (mTestDate.length()>0) {
            outputElement(mHistoryElement, NODE_TEST_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
            outputElement(mHistoryElement, NODE_TEST_DATE, mTestDate);
          }
          outputElement(mHistoryElement, NODE_TEST_NAME, mTestName);
          outputElement(mHistoryElement, NODE_TEST_RESULT, mTestResult);
          outputElement(mHistoryElement, NODE_TEST_UNIT, mTestUnit);
          outputElement(mHistoryElement, NODE_TEST_LOW_RANGE, mTestLowRange);
          outputElement(mHistoryElement, NODE_TEST_HIGH_RANGE, mTestHighRange);
          outputElement(mHistoryElement, NODE_TEST_MORE_INFO, mTestMoreInfo);
        }
      }
    }
  } 
  
  /**
   * Writes one drug element per non-null drug entry, always creating it even when every value is
   * empty. Drug-level fields come straight from the drug; dosage and indication fields come from
   * the first record of each, if one exists.
   */
  private void outputProduct(Element aPatientElement) {
    for (int i=0; i<icsrItem.getItemDrugCount(); i++) {
      ICSR_Drug mNextDrugItem = icsrItem.getItemDrug(i);
      
      if (mNextDrugItem!=null) {
        String mProductRole = mNextDrugItem.getDrugRole();
        String mProductName = mNextDrugItem.getMedProdName();
        String mDrugCountryObtained = mNextDrugItem.getCountryObtained();
        String mDrugApplicationNumber = mNextDrugItem.getAuthAppNum();
        String mDrugApplicant = mNextDrugItem.getNameLicenseHolder();
        String mDrugActionsTaken = mNextDrugItem.getActionTaken();
        String mDrugAdditionalInfo = mNextDrugItem.getAdditionalInfo();
        
        // Product Dosage
        ICSR_DrugDosage mNextDrugDosage = mNextDrugItem.getItemDrugDosage(0);
        // Dosage-derived values default to empty, so a drug without a first dosage record writes
        // none of them, including the lot number and therapy dates.
        String mDrugLotNumber = "";
        String mDrugDoseValue = "";
        String mDrugDoseUnit = "";
        String mDrugDoseFrequencyValue = "";
        String mDrugDoseFrequencyUnit = "";
        String mDrugDosageForm = "";
        String mDrugAdminRoute = "";
        String mDrugTherapyStartDate = "";
        String mDrugTherapyEndDate = "";
        String mDrugTreatmentDurationValue = "";
        String mDrugTreatmentDurationUnit = "";
        
        if (mNextDrugDosage!=null) {
          mDrugLotNumber = mNextDrugDosage.getBatchNum();
          mDrugDoseValue = mNextDrugDosage.getDoseNumObject().getValue();
          mDrugDoseUnit = mNextDrugDosage.getDoseNumObject().getUnit();
          mDrugDoseFrequencyValue = mNextDrugDosage.getIntervalUnitNumObject().getValue();
          mDrugDoseFrequencyUnit = mNextDrugDosage.getIntervalUnitNumObject().getUnit();
          // The dosage form is upper-cased before output; the other dosage values pass through as
          // stored.
          mDrugDosageForm = mNextDrugDosage.getPharmaForm().toUpperCase();          
          mDrugAdminRoute = mNextDrugDosage.getAdminRoute();
          mDrugTherapyStartDate = mNextDrugDosage.getStartDateTime();
          mDrugTherapyEndDate = mNextDrugDosage.getEndDateTime();
          mDrugTreatmentDurationValue =  mNextDrugDosage.getDurationObject().getValue();
          mDrugTreatmentDurationUnit = mNextDrugDosage.getDurationObject().getUnit();
          mDrugDosageForm = mNextDrugDosage.getPharmaForm().toUpperCase();          
        }
        
        // Only the first indication is used; later indications of the same drug are not written.
        ICSR_DrugIndicationForUse mNextDrugIndicationForUse = mNextDrugItem.getItemDrugIndicationForUse(0);
        String mDrugIndication = "";
        if (mNextDrugIndicationForUse!=null) {
          mDrugIndication = mNextDrugIndicationForUse.getIndicationForUse();
        }
        
        Element mProductElement = IBF_UtilXML.createElement(document, aPatientElement, NODE_DRUG);
        outputElement(mProductElement, NODE_DRUG_ROLE, mProductRole);
        outputElement(mProductElement, NODE_DRUG_NAME, mProductName);
        outputElement(mProductElement, NODE_DRUG_COUNTRY_OBTAINED, mDrugCountryObtained);
        
        outputElement(mProductElement, NODE_DRUG_LOT_NUMBER, mDrugLotNumber);
        outputElement(mProductElement, NODE_DRUG_APPLICATION_NUMBER, mDrugApplicationNumber);
        outputElement(mProductElement, NODE_DRUG_APPLICANT, mDrugApplicant);
        outputElement(mProductElement, NODE_DRUG_DOSE_VALUE, mDrugDoseValue);
        outputElement(mProductElement, NODE_DRUG_DOSE_UNIT, mDrugDoseUnit);
        outputElement(mProductElement, NODE_DRUG_FREQ_USED_VALUE, mDrugDoseFrequencyValue);
        outputElement(mProductElement, NODE_DRUG_FREQ_USED_UNIT, mDrugDoseFrequencyUnit);
        outputElement(mProductElement, NODE_DRUG_DOSAGE_FORM, mDrugDosageForm);
        outputElement(mProductElement, NODE_DRUG_ADMIN_ROUTE, mDrugAdminRoute);
        outputElement(mProductElement, NODE_DRUG_INDICATION_USE, mDrugIndication);
        if (mDrugTherapyStartDate.length()>0) {
          outputElement(mProductElement, NODE_DRUG_THERAPY_START_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
          outputElement(mProductElement, NODE_DRUG_THERAPY_START_DATE, mDrugTherapyStartDate);
        }
        if (mDrugTherapyEndDate.length()>0) {
          outputElement(mProductElement, NODE_DRUG_THERAPY_END_DATE_FORMAT, DATA_FORMAT_DATE_SHORT);
          outputElement(mProductElement, NODE_DRUG_THERAPY_END_DATE, mDrugTherapyEndDate);
        }
        outputElement(mProductElement, NODE_DRUG_DURATION_VALUE, mDrugTreatmentDurationValue);
        outputElement(mProductElement, NODE_DRUG_DURATION_UNIT, mDrugTreatmentDurationUnit);
        outputElement(mProductElement, NODE_DRUG_ACTION_TAKEN, mDrugActionsTaken);
        // Additional info is the one value passed with trimming off, so its surrounding whitespace
        // is kept. Whitespace-only text is still written because its length is above zero.
        outputElement(mProductElement, NODE_DRUG_ADDITIONAL_INFO, mDrugAdditionalInfo, false);
      }
    }
  }
  
  /**
   * Writes the summary block only when the case narrative text is non-empty; the text is trimmed
   * before output.
   */
  private void outputCaseNarrative(Element aPatientElement) {
    ICSR_SummaryInfo mSummaryInfo = icsrItem.getItemSummaryInfo();
    
    String mCaseText = mSummaryInfo.getCaseNarrative();
    
    if (mCaseText.length()>0) {
      Element mSummaryElement = IBF_UtilXML.createElement(document, aPatientElement, NODE_SUMMARY);
      outputElement(mSummaryElement, NODE_SUMMARY_CASE, mCaseText);
    }
  }
  
  /**
   * The default form trims the text before the emptiness check.
   */
  private void outputElement(Element aParentElement, String aElementName, String aOutputText) {
    outputElement(aParentElement, aElementName, aOutputText, true);
  }
  
  /**
   * Central writer for leaf elements: it creates a text child only when the text, trimmed if
   * requested, is non-empty, so callers can pass empty strings freely. A null text raises
   * NullPointerException. Example: " 12 " with trimming writes "12", and "   " writes nothing.
   */
  private void outputElement(Element aParentElement, String aElementName, String aOutputText, boolean aTrimTextStatus) {
    String mOutputText;
    if (aTrimTextStatus) {
      mOutputText =  aOutputText.trim();
    }else {
      mOutputText = aOutputText;
    }
    
    if (mOutputText.length()>0) {
      IBF_UtilXML.createTextElement(document, aParentElement, aElementName, mOutputText);
    }    
  }
  
  /**
   * Maps an HL7 value to a numeric flag: "true" gives "1" and "false" gives "2", in any case.
   * Otherwise a null flavor of "ASKU" gives "3", and anything else gives "". The value is checked
   * before the null flavor.
   */
  private String convertBooleanNumeric(HL7_Value aField) {
    String mResult = "";
    
    if (aField.getValue().equalsIgnoreCase("true")) {
      mResult = "1";      
    }else if (aField.getValue().equalsIgnoreCase("false")) {
      mResult = "2";
    }else if (aField.getNullFlavor().equalsIgnoreCase("ASKU")) {
      mResult = "3";
    }
    return mResult; 
  }
  
  /**
   * Joins the two address lines with ", " when both are present, else returns whichever line
   * exists, else "". Example: lines "A" and "B" give "A, B".
   */
  private String getContactStreet(HL7_Contact aContact) {
    String mResult = "";
    
    if (aContact.getAddressLine1().length()>0 && aContact.getAddressLine2().length()>0) {
      mResult = aContact.getAddressLine1()+", "+aContact.getAddressLine2();
    }else if (aContact.getAddressLine1().length()>0 ) {
      mResult = aContact.getAddressLine1();
    }else if (aContact.getAddressLine2().length()>0 ) {
      mResult = aContact.getAddressLine2();
    }
    
    return mResult;
  }
  
  /**
   * Reduces a phone string to its local digits. Example: "tel:+1-555-0100;ext=7" has its first
   * dash at index 6, so the substring is "-555-0100;ext=7". Cutting the extension gives
   * "-555-0100", and removing dashes gives "5550100".
   */
  private String getSimplePhoneNumber(String aPhoneText) {
    String mResult = aPhoneText;
    
    // Remove Country Code
    int mDashPos = mResult.indexOf("-");
    if (mDashPos >= 0) {
      // The dash itself is kept here; it is removed in the last step along with the others.
      mResult = mResult.substring(mDashPos);
    }
    
    // Remove Extension Details
    int mExtPos = mResult.indexOf(";ext=");
    if (mExtPos >=0) {
      // Drops ";ext=" and everything after it; getSimplePhoneExtension reads the extension
      // separately.
      mResult = mResult.substring(0, mExtPos);
    }
    
    // Remove dashes
    mResult = mResult.replaceAll("-", "");
    
    return mResult;
  }
  
  /**
   * Returns the text before the first dash after removing a leading "tel:" or "fax:". Example:
   * "tel:+1-555-0100;ext=7" becomes "+1-555-0100;ext=7" and yields "+1"; text with no dash yields
   * "".
   */
  private String getSimplePhoneCountryCode(String aPhoneText) {
    String mResult = "";
    String mPhoneText = aPhoneText;
    
    // Remove leading tel: or fax: if present
    if (mPhoneText.startsWith("tel:")) {
      mPhoneText = mPhoneText.substring("tel:".length());
    }else if (mPhoneText.startsWith("fax:")) {
      mPhoneText = mPhoneText.substring("fax:".length());
    }
    
    // Pluck country code out
    int mDashPos = mPhoneText.indexOf("-");
    if (mDashPos >= 0) {
      mResult = mPhoneText.substring(0, mDashPos);
    }
    
    return mResult;
  }
  
  /**
   * Returns everything after the first ";ext=", for example "7" for "tel:+1-555-0100;ext=7", or ""
   * when the marker is absent.
   */
  private String getSimplePhoneExtension(String aPhoneText) {
    String mResult = "";
    
    int mExtPos = aPhoneText.indexOf(";ext=");
    if (mExtPos>-1) {
      mResult = aPhoneText.substring(mExtPos+";ext=".length());
    }
    
    return mResult;
  }
}
