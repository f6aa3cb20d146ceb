/*
 * Keeps one shared, ordered list of outline trees, each an IBF_TreeItem, together with the active
 * tree and the master template file name and code. Most methods walk the list by index. Many of
 * them also visit every node of a tree in preorder from its master node, to find nodes or question
 * data, hand out the next unique numbers, count or clear file attachments, and check for missing
 * data. The navigation methods move across tree boundaries by changing the active tree and skip
 * trees whose visible status is false. addTree, clear and deleteTreeByIndex set the changed flag,
 * and setTreeListChanged(false) resets it. The related-child methods create, copy or remove row
 * groups in child nodes, keyed by a row key of the parent.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeExit;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeExitMissingData;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeExitTabular;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutPanelTable;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutTabbedTable;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.util.ArrayList;
import java.util.Enumeration;

public class IBF_TreeList {
    //single instance of object
    private static final IBF_TreeList INSTANCE = new IBF_TreeList();

    /**
     * Holds IBF_TreeItem entries in display order and is static, so the list is shared by the
     * whole class. Index 0 is the tree that home and parent navigation switch to. The removal
     * methods treat higher indices as the trees to the right of a template.
     */
    private static ArrayList treeList = new ArrayList();
    /**
     * The tree that navigation, the exit checks and the selected-node attachment methods work on.
     * It is null until setActiveTreeOutline is called. selectLoadedNode, isFirstNode, isLastNode
     * and the two exit checks test for null. The loadList methods and the selected-node attachment
     * methods read it directly, so it must be set before they run.
     */
    private IBF_TreeItem activeTreeOutline;
    /**
     * Starts empty and is only read or written through its accessors.
     */
    private String masterTemplateFileName;
    /**
     * Starts empty. changeTemplateCode reads it as the old code before it replaces it, so it has
     * to match the code the trees currently hold.
     */
    private String masterTemplateCode;
    /**
     * Dirty flag. It becomes true when a tree is added or deleted or the list is cleared.
     * setTreeByIndex and swap do not touch it.
     */
    private boolean treeListChanged;

    /**
     * Starts with no active tree, empty template name and code, and an unchanged list. treeList is
     * static and is not reset here.
     */
    private IBF_TreeList() {
        activeTreeOutline = null;
        masterTemplateFileName = "";
        masterTemplateCode = "";
        setTreeListChanged(false);
    }

    public static IBF_TreeList getInstance(){
        return INSTANCE;
    }

    public void setMasterTemplateFileName(String aTemplateFileName){
        masterTemplateFileName = aTemplateFileName;
    }

    public String getMasterTemplateFileName(){
        return masterTemplateFileName;
    }

    public void setMasterTemplateCode(String aTemplateCode){
        masterTemplateCode = aTemplateCode;
    }

    public String getMasterTemplateCode(){
        return masterTemplateCode;
    }

    /**
     * Appends to the end of the list without checking for duplicates, so the same tree or template
     * can appear twice.
     */
    public void addTree(IBF_TreeItem aTree){
        treeList.add(aTree);
        setTreeListChanged(true);
    }

    /**
     * Empties the list but leaves activeTreeOutline and the master template fields as they were.
     */
    public void clear(){
        treeList.clear();
        setTreeListChanged(true);
    }

    /**
     * ArrayList.remove shifts every later tree down one index. An index outside the list throws
     * IndexOutOfBoundsException before the flag is set.
     */
    public void deleteTreeByIndex(int aIndex){
        treeList.remove(aIndex);
        setTreeListChanged(true);
    }

    public void setTreeListChanged(boolean aTreeListChanged) {
        treeListChanged = aTreeListChanged;
    }

    public boolean getTreeListChanged(){
        return treeListChanged;
    }

    public int getTreeCount(){
        return treeList.size();
    }

    /**
     * Sums each tree's own node count. An empty list gives 0.
     */
    public int getNodeCount(){
        int mResult = 0;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            mResult = mResult + mCurrentTree.getNodeCount();
        }
        return mResult;
    }

    /**
     * Returns null when the index is at or past the end. A negative index is not checked here, so
     * ArrayList.get throws for it.
     */
    public IBF_TreeItem getTreeByIndex(int aIndex){
        if (aIndex < getTreeCount()){
            return (IBF_TreeItem) treeList.get(aIndex);
        }
        else{
            return null;
        }
    }

    /**
     * An index at or past the end is ignored without any signal. Replacing an entry does not mark
     * the list changed.
     */
    public void setTreeByIndex(int aIndex, IBF_TreeItem aTreeList){
        if (aIndex < getTreeCount()){
            treeList.set(aIndex, aTreeList);
        }
    }

    /**
     * Compares template-independent tree codes case-insensitively and returns the first match, so
     * "abc" finds a tree coded "ABC". Returns null when nothing matches.
     */
    public IBF_TreeItem getTreeByCode(String aTreeCode){
        IBF_TreeItem mResult = null;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            String mTreeCode = mCurrentTree.getTreeCode();
            if (mTreeCode.equalsIgnoreCase(aTreeCode)){
                mResult = mCurrentTree;
                break;
            }
        }
        return mResult;
    }

    /**
     * Returns the lowest-index tree whose visible status is true, or null when every tree is
     * hidden or the list is empty.
     */
    public IBF_TreeItem getFirstVisibleTree(){
        IBF_TreeItem mResult = null;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                mResult = mCurrentTree;
                break;
            }
        }
        return mResult;
    }

    /**
     * Holds the first tree in a temporary and then writes both slots through setTreeByIndex, so
     * out-of-range writes are skipped. Neither write sets the changed flag.
     */
    public void swap(int mRow1, int mRow2){
        IBF_TreeItem mTempTree = getTreeByIndex(mRow1);
        setTreeByIndex(mRow1, getTreeByIndex(mRow2));
        setTreeByIndex(mRow2, mTempTree);
    }

    /**
     * Compares with equals and does not break, so when a tree appears more than once the last
     * matching index is returned. Returns -1 when the tree is absent, and that includes a null
     * argument on a non-empty list.
     */
    public int getIndexByTree(IBF_TreeItem aTree){
        int mResult = -1;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.equals(aTree)){
                mResult = i;
            }
        }
        return mResult;
    }

    /**
     * Takes the highest outline number among the nodes of every tree whose template code matches
     * case-insensitively, then adds one. For example, outline numbers 0, 3 and 7 give 8. When no
     * tree matches, the start value of -1 gives 0.
     */
    public int getNextUniqueNodeNumber(String aTemplateCode){
        int mLastNumber = -1;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getTemplateCode().equalsIgnoreCase(aTemplateCode)){
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                Enumeration e = mMasterNode.preorderEnumeration();
                while (e.hasMoreElements()) {
                    IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                    IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                    int mCurrentNumber = mNodeData.getOutlineNumber();
                    mLastNumber = Math.max(mLastNumber, mCurrentNumber);
                }
            }
        }
        return mLastNumber + 1;
    }

    /**
     * Clears the mark on each tree and then on every node below its master node, so no mark in any
     * loaded tree survives the call.
     */
    public void clearMarks(){
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            mCurrentTree.setMarkStatus(false);
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            Enumeration e = mMasterNode.preorderEnumeration();
            while (e.hasMoreElements()) {
                IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                mNodeData.setMarkStatus(false);
            }
        }

    }

    /**
     * Compares file names case-insensitively and stops at the first hit. An empty list gives
     * false.
     */
    public boolean isTemplateLoaded(String aTemplateFileName){
        boolean mResult = false;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            String mTemplateFileName = mCurrentTree.getTemplateFileName();
            if (mTemplateFileName.equalsIgnoreCase(aTemplateFileName)){
                mResult = true;
                break;
            }
        }
        return mResult;
    }

    /**
     * Drops the rule, external procedure and calculation entries for the template before removing
     * its trees, so none of those entries outlive the trees. The removal loop runs from the end
     * toward index 0, so deleting a tree never shifts one that has not been visited yet. With
     * matches at 1 and 2, index 2 goes first and index 1 then still holds its tree.
     */
    public void removeTreeByTemplateCode(String aTemplateCode){
        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
        mRuleManager.clearTemplateCodeRules(aTemplateCode);
        IBF_ExtProcManager mExtProcManager = IBF_ExtProcManager.getInstance();
        mExtProcManager.clearTemplateCodeExtProc(aTemplateCode);
        IBF_CalcManager mCalcManager = IBF_CalcManager.getInstance();
        mCalcManager.clearTemplateCodeCalc(aTemplateCode);
        for(int i = getTreeCount() - 1; i >= 0; i--){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            String mTemplateCode = mCurrentTree.getTemplateCode();
            if (mTemplateCode.equalsIgnoreCase(aTemplateCode)){
                deleteTreeByIndex(i);
            }
        }
    }

    /**
     * Finds the highest index holding the template, scanning backward and stopping at the first
     * hit. Every tree after that position is then removed, last first. Each removed tree's rule,
     * external procedure and calculation entries are cleared by that tree's own template code. For
     * example, with five trees and a match at 1, trees 4, 3 and 2 go. When there is no match,
     * mPosition stays -1 and nothing is removed.
     */
    public void removeTreesRightOfTemplateCode(String aTemplateCode){
        int mPosition = -1;
        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
        IBF_ExtProcManager mExtProcManager = IBF_ExtProcManager.getInstance();
        IBF_CalcManager mCalcManager = IBF_CalcManager.getInstance();
        for(int i = getTreeCount() - 1; i >= 0; i--){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            String mTemplateCode = mCurrentTree.getTemplateCode();
            if (mTemplateCode.equalsIgnoreCase(aTemplateCode)){
                mPosition = i;
                break;
            }
        }
        if (mPosition >= 0){
            for(int i = getTreeCount() - 1; i > mPosition; i--){
                IBF_TreeItem mCurrentTree = getTreeByIndex(i);
                mRuleManager.clearTemplateCodeRules(mCurrentTree.getTemplateCode());
                mExtProcManager.clearTemplateCodeExtProc(mCurrentTree.getTemplateCode());
                mCalcManager.clearTemplateCodeCalc(mCurrentTree.getTemplateCode());
                deleteTreeByIndex(i);
            }
        }
    }

    /**
     * Re-selects the node the active tree reports as loaded. Does nothing when no tree is active.
     */
    public void selectLoadedNode(){
        IBF_TreeItem mCurrentTree = getActiveTreeOutline();
        if (mCurrentTree != null){
            mCurrentTree.selectNode(mCurrentTree.getNodeLoaded());
        }
    }

    /**
     * Asks each tree in order and returns the first node found, or null.
     */
    public IBF_TreeNode getNodeByCode(String aOutlineCode){
        IBF_TreeNode mResult = null;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            IBF_TreeNode mNode = mCurrentTree.getNodeByCode(aOutlineCode);
            if (mNode != null){
                mResult = mNode;
                break;
            }
        }
        return mResult;
    }

    /**
     * Only trees whose template code equals the text before the "." in the outline code are
     * searched, as IBF_UtilStr.getLeftOf returns it. Inside such a tree, every node's outline code
     * is compared case-insensitively.
     */
    public IBF_TreeItem getTreeItemByNodeCode(String aOutlineCode){
        IBF_TreeItem mResult = null;
        String mTemplateCode = IBF_UtilStr.getLeftOf(aOutlineCode, ".");
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getTemplateCode().equalsIgnoreCase(mTemplateCode)){
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                Enumeration e = mMasterNode.preorderEnumeration();
                while (e.hasMoreElements()) {
                    IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                    IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                    if (mNodeData.getOutlineCode().equalsIgnoreCase(aOutlineCode)){
                        mResult = mCurrentTree;
                        // This break ends only the node walk. The tree loop keeps going, so a
                        // later tree with the same template code that also holds the node would
                        // replace the result.
                        break;
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * Resolves through getNodeByCode and returns that node's data, or null when no tree holds the
     * code.
     */
    public IBF_TreeNodeData getNodeDataByCode(String aOutlineCode){
        IBF_TreeNodeData mResult = null;
        IBF_TreeNode mNode = getNodeByCode(aOutlineCode);
        if (mNode != null){
            mResult = mNode.getTreeNodeData();
        }
        return mResult;
    }


    /**
     * Skips hidden trees and returns the first non-null message from a visible tree in list order.
     */
    public IBF_QuestionDataMessage getVisibleStopPackageMessage(){
        IBF_QuestionDataMessage mResult = null;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                mResult = mCurrentTree.getVisibleStopPackageMessage();
                if (mResult != null){
                    break;
                }
            }
        }
        return mResult;
    }

    /**
     * Returns the default unless a visible tree has the variable and its response text for the
     * property is non-empty. An empty stored value therefore also yields the default.
     */
    public String getVariableResponse(String aVariableName, String aDefaultValue, String aProperty){
        String mResult = aDefaultValue;
        IBF_QuestionData mQuestionData = getQuestionDataByVariableName(aVariableName);
        if (mQuestionData != null){
            IBF_UtilProperties mResponse = mQuestionData.getResponse();
            if (mResponse.getText(aProperty).length() > 0){
                mResult = mResponse.getText(aProperty);
            }
        }
        return mResult;
    }

    /**
     * Reads the "value" property of the response.
     */
    public String getVariableResponse(String aVariableName, String aDefaultValue){
        return getVariableResponse(aVariableName, aDefaultValue, "value");
    }

    /**
     * Reads keys item1 to itemN, where N is the response size, so the response is expected to hold
     * only numbered item entries. The values are joined through IBF_UtilStr.addText with the
     * TEXT_ADD_COMMA separator. The default applies when the variable is missing or the joined
     * text is empty.
     */
    public String getVariableTableResponse(String aVariableName, String aDefaultValue){
        String mResult = "";
        IBF_QuestionData mQuestionData = getQuestionDataByVariableName(aVariableName);
        if (mQuestionData != null){
            IBF_UtilProperties mResponse = mQuestionData.getResponse();
            if (mResponse.size() > 0){
                for(int i = 0; i < mResponse.size(); i++){
                    String mValue = mResponse.getText("item" + (i + 1));
                    mResult = IBF_UtilStr.addText(mResult, mValue, IBF_UtilStr.TEXT_ADD_COMMA);
                }
            }
        }
        if (mResult.length() == 0){
            mResult = aDefaultValue;
        }
        return mResult;
    }

    /**
     * Looks up the stored "value" code in IBF_Options under the question's option group and set
     * keys, and returns that item's text. The default is kept only when the variable is not found
     * or the value is empty.
     */
    public String getVariableOptionResponse(String aVariableName, String aDefaultValue){
        String mResult = aDefaultValue;
        IBF_Options mOptions = IBF_Options.getInstance();
        IBF_QuestionData mQuestionData = null;
        mQuestionData = getQuestionDataByVariableName(aVariableName);
        if (mQuestionData != null){
            IBF_UtilProperties mResponse = mQuestionData.getResponse();
            if (mResponse.getText("value").length() > 0){
                mResult = mOptions.getOptionItemText(mQuestionData.getQuestionOptionGroupKey(),
                                                     mQuestionData.getQuestionOptionSetKey(),
                                                     mResponse.getText("value"));
            }
        }
        return mResult;
    }

    /**
     * Reads the "value" property of each tabular row.
     */
    public String getTabularVariableResponse(String aVariableName, String aDefaultValue){
        return getTabularVariableResponse(aVariableName, aDefaultValue, "value");
    }

    /**
     * Gathers the property from every row's question data for the variable across visible trees.
     * The last entry in the list is joined with ", and " and earlier ones with TEXT_ADD_COMMA. The
     * check uses the list position, not the last non-empty value, so when the final entry is empty
     * no ", and " appears. When rows exist but every value is empty, the result is "" rather than
     * the default.
     */
    public String getTabularVariableResponse(String aVariableName, String aDefaultValue, String aProperty){
        String mResult = aDefaultValue;
        ArrayList mListQuestionData = getTabularQuestionDataByVariableName(aVariableName);
        if ((mListQuestionData != null) && (mListQuestionData.size() > 0)){
            mResult = "";
            for(int i = 0 ; i < mListQuestionData.size(); i++){
                IBF_QuestionData mQuestionData = (IBF_QuestionData)mListQuestionData.get(i);
                if (mQuestionData != null){
                    IBF_UtilProperties mResponse = mQuestionData.getResponse();
                    if (mResponse.getText(aProperty).length() > 0){
                        String mValue = mResponse.getText(aProperty);
                        if (mValue.length() > 0){
                            if (i == (mListQuestionData.size() - 1)){
                                mResult = IBF_UtilStr.addText(mResult, mValue, ", and ");
                            }
                            else{
                                mResult = IBF_UtilStr.addText(mResult, mValue, IBF_UtilStr.TEXT_ADD_COMMA);
                            }
                        }
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * Flattens the item1 to itemN entries of every row into one text. Only the last item of the
     * last row gets ", and ". The default is returned only when no rows are found. When rows exist
     * but hold no items, the result is "".
     */
    public String getTabularVariableTableResponse(String aVariableName, String aDefaultValue){
        String mResult = aDefaultValue;
        ArrayList mListQuestionData = getTabularQuestionDataByVariableName(aVariableName);
        if ((mListQuestionData != null) && (mListQuestionData.size() > 0)){
            mResult = "";
            for(int i = 0 ; i < mListQuestionData.size(); i++){
                IBF_QuestionData mQuestionData = (IBF_QuestionData)mListQuestionData.get(i);
                if (mQuestionData != null){
                    IBF_UtilProperties mResponse = mQuestionData.getResponse();
                    if (mResponse.size() > 0){
                        for(int j = 0; j < mResponse.size(); j++){
                            String mValue = mResponse.getText("item" + (j + 1));
                            if (mValue.length() > 0){
                                if ((i == (mListQuestionData.size() - 1)) && (j == (mResponse.size() - 1))){
                                    mResult = IBF_UtilStr.addText(mResult, mValue, ", and ");
                                }
                                else{
                                    mResult = IBF_UtilStr.addText(mResult, mValue, IBF_UtilStr.TEXT_ADD_COMMA);
                                }
                            }
                        }
                    }
                }
            }
        }
        return mResult;
    }

    public IBF_TreeItem getActiveTreeOutline(){
        return activeTreeOutline;
    }

    /**
     * Scans forward from the next index, then wraps from 0 up to and including the current index.
     * The current tree can therefore come back when it is the only visible one. For example, with
     * four trees, current index 2 and only tree 0 visible, tree 3 fails and the wrap finds 0.
     * Returns null when no tree is visible.
     */
    public IBF_TreeItem getNextVisibleTree(int aCurrentTreeIndex){
        IBF_TreeItem mResult = null;
        int mNextTreeIndex = aCurrentTreeIndex + 1;
        for (int i = mNextTreeIndex; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                mResult = mCurrentTree;
                break;
            }
        }
        if (mResult == null){
            for (int i = 0; i <= aCurrentTreeIndex; i++){
                IBF_TreeItem mCurrentTree = getTreeByIndex(i);
                if (mCurrentTree.getVisibleStatus()){
                    mResult = mCurrentTree;
                    break;
                }
            }
        }
        return mResult;
    }

    /**
     * Mirrors getNextVisibleTree. It scans down from the previous index to 0, then wraps from the
     * last index down to the current one inclusive. Returns null when every tree is hidden.
     */
    public IBF_TreeItem getPreviousVisibleTree(int aCurrentTreeIndex){
        IBF_TreeItem mResult = null;
        int mPreviousTreeIndex = aCurrentTreeIndex - 1;
        for(int i = mPreviousTreeIndex ; i >= 0; i--){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                mResult = mCurrentTree;
                break;
            }
        }
        if (mResult == null){
            for (int i = getTreeCount() - 1; i >= aCurrentTreeIndex; i--){
                IBF_TreeItem mCurrentTree = getTreeByIndex(i);
                if (mCurrentTree.getVisibleStatus()){
                    mResult = mCurrentTree;
                    break;
                }
            }
        }
        return mResult;
    }

    public void setActiveTreeOutline(IBF_TreeItem aActiveTreeOutline) {
        activeTreeOutline = aActiveTreeOutline;
    }

    /**
     * Requires an active tree, because the call is made on it directly.
     */
    public void loadListSelectedNode(){
        activeTreeOutline.loadSelectedNode();
    }

    /**
     * Home always lives in the first tree. The switch also happens when the active tree is no
     * longer in the list, because getIndexByTree then returns -1, which is not 0.
     */
    public void loadListHomeNode(){
        int mTreeIndex = getIndexByTree(activeTreeOutline);
        if (mTreeIndex != 0){
            setActiveTreeOutline(getTreeByIndex(0));
        }
        activeTreeOutline.loadHomeNode();
    }

    /**
     * Switches to the first tree in the same way as loadListHomeNode, then asks it to load its
     * parent node.
     */
    public void loadListParentNode(){
        int mTreeIndex = getIndexByTree(activeTreeOutline);
        if (mTreeIndex != 0){
            setActiveTreeOutline(getTreeByIndex(0));
        }
        activeTreeOutline.loadParentNode();
    }

    /**
     * True only when the active tree is at index 0 and is itself on its first node. A first node
     * in any later tree still has earlier trees before it.
     */
    public boolean isFirstNode(){
        boolean mResult = false;

        if (activeTreeOutline != null){
            mResult = activeTreeOutline.isFirstNode() && (getIndexByTree(activeTreeOutline) == 0);
        }
        return mResult;
    }

    /**
     * The active tree being on its last node is not enough. Any visible tree after it means there
     * is still somewhere to go, so the result turns back to false.
     */
    public boolean isLastNode(){
        boolean mResult = false;
        if (activeTreeOutline != null){
            if (activeTreeOutline.isLastNode()){
                mResult = true;
                int mNextPossibleTreeIndex = getIndexByTree(activeTreeOutline) + 1;
                for(int i = mNextPossibleTreeIndex; i < getTreeCount(); i++){
                    IBF_TreeItem mCurrentTree = getTreeByIndex(i);
                    if (mCurrentTree.getVisibleStatus()){
                        mResult = false;
                        break;
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * At the end of the active tree, control passes to the next visible tree, wrapping to the
     * start of the list, and that tree opens at its home node. Otherwise navigation stays within
     * the active tree. An active tree must be set.
     */
    public void loadListNextNode(){
        if (activeTreeOutline.isLastNode()){
            int mTreeIndex = getIndexByTree(activeTreeOutline);
            setActiveTreeOutline(getNextVisibleTree(mTreeIndex));
            activeTreeOutline.loadHomeNode();
        }
        else{
            activeTreeOutline.loadNextNode();
        }
    }

    /**
     * The false argument makes the search start after the current node. When the active tree has
     * nothing left, later visible trees are searched from their home node with true, which lets
     * the search consider the home node itself. The first one that yields a node becomes active.
     * There is no wrap, so when nothing is found the state is left unchanged.
     */
    public void loadListNextLogicalNode(){
        IBF_TreeNode mNode = activeTreeOutline.getNextLogicalNode(activeTreeOutline.getCurrentNode(), false);
        if (mNode != null){
            activeTreeOutline.selectNode(mNode);
            activeTreeOutline.activateSelectedNode(mNode);
        }
        else{
            int mTreeIndex = getIndexByTree(activeTreeOutline) + 1;
            IBF_TreeItem mCurrentTree = null;
            for(int i = mTreeIndex; i < getTreeCount(); i++){
                mCurrentTree = getTreeByIndex(i);
                if (mCurrentTree.getVisibleStatus()){
                    mNode = mCurrentTree.getNextLogicalNode(mCurrentTree.getHomeNode(), true);
                    if (mNode != null){
                        mCurrentTree.activateSelectedNode(mNode);
                        setActiveTreeOutline(mCurrentTree);
                        mCurrentTree.selectNode(mNode);
                        return;
                    }
                }
            }
        }
    }

    /**
     * At the first node, the previous visible tree becomes active, wrapping to the end of the
     * list, and it opens at its last node. Otherwise it steps back within the active tree.
     */
    public void loadListPreviousNode(){
        if (activeTreeOutline.isFirstNode()){
            int mTreeIndex = getIndexByTree(activeTreeOutline);
            setActiveTreeOutline(getPreviousVisibleTree(mTreeIndex));
            activeTreeOutline.loadLastNode();
        }
        else{
            activeTreeOutline.loadPreviousNode();
        }
    }

    /**
     * Mirror of loadListNextLogicalNode. Earlier visible trees are searched backward, starting
     * from each tree's last node with true. No wrap happens past index 0.
     */
    public void loadListPreviousLogicalNode(){
        IBF_TreeNode mNode = activeTreeOutline.getPreviousLogicalNode(activeTreeOutline.getCurrentNode(), false);
        if (mNode != null){
            activeTreeOutline.selectNode(mNode);
            activeTreeOutline.activateSelectedNode(mNode);
        }
        else{
            int mTreeIndex = getIndexByTree(activeTreeOutline) - 1;
            IBF_TreeItem mCurrentTree = null;
            for(int i = mTreeIndex; i >= 0; i--){
                mCurrentTree = getTreeByIndex(i);
                if (mCurrentTree.getVisibleStatus()){
                    mNode = mCurrentTree.getPreviousLogicalNode(mCurrentTree.getLastNode(), true);
                    if (mNode != null){
                        setActiveTreeOutline(mCurrentTree);
                        mCurrentTree.selectNode(mNode);
                        mCurrentTree.activateSelectedNode(mNode);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Walks only the direct children of the parent. Each related non-tabular child gets a single
     * data row under the group key and has its rules applied. The method then recurses into that
     * child so its own related descendants get the same key. Related tabular children are not
     * recursed into. When the processing status is true, they get a config group and a row
     * grouping for the key. Otherwise they are left alone.
     */
    public void addDataToRelatedChildrenNodes(IBF_TreeItem aTreeItem, IBF_TreeNode aTreeParentNode, int aGroupKey, boolean aGroupRowProcessingStatus){
        IBF_TreeNode mTreeNode = null;
        if (aTreeParentNode.getChildCount() > 0){
            for (int i = 0; i < aTreeParentNode.getChildCount(); i++){
                mTreeNode = (IBF_TreeNode)aTreeParentNode.getChildAt(i);
                IBF_TreeNodeData mTreeNodeData = mTreeNode.getTreeNodeData();
                if (mTreeNodeData.getRelateStatus()){
                    if (!mTreeNodeData.isLayoutTabular()){
                        mTreeNodeData.initSingularDataNode(aGroupKey);
                        aTreeItem.applyAllNodeDataRules(mTreeNodeData);
                        addDataToRelatedChildrenNodes(aTreeItem, mTreeNode, aGroupKey, aGroupRowProcessingStatus);
                    }
                    else{
                        if (aGroupRowProcessingStatus){
                            // Console trace of the group key being added.
                            System.out.println("Adding new config group for parent key = " + aGroupKey);
                            mTreeNodeData.addQuestionConfigListGroup(aGroupKey);
                            // add row group to align with configuration
                            mTreeNodeData.addRowListGrouping(aGroupKey);
                        }
                    }
                }
                // Runs for every child, related or not, after any data change above.
                aTreeItem.updateOtherNodeStatus(mTreeNode);
            }
        }
    }

    /**
     * Uses the current node of the active tree as the parent. The tabular-grouping switch comes
     * from that node's relate group rule processing status. An active tree with a current node is
     * required.
     */
    public void addDataToRelatedChildrenNodes(int aGroupKey){
        IBF_TreeItem mActiveTree = getActiveTreeOutline();
        IBF_TreeNode mCurrentTreeNode = mActiveTree.getCurrentNode();
        IBF_TreeNodeData mCurrentTreeNodeData = mCurrentTreeNode.getTreeNodeData();
        addDataToRelatedChildrenNodes(mActiveTree, mCurrentTreeNode, aGroupKey, mCurrentTreeNodeData.getRelateGroupRuleProcessingStatus());
    }

    /**
     * Works on the direct children of the active tree's current node and does not recurse. For
     * each related non-tabular child, the source grouping for the copy key is read before the new
     * grouping is built. The first row of the source is then written into the first row of the new
     * grouping with overwriteQuestionData. The copy is skipped when either grouping is missing.
     * Tabular children get no new data. updateOtherNodeStatus still runs for every child.
     */
    public void addDataCopyToRelatedChildrenNodes(int aNewGroupKey, int aCopyGroupKey){
        IBF_TreeItem mTreeItem = getActiveTreeOutline();
        IBF_TreeNode mTreeParentNode = mTreeItem.getCurrentNode();
        IBF_TreeNode mTreeNode = null;
        if (mTreeParentNode.getChildCount() > 0){
            for (int i = 0; i < mTreeParentNode.getChildCount(); i++){
                mTreeNode = (IBF_TreeNode)mTreeParentNode.getChildAt(i);
                IBF_TreeNodeData mTreeNodeData = mTreeNode.getTreeNodeData();
                if (mTreeNodeData.getRelateStatus()){
                    if (!mTreeNodeData.isLayoutTabular()){
                        IBF_TreeNodeDataRowList mSourceTreeNodeDataRowList = mTreeNodeData.getRowListGroupingByKey(aCopyGroupKey, false);
                        mTreeNodeData.initSingularDataNode(aNewGroupKey);
                        IBF_TreeNodeDataRowList mNewTreeNodeDataRowList = mTreeNodeData.getRowListGroupingByKey(aNewGroupKey);
                        if ((mSourceTreeNodeDataRowList != null) && (mNewTreeNodeDataRowList != null)){
                            IBF_QuestionDataList mQuestionSourceDataList = mSourceTreeNodeDataRowList.getRowByIndex(0);
                            IBF_QuestionDataList mQuestionNewDataList = mNewTreeNodeDataRowList.getRowByIndex(0);
                            mQuestionNewDataList.overwriteQuestionData(mQuestionSourceDataList, false);
                        }
                        mTreeItem.applyAllNodeDataRules(mTreeNodeData);
                    }
                }
                mTreeItem.updateOtherNodeStatus(mTreeNode);
            }
        }
    }

    /**
     * Removes the group key's data from each related direct child. Tabular children lose all rows,
     * last first, so deleting one never shifts a row not yet visited. Before each row goes, the
     * method recurses with that row's key to clear the descendants keyed by it. For example, with
     * rows keyed 11 and 12 under parent key 5, key 12 is cleared and row 1 deleted, then key 11
     * and row 0, then group 5 is dropped. Non-tabular children only have row 0 handled this way.
     */
    public void deleteDataFromRelatedChildrenNodes(IBF_TreeItem aTreeItem, IBF_TreeNode aTreeParentNode, int aGroupKey){
        IBF_TreeNode mCurrentTreeNode = null;
        if (aTreeParentNode.getChildCount() > 0){
            // Console trace of the key being deleted.
            System.out.println("Delete group key: " + aGroupKey);
            for (int i = 0; i < aTreeParentNode.getChildCount(); i++){
                mCurrentTreeNode = (IBF_TreeNode)aTreeParentNode.getChildAt(i);
                IBF_TreeNodeData mTreeNodeData = mCurrentTreeNode.getTreeNodeData();
                if (mTreeNodeData.getRelateStatus()){
                    IBF_TreeNodeDataRowList mTreeNodeDataRowList = mTreeNodeData.getRowListGroupingByKey(aGroupKey);
                    if (mTreeNodeDataRowList != null){
                        if (mTreeNodeData.isLayoutTabular()){
                            for(int j = mTreeNodeDataRowList.getRowCount() - 1; j >= 0; j--){
                                IBF_QuestionDataList mCurrentQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
                                int mGroupingKey = mCurrentQuestionDataList.getRowKey();
                                System.out.println("Delete child key: " + mCurrentQuestionDataList.getRowKey());
                                deleteDataFromRelatedChildrenNodes(aTreeItem, mCurrentTreeNode, mGroupingKey);
                                mTreeNodeDataRowList.deleteRow(j);
                            }
                        }
                        else{
                            IBF_QuestionDataList mCurrentQuestionDataList = mTreeNodeDataRowList.getRowByIndex(0);
                            if (mCurrentQuestionDataList != null){
                                int mGroupingKey = mCurrentQuestionDataList.getRowKey();
                                deleteDataFromRelatedChildrenNodes(aTreeItem, mCurrentTreeNode, mGroupingKey);
                                mTreeNodeDataRowList.deleteRow(0);
                            }
                        }
                        aTreeItem.updateOtherNodeStatus(mCurrentTreeNode);
                    }
                    // Runs even when the child had no row list for the key, so the config group
                    // and the grouping entry are removed in every case.
                    mTreeNodeData.deleteQuestionConfigListForGroup(aGroupKey);
                    mTreeNodeData.deleteFromRowListGrouping(aGroupKey);
                }
            }
        }
    }

    /**
     * Uses the active tree's current node as the parent, so an active tree with a current node is
     * required.
     */
    public void deleteDataFromRelatedChildrenNodes(int aGroupKey){
        IBF_TreeItem mActiveTree = getActiveTreeOutline();
        IBF_TreeNode mCurrentTreeNode = mActiveTree.getCurrentNode();
        deleteDataFromRelatedChildrenNodes(mActiveTree, mCurrentTreeNode, aGroupKey);
    }

    /**
     * Returns true when leaving the loaded node may go ahead. The dialog appears only when the
     * node has missing data and the user property allows the prompt. OK together with option "C"
     * allows leaving. Any other option, or closing without OK, blocks it. Ticking the dialog's
     * missing-data prompt box saves false, so later calls skip the dialog and return true. When no
     * tree is active or nothing is loaded, the result is true.
     */
    public boolean checkCurrentNodeStandardExitOptions(String aOptionText){
        boolean mResult = true;
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mShowMissingDataPrompt = mUserProperties.getBoolean("message_missing_data_status");
        // perform missing data check
        boolean mIsMissingData = false;
        IBF_TreeItem mCurrentTree = getActiveTreeOutline();
        if (mCurrentTree != null){
            IBF_TreeNode mNodeLoaded = mCurrentTree.getNodeLoaded();
            if (mNodeLoaded != null){
                IBF_TreeNodeData mCurrentTreeNodeData = null;
                mCurrentTreeNodeData = mNodeLoaded.getTreeNodeData();
                if (mCurrentTreeNodeData != null){
                    mIsMissingData = mCurrentTreeNodeData.checkMissingDataStatus();
                }
            }
        }
        if (mIsMissingData && mShowMissingDataPrompt){
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            // Opened in exit-row mode, with the caller's option text passed to the dialog.
            IBF_DialogOutlineNodeExitMissingData mDialog = new IBF_DialogOutlineNodeExitMissingData(mAppFrame, IBF_DialogOutlineNodeExitMissingData.DIALOG_MODE_EXIT_ROW, aOptionText);
            mDialog.showAppDialog();
            if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")){
                mResult = mDialog.getSelectedOption().equalsIgnoreCase("C");
                if (mDialog.getMissingDataPromptStatus()){
                    mUserProperties.setBoolean("message_missing_data_status", false);
                }
            }
            else{
                mResult = false;
            }
            mDialog.dispose();
        }
        return mResult;
    }

    /**
     * Runs up to three prompts in order, and each one that blocks stops the later ones through
     * mContinueChecks. The first prompt offers to add a row: "A" blocks leaving and clicks the New
     * button of a panel-table or tabbed-table layout. The second reports missing data: "R" blocks.
     * The third appears for a related leaf node: "C" continues, "R" blocks, and any other option
     * is read as an index into the related node list. That parent node is selected and activated,
     * and leaving is blocked. The app window must be an IBF_MainOutlineScreen, or the cast throws.
     */
    public boolean checkCurrentNodeAlternateExitOptions(){
        boolean mResult = true;
        boolean mContinueChecks = true;
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
        IBF_TreeNodeData mCurrentTreeNodeData = null;
        IBF_TreeItem mCurrentTree = getActiveTreeOutline();
        if (mCurrentTree != null){
            IBF_TreeNode mNodeLoaded = mCurrentTree.getNodeLoaded();
            if (mNodeLoaded != null){
                mCurrentTreeNodeData = mNodeLoaded.getTreeNodeData();
                if (mCurrentTreeNodeData != null){
                    // process tabular node exit
                    IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
                    // This first prompt runs whenever the user property is on, whatever the node's
                    // layout.
                    boolean mShowAddNavigationPrompt = mUserProperties.getBoolean("message_list_add_navigation_status");
                    if (mShowAddNavigationPrompt){
                        IBF_DialogOutlineNodeExitTabular mDialog = new IBF_DialogOutlineNodeExitTabular(mAppFrame, mCurrentTreeNodeData.getDescName());
                        mDialog.showAppDialog();
                        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")){
                            String mOptionSelected = mDialog.getSelectedOption();
                            if (mOptionSelected.equalsIgnoreCase("A")){
                                mResult = false;
                                mContinueChecks = false;
                                // Choosing to add uses the question form's layout. Only the two
                                // table layouts have a New button to click. Other layouts just
                                // block the exit.
                                IBF_QuestionForm mQuestionForm = mAppFrame.getAppSubPanel();
                                IBF_QuestionLayout mQuestionLayout = mQuestionForm.getQuestionLayout();
                                if (mQuestionLayout instanceof IBF_QuestionLayoutPanelTable){
                                    IBF_QuestionLayoutPanelTable mLayoutPanelTable = (IBF_QuestionLayoutPanelTable)mQuestionLayout;
                                    mLayoutPanelTable.getButtonNew().doClick();
                                }
                                else
                                if (mQuestionLayout instanceof IBF_QuestionLayoutTabbedTable){
                                    IBF_QuestionLayoutTabbedTable mLayoutTabbedTable = (IBF_QuestionLayoutTabbedTable)mQuestionLayout;
                                    mLayoutTabbedTable.getNewButton().doClick();
                                }
                            }
                            // The ignore box is honoured whatever option was chosen, as long as
                            // the dialog ended with OK.
                            if (mDialog.getIgnoreFutureMessagePromptStatus()){
                                mUserProperties.setBoolean("message_list_add_navigation_status", false);
                            }
                        }
                        else{
                            mResult = false;
                            mContinueChecks = false;
                        }
                        mDialog.dispose();
                    }
                    // handle missing data check
                    if (mContinueChecks){
                        boolean mShowMissingDataPrompt = mUserProperties.getBoolean("message_missing_data_status");
                        boolean mIsMissingData = false;
                        if (mShowMissingDataPrompt){
                            mIsMissingData = mCurrentTreeNodeData.checkMissingDataStatus();
                            if (mIsMissingData){
                                // Opened in exit-node mode with "Next" as the option text.
                                IBF_DialogOutlineNodeExitMissingData mDialog = new IBF_DialogOutlineNodeExitMissingData(mAppFrame, IBF_DialogOutlineNodeExitMissingData.DIALOG_MODE_EXIT_NODE, "Next");
                                mDialog.showAppDialog();
                                if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")){
                                    String mOptionSelected = mDialog.getSelectedOption();
                                    if (mOptionSelected.equalsIgnoreCase("R")){
                                        mResult = false;
                                        mContinueChecks = false;
                                    }
                                    if (mDialog.getMissingDataPromptStatus()){
                                        mUserProperties.setBoolean("message_missing_data_status", false);
                                    }
                                }
                                else{
                                    mResult = false;
                                    mContinueChecks = false;
                                }
                            }
                        }
                    }
                    // process related node exit
                    if (mContinueChecks){
                        // Only a related node with no children of its own gets this prompt, and
                        // only when its related node list is non-empty.
                        if (mCurrentTreeNodeData.getRelateStatus() && (mNodeLoaded.getChildCount() == 0)){
                            ArrayList mRelatedNodeList = mCurrentTreeNodeData.getRelatedNodeList();
                            if (mRelatedNodeList != null){
                                if (mRelatedNodeList.size() > 0){
                                    IBF_DialogOutlineNodeExit mDialog = new IBF_DialogOutlineNodeExit(mAppFrame);
                                    mDialog.setTabularNodeStatus(true);
                                    mDialog.setNodeExitStatus(true);
                                    mDialog.setMissingDataStatus(false);
                                    mDialog.setShowMissingDataPromptStatus(false);
                                    mDialog.setRelatedNodeList(mRelatedNodeList);
                                    mDialog.setReferenceText(mCurrentTreeNodeData.toString());
                                    mDialog.setOtherOptionText(mCurrentTreeNodeData.getDescName());
                                    mDialog.showAppDialog();
                                    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")){
                                        String mSelectedOption = mDialog.getSelectedOption();
                                        if (mSelectedOption.equalsIgnoreCase("C")){
                                            // continue, nothing to do
                                        }
                                        else{
                                            if (mSelectedOption.equalsIgnoreCase("R")){
                                                mResult = false;
                                            }
                                            else{
                                                // move to the selected parent node
                                                if (mCurrentTreeNodeData.getRelatedNodeList().size() > 0){
                                                    // The option text is parsed with
                                                    // IBF_UtilStr.StringToInt and checked against the
                                                    // list size before the node is fetched. An index at
                                                    // or past the size is ignored, and the result stays
                                                    // true.
                                                    int mParentNodeindex = IBF_UtilStr.StringToInt(mSelectedOption);
                                                    if (mParentNodeindex < mCurrentTreeNodeData.getRelatedNodeList().size()){
                                                        IBF_TreeNode mParentTreeNode = (IBF_TreeNode)mCurrentTreeNodeData.getRelatedNodeList().get(mParentNodeindex);
                                                        activeTreeOutline.selectNode(mParentTreeNode);
                                                        activeTreeOutline.activateSelectedNode(mParentTreeNode);
                                                        mResult = false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else{
                                        mResult = false;
                                    }
                                    mDialog.dispose();
                                }
                            }
                        }
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * Searches all trees, hidden ones included, and returns the first tree's non-null answer.
     */
    public IBF_QuestionData getStandardQuestionConfigByCode(String aQuestionCode){
        IBF_QuestionData mResult = null;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            IBF_QuestionData mQuestionData = mCurrentTree.getStandardQuestionConfigByCode(aQuestionCode);
            if (mQuestionData != null){
                mResult = mQuestionData;
                break;
            }
        }
        return mResult;
    }

    /**
     * Same first-match search as the standard lookup, asking each tree for its selected question
     * config.
     */
    public IBF_QuestionData getSelectedQuestionConfigByCode(String aQuestionCode){
        IBF_QuestionData mResult = null;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            IBF_QuestionData mQuestionData = mCurrentTree.getSelectedQuestionConfigByCode(aQuestionCode);
            if (mQuestionData != null){
                mResult = mQuestionData;
                break;
            }
        }
        return mResult;
    }

    /**
     * Searches hidden trees too, unlike getQuestionDataByVariableName.
     */
    public IBF_QuestionData getQuestionDataByCode(String aQuestionCode){
        IBF_QuestionData mResult = null;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            IBF_QuestionData mQuestionData = mCurrentTree.getQuestionDataByCode(aQuestionCode);
            if (mQuestionData != null){
                mResult = mQuestionData;
                break;
            }
        }
        return mResult;
    }

    /**
     * Each tree appends into the shared list. The loop stops after the first tree that adds
     * anything, so matches are never mixed from several trees. Returns an empty list, never null.
     */
    public ArrayList getAllQuestionDataByCode(String aQuestionCode){
        ArrayList mResult = new ArrayList();
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            mCurrentTree.getAllQuestionDataByCode(aQuestionCode, mResult);
            if (mResult.size() > 0){
                break;
            }
        }
        return mResult;
    }

    /**
     * Only visible trees are searched. A variable that lives only in a hidden tree yields null,
     * and the getVariable methods built on this then return their defaults.
     */
    public IBF_QuestionData getQuestionDataByVariableName(String aVariableName){
        IBF_QuestionData mResult = null;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                IBF_QuestionData mQuestionData = mCurrentTree.getQuestionDataByVariableName(aVariableName);
                if (mQuestionData != null){
                    mResult = mQuestionData;
                    break;
                }
            }
        }
        return mResult;
    }

    /**
     * Trees append into the shared list. The scan stops at the first visible tree that reports
     * true, and hidden trees are skipped.
     */
    public ArrayList getTabularQuestionDataByVariableName(String aVariableName){
        ArrayList mResult = new ArrayList();
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                if (mCurrentTree.getTabularQuestionDataByVariableName(mResult, aVariableName)){
                    break;
                }
            }
        }
        return mResult;
    }

    /**
     * The source type picks the branch. -1 reads a question's response entries. -2 turns the rows
     * of a node's selected grouping into options keyed by row key. Any other type is passed to
     * IBF_Options. When a -1 or -2 lookup finds nothing, the empty set built here is returned.
     */
    public IBF_OptionSet getOptionSetFromQuestionData(int aSourceType, String aObjectCode){
        IBF_OptionSet mResult =  new IBF_OptionSet("0","", true);
        if (aSourceType == -1){
            IBF_QuestionData mQuestionData = null;
            mQuestionData = getQuestionDataByCode(aObjectCode);
            if (mQuestionData != null){
                if (mQuestionData.getQuestionTypeCode().equalsIgnoreCase("TABLE")){
                    IBF_UtilProperties mOptionResponse = mQuestionData.getResponse();
                    IBF_OptionSet mOptionSet = null;
                    // With config format 1, the recursive call takes whichever branch the
                    // question's own option group key selects, and that set supplies the display
                    // text for stored codes.
                    if (mQuestionData.getConfig().getInt("format") == 1){
                        mOptionSet = getOptionSetFromQuestionData(mQuestionData.getQuestionOptionGroupKey(), mQuestionData.getQuestionOptionSetKey());
                    }
                    if (mOptionResponse.size() > 0){
                        Enumeration mPropertyNames = mOptionResponse.propertyNames();
                        while (mPropertyNames.hasMoreElements()){
                            String mPropertyName = (String)mPropertyNames.nextElement();
                            String mValue = mOptionResponse.getText(mPropertyName);
                            String mText = "";
                            // A stored code missing from that set is shown as the code itself.
                            if (mOptionSet != null && mOptionSet.getItemByCode(mValue) != null){
                                mText = mOptionSet.getItemByCode(mValue).getText();
                            }
                            else{
                                mText = mValue;
                            }
                            IBF_OptionItem mOptionItem = new IBF_OptionItem(mValue, mText);
                            mResult.add(mOptionItem);
                        }
                    }
                }
                else
                if (mQuestionData.getQuestionTypeCode().equalsIgnoreCase("MODEL")){
                    IBF_UtilProperties mOptionResponse = mQuestionData.getResponse();
                    if (mOptionResponse.size() > 0){
                        Enumeration mPropertyNames = mOptionResponse.propertyNames();
                        while (mPropertyNames.hasMoreElements()){
                            String mPropertyName = (String)mPropertyNames.nextElement();
                            String mValue = mOptionResponse.getText(mPropertyName);
                            // The pattern escapes the pipe because replaceAll takes a regular
                            // expression. For example, "a|b" becomes "a, b", while the option code
                            // keeps the raw value.
                            String mText = mValue.replaceAll("\\|", ", ");
                            IBF_OptionItem mOptionItem = new IBF_OptionItem(mValue, mText);
                            mResult.add(mOptionItem);
                        }
                    }
                }
            }
        }
        else
        if (aSourceType == -2){
            IBF_TreeNodeData mTreeNodeData = getNodeDataByCode(aObjectCode);
            if (mTreeNodeData != null){
                IBF_TreeNodeDataRowList mTreeNodeDataRowList = mTreeNodeData.getRowListForSelectedGrouping();
                if (mTreeNodeDataRowList != null){
                    for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++){
                        IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                        String mOptionItemText = "";
                        for(int j = 0; j < mQuestionDataList.getCount(); j++){
                            IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                            // Only questions flagged as tabular data IDs contribute. Their table
                            // display texts are joined with "; ". A row whose text stays empty is
                            // left out of the set.
                            if (mQuestionData.getQuestionTabularDataIDStatus()){
                                String mResponse = mQuestionData.getTableDisplay();
                                if (mResponse.length() > 0){
                                    mOptionItemText = IBF_UtilStr.addText(mOptionItemText, mResponse, "; ");
                                }
                            }
                        }
                        if (mOptionItemText.length() > 0){
                            IBF_OptionItem mOptionItem = new IBF_OptionItem(mQuestionDataList.getRowKey() + "", mOptionItemText);
                            mResult.add(mOptionItem);
                        }
                    }
                }
            }
        }
        else{
            IBF_Options mOptions = IBF_Options.getInstance();
            mResult = mOptions.getOptionSet(aSourceType, aObjectCode);
        }
        return mResult;
    }

    /**
     * Visits every question in every row of every grouping of every node in all trees, hidden ones
     * included. Only questions whose option group key equals the source type and whose set key
     * equals the code, case-insensitively, are touched. A single response equal to the reference,
     * ignoring case, is blanked. A list response has the reference removed through
     * deleteResponseItemFromDataList.
     */
    public void deleteRowReferenceFromQuestionDataOption(int aSourceType, String aObjectCode, String aReferenceValue){
        for(int mTreeIndex = 0; mTreeIndex < getTreeCount(); mTreeIndex++){
            IBF_TreeItem mNextTree = getTreeByIndex(mTreeIndex);
            IBF_TreeNode mMasterNode = mNextTree.getMasterNode();
            Enumeration e = mMasterNode.preorderEnumeration();
            while (e.hasMoreElements()) {
                IBF_TreeNode mNextNode = (IBF_TreeNode)e.nextElement();
                IBF_TreeNodeData mTreeNodeData = mNextNode.getTreeNodeData();
                if (mTreeNodeData != null){
                    for (int mGroupIndex = 0; mGroupIndex < mTreeNodeData.getRowListGroupingCount(); mGroupIndex++){
                        IBF_TreeNodeDataRowList mTreeNodeDataRowList = mTreeNodeData.getRowListGroupingByIndex(mGroupIndex);
                        if (mTreeNodeDataRowList != null){
                            for(int mRowIndex = 0; mRowIndex < mTreeNodeDataRowList.getRowCount(); mRowIndex++){
                                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(mRowIndex);
                                for (int mQuestionIndex = 0; mQuestionIndex < mQuestionDataList.getCount(); mQuestionIndex++){
                                    IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(mQuestionIndex);
                                    if (mQuestionData.getQuestionOptionGroupKey() == aSourceType){
                                        if (mQuestionData.getQuestionOptionSetKey().equalsIgnoreCase(aObjectCode)){
                                            String mSingleValue = mQuestionData.getResponseDataItem();
                                            if (mSingleValue.length() > 0){
                                                if (mSingleValue.equalsIgnoreCase(aReferenceValue)){
                                                    mQuestionData.setResponseDataItem("");
                                                }
                                            }
                                            if (mQuestionData.getResponseDataList().size() > 0){
                                                mQuestionData.deleteResponseItemFromDataList(aReferenceValue);
                                            }
                                         }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first tree's non-null answer, searching hidden trees too.
     */
    public IBF_TreeNodeData getTreeNodeConfigContainingQuestion(String aQuestionCode){
        IBF_TreeNodeData mResult = null;
        for(int i = 0;i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            mResult = mCurrentTree.getTreeNodeConfigContainingQuestion(aQuestionCode);
            if (mResult != null){
                break;
            }
        }
        return mResult;
    }

    /**
     * Takes the highest question number among the standard question configs of every node in the
     * matching templates' trees, then adds one. Numbers 4 and 9 give 10. When nothing matches, the
     * result is 0.
     */
    public int getNextUniqueQuestionNumber(String aTemplateCode){
        int mLastNumber = -1;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getTemplateCode().equalsIgnoreCase(aTemplateCode)){
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                Enumeration e = mMasterNode.preorderEnumeration();
                while (e.hasMoreElements()) {
                    IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                    IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                    if (mNodeData != null){
                        IBF_QuestionConfigList mQuestionConfigList = mNodeData.getStandardQuestionConfigList();
                        for(int j = 0; j < mQuestionConfigList.getCount(); j++){
                            IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(j);
                            mLastNumber = Math.max(mLastNumber, mQuestionData.getQuestionNumber());
                        }
                    }
                }
            }
        }
        return mLastNumber + 1;
    }

    /**
     * Gives each plain node, meaning neither tabular nor related, one data row under group key 0
     * when its selected grouping exists but has no rows. Rules are applied afterwards. A node
     * whose selected grouping is null is left untouched, and so is a node that already has rows,
     * so repeat calls add nothing.
     */
    public void fillDataRows(){
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            Enumeration e = mMasterNode.preorderEnumeration();
            while (e.hasMoreElements()) {
                IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                if (mNodeData != null){
                    if (!mNodeData.isLayoutTabular() && !mNodeData.getRelateStatus()){
                        if ((mNodeData.getRowListForSelectedGrouping() != null)
                            && (mNodeData.getRowListForSelectedGrouping().getRowCount() == 0)){
                            mNodeData.initSingularDataNode(0);
                            mCurrentTree.applyAllNodeDataRules(mNodeData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks every standard question config, in all trees, to generate its rules when it reports
     * support for post-load generation. Null config lists and entries are skipped.
     */
    public void addRulesPostLoad(){
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            Enumeration e = mMasterNode.preorderEnumeration();
            while (e.hasMoreElements()) {
                IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                if (mNodeData != null){
                    IBF_QuestionConfigList mQuestionConfigList = mNodeData.getStandardQuestionConfigList();
                    if (mQuestionConfigList != null){
                        for(int j = 0; j < mQuestionConfigList.getCount(); j++){
                            IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(j);
                            if (mQuestionData != null){
                                if (mQuestionData.doesQuestionSupportPostLoadRuleGeneration()){
                                    mQuestionData.doPostLoadRuleGeneration();
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Applies rules to every node with data, but only in visible trees.
     */
    public void applyTreeRules(){
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                Enumeration e = mMasterNode.preorderEnumeration();
                while (e.hasMoreElements()) {
                    IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                    IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                    if (mNodeData != null){
                        mCurrentTree.applyAllNodeDataRules(mNodeData);
                    }
                }
            }

        }
    }

    /**
     * Each tree gets the current master code as the old value, so the master field has to be
     * updated after the loop. Updating it first would hand the trees the new code as the old one.
     */
    public void changeTemplateCode(String aNewCode){
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            mCurrentTree.changeTemplateCode(masterTemplateCode, aNewCode);
        }
        masterTemplateCode = aNewCode;
    }

    /**
     * Adds up the per-node counts over every node of every tree, hidden trees included.
     */
    public int getAttachedFileCount(int aFileKey){
        int mResult = 0;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            Enumeration e = mMasterNode.preorderEnumeration();
            while (e.hasMoreElements()) {
                IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                mResult = mResult + getAttachedFileCountForNode(mNode, aFileKey);
            }
        }
        return mResult;
    }

    /**
     * Counts in the node the active tree has loaded, so an active tree must be set.
     */
    public int getAttachedFileCountForSelectedNode(int aFileKey){
        int mResult = 0;
        IBF_TreeNode mTreeNode = activeTreeOutline.getNodeLoaded();
        mResult = getAttachedFileCountForNode(mTreeNode, aFileKey);
        return mResult;
    }

    /**
     * Counts over every grouping and every row of the node. A node without data counts 0.
     */
    public int getAttachedFileCountForNode(IBF_TreeNode aTreeNode, int aFileKey){
        int mResult = 0;
        IBF_TreeNodeData mNodeData = aTreeNode.getTreeNodeData();
        if (mNodeData != null){
            for(int i = 0; i < mNodeData.getRowListGroupingCount(); i++){
                IBF_TreeNodeDataRowList mNodeDataRowList = mNodeData.getRowListGroupingByIndex(i);
                for (int j = 0; j < mNodeDataRowList.getRowCount(); j++){
                    IBF_QuestionDataList mQuestionDataList = mNodeDataRowList.getRowByIndex(j);
                    mResult = mResult + getAttachedFileCountForNodeRowData(mQuestionDataList, aFileKey);
                }
            }
        }
        return mResult;
    }

    /**
     * Counts only in the selected row of the selected grouping of the loaded node. It is 0 when
     * there is no grouping or no row.
     */
    public int getAttachedFileCountForSelectedNodeSelectedRow(int aFileKey){
        int mResult = 0;
        IBF_TreeNode mTreeNode = activeTreeOutline.getNodeLoaded();
        IBF_TreeNodeData mNodeData = mTreeNode.getTreeNodeData();
        if (mNodeData != null){
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListForSelectedGrouping();
            if (  mTreeNodeDataRowList != null){
                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getSelectedRow();
                mResult = getAttachedFileCountForNodeRowData(mQuestionDataList, aFileKey);
            }
        }
        return mResult;
    }

    /**
     * Hidden questions are not counted. FILE and FILE_CTD questions hold one key in the "file"
     * property. The multi-file types hold keys in item1 to itemN. Keys are compared as integers,
     * so items "3", "7" and "3" with key 3 give 2.
     */
    public int getAttachedFileCountForNodeRowData(IBF_QuestionDataList aQuestionDataList, int aFileKey){
        int mResult = 0;
        if (aQuestionDataList != null){
            for (int i = 0; i < aQuestionDataList.getCount(); i++){
                IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);
                if (mQuestionData.getQuestionVisibleStatus()){
                    String mQuestionType = mQuestionData.getQuestionTypeCode();
                    IBF_UtilProperties mResponse = mQuestionData.getResponse();
                    if (mQuestionType.equalsIgnoreCase("FILE") || mQuestionType.equalsIgnoreCase("FILE_CTD")){
                        String mFileKey = mResponse.getText("file");
                        if (mFileKey.length() > 0){
                            if (IBF_UtilStr.StringToInt(mFileKey) == aFileKey){
                                mResult++;
                            }
                        }
                    }
                    else
                    if (mQuestionType.equalsIgnoreCase("FILE_MULTI") || mQuestionType.equalsIgnoreCase("FILE_MULTI_CTD")){
                        for(int m = 0; m < mResponse.size(); m++){
                            String mFileKey = mResponse.getText("item" + (m + 1));
                            if (mFileKey.length() > 0){
                                if (IBF_UtilStr.StringToInt(mFileKey) == aFileKey){
                                    mResult++;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * The count runs first and skips the node walk when nothing in any tree refers to the key.
     * Each node then checks again on its own.
     */
    public void deleteAttachedFile(int aFileKey){
        if (getAttachedFileCount(aFileKey) > 0) {
            for(int i = 0; i < getTreeCount(); i++){
                IBF_TreeItem mCurrentTree = getTreeByIndex(i);
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                Enumeration e = mMasterNode.preorderEnumeration();
                while (e.hasMoreElements()) {
                    IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                    deleteAttachedFileForNode(mNode, aFileKey);
                }
            }
        }
    }

    /**
     * Clears only in the loaded node of the active tree, after the same count guard.
     */
    public void deleteAttachedFileForSelectedNode(int aFileKey){
        if (getAttachedFileCountForSelectedNode(aFileKey) > 0) {
            IBF_TreeNode mTreeNode = activeTreeOutline.getNodeLoaded();
            deleteAttachedFileForNode(mTreeNode, aFileKey);
        }
    }

    /**
     * Clears the rows of every grouping, matching the guard, which counts across all groupings.
     */
    public void deleteAttachedFileForNode(IBF_TreeNode aTreeNode, int aFileKey){
        // Unlike the count, the clearing pass does not check question visibility. Once the count
        // finds a visible reference, matching hidden questions in the node are cleared too.
        if (getAttachedFileCountForNode(aTreeNode, aFileKey) > 0){
            IBF_TreeNodeData mNodeData = aTreeNode.getTreeNodeData();
            if (mNodeData != null){
                for (int g = 0; g < mNodeData.getRowListGroupingCount(); g++){
                IBF_TreeNodeDataRowList mTreeNodeDataRowList = mNodeData.getRowListGroupingByIndex(g);
                if (mTreeNodeDataRowList != null){
                    for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++){
                        IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                        for (int j = 0; j < mQuestionDataList.getCount(); j++){
                            IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(j);
                            String mQuestionType = mQuestionData.getQuestionTypeCode();
                            IBF_UtilProperties mResponse = mQuestionData.getResponse();
                            if (mQuestionType.equalsIgnoreCase("FILE") || mQuestionType.equalsIgnoreCase("FILE_CTD")){
                                String mFileKey = mResponse.getText("file");
                                if (mFileKey.length() > 0){
                                    if (IBF_UtilStr.StringToInt(mFileKey) == aFileKey){
                                        // A single-file response is blanked rather than removed,
                                        // so the "file" property stays present but empty.
                                        mResponse.setText("file", "");
                                    }
                                }
                            }
                            else
                            if (mQuestionType.equalsIgnoreCase("FILE_MULTI") || mQuestionType.equalsIgnoreCase("FILE_MULTI_CTD")){
                                // Multi-file lists are matched on the key's decimal text, and the
                                // matching item is removed from the item list.
                                String mFileKey = aFileKey + "";
                                if (mResponse.checkForItemInList("item", mFileKey)){
                                    mResponse.removeItemFromList("item", mFileKey);
                                }
                            }
                        }
                    }
                }
                }
            }
        }
    }

    /**
     * Collects the data of every node in all trees whose text form is not blank, in tree order and
     * then node preorder.
     */
    public ArrayList getNodeDataList(){
        ArrayList mResult = new ArrayList();
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            Enumeration e = mMasterNode.preorderEnumeration();
            while (e.hasMoreElements()) {
                IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                if (mNodeData != null){
                    if (mNodeData.toString().trim().length() > 0){
                        mResult.add(mNodeData);
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * Walks the nodes of visible trees that are enabled or related, and stops at the first one
     * with missing data. A related tabular node is checked once per row key of its parent, which
     * is taken as the last entry of its related node list. Without related nodes it is checked
     * under group 0. A related single-row node is checked on row 0 of each grouping by index.
     * Unrelated nodes are checked on group 0 or on grouping index 0, row 0.
     */
    public boolean checkMissingDataStatus(){
        boolean mResult = false;
        IBF_TreeItem mCurrentTree = null;
        ArrayList mGroupKeys = null;
        int mNextGroupKey = -1;
        for(int mTreeIndex = 0; mTreeIndex < getTreeCount(); mTreeIndex++){
            mCurrentTree = getTreeByIndex(mTreeIndex);
            if (mCurrentTree.getVisibleStatus()){
                IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                Enumeration e = mMasterNode.preorderEnumeration();
                while (e.hasMoreElements()) {
                    IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
                    IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                    if (mNodeData != null){
                        if (mNodeData.getEnabledStatus() || mNodeData.getRelateStatus()){
                            if (mNodeData.getRelateStatus()){
                                if (mNodeData.isLayoutTabular()){
                                    ArrayList mRelatedNodeList = mNodeData.getRelatedNodeList();
                                    if (mRelatedNodeList.size() > 0){
                                        IBF_TreeNodeData mParentTreeNodeData = ((IBF_TreeNode)mRelatedNodeList.get(mRelatedNodeList.size() - 1)).getTreeNodeData();
                                        mGroupKeys = mParentTreeNodeData.getRowListKeys();
                                        for(int i = 0; i < mGroupKeys.size(); i++){
                                            // Row keys come back as strings and are parsed,
                                            // because checkNodeMultiRowForMissingData looks
                                            // groupings up by key.
                                            mNextGroupKey = IBF_UtilStr.StringToInt((String)mGroupKeys.get(i));
                                            mResult = checkNodeMultiRowForMissingData(mNodeData, mNextGroupKey);
                                            if (mResult){
                                                break;
                                            }
                                        }
                                    }
                                    else{
                                        mResult = checkNodeMultiRowForMissingData(mNodeData, 0);
                                    }
                                }
                                else{
                                    for(int i = 0; i < mNodeData.getRowListGroupingCount(); i++){
                                        mResult = checkNodeSingleRowForMissingData(mNodeData, i, 0);
                                        if (mResult){
                                            break;
                                        }
                                    }
                                }
                            }
                            else{
                                if (mNodeData.isLayoutTabular()){
                                    mResult = checkNodeMultiRowForMissingData(mNodeData, 0);
                                }
                                else{
                                    mResult = checkNodeSingleRowForMissingData(mNodeData, 0, 0);
                                }
                            }
                            if (mResult){
                                break;
                            }
                        }
                    }
                }
            }
            if (mResult){
                break;
            }
        }
        return mResult;
    }

    /**
     * A grouping that is disabled or absent, or a row that does not exist, counts as not missing.
     */
    private boolean checkNodeSingleRowForMissingData(IBF_TreeNodeData aNodeData, int aGroupDataIndex, int aDataRowIndex){
        boolean mResult = false;
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByIndex(aGroupDataIndex);
        if (mTreeNodeDataRowList != null){
            if (mTreeNodeDataRowList.getGroupEnabled()){
                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(aDataRowIndex);
                if (mQuestionDataList != null){
                    mResult = mQuestionDataList.checkMissingDataStatus();
                }
            }
        }
        return mResult;
    }

    /**
     * The second argument is passed to getRowListGroupingByKey, so callers supply a group key. Any
     * incomplete row means missing data, and so do too few rows. For example, one complete row
     * with a minimum of 2 still reports missing. A disabled grouping reports nothing.
     */
    private boolean checkNodeMultiRowForMissingData(IBF_TreeNodeData aNodeData, int aGroupDataIndex){
        boolean mResult = false;
        IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
        if (mTreeNodeDataRowList != null){
            if (mTreeNodeDataRowList.getGroupEnabled()){
                for(int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++){
                    IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
                    mResult = mQuestionDataList.checkMissingDataStatus();
                    if (mResult){
                        break;
                    }
                }
                if (!mResult){
                    if (mTreeNodeDataRowList.getRowCount() < aNodeData.getMinRequired()){
                        mResult = true;
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * True as soon as any visible tree reports critical missing data.
     */
    public boolean checkMissingDataCriticalStatus(){
        boolean mResult = false;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                if (mCurrentTree.checkMissingDataCriticalStatus()){
                    mResult = true;
                    break;
                }
            }
        }
        return mResult;
    }

    /**
     * Checks visible trees in order, up to and including the tree that holds the node. The loop
     * stops after that tree whether or not it is visible, so trees after it are never checked.
     * Each tree decides for itself how far within it to look.
     */
    public boolean checkMissingDataCriticalStatusToNode(IBF_TreeNodeData aTreeNodeData){
        boolean mResult = false;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus()){
                if (mCurrentTree.checkMissingDataCriticalStatusToNode(aTreeNodeData)){
                    mResult = true;
                    break;
                }
            }
            if (mCurrentTree.getNodeByCode(aTreeNodeData.getOutlineCode()) != null){
                break;
            }
        }
        return mResult;
    }

    /**
     * Passes the question code to every tree, hidden ones included.
     */
    public void deleteAllChildRulesForQuestion(String aQuestionCode){
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            mCurrentTree.deleteAllChildRulesForQuestion(aQuestionCode);
        }
    }

    /**
     * Clears responses in every tree, hidden ones included.
     */
    public void clearAllResponseData(){
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            mCurrentTree.clearTreeResponses();
        }
    }

    /**
     * Starts from 0, not -1, so the first number handed out is 1. Tree numbers 2 and 5 give 6.
     */
    public int getNextUniqueTreeNumber(){
        int mLastNumber = 0;
        for(int i = 0; i < getTreeCount(); i++){
            IBF_TreeItem mCurrentTree = getTreeByIndex(i);
            int mCurrentNumber = mCurrentTree.getTreeNumber();
            mLastNumber = Math.max(mLastNumber, mCurrentNumber);
        }
        return mLastNumber + 1;
    }

    /**
     * For a TABLE question, returns the length of its longest response value. Values "ab" and
     * "abcd" give 4. Any other question type, or a code no tree knows, gives 0.
     */
    public int getQuestionResponseListMaxWidth(String aQuestionCode){
        int mResult = 0;
        String mValue = "";
        IBF_QuestionData mQuestionData = getQuestionDataByCode(aQuestionCode);
        if (mQuestionData != null){
            if (mQuestionData.getQuestionTypeCode().equalsIgnoreCase("TABLE")){
                IBF_UtilProperties mOptionResponse = mQuestionData.getResponse();
                if (mOptionResponse.size() > 0){
                    Enumeration mPropertyNames = mOptionResponse.propertyNames();
                    boolean mAddbreak = false;
                    while (mPropertyNames.hasMoreElements()){
                        String mPropertyName = (String)mPropertyNames.nextElement();
                        mValue = mOptionResponse.getText(mPropertyName);
                        if (mValue.length() > mResult){
                            mResult = mValue.length();
                        }
                    }
                }
            }
        }
        return mResult;
    }

}
