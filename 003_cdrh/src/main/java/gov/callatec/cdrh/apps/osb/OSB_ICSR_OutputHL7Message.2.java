package gov.callatec.cdrh.apps.osb;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class OSB_ICSR_OutputHL7Message extends PLG_AppOutput {

    private TransformerHandler handler;

    private AttributesImpl keyAttrbute;

    public void outputMessageItemIdentification(OSB_ICSR_Item aMessageItem) throws SAXException {

        OSB_ICSR_AdverseEventProductProblem mAdvEvt = aMessageItem.getAdvEvtProdProb();
        OSB_ICSR_DeviceManufacturerInfo mdevInfo = aMessageItem.getDeviceManufacturer();
        List reportTypeList = mAdvEvt.getListReportTypeList();
        // When the manufacturer number has neither a value nor a null flavor, the id is still
        // written, using an NI value, so the message always has an identifier.
        if (aMessageItem.getMfrNumberObject().hasValueOrNullFlavor()) {
            HL7_Util.outputElementAttributeValueExtensionRoot(handler, "id", "assigningAuthorityName", "FDA", aMessageItem.getMfrNumberObject(), "2.16.840.1.113883.3.24");
        } else {
            HL7_Util.outputElementAttributeValueExtensionRoot(handler, "id", "assigningAuthorityName", "FDA", new HL7_Value("NI"), "2.16.840.1.113883.3.24");
        }
        outputComment("C.1.1", "Sender's Safety Report Unique Identifier");

        // One code element is written for each report type. An empty list still writes one code
        // element with an empty code, so the element is always present.
        if (reportTypeList.size() > 0) {
                // Now write the values
                Iterator itr = reportTypeList.iterator();
                while (itr.hasNext()) {
                    OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem) itr.next();
                    outputCodeCodeNameCodeSystem(handler, itemObject.getItem(), "Adverse_Event_Or_Product_Problem_Report", "2.16.840.1.113883.3.26.1.1");
                    outputComment("", "Adverse_Event_Or_Product_Problem_Report");
                }
        } else {
            outputCodeCodeNameCodeSystem(handler, "", "Adverse_Event_Or_Product_Problem_Report", "2.16.840.1.113883.3.26.1.1");
        }


        // Additional Text
        HL7_Value addtnlNarrativeText = mdevInfo.getAdditionalNarrativeTextFilesObject();
        // The text element is written only when the narrative has a value or a null flavor.
        // getValue() is written even when only a null flavor is set.
        if (addtnlNarrativeText.hasValueOrNullFlavor()) {
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            HL7_Util.outputSaxTextElementWithAttributes(handler, "text", addtnlNarrativeText.getValue(), keyAttrbute);
        }
        outputComment("Created  text node for H10", "Created  text node for H10");
        // statusCode
        keyAttrbute.clear();
        HL7_Util.outputSaxTextElement(handler, "statusCode", "");
        //activityTime
        keyAttrbute.clear();
        HL7_Util.outputSaxTextElement(handler, "activityTime", "");
        // Availability Time 
        HL7_Util.outputSaxTextElement(handler, "availabilityTime", "");

        // The author element opened here is closed by name after an empty assignedEntity. The
        // start and end calls must stay paired, or the SAX stream becomes malformed.
        outputElementAuthorPerformerStart(handler, "authorOrPerformer", "AUT");
        keyAttrbute.clear();
        HL7_Util.outputSaxElementWithAttributes(handler, "assignedEntity", keyAttrbute);
        HL7_Util.outputSaxEndElement(handler, "authorOrPerformer");

    }

    public void outputMessageTriggerContent(OSB_ICSR_Item aMessageItem) throws SAXException{

        OSB_ICSR_AdverseEventProductProblem mAdvEvt = aMessageItem.getAdvEvtProdProb();
        OSB_ICSR_AllManufactureInfo mAllMfr = aMessageItem.getAllManufacturer();
       
        // Elements are opened here and closed at the end in reverse order: trigger, reaction, then
        // the subject, location and pertinentInformation children in between. Each helper must
        // leave the nesting balanced.
        HL7_Util.outputSaxStartElement(handler, "trigger");
        // reaction
        HL7_Util.outputSaxStartElement(handler, "reaction");
        
        // Description of Event/Problem
        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
        // The event description is written even when empty, because this method has no
        // hasValueOrNullFlavor check.
        HL7_Util.outputSaxTextElementWithAttributes(handler, "text", mAdvEvt.getEventProblem(), keyAttrbute);
        outputComment("Created  text node for B5", "Created  text node for B5");
        // Event/Problem Code
        keyAttrbute.clear();
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
        // Adverse Term
        HL7_Util.outputSaxTextElementWithAttributes(handler, "term", mAllMfr.getAdverseTerm(), keyAttrbute);
        outputComment("Created  text node for B5", "Created  text node for B5");
       //Date of event
        keyAttrbute.clear();
        // A null or empty event date is written as an effectiveTime element with a nullFlavor of
        // NI, so the trigger always carries one effectiveTime.
        if(aMessageItem.getAdvEvtProdProb().getDateEvent() != null && !(aMessageItem.getAdvEvtProdProb().getDateEvent().equalsIgnoreCase(""))){
        HL7_Util.outputEffectiveTimeSAX(handler, formatDate(mAdvEvt.getDateEvent())); 
        }else{        
        HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NI");
        HL7_Util.outputSaxElementWithAttributes(handler, "effectiveTime", keyAttrbute);
            
        }
        outputComment("Effective time under trigger", "Effective time under trigger");
        // subject
        outputSubjectContent(aMessageItem); 
        
        // location
        outputLocationContent(aMessageItem); 
        
        // pertinentInformation
        outputPertinentInformationContent(aMessageItem); 

        HL7_Util.outputSaxEndElement(handler, "reaction");
        HL7_Util.outputSaxEndElement(handler, "trigger");

    }
    
    /**
     * Strips every dash, so "2023-05-17" becomes "20230517". The value "NI", in any case, is
     * returned unchanged so that it can pass as a date. A null date throws, so callers check for
     * null first.
     */
    public String formatDate(String date){

        if(date.equalsIgnoreCase("NI")){
            return date;
        }
        else{
       return  date.replaceAll("-","");
        }
    }
    

    public void outputLocationContent(OSB_ICSR_Item aMessageItem) throws SAXException{

        OSB_ICSR_UsefacilityInfo mUsrFacility = aMessageItem.getUserFacility();

        // The whole location block is omitted unless the location code has a value or a null
        // flavor. The nesting is location/locatedEntity/location/code, with the free-text location
        // as the code's originalText.
        if( mUsrFacility.getCodeLocationEventOccurredObject().hasValueOrNullFlavor() ){

            HL7_Util.outputSaxStartElement(handler, "location"); 
            HL7_Util.outputSaxStartElement(handler, "locatedEntity"); 
            HL7_Util.outputSaxStartElement(handler, "location"); 
            keyAttrbute.clear();
            // The code attribute takes the plain string even when the object holds only a null
            // flavor.
            HL7_Util.addSaxAttribute(keyAttrbute, "code", mUsrFacility.getCodeLocationEventOccurred()); //H1 - Location Event Occured
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystemName", "Location");
            HL7_Util.outputSaxStartElementWithAttributes(handler, "code", keyAttrbute); 
            keyAttrbute.clear();
            HL7_Util.outputSaxTextElement(handler, "originalText", mUsrFacility.getCodeOtherLocationEventOccurred()); // H.1 Other Location Occured
            HL7_Util.outputSaxEndElement(handler, "code"); 
            HL7_Util.outputSaxEndElement(handler, "location"); 
            HL7_Util.outputSaxEndElement(handler, "locatedEntity"); 
            HL7_Util.outputSaxEndElement(handler, "location"); 

        }

    }

    /**
     * Writes the subject in a fixed order: affected person, age, weight, gender type, gender type
     * other, relevant data, other history, the manufacturer's health effect codes, then the user
     * facility's codes. Each observation is its own subjectOf.
     */
    public void outputSubjectContent(OSB_ICSR_Item aMessageItem) throws SAXException{

        OSB_ICSR_Patient mPatient = aMessageItem.getItemPatient();
        OSB_ICSR_AdverseEventProductProblem mAdvEvt = aMessageItem.getAdvEvtProdProb();
        OSB_ICSR_DeviceManufacturerInfo mDevMfr = aMessageItem.getDeviceManufacturer();
        OSB_ICSR_UsefacilityInfo mUserFacilityInfo = aMessageItem.getUserFacility();
        HL7_Util.outputSaxStartElement(handler, "subject");
       HL7_Util.outputSaxStartElement(handler, "investigativeSubject");

         // affectedSubject
        outputSubjectAffectedPersonContent(aMessageItem);

       // subjectOf<n>
        // Age  
        HL7_Value mAgeEvent = mPatient.getAgeObject();
        // Age is always written, even when it is empty; weight below is written only when its
        // value is nonempty.
        outputSubjectOfContent(aMessageItem, "C25150", "2.16.840.1.113883.3.26.1.1", "Age", mAgeEvent);
        outputComment("Age", "Patient Age");
        
        // Weight
        if (mPatient.getBodyWeightObject().getValue().length() > 0) {

            HL7_Value mWeightEvent = mPatient.getBodyWeightObject();
            outputSubjectOfContent(aMessageItem, "C25208", "2.16.840.1.113883.3.26.1.1", "Weight", mWeightEvent);
            outputComment("Weight", "Patient Weight");
        }

        // Gender Type 
        HL7_Value mGenderType = mPatient.getGenderTypeObject();
        // The label is only compared against "Other gender" below and is never written, so only
        // the fallback branch changes the output.
        String genderTypeSelected = "";
        String test1 = "";
        if (mGenderType.getValue().equalsIgnoreCase("C46109")) {
            genderTypeSelected = "Cisgender man/boy (M)";
        } else if (mGenderType.getValue().equalsIgnoreCase("C46110")) {
            genderTypeSelected = "Cisgender woman/girl (F)";
        } else if (mGenderType.getValue().equalsIgnoreCase("C46121")) {
            genderTypeSelected = " Transgender man/trans man/ female-to-male (FTM) (Y)";
        } else if (mGenderType.getValue().equalsIgnoreCase("C46120")) {
            genderTypeSelected = "Transgender woman/trans woman/ male-to-female (MTF) (X)";
        } else if (mGenderType.getValue().equalsIgnoreCase("C51024")) {
            genderTypeSelected = "Decline to answer (D)";
        } else {
            genderTypeSelected = "Other gender";
        }
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        outputElementMoodStart(handler, "observation", "EVN");
        outputCodeCodeNameCodeSystem(handler, "C17357", "GenderType", "2.16.840.1.113883.3.26.1.1");
        if (mPatient.getGenderTypeObject().hasValueOrNullFlavor()) {
            // A listed code is written as its own CE code. Any other value, including free text,
            // is replaced by the fixed code C154420, and test1 records that so the following
            // "other" block is emitted.
            if (!genderTypeSelected.equals("Other gender")) {
                HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", mGenderType.getValue(), "2.16.840.1.113883.3.26.1.1", "");
    
                HL7_Util.outputSaxEndElement(handler, "value");
            } else if (genderTypeSelected.equals("Other gender")) {
                //H2 - Patient Gender Type Code
                HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", "C154420", "2.16.840.1.113883.3.26.1.1", "");
                test1 = "C154420";
    
                HL7_Util.outputSaxEndElement(handler, "value");
                keyAttrbute.clear();
            }
        }else {
            // When the gender type has neither a value nor a null flavor, the value element
            // carries NI with an empty originalText child, so the observation is never left
            // without a value.
            keyAttrbute.clear();
            // Null flavor
            HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", "NI", "2.16.840.1.113883.3.26.1.1", "", "");
            HL7_Util.outputSaxTextElementWithAttributes(handler, "originalText", "", keyAttrbute);
            HL7_Util.outputSaxEndElement(handler, "value");
        }

        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        outputComment("Gender Type", "Gender Type");
          
        // Other Patient Gender
        //H2: Patient Gender Type - Other 
        //ED DataType
        if ((test1.equalsIgnoreCase("C154420") || genderTypeSelected.equalsIgnoreCase("Other gender")) && !mGenderType.getValue().isEmpty()) {
            // The call's result is discarded, so this block writes nothing from the "other" gender
            // field; the text it emits always comes from the gender type value.
            mPatient.getGenderTypeOtherObject();
            String genderTypeOtherSelected = "";
            if (mGenderType.getValue().equalsIgnoreCase("C46109")) {
                genderTypeOtherSelected = "Cisgender man/boy (M)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C46110")) {
                genderTypeOtherSelected = "Cisgender woman/girl (F)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C46121")) {
                genderTypeOtherSelected = " Transgender man/trans man/ female-to-male (FTM) (Y)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C46120")) {
                genderTypeOtherSelected = "Transgender woman/trans woman/ male-to-female (MTF) (X)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C51024")) {
                genderTypeOtherSelected = "Decline to answer (D)";
            } else if (mGenderType.getValue().equalsIgnoreCase("C154420")) {
                genderTypeOtherSelected = "Other gender";
            }
    
            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            outputElementMoodStart(handler, "observation", "EVN");
            outputCodeCodeNameCodeSystem(handler, "C17357", "GenderTypeOther", "2.16.840.1.113883.3.26.1.1");
            System.out.println("mPatient.getGenderTypeObject()  " + mPatient.getGenderTypeObject().getType());
            if (mPatient.getGenderTypeObject().hasValueOrNullFlavor()) {
                // Free text is written as an ED value only when the gender type is not one of the
                // five listed codes. For one of those codes, an empty ED value start is written
                // and no end tag follows in this branch.
                if (!mGenderType.getValue().isEmpty() && !mGenderType.getValue().equalsIgnoreCase("C46109") && !mGenderType.getValue().equalsIgnoreCase("C46110") && !mGenderType.getValue().equalsIgnoreCase("C46121") && !mGenderType.getValue().equalsIgnoreCase("C46120") && !mGenderType.getValue().equalsIgnoreCase("C51024")) {
                    // No clear comes before this add, so any attributes left in keyAttrbute from
                    // earlier are written on this value too.
                    HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
                    HL7_Util.outputSaxTextElementWithAttributes(handler, "value", mGenderType.getValue(), keyAttrbute);
                } else {
                    HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "ED", "", "", "");
                }
            } else {
                // update null flavour
                keyAttrbute.clear();
                HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "ED", "NI", "2.16.840.1.113883.3.26.1.1", "", "");
                HL7_Util.outputSaxTextElementWithAttributes(handler, "originalText", "", keyAttrbute);
                HL7_Util.outputSaxEndElement(handler, "value");
            }
    
            HL7_Util.outputSaxEndElement(handler, "observation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
            outputComment("Gender Type Other", "Gender Type Other");
        }



        // Relevant Data Relevant History
        //ED DataType
        if (mAdvEvt.getRelevantDataObject().hasValueOrNullFlavor() ){
        keyAttrbute.clear();
        HL7_Value mRelevantData = mAdvEvt.getRelevantDataObject();
        HL7_Util.outputSaxStartElement(handler, "subjectOf");
        outputElementMoodStart(handler, "observation", "EVN");
        outputCodeCodeNameCodeSystem(handler, "C36292", "Test_Result", "NCI");
        // ED content type in value
        HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain"); 
        HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");   
        HL7_Util.outputSaxTextElementWithAttributes(handler, "value", mRelevantData.getValue(), keyAttrbute);
    
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, "subjectOf");
        outputComment("Relevant Data", "Relevant Data - B6");
        
        }

        // This clear comes before the if, so it also resets the attributes when the history block
        // is skipped.
        keyAttrbute.clear();
       if (mAdvEvt.getOtherRelevantHistoryObject().hasValueOrNullFlavor()) {
            HL7_Value mOtherRelevantData = mAdvEvt.getOtherRelevantHistoryObject();

            HL7_Util.outputSaxStartElement(handler, "subjectOf");
            outputElementMoodStart(handler, "observation", "EVN");
            outputCodeCodeNameCodeSystem(handler, "C53263", "Other_Personal_Medical_History", "2.16.840.1.113883.3.26.1.1");
    
            HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
            HL7_Util.outputSaxTextElementWithAttributes(handler, "value", mOtherRelevantData.getValue(), keyAttrbute);
    
            HL7_Util.outputSaxEndElement(handler, "observation");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
            outputComment("Other Relevant Data", "Relevant Data - B7");

       }
        // Health Effect Clinical Code H6
        outputComment("H6", "Health Effect - Clinical Code");
        // Manufacturer health effect codes are written first, then the user facility's codes.
        // Duplicate codes from both sources are each written, and nothing removes them.
        outputPatientCodes(mDevMfr.getListEventProblemPatientList(), "C53983", "Patient_Problem_Code");
        // Health Effect Impact Code
        outputComment("H6", "Health Effect - Impact Code");
        outputPatientCodes(mDevMfr.getListEvaluationImpact(), "C122929", "Patient_Impact_Code");

        //F10 - Health Effect Clinical Code
        keyAttrbute.clear();
        // This loop repeats outputPatientCodes inline for the user facility list. An empty list
        // writes nothing.
        List ufPatProb = mUserFacilityInfo.getListEventProblemPatientList();

        Iterator itr = ufPatProb.iterator();
        while(itr.hasNext()){
            OSB_ICSR_ListItem itemObjUF = (OSB_ICSR_ListItem)itr.next();
                HL7_Util.outputSaxStartElement(handler, "subjectOf");
                outputElementMoodStart(handler, "observation", "EVN");
                outputCodeCodeNameCodeSystem(handler, "C53983", "Patient_Problem_Code", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", itemObjUF.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
                HL7_Util.outputSaxEndElement(handler, "observation");
                 HL7_Util.outputSaxEndElement(handler, "subjectOf");
               
        }
            //F10 - Health Effect Impact Code
        outputComment("F10", "Health Effect Impact Code");
        keyAttrbute.clear();
        List ufPatImpact = mUserFacilityInfo.getListEventImpactPatientList();
        Iterator itr1 = ufPatImpact.iterator();
        while(itr1.hasNext()){
            OSB_ICSR_ListItem itemImpact = (OSB_ICSR_ListItem)itr1.next();
                HL7_Util.outputSaxStartElement(handler, "subjectOf");
                outputElementMoodStart(handler, "observation", "EVN");
                outputCodeCodeNameCodeSystem(handler, "C122929", "Patient_Impact_Code", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", itemImpact.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
                HL7_Util.outputSaxEndElement(handler, "observation");
                 HL7_Util.outputSaxEndElement(handler, "subjectOf");
               
        }


       HL7_Util.outputSaxEndElement(handler, "investigativeSubject");
       HL7_Util.outputSaxEndElement(handler, "subject");

    }
    /**
     * Writes one subjectOf observation for each list item, all sharing the same observation code.
     * The items must be OSB_ICSR_ListItem, or the cast throws ClassCastException. An empty list
     * writes nothing.
     */
    private void outputPatientCodes(ArrayList list, String cCode, String codeSystemName) throws SAXException {

        keyAttrbute.clear();
        Iterator itr = list.iterator();
        while(itr.hasNext()){
            OSB_ICSR_ListItem itemObj = (OSB_ICSR_ListItem)itr.next();
                HL7_Util.outputSaxStartElement(handler, "subjectOf");
                outputElementMoodStart(handler, "observation", "EVN");
                outputCodeCodeNameCodeSystem(handler, cCode, codeSystemName, "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", itemObj.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
                HL7_Util.outputSaxEndElement(handler, "observation");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
               
        }
    }

        /**
         * Writes the value with dashes removed, or, when the value is empty, the null flavor. If
         * both are empty, nothing is written at all. A length() call on a null value or null
         * flavor throws.
         */
        public void outputSaxElementDateNullFlavor(TransformerHandler aHandler, String aNodeName, HL7_Value aHL7Value) throws SAXException {

        if (aHL7Value.getValue().length() > 0) {
            HL7_Util.outputElementValue(aHandler, aNodeName, formatDate(aHL7Value.getValue()));
        } else if (aHL7Value.getNullFlavor().length() > 0) {
            HL7_Util.outputSaxElementNullFlavor(aHandler, aNodeName, aHL7Value.getNullFlavor());
        }
    }

    /**
     * Writes the affected person. Name, gender and ethnicity are optional, birth and death times
     * follow outputSaxElementDateNullFlavor's rules, and one raceCode is written for each race
     * item.
     */
    public void outputSubjectAffectedPersonContent(OSB_ICSR_Item aMessageItem) throws SAXException{

        OSB_ICSR_Patient mPatient = aMessageItem.getItemPatient();
        OSB_ICSR_AdverseEventProductProblem mAdvEvent = aMessageItem.getAdvEvtProdProb();
        HL7_Util.outputSaxStartElement(handler, "subjectAffectedPerson"); 

        if (mPatient.getIdentifierObject().hasValueOrNullFlavor()) {
            HL7_Util.outputSaxTextElement(handler, "name", mPatient.getIdentifier());
        }
        if (mPatient.getGenderObject().hasValueOrNullFlavor()) {
            // Gender
            outputElementCodeNameCodeSystem(handler, "administrativeGenderCode", mPatient.getGender(), "Sex", "2.16.840.1.113883.3.26.1.1");
        }
        
        // Date of Birth
        keyAttrbute.clear();
        HL7_Value mBirthDate = mPatient.getBirthDateObject();
        outputSaxElementDateNullFlavor(handler, "birthTime", mBirthDate);
        outputComment("Birth Time", "Date of Birth");


        // Date of Death
        keyAttrbute.clear();
        HL7_Value mDeathDate = mPatient.getDeceasedDateObject();
        HL7_Value mDeathOutcomeDate = mAdvEvent.getDeathOutcomeDateObject();

        // A death date on the patient takes precedence over the death outcome date on the event.
        // If both are empty, the patient's object is passed anyway so that its null flavor, if it
        // has one, is still written.
        if ((mDeathDate.getValue() != null) && !(mDeathDate.getValue().equalsIgnoreCase(""))) {
            outputSaxElementDateNullFlavor(handler, "deceasedTime", mDeathDate);
        } else if ((mDeathOutcomeDate.getValue() != null) && !(mDeathOutcomeDate.getValue().equalsIgnoreCase(""))) {
            outputSaxElementDateNullFlavor(handler, "deceasedTime", mDeathOutcomeDate);
        }
        else{
            outputSaxElementDateNullFlavor(handler, "deceasedTime", mDeathDate);
       }
        outputComment("Deceased Time", "Date of Death");

        // Race
        keyAttrbute.clear();
        List raceList = mPatient.getlistRaceClassList();
        Iterator itr = raceList.iterator();
        while(itr.hasNext()){
                    OSB_ICSR_ListItem raceItem = (OSB_ICSR_ListItem)itr.next();    
                        outputElementCodeNameCodeSystem(handler, "raceCode", raceItem.getItem(), "Race", "2.16.840.1.113883.3.26.1.1");
        }    
             
        if (mPatient.getEthnicityObject().hasValueOrNullFlavor()) {
            // Ethnicity
            outputElementCodeNameCodeSystem(handler, "ethnicGroupCode", mPatient.getEthnicity(), "Ethnicity", "2.16.840.1.113883.3.26.1.1");
        }

        HL7_Util.outputSaxEndElement(handler, "subjectAffectedPerson");
    }

    /**
     * The result of getItemPatient() is unused. The observation is written as a PQ value with the
     * given code.
     */
    public void outputSubjectOfContent(OSB_ICSR_Item aMessageItem, String code, String codeSystem, String codeSystemName, HL7_Value aValue) throws SAXException{

        aMessageItem.getItemPatient();
        HL7_Util.outputSaxStartElement(handler, "subjectOf"); 
        keyAttrbute.clear();
        outputObservationCodeValueBlockSAXUnit(handler, aValue, code, codeSystem, codeSystemName, "PQ", keyAttrbute);
        HL7_Util.outputSaxEndElement(handler, "subjectOf"); 

    }


}
