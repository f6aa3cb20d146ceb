/*
 * Converts a parsed source XML file into a new DOM document rooted at ichicsr, holding a message
 * header and one safety report with source, reporter, sender, receiver and patient sections. The
 * whole output is built inside the constructor: init parses the file named by the data store's
 * originalFile value, and addHeaderInfo then starts a fixed chain of private calls, each appending
 * to the new document and calling the next. Report-level values come from the data store, and
 * section contents come from the parsed source. A few seriousness and death-date elements are
 * shared fields that are placed early in the chain and then filled or removed near its end, so the
 * chain order must be kept.
 */
package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * The class is not declared abstract, so it can be constructed directly. Subclasses can reach
 * dataStore, outputDevice and rootElement, while the parsed source stays private to the builder
 * methods here.
 */
public class AbstractICSRBuilder {

   /**
    * Supplies report-level values by key. init reads the source file path from it, and the header
    * and body read the administrative fields from it.
    */
   protected XML_DataStore dataStore;

   /**
    * Source document parsed by init. Every section builder looks up its section here by tag name
    * and uses the first match, so the patient, drug, test and reporter output depends on the
    * structure of this document, not on the data store.
    */
   private Document original = null;

   /**
    * Document under construction. Every element and text node in this class is created from it,
    * because DOM only lets a node be appended inside the document that created it. Source nodes
    * are never moved across; getNodeValue and add copy their text into new nodes.
    */
   protected Document outputDevice;

   /**
    * Set by addHeaderInfo to the ichicsr element. The header and the safety report end up as its
    * two children, in that order.
    */
   protected Element rootElement;

   /**
    * Set in the constructor after init has returned. init declares a local variable with the same
    * name, so the parser features set there apply only to that local factory, not to this field.
    */
   DocumentBuilderFactory mDocumentFactory;

   DocumentBuilder mDocumentBuilder;

   Element seriousnessdeathElement = null;

   Element patientdeathdateElement = null;

   Element seriousnesslifethreateningElement = null;

   Element seriousnesshospitalizationElement = null;

   Element seriousnessdisablingElement = null;

   Element seriousnesscongenitalanomaliElement = null;

   Element seriousnessotherElement = null;

   /**
    * Attached by addBodyInfo ahead of the individual flags. It gets its value only in
    * addReactionInfo, from the flags read there.
    */
   Element seriousElement = null;

   /**
    * Used only to produce a default transmission date in yyyy-MM-dd form. convertTo102Format then
    * strips the dashes and leaves eight digits.
    */
   SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

   /**
    * Text that addSenderInfo writes into sender if that element has no children when its method
    * ends.
    */
   private String COMMENT_TAG = "COMMENT";

   /**
    * After this returns, getOutputXMLDoc can be called any number of times. Nothing in the class
    * rebuilds the output, so one instance holds the result for one source file.
    */
   public AbstractICSRBuilder(XML_DataStore dataStore) throws Exception
   {
      this.dataStore = dataStore;
      // init() parses the source file into original before any output is built. The constructor
      // chain reads original through addPrimarySource and the methods after it. A file that
      // cannot be read or parsed, or any failure while building, is thrown to the caller, so no
      // partial document is handed out.
      init();
      // This builder is used only to obtain a DOMImplementation for creating the empty output
      // document. It never parses input.
      mDocumentFactory = DocumentBuilderFactory.newInstance();
      mDocumentBuilder = mDocumentFactory.newDocumentBuilder();

      DOMImplementation impl = mDocumentBuilder.getDOMImplementation();
      // With no namespace and no doctype, the new document has just the ichicsr element.
      // addHeaderInfo reads that element back through getDocumentElement.
      this.outputDevice = impl.createDocument(null, "ichicsr", null);

      // These elements are fields so that addReactionInfo can fill them after addBodyInfo and
      // addPatientDeath have placed them. addReactionInfo then removes the ones left empty.
      seriousnessdeathElement = outputDevice.createElement("seriousnessdeath");
      patientdeathdateElement = outputDevice.createElement("patientdeathdate");
      seriousnesslifethreateningElement = outputDevice.createElement("seriousnesslifethreatening");
      seriousnesshospitalizationElement = outputDevice.createElement("seriousnesshospitalization");
      seriousnessdisablingElement = outputDevice.createElement("seriousnessdisabling");
      seriousnesscongenitalanomaliElement = outputDevice.createElement("seriousnesscongenitalanomali");
      seriousnessotherElement = outputDevice.createElement("seriousnessother");
      seriousElement = outputDevice.createElement("serious");

      // Starts the build chain: header, then addBodyInfo, then the safety report sections. It has
      // to run after the shared elements above exist, because addBodyInfo appends them right away.
      addHeaderInfo();
   }

   /**
    * Under the DOM contract, normalize merges adjacent text nodes and drops empty ones in the
    * whole tree. An element that was kept only because it held an empty text node is therefore
    * returned as an empty element. The live document itself is returned, so any change a caller
    * makes shows in later calls.
    */
   public Document getOutputXMLDoc() {

      outputDevice.normalize();
      return(outputDevice);
   }

   /**
    * Public, but already called by the constructor. Calling it again only parses the file into
    * original again; the output built earlier is not changed. The originalFile value is used as a
    * file-system path, and a null path makes new File throw NullPointerException.
    */
   public void init() throws Exception {

      String selectedXML = dataStore.getValue("originalFile");
      // Step 1: create a DocumentBuilderFactory
      DocumentBuilderFactory mDocumentFactory =
      DocumentBuilderFactory.newInstance();
      // keep external entities and DTDs out of the parse
      mDocumentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      mDocumentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      mDocumentFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

      // Step 2: create a DocumentBuilder from the DocumentBuilderFactory
      DocumentBuilder documentBuilder = mDocumentFactory.newDocumentBuilder();
      // A relative path is resolved against the working directory. A malformed file makes parse
      // throw SAXException, and an unreadable one throws IOException. Either exception leaves the
      // constructor.
      original = documentBuilder.parse(new File(selectedXML));

  }
   /**
    * Writes the fixed message header and then calls addBodyInfo, so the safety report always
    * follows the header. Only the sender identifier and the message date differ from one run to
    * the next; the other header values are constants.
    */
   private void addHeaderInfo() {
      rootElement = outputDevice.getDocumentElement();
      rootElement.setAttribute("lang", "en");
      Element ichicsrmessageheaderElement = outputDevice.createElement("ichicsrmessageheader");
      Element messagetypeElement = outputDevice.createElement("messagetype");
      Element messageformatversionElement = outputDevice.createElement("messageformatversion");
      Element messageformatreleaseElement = outputDevice.createElement("messageformatrelease");
      Element messagenumbElement = outputDevice.createElement("messagenumb");
      Element messagesenderidentifierElement = outputDevice.createElement("messagesenderidentifier");
      Element messagereceiveridentifierElement = outputDevice.createElement("messagereceiveridentifier");
      Element messagedateformatElement = outputDevice.createElement("messagedateformat");
      Element messagedateElement = outputDevice.createElement("messagedate");

      messagetypeElement.appendChild(add("ichicsr"));
      messageformatversionElement.appendChild(add("2.1"));
      messageformatreleaseElement.appendChild(add("2.0"));
      messagenumbElement.appendChild(add("Small Industry-eSubmitter"));
      messagesenderidentifierElement.appendChild(add(dataStore.getValue("adminstrativeAndIdentification.messagesenderidentifier")));
      messagereceiveridentifierElement.appendChild(add("ZZFDA"));
      messagedateformatElement.appendChild(add("204"));
      // getCurrentDate gives a fourteen-digit yyyyMMddHHmmss timestamp, which the header pairs
      // with format code 204. The report-level dates written later use the eight-digit form,
      // paired with code 102.
      messagedateElement.appendChild(add(getCurrentDate()));

      ichicsrmessageheaderElement.appendChild(messagetypeElement);
      ichicsrmessageheaderElement.appendChild(messageformatversionElement);
      ichicsrmessageheaderElement.appendChild(messageformatreleaseElement);
      ichicsrmessageheaderElement.appendChild(messagenumbElement);
      ichicsrmessageheaderElement.appendChild(messagesenderidentifierElement);
      ichicsrmessageheaderElement.appendChild(messagereceiveridentifierElement);
      ichicsrmessageheaderElement.appendChild(messagedateformatElement);
      ichicsrmessageheaderElement.appendChild(messagedateElement);
      // The header is attached before addBodyInfo runs, and the safety report is appended only at
      // the end of addBodyInfo. This keeps the root's two children in header, report order.
      rootElement.appendChild(ichicsrmessageheaderElement);
      addBodyInfo();
   }

   /**
    * Wraps a string as a Text node owned by outputDevice. Each call makes a new node, so one value
    * can be appended to several elements. The pattern isNotEmpty(add(x)) builds a node that is
    * used only for the blank check and then discarded.
    */
   private Text add(String value) {
      Text result = outputDevice.createTextNode(value);

      return result;
   }
   /**
    * Puts the report-level values into new elements, attaches the filled ones in a fixed order,
    * and passes the safety report, still detached, to addPrimarySource before appending it to the
    * root. hasChildNodes is true even for an empty text node, so any element that gets an add call
    * is kept, even for a blank value. Only reporttype has its own trim check and is left out when
    * blank.
    */
   private void addBodyInfo() {
      Element safetyreportElement = outputDevice.createElement("safetyreport");
      Element safetyreportidElement = outputDevice.createElement("safetyreportid");
      Element primarysourcecountryElement = outputDevice.createElement("occurcountry");
      Element transmissiondateformatElement = outputDevice.createElement("transmissiondateformat");
      Element transmissiondateElement = outputDevice.createElement("transmissiondate");
      Element reporttypeElement = outputDevice.createElement("reporttype");
      Element receivedateformatElement = outputDevice.createElement("receivedateformat");
      Element receivedateElement = outputDevice.createElement("receivedate");
      Element receiptdateformatElement = outputDevice.createElement("receiptdateformat");
      Element receiptdateElement = outputDevice.createElement("receiptdate");
      Element additionaldocumentElement = outputDevice.createElement("additionaldocument");
      Element fulfillexpeditecriteriaElement = outputDevice.createElement("fulfillexpeditecriteria");
      Element companynumbElement = outputDevice.createElement("companynumb");
      Element medicallyconfirmElement = outputDevice.createElement("medicallyconfirm");

      // Example: a primary source country of usa, in any case, gives US. Any other value, blank
      // included, is replaced by the separate occurcountry value, so occurcountry is read only
      // when the primary source is not USA.
      String countryCd = dataStore.getValue("adminstrativeAndIdentification.primarysourcecountry");
      if(!countryCd.equalsIgnoreCase("USA")) {
         countryCd = dataStore.getValue("adminstrativeAndIdentification.occurcountry");
      } else {
         countryCd = "US";
      }

      // The same safety report id is written into both companynumb and safetyreportid.
      companynumbElement.appendChild(add(dataStore.getValue("adminstrativeAndIdentification.safetyreportid")));
      safetyreportidElement.appendChild(add(dataStore.getValue("adminstrativeAndIdentification.safetyreportid")));
      primarysourcecountryElement.appendChild(add(countryCd));
      fulfillexpeditecriteriaElement.appendChild(add(dataStore.getValue("adminstrativeAndIdentification.fulfillexpeditecriteria")));

      // Only a missing or zero-length transmission date is replaced by today's date. A value made
      // of spaces has nonzero length, so it is kept and passes through convertTo102Format
      // unchanged.
      String transmissiondate = dataStore.getValue("adminstrativeAndIdentification.transmissiondate");
      if(transmissiondate == null || transmissiondate.length() == 0) {
         transmissiondate = formatter.format(new Date());
      }
      transmissiondateElement.appendChild(add(convertTo102Format(transmissiondate)));
      transmissiondateformatElement.appendChild(add("102"));

      // The receive and receipt dates are converted without a blank check. A blank value still
      // gives its element with empty text, and the matching format element always carries 102.
      receivedateElement.appendChild(add(convertTo102Format(dataStore.getValue("adminstrativeAndIdentification.receivedate"))));
      receivedateformatElement.appendChild(add("102"));

      receiptdateElement.appendChild(add(convertTo102Format(dataStore.getValue("adminstrativeAndIdentification.receiptdate"))));
      receiptdateformatElement.appendChild(add("102"));

      // The value is trimmed only for this test. The untrimmed value is what gets written.
      if(dataStore.getValue("adminstrativeAndIdentification.reporttype").trim().length() > 0) {
         reporttypeElement.appendChild(add(dataStore.getValue("adminstrativeAndIdentification.reporttype")));
      }

      //only apppend child if there are child nodes.
      if(safetyreportidElement.hasChildNodes()) {safetyreportElement.appendChild(safetyreportidElement);}
      if(primarysourcecountryElement.hasChildNodes()) {safetyreportElement.appendChild(primarysourcecountryElement);}
      if(transmissiondateformatElement.hasChildNodes()) {safetyreportElement.appendChild(transmissiondateformatElement);}
      if(transmissiondateElement.hasChildNodes()) {safetyreportElement.appendChild(transmissiondateElement);}
      if(reporttypeElement.hasChildNodes()) {safetyreportElement.appendChild(reporttypeElement);}
      // The seriousness fields are filled later by addReactionInfo, so they are placed here
      // unconditionally, and addReactionInfo removes the ones that stay empty.
      safetyreportElement.appendChild(seriousElement);
      safetyreportElement.appendChild(seriousnessdeathElement);
      safetyreportElement.appendChild(seriousnesslifethreateningElement);
      safetyreportElement.appendChild(seriousnesshospitalizationElement);
      safetyreportElement.appendChild(seriousnessdisablingElement);
      safetyreportElement.appendChild(seriousnesscongenitalanomaliElement);
      safetyreportElement.appendChild(seriousnessotherElement);
      if(receivedateformatElement.hasChildNodes()) {safetyreportElement.appendChild(receivedateformatElement);}
      if(receivedateElement.hasChildNodes()) {safetyreportElement.appendChild(receivedateElement);}
      if(receiptdateformatElement.hasChildNodes()) {safetyreportElement.appendChild(receiptdateformatElement);}
      if(receiptdateElement.hasChildNodes()) {safetyreportElement.appendChild(receiptdateElement);}
      if(additionaldocumentElement.hasChildNodes()) {safetyreportElement.appendChild(additionaldocumentElement);}
      if(fulfillexpeditecriteriaElement.hasChildNodes()) {safetyreportElement.appendChild(fulfillexpeditecriteriaElement);}
      if(companynumbElement.hasChildNodes()) {safetyreportElement.appendChild(companynumbElement);}
      if(medicallyconfirmElement.hasChildNodes()) {safetyreportElement.appendChild(medicallyconfirmElement);}

      // addPrimarySource runs while safetyreport is still detached from the root. Everything it
      // and the builders it calls append lands after the basic report fields, so the seriousness
      // flags and dates always come before those sections.
      addPrimarySource(safetyreportElement);

      rootElement.appendChild(safetyreportElement);
   }

   /**
    * Creates a comment node that goes inside an otherwise empty primarysource, so that element has
    * a child in the output. The comment survives normalize, which removes only empty text nodes.
    */
   private Comment addComment() {
      Comment comment = outputDevice.createComment("parser bux fix to avoid self closing for empty tag");
      return comment;
   }

   /**
    * Emits one primarysource for each item child of the first reportSource and appends it to the
    * safety report before its contents are known. It then calls the reporter, sender, receiver and
    * patient builders in that fixed order, which is also their order in the output.
    */
   private void addPrimarySource(Element safetyreportElement) {
      // item(0) requires the source to contain at least one reportSource element, otherwise a
      // NullPointerException is thrown. The same holds for each section tag read by the methods
      // below, except the sender section.
      NodeList reportSourceTags =  original.getElementsByTagName("reportSource");
      NodeList reportSourceItems = reportSourceTags.item(0).getChildNodes();

      // The placeholder is added only when reportSource has no child nodes at all. A reportSource
      // that holds just indentation white space has text children, so it gives neither a
      // placeholder nor any primarysource.
      if(reportSourceItems.getLength() == 0){
         Element primarysourceElement = outputDevice.createElement("primarysource");
         primarysourceElement.appendChild(addComment());
         safetyreportElement.appendChild(primarysourceElement);
         // Prints the element's toString to standard output. The form of that string depends on
         // the DOM implementation.
         System.out.println("primarysourceElement " + primarysourceElement);
      }

      for(int i = 0; i < reportSourceItems.getLength(); i++){
         // This name check skips the white-space text nodes and any other children that sit
         // between the items.
         if(reportSourceItems.item(i).getNodeName().equals("item")){
            NodeList reportSourceChildItems = reportSourceItems.item(i).getChildNodes();

            // The element is appended before it is filled, so an item with no recognised or
            // non-blank children still leaves an empty primarysource in the report.
            Element primarysourceElement = outputDevice.createElement("primarysource");
            safetyreportElement.appendChild(primarysourceElement);

            Element literaturereferenceElement = outputDevice.createElement("literaturereference");
            Element studynameElement = outputDevice.createElement("studyname");
            Element sponsorstudynumbElement = outputDevice.createElement("sponsorstudynumb");
            Element observestudytypeElement = outputDevice.createElement("observestudytype");

            for(int j = 0; j < reportSourceChildItems.getLength(); j++){
               Node childNode = reportSourceChildItems.item(j);
               if(childNode.getNodeName().equalsIgnoreCase("literaturereference")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     literaturereferenceElement.appendChild(getNodeValue(childNode));
               }
               if(childNode.getNodeName().equalsIgnoreCase("studyname")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     studynameElement.appendChild(getNodeValue(childNode));
               }
               if(childNode.getNodeName().equalsIgnoreCase("sponsorstudynumb")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     sponsorstudynumbElement.appendChild(getNodeValue(childNode));
               }
               // observestudytype is copied without the blank check its neighbours use, so a
               // present but empty source value still produces the element.
               if(childNode.getNodeName().equalsIgnoreCase("observestudytype")) {
                     observestudytypeElement.appendChild(getNodeValue(childNode));
               }
            }

            if(literaturereferenceElement.hasChildNodes()) {primarysourceElement.appendChild(literaturereferenceElement);}
            if(studynameElement.hasChildNodes()) {primarysourceElement.appendChild(studynameElement);}
            if(sponsorstudynumbElement.hasChildNodes()) {primarysourceElement.appendChild(sponsorstudynumbElement);}
            if(observestudytypeElement.hasChildNodes()) {primarysourceElement.appendChild(observestudytypeElement);}
         }
      }
      addReporterInfo(safetyreportElement);
      addSenderInfo(safetyreportElement);
      addReciverInfo(safetyreportElement);
      //Adding Patient Info
      addPatientInfo(safetyreportElement);
   }


   /**
    * Builds the patient block from the first patientinformation element and attaches it. It then
    * runs the nested builders, whose elements follow in this order: history text, test procedures,
    * history episodes, death, reaction, tests, drugs and summary. Those builders append to
    * patientElement after it is attached, so their output lands inside the report. If
    * patientinformation is missing, item(0) is null and the getChildNodes call throws
    * NullPointerException.
    */
   private void addPatientInfo(Element safetyreportElement) {
      // getElementsByTagName matches the section name exactly, including case. Child names further
      // down are compared with equalsIgnoreCase.
      NodeList patientinformationTags =  original.getElementsByTagName("patientinformation");
      Node patientInfoParent = patientinformationTags.item(0);
      NodeList patientInfoChildern = patientInfoParent.getChildNodes();

      Element patientElement = outputDevice.createElement("patient");
      Element patientinitialElement = outputDevice.createElement("patientinitial");
      Element patientsexElement = outputDevice.createElement("patientsex");
      Element patientagegroupElement = outputDevice.createElement("patientagegroup");
      Element patientbirthdateElement = outputDevice.createElement("patientbirthdate");
      Element patientbirthdateformatElement = outputDevice.createElement("patientbirthdateformat");
      Element patientonsetageElement = outputDevice.createElement("patientonsetage");
      Element patientonsetageunitElement = outputDevice.createElement("patientonsetageunit");
      Element patientweightElement = outputDevice.createElement("patientweight");

      // The birth date format is set before the loop, so patientbirthdateformat is always emitted,
      // even when no birth date follows.
      patientbirthdateformatElement.appendChild(add("102"));

      for(int i = 0; i < patientInfoChildern.getLength(); i++){
        Node childNode = patientInfoChildern.item(i);
        if(childNode.getNodeName().equalsIgnoreCase("patientinitial")) {//paient name
           if(isNotEmpty(getNodeValue(childNode)))
              patientinitialElement.appendChild(getNodeValue(childNode));
        }
        if(childNode.getNodeName().equalsIgnoreCase("patientbirthdate")){
           // The birth date goes through parseDate, not convertTo102Format, so the source is
           // expected as MMDDYYYY. The blank check below tests a throwaway text node built by add.
           String parseConvertDate = getNodeString(childNode);
           String ccyymmdd = parseDate(parseConvertDate);
           if(isNotEmpty(add(ccyymmdd)))
              patientbirthdateElement.appendChild(add(ccyymmdd));
        }
        if(childNode.getNodeName().equalsIgnoreCase("patientonsetage")){
           // The value part is appended whenever a patientonsetage node exists. The unit is
           // appended only when it is present and non-empty. Example: a source with value 42 and
           // unit X gives patientonsetage 42 and patientonsetageunit X.
           String[] keyValue = getKeyValueCombo(childNode);
           patientonsetageElement.appendChild(add(keyValue[0]));
           if(keyValue.length > 1 && keyValue[1] != null && keyValue[1].length() > 0) {
              patientonsetageunitElement.appendChild(add(keyValue[1]));
           }
        }
        // The outer if has no braces, so it governs the inner if and its block. The age group is
        // copied only when the name matches and the leading text is not blank.
        if(childNode.getNodeName().equalsIgnoreCase("patientagegroup"))
           if(isNotEmpty(getNodeValue(childNode))) {
              patientagegroupElement.appendChild(getNodeValue(childNode));
        }
        if(childNode.getNodeName().equalsIgnoreCase("patientsex")) {
           if(isNotEmpty(getNodeValue(childNode))) {
              patientsexElement.appendChild(getNodeValue(childNode));
           }
        }
        if(childNode.getNodeName().equalsIgnoreCase("patientweight")){
           String[] keyValue = getKeyValueCombo(childNode);
           // With unit LBS, a value that does not parse as a number makes Double.parseDouble throw
           // NumberFormatException, and the exception leaves the constructor.
           if(keyValue.length > 1 && keyValue[1] != null && keyValue[1].equalsIgnoreCase("LBS")
                 && keyValue[0] != null && keyValue[0].trim().length() > 0) {
              // Pounds are converted to kilograms by dividing by 2.2 and rounding to the nearest
              // whole number, so "154" with unit "LBS" becomes "70". Any other unit, or no unit,
              // passes the value through unchanged, and so does a missing or blank value. A decimal
              // such as "154.5" is converted too.
              String wt = ("" + (Math.round(Double.parseDouble(keyValue[0]) / 2.2)));
              patientweightElement.appendChild(add(wt));
           } else {
              // In this branch the value is appended whether or not it is blank.
              patientweightElement.appendChild(add(keyValue[0]));
           }
        }
      }

      // Children are attached in this fixed order whatever their order in the source: initial,
      // birth date format and date, onset age and unit, age group, weight, sex.
      if(patientinitialElement.hasChildNodes()) {patientElement.appendChild(patientinitialElement);}
      if(patientbirthdateformatElement.hasChildNodes()) {patientElement.appendChild(patientbirthdateformatElement);}
      if(patientbirthdateElement.hasChildNodes()) {patientElement.appendChild(patientbirthdateElement);}
      if(patientonsetageElement.hasChildNodes()) {patientElement.appendChild(patientonsetageElement);}
      if(patientonsetageunitElement.hasChildNodes()) {patientElement.appendChild(patientonsetageunitElement);}
      if(patientagegroupElement.hasChildNodes()) {patientElement.appendChild(patientagegroupElement);}
      if(patientweightElement.hasChildNodes()) {patientElement.appendChild(patientweightElement);}
      if(patientsexElement.hasChildNodes()) {patientElement.appendChild(patientsexElement);}

      // patientbirthdateformat always carries 102, so the patient always has at least one child
      // here and this guard always attaches it.
      if(patientElement.hasChildNodes()) {safetyreportElement.appendChild(patientElement);}

      addPatientMedicalHistoryFreeText(patientElement);
      addResultsTestsProcedures(patientElement);
      addMedicalHistoryEpisode(patientElement);
      // addPatientDeath places the shared patientdeathdateElement, which addReactionInfo fills.
      addPatientDeath(patientElement);

      // addReactionInfo has to follow addPatientDeath. It removes the death date's parent from
      // patient, and that parent is patientdeath only after addPatientDeath has attached the date.
      addReactionInfo(patientElement);
      addTestInfo(patientElement);
      addDrugInfo(patientElement);
      addSummary(patientElement);
   }

   /**
    * Used for birth dates and medical history dates. Report, reaction, test and drug dates go
    * through convertTo102Format instead.
    */
   private String parseDate(String str) {

      // The source date is read as MMDDYYYY and reordered to YYYYMMDD, so "07041999" becomes
      // "19990704". A blank date is returned as it is, for the caller to leave out. Other input
      // shorter than four characters throws StringIndexOutOfBoundsException.
      // Dashes or slashes are not removed here, so they end up inside the year part.
      if(str.trim().length() == 0) {
         return str;
      }
      String month = str.substring(0,2);
      String day = str.substring(2,4);
      String year = str.substring(4);
      String ccyymmdd = (year + month + day);

      return ccyymmdd;
   }

   /**
    * Creates one medicalhistoryepisode for each item child of the first relevantMedicalHistory.
    * The full skeleton, including both 102 format elements, is attached first and then pruned: an
    * unfilled start or end date takes its format element with it, and a blank episode name or
    * continue flag is removed. An item whose children are all pruned stays in patient as an empty
    * element, because it was attached before the loop.
    */
   private void addMedicalHistoryEpisode(Element patientElement) {
      NodeList relevantMedicalHistoryTags =  original.getElementsByTagName("relevantMedicalHistory");
      NodeList relevantMedicalHistoryItems = relevantMedicalHistoryTags.item(0).getChildNodes();
      for(int i = 0; i < relevantMedicalHistoryItems.getLength(); i++){
         if(relevantMedicalHistoryItems.item(i).getNodeName().equalsIgnoreCase("item")){
            Element medicalhistoryepisodeElement = outputDevice.createElement("medicalhistoryepisode");
            Element patientepisodenameElement = outputDevice.createElement("patientepisodename");
            Element patientmedicalstartdateformatElement = outputDevice.createElement("patientmedicalstartdateformat");
            Element patientmedicalstartdateElement = outputDevice.createElement("patientmedicalstartdate");
            Element patientmedicalcontinueElement = outputDevice.createElement("patientmedicalcontinue");
            Element patientmedicalenddateformatElement = outputDevice.createElement("patientmedicalenddateformat");
            Element patientmedicalenddateElement = outputDevice.createElement("patientmedicalenddate");

            patientmedicalstartdateformatElement.appendChild(add("102"));
            patientmedicalenddateformatElement.appendChild(add("102"));

            medicalhistoryepisodeElement.appendChild(patientepisodenameElement);
            medicalhistoryepisodeElement.appendChild(patientmedicalstartdateformatElement);
            medicalhistoryepisodeElement.appendChild(patientmedicalstartdateElement);
            medicalhistoryepisodeElement.appendChild(patientmedicalcontinueElement);
            medicalhistoryepisodeElement.appendChild(patientmedicalenddateformatElement);
            medicalhistoryepisodeElement.appendChild(patientmedicalenddateElement);

            patientElement.appendChild(medicalhistoryepisodeElement);

            NodeList relevantMedicalHistoryChildern = relevantMedicalHistoryItems.item(i).getChildNodes();

            for(int j = 0; j < relevantMedicalHistoryChildern.getLength(); j++){
               Node historyNode = relevantMedicalHistoryChildern.item(j);
               if(historyNode.getNodeName().equalsIgnoreCase("patientepisodename")) {
                  if(isNotEmpty(getNodeValue(historyNode)))
                     patientepisodenameElement.appendChild(getNodeValue(historyNode));
               }
               // These dates go through parseDate, so MMDDYYYY source text becomes YYYYMMDD. A
               // blank date stays blank, fails the check below and leaves the element empty for
               // pruning.
               if(historyNode.getNodeName().equalsIgnoreCase("patientmedicalstartdate")){
                  String ccmmdd = getNodeString(historyNode);
                   ccmmdd = parseDate(ccmmdd);
                  if(isNotEmpty(add(ccmmdd)))
                     patientmedicalstartdateElement.appendChild(add(ccmmdd));
               }
               if(historyNode.getNodeName().equalsIgnoreCase("patientmedicalcontinue")) {
                  if(isNotEmpty(getNodeValue(historyNode)))
                     patientmedicalcontinueElement.appendChild(getNodeValue(historyNode));
               }
               if(historyNode.getNodeName().equalsIgnoreCase("patientmedicalenddate")){
                  String ccmmdd = getNodeString(historyNode);
                   ccmmdd = parseDate(ccmmdd);
                  if(isNotEmpty(add(ccmmdd)))
                     patientmedicalenddateElement.appendChild(add(ccmmdd));
               }
            }
            if(!patientepisodenameElement.hasChildNodes()){medicalhistoryepisodeElement.removeChild(patientepisodenameElement);}
            if(!patientmedicalstartdateElement.hasChildNodes()){
               medicalhistoryepisodeElement.removeChild(patientmedicalstartdateElement);
               medicalhistoryepisodeElement.removeChild(patientmedicalstartdateformatElement);
            }
            if(!patientmedicalcontinueElement.hasChildNodes()){medicalhistoryepisodeElement.removeChild(patientmedicalcontinueElement);}
            if(!patientmedicalenddateElement.hasChildNodes()){
               medicalhistoryepisodeElement.removeChild(patientmedicalenddateElement);
               medicalhistoryepisodeElement.removeChild(patientmedicalenddateformatElement);
            }
            // The episode was already appended above. This call moves it to the end of
            // patient, which has no effect while no sibling was added in between.
            if(medicalhistoryepisodeElement.hasChildNodes()) {patientElement.appendChild(medicalhistoryepisodeElement);}
         }
      }
   }
   /**
    * Copies the first patientmedicalhistorytext under the first relevantMedicalHistoryFT into
    * patient, but only when its leading text is not blank. A blank first entry still ends the
    * search, so a later non-blank entry is never used.
    */
   private void addPatientMedicalHistoryFreeText(Element patientElement) {
      NodeList relevantMedicalHistoryFTTags =  original.getElementsByTagName("relevantMedicalHistoryFT");
      NodeList relevantMedicalHistoryFTChildNodes = relevantMedicalHistoryFTTags.item(0).getChildNodes();
      // only the first patientmedicalhistorytext is used
      for(int i = 0; i < relevantMedicalHistoryFTChildNodes.getLength(); i++ ){
         Node node = relevantMedicalHistoryFTChildNodes.item(i);
         if(node.getNodeName().equalsIgnoreCase("patientmedicalhistorytext")){
            Element patientmedicalhistorytextElement = outputDevice.createElement("patientmedicalhistorytext");
            if(isNotEmpty(getNodeValue(node))) {patientmedicalhistorytextElement.appendChild(getNodeValue(node));}
            if(patientmedicalhistorytextElement.hasChildNodes()) {patientElement.appendChild(patientmedicalhistorytextElement);}
            break;
         }
      }
   }
   /**
    * Every resultstestsprocedures child of the first resultTestsFT is copied, each into its own
    * element, and blank ones are skipped. This differs from the free-text history, which stops at
    * the first match.
    */
   private void addResultsTestsProcedures(Element patientElement) {
      NodeList resultTestsFTTags =  original.getElementsByTagName("resultTestsFT");
      NodeList resultTestsFTChildern = resultTestsFTTags.item(0).getChildNodes();
      for(int i = 0; i < resultTestsFTChildern.getLength(); i++ ){
         Node node = resultTestsFTChildern.item(i);
         if(node.getNodeName().equalsIgnoreCase("resultstestsprocedures")) {
            Element resultstestsproceduresElement = outputDevice.createElement("resultstestsprocedures");
            if(isNotEmpty(getNodeValue(node))) {resultstestsproceduresElement.appendChild(getNodeValue(node));}
            if (resultstestsproceduresElement.hasChildNodes()) {patientElement.appendChild(resultstestsproceduresElement);}
         }
      }
   }

   /**
    * Adds at most one summary, and as the last patient builder it puts summary at the end of the
    * patient block. If caseNarrative has no child nodes at all, placeholder narrative text is
    * written. Otherwise the first narrativeincludeclinical is used, and a blank or missing one
    * gives no summary.
    */
   private void addSummary(Element patientElement) {
      NodeList caseNarrativeTags =  original.getElementsByTagName("caseNarrative");
      NodeList caseNarrativeChildNodes = caseNarrativeTags.item(0).getChildNodes();
      // workaround if empty
      if(caseNarrativeChildNodes.getLength() == 0){
         Element summaryElement = outputDevice.createElement("summary");
         Element narrativeincludeclinicalElement = outputDevice.createElement("narrativeincludeclinical");
         narrativeincludeclinicalElement.appendChild(add("No Narrative Included"));
         summaryElement.appendChild(narrativeincludeclinicalElement);
         patientElement.appendChild(summaryElement);
      }

      for(int i = 0; i < caseNarrativeChildNodes.getLength(); i++ ){
         Node node = caseNarrativeChildNodes.item(i);
         if(node.getNodeName().equalsIgnoreCase("narrativeincludeclinical")) {
            Element summaryElement = outputDevice.createElement("summary");
            Element narrativeincludeclinicalElement = outputDevice.createElement("narrativeincludeclinical");
            if(isNotEmpty(getNodeValue(node))) {narrativeincludeclinicalElement.appendChild(getNodeValue(node));}
            if(narrativeincludeclinicalElement.hasChildNodes()) {summaryElement.appendChild(narrativeincludeclinicalElement);}
            if(summaryElement.hasChildNodes()) {patientElement.appendChild(summaryElement);}
            break;
         }
      }

   }

   /**
    * Builds the single reaction element from the first adverseEvent and settles the shared
    * seriousness state. The loop copies each flag's non-blank text into the shared elements
    * attached by addBodyInfo. After the loop the method writes serious, prunes the empty reaction
    * children and removes the shared elements that stayed unfilled.
    */
   private void addReactionInfo(Element patientElement) {
      NodeList adverseEventTags = original.getElementsByTagName("adverseEvent");
      NodeList adverseEventNodeList = adverseEventTags.item(0).getChildNodes();

      // Declared outside the loop, so terms from every reactionmeddrallt node the loop meets are
      // gathered into one string.
      String reactionmeddralltStr = "";
      Element reactionElement = outputDevice.createElement("reaction");
      Element reactionmeddralltElement = outputDevice.createElement("reactionmeddrallt");
      Element reactionstartdateformatElement = outputDevice.createElement("reactionstartdateformat");
      Element reactionstartdateElement = outputDevice.createElement("reactionstartdate");
      Element reactionoutcomeElement = outputDevice.createElement("reactionoutcome");

      reactionElement.appendChild(reactionmeddralltElement);
      reactionElement.appendChild(reactionstartdateformatElement);
      reactionElement.appendChild(reactionstartdateElement);
      reactionElement.appendChild(reactionoutcomeElement);

      // The reaction is appended before the loop. Appending it again after the loop moves the same
      // node to the end of patient, since a DOM node has only one parent.
      patientElement.appendChild(reactionElement);

      boolean isSerious = false;

      for(int i = 0 ; i < adverseEventNodeList.getLength(); i++){
         Node eventNode = adverseEventNodeList.item(i);

         if(eventNode.getNodeName().equalsIgnoreCase("reactionmeddrallt")) {
            NodeList reactionmeddralltList = eventNode.getChildNodes();
            for(int j = 0; j < reactionmeddralltList.getLength(); j++ ){
               if(reactionmeddralltList.item(j).getNodeName().equalsIgnoreCase("item")) {
                  // Each item's text is followed by a comma and a space, and the last two
                  // characters are cut afterwards. Items A and B build "A, B, ", which becomes "A,
                  // B".
                  reactionmeddralltStr = (reactionmeddralltStr + getNodeString(reactionmeddralltList.item(j)) + ", ");
               }
            }
            // When no item is found and nothing was gathered earlier, the string stays empty and
            // the cut is skipped. reactionmeddrallt still receives an empty text node, so it
            // survives the pruning below.
            if(reactionmeddralltStr.trim().length() > 0) {
               reactionmeddralltStr = reactionmeddralltStr.substring(0, reactionmeddralltStr.length() - 2);
            }
            reactionmeddralltElement.appendChild(add(reactionmeddralltStr));
         }
         if(eventNode.getNodeName().equalsIgnoreCase("reactionstartdate")) {
            // The format element gets 102 whenever a reactionstartdate node is present, even if
            // its text is blank. The date element always gets a text node too, so both survive
            // pruning together.
            reactionstartdateformatElement.appendChild(add("102"));
            reactionstartdateElement.appendChild(add(convertTo102Format(getNodeString(eventNode))));
         }
         if(eventNode.getNodeName().equalsIgnoreCase("reactionoutcome")) {
            if(isNotEmpty(getNodeValue(eventNode)))
               reactionoutcomeElement.appendChild(getNodeValue(eventNode));
         }
         if(eventNode.getNodeName().equalsIgnoreCase("drugrecurreadministration")) {

         }
         // The check uses the untrimmed text from getNodeString, so only text that is exactly 1
         // marks the report serious. Any other value is copied into the flag but leaves isSerious
         // unchanged.
         if(eventNode.getNodeName().equalsIgnoreCase("seriousnessdeath")) {

            if(isNotEmpty(getNodeValue(eventNode)))
               seriousnessdeathElement.appendChild(getNodeValue(eventNode));

            if(getNodeString(eventNode).equalsIgnoreCase("1")) {
               isSerious = true;
            }
         }
         if(eventNode.getNodeName().equalsIgnoreCase("patientdeathdate")) {

            // The death date is converted with convertTo102Format only when its leading text is
            // not blank. An empty death date leaves the shared element unfilled, and patientdeath
            // is then removed below.
            if(isNotEmpty(getNodeValue(eventNode)))
               patientdeathdateElement.appendChild(add(convertTo102Format(getNodeString(eventNode))));

            if(getNodeString(eventNode).equalsIgnoreCase("1")) {
               isSerious = true;
            }
         }
         if(eventNode.getNodeName().equalsIgnoreCase("seriousnesslifethreatening")) {

            if(isNotEmpty(getNodeValue(eventNode)))
               seriousnesslifethreateningElement.appendChild(getNodeValue(eventNode));

            if(getNodeString(eventNode).equalsIgnoreCase("1")) {
               isSerious = true;
            }
         }
         if(eventNode.getNodeName().equalsIgnoreCase("seriousnesshospitalization")) {

            if(isNotEmpty(getNodeValue(eventNode)))
               seriousnesshospitalizationElement.appendChild(getNodeValue(eventNode));

            if(getNodeString(eventNode).equalsIgnoreCase("1")) {
               isSerious = true;
            }
         }
         if(eventNode.getNodeName().equalsIgnoreCase("seriousnessdisabling")) {

            if(isNotEmpty(getNodeValue(eventNode)))
               seriousnessdisablingElement.appendChild(getNodeValue(eventNode));

            if(getNodeString(eventNode).equalsIgnoreCase("1")) {
               isSerious = true;
            }
         }
         if(eventNode.getNodeName().equalsIgnoreCase("seriousnesscongenitalanomali")) {

            if(isNotEmpty(getNodeValue(eventNode)))
               seriousnesscongenitalanomaliElement.appendChild(getNodeValue(eventNode));

            if(getNodeString(eventNode).equalsIgnoreCase("1")) {
               isSerious = true;
            }
         }
         if(eventNode.getNodeName().equalsIgnoreCase("seriousnessother")) {

            if(isNotEmpty(getNodeValue(eventNode)))
               seriousnessotherElement.appendChild(getNodeValue(eventNode));

            if(getNodeString(eventNode).equalsIgnoreCase("1")) {
               isSerious = true;
            }
         }
      }

      // serious gets a value on every run, so it is never pruned. It is 1 if any checked node read
      // exactly 1, and otherwise 2, including when adverseEvent has no children.
      if(isSerious) {
         seriousElement.appendChild(add("1"));
      } else {
         seriousElement.appendChild(add("2"));
      }

      patientElement.appendChild(reactionElement);

      // Pruning runs after the final append, so removing children leaves reaction in place. An
      // element that holds an empty text node counts as filled and stays.
      if(!reactionmeddralltElement.hasChildNodes()) { reactionElement.removeChild(reactionmeddralltElement);}
      if(!reactionstartdateformatElement.hasChildNodes()) { reactionElement.removeChild(reactionstartdateformatElement);}
      if(!reactionstartdateElement.hasChildNodes()) { reactionElement.removeChild(reactionstartdateElement);}
      if(!reactionoutcomeElement.hasChildNodes()) { reactionElement.removeChild(reactionoutcomeElement);}

      // The seriousness flags were placed in the safety report by addBodyInfo, and the death date
      // in patientdeath by addPatientDeath, before this method filled them. Those that got no
      // value are removed here.
      if(!seriousnessdeathElement.hasChildNodes()) { seriousnessdeathElement.getParentNode().removeChild(seriousnessdeathElement);}
      if(!seriousnesslifethreateningElement.hasChildNodes()) { seriousnesslifethreateningElement.getParentNode().removeChild(seriousnesslifethreateningElement);}
      if(!seriousnesshospitalizationElement.hasChildNodes()) { seriousnesshospitalizationElement.getParentNode().removeChild(seriousnesshospitalizationElement);}
      if(!seriousnessdisablingElement.hasChildNodes()) { seriousnessdisablingElement.getParentNode().removeChild(seriousnessdisablingElement);}
      if(!seriousnesscongenitalanomaliElement.hasChildNodes()) { seriousnesscongenitalanomaliElement.getParentNode().removeChild(seriousnesscongenitalanomaliElement);}
      if(!seriousnessotherElement.hasChildNodes()) { seriousnessotherElement.getParentNode().removeChild(seriousnessotherElement);}
      // Removes the whole patientdeath, format element included, through the date's parent node,
      // which addPatientDeath set.
      if(!patientdeathdateElement.hasChildNodes()) { patientElement.removeChild(patientdeathdateElement.getParentNode());}
   }
   /**
    * The format element is a local variable, while the date element is the shared field. Only the
    * date can be reached from addReactionInfo, which is why that method removes patientdeath
    * through the date's parent. patientdeath is appended before the reaction, so it comes first in
    * patient.
    */
   private void addPatientDeath(Element patientElement) {
      Element patientdeathElement = outputDevice.createElement("patientdeath");
      Element patientdeathdateformatElement = outputDevice.createElement("patientdeathdateformat");


      patientdeathdateformatElement.appendChild(add("102"));

      // The date is filled later by addReactionInfo, which removes patientdeath again when no
      // date arrives.
      patientdeathElement.appendChild(patientdeathdateformatElement);
      patientdeathElement.appendChild(patientdeathdateElement);


      patientElement.appendChild(patientdeathElement);
   }

   /**
    * Creates one test for each item child of the first resultTest, as a full skeleton that is
    * attached to patient and then pruned. A missing or blank date is removed together with its 102
    * format element, and each other field is kept only when its leading text is not blank. An item
    * with nothing usable stays in patient as an empty test.
    */
   private void addTestInfo(Element patientElement) {
      NodeList resultTestTags = original.getElementsByTagName("resultTest");
      NodeList resultTestNodeList = resultTestTags.item(0).getChildNodes();
      for(int i = 0 ; i < resultTestNodeList.getLength(); i++){
         if(resultTestNodeList.item(i).getNodeName().equalsIgnoreCase("item")){
            Element testElement = outputDevice.createElement("test");
            Element testdateElement = outputDevice.createElement("testdate");
            Element testdateformatElement = outputDevice.createElement("testdateformat");
            Element testnameElement = outputDevice.createElement("testname");
            Element testresultElement = outputDevice.createElement("testresult");
            Element testunitElement = outputDevice.createElement("testunit");
            Element lowtestrangeElement = outputDevice.createElement("lowtestrange");
            Element hightestrangeElement = outputDevice.createElement("hightestrange");
            Element moreinformationElement = outputDevice.createElement("moreinformation");

            testdateformatElement.appendChild(add("102"));

            testElement.appendChild(testdateformatElement);
            testElement.appendChild(testdateElement);
            testElement.appendChild(testnameElement);
            testElement.appendChild(testresultElement);
            testElement.appendChild(testunitElement);
            testElement.appendChild(lowtestrangeElement);
            testElement.appendChild(hightestrangeElement);
            testElement.appendChild(moreinformationElement);

            patientElement.appendChild(testElement);

            NodeList resultTestChildern = resultTestNodeList.item(i).getChildNodes();

            for(int j = 0; j < resultTestChildern.getLength(); j++){
               Node resultNode = resultTestChildern.item(j);

               // The test date is converted only when its text is not blank, unlike the reaction
               // and drug dates. A blank source date leaves testdate empty for the pruning below.
               if(resultNode.getNodeName().equalsIgnoreCase("testdate")) {
                  if(isNotEmpty(getNodeValue(resultNode)))
                     testdateElement.appendChild(add(convertTo102Format(getNodeString(resultNode))));
               }
               if(resultNode.getNodeName().equalsIgnoreCase("testname")) {
                  if(isNotEmpty(getNodeValue(resultNode)))
                     testnameElement.appendChild(getNodeValue(resultNode));
               }
               if(resultNode.getNodeName().equalsIgnoreCase("testresult")) {
                  if(isNotEmpty(getNodeValue(resultNode)))
                     testresultElement.appendChild(getNodeValue(resultNode));
               }
               if(resultNode.getNodeName().equalsIgnoreCase("testunit")) {
                  if(isNotEmpty(getNodeValue(resultNode)))
                     testunitElement.appendChild(getNodeValue(resultNode));
               }
               if(resultNode.getNodeName().equalsIgnoreCase("lowtestrange")) {
                  if(isNotEmpty(getNodeValue(resultNode)))
                     lowtestrangeElement.appendChild(getNodeValue(resultNode));
               }
               if(resultNode.getNodeName().equalsIgnoreCase("hightestrange")) {
                  if(isNotEmpty(getNodeValue(resultNode)))
                     hightestrangeElement.appendChild(getNodeValue(resultNode));
               }
               if(resultNode.getNodeName().equalsIgnoreCase("moreinformation")) {
                  if(isNotEmpty(getNodeValue(resultNode)))
                     moreinformationElement.appendChild(getNodeValue(resultNode));
               }
            }
            if(!testdateElement.hasChildNodes()){
               testElement.removeChild(testdateElement);
               testElement.removeChild(testdateformatElement);
            }
            if(!testnameElement.hasChildNodes()){testElement.removeChild(testnameElement);}
            if(!testresultElement.hasChildNodes()){testElement.removeChild(testresultElement);}
            if(!testunitElement.hasChildNodes()){testElement.removeChild(testunitElement);}
            if(!lowtestrangeElement.hasChildNodes()){testElement.removeChild(lowtestrangeElement);}
            if(!hightestrangeElement.hasChildNodes()){testElement.removeChild(hightestrangeElement);}
            if(!moreinformationElement.hasChildNodes()){testElement.removeChild(moreinformationElement);}
         }
      }
   }

   /**
    * Creates one drug for each item child of the first productInformation. The values found among
    * the item's children go into new elements, which are attached afterwards in a fixed order that
    * does not follow the source order. One activesubstance for each collected substance name comes
    * last. applicationType and activesubstanceList are reused across items, which is why both are
    * reset at the start of each item.
    */
   private void addDrugInfo(Element patientElement) {
      NodeList productInformationTags = original.getElementsByTagName("productInformation");
      NodeList productInformationChildern = productInformationTags.item(0).getChildNodes();
      // Holds the text for drugauthorizationnumb. It is built from the radio value or, when the YN
      // flag is not 2, replaced by the drop-down text followed by the free text.
      StringBuffer applicationType = new StringBuffer();
      List activesubstanceList = new ArrayList();

      for(int i = 0; i < productInformationChildern.getLength(); i++){
         if(productInformationChildern.item(i).getNodeName().equalsIgnoreCase("item")){
            NodeList productInformationChildList = productInformationChildern.item(i).getChildNodes();
            // values are collected per drug
            applicationType.setLength(0);
            activesubstanceList.clear();

            // The drug is attached before its children are known. Drugs keep their source order,
            // and an item with nothing copied still gives an empty drug.
            Element drugElement = outputDevice.createElement("drug");
            patientElement.appendChild(drugElement);

            Element drugcharacterizationElement = outputDevice.createElement("drugcharacterization");
            Element medicinalproductElement = outputDevice.createElement("medicinalproduct");
            Element drugauthorizationnumbElement = outputDevice.createElement("drugauthorizationnumb");
            Element drugauthorizationcountryElement = outputDevice.createElement("drugauthorizationcountry");
            Element drugstructuredosagenumbElement = outputDevice.createElement("drugstructuredosagenumb");
            Element drugstructuredosageunitElement = outputDevice.createElement("drugstructuredosageunit");
            Element drugseparatedosagenumbElement = outputDevice.createElement("drugseparatedosagenumb");
            Element drugintervaldosageunitnumbElement = outputDevice.createElement("drugintervaldosageunitnumb");
            Element drugintervaldosagedefinitionElement = outputDevice.createElement("drugintervaldosagedefinition");
            Element drugdosageformElement = outputDevice.createElement("drugdosageform");
            Element drugadministrationrouteElement = outputDevice.createElement("drugadministrationroute");
            Element drugindicationElement = outputDevice.createElement("drugindication");
            Element drugbatchnumbElement = outputDevice.createElement("drugbatchnumb");
            Element obtaindrugcountryElement = outputDevice.createElement("obtaindrugcountry");
            Element drugstartdateElement = outputDevice.createElement("drugstartdate");
            Element drugenddateElement = outputDevice.createElement("drugenddate");
            Element drugstartdateformatElement = outputDevice.createElement("drugstartdateformat");
            Element drugenddateformatElement = outputDevice.createElement("drugenddateformat");
            Element actiondrugElement = outputDevice.createElement("actiondrug");
            Element drugadditionalElement = outputDevice.createElement("drugadditional");
            Element drugtreatmentdurationElement = outputDevice.createElement("drugtreatmentduration");
            Element drugtreatmentdurationunitElement = outputDevice.createElement("drugtreatmentdurationunit");

            Element drugauthorizationholderElement = outputDevice.createElement("drugauthorizationholder");

            for(int j = 0; j < productInformationChildList.getLength(); j++){
               Node childNode = productInformationChildList.item(j);
               if(childNode.getNodeName().equalsIgnoreCase("drugcharacterization")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     drugcharacterizationElement.appendChild(getNodeValue(childNode));
               }
               if(childNode.getNodeName().equalsIgnoreCase("medicinalproduct")) {//drug name
                  if(isNotEmpty(getNodeValue(childNode)))
                     medicinalproductElement.appendChild(getNodeValue(childNode));
               }

               // Each item child of activesubstancename adds its leading text to the list, blank
               // text included. Blank names are dropped later, when the elements are built.
               if(childNode.getNodeName().equalsIgnoreCase("activesubstancename")) { //activesubstance
                  NodeList activeSubstanceChildern = childNode.getChildNodes();
                  for(int k = 0; k < activeSubstanceChildern.getLength(); k++) {
                     Node items = activeSubstanceChildern.item(k);
                     if("item".equalsIgnoreCase(items.getNodeName())) {
                        activesubstanceList.add(getNodeString(items));
                     }
                  }
               }
               // The source node drugstructuredosageunit supplies both parts: its value goes to
               // drugstructuredosagenumb and its unit to drugstructuredosageunit.
               if(childNode.getNodeName().equalsIgnoreCase("drugstructuredosageunit")) { //dosage
                  String[] keyValue = getKeyValueCombo(childNode);
                  drugstructuredosagenumbElement.appendChild(add(keyValue[0]));
                  if(keyValue.length > 1 && keyValue[1] != null && keyValue[1].length() > 0) {
                     drugstructuredosageunitElement.appendChild(add(keyValue[1]));
                  }
               }
               if(childNode.getNodeName().equalsIgnoreCase("drugseparatedosagenumb")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     drugseparatedosagenumbElement.appendChild(getNodeValue(childNode));
               }
               // The value goes to drugintervaldosageunitnumb, and the unit, when present and
               // non-empty, goes to drugintervaldosagedefinition.
               if(childNode.getNodeName().equalsIgnoreCase("drugintervaldosageunitnumb")) {  //frequnecy
                  String[] keyValue = getKeyValueCombo(childNode);
                  drugintervaldosageunitnumbElement.appendChild(add(keyValue[0]));
                  if(keyValue.length > 1 && keyValue[1] != null && keyValue[1].length() > 0) {
                     drugintervaldosagedefinitionElement.appendChild(add(keyValue[1]));
                  }
               }
               if(childNode.getNodeName().equalsIgnoreCase("drugdosageform")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     drugdosageformElement.appendChild(getNodeValue(childNode));
               }
               if(childNode.getNodeName().equalsIgnoreCase("drugadministrationroute")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     drugadministrationrouteElement.appendChild(getNodeValue(childNode));
               }
               if(childNode.getNodeName().equalsIgnoreCase("drugindication")) { //indication
                  if(isNotEmpty(getNodeValue(childNode)))
                     drugindicationElement.appendChild(getNodeValue(childNode));
               }

               if(childNode.getNodeName().equalsIgnoreCase("drugadditional") ) {
                  if(childNode.hasChildNodes()) {
                     // Only the first child element of drugadditional is read. getNodeValue then
                     // needs that element to have a leading text node.
                     Node drugadditionalItem = nextElement(childNode.getFirstChild());
                     if(drugadditionalItem != null && isNotEmpty(getNodeValue(drugadditionalItem)))
                        drugadditionalElement.appendChild(getNodeValue(drugadditionalItem));
                  }

               }

               if(childNode.getNodeName().equalsIgnoreCase("drugbatchnumb")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     drugbatchnumbElement.appendChild(getNodeValue(childNode));
               }
               if(childNode.getNodeName().equalsIgnoreCase("obtaindrugcountry")) {
                  if(isNotEmpty(getNodeValue(childNode)))
                     obtaindrugcountryElement.appendChild(getNodeValue(childNode));
               }
               // A present start or end date always gets its 102 format element and a date
               // element, even with blank text, so both appear in the drug.
               if(childNode.getNodeName().equalsIgnoreCase("drugstartdate")) {
                  drugstartdateformatElement.appendChild(add("102"));
                  drugstartdateElement.appendChild(add(convertTo102Format(getNodeString(childNode))));
               }
               if(childNode.getNodeName().equalsIgnoreCase("drugenddate")) {
                  drugenddateformatElement.appendChild(add("102"));
                  drugenddateElement.appendChild(add(convertTo102Format(getNodeString(childNode))));
               }
               // The value becomes drugtreatmentduration, and a non-empty unit becomes
               // drugtreatmentdurationunit.
               if(childNode.getNodeName().equalsIgnoreCase("drugtreatmentduration")) {
                  String[] keyValue = getKeyValueCombo(childNode);
                  drugtreatmentdurationElement.appendChild(add(keyValue[0]));
                  if(keyValue.length > 1 && keyValue[1] != null && keyValue[1].length() > 0) {
                     drugtreatmentdurationunitElement.appendChild(add(keyValue[1]));
                  }
               }
               if(childNode.getNodeName().equalsIgnoreCase("actiondrug")) { //actions taken with drug
                  if(isNotEmpty(getNodeValue(childNode)))
                     actiondrugElement.appendChild(getNodeValue(childNode));
               }

               // The radio text is appended, so two radio nodes in one item are concatenated. A
               // later YN node that is not 2 discards this text, and a radio node that comes after
               // such a YN node appends to the rebuilt text.
               if(childNode.getNodeName().equalsIgnoreCase("drugauthorizationnumbradio")) {
                  applicationType.append(getNodeString(childNode));
               }

               if(childNode.getNodeName().equalsIgnoreCase("drugauthorizationnumbYN")) {
                  // A YN value of exactly 2 leaves applicationType as the radio text. Any other
                  // value, blank included, reads the three elements that follow the YN node.
                  if(!getNodeString(childNode).equalsIgnoreCase("2")) {
                     // This relies on strict element order after the YN node: holder, then the
                     // drop-down value, then the free text. nextElement passes over the white space
                     // of indented source XML. A missing element throws NullPointerException.
                     Node drugauthorizationholderNode = nextElement(childNode.getNextSibling());
                     if(isNotEmpty(getNodeValue(drugauthorizationholderNode)))
                        drugauthorizationholderElement.appendChild(getNodeValue(drugauthorizationholderNode));

                     // The result is the drop-down text, a space, then the free text, so drop-down
                     // X and free text 123 give "X 123". If both are blank, the single space fails
                     // the trim check below and no drugauthorizationnumb is written.
                     applicationType = new StringBuffer();
                     Node drugauthorizationnumbDropDownNode = nextElement(drugauthorizationholderNode.getNextSibling());
                     Node drugauthorizationnumbFTNode = nextElement(drugauthorizationnumbDropDownNode.getNextSibling());
                     applicationType.append(getNodeString(drugauthorizationnumbDropDownNode));
                     applicationType.append(" ");
                     applicationType.append(getNodeString(drugauthorizationnumbFTNode));
                  }
               }
            }
            if (applicationType.toString().trim().length() > 0) {drugauthorizationnumbElement.appendChild(add(applicationType.toString()));}

            // The attach order here sets the order of the drug's children in the output. Only
            // elements that received a child are attached.
            if(drugcharacterizationElement.hasChildNodes()){drugElement.appendChild(drugcharacterizationElement);}
            if(medicinalproductElement.hasChildNodes()){drugElement.appendChild(medicinalproductElement);}
            if(obtaindrugcountryElement.hasChildNodes()){drugElement.appendChild(obtaindrugcountryElement);}
            if(drugbatchnumbElement.hasChildNodes()){drugElement.appendChild(drugbatchnumbElement);}
            if(drugauthorizationnumbElement.hasChildNodes()){drugElement.appendChild(drugauthorizationnumbElement);}
            if(drugauthorizationcountryElement.hasChildNodes()){drugElement.appendChild(drugauthorizationcountryElement);}
            if(drugauthorizationholderElement.hasChildNodes()){drugElement.appendChild(drugauthorizationholderElement);}
            if(drugstructuredosagenumbElement.hasChildNodes()){drugElement.appendChild(drugstructuredosagenumbElement);}
            if(drugstructuredosageunitElement.hasChildNodes()){drugElement.appendChild(drugstructuredosageunitElement);}
            if(drugseparatedosagenumbElement.hasChildNodes()){drugElement.appendChild(drugseparatedosagenumbElement);}
            if(drugintervaldosageunitnumbElement.hasChildNodes()){drugElement.appendChild(drugintervaldosageunitnumbElement);}
            if(drugintervaldosagedefinitionElement.hasChildNodes()){drugElement.appendChild(drugintervaldosagedefinitionElement);}
            if(drugdosageformElement.hasChildNodes()){drugElement.appendChild(drugdosageformElement);}
            if(drugadministrationrouteElement.hasChildNodes()){drugElement.appendChild(drugadministrationrouteElement);}
            if(drugindicationElement.hasChildNodes()){drugElement.appendChild(drugindicationElement);}
            if(drugstartdateformatElement.hasChildNodes()){drugElement.appendChild(drugstartdateformatElement);}
            if(drugstartdateElement.hasChildNodes()){drugElement.appendChild(drugstartdateElement);}
            if(drugenddateformatElement.hasChildNodes()){drugElement.appendChild(drugenddateformatElement);}
            if(drugenddateElement.hasChildNodes()){drugElement.appendChild(drugenddateElement);}
            if(drugtreatmentdurationElement.hasChildNodes()){drugElement.appendChild(drugtreatmentdurationElement);}
            if(drugtreatmentdurationunitElement.hasChildNodes()){drugElement.appendChild(drugtreatmentdurationunitElement);}
            if(actiondrugElement.hasChildNodes()){drugElement.appendChild(actiondrugElement);}
            if(drugadditionalElement.hasChildNodes()){drugElement.appendChild(drugadditionalElement);}

           //appending activesubstance elements

           for(int a = 0; a < activesubstanceList.size();a++) {
                // Each substance gets its own activesubstance wrapper. An empty name leaves both
                // the name element and the wrapper unattached.
                Element activesubstanceElement = outputDevice.createElement("activesubstance");
                Element activesubstancenameElement = outputDevice.createElement("activesubstancename");
                if(activesubstanceList.get(a).toString().length() > 0)
                activesubstancenameElement.appendChild(add(activesubstanceList.get(a).toString()));

                if(activesubstancenameElement.hasChildNodes()){activesubstanceElement.appendChild(activesubstancenameElement);}
                if(activesubstanceElement.hasChildNodes()){drugElement.appendChild(activesubstanceElement);}
           }
        }
     }
   }

   /**
    * Creates one primarysource for each item child of the first reporterInformation. Name parts
    * come from contactName, the organization name and division from organization, address parts
    * from addr, and the qualification from the item itself. Unlike addPrimarySource, the element
    * is attached only when something was copied, so an empty reporter item leaves nothing behind.
    * These elements follow the reportSource ones because addPrimarySource calls this method after
    * its own loop.
    */
   private void addReporterInfo(Element safetyreportElement) {
      NodeList reporterInformationTags = original.getElementsByTagName("reporterInformation");
      NodeList reporterInformationItems = reporterInformationTags.item(0).getChildNodes();
      for(int i = 0 ; i < reporterInformationItems.getLength(); i++){
         if(reporterInformationItems.item(i).getNodeName().equalsIgnoreCase("item")){
            NodeList reporterInformationChildern = reporterInformationItems.item(i).getChildNodes();

            Element primarysourceElement = outputDevice.createElement("primarysource");
            Element reportertitleElement = outputDevice.createElement("reportertitle");
            Element reportergivenameElement = outputDevice.createElement("reportergivename");
            Element reportermiddlenameElement = outputDevice.createElement("reportermiddlename");
            Element reporterfamilynameElement = outputDevice.createElement("reporterfamilyname");
            Element reporterorganizationElement = outputDevice.createElement("reporterorganization");
            Element reporterdepartmentElement = outputDevice.createElement("reporterdepartment");
            Element reporterstreetElement = outputDevice.createElement("reporterstreet");
            Element reportercityElement = outputDevice.createElement("reportercity");
            Element reporterstateElement = outputDevice.createElement("reporterstate");
            Element reporterpostcodeElement = outputDevice.createElement("reporterpostcode");
            Element reportercountryElement = outputDevice.createElement("reportercountry");
            Element qualificationElement = outputDevice.createElement("qualification");


            for(int j = 0; j < reporterInformationChildern.getLength(); j++){
               Node node = reporterInformationChildern.item(j);
               if(node.getNodeName().equalsIgnoreCase("primarysource")) {
                  NodeList primarySourceList = node.getChildNodes();
                  for(int k = 0; k < primarySourceList.getLength(); k++){
                     Node primarySourceChildNode = primarySourceList.item(k);
                     if(primarySourceChildNode.getNodeName().equalsIgnoreCase("contactName")) {
                        NodeList contactNameChildern = primarySourceChildNode.getChildNodes();

                        for(int l = 0; l < contactNameChildern.getLength(); l++){
                           Node contactNode = contactNameChildern.item(l);
                           if(contactNode.getNodeName().equalsIgnoreCase("titleName")) {
                              if(isNotEmpty(getNodeValue(contactNode)))
                                 reportertitleElement.appendChild(getNodeValue(contactNode));
                           }
                           if(contactNode.getNodeName().equalsIgnoreCase("firstName")) {
                              if(isNotEmpty(getNodeValue(contactNode)))
                                 reportergivenameElement.appendChild(getNodeValue(contactNode));
                           }
                           if(contactNode.getNodeName().equalsIgnoreCase("middleName")) {
                              if(isNotEmpty(getNodeValue(contactNode)))
                                 reportermiddlenameElement.appendChild(getNodeValue(contactNode));
                           }
                           if(contactNode.getNodeName().equalsIgnoreCase("lastName")) {
                              if(isNotEmpty(getNodeValue(contactNode)))
                                 reporterfamilynameElement.appendChild(getNodeValue(contactNode));
                           }
                        }
                     }

                     if(primarySourceChildNode.getNodeName().equalsIgnoreCase("organization")) {
                        NodeList organizationChildern = primarySourceChildNode.getChildNodes();
                        for(int l = 0; l < organizationChildern.getLength(); l++){
                           Node organizationNode = organizationChildern.item(l);
                           if(organizationNode.getNodeName().equalsIgnoreCase("name")) {
                              if(isNotEmpty(getNodeValue(organizationNode)))
                                 reporterorganizationElement.appendChild(getNodeValue(organizationNode));
                           }
                           if(organizationNode.getNodeName().equalsIgnoreCase("division")) {
                              if(isNotEmpty(getNodeValue(organizationNode)))
                                 reporterdepartmentElement.appendChild(getNodeValue(organizationNode));
                           }
                        }
                     }

                     if(primarySourceChildNode.getNodeName().equalsIgnoreCase("addr")) {
                        NodeList addrChildern = primarySourceChildNode.getChildNodes();
                        for(int l = 0; l < addrChildern.getLength(); l++){
                           Node addrNode = addrChildern.item(l);
                           // countryCode may be read first in source order, but it is attached
                           // last among the address fields, after the postcode.
                           if(addrNode.getNodeName().equalsIgnoreCase("countryCode")) {
                              if(isNotEmpty(getNodeValue(addrNode)))
                                 reportercountryElement.appendChild(getNodeValue(addrNode));
                           }
                           if(addrNode.getNodeName().equalsIgnoreCase("streetAddressLine1")) {
                              if(isNotEmpty(getNodeValue(addrNode)))
                                 reporterstreetElement.appendChild(getNodeValue(addrNode));
                           }
                           if(addrNode.getNodeName().equalsIgnoreCase("streetAddressLine2")) {
                           }
                           if(addrNode.getNodeName().equalsIgnoreCase("city")) {
                              if(isNotEmpty(getNodeValue(addrNode)))
                                 reportercityElement.appendChild(getNodeValue(addrNode));
                           }
                           if(addrNode.getNodeName().equalsIgnoreCase("stateCode")) {
                              if(isNotEmpty(getNodeValue(addrNode)))
                                 reporterstateElement.appendChild(getNodeValue(addrNode));
                           }
                           if(addrNode.getNodeName().equalsIgnoreCase("zipCode")) {
                              if(isNotEmpty(getNodeValue(addrNode)))
                                 reporterpostcodeElement.appendChild(getNodeValue(addrNode));
                           }
                           if(addrNode.getNodeName().equalsIgnoreCase("zipCodeExt")) {
                           }

                        }
                     }

                     if(primarySourceChildNode.getNodeName().equalsIgnoreCase("phone")) {
                        NodeList phoneChildern = primarySourceChildNode.getChildNodes();
                        for(int l = 0; l < phoneChildern.getLength(); l++){
                           Node phoneNode = phoneChildern.item(l);
                           if(phoneNode.getNodeName().equalsIgnoreCase("phoneAreaCode")) {
                           }
                           if(phoneNode.getNodeName().equalsIgnoreCase("phoneExchange")) {
                           }
                           if(phoneNode.getNodeName().equalsIgnoreCase("phoneLineNumber")) {
                           }
                        }
                     }
                     if(primarySourceChildNode.getNodeName().equalsIgnoreCase("email")) {  }
                  }
               }
               // qualification sits beside primarysource inside the item, not inside
               // primarysource.
               if(node.getNodeName().equalsIgnoreCase("qualification")) {
                  if(isNotEmpty(getNodeValue(node)))
                     qualificationElement.appendChild(getNodeValue(node));
               }
            }

            if(reportertitleElement.hasChildNodes()) {primarysourceElement.appendChild(reportertitleElement);}
            if(reportergivenameElement.hasChildNodes()) {primarysourceElement.appendChild(reportergivenameElement);}
            if(reportermiddlenameElement.hasChildNodes()) {primarysourceElement.appendChild(reportermiddlenameElement);}
            if(reporterfamilynameElement.hasChildNodes()) {primarysourceElement.appendChild(reporterfamilynameElement);}
            if(reporterorganizationElement.hasChildNodes()) {primarysourceElement.appendChild(reporterorganizationElement);}
            if(reporterdepartmentElement.hasChildNodes()) {primarysourceElement.appendChild(reporterdepartmentElement);}
            if(reporterstreetElement.hasChildNodes()) {primarysourceElement.appendChild(reporterstreetElement);}
            if(reportercityElement.hasChildNodes()) {primarysourceElement.appendChild(reportercityElement);}
            if(reporterstateElement.hasChildNodes()) {primarysourceElement.appendChild(reporterstateElement);}
            if(reporterpostcodeElement.hasChildNodes()) {primarysourceElement.appendChild(reporterpostcodeElement);}
            if(reportercountryElement.hasChildNodes()) {primarysourceElement.appendChild(reportercountryElement);}
            if(qualificationElement.hasChildNodes()) {primarysourceElement.appendChild(qualificationElement);}

            if(primarysourceElement.hasChildNodes()){
               safetyreportElement.appendChild(primarysourceElement);
            }
         }
      }
   }

   /**
    * Expects a Text node, such as those built by add or getNodeValue. Blank means empty after
    * trimming, so text made only of spaces counts as empty. An element node has a null node value
    * under DOM, so passing one would make trim throw.
    */
   private boolean isNotEmpty(Node node) {
      if (node == null || node.getNodeValue().trim().length() == 0) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Writes a receiver block made entirely of constants and reads nothing from the data store or
    * the source. Every constant is non-empty, so each hasChildNodes guard passes and all seventeen
    * child elements appear in the order of the guards.
    */
   private void addReciverInfo(Element safetyreportElement) {

      Element receiverElement = outputDevice.createElement("receiver");
      Element receivertypeElement = outputDevice.createElement("receivertype");
      Element receiverorganizationElement = outputDevice.createElement("receiverorganization");
      Element receiverdepartmentElement = outputDevice.createElement("receiverdepartment");
      Element receivertitleElement = outputDevice.createElement("receivertitle");
      Element receivergivenameElement = outputDevice.createElement("receivergivename");
      Element receiverfamilynameElement = outputDevice.createElement("receiverfamilyname");
      Element receiverstreetaddressElement = outputDevice.createElement("receiverstreetaddress");
      Element receivercityElement = outputDevice.createElement("receivercity");
      Element receiverstateElement = outputDevice.createElement("receiverstate");
      Element receiverpostcodeElement = outputDevice.createElement("receiverpostcode");
      Element receivercountrycodeElement = outputDevice.createElement("receivercountrycode");
      Element receivertelElement = outputDevice.createElement("receivertel");
      Element receivertelextensionElement = outputDevice.createElement("receivertelextension");
      Element receivertelcountrycodeElement = outputDevice.createElement("receivertelcountrycode");
      Element receiverfaxElement = outputDevice.createElement("receiverfax");
      Element receiverfaxcountrycodeElement = outputDevice.createElement("receiverfaxcountrycode");
      Element receiveremailaddressElement = outputDevice.createElement("receiveremailaddress");

      receivertypeElement.appendChild(add("2"));
      receiverorganizationElement.appendChild(add("FDA"));
      receiverdepartmentElement.appendChild(add("Office of Surveillance and Epidemiology"));
      receivertitleElement.appendChild(add("Mr"));
      receivergivenameElement.appendChild(add("Alex"));
      receiverfamilynameElement.appendChild(add("Sample"));
      receiverstreetaddressElement.appendChild(add("100 Example Street, Suite 1"));
      receivercityElement.appendChild(add("Sampleton"));
      receiverstateElement.appendChild(add("MD"));
      receiverpostcodeElement.appendChild(add("00000"));
      receivercountrycodeElement.appendChild(add("US"));
      receivertelElement.appendChild(add("5555550100"));
      receivertelextensionElement.appendChild(add("100"));
      receivertelcountrycodeElement.appendChild(add("001"));
      receiverfaxElement.appendChild(add("5555550101"));
      receiverfaxcountrycodeElement.appendChild(add("001"));
      receiveremailaddressElement.appendChild(add("alex.sample@agency.example"));


      if(receivertypeElement.hasChildNodes()) {receiverElement.appendChild(receivertypeElement);}
      if(receiverorganizationElement.hasChildNodes()) {receiverElement.appendChild(receiverorganizationElement);}
      if(receiverdepartmentElement.hasChildNodes()) {receiverElement.appendChild(receiverdepartmentElement);}
      if(receivertitleElement.hasChildNodes()) {receiverElement.appendChild(receivertitleElement);}
      if(receivergivenameElement.hasChildNodes()) {receiverElement.appendChild(receivergivenameElement);}
      if(receiverfamilynameElement.hasChildNodes()) {receiverElement.appendChild(receiverfamilynameElement);}
      if(receiverstreetaddressElement.hasChildNodes()) {receiverElement.appendChild(receiverstreetaddressElement);}
      if(receivercityElement.hasChildNodes()) {receiverElement.appendChild(receivercityElement);}
      if(receiverstateElement.hasChildNodes()) {receiverElement.appendChild(receiverstateElement);}
      if(receiverpostcodeElement.hasChildNodes()) {receiverElement.appendChild(receiverpostcodeElement);}
      if(receivercountrycodeElement.hasChildNodes()) {receiverElement.appendChild(receivercountrycodeElement);}
      if(receivertelElement.hasChildNodes()) {receiverElement.appendChild(receivertelElement);}
      if(receivertelextensionElement.hasChildNodes()) {receiverElement.appendChild(receivertelextensionElement);}
      if(receivertelcountrycodeElement.hasChildNodes()) {receiverElement.appendChild(receivertelcountrycodeElement);}
      if(receiverfaxElement.hasChildNodes()) {receiverElement.appendChild(receiverfaxElement);}
      if(receiverfaxcountrycodeElement.hasChildNodes()) {receiverElement.appendChild(receiverfaxcountrycodeElement);}
      if(receiveremailaddressElement.hasChildNodes()) {receiverElement.appendChild(receiveremailaddressElement);}

      if(receiverElement.hasChildNodes()) {safetyreportElement.appendChild(receiverElement);}

   }

   /**
    * Fills sender from the first element child of the first senderInforamation. It reads the
    * contactName, organization and addr sections and an email child, then attaches the filled
    * fields after sendertype.
    */
   private void addSenderInfo(Element safetyreportElement) {

      Element senderElement = outputDevice.createElement("sender");
      safetyreportElement.appendChild(senderElement);

      Element sendertypeElement = outputDevice.createElement("sendertype");
      Element senderorganizationElement = outputDevice.createElement("senderorganization");
      Element senderdepartmentElement = outputDevice.createElement("senderdepartment");
      Element sendertitleElement = outputDevice.createElement("sendertitle");
      Element sendergivenameElement = outputDevice.createElement("sendergivename");
      Element sendermiddlenameElement = outputDevice.createElement("sendermiddlename");
      Element senderfamilynameElement = outputDevice.createElement("senderfamilyname");
      Element senderstreetaddressElement = outputDevice.createElement("senderstreetaddress");
      Element sendercityElement = outputDevice.createElement("sendercity");
      Element senderstateElement = outputDevice.createElement("senderstate");
      Element senderpostcodeElement = outputDevice.createElement("senderpostcode");
      Element sendercountrycodeElement = outputDevice.createElement("sendercountrycode");
      Element sendertelElement = outputDevice.createElement("sendertel");
      Element senderfaxElement = outputDevice.createElement("senderfax");
      Element senderemailaddressElement = outputDevice.createElement("senderemailaddress");

      // The section name is matched exactly, including case. A source that names the section any
      // other way gives no sender content.
      NodeList senderInforamationTags = original.getElementsByTagName("senderInforamation");

      if (senderInforamationTags.getLength() == 0) {
         return;
      }

      // The first child element of senderInforamation is taken as the sender container. When the
      // section or that element is missing, the method returns and leaves the sender element
      // already appended but empty.
      Node sender = nextElement(senderInforamationTags.item(0).getFirstChild());
      if (sender == null) {
        return;
      }
      NodeList senderChildern = sender.getChildNodes();
      for (int i = 0; i < senderChildern.getLength(); i++) {
         Node childNode = senderChildern.item(i);
         if (childNode.getNodeName().equalsIgnoreCase("contactName")) {
            NodeList contactNameChildern = childNode.getChildNodes();
            for (int j = 0; j < contactNameChildern.getLength(); j++) {
               Node contactNode = contactNameChildern.item(j);
               if (contactNode.getNodeName().equalsIgnoreCase("titleName")) {
                  if (isNotEmpty(getNodeValue(contactNode)))
                     sendertitleElement.appendChild(getNodeValue(contactNode));
                  }
               if (contactNode.getNodeName().equalsIgnoreCase("firstName")) {
                  if (isNotEmpty(getNodeValue(contactNode)))
                     sendergivenameElement.appendChild(getNodeValue(contactNode));
               }
               if (contactNode.getNodeName().equalsIgnoreCase("middleName")) {
                  if (isNotEmpty(getNodeValue(contactNode)))
                     sendermiddlenameElement.appendChild(getNodeValue(contactNode));

               }
               if (contactNode.getNodeName().equalsIgnoreCase("lastName")) {
                  if (isNotEmpty(getNodeValue(contactNode)))
                     senderfamilynameElement.appendChild(getNodeValue(contactNode));


               }
            }
         }
         if (childNode.getNodeName().equalsIgnoreCase("organization")) {
            NodeList organizationChildern = childNode.getChildNodes();
            for (int j = 0; j < organizationChildern.getLength(); j++) {
               Node organizationNode = organizationChildern.item(j);
               if (organizationNode.getNodeName().equalsIgnoreCase("name")) {
                  if (isNotEmpty(getNodeValue(organizationNode)))
                     senderorganizationElement.appendChild(getNodeValue(organizationNode));

               }
               if (organizationNode.getNodeName().equalsIgnoreCase("division")) {
                  if (isNotEmpty(getNodeValue(organizationNode)))
                     senderdepartmentElement.appendChild(getNodeValue(organizationNode));

               }
            }
         }
         if (childNode.getNodeName().equalsIgnoreCase("addr")) {
            NodeList addrChildern = childNode.getChildNodes();
            for (int j = 0; j < addrChildern.getLength(); j++) {
               Node addrNode = addrChildern.item(j);
               if (addrNode.getNodeName().equalsIgnoreCase("countryCode")) {
                  if (isNotEmpty(getNodeValue(addrNode)))
                     sendercountrycodeElement.appendChild(getNodeValue(addrNode));

               }
               if (addrNode.getNodeName().equalsIgnoreCase("streetAddressLine1")) {
                  if (isNotEmpty(getNodeValue(addrNode)))
                     senderstreetaddressElement.appendChild(getNodeValue(addrNode));

               }
               if (addrNode.getNodeName().equalsIgnoreCase("streetAddressLine2")) {
               }
               if (addrNode.getNodeName().equalsIgnoreCase("city")) {
                  // city is copied without the blank check its neighbours use, so a present but
                  // blank city still produces sendercity.
                  sendercityElement.appendChild(getNodeValue(addrNode));
               }
               if (addrNode.getNodeName().equalsIgnoreCase("stateCode")) {
                  if (isNotEmpty(getNodeValue(addrNode)))
                     senderstateElement.appendChild(getNodeValue(addrNode));

               }
               if (addrNode.getNodeName().equalsIgnoreCase("zipCode")) {
                  if (isNotEmpty(getNodeValue(addrNode)))
                     senderpostcodeElement.appendChild(getNodeValue(addrNode));

               }
               if (addrNode.getNodeName().equalsIgnoreCase("zipCodeExt")) {
               }
            }
         }
         if (childNode.getNodeName().equalsIgnoreCase("phone")) {
            NodeList phoneChildern = childNode.getChildNodes();
            for (int j = 0; j < phoneChildern.getLength(); j++) {
               Node phoneNode = phoneChildern.item(j);
               if (phoneNode.getNodeName().equalsIgnoreCase("phoneAreaCode")) {
               }
               if (phoneNode.getNodeName().equalsIgnoreCase("phoneExchange")) {
               }
               if (phoneNode.getNodeName().equalsIgnoreCase("phoneLineNumber")) {

               }
            }
         }
         // email is read as a direct child of the sender container, not from a nested section, and
         // only its leading text is used.
         if (childNode.getNodeName().equalsIgnoreCase("email")) {
            if (isNotEmpty(getNodeValue(childNode)))
               senderemailaddressElement.appendChild(getNodeValue(childNode));

         }
      }

      // sendertype gets the constant 1 and is attached first among the sender's children.
      sendertypeElement.appendChild(add("1"));

      if (sendertypeElement.hasChildNodes()) {senderElement.appendChild(sendertypeElement);}
      if (senderorganizationElement.hasChildNodes()) {senderElement.appendChild(senderorganizationElement);}
      if (senderdepartmentElement.hasChildNodes()) {senderElement.appendChild(senderdepartmentElement);}
      if (sendertitleElement.hasChildNodes()) {senderElement.appendChild(sendertitleElement);}
      if (sendergivenameElement.hasChildNodes()) {senderElement.appendChild(sendergivenameElement);}
      if (sendermiddlenameElement.hasChildNodes()) {senderElement.appendChild(sendermiddlenameElement);}
      if (senderfamilynameElement.hasChildNodes()) {senderElement.appendChild(senderfamilynameElement);}
      if (senderstreetaddressElement.hasChildNodes()) {senderElement.appendChild(senderstreetaddressElement);}
      if (sendercityElement.hasChildNodes()) {senderElement.appendChild(sendercityElement);}
      if (senderstateElement.hasChildNodes()) {senderElement.appendChild(senderstateElement);}
      if (senderpostcodeElement.hasChildNodes()) {senderElement.appendChild(senderpostcodeElement);}
      if (sendercountrycodeElement.hasChildNodes()) {senderElement.appendChild(sendercountrycodeElement);}
      if (sendertelElement.hasChildNodes()) {senderElement.appendChild(sendertelElement);}
      if (senderfaxElement.hasChildNodes()) {senderElement.appendChild(senderfaxElement);}
      if (senderemailaddressElement.hasChildNodes()) {senderElement.appendChild(senderemailaddressElement);}

      if(!senderElement.hasChildNodes()){
         senderElement.appendChild(add(COMMENT_TAG));
      }
   }

   private void addFooterInfo() {

   }

   /**
    * Returns the current time in the default time zone as fourteen digits, yyyyMMddHHmmss. It is
    * used only for the header message date.
    */
   private String getCurrentDate(){
      GregorianCalendar currentDate = new GregorianCalendar();
      SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMddHHmmss");
      String dateNow = formatter.format(currentDate.getTime());
      return dateNow;
   }

   /**
    * Removes every dash, so a YYYY-MM-DD value becomes YYYYMMDD and a value with no dashes passes
    * through unchanged. The argument to replaceAll is a regular expression, but a dash outside
    * brackets has no special meaning. A null date throws NullPointerException.
    */
   private String convertTo102Format(String date) {
      return date.replaceAll("-","");
   }

   /**
    * Copies an element's leading text into a new Text node owned by outputDevice, so source nodes
    * never move into the output. It returns an empty Text node when the node is not an element,
    * has no children, or starts with a comment or nested element. Only the first child is read, so
    * text that a comment splits is cut at the split. Callers often call it twice, once for the
    * check and once for the append, and each call makes a new node.
    */
   private Node getNodeValue(Node node){

      if(node.getNodeType() == Node.ELEMENT_NODE && node.hasChildNodes()){
         Element mElementNode = (Element)node;
         Node mTextNode = mElementNode.getFirstChild();
         if(mTextNode.getNodeType() == Node.TEXT_NODE){
            return outputDevice.createTextNode(mTextNode.getNodeValue());
         }
      }
      return outputDevice.createTextNode("");
   }

   /**
    * Reads only the leading text child, as getNodeValue does, but returns a plain untrimmed
    * string, which is empty when there is no such child. Because the text is not trimmed,
    * comparisons such as equalsIgnoreCase("1") fail when the source has surrounding spaces.
    */
   private String getNodeString(Node node){
      if(node.getNodeType() == Node.ELEMENT_NODE ) {
         Element mElementNode = (Element)node;
         Node mTextNode = mElementNode.getFirstChild();
         if(mTextNode != null && mTextNode.getNodeType() == Node.TEXT_NODE){
            return mTextNode.getNodeValue();
         }
      }
      return "";
   }

   /**
    * Returns the node, or else the first element among its following siblings, passing over the
    * white space text that indented source XML puts between elements. Returns null when there is
    * none.
    */
   private Node nextElement(Node node) {
      while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
         node = node.getNextSibling();
      }
      return node;
   }

   /**
    * Returns a two-slot array with the code child's text at index 0 and the text child's text at
    * index 1. A missing child leaves its slot null, and a repeated child keeps the last one seen.
    */
   private String[] getComboBoxValue(Node component) {

      NodeList componentList = component.getChildNodes();
      String[] keyValue = new String[2];

      for (int i = 0; i < componentList.getLength(); i++) {
         Node componentNode = componentList.item(i);

         if (componentNode.getNodeName().equalsIgnoreCase("code")) {
            keyValue[0] = getNodeString(componentNode);
         }

         if (componentNode.getNodeName().equalsIgnoreCase("text")) {
            keyValue[1] = getNodeString(componentNode);
         }
      }
      return keyValue;
   }
   /**
    * Reads the value and unit children of a node, matched in any case, into slots 0 and 1 of a
    * two-slot array. An absent child leaves its slot null, and if a name repeats, the last one
    * wins. Callers use slot 0 as the number and slot 1 as the unit for onset age, weight, dosage,
    * interval and treatment duration.
    */
   private String[] getKeyValueCombo(Node node) {
      String[] result = new String[2];

      NodeList childNodes = node.getChildNodes();
      for (int i = 0; i < childNodes.getLength(); i++) {
         if (childNodes.item(i).getNodeName().
         equalsIgnoreCase("value")) {
            result[0] = getNodeString(childNodes.item(i));
         }

         if (childNodes.item(i).getNodeName().equalsIgnoreCase("unit")) {
            result[1] = getNodeString(childNodes.item(i));
         }
      }
      return result;
   }
}
