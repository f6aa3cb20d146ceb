/*
 * Reads one adverse-event report from an XML file whose root element is vaersICSR and turns it
 * into an ICSR_List_CBER holding a single ICSR_Item_CBER, which getICSRList then hands to the
 * message builder. loadData parses the file into a DOM and keeps the root in elementContentData.
 * It then calls the parseLoad section methods in a fixed order, and each one fills HL7_Value
 * objects taken from the shared icsrItem. Absolute XPath expressions are evaluated from the
 * document root, and relative ones from the repeating element being processed. A small family of
 * read helpers does all element access: the HL7 helpers leave their target untouched when an
 * element is missing, and the string helpers return empty text. Reaction events are loaded before
 * drugs so that drug-reaction matrix entries can look up reaction IDs by MedDRA code.
 */
package gov.callatec.cdrh.apps.vaers;

import gov.callatec.cdrh.apps.cber.icsr.ICSR_DrugDeviceInfo_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_Drug_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_Identify_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_Item_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_List_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_Patient_CBER;
import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_File;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.icsr.ICSR_AutopsyCauseOfDeath;
import gov.callatec.cdrh.apps.icsr.ICSR_Drug;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugDosage;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugIndicationForUse;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrix;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrixAssessment;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugSubstanceStrength;
import gov.callatec.cdrh.apps.icsr.ICSR_Identify;
import gov.callatec.cdrh.apps.icsr.ICSR_IdentifyOtherCase;
import gov.callatec.cdrh.apps.icsr.ICSR_OtherPerson;
import gov.callatec.cdrh.apps.icsr.ICSR_Patient;
import gov.callatec.cdrh.apps.icsr.ICSR_PrimarySource;
import gov.callatec.cdrh.apps.icsr.ICSR_ReactionEvent;
import gov.callatec.cdrh.apps.icsr.ICSR_RelevantLabProcedure;
import gov.callatec.cdrh.apps.icsr.ICSR_RelevantPastDrugHistory;
import gov.callatec.cdrh.apps.icsr.ICSR_ReportedCauseOfDeath;
import gov.callatec.cdrh.apps.icsr.ICSR_Reporter;
import gov.callatec.cdrh.apps.icsr.ICSR_Sender;
import gov.callatec.cdrh.apps.icsr.ICSR_StructuredRelevantHistory;
import gov.callatec.cdrh.apps.icsr.ICSR_Study;
import gov.callatec.cdrh.apps.icsr.ICSR_StudyRegistration;
import gov.callatec.cdrh.apps.icsr.ICSR_SummaryInfo;
import gov.callatec.cdrh.apps.icsr.ICSR_VaccinationWithinFourWeeks;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class responsible for loading the VAERS ICSR data prior to building the
 * output message.
 */
public class VAERS_ICSRDataLoader
{
    /**
     * Static literals
     */
    private static final String      FDA_RECEIVER_ID = "CBER_VAERS";
    /**
     * Fixed message type written to the batch header on every load, together with
     * BATCH_MESSAGE_TYPE_TEXT on the next line; loadData sets the two as a pair, so changing one
     * without the other gives a header whose code and text disagree.
     */
    private static final String      BATCH_MESSAGE_TYPE = "1"; 
    private static final String      BATCH_MESSAGE_TYPE_TEXT = "ichicsr"; 
    /**
     * Representation set on each sender-document and literature-reference HL7_File just before it
     * is added; both loaders use this one constant, so a change here affects both kinds of
     * attachment at once.
     */
    private static final String      FILE_OUTPUT_REPRESENTATION = "B64";
    /**
     * String form written into HL7 values for a positive indicator: the combination product flag
     * when the source gives Y, every seriousness criterion given as Y, and the two hospitalization
     * classification flags.
     */
    private static final String      STATUS_TRUE = "true";
    /**
     * String written into the combination product indicator when the source gives N; it is the
     * only place in this class that writes an explicit false.
     */
    private static final String      STATUS_FALSE = "false";
    /**
     * Source code for yes, compared ignoring case against each reaction seriousness criterion, so
     * y and Y both count and anything else, including an absent element, does not.
     */
    private static final String      STATUS_YES = "Y";
    private static final String      STATUS_NO = "N";
    /**
     * Reporter qualification code compared, ignoring case, with the reporterQuals text in
     * parseLoadA2PrimarySource; a match copies the primary source name, contact and address onto
     * the patient contact before parseLoadB1Patient runs.
     */
    private static final String      PRIMARY_SOURCE_PATIENT = "C16960";
    /**
     * Country code that selects reading the county code for the primary source, the
     * reporter-as-patient copy and the patient; the comparison ignores case, so us also matches.
     */
    private static final String      COUNTRY_US = "US";
    /**
     * UnstructuredHistoryAvailable values, compared ignoring case for both the patient and each
     * other person: AVAILABLE copies the history text, NONE stores the literal text None, UNK
     * stores UNK as a null flavor, and any other value, including the empty text of a missing
     * element, leaves the history object untouched.
     */
    private static final String      MED_HISTORY_UNSTRUCT_STATUS_AVAIL = "AVAILABLE";
    private static final String      MED_HISTORY_UNSTRUCT_STATUS_NONE = "NONE";
    private static final String      MED_HISTORY_UNSTRUCT_STATUS_UNKOWN = "UNK";
    /**
     * criteriaHospitalizationClassification values: 1 sets the prolonged hospitalization flag and
     * 2 the hospitalization required flag; any other value sets neither flag and gives neither a
     * null flavor.
     */
    private static final String      REACTION_CRITERIA_HOSP_PROLONGATED = "1";
    private static final String      REACTION_CRITERIA_HOSP_REQUIRED = "2";
    private static final String      SLASH = "/";
    
    /**
     * Source data (XML) variables
     */
    private ICSR_List_CBER           icsrList = null;
    /**
     * The one report item built per loadData call; every parseLoad method writes into it through
     * the getters it exposes, and it is added to icsrList only after every section has run without
     * an escaping exception.
     */
    private ICSR_Item_CBER           icsrItem;
    /**
     * Instant captured once at the start of loadData and reused as the batch transmission date,
     * the message transmission date and the identification transmission date, so all three are
     * exactly equal and never come from the source file.
     */
    private Date                     dateTransform;
    /**
     * Root element of the parsed source document, set by loadContentData; every overload of the
     * read helpers that takes no element searches from here, so it must be set before any
     * parseLoad method runs, and it is replaced on each load.
     */
    private Element                  elementContentData;
    
    
    /**
     * Main method to retrieve the loaded data.
     * @return the collection of ICSR data that has been parsed and loaded.
     */
    public ICSR_List_CBER getICSRList(  )
    {
        // Null until loadData first runs; each loadData call assigns a new list, so a list
        // returned by an earlier call is not changed by a later load. After a failed load the list
        // exists but holds no item.
        return icsrList;
    }

    
    /**
     * Main method responsible for parsing and loading the VAERS ICSR data prior
     * to building the output message.
     * 
     * If a parsing or loading issue occurs then an exception stack trace is
     * displayed, but the processing ends softly without throwing an exception.
     * 
     * @param aSourceXMLFile String containing the relative file location of the 
     *                       ICH ICSR XML file.
     * @return true if the data has been loaded; false if a problem occurred.
     */
    public boolean loadData( String aSourceXMLFile )
    {
        // Starts true; only the catch block below sets it to false, so any exception that escapes
        // parsing or a section marks the whole load as failed, while errors a section catches
        // itself leave it true.
        boolean             mResult = true;

        // Initialize
        String              mProcessingSection = "During initialization.";
        GregorianCalendar   mCalendar = new GregorianCalendar(  );
        // A new GregorianCalendar holds the current time, so dateTransform is the moment this load
        // began, not the time the report was received or built.
        dateTransform = mCalendar.getTime(  );
        // A fresh list on each call, so items and header values from a previous load are never
        // mixed into this one.
        icsrList = new ICSR_List_CBER(  );
        icsrList.setMessageType( BATCH_MESSAGE_TYPE );
        icsrList.setMessageTypeText( BATCH_MESSAGE_TYPE_TEXT );
        icsrList.setBatchTransmissionDate( dateTransform );
        // Each load gets a new batch number from IBF_UtilGUID, so loading the same file twice
        // yields two different batch numbers.
        icsrList.setBatchNumber( (new IBF_UtilGUID(  )).getGUID(  ) );
        // Batch type, text, date and number are set outside the try, so they are present even when
        // parsing fails; sender and receiver IDs are set only inside it.
        try
        {
            // Load the source content data
            mProcessingSection = "Load the source content data.";
            // Must run first: it parses the file and sets elementContentData, which every later
            // lookup starts from. A missing or malformed file throws here, and the error message
            // names the section label set on the line above.
            loadContentData( aSourceXMLFile );
            // Created only after parsing succeeds, so a parse failure leaves no item at all to
            // add.
            icsrItem = new ICSR_Item_CBER(  );
            
            // Load the following
            // (A) Case Identification and Administrative Information
            //     (A1) Identification of CSR
            String          mMessageID = getSimpleData(  "/vaersICSR/identifyCaseSafetyReport/senderReportID" );
            // getSimpleData returns empty text when senderReportID is absent, so the message ID
            // can be empty; the same element is read again, with its null flavor, into the
            // identify section by parseLoadA1Identify.
            icsrItem.setMessageID( mMessageID );
            String          mSenderID = getSimpleData(  "/vaersICSR/identifyCaseSafetyReport/senderID" );
            // The sender ID goes both to the item and, a few lines below, to the batch header;
            // with a single item per load the batch sender is simply this report's sender.
            icsrItem.setMessageSenderID( mSenderID );
            // The receiver comes from the constant and never from the source file, both for the
            // item and for the batch.
            icsrItem.setMessageReceiverID( FDA_RECEIVER_ID );
            icsrItem.setMessageTransmissionDate( dateTransform );
            icsrList.setBatchSenderID( mSenderID );
            icsrList.setBatchReceiverID( FDA_RECEIVER_ID );            
            String          mLocalCriteriaReportType = getSimpleData( "/vaersICSR/identifyCaseSafetyReport/localCriteriaReportType" );
            // Both local values are stored as plain strings through getSimpleData, so a nullFlavor
            // attribute on localCriteriaReportType or PatientInvolvedinMalfunction is not carried
            // over and a missing element stores empty text.
            icsrItem.setLocalCriteriaReportType( mLocalCriteriaReportType );
            String          mPatientInvolvedinMalfunction = getSimpleData( "/vaersICSR/identifyCaseSafetyReport/PatientInvolvedinMalfunction" );
            icsrItem.setPatientInvolvedinMalfunction( mPatientInvolvedinMalfunction );        
            // The section label is updated before each call so that, if the call throws, the catch
            // block names the section that failed in its console message and in the dialog.
            mProcessingSection = "parsing and loading (A1) Indentification of CSR";
            System.out.println( "..." + mProcessingSection + "..." );
            // Identification reads only absolute paths and depends on nothing loaded by the other
            // sections, so its position affects only the order of the console output.
            parseLoadA1Identify(  );
            
            //     (A3) Information on Sender
            mProcessingSection = "parsing and loading (A3) Information on Sender";
            System.out.println( "..." + mProcessingSection + "..." );
            // Sender contact and address; phone and fax are normalized by adjustPhoneFormatting
            // right after they are read.
            parseLoadA3Sender(  );
            
            //    (A2) Primary Sources of Information
            mProcessingSection = "parsing and loading (A2) Primary Sources of Information";
            System.out.println( "..." + mProcessingSection + "..." );
            // Must precede parseLoadB1Patient: when the reporter qualification matches
            // PRIMARY_SOURCE_PATIENT this copies the primary source contact onto the patient, and
            // B1 loads its own patient contact only when getContactInfoExists returns false.
            parseLoadA2PrimarySource(  );
            
            //    (A2) Other Sources of Information
            mProcessingSection = "parsing and loading (A2) Other Sources of Information";
            System.out.println( "..." + mProcessingSection + "..." );
            // Each additional source becomes its own reporter, appended to the same primary source
            // object that the previous step filled.
            parseLoadA2OtherSource(  );

            //     (A4) Literature References
            mProcessingSection = "parsing and loading (A4) Literature References";
            System.out.println( "..." + mProcessingSection + "..." );
            // Literature references are added to the report item itself, not to the identify
            // section like the sender documents.
            parseLoadA4Literature(  );
            
            //     (A5) Study Identification
            mProcessingSection = "parsing and loading (A5) Study Identification";
            System.out.println( "..." + mProcessingSection + "..." );
            // Study name, number and type are single values; registrations are appended to the
            // same study object.
            parseLoadA5Study(  );

            // (B) Information About the Case
            //     (B1) Patient Information
            mProcessingSection = "parsing and loading (B1) Patient Information";
            System.out.println( "..." + mProcessingSection + "..." );
            // Fills the patient object that the death and autopsy step later extends, and reads
            // its contact block only if the primary source step left it empty.
            parseLoadB1Patient(  );

            //     Reactions/Events
            mProcessingSection = "parsing and loading Reactions/Events";
            System.out.println( "..." + mProcessingSection + "..." );
            // Must run before parseLoadB4Drug: each reaction gets a new reaction ID here, and the
            // drug reaction matrix later finds those IDs by MedDRA code through getReactionID.
            // With the order reversed every matrix entry would get an empty reaction ID.
            parseLoadReactionEvent(  );
            
            //     (B4) Drug Information
            mProcessingSection = "parsing and loading (B4) Drug Information";
            System.out.println( "..." + mProcessingSection + "..." );
            // Each drug gets its own generated drug ID, which its reaction matrix entries carry as
            // the link back to it.
            parseLoadB4Drug(  );

            //     Healthcare Professional and Vaccination Facility Information
            mProcessingSection = "parsing and loading Healthcare Professional and Vaccination Facility Information";
            System.out.println( "..." + mProcessingSection + "..." );
            // Must follow parseLoadB4Drug, because facility and healthcare professional data are
            // attached to the first drug and its first dosage; when no drug was loaded this step
            // loads nothing.
            parseLoadVaccinationFacility(  );
            
            //     Prior Vaccination Information
            mProcessingSection = "parsing and loading Prior Vaccination Information";
            System.out.println( "..." + mProcessingSection + "..." );
            // Prior vaccinations go into the report item's own list and are not linked to the
            // drugs loaded above.
            parseLoadPriorVaccination(  );
            
            //     Prior Death/Autopsy Information
            mProcessingSection = "parsing and loading Prior Death/Autopsy Information";
            System.out.println( "..." + mProcessingSection + "..." );
            // Adds death date, reported causes, autopsy status and autopsy causes to the patient
            // object that B1 filled.
            parseLoadDeathAutopsy(  );
            
            //     Other Person Information
            mProcessingSection = "parsing and loading Other Person Information";
            System.out.println( "..." + mProcessingSection + "..." );
            // Other persons get their own contact, demographics and histories, kept separate from
            // the patient object.
            parseLoadOtherPersons(  );
            
            //     (B5) Narrative
            mProcessingSection = "parsing and loading (B5) Narrative Case Summary";
            System.out.println( "..." + mProcessingSection + "..." );
            // Narrative, reporter and sender comments, sender diagnoses and case summary comments
            // all go to the item's summary object.
            parseLoadB5NarrativeSummary(  );
            
            // Add the ICSR item (message) to the list
            icsrList.addItem( icsrItem );
        }
        catch( Exception aException )
        {
            // Any exception from parsing, or from a section that does not catch it itself, ends up
            // here; the item is never added, so getICSRList then returns a list with no items.
            mResult = false;
            // The message carries the last section label set before the failure, the exception
            // class and its message; this is the only context the user sees besides the stack
            // trace printed below.
            String          mErrorMessage = "Problem loading the VAERS ICSR data prior to building the output message: " + 
                                            mProcessingSection + " " +
                                            "caught a " + aException.getClass(  ) + " with message: " + 
                                            aException.getMessage(  );
            System.out.println( mErrorMessage );
            // A modal dialog with no parent frame; the call blocks until the user closes it, so
            // the method does not return false before then and needs a display to run.
            JOptionPane.showMessageDialog(  null, mErrorMessage, "Message", JOptionPane.INFORMATION_MESSAGE );
            aException.printStackTrace(  );
        }
        // True only when every section ran without an escaping exception and the item was added to
        // the list.
        return mResult;
    }
    

    /**
     * Loads the VAERS ICSR XML source information as a DOM based element.
     * 
     * @param aSourceXMLFile String containing the relative file location of the 
     *                       ICH ICSR XML file.
     * @exception Exception if the file cannot be read or parsed.
     */
    private void loadContentData( String aSourceXMLFile ) 
        throws Exception 
    {
        // A relative path is resolved by File against the working directory of the process, not
        // against the location of this class.
        File                     mFile = new File( aSourceXMLFile );
        // A new factory per call; apart from the settings below it keeps its defaults, so
        // namespace awareness and validation are whatever the platform factory provides.
        DocumentBuilderFactory   mDocumentFactory = DocumentBuilderFactory.newInstance(  );
        // Do not resolve external entities
        mDocumentFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        // Together with the general-entities feature above, external parameter entities are not
        // read; a parser that does not support one of these features makes setFeature throw
        // ParserConfigurationException, which reaches loadData's catch block.
        mDocumentFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        // Entity references stay as reference nodes instead of being replaced by their text;
        // getElementTextValue reads only a leading text child, so an element whose content starts
        // with such a reference reads as empty.
        mDocumentFactory.setExpandEntityReferences( false );
        DocumentBuilder          mDocumentBuilder = mDocumentFactory.newDocumentBuilder(  );
        // parse throws an IOException for an unreadable file and a SAXException for malformed XML;
        // both propagate to loadData, which reports them and returns false.
        Document                 mDocument = mDocumentBuilder.parse( mFile );
        // Only the root element is kept; absolute XPath expressions evaluated from it still reach
        // the whole document through its owner document.
        elementContentData = mDocument.getDocumentElement(  );
    }
    
    
    /**
     * (A) Case Identification and Administrative Information
     *     (A1) Identification of CSR
     */
    private void parseLoadA1Identify(  )
    {
        // The identify object comes from the item, so setters on it and on the HL7_Value objects
        // it returns change the item directly; nothing needs to be stored back.
        ICSR_Identify_CBER  mIdentify = icsrItem.getItemIdentify(  );
        
        // Variables
        HL7_Value           mSenderReportIDObject = mIdentify.getSenderReportIDObject(  );
        // getSimpleHL7Data stores the element text and its nullFlavor attribute; when the element
        // is missing the value object keeps whatever the identify object created it with.
        getSimpleHL7Data( mSenderReportIDObject, "/vaersICSR/identifyCaseSafetyReport/senderReportID" );
        // Uses the load timestamp rather than any date found in the file.
        mIdentify.setTransmissionDate( dateTransform );
        HL7_Value           mReportTypeObject = mIdentify.getReportTypeObject(  );
        // Report type and the expedited-criteria flag are copied as text with their null flavors,
        // with no translation of the codes.
        getSimpleHL7Data( mReportTypeObject, "/vaersICSR/identifyCaseSafetyReport/reportType" );
        HL7_Value           mFulfillCriteraExpReportStatusObject = mIdentify.getFulfillCriteraExpReportStatusObject(  );
        getSimpleHL7Data( mFulfillCriteraExpReportStatusObject, "/vaersICSR/identifyCaseSafetyReport/localCriteriaForExpedited" );
        
        //      Convert the Y/N combination product indicator to true/false
        HL7_Value           mComboProductIndicatorObject = mIdentify.getComboProductIndicatorObject(  );
        // Read first as raw text with its null flavor, then rewritten below from Y/N to
        // true/false.
        getSimpleHL7Data( mComboProductIndicatorObject, "/vaersICSR/identifyCaseSafetyReport/ComboProductIndicator" );
        // Rewrites only a non-empty value, so a value given only as a null flavor is kept
        // unchanged. Example: y becomes true, N becomes false, and any other text such as U is
        // left exactly as read.
        if ( mComboProductIndicatorObject.hasValueOrNullFlavor(  ) &&
             ( mComboProductIndicatorObject.getValue(  ) != null ) &&
             ( mComboProductIndicatorObject.getValue(  ).length(  ) > 0 ) )
        {
            if ( mComboProductIndicatorObject.getValue(  ).equalsIgnoreCase( "Y" ) )
            {
                mComboProductIndicatorObject.setValue( STATUS_TRUE );
                System.out.println( "ComboProductIndicator true" );
            }
            else if ( mComboProductIndicatorObject.getValue(  ).equalsIgnoreCase( "N" ) )
            {
                mComboProductIndicatorObject.setValue( STATUS_FALSE );
                System.out.println( "ComboProductIndicator false" );
            }
        }
        
        HL7_Value           mReceivedFromSourceDateObject = mIdentify.getReceivedFromSourceDateObject(  );
        // Dates are copied as text exactly as in the file; no parsing or format check happens
        // here.
        getSimpleHL7Data( mReceivedFromSourceDateObject, "/vaersICSR/identifyCaseSafetyReport/dateReportReceived" );
        HL7_Value           mMostRecentInfoDateObject = mIdentify.getMostRecentInfoDateObject(  );
        getSimpleHL7Data( mMostRecentInfoDateObject, "/vaersICSR/identifyCaseSafetyReport/dateMostRecent" );
        HL7_Value           mWorldWideReportIDObject = mIdentify.getWorldWideReportIDObject(  );
        getSimpleHL7Data( mWorldWideReportIDObject, "/vaersICSR/identifyCaseSafetyReport/caseWorldwideID" );
        HL7_Value           mFirstSenderOfCaseObject = mIdentify.getFirstSenderOfCaseObject(  );
        // The first sender is read from the senderCaseSafetyReportInfo block, not from
        // identifyCaseSafetyReport like the fields above it.
        getSimpleHL7Data( mFirstSenderOfCaseObject, "/vaersICSR/senderCaseSafetyReportInfo/firstSenderOrg" );
        
        // Nullification/Amendment variables
        HL7_Value           mReportNullAmendObject = mIdentify.getReportNullAmendObject(  );
        // Nullification or amendment code and its reason are read independently; nothing here
        // checks that a reason accompanies a code.
        getSimpleHL7Data( mReportNullAmendObject, "/vaersICSR/identifyCaseSafetyReport/isNullificationAmendmentCode" );
        HL7_Value           mReportNullAmendReasonObject = mIdentify.getReportNullAmendReasonObject(  );
        getSimpleHL7Data( mReportNullAmendReasonObject, "/vaersICSR/identifyCaseSafetyReport/nullificationAmendmentReason" );

        // Process the sub-elements
        parseLoadA1IdentifyLinkedReports( mIdentify );
        // The three helpers add to separate collections on the same identify object, each in
        // document order of its own source list.
        parseLoadA1IdentifyOtherCaseIDs( mIdentify );
        parseLoadA1IdentifySenderDocs( mIdentify );
    }

    
    /**
     * Utility method to parse and load the linked reports.
     * 
     * @param aIdentify ICSR_Identify being processed containing the collection 
     *                  of linked reports to be parsed and loaded.
     */
    private void parseLoadA1IdentifyLinkedReports( ICSR_Identify aIdentify )
    {
        // Check each of the linked reports
        ArrayList               mLinkedReports = getListData( "/vaersICSR/identifyCaseSafetyReport/caseIDLinkList/item" );
        // getListData returns only non-empty item texts in document order, or an empty list when
        // no item matches.
        for ( int i = 0; i < mLinkedReports.size(  ); i++ )
        {
            String              mReportID = (String)mLinkedReports.get( i );
            if ( mReportID.length(  ) > 0 )
            {
                // Each ID becomes an HL7_Value built from the text alone, so no null flavor is
                // carried; duplicate IDs are each added.
                HL7_Value       mValueObject = new HL7_Value( mReportID );
                aIdentify.addItemLinkedReports( mValueObject );
                System.out.println( "caseIDLinkList.item: " + mReportID );
            }
        }
    }
    
    
    /**
     * Util method to extracts the other case ID XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Other Case Identifiers (otherCaseIDItem)
     * 
     * @param aIdentify current report object instance being parsed and loaded.
     */
    private void parseLoadA1IdentifyOtherCaseIDs( ICSR_Identify aIdentify )
    {
        // Check each 
        try
        {
            // Absolute path, so the result does not depend on any context element; each
            // otherCaseIDItem becomes one ICSR_IdentifyOtherCase, added in document order.
            NodeList            mOtherCaseNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                              "/vaersICSR/identifyCaseSafetyReport/otherCaseIDList/otherCaseIDItem" );
            if ( null != mOtherCaseNodeList )
            {
                for ( int i = 0; i < mOtherCaseNodeList.getLength(  ); i++ )
                {
                    Node                mOtherCaseItemNode = mOtherCaseNodeList.item( i );
                    // Only element nodes are processed, which the cast on the next line relies on.
                    if ( ( mOtherCaseItemNode != null ) && 
                            ( mOtherCaseItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element             mOtherCaseItemElement = (Element)mOtherCaseItemNode;
                        
                        // Load
                        ICSR_IdentifyOtherCase   mOtherCaseItem = new ICSR_IdentifyOtherCase(  );
                        HL7_Value           mCaseIDSourceObject = mOtherCaseItem.getCaseIDSourceObject(  );
                        // Child paths are relative to the item element, so each item's own
                        // caseIDSource and caseIDNumber are read; a missing child leaves that
                        // field at the new object's default, and the item is still added.
                        getSimpleHL7Data( mCaseIDSourceObject, mOtherCaseItemElement, "caseIDSource" );
                        HL7_Value           mCaseIDNumberObject = mOtherCaseItem.getCaseIDNumberObject(  );
                        getSimpleHL7Data( mCaseIDNumberObject, mOtherCaseItemElement, "caseIDNumber" );

                        // Add the item
                        aIdentify.addItemOtherCaseIdentifiers( mOtherCaseItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            // A TransformerException comes from XPath evaluation; items added before it stay on
            // the identify object and loadData continues with the next section.
            System.out.println( "Issues detected extracting report other case ID information" );
        }
    }


    /**
     * Util method to extracts the other sender document XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Sender Documents (additionalDocSenderItem)
     * 
     * @param aIdentify current report object instance being parsed and loaded.
     */
    private void parseLoadA1IdentifySenderDocs( ICSR_Identify aIdentify )
    {
        // Check each 
        try
        {
            // Absolute path; each additionalDocSenderItem is considered in document order, but
            // only those with a description are kept.
            NodeList                mSenderDocNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                  "/vaersICSR/identifyCaseSafetyReport/additionalDocSenderList/additionalDocSenderItem" );
            if ( null != mSenderDocNodeList )
            {
                for ( int i = 0; i < mSenderDocNodeList.getLength(  ); i++ )
                {
                    Node                    mSenderDocItemNode = mSenderDocNodeList.item( i );
                    if ( ( mSenderDocItemNode != null ) && 
                            ( mSenderDocItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element             mSenderDocItemElement = (Element)mSenderDocItemNode;
                        
                        // Load
                        HL7_Value           mDocDescription = new HL7_Value(  );
                        // The description carries both text and any null flavor; together they
                        // decide below whether this document is kept.
                        getSimpleHL7Data( mDocDescription, mSenderDocItemElement, "additionalDocText" );
                        // File name and location are plain strings, empty when their elements are
                        // absent; a document with a description but no attachment is still added,
                        // with empty file fields.
                        String              mFileName = getSimpleData( mSenderDocItemElement, "additionalDocAttach/fileName" );
                        String              mFilePathName = getSimpleData( mSenderDocItemElement, "additionalDocAttach/fileLocation" );
                        
                        // Add the item
                        // Only add this item if description is found
                        if ( mDocDescription.hasValueOrNullFlavor(  ) )
                        {
                            // Reached only when the description has text or a null flavor; an item
                            // with neither is dropped even when it names a file.
                            HL7_File          mSenderDocFileItem = new HL7_File(  );
                            // Title reference type, so the description goes to setTitle, in
                            // contrast to the bibliographic type and text used for literature
                            // references.
                            mSenderDocFileItem.setReferenceType( HL7_File.REFERENCE_TYPE_TITLE );
                            mSenderDocFileItem.setTitle( mDocDescription.getValue(  ) );
                            // Copying both value and null flavor lets a document described only by
                            // a null flavor still be output.
                            mSenderDocFileItem.setNullFlavor( mDocDescription.getNullFlavor(  ) );
                            mSenderDocFileItem.setFileName( mFileName );
                            mSenderDocFileItem.setFilePathName( mFilePathName );
                            System.out.println( "additionalDocSenderItem: " + mFileName + ", " + mDocDescription.getValue(  ) );
                            
                            // Output data
                            mSenderDocFileItem.setRepresentation( FILE_OUTPUT_REPRESENTATION );
                            // The representation is set just before adding, from the same constant
                            // used for literature files.
                            aIdentify.addItemSenderDocument( mSenderDocFileItem );
                        }
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report sender document information" );
        }
    }

    
    /**
     * (A3) Information on Sender
     */
    private void parseLoadA3Sender(  )
    {
        // The sender object and its contact come from the item, so values are written into it in
        // place.
        ICSR_Sender         mSender = icsrItem.getItemSender(  );
        
        // Variables
        HL7_Value           mSenderOrgTypeObject = mSender.getSenderOrgTypeObject(  );
        // Organization type is read as text with its null flavor; no mapping of the code is done.
        getSimpleHL7Data( mSenderOrgTypeObject, "/vaersICSR/senderCaseSafetyReportInfo/SenderOrgType" );
        HL7_Contact         mContactInfo = mSender.getContactInfoObject(  );
        // 01: Prefix
        HL7_Value           mPrefixObject = mContactInfo.getPrefixObject(  );
        // Name, email and phone paths all sit under senderCaseSafetyReportInfo/contact, while
        // organization and address come from the address block below.
        getSimpleHL7Data( mPrefixObject, "/vaersICSR/senderCaseSafetyReportInfo/contact/titleName" );
        // 02: First Name
        HL7_Value           mFirstNameObject = mContactInfo.getFirstNameObject(  );
        getSimpleHL7Data( mFirstNameObject, "/vaersICSR/senderCaseSafetyReportInfo/contact/firstName" );
        // 03: Middle Name
        HL7_Value           mMiddleNameObject = mContactInfo.getMiddleNameObject(  );
        getSimpleHL7Data( mMiddleNameObject, "/vaersICSR/senderCaseSafetyReportInfo/contact/middleName" );
        // 04: Last Name
        HL7_Value           mLastNameObject = mContactInfo.getLastNameObject(  );
        getSimpleHL7Data( mLastNameObject, "/vaersICSR/senderCaseSafetyReportInfo/contact/lastName" );
        // 05: Email Address
        HL7_Value           mEmailObject = mContactInfo.getEmailObject(  );
        getSimpleHL7Data( mEmailObject, "/vaersICSR/senderCaseSafetyReportInfo/contact/emailAddress" );
        // 06: Phone
        HL7_Value           mPhoneObject = mContactInfo.getPhoneObject(  );
        getSimpleHL7Data( mPhoneObject, "/vaersICSR/senderCaseSafetyReportInfo/contact/telephone" );
        // Normalization runs after the read, so it sees the raw file text; an empty or missing
        // phone is left as it is.
        adjustPhoneFormatting( mPhoneObject );
        // 06: Fax
        HL7_Value           mFaxObject = mContactInfo.getFaxObject(  );
        getSimpleHL7Data( mFaxObject, "/vaersICSR/senderCaseSafetyReportInfo/contact/fax" );
        // Fax numbers get the same space removal, extension rewrite and trailing-data cut as
        // phones.
        adjustPhoneFormatting( mFaxObject );
        
        HL7_Value           mOrganizationObject = mContactInfo.getOrganizationObject(  );
        // Organization and division come from the address block even though they are stored on the
        // contact object.
        getSimpleHL7Data( mOrganizationObject, "/vaersICSR/senderCaseSafetyReportInfo/address/organizationName" );
        HL7_Value           mDivisionObject = mContactInfo.getDivisionObject(  );
        getSimpleHL7Data( mDivisionObject, "/vaersICSR/senderCaseSafetyReportInfo/address/departmentName" );
        HL7_Value           mCountryObject = mContactInfo.getCountryObject(  );

        // 02: Country
        getSimpleHL7Data( mCountryObject, "/vaersICSR/senderCaseSafetyReportInfo/address/countryCode" );
        // 03: Address Lines 1 & 2
        HL7_Value           mAddressLine1Object = mContactInfo.getAddressLine1Object(  );
        getSimpleHL7Data( mAddressLine1Object, "/vaersICSR/senderCaseSafetyReportInfo/address/addressLine1" );
        HL7_Value           mAddressLine2Object = mContactInfo.getAddressLine2Object(  );
        getSimpleHL7Data( mAddressLine2Object, "/vaersICSR/senderCaseSafetyReportInfo/address/addressLine2" );
        // 04: City
        HL7_Value           mCityObject = mContactInfo.getCityObject(  );
        getSimpleHL7Data( mCityObject, "/vaersICSR/senderCaseSafetyReportInfo/address/cityName" );
        // 05: State
        HL7_Value           mStateObject = mContactInfo.getStateObject(  );
        getSimpleHL7Data( mStateObject, "/vaersICSR/senderCaseSafetyReportInfo/address/state" );
        // 06: Postal Code
        HL7_Value           mPostalCodeObject = mContactInfo.getPostalCodeObject(  );
        // Unlike the primary source and the patient, the sender address has no county step, so
        // nothing here writes the sender's county.
        getSimpleHL7Data( mPostalCodeObject, "/vaersICSR/senderCaseSafetyReportInfo/address/postalCode" );
        
    }
    

    /**
     * (A2) Primary Sources of Information
     */
    private void parseLoadA2PrimarySource(  )
    {
        // The primary source object is later reused by parseLoadA2OtherSource, which appends
        // additional reporters to it.
        ICSR_PrimarySource  mPrimarySource = icsrItem.getItemPrimarySource(  );
        
        // Variables
        ICSR_Reporter       mReporter = mPrimarySource.getPrimaryContactInfoObject(  );
        // Qualification is read into the reporter here and read again as plain text at the end of
        // this method to decide whether the contact is copied to the patient.
        HL7_Value           mQualificationObject = mReporter.getQualificationObject(  );
        getSimpleHL7Data( mQualificationObject, "/vaersICSR/primarySource/reporterQuals" );
        HL7_Contact         mSourceContactInfo = mReporter.getContactInfoObject(  );
        HL7_Value           mSourceCountryObject = mSourceContactInfo.getCountryObject(  );
        // Country is read before the name and address fields because the county decision further
        // down depends on it.
        getSimpleHL7Data( mSourceCountryObject, "/vaersICSR/primarySource/countryCode" );
        
        // 01: Prefix
        HL7_Value           mSourcePrefixObject = mSourceContactInfo.getPrefixObject(  );
        getSimpleHL7Data( mSourcePrefixObject, "/vaersICSR/primarySource/contact/titleName" );
        // 02: First Name
        HL7_Value           mSourceFirstNameObject = mSourceContactInfo.getFirstNameObject(  );
        getSimpleHL7Data( mSourceFirstNameObject, "/vaersICSR/primarySource/contact/firstName" );
        // 03: Middle Name
        HL7_Value           mSourceMiddleNameObject = mSourceContactInfo.getMiddleNameObject(  );
        getSimpleHL7Data( mSourceMiddleNameObject, "/vaersICSR/primarySource/contact/middleName" );
        // 04: Last Name
        HL7_Value           mSourceLastNameObject = mSourceContactInfo.getLastNameObject(  );
        getSimpleHL7Data( mSourceLastNameObject, "/vaersICSR/primarySource/contact/lastName" );
        // 05: Email Address
        HL7_Value           mSourceEmailObject = mSourceContactInfo.getEmailObject(  );
        getSimpleHL7Data( mSourceEmailObject, "/vaersICSR/primarySource/contact/emailAddress" );
        // 05: Phone
        HL7_Value           mSourcePhoneObject = mSourceContactInfo.getPhoneObject(  );
        getSimpleHL7Data( mSourcePhoneObject, "/vaersICSR/primarySource/contact/telephone" );
        // The primary source phone is normalized in place, before any copy to the patient reads
        // the same element again.
        adjustPhoneFormatting( mSourcePhoneObject );

        // 06: Organization
        HL7_Value           mSourceOrganizationObject = mSourceContactInfo.getOrganizationObject(  );
        getSimpleHL7Data( mSourceOrganizationObject, "/vaersICSR/primarySource/address/organizationName" );
        HL7_Value           mSourceDivisionObject = mSourceContactInfo.getDivisionObject(  );
        // Organization and division are loaded for the reporter only; the reporter-as-patient copy
        // below does not read them.
        getSimpleHL7Data( mSourceDivisionObject, "/vaersICSR/primarySource/address/departmentName" );
        
        // 08: Address Lines 1 & 2
        HL7_Value           mSourceAddressLine1Object = mSourceContactInfo.getAddressLine1Object(  );
        getSimpleHL7Data( mSourceAddressLine1Object, "/vaersICSR/primarySource/address/addressLine1" );
        HL7_Value           mSourceAddressLine2Object = mSourceContactInfo.getAddressLine2Object(  );
        getSimpleHL7Data( mSourceAddressLine2Object, "/vaersICSR/primarySource/address/addressLine2" );
        // 09: City
        HL7_Value           mSourceCityObject = mSourceContactInfo.getCityObject(  );
        getSimpleHL7Data( mSourceCityObject, "/vaersICSR/primarySource/address/cityName" );
        // 10: State
        HL7_Value           mSourceStateObject = mSourceContactInfo.getStateObject(  );
        getSimpleHL7Data( mSourceStateObject, "/vaersICSR/primarySource/address/state" );
        // 11: County
        HL7_Value           mSourceCountyObject = mSourceContactInfo.getCountyObject(  );
        // County code is read for the US only; other countries get a null flavor
        if ( mSourceCountryObject.getValue(  ).equalsIgnoreCase( COUNTRY_US ) )
        {
            // US path: the county code is read from the file. Example: countryCode us matches
            // ignoring case and loads countyCode with any null flavor it carries.
            getSimpleHL7Data( mSourceCountyObject, "/vaersICSR/primarySource/address/countyCode" );
        }
        else if ( HL7_Util.isGencUsTerritory( mSourceCountryObject.getValue(  ) ) )
        {
            // A country that HL7_Util.isGencUsTerritory accepts gets the NASK null flavor instead
            // of a county value.
            mSourceCountyObject.setNullFlavor( "NASK" );
        }
        else
        {
            // Every other country value falls through to the NI null flavor; the countyCode
            // element is not read in either null-flavor branch.
            mSourceCountyObject.setNullFlavor( "NI" );
        }
        // 12: Postal Code
        HL7_Value           mSourcePostalCodeObject = mSourceContactInfo.getPostalCodeObject(  );
        // Postal code is read last for the reporter, after the county decision.
        getSimpleHL7Data( mSourcePostalCodeObject, "/vaersICSR/primarySource/address/postalCode" );

        // If the reporter is also the patient then update the patient contact information
        String              mQualification = getSimpleData( "/vaersICSR/primarySource/reporterQuals" );
        // getSimpleData returns empty text when reporterQuals is absent, so a missing
        // qualification never matches and the patient contact is left for parseLoadB1Patient to
        // fill.
        if ( mQualification.equalsIgnoreCase(  PRIMARY_SOURCE_PATIENT ) )
        {
            // Writes go to the same patient object that parseLoadB1Patient reads later, so
            // whatever is copied here can decide whether B1 reads patientInfo/contact at all.
            ICSR_Patient            mPatient = icsrItem.getItemPatient( );
            HL7_Contact             mPatientContactInfo = mPatient.getContactInfoObject(  );
            // Country
            HL7_Value               mPatientCountryObject = mPatientContactInfo.getCountryObject(  );
            // The same primary-source paths as above are read a second time into the patient's own
            // HL7_Value objects rather than sharing the reporter's objects.
            getSimpleHL7Data( mPatientCountryObject, "/vaersICSR/primarySource/countryCode" );
            // 01: Prefix
            HL7_Value               mPatientPrefixObject = mPatientContactInfo.getPrefixObject(  );
            getSimpleHL7Data( mPatientPrefixObject, "/vaersICSR/primarySource/contact/titleName" );
            // 02: First Name
            HL7_Value               mPatientFirstNameObject = mPatientContactInfo.getFirstNameObject(  );
            getSimpleHL7Data( mPatientFirstNameObject, "/vaersICSR/primarySource/contact/firstName" );
            // 03: Middle Name
            HL7_Value               mPatientMiddleNameObject = mPatientContactInfo.getMiddleNameObject(  );
            getSimpleHL7Data( mPatientMiddleNameObject, "/vaersICSR/primarySource/contact/middleName" );
            // 04: Last Name
            HL7_Value               mPatientLastNameObject = mPatientContactInfo.getLastNameObject(  );
            getSimpleHL7Data( mPatientLastNameObject, "/vaersICSR/primarySource/contact/lastName" );

            // 05: Email Address
            HL7_Value               mPatientEmailObject = mPatientContactInfo.getEmailObject(  );
            getSimpleHL7Data( mPatientEmailObject, "/vaersICSR/primarySource/contact/emailAddress" );
            // 05: Phone
            HL7_Value               mPatientPhoneObject = mPatientContactInfo.getPhoneObject(  );
            getSimpleHL7Data( mPatientPhoneObject, "/vaersICSR/primarySource/contact/telephone" );
            // The patient phone copy is normalized separately, because it was read again from the
            // raw element rather than taken from the reporter's normalized value.
            adjustPhoneFormatting( mPatientPhoneObject );

            // 06: Address Lines 1 & 2
            HL7_Value               mPatientAddressLine1Object = mPatientContactInfo.getAddressLine1Object(  );
            // Address lines, city, state, county and postal code are copied, but organization and
            // division are not.
            getSimpleHL7Data( mPatientAddressLine1Object, "/vaersICSR/primarySource/address/addressLine1" );
            HL7_Value               mPatientAddressLine2Object = mPatientContactInfo.getAddressLine2Object(  );
            getSimpleHL7Data( mPatientAddressLine2Object, "/vaersICSR/primarySource/address/addressLine2" );
            // 07: City
            HL7_Value               mPatientCityObject = mPatientContactInfo.getCityObject(  );
            getSimpleHL7Data( mPatientCityObject, "/vaersICSR/primarySource/address/cityName" );
            // 08: State
            HL7_Value               mPatientStateObject = mPatientContactInfo.getStateObject(  );
            getSimpleHL7Data( mPatientStateObject, "/vaersICSR/primarySource/address/state" );
            // 09: County
            HL7_Value               mPatientCountyObject = mPatientContactInfo.getCountyObject(  );
            // County code is read for the US only; other countries get a null flavor
            if ( mSourceCountryObject.getValue(  ).equalsIgnoreCase( COUNTRY_US ) )
            {
                // The patient county decision tests the reporter's country, which was read from
                // the same primary source countryCode element as the patient country just above,
                // so both agree.
                getSimpleHL7Data( mPatientCountyObject, "/vaersICSR/primarySource/address/countyCode" );
            }
            else if ( HL7_Util.isGencUsTerritory( mSourceCountryObject.getValue(  ) ) )
            {
                mPatientCountyObject.setNullFlavor( "NASK" );
            }
            else
            {
                mPatientCountyObject.setNullFlavor( "NI" );
            }
            // 10: Postal Code
            HL7_Value               mPatientPostalCodeObject = mPatientContactInfo.getPostalCodeObject(  );
            // The patient postal code ends the copy; fields not listed here keep whatever the
            // patient object already held.
            getSimpleHL7Data( mPatientPostalCodeObject, "/vaersICSR/primarySource/address/postalCode" );
        }
    }

    
    /**
     * Util method to extract other case supplemental source data and load the
     * data into the ICSR primary source.
     */
    private void parseLoadA2OtherSource(  )
    {
        // Check each 
        try
        {
            // Fetched outside the loop; every additional source is appended to this one primary
            // source object.
            ICSR_PrimarySource  mPrimarySource = icsrItem.getItemPrimarySource(  );
            // Absolute path; each additionalSourcesInfoItem becomes one reporter, in document
            // order.
            NodeList            mOtherSourceNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                "/vaersICSR/primarySource/additionalSourcesInfoList/additionalSourcesInfoItem" );
            if ( mOtherSourceNodeList != null )
            {
                // Initialize
                ICSR_Reporter       mOtherReporter = new ICSR_Reporter();
                for ( int i = 0; i < mOtherSourceNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mOtherSourceItemNode = mOtherSourceNodeList.item( i );
                    // Non-element nodes in the list are skipped; only element nodes become
                    // reporters.
                    if ( ( mOtherSourceItemNode != null ) && 
                            ( mOtherSourceItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element             mOtherSourceItemElement = (Element)mOtherSourceItemNode;
                        
                        // Variables
                        mOtherReporter = new ICSR_Reporter(  );
                        // A new reporter is created for each item, so fields from one source never
                        // carry over into the next.
                        HL7_Value           mQualificationObject = mOtherReporter.getQualificationObject(  );
                        // Paths from here on are relative to the item element; an item lacking a
                        // child leaves that field at the new reporter's default.
                        getSimpleHL7Data( mQualificationObject, mOtherSourceItemElement, "reporterQuals" );
                        HL7_Contact         mSourceContactInfo = mOtherReporter.getContactInfoObject(  );

                        // 01: Prefix
                        HL7_Value           mSourcePrefixObject = mSourceContactInfo.getPrefixObject(  );
                        getSimpleHL7Data( mSourcePrefixObject, mOtherSourceItemElement, "contact/titleName" );
                        // 02: First Name
                        HL7_Value           mSourceFirstNameObject = mSourceContactInfo.getFirstNameObject(  );
                        getSimpleHL7Data( mSourceFirstNameObject, mOtherSourceItemElement, "contact/firstName" );
                        // 03: Middle Name
                        HL7_Value           mSourceMiddleNameObject = mSourceContactInfo.getMiddleNameObject(  );
                        getSimpleHL7Data( mSourceMiddleNameObject, mOtherSourceItemElement, "contact/middleName" );
                        // 04: Last Name
                        HL7_Value           mSourceLastNameObject = mSourceContactInfo.getLastNameObject(  );
                        getSimpleHL7Data( mSourceLastNameObject, mOtherSourceItemElement, "contact/lastName" );
                        // 05: Email Address
                        HL7_Value           mSourceEmailObject = mSourceContactInfo.getEmailObject(  );
                        getSimpleHL7Data( mSourceEmailObject, mOtherSourceItemElement, "contact/emailAddress" );
                        // 05: Phone
                        HL7_Value           mSourcePhoneObject = mSourceContactInfo.getPhoneObject(  );
                        getSimpleHL7Data( mSourcePhoneObject, mOtherSourceItemElement, "contact/telephone" );
                        // Each additional source's phone is normalized the same way as the primary
                        // source phone.
                        adjustPhoneFormatting( mSourcePhoneObject );

                        // 06: Organization
                        HL7_Value           mSourceOrganizationObject = mSourceContactInfo.getOrganizationObject(  );
                        getSimpleHL7Data( mSourceOrganizationObject, mOtherSourceItemElement, "address/organizationName" );
                        HL7_Value           mSourceDivisionObject = mSourceContactInfo.getDivisionObject(  );
                        getSimpleHL7Data( mSourceDivisionObject, mOtherSourceItemElement, "address/departmentName" );
                        // 07: Country
                        HL7_Value           mSourceCountryObject = mSourceContactInfo.getCountryObject(  );
                        // Country is read after the organization fields here, but still before the
                        // county step that depends on it.
                        getSimpleHL7Data( mSourceCountryObject, mOtherSourceItemElement, "address/countryCode" );
                        // 08: Address Lines 1 & 2
                        HL7_Value           mSourceAddressLine1Object = mSourceContactInfo.getAddressLine1Object(  );
                        getSimpleHL7Data( mSourceAddressLine1Object, mOtherSourceItemElement, "address/addressLine1" );
                        HL7_Value           mSourceAddressLine2Object = mSourceContactInfo.getAddressLine2Object(  );
                        getSimpleHL7Data( mSourceAddressLine2Object, mOtherSourceItemElement, "address/addressLine2" );
                        // 09: City
                        HL7_Value           mSourceCityObject = mSourceContactInfo.getCityObject(  );
                        getSimpleHL7Data( mSourceCityObject, mOtherSourceItemElement, "address/cityName" );
                        // 10: State
                        HL7_Value           mSourceStateObject = mSourceContactInfo.getStateObject(  );
                        getSimpleHL7Data( mSourceStateObject, mOtherSourceItemElement, "address/state" );
                        // 11: County
                        // The county code is not read; non-US countries get a null flavor
                        if ( !mSourceCountryObject.getValue(  ).equalsIgnoreCase( COUNTRY_US ) )
                        {
                            HL7_Value           mSourceCountyObject = mSourceContactInfo.getCountyObject(  );
                            // Territories accepted by HL7_Util.isGencUsTerritory get NASK rather
                            // than NI; a US country reaches neither branch, so its county stays
                            // unset.
                            if ( HL7_Util.isGencUsTerritory( mSourceCountryObject.getValue(  ) ) )
                            {
                                mSourceCountyObject.setNullFlavor( "NASK" );
                            }
                            else
                            {
                                mSourceCountyObject.setNullFlavor( "NI" );
                            }
                        }
                        // 12: Postal Code
                        HL7_Value           mSourcePostalCodeObject = mSourceContactInfo.getPostalCodeObject(  );
                        // The reporter is appended right after its postal code, so a later item
                        // never changes an earlier reporter.
                        getSimpleHL7Data( mSourcePostalCodeObject, mOtherSourceItemElement, "address/postalCode" );

                        // Add the reporter to the report
                        mPrimarySource.addItemOtherSource( mOtherReporter );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report other case ID information" );
        }
    }

    
    /**
     * (A4) Literature References
     */
    private void parseLoadA4Literature(  )
    {
        // Check each previously identified literature reference document
        try
        {
            // Absolute path; each literatureReferenceItem is considered in document order and kept
            // only when its text or null flavor is present.
            NodeList                mLitRefDocNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                  "/vaersICSR/literatureReferenceList/literatureReferenceItem" );
            if ( null != mLitRefDocNodeList )
            {
                for ( int i = 0; i < mLitRefDocNodeList.getLength(  ); i++ )
                {
                    Node                    mLitRefDocItemNode = mLitRefDocNodeList.item( i );
                    if ( ( mLitRefDocItemNode != null ) && 
                            ( mLitRefDocItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mLitRefDocItemElement = (Element)mLitRefDocItemNode;
                        
                        // Load
                        HL7_Value               mLitText = new HL7_Value(  );
                        // Bibliographic text plus any null flavor; the item is kept below only if
                        // either one is present.
                        getSimpleHL7Data( mLitText, mLitRefDocItemElement, "literatureRefText" );
                        // Attachment name and location are optional and read as empty strings when
                        // missing.
                        String                  mFileName = getSimpleData( mLitRefDocItemElement, "literatureRefAttach/fileName" );
                        String                  mFilePathName = getSimpleData( mLitRefDocItemElement, "literatureRefAttach/fileLocation" );
                        
                        // Add the item
                        // Only add this item if value or null flavor are found
                        if ( mLitText.hasValueOrNullFlavor(  ) )
                        {
                            // Reached only for text or a null flavor; a reference that has only an
                            // attachment is dropped.
                            HL7_File            mLitRefDocFileItem = new HL7_File(  );
                            // Bibliographic reference type, so the text goes to
                            // setBibliographicText rather than a title.
                            mLitRefDocFileItem.setReferenceType( HL7_File.REFERENCE_TYPE_BIBLIOGRAPHIC );
                            mLitRefDocFileItem.setBibliographicText( mLitText.getValue(  ) );
                            mLitRefDocFileItem.setNullFlavor( mLitText.getNullFlavor(  ) );
                            mLitRefDocFileItem.setFileName( mFileName );
                            mLitRefDocFileItem.setFilePathName( mFilePathName );
                            System.out.println( "literatureReferenceItem: " + mFileName + ", " + mLitText.getValue(  ) );
                            
                            // Output data
                            mLitRefDocFileItem.setRepresentation( FILE_OUTPUT_REPRESENTATION );
                            // Added to the report item directly, after its representation is set,
                            // in document order.
                            icsrItem.addItemLiteratureReference( mLitRefDocFileItem );
                        }
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report literature reference document information" );
        }
    }
    

    /**
     * (A5) Study Identification
     */
    private void parseLoadA5Study(  )
    {
        // The study object comes from the item; its fields are written in place.
        ICSR_Study          mStudy = icsrItem.getItemStudy(  );
        
        // Variables
        HL7_Value           mStudyNameObject = mStudy.getStudyNameObject(  );
        // Name, sponsor number and study type are single absolute-path values with their null
        // flavors.
        getSimpleHL7Data( mStudyNameObject, "/vaersICSR/studyIdentification/studyName" );
        HL7_Value           mStudyNumberObject = mStudy.getStudyNumberObject(  );
        getSimpleHL7Data( mStudyNumberObject, "/vaersICSR/studyIdentification/studyNumSponsor" );
        HL7_Value           mStudyTypeObject = mStudy.getStudyTypeObject(  );
        getSimpleHL7Data( mStudyTypeObject, "/vaersICSR/studyIdentification/studyType" );

        // Parse and load the study registrations item
        parseLoadStudyRegistrationList( mStudy );

    }
    
    
    /**
     * Util method to extract study registration data and load the data into the
     * ICSR study.
     * 
     * @param aStudy ICSR study object instance to be parsed and loaded.
     */
    private void parseLoadStudyRegistrationList( ICSR_Study aStudy )
    {
        // Check each 
        try
        {
            // Absolute path under studyIdentification; each studyRegistrationItem becomes one
            // registration on the study, in document order.
            NodeList            mStudyRegistrationNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                      "/vaersICSR/studyIdentification/studyRegistrationList/studyRegistrationItem" );
            if ( mStudyRegistrationNodeList != null )
            {
                for ( int i = 0; i < mStudyRegistrationNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mStudyRegistrationItemNode = mStudyRegistrationNodeList.item( i );
                    if ( ( mStudyRegistrationItemNode != null ) && 
                            ( mStudyRegistrationItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mStudyRegistrationItemElement = (Element)mStudyRegistrationItemNode;
                        
                        // Load
                        ICSR_StudyRegistration  mStudyRegistrationItem = new ICSR_StudyRegistration(  );
                        HL7_Value               mRegistrationNumberObject = mStudyRegistrationItem.getRegistrationNumberObject(  );
                        // Registration number and country are read relative to the item element
                        // with their null flavors; a missing child leaves the default and the
                        // registration is still added.
                        getSimpleHL7Data( mRegistrationNumberObject, mStudyRegistrationItemElement, "studyRegNumber" );
                        HL7_Value               mRegistrationCountryObject = mStudyRegistrationItem.getRegistrationCountryObject(  );
                        getSimpleHL7Data( mRegistrationCountryObject, mStudyRegistrationItemElement, "studyCountry" );
                        
                        // Add the item
                        aStudy.addItemStudyRegistration( mStudyRegistrationItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report study registration information" );
        }
    }
    

    /**
     * (B1) Patient (Case) Information
     */
    private void parseLoadB1Patient(  )
    {
        // The same patient object that parseLoadA2PrimarySource may already have written contact
        // data into.
        ICSR_Patient_CBER       mPatient = icsrItem.getItemPatient(  );
        
        // Variables
        HL7_Contact         mContactInfo = mPatient.getContactInfoObject(  );
        // Only load if not previously loaded (e.g., from the reporter when the reporter is the patient)
        if ( !mPatient.getContactInfoExists(  ) )
        {
            // 02: Prefix
            HL7_Value           mPrefixObject = mContactInfo.getPrefixObject(  );
            // Reached only when getContactInfoExists returns false; otherwise any patientInfo
            // contact and address in the file are not read and whatever the primary source copy
            // wrote stays.
            getSimpleHL7Data( mPrefixObject, "/vaersICSR/patientInfo/contact/titleName" );
            // 03: First Name
            HL7_Value           mFirstNameObject = mContactInfo.getFirstNameObject(  );
            getSimpleHL7Data( mFirstNameObject, "/vaersICSR/patientInfo/contact/firstName" );
            // 04: Middle Name
            HL7_Value           mMiddleNameObject = mContactInfo.getMiddleNameObject(  );
            getSimpleHL7Data( mMiddleNameObject, "/vaersICSR/patientInfo/contact/middleName" );
            // 05: Last Name
            HL7_Value           mLastNameObject = mContactInfo.getLastNameObject(  );
            getSimpleHL7Data( mLastNameObject, "/vaersICSR/patientInfo/contact/lastName" );

            // 05: Email Address
            HL7_Value           mEmailObject = mContactInfo.getEmailObject(  );
            getSimpleHL7Data( mEmailObject, "/vaersICSR/patientInfo/contact/emailAddress" );
            // 05: Phone
            HL7_Value           mPhoneObject = mContactInfo.getPhoneObject(  );
            getSimpleHL7Data( mPhoneObject, "/vaersICSR/patientInfo/contact/telephone" );
            // The patient phone is normalized like every other phone in this class.
            adjustPhoneFormatting( mPhoneObject );

            // 06: Country
            HL7_Value           mCountryObject = mContactInfo.getCountryObject(  );
            // Country is read before the county step that tests it.
            getSimpleHL7Data( mCountryObject, "/vaersICSR/patientInfo/address/countryCode" );
            // 07: Address Lines 1 & 2
            HL7_Value           mAddressLine1Object = mContactInfo.getAddressLine1Object(  );
            getSimpleHL7Data( mAddressLine1Object, "/vaersICSR/patientInfo/address/addressLine1" );
            HL7_Value           mAddressLine2Object = mContactInfo.getAddressLine2Object(  );
            getSimpleHL7Data( mAddressLine2Object, "/vaersICSR/patientInfo/address/addressLine2" );
            // 08: City
            HL7_Value           mCityObject = mContactInfo.getCityObject(  );
            getSimpleHL7Data( mCityObject, "/vaersICSR/patientInfo/address/cityName" );
            // 09: State
            HL7_Value           mStateObject = mContactInfo.getStateObject(  );
            getSimpleHL7Data( mStateObject, "/vaersICSR/patientInfo/address/state" );
            // 10: County
            HL7_Value           mCountyObject = mContactInfo.getCountyObject(  );
            // County code is read for the US only; other countries get a null flavor
            if ( mCountryObject.getValue(  ).equalsIgnoreCase( COUNTRY_US ) )
            {
                // The county code is read only for a US country; territories and all other
                // countries fall to the null-flavor branches below.
                getSimpleHL7Data( mCountyObject, "/vaersICSR/patientInfo/address/countyCode" );
            }
            else if ( HL7_Util.isGencUsTerritory( mCountryObject.getValue(  ) ) )
            {
                mCountyObject.setNullFlavor( "NASK" );
            }
            else
            {
                mCountyObject.setNullFlavor( "NI" );
            }
            // 11: Postal Code
            HL7_Value           mPostalCodeObject = mContactInfo.getPostalCodeObject(  );
            // The postal code closes the conditional contact block.
            getSimpleHL7Data( mPostalCodeObject, "/vaersICSR/patientInfo/address/postalCode" );
        }
        
        // Variables
        HL7_Value           mMedicalRecordNumberGPObject = mPatient.getMedicalRecordNumberGPObject(  );
        // Medical record numbers and everything after this point are read whether or not the
        // contact block above ran.
        getSimpleHL7Data( mMedicalRecordNumberGPObject, "/vaersICSR/patientInfo/patientDemographics/recordNumberGP" );
        HL7_Value           mMedicalRecordNumberSpecialistObject = mPatient.getMedicalRecordNumberSpecialistObject(  );
        getSimpleHL7Data( mMedicalRecordNumberSpecialistObject, "/vaersICSR/patientInfo/patientDemographics/recordNumberSpecialist" );
        HL7_Value           mMedicalRecordNumberHospitalObject = mPatient.getMedicalRecordNumberHospitalObject(  );
        getSimpleHL7Data( mMedicalRecordNumberHospitalObject, "/vaersICSR/patientInfo/patientDemographics/recordNumberHospital" );
        HL7_Value           mMedicalRecordNumberInvestigationObject = mPatient.getMedicalRecordNumberInvestigationObject(  );
        getSimpleHL7Data( mMedicalRecordNumberInvestigationObject, "/vaersICSR/patientInfo/patientDemographics/recordNumberInvestigation" );
        HL7_Value           mBirthDateObject = mPatient.getBirthDateObject(  );
        getSimpleHL7Data( mBirthDateObject, "/vaersICSR/patientInfo/patientDemographics/dateBirth" );
        HL7_Value           mAgeTimeOfVaccinationObject = mPatient.getAgeTimeOfVaccinationObject(  );
        // Ages use the numeric helper, which takes the nullFlavor attribute of ageTimeVaccinated
        // and the text of its value and unit children. Example: value 34 with unit child u stores
        // value 34 and unit u; the text is not converted to a number.
        getNumericHL7Data( mAgeTimeOfVaccinationObject, "/vaersICSR/patientInfo/patientDemographics/ageTimeVaccinated" );
        HL7_Value           mAgeTimeOfReactionObject = mPatient.getAgeTimeOfReactionObject(  );
        getNumericHL7Data( mAgeTimeOfReactionObject, "/vaersICSR/patientInfo/patientDemographics/ageEvent" );
        HL7_Value           mPregnentTimeOfVaccin = mPatient.getPregnentTimeOfVaccinObject(  );
        // Pregnancy at vaccination is read as plain text, unlike the numeric ages around it.
        getSimpleHL7Data( mPregnentTimeOfVaccin, "/vaersICSR/patientInfo/patientDemographics/PregnantTimeVaccination" );
        HL7_Value           mFoetusGestationPeriodObject = mPatient.getFoetusGestationPeriodObject(  );
        // Gestation period also uses the numeric helper, so its unit comes from the file's unit
        // child.
        getNumericHL7Data( mFoetusGestationPeriodObject, "/vaersICSR/patientInfo/patientDemographics/gestationPeriod" );
        HL7_Value           mAgeGroupObject = mPatient.getAgeGroupObject(  );
        getSimpleHL7Data( mAgeGroupObject, "/vaersICSR/patientInfo/patientDemographics/ageGroup" );
        HL7_Value           mBodyWeightObject = mPatient.getBodyWeightObject(  );
        getSimpleHL7Data( mBodyWeightObject, "/vaersICSR/patientInfo/patientDemographics/bodyweight" );
        // The unit is set even when bodyweight is missing or given only as a null flavor, so the
        // object always carries kg; the file supplies no unit for weight.
        mBodyWeightObject.setUnit( "kg" );
        HL7_Value           mHeightObject = mPatient.getHeightObject(  );
        getSimpleHL7Data( mHeightObject, "/vaersICSR/patientInfo/patientDemographics/height" );
        // Height likewise always gets cm after the read, whatever the file contains.
        mHeightObject.setUnit( "cm" );
        HL7_Value           mGenderObject = mPatient.getGenderObject(  );
        getSimpleHL7Data( mGenderObject, "/vaersICSR/patientInfo/patientDemographics/gender" );
        HL7_Value           mLastMenstrualDateObject = mPatient.getLastMenstrualDateObject(  );
        // Last menstrual period is copied as text; no date check is made.
        getSimpleHL7Data( mLastMenstrualDateObject, "/vaersICSR/patientInfo/patientDemographics/lastMenstrualPeriodDate" );
        
        // Utility parsing and loading method to process race data
        parseLoadPatientRaceClassifications( mPatient );

        // Process the remaining details for this element and sub-elements
        HL7_Value           mEthnicityObject = mPatient.getEthnicityObject(  );
        // Ethnicity, military status and the concomitant therapy flag are plain text values with
        // their null flavors.
        getSimpleHL7Data( mEthnicityObject, "/vaersICSR/patientInfo/patientDemographics/ethnicity" );
        HL7_Value           mMilitaryStatusObject = mPatient.getMilitaryStatusObject(  );
        getSimpleHL7Data( mMilitaryStatusObject, "/vaersICSR/patientInfo/patientDemographics/militaryStatus" );
        HL7_Value           mConcomitantTherapyGivenObject = mPatient.getConcomitantTherapyGivenObject(  );
        getSimpleHL7Data( mConcomitantTherapyGivenObject, "/vaersICSR/patientInfo/patientDemographics/concommitantTherapyGiven" );

        // Medical history (structured) and relevant Medical/vaccination history (unstructured)
        String              mMedHistoryUnstructuredStatus = getSimpleData( "/vaersICSR/patientInfo/medHistoryUnstructured/UnstructuredHistoryAvailable" );
        // Fetched before the branch so each of the three cases writes to the same object; an
        // unrecognised status leaves the object untouched.
        HL7_Value           mRelevantHistoryTextObject = mPatient.getRelevantHistoryTextObject(  );
        if ( mMedHistoryUnstructuredStatus.equalsIgnoreCase( MED_HISTORY_UNSTRUCT_STATUS_AVAIL ) )
        {
            // The history is stored as plain text, so a nullFlavor on UnstructuredHistoryText is
            // not read.
            String              mMedHistoryUnstructuredText = getSimpleData( "/vaersICSR/patientInfo/medHistoryUnstructured/UnstructuredHistoryText" );
            mRelevantHistoryTextObject.setValue( mMedHistoryUnstructuredText );
            // Only a placeholder is logged, not the history text itself.
            System.out.println( "UnstructuredHistoryText: [TEXT]" );
        }
        else if ( mMedHistoryUnstructuredStatus.equalsIgnoreCase( MED_HISTORY_UNSTRUCT_STATUS_NONE ) )
        {
            // A literal None text rather than a null flavor, unlike the UNK case below.
            mRelevantHistoryTextObject.setValue( "None" );
            System.out.println( "UnstructuredHistoryText: [None]" );
        }
        else if ( mMedHistoryUnstructuredStatus.equalsIgnoreCase( MED_HISTORY_UNSTRUCT_STATUS_UNKOWN ) )
        {
            // UNK is stored as a null flavor with no value.
            mRelevantHistoryTextObject.setNullFlavor( "UNK" );
            System.out.println( "UnstructuredHistoryText: [UNK]" );
        }
        
        // Parse and load pieces
        parseLoadPatientIllnessVaccination( mPatient );
        // Structured history, past drugs and lab procedures follow the illness list, each
        // appending to its own collection on the patient.
        parseLoadPatientRelevantMedicalHistory( mPatient );
        parseLoadPatientRelevantPastDrugHistory( mPatient );
        parseLoadPatientRelevantLabProcedure( mPatient );
    }
    
    
    /**
     * Util method to extract the race data XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Race Classification (raceClass)
     * 
     * @param aPatient patient object instance being parsed and loaded.
     */
    private void parseLoadPatientRaceClassifications( ICSR_Patient aPatient )
    {
        // Check to see if it is a multiple or single attribute nullFlavor
        HL7_Value           mNullFlavorObject = new HL7_Value(  );
        // Reads raceClass itself first; if it carries a nullFlavor attribute, that single value
        // stands for the whole list.
        getSimpleHL7Data( mNullFlavorObject, "/vaersICSR/patientInfo/patientDemographics/raceClass" );
        // A non-empty null flavor wins and the item children are not read. Example: raceClass with
        // nullFlavor UNK adds one value with that null flavor, while raceClass holding items A and
        // B adds A and B.
        if ( mNullFlavorObject.getNullFlavor(  ).length(  ) > 0 )
        {
            // Add the object
            aPatient.addItemRaceClass( mNullFlavorObject );
            // The null-flavor object added above is the same one that was read into, so it also
            // carries any text found directly under raceClass.
            System.out.println( "raceClass.item: " + mNullFlavorObject.getNullFlavor(  ) );
        }
        else
        {
            // Check each 
            ArrayList           mRaceClassList = getListData( "/vaersICSR/patientInfo/patientDemographics/raceClass/item" );
            // Items come back in document order with empty texts already dropped by getListData.
            for ( int i = 0; i < mRaceClassList.size(  ); i++ )
            {
                String              mRaceClassCode = (String)mRaceClassList.get( i );
                if ( mRaceClassCode.length(  ) > 0 )
                {
                    // Each code becomes a value without a null flavor; duplicate codes are each
                    // added.
                    HL7_Value       mValueObject = new HL7_Value( mRaceClassCode );
                    aPatient.addItemRaceClass( mValueObject );
                    System.out.println( "raceClass.item: " + mRaceClassCode );
                }
            }
        }
    }
    
    
    /**
     * Util method to extract the patient illness vaccination list XML data 
     * nodes and parse  and load the data into the parent collection.
     * 
     * @param aPatient patient object instance being parsed and loaded.
     */
    private void parseLoadPatientIllnessVaccination( ICSR_Patient aPatient )
    {
        // process the appropriate vaccination element
        try
        {
            // Each patientIllnessVaccinationItem contributes one MedDRA-coded value to the
            // patient, in document order.
            NodeList            mIllnessVaccNodeList = XPathAPI.selectNodeList( elementContentData, 
                    "/vaersICSR/patientInfo/patientIllnessVaccinationList/patientIllnessVaccinationItem" );
            if ( mIllnessVaccNodeList != null )
            {
                for ( int i = 0; i < mIllnessVaccNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mIllnessVaccItemNode = mIllnessVaccNodeList.item( i );
                    if ( ( mIllnessVaccItemNode != null ) && 
                            ( mIllnessVaccItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element             mIllnessVaccItemElement = (Element)mIllnessVaccItemNode;
                        
                        // Load the item
                        HL7_Value     mMedDRACodeObject = new HL7_Value(  );
                        // getMedDRAHL7Data reads the code, version and name children of
                        // illnessVaccinationMedDRACode; if that element is missing the value stays
                        // as constructed but is still added.
                        getMedDRAHL7Data( mMedDRACodeObject, mIllnessVaccItemElement, "illnessVaccinationMedDRACode" );
                        
                        // Add the item
                        aPatient.addItemIllnessVaccination( mMedDRACodeObject );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting sender diagnosis information" );
        }
    }
    
    
    /**
     * Util method to extract the patient data XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Relevant Medical History and Concurrent Conditions (medHistoryStructuredItem)
     * 
     * @param mPatient patient object instance being parsed and loaded.
     */
    private void parseLoadPatientRelevantMedicalHistory( ICSR_Patient mPatient )
    {
        // Check each previously identified medical history condition
        try
        {
            // Absolute path; each medHistoryStructuredItem becomes one structured history entry on
            // the patient.
            NodeList            mMedicalHistoryNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                   "/vaersICSR/patientInfo/medHistoryStructuredList/medHistoryStructuredItem" );
            if ( null != mMedicalHistoryNodeList )
            {
                for ( int i = 0; i < mMedicalHistoryNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mMedicalHistoryItemNode = mMedicalHistoryNodeList.item( i );
                    if ( ( mMedicalHistoryItemNode != null ) && 
                            ( mMedicalHistoryItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element             mMedicalHistoryItemElement = (Element)mMedicalHistoryItemNode;
                        
                        // Initialize and load the item
                        ICSR_StructuredRelevantHistory  mMedicalHistoryItem = new ICSR_StructuredRelevantHistory(  );
                        
                        // Variables
                        HL7_Value           mMedDRACodeConditionObject = mMedicalHistoryItem.getMedDRACodeConditionObject(  );
                        // The MedDRA condition comes from code, version and name children; the
                        // dates and flags below are plain text with their null flavors.
                        getMedDRAHL7Data( mMedDRACodeConditionObject, mMedicalHistoryItemElement, "historyMedDRACode" );
                        HL7_Value           mStartDateObject = mMedicalHistoryItem.getStartDateObject(  );
                        getSimpleHL7Data( mStartDateObject, mMedicalHistoryItemElement, "startDate" );
    
                        HL7_Value           mConditionContinuingStatusObject = mMedicalHistoryItem.getConditionContinuingStatusObject(  );
                        getSimpleHL7Data( mConditionContinuingStatusObject, mMedicalHistoryItemElement, "conditionContinuing" );
                        HL7_Value           mEndDateObject = mMedicalHistoryItem.getEndDateObject(  );
                        getSimpleHL7Data( mEndDateObject, mMedicalHistoryItemElement, "endDate" );
                    
                        HL7_Value           mFamilyHistoryStatusObject = mMedicalHistoryItem.getFamilyHistoryStatusObject(  );
                        // The family history flag is read for the patient; the other-person
                        // version of this loader has no such field.
                        getSimpleHL7Data( mFamilyHistoryStatusObject, mMedicalHistoryItemElement, "isFamilyHistory" );
    
                        HL7_Value           mCommentTextObject = mMedicalHistoryItem.getCommentTextObject(  );
                        // The comment is the last field; the entry is added even when every child
                        // was missing.
                        getSimpleHL7Data( mCommentTextObject, mMedicalHistoryItemElement, "comment" );

                        // Add the item
                        mPatient.addItemStructuredRelevantHistory( mMedicalHistoryItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report patient medical history information" );
        }
    }
    
    
    /**
     * Util method to extract the patient data XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Relevant Past Drug History (pastDrugHistoryItem)
     * 
     * @param mPatient patient object instance being parsed and loaded.
     */
    private void parseLoadPatientRelevantPastDrugHistory( ICSR_Patient mPatient )
    {
        // Check each previously identified past drug history
        try
        {
            // Absolute path; each pastDrugHistoryItem becomes one past drug entry on the patient,
            // in document order.
            NodeList            mDrugHistoryNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                "/vaersICSR/patientInfo/pastDrugHistoryList/pastDrugHistoryItem" );
            if ( null != mDrugHistoryNodeList )
            {
                for ( int i = 0; i < mDrugHistoryNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mDrugHistoryItemNode = mDrugHistoryNodeList.item( i );
                    if ( ( mDrugHistoryItemNode != null ) && 
                            ( mDrugHistoryItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element             mDrugHistoryItemElement = (Element)mDrugHistoryItemNode;
                        
                        // Initialize and load the item
                        ICSR_RelevantPastDrugHistory  mDrugHistoryItem = new ICSR_RelevantPastDrugHistory(  );
                        
                        // Variables
                        HL7_Value           mDrugNameObject = mDrugHistoryItem.getDrugNameObject(  );
                        getSimpleHL7Data( mDrugNameObject, mDrugHistoryItemElement, "drugName" );
                        HL7_Value           mDrugIDObject = mDrugHistoryItem.getDrugIDObject(  );
                        // Drug name and identifier keep their null flavors, unlike the product
                        // identifiers below.
                        getSimpleHL7Data( mDrugIDObject, mDrugHistoryItemElement, "drugIdentifier" );
                        
                        String              mMPID = getSimpleData( mDrugHistoryItemElement, "mpid" );
                        String              mMPIDVersion = getSimpleData( mDrugHistoryItemElement, "mpidVersionDateNum" );
                        HL7_Value           mMedProductIDObject = mDrugHistoryItem.getMedProductIDObject(  );
                        // The product identifier and its version are plain strings that are always
                        // set, so a missing mpid gives an empty value and version rather than
                        // leaving the defaults.
                        mMedProductIDObject.setValue( mMPID );
                        mMedProductIDObject.setVersion( mMPIDVersion );
                        System.out.println( "MPID: " + mMPID + ", " + mMPIDVersion );
                        
                        String              mPHPID = getSimpleData( mDrugHistoryItemElement, "phpid" );
                        String              mPHPIDVersion = getSimpleData( mDrugHistoryItemElement, "phpidVersionDateNum" );
                        HL7_Value           mPharmaProductIDObject = mDrugHistoryItem.getPharmaProductIDObject(  );
                        // The pharmaceutical product identifier gets the same always-set handling
                        // from phpid and its version element.
                        mPharmaProductIDObject.setValue( mPHPID );
                        mPharmaProductIDObject.setVersion( mPHPIDVersion );
                        System.out.println( "PhPID: " + mPHPID + ", " + mPHPIDVersion );
    
                        // Start and end dates
                        HL7_Value           mStartDateObject = mDrugHistoryItem.getStartDateObject(  );
                        getSimpleHL7Data( mStartDateObject, mDrugHistoryItemElement, "startDate" );
                        HL7_Value           mEndDateObject = mDrugHistoryItem.getEndDateObject(  );
                        // Start and end dates are copied as text with their null flavors.
                        getSimpleHL7Data( mEndDateObject, mDrugHistoryItemElement, "endDate" );

                        // Age at onset
                        HL7_Value           mAgeAtOnsetObject = mDrugHistoryItem.getAgeAtOnsetObject(  );
                        // Age at onset uses the numeric helper's value and unit children; the
                        // other-person loader does not read this field.
                        getNumericHL7Data( mAgeAtOnsetObject, mDrugHistoryItemElement, "ageEvent" );
                        
                        // MedDRA coded indication and reaction
                        HL7_Value           mMedDRACodeIndicationObject = mDrugHistoryItem.getMedDRACodeIndicationObject(  );
                        // Indication and reaction are both MedDRA-coded, each read from its own
                        // code, version and name children.
                        getMedDRAHL7Data( mMedDRACodeIndicationObject, mDrugHistoryItemElement, "indicationMedDRACode" );
                        HL7_Value           mMedDRACodeReactionObject = mDrugHistoryItem.getMedDRACodeReactionObject(  );
                        getMedDRAHL7Data( mMedDRACodeReactionObject, mDrugHistoryItemElement, "reactionMedDRACode" );

                        // Add the item
                        mPatient.addItemRelevantPastDrugHistory( mDrugHistoryItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report patient past drug history information" );
        }
    }

    
    /**
     * Util method to extract the patient laboratory data XML data nodes and  
     * parse and load the data into the parent collection.  This parses and loads  
     * the following:
     *  1) Relevant Lab Procedures (labProcedureItem)
     * 
     * @param mPatient patient object instance being parsed and loaded.
     */
    private void parseLoadPatientRelevantLabProcedure( ICSR_Patient mPatient )
    {
        // Check each previously identified lab procedure
        try
        {
            // Absolute path; each labProcedureItem becomes one lab entry on the patient, in
            // document order.
            NodeList            mLabProcNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                            "/vaersICSR/patientInfo/labProcedureList/labProcedureItem" );
            if ( null != mLabProcNodeList )
            {
                for ( int i = 0; i < mLabProcNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mLabProcItemNode = mLabProcNodeList.item( i );
                    if ( ( mLabProcItemNode != null ) && 
                            ( mLabProcItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element             mLabProcItemElement = (Element)mLabProcItemNode;
                        
                        // Initialize and load the item
                        ICSR_RelevantLabProcedure   mLabProcItem = new ICSR_RelevantLabProcedure(  );
                        
                        // Variables
                        HL7_Value           mMedDRACodeObject = mLabProcItem.getMedDRACodeObject(  );
                        // Test MedDRA code, name and date come first; the various result forms
                        // follow.
                        getMedDRAHL7Data( mMedDRACodeObject, mLabProcItemElement, "testMedDRACode" );
                        HL7_Value           mTestNameObject = mLabProcItem.getTestNameObject(  );
                        getSimpleHL7Data( mTestNameObject, mLabProcItemElement, "testName" );
                        HL7_Value           mTestDateObject = mLabProcItem.getTestDateObject(  );
                        getSimpleHL7Data( mTestDateObject, mLabProcItemElement, "dateProcedure" );

                        // Result
                        HL7_Value           mResultCodeObject = mLabProcItem.getResultCodeObject(  );
                        // The coded result carries no unit.
                        getSimpleHL7Data( mResultCodeObject, mLabProcItemElement, "testResultCoded" );

                        String              mResultUnitCode = getSimpleData( mLabProcItemElement, "testResultUnit" );
                        // The single unit read on the previous line is shared by the single value,
                        // both range bounds and both normal bounds; an empty unit text is still
                        // applied to any value present.
                        System.out.println( "testResultUnit: " + mResultUnitCode );
                        
                        // Single and range result, not text
                        HL7_Value           mResultValueObject = mLabProcItem.getResultValueObject(  );
                        getSimpleHL7Data( mResultValueObject, mLabProcItemElement, "testResultSingleValue" );
                        // The unit is attached only when a value exists. Example:
                        // testResultSingleValue 5.2 with testResultUnit mmol/L gives 5.2 in that
                        // unit; a single value given only as a null flavor gets no unit.
                        if ( mResultValueObject.getValue(  ).length(  ) > 0 )
                        {
                            mResultValueObject.setUnit( mResultUnitCode );
                        }
                        
                        HL7_Value           mResultLowValueObject = mLabProcItem.getResultLowValueObject(  );
                        getSimpleHL7Data( mResultLowValueObject, mLabProcItemElement, "testResultRangeLowValue" );
                        // The low bound gets the unit and, if present, its inclusive flag; with no
                        // low value neither is set.
                        if ( mResultLowValueObject.getValue(  ).length(  ) > 0 )
                        {
                            mResultLowValueObject.setUnit( mResultUnitCode );
                            String              mResultLowValueInclusive = getSimpleData( mLabProcItemElement, "testResultRangeLowValueInclusive" );
                            // The inclusive text is passed through unchanged; an empty element
                            // leaves the flag unset.
                            if ( mResultLowValueInclusive.length(  ) > 0 )
                            {
                                mResultLowValueObject.setInclusive( mResultLowValueInclusive );
                            }
                        }
                        
                        HL7_Value           mResultHighValueObject = mLabProcItem.getResultHighValueObject(  );
                        getSimpleHL7Data( mResultHighValueObject, mLabProcItemElement, "testResultRangeHighValue" );
                        // The high bound mirrors the low bound handling with its own inclusive
                        // element.
                        if ( mResultHighValueObject.getValue(  ).length(  ) > 0 )
                        {
                            mResultHighValueObject.setUnit( mResultUnitCode );
                            String              mResultHighValueInclusive = getSimpleData( mLabProcItemElement, "testResultRangeHighValueInclusive" );
                            if ( mResultHighValueInclusive.length(  ) > 0 )
                            {
                                mResultHighValueObject.setInclusive( mResultHighValueInclusive );
                            }
                        }

                        // Text result
                        HL7_Value           mResultTextObject = mLabProcItem.getResultTextObject(  );
                        // The text result is stored without a unit, independent of the numeric
                        // forms.
                        getSimpleHL7Data( mResultTextObject, mLabProcItemElement, "testResultText" );

                        // Result normal low and high value
                        HL7_Value           mNormalLowValueObject = mLabProcItem.getNormalLowValueObject(  );
                        getSimpleHL7Data( mNormalLowValueObject, mLabProcItemElement, "testResultNormalLowValue" );
                        // Normal range bounds take the same shared unit, but have no inclusive
                        // flag.
                        if ( mNormalLowValueObject.getValue(  ).length(  ) > 0 )
                        {
                            mNormalLowValueObject.setUnit( mResultUnitCode );
                        }
                        HL7_Value           mNormalHighValueObject = mLabProcItem.getNormalHighValueObject(  );
                        getSimpleHL7Data( mNormalHighValueObject, mLabProcItemElement, "testResultNormalHighValue" );
                        if ( mNormalHighValueObject.getValue(  ).length(  ) > 0 )
                        {
                            mNormalHighValueObject.setUnit( mResultUnitCode );
                        }
                        
                        // Comments and information status
                        HL7_Value           mReporterCommentsObject = mLabProcItem.getReporterCommentsObject(  );
                        getSimpleHL7Data( mReporterCommentsObject, mLabProcItemElement, "reporterComment" );
    
                        HL7_Value           mMoreInfoStatusObject = mLabProcItem.getMoreInfoStatusObject(  );
                        // The more-information flag closes the entry, which is added even when its
                        // children were missing.
                        getSimpleHL7Data( mMoreInfoStatusObject, mLabProcItemElement, "isMoreInfoAvailable" );

                        // Add the item
                        mPatient.addItemRelevantLabProcedure( mLabProcItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report patient laboratory and procedure information" );
        }
    }

    
    /**
     * Reactions/ Events
     */
    private void parseLoadReactionEvent(  )
    {
        // Check each reaction/event item
        try
        {
            // Reaction events are added to the report item in document order, which also decides
            // which event getReactionID picks when two share a MedDRA code.
            NodeList            mReactionEventNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                  "/vaersICSR/reactionEventList/reactionEventItem" );
            if ( null != mReactionEventNodeList )
            {
                for ( int i = 0; i < mReactionEventNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mReactionEventItemNode = mReactionEventNodeList.item( i );
                    if ( ( mReactionEventItemNode != null ) && 
                            ( mReactionEventItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element             mReactionEventItemElement = (Element)mReactionEventItemNode;
                        
                        // Initialize and load the item
                        ICSR_ReactionEvent  mReactionEventItem = new ICSR_ReactionEvent(  );
                        // A fresh ID per reaction; drug reaction matrix entries refer to this ID,
                        // so it must exist before the drugs are loaded.
                        mReactionEventItem.setReactionID( (new IBF_UtilGUID(  )).getGUID(  ) );
                        System.out.println( "Reaction ID: " + mReactionEventItem.getReactionID(  ) );
                        
                        // Variables
                        HL7_Value           mMedDRACodeObject = mReactionEventItem.getMedDRACodeObject(  );
                        // The MedDRA code loaded here is the one getReactionID later compares,
                        // ignoring case, against each matrix entry's code.
                        getMedDRAHL7Data( mMedDRACodeObject, mReactionEventItemElement, "reactionMedDRACode" );

                        // Must include language code
                        HL7_Value           mReactionTextObject = mReactionEventItem.getReactionTextObject(  );
                        String              mReactionText = getSimpleData( mReactionEventItemElement, "asReportedPrimarySource" );
                        String              mReactionTextLanguage = getSimpleData( mReactionEventItemElement, "asReportedPrimarySourceLanguage" );
                        // Reported text and language are plain strings that are always set, so
                        // absent elements give empty strings and any null flavor is dropped.
                        mReactionTextObject.setValue( mReactionText );
                        mReactionTextObject.setLanguage( mReactionTextLanguage );
                        System.out.println( "asReportedPrimarySource: " + mReactionTextLanguage + ", " + mReactionText );

                        HL7_Value           mReactionTranslatedTextObject = mReactionEventItem.getReactionTranslatedTextObject(  );
                        // The translation is read as text with its null flavor, with no language
                        // set.
                        getSimpleHL7Data( mReactionTranslatedTextObject, mReactionEventItemElement, "asReportedPrimarySourceTranslation" );

                        // Variables
                        HL7_Value           mHighlightedTermCodeObject = mReactionEventItem.getHighlightedTermCodeObject(  );
                        // The highlighted-term code is copied as text; no mapping is applied.
                        getSimpleHL7Data( mHighlightedTermCodeObject, mReactionEventItemElement, "termHighlightedByReporter" );

                        // Variables - case seriousness criteria - death, disability, hospitalization, etc.
                        String              mCriteriaDeath = getSimpleData( mReactionEventItemElement, "criteriaResultsInDeath" );
                        HL7_Value           mCriteriaDeathObject = mReactionEventItem.getCriteriaDeathObject(  );
                        // Each seriousness criterion is two-valued: Y in any case sets true, and
                        // anything else, including N or a missing element, sets the NI null
                        // flavor. Example: criteriaResultsInDeath n gives NI, not false.
                        if ( mCriteriaDeath.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaDeathObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaResultsInDeath: true" );
                        }
                        else
                        {
                            mCriteriaDeathObject.setNullFlavor( "NI" );
                            System.out.println( "criteriaResultsInDeath: NI" );
                        }
                        String              mCriteriaLifeThreatening = getSimpleData( mReactionEventItemElement, "criteriaLifeThreatening" );
                        HL7_Value           mCriteriaLifeThreateningObject = mReactionEventItem.getCriteriaLifeThreateningObject(  );
                        if ( mCriteriaLifeThreatening.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaLifeThreateningObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaLifeThreatening: true" );
                        }
                        else
                        {
                            mCriteriaLifeThreateningObject.setNullFlavor( "NI" );
                            System.out.println( "criteriaLifeThreatening: NI" );
                        }
                        String              mCriteriaHospitalization = getSimpleData( mReactionEventItemElement, "criteriaCausedProlongedHospitalization" );
                        HL7_Value           mCriteriaHospitalizationObject = mReactionEventItem.getCriteriaHospitalizationObject(  );
                        // Same Y-or-NI rule as the other criteria; the classification read just
                        // below sets separate flags and does not change this value.
                        if ( mCriteriaHospitalization.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaHospitalizationObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaCausedProlongedHospitalization: true" );
                        }
                        else
                        {
                            mCriteriaHospitalizationObject.setNullFlavor( "NI" );
                            System.out.println( "criteriaCausedProlongedHospitalization: NI" );
                        }
                        String              mCriteriaVAERSHospitalizationClassification = getSimpleData( mReactionEventItemElement, "criteriaHospitalizationClassification" );
                        // Classification 1 and 2 each set one flag true; neither flag is ever set
                        // false or given a null flavor, so other values leave both untouched.
                        // Example: 2 sets only the hospitalization required flag.
                        if ( mCriteriaVAERSHospitalizationClassification.equalsIgnoreCase( REACTION_CRITERIA_HOSP_PROLONGATED ) )
                        {
                            HL7_Value           mCriteriaVAERSProlongedHospitalizationObject = mReactionEventItem.getCriteriaVAERSProlongedHospitalizationObject(  );
                            mCriteriaVAERSProlongedHospitalizationObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaResultedProlongedHospitalization: true" );
                        }
                        else if ( mCriteriaVAERSHospitalizationClassification.equalsIgnoreCase( REACTION_CRITERIA_HOSP_REQUIRED ) )
                        {
                            HL7_Value           mCriteriaVAERSHospitalizationRequiredObject = mReactionEventItem.getCriteriaVAERSHospitalizationRequiredObject(  );
                            mCriteriaVAERSHospitalizationRequiredObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaHospitalizationRequired: true" );
                        }
                        String              mCriteriaDisabling = getSimpleData( mReactionEventItemElement, "criteriaDisablingIncapacitating" );
                        HL7_Value           mCriteriaDisablingObject = mReactionEventItem.getCriteriaDisablingObject(  );
                        // Disability, birth defect, other medical condition, emergency room and
                        // physician visit all follow the same Y-or-NI rule.
                        if ( mCriteriaDisabling.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaDisablingObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaDisablingIncapacitating: true" );
                        }
                        else
                        {
                            mCriteriaDisablingObject.setNullFlavor( "NI" );
                            System.out.println( "criteriaDisablingIncapacitating: NI" );
                        }
                        String              mCriteriaBirthDefect = getSimpleData( mReactionEventItemElement, "criteriaCongenitalAnomalyBirthDefect" );
                        HL7_Value           mCriteriaBirthDefectObject = mReactionEventItem.getCriteriaBirthDefectObject(  );
                        if ( mCriteriaBirthDefect.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaBirthDefectObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaCongenitalAnomalyBirthDefect: true" );
                        }
                        else
                        {
                            mCriteriaBirthDefectObject.setNullFlavor( "NI" );
                            System.out.println( "criteriaCongenitalAnomalyBirthDefect: NI" );
                        }
                        String              mCriteriaImportantCondition = getSimpleData( mReactionEventItemElement, "criteriaOtherMedicalCondition" );
                        HL7_Value           mCriteriaImportantConditionObject = mReactionEventItem.getCriteriaImportantConditionObject(  );
                        if ( mCriteriaImportantCondition.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaImportantConditionObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaOtherMedicalCondition: true" );
                        }
                        else
                        {
                            mCriteriaImportantConditionObject.setNullFlavor( "NI" );
                            System.out.println( "criteriaOtherMedicalCondition: NI" );
                        }
                        String              mCriteriaVAERSEmergencyVisit = getSimpleData( mReactionEventItemElement, "criteriaEmergencyRoom" );
                        HL7_Value           mCriteriaVAERSEmergencyVisitObject = mReactionEventItem.getCriteriaVAERSEmergencyVisitObject(  );
                        if ( mCriteriaVAERSEmergencyVisit.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaVAERSEmergencyVisitObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaEmergencyRoom: true" );
                        }
                        else
                        {
                            mCriteriaVAERSEmergencyVisitObject.setNullFlavor( "NI" );
                            System.out.println( "criteriaEmergencyRoom: NI" );
                        }
                        String              mCriteriaVAERSDoctorVisit = getSimpleData( mReactionEventItemElement, "criteriaPhysicianVisit" );
                        HL7_Value           mCriteriaVAERSDoctorVisitObject = mReactionEventItem.getCriteriaVAERSDoctorVisitObject(  );
                        if ( mCriteriaVAERSDoctorVisit.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaVAERSDoctorVisitObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaPhysicianVisit: true" );
                        }
                        else
                        {
                            mCriteriaVAERSDoctorVisitObject.setNullFlavor( "NI" );
                            System.out.println( "criteriaPhysicianVisit: NI" );
                        }
                        String              mCriteriaNone = getSimpleData( mReactionEventItemElement, "criteriaOther" );
                        HL7_Value           mCriteriaNoneObject = mReactionEventItem.getCriteriaNoneObject(  );
                        // Unlike the other criteria, criteriaOther only ever sets true; a non-Y
                        // value leaves the object untouched, with no null flavor.
                        if ( mCriteriaNone.equalsIgnoreCase( STATUS_YES ) )
                        {
                            mCriteriaNoneObject.setValue( STATUS_TRUE );
                            System.out.println( "criteriaOther: true" );
                        }

                        HL7_Value           mTreatmentFacilityNameObject = mReactionEventItem.getTreatmentFacilityNameObject(  );
                        // Treatment facility name, country, city and state are single text values
                        // relative to the reaction item.
                        getSimpleHL7Data( mTreatmentFacilityNameObject, mReactionEventItemElement, "treatmentFacilityName" );
                        HL7_Value           mTreatmentFacilityCountryObject = mReactionEventItem.getTreatmentFacilityCountryObject(  );
                        getSimpleHL7Data( mTreatmentFacilityCountryObject, mReactionEventItemElement, "treatmentFacilityCountry" );
                        HL7_Value           mTreatmentFacilityCityObject = mReactionEventItem.getTreatmentFacilityCityObject(  );
                        getSimpleHL7Data( mTreatmentFacilityCityObject, mReactionEventItemElement, "treatmentFacilityCityName" );
                        HL7_Value           mTreatmentFacilityStateObject = mReactionEventItem.getTreatmentFacilityStateObject(  );
                        getSimpleHL7Data( mTreatmentFacilityStateObject, mReactionEventItemElement, "treatmentFacilityState" );
                        HL7_Value           mDaysHospitalCountObject = mReactionEventItem.getDaysHospitalCountObject(  );
                        // Days in hospital is read as plain text, not through the numeric helper.
                        getSimpleHL7Data( mDaysHospitalCountObject, mReactionEventItemElement, "numDaysHospital" );

                        HL7_Value           mStartDateObject = mReactionEventItem.getStartDateObject(  );
                        // Start and end dates are copied as text with their null flavors.
                        getSimpleHL7Data( mStartDateObject, mReactionEventItemElement, "reactionStartDate" );
                        HL7_Value           mEndDateObject = mReactionEventItem.getEndDateObject(  );
                        getSimpleHL7Data( mEndDateObject, mReactionEventItemElement, "reactionEndDate" );

                        HL7_Value           mDurationObject = mReactionEventItem.getDurationObject(  );
                        // Duration uses the numeric helper, taking its value and unit children.
                        getNumericHL7Data( mDurationObject, mReactionEventItemElement, "reactionDuration" );
                        HL7_Value           mOutcomeCodeObject = mReactionEventItem.getOutcomeCodeObject(  );
                        // Outcome code is copied as text with its null flavor, with no
                        // translation.
                        getSimpleHL7Data( mOutcomeCodeObject, mReactionEventItemElement, "outcome" );
                        
                        HL7_Value           mConfirmedByProfessionalObject = mReactionEventItem.getConfirmedByProfessionalObject(  );
                        getSimpleHL7Data( mConfirmedByProfessionalObject, mReactionEventItemElement, "medicalConfirmationByHealthProfessional" );
                        HL7_Value           mCountryOccurredObject = mReactionEventItem.getCountryOccurredObject(  );
                        // The country of occurrence is the last field before the event is
                        // appended.
                        getSimpleHL7Data( mCountryOccurredObject, mReactionEventItemElement, "countryOccured" );

                        // Add the item
                        icsrItem.addItemReactionEvent( mReactionEventItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report reaction/event information" );
        }
    }

    
    /**
     * (B4) Drug Information
     */
    private void parseLoadB4Drug(  )
    {
        // Check each previously identified drug item
        try
        {
            // Drugs are appended to the report item in document order, so getItemDrug(0) in the
            // facility step is the first drugsInfoItem.
            NodeList                mDrugNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                             "/vaersICSR/drugInfoList/drugsInfoItem" );
            if ( null != mDrugNodeList )
            {
                for ( int i = 0; i < mDrugNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                    mDrugItemNode = mDrugNodeList.item( i );
                    if ( ( mDrugItemNode != null ) && 
                            ( mDrugItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mDrugItemElement = (Element)mDrugItemNode;
                        
                        // Create the item and load the data
                        ICSR_Drug_CBER          mDrugItem = new ICSR_Drug_CBER(  );
                        // The ID is generated per drug and copied onto each of its reaction matrix
                        // entries.
                        mDrugItem.setDrugID( (new IBF_UtilGUID(  )).getGUID(  ) );
                        System.out.println( "Drug ID: " + mDrugItem.getDrugID(  ) );

                        // Variables
                        HL7_Value               mMedProdNameObject = mDrugItem.getMedProdNameObject(  );
                        // Product and generic names keep their null flavors.
                        getSimpleHL7Data( mMedProdNameObject, mDrugItemElement, "medProdName" );
                        HL7_Value               mGenericNameObject = mDrugItem.getGenericNameObject(  );
                        getSimpleHL7Data( mGenericNameObject, mDrugItemElement, "genericName" );

                        HL7_Value               mDrugRoleObject = mDrugItem.getDrugRoleObject(  );
                        // Role and other role are separate text values; nothing here checks their
                        // combination.
                        getSimpleHL7Data( mDrugRoleObject, mDrugItemElement, "drugRole" );
                        HL7_Value               mOtherDrugRoleObject = mDrugItem.getOtherDrugRoleObject(  );
                        getSimpleHL7Data( mOtherDrugRoleObject, mDrugItemElement, "OtherDrugRole" );

                        HL7_Value               mDrugIDTypeObject = mDrugItem.getDrugIDTypeObject(  );
                        // The drugID element goes into the ID type object as text with its null
                        // flavor.
                        getSimpleHL7Data( mDrugIDTypeObject, mDrugItemElement, "drugID" );

                        String                  mMPID = getSimpleData( mDrugItemElement, "mpid" );
                        String                  mMPIDVersion = getSimpleData( mDrugItemElement, "mpidVersionDateNum" );
                        HL7_Value               mMPIDObject = mDrugItem.getMPIDObject(  );
                        // MPID and PhPID are always set from plain strings, empty when absent, as
                        // in the past drug history loader.
                        mMPIDObject.setValue( mMPID );
                        mMPIDObject.setVersion( mMPIDVersion );
                        System.out.println( "MPID: " + mMPID + ", " + mMPIDVersion );
                        
                        String                  mPhPID = getSimpleData( mDrugItemElement, "phpid" );
                        String                  mPhPIDVersion = getSimpleData( mDrugItemElement, "phpidVersionDateNum" );
                        HL7_Value               mPhPIDObject = mDrugItem.getPhPIDObject(  );
                        mPhPIDObject.setValue( mPhPID );
                        mPhPIDObject.setVersion( mPhPIDVersion );
                        System.out.println( "PhPID: " + mPhPID + ", " + mPhPIDVersion );
    
                        // Load other single values
                        // countryObtained
                        HL7_Value               mCountryObtainedObject = mDrugItem.getCountryObtainedObject(  );
                        // Country obtained and the blinded flag are plain text values with their
                        // null flavors.
                        getSimpleHL7Data( mCountryObtainedObject, mDrugItemElement, "countryObtained" );
                        HL7_Value               mIsProdBlindedObject = mDrugItem.getIsProdBlindedObject(  );
                        getSimpleHL7Data( mIsProdBlindedObject, mDrugItemElement, "isProdBlinded" );

                        // License/authorization
                        HL7_Value               mAuthAppNumObject = mDrugItem.getAuthAppNumObject(  );
                        // Authorization number, its country and the license holder name are read
                        // independently.
                        getSimpleHL7Data( mAuthAppNumObject, mDrugItemElement, "authAppNum" );
                        HL7_Value               mAuthCountryAppObject = mDrugItem.getAuthCountryAppObject(  );
                        getSimpleHL7Data( mAuthCountryAppObject, mDrugItemElement, "authCountryApp" );
                        HL7_Value               mNameLicenseHolderObject = mDrugItem.getNameLicenseHolderObject(  );
                        getSimpleHL7Data( mNameLicenseHolderObject, mDrugItemElement, "nameLicenseHolder" );

                        HL7_Value               mCumDoseToReactionNumObject = mDrugItem.getCumDoseToReactionNumObject(  );
                        // Cumulative dose and gestation period come from value and unit children
                        // through the numeric helper.
                        getNumericHL7Data( mCumDoseToReactionNumObject, mDrugItemElement, "cumulativeDoseToReactionNum" );
                        HL7_Value               mGestationPeriodObject = mDrugItem.getGestationPeriodObject(  );
                        getNumericHL7Data( mGestationPeriodObject, mDrugItemElement, "gestationPeriod" );
                    
                        // Action taken
                        HL7_Value               mActionTakenObject = mDrugItem.getActionTakenObject(  );
                        // Action taken is copied as text with its null flavor.
                        getSimpleHL7Data( mActionTakenObject, mDrugItemElement, "actionTaken" );

                        // Additional information
                        HL7_Value               mAdditionalInfoObject = mDrugItem.getAdditionalInfoObject(  );
                        // The additional information text is nested one level deeper, under
                        // additionalInformation.
                        getSimpleHL7Data( mAdditionalInfoObject, mDrugItemElement, "additionalInformation/additionalInformationText" );

                        // Parse and load collections
                        parseLoadDrugSubstanceStrength( mDrugItemElement, mDrugItem );
                        // Collections are loaded after the single fields; the dosage loader may
                        // also set this drug's dose number in series.
                        parseLoadDrugDosage( mDrugItemElement, mDrugItem );
                        parseLoadDrugIndicationForUse( mDrugItemElement, mDrugItem );
                        parseLoadDrugReactionMatrix( mDrugItemElement, mDrugItem );
                        parseLoadDrugCodedInfo( mDrugItemElement, mDrugItem );
                        // Device information is attached only to this drug; each item under
                        // deviceInformation becomes its own device entry.
                        parseLoadDeviceInfo( mDrugItemElement, mDrugItem);
                        
                        // Only a single combination value is handled
                        HL7_Value               mCombinationProductTypeObject = mDrugItem.getCombinationProductTypeObject(  );
                        getSimpleHL7Data( mCombinationProductTypeObject, mDrugItemElement, "additionalInformation/combinationProductType" );
                        System.out.println( "combinationProductType: " + mCombinationProductTypeObject.getValue(  ) );
                        
                        // Only a single compound value is handled
                        HL7_Value               mCompoundProductTypeObject = mDrugItem.getCompoundProductTypeObject(  );
                        getSimpleHL7Data( mCompoundProductTypeObject, mDrugItemElement, "additionalInformation/compoundProductType" );
                        System.out.println( "compoundProductTypes.item: " + mCompoundProductTypeObject.getValue(  ) );
                        
                        // Add the item to the collection
                        icsrItem.addItemDrug( mDrugItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report drug information" );
        }
    }
    
    
    /**
     * Util method to extract the drug substance/ strength data XML data nodes 
     * and parse and load the data into the parent collection.
     * 
     * @param aDrugItemElement the element containing the drug items being parsed and loaded.
     * @param aDrugItem the drug item instance being loaded.
     */
    private void parseLoadDrugSubstanceStrength( Element aDrugItemElement,
                                                 ICSR_Drug aDrugItem )
    {
        // process the appropriate drug substance/strength element
        try
        {
            // Relative path, so only substances nested in this drug element are found.
            NodeList                mSubstanceNodeList = XPathAPI.selectNodeList( aDrugItemElement, "substanceIDList/substanceIDItem" );
            if ( mSubstanceNodeList != null )
            {
                for ( int i = 0; i < mSubstanceNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                    mSubstanceItemNode = mSubstanceNodeList.item( i );
                    if ( ( mSubstanceItemNode != null ) && 
                            ( mSubstanceItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mSubstanceItemElement = (Element)mSubstanceItemNode;
                        
                        // Load the item
                        ICSR_DrugSubstanceStrength  mSubstanceItem = new ICSR_DrugSubstanceStrength(  );
                        HL7_Value                   mSubstanceNameObject = mSubstanceItem.getSubstanceNameObject(  );
                        // The substance name keeps its null flavor.
                        getSimpleHL7Data( mSubstanceNameObject, mSubstanceItemElement, "subName" );

                        String                      mTermID = getSimpleData( mSubstanceItemElement, "subTermID" );
                        // The term ID and its version are plain strings that are always set, empty
                        // when absent.
                        String                      mTermIDVersion = getSimpleData( mSubstanceItemElement, "subTermIDVersionNum" );
                        HL7_Value                   mTermIDObject = mSubstanceItem.getTermIDObject(  );
                        mTermIDObject.setValue( mTermID );
                        mTermIDObject.setVersion( mTermIDVersion );
                        System.out.println( "MPID: " + mTermID + ", " + mTermIDVersion );

                        HL7_Value                   mStrengthObject = mSubstanceItem.getStrengthObject(  );
                        // Strength uses the numeric helper's value and unit children.
                        getNumericHL7Data( mStrengthObject, mSubstanceItemElement, "subStrength" );
                        
                        // Add the item
                        aDrugItem.addItemDrugSubstanceStrength( mSubstanceItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report drug substance/strength information" );
        }
    }

    
    /**
     * Utility method to extract the drug dosage data and load the data into the
     * drug item.
     * 
     * @param aDrugItemElement the element containing the drug items being parsed and loaded.
     * @param aDrugItem the drug item instance being loaded.
     */
    private void parseLoadDrugDosage( Element aDrugItemElement,
                                      ICSR_Drug aDrugItem )
    {
        // process the appropriate drug dosage element
        try
        {
            // Relative to this drug; each dosageInfoItem becomes one dosage in document order, and
            // getItemDrugDosage(0) in the facility step is the first of these.
            NodeList                 mDosageNodeList = XPathAPI.selectNodeList( aDrugItemElement, "dosageInfoList/dosageInfoItem" );
            if ( mDosageNodeList != null )
            {
                for ( int i = 0; i < mDosageNodeList.getLength(  ); i++ )
                {
                    // Extract and load the item
                    Node                    mDosageItemNode = mDosageNodeList.item( i );
                    if ( ( mDosageItemNode != null ) && 
                            ( mDosageItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mDosageItemElement = (Element)mDosageItemNode;
                        
                        // Extract
                        ICSR_DrugDosage         mDosageItem = new ICSR_DrugDosage(  );
                        HL7_Value               mDoseNumObject = mDosageItem.getDoseNumObject(  );
                        // Dose, interval and duration use the numeric helper; dates and batch or
                        // lot number are plain text.
                        getNumericHL7Data( mDoseNumObject, mDosageItemElement, "doseNum" );
                        HL7_Value               mIntervalUnitNumObject = mDosageItem.getIntervalUnitNumObject(  );
                        getNumericHL7Data( mIntervalUnitNumObject, mDosageItemElement, "intervalNumUnits" );
                        HL7_Value               mStartDateTimeObject = mDosageItem.getStartDateTimeObject(  );
                        getSimpleHL7Data( mStartDateTimeObject, mDosageItemElement, "adminStartDate" );
                        HL7_Value               mEndDateTimeObject = mDosageItem.getEndDateTimeObject(  );
                        getSimpleHL7Data( mEndDateTimeObject, mDosageItemElement, "adminEndDate" );
                        HL7_Value               mDurationObject = mDosageItem.getDurationObject(  );
                        getNumericHL7Data( mDurationObject, mDosageItemElement, "adminDuration" );
                        HL7_Value               mBatchNumObject = mDosageItem.getBatchNumObject(  );
                        getSimpleHL7Data( mBatchNumObject, mDosageItemElement, "batchLotNum" );
                        
                        // Load the numeric information onto the drug
                        HL7_Value               mDoseNumInSeriesObject = mDosageItem.getDoseNumInSeriesObject(  );
                        // Read into the dosage, then copied up to the drug below.
                        getSimpleHL7Data( mDoseNumInSeriesObject, mDosageItemElement, "doseNumInSeries" );
                        // The first non-empty value wins for the drug, and later dosages do not
                        // overwrite it. Example: dosage values empty, 2 and 3 leave the drug with
                        // 2.
                        if ( mDoseNumInSeriesObject.getValue(  ).length(  ) > 0 )
                        {
                            // Only set if not previously set
                            if ( aDrugItem.getDoseNumInSeries(  ).length(  ) == 0 )
                            {
                                aDrugItem.setDoseNumInSeries( mDoseNumInSeriesObject.getValue(  ) );
                            }
                        }
                        
                        // Extract dosage text
                        HL7_Value               mDoseTextObject = mDosageItem.getDoseTextObject(  );
                        // Dosage text is copied with its null flavor.
                        getSimpleHL7Data( mDoseTextObject, mDosageItemElement, "dosageText" );

                        // pharmDoseTerm      
                        String                  mFormTerm = getSimpleData( mDosageItemElement, "pharmDoseTerm" );
                        // Four plain strings plus one HL7 text value decide the pharmaceutical
                        // form below.
                        String                  mFormTermID = getSimpleData( mDosageItemElement, "pharmDoseTermID" );
                        String                  mFormTermIDCodeSystem = getSimpleData( mDosageItemElement, "pharmDoseOtherTermIDCodeSystem" );
                        String                  mFormTermIDVers = getSimpleData( mDosageItemElement, "pharmDoseOtherTermIDVersionNum" );
                        HL7_Value               mFormTermText = new HL7_Value(  );
                        getSimpleHL7Data( mFormTermText, mDosageItemElement, "pharmDoseTermText" );
                        HL7_Value               mPharmaFormObject = mDosageItem.getPharmaFormObject(  );
                        // Precedence: a term wins, otherwise an ID with a version, otherwise just
                        // the text value with its null flavor. Example: no term, ID 123 and
                        // version 1 give value 123 with that code system and version; an ID
                        // without a version falls through to the text branch.
                        if ( mFormTerm.length(  ) > 0 )
                        {
                            mPharmaFormObject.setValue( mFormTerm );
                            mPharmaFormObject.setText( mFormTermText.getValue(  ) );
                            System.out.println( "pharmDoseTerm: " + mFormTerm + ", " + mFormTermText.getValue(  ) );
                        }
                        else if ( ( mFormTermID.length(  ) > 0 ) && ( mFormTermIDVers.length(  ) > 0 ) )
                        {
                            // The code system is copied even when empty; only ID and version are
                            // required for this branch.
                            mPharmaFormObject.setValue( mFormTermID );
                            mPharmaFormObject.setCodeSystem( mFormTermIDCodeSystem );
                            mPharmaFormObject.setVersion( mFormTermIDVers );
                            mPharmaFormObject.setText( mFormTermText.getValue(  ) );
                            System.out.println( "pharmDoseTerm: " + mFormTermID + ", " + mFormTermIDCodeSystem + ", " + mFormTermIDVers + ", " + mFormTermText.getValue(  ) );
                        }
                        else if ( mFormTermText.hasValueOrNullFlavor(  ) )
                        {
                            // Last resort: with no term and no complete ID only the null flavor
                            // and any text are carried; with neither, the form stays unset.
                            mPharmaFormObject.setNullFlavor( mFormTermText.getNullFlavor(  ) );
                            mPharmaFormObject.setText( mFormTermText.getValue(  ) );
                            System.out.println( "pharmDoseTerm: " + mFormTermText.getValue(  ) + mFormTermText.getNullFlavor(  ) );
                        }

                        // routeAdminTerm      
                        String                  mRouteTerm = getSimpleData( mDosageItemElement, "routeAdminTerm" );
                        String                  mRouteTermID = getSimpleData( mDosageItemElement, "routeAdminTermID" );
                        String                  mRouteTermCodeSystem = getSimpleData( mDosageItemElement, "routeAdminTermIDCodeSystem" );
                        String                  mRouteTermIDVers = getSimpleData( mDosageItemElement, "routeAdminTermIDVersionNum" );
                        HL7_Value               mRouteTermText = new HL7_Value(  );
                        getSimpleHL7Data( mRouteTermText, mDosageItemElement, "routeAdminTermText" );
                        HL7_Value               mAdminRouteObject = mDosageItem.getAdminRouteObject(  );
                        // The route follows the same three-step precedence as the pharmaceutical
                        // form.
                        if ( mRouteTerm.length(  ) > 0 )
                        {
                            mAdminRouteObject.setValue( mRouteTerm );
                            mAdminRouteObject.setText( mRouteTermText.getValue(  ) );
                            System.out.println( "routeAdminTerm: " + mRouteTerm + ", " + mRouteTermText.getValue(  ) );
                        }
                        else if ( ( mRouteTermID.length(  ) > 0 ) && ( mRouteTermIDVers.length(  ) > 0 ) )
                        {
                            mAdminRouteObject.setValue( mRouteTermID );
                            mAdminRouteObject.setCodeSystem( mRouteTermCodeSystem );
                            mAdminRouteObject.setVersion( mRouteTermIDVers );
                            mAdminRouteObject.setText( mRouteTermText.getValue(  ) );
                            System.out.println( "routeAdminTerm: " + mRouteTermID + ", " + mRouteTermCodeSystem + ", " + mRouteTermIDVers + ", " + mRouteTermText.getValue(  ) );
                        }
                        else if ( mRouteTermText.hasValueOrNullFlavor(  ) )
                        {
                            mAdminRouteObject.setNullFlavor( mRouteTermText.getNullFlavor(  ) );
                            mAdminRouteObject.setText( mRouteTermText.getValue(  ) );
                            System.out.println( "routeAdminTerm: " + mRouteTermText.getValue(  ) + mRouteTermText.getNullFlavor(  ) );
                        }

                        // parentRouteAdminTerm
                        String                  mParentRouteTerm = getSimpleData( mDosageItemElement, "parentRouteAdminTerm" );
                        String                  mParentRouteTermID = getSimpleData( mDosageItemElement, "parentRouteAdminTermID" );
                        String                  mParentRouteTermIDVers = getSimpleData( mDosageItemElement, "parentRouteAdminTermIDVersionNum" );
                        String                  mParentRouteTermIDCodeSystem = getSimpleData( mDosageItemElement, "parentRouteAdminTermIDCodeSystem" );
                        HL7_Value               mParentRouteTermText = new HL7_Value(  );
                        getSimpleHL7Data( mParentRouteTermText, mDosageItemElement, "parentRouteAdminTermText" );
                        HL7_Value               mParentAdminRouteObject = mDosageItem.getParentAdminRouteObject(  );
                        // The parent route follows the same precedence again, using its own
                        // elements.
                        if ( mParentRouteTerm.length(  ) > 0 )
                        {
                            mParentAdminRouteObject.setValue( mParentRouteTerm );
                            mParentAdminRouteObject.setText( mParentRouteTermText.getValue(  ) );
                            System.out.println( "parentRouteAdminTerm: " + mParentRouteTerm + ", " + mParentRouteTermText.getValue(  ) );
                        }
                        else if ( ( mParentRouteTermID.length(  ) > 0 ) && ( mParentRouteTermIDVers.length(  ) > 0 ) )
                        {
                            mParentAdminRouteObject.setValue( mParentRouteTermID );
                            mParentAdminRouteObject.setCodeSystem( mParentRouteTermIDCodeSystem );
                            mParentAdminRouteObject.setVersion( mParentRouteTermIDVers );
                            mParentAdminRouteObject.setText( mParentRouteTermText.getValue(  ) );
                            System.out.println( "parentRouteAdminTerm: " + mParentRouteTermID + ", " + mParentRouteTermIDCodeSystem + ", " + mParentRouteTermIDVers + ", " + mParentRouteTermText.getValue(  ) );
                        }
                        else if ( mParentRouteTermText.hasValueOrNullFlavor(  ) )
                        {
                            mParentAdminRouteObject.setNullFlavor( mParentRouteTermText.getNullFlavor(  ) );
                            mParentAdminRouteObject.setText( mParentRouteTermText.getValue(  ) );
                            System.out.println( "routeAdminTerm: " + mParentRouteTermText.getValue(  ) + mParentRouteTermText.getNullFlavor(  ) );
                        }
                        
                        // Vaccine approach site
                        HL7_Value               mVaccineApproachSiteObject = mDosageItem.getVaccineApproachSiteObject(  );
                        // The vaccine approach site is a single text value on the dosage.
                        getSimpleHL7Data( mVaccineApproachSiteObject, mDosageItemElement, "vaccineApproachSite" );

                        // Add the item
                        aDrugItem.addItemDrugDosage( mDosageItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report drug dosage information" );
        }
    }

    
    /**
     * Utility method to extract the drug indication for use data and load the
     * data into the drug item.
     * 
     * @param aDrugItemElement the element containing the drug items being parsed and loaded.
     * @param aDrugItem the drug item instance being loaded.
     */
    private void parseLoadDrugIndicationForUse( Element aDrugItemElement,
                                                ICSR_Drug aDrugItem )
    {
        // process the appropriate drug indication for use element
        try
        {
            // Relative to this drug; each indicationUseItem becomes one indication in document
            // order.
            NodeList                mIndicationForUseNodeList = XPathAPI.selectNodeList( aDrugItemElement, "indicationUseList/indicationUseItem" );
            if ( mIndicationForUseNodeList != null )
            {
                for ( int i = 0; i < mIndicationForUseNodeList.getLength(  ); i++ )
                {
                    // Extract and load
                    Node                     mIndicationForUseItemNode = mIndicationForUseNodeList.item( i );
                    if ( ( mIndicationForUseItemNode != null ) && 
                            ( mIndicationForUseItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        // Extract and load the item
                        Element                 mIndicationForUseItemElement = (Element)mIndicationForUseItemNode;
                        ICSR_DrugIndicationForUse   mIndicationForUseItem = new ICSR_DrugIndicationForUse(  );
                        HL7_Value                   mIndicationForUseObject = mIndicationForUseItem.getIndicationForUseObject(  );
                        // Free text as reported and the MedDRA term are both read, and either may
                        // be missing without dropping the item.
                        getSimpleHL7Data( mIndicationForUseObject, mIndicationForUseItemElement, "indicationUsePrimarySource" );
                        HL7_Value                   mMedDRACodeObject = mIndicationForUseItem.getMedDRACodeObject(  );
                        getMedDRAHL7Data( mMedDRACodeObject, mIndicationForUseItemElement, "indicationMedDRATerm" );
                        
                        // Add the item
                        aDrugItem.addItemDrugIndicationForUse( mIndicationForUseItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report drug indications for use information" );
        }
    }

    
    /**
     * Utility method to extract the drug reaction matrix data and load the
     * data into the drug item.
     * 
     * @param aDrugItemElement the element containing the drug items being parsed and loaded.
     * @param aDrugItem the drug item instance being loaded.
     */
    private void parseLoadDrugReactionMatrix( Element aDrugItemElement,
                                              ICSR_Drug aDrugItem )
    {
        // process the appropriate drug reaction matrix element
        try
        {
            // Relative to the drug; each drugReactionMatrixItem links this drug to one reaction.
            NodeList            mReactionMatrixNodeList = XPathAPI.selectNodeList( aDrugItemElement, "drugReactionMatrixList/drugReactionMatrixItem" );
            if ( mReactionMatrixNodeList != null )
            {
                for ( int i = 0; i < mReactionMatrixNodeList.getLength(  ); i++ )
                {
                    // Extract and load
                    Node                     mReactionMatrixItemNode = mReactionMatrixNodeList.item( i );
                    if ( ( mReactionMatrixItemNode != null ) && 
                            ( mReactionMatrixItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        // Extract and load the item
                        Element                 mReactionMatrixItemElement = (Element)mReactionMatrixItemNode;
                        ICSR_DrugReactionMatrix     mReactionMatrixItem = new ICSR_DrugReactionMatrix(  );
                        
                        // Determine the reaction ID previously recorded
                        String                      mReactionMedDRACode = getSimpleData( mReactionMatrixItemElement, "drugReactionMedDRACode/reactionMedDRACode/code" );
                        // The code is read from a nested path and mapped to the reaction ID
                        // assigned in parseLoadReactionEvent; an unknown or missing code gives an
                        // empty reaction ID, and the entry is still added.
                        String                      mReactionID = getReactionID( mReactionMedDRACode );
                        mReactionMatrixItem.setReactionID( mReactionID );
                        System.out.println( "reactionMedDRACode: " + mReactionMedDRACode );
                        
                        // Set the drug ID and associated data
                        mReactionMatrixItem.setDrugID( aDrugItem.getDrugID(  ) );
                        System.out.println( "DrugID: " + aDrugItem.getDrugID(  ) );
                        System.out.println( "reactionID: " + mReactionID );

                        // Other values
                        HL7_Value                   mIntervalStartTimeObject = mReactionMatrixItem.getIntervalStartTimeObject(  );
                        // Interval start and end use their value and unit children.
                        getNumericHL7Data( mIntervalStartTimeObject, mReactionMatrixItemElement, "intervalStartTime" );
                        HL7_Value                   mIntervalEndTimeObject = mReactionMatrixItem.getIntervalEndTimeObject(  );
                        getNumericHL7Data( mIntervalEndTimeObject, mReactionMatrixItemElement, "intervalEndTime" );
                        HL7_Value                   mReactionRecurrenceObject = mReactionMatrixItem.getReactionRecurrenceObject(  );
                        // Recurrence is plain text; assessments are loaded next, and the finished
                        // entry goes to the report item, not to the drug, with the drug ID as the
                        // link.
                        getSimpleHL7Data( mReactionRecurrenceObject, mReactionMatrixItemElement, "reactionRecurrance" );
                        
                        // Parse and load the drug reaction assessment information on this element
                        parseLoadDrugReactionAssessment( mReactionMatrixItemElement, mReactionMatrixItem );

                        // Finally, add the item
                        icsrItem.addItemDrugReactionMatrix( mReactionMatrixItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report drug reaction matrix information" );
        }
    }

    
    /**
     * Method to get the reaction ID identified for a specific reaction code.
     * 
     * @param aMedDRACode String containing the current MedDRA code being converted
     *                      to the appropriate reaction ID for loading.
     * @return the associated reaction ID with this MedDRA item; empty string if not found.
     */
    private String getReactionID( String aMedDRACode )
    {
        // An empty result is returned for an empty code and when no reaction matches.
        String                  mResult = "";

        // Check for valid MedDRA code
        if ( aMedDRACode.length(  ) > 0 )
        {
            // Linear scan in reaction load order; the first event whose MedDRA code equals the
            // given code, ignoring case, supplies the ID. Example: events with codes 111 and 222
            // and IDs g1 and g2; code 222 returns g2, and code 333 returns empty.
            for ( int i = 0; i < icsrItem.getItemReactionEventCount(  ); i++ )
            {
                ICSR_ReactionEvent      mReactionEvent = icsrItem.getItemReactionEvent( i );
                if ( mReactionEvent.getMedDRACode(  ).equalsIgnoreCase( aMedDRACode ) )
                {
                    mResult = mReactionEvent.getReactionID(  );
                    return mResult;
                }
            }
        }
        return mResult;
    }
    
    
    /**
     * Utility method to extract the drug reaction assessment data and load the
     * data into the drug reaction matrix item.
     * 
     * @param aReactionMatrixItemElement the reaction matrix item element 
     *                        containing the drug reaction assessments being 
     *                        parsed and loaded. 
     * @param aReactionMatrixItem the reaction matrix item instance being loaded.
     */
    private void parseLoadDrugReactionAssessment( Element aReactionMatrixItemElement,
                                                  ICSR_DrugReactionMatrix aReactionMatrixItem )
    {
        // process the appropriate drug reaction matrix assessment element
        try
        {
            // Relative to the matrix item; each assessmentItem becomes one assessment on that
            // entry.
            NodeList            mReactionMatrixAssessmentNodeList = XPathAPI.selectNodeList( aReactionMatrixItemElement, "assessmentList/assessmentItem" );
            if ( mReactionMatrixAssessmentNodeList != null )
            {
                for ( int i = 0; i < mReactionMatrixAssessmentNodeList.getLength(  ); i++ )
                {
                    // Extract and load
                    Node                     mReactionMatrixAssessmentItemNode = mReactionMatrixAssessmentNodeList.item( i );
                    if ( ( mReactionMatrixAssessmentItemNode != null ) && 
                            ( mReactionMatrixAssessmentItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        // Extract and load the item
                        Element                     mReactionMatrixAssessmentItemElement = (Element)mReactionMatrixAssessmentItemNode;
                        ICSR_DrugReactionMatrixAssessment   mReactionMatrixAssessmentItem = new ICSR_DrugReactionMatrixAssessment(  );
                        HL7_Value                   mAssessmentSourceObject = mReactionMatrixAssessmentItem.getAssessmentSourceObject(  );
                        // Source, method and result are each read with their null flavors; missing
                        // ones stay at the new assessment's defaults.
                        getSimpleHL7Data( mAssessmentSourceObject, mReactionMatrixAssessmentItemElement, "source" );
                        HL7_Value                   mAssessmentMethodObject = mReactionMatrixAssessmentItem.getAssessmentMethodObject(  );
                        getSimpleHL7Data( mAssessmentMethodObject, mReactionMatrixAssessmentItemElement, "method" );
                        HL7_Value                   mAssessmentResultObject = mReactionMatrixAssessmentItem.getAssessmentResultObject(  );
                        getSimpleHL7Data( mAssessmentResultObject, mReactionMatrixAssessmentItemElement, "result" );

                        // Add the item
                        aReactionMatrixItem.addItemDrugReactionMatrixAssessment( mReactionMatrixAssessmentItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report drug reaction matrix assessment information" );
        }
    }

	
    /**
     * Utility method to extract the device information data and load the
     * data into the drug item.
     * 
     * @param aDrugItemElement the element containing the device items being parsed and loaded.
     * @param aDrugItem the drug item instance being loaded.
     */
    private void parseLoadDeviceInfo(Element aDrugItemElement, ICSR_Drug_CBER aDrugItem) {
        try {
        	
            // Relative to the drug element, so only device items under this drug are found.
            NodeList                        mDeviceInfoForUseNodeList = XPathAPI.selectNodeList( aDrugItemElement, "deviceInformation/item");
            if ( mDeviceInfoForUseNodeList != null )
            {
                for ( int i = 0; i < mDeviceInfoForUseNodeList.getLength(  ); i++ )
                {
                	
                	// Extract and load
                    Node                    mDeviceInfoItemNode = mDeviceInfoForUseNodeList.item( i );
                    if ( ( mDeviceInfoItemNode != null ) &&
                            ( mDeviceInfoItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                    	// Extract and load the item
                        Element               mDeviceInfoElement = (Element)mDeviceInfoItemNode;
                        ICSR_DrugDeviceInfo_CBER mDrugDeviceInformationItem = new ICSR_DrugDeviceInfo_CBER();
                        
                        HL7_Value                   mMalfundtionObject = mDrugDeviceInformationItem.getMalFunctionObject();
                        // Single-valued device fields are read relative to the device item, each
                        // with its null flavor.
                        getSimpleHL7Data( mMalfundtionObject, mDeviceInfoElement, "Malfunction" );
                        
                        HL7_Value                   mDeviceBrandNameObject = mDrugDeviceInformationItem.getDeviceBrandNameObject();
                        getSimpleHL7Data( mDeviceBrandNameObject, mDeviceInfoElement, "DeviceBrandName" );
                        
                        HL7_Value                   mDeviceProductCode = mDrugDeviceInformationItem.getDeviceProductCodeObject();
                        getSimpleHL7Data( mDeviceProductCode, mDeviceInfoElement, "DeviceProductCode" );
                        
                        HL7_Value                   mDeviceCommonDevNameObject = mDrugDeviceInformationItem.getCommonDeviceNameObject();
                        getSimpleHL7Data( mDeviceCommonDevNameObject, mDeviceInfoElement, "CommonDeviceName" );
                        
                        HL7_Value                   mManufacturerName = mDrugDeviceInformationItem.getManufacturerNameObject();
                        getSimpleHL7Data( mManufacturerName, mDeviceInfoElement, "ManufacturerName" );
                        
                        HL7_Value                   mManufacturerAddressline1 = mDrugDeviceInformationItem.getManufacturerAddressLine1Object();
                        getSimpleHL7Data( mManufacturerAddressline1, mDeviceInfoElement, "ManufacturerAddress" );
                        
                        HL7_Value                   mManufacturerCity = mDrugDeviceInformationItem.getManufacturerCityObject();
                        getSimpleHL7Data( mManufacturerCity, mDeviceInfoElement, "ManufacturerCity" );
                        
                        HL7_Value                   mManufacturerState = mDrugDeviceInformationItem.getManufacturerStateObject();
                        getSimpleHL7Data( mManufacturerState, mDeviceInfoElement, "ManufacturerState" );
                        
                        HL7_Value                   mManufacturerCountry = mDrugDeviceInformationItem.getManufacturerCountryObject();
                        getSimpleHL7Data( mManufacturerCountry, mDeviceInfoElement, "ManufacturerCountry" );

                        HL7_Value                   deviceUsage = mDrugDeviceInformationItem.getDeviceUsageObject();
                        // Usage, lot number and operator are plain text values with their null
                        // flavors.
                        getSimpleHL7Data( deviceUsage, mDeviceInfoElement, "DeviceUsage" );
                        
                        HL7_Value                   deviceLotNumber = mDrugDeviceInformationItem.getDeviceLotNumberObject();
                        getSimpleHL7Data( deviceLotNumber, mDeviceInfoElement, "DeviceLotNumber" );
                        
                        HL7_Value                   deviceOperator = mDrugDeviceInformationItem.getDeviceOperatorObject();
                        getSimpleHL7Data( deviceOperator, mDeviceInfoElement, "DeviceOperator" );

                        // Process multiple coded drug remedial action items
                        ArrayList                   mDrugRemedialActions = getListData( mDeviceInfoElement, "RemedialAction/item" );
                        // Remedial action codes come from getListData relative to the device item,
                        // in document order and already without empty texts.
                        for ( int j = 0; j < mDrugRemedialActions.size(  ); j++ )
                        {
                            String                  mCodedRemediItem = (String)mDrugRemedialActions.get( j );
                            if ( mCodedRemediItem.length(  ) > 0 )
                            {
                                HL7_Value               mRemediValueObject = new HL7_Value( mCodedRemediItem );
                                mDrugDeviceInformationItem.addItemDrugRemedialAction( mRemediValueObject );
                                System.out.println( "RemedialAction.item: " + mCodedRemediItem );
                            }
                        }
                        
                        // Process multiple device problem code items
                        ArrayList                   mDrugDeviceProblems = getListData( mDeviceInfoElement, "FDADeviceProblemCodeHierarchy/item" );
                        // Device problem codes are handled the same way as remedial actions, each
                        // becoming one value without a null flavor.
                        for ( int k = 0; k < mDrugDeviceProblems.size(  ); k++ )
                        {
                            String                  mDeviceProblemItem = (String)mDrugDeviceProblems.get( k );
                            if ( mDeviceProblemItem.length(  ) > 0 )
                            {
                                HL7_Value               mDeviceProblemValueObject = new HL7_Value( mDeviceProblemItem);
                                mDrugDeviceInformationItem.addItemDrugDeviceProblem( mDeviceProblemValueObject );
                                System.out.println( "FDADeviceProblemCodeHierarchy.item: " + mDeviceProblemItem );
                            }
                        }
                        
                        // Process multiple follow-up type items
                        ArrayList                   mFollowUpTypes = getListData( mDeviceInfoElement, "FollowUpType/item" );
                        // Follow-up types are collected the same way, and duplicates are each
                        // added.
                        for ( int k = 0; k < mFollowUpTypes.size(  ); k++ )
                        {
                            String                  mFollowUpTypeItem = (String)mFollowUpTypes.get( k );
                            if ( mFollowUpTypeItem.length(  ) > 0 )
                            {
                                HL7_Value               mFollowUpTypeValueObject = new HL7_Value( mFollowUpTypeItem);
                                mDrugDeviceInformationItem.addItemDrugFollowUpType( mFollowUpTypeValueObject );
                                System.out.println( "FollowUpTypes.item: " + mFollowUpTypeItem );
                            }
                        }
                    
                    	// Add the item
                        aDrugItem.addItemDrugDeviceInformation( mDrugDeviceInformationItem);
                        
                    }

                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report drug indications for use information" );
        }
		
	}


	/**
     * Util method to extract the coded drug information.  This extracts and parses
     * multiple coded drug information items.
     * 
     * @param aDrugItemElement the element containing the information to be parsed.
     * @param aDrugItem the instance of the drug being parsed and loaded.
     */
    private void parseLoadDrugCodedInfo( Element aDrugItemElement,
                                         ICSR_Drug aDrugItem )
    {
        // Process multiple coded drug information items
        ArrayList               mDrugCodedList = getListData( aDrugItemElement, "additionalInformation/codedDrugInformation/item" );
        // List items relative to the drug's additionalInformation; each non-empty code becomes a
        // value on the drug, duplicates included.
        for ( int i = 0; i < mDrugCodedList.size(  ); i++ )
        {
            String                  mCodedItem = (String)mDrugCodedList.get( i );
            if ( mCodedItem.length(  ) > 0 )
            {
                HL7_Value               mValueObject = new HL7_Value( mCodedItem );
                aDrugItem.addItemCodedDrugInfo( mValueObject );
                System.out.println( "codedDrugInformation.item: " + mCodedItem );
            }
        }
    }

    
    /**
     * Util method to extract the combination drug type information.  This extracts and parses
     * multiple combination drug information items.
     * 
     * @param aDrugItemElement the element containing the information to be parsed.
     * @param aDrugItem the instance of the drug being parsed and loaded.
     */
    private void parseLoadDrugCombinationProductTypes( Element aDrugItemElement,
                                                       ICSR_Drug aDrugItem )
    {
        // Process multiple combination product type items
        ArrayList               mDrugComboProductTypeList = getListData( aDrugItemElement, "additionalInformation/combinationProductTypes/item" );
        for ( int i = 0; i < mDrugComboProductTypeList.size(  ); i++ )
        {
            String                  mProductTypeItem = (String)mDrugComboProductTypeList.get( i );
            if ( mProductTypeItem.length(  ) > 0 )
            {
                HL7_Value               mValueObject = new HL7_Value( mProductTypeItem );
                aDrugItem.addItemCombinationProductType( mValueObject );
                System.out.println( "combinationProductTypes.item: " + mProductTypeItem );
            }
        }
    }

    
    /**
     * Util method to extract the compound drug type information.  This extracts and parses
     * multiple compound drug information items.
     * 
     * @param aDrugItemElement the element containing the information to be parsed.
     * @param aDrugItem the instance of the drug being parsed and loaded.
     */
    private void parseLoadDrugCompoundProductTypes( Element aDrugItemElement,
                                                    ICSR_Drug aDrugItem )
    {
        // Process multiple compound product type items
        ArrayList               mDrugCompoundProductTypeList = getListData( aDrugItemElement, "additionalInformation/compoundProductTypes/item" );
        for ( int i = 0; i < mDrugCompoundProductTypeList.size(  ); i++ )
        {
            String                  mProductTypeItem = (String)mDrugCompoundProductTypeList.get( i );
            if ( mProductTypeItem.length(  ) > 0 )
            {
                HL7_Value               mValueObject = new HL7_Value( mProductTypeItem );
                aDrugItem.addItemCompoundProductType( mValueObject );
                System.out.println( "compoundProductTypes.item: " + mProductTypeItem );
            }
        }
    }

    
    /**
     * Common vaccination facility element.
     */
    private void parseLoadVaccinationFacility(  )
    {
        // Only the first drug is used; facility and professional data are written onto it and its
        // first dosage, not onto every drug.
        ICSR_Drug           mFirstDrugItem = icsrItem.getItemDrug( 0 );
        // When getItemDrug(0) gives null the whole section is skipped.
        if ( null != mFirstDrugItem )
        {
            HL7_Value           mFacilityMilitaryStatusObject = mFirstDrugItem.getFacilityMilitaryStatusObject(  );
            // The facility's military status is stored on the drug, outside the dosage check, so
            // it loads even when the first drug has no dosage.
            getSimpleHL7Data( mFacilityMilitaryStatusObject, "/vaersICSR/vaccinationFacility/militaryStatus" );

            // The first dosage of the first drug holds the professional and facility contacts.
            ICSR_DrugDosage     mFirstDrugDosage = mFirstDrugItem.getItemDrugDosage( 0 );
            if ( null != mFirstDrugDosage )
            {
                // The professional contact reads absolute paths under healthcareProfessional.
                HL7_Contact         mHealthcareProfessional = mFirstDrugDosage.getHealthProfessionalObject(  );
                // 01: Prefix
                HL7_Value           mPrefixObject = mHealthcareProfessional.getPrefixObject(  );
                getSimpleHL7Data( mPrefixObject, "/vaersICSR/healthcareProfessional/titleName" );
                // 02: First Name
                HL7_Value           mFirstNameObject = mHealthcareProfessional.getFirstNameObject(  );
                getSimpleHL7Data( mFirstNameObject, "/vaersICSR/healthcareProfessional/firstName" );
                // 03: Middle Name
                HL7_Value           mMiddleNameObject = mHealthcareProfessional.getMiddleNameObject(  );
                getSimpleHL7Data( mMiddleNameObject, "/vaersICSR/healthcareProfessional/middleName" );
                // 04: Last Name
                HL7_Value           mLastNameObject = mHealthcareProfessional.getLastNameObject(  );
                getSimpleHL7Data( mLastNameObject, "/vaersICSR/healthcareProfessional/lastName" );
                // 05: Email Address
                HL7_Value           mEmailObject = mHealthcareProfessional.getEmailObject(  );
                getSimpleHL7Data( mEmailObject, "/vaersICSR/healthcareProfessional/emailAddress" );
                // 05: Phone
                HL7_Value           mPhoneObject = mHealthcareProfessional.getPhoneObject(  );
                getSimpleHL7Data( mPhoneObject, "/vaersICSR/healthcareProfessional/telephone" );
                // The professional's phone is normalized like the others.
                adjustPhoneFormatting( mPhoneObject );
                // 06: Organization
                HL7_Contact         mFacility = mFirstDrugDosage.getFacilityObject(  );
                // The facility is a separate contact object on the same dosage; its organization
                // comes from vaccinationFacility.
                HL7_Value          mOrganizationObject = mFacility.getOrganizationObject(  );
                getSimpleHL7Data( mOrganizationObject, "/vaersICSR/vaccinationFacility/organizationName" );
                // Country
                HL7_Value           mCountryObject = mFacility.getCountryObject(  );
                // The facility country is read, but no county step follows, unlike for the patient
                // and the primary source.
                getSimpleHL7Data( mCountryObject, "/vaersICSR/vaccinationFacility/countryCode" );
                // 08: Address Lines 1 & 2
                HL7_Value           mAddressLine1Object = mFacility.getAddressLine1Object(  );
                getSimpleHL7Data( mAddressLine1Object, "/vaersICSR/vaccinationFacility/addressLine1" );
                HL7_Value           mAddressLine2Object = mFacility.getAddressLine2Object(  );
                getSimpleHL7Data( mAddressLine2Object, "/vaersICSR/vaccinationFacility/addressLine2" );
                // 09: City
                HL7_Value           mCityObject = mFacility.getCityObject(  );
                getSimpleHL7Data( mCityObject, "/vaersICSR/vaccinationFacility/cityName" );
                // 10: State
                HL7_Value           mStateObject = mFacility.getStateObject(  );
                getSimpleHL7Data( mStateObject, "/vaersICSR/vaccinationFacility/state" );
                // 12: Postal Code
                HL7_Value           mPostalCodeObject = mFacility.getPostalCodeObject(  );
                getSimpleHL7Data( mPostalCodeObject, "/vaersICSR/vaccinationFacility/postalCode" );
                // Phone
                HL7_Value           mFacilityPhoneObject = mFacility.getPhoneObject(  );
                getSimpleHL7Data( mFacilityPhoneObject, "/vaersICSR/vaccinationFacility/telephone" );
                // Facility phone and fax both get the same normalization.
                adjustPhoneFormatting( mFacilityPhoneObject );
                // Fax
                HL7_Value           mFacilityFaxObject = mFacility.getFaxObject(  );
                getSimpleHL7Data( mFacilityFaxObject, "/vaersICSR/vaccinationFacility/fax" );
                adjustPhoneFormatting( mFacilityFaxObject );

                // Facility Type
                HL7_Value           mFacilityTypeObject = mFirstDrugDosage.getFacilityTypeObject(  );
                // Facility type is stored on the dosage, not on the facility contact.
                getSimpleHL7Data( mFacilityTypeObject, "/vaersICSR/vaccinationFacility/facilityType" );
            }
        }
    }
    
    
    /**
     * Prior vaccination.
     */
    private void parseLoadPriorVaccination(  )
    {
        // Check each previously identified prior vaccination item
        try
        {
            // Absolute path; each priorVaccinationItem becomes one entry on the report item, in
            // document order.
            NodeList                mPriorVaccinationNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                         "/vaersICSR/priorVaccinationList/priorVaccinationItem" );
            if ( mPriorVaccinationNodeList != null )
            {
                for ( int i = 0; i < mPriorVaccinationNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                    mPriorVaccinationItemNode = mPriorVaccinationNodeList.item( i );
                    if ( ( mPriorVaccinationItemNode != null ) && 
                            ( mPriorVaccinationItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mPriorVaccinationItemElement = (Element)mPriorVaccinationItemNode;
                        
                        // Initialize and load the item
                        ICSR_VaccinationWithinFourWeeks mPriorVaccinationItem = new ICSR_VaccinationWithinFourWeeks(  );
                        
                        // Variables
                        HL7_Value               mTypeVaccineGivenObject = mPriorVaccinationItem.getTypeVaccineGivenObject(  );
                        // Vaccine type, date and approach site are text values with their null
                        // flavors.
                        getSimpleHL7Data( mTypeVaccineGivenObject, mPriorVaccinationItemElement, "vaccineType" );
                        HL7_Value           mDateVaccineGivenObject = mPriorVaccinationItem.getDateVaccineGivenObject(  );
                        getSimpleHL7Data( mDateVaccineGivenObject, mPriorVaccinationItemElement, "dateGiven" );
                    
                        HL7_Value           mVaccineApproachSiteObject = mPriorVaccinationItem.getVaccineApproachSiteObject(  );
                        getSimpleHL7Data( mVaccineApproachSiteObject, mPriorVaccinationItemElement, "vaccineApproachSite" );
                        
                        String              mMPID = getSimpleData( mPriorVaccinationItemElement, "mpid" );
                        // MPID and its version are always set from plain strings, empty when
                        // absent.
                        String              mMPIDVersion = getSimpleData( mPriorVaccinationItemElement, "mpidVersionDateNum" );
                        HL7_Value           mMPIDObject = mPriorVaccinationItem.getMPIDObject(  );
                        mMPIDObject.setValue( mMPID );
                        mMPIDObject.setVersion( mMPIDVersion );
                        System.out.println( "MPID: " + mMPID + ", " + mMPIDVersion );

                        // routeAdminTerm      
                        String                  mAdminTerm = getSimpleData( mPriorVaccinationItemElement, "routeAdminTerm" );
                        String                  mAdminTermID = getSimpleData( mPriorVaccinationItemElement, "routeAdminTermID" );
                        String                  mAdminTermIDCodeSystem = getSimpleData( mPriorVaccinationItemElement, "routeAdminTermIDCodeSystem" );
                        String                  mAdminTermIDVers = getSimpleData( mPriorVaccinationItemElement, "routeAdminTermIDVersionNum" );
                        HL7_Value               mAdminRouteObject = mPriorVaccinationItem.getAdminRouteObject(  );
                        // For the route, a term wins, otherwise an ID with a version; unlike drug
                        // dosages there is no free-text fallback, so in any other case the route
                        // stays unset.
                        if ( mAdminTerm.length(  ) > 0 )
                        {
                            mAdminRouteObject.setValue( mAdminTerm );
                            System.out.println( "routeAdminTerm: " + mAdminTerm);
                        }
                        else if ( ( mAdminTermID.length(  ) > 0 ) && ( mAdminTermIDVers.length(  ) > 0 ) )
                        {
                            mAdminRouteObject.setValue( mAdminTermID );
                            mAdminRouteObject.setCodeSystem( mAdminTermIDCodeSystem );
                            mAdminRouteObject.setCodeSystem( mAdminTermIDCodeSystem );
                            mAdminRouteObject.setVersion( mAdminTermIDVers );
                            System.out.println( "routeAdminTerm: " + mAdminTermID + ", " + mAdminTermIDCodeSystem + ", " + mAdminTermIDVers );
                        }
                        
                        HL7_Value               mDoseNumInSeriesObject = mPriorVaccinationItem.getDoseNumInSeriesObject(  );
                        // The dose number in series stays on this prior vaccination and is not
                        // copied to any drug.
                        getSimpleHL7Data( mDoseNumInSeriesObject, mPriorVaccinationItemElement, "doseNumInSeries" );

                        HL7_Value               mBatchNumObject = mPriorVaccinationItem.getBatchNumObject(  );
                        getSimpleHL7Data( mBatchNumObject, mPriorVaccinationItemElement, "batchLotNum" );

                        HL7_Value               mVaccineManufacturerNameObject = mPriorVaccinationItem.getVaccineManufacturerNameObject(  );
                        // The manufacturer name is read from nameLicenseHolder.
                        getSimpleHL7Data( mVaccineManufacturerNameObject, mPriorVaccinationItemElement, "nameLicenseHolder" );
                        
                        // Add the item
                        icsrItem.addItemVaccinationWithinFourWeeks( mPriorVaccinationItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report prior vaccination information" );
        }
    }


    /**
     * Patient autopsy/ death
     */
    private void parseLoadDeathAutopsy(  )
    {
        // Uses the base patient type; these fields extend the object that B1 filled.
        ICSR_Patient        mPatient = icsrItem.getItemPatient(  );
        
        // Variables
        HL7_Value           mDeceasedDateObject = mPatient.getDeceasedDateObject(  );
        // The death date is copied as text with its null flavor.
        getSimpleHL7Data( mDeceasedDateObject, "/vaersICSR/inCaseOfDeath/dateDeath" );
        
        // Reported cause of death
        parseLoadReportedCauseOfDeath( mPatient );

        // Autopsy done
        HL7_Value           mAutopsyStatusObject = mPatient.getAutopsyStatusObject(  );
        // Autopsy status is plain text; the reported causes before it and the autopsy causes after
        // it are separate lists.
        getSimpleHL7Data( mAutopsyStatusObject, "/vaersICSR/inCaseOfDeath/autopsyDone" );
        
        // Process cause of death
        parseLoadAutopsyCauseOfDeath( mPatient );
    }
    
    
    /**
     * Util method to extract the report cause of death XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Patient Death Information (reportedCauseOfDeathItem)
     * 
     * @param aPatient patient object instance being parsed and loaded.
     */
    private void parseLoadReportedCauseOfDeath( ICSR_Patient aPatient )
    {
        // Check each reported cause of death item
        try
        {
            // Absolute path; each reportedCauseOfDeathItem becomes one entry on the patient.
            NodeList                mPatientDeathNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                     "/vaersICSR/inCaseOfDeath/reportedCauseOfDeathList/reportedCauseOfDeathItem" );
            if ( mPatientDeathNodeList != null )
            {
                for ( int i = 0; i < mPatientDeathNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                    mPatientDeathItemNode = mPatientDeathNodeList.item( i );
                    if ( ( mPatientDeathItemNode != null ) && 
                            ( mPatientDeathItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mPatientDeathItemElement = (Element)mPatientDeathItemNode;
                        
                        // Initialize and load the item
                        ICSR_ReportedCauseOfDeath   mPatientDeathItem = new ICSR_ReportedCauseOfDeath(  );
                        
                        // Variables
                        HL7_Value           mMedDRACodeObject = mPatientDeathItem.getMedDRACodeObject(  );
                        // Each item carries a MedDRA code and the reported cause text; missing
                        // parts stay at their defaults and the entry is still added.
                        getMedDRAHL7Data( mMedDRACodeObject, mPatientDeathItemElement, "deathMedDRACode" );
                        HL7_Value           mCauseOfDeathTextObject = mPatientDeathItem.getCauseOfDeathTextObject(  );
                        getSimpleHL7Data( mCauseOfDeathTextObject, mPatientDeathItemElement, "deathReportedCause" );

                        // Add the item
                        aPatient.addItemReportedCauseOfDeath( mPatientDeathItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report patient cause of death information" );
        }
    }
    
    
    /**
     * Util method to extract the report autopsy cause of death XML data nodes and parse 
     * and load the data into the appropriate collection.  This parses and loads the 
     * following:
     *  1) Autopsy Cause of Death Information (autopsyCauseOfDeathItem)
     * 
     * @param aPatient patient object instance being parsed and loaded.
     */
    private void parseLoadAutopsyCauseOfDeath( ICSR_Patient aPatient )
    {
        // Check each autopsy cause of death item
        try
        {
            // Absolute path; each autopsyCauseOfDeathItem becomes one entry on the patient.
            NodeList                mPatientAutopsyNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                       "/vaersICSR/inCaseOfDeath/autopsyCauseOfDeathList/autopsyCauseOfDeathItem" );
            if ( mPatientAutopsyNodeList != null )
            {
                for ( int i = 0; i < mPatientAutopsyNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                    mPatientAutopsyItemNode = mPatientAutopsyNodeList.item( i );
                    if ( ( mPatientAutopsyItemNode != null ) && 
                            ( mPatientAutopsyItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mPatientAutopsyItemElement = (Element)mPatientAutopsyItemNode;
                        
                        // Initialize and load the item
                        ICSR_AutopsyCauseOfDeath    mPatientAutopsyItem = new ICSR_AutopsyCauseOfDeath(  );
                        
                        // Variables
                        HL7_Value           mMedDRACodeObject = mPatientAutopsyItem.getMedDRACodeObject(  );
                        // Same shape as the reported cause: a MedDRA code plus text, added even
                        // when incomplete.
                        getMedDRAHL7Data( mMedDRACodeObject, mPatientAutopsyItemElement, "autopsyMedDRACode" );
                        HL7_Value           mCauseOfDeathTextObject = mPatientAutopsyItem.getCauseOfDeathTextObject(  );
                        getSimpleHL7Data( mCauseOfDeathTextObject, mPatientAutopsyItemElement, "autopsyCauseOfDeath" );

                        // Add the item
                        aPatient.addItemAutopsyCauseOfDeath( mPatientAutopsyItem );
                  }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report patient autopsy cause of death information" );
        }
    }
    
    
    /**
     * Other person.
     */
    private void parseLoadOtherPersons(  )
    {
        // Check each previously identified other person item
        try
        {
            // Each personItem becomes one other person, added to the report item in document
            // order; all reads below are relative to that item.
            NodeList                mOtherPersonNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                    "/vaersICSR/associatedPersonList/personItem" );
            if ( mOtherPersonNodeList != null )
            {
                for ( int i = 0; i < mOtherPersonNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                    mOtherPersonItemNode = mOtherPersonNodeList.item( i );
                    if ( ( mOtherPersonItemNode != null ) && 
                            ( mOtherPersonItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mOtherPersonItemElement = (Element)mOtherPersonItemNode;
                        
                        // Initialize and load the item
                        ICSR_OtherPerson        mOtherPersonItem= new ICSR_OtherPerson(  );
                        
                        // Variables
                        HL7_Value               mPersonRoleObject = mOtherPersonItem.getPersonRoleObject(  );
                        // The person's role is copied as text with its null flavor.
                        getSimpleHL7Data( mPersonRoleObject, mOtherPersonItemElement, "personRole" );
                        // Only the name fields of the contact are read, with no address, email or
                        // phone.
                        HL7_Contact             mContactInfo = mOtherPersonItem.getContactInfoObject(  );
                        // 01: Prefix
                        HL7_Value               mPrefixObject = mContactInfo.getPrefixObject(  );
                        getSimpleHL7Data( mPrefixObject, mOtherPersonItemElement, "contact/titleName" );
                        // 02: First Name
                        HL7_Value               mFirstNameObject = mContactInfo.getFirstNameObject(  );
                        getSimpleHL7Data( mFirstNameObject, mOtherPersonItemElement, "contact/firstName" );
                        // 03: Middle Name
                        HL7_Value               mMiddleNameObject = mContactInfo.getMiddleNameObject(  );
                        getSimpleHL7Data( mMiddleNameObject, mOtherPersonItemElement, "contact/middleName" );
                        // 04: Last Name
                        HL7_Value               mLastNameObject = mContactInfo.getLastNameObject(  );
                        getSimpleHL7Data( mLastNameObject, mOtherPersonItemElement, "contact/lastName" );

                        HL7_Value               mBirthDateObject = mOtherPersonItem.getBirthDateObject(  );
                        getSimpleHL7Data( mBirthDateObject, mOtherPersonItemElement, "associatedPersonDemographics/dateBirth" );
                        HL7_Value               mAgeObject = mOtherPersonItem.getAgeObject(  );
                        // Age and age at vaccination use the numeric helper; the birth date is
                        // text.
                        getNumericHL7Data( mAgeObject, mOtherPersonItemElement, "associatedPersonDemographics/age" );

                        HL7_Value               mAgeTimeOfVaccinationObject = mOtherPersonItem.getAgeTimeOfVaccinationObject(  );
                        getNumericHL7Data( mAgeTimeOfVaccinationObject, mOtherPersonItemElement, "associatedPersonDemographics/ageTimeVaccinated" );
                        HL7_Value               mBodyWeightObject = mOtherPersonItem.getBodyWeightObject(  );
                        getSimpleHL7Data( mBodyWeightObject, mOtherPersonItemElement, "associatedPersonDemographics/bodyweight" );
                        // kg and cm are set after the read whether or not a value was found, as
                        // for the patient.
                        mBodyWeightObject.setUnit( "kg" );
                        HL7_Value               mHeightObject = mOtherPersonItem.getHeightObject(  );
                        getSimpleHL7Data( mHeightObject, mOtherPersonItemElement, "associatedPersonDemographics/height" );
                        mHeightObject.setUnit( "cm" );
                        HL7_Value mGenderObject = mOtherPersonItem.getGenderObject(  );
                        getSimpleHL7Data( mGenderObject, mOtherPersonItemElement, "associatedPersonDemographics/gender" );
                        HL7_Value mLastMenstrualDateObject = mOtherPersonItem.getLastMenstrualDateObject(  );
                        getSimpleHL7Data( mLastMenstrualDateObject, mOtherPersonItemElement, "associatedPersonDemographics/lastMenstrualPeriodDate" );

                        // Utility parsing and loading method to process race data
                        parseLoadOtherPersonRaceClassifications( mOtherPersonItemElement, mOtherPersonItem );

                        // Process the remaining details for this element and sub-elements
                        HL7_Value               mEthnicityObject = mOtherPersonItem.getEthnicityObject(  );
                        // Ethnicity is read, but military status is not read for other persons.
                        getSimpleHL7Data( mEthnicityObject, mOtherPersonItemElement, "associatedPersonDemographics/ethnicity" );
                        
                        // Medical history (structured) and relevant Medical/vaccination history (unstructured)
                        String          mMedHistoryUnstructuredStatus = getSimpleData( mOtherPersonItemElement, "medHistoryUnstructured/UnstructuredHistoryAvailable" );
                        // Same three-way status handling as for the patient, using paths relative
                        // to the person item.
                        HL7_Value       mRelevantHistoryTextObject = mOtherPersonItem.getRelevantHistoryTextObject(  );
                        if ( mMedHistoryUnstructuredStatus.equalsIgnoreCase( MED_HISTORY_UNSTRUCT_STATUS_AVAIL ) )
                        {
                            String              mMedHistoryUnstructuredText = getSimpleData( mOtherPersonItemElement, "medHistoryUnstructured/UnstructuredHistoryText" );
                            mRelevantHistoryTextObject.setValue( mMedHistoryUnstructuredText );
                            System.out.println( "UnstructuredHistoryText: [TEXT]" );
                        }
                        else if ( mMedHistoryUnstructuredStatus.equalsIgnoreCase( MED_HISTORY_UNSTRUCT_STATUS_NONE ) )
                        {
                            mRelevantHistoryTextObject.setValue( "None" );
                            System.out.println( "UnstructuredHistoryText: [None]" );
                        }
                        else if ( mMedHistoryUnstructuredStatus.equalsIgnoreCase( MED_HISTORY_UNSTRUCT_STATUS_UNKOWN ) )
                        {
                            mRelevantHistoryTextObject.setNullFlavor( "UNK" );
                            System.out.println( "UnstructuredHistoryText: [UNK]" );
                        }

                        // Parse and load previous data
                        parseLoadOtherPersonRelevantMedicalHistory( mOtherPersonItemElement, mOtherPersonItem );
                        // Other persons get structured history and past drug history, but no
                        // illness list or lab procedures.
                        parseLoadOtherPersonRelevantPastDrugHistory( mOtherPersonItemElement, mOtherPersonItem );
                        
                        // Add the item to the message
                        icsrItem.addItemOtherPerson( mOtherPersonItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report other person information" );
        }
    }

    
    /**
     * Util method to extract the other person race data XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Race Classification (raceClass)
     * 
     * @param aOtherPersonItemElement the XML node containing the other person item data.
     * @param mOtherPersonItem other person object instance being parsed and loaded.
     */
    private void parseLoadOtherPersonRaceClassifications( Element aOtherPersonItemElement,
                                                          ICSR_OtherPerson mOtherPersonItem )
    {
        // Check to see if it is a multiple or single attribute nullFlavor
        HL7_Value           mNullFlavorObject = new HL7_Value(  );
        // Relative form of the patient race logic: a nullFlavor on raceClass replaces the item
        // list.
        getSimpleHL7Data( mNullFlavorObject, aOtherPersonItemElement, "associatedPersonDemographics/raceClass" );
        if ( mNullFlavorObject.getNullFlavor(  ).length(  ) > 0 )
        {
            // Add the object
            mOtherPersonItem.addItemRaceClass( mNullFlavorObject );
            System.out.println( "raceClass.item: " + mNullFlavorObject.getNullFlavor(  ) );
        }
        else
        {
            // Check each 
            ArrayList           mRaceClassList = getListData( aOtherPersonItemElement, "associatedPersonDemographics/raceClass/item" );
            // Items are relative to this person, in document order and without empty texts.
            for ( int i = 0; i < mRaceClassList.size(  ); i++ )
            {
                String              mRaceClassCode = (String)mRaceClassList.get( i );
                if ( mRaceClassCode.length(  ) > 0 )
                {
                    HL7_Value       mValueObject = new HL7_Value( mRaceClassCode );
                    mOtherPersonItem.addItemRaceClass( mValueObject );
                    System.out.println( "raceClass.item: " + mRaceClassCode );
                }
            }
        }
    }
    
    
    /**
     * Util method to extract the other person medical data XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Relevant Medical History (structured) (medHistoryStructuredItem)
     * 
     * @param aOtherPersonItemElement the XML node containing the other person item data.
     * @param mOtherPersonItem other person object instance being parsed and loaded.
     */
    private void parseLoadOtherPersonRelevantMedicalHistory( Element aOtherPersonItemElement,
                                                             ICSR_OtherPerson mOtherPersonItem )
    {
        // Check each previously identified medical history condition
        try
        {
            // Relative to the person item; each structured history entry is appended to that
            // person.
            NodeList                mMedicalHistoryNodeList = XPathAPI.selectNodeList( aOtherPersonItemElement, "medHistoryStructuredList/medHistoryStructuredItem" );
            if ( null != mMedicalHistoryNodeList )
            {
                for ( int i = 0; i < mMedicalHistoryNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                    mMedicalHistoryItemNode = mMedicalHistoryNodeList.item( i );
                    if ( ( mMedicalHistoryItemNode != null ) && 
                            ( mMedicalHistoryItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mMedicalHistoryItemElement = (Element)mMedicalHistoryItemNode;
                        
                        // Initialize and load the item
                        ICSR_StructuredRelevantHistory  mMedicalHistoryItem = new ICSR_StructuredRelevantHistory(  );
                        
                        // Variables
                        HL7_Value               mMedDRACodeConditionObject = mMedicalHistoryItem.getMedDRACodeConditionObject(  );
                        // The same fields as the patient's structured history except the family
                        // history flag, which is not read here.
                        getMedDRAHL7Data( mMedDRACodeConditionObject, mMedicalHistoryItemElement, "historyMedDRACode" );
                        
                        // Start date
                        HL7_Value       mStartDateObject = mMedicalHistoryItem.getStartDateObject(  );
                        getSimpleHL7Data( mStartDateObject, mMedicalHistoryItemElement, "startDate" );

                        // End date and ongoing flag
                        HL7_Value       mConditionContinuingStatusObject = mMedicalHistoryItem.getConditionContinuingStatusObject(  );
                        getSimpleHL7Data( mConditionContinuingStatusObject, mMedicalHistoryItemElement, "conditionContinuing" );
                        HL7_Value       mEndDateObject = mMedicalHistoryItem.getEndDateObject(  );
                        getSimpleHL7Data( mEndDateObject, mMedicalHistoryItemElement, "endDate" );
                        
                        // Comment
                        HL7_Value       mCommentTextObject = mMedicalHistoryItem.getCommentTextObject(  );
                        getSimpleHL7Data( mCommentTextObject, mMedicalHistoryItemElement, "comment" );

                        // Add the item
                        mOtherPersonItem.addItemStructuredRelevantHistory( mMedicalHistoryItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report other person medical history information" );
        }
    }

    
    /**
     * Util method to extract the other person past drug history data XML data nodes and parse 
     * and load the data into the parent collection.  This parses and loads the 
     * following:
     *  1) Relevant Past Drug History (pastDrugHistoryItem)
     * 
     * @param aOtherPersonItemElement the XML node containing the other person item data.
     * @param mOtherPersonItem other person object instance being parsed and loaded.
    */
    private void parseLoadOtherPersonRelevantPastDrugHistory( Element aOtherPersonItemElement,
                                                              ICSR_OtherPerson mOtherPersonItem )
    {
        // Check each previously identified past drug history
        try
        {
            // Relative to the person item; each past drug entry is appended to that person.
            NodeList                mDrugHistoryNodeList = XPathAPI.selectNodeList( aOtherPersonItemElement, "pastDrugHistoryList/pastDrugHistoryItem" );
            if ( null != mDrugHistoryNodeList )
            {
                for ( int i = 0; i < mDrugHistoryNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                    mDrugHistoryItemNode = mDrugHistoryNodeList.item( i );
                    if ( ( mDrugHistoryItemNode != null ) && 
                            ( mDrugHistoryItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mDrugHistoryItemElement = (Element)mDrugHistoryItemNode;
                        
                        // Initialize and load the item
                        ICSR_RelevantPastDrugHistory    mDrugHistoryItem = new ICSR_RelevantPastDrugHistory(  );
                        
                        // Variables
                        HL7_Value           mDrugNameObject = mDrugHistoryItem.getDrugNameObject(  );
                        getSimpleHL7Data( mDrugNameObject, mDrugHistoryItemElement, "drugName" );
                        HL7_Value           mDrugIDObject = mDrugHistoryItem.getDrugIDObject(  );
                        getSimpleHL7Data( mDrugIDObject, mDrugHistoryItemElement, "drugIdentifier" );
                        
                        String              mMPID = getSimpleData( mDrugHistoryItemElement, "mpid" );
                        // Product identifiers are always set from plain strings, empty when
                        // absent.
                        String              mMPIDVersion = getSimpleData( mDrugHistoryItemElement, "mpidVersionDateNum" );
                        HL7_Value           mMedProductIDObject = mDrugHistoryItem.getMedProductIDObject(  );
                        mMedProductIDObject.setValue( mMPID );
                        mMedProductIDObject.setVersion( mMPIDVersion );
                        System.out.println( "MPID: " + mMPID + ", " + mMPIDVersion );
                        
                        String              mPHPID = getSimpleData( mDrugHistoryItemElement, "phpid" );
                        String              mPHPIDVersion = getSimpleData( mDrugHistoryItemElement, "phpidVersionDateNum" );
                        HL7_Value           mPharmaProductIDObject = mDrugHistoryItem.getPharmaProductIDObject(  );
                        mPharmaProductIDObject.setValue( mPHPID );
                        mPharmaProductIDObject.setVersion( mPHPIDVersion );
                        System.out.println( "PhPID: " + mPHPID + ", " + mPHPIDVersion );
    
                        // Start and end dates
                        HL7_Value           mStartDateObject = mDrugHistoryItem.getStartDateObject(  );
                        getSimpleHL7Data( mStartDateObject, mDrugHistoryItemElement, "startDate" );
                        HL7_Value           mEndDateObject = mDrugHistoryItem.getEndDateObject(  );
                        getSimpleHL7Data( mEndDateObject, mDrugHistoryItemElement, "endDate" );

                        // MedDRA coded indication and reaction
                        HL7_Value           mMedDRACodeIndicationObject = mDrugHistoryItem.getMedDRACodeIndicationObject(  );
                        // No age at onset is read for other persons, unlike in the patient loader.
                        getMedDRAHL7Data( mMedDRACodeIndicationObject, mDrugHistoryItemElement, "indicationMedDRACode" );
                        HL7_Value           mMedDRACodeReactionObject = mDrugHistoryItem.getMedDRACodeReactionObject(  );
                        getMedDRAHL7Data( mMedDRACodeReactionObject, mDrugHistoryItemElement, "reactionMedDRACode" );

                        // Add the item
                        mOtherPersonItem.addItemRelevantPastDrugHistory( mDrugHistoryItem );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting report other person past drug history information" );
        }
    }

    
    /**
     * (B5) Narrative
     */
    private void parseLoadB5NarrativeSummary(  )
    {
        ICSR_SummaryInfo        mSummaryInfo = icsrItem.getItemSummaryInfo(  );
        
        // Variables
        HL7_Value               mCaseNarrativeObject = mSummaryInfo.getCaseNarrativeObject(  );
        // The narrative and the two comment fields are single absolute-path values with their null
        // flavors.
        getSimpleHL7Data( mCaseNarrativeObject, "/vaersICSR/narrativeCaseSummary/caseNarrative" );
        HL7_Value               mReporterCommentObject = mSummaryInfo.getReporterCommentObject(  );
        getSimpleHL7Data( mReporterCommentObject, "/vaersICSR/narrativeCaseSummary/reporterComments" );
        HL7_Value               mSenderCommentObject = mSummaryInfo.getSenderCommentObject(  );
        getSimpleHL7Data( mSenderCommentObject, "/vaersICSR/narrativeCaseSummary/senderComments" );

        // Parse and load B5 information
        parseLoadB5SenderDiagnosis( mSummaryInfo );
        // Sender diagnoses and then case summary comments are appended to the summary object.
        parseLoadB5OtherReporterComments( mSummaryInfo );
    }


    /**
     * Util method to extract the summary information sender diagnosis XML data 
     * nodes and parse and load the data into the parent collection.  This 
     * parses and loads the following:
     *  1) Sender Diagnosis Information (diagnosisMedDRACode)
     * 
     * @param aSummaryInfo summary information object receiving the sender 
     *               diagnoses being parsed and loaded.
     */
    private void parseLoadB5SenderDiagnosis( ICSR_SummaryInfo aSummaryInfo )
    {
        // process the sender diagnosis items
        try
        {
            // Absolute path; each senderDiagnosisItem adds one value to the summary.
            NodeList            mSenderDiagnosisNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                    "/vaersICSR/narrativeCaseSummary/senderDiagnosisList/senderDiagnosisItem" );
            if ( mSenderDiagnosisNodeList != null )
            {
                for ( int i = 0; i < mSenderDiagnosisNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mSenderDiagnosisItemNode = mSenderDiagnosisNodeList.item( i );
                    if ( ( mSenderDiagnosisItemNode != null ) && 
                            ( mSenderDiagnosisItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mSenderDiagnosisItemElement = (Element)mSenderDiagnosisItemNode;
                        
                        // Load the item
                        HL7_Value   mMedDRACodeObject = new HL7_Value(  );
                        // Each item adds one MedDRA-coded value, even when the code element is
                        // missing.
                        getMedDRAHL7Data( mMedDRACodeObject, mSenderDiagnosisItemElement, "diagnosisMedDRACode" );
                        
                        // Add the item
                        aSummaryInfo.addItemSenderDiagnosis( mMedDRACodeObject );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting sender diagnosis information" );
        }
    }
    

    /**
     * Util method to extract other reporter comments and load the comments into 
     * the ICSR summary information.
     * 
     * @param aSummaryInfo summary information object receiving the other 
     *               reporter comments being parsed and loaded.
     */
    private void parseLoadB5OtherReporterComments( ICSR_SummaryInfo aSummaryInfo )
    {
        // process the other reporter comment items
        try
        {
            // Absolute path; each caseSummaryItem becomes one comment on the summary.
            NodeList            mOtherReporterCommentNodeList = XPathAPI.selectNodeList( elementContentData, 
                                                                                         "/vaersICSR/narrativeCaseSummary/caseSummaryList/caseSummaryItem" );
            if ( mOtherReporterCommentNodeList != null )
            {
                for ( int i = 0; i < mOtherReporterCommentNodeList.getLength(  ); i++ )
                {
                    // Extract 
                    Node                mOtherReporterCommentItemNode = mOtherReporterCommentNodeList.item( i );
                    if ( ( mOtherReporterCommentItemNode != null ) && 
                            ( mOtherReporterCommentItemNode.getNodeType(  ) == Node.ELEMENT_NODE ) )
                    {
                        Element                 mOtherReporterCommentItemElement = (Element)mOtherReporterCommentItemNode;
                        
                        // Load the item - Must include language code
                        HL7_Value   mOtherReporterCommentObject = new HL7_Value(  );
                        String              mCommentText = getSimpleData( mOtherReporterCommentItemElement, "summaryCommentText" );
                        // Text and language are always set as plain strings, so missing elements
                        // give empty strings and nullFlavor attributes are ignored.
                        String              mCommentLamguage = getSimpleData( mOtherReporterCommentItemElement, "summaryCommentLanguage" );
                        mOtherReporterCommentObject.setValue( mCommentText );
                        mOtherReporterCommentObject.setLanguage( mCommentLamguage );
                        System.out.println( "summaryCommentText: " + mCommentLamguage + ", " + mCommentText );

                        // Add the item
                        aSummaryInfo.addItemOtherReporterComments( mOtherReporterCommentObject );
                    }
                }
            }
        }
        catch ( TransformerException aException )
        {
            System.out.println( "Issues detected extracting other reporter comments information" );
        }
    }

    
    /**
     * Utility method to adjust phone formatting by removing spaces, replacing
     * ";Ext:" in front of an extension with "x" and stripping any data after
     * a remaining ";".
     * 
     * @param aPhoneObject HL7 value format structure for a phone or fax to be 
     *                     adjusted and loaded with the adjusted value.
     */
    private void adjustPhoneFormatting( HL7_Value aPhoneObject )
    {
        // Works on the value only; a null flavor on the object is not changed.
        String              mPhoneText = aPhoneObject.getValue(  );
        // Empty values are skipped. replaceAll takes regular expressions, but neither pattern has
        // special characters, so both match literally and with case, leaving ;ext: alone. Example:
        // 301 555 0100;Ext:12 becomes 3015550100;Ext:12, then 3015550100x12, before
        // IBF_UtilStr.getLeftOf cuts at any remaining semicolon.
        if ( mPhoneText.length(  ) > 0 )
        {
            // First remove spaces
            mPhoneText = mPhoneText.replaceAll( " ", "" );
            // Adjust extension formatting
            mPhoneText = mPhoneText.replaceAll( ";Ext:", "x" );
            // Finally, strip extraneous data appearing after extension
            mPhoneText = IBF_UtilStr.getLeftOf( mPhoneText, ";", true );
            // Save the adjusted phone/ fax
            aPhoneObject.setValue( mPhoneText );
        }
    }
    
    
    /**
     * Get the single VAERS source content data value for the specified HL7 
     * element.
     * 
     * @param aElementXPath String containing the XPath expression for the 
     *                      current item (data value) being extracted.
     * @return the single value for the VAERS ICSR XML content source data at 
     *                      the specified data element of interest; empty string 
     *                      if not found.
     */
    private String getSimpleData( String aElementXPath )
    {
        // Absolute paths behave the same from any context node; relative paths passed here are
        // resolved from the root element.
        return getSimpleData( elementContentData, aElementXPath );
    }
    

    /**
     * Utility method to get the single VAERS source content data value for the 
     * specified HL7 element.
     * 
     * @param aElement Element of interest containing the child element to be 
     *                     parsed and extracted.
     * @param aElementXPath String containing the XPath expression for the 
     *                      current item (data value) being extracted.
     * @return the single value for the VAERS ICSR XML content source data at 
     *                      the specified data element of interest; empty string 
     *                      if not found.
     */
    private String getSimpleData( Element aElement,
                                  String aElementXPath )
    {
        // Stays empty when the node is missing or any exception occurs.
        String              mResult = "";

        // Process
        try
        {
            // selectSingleNode returns the first match in document order, so later duplicates of
            // the element are ignored.
            Node                     mNode = XPathAPI.selectSingleNode( aElement, aElementXPath );
            if ( mNode != null )
            {
                // Extract the element node and process the value
                Element             mElement = (Element)mNode;
                if ( mElement != null )
                {
                    // Only the leading text child counts; getElementTextValue returns empty for
                    // other first children.
                    mResult = getElementTextValue( (Element)mNode );
                }
            }
        }
        catch ( Exception e )
        {
        }
        return mResult;
    }


    /**
     * Get the single VAERS source content data value and null flavor attribute 
     * for the specified HL7 element and load the data into the HL7 value.
     * 
     * @param aHL7Value HL7 value format object instance containing the data to 
     *                  be extracted and loaded.
     * @param aElementXPath String containing the XPath expression for the 
     *                      HL7 data element being extracted.
     */
    private void getSimpleHL7Data( HL7_Value aHL7Value,
                                   String aElementXPath )
    {
        // Delegates with the root element, so relative paths start there.
        getSimpleHL7Data( aHL7Value, elementContentData, aElementXPath );
    }
    

    /**
     * Utility method to get the single VAERS source content data value and null
     * flavor attribute for the specified HL7 element and load the data into 
     * the HL7 value.
     * 
     * @param aHL7Value HL7 value format object instance containing the data to 
     *                  be extracted and loaded.
     * @param aElement Element of interest containing the child element to be 
     *                     parsed and extracted.
     * @param aElementXPath String containing the XPath expression for the 
     *                      HL7 data element being extracted.
     */
    private void getSimpleHL7Data( HL7_Value aHL7Value,
                                   Element aElement,
                                   String aElementXPath )
    {
        // process the appropriate element
        try
        {
            // The first match in document order is used.
            Node                     mNode = XPathAPI.selectSingleNode( aElement, aElementXPath );
            if ( mNode != null )
            {
                // Extract the element node and process the value
                Element             mElement = (Element)mNode;
                if ( mElement != null )
                {
                    // Value and null flavor are set together; an element with neither text nor
                    // attribute still passes two empty strings, since getAttribute returns empty
                    // text for a missing attribute.
                    String          mValue = getElementTextValue( mElement );
                    String          mNullFlavor = mElement.getAttribute( "nullFlavor" );
                    aHL7Value.setValueAndNullFlavor( mValue, mNullFlavor );
                    System.out.println( mNode.getNodeName(  ) + ": " + mValue + mNullFlavor );
                }
            }
            else
            {
                // A missing element leaves the HL7 value untouched, so its owner's defaults
                // survive.
                System.out.println( aElementXPath + ": [Element Not Found]" );
            }
        }
        catch ( Exception e )
        {
        }
    }

    
    /**
     * Get the numeric HL7 element data for the single VAERS source content data 
     * value for the specified HL7 element and load the data into the HL7 value.
     * 
     * @param aHL7Value HL7 value format object instance containing the data to 
     *                  be extracted and loaded.
     * @param aElementXPath String containing the XPath expression for the 
     *                      HL7 data element being extracted.
     */
    private void getNumericHL7Data( HL7_Value aHL7Value, 
                                    String aElementXPath )
    {
        // Delegates with the root element.
        getNumericHL7Data( aHL7Value, elementContentData, aElementXPath );
    }


    /**
     * Utility method to get the numeric HL7 element data for the single VAERS 
     * source content data value and load the data into the HL7 value.
     * 
     * @param aHL7Value HL7 value format object instance containing the data to 
     *                  be extracted and loaded.
     * @param aElement Element of interest containing the child element to be 
     *                     parsed and extracted.
     * @param aElementXPath String containing the XPath expression for the 
     *                      HL7 data element being extracted.
     */
    private void getNumericHL7Data( HL7_Value aHL7Value,
                                    Element aElement,
                                    String aElementXPath )
    {
        // process the appropriate element
        try
        {
            Node                     mNode = XPathAPI.selectSingleNode( aElement, aElementXPath );
            if ( mNode != null )
            {
                // Extract the element node and process the value
                Element             mElement = (Element)mNode;
                if ( mElement != null )
                {
                    // Check if this is a null flavor data item
                    String              mNullFlavor = mElement.getAttribute( "nullFlavor" );
                    // The null flavor comes from the outer element, while value and unit come from
                    // its value and unit children. Example: doseNum with value 2 and unit mL sets
                    // value 2, unit mL and an empty null flavor.
                    aHL7Value.setNullFlavor( mNullFlavor );
                    
                    // get the value
                    String          mValue = getSimpleData( mElement, "value" );
                    // Missing value or unit children pass empty strings. Nothing is parsed as a
                    // number; the text is stored as read.
                    aHL7Value.setValue( mValue );
                    // Get the unit
                    String          mUnit = getSimpleData( mElement, "unit" );
                    aHL7Value.setUnit( mUnit );
                    
                    System.out.println( mNode.getNodeName(  ) + ": " + mValue + ", " + 
                                        mUnit + ", " + mNullFlavor );
                }
            }
            else
            {
                System.out.println( aElementXPath + ": [Element Not Found]" );
            }
        }
        catch ( Exception e )
        {
        }
    }

    
    /**
     * Get the MedDRA HL7 element data (code, version and name) for the 
     * specified HL7 element and load the data into the HL7 value.
     * 
     * @param aHL7Value HL7 value format object instance containing the data to 
     *                  be extracted and loaded.
     * @param aElementXPath String containing the XPath expression for the 
     *                      HL7 data element being extracted.
     */
    private void getMedDRAHL7Data( HL7_Value aHL7Value,
                                   String aElementXPath )
    {
        // Delegates with the root element.
        getMedDRAHL7Data( aHL7Value, elementContentData, aElementXPath );
    }



    /**
     * Utility method to get the MedDRA HL7 element data (code, version and 
     * name) and load the data into the HL7 value.
     * 
     * @param aHL7Value HL7 value format object instance containing the data to 
     *                  be extracted and loaded.
     * @param aElement Element of interest containing the child element to be 
     *                     parsed and extracted.
     * @param aElementXPath String containing the XPath expression for the 
     *                      HL7 data element being extracted.
     */
    private void getMedDRAHL7Data( HL7_Value aHL7Value,
                                   Element aElement,
                                   String aElementXPath )
    {
        // process the appropriate element
        try
        {
            Node                     mNode = XPathAPI.selectSingleNode( aElement, aElementXPath );
            if ( mNode != null )
            {
                // Extract the element node and process the value
                Element             mElement = (Element)mNode;
                if ( mElement != null )
                {
                    // Get the code
                    String          mValue = getSimpleData( mElement, "code" );
                    // Code, version and name come from child elements, and a nullFlavor on the
                    // MedDRA element is not read. Example: code 111, version 2 and name N set all
                    // three.
                    aHL7Value.setValue( mValue );
                    // Get the version
                    String          mVersion = getSimpleData( mElement, "version" );
                    aHL7Value.setVersion( mVersion );
                    // Get the name
                    String          mName = getSimpleData( mElement, "name" );
                    aHL7Value.setName( mName );
                    
                    System.out.println( mNode.getNodeName(  ) + ": " + mValue + ", " + 
                                        mVersion + ", " + mName );
                }
            }
            else
            {
                System.out.println( aElementXPath + ": [Element Not Found]" );
            }
        }
        catch ( Exception e )
        {
        }
    }
    
    
    /**
     * Utility method to extract the text from an xml document element.
     * 
     * @param aElementNode Element node being processed to extract the child 
     *                              XML text value.
     * @return the extracted text value of the specified element; empty string
     *                              if not found.
     */
    private String getElementTextValue( Element aElementNode )
    {
        // Returned as is when the element has no usable first child.
        String              mResult = "";

        // Process
        Node                mChild = aElementNode.getFirstChild(  );
        // Only the first child is examined, and only when it is a TEXT_NODE; a leading comment,
        // CDATA section or child element gives empty text, and whitespace is kept. Example: x
        // followed by an element and then y returns x.
        if ( ( mChild != null ) && ( mChild.getNodeType(  ) == Node.TEXT_NODE ) )
        {
            mResult = mChild.getNodeValue(  );
        }
        
        // Return the result
        return mResult;
    }

    
    /**
     * Builds a list of the associated item node values with the specified HL7 
     * element.
     * 
     * @param aElementXPath String containing the XPath expression for the 
     *                      current item (data value) being extracted.
     * @return the list of values associated with the specified data element
     *                      of interest; empty set if not found.
     */
    private ArrayList getListData(  String aElementXPath )
    {
        // Delegates with the root element.
        return getListData( elementContentData, aElementXPath );
    }
    
    
    /**
     * Extracts all data XML elements contained by the parent element of 
     * interest.
     * 
     * @param aElement Element of interest containing the child item to be 
     *                     parsed and extracted.
     * @param aElementXPath String containing the XPath expression for the 
     *                      list of items to be parsed and extracted.
     * @return the list of values associated with the specified data element
     *                      of interest; empty set if not found.
     */
    private ArrayList getListData(  Element aElement,
                                    String aElementXPath )
    {
        // Always returns a list, never null, even when nothing matches.
        ArrayList                   mResult = new ArrayList(  );
        try
        {
            NodeList                    mNodeList = XPathAPI.selectNodeList( aElement, aElementXPath );
            // Document order is preserved.
            for ( int i = 0; i < mNodeList.getLength(  ); i++ )
            {
                // Extract and save the text of the current element entry
                Node                        mNode = mNodeList.item( i );
                if ( mNode.getNodeType(  ) == Node.ELEMENT_NODE )
                {
                    Element                     mElement = (Element)mNode;
                    String                      mNodeText = getElementTextValue( mElement );
                    // Empty texts are dropped here, so callers never receive empty strings.
                    // Example: items A, an empty item and B give [A, B].
                    if ( mNodeText.length(  ) > 0 )
                    {
                        mResult.add( mNodeText );
                    }
                }
            }
        }
        catch ( TransformerException e )
        {
            // Return the values collected so far
        }
        
        // Return the list of values
        return mResult;
    }
}
