/*
 * Builds an in-memory DOM document for the template and then serializes it over the template file.
 * performOutput creates the document, keeps it in outputDevice, writes the template property list
 * under the root, and then calls the section writers in a fixed order: layout, option sets,
 * external processes, business rules and calculations. Every section writer and helper appends to
 * outputDevice, so they only work inside performOutput once the document exists. Each section
 * keeps only the items that belongToTemplate accepts against the master template code from the
 * tree list. Every outline node written adds an equal share of 100 to the progress sent to an
 * optional listener.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataRule;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilTemplate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the template being designed to its template file: the template property list, the tabs
 * with their outline nodes and questions, and the template's option sets, external processes,
 * business rules and calculations, in the layout IBF_TemplateDataStore and IBF_OutlineLoaderXML
 * read back.
 */
public class IBF_OutputXMLTemplate {

	/**
	 * Element names of the layout itself. addProperties skips any property whose name matches one
	 * of these exactly, case included, since List.contains compares with equals.
	 */
	private static final List LAYOUT_NODES = Arrays.asList(new String[] {
		IBF_UtilTemplate.NODE_TAB, IBF_UtilTemplate.NODE_TAB_PROPLIST, IBF_UtilTemplate.NODE_OUTLIST, IBF_UtilTemplate.NODE_OUT,
		IBF_UtilTemplate.NODE_OUTPROP, IBF_UtilTemplate.NODE_QUESTLIST, IBF_UtilTemplate.NODE_QUEST, IBF_UtilTemplate.NODE_QUEST_RULELIST,
		IBF_UtilTemplate.NODE_QUEST_RULE, IBF_UtilTemplate.NODE_OPTIONLIST_SET, IBF_UtilTemplate.NODE_OPTIONLIST_SET_ITEMLIST_ITEM,
		IBF_UtilTemplate.NODE_EXTPROC_ITEM, IBF_UtilTemplate.NODE_CALC_ITEM, IBF_UtilTemplate.NODE_RULE_LIST, IBF_UtilTemplate.NODE_RULE_ITEM,
		IBF_UtilTemplate.NODE_RULE_ITEM_EXPR, IBF_UtilTemplate.NODE_RULE_ACTION_GROUP_LIST, IBF_UtilTemplate.NODE_RULE_ACTION_GROUP_ITEM,
		IBF_UtilTemplate.NODE_RULE_ITEM_ACTION, IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_PROP});

	/**
	 * Supplies the template property list and the template file name that the output is written
	 * to.
	 */
	private IBF_TemplateItem templateItem;
	/**
	 * Source of the tabs, the outline nodes under each tab, the node count used for progress, and
	 * the master template code.
	 */
	private IBF_TreeList treeList;
	private String templateLocation;
	private String templateCode;
	/**
	 * Document under construction; a new empty document replaces it at the start of each
	 * performOutput call.
	 */
	private Document outputDevice;
	/**
	 * While this is null, no progress events are sent and no progress is counted.
	 */
	private ActionListener listenerStatusUpdateAction;
	/**
	 * Percentage that each written outline node adds to the progress, so that all nodes together
	 * make 100.
	 */
	private double nodeProgressValue;
	/**
	 * Running percentage, starting at zero with the object; it grows only while a listener is set.
	 */
	private double currentProgressValue;

	public IBF_OutputXMLTemplate(IBF_TemplateItem aTemplateItem, IBF_TreeList aTreeList, String aTemplateLocation) {
		templateItem = aTemplateItem;
		treeList = aTreeList;
		// The location is joined to the template file name as it is, so it ends with a separator.
		templateLocation = aTemplateLocation;
		// Read once here; every section filter compares item template codes against it.
		templateCode = treeList.getMasterTemplateCode();
		listenerStatusUpdateAction = null;
		// Computed in double arithmetic: with 40 nodes each adds 2.5. A node count of zero yields
		// infinity rather than an exception.
		nodeProgressValue = 100.0 / treeList.getNodeCount();
	}

	/**
	 * The listener receives one ActionEvent per outline node, and its command string is the
	 * rounded running percentage.
	 */
	public void setStatusUpdateActionListener(ActionListener aActionListener) {
		listenerStatusUpdateAction = aActionListener;
	}

	/**
	 * Builds the whole document, then writes it over the template file.
	 * @return true if the file was written.
	 */
	public boolean performOutput() {
		try {
			// A fresh document for each call keeps elements from an earlier output out of this
			// one.
			outputDevice = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element mRootElement = outputDevice.createElement(IBF_UtilTemplate.NODE_ROOT);
			outputDevice.appendChild(mRootElement);

			// The template property list is the first child of the root, ahead of every section
			// below.
			IBF_TemplateDataStore.createTemplatePropertyList(outputDevice, mRootElement, templateItem);
			// The sections are appended in this order, which is the order they have in the file.
			outputReportLayout(mRootElement);
			outputOptionSets(mRootElement);
			outputExternalProcesses(mRootElement);
			outputBusinessRules(mRootElement);
			outputCalculations(mRootElement);

			// A transformer created without a stylesheet or output properties copies the DOM to
			// the stream as it stands.
			Transformer mTransformer = TransformerFactory.newInstance().newTransformer();
			// Opening the stream replaces any existing file of that name in the template location.
			FileOutputStream mOutputStream = new FileOutputStream(new File(templateLocation + templateItem.getTemplateFile()));
			try {
				mTransformer.transform(new DOMSource(outputDevice), new StreamResult(mOutputStream));
			} finally {
				// The stream is closed whether or not the transform succeeds, and a transform
				// failure then reaches the catch below.
				mOutputStream.close();
			}
			return true;
		} catch (Exception aException) {
			// Any failure while building or writing is shown to the user and reported as false
			// rather than thrown.
			IBF_UtilGUI.displayErrorMessage("Issue detected when writing template file.", aException.getMessage());
			aException.printStackTrace();
			return false;
		}
	}

	/**
	 * One tab element per tree of this template, holding its properties and then its outline.
	 */
	private void outputReportLayout(Element aRootElement) {
		// The content element is appended even when no tree belongs to the template, and is then
		// left empty.
		Element mLayoutElement = IBF_UtilXML.createElement(outputDevice, aRootElement, IBF_UtilTemplate.NODE_TEMP_CONTENT);
		for (int i = 0; i < treeList.getTreeCount(); i++) {
			IBF_TreeItem mTree = treeList.getTreeByIndex(i);
			// Trees that carry another template code are left out here; trees with an empty code
			// are kept.
			if (belongsToTemplate(mTree.getTemplateCode())) {
				Element mTabElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mLayoutElement,
					IBF_UtilTemplate.NODE_TAB, IBF_UtilTemplate.NODE_TAB_ATTR_KEY, mTree.getTreeCode());
				Element mPropertyElement = IBF_UtilXML.createElement(outputDevice, mTabElement, IBF_UtilTemplate.NODE_TAB_PROPLIST);
				// Tab properties go through addProperties, so any layout element names among them
				// are dropped.
				addProperties(mPropertyElement, mTree.getTabProperties());
				// Output starts from the master node's children; the master node itself gets no
				// outline element.
				outputNodeList(mTabElement, mTree.getMasterNode());
			}
		}
	}

	/**
	 * A node's properties and questions come before its children, because the loader hangs
	 * questions on the node whose properties it read last.
	 */
	private void outputNodeList(Element aParentElement, IBF_TreeNode aParentNode) {
		// A node without children gets no outline list element at all, so leaf nodes add no empty
		// lists to the file.
		if (aParentNode.getChildCount() == 0) {
			return;
		}
		Element mListElement = IBF_UtilXML.createElement(outputDevice, aParentElement, IBF_UtilTemplate.NODE_OUTLIST);
		for (int i = 0; i < aParentNode.getChildCount(); i++) {
			// Each child must be an IBF_TreeNode; any other child type would throw
			// ClassCastException here.
			IBF_TreeNode mNode = (IBF_TreeNode) aParentNode.getChildAt(i);
			IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
			Element mNodeElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mListElement,
				IBF_UtilTemplate.NODE_OUT, IBF_UtilTemplate.NODE_OUT_ATTR_KEY, mNodeData.getOutlineCode());
			outputNodeProperties(mNodeElement, mNodeData);
			outputQuestionList(mNodeElement, mNodeData.getStandardQuestionConfigList());
			// Progress is counted once per node, after its properties and questions and before its
			// descendants, so nodes are reported in pre-order.
			fireStatusUpdateActionPerformed(nodeProgressValue);
			// Recursion depth follows the depth of the outline tree.
			outputNodeList(mNodeElement, mNode);
		}
	}

	private void outputNodeProperties(Element aNodeElement, IBF_TreeNodeData aNodeData) {
		// Each value becomes its own child element. Booleans go through addFlag as yes/no codes,
		// and numbers become decimal text by string concatenation, so a print status of 2 is
		// written as "2".
		Element mElement = IBF_UtilXML.createElement(outputDevice, aNodeElement, IBF_UtilTemplate.NODE_OUTPROP);
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_SECTION_TEXT, aNodeData.getSectionText());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_NODE_TEXT, aNodeData.getOutlineText());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_VISIBLE_STATUS, aNodeData.getVisibleStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_ENABLED_STATUS, aNodeData.getEnabledStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_IMPORT_STATUS, aNodeData.getDataImportStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_DUPLICATE_STATUS, aNodeData.getDataDuplicateStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_MOVE_ITEM_STATUS, aNodeData.getDataMoveItemStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_RELATE_STATUS, aNodeData.getRelateStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_RELATE_NAVIGATE_STATUS, aNodeData.getRelateNavigateStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_RELATE_COPY_STATUS, aNodeData.getRelateCopyStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_RELATE_GROUP_RULE_PROC_STATUS, aNodeData.getRelateGroupRuleProcessingStatus());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_CRITICAL_STOP_STATUS, aNodeData.getCriticalStopStatus());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_PRINT_STATUS, aNodeData.getPrintStatus() + "");
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_PRINT_BREAK_TYPE, aNodeData.getPrintSectionBreakType() + "");
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_NODE_NAME, aNodeData.getNodeName());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_DESC_NAME, aNodeData.getDescName());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_DATA_NAME, aNodeData.getDataName());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_XML_NAME, aNodeData.getXMLName());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_XML_PARENT_NAME, aNodeData.getXMLParentName());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_XML_ITEM_NAME, aNodeData.getXMLItemName());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_CTD_OUTPUT_TYPE, aNodeData.getCTDOutputType());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_CTD_ELEMENT_NAME, aNodeData.getCTDElementName());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_CTD_FOLDER_NAME, aNodeData.getCTDFolderName());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_CTD_OUTPUT_FILE, aNodeData.getCTDOutputFile());
		addFlag(mElement, IBF_UtilTemplate.NODE_OUTPROP_CTD_STUDY_FILE_STATUS, aNodeData.getCTDStudyFileStatus());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_SCREEN_LAYOUT, aNodeData.getScreenLayout() + "");
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_DETAIL_LAYOUT_STYLE, aNodeData.getDetailLayoutStyle() + "");
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_SCREEN_TITLE, aNodeData.getScreenTitle());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_TABLE_TITLE, aNodeData.getTableTitle());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_DETAILS_TITLE, aNodeData.getDetailsTitle());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_INFO_TEXT, aNodeData.getInfoText());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_CRITICAL_STOP_TEXT, aNodeData.getCriticalStopText());
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_MAX_ALLOWED, aNodeData.getMaxAllowed() + "");
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_MIN_REQUIRED, aNodeData.getMinRequired() + "");
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_LINES_PER_ROW, aNodeData.getLinesPerRow() + "");
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_COLUMNS_DISPLAYED, aNodeData.getNumColumnsDisplayed() + "");
		addText(mElement, IBF_UtilTemplate.NODE_OUTPROP_HEADER_ITEMS_DISPLAYED, aNodeData.getHeaderItemsDisplayed() + "");
	}

	/**
	 * Each question writes its configuration properties, then its rules.
	 */
	private void outputQuestionList(Element aNodeElement, IBF_QuestionConfigList aConfigList) {
		// Unlike the outline list, the question list element is written even when the node has no
		// questions.
		Element mListElement = IBF_UtilXML.createElement(outputDevice, aNodeElement, IBF_UtilTemplate.NODE_QUESTLIST);
		for (int i = 0; i < aConfigList.getCount(); i++) {
			IBF_QuestionData mQuestion = aConfigList.getQuestionByIndex(i);
			Element mQuestionElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mListElement,
				IBF_UtilTemplate.NODE_QUEST, IBF_UtilTemplate.NODE_QUEST_ATTR_KEY, mQuestion.getQuestionCode());
			// Configuration properties whose names are layout elements are skipped by
			// addProperties.
			addProperties(mQuestionElement, mQuestion.getConfig());
			ArrayList mRuleList = mQuestion.getRuleList();
			// A null or empty rule list writes no rule list element, so a question without rules
			// holds only its properties.
			if (mRuleList != null && mRuleList.size() > 0) {
				Element mRuleListElement = IBF_UtilXML.createElement(outputDevice, mQuestionElement, IBF_UtilTemplate.NODE_QUEST_RULELIST);
				for (int j = 0; j < mRuleList.size(); j++) {
					IBF_QuestionDataRule mRule = (IBF_QuestionDataRule) mRuleList.get(j);
					// Each rule is one element with its fields as children; the else condition is
					// a yes/no code, and the action and option group keys are decimal text.
					Element mRuleElement = IBF_UtilXML.createElement(outputDevice, mRuleListElement, IBF_UtilTemplate.NODE_QUEST_RULE);
					addText(mRuleElement, IBF_UtilTemplate.NODE_QUEST_RULE_PARENT, mRule.getParentValue());
					addFlag(mRuleElement, IBF_UtilTemplate.NODE_QUEST_RULE_ELSE, mRule.getElseCondition());
					addText(mRuleElement, IBF_UtilTemplate.NODE_QUEST_RULE_ACTION, mRule.getRuleAction() + "");
					addText(mRuleElement, IBF_UtilTemplate.NODE_QUEST_RULE_CHILD_KEY, mRule.getChildCode());
					addText(mRuleElement, IBF_UtilTemplate.NODE_QUEST_RULE_CHILD_NAME, mRule.getChildName());
					addText(mRuleElement, IBF_UtilTemplate.NODE_QUEST_RULE_OPTION_GROUP, mRule.getOptionGroupKey() + "");
					addText(mRuleElement, IBF_UtilTemplate.NODE_QUEST_RULE_OPTION_SET, mRule.getOptionSetCode());
					addText(mRuleElement, IBF_UtilTemplate.NODE_QUEST_RULE_SOURCE_KEY, mRule.getSourceCode());
				}
			}
		}
	}

	/**
	 * The template's own option sets are those of option group 3 whose code starts with the
	 * template code.
	 */
	private void outputOptionSets(Element aRootElement) {
		// The option list element is created before the group lookup, so a missing group 3 still
		// leaves an empty list in the file.
		Element mListElement = IBF_UtilXML.createElement(outputDevice, aRootElement, IBF_UtilTemplate.NODE_OPTIONLIST);
		IBF_OptionGroup mGroup = IBF_Options.getInstance().getGroupByKey(3);
		if (mGroup == null) {
			return;
		}
		for (int i = 0; i < mGroup.getCount(); i++) {
			IBF_OptionSet mSet = mGroup.getSetByIndex(i);
			// Sets of other templates are skipped; sets with an empty template code are kept.
			if (belongsToTemplate(mSet.getTemplateCode())) {
				Element mSetElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mListElement,
					IBF_UtilTemplate.NODE_OPTIONLIST_SET, IBF_UtilTemplate.NODE_OPTIONLIST_SET_ATTR_KEY, mSet.getSetCode());
				// A set holds its property list, with list name and auto-sort flag, followed by
				// its items in set order, each with code and text.
				Element mPropertyElement = IBF_UtilXML.createElement(outputDevice, mSetElement, IBF_UtilTemplate.NODE_OPTIONLIST_SET_PROPLIST);
				addText(mPropertyElement, IBF_UtilTemplate.NODE_OPTIONLIST_SET_PROPLIST_NAME, mSet.getListName());
				addFlag(mPropertyElement, IBF_UtilTemplate.NODE_OPTIONLIST_SET_PROPLIST_SORT, mSet.getAutoSort());
				Element mItemListElement = IBF_UtilXML.createElement(outputDevice, mSetElement, IBF_UtilTemplate.NODE_OPTIONLIST_SET_ITEMLIST);
				for (int j = 0; j < mSet.getCount(); j++) {
					IBF_OptionItem mItem = mSet.getItemByIndex(j);
					Element mItemElement = IBF_UtilXML.createElement(outputDevice, mItemListElement, IBF_UtilTemplate.NODE_OPTIONLIST_SET_ITEMLIST_ITEM);
					addText(mItemElement, IBF_UtilTemplate.NODE_OPTIONLIST_SET_ITEMLIST_ITEM_CODE, mItem.getCode());
					addText(mItemElement, IBF_UtilTemplate.NODE_OPTIONLIST_SET_ITEMLIST_ITEM_TEXT, mItem.getText());
				}
			}
		}
	}

	private void outputExternalProcesses(Element aRootElement) {
		// External process items keep their name and configuration text as child elements, keyed
		// by the item code.
		Element mListElement = IBF_UtilXML.createElement(outputDevice, aRootElement, IBF_UtilTemplate.NODE_EXTPROC_LIST);
		IBF_ExtProcManager mManager = IBF_ExtProcManager.getInstance();
		for (int i = 0; i < mManager.getExtProcItemCount(); i++) {
			IBF_ExtProcItem mItem = mManager.getExtProcItem(i);
			if (belongsToTemplate(mItem.getTemplateCode())) {
				Element mItemElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mListElement,
					IBF_UtilTemplate.NODE_EXTPROC_ITEM, IBF_UtilTemplate.NODE_EXTPROC_ITEM_ATTR_KEY, mItem.getExtProcItemCode());
				addText(mItemElement, IBF_UtilTemplate.NODE_EXTPROC_ITEM_NAME, mItem.getExtProcItemName());
				addText(mItemElement, IBF_UtilTemplate.NODE_EXTPROC_ITEM_CONFIG, mItem.getExtProcItemConfig());
			}
		}
	}

	private void outputBusinessRules(Element aRootElement) {
		// The rules element always holds a rule list followed by an action group list, and either
		// may be empty.
		Element mRulesElement = IBF_UtilXML.createElement(outputDevice, aRootElement, IBF_UtilTemplate.NODE_RULES);
		IBF_RuleManager mManager = IBF_RuleManager.getInstance();
		Element mRuleListElement = IBF_UtilXML.createElement(outputDevice, mRulesElement, IBF_UtilTemplate.NODE_RULE_LIST);
		for (int i = 0; i < mManager.getRuleItemCount(); i++) {
			IBF_RuleItem mItem = mManager.getRuleItem(i);
			if (belongsToTemplate(mItem.getTemplateCode())) {
				Element mItemElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mRuleListElement,
					IBF_UtilTemplate.NODE_RULE_ITEM, IBF_UtilTemplate.NODE_RULE_ITEM_ATTR_KEY, mItem.getRuleItemCode());
				// Rule names and active flags go into attributes rather than child elements, as do
				// the expressions, actions and action groups below.
				mItemElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ATTR_NAME, mItem.getRuleItemName());
				mItemElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ATTR_ACTIVE, IBF_UtilStr.BooleanToYesNoCode(mItem.getActiveStatus()));
				// A rule's expressions are appended directly inside its element, without a list
				// wrapper.
				outputExpressionList(mItemElement, mItem.getExpressionList());
			}
		}
		// Action groups are written after all rules, with their actions directly inside the group
		// element.
		Element mGroupListElement = IBF_UtilXML.createElement(outputDevice, mRulesElement, IBF_UtilTemplate.NODE_RULE_ACTION_GROUP_LIST);
		for (int i = 0; i < mManager.getActionGroupItemCount(); i++) {
			IBF_RuleActionGroupItem mItem = mManager.getActionGroupItem(i);
			if (belongsToTemplate(mItem.getTemplateCode())) {
				Element mItemElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mGroupListElement,
					IBF_UtilTemplate.NODE_RULE_ACTION_GROUP_ITEM, IBF_UtilTemplate.NODE_RULE_ACTION_GROUP_ITEM_ATTR_KEY, mItem.getActionGroupCode());
				mItemElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ACTION_GROUP_ITEM_ATTR_NAME, mItem.getActionGroupName());
				mItemElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ACTION_GROUP_ITEM_ATTR_ACTIVE, IBF_UtilStr.BooleanToYesNoCode(mItem.getActiveStatus()));
				outputActionList(mItemElement, mItem.getActionList());
			}
		}
	}

	/**
	 * An expression's actions come before its nested expressions: the loader gives each action to
	 * the expression it opened last.
	 */
	private void outputExpressionList(Element aParentElement, IBF_RuleExpressionList aExpressionList) {
		// Recursion depth follows the nesting of expressions; an empty list adds nothing.
		for (int i = 0; i < aExpressionList.getExpressionItemCount(); i++) {
			IBF_RuleExpressionItem mItem = aExpressionList.getExpressionItem(i);
			Element mElement = IBF_UtilXML.createElement(outputDevice, aParentElement, IBF_UtilTemplate.NODE_RULE_ITEM_EXPR);
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_EXPR_ATTR_QUESTIONKEY, mItem.getQuestionCode());
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_EXPR_ATTR_CONDITION, mItem.getConditionType() + "");
			// The item supplies its comparison values already joined into one delimited string.
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_EXPR_ATTR_VALUE, mItem.getComparisonValuesDelimitedText());
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_EXPR_ATTR_ACTIVE, IBF_UtilStr.BooleanToYesNoCode(mItem.getActiveStatus()));
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_EXPR_ATTR_BREAK, IBF_UtilStr.BooleanToYesNoCode(mItem.getBreakAfterActionStatus()));
			outputActionList(mElement, mItem.getActionList());
			outputExpressionList(mElement, mItem.getExpressionList());
		}
	}

	private void outputActionList(Element aParentElement, IBF_RuleActionList aActionList) {
		// Each action gets its attributes first, then one child element per property, with name,
		// value and active flag as attributes.
		for (int i = 0; i < aActionList.getActionItemCount(); i++) {
			IBF_RuleActionItem mAction = aActionList.getActionItem(i);
			Element mElement = IBF_UtilXML.createElement(outputDevice, aParentElement, IBF_UtilTemplate.NODE_RULE_ITEM_ACTION);
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_ATTR_OBJECTTYPE, mAction.getObjectType() + "");
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_ATTR_OBJECTKEY, mAction.getObjectCode());
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_ATTR_ACTIONTYPE, mAction.getActionType() + "");
			// The process-all-rows value is written as the action returns it, without a yes/no
			// conversion.
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_ATTR_PROCESSALLROWS, mAction.getProcessAllRows());
			mElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_ATTR_ACTIVE, IBF_UtilStr.BooleanToYesNoCode(mAction.getActiveStatus()));
			IBF_RulePropertyList mProperties = mAction.getPropertyList();
			for (int j = 0; j < mProperties.getPropertyItemCount(); j++) {
				IBF_RulePropertyItem mProperty = mProperties.getPropertyItemByIndex(j);
				Element mPropertyElement = IBF_UtilXML.createElement(outputDevice, mElement, IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_PROP);
				mPropertyElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_PROP_ATTR_NAME, mProperty.getPropertyName());
				mPropertyElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_PROP_ATTR_VALUE, mProperty.getPropertyValue());
				mPropertyElement.setAttribute(IBF_UtilTemplate.NODE_RULE_ITEM_ACTION_PROP_ATTR_ACTIVE, IBF_UtilStr.BooleanToYesNoCode(mProperty.getActiveStatus()));
			}
		}
	}

	private void outputCalculations(Element aRootElement) {
		// A calculation keeps its active flag as an attribute, and its name, result question code
		// and equation as child elements.
		Element mListElement = IBF_UtilXML.createElement(outputDevice, aRootElement, IBF_UtilTemplate.NODE_CALC_LIST);
		IBF_CalcManager mManager = IBF_CalcManager.getInstance();
		for (int i = 0; i < mManager.getCalcItemCount(); i++) {
			IBF_CalcItem mItem = mManager.getCalcItem(i);
			if (belongsToTemplate(mItem.getTemplateCode())) {
				Element mItemElement = IBF_UtilXML.createElementWithAttribute(outputDevice, mListElement,
					IBF_UtilTemplate.NODE_CALC_ITEM, IBF_UtilTemplate.NODE_CALC_ITEM_ATTR_KEY, mItem.getCalcItemCode());
				mItemElement.setAttribute(IBF_UtilTemplate.NODE_CALC_ITEM_ATTR_ACTIVE, IBF_UtilStr.BooleanToYesNoCode(mItem.getActiveStatus()));
				addText(mItemElement, IBF_UtilTemplate.NODE_CALC_ITEM_NAME, mItem.getCalcItemName());
				addText(mItemElement, IBF_UtilTemplate.NODE_CALC_ITEM_RESULT_QUESTION, mItem.getResultQuestionCode());
				addText(mItemElement, IBF_UtilTemplate.NODE_CALC_ITEM_EQUATION, mItem.getEquation());
			}
		}
	}

	/**
	 * The template's own items are those with its code, and those with no template code at all;
	 * a sub-template's items carry that template's code.
	 */
	private boolean belongsToTemplate(String aTemplateCode) {
		// The comparison ignores case: with a template code of ABC, items coded abc or with an
		// empty code are kept, and ABD is dropped. A null code throws NullPointerException.
		return aTemplateCode.length() == 0 || aTemplateCode.equalsIgnoreCase(templateCode);
	}

	/**
	 * Writes each property as an element, leaving out the names of the layout's own elements: the
	 * loader keeps the text between those tags under their names, and would read such an element
	 * back as a new tab, question or rule.
	 */
	private void addProperties(Element aParentElement, IBF_UtilProperties aProperties) {
		Enumeration mNames = aProperties.propertyNames();
		while (mNames.hasMoreElements()) {
			String mName = (String) mNames.nextElement();
			if (! LAYOUT_NODES.contains(mName)) {
				// A name without a value is written with empty text; elements appear in the order
				// the enumeration gives.
				addText(aParentElement, mName, aProperties.getProperty(mName, ""));
			}
		}
	}

	private void addText(Element aParentElement, String aNodeName, String aValue) {
		// Every text value in every section passes through this one helper, so changing how values
		// are written here changes the whole file.
		IBF_UtilXML.createCDATAElement(outputDevice, aParentElement, aNodeName, aValue);
	}

	private void addFlag(Element aParentElement, String aNodeName, boolean aValue) {
		// Booleans become yes/no codes through IBF_UtilStr, the same form the rule and calculation
		// attributes use.
		addText(aParentElement, aNodeName, IBF_UtilStr.BooleanToYesNoCode(aValue));
	}

	private void fireStatusUpdateActionPerformed(double aProgressToAdd) {
		if (listenerStatusUpdateAction != null) {
			// With a share of 2.5, the third node brings the total to 7.5, which Math.round
			// reports as "8".
			currentProgressValue = currentProgressValue + aProgressToAdd;
			// The event id is always ACTION_FIRST; listeners read the percentage from the command
			// string.
			listenerStatusUpdateAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, Math.round(currentProgressValue) + ""));
		}
	}
}
