package gov.callatec.cdrh.framework.esf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ResponseOverrideList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;

public class ESF_ReportSubmission extends IBF_Report {

  private IBF_TreeList reportData;
  private boolean nodePrintHeader;
  private boolean nodePrintQuestionData;
  private String reportOutputProcess;

  private IBF_ResponseOverrideList responseOverrideList;

  public ESF_ReportSubmission(IBF_TreeList aReportData) {
    this(aReportData, "U");
  }

  public ESF_ReportSubmission(IBF_TreeList aReportData, String aReportOutputProcess) {
    super();

    reportData = aReportData;
    reportOutputProcess = aReportOutputProcess;

    // The override list comes from a shared instance, so overrides apply across all reports that
    // use it.
    responseOverrideList = IBF_ResponseOverrideList.getInstance();
  }

  @Override
  public void outputReport() {
    if(getReportTitleText().length() == 0) {
      setReportTitleText("Submission Report");
    }

    getReportLayout().startReport();

    getReportLayout().formatReportTitle(getReportTitleText());
    getReportLayout().addLineBreak();

    //loop through all of the tree lists
    for(int t=0; t<reportData.getTreeCount(); t++) {
      IBF_TreeItem mCurrentTree = reportData.getTreeByIndex(t);

      if(mCurrentTree.getVisibleStatus()) {
        // The first tree starts right after the report title, so only later visible trees get a
        // page break. The check is on the index, so if tree 0 is hidden, the first visible tree
        // still gets a break.
        if(t > 0) {
          getReportLayout().addPageBreak();
        }

        getReportLayout().formatHeader1(mCurrentTree.getTabText(), "", getOutlineLinkForTree(mCurrentTree));

        IBF_TreeNode mNextNode = mCurrentTree.getMasterNode();

        int mNodeIndex = 0;
        boolean mProcessingRelationshipNode = false;

        while(mNextNode != null) {
          IBF_TreeNodeData mNextNodeData = mNextNode.getTreeNodeData();

          //if this node isn't enabled, skip it...
          if(mNextNodeData != null && mNextNodeData.getEnabledStatus() && mNextNodeData.toString().length() > 0) {
            determineNodePrintStatuses(mNextNodeData);

            //if the system is to print a node header, do so now...
            if(nodePrintHeader == true) {
              String mParentLinkCode;

              //if the node data list has no defined parent, then instead, print the link to the tree as the parent...
              if( mNextNodeData.getParentCode().length() > 0 ) {
                //write out the parent node link code (what if they are in different trees??, outline code should be global across all forms!!)
                mParentLinkCode = getOutlineLinkForNode(mNextNodeData.getParentCode(), 0);
              } else {
                mParentLinkCode = getOutlineLinkForTree(mCurrentTree);
              }

              getReportLayout().addLineBreak();

              getReportLayout().formatHeader2(mNextNodeData.toString(),
                                              mParentLinkCode,
                                              getOutlineLinkForNode(mNextNodeData.getOutlineCode(), 0));
            }

            //if the system is to print node question data, do so now...
            if(nodePrintQuestionData == true) {
              //if the node header is printed, them no section break is required, that header will serve that purpose as well!
              if(nodePrintHeader == true) {
                getReportLayout().addLineBreak();
              }
              else {
              //no node header was printed, then there needs to be an indication of the node so one know they are within the data of a new node
              //we will use either a line break or a horizontal line...
                if(mNextNodeData.getPrintSectionBreakType() == IBF_TreeNodeData.NODE_PRINT_SECTION_BREAK_TYPE_BLANK_LINE) {
                  getReportLayout().addLineBreak();
                }
                else if(mNextNodeData.getPrintSectionBreakType() == IBF_TreeNodeData.NODE_PRINT_SECTION_BREAK_TYPE_HORIZONTAL_LINE) {
                  getReportLayout().addHorizontalLine(1);
                }
              }

              if(mNextNodeData.isLayoutTabular()) {
                //if tabular, check to see if node is related to something else first...
                if(mNextNodeData.getRelateStatus() && mNextNode.getChildCount() > 0) {
                  outputRelatedNodeMultipleRows(mNextNode, mNextNodeData, 0, getHeaderText(mNextNodeData), "");
                  mProcessingRelationshipNode = true;
                }
                else {
                  ouputNodeMultipleRows(mNextNodeData, 0, getHeaderText( mNextNodeData ), "");
                }
              }
              else {
                ouputNodeSingleRow(mNextNodeData,
                                   0, //there will only ever be one group of data for a single row, the first group (0) will contain that data
                                   0);  //only one row of data (0) in any given node group (aka one single row)
              }
            }

            // Closes the formatHeader2 opened above, after the node's data, so that data sits
            // inside the node header.
            if(nodePrintHeader == true) {
              getReportLayout().endHeader();
            }
          }

          // A tabular related node has already printed its whole subtree through
          // outputRelatedNodeChildNodes, so traversal skips past its descendants instead of
          // stepping into them in preorder.
          if(mProcessingRelationshipNode) {
            mProcessingRelationshipNode = false;

            mNextNode = getNextNodeAfterRelationShip(mNextNode);
          } else {
            mNextNode = (IBF_TreeNode)mNextNode.getNextNode();

            mNodeIndex++;
          }
        }

        // This closes the formatHeader1 opened for this tree. formatHeader2, formatHeader3 and
        // endHeader must stay paired, or the outline nesting shifts.
        getReportLayout().endHeader(); //for the mCurentTree (header 1)
      }
    }

    getReportLayout().endReport();
  }

  /**
   * Outline link codes are prefixed T_ for trees, N_ for nodes and I_ for items so they cannot
   * collide. For example, node code "A1" with row 0 gives "N_A1_0", and item 3 of group 0 gives
   * "I_A1_0_3".
   */
  private String getOutlineLinkForTree(IBF_TreeItem aTreeItem) {
    return "T_" + aTreeItem.getTreeCode();
  }

  private String getOutlineLinkForNode(String aNodeCode, int aRowIndex) {
    return "N_" + aNodeCode + "_" + aRowIndex + "";
  }

  private String getOutlineLinkForItem(String aNodeCode, int aGroupIndex, int aRowIndex) {
    return "I_" + aNodeCode + "_" + aGroupIndex + "_" + aRowIndex;
  }

  /**
   * Both flags are reset on every call, so stale values from a previous node never carry over.
   * Print status 0 means header plus data, 1 means header only, and 2 means data only; any other
   * value prints nothing. Data for statuses 0 and 2 also needs the layout to accept the node.
   */
  private void determineNodePrintStatuses( IBF_TreeNodeData aNodeData ) {
    nodePrintHeader = false;
    nodePrintQuestionData = false;

    if(aNodeData.getPrintStatus() == IBF_TreeNodeData.NODE_PRINT_STATUS_HEADER_QUESTIONS) {
      nodePrintHeader = true;

      if(getReportLayout().getNodePrintStatus(aNodeData)) {
        nodePrintQuestionData = true;
      }
    }
    else if(aNodeData.getPrintStatus() == IBF_TreeNodeData.NODE_PRINT_STATUS_HEADER_ONLY) {
      nodePrintHeader = true;
    }
    else if(aNodeData.getPrintStatus() == IBF_TreeNodeData.NODE_PRINT_STATUS_QUESTIONS_ONLY) {
      //if the layout draws the node, then show just the data, so long as it has some!
      if(getReportLayout().getNodePrintStatus(aNodeData)) {
        nodePrintQuestionData = true;
      }
    }
  }

  /**
   * Falls back to "Item" when there is no description name; the trailing ": " is followed by the
   * row number, as in "Item: 1".
   */
  private String getHeaderText( IBF_TreeNodeData aNodeData ) {
    String mResult = aNodeData.getDescName();

    if(mResult.length() == 0) {
      mResult = "Item";
    }

    mResult += ": ";

    return mResult;
  }

  private void ouputNodeSingleRow(IBF_TreeNodeData aNodeData, int aGroupDataIndex, int aDataRowIndex) {
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);
    IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(aDataRowIndex);

    // A missing row prints nothing, so an empty group is not an error.
    if(mQuestionDataList != null) {
      outputDataRow(mQuestionDataList);
    }
  }

  private void ouputNodeMultipleRows( IBF_TreeNodeData aNodeData, int aGroupDataIndex,
                                      String aHeaderText, String aAddOnHeaderText) {
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);

    for(int i=0; i<mTreeNodeDataRowList.getRowCount(); i++) {
      IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);

      outputRowHeaderText(aHeaderText,
                          i+1,
                          aAddOnHeaderText,
                          mQuestionDataList.getHeaderValue(aNodeData.getHeaderItemsDisplayed()),
                          getOutlineLinkForNode(aNodeData.getOutlineCode(), aGroupDataIndex),
                          getOutlineLinkForItem(aNodeData.getOutlineCode(), aGroupDataIndex, i));

      outputDataRow(mQuestionDataList);

      // Each row header opened by formatHeader3 is closed once its data has printed.
      getReportLayout().endHeader();
    }
  }

  private void outputRelatedNodeMultipleRows(IBF_TreeNode aNode,
                                             IBF_TreeNodeData aNodeData,
                                             int aGroupDataIndex,
                                             String aHeaderText,
                                             String aAddOnHeaderText) {
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByKey(aGroupDataIndex);

    for(int i=0; i<mTreeNodeDataRowList.getRowCount(); i++) {
      IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
      String mItemLinkIndex = getOutlineLinkForItem(aNodeData.getOutlineCode(), aGroupDataIndex, i);

      outputRowHeaderText(aHeaderText,
                          i+1,
                          aAddOnHeaderText,
                          mQuestionDataList.getHeaderValue(aNodeData.getHeaderItemsDisplayed()),
                          getOutlineLinkForNode(aNodeData.getOutlineCode(), aGroupDataIndex),
                          mItemLinkIndex);

      outputDataRow(mQuestionDataList);

      //for each row of data, dig down and look for relationships and output
      //add on to the current rows header text and pass along...
      String mAddOnHeaderText = " (" + aHeaderText + " " + (i+1) + ")";

      // Children of a related node are printed inside this row's header, before endHeader, so they
      // nest under the row they belong to. The add-on text, for example " (Device: 2)" for the
      // second row, tags their row headers with the parent row.
      outputRelatedNodeChildNodes(aNode, mQuestionDataList.getRowKey(), mItemLinkIndex, mAddOnHeaderText);

      getReportLayout().endHeader();
    }
  }

  private void outputRelatedNodeChildNodes(IBF_TreeNode aNode,
                                           int aRowKey,
                                           String aItemLinkIndex,
                                           String aAddOnHeaderText) {
    for(int i=0; i<aNode.getChildCount(); i++) {
      IBF_TreeNode mNextChildNode = (IBF_TreeNode)aNode.getChildAt(i);
      IBF_TreeNodeData mNextChildTreeNodeData = mNextChildNode.getTreeNodeData();

      if(mNextChildTreeNodeData != null) {
        // The child's rows are looked up by the parent row's key, so only child data tied to that
        // specific parent row is printed under it.
        IBF_TreeNodeDataRowList mNextChildTreeNodeDataRowList = mNextChildTreeNodeData.getRowListGroupingByKey(aRowKey);

        //is this node enhanced with group data?
        if(mNextChildTreeNodeDataRowList.getGroupEnabled()==true) {
          determineNodePrintStatuses(mNextChildTreeNodeData);

          //if the system is to print a node header, do so now...
          if(nodePrintHeader == true) {
            getReportLayout().addLineBreak();

            getReportLayout().formatHeader2(mNextChildTreeNodeData.toString(),
                                            aItemLinkIndex,
                                            getOutlineLinkForNode(mNextChildTreeNodeData.getOutlineCode(), aRowKey));
          }

          //if to print node, do so now...
          if(nodePrintQuestionData==true) {
            if(nodePrintHeader == true) {
              getReportLayout().addLineBreak();
            }
            else {
              //we will use either a line break or a horizontal line...
              if(mNextChildTreeNodeData.getPrintSectionBreakType() == IBF_TreeNodeData.NODE_PRINT_SECTION_BREAK_TYPE_BLANK_LINE) {
                getReportLayout().addLineBreak();
              }
              else if(mNextChildTreeNodeData.getPrintSectionBreakType() == IBF_TreeNodeData.NODE_PRINT_SECTION_BREAK_TYPE_HORIZONTAL_LINE) {
                getReportLayout().addHorizontalLine(1);
              }
            }

            //if tabular, check to see if node is related to something else first...
            if(mNextChildTreeNodeData.isLayoutTabular()) {
              if(mNextChildTreeNodeData.getRelateStatus() && mNextChildNode.getChildCount() > 0) {
                // Recursion: each related level passes its row key down as the group index for the
                // next level.
                outputRelatedNodeMultipleRows(mNextChildNode, mNextChildTreeNodeData, aRowKey, getHeaderText(mNextChildTreeNodeData), aAddOnHeaderText);
              }
              else {
                ouputNodeMultipleRows(mNextChildTreeNodeData, aRowKey, getHeaderText(mNextChildTreeNodeData), aAddOnHeaderText);
              }
            }
            else {
              // Non-tabular child nodes show only row 0 of the group picked by the parent row key.
              ouputNodeSingleRow(mNextChildTreeNodeData, aRowKey, 0);  //0, only one row of data

              // A non-tabular related child has no rows of its own to link from, so its children
              // reuse the parent row's item link and add-on text.
              if(mNextChildTreeNodeData.getRelateStatus() && mNextChildNode.getChildCount() > 0) {
                outputRelatedNodeChildNodes(mNextChildNode, aRowKey, aItemLinkIndex, aAddOnHeaderText);
              }
            }
          } //if to put question data...

          //end the node header...
          if(nodePrintHeader==true) {
            getReportLayout().endHeader();
          }
        } //if getGroupEnabled is set
        else {
          //group was not be enabled, then why would other nodes that relate to this node get enabled???
          if(mNextChildTreeNodeData.getRelateStatus() && mNextChildNode.getChildCount() > 0) {
            outputRelatedNodeChildNodes(mNextChildNode, aRowKey, aItemLinkIndex, aAddOnHeaderText);
          }
        }
      }
    }
  }

  /**
   * Every row after the first is separated by a line break. The last formatHeader3 argument is
   * true only for row 1. Header text longer than 100 characters is cut to 100 characters plus
   * "...", for 103 in total.
   */
  private void outputRowHeaderText(String aRowHeaderText,
                                   int aRowNumber,
                                   String aAddOnText,
                                   String aItemDataText,
                                   String aParentIndex,
                                   String aIndex) {
    if(aRowNumber > 1) {
      getReportLayout().addLineBreak();
    }

    String mHeaderText = aRowHeaderText + aRowNumber + aAddOnText;

    if(aItemDataText.length() > 0) {
      mHeaderText += " - " + aItemDataText;
    }

    if(mHeaderText.length() > 100) {
      mHeaderText = mHeaderText.substring(0,100) + "...";
    }

    getReportLayout().formatHeader3(mHeaderText, aParentIndex, aIndex,
                                    aRowNumber == 1
                                    );

    getReportLayout().addLineBreak();
  }

  private void outputDataRow(IBF_QuestionDataList aQuestionDataList) {
    for(int i=0; i<aQuestionDataList.getCount(); i++) {
      IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);

      if(mQuestionData != null) {
        IBF_UtilProperties mConfig = mQuestionData.getConfig();

        //check and make sure this question is to be printed for this type of
        //report, if reportOutputProcess value is blank or 'A' or the current report output process value, then proceed...
        String mQuestionReportProcess = mConfig.getText("reportOutputProcess");

        // A question prints when its reportOutputProcess setting is blank, "A", or matches this
        // report's process, compared without regard to case. The one-argument constructor uses
        // "U".
        if(mQuestionReportProcess.length() == 0 ||
           mQuestionReportProcess.equalsIgnoreCase("A") ||
           mQuestionReportProcess.equalsIgnoreCase(reportOutputProcess)
           ) {
          //if this question should print, then use the current layout to print it
          boolean mQuestionPrintStatus = getReportLayout().getQuestionPrintStatus(mQuestionData);

          if(mQuestionPrintStatus == true) {
            //found out if an override exists, even though the question is to be printed, then use the override values only and dont use the question data itself...
            boolean mResponseOverrideStatus =   responseOverrideList.getResponseOverrideItemStatus(
                                                aQuestionDataList.getRowKey(),
                                                mQuestionData.getQuestionCode());

            // An override for this row key and question code replaces the question's own answer in
            // the output; the override is looked up only for questions that pass the print checks
            // above.
            if(mResponseOverrideStatus==true) {
              getReportLayout().formatResponseOverride(aQuestionDataList.getRowKey(), mQuestionData);
            }
            else {
              getReportLayout().formatQuestion(mQuestionData);
            }
          }
        }
      }
    }
  }

  /**
   * Finds the node that follows aStartNodeForRelationship's entire subtree in preorder: the next
   * sibling, or else the nearest ancestor's next sibling. Returns null when the subtree ends the
   * tree, which ends the walk in outputReport.
   */
  private IBF_TreeNode getNextNodeAfterRelationShip(IBF_TreeNode aStartNodeForRelationship) {
    IBF_TreeNode mResult = null;

    //first try the next sibling of aStartNodeForRelationship...
    mResult = (IBF_TreeNode)aStartNodeForRelationship.getNextSibling();

    //if no next sibling could be found, then walk upwards until next sibling is found...
    if(mResult == null) {
      IBF_TreeNode mParent = (IBF_TreeNode)aStartNodeForRelationship.getParent();   //get parent of aStartNodeForRelationship

      while(mParent != null) {
        mResult = (IBF_TreeNode)mParent.getNextSibling();

        if(mResult != null) {
          break; //sibling found
        }
        else {
          mParent = (IBF_TreeNode)mParent.getParent();
        }
      }
    }

    return mResult;
  }
}
