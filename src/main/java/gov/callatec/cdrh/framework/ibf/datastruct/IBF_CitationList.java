/*
 * Keeps the single application-wide list of citation items and looks them up by position or by ID,
 * ignoring case. Keeps each question's citation flag in step with whether any listed item still
 * references that question's code. IBF_CitationItem calls the add and remove status methods when a
 * rule is linked or unlinked, and both scan the whole list before changing the question data found
 * through IBF_TreeList. Adds, replacements and deletes mark the main window's data as changed;
 * clear and sort do not.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class IBF_CitationList {

    /**
     * Created when the class loads; its constructor fills the static list and fetches the window
     * once.
     */
    private static final IBF_CitationList INSTANCE = new IBF_CitationList();
    private static ArrayList citationList;
    private static IBF_Main appFrame;

    private IBF_CitationList() {
        citationList = new ArrayList();

        IBF_GUI mGUI = IBF_GUI.getInstance();
        appFrame = mGUI.getAppWindow();
    }

    /**
     * Get reference to this object's instance
     */
    public static IBF_CitationList getInstance() {
        return INSTANCE;
    }
    
    public void clear() {
        citationList.clear();
    }

    /**
     * New items go to the front, so index 0 holds the latest addition until sortCitationList
     * reorders the list.
     */
    public void addCitationItem(IBF_CitationItem aCitationItem) {
        citationList.add(0, aCitationItem);
        appFrame.setDataChanged(true);
    }
    
    /**
     * The index is not range-checked here, so ArrayList.set throws IndexOutOfBoundsException
     * outside 0 to size-1.
     */
    public void setCitationItem(int aIndex, IBF_CitationItem aCitationItem) {
        citationList.set(aIndex, aCitationItem);
        appFrame.setDataChanged(true);
    }

    /**
     * Returns the first item whose ID matches ignoring case, or null.
     */
    public IBF_CitationItem getCitationItem(String aCitationID) {
        IBF_CitationItem mResult;
        int mCitationItemIndex;

        mResult = null;
        mCitationItemIndex = getCitationItemIndex(aCitationID);
        if (mCitationItemIndex >= 0) {
            mResult = getCitationItem(mCitationItemIndex);
        };
        return mResult;
    }
    
    public IBF_CitationItem getCitationItem(int aItemIndex) {
        IBF_CitationItem mResult;

        mResult = null;
        if ((aItemIndex >= 0) && (aItemIndex < citationList.size())) {
            mResult = (IBF_CitationItem)citationList.get(aItemIndex);
        };
        return mResult;
    }

    /**
     * Removes only the first item whose ID matches ignoring case; an unknown ID changes nothing
     * and does not flag data as changed.
     */
    public void deleteCitationItem(String aCitationID) {
        int mCitationItemIndex;

        mCitationItemIndex = getCitationItemIndex(aCitationID);
        if (mCitationItemIndex >= 0) {
            citationList.remove(mCitationItemIndex);
            appFrame.setDataChanged(true);
        };
    }

    public int getCitationCount() {
        return citationList.size();
    }

    /**
     * Returns the backing list itself, not a copy, so edits made through it change this list
     * directly.
     */
    public ArrayList getFullCitationList() {
        return citationList;
    }

    /**
     * Collects every item that references the question code, keeping list order; the result is
     * empty when none do.
     */
    public ArrayList getQuestionCitationList(String aQuestionCode) {
        IBF_CitationItem mNextCitationItem;
        ArrayList mResult;

        mResult = new ArrayList();
        for (int i = 0; i < citationList.size(); i++) {
            mNextCitationItem = getCitationItem(i);
            if (mNextCitationItem.findQuestionCode(aQuestionCode) == true) {
                mResult.add(mNextCitationItem);
            };
        };
        return mResult;
    }

    /**
     * Sets the flag only for questions that no listed item references yet, so a question that is
     * already cited is left as it is; codes with no question data are skipped.
     */
    public void addQuestionCitationStatus(ArrayList aRelatedQuestions) {
        String mQuestionCode;

        if (aRelatedQuestions != null) {
            for (int i = 0; i < aRelatedQuestions.size(); i++) {
                mQuestionCode = (String)aRelatedQuestions.get(i);
                if (findQuestionCode(mQuestionCode) == false) {
                    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                    IBF_QuestionData mQuestionData = mTreeList.getQuestionDataByCode(mQuestionCode);
                    if (mQuestionData != null) {
                        mQuestionData.setQuestionCitationStatus(true);
                    };
                };
            };
        };
    }

    /**
     * Clears the flag only when no listed item still references the question, so a code shared
     * with another rule or citation keeps its flag.
     */
    public void removeQuestionCitationStatus(ArrayList aRelatedQuestions) {
        String mQuestionCode;

        if (aRelatedQuestions != null) {
            for (int i = 0; i < aRelatedQuestions.size(); i++) {
                mQuestionCode = (String)aRelatedQuestions.get(i);
                if (findQuestionCode(mQuestionCode) == false) {
                    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                    IBF_QuestionData mQuestionData = mTreeList.getQuestionDataByCode(mQuestionCode);
                    if (mQuestionData != null) {
                        mQuestionData.setQuestionCitationStatus(false);
                    };
                };
            };
        };
    }

    /**
     * Stops at the first item that references the code.
     */
    public boolean findQuestionCode(String aQuestionCode) {
        IBF_CitationItem mNextCitationItem;
        boolean mResult;

        mResult = false;
        for (int i = 0; i < citationList.size(); i++) {
            mNextCitationItem = getCitationItem(i);
            if (mNextCitationItem.findQuestionCode(aQuestionCode) == true) {
                mResult = true;
                break;
            };
        };
        return mResult;
    }

    /**
     * Orders items by sortText using case-sensitive String.compareTo; Collections.sort is stable,
     * so items with equal keys keep their relative order.
     */
    public void sortCitationList() {
        Collections.sort(citationList, new SortCitations());
    }

    private int getCitationItemIndex(String aCitationID) {
        IBF_CitationItem mNextCitationItem;
        int mResult;

        mResult = -1;
        for (int i = 0; i < citationList.size(); i++) {
            mNextCitationItem = getCitationItem(i);
            if (mNextCitationItem.getCitationID().equalsIgnoreCase(aCitationID) == true) {
                mResult = i;
                break;
            };
        };
        return mResult;
    }

    private class SortCitations implements Comparator {
        public int compare(Object aObjectA, Object aObjectB){
            IBF_CitationItem mItemA = (IBF_CitationItem)aObjectA;
            IBF_CitationItem mItemB = (IBF_CitationItem)aObjectB;
            String mSortTextA = mItemA.getSortText();
            String mSortTextB = mItemB.getSortText();
            return mSortTextA.compareTo(mSortTextB);
        }
    }
}
