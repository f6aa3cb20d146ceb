package gov.callatec.cdrh.apps.ctp;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Loads and processes an submitted DCC document, parsing it into an object
 * oriented model that is then used to generate a strictly structured and
 * ordered XML document based on the DCC content.
 *
 */
public class CTP_HPHCOutputRevisedXML
{

  /**
   * Submission record object that will hold the document contents after it
   * has been loaded from the source XML document.
   */
  private CTP_HPHCDataSubmission submissionItem = null;

  /**
   * Content Document Element.
   */
  private Element elementContentData;

  /**
   * Output XML handler.
   */
  private TransformerHandler outputHandler;


  /**
   * Loads the source content data structure and converts that structure to a
   * revised XML document that has a stricter ordering requirement.
   *
   * @param aSourceXMLFile - Source content, DCC document.
   * @param aOutputXMLFile - Generate revised document output file.
   * @return boolean; true = successful
   */
  public boolean loadDataOutputRevisedStructure(String aSourceXMLFile, String aOutputXMLFile)
  {
    //Current result code, true = successful, false = exception
    boolean mResult = true;

     //Section being processed, used for exception handling to detail the section.
    String mProcessingSection = "";

    // A fresh submission object is created on every call, so establishment and contact data from
    // an earlier run never carries over into this output.
    submissionItem = new CTP_HPHCDataSubmission();

    try {
      //Load the source XML document into a DOM.
      mProcessingSection = "Load the source content data into a DOM.";
      // The DOM must be loaded before anything is written, because every later section reads from
      // elementContentData.
      loadContentData(aSourceXMLFile);

      //Establish the SAX output.
      File mOutput = new File(aOutputXMLFile);
      FileOutputStream mOutputStream = new FileOutputStream(mOutput);
      PrintWriter mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "ISO-8859-1"));
      StreamResult mStreamResult = new StreamResult(mWriter);

      SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();
      outputHandler = mTransformerFactory.newTransformerHandler();
      Transformer mTransformer = outputHandler.getTransformer();
      // The encoding is set before setResult and before any events are sent, so the XML
      // declaration and the output characters both use ISO-8859-1.
      IBF_UtilXML.setSaxEncoding(mTransformer, "ISO-8859-1");
      outputHandler.setResult(mStreamResult);

      //Start the root document.
      outputHandler.startDocument();
      //Root node with the schema instance namespace attribute.
      AttributesImpl mKeyAttrbute = new AttributesImpl();
      // The prefix is declared as a plain attribute, not through startPrefixMapping, so it reaches
      // the output only as this attribute.
      IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xmlns:xs", "http://www.w3.org/2001/XMLSchema-instance");
      IBF_UtilXML.outputSaxStartElementWithAttributes(outputHandler, "tobacco904a3HarmfulConstituents", mKeyAttrbute);

      //Get the submitter role.
      String mCompanyRole = getSimpleData("/tobacco904a3HarmfulConstituentsDCC/instructionsCompany/companyRole");

      //Resulting node ordering for the source DCC,
      //<tobacco904a3HarmfulConstituents>
      //  <instructionsCompany>
      //    companyRole
      //  </instructionsCompany>
      mProcessingSection = "parsing and output submission roles";
      // The order of these calls sets the order of sections in the output, and that order is the
      // reason this output exists. Reordering them changes the structure of the document.
      parseLoadSubmissionRole();

      //Resulting node ordering for the source DCC,
      //<tobacco904a3HarmfulConstituents>
      //  <manufacturerInfo>
      //    <manufacturerNameAddress>
      if (mCompanyRole.equalsIgnoreCase("TPM")) {
        //Own manufacturer details.
        mProcessingSection = "parsing and output manufacturer";
        parseLoadManufacturer();

      } else {
        //Importer details
        mProcessingSection = "parsing and output importer";
        parseLoadImporter();

      }

      //Resulting node ordering for the source DCC,
      //<tobacco904a3HarmfulConstituents>
      //  <pointContact>
      //    <pointContactNameAddress>
      mProcessingSection = "parsing and output point of contact";
      parseLoadPointOfContact();

      //Resulting node ordering for the source DCC,
      //<tobacco904a3HarmfulConstituents>
      //  <productInfoList>
      //    <productIdentificationItem>
      mProcessingSection = "parsing and output products";
      parseLoadProducts();

      //Resulting node ordering for the source DCC,
      //<tobacco904a3HarmfulConstituents>
      //  <submissionAttachment>
      //    coverLetterAttachment
      //    submissionAttachmentFiles
      //      listFiles
      //        fileItem
      //    submissionComments
      //  </submissionAttachment>
      mProcessingSection = "parsing and output additional attachments/comments";
      parseLoadAttachmentComments();

      //End the output document.
      IBF_UtilXML.outputSaxEndElement(outputHandler, "tobacco904a3HarmfulConstituents");
      outputHandler.endDocument();

      //Release the output file.
      mOutputStream.close();

    } catch(Exception aException) {
      //#### Exception handler
      //.. indicate the processing error.
      mResult = false;

      // There is no separator between the fixed text and the section name, so they run together in
      // the message.
      String mErrorMessage = new StringBuffer().append(
            "Problem loading and outputting a revised copy of the DCC").append(
            mProcessingSection).append(" ").append(
            "caught a ").append(aException.getClass()).append(" with message: ").append(aException.getMessage()
      ).toString();

      System.out.println(mErrorMessage);
      // This shows a modal dialog, which needs a display to run. The method then returns false,
      // and the exception is not passed on to the caller.
      JOptionPane.showMessageDialog(null, mErrorMessage, "Message", JOptionPane.INFORMATION_MESSAGE);
      aException.printStackTrace();
    } //end (catch)

    return mResult;
  } //end (loadDataOutputRevisedStructure)

  /**
   * Loads the source DCC document and sets up the node tree structure for DOM
   * element navigation.
   *
   * @param aSourceXMLFile - Source DCC document file to load.
   */
  private void loadContentData(String aSourceXMLFile) throws Exception
  {
    File mFile = new File(aSourceXMLFile);
    DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
    //Do not resolve external entities from the source document.
    mDocumentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    mDocumentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
    Document mDocument = mDocumentBuilder.parse(mFile);

    elementContentData = mDocument.getDocumentElement();
  } //end (loadContentData)


  /**
   * Parses the submiiter/submission role information.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <instructionsCompany>
   *     companyRole
   *     companySmall
   *     companyAgent
   *   </instructionsCompany>
   */
  private void parseLoadSubmissionRole() throws Exception
  {
    String mCompanyRole = getSimpleData("/tobacco904a3HarmfulConstituentsDCC/instructionsCompany/companyRole");
    String mCompanyIsSmall = getSimpleData("/tobacco904a3HarmfulConstituentsDCC/instructionsCompany/companySmall");
    String mCompanyAsAgent = getSimpleData("/tobacco904a3HarmfulConstituentsDCC/instructionsCompany/companyAgent");

    IBF_UtilXML.outputSaxStartElement(outputHandler, "instructionsCompany");
    IBF_UtilXML.outputSaxTextElement(outputHandler, "companyRole", mCompanyRole);
    IBF_UtilXML.outputSaxTextElement(outputHandler, "companySmall", mCompanyIsSmall);
    IBF_UtilXML.outputSaxTextElement(outputHandler, "companyAgent", mCompanyAsAgent);
    IBF_UtilXML.outputSaxEndElement(outputHandler, "instructionsCompany");
  } //end (parseLoadSubmissionRole)


  /**
   * Parses the Manufacturer details.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <manufacturerInfo>
   *     <manufacturerNameAddress>
   */
  private void parseLoadManufacturer() throws Exception
  {
    Element mManufacturerElement = null;
    CTP_DataEstablishment mManufacturerObject = null;

    //Node: manufacturerNameAddress
    mManufacturerElement = getSimpleElement("/tobacco904a3HarmfulConstituentsDCC/manufacturerInfo/manufacturerNameAddress");
    //Load and output the manufacturer information.
    if (mManufacturerElement != null) {
      mManufacturerObject = submissionItem.getManufacturerObject();
      fillEstablishmentInfo(mManufacturerObject, mManufacturerElement);

      IBF_UtilXML.outputSaxStartElement(outputHandler, "manufacturerInfo");

      IBF_UtilXML.outputSaxStartElement(outputHandler, "manufacturerNameAddress");
      outputEstablishmentInfo(mManufacturerObject);
      IBF_UtilXML.outputSaxEndElement(outputHandler, "manufacturerNameAddress");

      IBF_UtilXML.outputSaxEndElement(outputHandler, "manufacturerInfo");
    } //end (if)
  } //end (parseLoadManufacturer)


  /**
   * Parses the Importer details.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <importerInfo>
   *     <importerNameAddress>
   */
  private void parseLoadImporter() throws Exception
  {
    Element mImporterElement = null;
    CTP_DataEstablishment mImporterObject = null;

    //Node: importerNameAddress
    mImporterElement = getSimpleElement("/tobacco904a3HarmfulConstituentsDCC/importerInfo/importerNameAddress");
    //Load and output the importer information.
    if (mImporterElement != null) {
      mImporterObject = submissionItem.getImporterObject();
      fillEstablishmentInfo(mImporterObject, mImporterElement);

      IBF_UtilXML.outputSaxStartElement(outputHandler, "importerInfo");

      IBF_UtilXML.outputSaxStartElement(outputHandler, "importerNameAddress");
      outputEstablishmentInfo(mImporterObject);
      IBF_UtilXML.outputSaxEndElement(outputHandler, "importerNameAddress");

      IBF_UtilXML.outputSaxEndElement(outputHandler, "importerInfo");
    } //end (if)
  } //end (parseLoadImporter)


  /**
   * Parses the Point of Contact details.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <pointContact>
   *     <pointContactNameAddress>
   */
  private void parseLoadPointOfContact() throws Exception
  {
    Element mContactElement = null;

    CTP_DataContact mContactObject = null;

    //Node: pointContactNameAddress
    mContactElement = getSimpleElement("/tobacco904a3HarmfulConstituentsDCC/pointContact/pointContactNameAddress");
    //Load and output the contact information.
    if (mContactElement != null) {
      mContactObject = submissionItem.getPointOfContactObject();
      fillContactInfo(mContactObject, mContactElement);

      IBF_UtilXML.outputSaxStartElement(outputHandler, "pointContact");

      IBF_UtilXML.outputSaxStartElement(outputHandler, "pointContactNameAddress");
      outputContactInfo(mContactObject);
      IBF_UtilXML.outputSaxEndElement(outputHandler, "pointContactNameAddress");

      IBF_UtilXML.outputSaxEndElement(outputHandler, "pointContact");
    } //end (if)
  } //end (parseLoadPointOfContact)


  /**
   * Parses the Product details.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <productInfoList>
   *     <productIdentificationItem>
   */
  private void parseLoadProducts() throws Exception
  {
    CTP_HPHCDataProduct mProductItem = null;
    Element mProductItemElement = null;
    Node mProductItemNode = null;
    NodeList mProductNodeList = null;

    ArrayList mPackSizeList = null;
    String mPackageSizeItem = "";

    //Node list for all product items.
    mProductNodeList = XPathAPI.selectNodeList(elementContentData,
      "/tobacco904a3HarmfulConstituentsDCC/productInfoList/" + "productIdentificationItem");
    // In this branch selectNodeList returns a list, possibly empty, so productInfoList is written
    // even when there are no products.
    if (mProductNodeList != null) {
      //Output products list as an OPTIONAL list.
      IBF_UtilXML.outputSaxStartElement(outputHandler, "productInfoList");

      //Scan the total list of products and procress each item.
      for (int i = 0; i < mProductNodeList.getLength(); i++) {
        mProductItemNode = mProductNodeList.item(i);
        if ((mProductItemNode != null) && (mProductItemNode.getNodeType() == Node.ELEMENT_NODE) ) {
          mProductItemElement = (Element)mProductItemNode;

          //Load the basic information.
          mProductItem = new CTP_HPHCDataProduct();
          // Every field is read with getSimpleData, so a missing child is stored as "" and not
          // null. The output methods depend on that when they call length().
          mProductItem.setProductBrand(getSimpleData(mProductItemElement, "productBrand"));
          mProductItem.setProductSubBrand(getSimpleData(mProductItemElement, "productSubbrand"));
          mProductItem.setProductIDNumber(getSimpleData(mProductItemElement, "productIDNum"));
          mProductItem.setProductIDNumberType(getSimpleData(mProductItemElement, "productIDNumType"));
          mProductItem.setProductCategory(getSimpleData(mProductItemElement, "productCategory"));
          mProductItem.setProductSubCategory(getSimpleData(mProductItemElement, "productSubcategory"));
          mProductItem.setProductSubCategoryOtherText(getSimpleData(mProductItemElement, "productOther"));

          mProductItem.setProductPortioned(getSimpleData(mProductItemElement, "productPortioned"));
          mProductItem.setMeanMassTobacco(getSimpleData(mProductItemElement, "meanMassTobacco"));
          mProductItem.setVarianceMass(getSimpleData(mProductItemElement, "varianceMass"));
          mProductItem.setVarianceType(getSimpleData(mProductItemElement, "varianceType"));
          mProductItem.setUnitOfMeasurementQuantityType(getSimpleData(mProductItemElement, "unitOfMeasurementQuantity"));

          //Load the package size.
          mPackSizeList = getListData(mProductItemElement, "packageSize/item");
          // getListData never returns null, so this test only skips the loop when the list is
          // empty.
          if ((mPackSizeList != null) && (mPackSizeList.size() > 0) ) {
            for (int j = 0; j < mPackSizeList.size(); j++) {
              mPackageSizeItem = (String)mPackSizeList.get(j);
              mProductItem.addItemPackageSize(mPackageSizeItem);
            } //end (for)
          } //end (if)

          //Load the lab details and additional test details.
          parseLoadProductTestLabs(mProductItem, mProductItemElement);

          //Load the product constituents.
          parseLoadProductConstituents(mProductItem, mProductItemElement);

          //Write this product item.
          outputProductItemDetails(mProductItem);

        } //end (if)
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "productInfoList");
    } //end (if)

  } //end (parseLoadProducts)


  /**
   * Parses the Product testing laboratory details.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <productInfoList>
   *     <productIdentificationItem>
   *       <testLabList>
   *         <additionalTestLabsItem>
   */
  private void parseLoadProductTestLabs(CTP_HPHCDataProduct aProductItem,
    Element aProductItemElement) throws Exception
  {
    CTP_DataEstablishment mTestLabItemObject = null;
    Element mTestLabItemElement = null;
    Node mTestLabItemNode = null;
    NodeList mTestLabNodeList = null;

    //Node list for all product testing labs.
    mTestLabNodeList = XPathAPI.selectNodeList(aProductItemElement,
      "testLabList/additionalTestLabsItem/laboratoryNameAddress");
    if (mTestLabNodeList != null) {
      //Scan the total list of products testing labs and procress each item.
      for (int i = 0; i < mTestLabNodeList.getLength(); i++) {
        mTestLabItemNode = mTestLabNodeList.item(i);
        if ((mTestLabItemNode != null) && (mTestLabItemNode.getNodeType() == Node.ELEMENT_NODE) ) {
          mTestLabItemElement = (Element)mTestLabItemNode;

          //Load the basic information.
          mTestLabItemObject = new CTP_DataEstablishment();
          fillEstablishmentInfo(mTestLabItemObject, mTestLabItemElement);

          //Add this testing lab item.
          aProductItem.addItemTestLaboratory(mTestLabItemObject);
        } //end (if)
      } //end (for)
    } //end (if)

  } //end (parseLoadProductTestLabs)


  /**
   * Parses the Product HPHC constituent results.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <productInfoList>
   *     <productIdentificationItem>
   *
   *       <isoRegimenList>
   *         <testDataISOItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataISOItem>
   *
   *       <intenseRegimenList>
   *         <testDataHCItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataHCItem>
   *
   *       <otherRegimenList>
   *         <testDataOtherItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataOtherItem>
   *
   *       <cigaretteFillerList>
   *         <testDataFillerItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataFillerItem>
   *
   *       <smokelessTobaccoList>
   *         <testDataSmokelessItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataSmokelessItem>
   *
   *       <ryoList>
   *         <testDataRyoItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataRyoItem>
   */
  private void parseLoadProductConstituents(CTP_HPHCDataProduct aProductItem,
    Element aProductItemElement) throws Exception
  {
    CTP_HPHCDataItem mDataItem = null;
    String mProdCategory = aProductItem.getProductCategory();

    Element mHPHCElement = null;
    String mHPHCElementName = "";

    String mRegimen = "";
    String mRegimenOther = "";


    //Get the HPHC results based on the corresponding product category.
    if (mProdCategory.equalsIgnoreCase("CIG") ) {
      /////////////////////////////////////////////////////////////////
      //Process cigarette results.
      for (int i = 0; i < CTP_HPHCDataMap.NODE_HPHC_NAME_LIST_CIGARETTE.length; i++) {
        mHPHCElementName = CTP_HPHCDataMap.NODE_HPHC_NAME_LIST_CIGARETTE[i];
        mHPHCElement = getSimpleElement(aProductItemElement, mHPHCElementName);
        if (mHPHCElement != null) {

          //Check for results for the first listed smoking regimen,.
          mRegimen = getSimpleData(mHPHCElement, "smokingRegimen1");
          mRegimenOther = getSimpleData(mHPHCElement, "smokingRegimenOther1");
          // A regimen with an empty code adds no data item, and neither does an unrecognised code.
          // Each recognised code also sets its flag, and outputProductItemDetails uses that flag
          // to list the regimen under smokingRegimen.
          if (mRegimen.length() > 0) {
            //Get the numeric based result details.
            mDataItem = new CTP_HPHCDataItem();
            // The index suffix picks which set of fields is read. "1" and "2" are the two smoking
            // regimens, and "3" is used for filler, smokeless and RYO results, for example
            // smokingMachine3 and testDateRange3/dateMin.
            getHPHCData(mDataItem, mHPHCElementName, mHPHCElement, "1");

            //Update the corresponding regimen result list.
            if (mRegimen.equalsIgnoreCase("IS") ) {
              aProductItem.addItemCigaretteRegimenISO(mDataItem);
              aProductItem.setSmokingRegimenISO(true);

            } else if (mRegimen.equalsIgnoreCase("CI") ) {
              aProductItem.addItemCigaretteRegimenIntense(mDataItem);
              aProductItem.setSmokingRegimenIntense(true);

            } else if (mRegimen.equalsIgnoreCase("OT") ) {
              aProductItem.addItemCigaretteRegimenOther(mDataItem);
              aProductItem.setSmokingRegimenOther(true);
              //Record the other regimen text.
              if (mRegimenOther.length() > 0) {
                aProductItem.setSmokingRegimenOtherText(mRegimenOther);
              } //end (inner if)
            } //end (if)
          } //end (if)

          //Check for results for the second listed smoking regimen,.
          mRegimen = getSimpleData(mHPHCElement, "smokingRegimen2");
          // The second regimen's "OT" text comes from its own field, smokingRegimenOther2.
          mRegimenOther = getSimpleData(mHPHCElement, "smokingRegimenOther2");
          if (mRegimen.length() > 0) {
            //Get the numeric based result details.
            mDataItem = new CTP_HPHCDataItem();
            getHPHCData(mDataItem, mHPHCElementName, mHPHCElement, "2");

            //Update the corresponding regimen result list.
            if (mRegimen.equalsIgnoreCase("IS") ) {
              aProductItem.addItemCigaretteRegimenISO(mDataItem);
              aProductItem.setSmokingRegimenISO(true);

            } else if (mRegimen.equalsIgnoreCase("CI") ) {
              aProductItem.addItemCigaretteRegimenIntense(mDataItem);
              aProductItem.setSmokingRegimenIntense(true);

            } else if (mRegimen.equalsIgnoreCase("OT") ) {
              aProductItem.addItemCigaretteRegimenOther(mDataItem);
              aProductItem.setSmokingRegimenOther(true);
              //Record the other regimen text.
              if (mRegimenOther.length() > 0) {
                aProductItem.setSmokingRegimenOtherText(mRegimenOther);
              } //end (inner if)
            } //end (if)
          } //end (if)

          //Process the filler results for the cigarette.
          if (isCigaretteFiller(mHPHCElementName)) {
            //Get the numeric based result details.
            mDataItem = new CTP_HPHCDataItem();
            getHPHCData(mDataItem, mHPHCElementName, mHPHCElement, "3");

            aProductItem.addItemCigaretteFiller(mDataItem);
          } //end (if)

        } //end (if)
      } //end (for)


    } else if (mProdCategory.equalsIgnoreCase("SMO") ) {
      /////////////////////////////////////////////////////////////////
      //Process smokeless tobacco results.
      for (int i = 0; i < CTP_HPHCDataMap.NODE_HPHC_NAME_LIST_SMOKELESS.length; i++) {
        mHPHCElementName = CTP_HPHCDataMap.NODE_HPHC_NAME_LIST_SMOKELESS[i];
        mHPHCElement = getSimpleElement(aProductItemElement, mHPHCElementName);
        if (mHPHCElement != null) {
          //Get the numeric based result details.
          mDataItem = new CTP_HPHCDataItem();
          getHPHCData(mDataItem, mHPHCElementName, mHPHCElement, "3");

          aProductItem.addItemSmokelessTobacco(mDataItem);
        } //end (if)
      } //end (for)


    } else if (mProdCategory.equalsIgnoreCase("RYO") ) {
      /////////////////////////////////////////////////////////////////
      //Process RYO tobacco results.
      for (int i = 0; i < CTP_HPHCDataMap.NODE_HPHC_NAME_LIST_RYO.length; i++) {
        mHPHCElementName = CTP_HPHCDataMap.NODE_HPHC_NAME_LIST_RYO[i];
        mHPHCElement = getSimpleElement(aProductItemElement, mHPHCElementName);
        if (mHPHCElement != null) {
          //Get the numeric based result details.
          mDataItem = new CTP_HPHCDataItem();
          getHPHCData(mDataItem, mHPHCElementName, mHPHCElement, "3");

          aProductItem.addItemRollYourOwn(mDataItem);
        } //end (if)
      } //end (for)
    } //end (if)


  } //end (parseLoadProductConstituents)


  /**
   * Loads the HPHC result details for the given result index suffix.
   */
  private void getHPHCData(CTP_HPHCDataItem aDataItem, String aHPHCName,
    Element aHPHCElement, String aIndex)
  {
    //Get the HPHC identifiers based on the element name recorded.
    setHPHCCodeCASUNI(aDataItem, aHPHCName);

    //Smoking machine details.
    aDataItem.setSmokingMachineType(getSimpleData(aHPHCElement, "smokingMachine" + aIndex));
    aDataItem.setSmokeTrapCount(getSimpleData(aHPHCElement, "numCigSmokeTrap" + aIndex));
    aDataItem.setSmokeTrapReplicateCount(getSimpleData(aHPHCElement, "numSmokeTrapReplicate" + aIndex));
    aDataItem.setReplicateCount(getSimpleData(aHPHCElement, "numReplicates" + aIndex));

    //Testing range.
    aDataItem.setTestDateRangeStart(getSimpleData(aHPHCElement, "testDateRange" + aIndex + "/dateMin"));
    aDataItem.setTestDateRangeEnd(getSimpleData(aHPHCElement, "testDateRange" + aIndex + "/dateMax"));
    aDataItem.setManufactureDateRangeStart(getSimpleData(aHPHCElement, "manufactureDateRange" + aIndex + "/dateMin"));
    aDataItem.setManufactureDateRangeEnd(getSimpleData(aHPHCElement, "manufactureDateRange" + aIndex + "/dateMax"));

    aDataItem.setMethodExtraction(getSimpleData(aHPHCElement, "methodExtraction" + aIndex));
    aDataItem.setMethodCalculation(getSimpleData(aHPHCElement, "methodCalculation" + aIndex));
    aDataItem.setMethodSeparationType(getSimpleData(aHPHCElement, "methodSeparation" + aIndex));
    aDataItem.setMethodSeparationOtherText(getSimpleData(aHPHCElement, "methodSeparationOther" + aIndex));
    aDataItem.setMethodDetectionType(getSimpleData(aHPHCElement, "methodDetection" + aIndex));
    aDataItem.setMethodDetectionOtherText(getSimpleData(aHPHCElement, "methodDetectionOther" + aIndex));

    aDataItem.setMeanQuantity(getSimpleData(aHPHCElement, "meanQuantityHPHC" + aIndex));
    aDataItem.setMeanVariance(getSimpleData(aHPHCElement, "variance" + aIndex));
    aDataItem.setVarianceType(getSimpleData(aHPHCElement, "varianceType" + aIndex));
    aDataItem.setUnitOfMeasurementType(getSimpleData(aHPHCElement, "unitOfMeasurement" + aIndex));
    aDataItem.setUnitOfMeasurementOtherText(getSimpleData(aHPHCElement, "unitOfMeasurementIfOther" + aIndex));

  } //end (getHPHCData)


  /**
   * Outputs a HPHC product item document record.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <productInfoList>
   *     <productIdentificationItem>
   *       productBrand
   *       productSubbrand
   *       productIDNum
   *       productIDNumType
   *       productCategory
   *       productSubcategory
   *
   *       <testLabList>
   *         <additionalTestLabsItem>
   *       </testLabList>
   *
   *       <isoRegimenList>
   *         <testDataISOItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataISOItem>
   *       </isoRegimenList>
   *
   *       <intenseRegimenList>
   *         <testDataHCItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataHCItem>
   *       </intenseRegimenList>
   *
   *       <otherRegimenList>
   *         <testDataOtherItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataOtherItem>
   *       </otherRegimenList>
   *
   *       <cigaretteFillerList>
   *         <testDataFillerItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataFillerItem>
   *       </cigaretteFillerList>
   *
   *       <smokelessTobaccoList>
   *         <testDataSmokelessItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataSmokelessItem>
   *       </smokelessTobaccoList>
   *
   *       <ryoList>
   *         <testDataRyoItem>
   *           hphcName
   *           casCode
   *           uniiCode
   *         </testDataRyoItem>
   *       </ryoList>
   *     </productIdentificationItem>
   *   </productInfoList>
   * </tobacco904a3HarmfulConstituents>
   */
  private void outputProductItemDetails(CTP_HPHCDataProduct aProductItem) throws Exception
  {
    IBF_UtilXML.outputSaxStartElement(outputHandler, "productIdentificationItem");

    IBF_UtilXML.outputSaxTextElement(outputHandler, "productBrand", aProductItem.getProductBrand());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "productSubbrand", aProductItem.getProductSubBrand());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "productIDNum", aProductItem.getProductIDNumber());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "productIDNumType", aProductItem.getProductIDNumberType());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "productCategory", aProductItem.getProductCategory());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "productSubcategory", aProductItem.getProductSubCategory());
    //Conditional product sub-category other text.
    if (aProductItem.getProductSubCategoryOtherText().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler,
        "productOther", aProductItem.getProductSubCategoryOtherText());
    } //end (if)

    //Output the smoke regimen options for cigarettes only.
    if (aProductItem.getProductCategory().equalsIgnoreCase("CIG") ) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "smokingRegimen");
      //Processing regime options recorded with flags.
      if (aProductItem.getSmokingRegimenISO() ) {
        IBF_UtilXML.outputSaxTextElement(outputHandler, "item", "IS");

      }
      if (aProductItem.getSmokingRegimenIntense() ) {
        // The source code for the intense regimen is "CI", but the flag is written out as "HC".
        // Changing one of these does not change the other.
        IBF_UtilXML.outputSaxTextElement(outputHandler, "item", "HC");
      }
      if (aProductItem.getSmokingRegimenOther() ) {
        IBF_UtilXML.outputSaxTextElement(outputHandler, "item", "OT");
      }
      IBF_UtilXML.outputSaxEndElement(outputHandler, "smokingRegimen");
    } //end (if)

    //Package size, if available.
    if (aProductItem.getItemPackageSizeCount() > 0) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "packageSize");
      for (int i = 0; i < aProductItem.getItemPackageSizeCount(); i++) {
        IBF_UtilXML.outputSaxTextElement(outputHandler, "item", aProductItem.getItemPackageSize(i));
      } //end (for)
      IBF_UtilXML.outputSaxEndElement(outputHandler, "packageSize");
    } //end (if)

    if (aProductItem.getProductPortioned().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "productPortioned", aProductItem.getProductPortioned());
    } //end (if)
    if (aProductItem.getMeanMassTobacco().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "meanMassTobacco", aProductItem.getMeanMassTobacco());
    } //end (if)
    if (aProductItem.getVarianceMass().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "varianceMass", aProductItem.getVarianceMass());
    } //end (if)
    if (aProductItem.getVarianceType().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "varianceType", aProductItem.getVarianceType());
    } //end (if)
    if (aProductItem.getUnitOfMeasurementQuantityType().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "unitOfMeasurementQuantity", aProductItem.getUnitOfMeasurementQuantityType());
    } //end (if)

    //Output testing laboratories if they are present.
    if (aProductItem.getItemTestLaboratoryCount() > 0) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "testLabList");

      for (int i = 0; i < aProductItem.getItemTestLaboratoryCount(); i++) {
        IBF_UtilXML.outputSaxStartElement(outputHandler, "additionalTestLabsItem");

        IBF_UtilXML.outputSaxStartElement(outputHandler, "laboratoryNameAddress");
        outputEstablishmentInfo(aProductItem.getItemTestLaboratory(i));
        IBF_UtilXML.outputSaxEndElement(outputHandler, "laboratoryNameAddress");

        IBF_UtilXML.outputSaxEndElement(outputHandler, "additionalTestLabsItem");
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "testLabList");
    } //end (if)

    if (aProductItem.getItemCigaretteRegimenISOCount() > 0) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "isoRegimenList");

      for (int i = 0; i < aProductItem.getItemCigaretteRegimenISOCount(); i++) {
        IBF_UtilXML.outputSaxStartElement(outputHandler, "testDataISOItem");
        outputHPHCDataItem(aProductItem.getItemCigaretteRegimenISO(i));
        IBF_UtilXML.outputSaxEndElement(outputHandler, "testDataISOItem");
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "isoRegimenList");
    } //end (if)

    if (aProductItem.getItemCigaretteRegimenIntenseCount() > 0) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "intenseRegimenList");

      for (int i = 0; i < aProductItem.getItemCigaretteRegimenIntenseCount(); i++) {
        IBF_UtilXML.outputSaxStartElement(outputHandler, "testDataHCItem");
        outputHPHCDataItem(aProductItem.getItemCigaretteRegimenIntense(i));
        IBF_UtilXML.outputSaxEndElement(outputHandler, "testDataHCItem");
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "intenseRegimenList");
    } //end (if)

    if (aProductItem.getItemCigaretteRegimenOtherCount() > 0) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "otherRegimenList");

      for (int i = 0; i < aProductItem.getItemCigaretteRegimenOtherCount(); i++) {
        IBF_UtilXML.outputSaxStartElement(outputHandler, "testDataOtherItem");
        outputHPHCDataItem(aProductItem.getItemCigaretteRegimenOther(i));
        IBF_UtilXML.outputSaxEndElement(outputHandler, "testDataOtherItem");
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "otherRegimenList");
    } //end (if)

    if (aProductItem.getItemCigaretteFillerCount() > 0) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "cigaretteFillerList");

      for (int i = 0; i < aProductItem.getItemCigaretteFillerCount(); i++) {
        IBF_UtilXML.outputSaxStartElement(outputHandler, "testDataFillerItem");
        outputHPHCDataItem(aProductItem.getItemCigaretteFiller(i));
        IBF_UtilXML.outputSaxEndElement(outputHandler, "testDataFillerItem");
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "cigaretteFillerList");
    } //end (if)

    if (aProductItem.getItemSmokelessTobaccoCount() > 0) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "smokelessTobaccoList");

      for (int i = 0; i < aProductItem.getItemSmokelessTobaccoCount(); i++) {
        IBF_UtilXML.outputSaxStartElement(outputHandler, "testDataSmokelessItem");
        outputHPHCDataItem(aProductItem.getItemSmokelessTobacco(i));
        IBF_UtilXML.outputSaxEndElement(outputHandler, "testDataSmokelessItem");
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "smokelessTobaccoList");
    } //end (if)

    if (aProductItem.getItemRollYourOwnCount() > 0) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "ryoList");

      for (int i = 0; i < aProductItem.getItemRollYourOwnCount(); i++) {
        IBF_UtilXML.outputSaxStartElement(outputHandler, "testDataRyoItem");
        outputHPHCDataItem(aProductItem.getItemRollYourOwn(i));
        IBF_UtilXML.outputSaxEndElement(outputHandler, "testDataRyoItem");
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "ryoList");
    } //end (if)

    IBF_UtilXML.outputSaxEndElement(outputHandler, "productIdentificationItem");
  } //end (outputProductItemDetails)


  /**
   * Parses the Attachments and Comments details.
   *
   * Resulting node ordering for the source DCC,
   * <tobacco904a3HarmfulConstituents>
   *   <submissionAttachment>
   *     coverLetterAttachment
   *     submissionAttachmentFiles
   *     submissionComments
   */
  private void parseLoadAttachmentComments() throws Exception
  {
    IBF_UtilXML.outputSaxStartElement(outputHandler, "submissionAttachment");

    //Node: submissionAttachment/coverLetterAttachment
    Element mCoverLetterElement = getSimpleElement("/tobacco904a3HarmfulConstituentsDCC/submissionAttachment/coverLetterAttachment");
    // A cover letter element with no fileName gives a null item, and outputDataFileItem then
    // writes nothing for it.
    if (mCoverLetterElement != null) {
      //Cover letter file item
      CTP_DataFileItem mCoverLetterFileItem = getFileItem(mCoverLetterElement);
      //write the cover letter file item.
      outputDataFileItem(mCoverLetterFileItem, "coverLetterAttachment");
    } //end (if)

    //Node list for all attachment file list items.
    Element mFileItemElement = null;
    Node mFileItemNode = null;
    NodeList mFileNodeList = XPathAPI.selectNodeList(elementContentData,
      "/tobacco904a3HarmfulConstituentsDCC/submissionAttachment/submissionAttachmentFiles/listFiles/fileItem");
    // As with products, an empty result still writes submissionAttachmentFiles and listFiles, with
    // no fileItem children inside them.
    if (mFileNodeList != null) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "submissionAttachmentFiles");
      IBF_UtilXML.outputSaxStartElement(outputHandler, "listFiles");

      //Process the list of attach files.
      for (int i = 0; i < mFileNodeList.getLength(); i++) {
        mFileItemNode = mFileNodeList.item(i);
        if ((mFileItemNode != null) && (mFileItemNode.getNodeType() == Node.ELEMENT_NODE) ) {
          mFileItemElement = (Element)mFileItemNode;

          CTP_DataFileItem mFileItem = getFileItem(mFileItemElement);
          outputDataFileItem(mFileItem, "fileItem");
        } //end (if)
      } //end (for)

      IBF_UtilXML.outputSaxEndElement(outputHandler, "listFiles");
      IBF_UtilXML.outputSaxEndElement(outputHandler, "submissionAttachmentFiles");
    } //end (if)

    //Node: submissionComments
    String mComment = getSimpleData("/tobacco904a3HarmfulConstituentsDCC/submissionAttachment/submissionComments");
    if (mComment.length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "submissionComments", mComment);
    } //end (if)

    IBF_UtilXML.outputSaxEndElement(outputHandler, "submissionAttachment");
  } //end (parseLoadAttachmentComments)


  /**
   * Fill the contact details.
   *
   * Original source XPath: //pointContact/pointContactNameAddress
   */
  private void fillContactInfo(CTP_DataContact aContactInfo, Element aElement)
  {
    String mTitleName = getSimpleData(aElement, "contactName/titleName");
    aContactInfo.setTitleName(mTitleName);

    String mFirstName = getSimpleData(aElement, "contactName/firstName");
    aContactInfo.setFirstName(mFirstName);

    String mMiddleName = getSimpleData(aElement, "contactName/middleName");
    aContactInfo.setMiddleName(mMiddleName);

    String mLastName = getSimpleData(aElement, "contactName/lastName");
    aContactInfo.setLastName(mLastName);

    String mSuffixGeneration = getSimpleData(aElement, "contactName/suffixGenerational");
    aContactInfo.setSuffixGeneration(mSuffixGeneration);

    String mSuffixName = getSimpleData(aElement, "contactName/suffixName");
    aContactInfo.setSuffixName(mSuffixName);

    String mOccupation = getSimpleData(aElement, "contactName/occupation");
    aContactInfo.setOccupation(mOccupation);

    String mEmail = getSimpleData(aElement, "email");
    aContactInfo.setEmail(mEmail);

    String mOrganization = getSimpleData(aElement, "organization/name");
    aContactInfo.setCompanyName(mOrganization);

//Address////////////////////////////////////////////////////////////////////////
    CTP_DataAddress mAddress = aContactInfo.getAddressObject();

    //Direct location look-up.
    String mCountryCode = getSimpleData(aElement, "addr/countryCode");
    mAddress.setCountryCode(mCountryCode);

    String mAddressLine1 = getSimpleData(aElement, "addr/streetAddressLine1");
    mAddress.setStreetLine1(mAddressLine1);

    String mAddressLine2 = getSimpleData(aElement, "addr/streetAddressLine2");
    mAddress.setStreetLine2(mAddressLine2);

    String mCity = getSimpleData(aElement, "addr/city");
    mAddress.setCity(mCity);

    //Determine the type of address.
    if (mCountryCode.equalsIgnoreCase("US") ||
        mCountryCode.equalsIgnoreCase("USA")) {
      String mStateCode = getSimpleData(aElement, "addr/stateCode");
      mAddress.setStateCode(mStateCode);

      String mZipCode = getSimpleData(aElement, "addr/zipCode");
      String mZipCodeExt = getSimpleData(aElement, "addr/zipCodeExt");
      mAddress.setZipCode(mZipCode);
      mAddress.setZipCodeExt(mZipCodeExt);

    } else {
      //Foreign address
      String mProvince = getSimpleData(aElement, "addr/province");
      mAddress.setProvince(mProvince);

      String mPostalCode = getSimpleData(aElement, "addr/postalCode");
      mAddress.setPostalCode(mPostalCode);
    } //end (if)

//Phone information//////////////////////////////////////////////////////////////
    fillPhoneInfo(aContactInfo.getPhoneList(), "phone", aElement);

//Fax information//////////////////////////////////////////////////////////////
    fillPhoneInfo(aContactInfo.getFaxList(), "fax", aElement);

//Reference numbers/////////////////////////////////////////////////////////////
    String mFEI = getSimpleData(aElement, "referenceNumbers/fei");
    aContactInfo.setReferenceFEI(mFEI);
    String mDUNS = getSimpleData(aElement, "referenceNumbers/duns");
    aContactInfo.setReferenceDUNS(mDUNS);

  } //end (fillContactInfo)


  /**
   * Outputs the point of contact details.
   *
   * Resulting node ordering,
   *  pointContact
   *    pointContactNameAddress
   *      <contactName>
   *      <organization>
   *      <addr>
   *      <phone>
   *      <fax>
   *      email
   *      <referenceNumbers>
   */
  private void outputContactInfo(CTP_DataContact aContactInfo) throws Exception
  {
    CTP_DataAddress mAddress = aContactInfo.getAddressObject();
    ArrayList mPhoneList = aContactInfo.getPhoneList();
    ArrayList mFaxList = aContactInfo.getFaxList();

    //Contact Name
    IBF_UtilXML.outputSaxStartElement(outputHandler, "contactName");
    IBF_UtilXML.outputSaxTextElement(outputHandler, "titleName", aContactInfo.getTitleName());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "firstName", aContactInfo.getFirstName());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "middleName", aContactInfo.getMiddleName());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "lastName", aContactInfo.getLastName());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "suffixGenerational", aContactInfo.getSuffixGeneration());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "suffixName", aContactInfo.getSuffixName());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "occupation", aContactInfo.getOccupation());
    IBF_UtilXML.outputSaxEndElement(outputHandler, "contactName");

    //Contact Organization Name
    IBF_UtilXML.outputSaxStartElement(outputHandler, "organization");
    IBF_UtilXML.outputSaxTextElement(outputHandler, "name", aContactInfo.getCompanyName());
    IBF_UtilXML.outputSaxEndElement(outputHandler, "organization");

    //Contact address
    outputAddress(mAddress);

    //Contact phone list
    outputPhoneFax(mPhoneList, "phone");

    //Contact fax list
    outputPhoneFax(mFaxList, "fax");

    //Contact email
    IBF_UtilXML.outputSaxTextElement(outputHandler, "email", aContactInfo.getEmail());

    //Contact reference numbers/duns
    String mFEI = aContactInfo.getReferenceFEI();
    String mDUNS = aContactInfo.getReferenceDUNS();

    // referenceNumbers is written only if it would have at least one child. Each child is written
    // only when it has a value.
    if ((mFEI.length() > 0) || (mDUNS.length() > 0) ) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "referenceNumbers");
      if (mFEI.length() > 0) {
        IBF_UtilXML.outputSaxTextElement(outputHandler, "fei", aContactInfo.getReferenceFEI());
      } //end (if)

      if (mDUNS.length() > 0) {
        IBF_UtilXML.outputSaxTextElement(outputHandler, "duns", aContactInfo.getReferenceDUNS());
      } //end (if)
      IBF_UtilXML.outputSaxEndElement(outputHandler, "referenceNumbers");
    } //end (if)

  } //end (outputContactInfo)


  /**
   * Fill the establishment details.
   *
   * Original source XPath: //manufacturerNameAddress,
   *  //importerNameAddress or //laboratoryNameAddress
   *
   * Resulting node ordering,
   *  manufacturerNameAddress, importerNameAddress or laboratoryNameAddress
   *    <organization>
   *    <addr>
   *    <phone>
   *    <fax>
   *    <referenceNumbers>
   */
  private void fillEstablishmentInfo(CTP_DataEstablishment aEstablishmentInfo, Element aElement)
  {
    String mOrganization = getSimpleData(aElement, "organization/name");
    aEstablishmentInfo.setCompanyName(mOrganization);

//Address/////////////////////////////////////////////////////////////////////////////////////////
    CTP_DataAddress mAddress = aEstablishmentInfo.getAddressObject();

    //Direct location look-up.
    String mCountryCode = getSimpleData(aElement, "addr/countryCode");
    mAddress.setCountryCode(mCountryCode);

    String mAddressLine1 = getSimpleData(aElement, "addr/streetAddressLine1");
    mAddress.setStreetLine1(mAddressLine1);

    String mAddressLine2 = getSimpleData(aElement, "addr/streetAddressLine2");
    mAddress.setStreetLine2(mAddressLine2);

    String mCity = getSimpleData(aElement, "addr/city");
    mAddress.setCity(mCity);

    //Determine the type of address.
    if (mCountryCode.equalsIgnoreCase("US") ||
        mCountryCode.equalsIgnoreCase("USA")) {
      String mStateCode = getSimpleData(aElement, "addr/stateCode");
      mAddress.setStateCode(mStateCode);

      String mZipCode = getSimpleData(aElement, "addr/zipCode");
      String mZipCodeExt = getSimpleData(aElement, "addr/zipCodeExt");
      mAddress.setZipCode(mZipCode);
      mAddress.setZipCodeExt(mZipCodeExt);

    } else {
      //Foreign address
      String mProvince = getSimpleData(aElement, "addr/province");
      mAddress.setProvince(mProvince);

      String mPostalCode = getSimpleData(aElement, "addr/postalCode");
      mAddress.setPostalCode(mPostalCode);
    } //end (if)

//Phone information///////////////////////////////////////////////////////////////////////////////
    fillPhoneInfo(aEstablishmentInfo.getPhoneList(), "phone", aElement);

//Fax information////////////////////////////////////////////////////////////////////////////////
    fillPhoneInfo(aEstablishmentInfo.getFaxList(), "fax", aElement);

//Reference numbers//////////////////////////////////////////////////////////////////////////////
    String mFEI = getSimpleData(aElement, "referenceNumbers/fei");
    aEstablishmentInfo.setReferenceFEI(mFEI);
    String mDUNS = getSimpleData(aElement, "referenceNumbers/duns");
    aEstablishmentInfo.setReferenceDUNS(mDUNS);

  } //end (fillEstablishmentInfo)


  /**
   * Outputs the establishment details.
   *
   * Resulting node ordering,
   *  manufacturerNameAddress, importerNameAddress or laboratoryNameAddress
   *    organization
   *      name
   *    addr
   *      countryCode
   *      ....
   *    phone
   *    fax
   *    referenceNumbers
   */
  private void outputEstablishmentInfo(CTP_DataEstablishment aEstablishmentInfo) throws Exception
  {
    CTP_DataAddress mAddress = aEstablishmentInfo.getAddressObject();
    ArrayList mPhoneList = aEstablishmentInfo.getPhoneList();
    ArrayList mFaxList = aEstablishmentInfo.getFaxList();

    //Establishment Organization Name
    IBF_UtilXML.outputSaxStartElement(outputHandler, "organization");
    IBF_UtilXML.outputSaxTextElement(outputHandler, "name", aEstablishmentInfo.getCompanyName());
    IBF_UtilXML.outputSaxEndElement(outputHandler, "organization");

    //Establishment address
    outputAddress(mAddress);

    //Establishment phone list
    outputPhoneFax(mPhoneList, "phone");

    //Establishment fax list
    outputPhoneFax(mFaxList, "fax");

    //Establishment reference numbers/duns
    String mFEI = aEstablishmentInfo.getReferenceFEI();
    String mDUNS = aEstablishmentInfo.getReferenceDUNS();

    // Same rule as for contacts: an empty referenceNumbers wrapper is never written.
    if ((mFEI.length() > 0) || (mDUNS.length() > 0) ) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, "referenceNumbers");
      if (mFEI.length() > 0) {
        IBF_UtilXML.outputSaxTextElement(outputHandler, "fei", aEstablishmentInfo.getReferenceFEI());
      } //end (if)

      if (mDUNS.length() > 0) {
        IBF_UtilXML.outputSaxTextElement(outputHandler, "duns", aEstablishmentInfo.getReferenceDUNS());
      } //end (if)
      IBF_UtilXML.outputSaxEndElement(outputHandler, "referenceNumbers");
    } //end (if)

  } //end (outputEstablishmentInfo)


  /**
   * Fill phone or fax information list.
   * Original source XPath: //phone or //fax
   *
   * XPath options,
   *  //manufacturerNameAddress/phone
   *  //manufacturerNameAddress/fax
   *
   *  //importerNameAddress/phone
   *  //importerNameAddress/fax
   *
   *  //pointContactNameAddress/phone
   *  //pointContactNameAddress/fax
   */
  private void fillPhoneInfo(ArrayList aPhoneList, String aPhoneListXPath, Element aElement)
  {
    try {
      Node mPhoneItemNode = null;
      Element mPhoneItemElement = null;
      NodeList mPhoneNodeList = null;
      CTP_DataPhone mPhone = null;


      //Node list for all phone or fax items.
      mPhoneNodeList = XPathAPI.selectNodeList(aElement, aPhoneListXPath);
      if (mPhoneNodeList != null) {
        //Scan the total list of phone or fax records.
        for (int i = 0; i < mPhoneNodeList.getLength(); i++) {
          mPhoneItemNode = mPhoneNodeList.item(i);
          if ((mPhoneItemNode != null) && (mPhoneItemNode.getNodeType() == Node.ELEMENT_NODE) ) {
            mPhoneItemElement = (Element)mPhoneItemNode;

            //Load the recorded phone information.
            mPhone = new CTP_DataPhone();
            mPhone.setPhoneAreaCode(getSimpleData(mPhoneItemElement, "phoneAreaCode"));
            mPhone.setPhoneExchange(getSimpleData(mPhoneItemElement, "phoneExchange"));
            mPhone.setPhoneLineNumber(getSimpleData(mPhoneItemElement, "phoneLineNumber"));
            mPhone.setPhoneInternational(getSimpleData(mPhoneItemElement, "phoneInternational"));
            mPhone.setPhoneExtension(getSimpleData(mPhoneItemElement, "phoneExt"));

            mPhone.setPhoneType(getSimpleData(mPhoneItemElement, "type"));
            mPhone.setPhoneTypeOtherText(getSimpleData(mPhoneItemElement, "typeOtherText"));

            //add this phone item to the storage container.
            aPhoneList.add(mPhone);
          } //end (if)
        } //end (for)
      } //end (if)

    } catch(TransformerException e) {
      //#### Exception handler
      System.out.println("Issues detected extracting phone information");
    } //end (catch)
  } //end (fillPhoneInfo)


  /**
   * Output an address.
   *
   * Resulting node ordering,
   *  addr
   *    countryCode
   *    streetAddressLine1
   *    streetAddressLine2
   *    city
   *    stateCode, zipCode, zipCodeExt (US)
   *    or province, postalCode (foreign)
   */
  private void outputAddress(CTP_DataAddress aAddress) throws Exception
  {
    IBF_UtilXML.outputSaxStartElement(outputHandler, "addr");

    //Address location detail.
    IBF_UtilXML.outputSaxTextElement(outputHandler, "countryCode", aAddress.getCountryCode());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "streetAddressLine1", aAddress.getStreetLine1());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "streetAddressLine2", aAddress.getStreetLine2());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "city", aAddress.getCity());

    //Address country specific detail
    if (aAddress.getCountryCode().equalsIgnoreCase("US") ||
        aAddress.getCountryCode().equalsIgnoreCase("USA")) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "stateCode", aAddress.getStateCode());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "zipCode", aAddress.getZipCode());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "zipCodeExt", aAddress.getZipCodeExt());

    } else {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "province", aAddress.getProvince());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "postalCode", aAddress.getPostalCode());
    } //end (if)

    IBF_UtilXML.outputSaxEndElement(outputHandler, "addr");
  } //end (outputAddress)


  /**
   * Output phone or fax details.
   *
   * Resulting node ordering,
   *  phone or fax
   *    phoneAreaCode
   *    phoneExchange
   *    phoneLineNumber
   *    phoneInternational
   *    phoneExt
   *    type
   *    typeOtherText
   */
  private void outputPhoneFax(ArrayList aPhoneList, String aParentElementText) throws Exception
  {
    //Contact phone list
    if ( (aPhoneList != null) && (aPhoneList.size() > 0) ) {
      CTP_DataPhone mPhone = null;

      // The wrapper element is written once per entry, holding the fields of that phone only.
      for (int i = 0; i < aPhoneList.size(); i++) {
        mPhone = (CTP_DataPhone)aPhoneList.get(i);
        IBF_UtilXML.outputSaxStartElement(outputHandler, aParentElementText);

        if (mPhone.getPhoneAreaCode().length() > 0) {
          IBF_UtilXML.outputSaxTextElement(outputHandler, "phoneAreaCode", mPhone.getPhoneAreaCode());
        } //end (if)

        if (mPhone.getPhoneExchange().length() > 0) {
          IBF_UtilXML.outputSaxTextElement(outputHandler, "phoneExchange", mPhone.getPhoneExchange());
        } //end (if)

        if (mPhone.getPhoneLineNumber().length() > 0) {
          IBF_UtilXML.outputSaxTextElement(outputHandler, "phoneLineNumber", mPhone.getPhoneLineNumber());
        } //end (if)

        if (mPhone.getPhoneInternational().length() > 0) {
          IBF_UtilXML.outputSaxTextElement(outputHandler, "phoneInternational", mPhone.getPhoneInternational());
        } //end (if)

        if (mPhone.getPhoneExtension().length() > 0) {
          IBF_UtilXML.outputSaxTextElement(outputHandler, "phoneExt", mPhone.getPhoneExtension());
        } //end (if)

        if (mPhone.getPhoneType().length() > 0) {
          IBF_UtilXML.outputSaxTextElement(outputHandler, "type", mPhone.getPhoneType());
        } //end (if)

        if (mPhone.getPhoneTypeOtherText().length() > 0) {
          IBF_UtilXML.outputSaxTextElement(outputHandler, "typeOtherText", mPhone.getPhoneTypeOtherText());
        } //end (if)

        IBF_UtilXML.outputSaxEndElement(outputHandler, aParentElementText);
      } //end (for)
    } //end (if)

  } //end (outputPhoneFax)


  /**
   * Get a file item by looking a the details under a specific element.
   *
   * Original source XPath: //coverLetterAttachment or //fileItem
   *
   * XPath options,
   *  //submissionAttachment/coverLetterAttachment
   *
   *  //submissionAttachmentFiles/listFiles/fileItem
   */
  private CTP_DataFileItem getFileItem(Element aElement)
  {
    //Current file item, null if not detected.
    CTP_DataFileItem mResult = null;

    String mFileName = getSimpleData(aElement, "fileName");
    // fileName is the presence test. An item without one is dropped entirely, even if its other
    // fields are filled.
    if (mFileName.length() > 0) {
      //File item detected.
      mResult = new CTP_DataFileItem();
      mResult.setFileName(mFileName);

      mResult.setFileLocation(getSimpleData(aElement, "fileLocation"));
      mResult.setFileTitle(getSimpleData(aElement, "fileTitle"));
      mResult.setFileDescription(getSimpleData(aElement, "fileDescription"));
      mResult.setFileGUID(getSimpleData(aElement, "fileGUID"));
      mResult.setFileSize(getSimpleData(aElement, "fileSize"));
      mResult.setFileHash(getSimpleData(aElement, "fileHash"));
    } //end (if)


    return mResult;
  } //end (getFileItem)


  /**
   * Output a data file item.
   *
   * Resulting node ordering,
   *  fileItem or coverLetterAttachment
   *    fileName
   *    fileLocation
   *    fileTitle
   *    fileDescription
   *    fileGUID
   *    fileSize
   *    fileHash
   */
  private void outputDataFileItem(CTP_DataFileItem aFileItem, String aNodeName) throws Exception
  {
    // Null means no fileName was found, so the node is left out instead of being written empty.
    if (aFileItem != null) {
      IBF_UtilXML.outputSaxStartElement(outputHandler, aNodeName);
      IBF_UtilXML.outputSaxTextElement(outputHandler, "fileName", aFileItem.getFileName());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "fileLocation", aFileItem.getFileLocation());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "fileTitle", aFileItem.getFileTitle());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "fileDescription", aFileItem.getFileDescription());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "fileGUID", aFileItem.getFileGUID());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "fileSize", aFileItem.getFileSize());
      IBF_UtilXML.outputSaxTextElement(outputHandler, "fileHash", aFileItem.getFileHash());
      IBF_UtilXML.outputSaxEndElement(outputHandler, aNodeName);
    } //end (if)
  } //end (outputDataFileItem)


  /**
   * Output HPHC calculated results.
   *
   * Resulting node ordering from the starting parent element,
   *   hphcName
   *   casCode
   *   uniiCode
   *   smokingMachine
   *   numCigSmokeTrap
   *   numSmokeTrapReplicate
   *   numReplicates
   *   testDateRange
   *   manufactureDateRange
   *   methodExtraction ... methodDetectionOther
   *   meanQuantityHPHC
   *   variance
   *   varianceType
   *   unitOfMeasurement
   *   unitOfMeasurementIfOther
   */
  private void outputHPHCDataItem(CTP_HPHCDataItem aDataItem) throws Exception
  {
    //HPHC/CAS/UNII identifiers
    IBF_UtilXML.outputSaxTextElement(outputHandler, "hphcName", aDataItem.getHPHCName());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "casCode", aDataItem.getCASCode());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "uniiCode", aDataItem.getUNIICode());

    //Smoking machine details.
    if (aDataItem.getSmokingMachineType().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "smokingMachine", aDataItem.getSmokingMachineType());
    } //end (if)

    if (aDataItem.getSmokeTrapCount().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "numCigSmokeTrap", aDataItem.getSmokeTrapCount());
    } //end (if)

    if (aDataItem.getSmokeTrapReplicateCount().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "numSmokeTrapReplicate", aDataItem.getSmokeTrapReplicateCount());
    } //end (if)

    if (aDataItem.getReplicateCount().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "numReplicates", aDataItem.getReplicateCount());
    } //end (if)

    //Testing range.
    IBF_UtilXML.outputSaxStartElement(outputHandler, "testDateRange");
    if (aDataItem.getTestDateRangeStart().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "dateMin", aDataItem.getTestDateRangeStart());
    } //end (if)

    if (aDataItem.getTestDateRangeEnd().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "dateMax", aDataItem.getTestDateRangeEnd());
    } //end (if)
    IBF_UtilXML.outputSaxEndElement(outputHandler, "testDateRange");

    IBF_UtilXML.outputSaxStartElement(outputHandler, "manufactureDateRange");
    if (aDataItem.getManufactureDateRangeStart().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "dateMin", aDataItem.getManufactureDateRangeStart());
    } //end (if)

    if (aDataItem.getManufactureDateRangeEnd().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "dateMax", aDataItem.getManufactureDateRangeEnd());
    } //end (if)
    IBF_UtilXML.outputSaxEndElement(outputHandler, "manufactureDateRange");

    //Process steps.
    if (aDataItem.getMethodExtraction().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "methodExtraction", aDataItem.getMethodExtraction());
    } //end (if)

    if (aDataItem.getMethodCalculation().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "methodCalculation", aDataItem.getMethodCalculation());
    } //end (if)

    if (aDataItem.getMethodSeparationType().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "methodSeparation", aDataItem.getMethodSeparationType());
    } //end (if)

    if (aDataItem.getMethodSeparationOtherText().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "methodSeparationOther", aDataItem.getMethodSeparationOtherText());
    } //end (if)

    if (aDataItem.getMethodDetectionType().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "methodDetection", aDataItem.getMethodDetectionType());
    } //end (if)

    if (aDataItem.getMethodDetectionOtherText().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "methodDetectionOther", aDataItem.getMethodDetectionOtherText());
    } //end (if)

    //Processing calculation results.
    IBF_UtilXML.outputSaxTextElement(outputHandler, "meanQuantityHPHC", aDataItem.getMeanQuantity());
    IBF_UtilXML.outputSaxTextElement(outputHandler, "variance", aDataItem.getMeanVariance());
    if (aDataItem.getVarianceType().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "varianceType", aDataItem.getVarianceType());
    } //end (if)

    if (aDataItem.getUnitOfMeasurementType().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "unitOfMeasurement", aDataItem.getUnitOfMeasurementType());
    } //end (if)

    if (aDataItem.getUnitOfMeasurementOtherText().length() > 0) {
      IBF_UtilXML.outputSaxTextElement(outputHandler, "unitOfMeasurementIfOther", aDataItem.getUnitOfMeasurementOtherText());
    } //end (if)


  } //end (outputHPHCDataItem)


  /**
   * Sets the HPHC name code, CAS and UNII codes matching the given element name.
   */
  private void setHPHCCodeCASUNI(CTP_HPHCDataItem aDataItem, String aHPHCName)
  {
    // The match ignores case, and only the first match is used. If no name matches, the HPHC name,
    // CAS and UNII codes keep whatever defaults the data item already has.
    for (int i = 0; i < CTP_HPHCDataMap.NODE_HPHC_NAME_LIST.length; i++) {
      if (CTP_HPHCDataMap.NODE_HPHC_NAME_LIST[i].equalsIgnoreCase(aHPHCName)) {
        aDataItem.setHPHCName(CTP_HPHCDataMap.HPHC_CODE_LIST[i]);
        aDataItem.setCASCode(CTP_HPHCDataMap.HPHC_CAS_LIST[i]);
        aDataItem.setUNIICode(CTP_HPHCDataMap.HPHC_UNI_LIST[i]);
        break;
      } //end (if)
    }//end (for)

  } //end (setHPHCCodeCASUNI)


  /**
   * Returns true when the name matches an entry in the cigarette filler list, ignoring case.
   */
  private boolean isCigaretteFiller(String aHPHCName)
  {
    //isCigaretteFillerResult state.
    boolean mResult = false;

    // A name appears in the filler list only if it also gets a filler result with index "3", read
    // from the same element as the regimen results.
    for (int i = 0; i < CTP_HPHCDataMap.NODE_HPHC_NAME_LIST_CIGARETTE_FILLER.length; i++) {
      if (CTP_HPHCDataMap.NODE_HPHC_NAME_LIST_CIGARETTE_FILLER[i].equalsIgnoreCase(aHPHCName)) {
        mResult = true;
        break;
      } //end (if)
    }//end (for)


    return mResult;
  } //end (isCigaretteFiller)


  /**
   * Retrieve an element, if present, along the provided XPath location from
   * the content source document.
   */
  private Element getSimpleElement(String aElementXPath)
  {
    return getSimpleElement(elementContentData, aElementXPath);
  } //end (getSimpleElement)


  /**
   * Retrieve an element, if present, along the provided XPath location from
   * the specified element.
   */
  private Element getSimpleElement(Element aElement, String aElementXPath)
  {
    //Element detected if present.
    Element mResult = null;


    try {
      Node mNode = XPathAPI.selectSingleNode(aElement, aElementXPath);
      // Attribute and text matches are treated the same as "not found". Callers rely on null to
      // skip whole sections.
      if ((mNode != null) && (mNode.getNodeType() == Node.ELEMENT_NODE) ) {
        mResult = (Element)mNode;
      } //end (if)
    } catch(TransformerException e) {
      //#### Exception handler (node not found?)
    } //end (catch)

    return mResult;
  } //end (getSimpleElement)


  /**
   * Retrieve a simple data source element, if present, along the provided
   * XPath location from the content document.
   */
  private String getSimpleData(String aElementXPath)
  {
    return getSimpleData(elementContentData, aElementXPath);
  } //end (getSimpleData)


  /**
   * Retrieve a simple data source element, if present, along the provided
   * XPath location.
   */
  private String getSimpleData(Element aElement, String aElementXPath)
  {
    //Element text value if present.
    String mResult = "";


    try {
      Node mNode = XPathAPI.selectSingleNode(aElement, aElementXPath);
      // The cast passes a null node through unchanged, so a path that matches nothing yields ""
      // rather than throwing. A path that matches a non-element node, such as an attribute, would
      // throw ClassCastException here, and this catch block does not handle that.
      mResult = getElementTextValue((Element)mNode);
    } catch(TransformerException e) {
      //#### Exception handler (node not found?)
    } //end (catch)

    return mResult;
  } //end (getSimpleData)


  /**
   * Retrieve a list of items from within a specified parent element.
   */
  private ArrayList getListData(Element aElement, String aElementXPath)
  {
    //Data items collected.
    ArrayList mResult = new ArrayList();

    //Current node values.
    Node mNode = null;
    Element mElement = null;
    String mNodeText = "";


    try {
      NodeList mNodeList = XPathAPI.selectNodeList(aElement, aElementXPath);
      // If the XPath fails, selectNodeList throws before this loop runs, so an empty list is
      // returned. Empty text values are skipped, so the result holds only non-empty strings.
      for (int i = 0; i < mNodeList.getLength(); i++) {
        mNode = mNodeList.item(i);
        if (mNode.getNodeType() == Node.ELEMENT_NODE) {
          mElement = (Element)mNode;
          mNodeText = getElementTextValue(mElement);
          if (mNodeText.length() > 0) {
            mResult.add(mNodeText);
          } //end (if)
        } //end (if)
      } //end (for)

    } catch(TransformerException e) {
      //#### Exception handler (node not found?)
    } //end (catch)

    return mResult;
  } //end (getListData)


  /**
   * Retrieve the text value of the provided element,
   */
  private String getElementTextValue(Element aElementNode)
  {
    //Value of the node, "" if no value detected.
    String mResult = "";


    // A null element, meaning no match, gives "".
    if (aElementNode != null) {
      //Node identified, get the value if present.
      Node mChild = aElementNode.getFirstChild();
      // Only the first child is read. An element whose text starts with a comment, or whose first
      // child is a CDATA section, yields "". Text split into several nodes yields only the first
      // piece.
      if ( (mChild != null) && (mChild.getNodeType() == Node.TEXT_NODE) ) {
        mResult = mChild.getNodeValue();
      } //end (if)
    } //end (if)


    return mResult;
  } //end (getElementTextValue)


} //end (CTP_HPHCOutputRevisedXML)
