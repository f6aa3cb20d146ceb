/*
 * Writes a template and the trees of its master template into a three-sheet Excel workbook using
 * Apache POI. The first sheet lists the template, each tab, each node and each question that can
 * hold data, with their XML names. The second sheet is an indented outline of the node hierarchy,
 * and the third lists the option sets that belong to the master template. performOutput drives the
 * export: it clears the old file, builds the sheets in order and writes the workbook, while the
 * sheet builders share the workbook, current sheet, row cursor and cell styles as fields.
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

public class IBF_OutputExcelTemplateCTD
{
	private IBF_TemplateItem templateItem;
	private IBF_TreeList treeList;
	private String outputFilePathName;
	/**
	 * Total node count of the tree list, read once at construction and used to split the progress
	 * range into equal per-node shares.
	 */
	private int nodeCount;
	/**
	 * Reason for the last failed performOutput; it stays null until a failure sets it.
	 */
	private String errorText;

	/**
	 * Row cursor for the sheet being built; each sheet builder resets it and each row writer
	 * pre-increments it, so after a write it holds the index of that row.
	 */
	private int currentRowIndex;
	private HSSFWorkbook workbook;
	private HSSFSheet workSheet;
	private HSSFRow currentRow;
	private HSSFCell currentCell;

	/**
	 * Styles are created per workbook and kept here so the row writers can reuse them; the option
	 * sheet recreates the sub-header, read-only and blank styles for itself.
	 */
	private HSSFCellStyle topHeaderCellStyle;
	private HSSFCellStyle subHeaderCellStyle;
	private HSSFCellStyle editDataCellStyle;
	private HSSFCellStyle readDataCellStyle;
	private HSSFCellStyle blankCellStyle;
	private HSSFCellStyle nodeCellStyle;

	private ActionListener listenerStatusUpdateAction;
	/**
	 * Start and end of the progress range, the share added per node, and the running total sent to
	 * the listener.
	 */
	private double progressStartingValue;
	private double progressEndingValue;
	private double nodeProgressValue;
	private double currentProgressValue;

	/**
	 * Constructs an <code>IBF_OutputExcelTemplateCTD</code> object that exports the given template
	 * and its trees to an Excel workbook.
	 * @param aTemplateItem The template whose properties are written out.
	 * @param aTreeList The trees that make up the template content.
	 * @param aOutputFilePathName The path of the Excel file to be written.
	 */
	public IBF_OutputExcelTemplateCTD(IBF_TemplateItem aTemplateItem, IBF_TreeList aTreeList, String aOutputFilePathName)
	{
		templateItem = aTemplateItem;
		treeList = aTreeList;
		outputFilePathName = aOutputFilePathName;
		// treeList must be non-null here because getNodeCount is called on it right away.
		nodeCount = treeList.getNodeCount();

		listenerStatusUpdateAction = null;
		// The default range of 0 to 100 makes the listener values read as percentages.
		setProgressValues(0d, 100d);
	}

	public void setProgressValues(double aProgressStartingValue, double aProgressEndingValue)
	{
		progressStartingValue = aProgressStartingValue;
		progressEndingValue = aProgressEndingValue;

		// Each node gets an equal slice of the range; for example, 0 to 100 over 40 nodes gives
		// 2.5 per node.
		nodeProgressValue = (progressEndingValue - progressStartingValue) / nodeCount;
	}


	public void setStatusUpdateActionListener(ActionListener aActionListener)
	{
		listenerStatusUpdateAction = aActionListener;
	}


	public String getErrorText()
	{
		return errorText;
	}


	/**
	 * Returns true when the workbook was written; on false, getErrorText holds the reason. The
	 * path must be non-empty and the tree list present before anything is built.
	 */
	public boolean performOutput()
	{
		boolean mResult = true;

		if((outputFilePathName.length() > 0) && (treeList != null))
		{
			// Continues only when deleteFile returns true; a false result is reported as an
			// earlier export that is locked or cannot be deleted.
			if(IBF_UtilFile.deleteFile(outputFilePathName))
			{
				try
				{
					System.out.println("Deleting old Export file");
					IBF_UtilFile.deleteFile(outputFilePathName);

					//	Create a new workbook
					workbook = new HSSFWorkbook();

					// Sheets are created in this order, which also sets their tab order; each
					// builder replaces workSheet and resets the row cursor before writing.
					outputSheetTemplateContent();
					outputSheetOutlineStructure();
					outputSheetOptionLists();

					//	Save content into file
					System.out.println("Outputting new Export file");
					FileOutputStream mFileOut = new FileOutputStream(outputFilePathName);
					workbook.write(mFileOut);
					mFileOut.close();
				}
				catch(Exception aException)
				{
					// Any exception from building or writing the workbook, including I/O errors,
					// becomes a false result with its message kept in errorText.
					mResult = false;
					errorText = "Problem detected during the Export to Excel: " + aException.getMessage();
					aException.printStackTrace();
				}
			}
			else
			{
				mResult = false;
				errorText = "Previous Export file could not be deleted. " +
				"Possible causes are that the file is open by another application or you do " +
				"not have permissions to delete the file.";
			}
		}
		else
		{
			mResult = false;
			errorText = "Problem detected during the Export to Excel with either the output file name or layout structure.";
		}

		return mResult;
	}


	/**
	 * Builds the first sheet: a type row, a column header row, the template row, and then each tab
	 * with its nodes and questions across the nine columns sized below.
	 */
	private void outputSheetTemplateContent()
	{
		//	Create a worksheet
		workSheet = workbook.createSheet("Template Content");

		//	Create cell styles that will be used:
		topHeaderCellStyle = IBF_UtilExcel.getHeaderCellType(workbook, IBF_UtilExcel.COLOR_GREY_40_PERCENT, true);
		subHeaderCellStyle = IBF_UtilExcel.getHeaderCellType(workbook, IBF_UtilExcel.COLOR_GREY_25_PERCENT, true);
		// The edit style marks XML names, question text and output codes; the read style marks
		// question codes, type codes and data structure text.
		editDataCellStyle = IBF_UtilExcel.getDataCellType(workbook, IBF_UtilExcel.COLOR_LEMON_CHIFFON, true);
		readDataCellStyle = IBF_UtilExcel.getDataCellType(workbook, IBF_UtilExcel.COLOR_LIGHT_TURQUOISE, true);
		blankCellStyle = IBF_UtilExcel.getStandardCellType(workbook, IBF_UtilExcel.COLOR_WHITE, false);

		//	Set column widths
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 0, 100d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 1, 125d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 2, 300d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 3, 150d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 4, 300d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 5, 300d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 6, 125d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 7, 125d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 8, 300d);

		//	Create and output the header rows
		currentRowIndex = 0;
		// Row 0 is created at index 0 without a pre-increment; every later row in this sheet
		// pre-increments the cursor first.
		currentRow = workSheet.createRow((short)currentRowIndex);
		IBF_UtilExcel.addTextCell(currentRow, (short)0, "Export Type", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)1, "QHP", topHeaderCellStyle);

		currentRow = workSheet.createRow((short)++currentRowIndex);
		// POI row heights are in twentieths of a point, so this makes the column header row 20
		// points tall.
		currentRow.setHeight((short)(20*20));
		IBF_UtilExcel.addTextCell(currentRow, (short)0, "Object Type", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)1, "Object Code", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)2, "Object Text", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)3, "Object Type Code", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)4, "XML Element Name", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)5, "XML Parent Element Name", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)6, "XML Output Status", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)7, "XML Output Data", topHeaderCellStyle);
		IBF_UtilExcel.addTextCell(currentRow, (short)8, "Data Structure", topHeaderCellStyle);

		//	Output the content
		addTemplatePropertyData();
		addTemplateContent();

		//	Set the print layout
		HSSFPrintSetup mPrintSetup = workSheet.getPrintSetup();
		mPrintSetup.setLandscape(true);

		//	Set the freeze panes
		workSheet.createFreezePane(3, 2);
	}


	/**
	 * Builds an indented outline: each master-template tab goes in column 0, its top-level nodes
	 * in column 1, and deeper nodes one column further right per level, so a grandchild of a
	 * top-level node lands in column 3. Row 0 stays empty because the cursor is pre-incremented
	 * from 0.
	 */
	private void outputSheetOutlineStructure()
	{
		//	Create a worksheet
		workSheet = workbook.createSheet("Outline Structure");

		//	Create cell styles that will be used:
		nodeCellStyle = IBF_UtilExcel.getStandardCellType(workbook, IBF_UtilExcel.COLOR_WHITE, false);
		// Wrapping is off so that long node names can run over the empty cells to their right
		// instead of making the row taller.
		nodeCellStyle.setWrapText(false);

		//	Output the outline of each tree
		currentRowIndex = 0;

		for(int i=0;i<treeList.getTreeCount();i++)
		{
			IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);

			// Only trees whose template code matches the master template code, ignoring case, are
			// written; the content sheet uses the same filter.
			if(mCurrentTree.getTemplateCode().equalsIgnoreCase(treeList.getMasterTemplateCode()))
			{
				currentRow = workSheet.createRow((short)++currentRowIndex);
				IBF_UtilExcel.addTextCell(currentRow, (short)0, mCurrentTree.getTabText(), nodeCellStyle);

				//	Process each node under this master node
				IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
				if(mMasterNode.getChildCount() > 0)
				{
					// The walk starts at getNextNode and then follows getNextSibling, so it
					// depends on getNextNode returning the first child when the master has
					// children.
					IBF_TreeNode mNextNode = (IBF_TreeNode)mMasterNode.getNextNode();
					do
					{
						// A node with empty text ends the walk over its remaining siblings; a node
						// with text but no node data gets no row, but the walk still moves on to
						// its sibling.
						if(mNextNode.toString().length() > 0)
						{
							IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();

							if(mNodeData != null)
							{
								currentRow = workSheet.createRow((short)++currentRowIndex);
								IBF_UtilExcel.addTextCell(currentRow, (short)1, mNodeData.toString(), nodeCellStyle);
								addChildNodeStructure(mNextNode, 2);
							}

							mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
						}
						else
						{
							break;
						}
					} while(mNextNode != null);
				}
			}
		}

		//	Set the print layout
		HSSFPrintSetup mPrintSetup = workSheet.getPrintSetup();
		mPrintSetup.setLandscape(false);
	}


	/**
	 * Lists the option sets of option group 3 that belong to the master template. Each set gets a
	 * header row with its set code and list name, followed by one row per item with its code and
	 * text.
	 */
	private void outputSheetOptionLists()
	{
		//	Create a worksheet
		workSheet = workbook.createSheet("Option Lists");

		//	Create cell styles that will be used:
		subHeaderCellStyle = IBF_UtilExcel.getHeaderCellType(workbook, IBF_UtilExcel.COLOR_GREY_25_PERCENT, true);
		readDataCellStyle = IBF_UtilExcel.getDataCellType(workbook, IBF_UtilExcel.COLOR_LIGHT_TURQUOISE, true);
		blankCellStyle = IBF_UtilExcel.getStandardCellType(workbook, IBF_UtilExcel.COLOR_WHITE, false);

		//	Set column widths
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 0, 200d);
		IBF_UtilExcel.setSheetColumnWidth(workSheet, 1, 500d);

		//	Output the all options
		currentRowIndex = 0;

		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionGroup mGroup = mOptions.getGroupByKey(3);
		if(mGroup != null)
		{
			for(int i=0; i<mGroup.getCount(); i++)
			{
				IBF_OptionSet mOptionSet = mGroup.getSetByIndex(i);

				if(mOptionSet.getTemplateCode().equalsIgnoreCase(treeList.getMasterTemplateCode()))
				{
					currentRow = workSheet.createRow((short)++currentRowIndex);
					IBF_UtilExcel.addTextCell(currentRow, (short)0, mOptionSet.getSetCode(), subHeaderCellStyle);
					IBF_UtilExcel.addTextCell(currentRow, (short)1, mOptionSet.getListName(), subHeaderCellStyle);

					for(int j=0; j<mOptionSet.getCount(); j++)
					{
						IBF_OptionItem mOptionItem = mOptionSet.getItemByIndex(j);

						currentRow = workSheet.createRow((short)++currentRowIndex);
						IBF_UtilExcel.addTextCell(currentRow, (short)0, mOptionItem.getCode(), readDataCellStyle);
						IBF_UtilExcel.addTextCell(currentRow, (short)1, mOptionItem.getText(), readDataCellStyle);
					}
				}

				// This blank separator row is written for every set in the group, including sets
				// filtered out above, so each skipped set still leaves an empty row.
				currentRow = workSheet.createRow((short)++currentRowIndex);
				IBF_UtilExcel.addTextCell(currentRow, (short)0, "", blankCellStyle);
				IBF_UtilExcel.addTextCell(currentRow, (short)1, "", blankCellStyle);

			}
		}

		//	Set the print layout
		HSSFPrintSetup mPrintSetup = workSheet.getPrintSetup();
		mPrintSetup.setLandscape(false);
	}


	/**
	 * Writes the template row right after the two header rows. Only the XML name cell uses the
	 * edit style, and columns 5 to 8 are empty sub-header cells so the row is shaded across all
	 * nine columns.
	 */
	private void addTemplatePropertyData()
	{
			//	Initialize the export data and write out the template info
			currentRow = workSheet.createRow((short)++currentRowIndex);
			IBF_UtilExcel.addTextCell(currentRow, (short)0, "Template", subHeaderCellStyle);
			IBF_UtilExcel.addTextCell(currentRow, (short)1, templateItem.getTemplateCode(), subHeaderCellStyle);
			IBF_UtilExcel.addTextCell(currentRow, (short)2, templateItem.getTemplateFile(), subHeaderCellStyle);
			IBF_UtilExcel.addTextCell(currentRow, (short)3, templateItem.getTemplateTypeForDisplay(), subHeaderCellStyle);
			IBF_UtilExcel.addTextCell(currentRow, (short)4, templateItem.getTemplateXMLName(), editDataCellStyle);
			IBF_UtilExcel.addTextCell(currentRow, (short)5, "", subHeaderCellStyle);
			IBF_UtilExcel.addTextCell(currentRow, (short)6, "", subHeaderCellStyle);
			IBF_UtilExcel.addTextCell(currentRow, (short)7, "", subHeaderCellStyle);
			IBF_UtilExcel.addTextCell(currentRow, (short)8, "", subHeaderCellStyle);
	}


	/**
	 * Writes each master-template tab as a blank row plus a Tab row. Each top-level node follows
	 * with a blank row before it, then its questions and all its descendants, depth first.
	 * Progress fires once per node that has data, after its descendants have fired theirs.
	 */
	private void addTemplateContent()
	{
		//	Process each tree of the master template
		for(int i=0;i<treeList.getTreeCount();i++)
		{
			IBF_TreeItem mCurrentTree = treeList.getTreeByIndex(i);
			if(mCurrentTree.getTemplateCode().equalsIgnoreCase(treeList.getMasterTemplateCode()))
			{
				addBlankRow();

				//	Initialize the export data and write out the tree node info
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

				//	Process each node under this master node
				IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
				if(mMasterNode.getChildCount() > 0)
				{
					IBF_TreeNode mNextNode = (IBF_TreeNode)mMasterNode.getNextNode();
					do
					{
						if(mNextNode.toString().length() > 0)
						{
							IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();

							if(mNodeData != null)
							{
								//	Initialize the export data and write out the node info
								addBlankRow();
								addNodePropertyData(mNodeData);
								addQuestionListData(mNodeData);
								addChildNodes(mNextNode);

								//	Report progress for a single processed node
								fireStatusUpdateActionPerformed(nodeProgressValue);
							}

							mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
						}
						else
						{
							break;
						}
					} while(mNextNode != null);
				}
			}
		}
	}


	/**
	 * Adds one Question row for each question in the node's standard config list that reports
	 * canContainData; other questions produce no row.
	 */
	private void addQuestionListData(IBF_TreeNodeData aNodeData)
	{
		//	Write out the question info for each question that can contain data
		IBF_QuestionConfigList mQuestionConfigList = aNodeData.getStandardQuestionConfigList();
		for(int i=0;i<mQuestionConfigList.getCount();i++)
		{
			IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
			if(mQuestionData.canContainData())
			{
				currentRow = workSheet.createRow((short)++currentRowIndex);
				IBF_UtilExcel.addTextCell(currentRow, (short)0, "Question", subHeaderCellStyle);
				IBF_UtilExcel.addTextCell(currentRow, (short)1, mQuestionData.getQuestionCode(), readDataCellStyle);
				IBF_UtilExcel.addTextCell(currentRow, (short)2, mQuestionData.getQuestionText(), editDataCellStyle);
				IBF_UtilExcel.addTextCell(currentRow, (short)3, mQuestionData.getQuestionTypeCode(), readDataCellStyle);
				IBF_UtilExcel.addTextCell(currentRow, (short)4, mQuestionData.getQuestionXMLName(), editDataCellStyle);
				IBF_UtilExcel.addTextCell(currentRow, (short)5, mQuestionData.getQuestionXMLParentName(), editDataCellStyle);
				IBF_UtilExcel.addTextCell(currentRow, (short)6, mQuestionData.getQuestionXMLOutputStatusCode(), editDataCellStyle);

				String mOutputDataCode = mQuestionData.getQuestionXMLOutputDataCode();
				// An empty output data code gets the grey sub-header style, so only questions that
				// have a code show an edit-styled cell in this column.
				if(mOutputDataCode.length() > 0)
				{
					IBF_UtilExcel.addTextCell(currentRow, (short)7, mOutputDataCode, editDataCellStyle);
				}
				else
				{
					IBF_UtilExcel.addTextCell(currentRow, (short)7, "", subHeaderCellStyle);
				}

				IBF_UtilExcel.addTextCell(currentRow, (short)8, mQuestionData.getQuestionDataStructureText(), readDataCellStyle);
			}
		}
	}


	/**
	 * Recursively writes the descendants of a node in depth-first order, each as a Node row
	 * followed by its question rows; unlike top-level nodes, these get no blank row before them.
	 */
	private void addChildNodes(IBF_TreeNode aNextNode)
	{
		if(aNextNode.getChildCount() > 0)
		{
			IBF_TreeNode mNextNode = (IBF_TreeNode)aNextNode.getNextNode();
			do
			{
				if(mNextNode.toString().length() > 0)
				{
					IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();

					if(mNodeData != null)
					{
						//	Initialize the export data and write out the node info
						addNodePropertyData(mNodeData);
						addQuestionListData(mNodeData);
						addChildNodes(mNextNode);

						//	Report progress for a single processed node
						fireStatusUpdateActionPerformed(nodeProgressValue);
					}

					mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
				}
				else
				{
					break;
				}
			} while(mNextNode != null);
		}
	}


	/**
	 * Outline version of addChildNodes: it uses the same walk, but each node becomes a single text
	 * cell at aIndentLevel, and its children go one column further right.
	 */
	private void addChildNodeStructure(IBF_TreeNode aNextNode, int aIndentLevel)
	{
		if(aNextNode.getChildCount() > 0)
		{
			IBF_TreeNode mNextNode = (IBF_TreeNode)aNextNode.getNextNode();
			do
			{
				if(mNextNode.toString().length() > 0)
				{
					IBF_TreeNodeData mNodeData = mNextNode.getTreeNodeData();

					if(mNodeData != null)
					{
						currentRow = workSheet.createRow((short)++currentRowIndex);
						IBF_UtilExcel.addTextCell(currentRow, (short)aIndentLevel, mNodeData.toString(), nodeCellStyle);
						int mNewIndent = aIndentLevel + 1;
						addChildNodeStructure(mNextNode, mNewIndent);
					}

					mNextNode = (IBF_TreeNode)mNextNode.getNextSibling();
				}
				else
				{
					break;
				}
			} while(mNextNode != null);
		}
	}


	/**
	 * Column 3 shows Tabular when the node's layout is tabular and Singular otherwise.
	 */
	private void addNodePropertyData(IBF_TreeNodeData aNodeData)
	{
		String mLayoutType = "Singular";
		if(aNodeData.isLayoutTabular())
		{
			mLayoutType = "Tabular";
		}

		//	Initialize the export data and write out the node info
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


	/**
	 * Fills all nine columns with empty white cells, so the gap row still carries a style. Like
	 * every row writer here, it casts the index to short, which limits a sheet to row indexes up
	 * to 32767.
	 */
	private void addBlankRow()
	{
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
	 * Adds the given share to the running total and sends it to the listener as the command
	 * string, rounded to a whole number. For example, 2.5 per node sends 3 after the first node
	 * and 5 after the second. When no listener is set, nothing is added to the total.
	 */
	private void fireStatusUpdateActionPerformed(double aProgressToAdd)
	{
		if(listenerStatusUpdateAction != null)
		{
			currentProgressValue += aProgressToAdd;
			// 1001 is ActionEvent.ACTION_PERFORMED, and the event source is this exporter.
			ActionEvent mActionEvent = new ActionEvent(this, 1001, Math.round(currentProgressValue)+"");
			listenerStatusUpdateAction.actionPerformed(mActionEvent);
		}
	}


}
