package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataRule;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilZipExt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds test outline from selected XML template file.
 */
public class IBF_OutlineLoaderXML {

	private String fileXML;
	private int fileLocateMethod;
	private String templateLocation;
	private String templateResourceFile;
	private IBF_TreeList treeList;
	private IBF_OptionGroup optionGroup;
	private IBF_TreeNode masterNode;
	private ActionListener listenerStatusUpdateAction;
	private double progressStartingValue;
	private double progressEndingValue;
	private double nodeProgressValue;
	private double currentProgressValue;

	/**
	 * Constructor.
	 */
	public IBF_OutlineLoaderXML() {
		this("");
	}

	public IBF_OutlineLoaderXML(String aFileXML) {
		setFileXML(aFileXML);
		fileLocateMethod = 0;
		templateLocation = IBF_Util.TEMPLATE_LOCATION;
		templateResourceFile = "template.jar";
		listenerStatusUpdateAction = null;
		setProgressValues(0.0, 100.0);
	}

	/** Property Setter Methods */
	public void setFileXML(String aFileXML) {
		fileXML = aFileXML;
	}

	public void setFileLocateMethod(int aFileLocateMethod) {
		fileLocateMethod = aFileLocateMethod;
	}

	public void setTemplateLocation(String aTemplateLocation) {
		templateLocation = aTemplateLocation;
	}

	public void setTemplateResourceFile(String aTemplateResourceFile) {
		// An empty name is ignored, so the previous or default jar name is kept.
		if (aTemplateResourceFile.length() > 0) {
			templateResourceFile = aTemplateResourceFile;
		}
	}

	public String getTemplateResourceFile() {
		return templateResourceFile;
	}

	public IBF_OptionGroup getOptionGroup() {
		return optionGroup;
	}

	public void setProgressValues(double aProgressStartingValue, double aProgressEndingValue) {
		progressStartingValue = aProgressStartingValue;
		progressEndingValue = aProgressEndingValue;
	}

	public void setStatusUpdateActionListener(ActionListener aActionListener) {
		listenerStatusUpdateAction = aActionListener;
	}

	/**
	 * Reads the template twice: first a counting pass through getNodeCount to size each progress
	 * step, then the real load. Each outlineNode advances progress by (end - start) / nodeCount,
	 * so with the default 0 to 100 and 40 nodes a step is 2.5. If counting fails or finds no
	 * nodes, the division is by zero and the step becomes Infinity or NaN, since this is floating
	 * point.
	 */
	public void parseTemplate(IBF_TreeList aTreeList) {

		// Assign fields.
		nodeProgressValue = (progressEndingValue - progressStartingValue) / getNodeCount();
		currentProgressValue = progressStartingValue;
		treeList = aTreeList;

		// Parse the XML Template.
		try {

			// Format specified XML Template for parsing.
			SAXParserFactory mFactory = SAXParserFactory.newInstance();
			// Do not resolve external entities or external DTDs.
			mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser mParser = mFactory.newSAXParser();
			LoadOutlineHandler mLoadHandler = new LoadOutlineHandler();

			// Read XML Template data from filesystem.
			if (fileLocateMethod == 0) {
				File mFile = new File(templateLocation + fileXML);
				FileInputStream mFileInputStream = new FileInputStream(mFile);
				mParser.parse(mFileInputStream, mLoadHandler);

				// Read XML Template data from resources jar file.
			} else if (fileLocateMethod == 2) {
				InputStream mInputStream = IBF_UtilZipExt.getFileFromJar(templateResourceFile, templateLocation + fileXML);
				mParser.parse(mInputStream, mLoadHandler);
			}

			// Exception occurred during processing.
		} catch (Exception aException) {
			String mSummaryMessage = "Problem occurred while loading selected template file.";
			String mDetailMessage = aException.getMessage();
			IBF_UtilGUI.displayErrorMessage(mSummaryMessage, mDetailMessage);
			aException.printStackTrace();
		}
	}

	/**
	 * Returns number of nodes in the specified XML Template file.
	 */
	private int getNodeCount() {
		int mResult = 0;

		try {

			// Format specified XML Template for parsing.
			SAXParserFactory mFactory = SAXParserFactory.newInstance();
			// Do not resolve external entities or external DTDs.
			mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser mParser = mFactory.newSAXParser();
			OutlineSizeHandler mSizeHandler = new OutlineSizeHandler();

			// Read XML Template data from filesystem.
			if (fileLocateMethod == 0) {
				File mFile = new File(templateLocation + fileXML);
				FileInputStream mFileInputStream = new FileInputStream(mFile);
				mParser.parse(mFileInputStream, mSizeHandler);

				// Read XML Template data from resources jar file.
			} else if (fileLocateMethod == 2) {
				InputStream mInputStream = IBF_UtilZipExt.getFileFromJar(templateResourceFile, templateLocation + fileXML);
				mParser.parse(mInputStream, mSizeHandler);
			}

			// Obtain the node count.
			mResult = mSizeHandler.getNodeCount();

			// Exception occurred during processing.
		} catch (Exception aException) {
			String mSummaryMessage = "Problem occurred while counting nodes in the template file.";
			String mDetailMessage = aException.getMessage();
			IBF_UtilGUI.displayErrorMessage(mSummaryMessage, mDetailMessage);
			aException.printStackTrace();
		}

		// Return result back to the caller.
		return mResult;
	}

	/**
	 * Calculates current progress value and fires the action event.
	 */
	private void fireStatusUpdateActionPerformed(double aProgressToAdd) {
		// Without a listener the running total is not accumulated either. The value sent is
		// rounded to a whole number; for example 37.5 is sent as "38".
		if (listenerStatusUpdateAction != null) {

			// Update the current progress value.
			currentProgressValue += aProgressToAdd;

			// Fire the action event.
			ActionEvent mActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, Math.round(currentProgressValue) + "");
			listenerStatusUpdateAction.actionPerformed(mActionEvent);
		}
	}

	/**
	 * Implementation of DefaultHandler for SAX parsing to load test outline.
	 */
	private class LoadOutlineHandler extends DefaultHandler {

		private static final int TAB_NODE_GROUPING = 0;
		private static final int OUTLINE_NODE_LIST_GROUPING = 1;
		private static final int OUTLINE_NODE_GROUPING = 2;
		private static final int QUESTION_NODE_GROUPING = 3;
		private static final int QUESTION_RULE_NODE_GROUPING = 4;
		private static final int OPTION_SET = 5;
		private static final int OPTION_ITEM = 6;
		private static final int EXTERNAL_PROCESS_ITEM = 7;
		private static final int CALCULATION_ITEM = 8;

		// Initialize other fields.
		private IBF_QuestionFactory questionFactory;
		private IBF_RuleManager ruleManager;
		private IBF_ExtProcManager extProcManager;
		private IBF_CalcManager calcManager;
		private boolean rightClickNodeActivate;
		private String currentNode;
		private Attributes currentAttributes;
		private IBF_UtilProperties nodeTabColumnData;
		private IBF_UtilProperties nodeOutlineColumnData;
		private IBF_UtilProperties nodeQuestionColumnData;
		private IBF_UtilProperties nodeRuleColumnData;
		private IBF_UtilProperties nodeSetColumnData;
		private IBF_UtilProperties nodeItemColumnData;
		private int nodeGrouping;
		private ArrayList nodeParents;
		private String currentParentNode;
		private IBF_QuestionData questionData;
		private ArrayList questionRuleList;
		private IBF_OptionSet optionSet;
		private IBF_OptionItem optionItem;
		private ArrayList expressionParents;
		private boolean actionGroupList;
		private IBF_RuleItem ruleItem;
		private IBF_RuleExpressionItem expressionItem;
		private IBF_RuleActionGroupItem actionGroupItem;
		private IBF_RuleActionItem actionItem;
		private IBF_CalcItem calcItem;

		private String codeTab;
		private String codeOutline;
		private String codeQuestion;
		private String codeExternalProcess;
		private String codeCalculation;

		//=========================================================================
		// Set Up & Tear Down
		//=========================================================================

		@Override
		public void startDocument() throws SAXException {

			// Initialize the fields.
			questionFactory = IBF_QuestionFactory.getInstance();
			ruleManager = IBF_RuleManager.getInstance();
			extProcManager = IBF_ExtProcManager.getInstance();
			calcManager = IBF_CalcManager.getInstance();
			IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) IBF_GUI.getInstance().getAppWindow();
			rightClickNodeActivate = mAppFrame.getRightClickNodeActivate();
			// Each parse replaces the option group, so getOptionGroup returns only the sets from
			// the most recent load.
			optionGroup = new IBF_OptionGroup(3, "Template", true);
			nodeParents = new ArrayList();
			expressionParents = new ArrayList();
			actionGroupList = false;
			// -1 matches no grouping, so text before the first recognised element is ignored.
			nodeGrouping = -1;

			// Create new data object for the containers.
			nodeOutlineColumnData = new IBF_UtilProperties();
			nodeRuleColumnData = new IBF_UtilProperties();
			nodeSetColumnData = new IBF_UtilProperties();
			nodeItemColumnData = new IBF_UtilProperties();
		}

		//=========================================================================
		// SAX Handler Methods
		//=========================================================================

		@Override
		public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException {

			// Set the current node.
			currentNode = aQualifiedName;
			currentAttributes = aAttributes;

			// Process the start of the tab.
			if (currentNode.equalsIgnoreCase("tab")) {
				startTabProcessing();

				// Process the start of the node list.
			} else if (currentNode.equalsIgnoreCase("outlineNodeList")) {
				startNodeListProcessing();

				// Process the start of the node.
			} else if (currentNode.equalsIgnoreCase("outlineNode")) {
				startNodeProcessing();

				// Process the start of the question.
			} else if (currentNode.equalsIgnoreCase("question")) {
				startQuestionProcessing();

				// Process the start of the question rule.
			} else if (currentNode.equalsIgnoreCase("rule")) {
				startQuestionRuleProcessing();

				// Process the start of the option set.
			} else if (currentNode.equalsIgnoreCase("optionSet")) {
				startOptionListSetProcessing();

				// Process the start of the option item.
			} else if (currentNode.equalsIgnoreCase("item")) {
				startOptionListItemProcessing();

				// Process the start of the external process item.
			} else if (currentNode.equalsIgnoreCase("externalProcessItem")) {
				startExternalProcessItemProcessing();

				// Process the start of the calculation item.
			} else if (currentNode.equalsIgnoreCase("calculationItem")) {
				startCalculationItemProcessing();

				// Process the start of the business rule list.
			} else if (currentNode.equalsIgnoreCase("businessRuleList")) {
				startBusinessRuleListProcessing();

				// Process the start of the business rule item
			} else if (currentNode.equalsIgnoreCase("businessRuleItem")) {
				startBusinessRuleItemProcessing();

				// Process the start of the rule expression item.
			} else if (currentNode.equalsIgnoreCase("expression")) {
				startBusinessRuleItemExpressionProcessing();

				// Process the start of the action group list.
			} else if (currentNode.equalsIgnoreCase("actionGroupList")) {
				startBusinessRuleActionGroupListProcessing();

				// Process the start of the action group item.
			} else if (currentNode.equalsIgnoreCase("actionGroupItem")) {
				startBusinessRuleActionGroupItemProcessing();

				// Process the start of the action item.
			} else if (currentNode.equalsIgnoreCase("action")) {
				startBusinessRuleActionItemProcessing();

				// Process the start of the action item property.
			} else if (currentNode.equalsIgnoreCase("property")) {
				startBusinessRuleActionItemPropertyProcessing();
			}

		}

		/**
		 * SAX may deliver the text of one element in several chunks, so each chunk is appended to
		 * the text already stored under the current element name. The data is trimmed later with
		 * removeWhiteSpace. Text between child elements is still charged to the last element
		 * started, because currentNode is not reset on end.
		 */
		@Override
		public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException {

			// Read the character data into a string.
			String mText = new String(aCharData, aStartPos, aLength);

			// Assign string to appropriate data container.
			if (nodeGrouping == TAB_NODE_GROUPING) {
				String mPreviousText = nodeTabColumnData.getProperty(currentNode, "");
				nodeTabColumnData.setProperty(currentNode, mPreviousText + mText);
			} else if (nodeGrouping == OUTLINE_NODE_GROUPING) {
				String mPreviousText = nodeOutlineColumnData.getProperty(currentNode, "");
				nodeOutlineColumnData.setProperty(currentNode, mPreviousText + mText);
			} else if (nodeGrouping == QUESTION_NODE_GROUPING) {
				String mPreviousText = nodeQuestionColumnData.getProperty(currentNode, "");
				nodeQuestionColumnData.setProperty(currentNode, mPreviousText + mText);
			} else if (nodeGrouping == QUESTION_RULE_NODE_GROUPING) {
				String mPreviousText = nodeRuleColumnData.getProperty(currentNode, "");
				nodeRuleColumnData.setProperty(currentNode, mPreviousText + mText);
			} else if (nodeGrouping == OPTION_SET) {
				String mPreviousText = nodeSetColumnData.getProperty(currentNode, "");
				nodeSetColumnData.setProperty(currentNode, mPreviousText + mText);
			} else if (nodeGrouping == OPTION_ITEM) {
				String mPreviousText = nodeItemColumnData.getProperty(currentNode, "");
				nodeItemColumnData.setProperty(currentNode, mPreviousText + mText);
			} else if (nodeGrouping == EXTERNAL_PROCESS_ITEM) {
				String mPreviousText = nodeItemColumnData.getProperty(currentNode, "");
				nodeItemColumnData.setProperty(currentNode, mPreviousText + mText);
			} else if (nodeGrouping == CALCULATION_ITEM) {
				String mPreviousText = nodeItemColumnData.getProperty(currentNode, "");
				nodeItemColumnData.setProperty(currentNode, mPreviousText + mText);
			}

		}

		@Override
		public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException {

			// Process the end of the tab.
			if (aQualifiedName.equalsIgnoreCase("tab")) {
				endTabProcessing();

				// Process the end of the node list.
			} else if (aQualifiedName.equalsIgnoreCase("outlineNodeList")) {
				endNodeListProcessing();

				// Process the end of the node.
			} else if (aQualifiedName.equalsIgnoreCase("outlineNode")) {
				endNodeProcessing();

				// Process the end of the node property list.
			} else if (aQualifiedName.equalsIgnoreCase("outlineNodePropertyList")) {
				endNodePropertyProcessing();

				// Process the end of the question.
			} else if (aQualifiedName.equalsIgnoreCase("question")) {
				endQuestionProcessing();

				// Process the end of the question rule.
			} else if (aQualifiedName.equalsIgnoreCase("rule")) {
				endQuestionRuleProcessing();

				// Process the end of the option set.
			} else if (aQualifiedName.equalsIgnoreCase("optionSet")) {
				endOptionListSetProcessing();

				// Process the end of the option item.
			} else if (aQualifiedName.equalsIgnoreCase("item")) {
				endOptionListItemProcessing();

				// Process the end of the external process item.
			} else if (aQualifiedName.equalsIgnoreCase("externalProcessItem")) {
				endExternalProcessItemProcessing();

				// Process the end of the calculation item.
			} else if (aQualifiedName.equalsIgnoreCase("calculationItem")) {
				endCalculationItemProcessing();

				// Process the end of the rule expression item.
			} else if (aQualifiedName.equalsIgnoreCase("expression")) {
				endBusinessRuleItemExpressionProcessing();
			}

		}

		//=========================================================================
		// Tab Processing Methods.
		//=========================================================================

		private void startTabProcessing() {

			// Initialize the tab node data.
			nodeGrouping = TAB_NODE_GROUPING;
			nodeTabColumnData = new IBF_UtilProperties();

			// Reset variables for tab node processing.
			nodeParents.clear();
			currentParentNode = "";
			// Each tab builds its own tree from a fresh root, and it clears nodeParents so stack
			// state left by a bad earlier tab cannot leak into this one.
			masterNode = new IBF_TreeNode();
			codeTab = IBF_UtilXML.getAttributeString(currentAttributes, "key");

		}

		private void endTabProcessing() {

			// Create the tab tree item.
			nodeTabColumnData.removeWhiteSpace();
			IBF_TreeItem mTree = new IBF_TreeItem(fileXML, codeTab, nodeTabColumnData);

			// Set up the tab tree item
			DefaultTreeModel mTreeModel = new DefaultTreeModel(masterNode);
			mTree.setModel(mTreeModel);
			mTree.expandTreeOutline(masterNode);
			mTree.setRightClickNodeActivate(rightClickNodeActivate);
			mTree.buildRelatedNodeLists();

			// Add the tab tree item to the tree list.
			treeList.addTree(mTree);

		}

		//=========================================================================
		// Node List Processing Methods.
		//=========================================================================

		private void startNodeListProcessing() {

			// Add the current parent node tree code to the parent node list.
			nodeGrouping = OUTLINE_NODE_LIST_GROUPING;
			// Pushes the node that was current when the list opened, so nodes inside this list
			// take it as parent. A top-level list pushes "" because startTabProcessing reset
			// currentParentNode.
			nodeParents.add(0, currentParentNode);

		}

		private void endNodeListProcessing() {

			// Remove the current parent node tree code from the parent node list.
			nodeParents.remove(0);

		}

		//=========================================================================
		// Node Processing Methods.
		//=========================================================================

		private void startNodeProcessing() {

			// Reset the node data.
			nodeGrouping = OUTLINE_NODE_GROUPING;
			nodeOutlineColumnData.clear();

			// Obtain attribute data from node tag.
			codeOutline = IBF_UtilXML.getAttributeString(currentAttributes, "key");

		}

		private void endNodePropertyProcessing() {

			// Initialize the new node data.
			IBF_TreeNode mNewNode = new IBF_TreeNode();

			// Get tree node information that has defaults.
			nodeOutlineColumnData.removeWhiteSpace();
			// The parent code is the head of the nodeParents stack, which the enclosing
			// outlineNodeList pushed. This needs at least one open outlineNodeList; outside one
			// the stack is empty and get(0) throws.
			String mParentCode = (String) nodeParents.get(0);
			String mSectionText = nodeOutlineColumnData.getProperty("sectionText", "");
			String mOutlineText = nodeOutlineColumnData.getProperty("nodeText", "");
			String mVisibleStatus = nodeOutlineColumnData.getProperty("visibleStatus", "Y");
			String mEnabledStatus = nodeOutlineColumnData.getProperty("enabledStatus", "Y");
			String mDataImportStatus = nodeOutlineColumnData.getProperty("dataImportStatus", "N");
			String mDataDuplicateStatus = nodeOutlineColumnData.getProperty("dataDuplicateStatus", "N");
			String mDataMoveItemStatus = nodeOutlineColumnData.getProperty("dataMoveItemStatus", "N");
			String mRelateStatus = nodeOutlineColumnData.getProperty("relateStatus", "N");
			String mRelateNavigateStatus = nodeOutlineColumnData.getProperty("relateNavigateStatus", "N");
			String mRelateCopyStatus = nodeOutlineColumnData.getProperty("relateCopyStatus", "N");
			String mRelateGroupRuleProcessingStatus = nodeOutlineColumnData.getProperty("relateGroupRuleProcessingStatus", "N");
			String mCriticalStopStatus = nodeOutlineColumnData.getProperty("criticalStopStatus", "N");
			int mPrintStatus = nodeOutlineColumnData.getInt("printStatus");
			int mPrintSectionBreakType = nodeOutlineColumnData.getInt("printSectionBreakType");
			String mNodeName = nodeOutlineColumnData.getProperty("nodeName", "");
			String mDataName = nodeOutlineColumnData.getProperty("dataName", "");
			String mDescName = nodeOutlineColumnData.getProperty("descName", "");
			String mXMLName = nodeOutlineColumnData.getProperty("xmlName", "");
			String mXMLParentName = nodeOutlineColumnData.getProperty("xmlParentName", "");
			String mXMLItemName = nodeOutlineColumnData.getProperty("xmlItemName", "");
			String mCTDOutputType = nodeOutlineColumnData.getProperty("ctdOutputType", "");
			String mCTDElementName = nodeOutlineColumnData.getProperty("ctdElementName", "");
			String mCTDFolderName = nodeOutlineColumnData.getProperty("ctdFolderName", "");
			String mCTDOutputFile = nodeOutlineColumnData.getProperty("ctdOutputFile", "");
			String mCTDStudyFileStatus = nodeOutlineColumnData.getProperty("ctdStudyFileStatus", "N");

			// Get remaining tree node information.
			int mScreenLayout = nodeOutlineColumnData.getInt("screenLayout");
			int mDetailLayout = nodeOutlineColumnData.getInt("detailLayoutStyle");
			String mScreenTitle = nodeOutlineColumnData.getText("screenTitle");
			String mTableTitle = nodeOutlineColumnData.getText("tableTitle");
			String mDetailsTitle = nodeOutlineColumnData.getText("detailsTitle");
			String mInfoText = nodeOutlineColumnData.getText("infoText");
			int mMaxAllowed = nodeOutlineColumnData.getInt("maxAllowed");
			int mMinRequired = nodeOutlineColumnData.getInt("minRequired");
			int mLinesPerRow = nodeOutlineColumnData.getInt("linesPerRow");
			int mNumColumnsDisplayed = nodeOutlineColumnData.getInt("numColumnsDisplayed");
			int mHeaderItemsDisplayed = nodeOutlineColumnData.getInt("headerItemsDisplayed");
			String mCriticalStopText = nodeOutlineColumnData.getText("criticalStopText");

			// Initialize the node data.
			IBF_TreeNodeData mNodeData = mNewNode.getTreeNodeData();
			mNodeData.setOutlineCode(codeOutline);
			mNodeData.setSectionText(mSectionText);
			mNodeData.setOutlineText(mOutlineText);
			mNodeData.setParentCode(mParentCode);
			mNodeData.setEnabledStatus(IBF_UtilStr.YesNoCodeToBoolean(mEnabledStatus));
			mNodeData.setDataImportStatus(IBF_UtilStr.YesNoCodeToBoolean(mDataImportStatus));
			mNodeData.setDataDuplicateStatus(IBF_UtilStr.YesNoCodeToBoolean(mDataDuplicateStatus));
			mNodeData.setDataMoveItemStatus(IBF_UtilStr.YesNoCodeToBoolean(mDataMoveItemStatus));
			mNodeData.setRelateStatus(IBF_UtilStr.YesNoCodeToBoolean(mRelateStatus));
			mNodeData.setRelateNavigateStatus(IBF_UtilStr.YesNoCodeToBoolean(mRelateNavigateStatus));
			mNodeData.setRelateCopyStatus(IBF_UtilStr.YesNoCodeToBoolean(mRelateCopyStatus));
			mNodeData.setRelateGroupRuleProcessingStatus(IBF_UtilStr.YesNoCodeToBoolean(mRelateGroupRuleProcessingStatus));
			mNodeData.setCriticalStopStatus(IBF_UtilStr.YesNoCodeToBoolean(mCriticalStopStatus));
			mNodeData.setPrintStatus(mPrintStatus);
			mNodeData.setPrintSectionBreakType(mPrintSectionBreakType);
			mNodeData.setNodeName(mNodeName);
			mNodeData.setDescName(mDescName);
			mNodeData.setDataName(mDataName);
			mNodeData.setXMLName(mXMLName);
			mNodeData.setXMLParentName(mXMLParentName);
			mNodeData.setXMLItemName(mXMLItemName);
			mNodeData.setCTDOutputType(mCTDOutputType);
			mNodeData.setCTDElementName(mCTDElementName);
			mNodeData.setCTDFolderName(mCTDFolderName);
			mNodeData.setCTDOutputFile(mCTDOutputFile);
			mNodeData.setCTDStudyFileStatus(IBF_UtilStr.YesNoCodeToBoolean(mCTDStudyFileStatus));
			mNodeData.setScreenLayout(mScreenLayout);
			mNodeData.setDetailLayoutStyle(mDetailLayout);
			mNodeData.setScreenTitle(mScreenTitle);
			mNodeData.setTableTitle(mTableTitle);
			mNodeData.setDetailsTitle(mDetailsTitle);
			mNodeData.setInfoText(mInfoText);
			mNodeData.setMaxAllowed(mMaxAllowed);
			mNodeData.setMinRequired(mMinRequired);
			mNodeData.setLinesPerRow(mLinesPerRow);
			mNodeData.setNumColumnsDisplayed(mNumColumnsDisplayed);
			mNodeData.setHeaderItemsDisplayed(mHeaderItemsDisplayed);
			mNodeData.setCriticalStopText(mCriticalStopText);
			mNodeData.setVisibleStatus(mVisibleStatus.equalsIgnoreCase("Y"));

			// Determine if this is a node or sub-node.
			if (mParentCode.length() == 0) {
				masterNode.add(mNewNode);
			} else {
				IBF_TreeNode mParentNode = masterNode.getTreeNodeByCode(mParentCode);
				if (mParentNode != null) {
					mParentNode.add(mNewNode);
				}
			}

			// Assign current node as parent node.
			currentParentNode = codeOutline;

		}

		private void endNodeProcessing() {

			// Report progress to the status listener.
			fireStatusUpdateActionPerformed(nodeProgressValue);

		}

		//=========================================================================
		// Question Processing Methods.
		//=========================================================================

		private void startQuestionProcessing() {

			// Initialize the question data.
			nodeGrouping = QUESTION_NODE_GROUPING;
			nodeQuestionColumnData = new IBF_UtilProperties();
			questionRuleList = new ArrayList();

			// Obtain question code from question tag.
			codeQuestion = IBF_UtilXML.getAttributeString(currentAttributes, "key");

		}

		private void endQuestionProcessing() {

			// Initialize the question data object to question factory type.
			nodeQuestionColumnData.removeWhiteSpace();
			String mQuestionTypeCode = nodeQuestionColumnData.getText("questionTypeCode");
			questionData = questionFactory.getNewQuestionData(mQuestionTypeCode);

			// Update the question data.
			questionData.updateConfig(nodeQuestionColumnData);
			questionData.setQuestionCode(codeQuestion);
			questionData.setParentCode(currentParentNode);

			// Clear an option set key of "-1".
			String mOptionSetCode = questionData.getConfig().getText("optionSetKey");
			// A key of "-1" means no option set and is stored as empty. The same rule is applied
			// to question rules.
			if (mOptionSetCode.equalsIgnoreCase("-1")) {
				questionData.getConfig().setText("optionSetKey", "");
			}

			// Add the question rules to the data.
			questionData.initResponseProperties();
			questionData.setRuleList(questionRuleList);

			// Assign question to the parent node.
			IBF_TreeNode mParentNode = masterNode.getTreeNodeByCode(currentParentNode);
			if (mParentNode != null) {
				IBF_TreeNodeData mNodeData = mParentNode.getTreeNodeData();
				IBF_QuestionConfigList mConfigList = mNodeData.getStandardQuestionConfigList();
				mConfigList.addQuestion(questionData);
			}

		}

		private void startQuestionRuleProcessing() {

			// Initialize the question rule data.
			nodeGrouping = QUESTION_RULE_NODE_GROUPING;
			nodeRuleColumnData.clear();

		}

		private void endQuestionRuleProcessing() {

			// Initialize the question data rule.
			IBF_QuestionDataRule mQuestionDataRule = new IBF_QuestionDataRule();

			// Obtain question rule information from the list.
			nodeRuleColumnData.removeWhiteSpace();
			String mParentValue = nodeRuleColumnData.getProperty("parentValue", "");
			String mElseCondition = nodeRuleColumnData.getProperty("elseCondition", "");
			String mChildCode = nodeRuleColumnData.getProperty("childKey", "");
			String mChildName = nodeRuleColumnData.getProperty("childName", "");
			// These numbers are converted with new Integer, so text that is not a number throws
			// NumberFormatException. That aborts the parse and is reported by the catch in
			// parseTemplate.
			int mRuleAction = new Integer(nodeRuleColumnData.getProperty("ruleAction", "0")).intValue();
			int mOptionGroupKey = new Integer(nodeRuleColumnData.getProperty("optionGroupKey", "-1")).intValue();
			String mOptionSetCode = nodeRuleColumnData.getProperty("optionSetKey", "");
			String mSourceCode = nodeRuleColumnData.getProperty("sourceKey", "");
			if (mOptionSetCode.equalsIgnoreCase("-1")) {
				mOptionSetCode = "";
			}

			// Initialize the question data rule object.
			mQuestionDataRule.setParentValue(mParentValue);
			mQuestionDataRule.setChildCode(mChildCode);
			mQuestionDataRule.setChildName(mChildName);
			mQuestionDataRule.setRuleAction(mRuleAction);
			mQuestionDataRule.setOptionGroupKey(mOptionGroupKey);
			mQuestionDataRule.setOptionSetCode(mOptionSetCode);
			mQuestionDataRule.setSourceCode(mSourceCode);
			// The else condition is set only when the element is present. If it is absent, the
			// rule keeps its own default.
			if (mElseCondition.length() > 0) {
				mQuestionDataRule.setElseCondition(mElseCondition.equalsIgnoreCase("Y"));
			}

			// Add the question rule to the node data.
			questionRuleList.add(mQuestionDataRule);

			// Reset question rule data.
			nodeGrouping = QUESTION_NODE_GROUPING;

		}

		//=========================================================================
		// Option Set Processing Methods.
		//=========================================================================

		private void startOptionListSetProcessing() {

			// Initialize the option set data.
			nodeGrouping = OPTION_SET;
			nodeSetColumnData.clear();
			// The key comes from the attribute. The name and the sort flag come from child
			// elements when the set closes.
			optionSet = new IBF_OptionSet(IBF_UtilXML.getAttributeString(currentAttributes, "key"), "", false);

		}

		private void endOptionListSetProcessing() {

			// Obtain the option set node attributes.
			nodeSetColumnData.removeWhiteSpace();
			optionSet.setListName(nodeSetColumnData.getProperty("setName", ""));
			optionSet.setAutoSort(nodeSetColumnData.getBoolean("autoSort"));

			// Add the option set to the group.
			optionGroup.add(optionSet);

		}

		//=========================================================================
		// Option Item Processing Methods.
		//=========================================================================

		private void startOptionListItemProcessing() {

			// Initialize the option item data.
			nodeGrouping = OPTION_ITEM;
			nodeItemColumnData.clear();

		}

		private void endOptionListItemProcessing() {

			// Obtain the option item node attributes.
			nodeItemColumnData.removeWhiteSpace();
			optionItem = new IBF_OptionItem(nodeItemColumnData.getProperty("code", ""), nodeItemColumnData.getProperty("text", ""));

			// Add the option item to the set.
			optionSet.add(optionItem);

		}

		//=========================================================================
		// External Process Item Processing Methods.
		//=========================================================================

		private void startExternalProcessItemProcessing() {

			// Initialize the external process item data.
			nodeGrouping = EXTERNAL_PROCESS_ITEM;
			nodeItemColumnData.clear();

			// Obtain external process key.
			codeExternalProcess = IBF_UtilXML.getAttributeString(currentAttributes, "key");

		}

		private void endExternalProcessItemProcessing() {

			// Initialize a new external process item object.
			nodeItemColumnData.removeWhiteSpace();
			IBF_ExtProcItem mExtProcItem = new IBF_ExtProcItem(codeExternalProcess);
			mExtProcItem.setExtProcItemName(nodeItemColumnData.getProperty("name", ""));
			mExtProcItem.setExtProcItemConfig(nodeItemColumnData.getProperty("config", ""));

			// Add the external process item to the external process manager.
			extProcManager.addExtProcItem(mExtProcItem);

		}

		//=========================================================================
		// Calculation Item Processing Methods.
		//=========================================================================

		private void startCalculationItemProcessing() {

			// Initialize the calculation item data.
			nodeGrouping = CALCULATION_ITEM;
			nodeItemColumnData.clear();

			// Obtain calculation and status attributes.
			codeCalculation = IBF_UtilXML.getAttributeString(currentAttributes, "key");
			// A missing active attribute means active. The same default is used for rules,
			// expressions, action groups, actions and properties.
			String mStatus = IBF_UtilXML.getAttributeString(currentAttributes, "active");
			if (mStatus.length() == 0) {
				mStatus = "Y";
			}

			// Initialize the calculation item object.
			calcItem = new IBF_CalcItem(codeCalculation);
			calcItem.setActiveStatus(IBF_UtilStr.YesNoCodeToBoolean(mStatus));

		}

		private void endCalculationItemProcessing() {

			// Obtain the calculation item node attributes.
			nodeItemColumnData.removeWhiteSpace();
			calcItem.setCalcItemName(nodeItemColumnData.getProperty("name", ""));
			calcItem.setResultQuestionCode(nodeItemColumnData.getProperty("resultQuestion", ""));
			calcItem.setEquation(nodeItemColumnData.getProperty("equation", ""));

			// Add the calculation item to the calculations manager.
			calcManager.addCalcItem(calcItem);

		}

		//=========================================================================
		// Business Rule List Methods.
		//=========================================================================

		/**
		 * Marks that following actions are not part of an action group list.
		 */
		private void startBusinessRuleListProcessing() {
			actionGroupList = false;
		}

		//=========================================================================
		// Business Rule Methods.
		//=========================================================================

		/**
		 * Starts the parent rule, its properties and adds to the list.
		 */
		private void startBusinessRuleItemProcessing() {

			// Obtain the business rule attributes.
			ruleItem = null;
			// The expression stack is emptied for each new rule so that nesting from the previous
			// rule cannot carry over.
			expressionParents.clear();
			String mCode = IBF_UtilXML.getAttributeString(currentAttributes, "key");
			String mName = IBF_UtilXML.getAttributeString(currentAttributes, "name");
			String mStatus = IBF_UtilXML.getAttributeString(currentAttributes, "active");
			if (mStatus.length() == 0) {
				mStatus = "Y";
			}

			// Add the business rule item to the rule manager.
			if (mCode.length() > 0) {
				ruleItem = new IBF_RuleItem(mCode, mName, IBF_UtilStr.YesNoCodeToBoolean(mStatus));
				ruleManager.addRuleItem(ruleItem);
			}

		}

		/**
		 * Initializes the rule expression item object.
		 */
		private void startBusinessRuleItemExpressionProcessing() {

			// Obtain the business rule expression item attributes.
			expressionItem = null;
			String mQuestionCode = IBF_UtilXML.getAttributeString(currentAttributes, "questionKey");
			int mCondition = IBF_UtilStr.StringToInt(IBF_UtilXML.getAttributeString(currentAttributes, "condition"));
			String mValues = IBF_UtilXML.getAttributeString(currentAttributes, "value");
			String mActiveStatus = IBF_UtilXML.getAttributeString(currentAttributes, "active");
			String mBreakStatus = IBF_UtilXML.getAttributeString(currentAttributes, "break");
			if (mActiveStatus.length() == 0) {
				mActiveStatus = "Y";
			}
			if (mBreakStatus.length() == 0) {
				mBreakStatus = "Y";
			}

			// Initialize the expression item object and add to list.
			expressionItem = new IBF_RuleExpressionItem(mQuestionCode, mCondition, mValues, IBF_UtilStr.YesNoCodeToBoolean(mActiveStatus), IBF_UtilStr
					.YesNoCodeToBoolean(mBreakStatus));
			boolean mExpressionAdded = true;

			// Determine where the expression is added.
			if (expressionParents.size() > 0) {
				IBF_RuleExpressionItem mParentExpression = (IBF_RuleExpressionItem) expressionParents.get(0);
				mParentExpression.getExpressionList().addExpressionItem(expressionItem);
			} else if (ruleItem != null) {
				ruleItem.getExpressionList().addExpressionItem(expressionItem);
			} else {
				mExpressionAdded = false;
			}

			// Add the expression to the stack.
			if (mExpressionAdded) {
				expressionParents.add(0, expressionItem);
			}

		}

		/**
		 * Completes the rule expression item object.
		 */
		private void endBusinessRuleItemExpressionProcessing() {
			// The expression was only pushed if it could be attached.
			if (!expressionParents.isEmpty()) {
				expressionParents.remove(0);
			}
		}

		/**
		 * Marks that following actions belong to the action group list.
		 */
		private void startBusinessRuleActionGroupListProcessing() {
			actionGroupList = true;
		}

		/**
		 * Adds a new action group item to the rule manager.
		 */
		private void startBusinessRuleActionGroupItemProcessing() {

			// Obtain the business rule action group item attributes.
			actionGroupItem = null;
			String mCode = IBF_UtilXML.getAttributeString(currentAttributes, "key");
			String mName = IBF_UtilXML.getAttributeString(currentAttributes, "name");
			String mStatus = IBF_UtilXML.getAttributeString(currentAttributes, "active");
			if (mStatus.length() == 0) {
				mStatus = "Y";
			}

			// Add the action group item to the rule manager.
			if (mCode.length() > 0) {
				actionGroupItem = new IBF_RuleActionGroupItem(mCode, mName, IBF_UtilStr.YesNoCodeToBoolean(mStatus));
				ruleManager.addActionGroupItem(actionGroupItem);
			}

		}

		/**
		 * Initializes the rule action item object.
		 */
		private void startBusinessRuleActionItemProcessing() {

			// Obtain the business rule action item attributes.
			actionItem = null;
			int mObjectType = IBF_UtilStr.StringToInt(IBF_UtilXML.getAttributeString(currentAttributes, "objectType"));
			String mObjectCode = IBF_UtilXML.getAttributeString(currentAttributes, "objectKey");
			int mActionType = IBF_UtilStr.StringToInt(IBF_UtilXML.getAttributeString(currentAttributes, "actionType"));
			String mProcessAllRows = IBF_UtilXML.getAttributeString(currentAttributes, "processAllRows");
			if (mProcessAllRows.length() == 0) {
				mProcessAllRows = "N";
			}
			String mStatus = IBF_UtilXML.getAttributeString(currentAttributes, "active");
			if (mStatus.length() == 0) {
				mStatus = "Y";
			}

			// Initialize the action item object.
			actionItem = new IBF_RuleActionItem(mObjectType, mObjectCode, mActionType, IBF_UtilStr.YesNoCodeToBoolean(mStatus), mProcessAllRows);

			// Determine where the action is added.
			if (actionGroupList) {
				if (actionGroupItem != null) {
					actionGroupItem.getActionList().addActionItem(actionItem);
				}
			} else {
				if (expressionItem != null) {
					expressionItem.getActionList().addActionItem(actionItem);
				}
			}

		}

		/**
		 * Initializes the rule action property item object.
		 */
		private void startBusinessRuleActionItemPropertyProcessing() {

			// Obtain the action property item attributes.
			String mName = IBF_UtilXML.getAttributeString(currentAttributes, "name");
			String mValue = IBF_UtilXML.getAttributeString(currentAttributes, "value");
			String mStatus = IBF_UtilXML.getAttributeString(currentAttributes, "active");
			if (mStatus.length() == 0) {
				mStatus = "Y";
			}

			// Add the property item object on the action item object.
			if (mName.length() > 0) {
				actionItem.getPropertyList().addPropertyItem(new IBF_RulePropertyItem(actionItem, mName, mValue, IBF_UtilStr.YesNoCodeToBoolean(mStatus)));
			}

		}

	}

	/**
	 * Implementation of DefaultHandler for SAX outline node size counting.
	 */
	private class OutlineSizeHandler extends DefaultHandler {

		private int nodeCount;

		//=========================================================================
		// Set Up & Tear Down
		//=========================================================================

		@Override
		public void startDocument() throws SAXException {
			nodeCount = 0;
		}

		//=========================================================================
		// SAX Handler Methods
		//=========================================================================

		@Override
		public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException {

			// Increase node count after each start of the node.
			if (aQualifiedName.equalsIgnoreCase("outlineNode")) {
				nodeCount++;
			}

		}

		//=========================================================================
		// Getter Methods
		//=========================================================================

		public int getNodeCount() {
			return nodeCount;
		}

	}

}
