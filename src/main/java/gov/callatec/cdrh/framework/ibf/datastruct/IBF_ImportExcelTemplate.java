/*
 * Applies a spreadsheet export of a template back onto the loaded template item and tree list,
 * updating XML names, parents and question settings wherever they differ. performImport opens the
 * file through IBF_ExcelLoader and attaches the inner ImportRowActionListener. That listener
 * handles each processed row by the type in its first cell: TEMPLATE, TAB, NODE or QUESTION. The
 * listener writes straight into the shared tree and template objects and tallies rows and changes
 * in the outer fields, so getHasChanged, getIssueText and getStatisticsText are read after
 * performImport returns.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

public class IBF_ImportExcelTemplate
{
    /**
     * Tree of tabs, nodes and questions that rows are looked up in and written to. performImport
     * fails without reading the file when this is null.
     */
    private IBF_TreeList treeList;
    /**
     * Master template. Its code must match the TEMPLATE row, otherwise all later rows are skipped.
     */
    private IBF_TemplateItem templateItem;
    private String importFilePathName;
    /**
     * Record count read from the loader in performImport; it stays zero until then.
     */
    private int rowCount;
    /**
     * Messages for rows whose tab, node or question code was not found in the tree list.
     */
    private ArrayList issueList;
    private String errorText;

    /**
     * Advances on every event the listener receives while the template check still passes.
     */
    private int currentRowIndex;
    /**
     * Cleared when a TEMPLATE row carries a different code; after that the listener ignores every
     * event.
     */
    private boolean checkTemplateCode;
    /**
     * Set by any property write during the import, including question name updates that
     * questionsChanged does not count.
     */
    private boolean hasChanged;
    
    private boolean templateChanged;
    /**
     * Each count field counts rows of its type, whether the object was found or not. Each changed
     * field counts found objects with at least one counted change. The current flags are reset at
     * the start of every row of their type.
     */
    private int tabCount;
    private boolean currentTabChanged;
    private int tabsChanged;
    private int nodeCount;
    private boolean currentNodeChanged;
    private int nodesChanged;
    private int questionCount;
    private boolean currentQuestionChanged;
    private int questionsChanged;
    
    private ActionListener listenerStatusUpdateAction;
    /**
     * Progress range for this import. rowProgressValue is the share of that range per row, for
     * example 0 to 100 over 50 rows gives 2.0.
     */
    private double progressStartingValue;
    private double progressEndingValue;
    private double rowProgressValue;
    private double currentProgressValue;

    /**
     * Starts with all counters at zero and the template check on. Only performImport reads the
     * file, so constructing an instance leaves the tree untouched.
     */
    public IBF_ImportExcelTemplate(IBF_TreeList aTreeList, IBF_TemplateItem aTemplateItem, String aImportFilePathName)
    {
        treeList = aTreeList;
        templateItem = aTemplateItem;
        importFilePathName = aImportFilePathName;
        listenerStatusUpdateAction = null;
        setProgressValues(0, 100);
        
        errorText = "";
        issueList = new ArrayList();
        hasChanged = false;
        checkTemplateCode = true;
        templateChanged = false;
        tabCount = 0;
        tabsChanged = 0;
        nodeCount = 0;
        nodesChanged = 0;
        questionCount = 0;
        questionsChanged = 0;
    }
    
    public void setProgressValues(double aProgressStartingValue, double aProgressEndingValue)
    {
        progressStartingValue = aProgressStartingValue;
        progressEndingValue = aProgressEndingValue;
        // This is double division, so a rowCount of zero, as when the constructor calls this,
        // yields an infinite or NaN value instead of an exception.
        rowProgressValue = (progressEndingValue - progressStartingValue) / rowCount;
    }

    public void setStatusUpdateActionListener(ActionListener aActionListener)
    {
        listenerStatusUpdateAction = aActionListener;
    }
    
    public String getErrorText()
    {
        return errorText;
    }

    public String getIssueText()
    {
        String mResult;
        
        mResult = "";
        
        // Joins the issues in order with IBF_UtilStr.addText in TEXT_ADD_LINE mode. The result is
        // an empty string when no issue was recorded.
        for(int i = 0; i < issueList.size(); i++)
        {
            mResult = IBF_UtilStr.addText(mResult, (String) issueList.get(i), IBF_UtilStr.TEXT_ADD_LINE);
        }
        return mResult;
    }
    
    public boolean getHasChanged()
    {
        return hasChanged;
    }
    
    /**
     * Summarizes the counters gathered by the listener, so it is only meaningful after
     * performImport.
     */
    public String getStatisticsText()
    {
        String mResult;
        
        mResult = "";
        
        if(templateChanged == true)
        {
            mResult = IBF_UtilStr.addText(mResult, "Template specific properties were changed.", IBF_UtilStr.TEXT_ADD_LINE);
        }
        else
        {
            mResult = IBF_UtilStr.addText(mResult, "No Template specific properties were changed.", IBF_UtilStr.TEXT_ADD_LINE);
        }
        
        // Example: three TAB rows with one tab changed yield "Out of 3 tab(s) found, 1 had
        // properties that were changed."
        mResult = IBF_UtilStr.addText(mResult, "Out of " + tabCount + " tab(s) found, " + tabsChanged + " had properties that were changed.", IBF_UtilStr.TEXT_ADD_LINE);
        mResult = IBF_UtilStr.addText(mResult, "Out of " + nodeCount + " node(s) found, " + nodesChanged + " had properties that were changed.", IBF_UtilStr.TEXT_ADD_LINE);
        mResult = IBF_UtilStr.addText(mResult, "Out of " + questionCount + " question(s) found, " + questionsChanged + " had properties that were changed.", IBF_UtilStr.TEXT_ADD_LINE);
        
        return mResult;
    }
    
    public boolean performImport()
    {
        IBF_ExcelLoader mExcelLoader;
        File mImportFile;
        boolean mResult;
        
        mResult = true;

        // Needs a non-empty path and a tree list. Otherwise it fails with a general message and
        // never opens the file.
        if(importFilePathName.length() > 0 && treeList != null)
        {
            mImportFile = new File(importFilePathName);
            
            if(mImportFile.exists() == true)
            {
                try
                {
                    mExcelLoader = new IBF_ExcelLoader();
                    mExcelLoader.setFileNamePath(importFilePathName);
                    
                    rowCount = mExcelLoader.getRecordCount();
                    
                    // The listener is attached before importData is called and keeps the loader so
                    // it can fetch each current row's cells.
                    mExcelLoader.setImportActionListener(new ImportRowActionListener(mExcelLoader));
                    mExcelLoader.importData();
                }
                catch (Exception aException)
                {
                    // Any exception makes the result false and keeps its message, which may be
                    // null, as the error text. Changes already written to the tree by earlier rows
                    // stay in place.
                    mResult = false;
                    errorText = aException.getMessage();
                    aException.printStackTrace();
                }
            }
            else
            {
                mResult = false;
                errorText = "Import file does not exist.";
            }
        }
        else
        {
            mResult = false;
            errorText = "Issues with the specified file name or layout structure.";
        }
        return mResult;
    }
    
    /**
     * A non-static inner class, so it updates the enclosing importer's counters and flags
     * directly.
     */
    private class ImportRowActionListener implements ActionListener
    {
        private IBF_ExcelLoader excelLoader;

        public ImportRowActionListener(IBF_ExcelLoader aExcelLoader)
        {
            excelLoader = aExcelLoader;
        }
        
        /**
         * Handles one loader event. Only the rowProcessed command is applied, using the loader's
         * current row data.
         */
        public void actionPerformed(ActionEvent aEvent)
        {
            IBF_UtilProperties mCurrentRowData;
            IBF_TreeItem mTreeItem;
            IBF_TreeNodeData mTreeNodeData;
            IBF_QuestionData mQuestionConfig;
            IBF_QuestionData mQuestionData;
            String mRowType;
            String mObjectCode;
            String mObjectText;
            String mXMLName;
            String mXMLParent;
            String mXMLOutputStatus;
            String mXMLOutputData;
            String mTemplateXMLName;
            String mTabXMLName;
            String mTabXMLParent;
            String mNodeXMLName;
            String mNodeXMLParent;
            String mQuestionText;
            String mQuestionName;
            String mQuestionXMLName;
            String mQuestionXMLParent;
            String mQuestionXMLOutputStatus;
            String mQuestionXMLOutputData;
            
            if(checkTemplateCode == true)
            {
                // Counted before the command check, so every event received while the template
                // check passes advances it.
                currentRowIndex += 1;
                
                if(aEvent.getActionCommand().equalsIgnoreCase("rowProcessed"))
                {
                    mCurrentRowData = excelLoader.getCurrentRowData();

                    // Column layout: cell1 is the row type, cell2 the object code, cell3 the text
                    // (question text), cell5 the XML name, cell6 the XML parent, cell7 the output
                    // status code and cell8 the output data code.
                    mRowType = mCurrentRowData.getText("cell1");
                    mObjectCode = mCurrentRowData.getText("cell2");
                    mObjectText = mCurrentRowData.getText("cell3");
                    mCurrentRowData.getText("cell4");
                    mXMLName = mCurrentRowData.getText("cell5");
                    mXMLName = mCurrentRowData.getText("cell5");
                    mXMLParent = mCurrentRowData.getText("cell6");
                    mXMLOutputStatus = mCurrentRowData.getText("cell7");
                    mXMLOutputData = mCurrentRowData.getText("cell8");

                    if(mRowType.equalsIgnoreCase("TEMPLATE"))
                    {
                        if(templateItem.getTemplateCode().equalsIgnoreCase(mObjectCode) == true)
                        {
                            mTemplateXMLName = templateItem.getTemplateXMLName();

                            // Comparisons here and below ignore case, so a value differing only in
                            // letter case is left unchanged and not counted.
                            if(mTemplateXMLName.equalsIgnoreCase(mXMLName) == false)
                            {
                                templateItem.setTemplateXMLName(mXMLName);
                                templateChanged = true;
                                hasChanged = true;
                            }
                        }
                        else
                        {
                            // All following rows are ignored, but performImport still returns
                            // true, so the mismatch shows only through getErrorText.
                            checkTemplateCode = false;
                            errorText = "Template code of the file: " + mObjectCode + " does not match the master template loaded: " + templateItem.getTemplateCode() + ".";
                        }
                    }
                    else if(mRowType.equalsIgnoreCase("TAB"))
                    {
                        // Counted before the lookup, so tabs that are not found still add to
                        // tabCount.
                        tabCount += 1;
                        currentTabChanged = false;
                        mTreeItem = treeList.getTreeByCode(mObjectCode);

                        if(mTreeItem != null)
                        {
                            mTabXMLName = mTreeItem.getXMLName();

                            if(mTabXMLName.equalsIgnoreCase(mXMLName) == false)
                            {
                                mTreeItem.setXMLName(mXMLName);
                                currentTabChanged = true;
                                hasChanged = true;
                            }
                            
                            mTabXMLParent = mTreeItem.getXMLParentName();

                            if(mTabXMLParent.equalsIgnoreCase(mXMLParent) == false)
                            {
                                mTreeItem.setXMLParentName(mXMLParent);
                                currentTabChanged = true;
                                hasChanged = true;
                            }
                            
                            if(currentTabChanged == true)
                            {
                                tabsChanged += 1;
                            }
                        }
                        else
                        {
                            // A missing code is recorded and the row is skipped while the import
                            // goes on.
                            issueList.add("Tab: " + mObjectCode + " not found.");
                        }
                    }
                    else if(mRowType.equalsIgnoreCase("NODE"))
                    {
                        // Follows the same pattern as tabs: count the row, look it up by code,
                        // then sync the XML name and parent.
                        nodeCount += 1;
                        currentNodeChanged = false;
                        mTreeNodeData = treeList.getNodeDataByCode(mObjectCode);

                        if(mTreeNodeData != null)
                        {
                            mNodeXMLName = mTreeNodeData.getXMLName();
                            
                            if(mNodeXMLName.equalsIgnoreCase(mXMLName) == false)
                            {
                                mTreeNodeData.setXMLName(mXMLName);
                                currentNodeChanged = true;
                                hasChanged = true;
                            }
                            
                            mNodeXMLParent = mTreeNodeData.getXMLParentName();

                            if(mNodeXMLParent.equalsIgnoreCase(mXMLParent) == false)
                            {
                                mTreeNodeData.setXMLParentName(mXMLParent);
                                currentNodeChanged = true;
                                hasChanged = true;
                            }
                            
                            if(currentNodeChanged == true)
                            {
                                nodesChanged += 1;
                            }
                        }
                        else
                        {
                            issueList.add("Node: " + mObjectCode + " not found.");
                        }
                    }
                    else if(mRowType.equalsIgnoreCase("QUESTION"))
                    {
                        questionCount += 1;
                        currentQuestionChanged = false;
                        // Question settings come from the standard question config. The separate
                        // question data receives only text changes.
                        mQuestionConfig = treeList.getStandardQuestionConfigByCode(mObjectCode);

                        if(mQuestionConfig != null)
                        {
                            mQuestionText = mQuestionConfig.getQuestionText();

                            if(mQuestionText.equalsIgnoreCase(mObjectText) == false)
                            {
                                mQuestionConfig.setQuestionText(mObjectText);
                                currentQuestionChanged = true;
                                hasChanged = true;
                                
                                // The new text is also copied to the question data for this code,
                                // if one exists.
                                mQuestionData = treeList.getQuestionDataByCode(mObjectCode);
                                
                                if(mQuestionData != null)
                                {
                                    mQuestionData.setQuestionText(mObjectText);
                                }
                            }
                            
                            // Read before the update below, so mQuestionXMLName still holds the
                            // old XML name for the name check that follows.
                            mQuestionXMLName = mQuestionConfig.getQuestionXMLName();

                            if(mQuestionXMLName.equalsIgnoreCase(mXMLName) == false)
                            {
                                mQuestionConfig.setQuestionXMLName(mXMLName);
                                // A changed XML name also becomes the question name.
                                mQuestionConfig.setQuestionName(mXMLName);
                                currentQuestionChanged = true;
                                hasChanged = true;
                            }
                            
                            mQuestionName = mQuestionConfig.getQuestionName();
                            
                            // Fills or realigns the question name when it is empty or still
                            // matches the old XML name, and only if it differs exactly from the
                            // row's XML name. Example: old XML name "foo" and row value "FOO". The
                            // XML name check sees no change, but the name "foo" matches "foo"
                            // ignoring case and differs from "FOO", so it becomes "FOO". This sets
                            // hasChanged without adding to questionsChanged.
                            if(((mQuestionName.length() == 0 && mXMLName.length() > 0) || 
                                (mQuestionName.equalsIgnoreCase(mQuestionXMLName) == true)) &&
                               mQuestionName.equals(mXMLName) == false)
                            {
                                mQuestionConfig.setQuestionName(mXMLName);
                                hasChanged = true;
                            }
                            
                            mQuestionXMLParent = mQuestionConfig.getQuestionXMLParentName();
                            
                            if(mQuestionXMLParent.equalsIgnoreCase(mXMLParent) == false)
                            {
                                mQuestionConfig.setQuestionXMLParentName(mXMLParent);
                                currentQuestionChanged = true;
                                hasChanged = true;
                            }
                            
                            // The output status is overwritten even by a blank cell, while the
                            // output data below is taken only from a non-empty cell.
                            mQuestionXMLOutputStatus = mQuestionConfig.getQuestionXMLOutputStatusCode();

                            if(mQuestionXMLOutputStatus.equalsIgnoreCase(mXMLOutputStatus) == false)
                            {
                                mQuestionConfig.setQuestionXMLOutputStatusCode(mXMLOutputStatus);
                                currentQuestionChanged = true;
                                hasChanged = true;
                            }
                            
                            mQuestionXMLOutputData = mQuestionConfig.getQuestionXMLOutputDataCode();

                            // A blank cell keeps the existing output data code.
                            if(mXMLOutputData.length() > 0 && mQuestionXMLOutputData.equalsIgnoreCase(mXMLOutputData) == false)
                            {
                                mQuestionConfig.setQuestionXMLOutputDataCode(mXMLOutputData);
                                currentQuestionChanged = true;
                                hasChanged = true;
                            }
                            
                            // A question is counted once, however many of its settings changed.
                            if(currentQuestionChanged == true)
                            {
                                questionsChanged += 1;
                            }
                        }
                        else
                        {
                            issueList.add("Question: " + mObjectCode + " not found.");
                        }
                    }
                }
                else if(aEvent.getActionCommand().equalsIgnoreCase("rowProcessed"))
                {
                
                }
            }
        }
    }
}
