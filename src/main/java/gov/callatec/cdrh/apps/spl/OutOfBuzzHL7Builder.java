package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import org.w3c.dom.Element;

/**
 *  This class handles the specific functions needed to build out the
 * HL7 Output XML Document for a Out of Business Notification.
 */
public class OutOfBuzzHL7Builder extends AbstractHL7Builder {

/*
 * Initialize with the data store
 */
   public OutOfBuzzHL7Builder( XML_DataStore dataStore) {
      super (dataStore);
   }

/*
 * Appends a "<code/>" node with the fixed code, code system and display name
 * to the root object (ClinicalDocument).
 */
   public void addHeaderInfo() {
        // Unlike the No Change builder, the display name here is a literal, and no title element
        // is added.
        Element codeOutofBusiness = outputDevice.createElement("code");
        codeOutofBusiness.setAttribute("code", "53411-5");
        codeOutofBusiness.setAttribute("codeSystem", "2.16.840.1.113883.6.1");
        codeOutofBusiness.setAttribute("displayName", "OUT OF BUSINESS NOTIFICATION");
        rootElement.appendChild( codeOutofBusiness );
   }
 
   /**
    * The footer is a component holding an empty structuredBody, not the nonXMLBody used for No
    * Change.
    */
   public void addFooterInfo() {
/*
 * Append: ClinicalDocument: Component: Structured Body (Empty Node)
 */
        Element compElement = outputDevice.createElement("component");
        rootElement.appendChild( compElement );
         
        Element nonxmlElement = outputDevice.createElement("structuredBody");
        compElement.appendChild( nonxmlElement );
   }
   
}
