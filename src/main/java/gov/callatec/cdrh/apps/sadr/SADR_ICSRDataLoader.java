/*
 * Reads one eSADR XML source file and turns it into an ICSR_List holding a single ICSR_Item, ready
 * for message generation. loadData parses the file into a DOM root kept in elementContentData and
 * fills the list-level batch fields. It then calls the parseLoad methods in a fixed order, each
 * pulling values by XPath through getSimpleData and writing them into sub-objects of the shared
 * icsrItem. Source codes are translated on the way: numeric yes/no/unknown flags, the USA country
 * type, approved application numbers, pounds to kilograms, and split phone, zip and state fields.
 * Failures reach the caller through loadData's boolean result and getErrorText, while most XPath
 * errors inside a section are only printed and the rest of that section is skipped.
 */
package gov.callatec.cdrh.apps.sadr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_File;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.icsr.ICSR_Drug;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugDosage;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugIndicationForUse;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrix;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugSubstanceStrength;
import gov.callatec.cdrh.apps.icsr.ICSR_Identify;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_List;
import gov.callatec.cdrh.apps.icsr.ICSR_Patient;
import gov.callatec.cdrh.apps.icsr.ICSR_PrimarySource;
import gov.callatec.cdrh.apps.icsr.ICSR_ReactionEvent;
import gov.callatec.cdrh.apps.icsr.ICSR_RelevantLabProcedure;
import gov.callatec.cdrh.apps.icsr.ICSR_Reporter;
import gov.callatec.cdrh.apps.icsr.ICSR_Sender;
import gov.callatec.cdrh.apps.icsr.ICSR_StructuredRelevantHistory;
import gov.callatec.cdrh.apps.icsr.ICSR_Study;
import gov.callatec.cdrh.apps.icsr.ICSR_SummaryInfo;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds per-load state, so the intended sequence is an optional setBatchID, then loadData, then
 * getICSRList or getErrorText. Each loadData call replaces icsrList, icsrItem and
 * elementContentData, so a list obtained from an earlier call keeps its contents while the
 * loader's fields move on to the new load.
 */
public class SADR_ICSRDataLoader
{
    /**
     * Written to both the item's message receiver and the list's batch receiver, so the two always
     * agree.
     */
    public static final String FDA_RECEIVER_ID = "ZZFDA";
    /**
     * Stamped as the message type on every list built by loadData.
     */
    public static final String BATCH_MESSAGE_TYPE = "ichicsr";
    /**
     * Fallback batch number, used only when batchID is empty at the moment loadData builds the
     * list.
     */
    public static final String BATCH_MESSAGE_ID = "Small Industry-eSubmitter";
        
    /**
     * Null until the first loadData call; each call replaces it with a new list, even when loading
     * then fails.
     */
    private ICSR_List icsrList = null;
    /**
     * The single report that every parseLoad method writes into; it is created only after the
     * source file has parsed, so after a parse failure it still holds the previous load's item, or
     * null.
     */
    private ICSR_Item icsrItem;
    /**
     * One timestamp per load, shared by the batch transmission date and the message transmission
     * date so both carry the same instant.
     */
    private Date dateTransform;
    /**
     * Empty by default; a value set here persists across later loadData calls until it is changed
     * again.
     */
    private String batchID = "";
    /**
     * Null before the first load, empty after a successful one, and a built description of the
     * failing section after a failed one.
     */
    private String errorText;
    /**
     * Root element of the parsed source; every getSimpleData(String) lookup and every top-level
     * list query runs against it.
     */
    private Element elementContentData;
    
    public void setBatchID(String aBatchID)
    {
        // Takes effect only on the next loadData call, which reads batchID when it fills in the
        // batch number.
        batchID = aBatchID;
    }
    
    public String getErrorText()
    {
        return errorText;
    }
    
    public ICSR_List getICSRList()
    {
        // After a failed loadData this is still the fresh list from that call, but the item from
        // that load was never added to it.
        return icsrList;
    }

    /**
     * This method is responsible for loading the XML Content Data into appropriate ICSR objects 
     * that can be used in generating messages
     */
    public boolean loadData(String aSourceXMLFile)
    {
        boolean mResult = true;
        errorText = "";
        // Holds the label of the step in progress so the catch block can say where a failure
        // happened; it is updated before each stage below.
        String mProcessingSection = "During initialization.";
        GregorianCalendar mCalendar = new GregorianCalendar();
        // Captured once, before anything is read, so every date set during this load matches.
        dateTransform = mCalendar.getTime();
        // Create the ICSR list object to contain at least one ICSR report
        icsrList = new ICSR_List();
        icsrList.setBatchMode(false);
        icsrList.setBase64Mode(false);
        // Initialize the message type and transmission date
        icsrList.setMessageType(BATCH_MESSAGE_TYPE);
        icsrList.setBatchTransmissionDate(dateTransform);
        // If a batch ID was provided it should be used for the value; otherwise, the default must be used
        if (batchID.length() > 0) {
            icsrList.setBatchNumber(batchID);
        }
        else {
            icsrList.setBatchNumber(BATCH_MESSAGE_ID);
        }
        // An exception that escapes any stage ends the load at once: later sections are not run
        // and icsrItem is never added to the list.
        try
        {
            mProcessingSection = "Load the source content data.";
            // Must run before every lookup below, because getSimpleData reads elementContentData,
            // which this call sets.
            loadContentData(aSourceXMLFile);
            // Create the ICSR Item object for ICSR report data exchange
            icsrItem = new ICSR_Item();
            // Define the various transmission attributes
            String mMessageID = getSimpleData("/eSADR/identifyCaseSafetyReport/safetyReportID");
            // safetyReportID doubles as the message ID here and is read again in parseLoadIdentify
            // as the sender report ID.
            icsrItem.setMessageID(mMessageID);
            String mSenderID = getSimpleData("/eSADR/identifyCaseSafetyReport/messageSenderID");
            icsrItem.setMessageSenderID(mSenderID);
            icsrItem.setMessageReceiverID(FDA_RECEIVER_ID);
            icsrItem.setMessageTransmissionDate(dateTransform);
            // The item's sender ID is reused as the batch sender, so list and item name the same
            // sender.
            icsrList.setBatchSenderID(mSenderID);
            icsrList.setBatchReceiverID(FDA_RECEIVER_ID);
            mProcessingSection = "parse and load Indentification";
            // Each stage writes into a different part of icsrItem; their order matters only where
            // one stage reads what another wrote.
            parseLoadIdentify();
            mProcessingSection = "parse and load Report Source";
            parseLoadReportSource();
            mProcessingSection = "parse and load Patient";
            parseLoadPatient();
            mProcessingSection = "parse and load Product";
            parseLoadProduct();
            mProcessingSection = "parse and load Medical History";
            parseLoadMedicalHistory();
            mProcessingSection = "parse and load Case Narrative";
            parseLoadCaseNarrative();
            mProcessingSection = "parse and load Adverse Event Reaction List";
            // Reactions must be loaded before outcomes, because parseLoadAdverseEventOutcome
            // writes its seriousness criteria onto the first reaction item created here.
            parseLoadAdverseEventReaction();
            mProcessingSection = "parse and load Adverse Event Outcome";
            parseLoadAdverseEventOutcome();
            mProcessingSection = "parse and load Result Testing";
            parseLoadResultTesting();
            mProcessingSection = "parse and load Reporter";
            parseLoadReporter();
            mProcessingSection = "parse and load Sender";
            parseLoadSender();
            // Add the item to the ICSR list
            icsrList.addItem(icsrItem);
        }
        catch (Exception aException)
        {
            // False tells the caller to read getErrorText; nothing is rethrown.
            mResult = false;
            // The message joins a fixed prefix, the section label, the exception's class (printed
            // in the form class package.Name) and its message, which may be null and then appears
            // as the text null.
            errorText = new StringBuffer().append("Problem loading the SADR ICSR data prior to building the output message: ")
                .append(mProcessingSection).append(" ").append("caught a ").append(aException.getClass()).append(" with message: ")
                .append(aException.getMessage()).toString();
            // Also echoed to standard output together with a stack trace.
            System.out.println(errorText);
            aException.printStackTrace();
        }
        return mResult;
    }

    /**
     *
     * @param aSourceXMLFile String
     * @throws Exception
     */
    private void loadContentData(String aSourceXMLFile)
        throws Exception
    {
        File            mFile ;
        Document        mDocument;
        DocumentBuilderFactory mDocumentFactory;
        DocumentBuilder mDocumentBuilder;

        // The argument is taken as a filesystem path; a relative path resolves against the process
        // working directory.
        mFile = new File(aSourceXMLFile);
        // A new factory per call, so the feature settings below apply only to this parse.
        mDocumentFactory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities or DTDs from the source file
        mDocumentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        mDocumentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // This third feature name belongs to the Apache Xerces parser; if the factory's parser
        // does not recognise a feature, setFeature throws ParserConfigurationException, which
        // loadData reports under the content-loading section.
        mDocumentFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
        // A missing or unreadable file or malformed XML makes parse throw, and loadData turns that
        // into a false result.
        mDocument = mDocumentBuilder.parse(mFile);
        // Only the root element is kept; the nodes of the whole document stay reachable through it
        // for later XPath queries.
        elementContentData = mDocument.getDocumentElement();
    }

    private void parseLoadIdentify()
    {
        // Every lookup in this method returns an empty string rather than null, so a missing
        // source element just leaves the matching field empty or untouched.
        ICSR_Identify   mIdentify = icsrItem.getItemIdentify();
        String          mReportExpeditedType = getSimpleData("/eSADR/identifyCaseSafetyReport/reportType");
        // reportType is a numeric flag: 1 sets the expedited-criteria value true, 2 false, 3
        // asked-but-unknown, and any other text, including empty, leaves it untouched.
        convertNumericBoolean(mIdentify.getFulfillCriteraExpReportStatusObject(), mReportExpeditedType);
        String  mSafetyReportID = getSimpleData("/eSADR/identifyCaseSafetyReport/safetyReportID");
        mIdentify.setSenderReportID(mSafetyReportID);
        String mWorldWideUniqueID = getSimpleData("/eSADR/identifyCaseSafetyReport/worldWideNumber");
        // The worldwide ID falls back to the safety report ID: an empty worldWideNumber with
        // safetyReportID R1 stores R1 in both fields.
        if (mWorldWideUniqueID.length() > 0) {
            mIdentify.setWorldWideReportID(mWorldWideUniqueID);
        }
        else {
            mIdentify.setWorldWideReportID(mSafetyReportID);
        }
        // Get and set Transmission Date
        String mDateReport = getSimpleData("/eSADR/identifyCaseSafetyReport/reportDate");
        mIdentify.setTransmissionDate(IBF_UtilStr.removeFormatting(mDateReport));
        // Get and set Date Report Received from Source
        String mDateFirstReceived = getSimpleData("/eSADR/identifyCaseSafetyReport/reportFirstReceivedDate");
        mIdentify.setReceivedFromSourceDate(IBF_UtilStr.removeFormatting(mDateFirstReceived));
        // Get and set Date of Most Recent Information
        String mDateRecentInfo = getSimpleData("/eSADR/identifyCaseSafetyReport/reportMostRecentInfoDate");
        mIdentify.setMostRecentInfoDate(IBF_UtilStr.removeFormatting(mDateRecentInfo));
        // Get and set Report Type
        String mReportSourceType = getSimpleData("/eSADR/identifyCaseSafetyReport/reportSourceType");
        // reportSourceType, not reportType, feeds setReportType; reportType was already used above
        // as the expedited flag.
        mIdentify.setReportType(mReportSourceType);
    }

    /**
     * Walks every reportSourceItem; an item with at least one non-empty field adds one literature
     * reference and writes the study fields, while items with all four fields empty are ignored.
     */
    private void parseLoadReportSource()
    {
        try
        {
            // First get list of items from the source data
            NodeList    mSourceNodeList = XPathAPI.selectNodeList(elementContentData, "/eSADR/reportSourceList/reportSourceItem");
            Node        mSourceItemNode;
            if (mSourceNodeList != null)
            {
                for (int i = 0; i < mSourceNodeList.getLength(); i++)
                {
                    mSourceItemNode = mSourceNodeList.item(i);
                    // Only element nodes are cast and read; anything else in the result is
                    // skipped.
                    if ((mSourceItemNode != null) && (mSourceItemNode.getNodeType() == Element.ELEMENT_NODE))
                    {
                        Element mSourceItemElement = (Element) mSourceItemNode;
                        String mRefLiterature = getSimpleData(mSourceItemElement, "referenceLiterature");
                        String mStudyName = getSimpleData(mSourceItemElement, "studyName");
                        String mStudyNumberSponsor = getSimpleData(mSourceItemElement, "studyNumberSponsor");
                        String mStudyTypeObserved = getSimpleData(mSourceItemElement, "studyTypeObserved");
                        // Make sure there is some data worth adding to the list
                        if ((mRefLiterature.length() > 0) || (mStudyName.length() > 0) ||
                            (mStudyNumberSponsor.length() > 0) || (mStudyTypeObserved.length() > 0))
                        {
                            // Add Literature Reference;
                            HL7_File mRefLiteratureFileItem = new HL7_File();
                            // The reference is added even when only study fields are filled, so
                            // its content text can be empty.
                            mRefLiteratureFileItem.setContentText(mRefLiterature);
                            icsrItem.addItemLiteratureReference(mRefLiteratureFileItem);
                            // Add Study
                            ICSR_Study mStudyItem = icsrItem.getItemStudy();
                            mStudyItem.setStudyName(mStudyName);
                            mStudyItem.setStudyNumber(mStudyNumberSponsor);
                            mStudyItem.setStudyType(mStudyTypeObserved);
                        }
                    }
                }
            }
        }
        catch (TransformerException e)
        {
            // Only a TransformerException from the list query reaches here; the message is printed
            // and loading continues with the next section.
            System.out.println("Issues detected extracting report source information");
        }
    }

    private void parseLoadPatient()
    {
        ICSR_Patient mPatient = icsrItem.getItemPatient();
        String mPatientID = getSimpleData("/eSADR/patientInfo/patientID");
        // The patient ID is stored as the contact's last name; no other name part is set for the
        // patient.
        mPatient.getContactInfoObject().setLastName(mPatientID);
        String mBirthDate = getSimpleData("/eSADR/patientInfo/patientBirthDate");
        mPatient.setBirthDate(IBF_UtilStr.removeFormatting(mBirthDate));
        String mOnsetAgeValue = getSimpleData("/eSADR/patientInfo/patientOnsetAge/value");
        String mOnsetAgeUnit = getSimpleData("/eSADR/patientInfo/patientOnsetAge/unit");
        // Onset age value and unit are both set even when empty.
        mPatient.getAgeTimeOfReactionObject().setValue(mOnsetAgeValue);
        mPatient.getAgeTimeOfReactionObject().setUnit(mOnsetAgeUnit);
        String mAgeGroup = getSimpleData("/eSADR/patientInfo/patientAgeGroup");
        mPatient.setAgeGroup(mAgeGroup);
        String mGender = getSimpleData("/eSADR/patientInfo/patientSex");
        mPatient.setGender(mGender);
        // Weight is stored in kg; values given in LBS are converted
        String mWeightValue = getSimpleData("/eSADR/patientInfo/patientWeight/value");
        // When the weight value is empty nothing is stored at all, neither value nor unit.
        if (mWeightValue.length() > 0)
        {
            String mWeightUnit = getSimpleData("/eSADR/patientInfo/patientWeight/unit");
            // The unit match ignores case, so lbs and LBS both convert; any other unit leaves the
            // number exactly as given.
            if (mWeightUnit.equalsIgnoreCase("LBS"))
            {
                try
                {
                    //convert lbs to kg
                    DecimalFormat mFormat = new DecimalFormat("##0.00");
                    // Example: 150 LBS gives 150 x 0.453592 = 68.0388, formatted to two decimals
                    // as 68.04; at least one integer digit is kept, so 0.5 LBS gives 0.226796,
                    // stored as 0.23.
                    mWeightValue = mFormat.format(Double.parseDouble(mWeightValue) * 0.453592);
                }
                catch (Exception exception)
                {
                    // A value that does not parse as a number becomes empty, yet the kg unit is
                    // still written below.
                    mWeightValue = "";
                }
            }
            mPatient.getBodyWeightObject().setValue(mWeightValue);
            // Once a value was present the unit is always kg, whether or not a conversion took
            // place.
            mPatient.getBodyWeightObject().setUnit("kg");
        }
    }

    /**
     * Builds one ICSR_Drug per productInfoItem, each with one dosage row, one indication and one
     * substance entry per non-empty active ingredient, and adds a matching reaction-matrix entry
     * to icsrItem. A TransformerException stops the loop, but drugs already added stay in place.
     */
    private void parseLoadProduct()
    {
        try
        {
            // First get list of items from the source data
            NodeList    mProductNodeList = XPathAPI.selectNodeList(elementContentData, "/eSADR/productInfoList/productInfoItem");
            Node        mProductItemNode;
            if (mProductNodeList != null)
            {
                for (int i = 0; i < mProductNodeList.getLength(); i++)
                {
                    mProductItemNode = mProductNodeList.item(i);
                    if ((mProductItemNode != null) && (mProductItemNode.getNodeType() == Element.ELEMENT_NODE))
                    {
                        Element mProductItemElement = (Element) mProductItemNode;
                        String mProductRole = getSimpleData(mProductItemElement, "productRole");
                        String mProductName = getSimpleData(mProductItemElement, "productName");
                        // Paths containing a slash read nested children relative to this product
                        // element, e.g. the value child of drugDose.
                        String mDrugDoseValue = getSimpleData(mProductItemElement, "drugDose/value");
                        String mDrugDoseUnit = getSimpleData(mProductItemElement, "drugDose/unit");
                        String mDrugDoseCount = getSimpleData(mProductItemElement, "drugDoseCount");
                        String mDrugDoseFrequencyValue = getSimpleData(mProductItemElement, "drugDoseFrequency/value");
                        String mDrugDoseFrequencyUnit = getSimpleData(mProductItemElement, "drugDoseFrequency/unit");
                        String mDrugDosageForm = getSimpleData(mProductItemElement, "drugDosageForm");
                        String mDrugAdminRoute = getSimpleData(mProductItemElement, "drugAdminRoute");
                        String mDrugIndication = getSimpleData(mProductItemElement, "drugIndication");
                        String mDrugNDCNumber = getSimpleData(mProductItemElement, "drugNDCNumber");
                        String mDrugLotNumber = getSimpleData(mProductItemElement, "drugLotNumber");
                        String mDrugComboProductStatus = getSimpleData(mProductItemElement, "drugComboProductStatus");
                        String mDrugCountryObtained = getSimpleData(mProductItemElement, "drugCountryObtained");
                        String mDrugTherapyStartDate = getSimpleData(mProductItemElement, "drugTherapyStartDate");
                        String mDrugTherapyEndDate = getSimpleData(mProductItemElement, "drugTherapyEndDate");
                        String mDrugTreatmentDurationValue = getSimpleData(mProductItemElement, "drugTreatmentDuration/value");
                        String mDrugTreatmentDurationUnit = getSimpleData(mProductItemElement, "drugTreatmentDuration/unit");
                        String mDrugActionsTaken = getSimpleData(mProductItemElement, "drugActionsTaken");
                        String mDrugReactionRecur = getSimpleData(mProductItemElement, "drugReactionRecur");
                        String mDrugApplicationType = getSimpleData(mProductItemElement, "drugApplicationType");
                        String mDrugApplicant = getSimpleData(mProductItemElement, "drugApplicant");
                        String mDrugApplicationNumberType = getSimpleData(mProductItemElement, "drugApplicationNumberType");
                        String mDrugApplicationNumber = getSimpleData(mProductItemElement, "drugApplicationNumber");
                        // Collect Drug item
                        ICSR_Drug mDrugItem = new ICSR_Drug();
                        mDrugItem.setDrugRole(mProductRole);
                        mDrugItem.setMedProdName(mProductName);
                        mDrugItem.setCountryObtained(mDrugCountryObtained);
                        mDrugItem.setActionTaken(mDrugActionsTaken);
                        // The matrix goes onto icsrItem, not the drug, one per product in product
                        // order, and carries only the recurrence value.
                        ICSR_DrugReactionMatrix mDrugReactionMatrix = new ICSR_DrugReactionMatrix();
                        mDrugReactionMatrix.setReactionRecurrence(mDrugReactionRecur);
                        icsrItem.addItemDrugReactionMatrix(mDrugReactionMatrix);
                        // An empty application type sets neither the license holder nor the
                        // authorization number.
                        if (mDrugApplicationType.length() > 0)
                        {
                            // Example: APPROVED with number type T1 and number 42 stores the
                            // applicant as license holder and T1 42 as the number; any other type
                            // text, say X, stores X itself as the number and no holder.
                            if (mDrugApplicationType.equalsIgnoreCase("APPROVED"))
                            {
                                mDrugItem.setNameLicenseHolder(mDrugApplicant);
                                //authorization number
                                mDrugItem.setAuthAppNum(new StringBuffer().append(mDrugApplicationNumberType)
                                    .append(" ").append(mDrugApplicationNumber).toString());
                            }
                            else
                            {
                                //otherwise use the authorization number field
                                mDrugItem.setAuthAppNum(mDrugApplicationType);
                            }
                        }
                        // Combine some of these special fields
                        if (mDrugComboProductStatus.length() > 0)
                        {
                            // Only 1 means Yes; any other non-empty code becomes No, and an empty
                            // code stays empty so it drops out of the text below.
                            if (mDrugComboProductStatus.equalsIgnoreCase("1"))
                                mDrugComboProductStatus = "Yes";
                            else
                                mDrugComboProductStatus = "No";
                        }
                        // Example: NDC 0000-0000 with Yes gives NDC: 0000-0000, Combination
                        // Product: Yes. ending in a period and a space; the single-field forms
                        // below carry no trailing punctuation.
                        if ((mDrugNDCNumber.length() > 0) && (mDrugComboProductStatus.length() > 0))
                        {
                            mDrugItem.setAdditionalInfo(new StringBuffer().append("NDC: ")
                                .append(mDrugNDCNumber).append(", Combination Product: ")
                                .append(mDrugComboProductStatus).append(". ").toString());
                        }
                        else if (mDrugNDCNumber.length() > 0)
                        {
                            mDrugItem.setAdditionalInfo(new StringBuffer().append("NDC: ")
                                .append(mDrugNDCNumber).toString());
                        }
                        else if (mDrugComboProductStatus.length() > 0)
                        {
                            mDrugItem.setAdditionalInfo(new StringBuffer().append("Combination Product: ")
                                .append(mDrugComboProductStatus).toString());
                        }
                        // Collect Drug Dosage table data
                        ICSR_DrugDosage mDrugDosage = new ICSR_DrugDosage();
                        // Exactly one dosage row per product; fields missing from the source are
                        // stored as empty strings.
                        mDrugDosage.getDoseNumObject().setValue(mDrugDoseValue);
                        mDrugDosage.getDoseNumObject().setUnit(mDrugDoseUnit);
                        mDrugDosage.setDoseCount(mDrugDoseCount);
                        mDrugDosage.getIntervalUnitNumObject().setValue(mDrugDoseFrequencyValue);
                        mDrugDosage.getIntervalUnitNumObject().setUnit(mDrugDoseFrequencyUnit);
                        mDrugDosage.setStartDateTime(IBF_UtilStr.removeFormatting(mDrugTherapyStartDate));
                        mDrugDosage.setEndDateTime(IBF_UtilStr.removeFormatting(mDrugTherapyEndDate));
                        mDrugDosage.getDurationObject().setValue(mDrugTreatmentDurationValue);
                        mDrugDosage.getDurationObject().setUnit(mDrugTreatmentDurationUnit);
                        mDrugDosage.setPharmaForm(mDrugDosageForm);
                        mDrugDosage.setAdminRoute(mDrugAdminRoute);
                        mDrugDosage.setBatchNum(mDrugLotNumber);
                        mDrugItem.addItemDrugDosage(mDrugDosage);
                        // Collect the Drug Indication
                        ICSR_DrugIndicationForUse mDrugIndicationForUse = new ICSR_DrugIndicationForUse();
                        // One indication per product, set even when the indication text is empty.
                        mDrugIndicationForUse.setIndicationForUse(mDrugIndication);
                        mDrugItem.addItemDrugIndicationForUse(mDrugIndicationForUse);
                        // Get the active ingredients
                        NodeList mIngredientNodeList = XPathAPI.selectNodeList(mProductItemElement, "activeIngredientNameList/item");
                        Node     mIngredientItemNode;
                        if (mIngredientNodeList != null)
                        {
                            for (int j=0; j < mIngredientNodeList.getLength(); j++)
                            {
                                mIngredientItemNode = mIngredientNodeList.item(j);
                                if ((mIngredientItemNode != null) && (mIngredientItemNode.getNodeType() == Element.ELEMENT_NODE))
                                {
                                    Element mIngredientItemElement = (Element) mIngredientItemNode;
                                    // Reads the item element's own trimmed text; an item holding
                                    // only whitespace, or whose first child is not text, yields
                                    // empty and is skipped.
                                    String mActiveIngredient = getElementTextValue(mIngredientItemElement);
                                    if (mActiveIngredient.length() > 0)
                                    {
                                        ICSR_DrugSubstanceStrength mSubstance = new ICSR_DrugSubstanceStrength();
                                        mSubstance.setSubstanceName(mActiveIngredient);
                                        mDrugItem.addItemDrugSubstanceStrength(mSubstance);
                                    }
                                }
                            }
                        }
                        // Add the drug to the product list
                        icsrItem.addItemDrug(mDrugItem);
                    }
                }
            }
        }
        catch (TransformerException e)
        {
            System.out.println("Issues detected extracting product information");
        }
    }

    /**
     * Adds one structured history entry per medicalHistoryItem to the patient, then stores the
     * free-text history.
     */
    private void parseLoadMedicalHistory()
    {
        try
        {
            // First get list of items from the source data
            ICSR_Patient mPatient = icsrItem.getItemPatient();
            NodeList mHistoryNodeList = XPathAPI.selectNodeList(elementContentData, "/eSADR/medicalHistoryList/medicalHistoryItem");
            Node mHistoryItemNode;
            if (mHistoryNodeList != null)
            {
                for (int i=0; i < mHistoryNodeList.getLength(); i++)
                {
                    mHistoryItemNode = mHistoryNodeList.item(i);
                    if ((mHistoryItemNode != null) && (mHistoryItemNode.getNodeType() == Element.ELEMENT_NODE))
                    {
                        Element mHistoryItemElement = (Element) mHistoryItemNode;
                        String mHistoryText = getSimpleData(mHistoryItemElement, "patientHistoryItemText");
                        String mHistoryStartDate = getSimpleData(mHistoryItemElement, "patientHistoryItemStartDate");
                        String mHistoryEndDate = getSimpleData(mHistoryItemElement, "patientHistoryItemEndDate");
                        String mHistoryContinuing = getSimpleData(mHistoryItemElement, "patientHistoryItemContinuingStatus");
                        // Collect the History item
                        ICSR_StructuredRelevantHistory mHistoryItem = new ICSR_StructuredRelevantHistory();
                        // The item's free text is passed unchanged to the condition setter.
                        mHistoryItem.setMedDRACodeCondition(mHistoryText);
                        mHistoryItem.setStartDate(IBF_UtilStr.removeFormatting(mHistoryStartDate));
                        mHistoryItem.setEndDate(IBF_UtilStr.removeFormatting(mHistoryEndDate));
                        // Uses the same numeric flag rule as the other yes/no fields; an empty
                        // status leaves the field as the new object initialised it.
                        convertNumericBoolean(mHistoryItem.getConditionContinuingStatusObject(), mHistoryContinuing);
                        // Add the history item to the patient
                        mPatient.addItemStructuredRelevantHistory(mHistoryItem);
                    }
                }
                // Read only inside the null check, so the free text is skipped when the list query
                // returns null; it does not depend on whether any items matched.
                String mHistoryText = getSimpleData("/eSADR/medicalHistoryText/patientHistoryText");
                mPatient.setRelevantHistoryText(mHistoryText);
            }
        }
        catch (TransformerException e)
        {
            System.out.println("Issues detected extracting patient medical history information");
        }
    }

    private void parseLoadCaseNarrative()
    {
        ICSR_SummaryInfo    mSummaryInfo = icsrItem.getItemSummaryInfo();
        String mCaseNarrative = getSimpleData("/eSADR/caseNarrative/caseNarrativeText");
        // The narrative is passed through as the trimmed text getSimpleData returns, with no
        // length limit applied here.
        mSummaryInfo.setCaseNarrative(mCaseNarrative);
    }

    /**
     * Adds one reaction event per reactionItem in document order; seriousness criteria are not set
     * here but written later onto the first of them.
     */
    private void parseLoadAdverseEventReaction()
    {
        try
        {
            NodeList    mReactionNodeList = XPathAPI.selectNodeList(elementContentData, "/eSADR/reactionList/reactionItem");
            Node        mReactionItemNode;
            if (mReactionNodeList != null)
            {
                for (int i = 0; i < mReactionNodeList.getLength(); i++)
                {
                    mReactionItemNode = mReactionNodeList.item(i);
                    if ((mReactionItemNode != null) && (mReactionItemNode.getNodeType() == Element.ELEMENT_NODE))
                    {
                        Element mReactionItemElement = (Element) mReactionItemNode;
                        String mReactionText = getSimpleData(mReactionItemElement, "reactionText");
                        String mReactionStartDate = getSimpleData(mReactionItemElement, "reactionStartDate");
                        String mReactionStatus = getSimpleData(mReactionItemElement, "reactionOutcomeStatus");
                        // Collect the Reaction item
                        ICSR_ReactionEvent mReactionItem = new ICSR_ReactionEvent();
                        mReactionItem.setReactionText(mReactionText);
                        mReactionItem.setStartDate(IBF_UtilStr.removeFormatting(mReactionStartDate));
                        // The outcome status code is passed through without translation.
                        mReactionItem.setOutcomeCode(mReactionStatus);
                        // Add the reaction item to the ICSR Object
                        icsrItem.addItemReactionEvent(mReactionItem);
                    }
                }
            }
        }
        catch (TransformerException e)
        {
            System.out.println("Issues detected extracting adverse event reaction information");
        }
    }

    /**
     * Applies the report-level seriousness outcomes and the event country to the first reaction
     * only, and stores the death date on the patient.
     */
    private void parseLoadAdverseEventOutcome()
    {
        String mOutcomeDeath = getSimpleData("/eSADR/adverseEventOutcome/outcomeDeath");
        String mOutcomeDeathDate = getSimpleData("/eSADR/adverseEventOutcome/outcomeDeathDate");
        String mOutcomeLifeThreat = getSimpleData("/eSADR/adverseEventOutcome/outcomeLifeThreatening");
        String mOutcomeHospital = getSimpleData("/eSADR/adverseEventOutcome/outcomeHospitalization");
        String mOutcomeDisabling = getSimpleData("/eSADR/adverseEventOutcome/outcomeDisabling");
        String mOutcomeCongenital = getSimpleData("/eSADR/adverseEventOutcome/outcomeCongenitalAnomaly");
        String mOutcomeOtherSerious = getSimpleData("/eSADR/adverseEventOutcome/outcomeOtherSerious");
        // The event country comes from the identification block, not from the outcome block.
        String mPrimaryCountryType = getSimpleData("/eSADR/identifyCaseSafetyReport/primarySourceCountryType");
        String mPrimaryCountryOther = getSimpleData("/eSADR/identifyCaseSafetyReport/primarySourceCountryOther");
        String mEventCountry;
        // Example: USA or usa gives US; any other type uses primarySourceCountryOther verbatim,
        // which may be empty.
        if (mPrimaryCountryType.equalsIgnoreCase("USA"))
            mEventCountry = "US";
        else
            mEventCountry = mPrimaryCountryOther;
        // The outcome criteria are stored on the first item in the reaction list
        ICSR_ReactionEvent mReactionItem = icsrItem.getItemReactionEvent(0);
        // When no reaction is returned, the six criteria and the country are not stored anywhere,
        // but the death date below is stored regardless.
        if (mReactionItem != null)
        {
            convertNumericBoolean(mReactionItem.getCriteriaDeathObject(), mOutcomeDeath);
            convertNumericBoolean(mReactionItem.getCriteriaLifeThreateningObject(), mOutcomeLifeThreat);
            convertNumericBoolean(mReactionItem.getCriteriaHospitalizationObject(), mOutcomeHospital);
            convertNumericBoolean(mReactionItem.getCriteriaDisablingObject(), mOutcomeDisabling);
            convertNumericBoolean(mReactionItem.getCriteriaBirthDefectObject(), mOutcomeCongenital);
            convertNumericBoolean(mReactionItem.getCriteriaImportantConditionObject(), mOutcomeOtherSerious);
            // Add the event country to this object
            mReactionItem.setCountryOccurred(mEventCountry);
        }
        // Save the deceased date in the Patient Object
        ICSR_Patient mPatient = icsrItem.getItemPatient();
        mPatient.setDeceasedDate(IBF_UtilStr.removeFormatting(mOutcomeDeathDate));
    }

    /**
     * Adds one lab procedure per resultTestItem to the patient, then stores the free-text results.
     */
    private void parseLoadResultTesting()
    {
        try
        {
            ICSR_Patient mPatient = icsrItem.getItemPatient();
            NodeList mResultNodeList = XPathAPI.selectNodeList(elementContentData, "/eSADR/resultTestList/resultTestItem");
            Node     mResultItemNode;
            if (mResultNodeList != null)
            {
                for (int i=0; i < mResultNodeList.getLength(); i++)
                {
                    mResultItemNode = mResultNodeList.item(i);
                    if ((mResultItemNode != null) && (mResultItemNode.getNodeType() == Element.ELEMENT_NODE))
                    {
                        Element mResultItemElement = (Element) mResultItemNode;
                        String mTestDate = getSimpleData(mResultItemElement, "testDate");
                        String mTestName = getSimpleData(mResultItemElement, "testName");
                        String mTestResult = getSimpleData(mResultItemElement, "testResult");
                        String mTestUnit = getSimpleData(mResultItemElement, "testUnit");
                        String mTestNormalLowRange = getSimpleData(mResultItemElement, "testNormalLowRange");
                        String mTestNormalHighRange = getSimpleData(mResultItemElement, "testNormalHighRange");
                        String mTestMoreInfoAvail = getSimpleData(mResultItemElement, "testMoreInfoAvailable");
                        // Collect the Test Item
                        ICSR_RelevantLabProcedure mResultItem = new ICSR_RelevantLabProcedure();
                        mResultItem.setTestDate(IBF_UtilStr.removeFormatting(mTestDate));
                        mResultItem.setTestName(mTestName);
                        // Result value, unit and normal bounds are kept as text; no numeric
                        // parsing or range check takes place here.
                        mResultItem.getResultValueObject().setValue(mTestResult);
                        mResultItem.getResultValueObject().setUnit(mTestUnit);
                        mResultItem.setNormalLowValue(mTestNormalLowRange);
                        mResultItem.setNormalHighValue(mTestNormalHighRange);
                        // Codes 1, 2 and 3 give true, false and asked-but-unknown; any other code
                        // leaves the status untouched.
                        convertNumericBoolean(mResultItem.getMoreInfoStatusObject(), mTestMoreInfoAvail);
                        // Add to the patient
                        mPatient.addItemRelevantLabProcedure(mResultItem);
                    }
                }
            }
            // Unlike the history text, this is read whether or not the list query returned null,
            // though it is skipped if the query throws.
            String mResultText = getSimpleData("/eSADR/resultTestText/testText");
            mPatient.setRelevantLabProcedureText(mResultText);
        }
        catch (TransformerException e)
        {
            System.out.println("Issues detected extracting result testing information");
        }
    }

    /**
     * Adds one reporter per reporterItem to the primary source's other-source list.
     */
    private void parseLoadReporter()
    {
        try
        {
            ICSR_PrimarySource  mPrimarySource = icsrItem.getItemPrimarySource();
            NodeList            mReporterNodeList = XPathAPI.selectNodeList(elementContentData, "/eSADR/reporterList/reporterItem");
            Node                mReporterItemNode;
            if (mReporterNodeList != null)
            {
                for (int i = 0; i < mReporterNodeList.getLength(); i++)
                {
                    mReporterItemNode = mReporterNodeList.item(i);
                    if ((mReporterItemNode != null) && (mReporterItemNode.getNodeType() == Element.ELEMENT_NODE))
                    {
                        Element mReporterItemElement = (Element) mReporterItemNode;
                        // Collect the Reporter item
                        ICSR_Reporter mReporterItem = new ICSR_Reporter();
                        // Contact details sit under a nested reporter element; without it the
                        // reporter is still added, carrying only its qualification.
                        Node mReporterNode = XPathAPI.selectSingleNode(mReporterItemElement, "reporter");
                        if ((mReporterNode != null) && (mReporterNode.getNodeType() == Element.ELEMENT_NODE))
                        {
                            Element mReporterElement = (Element) mReporterNode;
                            HL7_Contact mContactInfo = mReporterItem.getContactInfoObject();
                            fillContactInfo(mContactInfo, mReporterElement);
                        }
                        // Now fill out the reporter information
                        String mQualification = getSimpleData(mReporterItemElement, "reporterQualification");
                        mReporterItem.setQualification(mQualification);
                        // Add this reporter to the primary source in the ICSR
                        mPrimarySource.addItemOtherSource(mReporterItem);
                    }
                }
            }
        }
        catch (TransformerException e)
        {
            System.out.println("Issues detected extracting reporter information");
        }
    }

    private void parseLoadSender()
    {
        try
        {
            ICSR_Sender     mSender = icsrItem.getItemSender();
            // Only the first matching sender element in document order is used.
            Node            mSenderNode = XPathAPI.selectSingleNode(elementContentData, "/eSADR/senderInfo/sender");
            if ((mSenderNode != null) && (mSenderNode.getNodeType() == Element.ELEMENT_NODE))
            {
                Element mSenderElement = (Element) mSenderNode;
                HL7_Contact mContactInfo = mSender.getContactInfoObject();
                fillContactInfo(mContactInfo, mSenderElement);
            }
            // Sender organization type is always set to 1
            mSender.setSenderOrgType("1");
        }
        catch (TransformerException e)
        {
            // A failed sender query skips the organization type as well as the contact details,
            // since both sit inside the try.
            System.out.println("Issues detected extracting sender information");
        }
    }

    /**
     *
     * @param aField HL7_Value
     * @param aNumericBoolean String
     */
    private void convertNumericBoolean(HL7_Value aField, String aNumericBoolean)
    {
        // Matching ignores case but otherwise needs an exact code, so 01 matches nothing; 1 and 2
        // set true and false with an empty null flavor, 3 sets an empty value with the HL7 null
        // flavor ASKU, and any unmatched or empty code leaves aField as it was.
        if (aNumericBoolean.equalsIgnoreCase("1"))
            aField.setValueAndNullFlavor("true", "");
        else if (aNumericBoolean.equalsIgnoreCase("2"))
            aField.setValueAndNullFlavor("false", "");
        else if (aNumericBoolean.equalsIgnoreCase("3"))
            aField.setValueAndNullFlavor("", "ASKU");
    }

    /**
     *
     * @param aContactInfo HL7_Contact
     * @param aElement Element
     */
    private void fillContactInfo(HL7_Contact aContactInfo, Element aElement)
    {
        // Copies name, email, organization, address, phone and fax from children of aElement into
        // aContactInfo; every setter is called, with an empty string for any missing child.
        String mTitleName = getSimpleData(aElement, "contactName/titleName");
        aContactInfo.setPrefix(mTitleName);
        String mFirstName = getSimpleData(aElement, "contactName/firstName");
        aContactInfo.setFirstName(mFirstName);
        String mMiddleName = getSimpleData(aElement, "contactName/middleName");
        aContactInfo.setMiddleName(mMiddleName);
        String mLastName = getSimpleData(aElement, "contactName/lastName");
        aContactInfo.setLastName(mLastName);
        String mEmail = getSimpleData(aElement, "email");
        aContactInfo.setEmail(mEmail);
        String mOrganization = getSimpleData(aElement, "organization/name");
        aContactInfo.setOrganization(mOrganization);
        String mDivision = getSimpleData(aElement, "organization/division");
        aContactInfo.setDivision(mDivision);
        String mCountry = getSimpleData(aElement, "addr/countryCode");
        // The raw country code goes through ICSR_Util.convertFIPSCountryCode before it is stored.
        aContactInfo.setCountry(ICSR_Util.convertFIPSCountryCode(mCountry));
        String mAddressLine1 = getSimpleData(aElement, "addr/streetAddressLine1");
        aContactInfo.setAddressLine1(mAddressLine1);
        String mAddressLine2 = getSimpleData(aElement, "addr/streetAddressLine2");
        aContactInfo.setAddressLine2(mAddressLine2);
        String mCity = getSimpleData(aElement, "addr/city");
        aContactInfo.setCity(mCity);
        String mState = getSimpleData(aElement, "addr/stateCode");
        String mProvince = getSimpleData(aElement, "addr/province");
        String mStateProv = "";
        // The state code wins over the province: stateCode empty and province P1 stores P1, and
        // both empty stores empty.
        if (mState.length() > 0)
        {
            mStateProv = mState;
        }
        else if (mProvince.length() > 0)
        {
            mStateProv = mProvince;
        }
        aContactInfo.setState(mStateProv);
        String mZipCode = getSimpleData(aElement, "addr/zipCode");
        String mZipCodeExt = getSimpleData(aElement, "addr/zipCodeExt");
        String mPostalCode = getSimpleData(aElement, "addr/postalCode");
        String mZipPostal = "";
        // Zip and extension join with a hyphen, so 12345 and 6789 give 12345-6789; postalCode is
        // used only when zipCode is empty, and an extension without a zip is ignored.
        if (mZipCode.length() > 0)
        {
            mZipPostal = mZipCode;
            if (mZipCodeExt.length() > 0)
            {
                mZipPostal = new StringBuffer().append(mZipPostal).append("-").append(mZipCodeExt).toString();
            }
        }
        else if (mPostalCode.length() > 0)
        {
            mZipPostal = mPostalCode;
        }
        aContactInfo.setPostalCode(mZipPostal);
        String mPhoneAreaCode = getSimpleData(aElement, "phone/phoneAreaCode");
        String mPhoneExchange = getSimpleData(aElement, "phone/phoneExchange");
        String mPhoneLine = getSimpleData(aElement, "phone/phoneLineNumber");
        String mPhoneInternational = getSimpleData(aElement, "phone/phoneInternational");
        String mPhoneExt = getSimpleData(aElement, "phone/phoneExt");
        String mPhone = "";
        // A non-empty area code selects the North American form: 555, 010 and 0100 give
        // tel:+1-555-010-0100; exchange and line are appended even when empty.
        if (mPhoneAreaCode.length() > 0)
        {
            mPhone = new StringBuffer().append("tel:+1-").append(mPhoneAreaCode).append("-")
                .append(mPhoneExchange).append("-").append(mPhoneLine).toString();
        }
        else if (mPhoneInternational.length() >= 6)
        {
            // Six or more characters are split 3-3-rest before spaces are removed from each part,
            // so 12 345 6789 becomes tel:+12-345-6789, and a space inside the first three
            // characters shortens that group.
            mPhone = new StringBuffer().append("tel:+").append(mPhoneInternational.substring(0,3).replaceAll(" ",""))
                .append("-").append(mPhoneInternational.substring(3,6).replaceAll(" ",""))
                .append("-").append(mPhoneInternational.substring(6).replaceAll(" ","")).toString();
        }
        else if (mPhoneInternational.length() > 0)
        {
            // Shorter international numbers are kept whole with spaces removed, so 12 34 gives
            // tel:+1234.
            mPhone = new StringBuffer().append("tel:+").append(mPhoneInternational.replaceAll(" ","")).toString();
        }
        // Append the extension when a phone number is present
        if ((mPhone.length() > 0) && (mPhoneExt.length() > 0))
            mPhone = new StringBuffer().append(mPhone).append(";ext=").append(mPhoneExt).toString();
        // The stored phone is a tel: URI such as tel:+1-555-010-0100;ext=12, or empty when no
        // number field was given; an extension with no number is dropped.
        aContactInfo.setPhone(mPhone);
        // Fax follows the same three-way choice as the phone, with a fax: prefix and no extension
        // part.
        String mFaxAreaCode = getSimpleData(aElement, "fax/phoneAreaCode");
        String mFaxExchange = getSimpleData(aElement, "fax/phoneExchange");
        String mFaxLine = getSimpleData(aElement, "fax/phoneLineNumber");
        String mFaxInternational = getSimpleData(aElement, "fax/phoneInternational");
        String mFax = "";
        if (mFaxAreaCode.length() > 0)
        {
            mFax = new StringBuffer().append("fax:+1-").append(mFaxAreaCode).append("-")
                .append(mFaxExchange).append("-").append(mFaxLine).toString();
        }
        else if (mFaxInternational.length() >= 6)
        {
            mFax = new StringBuffer().append("fax:+").append(mFaxInternational.substring(0,3).replaceAll(" ",""))
                .append("-").append(mFaxInternational.substring(3,6).replaceAll(" ","")).append("-")
                .append(mFaxInternational.substring(6).replaceAll(" ","")).toString();
        }
        else if (mFaxInternational.length() > 0)
        {
            mFax = new StringBuffer().append("fax:+").append(mFaxInternational.replaceAll(" ","")).toString();
        }
        // Empty when neither a fax area code nor an international fax number was given.
        aContactInfo.setFax(mFax);
    }

    /**
     *
     * @param aElementXPath String
     * @return String
     */
    private String getSimpleData(String aElementXPath)
    {
        // Evaluates the path against the root; every path passed here is absolute, starting at
        // /eSADR.
        return getSimpleData(elementContentData, aElementXPath);
    }

    /**
     *
     * @param aElement Element
     * @param aElementXPath String
     * @return String
     */
    private String getSimpleData(Element aElement, String aElementXPath)
    {
        // Never returns null: a missing node or an XPath error gives an empty string, so callers
        // can test length() directly.
        String mResult = "";
        try
        {
            // Only the first matching node in document order is read; later matches are ignored.
            Node mNode = XPathAPI.selectSingleNode(aElement, aElementXPath);
            // A null node passes through the cast unchanged and getElementTextValue turns it into
            // an empty string.
            mResult = getElementTextValue((Element)mNode);
        }
        catch (TransformerException e)
        {
        }
        return mResult;
    }

    /**
     * This is a helper for getting the trimmed text value of the first child of an element
     * @param aElementNode Element
     * @return String
     */
    private String getElementTextValue(Element aElementNode)
    {
        // Only the first child counts: an element whose first child is a comment, a CDATA section
        // or a child element yields empty, and text after such a child is not seen.
        String mResult = "";
        if (aElementNode != null)
        {
            Node mChild = aElementNode.getFirstChild();
            if ((mChild != null) && (mChild.getNodeType() == Node.TEXT_NODE))
                mResult = mChild.getNodeValue().trim();
        }
        return mResult;
    }
}
