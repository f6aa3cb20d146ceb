package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import org.w3c.dom.Element;

/**
 *  This class handles the specific functions needed to build out the
 * HL7 Output XML Document for a No Change Notification.
 */
public class NoChangeHL7Builder extends AbstractHL7Builder {

/*
 * Initialize with the data store
 */
   public NoChangeHL7Builder( XML_DataStore dataStore) {
      super (dataStore);
   }

/*
 * Appends to the root object (ClinicalDocument):
 *   1: a "<code/>" node with the fixed code, the display name from the
 *      data store and the fixed code system
 *   2: an empty "<title/>" node
 */
   public void addHeaderInfo() {
        Element codeElement = outputDevice.createElement("code");
		// The code value is fixed for every No Change Notification, and only the display name
		// comes from the data store.
		codeElement.setAttribute("code", "53410-7"); 
		// The attribute is set even when the key is absent, so it gets whatever getValue returns
		// for a missing key.
		codeElement.setAttribute("displayName", dataStore.getValue( "CodeIdentifier.DisplayName" ) );
		codeElement.setAttribute("codeSystem", "2.16.840.1.113883.6.1");
        rootElement.appendChild( codeElement );
        
        
        // The title is appended empty, after the code element, so the header order is code then
        // title.
        Element titleElement = outputDevice.createElement("title");
        rootElement.appendChild( titleElement );  
   }
 
   /**
    * Builds component, then nonXMLBody, then text, each nested in the one before, leaving an empty
    * text node as the body.
    */
   public void addFooterInfo() {
/*     pseudo-code
Method: page add Footer
o	Append: ClinicalDocument:  Component: nonXMLBody: Text: <Blank> (Empty Node)
*/
        Element compElement = outputDevice.createElement("component");
        rootElement.appendChild( compElement );
         
        Element nonxmlElement = outputDevice.createElement("nonXMLBody");
        compElement.appendChild( nonxmlElement );
         
        Element textElement = outputDevice.createElement("text");
        nonxmlElement.appendChild( textElement );                      
   }
   
}
