/*
 * Builds a DOM document that lists the file name and CRC of every template in the list, then
 * writes it to CRCLIST.xml in the template location. performOutput creates the document and root
 * element, outputReport fills the root, and a default transformer serializes the whole document to
 * the file.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IBF_OutputXMLTemplateCRCList {

   private IBF_TemplateList templateList;
   private String templateLocation;
   private Document outputDevice;
   private Element rootElement;

   public IBF_OutputXMLTemplateCRCList(IBF_TemplateList aTemplateList, String aTemplateLocation) {
      templateList = aTemplateList;
      templateLocation = aTemplateLocation;
   }

   public boolean performOutput() {

      // Declarations
      boolean mSuccess;
      String mFileName;

      mSuccess = false;
      if (templateList != null) {
         mSuccess = true;
         // The path is built by plain concatenation, so the location must end with a separator.
         // For example, "templates/" gives "templates/CRCLIST.xml".
         mFileName = templateLocation + "CRCLIST.xml";

         try {
            // We want to create everything first before writing
            DocumentBuilderFactory mDocumentFactory;
            DocumentBuilder mDocumentBuilder;
            mDocumentFactory = DocumentBuilderFactory.newInstance();
            mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
            outputDevice = mDocumentBuilder.newDocument();

            rootElement = outputDevice.createElement("templateCRCList");
            outputDevice.appendChild(rootElement);

            // outputReport relies on outputDevice and rootElement, which must be set first.
            outputReport();

            // Declarations
            Transformer mTransformer;

            mTransformer = TransformerFactory.newInstance().newTransformer();

            File mOutput;
            FileOutputStream mOutputStream;

            mOutput = new File(mFileName);
            mOutputStream = new FileOutputStream(mOutput);

            mTransformer.transform(new DOMSource(outputDevice), new StreamResult(mOutputStream));

            mOutputStream.close();

         } catch (Exception exception) {
            mSuccess = false;
            // Declarations

            String mDetailMessage;

            mDetailMessage = "Issue detected when writing template CRC list.";
         }
      }

      return mSuccess;
   }

   /**
    * Adds one template element per list entry, in list order. Each holds fileName and crc children
    * written as CDATA.
    */
   public void outputReport() {
      // Declarations
      IBF_TemplateItem mTemplateItem;

      for (int i=0; i<templateList.getCount(); i++) {

         mTemplateItem = templateList.getTemplateItemByIndex(i);

         //<template>
         Element mTemplateElement = IBF_UtilXML.createElement(outputDevice, rootElement, "template");
         
         // <fileName> CDATA
         IBF_UtilXML.createCDATAElement(outputDevice, mTemplateElement, "fileName", mTemplateItem.getTemplateFile());
         // <crc> CDATA
         IBF_UtilXML.createCDATAElement(outputDevice, mTemplateElement, "crc", mTemplateItem.getTemplateCRC());
      }
   }
}
