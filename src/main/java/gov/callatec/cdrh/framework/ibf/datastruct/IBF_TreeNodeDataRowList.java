/*
 * Holds the ordered rows of question lists for one group of a tree node, tracks which row is
 * selected, and applies question-level edits and status checks to every row. Rows are question
 * lists built by the parent node data through addRow(int), or added ready-made, and most methods
 * walk them by position through getRowByIndex. Structure changes (add, delete, swap, config and
 * rule synch) go to each row so all rows keep the same question layout. Status queries return true
 * as soon as any row answers true. The selected index is shared state that adding, swapping and
 * selecting rows all change.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataRule;

import java.util.ArrayList;
import java.util.Enumeration;

public class IBF_TreeNodeDataRowList {

  /**
   * Group identifier; it is 0 when the one-argument constructor is used.
   */
  private int groupKey;

  /**
   * Position of the selected row in rowList, or -1 for none; deleting or clearing rows does not
   * move it, and getSelectedRowIndex corrects only the empty and -1 cases.
   */
  private int selectedRowIndex;
  /**
   * Raw list of IBF_QuestionDataList elements, so getRowByIndex casts each one on the way out.
   */
  private ArrayList rowList;

  /**
   * Builds new rows in addRow(int) and decides tabular versus non-tabular behaviour in
   * clearResponse.
   */
  private IBF_TreeNodeData parentNodeData;

  private boolean groupEnabled;

  public IBF_TreeNodeDataRowList (IBF_TreeNodeData aParentNodeData) {
     this(0,aParentNodeData);
  }

  public IBF_TreeNodeDataRowList (int aGroupkey, IBF_TreeNodeData aParentNodeData) {

    groupKey         = aGroupkey;
    parentNodeData   = aParentNodeData;
    // -1 marks no selection until a row is added or selected.
    selectedRowIndex = -1;
    rowList          = new ArrayList();

    setGroupEnabled(true);

  }

  public void setGroupKey( int aGroupKey ) {
    groupKey = aGroupKey;
  }

  public int getGroupKey() {
    return groupKey;
  }

  public void setGroupEnabled (boolean aGroupEnabled) {
    groupEnabled = aGroupEnabled;
  }

  public boolean getGroupEnabled () {
    return groupEnabled;
  }

  public void setSelectedRowIndex( int aSelectedRowIndex ) {
    selectedRowIndex = aSelectedRowIndex;
  }

  /**
   * Selects the first row whose key matches; when no row matches, the previous selection stays as
   * it was.
   */
  public void setSelectedRowByKey (int aRowKey) {

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if (mQuestionDataList.getRowKey() == aRowKey) {
        selectedRowIndex = i;
        break;
      }

    }

  }

  /**
   * Normalizes the stored index as it is read: with rows present, an unset -1 becomes 0, and with
   * no rows it becomes -1. For example, after a ready-made row is added to an empty list the field
   * is still -1, so this returns 0 and stores it. Any other out-of-range value is returned
   * unchanged.
   */
  public int getSelectedRowIndex() {

    if (getRowCount() > 0) {
       if (selectedRowIndex == -1) {
          selectedRowIndex = 0;
       }
    }
    else {
       selectedRowIndex = -1;
    }

    return selectedRowIndex;

  }

  /**
   * Reads the field directly rather than through getSelectedRowIndex, so it returns null while the
   * index is -1 or out of range, even if rows exist.
   */
  public IBF_QuestionDataList getSelectedRow() {
    return getRowByIndex(selectedRowIndex);
  }

  /**
   * Returns -1 when getSelectedRow yields null, otherwise the selected row's own key.
   */
  public int getSelectedRowKey() {

    int mResult = -1;

    IBF_QuestionDataList mQuestionDataList = getSelectedRow();

    if (mQuestionDataList != null) {
       mResult = mQuestionDataList.getRowKey();
    }

    return mResult;

  }

  public IBF_QuestionDataList getRowByIndex (int aIndex) {

    // The bounds check turns bad positions, including -1, into a null result instead of an
    // exception.
    if (aIndex >= 0 && aIndex < getRowCount()) {
      return (IBF_QuestionDataList)rowList.get(aIndex);
    }

    return null;

  }

  /**
   * Linear search that returns the first row with the key, so when keys repeat, later rows with
   * the same key are never returned here.
   */
  public IBF_QuestionDataList getRowByKey (int aRowKey) {

    IBF_QuestionDataList mResult = null;

    /*
     * Return a null if the requeted row is not found..  Could also
     * produce an error if the row does not exist, but should not be
     * considered hard coded here.
     */

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if (mQuestionDataList.getRowKey() == aRowKey) {
         mResult = mQuestionDataList;
         break;
      }

    }

    return mResult;

  }

  public int getRowCount() {
    return rowList.size();
  }

  /**
   * The new row is built by the parent node data, and its list position is then stored as the
   * selected index.
   */
  public IBF_QuestionDataList addRow (int aRowKey) {

    IBF_QuestionDataList mQuestionDataList = parentNodeData.getNewQuestionDataList(aRowKey);

    rowList.add(mQuestionDataList);

    // The new row was just appended at the end, so its position is count minus one; with three
    // rows before the call, the index becomes 3.
    setSelectedRowIndex(getRowCount() - 1);

    return mQuestionDataList;

  }

  /**
   * Adds a caller-built row as it is, without going through the parent node data and without
   * changing the selected index.
   */
  public IBF_QuestionDataList addRow (IBF_QuestionDataList aQuestionDataList) {
    rowList.add(aQuestionDataList);
    return aQuestionDataList;
  }

  /**
   * Positions outside 0 to count-1 are ignored without error.
   */
  public void deleteRow(int aIndex) {

    if (aIndex >= 0 && aIndex < getRowCount()) {
       rowList.remove(aIndex);
    }

  }

  public void deleteAllRows() {

    rowList.clear();

  }

  /**
   * Exchanges two rows and moves the selection to mRow2, which now holds the row that was at
   * mRow1. For example, swapping 0 and 2 selects index 2, following the row that was first. There
   * is no bounds check, so ArrayList throws IndexOutOfBoundsException for a bad position.
   */
  public void swapRows(int mRow1, int mRow2) {

        Object mItem1Data = rowList.get(mRow1);
        Object mItem2Data = rowList.get(mRow2);

        rowList.set(mRow1, mItem2Data);
        rowList.set(mRow2, mItem1Data);

        selectedRowIndex = mRow2;

  }

  /*
   * clearResponse: Resets any response and all rows to their default
   * state.  In tabular mode, this means deleting all rows of data.
   * In non-tabular mode, this means deleting all row question response
   * data.
   */

  public void clearResponse() {

    // Tabular layouts drop every row; other layouts keep their rows and clear each row's answers
    // through the row's own clearResponse.
    if ( parentNodeData.isLayoutTabular() ) {
       rowList.clear();
    }
    else {

      for (int i=0; i<getRowCount(); i++) {

        IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);
        mQuestionDataList.clearResponse();

      }

    }

  }

  /**
   * Returns the first non-null visible stop-package message in row order, or null when no row has
   * one or there are no rows.
   */
  public IBF_QuestionDataMessage getVisibleStopPackageMessage() {

    IBF_QuestionDataMessage mResult = null;

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      mResult = mQuestionDataList.getVisibleStopPackageMessage();

      if (mResult != null) {
         break;
      }

    }

    return mResult;

  }

  /**
   * Stops at the first row that reports missing data; an empty list reports false.
   */
  public boolean checkMissingDataStatus() {

    boolean mResult = false;

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if (mQuestionDataList.checkMissingDataStatus()) {
         mResult = true;     /* at least one question having missing data */
         break;
      }

    }

    return mResult;

  }

  /**
   * Same any-row scan, using each row's critical missing-data check; an empty list reports false.
   */
  public boolean checkMissingDataCriticalStatus() {

    boolean mResult = false;

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if (mQuestionDataList.checkMissingDataCriticalStatus()) {
         mResult = true;     /* at least one question having missing data */
         break;
      }

    }

    return mResult;

  }

  /**
   * Same any-row scan; it is true if at least one row can hold data.
   */
  public boolean canContainData() {

    boolean mResult = false;

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if (mQuestionDataList.canContainData()) {
         mResult = true;     /* at least one question able to contain data */
         break;
      }

    }

    return mResult;

  }

  /**
   * True as soon as any row holds data; false when there are no rows.
   */
  public boolean containsData() {

    boolean mResult = false;

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if (mQuestionDataList.containsData()) {
         mResult = true;     /* at least one question having data */
         break;
      }

    }

    return mResult;

  }

  /**
   * True when any row has a visible question.
   */
  public boolean containsVisibleQuestions() {

    boolean mResult = false;

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if (mQuestionDataList.containsVisibleQuestions()) {
         mResult = true;     /* at least one question visible */
         break;
      }

    }

    return mResult;

  }

  /**
   * True when any row has an enabled question.
   */
  public boolean containsEnabledQuestions() {

    boolean mResult = false;

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if (mQuestionDataList.containsEnabledQuestions()) {
         mResult = true;     /* at least one question enabled */
         break;
      }

    }

    return mResult;

  }

  /**
   * Index -1 makes every row use its append form.
   */
  public void addQuestion (IBF_QuestionData aQuestionData) {
    addQuestion(-1, aQuestionData);
  }

  /**
   * Each row gets its own clone, so answers and settings are not shared between rows. A
   * non-negative index inserts at that position, and otherwise the question is appended. With no
   * rows, nothing is stored.
   */
  public void addQuestion (int aIndexPosition, IBF_QuestionData aQuestionData) {

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      if ( aIndexPosition >= 0 ) {
         mQuestionDataList.addQuestion(aIndexPosition, (IBF_QuestionData)aQuestionData.clone());
      }
      else {
         mQuestionDataList.addQuestion((IBF_QuestionData)aQuestionData.clone());
      }

    }

  }

  /**
   * Applies the row-level delete by question code to each row.
   */
  public void deleteQuestion (String aQuestionCode) {

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);
      mQuestionDataList.deleteQuestion(aQuestionCode);

    }

  }

  /**
   * Brings each row's copy of a question in line with the configuration question. Rows that lack
   * it get a clone appended, and rows that have it get their config replaced.
   */
  public void synchQuestionConfigData (String aQuestionCode, IBF_QuestionData aConfigQuestionData) {

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);
      IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByCode(aQuestionCode);

      if (mQuestionData == null) {

         mQuestionDataList.addQuestion( (IBF_QuestionData)aConfigQuestionData.clone() );
      }
      else {

         // Type codes are compared ignoring case; when they differ, the stored answer is cleared
         // below.
         boolean mTypeChanged = !(aConfigQuestionData.getQuestionTypeCode().equalsIgnoreCase(mQuestionData.getQuestionTypeCode()));

         IBF_UtilProperties mConfig = aConfigQuestionData.getConfig();
         IBF_UtilProperties mDataConfig = mQuestionData.getConfig();

         // Cleared first so that properties removed from the configuration do not remain in the
         // row's copy.
         mDataConfig.clear();

         Enumeration mEnum = mConfig.propertyNames();

         while (mEnum.hasMoreElements()) {

           String mPropertyName  = (String) mEnum.nextElement();
           // Each property is copied by name, with "" as the fallback value.
           String mPropertyValue = mConfig.getProperty(mPropertyName, "");

           mDataConfig.setText(mPropertyName, mPropertyValue);

         }

         if (mTypeChanged) {
            IBF_UtilProperties mResponse = mQuestionData.getResponse();
            mResponse.clear();
         }

      }

    }

  }

  /**
   * synchQuestionRuleData
   *
   * Update question row data to reflect the current state of the rules
   * defined for the question code provided.
   */

  public void synchQuestionRuleData (String aQuestionCode, IBF_QuestionData aConfigQuestionData) {

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);
      IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByCode(aQuestionCode);

      // Rows that lack the question are skipped here, whereas synchQuestionConfigData adds it.
      if (mQuestionData != null) {

         // All rules are dropped first, so the row ends up with clones of exactly the configured
         // rules, in configured order.
         mQuestionData.deleteAllRules();

         for ( int j=0; j<aConfigQuestionData.getRuleCount(); j++ ) {

           IBF_QuestionDataRule mDataRule = aConfigQuestionData.getRuleByIndex(j);
           mQuestionData.addRule( (IBF_QuestionDataRule)mDataRule.clone() );

        }

      }

    }

  }

  /**
   * Passes the question code to each row's own child-rule deletion.
   */
  public void deleteAllChildRulesForQuestion(String aQuestionCode) {

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);
      mQuestionDataList.deleteAllChildRulesForQuestion(aQuestionCode);

    }

  }

  /**
   * Swaps the same two question positions in every row, so question order stays aligned across
   * rows.
   */
  public void swapQuestions(int mIndex1, int mIndex2) {

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      Object mQuestion1Data = mQuestionDataList.getQuestionByIndex(mIndex1);
      Object mQuestion2Data = mQuestionDataList.getQuestionByIndex(mIndex2);

      mQuestionDataList.setQuestionByIndex(mIndex1, (IBF_QuestionData) mQuestion2Data);
      mQuestionDataList.setQuestionByIndex(mIndex2, (IBF_QuestionData) mQuestion1Data);

    }

  }

  /**
   * Appends to the caller's list the question that getQuestionByVariableName returns for each row,
   * at most one per row, and returns true if any row contributed. With three rows that all hold
   * the variable, three entries are appended.
   */
  public boolean addQuestionDataByVariableNameToList (ArrayList aQuestionDataList, String aVariableName) {

    boolean mResult = false;

    for (int i=0; i<getRowCount(); i++) {

      IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

      IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByVariableName(aVariableName);

      if (mQuestionData != null) {
         mResult = true;
         aQuestionDataList.add(mQuestionData);
      }

    }

    return mResult;

  }

  /**
   * Debug output to standard output: the selected row key, then each row's question text with its
   * "value" response.
   */
  public void displayListContents() {

    System.out.println("------------------------------------");

    System.out.println("Selected Row: " + getSelectedRowKey());

    for (int i=0; i<getRowCount(); i++) {

       System.out.println("Row: " + i);

       IBF_QuestionDataList mQuestionDataList = getRowByIndex(i);

       for (int j=0; j<mQuestionDataList.getCount(); j++) {

         IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(j);
         IBF_UtilProperties mResponse = mQuestionData.getResponse();

         String mValue = mResponse.getText("value");

         System.out.println("  " + mQuestionData.getQuestionText() + ": " + mValue);

       }

    }

  }

}
