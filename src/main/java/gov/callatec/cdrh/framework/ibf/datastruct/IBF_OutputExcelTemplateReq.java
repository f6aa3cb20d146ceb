/*
 * Exports a template's requirements to an Excel sheet with four columns: requirement ID,
 * requirement text, parent ID and function label. performOutput deletes the target file, builds a
 * new HSSF workbook, writes a header row, then walks each tree whose template code matches the
 * master code. For each such tree it writes one group row, and for each named node in preorder it
 * writes one screen row plus one row per question that yields text. The row writers share the
 * workbook, sheet, styles and a running row index held in fields. An optional listener receives
 * progress after each node.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilExcel;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
* This class is responsible for exporting the template requirements to an
* Excel file.
* 
*/
public class IBF_OutputExcelTemplateReq
{
   // =========================================================================
   // FIELD MEMBERS
   // =========================================================================
   private IBF_TemplateItem templateItem;
   
   /**
    * Supplies the trees, the node count and the master template code; the master code is read
    * again for every requirement ID built in getMasterReqID.
    */
   private IBF_TreeList treeList;
   
   /**
    * Destination of the workbook; performOutput rejects an empty value and deletes whatever file
    * already sits at this path before writing the new one.
    */
   private String outputFilePathName;

   /** The number of nodes in the template. */
   private int nodeCount;
   
   /** The error text. */
   private String errorText;
   
   /** The current row index. */
   private int currentRowIndex;
   
   /** The excel workbook. */
   private HSSFWorkbook workbook;

   /** The excel worksheet. */
   private HSSFSheet workSheet;
   
   /** The current row. */
   private HSSFRow currentRow;
   
   /** The current cell. */
   private HSSFCell currentCell;
   
   /** The header cell style. */
   private HSSFCellStyle headerCellStyle;
   
   /** The data cell style. */
   private HSSFCellStyle dataCellStyle;
   
   /** The listener for status update actions (for progress bar). */
   private ActionListener listenerStatusUpdateAction;
   
   /** The progress starting value. */
   private double progressStartingValue;
   
   /** The progress ending value. */
   private double progressEndingValue;
   
   /** The node progress value. */
   private double nodeProgressValue;

   /** The current progress value. */
   private double currentProgressValue;
   
   // =========================================================================
   // CONSTRUCTORS
   // =========================================================================
   /**
    * Class constructor.
    */
   public IBF_OutputExcelTemplateReq(IBF_TemplateItem aTemplateItem, IBF_TreeList aTreeList, String aOutputFilePathName)
   {
      templateItem = aTemplateItem;
      treeList = aTreeList;
      outputFilePathName = aOutputFilePathName;
      // The node count is read once here, so the per-node progress share computed in
      // setProgressValues reflects the tree list as it stood at construction.
      nodeCount = treeList.getNodeCount();
      listenerStatusUpdateAction = null;
      // Gives a default progress range of 0 to 100; this call must come after the nodeCount
      // assignment because setProgressValues divides by nodeCount.
      setProgressValues(0.0, 100.0);
   }

   // =========================================================================
   // PUBLIC METHODS
   // =========================================================================
   /**
    * Sets the progress values.
    *
    * @param  aProgressStartingValue  the a progress starting value
    * @param  aProgressEndingValue    the a progress ending value
    */
   public void setProgressValues(double aProgressStartingValue, double aProgressEndingValue)
   {
      progressStartingValue = aProgressStartingValue;
      progressEndingValue = aProgressEndingValue;
      // Each node that produces rows adds this share to the running progress. Example: a range of
      // 0 to 100 over 40 nodes gives 2.5 per node, so the total added reaches 100 only if all 40
      // nodes emit rows. The share is recomputed only here, so a new range needs another call to
      // this method.
      nodeProgressValue = (progressEndingValue - progressStartingValue) / nodeCount;
   }
   
   /**
    * Sets the listener for status update actions.
    *
    * @param  aActionListener  the new listener for status update actions
    */
   public void setStatusUpdateActionListener(ActionListener aActionListener)
   {
      // Only one listener is held, so a later call replaces an earlier one; passing null turns
      // progress events off because fireStatusUpdateActionPerformed checks for null before doing
      // anything.
      listenerStatusUpdateAction = aActionListener;
   }

   /**
    * Gets the error text.
    *
    * @return  the error text
    */
   public String getErrorText()
   {
      // Assigned only on the failure paths of performOutput, so it is null until the first failure
      // and still holds the last failure message after a later successful run.
      return errorText;     
   }
   
   /**
    * Performs the output.
    *
    * @return  true, if successful
    */
   public boolean performOutput()
   {
      // Starts true and is cleared by each failure branch; every branch that clears it also sets
      // errorText, so a false result always has a message ready for the caller.
      boolean mResult = true;
      // An empty output path and a null tree list are both rejected before any file work, and both
      // lead to the same generic message in the final else branch.
      if ((outputFilePathName.length() > 0) && (treeList != null))
      {
         // The export goes ahead only when deleteFile reports true; a false result stops the
         // export before a workbook is built and sets the message about the file being open or
         // lacking delete permission.
         if (IBF_UtilFile.deleteFile(outputFilePathName))
         {
            try
            {
               System.out.println("Deleting old Requirements Export file");
               IBF_UtilFile.deleteFile(outputFilePathName);
               // A fresh workbook is created on every run, and the sheet and both cell styles are
               // built from it, so outputSheetRequirements has to run after this assignment.
               workbook = new HSSFWorkbook();
               outputSheetRequirements();
               System.out.println("Outputting new Requirements Export file");
               // The output stream is opened only after the whole sheet has been built, so an
               // exception while building rows leaves no new file at the path.
               FileOutputStream mFileOut = new FileOutputStream(outputFilePathName);
               workbook.write(mFileOut);
               mFileOut.close();
            }
            catch(Exception aException)
            {
               // Any exception from building or writing the sheet ends up here; its message is
               // added to errorText, the stack trace goes to standard error, and the method
               // returns false.
               mResult = false;
               errorText = "Problem detected during the Requirements Export to Excel: " + aException.getMessage();
               aException.printStackTrace();
            }
         }
         else
         {
            mResult = false;
            errorText = "Previous Export file could not be deleted. Possible " +
               "causes are that the file is open by another application or " +
               "you do not have permissions to delete the file.";
         }
      }
      else
      {
         mResult = false;
         errorText = "Problem detected during the Export to Excel with either the output file name or layout structure.";                 
      }
      return mResult;
   }

   // =========================================================================
   // PRIVATE METHODS
   // =========================================================================
   /**
    * Outputs the requirements sheet.
    */
   private void outputSheetRequirements()
   {
      // Create a sheet
      workSheet = workbook.createSheet("Template Requirements");
      // Create the header and data cell styles
      headerCellStyle =
         IBF_UtilExcel.getHeaderCellType(
            workbook, IBF_UtilExcel.COLOR_GREY_25_PERCENT, true);
      // All body rows share this one data style object, created once per workbook, instead of each
      // cell getting its own style.
      dataCellStyle = IBF_UtilExcel.getDataCellType(
         workbook, IBF_UtilExcel.COLOR_WHITE, true);
      // Set column widths
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 0, 100);
      // Column 1 holds the long requirement sentence and bullet sections, so it gets the largest
      // width; columns 0, 2 and 3 hold IDs and the short function label.
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 1, 500);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 2, 100);
      IBF_UtilExcel.setSheetColumnWidth(workSheet, 3, 125);
      
      // Starting at -1 lets every row writer use the pre-increment form, so the header lands on
      // row 0 and each later row takes the next index with no gaps.
      currentRowIndex = -1;
      // Build the header row
      currentRow = workSheet.createRow((short) ++currentRowIndex);
      // POI row heights are given in twentieths of a point, so 0x190, which is 400, makes the
      // header row 20 points tall.
      currentRow.setHeight((short) 0x190);
      // These four titles fix the column layout that every row writer below keeps: 0 is the ID, 1
      // the text, 2 the parent ID and 3 the function label.
      IBF_UtilExcel.addTextCell(currentRow, (short) 0, "Req ID", headerCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short) 1, "Requirement Description", headerCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short) 2, "Parent Req ID", headerCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short) 3, "Function", headerCellStyle);
      // Add requirements
      addRequirementContent();
      // Set landscape printing and freeze the header row
      HSSFPrintSetup mPrintSetup = workSheet.getPrintSetup();
      mPrintSetup.setLandscape(true);
      // createFreezePane(0, 1) freezes no columns and the first row, so the header stays in view
      // while the body scrolls.
      workSheet.createFreezePane(0, 1);
   }
   
   /**
    * Adds the requirement content.
    */
   private void addRequirementContent()
   {
      // Loop through the trees
      for (int i = 0; i < treeList.getTreeCount(); i++)
      {
         IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
         // Only trees whose template code equals the master template code, ignoring case, are
         // exported; any other tree adds no rows and no progress.
         if (mCurrentTree.getTemplateCode().equalsIgnoreCase(treeList.getMasterTemplateCode()))
         {
            // Add the tab requirement
            String mTabReqID = getMasterReqID("G", mCurrentTree.getTreeNumber());
            // The tab ID combines function code G with the tree number, and its row is written
            // before the tree's nodes so that it appears above the screen rows that name it as
            // their parent.
            addTabRequirements(mTabReqID, mCurrentTree);
            // Loop through the nodes for the tree
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            // The preorder walk visits each parent before its children, so screen rows follow
            // outline order with every parent screen above its sub-screens.
            Enumeration mNodeList = mMasterNode.preorderEnumeration();
            while (mNodeList.hasMoreElements())
            {
               IBF_TreeNode mNextNode = (IBF_TreeNode) mNodeList.nextElement();
               IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();
               // Nodes with no data or with empty display text write no rows and add no progress,
               // so the running progress reaches the full range only when every counted node
               // passes this check.
               if ((mNodeData != null) && (mNodeData.toString().length() > 0))
               {
                  String mNodeReqID = getMasterReqID("S", mNodeData.getOutlineNumber());
                  // The screen row is written before its question rows, so each question row sits
                  // below the screen whose ID it carries in its parent column.
                  addNodeRequirements(mTabReqID, mNodeReqID, mNodeData);
                  addQuestionRequirements(mNodeReqID, mNodeData);
                  // Progress advances once per written node, not per row, so a node with many
                  // questions moves the bar by the same share as a node with none.
                  fireStatusUpdateActionPerformed(nodeProgressValue);
               }
            }
         }
      }
   }
   
   /**
    * Adds the tab requirements.
    */
   private void addTabRequirements(String aTabReqID, IBF_TreeItem aTreeItem)
   {
      // Tab rows leave the parent column empty and use the two-word function label with an
      // embedded line break, marking them as the top level of the hierarchy.
      String mReqText = "A data entry section group, labeled '" +
         aTreeItem.getTabText() + "', shall be provided as a header for the " +
         "capture of related information.";
      // Create the requirement row
      currentRow = workSheet.createRow((short) ++currentRowIndex);
      IBF_UtilExcel.addTextCell(currentRow, (short) 0, aTabReqID, dataCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short) 1, mReqText, dataCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short) 2, "", dataCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short) 3, "Screen\nGroup", dataCellStyle);
   }
   
   /**
    * Adds the node requirements.
    */
   private void addNodeRequirements(
      String aTabReqID, String aNodeReqID, IBF_TreeNodeData aNodeData)
   {
      // The base sentence stops at 'allow for ', and exactly one of the two branches below
      // completes it, either the tabular clause or the singular clause.
      String mReqText = "A data entry screen, labeled '" +
         aNodeData.toString() + "', shall be provided for the capture of " +
         "related detailed information.  And it shall " + "allow for ";
      if (aNodeData.isLayoutTabular())
      {
         mReqText += "multiple sets of responses by the user for the screen " +
            "with up to " + aNodeData.getMaxAllowed()+ " sets allowed";
         // Example: a tabular node with max allowed 5 and min required 2 yields '...with up to 5
         // sets allowed and 2 sets required.'; min 1 gives '1 set required', and min 0 or below
         // adds no required clause before the final period.
         if (aNodeData.getMinRequired() == 1)
         {
            mReqText += " and " + aNodeData.getMinRequired() + " set required";
         }
         else if (aNodeData.getMinRequired() > 1)
         {
            mReqText += " and " + aNodeData.getMinRequired() + " sets required";
         }
         mReqText += ".";
      }
      else
      {
         mReqText += "only a singular set of responses by the user for the " +
            "screen.";
      }
      // Create the requirement row
      currentRow = workSheet.createRow((short) ++currentRowIndex);
      IBF_UtilExcel.addTextCell(currentRow, (short) 0, aNodeReqID, dataCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short) 1, mReqText, dataCellStyle);
      // The parent column links the screen row to its tab requirement ID, forming the G to S level
      // of the hierarchy shown in the sheet.
      IBF_UtilExcel.addTextCell(currentRow, (short) 2, aTabReqID, dataCellStyle);
      IBF_UtilExcel.addTextCell(currentRow, (short) 3, "Screen", dataCellStyle);
   }
   
   /**
    * Adds the question requirements.
    */
   private void addQuestionRequirements(String aNodeReqID, IBF_TreeNodeData aNodeData)
   {
      // Only the standard question config list of the node is exported, and questions are visited
      // in list index order, which sets the order of their rows.
      IBF_QuestionConfigList mQuestionConfigList = aNodeData.getStandardQuestionConfigList();
      for (int i = 0; i < mQuestionConfigList.getCount(); i++)
      {
         IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
         String mReqText = getAddQuestionReqText(mQuestionData);
         // An empty text comes from HTML questions and from any type code the dispatcher does not
         // list; such questions get no row and do not use up a row index.
         if (mReqText.length() > 0)
         {
            // Question IDs use function code Q with the question number, while the parent column
            // carries the screen ID handed in by the caller.
            String mQuestionReqID = getMasterReqID("Q", mQuestionData.getQuestionNumber());
            // Create the requirement row
            currentRow = workSheet.createRow((short) ++currentRowIndex);
            IBF_UtilExcel.addTextCell(currentRow, (short) 0, mQuestionReqID, dataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short) 1, mReqText, dataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short) 2, aNodeReqID, dataCellStyle);
            IBF_UtilExcel.addTextCell(currentRow, (short) 3, "Screen\nItem", dataCellStyle);
         }
      }
   }

   /**
    * Gets the add question req text.
    */
   private String getAddQuestionReqText(IBF_QuestionData aQuestionData)
   {
      // Starts empty so that the HTML branch and any unmatched type code return an empty string,
      // which addQuestionRequirements reads as a signal to write no row.
      String mReqText = "";
      ArrayList mPropList = new ArrayList();
      ArrayList mDataList = new ArrayList();
      // Three separate accumulators feed three bullet sections: properties, data components and
      // options. Each branch fills only the lists it needs, and a list left empty makes its
      // include method add nothing.
      ArrayList mOptionList = new ArrayList();
      String mQuestionTypeCode = aQuestionData.getQuestionTypeCode();
      // Type codes are compared ignoring case. Several branches, such as ADDRESS, CONTACT and ZIP,
      // emit only the single data entry sentence with no bullet sections.
      if (mQuestionTypeCode.equalsIgnoreCase("ADDRESS"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("CHECKBOX"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall be Yes or No");
         mPropList.add("Response shall be required");
         // A checkbox is always listed as requiring a response, whatever its required status;
         // forceConfirmStatus adds the stricter rule that only Yes allows submission packaging.
         if (aQuestionData.getConfig().getBoolean("forceConfirmStatus"))
         {
            mPropList.add("A response of Yes shall be required for submission packaging");
         }
         addQuestionPropWarningText(mPropList, aQuestionData);
         addQuestionPropImportText(mPropList, aQuestionData);
         // Section order follows call order: the question sentence, then the properties section,
         // then the hint, each section set off by a blank line.
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("CHECKBOX_GROUP"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add Option Properties
         buildOptionList(
            mOptionList, aQuestionData.getConfig().getInt("optionGroupKey"),
            aQuestionData.getConfig().getText("optionSetKey"));
         // Options are appended before the properties, so the list of option texts appears ahead
         // of the selection rule and the required and warning bullets.
         mReqText = includeOptionText(mReqText, mOptionList);
         // Add General Properties
         mPropList.add("One or more options may be selected");
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("COMBOBOX"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add Option Properties
         buildOptionList(
            mOptionList, aQuestionData.getConfig().getInt("optionGroupKey"),
            aQuestionData.getConfig().getText("optionSetKey"));
         mReqText = includeOptionText(mReqText, mOptionList);
         // Add General Properties
         mPropList.add("Only one option may be selected");
         // The default bullet comes right after the single-selection rule and before the required
         // and warning bullets, because bullets print in the order they are added.
         addQuestionDefaultText(mPropList, aQuestionData);
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("CONTACT"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("CONTACT_ADDRESS"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add Data List
         boolean mRequired = aQuestionData.getConfig().getBoolean("responseRequired");
         // The four name components are passed true as their enabled flag, so they are always
         // listed; only their lengths and required marks vary with the config.
         addQuestionDataNameLengthRequired(
            mDataList, true, "Contact Title Name",
            aQuestionData.getConfig().getText("lengthTitleName"),
            (aQuestionData.getConfig().getBoolean("requireTitleName") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Contact First Name",
            aQuestionData.getConfig().getText("lengthFirstName"),
            (aQuestionData.getConfig().getBoolean("requireFirstName") && mRequired), "");
         // The middle name is always passed false for required, so it is never marked Required,
         // even when the whole response is.
         addQuestionDataNameLengthRequired(
            mDataList, true, "Contact Middle Name",
            aQuestionData.getConfig().getText("lengthMiddleName"), false, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Contact Last Name",
            aQuestionData.getConfig().getText("lengthLastName"),
            (aQuestionData.getConfig().getBoolean("requireLastName") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableTitle"), "Contact Occupation",
            aQuestionData.getConfig().getText("lengthTitle"),
            (aQuestionData.getConfig().getBoolean("requireTitle") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableEmail"), "Contact Email Address",
            aQuestionData.getConfig().getText("lengthEmail"),
            (aQuestionData.getConfig().getBoolean("requireEmail") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableName"), "Establishment Name",
            aQuestionData.getConfig().getText("lengthName"),
            (aQuestionData.getConfig().getBoolean("requireName") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableDivision"), "Division Name",
            aQuestionData.getConfig().getText("lengthDivision"),
            (aQuestionData.getConfig().getBoolean("requireDivision") && mRequired), "");
         // The country component is passed true for required, so it is marked Required whenever it
         // is enabled, independent of mRequired, and it carries no length text.
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableCountry"), "Address Country",
            "", true, "Valid 2 character NIST country code");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address Line 1",
            aQuestionData.getConfig().getText("lengthAddressLine1"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address Line 2",
            aQuestionData.getConfig().getText("lengthAddressLine2"),
            false, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address City",
            aQuestionData.getConfig().getText("lengthCity"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address State, Province, or Territory",
            aQuestionData.getConfig().getText("lengthProvince"),
            mRequired, "");
         // The postal code component uses mRequired for both its enabled and required arguments,
         // so it appears only when the whole response is required and is then always marked
         // Required.
         addQuestionDataNameLengthRequired(
            mDataList, mRequired, "Post Office or Zip Code", "", mRequired,
            "Valid domestic/international format");
         // The five reference number components are considered only when enableReferenceNumbers is
         // set, and each still needs its own enable flag before it is listed.
         if (aQuestionData.getConfig().getBoolean("enableReferenceNumbers"))
         {
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableFEI"),
               "FDA Establishment Number (FEI)", "",
               (aQuestionData.getConfig().getBoolean("requireFEI")
                  && mRequired), "Valid FEI format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableCFN"),
               "Central File Number (CFN)", "",
               (aQuestionData.getConfig().getBoolean("requireCFN")
                  && mRequired), "Valid CFN format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableDUNS"),
               "D-U-N-S Number", "",
               (aQuestionData.getConfig().getBoolean("requireDUNS")
                  && mRequired), "Valid DUNS format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableRegistration"),
               "Registration Number", "",
               (aQuestionData.getConfig().getBoolean("requireRegistration")
                  && mRequired), "Valid Registration Number format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableOwner"),
               "Owner/Operator Number", "",
               (aQuestionData.getConfig().getBoolean("requireOwner")
                  && mRequired), "Valid Owner/Operator Number format");
         }
         // Telephone and fax are checked outside the reference number block, so they can appear
         // even when reference numbers are turned off.
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableTelephone"),
            "Telephone Number", "", (aQuestionData.getConfig().getBoolean(
               "requireTelephone") && mRequired), "Valid phone format");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableFax"),
            "Fax Number", "", (aQuestionData.getConfig().getBoolean("requireFax")
               && mRequired), "Valid fax format");
         // Data components come before the properties section; this branch adds only the import
         // bullet, so the properties section appears only when importStatus is set.
         mReqText = includeDataText(mReqText, mDataList);
         // Add General Properties
         addQuestionPropImportText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("CONTACT_EMAIL_ADDRESS"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add Data List
         boolean mRequired = aQuestionData.getConfig().getBoolean("responseRequired");
         // This branch builds the same component list as the CONTACT_ADDRESS branch, in the same
         // order and from the same config keys; the two are written out separately, so a change to
         // one leaves the other as it was.
         addQuestionDataNameLengthRequired(
            mDataList, true, "Contact Title Name",
            aQuestionData.getConfig().getText("lengthTitleName"),
            (aQuestionData.getConfig().getBoolean("requireTitleName") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Contact First Name",
            aQuestionData.getConfig().getText("lengthFirstName"),
            (aQuestionData.getConfig().getBoolean("requireFirstName") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Contact Middle Name",
            aQuestionData.getConfig().getText("lengthMiddleName"), false, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Contact Last Name",
            aQuestionData.getConfig().getText("lengthLastName"),
            (aQuestionData.getConfig().getBoolean("requireLastName") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableTitle"), "Contact Occupation",
            aQuestionData.getConfig().getText("lengthTitle"),
            (aQuestionData.getConfig().getBoolean("requireTitle") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableEmail"), "Contact Email Address",
            aQuestionData.getConfig().getText("lengthEmail"),
            (aQuestionData.getConfig().getBoolean("requireEmail") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableName"), "Establishment Name",
            aQuestionData.getConfig().getText("lengthName"),
            (aQuestionData.getConfig().getBoolean("requireName") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableDivision"), "Division Name",
            aQuestionData.getConfig().getText("lengthDivision"),
            (aQuestionData.getConfig().getBoolean("requireDivision") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableCountry"), "Address Country",
            "", true, "Valid 2 character NIST country code");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address Line 1",
            aQuestionData.getConfig().getText("lengthAddressLine1"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address Line 2",
            aQuestionData.getConfig().getText("lengthAddressLine2"),
            false, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address City",
            aQuestionData.getConfig().getText("lengthCity"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address State, Province, or Territory",
            aQuestionData.getConfig().getText("lengthProvince"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, mRequired, "Post Office or Zip Code", "", mRequired,
            "Valid domestic/international format");
         if (aQuestionData.getConfig().getBoolean("enableReferenceNumbers"))
         {
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableFEI"),
               "FDA Establishment Number (FEI)", "",
               (aQuestionData.getConfig().getBoolean("requireFEI")
                  && mRequired), "Valid FEI format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableCFN"),
               "Central File Number (CFN)", "",
               (aQuestionData.getConfig().getBoolean("requireCFN")
                  && mRequired), "Valid CFN format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableDUNS"),
               "D-U-N-S Number", "",
               (aQuestionData.getConfig().getBoolean("requireDUNS")
                  && mRequired), "Valid DUNS format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableRegistration"),
               "Registration Number", "",
               (aQuestionData.getConfig().getBoolean("requireRegistration")
                  && mRequired), "Valid Registration Number format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableOwner"),
               "Owner/Operator Number", "",
               (aQuestionData.getConfig().getBoolean("requireOwner")
                  && mRequired), "Valid Owner/Operator Number format");
         }
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableTelephone"),
            "Telephone Number", "", (aQuestionData.getConfig().getBoolean(
               "requireTelephone") && mRequired), "Valid phone format");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableFax"),
            "Fax Number", "", (aQuestionData.getConfig().getBoolean("requireFax")
               && mRequired), "Valid fax format");
         mReqText = includeDataText(mReqText, mDataList);
         // Add General Properties
         addQuestionPropImportText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("CONTACT_COMPLEX"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("DATE"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall be a valid date in the format mm/dd/yyyy");
         // Each bound is listed only when its check flag is set. The matching Today flag replaces
         // the stored date with current-date wording; otherwise minValue is passed to
         // formatDateTextForDisplay with argument 0 to build the shown text.
         if (aQuestionData.getConfig().getBoolean("minCheck"))
         {
            String mMinDateText;
            if (aQuestionData.getConfig().getBoolean("minToday"))
            {
               mMinDateText = "Minimum date shall be the current date";
            }
            else
            {
               mMinDateText = "Minimum date shall be " +
                  IBF_UtilStrFormat.formatDateTextForDisplay(
                     aQuestionData.getConfig().getText("minValue"), 0);
            }
            mPropList.add(mMinDateText);
         }
         if (aQuestionData.getConfig().getBoolean("maxCheck"))
         {
            String mMaxDateText;
            if (aQuestionData.getConfig().getBoolean("maxToday"))
            {
               mMaxDateText = "Maximum date shall be the current date";
            }
            else
            {
               mMaxDateText = "Maximum date shall be " +
                  IBF_UtilStrFormat.formatDateTextForDisplay(
                     aQuestionData.getConfig().getText("maxValue"), 0);
            }
            mPropList.add(mMaxDateText);
         }
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropImportText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("DATE_RANGE"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall be a valid date in the format mm/dd/yyyy");
         // The date bounds here follow the same rules as the DATE branch; the range differs only
         // in how its required bullet is chosen below.
         if (aQuestionData.getConfig().getBoolean("minCheck"))
         {
            String mMinDateText;
            if (aQuestionData.getConfig().getBoolean("minToday"))
            {
               mMinDateText = "Minimum date shall be the current date";
            }
            else
            {
               mMinDateText = "Minimum date shall be " +
                  IBF_UtilStrFormat.formatDateTextForDisplay(
                     aQuestionData.getConfig().getText("minValue"), 0);
            }
            mPropList.add(mMinDateText);
         }
         if (aQuestionData.getConfig().getBoolean("maxCheck"))
         {
            String mMaxDateText;
            if (aQuestionData.getConfig().getBoolean("maxToday"))
            {
               mMaxDateText = "Maximum date shall be the current date";
            }
            else
            {
               mMaxDateText = "Maximum date shall be " +
                  IBF_UtilStrFormat.formatDateTextForDisplay(
                     aQuestionData.getConfig().getText("maxValue"), 0);
            }
            mPropList.add(mMaxDateText);
         }
         if (aQuestionData.getQuestionRequiredStatus())
         {
            // The range reads responseRequiredOptions instead of calling the shared required
            // helper: O means start or end, A both, S start only and E end only; any other code
            // adds no required bullet even when the question is required.
            String mRequiredOption = aQuestionData.getConfig().getText("responseRequiredOptions");
            String mRequiredText = "";
            if (mRequiredOption.equalsIgnoreCase("O"))
            {
               mRequiredText = "Start or end date shall be required";
            }
            else if (mRequiredOption.equalsIgnoreCase("A"))
            {
               mRequiredText = "Start and end date shall be required";
            }
            else if (mRequiredOption.equalsIgnoreCase("S"))
            {
               mRequiredText = "Start date shall be required";
            }
            else if (mRequiredOption.equalsIgnoreCase("E"))
            {
               mRequiredText = "End date shall be required";
            }
            if (mRequiredText.length() > 0)
            {
               mPropList.add(mRequiredText);
            }
         }
         addQuestionPropImportText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_ADDRESS"))
      {
         // Unlike the contact branches, the establishment name is always enabled and takes
         // mRequired directly, and no personal name or occupation components are listed.
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add Data List
         boolean mRequired = aQuestionData.getConfig().getBoolean("responseRequired");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Establishment Name",
            aQuestionData.getConfig().getText("lengthName"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableDivision"), "Division Name",
            aQuestionData.getConfig().getText("lengthDivision"),
            (aQuestionData.getConfig().getBoolean("requireDivision") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableEmail"), "Contact Email Address",
            aQuestionData.getConfig().getText("lengthEmail"),
            (aQuestionData.getConfig().getBoolean("requireEmail") && mRequired), "");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableCountry"), "Address Country",
            "", true, "Valid 2 character NIST country code");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address Line 1",
            aQuestionData.getConfig().getText("lengthAddressLine1"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address Line 2",
            aQuestionData.getConfig().getText("lengthAddressLine2"),
            false, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address City",
            aQuestionData.getConfig().getText("lengthCity"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, true, "Address State, Province, or Territory",
            aQuestionData.getConfig().getText("lengthProvince"),
            mRequired, "");
         addQuestionDataNameLengthRequired(
            mDataList, mRequired, "Post Office or Zip Code", "", mRequired,
            "Valid domestic/international format");
         if (aQuestionData.getConfig().getBoolean("enableReferenceNumbers"))
         {
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableFEI"),
               "FDA Establishment Number (FEI)", "",
               (aQuestionData.getConfig().getBoolean("requireFEI")
                  && mRequired), "Valid FEI format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableCFN"),
               "Central File Number (CFN)", "",
               (aQuestionData.getConfig().getBoolean("requireCFN")
                  && mRequired), "Valid CFN format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableDUNS"),
               "D-U-N-S Number", "",
               (aQuestionData.getConfig().getBoolean("requireDUNS")
                  && mRequired), "Valid DUNS format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableRegistration"),
               "Registration Number", "",
               (aQuestionData.getConfig().getBoolean("requireRegistration")
                  && mRequired), "Valid Registration Number format");
            addQuestionDataNameLengthRequired(
               mDataList, aQuestionData.getConfig().getBoolean("enableOwner"),
               "Owner/Operator Number", "",
               (aQuestionData.getConfig().getBoolean("requireOwner")
                  && mRequired), "Valid Owner/Operator Number format");
         }
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableTelephone"),
            "Telephone Number", "", (aQuestionData.getConfig().getBoolean(
               "requireTelephone") && mRequired), "Valid phone format");
         addQuestionDataNameLengthRequired(
            mDataList, aQuestionData.getConfig().getBoolean("enableFax"),
            "Fax Number", "", (aQuestionData.getConfig().getBoolean("requireFax")
               && mRequired), "Valid fax format");
         mReqText = includeDataText(mReqText, mDataList);
         // Add General Properties
         addQuestionPropImportText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_COMPLEX"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("FILE"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include a file attachment");
         // The required bullet depends only on the required status; the critical status used by
         // addQuestionPropRequiredText is not consulted for file questions.
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("A file attachment shall be required");
         }
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // The file type list is added after the properties and before the hint;
         // includeFileTypeList always writes its heading, even when no file type ends up listed.
         mReqText = includeFileTypeList(mReqText, aQuestionData);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("FILE_CTD"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include a file attachment following the eCTD standard");
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("A file attachment shall be required");
         }
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         mReqText = includeFileTypeList(mReqText, aQuestionData);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("FILE_MULTI"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include one or more file attachments");
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("At least one file attachment shall be required");
         }
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         mReqText = includeFileTypeList(mReqText, aQuestionData);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("FILE_MULTI_CTD"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include one or more file attachments following the eCTD standard");
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("At least one file attachment shall be required");
         }
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         mReqText = includeFileTypeList(mReqText, aQuestionData);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("GUIDANCE"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("HEADER"))
      {
         // HEADER and HEADER_STEP produce the same sentence and no bullet sections, since a header
         // collects no response.
         mReqText = "A question header, labeled '" +
            aQuestionData.getQuestionText() + "', shall be provided.";
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("HEADER_STEP"))
      {
         mReqText = "A question header, labeled '" +
            aQuestionData.getQuestionText() + "', shall be provided.";
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("HTML"))
      {
         // No requirements should be written for HTML questions
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("LIST_ITEM"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("MDR_CODE_LIST"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include one or more problem codes");
         // Problem code questions add only the base and required bullets; no warning, import or
         // default bullets are considered for this type.
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("At least one problem code shall be required");
         }
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("MDR_MANUFACTURER_CODE"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("MDR_USER_FACILITY_CODE"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("MEMO"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Multi-line response");
         int mFormatType = aQuestionData.getConfig().getInt("format");
         // Format 0 limits the response to plain text and 1 also allows HTML; any other value adds
         // no format bullet, and the required and warning bullets follow either way.
         if (mFormatType == 0)
         {
            mPropList.add("The response shall be limited to plain text");
         }
         else if (mFormatType == 1)
         {
            mPropList.add("The response shall be limited to HTML or plain text");
         }
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("MESSAGE"))
      {
         mReqText = "A , labeled '" +
            aQuestionData.getQuestionText() + "', shall be provided.";
         // Pick the label for the message type
         int mMessageType = aQuestionData.getConfig().getInt("format");
         String mMessageLabel = "";
         if (mMessageType == 1)
         {
            mMessageLabel = "A confirmation message";
         }
         else if (mMessageType == 2)
         {
            mMessageLabel = "A stop message";
         }
         else if (mMessageType == 3)
         {
            mMessageLabel = "An informational message";
         }
         else if (mMessageType == 4)
         {
            mMessageLabel = "A note message";
         }
         else if (mMessageType == 5)
         {
            mMessageLabel = "A warning message";
         }
         else if (mMessageType == 6)
         {
            mMessageLabel = "An error message";
         }
         else if (mMessageType == 7)
         {
            mMessageLabel = "A help message";
         }
         else if (mMessageType == 8)
         {
            mMessageLabel = "A hint message";
         }
         else
         {
            mMessageLabel = "A simple message";
         }
         mReqText = mMessageLabel +
            ", labeled '" + aQuestionData.getQuestionText() +
            "', shall be provided.";
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("MODEL"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("MONTH_YEAR"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("NUMERIC"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add numeric format property
         int mFormatCheck = aQuestionData.getConfig().getInt("format");
         // Format 0 describes an integer and 1 a decimal; any other value adds no format bullet
         // but the bounds and regular expression bullets can still follow.
         if (mFormatCheck == 0)
         {
            mPropList.add("The response shall be formatted as an integer number");
         }
         else if (mFormatCheck == 1)
         {
            mPropList.add("The response shall be formatted as a decimal number");
         }
         // Add general min, max, and regular expression text
         addQuestionPropMinMaxValueText(mPropList, aQuestionData, "value");
         String mRegExprText = aQuestionData.getConfig().getText("validRegExp");
         if (mRegExprText.length() > 0)
         {
            mPropList.add("The following regular expression shall be used in validating the response: '" + mRegExprText + "'");
         }
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("PHONE"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include a device product code");
         // Each product code branch adds a fixed description bullet, then a required bullet only
         // when the question is required, and no warning or import bullets.
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("A device product code shall be required");
         }
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include one or more device product codes");
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("At least one device product code shall be required");
         }
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_RH"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include a radiological health device product code");
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("A radiological health device product code shall be required");
         }
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Response shall include one or more radiological health device product codes");
         if (aQuestionData.getQuestionRequiredStatus())
         {
            mPropList.add("At least one radiological health device product code shall be required");
         }
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("RADIO_GROUP"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add Option Properties
         buildOptionList(
            mOptionList, aQuestionData.getConfig().getInt("optionGroupKey"),
            aQuestionData.getConfig().getText("optionSetKey"));
         mReqText = includeOptionText(mReqText, mOptionList);
         // Add General Properties
         mPropList.add("Only one option may be selected");
         addQuestionDefaultText(mPropList, aQuestionData);
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("REFERENCE_NUMBERS"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("SPINNER"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         addQuestionPropMinMaxValueText(mPropList, aQuestionData, "number of items");
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("STANDARDS"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("TABLE"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add Option Properties
         buildOptionList(
            mOptionList, aQuestionData.getConfig().getInt("optionGroupKey"),
            aQuestionData.getConfig().getText("optionSetKey"));
         mReqText = includeOptionText(mReqText, mOptionList);
         // Add General Properties
         mPropList.add("One or more options may be selected");
         // TABLE combines the option list with text validation, item count bounds, required and
         // warning bullets, and the bullets appear in exactly this call order.
         addQuestionPropTextValidationText(mPropList, aQuestionData);
         addQuestionPropMinMaxValueText(mPropList, aQuestionData, "number of items");
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("TEXTAREA"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Multi-line response");
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("TEXTFIELD"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Single-line response");
         addQuestionPropTextValidationText(mPropList, aQuestionData);
         // The default bullet follows the text validation bullets here, whereas COMBOBOX and
         // RADIO_GROUP place it right after their selection rule.
         addQuestionDefaultText(mPropList, aQuestionData);
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("TEXTMASK"))
      {
         // Include Data Entry Question
         mReqText = includeDataEntryQuestionText(aQuestionData);
         // Add General Properties
         mPropList.add("Single-line response");
         // TEXTMASK matches TEXTFIELD except that no default text bullet is added.
         addQuestionPropTextValidationText(mPropList, aQuestionData);
         addQuestionPropRequiredText(mPropList, aQuestionData);
         addQuestionPropWarningText(mPropList, aQuestionData);
         mReqText = includePropText(mReqText, mPropList);
         // Add Hint Text
         mReqText = includeHintText(mReqText, aQuestionData);
      }
      else if (mQuestionTypeCode.equalsIgnoreCase("ZIP"))
      {
         mReqText = includeDataEntryQuestionText(aQuestionData);
      }
      return mReqText;
   }

   /**
    * Builds the data entry question text.
    */
   private String includeDataEntryQuestionText(IBF_QuestionData aQuestionData)
   {
      // Every data entry branch starts from this one sentence; the question text is placed inside
      // single quotes exactly as stored.
      return "A data entry question, labeled '" + aQuestionData.getQuestionText() + "', shall be provided.";
   }

   /**
    * Adds the properties text.
    */
   private String includePropText(String aReqText, ArrayList aPropList)
   {
      // Example: props ['Single-line response', 'Response shall be required'] append a blank line,
      // the heading, then '\n- Single-line response' and '\n- Response shall be required'. An
      // empty list returns the text unchanged.
      if (aPropList.size() > 0)
      {
         aReqText += "\n\nThe question shall include the following other capabilities:";
         for (int i = 0; i < aPropList.size(); i++)
         {
            aReqText += "\n- " + (String) aPropList.get(i);
         }
      }
      return aReqText;
   }
   
   /**
    * Adds the data text.
    */
   private String includeDataText(String aReqText, ArrayList aDataList)
   {
      // Uses the same bullet layout as includePropText but with its own heading; an empty data
      // list leaves the text unchanged, so no heading is written.
      if (aDataList.size() > 0)
      {
         aReqText += "\n\nThe question shall include the following data components:";
         for (int i = 0; i < aDataList.size(); i++)
         {
            aReqText += "\n- " + (String) aDataList.get(i);
         }
      }
      return aReqText;
   }

   /**
    * Adds the options text.
    */
   private String includeOptionText(String aReqText, ArrayList aOptionList)
   {
      // An option set that was not found leaves the option list empty, so no options heading is
      // written for that question.
      if (aOptionList.size() > 0)
      {
         aReqText += "\n\nThe question shall include all of the following options:";
         for (int i = 0; i < aOptionList.size(); i++)
         {
            aReqText += "\n- " + (String) aOptionList.get(i);
         }
      }
      return aReqText;
   }
   
   /**
    * Adds the file type list text.
    */
   private String includeFileTypeList(String aReqText, IBF_QuestionData aQuestionData)
   {
      // The file type list comes from the shared IBF_Util source, and the heading is appended
      // before any filter check, so it appears even if no bullets follow.
      IBF_FileTypeList mFileTypeList = IBF_Util.getFileTypeList();
      aReqText += "\n\nThe following file types shall be supported:";
      String mFilterType =
         aQuestionData.getConfig().getText("fileTypeFilter");
      // A filter value of '1' lists every file type in the global list that is flagged as
      // supported, in list order.
      if (mFilterType.equalsIgnoreCase("1"))
      {
         for (int i = 0; i < mFileTypeList.getCount(); i++)
         {
            IBF_FileTypeItem mFileItem = mFileTypeList.getItemByIndex(i);
            if (mFileItem.getFileTypeSupported())
            {
               aReqText += "\n- " + mFileItem.getFileTypeDescription();
            }
         }
      }
      else
      {
         // Any other filter value is read as codes separated by '|'. StringTokenizer skips empty
         // tokens, and a code for which getItemByCode returns null is skipped, so 'A||B' gives at
         // most two bullets, in the given order; an empty filter gives only the heading.
         StringTokenizer mTokenizer = new StringTokenizer(mFilterType, "|");
         while (mTokenizer.hasMoreTokens())
         {
            String mFileType = mTokenizer.nextToken();
            IBF_FileTypeItem mFileItem = mFileTypeList.getItemByCode(mFileType);
            if (mFileItem != null)
            {
               aReqText += "\n- " + mFileItem.getFileTypeDescription();
            }
         }
      }
      return aReqText;
   }

   /**
    * Adds the hint text, if enabled.
    */
   private String includeHintText(String aReqText, IBF_QuestionData aQuestionData)
   {
      if (aQuestionData.getConfig().getBoolean("hintInclude"))
      {
         String mText;
         // hintTextStyle 1 selects the HTML wording; every other value, including 0, uses the
         // plain hint wording.
         if (aQuestionData.getConfig().getInt("hintTextStyle") == 1)
         {
            mText = "The question shall include the following HTML hint text:";
         }
         else
         {
            mText = "The question shall include the following hint text:";
         }
         // The hint goes on its own line inside single quotes after a blank line, and its text is
         // copied as stored, HTML markup included.
         aReqText += "\n\n" + mText + "\n'" + aQuestionData.getConfig().getText("hintText") + "'";
      }
      return aReqText;
   }
   
   /**
    * Adds the question property required text.
    */
   private void addQuestionPropRequiredText(ArrayList aPropList, IBF_QuestionData aQuestionData)
   {
      if (aQuestionData.getQuestionRequiredStatus())
      {
         // A required question that is also critical gets the wording about blocking forward
         // navigation; a question that is not required gets no bullet at all.
         if (aQuestionData.getQuestionCriticalStatus())
         {
            aPropList.add("Response shall be required (and must be provided before forward navigation will be allowed");
         }
         else
         {
            aPropList.add("Response shall be required");
         }
      }
   }

   /**
    * Adds the question property text validation text, based on if selected.
    */
   private void addQuestionPropTextValidationText(ArrayList aPropList, IBF_QuestionData aQuestionData)
   {
      // Bullets are added in a fixed order: warning, allowed characters, case conversion, minimum
      // and maximum length, illegal characters, then regular expression.
      if (aQuestionData.getConfig().getBoolean("phraseWarningInclude"))
      {
         aPropList.add("Warning text shall be displayed when response changes");
      }
      int mValidCheck = aQuestionData.getConfig().getInt("responseValidEntryCheck");
      // Codes 1, 2 and 3 select numeric, alphabetic and alphanumeric input; any other value,
      // including 0, adds no bullet.
      if (mValidCheck == 1)
      {
         aPropList.add("The response shall be numeric only");
      }
      else if (mValidCheck == 2)
      {
         aPropList.add("The response shall be alphabetic only");
      }
      else if (mValidCheck == 3)
      {
         aPropList.add("The response shall be alphanumeric only");
      }
      int mCaseConversion = aQuestionData.getConfig().getInt("responseCaseConversion");
      // Code 1 converts to uppercase and 2 to lowercase; any other value adds no bullet.
      if (mCaseConversion == 1)
      {
         aPropList.add("The response shall be converted to uppercase");
      }
      else if (mCaseConversion == 2)
      {
         aPropList.add("The response shall be converted to lowercase");
      }
      // Lengths are read as text and listed whenever they are not empty, so a stored '0' still
      // produces a bullet, unlike the bound check in addQuestionPropMinMaxValueText.
      String mMinLength = aQuestionData.getConfig().getText("minResponseLength");
      if (mMinLength.length() > 0)
      {
         aPropList.add("The minimum response length shall be: '" + mMinLength + "'");
      }
      String mMaxLength = aQuestionData.getConfig().getText("maxResponseLength");
      if (mMaxLength.length() > 0)
      {
         aPropList.add("The maximum response length shall be: '" + mMaxLength + "'");
      }
      String mIllegalCharList = aQuestionData.getConfig().getText("illegalCharList");
      if (mIllegalCharList.length() > 0)
      {
         aPropList.add("The entry of the following list of characters shall be prevented: '" + mIllegalCharList + "'");
      }
      String mRegExprText = aQuestionData.getConfig().getText("validRegExp");
      if (mRegExprText.length() > 0)
      {
         aPropList.add("The following regular expression shall be used in validating the response: '" + mRegExprText + "'");
      }
   }
   
   /**
    * Adds the default text, if any.
    */
   private void addQuestionDefaultText(ArrayList aPropList, IBF_QuestionData aQuestionData)
   {
      // Only the defaultStandard key is read here; an empty value adds nothing.
      String mDefaultText = aQuestionData.getConfig().getText("defaultStandard");
      if (mDefaultText.length() > 0)
      {
         aPropList.add("The response shall default to: " + mDefaultText);
      }
   }

   /**
    * Adds the question property min/max value text.
    */
   private void addQuestionPropMinMaxValueText(
      ArrayList aPropList, IBF_QuestionData aQuestionData, String aLabelText)
   {
      String mMinValue = aQuestionData.getConfig().getText("minValue");
      // Bounds are compared as strings, so only an empty value or exactly '0' is skipped. Example:
      // minValue '0' and maxValue '10' with label 'number of items' add only "The maximum number
      // of items shall be: '10'".
      if ((mMinValue.length() > 0) && (!mMinValue.equalsIgnoreCase("0")))
      {
         aPropList.add("The minimum " + aLabelText + " shall be: '" + mMinValue + "'");
      }
      String mMaxValue = aQuestionData.getConfig().getText("maxValue");
      if ((mMaxValue.length() > 0) && (!mMaxValue.equalsIgnoreCase("0")))
      {
         aPropList.add("The maximum " + aLabelText + " shall be: '" + mMaxValue + "'");
      }
   }
   
   /**
    * Adds the warning text property, if enabled.
    */
   private void addQuestionPropWarningText(ArrayList aPropList, IBF_QuestionData aQuestionData)
   {
      if (aQuestionData.getConfig().getBoolean("phraseWarningInclude"))
      {
         aPropList.add("Warning text shall be displayed when response changes");
      }
   }

   /**
    * Adds the data import property, if enabled.
    */
   private void addQuestionPropImportText(ArrayList aPropList, IBF_QuestionData aQuestionData)
   {
      if (aQuestionData.getConfig().getBoolean("importStatus"))
      {
         aPropList.add("Data import option shall be available");
      }
   }
   
   /**
    * Adds the data name length and required text.
    */
   private void addQuestionDataNameLengthRequired(
      ArrayList aDataList, boolean aEnabled, String aText,
      String aLength, boolean aRequired, String aOtherReqText)
   {
      // A disabled component adds nothing. Example: 'Address City' with length '40', required true
      // and empty other text gives 'Address City, Length = 40, Required'; parts are added in the
      // order name, length, required, other text.
      if (aEnabled)
      {
         String mReqText = aText;
         if (aLength.length() > 0)
         {
            mReqText += ", Length = " + aLength;
         }
         if (aRequired)
         {
            mReqText += ", Required";
         }
         if (aOtherReqText.length() > 0)
         {
            mReqText += ", " + aOtherReqText;
         }
         aDataList.add(mReqText);
      }
   }
   
   /**
    * Gets the master req id.
    *
    * @param  aFunctionCode  the function code
    * @param  aObjectID      the object id
    *
    * @return  the master req id
    */
   private String getMasterReqID(String aFunctionCode, int aObjectID)
   {
      // The ID is the master template code, a line break, the function code, then the object ID
      // passed to padBefore with fill '0' and width 5. Example: code 'S' with outline number 42
      // gives the master code, a new line, then 'S' followed by padBefore('42', '0', 5).
      String mResult = treeList.getMasterTemplateCode() + "\n" + aFunctionCode +
         IBF_UtilStr.padBefore((aObjectID + ""), '0', 5);
      return mResult;
   }
   
   /**
    * Fires a status update action event.
    */
   private void fireStatusUpdateActionPerformed(double aProgressToAdd)
   {
      // Without a listener the running value is not advanced, so progress added before a listener
      // is set is never counted.
      if (listenerStatusUpdateAction != null)
      {
         // The running value is only ever increased here and is not reset by this class, so it
         // carries over between runs. Example: at 2.5 per node, after three nodes it is 7.5 and
         // the event command is Math.round(7.5), which is '8'.
         currentProgressValue += aProgressToAdd;
         ActionEvent mActionEvent = new ActionEvent(
            this, ActionEvent.ACTION_PERFORMED,
            (Math.round(currentProgressValue) + ""));
         listenerStatusUpdateAction.actionPerformed(mActionEvent);
      }
   }
   
   /**
    * Builds the option list.
    */
   private void buildOptionList(ArrayList aOptionList, int aOptionGroupKey, String aOptionSetCode)
   {
      // Options come from the shared IBF_Options instance, looked up by the group key and set code
      // taken from the question config.
      IBF_Options mOptions = IBF_Options.getInstance();
      IBF_OptionSet mOptionSet = mOptions.getOptionSet(aOptionGroupKey, aOptionSetCode);
      // When no set matches, the list is left untouched and includeOptionText later writes no
      // options section; otherwise option texts are added in set index order.
      if (mOptionSet != null)
      {
         for (int i = 0; i < mOptionSet.getCount(); i++)
         {
            IBF_OptionItem mOptionItem = mOptionSet.getItemByIndex(i);
            aOptionList.add(mOptionItem.getText());
         }
      }
   }
}
