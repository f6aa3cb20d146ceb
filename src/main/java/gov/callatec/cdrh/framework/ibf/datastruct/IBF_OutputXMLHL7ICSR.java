/*
 * Builds an HL7 PORR_IN040001UV01 XML message from the answers held in an IBF_TreeList and writes
 * it to a file. performOutput creates a DOM Document in the outputDevice field, adds a batch
 * header, and then appends one message element per batch. Each add method creates nodes through
 * that shared Document and appends them to the parent it is given, so the order of calls fixes the
 * element order in the written file. Answers are read by variable name, either as single text
 * values or as multi-item responses keyed item1..itemN. questionData and questionResponse are
 * scratch fields shared by most builders.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Base64;

/**
 * Writes the report data as an HL7 ICSR (PORR_IN040001UV01) XML file.
 */

public class IBF_OutputXMLHL7ICSR
  {
    /**
     * Path of the output file. performOutput writes nothing and returns false when this is empty.
     */
    private String fileLocation;
    /**
     * Only checked for null in performOutput. No builder in this class reads its contents.
     */
    private IBF_SubmissionSummary submissionSummary;
    /**
     * Source of every answer written to the XML. Values are looked up by variable name through
     * getVariableResponse, getQuestionDataByVariableName and getTabularQuestionDataByVariableName.
     */
    private IBF_TreeList reportData;
    /**
     * DOM Document under construction. Every add method calls createElement and createTextNode on
     * it, so it must be set by performOutput before any builder runs. Calling a builder directly
     * on a fresh instance would fail on a null document.
     */
    private Document outputDevice;

    /**
     * The PORR_IN040001UV01 root. The header elements and each batch message are appended directly
     * to it.
     */
    private Element rootElement;

    /**
     * Number of message elements to emit. It comes from BATCH_COUNT_TO_GENERATE, clamped to at
     * least 1.
     */
    private int batchCount;
    /**
     * 1-based index of the message currently being built. addMessageHeader writes it as the
     * message id extension. After the loop in performOutput it is left at batchCount + 1.
     */
    private int batchID;

    /**
     * Scratch holder for the response of the question last fetched into questionData. Several
     * builders loop over questionResponse.size() while calling helpers. Any helper called inside
     * such a loop must not reassign this field, or the loop would read another question's items.
     */
    private IBF_UtilProperties questionResponse;
    private IBF_UtilProperties questionConfig;

    /**
     * Scratch holder, overwritten by each builder and by getNumericVariableUnit before use. Code
     * that reads it after calling getNumericVariableUnit sees that helper's question, not its own.
     */
    private IBF_QuestionData questionData;

    /**
     * Stores the inputs only. The DOM, the batch count and the file are all produced later in
     * performOutput. batchID starts at 1 here and is reset to 1 again before the message loop.
     */
    public IBF_OutputXMLHL7ICSR(String aFileLocation, IBF_SubmissionSummary aSubmissionSummary, IBF_TreeList aTreeList) {
      super();
      fileLocation = aFileLocation;
      submissionSummary = aSubmissionSummary;
      reportData = aTreeList;
      batchID = 1;
    }

    /**
     * Returns true only when the whole document was built and serialized without an exception. It
     * returns false when the guard fails or when anything in the build or write throws. The
     * exception detail is not passed back to the caller.
     */
    public boolean performOutput() {
      boolean mSuccess = false;

      // The guard needs a non-empty path and both data holders. fileLocation is dereferenced here,
      // so it must not be null. When the guard fails, no file is created.
      if ((fileLocation.length() > 0) && (submissionSummary != null) && (reportData != null)) {
        mSuccess = true;

        try {
            // A default factory is used. It is not namespace aware, so the element names below are
            // created without a namespace URI.
            DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();

            DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();

            // Create a new document thats to be created from the builder.

            outputDevice = mDocumentBuilder.newDocument();

            // Generate the root Element.
            rootElement = outputDevice.createElement("PORR_IN040001UV01");

            // Generate and Set ROOT Attributes.
            rootElement.setAttribute("xmlns", "urn:hl7-org:v3");
            // The namespace declarations are set as ordinary attributes on the root, next to
            // xmlns. Because the elements carry no namespace of their own, these attribute values
            // are what put them in the HL7 namespace once the file is written.
            rootElement.setAttribute("xmlns:mif", "urn:hl7-org:v3/mif");
            rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttribute("xsi:schemaLocation", "urn:hl7-org:v3 ../../../../eMDRHL7/Impl_Files/Con061019.xsd");

            rootElement.setAttribute("ITSVersion", "XML_1.0");

            
            // The root must be attached before any builder appends to it. A Document accepts only
            // one element child.
            outputDevice.appendChild(rootElement);
            
            // Generate the applicable child nodes here.
            IBF_ValidFormatDate mDateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
            
            // One clock reading feeds both the batch id and creationTime, so the two values
            // describe the same instant.
            GregorianCalendar mCurrentDateTime = new GregorianCalendar();
            // The batch id is the part of the formatted manufacturer report number left of the
            // first "-", then "-" and the current date-time. For a 16-character number, the mask's
            // first group has seven characters, so those seven characters form the prefix.
            String mBatchID = getFormattedManufacturerNumber(reportData.getVariableResponse("MFR_REPORT_NUMBER",""));
            mBatchID = IBF_UtilStr.getLeftOf(mBatchID, "-") + "-" + mDateFormatter.convertGregorianDateToData(mCurrentDateTime, true);
            
            // The batch-level id uses the extension built above with a fixed root, marking the
            // message sender as the assigning authority.
            Element mElement = outputDevice.createElement("id");
            mElement.setAttribute("root", "1.1");
            mElement.setAttribute("extension", mBatchID);
            mElement.setAttribute("assigningAuthorityName", "MessageSender");
            rootElement.appendChild(mElement);

            // Set Date format for Header            
            String mCurrentDate = mDateFormatter.convertGregorianDateToData(mCurrentDateTime, false);

            mElement = outputDevice.createElement("creationTime");
            mElement.setAttribute("value", mCurrentDate);
            rootElement.appendChild(mElement);

            mElement = outputDevice.createElement("responseModeCode");
            rootElement.appendChild(mElement);

            mElement = outputDevice.createElement("versionCode");
            mElement.setAttribute("code", "V3NORMED_2005");
            rootElement.appendChild(mElement);

            mElement = outputDevice.createElement("interactionId");
            rootElement.appendChild(mElement);

            // A missing answer falls back to "0" before conversion. The next line then raises that
            // to one batch.
            batchCount = IBF_UtilStr.StringToInt(reportData.getVariableResponse("BATCH_COUNT_TO_GENERATE", "0"));
            // Worked values: "0" or a missing answer gives 1, and "3" gives 3. The count written
            // to batchTotalNumber therefore always matches the number of message elements the loop
            // below produces.
            batchCount = Math.max(batchCount,  1);
            mElement = outputDevice.createElement("batchTotalNumber");
            mElement.setAttribute("value", batchCount + "");
            rootElement.appendChild(mElement);
            
            // Batch-level receiver and sender come before the messages. Element order follows the
            // order of these appendChild calls.
            addHeaderReceiver(rootElement);
            addHeaderSender(rootElement);

            // Each pass builds one complete message from the same report data, so messages differ
            // only in their id extension (1, 2, 3, ...). batchID is a field because
            // addMessageHeader reads it.
            batchID = 1;
            while (batchID <= batchCount) {
                addMessage(rootElement);
                batchID += 1;
                }
            
            // The default identity transformer sets no output properties, so the XML is written
            // without added indentation.
            Transformer mTransformer = TransformerFactory.newInstance().newTransformer();

            // An existing file at this path is overwritten.
            File mOutput = new File(fileLocation);
            FileOutputStream mOutputStream = new FileOutputStream(mOutput);

            // The whole DOM is serialized in one call. That includes every Base64 attachment built
            // in addFileAttachment, so the complete document is held in memory up to this point.
            mTransformer.transform(new DOMSource(outputDevice), new StreamResult(mOutputStream));
            mOutputStream.close();

          } catch (final Exception exception) {
            // Any failure during building, such as a substring call on too-short phone or postal
            // text, ends here and turns the result into false.
            mSuccess = false;
            String mDetailMessage = "Issue detected when writing submission report data.";
          }
        }

      // True only when the guard passed and no exception was thrown.
      return mSuccess;
      }

    /**
     * Batch-level receiver. It has a telecom with no value, a device id with nullFlavor NA, and an
     * agent organization whose name is the fixed text CDRH.
     */
    private void addHeaderReceiver(Element aParentElement) {

        Element mReceiver = outputDevice.createElement("receiver");
        aParentElement.appendChild(mReceiver);

        Element mTelecom = outputDevice.createElement("telecom");
        mReceiver.appendChild(mTelecom);

        Element mDevice = outputDevice.createElement("device");
        mReceiver.appendChild(mDevice);

        Element mDeviceID = outputDevice.createElement("id");
        mDeviceID.setAttribute("nullFlavor", "NA");
        mDevice.appendChild(mDeviceID);

        Element mDeviceAsAgent = outputDevice.createElement("asAgent");
        mDevice.appendChild(mDeviceAsAgent);

        Element mDeviceAsAgentOrg = outputDevice.createElement("representedOrganization");
        mDeviceAsAgent.appendChild(mDeviceAsAgentOrg);

        Element mDeviceAsAgentOrgID = outputDevice.createElement("id");
        mDeviceAsAgentOrgID.setAttribute("nullFlavor", "NA");
        mDeviceAsAgentOrg.appendChild(mDeviceAsAgentOrgID);

        Element mDeviceAsAgentOrgName = outputDevice.createElement("name");
        mDeviceAsAgentOrgName.appendChild(outputDevice.createTextNode("CDRH"));
        mDeviceAsAgentOrg.appendChild(mDeviceAsAgentOrgName);

    }

    /**
     * Batch-level sender with the same shape as the receiver, plus a softwareName. Its
     * organization name is fixed text, so nothing here depends on the report data.
     */
    private void addHeaderSender(Element aParentElement) {

        Element mSender = outputDevice.createElement("sender");
        aParentElement.appendChild(mSender);

        Element mTelecom = outputDevice.createElement("telecom");
        mSender.appendChild(mTelecom);

        Element mDevice = outputDevice.createElement("device");
        mSender.appendChild(mDevice);

        Element mDeviceID = outputDevice.createElement("id");
        mDeviceID.setAttribute("nullFlavor", "NA");
        mDevice.appendChild(mDeviceID);

        Element mSoftwareName = outputDevice.createElement("softwareName");
        mSoftwareName.appendChild(outputDevice.createTextNode("emdr_esub"));
        mDevice.appendChild(mSoftwareName);
        
        Element mDeviceAsAgent = outputDevice.createElement("asAgent");
        mDevice.appendChild(mDeviceAsAgent);

        Element mDeviceAsAgentOrg = outputDevice.createElement("representedOrganization");
        mDeviceAsAgent.appendChild(mDeviceAsAgentOrg);

        Element mDeviceAsAgentOrgID = outputDevice.createElement("id");
        mDeviceAsAgentOrgID.setAttribute("nullFlavor", "NA");
        mDeviceAsAgentOrg.appendChild(mDeviceAsAgentOrgID);

        Element mDeviceAsAgentOrgName = outputDevice.createElement("name");
        mDeviceAsAgentOrgName.appendChild(outputDevice.createTextNode("USA Device Manufacturer"));
        mDeviceAsAgentOrg.appendChild(mDeviceAsAgentOrgName);
    }

    
    /**
     * Builds one message: header fields, receiver, sender, any file attachments, and then the
     * controlActProcess with all report content. Attachments are appended before
     * controlActProcess, so they come ahead of it in each message.
     */
    private void addMessage(Element aParentElement) {
        
        Element mMessage = outputDevice.createElement("message");
        aParentElement.appendChild(mMessage);
        
        addMessageHeader(mMessage);
        addMessageReceiver(mMessage);
        addMessageSender(mMessage);
        
        // Attach every file that is referenced by at least one question.
        IBF_FileList mMasterFileList = IBF_Files.getInstance().getFileList();
        // The file list comes from the IBF_Files singleton, not from reportData. Every batch
        // message therefore repeats the same attachments.
        for (int i = 0; i < mMasterFileList.getCount(); i++) {
            IBF_FileItem mFileItem = mMasterFileList.getFileByIndex(i);
            // Files not referenced by any question have a count of 0 and are skipped.
            if (mFileItem.getFileQuestionCount() > 0) {
                addFileAttachment(mMessage,mFileItem.getFileNameWithPath(), mFileItem.getFileName());
                }
            }
        
        // Content is appended last so that it follows the attachments in document order.
        addMessageControlActProcess(mMessage);
        
    }

    /**
     * Message-level header. Only the id extension varies, taking the current batchID. The other
     * fields are fixed values or nullFlavor NA.
     */
    private void addMessageHeader(Element aParentElement) {
        
        // <id extension="batchID"/>
        Element mMessageID = outputDevice.createElement("id");
        // The extension is the plain decimal batch index, for example "2" for the second message.
        mMessageID.setAttribute("extension", batchID + "");
        aParentElement.appendChild(mMessageID);
        
        // <creationTime nullFlavor="NA"/>
        Element mMessageCreationTime = outputDevice.createElement("creationTime");
        mMessageCreationTime.setAttribute("nullFlavor", "NA");
        aParentElement.appendChild(mMessageCreationTime);
        
        // <interactionId root="2.16.840.1.113883.1.6" extension="PORR_IN04001" assigningAuthorityName="HL7"/>
        Element mMessageInteractionID = outputDevice.createElement("interactionId");
        mMessageInteractionID.setAttribute("root", "2.16.840.1.113883.1.6");
        mMessageInteractionID.setAttribute("extension", "PORR_IN04001");
        mMessageInteractionID.setAttribute("assigningAuthorityName", "HL7");
        aParentElement.appendChild(mMessageInteractionID);
    
        // <processingCode nullFlavor="NA"/>
        Element mMessageProcessingCode = outputDevice.createElement("processingCode");
        mMessageProcessingCode.setAttribute("nullFlavor", "NA");
        aParentElement.appendChild(mMessageProcessingCode);
        
        // <processingModeCode nullFlavor="NA"/>
        Element mMessageProcessingModeCode = outputDevice.createElement("processingModeCode");
        mMessageProcessingModeCode.setAttribute("nullFlavor", "NA");
        aParentElement.appendChild(mMessageProcessingModeCode);

        // <acceptAckCode nullFlavor="NA"/>
        Element mMessageAcceptAckCode = outputDevice.createElement("acceptAckCode");
        mMessageAcceptAckCode.setAttribute("nullFlavor", "NA");
        aParentElement.appendChild(mMessageAcceptAckCode);
        
    }

    /**
     * Message-level receiver. It has an empty telecom and a device id with nullFlavor NA, and no
     * organization, unlike the batch-level receiver.
     */
    private void addMessageReceiver(Element aParentElement) {
        
        // <receiver>
        Element mReceiver = outputDevice.createElement("receiver");
        aParentElement.appendChild(mReceiver);
        
            // <telecom/>
            Element mTelecom = outputDevice.createElement("telecom");
            mReceiver.appendChild(mTelecom);
        
            // <device>
            Element mDevice = outputDevice.createElement("device");
            mReceiver.appendChild(mDevice);
            
                // <id nullFlavor="NA"/>
                Element mDeviceID = outputDevice.createElement("id");
                mDeviceID.setAttribute("nullFlavor", "NA");
                mDevice.appendChild(mDeviceID);
    
    }
    
    /**
     * Message-level sender with the same minimal shape as addMessageReceiver.
     */
    private void addMessageSender(Element aParentElement) {
        
        // <sender>
        Element mSender = outputDevice.createElement("sender");
        aParentElement.appendChild(mSender);
        
            // <telecom/>
            Element mTelecom = outputDevice.createElement("telecom");
            mSender.appendChild(mTelecom);
        
            // <device>
            Element mDevice = outputDevice.createElement("device");
            mSender.appendChild(mDevice);
            
                // <id nullFlavor="NA"/>
                Element mDeviceID = outputDevice.createElement("id");
                mDeviceID.setAttribute("nullFlavor", "NA");
                mDevice.appendChild(mDeviceID);
        
    }
    
    
    /**
     * Builds the controlActProcess: trigger code, report date, fixed author, then the whole
     * investigation subject. After that come reasonOf entries in this order: report source, report
     * type, event type, follow-up type, and form source. Each multi-item question adds one
     * reasonOf per selected item.
     */
    private void addMessageControlActProcess(Element aParentElement) {
        
        // <controlActProcess moodCode="EVN">
        Element mControlActProcess = outputDevice.createElement("controlActProcess");
        mControlActProcess.setAttribute("moodCode", "EVN");
        aParentElement.appendChild(mControlActProcess);
        
        // <code code="PORR_TE040001UV01" codeSystem="HL7" codeSystemName="HL7 Trigger Event Id"/>
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "PORR_TE040001UV01");
        mCode.setAttribute("codeSystem", "HL7");
        mCode.setAttribute("codeSystemName", "HL7 Trigger Event Id");
        mControlActProcess.appendChild(mCode);
        
        // getDateVariable returns "NI" when there is no answer. That sentinel becomes a nullFlavor
        // attribute, and any other text becomes the value attribute.
        String mB4 = getDateVariable("DATE_REPORT");
        Element mEffectiveTime = outputDevice.createElement("effectiveTime");
        // The comparison ignores case, so "ni" is also treated as the sentinel.
        if (mB4.equalsIgnoreCase("NI")) {
            mEffectiveTime.setAttribute("nullFlavor", mB4);
            } else {
            mEffectiveTime.setAttribute("value", mB4);
            }
        mControlActProcess.appendChild(mEffectiveTime);
        
        // <authorOrPerformer typeCode="AUT">
        Element mAuthorOrPerformer = outputDevice.createElement("authorOrPerformer");
        mAuthorOrPerformer.setAttribute("typeCode", "AUT");
        mControlActProcess.appendChild(mAuthorOrPerformer);

            // <assignedPerson>
            Element mAssignedPerson = outputDevice.createElement("assignedPerson");
            mAuthorOrPerformer.appendChild(mAssignedPerson);
        
                // <code code="C53616" codeSystem="2.16.840.1.113883.3.26.1.1" codeSystemName="Type_of_Reporter"/>
                Element mAssignedPersonCode = outputDevice.createElement("code");
                mAssignedPersonCode.setAttribute("code", "C53616");
                mAssignedPersonCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                mAssignedPersonCode.setAttribute("codeSystemName", "Type_of_Reporter");
                mAssignedPerson.appendChild(mAssignedPersonCode);
        
        // The subject goes in before any reasonOf, so in the file the investigation comes before
        // the reasons.
        addMessageSubject(mControlActProcess);
        
        // Each block below only runs when the question exists and holds data. Items are read as
        // item1, item2, and so on up to size(), so a response with size 2 gives two reasonOf
        // elements.
        questionData = reportData.getQuestionDataByVariableName("MFR_REPORT_SOURCE");
        if (questionData != null) {
            if (questionData.containsData()) {
                questionResponse = questionData.getResponse();
                if (questionResponse.size() > 0) {
                    // The index i is 0-based while the keys are 1-based. i = 0 reads "item1".
                    for (int i = 0; i < questionResponse.size(); i++) {
                        String mG3 = questionResponse.getText("item" + (i+1));
                        addControlActProcessReason_G3(mControlActProcess, mG3);
                        }
                    }
                }
            }
        
        // Report type items, one reasonOf each. One specific code also carries the manufacturer
        // follow-up number as text.
        questionData = reportData.getQuestionDataByVariableName("MFR_REPORT_TYPE");
        if (questionData != null) {
            if (questionData.containsData()) {
                questionResponse = questionData.getResponse();
                if (questionResponse.size() > 0) {
                    for (int i = 0; i < questionResponse.size(); i++) {
                        String mG7 = questionResponse.getText("item" + (i+1));
                        // Only this code gets the follow-up number. Every other code passes "",
                        // and addControlActProcessReason_G7 then writes no text element.
                        if (mG7.equalsIgnoreCase("C53579")) {
                            String mG7AddText = reportData.getVariableResponse("MFR_FOLLOWUP_NUMBER","");
                            addControlActProcessReason_G7(mControlActProcess,mG7,mG7AddText);
                            } else {
                            addControlActProcessReason_G7(mControlActProcess,mG7,"");
                            }
                        }
                    }
                }
            }
        
        // Event type is a single answer, skipped when empty. The other-text answer is read only
        // for the code that this class treats as "other" elsewhere as well.
        String mH1 = reportData.getVariableResponse("MFR_EVENT_TYPE","");
        if (mH1.length() > 0){
            String mH1OtherText = "";
            // For any other code mH1OtherText stays "", but addControlActProcessReason_H1 still
            // writes an empty originalText.
            if (mH1.equalsIgnoreCase("C17649")) {
                mH1OtherText = reportData.getVariableResponse("MFR_EVENT_TYPE_OTHER_TEXT","");
                }
            addControlActProcessReason_H1(mControlActProcess,mH1,mH1OtherText);
            }
        
        // Follow-up type items, one reasonOf each, with no free text.
        questionData = reportData.getQuestionDataByVariableName("MFR_FOLLOWUP_TYPE");
        if (questionData != null) {
            if (questionData.containsData()) {
                questionResponse = questionData.getResponse();
                if (questionResponse.size() > 0) {
                    for (int i = 0; i < questionResponse.size(); i++) {
                        String mH2 = questionResponse.getText("item" + (i+1));
                        addControlActProcessReason_H2(mControlActProcess,mH2);
                        }
                    }
                }
            }

        // Form source is written only when answered, as a single reasonOf.
        String mFormSource = reportData.getVariableResponse("FORM_SOURCE","");
        if (mFormSource.length() > 0){
            addControlActProcessReason_FormSource(mControlActProcess,mFormSource);
            }
        
        
        }
        
    /**
     * Builds the investigationEvent. It holds the report id, report type code, optional narrative,
     * empty status and time elements, and an author. Then come the trigger, two
     * pertinentInformation1 blocks, one pertinentInformation2 per outcome, and finally pertainsTo
     * with the device details.
     */
    private void addMessageSubject(Element aParentElement) {
        
        Element mSubject = outputDevice.createElement("subject");
        aParentElement.appendChild(mSubject);
            
            Element mInvestigationEvent = outputDevice.createElement("investigationEvent");
            mSubject.appendChild(mInvestigationEvent);
            
            // <id root="2.16.840.1.113883.3.24" extension="${MFRNum}" assigningAuthorityName="FDA"/>
            String mG9 = getFormattedManufacturerNumber(reportData.getVariableResponse("MFR_REPORT_NUMBER",""));
            // getFormattedManufacturerNumber returns "NI" unless the number has 16 or 19
            // characters. "NI" is then written literally as the extension.
            Element mID = outputDevice.createElement("id");
            mID.setAttribute("root", "2.16.840.1.113883.3.24");
            mID.setAttribute("extension", mG9);
            mID.setAttribute("assigningAuthorityName", "FDA");
            mInvestigationEvent.appendChild(mID);
            
            // A single report type is written as is; two selected types use the combined code.
            String mB1 = "";
            // Unlike the other multi-item questions, this one is not checked with containsData.
            // When the question object is absent, no code element is written at all.
            questionData = reportData.getQuestionDataByVariableName("REPORT_TYPE");
            if (questionData != null) {
                questionResponse = questionData.getResponse();
                // Worked cases: one item writes that item's code; two items write the combined
                // code; zero or three or more items leave mB1 empty, giving code="".
                if (questionResponse.size() == 1) {
                    mB1 = questionResponse.getText("item1");
                    } else {
                    if (questionResponse.size() == 2) {
                        mB1 = "F55555";
                        }
                    }
                Element mCode1 = outputDevice.createElement("code");
                mCode1.setAttribute("code",mB1);
                mCode1.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                mCode1.setAttribute("codeSystemName","Adverse_Event_Or_Product_Problem_Report");
                mInvestigationEvent.appendChild(mCode1);
                }
        
            // Narrative text, falling back to the memo property.
            String mH10 = reportData.getVariableResponse("MFR_NARRATIVE","");
            // Only when the plain response is empty is the memo property consulted. A narrative
            // that is empty in both places leaves out the text element.
            if (mH10.length() == 0) {
                mH10 = reportData.getVariableResponse("MFR_NARRATIVE","","memo");
                }
            if (mH10.length() > 0) {
               Element mText = outputDevice.createElement("text");
               mText.setAttribute("mediaType", "text/plain");
               mText.appendChild(outputDevice.createTextNode(mH10));
               mInvestigationEvent.appendChild(mText);
                
                }
        
            // These three elements are written empty, with no attributes, as placeholders in the
            // element sequence.
            Element mStatusCode = outputDevice.createElement("statusCode");
            mInvestigationEvent.appendChild(mStatusCode);
        
            Element mActivityTime = outputDevice.createElement("activityTime");
            mInvestigationEvent.appendChild(mActivityTime);

            Element mAvailabilityTime = outputDevice.createElement("availabilityTime");
            mInvestigationEvent.appendChild(mAvailabilityTime);

            // <authorOrPerformer>
            Element mAuthorOrPerformer = outputDevice.createElement("authorOrPerformer");
            mAuthorOrPerformer.setAttribute("typeCode", "AUT");
            mInvestigationEvent.appendChild(mAuthorOrPerformer);
            
            Element mAssignedEntity = outputDevice.createElement("assignedEntity");
            mAuthorOrPerformer.appendChild(mAssignedEntity);
        
            // <trigger>
            addMessageTrigger(mInvestigationEvent);
            
            // The two pertinentInformation1 builders run in this order. The first describes the
            // user facility or importer report and the second the report sent to the manufacturer.
            addMessagePertinentInformation1_1(mInvestigationEvent);
        
            addMessagePertinentInformation1_2(mInvestigationEvent);
            
            // Each outcome item becomes its own pertinentInformation2. No items means no
            // pertinentInformation2 elements.
            questionData = reportData.getQuestionDataByVariableName("OUTCOME");
            if (questionData != null) {
                if (questionData.containsData()) {
                    questionResponse = questionData.getResponse();
                    if (questionResponse.size() > 0) {
                        for (int i = 0; i < questionResponse.size(); i++) {
                            String mB2 = questionResponse.getText("item" + (i+1));
                            addMessagePertinentInformation2(mInvestigationEvent,mB2);
                            }
                        }
                    }
                }
            // The device and procedure details go last inside investigationEvent.
            addMessagePertainsTo(mInvestigationEvent);

        
        }
        
    /**
     * The trigger holds one reaction: optional problem text, event date, affected person, optional
     * location, and primary source report, in that order.
     */
    private void addMessageTrigger(Element aParentElement) {
        
        Element mTrigger = outputDevice.createElement("trigger");
        aParentElement.appendChild(mTrigger);
        
        
            Element mReaction = outputDevice.createElement("reaction");
            mTrigger.appendChild(mReaction);
        
            // The reaction text is written only when the problem description is non-empty.
            String mB5 = reportData.getVariableResponse("EVENT_PROBLEM_TEXT","");
            if (mB5.length() > 0) {
                Element mText = outputDevice.createElement("text");
                mText.setAttribute("mediaType", "text/plain");
                mText.appendChild(outputDevice.createTextNode(mB5));
                mReaction.appendChild(mText);
                }

            // A value shorter than 8 characters that is not "NI" is written unchanged as the
            // value.
            String mB3 = getDateVariable("DATE_EVENT");
            Element mEffectiveTime = outputDevice.createElement("effectiveTime");
            if (mB3.equalsIgnoreCase("NI")) {
                mEffectiveTime.setAttribute("nullFlavor", mB3);
                } else {
                mEffectiveTime.setAttribute("value", mB3);
                }
            mReaction.appendChild(mEffectiveTime);
        
            // The subject, location and pertinent information are appended to the reaction in this
            // order.
            addMessageTriggerSubject(mReaction);
        
            addMessageTriggerLocation(mReaction);
        
            addMessageTriggerPertinentInformation(mReaction);
        
        }
        
    /**
     * Builds the affected-person subject. The person element gets name, gender code, birth time
     * and deceased time. Sibling subjectOf observations follow on investigativeSubject: gender
     * type, age, weight, optional test result, optional history, and one per patient problem code.
     */
    private void addMessageTriggerSubject(Element aParentElement) {
    
        Element mSubject = outputDevice.createElement("subject");
        aParentElement.appendChild(mSubject);
        
            Element mInvestigativeSubject = outputDevice.createElement("investigativeSubject");
            mSubject.appendChild(mInvestigativeSubject);
        
                Element mSubjectAffectedPerson = outputDevice.createElement("subjectAffectedPerson");
                mInvestigativeSubject.appendChild(mSubjectAffectedPerson);
        
                    // The patient identifier is written as the person's name, and only when
                    // non-empty.
                    String mA1 = reportData.getVariableResponse("PATIENT_ID","");
                    if (mA1.length() > 0) {
                        Element mName = outputDevice.createElement("name");
                        mName.appendChild(outputDevice.createTextNode(mA1));
                        mSubjectAffectedPerson.appendChild(mName);
                        }

                    // The gender code is left out when empty, unlike the gender-type observation
                    // below.
                    String mA3 = reportData.getVariableResponse("PATIENT_SEX","");
                    if (mA3.length() > 0) {
                        Element mAdministrativeGenderCode = outputDevice.createElement("administrativeGenderCode");
                        mAdministrativeGenderCode.setAttribute("code", mA3);
                        mAdministrativeGenderCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                        mAdministrativeGenderCode.setAttribute("codeSystemName", "Sex");
                        mSubjectAffectedPerson.appendChild(mAdministrativeGenderCode);
                        }
        
        
                    // The gender-type observation is attached to the investigative subject. It is
                    // written even when no gender type was given,
                    // in which case the code is empty.
                    Element mSubjectOf5 = outputDevice.createElement("subjectOf");
                    mInvestigativeSubject.appendChild(mSubjectOf5);
                    
                    Element mObservation5 = outputDevice.createElement("observation");
                    mSubjectOf5.appendChild(mObservation5);
                    
                    Element mCode5 = outputDevice.createElement("code");
                    mCode5.setAttribute("code", "C17357");
                    mCode5.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                    mCode5.setAttribute("codeSystemName", "genderType");
                    mObservation5.appendChild(mCode5);
                    
        
                    // An empty answer still produces code="" on the value.
                    String mA3b = reportData.getVariableResponse("PATIENT_GENDER_TYPE","");
                    Element mValue5 = outputDevice.createElement("value");
                    mValue5.setAttribute("xsi:type","CE");
                    mValue5.setAttribute("code", mA3b);
                    mObservation5.appendChild(mValue5);

                    
                    // Birth and death dates follow the same rule: "NI" becomes a nullFlavor, and
                    // any other text is written as the value.
                    String mA2 = getDateVariable("PATIENT_DATE_BIRTH");
                    Element mBirthTime = outputDevice.createElement("birthTime");
                    if (mA2.equalsIgnoreCase("NI")) {
                        mBirthTime.setAttribute("nullFlavor", mA2);
                        } else {
                        mBirthTime.setAttribute("value",mA2);
                        }
                    mSubjectAffectedPerson.appendChild(mBirthTime);
        
                    // Death date is read from the outcome section but attached to the affected
                    // person.
                    String mB2 = getDateVariable("OUTCOME_DATE_DEATH");
                    Element mDeceasedTime = outputDevice.createElement("deceasedTime");
                    if (mB2.equalsIgnoreCase("NI")) {
                        mDeceasedTime.setAttribute("nullFlavor", mB2);
                        } else {
                        mDeceasedTime.setAttribute("value", mB2);
                        }
                    mSubjectAffectedPerson.appendChild(mDeceasedTime);
        
                    // Age observation.
                    Element mSubjectOf1 = outputDevice.createElement("subjectOf");
                    mInvestigativeSubject.appendChild(mSubjectOf1);
        
                    Element mObservation1 = outputDevice.createElement("observation");
                    mObservation1.setAttribute("moodCode", "EVN");
                    mSubjectOf1.appendChild(mObservation1);
        
                        Element mCode1 = outputDevice.createElement("code");
                        mCode1.setAttribute("code", "C25150");
                        mCode1.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                        mCode1.setAttribute("codeSystemName", "Age");
                        mObservation1.appendChild(mCode1);
        
                    // The fallback "NI" is passed here so that a missing age becomes nullFlavor.
                    // The unit is only written when a real value exists.
                    String mA2_Age = reportData.getVariableResponse("PATIENT_AGE","NI");
                    // getNumericVariableUnit overwrites questionData and questionResponse. No loop
                    // over those fields is active at this point, so that is harmless here.
                    String mA2_AgeUnit = getNumericVariableUnit("PATIENT_AGE");

                    Element mValue1 = outputDevice.createElement("value");
                    mValue1.setAttribute("xsi:type","PQ");
                    // Worked example: age "45" with a stored unit writes value="45" and that unit.
                    // If the unit property is empty, unit="" is still written next to the value.
                    if (mA2_Age.equalsIgnoreCase("NI")) {
                        mValue1.setAttribute("nullFlavor", mA2_Age);
                        } else {
                        mValue1.setAttribute("value",mA2_Age);
                        mValue1.setAttribute("unit", mA2_AgeUnit);
                        }
                    mObservation1.appendChild(mValue1);
        
                    // Weight observation.
                    Element mSubjectOf2 = outputDevice.createElement("subjectOf");
                    mInvestigativeSubject.appendChild(mSubjectOf2);
                    
                    Element mObservation2 = outputDevice.createElement("observation");
                    mObservation2.setAttribute("moodCode", "EVN");
                    mSubjectOf2.appendChild(mObservation2);
                    
                    Element mCode2 = outputDevice.createElement("code");
                    mCode2.setAttribute("code","C25208");
                    mCode2.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                    mCode2.setAttribute("codeSystemName","Weight");
                    mObservation2.appendChild(mCode2);
                    
                    // Weight follows the same pattern as age, also resetting the shared question
                    // fields through getNumericVariableUnit.
                    String mA4_Wt = reportData.getVariableResponse("PATIENT_WEIGHT","NI");
                    String mA4_WtUnit = getNumericVariableUnit("PATIENT_WEIGHT");

                
                    Element mValue2 = outputDevice.createElement("value");
                    mValue2.setAttribute("xsi:type","PQ");
                    if (mA4_Wt.equalsIgnoreCase("NI")) {
                        mValue2.setAttribute("nullFlavor", mA4_Wt);
                        } else {
                        mValue2.setAttribute("value", mA4_Wt);
                        mValue2.setAttribute("unit", mA4_WtUnit);
                        }
                    mObservation2.appendChild(mValue2);
        
            // Test Result.
            String mB6 = reportData.getVariableResponse("TEST_RESULT_TEXT","");
            // The test result observation is added only when text exists, so it may be missing
            // while history is present.
            if (mB6.length() > 0) {
                Element mSubjectOf3 = outputDevice.createElement("subjectOf");
                mInvestigativeSubject.appendChild(mSubjectOf3);
                
                Element mObservation3 = outputDevice.createElement("observation");
                mObservation3.setAttribute("moodCode","EVN");
                mSubjectOf3.appendChild(mObservation3);

                Element mCode3 = outputDevice.createElement("code");
                mCode3.setAttribute("code","C36292");
                mCode3.setAttribute("codeSystem","NCI");
                mCode3.setAttribute("codeSystemName","Test_Result");
                mObservation3.appendChild(mCode3);
    
                Element mValue3 = outputDevice.createElement("value");
                mValue3.setAttribute("xsi:type","ED");
                mValue3.setAttribute("mediaType","text/plain");
                mValue3.appendChild(outputDevice.createTextNode(mB6));
                mObservation3.appendChild(mValue3);
                
                }

            // History Text
            String mB7_Text = reportData.getVariableResponse("HISTORY_TEXT","");
            // Medical history, also added only when text exists.
            if (mB7_Text.length() > 0) {
                Element mSubjectOf4 = outputDevice.createElement("subjectOf");
                mInvestigativeSubject.appendChild(mSubjectOf4);
                
                Element mObservation4 = outputDevice.createElement("observation");
                mObservation4.setAttribute("moodCode","EVN");
                mSubjectOf4.appendChild(mObservation4);
                
                Element mCode4 = outputDevice.createElement("code");
                mCode4.setAttribute("code","C53263");
                mCode4.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                mCode4.setAttribute("codeSystemName","Other_Personal_Medical_History");
                mObservation4.appendChild(mCode4);
                
                Element mValue4 = outputDevice.createElement("value");
                mValue4.setAttribute("xsi:type","ED");
                mValue4.setAttribute("mediaType","text/plain");
                mValue4.appendChild(outputDevice.createTextNode(mB7_Text));
                mObservation4.appendChild(mValue4);


                }

            // Patient problem codes.
            questionData = reportData.getQuestionDataByVariableName("UF_PATIENT_CODE");
            // questionData is fetched afresh here, which discards whatever getNumericVariableUnit
            // left in it.
            if (questionData != null) {
                if (questionData.containsData()) {
                    questionResponse = questionData.getResponse();
                    if (questionResponse.size() > 0) {
                        for (int i = 0; i < questionResponse.size(); i++) {
                            String mF10 = questionResponse.getText("item" + (i+1));
                            addPatientProblemCode(mInvestigativeSubject,mF10);
                            }
                        }
                    }
                }
        
        }

    /**
     * Adds a location only when an event location code is given. Otherwise the reaction has no
     * location element.
     */
    private void addMessageTriggerLocation(Element aParentElement) {
    
        String mF12 = reportData.getVariableResponse("UF_LOCATION_EVENT","");
        // Empty code means no location at all. Any non-empty code writes
        // location/locatedEntity/location/code.
        if (mF12.length() > 0) {
            Element mLocation = outputDevice.createElement("location");
            aParentElement.appendChild(mLocation);
        
            Element mLocatedEntity = outputDevice.createElement("locatedEntity");
            mLocation.appendChild(mLocatedEntity);
        
            Element mLocation2 = outputDevice.createElement("location");
            mLocatedEntity.appendChild(mLocation2);
        
            // The other-text answer is always read and written as originalText, empty if nothing
            // was typed.
            String mF12_Text = reportData.getVariableResponse("UF_LOCATION_EVENT_OTHER_TEXT","");
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code",mF12);
            mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName","Location");
            mLocation2.appendChild(mCode);
            Element mText = outputDevice.createElement("originalText");
            mText.appendChild(outputDevice.createTextNode(mF12_Text));
            mCode.appendChild(mText);
            }
    }

    /**
     * Builds the primary source report. It holds an unknown id and code, a receiver telling
     * whether the reporter sent the report to FDA, and an author with an optional occupation code.
     * A full reporter name, telecoms, address and organization are added only when the REPORTER
     * question has data.
     */
    private void addMessageTriggerPertinentInformation(Element aParentElement) {
    
    Element mPertinentInformation = outputDevice.createElement("pertinentInformation");
    aParentElement.appendChild(mPertinentInformation);
    
            Element mPrimarySourceReport = outputDevice.createElement("primarySourceReport");
            mPertinentInformation.appendChild(mPrimarySourceReport);
            
            // Both the id and the code are written as nullFlavor ASKU, with no data behind them.
            Element mID = outputDevice.createElement("id");
            mID.setAttribute("nullFlavor", "ASKU");
            mPrimarySourceReport.appendChild(mID);
            
            Element mCode1 = outputDevice.createElement("code");
            mCode1.setAttribute("nullFlavor", "ASKU");
            mPrimarySourceReport.appendChild(mCode1);
    
    
            // The default "NI" covers a missing answer.
            String mE4 = reportData.getVariableResponse("REPORTER_SENT_FDA","NI");
            Element mReceiver = outputDevice.createElement("receiver");
            // Here both "NI" and "ASKU" become a nullFlavor. Other receiver builders in this class
            // only test "NI".
            if (mE4.equalsIgnoreCase("NI") || mE4.equalsIgnoreCase("ASKU")) {
                mReceiver.setAttribute("nullFlavor", mE4);
                } else {
                // Worked values: "Y" becomes "true", negated to negationInd="false". "N", or any
                // other text, becomes "false", negated to negationInd="true".
                mReceiver.setAttribute("negationInd", getNegationBoolean(getConvertedYesNoToBooleanText(mE4)));
            }
            mPrimarySourceReport.appendChild(mReceiver);

                Element mAssignedEntity1 = outputDevice.createElement("assignedEntity");
                mReceiver.appendChild(mAssignedEntity1);
        
                    Element mAssignedOrganization = outputDevice.createElement("assignedOrganization");
                    mAssignedEntity1.appendChild(mAssignedOrganization);
        
                        Element mName1 = outputDevice.createElement("name");
                        mName1.appendChild(outputDevice.createTextNode("FDA"));
                        mAssignedOrganization.appendChild(mName1);

            Element mAuthor = outputDevice.createElement("author");
            mPrimarySourceReport.appendChild(mAuthor);
            
                Element mAssignedEntity2 = outputDevice.createElement("assignedEntity");
                mAuthor.appendChild(mAssignedEntity2);
    
            // The occupation code element is written only when a code exists. Its originalText
            // always follows, empty if no other-occupation text was given.
            String mE3 = reportData.getVariableResponse("REPORTER_OCCUPATION","");
            if (mE3.length() > 0) {
                String mE3_Text = reportData.getVariableResponse("REPORTER_OCCUPATION_OTHER","");
                Element mCode2 = outputDevice.createElement("code");
                mCode2.setAttribute("code",mE3);
                mCode2.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                mCode2.setAttribute("codeSystemName","Occupation");
                mAssignedEntity2.appendChild(mCode2);
                Element mText = outputDevice.createElement("originalText");
                mText.setAttribute("mediaType","text/plain");
                mText.appendChild(outputDevice.createTextNode(mE3_Text));
                mCode2.appendChild(mText);
                }

            // Reporter details depend on containsData. Without data the author's assignedEntity
            // holds at most the occupation code.
            questionData = reportData.getQuestionDataByVariableName("REPORTER");
            if (questionData != null) {
                if (questionData.containsData()) {
                    questionResponse = questionData.getResponse();

                    Element mAssignedPerson = outputDevice.createElement("assignedPerson");
                    mAssignedEntity2.appendChild(mAssignedPerson);

                        Element mName2 = outputDevice.createElement("name");
                        mAssignedPerson.appendChild(mName2);
                    
                        // Name parts are written even when empty, giving prefix, given, given,
                        // family in that order. Middle name shares the element name given with
                        // first name, so their order matters.
                        String mPrefixText = questionResponse.getText("titleName");
                        Element mPrefix = outputDevice.createElement("prefix");
                        mPrefix.appendChild(outputDevice.createTextNode(mPrefixText));
                        mName2.appendChild(mPrefix);

                        String mFirstNameText = questionResponse.getText("firstName");
                        Element mGiven1 = outputDevice.createElement("given");
                        mGiven1.appendChild(outputDevice.createTextNode(mFirstNameText));
                        mName2.appendChild(mGiven1);
                    
                        String mMiddleNameText = questionResponse.getText("middleName");
                        Element mGiven2 = outputDevice.createElement("given");
                        mGiven2.appendChild(outputDevice.createTextNode(mMiddleNameText));
                        mName2.appendChild(mGiven2);
                    
                        String mLastNameText = questionResponse.getText("lastName");
                        Element mFamily = outputDevice.createElement("family");
                        mFamily.appendChild(outputDevice.createTextNode(mLastNameText));
                        mName2.appendChild(mFamily);
                    
                    // If telecom is us, reformat it.
                        boolean mIsUS = IBF_UtilCountryList.isUSCountryCode(questionResponse.getText("country"));
                    
                        // US phone numbers are split 3-3-4. A US value shorter than 10 characters
                        // makes substring throw, which fails the whole output.
                        String mPhoneText = questionResponse.getText("telephone");
                        mPhoneText = getFormattedPhoneText(mPhoneText, mIsUS);
                        Element mTelecom1 = outputDevice.createElement("telecom");
                        mTelecom1.setAttribute("value",mPhoneText);
                        mAssignedPerson.appendChild(mTelecom1);

                        // Telecom order for the reporter is phone, email, fax. Each is written
                        // even when empty, as value="".
                        String mEmailText = questionResponse.getText("email");
                        mEmailText = getFormattedEmailText(mEmailText);
                        Element mTelecom2 = outputDevice.createElement("telecom");
                        mTelecom2.setAttribute("value",mEmailText);
                        mAssignedPerson.appendChild(mTelecom2);

                        // US fax numbers must also hold at least 10 characters. Non-US fax text is
                        // only prefixed.
                        String mFaxText = questionResponse.getText("fax");
                        mFaxText = getFormattedFaxText(mFaxText, mIsUS);
                        Element mTelecom3 = outputDevice.createElement("telecom");
                        mTelecom3.setAttribute("value",mFaxText);
                        mAssignedPerson.appendChild(mTelecom3);

                        // The address block below is repeated for each contact in this class. Any
                        // change to its rules must be made in every copy to keep them consistent.
                        Element mAddr = outputDevice.createElement("addr");
                        mAssignedPerson.appendChild(mAddr);
                    
                        String mStreet1Text = questionResponse.getText("line1");
                        Element mStreetAddressLine1 = outputDevice.createElement("streetAddressLine");
                        mStreetAddressLine1.appendChild(outputDevice.createTextNode(mStreet1Text));
                        mAddr.appendChild(mStreetAddressLine1);
                    
                        String mStreet2Text = questionResponse.getText("line2");
                        Element mStreetAddressLine2 = outputDevice.createElement("streetAddressLine");
                        mStreetAddressLine2.appendChild(outputDevice.createTextNode(mStreet2Text));
                        mAddr.appendChild(mStreetAddressLine2);
                    
                        // Outside the US the state/province is folded into the city line.
                        String mCityText = questionResponse.getText("city");
                        // Worked example: a non-US city "Town" with state "Region" gives "Town,
                        // Region". With an empty city the result is just "Region".
                        if (!mIsUS) {
                            if (mCityText.trim().length() > 0) {
                                mCityText += ", ";
                                }
                            mCityText += questionResponse.getText("state");
                            }
                    
                        Element mCity = outputDevice.createElement("city");
                        mCity.appendChild(outputDevice.createTextNode(mCityText));
                        mAddr.appendChild(mCity);
                    
                        String mStateText = "";
                        // Outside the US the state is already folded into the city, so the state
                        // element is written empty.
                        if (mIsUS) {
                            mStateText = questionResponse.getText("state");
                            }
                        Element mState = outputDevice.createElement("state");
                        mState.appendChild(outputDevice.createTextNode(mStateText));
                        mAddr.appendChild(mState);
                    
                        // US postal text is cut to five characters plus a dash and the rest. For
                        // example, "123456789" becomes "12345-6789".
                        String mPostalCodeText = questionResponse.getText("zipCode");
                        mPostalCodeText = getFormattedPostalCodeText(mPostalCodeText, mIsUS);
                        Element mPostalCode = outputDevice.createElement("postalCode");
                        mPostalCode.appendChild(outputDevice.createTextNode(mPostalCodeText));
                        mAddr.appendChild(mPostalCode);
                        
                        // A US country alone is dropped when the rest of the address is empty.
                        String mCountryText = questionResponse.getText("country");
                        // For a non-US address the country is always kept. For a US address it is
                        // blanked only when street lines, city, state and postal code are all
                        // blank.
                        if (mIsUS && ((mStreet1Text + mStreet2Text + mCityText + mStateText + mPostalCodeText).trim().length() == 0)) {
                            mCountryText = "";
                            }
                        Element mCountry = outputDevice.createElement("country");
                        mCountry.appendChild(outputDevice.createTextNode(mCountryText));
                        mAddr.appendChild(mCountry);

                        // The reporter's organization name is written inside
                        // representedOrganization on the same assignedEntity, even when empty.
                        Element mRepresentedOrganization=null;
                        mRepresentedOrganization = outputDevice.createElement("representedOrganization");
                        mAssignedEntity2.appendChild(mRepresentedOrganization);

                        String mNameText = questionResponse.getText("name");
                        Element mName3 = outputDevice.createElement("name");
                        mName3.appendChild(outputDevice.createTextNode(mNameText));
                        mRepresentedOrganization.appendChild(mName3);
                 
                 
                }
            }
    }

    /**
     * Builds the first pertinentInformation1. It holds a sequence number and a
     * secondaryCaseNotification with report id, report type, awareness date, FDA receiver and
     * author. The id and the author's reporter type are chosen by the same precedence between the
     * user facility number and the importer number.
     */
    private void addMessagePertinentInformation1_1(Element aParentElement) {
    
        Element mPertinentInformation1 = outputDevice.createElement("pertinentInformation1");
        aParentElement.appendChild(mPertinentInformation1);

            // "NI" is the fallback for a missing follow-up number and is turned into nullFlavor
            // below.
            String mF7_FollowupNumber = reportData.getVariableResponse("UF_FOLLOWUP_NUMBER","NI");
            Element mSequenceNumber = outputDevice.createElement("sequenceNumber");
            if (mF7_FollowupNumber.equalsIgnoreCase("NI")) {
                mSequenceNumber.setAttribute("nullFlavor", mF7_FollowupNumber);
                } else {
                mSequenceNumber.setAttribute("value", mF7_FollowupNumber);
                }
            mPertinentInformation1.appendChild(mSequenceNumber);
        
            Element mSecondaryCaseNotification = outputDevice.createElement("secondaryCaseNotification");
            mPertinentInformation1.appendChild(mSecondaryCaseNotification);
        
            // User facility number takes precedence over the importer number.
            String mF2 = "NI";
            // Each candidate is "NI" unless it has the exact length its formatter accepts: 18
            // characters for a user facility number, and 16 or 19 for the importer number.
            String mF2_UF = getFormattedUserFacilityNumber(reportData.getVariableResponse("UF_REPORT_NUMBER",""));
            String mF2_IMP = getFormattedManufacturerNumber(reportData.getVariableResponse("IMP_REPORT_NUMBER",""));
            // A valid user facility number wins. Only when it is "NI" is the importer number
            // considered.
            if (!mF2_UF.equalsIgnoreCase("NI")) {
                mF2 = mF2_UF;
            } else {
                if (!mF2_IMP.equalsIgnoreCase("NI")) {
                    mF2 = mF2_IMP;
                    }
                }
            // If neither number is valid, mF2 stays "NI" and is written literally as the
            // extension, not as a nullFlavor.
            Element mID = outputDevice.createElement("id");
            mID.setAttribute("root", "2.16.840.1.113883.3.24");
            mID.setAttribute("extension", mF2);
            mID.setAttribute("assigningAuthorityName", "FDA");
            mSecondaryCaseNotification.appendChild(mID);

            // The report type code is written as given, empty when unanswered.
            String mF7 = reportData.getVariableResponse("UF_REPORT_TYPE","");
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code",mF7);
            mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName","Type_of_Report");
            mSecondaryCaseNotification.appendChild(mCode);
            
            // The awareness date is cut to 8 characters by getDateVariable, or written as a
            // nullFlavor when it is "NI".
            String mF6 = getDateVariable("UF_DATE_AWARE");
            Element mEffectiveTime = outputDevice.createElement("effectiveTime");
            if (mF6.equalsIgnoreCase("NI")) {
                mEffectiveTime.setAttribute("nullFlavor", mF6);
                } else {
                mEffectiveTime.setAttribute("value", mF6);
                }
            mSecondaryCaseNotification.appendChild(mEffectiveTime);
        
        // Receiver then author, appended to the same secondaryCaseNotification in that order.
        addMessagePertinentInformation1_1Receiver(mSecondaryCaseNotification);
        
        addMessagePertinentInformation1_1Author(mSecondaryCaseNotification);
        
    }

    /**
     * Receiver for the user facility report to FDA. It holds a sent/not-sent flag, the send date,
     * and an organization identified only by a fixed code.
     */
    private void addMessagePertinentInformation1_1Receiver(Element aParentElement) {
        // Only "NI" becomes a nullFlavor here. "ASKU" takes the negation path and, not being "Y",
        // gives negationInd="true".
        String mF11 = reportData.getVariableResponse("UF_SENT_REPORT_FDA","NI");
        Element mReceiver = outputDevice.createElement("receiver");
        // "Y" gives negationInd="false", and every other non-"NI" answer gives negationInd="true".
        if (mF11.equalsIgnoreCase("NI")) {
            mReceiver.setAttribute("nullFlavor", mF11);
            } else {
            mReceiver.setAttribute("negationInd", getNegationBoolean(getConvertedYesNoToBooleanText(mF11)));
            }
        aParentElement.appendChild(mReceiver);

        // The send date sits inside the receiver. "NI" and dates are handled as in
        // getDateVariable.
        String mF6_Date = getDateVariable("UF_DATE_SENT_REPORT_FDA");
        Element mTime = outputDevice.createElement("time");
        if (mF6_Date.equalsIgnoreCase("NI")) {
            mTime.setAttribute("nullFlavor", mF6_Date);
        } else {
            mTime.setAttribute("value", mF6_Date);
        }
        mReceiver.appendChild(mTime);
    
        Element mAssignedEntity = outputDevice.createElement("assignedEntity");
        mReceiver.appendChild(mAssignedEntity);
    
            Element mAssignedOrganization = outputDevice.createElement("assignedOrganization");
            mAssignedEntity.appendChild(mAssignedOrganization);
    
                // The receiving organization is described only by this code, with no name.
                Element mCode = outputDevice.createElement("code");
                mCode.setAttribute("code", "C17237");
                mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                mCode.setAttribute("codeSystemName", "Report_Receiver");
                mAssignedOrganization.appendChild(mCode);

    }

    /**
     * Author of the secondary case notification. Its reporter type code is chosen from the valid
     * report number. When the UF_CONTACT question has data, it also gets an organization with
     * address and a contact person with name and four telecoms.
     */
    private void addMessagePertinentInformation1_1Author(Element aParentElement) {
        
        Element mAuthor = outputDevice.createElement("author");
        aParentElement.appendChild(mAuthor);
        
            Element mAssignedEntity = outputDevice.createElement("assignedEntity");
            mAuthor.appendChild(mAssignedEntity);
        
            // Reporter type follows whichever report number is present.
            String mF1 = "";
            // This repeats the precedence in addMessagePertinentInformation1_1, so the reporter
            // type matches the id written there. A change to one needs the same change in the
            // other.
            String mF1_UF = getFormattedUserFacilityNumber(reportData.getVariableResponse("UF_REPORT_NUMBER",""));
            String mF1_IMP = getFormattedManufacturerNumber(reportData.getVariableResponse("IMP_REPORT_NUMBER",""));
            // With a valid user facility number the first code is used, with only a valid importer
            // number the second, and with neither the code attribute is "".
            if (!mF1_UF.equalsIgnoreCase("NI")) {
                mF1 = "C53567";
            } else {
                if (!mF1_IMP.equalsIgnoreCase("NI")) {
                    mF1 = "C53617";
                    }
                }
            
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code",mF1);
            mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName","Type_of_Reporter");
            mAssignedEntity.appendChild(mCode);

            // Without contact data the author has only assignedEntity/code.
            questionData = reportData.getQuestionDataByVariableName("UF_CONTACT");
            if (questionData != null) {
                if (questionData.containsData()) {

                    Element mAssignedOrganization = outputDevice.createElement("assignedOrganization");
                    mAssignedEntity.appendChild(mAssignedOrganization);
        
                    // The organization's own name element is always nullFlavor NA. The contact's
                    // name answer is written as the address additionalLocator instead.
                    Element mName1 = outputDevice.createElement("name");
                    mName1.setAttribute("nullFlavor", "NA");
                    mAssignedOrganization.appendChild(mName1);

                    // questionResponse must be refreshed from this question before the address and
                    // name fields are read.
                    questionResponse = questionData.getResponse();
                    // If telecom is us, reformat it.
                    boolean mIsUS = IBF_UtilCountryList.isUSCountryCode(questionResponse.getText("country"));
                                    
                    Element mAddr = outputDevice.createElement("addr");
                    mAssignedOrganization.appendChild(mAddr);
                    
                        // The name answer is placed first in the address as additionalLocator.
                        String mNameText = questionResponse.getText("name");
                        Element mAdditionalLocator = outputDevice.createElement("additionalLocator");
                        mAdditionalLocator.appendChild(outputDevice.createTextNode(mNameText));
                        mAddr.appendChild(mAdditionalLocator);
                        
                    String mStreet1Text = questionResponse.getText("line1");
                    Element mStreetAddressLine1 = outputDevice.createElement("streetAddressLine");
                    mStreetAddressLine1.appendChild(outputDevice.createTextNode(mStreet1Text));
                    mAddr.appendChild(mStreetAddressLine1);
                    
                    String mStreet2Text = questionResponse.getText("line2");
                    Element mStreetAddressLine2 = outputDevice.createElement("streetAddressLine");
                    mStreetAddressLine2.appendChild(outputDevice.createTextNode(mStreet2Text));
                    mAddr.appendChild(mStreetAddressLine2);
                    
                    String mCityText = questionResponse.getText("city");
                    if (!mIsUS) {
                        if (mCityText.trim().length() > 0) {
                            mCityText += ", ";
                            }
                        mCityText += questionResponse.getText("state");
                        }
                    
                    Element mCity = outputDevice.createElement("city");
                    mCity.appendChild(outputDevice.createTextNode(mCityText));
                    mAddr.appendChild(mCity);

                    String mStateText = "";
                    if (mIsUS) {
                        mStateText = questionResponse.getText("state");
                        }
                    Element mState = outputDevice.createElement("state");
                    mState.appendChild(outputDevice.createTextNode(mStateText));
                    mAddr.appendChild(mState);

                    String mPostalCodeText = questionResponse.getText("zipCode");
                    mPostalCodeText = getFormattedPostalCodeText(mPostalCodeText, mIsUS);
                    Element mPostalCode = outputDevice.createElement("postalCode");
                    mPostalCode.appendChild(outputDevice.createTextNode(mPostalCodeText));
                    mAddr.appendChild(mPostalCode);

                    String mCountryText = questionResponse.getText("country");
                    if (mIsUS && ((mStreet1Text + mStreet2Text + mCityText + mStateText + mPostalCodeText).trim().length() == 0)) {
                        mCountryText = "";
                        }
                    Element mCountry = outputDevice.createElement("country");
                    mCountry.appendChild(outputDevice.createTextNode(mCountryText));
                    mAddr.appendChild(mCountry);
                    
                    
                    // The contact person sits under contactParty inside the same organization. Its
                    // name parts are written even when empty.
                    Element mContactParty = outputDevice.createElement("contactParty");
                    mAssignedOrganization.appendChild(mContactParty);
                        Element mContactPerson = outputDevice.createElement("contactPerson");
                        mContactParty.appendChild(mContactPerson);

                            Element mName2 = outputDevice.createElement("name");
                            mContactPerson.appendChild(mName2);
                        
                                String mPrefixText = questionResponse.getText("titleName");
                                Element mPrefix = outputDevice.createElement("prefix");
                                mPrefix.appendChild(outputDevice.createTextNode(mPrefixText));
                                mName2.appendChild(mPrefix);
                            
                                String mFirstNameText = questionResponse.getText("firstName");
                                Element mGiven1 = outputDevice.createElement("given");
                                mGiven1.appendChild(outputDevice.createTextNode(mFirstNameText));
                                mName2.appendChild(mGiven1);
                            
                                String mMiddleNameText = questionResponse.getText("middleName");
                                Element mGiven2 = outputDevice.createElement("given");
                                mGiven2.appendChild(outputDevice.createTextNode(mMiddleNameText));
                                mName2.appendChild(mGiven2);
                            
                                String mLastNameText = questionResponse.getText("lastName");
                                Element mFamily = outputDevice.createElement("family");
                                mFamily.appendChild(outputDevice.createTextNode(mLastNameText));
                                mName2.appendChild(mFamily);


                        // Telecom order for this contact is phone, fax, email, and then the
                        // establishment name.
                        String mPhoneText = questionResponse.getText("telephone");
                        mPhoneText = getFormattedPhoneText(mPhoneText, mIsUS);
                        Element mTelecom1 = outputDevice.createElement("telecom");
                        mTelecom1.setAttribute("value",mPhoneText);
                        mContactPerson.appendChild(mTelecom1);

                        String mFaxText = questionResponse.getText("fax");
                        mFaxText = getFormattedFaxText(mFaxText, mIsUS);
                        Element mTelecom2 = outputDevice.createElement("telecom");
                        mTelecom2.setAttribute("value",mFaxText);
                        mContactPerson.appendChild(mTelecom2);
                       
                        String mEmailText = questionResponse.getText("email");
                        mEmailText = getFormattedEmailText(mEmailText);
                        Element mTelecom3 = outputDevice.createElement("telecom");
                        mTelecom3.setAttribute("value",mEmailText);
                        mContactPerson.appendChild(mTelecom3);

                        // The establishment name is written both as the value attribute and as a
                        // text node, with no URI prefix.
                        String mEstText = questionResponse.getText("establishmentName");
                        Element mTelecom4 = outputDevice.createElement("telecom");
                        mTelecom4.appendChild(outputDevice.createTextNode(mEstText));
                        mTelecom4.setAttribute("value",mEstText);
                        mContactPerson.appendChild(mTelecom4);
                }
                }
    }
    
    /**
     * Builds the second pertinentInformation1, for the report sent to the manufacturer. Id and
     * code are null-flavored. The receiver holds a sent flag, a low/high time interval, and an
     * assignedEntity that always exists. That entity gets an organization only when
     * UF_MANUFACTURER has data.
     */
    private void addMessagePertinentInformation1_2(Element aParentElement) {
    
        Element mPertinentInformation1 = outputDevice.createElement("pertinentInformation1");
        aParentElement.appendChild(mPertinentInformation1);
        
            Element mSecondaryCaseNotification = outputDevice.createElement("secondaryCaseNotification");
            mPertinentInformation1.appendChild(mSecondaryCaseNotification);
            
            // The id uses nullFlavor NA and the code nullFlavor NI. Neither reads the report data.
            Element mID = outputDevice.createElement("id");
            mID.setAttribute("nullFlavor", "NA");
            mSecondaryCaseNotification.appendChild(mID);
            
            Element mCode1 = outputDevice.createElement("code");
            mCode1.setAttribute("nullFlavor", "NI");
            mSecondaryCaseNotification.appendChild(mCode1);
            
                // As in the first receiver, only "NI" becomes a nullFlavor, and any answer other
                // than "Y" gives negationInd="true".
                String mF13 = reportData.getVariableResponse("UF_SENT_REPORT_MFR","NI");
                Element mReceiver = outputDevice.createElement("receiver");
                if (mF13.equalsIgnoreCase("NI")) {
                    mReceiver.setAttribute("nullFlavor", mF13);
                } else {
                    mReceiver.setAttribute("negationInd", getNegationBoolean(getConvertedYesNoToBooleanText(mF13)));
                }
                mSecondaryCaseNotification.appendChild(mReceiver);
            
                // The time element is appended before its low and high children are filled in.
                // Both ends may be null-flavored independently.
                Element mTime = outputDevice.createElement("time");
                mReceiver.appendChild(mTime);
            
            // Interval from the date sent to the manufacturer to the date received.
                String mF13_Date = getDateVariable("UF_DATE_SENT_REPORT_MFR");
                Element mLow = outputDevice.createElement("low");
                if (mF13_Date.equalsIgnoreCase("NI")) {
                    mLow.setAttribute("nullFlavor", mF13_Date);
                } else {
                    mLow.setAttribute("value", mF13_Date);
                }
                mTime.appendChild(mLow);

                String mG4_Date = getDateVariable("MFR_DATE_RECEIVED");
                Element mHigh = outputDevice.createElement("high");
                if (mG4_Date.equalsIgnoreCase("NI")) {
                    mHigh.setAttribute("nullFlavor", mG4_Date);
                } else {
                    mHigh.setAttribute("value", mG4_Date);
                }
                mTime.appendChild(mHigh);
            
                    // assignedEntity is appended to the receiver even when no manufacturer data
                    // follows, leaving it empty.
                    Element mAssignedEntity = outputDevice.createElement("assignedEntity");
                    mReceiver.appendChild(mAssignedEntity);
            
            // The manufacturer organization is written only when UF_MANUFACTURER holds data.
            questionData = reportData.getQuestionDataByVariableName("UF_MANUFACTURER");
            if (questionData != null) {
                if (questionData.containsData()) {

                    // The code element comes first and the name after it, inside
                    // assignedOrganization.
                    Element mAssignedOrganization = outputDevice.createElement("assignedOrganization");
                    mAssignedEntity.appendChild(mAssignedOrganization);
            
                        Element mCode2 = outputDevice.createElement("code");
                        mCode2.setAttribute("code","C53616");
                        mCode2.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                        mCode2.setAttribute("codeSystemName","Report_Receiver");
                        mAssignedOrganization.appendChild(mCode2);

                    questionResponse = questionData.getResponse();
                    // If telecom is us, reformat it.
                    boolean mIsUS = IBF_UtilCountryList.isUSCountryCode(questionResponse.getText("country"));
                                                                                    
                        String mNameText = questionResponse.getText("name");
                        Element mName = outputDevice.createElement("name");
                        mName.appendChild(outputDevice.createTextNode(mNameText));
                        mAssignedOrganization.appendChild(mName);
                    
                        // This organization has fax and email telecoms but no phone, in that
                        // order, followed by the address.
                        String mFaxText = questionResponse.getText("fax");
                        mFaxText = getFormattedFaxText(mFaxText, mIsUS);
                        Element mTelecom1 = outputDevice.createElement("telecom");
                        mTelecom1.setAttribute("value",mFaxText);
                        mAssignedOrganization.appendChild(mTelecom1);
                    
                        String mEmailText = questionResponse.getText("email");
                        mEmailText = getFormattedEmailText(mEmailText);
                        Element mTelecom2 = outputDevice.createElement("telecom");
                            mTelecom2.setAttribute("value",mEmailText);
                        mAssignedOrganization.appendChild(mTelecom2);
                    
                    // The address follows the shared rules. Note that there is no
                    // additionalLocator here, because the name is already in its own element.
                    Element mAddr = outputDevice.createElement("addr");
                    mAssignedOrganization.appendChild(mAddr);

                    String mStreet1Text = questionResponse.getText("line1");
                    Element mStreetAddressLine1 = outputDevice.createElement("streetAddressLine");
                    mStreetAddressLine1.appendChild(outputDevice.createTextNode(mStreet1Text));
                    mAddr.appendChild(mStreetAddressLine1);
                    
                    String mStreet2Text = questionResponse.getText("line2");
                    Element mStreetAddressLine2 = outputDevice.createElement("streetAddressLine");
                    mStreetAddressLine2.appendChild(outputDevice.createTextNode(mStreet2Text));
                    mAddr.appendChild(mStreetAddressLine2);
                    
                    String mCityText = questionResponse.getText("city");
                    if (!mIsUS) {
                        if (mCityText.trim().length() > 0) {
                            mCityText += ", ";
                            }
                        mCityText += questionResponse.getText("state");
                        }
                    
                    Element mCity = outputDevice.createElement("city");
                    mCity.appendChild(outputDevice.createTextNode(mCityText));
                    mAddr.appendChild(mCity);

                    String mStateText = "";
                    if (mIsUS) {
                        mStateText = questionResponse.getText("state");
                        }
                    Element mState = outputDevice.createElement("state");
                    mState.appendChild(outputDevice.createTextNode(mStateText));
                    mAddr.appendChild(mState);

                    String mPostalCodeText = questionResponse.getText("zipCode");
                    mPostalCodeText = getFormattedPostalCodeText(mPostalCodeText, mIsUS);
                    Element mPostalCode = outputDevice.createElement("postalCode");
                    mPostalCode.appendChild(outputDevice.createTextNode(mPostalCodeText));
                    mAddr.appendChild(mPostalCode);

                    String mCountryText = questionResponse.getText("country");
                    if (mIsUS && ((mStreet1Text + mStreet2Text + mCityText + mStateText + mPostalCodeText).trim().length() == 0)) {
                        mCountryText = "";
                        }
                    Element mCountry = outputDevice.createElement("country");
                    mCountry.appendChild(outputDevice.createTextNode(mCountryText));
                    mAddr.appendChild(mCountry);
                    }
                }
        
    }

    /**
     * One caseSeriousness per outcome code. The fixed code names the observation, and aCode is
     * written as the CE value.
     */
    private void addMessagePertinentInformation2(Element aParentElement, String aCode) {
        
        Element mPertinentInformation2 = outputDevice.createElement("pertinentInformation2");
        aParentElement.appendChild(mPertinentInformation2);
        
            Element mCaseSeriousness = outputDevice.createElement("caseSeriousness");
            mPertinentInformation2.appendChild(mCaseSeriousness);
            
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code","C49489");
            mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName","Adverse_Event_Outcome");
            mCaseSeriousness.appendChild(mCode);
            
            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type","CE");
            mValue.setAttribute("code",aCode);
            mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mCaseSeriousness.appendChild(mValue);


    }
        
    /**
     * Reads the whole file into memory, Base64-encodes it, and appends an attachment with an id, a
     * text node holding the encoding, and a reference giving the file name. Nothing is appended
     * when the name is empty, the file cannot be read, reading fails, or the file is empty. It
     * prints free-memory figures to standard output before and after each stage.
     */
    private void addFileAttachment(Element aParentElement, String aFileNamePath, String aFileName) {
    // <attachment>
    // <id nullFlavor="NA"></id>
    // <text mediaType="text/plain" representation="B64">...<reference value="fileName"/></text>
    // </attachment>
        
        Runtime mRuntime = Runtime.getRuntime();
        // This and the later prints go to standard output and do not affect the XML.
        System.out.println("before b64: " + mRuntime.freeMemory());
            
        // An empty display name skips reading, appending and printing. Only the final gc call
        // still runs.
        if (aFileName.length() > 0) {
            
            String mB64Output = "";
            
            File mFile = new File(aFileNamePath);
            // An unreadable file leaves mB64Output empty, so no attachment element is created.
            if (mFile.canRead()) {
                try {
                    FileInputStream mFileInputStream = new FileInputStream(mFile);
                    BufferedInputStream mBufferedInputStream = new BufferedInputStream(mFileInputStream);
                    ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
                    BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(mByteArrayOutputStream);
                    // MIME encoder with 76-character lines separated by a single "\n" and no
                    // trailing separator. For example, 57 input bytes encode to one 76-character
                    // line, and 58 bytes give 76 characters, "\n", and then 4 more.
                    Base64.Encoder mEncoder = Base64.getMimeEncoder(76, new byte[] {'\n'});
                    int mCount;
                    // Copies byte by byte into the in-memory buffer. The BufferedOutputStream must
                    // be closed, which flushes it, before toByteArray is read, or bytes would be
                    // missing.
                    while ((mCount = mBufferedInputStream.read()) != -1){
                        mBufferedOutputStream.write(mCount);
                        }
                    mBufferedInputStream.close();
                    mBufferedOutputStream.close();
                    mFileInputStream.close();
                    // The whole file is held twice at this point: as raw bytes and as the Base64
                    // string.
                    mB64Output = mEncoder.encodeToString(mByteArrayOutputStream.toByteArray());
                    mByteArrayOutputStream.close();
                    } catch (IOException e) {
                    System.out.println("Error adding HL7 file attachment: " + e.getMessage());
                    }
                }
            
            // The second print writes the entire Base64 text to standard output.
            System.out.println("after read: " + mRuntime.freeMemory());
            System.out.println("mB64Output===> " + mB64Output);
            
            // An IOException during reading leaves the output empty, so a partly read file is
            // never attached.
            if (mB64Output.length() > 0) {
                Element mAttachment = outputDevice.createElement("attachment");
                aParentElement.appendChild(mAttachment);
                
                    Element mDeviceID = outputDevice.createElement("id");
                    mDeviceID.setAttribute("nullFlavor", "NA");
                    mAttachment.appendChild(mDeviceID);
                
                    Element mText = outputDevice.createElement("text");
                    mText.setAttribute("mediaType", "text/plain");
                    mText.setAttribute("representation", "B64");
                    mText.appendChild(outputDevice.createTextNode(mB64Output));
                    mAttachment.appendChild(mText);
                
                        // The reference is appended after the text node, so it follows the encoded
                        // content inside text.
                        Element mReference = outputDevice.createElement("reference");
                        mReference.setAttribute("value",aFileName);
                        mText.appendChild(mReference);
                
                    }
            
            System.out.println("after DOM: " + mRuntime.freeMemory());
            }
        // Requests garbage collection after each attachment, whether or not one was added.
        mRuntime.gc();
    }

    /**
     * Builds pertainsTo/procedureEvent. It holds an identifiedDevice tree for the outer id, and
     * inside that the serial, dates, lot, product, reprocessor and model. The outer device then
     * gets many subjectOf observations. Operator, reprocessing flag, concomitant products, implant
     * and explant follow on the procedureEvent itself. Call order here is element order in the
     * file.
     */
    private void addMessagePertainsTo(Element aParentElement) {
        
    Element mPertainsTo = outputDevice.createElement("pertainsTo");
    aParentElement.appendChild(mPertainsTo);
        
        Element mProcedureEvent = outputDevice.createElement("procedureEvent");
        mPertainsTo.appendChild(mProcedureEvent);
            
            // The procedure code is nullFlavor ASKU and does not depend on data.
            Element mCode1 = outputDevice.createElement("code");
            mCode1.setAttribute("nullFlavor", "ASKU");
            mProcedureEvent.appendChild(mCode1);
            
            Element mDevice = outputDevice.createElement("device");
            mProcedureEvent.appendChild(mDevice);

            Element mIdentifiedDevice1 = outputDevice.createElement("identifiedDevice");
            mDevice.appendChild(mIdentifiedDevice1);
        
            // An empty other-number answer becomes nullFlavor NI, and anything else is written as
            // the extension.
            String mD4_Other = reportData.getVariableResponse("DEVICE_OTHER_NUMBER","");            Element mID1 = outputDevice.createElement("id");
        
            if (mD4_Other.length() == 0) {
                mID1.setAttribute("nullFlavor", "NI");
                } else {
                mID1.setAttribute("extension", mD4_Other);
                }
            mIdentifiedDevice1.appendChild(mID1);

            // The second identifiedDevice is nested inside the first, not its sibling.
            Element mIdentifiedDevice2 = outputDevice.createElement("identifiedDevice");
            mIdentifiedDevice1.appendChild(mIdentifiedDevice2);
        
                String mD4_Serial = reportData.getVariableResponse("DEVICE_SERIAL_NUMBER","");
                Element mID2 = outputDevice.createElement("id");
                if (mD4_Serial.length() == 0) {
                    mID2.setAttribute("nullFlavor", "NI");
                    } else {
                    mID2.setAttribute("extension", mD4_Serial);
                    }
                
                mIdentifiedDevice2.appendChild(mID2);
        
                // The manufacture date becomes existenceTime, following the "NI" rule.
                String mH4_Date = getDateVariable("MFR_MANUFACTURE_DATE");
                Element mExistenceTime = outputDevice.createElement("existenceTime");
                if (mH4_Date.equalsIgnoreCase("NI")) {
                    mExistenceTime.setAttribute("nullFlavor", mH4_Date);
                } else {
                    mExistenceTime.setAttribute("value", mH4_Date);
                }
            mIdentifiedDevice2.appendChild(mExistenceTime);

            // The lot number is written as text even when empty. It has no nullFlavor path.
            String mD4_Lot = reportData.getVariableResponse("DEVICE_LOT_NUMBER", "");
            Element mLotNumberText = outputDevice.createElement("lotNumberText");
            mLotNumberText.setAttribute("mediaType","text/plain");
            mLotNumberText.appendChild(outputDevice.createTextNode(mD4_Lot));
            mIdentifiedDevice2.appendChild(mLotNumberText);
        
                String mD4_Date = getDateVariable("DEVICE_EXPIRATION_DATE");
                Element mExpirationTime = outputDevice.createElement("expirationTime");
                if (mD4_Date.equalsIgnoreCase("NI")) {
                    mExpirationTime.setAttribute("nullFlavor", mD4_Date);
                } else {
                    mExpirationTime.setAttribute("value", mD4_Date);
                }
                mIdentifiedDevice2.appendChild(mExpirationTime);
        
             // The manufacturer product, optional reprocessor product and inventory item are
             // appended to the inner device in this order.
             addMessagePertainsToManufacturerdProduct1(mIdentifiedDevice2);
        
             addMessagePertainsToManufacturerdProduct2(mIdentifiedDevice2);
        
             addMessagePertainsToInventoryItem(mIdentifiedDevice2);

             // Observations on the outer device start with evaluation availability and device age,
             // in that order.
             addMessagePertainsToSubject_D10(mIdentifiedDevice1);

            addMessagePertainsToSubject_F9(mIdentifiedDevice1);

        // Device problem codes.
        questionData = reportData.getQuestionDataByVariableName("UF_DEVICE_CODE");
        // One subjectOf per device problem item, appended after the age observation.
        if (questionData != null) {
            if (questionData.containsData()) {
                questionResponse = questionData.getResponse();
                if (questionResponse.size() > 0) {
                    for (int i = 0; i < questionResponse.size(); i++) {
                        String mF10 = questionResponse.getText("item" + (i+1));
                        addDeviceProblemCode(mIdentifiedDevice1, mF10);
                        }
                    }
                }
            }

        // Component codes are written as device problem codes as well.
        questionData = reportData.getQuestionDataByVariableName("UF_COMPONENT_CODE");
        // Component codes reuse addDeviceProblemCode, so in the file they are indistinguishable
        // from device problem entries apart from their order.
        if (questionData != null) {
            if (questionData.containsData()) {
                questionResponse = questionData.getResponse();
                if (questionResponse.size() > 0) {
                    for (int i = 0; i < questionResponse.size(); i++) {
                        String mF10 = questionResponse.getText("item" + (i+1));
                        addDeviceProblemCode(mIdentifiedDevice1, mF10);
                        }
                    }
                }
            }

            // The four manufacturer-evaluation observations and the single-use flag follow the
            // problem codes.
            addMessagePertainsToSubject_H3(mIdentifiedDevice1);

            addMessagePertainsToSubject_H5(mIdentifiedDevice1);
        
            // One remedial-action observation per item.
            questionData = reportData.getQuestionDataByVariableName("MFR_ACTION_INITIATED");
            if (questionData != null) {
                    if (questionData.containsData()) {
                        questionResponse = questionData.getResponse();
                        if (questionResponse.size() > 0) {
                            for (int i = 0; i < questionResponse.size(); i++) {
                                String mH7 = questionResponse.getText("item" + (i+1));
                               addMessagePertainsToSubject_H7(mIdentifiedDevice1, mH7);
                                }
                            }
                        }
                    }

            // Device usage and correction number follow the remedial actions.
            addMessagePertainsToSubject_H8(mIdentifiedDevice1);

            addMessagePertainsToSubject_H9(mIdentifiedDevice1);

        // Each related report item gets its own observation. addMessagePertainsToSubject_H12 below
        // writes one more from the same variable read as a single text answer.
        questionData = reportData.getQuestionDataByVariableName("MFR_RELATED_REPORT_NUMBER");
        if (questionData != null) {
            if (questionData.containsData()) {
                questionResponse = questionData.getResponse();
                if (questionResponse.size() > 0) {
                    for (int i = 0; i < questionResponse.size(); i++) {
                        String mH10 = questionResponse.getText("item" + (i+1));
                        addRelatedReportNumber(mIdentifiedDevice1, mH10);
                        }
                    }
                }
            }

        // The single related-report observation is the last subjectOf on the outer device.
        addMessagePertainsToSubject_H12(mIdentifiedDevice1);

                // Operator and reprocessing observation attach to the procedureEvent, not to the
                // device.
                addMessagePertainsToAuthorOrPerformer_D5(mProcedureEvent);

                addMessagePertainsToPertinentInformation1_D8(mProcedureEvent);
        
        // Concomitant products, paired by position with their dates.
        ArrayList mListConcDate = getTabularVariableResponse("DEVICE_CONCOMITANT_DATE","value");
        // Dates and products are separate tabular lists paired by position. A product without a
        // date at the same index gets "NI".
        ArrayList mListConcProduct = getTabularVariableResponse("DEVICE_CONCOMITANT_PRODUCT","value");
        if (mListConcProduct.size() > 0) {
            for (int i = 0; i < mListConcProduct.size(); i++) {
                String mD11Product = (String) mListConcProduct.get(i);
                String mD11Date;
                // The check against size pairs the i-th product with the i-th date only when that
                // date exists.
                if (mListConcDate.size() > 0 && mListConcDate.size() > i) {
                    mD11Date = (String) mListConcDate.get(i);
                    // Only an exactly 8-character date is kept. A 14-character stamp becomes "NI"
                    // here, unlike in getDateVariable, which would cut it to 8.
                    if (mD11Date.length() == 8) {
                        mD11Date = ((String) mListConcDate.get(i)).substring(0,8);
                        } else {
                        mD11Date = "NI";
                        }
                    } else {
                    mD11Date = "NI";
                    }
                addMessagePertainsToPertinentInformation1_D11(mProcedureEvent,mD11Date,mD11Product);
                }
        }
        
                // Implant and explant dates are the last children of procedureEvent.
                addMessagePertainsToComponent1_D6(mProcedureEvent);
        
                addMessagePertainsToComponent2_D7(mProcedureEvent);

        }

    /**
     * Builds the manufacturer product. It holds catalog id, UDI and secondary UDI codes, and a
     * manufacturerOrReprocessor. That element carries a fixed type code, the device manufacturer's
     * name, telecom and address, an asRole with the evaluation codes, then the contact and site
     * parties.
     */
    private void addMessagePertainsToManufacturerdProduct1(Element aParentElement) {
        
        Element mAsManufacturedProduct = outputDevice.createElement("asManufacturedProduct");
        aParentElement.appendChild(mAsManufacturedProduct);
        
            // The catalog number becomes the extension, or nullFlavor NI when empty.
            String mD4_Catalog = reportData.getVariableResponse("DEVICE_CATALOG_NUMBER","");
            Element mID = outputDevice.createElement("id");
            if (mD4_Catalog.length() == 0) {
                mID.setAttribute("nullFlavor", "NI");
                } else {
                mID.setAttribute("extension", mD4_Catalog);
                }
            mAsManufacturedProduct.appendChild(mID);
        
                // Two separate code elements are written, one per identifier. Each falls back to
                // nullFlavor NI on its own.
                String mD4_UDI = reportData.getVariableResponse("DEVICE_UDI_NUMBER","");
                Element mUDICode = outputDevice.createElement("code");
                if (mD4_UDI.length() == 0) {
                    mUDICode.setAttribute("nullFlavor", "NI");
                } else {
                    mUDICode.setAttribute("code", mD4_UDI);
                }
                mAsManufacturedProduct.appendChild(mUDICode);
        
        
                String mD4_SUDI = reportData.getVariableResponse("DEVICE_SUDI_NUMBER","");
                Element mSUDICode = outputDevice.createElement("code");
                if (mD4_SUDI.length() == 0) {
                    mSUDICode.setAttribute("nullFlavor", "NI");
                } else {
                    mSUDICode.setAttribute("code", mD4_SUDI);
                }
                mAsManufacturedProduct.appendChild(mSUDICode);

        
            // The type code is fixed and comes before the device manufacturer details.
            Element mManufacturerOrReprocessor = outputDevice.createElement("manufacturerOrReprocessor");
            mAsManufacturedProduct.appendChild(mManufacturerOrReprocessor);
        
                Element mCode = outputDevice.createElement("code");
                mCode.setAttribute("code","C53616");
                mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                mCode.setAttribute("codeSystemName","Type_of_Manufacturer");
                mManufacturerOrReprocessor.appendChild(mCode);

                // This appends name, telecoms and address before asRole is created, which puts
                // them ahead of asRole in the file.
                addMessagePertainsToManufacturerdProduct1_AddDeviceMFR(mManufacturerOrReprocessor);
            
            // asRole/performance/investigationEvent holds the evaluation codes as component1,
            // component2 and component3 entries, one per item.
            Element mAsRole = outputDevice.createElement("asRole");
            mManufacturerOrReprocessor.appendChild(mAsRole);
            
                Element mPerformance = outputDevice.createElement("performance");
                mAsRole.appendChild(mPerformance);
        
                    Element mInvestigationEvent = outputDevice.createElement("investigationEvent");
                    mPerformance.appendChild(mInvestigationEvent);

                    // Evaluation result codes.
                    questionData = reportData.getQuestionDataByVariableName("MFR_RESULT_CODE");
                    // Result codes first, then conclusion codes, then method codes. Each group
                    // adds nothing when its question is absent or empty.
                    if (questionData != null) {
                        if (questionData.containsData()) {
                            questionResponse = questionData.getResponse();
                            if (questionResponse.size() > 0) {
                                for (int i = 0; i < questionResponse.size(); i++) {
                                    String mH6 = questionResponse.getText("item" + (i + 1));
                                    addEvaluationResultCode(mInvestigationEvent, mH6);
                                }
                            }
                        }
                    }

                    // Evaluation conclusion codes.
                    questionData = reportData.getQuestionDataByVariableName("MFR_CONCLUSION_CODE");
                    if (questionData != null) {
                        if (questionData.containsData()) {
                            questionResponse = questionData.getResponse();
                            if (questionResponse.size() > 0) {
                                for (int i = 0; i < questionResponse.size(); i++) {
                                    String mH6 = questionResponse.getText("item" + (i + 1));
                                    addEvaluationConclusionCode(mInvestigationEvent, mH6);
                                }
                            }
                        }
                    }

                    // Evaluation method codes.
                    questionData = reportData.getQuestionDataByVariableName("MFR_METHOD_CODE");
                    if (questionData != null) {
                        if (questionData.containsData()) {
                            questionResponse = questionData.getResponse();
                            if (questionResponse.size() > 0) {
                                for (int i = 0; i < questionResponse.size(); i++) {
                                    String mH6 = questionResponse.getText("item" + (i + 1));
                                    addEvaluationMethodCode(mInvestigationEvent, mH6);
                                }
                            }
                        }
                    }

            // The contact party is appended before the site so the site comes second.
            // addMessagePertainsToManufacturerdProduct1_AddMFRSite relies on that when it adds a
            // placeholder.
            addMessagePertainsToManufacturerdProduct1_AddMFRContact(mManufacturerOrReprocessor);
        
            addMessagePertainsToManufacturerdProduct1_AddMFRSite(mManufacturerOrReprocessor);
        
        }
    
    /**
     * Writes the device manufacturer's name, fax, email and address. These elements appear even
     * without DEVICE_MFR data, then with empty text and empty value attributes. Address rules
     * match the other contacts.
     */
    private void addMessagePertainsToManufacturerdProduct1_AddDeviceMFR(Element aParentElement) {
    
                    String mNameText = "";
                    String mFaxText = "";
                    String mEmailText = "";
                    String mStreet1Text = "";
                    String mStreet2Text = "";
                    String mCityText = "";
                    String mStateText = "";
                    String mPostalCodeText = "";
                    String mCountryText = "";
                    
                    // Assigned and used only inside the data branch. Without data no formatting is
                    // applied, because every field stays "".
                    boolean mIsUS;
                // The nine strings above default to "" so that the unconditional element writes
                // below have a value when the question is missing.
                questionData = reportData.getQuestionDataByVariableName("DEVICE_MFR");
                if (questionData != null) {
                    if (questionData.containsData()) {
                        questionResponse = questionData.getResponse();
                    
                        // If telecom is us, reformat it.
                        mIsUS = IBF_UtilCountryList.isUSCountryCode(questionResponse.getText("country"));
                        mNameText = questionResponse.getText("name");
                        mFaxText = questionResponse.getText("fax");
                        mFaxText = getFormattedFaxText(mFaxText, mIsUS);
                        mEmailText = questionResponse.getText("email");
                        mEmailText = getFormattedEmailText(mEmailText);
                        mStreet1Text = questionResponse.getText("line1");
                        mStreet2Text = questionResponse.getText("line2");

                        mCityText = questionResponse.getText("city");
                        // The US and non-US handling of city, state, postal code and country
                        // matches the other address blocks in this class.
                        if (!mIsUS) {
                            if (mCityText.trim().length() > 0) {
                                mCityText += ", ";
                                }
                            mCityText += questionResponse.getText("state");
                            }
                        mStateText = "";
                        if (mIsUS) {
                            mStateText = questionResponse.getText("state");
                            }
                        mPostalCodeText = questionResponse.getText("zipCode");
                        mPostalCodeText = getFormattedPostalCodeText(mPostalCodeText, mIsUS);
                        mCountryText = questionResponse.getText("country");
                        // A US address with every part blank gets an empty country, the same rule
                        // as in the other address blocks.
                        if (mIsUS && ((mStreet1Text + mStreet2Text + mCityText + mStateText + mPostalCodeText).trim().length() == 0)) {
                            mCountryText = "";
                            }
                        }
                    }
    
            // The manufacturer elements are always written, empty when no data exists.
            Element mName = outputDevice.createElement("name");
            mName.appendChild(outputDevice.createTextNode(mNameText));
            aParentElement.appendChild(mName);
        
            Element mTelecom1 = outputDevice.createElement("telecom");
            mTelecom1.setAttribute("value",mFaxText);
            aParentElement.appendChild(mTelecom1);
    
            Element mTelecom2 = outputDevice.createElement("telecom");
            mTelecom2.setAttribute("value",mEmailText);
            aParentElement.appendChild(mTelecom2);
        
            Element mAddr = outputDevice.createElement("addr");
            aParentElement.appendChild(mAddr);
        
                Element mStreetAddressLine1 = outputDevice.createElement("streetAddressLine");
                mStreetAddressLine1.appendChild(outputDevice.createTextNode(mStreet1Text));
                mAddr.appendChild(mStreetAddressLine1);
        
                Element mStreetAddressLine2 = outputDevice.createElement("streetAddressLine");
                mStreetAddressLine2.appendChild(outputDevice.createTextNode(mStreet2Text));
                mAddr.appendChild(mStreetAddressLine2);
        
                Element mCity = outputDevice.createElement("city");
                mCity.appendChild(outputDevice.createTextNode(mCityText));
                mAddr.appendChild(mCity);

                Element mState = outputDevice.createElement("state");
                mState.appendChild(outputDevice.createTextNode(mStateText));
                mAddr.appendChild(mState);

                Element mPostalCode = outputDevice.createElement("postalCode");
                mPostalCode.appendChild(outputDevice.createTextNode(mPostalCodeText));
                mAddr.appendChild(mPostalCode);
        
                Element mCountry = outputDevice.createElement("country");
                mCountry.appendChild(outputDevice.createTextNode(mCountryText));
                mAddr.appendChild(mCountry);
        
        }
    
    /**
     * Writes the manufacturer contact party only when MFR_CONTACT has data. It holds an address
     * whose first line is the contact's name, then fax, email and phone telecoms, then a
     * contactManufacturerContact carrying the person's name parts.
     */
    private void addMessagePertainsToManufacturerdProduct1_AddMFRContact(Element aParentElement) {
    
        questionData = reportData.getQuestionDataByVariableName("MFR_CONTACT");
        if (questionData != null) {
            if (questionData.containsData()) {

                    // This party is appended to manufacturerOrReprocessor after asRole, ahead of
                    // any site party.
                    Element mContactParty = outputDevice.createElement("contactParty");
                aParentElement.appendChild(mContactParty);

                questionResponse = questionData.getResponse();
                // If telecom is us, reformat it.
                boolean mIsUS = IBF_UtilCountryList.isUSCountryCode(questionResponse.getText("country"));

                // additionalLocator holds the name answer and comes before the street lines.
                Element mAddr = outputDevice.createElement("addr");
                mContactParty.appendChild(mAddr);
                
                    String mNameText = questionResponse.getText("name");
                    Element mAdditionalLocator = outputDevice.createElement("additionalLocator");
                    mAdditionalLocator.appendChild(outputDevice.createTextNode(mNameText));
                    mAddr.appendChild(mAdditionalLocator);

                String mStreet1Text = questionResponse.getText("line1");
                Element mStreetAddressLine1 = outputDevice.createElement("streetAddressLine");
                mStreetAddressLine1.appendChild(outputDevice.createTextNode(mStreet1Text));
                mAddr.appendChild(mStreetAddressLine1);
                
                String mStreet2Text = questionResponse.getText("line2");
                Element mStreetAddressLine2 = outputDevice.createElement("streetAddressLine");
                mStreetAddressLine2.appendChild(outputDevice.createTextNode(mStreet2Text));
                mAddr.appendChild(mStreetAddressLine2);
                
                String mCityText = questionResponse.getText("city");
                if (!mIsUS) {
                    if (mCityText.trim().length() > 0) {
                        mCityText += ", ";
                        }
                    mCityText += questionResponse.getText("state");
                    }
                
                Element mCity = outputDevice.createElement("city");
                mCity.appendChild(outputDevice.createTextNode(mCityText));
                mAddr.appendChild(mCity);
                
                String mStateText = "";
                if (mIsUS) {
                    mStateText = questionResponse.getText("state");
                    }
                Element mState = outputDevice.createElement("state");
                mState.appendChild(outputDevice.createTextNode(mStateText));
                mAddr.appendChild(mState);
                
                String mPostalCodeText = questionResponse.getText("zipCode");
                mPostalCodeText = getFormattedPostalCodeText(mPostalCodeText, mIsUS);
                Element mPostalCode = outputDevice.createElement("postalCode");
                mPostalCode.appendChild(outputDevice.createTextNode(mPostalCodeText));
                mAddr.appendChild(mPostalCode);
                
                String mCountryText = questionResponse.getText("country");
                if (mIsUS && ((mStreet1Text + mStreet2Text + mCityText + mStateText + mPostalCodeText).trim().length() == 0)) {
                    mCountryText = "";
                    }
                Element mCountry = outputDevice.createElement("country");
                mCountry.appendChild(outputDevice.createTextNode(mCountryText));
                mAddr.appendChild(mCountry);

                // Telecom order here is fax, email, phone, which differs from the reporter and
                // facility contacts.
                String mFaxText = questionResponse.getText("fax");
                mFaxText = getFormattedFaxText(mFaxText, mIsUS);
                Element mTelecom1 = outputDevice.createElement("telecom");
                mTelecom1.setAttribute("value",mFaxText);
                mContactParty.appendChild(mTelecom1);
                
                String mEmailText = questionResponse.getText("email");
                mEmailText = getFormattedEmailText(mEmailText);
                Element mTelecom2 = outputDevice.createElement("telecom");
                mTelecom2.setAttribute("value",mEmailText);
                mContactParty.appendChild(mTelecom2);
                
                String mPhoneText = questionResponse.getText("telephone");
                mPhoneText = getFormattedPhoneText(mPhoneText, mIsUS);
                Element mTelecom3 = outputDevice.createElement("telecom");
                mTelecom3.setAttribute("value", mPhoneText);
                mContactParty.appendChild(mTelecom3);
                
                // Name parts sit under contactManufacturerContact and are written even when empty.
                Element mContactManufacturerContact = outputDevice.createElement("contactManufacturerContact");
                mContactParty.appendChild(mContactManufacturerContact);

                Element mName = outputDevice.createElement("name");
                mContactManufacturerContact.appendChild(mName);
                
                        String mPrefixText = questionResponse.getText("titleName");
                        Element mPrefix = outputDevice.createElement("prefix");
                        mPrefix.appendChild(outputDevice.createTextNode(mPrefixText));
                        mName.appendChild(mPrefix);
                        
                        String mFirstNameText = questionResponse.getText("firstName");
                        Element mGiven1 = outputDevice.createElement("given");
                        mGiven1.appendChild(outputDevice.createTextNode(mFirstNameText));
                        mName.appendChild(mGiven1);
                        
                        String mMiddleNameText = questionResponse.getText("middleName");
                        Element mGiven2 = outputDevice.createElement("given");
                        mGiven2.appendChild(outputDevice.createTextNode(mMiddleNameText));
                        mName.appendChild(mGiven2);
                        
                        String mLastNameText = questionResponse.getText("lastName");
                        Element mFamily = outputDevice.createElement("family");
                        mFamily.appendChild(outputDevice.createTextNode(mLastNameText));
                        mName.appendChild(mFamily);

                
            }
        }
    }
    
    /**
     * Writes the manufacturing site as a contact party when MFR_SITE has data. If there is no
     * manufacturer contact, an empty placeholder party is added first. The site party has an
     * address with the site name, fax and email telecoms, and an empty contactManufacturerContact.
     */
    private void addMessagePertainsToManufacturerdProduct1_AddMFRSite(Element aParentElement) {

        questionData = reportData.getQuestionDataByVariableName("MFR_SITE");
        if (questionData != null) {
            if (questionData.containsData()) {

                // Without a manufacturer contact, an empty contact party keeps the site in second position.
                IBF_QuestionData mG1QuestionData = reportData.getQuestionDataByVariableName("MFR_CONTACT");
                // A missing question and a question without data both count as no contact.
                if (mG1QuestionData == null || !mG1QuestionData.containsData()) {
                    Element mContactParty = outputDevice.createElement("contactParty");
                    aParentElement.appendChild(mContactParty);
            
                        Element mAddr = outputDevice.createElement("addr");
                        mContactParty.appendChild(mAddr);

                        Element mContactManufacturerContact = outputDevice.createElement("contactManufacturerContact");
                        mContactParty.appendChild(mContactManufacturerContact);
                    }

                // The site party itself, appended after the real or placeholder contact party.
                Element mContactParty = outputDevice.createElement("contactParty");
                aParentElement.appendChild(mContactParty);
                
                questionResponse = questionData.getResponse();
                // If telecom is us, reformat it.
                boolean mIsUS = IBF_UtilCountryList.isUSCountryCode(questionResponse.getText("country"));
                
                Element mAddr = outputDevice.createElement("addr");
                mContactParty.appendChild(mAddr);
                
                String mNameText = questionResponse.getText("name");
                Element mAdditionalLocator = outputDevice.createElement("additionalLocator");
                mAdditionalLocator.appendChild(outputDevice.createTextNode(mNameText));
                mAddr.appendChild(mAdditionalLocator);

                String mStreet1Text = questionResponse.getText("line1");
                Element mStreetAddressLine1 = outputDevice.createElement("streetAddressLine");
                mStreetAddressLine1.appendChild(outputDevice.createTextNode(mStreet1Text));
                mAddr.appendChild(mStreetAddressLine1);
                
                String mStreet2Text = questionResponse.getText("line2");
                Element mStreetAddressLine2 = outputDevice.createElement("streetAddressLine");
                mStreetAddressLine2.appendChild(outputDevice.createTextNode(mStreet2Text));
                mAddr.appendChild(mStreetAddressLine2);
                
                String mCityText = questionResponse.getText("city");
                if (!mIsUS) {
                    if (mCityText.trim().length() > 0) {
                        mCityText += ", ";
                        }
                    mCityText += questionResponse.getText("state");
                    }
                
                Element mCity = outputDevice.createElement("city");
                mCity.appendChild(outputDevice.createTextNode(mCityText));
                mAddr.appendChild(mCity);
                
                String mStateText = "";
                if (mIsUS) {
                    mStateText = questionResponse.getText("state");
                    }
                Element mState = outputDevice.createElement("state");
                mState.appendChild(outputDevice.createTextNode(mStateText));
                mAddr.appendChild(mState);
                
                String mPostalCodeText = questionResponse.getText("zipCode");
                mPostalCodeText = getFormattedPostalCodeText(mPostalCodeText, mIsUS);
                Element mPostalCode = outputDevice.createElement("postalCode");
                mPostalCode.appendChild(outputDevice.createTextNode(mPostalCodeText));
                mAddr.appendChild(mPostalCode);
                
                String mCountryText = questionResponse.getText("country");
                if (mIsUS && ((mStreet1Text + mStreet2Text + mCityText + mStateText + mPostalCodeText).trim().length() == 0)) {
                    mCountryText = "";
                    }
                Element mCountry = outputDevice.createElement("country");
                mCountry.appendChild(outputDevice.createTextNode(mCountryText));
                mAddr.appendChild(mCountry);

                String mFaxText = questionResponse.getText("fax");
                mFaxText = getFormattedFaxText(mFaxText, mIsUS);
                Element mTelecom1 = outputDevice.createElement("telecom");
                mTelecom1.setAttribute("value",mFaxText);
                mContactParty.appendChild(mTelecom1);

                String mEmailText = questionResponse.getText("email");
                mEmailText = getFormattedEmailText(mEmailText);
                Element mTelecom2 = outputDevice.createElement("telecom");
                mTelecom2.setAttribute("value",mEmailText);
                mContactParty.appendChild(mTelecom2);
                
                // This element is left empty because the site has no person name.
                Element mContactManufacturerContact = outputDevice.createElement("contactManufacturerContact");
                mContactParty.appendChild(mContactManufacturerContact);

            }
        }
    }
    
    /**
     * Adds a second product for the reprocessor only when that question has data. It holds a fixed
     * manufacturer type code, then name, fax and email telecoms, and an address built by the
     * shared rules.
     */
    private void addMessagePertainsToManufacturerdProduct2(Element aParentElement) {

        questionData = reportData.getQuestionDataByVariableName("DEVICE_REPROCESSOR_NAME");
        if (questionData != null) {
            if (questionData.containsData()) {

                // The product is appended to the inner device after the manufacturer product, so
                // it comes second.
                Element mAsManufacturedProduct = outputDevice.createElement("asManufacturedProduct");
                aParentElement.appendChild(mAsManufacturedProduct);

                Element mManufacturerOrReprocessor = outputDevice.createElement("manufacturerOrReprocessor");
                mAsManufacturedProduct.appendChild(mManufacturerOrReprocessor);

                    Element mCode = outputDevice.createElement("code");
                    mCode.setAttribute("code", "C53614");
                    mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                    mCode.setAttribute("codeSystemName", "Type_of_Manufacturer");
                    mManufacturerOrReprocessor.appendChild(mCode);

                // questionResponse is taken from the reprocessor question before the country is
                // checked.
                questionResponse = questionData.getResponse();
                // If telecom is us, reformat it.
                boolean mIsUS = IBF_UtilCountryList.isUSCountryCode(questionResponse.getText("country"));

                String mNameText = questionResponse.getText("name");
                Element mName1 = outputDevice.createElement("name");
                mName1.appendChild(outputDevice.createTextNode(mNameText));
                mManufacturerOrReprocessor.appendChild(mName1);

                String mFaxText = questionResponse.getText("fax");
                mFaxText = getFormattedFaxText(mFaxText, mIsUS);
                Element mTelecom1 = outputDevice.createElement("telecom");
                mTelecom1.setAttribute("value",mFaxText);
                mManufacturerOrReprocessor.appendChild(mTelecom1);

                String mEmailText = questionResponse.getText("email");
                mEmailText = getFormattedEmailText(mEmailText);
                Element mTelecom2 = outputDevice.createElement("telecom");
                mTelecom2.setAttribute("value",mEmailText);
                mManufacturerOrReprocessor.appendChild(mTelecom2);


                Element mAddr1 = outputDevice.createElement("addr");
                mManufacturerOrReprocessor.appendChild(mAddr1);

                String mStreet1Text = questionResponse.getText("line1");
                Element mStreetAddressLine1 = outputDevice.createElement("streetAddressLine");
                mStreetAddressLine1.appendChild(outputDevice.createTextNode(mStreet1Text));
                mAddr1.appendChild(mStreetAddressLine1);

                String mStreet2Text = questionResponse.getText("line2");
                Element mStreetAddressLine2 = outputDevice.createElement("streetAddressLine");
                mStreetAddressLine2.appendChild(outputDevice.createTextNode(mStreet2Text));
                mAddr1.appendChild(mStreetAddressLine2);

                String mCityText = questionResponse.getText("city");
                if (!mIsUS) {
                    if (mCityText.trim().length() > 0) {
                        mCityText += ", ";
                        }
                    mCityText += questionResponse.getText("state");
                    }

                Element mCity = outputDevice.createElement("city");
                mCity.appendChild(outputDevice.createTextNode(mCityText));
                mAddr1.appendChild(mCity);

                String mStateText = "";
                if (mIsUS) {
                    mStateText = questionResponse.getText("state");
                    }
                Element mState = outputDevice.createElement("state");
                mState.appendChild(outputDevice.createTextNode(mStateText));
                mAddr1.appendChild(mState);

                String mPostalCodeText = questionResponse.getText("zipCode");
                mPostalCodeText = getFormattedPostalCodeText(mPostalCodeText, mIsUS);
                Element mPostalCode = outputDevice.createElement("postalCode");
                mPostalCode.appendChild(outputDevice.createTextNode(mPostalCodeText));
                mAddr1.appendChild(mPostalCode);

                String mCountryText = questionResponse.getText("country");
                if (mIsUS && ((mStreet1Text + mStreet2Text + mCityText + mStateText + mPostalCodeText).trim().length() == 0)) {
                    mCountryText = "";
                    }
                Element mCountry = outputDevice.createElement("country");
                mCountry.appendChild(outputDevice.createTextNode(mCountryText));
                mAddr1.appendChild(mCountry);
                }
            }
    }

    /**
     * Builds the inventory item's device model. It holds the model id, a product code whose
     * originalText is the device name, the brand name, and two regulated-product entries carrying
     * PMA and BLA ids.
     */
    private void addMessagePertainsToInventoryItem(Element aParentElement) {
    
        Element mInventoryItem = outputDevice.createElement("inventoryItem");
        aParentElement.appendChild(mInventoryItem);
            
            Element mManufacturedDeviceModel = outputDevice.createElement("manufacturedDeviceModel");
        mInventoryItem.appendChild(mManufacturedDeviceModel);

            // An empty model number becomes nullFlavor NI.
            String mD4_Model = reportData.getVariableResponse("DEVICE_MODEL_NUMBER","");
            Element mID1 = outputDevice.createElement("id");
            if (mD4_Model.length() == 0) {
                mID1.setAttribute("nullFlavor", "NI");
                } else {
                mID1.setAttribute("extension", mD4_Model);
                }
            mManufacturedDeviceModel.appendChild(mID1);
        
                // The product code is written as given, possibly empty.
                String mProductCodeText = reportData.getVariableResponse("DEVICE_PRODUCT_CODE","");
                Element mCode = outputDevice.createElement("code");
                mCode.setAttribute("code",mProductCodeText);
                mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                mCode.setAttribute("codeSystemName","Type_of_Device");
                mManufacturedDeviceModel.appendChild(mCode);
        
                // The device name sits inside the code element as originalText.
                String mProductText = reportData.getVariableResponse("DEVICE_NAME","");
                Element mText = outputDevice.createElement("originalText");
                mText.setAttribute("mediaType","text/plain");
                mText.appendChild(outputDevice.createTextNode(mProductText));
                mCode.appendChild(mText);
            
                String mBrandText = reportData.getVariableResponse("DEVICE_BRAND_NAME","");
                Element mManufacturerModelName = outputDevice.createElement("manufacturerModelName");
                mManufacturerModelName.setAttribute("mediaType","text/plain");
                mManufacturerModelName.appendChild(outputDevice.createTextNode(mBrandText));
                mManufacturedDeviceModel.appendChild(mManufacturerModelName);
            
                    // First regulated product holds the PMA number, second the BLA number.
                    Element mAsRegulatedProduct = outputDevice.createElement("asRegulatedProduct");
                    mManufacturedDeviceModel.appendChild(mAsRegulatedProduct);

            // Both regulated products are appended before their ids are created. The PMA id goes
            // into the first and the BLA id into the second, so swapping these appends would swap
            // their meaning.
            Element bAsRegulatedProduct = outputDevice.createElement("asRegulatedProduct");
            mManufacturedDeviceModel.appendChild(bAsRegulatedProduct);
            
                // An empty PMA or BLA answer becomes nullFlavor NI in its own entry.
                String mPMAText = reportData.getVariableResponse("MFR_PMA_NUMBER","");
                Element mID2 = outputDevice.createElement("id");
                if (mPMAText.length() == 0) {
                    mID2.setAttribute("nullFlavor", "NI");
                    } else {
                    mID2.setAttribute("extension", mPMAText);
                    }
                mAsRegulatedProduct.appendChild(mID2);
        
                String mBLAText = reportData.getVariableResponse("DEV_BLA_NUMBER","");
                Element mID3 = outputDevice.createElement("id");
                if (mBLAText.length() == 0) {
                    mID3.setAttribute("nullFlavor", "NI");
                    } else {
                    mID3.setAttribute("extension", mBLAText);
                    }
                bAsRegulatedProduct.appendChild(mID3);

    }

    /**
     * Observation on device availability for evaluation. It holds the return date as effectiveTime
     * and a boolean value.
     */
    private void addMessagePertainsToSubject_D10(Element aParentElement) {
        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
        
        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);
        
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53449");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Device_available_for_evaluation");
        mDeviceObservation.appendChild(mCode);
        
        // The return date follows the usual "NI" rule.
        String mDeviceEvalDateText = getDateVariable("DEVICE_RETURNED_MFR_DATE");
        Element mEffectiveTime = outputDevice.createElement("effectiveTime");
        if (mDeviceEvalDateText.equalsIgnoreCase("NI")) {
            mEffectiveTime.setAttribute("nullFlavor", mDeviceEvalDateText);
            } else {
            mEffectiveTime.setAttribute("value", mDeviceEvalDateText);
            }
        mDeviceObservation.appendChild(mEffectiveTime);
        
        // "NI" becomes a nullFlavor, "Y" becomes value="true", and any other answer becomes
        // value="false".
        String mDeviceEvalText = reportData.getVariableResponse("DEVICE_EVALUATION","NI");
        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type","BL");
        if (mDeviceEvalText.equalsIgnoreCase("NI")) {
            mValue.setAttribute("nullFlavor", mDeviceEvalText);
            } else {
            mValue.setAttribute("value", getConvertedYesNoToBooleanText(mDeviceEvalText));
            }
        mDeviceObservation.appendChild(mValue);
    }

    /**
     * Observation on approximate device age. It holds the value with its unit, or a nullFlavor
     * when the age is "NI".
     */
    private void addMessagePertainsToSubject_F9(Element aParentElement) {
    
        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
                                   
        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);
                                   
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53451");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Approximate_Age_of_Device");
        mDeviceObservation.appendChild(mCode);

        // getNumericVariableUnit resets the shared question fields. The caller fetches
        // UF_DEVICE_CODE afresh after this.
        String mF9_Age = reportData.getVariableResponse("UF_DEVICE_AGE","NI");
        String mF9_AgeUnit = getNumericVariableUnit("UF_DEVICE_AGE");

            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type","PQ");
            if (mF9_Age.equalsIgnoreCase("NI")) {
                mValue.setAttribute("nullFlavor", mF9_Age);
            } else {
                mValue.setAttribute("value",mF9_Age);
                mValue.setAttribute("unit", mF9_AgeUnit);
            }
            mDeviceObservation.appendChild(mValue);
    }


    
    /**
     * Writes four evaluation observations in order: evaluated by manufacturer, returned to
     * manufacturer, summary status, and reason for non-evaluation. Only the first has a nullFlavor
     * path. The second and third always hold true or false, and the fourth always holds a code.
     */
    private void addMessagePertainsToSubject_H3(Element aParentElement) {
                            
        Element mSubjectOf1 = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf1);

        Element mDeviceObservation1 = outputDevice.createElement("deviceObservation");
        mSubjectOf1.appendChild(mDeviceObservation1);

        Element mCode1 = outputDevice.createElement("code");
        mCode1.setAttribute("code", "C53629");
        mCode1.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode1.setAttribute("codeSystemName", "Device_Evaluated_By_Manufacturer");
        mDeviceObservation1.appendChild(mCode1);

        // Same boolean rule as elsewhere: "NI" becomes a nullFlavor, "Y" becomes true, and
        // anything else becomes false.
        String mH3_Eval = reportData.getVariableResponse("MFR_EVALUATED_DEVICE","NI");

        Element mValue1 = outputDevice.createElement("value");
        mValue1.setAttribute("xsi:type","BL");
        if (mH3_Eval.equalsIgnoreCase("NI")) {
            mValue1.setAttribute("nullFlavor", mH3_Eval);
        } else {
            mValue1.setAttribute("value", getConvertedYesNoToBooleanText(mH3_Eval));
        }
        mDeviceObservation1.appendChild(mValue1);
        
        // Start of C53591
        Element mSubjectOf2 = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf2);

        Element mDeviceObservation2 = outputDevice.createElement("deviceObservation");
        mSubjectOf2.appendChild(mDeviceObservation2);

        Element mCode2 = outputDevice.createElement("code");
        mCode2.setAttribute("code", "C53591");
        mCode2.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode2.setAttribute("codeSystemName", "Device_Returned_To_Manufacturer_For_Evaluation");
        mDeviceObservation2.appendChild(mCode2);

        // The question asks whether the device was NOT returned, so the answer is inverted.
        String mH3_Returned = reportData.getVariableResponse("MFR_NOT_RETURNED_TO","");
        // Worked values: "Y" becomes "true" and is written as "false". An empty or missing answer
        // becomes "false" and is therefore written as "true".
        mH3_Returned = getConvertedYesNoToBooleanText(mH3_Returned);

        Element mValue2 = outputDevice.createElement("value");
        mValue2.setAttribute("xsi:type","BL");
        // No nullFlavor path exists here, so a missing answer reports the device as returned.
        if (mH3_Returned.equalsIgnoreCase("true")) {
            mValue2.setAttribute("value", "false");
            } else {
            mValue2.setAttribute("value", "true");
            }
        


        mDeviceObservation2.appendChild(mValue2);

        // End of C53591
        
        Element mSubjectOf3 = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf3);
        
        Element mDeviceObservation3 = outputDevice.createElement("deviceObservation");
        mSubjectOf3.appendChild(mDeviceObservation3);
        
        Element mCode3 = outputDevice.createElement("code");
        mCode3.setAttribute("code", "C53592");
        mCode3.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode3.setAttribute("codeSystemName", "Evaluation_Summary_Status");
        mDeviceObservation3.appendChild(mCode3);

        // "Y" gives "true", and any other answer, including none, gives "false".
        String mH3_SummaryAttached = reportData.getVariableResponse("MFR_SUMMARY_ATTACHED", "");
        mH3_SummaryAttached = getConvertedYesNoToBooleanText(mH3_SummaryAttached);

        Element mValue3 = outputDevice.createElement("value");
        mValue3.setAttribute("xsi:type", "BL");
        mValue3.setAttribute("value", mH3_SummaryAttached);
        mDeviceObservation3.appendChild(mValue3);

        
        // Reason for non-evaluation.
        Element mSubjectOf4 = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf4);

        Element mDeviceObservation4 = outputDevice.createElement("deviceObservation");
        mSubjectOf4.appendChild(mDeviceObservation4);

        Element mCode4 = outputDevice.createElement("code");
        mCode4.setAttribute("code", "C53593");
        mCode4.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode4.setAttribute("codeSystemName", "Reason_for_Non-Evaluation");
        mDeviceObservation4.appendChild(mCode4);

        // The default "NI" is written as the code value itself, not as a nullFlavor.
        String mH3_NoEvalText = reportData.getVariableResponse("MFR_NOT_EVALUATED","NI");

        Element mValue4 = outputDevice.createElement("value");
        mValue4.setAttribute("xsi:type","CE");
        mValue4.setAttribute("code",mH3_NoEvalText);
        mValue4.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
        mDeviceObservation4.appendChild(mValue4);

        // The other-text is written as originalText inside the value, even when empty.
        String mH3_NoEvalotherText = reportData.getVariableResponse("MFR_NOT_EVALUATED_OTHER_TEXT","");
        Element mText = outputDevice.createElement("originalText");
        mText.appendChild(outputDevice.createTextNode(mH3_NoEvalotherText));
        mValue4.appendChild(mText);
    
      }

    /**
     * Single-use label observation. It follows the "NI", "Y" or other boolean rule.
     */
    private void addMessagePertainsToSubject_H5(Element aParentElement) {
        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
        
        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);
        
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53602");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Device_Labeled_for_single_use");
        mDeviceObservation.appendChild(mCode);
        
        String mH5 = reportData.getVariableResponse("MFR_LABELED_SINGLE_USE","NI");
        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type","BL");
        if (mH5.equalsIgnoreCase("NI")) {
            mValue.setAttribute("nullFlavor", mH5);
        } else {
            mValue.setAttribute("value", getConvertedYesNoToBooleanText(mH5));
        }
        mDeviceObservation.appendChild(mValue);

    
    }
    
    /**
     * One remedial-action observation per selected code. The free text is attached only for the
     * code this class treats as "other".
     */
    private void addMessagePertainsToSubject_H7(Element aParentElement, String aCode) {

        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
        
        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);
        
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53603");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Type_of_Remedial_Action");
        mDeviceObservation.appendChild(mCode);

        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type","CE");
        mValue.setAttribute("code",aCode);
        mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
        mDeviceObservation.appendChild(mValue);

        // "Other" carries its free text.
        if (aCode.equalsIgnoreCase("C17649")) {
            String mH7_Text = reportData.getVariableResponse("MFR_ACTION_INITIATED_OTHER_TEXT","");
            
            Element mText = outputDevice.createElement("originalText");
            mText.appendChild(outputDevice.createTextNode(mH7_Text));
            mValue.appendChild(mText);
            }
    
    }
    
    /**
     * Device usage observation. It holds a CE value whose codeSystem is set even when the value is
     * a nullFlavor.
     */
    private void addMessagePertainsToSubject_H8(Element aParentElement) {

        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
        
        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);
        
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53645");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Usage_of_Device");
        mDeviceObservation.appendChild(mCode);
        
        String mH8 = reportData.getVariableResponse("MFR_DEVICE_USAGE","NI");
        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type","CE");
        // Both "NI" and "ASKU" are written as a nullFlavor, and anything else is written as the
        // code.
        if (mH8.equalsIgnoreCase("NI") || mH8.equalsIgnoreCase("ASKU")) {
            mValue.setAttribute("nullFlavor", mH8);
            } else {
            mValue.setAttribute("code", mH8);
            }
        // Set after the branch, so it appears in both the code and the nullFlavor cases.
        mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
        mDeviceObservation.appendChild(mValue);

    }

    /**
     * Corrective action number written as plain text, with an empty text node when unanswered.
     */
    private void addMessagePertainsToSubject_H9(Element aParentElement) {
    
        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
        
        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);
        
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53619");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Corrective_Action_Number");
        mDeviceObservation.appendChild(mCode);
        
        String mH9 = reportData.getVariableResponse("MFR_CORRECTION_NUMBER","");
        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type","ED");
        mValue.setAttribute("mediaType","text/plain");
        mValue.appendChild(outputDevice.createTextNode(mH9));
        mDeviceObservation.appendChild(mValue);
    }

    /**
     * Related report observation from MFR_RELATED_REPORT_NUMBER read as a single text answer. It
     * holds an ED value carrying the same text both as an attribute and as its content.
     */
    private void addMessagePertainsToSubject_H12(Element aParentElement) {
        
        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
        
        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);
        
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C103162");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Related_Report_Number");
        mDeviceObservation.appendChild(mCode);
        
        // The fallback here is "", so the nullFlavor branch runs only when the stored answer
        // itself is "NI".
        String mH12 = reportData.getVariableResponse("MFR_RELATED_REPORT_NUMBER","");
        Element mValue = outputDevice.createElement("value");
        // Worked values: "NI" writes nullFlavor="NI" with text "NI". A number writes code and text
        // with that number. An empty answer writes code="" and empty text.
        if (mH12.equalsIgnoreCase("NI")) {
            mValue.setAttribute("nullFlavor", mH12);
            } else {
            mValue.setAttribute("code", mH12);
            }
        mValue.setAttribute("xsi:type","ED");
        mValue.setAttribute("mediaType","text/plain");
        mValue.appendChild(outputDevice.createTextNode(mH12));
        mDeviceObservation.appendChild(mValue);
    }

    /**
     * Writes the same device-usage observation as addMessagePertainsToSubject_H8, with identical
     * code, variable and nullFlavor rules.
     */
    private void addMessagePertainsToSubject_H10(Element aParentElement) {

        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
        
        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);
        
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53645");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Usage_of_Device");
        mDeviceObservation.appendChild(mCode);
        
        String mH8 = reportData.getVariableResponse("MFR_DEVICE_USAGE","NI");
        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type","CE");
        if (mH8.equalsIgnoreCase("NI") || mH8.equalsIgnoreCase("ASKU")) {
            mValue.setAttribute("nullFlavor", mH8);
            } else {
            mValue.setAttribute("code", mH8);
            }
        mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
        mDeviceObservation.appendChild(mValue);

    }
        
    /**
     * Operator of the device, written as an author on the procedureEvent. Both the code and its
     * originalText are written even when empty.
     */
    private void addMessagePertainsToAuthorOrPerformer_D5(Element aParentElement) {
        
        Element mAuthorOrPerformer = outputDevice.createElement("authorOrPerformer");
        mAuthorOrPerformer.setAttribute("typeCode", "AUT");
        aParentElement.appendChild(mAuthorOrPerformer);
        
        Element mAssignedEntity = outputDevice.createElement("assignedEntity");
        mAuthorOrPerformer.appendChild(mAssignedEntity);
        
        String mD5 = reportData.getVariableResponse("DEVICE_OPERATOR","");
        
        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code",mD5);
        mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName","Operator_of_Medical_Device");
        mAssignedEntity.appendChild(mCode);
        
        String mD5_Text = reportData.getVariableResponse("DEVICE_OPERATOR_OTHER","");
        Element mText = outputDevice.createElement("originalText");
        mText.setAttribute("mediaType","text/plain");
        mText.appendChild(outputDevice.createTextNode(mD5_Text));
        mCode.appendChild(mText);
        
    }

    /**
     * Reprocessed single-use device observation on the procedureEvent. It follows the "NI", "Y" or
     * other boolean rule.
     */
    private void addMessagePertainsToPertinentInformation1_D8(Element aParentElement) {
        
        Element mPertinentInformation1 = outputDevice.createElement("pertinentInformation1");
        aParentElement.appendChild(mPertinentInformation1);
        
            Element mObservation = outputDevice.createElement("observation");
            mObservation.setAttribute("moodCode", "EVN");
            mPertinentInformation1.appendChild(mObservation);
            
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code", "C53563");
            mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName", "Single-Use_Device_Reprocessed_and_Reused_on_Patient");
            mObservation.appendChild(mCode);
        
            String mD8 = reportData.getVariableResponse("DEVICE_REPROCESSED","NI");
            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type","BL");
            if (mD8.equalsIgnoreCase("NI")) {
                mValue.setAttribute("nullFlavor", mD8);
            } else {
                mValue.setAttribute("value", getConvertedYesNoToBooleanText(mD8));
            }
            mObservation.appendChild(mValue);

    }

    /**
     * One concomitant therapy observation. The date is already reduced to 8 characters or "NI" by
     * the caller, and the product text is written as an ED value.
     */
    private void addMessagePertainsToPertinentInformation1_D11(Element aParentElement, String aDateString, String aText) {
        
        Element mPertinentInformation1 = outputDevice.createElement("pertinentInformation1");
        aParentElement.appendChild(mPertinentInformation1);
        
            Element mObservation = outputDevice.createElement("observation");
            mObservation.setAttribute("moodCode", "EVN");
            mPertinentInformation1.appendChild(mObservation);
            
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code", "C53630");
            mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName", "Concomitant_Therapy");
            mObservation.appendChild(mCode);
            
            Element mEffectiveTime = outputDevice.createElement("effectiveTime");
            if (aDateString.equalsIgnoreCase("NI")) {
                mEffectiveTime.setAttribute("nullFlavor", aDateString);
                } else {
                mEffectiveTime.setAttribute("value", aDateString);
                }
            mObservation.appendChild(mEffectiveTime);
        
            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type","ED");
            mValue.setAttribute("mediaType","text/plain");
            mValue.appendChild(outputDevice.createTextNode(aText));
            mObservation.appendChild(mValue);

    }

    /**
     * Implant date under component1/implantation. "NI" becomes a nullFlavor.
     */
    private void addMessagePertainsToComponent1_D6(Element aParentElement) {
        
        Element mComponent1 = outputDevice.createElement("component1");
        aParentElement.appendChild(mComponent1);
        
            Element mImplantation = outputDevice.createElement("implantation");
            mComponent1.appendChild(mImplantation);
            
            String mD6 = getDateVariable("DEVICE_IMPLANTED_DATE");
            Element mEffectiveTime = outputDevice.createElement("effectiveTime");
            if (mD6.equalsIgnoreCase("NI")) {
                mEffectiveTime.setAttribute("nullFlavor", mD6);
                } else {
                mEffectiveTime.setAttribute("value", mD6);
                }
                mImplantation.appendChild(mEffectiveTime);
    }

    /**
     * Explant date under component2/explantation, following the same rule as the implant date.
     */
    private void addMessagePertainsToComponent2_D7(Element aParentElement) {

        Element mComponent2 = outputDevice.createElement("component2");
        aParentElement.appendChild(mComponent2);
        
            Element mExplantation = outputDevice.createElement("explantation");
            mComponent2.appendChild(mExplantation);
            
            String mD7 = getDateVariable("DEVICE_EXPLANTED_DATE");
            Element mEffectiveTime = outputDevice.createElement("effectiveTime");
            if (mD7.equalsIgnoreCase("NI")) {
                mEffectiveTime.setAttribute("nullFlavor", mD7);
                } else {
                mEffectiveTime.setAttribute("value", mD7);
                }
            mExplantation.appendChild(mEffectiveTime);
    }

    /**
     * One observation per patient problem code, appended to investigativeSubject after the other
     * patient observations.
     */
    private void addPatientProblemCode(Element aParentElement, String aPatientProblemCode) {
    
        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);
        
            Element mObservation = outputDevice.createElement("observation");
            mObservation.setAttribute("moodCode", "EVN");
            mSubjectOf.appendChild(mObservation);
            
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code", "C53983");
            mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName", "Patient_Problem_Code");
            mObservation.appendChild(mCode);
            
            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type","CE");
            mValue.setAttribute("code",aPatientProblemCode);
            mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mObservation.appendChild(mValue);

    }

    /**
     * One deviceObservation per code. It is used for both device problem and component codes, so
     * both share the fixed Device_Problem_Code code.
     */
    private void addDeviceProblemCode(Element aParentElement, String aDeviceProblemCode) {
        
        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);

        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
            
        mSubjectOf.appendChild(mDeviceObservation);

        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53982");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Device_Problem_Code");
        mDeviceObservation.appendChild(mCode);

        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type","CE");
        mValue.setAttribute("code",aDeviceProblemCode);
        mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
        mDeviceObservation.appendChild(mValue);

    }

    /**
     * One observation per related report item. It is written as a CE code, whereas
     * addMessagePertainsToSubject_H12 writes the same kind of observation as ED.
     */
    private void addRelatedReportNumber(Element aParentElement, String aRelatedReportNumber) {

        Element mSubjectOf = outputDevice.createElement("subjectOf");
        aParentElement.appendChild(mSubjectOf);

        Element mDeviceObservation = outputDevice.createElement("deviceObservation");
        mSubjectOf.appendChild(mDeviceObservation);

        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C103162");
        mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName", "Related_Report_Number");
        mDeviceObservation.appendChild(mCode);

        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type", "CE");
        mValue.setAttribute("code", aRelatedReportNumber);
        mValue.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
        mDeviceObservation.appendChild(mValue);

    }



    /**
     * Wraps a result code in component1/evaluationResult. Components 1, 2 and 3 separate result,
     * conclusion and method inside the same investigationEvent.
     */
    private void addEvaluationResultCode(Element aParentElement, String aCode) {
        
        Element mComponent1 = outputDevice.createElement("component1");
        aParentElement.appendChild(mComponent1);
                    
                Element mEvaluationResult = outputDevice.createElement("evaluationResult");
                mComponent1.appendChild(mEvaluationResult);
                                        
                Element mCode = outputDevice.createElement("code");
                mCode.setAttribute("code", "C53985");
                mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                mCode.setAttribute("codeSystemName", "Evaluation_Result_Code");
                mEvaluationResult.appendChild(mCode);
                                        

            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type","CE");
            mValue.setAttribute("code",aCode);
            mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mEvaluationResult.appendChild(mValue);
    
    }

    /**
     * Wraps a conclusion code in component2/evaluationConclusion, with the same code and value
     * layout as the result code.
     */
    private void addEvaluationConclusionCode(Element aParentElement, String aCode) {
        
        Element mComponent2 = outputDevice.createElement("component2");
        aParentElement.appendChild(mComponent2);
        
            Element mEvaluationConclusion = outputDevice.createElement("evaluationConclusion");
            mComponent2.appendChild(mEvaluationConclusion);
        
                Element mCode = outputDevice.createElement("code");
                mCode.setAttribute("code", "C53986");
                mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                mCode.setAttribute("codeSystemName", "Evaluation_Conclusion_Code");
                mEvaluationConclusion.appendChild(mCode);
        
                    Element mValue = outputDevice.createElement("value");
                    mValue.setAttribute("xsi:type","CE");
                    mValue.setAttribute("code",aCode);
                    mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                    mEvaluationConclusion.appendChild(mValue);

    }

    /**
     * Wraps a method code in component3/evaluationMethod, with the same layout as the other two
     * evaluation wrappers.
     */
    private void addEvaluationMethodCode(Element aParentElement, String aCode) {

        Element mComponent3 = outputDevice.createElement("component3");
        aParentElement.appendChild(mComponent3);
        
            Element mEvaluationMethod = outputDevice.createElement("evaluationMethod");
            mComponent3.appendChild(mEvaluationMethod);
        
                Element mCode = outputDevice.createElement("code");
                mCode.setAttribute("code", "C53984");
                mCode.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
                mCode.setAttribute("codeSystemName", "Evaluation_Method_Code");
                mEvaluationMethod.appendChild(mCode);
        
                    Element mValue = outputDevice.createElement("value");
                    mValue.setAttribute("xsi:type","CE");
                    mValue.setAttribute("code",aCode);
                    mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
                    mEvaluationMethod.appendChild(mValue);
    
    }
    
    /**
     * One report-source reason. For the "other" code, the free text goes under the code element,
     * whereas addControlActProcessReason_H1 puts its originalText under the value.
     */
    private void addControlActProcessReason_G3(Element aParentElement, String aCode) {

        Element mReasonOf = outputDevice.createElement("reasonOf");
        aParentElement.appendChild(mReasonOf);
        
            Element mDetectedIssueEvent = outputDevice.createElement("detectedIssueEvent");
            mReasonOf.appendChild(mDetectedIssueEvent);

            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code", "C53566");
            mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName","Report_Source");
            mDetectedIssueEvent.appendChild(mCode);

            // "Other" carries its free text.
            if (aCode.equalsIgnoreCase("C17649")) {
                String mG3_Text = reportData.getVariableResponse("MFR_REPORT_SOURCE_OTHER_TEXT","");
        
                Element mText = outputDevice.createElement("originalText");
                mText.appendChild(outputDevice.createTextNode(mG3_Text));
                mCode.appendChild(mText);

                }
    
            // The selected code is written after the fixed code, as the CE value.
            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type", "CE");
            mValue.setAttribute("code",aCode);
            mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mDetectedIssueEvent.appendChild(mValue);
        
    }

    /**
     * One report-type reason. A text element holding the additional text sits between the code and
     * the value, and only when that text is non-empty.
     */
    private void addControlActProcessReason_G7(Element aParentElement, String aCode, String aAdditionalText) {
        
        Element mReasonOf = outputDevice.createElement("reasonOf");
        aParentElement.appendChild(mReasonOf);
        
            Element mDetectedIssueEvent = outputDevice.createElement("detectedIssueEvent");
            mReasonOf.appendChild(mDetectedIssueEvent);
            
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code","C53571");
            mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName","Type_of_Report");
            mDetectedIssueEvent.appendChild(mCode);
            
        // <text> MFR_FOLLOWUP_NUMBER </text>
            
            if (aAdditionalText.length() > 0) {
                Element mText  = outputDevice.createElement("text");
                mText.setAttribute("mediaType","text/plain");
                mText.appendChild(outputDevice.createTextNode(aAdditionalText));
                mDetectedIssueEvent.appendChild(mText);
            }

            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type", "CE");
            mValue.setAttribute("code",aCode);
            mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mDetectedIssueEvent.appendChild(mValue);
    }

    /**
     * Event-type reason. originalText is always added under the value, empty unless the caller
     * passed other-text.
     */
    private void addControlActProcessReason_H1(Element aParentElement, String aCode, String aAdditionalText) {

        Element mReasonOf = outputDevice.createElement("reasonOf");
        aParentElement.appendChild(mReasonOf);

        Element mDetectedIssueEvent = outputDevice.createElement("detectedIssueEvent");
        mReasonOf.appendChild(mDetectedIssueEvent);

        Element mCode = outputDevice.createElement("code");
        mCode.setAttribute("code", "C53570");
        mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
        mCode.setAttribute("codeSystemName","Type_of_Reportable_Event");
        mDetectedIssueEvent.appendChild(mCode);

        Element mValue = outputDevice.createElement("value");
        mValue.setAttribute("xsi:type", "CE");
        mValue.setAttribute("code",aCode);
        mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
        mDetectedIssueEvent.appendChild(mValue);
        
        // Written even for an empty string, so every event-type value carries an originalText
        // child.
        Element mText = outputDevice.createElement("originalText");
        mText.appendChild(outputDevice.createTextNode(aAdditionalText));
        mValue.appendChild(mText);

    }
    
    /**
     * Follow-up type reason holding just the fixed code and the selected value.
     */
    private void addControlActProcessReason_H2(Element aParentElement, String aCode) {
        
        Element mReasonOf = outputDevice.createElement("reasonOf");
        aParentElement.appendChild(mReasonOf);
        
            Element mDetectedIssueEvent = outputDevice.createElement("detectedIssueEvent");
            mReasonOf.appendChild(mDetectedIssueEvent);
        
            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code","C53584");
            mCode.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mCode.setAttribute("codeSystemName","Type_of_Follow-up");
            mDetectedIssueEvent.appendChild(mCode);
        
            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type", "CE");
            mValue.setAttribute("code",aCode);
            mValue.setAttribute("codeSystem","2.16.840.1.113883.3.26.1.1");
            mDetectedIssueEvent.appendChild(mValue);
    }

    /**
     * Form source reason. Its code and value use the same system root as the report ids instead of
     * the one used by the other reasons.
     */
    private void addControlActProcessReason_FormSource(Element aParentElement, String aCode) {
        
        Element mReasonOf = outputDevice.createElement("reasonOf");
        aParentElement.appendChild(mReasonOf);
        
            Element mDetectedIssueEvent = outputDevice.createElement("detectedIssueEvent");
            mReasonOf.appendChild(mDetectedIssueEvent);

            Element mCode = outputDevice.createElement("code");
            mCode.setAttribute("code", "F77770");
            mCode.setAttribute("codeSystem","2.16.840.1.113883.3.24");
            mCode.setAttribute("codeSystemName","Form_Source");
            mDetectedIssueEvent.appendChild(mCode);

            Element mValue = outputDevice.createElement("value");
            mValue.setAttribute("xsi:type", "CE");
            mValue.setAttribute("code",aCode);
            mValue.setAttribute("codeSystem","2.16.840.1.113883.3.24");
            mDetectedIssueEvent.appendChild(mValue);

    }
    
    // Returns the date as its first 8 characters (yyyyMMdd), or "NI" when absent.
    private String getDateVariable(String aVariableName) {
        // "NI" is passed as the fallback. Worked values: a 14-character stamp is cut to its first
        // 8 characters, an 8-character value stays as is, and a shorter value such as "NI" is
        // returned unchanged.
        String mResult = reportData.getVariableResponse(aVariableName,"NI");
        if (mResult.length() >= 8) {
            mResult = mResult.substring(0,8);
            }
        return mResult;
    }
    
    /**
     * Returns the unit property of a numeric question, or "" when the question is missing, empty,
     * or has no unit. As a side effect it overwrites the shared questionData and questionResponse
     * fields.
     */
    private String getNumericVariableUnit(String aVariableName) {
        String mResult = "";
        questionData = reportData.getQuestionDataByVariableName(aVariableName);
        if (questionData != null) {
            if (questionData.containsData()) {
                questionResponse = questionData.getResponse();
                if (questionResponse.getText("unit").length() > 0) {
                    mResult = questionResponse.getText("unit");
                    }
                }
            }
        return mResult;
    }


    /**
     * Builds a tel: URI from a digit string, returning "" for empty input. US numbers give
     * "tel:+1(AAA)BBB-CCCC" with an optional xEXT suffix. Other numbers need at least 7 characters
     * for a "tel:+" form, and an extension starts after character 16.
     */
    private String getFormattedPhoneText(String aPhoneText, boolean aIsUS) {
        String mResult = "";

        if (aPhoneText.length() > 0) {
            // Worked US cases: "5551234567" gives "tel:+1(555)123-4567", and "555123456789" adds
            // "x89".
            if (aIsUS) {
                mResult = "tel:+1(" +
                          aPhoneText.substring(0,3) + ")" +
                          aPhoneText.substring(3,6) + "-" +
                          aPhoneText.substring(6,10);
                // Everything past the tenth character is treated as the extension.
                if (aPhoneText.length() > 10) {
                    mResult += "x" + aPhoneText.substring(10);
                    }
            } else {
                // Digits 0-2 country code, 3-5 area code, 6-15 local number, the rest extension.
                if (aPhoneText.length() >= 7) {
                    // Worked non-US case: "0443312345678", with 13 characters, gives
                    // "tel:+044(331)2345678". The first six characters form the two bracketed
                    // groups.
                    mResult = "tel:+";
                    mResult += aPhoneText.substring(0,3);
                    mResult += "(" + aPhoneText.substring(3,6) + ")";
                    // The local part ends at character 16 or at the end of the text, whichever
                    // comes first.
                    int mPhoneLocalLen = 16;
                    if (aPhoneText.length() < 16) {
                        mPhoneLocalLen = aPhoneText.length();
                        }
                    mResult += aPhoneText.substring(6,mPhoneLocalLen);
                    }
                // A non-US value of 1 to 6 characters leaves mResult empty. Text beyond 16
                // characters is still appended as an extension whenever the length exceeds 16.
                if (aPhoneText.length() > 16) {
                    mResult += "x" + aPhoneText.substring(16);
                    }
                }
            }

        return mResult;
        }

    /**
     * Builds a fax: URI, or "" for empty input. US numbers use the same 3-3-4 split as phones and
     * need at least 10 characters. Characters past the tenth are dropped, since faxes get no
     * extension.
     */
    private String getFormattedFaxText(String aFaxText, boolean aIsUS) {
        String mResult = "";
        
        if (aFaxText.length() > 0) {
            if (aIsUS) {
                mResult = "fax:+1(" +
                          aFaxText.substring(0,3) + ")" +
                          aFaxText.substring(3,6) + "-" +
                          aFaxText.substring(6,10);
            } else {
                // Non-US fax text is not split. For example, "4412345" gives "fax:+4412345".
                mResult = "fax:+" + aFaxText;
                }
            }
        return mResult;
        }

    /**
     * Prefixes "mailto:", or returns "" so that empty emails give value="".
     */
    private String getFormattedEmailText(String aEmailText) {
        String mResult = "";
        
        if (aEmailText.length() > 0) {
            mResult = "mailto:" + aEmailText;
            }
        return mResult;
        }
    
    /**
     * Gives the same "mailto:" prefix to an establishment name, or returns "" for empty input.
     */
    private String getFormattedEstNameText(String aEstNameText) {
        String mResult = "";
        
        if (aEstNameText.length() > 0) {
            mResult = "mailto:" + aEstNameText;
            }
        return mResult;
        }

    /**
     * US codes keep 5 characters, then a dash and any rest. For example, "12345" stays "12345" and
     * "123456789" becomes "12345-6789". A US value under 5 characters makes substring throw.
     * Non-US codes are returned as given.
     */
    private String getFormattedPostalCodeText(String aPostalCodeText, boolean aIsUS) {
        String mResult = "";
        
        if (aPostalCodeText.length() > 0) {
            if (aIsUS) {
                // An exactly 5-character US code gets no dash.
                mResult = aPostalCodeText.substring(0,5);
                if (aPostalCodeText.length() > 5) {
                    mResult += "-" + aPostalCodeText.substring(5);
                    }
            } else {
                mResult = aPostalCodeText;
                }
            }
        return mResult;
        }

    /**
     * Collects one property from every row of a tabular question, in row order. A missing or empty
     * table gives an empty list.
     */
    public ArrayList getTabularVariableResponse(String aVariableName, String aProperty) {
        ArrayList mResult = new ArrayList();
    
        ArrayList mListQuestionData = reportData.getTabularQuestionDataByVariableName(aVariableName);
        IBF_QuestionData mQuestionData;
        IBF_UtilProperties mResponse;
        String mValue;
    
        if (mListQuestionData != null && mListQuestionData.size() > 0) {
            for (int i = 0; i < mListQuestionData.size(); i++) {
                mQuestionData = (IBF_QuestionData) mListQuestionData.get(i);
                // Null rows are skipped, so positions in the result count only non-null rows. The
                // concomitant product and date pairing in addMessagePertainsTo depends on those
                // positions.
                if (mQuestionData != null) {
                    mResponse = mQuestionData.getResponse();
                    mValue = mResponse.getText(aProperty);
                    mResult.add(mValue);
                    }
                }
            }
        return mResult;
        }


    /**
     * Only "Y", in either case, maps to "true". "N", "", "NI" and any other text map to "false".
     */
    private String getConvertedYesNoToBooleanText(String aCheckBoxValue) {

        if (aCheckBoxValue.equalsIgnoreCase("Y")) {
            return "true";
        } else {
            return "false";
        }
    }


    /**
     * Inverts the text: "true" gives "false", and anything else gives "true". Used to turn a yes
     * answer into negationInd="false".
     */
    private String getNegationBoolean(String aBooleanText) {
        if (aBooleanText.equalsIgnoreCase("true")) {
            return "false";
        } else {
            return "true";
            }
        }
    
    /**
     * Returns "NI" unless the number has exactly 16 or 19 characters. In those two cases it is
     * passed through the matching display mask.
     */
    private String getFormattedManufacturerNumber(String aMFRNumber) {
        String mResult = "NI";
        // The mask has 7+4+5 = 16 asterisk positions, matching the accepted length.
        if (aMFRNumber.length() == 16) {
            mResult = IBF_UtilStrFormat.formatMaskForDisplay(aMFRNumber, "*******-****-*****", '*');
            }
        else {
        // The mask has 10+4+5 = 19 asterisk positions, matching this length.
        if (aMFRNumber.length() == 19) {
            mResult = IBF_UtilStrFormat.formatMaskForDisplay(aMFRNumber, "**********-****-*****", '*');
            }
        }
        return mResult;
        }

    /**
     * Only an 18-character user facility number is formatted, through a mask with 10+4+4 = 18
     * positions. Any other length returns "NI", which the callers read as the number being absent.
     */
    private String getFormattedUserFacilityNumber(String aUFNumber) {
        String mResult = "NI";
        if (aUFNumber.length() == 18) {
            mResult = IBF_UtilStrFormat.formatMaskForDisplay(aUFNumber, "**********-****-****", '*');
            }
        return mResult;
        }

  }
