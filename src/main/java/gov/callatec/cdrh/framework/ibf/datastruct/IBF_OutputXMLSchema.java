package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is used to generate an XML Schema based on the template definitions
 * that are currently held by the program.
 *
 */
public class IBF_OutputXMLSchema
{
  private String fileNamePath;
  private IBF_TreeList treeList;
  private IBF_TemplateItem templateItem;
  private Document outputDevice;
  private Element rootElement;
  // Marks on the elements laid out by outputStructure, read by outputSchemaElement.
  private static final String ITEM = "item";
  private static final String ANY_ORDER = "anyOrder";
  private static final String QUESTION = "question";
  
  /**
   * Constructor that stores the output location and template details used
   * to write the XML Schema.
   * 
   * @param aFileNamePath - directory and filename where results should be written.
   * @param aTreeList - tree list that contains node and question details.
   * @param aTemplateItem - template characteristics.
   */
  public IBF_OutputXMLSchema(String aFileNamePath, IBF_TreeList aTreeList, IBF_TemplateItem aTemplateItem)
  {
    fileNamePath = aFileNamePath;
    treeList = aTreeList;
    templateItem = aTemplateItem;
    rootElement = null;
  }
  
  
  /**
   * Performs document output.  The elements the structured data output creates for the template
   * are laid out first, and an XML Schema declaring them is written to the output file.
   * 
   * @return true if successful; false otherwise, and also when the template has no XML name,
   *         since its structured data then has no root element.
   */
  public boolean performOutput()
  {
    boolean mSuccess = false;
    String mDetailMessage, mDisplayMessage;
    DocumentBuilderFactory mDocumentFactory;
    DocumentBuilder mDocumentBuilder;
    DOMSource mDomSource;
    String mTemplateXMLName = "";
    String mItemXMLName = "";

    // The root and item names are the ones the structured data output uses, including the fixed
    // names of the CESUB template.
    if (templateItem != null)
    {
      if (templateItem.getTemplateCode().equalsIgnoreCase("CESUB"))
      {
        mTemplateXMLName = "medWatch3500A";
        mItemXMLName = "batch";
      }
      else
      {
        mTemplateXMLName = templateItem.getTemplateXMLName();
        mItemXMLName = templateItem.getTemplateXMLItemName();
      }
    }

    if ((treeList != null) && (mTemplateXMLName.length() > 0))
    {
      mSuccess = true;
      try
      {
        // Initialize core tree structure for schema
        mDocumentFactory = DocumentBuilderFactory.newInstance();
        mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
        Document mStructure = mDocumentBuilder.newDocument();
        rootElement = mStructure.createElement(mTemplateXMLName);
        mStructure.appendChild(rootElement);
        outputStructure(mItemXMLName);

        outputDevice = mDocumentBuilder.newDocument();
        Element mSchemaElement = IBF_UtilXML.createSchemaRoot(outputDevice);
        outputDevice.appendChild(mSchemaElement);
        // The structured data places the elements of this root in its schema's namespace.
        if (mTemplateXMLName.equalsIgnoreCase("e2579ReportAssemblyList"))
        {
          mSchemaElement.setAttribute("targetNamespace", "http://cdrh.callatec.gov/schema/e2579ReportAssembly.xsd");
          mSchemaElement.setAttribute("xmlns", "http://cdrh.callatec.gov/schema/e2579ReportAssembly.xsd");
          mSchemaElement.setAttribute("elementFormDefault", "qualified");
        }
        outputSchemaElement(mSchemaElement, rootElement, "");

        // Prepare for output
        Transformer mTransformer;
        TransformerFactory mTransformerFactory = TransformerFactory.newInstance();

        mTransformer = mTransformerFactory.newTransformer();
        // Unlike the SAX data output, fileNamePath is used as a complete path with no name
        // appended.
        File mOutput = new File(fileNamePath);
        FileOutputStream mOutputStream = new FileOutputStream(mOutput);
        mDomSource = new DOMSource(outputDevice);
        mTransformer.transform(mDomSource, new StreamResult(mOutputStream));
        // If transform throws, this close is skipped and the stream stays open.
        mOutputStream.close();
      }
      catch (Exception exception)
      {
        mSuccess = false;
        mDetailMessage = "Issue detected when generating XML Schema.";
        mDisplayMessage = "";
        // The error dialog is shown only inside this check. A transformer error reports both its
        // location and its message, while other errors show just their message when it is
        // non-null.
        if (exception != null)
        {
          if (exception instanceof TransformerException)
          {
            TransformerException mException = (TransformerException) exception;
            mDisplayMessage = "Transformation Error: " + mException.getMessageAndLocation() +
                              ", " + mException.getMessage();
          }
          else if (exception.getMessage() != null)
          {
            mDisplayMessage = exception.getMessage();
          }
          IBF_UtilGUI.displayErrorMessage(mDetailMessage, mDisplayMessage);
        }
      }
    }
    return mSuccess;
  }

  /**
   * Lays out below the root element the elements that IBF_OutputXMLStructuredData creates for
   * the template, placed by the same rules. Every node and question is included, since which of
   * them hold data is known only for a submission. Marks on the elements tell the schema what
   * repeats: ITEM on a list's row element, ANY_ORDER on an element whose children may come in any
   * order and number, QUESTION on an element whose content the question type decides.
   */
  private void outputStructure(String aItemXMLName)
  {
    Element mItemElement = rootElement;
    Element mTreeElement = null;
    IBF_TreeItem mTree;

    if (aItemXMLName.length() > 0)
    {
      mItemElement = addElement(rootElement, aItemXMLName, null);
    }
    for (int i = 0; i < treeList.getTreeCount(); i++)
    {
      mTree = treeList.getTreeByIndex(i);
      if (mTree.getVisibleStatus())
      {
        if (mTree.getXMLName().length() > 0)
        {
          mTreeElement = addElement((mTree.getXMLParentName().length() > 0)
                                    ? getParentNode(mItemElement, mTreeElement, mTree.getXMLParentName()) : mItemElement,
                                    mTree.getXMLName(), null);
        }
        else
        {
          mTreeElement = mItemElement;
        }
        outputNodes(mTree.getMasterNode(), null, mItemElement, mTreeElement, null);
      }
    }
  }

  /**
   * Lays out the child nodes of aParentNode. The element of a child of a list whose rows relate
   * to their child nodes goes into the list's row element, aRelatedItem; others go where their
   * XML parent name points. aRowElement is the row element whose every row repeats what is laid
   * out here, or null outside any list.
   */
  private void outputNodes(IBF_TreeNode aParentNode, Element aRelatedItem, Element aItemElement,
                           Element aTreeElement, Element aRowElement)
  {
    IBF_TreeNode mNode;
    IBF_TreeNodeData mNodeData;
    IBF_QuestionData mQuestion;
    String mParentName;
    Element mParentElement;
    Element mListItem;

    for (int i = 0; i < aParentNode.getChildCount(); i++)
    {
      mNode = (IBF_TreeNode) aParentNode.getChildAt(i);
      // As in the structured data output, a node with no text ends the walk.
      if (mNode.toString().length() == 0)
      {
        break;
      }
      mNodeData = mNode.getTreeNodeData();
      if (mNodeData == null)
      {
        continue;
      }
      if (mNodeData.getXMLName().length() > 0)
      {
        mParentElement = (aRelatedItem != null) ? aRelatedItem
            : getParentNode(aItemElement, aTreeElement, mNodeData.getXMLParentName());
        addElement(mParentElement, mNodeData.getXMLName(), aRowElement);
      }

      // Each row of a list is one item element below the node's element.
      mListItem = null;
      if (mNodeData.isLayoutTabular() && (mNodeData.getXMLName().length() > 0))
      {
        mListItem = addElement(getParentNode(aItemElement, aTreeElement, mNodeData.getXMLName()),
                               mNodeData.getXMLItemName(), aRowElement);
        mListItem.setAttribute(ITEM, "Y");
      }

      IBF_QuestionConfigList mQuestions = mNodeData.getStandardQuestionConfigList();
      for (int j = 0; j < mQuestions.getCount(); j++)
      {
        mQuestion = mQuestions.getQuestionByIndex(j);
        mParentName = mQuestion.getQuestionXMLParentName();
        if (mQuestion.getQuestionXMLName().length() == 0)
        {
          continue;
        }
        if (!mNodeData.isLayoutTabular())
        {
          addElement(getParentNode(aItemElement, aTreeElement, mParentName),
                     mQuestion.getQuestionXMLName(), aRowElement).setAttribute(QUESTION, "Y");
        }
        else if (mListItem != null)
        {
          // A parent name other than the node's own or item name takes the question out of the
          // row, once for each row.
          mParentElement = mListItem;
          if ((mParentName.length() > 0) && !mParentName.equalsIgnoreCase(mNodeData.getXMLName()) &&
              !mParentName.equalsIgnoreCase(mNodeData.getXMLItemName()))
          {
            mParentElement = getParentNode(aItemElement, aTreeElement, mParentName);
          }
          addElement(mParentElement, mQuestion.getQuestionXMLName(), mListItem).setAttribute(QUESTION, "Y");
        }
      }

      if (mNodeData.isLayoutTabular() && mNodeData.getRelateStatus() && (mNode.getChildCount() > 0))
      {
        Element mRelatedItem = (mListItem != null) ? mListItem : rootElement;
        outputNodes(mNode, mRelatedItem, aItemElement, aTreeElement, mRelatedItem);
      }
      else
      {
        outputNodes(mNode, null, aItemElement, aTreeElement, aRowElement);
      }
    }
  }

  /**
   * Returns the last element named aName below aItemElement, as the structured data output looks
   * up an XML parent name; with no match or no name, aTreeElement, or the root element.
   */
  private Element getParentNode(Element aItemElement, Element aTreeElement, String aName)
  {
    Element mResult = aTreeElement;
    NodeList mMatchingNodes = aItemElement.getElementsByTagName(aName);
    if ((aName.length() > 0) && (mMatchingNodes.getLength() > 0))
    {
      mResult = (Element) mMatchingNodes.item(mMatchingNodes.getLength() - 1);
    }
    return (mResult != null) ? mResult : rootElement;
  }

  /**
   * Adds the element aName below aParentElement, once: a second one there makes the parent's
   * children come in any order and number. So does an element that every row of aRowElement
   * repeats but that lies outside that row.
   */
  private Element addElement(Element aParentElement, String aName, Element aRowElement)
  {
    Element mElement = null;
    for (Node mChild = aParentElement.getFirstChild(); mChild != null; mChild = mChild.getNextSibling())
    {
      if (mChild.getNodeName().equals(aName))
      {
        mElement = (Element) mChild;
        aParentElement.setAttribute(ANY_ORDER, "Y");
      }
    }
    if (mElement == null)
    {
      mElement = IBF_UtilXML.createElement(aParentElement.getOwnerDocument(), aParentElement, aName);
    }
    boolean mInRow = (aRowElement == null);
    for (Node mNode = aParentElement; mNode != null; mNode = mNode.getParentNode())
    {
      mInRow = mInRow || (mNode == aRowElement);
    }
    if (!mInRow)
    {
      aParentElement.setAttribute(ANY_ORDER, "Y");
    }
    return mElement;
  }

  /**
   * Declares aElement below aSchemaParent: a question's element with any content, or nil as the
   * questions write an empty date or text, a list's row element as repeating, and any other
   * element with its children, in the order the structured data writes them, each optional.
   */
  private void outputSchemaElement(Element aSchemaParent, Element aElement, String aMinOccurs)
  {
    Element mDeclaration = IBF_UtilXML.createSchemaElement(outputDevice, aSchemaParent, aElement.getTagName(), "", "", "",
                                                           "", aMinOccurs, aElement.hasAttribute(ITEM) ? "unbounded" : "");
    if (aElement.hasAttribute(QUESTION))
    {
      mDeclaration.setAttribute("nillable", "true");
    }
    else
    {
      Element mType = IBF_UtilXML.createSchemeComplexType(outputDevice, mDeclaration);
      Element mGroup;
      if (aElement.hasAttribute(ANY_ORDER))
      {
        mGroup = IBF_UtilXML.createSchemeChoice(outputDevice, mType);
        mGroup.setAttribute("minOccurs", "0");
        mGroup.setAttribute("maxOccurs", "unbounded");
      }
      else
      {
        mGroup = IBF_UtilXML.createSchemeSequence(outputDevice, mType);
      }
      for (Node mChild = aElement.getFirstChild(); mChild != null; mChild = mChild.getNextSibling())
      {
        outputSchemaElement(mGroup, (Element) mChild, "0");
      }
    }
  }
}
