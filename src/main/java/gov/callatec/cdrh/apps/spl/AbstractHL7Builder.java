/*
 * Builds an SPL document in memory as a template run by buildOutput. It first calls init, then
 * creates a fresh DOM document whose element is "document", carrying the HL7 namespace and
 * schema-location attributes. The header, body and footer hooks are then called at fixed places
 * among the common elements. Subclasses supply addHeaderInfo and addFooterInfo and may override
 * init and addBodyInfo. Every hook appends to rootElement through outputDevice, and both exist
 * only after buildOutput has created them, so getOutputXMLDoc must follow buildOutput.
 */
package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the HL7 (SPL) output builders. buildOutput creates the document element and writes, in
 * order: id, the builder's header (code, title), effectiveTime, setId, versionNumber, the body
 * (author) and the footer (component).
 */
public abstract class AbstractHL7Builder {

   protected XML_DataStore dataStore;

   /**
    * Created by buildOutput; null before that.
    */
   protected Document outputDevice;

   protected Element rootElement;

   protected DocumentBuilder mDocumentBuilder;

   public AbstractHL7Builder(XML_DataStore dataStore) {
      this.dataStore = dataStore;
   }

   /**
    * Reads what the builder needs before output starts; builders that parse the input file
    * override it.
    */
   public void init() {
   }

   public abstract void addHeaderInfo();

   public abstract void addFooterInfo();

   /**
    * Writes the author: the labeler's DUNS number and name.
    */
   public void addBodyInfo() {
      // Uses outputDevice, so it only works when called from buildOutput.
      Element authorElement = outputDevice.createElement("author");
      authorElement.appendChild(outputDevice.createElement("time"));
      Element assignedEntityElement = outputDevice.createElement("assignedEntity");
      Element organizationElement = outputDevice.createElement("representedOrganization");
      Element idElement = outputDevice.createElement("id");
      idElement.setAttribute("extension", dataStore.getValue("author.item.labelerDunsNumber"));
      idElement.setAttribute("root", "1.3.6.1.4.1.519.1");
      organizationElement.appendChild(idElement);
      Element nameElement = outputDevice.createElement("name");
      nameElement.appendChild(outputDevice.createTextNode(dataStore.getValue("author.item.labelerName")));
      organizationElement.appendChild(nameElement);
      assignedEntityElement.appendChild(organizationElement);
      authorElement.appendChild(assignedEntityElement);
      rootElement.appendChild(authorElement);
   }

   public void buildOutput() throws Exception {
      // Runs before the document exists, so an init override cannot use outputDevice or
      // rootElement.
      init();
      mDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      outputDevice = mDocumentBuilder.getDOMImplementation().createDocument(null, "document", null);
      rootElement = outputDevice.getDocumentElement();
      rootElement.setAttribute("xmlns", "urn:hl7-org:v3");
      rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
      rootElement.setAttribute("xsi:schemaLocation", "urn:hl7-org:v3 http://www.accessdata.fda.gov/spl/schema/spl.xsd");

      addRootAttribute("id", dataStore.getValue(SPL_DataMap.DATA_ID));
      addHeaderInfo();
      String mEffectiveTime = dataStore.getValue(SPL_DataMap.DATA_EFFECTIVETIME);
      if (mEffectiveTime.length() == 0)
         mEffectiveTime = new SimpleDateFormat("yyyyMMdd").format(new Date());
      addValueAttribute("effectiveTime", mEffectiveTime);
      String mSetId = dataStore.getValue(SPL_DataMap.DATA_SETID);
      // With no setId, the setId element repeats the document id as its root.
      addRootAttribute("setId", mSetId.length() > 0 ? mSetId : dataStore.getValue(SPL_DataMap.DATA_ID));
      String mVersion = dataStore.getValue(SPL_DataMap.DATA_VERSION_NUM);
      // An empty version number is written as "1".
      addValueAttribute("versionNumber", mVersion.length() > 0 ? mVersion : "1");
      addBodyInfo();
      addFooterInfo();
   }

   public Document getOutputXMLDoc() {
      // Merges adjacent text nodes before the document is handed out.
      outputDevice.normalize();
      return outputDevice;
   }

   private void addRootAttribute(String aName, String aRoot) {
      Element mElement = outputDevice.createElement(aName);
      mElement.setAttribute("root", aRoot);
      rootElement.appendChild(mElement);
   }

   private void addValueAttribute(String aName, String aValue) {
      Element mElement = outputDevice.createElement(aName);
      mElement.setAttribute("value", aValue);
      rootElement.appendChild(mElement);
   }
}
