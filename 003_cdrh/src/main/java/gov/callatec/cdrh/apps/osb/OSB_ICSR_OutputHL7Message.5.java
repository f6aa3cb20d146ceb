package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class OSB_ICSR_OutputHL7Message extends PLG_AppOutput {
    // SAX resources
    private TransformerHandler handler;
    private AttributesImpl keyAttrbute;

    /**
     * Shared attribute buffer used by every writer in this class. Each writer clears it before
     * adding attributes, or attributes left from the previous element would end up on the next
     * one.
     */
    private void outputSaxValueXSITypeBlock(OSB_ICSR_ListItem evalResult) throws SAXException {        
      // A null flavor takes precedence over the item code. When it is set, the coded value is not
      // written at all, so only one of nullFlavor and code ever appears on this value element.
      if(evalResult.getItemObject().getNullFlavor().length() > 0 ){
          keyAttrbute.clear();
          HL7_Util.addSaxAttribute(keyAttrbute,"xsi:type","CE");
          HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor",evalResult.getItemObject().getNullFlavor());
          HL7_Util.outputSaxElementWithAttributes(handler,"value",keyAttrbute);          
      }
      else{
          keyAttrbute.clear();
          HL7_Util.addSaxAttribute(keyAttrbute,"xsi:type", "CE");
          HL7_Util.addSaxAttribute(keyAttrbute,"code", evalResult.getItem());
          HL7_Util.addSaxAttribute(keyAttrbute,"codeSystem", "2.16.840.1.113883.3.26.1.1");
          HL7_Util.outputSaxElementWithAttributes(handler, "value", keyAttrbute);   
      }      
    }
    
    public void outputInitialReporterContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        // Occupation of the initial reporter
        OSB_ICSR_InitialReporter initReporter = aMessageItem.getInitialReporter();
        HL7_Contact contact = initReporter.getContactInfoObject();
        
        HL7_Util.outputSaxStartElement(handler, "author");
        HL7_Util.outputSaxStartElement(handler, "assignedEntity");
        // The code element is written when the occupation has either a value or a null flavor. Its
        // originalText child is always written with no text, only a mediaType.
        if(initReporter.getCodeOccupationObject().hasValueOrNullFlavor()){
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "code", initReporter.getCodeOccupation());
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
            HL7_Util.addSaxAttribute(keyAttrbute, "codeSystemName", "Occupation");
            HL7_Util.outputSaxStartElementWithAttributes(handler, "code", keyAttrbute);
            keyAttrbute.clear();
            HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            HL7_Util.outputSaxElementWithAttributes(handler, "originalText", keyAttrbute);        
            HL7_Util.outputSaxEndElement(handler, "code");
        }
        
            // Only output subelements for <assignedPerson> if any of the properties are present
           if(contact.getPrefixObject().hasValueOrNullFlavor() || contact.getFirstNameObject().hasValueOrNullFlavor() || contact.getMiddleNameObject().hasValueOrNullFlavor() || contact.getLastNameObject().hasValueOrNullFlavor() || contact.getAddressLine1Object().hasValueOrNullFlavor() || contact.getAddressLine2Object().hasValueOrNullFlavor() || 
              contact.getCityObject().hasValueOrNullFlavor() || contact.getStateObject().hasValueOrNullFlavor() || contact.getCountryObject().hasValueOrNullFlavor() || (contact.getPhone().replace("-", "").trim().length() > 0)|| (contact.getFax().replace("-", "").trim().length() > 0) || (contact.getEmail().trim().length() > 0)){
                
            HL7_Util.outputSaxStartElement(handler, "assignedPerson");
            HL7_Util.outputSaxStartElement(handler, "name");
            HL7_Util.outputSaxTextElement(handler, "prefix", contact.getPrefix());                        
            HL7_Util.outputSaxTextElement(handler, "given", contact.getFirstName());                        
            HL7_Util.outputSaxTextElement(handler, "given", contact.getMiddleName());                                    
            HL7_Util.outputSaxTextElement(handler, "family", contact.getLastName());            
            HL7_Util.outputSaxEndElement(handler, "name");

            keyAttrbute.clear();            
            // Phone formatting depends on whether the country is "USA" (case-insensitive). Any
            // other country, including an empty one, takes the non-USA path.
            HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedPhoneText(contact.getPhone(),contact.getCountry().equalsIgnoreCase("USA")));
            // The three telecom elements go out in a fixed order: phone, email, fax. They are
            // written even when a value is empty, because only the enclosing check decides whether
            // assignedPerson appears.
            HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);                        

            keyAttrbute.clear();            
            HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedEmailText(contact.getEmail()));
            HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);                        

            keyAttrbute.clear();            
            HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedFaxText(contact.getFax(),contact.getCountry().equalsIgnoreCase("USA")));
            HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);         
                
            HL7_Util.outputSaxStartElement(handler, "addr");
            HL7_Util.outputSaxTextElement(handler, "streetAddressLine", contact.getAddressLine1());                        
            HL7_Util.outputSaxTextElement(handler, "streetAddressLine", contact.getAddressLine2());           
            
            // Outside the USA the state is folded into the city element
            if(!contact.getCountry().equalsIgnoreCase("USA"))    
            {
               // Example: city "Lyon" with state "Rhone" gives "Lyon, Rhone". A blank city gives
               // just "Rhone", with no leading comma. A blank state after a city leaves the
               // trailing ", ".
               String mCityText = "";
               if(contact.getCity().trim().length() > 0) {
                mCityText = contact.getCity() + ", ";
               }
               mCityText = mCityText + contact.getState();
               HL7_Util.outputSaxTextElement(handler, "city", mCityText);             
               // The state element is still written, but empty, so the addr structure has the same
               // shape for every country.
               HL7_Util.outputSaxTextElement(handler, "state", "");      
            }
            else{
               HL7_Util.outputSaxTextElement(handler, "city", contact.getCity());             
               HL7_Util.outputSaxTextElement(handler, "state", contact.getState());      
            }
           
            // A postal code made only of dashes or blanks is written as an empty postalCode, so a
            // placeholder like "-----" never reaches the output.
            if(contact.getPostalCode().replace("-","").trim().length() > 0){
               HL7_Util.outputSaxTextElement(handler, "postalCode", contact.getPostalCode());      
            }
            else{
               HL7_Util.outputSaxTextElement(handler, "postalCode", "");                      
            }
            HL7_Util.outputSaxTextElement(handler, "country", contact.getCountry());      
            HL7_Util.outputSaxEndElement(handler, "addr");          
            HL7_Util.outputSaxEndElement(handler, "assignedPerson");
            // representedOrganization sits inside the assignedPerson check. Without any contact
            // detail, the organization name is not written either.
            HL7_Util.outputSaxStartElement(handler, "representedOrganization");    
            HL7_Util.outputSaxTextElement(handler, "name", initReporter.getOrganizationName());
            HL7_Util.outputSaxEndElement(handler, "representedOrganization");
          }  
        // assignedEntity and author are always closed, matching the unconditional opens at the
        // top.
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");
	HL7_Util.outputSaxEndElement(handler, "author");              
        // Cleared on exit so the next writer does not inherit the attributes of the last telecom.
        keyAttrbute.clear();        
}    

    /**
     * Adds the prefix only to a non-empty value that does not already start with it, so calling
     * this twice does not double the prefix. It changes the passed object in place. An empty value
     * is left empty.
     */
    private void adjustTelecomPrefix(HL7_Value aTelecomObject, String aTelecomPrefix) {
        String mTelecomText = aTelecomObject.getValue();
        if(mTelecomText.length() > 0){
            if(!mTelecomText.startsWith(aTelecomPrefix)){
                mTelecomText = aTelecomPrefix + mTelecomText;
                aTelecomObject.setValue(mTelecomText);
            }
        }
    }

   public void outputPertinentInformationReceiverContent(OSB_ICSR_Item aMessageItem) throws SAXException {        
        OSB_ICSR_InitialReporter initrep= aMessageItem.getInitialReporter();

        // negationInd tells whether the report was also sent to FDA
        keyAttrbute.clear();        
        // negationInd is inverted relative to the flag: "Y" (sent) gives false and "N" (not sent)
        // gives true. Any other value writes receiver with no negationInd attribute.
        if(initrep.getCodeReportSentFDA().equalsIgnoreCase("Y")){
           HL7_Util.addSaxAttribute(keyAttrbute,"negationInd","false");
           HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver",keyAttrbute);
        } else if(initrep.getCodeReportSentFDA().equalsIgnoreCase("N")){
           HL7_Util.addSaxAttribute(keyAttrbute,"negationInd","true");
           HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver",keyAttrbute);
        } else {
           HL7_Util.outputSaxStartElement(handler, "receiver");
        }        
      
        HL7_Util.outputSaxStartElement(handler, "assignedEntity");
        HL7_Util.outputSaxStartElement(handler, "assignedOrganization");
        HL7_Util.outputSaxTextElement(handler, "name", "FDA" );
        HL7_Util.outputSaxEndElement(handler, "assignedOrganization");
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");
        HL7_Util.outputSaxEndElement(handler, "receiver");

    }
   
    /**
     * "X" is passed through unchanged rather than mapped to a boolean. Any value other than X, Y
     * or N becomes the empty string.
     */
    private String getConvertedYesNoToBooleanText(String aCheckBoxValue) {
        if (aCheckBoxValue.equalsIgnoreCase("X")) {
            return "X";
        } else if (aCheckBoxValue.equalsIgnoreCase("Y")) {
            return "true";
        } else if (aCheckBoxValue.equalsIgnoreCase("N")) {
            return "false";
        }
        return "";
    }          
       
    public void outputPertinentInformation1ReceiverContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        
        OSB_ICSR_UsefacilityInfo uinfo = aMessageItem.getUserFacility();        

        // Communicates whether and when the report was sent to FDA
        keyAttrbute.clear();        
        // An empty code or "NI" writes receiver with no negationInd. Every other code goes through
        // the yes/no conversion first.
        if(uinfo.getCodeReportSentFDA().equalsIgnoreCase("") || uinfo.getCodeReportSentFDA().equalsIgnoreCase("NI")){
            HL7_Util.outputSaxStartElement(handler, "receiver");
        }  
        else{
            HL7_Util.addSaxAttribute(keyAttrbute,"negationInd",getNegationBoolean(getConvertedYesNoToBooleanText(uinfo.getCodeReportSentFDA())));   
            HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver", keyAttrbute);  
        } 

        keyAttrbute.clear();
        // The formatted date is preferred. When formatting yields an empty string, the original
        // value object is used, so its null flavor can still be written.
        String formattedDate = formatDate(uinfo.getDateReportSentFDA());      
        if (!formattedDate.equals("")){
          outputSaxElementNullFlavor(handler, "time",new HL7_Value(formattedDate)) ;
        }else{
          outputSaxElementNullFlavor(handler, "time",uinfo.getDateReportSentFDAObject()) ;
        }      

        HL7_Util.outputSaxStartElement(handler, "assignedEntity");      
        HL7_Util.outputSaxStartElement(handler, "assignedOrganization");  

        outputCodeCodeNameCodeSystem(handler,"C17237","Report_Receiver","2.16.840.1.113883.3.26.1.1");
        HL7_Util.outputSaxEndElement(handler, "assignedOrganization");
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");
        HL7_Util.outputSaxEndElement(handler, "receiver");     

    }

    /**
     * Value takes precedence over null flavor. When the object has neither, no element is written
     * at all, not even an empty one.
     */
    public void outputSaxElementNullFlavor(TransformerHandler aHandler, String aNodeName,HL7_Value aHL7Value) throws SAXException {
      if (aHL7Value.getValue().length()  > 0)
        HL7_Util.outputElementValue(aHandler, aNodeName, aHL7Value.getValue());
      else
      if (aHL7Value.getNullFlavor().length() > 0)
         HL7_Util.outputSaxElementNullFlavor(aHandler, aNodeName, aHL7Value.getNullFlavor());
    }   
    
    /**
     * receiver follows the same Y/N to negationInd mapping as the FDA receiver. The time interval
     * below has low as the date sent to the manufacturer and high as the date the manufacturer
     * received it.
     */
    public void outputPertinentInformation1_2ReceiverContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        OSB_ICSR_UsefacilityInfo uInfo =aMessageItem.getUserFacility();
        OSB_ICSR_AllManufactureInfo mfr = aMessageItem.getAllManufacturer();
        
        // Communicates whether the report was sent to the manufacturer, with the sent and received dates
        keyAttrbute.clear();        
        if(uInfo.getCodeReportSentManufacturer().equalsIgnoreCase("Y")){
            HL7_Util.addSaxAttribute(keyAttrbute,"negationInd","false");
            HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver",keyAttrbute);
        } else if(uInfo.getCodeReportSentManufacturer().equalsIgnoreCase("N")){
            HL7_Util.addSaxAttribute(keyAttrbute,"negationInd","true");
            HL7_Util.outputSaxStartElementWithAttributes(handler,"receiver",keyAttrbute);
        } else {
            HL7_Util.outputSaxStartElement(handler, "receiver");
        }
            
          
        keyAttrbute.clear();
        // time is always written, and each bound gets either a value or nullFlavor "NI", never
        // both and never neither.
        HL7_Util.outputSaxStartElement(handler, "time"); 
        keyAttrbute.clear();
        // A non-empty raw date is formatted. An empty one makes low carry nullFlavor "NI".
        if(!uInfo.getDateReportSentManufacturer().equalsIgnoreCase("")){     
            HL7_Util.addSaxAttribute(keyAttrbute,"value", formatDate(uInfo.getDateReportSentManufacturer()));            
        }else if(uInfo.getDateReportSentManufacturer().equalsIgnoreCase("")){  
            HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NI");  
        }
        HL7_Util.outputSaxElementWithAttributes(handler,"low",keyAttrbute); 
        
        keyAttrbute.clear();
        // Same rule for the high bound: the manufacturer's received date, or "NI" when it is
        // empty.
        if(!mfr.getDateManufacturerReceived().equalsIgnoreCase("")){
            HL7_Util.addSaxAttribute(keyAttrbute,"value", formatDate(mfr.getDateManufacturerReceived()));             
        }else if(mfr.getDateManufacturerReceived().equalsIgnoreCase("")){  
            HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NI");  
        }    
        HL7_Util.outputSaxElementWithAttributes(handler,"high",keyAttrbute); 
        HL7_Util.outputSaxEndElement(handler, "time");
        keyAttrbute.clear();
        // assignedEntity is always written. assignedOrganization appears inside it only when at
        // least one manufacturer field is present.
        HL7_Util.outputSaxStartElement(handler, "assignedEntity");   
        outputComment("F14", "Manufacturer Name/Address");   
        
        // Fax and postal code count as present only after dashes and blanks are removed. Email is
        // only trimmed. The manufacturer's phone is not part of this test.
        if(uInfo.getManufacturer().getOrganizationObject().hasValueOrNullFlavor()|| 
           (uInfo.getManufacturer().getFax().replace("-", "").trim().length() > 0) || (uInfo.getManufacturer().getEmail().trim().length() > 0)  ||
           uInfo.getManufacturer().getAddressLine1Object().hasValueOrNullFlavor() || uInfo.getManufacturer().getAddressLine2Object().hasValueOrNullFlavor() ||
           uInfo.getManufacturer().getCityObject().hasValueOrNullFlavor() || uInfo.getManufacturer().getStateObject().hasValueOrNullFlavor() || uInfo.getManufacturer().getCountryObject().hasValueOrNullFlavor() ||
           ((uInfo.getManufacturer().getPostalCode().replace("-", "").trim().length() > 0)) 
           )
        {
           HL7_Util.outputSaxStartElement(handler, "assignedOrganization");  
           // C53616-F14 - Report_Receiver
           outputCodeCodeNameCodeSystem(handler,"C53616","Report_Receiver","2.16.840.1.113883.3.26.1.1");
           HL7_Util.outputSaxTextElement(handler, "name", uInfo.getManufacturer().getOrganization()); 

           // Only fax and email are written as telecom for the manufacturer, in that order.
           keyAttrbute.clear();
           HL7_Util.addSaxAttribute(keyAttrbute,"value",getFormattedFaxText(uInfo.getManufacturer().getFax(),uInfo.getManufacturer().getCountry().equalsIgnoreCase("USA")));     
           HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute);         

           keyAttrbute.clear();
           HL7_Util.addSaxAttribute(keyAttrbute,"value",getFormattedEmailText(uInfo.getManufacturer().getEmail()));     
           HL7_Util.outputSaxElementWithAttributes(handler, "telecom", keyAttrbute);                
           outputElementAddressBlock(handler,uInfo.getManufacturer().getAddressLine1(),uInfo.getManufacturer().getAddressLine2(),uInfo.getManufacturer().getCity(),uInfo.getManufacturer().getState(),uInfo.getManufacturer().getCountyObject(),uInfo.getManufacturer().getPostalCode(),uInfo.getManufacturer().getCountry());       
           HL7_Util.outputSaxEndElement(handler, "assignedOrganization");
        }
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");
        HL7_Util.outputSaxEndElement(handler, "receiver");
    }

    // Contact person of the user facility
    public void outputPertinentInformation1AuthorContent(OSB_ICSR_Item aMessageItem) throws SAXException {
        
        outputComment("F3-5", "Contact Person");    
        
        OSB_ICSR_UsefacilityInfo uInfo = aMessageItem.getUserFacility();
        // C53567 - User Facility Number present
        // C53617 - Importer Number present
        // '' - none of user facility number and importer number present
        HL7_Util.outputSaxStartElement(handler, "author");
        HL7_Util.outputSaxStartElement(handler, "assignedEntity");
        // The user facility number takes precedence over the importer number. null, "" and "NI"
        // all count as absent for both. When neither is present, the code is written empty, with
        // the same code system and name.
        if(aMessageItem.getUsrFacNumber() != null && !aMessageItem.getUsrFacNumber().equals("") && !aMessageItem.getUsrFacNumber().equals("NI")){
            outputCodeCodeNameCodeSystem(handler,"C53567","Type_of_Reporter","2.16.840.1.113883.3.26.1.1");
        }else if(aMessageItem.getImpNumber() != null && !aMessageItem.getImpNumber().equals("") && !aMessageItem.getImpNumber().equals("NI")){
            outputCodeCodeNameCodeSystem(handler,"C53617","Type_of_Reporter","2.16.840.1.113883.3.26.1.1");
        } else{
            outputCodeCodeNameCodeSystem(handler,"","Type_of_Reporter","2.16.840.1.113883.3.26.1.1");
        }       
        // Only output subelements for user data facility if any of the properties are present to make sure we keep the optionallity clear
        if (uInfo.getContactPerson().getPrefixObject().hasValueOrNullFlavor() || uInfo.getContactPerson().getFirstNameObject().hasValueOrNullFlavor() || uInfo.getContactPerson().getMiddleNameObject().hasValueOrNullFlavor()
             ||  uInfo.getContactPerson().getLastNameObject().hasValueOrNullFlavor() || (uInfo.getContactPerson().getPhone().replace("-", "").trim().length() > 0) || (uInfo.getContactPerson().getFax().replace("-", "").trim().length() > 0) || (uInfo.getContactPerson().getEmail().trim().length() > 0) || 
             (uInfo.getContactPerson().getEstName().trim().length() > 0) || uInfo.getContactPerson().getAddressLine1Object().hasValueOrNullFlavor() || uInfo.getContactPerson().getAddressLine2Object().hasValueOrNullFlavor() || uInfo.getContactPerson().getCityObject().hasValueOrNullFlavor() || uInfo.getContactPerson().getStateObject().hasValueOrNullFlavor() || uInfo.getContactPerson().getCountryObject().hasValueOrNullFlavor()
         ){
          // The organization name is always written as nullFlavor "NA" here. The contact person's
          // organization and establishment name are passed to the address block instead.
          HL7_Util.outputSaxStartElement(handler, "assignedOrganization");
          keyAttrbute.clear();
          HL7_Util.addSaxAttribute(keyAttrbute,"nullFlavor", "NA");
          HL7_Util.outputSaxElementWithAttributes(handler, "name", keyAttrbute);
          outputElementAddressAdditionalLocatorBlock1(handler,uInfo.getContactPerson().getOrganization(),uInfo.getContactPerson().getAddressLine1(), uInfo.getContactPerson().getAddressLine2(), 
                                                             uInfo.getContactPerson().getCity(), uInfo.getContactPerson().getState(), uInfo.getContactPerson().getCountyObject(), 
                                                             uInfo.getContactPerson().getPostalCode(), uInfo.getContactPerson().getCountry(), uInfo.getContactPerson().getEstName());
        
          // The contact person's name and telecom follow the address. Telecom goes out in the
          // order phone, fax, email, unlike the initial reporter's order.
          HL7_Util.outputSaxStartElement(handler, "contactParty");
          HL7_Util.outputSaxStartElement(handler, "contactPerson");
          HL7_Util.outputSaxStartElement(handler, "name");
          HL7_Util.outputSaxTextElement(handler, "prefix", uInfo.getContactPerson().getPrefix());                
          HL7_Util.outputSaxTextElement(handler, "given", uInfo.getContactPerson().getFirstName());                                           
          HL7_Util.outputSaxTextElement(handler, "given", uInfo.getContactPerson().getMiddleName());                                                               
          HL7_Util.outputSaxTextElement(handler, "family", uInfo.getContactPerson().getLastName());                     
          HL7_Util.outputSaxEndElement(handler, "name");   
          
          keyAttrbute.clear();            
          HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedPhoneText(uInfo.getContactPerson().getPhone(),uInfo.getContactPerson().getCountry().equalsIgnoreCase("USA")));
          HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);                        

          keyAttrbute.clear();            
          HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedFaxText(uInfo.getContactPerson().getFax(),uInfo.getContactPerson().getCountry().equalsIgnoreCase("USA")));
          HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);         
         
          keyAttrbute.clear();            
          HL7_Util.addSaxAttribute(keyAttrbute, "value", getFormattedEmailText(uInfo.getContactPerson().getEmail()));
          HL7_Util.outputSaxElementWithAttributes(handler,"telecom", keyAttrbute);   
          
          HL7_Util.outputSaxEndElement(handler, "contactPerson"); 
          HL7_Util.outputSaxEndElement(handler, "contactParty"); 
          HL7_Util.outputSaxEndElement(handler, "assignedOrganization");
        }
        HL7_Util.outputSaxEndElement(handler, "assignedEntity");  
        HL7_Util.outputSaxEndElement(handler, "author");          
        // Cleared on exit so the next writer does not inherit the last telecom's attributes.
        keyAttrbute.clear();            

    }   

    /**
     * The organization name is written as additionalLocator, ahead of the street lines. Outside
     * the USA the state is folded into the city, as in the initial reporter's address: "Lyon" plus
     * "Rhone" gives "Lyon, Rhone", and state is written empty.
     */
    public void outputElementAddressAdditionalLocatorBlock(TransformerHandler aHandler, String orgName, String aStreetLine1Value, String aStreetLine2Value,
                                           String aCityValue, String aStateValue, HL7_Value aCountyValue, String aPostalCodeValue, String aCountryValue) throws SAXException {        
       
        HL7_Util.outputSaxStartElement(aHandler, "addr");
        keyAttrbute.clear();            
        HL7_Util.outputSaxTextElement(aHandler, "additionalLocator", orgName);        
        HL7_Util.outputSaxTextElement(aHandler, "streetAddressLine", aStreetLine1Value);        
        HL7_Util.outputSaxTextElement(aHandler, "streetAddressLine", aStreetLine2Value); 
        String city = aCityValue;        
        // Outside the USA the state is folded into the city element
        if(!aCountryValue.equalsIgnoreCase("USA")) {
            if(city.trim().length() > 0) {
              city = city + ", ";
            }
            city = city + aStateValue;
            HL7_Util.outputSaxTextElement(handler, "city", city);             
            HL7_Util.outputSaxTextElement(handler, "state", "");     
        } else {
            HL7_Util.outputSaxTextElement(aHandler, "city", aCityValue);        
            HL7_Util.outputSaxTextElement(aHandler, "state", aStateValue);                 
        }
        // county goes through the null-flavor writer, so it can carry a null flavor instead of
        // text. The postal code is written as given, without the dash check used elsewhere.
        HL7_Util.outputSaxTextElementNullFlavor(aHandler, "county", aCountyValue);
        HL7_Util.outputSaxTextElement(aHandler, "postalCode", aPostalCodeValue);  
        HL7_Util.outputSaxTextElement(aHandler, "country", aCountryValue);          
        HL7_Util.outputSaxEndElement(aHandler, "addr"); 
    }

}
