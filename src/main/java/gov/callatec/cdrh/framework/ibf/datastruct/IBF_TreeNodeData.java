/*
 * Holds the configuration and answer data of one outline node. This covers display, print, naming
 * and export properties, a standard question configuration list with optional per-group copies,
 * and a list of row groupings keyed by group key, each holding rows of question data. Question
 * edits (add, delete, swap, sync) go to the standard list first and are then pushed to every group
 * list and every row grouping, so that all three stay aligned by position and code. For a node
 * related to tabular ancestors, the active grouping follows the selected row of the nearest such
 * ancestor, so buildRelatedNodeList must run before selection, validation or status checks can
 * follow that chain. Several lookups create an empty grouping when a key is missing, so reading
 * status can add groupings.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class IBF_TreeNodeData
{
	/**
	 * Property names that adjustNodeProperty compares case-insensitively to decide which setter
	 * receives a text value.
	 */
	public static final String P_SECTION_TEXT			                = "sectionText";
	public static final String P_OUTLINE_TEXT			                = "nodeText";
	public static final String P_SCREEN_LAYOUT			                = "screenLayout";
	public static final String P_ENABLED_STATUS			                = "enabledStatus";
	public static final String P_IMPORT_STATUS			                = "dataImportStatus";
	public static final String P_DUPLICATE_STATUS		                = "dataDuplicateStatus";
	public static final String P_MOVE_STATUS			                = "dataMoveItemStatus";
	public static final String P_RELATE_STATUS			                = "relateStatus";
	public static final String P_RELATE_NAVIGATE_STATUS				    = "relateNavigateStatus";
	public static final String P_RELATE_COPY_STATUS					    = "relateCopyStatus";
	public static final String P_RELATE_GROUP_RULE_PROC_STATUS		    = "relateGroupRuleProcessingStatus";
	public static final String P_CRITICAL_STOP_STATUS	                = "criticalStopStatus";
	public static final String P_HEADER_ITEM_COUNT		                = "headerItemsDisplayed";
	public static final String P_REPORT_PRINT_STATUS	                = "printStatus";
	public static final String P_REPORT_BREAK_TYPE		                = "printSectionBreakType";
	public static final String P_SCREEN_TITLE			                = "screenTitle";
	public static final String P_TABLE_TITLE			                = "tableTitle";
	public static final String P_DETAIL_TITLE			                = "detailsTitle";
	public static final String P_INFO_TEXT				                = "infoText";
	public static final String P_MAX_ALLOWED			                = "maxAllowed";
	public static final String P_MIN_REQUIRED			                = "minRequired";
	public static final String P_LINES_PER_ROW			                = "linesPerRow";
	public static final String P_COLUMN_COUNT			                = "numColumnsDisplayed";
	public static final String P_NODE_NAME                              = "nodeName";
	public static final String P_DESC_NAME                              = "descName";
	public static final String P_DATA_NAME                              = "dataName";
	public static final String P_XML_NAME                               = "xmlName";
	public static final String P_XML_PARENT_NAME                        = "xmlParentName";
	public static final String P_XML_ITEM_NAME                          = "xmlItemName";
	public static final String P_CTD_OUTPUT_TYPE                        = "ctdOutputType";
	public static final String P_CTD_ELEMENT_NAME                       = "ctdElementName";
	public static final String P_CTD_FOLDER_NAME                        = "ctdFolderName";
	public static final String P_CTD_OUTPUT_FILE                        = "ctdOutputFile";
	public static final String P_CTD_STUDY_FILE_STATUS                  = "ctdStudyFileStatus";
	public static final String P_CRITICAL_STOP_TEXT                     = "criticalStopText";
	public static final String P_VISIBLE_STATUS			                = "visibleStatus";

	/**
	 * Screen layout codes; both list layouts (1 and 2) count as tabular in isLayoutTabular, while
	 * the simple layout 0 does not.
	 */
	public static final int SCREEN_LAYOUT_SIMPLE						= 0;
	public static final int SCREEN_LAYOUT_MULTI_ITEM_LIST				= 2;
	public static final int SCREEN_LAYOUT_TABBED_MULTI_ITEM_LIST		= 1;
	/**
	 * Result codes of getScreenStatus, from an enabled node with nothing to report through to a
	 * disabled node.
	 */
	public static final int SCREEN_STATUS_PLAIN							= 0;
	public static final int SCREEN_STATUS_CHECK							= 1;
	public static final int SCREEN_STATUS_QUESTION						= 2;
	public static final int SCREEN_STATUS_DISABLED						= 3;

	/**
	 * Detail layout codes; the constructor never sets m_detailLayoutStyle, so it starts at the int
	 * default 0, which equals DETAIL_LAYOUT_AUTO.
	 */
	public static final int DETAIL_LAYOUT_AUTO                          = 0;
	public static final int DETAIL_LAYOUT_MANUAL                        = 1;

	/**
	 * Print status codes stored by setPrintStatus; a new node starts at
	 * NODE_PRINT_STATUS_HEADER_QUESTIONS.
	 */
	public static final int NODE_PRINT_STATUS_HEADER_QUESTIONS			= 0;
	public static final int NODE_PRINT_STATUS_HEADER_ONLY				= 1;
	public static final int NODE_PRINT_STATUS_QUESTIONS_ONLY			= 2;
	public static final int NODE_PRINT_STATUS_NO_PRINT					= 3;

	/**
	 * Section break codes stored by setPrintSectionBreakType; a new node starts at the blank-line
	 * break.
	 */
	public static final int NODE_PRINT_SECTION_BREAK_TYPE_BLANK_LINE          = 0;
	public static final int NODE_PRINT_SECTION_BREAK_TYPE_HORIZONTAL_LINE     = 1;
	public static final int NODE_PRINT_SECTION_BREAK_TYPE_NONE                = 2;


	// Parent node code in outline
	private String m_parentCode;

	// Common Properties
	// Properties Text
	private String m_outlineCode;
	/**
	 * Placed before the outline text by toString when it is not empty.
	 */
	private String m_sectionText;
	private String m_outlineText;

	// Properties Layout
	private int m_screenLayout;
	private int m_detailLayoutStyle;
	private String m_screenTitle;
	// Properties Area

	private String m_tableTitle;
	private String m_detailsTitle;
	private String m_infoText;
	private int m_maxAllowed;
	/**
	 * Minimum row count for a tabular node with visible standard questions; checkMissingDataStatus
	 * reports missing data when a grouping holds fewer rows, and the default 0 never triggers that
	 * test.
	 */
	private int m_minRequired;
	private int m_linesPerRow;
	private int m_numColumnsDisplayed;
	/**
	 * Defaults to 1 in the constructor, unlike the other counts, which start at 0.
	 */
	private int m_headerItemsDisplayed;

	private String m_descName;
	private String m_nodeName;
	private String m_dataName;
	private String m_xmlName;
	private String m_xmlParentName;
	/**
	 * getXMLItemName substitutes "item" while this is empty.
	 */
	private String m_xmlItemName;
	private String m_ctdOutputType; //CDER Module 5 folder
	private String m_ctdElementName; //XML Element Name for CTD
	private String m_ctdFolderName; //CDER Module 5 study file folder
	private String m_ctdOutputFile; //xml file to store when converted to CTD
	private boolean m_ctdStudyFileStatus; //indicate are these CTD study files

	private String m_criticalStopText;

	// specifies rows to be grouped together
	private ArrayList m_rowListGrouping;

	// Standard Node Config Properties
	private ArrayList m_relatedNodeList;
	/**
	 * Standard question configuration, the master list that group copies and row question data are
	 * cloned from and then kept in step with.
	 */
	private IBF_QuestionConfigList m_questionConfigList;
	/**
	 * Per-group question configuration lists (IBF_QuestionConfigList), at most one per group key
	 * because addQuestionConfigListGroup skips keys that are already present.
	 */
	private ArrayList m_groupQuestionConfigList;
	private boolean m_visibleStatus;
	/**
	 * Not assigned directly in the constructor; setEnabledStatus(true) sets it there, and
	 * disabling through that setter also clears responses and flags the active grouping.
	 */
	private boolean m_enabledStatus;
	private boolean m_dataImportStatus;
	private boolean m_dataDuplicateStatus;
	private boolean m_dataMoveItemStatus;
	private boolean m_relateStatus;
	private boolean m_relateNavigateStatus;
	private boolean m_relateCopyStatus;
	private boolean m_relateGroupRuleProcessingStatus;
	private boolean m_criticalStopStatus;
	private int m_printSectionBreakType;
	private int m_printStatus;
	/**
	 * Key of the group whose question config list is active; getSelectedGroupKey resets it to 0
	 * whenever there are no groupings.
	 */
	private int m_selectedGroupKey;

	// Standard Node Runtime Properties
	private boolean m_overrideGroupKeyStatus;
	private boolean m_markStatus;

	public IBF_TreeNodeData()
	{
		// Row groupings hold IBF_TreeNodeDataRowList objects, at most one per group key because
		// addRowListGrouping reuses an existing key; the related node list holds IBF_TreeNode
		// ancestors. Both collections must exist before setEnabledStatus runs at the end of the
		// constructor, because that call walks them.
		m_rowListGrouping = new ArrayList();
		m_relatedNodeList = new ArrayList();
		m_questionConfigList = new IBF_QuestionConfigList();
		m_groupQuestionConfigList = new ArrayList();

			// Common Properties
			m_outlineCode = "";
			m_sectionText = "";
			m_outlineText = "";
			m_parentCode = "";
			m_printStatus = NODE_PRINT_STATUS_HEADER_QUESTIONS;
			m_printSectionBreakType = NODE_PRINT_SECTION_BREAK_TYPE_BLANK_LINE;
			m_screenLayout = SCREEN_LAYOUT_SIMPLE;
			m_screenTitle = "";
			m_tableTitle = "";
			m_detailsTitle = "";
			m_infoText = "";
			m_maxAllowed = 0;
			m_minRequired = 0;
			m_linesPerRow = 0;
			m_numColumnsDisplayed = 0;
			m_headerItemsDisplayed = 1;
			m_nodeName = "";
			m_descName = "";
			m_dataName = "";
			m_xmlName = "";
			m_xmlParentName = "";
			m_xmlItemName = "";
			m_ctdOutputType = "";
			m_ctdElementName = "";
			m_ctdFolderName = "";
			m_ctdOutputFile = "";
			m_ctdStudyFileStatus = false;
			m_criticalStopText = "";

			// Standard Node Config Properties
			m_visibleStatus = false;
			m_dataImportStatus = false;
			m_dataDuplicateStatus = false;
			m_dataMoveItemStatus = false;
			m_relateStatus = false;
			m_relateNavigateStatus = false;
			m_relateCopyStatus = false;
			m_relateGroupRuleProcessingStatus = false;
			m_criticalStopStatus = false;

			// Standard Node Runtime Properties
			m_overrideGroupKeyStatus = false;
			m_markStatus = false;
			m_selectedGroupKey = 0;

		// Resolving the selected grouping here finds relate status false and uses key 0; since no
		// grouping exists yet, getRowListGroupingByKey creates one, so every new node starts with
		// a single empty grouping of key 0 and a selected key of 0.
		setEnabledStatus(true);
	}

	/**
	 * Joins section and outline text with one space, e.g. "2.1" and "Scope" give "2.1 Scope"; an
	 * empty section text gives the outline text alone.
	 */
	public String toString()
	{
		String mResult;

		if (getSectionText().length() > 0)
			mResult = getSectionText() + " " + getOutlineText();
		else
			mResult = getOutlineText();

		return mResult;
	}

	public void setOutlineCode(String aOutlineCode)
	{
		m_outlineCode = aOutlineCode;
	}

	/**
	 * Builds the outline code as template code, a dot, then the number; an empty template code
	 * yields just the number. For example, ("T", 4) gives "T.4" and ("", 4) gives "4".
	 */
	public void setOutlineCode(String aTemplateCode, int aOutlineNumber)
	{
		String mOutlineCode;

		// set Outline Code;
		m_outlineCode = "";
		if (aTemplateCode.length() > 0) // templates dont have template prefix
		{
			mOutlineCode = aTemplateCode + ".";
			m_outlineCode = mOutlineCode;
		}
		mOutlineCode = m_outlineCode + aOutlineNumber;
		m_outlineCode =  mOutlineCode;
	}

	public String getOutlineCode()
	{
		return m_outlineCode;
	}

	/**
	 * Returns the text left of the dot as split by IBF_UtilStr.getLeftOf, so "T.4" gives "T"; what
	 * a code with no dot returns depends on that helper.
	 */
	public String getTemplateCode()
	{
		return IBF_UtilStr.getLeftOf(m_outlineCode, ".");
	}

	/**
	 * Parses the text right of the dot as an int through IBF_UtilStr, so "T.4" gives 4.
	 */
	public int getOutlineNumber()
	{
		return IBF_UtilStr.StringToInt(IBF_UtilStr.getRightOf(m_outlineCode, ".", true));
	}

	/**
	 * Moves the node under another template prefix, but only if its current prefix equals aOldCode
	 * ignoring case. The outline code keeps its number, and the parent code keeps the part right
	 * of its dot; both get the new prefix. For example, old "A" and new "B" turn "A.4" into "B.4"
	 * and parent "A.2" into "B.2". An empty new code drops both the prefix and the dot.
	 */
	public void changeTemplateCode(String aOldCode, String aNewCode)
	{
		if (getTemplateCode().equalsIgnoreCase(aOldCode))
		{
			setOutlineCode(aNewCode, this.getOutlineNumber());

			String mNewParentCode = "";
			if (aNewCode.length() > 0)
				mNewParentCode = aNewCode + ".";
			mNewParentCode = mNewParentCode + IBF_UtilStr.getRightOf(m_parentCode, ".");
			m_parentCode = mNewParentCode;
		}
	}

	public void setSectionText(String aSectionText)
	{
		m_sectionText = aSectionText;
	}

	public String getSectionText()
	{
		return m_sectionText;
	}

	public void setOutlineText(String aOutlineText)
	{
		m_outlineText = aOutlineText;
	}

	public String getOutlineText()
	{
		return m_outlineText;
	}

	public void setMarkStatus(boolean aMarkStatus)
	{
		m_markStatus = aMarkStatus;
	}

	public boolean getMarkStatus()
	{
		return m_markStatus;
	}

	public void setNodeName(String aNodeName)
	{
		m_nodeName = aNodeName;
	}

	public String getNodeName()
	{
		return m_nodeName;
	}

	public void setDescName(String aDescName)
	{
		m_descName = aDescName;
	}

	public String getDescName()
	{
		return m_descName;
	}

	/**
	 * Prefers the node name and falls back to the outline code when the name is empty.
	 */
	public String getNodeBestName()
	{
		String mResult;

		if (m_nodeName.length() > 0)
			mResult = m_nodeName;
		else
			mResult = m_outlineCode;

		return mResult;
	}

	public boolean getVisibleStatus()
	{
		return m_visibleStatus;
	}

	public void setVisibleStatus(boolean aVisibleStatus)
	{
		m_visibleStatus = aVisibleStatus;
	}

	public boolean getEnabledStatus()
	{
		return m_enabledStatus;
	}

	public void setEnabledStatus(boolean aEnabledStatus)
	{
		setEnabledStatus(aEnabledStatus, true);
	}

	/**
	 * Sets the enabled state and pushes it to one row grouping. Disabling with aClearResponse true
	 * first clears the answers in the selected grouping. The grouping flagged is the selected one;
	 * if that resolves to null, as for a related node whose ancestor has no grouping, the last
	 * grouping is used instead. With no groupings at all, nothing is flagged.
	 */
	public void setEnabledStatus(boolean aEnabledStatus, boolean aClearResponse)
	{
		IBF_TreeNodeDataRowList mTreeNodeDataRowList;

		m_enabledStatus = aEnabledStatus;
		if (!m_enabledStatus && aClearResponse)
			clearResponse();

		// getRowListForSelectedGrouping may create the grouping for the resolved key, so enabling
		// or disabling can add a grouping.
		mTreeNodeDataRowList = getRowListForSelectedGrouping();

		if (mTreeNodeDataRowList == null)
			mTreeNodeDataRowList = getRowListGroupingByIndex(getRowListGroupingCount()-1);

		if (mTreeNodeDataRowList != null)
			mTreeNodeDataRowList.setGroupEnabled(m_enabledStatus);
	}


	public void setDataImportStatus(boolean aDataImportStatus)
	{
		m_dataImportStatus = aDataImportStatus;
	}

	public boolean getDataImportStatus()
	{
		return m_dataImportStatus;
	}

	public void setDataDuplicateStatus(boolean aDataDuplicateStatus)
	{
		m_dataDuplicateStatus = aDataDuplicateStatus;
	}

	public boolean getDataDuplicateStatus()
	{
		return m_dataDuplicateStatus;
	}

	public void setDataMoveItemStatus(boolean aDataMoveItemStatus)
	{
		m_dataMoveItemStatus = aDataMoveItemStatus;
	}

	public boolean getDataMoveItemStatus()
	{
		return m_dataMoveItemStatus;
	}

	public boolean getRelateStatus()
	{
		return m_relateStatus;
	}

	public void setRelateStatus(boolean aRelateStatus)
	{
		m_relateStatus = aRelateStatus;
	}

	public boolean getRelateNavigateStatus()
	{
		return m_relateNavigateStatus;
	}

	public void setRelateNavigateStatus(boolean aRelateNavigateStatus)
	{
		m_relateNavigateStatus = aRelateNavigateStatus;
	}

	public boolean getRelateCopyStatus()
	{
		return m_relateCopyStatus;
	}

	public void setRelateCopyStatus(boolean aRelateCopyStatus)
	{
		m_relateCopyStatus = aRelateCopyStatus;
	}

	public boolean getRelateGroupRuleProcessingStatus()
	{
		return m_relateGroupRuleProcessingStatus;
	}

	public void setRelateGroupRuleProcessingStatus(boolean aRelateGroupRuleProcessingStatus)
	{
		m_relateGroupRuleProcessingStatus = aRelateGroupRuleProcessingStatus;
	}

	public boolean getCriticalStopStatus()
	{
		return m_criticalStopStatus;
	}

	public void setCriticalStopStatus(boolean aCriticalStopStatus)
	{
		m_criticalStopStatus = aCriticalStopStatus;
	}

	public void setParentCode(String aParentCode)
	{
		m_parentCode = aParentCode;
	}

	public String getParentCode()
	{
		return m_parentCode;
	}

	public void setPrintStatus(int aPrintStatus)
	{
		m_printStatus = aPrintStatus;
	}

	public int getPrintStatus()
	{
		return m_printStatus;
	}

	public void setPrintSectionBreakType(int aPrintSectionBreakType)
	{
		m_printSectionBreakType = aPrintSectionBreakType;
	}

	public int getPrintSectionBreakType()
	{
		return m_printSectionBreakType;
	}

	public void setScreenLayout(int aScreenLayout)
	{
		m_screenLayout = aScreenLayout;
	}

	public int getScreenLayout()
	{
		return m_screenLayout;
	}

	public void setDetailLayoutStyle(int aDetailLayoutStyle)
	{
		m_detailLayoutStyle = aDetailLayoutStyle;
	}

	public int getDetailLayoutStyle()
	{
		return m_detailLayoutStyle;
	}

	public void setScreenTitle(String aScreenTitle)
	{
		m_screenTitle = aScreenTitle;
	}

	public String getScreenTitle()
	{
		return m_screenTitle;
	}

	public void setInfoText(String aInfoText)
	{
		m_infoText = aInfoText;
	}

	public String getInfoText()
	{
		return m_infoText;
	}

	public void setTableTitle(String aTableTitle)
	{
		m_tableTitle = aTableTitle;
	}

	public String getTableTitle()
	{
		return m_tableTitle;
	}

	public void setDetailsTitle(String aDetailsTitle)
	{
		m_detailsTitle = aDetailsTitle;
	}

	public String getDetailsTitle()
	{
		return m_detailsTitle;
	}

	public void setMaxAllowed(int aMaxAllowed)
	{
		m_maxAllowed = aMaxAllowed;
	}

	public int getMaxAllowed()
	{
		return m_maxAllowed;
	}

	public void setMinRequired(int aMinRequired)
	{
		m_minRequired = aMinRequired;
	}

	public int getMinRequired()
	{
		return m_minRequired;
	}

	public void setLinesPerRow(int aLinesPerRow)
	{
		m_linesPerRow = aLinesPerRow;
	}

	public int getLinesPerRow()
	{
		return m_linesPerRow;
	}

	public void setNumColumnsDisplayed(int aNumColumnsDisplayed)
	{
		m_numColumnsDisplayed = aNumColumnsDisplayed;
	}

	public int getNumColumnsDisplayed()
	{
		return m_numColumnsDisplayed;
	}

	public void setHeaderItemsDisplayed(int aHeaderItemsDisplayed)
	{
		m_headerItemsDisplayed = aHeaderItemsDisplayed;
	}

	public int getHeaderItemsDisplayed()
	{
		return m_headerItemsDisplayed;
	}

	public void setDataName(String aDataName)
	{
		m_dataName = aDataName;
	}

	public String getDataName()
	{
		return m_dataName;
	}

	public void setXMLName(String aXMLName)
	{
		m_xmlName = aXMLName;
	}

	public String getXMLName()
	{
		return m_xmlName;
	}

	public void setXMLParentName(String aXMLParentName)
	{

		m_xmlParentName = aXMLParentName;
	}

	public String getXMLParentName()
	{
		return m_xmlParentName;
	}

	public void setXMLItemName(String aXMLItemName)
	{
		m_xmlItemName = aXMLItemName;
	}

	/**
	 * An empty item name falls back to "item", so callers get a non-empty element name.
	 */
	public String getXMLItemName()
	{
		if (m_xmlItemName.length() == 0)
			return "item";
		else
			return m_xmlItemName;
	}


	public void setCTDOutputType(String aCTDOutputType)
	{
		m_ctdOutputType = aCTDOutputType;
	}

	//CDER Module 5 folder
	public String getCTDOutputType()
	{
		return m_ctdOutputType;
	}

	public void setCTDElementName(String aCTDElementName)
	{
		m_ctdElementName = aCTDElementName;
	}

	public String getCTDElementName()
	{
		return m_ctdElementName;
	}

	public void setCTDFolderName(String aCTDFolderName)
	{
		m_ctdFolderName = aCTDFolderName;
	}

	//CDER Module 5 study file folder
	public String getCTDFolderName()
	{
		return m_ctdFolderName;
	}

	public void setCTDOutputFile(String aCTDOutputFile)
	{
		m_ctdOutputFile = aCTDOutputFile;
	}

	public String getCTDOutputFile()
	{
		return m_ctdOutputFile;
	}

	public void setCTDStudyFileStatus(boolean aCTDStudyFileStatus)
	{
		m_ctdStudyFileStatus = aCTDStudyFileStatus;
	}

	public boolean getCTDStudyFileStatus()
	{
		return m_ctdStudyFileStatus;
	}

	public void setCriticalStopText(String aCriticalStopText)
	{
		m_criticalStopText = aCriticalStopText;
	}

	public String getCriticalStopText()
	{
		return m_criticalStopText;
	}

	public boolean getOverrideGroupKeyStatus()
	{
		return m_overrideGroupKeyStatus;
	}

	public void setOverrideGroupKeyStatus(boolean aOverrideGroupKeyStatus)
	{
		m_overrideGroupKeyStatus = aOverrideGroupKeyStatus;
	}


	public void setSelectedGroupKey(int aSelectedGroupKey)
	{
		m_selectedGroupKey = aSelectedGroupKey;
	}

	/**
	 * Reading the key has a side effect: with no groupings the stored key is first reset to 0, so
	 * a key left over from removed groupings is not reported.
	 */
	public int getSelectedGroupKey()
	{
		int mResult;

		if (getRowListGroupingCount() == 0)
			m_selectedGroupKey = 0;

		mResult = m_selectedGroupKey;

		return mResult;
	}


	// --------------------------------------------------------------------------------------------------------

	public boolean isLayoutTabular()
	{
		boolean mResult;

		// A layout value of 3, which has no named constant in this class, is also treated as
		// tabular.
		mResult = (m_screenLayout == IBF_TreeNodeData.SCREEN_LAYOUT_MULTI_ITEM_LIST) ||
				  (m_screenLayout == 3) ||
				  (m_screenLayout == IBF_TreeNodeData.SCREEN_LAYOUT_TABBED_MULTI_ITEM_LIST);

		return mResult;
	}

	/**
	 * Looks up the tree whose code equals this node's parent code in the IBF_TreeList singleton;
	 * returns null when there is no instance or no match.
	 */
	public IBF_TreeItem getRelatedTreeItem()
	{
		IBF_TreeItem mResult;
		IBF_TreeList mTreeList;
		IBF_TreeItem mTreeItem;

		mResult = null;

		mTreeList = IBF_TreeList.getInstance();
		if (mTreeList != null)
		{
			mTreeItem = mTreeList.getTreeByCode(m_parentCode);
			if (mTreeItem != null)
				mResult = mTreeItem;

		}

		return mResult;
	}

	/**
	 * Applies one named property given as text. Names match the P_ constants ignoring case, and
	 * unknown names are ignored. Yes/no values go through IBF_UtilStr.YesNoCodeToBoolean, numbers
	 * through IBF_UtilStr.StringToInt, and all other values are stored as given.
	 */
	public void adjustNodeProperty(String aPropertyNameChange, String aPropertyValueChange)
	{
		if (aPropertyNameChange.equalsIgnoreCase(P_SECTION_TEXT))
			setSectionText(aPropertyValueChange);

		else if (aPropertyNameChange.equalsIgnoreCase(P_OUTLINE_TEXT))
			setOutlineText(aPropertyValueChange);

		else if (aPropertyNameChange.equalsIgnoreCase(P_SCREEN_LAYOUT))
		{
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_ENABLED_STATUS))
		{
			// Uses the one-argument setter, so a value that disables the node also clears the
			// answers in the selected grouping.
			setEnabledStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_IMPORT_STATUS))
		{
			setDataImportStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_DUPLICATE_STATUS))
		{
			setDataDuplicateStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_MOVE_STATUS))
		{
			setDataMoveItemStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_CRITICAL_STOP_STATUS))
		{
			setCriticalStopStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_RELATE_STATUS))
		{
			setRelateStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_RELATE_NAVIGATE_STATUS))
		{
			setRelateNavigateStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_RELATE_COPY_STATUS))
		{
			setRelateCopyStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_RELATE_GROUP_RULE_PROC_STATUS))
		{
			setRelateGroupRuleProcessingStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_HEADER_ITEM_COUNT))
		{
			setHeaderItemsDisplayed(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_REPORT_PRINT_STATUS))
		{
			setPrintStatus(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}

		else if (aPropertyNameChange.equalsIgnoreCase(P_REPORT_BREAK_TYPE))
		{
			setPrintSectionBreakType(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}

		else if (aPropertyNameChange.equalsIgnoreCase(P_SCREEN_TITLE))
		{
			setScreenTitle(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_TABLE_TITLE))
		{
			setTableTitle(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_DETAIL_TITLE))
		{
			setDetailsTitle(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_INFO_TEXT))
		{
			setInfoText(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_CRITICAL_STOP_TEXT))
		{
			setCriticalStopText(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_MAX_ALLOWED))
		{
			setMaxAllowed(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_MIN_REQUIRED))
		{
			setMinRequired(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_LINES_PER_ROW))
		{
			setLinesPerRow(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_COLUMN_COUNT))
		{
			setNumColumnsDisplayed(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_NODE_NAME))
		{
			setNodeName(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_DESC_NAME))
		{
			setDescName(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_DATA_NAME))
		{
			setDataName(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_XML_NAME))
		{
			setXMLName(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_XML_PARENT_NAME))
		{
			setXMLParentName(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_XML_ITEM_NAME))
		{
			setXMLItemName(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_CTD_OUTPUT_TYPE))
		{
			setCTDOutputType(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_CTD_ELEMENT_NAME))
		{
			setCTDElementName(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_CTD_FOLDER_NAME))
		{
			setCTDFolderName(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_CTD_OUTPUT_FILE))
		{
			setCTDOutputFile(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase(P_CTD_STUDY_FILE_STATUS))
		{
			setCTDStudyFileStatus(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
	}

	public IBF_QuestionConfigList getStandardQuestionConfigList()
	{
		return m_questionConfigList;
	}

	/**
	 * Linear search of the group lists; returns null when the key has none, which
	 * getSelectedQuestionConfigList turns into the standard list.
	 */
	public IBF_QuestionConfigList getQuestionConfigListForGroup(int aGroupKey)
	{
		IBF_QuestionConfigList mResult;

		mResult = null;

		for (int i = 0; i < m_groupQuestionConfigList.size(); i++)
		{
			IBF_QuestionConfigList mQuestionConfigList = (IBF_QuestionConfigList) m_groupQuestionConfigList.get(i);

			if (mQuestionConfigList.getGroupKey() == aGroupKey)
			{
				mResult = mQuestionConfigList;
				break;
			}
		}

		return mResult;
	}

	/**
	 * Adds a config list for a group key unless one already exists. The new list gets a clone of
	 * each standard question as it is at that moment. Later edits reach it only through the
	 * propagating methods below, such as addQuestion, deleteQuestion, the synch methods and
	 * swapQuestions.
	 */
	public void addQuestionConfigListGroup(int aGroupKey)
	{
		boolean mGroupExists;

		mGroupExists = false;
		for (int i = 0; i < m_groupQuestionConfigList.size(); i++)
		{
			IBF_QuestionConfigList mConfigList = (IBF_QuestionConfigList) m_groupQuestionConfigList.get(i);

			if (mConfigList.getGroupKey() == aGroupKey)
			{
				mGroupExists = true;
				break;
			}
		}

		// build a new group by cloning the existing question list
		if (!mGroupExists)
		{
			IBF_QuestionConfigList mNewGroupConfigList = new IBF_QuestionConfigList();
			mNewGroupConfigList.setGroupKey(aGroupKey);

			for (int j = 0; j < m_questionConfigList.getCount(); j++)
			{
				IBF_QuestionData mConfigQuestionData;
				mConfigQuestionData = m_questionConfigList.getQuestionByIndex(j);
				mNewGroupConfigList.addQuestion((IBF_QuestionData) mConfigQuestionData.clone());
			}
			m_groupQuestionConfigList.add(mNewGroupConfigList);
		}
	}

	/**
	 * Looks up by the m_selectedGroupKey field directly rather than through getSelectedGroupKey,
	 * so the reset to 0 done there does not happen here.
	 */
	public IBF_QuestionConfigList getSelectedQuestionConfigList()
	{
		IBF_QuestionConfigList mResult;

		mResult = getQuestionConfigListForGroup(m_selectedGroupKey);

		// default to standard one if it didnt exist for the group
		if (mResult == null)
			mResult = m_questionConfigList;

		return mResult;
	}

	public ArrayList getGroupQuestionConfigList()
	{
		return m_groupQuestionConfigList;
	}

	public int getGroupQuestionConfigListCount()
	{
		return m_groupQuestionConfigList.size();
	}

	/**
	 * Counts only the standard list; group lists are not consulted.
	 */
	public int getQuestionCount()
	{
		return m_questionConfigList.getCount();
	}

	/**
	 * Returns the codes in standard list order; group lists are not consulted.
	 */
	public ArrayList getQuestionCodeList()
	{
		ArrayList mResult;

		mResult = new ArrayList();

		for (int i = 0; i < m_questionConfigList.getCount(); i++)
		{
			IBF_QuestionData mConfigQuestionData = m_questionConfigList.getQuestionByIndex(i);
			mResult.add(mConfigQuestionData.getQuestionCode());

		}

		return mResult;
	}

	/**
	 * Returns the first standard question whose data group name and data name both match ignoring
	 * case, or null.
	 */
	public IBF_QuestionData getQuestionConfigByDataGroupDataName(String aDataGroupName, String aDataName)
	{
		IBF_QuestionData mResult;

		mResult = null;

		for (int i = 0; i < m_questionConfigList.getCount(); i++)
		{
			IBF_QuestionData mConfigQuestionData = m_questionConfigList.getQuestionByIndex(i);

			if (mConfigQuestionData.getQuestionDataGroupName().equalsIgnoreCase(aDataGroupName) &&
				mConfigQuestionData.getQuestionDataName().equalsIgnoreCase(aDataName))
			{
				mResult = mConfigQuestionData;
				break;
			}
		}

		return mResult;
	}

	// Row Data
	public int getRowListGroupingCount()
	{
		return m_rowListGrouping.size();
	}

	/**
	 * Returns the grouping for the key, creating it and appending it at the end if absent. On a
	 * match the loop breaks with the variable pointing at that grouping; with no match the
	 * variable is replaced by the new list, so the last scanned grouping is never returned by
	 * mistake. Unlike getRowListGroupingByKey, this does not change the selected key.
	 */
	public IBF_TreeNodeDataRowList addRowListGrouping(int aGroupKey)
	{
		IBF_TreeNodeDataRowList mTreeNodeDataRowList;
		boolean mExists;

		mTreeNodeDataRowList = null;
		mExists = false;

		for (int i = 0; i < m_rowListGrouping.size(); i++)
		{
			mTreeNodeDataRowList = (IBF_TreeNodeDataRowList) m_rowListGrouping.get(i);

			if (aGroupKey == mTreeNodeDataRowList.getGroupKey())
			{
				mExists = true;
				break;
			}
		}

		if (!mExists)
		{
			mTreeNodeDataRowList = new IBF_TreeNodeDataRowList(aGroupKey, this);
			m_rowListGrouping.add(mTreeNodeDataRowList);
		}

		return mTreeNodeDataRowList;
	}

	/**
	 * Finds the grouping by key. When it is absent and aCreateBlank is true, it creates the
	 * grouping and also makes it the selected group, so a lookup changes which group is active.
	 * With aCreateBlank false the result can be null.
	 */
	public IBF_TreeNodeDataRowList getRowListGroupingByKey(int aGroupKey, boolean aCreateBlank)
	{
		IBF_TreeNodeDataRowList mResult;

		mResult = null;

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

			if (mNodeDataRowList.getGroupKey() == aGroupKey)
			{
				mResult = mNodeDataRowList;
				break;
			}
		}

		if (mResult == null && aCreateBlank)
		{
			IBF_TreeNodeDataRowList mNewNodeDataRowList = addRowListGrouping(aGroupKey);

			setSelectedGroupKey(aGroupKey);

			mResult = mNewNodeDataRowList;
		}

		return mResult;
	}

	/**
	 * Creating form of the lookup; the selection and validation code in this class uses it, so
	 * those calls can add groupings as a side effect.
	 */
	public IBF_TreeNodeDataRowList getRowListGroupingByKey(int aGroupKey)
	{
		return getRowListGroupingByKey(aGroupKey, true);
	}

	public IBF_TreeNodeDataRowList getRowListGroupingByIndex(int aGroupIndex)
	{
		IBF_TreeNodeDataRowList mResult;

		mResult = null;

		if (aGroupIndex >= 0 && aGroupIndex < getRowListGroupingCount())
			mResult = (IBF_TreeNodeDataRowList) m_rowListGrouping.get(aGroupIndex);

		return mResult;
	}

	/**
	 * Collects every row key of every grouping, grouping by grouping, as strings. The missing-data
	 * checks of a related tabular child parse these back to int and use them as the child's own
	 * group keys, so child groups follow parent rows.
	 */
	public ArrayList getRowListKeys()
	{
		ArrayList mResult;

		mResult = new ArrayList();

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

			for (int j = 0; j < mNodeDataRowList.getRowCount(); j++)
			{
				IBF_QuestionDataList mQuestionDataList = mNodeDataRowList.getRowByIndex(j);

				mResult.add(mQuestionDataList.getRowKey() + "");
			}
		}

		return mResult;
	}

	/**
	 * Next key is one more than the largest existing key, or 0 with no groupings; e.g. keys 0, 2
	 * and 5 give 6. Gaps are not reused.
	 */
	public int getUniqueGroupKey()
	{
		int mResult = -1;

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);
			mResult = Math.max(mResult, mNodeDataRowList.getGroupKey());
		}
		return mResult + 1;

	}

	/**
	 * Scans the rows of all groupings, so the new key is unique across the whole node rather than
	 * within one grouping; e.g. row keys 3 and 7 in different groupings give 8, and a node with no
	 * rows gives 0.
	 */
	public int getUniqueRowKey()
	{
		int mResult = -1;

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

			for (int j = 0; j < mNodeDataRowList.getRowCount(); j++)
			{
				IBF_QuestionDataList mQuestionDataList = mNodeDataRowList.getRowByIndex(j);
				mResult = Math.max(mResult, mQuestionDataList.getRowKey());
			}
		}
		return mResult + 1;
	}

	/**
	 * Builds a row for aRowKey that holds a clone of each question in the selected group's config
	 * list, or of the standard list when the group has none, so the row gets its own question
	 * objects rather than the configuration's.
	 */
	public IBF_QuestionDataList getNewQuestionDataList(int aRowKey)
	{
		IBF_QuestionConfigList mConfigQuestionConfigList;
		IBF_QuestionDataList mQuestionDataList;

		mConfigQuestionConfigList = getSelectedQuestionConfigList();

		mQuestionDataList = new IBF_QuestionDataList(aRowKey);

		for (int i = 0; i < mConfigQuestionConfigList.getCount(); i++)
		{
			IBF_QuestionData mConfigQuestionData = mConfigQuestionConfigList.getQuestionByIndex(i);

			// clones the question
			mQuestionDataList.addQuestion((IBF_QuestionData) mConfigQuestionData.clone());
		}

		return mQuestionDataList;

	}

	// --------------------------------------------------------------------------------------------------
	// ROW OPERATIONS
	// --------------------------------------------------------------------------------------------------
	public IBF_TreeNodeDataRowList getRowListForSelectedGrouping()
	{
		IBF_TreeNodeDataRowList mResult;

		mResult = null;

		int mGroupKey;

		mGroupKey = -1;

		if (m_relateStatus && m_relatedNodeList.size() > 0)    // related node
		{
			if (m_overrideGroupKeyStatus)    // last in list plus group override
			{
				mGroupKey = m_selectedGroupKey;
			}
			else    // last in list defines group key
			{
				// The cast relies on the list holding IBF_TreeNode objects, as
				// buildRelatedNodeList fills it.
				IBF_TreeNode mParentTreeNode = (IBF_TreeNode) m_relatedNodeList.get(m_relatedNodeList.size() - 1);
				IBF_TreeNodeData mParentTreeNodeData = mParentTreeNode.getTreeNodeData();
				IBF_TreeNodeDataRowList mTreeNodeDataRowList = mParentTreeNodeData.getRowListForSelectedGrouping();

				if (mTreeNodeDataRowList != null)
				{
					// The ancestor's selected row key becomes this node's group key; e.g. row 7
					// selected in the parent means this node works on grouping 7.
					mGroupKey = mTreeNodeDataRowList.getSelectedRowKey();
				}
			}
		}
		else    // not a related node
		{
			mGroupKey = 0;
		}

		if (mGroupKey >= 0)
		{
			// Creating lookup: the first visit for a new parent row adds an empty grouping and
			// selects it.
			mResult = getRowListGroupingByKey(mGroupKey);
		}

		return mResult;

	}

	/**
	 * Ensures the grouping for aGroupKey exists. When that grouping has no rows, it adds one row
	 * with a node-wide unique key and selects it at index 0; a grouping that already has rows is
	 * left alone.
	 */
	public void initSingularDataNode(int aGroupKey)
	{
		IBF_TreeNodeDataRowList mTreeNodeDataRowList;
		int mNewRowKey;

		mTreeNodeDataRowList = getRowListGroupingByKey(aGroupKey);

		if (mTreeNodeDataRowList.getRowCount() <= 0)
		{
			mNewRowKey = getUniqueRowKey();

			mTreeNodeDataRowList.addRow(mNewRowKey);
			mTreeNodeDataRowList.setSelectedRowIndex(0);
		}
	}

	/**
	 * Only simple, unrelated nodes get an automatic single row; tabular and related nodes are
	 * skipped. For an unrelated node the selected grouping is key 0, so both lookups and
	 * initSingularDataNode(0) act on the same grouping; the first lookup creates it if missing.
	 */
	public void addRows()
	{
		if (!isLayoutTabular() && !getRelateStatus())
		{
			if ((getRowListForSelectedGrouping() != null) && (getRowListForSelectedGrouping().getRowCount() == 0))
				initSingularDataNode(0);
		}

	}

	/**
	 * Clears answers only in the active grouping, not in every grouping.
	 */
	public void clearResponse()
	{
		IBF_TreeNodeDataRowList mNodeDataRowList;

		mNodeDataRowList = getRowListForSelectedGrouping();

		if (mNodeDataRowList != null)
			mNodeDataRowList.clearResponse();
	}

	// --------------------------------------------------------------------------------------------------
	// QUESTION OPERATIONS
	// --------------------------------------------------------------------------------------------------
	public void addQuestion(IBF_QuestionData aQuestionData)
	{
		addQuestion(-1, aQuestionData);
	}

	/**
	 * Adds the same question object to the standard list and to each group list at aIndexPosition,
	 * then adds it to every row grouping; a negative index uses the row lists' one-argument form.
	 * Applying the change at all three levels keeps question positions aligned, which
	 * swapQuestions relies on because it works by index.
	 */
	public void addQuestion(int aIndexPosition, IBF_QuestionData aQuestionData)
	{
		m_questionConfigList.addQuestion(aIndexPosition, aQuestionData);

		// update each group as well ---------------------------------------------------------------
		for (int i = 0; i < m_groupQuestionConfigList.size(); i++)
		{
			IBF_QuestionConfigList mQuestionConfigList = (IBF_QuestionConfigList) m_groupQuestionConfigList.get(i);

			if (mQuestionConfigList != null)
				mQuestionConfigList.addQuestion(aIndexPosition, aQuestionData);
		}

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

			if (aIndexPosition >= 0)
				mNodeDataRowList.addQuestion(aIndexPosition, aQuestionData);
			else
				mNodeDataRowList.addQuestion(aQuestionData);
		}

	}

	/**
	 * Removes the question by code from the standard list, every group list and every row
	 * grouping.
	 */
	public void deleteQuestion(String aQuestionCode)
	{
		m_questionConfigList.deleteQuestion(aQuestionCode);

		// update each group as well ---------------------------------------------------------------
		for (int i = 0; i < m_groupQuestionConfigList.size(); i++)
		{
			IBF_QuestionConfigList mQuestionConfigList = (IBF_QuestionConfigList) m_groupQuestionConfigList.get(i);

			if (mQuestionConfigList != null)
				mQuestionConfigList.deleteQuestion(aQuestionCode);
		}

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);
			mNodeDataRowList.deleteQuestion(aQuestionCode);
		}
	}

	/**
	 * Looks up the standard question by code and passes it to every group list and row grouping to
	 * copy its configuration. When the code is not in the standard list, nothing changes anywhere.
	 */
	public void synchQuestionConfigData(String aQuestionCode)
	{
		IBF_QuestionData mConfigQuestionData;

		mConfigQuestionData = m_questionConfigList.getQuestionByCode(aQuestionCode);

		if (mConfigQuestionData != null)
		{
			// update each group as well ---------------------------------------------------------------
			for (int i = 0; i < m_groupQuestionConfigList.size(); i++)
			{
				IBF_QuestionConfigList mQuestionConfigList = (IBF_QuestionConfigList) m_groupQuestionConfigList.get(i);

				if (mQuestionConfigList != null)
					mQuestionConfigList.synchQuestionConfigData(aQuestionCode, mConfigQuestionData);
			}

			for (int i = 0; i < getRowListGroupingCount(); i++)
			{
				IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);
				mNodeDataRowList.synchQuestionConfigData(aQuestionCode, mConfigQuestionData);
			}
		}

	}
	/**
	 * Same propagation as synchQuestionConfigData, applied to rule data instead of configuration.
	 */
	public void synchQuestionRuleData(String aQuestionCode)
	{
		IBF_QuestionData mConfigQuestionData;

		mConfigQuestionData = m_questionConfigList.getQuestionByCode(aQuestionCode);

		if (mConfigQuestionData != null)
		{
			// update each group as well ---------------------------------------------------------------
			for (int i = 0; i < m_groupQuestionConfigList.size(); i++)
			{
				IBF_QuestionConfigList mQuestionConfigList = (IBF_QuestionConfigList) m_groupQuestionConfigList.get(i);

				if (mQuestionConfigList != null)
					mQuestionConfigList.synchQuestionRuleData(aQuestionCode, mConfigQuestionData);
			}

			for (int i = 0; i < getRowListGroupingCount(); i++)
			{
				IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);
				mNodeDataRowList.synchQuestionRuleData(aQuestionCode, mConfigQuestionData);
			}
		}


	}




	/**
	 * Deletes the child rules tied to the question in the standard list, in each group list and in
	 * each row grouping.
	 */
	public void deleteAllChildRulesForQuestion(String aQuestionCode)
	{
		m_questionConfigList.deleteAllChildRulesForQuestion(aQuestionCode);

		// update each group as well ---------------------------------------------------------------
		for (int i = 0; i < m_groupQuestionConfigList.size(); i++)
		{
			IBF_QuestionConfigList mQuestionConfigList = (IBF_QuestionConfigList) m_groupQuestionConfigList.get(i);

			if (mQuestionConfigList != null)
				mQuestionConfigList.deleteAllChildRulesForQuestion(aQuestionCode);
		}

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);
			mNodeDataRowList.deleteAllChildRulesForQuestion(aQuestionCode);
		}

	}

	/**
	 * Swaps two positions in the standard list, then writes the standard list's two objects into
	 * each group list at the swapped indexes. Row groupings swap their own entries. Both indexes
	 * must be valid in every list.
	 */
	public void swapQuestions(int mIndex1, int mIndex2)
	{
		IBF_QuestionData mQuestion1Data;
		IBF_QuestionData mQuestion2Data;

		mQuestion1Data = m_questionConfigList.getQuestionByIndex(mIndex1);
		mQuestion2Data = m_questionConfigList.getQuestionByIndex(mIndex2);

		m_questionConfigList.setQuestionByIndex(mIndex1, mQuestion2Data);
		m_questionConfigList.setQuestionByIndex(mIndex2, mQuestion1Data);

		// update each group as well ---------------------------------------------------------------
		for (int i = 0; i < m_groupQuestionConfigList.size(); i++)
		{
			IBF_QuestionConfigList mQuestionConfigList = (IBF_QuestionConfigList) m_groupQuestionConfigList.get(i);

			if (mQuestionConfigList != null)
			{
				mQuestionConfigList.setQuestionByIndex(mIndex1, mQuestion2Data);
				mQuestionConfigList.setQuestionByIndex(mIndex2, mQuestion1Data);
			}
		}

		// update row data ---------------------------------------------------------------
		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

			mNodeDataRowList.swapQuestions(mIndex1, mIndex2);
		}

	}

	// -----------------------------------------------------------------------------------------------------
	//	RELATIONSHIP
	// -----------------------------------------------------------------------------------------------------
	public boolean getListOfQuestionDataByVariableName(ArrayList aQuestionList, String aVariableName)
	{
		boolean mResult;

		mResult = false;

		IBF_TreeNodeDataRowList mNodeDataRowList = getRowListForSelectedGrouping();

		if (mNodeDataRowList != null)
			mResult = mNodeDataRowList.addQuestionDataByVariableNameToList(aQuestionList, aVariableName);

		return mResult;

	}

	// -----------------------------------------------------------------------------------------------------
	//	 SCREEN STATUS
	// -----------------------------------------------------------------------------------------------------
	public IBF_QuestionDataMessage getVisibleStopPackageMessage()
	{
		IBF_QuestionDataMessage mResult;

		mResult = null;

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

			mResult = mNodeDataRowList.getVisibleStopPackageMessage();

			if (mResult != null)
				break;
		}

		return mResult;
	}

	/**
	 * Reports whether required data is missing. For a tabular node related to tabular ancestors,
	 * it checks the groups keyed by each row key of the nearest related ancestor, creating them
	 * when absent; otherwise it checks every existing grouping. Only enabled groupings count. A
	 * grouping also fails when the node is tabular, has visible standard questions and holds fewer
	 * rows than m_minRequired; e.g. minRequired 2 with one row gives true.
	 */
	public boolean checkMissingDataStatus()
	{
		boolean mResult;

		IBF_TreeNode mParentTreeNode;
		IBF_TreeNodeData mParentTreeNodeData;
		ArrayList mGroupKeys;

		IBF_TreeNodeDataRowList mNodeDataRowList;
		int mNextGroupKey;
		boolean mProcessTabularRelatedChild;

		mResult = false;

		// layout is tabular and we are related
		mProcessTabularRelatedChild = isLayoutTabular() && getRelateStatus() && m_relatedNodeList.size() > 0;

		if (mProcessTabularRelatedChild)
		{
			mParentTreeNode = (IBF_TreeNode) m_relatedNodeList.get(m_relatedNodeList.size() - 1);
			mParentTreeNodeData = mParentTreeNode.getTreeNodeData();
			mGroupKeys = mParentTreeNodeData.getRowListKeys();

			// Once mResult is true the row-count test is skipped and nothing resets it, so later
			// groups cannot clear the result. The loop still visits every key, which creates any
			// missing groupings.
			for (int i = 0; i < mGroupKeys.size(); i++)
			{
				mNextGroupKey = IBF_UtilStr.StringToInt((String) mGroupKeys.get(i));

				// Creates the grouping for a parent row that has none yet and selects it as a side
				// effect.
				mNodeDataRowList = getRowListGroupingByKey(mNextGroupKey);

				if (mNodeDataRowList.getGroupEnabled())
				{
					// missing data
					if (mNodeDataRowList.checkMissingDataStatus())
					{
						mResult = true;
					}

					// not calling row stops, but a tabular node with fewer rows than MinRequired is invalid
					if (!mResult && isLayoutTabular() && getStandardQuestionConfigList().containsVisibleQuestions())
						mResult = (mNodeDataRowList.getRowCount() < m_minRequired);
				}
			}

		}
		// normal
		else    // not tabular or related
		{
			// if tabular node has no entry create an initial entry so it is selected and put under missing data rules
			if (isLayoutTabular() &&  getRowListGroupingCount() == 0)
			{
				// Without this, an empty tabular node would have no grouping to check and would
				// report nothing missing.
				addRowListGrouping(0);
				setSelectedGroupKey(0);
			}

			for (int i = 0; i < getRowListGroupingCount(); i++)
			{
				mNodeDataRowList = getRowListGroupingByIndex(i);

				if (mNodeDataRowList.getGroupEnabled())
				{
					// missing data
					if (mNodeDataRowList.checkMissingDataStatus())
					{
						mResult = true;
						break;
					}

					// not calling row stops, but a tabular node with fewer rows than MinRequired is invalid
					if (!mResult && isLayoutTabular() && getStandardQuestionConfigList().containsVisibleQuestions())
					{
						mResult = (mNodeDataRowList.getRowCount() < m_minRequired);

						if (mResult)
							break;
					}

				}
			}
		}

		return mResult;
	}

	/**
	 * Chooses groupings the same way as checkMissingDataStatus, but reports only critical missing
	 * data. It checks groupings whether enabled or not, applies no minimum-row test and stops at
	 * the first hit.
	 */
	public boolean checkMissingDataCriticalStatus()
	{
		boolean mResult;

		IBF_TreeNode mParentTreeNode;
		IBF_TreeNodeData mParentTreeNodeData;
		ArrayList mGroupKeys;
		IBF_TreeNodeDataRowList mNodeDataRowList;
		int mNextGroupKey;
		boolean mProcessTabularRelatedChild;

		mResult = false;
		mProcessTabularRelatedChild = isLayoutTabular() && getRelateStatus() && m_relatedNodeList.size() > 0;

		if (mProcessTabularRelatedChild)
		{
			mParentTreeNode = (IBF_TreeNode) m_relatedNodeList.get(m_relatedNodeList.size() - 1);
			mParentTreeNodeData = mParentTreeNode.getTreeNodeData();
			mGroupKeys = mParentTreeNodeData.getRowListKeys();

			for (int i = 0; i < mGroupKeys.size(); i++)
			{
				mNextGroupKey = IBF_UtilStr.StringToInt((String) mGroupKeys.get(i));

				mNodeDataRowList = getRowListGroupingByKey(mNextGroupKey);

				if (mNodeDataRowList.checkMissingDataCriticalStatus())
				{
					mResult = true;
					break;
				}
			}
		}
		else    // not tabular or related
		{
			if (isLayoutTabular() &&  getRowListGroupingCount() == 0)
			{
				addRowListGrouping(0);
				setSelectedGroupKey(0);
			}

			for (int i = 0; i < getRowListGroupingCount(); i++)
			{
				mNodeDataRowList = getRowListGroupingByIndex(i);

				if (mNodeDataRowList.checkMissingDataCriticalStatus())
				{
					mResult = true;
					break;
				}
			}
		}

		return mResult;
	}

	/**
	 * True when any grouping can hold data or, failing that, any standard question can, so a node
	 * with no rows can still count as a data node.
	 */
	public boolean canContainData()
	{
		boolean mResult;

		mResult = false;

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

			if (mNodeDataRowList.canContainData())
			{
				mResult = true;
				break;
			}
		}

		if (!mResult)    // exit if found
		{
			for (int i = 0; i < m_questionConfigList.getCount(); i++)
			{
				IBF_QuestionData mQuestion = m_questionConfigList.getQuestionByIndex(i);

				if (mQuestion.canContainData())
				{
					mResult = true;
					break;
				}
			}
		}

		return mResult;
	}

	/**
	 * Looks only at entered row data; a node with no groupings returns false.
	 */
	public boolean containsData()
	{
		boolean mResult;

		mResult = false;

		for (int i = 0; i < getRowListGroupingCount(); i++)
		{
			IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

			if (mNodeDataRowList.containsData())
			{
				mResult = true;
				break;
			}
		}

		return mResult;
	}

	/**
	 * Non-tabular nodes ask their groupings; tabular nodes ask the standard config list, so a
	 * table with no rows still counts as showing questions.
	 */
	public boolean containsVisibleQuestions()
	{
		boolean mResult;

		mResult = false;

		if (!isLayoutTabular())
		{
			for (int i = 0; i < getRowListGroupingCount(); i++)
			{
				IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

				if (mNodeDataRowList.containsVisibleQuestions())
				{
					mResult = true;
					break;
				}
			}
		}
		else
		{
			mResult = m_questionConfigList.containsVisibleQuestions();
		}
		return mResult;
	}

	/**
	 * Same split as containsVisibleQuestions, applied to enabled questions.
	 */
	public boolean containsEnabledQuestions()
	{
		boolean mResult;

		mResult = false;

		if (!isLayoutTabular())
		{
			for (int i = 0; i < getRowListGroupingCount(); i++)
			{
				IBF_TreeNodeDataRowList mNodeDataRowList = getRowListGroupingByIndex(i);

				if (mNodeDataRowList.containsEnabledQuestions())
				{
					mResult = true;
					break;
				}
			}
		}
		else
		{
			mResult = m_questionConfigList.containsEnabledQuestions();
		}
		return mResult;
	}

	/**
	 * Derives the node's screen status. A disabled node gives DISABLED. An enabled node gives
	 * QUESTION only when it has visible questions, can hold data, has enabled questions and data
	 * is missing; it gives CHECK when the same holds with nothing missing, and PLAIN otherwise.
	 * All four checks run first, even for a disabled node, so checkMissingDataStatus may add
	 * groupings regardless.
	 */
	public int getScreenStatus()
	{
		int mResult;

		boolean mContainsVisibleQuestions, mContainsEnabledQuestions, mDataQuestion, mDataMissing;

		mContainsVisibleQuestions = containsVisibleQuestions();
		mContainsEnabledQuestions = containsEnabledQuestions();
		mDataQuestion = canContainData();
		mDataMissing = checkMissingDataStatus();

		if (m_enabledStatus)
		{
			if (mContainsVisibleQuestions)
			{
				if (mDataQuestion)
				{
					if (mContainsEnabledQuestions)
					{
						if (mDataMissing)
							mResult = SCREEN_STATUS_QUESTION;
						else
							mResult = SCREEN_STATUS_CHECK;
					}
					else
						mResult = SCREEN_STATUS_PLAIN;
				}
				else
					mResult = SCREEN_STATUS_PLAIN;
			}
			else
				mResult = SCREEN_STATUS_PLAIN;
		}
		else
			mResult = SCREEN_STATUS_DISABLED;

		return mResult;
	}

	// Related Node List
	public ArrayList getRelatedNodeList()
	{
		return m_relatedNodeList;
	}

	/**
	 * Rebuilds the chain of related ancestors by walking parent codes upward through mTreeItem.
	 * Only ancestors that are tabular and relate-enabled are kept, each inserted at the front, so
	 * the list runs from the topmost to the nearest. The walk ends at an empty parent code or at a
	 * code not found in mTreeItem. A new list replaces the old one, so lists obtained earlier from
	 * getRelatedNodeList are not updated.
	 */
	public void buildRelatedNodeList(IBF_TreeItem mTreeItem)
	{
		IBF_TreeNode mParentTreeNode;
		IBF_TreeNodeData mParentTreeNodeData;
		String mParentCode;
		boolean mParentNodeExists;

		m_relatedNodeList = new ArrayList();
		mParentCode = m_parentCode;

		mParentNodeExists = (mParentCode.length() > 0);
		while (mParentNodeExists)
		{
			mParentTreeNode = mTreeItem.getNodeByCode(mParentCode);
			if (mParentTreeNode != null)
			{
				mParentTreeNodeData = mParentTreeNode.getTreeNodeData();

				if (mParentTreeNodeData != null &&
				    mParentTreeNodeData.isLayoutTabular() &&
				    mParentTreeNodeData.getRelateStatus())
				{
					m_relatedNodeList.add(0, mParentTreeNode);
				}

				mParentCode = mParentTreeNodeData.getParentCode();
				mParentNodeExists = (mParentCode.length() > 0);
			}
			else
			{
				// Parent Node Does Not Exist
				break;
			}
		}
	}


	/**
	 * Removes at most one config list, the first with the key; addQuestionConfigListGroup does not
	 * create duplicates.
	 */
	public void deleteQuestionConfigListForGroup(int aGroupKey)
	{
		for (Iterator i = m_groupQuestionConfigList.listIterator(); i.hasNext(); )
		{
			IBF_QuestionConfigList mConfigList = (IBF_QuestionConfigList) i.next();

			if (mConfigList.getGroupKey() == aGroupKey)
			{
				i.remove();
				break;
			}
		}
	}

	/**
	 * Removes at most one row grouping, the first with the key; the group's config list stays in
	 * place and needs deleteQuestionConfigListForGroup separately.
	 */
	public void deleteFromRowListGrouping(int aGroupKey)
	{
		for (Iterator i = m_rowListGrouping.listIterator(); i.hasNext(); )
		{
			IBF_TreeNodeDataRowList mDataRowList = (IBF_TreeNodeDataRowList) i.next();

			if (mDataRowList.getGroupKey() == aGroupKey)
			{
				i.remove();
				break;
			}
		}
	}

	/**
	 * Renumbers group keys to list positions 0..n-1 in both lists; e.g. keys 0, 3 and 5 become 0,
	 * 1 and 2. If the list sizes differ, IllegalStateException is thrown before any change.
	 * Pairing is by position, so both lists must already be in the same order. Row keys and
	 * m_selectedGroupKey are not renumbered.
	 */
	public void synchronizeGroupKeys()
	{
		if (this.m_groupQuestionConfigList.size() != this.m_rowListGrouping.size())
			throw new IllegalStateException("'questionConfigList' and 'rowListGrouping' size mismatch.  Lists should be of the same size but differ by count of "+Math.abs(this.m_groupQuestionConfigList.size()-this.m_rowListGrouping.size()));

		for(int i=0; i < this.m_groupQuestionConfigList.size(); i++)
		{
			IBF_QuestionConfigList mConfigList = (IBF_QuestionConfigList) this.m_groupQuestionConfigList.get(i);
			mConfigList.setGroupKey(i);
		}

		for(int j=0; j < this.m_rowListGrouping.size(); j++)
		{
			IBF_TreeNodeDataRowList mRowList = (IBF_TreeNodeDataRowList) this.m_rowListGrouping.get(j);
			mRowList.setGroupKey(j);
		}
	}

	/**
	 * Orders config lists or row groupings by ascending group key; both arguments must be of the
	 * same type, and any other type compares as equal (0).
	 */
	private class GroupKeyComparator implements Comparator
	{
		public int compare(Object aObj1, Object aObj2)
		{
			int mResult;

			mResult = 0;

			if (aObj1 instanceof IBF_QuestionConfigList)
				mResult = ((IBF_QuestionConfigList) aObj1).getGroupKey() - ((IBF_QuestionConfigList) aObj2).getGroupKey();

			if (aObj1 instanceof IBF_TreeNodeDataRowList)
				mResult = ((IBF_TreeNodeDataRowList) aObj1).getGroupKey() - ((IBF_TreeNodeDataRowList) aObj2).getGroupKey();

			return mResult;
		}

	}
}
