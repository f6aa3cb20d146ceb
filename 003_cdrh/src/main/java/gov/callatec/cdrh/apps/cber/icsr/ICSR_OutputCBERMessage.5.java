package gov.callatec.cdrh.apps.cber.icsr;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Patient;
import gov.callatec.cdrh.apps.icsr.ICSR_RelevantLabProcedure;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Writes parts of an ICSR message as SAX events to handler. Each method closes every element it
 * opens, so the caller sees a balanced tree either way.
 */
public class ICSR_OutputCBERMessage {
    private TransformerHandler handler;
    private AttributesImpl keyAttrbute;

    /**
     * Output the message item - Results of testing pertinent to diagnosis of event
     *
     * @param aPatient ICSR_Patient
     * @throws SAXException
     */
    public void outputMessageItemTestingProcedures(ICSR_Patient aPatient) throws SAXException
    {
        // An empty list produces no subjectOf2 wrapper at all, not an empty organizer.
        if(aPatient.getItemRelevantLabProcedureCount() > 0) {
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
            HL7_Util.outputElementMoodClassStart(handler, "organizer", "EVN", "CATEGORY");
            HL7_Util.outputElementCodeCodeSystem(handler, "code", "3", "2.16.840.1.113883.3.989.2.1.1.20", "testsAndProceduresRelevantToTheInvestigation");
            // One attribute set is reused for each test's code element. It is cleared before use
            // so attributes from the previous test cannot leak into the next.
            AttributesImpl mKeyAttrbute = new AttributesImpl();
            String mOutboundRelate2 = "outboundRelationship2";

            // Null entries are skipped. The "#n" comment numbers still follow the list index, so a
            // gap in the numbering marks a skipped entry.
            for(int i=0; i < aPatient.getItemRelevantLabProcedureCount(); i++) {
                ICSR_RelevantLabProcedure mNextTestProc = aPatient.getItemRelevantLabProcedure(i);
                if(mNextTestProc != null) {
                    HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                    HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

                    // A MedDRA code takes priority. The free-text name then goes inside it as
                    // originalText. Without a code, the name alone makes a code element with only
                    // originalText. With neither, no code element is written.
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

                        // outputComment is called after the element it describes, so each comment
                        // follows its element in the output.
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

                    if(mNextTestProc.getTestDateObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputElementValue(handler, "effectiveTime", "value", mNextTestProc.getTestDateObject());
                        outputComment("", "Test Date #" + (i+1));
                    }

                    // The outer test lets a single result comment be written when any of the
                    // value, low or high is present. An exact value wins over a range; the two are
                    // never both written.
                    if((mNextTestProc.getResultValue().length() > 0)
                       || (mNextTestProc.getResultLowValueObject().hasValueOrNullFlavor())
                       || (mNextTestProc.getResultHighValueObject().hasValueOrNullFlavor())) {

                        if(mNextTestProc.getResultValueObject().hasValueOrNullFlavor()) {
                            // The value and the range share the IVL_PQ type. Nulls for low and
                            // high mean a single value, and a null first argument means a low/high
                            // range.
                            HL7_Util.outputValueXSITypeValueUnitRangeBlockSAX(handler, "IVL_PQ", mNextTestProc.getResultValueObject(), null, null);
                        } else if((mNextTestProc.getResultLowValueObject().hasValueOrNullFlavor())
                            || (mNextTestProc.getResultHighValueObject().hasValueOrNullFlavor())) {

                            HL7_Util.outputValueXSITypeValueUnitRangeBlockSAX(handler, "IVL_PQ", null, mNextTestProc.getResultLowValueObject(), mNextTestProc.getResultHighValueObject());
                        }

                        outputComment("", "Test Result (test) #" + (i+1));
                    }

                    if(mNextTestProc.getResultText().length() > 0) {
                        HL7_Util.outputValueXSITypeText(handler, "ED", "", mNextTestProc.getResultText());
                        outputComment("", "Test Result (value/qualifier) #" + (i+1));
                    }

                    if(mNextTestProc.getResultCode().length() > 0) {
                        HL7_Util.outputElementCodeCodeSystem(handler, "interpretationCode", mNextTestProc.getResultCode(), "2.16.840.1.113883.3.989.2.1.1.12");
                        outputComment("", "Test Result (code) #" + (i+1));
                    }

                    // The normal low and normal high values each get their own referenceRange.
                    // They are told apart by interpretationCode L or H, so one can be written
                    // without the other.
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

                    if(mNextTestProc.getReporterComments().length() > 0) {
                        // The comment and more-info blocks share the outboundRelationship2 element
                        // name. They differ only in typeCode (PERT or REFR) and code (10 or 25).
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "10", "2.16.840.1.113883.3.989.2.1.1.19", "comment");

                        HL7_Util.outputValueXSITypeText(handler, "ED", "", mNextTestProc.getReporterComments());
                        outputComment("", "Comments (free text) #" + (i+1));

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    if(mNextTestProc.getMoreInfoStatus().length() > 0) {
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "REFR");
                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "25", "2.16.840.1.113883.3.989.2.1.1.19", "moreInformationAvailable");

                        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextTestProc.getMoreInfoStatusObject());
                        outputComment("", "More Information Available #" + (i+1));

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // Closes the observation and component opened at the top of this test,
                    // whatever optional children were written.
                    HL7_Util.outputSaxEndElement(handler, "observation");
                    HL7_Util.outputSaxEndElement(handler, "component");
                }
            }
            // Closed only inside the count check, matching the start elements written there.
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
        // Like the test list, no drug organizer is written when there are no drugs. Null drugs in
        // the list are skipped.
        if(aMessageItem.getItemDrugCount() > 0) {
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
            HL7_Util.outputElementMoodClassStart(handler, "organizer", "EVN", "CATEGORY");
            HL7_Util.outputElementCodeCodeSystem(handler, "code", "4", "2.16.840.1.113883.3.989.2.1.1.20", "drugInformation");


            for(int i=0; i < aMessageItem.getItemDrugCount(); i++) {
                ICSR_Drug_CBER mNextDrug = aMessageItem.getItemDrug(i);
                if(mNextDrug != null) {

                    HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                    HL7_Util.outputElementMoodClassStart(handler, "substanceAdministration", "EVN", "SBADM");

                    // The drug ID is written as the id root. The same ID also looks up this drug's
                    // rows in the reaction matrix below.
                    HL7_Util.outputIDRoot(handler, mNextDrug.getDrugID());


                    // The order of these helper calls sets the order of the children under
                    // substanceAdministration. Moving a call reorders the XML.
                    outputItemDrugIdentifierApplication(mNextDrug);
                    outputItemDrugReactionMatrix(aMessageItem, mNextDrug.getDrugID());
                    outputItemDrugDosageInfo(mNextDrug);

                    // Only the literal "true", in any case, makes the blinded observation. Other
                    // values, including "false", write nothing.
                    if(mNextDrug.getIsProdBlinded().equalsIgnoreCase("true")) {
                        String mOutboundRelate2 = "outboundRelationship2";
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");
                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "6", "2.16.840.1.113883.3.989.2.1.1.19", "blinded");
                        // The string itself goes out as the BL value, so its case passes through
                        // unchanged, for example "TRUE".
                        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextDrug.getIsProdBlinded(), "");

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // The cumulative dose uses SUMM and gestation uses PERT. Both are built by the
                    // same observation helper with PQ values.
                    HL7_Value mCumDoseToReactionNum = mNextDrug.getCumDoseToReactionNumObject();
                    if(mCumDoseToReactionNum.hasValueOrNullFlavor()) {
                        String mOutboundRelate2 = "outboundRelationship2";

                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "SUMM");

                        HL7_Util.outputObservationCodeValueBlockSAX(handler, mCumDoseToReactionNum, "14", "2.16.840.1.113883.3.989.2.1.1.19",
                                                                    "cumulativeDoseToReaction", "PQ");

                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    HL7_Value mGestationPeriod = mNextDrug.getGestationPeriodObject();
                    if(mGestationPeriod.hasValueOrNullFlavor()) {
                        String mOutboundRelate2 = "outboundRelationship2";

                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");

                        HL7_Util.outputObservationCodeValueBlockSAX(handler, mGestationPeriod, "16", "2.16.840.1.113883.3.989.2.1.1.19",
                                                                    "gestationPeriod", "PQ");

                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // Recurrence on readministration comes from the reaction matrix, keyed by drug
                    // ID like the earlier matrix call. It is placed after the dose and gestation
                    // relationships.
                    outputItemDrugReactionMatrixRecurReadministration(aMessageItem, mNextDrug.getDrugID());
                    outputItemDrugCodedInfo(mNextDrug);

                    if(mNextDrug.getAdditionalInfo().length() > 0) {
                        String mOutboundRelate2 = "outboundRelationship2";
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "REFR");
                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");
                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "2", "2.16.840.1.113883.3.989.2.1.1.19", "additionalInformation");
                        HL7_Util.outputValueXSITypeText(handler, "ST", "", mNextDrug.getAdditionalInfo());

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    if(mNextDrug.getDoseNumInSeries().length() > 0) {
                        String mOutboundRelate2 = "outboundRelationship2";

                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "FLFS");

                        // This uses the shared field keyAttrbute, not a local set. It is cleared
                        // first so attributes from an earlier use are not carried along.
                        keyAttrbute.clear();
                        HL7_Util.addSaxAttribute(keyAttrbute, "value", mNextDrug.getDoseNumInSeries());
                        HL7_Util.outputSaxElementWithAttributes(handler, "sequenceNumber", keyAttrbute);

                        // The INT-mood substanceAdministration is left empty. Only the
                        // sequenceNumber before it carries the dose number.
                        HL7_Util.outputElementMoodClassStart(handler, "substanceAdministration", "INT", "SBADM");

                        HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    outputItemDrugIndicationsForUse(mNextDrug);

                    // This is written when the military status has a value or a null flavor, so a
                    // null flavor alone still produces the observation.
                    if(mNextDrug.getFacilityMilitaryStatusObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputElementTypeStart(handler, "inboundRelationship", "REFR");

                        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C114865", "2.16.840.1.113883.3.26.1.1",
                                                             "Vaccination at Military Site");

                        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextDrug.getFacilityMilitaryStatusObject());

                        HL7_Util.outputSaxEndElement(handler, "observation");
                        HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
                    }

                    if(mNextDrug.getActionTaken().length() > 0) {
                        HL7_Value mActionTaken = mNextDrug.getActionTakenObject();
                        // This sets the display name on the object the drug returned before
                        // writing it. If that getter returns the stored object, the drug keeps
                        // this name.
                        mActionTaken.setName(ICSR_Util.getDisplayNameActionTaken(mActionTaken.getValue()));

                        HL7_Util.outputElementTypeStart(handler, "inboundRelationship", "CAUS");
                        HL7_Util.outputElementMoodClassStart(handler, "act", "EVN", "ACT");

                        HL7_Util.outputCodeCodeCodeSystem(handler, mActionTaken, "2.16.840.1.113883.3.989.2.1.1.15");

                        HL7_Util.outputSaxEndElement(handler, "act");
                        HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
                    }

                    // Closes the substanceAdministration and component opened for this drug.
                    HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
                    HL7_Util.outputSaxEndElement(handler, "component");
                }
            }
            HL7_Util.outputSaxEndElement(handler, "organizer");
            HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
        }
    }
}
