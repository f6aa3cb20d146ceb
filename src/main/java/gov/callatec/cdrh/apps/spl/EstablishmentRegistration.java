/*
 * Turns a parsed establishment registration input file into the HL7 document laid out by
 * AbstractHL7Builder. init parses the file named in the data store into original. addHeaderInfo
 * creates the Reg_Util helper over the new output document and the data store, hands it the
 * input's root element, and writes the code and an empty title. addBodyInfo writes the registrant
 * from data store values, then copies each establishment from original through Reg_Util. It relies
 * on buildOutput calling addHeaderInfo first, since both original and regUtil must already be set.
 */
package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the HL7 document of an establishment registration (and of a generic drug facility
 * identification): the registrant with its contact, then each establishment with its ids, name,
 * address, contact, US agent, importers and business operations.
 */
public class EstablishmentRegistration extends AbstractHL7Builder {

   /**
    * Written into the code element's code attribute; displayName goes into the displayName
    * attribute.
    */
   private String code;

   private String displayName;

   /**
    * The parsed input file; null until init parses it.
    */
   protected Document original = null;

   protected Reg_Util regUtil;

   public EstablishmentRegistration(XML_DataStore dataStore, String aCode, String aDisplayName) {
      super(dataStore);
      code = aCode;
      displayName = aDisplayName;
   }

   public void init() {
      try {
         DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
         // External general and parameter entities are turned off for this parse.
         mDocumentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         mDocumentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         original = mDocumentFactory.newDocumentBuilder().parse(new File(dataStore.getValue(SPL_DataMap.DATA_ORIGINAL_FILE)));
      } catch (Exception e) {
         // A failed parse is only printed and leaves original null.
         e.printStackTrace();
      }
   }

   public void addHeaderInfo() {
      // Created here and not in the constructor because outputDevice exists only once buildOutput
      // has made the document.
      regUtil = new Reg_Util(outputDevice, dataStore);
      // Gives the helper the input's root element before any other Reg_Util call.
      regUtil.setElementContentData(original.getDocumentElement());
      Element codeElement = outputDevice.createElement(Reg_Const.REG_CODE);
      codeElement.setAttribute(Reg_Const.REG_CODE, code);
      codeElement.setAttribute(Reg_Const.REG_CODESYSTEM, Reg_Const.REG_CODESYSTEM_VALUE);
      codeElement.setAttribute(Reg_Const.REG_DISPLAYNAME, displayName);
      rootElement.appendChild(codeElement);
      rootElement.appendChild(outputDevice.createElement(Reg_Const.REG_TITLE));
   }

   /**
    * author / assignedEntity / representedOrganization holds the registrant (owner) and, under
    * assignedEntity / assignedOrganization, one assignedEntity for each establishment.
    */
   public void addBodyInfo() {
      Element authorElement = outputDevice.createElement(Reg_Const.REG_AUTHOR);
      authorElement.appendChild(outputDevice.createElement(Reg_Const.REG_TIME));
      Element entityElement = outputDevice.createElement(Reg_Const.REG_ENTITY);
      Element organizationElement = outputDevice.createElement(Reg_Const.REG_REP_ORGANIZATION);
      entityElement.appendChild(organizationElement);
      authorElement.appendChild(entityElement);
      rootElement.appendChild(authorElement);

      Element idElement = outputDevice.createElement(Reg_Const.REG_ID);
      String mRoot = dataStore.getValue(Reg_Const.TAG_REG_DUNSID_ROOT);
      regUtil.addIdRoot(idElement, dataStore.getValue(Reg_Const.TAG_REG_DUNSID_EXT),
            mRoot.length() > 0 ? mRoot.replaceAll("\"", "") : "1.3.6.1.4.1.519.1");
      organizationElement.appendChild(idElement);
      Element nameElement = outputDevice.createElement(Reg_Const.REG_NAME);
      String mName = dataStore.getValue(Reg_Const.TAG_REG_ORGAN_NAME1);
      // The second name value is used only when the first is empty.
      if (mName.length() == 0)
         mName = dataStore.getValue(Reg_Const.TAG_REG_ORGAN_NAME2);
      nameElement.appendChild(outputDevice.createTextNode(mName));
      organizationElement.appendChild(nameElement);

      Element contactElement = outputDevice.createElement(Reg_Const.REG_CONTACT_PARTY);
      contactElement.appendChild(regUtil.registrationAddress(outputDevice.createElement(Reg_Const.REG_ADDR),
            Reg_Const.TAG_REG_ADDR_STREET1, Reg_Const.TAG_REG_ADDR_STREET2, Reg_Const.TAG_REG_ADDR_CITY,
            Reg_Const.TAG_REG_ADDR_STATE, Reg_Const.TAG_REG_ADDR_PROVINCE, Reg_Const.TAG_REG_ADDR_ZIP,
            Reg_Const.TAG_REG_ADDR_POSTALCODE, Reg_Const.TAG_REG_ADDR_COUNTRY));
      contactElement.appendChild(regUtil.registrationPhone(outputDevice.createElement(Reg_Const.REG_CONTACT_TELECOM),
            Reg_Const.TAG_REG_CONTACT_PHONE1, Reg_Const.TAG_REG_CONTACT_PHONE2, Reg_Const.TAG_REG_CONTACT_PHONE3,
            Reg_Const.TAG_REG_CONTACT_PHONE_EXT, Reg_Const.TAG_REG_CONTACT_PHONE_INT));
      Element emailElement = outputDevice.createElement(Reg_Const.REG_CONTACT_TELECOM);
      // The value is the mail-to prefix followed by the address; an empty address still writes the
      // element with the prefix alone.
      emailElement.setAttribute(Reg_Const.REG_VALUE, Reg_Const.REG_MAILTO + dataStore.getValue(Reg_Const.TAG_REG_CONTACT_EMAIL));
      contactElement.appendChild(emailElement);
      contactElement.appendChild(regUtil.registrationName(outputDevice.createElement(Reg_Const.REG_CONTACT_PERSON),
            Reg_Const.TAG_REG_CONTACT_FIRSTNAME, Reg_Const.TAG_REG_CONTACT_MIDDLENAME, Reg_Const.TAG_REG_CONTACT_LASTNAME));
      organizationElement.appendChild(contactElement);

      // Called last, so the establishments follow the registrant's id, name and contact.
      addEstablishments(organizationElement);
   }

   private void addEstablishments(Element aOrganizationElement) {
      // Matches establishment elements at any depth of the input, in document order.
      NodeList mEstablishments = original.getElementsByTagName(Reg_Const.REG_ESTABLISHMENT);
      Element mRegistrantOrganization = null;
      int mIndex = 0;
      for (int i = 0; i < mEstablishments.getLength(); i++) {
         for (Node mNode = mEstablishments.item(i).getFirstChild(); mNode != null; mNode = mNode.getNextSibling()) {
            // Only children with the entity name are copied; text nodes and other elements are
            // skipped.
            if (!mNode.getNodeName().equals(Reg_Const.REG_ENTITY))
               continue;
            // The wrapper is created on the first entity found, so an input with no establishments
            // adds none. All establishments then share this one wrapper.
            if (mRegistrantOrganization == null) {
               Element mRegistrantEntity = outputDevice.createElement(Reg_Const.REG_ENTITY);
               mRegistrantOrganization = outputDevice.createElement(Reg_Const.REG_ASN_ORGANIZATION);
               mRegistrantEntity.appendChild(mRegistrantOrganization);
               aOrganizationElement.appendChild(mRegistrantEntity);
            }
            Element mEntity = outputDevice.createElement(Reg_Const.REG_ENTITY);
            Element mOrganization = outputDevice.createElement(Reg_Const.REG_ASN_ORGANIZATION);
            regUtil.addEstablishID(mOrganization, mNode);
            regUtil.addEstablishOrganization(mOrganization, mNode);
            Element mContact = outputDevice.createElement(Reg_Const.REG_CONTACT_PARTY);
            regUtil.addContactPartyAddr(mContact, mNode);
            regUtil.addContactPartyPhone(mContact, mNode);
            regUtil.addContactPartyFax(mContact, mNode);
            regUtil.addContactPartyEmail(mContact, mNode);
            regUtil.addContactPartyPerson(mContact, mNode);
            mOrganization.appendChild(mContact);
            regUtil.addUSAgent(mOrganization, mNode);
            regUtil.addImporter(mOrganization, mNode);
            mEntity.appendChild(mOrganization);
            // mIndex counts entities across all establishment elements from 0, so two
            // establishments with one entity each are given 0 and 1.
            regUtil.addPerformance(mEntity, mIndex++);
            mRegistrantOrganization.appendChild(mEntity);
         }
      }
   }

   public void addFooterInfo() {
      // The footer is a component holding one empty structured-body element.
      Element compElement = outputDevice.createElement(Reg_Const.REG_COMPONENT);
      compElement.appendChild(outputDevice.createElement(Reg_Const.REG_STRUCTUREBODY));
      rootElement.appendChild(compElement);
   }
}
