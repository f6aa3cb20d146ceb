/*
 * Produces a report listing required answers that are still empty. outputReport walks every
 * visible tree in preorder and checks each node that is enabled or related. For each such node it
 * fills missingDataQuestionList through the single-row or multi-row check methods. When that list
 * is non-empty it writes a section header (at most once per tree), then a node header, then the
 * list as bullets. The status flags are shared between outputReport and the header methods and are
 * reset as each tree and node is reached. If no node yields anything, a closing message states
 * that no data is missing.
 */
package gov.callatec.cdrh.framework.esf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMessage;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;

import java.util.ArrayList;
import java.util.Enumeration;

public class ESF_ReportMissingDataHTML extends IBF_Report
{
  private IBF_TreeList reportData;
  /**
   * Set once any node produces messages; it decides whether the no-missing-data message is written
   * at the end.
   */
  private boolean missingDataFound;
  /**
   * Set true for each visible tree and cleared after the section header is written, so a section
   * heading appears only for trees that have missing data, and only once.
   */
  private boolean outputSectionStatus;
  private boolean outputNodeStatus;
  private boolean firstSectionNodeStatus;
  /**
   * Messages for the node being checked; recreated per report, cleared before each node and filled
   * by the check methods.
   */
  private ArrayList missingDataQuestionList;
  
  public ESF_ReportMissingDataHTML(IBF_TreeList aReportData)
  {
    super();
    
    reportData = aReportData;
  }
  
  public void outputReport()
  {
    missingDataFound = false;
    
    missingDataQuestionList = new ArrayList();
    
    setReportTitleText("Missing Data Report");
    getReportLayout().startReport();
    getReportLayout().formatReportTitle(getReportTitleText());
    
    for (int mTreeIndex = 0; mTreeIndex < reportData.getTreeCount(); mTreeIndex++)
    {
      IBF_TreeItem mCurrentTree = reportData.getTreeByIndex(mTreeIndex);
      
      // Hidden trees are skipped entirely, so their questions are never checked.
      if (mCurrentTree.getVisibleStatus() == true)
      {
        outputSectionStatus = true;
        firstSectionNodeStatus = true;
        
        IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
        // Preorder visits the master node first, then its descendants depth-first; nodes without
        // node data are ignored.
        for(Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements();) 
        {
          IBF_TreeNode mNode = (IBF_TreeNode)e.nextElement();
          IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
          
          if (mNodeData != null)
          {
            if (mNodeData.getEnabledStatus() == true || mNodeData.getRelateStatus() == true)
            {
              outputNodeStatus = true;
              
              System.out.println(mNodeData.toString());
              
              missingDataQuestionList.clear();
              
              // Four cases: related or not, combined with tabular or not. They choose between the
              // multi-row check, which works by grouping key, and the single-row check, which
              // works by grouping index.
              if (mNodeData.getRelateStatus() == true)
              {
                String mRelatedHeaderText = getRelatedItemHeaderText(mNodeData);
                
                if (mNodeData.isLayoutTabular() == true)
                {
                  ArrayList mRelatedNodeList = mNodeData.getRelatedNodeList();
                  
                  if (mRelatedNodeList.size() > 0)
                  {
                    // Row groups are keyed by the rows of the last related node
                    IBF_TreeNodeData mParentTreeNodeData = ((IBF_TreeNode) mRelatedNodeList.get(mRelatedNodeList.size()-1)).getTreeNodeData();
                    // Each group key is a string converted to an int and used as a grouping key.
                    // The label is numbered from 1; for example, header text "of related Study"
                    // with i = 0 gives "of related Study: 1".
                    ArrayList mGroupKeys = mParentTreeNodeData.getRowListKeys();
                    
                    for (int i = 0; i < mGroupKeys.size(); i++)
                    {
                      int mNextGroupKey = IBF_UtilStr.StringToInt((String) mGroupKeys.get(i));
                      
                      checkNodeMultiRowForMissingData(mNodeData, mNextGroupKey, mRelatedHeaderText + ": " + (i+1));
                    }
                  }
                  else
                  {
                    // A related tabular node with no related nodes is checked under key 0 with no
                    // related label.
                    checkNodeMultiRowForMissingData(mNodeData, 0, "");
                  }
                }
                else
                {
                  // Non-tabular related data is checked one grouping at a time by position, and
                  // only row 0 of each grouping is read.
                  for (int i = 0; i < mNodeData.getRowListGroupingCount(); i++)
                  {
                    checkNodeSingleRowForMissingData(mNodeData, i, 0, mRelatedHeaderText + ": " + (i+1));
                  }
                }
              }
              else
              {
                if (mNodeData.isLayoutTabular() == true)
                {
                  checkNodeMultiRowForMissingData(mNodeData, 0, "");
                }
                else
                {
                  checkNodeSingleRowForMissingData(mNodeData, 0, 0, "");
                }
              }
              
              // Headers are written only when this node produced messages, so nodes without
              // missing data leave no trace in the report.
              if (missingDataQuestionList.size() > 0)
              {
                missingDataFound = true;
                OutputSectionHeader(mCurrentTree.getTabText(), mTreeIndex);
                OutputNodeHeader(mNodeData.toString());
                
                OutputMissingDataList();
              }
            }
          
          }    // if (mNodeData != null)
        }
      }
    }
    
    if (missingDataFound == false)
    {
      OutputNoMissingDataMessage();
    }
    
    getReportLayout().endReport();

  }
  
  /**
   * Looks up the grouping by position. It does nothing if the grouping is null or disabled, and
   * checks only the one row given. The row label is empty, so any suffix comes only from the
   * related text.
   */
  private void checkNodeSingleRowForMissingData(IBF_TreeNodeData aNodeData, int aGroupDataIndex, int aDataRowIndex, String aRelatedHeaderText)
  {
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByIndex(aGroupDataIndex);
    System.out.println(aNodeData.getNodeBestName());
    
    if (mTreeNodeDataRowList != null)
    {
      if (mTreeNodeDataRowList.getGroupEnabled() == true)
      {
        System.out.println("Checking Group: " + aGroupDataIndex + "; Row: " + aDataRowIndex);
        IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(aDataRowIndex);
        
        checkDataRowForMissingData(mQuestionDataList, "", aRelatedHeaderText);
      }
    }
  }
  
  /**
   * Looks up the grouping by key, not by position. Each row is labelled with the item header and
   * its 1-based number, for example "Device: 2". The minimum-row rule is checked after the rows.
   */
  private void checkNodeMultiRowForMissingData(IBF_TreeNodeData aNodeData, int aGroupDataIndex, String aRelatedHeaderText)
  {
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
    
    if (mTreeNodeDataRowList != null)
    {
      if (mTreeNodeDataRowList.getGroupEnabled() == true)
      {
        String mItemHeaderText = getItemHeaderText(aNodeData);
        
        for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++)
        {
          System.out.println("Checking Group: " + aGroupDataIndex + "; Row: " + i);
          IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
          
          checkDataRowForMissingData(mQuestionDataList, mItemHeaderText + ": " + (i+1), aRelatedHeaderText);
        }
        
        // Example: with min required 3, one row and description "Device", the message reads "This
        // screen requires at least 3 Device(s) to be considered complete, but only 1 has been
        // entered."
        if (mTreeNodeDataRowList.getRowCount() < aNodeData.getMinRequired())
        {
          String mMinimumDataText = "This screen requires at least " + aNodeData.getMinRequired() + " " + mItemHeaderText + "(s) to be considered " + "complete";
          if (mTreeNodeDataRowList.getRowCount() == 0)
          {
            mMinimumDataText = mMinimumDataText + ", but none have been entered.";
          }
          else if (mTreeNodeDataRowList.getRowCount() == 1)
          {
            mMinimumDataText = mMinimumDataText + ", but only 1 has been entered.";
          }
          else
          {
            mMinimumDataText = mMinimumDataText + ", but only " + mTreeNodeDataRowList.getRowCount() + " have been entered.";
          }
          if (aRelatedHeaderText.length() > 0)
          {
            mMinimumDataText = mMinimumDataText + " (" + aRelatedHeaderText + ")";
          }
          missingDataQuestionList.add(mMinimumDataText);
        }
      }
    }
  }
  
  private void checkDataRowForMissingData(IBF_QuestionDataList aQuestionDataList, String aRowItemText, String aRelatedItemText)
  {
    if (aQuestionDataList != null)
    {
      String mRowItemText = aRowItemText;
      // The row label and the related label are merged by IBF_UtilStr.addText. A non-empty result
      // is wrapped in parentheses; if both labels are empty, no suffix is added.
      mRowItemText = IBF_UtilStr.addText(mRowItemText, aRelatedItemText, IBF_UtilStr.TEXT_ADD_COMMA);
      if (mRowItemText.length() > 0)
      {
        mRowItemText = " (" + mRowItemText + ")";
      }
      String mCriticalRequiredText = "";
      
      for (int i = 0; i < aQuestionDataList.getCount(); i++)
      {
        IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);
        
        if (mQuestionData != null)
        {
          if (mQuestionData.getQuestionVisibleStatus() == true)   
          {
            // MESSAGE questions are cast to IBF_QuestionDataMessage and reported only when their
            // stop-package status is set. They never go through checkMissingDataStatus.
            if (mQuestionData.getQuestionTypeCode().equalsIgnoreCase("MESSAGE"))
            {
              IBF_QuestionDataMessage mQuestionMessage = (IBF_QuestionDataMessage) mQuestionData;
              if (mQuestionMessage.getQuestionStopPackageStatus() == true)
              {
                missingDataQuestionList.add("Validation Issue: " + mQuestionData.getQuestionText() + mRowItemText);
              }
            }
            else if (mQuestionData.checkMissingDataStatus() == true)
            {
              // The critical marker is recomputed for each missing question, so it never carries
              // over from a previous one.
              if (mQuestionData.getQuestionCriticalStatus() == true)
              {
                mCriticalRequiredText = " [Missing Critical Response (!)]";
              }
              else
              {
                mCriticalRequiredText = "";
              }
              
              System.out.println("...Missing data found");
              missingDataQuestionList.add(mQuestionData.getQuestionText() + mRowItemText + mCriticalRequiredText);
            }
          }
        }
      }
      
    }      
  }
  
  /**
   * Falls back to "Item" when the node has an empty description name.
   */
  private String getItemHeaderText(IBF_TreeNodeData aNodeData)
  {
    String mResult = aNodeData.getDescName();
    if (mResult.length() == 0) mResult = "Item";
    
    return mResult;
  }
  
  /**
   * Builds one "of related X" phrase per related node and combines them with addText; returns an
   * empty string when there are no related nodes.
   */
  protected String getRelatedItemHeaderText(IBF_TreeNodeData aTreeNodeData)
  {
    String mResult = "";
    
    ArrayList mRelatedNodeList = aTreeNodeData.getRelatedNodeList();
    
    if (mRelatedNodeList.size() > 0)
    {
      for (int i = 0; i < mRelatedNodeList.size(); i++)
      {
        IBF_TreeNodeData mNextTreeNodeData = ((IBF_TreeNode) mRelatedNodeList.get(i)).getTreeNodeData();
        String mHeaderText = mNextTreeNodeData.getDescName();
        if (mHeaderText.length() == 0) mHeaderText = "Item";
        mHeaderText = "of related " + mHeaderText;
        mResult = IBF_UtilStr.addText(mResult, mHeaderText, IBF_UtilStr.TEXT_ADD_COMMA);
      }
    }
    return mResult;
  }
  
  private void OutputSectionHeader(String aSectionHeaderText, int aSectionIndex)
  {
    if (outputSectionStatus == true)
    {
      getReportLayout().addLineBreak();
      getReportLayout().formatHeader1("Section: " + aSectionHeaderText, "", "");
      outputSectionStatus = false;
    }
  }

  /**
   * The flag is set again in outputReport for each checked node, so each node with missing data
   * gets exactly one header.
   */
  private void OutputNodeHeader(String aNodeHeaderText)
  {
    if (outputNodeStatus == true)
    {
      getReportLayout().addLineBreak();
      
      if (firstSectionNodeStatus == true)
      {
        getReportLayout().formatHeader2(aNodeHeaderText, "", "");
        firstSectionNodeStatus = false;
      }
      else
      {
        getReportLayout().formatHeader2(aNodeHeaderText, "", "");
      }
      outputNodeStatus = false;
    }
  }
  
  private void OutputMissingDataList()
  {
    getReportLayout().addLineBreak();
    // Passes the shared list itself; outputReport clears it before the next node is checked.
    getReportLayout().addBulletedList(missingDataQuestionList);
  }
  
  private void OutputNoMissingDataMessage()
  {
    getReportLayout().addLineBreak();
    getReportLayout().formatHeader3("There are no missing data from required fields. The report is adequate for submission.", "", "", true);
  }
  
}
