package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class OSB_ICSR_OutputHL7Message extends PLG_AppOutput
{
    private boolean includeCommentStatus = false;

    private TransformerHandler handler;

    private AttributesImpl keyAttrbute;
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
     * Writes an addr element. Outside the USA (compared ignoring case) the state is appended to
     * the city after ", ", unless the city is blank, and an empty state element is written. For
     * example, "Paris" with "IDF" gives city "Paris, IDF".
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


        // The county goes through the null-flavor writer, so an HL7_Value holding only a null
        // flavor is still emitted.
        HL7_Util.outputSaxTextElementNullFlavor(aHandler,"county", aCountyValue);

        HL7_Util.outputSaxTextElement(aHandler,"postalCode", aPostalCodeValue);
        HL7_Util.outputSaxTextElement(aHandler,"country", aCountryValue);

        HL7_Util.outputSaxEndElement(aHandler,"addr");
    }
    /**
     * Writes pertinentInformation1 with secondaryCaseNotification nested inside. The start and end
     * calls must stay paired in reverse order for the SAX output to be well formed.
     */
    public void outputPertinentInformation1Content(OSB_ICSR_Item aMessageItem) throws SAXException {
        OSB_ICSR_UsefacilityInfo uFacility=aMessageItem.getUserFacility();

        HL7_Util.outputSaxStartElement(handler, "pertinentInformation1");
        // An empty follow-up number becomes sequenceNumber with nullFlavor "NI" rather than an
        // empty value attribute.
        if(uFacility.getNumberFollowUp().length()>0){
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value", uFacility.getNumberFollowUp());
            HL7_Util.outputSaxElementWithAttributes(handler, "sequenceNumber", keyAttrbute);
        }else{
            HL7_Util.outputSaxElementNullFlavor(handler, "sequenceNumber", "NI");
        }

        // keyAttrbute is shared across elements, so it is cleared before each reuse to keep
        // earlier attributes out of the next element.
        keyAttrbute.clear();

        HL7_Util.outputSaxStartElement(handler, "secondaryCaseNotification");

        //		<!-- User Facility Report Number (ICSR Receipt Number) -->
        //		<id root="2.16.840.1.113883.3.24" extension="27160208" assigningAuthorityName="FDA"/>

        if(aMessageItem.getUsrFacNumberObject().hasValueOrNullFlavor()){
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
            HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NI" );
            HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime", keyAttrbute);
        }

        //	<!-- Message Receiver Component -->
        outputPertinentInformation1ReceiverContent(aMessageItem);
        outputPertinentInformation1AuthorContent(aMessageItem);
        HL7_Util.outputSaxEndElement(handler,"secondaryCaseNotification");
        HL7_Util.outputSaxEndElement(handler,"pertinentInformation1");
    }
    /**
     * Variant with no report data: id is always nullFlavor "NA", code is always nullFlavor "NI",
     * and only the receiver block follows.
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
     * Writes an XML comment only when includeCommentStatus is set. The ": " separator is used only
     * when both parts are non-empty, so "A" with "" gives "A" and "A" with "B" gives "A: B".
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
     * Fixed receiver structure: an empty telecom, then device with id "NA" and a represented
     * organization named "CDRH". aExtValue and aRootOID are not written.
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
     * Minimal receiver: an empty telecom and a device whose id is nullFlavor "NA".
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
     * Same shape as the receiver block, but the device carries softwareName and the organization
     * name is fixed. aExtValue and aRootOID are not written.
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
    /**
     * Minimal sender with the same structure as outputMessageReceiverBlockSAX.
     */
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
     * Starts aElementName with no attributes. aTypeCodeValue is not added to the element.
     */
    public static void outputElementStart(TransformerHandler aHandler,String aElementName, String aTypeCodeValue) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();

        HL7_Util.outputSaxStartElementWithAttributes(aHandler,aElementName,mKeyAttrbute);
    }
    public static void outputIDExtension(TransformerHandler aHandler,String aRootValue) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();
        HL7_Util.addSaxAttribute(mKeyAttrbute,"extension", aRootValue);
        HL7_Util.outputSaxElementWithAttributes(aHandler, "id", mKeyAttrbute);
    }
    public static void outputElementMoodStart(TransformerHandler aHandler,String aElementName, String aMoodCodeValue) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();
        HL7_Util.addSaxAttribute(mKeyAttrbute,"moodCode", aMoodCodeValue);
        HL7_Util.outputSaxStartElementWithAttributes(aHandler,aElementName,mKeyAttrbute);
    }
    /**
     * The value passed as aMoodCodeValue is written as the typeCode attribute, not moodCode.
     */
    public static void outputElementAuthorPerformerStart(TransformerHandler aHandler,
                                                         String aElementName,
                                                         String aMoodCodeValue) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();
        HL7_Util.addSaxAttribute(mKeyAttrbute,"typeCode", aMoodCodeValue);
        HL7_Util.outputSaxStartElementWithAttributes(aHandler,aElementName,mKeyAttrbute);
    }
    public static void outputCodeCodeNameCodeSystem(TransformerHandler aHandler,
                                                    String aCodeValue,String aCodeOID,String aCodeSys) throws SAXException {
        outputElementCodeNameCodeSystem(aHandler,"code",aCodeValue,aCodeOID,aCodeSys);
    }

    /**
     * The code attribute is left out when aCodeValue is null or blank, while codeSystem and
     * codeSystemName are always written. Note the argument order: aCodeOID becomes codeSystemName
     * and aCodeSys becomes codeSystem.
     */
    public static void outputElementCodeNameCodeSystem(TransformerHandler aHandler,
                                                       String aElementName,
                                                       String aCodeValue,String aCodeOID,String aCodeSys) throws SAXException {
        AttributesImpl mKeyAttrbute=new AttributesImpl();


        if (aCodeValue != null &&  !aCodeValue.trim().equals("") ) {
            HL7_Util.addSaxAttribute(mKeyAttrbute, "code", aCodeValue);
        }
        HL7_Util.addSaxAttribute(mKeyAttrbute,"codeSystem", aCodeSys);
        HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystemName", aCodeOID);
        HL7_Util.outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);

    }

    /**
     * Writes an observation with moodCode "EVN". A null or blank value still writes a value
     * element carrying only xsi:type.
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
            // Attributes are added to the caller's keyAttribute without clearing it first, so the
            // caller must pass an empty list or earlier attributes are emitted too.
            HL7_Util.addSaxAttribute(keyAttribute, "xsi:type", aXSIType);
            HL7_Util.outputSaxElementWithAttributes(aHandler,"value",keyAttribute);
        }
        HL7_Util.outputSaxEndElement(aHandler,"observation");
    }

    public static void outputObservationCodeValueBlockSAXUnit(
            TransformerHandler aHandler,
            HL7_Value aValue,
            String aCode, String aCodeSystem, String aCodeSystemName, String aXSIType, AttributesImpl keyAttribute) throws SAXException {

        outputElementMoodStart(aHandler, "observation", "EVN");

        outputElementCodeNameCodeSystem(aHandler, "code", aCode, aCodeSystemName, aCodeSystem);
        if (aValue.getValue() != null && !aValue.getValue().trim().equals(""))
            HL7_Util.outputValueXSITypeValueUnit(aHandler, aXSIType, aValue);

        else {
            // Same as the non-unit variant, except that a blank value also keeps its unit
            // attribute.
            HL7_Util.addSaxAttribute(keyAttribute, "xsi:type", aXSIType);
            HL7_Util.addSaxAttribute(keyAttribute, "unit", aValue.getUnit());
            HL7_Util.outputSaxElementWithAttributes(aHandler, "value", keyAttribute);
        }
        HL7_Util.outputSaxEndElement(aHandler, "observation");
    }

    /**
     * Wraps a coded characteristic in subjectOf. The value is always written through
     * outputValueXSITypeValueUnit, with no blank check.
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
     * Expects digits only. Empty input gives "". US numbers need at least 10 characters or
     * substring throws, and anything past the tenth character becomes the extension:
     * "54012345671078" gives "tel:+1(540)123-4567x1078".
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
                    mResult = "tel:+";
                    mResult = mResult + aPhoneText.substring(0, 3);
                    mResult = mResult + "(" + aPhoneText.substring(3, 6) + ")";
                    // The local part stops at index 16, so characters from 16 on are written as
                    // the extension after "x".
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
     * A US fax number also needs at least 10 characters, and characters after the tenth are
     * dropped. A non-US fax number is appended unchanged after "fax:+".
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
     * A non-empty address gets the "mailto:" prefix; empty input stays "".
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
     * Returns the name unchanged, or "" when it is empty.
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
     * A US postal code needs at least 5 characters. Characters after the fifth follow a hyphen, so
     * "011510212" gives "01151-0212". Non-US codes pass through unchanged.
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
     * Inverts "true" and "false", ignoring case. Any other text, including "", returns "".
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

} // End of OSB_ICSR_OutputHL7Message class
