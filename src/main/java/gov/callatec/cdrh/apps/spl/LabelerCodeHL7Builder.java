package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

/**
 * Builds the HL7 document of an NDC labeler code request: the labeler with its contact, written
 * as the registrant of an establishment registration.
 */
public class LabelerCodeHL7Builder extends EstablishmentRegistration {

   /**
    * The document code and display name are fixed. Everything else is built as for an
    * establishment registration.
    */
   public LabelerCodeHL7Builder(XML_DataStore dataStore) {
      super(dataStore, "51726-8", SPL_DataMap.LABLR_CD_TMPL);
   }
}
