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

public class OSB_ICSR_OutputHL7Message extends PLG_AppOutput
{
  private TransformerHandler handler;            //must one per instance of outputmessage class
  private AttributesImpl keyAttrbute;

  /*===========================================================================
   Method:   outputDeviceCodeList
   Purpose:  Output each device code of the list as a device observation
  ===========================================================================*/
  private void outputDeviceCodeList(ArrayList codeList, String cCode, String desc) throws SAXException
  {
    keyAttrbute.clear();
    Iterator itr = codeList.iterator();
    while (itr.hasNext())
    {
      OSB_ICSR_ListItem itemObject = (OSB_ICSR_ListItem)itr.next();
      HL7_Util.outputSaxStartElement(handler, "subjectOf");
      HL7_Util.outputSaxStartElement(handler, "deviceObservation");
      OSB_ICSR_OutputHL7Message.outputCodeCodeNameCodeSystem(handler, cCode, desc, "2.16.840.1.113883.3.26.1.1");

      if (itemObject.getItemObject().hasValueOrNullFlavor())
      {
       HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE",
            itemObject.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
      }

      HL7_Util.outputSaxEndElement(handler, "deviceObservation");
      HL7_Util.outputSaxEndElement(handler, "subjectOf");
    }
  }

  // ICSR Impact component section for product block
  private void outputComponentContent(OSB_ICSR_Item aMessageItem) throws SAXException
  {
    OSB_ICSR_SuspectProduct suspectProd = aMessageItem.getSuspectProduct();
    List prodList = suspectProd.getListSuspectProducts();

    HL7_Util.outputSaxStartElement(handler, "component");
    HL7_Util.outputSaxStartElement(handler, "adverseEventAssessment");
    HL7_Util.outputSaxStartElement(handler, "subject1");
    HL7_Util.outputSaxStartElement(handler, "primaryRole");

    for (Iterator itr = prodList.iterator(); itr.hasNext();)
    {
      OSB_ICSR_Product product = (OSB_ICSR_Product)itr.next();
      keyAttrbute.clear();
      HL7_Util.addSaxAttribute(keyAttrbute, "drugSeqNo", product.getProductSeqNo());
      HL7_Util.outputSaxStartElementWithAttributes(handler, "subjectOf2", keyAttrbute);
      HL7_Util.outputSaxStartElement(handler, "organizer");
      HL7_Util.outputSaxStartElement(handler, "component");
      HL7_Util.outputSaxStartElement(handler, "substanceAdministration");
      keyAttrbute.clear();
      // routeCode, doseQuantity and expirationTime are always written, even when empty, so the
      // element order in each product block stays fixed; each attribute is added only when its
      // value is non-blank after trimming.
      if(product.getProductRouteUsed() != null && !(product.getProductRouteUsed().trim().equalsIgnoreCase(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "code", product.getProductRouteUsed());
      }
      HL7_Util.outputSaxElementWithAttributes(handler, "routeCode", keyAttrbute);

      keyAttrbute.clear();

      if(product.getProductDose() != null && !(product.getProductDose().trim().equalsIgnoreCase(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "value", product.getProductDose());
      }
      if(product.getProductDoseUnit() != null && !(product.getProductDoseUnit().trim().equalsIgnoreCase(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "unit", product.getProductDoseUnit());
      }
      HL7_Util.outputSaxElementWithAttributes(handler, "doseQuantity", keyAttrbute);

      HL7_Util.outputSaxStartElement(handler, "consumable");
      HL7_Util.outputSaxStartElement(handler, "instanceOfKind");
      HL7_Util.outputSaxStartElement(handler, "productInstance");
      HL7_Util.outputSaxTextElement(handler, "lotNumberText", product.getProductLotNumber());

      keyAttrbute.clear();
      if(product.getProductExpirationDate() != null && !(product.getProductExpirationDate().trim().equalsIgnoreCase(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "value", formatDate(product.getProductExpirationDate()));
      }
      HL7_Util.outputSaxElementWithAttributes(handler, "expirationTime", keyAttrbute);

      HL7_Util.outputSaxEndElement(handler, "productInstance");
      keyAttrbute.clear();
      HL7_Util.outputSaxStartElement(handler, "kindOfProduct");
      HL7_Util.outputSaxTextElement(handler, "code", product.getProductNDC());
      HL7_Util.outputSaxTextElement(handler, "name", product.getProductName());

      HL7_Util.outputSaxStartElement(handler, "asManufacturedProduct");

      /*--- Product Types ---*/
      outputComment("Start", "C6 Product Type");

      addProductType(handler, keyAttrbute, product, "C94031", "Product_Compounded");
      addProductType(handler, keyAttrbute, product, "C54068", "Product_OTC");
      addProductType(handler, keyAttrbute, product, "C151960", "Product_Generic");
      addProductType(handler, keyAttrbute, product, "C156644", "Product_Biosimilar");
      addProductType(handler, keyAttrbute, product, "C73584", "PreANDA");
      addProductType(handler, keyAttrbute, product, "C93630", "Pre1938");

      HL7_Util.outputSaxStartElement(handler, "approval");

      // With no drug number an empty id element is written instead, so approval always holds id,
      // code and text in that order.
      if(product.getProductDrugNumber() != null && !(product.getProductDrugNumber().trim().equals(""))){
        outputIDExtension(handler, product.getProductDrugNumber());
      }else{
        HL7_Util.outputSaxStartElement(handler, "id");
        HL7_Util.outputSaxEndElement(handler, "id");
      }

      keyAttrbute.clear();

      // code is written with attributes here, not through the text helper, so the code value sits
      // in the attribute and an empty code element takes its place when the drug type is blank.
      if(product.getProductDrugType() != null && !(product.getProductDrugType().trim().equals(""))){
        HL7_Util.addSaxAttribute(keyAttrbute, "code", product.getProductDrugType());
        HL7_Util.outputSaxElementWithAttributes(handler, "code", keyAttrbute);
      }else{
        HL7_Util.outputSaxStartElement(handler, "code");
        HL7_Util.outputSaxEndElement(handler, "code");
      }

      HL7_Util.outputSaxTextElement(handler, "text", product.getProductINDProtocol());
      HL7_Util.outputSaxEndElement(handler, "approval");
      keyAttrbute.clear();
      HL7_Util.outputSaxStartElement(handler, "manufacturerOrganization");
      HL7_Util.outputSaxTextElement(handler, "name", product.getProductManufacturer());
      HL7_Util.outputSaxEndElement(handler, "manufacturerOrganization");
      HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");
      HL7_Util.outputSaxEndElement(handler, "kindOfProduct");
      HL7_Util.outputSaxEndElement(handler, "instanceOfKind");
      HL7_Util.outputSaxEndElement(handler, "consumable");
      keyAttrbute.clear();
      outputOutboundRelationship2(product);
      outputInboundRelationship(product);
      HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
      HL7_Util.outputSaxEndElement(handler, "component");
      HL7_Util.outputSaxEndElement(handler, "organizer");
      HL7_Util.outputSaxEndElement(handler, "subjectOf2");
    }
    HL7_Util.outputSaxEndElement(handler, "primaryRole");
    HL7_Util.outputSaxEndElement(handler, "subject1");
    HL7_Util.outputSaxEndElement(handler, "adverseEventAssessment");
    HL7_Util.outputSaxEndElement(handler, "component");

  }

  /**
   * The indication goes out as an ED value with mediaType text/plain, and diagnosis-for-use text
   * as its content.
   */
  private void outputInboundRelationship(OSB_ICSR_Product product) throws SAXException{
    HL7_Util.outputSaxStartElement(handler, "inboundRelationship");
    outputElementMoodStart(handler, "observation", "EVN");
    outputCodeCodeNameCodeSystem(handler, "C41184", "Indication", "2.16.840.1.113883.3.26.1.1");
    keyAttrbute.clear();
    HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
    HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "ED");
    HL7_Util.outputSaxTextElementWithAttributes(handler, "value", product.getProductDiagnosisforUse(), keyAttrbute);
    HL7_Util.outputSaxEndElement(handler, "observation");
    HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
  }
  /**
   * Writes one boolean characteristic per product type code: true when the product's type list
   * contains the code, false otherwise. Each of the six types therefore always appears, in the
   * order the caller lists them.
   */
  private static void addProductType(TransformerHandler handler, AttributesImpl keyAttrbute, OSB_ICSR_Product product, String code, String value) throws SAXException
  {
    if (product.getProductTypes().contains(code))
    {
      outputSubjectCharacteristicCodeValueBlockSAX(handler, new HL7_Value("true"), code, "2.16.840.1.113883.3.26.1.1", value, "BL");
    }
    else
    {
      outputSubjectCharacteristicCodeValueBlockSAX(handler, new HL7_Value("false"), code, "2.16.840.1.113883.3.26.1.1", value, "BL");
    }
    // Clears the shared attribute set owned by the caller, so the next product type or element
    // does not pick up leftovers.
    keyAttrbute.clear();
  }

  /**
   * C9 is written before C8, and both come before the substanceAdministration with dosage count,
   * frequency and therapy dates.
   */
  private void outputOutboundRelationship2(OSB_ICSR_Product product) throws SAXException{

    // ***Start Outbound relationship2 block
    HL7_Util.outputSaxStartElement(handler, "outboundRelationship2");
    // Outbound relationship2 c8, c9 nullflavor

    outputComment("C9", "Product Reappeared");
    // A blank answer writes the observation with nullFlavor NA instead of a converted boolean, so
    // the C54055 code is present either way. Unlike the other fields, this value is not trimmed
    // before the check.
    if (product.getProductReappeared() != null && !product.getProductReappeared().equalsIgnoreCase("")){
      outputObservationCodeValueBlockSAX(handler, new HL7_Value(getConvertedYesNoToBooleanText(product.getProductReappeared())), "C54055", "2.16.840.1.113883.3.26.1.1", "Event_Reappeared", "BL", keyAttrbute);
    }else{
      keyAttrbute.clear();
      outputElementMoodStart(handler, "observation", "EVN");
      outputElementCodeNameCodeSystem(handler, "code", "C54055", "Event_Reappeared", "2.16.840.1.113883.3.26.1.1");
      HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");
      HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NA");
      HL7_Util.outputSaxElementWithAttributes(handler, "value", keyAttrbute);
      HL7_Util.outputSaxEndElement(handler, "observation");
    }
    keyAttrbute.clear();

    outputComment("C8", "Product Event Abated");
    // Same pattern as C9 above: a blank answer gives a BL value with nullFlavor NA under code
    // C86045.
    if (product.getProductEventAbated() != null && !product.getProductEventAbated().equalsIgnoreCase("")){
      outputObservationCodeValueBlockSAX(handler,new HL7_Value(getConvertedYesNoToBooleanText(product.getProductEventAbated())), "C86045", "2.16.840.1.113883.3.26.1.1", "Event_Abated", "BL", keyAttrbute);
    }else{
      keyAttrbute.clear();
      outputElementMoodStart(handler, "observation", "EVN");
      outputElementCodeNameCodeSystem(handler, "code", "C86045", "Event_Abated", "2.16.840.1.113883.3.26.1.1");
      HL7_Util.addSaxAttribute(keyAttrbute, "xsi:type", "BL");
      HL7_Util.addSaxAttribute(keyAttrbute, "nullFlavor", "NA");
      HL7_Util.outputSaxElementWithAttributes(handler, "value", keyAttrbute);
      HL7_Util.outputSaxEndElement(handler, "observation");
    }

    HL7_Util.outputSaxStartElement(handler, "substanceAdministration");

    keyAttrbute.clear();
    if (product.getProductNumDosage() != null && !product.getProductNumDosage().trim().equals(""))
    {
      HL7_Util.addSaxAttribute(keyAttrbute, "value", product.getProductNumDosage());
    }
    HL7_Util.outputSaxElementWithAttributes(handler, "numDosage", keyAttrbute);

    HL7_Util.outputSaxStartElement(handler, "effectiveTime");
    keyAttrbute.clear();
    if (product.getProductFrequency() != null && !product.getProductFrequency().trim().equals(""))
    {
        HL7_Util.addSaxAttribute(keyAttrbute, "value", product.getProductFrequency());
    }
    if (product.getProductFrequencyUnit() != null && !product.getProductFrequencyUnit().trim().equals(""))
    {
      HL7_Util.addSaxAttribute(keyAttrbute, "unit", product.getProductFrequencyUnit());
    }

    HL7_Util.outputSaxElementWithAttributes(handler, "period", keyAttrbute);
    HL7_Util.outputSaxEndElement(handler, "effectiveTime");
    // Period and phase go in two separate effectiveTime elements, the first holding frequency and
    // unit and the second the therapy start and end dates.
    HL7_Util.outputSaxStartElement(handler, "effectiveTime");
    HL7_Util.outputSaxStartElement(handler, "phase");
    keyAttrbute.clear();
    // A blank start or end date leaves low or high without a value attribute; any non-blank date
    // is passed through formatDate first.
    if(product.getTherapyDateMin() != null && !(product.getTherapyDateMin().trim().equals(""))){
      HL7_Util.addSaxAttribute(keyAttrbute, "value", formatDate(product.getTherapyDateMin()));
    }
    HL7_Util.outputSaxElementWithAttributes(handler, "low", keyAttrbute);
    keyAttrbute.clear();
    if(product.getTherapyDateMax() != null && !(product.getTherapyDateMax().trim().equals(""))){
      HL7_Util.addSaxAttribute(keyAttrbute, "value", formatDate(product.getTherapyDateMax()));
    }
    HL7_Util.outputSaxElementWithAttributes(handler, "high", keyAttrbute);

    HL7_Util.outputSaxEndElement(handler, "phase");
    HL7_Util.outputSaxEndElement(handler, "effectiveTime");
    HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
    HL7_Util.outputSaxEndElement(handler, "outboundRelationship2");
    // *** end outbound relationship2 block

  }

  // For Reason Of Block in HL7
  private void outputReasonOfBlock(OSB_ICSR_Item aMessageItem) throws SAXException{

    OSB_ICSR_DeviceManufacturerInfo mDevMfrInfo = aMessageItem.getDeviceManufacturer();
    OSB_ICSR_AllManufactureInfo mfr = aMessageItem.getAllManufacturer();
    // The returned user facility object is not used.
    aMessageItem.getUserFacility();
    keyAttrbute.clear();

    if(mfr.getListReportSource().size() > 0){
        Iterator itr = mfr.getListReportSource().iterator();
        while (itr.hasNext()){
            OSB_ICSR_ListItem itemObj = (OSB_ICSR_ListItem)itr.next();
            HL7_Util.outputSaxStartElement(handler, "reasonOf");
            HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
            // A report source with a null or empty value still produces an empty
            // reasonOf/detectedIssueEvent pair, with neither code nor value inside.
            if (itemObj.getItemObject().getValue() != null && !itemObj.getItemObject().getValue().equalsIgnoreCase("")){
              // When the report source is C17649, the code element is opened by hand so an
              // originalText child with the free text can go inside it; every other source uses
              // the plain code helper, which has no text.
              if(itemObj.getItemObject().getValue().equalsIgnoreCase("C17649")){
                HL7_Util.addSaxAttribute(keyAttrbute, "code", "C53566");
                HL7_Util.addSaxAttribute(keyAttrbute, "codeSystem", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.addSaxAttribute(keyAttrbute, "codeSystemName", "Report_Source");
                HL7_Util.outputSaxStartElementWithAttributes(handler, "code", keyAttrbute);
                HL7_Util.outputSaxTextElement(handler, "originalText", mfr.getOtherReportSrcText());
                HL7_Util.outputSaxEndElement(handler, "code");
              }else{
                outputCodeCodeNameCodeSystem(handler, "C53566", "Report_Source", "2.16.840.1.113883.3.26.1.1");
              }
              HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", itemObj.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
              HL7_Util.outputSaxEndElement(handler, "value");
            }
            HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
            HL7_Util.outputSaxEndElement(handler, "reasonOf");
            keyAttrbute.clear();
        }
    }


    keyAttrbute.clear();
    // keyAttrbute is shared across every helper in this class, so each element that takes
    // attributes must start from a cleared set or it inherits stale ones from the previous
    // element.
    keyAttrbute.clear();

    if(mfr.getCodeReportType().size() > 0){
      Iterator itr = mfr.getCodeReportType().iterator();
      while (itr.hasNext()){
        OSB_ICSR_ListItem item = (OSB_ICSR_ListItem)itr.next();
        HL7_Util.outputSaxStartElement(handler, "reasonOf");
        HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
        outputCodeCodeNameCodeSystem(handler, "C53571", "Type_of_Report", "2.16.840.1.113883.3.26.1.1");
        // Only code C53579 carries the follow-up count as a text element, and mediaType is added
        // only when that count is non-empty; an empty count still emits the text element, with no
        // attributes.
        if(item.getItem().equalsIgnoreCase("C53579")){
            if(mfr.getNumberFollowUp() != null && !mfr.getNumberFollowUp().equals("")){
             HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
            }
            HL7_Util.outputSaxTextElementWithAttributes(handler, "text", mfr.getNumberFollowUp(), keyAttrbute);
            HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", item.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
            HL7_Util.outputSaxEndElement(handler, "value");
        }else{
            HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", item.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
            HL7_Util.outputSaxEndElement(handler, "value");
        }
        HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
        // keyAttrbute is not cleared inside this loop, so a mediaType added for a C53579 item
        // stays set for every later report type item in the list until the clear that follows the
        // loop.
        HL7_Util.outputSaxEndElement(handler, "reasonOf");

      }
    }

    //--- Device Manufacturer Questions
    outputComment("H1", "Type of Reportable Event (Death, Malfunction, etc)");
    // The value of the reportable event type is written with an empty originalText child before
    // the value element is closed.
    if(mDevMfrInfo.getCodeReportableEventTypeObject().hasValueOrNullFlavor()){
        HL7_Util.outputSaxStartElement(handler, "reasonOf");
        HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
        outputCodeCodeNameCodeSystem(handler, "C53570", "Type_of_Reportable_Event", "2.16.840.1.113883.3.26.1.1");
        keyAttrbute.clear();
        HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", mDevMfrInfo.getCodeReportableEventType(), "2.16.840.1.113883.3.26.1.1", "", "");
        HL7_Util.outputSaxTextElement(handler, "originalText", "");
        HL7_Util.outputSaxEndElement(handler, "value");
        HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
        HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();
    if (mDevMfrInfo.getListFollowUpList().size() > 0){
        Iterator itr = mDevMfrInfo.getListFollowUpList().iterator();
        while (itr.hasNext()){
        OSB_ICSR_ListItem itemObj = (OSB_ICSR_ListItem)itr.next();
          HL7_Util.outputSaxStartElement(handler, "reasonOf");
          HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
          outputCodeCodeNameCodeSystem(handler, "C53584", "Type_of_Follow-up", "2.16.840.1.113883.3.26.1.1");
          if(itemObj.getItemObject().hasValueOrNullFlavor()){
              HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", itemObj.getItem(), "2.16.840.1.113883.3.26.1.1", "", "");
              HL7_Util.outputSaxEndElement(handler, "value");
          }
          HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
          HL7_Util.outputSaxEndElement(handler, "reasonOf");
        }
    }

    keyAttrbute.clear();
    if(aMessageItem.getFormCodeObject().hasValueOrNullFlavor()){
        HL7_Util.outputSaxStartElement(handler, "reasonOf");
        HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
        // Form source and exemption number use code system 2.16.840.1.113883.3.24, not the
        // 2.16.840.1.113883.3.26.1.1 system used by the other blocks in this class.
        outputCodeCodeNameCodeSystem(handler, "F77770", "Form_Source", "2.16.840.1.113883.3.24");
        HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", aMessageItem.getFormCode(), "2.16.840.1.113883.3.24", "", "");
        HL7_Util.outputSaxEndElement(handler, "value");
        HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
        HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();
    if(aMessageItem.getExemptionNoObject().hasValueOrNullFlavor()){
        HL7_Util.outputSaxStartElement(handler, "reasonOf");
        HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
        outputCodeCodeNameCodeSystem(handler, "F77776", "Exemption_No", "2.16.840.1.113883.3.24");
        HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", aMessageItem.getExemptionNo(), "2.16.840.1.113883.3.24", "", "");
        HL7_Util.outputSaxEndElement(handler, "value");
        HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
        HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();
    Integer numEvents = mDevMfrInfo.getSummarizedEventNumber();
    // Only a positive count adds the summary report marker; a count of zero still reaches the next
    // block, which writes the number.
    if (numEvents != null && numEvents.intValue() > 0)
    {
      outputComment("H1", "Summary Report");
      HL7_Util.outputSaxStartElement(handler, "reasonOf");
      HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
      outputCodeCodeNameCodeSystem(handler, "C53570", "Type_of_Reportable_Event", "2.16.840.1.113883.3.26.1.1");
      HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", "C84831", "2.16.840.1.113883.3.26.1.1", "", "");
      HL7_Util.outputSaxEndElement(handler, "value");
      HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
      HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();
    // This runs for any non-null count, including zero, so a count of 0 writes "0" as text while
    // the summary marker above is left out.
    if (numEvents != null)
    {
      outputComment("H1", "No. of Events Summarized");
      HL7_Util.outputSaxStartElement(handler, "reasonOf");
      HL7_Util.outputSaxStartElement(handler, "detectedIssueEvent");
      outputCodeCodeNameCodeSystem(handler, "C53570", "Type_of_Reportable_Event", "2.16.840.1.113883.3.26.1.1");
      HL7_Util.addSaxAttribute(keyAttrbute, "mediaType", "text/plain");
      HL7_Util.outputSaxTextElementWithAttributes(handler, "text", numEvents.toString(), keyAttrbute);
      HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, "CE", "C84831", "2.16.840.1.113883.3.26.1.1", "", "");
      HL7_Util.outputSaxEndElement(handler, "value");
      HL7_Util.outputSaxEndElement(handler, "detectedIssueEvent");
      HL7_Util.outputSaxEndElement(handler, "reasonOf");
    }

    keyAttrbute.clear();

  }
}
