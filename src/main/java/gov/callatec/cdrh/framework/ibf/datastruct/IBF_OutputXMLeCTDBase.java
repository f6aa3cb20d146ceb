package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base class that other module/sequence related XML output classes inherit from
 */
public class IBF_OutputXMLeCTDBase {
    /**
     * Directory the output file is written into; subclasses join it with their own file name.
     */
    protected String fileLocation;
    protected IBF_TreeList treeList;
    protected Document document;
    protected Element rootElement;
    protected String errorText;
    protected String currentCTDElementName;
    protected String eCTDOutputType;
    /**
     * Holds IBF_FileItem objects; outputResponses reads it without a null check, so
     * setNewFileItems must be called with a list before any output runs.
     */
    protected ArrayList newFileItems;

    public IBF_OutputXMLeCTDBase(String aFileLocation, IBF_TreeList aTreeList) {
        fileLocation = aFileLocation;
        treeList = aTreeList;
        // Stays null until setNewFileItems is called; output that reaches outputResponses before
        // then throws a NullPointerException.
        newFileItems = null;
        errorText = "";
        // Tracks the most recent non-empty CTD element name across the recursion. Nodes without a
        // name inherit the last one set, which decides which file items match them.
        currentCTDElementName = "";
    }

    public void setNewFileItems(ArrayList aNewFileItems) {
        newFileItems = aNewFileItems;
    }

    public String getErrorText() {
        return errorText;
    }

    /**
     * Dummy method meant to be overridden by child classes for module/sequence specific operations
     */
    public boolean performOutput() {
        // Returning false means "no output produced", so a caller using this base class directly
        // always sees failure.
        return false;
    }

    /**
     * Main method for creating XML body content (i.e., for index, this is what goes inside of the ectd root node).
     */
    protected void outputContentBody() {
        // Only trees that are visible, have a matching output type and are marked contribute; the
        // others and their whole node structure are skipped.
        for (int i = 0; i < treeList.getTreeCount(); i++) {
            IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()) {
                // Look for CTD output type match
                if (mCurrentTree.getCTDOutputType().equalsIgnoreCase(eCTDOutputType)) {
                    if (mCurrentTree.getMarkStatus()) {
                        Element mCurrentElement;
                        // A tree with an empty element name adds no wrapper, so its nodes attach
                        // straight to the root element.
                        if (mCurrentTree.getCTDElementName().length() > 0) {
                            System.out.println("<begin>" + mCurrentTree.getCTDElementName());
                            mCurrentElement = IBF_UtilXML.createElement(document, rootElement, mCurrentTree.getCTDElementName());
                        } else {
                            mCurrentElement = rootElement;
                        }
                        IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                        // Starts at the node after the master node and walks its siblings; every
                        // top-level branch starts at group index 0.
                        IBF_TreeNode mNextChildNode = (IBF_TreeNode) mMasterNode.getNextNode();
                        while (mNextChildNode != null) {
                            outputNode(mNextChildNode, 0, mCurrentElement);
                            mNextChildNode = (IBF_TreeNode) mNextChildNode.getNextSibling();
                        }
                    }
                }
            }
        }
    }

    /**
     * Method for recursively traversing the node structure and producing XML content
     *
     * @param aNode         Pointer to the node we're going to add
     * @param aGroupDataIndex Index to the group this item will be added to
     * @param aParentElement  Pointer to the parent element we're going to add to
     */
    private void outputNode(IBF_TreeNode aNode, int aGroupDataIndex, Element aParentElement) {
        // Nodes with no data, a different output type or no mark are skipped together with all
        // their children.
        IBF_TreeNodeData mNodeData = aNode.getTreeNodeData();
        // Look for CTD output type match and also verify mark status
        if ((mNodeData != null) && (mNodeData.getCTDOutputType().equalsIgnoreCase(eCTDOutputType)) && (mNodeData.getMarkStatus())) {
            if (!mNodeData.isLayoutTabular()) {
                // If layout is not tabular, then current data has single row (since pattern is one-to-one)
                outputSingularNode(aNode, mNodeData, aGroupDataIndex, aParentElement);
            } else if (mNodeData.getRelateStatus()) {
                // If layout is tabular and we have relationships then there will be multiple rows
                outputTabularNodeWithRelationships(aNode, mNodeData, aGroupDataIndex, aParentElement);
            } else {
                // If layout is tabular and there are no relationships then there will be multiple rows
                outputTabularNode(aNode, mNodeData, 0, aParentElement);
            }
        }
    }

    /**
     * Method for outputting non-tabular nodes (i.e., only one record of related data)
     *
     * @param aNode         Pointer to the node we're going to add
     * @param aNodeData     Pointer to node's data
     * @param aGroupDataIndex Index to the group this item will be added to
     * @param aParentElement  Pointer to the parent element we're going to add to
     */
    private void outputSingularNode(IBF_TreeNode aNode, IBF_TreeNodeData aNodeData, int aGroupDataIndex, Element aParentElement) {
        // Create XML element: If the data item belonging to the current node
        // has a name, then add an element to the output XML document
        Element mCurrentElement;
        if (aNodeData.getCTDElementName().length() > 0) {
            System.out.println("<begin>" + aNodeData.getCTDElementName());
            mCurrentElement = IBF_UtilXML.createElement(document, aParentElement, aNodeData.getCTDElementName());
            currentCTDElementName = aNodeData.getCTDElementName();
        } else {
            mCurrentElement = aParentElement;
        }

        // Loop through the current node's data and output all XML data items
        // belonging to the current node
        // Add single tuple of data
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
        // Non-tabular nodes use only the first row of the group; any further rows are ignored.
        IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(0);
        // With no row for this group, no data is written, but the children are still visited under
        // the element created above.
        if (mQuestionDataList != null) {
            // Pass 1: Get all XML attributes first (so the XML elements that need
            // them are properly set up)
            addDataAssociatedAttributes(mCurrentElement, mQuestionDataList);

            // Pass 2: Now get all XML elements
            outputResponses(mCurrentElement, mQuestionDataList, currentCTDElementName, aGroupDataIndex, -1);
        }

        // Recursively loop through the children (if any) of the current node,
        // and output all their XML data as well.
        if (aNode.getChildCount() > 0) {
            for (int i = 0; i < aNode.getChildCount(); i++) {
                IBF_TreeNode mNextChildNode = (IBF_TreeNode) aNode.getChildAt(i);
                // Children inherit the parent's group index, so they read rows from the same
                // grouping.
                outputNode(mNextChildNode, aGroupDataIndex, mCurrentElement);
            }
        }
    }

    /**
     * Method for outputting tabular nodes (i.e., multiple records of related data)
     * This function handles tables without relationships to parents.
     */
    private void outputTabularNode(IBF_TreeNode aNode, IBF_TreeNodeData aNodeData, int aGroupDataIndex, Element aParentElement) {
        // If there are associated data attributes, create a separate XML element
        // for every individual row and add said attributes to the element.  This
        // assumes that if any of the data associated attributes in the list are
        // present then they are also present for all other sets of rows.
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
        // Only the first row is checked, so the choice between one element per row and a single
        // shared element rests on that row.
        if (areDataAssociatedAttributesAvailable(mTreeNodeDataRowList)) {
            // table with data associated attributes
            for (int i = 0; i < aNodeData.getRowListGroupingCount(); i++) {
                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                if (mQuestionDataList != null) {
                    // Create XML element: If the data item belonging to the current node
                    // has a name, then add an element to the output XML document
                    Element mCurrentElement;
                    if (aNodeData.getCTDElementName().length() > 0) {
                        System.out.println("<begin>" + aNodeData.getCTDElementName());
                        mCurrentElement = IBF_UtilXML.createElement(document, aParentElement, aNodeData.getCTDElementName());
                        currentCTDElementName = aNodeData.getCTDElementName();
                    } else {
                        mCurrentElement = aParentElement;
                    }

                    // Pass 1: Get all XML attributes first (so the XML elements that need
                    // them are properly set up)
                    addDataAssociatedAttributes(mCurrentElement, mQuestionDataList);

                    // Pass 2: Now get all XML elements
                    outputResponses(mCurrentElement, mQuestionDataList, currentCTDElementName, aGroupDataIndex, i);
                }
            }
        } else {
            // If no data associated attributes are present, then group all responses underneath a single element
            Element mCurrentElement;
            if (aNodeData.getCTDElementName().length() > 0) {
                System.out.println("<begin>" + aNodeData.getCTDElementName());
                mCurrentElement = IBF_UtilXML.createElement(document, aParentElement, aNodeData.getCTDElementName());
                currentCTDElementName = aNodeData.getCTDElementName();
            } else {
                mCurrentElement = aParentElement;
            }
            for (int i = 0; i < aNodeData.getRowListGroupingCount(); i++) {
                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                if (mQuestionDataList != null) {
                    // Loop through the current node's data and output all XML
                    // data items belonging to the current node
                    addDataAssociatedAttributes(mCurrentElement, mQuestionDataList);
                    // -1 lets file items of any item index in this group attach to the shared
                    // element.
                    outputResponses(mCurrentElement, mQuestionDataList, currentCTDElementName, aGroupDataIndex, -1);
                }
            }
        }

        // Recursively loop through the children (if any) of the current node,
        // and output all their XML data as well.
        if (aNode.getChildCount() > 0) {
            for (int i = 0; i < aNode.getChildCount(); i++) {
                IBF_TreeNode mNextChildNode = (IBF_TreeNode) aNode.getChildAt(i);
                // Children attach to the parent element rather than this table's element, and keep
                // the parent's group index, since rows here have no relationship to them.
                outputNode(mNextChildNode, aGroupDataIndex, aParentElement);
            }
        }
    }

    /**
     * Method for outputting tabular nodes (i.e., multiple records of related data)
     * This function handles tables with relationships to parents.
     */
    private void outputTabularNodeWithRelationships(IBF_TreeNode aNode, IBF_TreeNodeData aNodeData, int aGroupDataIndex, Element aParentElement) {
        // For each table record, create its element and output the children
        // related to that record underneath it
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
        // Each record gets its own element, and its children are nested inside it instead of
        // alongside it.
        for (int i = 0; i < aNodeData.getRowListGroupingCount(); i++) {
            IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
            if (mQuestionDataList != null) {
                // Create XML element: If the data item belonging to the current node
                // has a name, then add an element to the output XML document
                Element mCurrentElement;
                if (aNodeData.getCTDElementName().length() > 0) {
                    System.out.println("<begin>" + aNodeData.getCTDElementName());
                    mCurrentElement = IBF_UtilXML.createElement(document, aParentElement, aNodeData.getCTDElementName());
                    currentCTDElementName = aNodeData.getCTDElementName();
                } else {
                    mCurrentElement = aParentElement;
                }

                // Loop through the current node's data and output all XML
                // data items belonging to the current node
                addDataAssociatedAttributes(mCurrentElement, mQuestionDataList);
                outputResponses(mCurrentElement, mQuestionDataList, currentCTDElementName, aGroupDataIndex, i);

                // Recursively loop through the children (if any) of the current node,
                // and output all their XML data as well.
                if (aNode.getChildCount() > 0) {
                    for (int j = 0; j < aNode.getChildCount(); j++) {
                        IBF_TreeNode mNextChildNode = (IBF_TreeNode) aNode.getChildAt(j);
                        // The row key of the current record is used as the next grouping index,
                        // so nested children are grouped by the record that was just added.
                        outputNode(mNextChildNode, mQuestionDataList.getRowKey(), mCurrentElement);
                    }
                }
            }
        }
    }

    /**
     * Function that loops through a row of question data and returns true if there are any data associated attributes
     *
     * @param aTreeNodeDataRowList List of rows to look in
     * @return True if data associated attributes are present, false otherwise
     */
    private boolean areDataAssociatedAttributesAvailable(IBF_TreeNodeDataRowList aTreeNodeDataRowList) {
        boolean mResult = false;
        // An empty list yields false; a non-empty list assumes row 0 is present and non-null.
        if (aTreeNodeDataRowList.getRowCount() > 0) {
            IBF_QuestionDataList mQuestionDataList = aTreeNodeDataRowList.getRowByIndex(0);
            for (int i = 0; i < mQuestionDataList.getCount(); i++) {
                IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(i);
                // The loop does not stop at the first match, but the result is the same: true if
                // any question in row 0 is an attribute.
                if (mQuestionData.getQuestionIsXMLAttribute()) {
                    mResult = true;
                }
            }
        }
        return mResult;
    }

    /**
     * Adds attributes to a row of data
     *
     * @param aElement           Element that will get data
     * @param aQuestionDataList Question data list to gather attributes from
     */
    private void addDataAssociatedAttributes(Element aElement, IBF_QuestionDataList aQuestionDataList) {
        // Attributes must be set before outputResponses adds child elements, which is why callers
        // run this pass first.
        for (int i = 0; i < aQuestionDataList.getCount(); i++) {
            IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);
            if (mQuestionData.getQuestionIsXMLAttribute()) {
                aElement.setAttribute(mQuestionData.getQuestionXMLAttributeName(), mQuestionData.getQuestionXMLAttributeValue());
            }
        }
    }

    /**
     * Gives output elements data associated with their current location within the node hierarchy
     *
     * @param aElement             Parent element to add to
     * @param aQuestionDataList List of table data for this node
     * @param aCTDElementName    CTD element name that this data will be added to
     * @param aGroupIndex        Current group index used to reference the appropriate node
     * @param aItemindex        Current item index within the group, or -1 to match any item
     */
    private void outputResponses(Element aElement, IBF_QuestionDataList aQuestionDataList, String aCTDElementName, int aGroupIndex, int aItemindex) {
        // First loop through current node data items and output any data
        // belonging to the node
        for (int i = 0; i < aQuestionDataList.getCount(); i++) {
            // Don't output if question is not visible
            IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);
            // Hidden questions never produce elements, even when they hold data.
            if (mQuestionData.getQuestionVisibleStatus()) {
                if (mQuestionData.canContainCTDData() && mQuestionData.containsData()) {
                    mQuestionData.addCTDElementData(document, aElement);
                }
            }
        }

        // -1 acts as a wildcard that matches file items of any item index.
        boolean mItemOverride = (aItemindex == -1);

        // Second, loop through files and add leaf elements along with associated attributes
        for (int i = 0; i < newFileItems.size(); i++) {
            IBF_FileItem mNextFileItem = (IBF_FileItem) newFileItems.get(i);
            String mElementName = mNextFileItem.getFileDescription();
            int mGroupIndex = mNextFileItem.getGroupIndex();
            int mItemIndex = mNextFileItem.getItemIndex();
            boolean mFlagged = mNextFileItem.getFlaggedStatus();
            if (mElementName.equalsIgnoreCase(aCTDElementName) && (mGroupIndex == aGroupIndex) && ((mItemIndex == aItemindex) || mItemOverride)) {
                // The flag stops a file item from being written twice when several elements match
                // it, for example with the -1 wildcard. Flags persist on the shared list across
                // performOutput calls unless the caller resets them.
                if (!mFlagged) {
                    outputLeafElementData(document, aElement, mNextFileItem);
                    mNextFileItem.setFlaggedStatus(true);
                }
            }
        }
    }

    /**
     * Outputs leaf element data (file attachment specific low level info) to selected output device
     *
     * @param aOutputDevice  Pointer to output device
     * @param aParentElement Element the leaf element is added to
     * @param aFileItem      Pointer to item of interest
     */
    private void outputLeafElementData(Document aOutputDevice, Element aParentElement, IBF_FileItem aFileItem) {
        String mOperationText = "";
        String mOperationCode = aFileItem.getFileOperationCode();
        // An unrecognised or empty operation code leaves the operation attribute as an empty
        // string.
        if (mOperationCode.equalsIgnoreCase("N")) {
            mOperationText = "new";
        } else if (mOperationCode.equalsIgnoreCase("A")) {
            mOperationText = "append";
        } else if (mOperationCode.equalsIgnoreCase("R")) {
            mOperationText = "replace";
        } else if (mOperationCode.equalsIgnoreCase("D")) {
            mOperationText = "delete";
        }

        String mAppVersion = "";
        String aFileNamePath = aFileItem.getFileNameWithPath();
        if (aFileNamePath.length() > 0) {
            // Only files ending in .pdf, in any case, are probed for a version; other files get no
            // application-version attribute.
            if (aFileNamePath.toLowerCase().endsWith(".pdf")) {
                PDF_Util mPdfUtil = new PDF_Util();
                mAppVersion = mPdfUtil.getPdfVersion(aFileNamePath);
            }
        }

        Element mLeafElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, "leaf");
        mLeafElement.setAttribute("ID", aFileItem.getFileGUID());
        mLeafElement.setAttribute("operation", mOperationText);
        mLeafElement.setAttribute("xlink:href", aFileItem.getFileAdjustedNameWithPath());
        System.out.println("File: " + aFileItem.getFileAdjustedNameWithPath());
        mLeafElement.setAttribute("xlink:type", "simple");
        // The checksum type is always declared as md5, so getFileCRC must return an MD5 digest for
        // the attribute to be consistent.
        mLeafElement.setAttribute("checksum-type", "md5");
        mLeafElement.setAttribute("checksum", aFileItem.getFileCRC());
        if (mAppVersion.length() > 0) {
            mLeafElement.setAttribute("application-version", mAppVersion);
        }
        // The title is added after the attributes, as the only child element of the leaf.
        IBF_UtilXML.createTextElement(aOutputDevice, mLeafElement, "title", aFileItem.getFileTitle());
    }
}
