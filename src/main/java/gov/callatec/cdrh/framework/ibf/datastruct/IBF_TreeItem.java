package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Tree;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataRule;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.awt.Component;
import java.awt.Point;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 *
 * <function>IBF_TreeItem.java - This is an instance base item to collect data
 *           to be populated on the IBF_Tree.</function>
 */
public class IBF_TreeItem extends IBF_Tree {
   // *****************************************************************************
   // * S T A T I C    C L A S S   C O N S T A N T S                              *
   // *****************************************************************************
   public static final String P_TEXT = "text";
   public static final String P_VISIBLE_STATUS = "visibleStatus";

   // *****************************************************************************
   // * P R I V A T E    V A R I A B L E S                                        *
   // *****************************************************************************
   private String templateFileName; // The template file name
   private String treeCode; // The template/tree code id
   private IBF_UtilProperties tabProperties;
   /**
    * activateSelectedNode sets this; it is used to redraw the old node's marking and to restore
    * the selection when an exit check fails. loadNode does not update it.
    */
   private IBF_TreeNode nodeLoaded = null; // The node loaded currently.
   private JPopupMenu popupMenu = null; // The setup popup menu
   /**
    * This is only stored and returned; nothing in this class reads it.
    */
   private boolean markStatus; // The flag to mark if the tree item is a checked selection.

   // *****************************************************************************
   // * P U B L I C   C O N S T R U C T O R S     N O    D E F A U L T            *
   // *****************************************************************************
   /**
    * <function>Constructor of the tree item to set variables.</function>
    * @param aTemplateFileName The template file name.
    * @param aTemplateCode The template code of the tree.
    * @param aTreeNumber The tree number, used to assure a unique name or over
    *        all tree codes.
    */
   public IBF_TreeItem(String aTemplateFileName, String aTemplateCode,
         int aTreeNumber) {
      // A fresh property list makes every tab getter return its default: visible, with empty text.
      this(aTemplateFileName, aTemplateCode, aTreeNumber,
            new IBF_UtilProperties());
   } // IBF_TreeItem Constructor Method

   /**
    * <function>Constructor of the tree item to set variables.</function>
    * @param aTemplateFileName The template file name.
    * @param aTemplateCode The template code of the tree.
    * @param aTreeNumber The tree number, used to assure a unique name or over
    *        all tree codes.
    * @param aTabProperties The paramater property list for this tab
    */
   public IBF_TreeItem(String aTemplateFileName, String aTemplateCode,
         int aTreeNumber, IBF_UtilProperties aTabProperties) {
      super(); // Object variables.
      // * FRAMEWORK CONSTRUCTOR VARIABLES *
      templateFileName = aTemplateFileName;
      setTreeCode(aTemplateCode, aTreeNumber);
      // The properties object is held by reference, so every tab setter below writes into the
      // caller's object.
      tabProperties = aTabProperties;

      // * LOCAL VARIABLES *
      // * Initialize the master tree properties.
      initTree();
   } // IBF_TreeItem Constructor Method

   /**
    * <function>Constructor of the tree item to set variables, may be
    * used if saving a tree structure for use in a report or calculation.</function>
    * @param aTemplateFileName The template file name.
    * @param aTreeCode - The tree code.
    * @param aTabProperties The paramater property list for this tab
    */
   public IBF_TreeItem(String aTemplateFileName, String aTreeCode,
         IBF_UtilProperties aTabProperties) {
      super(); // Object variables.
      // * FRAMEWORK CONSTRUCTOR VARIABLES *
      templateFileName = aTemplateFileName;
      // The code is stored as given, with no number appended. getTemplateCode and getTreeNumber
      // therefore depend on the caller passing the "code.number" form.
      treeCode = aTreeCode;
      tabProperties = aTabProperties;

      // * LOCAL VARIABLES *
      // * Initialize the master tree properties.
      initTree();
   } // IBF_TreeItem Constructor Method

   // *****************************************************************************
   // * P R I V A T E   M E T H O D S    L O C A L   U S E    O N L Y             *
   // *****************************************************************************
   /**
    * <function>Method to initialize the JTree properties. Sets the custom
    * renderer, the row height and the toggle click count.</function>
    */
   private void initTree() {
      getCellRenderer();
      CustomTreeRenderer mCustomTreeRenderer = new CustomTreeRenderer();
      setCellRenderer(mCustomTreeRenderer);
      setRowHeight(18);
      // A click count is never zero, so clicking a row only selects it and never expands or
      // collapses it.
      setToggleClickCount(0);
      markStatus = false;
   } // initTree Method

   /**
    * <function>Method to set the tree code.</function>
    * @param aTemplateCode The template code.
    * @param aTreeNumber The tree number.
    */
   public void setTreeCode(String aTemplateCode, int aTreeNumber) {
      // Example: ("ABC", 3) gives "ABC.3", while ("", 3) gives "3" with no separator.
      treeCode = "";
      if (aTemplateCode.length() > 0) {
         treeCode = aTemplateCode + ".";
      } // IF
      // * Add Tree Number *
      treeCode += aTreeNumber;
   } // setTreeCode Method

   /**
    * <function>Get the tree code of the tree.</function>
    * @return String The tree code of the tree.
    */
   public String getTreeCode() {
      return treeCode;
   } // getTreeCode Method

   /**
    * <function>Get the template code of the tree.</function>
    * @return String The template code of the tree.
    */
   public String getTemplateCode() {
      // This and getTreeNumber both split treeCode at the "." that setTreeCode adds, so the
      // "code.number" form must be kept.
      return IBF_UtilStr.getLeftOf(treeCode, ".");
   } // getTemplateCode Method

   /**
    * <function>Get the template file name of the tree.</function>
    * @return String The template file name of the tree.
    */
   public String getTemplateFileName() {
      return templateFileName;
   } // getTemplateFileName Method

   /**
    * <function>Get the tree number.</function>
    * @return int The tree number.
    */
   public int getTreeNumber() {
      return IBF_UtilStr.StringToInt(IBF_UtilStr.getRightOf(treeCode, ".", true));
   } // getTreeNumber Method

   /**
    * <function>Method to set the popup menu for the tree.</function>
    * @param aPopupMenu The popup menu that was setup for this operating system
    *       to be held and then applied during the mouse button one processing.
    */
   public void setPopupMenu(JPopupMenu aPopupMenu) {
      // Passing null turns the popup off.
      popupMenu = aPopupMenu;
   } // setPopupMenu Method

   /**
    * <function>Get the list of the tab properties.</function>
    * @return IBF_UtilProperties The tab properties.
    */
   public IBF_UtilProperties getTabProperties() {
      return tabProperties;
   } // getTabProperties Method

   /**
    * <function>Method to get the visible status.</function>
    * @return boolean
    */
   public boolean getVisibleStatus() {
      // A missing property reads as "Y", so a tab is visible unless set otherwise.
      return IBF_UtilStr.YesNoCodeToBoolean(tabProperties.getProperty(P_VISIBLE_STATUS, "Y"));
   } // getVisibleStatus Method

   /**
    * <function>Method to set the visible status.</function>
    * @param aVisibleStatus The external tree tab visible status.
    */
   public void setVisibleStatus(boolean aVisibleStatus) {
      tabProperties.setProperty(P_VISIBLE_STATUS,
                                IBF_UtilStr.BooleanToYesNoCode(aVisibleStatus));
   } // setVisibleStatus Method

   /**
    * <function>Method to get the tree tab text name.</function>
    * @return String The tab text name.
    */
   public String getTabText() {
      return tabProperties.getProperty(P_TEXT, "");
   } // getTabText Method

   /**
    * <function>Method to set the tree tab text name.</function>
    * @param aTabText The tab text name.
    */
   public void setTabText(String aTabText) {
      tabProperties.setProperty(P_TEXT, aTabText);
   } // setTabText Method

   /**
    * <function>Method to set the xml name parameter.</function>
    * @param aXMLName The xml name.
    */
   public void setXMLName(String aXMLName) {
      tabProperties.setProperty("xmlName", aXMLName);
   } // setXMLName Method

   /**
    * <function>Method to get the xml name parameter.</function>
    * @return The xml name.
    */
   public String getXMLName() {
      return tabProperties.getProperty("xmlName", "");
   } // getXMLName Method

   /**
    * <function>Method to set the parent xml name parameter.</function>
    * @param aXMLParentName The xml parent name.
    */
   public void setXMLParentName(String aXMLParentName) {
      tabProperties.setProperty("xmlParentName", aXMLParentName);
   } // setXMLParentName Method

   /**
    * <function>Method to get the xml parent name parameter.</function>
    * @return The xml parent name.
    */
   public String getXMLParentName() {
      return tabProperties.getProperty("xmlParentName", "");
   } // getXMLParentName Method

   /**
    * <function>Method to set the CTD output type parameter.</function>
    * @param aCTDOutputType The ctd output type.
    */
   public void setCTDOutputType(String aCTDOutputType) {
      tabProperties.setProperty("ctdOutputType", aCTDOutputType);
   } // setCTDOutputType Method

   /**
    * <function>Method to get the CTD Output type parameter.</function>
    * @return The CTD output type.
    */
   public String getCTDOutputType() {
      return tabProperties.getProperty("ctdOutputType", "");
   } // getCTDOutputType Method

   /**
    * <function>Method to set the CTD element name parameter.</function>
    * @param aCTDElementName The ctd element name.
    */
   public void setCTDElementName(String aCTDElementName) {
      tabProperties.setProperty("ctdElementName", aCTDElementName);
   } // setCTDElementName Method

   /**
    * <function>Method to get the CTD element name parameter.</function>
    * @return The CTD element name.
    */
   public String getCTDElementName() {
      return tabProperties.getProperty("ctdElementName", "");
   } // getCTDElementName Method

   /**
    * <function>Method to set the CTD folder name parameter.</function>
    * @param aCTDFolderName The ctd folder name.
    */
   public void setCTDFolderName(String aCTDFolderName) {
      tabProperties.setProperty("ctdFolderName", aCTDFolderName);
   } // setCTDFolderName Method

   /**
    * <function>Method to get the CTD folder name parameter.</function>
    * @return The CTD folder name.
    */
   public String getCTDFolderName() {
      return tabProperties.getProperty("ctdFolderName", "");
   } // getCTDFolderName Method

   /**
    * <function>Method to set the CTD parent name parameter.</function>
    * @param aCTDParentName The ctd parent name
    */
   public void setCTDParentName(String aCTDParentName) {
      tabProperties.setProperty("ctdParentName", aCTDParentName);
   } // setCTDParentName Method

   /**
    * <function>Method to get the CTD parent name parameter.</function>
    * @return The CTD parent name.
    */
   public String getCTDParentName() {
      return tabProperties.getProperty("ctdParentName", "");
   } // getCTDParentName Method

   /**
    * <function>Method to get the tree tab description.</function>
    * @return String The tab text description.
    */
   public String getTabDescription() {
      return tabProperties.getProperty("description", "");
   } // getTabDescription Method

   /**
    * <function>Method to set the tree tab description.</function>
    * @param aTabDescription The tab description.
    */
   public void setTabDescription(String aTabDescription) {
      tabProperties.setProperty("description", aTabDescription);
   } // setTabDescription Method

   /**
    * <function>Set the mark status of the tree item.</function>
    * @param aMarkStatus The mark status flag of the tree item.
    */
   public void setMarkStatus(boolean aMarkStatus) {
      markStatus = aMarkStatus;
   } // setMarkStatus Method

   /**
    * <function>Get the mark status of the tree item.</function>
    * @return boolean The mark status flag of the tree item.
    */
   public boolean getMarkStatus() {
      return markStatus;
   } // getMarkStatus Method

   /**
    * <function>Method to adjust the tab properties.</function>
    * @param aPropertyNameChange The name of the tab property to change.
    * @param aPropertyValueChange The new value of the tab property.
    */
   public void adjustTabProperty(String aPropertyNameChange,
         String aPropertyValueChange) {
      // Names are compared ignoring case, and "text" is the same key as P_TEXT. Only a text change
      // rebuilds the tabs. A visibility change is stored without a rebuild, and any other name is
      // ignored.
      if (aPropertyNameChange.equalsIgnoreCase("text")) {
         this.setTabText(aPropertyValueChange);
         // The application window must be an IBF_MainOutlineScreen or the cast fails.
         IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) IBF_GUI.getInstance().getAppWindow();
         mAppFrame.addOutlineTreesToTabs(true); // true = reset tab selected
      } // IF
      else if (aPropertyNameChange.equalsIgnoreCase(P_VISIBLE_STATUS)) {
         this.setVisibleStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      } // IF
   } // adjustTabProperty Method

   /**
    * <function>Get the master tree node under the tree.</function>
    * @return IBF_TreeNode
    */
   public IBF_TreeNode getMasterNode() {
      TreeModel mTreeModel = this.getModel();
      // The model's root must be an IBF_TreeNode or the cast fails.
      return (IBF_TreeNode) mTreeModel.getRoot();
   } // getMasterNode Method

   /**
    * <function>Get the node loaded currently in frame.</function>
    * @return IBF_TreeNode
    */
   public IBF_TreeNode getNodeLoaded() {
      return nodeLoaded;
   } // getNodeLoaded Method

   /**
    * <function>Set The node loaded in Frame. Marks the status of the
    * node loaded into the data frame.</function>
    * @param aNodeLoaded The current node loaded.
    */
   public void setNodeLoaded(IBF_TreeNode aNodeLoaded) {
      nodeLoaded = aNodeLoaded;
   } // setNodeLoaded Method

   /**
    * <function>Get the next logical node for the starting node passed in, if
    * a node is not found then NULL is returned. If the include flag is set then
    * it will return the node or the next good logical node, if not set then
    * the next logical node that is good.</function>
    * @param aNode The node passed, may be used as starting point or to return if conditions met.
    * @param aIncludeNode If the node passed may be returned after checking.
    * @return IBF_TreeNode The next logical node.
    */
   public IBF_TreeNode getNextLogicalNode(IBF_TreeNode aNode,
         boolean aIncludeNode) {
      IBF_TreeNode mResult = null;
      IBF_TreeNode mNode;

      if (aNode != null) {
         if (aIncludeNode == true) {
            mNode = aNode;
         } // IF
         else {
            // With aIncludeNode false the search starts at the preorder successor. Nodes without
            // data, without visible questions, or disabled are skipped, and null means none
            // remain.
            mNode = (IBF_TreeNode) aNode.getNextNode();
         } // ELSE
         while (mNode != null) {
            IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
            if (mNodeData != null) {
               // * With the addition of the Logical Node Processing any node that
               // * is disabled needs to return as a not found.
               if (mNodeData.containsVisibleQuestions() == true
                     && mNodeData.getEnabledStatus() == true) {
                  mResult = mNode;
                  break;
               } // IF
            } // IF
            mNode = (IBF_TreeNode) mNode.getNextNode();
         } // While
      } // IF

      return mResult;
   }

   /**
    * <function>Get the previous logical node for the starting node passed in, if
    * a node is not found then NULL is returned. If the include flag is set then
    * it will return the node or the previous good logical node.</function>
    * @param aNode The node passed, may be used as starting point or to return if conditions met.
    * @param aIncludeNode If the node passed may be returned after checking.
    * @return IBF_TreeNode The previous logical node.
    */
   public IBF_TreeNode getPreviousLogicalNode(IBF_TreeNode aNode,
         boolean aIncludeNode) {
      IBF_TreeNode mResult = null;
      IBF_TreeNode mNode;

      if (aNode != null) {
         if (aIncludeNode == true) {
            mNode = aNode;
         } // IF
         else {
            // This walks backwards in preorder and can reach the root. The root is returned only
            // if its data has visible questions and is enabled.
            mNode = (IBF_TreeNode) aNode.getPreviousNode();
         } // ELSE
         while (mNode != null) {
            IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
            if (mNodeData != null) {
               // * With the addition of the Logical Node Processing any node that
               // * is disabled needs to return as a not found.
               if (mNodeData.containsVisibleQuestions() == true
                     && mNodeData.getEnabledStatus() == true) {
                  mResult = mNode;
                  break;
               } // IF
            } // IF
            mNode = (IBF_TreeNode) mNode.getPreviousNode();
         } // While
      } // IF

      return mResult;
   }

   /**
    * <function>Method to display the screen title info. This includes
    * the screen section title, the detail screen title and the screen status.</function>
    * @param aSelectedNode The node selected.
    */
   public void displayScreenTitle(IBF_TreeNode aSelectedNode) {
      IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
      String mSelectedNodeText = aSelectedNode.toString();
      mAppFrame.setAppScreenSection(this.getTabText());
      mAppFrame.setAppScreenTitle(mSelectedNodeText);
      IBF_TreeNodeData mTreeNodeData = aSelectedNode.getTreeNodeData();
      // The selected node must carry node data, since its screen status is shown.
      mAppFrame.setAppScreenStatus(mTreeNodeData.getScreenStatus());
   } // displayScreenTitle Method

   /**
    * <function>Check to see if the screen is currently loaded.</function>
    * @param aScreenIdentifier The screen data identifier code.
    * @return boolean True if screen is loaded.
    */
   public boolean isScreenLoaded(String aScreenIdentifier) {
      IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
      // Identifiers are compared ignoring case, and the active identifier must not be null.
      String mActiveScreenIdentifier = mAppFrame.getActiveOutlineIdentifier();
      // * Check to see if process is the same node then just return *
      return mActiveScreenIdentifier.equalsIgnoreCase(aScreenIdentifier);
   } // isScreenLoaded Method

   /**
    * <function>Changes all the references of the old code to the new code
    * for everything under the tree.</function>
    * @param aOldCode The old template code string.
    * @param aNewCode The new template code string
    */
   public void changeTemplateCode(String aOldCode, String aNewCode) {
      // * Check to see if the tree code is effected *
      if (this.getTemplateCode().equalsIgnoreCase(aOldCode)) {
         // The tree number is kept, and only the template part of the tree code changes, only when
         // it matches aOldCode ignoring case. Example: "OLD.3" with OLD changed to NEW becomes
         // "NEW.3".
         this.setTreeCode(aNewCode, this.getTreeNumber());
      } // IF

      IBF_TreeNode mMasterNode = getMasterNode();
      // Every question source on each node is rewritten: the codes in rules, the standard list,
      // each group configuration list and every row of every grouping. Null entries in the group
      // list are skipped, but row lists and rows must not be null.
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();

         // *****************************************************************************
         // * Get the node data and process all the questions setup.
         // *****************************************************************************
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData != null) {
            // * Adjust all codes in any rules *
            mNodeData.changeTemplateCode(aOldCode, aNewCode);

            // * Process the standard question list *
            IBF_QuestionConfigList mQuestionConfigList = mNodeData.getStandardQuestionConfigList();
            if (mQuestionConfigList != null) {
               for (int i = 0; i < mQuestionConfigList.getCount(); i++) {
                  IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
                  mQuestionData.changeTemplateCode(aOldCode, aNewCode);
               } // FOR
            } // IF

            // * Process the group question list *
            ArrayList mGroupQuestionConfigList = mNodeData.getGroupQuestionConfigList();
            if (mGroupQuestionConfigList != null && mGroupQuestionConfigList.size() > 0) {
               for (int i = 0; i < mGroupQuestionConfigList.size(); i++) {
                  mQuestionConfigList = (IBF_QuestionConfigList) mGroupQuestionConfigList.get(i);
                  if (mQuestionConfigList != null) {
                     for (int j = 0; j < mQuestionConfigList.getCount(); j++) {
                        IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(j);
                        mQuestionData.changeTemplateCode(aOldCode, aNewCode);
                     } // FOR
                  } // IF
               } // FOR
            } // IF

            // * Process the grouped row list *
            for (int i = 0; i < mNodeData.getRowListGroupingCount(); i++) {
               IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListGroupingByIndex(i);
               for (int j = 0; j < mTreeNodeDataRowList.getRowCount(); j++) {
                  IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
                  for (int k = 0; k < mQuestionDataList.getCount(); k++) {
                     IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(k);
                     mQuestionData.changeTemplateCode(aOldCode, aNewCode);
                  } // FOR
               } // FOR
            } // FOR
         } // IF - Found tree node data for node
      } // FOR - For all tree nodes and questions
   } // changeTemplateCode Method

   /**
    * <function>Method to process through all the nodes and perform the load processing for
    * the related nodes for each node data.</function>
    */
   public void buildRelatedNodeLists() {
      IBF_TreeNode mMasterNode = this.getMasterNode();
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData != null) {
            // This tree is passed in so each node data resolves its related nodes against this
            // tree.
            mNodeData.buildRelatedNodeList(this);
         } // IF
      } // FOR
   } // buildRelatedNodeLists Method

   /**
    * <function>Method to add all the configuration rows to the set of nodes
    * that relate to the questions under it. Both the question config list and
    * the node data row list of questions are added for all the related children.</function>
    * @param aTreeParentNodeData The parent tree node data with the rows of
    *        questions that need to be transferred.
    * @param aGroupKey The grouping / key value.
    */
   public void addGroupConfigRowsToRelatedChildrenNodes(
         IBF_TreeNodeData aTreeParentNodeData, int aGroupKey) {
      // The parent is located under this tree's root by its outline code and is assumed present.
      IBF_TreeNode mParentTreeNode = this.getMasterNode().getTreeNodeByCode(aTreeParentNodeData.getOutlineCode());

      // * Get the number of child for the parent item *
      if (mParentTreeNode.getChildCount() > 0) {
         // * Loop through the child nodes *
         for (int i = 0; i < mParentTreeNode.getChildCount(); i++) {
            IBF_TreeNode mTreeNode = (IBF_TreeNode) mParentTreeNode.getChildAt(i);
            IBF_TreeNodeData mTreeNodeData = mTreeNode.getTreeNodeData();

            // A related child that is not tabular passes the same group key on to its own
            // children, and only a tabular one receives it. Unrelated children and all their
            // descendants are skipped. Child node data must not be null.
            if (mTreeNodeData.getRelateStatus() == true) {
               // * Check to if the row needs to roll up to the next level for standard display
               // * or if this is the tabular layout at this level.
               if (mTreeNodeData.isLayoutTabular() == false) {
                  // * Call child to roll up groups, set the same data on the next level *
                  addGroupConfigRowsToRelatedChildrenNodes(mTreeNodeData, aGroupKey);
               } // IF - Roll up to next level
               else {
                  System.out.println("......Add Config Row to Group: " + aGroupKey + ", " + mTreeNodeData.getOutlineText());
                  // * Add the group to both the question config / template
                  // * and the grouping on the row data list
                  mTreeNodeData.addQuestionConfigListGroup(aGroupKey);
                  mTreeNodeData.addRowListGrouping(aGroupKey);
               } // ELSE
            } // IF - Child Node is being compared
         } // FOR - Child nodes
      } // IF - There are child nodes
   } // addGroupConfigRowsToRelatedChildrenNodes Method

   /**
    * <function>Method to apply the node data rules for all the rows of
    * all the groupings, then process the question rules for each row.</function>
    * <pre>
    * <<<<<IMPORTANT - This routine only processes the visible and enabled questions!!!!>>>>>
    * </pre>
    * @param aNodeData The current data node that is being used for the rules.
    */
   public void applyAllNodeDataRules(IBF_TreeNodeData aNodeData) {
      IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
      // * Turn On the over-ride to assure the calculation rule knows
      // * to process ALL the grouped rows.
      aNodeData.setOverrideGroupKeyStatus(true);

      // * Process through grouping rules but in blocks. *
      for (int i = 0; i < aNodeData.getRowListGroupingCount(); i++) {
         // The group key and the row index are set before each row, so rules that act on the
         // current row hit this one.
         IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByIndex(i);
         // * Set the selected group key *
         aNodeData.setSelectedGroupKey(mTreeNodeDataRowList.getGroupKey());
         // * Process Through all the rows *
         for (int j = 0; j < mTreeNodeDataRowList.getRowCount(); j++) {
            IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
            // * Set the selected row key *
            mTreeNodeDataRowList.setSelectedRowIndex(j);

            // * Process the Rules if the row exists *
            if (mQuestionDataList != null) {
               // After every row the rule manager runs with the node's full question code list,
               // not only this row's questions.
               applyNodeDataRulesToRow(aNodeData, mQuestionDataList, false, null);
               // * Process the question rule changes *
               mRuleManager.processQuestionRules(aNodeData.getQuestionCodeList());
            } // IF
         } // FOR - Rows
         // Each grouping is left with row 0 selected once its rows are done. The selected group
         // key stays at the last grouping's key after the loop.
         mTreeNodeDataRowList.setSelectedRowIndex(0);
      } // FOR - RowListGrouping

      // * Turn Off the over-ride to assure that calculation rules of option groups
      // * are not returning the same group as the what the process started on.
      aNodeData.setOverrideGroupKeyStatus(false);
   } // applyAllNodeDataRules Method

   /**
    * <function>Method to apply the rules by a selected row instead of the
    * entire node data setup. A list of questions can be entered to process only
    * a list of questions.</function>
    * @param aNodeData The data node to get the selected row.
    * @param aProcessQuestionList The process flag.
    * @param aQuestionList List of question codes to process.
    */
   public void applyPartialNodeDataRules(IBF_TreeNodeData aNodeData,
         boolean aProcessQuestionList, ArrayList aQuestionList) {
      // * Get the row list for selected grouping *
      IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListForSelectedGrouping();
      if (mTreeNodeDataRowList != null) {
         // * Get the currently selected question row *
         IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getSelectedRow();
         if (mQuestionDataList != null) {
            applyNodeDataRulesToRow(aNodeData, mQuestionDataList, aProcessQuestionList, aQuestionList);

            System.out.println("Process Partial Node Rules: " + aNodeData.getNodeName() + "/" + mTreeNodeDataRowList.getSelectedRowIndex() + "----------------------");
            IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
            // The same question list reaches the rule manager whether or not aProcessQuestionList
            // restricted the row rules above.
            mRuleManager.processQuestionRules(aQuestionList);
         } // IF - QuestioDataList Selected canNot be null
      } // IF - RowListForselected grouping cannot be null
   } // applyPartialNodeDataRules Method

   /**
    * <function>Method to apply the rules of a data node passed to the data list.
    * The list is passed to handle both the entire methodology for processing grouped rows
    * or if it is from the partial where only the "selected" grouped row is processed
    * for rules.</function>
    * @param aNodeData The data node being processed.
    * @param aQuestionDataList The question row list used during processing.
    * @param aProcessQuestionList True/False when using to test or restrict rules to
    *        specific questions.
    * @param aQuestionList The list of question codes for restrictions if requested.
    */
   public void applyNodeDataRulesToRow(IBF_TreeNodeData aNodeData,
         IBF_QuestionDataList aQuestionDataList, boolean aProcessQuestionList,
         ArrayList aQuestionList) {
      // * Loop through each question on the row then
      // * process each question rule separately.
      for (int i = 0; i < aQuestionDataList.getCount(); i++) {
         IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);
         if (mQuestionData != null) {
            // Only questions that are visible, enabled, able to hold data and have at least one
            // rule are considered.
            if (mQuestionData.getQuestionVisibleStatus() == true
                  && mQuestionData.getQuestionEnabledStatus() == true
                  && mQuestionData.canContainData() == true
                  && mQuestionData.getRuleCount() > 0) {

               // * Determine if processing all question rules or only a set of question codes *
               boolean mProcessRule = true; // Default when not processing a selected list.
               if (aProcessQuestionList == true) {
                  mProcessRule = false; // Turn off and check each question to turn back on
                  // With the restriction on, a null list lets no rule fire for this question.
                  // Codes are compared ignoring case.
                  if (aQuestionList != null) {
                     for (int q = 0; q < aQuestionList.size(); q++) {
                        String mQuestionCode = (String) aQuestionList.get(q);
                        if (mQuestionData.getQuestionCode().equalsIgnoreCase(mQuestionCode)) {
                           mProcessRule = true;
                           break;
                        } // IF
                     } // FOR
                  } // IF
               } // IF - Checking for Questions being processed

               if (mProcessRule == true) {
                  // *****************************************************************************
                  // * Rules - Get the rule(s) and perform the changes IF the rule responses     *
                  // *         desired are setup and processing rules.                           *
                  // * <PRIMARY RULE>                                                            *
                  // *****************************************************************************
                  boolean mConditionFound = false;
                  for (int j = 0; j < mQuestionData.getRuleCount(); j++) {
                     IBF_QuestionDataRule mRule = mQuestionData.getRuleByIndex(j);
                     mQuestionData.getResponse();

                     // Every matching rule that is not an else rule fires, in list order, so one
                     // answer can trigger several actions. A matching else rule is held back for
                     // the second pass.
                     if (mQuestionData.checkDataForValue(mRule.getParentValue())) {
                        // * Fire every matching rule that is not an "Else" condition *
                        if (mRule.getElseCondition() == false) {
                           // * Fire the rule *
                           mConditionFound = true;
                           fireRuleAction(aNodeData, mRule);
                        } // IF
                     } // IF - Condition met.
                  } // FOR
                  // *****************************************************************************
                  // * Rules - Get the rule(s) and perform the changes IF the rule responses     *
                  // *         desired are setup and processing rules.                           *
                  // * <ELSE RULE>                                                               *
                  // *****************************************************************************
                  // * Scan for any rules that contain an Else condition *
                  // * if a rule was found in the first pass then skip. *
                  if (mConditionFound == false) {
                     // The else pass runs only when no ordinary rule fired, and it then fires
                     // every else rule on the question, not only the first, without checking their
                     // parent values. Example: with rules A (matches), B (does not match) and E
                     // (else), only A fires; if neither A nor B matches, E fires.
                     for (int j = 0; j < mQuestionData.getRuleCount(); j++) {
                        IBF_QuestionDataRule mRule = mQuestionData.getRuleByIndex(j);
                        if (mRule.getElseCondition() == true) {
                           mConditionFound = true; // This just leaves the code in a logical state
                           // * Fire Else Condition Rule *
                           fireRuleAction(aNodeData, mRule);
                        } // IF - Else Condition
                     } // FOR
                  } // IF - No Rules have been found requiring rules
               } // IF - IsRule to be processed
            } // IF - Is question visible and enabled and enterable.
         } // IF - Not null
      } // FOR - Questions on the row
   } // applyNodeDataRulesToRow Method

   /**
    * <function>Method to perform an action based on a rule that has been setup with the
    * question, the object type.</function>
    * @param aCurrentNodeData The current node being processed.
    * @param aRule The rule structure setup from the question.
    */
   private void fireRuleAction(IBF_TreeNodeData aCurrentNodeData,
         IBF_QuestionDataRule aRule) {
      int mObjectType = aRule.getObjectType();
      // Object types other than these four are ignored.
      if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
         // * Question rule *
         fireQuestionRuleAction(aCurrentNodeData, aRule);
      } // IF
      else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
         // * Node rule *
         processNodeRule(aRule);
      } // ELSE IF
      else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
         // * Tab rule *
         this.processTabRule(aRule);
      } // ELSE IF
      else if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
         // * Template rule *
         this.processTemplateRule(aRule);
      } // ELSE IF
   } // fireRuleAction Method

   /**
    * <function>Method to process a question rule.</function>
    * @param aCurrentNodeData The current node being processed.
    * @param aRule The rule structure setup from the question.
    */
   private void fireQuestionRuleAction(IBF_TreeNodeData aCurrentNodeData,
         IBF_QuestionDataRule aRule) {
      // * Grab the tree list and get the node data that relates to the question passed.
      // * This is used to flag if the change needs to process every row, or just
      // * the current row. If the question belongs to the node data being processed
      // * then limit the scope.
      IBF_TreeList mTreeList = IBF_TreeList.getInstance();
      IBF_TreeNodeData mRuleChildNodeData = mTreeList.getTreeNodeConfigContainingQuestion(aRule.getChildCode());
      // "N" limits the action to the current row when the target question sits in the node being
      // processed, with outline codes compared ignoring case. Every other case gets "Y" and
      // applies to every row, including a target found in no node.
      String mProcessAllRows = "";
      if (mRuleChildNodeData != null &&
            aCurrentNodeData.getOutlineCode().equalsIgnoreCase(mRuleChildNodeData.getOutlineCode())) {
         // * Both are in the same node so only process the current row *
         mProcessAllRows = "N";
      } //IF - Same Node
      else {
         // * This rule affects another node so process every row. *
         mProcessAllRows = "Y";
      } // Different Node

      IBF_RuleActionItem mRuleActionItem;
      int mActionType = aRule.getRuleAction();
      // An option-list change is sent as a set-property action carrying optionGroupKey (the int
      // turned into text) and optionSetKey. In that case the rule's own action code is not passed
      // on.
      if (mActionType == IBF_UtilRule.RULE_ACTION_QUESTION_CHANGE_OPTION_LIST) {
         mRuleActionItem = new IBF_RuleActionItem(IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION,
               aRule.getChildCode(),
               IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY,
               true,
               mProcessAllRows);
         // * In this rule scenario this command requires a set response with a
         // * property list added *
         mRuleActionItem.getPropertyList().addPropertyItem(
               new IBF_RulePropertyItem(mRuleActionItem,
               "optionGroupKey",
               aRule.getOptionGroupKey() + "",
               true));
         mRuleActionItem.getPropertyList().addPropertyItem(
               new IBF_RulePropertyItem(mRuleActionItem,
               "optionSetKey",
               aRule.getOptionSetCode(),
               true));
      } // IF
      else {
         mRuleActionItem = new IBF_RuleActionItem(IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION,
               aRule.getChildCode(),
               mActionType,
               true,
               mProcessAllRows);
      } // ELSE
      mRuleActionItem.performActionItem();

   } // fireQuestionRuleAction Method

   /**
    * <function>Method to process a node rule.</function>
    * @param aRule The rule structure setup from the question.
    */
   public void processNodeRule(IBF_QuestionDataRule aRule) {
      // * Get the question by node and perform the change *
      String mOutlineCode = "";
      IBF_TreeList mTreeList = IBF_TreeList.getInstance();
      // The node data is looked up across all trees, but the node is repainted only if it is found
      // under this tree's root.
      IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(aRule.getChildCode());
      if (mTreeNodeData != null) {
         if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_NODE_ENABLE) {
            // * Enable the node *
            mTreeNodeData.setEnabledStatus(true);
            // * Save off the outline code to set the node status on the tree *
            mOutlineCode = mTreeNodeData.getOutlineCode();
         } // IF
         else {
            if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_NODE_DISABLE) {
               // * Disable the node *
               mTreeNodeData.setEnabledStatus(false);
               // Disabling goes further than enabling. Besides the node flag, every question on
               // every row of every grouping is made not required and disabled, with its response
               // adjusted. Enabling only sets the node flag and leaves the questions as they are.
               processNodeQuestionGroupRule(mTreeNodeData, IBF_UtilRule.RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL);
               // * Save off the outline code to set the node status on the tree *
               mOutlineCode = mTreeNodeData.getOutlineCode();
            } // ELSE IF
            else {
               // * Process a group property change scenario *
               // * Get the first question in the question list and then find the outline code of the node *
               IBF_QuestionConfigList mQuestionConfigList = mTreeNodeData.getStandardQuestionConfigList();
               // For the other actions the outline code comes from the parent code of the first
               // standard question. A node with an empty standard list is therefore left
               // unchanged, and the lookup below runs with an empty code.
               if (mQuestionConfigList.getCount() > 0) {
                  IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(0);
                  mOutlineCode = mQuestionData.getParentCode();
                  processNodeQuestionGroupRule(mTreeNodeData, aRule.getRuleAction());
               } // IF
            } // ELSE
         } // ELSE
         // * Get the node on the tree to update the status *
         IBF_TreeNode mOutlineNode = this.getMasterNode().getTreeNodeByCode(mOutlineCode);
         if (mOutlineNode != null) {
            DefaultTreeModel mModel = (DefaultTreeModel) getModel();
            // nodeChanged repaints the row so the renderer picks up the new status. The selection
            // pass in updateOtherNodeStatus then refreshes the markers.
            mModel.nodeChanged(mOutlineNode);
            // * Now Reset the status to the other nodes that were selected *
            updateOtherNodeStatus(mOutlineNode);
         }
      } // IF
   } //processNodeRule Method

   /**
    * <function>Method to process a rule for either the node question list
    * or grouping lists. The scope of the changes is based on the rule action setup
    * for the rule type has been set.</function>
    * @param aTreeNodeData The tree node data.
    * @param aRuleAction The rule action parameter.
    */
   public void processNodeQuestionGroupRule(IBF_TreeNodeData aTreeNodeData,
         int aRuleAction) {
      // The enabling actions update the standard configuration but only the rows of the selected
      // grouping. The disabling actions below update the rows of every grouping and leave the
      // standard configuration alone. Any other action, such as RULE_ACTION_NODE_NOT_REQUIRED_ALL,
      // matches neither branch and changes nothing here.
      if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_REQUIRED_ALL
            || aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_ALL
            || aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_REQUIRED_ALL
            || aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_SHOW_ALL) {
         // * Set the node as enabled *
         aTreeNodeData.setEnabledStatus(true);
         IBF_QuestionConfigList mQuestionConfigList =
               aTreeNodeData.getStandardQuestionConfigList();
         for (int i = 0; i < mQuestionConfigList.getCount(); i++) {
            IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
            processNodeRuleConfig(aRuleAction, mQuestionData);
         } // FOR
         // * Update the questions within the row list of the selected grouping *
         IBF_TreeNodeDataRowList mTreeNodeDataRowList =
               aTreeNodeData.getRowListForSelectedGrouping();
         if (mTreeNodeDataRowList != null) {
            for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++) {
               IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);

               for (int j = 0; j < mQuestionDataList.getCount(); j++) {
                  IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                  processNodeRuleConfig(aRuleAction, mQuestionData);
               } // FOR
            }// FOR
         } // IF
      } // IF - Node Rules to Required
      // * Grouping Disable/NoRequired/Invisible Modifications
      else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_ALL
            || aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL
            || aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_HIDE_ALL) {
         aTreeNodeData.setEnabledStatus(false);
         // * Update the questions within all the row lists *
         for (int i = 0; i < aTreeNodeData.getRowListGroupingCount(); i++) {
            IBF_TreeNodeDataRowList mTreeNodeDataRowList =
                  aTreeNodeData.getRowListGroupingByIndex(i);

            for (int j = 0; j < mTreeNodeDataRowList.getRowCount(); j++) {
               IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
               // * Process the configuration *
               for (int k = 0; k < mQuestionDataList.getCount(); k++) {
                  IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(k);
                  processNodeRuleConfig(aRuleAction, mQuestionData);
               } // FOR
            } // FOR
         } // FOR
      } // ELSE IF
   } // processNodeQuestionGroupRule Method

   /**
    * <function>Process the configurations setup on the node question.
    * This is mainly the required, enabled and visible flags.</function>
    * @param aRuleAction The rule action parameter.
    * @param aQuestionData The question data with configuration.
    */
   public void processNodeRuleConfig(int aRuleAction,
         IBF_QuestionData aQuestionData) {
      if (aQuestionData != null) {
         IBF_UtilProperties mConfig = aQuestionData.getConfig();
         if (mConfig != null) {
            // Each flag is changed only when the question's config already has that property, so a
            // question configured without it keeps its default behaviour.
            if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_REQUIRED_ALL) {
               // * Set the question as REQUIRED *
               if (mConfig.checkForPropertyExistance("responseRequired") == true) {
                  mConfig.setBoolean("responseRequired", true);
               } // IF
            } // IF - Response required
            else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_NOT_REQUIRED_ALL) {
               // * Set the question as NOT REQUIRED *
               if (mConfig.checkForPropertyExistance("responseRequired") == true) {
                  mConfig.setBoolean("responseRequired", false);
               } // IF
            } // ELSE IF - Response is not required
            else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_ALL) {
               // * Set the question to ENABLED= true *
               if (mConfig.checkForPropertyExistance("enabledStatus") == true) {
                  mConfig.setBoolean("enabledStatus", true);
               } // IF
            } // ELSE IF
            else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_ALL) {
               // * Set the question to ENABLED= false *
               if (mConfig.checkForPropertyExistance("enabledStatus") == true) {
                  // The response is adjusted only after the flag is turned off. The enabling paths
                  // never call this adjustment.
                  mConfig.setBoolean("enabledStatus", false);
                  // * Adjust the question data response if the question is disabled with a response *
                  aQuestionData.adjustResponseOnEnabledStatusChange();
               } // IF
            } // ELSE IF
            else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_REQUIRED_ALL) {
               // * Set the question to REQUIRED *
               if (mConfig.checkForPropertyExistance("responseRequired") == true) {
                  mConfig.setBoolean("responseRequired", true);
               } // IF
               // * Set the question to ENABLED= true *
               if (mConfig.checkForPropertyExistance("enabledStatus") == true) {
                  mConfig.setBoolean("enabledStatus", true);
               } // IF
            } // ELSE IF
            else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL) {
               // * Set the question to NOT REQUIRED *
               if (mConfig.checkForPropertyExistance("responseRequired") == true) {
                  mConfig.setBoolean("responseRequired", false);
               } // IF
               // * Set the question to ENABLED= false *
               if (mConfig.checkForPropertyExistance("enabledStatus") == true) {
                  mConfig.setBoolean("enabledStatus", false);
                  // * Adjust the question data response if the question is disabled with a response *
                  aQuestionData.adjustResponseOnEnabledStatusChange();
               } // IF
            } // ELSE IF
            else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_SHOW_ALL) {
               // * Set the question to VISIBLE= true *
               if (mConfig.checkForPropertyExistance("visibleStatus") == true) {
                  // Visibility changes adjust the response in both directions, unlike the enabled
                  // flag.
                  mConfig.setBoolean("visibleStatus", true);
                  aQuestionData.adjustResponseOnVisibleStatusChange();
               } // IF
            } // ELSE IF
            else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_HIDE_ALL) {
               // * Set the question to VISIBLE= false *
               if (mConfig.checkForPropertyExistance("visibleStatus") == true) {
                  mConfig.setBoolean("visibleStatus", false);
                  aQuestionData.adjustResponseOnVisibleStatusChange();
               } // IF
            } // ELSE IF
         } // IF -- Found Config
      } // IF -- Found QuestionData
   } // processNodeRuleConfig Method

   /**
    * <function>Method to process a tab rule.</function>
    * @param aRule The rule structure setup from the question.
    */
   public void processTabRule(IBF_QuestionDataRule aRule) {
      if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_TAB_HIDE) {
         // * Hide the tab *
         IBF_TreeList mTreeList = IBF_TreeList.getInstance();
         IBF_TreeItem mTree = mTreeList.getTreeByCode(aRule.getChildCode());
         if (mTree != null) {
            // Hiding also clears every response in the target tree, and showing it again does not
            // bring them back.
            mTree.setVisibleStatus(false); // Set to the code status
            // * Clear Any Responses in the Tree *
            mTree.clearTreeResponses();
            IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
            // The tabs are rebuilt with the selected tab reset, so the hidden tree is removed from
            // the tabs at once.
            mAppFrame.addOutlineTreesToTabs(true); // true = reset tab selected
         } // IF
      } // IF
      else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_TAB_SHOW) {
         // * Show the tab *
         IBF_TreeList mTreeList = IBF_TreeList.getInstance();
         IBF_TreeItem mTree = mTreeList.getTreeByCode(aRule.getChildCode());
         if (mTree != null) {
            mTree.setVisibleStatus(true); // Set to the code status
            IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
            mAppFrame.addOutlineTreesToTabs(true); // true = reset tab selected
         } // IF
      } // ELSE IF
   } //processTabRule Method

   /**
    * <function>Method to process a template rule.</function>
    * @param aRule The rule structure setup from the question.
    */
   public void processTemplateRule(IBF_QuestionDataRule aRule) {
      if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_TEMPLATE_LOAD) {
         // * Load the subordinate template *
         IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
         IBF_TemplateList mTemplateList = mAppFrame.getTemplateList(2);
         // Templates are matched by the file name held in the rule's child name, not by template
         // code.
         IBF_TemplateItem mTemplateItem =
               mTemplateList.getTemplateItemByFile(aRule.getChildName());
         if (mTemplateItem != null) {
            mAppFrame.loadSubordinateTemplate(mTemplateItem);
         }
      } // IF
      else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_TEMPLATE_UNLOAD) {
         // * Delete the subordinate tree(s) *
         IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
         IBF_TemplateList mTemplateList = mAppFrame.getTemplateList(2);
         IBF_TemplateItem mTemplateItem =
               mTemplateList.getTemplateItemByFile(aRule.getChildName());
         if (mTemplateItem != null) {
            // * Clear all the trees for this template code *
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            // Every tree carrying this template's code is removed, not only one tree.
            mTreeList.removeTreeByTemplateCode(mTemplateItem.getTemplateCode());
         } // IF
      } // ELSE IF
      else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_TEMPLATE_UNLOAD_CHILDREN) {
         // * Delete any trees to the right of the template *
         IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
         IBF_TemplateList mTemplateList = mAppFrame.getTemplateList(0);
         IBF_TemplateItem mTemplateItem =
               mTemplateList.getTemplateItemByFile(aRule.getChildName());
         if (mTemplateItem != null) {
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            mTreeList.removeTreesRightOfTemplateCode(mTemplateItem.getTemplateCode());
         } // IF
      } // ELSE IF
   } //processTemplateRule Method

   /**
    * <function>Get the first visible stop package message found in the tree
    * nodes, or null if there is none.</function>
    * @return IBF_QuestionDataMessage The message found, null if not found.
    */
   public IBF_QuestionDataMessage getVisibleStopPackageMessage() {
      IBF_QuestionDataMessage mResult = null;
      IBF_TreeNode mMasterNode = getMasterNode();

      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();

         // * Get the node data and check for a visible stop package message *
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData != null) {
            // Nodes are searched in preorder from the root, and the first message found is
            // returned.
            mResult = mNodeData.getVisibleStopPackageMessage();
            if (mResult != null) {
               // * Found the first one, so just break, return the message.
               break;
            } // IF
         } // IF
      } // FOR

      return mResult;
   } // getVisibleStopPackageMessage Method

   /**
    * <function>Get the node for the outline code passed.</function>
    * @param aOutlineCode The outline code of the node.
    * @return The node found that is the outline code passed.
    */
   public IBF_TreeNode getNodeByCode(String aOutlineCode) {
      IBF_TreeNode mResult = null;
      IBF_TreeNode mFoundNode = this.getMasterNode().getTreeNodeByCode(aOutlineCode);
      if (mFoundNode != null) {
         mResult = mFoundNode;
      } // IF

      return mResult;
   } // getNodeByCode Method

   /**
    * <function>Process through the tree to locate the node with the data code and then
    * locate the question within the standard configuration list, if found it will return the
    * question data.</function>
    * @param aQuestionCode The question config code to locate the question data.
    * @return IBF_QuestionData, Question data found, null if not found.
    */
   public IBF_QuestionData getStandardQuestionConfigByCode(String aQuestionCode) {
      IBF_QuestionData mResult = null;
      IBF_TreeNode mMasterNode = this.getMasterNode();

      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();

         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData == null) {
            continue;
         } // IF

         IBF_QuestionConfigList mQuestionConfigList = mNodeData.getStandardQuestionConfigList();
         if (mQuestionConfigList == null) {
            continue;
         } // IF

         // The first match in preorder wins, and later nodes with the same code are not reached.
         // Disabled nodes are included.
         IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByCode(aQuestionCode);
         if (mQuestionData != null) {
            // * Found the reference to the pass question code *
            mResult = mQuestionData;
            break;
         } // IF
      } // FOR

      return mResult;
   } // getStandardQuestionConfigByCode Method

   /**
    * <function>Process through the tree to locate the node with the data code and then
    * locate the question within the selected configuration list, if found it will return the
    * question data.</function>
    * @param aQuestionCode The question config code to locate the question data.
    * @return IBF_QuestionData, Question data found, null if not found.
    */
   public IBF_QuestionData getSelectedQuestionConfigByCode(String aQuestionCode) {
      IBF_QuestionData mResult = null;
      IBF_TreeNode mMasterNode = this.getMasterNode();

      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();

         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData == null) {
            continue;
         } // IF

         IBF_QuestionConfigList mQuestionConfigList = mNodeData.getSelectedQuestionConfigList();
         if (mQuestionConfigList == null) {
            continue;
         } // IF

         IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByCode(aQuestionCode);
         if (mQuestionData != null) {
            // * Found the reference to the pass question code *
            mResult = mQuestionData;
            break;
         } // IF
      } // FOR

      return mResult;
   } // getSelectedQuestionConfigByCode Method

   /**
    * <function>Process through the tree to locate the question data with the code
    * on the selected row of the selected grouping, if found it will return the
    * question data.</function>
    * @param aQuestionCode The question config code to locate the question data.
    * @return IBF_QuestionData, Question data found, null if not found.
    */
   public IBF_QuestionData getQuestionDataByCode(String aQuestionCode) {
      IBF_QuestionData mResult = null;
      // * Now go through all the tree structure *
      IBF_TreeNode mMasterNode = this.getMasterNode();
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData == null) {
            continue;
         } // IF

         // * Now get the data row *
         IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListForSelectedGrouping();
         if (mTreeNodeDataRowList == null) {
            continue;
         } // IF

         // Only the selected row of the selected grouping is searched on each node, so other rows
         // are never seen.
         IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getSelectedRow();
         if (mQuestionDataList == null) {
            continue;
         } // IF

         IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByCode(aQuestionCode);
         if (mQuestionData != null) {
            // * Found the reference to the pass question code *
            mResult = mQuestionData;
            break;
         } // IF
      } // FOR

      return mResult;
   } // getQuestionDataByCode Method

   /**
    * <function>Process through the tree to locate the first node whose standard
    * configuration contains the question code, then fill the array list with all the
    * respective question data items of that node's rows. Return false if not found,
    * true if found.</function>
    * @param aQuestionCode The question config code to locate the question data.
    * @param aResultList A list of question data responses.
    * @return boolean
    */
   public boolean getAllQuestionDataByCode(String aQuestionCode,
         ArrayList aResultList) {
      boolean mResult = false;
      // * Now go through all the tree structure *
      IBF_TreeNode mMasterNode = this.getMasterNode();
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();

         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();

         if (mNodeData == null) {
            continue;
         } // IF

         // * Check if the question is configured on this node *
         IBF_QuestionConfigList mQuestionConfigList = mNodeData.getStandardQuestionConfigList();
         // The first node in preorder whose standard configuration has the code is used. Rows from
         // every grouping of that node are collected, and then the search ends. Results are
         // appended to aResultList without clearing it, and true is returned even if no row held
         // the question.
         IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByCode(aQuestionCode);
         mResult = (mQuestionData != null);
         if (mResult == false) {
            // * Not found then continue through these nodes and only process the ones with the question configuration *
            continue;
         } // IF

         // * Now check all of the grouping response rows to get all responses that match the question code *
         for (int i = 0; i < mNodeData.getRowListGroupingCount(); i++) {
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListGroupingByIndex(i);
            for (int j = 0; j < mTreeNodeDataRowList.getRowCount(); j++) {
               IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
               mQuestionData = mQuestionDataList.getQuestionByCode(aQuestionCode);
               if (mQuestionData != null) {
                  // * Add the question *
                  aResultList.add(mQuestionData);
               } // IF
            } // FOR -- Process through rows
         } // FOR -- Process through groups
         break;
      } // FOR

      return mResult;
   } // getAllQuestionDataByCode Method

   /**
    * <function>Locate the question data by variable name on the first row
    * of the first grouping of the enabled nodes.</function>
    * @param aVariableName The variable name of the question data.
    * @return IBF_QuestionData, Question data found, null if not found.
    */
   public IBF_QuestionData getQuestionDataByVariableName(String aVariableName) {
      return getQuestionDataByVariableNameByGroupIndex(aVariableName, 0);
   } // getQuestionDataByVariableName Method

   /**
    * <function>Process through the enabled nodes of the tree and locate the question
    * by variable name on the first row of the grouping at the index passed, if found
    * it will return the question data.</function>
    * @param aVariableName The variable name of the question data.
    * @param aGroupIndex The group index to be used to return data, typically
    *        zero/0/first index.
    * @return IBF_QuestionData, Question data found, null if not found.
    */
   public IBF_QuestionData getQuestionDataByVariableNameByGroupIndex(
         String aVariableName, int aGroupIndex) {
      IBF_QuestionData mResult = null;
      // * Now go through all the tree structure *
      IBF_TreeNode mMasterNode = this.getMasterNode();
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         // Disabled nodes are skipped. Row 0 of the grouping at aGroupIndex is searched instead of
         // the selected row, and the first match in preorder wins.
         if (mNodeData == null || mNodeData.getEnabledStatus() == false) {
            continue;
         } // IF

         // * Now get the row list of the grouping *
         IBF_TreeNodeDataRowList mTreeNodeDataRowList =
               mNodeData.getRowListGroupingByIndex(aGroupIndex);
         if (mTreeNodeDataRowList == null) {
            continue;
         } // IF

         // * Get the first row instead of the selected row *
         IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(0);
         if (mQuestionDataList == null) {
            continue;
         } // IF

         IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByVariableName(aVariableName);
         if (mQuestionData != null) {
            // * Found the reference to the pass variable name *
            mResult = mQuestionData;
            break;
         } // IF
      } // FOR

      return mResult;
   } // getQuestionDataByVariableNameByGroupIndex Method

   /**
    * <function>Go through the enabled nodes of the tree and fill the list with the
    * question data for the variable name from the first node that has it.</function>
    * @param aQuestionList The array list of question data to fill.
    * @param aVariableName The variable name of the question to add.
    * @return boolean, true = found, false = not found.
    */
   public boolean getTabularQuestionDataByVariableName(
         ArrayList aQuestionList, String aVariableName) {
      boolean mResult = false;
      // * Now go through all the tree structure *
      IBF_TreeNode mMasterNode = this.getMasterNode();
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData == null || mNodeData.getEnabledStatus() == false) {
            continue;
         } // IF

         // Filling aQuestionList is left to the node data. The first enabled node that reports a
         // hit ends the search.
         mResult = mNodeData.getListOfQuestionDataByVariableName(aQuestionList, aVariableName);
         if (mResult == true) {
            break;
         } // IF - Found it
      } // FOR

      return mResult;
   } // getTabularQuestionDataByVariableName Method

   /**
    * <function>Return the tree node data that contains the question code on it.</function>
    * @param aQuestionCode The question config code to locate the question data.
    * @return IBF_TreeNodeData, Node data found, null if not found.
    */
   public IBF_TreeNodeData getTreeNodeConfigContainingQuestion(String aQuestionCode) {
      IBF_TreeNodeData mResult = null;
      // * Now go through all the tree structure *
      IBF_TreeNode mMasterNode = this.getMasterNode();
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData == null) {
            continue;
         } // IF

         IBF_QuestionConfigList mQuestionConfigList = mNodeData.getStandardQuestionConfigList();
         if (mQuestionConfigList == null) {
            continue;
         } // IF

         // Disabled nodes are included in this search.
         IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByCode(aQuestionCode);
         if (mQuestionData != null) {
            // * Found the reference to the question in this node config *
            mResult = mNodeData;
            break;
         } // IF
      } // FOR

      return mResult;
   } // getTreeNodeConfigContainingQuestion Method

   /**
    * <function> Process an event generated because of a user selection on the current tree.</function>
    * @param aSelectedNode The node selected on the tree.
    */
   @Override
   public void processAppTreeItemSelected(DefaultMutableTreeNode aSelectedNode) {
      IBF_TreeNode mSelectedNode = (IBF_TreeNode) aSelectedNode;
      IBF_TreeNodeData mNodeData = mSelectedNode.getTreeNodeData();
      String mOutlineCode = mNodeData.getOutlineCode();

      // * Check to see if process is the same node then just return for "reclick" of same node
      if (this.isScreenLoaded(mOutlineCode) == false) {
         IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
         // Screen changes are saved before the exit check, so they are kept even when the move is
         // refused and the selection goes back to nodeLoaded.
         mAppFrame.saveScreenChanges();
         IBF_TreeList mTreeList = IBF_TreeList.getInstance();
         // * Check the local exit options and also then process any rule changes *
         if (mTreeList.checkCurrentNodeStandardExitOptions("Selected") == true) {
            activateSelectedNode(aSelectedNode);
         } // IF
         else {
            // * The exit check failed, so reset the tree selection *
            if (nodeLoaded != null) {
               // If no node has been loaded yet, the tree keeps the refused selection.
               this.selectNode(nodeLoaded);
            } // IF
         } // ELSE
      } // IF
   } // processAppTreeItemSelected Method

   /**
    * <function>Activate the selected node.</function>
    * @param aSelectedNode The selected node on the tree.
    */
   public void activateSelectedNode(DefaultMutableTreeNode aSelectedNode) {
      IBF_TreeNode mSelectedNode = (IBF_TreeNode) aSelectedNode;
      IBF_TreeNodeData mNodeData = mSelectedNode.getTreeNodeData();
      String mOutlineCode = mNodeData.getOutlineCode();

      // * Remove the current path from mark to not marked if on the node transition *
      if (nodeLoaded != null) {
         // The old node is passed through the selection once before it is left, so its status and
         // marking are redrawn.
         this.updateOtherNodeStatus(nodeLoaded);
      } // IF

      // * Load the new node data into this screen with the new set of nodes *
      IBF_TreeList mTreeList = IBF_TreeList.getInstance();
      // The node is found again by outline code in the global tree list, so the loaded node can
      // belong to another tree item. The selection is then applied on the tree item registered
      // under this tree code.
      IBF_TreeNode mNewTreeNode = mTreeList.getNodeByCode(mOutlineCode);
      if (mNewTreeNode != null) {
         IBF_TreeNodeData mNewTreeNodeData = mTreeList.getNodeDataByCode(mOutlineCode);

         // * Check for grouping type change while working on another grouped set
         // * send the group key from the "parent" so the correct set shows up here.
         if (mNewTreeNodeData.getRelateStatus() == true) {
            // * Typically there is a parent if the data node is in relate rollup mode *
            IBF_TreeNode mParentNode = (IBF_TreeNode) mNewTreeNode.getParent();
            if (mParentNode != null) {
               // When the new node rolls up its parent's rows, it shows the group that matches the
               // parent's selected row key. The parent's node data and its selected grouping row
               // list must not be null here.
               IBF_TreeNodeDataRowList mRowList =
                     mParentNode.getTreeNodeData().getRowListForSelectedGrouping();
               int mRowKey = mRowList.getSelectedRowKey();
               mNewTreeNodeData.setSelectedGroupKey(mRowKey);
            } // IF
         } // IF - Node Relates to roll up of data

         // * Get the tree item for this tree code *
         IBF_TreeItem mNewTreeItem = mTreeList.getTreeByCode(this.getTreeCode());

         IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
         mAppFrame.closeAppSubPanel(); // Close all the popup dialog boxes on the screen
         // The active identifier is set before the panel loads, so a later isScreenLoaded check
         // treats this node as the one already showing.
         mAppFrame.setActiveOutlineIdentifier(mOutlineCode);
         mAppFrame.setActiveTreeOutline(mNewTreeItem);

         // * Load the title text and the screen text *
         // *  - One method gets both texts from the new node
         nodeLoaded = mNewTreeNode;
         this.displayScreenTitle(mNewTreeNode);
         mAppFrame.loadScreenPanel(mNewTreeNodeData);

         // * Sets the node on the tree *
         mNewTreeItem.selectNode(mNewTreeNode);
      } // IF
   } // activateSelectedNode Method

   /**
    * <function>Get the current node on the tree.</function>
    * @return IBF_TreeNode, The current node in the code on the tree.
    */
   public IBF_TreeNode getCurrentNode() {
      TreePath selPath = this.getSelectionPath();
      if (selPath != null) {
         // This returns null when nothing is selected.
         return (IBF_TreeNode) selPath.getLastPathComponent();
      } // IF
      return null;
   } // getCurrentNode Method

   /**
    * <function>Select the current node on the tree based on the node passed in. This sets
    * the node on the tree such as a marking and scrolls to that position if required.</function>
    * @param aNode The node to make the current node active on the tree.
    */
   public void selectNode(IBF_TreeNode aNode) {
      // scrollPathToVisible expands the ancestors of the node so the selected row can be shown.
      TreeNode[] mPathNodes = aNode.getPath();
      TreePath mPath = new TreePath(mPathNodes);

      // * Mark the current path *
      setSelectionPath(mPath);
      // * Make the current path visible *
      scrollPathToVisible(mPath);
   } // selectNode Method

   /**
    * <function>Refresh the status of the currently selected node by selecting
    * the master node and then the current node again.</function>
    */
   public void updateCurrentNodeStatus() {
      // * Get the master node *
      IBF_TreeNode mMasterNode = this.getMasterNode();
      IBF_TreeNode mCurrentNode = this.getCurrentNode();
      // * Select the master node and then click backwards on the current node *
      TreeNode[] mMasterPathNodes = mMasterNode.getPath();
      TreePath mMasterPath = new TreePath(mMasterPathNodes);
      // Selecting the same path again would not count as a selection change. The root is therefore
      // selected first, so the return to the current node registers as a new selection. A
      // selection must exist here, because getCurrentNode returns null otherwise.
      setSelectionPath(mMasterPath);
      // * Set the current node to be able to remove the marking status on the node.
      TreeNode[] mCurrentPathNodes = mCurrentNode.getPath();
      TreePath mCurrentPath = new TreePath(mCurrentPathNodes);
      setSelectionPath(mCurrentPath);
   } // updateCurrentNodeStatus Method

   /**
    * <function>Switch the node marking and status for the other node, then flip it
    * back to the current node. This is used for marking of nodes up to the parent but on a
    * transition to a new branch.</function>
    * @param aOtherNode The old node as a reference change or bring inline.
    */
   public void updateOtherNodeStatus(IBF_TreeNode aOtherNode) {
      // * Save the current node to mark after flipping to the other node *
      IBF_TreeNode mCurrentNode = this.getCurrentNode();
      // With no selection the root stands in, so the root ends up selected after the call.
      if (mCurrentNode == null) {
         // * Nothing currently selected, so just select the master node to remove all the markers *
         mCurrentNode = this.getMasterNode();
      } // IF
      // * Select the last old node and then click backwards on the other node to match
      TreeNode[] mOtherPathNodes = aOtherNode.getPath();
      TreePath mOtherPath = new TreePath(mOtherPathNodes);
      setSelectionPath(mOtherPath);
      // * Return to the current node to bring status back inline *
      TreeNode[] mCurrentPathNodes = mCurrentNode.getPath();
      TreePath mCurrentPath = new TreePath(mCurrentPathNodes);
      setSelectionPath(mCurrentPath);
   } // updateOtherNodeStatus Method

   /**
    * <function>Get the home/first node of the tree.</function>
    */
   public IBF_TreeNode getHomeNode() {
      // Row 0 is the first displayed row. Selecting it changes the tree selection as a side
      // effect, and the tree must show at least one row.
      this.setSelectionRow(0);
      TreePath selPath = this.getSelectionPath();
      scrollPathToVisible(selPath);
      return (IBF_TreeNode) selPath.getLastPathComponent();
   } // getHomeNode Method


   /**
    * <function>Load the screen data panel with the home/first node of the tree.</function>
    */
   public void loadHomeNode() {
      activateSelectedNode(this.getHomeNode());
   } // loadHomeNode Method

   /**
    * <function>Load the screen data panel with the parent node of the selected node.</function>
    */
   public void loadParentNode() {
      TreePath selPath = this.getSelectionPath();
      IBF_TreeNode mNode = (IBF_TreeNode) selPath.getLastPathComponent();

      IBF_TreeNode mParentNode = (IBF_TreeNode) mNode.getParent();
      // The root is never loaded, so nothing happens at a top-level node. A selection path must
      // exist.
      if (mParentNode != null && mParentNode.equals(this.getMasterNode()) == false) {
         selectNode(mParentNode);
         activateSelectedNode(mParentNode);
      } // IF - Not null, and not Tree Root Node
   } // loadParentNode Method

   /**
    * <function>Get the last/end node of the tree.</function>
    */
   public IBF_TreeNode getLastNode() {
      // Rows count only displayed nodes. When branches are collapsed, this is the last visible
      // row, not the last node in preorder. An empty tree gives row -1 and no selection path.
      this.setSelectionRow(this.getRowCount() - 1);
      TreePath selPath = this.getSelectionPath();
      scrollPathToVisible(selPath);
      return (IBF_TreeNode) selPath.getLastPathComponent();
   } // getLastNode Method

   /**
    * <function>Load the screen data panel with the last node of the tree.</function>
    */
   public void loadLastNode() {
      activateSelectedNode(getLastNode());
   } // loadLastNode Method

   /**
    * <function>Manually load a specific node into the screen data panel.</function>
    * @param aNode The node to load.
    */
   public void loadNode(IBF_TreeNode aNode) {
      IBF_TreeNodeData mNodeData = aNode.getTreeNodeData();
      String mOutlineCode = mNodeData.getOutlineCode();

      IBF_MainOutlineScreen mAppFrame = this.getAppFrame();
      // Unlike activateSelectedNode, this updates neither nodeLoaded nor the tree selection, and
      // it makes this tree the active outline.
      mAppFrame.closeAppSubPanel();
      mAppFrame.setActiveOutlineIdentifier(mOutlineCode);
      mAppFrame.setActiveTreeOutline(this);
      mAppFrame.loadScreenPanel(mNodeData);
   } // loadNode Method

   /**
    * <function>Return true if there is no next logical node after the
    * selected node of the tree.</function>
    */
   public boolean isLastNode() {
      boolean mResult = true; // Turn on when there are no more logical nodes to the right.
      TreePath selPath = this.getSelectionPath();
      IBF_TreeNode mNode = (IBF_TreeNode) selPath.getLastPathComponent();
      // Only logical nodes count here. This can report the last node while loadNextNode would
      // still move on to a following node that has no visible, enabled questions.
      IBF_TreeNode mNextNode =
            this.getNextLogicalNode(mNode, false);
      if (mNextNode != null) {
         // * Next logical node is found, then just return false
         mResult = false;
      } // IF
      return mResult;
   } // isLastNode Method

   /**
    * <function>Return true if the first node of the tree is selected.</function>
    */
   public boolean isFirstNode() {
      // getLeadSelectionRow gives -1 when nothing is selected, so this is then false.
      int mLeadSelectionIndex = this.getLeadSelectionRow();
      return (mLeadSelectionIndex == 0);
   } // isFirstNode Method

   /**
    * <function>Load the screen data panel with the selected node of the tree.</function>
    */
   public void loadSelectedNode() {
      TreePath selPath = this.getSelectionPath();
      IBF_TreeNode mNode = (IBF_TreeNode) selPath.getLastPathComponent();
      if (mNode != null) {
         activateSelectedNode(mNode);
      } // If - Node found
   } // loadSelectedNode Method

   /**
    * <function>Load the screen data panel with the next node of the tree.</function>
    */
   public void loadNextNode() {
      TreePath selPath = this.getSelectionPath();
      IBF_TreeNode mNode = (IBF_TreeNode) selPath.getLastPathComponent();

      // * Get the next node in the tree *
      IBF_TreeNode mNextNode = (IBF_TreeNode) mNode.getNextNode();
      // getNextNode steps in preorder: the first child, else the next sibling, else the next
      // sibling of an ancestor. It is null only after the final node.
      if (mNextNode != null) {
         // * Bring up the next screen *
         selectNode(mNextNode);
         activateSelectedNode(mNextNode);
      } // IF - mNextNode not null
   } // loadNextNode Method

   /**
    * <function>Load the screen data panel with the previous node of the tree.
    * Back up by one node unless the selected node is the root node.</function>
    */
   public void loadPreviousNode() {
      TreePath selPath = this.getSelectionPath();
      IBF_TreeNode mNode = (IBF_TreeNode) selPath.getLastPathComponent();
      if (mNode != this.getMasterNode()) {
         // In preorder the previous node is the deepest last descendant of the preceding sibling,
         // or the parent when there is no preceding sibling. The root itself is compared by
         // reference and never steps back.
         IBF_TreeNode mPreviousNode = (IBF_TreeNode) mNode.getPreviousNode();
         if (mPreviousNode != null) {
            // * Bring up the previous screen *
            selectNode(mPreviousNode);
            activateSelectedNode(mPreviousNode);
         } // If

      } // If - Not at the root node
   } // loadPreviousNode Method

   /**
    * <function>Clear all the node responses on a tree. This is used to clean up
    * the responses for a set where a node can be enabled / disabled and queried
    * for all the responses.</function>
    */
   public void clearTreeResponses() {
      // * Get the master node and then loop thru each node *
      IBF_TreeNode mMasterNode = this.getMasterNode();
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();

         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         // Disabled nodes are cleared too.
         if (mNodeData != null) {
            // * Clear the responses on the questions *
            mNodeData.clearResponse();
         } // If
      } // FOR
   } // clearTreeResponses Method

   /**
    * <function>Delete all the references in the rules of the questions
    * to the code passed.</function>
    * @param aQuestionCode The question code whose child rules are deleted.
    */
   public void deleteAllChildRulesForQuestion(String aQuestionCode) {
      // * Get the master node and then loop thru each node *
      IBF_TreeNode mMasterNode = this.getMasterNode();
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData != null) {
            mNodeData.deleteAllChildRulesForQuestion(aQuestionCode);
         } // If
      } // FOR
   } // deleteAllChildRulesForQuestion Method

   /**
    * <function>Check for any missing data on the enabled nodes, if found then return
    * true so the calling method can display the missing information before being
    * allowed to continue.</function>
    * @return boolean
    */
   public boolean checkMissingDataStatus() {
      boolean mResult = false; // Turn on when done or loaded.
      IBF_TreeNode mMasterNode = this.getMasterNode();

      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements() && mResult == false;) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         // Disabled nodes never count as missing data, and the first hit ends the scan.
         if (mNodeData != null && mNodeData.getEnabledStatus() == true) {
            if (mNodeData.checkMissingDataStatus() == true) {
               mResult = true;
               break;
            } // IF
         } // IF
      } // FOR

      return mResult;
   } // checkMissingDataStatus Method

   /**
    * <function>Check for any missing data, if found then return true so the calling
    * method can display the missing information before being allowed to continue.
    * This is to locate critical responses that are required in order to process the
    * screen.</function>
    * @return boolean
    */
   public boolean checkMissingDataCriticalStatus() {
      boolean mResult = false; // Turn on when done or loaded.
      IBF_TreeNode mMasterNode = this.getMasterNode();

      outerloop:
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements() && mResult == false;) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData != null && mNodeData.getEnabledStatus() == true) {
            if (mNodeData.checkMissingDataCriticalStatus() == true) {
               mResult = true;
               break outerloop;
            } // IF
         } // IF
      } // FOR

      return mResult;
   } // checkMissingDataCriticalStatus Method

   /**
    * <function>Check for any missing critical data from the top of the tree up to
    * and including the node passed, if found then return true so the calling
    * method can display the missing information before being allowed to continue.</function>
    * @param aTreeNodeData The tree node data to be looked at.
    * @return boolean
    */
   public boolean checkMissingDataCriticalStatusToNode(IBF_TreeNodeData aTreeNodeData) {
      boolean mResult = false; // Turn on when done or loaded.
      IBF_TreeNode mMasterNode = this.getMasterNode();

      outerloop:
      for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements() && mResult == false;) {
         IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
         IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
         if (mNodeData != null && mNodeData.getEnabledStatus() == true) {
            if (mNodeData.checkMissingDataCriticalStatus() == true) {
               mResult = true;
               break outerloop;
            } // IF
            // * Now that it has been determined that the tree is good from the top
            // * then look to see if the node data passed is the same, if so then
            // * break here.
            if (mNodeData.getOutlineCode().equalsIgnoreCase(aTreeNodeData.getOutlineCode())) {
               // The target node's own critical data is checked before the loop stops here. If the
               // target is disabled or not in this tree, the whole tree is checked.
               break;
            } // IF
         } // IF
      } // FOR

      return mResult;
   } // checkMissingDataCriticalStatusToNode Method

   // *****************************************************************************
   // * I N N E R     C L A S S E S                 *
   // *****************************************************************************
   // *****************************************************************************
   // * Custom Tree Renderer Class for the main navigation tree.
   // *****************************************************************************
   /**
    * <function>Renderer for the navigation Tree. Changes font, color and image
    * of the various nodes, based on the screen status. The images are
    * taken from the GUI configuration.</function>
    */
   protected static class CustomTreeRenderer extends DefaultTreeCellRenderer {

      @Override
      public Component getTreeCellRendererComponent(JTree aTree, Object aValue,
            boolean aSelected, boolean aExpanded, boolean aLeaf, int aRow,
            boolean aHasFocus) {
         // The default renderer runs first and sets the text, selection colours and default icon;
         // the overrides below then replace the font, the icon and, for disabled screens, the
         // colour. The same component is reused for every row. The default call resets the
         // foreground each time, so the disabled colour does not carry over to other rows.
         Component mComp = super.getTreeCellRendererComponent(aTree, aValue,
               aSelected, aExpanded, aLeaf, aRow, aHasFocus);
         IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

         // * Get the node data of the cell
         DefaultMutableTreeNode mTreeNode = (DefaultMutableTreeNode) aValue;
         Object mObject = mTreeNode.getUserObject();

         if (mObject instanceof IBF_TreeNodeData) {
            IBF_TreeNodeData mNodeData = (IBF_TreeNodeData) mObject;
            if (mNodeData != null) {
               int mScreenStatus = mNodeData.getScreenStatus();
               // * Pick the font and icon for the screen status and layout *

               String mImageFileLoc = mGUIProperties.getFileLocation("images");
               String mImageFileName = "";
               if (mScreenStatus == IBF_TreeNodeData.SCREEN_STATUS_CHECK) {
                  // * All required information is complete on the screen *
                  this.setFont(mGUIProperties.getFont("general_text"));

                  // Only SCREEN_LAYOUT_SIMPLE gets the single icon, and every other layout gets
                  // the multi icon.
                  if (mNodeData.getScreenLayout() == IBF_TreeNodeData.SCREEN_LAYOUT_SIMPLE) {
                     mImageFileName = mGUIProperties.getFileName("tree_leaf_checked_small");
                  } // IF
                  else {
                     mImageFileName = mGUIProperties.getFileName("tree_leaf_checked_multi_small");
                  } // ELSE
               } // IF
               else if (mScreenStatus == IBF_TreeNodeData.SCREEN_STATUS_QUESTION) {
                  // * Some required information is missing on the screen *
                  this.setFont(mGUIProperties.getFont("general_text"));

                  if (mNodeData.getScreenLayout() == IBF_TreeNodeData.SCREEN_LAYOUT_SIMPLE) {
                     mImageFileName = mGUIProperties.getFileName("tree_leaf_question_small");
                  } // IF
                  else {
                     mImageFileName = mGUIProperties.getFileName("tree_leaf_question_multi_small");
                  } // ELSE
               } // IF
               else if (mScreenStatus == IBF_TreeNodeData.SCREEN_STATUS_DISABLED) {
                  // * This screen is disabled *
                  this.setFont(mGUIProperties.getFont("general_disabled_text"));
                  this.setForeground(mGUIProperties.getColor("general_disabled"));

                  if (mNodeData.getScreenLayout() == IBF_TreeNodeData.SCREEN_LAYOUT_SIMPLE) {
                     mImageFileName = mGUIProperties.getFileName("tree_leaf_disabled_small");
                  } // IF
                  else {
                     mImageFileName = mGUIProperties.getFileName("tree_leaf_disabled_multi_small");
                  } // ELSE
               } // IF
               else if (mScreenStatus == IBF_TreeNodeData.SCREEN_STATUS_PLAIN) {
                  // * Plain screen status *
                  this.setFont(mGUIProperties.getFont("general_text"));

                  if (mNodeData.getScreenLayout() == IBF_TreeNodeData.SCREEN_LAYOUT_SIMPLE) {
                     mImageFileName = mGUIProperties.getFileName("tree_leaf_plain_small");
                  } // IF
                  else {
                     mImageFileName = mGUIProperties.getFileName("tree_leaf_plain_multi_small");
                  } // ELSE
               } // IF
               // An unknown status leaves the name empty, so the default icon from the superclass
               // stays.
               if (mImageFileName.length() > 0) {
                  // The image is resolved on the system class path on every paint, so the file
                  // must exist under the images location there.
                  URL mUrl = ClassLoader.getSystemResource(mImageFileLoc + mImageFileName);
                  ImageIcon mIcon = new ImageIcon(mUrl);
                  this.setIcon(mIcon);
               }
            } // IF - Data Found
         } // IF - Is a tree node data object

         return mComp;
      }
   } // Tree Renderer

   // *****************************************************************************
   // * Public Access Methods                                                     *
   // *****************************************************************************
   /**
    * <function>Method to get the question count of the tree.</function>
    * @return Question Count
    */
   public int getQuestionCount() {
      IBF_TreeNode mMasterNode = this.getMasterNode();
      return mMasterNode.getQuestionCount();
   } // getQuestionCount Method

   /**
    * <function>Method to get the node count of the tree.</function>
    * @return Node Count
    */
   public int getNodeCount() {
      IBF_TreeNode mMasterNode = this.getMasterNode();
      return mMasterNode.getNodeCount();
   } // getNodeCount Method

   // *****************************************************************************
   // * PRIVATE METHODS ..
   // *****************************************************************************
   /**
    * Get the main application frame.
    *
    * @return IBF_MainOutlineScreen
    */
   private IBF_MainOutlineScreen getAppFrame() {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_MainOutlineScreen mFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
      return mFrame;
   } // getAppFrame Method

   /**
    * <function>Process the tree popup menu.</function>
    *
    * @param aPoint The point location where the mouse click originated.
    */
   @Override
   public void processPopupMenu(Point aPoint) {
      // * Determine if a node/path needs to be selected first as part of this call.
      TreePath mPath = getPathForLocation(aPoint.x, aPoint.y);
      // A click outside every row leaves the selection as it was, but the menu is still shown.
      if (mPath != null) {
         // * Select the node where the mouse click occurred *
         setSelectionPath(mPath);
         scrollPathToVisible(mPath);
      } // If

      // A null popup menu means no menu is shown.
      if (popupMenu != null) {
         // * Show the popup menu over the tree view *
         popupMenu.show(this, aPoint.x, aPoint.y);
      } // IF
   } // processPopupMenu Method
} // IBF_TreeItemClass
