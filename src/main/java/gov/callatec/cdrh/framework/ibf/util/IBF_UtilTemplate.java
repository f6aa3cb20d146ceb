/*
 * Defines, as public static string constants, the literal names for one nested layout of
 * report-template entries, with no state and no methods. The constants fall into prefix groups: a
 * root name, template properties (every value starts with "template"), the layout with its tabs
 * and outline nodes, questions and their rules, option sets, external processes, validations,
 * business rules with their expressions, actions and action groups, and calculations. Each field
 * is initialised from a string literal, so it is a compile-time constant. Java copies such a value
 * into every class that uses it when that class is compiled, so a changed literal reaches other
 * classes only after they are rebuilt.
 */
package gov.callatec.cdrh.framework.ibf.util;

public class IBF_UtilTemplate
{
	/**
	 * The private constructor blocks instances, so the class is used only through its static
	 * fields.
	 */
	private IBF_UtilTemplate() {}

	/**
	 * Root name of the structure; unlike the template property values below it does not start with
	 * "template".
	 */
	public final static String NODE_ROOT = "reportTemplate";

	/**
	 * Name of the container for template-wide properties; each NODE_TEMPPROP_ constant below gives
	 * one entry name inside it.
	 */
	public final static String NODE_TEMPPROP                      = "templatePropertyList";
	/**
	 * Values are exact, case-sensitive literals, so any text already written with these names must
	 * use the same spelling.
	 */
	public final static String NODE_TEMPPROP_NAME                 = "templateName";
	public final static String NODE_TEMPPROP_MASTER_GROUP_ID      = "templateMasterGroupID";
	public final static String NODE_TEMPPROP_ORG_GROUP_ID         = "templateOrgGroupID";
	public final static String NODE_TEMPPROP_CODE                 = "templateCode";
	public final static String NODE_TEMPPROP_VERSION              = "templateVersion";
	public final static String NODE_TEMPPROP_DOCNUMBER            = "templateDocumentNumber";
	public final static String NODE_TEMPPROP_DATE                 = "templateDate";
	public final static String NODE_TEMPPROP_TYPE                 = "templateType";
	public final static String NODE_TEMPPROP_REPORT_TYPE          = "templateReportType";
	public final static String NODE_TEMPPROP_REPORT_TYPE_OVERRIDE = "templateReportTypeOverride";
	public final static String NODE_TEMPPROP_STATUS               = "templateStatus";
	public final static String NODE_TEMPPROP_STATUS_CREATE_DATE   = "templateStatusCreateDate";
	public final static String NODE_TEMPPROP_STATUS_SUBMIT_DATE   = "templateStatusSubmitDate";
	public final static String NODE_TEMPPROP_DESC                 = "templateDescription";
	/**
	 * The list name and its item name form a pair; the item name repeats once for each entry in
	 * the list.
	 */
	public final static String NODE_TEMPPROP_CUSTOM_LIST          = "templateCustomList";
	public final static String NODE_TEMPPROP_CUSTOM_LIST_ITEM     = "templateCustomListItem";

	/**
	 * Letter output settings: an include flag name followed by file name, config and message
	 * names, in the same order the report output group uses.
	 */
	public final static String NODE_TEMPPROP_LTR_OUT_INCL         = "templateLetterOutputInclude";
	public final static String NODE_TEMPPROP_LTR_OUT_FILE         = "templateLetterOutputFileName";
	public final static String NODE_TEMPPROP_LTR_OUT_CFG          = "templateLetterOutputConfig";
	public final static String NODE_TEMPPROP_LTR_OUT_MSG          = "templateLetterOutputMessage";
	/**
	 * The report output group repeats the letter group's include, file, config and message names
	 * and adds type and title.
	 */
	public final static String NODE_TEMPPROP_RPT_OUT_INCL         = "templateReportOutputInclude";
	public final static String NODE_TEMPPROP_RPT_OUT_TYPE         = "templateReportOutputType";
	public final static String NODE_TEMPPROP_RPT_OUT_TITLE        = "templateReportOutputTitle";
	public final static String NODE_TEMPPROP_RPT_OUT_FILE         = "templateReportOutputFileName";
	public final static String NODE_TEMPPROP_RPT_OUT_CFG          = "templateReportOutputConfig";
	public final static String NODE_TEMPPROP_RPT_OUT_MSG          = "templateReportOutputMessage";

	/**
	 * Stand-alone property with no related include or config entry.
	 */
	public final static String NODE_TEMPPROP_COUNTRY_CD_STD       = "templateCountryCodeStandard";

	/**
	 * Two separate support flags; each is read on its own, since no shared container name ties
	 * them together.
	 */
	public final static String NODE_TEMPPROP_FILE_NAMING_SUPPORT  = "templateFileNamingSupport";
	public final static String NODE_TEMPPROP_ECTD_SUPPORT         = "templateECTDSupport";

	/**
	 * XML naming properties; some value spellings differ from their constant names, so always look
	 * up the literal rather than rebuilding it from the constant name.
	 */
	public final static String NODE_TEMPPROP_XML_NAME               = "templateXMLName";
	public final static String NODE_TEMPPROP_XML_ITEM_NAME          = "templateXMLItemName";
	public final static String NODE_TEMPPROP_XML_SCHEMA_FILENAME    = "templateXMLSchemFileName";
	public final static String NODE_TEMPPROP_XML_SCHEMATRON_FILENAME= "templateXMLSchemtronFileName";
	/**
	 * Same list-and-item pairing as the custom list: the attribute list name, then the name of
	 * each item in it.
	 */
	public final static String NODE_TEMPPROP_XML_ATTRIB             = "templateXMLAddAttribute";
	public final static String NODE_TEMPPROP_XML_ATTRIB_ITEM        = "templateXMLAddAttributeItem";


	/**
	 * Pack dialog transmit group: an include flag, two label names and a default.
	 */
	public final static String NODE_TEMPPROP_PACK_DLG_TRANS_INCL        = "templatePackDialogTransmitInclude";
	public final static String NODE_TEMPPROP_PACK_DLG_TRANS_MAIL        = "templatePackDialogTransmitMailLabel";
	public final static String NODE_TEMPPROP_PACK_DLG_TRANS_ELECT       = "templatePackDialogTransmitElectronicLabel";
	public final static String NODE_TEMPPROP_PACK_DLG_TRANS_DEFAULT     = "templatePackDialogTransmitDefault";

	/**
	 * Batch group: an include flag plus a size entry.
	 */
	public final static String NODE_TEMPPROP_PACK_DLG_BATCH_INCL        = "templatePackDialogBatchInclude";
	public final static String NODE_TEMPPROP_PACK_DLG_BATCH_SIZE        = "templatePackDialogBatchSize";

	/**
	 * Letter print and letter attach each get only an include flag.
	 */
	public final static String NODE_TEMPPROP_PACK_DLG_LTR_PRT_INCL      = "templatePackDialogLetterPrintInclude";
	public final static String NODE_TEMPPROP_PACK_DLG_LTR_ATTCH_INCL    = "templatePackDialogLetterAttachInclude";

	/**
	 * Digital signature setting, also just an include flag.
	 */
	public final static String NODE_TEMPPROP_PACK_DLG_DIG_SIG_INCL      = "templatePackDialogDigSigInclude";

	/**
	 * The general, gateway and CD message groups each hold the same trio of type, text and config
	 * names; only the middle word of the value changes.
	 */
	public final static String NODE_TEMPPROP_PACK_DLG_GEN_MSG_TYPE      = "templatePackDialogGeneralType";
	public final static String NODE_TEMPPROP_PACK_DLG_GEN_MSG_TEXT      = "templatePackDialogGeneralText";
	public final static String NODE_TEMPPROP_PACK_DLG_GEN_MSG_CFG       = "templatePackDialogGeneralConfig";

	/**
	 * Gateway trio, built like the general trio above.
	 */
	public final static String NODE_TEMPPROP_PACK_DLG_GATE_MSG_TYPE     = "templatePackDialogGatewayType";
	public final static String NODE_TEMPPROP_PACK_DLG_GATE_MSG_TEXT     = "templatePackDialogGatewayText";
	public final static String NODE_TEMPPROP_PACK_DLG_GATE_MSG_CFG      = "templatePackDialogGatewayConfig";

	/**
	 * CD trio, built like the general and gateway trios.
	 */
	public final static String NODE_TEMPPROP_PACK_DLG_CD_MSG_TYPE       = "templatePackDialogCDType";
	public final static String NODE_TEMPPROP_PACK_DLG_CD_MSG_TEXT       = "templatePackDialogCDText";
	public final static String NODE_TEMPPROP_PACK_DLG_CD_MSG_CFG        = "templatePackDialogCDConfig";

	/**
	 * Confirm group adds an include flag ahead of its type, message and config names.
	 */
	public final static String NODE_TEMPPROP_PACK_DLG_CFM_MSG_INCL      = "templatePackDialogConfirmInclude";
	public final static String NODE_TEMPPROP_PACK_DLG_CFM_MSG_TYPE      = "templatePackDialogConfirmType";
	public final static String NODE_TEMPPROP_PACK_DLG_CFM_MSG_TEXT      = "templatePackDialogConfirmMessage";
	public final static String NODE_TEMPPROP_PACK_DLG_CFM_MSG_CFG       = "templatePackDialogConfirmConfig";

	/**
	 * Path override for attachments, stored apart from the per-content include/path pairs that
	 * follow.
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_PATH_ATTACH_FILES = "templatePackContentPathOverrideAttachments";

	/**
	 * Each content kind below (letter, report, data, structured, output, other) gets an Include
	 * name and a PathOverride name, always listed in that order.
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_LTR_INCL          = "templatePackContentLetterInclude";
	public final static String NODE_TEMPPROP_PACK_CNT_LTR_PATH          = "templatePackContentPathOverrideLetterFile";

	public final static String NODE_TEMPPROP_PACK_CNT_RPT_INCL          = "templatePackContentReportInclude";
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_PATH          = "templatePackContentPathOverrideReportFile";

	public final static String NODE_TEMPPROP_PACK_CNT_DATA_INCL         = "templatePackContentDataInclude";
	public final static String NODE_TEMPPROP_PACK_CNT_DATA_PATH         = "templatePackContentPathOverrideDataFile";

	public final static String NODE_TEMPPROP_PACK_CNT_STRUCT_INCL       = "templatePackContentStructuredInclude";
	public final static String NODE_TEMPPROP_PACK_CNT_STRUCT_PATH       = "templatePackContentPathOverrideStructFile";

	/**
	 * Output content pair, matching the shape of the letter, report, data and structured pairs.
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_OUTPUT_INCL       = "templatePackContentOutputInclude";
	public final static String NODE_TEMPPROP_PACK_CNT_OUTPUT_PATH       = "templatePackContentPathOverrideOutputFile";

	/**
	 * Other content adds a list name and an item name on top of its include and path pair.
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_OTHR_INCL         = "templatePackContentOtherInclude";
	public final static String NODE_TEMPPROP_PACK_CNT_OTHR_PATH         = "templatePackContentPathOverrideOtherFile";
	public final static String NODE_TEMPPROP_PACK_CNT_OTHR_FILE         = "templatePackContentOtherFile";
	public final static String NODE_TEMPPROP_PACK_CNT_OTHR_FILE_ITEM    = "templatePackContentOtherFileItem";

	/**
	 * Letter output file and config names inside pack content, separate from the top-level letter
	 * output names, whose values lack "PackContent".
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_LTR_FILE          = "templatePackContentLetterOutputFileName";
	public final static String NODE_TEMPPROP_PACK_CNT_LTR_CFG           = "templatePackContentLetterOutputConfig";

	/**
	 * Report output settings inside pack content; this group alone adds shading, font size, expand
	 * and attach-override names.
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_TYPE          = "templatePackContentReportOutputType";
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_TITLE         = "templatePackContentReportOutputTitle";
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_SHADING       = "templatePackContentReportOutputShading";
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_FONT_SIZE     = "templatePackContentReportOutputFontSize";
	/**
	 * Expand has an include flag and a separate setting value.
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_EXPAND_INCL   = "templatePackContentReportOutputExpandInclude";
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_EXPAND_SET    = "templatePackContentReportOutputExpandSetting";
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_ATTCH         = "templatePackContentReportAttachOverride";
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_FILE          = "templatePackContentReportOutputFileName";
	public final static String NODE_TEMPPROP_PACK_CNT_RPT_CFG           = "templatePackContentReportOutputConfig";

	/**
	 * Output config for other files; its value adds "Files" where the include and path names above
	 * do not.
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_OTHR_CFG          = "templatePackContentOtherFilesOutputConfig";

	/**
	 * Manifest group holds only an include flag and a config.
	 */
	public final static String NODE_TEMPPROP_PACK_CNT_MNF_INCL          = "templatePackContentManifestInclude";
	public final static String NODE_TEMPPROP_PACK_CNT_MNF_CFG           = "templatePackContentManifestOutputConfig";

	/**
	 * Two override groups, each an include flag plus a config; the second value contains
	 * "OverrideAll".
	 */
	public final static String NODE_TEMPPROP_PACK_OVR_CFG_INCL          = "templatePackOverrideConfigInclude";
	public final static String NODE_TEMPPROP_PACK_OVR_CFG_CFG           = "templatePackOverrideConfigConfig";

	public final static String NODE_TEMPPROP_PACK_OVR_OVR_INCL          = "templatePackOverrideAllInclude";
	public final static String NODE_TEMPPROP_PACK_OVR_OVR_CFG           = "templatePackOverrideAllConfig";

	/**
	 * Start of names for the layout body; values from here on use short camel-case words, not the
	 * "template" prefix.
	 */
	public final static String NODE_TEMP_CONTENT               = "reportLayout";
	public final static String NODE_TAB                        = "tab";
	/**
	 * The value "key" is shared by several constants further down (outline, question, option set,
	 * external process, validation, rule and action group keys); they differ only in which element
	 * they are read from.
	 */
	public final static String NODE_TAB_ATTR_KEY               = "key";
	public final static String NODE_TAB_PROPLIST               = "tabPropertyList";
	/**
	 * "text" also appears as the option item text value, so the two cannot be told apart by value
	 * alone.
	 */
	public final static String NODE_TAB_TEXT                   = "text";
	/**
	 * Same literal as the outline node visible status, "visibleStatus".
	 */
	public final static String NODE_TAB_VISIBLE_STATUS         = "visibleStatus";

	/**
	 * Outline nodes come as a list name and a per-node name, each node carrying a key and a group
	 * key.
	 */
	public final static String NODE_OUTLIST                    = "outlineNodeList";
	public final static String NODE_OUT                        = "outlineNode";
	public final static String NODE_OUT_ATTR_KEY               = "key";
	public final static String NODE_OUT_ATTR_GROUPKEY          = "groupKey";

	/**
	 * Container for each outline node's properties; the constants that follow are entry names
	 * inside it.
	 */
	public final static String NODE_OUTPROP                    = "outlineNodePropertyList";
	public final static String NODE_OUTPROP_SECTION_TEXT       = "sectionText";
	public final static String NODE_OUTPROP_NODE_TEXT          = "nodeText";
	public final static String NODE_OUTPROP_VISIBLE_STATUS     = "visibleStatus";
	public final static String NODE_OUTPROP_ENABLED_STATUS     = "enabledStatus";
	/**
	 * The import, duplicate and move-item status values share the "data" prefix.
	 */
	public final static String NODE_OUTPROP_IMPORT_STATUS      = "dataImportStatus";
	public final static String NODE_OUTPROP_DUPLICATE_STATUS   = "dataDuplicateStatus";
	public final static String NODE_OUTPROP_MOVE_ITEM_STATUS	 = "dataMoveItemStatus";
	/**
	 * Relate status and its navigate, copy and group-rule processing variants.
	 */
	public final static String NODE_OUTPROP_RELATE_STATUS      = "relateStatus";
	public final static String NODE_OUTPROP_RELATE_NAVIGATE_STATUS = "relateNavigateStatus";
	public final static String NODE_OUTPROP_RELATE_COPY_STATUS = "relateCopyStatus";
	public final static String NODE_OUTPROP_RELATE_GROUP_RULE_PROC_STATUS = "relateGroupRuleProcessingStatus";
	public final static String NODE_OUTPROP_CRITICAL_STOP_STATUS = "criticalStopStatus";
	public final static String NODE_OUTPROP_PRINT_STATUS       = "printStatus";
	public final static String NODE_OUTPROP_PRINT_BREAK_TYPE   = "printSectionBreakType";
	/**
	 * Node, description, data and XML naming properties; the XML trio names the element, its
	 * parent and its item.
	 */
	public final static String NODE_OUTPROP_NODE_NAME          = "nodeName";
	public final static String NODE_OUTPROP_DESC_NAME          = "descName";
	public final static String NODE_OUTPROP_DATA_NAME          = "dataName";
	public final static String NODE_OUTPROP_XML_NAME			 = "xmlName";
	public final static String NODE_OUTPROP_XML_PARENT_NAME	 = "xmlParentName";
	public final static String NODE_OUTPROP_XML_ITEM_NAME 	 = "xmlItemName";
	/**
	 * The ctd group (output type, element, folder, output file, study file status) shares the
	 * "ctd" value prefix.
	 */
	public final static String NODE_OUTPROP_CTD_OUTPUT_TYPE	 = "ctdOutputType";
	public final static String NODE_OUTPROP_CTD_ELEMENT_NAME	 = "ctdElementName";
	public final static String NODE_OUTPROP_CTD_FOLDER_NAME	 = "ctdFolderName";
	public final static String NODE_OUTPROP_CTD_OUTPUT_FILE	 = "ctdOutputFile";
	public final static String NODE_OUTPROP_CTD_STUDY_FILE_STATUS = "ctdStudyFileStatus";
	/**
	 * Screen layout, style and title text properties for an outline node.
	 */
	public final static String NODE_OUTPROP_SCREEN_LAYOUT      = "screenLayout";
	public final static String NODE_OUTPROP_DETAIL_LAYOUT_STYLE = "detailLayoutStyle";
	public final static String NODE_OUTPROP_SCREEN_TITLE       = "screenTitle";
	public final static String NODE_OUTPROP_TABLE_TITLE        = "tableTitle";
	public final static String NODE_OUTPROP_DETAILS_TITLE      = "detailsTitle";
	public final static String NODE_OUTPROP_INFO_TEXT          = "infoText";
	public final static String NODE_OUTPROP_CRITICAL_STOP_TEXT = "criticalStopText";
	/**
	 * Count limits and display sizes; the literals only name the entries, so limits are not
	 * checked here.
	 */
	public final static String NODE_OUTPROP_MAX_ALLOWED        = "maxAllowed";
	public final static String NODE_OUTPROP_MIN_REQUIRED       = "minRequired";
	public final static String NODE_OUTPROP_LINES_PER_ROW      = "linesPerRow";
	public final static String NODE_OUTPROP_COLUMNS_DISPLAYED  = "numColumnsDisplayed";
	public final static String NODE_OUTPROP_HEADER_ITEMS_DISPLAYED = "headerItemsDisplayed";

	/**
	 * Question list and question names; each question has a key and a rule list.
	 */
	public final static String NODE_QUESTLIST                  = "questionList";
	public final static String NODE_QUEST                      = "question";
	public final static String NODE_QUEST_ATTR_KEY             = "key";
	public final static String NODE_QUEST_RULELIST             = "ruleList";
	public final static String NODE_QUEST_RULE                 = "rule";
	/**
	 * Rule entry names: a parent value, an else condition, an action, and the child, option and
	 * source keys that go with it.
	 */
	public final static String NODE_QUEST_RULE_PARENT          = "parentValue";
	public final static String NODE_QUEST_RULE_ELSE            = "elseCondition";
	public final static String NODE_QUEST_RULE_ACTION          = "ruleAction";
	public final static String NODE_QUEST_RULE_CHILD_KEY       = "childKey";
	public final static String NODE_QUEST_RULE_CHILD_NAME      = "childName";
	public final static String NODE_QUEST_RULE_OPTION_GROUP    = "optionGroupKey";
	public final static String NODE_QUEST_RULE_OPTION_SET      = "optionSetKey";
	public final static String NODE_QUEST_RULE_SOURCE_KEY      = "sourceKey";

	/**
	 * Option sets: a list of sets, each with a key, a property list (name and autoSort) and an
	 * item list.
	 */
	public final static String NODE_OPTIONLIST                 = "optionSetList";
	public final static String NODE_OPTIONLIST_SET             = "optionSet";
	public final static String NODE_OPTIONLIST_SET_ATTR_KEY    = "key";
	public final static String NODE_OPTIONLIST_SET_PROPLIST    = "setPropertyList";
	public final static String NODE_OPTIONLIST_SET_PROPLIST_NAME  = "setName";
	public final static String NODE_OPTIONLIST_SET_PROPLIST_SORT  = "autoSort";
	public final static String NODE_OPTIONLIST_SET_ITEMLIST    = "itemList";
	/**
	 * Each item carries a code and a text; "text" matches the tab text value.
	 */
	public final static String NODE_OPTIONLIST_SET_ITEMLIST_ITEM = "item";
	public final static String NODE_OPTIONLIST_SET_ITEMLIST_ITEM_CODE = "code";
	public final static String NODE_OPTIONLIST_SET_ITEMLIST_ITEM_TEXT = "text";

	/**
	 * External process list and item, with a key, a name and a config.
	 */
	public final static String NODE_EXTPROC_LIST               = "externalProcessList";
	public final static String NODE_EXTPROC_ITEM               = "externalProcessItem";
	public final static String NODE_EXTPROC_ITEM_ATTR_KEY      = "key";
	/**
	 * "name" is shared with the business rule, action property, action group and calculation name
	 * constants.
	 */
	public final static String NODE_EXTPROC_ITEM_NAME          = "name";
	public final static String NODE_EXTPROC_ITEM_CONFIG        = "config";

	/**
	 * Validation list and item; each item holds a key, name, message, two approach entries and an
	 * active status.
	 */
	public final static String NODE_VALID_LIST                 = "validationList";
	public final static String NODE_VALID_ITEM                 = "validationItem";
	public final static String NODE_VALID_ITEM_ATTR_KEY        = "key";
	public final static String NODE_VALID_ITEM_NAME            = "validationName";
	public final static String NODE_VALID_ITEM_MESSAGE         = "validationMessage";
	public final static String NODE_VALID_ITEM_DATAENTRY       = "approachDataEntry";
	public final static String NODE_VALID_ITEM_PACKAGING       = "approachPackaging";
	public final static String NODE_VALID_ITEM_ACTIVE_STATUS   = "activeStatus";

	/**
	 * Business rules wrap a rule list; each rule has key, name and active attributes, then
	 * expression and action entries.
	 */
	public final static String NODE_RULES                       = "businessRules";
	public final static String NODE_RULE_LIST                   = "businessRuleList";
	public final static String NODE_RULE_ITEM                   = "businessRuleItem";
	public final static String NODE_RULE_ITEM_ATTR_KEY          = "key";
	public final static String NODE_RULE_ITEM_ATTR_NAME         = "name";
	/**
	 * "active" recurs for rule, expression, action, action property, action group and calculation
	 * entries, six constants in all.
	 */
	public final static String NODE_RULE_ITEM_ATTR_ACTIVE       = "active";
	public final static String NODE_RULE_ITEM_EXPR              = "expression";
	/**
	 * Expression attributes: a question key, a condition, a value, an active flag and a break
	 * flag.
	 */
	public final static String NODE_RULE_ITEM_EXPR_ATTR_QUESTIONKEY = "questionKey";
	public final static String NODE_RULE_ITEM_EXPR_ATTR_CONDITION   = "condition";
	public final static String NODE_RULE_ITEM_EXPR_ATTR_VALUE       = "value";
	public final static String NODE_RULE_ITEM_EXPR_ATTR_ACTIVE      = "active";
	public final static String NODE_RULE_ITEM_EXPR_ATTR_BREAK       = "break";
	/**
	 * Action attributes: object type, object key, action type, a process-all-rows flag and active,
	 * plus property entries with name, value and active.
	 */
	public final static String NODE_RULE_ITEM_ACTION                = "action";
	public final static String NODE_RULE_ITEM_ACTION_ATTR_OBJECTTYPE = "objectType";
	public final static String NODE_RULE_ITEM_ACTION_ATTR_OBJECTKEY  = "objectKey";
	public final static String NODE_RULE_ITEM_ACTION_ATTR_ACTIONTYPE = "actionType";
	public final static String NODE_RULE_ITEM_ACTION_ATTR_PROCESSALLROWS  = "processAllRows";
	public final static String NODE_RULE_ITEM_ACTION_ATTR_ACTIVE     = "active";
	public final static String NODE_RULE_ITEM_ACTION_PROP            = "property";
	public final static String NODE_RULE_ITEM_ACTION_PROP_ATTR_NAME  = "name";
	/**
	 * "value" is also the literal for the expression value attribute.
	 */
	public final static String NODE_RULE_ITEM_ACTION_PROP_ATTR_VALUE = "value";
	public final static String NODE_RULE_ITEM_ACTION_PROP_ATTR_ACTIVE = "active";
	/**
	 * Action groups follow the list and item pattern with key, name and active attributes.
	 */
	public final static String NODE_RULE_ACTION_GROUP_LIST           = "actionGroupList";
	public final static String NODE_RULE_ACTION_GROUP_ITEM           = "actionGroupItem";
	public final static String NODE_RULE_ACTION_GROUP_ITEM_ATTR_KEY  = "key";
	public final static String NODE_RULE_ACTION_GROUP_ITEM_ATTR_NAME = "name";
	public final static String NODE_RULE_ACTION_GROUP_ITEM_ATTR_ACTIVE = "active";


	/**
	 * Calculation list and item: key and active attributes, then a name, a result question and an
	 * equation entry.
	 */
	public final static String NODE_CALC_LIST                  = "calculationList";
	public final static String NODE_CALC_ITEM                  = "calculationItem";
	public final static String NODE_CALC_ITEM_ATTR_KEY         = "key";
	public final static String NODE_CALC_ITEM_ATTR_ACTIVE      = "active";
	public final static String NODE_CALC_ITEM_NAME             = "name";
	public final static String NODE_CALC_ITEM_RESULT_QUESTION  = "resultQuestion";
	public final static String NODE_CALC_ITEM_EQUATION         = "equation";
}
