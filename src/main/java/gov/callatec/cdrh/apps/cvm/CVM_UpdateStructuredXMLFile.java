package gov.callatec.cdrh.apps.cvm;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the submission purpose found for the admin form into the structured XML file, as the
 * text of general/submissionPurpose under the root element (the data key
 * CVM_DataMap.DATA_GENERAL_PURPOSE), so that later outputs read the same purpose.
 */
public class CVM_UpdateStructuredXMLFile {

  private String submissionPurpose;
  private String structuredXMLFileName;

  public CVM_UpdateStructuredXMLFile(String aSubmissionPurpose, String aStructuredXMLFileName) {
    submissionPurpose = aSubmissionPurpose;
    structuredXMLFileName = aStructuredXMLFileName;
  }

  /**
   * Returns false when the file cannot be read or written; an empty purpose leaves the file as
   * it is.
   */
  public boolean processUpdate() {
    if (submissionPurpose == null || submissionPurpose.length() == 0)
      return true;
    try {
      // The same File is parsed and then written back, so the update replaces the structured XML
      // file in place.
      File mFile = new File(structuredXMLFileName);
      // A default DocumentBuilderFactory is not namespace aware, so element names below are
      // matched by their full qualified name.
      Document mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mFile);
      // Missing general or submissionPurpose elements are created and appended, so a file without
      // them still gains the purpose.
      Element mGeneral = getChild(mDocument.getDocumentElement(), "general");
      Element mPurpose = getChild(mGeneral, "submissionPurpose");
      // setTextContent replaces every child of the element with one text node, so any nested
      // markup under submissionPurpose is dropped.
      mPurpose.setTextContent(submissionPurpose);
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(mDocument), new StreamResult(mFile));
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  // The first child element of that name, added at the end when there is none.
  private Element getChild(Element aParent, String aName) {
    for (Node mNode = aParent.getFirstChild(); mNode != null; mNode = mNode.getNextSibling()) {
      if (mNode.getNodeType() == Node.ELEMENT_NODE && mNode.getNodeName().equals(aName))
        return (Element) mNode;
    }
    Element mChild = aParent.getOwnerDocument().createElement(aName);
    aParent.appendChild(mChild);
    return mChild;
  }
}
