/*
 * Gathers, as public string constants, the node and attribute names of a submission document. The
 * root is reportData, with groups for submission properties, user registration, report layout
 * tabs, outline nodes, data rows with questions, attached files, citations and response overrides.
 * Each group declares a container or list name, an item name, and the child or attribute names
 * under that item. The class holds no state and has no methods. A private constructor stops
 * instantiation, so the names are read only through the class.
 */
package gov.callatec.cdrh.framework.ibf.util;

public class IBF_UtilSubmission {

	 /**
	  * These values are case-sensitive literals. Changing one renames that node everywhere the
	  * constant is referenced, while code that spells the string out directly keeps the old name.
	  */
	 public static final String NODE_ROOT                      = "reportData";
	 public static final String NODE_PROPERTY_LIST             = "submissionPropertyList";
	 public static final String NODE_SUBMISSION_NAME           = "submissionName";
	 public static final String NODE_SUBMISSION_GUID           = "submissionGUID";
	 public static final String NODE_SUBMISSION_COMMENT        = "submissionComment";
	 public static final String NODE_MODIFIED_DATE             = "modifiedDate";
	 public static final String NODE_PACKAGED_DATE             = "packagedDate";
	 public static final String NODE_REPORT_TYPE               = "reportType";
	 public static final String NODE_REPORT_ASSIGNED_ID        = "reportAssignedID";
	 public static final String NODE_APP_VERSION_CREATED       = "appVersionCreated";
	 public static final String NODE_APP_VERSION_UPDATED       = "appVersionUpdated";
	 public static final String NODE_TEMPLATE_FILE             = "templateFile";
	 public static final String NODE_TEMPLATE_NAME             = "templateName";
	 public static final String NODE_TEMPLATE_VERSION          = "templateVersion";
	 public static final String NODE_TEMPLATE_DATE             = "templateDate";

	 /**
	  * The registration child names are all lowercase, unlike the camelCase names used in the
	  * other groups, so a new registration field would differ from its siblings if written in
	  * camelCase.
	  */
	 public static final String NODE_REGISTRATION                    = "userRegistration";
	 public static final String NODE_REGISTRATION_FIRSTNAME          = "firstname";
	 public static final String NODE_REGISTRATION_MIDDLE_NAME        = "middlename";
	 public static final String NODE_REGISTRATION_LASTNAME           = "lastname";
	 public static final String NODE_REGISTRATION_TITLE              = "title";
	 public static final String NODE_REGISTRATION_EMAIL              = "email";
	 public static final String NODE_REGISTRATION_COUNTRY            = "country";
	 public static final String NODE_REGISTRATION_ESTABLISHMENT      = "establishment";
	 public static final String NODE_REGISTRATION_ADDRESSLINE1       = "addressline1";
	 public static final String NODE_REGISTRATION_ADDRESSLINE2       = "addressline2";
	 public static final String NODE_REGISTRATION_CITY               = "city";
	 public static final String NODE_REGISTRATION_STATE              = "state";
	 public static final String NODE_REGISTRATION_ZIPCODE            = "zipcode";
	 public static final String NODE_REGISTRATION_TELEPHONE          = "telephone";

	 /**
	  * Tabs, outline nodes, data rows, questions and file items all use the same attribute value,
	  * key. Keeping separate constants lets one group's attribute be renamed without touching the
	  * others.
	  */
	 public static final String NODE_REPORT_LAYOUT = "reportLayout";
	 public static final String NODE_TAB           = "tab";
	 public static final String NODE_TAB_ATTR_KEY  = "key";

	 public static final String NODE_OUTLINE_NODE_LIST = "outlineNodeList";           
	 public static final String NODE_OUTLINE_NODE 	   = "outlineNode";           
	 public static final String NODE_OUTLINE_NODE_ATTR_KEY =  "key";

	 public static final String NODE_DATA_LIST = "dateList";
	 public static final String NODE_DATA_ROW = "row";
	 /**
	  * A data row is identified by two attributes, groupKey and key, while every other keyed node
	  * here has key alone.
	  */
	 public static final String NODE_DATA_ROW_ATTR_GROUPKEY = "groupKey";
	 public static final String NODE_DATA_ROW_ATTR_KEY = "key";
	 public static final String NODE_QUESTION = "question";
	 public static final String NODE_QUESTION_ATTR_KEY = "key";
	 public static final String NODE_QUESTION_ATTR_NAME = "name";

	 public static final String NODE_FILE_LIST = "fileList";
	 /**
	  * The attribute constant is declared before the item name it belongs to. The names that
	  * follow are children describing a single file item. Three of them share the Replace prefix
	  * and hold a sequence, a GUID and a name.
	  */
	 public static final String NODE_FILE_ITEM_ATTR_KEY = "key";
	 public static final String NODE_FILE_ITEM = "fileItem";
	 public static final String NODE_FILE_ITEM_NAME = "fileName";
	 public static final String NODE_FILE_ITEM_NAMEPATH = "fileNamePath";
	 public static final String NODE_FILE_ITEM_TITLE = "fileTitle";
	 public static final String NODE_FILE_ITEM_DESCRIPTION = "fileDescription";
	 public static final String NODE_FILE_ITEM_LANGUAGE = "fileLanguage";
	 public static final String NODE_FILE_ITEM_COUNT = "fileQuestionCount";
	 public static final String NODE_FILE_ITEM_DATE = "fileDate";
	 public static final String NODE_FILE_ITEM_SIZE = "fileSize";
	 public static final String NODE_FILE_ITEM_GUID = "fileGUID";
	 public static final String NODE_FILE_ITEM_DOC_TYPE = "fileType";
	 public static final String NODE_FILE_ITEM_OPERATION = "fileOperation";
	 public static final String NODE_FILE_ITEM_ADJUST_NAME = "fileAdjustedName";
	 public static final String NODE_FILE_ITEM_REPLACE_SEQ = "fileReplaceSeq";
	 public static final String NODE_FILE_ITEM_REPLACE_GUID = "fileReplaceGUID";
	 public static final String NODE_FILE_ITEM_REPLACE_NAME = "fileReplaceName";

	 public static final String NODE_CITE_LIST = "citationList";
	 public static final String NODE_CITE_ITEM = "citationItem";
	 public static final String NODE_CITE_ITEM_ID = "citationID";
	 public static final String NODE_CITE_ITEM_TEXT = "citationText";
	 public static final String NODE_CITE_ITEM_OBSERVATION = "citationObservation";
	 public static final String NODE_CITE_ITEM_PRINT_TYPE = "citationPrintType";
	 public static final String NODE_CITE_ITEM_ADDED_BY = "citationAddedBy";
	 public static final String NODE_CITE_ITEM_STATUS = "citationStatus";
	 public static final String NODE_CITE_ITEM_PART11 = "citationPart11";
	 public static final String NODE_CITE_ITEM_REF_NO = "citationRefNo";
	 /**
	  * Besides the single citationText name, a nested list name and item name are declared for
	  * citation text.
	  */
	 public static final String NODE_CITE_ITEM_TEXT_LIST = "citationTextList";
	 public static final String NODE_CITE_ITEM_TEXT_ITEM = "citationTextItem";

	 public static final String NODE_RESP_OVERRIDE_LIST = "responseOverrideList";
	 public static final String NODE_RESP_OVERRIDE_ITEM = "responseOverrideItem";
	 public static final String NODE_RESP_OVERRIDE_ITEM_ID = "responseOverrideID";
	 /**
	  * The override's row and question children use the values rowKey and questionCode. Unlike the
	  * list, item and ID names of this group, these values carry no responseOverride prefix.
	  */
	 public static final String NODE_RESP_OVERRIDE_ITEM_ROW = "rowKey";
	 public static final String NODE_RESP_OVERRIDE_ITEM_QUESTION = "questionCode";
	 public static final String NODE_RESP_OVERRIDE_ITEM_QUESTION_TEXT = "questionText";
	 public static final String NODE_RESP_OVERRIDE_ITEM_DATE = "dateFutureResponse";
	 public static final String NODE_RESP_OVERRIDE_ITEM_REASON = "reasonOverride";

	 /**
	  * The private constructor means no instance can be created. Its super() call only runs
	  * Object's constructor.
	  */
	 private IBF_UtilSubmission()
	 {
		 super();
	 }


}
