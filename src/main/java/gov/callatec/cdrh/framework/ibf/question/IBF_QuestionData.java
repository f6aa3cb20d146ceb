/*
 * Holds one question's settings and answer as two string property maps, config keyed by the P_
 * names and response keyed by the R_ names or by numbered item keys, and supplies the shared
 * behaviour built on them. Identity codes take the form "template.number", which
 * changeTemplateCode rewrites together with the parent code and rule references. The DOM and SAX
 * writers turn the answer into XML according to the output status and output data codes; for
 * grid-row option sources they fetch the referenced rows from the shared IBF_TreeList and write
 * the tabular questions in them. Import support comes from the add...Constraint methods, which
 * describe accepted input, and the validate... methods, which return a ValidationResult carrying
 * the text to store. Change-log entries can be written at once, or queued with addToChangeLogList
 * and replayed in order by saveListToChangeLog; many remaining methods return empty values or do
 * nothing here, and a class that extends this one can replace them.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExcelLoader;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ResponseOverrideList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatZip;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableCellRenderer;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Cloneable lets clone() start from Object.clone's field-by-field copy; clone() then swaps in its
 * own property maps, rule list and change-log list, so the copy and the original do not share
 * those mutable objects.
 */
public class IBF_QuestionData implements Cloneable {

    // configuration properties
    public final static String P_QUESTION_TEXT                = "questionText";
    public final static String P_QUESTION_TEXT_SHOW_STATUS    = "questionTextShowStatus";
    public final static String P_QUESTION_NAME                = "questionName";
    public final static String P_VARIABLE_NAME                = "variableName";
    public final static String P_DATA_GROUP_NAME              = "dataGroupName";
    public final static String P_DATA_NAME                    = "dataName";
    public final static String P_BUTTON_TEXT                  = "buttonText";
    public final static String P_TABLE_SHORT_NAME             = "tableShortName";
    public final static String P_TABLE_COLUMN_WIDTH           = "tableColumnWidth";
    public final static String P_TABLE_COLUMN_INCLUDE         = "tableColumnInclude";
    public final static String P_QUESTION_TYPE_CODE           = "questionTypeCode";
    public final static String P_VISIBLE_STATUS               = "visibleStatus";
    public final static String P_ENABLED_STATUS               = "enabledStatus";
    public final static String P_READONLY_STATUS              = "readOnlyStatus";
    public final static String P_DISABLED_CLEAR               = "disabledClear";
    public final static String P_DISPLAY_LENGTH               = "displayLength";
    public final static String P_DISPLAY_LENGTH_QUESTION      = "displayLengthQuestion";
    public final static String P_LAYOUT_MANUAL_STATUS         = "layoutManualStatus";
    public final static String P_LAYOUT_ROW_POSITION          = "layoutRowPosition";
    public final static String P_LAYOUT_COL_POSITION          = "layoutColPosition";
    public final static String P_LAYOUT_WIDTH_IN_CELLS        = "layoutWidthCells";
    public final static String P_LAYOUT_HEIGHT_IN_CELLS       = "layoutHeightCells";
    public final static String P_LAYOUT_FILL_STYLE            = "layoutFillStyle";
    public final static String P_LAYOUT_CELL_DISPLAY_LENGTH   = "layoutCellDisplayLength";
    public final static String P_LAYOUT_PERCENT_ROW           = "layoutPercentRow";
    public final static String P_LAYOUT_PERCENT_COLUMN        = "layoutPercentCol";
    public final static String P_LAYOUT_MARGIN_TOP            = "layoutMarginTop";
    public final static String P_LAYOUT_MARGIN_LEFT           = "layoutMarginLeft";
    public final static String P_LAYOUT_MARGIN_BOTTOM         = "layoutMarginBottom";
    public final static String P_LAYOUT_MARGIN_RIGHT          = "layoutMarginRight";
    public final static String P_MIN_RESPONSE_LENGTH          = "minResponseLength";
    public final static String P_MAX_RESPONSE_LENGTH          = "maxResponseLength";
    /**
     * Case conversion codes as read by validatePlainText and addCaseConversionConstraint: "1"
     * upper-cases and "2" lower-cases; any other value leaves the case as entered.
     */
    public final static String P_RESPONSE_CASE_CONVERSION     = "responseCaseConversion";
    /**
     * Entry check codes: "1" allows digits only, "2" letters only and "3" letters and digits; any
     * other value applies no content check in validatePlainText and adds no constraint line.
     */
    public final static String P_RESPONSE_VALID_ENTRY_CHECK   = "responseValidEntryCheck";
    public final static String P_FORCE_CONFIRM_STATUS         = "forceConfirmStatus";
    /**
     * When non-empty, this holds the option source as "groupKey|setCode" and takes precedence over
     * the two separate keys below; for example "5|A" gives group 5 and set "A".
     */
    public final static String P_OPTION_LIST                  = "optionList";
    /**
     * A group key of 3 marks the set code as template-qualified ("template.rest"), which
     * changeTemplateCode rewrites; a key of -2 makes the XML writers treat each answer as the key
     * of a grid row.
     */
    public final static String P_OPTION_GROUP_KEY             = "optionGroupKey";
    public final static String P_OPTION_SET_KEY               = "optionSetKey";
    public final static String P_RESPONSE_REQUIRED            = "responseRequired";
    public final static String P_RESPONSE_REQUIRED_OPTIONS    = "responseRequiredOptions";
    public final static String P_RESPONSE_REQUIRED_OVERRIDE   = "responseRequiredOverride";
    public final static String P_RESPONSE_CRITICAL            = "responseCritical";
    public final static String P_MEMO_REQUIRED                = "memoRequired";
    public final static String P_ITEM_REQUIRED                = "itemRequired";
    public final static String P_RESPONSE_DESCRIPTOR          = "responseDescriptor";
    public final static String P_ALIGNMENT                    = "alignment";
    public final static String P_PRECISION                    = "precision";
    /**
     * Read as an integer: 0 makes numeric validation drop the fraction and the constraint text say
     * "Integer value", while any other value says "Decimal value"; addTableListConstraint treats 1
     * as an option-based table list.
     */
    public final static String P_FORMAT                       = "format";
    public final static String P_FORMAT_OPTION                = "formatOption";
    public final static String P_FORMAT_MASK                  = "formatMask";
    public final static String P_ENABLE_FORMAT_MASK           = "enableFormatMask";
    public final static String P_ENABLE_MULTI_LINES           = "enableMultiLines";
    public final static String P_FILTER                       = "filter";
    public final static String P_FILE_TYPE_FILTER             = "fileTypeFilter";
    public final static String P_FILE_ATTACH_TYPE             = "fileAttachType";
    public final static String P_FILE_TITLE_UNIQUE_STATUS     = "fileTitleUniqueStatus";
    public final static String P_FILE_TITLE_NAME              = "fileTitleDefaultName";
    public final static String P_FILE_TITLE_TO_FILE_STATUS    = "fileTitleToFileStatus";
    public final static String P_FILE_TITLE_CONFIRM_STATUS    = "fileTitleConfirmStatus";
    public final static String P_FILE_DOCUMENT_TYPE           = "fileDocumentType";
    public final static String P_HTML                         = "html";
    /**
     * When true, validateNumericText takes only the text left of a space as the number to check.
     */
    public final static String P_UNIT_INCLUDE                 = "includeUnit";
    public final static String P_UNIT_DISPLAY_LENGTH          = "unitDisplayLength";
    public final static String P_LABEL_INCLUDE                = "includeLabel";
    public final static String P_LABEL_TEXT                   = "labelText";
    public final static String P_LABEL1_TEXT                  = "label1Text";
    public final static String P_LABEL2_TEXT                  = "label2Text";
    public final static String P_LABEL3_TEXT                  = "label3Text";
    public final static String P_LABEL4_TEXT                  = "label4Text";
    public final static String P_LABEL5_TEXT                  = "label5Text";
    public final static String P_LABEL6_TEXT                  = "label6Text";
    public final static String P_LABEL7_TEXT                  = "label7Text";
    public final static String P_LABEL8_TEXT                  = "label8Text";
    public final static String P_LABEL9_TEXT                  = "label9Text";
    public final static String P_MESSAGE_TEXT                 = "messageText";
    public final static String P_ILLEGAL_CHAR_LIST            = "illegalCharList";
    public final static String P_ILLEGAL_CHAR_LIST_MESSAGE    = "illegalCharListMessage";
    public final static String P_COLOR_CUSTOM                 = "colorCustom";
    public final static String P_COLOR_BACKGROUND_START       = "colorBackgroundStart";
    public final static String P_COLOR_BACKGROUND_END         = "colorBackgroundEnd";
    public final static String P_COLOR_FOREGROUND             = "colorForeground";
    public final static String P_DATA_STORE_APPROACH          = "dataStoreApproach";
    public final static String P_DUPLICATE_STATUS             = "duplicateStatus";
    public final static String P_TABULAR_DATA_ID_STATUS       = "tabularDataIDStatus";
    public final static String P_DEFAULT_LIST_STATUS          = "defaultListStatus";
    public final static String P_MANAGE_STATE_STATUS          = "manageStateStatus";
    public final static String P_STATE_REQUIRE_STATUS         = "stateRequireStatus";
    public final static String P_MANAGE_POSTAL_CODE_STATUS    = "managePostalCodeStatus";
    public final static String P_POSTAL_CODE_REQUIRE_STATUS   = "postalCodeRequireStatus";
    public final static String P_CONVERT_OUTPUT_STATUS        = "convertOutputStatus";
    public final static String P_STOP_PACKAGE_STATUS          = "stopPackageStatus";
    public final static String P_DEFAULT_STANDARD             = "defaultStandard";
    /**
     * Used by doStandardAdjustResponseOnEnabledStatusChange together with P_DEFAULT_STANDARD and
     * P_DISABLED_CLEAR: re-enabling writes the default into an empty standard answer only when
     * this flag is true.
     */
    public final static String P_DEFAULT_RESET                = "defaultReset";
    public final static String P_DEFAULT_OUTPUT               = "defaultOutput";
    public final static String P_INDENT_INCLUDE               = "indentInclude";
    public final static String P_INDENT_TYPE                  = "indentType";
    public final static String P_INDENT_LEVEL                 = "indentLevel";
    public final static String P_INDENT_IMAGE                 = "indentImage";
    public final static String P_INDENT_TEXT                  = "indentText";
    public final static String P_INDENT_WIDTH                 = "indentWidth";
    public final static String P_BORDER_INCLUDE               = "borderInclude";
    public final static String P_HINT_INCLUDE                 = "hintInclude";
    public final static String P_HINT_TEXT_STYLE              = "hintTextStyle";
    public final static String P_HINT_DIALOG_SIZE             = "hintDialogSize";
    public final static String P_HINT_TEXT                    = "hintText";
    /**
     * When true and the response holds a nullFlavor code, an empty answer is written to XML as an
     * element carrying a nullFlavor attribute instead of being left out.
     */
    public final static String P_NULL_FLAVOR_STATUS           = "nullFlavorStatus";
    public final static String P_NULL_FLAVOR_FILTER           = "nullFlavorFilter";
    public final static String P_CITATION_ASSIGNED            = "citationAssigned";
    public final static String P_PHRASE_WARNING_INCLUDE       = "phraseWarningInclude";
    public final static String P_PHRASE_WARNING_LENGTH        = "phraseWarningLength";
    public final static String P_PHRASE_WARNING_TEXT_STYLE    = "phraseWarningTextStyle";
    public final static String P_PHRASE_WARNING_DIALOG_SIZE   = "phraseWarningDialogSize";
    public final static String P_PHRASE_WARNING_TEXT          = "phraseWarningText";
    public final static String P_EXPONENT_INCLUDE             = "exponentInclude";
    public final static String P_EXPONENT_LOW                 = "exponentLow";
    public final static String P_EXPONENT_HIGH                = "exponentHigh";
    public final static String P_EXPONENT_INCREMENT           = "exponentIncrement";
    public final static String P_EXPONENT_FORMAT              = "exponentFormat";
    /**
     * The min and max check flags, values, inclusive flags and today flags serve both numeric
     * range checks and date constraint text; the check flag must be true before the other settings
     * take effect.
     */
    public final static String P_MIN_CHECK                    = "minCheck";
    public final static String P_MIN_VALUE                    = "minValue";
    public final static String P_MIN_INCLUSIVE                = "minInclusive";
    public final static String P_MIN_TODAY                    = "minToday";
    public final static String P_MAX_CHECK                    = "maxCheck";
    public final static String P_MAX_VALUE                    = "maxValue";
    public final static String P_MAX_INCLUSIVE                = "maxInclusive";
    public final static String P_MAX_TODAY                    = "maxToday";
    public final static String P_MAX_LENGTH                   = "maxLength";
    public final static String P_STEP_SIZE                    = "stepSize";
    public final static String P_ROW_COUNT                    = "rowCount";
    public final static String P_ROW_COUNT_TABLE              = "rowCountTable";
    public final static String P_SIZE_TO_FORM                 = "sizeToForm";
    public final static String P_ENABLE_EDITOR                = "enableEditorDialog";
    public final static String P_ENABLE_MEMO                  = "enableMemo";
    public final static String P_ENABLE_TITLE                 = "enableTitle";
    public final static String P_REQUIRE_TITLE                = "requireTitle";
    public final static String P_LENGTH_TITLE                 = "lengthTitle";
    public final static String P_LABEL_TITLE                  = "labelTitle";
    public final static String P_ENABLE_CONTACT               = "enableContact";
    public final static String P_ENABLE_NAME                  = "enableName";
    public final static String P_REQUIRE_NAME                 = "requireName";
    public final static String P_LENGTH_NAME                  = "lengthName";
    public final static String P_LABEL_NAME                   = "labelName";
    public final static String P_ALIGNMENT_NAME               = "alignmentName";
    public final static String P_ENABLE_DIVISION              = "enableDivision";
    public final static String P_REQUIRE_DIVISION             = "requireDivision";
    public final static String P_LENGTH_DIVISION              = "lengthDivision";
    public final static String P_LABEL_DIVISION               = "labelDivision";
    public final static String P_ENABLE_REFERENCE_NUMBERS     = "enableReferenceNumbers";
    public final static String P_ENABLE_HOME_PAGE             = "enableHomePage";
    public final static String P_ENABLE_ADDRESS               = "enableAddress";
    public final static String P_ENABLE_MAILING_ADDRESS       = "enableMailingAddress";
    public final static String P_ENABLE_PHYSICAL_ADDRESS      = "enablePhysicalAddress";
    public final static String P_ENABLE_COMMENTS              = "enableComments";
    public final static String P_ENABLE_COUNTRY               = "enableCountry";
    public final static String P_LENGTH_ADDRESS_LINE1         = "lengthAddressLine1";
    public final static String P_LENGTH_ADDRESS_LINE2         = "lengthAddressLine2";
    public final static String P_LENGTH_CITY                  = "lengthCity";
    public final static String P_LENGTH_PROVINCE              = "lengthProvince";
    public final static String P_ENABLE_TELEPHONE             = "enableTelephone";
    public final static String P_REQUIRE_TELEPHONE            = "requireTelephone";
    public final static String P_ENABLE_FAX                   = "enableFax";
    public final static String P_REQUIRE_FAX                  = "requireFax";
    public final static String P_LENGTH_TITLE_NAME            = "lengthTitleName";
    public final static String P_REQUIRE_TITLE_NAME           = "requireTitleName";
    public final static String P_LENGTH_FIRST_NAME            = "lengthFirstName";
    public final static String P_REQUIRE_FIRST_NAME           = "requireFirstName";
    public final static String P_LENGTH_MIDDLE_NAME           = "lengthMiddleName";
    public final static String P_LENGTH_LAST_NAME             = "lengthLastName";
    public final static String P_REQUIRE_LAST_NAME            = "requireLastName";
    public final static String P_LENGTH_SUFFIX_GENERATION     = "lengthSuffixGeneration";
    public final static String P_ENABLE_SUFFIX_GENERATION     = "enableSuffixGeneration";
    public final static String P_LENGTH_SUFFIX_NAME           = "lengthSuffixName";
    public final static String P_ENABLE_SUFFIX_NAME           = "enableSuffixName";
    public final static String P_ENABLE_EMAIL                 = "enableEmail";
    public final static String P_REQUIRE_EMAIL                = "requireEmail";
    public final static String P_LENGTH_EMAIL                 = "lengthEmail";
    public final static String P_ENABLE_FEI                   = "enableFEI";
    public final static String P_REQUIRE_FEI                  = "requireFEI";
    public final static String P_ENABLE_CFN                   = "enableCFN";
    public final static String P_REQUIRE_CFN                  = "requireCFN";
    public final static String P_ENABLE_REGISTRATION          = "enableRegistration";
    public final static String P_REQUIRE_REGISTRATION         = "requireRegistration";
    public final static String P_ENABLE_OWNER                 = "enableOwner";
    public final static String P_REQUIRE_OWNER                = "requireOwner";
    public final static String P_ENABLE_DUNS                  = "enableDUNS";
    public final static String P_REQUIRE_DUNS                 = "requireDUNS";
    public final static String P_ENABLE_SYMBOLS               = "enableSymbols";
    public final static String P_RESPONSE_VARIABLE_NAME       = "responseVariableName";
    public final static String P_MODEL_BRAND_INCLUDE          = "modelBrandInclude";
    public final static String P_MODEL_TRADE_CLEAR_ON_ADD     = "modelTradeClearOnAdd";
    public final static String P_MODEL_LENGTH                 = "modelLength";
    public final static String P_MODEL_BRAND_LENGTH           = "modelBrandLength";
    public final static String P_MODEL_FAMILY_LENGTH          = "modelFamilyLength";
    public final static String P_ENABLE_RULE_PROCESS          = "enableRuleProcess";
    public final static String P_VALID_RULE_PROCESS           = "validRuleProcess";
    public final static String P_CONTACT_HEADER_INCLUDE       = "contactHeaderInclude";
    public final static String P_ADDRESS_HEADER_INCLUDE       = "addressHeaderInclude";
    public final static String P_PHONE_HEADER_INCLUDE         = "phoneHeaderInclude";
    public final static String P_REFERENCE_HEADER_INCLUDE     = "referenceHeaderInclude";
    public final static String P_VALID_REG_EXP                = "validRegExp";
    public final static String P_INVALID_APPROACH             = "invalidApproach";
    public final static String P_INVALID_REG_EXP_MESSAGE      = "invalidRegExpMessage";
    public final static String P_MULTIPLE_CFR_STATUS          = "cfrMultipleStatus";
    public final static String P_MULTIPLE_PRODUCT_STATUS      = "productMultipleStatus";
    public final static String P_CLASS_INCLUDE                = "classInclude";
    public final static String P_PANEL_INCLUDE                = "panelInclude";
    public final static String P_CFR_INCLUDE                  = "cfrInclude";
    public final static String P_IMPORT_STATUS                = "importStatus";
    public final static String P_IMPORT_DELIMITER             = "importDelimiter";
    /**
     * Import data type "T" makes addOptionListConstraint list option descriptions rather than
     * "code - text" lines.
     */
    public final static String P_IMPORT_DATA_TYPE             = "importDataType";
    public final static String P_REPORT_PRINT_STATUS          = "reportPrintStatus";
    public final static String P_REPORT_OUTPUT_PROCESS        = "reportOutputProcess";
    public final static String P_XML_NAME                     = "xmlName";
    public final static String P_XML_PARENT_NAME              = "xmlParentName";
    public final static String P_XML_ITEM_NAME                = "xmlItemName";
    /**
     * Holds one of the OUTPUT_STATUS codes; getQuestionOutputStatus and getQuestionXMLOutputStatus
     * turn it into a yes or no decision, and an empty or unknown code gives no.
     */
    public final static String P_XML_OUTPUT_STATUS            = "xmlOutputStatus";
    /**
     * Output data mode for option answers: "T" writes the option text, "B" writes code and text
     * child elements, and any other value writes the bare code.
     */
    public final static String P_XML_OUTPUT_DATA              = "xmlOutputData";
    public final static String P_XML_IS_ATTRIBUTE             = "xmlIsAttribute";
    public final static String P_XML_ATTRIBUTE_NAME           = "xmlAttributeName";
    public final static String P_CTD_ELEMENT_NAME             = "ctdElementName";
    public final static String P_CTD_FOLDER_NAME              = "ctdFolderName";
    public final static String P_CTD_OUTPUT_FILE              = "ctdOutputFile";
    public final static String P_CTD_REFERENCE_TYPE           = "ctdReferenceType";
    public final static String P_CTD_SUB_REFERENCE_TYPE       = "ctdSubReferenceType";
    public final static String P_CTD_INFO_TYPE                = "ctdInfoType";
    public final static String P_CTD_FILE_TAG_NAME            = "ctdFileTagName";
    public final static String P_CTD_FORM_TYPE                = "ctdFormType";
    public final static String P_CTD_SITE_ID_STATUS           = "ctdSiteIDStatus";
    public final static String P_RPS_SUBMISSION_TYPE          = "rpsSubmissionType";
    public final static String P_RPS_SUBMISSION_SECTION       = "rpsSubmissionSection";

    // real-time properties
    public final static String R_CONTACT_GROUP                  = "contact";
    public final static String R_ESTABLISHMENT_GROUP            = "establishment";
    public final static String R_ADDRESS_GROUP                  = "address";
    public final static String R_MAILING_GROUP                  = "mailingAddress";
    public final static String R_PHYSICAL_LOCATION_GROUP        = "physicalAddress";
    /**
     * Key of the main answer value; the standard and option XML writers,
     * getQuestionXMLAttributeValue and the default-reset logic all read it.
     */
    public final static String R_STANDARD                       = "value";
    /**
     * Key of the null flavor code stored beside an empty answer; the XML writers copy it into a
     * nullFlavor attribute.
     */
    public final static String R_NULLFLAVOR                     = "nullFlavor";
    public final static String R_MEMO                           = "memo";
    public final static String R_FILE                           = "file";
    public final static String R_TITLE                          = "title";
    public final static String R_NAME                           = "name";
    public final static String R_EXPONENT                       = "exponent";
    public final static String R_UNIT                           = "unit";
    public final static String R_VERSION                        = "version";
    /**
     * validateState, validateZipCode and validatePhone read the country from this response key, so
     * the country answer must be stored before those fields are checked.
     */
    public final static String R_COUNTRY                        = "country";
    public final static String R_DIVISION                       = "division";
    public final static String R_LINE1                          = "line1";
    public final static String R_LINE2                          = "line2";
    public final static String R_CITY                           = "city";
    public final static String R_STATE                          = "state";
    public final static String R_ZIP_CODE                       = "zipCode";
    public final static String R_TELEPHONE                      = "telephone";
    public final static String R_FAX                            = "fax";
    public final static String R_HOME_PAGE                      = "homePage";
    public final static String R_TITLE_NAME                     = "titleName";
    public final static String R_FIRST_NAME                     = "firstName";
    public final static String R_MIDDLE_NAME                    = "middleName";
    public final static String R_LAST_NAME                      = "lastName";
    public final static String R_SUFFIX_GENERATION              = "suffixGenerational";
    public final static String R_SUFFIX_NAME                    = "suffixName";
    public final static String R_EMAIL                          = "email";
    public final static String R_EST_NAME                       = "establishmentName";
    public final static String R_OCCUPATION                     = "occupation";
    public final static String R_FEI                            = "FEI";
    public final static String R_CFN                            = "CFN";
    public final static String R_DUNS                           = "DUNS";
    public final static String R_REGISTRATION                   = "registration";
    public final static String R_OWNER                          = "owner";

    // indexed property codes
    public final static int I_QUESTION_TYPE_CODE                 = 1;
    /**
     * Together with I_QUESTION_TYPE_CODE and I_VISIBLE_STATUS, these are the indexes
     * getValueByIndex answers; any other index returns null.
     */
    public final static int I_QUESTION_TEXT                      = 2;
    public final static int I_VISIBLE_STATUS                     = 3;

    // layout codes
    public final static String LAYOUT_FILL_STYLE_NONE       = "N";
    public final static String LAYOUT_FILL_STYLE_HORIZONTAL = "H";
    public final static String LAYOUT_FILL_STYLE_VERTICAL   = "V";
    public final static String LAYOUT_FILL_STYLE_BOTH       = "B";

    // special codes
    public final static String PRINT_STATUS_VISIBLE   = "V";
    public final static String PRINT_STATUS_ENABLED   = "E";
    public final static String PRINT_STATUS_DATA      = "D";
    public final static String PRINT_STATUS_NEVER     = "N";
    public final static String PRINT_STATUS_ALWAYS    = "A";
    public final static String OUTPUT_PROCESS_ALL       = "A";
    public final static String OUTPUT_PROCESS_USER      = "U";
    public final static String OUTPUT_PROCESS_PACKAGING = "P";

    /**
     * Output status codes: V follows visibility, E follows enablement, D requires some non-blank
     * response, A outputs unconditionally, and N or any unmatched code suppresses output.
     */
    public final static String OUTPUT_STATUS_VISIBLE   = "V";
    public final static String OUTPUT_STATUS_ENABLED   = "E";
    public final static String OUTPUT_STATUS_DATA      = "D";
    public final static String OUTPUT_STATUS_NEVER     = "N";
    public final static String OUTPUT_STATUS_ALWAYS    = "A";
    public final static String OUTPUT_STRUCTURE_SINGLE_SINGLE = "S";
    public final static String OUTPUT_STRUCTURE_SINGLE_MULTI  = "1";
    public final static String OUTPUT_STRUCTURE_COMPOUND_SINGLE = "2";
    public final static String OUTPUT_STRUCTURE_COMPOUND_MULTI  = "P";
    public final static String RANGE_REQUIRE_OR            = "O";
    public final static String RANGE_REQUIRE_AND           = "A";
    public final static String RANGE_REQUIRE_START         = "S";
    public final static String RANGE_REQUIRE_END           = "E";
    /**
     * Prefix for numbered list answers stored as item1, item2 and so on, starting at 1; it is also
     * the XML element name for list items when P_XML_ITEM_NAME is empty.
     */
    public final static String ITEM_STORAGE_TEXT           = "item";

    // descriptive labels for data elements
    public final static String DATA_SUBNAME_TITLE_NAME           = "Title Name";
    public final static String DATA_SUBNAME_FIRST_NAME           = "First Name";
    public final static String DATA_SUBNAME_MIDDLE_NAME          = "Middle Name";
    public final static String DATA_SUBNAME_LAST_NAME            = "Last Name";
    public final static String DATA_SUBNAME_SUFFIX_GENERATION    = "Suffix";
    public final static String DATA_SUBNAME_SUFFIX_NAME          = "Degree";
    public final static String DATA_SUBNAME_OCCUPATION           = "Occupation";
    public final static String DATA_SUBNAME_ESTABLISHMENT        = "Establishment Name";
    public final static String DATA_SUBNAME_DIVISION             = "Division Name";
    public final static String DATA_SUBNAME_EMAIL                = "Email";
    public final static String DATA_SUBNAME_COUNTRY              = "Country";
    public final static String DATA_SUBNAME_ADDRESS_LINE1        = "Address Line 1";
    public final static String DATA_SUBNAME_ADDRESS_LINE2        = "Address Line 2";
    public final static String DATA_SUBNAME_CITY                 = "City";
    public final static String DATA_SUBNAME_STATE                = "State, Province, or Territory";
    public final static String DATA_SUBNAME_ZIPCODE              = "Post Office or Zip Code";
    public final static String DATA_SUBNAME_TELEPHONE            = "Telephone Number";
    public final static String DATA_SUBNAME_FAX                  = "Fax Number";
    public final static String DATA_SUBNAME_FEI                  = "FDA Establishment Identifier (FEI)";
    public final static String DATA_SUBNAME_CFN                  = "Central File Number (CFN)";
    public final static String DATA_SUBNAME_DUNS                 = "D&B D-U-N-S Number";
    public final static String DATA_SUBNAME_REGISTRATION         = "Registration Number";
    public final static String DATA_SUBNAME_OWNER                = "Owner/Operator Number";
    public final static String DATA_SUBNAME_START_DATE           = "Start Date";
    public final static String DATA_SUBNAME_END_DATE             = "End Date";

    // element names for data elements
    public final static String DATA_SUBELEMENT_TITLE_NAME           = "titleName";
    public final static String DATA_SUBELEMENT_FIRST_NAME           = "firstName";
    public final static String DATA_SUBELEMENT_MIDDLE_NAME          = "middleName";
    public final static String DATA_SUBELEMENT_LAST_NAME            = "lastName";
    public final static String DATA_SUBELEMENT_SUFFIX_GENERATION    = "suffixGenerational";
    public final static String DATA_SUBELEMENT_SUFFIX_NAME          = "suffixName";
    public final static String DATA_SUBELEMENT_OCCUPATION           = "occupation";
    public final static String DATA_SUBELEMENT_ESTABLISHMENT        = "establishmentName";
    public final static String DATA_SUBELEMENT_DIVISION             = "divisionName";
    public final static String DATA_SUBELEMENT_EMAIL                = "emailAddress";
    public final static String DATA_SUBELEMENT_COUNTRY              = "countryName";
    public final static String DATA_SUBELEMENT_ADDRESS_LINE1        = "addressLine1";
    public final static String DATA_SUBELEMENT_ADDRESS_LINE2        = "addressLine2";
    public final static String DATA_SUBELEMENT_CITY                 = "addressCity";
    public final static String DATA_SUBELEMENT_STATE                = "addressState";
    public final static String DATA_SUBELEMENT_ZIPCODE              = "addressPostalCode";
    public final static String DATA_SUBELEMENT_TELEPHONE            = "telephoneNumber";
    public final static String DATA_SUBELEMENT_FAX                  = "faxNumber";
    public final static String DATA_SUBELEMENT_FEI                  = "fei";
    public final static String DATA_SUBELEMENT_CFN                  = "cfn";
    public final static String DATA_SUBELEMENT_DUNS                 = "duns";
    public final static String DATA_SUBELEMENT_REGISTRATION         = "registration";
    public final static String DATA_SUBELEMENT_OWNER                = "owner";
    public final static String DATA_SUBELEMENT_START_DATE           = "startDate";
    public final static String DATA_SUBELEMENT_END_DATE             = "endDate";

     // default values for data elements
    public final static String DATA_COLOR_BACKGROUND_START    = "255255255";
    public final static String DATA_COLOR_BACKGROUND_END      = "209239245";
    public final static String DATA_COLOR_FOREGROUND          = "000000000";

     /**
      * getBaseDataType returns BASE_DATA_TYPE_TEXT in this class; the numeric and date values are
      * the other choices.
      */
     public final static int BASE_DATA_TYPE_TEXT    = 1;
     public final static int BASE_DATA_TYPE_NUMERIC = 2;
     public final static int BASE_DATA_TYPE_DATE    = 3;

     /**
      * getRuleSourceType returns RULE_SOURCE_TYPE_NONE here, and canContainRules returns false.
      */
     public final static int RULE_SOURCE_TYPE_NONE      = 0;
     public final static int RULE_SOURCE_TYPE_OPTION    = 1;
     public final static int RULE_SOURCE_TYPE_TEXT      = 2;
     public final static int RULE_SOURCE_TYPE_BOOLEAN   = 3;
     public final static int RULE_SOURCE_TYPE_COMPLEX   = 4;

     /**
      * getRuleConditionType returns RULE_CONDITION_TYPE_NONE here.
      */
     public final static int RULE_CONDITION_TYPE_NONE      = 0;
     public final static int RULE_CONDITION_TYPE_SINGLE    = 1;
     public final static int RULE_CONDITION_TYPE_MULTIPLE  = 2;

     // configuration and response properties
     protected IBF_UtilProperties config;
     /**
      * config holds settings under the P_ keys and response holds answers under R_ keys or item
      * keys; setConfig and setResponse replace them by reference, while clone gives the copy
      * freshly filled maps.
      */
     protected IBF_UtilProperties response;

    /**
     * Carries the outcome of one validate call: whether the input is acceptable, the text to store
     * in place of the input, and a message for the user. A new instance starts not valid with
     * empty strings, so a validator that never calls setValid(true) reports the input as not
     * valid.
     */
    protected class ValidationResult {

         private boolean valid;
         private String adjustedText;
         private String messageText;

         public ValidationResult() {

             setValid(false);
             setAdjustedText("");
             setMessageText("");

         }

         public void setValid(boolean aValid) {
             valid = aValid;
         }

         public boolean getValid() {
             return valid;
         }

         public void setAdjustedText(String aAdjustedText) {
             adjustedText = aAdjustedText;
         }

         public String getAdjustedText() {
             return adjustedText;
         }

         public void setMessageText(String aMessageText) {
             messageText = aMessageText;
         }

         public String getMessageText() {
             return messageText;
         }

     }

     // member data
     private String questionCode = "";
     /**
      * Code of the parent tree node; saveToChangeLog looks that node up in the shared IBF_TreeList
      * and passes the code to the change log, and changeTemplateCode rewrites its template prefix.
      */
     private String parentCode = "";
     /**
      * Key of the parent row this question belongs to; getRequiredOverrideStatus skips the
      * override lookup and returns false when it is negative.
      */
     private int parentRowKey = 0;
     /**
      * Rules owned by this question, each an IBF_QuestionDataRule; changeTemplateCode and
      * deleteAllChildRulesForQuestion edit the list in place, and clone copies each rule.
      */
     private ArrayList ruleList;
     /**
      * Deferred change entries encoded as "action|source|old|new|"; addToChangeLogList appends to
      * it and saveListToChangeLog replays and then empties it.
      */
     private ArrayList changeLogList;

     /**
      * The logger is named after SUB_Main's class, so messages from here appear under that
      * logger's name and follow its level settings.
      */
     private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

     /**
      * Starts with empty maps and lists so a new instance can be read, written and cloned before
      * any configuration is loaded.
      */
     public IBF_QuestionData() {

        config        = new IBF_UtilProperties();
        response      = new IBF_UtilProperties();
        ruleList      = new ArrayList();
        changeLogList = new ArrayList();

     }

    public void setQuestionCode(String aQuestionCode) {
         questionCode = aQuestionCode;
    }

    /**
     * Builds "template.number": template "T1" with number 4 gives "T1.4"; an empty template gives
     * just "4", with no leading dot.
     */
    public void setQuestionCode(String aTemplateCode, int aQuestionNumber) {

        questionCode = "";
        if (aTemplateCode.length() > 0) {
            questionCode = aTemplateCode + ".";
        }
        questionCode = questionCode + aQuestionNumber;

    }

    public String getQuestionCode() {
         return questionCode;
    }

    /**
     * Returns the text left of the dot in the question code, so "T1.4" gives "T1".
     */
    public String getTemplateCode() {
         return IBF_UtilStr.getLeftOf(questionCode, ".");
    }

    /**
     * Parses the text right of the dot as an integer, so "T1.4" gives 4.
     */
    public int getQuestionNumber() {
        return IBF_UtilStr.StringToInt(IBF_UtilStr.getRightOf(questionCode, ".", true));
    }

    public void setParentCode(String aParentCode) {
         parentCode = aParentCode;
    }

    public String getParentCode() {
         return parentCode;
    }

    public void setParentRowKey(int aParentRowKey) {
         parentRowKey = aParentRowKey;
    }

    public int getParentRowKey() {
         return parentRowKey;
    }

    /**
     * Moves this question, its parent, its template-qualified option set and its rules from
     * template aOldCode to aNewCode; comparisons ignore case and the part after the dot is kept.
     * With old "T1" and new "T2", code "T1.4" becomes "T2.4" and a rule child "T1.9" becomes
     * "T2.9"; codes under other templates are left alone.
     */
    public void changeTemplateCode(String aOldCode, String aNewCode) {

        // adjust my code if necessary
        String mNewCode = "";
        // An empty new code yields no prefix, so "T1.4" would become "4" and every rewritten
        // reference loses its template part.
        if (aNewCode.length() > 0) {
            mNewCode = aNewCode + ".";
        }
        // The parent code is rewritten only when this question's own template matched; a parent
        // under another template is left as it is.
        if (getTemplateCode().equalsIgnoreCase(aOldCode)) {
            // getQuestionNumber is read before setQuestionCode replaces the code, so the number
            // survives the rename.
            setQuestionCode(aNewCode, getQuestionNumber());
            parentCode = mNewCode + IBF_UtilStr.getRightOf(parentCode, ".");
        }

        // check if I have any sub-templates
        int mOptionGroupKey = config.getInt(P_OPTION_GROUP_KEY);
        String mOptionSetCode = config.getText(P_OPTION_SET_KEY);
        // Only group key 3 marks the set code as "template.rest", so other option sources are not
        // touched, and an empty set code is skipped.
        if ((mOptionGroupKey == 3) &&
            (mOptionSetCode.length() > 0)){
            if (IBF_UtilStr.getLeftOf(mOptionSetCode, ".").equalsIgnoreCase(aOldCode)) {
                config.setText(P_OPTION_SET_KEY, mNewCode + IBF_UtilStr.getRightOf(mOptionSetCode, ".", true));
            }
        }

        // check my rules for template codes
        for (int i = 0; i < getRuleCount(); i++) {

            // Each rule may point at a child question and, with group key 3, at a
            // template-qualified option set; both references are rewritten in place on the rule
            // objects this question holds.
            IBF_QuestionDataRule mDataRule = getRuleByIndex(i);

            // check my child code
            String mChildCode = mDataRule.getChildCode();
            if (IBF_UtilStr.getLeftOf(mChildCode, ".").equalsIgnoreCase(aOldCode)) {
                mDataRule.setChildCode(mNewCode + IBF_UtilStr.getRightOf(mChildCode, ".", true));
            }

            // check if I have any sub-templates
            if (mDataRule.getOptionGroupKey() == 3){
                mOptionSetCode = mDataRule.getOptionSetCode();
                if (IBF_UtilStr.getLeftOf(mOptionSetCode, ".").equalsIgnoreCase(aOldCode)) {
                    mDataRule.setOptionSetCode(mNewCode + IBF_UtilStr.getRightOf(mOptionSetCode, ".", true));
                }
            }

        }

    }

    /**
     * Stores the caller's object itself, so later changes through either reference affect this
     * question's settings.
     */
    public void setConfig(IBF_UtilProperties aConfig) {
         config = aConfig;
    }

    public IBF_UtilProperties getConfig() {
         return config;
    }

    /**
     * Replaces the answer map by reference; clearResponse and the item helpers then work on the
     * caller's object.
     */
    public void setResponse(IBF_UtilProperties aResponse) {
         response = aResponse;
    }

    public IBF_UtilProperties getResponse() {
         return response;
    }

    /**
     * addXMLElementDataDOM and addXMLElementDataSAX read the value through this method instead of
     * getResponse; here both return the same map, and an overriding method can supply a different
     * one for output.
     */
    public IBF_UtilProperties getOutputResponse() {
         return response;
    }

    public void setQuestionText(String aText) {
        config.setText(P_QUESTION_TEXT, aText);
    }

    public String getQuestionText() {
         return config.getText(P_QUESTION_TEXT);
    }

    /**
     * The short table name wins when non-empty; for example a short name "Qty" is returned instead
     * of the full question text, and an empty short name falls back to the full text.
     */
    public String getQuestionShortText() {

        // return the table short text if it exists
        String mShortText = config.getText(P_TABLE_SHORT_NAME);
        if (mShortText.length() > 0) {
            return mShortText;
        }

        // otherwise return the full question text
        return getQuestionText();

    }

    public String getQuestionTypeCode() {
         return config.getText(P_QUESTION_TYPE_CODE);
    }


    public boolean getQuestionVisibleStatus() {
         return config.getBoolean(P_VISIBLE_STATUS);
    }

    public boolean getQuestionEnabledStatus() {
         return config.getBoolean(P_ENABLED_STATUS);
    }

    public boolean getQuestionRequiredStatus() {
         return config.getBoolean(P_RESPONSE_REQUIRED);
    }

    public boolean getQuestionTableIncludeStatus() {
         return config.getBoolean(P_TABLE_COLUMN_INCLUDE);
    }

    public void setQuestionCitationStatus(boolean aCitationStatus) {
        config.setBoolean(P_CITATION_ASSIGNED, aCitationStatus);
    }

    public boolean getQuestionCitationStatus() {
         return config.getBoolean(P_CITATION_ASSIGNED);
    }

    public boolean getQuestionCriticalStatus() {
         return config.getBoolean(P_RESPONSE_CRITICAL);
    }

    public boolean getQuestionImportStatus() {
        return config.getBoolean(P_IMPORT_STATUS);
    }

    public boolean getQuestionDuplicateStatus() {
        return config.getBoolean(P_DUPLICATE_STATUS);
    }

    public boolean getQuestionTabularDataIDStatus() {
        return config.getBoolean(P_TABULAR_DATA_ID_STATUS);
    }

    public void setQuestionName(String aQuestionName) {
        config.setText(P_QUESTION_NAME, aQuestionName);
    }

    public String getQuestionName() {
         return config.getText(P_QUESTION_NAME);
    }

    /**
     * Prefers the configured question name and falls back to the question code, such as "T1.4",
     * when the name is empty.
     */
    public String getQuestionBestName() {
        if(getQuestionName().length() > 0) {
            return getQuestionName();
        } else {
            return questionCode;
        }
    }

    public String getQuestionVariableName() {
        return config.getText(P_VARIABLE_NAME);
    }

    public String getQuestionDataGroupName() {
        return config.getText(P_DATA_GROUP_NAME);
    }

    public String getQuestionDataName() {
        return config.getText(P_DATA_NAME);
    }

    public void setQuestionXMLName(String aXMLName) {
        config.setText(P_XML_NAME, aXMLName);
    }

    public String getQuestionXMLName() {
        return config.getText(P_XML_NAME);
    }

    public void setQuestionXMLParentName(String aXMLParentName) {
        config.setText(P_XML_PARENT_NAME, aXMLParentName);
    }

    public String getQuestionXMLParentName() {
        return config.getText(P_XML_PARENT_NAME);
    }

    public void setQuestionXMLItemName(String aXMLItemName) {
        config.setText(P_XML_ITEM_NAME, aXMLItemName);
    }

    /**
     * An empty configured item name falls back to "item", so list output has an element name for
     * its entries.
     */
    public String getQuestionXMLItemName() {

        String mResult = config.getText(P_XML_ITEM_NAME);
        if (mResult.length() == 0) {
            mResult = ITEM_STORAGE_TEXT;
        }
        return mResult;

    }

    public void setQuestionXMLOutputStatusCode(String aOutputStatusCode) {
        config.setText(P_XML_OUTPUT_STATUS, aOutputStatusCode);
    }

    public String getQuestionXMLOutputStatusCode() {
        return config.getText(P_XML_OUTPUT_STATUS);
    }

    public void setQuestionXMLOutputDataCode(String aOutputDataCode) {
        config.setText(P_XML_OUTPUT_DATA, aOutputDataCode);
    }

    public String getQuestionXMLOutputDataCode() {
        return config.getText(P_XML_OUTPUT_DATA);
    }

    public void setQuestionIsXMLAttribute(boolean aIsXMLAttribute) {
        config.setBoolean(P_XML_IS_ATTRIBUTE, aIsXMLAttribute);
    }

    public boolean getQuestionIsXMLAttribute() {
        return config.getBoolean(P_XML_IS_ATTRIBUTE);
    }

    /**
     * Logs an info message on each call before storing the attribute name.
     */
    public void setQuestionXMLAttributeName(String aXMLAttributeName) {
        LOGGER.info("In IBF_QUESTIONDATA setQuestionXMLAttributeName");
        config.setText(P_XML_ATTRIBUTE_NAME, aXMLAttributeName);
    }

    public String getQuestionXMLAttributeName() {
        return config.getText(P_XML_ATTRIBUTE_NAME);
    }

    /**
     * The attribute value is the main standard answer, not a separately configured value.
     */
    public String getQuestionXMLAttributeValue() {
        return response.getText(R_STANDARD);
    }

    public void setQuestionCTDElementName(String aCTDElementName) {
        config.setText(P_CTD_ELEMENT_NAME, aCTDElementName);
    }

    public String getQuestionCTDElementName() {
        return config.getText(P_CTD_ELEMENT_NAME);
    }

    public void setQuestionCTDFolderName(String aCTDFolderName) {
        config.setText(P_CTD_FOLDER_NAME, aCTDFolderName);
    }

    public String getQuestionCTDFolderName() {
        return config.getText(P_CTD_FOLDER_NAME);
    }

    public void setQuestionCTDOutputFile(String aCTDOutputFile) {
        config.setText(P_CTD_OUTPUT_FILE, aCTDOutputFile);
    }

    public String getQuestionCTDOutputFile() {
        return config.getText(P_CTD_OUTPUT_FILE);
    }

    /**
     * Returns an empty string in this class.
     */
    public String getQuestionDataStructureText() {
         return "";
    }

    /**
     * Asks the shared IBF_ResponseOverrideList whether an override exists for this question in its
     * parent row; a negative parent row key returns false without a lookup.
     */
    public boolean getRequiredOverrideStatus() {

        boolean mResult = false;
        if (parentRowKey >= 0) {
            IBF_ResponseOverrideList mOverrideList = IBF_ResponseOverrideList.getInstance();
            mResult = mOverrideList.getResponseOverrideItemStatus(parentRowKey, questionCode);
        }
        return mResult;

    }

    /**
     * Unlike getRequiredOverrideStatus, this queries with any row key, negative included. The SAX
     * helpers treat a result of 0 or more as an override and write it 1-based as
     * responseOverrideID.
     */
    public int getRequiredOverrideItemIndex() {
        IBF_ResponseOverrideList mOverrideList = IBF_ResponseOverrideList.getInstance();
        return mOverrideList.getResponseOverrideItemIndex(parentRowKey, questionCode);
    }

    /**
     * A non-empty P_OPTION_LIST ("group|set") overrides P_OPTION_GROUP_KEY; "-2|G7" yields -2,
     * which the XML writers take to mean the answer names a grid row.
     */
    public int getQuestionOptionGroupKey() {

        // retrieve the option list setting from the configuration
        String mOptionListSetting = config.getText(P_OPTION_LIST);

        // calculate the results based on how the option specification is stored
        int mResult;
        if (mOptionListSetting.length() > 0) {
            mResult = IBF_UtilStr.StringToInt(IBF_UtilStr.getLeftOf(mOptionListSetting, "|"));
        } else {
            mResult = config.getInt(P_OPTION_GROUP_KEY);
        }
        return mResult;

    }

    /**
     * Mirrors getQuestionOptionGroupKey: from "5|A" it returns "A", otherwise the stored
     * P_OPTION_SET_KEY.
     */
    public String getQuestionOptionSetKey() {

        // retrieve the option list setting from the configuration
        String mOptionListSetting = config.getText(P_OPTION_LIST);

        // calculate the results based on how the option specification is stored
        String mResult;
        if (mOptionListSetting.length() > 0) {
            mResult = IBF_UtilStr.getRightOf(mOptionListSetting, "|");
        } else {
            mResult = config.getText(P_OPTION_SET_KEY);
        }
        return mResult;

    }

    /**
     * An empty value counts as valid. Otherwise the value must equal one code of the "|"-separated
     * list, ignoring case: "ni" against "UNK|NI" is valid, while any value against a missing or
     * empty list is not.
     */
    public boolean validateNullFlavorValue(String aNullFlavorValue, String aNullFlavorList) {

        boolean mResult = true;
        // if there is a response, then validate it
        if (aNullFlavorValue.length() > 0) {

            // initialize the result to false
            mResult = false;

            // retrieve the list of valid codes
            String[] mNFCodeList = IBF_UtilStr.getPartArray(aNullFlavorList, "|");

            // if there is a null flavor code list
            if ((mNFCodeList != null) && (mNFCodeList.length > 0)) {

                // search through the loaded codes
                for (int i=0; i < mNFCodeList.length; i++) {

                    // check for a matching code
                    String mNextCode = mNFCodeList[i];
                    if (aNullFlavorValue.equalsIgnoreCase(mNextCode)) {
                        mResult = true;
                        break;
                    }

                }

            }

        }

        return mResult;

    }

    /**
     * Same decision as getQuestionOutputStatus except for "E", which here follows the enabled flag
     * alone without also requiring visibility.
     */
    public boolean getQuestionXMLOutputStatus() {

        // check for the output status
        boolean mResult = false;
        String mXMLOutputStatusCode = config.getText(P_XML_OUTPUT_STATUS);
        if (mXMLOutputStatusCode.equalsIgnoreCase(OUTPUT_STATUS_VISIBLE)) {
            mResult = getQuestionVisibleStatus();
        } else if (mXMLOutputStatusCode.equalsIgnoreCase(OUTPUT_STATUS_ENABLED)) {
            mResult = getQuestionEnabledStatus();
        } else if (mXMLOutputStatusCode.equalsIgnoreCase(OUTPUT_STATUS_DATA)) {
            mResult = containsData();
        } else if (mXMLOutputStatusCode.equalsIgnoreCase(OUTPUT_STATUS_ALWAYS)) {
            mResult = true;
        }
        return mResult;

    }

    /**
     * Delegates to initResponseProperties, which empties the whole response map, list items and
     * null flavor included.
     */
    public void clearResponse() {
        initResponseProperties();
    }

    /**
     * Returns an empty string here; the single-item and data-list methods that follow are likewise
     * empty defaults in this class.
     */
    public String getResponseDataItem() {
        return "";
    }

    public String getResponseDataItemNullFlavor() {
        return "";
    }

    public void setResponseDataItem(String aValue) {
        // DO NOTHING
    }

    /**
     * Returns a new empty list on each call in this class.
     */
    public ArrayList getResponseDataList() {
        ArrayList mResult = new ArrayList();
        return mResult;
    }

    public void addResponseItemToDataList(String aValue) {
        // DO NOTHING
    }

    /**
     * Rebuilds the numbered list without entries equal to aValue, compared trimmed and ignoring
     * case, then renumbers from item1: items "A", "B", "a" with aValue "a" leave item1 = "B". Only
     * item1 to itemN are scanned, N being the property count, and the map is cleared before
     * rewriting, so non-item keys are dropped too.
     */
    public void deleteResponseItemFromDataList(String aValue) {

        ArrayList mTempList = new ArrayList();

        // keep every item that does not match the value to delete
        IBF_UtilProperties mResponse = getResponse();
        for (int i=0; i < mResponse.size(); i++) {

            String mCurrentValue = mResponse.getText(ITEM_STORAGE_TEXT + (i+1)).trim();
            if (mCurrentValue.equalsIgnoreCase(aValue)) {
                IBF_TreeList.getInstance();
            } else {
                mTempList.add(mCurrentValue);
            }

        }

        // store the remaining items again in sequence
        mResponse.clear();
        // Clearing first removes the old higher-numbered keys, so the list keeps no stale entries
        // past its new end.
        for (int i=0; i < mTempList.size(); i++) {
            String mCurrentValue = (String) mTempList.get(i);
            mResponse.setText(ITEM_STORAGE_TEXT + (i+1), mCurrentValue);
        }

    }

    /**
     * Hiding and disabling both wipe the whole response map, not just the standard value.
     */
    public void adjustResponseOnEnabledStatusChange() {

        // if it has been disabled, then clear the data
        if (getQuestionEnabledStatus() == false) {
            clearResponse();
        }

    }

    public void adjustResponseOnVisibleStatusChange() {

        // if it has been hidden, then clear the data
        if (getQuestionVisibleStatus() == false) {
            clearResponse();
        }

    }

    /**
     * On enable, the default is written only when reset is configured, the current value is empty
     * and a default exists, so an existing entry is not overwritten; on disable, the whole
     * response map is cleared only when P_DISABLED_CLEAR is true, otherwise the answer stays.
     */
    public void doStandardAdjustResponseOnEnabledStatusChange() {

        // retrieve the response and configuration information
        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();

        // retrieve the necessary information from the configuration
        String mCurrentValue = mResponse.getText(R_STANDARD);
        String mDefaultValue = mConfig.getText(P_DEFAULT_STANDARD);
        boolean mDisabledClear = mConfig.getBoolean(P_DISABLED_CLEAR);
        boolean mDefaultReset = mConfig.getBoolean(P_DEFAULT_RESET);

        // if I am now enabled
        if (getQuestionEnabledStatus()) {

            // set the default if appropriate
            if ((mDefaultReset) &&
                (mCurrentValue.length() == 0) &&
                (mDefaultValue.length() > 0)) {
                mResponse.setText(R_STANDARD, mDefaultValue);
            }

        } else {

            // otherwise clear the current response
            if (mDisabledClear) {
                response.clear();
            }

        }

    }

    /**
     * Compacts numbered items so non-empty values run item1, item2 and so on. With item1 "A",
     * item2 "" and item3 "C", the values move to a temporary map as item1 "A" and item2 "C" and
     * are written back, so item2 now holds "C". Empty items are not moved or removed, and only
     * indexes up to the property count are scanned.
     */
    public void renumberItemList() {

        IBF_UtilProperties mTempList = new IBF_UtilProperties();

        // go through the attached properties list looking for items
        int mRow = 0;
        int mTotalCount = response.size();
        for (int i=0; i < mTotalCount; i++) {

            // retrieve the next value
            String mValue = response.getText(ITEM_STORAGE_TEXT + (i+1));
            if (mValue.length() > 0) {
                mTempList.setText(ITEM_STORAGE_TEXT + (++mRow), mValue);
                // Removing each moved key before writing back keeps the old position from
                // surviving when the list shrinks.
                response.remove(ITEM_STORAGE_TEXT + (i+1));
            }

        }

        // add back the items stored properly by listing
        for (int i=0; i < mTempList.size(); i++) {

            String mValue = mTempList.getText(ITEM_STORAGE_TEXT + (i+1));
            if (mValue.length() > 0) {
                response.setText(ITEM_STORAGE_TEXT + (i+1), mValue);
            }

        }

    }

    /**
     * Counting is delegated to IBF_UtilProperties.getItemListCount for the "item" prefix.
     */
    public int getItemListCount() {
        return response.getItemListCount(ITEM_STORAGE_TEXT);
    }

    /**
     * True as soon as any response property, under any key, has non-blank text after trimming; a
     * response holding only a null flavor or memo therefore counts as containing data, and an
     * empty map gives false.
     */
    public boolean containsData() {

        boolean mResult = false;
        Enumeration mPropertyNames = response.propertyNames();
        while (mPropertyNames.hasMoreElements()) {

            // retrieve the property value and check for data
            String mPropertyName = (String) mPropertyNames.nextElement();
            String mPropertyValue = response.getText(mPropertyName).trim();
            if (mPropertyValue.length() > 0) {
                mResult = true;
                break;
            }

        }
        return mResult;

    }

    /**
     * Writes one text element, named by the XML name, holding the trimmed standard answer read
     * through getOutputResponse.
     */
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {

        // add the standard question information
        IBF_UtilProperties mResponse = getOutputResponse();
        String mValue = mResponse.getText(R_STANDARD).trim();
        IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mValue);

    }

    /**
     * Writes one option answer as DOM. A grid-row source (group key -2) treats the answer as a row
     * key and writes that row's tabular questions inside a wrapper; other sources write the code,
     * the option text, or both, by the output data mode. An empty answer writes nothing unless
     * null flavor is enabled and set.
     */
    public void addXMLElementDataDOMOptionItem(Document aOutputDevice, Element aParentElement) {

        IBF_Options mOptions = IBF_Options.getInstance();
        String mOutputDataMode = config.getText(P_XML_OUTPUT_DATA);

        // get the selected response value
        String mCode = response.getText(R_STANDARD).trim();
        if (mCode.length() > 0) {

            // decide how to output based on whether a single is a grid row
            if (getQuestionOptionGroupKey() == -2) {

                // The stored answer is turned into the grid row key with StringToInt, so "3"
                // selects the row with key 3 in the grid's selected grouping.
                IBF_QuestionData mQuestionData;
                IBF_QuestionDataList mQuestionDataList;

                // get the row number of the grid row and check for a valid answer
                int mRowKey = IBF_UtilStr.StringToInt(mCode);

                // get the option set code of the grid row
                String mNodeCode = getQuestionOptionSetKey();

                // get the grid from the global tree list and get the question list for the specific row
                IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                // The set key names the grid's tree node; if the node, its row list or the row is
                // missing, nothing at all is written for this answer.
                IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(mNodeCode);
                if (mTreeNodeData != null) {

                    IBF_TreeNodeDataRowList mTreeNodeDataRowList = mTreeNodeData.getRowListForSelectedGrouping();
                    if (mTreeNodeDataRowList != null) {

                        mQuestionDataList = mTreeNodeDataRowList.getRowByKey(mRowKey);
                        if (mQuestionDataList != null) {

                            Element mDataElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

                            // loop through each contained question
                            for (int j=0; j < mQuestionDataList.getCount(); j++) {

                                // retrieve the questiondata
                                mQuestionData = mQuestionDataList.getQuestionByIndex(j);

                                // if this is tablular data, then add the tabular item
                                if (mQuestionData.getQuestionTabularDataIDStatus()) {
                                    // Only questions flagged as tabular data IDs, with a non-empty
                                    // XML name and a true output status, are written into the row
                                    // wrapper.
                                    String mXMLName = mQuestionData.getQuestionXMLName();
                                    if ((mXMLName.length() > 0) && (mQuestionData.getQuestionOutputStatus())) {
                                        mQuestionData.addXMLElementDataDOM(aOutputDevice, mDataElement);
                                    }
                                }

                            }

                        }

                    }

                }

            } else {

                // if the output includes the option text
                if ((mOutputDataMode.equalsIgnoreCase("T")) ||
                    (mOutputDataMode.equalsIgnoreCase("B"))) {

                    // get the full text value of the response
                    String mText = "";
                    // For "T" and "B" the option text is looked up in the global options by group,
                    // set and code; "T" writes the text alone and "B" writes code and text child
                    // elements under the XML name.
                    if (mCode.length() > 0) {
                        mText = mOptions.getOptionItemText(getQuestionOptionGroupKey(), getQuestionOptionSetKey(), mCode);
                    }

                    if (mOutputDataMode.equalsIgnoreCase("T")) {
                        IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mText);
                    } else {
                        Element mDataElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
                        IBF_UtilXML.createTextElement(aOutputDevice, mDataElement, "code", mCode);
                        IBF_UtilXML.createTextElement(aOutputDevice, mDataElement, "text", mText);
                    }

                } else {

                    // Any other output data mode writes the stored code itself.
                    IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mCode);

                }

            }

        } else {
            // With no answer, an element carrying the nullFlavor attribute is written only when
            // null flavor is enabled in config and a null flavor code is stored.
            if (config.getBoolean(P_NULL_FLAVOR_STATUS) &&
                response.getText(R_NULLFLAVOR).length() > 0) {
                Element mDataElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
                mDataElement.setAttribute("nullFlavor", response.getText(R_NULLFLAVOR));
            }
        }

    }

    /**
     * DOM counterpart of the SAX option list writer. The list element is created even when no
     * items exist. Grid rows are attached to the list element, as in the SAX output.
     */
    public void addXMLElementDataDOMOptionItemList(Document aOutputDevice, Element aParentElement) {

        // add the main item list element
        Element mListElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

        IBF_Options mOptions = IBF_Options.getInstance();

        // add each item for the list
        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();
        // Items are read from item1 up to the count from getItemListCount; blank items are skipped
        // without leaving an element.
        int mItemCount = mResponse.getItemListCount(ITEM_STORAGE_TEXT);
        if (mItemCount > 0) {

                String mOutputDataMode = mConfig.getText(P_XML_OUTPUT_DATA);
                for (int i=0; i < mItemCount; i++) {

                    // add the information for the next item
                    String mCode = mResponse.getText(ITEM_STORAGE_TEXT + (i+1)).trim();
                    if (mCode.length() > 0) {

                        // decide how to output based on whether a single is a grid row
                        if (getQuestionOptionGroupKey() == -2) {

                            // The group key is checked per item but does not change inside the
                            // loop, so either all items are treated as grid rows or none are.
                            IBF_QuestionData mQuestionData;
                            IBF_QuestionDataList mQuestionDataList;

                                // get the row number of the grid row and check for a valid answer
                                if (mCode.length() > 0) {

                                    int mRowKey = IBF_UtilStr.StringToInt(mCode);

                                    // get the option set code of the grid row
                                    String mNodeCode = getQuestionOptionSetKey();

                                    // get the grid from the global tree list and get the question list for the specific row
                                    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                                    IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(mNodeCode);
                                    if (mTreeNodeData != null) {

                                        IBF_TreeNodeDataRowList mTreeNodeDataRowList = mTreeNodeData.getRowListForSelectedGrouping();
                                        if (mTreeNodeDataRowList != null) {

                                            mQuestionDataList = mTreeNodeDataRowList.getRowByKey(mRowKey);
                                            if (mQuestionDataList != null) {

                                                // A grid row's wrapper takes the question's own XML
                                                // name, not the item name, so a list of two rows
                                                // nests two same-named elements inside the list
                                                // element.
                                                Element mDataElement = IBF_UtilXML.createElement(aOutputDevice, mListElement, getQuestionXMLName());

                                                // loop through each contained question
                                                for (int j=0; j < mQuestionDataList.getCount(); j++) {

                                                    // retrieve the questiondata
                                                    mQuestionData = mQuestionDataList.getQuestionByIndex(j);

                                                    // if this is tablular data, then add the tabular item
                                                    if (mQuestionData.getQuestionTabularDataIDStatus()) {
                                                        String mXMLName = mQuestionData.getQuestionXMLName();
                                                        if ((mXMLName.length() > 0) && (mQuestionData.getQuestionOutputStatus())) {
                                                            mQuestionData.addXMLElementDataDOM(aOutputDevice, mDataElement);
                                                        }
                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                        } else {

                            // if the output includes the option text
                            if ((mOutputDataMode.equalsIgnoreCase("T")) ||
                                (mOutputDataMode.equalsIgnoreCase("B"))) {

                                // get the full text value of the response
                                String mText = "";
                                if (mCode.length() > 0) {
                                    mText = mOptions.getOptionItemText(getQuestionOptionGroupKey(), getQuestionOptionSetKey(), mCode);
                                }

                                if (mOutputDataMode.equalsIgnoreCase("T")) {
                                    // Non-grid items take the item name, "item" unless configured;
                                    // in "B" mode each item element holds code and text children.
                                    IBF_UtilXML.createTextElement(aOutputDevice, mListElement, getQuestionXMLItemName(), mText);
                                } else {
                                    Element mItemElement = IBF_UtilXML.createElement(aOutputDevice, mListElement, getQuestionXMLItemName());
                                    IBF_UtilXML.createTextElement(aOutputDevice, mItemElement, "code", mCode);
                                    IBF_UtilXML.createTextElement(aOutputDevice, mItemElement, "text", mText);
                                }

                            } else {

                                // Any other mode writes the code as the item element's text.
                                IBF_UtilXML.createTextElement(aOutputDevice, mListElement, getQuestionXMLItemName(), mCode);

                            }

                        }

                    }

                }

        }

    }

    /**
     * Writes the list element before looking at the items, so a question with no items still
     * produces an empty list element; the SAX item-list writer instead writes nothing when there
     * are no items.
     */
    public void addXMLElementDataDOMItemList(Document aOutputDevice, Element aParentElement) {

        // add the main item list element
        Element mListElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

        // add each item for the list
        IBF_UtilProperties mResponse = getResponse();
        int mItemCount = mResponse.getItemListCount(ITEM_STORAGE_TEXT);
        if (mItemCount > 0) {

            for (int i=0; i < mItemCount; i++) {

                // add the information for the next item
                String mText = mResponse.getText(ITEM_STORAGE_TEXT + (i+1)).trim();
                if (mText.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mListElement, getQuestionXMLItemName(), mText);
                }

            }

        }

    }

    /**
     * aPhoneNumber packs up to four parts read by IBF_UtilStr.getPart: number, locale, type and
     * other-type text. Locale "IN" writes the international form and extension; any other locale
     * is split by the US helpers into area code, exchange, line number and extension. Type is
     * written only when present, and other-type text only beside a type.
     */
    public void addXMLElementDataDOMPhoneNumber(Document aOutputDevice, Element aParentElement, String aElementName, String aPhoneNumber) {

        // extract the phone number information
        String mPhoneNumber = IBF_UtilStr.getPart(aPhoneNumber, 1);
        String mPhoneLocale = IBF_UtilStr.getPart(aPhoneNumber, 2);
        String mPhoneType = IBF_UtilStr.getPart(aPhoneNumber, 3);
        String mPhoneOtherText = IBF_UtilStr.getPart(aPhoneNumber, 4);

        IBF_ValidFormatPhone mFormatPhone = new IBF_ValidFormatPhone();

        // add the entire element
        if (mPhoneNumber.length() > 0) {

            // add the phone element wrapper
            Element mPhoneElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, aElementName);

            // The locale test ignores case, so "in" also selects the international form.
            if(mPhoneLocale.equalsIgnoreCase("IN")) {

                String mPhoneIntl = mFormatPhone.getPhoneIntlFormattedNumber(mPhoneNumber, "-");
                String mPhoneIntlExt = mFormatPhone.getPhoneIntlExtension(mPhoneNumber);
                if (mPhoneIntl.length() > 0)    {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneInternational", mPhoneIntl);
                }
                if (mPhoneIntlExt.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneExt", mPhoneIntlExt);
                }
            } else {
                 // add the pieces of the area code
                String mPhoneAreaCode = mFormatPhone.getPhoneUSAreaCode(mPhoneNumber);
                String mPhoneExchange = mFormatPhone.getPhoneUSLocalNumber(mPhoneNumber);
                String mPhoneLineNumber = mFormatPhone.getPhoneUSLineNumber(mPhoneNumber);
                String mPhoneExtension = mFormatPhone.getPhoneUSExtension(mPhoneNumber);

                if (mPhoneAreaCode.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneAreaCode", mPhoneAreaCode);
                }
                if (mPhoneExchange.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneExchange", mPhoneExchange);
                }
                if (mPhoneLineNumber.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneLineNumber", mPhoneLineNumber);
                }

                // add the extension
                if (mPhoneExtension.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneExt", mPhoneExtension);
                }

            }

            // add the phone type information
            if (mPhoneType.length() > 0) {
                IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "type", mPhoneType);
                if (mPhoneOtherText.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "typeOtherText", mPhoneOtherText);
                }
            }

        }else {
            // When no number exists, the null flavor element is named by the question's XML name,
            // not aElementName, and no phone wrapper is created.
            if (config.getBoolean(P_NULL_FLAVOR_STATUS) &&
                response.getText(R_NULLFLAVOR).length() > 0) {
                Element mDataElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
                mDataElement.setAttribute("nullFlavor", response.getText(R_NULLFLAVOR));
            }
        }
    }

     /**
      * Unlike the four-part overload, the caller chooses US or international and passes a bare
      * number. The wrapper is created before the emptiness check, so an empty number still leaves
      * an empty element named aElementName, and a stored null flavor adds a second, separate
      * element beside it.
      */
     public void addXMLElementDataDOMPhoneNumber(Document aOutputDevice, Element aParentElement, String aElementName, String aPhoneNumber, boolean aIsUS) {

        // add the main wrapper
        Element mPhoneElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, aElementName);

        IBF_ValidFormatPhone mFormatPhone = new IBF_ValidFormatPhone();

        // add the entire element
        if (aPhoneNumber.length() > 0) {

            if (aIsUS) {

                // add the pieces of the area code
                 String mPhoneAreaCode = mFormatPhone.getPhoneUSAreaCode(aPhoneNumber);
                 String mPhoneExchange = mFormatPhone.getPhoneUSLocalNumber(aPhoneNumber);
                 String mPhoneLineNumber = mFormatPhone.getPhoneUSLineNumber(aPhoneNumber);

                 if (mPhoneAreaCode.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneAreaCode", mPhoneAreaCode);
                 }
                 if (mPhoneExchange.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneExchange", mPhoneExchange);
                 }
                 if (mPhoneLineNumber.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneLineNumber", mPhoneLineNumber);
                 }

                 // add the extension
                 String mPhoneExtension = mFormatPhone.getPhoneUSExtension(aPhoneNumber);
                 if (mPhoneExtension.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneExt", mPhoneExtension);
                 }

            } else {

                // add the pieces of the international number
                String mPhoneIntl = mFormatPhone.getPhoneIntlFormattedNumber(aPhoneNumber, "-");
                String mPhoneIntlExt = mFormatPhone.getPhoneIntlExtension(aPhoneNumber);
                if (mPhoneIntl.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneInternational", mPhoneIntl);
                }
                if (mPhoneIntlExt.length() > 0) {
                    IBF_UtilXML.createTextElement(aOutputDevice, mPhoneElement, "phoneExt", mPhoneIntlExt);
                }

            }

        } else {
            if (config.getBoolean(P_NULL_FLAVOR_STATUS) &&
                response.getText(R_NULLFLAVOR).length() > 0) {
                Element mDataElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
                mDataElement.setAttribute("nullFlavor", response.getText(R_NULLFLAVOR));
            }
        }

    }

    /**
     * US codes: the first five characters become zipCode when there are at least five, and the
     * rest becomes zipCodeExt only when the length is exactly nine. "123456789" gives "12345" and
     * "6789"; "12345" gives "12345" and an empty zipCodeExt; "123" gives only an empty zipCodeExt.
     * Other countries write the trimmed text as postalCode, and an empty code writes nothing.
     */
    public void addXMLElementDataDOMPostalCode(Document aOutputDevice, Element aParentElement, String aPostalCode, boolean aIsUS) {

        // add the entire element
        if (aPostalCode.length() > 0) {

            if (aIsUS) {

                // add the zip code and the extension
                if (aPostalCode.length() >= 5) {
                    IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, "zipCode", aPostalCode.substring(0, 5));
                }
                if (aPostalCode.length() == 9) {
                    IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, "zipCodeExt", aPostalCode.substring(5));
                } else {
                    IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, "zipCodeExt", "");
                }

            } else {

                IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, "postalCode", aPostalCode.trim());

            }

        }

    }

    /**
     * Writes the trimmed text as stateCode for US addresses and as province otherwise.
     */
    public void addXMLElementDataDOMStateProvince(Document aOutputDevice, Element aParentElement, String aStateProvince, boolean aIsUS) {

        if (aIsUS) {
            IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, "stateCode", aStateProvince.trim());
        } else {
            IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, "province", aStateProvince.trim());
        }

    }

    /**
     * Opens an element for this question; when the shared override list has an entry for this
     * question's row, the start tag carries responseOverrideID as the 1-based index, so index 0 is
     * written as "1". The caller must close the element with outputSaxEndElement.
     */
    protected void outputXMLElementDataSAX(TransformerHandler aTransformerHandler, String aQuestionXMLName) throws SAXException {

        // check for a response override
        int mResponseOverrideIndex = getRequiredOverrideItemIndex();
        if (mResponseOverrideIndex >= 0) {
            AttributesImpl mKeyAttrbute = new AttributesImpl();
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "responseOverrideID", (mResponseOverrideIndex + 1) + "");
            IBF_UtilXML.outputSaxStartElementWithAttributes(aTransformerHandler, aQuestionXMLName, mKeyAttrbute);
        } else {
             IBF_UtilXML.outputSaxStartElement(aTransformerHandler, aQuestionXMLName);
        }

    }

    /**
     * Same override rule as the start-tag overload, but writes a complete text element, so no end
     * call is needed.
     */
    protected void outputXMLElementDataSAX(TransformerHandler aTransformerHandler, String aQuestionXMLName, String aValue) throws SAXException {

        // check for a response override
        int mResponseOverrideIndex = getRequiredOverrideItemIndex();
        if (mResponseOverrideIndex >= 0) {
            AttributesImpl mKeyAttrbute = new AttributesImpl();
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "responseOverrideID", (mResponseOverrideIndex + 1) + "");
            IBF_UtilXML.outputSaxTextElementWithAttributes(aTransformerHandler, aQuestionXMLName, aValue, mKeyAttrbute);
        } else {
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, aQuestionXMLName, aValue);
        }

    }

    /**
     * Adds responseOverrideID into the caller's attribute object, so aAttributes is changed by
     * this call; attributes already in it, such as nullFlavor, are written with it.
     */
    protected void outputXMLElementDataSAX(TransformerHandler aTransformerHandler, String aQuestionXMLName, String aValue, AttributesImpl aAttributes) throws SAXException {

        // check for a response override
        int mResponseOverrideIndex = getRequiredOverrideItemIndex();
        if (mResponseOverrideIndex >= 0) {
            IBF_UtilXML.addSaxAttribute(aAttributes, "responseOverrideID", (mResponseOverrideIndex + 1) + "");
        }

        // output the result
        IBF_UtilXML.outputSaxTextElementWithAttributes(aTransformerHandler, aQuestionXMLName, aValue, aAttributes);

    }

    /**
     * SAX form of addXMLElementDataDOM, routed through outputXMLElementDataSAX so an override
     * index appears as an attribute.
     */
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {

        // add the standard question information
        IBF_UtilProperties mResponse = getOutputResponse();
        String mValue = mResponse.getText(R_STANDARD).trim();

        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mValue);

    }

    /**
     * SAX form of addXMLElementDataDOMOptionItem with the same branches; each start element
     * written here is paired with an end element in the same branch, so the event stream stays
     * balanced.
     */
    public void addXMLElementDataSAXOptionItem(TransformerHandler aTransformerHandler) throws SAXException {

        IBF_Options mOptions = IBF_Options.getInstance();
        String mOutputDataMode = config.getText(P_XML_OUTPUT_DATA);

        // get the selected response value
        String mCode = response.getText(R_STANDARD).trim();

        if (mCode.length() > 0) {

            // decide how to output based on whether a single is a grid row
            if (getQuestionOptionGroupKey() == -2) {

                IBF_QuestionData mQuestionData;
                IBF_QuestionDataList mQuestionDataList;

                // get the row number of the grid row and check for a valid answer
                int mRowKey = IBF_UtilStr.StringToInt(mCode);

                // get the option set code of the grid row
                String mNodeCode = getQuestionOptionSetKey();

                // get the grid from the global tree list and get the question list for the specific row
                IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(mNodeCode);
                if (mTreeNodeData != null) {

                    IBF_TreeNodeDataRowList mTreeNodeDataRowList = mTreeNodeData.getRowListForSelectedGrouping();
                    if (mTreeNodeDataRowList != null) {

                        mQuestionDataList = mTreeNodeDataRowList.getRowByKey(mRowKey);
                        if (mQuestionDataList != null) {

                            // The row wrapper is opened only after the row has been found, so a
                            // missing row writes neither start nor end.
                            outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

                            // loop through each contained question
                            for (int j=0; j < mQuestionDataList.getCount(); j++) {

                                // retrieve the questiondata
                                mQuestionData = mQuestionDataList.getQuestionByIndex(j);

                                // if this is tablular data, then add the tabular item
                                if (mQuestionData.getQuestionTabularDataIDStatus()) {
                                    String mXMLName = mQuestionData.getQuestionXMLName();
                                    if ((mXMLName.length() > 0) && (mQuestionData.getQuestionOutputStatus())) {
                                        mQuestionData.addXMLElementDataSAX(aTransformerHandler);
                                    }
                                }

                            }

                            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());

                        }

                    }

                }

            } else {

                // if the output includes the option text
                if ((mOutputDataMode.equalsIgnoreCase("T")) ||
                    (mOutputDataMode.equalsIgnoreCase("B"))) {

                    // get the full text value of the response
                    String mText = "";
                    if (mCode.length() > 0) {
                        mText = mOptions.getOptionItemText(getQuestionOptionGroupKey(), getQuestionOptionSetKey(), mCode);
                    }

                    if (mOutputDataMode.equalsIgnoreCase("T")) {
                        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mText);
                    } else {
                        // The "B" wrapper is opened through the override-aware helper, while its
                        // code and text children are plain text elements.
                        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());
                        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "code", mCode);
                        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "text", mText);
                        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
                    }

                } else {

                    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mCode);

                }

            }

        } else {
            // An empty answer with null flavor becomes an empty text element with a nullFlavor
            // attribute, plus responseOverrideID when an override exists.
            if (config.getBoolean(P_NULL_FLAVOR_STATUS) &&
                response.getText(R_NULLFLAVOR).length() > 0) {

                AttributesImpl mKeyAttrbute = new AttributesImpl();
                IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", response.getText(R_NULLFLAVOR));
                outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), "", mKeyAttrbute);

            }
        }

    }

    /**
     * Opens the list element before the item check and closes it at the end of the method, so an
     * empty list yields an empty list element, as in the DOM version.
     */
    public void addXMLElementDataSAXOptionItemList(TransformerHandler aTransformerHandler) throws SAXException {

        // add the main item list element
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

        IBF_Options mOptions = IBF_Options.getInstance();

        // add each item for the list
        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();
        int mItemCount = mResponse.getItemListCount(ITEM_STORAGE_TEXT);
        if (mItemCount > 0) {

                // The output data mode is read once for the whole list, so each item is written in
                // the same mode.
                String mOutputDataMode = mConfig.getText(P_XML_OUTPUT_DATA);
                for (int i=0; i < mItemCount; i++) {

                    // add the information for the next item
                    String mCode = mResponse.getText(ITEM_STORAGE_TEXT + (i+1)).trim();
                    if (mCode.length() > 0) {

                        // decide how to output based on whether a single is a grid row
                        if (getQuestionOptionGroupKey() == -2) {

                            IBF_QuestionData mQuestionData;
                            IBF_QuestionDataList mQuestionDataList;

                                // get the row number of the grid row and check for a valid answer
                                if (mCode.length() > 0) {

                                    int mRowKey = IBF_UtilStr.StringToInt(mCode);

                                    // get the option set code of the grid row
                                    String mNodeCode = getQuestionOptionSetKey();

                                    // get the grid from the global tree list and get the question list for the specific row
                                    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                                    IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(mNodeCode);
                                    if (mTreeNodeData != null) {

                                        IBF_TreeNodeDataRowList mTreeNodeDataRowList = mTreeNodeData.getRowListForSelectedGrouping();
                                        if (mTreeNodeDataRowList != null) {

                                            mQuestionDataList = mTreeNodeDataRowList.getRowByKey(mRowKey);
                                            if (mQuestionDataList != null) {

                                                // Each grid row again opens an element named by the
                                                // question's XML name, nested in the list element,
                                                // and closes it after its tabular questions.
                                                outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

                                                // loop through each contained question
                                                for (int j=0; j < mQuestionDataList.getCount(); j++) {

                                                    // retrieve the questiondata
                                                    mQuestionData = mQuestionDataList.getQuestionByIndex(j);

                                                    // if this is tablular data, then add the tabular item
                                                    if (mQuestionData.getQuestionTabularDataIDStatus()) {
                                                        String mXMLName = mQuestionData.getQuestionXMLName();
                                                        if ((mXMLName.length() > 0) && (mQuestionData.getQuestionOutputStatus())) {
                                                            mQuestionData.addXMLElementDataSAX(aTransformerHandler);
                                                        }
                                                    }

                                                }

                                                IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());

                                            }

                                        }

                                    }

                                }

                        } else {

                            // if the output includes the option text
                            if ((mOutputDataMode.equalsIgnoreCase("T")) ||
                                (mOutputDataMode.equalsIgnoreCase("B"))) {

                                // get the full text value of the response
                                String mText = "";
                                if (mCode.length() > 0) {
                                    mText = mOptions.getOptionItemText(getQuestionOptionGroupKey(), getQuestionOptionSetKey(), mCode);
                                }

                                if (mOutputDataMode.equalsIgnoreCase("T")) {
                                    // Item elements go through the plain IBF_UtilXML calls, so
                                    // only the outer list element can carry responseOverrideID.
                                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, getQuestionXMLItemName(), mText);
                                } else {
                                    IBF_UtilXML.outputSaxStartElement(aTransformerHandler, getQuestionXMLItemName());
                                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "code", mCode);
                                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "text", mText);
                                    IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLItemName());
                                }

                            } else {

                                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, getQuestionXMLItemName(), mCode);

                            }

                        }

                    }

                }

        }

        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());

    }

    /**
     * Writes nothing when the item count is 0; otherwise the list element wraps one item element
     * per non-blank item, in item-number order.
     */
    public void addXMLElementDataSAXItemList(TransformerHandler aTransformerHandler) throws SAXException {

        // add each item for the list
        IBF_UtilProperties mResponse = getResponse();
        int mItemCount = mResponse.getItemListCount(ITEM_STORAGE_TEXT);
        if (mItemCount > 0) {

            IBF_UtilXML.outputSaxStartElement(aTransformerHandler, getQuestionXMLName());
            for (int i=0; i < mItemCount; i++) {

                // add the information for the next item
                String mText = mResponse.getText(ITEM_STORAGE_TEXT + (i+1)).trim();
                if (mText.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, getQuestionXMLItemName(), mText);
                }

            }

            // close the main item list element
            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());

        }

    }

    /**
     * SAX form of the four-part DOM phone writer; the wrapper is started and ended inside the
     * non-empty branch, so an empty number yields only the null flavor element, if any.
     */
    public void addXMLElementDataSAXPhoneNumber(TransformerHandler aTransformerHandler, String aParentName, String aPhoneNumber) throws SAXException {

        // extract the phone number information
        String mPhoneNumber = IBF_UtilStr.getPart(aPhoneNumber, 1);
        String mPhoneLocale = IBF_UtilStr.getPart(aPhoneNumber, 2);
        String mPhoneType = IBF_UtilStr.getPart(aPhoneNumber, 3);
        String mPhoneOtherText = IBF_UtilStr.getPart(aPhoneNumber, 4);

        IBF_ValidFormatPhone mFormatPhone = new IBF_ValidFormatPhone();

        // add the entire element
        if (mPhoneNumber.length() > 0) {

            // add the phone element wrapper
            IBF_UtilXML.outputSaxStartElement(aTransformerHandler, aParentName);

            if(mPhoneLocale.equalsIgnoreCase("IN")) {

                String mPhoneIntl = mFormatPhone.getPhoneIntlFormattedNumber(mPhoneNumber, "-");
                String mPhoneIntlExt = mFormatPhone.getPhoneIntlExtension(mPhoneNumber);
                if (mPhoneIntl.length() > 0)    {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneInternational", mPhoneIntl);
                }
                if (mPhoneIntlExt.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneExt", mPhoneIntlExt);
                }
            } else {
                 // add the pieces of the area code
                String mPhoneAreaCode = mFormatPhone.getPhoneUSAreaCode(mPhoneNumber);
                String mPhoneExchange = mFormatPhone.getPhoneUSLocalNumber(mPhoneNumber);
                String mPhoneLineNumber = mFormatPhone.getPhoneUSLineNumber(mPhoneNumber);
                String mPhoneExtension = mFormatPhone.getPhoneUSExtension(mPhoneNumber);

                if (mPhoneAreaCode.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneAreaCode", mPhoneAreaCode);
                }
                if (mPhoneExchange.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneExchange", mPhoneExchange);
                }
                if (mPhoneLineNumber.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneLineNumber", mPhoneLineNumber);
                }

                // add the extension
                if (mPhoneExtension.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneExt", mPhoneExtension);
                }

            }

            // add the phone type information
            if (mPhoneType.length() > 0) {
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "type", mPhoneType);
                if (mPhoneOtherText.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "typeOtherText", mPhoneOtherText);
                }
            }

            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, aParentName);

        }else {
            if (config.getBoolean(P_NULL_FLAVOR_STATUS) &&
                response.getText(R_NULLFLAVOR).length() > 0) {
                AttributesImpl mKeyAttrbute = new AttributesImpl();
                IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", response.getText(R_NULLFLAVOR));
                outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), "", mKeyAttrbute);
            }
        }

    }

    /**
     * The wrapper is started before and ended after the emptiness check, so an empty number yields
     * an empty wrapper, and a null flavor element is written inside that wrapper, whereas the DOM
     * overload places it beside the wrapper.
     */
    public void addXMLElementDataSAXPhoneNumber(TransformerHandler aTransformerHandler, String aParentName, String aPhoneNumber, boolean aIsUS) throws SAXException {

        IBF_UtilXML.outputSaxStartElement(aTransformerHandler, aParentName);

        IBF_ValidFormatPhone mFormatPhone = new IBF_ValidFormatPhone();

        // add the entire element
        if (aPhoneNumber.length() > 0) {

            if (aIsUS) {

                // add the pieces of the area code
                 String mPhoneAreaCode = mFormatPhone.getPhoneUSAreaCode(aPhoneNumber);
                 String mPhoneExchange = mFormatPhone.getPhoneUSLocalNumber(aPhoneNumber);
                 String mPhoneLineNumber = mFormatPhone.getPhoneUSLineNumber(aPhoneNumber);

                 if (mPhoneAreaCode.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneAreaCode", mPhoneAreaCode);
                 }
                 if (mPhoneExchange.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneExchange", mPhoneExchange);
                 }
                 if (mPhoneLineNumber.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneLineNumber", mPhoneLineNumber);
                 }

                 // add the extension
                 String mPhoneExtension = mFormatPhone.getPhoneUSExtension(aPhoneNumber);
                 if (mPhoneExtension.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneExt", mPhoneExtension);
                 }

            } else {

                // add the pieces of the international number
                String mPhoneIntl = mFormatPhone.getPhoneIntlFormattedNumber(aPhoneNumber, "-");
                String mPhoneIntlExt = mFormatPhone.getPhoneIntlExtension(aPhoneNumber);
                if (mPhoneIntl.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneInternational", mPhoneIntl);
                }
                if (mPhoneIntlExt.length() > 0) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "phoneExt", mPhoneIntlExt);
                }

            }

        } else {
            if (config.getBoolean(P_NULL_FLAVOR_STATUS) &&
                response.getText(R_NULLFLAVOR).length() > 0) {
                AttributesImpl mKeyAttrbute = new AttributesImpl();
                IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", response.getText(R_NULLFLAVOR));
                outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), "", mKeyAttrbute);
            }
        }

        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, aParentName);

    }

    /**
     * SAX counterpart of addXMLElementDataDOMPostalCode with the same length rules: for example
     * "12345" writes zipCode "12345" and an empty zipCodeExt.
     */
    public void addXMLElementDataSAXPostalCode(TransformerHandler aTransformerHandler, String aPostalCode, boolean aIsUS) throws SAXException {

        // add the entire element
        if (aPostalCode.length() > 0) {

            if (aIsUS) {

                // add the zip code and the extension
                if (aPostalCode.length() >= 5) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "zipCode", aPostalCode.substring(0, 5));
                }
                if (aPostalCode.length() == 9) {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "zipCodeExt", aPostalCode.substring(5));
                } else {
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "zipCodeExt", "");
                }

            } else {

                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "postalCode", aPostalCode.trim());

            }

        }

    }

    /**
     * SAX counterpart of addXMLElementDataDOMStateProvince, choosing stateCode or province by
     * aIsUS.
     */
    public void addXMLElementDataSAXStateProvince(TransformerHandler aTransformerHandler, String aStateProvince, boolean aIsUS) throws SAXException {

        if (aIsUS) {
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "stateCode", aStateProvince.trim());
        } else {
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"province", aStateProvince.trim());
        }

    }

    /**
     * Decides whether this question appears in output: "V" follows visibility, "E" requires both
     * visible and enabled, "D" requires non-blank response data, "A" is unconditionally true, and
     * any other code, "N" included, gives false. The grid-row writers call it on each tabular
     * question before writing it.
     */
    public boolean getQuestionOutputStatus() {

        boolean mResult = false;

        // check the output status
        String mQuestionOutputStatus = config.getText(P_XML_OUTPUT_STATUS);
        if(mQuestionOutputStatus.equalsIgnoreCase(OUTPUT_STATUS_VISIBLE)) {
            mResult = getQuestionVisibleStatus();
        } else if(mQuestionOutputStatus.equalsIgnoreCase(OUTPUT_STATUS_ENABLED)) {
            if(getQuestionVisibleStatus())
                mResult = config.getBoolean(P_ENABLED_STATUS);
        } else if(mQuestionOutputStatus.equalsIgnoreCase(OUTPUT_STATUS_DATA)) {
            mResult = containsData();
        } else if(mQuestionOutputStatus.equalsIgnoreCase(OUTPUT_STATUS_ALWAYS)) {
            mResult = true;
        }
        return mResult;

    }

    /**
     * Returns null here rather than an empty list.
     */
    public ArrayList getCTDFileList(){
        return null;
    }

    public String getCTDTextResponse() {
        return "";
    }

    public void addCTDElementData(Document aOutputDevice, Element aParentElement) {
        // do nothing
    }

    /**
     * Writes one leaf element for a file. Operation codes N, A, R and D, in any case, become new,
     * append, replace and delete; any other code leaves the operation attribute empty. Only paths
     * ending in ".pdf", ignoring case, are opened to read a PDF version, which is added as
     * application-version when non-empty.
     */
    public void outputCTDLeafElementData(Document aOutputDevice, Element aParentElement, IBF_FileItem aFileItem) {

        String mOperationText = "";
        String mOperationCode = aFileItem.getFileOperationCode();
        if (mOperationCode.equalsIgnoreCase("N")) {
            mOperationText = "new";
        } else if (mOperationCode.equalsIgnoreCase("A")) {
            mOperationText = "append";
        } else if (mOperationCode.equalsIgnoreCase("R")) {
            mOperationText = "replace";
        } else if (mOperationCode.equalsIgnoreCase("D")) {
            mOperationText = "delete";
        }

        // retrieve the PDF version for PDF files
        String mAppVersion = "";
        String mFileNamePath = aFileItem.getFileNameWithPath();
        if((mFileNamePath.length() > 0) && (mFileNamePath.toLowerCase().endsWith(".pdf"))) {
            PDF_Util mPdfUtil = new PDF_Util();
            mAppVersion = mPdfUtil.getPdfVersion(mFileNamePath);
        }

        // add the leaf for this file
        Element mLeafElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, "leaf");
        // The checksum type is fixed as md5 with its value taken from the file item's getFileCRC;
        // the href uses the adjusted path, and the file title becomes a title child element.
        mLeafElement.setAttribute("ID", aFileItem.getFileGUID());
        mLeafElement.setAttribute("operation", mOperationText);
        mLeafElement.setAttribute("xlink:href", aFileItem.getFileAdjustedNameWithPath());
        mLeafElement.setAttribute("xlink:type", "simple");
        mLeafElement.setAttribute("checksum-type", "md5");
        mLeafElement.setAttribute("checksum", aFileItem.getFileCRC());
        if(mAppVersion.length() > 0) {
            mLeafElement.setAttribute("application-version", mAppVersion);
        }
        IBF_UtilXML.createTextElement(aOutputDevice, mLeafElement, "title", aFileItem.getFileTitle());

    }

    /**
     * Adds the short text, which prefers the table short name, as this question's single
     * description entry.
     */
    public void addToDataDescTextList(ArrayList aDataDescTextList) {
        aDataDescTextList.add(getQuestionShortText());
    }

    public ArrayList getDataDescTextList() {
        ArrayList mResult = new ArrayList();
        addToDataDescTextList(mResult);
        return mResult;
    }

    /**
     * Adds the XML name only when import is enabled, so questions not marked for import contribute
     * no data element.
     */
    public void addToDataElementList(ArrayList aDataElementList) {
        if (getQuestionImportStatus()) {
            aDataElementList.add(getQuestionXMLName());
        }
    }

    /**
     * Collects entries through addToDataElementList into a new list, so it follows any replacement
     * of that method.
     */
    public ArrayList getDataElementList() {
        ArrayList mResult = new ArrayList();
        addToDataElementList(mResult);
        return mResult;
    }

    /**
     * Accepts any element and value and reports success in this class without storing anything.
     */
    public IBF_Result setElementData(String aFullElementName, String mValue) {
        return new IBF_Result(true);
    }

    /**
     * Returns the configured column width, or aDefaultColumnWidth when the setting is 0 or
     * negative.
     */
    protected int getStandardTableColumnSize(int aDefaultColumnWidth) {

        // check for a default if the table column size has not been specified
        IBF_UtilProperties mConfig = getConfig();
        int mResult = mConfig.getInt(P_TABLE_COLUMN_WIDTH);
        if (mResult <= 0) {
            mResult = aDefaultColumnWidth;
        }
        return mResult;

    }

    /**
     * An explicit positive width wins. Otherwise the width is the length of the longest option
     * text, so options "Yes" and "Not applicable" give 14. When no set is found or the texts are
     * all empty, aDefaultColumnWidth is used.
     */
    public int getOptionBasedTableColumnSize(int aDefaultColumnWidth) {

        int mResult = 0;

        // check for an explicitly set column width
        IBF_UtilProperties mConfig = getConfig();
        mResult = mConfig.getInt(P_TABLE_COLUMN_WIDTH);

        // check if I need to size to the longest option item
        if (mResult <= 0) {

            // retrieve the option set reference
            int mGroupKey = getQuestionOptionGroupKey();
            String mSetCode = getQuestionOptionSetKey();
            IBF_OptionSet mSet = null;

            // check based on whether we have internal or external option list source information
            if ((mSetCode.length() > 0) && (mGroupKey <= 0)) {

                // retrieve from the full tree list
                IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                // Reached when the set code is non-empty and the group key is 0 or below, such as
                // a grid source of -2; other combinations use the global option groups.
                mSet = mTreeList.getOptionSetFromQuestionData(mGroupKey, mSetCode);

            } else {

                // retreive from the global options
                IBF_Options mOptions = IBF_Options.getInstance();
                IBF_OptionGroup mGroup = mOptions.getGroupByKey(getQuestionOptionGroupKey());
                // When the group key matches no global group, the set stays null and the default
                // width applies.
                if (mGroup != null) {
                    mSet = mGroup.getSetByCode(getQuestionOptionSetKey());
                }

            }

            // see if have a valid set
            if (mSet != null) {
                for (int i=0; i < mSet.getCount(); i++) {
                    String mText = mSet.getItemByIndex(i).getText();
                    if (mText.length() > mResult) {
                        mResult = mText.length();
                    }
                }
            }

            // check for a default if the table column size has not yet been specified
            if (mResult <= 0) {
                mResult = aDefaultColumnWidth;
            }

        }
        return mResult;

    }

    /**
     * Collects trimmed, non-blank item values in item-number order, scanning item1 up to the
     * number of response properties; blank items are skipped rather than kept as empty entries.
     */
    protected ArrayList getInternalResponseDataList() {

        ArrayList mResult = new ArrayList();

        // go through the attached properties list looking for items
        int mTotalCount = response.size();
        for (int i=0; i < mTotalCount; i++) {

            // retrieve the next value
            String mCurrentValue = response.getText(ITEM_STORAGE_TEXT + (i+1)).trim();
            if (mCurrentValue.length() > 0) {

                // add to my internal list
                mResult.add(mCurrentValue);

            }

        }
        return mResult;

    }

    /**
     * Joins with a dot when a sub-name exists: "contact" and "firstName" give "contact.firstName";
     * an empty sub-name returns the base name alone.
     */
    protected String getFullElementName(String aDataElementName, String aDataElementSubName) {

        // calculate the full element name
        if (aDataElementSubName.length() > 0) {
            return aDataElementName + "." + aDataElementSubName;
        } else {
            return aDataElementName;
        }

    }

    /**
     * Inverse of getFullElementName for the sub-name: "contact.firstName" gives "firstName".
     */
    protected String getSubElementName(String aFullElementName) {
        return IBF_UtilStr.getRightOf(aFullElementName, ".");
    }

    /**
     * Joins with " - ": "Contact" and "First Name" give "Contact - First Name"; an empty sub-name
     * returns the base label.
     */
    protected String getFullDescName(String aDataDescName, String aDataDescSubName) {

        // calculate the full desc name
        if (aDataDescSubName.length() > 0) {
            return aDataDescName + " - " + aDataDescSubName;
        } else {
            return aDataDescName;
        }

    }

    /**
     * Text is the base type in this class.
     */
    public int getBaseDataType() {
        return BASE_DATA_TYPE_TEXT;
    }

    /**
     * Returns null in this class; the add...Constraint helpers below append the lines that make up
     * a constraint list.
     */
    public ArrayList getContraintList(int aIndex, String aElementName) {
        return null;
    }

    /**
     * Adds at most one line, chosen by the entry-check code; an empty or unknown code adds none.
     */
    protected void addValidCheckConstraint(ArrayList aConstraintList) {

        // check for a valid entry check setting
        String mValidCheck = config.getText(P_RESPONSE_VALID_ENTRY_CHECK);
        if (mValidCheck.equalsIgnoreCase("1")) {
            aConstraintList.add("Numeric characters");
        } else if (mValidCheck.equalsIgnoreCase("2")) {
            aConstraintList.add("Alphabetic characters");
        } else if (mValidCheck.equalsIgnoreCase("3")) {
            aConstraintList.add("Alphanumeric characters");
        }

    }

    /**
     * Case conversion is described only when the entry check allows letters ("2" or "3"); then "2"
     * adds the lowercase line and "1" the uppercase line.
     */
    protected void addCaseConversionConstraint(ArrayList aConstraintList) {

        // check for a valid entry check setting
        String mValidCheck = config.getText(P_RESPONSE_VALID_ENTRY_CHECK);
        if ((mValidCheck.equalsIgnoreCase("2") || (mValidCheck.equalsIgnoreCase("3")))) {

            String mCaseConversion = config.getText(P_RESPONSE_CASE_CONVERSION);
            if (mCaseConversion.equalsIgnoreCase("2")) {
                aConstraintList.add("Lowercase text");
            } else if (mCaseConversion.equalsIgnoreCase("1")) {
                aConstraintList.add("Uppercase text");
            }

        }

    }

    /**
     * A maximum of 0 or less adds no line; 40 adds "Maximum length of 40".
     */
    protected void addMaxLengthConstraint(ArrayList aConstraintList) {

        // check for a maximum length
        int mMaxLength = config.getInt(P_MAX_RESPONSE_LENGTH);
        if (mMaxLength > 0) {
            aConstraintList.add("Maximum length of " + mMaxLength);
        }

    }

    /**
     * Same rule as the maximum: only a positive minimum adds a line.
     */
    protected void addMinLengthConstraint(ArrayList aConstraintList) {

        // check for a minimum length
        int mMinLength = config.getInt(P_MIN_RESPONSE_LENGTH);
        if (mMinLength > 0) {
            aConstraintList.add("Minimum length of " + mMinLength);
        }

    }

    /**
     * With the check on, the today flag takes precedence over a fixed date, and a fixed date is
     * formatted for display. With the check on but neither today nor a stored date, no line is
     * added. The inclusive flag appends " (inclusive)".
     */
    protected void addMaxDateConstraint(ArrayList aConstraintList) {

        // check for a maximum date setting
        boolean mMaxDateCheck = config.getBoolean(P_MAX_CHECK);
        if (mMaxDateCheck) {

            // retrieve the settings
            String mConstraintText = "";
            boolean mMaxDateToday = config.getBoolean(P_MAX_TODAY);
            if (mMaxDateToday) {
                mConstraintText = "Maximum date of the current date";
            } else {

                String mMaxDateText = config.getText(P_MAX_VALUE);
                if (mMaxDateText.length() > 0) {
                    mConstraintText = "Maximum date of " + IBF_UtilStrFormat.formatDateTextForDisplay(mMaxDateText, 0);
                }

            }

            if (mConstraintText.length() > 0) {

                // check for the inclusive setting
                boolean mMaxDateInclusive = config.getBoolean(P_MAX_INCLUSIVE);
                if (mMaxDateInclusive) {
                    mConstraintText = mConstraintText + " (inclusive)";
                }

                aConstraintList.add(mConstraintText);

            }

        }

    }

    /**
     * Mirror of addMaxDateConstraint for the lower bound, using the P_MIN_ keys.
     */
    protected void addMinDateConstraint(ArrayList aConstraintList) {

        // check for a minimum date setting
        boolean mMinDateCheck = config.getBoolean(P_MIN_CHECK);
        if (mMinDateCheck) {

            // retrieve the settings
            String mConstraintText = "";
            boolean mMinDateToday = config.getBoolean(P_MIN_TODAY);
            if (mMinDateToday) {
                mConstraintText = "Minimum date of the current date";
            } else {

                String mMinDateText = config.getText(P_MIN_VALUE);
                if (mMinDateText.length() > 0) {
                    mConstraintText = "Minimum date of " + IBF_UtilStrFormat.formatDateTextForDisplay(mMinDateText, 0);
                }

            }

            if (mConstraintText.length() > 0) {

                // check for the inclusive setting
                boolean mMinDateInclusive = config.getBoolean(P_MIN_INCLUSIVE);
                if (mMinDateInclusive) {
                    mConstraintText = mConstraintText + " (inclusive)";
                }

                aConstraintList.add(mConstraintText);

            }

        }

    }

    /**
     * Adds one line whatever the settings: format 0 with maximum length 8 gives "Integer value
     * with a maximum length of 8"; the length is written as stored, 0 included.
     */
    protected void addNumericFormatConstraint(ArrayList aConstraintList) {

        // check for the format and maximum length
        int mFormat = config.getInt(P_FORMAT);
        int mMaxLength = config.getInt(P_MAX_RESPONSE_LENGTH);

        // set the value type
        String mConstraintText = "";
        if (mFormat == 0) {
            mConstraintText = "Integer value";
        } else {
            mConstraintText = "Decimal value";
        }

        // add the maximum length
        mConstraintText = mConstraintText + " with a maximum length of " + mMaxLength;
        aConstraintList.add(mConstraintText);

    }

    /**
     * The minimum is written as its stored text, not reformatted; "0" with inclusive on gives
     * "Minimum value of 0 (inclusive)".
     */
    protected void addNumericMinValueConstraint(ArrayList aConstraintList) {

        // check for a minimum value based on a checkbox setting
        boolean mMinValueCheck = config.getBoolean(P_MIN_CHECK);
        if (mMinValueCheck) {

            // add the minimum check value constraint
            String mConstraintText = "Minimum value of " + config.getText(P_MIN_VALUE);

            // check for the inclusive setting
            boolean mMinValueInclusive = config.getBoolean(P_MIN_INCLUSIVE);
            if (mMinValueInclusive) {
                mConstraintText = mConstraintText + " (inclusive)";
            }

            aConstraintList.add(mConstraintText);

        }

    }

    /**
     * Mirror of the minimum for the upper bound, using the P_MAX_ keys.
     */
    protected void addNumericMaxValueConstraint(ArrayList aConstraintList) {

        // check for a maximum value based on a checkbox setting
        boolean mMaxValueCheck = config.getBoolean(P_MAX_CHECK);
        if (mMaxValueCheck) {

            // add the maximum check value constraint
            String mConstraintText = "Maximum value of " + config.getText(P_MAX_VALUE);

            // check for the inclusive setting
            boolean mMaxValueInclusive = config.getBoolean(P_MAX_INCLUSIVE);
            if (mMaxValueInclusive) {
                mConstraintText = mConstraintText + " (inclusive)";
            }

            aConstraintList.add(mConstraintText);

        }

    }

    /**
     * Adds a line only when the response-required flag is set.
     */
    protected void addRequiredConstraint(ArrayList aConstraintList) {

        // check for required
        boolean mRequired = config.getBoolean(P_RESPONSE_REQUIRED);
        if (mRequired) {
            aConstraintList.add("Response required");
        }

    }

    protected void addProductCodeConstraint(ArrayList aConstraintList) {

        // add the standard product code specification
        aConstraintList.add("Valid 3 character device product code (see CDRH website for valid product codes)");

    }

    protected void addFileNameConstraint(ArrayList aConstraintList) {

        // add the standard file specification
        aConstraintList.add("Valid file name with a qualified path for locating the file.");

    }

    protected void addFileTitleConstraint(ArrayList aConstraintList) {

        // add the standard file specification
        aConstraintList.add("Descriptive title for the specified file name. Required whenever a file name has been specified (maximum length of 60 characters)");

    }

    /**
     * Lists the option set after a heading line, one line per option prefixed with "."; import
     * type "T" lists texts, otherwise "code - text", so code "Y" with text "Yes" gives ".Y - Yes".
     * A missing or empty option set adds nothing, heading included.
     */
    protected void addOptionListConstraint(ArrayList aConstraintList) {

        // retrieve the option set details
        int mOptionGroupKey = getQuestionOptionGroupKey();
        String mOptionSetCode = getQuestionOptionSetKey();

        // retrieve the complete list of options
        IBF_Options mOptions = IBF_Options.getInstance();
        IBF_OptionSet mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetCode);

        // build the option list constraint text
        if ((mOptionSet != null) && (mOptionSet.getCount() > 0)) {

            // determine whether derive by text or code
            if (config.getText(P_IMPORT_DATA_TYPE).equalsIgnoreCase("T")) {

                // build the list based on the full literal text
                aConstraintList.add("An applicable description from the following list of options:");

                // append each option item text
                for (int i=0; i < mOptionSet.getCount(); i++) {

                    // retrieve the text for the next option item
                    IBF_OptionItem mItem = mOptionSet.getItemByIndex(i);
                    aConstraintList.add("." + mItem.getText());

                }

            } else {

                // build the list based on the code
                aConstraintList.add("An applicable code (shown before the dash) from the following list of options:");

                // append each option item text
                for (int i=0; i < mOptionSet.getCount(); i++) {

                    // retrieve the text for the next option item
                    IBF_OptionItem mItem = mOptionSet.getItemByIndex(i);
                    aConstraintList.add("." + mItem.getCode() + " - " + mItem.getText());

                }

            }

        }

    }

    /**
     * Format 1 lists the option set under a heading naming the ";" delimiter, like the code mode
     * of addOptionListConstraint; any other format adds the free-text delimiter line followed by
     * the entry check, case, maximum and minimum length lines, in that order.
     */
    protected void addTableListConstraint(ArrayList aConstraintList) {

        // retrieve the table constraint text
        String mConstraintText = "";

        // check for a table list constraint based on the type of list
        IBF_UtilProperties mConfig = getConfig();
        if (mConfig.getInt(P_FORMAT) == 1) {

            // calculate the option set infor
            int mOptionGroupKey = getQuestionOptionGroupKey();
            String mOptionSetCode = getQuestionOptionSetKey();

            // retrieve the complete list of options
            IBF_Options mOptions = IBF_Options.getInstance();
            IBF_OptionSet mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetCode);

            // build the option list constraint text
            if ((mOptionSet != null) && (mOptionSet.getCount() > 0)) {

                // build the list based on the code
                aConstraintList.add("One or more applicable codes (shown before the dash) from the following list of options, separated by a delimiter [;]:");

                // append each option item text
                for (int i=0; i < mOptionSet.getCount(); i++) {

                    // retrieve the text for the next option item
                    IBF_OptionItem mItem = mOptionSet.getItemByIndex(i);
                    aConstraintList.add("." + mItem.getCode() + " - " + mItem.getText());

                }

            }

        } else {

            // add the standard delimited line
            aConstraintList.add("One or more entries separated by a delimiter [;]");

            // add specific general entry constraints
            addValidCheckConstraint(aConstraintList);
            addCaseConversionConstraint(aConstraintList);
            addMaxLengthConstraint(aConstraintList);
            addMinLengthConstraint(aConstraintList);

        }

    }

    protected void addCheckBoxConstraint(ArrayList aConstraintList) {
        // add non-valid entry constraint information
        aConstraintList.add("'Y' for Yes or 'N' for No");
    }

     ///////////////////////////////////////////////////////////
    // name and address type contraint methods
    ///////////////////////////////////////////////////////////

    protected void addTitleNameNameConstraint(ArrayList aConstraintList) {
        // The name and address field constraints report the configured maximum read with
        // config.getInt, so the import instructions follow the lengths set on the question;
        // occupation, registration and owner use fixed limits instead.
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_TITLE_NAME) + " characters");
    }

    protected void addFirstNameConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_FIRST_NAME) + " characters");
    }

    protected void addMiddleNameConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_MIDDLE_NAME) + " characters");
    }

    protected void addLastNameConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_LAST_NAME) + " characters");
    }

    protected void addSuffixGenerationConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_SUFFIX_GENERATION) + " characters");
    }

    protected void addSuffixNameConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_SUFFIX_NAME) + " characters");
    }

    protected void addOccupationConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of 30 characters");
    }

    protected void addEstablishmentNameConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_NAME) + " characters");
    }

    protected void addDivisionNameConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_DIVISION) + " characters");
    }

    protected void addEmailConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_EMAIL) + " characters");
    }

    protected void addCountryConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Valid 2 character NIST country code or name");
    }

    protected void addAddressLine1Constraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_ADDRESS_LINE1) + " characters");
    }

    protected void addAddressLine2Constraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_ADDRESS_LINE2) + " characters");
    }

    protected void addCityConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of " + config.getInt(P_LENGTH_CITY) + " characters");
    }

    /**
     * State, zip, telephone and fax texts depend on the country code, in line with validateState,
     * validateZipCode and validatePhone, which branch on the stored country.
     */
    protected void addStateConstraint(ArrayList aConstraintList) {
        aConstraintList.add("If country code is 'US' then valid 2 character state code or state name as " +
                            "referenced by the U.S. Post Office, otherwise for other countries a " +
                            "maximum length of 30 characters");
    }

    protected void addZipcodeConstraint(ArrayList aConstraintList) {
        aConstraintList.add("If country code is 'US' then the zip/postal code must be either 5 or 9 digits, " +
                            "otherwise for other countries a maximum length of 10 characters (Note: " +
                            "Additional formatting will be removed during the import)");
    }

    protected void addTelephoneConstraint(ArrayList aConstraintList) {
        aConstraintList.add("If country code is 'US' then the telephone number must be 10 digits with an " +
                            "optional 4 digits for an extention, otherwise for other countries a " +
                            "maximum length of 16 characters with an optional 4 for an extention " +
                            "(Note: Additional formatting will be removed during the import)");
    }

    protected void addFaxConstraint(ArrayList aConstraintList) {
        aConstraintList.add("If country code is 'US' then the fax number must be 10 digits, " +
                            "otherwise for other countries a maximum length of 16 characters " +
                            "(Note: Additional formatting will be removed during the import)");
    }

    protected void addFEIConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Length of 10 digits");
    }

    protected void addCFNConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Length between 5 and 7 digits");
    }

    protected void addDUNSConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Length of 9 digits");
    }

    protected void addRegistrationConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of 10 characters");
    }

    protected void addOwnerConstraint(ArrayList aConstraintList) {
        aConstraintList.add("Maximum length of 10 characters");
    }

    ///////////////////////////////////////////////////////////
    // response validation methods
    ///////////////////////////////////////////////////////////

    protected ValidationResult validatePlainText(String aText, String aDescriptiveText) {

        // retrieve the necessary information to process the validation
        IBF_UtilProperties mConfig = getConfig();
        // Reads the length limits, entry check and case setting from config and passes them to the
        // full overload; the descriptive text only feeds the messages.
        int mMinLength = mConfig.getInt(P_MIN_RESPONSE_LENGTH);
        int mMaxLength = mConfig.getInt(P_MAX_RESPONSE_LENGTH);
        String mValidCheck = mConfig.getText(P_RESPONSE_VALID_ENTRY_CHECK);
        String mCaseConversion = mConfig.getText(P_RESPONSE_CASE_CONVERSION);
        boolean mRequired = mConfig.getBoolean(P_RESPONSE_REQUIRED);

        return validatePlainText(aText, mMinLength, mMaxLength, mValidCheck, mCaseConversion, mRequired, aDescriptiveText);

    }

    /**
     * Empty text is accepted as valid with an empty adjusted text. Otherwise the content check and
     * minimum length run on the original text, and their messages are joined with
     * IBF_UtilStr.TEXT_ADD_COMMA; any failure makes the result not valid with an "Invalid ... text
     * - " message. Valid text is then cut to the maximum and case-converted to form the adjusted
     * text.
     */
    protected ValidationResult validatePlainText(String aText, int aMinLength, int aMaxLength, String aValidCheck, String aCaseConversion, boolean aRequired, String aDescriptiveText) {

        // calculate the result
        ValidationResult mResult = new ValidationResult();
        if (aText.length()> 0) {

            boolean mValid = true;
            String mMessage = "";

            // check the text content
            if (aValidCheck.equalsIgnoreCase("1")) {
                if (!IBF_UtilStr.isValidNumericOnly(aText)) {
                    mValid = false;
                    mMessage = "numeric text only";
                }
            }
            else if (aValidCheck.equalsIgnoreCase("2")) {
                if (!IBF_UtilStr.isValidLetterOnly(aText)) {
                    mValid = false;
                    mMessage = "alphabetic text only";
                }
            }
            else if (aValidCheck.equalsIgnoreCase("3")) {
                if (!IBF_UtilStr.isValidLetterNumericOnly(aText)) {
                    mValid = false;
                    mMessage = "alphanumeric text only";
                }
            }

            // check the minimum length
            if ((aMinLength > 0) && (aText.length() < aMinLength)) {
                // Minimum length is tested on the full input, before any truncation, and its
                // message is added to any content-check message.
                mValid = false;
                mMessage = IBF_UtilStr.addText(mMessage, "minimum length not met", IBF_UtilStr.TEXT_ADD_COMMA);
            }

            // set the valid status
            if (mValid) {

                // text is valid - set the basics of the return response
                mResult.setValid(true);

                // adjust the text if necessary due to the maximum length
                String mAjustedText = aText;
                // Truncation is not a failure: with maximum 5, upper-case conversion and
                // descriptive text "Name", "abcdefg" is valid with adjusted text "ABCDE" and
                // message "Name text truncated".
                if ((aMaxLength > 0) && (aText.length() > aMaxLength)) {
                    mAjustedText = mAjustedText.substring(0, aMaxLength);
                    mMessage = "text truncated";
                }

                // adjust the case if necessary
                if (aCaseConversion.equalsIgnoreCase("2")) {
                    // Case conversion runs after truncation, so the adjusted text is both within
                    // length and in the requested case.
                    if (!mAjustedText.equals(mAjustedText.toLowerCase())) {
                        mAjustedText = mAjustedText.toLowerCase();
                    }
                } else if (aCaseConversion.equalsIgnoreCase("1")) {
                    if (!mAjustedText.equals(mAjustedText.toUpperCase())) {
                        mAjustedText = mAjustedText.toUpperCase();
                    }
                }

                // check for a new adjusted text response
                mResult.setAdjustedText(mAjustedText);
                if (mMessage.length() > 0) {
                    mResult.setMessageText(aDescriptiveText + " " + mMessage);
                }

            } else {

                // text is not valid
                mResult.setValid(false);
                mResult.setMessageText("Invalid " + aDescriptiveText + " text - " + mMessage);

            }

        } else {

            // just accept the empty response
            mResult.setValid(true);

        }

        return mResult;

    }

    /**
     * Validates a number in stages: numeric parse, maximum length, optional regular expression,
     * then minimum and maximum range; each stage runs only while the earlier ones passed. The
     * adjusted text starts as the original input, untrimmed, and is replaced only for integer
     * format.
     */
    protected ValidationResult validateNumericText(String aText, String aDescriptiveText) {

        // retrieve the configuration values for the numeric text
        IBF_UtilProperties mConfig = getConfig();
        int mFormat = mConfig.getInt(P_FORMAT);
        int mMaxLength = mConfig.getInt(P_MAX_RESPONSE_LENGTH);
        boolean mRequired = mConfig.getBoolean(P_RESPONSE_REQUIRED);

        // retrieve the regular expression
         String mRegExpr = mConfig.getText(P_VALID_REG_EXP);

         // retrieve the min and max check values
        boolean mDoMinCheck = mConfig.getBoolean(P_MIN_CHECK);
        double mMinValue = mConfig.getDouble(P_MIN_VALUE);
        boolean mMinInclusive = mConfig.getBoolean(P_MIN_INCLUSIVE);

        boolean mDoMaxCheck = mConfig.getBoolean(P_MAX_CHECK);
        double mMaxValue = mConfig.getDouble(P_MAX_VALUE);
        boolean mMaxInclusive = mConfig.getBoolean(P_MAX_INCLUSIVE);

        // initialize the base result values for the validation
        boolean mValid = true;
        String mMessageText = "";
        String mAdjustedValue = aText;

        // check the text content
        if (aText.length() > 0) {

            String mValue = aText.trim();
            String mUnit = "";

            // if a unit is needed, then extract the trailing value
            if (mConfig.getBoolean(P_UNIT_INCLUDE)) {
                mValue = IBF_UtilStr.getLeftOf(mValue, " ", true);
                mUnit = IBF_UtilStr.getRightOf(mValue, " ", false).toUpperCase();
            }

            // check if it is a valid number
            if (IBF_UtilStr.validDouble(mValue) == false) {
                mValid = false;
                mMessageText = "Invalid " + aDescriptiveText + ": Not a numeric value";
            }

            // check the maximum length
            if (mValid) {
                // Length is measured on the trimmed number text, so "  123 " counts as 3
                // characters.
                if ((mMaxLength > 0) && (mValue.length() > mMaxLength)) {
                    mValid = false;
                    mMessageText = "Invalid " + aDescriptiveText + ": Maximum length exceeded.";
                }
            }

            // validate based on a regular expression, if one exists
            if ((mValid) && (mRegExpr.length() > 0)) {
                // The configured expression is compiled on each call and must match the whole
                // number text, since Matcher.matches does not accept partial matches; a malformed
                // expression makes Pattern.compile throw PatternSyntaxException, which is not
                // caught here.
                Pattern mPattern = Pattern.compile(mRegExpr);
                Matcher mMatcher = mPattern.matcher(mValue);
                if (!mMatcher.matches()) {
                    mValid = false;
                    mMessageText = "Invalid " + aDescriptiveText + ": does match the required " +
                                   "numeric structure.";
                }
            }

            // validate the minimum and maximum range
             if (mValid) {

                double mNumber = IBF_UtilStr.StringToDouble(mValue);

                // Inclusive bounds accept the limit itself: with minimum 0, "0" passes when
                // inclusive and fails when exclusive.
                if (mDoMinCheck) {
                    if (mMinInclusive) {
                        mValid = (mNumber >= mMinValue);
                    } else {
                        mValid = (mNumber > mMinValue);
                    }
                    if (mValid == false) {
                        mMessageText = "Invalid " + aDescriptiveText + ": value outside the " +
                                       "allowed range.";
                    }
                }

                 // The maximum is checked only if the minimum passed, so at most one range message
                 // is set.
                 if ((mValid) && (mDoMaxCheck)) {
                    if (mMaxInclusive) {
                        mValid = (mNumber <= mMaxValue);
                    } else {
                        mValid = (mNumber < mMaxValue);
                    }
                    if (mValid == false) {
                        mMessageText = "Invalid " + aDescriptiveText + ": value outside the " +
                                       "allowed range.";
                    }
                }

                 // Format 0 drops the fraction by casting toward zero: "12.7" becomes "12" and
                 // "-3.9" becomes "-3"; values beyond the int range saturate, so 3e10 becomes
                 // "2147483647".
                 if (mFormat == 0) {
                    int mIntValue = (int) mNumber;
                    mAdjustedValue = Integer.toString(mIntValue);
                 }

                 // check for a valid unit value
                 if (mUnit.length() > 0) {

                    // retrieve the complete list of options defining the known units of measure
                    int mOptionGroupKey = getQuestionOptionGroupKey();
                    String mOptionSetCode = getQuestionOptionSetKey();
                    IBF_Options mOptions = IBF_Options.getInstance();
                    IBF_OptionSet mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetCode);

                    // check if we have a valid unit of measure
                    if (mOptionSet.checkForDuplicateCode(mUnit)) {

                    }

                }

             } else {
                mValid = false;
                mMessageText = "Invalid " + aDescriptiveText + ": Not a numeric value";
             }

        }

        // setup my return result
        ValidationResult mResult = new ValidationResult();
        mResult.setValid(mValid);
        mResult.setMessageText(mMessageText);
        mResult.setAdjustedText(mAdjustedValue);
        return mResult;

    }

    /**
     * Takes the text as a numeric serial date, converts it with IBF_ExcelLoader to a Date, and
     * formats that Date through IBF_ValidFormatDate into the stored date form, which becomes the
     * adjusted text. Text that does not parse as a number, such as "tomorrow", is not valid; empty
     * text is valid.
     */
    protected ValidationResult validateDateText(String aText, String aDescriptiveText) {

        // retrieve the configuration values
        IBF_UtilProperties mConfig = getConfig();
        boolean mRequired = mConfig.getBoolean(P_RESPONSE_REQUIRED);

        // calculate the result
        ValidationResult mResult = new ValidationResult();
        if (aText.length()> 0) {

            // check the text content
            if (IBF_UtilStr.validDouble(aText)) {

                // check the text content
                double mDateNumber = IBF_UtilStr.StringToDouble(aText);

                // convert the Excel date to a standard Java date
                IBF_ExcelLoader mExcelLoader = new IBF_ExcelLoader();
                Date mDate = mExcelLoader.convertExcelDateToJaveDate(mDateNumber);

                // convert the date to the system date format
                GregorianCalendar mGregorianCalendar = new GregorianCalendar();
                // Setting the Gregorian change to the earliest possible instant makes the calendar
                // apply Gregorian rules to every date, with no switch to Julian rules for early
                // dates.
                mGregorianCalendar.setGregorianChange(new Date(Long.MIN_VALUE));
                mGregorianCalendar.setTime(mDate);

                IBF_ValidFormatDate mValidFormatDate = new IBF_ValidFormatDate(0);
                String mAdjustedDateText = mValidFormatDate.convertGregorianDateToData(mGregorianCalendar, false);

                // text is valid - set the basics of the return response
                mResult.setValid(true);
                mResult.setAdjustedText(mAdjustedDateText);

            } else {

                // text is not valid
                mResult.setValid(false);
                mResult.setMessageText("Invalid " + aDescriptiveText);

            }

        } else {

            // just accept the empty response
            mResult.setValid(true);

        }

        return mResult;

    }

    /**
     * Accepts an option by code or by description. The input is upper-cased and checked as a code
     * first, so "y" matches code "Y" and is stored as "Y"; otherwise the original text is matched
     * against option texts and the matching item's code is stored. If no option set is found, the
     * default not-valid result is returned with no message.
     */
    protected ValidationResult validateOption(String aOptionValue, String aDescriptiveText) {

        ValidationResult mResult = new ValidationResult();

        // retrieve information about the importing data type
        String mImportDataType = config.getText(P_IMPORT_DATA_TYPE);

        // retrieve the required setting
        boolean mRequired = config.getBoolean(P_RESPONSE_REQUIRED);

        // retrieve the key information for the option set to be used
        int mOptionGroupKey = getQuestionOptionGroupKey();
        String mOptionSetCode = getQuestionOptionSetKey();

        // check for a valid option type
        if (aOptionValue.length() > 0) {

            // retrieve the option set
            IBF_Options mOptions = IBF_Options.getInstance();
            IBF_OptionSet mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetCode);
            if (mOptionSet != null) {

                // check if already a valid code value
                String mOptionValue = aOptionValue.toUpperCase();
                if (mOptionSet.checkForDuplicateCode(mOptionValue)) {
                    mResult.setValid(true);
                    mResult.setAdjustedText(mOptionValue);
                } else {

                    // otherwise check for a text value
                    int mIndex = mOptionSet.getIndexOfDuplicateText(aOptionValue);
                    if (mIndex >= 0) {
                        mResult.setValid(true);
                        mResult.setAdjustedText(mOptionSet.getItemByIndex(mIndex).getCode());
                    } else {
                        mResult.setValid(false);
                        mResult.setMessageText("Invalid " + aDescriptiveText);
                    }

                }

               }

        } else {

            // just accept the empty response
            mResult.setValid(true);

        }

        return mResult;

    }

    /**
     * Upper-cases the input; a code that IBF_UtilCountryList recognises as a US country code is
     * kept as is. Other input is checked against option group 4, set "1": a matching code is kept,
     * a matching description is replaced by its code with a conversion message, and no match is
     * not valid. Empty text is valid.
     */
    protected ValidationResult validateCountry(String aCountryText, boolean aRequired, String aDescriptiveText) {

        ValidationResult mResult = new ValidationResult();
        if (aCountryText.length() > 0) {

            // retrieve and adjust the country code
            String mCountry = aCountryText.toUpperCase();

            // if already a valid code then just use it
            if (IBF_UtilCountryList.isUSCountryCode(mCountry)) {

                // text is valid - set the response
                mResult.setValid(true);
                mResult.setAdjustedText(mCountry);

            } else if (IBF_UtilCountryList.isUSCountryCode(mCountry)) {

                // text is valid - set the response
                mResult.setValid(true);
                mResult.setAdjustedText("USA");
                mResult.setMessageText(aDescriptiveText + " reformatted");

            } else {

                // retrieve the country option list
                IBF_Options mOptions = IBF_Options.getInstance();
                IBF_OptionSet mOptionSet = mOptions.getOptionSet(4, "1");

                // check if we have a valid code
                if (mOptionSet.checkForDuplicateCode(mCountry)) {

                    mResult.setValid(true);
                    mResult.setAdjustedText(mCountry);

                } else if (mOptionSet.checkForDuplicateText(mCountry)) {

                    IBF_OptionItem mItem = mOptionSet.getItemByText(mCountry);
                    mResult.setValid(true);
                    mResult.setAdjustedText(mItem.getCode());
                    mResult.setMessageText(aDescriptiveText + " converted from country name");

                } else {

                    mResult.setValid(false);
                    mResult.setMessageText("Invalid " + aDescriptiveText);

                }

            }

        } else {

            // just accept the empty response
            mResult.setValid(true);

        }

        return mResult;

    }

    /**
     * The country comes from the stored R_COUNTRY answer, not from aStateText. A non-empty, non-US
     * country accepts any text; a US or empty country requires a code or name from option group 4,
     * set "2", and stores the code.
     */
    protected ValidationResult validateState(String aStateText, boolean aRequired, String aDescriptiveText) {

        ValidationResult mResult = new ValidationResult();
        if (aStateText.length() > 0) {

            // retrieve the country code
            IBF_UtilProperties mResponse = getResponse();
            String mCountry = mResponse.getText(R_COUNTRY);

            // consider state
            if ((!IBF_UtilCountryList.isUSCountryCode(mCountry)) &&
                 (mCountry.length() != 0)) {

                // foreign so any value valid
                mResult.setValid(true);
                // With a foreign country, a 35-character province is stored as its first 30
                // characters and reported as truncated to fit.
                int MAX_NON_US_STATE_LENGTH = 30;
                if (aStateText.length() <= MAX_NON_US_STATE_LENGTH) {
                    mResult.setAdjustedText(aStateText);
                } else {
                    mResult.setAdjustedText(aStateText.substring(0, MAX_NON_US_STATE_LENGTH));
                    mResult.setMessageText(aDescriptiveText + " truncated to fit");
                }

            } else {

                // if already a valid code then just use it
                String mState = aStateText.toUpperCase();

                // retrieve the state option list
                IBF_Options mOptions = IBF_Options.getInstance();
                IBF_OptionSet mOptionSet = mOptions.getOptionSet(4, "2");

                // check if we have a valid code
                if (mOptionSet.checkForDuplicateCode(mState)) {

                    mResult.setValid(true);
                    mResult.setAdjustedText(mState);

                } else if (mOptionSet.checkForDuplicateText(mState)) {

                    IBF_OptionItem mItem = mOptionSet.getItemByText(mState);
                    mResult.setValid(true);
                    mResult.setAdjustedText(mItem.getCode());

                } else {

                    mResult.setValid(false);
                    mResult.setMessageText("Invalid " + aDescriptiveText);

                }

            }

        } else {

            // just accept the empty response
            mResult.setValid(true);

        }

        return mResult;

    }

    /**
     * Normalises "YES" and "NO", in any case, to "Y" and "N"; "Y" and "N" themselves are accepted
     * in any case but stored as entered, so "y" stays "y". Any other text is not valid.
     */
    protected ValidationResult validateCheckBox(String aResponseText, String aDescriptiveText) {

        ValidationResult mResult = new ValidationResult();
        if (aResponseText.length()> 0) {

            IBF_UtilProperties mResponse = getResponse();

            // adjust the response to be abbreviated to a single character
            String mResponseText = aResponseText;
            if (mResponseText.equalsIgnoreCase("YES")) {
                mResponseText = "Y";
            } else if (mResponseText.equalsIgnoreCase("NO")) {
                mResponseText = "N";
            }

            // validate the code
            if (!mResponseText.equalsIgnoreCase("Y") && !mResponseText.equalsIgnoreCase("N")) {

               mResult.setValid(false);
               mResult.setMessageText("Invalid " + aDescriptiveText);

            } else {

                // we are valid
                mResult.setValid(true);
                mResult.setAdjustedText(mResponseText);

            }

        }
        return mResult;

    }

    /**
     * A US or empty country keeps digits only and uses zip format 0; any other country strips
     * formatting with removeFormatting and uses format 1. The stripped text, such as "123456789"
     * from "12345-6789", is validated by IBF_ValidFormatZip and stored as the adjusted text; text
     * left empty after stripping is not valid.
     */
    protected ValidationResult validateZipCode(String aZipText, boolean aRequired, String aDescriptiveText) {

        ValidationResult mResult = new ValidationResult();
        if (aZipText.length() > 0) {

            IBF_UtilProperties mResponse = getResponse();
            String mCountry = mResponse.getText(R_COUNTRY);

            String mZip;
            int mZipFormat;
            if ((IBF_UtilCountryList.isUSCountryCode(mCountry)) ||
                (mCountry.length() == 0)) {

                mZip = IBF_UtilStr.removeAllButDigits(aZipText);
                mZipFormat = 0;

            } else {

                mZip = IBF_UtilStr.removeFormatting(aZipText);
                mZipFormat = 1;

            }

            // validate the zip
            if (mZip.length() > 0) {

                IBF_ValidFormatZip mZipFormatter = new IBF_ValidFormatZip();
                mZipFormatter.setFormatType(mZipFormat);
                if (mZipFormatter.validateZip(mZip)) {

                    // text is valid - set the response
                    mResult.setValid(true);
                    mResult.setAdjustedText(mZip);

                    // format the zip
                    mZipFormatter.formatZip(mZip);

                } else {

                    // text is not valid
                    mResult.setValid(false);
                    mResult.setMessageText("Invalid " + aDescriptiveText);

                }

            } else {
                mResult.setValid(false);
                mResult.setMessageText("Invalid " + aDescriptiveText);
            }

        } else {

            // just accept the empty response
            mResult.setValid(true);

        }

        return mResult;

    }

    /**
     * Both branches keep digits only. The US formats (without and with extension) and the non-US
     * formats (other countries) decide what validatePhone accepts.
     */
    protected ValidationResult validatePhone(String aPhoneText, boolean aIncludeExtension, boolean aRequired, String aDescriptiveText) {

        // One of four IBF_ValidFormatPhone formats is chosen by country and aIncludeExtension, and
        // the digit string itself is stored: "(555) 010-2000 x12" is checked and stored as
        // "555010200012". Input with no digits is not valid; empty input is valid.
        ValidationResult mResult = new ValidationResult();
        if (aPhoneText.length() > 0) {

            IBF_UtilProperties mResponse = getResponse();
            String mCountry = mResponse.getText(R_COUNTRY);

            String mPhone;
            int mPhoneFormat;
            if ((IBF_UtilCountryList.isUSCountryCode(mCountry)) ||
                (mCountry.length() == 0)) {

                mPhone = IBF_UtilStr.removeAllButDigits(aPhoneText);
                if (aIncludeExtension) {
                    mPhoneFormat = IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT;
                } else {
                    mPhoneFormat = IBF_ValidFormatPhone.PHONE_FORMAT_US;
                }

            } else {

                mPhone = IBF_UtilStr.removeAllButDigits(aPhoneText);
                if (aIncludeExtension) {
                    mPhoneFormat = IBF_ValidFormatPhone.PHONE_FORMAT_NON_US_EXT;
                } else {
                    mPhoneFormat = IBF_ValidFormatPhone.PHONE_FORMAT_NON_US;
                }

            }

            // validate the phone number
            if (mPhone.length() > 0) {

                IBF_ValidFormatPhone mPhoneFormatter = new IBF_ValidFormatPhone();
                mPhoneFormatter.setFormatType(mPhoneFormat);
                if (mPhoneFormatter.validatePhone(mPhone)) {

                    // text is valid - set the response
                    mResult.setValid(true);
                    mResult.setAdjustedText(mPhone);

                    // format the phone number
                    mPhoneFormatter.formatPhone(mPhone);

                } else {

                    // text is not valid
                    mResult.setValid(false);
                    mResult.setMessageText("Invalid " + aDescriptiveText);

                }

            } else {
                mResult.setValid(false);
                mResult.setMessageText("Invalid " + aDescriptiveText);
            }

        } else {

            // just accept the empty response
            mResult.setValid(true);

        }

        return mResult;

    }

    /**
     * The upper-cased code must be exactly three characters and pass IBF_ValidFormatProductCodeRH;
     * the product ID it then reports, not the code, becomes the adjusted text. A code that passes
     * but yields an empty product ID returns the default not-valid result with no message.
     */
    protected ValidationResult validateRHProductCode(String aProductCode, String aDescriptiveText) {

        // retrieve the configuration values
        IBF_UtilProperties mConfig = getConfig();
        boolean mRequired = mConfig.getBoolean(P_RESPONSE_REQUIRED);

        // calculate the result
        ValidationResult mResult = new ValidationResult();
        if (aProductCode.length() > 0) {

            // manage the product code
            String mProductCode = aProductCode.toUpperCase();
            if (mProductCode.length() == 3) {

                IBF_ValidFormatProductCodeRH mValidFormatProductCode = new IBF_ValidFormatProductCodeRH();
                if (mValidFormatProductCode.validateProductCode(mProductCode)) {

                    // setup the result
                    String mProductID = mValidFormatProductCode.getProductID();
                    if (mProductID.length() > 0) {
                        mResult.setValid(true);
                        mResult.setAdjustedText(mProductID);
                    }

                } else {
                    mResult.setValid(false);
                    mResult.setMessageText("Invalid " + aDescriptiveText);
                }

             } else {
                mResult.setValid(false);
                mResult.setMessageText("Invalid " + aDescriptiveText);
             }

        } else {

            // just accept the empty response
            mResult.setValid(true);

        }

        return mResult;

    }

    ///////////////////////////////////////////////////////////
    // add and remove methods for rules
    ///////////////////////////////////////////////////////////

    public int getRuleCount() {
        // Counts rules in the list, so it follows any list installed through setRuleList.
        return ruleList.size();
    }

    public void addRule(IBF_QuestionDataRule aRule) {
        ruleList.add(aRule);
    }

    /**
     * Stores the caller's list itself; later changes to that list change this question's rules.
     */
    public void setRuleList(ArrayList aRuleList) {
        ruleList = aRuleList;
    }

    public ArrayList getRuleList() {
        return ruleList;
    }

    /**
     * Uses ArrayList.remove by position, so later rules shift down one index, and an index out of
     * range throws IndexOutOfBoundsException.
     */
    public void deleteRule(int aRuleIndex) {
        ruleList.remove(aRuleIndex);
    }

    public void deleteAllRules() {
        ruleList.clear();
    }

    /**
     * Walks from the last rule down so that removing a rule does not shift an unvisited rule into
     * the index just checked; with rules for children "A", "B", "A" and aQuestionCode "a", both
     * "A" rules go and "B" remains.
     */
    public void deleteAllChildRulesForQuestion(String aQuestionCode) {

        // go through my list looking for rules with the same child details
        for (int i = getRuleCount() - 1; i >= 0; i--) {
            IBF_QuestionDataRule mDataRule = getRuleByIndex(i);
            if (mDataRule.getChildCode().equalsIgnoreCase(aQuestionCode)) {
                deleteRule(i);
            }
        }

    }

    /**
     * Returns null for an index outside 0 to getRuleCount() - 1 instead of throwing.
     */
    public IBF_QuestionDataRule getRuleByIndex(int aIndex) {

        IBF_QuestionDataRule mResult = null;
        if ((aIndex >= 0) && (aIndex < getRuleCount())) {
            mResult = (IBF_QuestionDataRule) ruleList.get(aIndex);
        }
        return mResult;

    }

    /**
     * The four capability checks here return false, and the rule getters below return NONE codes
     * or null, so this class by itself takes no data, CTD data or rules.
     */
    public boolean checkMissingDataStatus() {
        return false;
    }

    public boolean canContainData() {
        return false;
    }

    public boolean canContainCTDData() {
        return false;
    }

    public boolean canContainRules() {
        return false;
    }

    public int getRuleSourceType() {
        return IBF_QuestionData.RULE_SOURCE_TYPE_NONE;
    }

    public int getRuleConditionType() {
        return IBF_QuestionData.RULE_CONDITION_TYPE_NONE;
    }

    public IBF_OptionSet getRuleExpressionConditions() {
        return null;
    }

    public IBF_OptionSet getRuleConditions() {
        return null;
    }

    public boolean checkDataForValue(String aValue) {
        return false;
    }

    /**
     * Empties the whole response map in place, so any holder of the same map sees it cleared.
     */
    public void initResponseProperties() {
         response.clear();
    }

    /**
     * Empties the configuration map in place; updateConfig relies on this to drop keys absent from
     * the new settings.
     */
    public void initConfigProperties() {
         config.clear();
    }

    /**
     * Returns a new text-area renderer on each call.
     */
    public TableCellRenderer getTableCellRenderer() {
        return new IBF_TableRendererTextArea();
    }

    /**
     * A width of 0 falls back to 20; a negative setting is returned as is, unlike
     * getStandardTableColumnSize.
     */
    public int getTableColumnSize() {

        int mResult = config.getInt(P_TABLE_COLUMN_WIDTH);
        if (mResult == 0) {
            mResult = 20;
        }
        return mResult;

    }

    public String getTableDisplay() {
        return "";
    }

    public int getBlankFormItemCount() {
        return 0;
    }

    public boolean doesQuestionSupportPostLoadRuleGeneration() {
        return false;
    }

    public void doPostLoadRuleGeneration() {
        // DO NOTHING - STUB METHOD
    }

    /**
     * Serves table-style access by index: 1 returns the type code text, 2 the question text, 3 the
     * visible flag as a Boolean, and any other index null.
     */
    public Object getValueByIndex(int aIndex) {

        if (aIndex == I_QUESTION_TYPE_CODE) {
            return config.getText(P_QUESTION_TYPE_CODE);
        } else if (aIndex == I_QUESTION_TEXT) {
            return config.getText(P_QUESTION_TEXT);
        } else if (aIndex == I_VISIBLE_STATUS) {
            if (config.getBoolean(P_VISIBLE_STATUS)) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } else {
            return null;
        }

    }

    ///////////////////////////////////////////////////////////
    // change log logic
    ///////////////////////////////////////////////////////////

    public void saveToChangeLog(int aActionType, int aChangeSourceType, String aOriginalValue, String aUpdatedValue) {

        // assume this is a non-table based question
        int mDataRecord = 0;

        // calculate the data record number
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();
        // The record number is the selected row index of the parent node's selected grouping; with
        // no parent node or row list it stays 0.
        IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(parentCode);
        if (mTreeNodeData != null) {
            IBF_TreeNodeDataRowList mDataRowList = mTreeNodeData.getRowListForSelectedGrouping();
            if (mDataRowList != null) {
                mDataRecord = mDataRowList.getSelectedRowIndex();
            }
        }

        // save to the change log
        saveToChangeLog(aActionType, mDataRecord, aChangeSourceType, aOriginalValue, aUpdatedValue);

    }

    /**
     * A system-sourced change that sets a non-empty value is recorded as a user change, while
     * system changes that clear a value stay system changes. The parent code and this question's
     * code identify the entry, with an empty string passed in the third position.
     */
    public void saveToChangeLog(int aActionType, int aRecord, int aChangeSourceType, String aOriginalValue, String aUpdatedValue) {

        // adjust the source type as necessary
        if ((aChangeSourceType == IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_SYSTEM) && (aUpdatedValue.length() > 0)) {
            aChangeSourceType = IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER;
        }

        // save the change to the change log
        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        mChangeLogManager.addQuestionActionChange(parentCode, aRecord, "", getQuestionCode(), aActionType, aChangeSourceType, aOriginalValue, aUpdatedValue);

    }

    ///////////////////////////////////////////////////////////
    // deferred change log logic
    ///////////////////////////////////////////////////////////

    public void clearChangeLogList() {
        changeLogList.clear();
    }

    /**
     * Encodes one entry as "action|source|old|new|". Empty values become a single space because
     * StringTokenizer skips empty fields between delimiters, which would shift the later values;
     * saveListToChangeLog trims the space back to empty. A value containing "|" would likewise be
     * split, so values must not contain it.
     */
    public void addToChangeLogList(int aActionType, int aSourceType, String aOldValue, String aNewValue) {

        // if an empty value, then change to a space
        if (aOldValue.length() == 0) {
            aOldValue = " ";
        }
        if (aNewValue.length() == 0) {
            aNewValue = " ";
        }

        // save the necessary items to the list
        String mEntry = aActionType + "|" + aSourceType + "|" + aOldValue + "|" + aNewValue + "|";
        changeLogList.add(mEntry);

    }

    /**
     * Replays queued entries in the order they were added, each through the two-value
     * saveToChangeLog, then empties the queue; the data record is therefore taken from the
     * selection at replay time, not when the entry was queued.
     */
    public void saveListToChangeLog() {

        // go through all of the change log entries
        for (int i=0; i < changeLogList.size(); i++) {

            // retrieve the next entry
            String mNextValue = (String) changeLogList.get(i);

            // parse the entries
            StringTokenizer mTokenizer = new StringTokenizer(mNextValue, "|");
            // Tokens come back in the order they were encoded: action, source, old value, new
            // value.
            int mActionType = IBF_UtilStr.StringToInt(mTokenizer.nextToken());
            int mSourceType = IBF_UtilStr.StringToInt(mTokenizer.nextToken());
            String mOldValue = mTokenizer.nextToken().trim();
            String mNewValue = mTokenizer.nextToken().trim();

            // save to the change log
            saveToChangeLog(mActionType, mSourceType, mOldValue, mNewValue);

        }

        // clear the log
        clearChangeLogList();

    }

    // methods to support the edit dialog
    public void updateConfig(IBF_UtilProperties aProperties) {

        // overrides the default config handling to allow general edit dialog setting updates
        // to link correctly with the configuration properties
        initConfigProperties();
        // Clearing first makes config match aProperties exactly, so keys missing there are
        // removed; each value is copied as text, with "" for a missing value.
        Enumeration mEnum = aProperties.propertyNames();
        while (mEnum.hasMoreElements()) {
            String mPropertyName = (String) mEnum.nextElement();
            String mPropertyValue = aProperties.getProperty(mPropertyName, "");
            config.setText(mPropertyName, mPropertyValue);
        }
    }

    // methods for clone support
    @Override
    public Object clone() {

        // Object.clone copies fields by reference, including config, response, ruleList and
        // changeLogList; the steps below replace each of those with the copy's own object.
        try {

             // do a shallow clone
            IBF_QuestionData cloned = (IBF_QuestionData) super.clone();

            // clone the configuration
            IBF_UtilProperties mConfig = new IBF_UtilProperties();
            // Copies each configuration entry by name into a new map, so edits to the clone's
            // settings do not reach this question.
            Enumeration mEnum = config.propertyNames();
            while (mEnum.hasMoreElements()) {
                String mPropertyName = (String) mEnum.nextElement();
                String mPropertyValue = config.getProperty(mPropertyName, "");
                mConfig.setText(mPropertyName, mPropertyValue);
            }
            cloned.setConfig(mConfig);

            // do the same for response data
            IBF_UtilProperties mResponse = new IBF_UtilProperties();
            mEnum = response.propertyNames();
            while (mEnum.hasMoreElements()) {
                String mPropertyName = (String) mEnum.nextElement();
                String mPropertyValue = response.getProperty(mPropertyName, "");
                mResponse.setText(mPropertyName, mPropertyValue);
            }
            cloned.setResponse(mResponse);

            // do the same for rules
            ArrayList mRuleList = new ArrayList();
            for (int i=0; i < getRuleCount(); i++) {
                // Each rule is copied through its own clone, so the clone's rules can be edited
                // without touching these.
                mRuleList.add((IBF_QuestionDataRule) getRuleByIndex(i).clone());
            }
            cloned.setRuleList(mRuleList);

            // give the clone its own deferred change log list
            cloned.changeLogList = new ArrayList();

            // The catch that follows returns null; Object.clone throws CloneNotSupportedException
            // only for classes that do not implement Cloneable, which this one does.
            return cloned;

        } catch (CloneNotSupportedException exception) {

            // shouldn't happen
            return null;

        }
        
    }

    /**
     * Reads the template item from the application window of the IBF_GUI singleton; the window
     * must be an IBF_MainOutlineScreen, otherwise the cast throws ClassCastException.
     */
    public IBF_TemplateItem getTemplateItem() {  
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
        IBF_TemplateItem mTemplateItem = mAppFrame.getTemplateItem();
        return mTemplateItem;
    }
            
}
