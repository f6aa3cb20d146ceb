/*
 * Writes a template's data to an XML file in two phases. createInterimStructure first builds an
 * in-memory tree of IBF_SimpleNode objects from the visible trees, their enabled or related nodes,
 * and the questions chosen by each question's xmlOutputStatus setting. performOutput then walks
 * that tree depth-first and streams it to the file through a SAX TransformerHandler, followed by
 * the citation and response override lists. The rootNode, itemNode and treeNode fields are working
 * state shared by the build methods, and handler is shared by the output methods, so these methods
 * only work after performOutput has set those fields up.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class IBF_OutputXMLStructuredDataSAX {

   private String fileNamePath;
   private IBF_TreeList treeList;
   private IBF_TemplateItem templateItem;
   /**
    * Root of the interim tree. It stays null when the template has no XML name, and performOutput
    * then writes no document.
    */
   private IBF_SimpleNode rootNode;
   /**
    * Node that receives trees without an XML parent name; it is the root itself when the template
    * has no item name.
    */
   private IBF_SimpleNode itemNode;
   /**
    * Node for the tree currently being scanned; questions and tree nodes with no parent name
    * attach here, so its value only holds for the tree in progress.
    */
   private IBF_SimpleNode treeNode;
   /**
    * SAX sink created in performOutput; outputNodeSAX, outputCitationList and
    * outputResponseOverrideList all write to it and cannot run before it is set.
    */
   private TransformerHandler handler;

   /**
    * Only stores the inputs; nothing is built or written until performOutput is called.
    */
   public IBF_OutputXMLStructuredDataSAX(String aFileNamePath, IBF_TreeList aTreeList, IBF_TemplateItem aTemplateItem) {
      fileNamePath = aFileNamePath;
      treeList = aTreeList;
      templateItem = aTemplateItem;
      rootNode = null;
      itemNode = null;
      treeNode = null;
   }

   /**
    * Returns false without a message when the path is empty or the template or tree list is null,
    * and returns false after showing an error dialog when any step throws. If rootNode stays null
    * after the build, the file is opened but no document is written, and the result is still true.
    */
   public boolean performOutput() {

      // Declarations
      boolean mSuccess;
      String mSummaryMessage;
      String mDetailMessage;

      mSuccess = false;
      mSummaryMessage = "Issue detected when writing structured data file.";
      mDetailMessage = "";

      if (fileNamePath.length() > 0 && templateItem != null && treeList != null) {
         mSuccess = true;

         // The tree is built before the file is opened, because the root element's name and
         // attributes come from it.
         createInterimStructure();

         try {
            File mOutput = new File(fileNamePath);
            FileOutputStream mOutputStream = new FileOutputStream(mOutput);
            // The character stream must use the same encoding the document declares
            PrintWriter mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "ISO-8859-1"));
            StreamResult mStreamResult = new StreamResult(mWriter);
            SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            handler = mTransformerFactory.newTransformerHandler();
            Transformer mTransformer = handler.getTransformer();
            IBF_UtilXML.setSaxEncoding(mTransformer, "ISO-8859-1");
            handler.setResult(mStreamResult);

            if (rootNode != null) {
               handler.startDocument();
               String mRootNodeName = rootNode.getName();
               // Declarations
               AttributesImpl mKeyAttrbute = new AttributesImpl();

               // Only this root gets a default namespace and a schema location, both built from
               // e2579ReportAssembly.xsd. Every other root only binds the xs prefix.
               if (mRootNodeName.equalsIgnoreCase("e2579ReportAssemblyList")) {
                  // Declarations
                  String mXMLSchemaName;

                  mXMLSchemaName = "e2579ReportAssembly.xsd";
                  IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xmlns:xs", "http://www.w3.org/2001/XMLSchema-instance");
                  IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xmlns", "http://cdrh.callatec.gov/schema/" + mXMLSchemaName);
                  // The location value is the schema URL, a space, then the bare file name, which
                  // is the namespace-and-file pair form the schema-instance attribute expects.
                  IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:noNamespaceSchemaLocation", "http://cdrh.callatec.gov/schema/" + mXMLSchemaName + " " +
                          mXMLSchemaName);
               } else {
                  IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xmlns:xs", "http://www.w3.org/2001/XMLSchema-instance");
               }

               IBF_UtilXML.outputSaxStartElementWithAttributes(handler, mRootNodeName, mKeyAttrbute);

               // Assemble the fields in the root element
               for (int i=0; i < rootNode.getChildCount(); i++) {
                  // Declarations
                  IBF_SimpleNode mNextNode;

                  mNextNode = rootNode.getChild(i);
                  outputNodeSAX(mNextNode);
               }

               // Citations and overrides go after all form data but still inside the root element,
               // so they must come before the closing tag below.
               outputCitationList();
               outputResponseOverrideList();

               IBF_UtilXML.outputSaxEndElement(handler, mRootNodeName);
               handler.endDocument();

               // The stream is closed only on this path. It closes the file after endDocument has
               // flushed the transformer output.
               mOutputStream.close();
            }
         } catch (Exception aException) {
            mSuccess = false;
            if (aException != null) {
               mDetailMessage = aException.getMessage() ;
            }
            IBF_UtilGUI.displayErrorMessage (mSummaryMessage, mDetailMessage);
            aException.printStackTrace();
         }
      }

      return mSuccess;
   }

   /**
    * Depth-first writer. A node that carries a question object hands the whole element to the
    * question, so that node's own name and any children it has are not used here. Any other node
    * becomes a wrapper element around its recursively written children.
    */
   private void outputNodeSAX(IBF_SimpleNode aNode) throws org.xml.sax.SAXException {
      // if the node has an object, then it is a question
      if (aNode.getObject() != null) {
         // Declarations
         IBF_QuestionData mQuestionData;

         mQuestionData = (IBF_QuestionData) aNode.getObject();
         mQuestionData.addXMLElementDataSAX(handler);

      } else {
         // Declarations
         String mNodeName;

         mNodeName = aNode.getName();
         IBF_UtilXML.outputSaxStartElement(handler, mNodeName);

         for (int i=0; i < aNode.getChildCount(); i++) {
            // Declarations
            IBF_SimpleNode mNextNode;

            mNextNode = aNode.getChild(i);
            outputNodeSAX(mNextNode);
         }

         IBF_UtilXML.outputSaxEndElement(handler, mNodeName);
      }
   }


   /**
    * Fills rootNode, itemNode and treeNode from the template and the tree list. An empty template
    * XML name leaves rootNode null and builds nothing. Each visible tree gets a wrapper node, or
    * shares itemNode when it has no XML name. The direct children of the tree's master node are
    * then turned into wrapper nodes, and outputSubmissionData adds their questions and recurses
    * into deeper levels.
    */
   private void createInterimStructure() {
      // Declarations
      String mXMLSchemaName;
      String mTemplateXMLName;
      String mItemXMLName;

      mXMLSchemaName = "";
      // CESUB templates use a fixed root and item name
      if (templateItem.getTemplateCode().equalsIgnoreCase("CESUB")) {
         mTemplateXMLName = "medWatch3500A";
         mItemXMLName = "batch";
      } else {
         mTemplateXMLName = templateItem.getTemplateXMLName();
         mItemXMLName = templateItem.getTemplateXMLItemName();
      }

      if (mTemplateXMLName.length() > 0) {
         rootNode = new IBF_SimpleNode(mTemplateXMLName);
         // Without an item name, tree content attaches straight under the root element.
         if (mItemXMLName.length() > 0) {
            itemNode = new IBF_SimpleNode(mItemXMLName);
            rootNode.addChild(itemNode);
         } else {
            itemNode = rootNode;
         }

         //
         // Scan the treeList
         //
         for (int i=0; i < treeList.getTreeCount(); i++) {
            // Declarations
            IBF_TreeItem mCurrentTree;

            mCurrentTree = treeList.getTreeByIndex(i);
            // Hidden trees are skipped whole, including all of their nodes and questions.
            if (mCurrentTree.getVisibleStatus()) {
               System.out.println(mCurrentTree.getTabText());
               // Declarations
               String mTreeXMLParentName;
               String mTreeXMLName;

               mTreeXMLParentName = mCurrentTree.getXMLParentName();
               mTreeXMLName = mCurrentTree.getXMLName();

               if (mTreeXMLName.length() > 0) {
                  // Add the new node
                  if (mTreeXMLParentName.length() > 0) {
                     // Search for the parent node for assignment
                     IBF_SimpleNode mTreeParentNode = getParentSimpleNode(mTreeXMLParentName);

                     // Assign the node (which now becomes the "current" parent)
                     treeNode = new IBF_SimpleNode(mTreeXMLName);
                     mTreeParentNode.addChild(treeNode);
                  } else {
                     treeNode = new IBF_SimpleNode(mTreeXMLName);
                     itemNode.addChild(treeNode);
                  }
               } else {
                  // A tree without an XML name adds its content directly to itemNode, with no
                  // wrapper of its own.
                  treeNode = itemNode;
               }

               IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
               // Go through the children of the root node
               if (mMasterNode.getChildCount() > 0) {
                  // Declarations
                  IBF_TreeNode mNextNode;

                  // The scan starts at the node returned by getNextNode and then moves by
                  // getNextSibling, so this loop only covers one level. Deeper levels are reached
                  // through outputSubmissionChildNodes.
                  mNextNode = (IBF_TreeNode)mMasterNode.getNextNode();

                  do {
                     // Reached the end of this level
                     if (mNextNode.toString().length() <= 0) {
                        break;
                     }

                     // Declarations
                     IBF_TreeNodeData mNodeData;

                     mNodeData = mNextNode.getTreeNodeData();
                     if (mNodeData != null) {
                        // A disabled node is still written when it is related, because its rows
                        // feed related child data.
                        if (mNodeData.getEnabledStatus() || mNodeData.getRelateStatus()) {
                           System.out.println("  " + mNodeData.getOutlineText());

                           // Create the node
                           if (mNodeData.getXMLName().length() > 0) {
                              // Declarations
                              String mXMLParentName;

                              mXMLParentName = mNodeData.getXMLParentName();
                              if (mXMLParentName.length() > 0) {
                                 IBF_SimpleNode mParentNode = getParentSimpleNode(mXMLParentName);
                                 mParentNode.addChild(new IBF_SimpleNode(mNodeData.getXMLName()));
                              } else {
                                 treeNode.addChild(new IBF_SimpleNode(mNodeData.getXMLName()));
                              }
                           }

                           // Top-level nodes start with group index 0.
                           outputSubmissionData(mNextNode, mNodeData, 0);
                        }
                     }
                     mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
                  } while (mNextNode != null);
               }
            }
         }
      }
   }

   /**
    * Adds question nodes for one tree node in one of three ways. In a related tabular node with
    * children, each row gets its own item node, and that row's children are processed with the row
    * key. In any other tabular node, each row gets an item node under this node's wrapper, and the
    * children are processed once afterwards. In a non-tabular node, only the first row is used.
    * The rows come from getRowListGroupingByKey(aGroupDataIndex).
    */
   public void outputSubmissionData(IBF_TreeNode mTreeNode, IBF_TreeNodeData aNodeData, int aGroupDataIndex) {
      // Output the questions
      if (aNodeData.isLayoutTabular()) {
         if (aNodeData.getRelateStatus() && mTreeNode.getChildCount() > 0) {
            // If the current node data is related, scan to the next node to get the group data
            IBF_TreeNodeDataRowList mTreeNodeDataRowList;

            mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);

            // In this branch the node is related, so the test reduces to having at least one row.
            if (mTreeNodeDataRowList.getRowCount() > 0 || !aNodeData.getRelateStatus()) {
               // Assign the rows
               for (int i=0; i < mTreeNodeDataRowList.getRowCount(); i++) {
                  IBF_QuestionDataList mQuestionDataList;

                  mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                  // The item node is created on first need within each row, so a row with no
                  // question to output adds no item element.
                  IBF_SimpleNode mItemNode = null;

                  // Output the question data in the list
                  for (int j=0; j < mQuestionDataList.getCount(); j++) {
                     // Declarations
                     IBF_QuestionData mQuestionData;

                     mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                     if (mQuestionData.getQuestionXMLName().length() > 0) {
                        if (getQuestionOutputStatus(mQuestionData)) {
                           System.out.println("    " + mQuestionData.getQuestionXMLName());

                           // Create the item node before the questions
                           if (mItemNode == null) {
                              // Declarations
                              String mXMLParentName;

                              mXMLParentName = mQuestionData.getQuestionXMLParentName();
                              if (mXMLParentName.length() > 0) {
                                 IBF_SimpleNode mParentNode = getParentSimpleNode(mXMLParentName);
                                 mItemNode = new IBF_SimpleNode(aNodeData.getXMLItemName());
                                 mParentNode.addChild(mItemNode);
                              }
                           }

                           // Create the question node
                           if (mItemNode != null) {
                              // Declarations
                              IBF_SimpleNode mQuestionNode;

                              mQuestionNode = new IBF_SimpleNode(mQuestionData.getQuestionXMLName());
                              if (mQuestionData.canContainData()) {
                                 mQuestionNode.setObject(mQuestionData);
                              }
                              mItemNode.addChild(mQuestionNode);
                           }
                        }
                     }
                  }

                  // Each row's children are processed with the row's key as the group index. The
                  // relationship flag makes their wrappers attach under the node found for this
                  // node's item name.
                  outputSubmissionChildNodes(aNodeData, mTreeNode, mQuestionDataList.getRowKey(), true);
               }
            }
         } else {
            // Declarations
            IBF_TreeNodeDataRowList mTreeNodeDataRowList;

            // This branch covers nodes that are not related, and related nodes that have no
            // children.
            mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);

            if (mTreeNodeDataRowList.getRowCount() > 0 || !aNodeData.getRelateStatus()) {
               // Assign the rows
               for (int i=0; i < mTreeNodeDataRowList.getRowCount(); i++) {
                  IBF_QuestionDataList mQuestionDataList;

                  mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                  IBF_SimpleNode mItemNode = null;

                  // Output the question data in the list
                  for (int j=0; j < mQuestionDataList.getCount(); j++) {
                     // Declarations
                     IBF_QuestionData mQuestionData;

                     mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                     if (mQuestionData.getQuestionXMLName().length() > 0) {
                        if (getQuestionOutputStatus(mQuestionData)) {
                           System.out.println("    " + mQuestionData.getQuestionXMLName());

                           // Create the item node before the questions
                           if (mItemNode == null) {
                              // Declarations
                              String mXMLParentName;

                              // The item element goes under the node found for this tree node's
                              // own XML name. When that name is empty, no item is created and the
                              // row's questions are dropped.
                              mXMLParentName = aNodeData.getXMLName();
                              if (mXMLParentName.length() > 0) {
                                 IBF_SimpleNode mParentNode = getParentSimpleNode(mXMLParentName);

                                 mItemNode = new IBF_SimpleNode(aNodeData.getXMLItemName());
                                 mParentNode.addChild(mItemNode);
                              }
                           }

                           if (mItemNode != null) {
                              // Declarations
                              IBF_SimpleNode mQuestionNode;

                              mQuestionNode = new IBF_SimpleNode(mQuestionData.getQuestionXMLName());
                              if (mQuestionData.canContainData()) {
                                 mQuestionNode.setObject(mQuestionData);
                              }

                              // Determine if we use the parent (if specified) or the default one
                              // Declarations
                              String mXMLParentName;

                              mXMLParentName = mQuestionData.getQuestionXMLParentName();

                              // A question is moved only when its parent name is set and differs
                              // from both this node's name and its item name. For example, a
                              // parent name equal to the item name keeps the question inside the
                              // current row's item node.
                              if (mXMLParentName.length() > 0 && (!mXMLParentName.equalsIgnoreCase(aNodeData.getXMLName())) &&
                                  (!mXMLParentName.equalsIgnoreCase(aNodeData.getXMLItemName()))) {
                                 IBF_SimpleNode mParentNode = getParentSimpleNode(mXMLParentName);
                                 mParentNode.addChild(mQuestionNode);
                              } else {
                                 mItemNode.addChild(mQuestionNode);
                              }
                           }
                        }
                     }
                  }
               }

               // Child nodes are processed once after all rows, with group index 0 and no
               // relationship, so their wrappers use their own parent names.
               outputSubmissionChildNodes(aNodeData, mTreeNode, 0, false);
            }
         }
      } else {
         // Declarations
         IBF_TreeNodeDataRowList mTreeNodeDataRowList;

         mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
         // Non-tabular nodes write one set of questions and no item element.
         if (mTreeNodeDataRowList.getRowCount() > 0 || !aNodeData.getRelateStatus()) {
            // Get the first entry
            IBF_QuestionDataList mQuestionDataList;

            // Assign the rows (only outputting the top one)
            mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(0);
            if (mQuestionDataList != null) {
               // Output the question data in the list
               for (int j=0; j < mQuestionDataList.getCount(); j++) {
                  // Declarations
                  IBF_QuestionData mQuestionData;

                  mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                  if (mQuestionData.getQuestionXMLName().length() > 0) {
                     if (getQuestionOutputStatus(mQuestionData)) {
                        System.out.println("    " + mQuestionData.getQuestionXMLName());

                        // Create the question node
                        // Declarations
                        IBF_SimpleNode mQuestionNode;

                        mQuestionNode = new IBF_SimpleNode(mQuestionData.getQuestionXMLName());
                        if (mQuestionData.canContainData()) {
                           mQuestionNode.setObject(mQuestionData);
                        }

                        // Determine if we use the parent (if specified) or the default one
                        // Declarations
                        String mXMLParentName;

                        mXMLParentName = mQuestionData.getQuestionXMLParentName();
                        if (mXMLParentName.length() > 0) {
                           IBF_SimpleNode mParentNode = getParentSimpleNode(mXMLParentName);
                           mParentNode.addChild(mQuestionNode);
                        } else {
                           // With no parent name, the question attaches to the current tree's
                           // node, not to this tree node's own wrapper.
                           treeNode.addChild(mQuestionNode);
                        }
                     }
                  }
               }
            }

            // Children are processed even when the first row is missing, as long as the row test
            // above passed.
            outputSubmissionChildNodes(aNodeData, mTreeNode, 0, false);
         }
      }
   }

   /**
    * Walks one level of aNextNode's children with the same sibling scan used in
    * createInterimStructure. It adds wrappers for enabled or related children that have an XML
    * name and recurses through outputSubmissionData, passing aGroupDataIndex unchanged. The two
    * methods call each other down the whole subtree.
    */
   public void outputSubmissionChildNodes(IBF_TreeNodeData aParentNodeData, IBF_TreeNode aNextNode, int aGroupDataIndex,
                                          boolean aIsRelationship) {
      if (aNextNode.getChildCount() > 0) {

         // Assign the children
         IBF_TreeNode mNextNode;

         mNextNode = (IBF_TreeNode)aNextNode.getNextNode();

         do {
            // Reached the end of this level
            if (mNextNode.toString().length() <= 0) {
               break;
            }

            // Declarations
            IBF_TreeNodeData mNodeData;

            mNodeData = mNextNode.getTreeNodeData();
            if (mNodeData != null) {
               if (mNodeData.getEnabledStatus() || mNodeData.getRelateStatus()) {
                  // Create the node
                  if (mNodeData.getXMLName().length() > 0) {
                     // Declarations
                     IBF_SimpleNode mParentNode;

                     // This variable is set to true if the call is from a tabular set
                     if (aIsRelationship) {
                        // Related, search for the node in the tree further to the top
                        mParentNode = getParentSimpleNode(aParentNodeData.getXMLItemName());
                     } else {
                        // Normal child node, just take the name of the parent
                        mParentNode = getParentSimpleNode(mNodeData.getXMLParentName());
                     }

                     mParentNode.addChild(new IBF_SimpleNode(mNodeData.getXMLName()));
                  }

                  // Go recursive
                  outputSubmissionData(mNextNode, mNodeData, aGroupDataIndex);
               }
            }
            mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
         } while (mNextNode != null);
      }
   }

   /**
    * Chooses whether a question is written, based on the case-insensitive xmlOutputStatus setting
    * in its configuration. An empty or unknown code gives false. For code "e", a visible question
    * whose configured enabledStatus is false gives false, because that flag is read from the
    * configuration properties.
    */
   public boolean getQuestionOutputStatus(IBF_QuestionData aQuestionData) {
      // Declarations
      boolean mResult;
      IBF_UtilProperties mConfig;

      mResult = false;
      mConfig = aQuestionData.getConfig();

      String mQuestionOutputStatus;

      mQuestionOutputStatus = mConfig.getText("xmlOutputStatus");
      //
      // V = visibleStatus=true
      // E = visibleStatus=true and enabledStatus=true
      // D = container data present
      // A = always output
      if (mQuestionOutputStatus.equalsIgnoreCase("V")) {
         mResult = aQuestionData.getQuestionVisibleStatus();
      } else if (mQuestionOutputStatus.equalsIgnoreCase("E")) {
         if (aQuestionData.getQuestionVisibleStatus()) {
            mResult = mConfig.getBoolean("enabledStatus");
         }
      } else if (mQuestionOutputStatus.equalsIgnoreCase("D")) {
         mResult = aQuestionData.containsData();
      } else if (mQuestionOutputStatus.equalsIgnoreCase("A")) {
         mResult = true;
      }

      return mResult;
   }

   /**
    * Looks up a name through rootNode.getLastMatchingNode and falls back to the root when nothing
    * matches. Callers therefore always get a node to attach to, and a misspelled parent name puts
    * the element directly under the root. This needs rootNode to be non-null.
    */
   public IBF_SimpleNode getParentSimpleNode(String aName) {
      // Declarations
      IBF_SimpleNode mResult;

      mResult = rootNode.getLastMatchingNode(aName);
      if (mResult == null) {
         mResult = rootNode;
      }

      return mResult;
   }

   /**
    * Reads the shared citation list. When the list is empty, no element is written. Otherwise each
    * citation becomes one citationItem holding eight text elements in a fixed order.
    */
   public void outputCitationList() throws org.xml.sax.SAXException {
      // Output the citation list
      IBF_CitationList mCitationList = IBF_CitationList.getInstance();

      if (mCitationList.getCitationCount() > 0) {
         IBF_UtilXML.outputSaxStartElement(handler, "citationList");

         // Declarations
         IBF_CitationItem mCitationItem;

         for (int i=0; i < mCitationList.getCitationCount(); i++) {
            mCitationItem = mCitationList.getCitationItem(i);

            IBF_UtilXML.outputSaxStartElement(handler, "citationItem");

            IBF_UtilXML.outputSaxTextElement(handler, "citationID", mCitationItem.getCitationID());
            IBF_UtilXML.outputSaxTextElement(handler, "citationRefNo", mCitationItem.getReferenceNo());
            IBF_UtilXML.outputSaxTextElement(handler, "citationObservation", mCitationItem.getObservationText());
            IBF_UtilXML.outputSaxTextElement(handler, "citationPrintType", mCitationItem.getPrintTypeCode());
            IBF_UtilXML.outputSaxTextElement(handler, "citationAddedBy", mCitationItem.getAddedByCode());
            IBF_UtilXML.outputSaxTextElement(handler, "citationStatus", mCitationItem.getStatusCode());
            IBF_UtilXML.outputSaxTextElement(handler, "citationPart11", mCitationItem.getPart11Code());
            IBF_UtilXML.outputSaxTextElement(handler, "citationText", mCitationItem.getCitationText());

            IBF_UtilXML.outputSaxEndElement(handler, "citationItem");
         }
         IBF_UtilXML.outputSaxEndElement(handler, "citationList");
      }
   }

   /**
    * Reads the shared override list. When the list is empty, nothing is written.
    */
   public void outputResponseOverrideList() throws SAXException {
      IBF_ResponseOverrideList mOverrideList = IBF_ResponseOverrideList.getInstance();

      if (mOverrideList.getCount() > 0) {
         IBF_UtilXML.outputSaxStartElement(handler, "responseOverrideList");

         for (int i=0; i < mOverrideList.getCount(); i++) {
            // Declarations
            IBF_ResponseOverrideItem mOverrideItem;

            mOverrideItem = mOverrideList.getResponseOverrideItemByIndex(i);

            // Declarations
            IBF_QuestionData mQuestionData;

            // The question text is looked up from the override's question code through the tree
            // list's standard question configuration.
            mQuestionData = treeList.getStandardQuestionConfigByCode(mOverrideItem.getQuestionCode());

            IBF_UtilXML.outputSaxStartElement(handler, "responseOverrideItem");

            // The ID is the item's 1-based position in the list, so the third override gets "3".
            IBF_UtilXML.outputSaxTextElement(handler, "responseOverrideID", (i + 1) + "");
            IBF_UtilXML.outputSaxTextElement(handler, "questionText", mQuestionData.getQuestionText());
            IBF_UtilXML.outputSaxTextElement(handler, "dateFutureResponse", mOverrideItem.getDateFutureResponseForDisplay());
            IBF_UtilXML.outputSaxTextElement(handler, "reasonOverride", mOverrideItem.getReasonOverride());

            IBF_UtilXML.outputSaxEndElement(handler, "responseOverrideItem");
         }
         IBF_UtilXML.outputSaxEndElement(handler, "responseOverrideList");
      }
   }
}
