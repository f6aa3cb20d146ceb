package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_RelevantPastDrugHistory;
import gov.callatec.cdrh.apps.icsr.ICSR_StructuredRelevantHistory;
import gov.callatec.cdrh.apps.icsr.ICSR_Study;
import gov.callatec.cdrh.apps.icsr.ICSR_StudyRegistration;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import gov.callatec.cdrh.apps.icsr.ICSR_VaccinationWithinFourWeeks;
import java.util.ArrayList;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Writes parts of an ICSR report as SAX events to the handler. Every element a method opens is
 * closed in the same method, in reverse order, so the output stays well formed. The order of the
 * blocks inside each element is the order they appear in the XML, so steps should not be
 * reordered.
 */
public class ICSR_OutputCBERMessage {

    private TransformerHandler handler;  // XSLT Handler for XML output
    private AttributesImpl keyAttrbute;  // SAX attribute for XML output

    /** Output illnesses at time of vaccination to HL7 CBER format. */
    public void outputMessageItemIllnessVaccination(
        ArrayList aIllnessVaccList, String aSubjectOf
    ) throws SAXException {
        // The list must not be null. Null entries are skipped. Each remaining illness gets its own
        // subjectOf element.
        for (int i = 0; i < aIllnessVaccList.size(); i++) {
            HL7_Value mNextIllnessVacc = (HL7_Value)aIllnessVaccList.get(i);
            if (mNextIllnessVacc != null) {
                // Report Illness at Time of Vaccination
                HL7_Util.outputElementTypeStart(handler,aSubjectOf,"SBJ");
                HL7_Util.outputObservationCodeValueCodeBlockSAX(handler,mNextIllnessVacc,"C102468",
                    "2.16.840.1.113883.3.26.1.1","Illness at time of vaccination","CE","2.16.840.1.113883.6.163");
                // The comment is written after the observation block and before the wrapping
                // element is closed.
                outputComment("","illness at time of vaccination");
                HL7_Util.outputSaxEndElement(handler,aSubjectOf);
            }
        }
    }

    /** Output ICSR_StructuredRelevantHistorys to HL7 CBER format. */
    public void outputMessageItemMedicalHistory (
        HL7_Value aHistoryText, ArrayList aStructuredHistoryList, String aConcomitantTherapyGiven
    ) throws SAXException {
        // Free text is written when it has either a value or a null flavor, so a text with only a
        // null flavor still opens the organizer.
        boolean mUnstructuredStatus = (aHistoryText != null && aHistoryText.hasValueOrNullFlavor());
        // An empty list counts the same as a null list.
        boolean mStructuredStatus = (aStructuredHistoryList != null && aStructuredHistoryList.size() > 0);

        // aConcomitantTherapyGiven must not be null, or equalsIgnoreCase throws. Any case of
        // "true" counts, for example "TRUE". Every other value, including "false", writes nothing
        // for this field.
        if (mStructuredStatus || mUnstructuredStatus || aConcomitantTherapyGiven.equalsIgnoreCase("true")) {
            // Organize relevant medical history (structured and/or free text) and concurrent conditions
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler,mSubjectOf2,"SBJ");
            HL7_Util.outputElementMoodClassStart(handler,"organizer","EVN","CATEGORY");
            // The organizer is code "1", relevant medical history. Drug history below uses code
            // "2" in the same code system.
            HL7_Util.outputElementCodeCodeSystem(handler,"code","1","2.16.840.1.113883.3.989.2.1.1.20",
                "relevantMedicalHistoryAndConcurrentConditions");
            // 1. Medical history (structured / coded)
            if (mStructuredStatus) {
                for (int i = 0; i < aStructuredHistoryList.size(); i++) {
                    ICSR_StructuredRelevantHistory mNextHistory =
                        (ICSR_StructuredRelevantHistory)aStructuredHistoryList.get(i);
                    if (mNextHistory != null) {
                        // Report medical history item
                        HL7_Util.outputElementTypeStart(handler,"component","COMP");
                        HL7_Util.outputElementMoodClassStart(handler,"observation","EVN","OBS");
                        // The observation element is always opened. Only its code is left out when
                        // the MedDRA condition string is empty.
                        if (mNextHistory.getMedDRACodeCondition().length() > 0) {
                            HL7_Util.outputElementCodeCodeSystem(handler,"code",
                                mNextHistory.getMedDRACodeConditionObject(),"2.16.840.1.113883.6.163",
                                mNextHistory.getMedDRACodeConditionObject().getName());
                        }
                        // Report start date (if any) and end date (if any)
                        boolean isStartDate = mNextHistory.getStartDateObject().hasValueOrNullFlavor();
                        boolean isEndDate = mNextHistory.getEndDateObject().hasValueOrNullFlavor();
                        // A range is written when either end is present. The missing end goes out
                        // as whatever its empty HL7_Value holds, and the third argument is always
                        // an empty HL7_Value here.
                        if (isStartDate || isEndDate) {
                            HL7_Util.outputEffectiveTimeRangeBlockSAX(handler,"IVL_TS",
                                mNextHistory.getStartDateObject(),mNextHistory.getEndDateObject(),new HL7_Value());
                        }
                        // Report comments
                        String mOutboundRelate2 = "outboundRelationship2";
                        // Comment and family history both use outboundRelationship2, with type
                        // codes COMP and EXPL. Each is opened and closed on its own.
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
                            // Continuing status goes in an inboundRelationship with REFR, not an
                            // outbound relationship.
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
                        HL7_Util.outputSaxEndElement(handler, "component");
                    }
                }
            }
            // 2. Medical history (unstructured / free text)
            if (mUnstructuredStatus) {
                // Report free text
                HL7_Util.outputElementTypeStart(handler,"component","COMP");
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
                // This passes the caller's string, which the check above has already matched
                // against "true" ignoring case.
                HL7_Util.outputValueXSITypeValueUnit(handler,"BL",aConcomitantTherapyGiven,"");
                    // Report comment
                    outputComment("D.7.3","Concomitant Therapies");
                HL7_Util.outputSaxEndElement(handler, "observation");
                HL7_Util.outputSaxEndElement(handler, "component");
            }
            HL7_Util.outputSaxEndElement(handler, "organizer");
            HL7_Util.outputSaxEndElement(handler,mSubjectOf2);
        }
    }

    /** Output ICSR_RelevantPastDrugHistorys to HL7 CBER format. */
    public void outputMessageItemDrugHistory (
        ArrayList aDrugHistoryList
    ) throws SAXException {
        // A null or empty list writes no organizer at all.
        if (aDrugHistoryList != null && aDrugHistoryList.size() > 0) {
            // Organize drug history
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler,mSubjectOf2,"SBJ");
            HL7_Util.outputElementMoodClassStart(handler,"organizer","EVN","CATEGORY");
            HL7_Util.outputElementCodeCodeSystem(handler,"code","2","2.16.840.1.113883.3.989.2.1.1.20",
                "drugHistory");
            for (int i = 0; i < aDrugHistoryList.size(); i++) {
                ICSR_RelevantPastDrugHistory mNextHistory =
                    (ICSR_RelevantPastDrugHistory)aDrugHistoryList.get(i);
                // Null history entries are skipped without writing anything.
                if (mNextHistory != null) {
                    // Report drug history item
                    HL7_Util.outputElementTypeStart(handler,"component","COMP");
                    HL7_Util.outputElementMoodClassStart(handler,"substanceAdministration","EVN","SBADM");
                    // Report start date and end date, if any
                    boolean isStartDate = (mNextHistory.getStartDate().length() > 0 ||
                        mNextHistory.getStartDateObject().getNullFlavor().length() > 0);
                    boolean isEndDate = (mNextHistory.getEndDate().length() > 0 ||
                        mNextHistory.getEndDateObject().getNullFlavor().length() > 0);
                    if (isStartDate || isEndDate) {
                        HL7_Util.outputEffectiveTimeRangeBlockSAX(handler,"IVL_TS",mNextHistory.getStartDateObject(),
                                mNextHistory.getEndDateObject(),new HL7_Value());
                    }
                    // Report drug product ID
                    if (mNextHistory.getMedProductID().length() > 0) {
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
                    HL7_Value mMedDRAIndications = mNextHistory.getMedDRACodeIndicationObject();
                    // The indication is written when it has a value or a null flavor. It is
                    // wrapped in an RSON relationship.
                    if (mMedDRAIndications.hasValueOrNullFlavor()) {
                        // Indication MedDRA
                        HL7_Util.outputElementTypeStart(handler,mOutboundRelate2,"RSON");
                        HL7_Util.outputObservationCodeValueCodeBlockSAX(handler,mMedDRAIndications,
                            "19","2.16.840.1.113883.3.989.2.1.1.19","indication","CE","2.16.840.1.113883.6.163");
                        HL7_Util.outputSaxEndElement(handler,mOutboundRelate2);
                    }
                    // Report drug reaction(s)
                    HL7_Value mMedDRAReactions = mNextHistory.getMedDRACodeReactionObject();
                    // Reactions use a CAUS relationship with code "29". Indications use RSON with
                    // code "19".
                    if (mMedDRAReactions.hasValueOrNullFlavor()) {
                        // Reaction MedDRA
                        HL7_Util.outputElementTypeStart(handler,mOutboundRelate2,"CAUS");
                        HL7_Util.outputObservationCodeValueCodeBlockSAX(handler,mMedDRAReactions,
                            "29","2.16.840.1.113883.3.989.2.1.1.19","reaction","CE","2.16.840.1.113883.6.163");
                        HL7_Util.outputSaxEndElement(handler,mOutboundRelate2);
                    }
                    // Report age at onset
                    HL7_Value mAgeEvent = mNextHistory.getAgeAtOnsetObject();
                    // Age at onset is written as a PQ observation under a SUBJ relationship.
                    if (mAgeEvent.hasValueOrNullFlavor()) {
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "SUBJ");
                        HL7_Util.outputObservationCodeValueBlockSAX(handler,mAgeEvent,"C103173",
                            "2.16.840.1.113883.3.26.1.1","age at time of vaccination","PQ");
                        // Report comment
                        outputComment("","Age at Time of Onset");
                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
                    }

                    // Complete drug history item
                    HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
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
        ICSR_Study mStudy = aMessageItem.getItemStudy();
        // An empty study produces no subjectOf1 element at all.
        if (!mStudy.isEmpty()) {
            // Organize study information
            String mSubjectOf1 = "subjectOf1";
            HL7_Util.outputElementTypeStart(handler,mSubjectOf1,"SBJ");
            HL7_Util.outputElementMoodClassStart(handler,"researchStudy","EVN","CLNTRL");
            // Report sponsor study number C.5.3
            HL7_Value mStudyNumberObject = mStudy.getStudyNumberObject();
            if (mStudyNumberObject.hasValueOrNullFlavor()) {
                HL7_Util.outputIDExtensionRoot(handler,mStudyNumberObject,"2.16.840.1.113883.3.989.2.1.3.5");
                // Report comment
                outputComment("C.5.3","Sponsor Study Number");
            }
            // Report study type C.5.4
            String mStudyType = mStudy.getStudyType();
            // The display name is looked up from the study type code before output.
            if (mStudyType.length() > 0) {
                String mDisplayName = ICSR_Util.getDisplayNameStudyType(mStudyType);
                HL7_Util.outputCodeCodeCodeSystem(handler, mStudyType, "2.16.840.1.113883.3.989.2.1.1.8", mDisplayName);
                // Report comment
                outputComment("C.5.4","Study Type Where Reaction(s)/Event(s) Were Observed");
            }
            // Report study name C.5.2
            if (mStudy.getStudyNameObject().hasValueOrNullFlavor()) {
                HL7_Util.outputSaxTextElementNullFlavor(handler,"title",mStudy.getStudyNameObject());
                // Report comment
                outputComment("C.5.2","Study Name");
            }

            // Registrations are read by index up to the stored count. Null entries are skipped.
            for (int i = 0; i < mStudy.getItemStudyRegistrationCount(); i++) {
                ICSR_StudyRegistration mNextRegistration = mStudy.getItemStudyRegistration(i);
                if (mNextRegistration != null) {
                    HL7_Value mRegNumberObject = mNextRegistration.getRegistrationNumberObject();
                    HL7_Value mRegCountryObject = mNextRegistration.getRegistrationCountryObject();
                    boolean isRegNumber = mRegNumberObject.hasValueOrNullFlavor();
                    boolean isRegCountry = mRegCountryObject.hasValueOrNullFlavor();
                    // A registration is written only when it has a number, a country, or both.
                    // Otherwise no authorization element is produced.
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
                            // The country code is nested inside author, then territorialAuthority,
                            // then governingPlace. All three are closed after it, in reverse
                            // order.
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
        int mPriorVaccCount = aMessageItem.getItemVaccinationWithinFourWeeksCount();
        // A count of zero writes nothing. Null items within the count are skipped.
        if (mPriorVaccCount > 0) {
            // Organize other vaccinations given within four weeks
            String mSubjectOf2 = "subjectOf2";
            HL7_Util.outputElementTypeStart(handler,mSubjectOf2,"SBJ");
            HL7_Util.outputElementMoodClassStart(handler,"organizer","EVN","CATEGORY");
                HL7_Util.outputElementCodeCodeSystem(handler,"code","C102467",
                        "2.16.840.1.113883.3.26.1.1","Other Vaccinations Given within Four Weeks");
            for (int i = 0; i < mPriorVaccCount; i++) {
                ICSR_VaccinationWithinFourWeeks mNextPriorVaccination =
                    aMessageItem.getItemVaccinationWithinFourWeeks(i);
                if (mNextPriorVaccination != null) {
                        // Report vaccine
                    HL7_Util.outputElementTypeStart(handler,"component","COMP");
                    HL7_Util.outputElementMoodClassStart(handler,"substanceAdministration","EVN","SBADM");
                    // Report date vaccine given
                    if (mNextPriorVaccination.getDateVaccineGivenObject().hasValueOrNullFlavor()) {
                        // The single vaccination date is sent as the start of an IVL_TS range. The
                        // end and the third argument are empty values.
                        HL7_Util.outputEffectiveTimeRangeBlockSAX(handler,"IVL_TS",
                            mNextPriorVaccination.getDateVaccineGivenObject(),new HL7_Value(),new HL7_Value());
                    }
                    // Vaccination Check Approach Site
                    HL7_Value mVaccineApproachSite = mNextPriorVaccination.getVaccineApproachSiteObject();
                    if (mVaccineApproachSite.hasValueOrNullFlavor()) {
                        // For approach site, a value is used before a null flavor. The route check
                        // below uses the reverse order and writes a null flavor first. When both
                        // are set, the two checks pick different sources.
                        if (mVaccineApproachSite.getValue().length() > 0) {
                                // This overwrites the stored name with the display name looked up
                                // from the code, so the object changes for any later caller too.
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
                        if (mAdminRouteObject.getNullFlavor().length() > 0) {
                            // For route, a null flavor is used before a value.
                            HL7_Util.outputSaxElementNullFlavor(handler,"routeCode",mAdminRouteObject.getNullFlavor());
                                    }
                        else if (mAdminRouteObject.getValue().length() > 0) {
                            // A route code that already carries a version is written with its own
                            // code system. Without a version, the display name is looked up and a
                            // version is set on the stored object. A later call on the same object
                            // then takes this first branch and uses getCodeSystem instead.
                            if (mAdminRouteObject.getVersion().length() > 0) {
                                HL7_Util.outputElementCodeCodeSystem(handler,"routeCode",mAdminRouteObject,
                                                                      mAdminRouteObject.getCodeSystem());
                            }
                            else {
                                // This changes the name and version on the object held by the
                                // vaccination item, not on a copy made here.
                                mAdminRouteObject.setName
                                        (ICSR_Util.getDisplayNameRouteAdmin
                                        (mAdminRouteObject.getValue()));
                                mAdminRouteObject.setVersion("20141030");
                                HL7_Util.outputElementCodeCodeSystem(handler, "routeCode", mAdminRouteObject,
                                        "2.16.840.1.113883.3.26.1.1");
                            }
                        }
                    }
                    //  End of Vaccination Route Check

                    // Organize vaccine (vaccine group)
                    HL7_Util.outputElementTypeStart(handler,"consumable","CSM");
                    HL7_Util.outputElementClassStart(handler,"instanceOfKind","INST");
                    // Report batch/lot number
                    if (mNextPriorVaccination.getBatchNumObject().hasValueOrNullFlavor()) {
                        HL7_Util.outputElementClassDeterminerStart(handler,"productInstanceInstance",
                            "MMAT","INSTANCE");
                        HL7_Util.outputSaxTextElementNullFlavor(handler,"lotNumberText",
                            mNextPriorVaccination.getBatchNumObject());
                        HL7_Util.outputSaxEndElement(handler,"productInstanceInstance");
                    }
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
                    // The manufacturer chain of six nested elements is written only when the name
                    // string is not empty. It is closed in exact reverse order.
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
                        String mOutboundRelate2 = "outboundRelationship2";
                        HL7_Util.outputElementTypeStart(handler,mOutboundRelate2,"FLFS");
                        // keyAttrbute is shared by the whole instance. It is cleared here so
                        // attributes added for an earlier element are not written again on
                        // sequenceNumber. The field must be set before this method reaches a dose
                        // number.
                        keyAttrbute.clear();
                        HL7_Util.addSaxAttribute(keyAttrbute,"value",
                            mNextPriorVaccination.getDoseNumInSeries());
                        HL7_Util.outputSaxElementWithAttributes(handler,"sequenceNumber",keyAttrbute);
                        // The planned substanceAdministration is written empty, directly after
                        // sequenceNumber, inside the same relationship element.
                        HL7_Util.outputElementMoodClassStart(handler, "substanceAdministration", "INT", "SBADM");
                        HL7_Util.outputSaxEndElement(handler,"substanceAdministration");
                        HL7_Util.outputSaxEndElement( handler, mOutboundRelate2);
                    }

                    // Complete vaccine item
                    HL7_Util.outputSaxEndElement(handler,"substanceAdministration");
                    HL7_Util.outputSaxEndElement(handler,"component");
                }
            }
            HL7_Util.outputSaxEndElement(handler,"organizer");
            HL7_Util.outputSaxEndElement(handler,mSubjectOf2);
        }
    }
}
