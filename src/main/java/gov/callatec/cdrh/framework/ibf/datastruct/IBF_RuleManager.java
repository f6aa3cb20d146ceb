/*
 * Holds the program's rule items and action-group items in two shared lists and supplies lookup by
 * code, lookup by name, deletion, numbering and sorting for each. The rule-processing methods walk
 * the rule list and run every active rule that passes a filter (all rules, one template, or rules
 * that refer to given questions). While each rule runs, the code of that rule and a freshly
 * cleared question list are exposed through getters. Rule evaluation reads question answers and
 * states through the response lookups, which check the current question form first and then the
 * outline tree. A single clipboard slot (object, copy option, outline code) also lives here.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class IBF_RuleManager
{
    /**
     * Created eagerly at class load; the private constructor calls initialize, so the lists exist
     * before any caller can reach the instance.
     */
    private static final IBF_RuleManager INSTANCE = new IBF_RuleManager();

    /**
     * All state is static, so every instance method, the static initialize and any code holding
     * the singleton share one set of lists and values.
     */
    private static ArrayList ruleItemList;
    private static ArrayList actionGroupItemList;
    private static IBF_QuestionForm questionForm;
    /**
     * After initialize, -1 here and null in objectToPaste mean the clipboard holds nothing.
     */
    private static int copyOption;
    private static Object objectToPaste;
    private static String outlineCode;
    /**
     * Set just before each rule is evaluated by the processing methods and left at the last rule's
     * code afterwards; empty until the first rule runs.
     */
    private static String ruleItemCodeProcessing;
    private static ArrayList questionListProcessing;

    private IBF_RuleManager()
    {
        initialize();
    }

    public static IBF_RuleManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Replaces both lists with new empty ones and clears the form and clipboard, so calling it
     * again drops every rule and action group. References taken earlier through
     * getQuestionListProcessing keep pointing at the old list.
     */
    public static void initialize()
    {
        ruleItemList = new ArrayList();
        actionGroupItemList = new ArrayList();
        questionForm = null;
        ruleItemCodeProcessing = "";
        questionListProcessing = new ArrayList();
        objectToPaste = null;
        copyOption = -1;
        outlineCode = "";
    }

    public void setQuestionForm(IBF_QuestionForm aQuestionForm)
    {
        questionForm = aQuestionForm;
    }

    public IBF_QuestionForm getQuestionForm()
    {
        return questionForm;
    }

    public String getRuleItemCodeProcessing()
    {
        return ruleItemCodeProcessing;
    }

    /**
     * Returns the live list, not a copy; the processing methods clear it before each rule runs, so
     * its contents belong to the rule currently being evaluated.
     */
    public ArrayList getQuestionListProcessing()
    {
        return questionListProcessing;
    }

    public void addRuleItem(IBF_RuleItem aRuleItem)
    {
        ruleItemList.add(aRuleItem);
    }

    /**
     * Resolves the code to a position with a case-insensitive search and returns null when no rule
     * has that code.
     */
    public IBF_RuleItem getRuleItem(String aRuleItemCode)
    {
        IBF_RuleItem mResult = null;
        int mRuleItemIndex = getRuleItemIndex(aRuleItemCode);
        if (mRuleItemIndex >= 0)
        {
            mResult = getRuleItem(mRuleItemIndex);
        }
        return mResult;
    }

    /**
     * An out-of-range index yields null rather than an exception, which lets the code lookup pass
     * -1 through safely.
     */
    public IBF_RuleItem getRuleItem(int aItemIndex)
    {
        IBF_RuleItem mResult = null;
        if ((aItemIndex >= 0) && (aItemIndex < ruleItemList.size()))
        {
            mResult = (IBF_RuleItem) ruleItemList.get(aItemIndex);
        }
        return mResult;
    }

    /**
     * Returns the first match, so if two rules share a code that differs only in case, the later
     * one can never be found or deleted by code. Returns -1 when there is no match.
     */
    public int getRuleItemIndex(String aRuleItemCode)
    {
        int mResult = -1;
        for (int i=0; i<ruleItemList.size(); i++)
        {
            IBF_RuleItem mNextRuleItem = getRuleItem(i);
            if (mNextRuleItem.getRuleItemCode().equalsIgnoreCase(aRuleItemCode))
            {
                mResult = i;
                break;
            }
        }
        return mResult;
    }

    /**
     * The loop has no break, so among rules sharing a name (ignoring case) the last one in list
     * order is returned; null when none match.
     */
    public IBF_RuleItem getRuleItemByName(String aRuleItemName)
    {
        IBF_RuleItem mResult = null;
        for (int i=0; i<ruleItemList.size(); i++)
        {
            IBF_RuleItem mNextRuleItem = getRuleItem(i);
            if (mNextRuleItem.getRuleItemName().equalsIgnoreCase(aRuleItemName))
            {
                mResult = mNextRuleItem;
            }
        }
        return mResult;
    }

    /**
     * Removes at most one rule, the first with that code; an unknown code does nothing.
     */
    public void deleteRuleItem(String aRuleItemCode)
    {
        int mRuleItemIndex = getRuleItemIndex(aRuleItemCode);
        if (mRuleItemIndex >= 0)
        {
            ruleItemList.remove(mRuleItemIndex);
        }
    }

    public int getRuleItemCount()
    {
        return ruleItemList.size();
    }

    /**
     * Only rules of the given template (case-insensitive) count. Example: numbers 0 and 3 under
     * that template give 4; no rules for it give -1 + 1 = 0.
     */
    public int getNextRuleItemNumber(String aTemplateCode)
    {
        int mMaxNumber = -1;
        for (int i=0; i<ruleItemList.size(); i++)
        {
            IBF_RuleItem mNextRuleItem = getRuleItem(i);
            if (mNextRuleItem.getTemplateCode().equalsIgnoreCase(aTemplateCode))
            {
                mMaxNumber = Math.max(mMaxNumber, mNextRuleItem.getRuleItemNumber());
            }
        }
        return mMaxNumber + 1;
    }

    public void sortRuleName()
    {
        // Sorts the list in place, so indexes obtained before the call no longer point at the same
        // rules.
        Collections.sort(ruleItemList, new SortRuleName());
    }

    private class SortRuleName implements Comparator
    {
        /**
         * Uses String.compareTo, which is case-sensitive and orders by character code, so "Zeta"
         * sorts before "beta", unlike the case-insensitive lookups.
         */
        public int compare(Object aObjectA, Object aObjectB)
        {
            IBF_RuleItem mItemA = (IBF_RuleItem)aObjectA;
            IBF_RuleItem mItemB = (IBF_RuleItem)aObjectB;
            String mRuleNameA = mItemA.getRuleItemName();
            String mRuleNameB = mItemB.getRuleItemName();
            return mRuleNameA.compareTo(mRuleNameB);
        }
    }

    /**
     * The action-group methods below mirror the rule-item methods, operating on the separate
     * action-group list.
     */
    public void addActionGroupItem(IBF_RuleActionGroupItem aActionGroupItem)
    {
        actionGroupItemList.add(aActionGroupItem);
    }

    public IBF_RuleActionGroupItem getActionGroupItem(String aActionGroupItemCode)
    {
        IBF_RuleActionGroupItem mResult = null;
        int mActionGroupItemIndex = getActionGroupItemIndex(aActionGroupItemCode);
        if (mActionGroupItemIndex >= 0)
        {
            mResult = getActionGroupItem(mActionGroupItemIndex);
        }
        return mResult;
    }

    public IBF_RuleActionGroupItem getActionGroupItem(int aItemIndex)
    {
        IBF_RuleActionGroupItem mResult = null;
        if ((aItemIndex >= 0) && (aItemIndex < actionGroupItemList.size()))
        {
            mResult = (IBF_RuleActionGroupItem) actionGroupItemList.get(aItemIndex);
        }
        return mResult;
    }

    public int getActionGroupItemIndex(String aActionGroupItemCode)
    {
        int mResult = -1;
        for (int i=0; i<actionGroupItemList.size(); i++)
        {
            IBF_RuleActionGroupItem mNextActionGroupItem = getActionGroupItem(i);
            if (mNextActionGroupItem.getActionGroupCode().equalsIgnoreCase(aActionGroupItemCode))
            {
                mResult = i;
                break;
            }
        }
        return mResult;
    }

    /**
     * Like the rule-name lookup, there is no break, so the last matching name wins.
     */
    public IBF_RuleActionGroupItem getActionGroupItemByName(String aActionGroupItemName)
    {
        IBF_RuleActionGroupItem mResult = null;
        for (int i=0; i<actionGroupItemList.size(); i++)
        {
            IBF_RuleActionGroupItem mNextActionGroupItem = getActionGroupItem(i);
            if (mNextActionGroupItem.getActionGroupName().equalsIgnoreCase(aActionGroupItemName))
            {
                mResult = mNextActionGroupItem;
            }
        }
        return mResult;
    }

    public void deleteActionGroupItem(String aActionGroupItemCode)
    {
        int mActionGroupItemIndex = getActionGroupItemIndex(aActionGroupItemCode);
        if (mActionGroupItemIndex >= 0)
        {
            actionGroupItemList.remove(mActionGroupItemIndex);
        }
    }

    public int getActionGroupItemCount()
    {
        return actionGroupItemList.size();
    }

    /**
     * Example: action-group numbers 1 and 2 under the template give 3; a template with none gives
     * 0.
     */
    public int getNextActionGroupItemNumber(String aTemplateCode)
    {
        int mMaxNumber = -1;
        for (int i=0; i<actionGroupItemList.size(); i++)
        {
            IBF_RuleActionGroupItem mNextActionGroup = getActionGroupItem(i);
            if (mNextActionGroup.getTemplateCode().equalsIgnoreCase(aTemplateCode))
            {
                mMaxNumber = Math.max(mMaxNumber, mNextActionGroup.getActionGroupNumber());
            }
        }
        return mMaxNumber + 1;
    }

    public void sortActionGroupName()
    {
        Collections.sort(actionGroupItemList, new SortActionGroupName());
    }

    /**
     * Case-sensitive ordering by name, the same as the rule sort.
     */
    private class SortActionGroupName implements Comparator
    {
        public int compare(Object aObjectA, Object aObjectB)
        {
            IBF_RuleActionGroupItem mItemA = (IBF_RuleActionGroupItem)aObjectA;
            IBF_RuleActionGroupItem mItemB = (IBF_RuleActionGroupItem)aObjectB;
            String mActionGroupNameA = mItemA.getActionGroupName();
            String mActionGroupNameB = mItemB.getActionGroupName();
            return mActionGroupNameA.compareTo(mActionGroupNameB);
        }
    }

    /**
    * Removes all rules and action groups belonging to the given template.
    */
    public void clearTemplateCodeRules(String aTemplateCode)
    {
        // Walks from the end so that removing index i only shifts items already visited; a forward
        // loop would skip the item that slides into slot i.
        for (int i=ruleItemList.size()-1; i>=0; i--)
        {
            IBF_RuleItem mNextRuleItem = getRuleItem(i);
            if (mNextRuleItem.getTemplateCode().equalsIgnoreCase(aTemplateCode))
            {
                ruleItemList.remove(i);
            }
        }
        for (int i=actionGroupItemList.size()-1; i>=0; i--)
        {
            IBF_RuleActionGroupItem mNextActionGroup = getActionGroupItem(i);
            if (mNextActionGroup.getTemplateCode().equalsIgnoreCase(aTemplateCode))
            {
                actionGroupItemList.remove(i);
            }
        }
    }

    /**
     * Passes both codes to every rule and action group; each item applies the change itself, so
     * matching is decided inside the items.
     */
    public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode)
    {
        for (int i=0; i<ruleItemList.size(); i++)
        {
            IBF_RuleItem mNextRuleItem = getRuleItem(i);
            mNextRuleItem.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
        }
        for (int i=0; i<actionGroupItemList.size(); i++)
        {
            IBF_RuleActionGroupItem mNextActionGroup = getActionGroupItem(i);
            mNextActionGroup.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
        }
    }

    public void processAllRules()
    {
        // The cast requires the application window to be an IBF_MainOutlineScreen, otherwise a
        // ClassCastException is thrown. The old cursor is saved so it can be restored after the
        // loop.
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) IBF_GUI.getInstance().getAppWindow();
        Cursor mCursor = mAppFrame.getCursor();
        mAppFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        for (int i=0; i<ruleItemList.size(); i++)
        {
            IBF_RuleItem mNextRuleItem = getRuleItem(i);
            // Inactive rules are skipped entirely and do not update the processing state.
            if (mNextRuleItem.getActiveStatus())
            {
                // The code and an empty question list are set before evaluation so that the state
                // seen through the getters during this rule belongs to this rule and not to the
                // previous one.
                ruleItemCodeProcessing = mNextRuleItem.getRuleItemCode();
                questionListProcessing.clear();
                mNextRuleItem.evaluateAllAndPerformAction();
            }
        }
        mAppFrame.setCursor(mCursor);
    }

    public void processTemplateRules(String aTemplateCode)
    {
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) IBF_GUI.getInstance().getAppWindow();
        Cursor mCursor = mAppFrame.getCursor();
        mAppFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        for (int i=0; i<ruleItemList.size(); i++)
        {
            IBF_RuleItem mNextRuleItem = getRuleItem(i);
            // Same loop as processAllRules, limited to active rules whose template code matches,
            // ignoring case.
            if (mNextRuleItem.getActiveStatus() &&
                mNextRuleItem.getTemplateCode().equalsIgnoreCase(aTemplateCode))
            {
                ruleItemCodeProcessing = mNextRuleItem.getRuleItemCode();
                questionListProcessing.clear();
                mNextRuleItem.evaluateAllAndPerformAction();
            }
        }
        mAppFrame.setCursor(mCursor);
    }

    /**
     * Wraps one code in a list so that single-question and multi-question callers share the same
     * filtering.
     */
    public void processQuestionRules(String aQuestionCode)
    {
        ArrayList mQuestionList = new ArrayList();
        mQuestionList.add(aQuestionCode);
        processQuestionRules(mQuestionList);
    }

    public void processQuestionRules(ArrayList aQuestionList)
    {
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) IBF_GUI.getInstance().getAppWindow();
        Cursor mCursor = mAppFrame.getCursor();
        mAppFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        for (int i=0; i<ruleItemList.size(); i++)
        {
            IBF_RuleItem mNextRuleItem = getRuleItem(i);
            // A rule runs only if its expression list refers to at least one of the given
            // questions, as decided by containsQuestionReferences.
            if (mNextRuleItem.getActiveStatus() &&
                mNextRuleItem.getExpressionList().containsQuestionReferences(aQuestionList))
            {
                ruleItemCodeProcessing = mNextRuleItem.getRuleItemCode();
                questionListProcessing.clear();
                mNextRuleItem.evaluateAllAndPerformAction();
            }
        }
        mAppFrame.setCursor(mCursor);
    }

    public String getResponseDataItem(IBF_RuleExpressionItem aExpressionItem)
    {
        String mResult = "";
        boolean mResultFound = false;

        // The question on the current form takes precedence; when there is no form, or the
        // question is not on it, the outline tree is searched instead. The result is "" when
        // neither place has the question.
        if (questionForm != null)
        {
            IBF_QuestionDataEntryInterface mQuestion =
                    questionForm.getQuestionOnForm(aExpressionItem.getQuestionCode());
            if (mQuestion != null)
            {
                mResultFound = true;
                mResult = mQuestion.getResponseValue();
            }
        }

        // Try to find the question on a tree (outline)
        if (!mResultFound)
        {
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_QuestionData mQuestionData =
                    mTreeList.getQuestionDataByCode(aExpressionItem.getQuestionCode());
            if (mQuestionData != null)
            {
                mResult = mQuestionData.getResponseDataItem();
            }
        }
        return mResult;
    }

    /**
     * Same form-then-tree order as getResponseDataItem, returning the null-flavor value instead;
     * "" when the question is found nowhere.
     */
    public String getResponseDataItemNullFlavor(IBF_RuleExpressionItem aExpressionItem)
    {
        String mResult = "";
        boolean mResultFound = false;

        if (questionForm != null)
        {
            IBF_QuestionDataEntryInterface mQuestion =
                    questionForm.getQuestionOnForm(aExpressionItem.getQuestionCode());
            if (mQuestion != null)
            {
                mResultFound = true;
                mResult = mQuestion.getResponseNullFlavor();
            }
        }

        // Try to find the question on a tree (outline)
        if (!mResultFound)
        {
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_QuestionData mQuestionData =
                    mTreeList.getQuestionDataByCode(aExpressionItem.getQuestionCode());
            if (mQuestionData != null)
            {
                mResult = mQuestionData.getResponseDataItemNullFlavor();
            }
        }
        return mResult;
    }

    public ArrayList getResponseDataList(IBF_RuleExpressionItem aExpressionItem)
    {
        ArrayList mResult = new ArrayList();
        boolean mResultFound = false;

        if (questionForm != null)
        {
            IBF_QuestionDataEntryInterface mQuestion =
                    questionForm.getQuestionOnForm(aExpressionItem.getQuestionCode());
            if (mQuestion != null)
            {
                mResultFound = true;
                IBF_UtilProperties mResponse = mQuestion.getResponse();
                // Reads keys item1 through itemN, where N is the response size, and drops empty
                // values. Example: size 3 with item1 "x", item2 "", item3 "y" gives ["x", "y"].
                for (int i=0; i <mResponse.size(); i++)
                {
                    String mValue = mResponse.getText("item" + (i+1));
                    if (mValue.length() > 0)
                    {
                        mResult.add(mValue);
                    }
                }
            }
        }

        // Try to find the question on a tree (outline)
        if (!mResultFound)
        {
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_QuestionData mQuestionData =
                    mTreeList.getQuestionDataByCode(aExpressionItem.getQuestionCode());
            if (mQuestionData != null)
            {
                // Replaces the new list with the one the tree's question data returns, so callers
                // receive that object and not a fresh copy.
                mResult = mQuestionData.getResponseDataList();
            }
        }
        return mResult;
    }

    /**
     * Consults only the outline tree and ignores the current form; a question not found there
     * reports false.
     */
    public boolean getQuestionVisibleStatus(String aQuestionCode)
    {
        boolean mResult = false;

        // Try to find the question on a tree (outline)
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();
        IBF_QuestionData mQuestionData = mTreeList.getQuestionDataByCode(aQuestionCode);
        if (mQuestionData != null)
        {
            mResult = mQuestionData.getQuestionVisibleStatus();
        }
        return mResult;
    }

    /**
     * Form first, then tree, as with the response lookups; false when the question is found
     * nowhere.
     */
    public boolean getQuestionEnabledStatus(String aQuestionCode)
    {
        boolean mResult = false;
        boolean mControlFound = false;

        if (questionForm != null)
        {
            IBF_QuestionDataEntryInterface mQuestion =
                    questionForm.getQuestionOnForm(aQuestionCode);
            if (mQuestion != null)
            {
                mControlFound = true;
                mResult = mQuestion.getEnabled();
            }
        }

        // Try to find the question on a tree (outline)
        if (!mControlFound)
        {
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_QuestionData mQuestionData = mTreeList.getQuestionDataByCode(aQuestionCode);
            if (mQuestionData != null)
            {
                mResult = mQuestionData.getQuestionEnabledStatus();
            }
        }
        return mResult;
    }

    /**
     * Same lookup order and false default as the enabled-status check.
     */
    public boolean getQuestionRequiredStatus(String aQuestionCode)
    {
        boolean mResult = false;
        boolean mControlFound = false;

        if (questionForm != null)
        {
            IBF_QuestionDataEntryInterface mQuestion =
                    questionForm.getQuestionOnForm(aQuestionCode);
            if (mQuestion != null)
            {
                mControlFound = true;
                mResult = mQuestion.getRequired();
            }
        }

        // Try to find the question on a tree (outline)
        if (!mControlFound)
        {
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_QuestionData mQuestionData = mTreeList.getQuestionDataByCode(aQuestionCode);
            if (mQuestionData != null)
            {
                mResult = mQuestionData.getQuestionRequiredStatus();
            }
        }
        return mResult;
    }

    /**
     * Clipboard slot that holds any object until it is overwritten or initialize resets it to
     * null.
     */
    public void setObjectToPaste(Object aObjectToPaste)
    {
        objectToPaste = aObjectToPaste;
    }

    public Object getObjectToPaste()
    {
        return objectToPaste;
    }

    public void setCopyOption(int aCopyOption)
    {
        copyOption = aCopyOption;
    }

    public int getCopyOption()
    {
        return copyOption;
    }

    /**
     * Stored alongside the clipboard values and reset to "" by initialize.
     */
    public void setOutlineCode(String aOutlineCode)
    {
        outlineCode = aOutlineCode;
    }

    public String getOutlineCode()
    {
        return outlineCode;
    }
}
