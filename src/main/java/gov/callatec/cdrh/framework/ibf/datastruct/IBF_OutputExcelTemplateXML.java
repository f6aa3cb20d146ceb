/*
 * Builds an Excel workbook in the legacy binary format from a template and its tree list, and
 * writes it to one output file. performOutput checks its inputs, deletes any earlier file, fills
 * three sheets in a fixed order (Template Content, Outline Structure, Option Lists) and then
 * writes the workbook. The sheet methods share one cursor made of workSheet, currentRow and
 * currentRowIndex, plus the cell style fields; each new row is appended by pre-incrementing the
 * index. Only trees and option sets whose template code matches the tree list's master template
 * code (case-insensitively) are written. While the Template Content sheet is built, an optional
 * ActionListener receives the progress so far after each node that has data.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilExcel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Stores the data and performs the output operation of exporting the information read as a Template
 * to an Excel file.
 */
public class IBF_OutputExcelTemplateXML {

   /**
    * Inputs from the constructor; nodeCount is read once from the tree list and used only to size
    * the progress step.
    */
   private IBF_TemplateItem      templateItem;
   private IBF_TreeList          treeList;
   private String                outputFilePathName;
   private int                   nodeCount;
   private String                errorText;

   /**
    * Cursor shared by every sheet method: a sheet method points workSheet at its own sheet, and
    * its helpers keep appending rows through currentRowIndex, so they must run in the order
    * performOutput calls them.
    */
   private int                   currentRowIndex;
   private HSSFWorkbook          workbook;
   private HSSFSheet             workSheet;
   private HSSFRow               currentRow;
   private HSSFCell              currentCell;

   /**
    * HSSF cell styles belong to one workbook, so these are built from the workbook currently being
    * written rather than kept between exports.
    */
   private HSSFCellStyle         topHeaderCellStyle;
   private HSSFCellStyle         subHeaderCellStyle;
   private HSSFCellStyle         editDataCellStyle;
   private HSSFCellStyle         readDataCellStyle;
   private HSSFCellStyle         blankCellStyle;
   private HSSFCellStyle         nodeCellStyle;

   /**
    * Progress state: nodeProgressValue is the amount added for each reported node, and
    * currentProgressValue is the running total sent to the listener, starting from the field
    * default of 0.
    */
   private ActionListener        listenerStatusUpdateAction;
   private double                progressStartingValue;
   private double                progressEndingValue;
   private double                nodeProgressValue;
   private double                currentProgressValue;

   /**
    * Class constructor method including required storage value arguments.
    */
   public IBF_OutputExcelTemplateXML(IBF_TemplateItem aTemplateItem,
                                     IBF_TreeList aTreeList,
                                     String aOutputFilePathName) {
      templateItem = aTemplateItem;
      treeList = aTreeList;
      outputFilePathName = aOutputFilePathName;
      // The node count is fixed here, so the progress step reflects the tree as it stood when this
      // object was built.
      nodeCount = treeList.getNodeCount();
      listenerStatusUpdateAction = null;
      // Default progress range of 0 to 100; a caller can narrow it by calling setProgressValues
      // again before performOutput.
      setProgressValues(0.0, 100.0);
   }
   /**
    * Sets the Progress Bar starting and ending values for the output operation.
    */
   public void setProgressValues(double aProgressStartingValue, double aProgressEndingValue) {
      progressStartingValue = aProgressStartingValue;
      progressEndingValue = aProgressEndingValue;
      // Spreads the range evenly over the nodes, e.g. a range of 0 to 100 over 40 nodes gives 2.5
      // per node. This is double division, so a nodeCount of zero gives an infinite or NaN step
      // instead of throwing.
      nodeProgressValue = (progressEndingValue - progressStartingValue) / nodeCount;
   }

   /**
    * Optional; while it is null, no progress events are fired.
    */
   public void setStatusUpdateActionListener(ActionListener aActionListener) {
      listenerStatusUpdateAction = aActionListener;
   }

   /**
    * Returns the output error message.
    * Used when the 'performOutput' method call returns false.
    */
   public String getErrorText() {
      // Remains null until performOutput fails, and it is not cleared by a later successful run.
      return errorText;
   }

   /**
    * Performs the actual output write operation.
    * 1. Open the Excel file.
    * 2. Output the Template Content sheet.
    * 3. Output the Outline Structure sheet.
    * 4. Output the Option Lists sheet.
    * 5. Close the Excel file.
    */
   public boolean performOutput() {
      boolean mResult = true;
      // Precondition: the path must be non-null for length() to be called; an empty path or a null
      // tree list produces the generic error text.
      if (outputFilePathName.length() > 0 && treeList!=null) {
         // The export runs only when IBF_UtilFile.deleteFile reports success; otherwise the result
         // is false and the error text blames a locked file or missing permissions.
         if (IBF_UtilFile.deleteFile(outputFilePathName)) {
            try {
               // 1. Open the Excel file.
               System.out.println("Deleting old Export file");
               IBF_UtilFile.deleteFile(outputFilePathName);
               // A new workbook is created on each call, so sheets from an earlier run are not
               // carried over.
               workbook = new HSSFWorkbook();
               // 2. Output the 'Template Content' Sheet.
               outputSheetTemplateContent();
               // 3. Output the 'Outline Structure' Sheet.
               outputSheetOutlineStructure();
               // 4. Output the 'Option Lists' Sheet.
               outputSheetOptionLists();
               // 5. Close the Excel file.
               System.out.println("Outputting new Export file");
               // The workbook is written to disk only after all three sheets are fully built in
               // memory.
               FileOutputStream mFileOut = new FileOutputStream(outputFilePathName);
               workbook.write(mFileOut);
               mFileOut.close();
               
            } catch (Exception aException) {
               // Any exception from building the sheets or writing the file is caught here. It
               // makes the result false and appends the exception message to errorText.
               mResult = false;
               errorText = "Problem detected during the Export to Excel: " + aException.getMessage();
               aException.printStackTrace();
            }
         } else {
            mResult = false;
            errorText =   "Previous Export file could not be deleted. "
                        + "Possible causes are that the file is open by another application "
                        + "or you do not have permissions to delete the file."; 
         }
      } else {
         mResult = false;
         errorText = "Problem detected during the Export to Excel with either the output file name or layout structure.";
      }
      return mResult;
   }

   // 2. Output the 'Template Content' Sheet.
   private void outputSheetTemplateContent() {
      // editDataCellStyle marks cells holding XML names, question text and output codes.
      // readDataCellStyle marks question codes, type codes and data structure text.
      // subHeaderCellStyle fills label and filler cells.
      workSheet = workbook.createSheet("Template Content");
      topHeaderCellStyle = IBF_UtilExcel.getHeaderCellType(workbook, IBF_UtilExcel.COLOR_GREY_40_PERCENT, true);
      subHeaderCellStyle = IBF_UtilExcel.getHeaderCellType(workbook, IBF_UtilExcel.COLOR_GREY_25_PERCENT, true);
      editDataCellStyle  = IBF_UtilExcel.getDataCellType(workbook, IBF_UtilExcel.COLOR_LEMON_CHIFFON, true);
      readDataCellStyle  = IBF_UtilExcel.getDataCellType(workbook, IBF_UtilExcel.COLOR_LIGHT_TURQUOISE, true);
      blankCellStyle = IBF_UtilExcel.getStandardCellType(workbook, IBF_UtilExcel.COLOR_WHITE, false);
      // Widths are set for columns 0 through 8, matching the nine header cells written into row 1.
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 0, 100);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 1, 125);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 2, 300);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 3, 150);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 4, 300);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 5, 300);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 6, 125);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 7, 125);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 8, 300);
      // Row 0 holds the export type label and is created without incrementing. Every later row
      // uses a pre-increment, so the header goes in row 1 and the template row in row 2.
      currentRowIndex = 0;
      // Row indexes are cast to short, so they stay correct only up to 32767; past that value the
      // cast wraps them to negative numbers.
      currentRow = workSheet.createRow((short)currentRowIndex);
      IBF_UtilExcel.addTextCell(currentRow, (short)0, "Export Type", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)1, "QHP", topHeaderCellStyle);
      currentRow = workSheet.createRow((short)++currentRowIndex);
      currentRow.setHeight((short)400);
      IBF_UtilExcel.addTextCell(currentRow, (short)0, "Object Type", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)1, "Object Code", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)2, "Object Text", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)3, "Object Type Code", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)4, "XML Element Name", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)5, "XML Parent Element Name", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)6, "XML Output Status", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)7, "XML Output Data", topHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)8, "Data Structure", topHeaderCellStyle);
      // The template row must come first, because addTemplateContent appends from the index it
      // leaves behind.
      addTemplatePropertyData();
      addTemplateContent();
      HSSFPrintSetup mPrintSetup = workSheet.getPrintSetup();
      mPrintSetup.setLandscape(true);
      // POI takes the column split first and then the row split, so this keeps columns 0 to 2
      // (type, code, text) and rows 0 to 1 (the headers) in view while scrolling.
      workSheet.createFreezePane(3,2);
   }

   // 3. Output the 'Outline Structure' Sheet.
   private void outputSheetOutlineStructure() {
      workSheet = workbook.createSheet("Outline Structure");
      nodeCellStyle = IBF_UtilExcel.getStandardCellType(workbook, IBF_UtilExcel.COLOR_WHITE, false);
      // Wrapping is turned off so long node text stays on one line and spills into the empty cells
      // to its right.
      nodeCellStyle.setWrapText(false);
      // The pre-increment leaves row 0 of this sheet empty; the first tab goes in row 1.
      currentRowIndex = 0;
      for (int i = 0; i < treeList.getTreeCount(); i++) {
         IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
         if (mCurrentTree.getTemplateCode().equalsIgnoreCase(treeList.getMasterTemplateCode())) {
            currentRow = workSheet.createRow((short)++currentRowIndex);
            // Layout of this sheet: the tab text goes in column 0, top-level nodes in column 1,
            // and each deeper level one column further right.
            IBF_UtilExcel.addTextCell(currentRow, (short)0, mCurrentTree.getTabText(), nodeCellStyle);
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            if (mMasterNode.getChildCount() > 0) {
               // The node after the master node is taken as the first top-level entry, and its
               // siblings are then followed until getNextSibling returns null.
               IBF_TreeNode mNextNode = (IBF_TreeNode)mMasterNode.getNextNode();
               // The loop also stops early at a node whose text is empty. Nodes without node data
               // are skipped, but the loop still moves on to their siblings.
               while (mNextNode.toString().length() > 0) {
                  IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();
                  if (mNodeData != null) {
                     currentRow = workSheet.createRow((short)++currentRowIndex);
                     IBF_UtilExcel.addTextCell(currentRow, (short)1, mNodeData.toString(), nodeCellStyle);
                     // Descendants start at column 2, one column right of their top-level parent.
                     addChildNodeStructure(mNextNode, 2);
                  }
                  mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
                  if (mNextNode == null) {
                     break;
                  }
               }
            }
         }
      }
      // Set page orientation.
      HSSFPrintSetup mPrintSetup = workSheet.getPrintSetup();
      mPrintSetup.setLandscape(false);
   }

   // 4. Output the 'Option Lists' Sheet.
   private void outputSheetOptionLists() {
      workSheet = workbook.createSheet("Option Lists");
      // New styles are created here from the same workbook; they do not depend on the styles built
      // for the first sheet.
      subHeaderCellStyle = IBF_UtilExcel.getHeaderCellType(workbook, IBF_UtilExcel.COLOR_GREY_25_PERCENT, true);
      readDataCellStyle  = IBF_UtilExcel.getDataCellType(workbook, IBF_UtilExcel.COLOR_LIGHT_TURQUOISE, true);
      blankCellStyle = IBF_UtilExcel.getStandardCellType(workbook, IBF_UtilExcel.COLOR_WHITE, false);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 0, 200);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 1, 500);
      currentRowIndex = 0;
      IBF_Options mOptions = IBF_Options.getInstance();
      // Only group key 3 of the shared IBF_Options instance is exported. If that group is missing,
      // the sheet is left with column widths only.
      IBF_OptionGroup mGroup = mOptions.getGroupByKey(3);
      if (mGroup != null) {
         for (int i = 0; i < mGroup.getCount(); i++) {
            IBF_OptionSet mOptionSet = mGroup.getSetByIndex(i);
            if (mOptionSet.getTemplateCode().equalsIgnoreCase(treeList.getMasterTemplateCode())) {
               currentRow = workSheet.createRow((short)++currentRowIndex);
               // Each matching set gets a header row with its set code and list name, followed by
               // one row per item showing its code and text.
               IBF_UtilExcel.addTextCell(currentRow, (short)0, mOptionSet.getSetCode(), subHeaderCellStyle);
               IBF_UtilExcel.addTextCell(currentRow, (short)1, mOptionSet.getListName(), subHeaderCellStyle);
               for (int j = 0; j < mOptionSet.getCount(); j++) {
                  IBF_OptionItem mOptionItem = mOptionSet.getItemByIndex(j);
                  currentRow = workSheet.createRow((short)++currentRowIndex);
                  IBF_UtilExcel.addTextCell(currentRow, (short)0, mOptionItem.getCode(), readDataCellStyle);
                  IBF_UtilExcel.addTextCell(currentRow, (short)1, mOptionItem.getText(), readDataCellStyle);
               }
            }
            // This separator row sits outside the template check, so it is added after every set
            // in the group, including sets the filter skipped.
            currentRow = workSheet.createRow((short)++currentRowIndex);
            IBF_UtilExcel.addTextCell(currentRow, (short)0, "", blankCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)1, "", blankCellStyle);
         }
      }
      // Set page orientation.
      HSSFPrintSetup mPrintSetup = workSheet.getPrintSetup();
      mPrintSetup.setLandscape(false);
   }

   private void addTemplatePropertyData() {
      currentRow = workSheet.createRow((short)++currentRowIndex);
      IBF_UtilExcel.addTextCell(currentRow, (short)0, "Template", subHeaderCellStyle);
      // The template's own properties fill columns 1 to 4 under the object headers. Columns 5 to 8
      // have no template value and get empty sub-header cells.
      IBF_UtilExcel.addTextCell(currentRow, (short)1, templateItem.getTemplateCode(), subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)2, templateItem.getTemplateFile(), subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)3, templateItem.getTemplateTypeForDisplay(), subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)4, templateItem.getTemplateXMLName(), editDataCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)5, "", subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)6, "", subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)7, "", subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)8, "", subHeaderCellStyle);
   }

   private void addTemplateContent() {
      for (int i = 0; i < treeList.getTreeCount(); i++) {
         IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
         // Trees from other templates in the list are skipped entirely. Each matching tree starts
         // with a blank row and then a Tab row.
         if (mCurrentTree.getTemplateCode().equalsIgnoreCase(treeList.getMasterTemplateCode())) {
            addBlankRow();
            currentRow = workSheet.createRow((short)++currentRowIndex);
            IBF_UtilExcel.addTextCell(currentRow, (short)0, "Tab", subHeaderCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)1, mCurrentTree.getTreeCode(), subHeaderCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)2, mCurrentTree.getTabText(), subHeaderCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)3, "", subHeaderCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)4, mCurrentTree.getXMLName(), editDataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)5, mCurrentTree.getXMLParentName(), editDataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)6, "", subHeaderCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)7, "", subHeaderCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)8, "", subHeaderCellStyle);
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            if (mMasterNode.getChildCount() > 0) {
               IBF_TreeNode mNextNode = (IBF_TreeNode)mMasterNode.getNextNode();
               // Walks the top-level nodes the same way as the outline sheet. For each node with
               // data, it writes a blank separator, then the node row, its questions and all its
               // descendants, before moving on to the next sibling.
               while (mNextNode.toString().length() > 0) {
                  IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();
                  if (mNodeData != null) {
                     addBlankRow();
                     addNodePropertyData(mNodeData);
                     addQuestionListData(mNodeData);
                     addChildNodes(mNextNode);
                     // One progress step is reported per top-level node, after its whole subtree
                     // is written. addChildNodes reports each descendant separately, so every node
                     // with data adds exactly one step.
                     fireStatusUpdateActionPerformed(nodeProgressValue);
                  }
                  mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
                  if (mNextNode == null) {
                     break;
                  }
               }
            }
         }
      }
   }

   /**
    * Writes one row per question in the node's standard question list, in list order, and skips
    * any question for which canContainData is false.
    */
   private void addQuestionListData(IBF_TreeNodeData aNodeData) {
      IBF_QuestionConfigList mQuestionConfigList = aNodeData.getStandardQuestionConfigList();
      for (int i = 0; i < mQuestionConfigList.getCount(); i++) {
         IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
         if (mQuestionData.canContainData()) {
            currentRow = workSheet.createRow((short)++currentRowIndex);
            IBF_UtilExcel.addTextCell(currentRow, (short)0, "Question", subHeaderCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)1, mQuestionData.getQuestionCode(), readDataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)2, mQuestionData.getQuestionText(), editDataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)3, mQuestionData.getQuestionTypeCode(), readDataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)4, mQuestionData.getQuestionXMLName(), editDataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)5, mQuestionData.getQuestionXMLParentName(), editDataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short)6, mQuestionData.getQuestionXMLOutputStatusCode(), editDataCellStyle);
            String mOutputDataCode = mQuestionData.getQuestionXMLOutputDataCode();
            // An empty output data code gets the sub-header style, so an empty column 7 looks like
            // a fixed cell rather than an editable one. The getter must not return null here.
            if (mOutputDataCode.length() > 0) {
               IBF_UtilExcel.addTextCell(currentRow, (short)7, mOutputDataCode, editDataCellStyle);
            } else {
               IBF_UtilExcel.addTextCell(currentRow, (short)7, "", subHeaderCellStyle);
            }
            IBF_UtilExcel.addTextCell(currentRow, (short)8, mQuestionData.getQuestionDataStructureText(), readDataCellStyle);
         }
      }
   }

   /**
    * Depth-first export of all descendants of a node: each child's row and questions come before
    * that child's own children, and no blank rows are added between nested nodes.
    */
   private void addChildNodes(IBF_TreeNode aNextNode) {
      if (aNextNode.getChildCount() > 0) {
         // The node returned by getNextNode is taken as the first child, and the other children
         // are reached through getNextSibling.
         IBF_TreeNode mNextNode = (IBF_TreeNode)aNextNode.getNextNode();
         while (mNextNode.toString().length() > 0) {
            IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();
            if (mNodeData != null) {
               addNodePropertyData(mNodeData);
               addQuestionListData(mNodeData);
               addChildNodes(mNextNode);
               // Fired after the child's subtree, so progress reaches the deepest nodes before
               // their parents.
               fireStatusUpdateActionPerformed(nodeProgressValue);
            }
            mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
            if (mNextNode == null) {
               break;
            }
         }
      }
   }

   /**
    * Recursive outline writer: aIndentLevel is the column for this node's children. For example, a
    * top-level node calls it with 2, so its grandchildren land in column 3.
    */
   private void addChildNodeStructure(IBF_TreeNode aNextNode, int aIndentLevel) {
      if (aNextNode.getChildCount() > 0) {
         IBF_TreeNode mNextNode = (IBF_TreeNode)aNextNode.getNextNode();
         while (mNextNode.toString().length() > 0) {
            IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();
            if (mNodeData != null) {
               currentRow = workSheet.createRow((short)++currentRowIndex);
               IBF_UtilExcel.addTextCell(currentRow, (short)aIndentLevel, mNodeData.toString(), nodeCellStyle);
               int mNewIndent = aIndentLevel + 1;
               addChildNodeStructure(mNextNode, mNewIndent);
            }
            mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
            if (mNextNode == null) {
               break;
            }
         }
      }
   }

   private void addNodePropertyData(IBF_TreeNodeData aNodeData) {
      String mLayoutType;
      // Column 3, under the Object Type Code header, shows the layout as "Tabular" or "Singular"
      // instead of a code.
      if (aNodeData.isLayoutTabular()) {
         mLayoutType = "Tabular";
      } else {
         mLayoutType = "Singular";
      }
      currentRow = workSheet.createRow((short)++currentRowIndex);
      IBF_UtilExcel.addTextCell(currentRow, (short)0, "Node", subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)1, aNodeData.getOutlineCode(), subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)2, aNodeData.toString(), subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)3, mLayoutType, subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)4, aNodeData.getXMLName(), editDataCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)5, aNodeData.getXMLParentName(), editDataCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)6, "", subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)7, "", subHeaderCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)8, "", subHeaderCellStyle);
   }

   private void addBlankRow() {
      // Fills all nine columns with blank-styled cells so the separator matches the width of the
      // data rows.
      currentRow = workSheet.createRow((short)++currentRowIndex);
      IBF_UtilExcel.addTextCell(currentRow, (short)0, "", blankCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)1, "", blankCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)2, "", blankCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)3, "", blankCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)4, "", blankCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)5, "", blankCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)6, "", blankCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)7, "", blankCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short)8, "", blankCellStyle);
   }

   /**
    * Fires a new ActionListener Event to update the parent calling form Progress Bar.
    */
   private void fireStatusUpdateActionPerformed(double aProgressToAdd) {
      if (listenerStatusUpdateAction != null) {
         // Progress builds up across all calls during one export. The rounded total is passed as
         // the action command, e.g. 2.5 per node gives 7.5 after three nodes, which is sent as
         // "8".
         currentProgressValue += aProgressToAdd;
         ActionEvent mActionEvent = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,Math.round(currentProgressValue) + "");
         listenerStatusUpdateAction.actionPerformed(mActionEvent);
      }
   }
}
