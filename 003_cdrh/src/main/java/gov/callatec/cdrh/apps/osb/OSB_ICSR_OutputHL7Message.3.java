package gov.callatec.cdrh.apps.osb;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import java.util.Iterator;
import java.util.List;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Writes the HL7 ICSR device report sections as SAX events to handler. handler and keyAttrbute are
 * instance state shared by every method, so one instance can produce only one message stream at a
 * time, and the calls must run in document order.
 */
public class OSB_ICSR_OutputHL7Message extends PLG_AppOutput {

    /**
     * Receiver of every SAX event. Each start call must be matched by an end call with the same
     * name, in nesting order, or the transformer produces malformed XML.
     */
    private TransformerHandler handler;
    /**
     * Scratch attribute list reused for every element. It must be cleared before new attributes
     * are added, or attributes from the previous element carry over into the next one.
     */
    private AttributesImpl keyAttrbute;

    /**
     * Writes one pertinentInformation block with a primarySourceReport whose id and code are
     * always nullFlavor ASKU, followed by the receiver and initial reporter sections in that
     * order.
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
     * Writes one pertinentInformation2/caseSeriousness block per outcome entry. An empty outcome
     * list writes nothing. Each block pairs the fixed C49489 code with the outcome code in a CE
     * value.
     */
    public void outputPertinentInformation2Content(OSB_ICSR_Item aMessageItem)
            throws SAXException {
        aMessageItem.getItemPatient();
        OSB_ICSR_AdverseEventProductProblem mAdvEvt = aMessageItem
                .getAdvEvtProdProb();
        aMessageItem.getDeviceManufacturer();
        // A raw list is cast to OSB_ICSR_ListItem. Any other element type in the list throws
        // ClassCastException partway through, leaving elements already written open.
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
     * Writes the pertainsTo/procedureEvent section: device identity, manufacturer and reprocessor,
     * evaluation results, device observations, author, related observations and implant dates, in
     * this fixed order. String getters are compared with equalsIgnoreCase, so they are expected to
     * return non-null values. A null throws NullPointerException partway through the output.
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

        HL7_Util.outputSaxStartElement(handler, "identifiedDevice"); // <identifiedDevice>
        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
        HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute);
        HL7_Util.outputSaxStartElement(handler, "identifiedDevice"); // <identifiedDevice>

        keyAttrbute.clear();
        // Only a truly empty serial writes nullFlavor NI. A whitespace-only serial is sent to
        // outputIDExtension as it stands.
        if (!mSusDev.getNumberSerial().equalsIgnoreCase("")) {
            outputIDExtension(handler, mSusDev.getNumberSerial());
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute); // <id
                                                                                 // nullFlavor="NI" />
        }

        // An empty manufacture date writes existenceTime with nullFlavor NI. Otherwise the date
        // goes through formatDate into the value attribute.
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

        // lotNumberText is always written with mediaType text/plain. Without a value or null
        // flavor its text is empty, not a nullFlavor.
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

        // Same rule as the manufacture date: an empty expiration date writes nullFlavor NI.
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
        HL7_Util.outputSaxStartElement(handler, "asManufacturedProduct"); // <asManufacturedProduct>

        // The catalog number becomes the asManufacturedProduct id. Without a value or null flavor
        // the id carries nullFlavor NI.
        if (mSusDev.getNumberCatalogObject().hasValueOrNullFlavor()) {
            outputIDExtension(handler, mSusDev.getNumberCatalog());
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute); // <id
                                                                                 // nullFlavor="NI" />
        }

        keyAttrbute.clear();
        // The UDI is null-checked before use. Either the code attribute or nullFlavor NI is
        // written, never both.
        if ( mSusDev.getNumberUDI() != null
                && !mSusDev.getNumberUDI().equalsIgnoreCase("") ) {
            HL7_Util.addSaxAttribute(keyAttrbute, "code", mSusDev.getNumberUDI());
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
        }
        HL7_Util.outputSaxElementWithAttributes(handler, "code", keyAttrbute);

        HL7_Util.outputSaxStartElement(handler, "manufacturerOrReprocessor");// <manufacturerOrReprocessor>
        // C53616 marks this entry as the manufacturer, in contrast to C53614 used for the
        // reprocessor below.
        outputCodeCodeNameCodeSystem(handler, "C53616", "Type_of_Manufacturer",
                                     "2.16.840.1.113883.3.26.1.1");                          // <code
                                                                                                                   // codeSystem="2.16.840.1.113883.3.26.1.1"
                                                                                                                   // />
        HL7_Util.outputSaxTextElement(handler, "name", mSusDev.getDevManufacturer().getOrganization()); // <name>
        keyAttrbute.clear();
        // Fax formatting depends on whether the manufacturer country equals "USA", ignoring case.
        HL7_Util.addSaxAttribute(keyAttrbute, "value",
                                 getFormattedFaxText(
                                                 mSusDev.getDevManufacturer().getFax(),
                                                 mSusDev.getDevManufacturer()
                                                        .getCountry()
                                                        .equalsIgnoreCase("USA")));

        HL7_Util.outputSaxElementWithAttributes(handler, "telecom",keyAttrbute); // <telecom

        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "value",
                                 getFormattedEmailText(mSusDev.getDevManufacturer()
                                                              .getEmail()));

        HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom

        HL7_Util.outputSaxStartElement(handler, "addr"); // <addr>
        HL7_Util.outputSaxTextElement(handler, "streetAddressLine", mSusDev.getDevManufacturer().getAddressLine1()); // <streetAddressLine>
        HL7_Util.outputSaxTextElement(handler, "streetAddressLine", mSusDev.getDevManufacturer().getAddressLine2()); // <streetAddressLine>
        // Outside the USA the state is folded into the city and the state element is written
        // empty. For example, city "Lyon" with state "ARA" gives city "Lyon, ARA" and state "". A
        // blank city gets no comma, so "" with "ARA" gives "ARA". The USA test ignores case, so
        // "usa" counts as the USA.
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


        // asRole, performance and investigationEvent are always written, even when all three
        // evaluation lists are empty.
        HL7_Util.outputSaxStartElement(handler, "asRole");         // <asRole>
        HL7_Util.outputSaxStartElement(handler, "performance");    // <performance>
        HL7_Util.outputSaxStartElement(handler, "investigationEvent"); //<investigationEvent>


        List evaluationResult = mDevMfrInfo.getListEvaluationResultsList();
        List evaluationConclusion = mDevMfrInfo
                .getListEvaluationConclusionList();
        List evaluationMethod = mDevMfrInfo.getListEvaluationMethodList();

        // Results, conclusions and methods are written in this order as component1, component2 and
        // component3, one component per list entry.
        if (evaluationResult.size() > 0) {
            Iterator itr = evaluationResult.iterator();
            while (itr.hasNext()) {
                OSB_ICSR_ListItem evalResult = (OSB_ICSR_ListItem) itr.next();
                HL7_Util.outputSaxStartElement(handler, "component1"); // <component1>
                HL7_Util.outputSaxStartElement(handler, "evaluationResult"); // <evaluationResult>
                // Every evaluation entry repeats the fixed category code, and the entry's own code
                // goes into the value block.
                outputCodeCodeNameCodeSystem(handler, "C53985",
                        "Evaluation_Result_Code",
                        "2.16.840.1.113883.3.26.1.1"); // <code
                                                              // codeSystem="2.16.840.1.113883.3.26.1.1"
                                                              // />
                keyAttrbute.clear();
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

        // The contact party block is written only if at least one name, address or telecom field
        // has content. For postal code, phone and fax, content means something other than dashes
        // and spaces, so "---" counts as empty. Organization and country alone do not trigger the
        // block.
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
            // The contact person telecoms are written as fax, email and phone, each in its own
            // telecom element with keyAttrbute cleared in between. The country check for "USA"
            // ignores case.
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
        // The manufacturing site block follows the same any-field rule as the contact person
        // above. An empty site writes no contactParty at all.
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
            // The manufacturing site writes only fax and email telecoms, not phone.
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedFaxText(allMfr.getManufactringSite().getFax(),
                            allMfr.getManufactringSite().getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "value",
                    getFormattedEmailText(allMfr.getManufactringSite().getEmail()));
            HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute); // <telecom

            // A blank prefix writes an empty contactManufacturerContact element, even if first or
            // last names are set. The full name block is written only when a prefix is present.
            if (allMfr.getManufactringSite().getPrefix().trim().equals("")) {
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
            HL7_Util.outputSaxStartElement(handler, "asManufacturedProduct");// <asManufacturedProduct>
            HL7_Util.outputSaxStartElement(handler, "manufacturerOrReprocessor");// <manufacturerOrReprocessor>
            outputCodeCodeNameCodeSystem(handler, "C53614", "Type_of_Manufacturer",
                                         "2.16.840.1.113883.3.26.1.1");   // <code
                                                                                                     // codeSystem="2.16.840.1.113883.3.26.1.1"
                                                                                                     // />
            HL7_Util.outputSaxTextElement(handler, "name", mSusDev.getReprocessor().getOrganization());  // <name>
            keyAttrbute.clear();
            keyAttrbute.clear();

            // The reprocessor telecom order is fax, phone and then email.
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
            // The same city and state rule as for the manufacturer: outside the USA, "Toronto"
            // with state "ON" becomes city "Toronto, ON" and an empty state element.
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

            // Unlike the manufacturer address, the reprocessor country element is written only
            // when the country has a value or a null flavor.
            if (mSusDev.getReprocessor().getCountryObject().hasValueOrNullFlavor()) {
                HL7_Util.outputSaxTextElement(handler, "country", mSusDev.getReprocessor().getCountry());
            }

            HL7_Util.outputSaxEndElement(handler, "addr"); // </addr>
            HL7_Util.outputSaxEndElement(handler, "manufacturerOrReprocessor");// </manufacturerOrReprocessor>
            HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");// </asManufacturedProduct>
        }

        // One asManufacturedProduct per secondary UDI entry. Both branches write the item with
        // code system name UDI, so empty entries are written the same way.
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

        HL7_Util.outputSaxStartElement(handler, "inventoryItem");// <inventoryItem>
        HL7_Util.outputSaxStartElement(handler, "manufacturedDeviceModel"); // <manufacturedDeviceModel>
        keyAttrbute.clear();
        // The model number becomes the manufacturedDeviceModel id. Without a value or null flavor
        // the id carries nullFlavor NI.
        if (mSusDev.getNumberModelObject().hasValueOrNullFlavor()) {
            outputIDExtension(handler, mSusDev.getNumberModel()); // model
                                                                  // number
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "id", keyAttrbute); // <id
                                                                               // nullFlavor="NI" />
        }


        keyAttrbute.clear();
        // The code attribute is left out when the product code is null or empty, but the code
        // element is still written with its codeSystemName and codeSystem and an originalText
        // child carrying the common device name. The element is opened with
        // outputSaxStartElementWithAttributes, so it needs the explicit end call further down.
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
        HL7_Util.outputSaxStartElement(handler, "asRegulatedProduct");
        // An empty PMA/510k number writes id nullFlavor NI. Otherwise the number goes into the
        // extension attribute.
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
        // Same rule for the BLA number: empty gives nullFlavor NI, otherwise the number goes into
        // the extension attribute.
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
        HL7_Util.outputSaxEndElement(handler, "identifiedDevice");

        outputComment("D9", "Device available for evaluation");
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        keyAttrbute.clear();
        outputCodeCodeNameCodeSystem(handler, "C53449",
                "Device_available_for_evaluation",
                                     "2.16.840.1.113883.3.26.1.1");

        // The return date is written as effectiveTime when it has a value or null flavor.
        // Otherwise effectiveTime carries nullFlavor NI.
        if (mSusDev.getDateReturnedManufacturerObject().hasValueOrNullFlavor()) {
            HL7_Util.outputEffectiveTimeSAX(handler,
                    formatDate(mSusDev.getDateReturnedManufacturer()));
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
            HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime",keyAttrbute);
        }
        keyAttrbute.clear();

        // Tri-state flag, case-insensitive: "Y" gives BL true, "N" gives BL false, and any other
        // value, blank included, gives a BL value with nullFlavor NI.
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
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53451",
                "Approximate_Age_of_Device",
                                     "2.16.840.1.113883.3.26.1.1");
        // Device age is written as a PQ with both value and unit taken from the same object.
        // Without a value or null flavor the PQ carries nullFlavor NI.
        if (uInfo.getDeviceAgeObject().hasValueOrNullFlavor()) {

            HL7_Util.outputValueXSITypeValueUnit(handler, "PQ", uInfo.getDeviceAgeObject().getValue(), uInfo.getDeviceAgeObject().getUnit());
        } else {
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "PQ");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        }
        HL7_Util.outputSaxEndElement(handler, "deviceObservation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");

        outputComment("H6", "Device Problem Code");
        // Manufacturer device problem codes and component codes are written first, then the user
        // facility problem and component codes below.
        outputDeviceCodeList(mDevMfrInfo.getListEventProblemDeviceList(),
                "C53982", "Device_Problem_Code");
        outputComment("H6", "Component Code");
        outputDeviceCodeList(mDevMfrInfo.getListEvaluationComponent(),
                "C54577", "Component_Code");

        // One observation per user facility problem code. An entry without a value or null flavor
        // still writes the observation and code, but no value element.
        List deviceProbCodeListUF = uInfo.getListEventProblemDeviceList();
        Iterator itr1 = deviceProbCodeListUF.iterator();
        while (itr1.hasNext()) {
            OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem) itr1.next();
            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            HL7_Util.outputSaxStartElement(handler, "deviceObservation");

            outputCodeCodeNameCodeSystem(handler, "C53982",
                    "Device_Problem_Code", "2.16.840.1.113883.3.26.1.1");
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
        // Same layout as the problem codes above. An empty entry still writes the observation and
        // code, but no value element.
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
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        HL7_Util.outputSaxStartElement(handler, "deviceObservation");
        outputCodeCodeNameCodeSystem(handler, "C53629",
                "Device_Evaluated_By_Manufacturer",
                                     "2.16.840.1.113883.3.26.1.1");
        // Same Y/N/other rule as the evaluation availability flag: anything other than "Y" or "N"
        // writes nullFlavor NI.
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
        // Only "Y" (any case) writes true. "N" and every other value, blank included, write false,
        // so this element never carries a nullFlavor.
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
        // Same Y/N/other rule: anything other than "Y" or "N" writes nullFlavor NI.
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
        List remedialList = mDevMfrInfo.getListRemedialActionInitiatedList();
        Iterator itr3 = remedialList.iterator();
        // One observation per remedial action entry. An entry without a value or null flavor
        // writes the code but no value element.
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
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", mDevMfrInfo.getCodeDeviceUsagObject().getNullFlavor());
            HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "CE");
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
            HL7_Util.outputSaxElementWithAttributes(handler, "value",keyAttrbute);
        } else {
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
        // The corrective action number is always written as an ED text value, even when empty.
        // There is no nullFlavor branch.
        HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");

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
            if (itemObject.getItemObject().hasValueOrNullFlavor()) {
                HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
                HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
                HL7_Util.outputSaxTextElementWithAttributes(handler, "value", itemObject.getItem(), keyAttrbute);
            }

            HL7_Util.outputSaxEndElement(handler, "deviceObservation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
            outputComment("H10", "Related_Report_Numbers");
        }

        HL7_Util.outputSaxEndElement(handler, "identifiedDevice");// </identifiedDevice>
        HL7_Util.outputSaxEndElement(handler, "device");// </device>

        keyAttrbute.clear();
        // typeCode AUT marks the assigned entity as the author of this section.
        HL7_Util.addSaxAttribute(keyAttrbute, "typeCode", "AUT");
        HL7_Util.outputSaxStartElementWithAttributes(handler, "authorOrPerformer",keyAttrbute);// <authorOrPerformer
                                                                                // typeCode="AUT">
        HL7_Util.outputSaxStartElement(handler, "assignedEntity"); // <assignedEntity>
        keyAttrbute.clear();
        // The operator code attribute is added only when it is non-null and not blank after trim.
        // codeSystemName, codeSystem and the originalText child with the other-operator text are
        // always written.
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
        HL7_Util.outputSaxStartElement(handler, "pertinentInformation1");
        // Each pertinentInformation1 here wraps an observation in EVN mood, closed by the end call
        // further down.
        outputElementMoodStart(handler, "observation", "EVN");
        outputCodeCodeNameCodeSystem(handler, "C53563",
                "Single-Use_Device_Reprocessed_and_Reused_on_Patient",
                                     "2.16.840.1.113883.3.26.1.1");
        keyAttrbute.clear();

        // Same Y/N/other rule: anything other than "Y" or "N" writes nullFlavor NI.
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
        // Same Y/N/other rule for third-party servicing: anything other than "Y" or "N" writes
        // nullFlavor NI.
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
                // The product text is written only when it has a value or null flavor. Otherwise
                // the observation has a code and effectiveTime but no value.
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
        // Implantation and explantation are always written as component1 and component2. Each
        // carries a formatted date when it has a value or null flavor, and nullFlavor NI
        // otherwise.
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
        // The closing procedureEvent and pertainsTo end calls must stay last and in this order,
        // matching the two start calls at the top of the method.
        HL7_Util.outputSaxEndElement(handler, "procedureEvent"); // </procedureEvent>

        HL7_Util.outputSaxEndElement(handler, "pertainsTo"); // </pertainsTo>
    }

}
