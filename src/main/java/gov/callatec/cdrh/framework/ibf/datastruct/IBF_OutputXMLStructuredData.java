package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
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
 * Builds a DOM from the visible trees in the tree list and writes it to one XML file. Elements are
 * placed by looking up the most recently created element with a given name, so the order in which
 * elements are created decides where later data lands.
 */
public class IBF_OutputXMLStructuredData
{
    private String fileNamePath; //contains path and file name
    private IBF_TreeList treeList; //contains all the tree information that will be written to an xml file
    private IBF_TemplateItem templateItem; //contains info about the relationship of trees to an xml item or root
    /**
     * Recreated on every call to performOutput, so each output starts from an empty document.
     */
    private Document outputDevice;
    private Element rootElement;
    /**
     * Either a child of the root element or the root element itself. All name lookups in
     * getParentNode search only below this element.
     */
    private Element itemElement;
    /**
     * The element of the tree being processed. It is reassigned per tree and is the fallback
     * parent for lookups that find no match.
     */
    private Element treeElement;

    // constructor
    public IBF_OutputXMLStructuredData(String aFileNamePath,
            IBF_TreeList aTreeList, IBF_TemplateItem aTemplateItem)
    {
        this.fileNamePath = aFileNamePath;
        this.treeList = aTreeList;
        this.templateItem = aTemplateItem;

        this.rootElement = null;
        this.itemElement = null;
        this.treeElement = null;
    }

    /**
     * Returns false when there is no tree list, in which case no file is written and no message is
     * shown. It also returns false after any failure during building or writing, once the error
     * has been reported through the GUI.
     */
    public boolean performOutput()
    {
        // output the DOM data to an XML file
        boolean mSuccess = false;
        String mDetailMessage;
        String mDisplayMessage;

        // if tree list available then write output file
        if (this.treeList != null)
        {
            mSuccess = true;
            try
            {
                DocumentBuilderFactory mDocumentFactory =
                        DocumentBuilderFactory.newInstance();
                DocumentBuilder mDocumentBuilder = mDocumentFactory
                        .newDocumentBuilder();
                // This must exist before outputReport runs, because every element is created
                // through this document.
                this.outputDevice = mDocumentBuilder.newDocument();

                // write data fields
                outputReport();

                Transformer mTransformer;
                // output without transform
                mTransformer = TransformerFactory.newInstance().newTransformer();
                File mOutput = new File(fileNamePath);
                FileOutputStream mOutputStream = new FileOutputStream(mOutput);
                mTransformer.transform(new DOMSource(outputDevice),
                        new StreamResult(mOutputStream));
                mOutputStream.close();
            }
            catch (Exception exception)
            {
                mSuccess = false;
                mDetailMessage = "Issue detected when writing submission data to " +
                                 "structured XML.";
                mDisplayMessage = "";
                if (exception != null)
                {
                    // For a transformer failure, the message includes the location information as
                    // well as the plain message. Other exceptions contribute their message only
                    // when it is non-null.
                    if (exception instanceof TransformerException)
                    {
                        TransformerException mException = (TransformerException) exception;
                        mDisplayMessage = "Transformation Error: " +
                                          mException.getMessageAndLocation() + ", " +
                                          mException.getMessage();
                    }
                    else if (exception.getMessage() != null)
                    {
                        mDisplayMessage = exception.getMessage();
                    }
                }
                IBF_UtilGUI.displayErrorMessage(mDetailMessage, mDisplayMessage);
            }
        }
        return mSuccess;
    }

    // outputs trees to an xml file
    public void outputReport()
    {
        IBF_TreeItem mCurrentTree;
        IBF_TreeNode mMasterNode;
        IBF_TreeNode mNextNode; // next tree node, start with child of master
        IBF_TreeNodeData mNodeData;
        String mXMLSchemaName = "";
        String mTemplateXMLName;
        String mItemXMLName;
        String mTreeXMLName;
        String mTreeXMLParentName;
        String mXMLParentName;
        Element mParentElement;
        Element mTreeParentElement;

        // The CESUB template code overrides the template's own root and item names with fixed
        // ones.
        if (this.templateItem.getTemplateCode().equalsIgnoreCase("CESUB"))
        {
            mTemplateXMLName = "medWatch3500A";
            mItemXMLName = "batch";
        }
        else
        {
            mTemplateXMLName = this.templateItem.getTemplateXMLName();
            mItemXMLName = this.templateItem.getTemplateXMLItemName();
        }
        
        // if the template exists then process the trees within the template
        if (mTemplateXMLName.length() > 0)
        {
            // write beginning root element
            this.rootElement = this.outputDevice.createElement(mTemplateXMLName);

            // check if a xml schema needs to be defined for the root element
            if (mTemplateXMLName.equalsIgnoreCase("e2579ReportAssemblyList"))
            {
                // Only this root gets a default namespace and schema location; every other root
                // gets just the xs prefix declaration.
                mXMLSchemaName = "e2579ReportAssembly.xsd";
                this.rootElement.setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema-instance");
                this.rootElement.setAttribute("xmlns", "http://cdrh.callatec.gov/schema/" + mXMLSchemaName);
                this.rootElement.setAttribute("xs:noNamespaceSchemaLocation",
                            "http://cdrh.callatec.gov/schema/" + mXMLSchemaName + " " +
                            mXMLSchemaName);
            }
            else
            {
                this.rootElement.setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema-instance");
            }
            // The root must be attached before any lookup runs, since item and tree elements are
            // created under it.
            this.outputDevice.appendChild(this.rootElement);

            // if an item is defined then write beginning element
            if (mItemXMLName.length() > 0)
            {
                this.itemElement = IBF_UtilXML.createElement(this.outputDevice,
                           this.rootElement, mItemXMLName);
            }
            else
            {
                // item not defined so set the item element equal to the root element
                this.itemElement = this.rootElement;
            }

            // process the data within the trees
            for (int i = 0; i < this.treeList.getTreeCount(); i++)
            {
                mCurrentTree = this.treeList.getTreeByIndex(i);
                if (mCurrentTree.getVisibleStatus())
                {
                    System.out.println(mCurrentTree.getTabText());

                    // obtain the tree element xml parent and element names
                    mTreeXMLParentName = mCurrentTree.getXMLParentName();
                    mTreeXMLName = mCurrentTree.getXMLName();

                    // if this tree name is defined then create the new element
                    // within the DOM
                    if (mTreeXMLName.length() > 0)
                    {
                        // check if tree parent name is defined
                        if (mTreeXMLParentName.length() > 0)
                        {
                            // parent element name is defined so obtain parent
                            mTreeParentElement =  getParentNode(mTreeXMLParentName);
                            // create element within parent element
                            this.treeElement = IBF_UtilXML.createElement(this.outputDevice,
                                    mTreeParentElement, mTreeXMLName);
                        }
                        else
                        {
                            // parent element not defined
                            // default to use the item element
                            this.treeElement = IBF_UtilXML.createElement(this.outputDevice,
                                    this.itemElement, mTreeXMLName);
                        }
                    }
                    else
                    {
                        // tree element name not defined
                        // default to use the item element
                        this.treeElement = this.itemElement;
                    }

                    // The master node itself is never written; only the nodes below it are.
                    mMasterNode = mCurrentTree.getMasterNode();

                    if (mMasterNode.getChildCount() > 0)
                    {
                        // The walk starts at the node after the master and then moves across
                        // siblings. Stepping through getNextSibling keeps the walk at one level;
                        // deeper nodes are handled by outputSubmissionChildNodes.
                        mNextNode = (IBF_TreeNode) mMasterNode.getNextNode();
                        do
                        {

                            // A node whose text is empty ends the walk for this tree, so any
                            // siblings after it are skipped.
                            if (mNextNode.toString().length() > 0)
                            {
                                mNodeData = mNextNode.getTreeNodeData();
                                if (mNodeData != null)
                                {
                                    if (mNodeData.getEnabledStatus())
                                    {
                                        System.out.println("  " +
                                                mNodeData.getOutlineText());

                                        // create the parent element
                                        if (mNodeData.getXMLName().length() > 0)
                                        {
                                            mXMLParentName = mNodeData.getXMLParentName();
                                            if (mXMLParentName.length() > 0)
                                            {
                                                mParentElement = getParentNode(mXMLParentName);
                                                IBF_UtilXML.createElement(this.outputDevice,
                                                        mParentElement, mNodeData.getXMLName());
                                            }
                                            else
                                            {
                                                IBF_UtilXML.createElement(this.outputDevice,
                                                        this.treeElement, mNodeData.getXMLName());
                                            }
                                        }
                                        // process the information within this node
                                        outputSubmissionData(mNextNode, mNodeData, 0);
                                    }
                                }
                                // Disabled nodes and nodes without data are skipped, but the walk
                                // still moves on to their siblings.
                                mNextNode =
                                        (IBF_TreeNode) mNextNode.getNextSibling();
                            }
                            else
                            {
                                break;
                            }
                        }
                        while (mNextNode != null);
                    }
                }
            }
        }
    }

    // processes the information held within an individual node
    public void outputSubmissionData(IBF_TreeNode aTreeNode,
                                     IBF_TreeNodeData aNodeData,
                                     int aGroupDataIndex)
    {
        IBF_QuestionDataList mQuestionDataList;
        IBF_QuestionData mQuestionData;
        IBF_TreeNodeDataRowList mTreeNodeDataRowList;
        Element mItemElement;
        String mXMLParentName;
        Element mParentElement;

        // check if this data is held in tabular format
        if (!aNodeData.isLayoutTabular())
        {
            // tree node data is not tabular ...

            // obtain row list given key
            mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
            // only process data within the question list if data is defined
            if ((mTreeNodeDataRowList.getRowCount() > 0) || (!aNodeData.getRelateStatus()))
            {
                // question list row does not have to exist
                // only using the first row because non-tabular
                mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(0);
                if (mQuestionDataList != null)
                {
                    // output non-tabular content
                    // process all the questions within this row
                    for (int j = 0; j < mQuestionDataList.getCount(); j++)
                    {
                        mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                        if (mQuestionData.getQuestionXMLName().length() > 0)
                        {
                            // check if this question is to be output to the XML file
                            if (getQuestionOutputStatus(mQuestionData))
                            {
                                System.out.println("    " +
                                        mQuestionData.getQuestionXMLName());

                                // get the parent node of this question and write out the data
                                mXMLParentName = mQuestionData.getQuestionXMLParentName();
                                if (mXMLParentName.toString().equalsIgnoreCase("fileLocation")){
                                    System.out.println(" found  " + mXMLParentName.toString());
                                }
                                // A question without a parent name is written under the current
                                // tree element.
                                if (mXMLParentName.length() > 0)
                                {
                                    mParentElement = getParentNode(mXMLParentName);
                                    if ("fileLocation".equalsIgnoreCase(mParentElement.toString())){
                                        System.out.println(" found  " + mParentElement);
                                    }
                                    mQuestionData.addXMLElementDataDOM(this.outputDevice,
                                                                       mParentElement);
                                }
                                else
                                {
                                    mQuestionData.addXMLElementDataDOM(this.outputDevice,
                                                                       this.treeElement);
                                }
                            }
                        }
                    }
                }

                // check if this node contains child nodes
                // if so process these child nodes
                outputSubmissionChildNodes(aNodeData, aTreeNode, 0, false);
            }
        }
        else
        {
            // tree node data is tabular
            if (aNodeData.getRelateStatus() && (aTreeNode.getChildCount() > 0))
            {
                // tabular and has related nodes
                // obtain row list given key
                mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
                // only process data within the question list if data is defined
                if ((mTreeNodeDataRowList.getRowCount() > 0) || (!aNodeData.getRelateStatus()))
                {
                    // process all the rows
                    for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++)
                    {
                        mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                        // One item element is created per row, lazily, on the first question that
                        // is output. A row with no outputtable question produces no item element,
                        // and its questions are not written.
                        mItemElement = null;
                        // process all the questions within this row
                        for (int j = 0; j < mQuestionDataList.getCount(); j++)
                        {
                            mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                            if (mQuestionData.getQuestionXMLName().length() > 0)
                            {
                                // check if this question is to be output to the XML file
                                if (getQuestionOutputStatus(mQuestionData))
                                {
                                    System.out.println("    " +
                                            mQuestionData.getQuestionXMLName());

                                    // get the parent node of this question
                                    if (mItemElement == null)
                                    {
                                        // need to create parent node for the item
                                        mXMLParentName = aNodeData.getXMLName();
                                        // If the node has no XML name, no item element is created
                                        // and the row's questions are dropped.
                                        if (mXMLParentName.length() > 0)
                                        {
                                            mParentElement = getParentNode(mXMLParentName);
                                            mItemElement = IBF_UtilXML.createElement(this.outputDevice,
                                                                                     mParentElement,
                                                                                     aNodeData.getXMLItemName());
                                        }
                                    }

                                    // process data within the Item node
                                    if (mItemElement != null)
                                    {
                                        // write out the data
                                        mXMLParentName = mQuestionData.getQuestionXMLParentName();
                                        // A parent name equal to the node's own name or item name
                                        // means the item element itself. Any other name is looked
                                        // up, which lets a question escape the row's item.
                                        if ((mXMLParentName.length() > 0) &&
                                            (!mXMLParentName.equalsIgnoreCase(aNodeData.getXMLName()))  &&
                                            (!mXMLParentName.equalsIgnoreCase(aNodeData.getXMLItemName())))
                                        {
                                            mParentElement = getParentNode(mXMLParentName);
                                            mQuestionData.addXMLElementDataDOM(this.outputDevice,
                                                                               mParentElement);
                                        }
                                        else
                                        {
                                            mQuestionData.addXMLElementDataDOM(this.outputDevice,
                                                                               mItemElement);
                                        }
                                    }
                                }
                            }
                        }
                        // process any children associated with this row
                        outputSubmissionChildNodes(aNodeData, aTreeNode,
                                mQuestionDataList.getRowKey(), true);
                    }
                }
            }
            else
            {
                // tabular but has no related nodes
                // obtain row list given key
                mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
                // only process data within the question list if data is defined
                if ((mTreeNodeDataRowList.getRowCount() > 0) || (!aNodeData.getRelateStatus()))
                {
                    // process all the rows
                    for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++)
                    {
                        mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                        mItemElement = null;
                        // process all the questions within this row
                        for (int j = 0; j < mQuestionDataList.getCount(); j++)
                        {
                            mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                            if (mQuestionData.getQuestionXMLName().length() > 0)
                            {
                                // check if this question is to be output to the XML file
                                if (getQuestionOutputStatus(mQuestionData))
                                {
                                    System.out.println("    " +
                                            mQuestionData.getQuestionXMLName());

                                    // get the parent node of this question
                                    if (mItemElement == null)
                                    {
                                        // need to create parent node for the item
                                        mXMLParentName = aNodeData.getXMLName();
                                        if (mXMLParentName.length() > 0)
                                        {
                                            mParentElement = getParentNode(mXMLParentName);
                                            mItemElement = IBF_UtilXML.createElement(this.outputDevice,
                                                                                     mParentElement,
                                                                                     aNodeData.getXMLItemName());
                                        }
                                    }

                                    // process data within the Item node
                                    if (mItemElement != null)
                                    {
                                        // write out the data
                                        mXMLParentName = mQuestionData.getQuestionXMLParentName();
                                        if ((mXMLParentName.length() > 0) &&
                                            (!mXMLParentName.equalsIgnoreCase(aNodeData.getXMLName()))  &&
                                            (!mXMLParentName.equalsIgnoreCase(aNodeData.getXMLItemName())))
                                        {
                                            mParentElement = getParentNode(mXMLParentName);
                                            mQuestionData.addXMLElementDataDOM(this.outputDevice,
                                                                               mParentElement);
                                        }
                                        else
                                        {
                                            mQuestionData.addXMLElementDataDOM(this.outputDevice,
                                                                               mItemElement);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // check if this node contains child nodes
                    // if so process these child nodes
                    outputSubmissionChildNodes(aNodeData, aTreeNode, 0, false);
                }
            }
        }
    }

    // processing of child nodes associated with the individual node
    public void outputSubmissionChildNodes(IBF_TreeNodeData aParentNodeData,
                                           IBF_TreeNode aNextNode, int aGroupDataIndex,
                                           boolean aIsRelationship)
    {
        IBF_TreeNode mNextNode;
        IBF_TreeNodeData mNodeData;
        Element mParentElement = null;

        if (aNextNode.getChildCount() > 0)
        {
            mNextNode = (IBF_TreeNode) aNextNode.getNextNode();
            do
            {

                if (mNextNode.toString().length() > 0)
                {
                    mNodeData = mNextNode.getTreeNodeData();
                    if (mNodeData != null)
                    {
                        // Unlike the top-level walk, a child node is also processed when it is
                        // related, even if it is not enabled.
                        if (mNodeData.getEnabledStatus() ||
                            mNodeData.getRelateStatus())
                        {
                            // create the parent element
                            if (mNodeData.getXMLName().length() > 0)
                            {
                                if (aIsRelationship)
                                {
                                    mParentElement = getParentNode(aParentNodeData.getXMLName(),
                                                                   aParentNodeData.getXMLItemName());
                                }
                                else
                                {
                                    // An empty parent name here resolves to the current tree
                                    // element.
                                    mParentElement = getParentNode(mNodeData.getXMLParentName());
                                }
                                IBF_UtilXML.createElement(this.outputDevice,
                                             mParentElement, mNodeData.getXMLName());
                            }
                            // process the information within this node
                            outputSubmissionData(mNextNode, mNodeData, aGroupDataIndex);
                        }
                    }
                    mNextNode =
                            (IBF_TreeNode) mNextNode.getNextSibling();
                }
                else
                {
                    break;
                }
            }
            while (mNextNode != null);
        }
    }

    /**
     * Returns the last element with this name among the descendants of the item element; the item
     * element itself is not matched. Because the last match in document order is used, repeated
     * names resolve to the latest instance. When there is no match or the name is empty, the tree
     * element is used, then the root element.
     */
    public Element getParentNode(String aParentElementText)
    {
        Element mResult = null;
        Node mCurrentNode;
        NodeList mMatchingNodes;

        if (aParentElementText.length() > 0)
        {
            // obtain the the node that will be the parent for the current tree
            mMatchingNodes =
                    this.itemElement.getElementsByTagName(aParentElementText); 
            if (mMatchingNodes.getLength() > 0)
            {
                // use the last matching element
                mCurrentNode = mMatchingNodes.item(mMatchingNodes.getLength() - 1);
                if (mCurrentNode instanceof Element)
                {
                    mResult = (Element) mCurrentNode;
                }
            }
            // cannot find matching element name within the tree data so use the
            // last tree element
            if (mResult == null)
            {
                mResult = this.treeElement;
            }
        }
        else
        {
            // default to use the last tree element
            mResult = this.treeElement;
        }
        // still do not have an element, so use root element
        if (mResult == null)
        {
            mResult = this.rootElement;
        }

        return mResult;
    }
    
    /**
     * Finds the newest child named aParentXmlItemName directly under the last element named
     * aParentXmlName. Falls back to the root element when no such child exists.
     */
    public Element getParentNode(String aParentXmlName, String aParentXmlItemName)
    {
        Element mResult = null;
        Element mParentElement;
        Node mCurrentNode;
        NodeList mMatchingNodes;
        NodeList mMatchingItems;

        mMatchingNodes = this.itemElement.getElementsByTagName(aParentXmlName);
        // When no element with the parent name exists below the item element, there are no
        // children to search.
        mParentElement = (Element)mMatchingNodes.item(mMatchingNodes.getLength() -1);

        // search the last parent element's children, newest first, for the item element
        mMatchingItems = (mParentElement != null) ? mParentElement.getChildNodes() : mMatchingNodes;
        mCurrentNode = null;
        // Only direct children are scanned, from last to first, so the most recently added item
        // wins.
        for (int i = mMatchingItems.getLength() - 1; i >= 0; i--)
        {
            mCurrentNode = mMatchingItems.item(i);
            if (mCurrentNode.getNodeName().equals(aParentXmlItemName))
            {
                mResult = (Element) mCurrentNode;
                break;
            }
        }
        
        // still do not have an element, so use root element
        if (mResult == null)
        {
            mResult = this.rootElement;
        }

        return mResult;
    }

    // checks for conditions that determine if question should be output
    public boolean getQuestionOutputStatus(IBF_QuestionData aQuestionData)
    {
        String mQuestionOutputStatus;
        boolean mResult = false;
        IBF_UtilProperties mConfig = aQuestionData.getConfig();

        // check if checking for visible or enabled
        mQuestionOutputStatus = mConfig.getText("xmlOutputStatus");
        if (mQuestionOutputStatus.equalsIgnoreCase("V"))
        {
            // visible status check
            mResult = aQuestionData.getQuestionVisibleStatus();
        }
        else if (mQuestionOutputStatus.equalsIgnoreCase("E"))
        {
            // enabled status check
            if (aQuestionData.getQuestionVisibleStatus())
            {
                // The enabled rule reads the configured enabledStatus value, not a live state of
                // the question.
                mResult = mConfig.getBoolean("enabledStatus");
            }
        }
        else if (mQuestionOutputStatus.equalsIgnoreCase("D"))
        {
            // data exists
            mResult = aQuestionData.containsData();
        }
        else if (mQuestionOutputStatus.equalsIgnoreCase("A"))
        {
            mResult = true;
        }

        return mResult;
    }
}
