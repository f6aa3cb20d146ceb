/*
 * Builds an ICSR XML safety-report message from the first item of an ICSR list and writes it to a
 * file. performOutput creates a DOM document with an "ichicsr" root. It has outputMessageHeader
 * add the header block and outputSafetyReport add the report block, which delegates to
 * outputPatient, then serializes the tree with indentation, UTF-8 encoding and a DTD system
 * identifier. The document, root element and current item are held in fields so the private output
 * methods can append to them, so those methods only work inside a performOutput call after the
 * fields are set. Failures come back as a false result plus getErrorText, not as thrown
 * exceptions, and the remaining helpers turn HL7-style values, contacts and phone texts into plain
 * strings.
 */
package gov.callatec.cdrh.apps.osb;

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

/**
 * Each instance is bound to one output path and list at construction; performOutput can be called
 * again and rebuilds the whole document from scratch each time.
 */
public class OSB_ICSR_OutputE2BMessage
{
  // ICSR XML Nodes

  private static final String NODE_ROOT = "ichicsr";

  /**
   * Tag names of the message header block, written in this order by outputMessageHeader.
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
   * Tag names for the safety report block, which is the parent of the patient element in the
   * output.
   */
  private static final String NODE_SAFETY_REPORT = "safetyreport";
  private static final String NODE_SAFETY_REPORT_ID = "safetyreportid";
  private static final String NODE_SAFETY_REPORT_COUNTRY = "occurcountry";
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
   * NODE_REPORTER here and NODE_SOURCE below both hold "primarysource", so reporter and source
   * data would share one element name.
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

  private static final String NODE_SOURCE = "primarysource";
  private static final String NODE_SOURCE_REF_LIT = "literaturereference";
  private static final String NODE_SOURCE_STUDY_NAME = "studyname";
  private static final String NODE_SOURCE_STUDY_NUMBER = "sponsorstudynumb";
  private static final String NODE_SOURCE_STUDY_TYPE = "observestudytype";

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
   * Patient tags; outputPatient writes the birth date format and the three sex and gender tags
   * under the patient element.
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
  private static final String NODE_PATIENT_GENDER_TYPE = "patientgendertype";
  private static final String NODE_PATIENT_GENDER_TYPE_OTHER = "patientgendertypeother";
  private static final String NODE_PATIENT_HISTORY_TEXT = "patientmedicalhistorytext";
  private static final String NODE_PATIENT_RESULT_TEST_TEXT = "resultstestsprocedures";
  private static final String NODE_PATIENT_DEATH = "patientdeath";
  private static final String NODE_PATIENT_DEATH_DATE_FORMAT = "patientdeathdateformat";
  private static final String NODE_PATIENT_DEATH_DATE = "patientdeathdate";

  private static final String NODE_HISTORY = "medicalhistoryepisode";
  private static final String NODE_HISTORY_EPISODE_TEXT = "patientepisodename";
  private static final String NODE_HISTORY_START_DATE_FORMAT = "patientmedicalstartdateformat";
  private static final String NODE_HISTORY_START_DATE = "patientmedicalstartdate";
  private static final String NODE_HISTORY_CONTINUE_STATUS = "patientmedicalcontinue";
  private static final String NODE_HISTORY_END_DATE_FORMAT = "patientmedicalenddateformat";
  private static final String NODE_HISTORY_END_DATE = "patientmedicalenddate";

  private static final String NODE_REACTION = "reaction";
  private static final String NODE_REACTION_TERMS = "reactionmeddrallt";
  private static final String NODE_REACTION_START_DATE_FORMAT = "reactionstartdateformat";
  private static final String NODE_REACTION_START_DATE = "reactionstartdate";
  private static final String NODE_REACTION_OUTCOME = "reactionoutcome";

  private static final String NODE_TEST = "test";
  private static final String NODE_TEST_DATE_FORMAT = "testdateformat";
  private static final String NODE_TEST_DATE = "testdate";
  private static final String NODE_TEST_NAME = "testname";
  private static final String NODE_TEST_RESULT = "testresult";
  private static final String NODE_TEST_UNIT = "testunit";
  private static final String NODE_TEST_LOW_RANGE = "lowtestrange";
  private static final String NODE_TEST_HIGH_RANGE = "hightestrange";
  private static final String NODE_TEST_MORE_INFO = "moreinformation";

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

  private static final String NODE_SUMMARY = "summary";
  private static final String NODE_SUMMARY_CASE = "narrativeincludeclinical";

  /**
   * Fixed header values for message type, format version, format release and receiver identifier,
   * written into every header whatever the item contains.
   */
  private static final String DATA_MSG_ICHICSR = "ichicsr";
  private static final String DATA_MSG_FORMAT_VER = "2.1";
  private static final String DATA_MSG_FORMAT_REL = "2.0";
  private static final String DATA_MSG_RECEIVER_ID = "ZZFDA";

  /**
   * Date format codes that are written as their own elements; the long code goes with the message
   * date in the header and the short code with the patient birth date format.
   */
  private static final String DATA_FORMAT_DATE_SHORT = "102";
  private static final String DATA_FORMAT_DATE_LONG = "204";

  /**
   * These match the strings convertBooleanNumeric returns for true and false.
   */
  private static final String DATA_SERIOUS_FLAG_TRUE = "1";
  private static final String DATA_SERIOUS_FLAG_FALSE = "2";

  /**
   * Fixed receiver values that do not depend on the ICSR item.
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

  // Fields

  private String fileLocation;
  /**
   * Joined to fileLocation by plain string concatenation, so fileLocation must end with a path
   * separator for the file to be created inside that directory.
   */
  private String fileName;

  /**
   * icsrList is supplied by the caller; icsrItem is the first entry, picked by performOutput and
   * read by every output method.
   */
  private OSB_ICSR_List icsrList;
  private OSB_ICSR_Item icsrItem;

  /**
   * Both are built fresh on each performOutput call; the helpers append children to rootElement
   * through document.
   */
  private Document document;
  private Element rootElement;

  /**
   * Empty after construction and at the start of each performOutput; set only when an exception is
   * caught.
   */
  private String errorText;

  // Constructor

  public OSB_ICSR_OutputE2BMessage(String aFileLocation,
    String aFileName, OSB_ICSR_List aICSRList)
  {
    // Arguments are stored without checks; a null file name would make performOutput throw at its
    // first length check.
    fileLocation = aFileLocation;
    fileName = aFileName;
    icsrList = aICSRList;

    errorText = "";
  }

  // Public Methods =================================================

  public String getErrorText()
  {
    return errorText;
  }

  /**
   * Returns true only when the document was built and written without an exception. When the file
   * name is empty or the list is null or empty, nothing is attempted and it returns false with an
   * empty error text.
   */
  public boolean performOutput()
  {
    boolean mSuccess = false;

    errorText = "";

    if ((fileName.length() > 0) && (icsrList != null) &&
      (icsrList.getItemCount() > 0))
    {
      mSuccess = true;

      // Only the first item is written; any further items in the list are not read by this method.
      icsrItem = icsrList.getItem(0);

      try
      {
        DocumentBuilderFactory mDocumentFactory =
          DocumentBuilderFactory.newInstance();
        DocumentBuilder mDocumentBuilder =
          mDocumentFactory.newDocumentBuilder();

        document = mDocumentBuilder.newDocument();

        rootElement = document.createElement(NODE_ROOT);
        rootElement.setAttribute("lang", "en");
        document.appendChild(rootElement);

        // The header must be appended before the safety report so it comes first under the root,
        // because element order in the output follows append order.
        outputMessageHeader();

        outputSafetyReport();

        TransformerFactory mTransformerFactory =
          TransformerFactory.newInstance();
        Transformer mTransformer = mTransformerFactory.newTransformer();
        mTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // This indent-amount key is specific to Xalan-based transformers; a transformer that does
        // not know it may ignore it, leaving its own default indent.
        mTransformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount",
          "4");

        mTransformer.setOutputProperty(OutputKeys.VERSION, "1.0");
        mTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        // DOCTYPE_SYSTEM makes the serializer emit a DOCTYPE declaration that names this DTD; the
        // DTD is neither fetched nor used to validate here.
        mTransformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
          "http://www.accessdata.callatec.gov/xml/icsr-xml-v2.1.dtd");

        File mLocation = new File(fileLocation);
        // mkdirs also creates missing parent directories; its result is not checked, so a failure
        // to create them surfaces as an exception when the stream below is opened.
        if(!mLocation.exists())
        {
          mLocation.mkdirs();
        }

        // Example: location "out/" and name "msg.xml" give "out/msg.xml", while location "out"
        // would give "outmsg.xml" in the working directory.
        File mOutput = new File(fileLocation + fileName);
        FileOutputStream mFileOutputStream =
          new FileOutputStream(mOutput);
        BufferedOutputStream mBufferedOutputStream =
          new BufferedOutputStream(mFileOutputStream);
        // The writer encodes as UTF-8 to match the ENCODING declared in the XML prolog, so the
        // bytes agree with the declaration.
        mTransformer.transform(new DOMSource(document), new StreamResult(
          new OutputStreamWriter(mBufferedOutputStream, "utf-8")));

        // Closing the buffered stream flushes its buffer into the file stream and closes it, so
        // the second close acts on an already closed stream, which FileOutputStream allows.
        mBufferedOutputStream.close();
        mFileOutputStream.close();
      }
      catch(Exception aException)
      {
        // Parser configuration, transformer and I/O exceptions all land here; the partly built
        // document stays in the field until the next call.
        mSuccess = false;
        if(aException != null)
        {
          errorText = "Issue detected when writing CDER ICSR XML message file: "
            + aException.getMessage();
        }

        aException.printStackTrace();
      }
    }

    return mSuccess;
  }

  // Protected/Private Methods ======================================

  private void outputMessageHeader()
  {
      // Header values come either from the item (sender ID, transmission date) or from constants;
      // outputElement drops any that are blank after trimming, so an empty sender ID produces no
      // sender identifier element.
      Element mMessageElement = IBF_UtilXML.createElement(document,
        rootElement, NODE_MSG);

      String mSenderID = icsrItem.getMessageSenderID();
      String mTransmissionDate = icsrItem.getMessageTransmissionDate();

      outputElement(mMessageElement, NODE_MSG_TYPE, DATA_MSG_ICHICSR);
      outputElement(mMessageElement, NODE_MSG_FORMAT_VER, DATA_MSG_FORMAT_VER);
      outputElement(mMessageElement, NODE_MSG_FORMAT_REL, DATA_MSG_FORMAT_REL);
      outputElement(mMessageElement, NODE_MSG_SENDER_ID, mSenderID);
      outputElement(mMessageElement, NODE_MSG_RECEIVER_ID,
        DATA_MSG_RECEIVER_ID);
      outputElement(mMessageElement, NODE_MSG_FORMAT_DATE,
        DATA_FORMAT_DATE_LONG);
      outputElement(mMessageElement, NODE_MSG_DATE, mTransmissionDate);
  }

  /**
   * Creates the safety report element under the root and fills it with the patient section; the
   * local flag strings are not passed on to any element.
   */
  private void outputSafetyReport()
  {
    String mOccurCountry = "";

    String mSeriousFlag = "";
    String mSeriousDeathFlag = "";
    String mSeriousLifeThreatFlag = "";
    String mSeriousHospitalFlag = "";
    String mSeriousDisablingFlag = "";
    String mSeriousCongenitalFlag = "";
    String mSeriousOtherFlag = "";

    Element mSaftyReportElement = IBF_UtilXML.createElement(document,
      rootElement, NODE_SAFETY_REPORT);

    outputPatient(mSaftyReportElement);
  }

  private void outputReporter(Element aSafetyReportElement)
  {
  }

  /**
   * The patient returned by the item is used directly, so it must not be null. The format code is
   * always written since it is a non-empty constant; each gender value is written only when it is
   * not blank.
   */
  private void outputPatient(Element aSafetyReportElement)
  {
    OSB_ICSR_Patient mPatient = icsrItem.getItemPatient();

      Element mPatientElement = IBF_UtilXML.createElement(document,
        aSafetyReportElement, NODE_PATIENT);

      outputElement(mPatientElement, NODE_PATIENT_BIRTH_DATE_FORMAT,
        DATA_FORMAT_DATE_SHORT);

      outputElement(mPatientElement, NODE_PATIENT_SEX,
        mPatient.getGender());
      outputElement(mPatientElement, NODE_PATIENT_GENDER_TYPE,
        mPatient.getGenderType());
      outputElement(mPatientElement, NODE_PATIENT_GENDER_TYPE_OTHER,
        mPatient.getGenderTypeOther());
    }

  /**
   * Convenience overload that always trims the text before writing it.
   */
  private void outputElement(Element aParentElement, String aElementName,
    String aOutputText)
  {
    outputElement(aParentElement, aElementName, aOutputText, true);
  }

  /**
   * The trim setting decides both the emptiness check and the stored text: "  M " becomes "M", and
   * "   " is dropped. With trimming off, whitespace-only text is kept because its length is above
   * zero. aOutputText must not be null, since trim and length are called on it.
   */
  private void outputElement(Element aParentElement, String aElementName,
    String aOutputText, boolean aTrimTextStatus)
  {
    String mOutputText;

    if(aTrimTextStatus)
    {
      mOutputText = aOutputText.trim();
    }
    else
    {
      mOutputText = aOutputText;
    }

    if(mOutputText.length() > 0)
    {
      IBF_UtilXML.createTextElement(document, aParentElement,
        aElementName, mOutputText);
    }
  }

  /**
   * Maps an HL7 boolean to a numeric code: "true" gives "1", "false" gives "2", null flavor "ASKU"
   * gives "3", and anything else gives "". Comparisons ignore case, and the value is checked
   * before the null flavor, so a value of "true" wins even when a null flavor is also set. The
   * value getter must not return null; the null flavor getter is reached only when the value is
   * neither true nor false.
   */
  private String convertBooleanNumeric(HL7_Value aField)
  {
    String mResult = "";

    if(aField.getValue().equalsIgnoreCase("true"))
    {
      mResult = "1";
    }
    else if(aField.getValue().equalsIgnoreCase("false"))
    {
      mResult = "2";
    }
    else if(aField.getNullFlavor().equalsIgnoreCase("ASKU")) // asked but unknown
    {
      mResult = "3";
    }

    return mResult;
  }

  private String getContactStreet(HL7_Contact aContact)
  {
    String mResult = "";

    if((aContact.getAddressLine1().length() > 0)
        && (aContact.getAddressLine2().length() > 0))
    {
      mResult = aContact.getAddressLine1() + ", " + aContact.getAddressLine2();
    }
    else if(aContact.getAddressLine1().length() > 0)
    {
      mResult = aContact.getAddressLine1();
    }
    else if(aContact.getAddressLine2().length() > 0)
    {
      mResult = aContact.getAddressLine2();
    }

    return mResult;
  }

  /**
   * Keeps the text from the first dash on, which drops the country code, then cuts off the
   * extension and removes all dashes. Example: "tel:+1-555-0100;ext=7" becomes "-555-0100;ext=7",
   * then "-555-0100", then "5550100". With no dash, the whole text, including any "tel:" prefix,
   * is kept except for the extension.
   */
  private String getSimplePhoneNumber(String aPhoneText)
  {
    String mResult = aPhoneText;

    int mDashPos = mResult.indexOf("-");
    if(mDashPos >= 0)
    {
      mResult = mResult.substring(mDashPos);
    }

    int mExtPos = mResult.indexOf(";ext=");
    if(mExtPos >= 0)
    {
      mResult = mResult.substring(0, mExtPos);
    }

    mResult = mResult.replaceAll("-", "");

    return mResult;
  }

  /**
   * Removes a leading "tel:" or "fax:" (at most one of them), then returns everything before the
   * first dash. Example: "tel:+1-555-0100" becomes "+1-555-0100" and yields "+1"; text with no
   * dash yields "".
   */
  private String getSimplePhoneCountryCode(String aPhoneText)
  {
    String mResult = "";
    String mPhoneText = aPhoneText;

    if(mPhoneText.startsWith("tel:"))
    {
      mPhoneText = mPhoneText.substring("tel:".length());
    }
    else if(mPhoneText.startsWith("fax:"))
    {
      mPhoneText = mPhoneText.substring("fax:".length());
    }

    int mDashPos = mPhoneText.indexOf("-");
    if(mDashPos >= 0)
    {
      mResult = mPhoneText.substring(0, mDashPos);
    }

    return mResult;
  }

  /**
   * Returns everything after the first ";ext=" marker, untrimmed. Example: "tel:+1-555-0100;ext=7"
   * yields "7"; text without the marker yields "".
   */
  private String getSimplePhoneExtension(String aPhoneText)
  {
    String mResult = "";

    int mExtPos = aPhoneText.indexOf(";ext=");
    if(mExtPos > -1)
    {
      mResult = aPhoneText.substring(mExtPos + ";ext=".length());
    }

    return mResult;
  }
}
